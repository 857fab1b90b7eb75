/*
 * Finds the current process's name by matching its own pid against the ActivityManager's list of
 * running app processes.
 */
package com.qb.account.utils

import android.app.ActivityManager
import android.content.Context

/**
 * 获得进程相关的工具类。
 */
object AppUtil {
    /**
     * 获取进程名（获取当前进程信息）。
     *
     * @param context
     * 上下文。
     * @return 进程名。
     */
    fun getProcessName(context: Context): String? {
        val pid = android.os.Process.myPid()
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningAppProcesses = manager.runningAppProcesses

        if (runningAppProcesses != null) {
            for (process in runningAppProcesses) {
                if (process.pid == pid) {
                    return process.processName
                }
            }
        } else {
            // A null process list yields an empty string, unlike the null returned when no entry
            // matches.
            return ""
        }
        // Reached only when the list exists but contains no matching pid.
        return null
    }

}
