/*
 * Brackets each text edit for the controller's b() object, calling its b() before the change and
 * its a() after it.
 */
package unnamed;

import android.text.Editable;

public final class EditorTextWatcher extends dg3 {
    public final rn0 controller;

    public EditorTextWatcher(rn0 controller) {
        this.controller = controller;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        this.controller.b().b();
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        this.controller.b().a();
    }
}
