/*
 * Shows rankings for one rank type across three panes (yesterday, today, weekly). Each pane has a
 * top-three podium, a scrolling list and an optional row for the signed-in user. The fragment is
 * the RankingView of a RankPresenter: lazyLoad attaches the three RankAdapters to their
 * RecyclerViews and calls loadRank. The presenter answers through showDailyRanking,
 * showWeeklyRanking and showMonthlyRanking, which fill the today, weekly and yesterday panes
 * respectively. rankType is shared state that the adapters capture when first accessed and that
 * initView styles the page from, so setRankType has to come first; selectTab switches panes and
 * restyles the tab labels.
 */
package com.tech.chat.rank.ui

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.appbar.AppBarLayout
import com.nearby.chat.social.online.R
import com.tech.chat.bean.RankingVo
import com.tech.chat.rank.adapter.RankAdapter
import com.tech.chat.rank.presenter.RankPresenter
import com.tech.chat.widget.imageview.PendantImageView
import com.tech.mvpframework.adapter.CommonViewHolder
import com.tech.mvpframework.base.BaseActivity
import com.tech.mvpframework.base.BaseMvpFragment

import app.chat.helper.ChatUtils
import app.chat.listener.FriendChatHelper
import app.chat.listener.showToast
import app.level.avatar.LevelPendantResolver
import app.ranking.api.RankingPresenter
import app.ranking.api.RankingView
import app.track.BaseTrackData
import app.util.ext.setDrawableLeft
import app.util.ext.setFontFamily
import app.util.ext.setTextColorRes
import app.util.ext.trackInsert104
import app.wallet.UserInfo

import kotlinx.android.synthetic.main.fragment_rank.*

@Suppress("ACCIDENTAL_OVERRIDE")
class RankFragment: BaseMvpFragment<RankingView, RankingPresenter>(), RankingView {

    // Rank type string. The only values compared here are "RANK_TYPE_WEALTH" and
    // "RANK_TYPE_CHARM". Any other value gets the non-charm artwork and the coin icon for points,
    // and its "my rank" rows are hidden, because those rows need one of the two exact values.
    private var rankType = "RANK_TYPE_WEALTH"
    // Index of the visible pane: 0 is yesterday, 1 is today, 2 is weekly. It starts at 1, so
    // initView opens on today; initView passes whatever value is stored here to selectTab.
    private var selectedTab = 1

    // One adapter per pane. Each is built lazily on first access with the rankType current at that
    // moment, so a later setRankType never reaches an adapter already built. First access is
    // normally in lazyLoad, or in a podium click wired in onViewReady. activity!! throws if the
    // fragment is not attached at that point.
    private val todayAdapter by lazy { RankAdapter(activity!!, rankType) }
    private val yesterdayAdapter by lazy { RankAdapter(activity!!, rankType) }
    private val weeklyAdapter by lazy { RankAdapter(activity!!, rankType) }

    // 点击展示详情
    private val itemClickListener: (CommonViewHolder, RankingVo, Int) -> Unit
        = { _, rankingVo, position ->
            presenter?.showRankingDetail(activity!!, rankingVo)
        }

    // Chat handler shared by all three adapters, which receive it as their like listener. It
    // compares the row's userId with the signed-in user's id. On a match it only shows a toast;
    // otherwise it opens a chat tagged "FROM_RANK" with the row's avatar and nickname, then
    // records a tracking event.
    private val chatClickListener: (CommonViewHolder, RankingVo, Int) -> Unit
        = { _, rankingVo, position ->
            if (rankingVo.userId != UserInfo.Companion.getInstance().getUserId()) {
                FriendChatHelper.INSTANCE.startChat(activity as BaseActivity, rankingVo.userId.toString(),
                    "FROM_RANK", rankingVo.avatar, rankingVo.nickname, 0, false, true)
                // The event's operate code depends only on the signed-in user's gender value: 0
                // picks the first code and any other value the second. The record goes to
                // trackInsert104 after startChat returns.
                BaseTrackData().let {
                    it.operateCode = if (UserInfo.Companion.getInstance().getGender() == 0) "c000_match_topuser_female_cc"
                    else "c000_match_topuser_male_cc"
                    trackInsert104(it)
                }
            }else {
                showToast("You can't start chats with yourself.")
            }
        }

    // Call this before the adapters are first used and before initView, because both read the
    // value at that point. After that it only changes what loadRank requests and which point icon
    // the show methods choose.
    fun setRankType(rankType: String) {
        this.rankType = rankType
    }

    // Makes the chosen pane visible and hides the other two. It then gives the chosen tab label
    // the selected background, color and bold font, and resets the other two labels. A value other
    // than 0, 1 or 2 is stored but changes nothing on screen. The pane containers use safe calls,
    // but the tab labels are used directly, so the fragment's view must already exist.
    fun selectTab(type: Int) {
        selectedTab = type
        when (selectedTab) {
            0 -> {
                view_yesterday?.visibility = View.VISIBLE
                view_today?.visibility = View.GONE
                view_weekly?.visibility = View.GONE

                // Each branch sets all three labels, so the result does not depend on which tab
                // was selected before.
                tv_tab_yesterday.setBackground(resources.getDrawable(R.drawable.bg_rank_time))
                tv_tab_yesterday.setTextColorRes(R.color.rank_selected)
                tv_tab_yesterday.setFontFamily(R.font.montserrat_bold)
                tv_tab_today.setBackground(resources.getDrawable(R.color.colorTransparent))
                tv_tab_today.setTextColorRes(R.color.rank_unselected)
                tv_tab_today.setFontFamily(R.font.montserrat_regular)
                tv_tab_weekly.setBackground(resources.getDrawable(R.color.colorTransparent))
                tv_tab_weekly.setTextColorRes(R.color.rank_unselected)
                tv_tab_weekly.setFontFamily(R.font.montserrat_regular)
            }
            1 -> {
                view_yesterday?.visibility = View.GONE
                view_today?.visibility = View.VISIBLE
                view_weekly?.visibility = View.GONE

                tv_tab_yesterday.setBackground(resources.getDrawable(R.color.colorTransparent))
                tv_tab_yesterday.setTextColorRes(R.color.rank_unselected)
                tv_tab_yesterday.setFontFamily(R.font.montserrat_regular)
                tv_tab_today.setBackground(resources.getDrawable(R.drawable.bg_rank_time))
                tv_tab_today.setTextColorRes(R.color.rank_selected)
                tv_tab_today.setFontFamily(R.font.montserrat_bold)
                tv_tab_weekly.setBackground(resources.getDrawable(R.color.colorTransparent))
                tv_tab_weekly.setTextColorRes(R.color.rank_unselected)
                tv_tab_weekly.setFontFamily(R.font.montserrat_regular)
            }
            2 -> {
                view_yesterday?.visibility = View.GONE
                view_today?.visibility = View.GONE
                view_weekly?.visibility = View.VISIBLE

                tv_tab_yesterday.setBackground(resources.getDrawable(R.color.colorTransparent))
                tv_tab_yesterday.setTextColorRes(R.color.rank_unselected)
                tv_tab_yesterday.setFontFamily(R.font.montserrat_regular)
                tv_tab_today.setBackground(resources.getDrawable(R.color.colorTransparent))
                tv_tab_today.setTextColorRes(R.color.rank_unselected)
                tv_tab_today.setFontFamily(R.font.montserrat_regular)
                tv_tab_weekly.setBackground(resources.getDrawable(R.drawable.bg_rank_time))
                tv_tab_weekly.setTextColorRes(R.color.rank_selected)
                tv_tab_weekly.setFontFamily(R.font.montserrat_bold)
            }
        }
    }

    // Wires the tab labels to selectTab and each podium card to the detail view of the matching
    // entry. Card n reads entry n-1 of its adapter's data, and the show methods set card n visible
    // only when the list holds at least n entries.
    override fun onViewReady() {
        tv_tab_yesterday.setOnClickListener { selectTab(0) }
        tv_tab_today.setOnClickListener { selectTab(1) }
        tv_tab_weekly.setOnClickListener { selectTab(2) }

        // The today cards read todayAdapter, which showDailyRanking fills. The yesterday cards
        // read yesterdayAdapter, which showMonthlyRanking fills. The weekly cards read
        // weeklyAdapter, which showWeeklyRanking fills.
        today_top1.setOnClickListener { presenter?.showRankingDetail(activity!!, todayAdapter.data[0]) }
        today_top2.setOnClickListener { presenter?.showRankingDetail(activity!!, todayAdapter.data[1]) }
        today_top3.setOnClickListener { presenter?.showRankingDetail(activity!!, todayAdapter.data[2]) }
        yesterday_top1.setOnClickListener { presenter?.showRankingDetail(activity!!, yesterdayAdapter.data[0]) }
        yesterday_top2.setOnClickListener { presenter?.showRankingDetail(activity!!, yesterdayAdapter.data[1]) }
        yesterday_top3.setOnClickListener { presenter?.showRankingDetail(activity!!, yesterdayAdapter.data[2]) }
        weekly_top1.setOnClickListener { presenter?.showRankingDetail(activity!!, weeklyAdapter.data[0]) }
        weekly_top2.setOnClickListener { presenter?.showRankingDetail(activity!!, weeklyAdapter.data[1]) }
        weekly_top3.setOnClickListener { presenter?.showRankingDetail(activity!!, weeklyAdapter.data[2]) }
    }

    // Gives each RecyclerView a vertical linear layout and its adapter, and registers the shared
    // chat and item listeners before any data is requested. That way, rows built from the first
    // response already have their handlers. The adapters are created here if nothing has touched
    // them earlier.
    override fun lazyLoad() {
        rv_rank_today.layoutManager = LinearLayoutManager(activity)
        rv_rank_today.adapter = todayAdapter
        todayAdapter.setLikeListener(chatClickListener)
        todayAdapter.setItemListener(itemClickListener)

        rv_rank_weekly.layoutManager = LinearLayoutManager(activity)
        rv_rank_weekly.adapter = weeklyAdapter
        weeklyAdapter.setLikeListener(chatClickListener)
        weeklyAdapter.setItemListener(itemClickListener)

        rv_rank_yesterday.layoutManager = LinearLayoutManager(activity)
        rv_rank_yesterday.adapter = yesterdayAdapter
        yesterdayAdapter.setLikeListener(chatClickListener)
        yesterdayAdapter.setItemListener(itemClickListener)
        // loadRank comes last, so every adapter exists and is attached before a presenter callback
        // can fill it.
        loadRank()
    }

    // Asks the presenter for rankings of the current rankType; the results come back through the
    // RankingView show methods. Nothing happens while presenter is null.
    fun loadRank() {
        presenter?.loadRankings(rankType)
    }

    override fun getLayoutId(): Int = R.layout.fragment_rank

    // The presenter instance the base fragment works with. This class only calls it through the
    // RankingPresenter methods loadRankings and showRankingDetail.
    override fun createPresenter(): RankingPresenter = RankPresenter()

    // Sets up the parts of the page that do not depend on ranking data. It restores the tab
    // selection, fills or hides the three "my rank" rows, and picks artwork and list backgrounds
    // from rankType. The rank number and points in those rows are written later by the show
    // methods.
    override fun initView(view: View) {
        super.initView(view)
        selectTab(selectedTab)
        // The current user's row is shown only for two pairings: the wealth ranking with gender
        // value 0, or the charm ranking with gender value 1. Example: rankType "RANK_TYPE_CHARM"
        // with gender 0 fails both tests and takes the else branch, which hides the row. The same
        // test repeats for the yesterday and weekly rows.
        if ((rankType == "RANK_TYPE_WEALTH" && UserInfo.Companion.getInstance().getGender() == 0)
            || (rankType == "RANK_TYPE_CHARM" && UserInfo.Companion.getInstance().getGender() == 1)) {
            val url = UserInfo.Companion.getInstance().getFacadesPath()
            // The avatar is loaded from the user's facades path. The small icon is shown for VIP
            // users, and the pendant is resolved from the user's pendant value.
            layout_my_rank_today.findViewById<PendantImageView>(R.id.iv_avatar).apply {
                ChatUtils.loadPendantImage(this, "ivAvatar", url, this, null, false, 2)
                setShowSmallIcon(UserInfo.Companion.getInstance().isVipUser())
                pendant = LevelPendantResolver.Companion.resolvePendant(UserInfo.Companion.getInstance().getPendant(), null)
            }

            layout_my_rank_today.findViewById<TextView>(R.id.tv_name).text = UserInfo.Companion.getInstance().getNickName()
            // The verified badge shows only when the auth state equals 1. The like view is hidden
            // in this row.
            layout_my_rank_today.findViewById<ImageView>(R.id.iv_verify).visibility =
                if (UserInfo.Companion.getInstance().getAuthState() == 1) View.VISIBLE else View.GONE

            layout_my_rank_today.findViewById<TextView>(R.id.tv_like).visibility = View.GONE

            val layoutMyRank = layout_my_rank_today
            // Inside this branch rankType is one of the two exact values, so the else case is
            // always charm. Wealth gets a colored background and styleMale; charm gets a white
            // background and styleFemale. Both calls style the same five text views.
            if (rankType == "RANK_TYPE_WEALTH") {
                layoutMyRank.setBackgroundColor(Color.parseColor("#FF937DFC"))
                RankAdapter.Companion.styleMale(layoutMyRank.findViewById<TextView>(R.id.tv_rank),
                    layoutMyRank.findViewById<TextView>(R.id.tv_name),
                    layoutMyRank.findViewById<TextView>(R.id.tv_points),
                    layoutMyRank.findViewById<TextView>(R.id.tv_like),
                    layoutMyRank.findViewById<TextView>(R.id.tv_my_rank))
            } else {
                layoutMyRank.setBackgroundColor(Color.WHITE)
                RankAdapter.Companion.styleFemale(layoutMyRank.findViewById<TextView>(R.id.tv_rank),
                    layoutMyRank.findViewById<TextView>(R.id.tv_name),
                    layoutMyRank.findViewById<TextView>(R.id.tv_points),
                    layoutMyRank.findViewById<TextView>(R.id.tv_like),
                    layoutMyRank.findViewById<TextView>(R.id.tv_my_rank))
            }
        }else {
            // With the row hidden, the list's parent gets zero padding on every side.
            layout_my_rank_today.visibility = View.GONE
            (rv_rank_today.parent as ViewGroup).setPadding(0, 0, 0, 0)
        }

        // Same setup as the today row, applied to the yesterday row's views.
        if ((rankType == "RANK_TYPE_WEALTH" && UserInfo.Companion.getInstance().getGender() == 0)
            || (rankType == "RANK_TYPE_CHARM" && UserInfo.Companion.getInstance().getGender() == 1)) {
            val url = UserInfo.Companion.getInstance().getFacadesPath()
            layout_my_rank_yesterday.findViewById<PendantImageView>(R.id.iv_avatar).apply {
                ChatUtils.loadPendantImage(this, "ivAvatar", url, this, null, false, 2)
                setShowSmallIcon(UserInfo.Companion.getInstance().isVipUser())
                pendant = LevelPendantResolver.Companion.resolvePendant(UserInfo.Companion.getInstance().getPendant(), null)
            }

            layout_my_rank_yesterday.findViewById<TextView>(R.id.tv_name).text = UserInfo.Companion.getInstance().getNickName()
            layout_my_rank_yesterday.findViewById<ImageView>(R.id.iv_verify).visibility =
                if (UserInfo.Companion.getInstance().getAuthState() == 1) View.VISIBLE else View.GONE

            layout_my_rank_yesterday.findViewById<TextView>(R.id.tv_like).visibility = View.GONE

            val layoutMyRank = layout_my_rank_yesterday
            if (rankType == "RANK_TYPE_WEALTH") {
                layoutMyRank.setBackgroundColor(Color.parseColor("#FF937DFC"))
                RankAdapter.Companion.styleMale(layoutMyRank.findViewById<TextView>(R.id.tv_rank),
                    layoutMyRank.findViewById<TextView>(R.id.tv_name),
                    layoutMyRank.findViewById<TextView>(R.id.tv_points),
                    layoutMyRank.findViewById<TextView>(R.id.tv_like),
                    layoutMyRank.findViewById<TextView>(R.id.tv_my_rank))
            } else {
                layoutMyRank.setBackgroundColor(Color.WHITE)
                RankAdapter.Companion.styleFemale(layoutMyRank.findViewById<TextView>(R.id.tv_rank),
                    layoutMyRank.findViewById<TextView>(R.id.tv_name),
                    layoutMyRank.findViewById<TextView>(R.id.tv_points),
                    layoutMyRank.findViewById<TextView>(R.id.tv_like),
                    layoutMyRank.findViewById<TextView>(R.id.tv_my_rank))
            }
        }else {
            layout_my_rank_yesterday.visibility = View.GONE
            (rv_rank_yesterday.parent as ViewGroup).setPadding(0, 0, 0, 0)
        }

        // Same setup again, applied to the weekly row's views.
        if ((rankType == "RANK_TYPE_WEALTH" && UserInfo.Companion.getInstance().getGender() == 0)
            || (rankType == "RANK_TYPE_CHARM" && UserInfo.Companion.getInstance().getGender() == 1)) {
            val url = UserInfo.Companion.getInstance().getFacadesPath()
            layout_my_rank_weekly.findViewById<PendantImageView>(R.id.iv_avatar).apply {
                ChatUtils.loadPendantImage(this, "ivAvatar", url, this, null, false, 2)
                setShowSmallIcon(UserInfo.Companion.getInstance().isVipUser())
                pendant = LevelPendantResolver.Companion.resolvePendant(UserInfo.Companion.getInstance().getPendant(), null)
            }

            layout_my_rank_weekly.findViewById<TextView>(R.id.tv_name).text = UserInfo.Companion.getInstance().getNickName()
            layout_my_rank_weekly.findViewById<ImageView>(R.id.iv_verify).visibility =
                if (UserInfo.Companion.getInstance().getAuthState() == 1) View.VISIBLE else View.GONE

            layout_my_rank_weekly.findViewById<TextView>(R.id.tv_like).visibility = View.GONE

            val layoutMyRank = layout_my_rank_weekly
            if (rankType == "RANK_TYPE_WEALTH") {
                layoutMyRank.setBackgroundColor(Color.parseColor("#FF937DFC"))
                RankAdapter.Companion.styleMale(layoutMyRank.findViewById<TextView>(R.id.tv_rank),
                    layoutMyRank.findViewById<TextView>(R.id.tv_name),
                    layoutMyRank.findViewById<TextView>(R.id.tv_points),
                    layoutMyRank.findViewById<TextView>(R.id.tv_like),
                    layoutMyRank.findViewById<TextView>(R.id.tv_my_rank))
            } else {
                layoutMyRank.setBackgroundColor(Color.WHITE)
                RankAdapter.Companion.styleFemale(layoutMyRank.findViewById<TextView>(R.id.tv_rank),
                    layoutMyRank.findViewById<TextView>(R.id.tv_name),
                    layoutMyRank.findViewById<TextView>(R.id.tv_points),
                    layoutMyRank.findViewById<TextView>(R.id.tv_like),
                    layoutMyRank.findViewById<TextView>(R.id.tv_my_rank))
            }
        }else {
            layout_my_rank_weekly.visibility = View.GONE
            (rv_rank_weekly.parent as ViewGroup).setPadding(0, 0, 0, 0)
        }

        // Charm uses the "f" body and head artwork and one list background color. Every other
        // rankType, wealth included, uses the "m" artwork and another color. All three panes get
        // the same treatment.
        if (rankType == "RANK_TYPE_CHARM") {
            iv_rank_body.setImageResource(R.drawable.ranking_f_body)
            iv_yesterday_head.setImageResource(R.drawable.ranking_card_f_head)
            iv_today_head.setImageResource(R.drawable.ranking_card_f_head)
            iv_weekly_head.setImageResource(R.drawable.ranking_card_f_head)

            rv_rank_yesterday.setBackgroundColor(Color.parseColor("#F2FFFFFF"))
            rv_rank_today.setBackgroundColor(Color.parseColor("#F2FFFFFF"))
            rv_rank_weekly.setBackgroundColor(Color.parseColor("#F2FFFFFF"))
        }else {
            iv_rank_body.setImageResource(R.drawable.ranking_m_body)
            iv_yesterday_head.setImageResource(R.drawable.ranking_card_m_head)
            iv_today_head.setImageResource(R.drawable.ranking_card_m_head)
            iv_weekly_head.setImageResource(R.drawable.ranking_card_m_head)

            rv_rank_yesterday.setBackgroundColor(Color.parseColor("#F28C75FF"))
            rv_rank_today.setBackgroundColor(Color.parseColor("#F28C75FF"))
            rv_rank_weekly.setBackgroundColor(Color.parseColor("#F28C75FF"))
        }
    }

    // Fills the today pane. If the list has more than three entries, an entry from createNoMoreVo
    // is appended to the caller's own list, so every size check and index below includes it. The
    // whole list, top three included, replaces the adapter's data. Each podium card is filled and
    // made visible only if its entry exists. Example: 4 entries become 5, cards 1–3 are filled and
    // the app bar is left alone. With 2 entries nothing is appended, cards 1 and 2 are filled and
    // card 3 is untouched.
    override fun showDailyRanking(rankList: ArrayList<RankingVo>) {
        if (rankList.size > 3) rankList.add(RankingVo.createNoMoreVo())
        todayAdapter.clearData()
        todayAdapter.addData(rankList, false)
        if (rankList.isNotEmpty()) {
            // For card 1 a null avatar falls back to an empty string. The small icon shows when
            // isVip is 1 or 3, and the score is converted with toInt. Wealth gets the gem icon and
            // anything else the coin. Cards 2 and 3 repeat these steps with entries 1 and 2.
            rankList.first().let { rankVo ->
                ChatUtils.loadPendantImage(
                    iv_today_top1_avatar, "iv_today_top1_avatar",
                    (rankVo.avatar ?: ""), iv_today_top1_avatar, null, false, 2
                )
                iv_today_top1_avatar.pendant = LevelPendantResolver.Companion.resolvePendant(rankVo.pendant, null)
                iv_today_top1_avatar.setShowSmallIcon(rankVo.isVip == 1 || rankVo.isVip == 3)
                tv_today_top1_nickname.text = rankVo.nickname
                tv_today_top1_point.text = rankVo.score.toInt().toString()
                tv_today_top1_point.setDrawableLeft(if (rankType == "RANK_TYPE_WEALTH")
                    R.drawable.ic_rank_gem else R.drawable.ic_rank_coin)
                today_top1.visibility = View.VISIBLE
            }
        }
        if (rankList.size > 1) {
            rankList[1].let { rankVo ->
                ChatUtils.loadPendantImage(
                    iv_today_top2_avatar, "iv_today_top2_avatar",
                    (rankVo.avatar ?: ""), iv_today_top2_avatar, null, false, 2
                )
                iv_today_top2_avatar.pendant = LevelPendantResolver.Companion.resolvePendant(rankVo.pendant, null)
                iv_today_top2_avatar.setShowSmallIcon(rankVo.isVip == 1 || rankVo.isVip == 3)
                tv_today_top2_nickname.text = rankVo.nickname
                tv_today_top2_point.text = rankVo.score.toInt().toString()
                tv_today_top2_point.setDrawableLeft(if (rankType == "RANK_TYPE_WEALTH")
                    R.drawable.ic_rank_gem else R.drawable.ic_rank_coin)
                today_top2.visibility = View.VISIBLE
            }
        }
        if (rankList.size > 2) {
            rankList[2].let { rankVo ->
                ChatUtils.loadPendantImage(
                    iv_today_top3_avatar, "iv_today_top3_avatar",
                    (rankVo.avatar ?: ""), iv_today_top3_avatar, null, false, 2
                )
                iv_today_top3_avatar.pendant = LevelPendantResolver.Companion.resolvePendant(rankVo.pendant, null)
                iv_today_top3_avatar.setShowSmallIcon(rankVo.isVip == 1 || rankVo.isVip == 3)
                tv_today_top3_nickname.text = rankVo.nickname
                tv_today_top3_point.text = rankVo.score.toInt().toString()
                tv_today_top3_point.setDrawableLeft(if (rankType == "RANK_TYPE_WEALTH")
                    R.drawable.ic_rank_gem else R.drawable.ic_rank_coin)
                today_top3.visibility = View.VISIBLE
            }
        }
        // With three or fewer entries, the app bar child's scroll flags are set to 0, so it no
        // longer scrolls or collapses with the list. Reassigning layoutParams applies the change.
        if (rankList.size <= 3) {
            layout_appbar_today.let {
                val params = it.layoutParams as AppBarLayout.LayoutParams
                params.scrollFlags = 0
                layout_appbar_today.layoutParams = params
            }
        }

        // Finds the first entry whose userId equals the signed-in user's id. The rank shown is its
        // index plus one, so a user at index 4 is shown as "5". Without a match, the row shows "-"
        // as the rank and makes the "Not listed" label visible. These writes happen even when
        // initView hid the row.
        val myRank = rankList.find { it.userId == UserInfo.Companion.getInstance().getUserId() }
        if (myRank != null) {
            layout_my_rank_today.findViewById<TextView>(R.id.tv_rank).text = (rankList.indexOf(myRank) + 1).toString()
            val pointsView = layout_my_rank_today.findViewById<TextView>(R.id.tv_points)
            pointsView.text = myRank.score.toInt().toString()
            pointsView.setDrawableLeft(if (rankType == "RANK_TYPE_WEALTH")
                R.drawable.ic_rank_gem else R.drawable.ic_rank_coin)
        }else {
            val myRankView = layout_my_rank_today.findViewById<TextView>(R.id.tv_my_rank)
            myRankView.visibility = View.VISIBLE
            myRankView.text = "Not listed"
            layout_my_rank_today.findViewById<TextView>(R.id.tv_rank).text = "-"
        }
    }

    // Fills the weekly pane with the same steps as showDailyRanking, using weeklyAdapter, the
    // weekly podium cards, layout_appbar_weekly and the weekly "my rank" row.
    override fun showWeeklyRanking(rankList: ArrayList<RankingVo>) {
        if (rankList.size > 3) rankList.add(RankingVo.createNoMoreVo())
        weeklyAdapter.clearData()
        weeklyAdapter.addData(rankList, false)
        if (rankList.isNotEmpty()) {
            rankList.first().let { rankVo ->
                ChatUtils.loadPendantImage(
                    iv_weekly_top1_avatar, "iv_weekly_top1_avatar",
                    (rankVo.avatar ?: ""), iv_weekly_top1_avatar, null, false, 2
                )
                iv_weekly_top1_avatar.pendant = LevelPendantResolver.Companion.resolvePendant(rankVo.pendant, null)
                iv_weekly_top1_avatar.setShowSmallIcon(rankVo.isVip == 1 || rankVo.isVip == 3)
                tv_weekly_top1_nickname.text = rankVo.nickname
                tv_weekly_top1_point.text = rankVo.score.toInt().toString()
                tv_weekly_top1_point.setDrawableLeft(if (rankType == "RANK_TYPE_WEALTH")
                    R.drawable.ic_rank_gem else R.drawable.ic_rank_coin)
                weekly_top1.visibility = View.VISIBLE
            }
        }

        if (rankList.size > 1) {
            rankList[1].let { rankVo ->
                ChatUtils.loadPendantImage(
                    iv_weekly_top2_avatar, "iv_weekly_top2_avatar",
                    (rankVo.avatar ?: ""), iv_weekly_top2_avatar, null, false, 2
                )
                iv_weekly_top2_avatar.pendant = LevelPendantResolver.Companion.resolvePendant(rankVo.pendant, null)
                iv_weekly_top2_avatar.setShowSmallIcon(rankVo.isVip == 1 || rankVo.isVip == 3)
                tv_weekly_top2_nickname.text = rankVo.nickname
                tv_weekly_top2_point.text = rankVo.score.toInt().toString()
                tv_weekly_top2_point.setDrawableLeft(if (rankType == "RANK_TYPE_WEALTH")
                    R.drawable.ic_rank_gem else R.drawable.ic_rank_coin)
                weekly_top2.visibility = View.VISIBLE
            }
        }
        if (rankList.size > 2) {
            rankList[2].let { rankVo ->
                ChatUtils.loadPendantImage(
                    iv_weekly_top3_avatar, "iv_weekly_top3_avatar",
                    (rankVo.avatar ?: ""), iv_weekly_top3_avatar, null, false, 2
                )
                iv_weekly_top3_avatar.pendant = LevelPendantResolver.Companion.resolvePendant(rankVo.pendant, null)
                iv_weekly_top3_avatar.setShowSmallIcon(rankVo.isVip == 1 || rankVo.isVip == 3)
                tv_weekly_top3_nickname.text = rankVo.nickname
                tv_weekly_top3_point.text = rankVo.score.toInt().toString()
                tv_weekly_top3_point.setDrawableLeft(if (rankType == "RANK_TYPE_WEALTH")
                    R.drawable.ic_rank_gem else R.drawable.ic_rank_coin)
                weekly_top3.visibility = View.VISIBLE
            }
        }
        // The same three-entry threshold applies, counted after any appended entry.
        if (rankList.size <= 3) {
            layout_appbar_weekly.let {
                val params = it.layoutParams as AppBarLayout.LayoutParams
                params.scrollFlags = 0
                layout_appbar_weekly.layoutParams = params
            }
        }

        // The rank is the index plus one within the list as changed above, so the appended entry
        // can only come after real entries.
        val myRank = rankList.find { it.userId == UserInfo.Companion.getInstance().getUserId() }
        if (myRank != null) {
            layout_my_rank_weekly.findViewById<TextView>(R.id.tv_rank).text = (rankList.indexOf(myRank) + 1).toString()
            val pointsView = layout_my_rank_weekly.findViewById<TextView>(R.id.tv_points)
            pointsView.text = myRank.score.toInt().toString()
            pointsView.setDrawableLeft(if (rankType == "RANK_TYPE_WEALTH")
                R.drawable.ic_rank_gem else R.drawable.ic_rank_coin)
        }else {
            layout_my_rank_weekly.findViewById<TextView>(R.id.tv_my_rank).visibility = View.VISIBLE
            layout_my_rank_weekly.findViewById<TextView>(R.id.tv_my_rank).text = "Not listed"
            layout_my_rank_weekly.findViewById<TextView>(R.id.tv_rank).text = "-"
        }
    }

    // Fills the yesterday pane and yesterdayAdapter, which the yesterday podium clicks in
    // onViewReady read from. It follows the same steps as showDailyRanking.
    override fun showMonthlyRanking(rankList: ArrayList<RankingVo>) {
        if (rankList.size > 3) rankList.add(RankingVo.createNoMoreVo())
        yesterdayAdapter.clearData()
        yesterdayAdapter.addData(rankList, false)
        if (rankList.isNotEmpty()) {
            rankList.first().let { rankVo ->
                ChatUtils.loadPendantImage(
                    iv_yesterday_top1_avatar, "iv_yesterday_top1_avatar",
                    (rankVo.avatar ?: ""), iv_yesterday_top1_avatar, null, false, 2
                )
                iv_yesterday_top1_avatar.pendant = LevelPendantResolver.Companion.resolvePendant(rankVo.pendant, null)
                iv_yesterday_top1_avatar.setShowSmallIcon(rankVo.isVip == 1 || rankVo.isVip == 3)
                tv_yesterday_top1_nickname.text = rankVo.nickname
                tv_yesterday_top1_point.text = rankVo.score.toInt().toString()
                tv_yesterday_top1_point.setDrawableLeft(if (rankType == "RANK_TYPE_WEALTH")
                    R.drawable.ic_rank_gem else R.drawable.ic_rank_coin)
                yesterday_top1.visibility = View.VISIBLE
            }
        }
        if (rankList.size > 1) {
            rankList[1].let { rankVo ->
                ChatUtils.loadPendantImage(
                    iv_yesterday_top2_avatar, "iv_yesterday_top2_avatar",
                    (rankVo.avatar ?: ""), iv_yesterday_top2_avatar, null, false, 2
                )
                iv_yesterday_top2_avatar.pendant = LevelPendantResolver.Companion.resolvePendant(rankVo.pendant, null)
                iv_yesterday_top2_avatar.setShowSmallIcon(rankVo.isVip == 1 || rankVo.isVip == 3)
                tv_yesterday_top2_nickname.text = rankVo.nickname
                tv_yesterday_top2_point.text = rankVo.score.toInt().toString()
                tv_yesterday_top2_point.setDrawableLeft(if (rankType == "RANK_TYPE_WEALTH")
                    R.drawable.ic_rank_gem else R.drawable.ic_rank_coin)
                yesterday_top2.visibility = View.VISIBLE
            }
        }
        if (rankList.size > 2) {
            rankList[2].let { rankVo ->
                ChatUtils.loadPendantImage(
                    iv_yesterday_top3_avatar, "iv_yesterday_top3_avatar",
                    (rankVo.avatar ?: ""), iv_yesterday_top3_avatar, null, false, 2
                )
                iv_yesterday_top3_avatar.pendant = LevelPendantResolver.Companion.resolvePendant(rankVo.pendant, null)
                iv_yesterday_top3_avatar.setShowSmallIcon(rankVo.isVip == 1 || rankVo.isVip == 3)
                tv_yesterday_top3_nickname.text = rankVo.nickname
                tv_yesterday_top3_point.text = rankVo.score.toInt().toString()
                tv_yesterday_top3_point.setDrawableLeft(if (rankType == "RANK_TYPE_WEALTH")
                    R.drawable.ic_rank_gem else R.drawable.ic_rank_coin)
                yesterday_top3.visibility = View.VISIBLE
            }
        }
        // The app bar of the yesterday pane gets its scroll flags cleared under the same size
        // rule.
        if (rankList.size <= 3) {
            layout_appbar_yesterday.let {
                val params = it.layoutParams as AppBarLayout.LayoutParams
                params.scrollFlags = 0
                layout_appbar_yesterday.layoutParams = params
            }
        }

        // Lookup of the signed-in user works as in the other two panes; a miss writes "-" and "Not
        // listed" into the yesterday row.
        val myRank = rankList.find { it.userId == UserInfo.Companion.getInstance().getUserId() }
        if (myRank != null) {
            layout_my_rank_yesterday.findViewById<TextView>(R.id.tv_rank).text = (rankList.indexOf(myRank) + 1).toString()
            val pointsView = layout_my_rank_yesterday.findViewById<TextView>(R.id.tv_points)
            pointsView.text = myRank.score.toInt().toString()
            pointsView.setDrawableLeft(if (rankType == "RANK_TYPE_WEALTH")
                R.drawable.ic_rank_gem else R.drawable.ic_rank_coin)
        }else {
            layout_my_rank_yesterday.findViewById<TextView>(R.id.tv_my_rank).visibility = View.VISIBLE
            layout_my_rank_yesterday.findViewById<TextView>(R.id.tv_rank).text = "-"
            layout_my_rank_yesterday.findViewById<TextView>(R.id.tv_my_rank).text = "Not listed"
        }
    }

    // Only defers to the base class.
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Creates the fragment with the default state: wealth ranking and the today tab. Call
         * setRankType on the result to change the type before the fragment is set up.
         */
        fun newInstance() = RankFragment()
    }
}
