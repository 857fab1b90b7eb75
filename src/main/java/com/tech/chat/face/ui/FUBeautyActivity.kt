/*
 * Hosts a camera preview that applies beauty settings and lets the user tune and save them.
 * Camera1Renderer reports its surface and frame events back through the OnRendererStatusListener
 * methods, and each frame goes to FURenderer. Accelerometer readings tell FURenderer how the
 * device is held. onResume and onPause start and stop the camera and sensor together, and
 * onDestroy releases the renderers. Saving stores the settings and finishes, while leaving by back
 * or an incoming-call event calls recoverToDefValue instead.
 */
package com.tech.chat.face.ui

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.faceunity.nama.FURenderer
import com.faceunity.nama.gles.core.GlUtil
import com.faceunity.nama.ui.BeautyParameterModel
import com.faceunity.nama.ui.FaceUnityView
import com.faceunity.nama.utils.BeautyPreference
import com.nearby.chat.social.online.R
import com.tech.chat.agore.telrinex.activity.TelriNexActivity
import com.tech.chat.face.renderer.BaseCameraRenderer
import com.tech.chat.face.renderer.Camera1Renderer
import com.tech.chat.face.renderer.OnRendererStatusListener
import com.tech.chat.face.util.CameraUtils
import com.tech.chat.face.util.ScreenUtils
import com.tech.mvpframework.base.BaseActivity
import app.chat.helper.ChatUtils
import app.call.prompt.TelriNexManager
import app.event.bean.AgoreEvent as AgoraEvent
import android.widget.Toast
import app.chat.listener.showToast
import app.track.BaseTrackData
import app.wallet.UserInfo
import app.util.ext.trackInsert104
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FUBeautyActivity : BaseActivity(), OnRendererStatusListener, SensorEventListener, FURenderer.OnTrackStatusChangedListener, FURenderer.OnDebugListener {

    /**
     * Drives the GLSurfaceView. It is created in initView, follows the activity lifecycle, and is
     * set to null in onDestroy so later calls through ?. do nothing.
     */
    private var cameraRenderer: BaseCameraRenderer? = null
    /**
     * Processes each camera frame and receives surface, camera and orientation changes. It is null
     * until initFURenderer runs and again after onDestroy, and onDrawFrame then returns 0.
     */
    private var fuRenderer: FURenderer? = null
    /**
     * Registered only between onResume and onPause, so orientation readings stop while the
     * activity is paused.
     */
    private var sensorManager: SensorManager? = null
    private var sensor: Sensor? = null
    /**
     * Read once in initView from the IS_SPEED_DATING extra, and false if the extra is absent. It
     * picks the save toast and makes onDestroy restart matching.
     */
    private var isTelriNex: Boolean = false

    /**
     * Called from onBackPressed after the base handling, so it also runs when onCallIn triggers
     * the back path.
     */
    private fun close() {
        BeautyParameterModel.recoverToDefValue()
    }

    private fun initFURenderer() {

        // Camera facing and the orientation lookup both use the value 1, so they must change
        // together. Auto-save is off here, and onResume sets it off again.
        val fuRendererBuilder = FURenderer.Builder(this)
            .setInputTextureType(1) //SDK 输入的纹理格式
            .setCameraFacing(1)   //前后置摄像机标志
            .setInputImageOrientation(CameraUtils.getCameraOrientation(1))
            .setIsAutoSave(false)
        fuRenderer = fuRendererBuilder.build()
    }

    /**
     * 设置默认的美颜强度
     */
    private fun setDefaultBeautyLevel() {
        // Seeds all 24 boxes only when BeautyPreference reports no change, so levels already
        // changed are not overwritten on each open. The skin group gets 0.5, the face-shape group
        // gets 0.0, and the features group gets a per-box mix of the two.
        if (!BeautyPreference.isValueChange()) {
            //精准美肤
            BeautyParameterModel.setValue(R.id.beauty_box_blur_level, 0.5f)
            BeautyParameterModel.setValue(R.id.beauty_box_color_level, 0.5f)
            BeautyParameterModel.setValue(R.id.beauty_box_red_level, 0.5f)
            BeautyParameterModel.setValue(R.id.beauty_box_sharpen, 0.5f)
            BeautyParameterModel.setValue(R.id.beauty_box_pouch, 0.5f)
            BeautyParameterModel.setValue(R.id.beauty_box_nasolabial, 0.5f)
            BeautyParameterModel.setValue(R.id.beauty_box_eye_bright, 0.5f)
            BeautyParameterModel.setValue(R.id.beauty_box_tooth_whiten, 0.5f)

            //大眼-小脸-嘴型变化 Thin Face
            BeautyParameterModel.setValue(R.id.beauty_box_eye_enlarge, 0.0f)
            BeautyParameterModel.setValue(R.id.beauty_box_eye_circle, 0.0f)
            BeautyParameterModel.setValue(R.id.beauty_box_cheek_thinning, 0.0f)
            BeautyParameterModel.setValue(R.id.beauty_box_cheekbones, 0.0f)
            BeautyParameterModel.setValue(R.id.beauty_box_lower_jaw, 0.0f)
            BeautyParameterModel.setValue(R.id.beauty_box_cheek_v, 0.0f)
            BeautyParameterModel.setValue(R.id.beauty_box_cheek_narrow, 0.0f)
            BeautyParameterModel.setValue(R.id.beauty_box_cheek_small, 0.0f)

            //五官调整
            BeautyParameterModel.setValue(R.id.beauty_box_intensity_chin, 0.5f)
            BeautyParameterModel.setValue(R.id.beauty_box_intensity_forehead, 0.5f)
            BeautyParameterModel.setValue(R.id.beauty_box_smile, 0.0f)
            BeautyParameterModel.setValue(R.id.beauty_box_canthus, 0.0f)
            BeautyParameterModel.setValue(R.id.beauty_box_philtrum, 0.5f)
            BeautyParameterModel.setValue(R.id.beauty_box_long_nose, 0.5f)
            BeautyParameterModel.setValue(R.id.beauty_box_eye_space, 0.5f)
            BeautyParameterModel.setValue(R.id.beauty_box_eye_rotate, 0.5f)
        }
    }

    /**
     * Sends the save event only if at least one of the same 24 boxes seeded in
     * setDefaultBeautyLevel reports isOpen. A save with every box off sends nothing, and a new box
     * must be added in both places.
     */
    private fun trackBeautySave() {
        // 有无调整
        val change = BeautyParameterModel.isOpen(R.id.beauty_box_blur_level) ||
                BeautyParameterModel.isOpen(R.id.beauty_box_color_level) ||
                BeautyParameterModel.isOpen(R.id.beauty_box_red_level) ||
                BeautyParameterModel.isOpen(R.id.beauty_box_sharpen) ||
                BeautyParameterModel.isOpen(R.id.beauty_box_pouch) ||
                BeautyParameterModel.isOpen(R.id.beauty_box_nasolabial) ||
                BeautyParameterModel.isOpen(R.id.beauty_box_eye_bright) ||
                BeautyParameterModel.isOpen(R.id.beauty_box_tooth_whiten) ||
                BeautyParameterModel.isOpen(R.id.beauty_box_eye_enlarge) ||
                BeautyParameterModel.isOpen(R.id.beauty_box_eye_circle) ||
                BeautyParameterModel.isOpen(R.id.beauty_box_cheek_thinning) ||
                BeautyParameterModel.isOpen(R.id.beauty_box_cheekbones) ||
                BeautyParameterModel.isOpen(R.id.beauty_box_lower_jaw) ||
                BeautyParameterModel.isOpen(R.id.beauty_box_cheek_v) ||
                BeautyParameterModel.isOpen(R.id.beauty_box_cheek_narrow) ||
                BeautyParameterModel.isOpen(R.id.beauty_box_cheek_small) ||
                BeautyParameterModel.isOpen(R.id.beauty_box_intensity_chin) ||
                BeautyParameterModel.isOpen(R.id.beauty_box_intensity_forehead) ||
                BeautyParameterModel.isOpen(R.id.beauty_box_smile) ||
                BeautyParameterModel.isOpen(R.id.beauty_box_canthus) ||
                BeautyParameterModel.isOpen(R.id.beauty_box_philtrum) ||
                BeautyParameterModel.isOpen(R.id.beauty_box_long_nose) ||
                BeautyParameterModel.isOpen(R.id.beauty_box_eye_space) ||
                BeautyParameterModel.isOpen(R.id.beauty_box_eye_rotate)
        if (change) {
            BaseTrackData().apply {
                operateCode = "t000_Video Effect_set_savesuc"
                // Uses the same statisticsObj value as the show event in onCreate.
                statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1)
            }.let { trackInsert104(it) }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_fubeauty
    }

    override fun initData() {
        setDefaultBeautyLevel()
        // setModuleManager is skipped while fuRenderer is null, so this relies on initView having
        // created it first.
        fuRenderer?.apply {
            findViewById<FaceUnityView>(com.tech.chat.R.id.fu_view).setModuleManager(this)
        }
    }

    override fun initListener() {
        // Tapping the preview toggles the panel between VISIBLE and GONE; GONE also frees its
        // layout space.
        findViewById<View>(com.tech.chat.R.id.vw_layout).setOnClickListener {
            if (findViewById<FaceUnityView>(com.tech.chat.R.id.fu_view).visibility == View.VISIBLE) {
                findViewById<FaceUnityView>(com.tech.chat.R.id.fu_view).visibility = View.GONE
            } else {
                findViewById<FaceUnityView>(com.tech.chat.R.id.fu_view).visibility = View.VISIBLE
            }
        }
        findViewById<ImageView>(com.tech.chat.R.id.iv_back).setOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(com.tech.chat.R.id.tv_save).setOnClickListener {
            // Saves before trackBeautySave reads the boxes and before finish. finish does not go
            // through onBackPressed, so close is not called on this path and the saved values
            // stay.
            BeautyParameterModel.saveSettings()
            if (isTelriNex) {
                showToast(R.string.date_beauty_save_success, Toast.LENGTH_SHORT)
            } else {
                showToast(R.string.beauty_save_success, Toast.LENGTH_SHORT)
            }
            // 有无调整
            trackBeautySave()
            finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        isTelriNex = intent.getBooleanExtra(IS_SPEED_DATING, false)
        // setEGLContextClientVersion must come before setRenderer, and the render mode can only be
        // set after it, so these lines keep that order. RENDERMODE_WHEN_DIRTY draws only when a
        // frame is requested.
        findViewById<GLSurfaceView>(com.tech.chat.R.id.gl_surface).setEGLContextClientVersion(GlUtil.getSupportGlVersion(this))
        // This activity is passed as the OnRendererStatusListener, which is how onSurfaceCreated,
        // onDrawFrame and onCameraChanged get called.
        cameraRenderer = Camera1Renderer(this, findViewById<GLSurfaceView>(com.tech.chat.R.id.gl_surface), this)
        findViewById<GLSurfaceView>(com.tech.chat.R.id.gl_surface).setRenderer(cameraRenderer)
        findViewById<GLSurfaceView>(com.tech.chat.R.id.gl_surface).renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY

        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        // fuRenderer already exists when cameraRenderer.onCreate runs.
        initFURenderer()
        cameraRenderer?.onCreate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Full-screen mode and FLAG_KEEP_SCREEN_ON are applied before super.onCreate, so they are
        // in place before the base class runs its setup.
        ScreenUtils.fullScreen(this)
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
        // 进入美颜页面埋点
        BaseTrackData().apply {
            operateCode = "f000_Video Effect_set_show"
            statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1)
        }.let { trackInsert104(it) }
    }

    /**
     * In speed-dating mode this runs on every exit, saved or not: the match is reset and resumed,
     * and TelriNexActivity is started with "into_pool".
     */
    override fun onDestroy() {
        super.onDestroy()
        cameraRenderer?.onDestroy()
        // Once both fields are null, any late callback reaches the handlers below through ?. and
        // has no effect.
        fuRenderer = null
        cameraRenderer = null
        if (isTelriNex) {
            TelriNexManager.Companion.getInstance().resetSearchCycle()
            TelriNexManager.Companion.getInstance().recordMatchStart()
            TelriNexActivity.Companion.start(this, "into_pool")
        }
    }

    override fun onDrawFrame(data: ByteArray?, textID: Int, width: Int, height: Int, mtx: FloatArray?, mvpMtx: FloatArray?, timeStamp: Long): Int {
        // Returns what onDrawFrameDualInput yields for the frame's bytes, texture id and size, or
        // 0 when fuRenderer is null.
        return fuRenderer?.onDrawFrameDualInput(data, textID, width, height) ?: 0
    }

    override fun onPause() {
        // Pairs with onResume: the camera and sensor are stopped here and restarted there, so a
        // change to one side needs the matching call on the other.
        super.onPause()
        cameraRenderer?.onPause()
        sensorManager?.unregisterListener(this)
    }

    override fun onResume() {
        super.onResume()
        fuRenderer?.setIsAutoSave(false)
        cameraRenderer?.onResume()
        sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event!!.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            var orientation = 0
            val x = event.values[0]
            val y = event.values[1]
            val z = event.values[2]
            //根据重力方向计算设备朝向
            if (Math.abs(x) > 3 || Math.abs(y) > 3) {
                if (Math.abs(x) > Math.abs(y)) {
                    orientation = if (x > 0) {
                        0
                    } else {
                        180
                    }
                    fuRenderer?.onDeviceOrientationChanged(orientation)
                } else {
                    orientation = if (y > 0) {
                        90
                    } else {
                        270
                    }
                    fuRenderer?.onDeviceOrientationChanged(orientation)
                }
            }
        }
    }

    override fun onSurfaceCreated() {
        // Calls onSurfaceDestroyed before onSurfaceCreated, so a surface created again does not
        // start from the previous surface's renderer state.
        fuRenderer?.onSurfaceDestroyed()
        fuRenderer?.onSurfaceCreated()
    }

    override fun onSurfaceDestroy() {
        fuRenderer?.onSurfaceDestroyed()
    }

    override fun onSurfaceChanged(width: Int, height: Int) {

    }

    override fun onCameraChanged(cameraFacing: Int, orientation: Int) {
        // Forwards facing and orientation so FURenderer follows camera changes after the initial
        // builder values.
        fuRenderer?.onCameraChanged(cameraFacing, orientation)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    override fun onFpsChanged(fps: Double, callTime: Double) {

    }

    override fun onTrackStatusChanged(type: Int, status: Int) {

    }

    override fun userEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallIn(event: AgoraEvent) {
        if (event.status == 2) {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        // Handles the system back key, iv_back and onCallIn alike, calling the base handling
        // before close.
        super.onBackPressed()
        close()
    }

    companion object {

        const val IS_SPEED_DATING = "IS_SPEED_DATING"

        /**
         * isTelriNex defaults to false. Pass true to get the speed-dating toast and the matching
         * restart in onDestroy.
         */
        fun startActivity(context: Context, isTelriNex: Boolean = false) {
            val starter = Intent(context, FUBeautyActivity::class.java)
            starter.putExtra(IS_SPEED_DATING, isTelriNex)
            context.startActivity(starter)
        }
    }
}
