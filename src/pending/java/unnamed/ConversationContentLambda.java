/*
 * Two composable bodies share one Function2 that takes a composer and a changed mask. Case 1
 * builds a layout node by hand with the Box measure policy. It combines the captured modifier with
 * a cached callback and opens the node. It then writes the measure policy, composition locals, key
 * hash and modifier into the node, and runs the captured content and contentScope.b inside it
 * before closing it. Every other caseId forwards the five captures unchanged to s93.e.
 */
package unnamed;

import com.prisarex.lmplayground.conversation.ConversationFragment;

import java.util.List;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

/**
 * One Function2 whose behaviour is chosen by caseId. The five captures are typed only by the cast in
 * each case, so a caller must pass them in the order that case reads them.
 */
public final class ConversationContentLambda implements Function2<Object, Object, Object> {
    public final int caseId;
    public final Object captured1;
    public final Object captured2;
    public final Object captured3;
    public final Object captured4;
    public final Object captured5;
public ConversationContentLambda(Object captured1, Object captured2, Object captured3, Object captured4, Object captured5, int caseId) {
   this.caseId = caseId;
   this.captured1 = captured1;
   this.captured2 = captured2;
   this.captured3 = captured3;
   this.captured4 = captured4;
   this.captured5 = captured5;
}

/**
 * Ignores its caseId parameter and always stores 2, so instances built through this constructor
 * always take the s93.e path.
 */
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
         case 1: {
            xw1 modifier = (xw1) this.captured1;
            SnapshotState holder = (SnapshotState) this.captured2;
            v00 content = (v00) this.captured3;
            wm contentScope = (wm) this.captured4;
            Function0<Object> action = (Function0<Object>) this.captured5;
            j20 composer = (j20) composerArg;
            int changed = (Integer) changedArg;
            // (changed & 3) equals 2 only when bit 1 is set and bit 0 is clear, e.g. changed 2 or
            // 6. In that case the body is skipped and R() runs instead.
            if (composer.O(changed & 1, (changed & 3) != 2)) {
               // This callback has no dependency check. It is built once, when the slot is empty,
               // and keeps the holder seen at that first pass.
               Object cached = composer.L();
               if (cached == d20.a) {
                  cached = new qc(holder, 9);
                  composer.h0(cached);
               }
               xw1 combined = ComposeHosts.x(modifier, (Function1<Object, Object>) cached);
               // Measure policy for top-start alignment, written into the node below through
               // getSetMeasurePolicy.
               ms1 measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), true);
               // Computed from composer.T and written into the node through setKeyHash.
               int compositeKey = Long.hashCode(composer.T);
               ib2 locals = composer.l();
               // Materialized against the composer before a0, and applied last through
               // getSetModifier after the other node fields.
               xw1 materialized = ComposedModifierKt.materializeModifier(composer, combined);
               ComposeUiNode.Companion.getClass();
               y20 factory = ComposeUiNode.Companion.getConstructor();
               composer.a0();
               // When S is set, the node is created through k(factory); otherwise k0() runs. The
               // M, F and K writes that follow run in both cases.
               if (composer.S) {
                  composer.k(factory);
               } else {
                  composer.k0();
               }
               UpdaterCalls.set(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
               UpdaterCalls.set(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), locals);
               UpdaterCalls.setKeyHash(composer, compositeKey, ComposeUiNode.Companion.getSetCompositeKeyHash());
               UpdaterCalls.init(composer, UpdaterCalls.noInit);
               UpdaterCalls.set(composer, ComposeUiNode.Companion.getSetModifier(), materialized);
               // The content runs inside the node opened above, and p(true) closes it only after
               // contentScope.b has run.
               content.invoke(composer, 0);
               contentScope.b(action, composer, 6);
               composer.p(true);
            } else {
               composer.R();
            }
            return Unit.INSTANCE;
         }
         case 2:
         // Case 2 and any unlisted caseId share this body. The captures are cast to a List, a
         // Function0, a Function1, a Function2 and a Function1, in that order.
         default: {
            j20 composer = (j20) composerArg;
            ((Integer) changedArg).getClass();
            // changedArg is only unboxed, and s93.e receives aa1.E(1) rather than the incoming
            // mask.
            s93.e((List) this.captured1, (Function0<Object>) this.captured2, (Function1<Object, Object>) this.captured3, (Function2<Object, Object, Object>) this.captured4, (Function1<Object, Object>) this.captured5, composer, aa1.E(1));
            return Unit.INSTANCE;
         }
      }
   }
}
