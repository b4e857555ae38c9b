package com.prisarex.lmplayground.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import unnamed.ComposableContent;
import unnamed.ComposeFragment;
import unnamed.LanguageContent;

/**
 * Compose screen with no view model of its own.
 */
public final class LanguageFragment extends ComposeFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        ComposeView composeView = new ComposeView(context, null, 6);
        // -1 is MATCH_PARENT both ways, so the content fills its container.
        composeView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        LanguageContent content = new LanguageContent(this, 0);
        composeView.setContent(new ComposableContent(content, true, 1701613054));
        return composeView;
    }

}
