/*
 * A ClickListener that hands each tap, with itself, to clickWithDebounce, then records the Sensors
 * click. onClickEvent is left empty.
 */
package com.tech.chat.chat.adapter

import android.view.View
import app.chat.listener.clickWithDebounce
import app.gift.popup.ClickListener
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class EmptyClickListener2 : ClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        clickWithDebounce(this, v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onClickEvent(v: View?) {}
}
