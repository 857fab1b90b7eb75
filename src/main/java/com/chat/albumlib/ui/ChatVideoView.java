/*
 * Plays one local video inside a TextureView and layers a black mask, a cover image and a centered
 * play button over it. setPath stores the path, loads the cover with Glide and reads the video's
 * display size. updateVideoTransform combines that size with the view size to letterbox the
 * picture. Taps step through an integer state: 0 starts playback, 1 pauses and 2 resumes. The
 * initial -1 ignores taps until showIdle, showLoading or releasePlayer sets 0. playFromStart may
 * set state 1 before the texture exists, in which case the surface listener starts the player once
 * the texture becomes available.
 */
package com.chat.albumlib.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chat.albumlib.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.bumptech.glide.Glide;

public final class ChatVideoView extends FrameLayout {
    /**
     * The only named state. The code also uses 1 for playing and 2 for paused, and
     * stopIfNotCompleted compares against 3.
     */
    public static final int STATE_IDLE = 0;
    /** Surface可用** */
    public SurfaceTexture surfaceTexture;
    /**
     * Replaced by each startPlayer call and set to null by releasePlayer, so it is null whenever
     * no player is held.
     */
    public MediaPlayer mediaPlayer;
    public TextureView textureView;
    /** 封面图** */
    public ImageView thumbView;
    /** 播放按钮** */
    public ImageView playButton;
    /** 遮罩** */
    public View maskView;
    /** 视频大小** */
    public int videoWidth;
    /**
     * Both sizes stay zero until setPath reads them, and zero keeps updateVideoTransform from
     * doing anything.
     */
    public int videoHeight;
    /**
     * Passed unchanged to the cover loader, the metadata reader and MediaPlayer.setDataSource.
     */
    public String path;
    /**
     * -1 after construction, 0 idle, 1 playing, 2 paused; the tap handler switches on these
     * values.
     */
    public int state;

    public ChatVideoView(Context context) {
        this(context, null);
    }

    public ChatVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutParams layoutParams;
        // Children are added bottom to top (texture, mask, cover, play button), so later ones draw
        // over the video.
        layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(surfaceTextureListener);
        addView(textureView, layoutParams);
        layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        maskView = new View(context);
        maskView.setBackgroundColor(Color.parseColor("#000000"));
        addView(maskView, layoutParams);
        layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        thumbView = new ImageView(context);
        // FIT_CENTER keeps the cover's aspect ratio inside the full-size frame.
        thumbView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(thumbView, layoutParams);
        layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        playButton = new ImageView(context);
        addView(playButton, layoutParams);
        setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A tap in state -1 or 3 matches no branch and does nothing.
                if (state == STATE_IDLE) {
                    playFromStart();
                } else if (state == 2) {
                    resume();
                } else if (state == 1) {
                    pause();
                }
                // The analytics helper records the click after the state change has run.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        path = "";
        // -1 matches no tap branch, so playback cannot start until one of the show methods has set
        // state 0.
        state = -1;
    }

    /**
     * Sets state 0 and swaps in the loading icon but leaves the button's visibility as it was.
     */
    public final void showLoading() {
        state = STATE_IDLE;
        if (thumbView != null) {
            thumbView.setVisibility(View.VISIBLE);
        }
        if (playButton != null) {
            playButton.setImageResource(R.drawable.ic_chat_player_loading);
        }
        if (playButton != null) {
            playButton.clearAnimation();
        }
    }

    /**
     * Returns to the tappable idle look: state 0, cover and button visible, play icon.
     */
    public final void showIdle() {
        state = STATE_IDLE;
        if (thumbView != null) {
            thumbView.setVisibility(View.VISIBLE);
        }
        if (playButton != null) {
            playButton.setVisibility(View.VISIBLE);
        }
        if (playButton != null) {
            playButton.setImageResource(R.drawable.ic_chat_player_play);
        }
    }

    /**
     * Releases the player and resets the UI in every state except 3.
     */
    public final void stopIfNotCompleted() {
        if (state != 3) {
            releasePlayer();
        }
    }

    /**
     * Errors from MediaPlayer.pause are swallowed, so the state and overlays switch to paused even
     * if the player refused.
     */
    public final void pause() {
        state = 2;
        try {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        } catch (Exception e) {
        }
        if (thumbView != null) {
            thumbView.setVisibility(View.VISIBLE);
        }
        if (playButton != null) {
            playButton.setVisibility(View.VISIBLE);
        }
        if (playButton != null) {
            playButton.setImageResource(R.drawable.ic_chat_player_play);
        }
    }

    /**
     * With no player held, only the state and overlays change; the cover and button are hidden
     * either way.
     */
    public final void resume() {
        state = 1;
        try {
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        } catch (Exception e) {
        }
        if (thumbView != null) {
            thumbView.setVisibility(View.GONE);
        }
        if (playButton != null) {
            playButton.setVisibility(View.GONE);
        }
    }

    public final void startPlayer() {
        // Without a surface nothing starts. onSurfaceTextureAvailable calls back here later when
        // state is 1.
        if (surfaceTexture == null) {
            return;
        }
        // Any earlier player is released first so only one instance is ever held.
        if (mediaPlayer != null) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        }
        try {
            mediaPlayer = new MediaPlayer();
            if (mediaPlayer != null) {
                mediaPlayer.setDataSource(path);
            }
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(new Surface(surfaceTexture));
            }
            if (mediaPlayer != null) {
                // Looping makes the video restart at the end instead of finishing.
                mediaPlayer.setLooping(true);
            }
            if (mediaPlayer != null) {
                // prepare is synchronous and blocks the calling thread until the file is ready to
                // play.
                mediaPlayer.prepare();
            }
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }

        } catch (Exception e) {
            // Any failure from the data source to start frees the partly built player and returns
            // the view to idle, so a later tap can retry.
            e.printStackTrace();
            releasePlayer();
        }
    }

    public final void onPlaybackComplete() {

    }

    public final void releasePlayer() {
        // stop can throw if the player never reached a playable state; the finally block still
        // releases it and clears the field.
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
        } catch (Exception e) {
        } finally {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = null;
        }
        // Run in this order, the result is state 0, cover and button visible, and the play icon,
        // because showIdle overwrites the loading icon.
        showLoading();
        showIdle();
    }

    public TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            // Kept so startPlayer can build a Surface from it.
            ChatVideoView.this.surfaceTexture = surfaceTexture;
            // Auto-starts only when playback was requested (state 1) before the texture was
            // available.
            if (state == 1) {
                startPlayer();
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            ChatVideoView.this.surfaceTexture = null;
            // The player is let go with its surface; the view goes idle, so a tap starts it again.
            releasePlayer();
            // Returning true lets TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

        }
    };

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new view size changes the letterbox scale, so the transform is recomputed.
        updateVideoTransform();
    }

    /**
     * TextureView stretches frames to fill the view. This method shrinks one axis back to the
     * video's aspect ratio and centers the result.
     */
    public final void updateVideoTransform() {
        // 获取 TextureView 的宽度和高度
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // Also covers calls made before layout or before setPath has supplied a size.
        if (viewWidth == 0 || viewHeight == 0 || videoWidth == 0 || videoHeight == 0) {
            return;
        }
        // 计算视频的宽高比和 TextureView 的宽高比
        float videoAspectRatio = (float) videoWidth / videoHeight;
        float viewAspectRatio = (float) viewWidth / viewHeight;
        float scaleX = 1.0f;
        float scaleY = 1.0f;
        float translateX = 0.0f;
        float translateY = 0.0f;
        // Example: a 1000x500 view (ratio 2) with a 1920x1080 video (ratio about 1.78) takes this
        // branch. scaledViewWidth = 500*1920/1080 ≈ 888.9, scaleX ≈ 0.889 and translateX ≈ 55.6,
        // which leaves equal side bars.
        if (viewAspectRatio > videoAspectRatio) {
            // TextureView 宽高比大于视频宽高比，需要等比例缩放 TextureView 的宽度
            float scaledViewWidth = (float) (viewHeight * videoWidth) / videoHeight;
            scaleX = scaledViewWidth / (float) viewWidth;
            translateX = (viewWidth - scaledViewWidth) / 2.0f;
        } else {
            // TextureView 宽高比小于等于视频宽高比，需要等比例缩放 TextureView 的高度
            float scaledViewHeight = (float) (viewWidth * videoHeight) / videoWidth;
            // Here the view is relatively taller, so the height is shrunk and the bars go above
            // and below.
            scaleY = scaledViewHeight / (float) viewHeight;
            translateY = (viewHeight - scaledViewHeight) / 2.0f;
        }
        // 应用缩放和平移
        Matrix matrix = new Matrix();
        matrix.setTranslate(translateX, translateY);
        // setTranslate followed by preScale scales points first and then shifts them, so the
        // shrunken picture lands centered.
        matrix.preScale(scaleX, scaleY);
        if (textureView != null) {
            textureView.setTransform(matrix);
        }
    }

    /**
     * Sets state 1 first, so that if the texture is not ready yet, onSurfaceTextureAvailable will
     * start the player.
     */
    public final void playFromStart() {
        state = 1;
        if (maskView != null) {
            maskView.setVisibility(View.VISIBLE);
        }
        // Keeps the opaque black mask over the texture for 500 ms after each start.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (maskView != null) {
                    maskView.setVisibility(View.GONE);
                }
            }
        }, 500);
        if (thumbView != null) {
            thumbView.setVisibility(View.GONE);
        }
        if (playButton != null) {
            playButton.setVisibility(View.GONE);
        }
        startPlayer();
    }

    public final void setPath(String path) {
        this.path = path;
        if (thumbView != null) {
            // Glide loads the cover straight from the video path.
            Glide.with(this).load(path).into(thumbView);
        }
        // Any exception from setDataSource or the number parsing propagates to the caller. The
        // finally block still releases the retriever.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            long duration = (Long.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000);
            // For rotated recordings the stored width and height are swapped. For example,
            // 1920x1080 with rotation 90 becomes videoWidth 1080 and videoHeight 1920.
            if ("90".equals(rotation) || "270".equals(rotation)) {
                videoHeight = Integer.parseInt(width);
                videoWidth = Integer.parseInt(height);
            } else {
                videoWidth = Integer.parseInt(width);
                videoHeight = Integer.parseInt(height);
            }
        } finally {
            // Errors while releasing are ignored so they cannot hide the result above.
            try {
                retriever.release();
            } catch (Exception e) {
            }
        }
        // Applies the new video size straight away if the view has already been laid out.
        updateVideoTransform();
    }
}
