package unnamed;

/**
 * Carries every argument for one e82.b call so the call can be replayed later with the same
 * values.
 */
public final class ContentSlotWrapper implements tz0 {
    public final tz0 leadingSlot;
    public final uz0 sizeProvider;
    public final tz0 trailingSlot;
    public final tz0 contentSlot;
    public final tz0 headerSlot;
    public final tz0 footerSlot;
    public final tz0 supportingSlot;
    public final boolean enabled;
    public final rd3 colors;
    public final md3 shapes;
    public final pz0 onValueChange;
    public final v00 interactionSource;
    public final tz0 placeholder;
    public final s82 textStyle;
    public final int changedBitsA;
    public final int changedBitsB;
public ContentSlotWrapper(tz0 leadingSlot, uz0 sizeProvider, tz0 trailingSlot, tz0 contentSlot, tz0 headerSlot, tz0 footerSlot, tz0 supportingSlot, boolean enabled, rd3 colors, md3 shapes, pz0 onValueChange, v00 interactionSource, tz0 placeholder, s82 textStyle, int changedBitsA, int changedBitsB) {
      this.leadingSlot = leadingSlot;
      this.sizeProvider = sizeProvider;
      this.trailingSlot = trailingSlot;
      this.contentSlot = contentSlot;
      this.headerSlot = headerSlot;
      this.footerSlot = footerSlot;
      this.supportingSlot = supportingSlot;
      this.enabled = enabled;
      this.colors = colors;
      this.shapes = shapes;
      this.onValueChange = onValueChange;
      this.interactionSource = interactionSource;
      this.placeholder = placeholder;
      this.textStyle = textStyle;
      this.changedBitsA = changedBitsA;
      this.changedBitsB = changedBitsB;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      j20 composer = (j20)composerArg;
      ((Integer)changedArg).getClass();
      // Bit 0 is always set on the first flag word before aa1.E; the second word is passed through
      // aa1.E unchanged.
      int changed = aa1.E(this.changedBitsA | 1);
      int changed1 = aa1.E(this.changedBitsB);
      e82.b(this.leadingSlot, this.sizeProvider, this.trailingSlot, this.contentSlot, this.headerSlot, this.footerSlot, this.supportingSlot, this.enabled, this.colors, this.shapes, this.onValueChange, this.interactionSource, this.placeholder, this.textStyle, composer, changed, changed1);
      return uo3.a;
   }
}
