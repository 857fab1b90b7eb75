package com.tech.chat.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.View;
import android.widget.ImageView;

import com.tech.chat.R;
import com.tech.chat.camera.core.CameraTextureView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.util.List;

import backend.BackendServer;
import backend.Labels;

/** A photo taken with the device's camera: the switch turns to the other camera, the shutter releases it, Done hands the result back. */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    @Before
    public void setUp() {
        BackendServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(1, front);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void shutterThenDoneReturnsTheCapture() throws InterruptedException {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CameraActivity.Companion.startCamera(caller, 2001);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertNotNull(intent);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();

        // The preview surface comes up; the open camera starts previewing into it.
        ((CameraTextureView) camera.findViewById(R.id.sv_camera)).onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);
        assertEquals(1, camera.getCameraManager().state);

        // The shutter and the switch show a shape and a word; the switch turns to the other camera.
        for (int id : new int[]{R.id.iv_toke_pic, R.id.iv_switch}) {
            assertNotNull(((ImageView) camera.findViewById(id)).getDrawable());
            assertEquals(List.of(), Labels.missing(camera.findViewById(id)));
        }
        int facing = camera.getCameraManager().requestCode;
        camera.findViewById(R.id.iv_switch).performClick();
        assertEquals(facing == 11 ? 12 : 11, camera.getCameraManager().requestCode);
        Thread.sleep(600); // the app ignores taps closer than 500 ms

        camera.findViewById(R.id.iv_toke_pic).performClick();
        assertEquals(View.VISIBLE, camera.findViewById(R.id.tv_done).getVisibility());
        assertEquals(View.VISIBLE, camera.findViewById(R.id.tv_retake).getVisibility());
        assertEquals(View.GONE, camera.findViewById(R.id.iv_toke_pic).getVisibility());
        // The camera is released after each shot.
        assertNull(camera.getCameraManager().camera);

        // A person looks at the preview before tapping Done (the app ignores taps closer than 500 ms).
        Thread.sleep(600);
        camera.findViewById(R.id.tv_done).performClick();
        assertTrue(camera.isFinishing());
        assertEquals(200, shadowOf(camera).getResultCode());
        assertTrue(shadowOf(camera).getResultIntent().hasExtra("data"));
    }
}
