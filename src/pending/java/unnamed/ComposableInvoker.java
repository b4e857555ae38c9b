/*
 * Holds the arguments of one u71.a call and passes them back, together with the composer supplied
 * at invocation time, each time invoke runs.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart lambda that calls {@link u71#a} again. */
public final class ComposableInvoker implements Function2<Object, Object, Object> {

	public final int changed;
	public final int defaults;
	public final j81 content;
    public final String label;
    public final xw1 modifier;
    public final long offset;

    public ComposableInvoker(j81 content, String label, xw1 modifier, long offset, int changed, int defaults) {
		this.content = content;
        this.label = label;
        this.modifier = modifier;
        this.offset = offset;
		this.changed = changed;
		this.defaults = defaults;
    }

	@Override
	public Object invoke(Object o, Object o2) {
		// The first argument must be a j20 and the second an Integer, or the casts throw
		// ClassCastException.
		j20 composer = (j20) o;
		((Integer) o2).getClass();

		// The stored changed flags get their lowest bit set before aa1.E, while defaults passes
		// through unchanged.
		int updatedChanged = aa1.E(changed| 1);
		u71.a(content, label, modifier, offset, composer, updatedChanged, defaults);

		return Unit.INSTANCE;
	}
}
