/*
 * Builds WorkManager Constraints from flat arguments, taking the network request from the holder
 * and the network type as a number.
 */
package unnamed;

import androidx.work.Constraints;
import androidx.work.NetworkType;

import java.util.Set;

/**
 * A work's constraints. The network type comes as R8 passes an unboxed enum: its ordinal plus
 * one, so 2 is CONNECTED.
 */
public final class ConstraintsHolder {
    public final Constraints constraints;

    public ConstraintsHolder(UnitHolder network, int networkType, boolean requiresCharging, boolean requiresDeviceIdle,
                             boolean requiresBatteryNotLow, boolean requiresStorageNotLow, long contentTriggerUpdateDelayMillis,
                             long contentTriggerMaxDelayMillis, Set contentUriTriggers) {
        // networkType is counted from 1, so 1 picks NOT_REQUIRED. A value of 0, or one above the
        // number of NetworkType values, throws ArrayIndexOutOfBoundsException.
        this.constraints = new Constraints(network.request, NetworkType.values()[networkType - 1], requiresCharging,
                requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, contentTriggerUpdateDelayMillis,
                contentTriggerMaxDelayMillis, contentUriTriggers);
    }
}
