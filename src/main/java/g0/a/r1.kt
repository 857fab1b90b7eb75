/*
 * A list head whose toString prints its l1 entries when f0.b is set.
 */
package g0.a

import g0.a.a.h
import g0.a.a.j

internal class r1 : h(), c1_2 {
    override fun a(): Boolean = true
    override fun d(): r1 = this

    fun a(s: String): String = buildString {
        append("List{")
        append(s)
        append("}[")
        var first = true
        var node = f() as j
        // The walk ends on returning to this head, and nodes other than l1 are skipped, giving for
        // example List{Active}[A, B].
        while (node != this@r1) {
            if (node is l1<*>) {
                if (first) first = false else append(", ")
                append(node)
            }
            node = node.g()
        }

        append("]")
    }

    override fun toString(): String =
        if (f0.b) a("Active") else super.toString()
}
