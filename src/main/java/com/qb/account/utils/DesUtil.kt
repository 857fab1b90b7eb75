package com.qb.account.utils

import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec

/**
 * 请求/响应体的 DES 加解密
 */
class DesUtil {
    companion object {
        private fun cipher(mode: Int, key: ByteArray): Cipher {
            val secretKey = SecretKeyFactory.getInstance("DES").generateSecret(DESKeySpec(key))
            val cipher = Cipher.getInstance("DES/ECB/PKCS5Padding")
            cipher.init(mode, secretKey)
            return cipher
        }

        fun encrypt(content: String, key: ByteArray): ByteArray {
            return cipher(Cipher.ENCRYPT_MODE, key).doFinal(content.toByteArray(Charsets.UTF_8))
        }

        fun decrypt(data: ByteArray, key: ByteArray): String {
            return String(cipher(Cipher.DECRYPT_MODE, key).doFinal(data), Charsets.UTF_8)
        }
    }
}
