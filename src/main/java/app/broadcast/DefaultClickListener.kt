/*
 * Records a tap on a generic in-app alert under tracking code "4", and opens no screen.
 */
package app.broadcast

import android.view.View
import app.track.BaseTrackData
import app.util.ext.trackInsert104

internal object DefaultClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        val info= BaseTrackData()
        info.operateCode="c000_ntfc_in_click"
        info.statisticsObj="4"
        info.trackInsert104()
    }
}
