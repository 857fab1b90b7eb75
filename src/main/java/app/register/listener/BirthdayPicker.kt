package app.register.listener

import android.app.Activity
import android.view.View
import com.nearby.chat.social.online.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.util.Calendar
import java.util.Date

/**
 * Wraps a wheel date picker limited to dates from the start of 1900 to 18 years before today; the
 * chosen date goes to onDateSelected.
 */
class BirthdayPicker(private val context: Activity){
    var onDateSelected: ((Date) -> Unit)? = null
    private lateinit var pvCustomTime: g.f.a.e.f
    init {
        val startDate = Calendar.getInstance()
        val year = startDate[Calendar.YEAR]
        val month = startDate[Calendar.MONTH]
        val day = startDate[Calendar.DAY_OF_MONTH]
        // Today's year, month and day are read above before this line turns startDate into January
        // 1, 1900; endDate is built from those saved values.
        startDate[1900, 0] = 1

        // Latest selectable date: 18 years before today
        val endDate = Calendar.getInstance()
        // Calendar months count from 0, so month carries over as is. If today is day 10 of month 4
        // in year Y, the latest date is day 10 of month 4 in year Y minus 18.
        endDate[year - 18, month] = day

        // If onDateSelected is still null, the picked date is dropped.
        val timeSelectListener = g.f.a.c.e { date: Date, _: View? ->
            onDateSelected?.invoke(date)
        }

        val builder = g.f.a.b.a(2)
        builder.B = context
        builder.a = timeSelectListener
        builder.S = false
        builder.f = endDate
        builder.g = startDate
        builder.h = endDate
        builder.d = CustomListener1()
        builder.y = R.layout.pop_birthday
        builder.M = 21
        builder.N = context.resources.getColor(R.color.wheelOutColor)
        builder.O = context.resources.getColor(R.color.wheelCurColor)
        builder.P = context.resources.getColor(android.R.color.transparent)
        builder.W = 5
        builder.U = false
        builder.e = booleanArrayOf(true, true, true, false, false, false)
        builder.m = ""
        builder.n = ""
        builder.o = ""
        builder.p = ""
        builder.q = ""
        builder.r = ""
        builder.R_2 = 3f
        builder.X = true
        builder.z = context.window.decorView.findViewById(android.R.id.content)
        pvCustomTime = g.f.a.e.f(builder)

    }


    inner class CustomListener1 : g.f.a.c.a {
        override fun a(v: View) {
            val tvSubmit = v.findViewById<View>(R.id.popup_finish)
            tvSubmit.setOnClickListener(object : View.OnClickListener {
                @SensorsDataInstrumented
                override fun onClick(view: View) {
                    // The finish button's handler calls m then j on the picker; the analytics call
                    // runs after both.
                    pvCustomTime.m()
                    pvCustomTime.j()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            })
        }
    }

}
