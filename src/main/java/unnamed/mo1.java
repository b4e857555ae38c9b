package unnamed;

import androidx.lifecycle.MediatorLiveData;

/**
 * A LiveData value: d() reads it, k(v) sets it on the main thread, i(v) posts it from any
 * thread. e holds the last value set, or k (not set) before the first.
 */
public class mo1 extends MediatorLiveData<Object> {
    public static final Object k = new Object();

    public volatile Object e = k;

    public mo1() {
    }

    public mo1(Object value) {
        super(value);
        this.e = value;
    }

    @Override
    public void setValue(Object value) {
        this.e = value;
        super.setValue(value);
    }

    public final Object d() {
        return getValue();
    }

    public final void k(Object value) {
        setValue(value);
    }

    public final void i(Object value) {
        postValue(value);
    }
}
