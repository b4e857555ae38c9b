package unnamed;

import com.prisarex.lmplayground.conversation.ConversationFragment;

import java.util.List;

/**
 * One tz0 whose behaviour is chosen by caseId. The five captures are typed only by the cast in
 * each case, so a caller must pass them in the order that case reads them.
 */
public final class ConversationContentLambda implements tz0 {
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

public ConversationContentLambda(List captured1, oz0 captured2, pz0 captured3, tz0 captured4, pz0 captured5, int caseId) {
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
            w90 scope = (w90) this.captured2;
            gk0 state = (gk0) this.captured3;
            q43 messagesState = (q43) this.captured4;
            q43 textState = (q43) this.captured5;
            j20 composer = (j20) composerArg;
            int changed = (Integer) changedArg;
            // When O returns false the whole body is skipped and R() is called instead. The value
            // returned is uo3.a either way.
            if (composer.O(changed & 1, (changed & 3) != 2)) {
               List messages = (List) messagesState.getValue();
               String text = (String) textState.getValue();
               // Single | rather than || makes all three checks run on every pass. The input
               // callback is rebuilt when any of fragment, scope or state changed, or when the
               // slot still holds d20.a.
               boolean invalid = composer.h(fragment) | composer.h(scope) | composer.f(state);
               Object onInput = composer.L();
               xi empty = d20.a;
               if (invalid || onInput == empty) {
                  onInput = new ym(fragment, scope, state, 3);
                  composer.h0(onInput);
               }
               pz0 inputCallback = (pz0) onInput;
               // The change, click and long-click callbacks depend on the fragment alone. Scope or
               // state changes keep the cached instances.
               boolean fragmentChanged = composer.h(fragment);
               Object onChange = composer.L();
               if (fragmentChanged || onChange == empty) {
                  onChange = new v60(fragment, 4);
                  composer.h0(onChange);
               }
               pz0 changeCallback = (pz0) onChange;
               fragmentChanged = composer.h(fragment);
               Object onItemClick = composer.L();
               if (fragmentChanged || onItemClick == empty) {
                  onItemClick = new t60(fragment, 4);
                  composer.h0(onItemClick);
               }
               tz0 itemClickCallback = (tz0) onItemClick;
               fragmentChanged = composer.h(fragment);
               Object onItemLongClick = composer.L();
               if (fragmentChanged || onItemLongClick == empty) {
                  onItemLongClick = new t60(fragment, 5);
                  composer.h0(onItemLongClick);
               }
               tz0 itemLongClickCallback = (tz0) onItemLongClick;
               // The dismiss callback captures scope, state and fragment, so a change in any of
               // them rebuilds it.
               boolean dismissInvalid = composer.h(scope) | composer.f(state) | composer.h(fragment);
               Object onDismiss = composer.L();
               if (dismissInvalid || onDismiss == empty) {
                  onDismiss = new ol(scope, state, fragment, 5);
                  composer.h0(onDismiss);
               }
               ConversationScreen.content(messages, text, inputCallback, changeCallback, itemClickCallback, itemLongClickCallback, (oz0) onDismiss, composer, 0);
            } else {
               composer.R();
            }
            return uo3.a;
         }
         case 1: {
            xw1 modifier = (xw1) this.captured1;
            pz1 holder = (pz1) this.captured2;
            v00 content = (v00) this.captured3;
            wm contentScope = (wm) this.captured4;
            oz0 action = (oz0) this.captured5;
            j20 composer = (j20) composerArg;
            int changed = (Integer) changedArg;
            if (composer.O(changed & 1, (changed & 3) != 2)) {
               // This callback has no dependency check. It is built once, when the slot is empty,
               // and keeps the holder seen at that first pass.
               Object cached = composer.L();
               if (cached == d20.a) {
                  cached = new qc(holder, 9);
                  composer.h0(cached);
               }
               xw1 combined = vc1.x(modifier, (pz0) cached);
               ms1 measurePolicy = fq.d(nl0.g, true);
               int compositeKey = Long.hashCode(composer.T);
               ib2 locals = composer.l();
               xw1 materialized = tn3.Q(composer, combined);
               b20.b.getClass();
               y20 factory = a20.b;
               composer.a0();
               // When S is set, the node is created through k(factory); otherwise k0() runs. The
               // M, F and K writes that follow run in both cases.
               if (composer.S) {
                  composer.k(factory);
               } else {
                  composer.k0();
               }
               qb1.M(composer, a20.g, measurePolicy);
               qb1.M(composer, a20.f, locals);
               qb1.F(composer, compositeKey, a20.j);
               qb1.K(composer, a20.k);
               qb1.M(composer, a20.d, materialized);
               // The content runs inside the node opened above, and p(true) closes it only after
               // contentScope.b has run.
               content.invoke(composer, 0);
               contentScope.b(action, composer, 6);
               composer.p(true);
            } else {
               composer.R();
            }
            return uo3.a;
         }
         case 2:
         default: {
            j20 composer = (j20) composerArg;
            ((Integer) changedArg).getClass();
            s93.e((List) this.captured1, (oz0) this.captured2, (pz0) this.captured3, (tz0) this.captured4, (pz0) this.captured5, composer, aa1.E(1));
            return uo3.a;
         }
      }
   }
}
