/*
 * Displays a paged, scrollable list of experience records inside an MVP activity. The presenter
 * asks for a page through loadRecords when the screen opens and again on each load-more scroll. It
 * pushes results back through showExperienceList, onNoMoreData and onLoadMoreFinished. Each page
 * is appended to one shared list that the inner adapter reads directly.
 */
package com.tech.chat.level.record

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.media.ChatEventTracker
import app.level.record.LevelRecordPresenter as BaseLevelRecordPresenter
import app.level.record.LevelRecordView
import com.nearby.chat.social.online.R
import com.tech.chat.bean.Experience
import com.tech.chat.widget.CommentListFooter
import com.tech.mvpframework.base.BaseMvpActivity
import com.tech.mvpframework.view.xrecyclerview.XRecyclerView
import kotlinx.android.synthetic.main.activity_level_record.*

class LevelRecordActivity : BaseMvpActivity<LevelRecordView, BaseLevelRecordPresenter>(), LevelRecordView {
    
    // Append-only backing list shared with the adapter; nothing here clears it, so each page
    // extends what is already shown.
    private val experiences = arrayListOf<Experience>()
    private val adapter by lazy { LevelRecordAdapter() }
    
    override fun initData() {
        ChatEventTracker.INSTANCE.trackLevelExpRecordShow()
        iv_back.setOnClickListener {
            finish()
        }
        recycler_view.adapter = adapter
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onLoadMore() {
                presenter?.loadRecords()
            }
            
            override fun onRefresh() {
            }
        })
        recycler_view.setEmpty(layout_exp_empty)
        recycler_view.addFooterView(CommentListFooter(this), true)
        // Requests the first page; later pages are requested from onLoadMore.
        presenter?.loadRecords()
    }
    
    override fun getLayoutId(): Int = R.layout.activity_level_record
    
    override fun createPresenter(): BaseLevelRecordPresenter = LevelRecordPresenter()
    
    override fun onLoadMoreFinished() {
        recycler_view.stopLoadMore()
    }
    
    override fun showExperienceList(list: List<Experience>) {
        // Size is read before addAll so the offset is right: with 20 rows held and a 10-item page,
        // rows 20 to 29 are announced as inserted.
        val startPos = experiences.size
        experiences.addAll(list)
        adapter.notifyItemRangeInserted(startPos, list.size)
        // Ends the load-more state so further scrolling can request the next page.
        recycler_view.loadMoreComplete()
    }
    
    override fun onNoMoreData() {
        recycler_view.setNoMore()
    }
    
    // Declared inner so getItemCount and binding read the activity's experiences list directly.
    inner class LevelRecordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(this@LevelRecordActivity).inflate(R.layout.item_level_record, parent, false)
            return LevelRecordViewHolder(view)
        }
        
        override fun getItemCount(): Int = experiences.size
        
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder builds a LevelRecordViewHolder for every
            // view type.
            holder as LevelRecordViewHolder
            val experience = experiences[position]
            holder.title.text = experience.description
            // Shows the value with a leading plus, so 15 displays as "+15".
            holder.exp.text = "+${experience.experience}"
        }
    }
    
    class LevelRecordViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title = view.findViewById<TextView>(R.id.tv_level_record)
        val exp = view.findViewById<TextView>(R.id.tv_level_exp)
    }
}
