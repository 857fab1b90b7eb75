/*
 * Holds an invite dialog and the owner of that dialog together as one InviteDialog.CallListener,
 * with both references fixed at construction.
 */
package app.chat.listener;

import app.chat.invite.InviteDialog;

public final class CallbackPair implements InviteDialog.CallListener
{
    public final InviteDialog adapter;

    public final InviteDialogOwner owner;

    public CallbackPair(InviteDialog adapter, InviteDialogOwner owner)
    {
        this.adapter = adapter;
        this.owner = owner;
    }
}
