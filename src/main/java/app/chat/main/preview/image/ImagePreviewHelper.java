package app.chat.main.preview.image;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tech.chat.imageviewer.core.DraggableImageInfo;
import com.tech.chat.imageviewer.core.DraggableImageView;

import java.io.Serializable;
import java.util.List;

import app.imageviewer.draggable.DraggableParamsInfo;

/**
 * Opens a moment's pictures full screen: the clicked one grows out of its grid cell, and a tap
 * closes it.
 */
public final class ImagePreviewHelper {
    public static final ImagePreviewHelper INSTANCE = new ImagePreviewHelper();

    /** One picture: the address shown first, the full picture's address and its size. */
    public static final class ImagePreviewItem implements Serializable {
        public final String thumbnailUrl;
        public final String originUrl;
        public final long size;

        /** Bit 4 of mask gives size its default, 0. */
        public ImagePreviewItem(String thumbnailUrl, String originUrl, long size, int mask) {
            this.thumbnailUrl = thumbnailUrl;
            this.originUrl = originUrl;
            this.size = (mask & 4) != 0 ? 0L : size;
        }
    }

    private ImagePreviewHelper() {
    }

    /**
     * Shows items[index]; views holds the grid cells on screen, so views[index] (when there is one) is
     * where the picture grows from.
     */
    public final void showPreview(Context context, List<View> views, List<ImagePreviewItem> items, int index, boolean showDownload) {
        if (items.isEmpty() || index < 0 || index >= items.size()) {
            return;
        }
        ImagePreviewItem item = items.get(index);
        View from = index < views.size() ? views.get(index) : null;
        DraggableParamsInfo params = new DraggableParamsInfo();
        if (from != null && from.getWidth() > 0 && from.getHeight() > 0) {
            int[] location = new int[2];
            from.getLocationOnScreen(location);
            params = new DraggableParamsInfo(location[0], location[1], from.getWidth(), from.getHeight(),
                    (float) from.getWidth() / (float) from.getHeight(), 0);
        }
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        DraggableImageView imageView = new DraggableImageView(context);
        imageView.setActionListener(dialog::dismiss);
        dialog.setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
        imageView.showImage(new DraggableImageInfo(item.originUrl, item.thumbnailUrl, item.size, params));
    }
}
