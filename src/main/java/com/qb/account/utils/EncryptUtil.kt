package com.qb.account.utils

import java.security.MessageDigest

/**
 * 密码摘要
 */
object EncryptUtil {
    fun encryptSHA256ToString(data: String?): String? {
        if (data == null) {
            return null
        }
        val digest = MessageDigest.getInstance("SHA-256").digest(data.toByteArray(Charsets.UTF_8))
        val sb = StringBuilder()
        for (b in digest) {
            sb.append(String.format("%02x", b))
        }
        return sb.toString()
    }
}
