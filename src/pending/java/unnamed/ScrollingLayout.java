package unnamed;

public final class ScrollingLayout implements yz2, mg1 {


    public final t43 constraintsState = ComposeUiCalls.n(new z40(sp3.a));

    @Override
    public final Object f(li2 scope) {
        return wp.y(new lk(this.constraintsState, 1), scope);
    }

    @Override
    public final ns1 h(os1 measureScope, hs1 measurable, long constraints) {
        z40 box = new z40(constraints);

        // The latest constraints are written into constraintsState on every measure pass, before the
        // child is measured.
        this.constraintsState.j(null, box);
        dc2 placeable = measurable.c(constraints);
        // The layout takes exactly the placeable's width and height.
        return measureScope.A0(placeable.e, placeable.f, kn0.e, new n7(placeable, 3));
    }

}
