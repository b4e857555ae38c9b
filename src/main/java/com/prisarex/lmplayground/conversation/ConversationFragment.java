package com.prisarex.lmplayground.conversation;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import unnamed.ChatViewModel;
import unnamed.ComposeFragment;
import unnamed.DelegateLambda;
import unnamed.FactoryLambda;
import unnamed.FrameDispatcher;
import unnamed.KClassFactory;
import unnamed.Lazies;
import unnamed.LazyHolder;
import unnamed.LazyProvider;
import unnamed.ModelDownloadViewModel;

/**
 * The conversation screen: the chat with the loaded model. It holds the chat view model and the
 * models' view model, which its actions reach through it.
 */
public final class ConversationFragment extends ComposeFragment {
    public final FrameDispatcher viewModel;
    public final FrameDispatcher downloadViewModel;
    /** The image the user picked for the next message, or null. */
    public final MutableState pendingImage = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());

    public ConversationFragment() {
        viewModel = viewModels(ChatViewModel.class);
        downloadViewModel = viewModels(ModelDownloadViewModel.class);
    }

    private FrameDispatcher viewModels(Class<?> viewModelClass) {
        LazyHolder owner = Lazies.lazy(new LazyProvider(1, new LazyProvider(0, this)));
        return new FrameDispatcher(KClassFactory.getOrCreateKotlinClass(viewModelClass), new DelegateLambda(owner, 0),
                new FactoryLambda(0, this, owner), new DelegateLambda(owner, 1));
    }

    public final ChatViewModel getViewModel() {
        return (ChatViewModel) viewModel.getValue();
    }

    public final ModelDownloadViewModel getDownloadViewModel() {
        return (ModelDownloadViewModel) downloadViewModel.getValue();
    }

    /** After a send the keyboard goes, so the reply can be read. */
    public final void onMessageSent() {
        View view = getView();
        if (view != null) {
            requireContext().getSystemService(InputMethodManager.class).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public final void openIntent(Intent intent) {
        startActivity(intent);
    }
}
