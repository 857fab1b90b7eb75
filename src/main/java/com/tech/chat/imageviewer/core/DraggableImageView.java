package com.tech.chat.imageviewer.core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tech.chat.R;
import com.tech.chat.imageviewer.core.photoview.PhotoView;

import app.imageviewer.draggable.AnimatedShape;
import app.imageviewer.draggable.DraggableActionCallback;
import app.imageviewer.draggable.DraggableScaleCallback;
import app.imageviewer.draggable.DraggableSetupRunnable;
import unnamed.ImageViewClickListener;

/**
 * One full-screen image of the viewer: it grows out of the view it was opened from, loads the image,
 * and a tap closes it through the action listener.
 */
public class DraggableImageView extends FrameLayout {
    /** Told when the image view is done and its host may close. */
    public interface ActionListener {
        void onAction();
    }

    public float viewRatio;
    public boolean isWide;
    public AnimatedShape animatedShape;
    public final AnimatedShape.ActionCallback actionCallback = new DraggableActionCallback(this);
    public final AnimatedShape.ScaleCallback scaleCallback = new DraggableScaleCallback(this);
    public DraggableImageInfo imageInfo;
    public ActionListener actionListener;

    public DraggableImageView(Context context) {
        this(context, null);
    }

    public DraggableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        PhotoView photoView = new PhotoView(context);
        photoView.setId(R.id.mDraggableImageViewPhotoView);
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(photoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        photoView.setOnClickListener(new ImageViewClickListener(0, this));
    }

    public final View findPhotoView(int id) {
        return findViewById(id);
    }

    public final ActionListener getActionListener() {
        return actionListener;
    }

    public final void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    /** Shows info's image, growing it out of the bounds its draggableInfo holds once laid out. */
    public final void showImage(DraggableImageInfo info) {
        this.imageInfo = info;
        post(new DraggableSetupRunnable(this, 1.0F, info, true));
    }

    /** Puts the photo back at full size and shows info's image. */
    public final void restoreParams(DraggableImageInfo info) {
        this.imageInfo = info;
        if (animatedShape != null) {
            animatedShape.reset();
            animatedShape.refresh();
        }
        loadImage(info.url != null ? info.url : "", false);
    }

    public final void loadImage(String url, boolean origin) {
        PhotoView photoView = (PhotoView) findPhotoView(R.id.mDraggableImageViewPhotoView);
        Glide.with(getContext()).load(url).into(photoView);
    }

    public static final void updateZoomState(DraggableImageView view, boolean restored, boolean animate) {
        String url = view.imageInfo != null && view.imageInfo.url != null ? view.imageInfo.url : "";
        applyDragState(view, url, false);
    }

    /** A wide image fits the viewer's width, so it goes back to FIT_CENTER when it settles. */
    public static final boolean needsFitCenter(DraggableImageView view) {
        return view.isWide;
    }

    public static final void applyDragState(DraggableImageView view, String url, boolean origin) {
        view.loadImage(url, origin);
    }

    public static final void close(DraggableImageView view) {
        ActionListener listener = view.actionListener;
        if (listener != null) {
            listener.onAction();
        }
    }
}
