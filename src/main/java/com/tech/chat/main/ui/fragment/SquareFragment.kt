/*
 * Hosts the square screen: a ViewPager with two MomentFragment pages (categories 0 and 2), tab
 * headers kept in step with the pager, a send button, a notification icon with an unread badge and
 * a topic list entry with a red dot. initView attaches the adapter and styles the first tab, and
 * onViewReady attaches the listeners. EventBus subscribers, enabled by useEventBus, update the
 * badge, the dot and the selected tab on the main thread. Header taps move the pager, so
 * onPageSelected does the restyling. The helpers look views up through requireView, so they must
 * only run while the view exists.
 */
package com.tech.chat.main.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.capture.StatusBarUtil
import app.moment.badge.MomentBadgeManager
import app.contract.EmptyPresenter
import app.contract.EmptyView
import app.chat.db.UserPreference
import app.chat.core.event.MomentNotifyEvent
import app.event.bean.PublishMomentEvent
import app.chat.core.event.UpdateTopicEvent
import app.gift.popup.ClickListener
import app.chat.listener.clickWithDebounce
import app.moment.video.PlazaVideoManager
import app.moment.send.MomentTopicUtil
import app.track.BaseTrackData
import app.wallet.ServerTimeSync
import app.wallet.UserInfo
import app.chat.helper.ChatUtils
import app.util.ext.setTextColorRes
import app.util.ext.trackInsert104
import com.nearby.chat.social.online.R as OnlineR
import com.tech.chat.R
import com.tech.chat.main.presenter.SquarePresenter
import com.tech.chat.main.ui.activity.MainActivity
import com.tech.chat.moment.ui.activity.MomentTopicListActivity
import com.tech.chat.moment.ui.fragment.MomentFragment
import com.tech.chat.momentnotification.MomentNotificationActivity
import com.tech.chat.momentsend.MomentSendActivity
import com.tech.mvpframework.base.BaseApplication
import com.tech.mvpframework.base.BaseMvpFragment
import kotlinx.android.synthetic.main.fragment_square.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("ACCIDENTAL_OVERRIDE")
class SquareFragment : BaseMvpFragment<EmptyView, EmptyPresenter>(), EmptyView,
	ClickListener {

	/**
	 * Built on first access, which must happen while attached because childFragmentManager throws
	 * otherwise.
	 */
	val adapter by lazy { MomentPagerAdapter(childFragmentManager) }

	/**
	 * Server time of the last visit to the topic list, persisted through UserPreference. It is 0
	 * before any visit, so any later topic update shows the red dot.
	 */
	private var topicLastIntoTime by UserPreference("keyTopicLastIntoTime", 0L)

	/**
	 * Holds both pages in its own list, so getItem returns the same instances and
	 * refreshCurrentMoment can reach them by pager position.
	 */
	class MomentPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
		val fragments = arrayListOf<MomentFragment>()

		init {
			fragments.add(MomentFragment.newInstance().apply {
				setCategory(0)
			})

			fragments.add(MomentFragment.newInstance().apply {
				setCategory(2)
			})

		}

		override fun getItem(position: Int): Fragment {
			return fragments[position]
		}

		override fun getCount(): Int {
			return fragments.size
		}
	}

	override fun getLayoutId() = OnlineR.layout.fragment_square

	override fun createPresenter() = SquarePresenter()

	override fun useEventBus(): Boolean
		= true

	override fun initView(contentView: View) {
		super.initView(contentView)
		// Top padding equal to the status bar height keeps the content below the status bar.
		layout_root.setPadding(0, StatusBarUtil.getStatusBarHeight(activity), 0, 0)

		updateRedPoint()

		viewpager.adapter = adapter
		viewpager.currentItem = 0

		selectPopTab()

		// A gender2 of 0 picks ic_square_camera; any other value picks the no_free variant.
		iv_square_send.setImageResource(if (UserInfo.Companion.getInstance().gender2 == 0) OnlineR.drawable.ic_square_camera else OnlineR.drawable.ic_square_camera_no_free)

	}

	override fun lazyLoad() {
	}

	override fun onViewReady() {

		iv_square_send.setOnClickListener(this)
		iv_right_icon.setOnClickListener(this)
		tv_topic_list.setOnClickListener(this)

		// Swipes and header taps both end up here, so tab styling follows the page actually shown;
		// positions other than 0 and 1 do nothing.
		viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
			override fun onPageScrollStateChanged(state: Int) {
			}

			override fun onPageScrolled(
				position: Int,
				positionOffset: Float,
				positionOffsetPixels: Int
			) {
			}

			override fun onPageSelected(position: Int) {
				when (position) {
					0 -> {
						selectPopTab()
					}
					1 -> {
						selectNearbyTab()
					}
				}
			}
		})
		tab_pop.setOnClickListener(TabClickListener(0, this))
		tab_nearly.setOnClickListener(TabClickListener(1, this))
		// Replaces the listener set on tv_topic_list above, so topic list taps use
		// TabClickListener index 2.
		tv_topic_list.setOnClickListener(TabClickListener(2, this))

	}

    override fun onDestroyView() {
        super.onDestroyView()
    }

	/**
	 * Indexes 0 and 1 animate the pager to that page and leave styling to onPageSelected. Any
	 * other index hides the topic dot, stores the current server time as the last visit and opens
	 * the topic list.
	 */
	class TabClickListener(
		private val index: Int,
		private val fragment: SquareFragment
	) : View.OnClickListener {
		override fun onClick(v: View?) {
			if (index == 0) {
				fragment.requireView().findViewById<ViewPager>(R.id.viewpager).setCurrentItem(0, true)
			} else if (index == 1) {
				fragment.requireView().findViewById<ViewPager>(R.id.viewpager).setCurrentItem(1, true)
			} else {
				fragment.requireView().findViewById<View>(R.id.vw_topic_list_red).visibility = View.GONE
				fragment.topicLastIntoTime = ServerTimeSync.getInstance().currentServerTime()
				MomentTopicListActivity.Companion.start(fragment.context!!)
			}
		}
	}

	override fun onClick(v: View?) {
		// Clicks go through clickWithDebounce rather than straight to onClickEvent.
		clickWithDebounce(this, v)
	}


	override fun onClickEvent(view: View?) {
        if (view == iv_square_send) {
            PlazaVideoManager.unbindHolder()
            MomentSendActivity.start(context!!, "FROM_DETAIL")
        } else if (view == iv_right_icon) {
            val data = BaseTrackData()
            data.operateCode = "c000_postmes_cc"
            data.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1)
            trackInsert104(data)

            MomentNotificationActivity.Companion.start(context!!)
        }
    }

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onPublishMoment(event: PublishMomentEvent) {
		// Only value 1 returns to the first page, without animation, and styles the header
		// directly.
		if (event.value == 1) {
			requireView().findViewById<ViewPager>(R.id.viewpager).currentItem = 0
			selectPopTab();
		}

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onUpdateTopic(event: UpdateTopicEvent) {
		// Shows the dot only when topics were updated after the stored visit time; nothing here
		// hides it, only opening the topic list does.
		if (topicLastIntoTime < MomentTopicUtil.getInstance().lastUpdateTime) {
			requireView().findViewById<View>(R.id.vw_topic_list_red).visibility = View.VISIBLE
		}
	}

	override fun setUserVisibleHint(isVisibleToUser: Boolean) {
		super.setUserVisibleHint(isVisibleToUser)
		// PlazaVideoManager gets the visibility each time the hint changes.
		PlazaVideoManager.setPlazaMode(isVisibleToUser)
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun upDataMomentNotifyRedPoint(event: MomentNotifyEvent) {
		updateRedPoint()
	}

	fun refreshCurrentMoment() {
		// viewpager is null once the view is gone, and then nothing happens; otherwise the current
		// page's fragment scrolls to the top.
		viewpager?.let {
			(adapter.fragments[it.currentItem] as? MomentFragment)?.scrollToTop()
		}
	}

	/**
	 * Mirror of selectPopTab that also records a c000_post_nearby_cc track, "1" when gender2 is 0
	 * and "2" otherwise, each time page 1 is selected.
	 */
	fun selectNearbyTab() {
		requireView().findViewById<TextView>(R.id.tv_tab_pop).apply {
			setTextColorRes(OnlineR.color.square_tab_unselected)
		}
		requireView().findViewById<View>(R.id.view_pop_indicator).visibility = View.GONE
		requireView().findViewById<TextView>(R.id.tv_tab_nearly)?.let {
			ChatUtils.setTextViewFont(BaseApplication.Companion, OnlineR.font.montserrat_bold, it)
		}
		requireView().findViewById<TextView>(R.id.tv_tab_pop)?.let {
			ChatUtils.setTextViewFont(BaseApplication.Companion, OnlineR.font.montserrat_medium, it)
		}
		requireView().findViewById<TextView>(R.id.tv_tab_nearly).apply {
			setTextColorRes(OnlineR.color.square_tab_selected)
		}
		requireView().findViewById<View>(R.id.view_nearly_indicator).visibility = View.VISIBLE

		val data = BaseTrackData()
		data.operateCode = "c000_post_nearby_cc"
		data.statisticsObj =
			if (UserInfo.Companion.getInstance().gender2 == 0) "1" else "2"
		trackInsert104(data)
	}

	fun selectPopTab() {
		requireView().findViewById<TextView>(R.id.tv_tab_pop).apply {
			setTextColorRes(OnlineR.color.square_tab_selected)
		}
		requireView().findViewById<View>(R.id.view_pop_indicator).visibility = View.VISIBLE
		requireView().findViewById<TextView>(R.id.tv_tab_pop)?.let {
			ChatUtils.setTextViewFont(BaseApplication.Companion, OnlineR.font.montserrat_bold, it)
		}
		requireView().findViewById<TextView>(R.id.tv_tab_nearly)?.let {
			ChatUtils.setTextViewFont(BaseApplication.Companion, OnlineR.font.montserrat_medium, it)
		}
		requireView().findViewById<TextView>(R.id.tv_tab_nearly).apply {
			setTextColorRes(OnlineR.color.square_tab_unselected)
		}
		requireView().findViewById<View>(R.id.view_nearly_indicator).visibility = View.GONE
	}


	/**
	 * Hides the badge at 0, shows counts up to 99 as they are and caps larger ones; for example 5
	 * shows "5" and 150 shows "99+". The uncapped count also goes to MainActivity's square tab
	 * badge when the fragment is hosted there.
	 */
	fun updateRedPoint() {
		val unreadCount: Int = MomentBadgeManager.unreadCount()
		val view_right_icon_red = requireView().findViewById<TextView>(R.id.vw_right_icon_red_point)
		if (unreadCount == 0) {
			view_right_icon_red.visibility = View.GONE
		} else {
			view_right_icon_red.visibility = View.VISIBLE
			if (unreadCount > 99) {
				view_right_icon_red.text = "99+"
			} else {
				view_right_icon_red.text = unreadCount.toString()
			}
		}
		val activity = activity
		if (activity is MainActivity) {
			activity.setTabBadge(
				unreadCount,
				MainActivity.squareTabIndex
			)
		}
	}

	companion object {
		fun newInstance() = SquareFragment()
	}
}
