// Stand-in for the FaceUnity beauty panel (com.faceunity.nama.ui.FaceUnityView): a plain container that holds the
// renderer it controls and reports changes to its callback.
package com.faceunity.nama.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.faceunity.nama.FURenderer;

/**
 * Unlike FaceUnity's panel, this stub inflates no controls, so nothing in it ever calls the stored
 * callback or drives the renderer.
 */
public class FaceUnityView extends FrameLayout {
    public interface FaceUnityViewCallback {
        void onSkinChange(boolean value);

        void onReshapeChange(boolean value);

        void onFilterChange(boolean value);

        void onSkinClick();

        void onReShapeClick();

        void onFilterClick();
    }

    private FURenderer moduleManager;
    private boolean showCompare = true;
    private FaceUnityViewCallback callback;

    public FaceUnityView(Context context) {
        super(context);
    }

    public FaceUnityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setModuleManager(FURenderer renderer) {
        this.moduleManager = renderer;
    }

    public void setShouldShowCompare(boolean show) {
        this.showCompare = show;
    }

    public void setFaceUnityViewCallback(FaceUnityViewCallback callback) {
        this.callback = callback;
    }
}
