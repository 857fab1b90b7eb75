package app.chat.base.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Date text for the register screen's birthday button.
 */
object DateUtils {
    private const val DATE_PATTERN = "yyyy-MM-dd"

    fun formatDate(date: Date): String = SimpleDateFormat(DATE_PATTERN, Locale.US).format(date)

    fun todayDate(): String = formatDate(Date())
}
