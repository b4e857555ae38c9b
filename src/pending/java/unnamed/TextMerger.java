/*
 * Combines two TextAccumulators. The second's built text is appended to the first's builder, the
 * second's builder is cleared, and the first accumulator is returned.
 */
package unnamed;

import java.util.function.BinaryOperator;

public final class TextMerger implements BinaryOperator {
    @Override
    public Object apply(Object object, Object object2) {
        TextAccumulator other = (TextAccumulator) object;
        TextAccumulator next = (TextAccumulator) object2;
        String extra = TextCollectors.build(next.builder);
        next.builder = null;
        // The first accumulator must still have its builder, because it receives the appended
        // text.
        Guards.requireValue(other.builder);
        other.builder.append(extra);
        return other;
    }
}
