/*
 * Runs a step-by-step sign-up flow on a ViewFlipper whose children 0 to 6 collect an invite code,
 * gender, nickname, birthday, an optional voice clip and photos, then sends one RegisterRequest
 * through the presenter. Listeners set in initListener write answers into fields. showStep and
 * goBackStep move between pages and keep the stepper, skip button and tracking in line. Photo
 * picking, camera capture and cropping come back through onActivityResult into photoAdapter, whose
 * slot 0 is the avatar. submitRegister can return early while a photo or voice upload is still
 * running, and those upload callbacks start it again while isSubmitting is true.
 */
package com.tech.chat.register.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import app.capture.AppStorage
import app.chat.base.util.DateUtils
import app.capture.FilePicker
import app.capture.LogFile
import app.capture.MediaCapture
import app.capture.Preference
import app.analytics.attribution.AttributionManager
import app.chat.media.AudioPlayer
import app.chat.media.VoiceRecorder
import app.chat.listener.completeImageUrl
import app.chat.listener.showToast
import app.wallet.ImManager
import app.register.contract.BaseRegisterView
import app.register.contract.RegisterView
import app.register.listener.BirthdayPicker
import app.register.listener.AvatarLoadTarget
import app.register.listener.ImageTypeItemClickListener
import app.register.listener.RecordButtonClickListener
import app.register.listener.UploadPhotoCallback
import app.track.BaseTrackData
import app.image.scan.BitmapHelper
import app.image.scan.OssManager
import app.im.callback.ResultCallbacks
import app.util.ext.logDebug
import app.util.ext.logError
import app.util.ext.trackInsert104
import com.bumptech.glide.Glide
import com.nearby.chat.social.online.R
import com.tech.chat.bean.Facade
import com.tech.chat.bean.RegisterRequest
import com.tech.chat.edit.ui.adapter.EditPhotoAdapter
import com.tech.chat.edit.ui.photo.MoveChangeItemTouchCallback
import com.tech.chat.login.ui.LoginChoiceActivity
import com.tech.chat.main.ui.activity.MainActivity
import com.tech.chat.register.presenter.RegisterPresnter
import com.tech.chat.widget.UploadImageDialog
import com.tech.mvpframework.adapter.BaseAdapter
import com.tech.mvpframework.base.BaseMvpActivity
import com.tech.mvpframework.dialog.SingleCommonDialog
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import kotlinx.android.synthetic.main.activity_register.*
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class RegisterActivity : BaseMvpActivity<BaseRegisterView, RegisterView>(), BaseRegisterView {
    /**
     * Only attaches listeners and moves between steps here; the request itself is built in
     * submitRegister.
     */
    override fun initListener() {
        //男
        btn_male.setOnClickListener {
            // Gender 0 later submits directly, while gender 1 first runs verifyPhotoAt on the
            // avatar slot.
            gender = 0
            showStep(2)
        }
        //女
        btn_female.setOnClickListener {
            gender = 1
            showStep(2)
        }
        //昵称文本变化监听
        et_name.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Shows the live character count, and a null Editable counts as 0.
                tv_edit_input_num.text = "${s?.length ?: 0}"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The confirm button stays disabled while the field is empty, so an empty nickname
                // cannot be confirmed from here.
                btn_name_ok.isEnabled = !s.isNullOrEmpty()
            }

        })
        //输入名称
        btn_name_ok.setOnClickListener {
            // The nickname is read only on confirm, so edits made without pressing the button are
            // not kept.
            nickname = et_name.text.toString()
            hideKeyboard()
            showStep(3)
        }
        //选择出生日期
        btn_birthday_selector.setOnClickListener {
            hideKeyboard()
            pickerHelper.show()
            // The callback is set after show(), and the picked date goes through setBirthDate so
            // the field and the button label stay in step.
            pickerHelper.onDateSelected = { setBirthDate(it) }
        }
        //完成生日选择
        btn_birthday_ok.setOnClickListener {
            showStep(4)
        }
        //图片点击事件监听
        (photoAdapter as BaseAdapter<String>).setOnItemClickListener(ImageTypeItemClickListener(this))
        recycler_photos.layoutManager = RegisterPhotoLayoutManager()
        recycler_photos.adapter = photoAdapter

        // A drag can move a different photo into slot 0, which is the slot the finish button
        // checks, so each move refreshes that button.
        val itemTouchCallback = MoveChangeItemTouchCallback<String>(photoAdapter)
        itemTouchCallback.setOnMoveListener { _, _ ->
            updateChooseMoreButton()
        }
        //recyclerview绑定 拖拽效果回调
        val itemTouchHelper = ItemTouchHelper(itemTouchCallback)
        itemTouchHelper.attachToRecyclerView(recycler_photos)
        btn_choose_more_ok.setOnClickListener {
            hideKeyboard()
            // A false skipPhotoCheck makes submitRegister upload local photos and attach the extra
            // ones, unlike the skip path at step 6.
            skipPhotoCheck = false
            if (gender == 0) {
                submitRegister(this@RegisterActivity)
            } else {
                verifyPhotoAt(this@RegisterActivity, 0)
            }
        }
        updateChooseMoreButton()
        //设置录音回调
        bt_record.setOnRecordingCallback(object : RecordButton.RecordingCallback {
            override fun onProgress(ms: Long) {
                // Whole seconds are kept by truncation, so 2999 ms gives 2.
                recordSeconds = (ms / 1000).toInt()
            }

            override fun onStop() {
                // The upload starts as soon as recording stops. If stop() yields no path, nothing
                // is uploaded and the confirm and retry buttons stay hidden.
                recordSession = voiceRecorder.stop()
                val path = recordSession?.path ?: return
                uploadVoice(path)
                tv_second.isVisible = false
                btn_voice_ok.isVisible = true
                btn_retry.isVisible = true
            }
        })
        //设置播放回调
        bt_record.setOnPlayingCallback(object : RecordButton.PlayingCallback {
            override fun onProgress(ms: Long) {
            }

            override fun onComplete() {
                audioPlayer.stop()
            }
        })
        bt_record.setOnClickListener(RecordButtonClickListener(this))
        // Retry discards the take. Clearing recordSession also makes any upload still in flight
        // ignore its result, because uploadVoice compares sessions.
        btn_retry.setOnClickListener {
            voiceRecorder.stop()
            bt_record.stopRecording()
            bt_record.reset()

            recordSession = null
            recordSeconds = 0
            // Clearing the URL makes submitRegister wait for a new upload if recordEnabled is
            // false and a new take exists.
            uploadedVoiceUrl = null
            tv_second.text = "0s"
            tv_second.isVisible = true
            btn_retry.isVisible = false
            btn_voice_ok.isVisible = false
        }

        btn_voice_ok.setOnClickListener {
            // A false recordEnabled makes submitRegister hold off until uploadedVoiceUrl is set,
            // as long as recordSession is non-null.
            recordEnabled = false
            showStep(5)
        }
        //邀请确认按钮
        btn_code_ok.setOnClickListener {
            // inviteCode is backed by a Preference, so the value outlives this screen.
            inviteCode = et_code.text.toString()
            hideKeyboard()
            // Step 0 is the invite-code page, so confirming moves on to the gender page.
            showStep(1)
        }
        //邀请码
        et_code.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                btn_code_ok.isEnabled = !s.isNullOrEmpty()
            }

        })
        btn_back.setOnClickListener {
            hideKeyboard()
            goBackStep()
        }
        // Skip is visible only on steps 0 and 4 (set in showStep and goBackStep), but the step-6
        // branch below also submits.
        tv_skip.setOnClickListener {
            hideKeyboard()
            if (view_flipper.displayedChild == 0) {
                // Skipping the invite page clears any stored code, so none is sent with the
                // request.
                inviteCode = ""
            }
            if (view_flipper.displayedChild == 4) {
                // Skipping the voice page sets recordEnabled back to true, so submitRegister no
                // longer waits for a voice upload.
                recordEnabled = true
                // If bt_record.state is 2, the take is stopped and thrown away, the same reset
                // goBackStep does.
                if (bt_record.state == 2) {
                    voiceRecorder.stop()
                    bt_record.stopRecording()
                    bt_record.reset()

                    recordSession = null
                    recordSeconds = 0
                    tv_second.text = "0s"
                    tv_second.isVisible = true
                    btn_retry.isVisible = false
                    btn_voice_ok.isVisible = false
                }
                if (audioPlayer.player.isPlaying) {
                    audioPlayer.stop()
                }
                val baseTrackData = BaseTrackData()
                baseTrackData.operateCode = "f000_start_record_skip"
                baseTrackData.trackInsert104()
            }
            if (view_flipper.displayedChild == 6) {
                // A true skipPhotoCheck makes submitRegister skip uploads, and facadeList stays
                // empty.
                skipPhotoCheck = true
                if (gender == 0) {
                    submitRegister(this@RegisterActivity)
                } else {
                    verifyPhotoAt(this@RegisterActivity, 0)
                }
            } else {
                // On other steps skip just moves one page forward, e.g. 0 to 1 or 4 to 5.
                showStep(view_flipper.displayedChild + 1)
            }
        }
    }

    override fun initData() {
        // 默认生日为18年前的今天
        val calendar = Calendar.getInstance()
        // set() changes only the date and keeps today's time of day. Calendar is lenient by
        // default, so a Feb 29 today maps to Mar 1 in a non-leap target year.
        calendar.set(
            calendar.get(Calendar.YEAR) - 18,
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        setBirthDate(calendar.time)
        // An empty registerType later marks a phone sign-up in submitRegister and
        // onRegisterSuccess.
        registerAccount = intent.getStringExtra(KEY_PHONE) ?: ""
        registerType = intent.getStringExtra(KEY_TYPE) ?: ""
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The presenter is created and attached here, before any step can call
        // presenter?.register.
        presenter = createPresenter()
        presenter?.attachView(this)

        nickname = intent.getStringExtra(KEY_NICKNAME) ?: ""
        // avatarPath is lateinit and first set here, so code that reads it before this line would
        // throw.
        avatarPath = intent.getStringExtra(KEY_AVATAR) ?: ""
        if (avatarPath.isNotEmpty()) {
            // Only values starting with "http" fill the avatar slot at start; other non-empty
            // values stay in avatarPath only.
            if (avatarPath.startsWith("http")) {
                setAvatar(avatarPath)
            }
        }

        btn_back.isVisible = true

        et_name.setText(nickname)
        tv_edit_input_num.text = nickname.length.toString()
        btn_name_ok.isEnabled = nickname.isNotEmpty()

        // Shows today's date on the button even though birthDate may hold a different value;
        // setBirthDate overwrites this label whenever it runs.
        btn_birthday_selector.text = DateUtils.todayDate()
        btn_birthday_ok.isEnabled = true

        // inviteCode comes from its Preference, so a code stored earlier is filled in and enables
        // the button.
        btn_code_ok.isEnabled = inviteCode.isNotEmpty()
        et_code.setText(inviteCode)

        bt_record.reset()

        tv_skip.isVisible = true
        trackStepView()
        // The loading dialog cannot be dismissed while an upload or register call runs.
        loadingDialog.setCancelable(false)

    }


    override fun createPresenter(): RegisterView {
        return RegisterPresnter()
    }

    override fun onInviteCodeError() {
        // Clearing the stored code means a later submit sends no invite code unless the user
        // enters one again.
        inviteCode = ""
        val dialog = SingleCommonDialog(this@RegisterActivity)
        dialog.setTitleRes(R.string.invite_code_error)
        dialog.setOkTextRes(R.string.invite_code_error_close)
        dialog.show()
    }

    override fun onInviteCodeChecked() {
        // The autoAdvanced flag limits this automatic move off the invite page to one time. It has
        // no effect if the user already left step 0.
        if (view_flipper.displayedChild == 0 && !autoAdvanced) {
            autoAdvanced = true
            showStep(1)
        }
    }

    /**
     * Set only by a voice upload that matches the current session. submitRegister reads it both as
     * a gate and as a request field.
     */
    private var uploadedVoiceUrl: String? = null

    private fun uploadVoice(mPath: String) {
        // The session is captured when the upload starts. If retry or a reset replaced
        // recordSession in the meantime, the identity check discards the stale URL.
        val session = recordSession
        OssManager.instance.uploadUserVoice(
            mPath,
            object : OssManager.UploadCallback {
                override fun onSuccess(url: String) {
                    if (recordSession !== session) return
                    uploadedVoiceUrl = url
                    // If a submit was waiting only on this upload, it is retried now.
                    if (isSubmitting) {
                        submitRegister(this@RegisterActivity)
                    }
                }

                override fun onStart() {
                }

                override fun onProgress(progress: Float) {
                }
            })
    }

    /**
     * The uid argument is not read. The IM login below uses the userId preference instead.
     */
    override fun onRegisterSuccess(uid: Int) {
        AttributionManager.getInstance().reset()

        if (inviteCode.isNotEmpty()) {

            val baseTrackData = BaseTrackData()
            baseTrackData.operateCode = "t000_start_login_invitecode"
            // Records the loginStep value alongside the invite-code event.
            baseTrackData.statisticsObj = loginStep.toString()
            baseTrackData.trackInsert104()
        }

        // Clears the stored invite fields so a later sign-up starts without them.
        inviteId = ""
        inviteCode = ""
        val queue = Looper.myQueue()
        // The idle handler runs once the main queue is idle and returns false so it is removed
        // after a single run. This puts the IM login after the screen switch has been queued.
        queue.addIdleHandler {
            loginWithUserId()
            false
        }
        shouldHideUserGuide = false
        startActivity(Intent(this@RegisterActivity, MainActivity::class.java))
        val baseTrackData = BaseTrackData()
        baseTrackData.operateCode = "t000_start_more photos_logo_suc"
        baseTrackData.trackInsert104()
        // Only "facebook" and an empty type (phone) get a sign-in event; "snapchat" gets none
        // here.
        if(registerType == "facebook") {
            val baseTrackData = BaseTrackData()
            baseTrackData.operateCode = "t000_start_signin_fb_success"
            baseTrackData.trackInsert104()
        }
        if(registerType == ""){
            val baseTrackData = BaseTrackData()
            baseTrackData.operateCode = "t000_start_signin_phone_success"
            baseTrackData.trackInsert104()
        }
        finish()
    }

    private fun loginWithUserId() {
        // Login results are only written to the log file; failure does not stop the move to
        // MainActivity.
        ImManager.companion.getInstance().login(
            userId.toString(),
            object : ResultCallbacks.ResultCallback {
                override fun onSuccess() {
                    LogFile.e("xx", "登录成功")
                }

                override fun onError(code: Int, msg: String) {
                    LogFile.e("xx", "登陆失败code:$code" + " 错误信息$msg")
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request 2 passes even when cancelled so its else branch can remove the unused camera
        // file.
        if (resultCode == Activity.RESULT_OK || requestCode == 2) {
            when (requestCode) {
                1 -> { //从相册
                    FilePicker.handleResult(
                        this,
                        requestCode,
                        requestCode,
                        resultCode,
                        data,
                        object : FilePicker.Callback2 {
                            override fun onFileSelected(imagePath: String?) {
                                if (imagePath == null) {
                                    this@RegisterActivity.showToast("Picture not found")
                                    return
                                }
                                // Low-resolution images are rejected with a toast before cropping,
                                // so they never reach the adapter.
                                if (!BitmapHelper.INSTANCE.isHighResolution(imagePath)) {
                                    Toast.makeText(
                                        this@RegisterActivity,
                                        R.string.photo_invalid_toast,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    return
                                }
                                // Crops at a fixed 9:16 ratio, and the result comes back as
                                // request 3.
                                startCrop(
                                    this@RegisterActivity,
                                    imagePath,
                                    3,
                                    9f,
                                    16f
                                )
                            }
                        }
                    )
                }
                2 -> { //拍照
                    if (resultCode == RESULT_OK) {
                        startCrop(
                            this@RegisterActivity,
                            avatarPath,
                            3,
                            9f,
                            16f
                        )
                    } else {
                        // On cancel, the empty camera file is deleted and avatarPath goes back to
                        // the current slot-0 value, which may be "".
                        File(avatarPath).delete()
                        avatarPath = photoAdapter.data[0]
                    }
                }
                3 -> { //裁剪结果
                    data?.let {
                        val uri = UCrop.getOutput(it)
                        if (uri != null) {
                            val filePath = FilePicker.resolvePath(this, uri)
                            if (filePath == null) {
                                Toast.makeText(this, "Crop ERROR!!! Please Try Again", Toast.LENGTH_SHORT)
                                    .show()
                                return
                            }
                            // The cropped file is compressed in place with limit 2_000 before its
                            // path is stored.
                            BitmapHelper.INSTANCE.compressFile(filePath, 2_000)

                            // editPhotoIndex picks the slot: any non-zero index replaces that
                            // extra photo, while 0 replaces the avatar and logs which source it
                            // came from.
                            if (editPhotoIndex != 0) {
                                photoAdapter.setItem(editPhotoIndex, filePath)
                                // Recounts photos after a slot is filled, then refreshes the
                                // finish button.
                                photoAdapter.countPhotos()
                                updateChooseMoreButton()
                            } else {
                                // avatarSourceType is set by uploadDialog: 0 for the camera and 1
                                // for the album.
                                if (avatarSourceType == 0) {
                                    val baseTrackData = BaseTrackData()
                                    baseTrackData.operateCode = "t000_start_upload_avatar_chopic_suc"
                                    baseTrackData.trackInsert104()
                                } else {
                                    val baseTrackData = BaseTrackData()
                                    baseTrackData.operateCode = "t000_start_upload_avatar_choacm_suc"
                                    baseTrackData.trackInsert104()
                                }
                                avatarPath = filePath
                                photoAdapter.setItem(0, filePath)
                                updateChooseMoreButton()
                            }
                        }
                    }
                }
            }


        }
    }

    fun hideKeyboard() {
        // Does nothing when no view has focus.
        val focus = currentFocus
        if (focus != null) {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(focus.windowToken, 0)
        }
    }

    fun updateChooseMoreButton() {
        // Only slot 0 decides the state: an empty avatar disables the finish button and shows the
        // add-photo label.
        btn_choose_more_ok.isEnabled = photoAdapter.data[0].isNotEmpty()
        if (btn_choose_more_ok.isEnabled) {
            (btn_choose_more_ok as Button).setText(R.string.finish)
        } else {
            (btn_choose_more_ok as Button).setText(R.string.login_add_one_photo)
        }
    }

    fun showStep(step: Int) {
        // Returning early also skips the stepper advance and tracking, so the same step is never
        // counted twice.
        if (view_flipper.displayedChild == step)
            return
        view_flipper.setInAnimation(this, R.anim.view_right_in)
        view_flipper.setOutAnimation(this, R.anim.view_left_out)
        // The stepper moves forward only on forward moves. A backward jump through showStep
        // changes the page but not the stepper.
        if (view_flipper.displayedChild < step)
            stepper.stepForward()
        view_flipper.setDisplayedChild(step)
        btn_back.isVisible = true
        // Skip is shown only on the invite page (0) and the voice page (4).
        if (view_flipper.displayedChild != 4 && view_flipper.displayedChild != 0) {
            tv_skip.isVisible = false
        } else {
            tv_skip.isVisible = true
        }
        // Entering the voice page stops any playback still running.
        if (view_flipper.displayedChild == 4 && audioPlayer.player.isPlaying) {
            audioPlayer.stop()
            bt_record.stopPlayback()
        }
        trackStepView()
    }

    /**
     * 开始裁剪
     */
    fun startCrop(
        activity: Activity,
        sourceFilePath: String,
        requestCode: Int,
        aspectRatioX: Float,
        aspectRatioY: Float
    ): String {
        // Builds the UCropActivity intent by hand with UCrop's extra keys instead of its builder,
        // writing to a new time-stamped JPEG in the app cache.
        val sourceUri = Uri.fromFile(File(sourceFilePath))
        val outputFile =
            File(File(AppStorage.getCacheDir()), "${System.currentTimeMillis()}_crop.jpg")
        val outputFilePath = outputFile.absolutePath
        val destinationUri = Uri.fromFile(outputFile)
        val options = Intent()
        val optionsBundle = Bundle()
        optionsBundle.putParcelable("com.yalantis.ucrop.InputUri", sourceUri)
        optionsBundle.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri)
        val uCropOptions = Bundle()
        uCropOptions.putIntArray(
            "com.yalantis.ucrop.AllowedGestures",
            intArrayOf(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL)
        )
        // 隐藏自动的底部导航，自定义
        uCropOptions.putBoolean("com.yalantis.ucrop.HideBottomControls", true)
        // 设置工具栏颜色
        uCropOptions.putInt(
            "com.yalantis.ucrop.ToolbarColor",
            ContextCompat.getColor(activity, R.color.colorWhite)
        )
        // 设置标题
        uCropOptions.putString("com.yalantis.ucrop.UcropToolbarTitleText", "")
        // 设置导航栏颜色
        uCropOptions.putInt(
            "com.yalantis.ucrop.StatusBarColor",
            ContextCompat.getColor(activity, R.color.colorWhite)
        )
        // 设置固定比例，不允许拖动选择
        uCropOptions.putBoolean("com.yalantis.ucrop.FreeStyleCrop", false)
        // Crop settings are merged into the same bundle, so every option travels as one flat set
        // of intent extras.
        optionsBundle.putAll(uCropOptions)
        optionsBundle.putFloat("com.yalantis.ucrop.AspectRatioX", aspectRatioX)
        optionsBundle.putFloat("com.yalantis.ucrop.AspectRatioY", aspectRatioY)
        options.setClass(activity, UCropActivity::class.java)
        options.putExtras(optionsBundle)
        activity.startActivityForResult(options, requestCode)
        // Returns the output path. The result handler reads the path from UCrop.getOutput instead.
        return outputFilePath
    }

    override fun onPause() {
        // Stops playback and removes the listener while paused, so recordCallback never touches
        // views of a hidden screen. onResume adds it again.
        audioPlayer.stop()
        audioPlayer.removeListener(recordCallback)
        super.onPause()
    }

    override fun onResume() {
        audioPlayer.addListener(recordCallback)
        super.onResume()
    }

    override fun onDestroy() {
        // Releases the microphone if the screen goes away while a recording is in progress.
        if (bt_record.state == 2) {
            voiceRecorder.stop()
        }
        super.onDestroy()
    }

    override fun onBackPressed() {
        // While a submit is running, back uses the default behaviour instead of moving between
        // steps.
        if (isSubmitting) {
            super.onBackPressed()
        } else {
            goBackStep()
        }
    }

    /**
     * show fail info
     */
    override fun showErrorMsg(errorMsg: String) {
        // A failed request ends the submit, so back steps back and no upload resubmits.
        isSubmitting = false
        // 邀请码错误不弹出通用错误提示
        if (errorMsg != "Invalid invite code") {
            super.showErrorMsg(errorMsg)
        }
    }

    private fun goBackStep() {
        // Back on the first page leaves the flow for LoginChoiceActivity and closes this screen.
        if (view_flipper.displayedChild == 0) {
            startActivity(Intent(this@RegisterActivity, LoginChoiceActivity::class.java))
            finish()
            return
        }

        // On the voice page, back first stops playback or throws away a take in progress;
        // uploadedVoiceUrl is left as it is.
        if (view_flipper.displayedChild == 4) {
            if (audioPlayer.player.isPlaying) {
                audioPlayer.stop()
                bt_record.stopPlayback()
            } else if (bt_record.state == 2) {
                voiceRecorder.stop()
                bt_record.stopRecording()
                bt_record.reset()

                recordSession = null
                recordSeconds = 0
                tv_second.text = "0s"
                tv_second.isVisible = true
                btn_retry.isVisible = false
                btn_voice_ok.isVisible = false
            }
        }
        view_flipper.setInAnimation(this, R.anim.view_left_in)
        view_flipper.setOutAnimation(this, R.anim.view_right_out)
        // Unlike showStep, this moves exactly one page back and logs no step-view event.
        view_flipper.showPrevious()
        stepper.stepBackward()
        if (view_flipper.displayedChild != 4 && view_flipper.displayedChild != 0) {
            tv_skip.isVisible = false
        } else {
            tv_skip.isVisible = true
        }
    }

    /**
     * Called with this activity, so with(activity) only changes the receiver. It can run many
     * times per submit: each local photo upload returns early here, and the upload callbacks are
     * handed this activity.
     */
    fun submitRegister(activity: RegisterActivity) {
        with(activity) {
            showLoading()
            isSubmitting = true
            // facadeList is rebuilt on every attempt, so earlier partial attempts leave no
            // duplicates.
            facadeList.clear()
            // The request goes out only if the voice part is settled and slot 0 holds a photo.
            // With recordEnabled false and a take recorded but not yet uploaded, loading stays up
            // and uploadVoice's success handler calls this again.
            if ((recordEnabled || recordSession == null || uploadedVoiceUrl != null) && photoAdapter.data[0].isNotEmpty()) {
                if (!skipPhotoCheck) {
                    photoAdapter.data.forEachIndexed { index, path ->
                        // 本地图片需先上传，上传完成后再继续注册
                        if (!path.startsWith("user-") && !path.startsWith("http") && path.isNotEmpty()) {
                            logError("开始上传:${path} 下标" + index)
                            OssManager.instance
                                .uploadUserImage(
                                    path,
                                    UploadPhotoCallback(
                                        this,
                                        index
                                    )
                                )
                            // Only one upload is started per call. The request is not built until
                            // every non-empty slot is remote.
                            return
                        }
                        // Slot 0 goes in the request as the avatar field, so only slots 1 to 8
                        // become Facade entries.
                        if (index != 0 && path.isNotEmpty()) {
                            facadeList.add(Facade(0, path, index))
                        }
                    }
                }

                LogFile.e("xx", "注册账号，邀请人为：" + inviteCode)
                val baseTrackData = BaseTrackData()
                baseTrackData.operateCode = "t000_start_more_photos_number"
                // The count includes the avatar: an avatar plus two extra photos reports 3.
                baseTrackData.statisticsObj = (facadeList.size + 1).toString()
                baseTrackData.trackInsert104()
                // populate the request
                val phoneAccount = if (registerType == "") registerAccount else null
                val facebookAccount = if (registerType == "facebook") registerAccount else null
                val snapchatAccount = if (registerType == "snapchat") registerAccount else null
                val phoneCode = intent.getStringExtra(KEY_PHONE_CODE) ?: ""
                // birthDate is non-null once initData has run. This pattern yields text like
                // 2000-01-01T08:30:00.000+0000.
                val birthday = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(
                    birthDate!!
                )
                // An empty inviteId is sent as 0, otherwise it is parsed as an Int.
                val request = RegisterRequest(
                    nickname,
                    gender,
                    birthday,
                    photoAdapter.data[0],
                    facadeList,
                    phoneAccount?.let { phoneCode + it },
                    null,
                    facebookAccount,
                    snapchatAccount,
                    null,
                    if (inviteId.isEmpty()) 0 else inviteId.toInt(),
                    null,
                    uploadedVoiceUrl,
                    inviteCode
                )
                presenter?.register(request, registerType)
            }
        }
    }

    /**
     * Checks the photo at index i; the result goes to AvatarLoadTarget with the same index.
     */
    fun verifyPhotoAt(activity: RegisterActivity, i: Int) {
        with(activity) {
            val total = photoAdapter.data.size
            // An index past the last slot ends the check with the face-detection error dialog and
            // hides loading.
            if (i > total - 1) {
                hideLoading()
                SingleCommonDialog(this).apply {
                    setMessageRes(R.string.login_face_detection_error)
                    setOkTextRes(R.string.ok)
                    setTitle("")
                    show()
                }
                return
            }

            val imagePath = photoAdapter.data[i]
            // An empty slot gives the same error, so a gender-1 user with no avatar cannot get
            // past this.
            if (imagePath.isEmpty()) {
                hideLoading()
                SingleCommonDialog(this).apply {
                    setMessageRes(R.string.login_face_detection_error)
                    setOkTextRes(R.string.ok)
                    setTitle("")
                    show()
                }
                return
            }
            showLoading()
            // completeImageUrl turns the stored path into a loadable URL before Glide decodes it
            // to a bitmap.
            Glide.with(activity).asBitmap()
                .load(completeImageUrl(imagePath))
                .into(
                    AvatarLoadTarget(
                        this,
                        i
                    )
                )
        }
    }

    /**
     * Sent as the statistics value of the invite-code event on success.
     */
    @JvmField
    var loginStep = 1
    @JvmField
    var autoAdvanced = false
    override fun getLayoutId(): Int {
        return R.layout.activity_register
    }

    /**
     * Read from the "USER_ID" preference for the IM login; JvmName gives its accessors names of
     * their own.
     */
    @get:JvmName("registerUserId")
    @set:JvmName("setRegisterUserId")
    private var userId: Int by Preference("USER_ID", 0)
    /**
     * Set to false on success before MainActivity opens.
     */
    private var shouldHideUserGuide: Boolean by Preference("SHOULD_HIDE_MATCH_GUIDE", false)
    private var inviteId: String by Preference("INVITE_ID", "")
    /**
     * A Preference-backed property, so clearing or setting it here changes what later screens see.
     */
    var inviteCode: String by Preference("INVITE_CODE", "")

    /**
     * 统计当前步骤的展示
     */
    private fun trackStepView() {
        // Maps each page index to its view event. Page 0 and any other index log nothing.
        val operateCode = when (view_flipper.displayedChild) {
            1 -> "f000_start_select_gender_ff"
            2 -> "f000_start_nickname_ff"
            3 -> "f000_start_birthday_ff"
            4 -> "f000_start_record_show"
            5 -> "f000_start_upload_avatar_ff"
            6 -> "f000_start_birthday_cho"
            else -> null
        }
        operateCode?.let { code ->
            BaseTrackData().apply {
                this.operateCode = code
            }.trackInsert104()
        }
    }

    companion object {
        private const val KEY_PHONE = "REGISTER_ACCOUNT"
        private const val KEY_TYPE = "REGISTER_TYPE"
        private const val KEY_AVATAR = "REGISTER_AVATAR"
        private const val KEY_NICKNAME = "REGISTER_NICKNAME"

        private const val KEY_PHONE_CODE = "REGISTER_PHONE_CODE"

        /**
         * The only entry point shown. All five values travel as intent extras that initView and
         * initData read back.
         */
        fun start(context: Context, type: String, account: String, avatar: String = "", nickname: String = "", phoneCode: String = "") {
            val intent = Intent(context, RegisterActivity::class.java).apply {
                putExtra(KEY_TYPE, type)
                putExtra(KEY_PHONE, account)
                putExtra(KEY_AVATAR, avatar)
                putExtra(KEY_NICKNAME, nickname)
                putExtra(KEY_PHONE_CODE, phoneCode)
            }
            context.startActivity(intent)
        }
    }
    private var registerType: String = ""
    private var registerAccount: String = ""
    @JvmField
    var nickname: String = ""
    @JvmField
    var gender = 0

    /**
     * Stays true unless the voice step is confirmed; a true value means submitRegister does not
     * wait for a voice URL.
     */
    private var recordEnabled = true
    /**
     * Starts as true, so a submit that does not go through the finish button leaves photos as they
     * are.
     */
    @JvmField
    var skipPhotoCheck = true
    /**
     * Backing list handed to photoAdapter; it is filled with nine empty slots when the adapter is
     * first created.
     */
    private val photoPaths by lazy {
        ArrayList<String>()
    }
    /**
     * Rebuilt inside submitRegister on each attempt.
     */
    private val facadeList by lazy {
        ArrayList<Facade>()
    }

    /**
     * True from the start of a submit until showErrorMsg. It gates resubmits from the voice upload
     * and changes what back does.
     */
    @JvmField
    var isSubmitting = false
    /**
     * Slot that the next crop result writes into; 0 means the avatar.
     */
    @JvmField
    var editPhotoIndex = 0
    private var birthDate: Date? = null
    @JvmField
    var avatarSourceType = 0
    /**
     * Album picks use request 1 and the camera uses request 2, and onActivityResult handles both.
     * A null capture path turns into "".
     */
    val uploadDialog by lazy {
        UploadImageDialog(this).apply {
            setOnAlbumClickListener {
                avatarSourceType = 1
                FilePicker.launchPicker(this@RegisterActivity, 1)
            }
            setOnCameraClickListener {
                avatarSourceType = 0
                avatarPath = MediaCapture.INSTANCE.captureImage(
                    this@RegisterActivity,
                    AppStorage.getCacheDir(),
                    2
                ) ?: ""
            }
        }
    }
    /**
     * Puts a remote avatar straight into slot 0 without cropping and refreshes the finish button.
     */
    private fun setAvatar(url: String) {
        avatarPath = url
        photoAdapter.setItem(0, url)
        updateChooseMoreButton()
    }
    val pickerHelper by lazy {
        BirthdayPicker(this)
    }
    /**
     * A null date clears birthDate but leaves the button label as it was.
     */
    fun setBirthDate(date: Date?) {
        birthDate = date
        if (birthDate != null) {
            btn_birthday_selector.text = DateUtils.formatDate(birthDate!!)
        }
    }
    lateinit var avatarPath: String

    val photoAdapter by lazy {
        // Runs once, on first use of the adapter, giving exactly nine slots with slot 0 for the
        // avatar.
        for (i in 0 until 9) {
            photoPaths.add("")
        }
        EditPhotoAdapter(this, 0)
            .also {
                // Slots cannot be deleted from the adapter, so the list length stays 9.
                it.setCanDelete(false)
                it.setShowSign(true)
                it.setData(photoPaths, true)
            }
    }
    val voiceRecorder by lazy {
        VoiceRecorder(AppStorage.getCacheDir())
    }
    @JvmField
    var recordSession: VoiceRecorder.RecordResult? = null
    @JvmField
    var recordSeconds = 0
    @JvmField
    var autoNavigate = false

    val audioPlayer by lazy { AudioPlayer.Companion.getInstance() }
    /**
     * Added in onResume and removed in onPause, so playback events reach the record button only
     * while the screen is in front.
     */
    private val recordCallback = object : AudioPlayer.Listener {
        override fun onStart() {
            logDebug("准备好了,语音长度是：" + audioPlayer.player.duration)
            // The play limit comes from the loaded clip's length.
            bt_record.maxPlaySecond = audioPlayer.player.duration.toLong()
            tv_second.isVisible = true
            bt_record.startPlayback()
        }

        override fun onStop() {
            bt_record.stopPlayback()
            tv_second.isVisible = false
        }
    }


}
