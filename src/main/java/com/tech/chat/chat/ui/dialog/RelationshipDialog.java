/*
 * Builds a centered, full-width dialog that shows the current user's avatar beside another user's,
 * with gender-dependent texts and three unlock values read from AppConfig. The constructor fills
 * every view except the relationship value and does not show the dialog. As a RelationshipListener
 * it waits for onRelationshipLoaded, which writes the value, shows the dialog and notifies
 * RelationshipRecorder. Button and avatar clicks go to RelationshipDialogClickListener, which
 * reads okCallback and avatarClickCallback only when a click happens, so both may be set at any
 * time before then.
 */
package com.tech.chat.chat.ui.dialog;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.nearby.chat.social.online.R;
import com.tech.chat.widget.imageview.BuddyImageView;

import core.app.base.common.ImageUtils;
import core.app.base.common.record.RelationshipRecorder;
import core.app.base.common.relation.listener.RelationshipListener;
import core.app.base.image.ImageLoader;
import core.app.base.manager.AppConfig;
import core.app.base.manager.UserManager;

import java.math.BigDecimal;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RelationshipDialog extends AppCompatDialog implements RelationshipListener {
    public Function0<Unit> okCallback;
    public Function0<Unit> avatarClickCallback;

    /**
     * str is the other user's avatar path. A null is accepted and replaced with an empty string
     * further down.
     */
    public RelationshipDialog(Context context, String str) {
        super(context);
        setContentView(R.layout.dialog_relationship);
        // getWindow can return null, so each window step is guarded. Width -1 (MATCH_PARENT),
        // height -2 (WRAP_CONTENT) and gravity 17 (Gravity.CENTER) make the dialog span the screen
        // width, fit its content and sit centered.
        WindowManager.LayoutParams layoutParams = null;
        Window window = getWindow();
        if (window != null) {
            layoutParams = window.getAttributes();
        }
        if (layoutParams != null) {
            layoutParams.width = -1;
        }
        if (layoutParams != null) {
            layoutParams.height = -2;
        }
        if (layoutParams != null) {
            layoutParams.gravity = 17;
        }
        Window window2 = getWindow();
        if (window2 != null) {
            // Clearing the window background removes the default dialog frame, so only the
            // layout's own backgrounds show.
            window2.setBackgroundDrawable(null);
        }
        Window window3 = getWindow();
        if (window3 != null) {
            window3.setAttributes(layoutParams);
        }
        // Touches outside the dialog do not cancel it. The ok button and the close icon are the
        // on-screen ways to close it.
        setCanceledOnTouchOutside(false);
        ((Button) findViewById(R.id.btn_ok)).setOnClickListener(new RelationshipDialogClickListener(0, this));
        ((ImageView) findViewById(R.id.iv_close)).setOnClickListener(new RelationshipDialogClickListener(1, this));
        ((BuddyImageView) findViewById(R.id.iv_my_avatar)).setBorderColor(-1);
        ((BuddyImageView) findViewById(R.id.iv_my_avatar)).setRingWidth(2.0f);
        ((BuddyImageView) findViewById(R.id.iv_other_avatar)).setBorderColor(-1);
        ((BuddyImageView) findViewById(R.id.iv_other_avatar)).setRingWidth(2.0f);
        String myAvatar = UserManager.Companion.getInstance().getAvatar();
        ImageLoader.Companion imageLoader = ImageLoader.Companion;
        String myAvatarUrl = ImageUtils.toImageUrl(myAvatar);
        BuddyImageView buddyImageView = (BuddyImageView) findViewById(R.id.iv_my_avatar);
        ImageLoader.Companion.loadImage$default(imageLoader, context, myAvatarUrl, buddyImageView, null, 0, 0, false, false, 184);
        // The empty-string fallback means toImageUrl and the loader never receive null for the
        // other avatar.
        if (str == null) {
            str = "";
        }
        ImageLoader.Companion imageLoader2 = ImageLoader.Companion;
        String otherAvatarUrl = ImageUtils.toImageUrl(str);
        BuddyImageView buddyImageView2 = (BuddyImageView) findViewById(R.id.iv_other_avatar);
        ImageLoader.Companion.loadImage$default(imageLoader2, context, otherAvatarUrl, buddyImageView2, null, 0, 0, false, false, 184);
        ((BuddyImageView) findViewById(R.id.iv_other_avatar)).setOnClickListener(new RelationshipDialogClickListener(2, this));
        // Gender 0 picks the male tip and love strings. Every other value picks the female ones.
        if (UserManager.Companion.getInstance().getGender() == 0) {
            ((TextView) findViewById(R.id.tv_relationship_tips)).setText(R.string.relationship_tips_male);
            ((TextView) findViewById(R.id.tv_love)).setText(R.string.show_love_male);
        } else {
            ((TextView) findViewById(R.id.tv_relationship_tips)).setText(R.string.relationship_tips_female);
            ((TextView) findViewById(R.id.tv_love)).setText(R.string.show_love_female);
        }
        TextView textView = (TextView) findViewById(R.id.tv_unlock_free);
        // Each AppConfig value is inserted into its string resource. The free-check and love
        // values are passed as Double, while the can-agore value on the next line is passed as a
        // String, so each resource's placeholder must accept that type.
        textView.setText(context.getResources().getString(R.string.unlock_free_check, Double.valueOf(AppConfig.INSTANCE.getUnlockFreeCheckValue())));
        TextView textView2 = (TextView) findViewById(R.id.tv_unlock_love);
        textView2.setText(context.getResources().getString(R.string.unlock_love, Double.valueOf(AppConfig.INSTANCE.getUnlockLoveValue())));
        TextView textView3 = (TextView) findViewById(R.id.tv_unlock_can_agore);
        textView3.setText(context.getResources().getString(R.string.rel_dlg_unlock_can_agore, String.valueOf(AppConfig.INSTANCE.getUnlockCanAgoreValue())));
    }

    public final Function0<Unit> getAvatarClickCallback() {
        return this.avatarClickCallback;
    }

    public final Function0<Unit> getOkCallback() {
        return this.okCallback;
    }

    public final void setAvatarClickCallback(Function0<Unit> callback) {
        this.avatarClickCallback = callback;
    }

    public final void setOkCallback(Function0<Unit> callback) {
        this.okCallback = callback;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override // core.app.base.common.relation.listener.RelationshipListener
    public void onRelationshipLoaded(BigDecimal bigDecimal) {
        TextView textView = (TextView) findViewById(R.id.tv_relationship);
        // Formats to two decimals in the default locale; for example, 7.5 becomes "7.50". A null
        // bigDecimal would throw here, before show is reached.
        String format = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(bigDecimal.doubleValue())}, 1));
        textView.setText(format);
        show();
        // RelationshipRecorder is told only after show has run.
        RelationshipRecorder.INSTANCE.onDialogShown();
    }
}
