/*
 * Builds one row of a settings screen from a fixed layout and XML attributes. The constructor
 * inflates item_setting_view, copies title, value, colours and the VIP flag from the
 * SettingItemView styleable, then uses a display mode to choose which of value text, switch icon
 * and arrow are shown. After that, callers change the row through setters for switch state, value
 * text, VIP badge and red dot. The switch state is kept in a field and mirrored into the switch
 * icon, and the check icon used in mode 3 is created lazily and reused.
 */
package com.tech.chat.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nearby.chat.social.online.R;

import app.capture.DeviceInfo;
import app.util.ext.CommonExtensionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 设置页面通用条目View 可以是文本也可以是开关
 */
public final class SettingItemView extends RelativeLayout {

    /**
     * Child views are looked up once in the constructor; each is null if the layout lacks that id,
     * so every use is null-checked.
     */
    public TextView titleView;
    public TextView valueView;
    public View arrowView;
    public ImageView switchView;
    public View vipView;

    /**
     * Read from styleable index 0 with default 0; only values 0 to 3 change visibility, and any
     * other value leaves the layout's own visibilities.
     */
    public int displayMode;
    /**
     * Starts false; the constructor sets neither this field nor the switch icon, and only
     * setSwitchState and toggleSwitch change it.
     */
    public boolean switchOn;
    public ImageView redDotView;

    /**
     * Built on the first getSelectDrawable call, which only the mode 3 branch makes, so rows in
     * other modes never load the check drawable.
     */
    public final Lazy selectDrawableLazy = LazyKt.lazy(new SelectDrawableInitializer());

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With this row as root, the children are attached here and the returned view is this row,
        // so the lookups below search its children.
        View view = LayoutInflater.from(context).inflate(R.layout.item_setting_view, this);
        titleView = (TextView) view.findViewById(R.id.item_title);
        valueView = (TextView) view.findViewById(R.id.item_value);
        arrowView = view.findViewById(R.id.icon_arrow);
        switchView = (ImageView) view.findViewById(R.id.icon_switch);
        vipView = view.findViewById(R.id.item_vip);
        redDotView = (ImageView) view.findViewById(R.id.icon_red_dot);
        // Indices read below: 1 title text, 3 value text, 0 display mode, 2 and 4 title and value
        // colours, 5 VIP flag; missing colours fall back to setting_item_title and
        // setting_item_value.
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, com.tech.chat.R.styleable.SettingItemView);
        TextView textView = titleView;
        if (textView != null) {
            String title = typedArray.getString(1);
            textView.setText(title);
        }
        textView = valueView;
        if (textView != null) {
            String value = typedArray.getString(3);
            textView.setText(value);
        }

        displayMode = typedArray.getInt(0, 0);
        textView = titleView;
        if (textView != null) {
            int titleColor = typedArray.getColor(2,
                    context.getResources().getColor(R.color.setting_item_title));
            textView.setTextColor(titleColor);
        }

        textView = valueView;
        if (textView != null) {
            int valueColor = typedArray.getColor(4,
                    context.getResources().getColor(R.color.setting_item_value));
            textView.setTextColor(valueColor);
        }

        View vip = vipView;
        if (vip != null) {
            boolean isVip = typedArray.getBoolean(5, false);
            int visibility = isVip ? View.VISIBLE : View.GONE;
            vip.setVisibility(visibility);
        }

        // Every attribute read is done before recycle; after it the array must not be used, so the
        // switch below relies only on the saved displayMode.
        typedArray.recycle();
        // 0: 箭头  1: 文本  2: 开关  3: 文本带选中图标
        switch (displayMode) {
            case 0:
                if (valueView != null) {
                    valueView.setVisibility(View.GONE);
                }
                if (switchView != null) {
                    switchView.setVisibility(View.GONE);
                }
                if (arrowView != null) {
                    arrowView.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                if (valueView != null) {
                    valueView.setVisibility(View.VISIBLE);
                }
                if (switchView != null) {
                    switchView.setVisibility(View.GONE);
                }
                if (arrowView != null) {
                    arrowView.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (valueView != null) {
                    valueView.setVisibility(View.GONE);
                }
                if (switchView != null) {
                    switchView.setVisibility(View.VISIBLE);
                }
                if (arrowView != null) {
                    arrowView.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (valueView != null) {
                    valueView.setVisibility(View.VISIBLE);
                }
                if (valueView != null) {
                    valueView.setCompoundDrawables(null, null, getSelectDrawable(), null);
                }
                // The margin is set only when the value view has RelativeLayout params; otherwise
                // params becomes null and the margin step is skipped.
                ViewGroup.LayoutParams layoutParams = valueView != null ? valueView.getLayoutParams() : null;
                if (!(layoutParams instanceof RelativeLayout.LayoutParams)) {
                    layoutParams = null;
                }

                RelativeLayout.LayoutParams params =
                        (RelativeLayout.LayoutParams) layoutParams;
                if (params != null) {
                    int left = 0;
                    int top = 0;
                    // setMargins replaces all four margins, so any layout margins are reset to 0
                    // except the right one, which is taken from dpToPx(context, 9.0F).
                    int right = DeviceInfo.utils.dpToPx(context, 9.0F);
                    int bottom = 0;
                    params.setMargins(left, top, right, bottom);
                }

                if (switchView != null) {
                    switchView.setVisibility(View.GONE);
                }
                if (arrowView != null) {
                    arrowView.setVisibility(View.GONE);
                }
                if (valueView != null) {
                    // In mode 3 this overrides the value colour read from index 4, so that
                    // attribute has no effect here.
                    CommonExtensionsKt.setTextColorRes(valueView, R.color.titleTextColor);
                }
                break;
        }
    }

    /**
     * Returns the shared lazy check drawable; its bounds are already set, which
     * setCompoundDrawables needs in order to draw it.
     */
    private final Drawable getSelectDrawable() {
        return (Drawable) selectDrawableLazy.getValue();
    }

    public final boolean getSwitchState() {
        return switchOn;
    }

    /**
     * The field is stored before the icon is touched, so getSwitchState stays correct even without
     * a switch view; true shows ic_switch_on and false shows ic_switch_off.
     */
    public final void setSwitchState(boolean newSwitchState) {
        switchOn = newSwitchState;
        ImageView switchImage = switchView;
        if (switchImage != null) {
            int resId = newSwitchState ? R.drawable.ic_switch_on : R.drawable.ic_switch_off;
            switchImage.setImageResource(resId);
        }

    }

    public final void setValue(String text) {
        if (valueView != null) {
            TextView textView = valueView;
            textView.setText(text);
        }

    }

    /**
     * With no value view, String.valueOf receives a null reference and returns the text "null"
     * rather than null.
     */
    public final String getValue() {
        TextView textView = valueView;
        String value = String.valueOf(textView != null ? textView.getText() : null);
        return value;
    }

    /**
     * Flips the stored state and returns the new one: for example, false becomes true, the icon
     * changes to ic_switch_on, and true is returned.
     */
    public final boolean toggleSwitch() {
        boolean newState = !switchOn;
        setSwitchState(newState);
        return newState;
    }

    public final void setVipState(boolean isVip) {
        View vip = vipView;
        if (vip != null) {
            int visibility = isVip ? View.VISIBLE : View.GONE;
            vip.setVisibility(visibility);
        }

    }

    /**
     * Hiding uses GONE rather than INVISIBLE, so the red dot also gives up its space in the row.
     */
    public final void setRedDotVisible(boolean isVisible) {
        ImageView redDot;

        if (isVisible) {
            redDot = redDotView;
            if (redDot != null) {
                redDot.setVisibility(View.VISIBLE);
            }

        } else {
            redDot = redDotView;
            if (redDot != null) {
                redDot.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Lazy initializer for the check icon: it loads ic_setting_select from this view's resources
     * and sets bounds to the minimum width and height, so the icon draws at its natural size.
     */
    private final class SelectDrawableInitializer extends Lambda implements Function0 {

        @Override
        public Object invoke() {
            Drawable drawable = SettingItemView.this.getResources().getDrawable(R.drawable.ic_setting_select);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            return drawable;
        }

        SelectDrawableInitializer() {
            super(0);
        }
    }
}
