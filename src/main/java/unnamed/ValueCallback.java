package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * An action that takes one value, as the conversation screen hands it to its widgets.
 */
public interface ValueCallback extends Function1<Object, Object> {
}
