package app.alert

import android.content.Intent

/**
 * Takes an in-app notice: its text, its kind and the intent a click on it opens.
 */
interface NotificationTarget {
    fun push(text: String, type: Int, intent: Intent?)
}
