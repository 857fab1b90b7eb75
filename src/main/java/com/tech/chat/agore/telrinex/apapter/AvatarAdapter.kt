/*
 * Backs a ViewPager with one full-size page per Facade, showing an image for type 0 and a video
 * player otherwise. setFaces replaces the list, and because every item reports POSITION_NONE, all
 * pages are rebuilt on each refresh. Taps on each page's left and right zones go to leftListener
 * and rightListener. The page the pager last marked as current is exposed through primary.
 */
package com.tech.chat.agore.telrinex.apapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.image.scan.ImageLoader
import app.chat.listener.completeImageUrl
import com.nearby.chat.social.online.R
import com.tech.chat.agore.telrinex.view.VideoControlView
import com.tech.chat.bean.Facade
import com.tech.chat.player.MeeteExoPlay

class AvatarAdapter : PagerAdapter() {

    /**
     * setFaces copies entries into this list, so later changes to the caller's list do not reach
     * the adapter.
     */
    private val faces = ArrayList<Facade>()

    private var primaryView: Any? = null

    /**
     * Null until the pager has called setPrimaryItem at least once.
     */
    val primary: View?
        get() {
            if (primaryView is View) {
                return primaryView as View
            }
            return null
        }

    var leftListener: (() -> Unit)? = null
    var rightListener: (() -> Unit)? = null

    /**
     * The cast holds because instantiateItem always returns the inflated View itself.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return faces.size
    }

    /**
     * Forces the pager to destroy and re-create every page on notifyDataSetChanged, so new faces
     * appear even when the count is unchanged.
     */
    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    /**
     * The pager asks only for positions from 0 to getCount minus one, so indexing faces is in
     * range.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val face = faces[position]
        // type 0 is a picture, anything else a video
        if (face.type == 0) {
            val view = LayoutInflater.from(container.context).inflate(R.layout.layout_speed_avatar_pic, container, false)
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val image = view.findViewById<ImageView>(R.id.iv_avatar)
            val url = completeImageUrl(face.path)
            ImageLoader.Companion.loadImage(container.context, url, image, R.drawable.ic_big_placeholder, -1, -1, true, true)
            // Picture pages use indexes 0 and 1, and video pages use 2 and 3. Both pairs reach the
            // same left and right listeners.
            view.findViewById<View>(R.id.vw_page_left).setOnClickListener(PageClickListener(0, this))
            view.findViewById<View>(R.id.vw_page_right).setOnClickListener(PageClickListener(1, this))
            // The tag lets code holding primary tell a picture page from a video page.
            view.tag = "pic"
            // The adapter must attach the page itself; isViewFromObject then matches the returned
            // object against that same view.
            container.addView(view)
            return view
        } else {
            val view = LayoutInflater.from(container.context).inflate(R.layout.layout_speed_avatar_video, container, false)
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            view.findViewById<View>(R.id.vw_page_left).setOnClickListener(PageClickListener(2, this))
            view.findViewById<View>(R.id.vw_page_right).setOnClickListener(PageClickListener(3, this))
            val play = view.findViewById<MeeteExoPlay>(R.id.mep_view)
            play.playControl = VideoControlView(container.context, play)
            play.setUrl(completeImageUrl(face.path))

            view.tag = "video"
            container.addView(view)
            return view
        }
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
        // Updated on every current-page change, which is what keeps primary current.
        primaryView = obj
    }

    fun setFaces(faces: ArrayList<Facade>) {
        this.faces.clear()
        this.faces.addAll(faces)
        notifyDataSetChanged()
    }

    // even indexes page left, odd indexes page right
    private class PageClickListener(private val index: Int, private val adapter: AvatarAdapter) : View.OnClickListener {

        /**
         * Indexes come only from instantiateItem, so only 0 through 3 occur. A null listener makes
         * the tap do nothing.
         */
        override fun onClick(view: View?) {
            when (index) {
                0, 2 -> {
                    adapter.leftListener?.invoke()
                }
                1, 3 -> {
                    adapter.rightListener?.invoke()
                }
                else -> throw NullPointerException()
            }
        }
    }
}
