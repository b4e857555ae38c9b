/*
 * Presents the advanced settings screen as Compose content inside a fragment, and holds the
 * delegate through which that content reaches an AdvancedViewModel. The constructor only wires
 * producers for the delegate and reads nothing from the fragment. onCreateView later builds a
 * ComposeView whose content is an AdvancedContent bound to this fragment.
 */
package com.prisarex.lmplayground.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import unnamed.AdvancedContent;
import unnamed.AdvancedViewModel;
import unnamed.ComposableContent;
import unnamed.ComposeFragment;
import unnamed.DelegateLambda;
import unnamed.FactoryLambda;
import unnamed.FrameDispatcher;
import unnamed.KClassFactory;
import unnamed.KotlinClassRef;
import unnamed.Lazies;
import unnamed.LazyHolder;
import unnamed.LazyProvider;

public final class AdvancedFragment extends ComposeFragment {
    /**
     * Built from the AdvancedViewModel class and three producers that share one lazily resolved
     * owner: one for the store, one for creation extras and one for the factory, which also
     * receives this fragment.
     */
    public final FrameDispatcher viewModel;

    public AdvancedFragment() {
        LazyProvider ownerProducer = new LazyProvider(0, this);
        // Wrapping the owner producer in Lazies.lazy defers the owner lookup until a producer
        // first asks for it, so the constructor itself never resolves the owner.
        LazyHolder viewModelStoreOwner = Lazies.lazy(new LazyProvider(1, ownerProducer));
        KotlinClassRef viewModelClass = KClassFactory.getOrCreateKotlinClass(AdvancedViewModel.class);
        DelegateLambda storeProducer = new DelegateLambda(viewModelStoreOwner, 0);
        DelegateLambda extrasProducer = new DelegateLambda(viewModelStoreOwner, 1);
        FactoryLambda factoryProducer = new FactoryLambda(0, this, viewModelStoreOwner);
        viewModel = new FrameDispatcher(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ComposeView composeView = new ComposeView(inflater.getContext(), null, 6);
        // The Compose content fills the container that hosts this fragment.
        composeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        composeView.setContent(new ComposableContent(new AdvancedContent(this, 0), true, 1128122046));
        return composeView;
    }

}
