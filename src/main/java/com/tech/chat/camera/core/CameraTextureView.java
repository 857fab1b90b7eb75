/*
 * Shows a camera preview on this TextureView, scales it to fill the view, and keeps an attached
 * CameraController's preview in step with the surface's life cycle. The view listens to its own
 * surface. When the surface appears, it records the size, hands texture and size to the
 * controller, and resumes a paused preview. When the surface is destroyed, it clears them and
 * stops the preview. The controller's state field links these callbacks: 1 means previewing and 2
 * means paused.
 */
package com.tech.chat.camera.core;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.TextureView;

import app.camera.CameraController;
import app.camera.CameraHost;

/**调整相机预览比例**/
public final class CameraTextureView extends TextureView
        implements TextureView.SurfaceTextureListener {

    /**
     * Each surface callback casts this to CameraController, so any other CameraHost type throws
     * ClassCastException; while it is null the callbacks only record the view size.
     */
    public CameraHost camera;

    /**
     * Set only in onSurfaceTextureAvailable; configureTransform divides by them, so it needs the
     * surface to have appeared first.
     */
    public int viewWidth;
    public int viewHeight;

    /**
     * Fills the view on both axes and crops the overflow evenly; a rotation of 90 or 270 swaps the
     * preview's sides. Example: view 1080x2160, preview 1920x1080, rotation 90 gives sx =
     * 1080*2160/(1080*1920) = 1.125, so the width grows to 1215 and shifts left by 67.5 px.
     */
    public final void configureTransform(int previewWidth, int previewHeight, int rotation) {
        float sx = 1f, sy = 1f;
        if (Math.abs(rotation % 180) == 90) {
            sx = previewHeight / (this.viewWidth * (float) previewWidth / viewHeight);
            // The width already fits, so keep it and stretch the height. Example: view 1080x1440
            // with the same preview gives sx = 0.75, which becomes 1, and sy =
            // 1920*1080/(1440*1080) ≈ 1.333, so the image moves up 240 px.
            if (sx < 1) {
                sx = 1f;
                sy = previewWidth / (this.viewHeight * (float) previewHeight / viewWidth); // 宽度过小 拉伸高度
            }
        } else {
            sx = previewWidth / (this.viewWidth * (float) previewHeight / viewHeight);
            if (sx < 1) {
                sx = 1f;
                sy = previewHeight / (this.viewHeight * (float) previewWidth / viewWidth); // 宽度过小 拉伸高度
            }
        }
        Matrix matrix = new Matrix();
        matrix.setScale(sx, sy);
        // At most one axis exceeds 1, so centring shifts only along that axis; when both are 1 the
        // vertical shift is 0.
        if (sx > 1) {
            matrix.postTranslate(-(viewWidth * sx - viewWidth) / 2.0f, 0.0f);
        } else {
            matrix.postTranslate(0.0f, -(viewHeight * sy - viewHeight) / 2.0f);
        }
        setTransform(matrix);
    }

    public final CameraHost getCamera() {
        return this.camera;
    }

    /**
     * This is called when the {@link SurfaceTexture} referenced by the {@link TextureView} is ready.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        CameraController cam;

        this.viewWidth = width;
        this.viewHeight = height;

        if (this.camera != null) {
            cam = (CameraController) this.camera;

            cam.previewTexture = surfaceTexture;
            cam.previewWidth = width;
            cam.previewHeight = height;
            // The surface fields are assigned first, so adjustPreviewSize() runs with this texture and size
            // in place.
            cam.adjustPreviewSize();
            // 2: 预览已暂停，1: 预览中
            if (cam.state == 2) {
                try {
                    Camera device = cam.camera;
                    if (device != null) {
                        device.setPreviewTexture(cam.previewTexture);
                    }
                    Camera device1 = cam.camera;
                    if (device1 != null) {
                        device1.startPreview();
                    }
                    // Set to 1 only when the calls above did not throw; otherwise it stays 2 so the
                    // next surface tries again.
                    cam.state = 1;
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * Called when the {@link SurfaceTexture} referenced by the {@link TextureView} is about to be
     * destroyed.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        CameraController cam;

        if (this.camera != null) {
            cam = (CameraController) this.camera;

            cam.previewTexture = null;
            cam.previewWidth = 0;
            cam.previewHeight = 0;
            // Only a running preview is stopped and marked paused, so the next available surface
            // restarts it; a stopPreview failure is ignored and the state still becomes 2.
            if (cam.state == 1) {
                try {
                    Camera device = cam.camera;
                    if (device != null) {
                        device.stopPreview();
                    }
                } catch (Exception ex) {
                }
                cam.state = 2;
            }
        }

        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    /**
     * Called whenever the surface changes.
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        CameraController cam;

        if (this.camera != null) {
            cam = (CameraController) this.camera;
            // Only the texture is re-attached; viewWidth, viewHeight and the controller's preview
            // size keep their earlier values.
            cam.previewTexture = surfaceTexture;
            // The preview is stopped before setPreviewTexture and started after it; if any step
            // throws, a running state is downgraded to paused.
            try {
                Camera device = cam.camera;
                if (device != null) {
                    device.stopPreview();
                }
                Camera device1 = cam.camera;
                if (device1 != null) {
                    device1.setPreviewTexture(cam.previewTexture);
                }
                Camera device2 = cam.camera;
                if (device2 != null) {
                    device2.startPreview();
                }
            } catch (Exception ex) {
                if (cam.state == 1) {
                    cam.state = 2;
                }
            }
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    public final void setCamera(CameraHost camera) {
        this.camera = camera;
    }

    public CameraTextureView(Context context) {
        this(context, null, 0);
    }

    public CameraTextureView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CameraTextureView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setSurfaceTextureListener(this);
    }

}
