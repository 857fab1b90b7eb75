/*
 * Click handler shared by the ranking rows. Mode 0 forwards to the adapter's like listener and
 * mode 1 to its item listener, each with the holder, row and position captured at bind time. The
 * listener is fetched from the adapter when the click arrives, and the click is reported to
 * Sensors Data tracking after dispatch.
 */
package com.tech.chat.rank.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.bean.RankingVo;
import com.tech.mvpframework.adapter.CommonViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class RankClickListener implements View.OnClickListener {
    public final int mode;
    public final int position;
    /**
     * These fields are stored as Object and cast in onClick. adapter must be a RankAdapter, vo a
     * RankingVo and holder a CommonViewHolder, or the casts throw ClassCastException.
     */
    public final Object adapter;
    public final Object vo;
    public final Object holder;
    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        int i = mode;
        if (i == 0) {
            Function3<CommonViewHolder, RankingVo, Integer, Unit> likeListener = ((RankAdapter) adapter).getLikeListener();
            if (likeListener != null) {
                likeListener.invoke((CommonViewHolder) holder, (RankingVo) vo, position);
            }

        } else if (i == 1) {
            Function3<CommonViewHolder, RankingVo, Integer, Unit> itemListener = ((RankAdapter) adapter).getItemListener();
            if (itemListener != null) {
                itemListener.invoke((CommonViewHolder) holder, (RankingVo) vo, position);
            }

        } else {
            // Any mode other than 0 or 1 throws a NullPointerException, so the tracking call below
            // is not reached.
            throw null;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public RankClickListener(int mode, int position, Object adapter, Object vo, Object holder) {
        this.mode = mode;
        this.position = position;
        this.adapter = adapter;
        this.vo = vo;
        this.holder = holder;
    }
}
