/*
 * Draws an avatar through BuddyImageView and paints a pendant image centred over it in
 * drawOverlay. Setting pendant or a size change calls loadPendant. loadPendant either clears the
 * pendant or asks Glide for the image at the view size divided by 0.76, so the image is larger
 * than the view. Each load gets a new target, and only the latest target may store its bitmap.
 * onSizeChanged turns off clipping on the parent so the larger pendant can reach past the view's
 * edges.
 */
package com.tech.chat.widget.imageview

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ViewGroup
import kotlin.math.roundToInt
import app.util.ext.getViewRequestManager
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.tech.chat.bean.LevelPendant

class PendantImageView constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BuddyImageView(context, attrs, defStyle) {

    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)

    private val pendantPaint = Paint(Paint.ANTI_ALIAS_FLAG)


    var pendant: LevelPendant? = null
        set(value) {
            field = value
            loadPendant()
        }

    override fun drawOverlay(canvas: Canvas?) {
        val pendantBitmap = pendantBitmap ?: return

        // Centring a larger bitmap gives negative offsets. For example, a 76 px view loads a 100
        // px pendant, which gives left = -12, so it overhangs each side by 12 px.
        val left = (width - pendantBitmap.width) / 2f
        val top = (height - pendantBitmap.height) / 2f
        canvas?.drawBitmap(pendantBitmap, left, top, pendantPaint)
    }

    private var pendantBitmap: Bitmap? = null

    private var pendantTarget: SimpleTarget<Bitmap>? = null

    private fun loadPendant() {
        // Before layout the size is unknown, and onSizeChanged calls this again once the view has
        // dimensions.
        if (width == 0 || height == 0)
            return
        val pendant = pendant
        val url = pendant?.avatar_pendant_url
        // Clears only when pendant is null or its URL is empty. A non-null pendant with a null URL
        // goes on to the load below.
        if (pendant == null || url?.isEmpty() == true) {
            pendantTarget = null
            pendantBitmap = null
            invalidate()
            return
        }
        if (context is Activity && (context as Activity).isDestroyed)
            return

        // A memory-cache hit calls onResourceReady inside into(), so the target is set first.
        val target = object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(
                bitmap: Bitmap, transition: Transition<in Bitmap>?
            ) {
                // Results delivered to a target that has since been replaced are dropped, so a
                // slow old load cannot overwrite a newer pendant.
                if (pendantTarget !== this) return
                pendantBitmap = bitmap
                invalidate()
            }
        }
        pendantTarget = target
        // 按视图宽高除以 0.76 的尺寸加载挂件图片
        getViewRequestManager(this).asBitmap()
            .load(pendant.avatar_pendant_url)
            .override(
                (width / 0.76).roundToInt(),
                (height / 0.76).roundToInt()
            )
            .into(target)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // If the parent is not a ViewGroup, the cast throws and is ignored, and the pendant stays
        // clipped to the parent.
        try {
            (parent as ViewGroup).apply {
                clipChildren = false
                clipToPadding = false
            }
        } catch (ignored: Exception) {
        }
        loadPendant()
    }
}
