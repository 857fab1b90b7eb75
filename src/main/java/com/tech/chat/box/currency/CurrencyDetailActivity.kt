/*
 * Shows a paged list of CurrencyDetail entries, fetched through a presenter and shown in an
 * XRecyclerView with a load-more footer. initView creates the presenter and attaches this activity
 * as its view. initData then asks for page 1, and each load-more raises the shared page counter
 * before asking for the next page. The presenter replies through showDetails or showEmpty, and
 * both read page to decide whether the empty-state views replace the list.
 */
package com.tech.chat.box.currency

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.redeem.CurrencyDetailPresenter as CurrencyDetailBasePresenter
import app.redeem.CurrencyDetailView
import com.nearby.chat.social.online.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tech.chat.bean.CurrencyDetail
import com.tech.mvpframework.base.BaseMvpActivity
import com.tech.mvpframework.view.xrecyclerview.XRecyclerView
import kotlinx.android.synthetic.main.activity_currency_details.*

class CurrencyDetailActivity : BaseMvpActivity<CurrencyDetailView, CurrencyDetailBasePresenter>(), CurrencyDetailView {

    private val adapter: CurrencyDetailAdapter by lazy {
        CurrencyDetailAdapter(this)
    }

    // Entries of type 31 are never shown. The empty check below uses the filtered list.
    override fun showDetails(details: MutableList<CurrencyDetail>, hasMore: Boolean) {
        val shown = details.filter { it.type != 31 }
        adapter.addData(shown)
        recycler_view.loadMoreComplete()
        if (!hasMore) {
            recycler_view.showNoMore()
        }
        // The empty state is only for page 1. A later page whose entries are all filtered out
        // leaves the list as it is.
        if (page == 1 && shown.isEmpty()) {
            recycler_view.visibility = View.GONE
            tv_no_record.visibility = View.VISIBLE
            iv_no_record.visibility = View.VISIBLE
        }
    }

    override fun showEmpty() {
        // On later pages showEmpty does nothing, and that includes not calling loadMoreComplete.
        if (page == 1) {
            recycler_view.loadMoreComplete()
            recycler_view.visibility = View.GONE
            tv_no_record.visibility = View.VISIBLE
            iv_no_record.visibility = View.VISIBLE
        }
    }

    override fun createPresenter() = CurrencyDetailPresenter()
    override fun getLayoutId() = R.layout.activity_currency_details
    // Holds the current page number, starting at 1. Only onLoadMore changes it, raising it before
    // the request, so it always equals the last page asked for. onRefresh is empty, so it is never
    // reset.
    private var page = 1

    override fun initView(savedInstanceState: Bundle?) {
        // presenter stays null until this line, so the ?. call in initData loads nothing if it
        // runs earlier.
        presenter = createPresenter()
        presenter?.attachView(this)
        // This is an unchecked cast, and it passes at runtime because generic type arguments are
        // erased.
        recycler_view.setAdapter(adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>)
        recycler_view.setFootView(LoadMoreFooterView(this), true)
        recycler_view.setLayoutManager(LinearLayoutManager(this))

        btn_back.visibility = View.VISIBLE
        tv_title.setText(R.string.points_history)

    }

    override fun initListener() {
        super.initListener()

        btn_back.setOnClickListener {
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        recycler_view.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onLoadMore() {
                // Example: the first load-more raises page from 1 to 2, so the empty-state views
                // cannot appear for that reply.
                page++
                presenter?.loadPage(page)
            }

            override fun onRefresh() {
            }
        })
    }

    override fun initData() {

        presenter?.loadPage(page)
    }

}
