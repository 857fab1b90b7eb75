/*
 * Plays SVGA animations in a view from a URL, a local file or an app asset, forwarding playback
 * events to an optional listener. Each loader records the requested source in currentSrc, clears
 * the current drawable and hands decoding to the shared parser. The completion callback applies
 * the result only if that source is still current, so a slow decode cannot replace a newer
 * request. clearImage and release reset currentSrc, which makes any decode still in flight be
 * discarded. The constructor installs one internal callback that rewinds the animation to frame 0
 * when it finishes and passes every event on to listen.
 */
package com.tech.chat.chat.ui;

import android.content.Context;
import android.util.AttributeSet;

import app.capture.LogFile;

import com.opensource.svgaplayer.SVGAImageView;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.util.Objects;

public final class MeetSvgaView extends SVGAImageView {
    /**
     * Created last in the constructor and reused by all three loaders.
     */
    public final SVGAParser parser;

    /**
     * Holds the most recently requested source; decode results are compared against it to drop
     * stale ones.
     */
    public String currentSrc;
    /**
     * Receives forwarded playback events; it may be null, in which case events are only handled
     * internally.
     */
    public SVGACallback listen;

    public final void setListen(SVGACallback callback) {
        this.listen = callback;
    }

    public final SVGACallback getListen() {
        return this.listen;
    }

    /**
     * Adapter that lets each loader pass an anonymous completion handler; the src argument is
     * accepted but not stored, because the handlers read src from the enclosing method instead.
     */
    public static abstract class VideoLoadCallback implements SVGAParser.ParseCompletion {
        public VideoLoadCallback(String src) {
        }

    }

    public final void setURLSrc(String src) {
        try {
            this.currentSrc = src;
            // Clears the old frame at once, so nothing stale is shown while the new file decodes.
            setImageDrawable(null);
            this.parser.decodeFromURL(new URL(src), new VideoLoadCallback(src) {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    // Example: setURLSrc(a) followed by setURLSrc(b) leaves currentSrc at b, so if
                    // a finishes decoding later it is ignored here.
                    if (Objects.equals(src, MeetSvgaView.this.currentSrc)) {
                        MeetSvgaView.this.setVideoItem(videoItem);
                        // Starts playback from the first frame of the newly set video.
                        MeetSvgaView.this.stepToFrame(0, true);
                    }
                }

                @Override
                public void onError() {
                }
            });
        } catch (Throwable thrown) {
            // new URL can throw a checked MalformedURLException; it is rethrown unchecked so the
            // method needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    public final void setLocalSrc(String src) {
        try {
            this.currentSrc = src;
            setImageDrawable(null);
            // The FileInputStream constructor throws a checked exception when the file cannot be
            // opened, which the catch below rethrows.
            this.parser.decodeFromInputStream(new FileInputStream(src), src, new VideoLoadCallback(src) {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    if (Objects.equals(src, MeetSvgaView.this.currentSrc)) {
                        MeetSvgaView.this.setVideoItem(videoItem);
                        MeetSvgaView.this.stepToFrame(0, true);
                    }
                }

                @Override
                public void onError() {
                    // A local file that fails to decode is deleted, and a log entry records the
                    // deletion.
                    new File(src).delete();
                    LogFile.Companion.write("xx", "svga播放资源错误，删除本地资源，下次启动重新下载");
                }
            }, true);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void setAssetsSrc(String src) {
        this.currentSrc = src;
        setImageDrawable(null);
        this.parser.decodeFromAssets(src, new VideoLoadCallback(src) {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                if (Objects.equals(src, MeetSvgaView.this.currentSrc)) {
                    MeetSvgaView.this.setVideoItem(videoItem);
                    MeetSvgaView.this.stepToFrame(0, true);
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    public final void clearImage() {
        // A pending decode for any non-empty source no longer matches, so it will not show up
        // after clearing.
        this.currentSrc = "";
        setImageDrawable(null);
        stopAnimation(true);
    }


    /**
     * Unlike clearImage, this keeps the current drawable but detaches the internal callback, so no
     * further events reach listen.
     */
    public final void release() {
        this.currentSrc = "";
        setCallback(null);
        stopAnimation(true);
    }

    public MeetSvgaView(Context context) {
        this(context, null, 0);
    }

    public MeetSvgaView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MeetSvgaView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.currentSrc = "";
        setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                // Rewinds to frame 0 without playing, so the finished animation rests on its first
                // frame.
                MeetSvgaView.this.stepToFrame(0, false);
                SVGACallback listen = MeetSvgaView.this.getListen();
                if (listen != null) {
                    listen.onFinished();
                }
            }

            @Override
            public void onPause() {
                SVGACallback listen = MeetSvgaView.this.getListen();
                if (listen != null) {
                    listen.onPause();
                }
            }

            @Override
            public void onStep(int frame, double percent) {
                SVGACallback listen = MeetSvgaView.this.getListen();
                if (listen != null) {
                    listen.onStep(frame, percent);
                }
            }

            @Override
            public void onRepeat() {
                SVGACallback listen = MeetSvgaView.this.getListen();
                if (listen != null) {
                    listen.onRepeat();
                }
            }
        });
        this.parser = new SVGAParser(context);
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
