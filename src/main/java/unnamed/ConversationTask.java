/*
 * Runs one of two conversation actions when dispatched, chosen by kind. Kind 0 asks the hosting
 * MainActivity to open its folder picker and installs a StorageFolderPicked callback that receives
 * the fragment and the state. Any other kind builds the combined model and session report text and
 * writes it into reportLiveData.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.util.Log;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import com.prisarex.llamacpp.InferenceUnavailableException;
import com.prisarex.llamacpp.LlamaGenerationSession;
import com.prisarex.llamacpp.LlamaModel;
import com.prisarex.lmplayground.MainActivity;
import com.prisarex.lmplayground.R;
import com.prisarex.lmplayground.conversation.ConversationFragment;
import kotlin.Unit;

public final class ConversationTask implements Action {
    public final int kind;
    public final ConversationFragment fragment;
    public final MutableState reportLiveData;

    public ConversationTask(ConversationFragment fragment, MutableState reportLiveData, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.reportLiveData = reportLiveData;
    }

    @Override
    public final Object dispatch() {
        switch (this.kind) {
            case 0 -> {
                ConversationFragment hostFragment = this.fragment;
                WindowHost hostActivity = (WindowHost) hostFragment.getActivity();
                // A host that is not a MainActivity gets no picker; dispatch then just returns
                // Unit.
                MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;

                if (mainActivity != null) {
                    StorageFolderPicked listener = new StorageFolderPicked(11, hostFragment, this.reportLiveData);
                    // The callback is installed before the launch so that the picker result can
                    // reach it.
                    mainActivity.folderPickerCallback = listener;
                    try {
                        mainActivity.folderPickerLauncher.launch(null);
                    } catch (ActivityNotFoundException ignored) {
                        // When no activity can handle the picker, the callback is cleared, a toast
                        // with duration 1 is shown, and the listener is invoked with null so it
                        // still receives a result.
                        mainActivity.folderPickerCallback = null;
                        Toast.makeText(mainActivity, R.string.folder_picker_unavailable, 1).show();
                        listener.invoke(null);
                    }
                }
                return Unit.INSTANCE;
            }
            default -> {
                ChatViewModel viewModel = fragment.getChatViewModel();
                // str stays null unless the model, the model report, the session and the session
                // report are all non-null. For example, reports "A" and "B" give "A\nB", while a
                // missing session gives null.
                String str = null;
                try {
                    LlamaModel llamaModel = viewModel.model;
                    if (llamaModel != null) {
                        String modelReport = llamaModel.getModelReport();
                        if (modelReport != null) {
                            LlamaGenerationSession session = viewModel.session;
                            if (session != null) {
                                String report = session.getReport();
                                if (report != null) {
                                    str = modelReport + "\n" + report;
                                }
                            }
                        }
                    }
                }
                catch (InferenceUnavailableException e)
                {
                    // An unavailable inference service is logged as a warning, and the report
                    // stays null.
                    Log.w("ConversationViewModel", "getReport failed: service unavailable", e);
                }
                // A value is always written, so a failed or partial lookup clears any earlier
                // report.
                reportLiveData.setValue(str);
                return Unit.INSTANCE;
            }
        }
    }
}
