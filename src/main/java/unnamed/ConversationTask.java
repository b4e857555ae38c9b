package unnamed;

import android.util.Log;

import androidx.compose.runtime.MutableState;

import com.prisarex.llamacpp.InferenceUnavailableException;
import com.prisarex.llamacpp.LlamaGenerationSession;
import com.prisarex.llamacpp.LlamaModel;
import com.prisarex.lmplayground.conversation.ConversationFragment;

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
        // The default kind publishes a combined report. Kind 0 opens the folder picker.
        // (Kind 0 waits in src/pending for the conversation screen.)
        switch (this.kind) {
            default -> {
                ChatViewModel viewModel = fragment.getViewModel();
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
                                    // The report is modelReport, a newline, then the session
                                    // report. If the model, session or either report is null, null
                                    // is published.
                                    str = modelReport + "\n" + report;
                                }
                            }
                        }
                    }
                }
                catch (InferenceUnavailableException e)
                {
                    // On InferenceUnavailableException, the warning is logged and str stays null,
                    // so null is still published.
                    Log.w("ConversationViewModel", "getReport failed: service unavailable", e);
                }
                reportLiveData.setValue(str);
                return uo3.a;
            }
        }
    }
}
