package unnamed;

import kotlin.jvm.functions.Function2;

/** Kinds 1 (wide) and 2 (narrow): the screen's shared content in its layout (LayoutContent). */
public final class x4 extends LayoutContent implements Function2<Object, Object, Object> {
    public x4(Object content, int kind, byte unused) {
        super(content, kind, unused);
    }
}
