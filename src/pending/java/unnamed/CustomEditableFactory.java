/*
 * Builds Editables for text: when editableClass is set, newEditable wraps the text in an s33 built
 * with that class; otherwise the platform factory's default Editable is returned.
 */
package unnamed;

import android.text.Editable;

public final class CustomEditableFactory extends Editable.Factory {
    public static volatile CustomEditableFactory instance;
    public static final Object lock = new Object();
    public static Class editableClass;

    @Override
    public final Editable newEditable(CharSequence charSequence) {
        Class overriddenEditable = editableClass;
        if (overriddenEditable != null) {
            return new s33(overriddenEditable, charSequence);
        }
        return super.newEditable(charSequence);
    }

}
