/*
 * Supplies banner items to a banner view. It inflates one layout per item, loads each ad image
 * with Glide, and tags each item view with its AdsResponse so that one shared click handler can
 * find the ad. A click opens the ad link when the listener's context is an Activity, and then
 * records a tracking event whose code depends on the listener's source type.
 */
package recommend.banner;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.bean.AdsResponse;
import com.tech.chat.main.ui.BannerViewUtil;
import com.tech.chat.main.ui.BannerClickListener;
import com.tech.chat.recommend.ui.adapter.BannerHolder;

import subscription.ui.BannerSource;
import app.track.BaseTrackData;
import app.wallet.UserInfo;
import com.bumptech.glide.Glide;
import app.util.ext.CommonExtensionsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BannerAdapter2 implements BannerSource, View.OnClickListener {
    /**
     * No constructor sets this, so until it is set, clicks reach only the analytics helper.
     * onClick reads context and sourceType from it as a BannerClickListener.
     */
    public BannerCallback listener;

    /**
     * Kept as given. bindViewHolder indexes straight into it by position, and getItemCount reports
     * its size.
     */
    public final List<AdsResponse> ads;
    public final int layoutRes;

    public interface BannerCallback {
    }

    public BannerAdapter2(List<AdsResponse> list, int layoutRes2) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        this.ads = list;
        this.layoutRes = layoutRes2;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // The cast matches createViewHolder, which always builds a BannerHolder.
        BannerHolder bannerHolder = (BannerHolder) holder;
        AdsResponse item = this.ads.get(position);
        Glide.with(bannerHolder.getBannerImage()).load(item.getImage()).into(bannerHolder.getBannerImage());
        View view = bannerHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "holder.itemView");
        // The ad travels with the view, so onClick needs no position lookup. Rebinding a recycled
        // view replaces the old tag.
        view.setTag(item);
        bannerHolder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return this.ads.size();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        Object tag;
        Context activity;
        if (v != null) {
            tag = v.getTag();
        } else {
            tag = null;
        }
        // A null view, an untagged view or a tag of another type all leave model null, and then
        // only the analytics call at the end runs.
        AdsResponse model = (AdsResponse) (!(tag instanceof AdsResponse) ? null : tag);
        if (model != null && this.listener != null) {
            BannerClickListener it = (BannerClickListener) this.listener;
            Context mcontext = it.context;
            // A non-Activity context, such as an application context, skips opening the link, but
            // the tracking record is still sent.
            if (mcontext instanceof Activity) {
                activity = mcontext;
            } else {
                activity = null;
            }
            if (((Activity) activity) != null) {
                BannerViewUtil.INSTANCE.openBannerLink((Activity) activity, model.getLink(), model.getLink_title());
            }
            BaseTrackData trackData = new BaseTrackData();
            // Source types 1 to 3 each map to their own banner code. Any other value sends an
            // empty code.
            switch (it.sourceType) {
                case 1:
                    trackData.operateCode = "c000_banner1_cc";
                    break;
                case 2:
                    trackData.operateCode = "c000_banner2_cc";
                    break;
                case 3:
                    trackData.operateCode = "c000_banner3_cc";
                    break;
                default:
                    trackData.operateCode = "";
                    break;
            }
            trackData.entrance = String.valueOf(model.getId());
            // statisticsObj is "1" when getGender2 returns 0 and "2" for any other value.
            trackData.statisticsObj = UserInfo.Companion.getInstance().getGender2() == 0 ? "1" : "2";
            trackData.entrance = String.valueOf(model.getId());
            CommonExtensionsKt.trackInsert104(trackData);
        }
        // This analytics call runs on every click, including clicks that do nothing else.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false because the RecyclerView attaches the returned view itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(this.layoutRes, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "v");
        return new BannerHolder(inflate);
    }
}
