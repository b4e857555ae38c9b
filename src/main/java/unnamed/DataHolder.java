/*
 * Wraps a key-value map as WorkManager Data, the form a work request's input takes.
 */
package unnamed;

import androidx.work.Data;

import java.util.Map;

/**
 * A work's input data.
 */
public final class DataHolder {
    public final Data data;

    public DataHolder(Map<String, ?> values) {
        this.data = new Data(values);
    }
}
