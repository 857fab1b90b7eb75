/*
 * On dialog dismiss, counts the current user's facades and sets the fragment's user-add-photo flag
 * only when the count is 4 to 7 inclusive. For example, a count of 5 sets the flag, while 3 or 8
 * leaves it unchanged.
 */
package app.ui.animation;

import android.content.DialogInterface;

import app.wallet.UserInfo;
import com.tech.chat.match.ui.MatchFragment;

public final class MatchDismissListener implements DialogInterface.OnDismissListener
{
    public final MatchFragment owner;

    public MatchDismissListener(MatchFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface it)
    {
        int i = UserInfo.Companion.getInstance().getFacades().size();
        boolean b = 4 <= i && 7 >= i;

        if (b)
        {
            owner.setUserAddPhoto(true);
        }
    }
}
