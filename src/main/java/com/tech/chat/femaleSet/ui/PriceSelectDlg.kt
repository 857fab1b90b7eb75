/*
 * A bottom-sheet dialog that lets the user scroll through a list of call prices and confirm one.
 * The init block fills a ScrollPickerAdapter with the audio price options, padded by blank rows at
 * both ends, and the adapter's select callback keeps the price field current. showWithPrice swaps
 * in the audio or video options and, after a short delay, moves the picker to the given index. The
 * OK button dismisses the dialog and passes the latest price to listener.
 */
package com.tech.chat.femaleSet.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.call.CallSettingsManager
import app.price.item.impl.PriceItemImpl
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tech.chat.R
import com.tech.chat.femaleSet.ui.pickerview.adapter.ScrollPickerAdapter
import com.tech.chat.femaleSet.ui.pickerview.view.ScrollPickerView

class PriceSelectDlg(context: Context) : BottomSheetDialog(context) {

    lateinit var scrollPickerAdapter: ScrollPickerAdapter<Int>

    /**
     * This is the last price reported by the picker. It is 20 until the picker or showWithPrice
     * sets another value, and it is what the OK button hands to listener.
     */
    var price = 20

    init {
        setContentView(R.layout.dialog_famale_set_price)
        // Stops the sheet from being dragged down to hide it.
        behavior.isHideable = false
        // Replaces the bottom sheet container's background with a default ColorDrawable, which is
        // transparent, so the layout's own background shows through.
        window!!.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!.background =
            ColorDrawable()

        val priceSelectView = findViewById<ScrollPickerView>(R.id.spv_price_select)

        priceSelectView!!.setLayoutManager(LinearLayoutManager(context))
        scrollPickerAdapter = ScrollPickerAdapter<Int>(context)
        scrollPickerAdapter.items.clear()
        scrollPickerAdapter.items.addAll(CallSettingsManager.Companion.getInstance().audioPriceOptions)
        scrollPickerAdapter.selectedIndex = 0
        scrollPickerAdapter.visibleCount = 5
        scrollPickerAdapter.highlightColor = Color.parseColor("#FFBF31")
        scrollPickerAdapter.itemBinder = PriceItemImpl()
        scrollPickerAdapter.setOnItemSelectListener(object : ScrollPickerAdapter.OnItemSelectListener {
            override fun onPriceSelect(price: Int) {
                this@PriceSelectDlg.price = price
            }
        })
        // This is the adapter's own list, so the null rows added here go straight into the adapter
        // data. With visibleCount 5, step is 2, and three prices become seven rows, so the first
        // and last price can reach the middle slot.
        val item: MutableList<Int?> = scrollPickerAdapter.items
        val visibleCount = scrollPickerAdapter.visibleCount
        val step = visibleCount / 2
        for (i in 0 until step) {
            item.add(0, null)
        }
        for (i in 0 until step) {
            item.add(null)
        }
        scrollPickerAdapter.notifyDataSetChanged()
        priceSelectView.adapter = scrollPickerAdapter

        findViewById<TextView>(R.id.tv_ok)!!.setOnClickListener {
            dismiss()
            // The price passed here is whatever onPriceSelect or showWithPrice stored last.
            listener?.invoke(price)
        }
    }

    var listener: ((Int) -> Unit)? = null

    fun showWithPrice(callType: Int, index: Int, price: Int) {
        super.show()
        // This value stands as the price OK returns until the picker reports a new selection.
        this.price = price
        // A callType of 0 loads the audio prices, and any other value loads the video prices.
        // setItems redoes the null padding for whichever list is loaded.
        if (callType == 0) {
            scrollPickerAdapter.setItems(CallSettingsManager.Companion.getInstance().audioPriceOptions)
        } else {
            scrollPickerAdapter.setItems(CallSettingsManager.Companion.getInstance().videoPriceOptions)
        }
        // 延迟选中，等列表完成布局
        findViewById<ScrollPickerView>(R.id.spv_price_select)!!.postDelayed({
            findViewById<ScrollPickerView>(R.id.spv_price_select)!!.setItemSelect(index)
        }, 100L)
    }
}
