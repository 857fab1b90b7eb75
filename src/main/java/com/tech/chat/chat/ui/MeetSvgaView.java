package com.tech.chat.chat.ui;

import android.content.Context;
import android.util.AttributeSet;

import app.capture.LogFile;

import com.opensource.svgaplayer.SVGAImageView;

import g.q.a.b;
import g.q.a.f;
import g.q.a.g_2;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.util.Objects;

/**
 * Plays SVGA content from a URL, a local file or assets. Only the source asked for last may
 * replace the shown item; a load that finishes after a newer request is dropped.
 */
public final class MeetSvgaView extends SVGAImageView {
    public final f parser;

    public String currentSrc;
    public b listen;

    public final void setListen(b callback) {
        this.listen = callback;
    }

    public final b getListen() {
        return this.listen;
    }

    public static abstract class VideoLoadCallback implements f.c {
        public VideoLoadCallback(String src) {
        }

    }

    public final void setURLSrc(String src) {
        try {
            // Set before the load starts, so the callback below can tell whether this src is still
            // the one wanted.
            this.currentSrc = src;
            // Clears the old content so it is not left on screen while the new source loads.
            setImageDrawable(null);
            this.parser.a(new URL(src), new VideoLoadCallback(src) {
                @Override
                public void a(g_2 videoItem) {
                    // Stale results are ignored when another set*Src, clearImage or release has
                    // changed currentSrc in the meantime.
                    if (Objects.equals(src, MeetSvgaView.this.currentSrc)) {
                        MeetSvgaView.this.setVideoItem(videoItem);
                        MeetSvgaView.this.a(0, true);
                    }
                }

                @Override
                public void a() {
                }
            });
        } catch (Throwable thrown) {
            // Checked exceptions from building the URL or opening the stream go out unchecked.
            // currentSrc is already updated and the image cleared when this happens.
            throw sneakyThrow(thrown);
        }
    }

    public final void setLocalSrc(String src) {
        try {
            this.currentSrc = src;
            setImageDrawable(null);
            this.parser.a(new FileInputStream(src), src, new VideoLoadCallback(src) {
                @Override
                public void a(g_2 videoItem) {
                    if (Objects.equals(src, MeetSvgaView.this.currentSrc)) {
                        MeetSvgaView.this.setVideoItem(videoItem);
                        MeetSvgaView.this.a(0, true);
                    }
                }

                @Override
                public void a() {
                    // A local file that fails to load is deleted so it is not reused. The result
                    // of delete is not checked.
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
        this.parser.a(src, new VideoLoadCallback(src) {
            @Override
            public void a(g_2 videoItem) {
                if (Objects.equals(src, MeetSvgaView.this.currentSrc)) {
                    MeetSvgaView.this.setVideoItem(videoItem);
                    MeetSvgaView.this.a(0, true);
                }
            }

            @Override
            public void a() {
            }
        });
    }

    public final void clearImage() {
        // Any load still pending for an earlier src no longer matches and is ignored.
        this.currentSrc = "";
        setImageDrawable(null);
        a(true);
    }


    public final void release() {
        this.currentSrc = "";
        // Detaches the forwarding callback set in the constructor, so the listener gets no further
        // events.
        setCallback(null);
        a(true);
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
        // Each event reads listen again when it fires. The listener can be set, replaced or nulled
        // at any time.
        setCallback(new b() {
            @Override
            public void a() {
                MeetSvgaView.this.a(0, false);
                b listen = MeetSvgaView.this.getListen();
                if (listen != null) {
                    listen.a();
                }
            }

            @Override
            public void onPause() {
                b listen = MeetSvgaView.this.getListen();
                if (listen != null) {
                    listen.onPause();
                }
            }

            @Override
            public void a(int frame, double percent) {
                b listen = MeetSvgaView.this.getListen();
                if (listen != null) {
                    listen.a(frame, percent);
                }
            }

            @Override
            public void b() {
                b listen = MeetSvgaView.this.getListen();
                if (listen != null) {
                    listen.b();
                }
            }
        });
        // Created after super returns; any use of parser during the super constructor would see
        // null.
        this.parser = new f(context);
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
