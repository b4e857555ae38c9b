/*
 * Stores the sixteen values an e82.b call needs and replays that call each time it is invoked as a
 * Function2 with a composer and an Integer. The Integer passed in only has to be non-null: the
 * flag words stored at construction drive the call, not that argument. Each invocation repeats the
 * same e82.b call with the same stored values and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Carries every argument for one e82.b call so the call can be replayed later with the same
 * values.
 */
public final class ContentSlotWrapper implements Function2<Object, Object, Object> {
    public final Function2<Object, Object, Object> leadingSlot;
    public final Function3<Object, Object, Object, Object> sizeProvider;
    public final Function2<Object, Object, Object> trailingSlot;
    public final Function2<Object, Object, Object> contentSlot;
    public final Function2<Object, Object, Object> headerSlot;
    public final Function2<Object, Object, Object> footerSlot;
    public final Function2<Object, Object, Object> supportingSlot;
    public final boolean enabled;
    public final rd3 colors;
    public final md3 shapes;
    public final Function1<Object, Object> onValueChange;
    public final v00 interactionSource;
    public final Function2<Object, Object, Object> placeholder;
    public final s82 textStyle;
    /**
     * These two raw flag words are reworked through aa1.E on every invoke, not once here, so each
     * replay starts from the same stored bits.
     */
    public final int changedBitsA;
    public final int changedBitsB;
/**
 * Parameters are stored as given; the constructor does no null or range checks.
 */
public ContentSlotWrapper(Function2<Object, Object, Object> leadingSlot, Function3<Object, Object, Object, Object> sizeProvider, Function2<Object, Object, Object> trailingSlot, Function2<Object, Object, Object> contentSlot, Function2<Object, Object, Object> headerSlot, Function2<Object, Object, Object> footerSlot, Function2<Object, Object, Object> supportingSlot, boolean enabled, rd3 colors, md3 shapes, Function1<Object, Object> onValueChange, v00 interactionSource, Function2<Object, Object, Object> placeholder, s82 textStyle, int changedBitsA, int changedBitsB) {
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
      // The first argument must be a j20; any other type fails the cast with a ClassCastException
      // before e82.b runs.
      j20 composer = (j20)composerArg;
      ((Integer)changedArg).getClass();
      // Bit 0 is always set on the first flag word before aa1.E; the second word is passed through
      // aa1.E unchanged.
      int changed = aa1.E(this.changedBitsA | 1);
      int changed1 = aa1.E(this.changedBitsB);
      // Arguments go to e82.b in constructor order, with the composer placed just before the two
      // reworked flag words.
      e82.b(this.leadingSlot, this.sizeProvider, this.trailingSlot, this.contentSlot, this.headerSlot, this.footerSlot, this.supportingSlot, this.enabled, this.colors, this.shapes, this.onValueChange, this.interactionSource, this.placeholder, this.textStyle, composer, changed, changed1);
      return Unit.INSTANCE;
   }
}
