/*
 * Shows the country list in a recycler view with letter group headers and a side index bar, and
 * returns the picked country to the caller. initView builds the adapter, the header decoration and
 * the side bar from the same lazily loaded list, so rows, headers and tags line up by position.
 * Picking a row packs the country's emoji, dialing code, country code and name into a result
 * intent under fixed keys, sets RESULT_OK and finishes. The back button leaves without setting a
 * result.
 */
package com.tech.chat.login.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.login.contract.LoginMarker
import app.chat.login.country.Country
import app.model.Item
import com.nearby.chat.social.online.R
import com.tech.chat.login.adapter.CountryAdapter
import com.tech.chat.widget.groupheader.GroupHeaderItemDecoration
import com.tech.mvpframework.base.BaseActivity
import kotlinx.android.synthetic.main.activity_login_country.*
import java.util.Locale

class LoginCountryActivity : BaseActivity() {

    /**
     * Loaded once, on first access in initView; both the adapter and countryGroupSequence read
     * this same list.
     */
    private val countries by lazy { Country.loadCountries(this) }

    // upper-cased index letters, used as group headers and side bar tags
    private val countryGroupSequence by lazy {
        // One entry per country, in the same order as countries, so entry i belongs to adapter row
        // i; Locale.US keeps the upper-casing independent of the device language.
        countries.map { it.tag.toUpperCase(Locale.US) }
    }

    override fun initData() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login_country
    }

    override fun initListener() {
        btn_back.setOnClickListener {
             onBackPressed()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        btn_back.visibility = View.VISIBLE
        tv_title.setText(R.string.login_select_country)
        val layoutManager = LinearLayoutManager(this)

        recycler_view.layoutManager = layoutManager
        val adapter = CountryAdapter()
        adapter.setCountries(countries)
        adapter.setOnPickListener(object : LoginMarker {
            override fun onCountryPicked(country: Country) {
                val i = Intent()
                // These extra keys must match the ones LoginPhoneActivity reads in
                // onActivityResult, or the picked values arrive as null.
                i.putExtra("country_emoji", country.emoji)
                i.putExtra("phone_code", country.phoneCode)
                i.putExtra("phone_country_code", country.countryCode)
                i.putExtra("country_name", country.countryName)
                setResult(Activity.RESULT_OK, i)
                finish()
            }
        })

        recycler_view.adapter = adapter

        recycler_view
            .addItemDecoration(
                GroupHeaderItemDecoration(this)
                    .setGroupTitles(countryGroupSequence)
                    .setHeaderHeight(30.0f)
                    .setTextPadding(20.0f)
                    .setTextSize(18.0f)
                    .setHeaderTextColor(resources.getColor(R.color.titleTextColor))
            )
        // The side bar gets the list's own layout manager, so a tag tap can scroll the list
        // directly.
        side_bar.setTags(countryGroupSequence, SideBarListener(layoutManager))

        topMargin = (tv_tips.layoutParams as ViewGroup.MarginLayoutParams).topMargin
    }

    inner class SideBarListener(private val layoutManager: LinearLayoutManager) : Item {
        val activity get() = this@LoginCountryActivity

            /**
             * Moves the floating tip label to the touch height, e.g. y = 400 with dp_57 resolving
             * to 171 px gives a top margin of 229. An index of -1 leaves the list where it is; any
             * other index scrolls that row to the top with zero offset.
             */
            override fun onTagSelected(
                s: String?,
                index: Int,
                pos: Int,
                x: Float,
                y: Float
            ) {
                tv_tips.visibility = View.VISIBLE
                val params = tv_tips.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = (y - resources.getDimension(R.dimen.dp_57)).toInt()
                tv_tips.layoutParams = params
                tv_tips.text = s
                if (index != -1) {
                    layoutManager.scrollToPositionWithOffset(index, 0)
                }
            }
    }

    var topMargin = 0
}
