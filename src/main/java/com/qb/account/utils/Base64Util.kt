package com.qb.account.utils

import android.util.Base64
import java.nio.charset.Charset

/**
 * Base64工具类。
 */
object Base64Util {

    @JvmField
    val CHARSET = Charset.defaultCharset()

    /**
     * base64解码。
     *
     * @param inStr
     * 数据字符串。
     * @return 解码后的字符串。
     */
    fun decode(inStr: String?): String? {
        val data = Base64.decode(inStr, Base64.DEFAULT)
        return String(data, CHARSET)
    }

    /**
     * base64编码。
     *
     * @param inStr
     * 数据字符串。
     * @return 编码后的字符串。
     */
    fun encode(inStr: String?): String {
        // A null input throws NullPointerException here.
        val data = inStr!!.toByteArray(CHARSET)
        // DEFAULT wraps the output every 76 characters and ends it with a newline.
        return Base64.encodeToString(data, Base64.DEFAULT)
    }

}
