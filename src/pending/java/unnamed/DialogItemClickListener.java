/*
 * Forwards an item click in a dialog list to the listener stored in params.h, passing the dialog
 * and the clicked position. The dialog is then dismissed unless params.i is true.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {

    public final m4 params;

    public final DialogRef dialogRef;

    public DialogItemClickListener(m4 alertParams, DialogRef dialogRef) {
        this.params = alertParams;
        this.dialogRef = dialogRef;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        m4 alertParams = this.params;
        DialogInterface.OnClickListener onClickListener = alertParams.h;

        DialogInterface dialogInterface = this.dialogRef.dialog;

        // The list position is passed as the clicked index; the row id is ignored.
        onClickListener.onClick(dialogInterface, position);

        if (!alertParams.i) {
            dialogInterface.dismiss();
        }
    }
}
