package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * An action without a value, as the conversation screen hands it to its widgets.
 */
public interface Callback extends Function0<Object> {
}
