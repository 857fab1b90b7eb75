/*
 * Lists the blocked users page by page and lets each row be unblocked or opened. The presenter
 * made in initView fetches pages: once from initData and again on each load-more. Each page is
 * appended through showBlackUsers to userList, which is the adapter's only data. Rows are dropped
 * through removeUserItem. The presenter drives the list's loading, no-more and failure footers
 * through the BlackUserView callbacks below.
 */
package com.tech.chat.setting.black

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.blacklist.BlackUserPresenter as BaseBlackUserPresenter
import app.blacklist.BlackUserClickListener
import app.blacklist.BlackUserView
import app.track.BaseTrackData
import app.wallet.UserInfo
import app.chat.listener.completeImageUrl200
import app.util.ext.cachedRequestManager
import app.util.ext.trackInsert104
import unnamed.UserDetailClickListener
import com.nearby.chat.social.online.R
import com.tech.chat.bean.UserShowInfo
import com.tech.chat.widget.CommentListFooter
import com.tech.mvpframework.base.BaseMvpActivity
import com.tech.mvpframework.view.xrecyclerview.XRecyclerView
import java.text.SimpleDateFormat
import kotlinx.android.synthetic.main.activity_black_user.*

class BlackUserActivity : BaseMvpActivity<BlackUserView, BaseBlackUserPresenter>(), BlackUserView,
        View.OnClickListener {

    // Made on first use, when initView attaches it to the RecyclerView; it reads userList
    // directly, so that list and the adapter notifications must change together.
    val adapter by lazy { BlackUserAdapter() }
    val userList = ArrayList<UserShowInfo>()

    // A null page changes nothing, and the refresh state is not ended either.
    override fun showBlackUsers(users: MutableList<UserShowInfo>?) {
        users?.run {
            // Taken before addAll, so it is the old size: the index of the first new row.
            val startIndex = userList.size
            userList.addAll(this)
            adapter.notifyItemRangeInserted(startIndex, users.size)
            recycler_view.refreshComplete()
        }
    }

    override fun createPresenter(): BaseBlackUserPresenter = BlackUserPresenter()

    override fun initData() {
        presenter?.loadBlackUsers()
    }

    override fun getLayoutId(): Int = R.layout.activity_black_user

    override fun initView(savedInstanceState: Bundle?) {
        // The presenter stays null until here, so the safe calls to loadBlackUsers do nothing
        // before this line runs.
        presenter = createPresenter()
        presenter?.attachView(this)
        iv_back.setOnClickListener(this)
        recycler_view.adapter = adapter
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.setLoadingListener(object : XRecyclerView.LoadingListener {
            // Pull-to-refresh fetches nothing; only load-more asks the presenter for the next
            // page.
            override fun onRefresh() {
            }

            override fun onLoadMore() {
                presenter?.loadBlackUsers()
            }
        })
        // The list shows this layout in its place when it has no rows.
        recycler_view.setEmpty(layout_empty)
        recycler_view.setFootView(CommentListFooter(this), true)
    }

    companion object BlackUserStarter {
        /**
         * Logs a show event whose statistics value is the user's gender value plus one, as text,
         * before opening the screen.
         */
        fun start(activity: Activity) {
            trackInsert104(BaseTrackData().apply {
                operateCode = "f000_blocklist_show"
                statisticsObj = (UserInfo.getInstance().getGender() + 1).toString()
            })
            activity.startActivity(Intent(activity, BlackUserActivity::class.java))
        }
    }

    override fun removeUserItem(position: Int) {
        try {
            trackInsert104(BaseTrackData().apply {
                operateCode = "c000_blocklist_remove"
                statisticsObj = (UserInfo.getInstance().getGender() + 1).toString()
            })
            // An out-of-range position throws and is caught here, after the event has been logged,
            // leaving the list and adapter as they were.
            userList.removeAt(position)
            adapter.notifyItemRemoved(position)
            // Each row's unblock listener holds the position it had when bound, so the rows after
            // the removed one are rebound to get their new positions; with 5 rows and position 1
            // removed, positions 1 to 3 are rebound.
            adapter.notifyItemRangeChanged(position, userList.size - position)
        } catch (e: Exception) {
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            iv_back -> {
                finish()
            }
        }
    }

    override fun showLoading() {
        recycler_view.startLoading()
    }

    override fun hideLoading() {
        recycler_view.stopLoading()
    }

    override fun showNoMoreData() {
        recycler_view.setNoMore()
    }

    override fun showLoadFailed() {
        recycler_view.stopLoadMore()
    }

    inner class BlackUserAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        @JvmField val activity = this@BlackUserActivity

        /**
         * Uses the device's default locale and time zone for the blocked time text.
         */
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        override fun getItemCount(): Int = userList.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return BlackUserViewHolder(
                    LayoutInflater.from(this@BlackUserActivity).inflate(
                            R.layout.item_black_user, parent, false
                    )
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val h = (holder as BlackUserViewHolder)
            val item = userList[position]
            // The first facade wins over the avatar when there is one
            val url = item.facades?.let {
                if (it.firstOrNull() == null) {
                    null
                } else {
                    completeImageUrl200(it.first().path)
                }
            }
            if (url != null) {
                this@BlackUserActivity.cachedRequestManager.load(url)
                        .placeholder(R.drawable.ic_text_self).circleCrop().into(h.avatar)
            } else {
                this@BlackUserActivity.cachedRequestManager.load(item.avatar?.let { completeImageUrl200(it) })
                        .placeholder(R.drawable.ic_text_self).circleCrop().into(h.avatar)
            }
            h.nameView.text = item.nickname
            h.desView.text = String.format("Blocked time:%s", dateFormat.format(item.black_time))
            // The position is fixed at bind time, which is why removeUserItem rebinds the rows
            // that follow a removal.
            h.cancelView.setOnClickListener(BlackUserClickListener(this, item, position))
            h.avatar.setOnClickListener(UserDetailClickListener(0, this, item))
            h.nameView.setOnClickListener(UserDetailClickListener(1, this, item))
        }
    }

    class BlackUserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar: ImageView = itemView.findViewById(R.id.iv_avatar)
        val nameView: TextView = itemView.findViewById(R.id.tv_name)
        val desView: TextView = itemView.findViewById(R.id.tv_des)
        val cancelView: TextView = itemView.findViewById(R.id.tv_cancel)
    }

}
