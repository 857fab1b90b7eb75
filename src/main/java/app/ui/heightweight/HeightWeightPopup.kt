/*
 * Bottom popup that picks a height or a weight with one seek bar and reports the result. Height
 * maps progress 0..130 to 90..220 cm and weight maps 0..110 to 10..120 kg. selectedValue always
 * holds the metric value, while the label is converted to feet or pounds when the stored unit
 * setting asks for it, and the two ends are marked with ≥ or ≤. show() adds a full-screen dimming
 * mask window under the popup and the dismiss listener removes it, so shown tracks whether the
 * mask is attached. The finish button passes the formatted text and the metric value to the
 * listener, then dismisses.
 */
package app.ui.heightweight

import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView
import app.capture.DeviceInfo
import app.chat.popup.UserSettingManager
import app.wallet.UserInfo
import com.nearby.chat.social.online.R

class HeightWeightPopup(val context: Context, val pickerType: Int) : PopupWindow(context) {

    // the unit setting has the form "<height unit>/<weight unit>"
    private val weightUnit: String by lazy { UserSettingManager.getInstance().whunit!!.split("/")[1] }
    /**
     * Both units are read once, on first use, so a setting changed while the popup exists is not
     * picked up; the setting must be non-null and contain a slash, or these lookups throw.
     */
    private val heightUnit: String by lazy { UserSettingManager.getInstance().whunit!!.split("/")[0] }

    /**
     * Dimming layer that show() adds as its own sub-window; the same view is reused for every
     * show.
     */
    private val maskView by lazy {
        View(context).apply {
            setBackgroundColor(Color.parseColor("#cc000000"))
            fitsSystemWindows = false
            // Key events on the mask go to BackKeyListener, which is given this popup.
            setOnKeyListener(BackKeyListener(this@HeightWeightPopup))
        }
    }

    private val seekBar: SeekBar
    private var shown = false
    private var selectedValue: Int = 0

    init {
        contentView = View.inflate(context, R.layout.pop_wh, null)
        width = FrameLayout.LayoutParams.MATCH_PARENT
        height = DeviceInfo.dpToPx(context, 302f)
        // A fully transparent drawable, so only the inflated layout is drawn.
        this.setBackgroundDrawable(ColorDrawable(0))
        this.isOutsideTouchable = true
        animationStyle = R.style.WHPopStyle
        // Pairs with addView in show(); clearing shown lets the next show() attach the mask again.
        this.setOnDismissListener {
            windowManager.removeView(maskView)
            shown = false
        }

        val valueView = contentView.findViewById<TextView>(R.id.tv_value)
        val titleView = contentView.findViewById<TextView>(R.id.tv_title)
        seekBar = contentView.findViewById(R.id.seekbar)
        // Formats the value the same way as the live label, but without the unit suffix. The ≥/≤
        // checks test the bar's ends: for weight, progress 110 gives 120 and progress 0 gives 10.
        contentView.findViewById<TextView>(R.id.popup_finish).setOnClickListener {
            if (pickerType == TYPE_WEIGHT) {
                selectedValue.toString()
                var weight: String
                if (weightUnit == UNIT_KG){
                    weight = selectedValue.toString()
                    if (seekBar.progress + 10 == 120) {
                        weight = "\u2265$selectedValue"
                    } else if (seekBar.progress + 10 == 10) {
                        weight = "\u2264$selectedValue"
                    }
                }else{
                    // Pounds are truncated, not rounded. For example, 50 kg * 2.2046 = 110.2,
                    // which becomes "110".
                    weight = ( selectedValue * RATIO).toInt().toString()
                    if (seekBar.progress + 10 == 120) {
                        weight = "\u2265${( selectedValue * RATIO).toInt()}"
                    } else if (seekBar.progress + 10 == 10) {
                        weight = "\u2264${( selectedValue * RATIO).toInt()}"
                    }
                }
                // progress + 10 equals the kilogram value, so the caller gets the metric number
                // even when the text shows pounds.
                valueListener?.invoke(weight, seekBar.progress + 10)//kg
            } else {
                var height:String
                selectedValue.toString()
                if (heightUnit == UNIT_CM){
                    height = selectedValue.toString()
                    if (seekBar.progress + 90 == 220) {
                        height = "\u2265$selectedValue"
                    } else if (seekBar.progress + 90 == 90) {
                        height = "\u2264$selectedValue"
                    }
                }else{
                    // Centimetres to feet, cut to four characters rather than rounded: 170 cm *
                    // 0.032808 = 5.57736, shown as "5.57".
                    height = (selectedValue * HEIGHT_RATIO).toString()
                        .substring(0, 4)
                    if (seekBar.progress + 90 == 220) {
                        height = "\u2265${(selectedValue * HEIGHT_RATIO).toString().substring(0, 4)}"
                    } else if (seekBar.progress + 90 == 90) {
                        height = "\u2264${(selectedValue * HEIGHT_RATIO).toString().substring(0, 4)}"
                    }
                }
                // progress + 90 is the centimetre value, passed whatever unit the text uses.
                valueListener?.invoke(height, seekBar.progress + 90)
            }
            dismiss()
        }

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Runs for user drags and also for the progress set in the when block below, which
            // keeps selectedValue and the label in step with the bar.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (pickerType == TYPE_HEIGHT) {
                    selectedValue = convertHeightProgress(progress)
                    if (heightUnit == UNIT_CM){
                        valueView.text = "$selectedValue$heightUnit"
                        if (selectedValue == 220) {
                            valueView.text = "\u2265$selectedValue$heightUnit"
                        } else if (selectedValue == 90) {
                            valueView.text = "\u2264$selectedValue$heightUnit"
                        }
                    }else{
                        valueView.text =  (selectedValue * HEIGHT_RATIO).toString()
                            .substring(0, 4)+heightUnit
                        if (selectedValue == 220) {
                            valueView.text = "\u2265${(selectedValue * HEIGHT_RATIO).toString().substring(0, 4)}$heightUnit"
                        } else if (selectedValue == 90) {
                            valueView.text = "\u2264${(selectedValue * HEIGHT_RATIO).toString().substring(0, 4)}$heightUnit"
                        }
                    }
                } else if(pickerType == TYPE_WEIGHT) {
                    selectedValue = convertWeightProgress(progress)
                    if (weightUnit == UNIT_KG){
                        valueView.text = "$selectedValue$weightUnit"
                        if (selectedValue == 120) {
                            valueView.text = "\u2265$selectedValue$weightUnit"
                        } else if (selectedValue == 10) {
                            valueView.text = "\u2264$selectedValue$weightUnit"
                        }
                    }else{
                        valueView.text =  ( selectedValue * RATIO).toInt().toString() + weightUnit
                        if (selectedValue == 120) {
                            valueView.text = "\u2265${( selectedValue * RATIO).toInt()}$weightUnit"
                        } else if (selectedValue == 10) {
                            valueView.text = "\u2264${( selectedValue * RATIO).toInt()}$weightUnit"
                        }
                    }
                }

            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        // The label is filled in from the saved value before the progress is set, because setting
        // the bar to the progress it already has (0, for the minimum) does not fire
        // onProgressChanged.
        when (pickerType) {
            TYPE_HEIGHT -> {
                seekBar.max = 130
                selectedValue = savedHeight
                if (heightUnit == UNIT_CM){
                    valueView.text = "$selectedValue$heightUnit"
                    if (selectedValue == 220) {
                        valueView.text = "\u2265$selectedValue$heightUnit"
                    } else if (selectedValue == 90) {
                        valueView.text = "\u2264$selectedValue$heightUnit"
                    }
                }else{
                    valueView.text =  (selectedValue * HEIGHT_RATIO).toString()
                        .substring(0, 4)+heightUnit
                    if (selectedValue == 220) {
                        valueView.text = "\u2265${(selectedValue * HEIGHT_RATIO).toString().substring(0, 4)}$heightUnit"
                    } else if (selectedValue == 90) {
                        valueView.text = "\u2264${(selectedValue * HEIGHT_RATIO).toString().substring(0, 4)}$heightUnit"
                    }
                }
                // Inverse of convertHeightProgress: 170 cm gives progress 80. The two end branches
                // give the same result as savedHeight - 90 would.
                seekBar.progress = when {
                    savedHeight == 90 -> {
                        0
                    }
                    savedHeight == 220 -> {
                        130
                    }
                    else -> {
                        savedHeight - 90
                    }
                }
                titleView.setText(R.string.edit_height)
            }
            TYPE_WEIGHT -> {
                // 111 steps cover 10..120 kg at one kilogram per step.
                seekBar.max = 110
                selectedValue = savedWeight
                if (weightUnit == UNIT_KG){
                    valueView.text = "$selectedValue$weightUnit"
                    if (selectedValue == 120) {
                        valueView.text = "\u2265$selectedValue$weightUnit"
                    } else if (selectedValue == 10) {
                        valueView.text = "\u2264$selectedValue$weightUnit"
                    }
                }else{
                    valueView.text = ( selectedValue * RATIO).toInt().toString() + weightUnit
                    if (selectedValue == 120) {
                        valueView.text = "\u2265${( selectedValue * RATIO).toInt()}$weightUnit"
                    } else if (selectedValue == 10) {
                        valueView.text = "\u2264${( selectedValue * RATIO).toInt()}$weightUnit"
                    }
                }

                seekBar.progress = when {
                    savedWeight == 10 -> {
                        0
                    }
                    savedWeight == 120 -> {
                        110
                    }
                    else -> {
                        savedWeight - 10
                    }
                }
                titleView.setText(R.string.edit_weight)
            }
        }
    }

    /**
     * Falls back to 170 cm when no height is stored (0). As a getter with no backing field, it
     * reads UserInfo on every access, so init can use it even though it is declared below.
     */
    private val savedHeight: Int
        get() = if ( UserInfo.getInstance().height2 == 0) 170 else UserInfo.getInstance().height2

    /**
     * Falls back to 50 kg when no weight is stored (0).
     */
    private val savedWeight: Int
        get() = if ( UserInfo.getInstance().weight2 == 0) 50 else UserInfo.getInstance().weight2

    private val windowManager
        get() = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    /**
     * Null by default; without a listener, finish still dismisses the popup but reports nothing.
     */
    private var valueListener: ((String, Int) -> Unit)? = null

    fun setValueListener(listener: ((String, Int) -> Unit)?) {
        valueListener = listener
    }

    /**
     * The mask is typed as a sub-window of the parent's window through its token. The shown check
     * stops a second show() before dismiss from adding the same mask view twice, which
     * WindowManager refuses with an exception.
     */
    fun show(parent: View) {
        val token = parent.windowToken
        if (!shown) {
            shown = true
            val maskLayoutParams = WindowManager.LayoutParams()
            maskLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            maskLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            maskLayoutParams.format = PixelFormat.TRANSLUCENT
            maskLayoutParams.type = WindowManager.LayoutParams.FIRST_SUB_WINDOW
            maskLayoutParams.token = token
            windowManager.addView(maskView, maskLayoutParams)
        }
        showAtLocation(parent, Gravity.BOTTOM, 0, 0)
    }

    /**
     * The end branches also equal progress + 90, so the mapping is linear: progress 80 gives 170
     * cm.
     */
    private fun convertHeightProgress(progress: Int): Int {
        return if (progress == 0) {
            DEFAULT_MIN
        } else if (progress == 130) {
            DEFAULT_MAX
        } else {
            progress + DEFAULT_MIN
        }
    }

    /**
     * Linear as well: progress 40 gives 50 kg, and the end branches match progress + 10.
     */
    private fun convertWeightProgress(progress: Int): Int {
        return if (progress == 0) {
            10
        } else if (progress == 110) {
            120
        } else {
            progress + 10
        }
    }

    companion object {
        val TYPE_HEIGHT = 2
        val TYPE_WEIGHT = 1
        val UNIT_KG = "kg"
        private val UNIT_CM = "cm"
        private val DEFAULT_MAX = 220
        private val DEFAULT_MIN = 90
        /**
         * Kilograms to pounds.
         */
        private const val RATIO = 2.2046226218;
        /**
         * Centimetres to feet.
         */
        private const val HEIGHT_RATIO = 0.032808;
    }
}
