/*
 * A banner source backed by a list of AdsResponse items. Binding a holder loads the ad image with
 * Glide, stores the ad as the item view's tag and makes this adapter the view's click listener. A
 * click reads the tag back and passes the ad to the AdsListener, then reports the click to Sensors
 * Data.
 */
package chat.click;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.bean.AdsResponse;
import com.tech.chat.chat.adapter.BannerAdViewHolder;

import app.gift.popup.AdsListener;
import subscription.ui.BannerSource;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class BannerAdAdapter implements BannerSource, View.OnClickListener {
    /**
     * May be null. A click then reaches no listener but is still tracked.
     */
    public AdsListener listener;
    /**
     * This list is public and filled from outside. Its size is the item count, and bind positions
     * index straight into it.
     */
    public final ArrayList<AdsResponse> dataList = new ArrayList<>();

    public final void release() {
        // Nothing to release.
    }

    @Override
    public int getItemCount() {
        return 0 + this.dataList.size();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        Object tag = v != null ? v.getTag() : null;
        // A null view, or a tag that is not an AdsResponse, skips the listener.
        if (tag instanceof AdsResponse) {
            AdsListener adsListener = this.listener;
            if (adsListener != null) {
                adsListener.onAdsLoaded((AdsResponse) tag);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        if (parent != null) {
            LayoutInflater from = LayoutInflater.from(parent.getContext());
            // With attachToRoot set to false, the RecyclerView attaches the inflated view itself.
            View v = from.inflate(R.layout.banner_ad_view_item, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(v, "v");
            return new BannerAdViewHolder(v);
        }
        Intrinsics.checkParameterIsNotNull(null, "parent");
        throw null;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            // A position outside dataList throws IndexOutOfBoundsException.
            Object obj = this.dataList.get(position);
            Intrinsics.checkExpressionValueIsNotNull(obj, "dataList[position]");
            AdsResponse adsResponse = (AdsResponse) obj;
            RequestBuilder load = Glide.with(((BannerAdViewHolder) holder).getImageView()).load(adsResponse.getImage());
            BannerAdViewHolder bannerAdViewHolder = (BannerAdViewHolder) holder;
            load.into(bannerAdViewHolder.getImageView());
            View view = bannerAdViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "holder.itemView");
            view.setTag(adsResponse);
            // One adapter instance listens to every item, and the tag set above is what tells the
            // items apart.
            bannerAdViewHolder.itemView.setOnClickListener(this);
            return;
        }
        Intrinsics.checkParameterIsNotNull(null, "holder");
        throw null;
    }
}
