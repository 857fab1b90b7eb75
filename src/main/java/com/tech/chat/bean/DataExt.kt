package com.tech.chat.bean

import java.math.BigInteger
import java.security.MessageDigest

/**
 * Constellation codes as the profile carries them: 0 is Aries, through 11, Pisces. -1 (absent) and
 * any other value give "".
 */
private val CONSTELLATIONS = arrayOf(
    "Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo",
    "Libra", "Scorpio", "Sagittarius", "Capricorn", "Aquarius", "Pisces"
)

fun Int.toConstellation(): String = CONSTELLATIONS.getOrElse(this) { "" }

/**
 * Lower-case hex MD5 of the UTF-8 text, 32 characters.
 */
fun String.md5(): String {
    val digest = MessageDigest.getInstance("MD5").digest(toByteArray(Charsets.UTF_8))
    return String.format("%032x", BigInteger(1, digest))
}
