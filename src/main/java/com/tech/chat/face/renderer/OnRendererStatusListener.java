package com.tech.chat.face.renderer;

/**
 * Callbacks of a camera renderer: the GL surface's life and each camera frame, handed to the
 * beauty filter.
 */
public interface OnRendererStatusListener {
    void onSurfaceCreated();

    void onSurfaceChanged(int width, int height);

    /** Returns the texture id to draw; 0 when nothing was rendered. */
    int onDrawFrame(byte[] data, int textID, int width, int height, float[] mtx, float[] mvpMtx, long timeStamp);

    void onSurfaceDestroy();

    void onCameraChanged(int cameraFacing, int orientation);
}
