/*
 * Checks during a focus search whether focus has already left the original target, and if not,
 * searches from the node in the given direction. Kind 0 runs a linear search with a FocusTarget
 * payload; every other kind runs a planar search with a FocusCandidate payload.
 */
package unnamed;

// Answers TRUE once focus has moved away from the original target, and null when the
// search failed but more content can still be brought in.
public final class FocusTransferFilter extends FunctionBase implements ValueFunction {
   /**
    * Selects the search: 0 means linear, any other value means planar.
    */
   public final int kind;
   public final FocusTarget originalFocus;
   public final FocusTarget node;
   public final Object payload;
   public final int direction;
   public final SearchHandler handler;

   public FocusTransferFilter(FocusTarget originalFocus, FocusTarget node, Object payload, int direction, SearchHandler handler, int kind) {
      super(1);
      this.kind = kind;
      this.originalFocus = originalFocus;
      this.node = node;
      this.payload = payload;
      this.direction = direction;
      this.handler = handler;
   }

   @Override
   public final Object invoke(Object o) {
      switch (this.kind) {
         case 0: {
            SearchScope scope = (SearchScope) o;
            FocusTarget node = this.node;
            FocusTarget active = ((FocusOwnerState) ((OwnerView) NodeUtils.requireOwner(node)).getFocusOwner()).activeTarget();
            Boolean result;
            if (this.originalFocus != active) {
               result = Boolean.TRUE;
            } else {
               boolean found = LinearFocusSearch.search(node, (FocusTarget) this.payload, this.direction, this.handler);
               Boolean boxed = found;
               // Found gives TRUE. Not found with more content available gives null. Not found
               // with no more content gives FALSE.
               result = !found && scope.hasMoreContent() ? null : boxed;
            }

            return result;
         }
         default: {
            SearchScope scope = (SearchScope) o;
            FocusTarget node = this.node;
            FocusTarget active = ((FocusOwnerState) ((OwnerView) NodeUtils.requireOwner(node)).getFocusOwner()).activeTarget();
            Boolean result;
            if (this.originalFocus != active) {
               result = Boolean.TRUE;
            } else {
               FocusCandidate candidate = (FocusCandidate) this.payload;
               boolean found = PlanarFocusSearch.search(this.direction, this.handler, node, candidate);
               Boolean boxed = found;
               result = !found && scope.hasMoreContent() ? null : boxed;
            }

            return result;
         }
      }
   }
}
