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
         case 1: {
            xw1 modifier = (xw1) this.captured1;
            SnapshotState holder = (SnapshotState) this.captured2;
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
               xw1 combined = ComposeHosts.x(modifier, (pz0) cached);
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
