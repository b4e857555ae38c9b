/*
 * Renders the privacy policy page as a ComposeView's content by calling
 * SettingsPages.PrivacyPolicy and returning Unit to satisfy Function2.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.prisarex.lmplayground.settings.PrivacyPolicyFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Content of PrivacyPolicyFragment's ComposeView.
 */
public final class PrivacyPolicyContent implements Function2<Composer, Integer, Unit> {
    public final PrivacyPolicyFragment fragment;
    public final int kind;

    public PrivacyPolicyContent(PrivacyPolicyFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Always passes 0 as the changed flags, whatever value arrives in changed.
        SettingsPages.PrivacyPolicy(composer, 0);
        return Unit.INSTANCE;
    }
}
