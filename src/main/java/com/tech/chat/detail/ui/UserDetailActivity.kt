/*
 * Shows one user's profile and routes the actions taken on it. initView reads the entry extras,
 * where a serialized UserShowInfo wins over a bare id. It then wires the horizontal moment list
 * and the chat, gift, VIP and menu controls. initData either shows that info at once or builds one
 * from a fetched preview, and in both cases asks the presenter for the user's moments and follow
 * state. The presenter answers through showGifts and showMoments, and the companion starts the
 * screen and builds UserShowInfo values.
 */
package com.tech.chat.detail.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nearby.chat.social.online.R
import com.tech.chat.bean.GiftDto
import com.tech.chat.bean.UserPreviewInfo
import com.tech.chat.bean.UserShowInfo
import com.tech.chat.detail.presnter.UserDetailPresenter
import com.tech.chat.detail.ui.adapter.DetailMomentAdapter
import com.tech.chat.detail.ui.dialog.ReportDialog
import com.tech.chat.detail.ui.dialog.VipAnimationDialog
import com.tech.chat.main.ui.adapter.ReviewImageAdapter
import com.tech.chat.moment.ui.activity.UserMomentActivity
import com.tech.chat.widget.BottomActionDialog
import com.tech.mvpframework.base.BaseMvpActivity
import app.ui.gift.GiftPopupWindow
import app.wallet.UserInfo
import com.youth.banner.Banner
import kotlinx.android.synthetic.main.activity_user_detail.*
import unnamed.MomentSendLauncher
import user.detail.contract.UserDetailPresenter2
import user.detail.contract.UserDetailView
import user.detail.listener.MomentRefreshAction
import user.detail.listener.MomentRefreshCallback
import user.detail.listener.MoreMenuCallback
import user.detail.listener.RecyclerTouchListener
import user.detail.listener.ShowDialogAction
import user.detail.listener.SubmitRemarkAction
import user.detail.listener.SubmitRemarkCallback

/**
 * A user's profile, opened from a list (recommend, rank, visitors, chat, moments...). The user
 * comes either as a UserShowInfo in the intent or as a bare user id, whose profile is then
 * fetched.
 */
@Suppress("ACCIDENTAL_OVERRIDE")
class UserDetailActivity : BaseMvpActivity<UserDetailView, UserDetailPresenter2>(), UserDetailView {

    /**
     * Stays null after initView when the screen was opened by id only, until the preview fetch in
     * initData returns. The chat and gift taps do nothing while it is null.
     */
    var userShowInfo: UserShowInfo? = null
    /**
     * Taken from userShowInfo when one was passed, otherwise from EXTRA_USER_ID, and 0 when
     * neither extra is present.
     */
    var detailUserId = 0
    var fromPage = 0
    var pageIndex = 0
    val gifts = ArrayList<GiftDto>()
    val moments = ArrayList<DetailMomentAdapter.MomentDate>()
    lateinit var momentAdapter: DetailMomentAdapter

    /**
     * Built on first use, so it keeps the nickname known at that moment. If it is opened before
     * the preview arrives, it reports with an empty name. The user id goes in as a string for both
     * id arguments.
     */
    val reportDialog: ReportDialog by lazy {
        ReportDialog(this, userShowInfo?.nickname ?: "", detailUserId.toString(), detailUserId.toString())
            .also { it.setOnReportCallback(SubmitRemarkAction(SubmitRemarkCallback(this))) }
    }

    /** The gift popup of tv_send: a sent gift closes the profile with a refresh for the list behind it. */
    @Suppress("UNCHECKED_CAST")
    val giftPopup: GiftPopupWindow by lazy {
        GiftPopupWindow(this).apply {
            setSendResultCallback(MomentRefreshAction(MomentRefreshCallback(this@UserDetailActivity)) as (Boolean, Int) -> Unit)
        }
    }

    override fun createPresenter(): UserDetailPresenter2 = UserDetailPresenter()

    override fun getLayoutId() = R.layout.activity_user_detail

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        fromPage = intent.getIntExtra(EXTRA_FROM, 0)
        pageIndex = intent.getIntExtra(EXTRA_INDEX, 0)
        // Example: info with userId 7 and EXTRA_USER_ID 9 gives detailUserId 7. startDetailPage
        // itself writes both extras from the same id.
        userShowInfo = intent.getSerializableExtra(EXTRA_INFO) as UserShowInfo?
        detailUserId = userShowInfo?.userId ?: intent.getIntExtra(EXTRA_USER_ID, 0)
        momentAdapter = DetailMomentAdapter(this)
        // A photo or video opens the user's moments, the camera tile of one's own profile the moment send
        @Suppress("UNCHECKED_CAST")
        momentAdapter.setOnEmptyClick(MomentSendLauncher(1, this) as () -> Unit)
        @Suppress("UNCHECKED_CAST")
        momentAdapter.setOnAddImageClick(MomentSendLauncher(0, this) as () -> Unit)
        // Moments scroll sideways in a single row.
        recycler_moment.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recycler_moment.adapter = momentAdapter
        recycler_moment.setOnTouchListener(RecyclerTouchListener(this))
        // The chat opens on its control's tap only
        tv_chat.setOnClickListener { userShowInfo?.let { getPresenter()?.showUserDetail(this, it, fromPage) } }
        // Like tv_chat, the gift control ignores taps until userShowInfo is set. tv_chat passes
        // fromPage to the presenter along with the info.
        tv_send.setOnClickListener { userShowInfo?.let { giftPopup.show(window.decorView, it) } }
        tv_vip.setOnClickListener { VipAnimationDialog(this).show() }
        // The profile's menu: report the user
        iv_more.setOnClickListener {
            // Inside apply, this is the dialog. ShowDialogAction therefore gets the dialog, while
            // MoreMenuCallback gets the activity through the labelled this.
            BottomActionDialog(this).apply {
                setText1("Report")
                onItem1Click = ShowDialogAction(this, MoreMenuCallback(this@UserDetailActivity))
                show()
            }
        }
    }

    override fun initData() {
        // Without a presenter nothing is shown or requested.
        val presenter = getPresenter() ?: return
        val info = userShowInfo
        if (info != null) {
            showUser(info)
        } else {
            // The callback stores the built info before showing it, so later chat and gift taps
            // use the fetched user.
            presenter.fetchPreview(detailUserId) { preview ->
                val shown = buildUserShowInfo(detailUserId, preview)
                userShowInfo = shown
                showUser(shown)
            }
        }
        // The preview's gifts, then the media of the user's moments
        presenter.loadMoments(detailUserId)
        // The moments and the follow state are requested with detailUserId at once, without
        // waiting for the preview. The follow state is set with false.
        presenter.setFollowState(detailUserId, false)
    }

    /** The user's name, age, introduction, VIP badge and photos. */
    fun showUser(info: UserShowInfo) {
        tv_name.text = info.nickname
        tv_age.text = info.age.toString()
        tv_intro.text = info.introduction
        // An isVip of 1 or 3 shows the badge; 0, 2 or any other value hides it.
        tv_vip.visibility = if (info.isVip == 1 || info.isVip == 3) View.VISIBLE else View.GONE
        // The photos in their order; a video shows its preview
        val photos = info.facades.sortedBy { it.sequence }.map { if (it.type == 0) it.path else (it.preview ?: "") }
        // Example: facades (sequence 2, type 0, path a) and (sequence 1, type 1, no preview) give
        // the list "", a. Sorting puts the non-zero type first, and its missing preview becomes an
        // empty string.
        @Suppress("UNCHECKED_CAST")
        val photoBanner = banner as Banner<String, ReviewImageAdapter>
        photoBanner.isAutoLoop(false)
        photoBanner.setAdapter(ReviewImageAdapter(photos))
    }

    override fun onReportSubmitted() {
        hideLoading()
    }

    override fun showGifts(giftDtos: List<GiftDto>) {
        // The same list instance is cleared, refilled and handed to layout_gift, so gifts from an
        // earlier call do not remain.
        gifts.clear()
        gifts.addAll(giftDtos)
        layout_gift.setGiftData(gifts)
    }

    override fun showMoments(dataList: ArrayList<DetailMomentAdapter.MomentDate>, fromNet: Boolean) {
        // Rebuilt from scratch on every call, so the extra first tile for one's own profile is
        // never added twice.
        moments.clear()
        // One's own profile starts with the camera tile that sends a moment
        if (detailUserId == UserInfo.Companion.getInstance().getUserId()) {
            moments.add(DetailMomentAdapter.MomentDate("PUBLISH_IMAGE", 1))
        }
        moments.addAll(dataList)
        momentAdapter.setData(moments, true)
    }

    companion object {
        const val EXTRA_FROM = "from"
        const val EXTRA_INFO = "user_show_info"
        const val EXTRA_INDEX = "index"
        const val EXTRA_USER_ID = "user_id"
        const val REQUEST_DETAIL = 1001

        /**
         * Opens a user's profile: by its UserShowInfo, or by userId when info is null.
         */
        @JvmStatic
        @JvmOverloads
        fun startDetailPage(context: Context, from: Int, info: UserShowInfo? = null, index: Int = 0,
                            options: Bundle? = null, userId: Int = 0) {
            val intent = Intent(context, UserDetailActivity::class.java)
            intent.putExtra(EXTRA_FROM, from)
            intent.putExtra(EXTRA_INDEX, index)
            // The info extra is only put when present. EXTRA_USER_ID is always put, taken from
            // info when there is one.
            if (info != null) {
                intent.putExtra(EXTRA_INFO, info)
            }
            intent.putExtra(EXTRA_USER_ID, info?.userId ?: userId)
            // From an Activity the result set by finishWithResultOf comes back under
            // REQUEST_DETAIL. Any other Context must add FLAG_ACTIVITY_NEW_TASK and gets no
            // result.
            if (context is Activity) {
                context.startActivityForResult(intent, REQUEST_DETAIL, options)
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent, options)
            }
        }

        /** The form the Java callers use: the companion first and a mask of the defaulted arguments last. */
        @JvmName("startDetailPage\$default")
        fun startDetailPageMasked(c: Companion, context: Context, from: Int, info: UserShowInfo?, index: Int,
                                  options: Bundle?, userId: Int, mask: Int) {
            // Passes each argument as given to startDetailPage on c.
            c.startDetailPage(context, from, info, index, options, userId)
        }

        @JvmStatic
        fun start(context: Context, from: Int, info: UserShowInfo?, index: Int, options: Bundle?) {
            // No userId is passed, so with a null info the profile opens with id 0.
            startDetailPage(context, from, info, index, options)
        }

        /**
         * A null preview yields an empty user: empty facades and nickname, zero numbers, null
         * texts and isVip 0. distance is always 0.0 and superLikeMe is always false; isVip is
         * copied after construction.
         */
        @JvmStatic
        fun buildUserShowInfo(userId: Int, info: UserPreviewInfo?): UserShowInfo = UserShowInfo(
            userId = userId,
            facades = info?.facades ?: arrayListOf(),
            nickname = info?.nickName ?: "",
            gender = info?.gender ?: 0,
            age = info?.age ?: 0,
            distance = 0.0,
            constellation = info?.constellation ?: 0,
            interests = info?.interests,
            character = info?.character,
            height = info?.height ?: 0,
            weight = info?.weight ?: 0,
            introduction = info?.introduction,
            superLikeMe = false,
            school = info?.school,
            voiceIntroduction = info?.voice
        ).also { it.isVip = info?.isVip ?: 0 }

        @JvmStatic
        fun buildArgs(userId: Int, info: UserPreviewInfo?): UserShowInfo = buildUserShowInfo(userId, info)

        /** The signed-in user's own profile. */
        @JvmStatic
        fun buildSelfArgs(): UserShowInfo {
            // Read from the signed-in user's UserInfo. A null nickname becomes an empty string,
            // and distance and superLikeMe are fixed as in buildUserShowInfo.
            val me = UserInfo.Companion.getInstance()
            return UserShowInfo(
                userId = me.getUserId(),
                facades = me.getFacades(),
                nickname = me.getNickName() ?: "",
                gender = me.getGender(),
                age = me.getAge(),
                distance = 0.0,
                constellation = me.getConstellation(),
                interests = me.getInterests(),
                character = me.getCharacter(),
                height = me.getHeight(),
                weight = me.getWeight(),
                introduction = me.getIntroduction(),
                superLikeMe = false,
                school = me.getSchool(),
                voiceIntroduction = me.getVoice()
            )
        }

        /**
         * The first call builds the lazy reportDialog, with whatever nickname is known by then.
         */
        @JvmStatic
        fun getReportDialogOf(activity: UserDetailActivity): ReportDialog = activity.reportDialog

        @JvmStatic
        fun openMoments(activity: UserDetailActivity) {
            // Before any info is loaded, the moments page gets an empty nickname.
            UserMomentActivity.Companion.start(activity, activity.detailUserId, activity.userShowInfo?.nickname ?: "")
        }

        @JvmStatic
        fun finishWithResultOf(activity: UserDetailActivity, refresh: Boolean, removed: Boolean) {
            // refresh and removed travel back as extras of RESULT_OK. They reach the caller only
            // if the screen was started for a result.
            val data = Intent()
            data.putExtra("refresh", refresh)
            data.putExtra("removed", removed)
            activity.setResult(Activity.RESULT_OK, data)
            activity.finish()
        }
    }
}
