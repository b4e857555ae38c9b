/*
 * Bundles many small callbacks into one FrameFunction class: invoke switches on kind and casts
 * target and input as that branch needs. Kinds 0 and 11 draw, and 4 and 14 turn a scroll delta
 * into the amount actually applied. Other kinds store or forward a value, compare a font family,
 * or rebind a key to a watcher, and any kind not listed sets input on a MediatorLiveData. The
 * return value is Unit, a Boolean, a Float or a new object, depending on kind.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import androidx.lifecycle.MediatorLiveData;

/**
 * One callable whose behaviour is picked by kind; target is cast to a different type for each
 * kind, so kind and target must be paired as the switch expects or invoke throws ClassCastException.
 */
public final class FunctionDispatcher implements FrameFunction {
    public final int kind;
    public final Object target;

    public FunctionDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind at 13 with the given dispatcher as target; the second argument is not stored.
     */
    public FunctionDispatcher(FunctionDispatcher dispatcher, n ignored) {
        this.kind = 13;
        this.target = dispatcher;
    }

    @Override
    public final Object invoke(Object input) {
        int kind = this.kind;
        Object target = this.target;

        switch (kind) {
            case 0: {
                tl2 layerOwner = (tl2) target;
                sj0 it = (sj0) input;
                Intrinsics.checkNotNullParameter(it, "$this$drawScaledContent");
                vh2.n(it, layerOwner.g);
                return Unit.INSTANCE;
            }
            case 1: {
                yn2 appInitializer = (yn2) target;
                p73 db = (p73) input;
                Intrinsics.checkNotNullParameter(db, "db");
                appInitializer.g = db;
                return Unit.INSTANCE;
            }
            case 2: {
                bo2 databaseFactory = (bo2) target;
                bb0 config = (bb0) input;
                Intrinsics.checkNotNullParameter(config, "config");
                return databaseFactory.g(config);
            }
            // With no child g the result is true; otherwise the child's d decides.
            case 3: {
                rp2 child = ((qp2) target).g;
                return child != null ? child.d(input) : true;
            }
            // Adds the delta plus the carried fraction f, clamps to 0..e.h(), moves by whole
            // pixels and keeps the remainder in f. With position 100, delta 2.7, f 0.4 and limit
            // 1000, the target is 103.1, the position becomes 103, f is about 0.1, and 2.7 is
            // returned. With limit 102 the target clamps to 102, the position becomes 102, f
            // becomes 0, and 2.0 is returned.
            case 4: {
                ur2 pager = (ur2) target;
                float scrollDelta = (Float) input;
                p92 position = pager.a;
                float potentialTarget = position.h() + scrollDelta + pager.f;
                float clampedTarget = ResultUtils.i(potentialTarget, 0.0F, pager.e.h());
                boolean unclamped = potentialTarget == clampedTarget;
                float newPixels = clampedTarget - position.h();
                int roundedDelta = Math.round(newPixels);
                position.i(position.h() + roundedDelta);
                pager.f = newPixels - roundedDelta;
                return unclamped ? scrollDelta : Float.valueOf(newPixels);
            }
            case 5: {
                qs2 infiniteTransitionFactory = (qs2) target;
                FrameTime time = (FrameTime) input;
                return new FrameTime(infiniteTransitionFactory.c(infiniteTransitionFactory.k, time.a, infiniteTransitionFactory.j));
            }
            case 6: {
                rx1 updater = (rx1) target;
                Clock state = (Clock) input;
                if (updater.d(state.c)) {
                    state.a();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                b13 fontFamily = (b13) target;
                return Intrinsics.areEqual(((fr0) input).a, fontFamily);
            }
            case 8: {
                kz1 set = (kz1) target;
                Object value = input;
                // y43 values get g(4) before being handed to the set; other values pass
                // through untouched.
                if (value instanceof y43) {
                    ((y43) value).g(4);
                }
                set.a(value);
                return Unit.INSTANCE;
            }
            // Runs under the lock on observer.g; the yy1 holder is created on first use and
            // registered through state.f.m before state.b records input.
            case 9: {
                r23 observer = (r23) target;
                synchronized (observer.g) {
                    q23 state = observer.i;
                    Intrinsics.checkNotNull(state);
                    Object obj = state.b;
                    Intrinsics.checkNotNull(obj);
                    int i = state.d;
                    yy1 holder = state.c;
                    if (holder == null) {
                        holder = new yy1();
                        state.c = holder;
                        state.f.m(obj, holder);
                    }
                    state.b(input, i, obj, holder);
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Function2<Object, Object, Object> key = (Function2<Object, Object, Object>) target;
                sn3 converter = pv.T;
                fe animation = (fe) input;

                key.invoke(animation.e.getValue(), converter.b.d(animation.f));

                return Unit.INSTANCE;
            }
            // it.f() packs two floats as raw bits, the high 32 bits giving the right edge and the
            // low 32 bits the bottom, so the drawable covers the whole area before drawing into
            // the wrapped canvas.
            case 11: {
                Drawable placeholder = (Drawable) target;
                sj0 it = (sj0) input;
                st canvas = it.C().m();
                placeholder.setBounds(0, 0, (int) Float.intBitsToFloat((int) (it.f() >> 32)), (int) Float.intBitsToFloat((int) (it.f() & 4294967295L)));
                placeholder.draw(g7.a(canvas));
                return Unit.INSTANCE;
            }
            case 12: {
                cc3 density = (cc3) target;
                ((FrameFunction) input).invoke(density);
                return Unit.INSTANCE;
            }
            // Input must be a t3; any other node is rejected with IllegalStateException, and
            // otherwise TRUE is returned.
            case 13: {
                FunctionDispatcher nodeKind = (FunctionDispatcher) target;
                ym3 node = (ym3) input;
                if (!(node instanceof t3)) {
                    throw new IllegalStateException("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.");
                }
                nodeKind.d(((t3) node).s);
                return Boolean.TRUE;
            }
            // Clamps so that a stays within 0..b. With a 50 and b 60, a scroll of 20 is cut to 10
            // and a becomes 60; a scroll of -80 is cut to -50 and a becomes 0. Returns the scroll
            // actually applied.
            case 14: {
                yd3 rangeCallback = (yd3) target;
                float scroll = (Float) input;
                float newValue = rangeCallback.a.h() + scroll;
                if (newValue > rangeCallback.b.h()) {
                    scroll = rangeCallback.b.h() - rangeCallback.a.h();
                } else if (newValue < 0.0f) {
                    scroll = -rangeCallback.a.h();
                }
                o92 a = rangeCallback.a;
                a.i(a.h() + scroll);
                return Float.valueOf(scroll);
            }
            // Only a wm1 or vm1 role whose b is null is rebuilt with watcher as its b; the wm1
            // case returns at once, and any other key comes back unchanged.
            case 15: {
                kf3 watcher = (kf3) target;
                re key = (re) input;
                oe role = (oe) key.a;
                if (role instanceof wm1) {
                    wm1 unbound = (wm1) role;
                    if (unbound.b == null) {
                        return re.a(key, new wm1(unbound.a, watcher), 0, 14);
                    }
                }
                if (role instanceof vm1) {
                    vm1 unboundVariant = (vm1) role;
                    if (unboundVariant.b == null) {
                        key = re.a(key, new vm1(unboundVariant.a, watcher), 0, 14);
                    }
                }

                return key;
            }
            // Every kind above 15 or below 0 lands here and treats target as a MediatorLiveData.
            default: {
                MediatorLiveData<Object> mapped = (MediatorLiveData<Object>) target;
                mapped.setValue(input);
                return Unit.INSTANCE;
            }
        }
    }

}
