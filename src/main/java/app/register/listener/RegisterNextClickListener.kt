/*
 * Handles the register screen's next button. When autoAdvanced is set it shows step 1. Otherwise
 * it stores the trimmed et_code text as the activity's invite code and passes it to the
 * presenter's showError. The click is then reported to analytics.
 */
package app.register.listener

import android.view.View
import android.widget.EditText
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tech.chat.R
import com.tech.chat.register.ui.RegisterActivity

internal class RegisterNextClickListener(private val activity: RegisterActivity) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        if (activity.autoAdvanced) {
            activity.showStep(1)
        } else {
            val etCode = activity.findViewById<EditText>(R.id.et_code).text.toString().trim()
            activity.inviteCode = etCode
            // If presenter is null, the code is still stored but nothing else happens.
            val presenter = activity.presenter

            presenter?.showError(activity.inviteCode)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
