/*
 * Runs one of three suspending routines by mode: 0 and 1 store arg in a ww3 owner and pass two
 * derived objects to a helper, with mode 1 then settling on arg only when it is accepted; any
 * other mode runs a routine on a pu2 target.
 */
package unnamed

/**
 * Suspending body shared by three call sites; [mode] selects which one runs.
 */
internal class SessionCoroutine(val owner: Any?, val arg: Any?, val pipeline: Any?, val mode: Int) {
    /**
     * Every branch casts owner, arg and pipeline unchecked, so a mode paired with the wrong
     * arguments throws ClassCastException.
     */
    suspend operator fun invoke() {
        when (mode) {
            0 -> {
                val state = owner as ww3
                state.v(arg)
                vc1.h(
                    m6(state, 4),
                    q(pipeline as vz0, state, null, 3)
                )
            }
            1 -> {
                val state = owner as ww3
                (state.m as SnapshotState).setValue(arg)
                g6.c(
                    n6(state, 3),
                    q(pipeline as vz0, state, null, 4)
                )
                // Settle on the target only if it is accepted.
                val confirm = state.b as (Any?) -> Any?
                val accepted = confirm(arg)
                // A non-Boolean result from confirm throws here rather than counting as a
                // rejection.
                if (accepted as Boolean) {
                    val position = state.g().c(arg)
                    (state.o as u6).a(position, (state.l as o92).h())
                    (state.i as SnapshotState).setValue(arg)
                    state.u(arg)
                }
            }
            else -> {
                val priority = pipeline as vz1
                val target = arg as pu2
                val holder = owner as ml3
                val preventUserInput = vz1.PreventUserInput
                try {
                    // The finally block runs even when this call throws or the coroutine is
                    // cancelled.
                    na1.H(1500L, ik(target, null, 23))
                } finally {
                    // Released on every exit unless the caller runs with PreventUserInput.
                    if (priority != preventUserInput) {
                        holder.a()
                    }
                }
            }
        }
    }
}
