/*
 * Bridges a camera and a GLSurfaceView for subclasses that open and close the actual camera. The
 * screen's onResume opens the camera before resuming the GL view, and onPause pauses the view
 * before closing it. The GL thread's surface callbacks and each drawn frame go to the
 * OnRendererStatusListener, together with the last camera buffer, its size and two matrices.
 */
package com.tech.chat.face.renderer;

import android.app.Activity;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * GL renderer fed by the camera: passes the surface's life and every frame to the listener, and
 * follows the screen's onCreate/onResume/onPause/onDestroy through the camera it opens.
 */
public abstract class BaseCameraRenderer implements GLSurfaceView.Renderer {
    public final Activity activity;
    public final GLSurfaceView glSurfaceView;
    public final OnRendererStatusListener listener;
    public int cameraFacing = 1;
    /**
     * Defaults that hold until a subclass opens a camera and writes the real orientation and
     * preview size.
     */
    public int cameraOrientation = 270;
    public int viewWidth;
    public int viewHeight;
    public int cameraWidth = 1280;
    public int cameraHeight = 720;
    /**
     * Null until the first preview frame arrives, so draws before that pass null to the listener.
     */
    public byte[] cameraData;
    /**
     * Both are set to identity in the constructor and passed unchanged with every frame.
     */
    public final float[] mtx = new float[16];
    public final float[] mvpMtx = new float[16];

    public BaseCameraRenderer(Activity activity, GLSurfaceView glSurfaceView, OnRendererStatusListener listener) {
        this.activity = activity;
        this.glSurfaceView = glSurfaceView;
        this.listener = listener;
        android.opengl.Matrix.setIdentityM(mtx, 0);
        android.opengl.Matrix.setIdentityM(mvpMtx, 0);
    }

    protected abstract void openCamera(int cameraFacing);

    protected abstract void closeCamera();

    public void onCreate() {
    }

    public void onResume() {
        openCamera(cameraFacing);
        glSurfaceView.onResume();
    }

    public void onPause() {
        // The GL thread is paused before the camera that feeds it is released.
        glSurfaceView.onPause();
        closeCamera();
    }

    public void onDestroy() {
        // Only informs the listener; releasing the camera is left to onPause.
        listener.onSurfaceDestroy();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        listener.onSurfaceCreated();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        viewWidth = width;
        viewHeight = height;
        listener.onSurfaceChanged(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Passes 0 as the texture id and the draw time in nanoseconds.
        listener.onDrawFrame(cameraData, 0, cameraWidth, cameraHeight, mtx, mvpMtx, System.nanoTime());
    }
}
