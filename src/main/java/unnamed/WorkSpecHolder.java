/*
 * Holds the mutable input and constraints a WorkBuilder reads when building. Both start null, and
 * build skips each while it is null.
 */
package unnamed;

import androidx.work.impl.model.WorkSpec;

import java.util.List;

/**
 * What a work request is built from: its input and its constraints. workInfoMapper turns work
 * spec rows into WorkInfo.
 */
public final class WorkSpecHolder {
    public static final LiveDataTag workInfoMapper = new LiveDataTag(rows -> WorkSpec.WORK_INFO_MAPPER.apply((List<WorkSpec.WorkInfoPojo>) rows));

    public DataHolder input;
    public ConstraintsHolder constraints;
}
