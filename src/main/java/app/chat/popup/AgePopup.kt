/*
 * A bottom popup picks an age range with a two-thumb slider and reports it through onConfirmed
 * when the finish button is tapped. The start values come from recommendConfig. Slider positions
 * 0..49 are mapped to ages on an uneven scale by ageToSlider and sliderToAge. show adds a
 * full-screen dimming view through WindowManager before showing the popup, and the dismiss
 * listener removes that view. isOverlayShown keeps the two calls paired.
 */
package app.chat.popup

import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import app.capture.DeviceInfo
import app.util.ext.logDebug
import com.nearby.chat.social.online.R
import com.tech.chat.widget.DoubleSeekBar

/**
 * 年龄区间选择PopupWindow
 */
class AgePopup(private val context: Context) : PopupWindow(context) {

    // 年龄区间选择回调方法
    var onConfirmed: ((minAge: Int, maxAge: Int) -> Unit)? = null

    // 蒙板视图
    private val overlay by lazy {
        // Created on first use in show and reused for every later show. The semi-transparent black
        // fill dims the screen behind the popup.
        View(context).apply {
            setBackgroundColor(Color.parseColor("#cc000000"))
            fitsSystemWindows = false
            setOnKeyListener(DismissOnBackKeyListener(this@AgePopup))
        }
    }

    // 当前悬浮窗是否展示
    var isOverlayShown = false

    private val recommendConfig = MatchSettings.Companion.getInstance()

    /**
     * minAge and maxAge start from recommendConfig and change only when the slider moves.
     */
    private var minAge = recommendConfig.getMinAge()
    private var maxAge = recommendConfig.getMaxAge()

    private lateinit var tvAge: TextView
    private lateinit var seekAge: DoubleSeekBar

    init {
        contentView = View.inflate(context, R.layout.pop_age, null)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        contentView.let {
            // The fixed height of 302dp is converted to pixels. The let block does not use
            // contentView.
            height = DeviceInfo.dpToPx(context, 302f)
        }
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
        animationStyle = R.style.WHPopStyle
        // This matches the addView in show. Clearing the flag lets the next show add the overlay
        // again.
        setOnDismissListener {
            // 移除蒙板悬浮窗
            windowManager.removeView(overlay)
            isOverlayShown = false
        }
        // 关闭弹窗
        contentView.findViewById<View>(R.id.popup_finish).setOnClickListener {
            // The current values are reported even if the slider was never moved.
            onConfirmed?.invoke(minAge, maxAge)
            dismiss()
        }
        tvAge = contentView.findViewById(R.id.tv_age)
        seekAge = contentView.findViewById(R.id.seek_age)

        // 设置年龄区间范围
        seekAge.minValue = 0
        // 50 positions, which is the range sliderToAge maps.
        seekAge.maxValue = 49
        // 设置当前年龄
        tvAge.text = "$minAge-$maxAge"
        // For example, minAge 18 gives position 0, and maxAge 60 gives (10 / 2) + 32 = 37.
        seekAge.starValue = ageToSlider(minAge)
        seekAge.endValue = ageToSlider(maxAge)
        // 监听滑动改变事件
        seekAge.setOnChanged(object : DoubleSeekBar.OnChangedListener {
            override fun onChanged(left: Int, right: Int) {
                logDebug("left:$left  right:$right")
                // Each move converts again; a left thumb at 33 shows as 52.
                minAge = sliderToAge(left)
                maxAge = sliderToAge(right)
                tvAge.text = "$minAge-$maxAge"
            }
        })
    }

    /**
     * 获取系统的 [WindowManager] 实例对象
     */
    val windowManager: WindowManager
        get() = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    // =================================================================================== 年龄滑块的状态 START  =================================================================================== //

    // 一共50个状态值
    //         1. [0-32] 是以1为间隔的滑块，岁数是 position + 18 , 表示年龄为 [18 ~ 50] 区间
    //         2. [33-43] 是以2为间隔的滑块，岁数是 (position - 32) * 2 + 50 , 表示年龄为 [52 ~ 72] 区间
    //         3. [44-49] 是以5为间隔的滑块，岁数是 (position - 43) * 5 + 70, 表示年龄为 [75 ~ 100] 区间
    /**
     * 将年龄转换为滑块位置
     */
    private fun ageToSlider(position: Int): Int {
        // Integer division rounds down to the slider step, so ages round-trip only on the step
        // values: 53 gives 33, which reads back as 52, and 73 gives 43, which reads back as 72.
        // Ages below 18 also fall to the last formula, so 10 gives 31. Ages above 100 go past
        // position 49, so 110 gives 51.
        return when (position) {
            in 18..50 -> {
                position - 18
            }
            in 51..70 -> {
                ((position - 50) / 2) + 32
            }
            in 71..100 -> {
                ((position - 70) / 5) + 43
            }
            else -> ((position - 70) / 5) + 43
        }
    }

    /**
     * 将滑块位置转换为年龄，超出范围时原样返回
     */
    private fun sliderToAge(position: Int): Int {
        // Positions 32, 43 and 49 give 50, 72 and 100. Positions outside 0..49 come back
        // unchanged.
        return when (position) {
            in 0..32 -> {
                position + 18
            }

            in 33..43 -> {
                ((position - 32) * 2) + 50
            }
            in 44..49 -> {
                ((position - 43) * 5) + 70
            }
            else -> position
        }
    }
    // =================================================================================== 年龄滑块的状态 END =================================================================================== //

    fun show(parent: View) {
        // The parent's window token is required for the TYPE_APPLICATION_PANEL overlay, which is
        // attached as a panel of that window.
        val token = parent.windowToken
        // The guard stops a second addView when show is called while the popup is already showing.
        // showAtLocation still runs each time.
        if (!isOverlayShown) {
            isOverlayShown = true
            // 将蒙板悬浮窗大小设置为全屏
            val wmParams = WindowManager.LayoutParams()
            wmParams.width = WindowManager.LayoutParams.MATCH_PARENT
            wmParams.height = WindowManager.LayoutParams.MATCH_PARENT
            wmParams.format = PixelFormat.TRANSLUCENT
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
            wmParams.token = token
            windowManager.addView(overlay, wmParams)
        }
        // The popup is shown after the overlay is added.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0)
    }

}
