/*
 * Runs as a composable body. Each call reads the current Context, builds a ClipboardHandle over
 * the message list, hands the stored states to a fresh ConversationContent, and shows it through
 * ConversationScreen.withDrawer. The caller owns the states and this class only routes them, so
 * the order of arguments in the ConversationContent call must match that constructor exactly.
 */
package unnamed;

import android.content.ClipboardManager;
import android.content.Context;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.DrawerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.prisarex.lmplayground.conversation.ConversationFragment;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The screen's shared content, in both layouts: the conversation (ConversationContent) with the
 * screen's states, and on a narrow window the way to open the chats drawer.
 */
public final class ConversationScreenContent implements Function2<Object, Object, Object> {
    private final List items;
    private final ConversationFragment fragment;
    private final StateValue busy, suggestions, title, frost, thinking, loaded, modelLoaded, canThink, canSee, canCamera, hint, vision;
    private final ConversationColors blur;
    private final ConversationTheme style;
    private final float topHeight, bottomHeight;
    private final LazyListState list;
    private final boolean wide;
    private final TopBarColors barColors;
    private final TaskScope scope;
    private final DrawerState drawer;
    private final SnapshotState following, error, sheet, animations;
    private final MutableIntState topSize, bottomSize;
    private final InputFieldState input;
    private final StateValue scrolledUp;
    private final SnapshotState dismissed;

    public ConversationScreenContent(List items, SchemeColors colorScheme, ConversationFragment fragment, StateValue busy, StateValue suggestions, StateValue title, ConversationColors blur,
            float topHeight, float bottomHeight, LazyListState list, ConversationTheme style, boolean wide, StateValue frost, StateValue hint, TopBarColors barColors,
            TaskScope scope, DrawerState drawer, StateValue vision, StateValue navigateUp, StateValue loaded, SnapshotState following, StateValue modelLoaded, StateValue openSettings,
            SnapshotState error, StateValue canCamera, MutableIntState topSize, MutableIntState bottomSize, InputFieldState input, StateValue thinking, StateValue canThink, StateValue canSee,
            SnapshotState animations, SnapshotState sheet, StateValue scrolledUp, StateValue dismissed) {
        this.items = items;
        this.fragment = fragment;
        this.busy = busy;
        this.suggestions = suggestions;
        this.title = title;
        this.blur = blur;
        this.topHeight = topHeight;
        this.bottomHeight = bottomHeight;
        this.list = list;
        this.style = style;
        this.wide = wide;
        this.frost = frost;
        this.hint = hint;
        this.barColors = barColors;
        this.scope = scope;
        this.drawer = drawer;
        this.vision = vision;
        this.loaded = loaded;
        this.following = following;
        this.modelLoaded = modelLoaded;
        this.error = error;
        this.canCamera = canCamera;
        this.topSize = topSize;
        this.bottomSize = bottomSize;
        this.input = input;
        this.thinking = thinking;
        this.canThink = canThink;
        this.canSee = canSee;
        this.animations = animations;
        this.sheet = sheet;
        this.scrolledUp = scrolledUp;
        // The caller must pass a SnapshotState here; any other StateValue makes this cast throw at
        // construction.
        this.dismissed = (SnapshotState) dismissed;
    }

    @Override
    public Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        // Read from LocalContext through the composer, as a composable would, to look up the
        // clipboard service.
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        // Given the same list as the content, so copying and display work on one list.
        ClipboardHandle clipboard = new ClipboardHandle(context.getSystemService(ClipboardManager.class), items);
        // The content and the clipboard handle are new on each call but only hold the caller's
        // states, which persist; the fragment's pending image is wrapped afresh each time.
        ConversationContent content = new ConversationContent(items, blur, topHeight, bottomHeight, list, style, fragment, true,
                frost, null, frost, barColors, scope, clipboard, loaded, hint, busy, following, error, vision, animations, title,
                topSize, bottomSize, wide, input, modelLoaded, hint, hint, canThink, canSee, canCamera,
                new SnapshotState(fragment.pendingImage), dismissed, scrolledUp, suggestions);
        // A wide window passes null, so no opener is provided and the top bar shows no menu
        // button. A narrow one passes a DrawerOpener over the screen's scope and drawer state.
        ConversationScreen.withDrawer(wide ? null : new DrawerOpener(scope, drawer), content, composer, 0);
        return Unit.INSTANCE;
    }
}
