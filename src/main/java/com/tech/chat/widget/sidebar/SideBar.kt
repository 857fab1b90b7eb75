/*
 * Draws a vertical alphabet index, with each entry of indexArray centred in an equal-height row,
 * and turns touches into row selections. On down or move it finds the row under the finger and, if
 * a selected colour was given, tints the background. It then tells the listener about the first
 * tag whose upper-cased text equals that letter, or passes -1 when none matches. On up or cancel
 * it restores the background colour and hides and repositions a tips TextView found in the
 * listener's activity. onMeasure shrinks the view to fit the largest glyph under AT_MOST, and
 * onSizeChanged splits the height into rows. setTags must be called before any touch, since tags
 * is dereferenced with !!.
 */
package com.tech.chat.widget.sidebar

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.model.Item
import app.core.common.util.Utils
import com.tech.chat.R
import com.tech.chat.login.ui.LoginCountryActivity

class SideBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {
    // tag data list
    private var tags: List<String>? = null
    // view width
    private var viewWidth = 0
    private var itemHeight = 0f             // 每个item的大约高度(当所有字母完全显示时)
    private var offsetY = 0f                // 第一个字母开始绘制时的Y坐标
    private var maxTextWidth = 0            // 索引字母的最大宽度
    private var maxTextHeight = 0           // 索引字母的最大高度
    // ui widgets & variables
    private var listener: Item? = null
    /**
     * Initial colour value before any attribute is read. As an ARGB int, -1 is opaque white, so
     * whether a colour was given is tracked separately.
     */
    private val unsetColor = -1
    /**
     * Becomes true only when the selected-colour attribute is present, and it alone decides
     * whether touches tint the background.
     */
    private var selectedColorSet = false
    private var backgroundColorSet = false
    private var textColor: Int
    private var selectedColor = 0
    private var backgroundColor = 0
    private var textSize = 0f
    // side bar char following by its index
    var indexArray = arrayOf("Å", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z")
    /**
     * -1 means no row is held. A down or move that stays in the same row returns early, so the
     * listener fires once per row entered.
     */
    private var selectedIndex = -1
    private var textPaint: TextPaint

    /**
     * 获得索引字母消耗屏幕的最大宽度
     * 获得索引字母消耗屏幕的最大高度
     */
    private val maxTextSize: Unit
        /**
         * Reading this property runs a loop that only ever raises maxTextWidth and maxTextHeight
         * and never resets them. onMeasure reads it as a bare statement just to run that loop.
         */
        private get() {
            for (s in indexArray) {
                val width = textPaint.measureText(s).toInt()
                if (maxTextWidth < width) {
                    maxTextWidth = width
                }
                val height = Utils.getTextHeight(textPaint, s)
                if (maxTextHeight < height) {
                    maxTextHeight = height
                }
            }
        }

    /**
     * Stores the tags and listener used by onTouchEvent. It does not redraw, because the bar draws
     * indexArray, not the tags.
     */
    fun setTags(tags: List<String>, listener: Item?) {
        this.tags = tags
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {

        for (i in indexArray.indices) {
            val s = indexArray[i]

            // 字母居中
            val x = (viewWidth - Utils.getTextWidth(textPaint, s)) / 2f
            // The baseline sits at the row's centre plus half the glyph height. For example, with
            // itemHeight 40, a glyph height of 20 and offsetY 0, row 2 is drawn at y = 80 + 30 =
            // 110.
            val y = offsetY + i * itemHeight + (itemHeight + Utils.getTextHeight(textPaint, s)) / 2
            canvas.drawText(s, x, y, textPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        var widthSize = MeasureSpec.getSize(widthMeasureSpec)     //父View对子View指定的空间大小
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)    //父View对子View的大小有什么限制
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        // Only AT_MOST limits are tightened, and EXACTLY or UNSPECIFIED keep the size from the
        // spec. For example, 27 letters with maxTextHeight 30 cap the height at 27 × 45 = 1215,
        // and the width at maxTextWidth + 10.
        if (heightMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.AT_MOST) {
            maxTextSize    // 初始时确定最大宽高
            if (heightMode == MeasureSpec.AT_MOST) {
                heightSize = minOf(heightSize, indexArray.size * (maxTextHeight + 15))
            }
            if (widthMode == MeasureSpec.AT_MOST) {
                widthSize = minOf(widthSize, maxTextWidth + 10)
            }
        }

        setMeasuredDimension(widthSize, heightSize)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w

        // 为tagList的每个tag分配间距
        val availableHeight = h.toFloat()
        // Since itemHeight × count equals the full height, offsetY comes out 0 apart from float
        // rounding.
        itemHeight = 1.0f * availableHeight / indexArray.size
        offsetY = (availableHeight - itemHeight * indexArray.size) / 2
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val y = event.y
        val x = event.x

        when (event.action) {
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_DOWN -> {
                // toInt truncates toward zero. So with itemHeight 40, y = 95 gives row 2, and y =
                // -10 gives -0.25, which becomes row 0.
                val index = ((y - offsetY) / itemHeight).toInt()

                if (index == selectedIndex) return true

                if (index in 0 until indexArray.size) {
                    selectedIndex = index

                    if (selectedColorSet)
                        setBackgroundColor(selectedColor)
                    // With empty tags the loop body never runs, so a new row is selected without
                    // any callback.
                    for (i in tags!!.indices) {
                        if (indexArray[index] == tags!![i].toUpperCase()) {
                            if (listener != null) listener!!.onTagSelected(indexArray[index], i, index, x, y)
                            return true
                        }
                        // Reached only after the last tag fails to match, so -1 is reported once,
                        // after a full scan.
                        if (i == tags!!.size - 1) {
                            if (listener != null) listener!!.onTagSelected(indexArray[index], -1, index, x, y)
                        }
                    }
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                selectedIndex = -1
                if (backgroundColorSet)
                    setBackgroundColor(backgroundColor)

                // 松开手指，中间栏恢复位置
                if (listener != null) {
                    // The listener is cast to LoginCountryActivity.SideBarListener so the code can
                    // reach that activity's tv_tips view, hide it and reset its top margin to the
                    // activity's topMargin.
                    val textTipsView = (listener as LoginCountryActivity.SideBarListener).activity.findViewById<TextView>(R.id.tv_tips)
                    textTipsView.visibility = View.GONE
                    val lp = ((listener as LoginCountryActivity.SideBarListener).activity.findViewById<View>(R.id.tv_tips) as TextView).layoutParams as ViewGroup.MarginLayoutParams
                    lp.topMargin = ((listener as LoginCountryActivity.SideBarListener).activity.topMargin)
                    (listener as LoginCountryActivity.SideBarListener).activity.findViewById<TextView>(R.id.tv_tips).layoutParams = lp
                }
            }
        }
        // Returning true for every event keeps this view receiving the rest of the gesture.
        return true
    }

    /**
     * Row height is only recomputed in onSizeChanged, so a new array of a different length is
     * drawn with the old row height until the size changes.
     */
    fun setIndexsArray(indexArray: Array<String>) {
        this.indexArray = indexArray
    }

    /**
     * 自定义attrs属性
     *
     * @param context
     * @param attrs
     * @param defStyle
     */

    init {

        // Defaults are 14 sp black text, and the selected and background colours start unset.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics)
        textColor = Color.BLACK
        selectedColor = unsetColor
        backgroundColor = unsetColor

        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.SideBar, 0, 0)
        val count = typedArray.indexCount
        for (i in 0 until count) {
            // The numbers are positions in the SideBar styleable array. Going by what each branch
            // reads, 0 is text colour, 1 text size, 2 selected colour and 3 background colour.
            when (val attr = typedArray.getIndex(i)) {
                1 -> textSize = typedArray.getDimensionPixelSize(attr, textSize.toInt()).toFloat()
                0 -> textColor = typedArray.getColor(attr, textColor)
                2 -> { selectedColor = typedArray.getColor(attr, selectedColor); selectedColorSet = true }
                3 -> { backgroundColor = typedArray.getColor(attr, backgroundColor); backgroundColorSet = true }
            }
        }
        typedArray.recycle()

        // The paint is built after the attributes are read so it uses their final values, and it
        // must exist before onMeasure reads maxTextSize.
        textPaint = TextPaint()
        textPaint.color = textColor
        textPaint.textSize = textSize
        textPaint.isAntiAlias = true

        // A background colour from attributes is applied at construction, and up/cancel restores
        // this same value.
        if (backgroundColorSet)
            setBackgroundColor(backgroundColor)
    }
}
