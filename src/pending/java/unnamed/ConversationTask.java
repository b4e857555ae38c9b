package unnamed;

import android.content.ActivityNotFoundException;
import android.util.Log;
import android.widget.Toast;

import com.prisarex.llamacpp.InferenceUnavailableException;
import com.prisarex.llamacpp.LlamaGenerationSession;
import com.prisarex.llamacpp.LlamaModel;
import com.prisarex.lmplayground.MainActivity;
import com.prisarex.lmplayground.R;
import com.prisarex.lmplayground.conversation.ConversationFragment;

public final class ConversationTask implements Action {
    public final int kind;
    public final ConversationFragment fragment;
    public final pz1 reportLiveData;

    public ConversationTask(ConversationFragment fragment, pz1 reportLiveData, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.reportLiveData = reportLiveData;
    }

    @Override
    public final Object run() {
        // The default kind publishes a combined report. Kind 0 opens the folder picker.
        switch (this.kind) {
            case 0 -> {
                vx0 hostFragment = this.fragment;
                xx0 host = hostFragment.x;
                xf hostActivity = host == null ? null : host.y;
                // Nothing happens if the fragment has no host or the host is not a MainActivity.
                MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;

                if (mainActivity != null) {
                    // The callback is stored before launching so a picker result can reach it.
                    l listener = mainActivity.folderPickerCallback = new l(11, hostFragment, this.reportLiveData);
                    try {
                        mainActivity.folderPickerLauncher.a(null);
                    } catch (ActivityNotFoundException ignored) {
                        // On failure the stored callback is cleared, a long toast is shown, and
                        // the listener still receives null.
                        mainActivity.folderPickerCallback = null;
                        Toast.makeText(mainActivity, R.string.folder_picker_unavailable, 1).show();
                        listener.d(null);
                    }
                }
                return uo3.a;
            }
        }
    }
}
