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
import unnamed.ToolsContent;
import unnamed.ToolsViewModel;

/**
 * Compose screen that owns a ToolsViewModel handle for its content.
 */
public final class ToolsFragment extends ComposeFragment {
    public final FrameDispatcher viewModel;

    public ToolsFragment() {
        OwnerProvider ownerProducer = new OwnerProvider(10, this);
        // One delegate feeds the store, extras and factory producers, so all three resolve against
        // the same owner.
        LazyHolder viewModelStoreOwner$delegate = Lazies.lazy(new OwnerProvider(11, ownerProducer));
        KotlinClassRef viewModelClass = KClassFactory.getOrCreateKotlinClass(ToolsViewModel.class);
        DelegateLambda storeProducer = new DelegateLambda(viewModelStoreOwner$delegate, 22);
        DelegateLambda extrasProducer = new DelegateLambda(viewModelStoreOwner$delegate, 23);
        FactoryLambda factoryProducer = new FactoryLambda(16, this, viewModelStoreOwner$delegate);
        viewModel = new FrameDispatcher(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        ComposeView composeView = new ComposeView(context, null, 6);
        // -1 is MATCH_PARENT both ways, so the content fills its container.
        composeView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        ToolsContent content = new ToolsContent(this, 0);
        composeView.setContent(new ComposableContent(content, true, 1577978684));
        return composeView;
    }

}
