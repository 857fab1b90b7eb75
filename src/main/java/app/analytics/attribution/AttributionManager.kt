/*
 * Gathers install attribution on one shared instance: media sources, campaigns and statuses each
 * go into their own list, with duplicates kept in call order, alongside a pending count; reset()
 * empties all three lists and zeroes the count together.
 */
package app.analytics.attribution

import app.capture.Preference

/**
 * Attribution data of this install, filled in by AttributionCallback and cleared by reset() once an
 * account has been registered.
 */
class AttributionManager private constructor() {
    /**
     * Read and written through the Preference delegate under the key INVITE_CODE, with an empty
     * string as the default.
     */
    var inviteCodePref: String by Preference("INVITE_CODE", "")
    val userIdPref: Int by Preference("USER_ID", 0)

    private val mediaSources = ArrayList<String>()
    private val campaigns = ArrayList<String>()
    private val afStatuses = ArrayList<String>()
    private var pending = 0

    fun addMediaSource(mediaSource: String) {
        mediaSources.add(mediaSource)
    }

    fun addCampaign(campaign: String) {
        campaigns.add(campaign)
    }

    fun addAfStatus(afStatus: String) {
        afStatuses.add(afStatus)
    }

    fun incrementPending() {
        pending++
    }

    fun decrementPending() {
        pending--
    }

    fun reset() {
        mediaSources.clear()
        campaigns.clear()
        afStatuses.clear()
        pending = 0
    }

    companion object {
        private val shared by lazy { AttributionManager() }

        @JvmStatic
        fun getInstance(): AttributionManager = shared
    }
}
