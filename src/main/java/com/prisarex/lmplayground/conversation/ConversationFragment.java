package com.prisarex.lmplayground.conversation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.platform.ComposeView;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import unnamed.ChatViewModel;
import unnamed.ComposableContent;
import unnamed.ComposeFragment;
import unnamed.ConversationAction;
import unnamed.ConversationScreen;
import unnamed.DelegateLambda;
import unnamed.FactoryLambda;
import unnamed.FrameDispatcher;
import unnamed.KClassFactory;
import unnamed.Lazies;
import unnamed.LazyHolder;
import unnamed.LazyProvider;
import unnamed.ModelDownloadViewModel;
import unnamed.MediaResultLauncher;
import unnamed.WindowHost;

/**
 * The conversation screen: the chat with the loaded model. It holds the chat view model and the
 * models' view model, which its actions reach through it.
 */
public final class ConversationFragment extends ComposeFragment {
    public final FrameDispatcher chatViewModel;
    public final FrameDispatcher downloadViewModel;
    /** The image the user picked for the next message, or null. */
    public final MutableState pendingImage = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    /** The input row's switch (whether the model thinks before it answers). */
    public final MutableState inputToggle = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
    /** The camera's photo file and its content uri while a capture runs. */
    public Uri photoUri;
    public File photoFile;
    /** The photo picker; its image becomes the pending image. */
    public final MediaResultLauncher photoPicker;
    /** The camera; a taken photo becomes the pending image. */
    public final MediaResultLauncher camera;

    public ConversationFragment() {
        chatViewModel = viewModels(ChatViewModel.class);
        downloadViewModel = viewModels(ModelDownloadViewModel.class);
        photoPicker = new MediaResultLauncher(registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            if (uri != null) {
                pendingImage.setValue(uri);
            }
        }));
        camera = new MediaResultLauncher(registerForActivityResult(new ActivityResultContracts.TakePicture(), taken -> {
            if (Boolean.TRUE.equals(taken) && photoUri != null) {
                pendingImage.setValue(photoUri);
            } else {
                discardPhoto();
            }
        }));
    }

    private FrameDispatcher viewModels(Class<?> viewModelClass) {
        LazyHolder owner = Lazies.lazy(new LazyProvider(1, new LazyProvider(0, this)));
        return new FrameDispatcher(KClassFactory.getOrCreateKotlinClass(viewModelClass), new DelegateLambda(owner, 0),
                new FactoryLambda(0, this, owner), new DelegateLambda(owner, 1));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ComposeView composeView = new ComposeView(inflater.getContext(), null, 6);
        composeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        composeView.setContent(new ComposableContent((Function2<Composer, Integer, Unit>) (composer, changed) -> {
            ConversationScreen.screen(this, composeView, composer, 0);
            return Unit.INSTANCE;
        }, true, 1730420191));
        return composeView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A folder taken from the model picker (ConversationTask kind 0) becomes the storage
        // folder later, once its models are checked; the open picker then lists its models.
        getDownloadViewModel().storageChanged.observe(getViewLifecycleOwner(), taken -> {
            if (Boolean.TRUE.equals(taken) && !getChatViewModel().modelState.getValue().isEmpty()) {
                new ConversationAction(this, 19).invoke();
            }
        });
    }

    public final ChatViewModel getChatViewModel() {
        return (ChatViewModel) chatViewModel.getValue();
    }

    public final ModelDownloadViewModel getDownloadViewModel() {
        return (ModelDownloadViewModel) downloadViewModel.getValue();
    }

    /** The activity, as the screen measures its window in it. */
    public final WindowHost requireHostActivity() {
        return (WindowHost) requireActivity();
    }

    /** Drops the camera's photo file, if a capture left one. */
    public final void discardPhoto() {
        if (photoFile != null) {
            photoFile.delete();
        }
        photoFile = null;
        photoUri = null;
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
