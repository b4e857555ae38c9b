/*
 * Holds a d73 state, three z63 objects bound to this instance, and an attached layout that may be
 * null.
 */
package unnamed;

public final class SubcomposeState {
   public jh1 attachedLayout;
   public final d73 state;
   public final z63 setRoot;
   public final z63 setCompositionContext;
   public final z63 setMeasurePolicy;

   public SubcomposeState(d73 state) {
      this.state = state;
      this.setRoot = new z63(this, 2);
      this.setCompositionContext = new z63(this, 0);
      this.setMeasurePolicy = new z63(this, 1);
   }

   /**
    * Returns the attached layout, or throws IllegalArgumentException when none is set.
    */
   public final jh1 requireLayout() {
      jh1 layout = this.attachedLayout;
      if (layout == null) {
         throw new IllegalArgumentException("SubcomposeLayoutState is not attached to SubcomposeLayout");
      } else {
         return layout;
      }
   }
}
