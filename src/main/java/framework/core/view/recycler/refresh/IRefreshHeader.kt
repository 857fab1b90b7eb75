package framework.core.view.recycler.refresh

import android.view.View

/**
 * The pull-to-refresh header XRecyclerView shows above its items.
 */
interface IRefreshHeader {
    val view: View

    val visibleHeight: Int

    fun onPull(delta: Float)

    /** @return whether the release starts a refresh */
    fun onRelease(): Boolean

    fun onRefreshComplete()
}
