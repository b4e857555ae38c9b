package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.prisarex.lmplayground.storage.ModelsFragment;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ModelsScreenLambda implements Function2 {
    public final int kind;
    public final ModelsFragment fragment;

    public ModelsScreenLambda(ModelsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Kind 0 is the screen's composable body; any other kind is the callback taking a model
        // and an enabled flag.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                // Bits 1 and 2 equal to 2 mean no input changed; only then, and while skipping, is
                // the body skipped.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    ModelsFragment fragment = this.fragment;
                    MutableState activeModel = ComposeHelpers.collectAsState(fragment.getViewModel().activeModel, composer);
                    // Until the flows emit, models start as LoadState.EMPTY and downloads as
                    // EmptyMapValue.INSTANCE.
                    MutableState models = ComposeHelpers.collectWithInitial(fragment.getViewModel().models, LoadState.EMPTY, composer, 48);
                    MutableState downloads = ComposeHelpers.collectWithInitial(fragment.getViewModel().workInfo, EmptyMapValue.INSTANCE, composer, 48);
                    MutableState storageInfo = ComposeHelpers.collectAsState(fragment.getViewModel().storageStatus, composer);
                    MutableState errorMessage = ComposeHelpers.collectAsState(fragment.getViewModel().errorMessage, composer);
                    MutableState importing = ComposeHelpers.collectAsState(fragment.getViewModel().importing, composer);
                    // On first composition the slot is empty, so the holder starts at the number
                    // of download entries at that moment; later compositions reuse the same holder
                    // without resetting it.
                    Object remembered = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    if (remembered == empty) {
                        int size = ((Map) downloads.getValue()).size();
                        IntStateHolder holder = new IntStateHolder(size);
                        composer.updateRememberedValue(holder);
                        remembered = holder;
                    }
                    IntStateHolder countState = (IntStateHolder) remembered;
                    // The boxed entry count is the effect's key, so the effect restarts when the
                    // number of download entries changes, not when an entry's contents change.
                    Integer downloadCount = Integer.valueOf(((Map) downloads.getValue()).size());
                    // The coroutine block is rebuilt when the downloads state object or the
                    // fragment instance changes, and it receives the counter holder, fragment and
                    // downloads.
                    boolean changedInputs = composer.changed(downloads) | composer.changedInstance(fragment);
                    Object effect = composer.rememberedValue();
                    if (changedInputs || effect == empty) {
                        CoroutineBlock block = new CoroutineBlock(countState, fragment, downloads, null, 3);
                        composer.updateRememberedValue(block);
                        effect = block;
                    }
                    Dimension.launchedEffect(composer, (Function2) effect, downloadCount);
                    // The screen content is remembered under a fixed key and receives every
                    // collected state.
                    ScreenScaffold.show(false, false, Dimension.rememberLambda(-1834917479, new ModelsScreenContent(fragment, activeModel, models, downloads, storageInfo, errorMessage, importing), composer), composer, 384);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                // The model must be non-null; it and the flag are handed to the fragment as a
                // ModelToggleAction.
                ModelRef model = (ModelRef) p1;
                boolean enabled = ((Boolean) p2).booleanValue();
                Intrinsics.checkNotNullParameter(model, "model");
                ModelsFragment modelsFragment = this.fragment;
                modelsFragment.execute(new ModelToggleAction(modelsFragment, model, enabled, 0));
                return Unit.INSTANCE;
        }
    }
}
