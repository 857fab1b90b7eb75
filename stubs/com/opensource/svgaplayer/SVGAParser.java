// Stand-in for the SVGAPlayer loader (com.opensource.svgaplayer.SVGAParser): reads the source (asset, stream or URL)
// and reports the result on the main thread; nothing is decoded or rendered.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context;
    }

    /**
     * In this stub the asset is read on the calling thread, unlike SVGAPlayer, which loads it on
     * its worker pool.
     */
    public void decodeFromAssets(String name, ParseCompletion callback) {
        try {
            decodeFromInputStream(context.getAssets().open(name), name, callback, true);
        } catch (IOException e) {
            post(callback, null);
        }
    }

    public void decodeFromURL(final URL url, final ParseCompletion callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    decodeFromInputStream(url.openStream(), url.toString(), callback, true);
                } catch (IOException e) {
                    post(callback, null);
                }
            }
        }).start();
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback,
                                      boolean closeInputStream) {
        SVGAVideoEntity entity = null;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = inputStream.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // Any non-empty input counts as success and nothing is decoded, whereas SVGAPlayer
            // parses the data and reports onError for a file it cannot read.
            if (out.size() > 0) {
                entity = new SVGAVideoEntity(out.toByteArray());
            }
        } catch (IOException ignored) {
        } finally {
            if (closeInputStream) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        post(callback, entity);
    }

    private void post(final ParseCompletion callback, final SVGAVideoEntity entity) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (entity != null) {
                    callback.onComplete(entity);
                } else {
                    callback.onError();
                }
            }
        });
    }
}
