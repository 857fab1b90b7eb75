/*
 * Holds one country record, and a companion that reads two asset files once each and caches what
 * it reads. region_list.json is parsed into Country entries, and getCountryCodes is built on that
 * same list. open.txt is split into lines. The cache for each file is set before its file is read,
 * so every later call returns the same list object without reading the asset again.
 */
package app.chat.login.country

import android.content.Context
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale

/**
 * Instances are built by loadCountries, where phoneCode already carries a leading "+" and tag is
 * the lowercased first character of countryName.
 */
class Country(
    // 国家名
    var countryName: String,
    // 国家区号
    var phoneCode: String,
    // 国旗
    var emoji: String,
    // 国家缩写
    var countryCode: String,
    // 国家名首字母（小写）
    var tag: String
) {
    override fun toString(): String =
        "Country(countryName='$countryName', phoneCode='$phoneCode', emoji='$emoji', countryCode='$countryCode', tag='$tag')"

    companion object {

        private val TAG = Country::class.java.simpleName

        // 保存国家信息的集合
        private var countries: ArrayList<Country>? = null

        /**
         * 读取assets资源，加载region_list.json国家信息并保存到集合中
         */
        fun loadCountries(ctx: Context): ArrayList<Country> {
            // 防止数据重复读取
            if (countries != null) return countries as ArrayList<Country>
            // Because the list is set before reading, a failed read or parse still leaves it
            // non-null, and later calls return whatever entries were added before the failure.
            countries = arrayListOf()
            val sb = StringBuilder()
            try {
                // forEachLine below closes this reader after the last line.
                val reader =
                    BufferedReader(
                        InputStreamReader(
                            ctx.resources.assets.open(
                                "region_list.json"
                            )
                        )
                    )
                // 读取 region_list.json 数据
                reader.forEachLine {
                    // Lines are joined with no separator, which is harmless to JSON parsing as
                    // long as no string value spans two lines.
                    sb.append(it)
                }
                // 将读取到的JSON存入JsonArray
                val json = JSONObject(sb.toString()).getString("region");
                val jsonArray = JSONArray(json)
                val count = jsonArray.length()
                // 遍历JSONArray，将数据封装到 countries 集合中
                for (index in 0 until count) {
                    // A missing key throws JSONException, which ends the loop; entries added
                    // before it stay in the list.
                    val jsonObj = jsonArray.getJSONObject(index)
                    val countryName = jsonObj.getString("countryName")
                    val phoneCode = jsonObj.getString("phoneCode")
                    val emoji = jsonObj.getString("emoji")
                    val countryCode = jsonObj.getString("countryCode")
                    // For example, "Brazil" gives tag "b".
                    val tag = countryName.substring(0, 1).lowercase(Locale.getDefault())
                    // A phoneCode of "86" is stored as "+86".
                    countries!!.add(
                        Country(
                            countryName,
                            "+$phoneCode",
                            emoji,
                            countryCode,
                            tag
                        )
                    )
                }
            } catch (ex: IOException) {
                // Errors are only printed, and the method still returns the list, whether it is
                // partly filled or empty.
                ex.printStackTrace()
            } catch (ex: JSONException) {
                ex.printStackTrace()
            }
            return countries as ArrayList<Country>
        }


        /**
         * The two-letter codes of the countries in region_list.json.
         */
        fun getCountryCodes(ctx: Context): List<String> = loadCountries(ctx).map { it.countryCode }

        // 保存 open.txt 文本行的集合
        private var openSourceLines: ArrayList<String>? = null

        /**
         * Reads open.txt once and caches its lines. It has no try/catch, so an IOException reaches
         * the caller, and later calls then return the empty list set just before.
         */
        fun loadOpenSourceLines(context: Context): ArrayList<String> {
            // 防止数据重复读取
            if (openSourceLines != null) return openSourceLines as ArrayList<String>
            openSourceLines = arrayListOf()
            val sb = StringBuilder()
            val reader = BufferedReader(
                InputStreamReader(
                    context.resources.assets.open(
                        "open.txt"
                    )
                )
            )
            reader.forEachLine {
                // A newline goes before every line, so the split gives a leading empty element:
                // lines "a" and "b" become "\na\nb", which splits into ["", "a", "b"]. An empty
                // file gives [""].
                sb.append("\n")
                sb.append(it)
            }
            openSourceLines!!.addAll(sb.split("\n"))
            // The cached list itself is returned, so any change a caller makes shows up in later
            // calls.
            return openSourceLines!!
        }


    }
}
