/*
 * Shows the privacy policy as Compose content: onCreateView creates a ComposeView, sizes it to its
 * container and sets a PrivacyPolicyContent bound to this fragment. Nothing is kept between calls,
 * so a recreated view gets fresh content.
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
import unnamed.PrivacyPolicyContent;

public final class PrivacyPolicyFragment extends ComposeFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built from the inflater's context so it uses the hosting theme.
        ComposeView composeView = new ComposeView(inflater.getContext(), null, 6);
        // The content fills the whole container.
        composeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        composeView.setContent(new ComposableContent(new PrivacyPolicyContent(this, 0), true, 1792750014));
        return composeView;
    }

}
