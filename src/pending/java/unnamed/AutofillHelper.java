/*
 * Tracks focus moves between semantics nodes and reports them to autofill for the host view. The
 * constructor marks the view important for autofill and keeps its AutofillId. On each focus
 * change, the previously focused node, if it is autofillable, gets notifyViewExited with its id as
 * the virtual id. The newly focused autofillable node's id is then passed to channel.a.l together
 * with a c7 built from this helper and that id.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillManager;

public final class AutofillHelper extends hl implements FocusListener {

    public final Rect visibleRect;
    public final AutofillId autofillId;
    public boolean wasShown;
    public final nm0 host;
    public final gv2 scope;
    public final z7 view;
    public final nj2 channel;
    public final String tag;
    public final qy1 pendingChanges;

    public AutofillHelper(nm0 host, gv2 scope, z7 view, nj2 channel, String tag) {
        this.host = host;
        this.scope = scope;
        this.view = view;
        this.channel = channel;
        this.tag = tag;
        this.visibleRect = new Rect();
        // Construction fails if the view still has no AutofillId.
        view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
        AutofillId viewAutofillId = view.getAutofillId();
        if (viewAutofillId != null) {
            this.autofillId = viewAutofillId;
            this.pendingChanges = new qy1();
        } else {
            throw a33.g("Required value was null.");
        }
    }

    @Override
    public final void onFocusChanged(ov previous, ov current) {
        if (previous != null) {
            wg1 semanticsNode = wp.R(previous);
            if (semanticsNode != null) {
                yu2 config = semanticsNode.w();
                if (config != null) {
                    jz1 collection = config.e;
                    // A node counts as autofillable when its config collection holds the key xu2.g
                    // or xu2.h; the same test is repeated for the new node below.
                    boolean autofillable = true;
                    if (!collection.b(xu2.g)) {
                        if (!collection.b(xu2.h)) {
                            autofillable = false;
                        }
                    }
                    if (autofillable) {
                        int virtualId = semanticsNode.f;
                        ((AutofillManager) this.host.e).notifyViewExited(this.view, virtualId);
                    }
                }
            }
        }
        // The exit is always reported first. A null current, a missing node or a missing config
        // ends the method after that.
        if (current == null) {
            return;
        }
        wg1 semanticsNode2 = wp.R(current);
        if (semanticsNode2 == null) {
            return;
        }
        yu2 config2 = semanticsNode2.w();
        if (config2 == null) {
            return;
        }
        jz1 collection2 = config2.e;
        boolean autofillable2 = true;
        if (!collection2.b(xu2.g)) {
            if (!collection2.b(xu2.h)) {
                autofillable2 = false;
            }
        }
        if (autofillable2) {
            int nodeId = semanticsNode2.f;
            this.channel.a.l(nodeId, new c7(this, nodeId));
        }
    }
}
