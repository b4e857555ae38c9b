/*
 * Looks up the key at argument 0 in context.i and, when found, saves context.e on the context.j
 * stack before switching context.e to the entry's f.
 */
package unnamed;

import java.util.ArrayList;

public final class ReferenceResolveOp extends i72 {
   public static final ReferenceResolveOp DEFAULT = new ReferenceResolveOp(0, 1, 1);

   @Override
   public void a(final vw args, final ri applier, final v03 writer, final dl2 context, final j72 manager) {
      zi2 key = (zi2)args.g(0);
      bb2 entry;
      if (context.i != null) {
         entry = (bb2)context.i.g(key);
      } else {
         entry = null;
      }

      if (entry != null) {
         ArrayList stack;
         // The stack is created on first use and kept on the context, so later pushes reuse it.
         if (context.j == null) {
            stack = new ArrayList();
            context.j = stack;
         } else {
            stack = context.j;
         }

         stack.add(context.e);
         context.e = entry.f;
      }

   }

   public ReferenceResolveOp(final int intCount, final int objectCount, final int defaultsMask) {
      super(intCount, objectCount, defaultsMask);
   }
}
