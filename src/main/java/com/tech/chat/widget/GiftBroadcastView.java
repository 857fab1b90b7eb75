/*
 * Frame view that inflates the gift broadcast layout into itself and keeps a lookup cache for its
 * child views. Its nested span opens a user's detail page when tapped, and draws its text in
 * #FF4900 without an underline. The span holds only the user id it was built with.
 */
package com.tech.chat.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.detail.ui.UserDetailActivity;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class GiftBroadcastView extends FrameLayout {

    public HashMap _$_findViewCache;

    /**
     * Creates the map on first use, then returns the cached view for an id or looks it up once. A
     * lookup that finds nothing stores null, which fails the null check, so that id is searched
     * again on every call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View findViewById = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (findViewById == null) {
            findViewById = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        }
        return findViewById;
    }

    /**
     * The layout is inflated with this frame as its root, so its children become this view's
     * content; a null context throws.
     */
    public GiftBroadcastView(Context context) {
        super(context);
        if (context != null) {
            LayoutInflater.from(context).inflate(R.layout.layout_gift_broadcast, this);
        } else {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        }
    }


    public static final class UserDetailSpan extends ClickableSpan {
        public final int userId;

        public UserDetailSpan(int userId) {
            this.userId = userId;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // Opens the detail page for the stored user id with the clicked view's context, then
            // records the click; a null view throws before any navigation.
            if (view != null) {
                UserDetailActivity.Companion companion = UserDetailActivity.Companion;
                Context context = view.getContext();
                Intrinsics.checkExpressionValueIsNotNull((Object) context, "widget.context");
                UserDetailActivity.Companion.startDetailPage$default(companion, context, 19, null, 0, null, this.userId, 28);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            } else {
                Intrinsics.checkParameterIsNotNull(null, "widget");
                throw null;
            }
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            // Super runs first so the default link styling is applied, and then the color and
            // underline are overridden; in the other order, super would reset the color to the
            // link color.
            if (textPaint != null) {
                super.updateDrawState(textPaint);
                textPaint.setColor(Color.parseColor("#FF4900"));
                textPaint.setUnderlineText(false);
                return;
            }
            Intrinsics.checkParameterIsNotNull(null, "ds");
            throw null;
        }
    }
}
