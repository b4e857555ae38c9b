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

/**
 * Compose screen that owns a SoundHapticViewModel handle for its content.
 */
public final class SoundHapticFragment extends ComposeFragment {
    public final FrameDispatcher viewModel;

    public SoundHapticFragment() {
        OwnerProvider ownerProducer = new OwnerProvider(4, this);
        // One delegate feeds the store, extras and factory producers, so all three resolve against
        // the same owner.
        LazyHolder viewModelStoreOwner$delegate = Lazies.lazy(new OwnerProvider(5, ownerProducer));
        KotlinClassRef viewModelClass = KClassFactory.getOrCreateKotlinClass(SoundHapticViewModel.class);
        DelegateLambda storeProducer = new DelegateLambda(viewModelStoreOwner$delegate, 18);
        DelegateLambda extrasProducer = new DelegateLambda(viewModelStoreOwner$delegate, 19);
        FactoryLambda factoryProducer = new FactoryLambda(14, this, viewModelStoreOwner$delegate);
        viewModel = new FrameDispatcher(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        ComposeView composeView = new ComposeView(context, null, 6);
        // -1 is MATCH_PARENT both ways, so the content fills its container.
        composeView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        SoundHapticContent content = new SoundHapticContent(this, 0);
        composeView.setContent(new ComposableContent(content, true, -787166746));
        return composeView;
    }

}
