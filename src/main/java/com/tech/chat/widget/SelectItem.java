/*
 * Frame view that shows a named option with a check icon whose look follows a selected flag. XML
 * attributes may set the name and the initial selection. The constructor then always applies
 * select or unselect, so the text color, typeface and icon match the flag from the start. select
 * and unselect both reach the child views through the cached lookup.
 */
package com.tech.chat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nearby.chat.social.online.R;

import app.util.ext.CommonExtensionsKt;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SelectItem extends FrameLayout {
    /**
     * Writing this field directly leaves the color, typeface and icon as they were; select and
     * unselect set it together with them.
     */
    public boolean selected;
    public HashMap _$_findViewCache;

    /**
     * Lazily built map from id to view; a null result is stored but still causes a fresh lookup on
     * every call.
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

    // Bits of mask mark the arguments that take their default values
    public SelectItem(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // For example, mask 4 keeps the given attributeSet and sets defStyleAttr to 0.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public SelectItem(Context context) {
        this(context, null, 0, 6, null);
    }

    public SelectItem(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public SelectItem(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (context != null) {
            // The layout is inflated before attributes are read, because the name attribute writes
            // into one of its text views.
            View.inflate(context, R.layout.layout_select_item, this);
            if (attributeSet != null) {
                TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, com.tech.chat.R.styleable.SelectItem, 0, 0);
                Intrinsics.checkExpressionValueIsNotNull((Object) obtainStyledAttributes, "context.obtainStyledAttr…yleable.SelectItem, 0, 0)");
                int indexCount = obtainStyledAttributes.getIndexCount();
                // Only attributes present in the XML are visited: index 1 sets the name text, and
                // index 0 sets the initial selection, which defaults to false.
                for (int position = 0; position < indexCount; position++) {
                    int index = obtainStyledAttributes.getIndex(position);
                    if (index == 1) {
                        TextView textView = (TextView) _$_findCachedViewById(com.tech.chat.R.id.tv_item_name);
                        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "tv_item_name");
                        textView.setText(obtainStyledAttributes.getString(index));
                    } else if (index == 0) {
                        this.selected = obtainStyledAttributes.getBoolean(index, false);
                    }
                }
                // The typed array is recycled once the loop ends, as the platform requires.
                obtainStyledAttributes.recycle();
            }
            // This runs even with no attributes, so an item created in code starts unselected with
            // its visuals already applied.
            if (this.selected) {
                select();
            } else {
                unselect();
            }
        } else {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        }
    }

    /**
     * Clears the flag, uses the title color and normal weight, and hides the check icon.
     */
    public final void unselect() {
        this.selected = false;
        TextView textView = (TextView) _$_findCachedViewById(com.tech.chat.R.id.tv_item_name);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "tv_item_name");
        CommonExtensionsKt.setTextColorRes(textView, R.color.titleTextColor);
        TextView textView2 = (TextView) _$_findCachedViewById(com.tech.chat.R.id.tv_item_name);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView2, "tv_item_name");
        textView2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        ImageView imageView = (ImageView) _$_findCachedViewById(com.tech.chat.R.id.iv_select);
        Intrinsics.checkExpressionValueIsNotNull((Object) imageView, "iv_select");
        imageView.setVisibility(View.GONE);
    }

    /**
     * Mirrors unselect: sets the flag, uses the accent color and bold weight, and shows the check
     * icon.
     */
    public final void select() {
        this.selected = true;
        TextView textView = (TextView) _$_findCachedViewById(com.tech.chat.R.id.tv_item_name);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "tv_item_name");
        CommonExtensionsKt.setTextColorRes(textView, R.color.colorAccent);
        TextView textView2 = (TextView) _$_findCachedViewById(com.tech.chat.R.id.tv_item_name);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView2, "tv_item_name");
        textView2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        ImageView imageView = (ImageView) _$_findCachedViewById(com.tech.chat.R.id.iv_select);
        Intrinsics.checkExpressionValueIsNotNull((Object) imageView, "iv_select");
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * Changes only the name and leaves selection and styling as they are; a null name throws.
     */
    public final void setTitle(String name) {
        if (name != null) {
            TextView textView = (TextView) _$_findCachedViewById(com.tech.chat.R.id.tv_item_name);
            Intrinsics.checkExpressionValueIsNotNull((Object) textView, "tv_item_name");
            textView.setText(name);
            return;
        }
        Intrinsics.checkParameterIsNotNull(null, "name");
        throw null;
    }
}
