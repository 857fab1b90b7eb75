/*
 * Permission callback that calls AgoreCallManager.startVoiceCallWrapper with the stored user id,
 * face URL and name only when both RECORD_AUDIO and CAMERA are in the granted list; a partial
 * grant or cancel does nothing.
 */
package com.tech.chat.main.presenter

import android.Manifest
import android.content.Context
import app.ui.dialog2.PermissionHelper
import app.call.AgoreCallManager
import java.util.ArrayList

/**
 * 音频采集
 */
class AudioVideoPermissionCallback(private val context: Context, private val userId: String, private val faceUrl: String, private val name: String) : PermissionHelper.PermissionCallback {

    override fun onGranted(list: java.util.ArrayList<String>) {
        if (list.contains(Manifest.permission.RECORD_AUDIO) && list.contains(Manifest.permission.CAMERA)) {
            AgoreCallManager.getInstance().startVoiceCallWrapper(context, userId, "invite", "chat_call", faceUrl, name)
        }
    }

    override fun cancel() {
    }
}
