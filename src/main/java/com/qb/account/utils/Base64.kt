package com.qb.account.utils

import java.nio.charset.Charset

/**
 * Base64 编码（标准或 URL 安全字母表）
 */
class Base64 {
    companion object {
        /**
         * @param isChunked 每 76 个字符换行
         * @param urlSafe   使用 URL 安全字母表，不带填充
         */
        fun encodeBase64(binaryData: ByteArray?, isChunked: Boolean, urlSafe: Boolean): ByteArray? {
            if (binaryData == null) {
                return null
            }
            var flags = if (isChunked) android.util.Base64.DEFAULT else android.util.Base64.NO_WRAP
            if (urlSafe) {
                flags = flags or android.util.Base64.URL_SAFE or android.util.Base64.NO_PADDING
            }
            return android.util.Base64.encode(binaryData, flags)
        }

        fun encodeBase64URLSafeString(binaryData: ByteArray?): String {
            val encoded = encodeBase64(binaryData, false, true) ?: return ""
            return String(encoded, Charset.forName("US-ASCII"))
        }
    }
}
