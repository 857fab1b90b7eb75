/*
 * Implements a suspending a() that reads the state returned by f() and either finishes at once or
 * suspends.
 */
package g0.a

import app.chat.listener.u3
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal open class i0<T>(
    parentContext: y0.s.f, active: Boolean
) : b<T>(parentContext, active), h0<T>, g0.a.g2.b<T> {

    override suspend fun a(): T {
        while (true) { // lock-free loop on state
            return when (val state = f()) {
                // A state that is not c1_2 ends the call: a q rethrows its field a, and any other
                // state is passed to n1.b and cast to T.
                !is c1_2 -> {
                    if (state is q) {
                        if (f0.c) {
                            // rebuild the exception's stack trace from the caller's frame
                            suspendCoroutineUninterceptedOrReturn<Nothing> {
                                throw g0.a.a.r.a(state.a, it as y0.s.j.a.d)
                            }
                        }
                        throw state.a
                    }
                    n1.b(state) as T
                }
                else -> {
                    val size = e(state)
                    // A negative value from e(state) sends the loop back to read the state again
                    // before suspending.
                    if (size < 0) continue  // retry
                    suspendCoroutineUninterceptedOrReturn { uCont ->
                        val cont = m1.a(u3.a(uCont), this)
                        u3.a(cont, a(v1(this, cont)))
                        cont.e()
                    }
                }
            }
        }
    }
}
