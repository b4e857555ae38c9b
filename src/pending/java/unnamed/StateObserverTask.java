/*
 * Runs one of two actions on a vy2 holder when invoked, and the kind set by the constructor
 * chooses which. Kind 0 checks whether the holder's predicate accepts Hidden. If it does, it
 * launches a coroutine in the scope and passes a completion object carrying the callback. Kind 1
 * reads the current wy2 value from the holder's snapshot state. It then either calls the callback
 * at once or launches one of two coroutine tasks, and in those cases the callback is not used.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

public final class StateObserverTask implements Function0<Object> {
    /**
     * 0 or 1, fixed by which constructor was used. The two constructors differ only in argument
     * order.
     */
    public final int kind;
    public final vy2 state;
    public final Function0<Object> callback;
    public final CoroutineScope scope;

    public StateObserverTask(vy2 state, CoroutineScope scope, Function0<Object> callback) {
        this.kind = 0;
        this.state = state;
        this.scope = scope;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                vy2 stateHolder = this.state;
                // Launches ScopeTask 3 only when the predicate in d.e accepts Hidden. On
                // completion, it runs ScopeCompletion with the callback.
                if (((Boolean) ((Function1<Object, Object>) stateHolder.d.e).invoke(wy2.Hidden)).booleanValue()) {
                    ScopeTask scopeTask = new ScopeTask(stateHolder, null, 3);
                    // E is called on whatever launch returns, and the callback is handed over
                    // inside ScopeCompletion instead of being invoked here.
                    CoroutineScopes.launch(this.scope, null, null, scopeTask, 3).E(new ScopeCompletion(stateHolder, this.callback, 0));
                }
                return Unit.INSTANCE;
            // With the constructors shown, only kind 1 reaches this branch.
            default:
                vy2 stateHolder2 = this.state;
                // The state is read once per invocation, so a later change cannot switch the
                // branch this call takes.
                int ordinal = ((wy2) ((SnapshotState) stateHolder2.d.h).getValue()).ordinal();
                // Ordinal 1 calls the callback directly. Ordinal 2 launches ScopeTask 4, and any
                // other ordinal launches ScopeTask 5.
                if (ordinal != 1) {
                    CoroutineScope coroutineScope = this.scope;
                    if (ordinal != 2) {
                        ScopeTask scopeTask2 = new ScopeTask(stateHolder2, null, 5);
                        CoroutineScopes.launch(coroutineScope, null, null, scopeTask2, 3);
                    } else {
                        ScopeTask scopeTask3 = new ScopeTask(stateHolder2, null, 4);
                        CoroutineScopes.launch(coroutineScope, null, null, scopeTask3, 3);
                    }
                } else {
                    this.callback.invoke();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets kind 1, so the swapped parameter order is what routes invoke to the snapshot-state
     * branch.
     */
    public StateObserverTask(vy2 state, Function0<Object> callback, CoroutineScope scope) {
        this.kind = 1;
        this.state = state;
        this.callback = callback;
        this.scope = scope;
    }
}
