package unnamed;

import android.content.ClipboardManager;
import android.content.Context;

import androidx.compose.runtime.Composer;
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
    private final q43 busy, suggestions, title, frost, thinking, loaded, modelLoaded, canThink, canSee, canCamera, hint, vision;
    private final e31 blur;
    private final f31 style;
    private final float topHeight, bottomHeight;
    private final ok1 list;
    private final boolean wide;
    private final nl3 barColors;
    private final w90 scope;
    private final gk0 drawer;
    private final pz1 following, error, sheet, animations;
    private final p92 topSize, bottomSize;
    private final InputValue input;
    private final q43 scrolledUp;
    private final pz1 dismissed;

    public ConversationScreenContent(List items, sy colorScheme, ConversationFragment fragment, q43 busy, q43 suggestions, q43 title, e31 blur,
            float topHeight, float bottomHeight, ok1 list, f31 style, boolean wide, q43 frost, q43 hint, nl3 barColors,
            w90 scope, gk0 drawer, q43 vision, q43 navigateUp, q43 loaded, pz1 following, q43 modelLoaded, q43 openSettings,
            pz1 error, q43 canCamera, p92 topSize, p92 bottomSize, InputValue input, q43 thinking, q43 canThink, q43 canSee,
            pz1 animations, pz1 sheet, q43 scrolledUp, q43 dismissed) {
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
        this.dismissed = (pz1) dismissed;
    }

    @Override
    public Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        ClipboardHandle clipboard = new ClipboardHandle(context.getSystemService(ClipboardManager.class), items);
        ConversationContent content = new ConversationContent(items, blur, topHeight, bottomHeight, list, style, fragment, true,
                frost, null, frost, barColors, scope, clipboard, loaded, hint, busy, following, error, vision, animations, title,
                topSize, bottomSize, wide, input, modelLoaded, hint, hint, canThink, canSee, canCamera,
                new StateRef(fragment.pendingImage), dismissed, scrolledUp, suggestions);
        ConversationScreen.withDrawer(wide ? null : new DrawerOpener(scope, drawer), content, composer, 0);
        return Unit.INSTANCE;
    }
}
