/*
 * Runs a feedback screen where the user writes a message, picks a category in feedback_view_group,
 * enters an email and attaches photos, then hands everything to OssManager for upload. The
 * attachments live in selectedPhotos, which is changed by album results, camera results, photo
 * taps and drag moves, and updatePhotoCount pushes that list to PhotoAdapter and refreshes the
 * counter. The send button is enabled only when the content is non-empty, a category is selected
 * (selectedItem is not -1) and the email is not blank, and submitFeedback repeats the same three
 * checks. Leaving with text or an email typed opens a confirmation dialog first. The email is read
 * from SubscriptionGuidePrefs under KEY_FEEDBACK_EMAIL when the screen opens and written back
 * after a send.
 */
package com.tech.chat.setting

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.media.MediaScannerConnection
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chat.albumlib.AlbumActivity
import com.nearby.chat.social.online.R
import com.tech.chat.momentsend.ui.adapter.PhotoAdapter
import com.tech.mvpframework.base.BaseActivity
import com.tech.mvpframework.base.BaseApplication
import com.tech.mvpframework.dialog.CommonDialog

import app.album.media.MediaItem
import kotlin.math.roundToInt
import app.chat.listener.showToast
import app.chat.helper.ChatUtils
import app.image.scan.BitmapHelper
import app.image.scan.OssManager
import app.image.scan.SubscriptionGuidePrefs
import g.a.a.momentsend.media.ImageInfo
import app.track.BaseTrackData
import app.wallet.UserInfo
import chat.detail.ui.dialog.anim.ContentInputFilter
import app.capture.LogFile
import app.capture.Preference
import app.util.ext.trackInsert104

import kotlinx.android.synthetic.main.activity_feedback.*

import java.io.File
import java.util.ArrayList
import java.util.Collections

class FeedbackActivity : BaseActivity() {

    /**
     * onActivityResult branches on these codes, so each must stay distinct from the other and from
     * any other request this activity starts.
     */
    private val REQUEST_SELECT_PHOTO = 1111
    private val REQUEST_TAKE_PHOTO = 2222

    /**
     * The list order is the order shown in the grid, and onItemMoved keeps it aligned with drag
     * moves.
     */
    private val selectedPhotos = ArrayList<ImageInfo>()
    private var email = ""

    /**
     * Read from the USER_ID preference with 0 as the default, and sent as a string with each
     * feedback upload.
     */
    @get:JvmName("feedbackUserId")
    private val userId: Int by Preference("USER_ID", 0)

    companion object {

        // The caller's origin goes in the KEY_FROM extra.
        fun launch(c: Context, from: String) {
            val intent = Intent(c, FeedbackActivity::class.java)
            intent.putExtra("KEY_FROM", from)
            c.startActivity(intent)
        }
    }

    /**
     * Assigned in initView, and initListener reads it, so initView must have run first or the
     * lateinit access throws.
     */
    private lateinit var photoAdapter: PhotoAdapter

    override fun getLayoutId() = R.layout.activity_feedback

    override fun initData() {
        tv_count.text = "0"
    }
    override fun initListener() {
        super.initListener()
        photoAdapter.setListener(object : PhotoAdapter.PhotoActionListener {
            override fun onPhotoClick(pic: ImageInfo) {
                // Tapping a thumbnail removes that photo, then the adapter is refreshed from the
                // shortened list.
                selectedPhotos.remove(pic)
                updatePhotoCount()
            }

            override fun onAddClick() {
                launchAlbum(this@FeedbackActivity, selectedPhotos, REQUEST_SELECT_PHOTO)
            }

            // Adjacent swaps move one item while the others keep their order: from 0 to 2 swaps
            // (0,1) then (1,2), so A,B,C becomes B,C,A rather than the C,B,A a single swap would
            // give.
            override fun onItemMoved(from: Int, to: Int) {
                if (from < to) {
                    for (i in from until to) {
                        Collections.swap(selectedPhotos, i, i + 1)
                    }
                } else if (from > to) {
                    for (i in from downTo to + 1) {
                        Collections.swap(selectedPhotos, i, i - 1)
                    }
                }
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        rcw_photo.layoutManager = GridLayoutManager(this, 3)
        rcw_photo.addItemDecoration(object : RecyclerView.ItemDecoration() {

            // The screen width in pixels minus 55dp, split into three columns and rounded; for
            // example 1080px at density 3 gives (1080 - 165) / 3 = 305.
            private val columnWidth: Int = (((BaseApplication.instance.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.width.toFloat() - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55f, this@FeedbackActivity.resources.displayMetrics)) / 3).roundToInt()
            private val gap: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, this@FeedbackActivity.resources.displayMetrics).roundToInt()

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
                // Horizontal space left per column once the three photo columns are laid out
                val spacing = ((BaseApplication.instance.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.width - columnWidth * 3) / 3

                // With 1080px, 305px columns and a 20dp gap of 60px, spacing is 55. Column 0 gets
                // left 60 and right -5, column 1 gets 27 on each side, and column 2 gets right 60
                // and left -5.
                when (position % 3) {
                    0 -> {
                        outRect.left = gap
                        outRect.right = spacing - outRect.left
                    }
                    1 -> {
                        outRect.left = spacing / 2
                        outRect.right = outRect.left
                    }
                    else -> {
                        outRect.right = gap
                        outRect.left = spacing - outRect.right
                    }
                }
            }
        })
        photoAdapter = PhotoAdapter()
        rcw_photo.adapter = photoAdapter

        intent.getStringExtra("KEY_FROM")
        // Pre-fills the email last used for a successful send, or an empty string if none was
        // saved.
        email = SubscriptionGuidePrefs.instance.getPrefs().getString("KEY_FEEDBACK_EMAIL", "") ?: ""

        // Appends to the existing filter array instead of replacing it, so filters already set on
        // the field stay in force.
        edit_email.filters = edit_email.filters.toList().toMutableList().apply {
            add(ContentInputFilter())
        }.toTypedArray()
        edit_email.setText(email)

        edit_content.filters = edit_content.filters.toList().toMutableList().apply {
            add(ContentInputFilter())
        }.toTypedArray()

        edit_content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                tv_count.text = s?.length?.toString()
                // The same enable rule is checked by the email watcher and the category listener,
                // so changing any one input re-evaluates all three conditions.
                btn_send.isEnabled = s?.isEmpty() == false && feedback_view_group.selectedItem != -1 && !edit_email.text.isNullOrBlank()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        edit_email.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                btn_send.isEnabled = edit_content.text.isNotEmpty() && feedback_view_group.selectedItem != -1 && !edit_email.text.isNullOrBlank()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        toolbar.setupToolbar(this, resources.getString(R.string.setting_feedback))
        toolbar.btnBack.visibility = View.VISIBLE
        toolbar.btnBack.setOnClickListener {
            // showDiscardDialog returns true when it opened the dialog, which then owns closing
            // the screen. Only an empty form finishes the activity right away.
            if (!showDiscardDialog()) {
                finish()
            }
        }

        btn_send.setOnClickListener { submitFeedback(this) }

        feedback_view_group.setOnItemSelect {
            btn_send.isEnabled = edit_content.text.toString().isNotEmpty() && feedback_view_group.selectedItem != -1 && !edit_email.text.isNullOrBlank()
        }
    }

    /**
     * Shows the dialog when either field has text. Its OK callback finishes the activity. The
     * return value tells back-button and key handlers whether they should skip their own finish.
     */
    private fun showDiscardDialog():Boolean {
        if (edit_content.text.isNotEmpty()||edit_email.text.isNotEmpty()) {
            CommonDialog(this).apply {
                setOkCallback {
                    finish()
                }
                setTitle("")
                setMessage(resources.getString(R.string.feedback_dlg_msg))
                setOkTextRes(R.string.feedback_dlg_continue)
                setCancelTextRes(R.string.feedback_dlg_cancel)
            }.show()
            return true
        }
        return false
    }

    private fun updatePhotoCount() {
        // The counter is shown against a fixed total of 9.
        tv_number.text = "${selectedPhotos.size}/9"
        photoAdapter.setPhotos(selectedPhotos)
        photoAdapter.notifyDataSetChanged()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_SELECT_PHOTO) {
            // Only result code 200 is treated as a successful album pick. The returned list
            // replaces the whole selection, because the album was opened with the current photos
            // pre-selected.
            if (resultCode == 200) {
                val temp = data?.getSerializableExtra("key_select_data")
                // A missing extra or one of another type becomes an empty list, which clears every
                // attached photo.
                val result = (temp as? ArrayList<MediaItem>) ?: ArrayList()
                selectedPhotos.clear()
                result.forEach {
                    val imageSize = BitmapHelper.INSTANCE.getImageSize(it.path)
                    // A width or height that reads as zero or less falls back to 200 pixels.
                    val width = if (imageSize.width > 0) imageSize.width else 200
                    val height = if (imageSize.height > 0) imageSize.height else 200
                    selectedPhotos.add(ImageInfo(it.path, width, height))
                }
                updatePhotoCount()
            }

        } else if (requestCode == REQUEST_TAKE_PHOTO) {

            // The camera branch needs takenPhotoPath. With no path, the result is ignored.
            var mPhotoPath = takenPhotoPath ?: ""
            if (mPhotoPath != "" && requestCode == requestCode) {
                if (resultCode == RESULT_OK) {
                    LogFile.log("moment_send", "拍照回传，路劲" + mPhotoPath)
                    // Scanning the file makes the new picture visible to the device's media store.
                    MediaScannerConnection.scanFile(this@FeedbackActivity, arrayOf(mPhotoPath), null, null)
                    addPhoto(mPhotoPath)
                    BaseTrackData().apply {
                        operateCode = "t000_editpost_takepic_suc"
                        statisticsObj = ChatUtils.formatIndexOffset(UserInfo.companion, 1)
                    }.trackInsert104()
                } else {
                    // 如果拍照取消了，记得将之前产生的待操作的图片路径删除
                    File(mPhotoPath).delete()
                }

            }
        }
    }

    private var takenPhotoPath: String? = null

    /**
     * Appends one photo to the end of the list, using the same 200-pixel fallback for unreadable
     * dimensions as the album path.
     */
    private fun addPhoto(path: String) {
        val imageSize = BitmapHelper.INSTANCE.getImageSize(path)
        val width = if (imageSize.width > 0) imageSize.width else 200
        val height = if (imageSize.height > 0) imageSize.height else 200
        selectedPhotos.add(ImageInfo(path, width, height))
        updatePhotoCount()
    }

    /**
     * The back key is consumed when the discard dialog is shown. Otherwise it falls through to the
     * default handling.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (showDiscardDialog()) return true
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Each attached photo is passed to the album as a MediaItem carrying only its path, so the
     * album opens with the current selection marked.
     */
    fun launchAlbum(activity: FeedbackActivity, selectedPhotos: ArrayList<ImageInfo>, requestCode: Int) {
        val selectData = ArrayList<MediaItem>()
        selectedPhotos.forEach {
            MediaItem().apply {
                path = it.path
                selectData.add(this)
            }
        }
        AlbumActivity.start(
                activity,
                selectData,
                1,
                9,
                requestCode,
                true,
                3)
    }

    /**
     * Returns without feedback to the user if any of the three send conditions fails. The category
     * goes out as selectedItem + 1 both as a number and as a string, so the first option (index 0)
     * is sent as 1.
     */
    private fun submitFeedback(activity: FeedbackActivity) {
        if (activity.edit_content.text.isEmpty() || activity.feedback_view_group.selectedItem == -1 || activity.edit_email.text.isNullOrBlank()) {
            return
        }
        OssManager.instance.uploadFeedback(
                activity.resources.getString(R.string.pid),
                activity.edit_email.text.toString(),
                "[FB]:" + activity.edit_content.text.toString(),
                activity.feedback_view_group.selectedItem + 1, activity.userId.toString(), (activity.feedback_view_group.selectedItem + 1).toString(), activity.selectedPhotos)
        // The toast, the RESULT_OK result, the saved email and finish all follow directly after
        // the upload call.
        activity.showToast("Feedback sent")
        activity.setResult(RESULT_OK)
        activity.email = activity.edit_email.text.toString()
        SubscriptionGuidePrefs.instance.getPrefs().edit().putString("KEY_FEEDBACK_EMAIL", activity.email).apply()
        activity.finish()
    }

}
