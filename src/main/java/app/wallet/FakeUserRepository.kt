/*
 * Reads an asset text file into a list of lines on the first call, then returns that same cached
 * list, held in a companion field, on every later call.
 */
package app.wallet

import android.content.Context
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * Loads the lines of the fake_users.txt asset once and caches them.
 */
class FakeUserRepository {

    companion object {
        private var users: ArrayList<String>? = null

        fun loadUsers(context: Context): ArrayList<String> {
            if (users != null) {
                return users as ArrayList<String>
            }

            users = ArrayList<String>()

            val data = StringBuilder()
            val bf = BufferedReader(
                InputStreamReader(context.resources.assets.open("fake_users.txt"))
            )
            bf.use {
                var line = bf.readLine()
                while (line != null) {
                    // Each line gets a leading newline, so lines "a" and "b" give "\na\nb", which
                    // splits into "", "a", "b".
                    data.append("\n").append(line)
                    line = bf.readLine()
                }
            }
            users!!.addAll(data.split("\n"))

            return users!!
        }
    }

}
