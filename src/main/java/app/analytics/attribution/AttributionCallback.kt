/*
 * Receives attribution data, lowercases the media source, campaign and status, and pushes them
 * into the host AttributionManager. It then reports the raw map and device identifiers through
 * StatisticManager. Both uploads run between the host's incrementPending and decrementPending
 * calls.
 */
package app.analytics.attribution

import app.attribution.AttributionListener
import app.statistic.StatisticManager
import app.wallet.UserInfo
import app.device.core.util.log.Logger2

class AttributionCallback(private val host: AttributionManager) : AttributionListener {
    override fun onAttributionData(map: Map<String, Any>?, referrer: String?, gmsId: String?, str2: String?) {
        Logger2.companion.log("about_af", "初始化Af回调：${map.toString()}")
        var pathFirst = referrer
        if (map != null) {
            // A "u" entry takes precedence: the media source becomes "meete_share" and pathFirst
            // is overridden. Otherwise referrer is kept as passed.
            if (map.containsKey("u")) {
                /**
                 * invite_code
                 */
                val u = map["u"] as String

                // The invite code is kept on the host before any upload runs.
                host.inviteCodePref = u
                Logger2.companion.log("about_af", "邀请的inviteCode ：${host.inviteCodePref}")
                host.addMediaSource("meete_share")
                // A missing or non-string value becomes an empty string, and a campaign of
                // "Spring" is stored as "spring".
                val campaign = (map["campaign"] as? String)?.toLowerCase() ?: ""
                val afStatus = (map["af_status"] as? String)?.toLowerCase() ?: ""
                host.addCampaign(campaign)

                host.addAfStatus(afStatus)
                pathFirst = "utm_source=meete_share"
            } else {
                val mediaSource = (map["media_source"] as? String)?.toLowerCase() ?: ""
                val campaign = (map["campaign"] as? String)?.toLowerCase() ?: ""
                val afStatus = (map["af_status"] as? String)?.toLowerCase() ?: ""


                host.addMediaSource(mediaSource)
                host.addCampaign(campaign)
                host.addAfStatus(afStatus)
            }
        }

        host.incrementPending()

        // A null gmsId falls back to 1, and a non-numeric gmsId throws NumberFormatException from
        // toInt at this point.
        StatisticManager.uploadBean45(
            AdvertisingIdManager.getInstance().advertisingId,
            gmsId?.toInt() ?: 1,
            map?.toString(),  /*map*/
            map?.get("agency") as? String,  /*agency*/
            pathFirst,
            map?.get("http_referrer") as? String
        )

        // userIdPref goes through toInt and back to text, and the fourth argument is the literal
        // text "null", not a null reference.
        StatisticManager.recordBean19(
            UserManager.getInstance().firstLaunch,
            UserManager.getInstance().firstInstall, AdvertisingIdManager.getInstance().advertisingId, "null",
            200, host.userIdPref.toInt().toString(),
            UserInfo.getInstance().gender2.toString()
        )

        host.decrementPending()
    }

}
