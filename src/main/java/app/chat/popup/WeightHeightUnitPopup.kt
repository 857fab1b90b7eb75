/*
 * A bottom popup chooses between the first two entries of the weight_height_unit string array,
 * starting on defItem. One ItemClickHandler class serves all three clickable views through an
 * action code: 0 confirms, 1 picks the first unit, and any other code picks the second. Each pick
 * writes the popup's unitIndex, and confirming reads it back, sends the index and unit text
 * through onUnitSelected, and dismisses the popup.
 */
package app.chat.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import app.capture.DeviceInfo
import com.nearby.chat.social.online.R
import com.tech.chat.widget.SelectItem

/**
 * 体重/身高单位选择PopupWindow
 */
class WeightHeightUnitPopup(private val context: Context, private val defItem: String) :
    PopupWindow(context) {

    // 单位选择回调方法
    var onUnitSelected: ((index: Int, unit: String) -> Unit)? = null

    /**
     * The array needs at least two entries, because init reads units[1].
     */
    val units: Array<String> = context.resources.getStringArray(R.array.weight_height_unit)
    private lateinit var item1: SelectItem
    private lateinit var item2: SelectItem
    var unitIndex = 0

    // 蒙板视图
    val overlay by lazy {
        View(context).apply {
            setBackgroundColor(Color.parseColor("#cc000000"))
            fitsSystemWindows = false
            setOnKeyListener(BackKeyListener(this@WeightHeightUnitPopup))
        }
    }

    // 当前悬浮窗是否展示
    var isOverlayShown = false

    init {
        contentView = LayoutInflater.from(context).inflate(
            R.layout.popup_whunit, null
        )
        width = ViewGroup.LayoutParams.MATCH_PARENT
        contentView.let {
            height = DeviceInfo.dpToPx(context, 259f)
        }
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
        animationStyle = R.style.WHPopStyle
        setOnDismissListener {
            // 移除蒙板悬浮窗
            windowManager.removeView(overlay)
            isOverlayShown = false
        }
        // 关闭弹窗
        contentView.findViewById<View>(R.id.popup_finish)
            .setOnClickListener(ItemClickHandler(0, this))
        item1 = contentView.findViewById(R.id.item1)
        item2 = contentView.findViewById(R.id.item2)
        // 获取当前单位的下标
        unitIndex = units.indexOf(defItem)
        // If defItem is not in units, indexOf returns -1, so the first unit becomes the default.
        if (unitIndex < 0) unitIndex = 0
        item1.apply {
            // An index of 1 selects item2 at start; any other index selects item1.
            if (unitIndex == 1) {
                item2.select()
            } else {
                item1.select()
            }
        }

        // 初始化 item 的值
        item1.setTitle(units[0])
        item2.setTitle(units[1])
        // Action 1 sets index 0, and action 2 falls into the else branch, which sets index 1.
        item1.setOnClickListener(ItemClickHandler(1,this))
        item2.setOnClickListener(ItemClickHandler(2,this))
    }

    /**
     * 获取系统的 [WindowManager] 实例对象
     */
    val windowManager: WindowManager
        get() = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager


    /**
     * 处理各项点击事件
     */
    class ItemClickHandler(
        private val action: Int,
        private val popup: WeightHeightUnitPopup
    ) : View.OnClickListener {
        /**
         * Selecting one item always deselects the other, so exactly one of the two is marked after
         * any tap.
         */
        override fun onClick(v: View) {
            when (action) {
                0 -> {
                    // 完成选择
                    val item = popup.units[popup.unitIndex]

                    popup.onUnitSelected?.invoke(popup.unitIndex, item)
                    popup.dismiss()
                }
                1 -> {
                    popup.unitIndex = 0
                    popup.item1.select()
                    popup.item2.unselect()
                }
                else -> {
                    popup.unitIndex = 1
                    popup.item2.select()
                    popup.item1.unselect()
                }
            }
        }
    }
}
