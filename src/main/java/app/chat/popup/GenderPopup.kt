/*
 * A bottom popup offers one selectable item, titled male or female according to recommendConfig,
 * and sends that title through onSelected when the finish button is tapped. The dismiss listener
 * removes the overlay from the window manager and clears isOverlayShown.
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
 * 性别选择的PopupWindow
 */
class GenderPopup(private val context: Context) : PopupWindow(context) {

    // 性别选择回调方法
    var onSelected: ((gender: String) -> Unit)? = null

    // 当前选中项的下标
    var selectedIndex = 0

    // 蒙板视图
    val overlay by lazy {
        View(context).apply {
            setBackgroundColor(Color.parseColor("#cc000000"))
            fitsSystemWindows = false
            setOnKeyListener(BackKeyDismissListener(this@GenderPopup))
        }
    }

    // 当前悬浮窗是否展示
    var isOverlayShown = false

    private val recommendConfig = MatchSettings.Companion.getInstance()

    /**
     * A config gender of 0 gives the male title, and any other value gives the female title.
     */
    private val defaultItem = if (recommendConfig.getConfigGender() == 0) {
        context.resources.getString(R.string.male)
    } else {
        context.resources.getString(R.string.female)
    }
    /**
     * genders has one entry, so index 0 is the only valid value for selectedIndex.
     */
    private val genders = arrayOf(
        defaultItem
    )
    private lateinit var item1: SelectItem

    init {
        contentView = LayoutInflater.from(context).inflate(
            R.layout.pop_macth_gender, null
        )
        width = ViewGroup.LayoutParams.MATCH_PARENT
        contentView.let {
            // The fixed height of 228dp is converted to pixels.
            height = DeviceInfo.dpToPx(context, 228f)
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
        contentView.findViewById<View>(R.id.popup_finish).setOnClickListener {
            // selectedIndex is public; any value other than 0 throws
            // ArrayIndexOutOfBoundsException here before the callback runs.
            val item = genders[selectedIndex]

            onSelected?.invoke(item)
            dismiss()
        }

        item1 = contentView.findViewById(R.id.item1)
        // The only item starts selected, and nothing here deselects it.
        item1.select()

        // 初始化 item 的值
        item1.setTitle(genders[0])
    }


    /**
     * 获取系统的 [WindowManager] 实例对象
     */
    val windowManager: WindowManager
        get() = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

}
