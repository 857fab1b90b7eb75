/*
 * Builds and shows a relationship dialog with only two unlock lines, free chat and love, and no
 * agore line. The constructor sets up a centered full-width window, loads both avatars and fills
 * those lines from ChatRelevel. The caller hands it on as a PriceSelectListener, and
 * onPriceSelected fills the value and gender texts and then shows it. Taps go through
 * RelationshipNoAgoreClickListener, which reads okAction and avatarAction when tapped.
 */
package com.tech.chat.chat.ui.dialog.relationshipDialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.nearby.chat.social.online.R;
import com.tech.chat.widget.imageview.BuddyImageView;

import app.wallet.ChatRelevel;
import app.wallet.UserInfo;
import app.chat.listener.ChatUtilsKt;
import app.gift.dialog.PriceSelectListener;
import app.chat.media.ChatEventTracker;
import app.image.scan.ImageLoader;

import java.math.BigDecimal;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class RelationshipDialogNoAgore extends AppCompatDialog implements PriceSelectListener {

    /**
     * Run after OK has dismissed the dialog; null leaves OK as a plain close.
     */
    public Function0<Unit> okAction;

    /**
     * Run on a tap of the other user's avatar, without dismissing.
     */
    public Function0<Unit> avatarAction;

    public final void setAvatarAction(Function0<Unit> action) {
        this.avatarAction = action;
    }

    public final void setOkAction(Function0<Unit> action) {
        this.okAction = action;
    }

    public final Function0<Unit> getAvatarAction() {
        return this.avatarAction;
    }

    public final Function0<Unit> getOkAction() {
        return this.okAction;
    }

    public RelationshipDialogNoAgore(Context context, String otherAvatarPath) {
        super(context);
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        // This layout is the no-agore one, so no tv_unlock_can_agore view is filled below.
        this.setContentView(R.layout.dialog_relationship_no_agore);
        Window window = this.getWindow();
        WindowManager.LayoutParams attrs = window != null ? window.getAttributes() : null;
        if (attrs != null) {
            // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height.
            attrs.width = -1;
        }

        if (attrs != null) {
            attrs.height = -2;
        }

        if (attrs != null) {
            attrs.gravity = Gravity.CENTER;
        }

        window = this.getWindow();
        if (window != null) {
            // Passing null drops the themed window background, leaving only the layout's drawing.
            window.setBackgroundDrawable(null);
        }

        window = this.getWindow();
        if (window != null) {
            // The size and gravity edits made above reach the window only through this call.
            window.setAttributes(attrs);
        }

        // Outside taps are ignored; OK, the close icon or the back key end the dialog.
        this.setCanceledOnTouchOutside(false);
        ((Button) this.findViewById(com.tech.chat.R.id.btn_ok)).setOnClickListener(new RelationshipNoAgoreClickListener(0, this));
        ((ImageView) this.findViewById(com.tech.chat.R.id.iv_close)).setOnClickListener(new RelationshipNoAgoreClickListener(1, this));
        ((BuddyImageView) this.findViewById(com.tech.chat.R.id.iv_my_avatar)).setBorderColor(-1);
        ((BuddyImageView) this.findViewById(com.tech.chat.R.id.iv_my_avatar)).setRingWidth(2.0F);
        ((BuddyImageView) this.findViewById(com.tech.chat.R.id.iv_other_avatar)).setBorderColor(-1);
        ((BuddyImageView) this.findViewById(com.tech.chat.R.id.iv_other_avatar)).setRingWidth(2.0F);
        // -1 above gives both avatars an opaque white ring. The own avatar path from UserInfo's
        // getFacadesPath2 is completed into a URL before loading.
        String myAvatarUrl = ChatUtilsKt.completeImageUrl(UserInfo.Companion.getInstance().getFacadesPath2());
        ImageLoader.Companion loader = ImageLoader.Companion;
        BuddyImageView avatarView = (BuddyImageView) this.findViewById(com.tech.chat.R.id.iv_my_avatar);
        Intrinsics.checkExpressionValueIsNotNull(avatarView, "iv_my_avatar");
        ImageLoader.Companion.loadImage$default(loader, context, myAvatarUrl, avatarView, null, 0, 0, false, false, 184);
        // A null path is swapped for an empty string before URL completion.
        String otherAvatarUrl = ChatUtilsKt.completeImageUrl(otherAvatarPath != null ? otherAvatarPath : "");
        loader = ImageLoader.Companion;
        avatarView = (BuddyImageView) this.findViewById(com.tech.chat.R.id.iv_other_avatar);
        Intrinsics.checkExpressionValueIsNotNull(avatarView, "iv_other_avatar");
        ImageLoader.Companion.loadImage$default(loader, context, otherAvatarUrl, avatarView, null, 0, 0, false, false, 184);
        ((BuddyImageView) this.findViewById(com.tech.chat.R.id.iv_other_avatar)).setOnClickListener(new RelationshipNoAgoreClickListener(2, this));
        TextView unlockView = (TextView) this.findViewById(com.tech.chat.R.id.tv_unlock_free);
        Intrinsics.checkExpressionValueIsNotNull(unlockView, "tv_unlock_free");
        // Each limit is boxed as a Double and formatted into its string resource by getString.
        Object[] formatArgs = new Object[]{Double.valueOf(ChatRelevel.INSTANCE.getUnlockFreeChatLimit2())};
        unlockView.setText(context.getResources().getString(R.string.unlock_free_check, formatArgs));
        unlockView = (TextView) this.findViewById(com.tech.chat.R.id.tv_unlock_love);
        Intrinsics.checkExpressionValueIsNotNull(unlockView, "tv_unlock_love");
        Object[] loveArgs = new Object[]{Double.valueOf(ChatRelevel.INSTANCE.getUnlockLoveLimit2())};
        unlockView.setText(context.getResources().getString(R.string.unlock_love, loveArgs));
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onPriceSelected(BigDecimal relationship, int gender) {
        // A null relationship makes Kotlin's check throw, so nothing is updated or shown.
        if (relationship == null) {
            Intrinsics.checkParameterIsNotNull(relationship, "relationship");
            throw null;
        }
        TextView relationshipView = (TextView) this.findViewById(com.tech.chat.R.id.tv_relationship);
        Intrinsics.checkExpressionValueIsNotNull(relationshipView, "tv_relationship");
        // Two decimals in the default locale, so 7.125 shows as 7.13 and 2 as 2.00.
        relationshipView.setText(String.format("%.2f", Arrays.copyOf(new Object[]{relationship.doubleValue()}, 1)));
        // Only gender 1 gets the _male strings; any other value falls to the _female ones.
        if (gender == 1) {
            ((TextView) this.findViewById(com.tech.chat.R.id.tv_relationship_tips)).setText(R.string.relationship_tips_male);
            ((TextView) this.findViewById(com.tech.chat.R.id.tv_love)).setText(R.string.show_love_male);
        } else {
            ((TextView) this.findViewById(com.tech.chat.R.id.tv_relationship_tips)).setText(R.string.relationship_tips_female);
            ((TextView) this.findViewById(com.tech.chat.R.id.tv_love)).setText(R.string.show_love_female);
        }
        // Showing after the texts are written means the dialog never appears with stale values;
        // calling again repeats show().
        show();

        ChatEventTracker tracker = ChatEventTracker.INSTANCE;
        // One relation-pop event is recorded per call, after the dialog is shown.
        tracker.trackRelationPopShow();
    }
}
