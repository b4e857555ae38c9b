/*
 * A single click listener whose kind picks the action on target: clear a text field, dismiss,
 * navigate up, or toggle password masking. target is cast to the type that kind expects, so the
 * two must be paired at construction; a mismatch fails with ClassCastException on click.
 */
package unnamed;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public final class MultiClickListener implements View.OnClickListener {
  public final int kind;
  public final Object target;

  public MultiClickListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    Object obj = this.target;
    switch (this.kind) {
      case 0:
        ClearableTextField clearableTextField = (ClearableTextField) obj;
        EditText editText = clearableTextField.editText;
        // Nothing happens when the field has no EditText, and refresh runs only after a clear.
        if (editText != null) {
          Editable text = editText.getText();
          if (text != null) {
            text.clear();
          }
          clearableTextField.refresh();
        }
        break;
      case 1:
        ((Dismissable) obj).dismiss();
        break;
      case 2:
        ((Navigator) obj).navigateUp();
        throw null;
      default:
        PasswordToggle passwordToggle = (PasswordToggle) obj;
        if (passwordToggle.textView != null) {
          // The cursor position is saved first so it can be put back after the transformation
          // method is swapped.
          int selectionEnd = passwordToggle.textView.getSelectionEnd();
          TextView textView = passwordToggle.textView;
          // Masked text becomes unmasked; text that is unmasked, or has no transformation, gets
          // the password method.
          if (!(textView == null || !(textView.getTransformationMethod() instanceof PasswordTransformationMethod))) {
            passwordToggle.textView.setTransformationMethod(null);
          } else {
            passwordToggle.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
          }
          // A negative end means there is no selection, so nothing is restored.
          if (selectionEnd >= 0) {
            passwordToggle.textView.setSelection(selectionEnd);
          }
          passwordToggle.refresh();
          break;
        }
        break;
    }
  }
}
