/*
 * Presents the sound and haptics settings as Compose content and holds the delegate through which
 * that content reaches a SoundHapticViewModel. The constructor only wires producers. onCreateView
 * later sets a SoundHapticContent bound to this fragment on a fresh ComposeView that fills its
 * container.
 */
package com.prisarex.lmplayground.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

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
import unnamed.SoundHapticContent;
import unnamed.SoundHapticViewModel;

public final class SoundHapticFragment extends ComposeFragment {
    /**
     * Delegate built from the SoundHapticViewModel class with store, extras and factory producers
     * that all read the same lazily resolved owner; the factory producer also gets this fragment.
     */
    public final FrameDispatcher viewModel;

    public SoundHapticFragment() {
        OwnerProvider ownerProducer = new OwnerProvider(4, this);
        // Lazy wrapping means the owner producer runs on first use by a producer, not while the
        // constructor runs.
        LazyHolder viewModelStoreOwner = Lazies.lazy(new OwnerProvider(5, ownerProducer));
        KotlinClassRef viewModelClass = KClassFactory.getOrCreateKotlinClass(SoundHapticViewModel.class);
        DelegateLambda storeProducer = new DelegateLambda(viewModelStoreOwner, 18);
        DelegateLambda extrasProducer = new DelegateLambda(viewModelStoreOwner, 19);
        FactoryLambda factoryProducer = new FactoryLambda(14, this, viewModelStoreOwner);
        viewModel = new FrameDispatcher(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ComposeView composeView = new ComposeView(inflater.getContext(), null, 6);
        // The content fills its container.
        composeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        composeView.setContent(new ComposableContent(new SoundHapticContent(this, 0), true, -787166746));
        return composeView;
    }

}
