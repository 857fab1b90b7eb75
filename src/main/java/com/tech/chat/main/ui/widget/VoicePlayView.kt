/*
 * Shows either a static play icon or a looping Lottie animation (loading or small play) in one
 * inflated layout. The state field records which one is shown, so calling the same show method
 * again does nothing. The view starts with the play icon.
 */
package com.tech.chat.main.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.graphics.drawable.toBitmap
import com.airbnb.lottie.LottieAnimationView
import com.nearby.chat.social.online.R

class VoicePlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val animationView: LottieAnimationView
    private val playBitmap: Bitmap
    /**
     * 0 only before init finishes, then 1 for the play icon, 3 for loading and 4 for small play;
     * only the show methods change it.
     */
    var state = 0
        private set

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        inflate(context, R.layout.view_voice_play, this)
        animationView = findViewById(R.id.iv_animation)!!
        // The play bitmap is decoded once here and reused each time showPlayIcon runs.
        playBitmap = resources.getDrawable(R.drawable.ic_match_play).toBitmap()
        resources.getDrawable(R.drawable.ic_match_play).toBitmap()
        resources.getDrawable(R.drawable.ic_home_voice).toBitmap()
        paint.isAntiAlias = true
        setWillNotDraw(false)
        // Renders this view through a hardware layer.
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        showPlayIcon()
    }

    fun showLoading(){
        // The state check stops a running animation from being reset and restarted when the same
        // state is asked for again.
        if (state != 3) {
            state = 3
            animationView.clearAnimation()
            animationView.setAnimation(R.raw.loading)
            animationView.playAnimation()
            // Playback is set to loop forever after it starts.
            animationView.repeatCount = ValueAnimator.INFINITE
        }
    }

    fun showSmallPlay(){
        if (state != 4) {
            state = 4
            animationView.clearAnimation()
            animationView.setAnimation(R.raw.smallplay)
            animationView.playAnimation()
            animationView.repeatCount = ValueAnimator.INFINITE
        }
    }

    fun showPlayIcon(){
        if (state != 1) {
            state = 1
            animationView.clearAnimation()
            // Puts the decoded bitmap into the same view that shows the Lottie animations.
            animationView.setImageBitmap(playBitmap)
        }
    }
}
