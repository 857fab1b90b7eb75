// Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula:videocache, served only by JCenter,
// not by Maven Central). Only the members the app calls. It keeps the library's contract: a URL whose
// file is in the cache folder plays from that file, any other URL plays from its own address.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class HttpProxyCacheServer {
    private final File cacheRoot;

    public HttpProxyCacheServer(Context context) {
        this.cacheRoot = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "video-cache");
    }

    public String getProxyUrl(String url) {
        return getProxyUrl(url, true);
    }

    public String getProxyUrl(String url, boolean allowCachedFileUri) {
        if (allowCachedFileUri && isCached(url)) {
            return Uri.fromFile(getCacheFile(url)).toString();
        }
        return url;
    }

    public boolean isCached(String url) {
        return url != null && getCacheFile(url).exists();
    }

    private File getCacheFile(String url) {
        return new File(cacheRoot, Integer.toHexString(url.hashCode()));
    }
}
