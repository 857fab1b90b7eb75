package com.tech.chat.bean

import com.nearby.chat.social.online.R
import com.tech.mvpframework.base.BaseApplication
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
 * Interest and character (about-me) tags as the profile carries them: an interest's code is 4000
 * plus its index into chat_interest_names (the edit screen keeps only codes from 4000 up), a
 * character's code is its index into chat_character_names. An unknown code gives "".
 */
fun Int.toInterest(): String = tagName(R.array.chat_interest_names, this - 4000)

fun Int.toCharacter(): String = tagName(R.array.chat_character_names, this)

private fun tagName(arrayRes: Int, code: Int): String =
    BaseApplication.getContext().resources.getStringArray(arrayRes).getOrElse(code) { "" }

/**
 * The code of an interest or character tag name, as above; an unknown name gives 3999 or -1.
 */
fun String.toInterestCode(): Int = tagCode(R.array.chat_interest_names, this) + 4000

fun String.toCharacterCode(): Int = tagCode(R.array.chat_character_names, this)

private fun tagCode(arrayRes: Int, name: String): Int =
    BaseApplication.getContext().resources.getStringArray(arrayRes).indexOf(name)

/**
 * Every interest (character) tag name in one untitled group, the form the tag picker lists.
 */
fun interListWithTag(): List<StringListEntry> = tagGroup(R.array.chat_interest_names)

fun characterListWithTag(): List<StringListEntry> = tagGroup(R.array.chat_character_names)

private fun tagGroup(arrayRes: Int): List<StringListEntry> =
    listOf(StringListEntry("", ArrayList(BaseApplication.getContext().resources.getStringArray(arrayRes).asList())))

/**
 * Lower-case hex MD5 of the UTF-8 text, 32 characters.
 */
fun String.md5(): String {
    val digest = MessageDigest.getInstance("MD5").digest(toByteArray(Charsets.UTF_8))
    return String.format("%032x", BigInteger(1, digest))
}
