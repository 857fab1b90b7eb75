package app.capture

import java.util.UUID

/**
 * Helpers for naming uploaded files.
 */
object DeviceUtils {
    /**
     * A short random part (8 hex digits of a random UUID) that keeps two uploads made in the same millisecond
     * apart.
     */
    @JvmStatic
    fun substringOf(): String = UUID.randomUUID().toString().substring(0, 8)
}
