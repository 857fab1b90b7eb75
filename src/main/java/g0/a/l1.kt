package g0.a

internal abstract class l1<out J : h1>(
    job: J
) : t(), q0, c1_2 {
    @JvmField val d: J = job

    override fun a(): Boolean = true
    override fun d(): r1? = null

    override fun b() {
        val m = d as m1
        while (true) {
            val state = m.f()
            if (state !is l1<*>) {
                // the node still sits in a list: remove it from there
                if (state is c1_2 && state.d() != null) {
                    m()
                }
                return
            }
            if (state !== this) return
            // this node is the job's state: replace it
            if (m1.a_4.compareAndSet(m, state, n1.c)) return
        }
    }
}
