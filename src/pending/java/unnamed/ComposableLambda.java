/*
 * Wraps a stored content object and an enabled flag as a three-argument callback whose body is
 * picked by type. Type 0 takes padding, a composer and a changed bit mask, and renders the content
 * inside a modifier padded by the given PaddingValues. Type 1 takes a modifier and a composer. It
 * treats the content as an Action and returns the modifier extended through ComposeHosts.p with a
 * tap object kept in the composer's slot.
 */
package unnamed;

import com.prisarex.lmplayground.R;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function3;

/**
 * Holds one of four bodies picked by type: 0 expects a ResultCallback as content, 1 an Action, 2 a
 * String, any other value a ModelRef. The two constructors differ only in argument order.
 */
public final class ComposableLambda implements Function3<Object, Object, Object, Object> {
	/**
	 * Selects the body in invoke. Only 0 and 1 have one, and any other value makes invoke return
	 * null.
	 */
	public final int type;
	public final Object content;
	/**
	 * Passed to ComposeUiCalls.f in type 0 and captured into the dc tap object in type 1.
	 */
	public final boolean enabled;

	public ComposableLambda(Object content, boolean enabled, int type) {
		this.type = type;
		this.content = content;
		this.enabled = enabled;
	}

	public ComposableLambda(boolean enabled, Object content, int type) {
		this.type = type;
		this.enabled = enabled;
		this.content = content;
	}

	@Override public final Object invoke(Object p1, Object p2, Object p3) {
		switch (type) {
			case 0 -> {
				ResultCallback content = (ResultCallback) this.content;
				PaddingValues paddingValues = (PaddingValues) p1;
				j20 $composer = (j20) p2;

				// p3 must be a non-null Integer, or the cast and unboxing throw.
				int changed = ((Integer) p3).intValue();
				Intrinsics.checkNotNullParameter(paddingValues, "padding");
				// When bits 1–2 of changed are clear, they are filled from
				// $composer.f(paddingValues): 4 if it returns true, 2 otherwise.
				if ((changed & 6) == 0) {
					changed |= $composer.f(paddingValues) ? 4 : 2;
				}
				// (changed & 19) == 18 only when bits 1 and 4 are set and bit 0 is clear, e.g. 18
				// or 22. Only then is the body skipped and R() called.
				if ($composer.O(changed & 1, (changed & 19) != 18)) {
					// The padding is applied on top of SizeCalls.c through vh2.z before the
					// content is rendered with it.
					Modifier2 paddedModifier = vh2.z(SizeCalls.c, paddingValues);
					ComposeUiCalls.f(this.enabled, content, paddedModifier, $composer, 0, 0);
				} else {
					$composer.R();
				}
				return Unit.INSTANCE;
			}
			case 1 -> {
				Action action = (Action) this.content;
				Modifier2 modifier = (Modifier2) p1;
				j20 composer = (j20) p2;
				((Integer) p3).getClass();
				// This W call is paired with p(false) below, which must run on every path before
				// returning.
				composer.W(-196777734);
				long tua = ((rf3) composer.j(sf3.a)).a;
				// Uses | rather than || so all three composer checks run on every call, even when
				// an earlier one already reported a change.
				boolean changed = composer.e(tua) | composer.f(action) | composer.g(this.enabled);
				Object cached = composer.L();
				// The cached tap object is rebuilt only if tua, the action or enabled changed, or
				// the slot still holds the d20.a marker.
				if (changed || cached == d20.a) {
					cached = new dc(tua, action, this.enabled);
					composer.h0(cached);
				}
				ResultCallback tap = (ResultCallback) cached;
				Modifier2 supportDoubleTap = ComposeHosts.p(modifier, tap);
				composer.p(false);
				return supportDoubleTap;
			}
		}
		return null;
	}
}
