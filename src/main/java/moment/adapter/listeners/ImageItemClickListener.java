/*
 * Opens the image preview when a photo in a moment's grid is clicked. After the shared one-second
 * debounce on the MomentAdapter, it gathers the on-screen item views of the nested photo
 * RecyclerView as preview views. It then turns each of the moment's image URLs into a preview
 * entry with a display URL and an origin URL, and starts the preview at the clicked index.
 */
package moment.adapter.listeners;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.listener.ChatUtilsKt;
import app.chat.main.preview.image.ImagePreviewHelper;
import app.image.scan.OssManager;
import com.nearby.chat.social.online.R;
import com.tech.chat.bean.Moment;
import com.tech.chat.moment.ui.adapter.MomentAdapter;
import com.tech.chat.moment.ui.adapter.MomentImageAdapter;
import com.tech.mvpframework.adapter.BaseAdapter;
import com.tech.mvpframework.adapter.CommonViewHolder;

import java.util.ArrayList;

public final class ImageItemClickListener implements BaseAdapter.OnItemClickListener {
    public final MomentImageAdapter imageAdapter;
    public final MomentAdapter adapter;
    public final Moment moment;
    public final CommonViewHolder holder;

    public ImageItemClickListener(MomentImageAdapter momentImageAdapter, MomentAdapter momentAdapter, Moment moment, CommonViewHolder commonViewHolder) {
        this.imageAdapter = momentImageAdapter;
        this.adapter = momentAdapter;
        this.moment = moment;
        this.holder = commonViewHolder;
    }

    /**
     * Arguments are the inner image adapter, the clicked child holder, the clicked URL and its
     * position i. A null adapter, holder or item throws before anything else runs.
     */
    public void onItemClick(BaseAdapter baseAdapter, CommonViewHolder commonViewHolder, Object obj, int i) {
        String str = (String) obj;
        if (baseAdapter == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(null, "adapter");
            throw null;
        }
        if (commonViewHolder == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(null, "childHolder");
            throw null;
        }
        if (str == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(null, "clickItem");
            throw null;
        }
        if (Math.abs(System.currentTimeMillis() - this.adapter.lastClickTime) >= 1000) {
            this.adapter.lastClickTime = System.currentTimeMillis();
            ArrayList arrayList = new ArrayList();
            // Only holders currently bound in the photos list are found. Off-screen images
            // contribute no view, so the view list can be shorter than the image list.
            int size = this.imageAdapter.getData().size();
            for (int index = 0; index < size; index++) {
                RecyclerView.ViewHolder findViewHolderForAdapterPosition = ((RecyclerView) this.holder.getView(R.id.recycler_photos)).findViewHolderForAdapterPosition(index);
                if (findViewHolderForAdapterPosition != null) {
                    View view = findViewHolderForAdapterPosition.itemView;
                    if (view != null) {
                        arrayList.add(view);
                    }
                }
            }
            ImagePreviewHelper previewHelper = ImagePreviewHelper.INSTANCE;
            Context context = this.adapter.getContext();
            Iterable<String> images = this.moment.getImages();
            // A moment with no image list throws here rather than opening an empty preview.
            if (images == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
            // The initial capacity is the image count when the Iterable is a Collection, otherwise
            // 10.
            ArrayList<ImagePreviewHelper.ImagePreviewItem> previewItems = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(images, 10));
            for (String imageUrl : images) {
                // Drops the query string before building the preview URLs.
                int queryIndex = kotlin.text.StringsKt.indexOf(imageUrl, '?', 0, false);
                // For example "a.jpg?x=1" becomes "a.jpg"; a URL with no '?' is kept whole.
                if (queryIndex > -1) {
                    imageUrl = imageUrl.substring(0, queryIndex);
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) imageUrl, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                }
                String previewUrl;
                // Only URLs under the media CDN prefix are rewritten; any other URL is shown as it
                // is.
                if (kotlin.text.StringsKt.startsWith(imageUrl, "http://media-cdn.example/", false)) {
                    // With exactly one image, the URL is resized from the clicked child's layout
                    // params, passed as height then width. Grids with several images use
                    // completeImageUrl200 instead.
                    if (baseAdapter.getData().size() == 1) {
                        OssManager ossManager = OssManager.Companion.getInstance();
                        View itemView = commonViewHolder.itemView;
                        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(itemView, "childHolder.itemView");
                        int height = itemView.getLayoutParams().height;
                        itemView = commonViewHolder.itemView;
                        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(itemView, "childHolder.itemView");
                        previewUrl = ossManager.buildResizedUrl(imageUrl, height, itemView.getLayoutParams().width);
                    } else {
                        previewUrl = ChatUtilsKt.completeImageUrl200(imageUrl);
                    }
                } else {
                    previewUrl = imageUrl;
                }
                // The origin URL is built from the query-stripped URL, not from the resized one.
                previewItems.add(new ImagePreviewHelper.ImagePreviewItem(previewUrl, ChatUtilsKt.buildOriginUrl(imageUrl), 0L, 4));
            }
            // i is the clicked position, so the preview opens on the tapped image.
            previewHelper.showPreview(context, arrayList, previewItems, i, false);
        }
    }
}
