package unnamed;

import java.util.AbstractList;
import java.util.List;

/**
 * The group values of a match, by group number.
 */
public final class cr1 extends AbstractList<String> {
    private final List<String> values;

    public cr1(List<String> values) {
        this.values = values;
    }

    @Override
    public String get(int index) {
        return values.get(index);
    }

    @Override
    public int size() {
        return values.size();
    }
}
