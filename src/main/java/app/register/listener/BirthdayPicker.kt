/*
 * Builds a year, month and day wheel picker over the activity's content view and passes the chosen
 * date to onDateSelected. Everything is configured once in init, and show() only displays the
 * prebuilt TimePickerView. Dates run from January 1, 1900 to the same calendar day eighteen years
 * back, and the wheel opens on that latest date. A date is delivered when the custom layout's
 * finish button calls returnData.
 */
package app.register.listener

import android.app.Activity
import android.view.View
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.nearby.chat.social.online.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.util.Calendar
import java.util.Date

class BirthdayPicker(private val context: Activity){
    /**
     * Set by the caller; while it is null, a selected date is dropped.
     */
    var onDateSelected: ((Date) -> Unit)? = null
    private lateinit var pvCustomTime: TimePickerView
    init {
        // Today's year, month and day are read first because this same Calendar is then
        // overwritten to become the lower bound.
        val startDate = Calendar.getInstance()
        val year = startDate[Calendar.YEAR]
        val month = startDate[Calendar.MONTH]
        val day = startDate[Calendar.DAY_OF_MONTH]
        // Sets year 1900, month 0 (January) and day 1, while the time of day stays at the current
        // time.
        startDate[1900, 0] = 1

        // Latest selectable date: 18 years before today
        val endDate = Calendar.getInstance()
        endDate[year - 18, month] = day

        val timeSelectListener = OnTimeSelectListener { date: Date, _: View? ->
            onDateSelected?.invoke(date)
        }

        val builder = PickerOptions(PickerOptions.TYPE_PICKER_TIME)
        builder.context = context
        builder.timeSelectListener = timeSelectListener
        builder.isDialog = false
        builder.date = endDate
        builder.startDate = startDate
        builder.endDate = endDate
        // An inner class is needed so the finish button handler inside pop_birthday can reach
        // pvCustomTime.
        builder.customListener = CustomListener1()
        builder.layoutRes = R.layout.pop_birthday
        builder.textSizeContent = 21
        builder.textColorOut = context.resources.getColor(R.color.wheelOutColor)
        builder.textColorCenter = context.resources.getColor(R.color.wheelCurColor)
        builder.dividerColor = context.resources.getColor(android.R.color.transparent)
        builder.itemsVisibleCount = 5
        builder.isCenterLabel = false
        // The flags are in year, month, day, hours, minutes, seconds order, so only the three date
        // wheels are shown.
        builder.type = booleanArrayOf(true, true, true, false, false, false)
        builder.label_year = ""
        builder.label_month = ""
        builder.label_day = ""
        builder.label_hours = ""
        builder.label_minutes = ""
        builder.label_seconds = ""
        builder.lineSpacingMultiplier = 3f
        builder.isAlphaGradient = true
        // With isDialog false, the picker is attached to the activity's content frame instead of a
        // dialog window.
        builder.decorView = context.window.decorView.findViewById(android.R.id.content)
        pvCustomTime = TimePickerView(builder)

    }


    fun show() = pvCustomTime.show()

    inner class CustomListener1 : CustomListener {
        override fun customLayout(v: View) {
            val tvSubmit = v.findViewById<View>(R.id.popup_finish)
            tvSubmit.setOnClickListener(object : View.OnClickListener {
                @SensorsDataInstrumented
                override fun onClick(view: View) {
                    // The finish button's handler returns the date, then dismisses; the analytics call
                    // runs after both.
                    pvCustomTime.returnData()
                    pvCustomTime.dismiss()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            })
        }
    }

}
