/*
 * Runnable singleton that asks UpdateManager to show its update dialog.
 */
package com.tech.chat.login.ui

import app.image.scan.UpdateManager

internal object LogoFinishRunnable : Runnable {
    override fun run() {
        UpdateManager.instance.showUpdateDialog()
    }
}
