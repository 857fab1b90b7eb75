/*
 * Shows a titled grid of gifts: a layout is inflated into this frame, its rv_gifts list gets a
 * three-column grid and a gift adapter, and setGiftData replaces the whole list. The adapter is
 * built lazily through GiftAdapterProvider, but the constructor already asks for it when attaching
 * it, so it exists from then on and every later call gets that same instance. Views are found once
 * and kept in a map keyed by id. setTitle fills tv_title from a resource id or a string.
 */
package com.tech.chat.detail.ui.gift;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nearby.chat.social.online.R;
import com.tech.chat.bean.GiftDto;
import com.tech.mvpframework.adapter.BaseAdapter;
import com.tech.mvpframework.base.BaseApplication;

import app.capture.DeviceInfo;
import app.gift.ui.GiftAdapterProvider;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class UserInfoGiftView extends FrameLayout {
    public HashMap _$_findViewCache;
    public final Lazy adapterDelegate;

    /** The form a layout inflates it with. */
    public UserInfoGiftView(Context context, AttributeSet attributeSet) {
        // Mask 4 marks only defStyleAttr as defaulted: (4 & 2) is 0, so the attribute set is kept,
        // and (4 & 4) is not 0, so the style attribute becomes 0.
        this(context, attributeSet, 0, 4);
    }

    public UserInfoGiftView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask) {
        // bits of defaultsMask mark the arguments left at their defaults
        super(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        }
        // The delegate must exist before setAdapter below calls getAdapter, and the layout must be
        // inflated before rv_gifts can be found.
        this.adapterDelegate = LazyKt.lazy(new GiftAdapterProvider(context));
        View.inflate(context, R.layout.layout_user_info_gift, this);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rv_gifts);
        Intrinsics.checkExpressionValueIsNotNull((Object) recyclerView, "rv_gifts");
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.rv_gifts);
        Intrinsics.checkExpressionValueIsNotNull((Object) recyclerView2, "rv_gifts");
        recyclerView2.setAdapter(getAdapter());
        RecyclerView recyclerView3 = (RecyclerView) _$_findCachedViewById(R.id.rv_gifts);
        Intrinsics.checkExpressionValueIsNotNull((Object) recyclerView3, "rv_gifts");
        // Turns off nested scrolling for the grid, so it does not take part in nested scrolls with
        // an enclosing scrolling parent.
        recyclerView3.setNestedScrollingEnabled(false);
        ((RecyclerView) _$_findCachedViewById(R.id.rv_gifts)).addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
                if (rect == null) {
                    Intrinsics.checkParameterIsNotNull(null, "outRect");
                    throw null;
                }
                if (view == null) {
                    Intrinsics.checkParameterIsNotNull(null, "view");
                    throw null;
                }
                if (recyclerView == null) {
                    Intrinsics.checkParameterIsNotNull(null, "parent");
                    throw null;
                }
                if (state == null) {
                    Intrinsics.checkParameterIsNotNull(null, "state");
                    throw null;
                }
                super.getItemOffsets(rect, view, recyclerView, state);
                // Dividing the adapter position by the three columns gives the row, and every row
                // after the first gets a 10 dp top gap. Positions 0 to 2 give row 0 and no gap;
                // position 3 gives row 1. A position of -1 also divides to 0 and gets no gap.
                if (recyclerView.getChildAdapterPosition(view) / 3 != 0) {
                    rect.top = DeviceInfo.INSTANCE.dpToPx(BaseApplication.Companion.getInstance(), 10);
                }
            }
        });
    }

    private final UserGiftAdapter getAdapter() {
        return (UserGiftAdapter) this.adapterDelegate.getValue();
    }

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A miss calls findViewById and stores the result; a stored null reads as a miss, so an
        // absent id is looked up again each time.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public final void setGiftData(List<GiftDto> list) {
        if (list == null) {
            Intrinsics.checkParameterIsNotNull(null, "list");
            throw null;
        }
        // Clearing before adding makes each call replace the shown gifts rather than append, and
        // the whole list is then redrawn.
        getAdapter().clearData();
        getAdapter().addData(list, false);
        getAdapter().notifyDataSetChanged();
    }

    public final void setTitle(@StringRes int i) {
        ((TextView) _$_findCachedViewById(R.id.tv_title)).setText(i);
    }

    public final void setTitle(String str) {
        if (str == null) {
            Intrinsics.checkParameterIsNotNull(null, "title");
            throw null;
        }
        TextView textView = (TextView) _$_findCachedViewById(R.id.tv_title);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "tv_title");
        textView.setText(str);
    }
}
