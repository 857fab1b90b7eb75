/*
 * Holds the app's external cache directory path in a static field that is filled once, when the
 * class is first loaded, and can be read or replaced through the accessor.
 */
package app.im.cache;

import android.content.Context;

import java.io.File;

import app.im.ImManager;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CacheDirectory {
    // 伴生对象
    public static final CacheDirectoryAccessor accessor = new CacheDirectoryAccessor(null);
    
    // 静态属性，通过伴生对象的get/set方法访问
    public static String cacheDir;
    
    static {
        // 初始化cacheDir
        cacheDir = null;
        // If no app context is available when the class loads, cacheDir stays null until
        // setCacheDir is called; class loading happens once, so this lookup is not retried.
        Context context = ImManager.Companion.getAppContext();
        if (context != null) {
            File externalCacheDir = context.getExternalCacheDir();
            // getExternalCacheDir can return null when shared storage is unavailable, which also
            // leaves cacheDir null.
            cacheDir = externalCacheDir != null ? 
                externalCacheDir.getAbsolutePath() : null;
        }
    }
    
    // 内部类，替代Kotlin中的companion object
    public static final class CacheDirectoryAccessor {
        // 构造函数
        public CacheDirectoryAccessor(DefaultConstructorMarker defaultConstructorMarker) {
        }

        // getter方法，对应Kotlin中的cacheDir getter
        public final String getCacheDir() {
            return CacheDirectory.cacheDir;
        }

        // setter方法，对应Kotlin中的cacheDir setter
        public final void setCacheDir(String cacheDir) {
            CacheDirectory.cacheDir = cacheDir;
        }
    }
}
