/*
 * invokeSuspend stores the resumed result, sets the sign bit of label (for example 1 becomes
 * -2147483647), and calls LlamaViewModel.j again with this object and its owner.
 */
package unnamed;

import java.util.LinkedHashMap;

import org.json.JSONException;

public final class ResumeContinuation extends o60 {
    public LinkedHashMap cache;
    public String key;
    public r1 reader;
    public Object result;
    public int label;
    public final LlamaViewModel owner;

    public ResumeContinuation(final LlamaViewModel owner, final o60 o60) {
        super(o60);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) throws JSONException {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return LlamaViewModel.j(this.owner, null, this);
    }
}
