/*
 * Keeps transition objects alive across recompositions in the composer's slot table and keeps them
 * in step with new target values. Each remember or create method reads the next slot with
 * composer.L(). It builds a fresh object and stores it with composer.h0 when the slot holds the
 * empty marker d20.a or a tracked input changed; otherwise it reuses the stored object. It then
 * registers a cached effect with ff1.a. createState and rememberSource build their objects between
 * vg2.k and vg2.n, with vg2.n called in a finally block. createState passes every call on to
 * updateState, which pushes the new values into the stored state.
 */
package unnamed;

public abstract class ComposeSupport {
    public static final int defaultFlags;

    static {
        defaultFlags = 0;

        q91.H(new bs1(21));
    }

    public static final void updateState(km3 transition, gm3 animationState, Object initialValue, Object targetValue, a43 animationSpec, j20 composer, int changed) {
        composer.Y(867041821);
        // Collect per-parameter change bits before deciding whether to skip
        int dirty;
        // Each parameter owns two bits in changed. A pair already set by the caller is kept; otherwise
        // the higher bit marks changed and the lower one unchanged (transition: 4 or 2). Bits 512,
        // 4096 and 32768 switch that parameter's check from composer.f to composer.h.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.f(transition) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.f(animationState) ? 32 : 16;
        }
        if ((384 & changed) == 0) {
            dirty |= ((changed & 512) == 0 ? composer.f(initialValue) : composer.h(initialValue)) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= ((changed & 4096) == 0 ? composer.f(targetValue) : composer.h(targetValue)) ? 2048 : 1024;
        }
        int dirty2 = dirty;
        if ((24576 & changed) == 0) {
            dirty2 |= ((changed & 32768) == 0 ? composer.f(animationSpec) : composer.h(animationSpec)) ? 16384 : 8192;
        }
        // The unchanged bits of the five pairs, 2 + 16 + 128 + 1024 + 8192, sum to 9362, so the
        // mask test is false only when every parameter reads unchanged and bit 1 is clear. When
        // composer.O says to run, transition.g() picks between g, which passes both initial and
        // target values, and h, which passes only the target; otherwise composer.R() skips the
        // body.
        if (composer.O(dirty2 & 1, (dirty2 & 9363) != 9362)) {
            if (transition.g()) {
                animationState.g(initialValue, targetValue, animationSpec);
            } else {
                animationState.h(targetValue, animationSpec);
            }
        } else {
            composer.R();
        }
        zi2 scope = composer.r();
        if (scope != null) {
            // Lets the scope re-run this call with the same arguments and the original changed.
            scope.d = new DelegatingLambda(transition, animationState, initialValue, targetValue, animationSpec, changed, 2);
        }
    }

    /**
     * The em3 is rebuilt only when composer.f reports the transition changed, and the to1 effect
     * only when the transition or holder changed. While transition.g() holds and the holder's dm3
     * is set, e.g receives value.g applied to f().a and f().b, plus value.f's result for f().
     */
    public static final em3 rememberHolder(km3 transition, sn3 converter, String label, j20 composer) {
        boolean changed = composer.f(transition);
        Object cached = composer.L();
        xi empty = d20.a;
        if (changed || cached == empty) {
            cached = new em3(transition, converter, label);
            composer.h0(cached);
        }
        em3 holder = (em3) cached;
        boolean effectChanged = composer.f(transition) | composer.h(holder);
        Object effect = composer.L();
        if (effectChanged || effect == empty) {
            effect = new to1(27, transition, holder);
            composer.h0(effect);
        }
        ff1.a(holder, (FrameFunction) effect, composer);
        if (transition.g()) {
            dm3 value = (dm3) holder.b.getValue();
            if (value != null) {
                km3 owner = holder.c;
                value.e.g(((FrameFunction) value.g).invoke(owner.f().a), ((FrameFunction) value.g).invoke(owner.f().b), (ss0) value.f.d(owner.f()));
            }
        }
        return holder;
    }

    /**
     * The gm3 is built only on a first call or after the transition changes; its vector comes from
     * converter.a applied to targetValue, with d() called before construction. Every call goes
     * through updateState with changed 0, so all parameters are compared there.
     */
    public static final gm3 createState(km3 transition, Object initialValue, Object targetValue, a43 animationSpec, sn3 converter, j20 composer, int changed) {
        boolean changed = composer.f(transition);
        Object cached = composer.L();
        xi empty = d20.a;
        if (changed || cached == empty) {
            z13 snapshot = vg2.g();
            FrameFunction observer = snapshot != null ? snapshot.e() : null;
            z13 previous = vg2.k(snapshot);
            try {
                ne vector = (ne) converter.a.d(targetValue);
                vector.d();
                cached = new gm3(transition, initialValue, vector, converter);
            } finally {
                vg2.n(snapshot, previous, observer);
            }
            composer.h0(cached);
        }
        gm3 state = (gm3) cached;
        updateState(transition, state, initialValue, targetValue, animationSpec, composer, 0);
        boolean effectChanged = composer.f(transition) | composer.f(state);
        Object effect = composer.L();
        if (effectChanged || effect == empty) {
            effect = new to1(28, transition, state);
            composer.h0(effect);
        }
        ff1.a(state, (FrameFunction) effect, composer);
        return state;
    }

    /**
     * Worked flag cases: changedFlags 0 gives (0 ^ 6) = 6 > 4, so the composer is asked; 2 gives
     * 4, so the stored km3 is reused unless the slot is empty; 4 forces a rebuild. transition.a
     * then gets state.c's value inside a W / p(false) group.
     */
    public static final km3 rememberSource(rz1 state, String label, j20 composer, int changedFlags) {
        boolean stateForced = true;
        // & binds tighter than ^, so this reads ((changedFlags & 14) ^ 6) > 4. When (changedFlags & 6) == 4 the
        // transition is rebuilt without asking the composer.
        boolean stateChanged = (changedFlags & 14 ^ 6) > 4 && composer.f(state);
        if ((changedFlags & 6) != 4) {
            stateForced = false;
        }
        Object cached = composer.L();
        xi empty = d20.a;
        if (stateChanged || stateForced || cached == empty) {
            z13 snapshot = vg2.g();
            FrameFunction observer = snapshot != null ? snapshot.e() : null;
            z13 previous = vg2.k(snapshot);
            km3 created;
            try {
                created = new km3(state, null, label);
            } finally {
                vg2.n(snapshot, previous, observer);
            }
            composer.h0(created);
            cached = created;
        }
        km3 transition = (km3) cached;
        composer.W(-1357145920);
        transition.a(state.c.getValue(), composer, 0);
        composer.p(false);
        boolean changed = composer.f(transition);
        Object effect = composer.L();
        if (changed || effect == empty) {
            effect = new mm3(transition, 0);
            composer.h0(effect);
        }
        ff1.a(transition, (FrameFunction) effect, composer);
        return transition;
    }

    /**
     * Builds the km3 only on the first composition, wrapping value in an rz1; later calls pass the
     * new value through transition.a. Bit 8 lies inside 14, so the flags are (changed & 14) | 48:
     * changed 6 gives 54.
     */
    public static final km3 rememberValueHolder(Object value, String label, j20 composer, int changed, int defaults) {
        // Bit 2 of defaults means label was defaulted, so it becomes null.
        if ((defaults & 2) != 0) {
            label = null;
        }
        Object cached = composer.L();
        xi empty = d20.a;
        if (cached == empty) {
            cached = new km3(new rz1(value), null, label);
            composer.h0(cached);
        }
        km3 transition = (km3) cached;
        transition.a(value, composer, (changed & 8) | 48 | (changed & 14));
        Object effect = composer.L();
        if (effect == empty) {
            effect = new mm3(transition, 1);
            composer.h0(effect);
        }
        ff1.a(transition, (FrameFunction) effect, composer);
        return transition;
    }
}
