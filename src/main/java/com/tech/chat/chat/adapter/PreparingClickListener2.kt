/*
 * A ClickListener that hands each tap, with itself, to clickWithDebounce and records the Sensors
 * click. onClickEvent shows a short "preparing.." toast.
 */
package com.tech.chat.chat.adapter

import android.view.View
import android.widget.Toast
import app.chat.listener.clickWithDebounce
import app.gift.popup.ClickListener
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class PreparingClickListener2 : ClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        clickWithDebounce(this, v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onClickEvent(v: View?) {
        // A null view makes v!! throw, since the toast takes its context from the view.
        Toast.makeText(v!!.context, "preparing..", Toast.LENGTH_SHORT).show()
    }
}
