/*
 * Takes SettingsFragment's pending callback on every permission result and runs it only when the
 * request was granted.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;

import com.prisarex.lmplayground.settings.SettingsFragment;

import java.util.Map;

/**
 * Results of SettingsFragment's permission requests: once granted (kind 0: every permission of
 * the request, kind 1: the notification permission), the callback that waited for it runs.
 */
public final class ResultLambda implements ActivityResultCallback<Object> {
    public final SettingsFragment fragment;
    public final int kind;

    public ResultLambda(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        // Kind 0 grants unless some map value is FALSE, so an empty map counts as granted; any
        // other kind needs exactly Boolean.TRUE, so null is a denial.
        boolean granted = kind == 0 ? !((Map<?, ?>) result).containsValue(Boolean.FALSE) : Boolean.TRUE.equals(result);
        Action callback = fragment.pendingPermissionCallback;
        // The callback is cleared even on a denial, so each pending callback runs at most once.
        fragment.pendingPermissionCallback = null;
        if (granted && callback != null) {
            callback.invoke();
        }
    }
}
