/*
 * Compose content for the permanent drawer. invoke draws ModalDrawerSheet with the stored chat
 * list, title and callbacks, so the panel shows the same sheet the modal drawer does.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The permanent drawer sheet's content: the chats list of the modal sheet, on the panel. */
public final class DrawerLambda implements Function2<Object, Object, Object> {
    private final List items;
    private final String title;
    private final FrameFunction onSelect;
    private final FrameFunction onDelete;
    private final SuspendFunction2 onRename;
    private final SuspendFunction2 onPin;
    private final Action onNewChat;

    public DrawerLambda(List items, String title, FrameFunction onSelect, FrameFunction onDelete, SuspendFunction2 onRename, SuspendFunction2 onPin, Action onNewChat) {
        this.items = items;
        this.title = title;
        this.onSelect = onSelect;
        this.onDelete = onDelete;
        this.onRename = onRename;
        this.onPin = onPin;
        this.onNewChat = onNewChat;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // invoke reads only the fields set at construction. A new list or callback therefore needs
        // a new DrawerLambda. The first invoke argument must be a Composer.
        ModalDrawerKt.ModalDrawerSheet(items, title, onSelect, onDelete, onRename, onPin, onNewChat, true, (Composer) composer, 0, 0);
        return Unit.INSTANCE;
    }
}
