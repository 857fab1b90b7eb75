/*
 * Toolbar frame that inflates its layout and keeps references to a title text and to back, close
 * and finish buttons. setupToolbar makes the back button finish the given activity and sets the
 * title text. The close and finish buttons get no listener here, so callers reach them through the
 * getters. The setters only swap a stored reference and never add a view to the layout.
 */
package com.tech.chat.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nearby.chat.social.online.R;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarView extends FrameLayout {
    public TextView title;
    public View btnBack;
    public View btnClose;
    public View btnFinish;

    /**
     * A null attribute set throws, so only XML inflation works; each of the four views must be
     * present in the layout, or its lookup check throws.
     */
    public ToolbarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        } else if (attributeSet != null) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.toolbar, this);
            View findViewById = inflate.findViewById(R.id.tv_title);
            Intrinsics.checkExpressionValueIsNotNull((Object) findViewById, "contentView.findViewById(R.id.tv_title)");
            this.title = (TextView) findViewById;
            View findViewById2 = inflate.findViewById(R.id.btn_back);
            Intrinsics.checkExpressionValueIsNotNull((Object) findViewById2, "contentView.findViewById(R.id.btn_back)");
            this.btnBack = findViewById2;
            View findViewById3 = inflate.findViewById(R.id.btn_close);
            Intrinsics.checkExpressionValueIsNotNull((Object) findViewById3, "contentView.findViewById(R.id.btn_close)");
            this.btnClose = findViewById3;
            View findViewById4 = inflate.findViewById(R.id.btn_finish);
            Intrinsics.checkExpressionValueIsNotNull((Object) findViewById4, "contentView.findViewById(R.id.btn_finish)");
            this.btnFinish = findViewById4;
        } else {
            Intrinsics.checkParameterIsNotNull(null, "attrs");
            throw null;
        }
    }

    /**
     * The listener goes on whatever view btnBack holds at call time, so a view set earlier through
     * setBtnBack gets it instead of the inflated button. Calling this again replaces the earlier
     * listener and title text.
     */
    public final void setupToolbar(Activity activity, String title) {
        if (activity == null) {
            Intrinsics.checkParameterIsNotNull(null, "activity");
            throw null;
        } else if (title != null) {
            this.btnBack.setOnClickListener(new FinishClickListener(activity));
            this.title.setText(title);
        } else {
            Intrinsics.checkParameterIsNotNull(null, "title");
            throw null;
        }
    }

    public final View getBtnBack() {
        return this.btnBack;
    }

    public final View getBtnClose() {
        return this.btnClose;
    }

    public final View getBtnFinish() {
        return this.btnFinish;
    }

    public final TextView getTitle() {
        return this.title;
    }

    /**
     * Rejects null; the new view is only stored and is not placed in this toolbar.
     */
    public final void setBtnBack(View view) {
        if (view != null) {
            this.btnBack = view;
        } else {
            Intrinsics.checkParameterIsNotNull(null, "<set-?>");
            throw null;
        }
    }

    public final void setBtnClose(View view) {
        if (view != null) {
            this.btnClose = view;
        } else {
            Intrinsics.checkParameterIsNotNull(null, "<set-?>");
            throw null;
        }
    }

    public final void setBtnFinish(View view) {
        if (view != null) {
            this.btnFinish = view;
        } else {
            Intrinsics.checkParameterIsNotNull(null, "<set-?>");
            throw null;
        }
    }

    /**
     * Replaces the stored title view itself and changes no text; setupToolbar is what sets the
     * text.
     */
    public final void setTitle(TextView textView) {
        if (textView != null) {
            this.title = textView;
        } else {
            Intrinsics.checkParameterIsNotNull(null, "<set-?>");
            throw null;
        }
    }
}
