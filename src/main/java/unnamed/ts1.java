package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * A value fed by other LiveData: l(source, observer) adds a source.
 */
public class ts1 extends mo1 {
    public ts1() {
    }

    public ts1(Object value) {
        super(value);
    }

    public final void l(LiveData source, Observer observer) {
        addSource(source, observer);
    }
}
