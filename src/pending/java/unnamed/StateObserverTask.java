package unnamed;

public final class StateObserverTask implements oz0 {
    /**
     * 0 or 1, fixed by which constructor was used. The two constructors differ only in argument
     * order.
     */
    public final int kind;
    public final vy2 state;
    public final oz0 callback;
    public final TaskScope scope;

    public StateObserverTask(vy2 state, TaskScope scope, oz0 callback) {
        this.kind = 0;
        this.state = state;
        this.scope = scope;
        this.callback = callback;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                vy2 stateHolder = this.state;
                // Launches ScopeTask 3 only when the predicate in d.e accepts Hidden. On
                // completion, it runs ScopeCompletion with the callback.
                if (((Boolean) ((pz0) stateHolder.d.e).d(wy2.Hidden)).booleanValue()) {
                    ScopeTask scopeTask = new ScopeTask(stateHolder, null, 3);
                    CoroutineScopes.launch(this.scope, null, null, scopeTask, 3).E(new ScopeCompletion(stateHolder, this.callback, 0));
                }
                return uo3.a;
            default:
                vy2 stateHolder2 = this.state;
                int ordinal = ((wy2) ((SnapshotState) stateHolder2.d.h).getValue()).ordinal();
                // Ordinal 1 calls the callback directly. Ordinal 2 launches ScopeTask 4, and any
                // other ordinal launches ScopeTask 5.
                if (ordinal != 1) {
                    TaskScope coroutineScope = this.scope;
                    if (ordinal != 2) {
                        ScopeTask scopeTask2 = new ScopeTask(stateHolder2, null, 5);
                        CoroutineScopes.launch(coroutineScope, null, null, scopeTask2, 3);
                    } else {
                        ScopeTask scopeTask3 = new ScopeTask(stateHolder2, null, 4);
                        CoroutineScopes.launch(coroutineScope, null, null, scopeTask3, 3);
                    }
                } else {
                    this.callback.a();
                }
                return uo3.a;
        }
    }

    public StateObserverTask(vy2 state, oz0 callback, TaskScope scope) {
        this.kind = 1;
        this.state = state;
        this.callback = callback;
        this.scope = scope;
    }
}
