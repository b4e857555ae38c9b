/*
 * Shows the system prompts screen in Compose and holds the delegate through which its content
 * reaches the ChatSession view model. Construction only wires producers for that delegate.
 * onCreateView then sets a SystemPromptsContent bound to this fragment on a new ComposeView that
 * fills its container.
 */
package com.prisarex.lmplayground.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import unnamed.ChatSession;
import unnamed.ComposableContent;
import unnamed.ComposeFragment;
import unnamed.DelegateLambda;
import unnamed.FactoryLambda;
import unnamed.FrameDispatcher;
import unnamed.KClassFactory;
import unnamed.KotlinClassRef;
import unnamed.Lazies;
import unnamed.LazyHolder;
import unnamed.OwnerProvider;
import unnamed.SystemPromptsContent;

public final class SystemPromptsFragment extends ComposeFragment {
    /**
     * Delegate for the ChatSession class, built from store, extras and factory producers sharing
     * one lazy owner; the factory producer also receives this fragment.
     */
    public final FrameDispatcher viewModel;

    public SystemPromptsFragment() {
        OwnerProvider ownerProducer = new OwnerProvider(7, this);
        // The owner is resolved lazily, on a producer's first call rather than in the constructor.
        LazyHolder viewModelStoreOwner = Lazies.lazy(new OwnerProvider(8, ownerProducer));
        KotlinClassRef viewModelClass = KClassFactory.getOrCreateKotlinClass(ChatSession.class);
        DelegateLambda storeProducer = new DelegateLambda(viewModelStoreOwner, 20);
        DelegateLambda extrasProducer = new DelegateLambda(viewModelStoreOwner, 21);
        FactoryLambda factoryProducer = new FactoryLambda(15, this, viewModelStoreOwner);
        viewModel = new FrameDispatcher(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ComposeView composeView = new ComposeView(inflater.getContext(), null, 6);
        // The content fills its container.
        composeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        composeView.setContent(new ComposableContent(new SystemPromptsContent(this, 0), true, 2143787442));
        return composeView;
    }

}
