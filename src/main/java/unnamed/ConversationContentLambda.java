/*
 * Compose content body for a conversation screen. On case 0 it reads the current message list and
 * text from two state holders, builds or reuses five callbacks tied to the fragment, task scope
 * and drawer state, and hands them all to ConversationScreen.content. Each callback lives in a
 * remembered slot and is rebuilt only when the captures it closes over change, so passes with the
 * same captures reuse the same objects.
 */
package unnamed;

import androidx.compose.material3.DrawerState;
import androidx.compose.runtime.Composer;
import com.prisarex.lmplayground.conversation.ConversationFragment;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

/**
 * One Function2 whose behaviour is chosen by caseId. The five captures are typed only by the cast in
 * each case, so a caller must pass them in the order that case reads them.
 */
public final class ConversationContentLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the branch in invoke; only 0 has a body, and any other value throws there.
     */
    public final int caseId;
    public final Object captured1;
    public final Object captured2;
    public final Object captured3;
    public final Object captured4;
    public final Object captured5;
/**
 * Stores the captures untyped; case 0 expects fragment, task scope, drawer state, message state
 * and text state, in that order.
 */
public ConversationContentLambda(Object captured1, Object captured2, Object captured3, Object captured4, Object captured5, int caseId) {
   this.caseId = caseId;
   this.captured1 = captured1;
   this.captured2 = captured2;
   this.captured3 = captured3;
   this.captured4 = captured4;
   this.captured5 = captured5;
}

public ConversationContentLambda(List captured1, Function0<Object> captured2, Function1<Object, Object> captured3, Function2<Object, Object, Object> captured4, Function1<Object, Object> captured5, int caseId) {
    this.caseId = 2;
    this.captured1 = captured1;
    this.captured2 = captured2;
    this.captured3 = captured3;
    this.captured4 = captured4;
    this.captured5 = captured5;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.caseId) {
         case 0: {
            ConversationFragment fragment = (ConversationFragment) this.captured1;
            TaskScope scope = (TaskScope) this.captured2;
            DrawerState state = (DrawerState) this.captured3;
            StateValue messagesState = (StateValue) this.captured4;
            StateValue textState = (StateValue) this.captured5;
            Composer composer = (Composer) composerArg;
            int changed = (Integer) changedArg;
            // When O returns false the whole body is skipped and R() is called instead. The value
            // returned is Unit.INSTANCE either way.
            if (((changed & 3) != 2 || !composer.getSkipping())) {
               List messages = (List) messagesState.getValue();
               String text = (String) textState.getValue();
               // Single | rather than || makes all three checks run on every pass. The input
               // callback is rebuilt when any of fragment, scope or state changed, or when the
               // slot still holds the empty marker.
               boolean invalid = composer.changedInstance(fragment) | composer.changedInstance(scope) | composer.changed(state);
               // Compose hands out remembered slots in call order, so the five rememberedValue
               // calls below must keep this order and count on every pass, or each would read
               // another callback's slot.
               Object onInput = composer.rememberedValue();
               Object empty = Composer.Companion.getEmpty();
               if (invalid || onInput == empty) {
                  onInput = new OpenChatAction(fragment, scope, state, 3);
                  composer.updateRememberedValue(onInput);
               }
               Function1<Object, Object> inputCallback = (Function1<Object, Object>) onInput;
               // The delete, click and long-click callbacks close over the fragment only, so only
               // a new fragment instance rebuilds them.
               boolean fragmentChanged = composer.changedInstance(fragment);
               Object onChange = composer.rememberedValue();
               if (fragmentChanged || onChange == empty) {
                  onChange = new DeleteChatAction(fragment, 4);
                  composer.updateRememberedValue(onChange);
               }
               Function1<Object, Object> changeCallback = (Function1<Object, Object>) onChange;
               fragmentChanged = composer.changedInstance(fragment);
               Object onItemClick = composer.rememberedValue();
               if (fragmentChanged || onItemClick == empty) {
                  // The same class is built with 4 here and 5 for the long-click slot, so the two
                  // slots hold distinct objects.
                  onItemClick = new ChatCallback(fragment, 4);
                  composer.updateRememberedValue(onItemClick);
               }
               Function2<Object, Object, Object> itemClickCallback = (Function2<Object, Object, Object>) onItemClick;
               fragmentChanged = composer.changedInstance(fragment);
               Object onItemLongClick = composer.rememberedValue();
               if (fragmentChanged || onItemLongClick == empty) {
                  onItemLongClick = new ChatCallback(fragment, 5);
                  composer.updateRememberedValue(onItemLongClick);
               }
               Function2<Object, Object, Object> itemLongClickCallback = (Function2<Object, Object, Object>) onItemLongClick;
               // Rebuilt when the scope, drawer state or fragment changes, the same inputs that
               // decide the input callback.
               boolean dismissInvalid = composer.changedInstance(scope) | composer.changed(state) | composer.changedInstance(fragment);
               Object onDismiss = composer.rememberedValue();
               if (dismissInvalid || onDismiss == empty) {
                  onDismiss = new NewChatAction(scope, state, fragment, 5);
                  composer.updateRememberedValue(onDismiss);
               }
               // The trailing 0 tells the callee nothing about which arguments are unchanged, so
               // it compares them itself.
               ConversationScreen.content(messages, text, inputCallback, changeCallback, itemClickCallback, itemLongClickCallback, (Function0<Object>) onDismiss, composer, 0);
            } else {
               // Keeps the group's previous output as is.
               composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
         }
         default:
            throw new IllegalArgumentException("Unknown case " + this.caseId);
      }
   }
}
