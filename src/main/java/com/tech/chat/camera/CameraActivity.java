/*
 * Runs a single-shot camera screen: a CameraController feeds a CameraTextureView preview, opening
 * the front camera when there is one and the back camera otherwise. The shutter asks the camera to
 * take a picture with the controller as its callback. savePicture then turns the JPEG bytes
 * upright, writes them to the app cache directory and swaps the capture buttons for Done and
 * Retake; Done returns the file path with result code 200. The controller's state field gates
 * actions: switching and pausing act only in states 1 and 2, and the shutter only in state 1.
 * onPause releases the camera and marks it released, so the next onResume reopens the same camera
 * once the CAMERA permission is confirmed; Companion.startCamera runs the same permission check
 * before launching the screen.
 */
package com.tech.chat.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.camera.core.CameraTextureView;
import com.tech.mvpframework.base.BaseActivity;

import app.image.scan.ImageLoader;
import app.chat.listener.ChatUtilsKt;
import app.gift.popup.ClickListener;
import app.camera.CameraController;
import app.camera.CameraFacing;
import app.camera.CaptureListener;
import app.ui.dialog2.NoOpClickListener;
import app.ui.dialog2.AppSettingsClickListener;
import app.ui.dialog2.PermissionHelper;
import app.capture.AppStorage;
import app.capture.LogFile;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Registers itself in initListener as the click listener of all five buttons, so one method
 * handles every tap.
 */
public final class CameraActivity extends BaseActivity implements ClickListener {

    /**
     * Holds startCamera, the permission-checked way to launch this activity for a result.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Created on first lookup by _$_findCachedViewById; maps a boxed view id to the view found for
     * it.
     */
    public HashMap _$_findViewCache;

    /**
     * Null until initData runs, which is why every use checks it first.
     */
    public CameraController cameraManager;
    /**
     * Absolute path of the last saved JPEG, written by savePicture and sent back by Done; empty
     * before any capture and after a failed save.
     */
    public String photoPath = "";

    @Override
    public void finish() {
        CameraController cameraController = cameraManager;
        if (cameraController != null) {
            cameraController.releaseCamera();
            cameraController.previewTexture = null;
        }
        super.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    public void initView(Bundle bundle) {

    }

    @Override
    public void initData() {
        // The controller gets its listener and is handed to the preview view before any camera is
        // opened, so both are attached when openCamera runs.
        cameraManager = new CameraController();
        CameraController cameraController = this.cameraManager;
        if (cameraController != null) {
            cameraController.listener = new CameraCallback(this);
        }
        ((CameraTextureView) _$_findCachedViewById(R.id.sv_camera)).setCamera(cameraManager);

        // The front camera is opened with code 11 and the back camera with 12; onClickEvent and
        // savePicture read requestCode back to tell which one is open.
        if (CameraFacing.Companion.getInstance().hasFrontCamera) {
            CameraController controller = this.cameraManager;
            if (controller != null) {
                controller.openCamera(this,
                        CameraFacing.Companion.getInstance().frontCameraId,
                        11);
            }
        } else if (CameraFacing.Companion.getInstance().hasBackCamera) {
            CameraController controller = this.cameraManager;
            if (controller != null) {
                controller.openCamera(this,
                        CameraFacing.Companion.getInstance().backCameraId,
                        12);
            }
        } else {
            // With neither camera present, the screen shows a toast and closes immediately.
            Toast.makeText(CameraActivity.this,
                    "The device does not support taking pictures!",
                    Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void initListener() {
        // All buttons share this activity as listener, so onClickEvent tells them apart by
        // comparing view references.
        super.initListener();

        ((ImageView) _$_findCachedViewById(R.id.iv_switch)).setOnClickListener(this);
        ((ImageView) _$_findCachedViewById(R.id.iv_toke_pic)).setOnClickListener(this);

        ((TextView) _$_findCachedViewById(R.id.tv_cancel)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(R.id.tv_done)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(R.id.tv_retake)).setOnClickListener(this);
    }

    /**
     * Read by the permission callback in onResume to reach the controller.
     */
    public final CameraController getCameraManager() {
        return cameraManager;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Hands the tap to clickWithDebounce together with this activity, then reports it to the
        // analytics helper; the per-button behaviour lives in onClickEvent.
        ChatUtilsKt.clickWithDebounce(this, view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onClickEvent(View view) {
        // Matches the tapped view by identity against the cached switch, shutter, cancel, done and
        // retake views; any other view does nothing.
        if (Intrinsics.areEqual(view, (ImageView) _$_findCachedViewById(R.id.iv_switch))) {
            // The black overlay covers the preview while the camera reopens; the delayed task
            // below hides it after 1000 ms whether or not a switch happened.
            View _$_findCachedViewById = _$_findCachedViewById(R.id.vw_black);
            Intrinsics.checkExpressionValueIsNotNull(_$_findCachedViewById, "vw_black");
            _$_findCachedViewById.setVisibility(View.VISIBLE);
            CameraController cameraController = this.cameraManager;
            if (cameraController != null) {
                int state = cameraController.state;
                // Switching only happens in state 1 or 2; in any other state, such as 3 during a
                // capture, the tap only flashes the overlay.
                if (state == 1 || state == 2) {
                    LogFile.Logger2.log("about_camera", "切换镜头");
                    // Code 11 (front) moves to the back camera under 12, and anything else moves
                    // to the front camera under 11. If the target camera is missing, nothing
                    // reopens: for example, a device with only a front camera that was opened with
                    // 11 keeps it.
                    if (cameraController.requestCode == 11) {
                        if (CameraFacing.Companion.getInstance().getHasBackCamera()) {
                            cameraController.openCamera(this,
                                    CameraFacing.Companion.getInstance().backCameraId,
                                    12);
                        }
                    } else if (CameraFacing.Companion.getInstance().getHasFrontCamera()) {
                        cameraController.openCamera(this,
                                CameraFacing.Companion.getInstance().getFrontCameraId(),
                                11);
                    }
                }
            }
            _$_findCachedViewById(R.id.vw_black).postDelayed(new Runnable() {
                @Override
                public final void run() {
                    View _$_findCachedViewById = _$_findCachedViewById(R.id.vw_black);
                    Intrinsics.checkExpressionValueIsNotNull(_$_findCachedViewById, "vw_black");
                    _$_findCachedViewById.setVisibility(View.GONE);
                }
            }, 1000);
        } else if (Intrinsics.areEqual(view, (ImageView) _$_findCachedViewById(R.id.iv_toke_pic))) {
            CameraController cameraController = this.cameraManager;
            if (cameraController != null) {
                LogFile.Logger2.log("about_camera", "拍照");
                // Moving to state 3 before takePicture makes further shutter taps fall through
                // this check until the state is 1 again. The controller is passed as the JPEG
                // callback, so the bytes go to the controller rather than to this activity.
                if (cameraController.state == 1) {
                    cameraController.state = 3;
                    try {
                        Camera camera = cameraController.camera;
                        if (camera != null) {
                            camera.takePicture(null, null, cameraController);
                        }
                    } catch (Exception e) {
                        // a failed capture request returns to state 1 and keeps the capture controls
                        cameraController.state = 1;
                        return;
                    }
                }
            }
            // Hides switch, shutter and cancel so that only the review buttons, which savePicture
            // shows later, remain on screen.
            ImageView switchButton = (ImageView) _$_findCachedViewById(R.id.iv_switch);
            Intrinsics.checkExpressionValueIsNotNull(switchButton, "iv_switch");
            switchButton.setVisibility(View.GONE);
            ImageView shutterButton = (ImageView) _$_findCachedViewById(R.id.iv_toke_pic);
            Intrinsics.checkExpressionValueIsNotNull(shutterButton, "iv_toke_pic");
            shutterButton.setVisibility(View.GONE);
            TextView cancelButton = (TextView) _$_findCachedViewById(R.id.tv_cancel);
            Intrinsics.checkExpressionValueIsNotNull(cancelButton, "tv_cancel");
            cancelButton.setVisibility(View.GONE);
        } else if (Intrinsics.areEqual(view, (TextView) _$_findCachedViewById(R.id.tv_cancel))) {
            finish();
        } else if (Intrinsics.areEqual(view, (TextView) _$_findCachedViewById(R.id.tv_done))) {
            // The result code is the literal 200 rather than Activity.RESULT_OK, and the path
            // travels in the "data" extra, so the caller must look for exactly these values.
            Intent intent = new Intent();
            intent.putExtra("data", photoPath);
            setResult(200, intent);
            finish();
        } else if (Intrinsics.areEqual(view, (TextView) _$_findCachedViewById(R.id.tv_retake))) {
            // Leaves review mode: hides Done, Retake and the preview, clears the preview image,
            // brings the capture buttons back and reopens the same camera id with the same request
            // code.
            TextView doneButton = (TextView) _$_findCachedViewById(R.id.tv_done);
            Intrinsics.checkExpressionValueIsNotNull(doneButton, "tv_done");
            doneButton.setVisibility(View.GONE);
            TextView retakeButton = (TextView) _$_findCachedViewById(R.id.tv_retake);
            Intrinsics.checkExpressionValueIsNotNull(retakeButton, "tv_retake");
            retakeButton.setVisibility(View.GONE);
            ImageView previewImage = (ImageView) _$_findCachedViewById(R.id.iv_preview);
            Intrinsics.checkExpressionValueIsNotNull((Object) previewImage, "iv_preview");
            previewImage.setVisibility(View.GONE);
            ((ImageView) _$_findCachedViewById(R.id.iv_preview)).setImageDrawable(null);

            ImageView switchButton = (ImageView) _$_findCachedViewById(R.id.iv_switch);
            Intrinsics.checkExpressionValueIsNotNull(switchButton, "iv_switch");
            switchButton.setVisibility(View.VISIBLE);
            ImageView shutterButton = (ImageView) _$_findCachedViewById(R.id.iv_toke_pic);
            Intrinsics.checkExpressionValueIsNotNull(shutterButton, "iv_toke_pic");
            shutterButton.setVisibility(View.VISIBLE);
            TextView cancelButton = (TextView) _$_findCachedViewById(R.id.tv_cancel);
            Intrinsics.checkExpressionValueIsNotNull(cancelButton, "tv_cancel");
            cancelButton.setVisibility(View.VISIBLE);

            CameraController cameraController = this.cameraManager;
            if (cameraController != null) {
                cameraController.openCamera(this, cameraController.cameraId, cameraController.requestCode);
            }
        }
    }

    @Override
    public void onResume() {
        // The CAMERA permission is re-checked on every resume, because it may have been revoked
        // while the screen was in the background.
        super.onResume();
        PermissionHelper.requestPermissions(this,
                CollectionsKt.arrayListOf(new String[]{"android.permission.CAMERA"}),
                new ArrayList<String>(),
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted(ArrayList<String> permissions) {
                        // A null list fails the Kotlin parameter check, which throws before
                        // anything else runs.
                        if (permissions == null) {
                            Intrinsics.checkParameterIsNotNull((Object) null, "permissions");
                            throw null;
                        }
                        if (permissions.contains("android.permission.CAMERA")) {
                            CameraController cameraController = getCameraManager();
                            if (cameraController != null) {
                                CameraActivity cameraActivity = CameraActivity.this;
                                if (cameraActivity != null) {
                                    // The camera reopens only if onPause released it. Clearing the
                                    // flag first means a later resume without a new pause does not
                                    // open it again.
                                    if (cameraController.released) {
                                        cameraController.released = false;
                                        cameraController.openCamera(cameraActivity, cameraController.cameraId, cameraController.requestCode);
                                    }
                                } else {
                                    Intrinsics.checkParameterIsNotNull((Object) null, "c");
                                    throw null;
                                }
                            }
                        } else {
                            // Without the grant, checkDeniedPermissions is asked about the camera
                            // permission. When its callback receives a non-empty list, a dialog
                            // that cannot be dismissed by back or an outside tap offers to open
                            // the app settings or to do nothing.
                            PermissionHelper.checkDeniedPermissions(CameraActivity.this,
                                    CollectionsKt.arrayListOf(new String[]{"android.permission.CAMERA"}),
                                    new PermissionHelper.PermissionCallback() {
                                        @Override
                                        public void onGranted(ArrayList<String> permissions) {
                                            if (permissions == null) {
                                                Intrinsics.checkParameterIsNotNull((Object) null, "permissions");
                                                throw null;
                                            }
                                            if (permissions.size() > 0) {
                                                CameraActivity cameraActivity = CameraActivity.this;
                                                String title = cameraActivity.getString(R.string.chat_permission_title);
                                                Intrinsics.checkExpressionValueIsNotNull((Object) title, "this@CameraActivity.getS\u2026ng.chat_permission_title)");
                                                String tip = CameraActivity.this.getString(R.string.chat_permission_tip);
                                                Intrinsics.checkExpressionValueIsNotNull((Object) tip, "this@CameraActivity.getS\u2026ring.chat_permission_tip)");
                                                if (cameraActivity != null) {
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(cameraActivity, R.style.DefaultDialogTheme);
                                                    builder.setCancelable(false);
                                                    builder.setTitle(title);
                                                    builder.setMessage(tip);
                                                    builder.setPositiveButton(cameraActivity.getText(R.string.permission_goto_set), new AppSettingsClickListener(cameraActivity));
                                                    builder.setNegativeButton(cameraActivity.getText(R.string.permission_no_set), new NoOpClickListener());
                                                    builder.show();
                                                    return;
                                                }
                                                Intrinsics.checkParameterIsNotNull((Object) null, "c");
                                                throw null;
                                            }
                                        }

                                        @Override
                                        public void cancel() {
                                        }
                                    });
                        }
                    }

                    @Override
                    public void cancel() {
                    }
                });

        // Window flag 128 is added on every resume and cleared in onPause, so it is set only while
        // this screen is in the foreground.
        getWindow().addFlags(128);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases only in states 1 and 2, the same states that allow switching; in state 3 the
        // camera stays open. Setting released tells the next onResume to reopen it.
        CameraController cameraController = this.cameraManager;
        if (cameraController != null) {
            int state = cameraController.state;
            // The negated condition is equivalent to state being 1 or 2.
            if (!(state != 1 && state != 2)) {
                cameraController.releaseCamera();
                cameraController.released = true;
            }
        }
        // Undoes the flag added in onResume.
        getWindow().clearFlags(128);
    }

    /**
     * Saves the captured JPEG upright and switches the screen to review mode. The file name is the
     * current time in milliseconds, so each capture writes a new file in the cache directory.
     */
    public final void savePicture(byte[] bytes) {
        photoPath = AppStorage.INSTANCE.getCacheDir() + File.separator + System.currentTimeMillis() + ".jpg";
        FileOutputStream fileOutputStream = null;
        try {
            String str = "";
            fileOutputStream = new FileOutputStream(photoPath);

            // pictures not taken with camera code 12 are turned a further half turn and mirrored
            Matrix matrix = new Matrix();
            CameraController cameraController = this.cameraManager;
            // For the back camera (12), the picture is rotated by displayOrientation only. For
            // example, with displayOrientation 90, a back picture turns 90 degrees, while a front
            // picture turns 270 degrees and is then flipped horizontally by the scale of -1 on x.
            // The 90 fallback applies only when the controller is null.
            if (cameraController != null && cameraController.requestCode == 12) {
                matrix.setRotate(cameraController != null ? cameraController.displayOrientation : 90.0f);
            } else {
                float f = 180.0f;
                CameraController controller = this.cameraManager;
                matrix.setRotate(f + (controller != null ? controller.displayOrientation : 90.0f));
                matrix.postScale(-1.0f, 1.0f);
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            // This decode only fills outWidth and outHeight without allocating pixel memory; the
            // flag is reset so the second decode produces a real bitmap.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes != null ? bytes.length : str.length(),
                    options);
            options.inJustDecodeBounds = false;
            int min = Math.min(options.outWidth, options.outHeight);
            LogFile.Logger2.log("about_camera", "w=" + options.outWidth + ",h=" + options.outHeight);
            // Integer division picks the sample size from the shorter side. For 3000x4000,
            // 3000/2000 is 1, giving 2 and a decode of about 1500x2000; for 1080x1920 it is 0+1,
            // so the image keeps full size.
            options.inSampleSize = (min / 2000) + 1;
            LogFile.Logger2.log("about_camera", "缩放比：" + ((min / 2000) + 1));

            Bitmap decodeByteArray = BitmapFactory.decodeByteArray(bytes, 0, bytes != null ? bytes.length : str.length(), options);
            // A null decode result fails this Kotlin check and throws, and the catch below handles
            // it like any other failure.
            Intrinsics.checkExpressionValueIsNotNull((Object) decodeByteArray, "bitmap");
            // Applies the rotation, or rotation plus mirror, to the whole decoded image without
            // filtering.
            Bitmap createBitmap = Bitmap.createBitmap(decodeByteArray, 0, 0, decodeByteArray.getWidth(), decodeByteArray.getHeight(), matrix, false);

            // Re-encodes at JPEG quality 100, so the saved file is not compressed further than the
            // format requires.
            createBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);

            // The success path flushes and closes the stream here; a failure leaves closing to the
            // catch block.
            fileOutputStream.flush();
            fileOutputStream.close();

        } catch (Exception e) {
            // Any failure clears the path and closes the stream, ignoring errors from close. The
            // preview and review buttons below are still shown, so Done then returns an empty
            // path.
            photoPath = "";
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception ignored) {
                }
            }
        }

        // Loads the file at photoPath into iv_preview and then reveals it with Done and Retake,
        // completing the change from capture mode to review mode.
        ImageLoader.Companion companion = ImageLoader.Companion;
        String str = this.photoPath;
        ImageView imageView = (ImageView) _$_findCachedViewById(R.id.iv_preview);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "iv_preview");
        ImageLoader.Companion.loadImage$default(
                companion, this, str, imageView, Integer.valueOf(0),
                0, 0, false, false, 240);
        ImageView previewImage = (ImageView) _$_findCachedViewById(R.id.iv_preview);
        Intrinsics.checkExpressionValueIsNotNull(previewImage, "iv_preview");
        previewImage.setVisibility(View.VISIBLE);
        TextView doneButton = (TextView) _$_findCachedViewById(R.id.tv_done);
        Intrinsics.checkExpressionValueIsNotNull(doneButton, "tv_done");
        doneButton.setVisibility(View.VISIBLE);
        TextView retakeButton = (TextView) _$_findCachedViewById(R.id.tv_retake);
        Intrinsics.checkExpressionValueIsNotNull(retakeButton, "tv_retake");
        retakeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    /**
     * Static forward to savePicture for code that holds only a reference to the activity.
     */
    public static final void savePictureFrom(CameraActivity cameraActivity, byte[] bytes) {
        cameraActivity.savePicture(bytes);
    }

    /**
     * The camera's capture listener: CameraController reaches the activity through this field to lay
     * out the preview and to save a taken picture.
     */
    public static final class CameraCallback implements CaptureListener {
        public final CameraActivity activity;

        public CameraCallback(CameraActivity activity) {
            this.activity = activity;
        }
    }

    public static final class Companion {
        /**
         * The marker argument is ignored.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        /**
         * Checks the CAMERA permission on the given activity; once it is granted, starts
         * CameraActivity for a result under requestCode. The result comes back as code 200 with
         * the path in "data". A refusal leads to the same settings dialog as in onResume, and a
         * null activity fails the Kotlin parameter check at the end and throws.
         */
        public final void startCamera(final Activity activity, final int requestCode) {
            if (activity != null) {
                PermissionHelper.requestPermissions(activity,
                        CollectionsKt.arrayListOf(new String[]{"android.permission.CAMERA"}),
                        new ArrayList<String>(),
                        new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onGranted(ArrayList<String> permissions) {
                                if (permissions == null) {
                                    Intrinsics.checkParameterIsNotNull((Object) null, "permissions");
                                    throw null;
                                }
                                // Launches the camera screen only when the granted list includes
                                // the camera permission; any other list takes the denied branch.
                                if (permissions.contains("android.permission.CAMERA")) {
                                    Intent intent = new Intent(activity, CameraActivity.class);
                                    activity.startActivityForResult(intent, requestCode);
                                } else {
                                    PermissionHelper.checkDeniedPermissions(activity,
                                            CollectionsKt.arrayListOf(new String[]{"android.permission.CAMERA"}),
                                            new PermissionHelper.PermissionCallback() {
                                                @Override
                                                public void onGranted(ArrayList<String> permissions) {
                                                    if (permissions == null) {
                                                        Intrinsics.checkParameterIsNotNull((Object) null, "permissions");
                                                        throw null;
                                                    }
                                                    // The dialog appears only when the denied-permission
                                                    // callback receives a non-empty list; an empty list
                                                    // ends the flow silently.
                                                    if (permissions.size() > 0) {
                                                        String title = activity.getString(R.string.chat_permission_title);
                                                        Intrinsics.checkExpressionValueIsNotNull((Object) title, "c.getString(R.string.chat_permission_title)");
                                                        String tip = activity.getString(R.string.chat_permission_tip);
                                                        Intrinsics.checkExpressionValueIsNotNull((Object) tip, "c.getString(R.string.chat_permission_tip)");
                                                        if (activity != null) {
                                                            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DefaultDialogTheme);
                                                            builder.setCancelable(false);
                                                            builder.setTitle(title);
                                                            builder.setMessage(tip);
                                                            builder.setPositiveButton(activity.getText(R.string.permission_goto_set), new AppSettingsClickListener(activity));
                                                            builder.setNegativeButton(activity.getText(R.string.permission_no_set), new NoOpClickListener());
                                                            builder.show();
                                                            return;
                                                        }
                                                        Intrinsics.checkParameterIsNotNull((Object) null, "c");
                                                        throw null;
                                                    }
                                                }

                                                @Override
                                                public void cancel() {
                                                }
                                            });
                                }
                            }

                            @Override
                            public void cancel() {
                            }
                        });
                return;
            }
            Intrinsics.checkParameterIsNotNull((Object) null, "c");
            throw null;
        }
    }
}
