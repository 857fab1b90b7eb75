/*
 * Permission callback for starting a call. Once permissions are granted, it calls
 * AgoreCallManager.startCallWrapper with the stored user id, face URL and name, but only if
 * RECORD_AUDIO is in the granted list; cancel does nothing.
 */
package com.tech.chat.main.presenter

import android.Manifest
import android.content.Context
import app.ui.dialog2.PermissionHelper
import app.call.AgoreCallManager
import java.util.ArrayList

class AudioPermissionCallback(private val context: Context, private val userId: String, private val faceUrl: String, private val name: String) : PermissionHelper.PermissionCallback {

    override fun onGranted(list: java.util.ArrayList<String>) {
        if (list.contains(Manifest.permission.RECORD_AUDIO)) {
            AgoreCallManager.getInstance().startCallWrapper(context, userId, "invite", "chat_call", faceUrl,
                    name)
        }
    }

    override fun cancel() {
    }
}
