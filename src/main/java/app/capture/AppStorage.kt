package app.capture

import com.tech.mvpframework.base.BaseApplication
import java.io.File

/**
 * The app's folders on storage. init picks the root (external app files, else internal files),
 * prepare creates the folders under it.
 */
object AppStorage {
    private var root: String = ""

    @JvmStatic
    fun init() {
        val context = BaseApplication.getAppContext()
        root = (context.getExternalFilesDir(null) ?: context.filesDir).absolutePath
    }

    @JvmStatic
    fun prepare() {
        for (dir in listOf(getCacheDir(), getImDir(), getDynamicDir(), getVoiceDir())) {
            File(dir).mkdirs()
        }
    }

    @JvmStatic
    fun rootDir(): String {
        if (root.isEmpty()) init()
        return root
    }

    @JvmStatic
    fun getStoragePath(): String = rootDir()

    @JvmStatic
    fun getCacheDir(): String = rootDir() + File.separator + "cache"

    @JvmStatic
    fun getImDir(): String = rootDir() + File.separator + "im"

    @JvmStatic
    fun getDynamicDir(): String = rootDir() + File.separator + "dynamic"

    @JvmStatic
    fun getVoiceDir(): String = rootDir() + File.separator + "voice"
}
