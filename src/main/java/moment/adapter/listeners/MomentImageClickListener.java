/*
 * Opens an image preview when a picture in a moment's photo grid is clicked. It first throttles
 * clicks through the detail adapter's shared lastClickTime. It then collects the grid cells
 * currently laid out as shared views and builds one preview item per image URL of the moment,
 * pairing a display URL with an original URL. The clicked position becomes the preview's starting
 * index.
 */
package moment.adapter.listeners;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nearby.chat.social.online.R;
import com.tech.chat.bean.Moment;
import com.tech.chat.moment.ui.adapter.MomentDetailAdapter;
import com.tech.chat.moment.ui.adapter.MomentImageAdapter;
import com.tech.mvpframework.adapter.BaseAdapter;
import com.tech.mvpframework.adapter.CommonViewHolder;

import app.image.scan.OssManager;
import app.chat.main.preview.image.ImagePreviewHelper;
import app.chat.listener.ChatUtilsKt;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MomentImageClickListener implements BaseAdapter.OnItemClickListener {

    public final MomentImageAdapter imageAdapter;
    public final MomentDetailAdapter detailAdapter;
    public final Moment moment;
    public final CommonViewHolder holder;

    public MomentImageClickListener(MomentImageAdapter imageAdapter, MomentDetailAdapter detailAdapter, Moment moment, CommonViewHolder holder) {
        this.imageAdapter = imageAdapter;
        this.detailAdapter = detailAdapter;
        this.moment = moment;
        this.holder = holder;
    }

    @Override
    public void onItemClick(BaseAdapter baseAdapter, CommonViewHolder commonViewHolder, Object item, int i) {
        // The item is cast to String before the null checks, so a non-String item fails with
        // ClassCastException. After that, each of the three arguments throws if null.
        String clickItem = (String) item;
        if (baseAdapter == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "adapter");
            throw null;
        }
        if (commonViewHolder == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "childHolder");
            throw null;
        }
        if (clickItem == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "clickItem");
            throw null;
        }
        // Ignore repeated clicks within one second.
        if (Math.abs(System.currentTimeMillis() - detailAdapter.lastClickTime) >= 1000) {
            detailAdapter.lastClickTime = System.currentTimeMillis();
            ArrayList<View> sharedViews = new ArrayList<>();

            int size = imageAdapter.getData().size();

            // Positions run over the image adapter's item count. Cells that are not laid out
            // return no view holder and are skipped, so sharedViews can be shorter than the image
            // list.
            for (int j = 0; j < size; j++) {
                RecyclerView.ViewHolder viewHolder = ((RecyclerView)holder.getView(R.id.recycler_photos)).findViewHolderForAdapterPosition(j);
                if (viewHolder != null) {
                    View it = viewHolder.itemView;
                    if (it != null) {
                        sharedViews.add(it);
                    }
                }
            }
            ImagePreviewHelper instance = ImagePreviewHelper.INSTANCE;
            Context context = detailAdapter.getContext();
            Iterable images = moment.getImages();
            // A moment with no image list throws here, after the throttle timestamp has already
            // been updated.
            if (images == null) {
                Intrinsics.throwNpe();
                throw null;
            }


            // The capacity is the image list's size when it is a Collection, otherwise 10.
            ArrayList<ImagePreviewHelper.ImagePreviewItem> previewItems = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(images, 10));
            Iterator iterator = images.iterator();

            while (iterator.hasNext()) {
                String url = (String) iterator.next();
                // Strip the query part of the image url.
                int index = StringsKt.indexOf(url, '?', 0, false);
                // For example, in "a.jpg?w=100" the '?' is at index 5, so the URL becomes "a.jpg".
                // With no '?', indexOf returns -1 and the URL is kept as it is.
                if (index > -1) {
                    url = url.substring(0, index);
                    Intrinsics.checkExpressionValueIsNotNull(url, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                }
                String originUrl;
                // Only URLs starting with this fixed prefix are rewritten, and any other URL is
                // shown unchanged. With a single image in the clicked grid, the display URL is
                // sized to the clicked cell's layout height and width. With several images,
                // completeImageUrl200 builds it.
                if (StringsKt.startsWith(url, "http://cdn.moments.example/", false)) {
                    if (baseAdapter.getData().size() == 1) {
                        originUrl = OssManager.Companion.getInstance().buildResizedUrl(url, commonViewHolder.itemView.getLayoutParams().height, commonViewHolder.itemView.getLayoutParams().width);
                    } else {
                        originUrl = ChatUtilsKt.completeImageUrl200(url);
                    }
                } else {
                    originUrl = url;
                }

                // The full picture's address is always built from the query-stripped URL.
                ImagePreviewHelper.ImagePreviewItem previewItem = new ImagePreviewHelper.ImagePreviewItem(originUrl, ChatUtilsKt.buildOriginUrl(url), 0L, 4);

                previewItems.add(previewItem);
            }

            // The preview opens at index i, the clicked item's position.
            instance.showPreview(context, sharedViews, previewItems, i, false);
        }
    }
}
