/*
 * Puts the two AndroidX permission contracts behind one raw ActivityResultContract, chosen by
 * kind, and delegates every call to the chosen one.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * The permission requests: kind 0 asks for several permissions at once (String[] in, a map of
 * results out), kind 3 for one (String in, Boolean out).
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ResultContract extends ActivityResultContract<Object, Object> {
    public final int kind;
    private final ActivityResultContract delegate;

    public ResultContract(int kind) {
        this.kind = kind;
        // Unknown kinds throw here, when the contract is built, and not later at launch.
        switch (kind) {
            case 0:
                delegate = new ActivityResultContracts.RequestMultiplePermissions();
                break;
            case 3:
                delegate = new ActivityResultContracts.RequestPermission();
                break;
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }

    // With raw types, the input is cast inside the delegate, so kind 0 needs a String[] and kind 3
    // a String, or a ClassCastException follows.
    @Override
    public Intent createIntent(Context context, Object input) {
        return delegate.createIntent(context, input);
    }

    // A non-null result means the permissions are already granted, and the launcher then returns
    // it without showing the system dialog.
    @Override
    public SynchronousResult<Object> getSynchronousResult(Context context, Object input) {
        return delegate.getSynchronousResult(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return delegate.parseResult(resultCode, intent);
    }
}
