/*
 * Handles the offer screen's buttons by type: 0 subscribes to the selected card's product when its
 * data and product id both exist, 1 closes the screen, and any other type does nothing.
 */
package com.tech.chat.subscription

import android.view.View

class ChristmasClickListener(val type: Int, val activity: Any) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (type) {
            0 -> (activity as ChristmasActivity).run {
                combineView.selectView.data?.let { bean ->
                    bean.productId?.let {
                        continueSubscription(it)
                    }
                }
            }
            1 -> (activity as ChristmasActivity).finish()
        }
    }

}
