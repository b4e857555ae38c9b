/*
 * Turns the Data held by a DataHolder into the byte form WorkManager stores.
 */
package unnamed;

import androidx.work.Data;

/**
 * Work data in its stored form; throws IllegalStateException past WorkManager's size limit.
 */
public final class WorkDataUtils {
    private WorkDataUtils() {
    }

    public static byte[] serialize(DataHolder data) {
        return Data.toByteArrayInternalV1(data.data);
    }
}
