/*
 * Packs many unrelated two-argument callbacks into one Function2. invoke switches on id, casts the
 * stored receiver and both arguments to the types that branch needs, and returns Unit, a computed
 * value or null. Several branches are Compose content wrappers that hand the composer from p1 to a
 * render call. Others fold context elements and check the emitting Job, record changed-object sets
 * for a recomposer or an observer, and build draggable anchors for Hidden, PartiallyExpanded and
 * Expanded. The rest build and apply a RenderEffect on a graphics layer, or search text for
 * delimiters. Branches share no state beyond what lives on the receiver.
 */
package unnamed;

import android.app.RemoteAction;
import android.content.Context;
import android.graphics.RectF;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.os.Build;
import android.os.Trace;
import android.view.textclassifier.TextClassification;

import com.prisarex.lmplayground.R;
import com.prisarex.lmplayground.inference.LlamaService;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;
import kotlin.NoWhenBranchMatchedException;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

/**
 * Each id selects one of the bodies below, and the receiver is cast to the type that body expects.
 * A mismatched id and receiver pair fails with ClassCastException only when invoked.
 */
public final class DispatchLambda implements Function2<Object, Object, Object> {
    /**
     * Chooses the branch in invoke. Ids with no case of their own, such as 4, 9, 11 and 12, run
     * the default jf3 branch.
     */
    public final int id;
    /**
     * The captured object's type must match the branch id. It is cast on every call rather than
     * checked at construction.
     */
    public final Object receiver;

    // the first argument is ignored
    public DispatchLambda(int tag, int id, Object receiver) {
        this.id = id;
        this.receiver = receiver;
    }

    public DispatchLambda(int id, Object receiver) {
        this.id = id;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.id) {
            case 0: {
                mt owner = (mt) this.receiver;
                // Both arguments must be RectF. Each is converted to lj2 by TimeoutUtils.F before
                // the comparison.
                lj2 firstRect = TimeoutUtils.F((RectF) p1);
                lj2 secondRect = TimeoutUtils.F((RectF) p2);
                boolean matches;
                // Only e == 12 compares the rectangles with h. Every other value tests the second
                // against c() of the first.
                switch (owner.e) {
                    case 12:
                        matches = firstRect.h(secondRect);
                        break;
                    default:
                        matches = secondRect.a(firstRect.c());
                        break;
                }
                return matches;
            }
            case 1: {
                vu2 state = (vu2) this.receiver;
                // p1 is ignored. p2 must be a non-null Long, or the unboxing below throws.
                Long value = (Long) p2;
                // Passes the value through only when wu2.a accepts it, otherwise yields null.
                return wu2.a(state, value.longValue()) ? value : null;
            }
            case 2: {
                xw1 content = (xw1) this.receiver;
                // p2 is ignored, p1 is the composer, and aa1.E(1) is passed in place of a changed
                // mask. Cases 5, 7, 8, 13 and the default follow the same pattern with other
                // content types.
                fq.a(content, (j20) p1, aa1.E(1));
                return Unit.INSTANCE;
            }
            case 3: {
                dl2 owner = (dl2) this.receiver;
                // The checks are independent, so a value matching several types gets every action
                // that applies.
                if (p2 instanceof p10) {
                    p10 node = (p10) p2;
                    kz1 nodes = owner.h;
                    // The node set is created on the first p10 and reused afterwards.
                    if (nodes == null) {
                        kz1 defaultSet = ar2.a;
                        nodes = new kz1();
                        owner.h = nodes;
                    }
                    // The node is added to the set before owner.f.b is called with it, so the set
                    // already holds it during that call.
                    nodes.k(node);
                    owner.f.b(node);
                }
                if (p2 instanceof fl2) {
                    // fl2 values go to owner.e. zi2 values only have d() called, with nothing
                    // recorded on owner.
                    owner.e((fl2) p2);
                }
                if (p2 instanceof zi2) {
                    ((zi2) p2).d();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                fe3 content = (fe3) this.receiver;
                d3.g(content, (j20) p1, aa1.E(1));
                return Unit.INSTANCE;
            }
            case 6: {
                lc3 item = (lc3) this.receiver;
                j20 composer = (j20) p1;
                // W and p(false) bracket the read of item.b. Cases 27 and 28 wrap their label and
                // title reads with the same pair, each with its own key.
                composer.W(666084174);
                String text = item.b;
                composer.p(false);
                return text;
            }
            case 7: {
                kr0 content = (kr0) this.receiver;
                pr0.c(content, (j20) p1, aa1.E(1));
                return Unit.INSTANCE;
            }
            case 8: {
                z91 content = (z91) this.receiver;
                // Here the content's own a method is called with aa1.E(1) first and the composer
                // second.
                content.a(aa1.E(1), (j20) p1);
                return Unit.INSTANCE;
            }
            case 10: {
                zc3 state = (zc3) this.receiver;
                // Only the a field of the FrameTime in p2 is passed on, and p1 is ignored.
                state.e(((FrameTime) p2).a);
                return Unit.INSTANCE;
            }
            case 13: {
                zu1 content = (zu1) this.receiver;
                content.a(aa1.E(1), (j20) p1);
                return Unit.INSTANCE;
            }
            case 14: {
                wy2 partiallyExpanded = wy2.PartiallyExpanded;
                wy2 expanded = wy2.Expanded;
                vy2 sheetState = (vy2) this.receiver;
                ec1 size = (ec1) p1;
                // The container height comes from p2 through z40.h, while p1 carries the packed
                // content size.
                float heightPx = z40.h(((z40) p2).a);
                // A LinkedHashMap keeps the anchors in insertion order: Hidden, then
                // PartiallyExpanded, then Expanded.
                Map<wy2, Float> anchors = new LinkedHashMap<>();
                wy2 hidden = wy2.Hidden;
                // Hidden is added first and unconditionally, at the full container height.
                anchors.put(hidden, heightPx);
                // The low 32 bits of size.a hold the content height. With heightPx 2000 and height
                // 1500 the anchors are Hidden 2000, PartiallyExpanded 1000 and Expanded 500. With
                // height 800 there is no half anchor and Expanded is 1200.
                if ((int) (size.a & 0xffffffffL) > heightPx / 2 && !sheetState.a) {
                    // Left out whenever sheetState.a is true, however tall the content is.
                    anchors.put(partiallyExpanded, heightPx / 2.0F);
                }
                int height = (int) (size.a & 0xffffffffL);
                // A zero height gets no Expanded anchor. The clamp keeps a taller-than-container
                // height at 0.
                if (height != 0) {
                    anchors.put(expanded, Math.max(0.0F, heightPx - height));
                }
                yq1 draggableAnchors = new yq1(anchors);
                // Ordinal 0 maps to Hidden. Otherwise the preferred anchor is used when present,
                // falling back toward Hidden so the target always exists in the map.
                int ordinal = ((wy2) ((af0) sheetState.d.i).getValue()).ordinal();
                wy2 target;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            // Any ordinal above 2 throws NoWhenBranchMatchedException.
                            throw new NoWhenBranchMatchedException();
                        }
                        if (anchors.containsKey(partiallyExpanded)) {
                            target = partiallyExpanded;
                        } else if (anchors.containsKey(expanded)) {
                            target = expanded;
                        } else {
                            target = hidden;
                        }
                    } else if (anchors.containsKey(expanded)) {
                        target = expanded;
                    } else {
                        target = hidden;
                    }
                } else {
                    target = hidden;
                }
                // Returns the anchors wrapped in yq1 together with the chosen target. For example,
                // ordinal 2 with heightPx 2000 and height 800 gives target Expanded, since no half
                // anchor exists.
                return new Pair(draggableAnchors, target);
            }
            case 15: {
                e13 style = (e13) this.receiver;
                j20 composer = (j20) p1;
                int changed = (Integer) p2;
                // (changed & 3) == 2, as with changed 2 or 6, skips the body and calls R().
                // Otherwise the style is rendered.
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    TimeoutUtils.h(style, null, null, composer, 6);
                } else {
                    composer.R();
                }
                return Unit.INSTANCE;
            }
            case 16: {
                gj2 recomposer = (gj2) this.receiver;
                // p2 is ignored, and p1 is the set of changed objects.
                Set changedSet = (Set) p1;
                Object continuation = null;
                // Invalidations are gathered and the continuation is taken under recomposer.c. The
                // continuation is resumed only after the lock is released.
                synchronized (recomposer.c) {
                    // Changes are recorded only while the state compares at or above Idle.
                    // Otherwise the call does nothing.
                    if (((cj2) recomposer.u.getValue()).compareTo(cj2.Idle) >= 0) {
                        // Each passing element is added to recomposer.h through its a method, one
                        // call per element.
                        kz1 invalidated = recomposer.h;
                        if (changedSet instanceof br2) {
                            kz1 scatterSet = ((br2) changedSet).e;
                            Object[] elements = scatterSet.b;
                            long[] metadata = scatterSet.a;
                            // With a metadata array of length 3 the walk visits groups 0 and 1.
                            // With length 1 lastGroup is -1 and nothing is visited.
                            int lastGroup = metadata.length - 2;
                            if (lastGroup >= 0) {
                                int group = 0;
                                // walk the metadata groups and visit every occupied slot
                                while (true) {
                                    long slots = metadata[group];
                                    // Each metadata long holds eight control bytes. This test
                                    // skips a group in which no byte marks an occupied slot.
                                    if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                        // This yields 8 for every group before the last and 7 for
                                        // the last one. For example, with lastGroup 2 the counts
                                        // are 8, 8, 7.
                                        int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                        for (int index = 0; index < slotCount; index++) {
                                            // A control byte below 128 marks an occupied slot. Its
                                            // element sits at group * 8 + index.
                                            if ((slots & 0xffL) < 128L) {
                                                // group << 3 is group * 8, so slot 2 of group 1
                                                // reads element 10.
                                                Object element = elements[(group << 3) + index];
                                                // Elements of type y43 count only when f(1) holds.
                                                // Every other element is always added.
                                                if (!(element instanceof y43) || ((y43) element).f(1)) {
                                                    invalidated.a(element);
                                                }
                                            }
                                            // Shifts the next control byte into the low eight
                                            // bits, so the same < 128 test applies to the next
                                            // slot.
                                            slots >>= 8;
                                        }
                                        // Only the last group has fewer than eight slots, so this
                                        // ends the walk after it.
                                        if (slotCount != 8) {
                                            break;
                                        }
                                    }
                                    // Needed when the last group had no occupied slot, because the
                                    // break above is skipped in that case.
                                    if (group == lastGroup) {
                                        break;
                                    }
                                    group++;
                                }
                            }
                        } else {
                            // Other set types apply the same filter through plain iteration.
                            for (Object element : changedSet) {
                                if (element instanceof y43 && !((y43) element).f(1)) {
                                    continue;
                                }
                                invalidated.a(element);
                            }
                        }
                        // continuation stays null when the state check above fails, so nothing is
                        // resumed in that case.
                        continuation = recomposer.y();
                    }
                }
                if (continuation != null) {
                    ((lt) continuation).resumeWith(Unit.INSTANCE);
                }
                return Unit.INSTANCE;
            }
            case 17: {
                ll2 node = (ll2) this.receiver;
                sj0 scope = (sj0) p1;
                l11 layer = (l11) p2;
                // node.b caches the last built effect across calls, and effectNode supplies all
                // its inputs.
                x21 effectNode = node.a;
                // The render effect is rebuilt when none is cached or when any of the masked bits
                // is set in u. Otherwise the cached one is reused.
                if (node.b == null || (effectNode.u & 0x5d6f3) != 0) {
                    // Scale, radius, noise and tints are read through the z21 helpers, and size
                    // and offset from the B and D fields. All of them are bundled into one ml2.
                    float scale = z21.a(effectNode);
                    float radius = z21.e(effectNode);
                    // A NaN radius is treated as no blur.
                    float blurRadius = Float.isNaN(radius) ? 0 : radius;
                    float noiseFactor = z21.f(effectNode);
                    List tints = z21.g(effectNode);
                    long size = effectNode.B;
                    long offset = effectNode.D;
                    // tileMode is 3 when effectNode.O is null and 0 otherwise.
                    int tileMode = Intrinsics.areEqual(effectNode.O, null) ? 3 : 0;
                    // Opens the trace section that the finally block below closes.
                    qb1.m("HazeEffectNode-getOrCreateRenderEffect");
                    ub renderEffect;
                    try {
                        // 1.0F and null are passed as fixed values in the ml2 alongside the inputs
                        // read above.
                        renderEffect = z21.b(effectNode,
                                new ml2(blurRadius, noiseFactor, scale, size, offset, tints, 1.0F, null, tileMode));
                    } finally {
                        // Runs in finally so the trace section is closed even if building the
                        // effect throws.
                        Trace.endSection();
                    }
                    node.b = renderEffect;
                }
                // The layer check below uses Intrinsics.areEqual, so a rebuilt effect equal to the
                // previous one leaves the layer untouched.
                ub current = node.b;
                p11 layerImpl = layer.a;
                // The layer is touched only when the effect object changes.
                if (!Intrinsics.areEqual(layerImpl.t, current)) {
                    // t records the effect even on levels where it is not applied, so the
                    // comparison above still skips unchanged effects on later calls.
                    layerImpl.t = current;
                    // RenderEffect on a RenderNode exists only from API 31. Older levels record t
                    // but apply nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        RenderNode renderNode = layerImpl.c;
                        RenderEffect effect = null;
                        if (current != null) {
                            effect = current.a;
                            // The platform effect is cached in a on first use, so later calls
                            // reuse it.
                            if (effect == null) {
                                effect = current.b;
                                current.a = effect;
                            }
                        }
                        // h01.n receives null when current is null.
                        h01.n(renderNode, effect);
                    }
                }
                // Runs on every call, whether or not the effect changed: layer.g receives
                // effectNode.J, and vh2.n then takes the scope and the layer.
                layer.g(effectNode.J);
                vh2.n(scope, layer);
                return Unit.INSTANCE;
            }
            case 18: {
                bp2 collector = (bp2) this.receiver;
                // count is the value carried between calls. Each element is looked up by its own
                // key in collector.f.
                int count = (Integer) p1;
                l90 element = (l90) p2;
                m90 key = element.getKey();
                l90 collectElement = collector.f.C(key);
                // For the job key, the emitting job's parent chain is walked until it reaches the
                // collector's job or a non-hr2 job. Any other result means the emission came from
                // another coroutine and throws.
                if (key == nl0.V) {
                    // foundJob is the collector's own Job element, which may be null.
                    Job foundJob = (Job) collectElement;
                    Job emissionParent = (Job) element;
                    Object job = null;
                    while (emissionParent != null) {
                        // Example: if emission job E is an hr2 whose parent is the collector's job
                        // J, job becomes J and the check passes. If E's parent were another job K
                        // that is not an hr2, job becomes K and the throw follows.
                        if (emissionParent == foundJob || !(emissionParent instanceof hr2)) {
                            job = emissionParent;
                            break;
                        }
                        // The parent handle comes from le1.f. A missing handle ends the walk with
                        // job still null, and if the collector also has no job, null equals null,
                        // the check passes and count is left unchanged.
                        xv parentHandle = (xv) le1.f.get((hr2) emissionParent);
                        if (parentHandle != null) {
                            emissionParent = parentHandle.getParent();
                            continue;
                        }
                        emissionParent = null;
                    }
                    if (job != foundJob) {
                        String actualParent = String.valueOf(job);
                        String expectedParent = String.valueOf(foundJob);
                        StringBuilder sb = new StringBuilder();
                        sb.append("Flow invariant is violated:\n");
                        sb.append("\t\tEmission from another coroutine is detected.\n");
                        sb.append("\t\tChild of " + actualParent + ", expected child of " + expectedParent + ".\n");
                        sb.append("\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n");
                        sb.append("\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'");
                        throw new IllegalStateException(sb.toString());
                    }
                    // The job element counts as a match only when the collector has one.
                    if (foundJob != null) {
                        count++;
                    }
                } else if (element != collectElement) {
                    // MIN_VALUE marks a mismatch. Later increments keep it negative.
                    count = Integer.MIN_VALUE;
                } else {
                    count++;
                }
                // Example: starting from 0, a match, a match and then a mismatch give 1, 2 and
                // then Integer.MIN_VALUE.
                return count;
            }
            case 19: {
                js2 node = (js2) this.receiver;
                // Both arguments must be non-null Floats. They are captured with the node into the
                // is2 work.
                float mass = (Float) p1;
                float offset = (Float) p2;
                // node.B0() supplies the scope, and the two nulls and the final 3 go to
                // CoroutineScopes.launch as given.
                CoroutineScopes.launch(node.B0(), null, null, new is2(node, mass, offset, null), 3);
                // Always reports true. The is2 work is handed to CoroutineScopes.launch rather than run here.
                return Boolean.TRUE;
            }
            case 20: {
                CollectState state = (CollectState) this.receiver;
                hd2 clock = (hd2) p1;
                FrameTime frameTime = (FrameTime) p2;
                // The clock is updated before the new frame time is stored.
                clock.a();
                state.e = frameTime.a;
                return Unit.INSTANCE;
            }
            case 21: {
                ru2 model = (ru2) this.receiver;
                cc3 scope = (cc3) p1;
                Context context = (Context) p2;
                Pair pair = model.d();
                // A null pair passes null for both parts to sc2.a.
                se first = pair != null ? (se) pair.getFirst() : null;
                pf3 second = null;
                if (pair != null) {
                    second = (pf3) pair.getSecond();
                }
                // The callback to1(13, model, context) captures the same model and context, and
                // false is passed as the third argument.
                sc2.a(scope, context, false, first, second, model.w, new to1(13, model, context));
                return Unit.INSTANCE;
            }
            case 22: {
                fg1 coordinates = (fg1) this.receiver;
                // Both arguments must be jy1. c() may return null, which is handled below.
                fg1 firstPlaceable = ((jy1) p1).c();
                fg1 secondPlaceable = ((jy1) p2).c();
                // A missing placeable counts as position 0.
                long secondPosition = 0L;
                long firstPosition;
                if (firstPlaceable != null) {
                    // Each position comes from coordinates.r with the placeable and offset 0L.
                    firstPosition = coordinates.r(firstPlaceable, 0L);
                } else {
                    firstPosition = 0L;
                }
                if (secondPlaceable != null) {
                    secondPosition = coordinates.r(secondPlaceable, 0L);
                }
                // Each position packs the x float bits in the high 32 bits and y in the low 32
                // bits. Items are ordered by y, and x decides only when the y values are equal.
                int firstY = (int) (firstPosition & 0xffffffffL);
                float firstYValue = Float.intBitsToFloat(firstY);
                int secondY = (int) (secondPosition & 0xffffffffL);
                // Example: positions with y 5 for both and x 10 and 3 are decided on x, 10 against
                // 3, while y 4 against y 5 is decided on y alone.
                return firstYValue == Float.intBitsToFloat(secondY)
                        ? ComposeUiCalls.C(Float.valueOf(Float.intBitsToFloat((int) (firstPosition >> 32))),
                        Float.valueOf(Float.intBitsToFloat((int) (secondPosition >> 32))))
                        : ComposeUiCalls.C(Float.valueOf(Float.intBitsToFloat(firstY)), Float.valueOf(Float.intBitsToFloat(secondY)));
            }
            case 23: {
                // The shown code declares this as vv2 and casts it to mr.
                vv2 observer = (mr) this.receiver;
                Set changedSet = (Set) p1;
                // A br2 is walked group by group over its kz1, and any other Set is iterated
                // below.
                if (changedSet instanceof br2) {
                    kz1 scatterSet = ((br2) changedSet).e;
                    Object[] elements = scatterSet.b;
                    long[] metadata = scatterSet.a;
                    int lastGroup = metadata.length - 2;
                    if (lastGroup >= 0) {
                        int group = 0;
                        // walk the metadata groups and visit every occupied slot
                        while (true) {
                            long slots = metadata[group];
                            // The same group walk as in the recomposer case. Here it stops at the
                            // first element that passes f(4).
                            if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                for (int index = 0; index < slotCount; index++) {
                                    if ((slots & 0xffL) < 128L) {
                                        Object element = elements[(group << 3) + index];
                                        // A non-y43 element triggers the notification at once,
                                        // while a y43 triggers it only when f(4) holds.
                                        if (!(element instanceof y43) || ((y43) element).f(4)) {
                                            // The observer is notified once with the whole set,
                                            // not per element.
                                            observer.f(changedSet);
                                            return Unit.INSTANCE;
                                        }
                                    }
                                    slots >>= 8;
                                }
                                if (slotCount != 8) {
                                    break;
                                }
                            }
                            if (group == lastGroup) {
                                break;
                            }
                            group++;
                        }
                    }
                    // Reached when no element passes, so the observer is not notified.
                    return Unit.INSTANCE;
                }
                // Plain iteration for other set types, with the same f(4) filter and the same
                // single notification.
                for (Object element : changedSet) {
                    if (element instanceof y43 && !((y43) element).f(4)) {
                        continue;
                    }
                    observer.f(changedSet);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            }
            case 24: {
                r23 observer = (r23) this.receiver;
                Set changedSet = (Set) p1;
                AtomicReference pending = observer.b;
                // Pending changes are appended without locking. Null becomes the set itself, a Set
                // becomes a list of both sets, and a List gets the set added. Any other type
                // throws.
                while (true) {
                    Object current = pending.get();
                    Collection next;
                    if (current == null) {
                        next = changedSet;
                    } else if (current instanceof Set) {
                        // Example: if pending holds set A and set B arrives, next becomes a list
                        // of A and B built by tn3.O.
                        next = tn3.O(new Set[]{(Set) current, changedSet});
                    } else {
                        if (!(current instanceof List)) {
                            // k20.b receives the message before the throw.
                            k20.b("Unexpected notification");
                            throw new NoWhenBranchMatchedException();
                        }
                        // For a List, fy.A0 is given the current list and a one-element list
                        // holding the new set.
                        next = fy.A0((Collection) current, CollectionsKt.listOf(changedSet));
                    }
                    // The swap is retried while pending is unchanged. If another thread changed
                    // it, the outer loop rebuilds next from the new value.
                    do {
                        if (pending.compareAndSet(current, next)) {
                            // The dq2 task is posted only when b() reports true after the swap.
                            if (observer.b()) {
                                observer.a.d(new dq2(8, observer));
                            }
                            return Unit.INSTANCE;
                        }
                    } while (pending.get() == current);
                }
            }
            case 25: {
                List delimiters = (List) this.receiver;
                CharSequence text = (CharSequence) p1;
                // p2 is the start index. Negative values are clamped only on the multi-delimiter
                // path, and the single-delimiter path passes startIndex to w53.A0 as given.
                int startIndex = (Integer) p2;
                Pair match;
                found: {
                    // A single delimiter uses the plain search. Several delimiters are tried at
                    // each position in turn.
                    if (delimiters.size() == 1) {
                        // With one delimiter, the delimiter is taken from the list by fy.D0 and
                        // searched from startIndex, and only a non-negative index counts as a
                        // match.
                        String delimiter = (String) fy.D0(delimiters);
                        int index = w53.A0(text, delimiter, startIndex, false, 4);
                        if (index >= 0) {
                            match = new Pair(index, delimiter);
                        } else {
                            match = null;
                        }
                    } else {
                        Object defaultRange = zb1.h;
                        int index = 0;
                        // A negative start is clamped to 0. The scan covers every index up to and
                        // including the text length.
                        if (startIndex >= 0) {
                            index = startIndex;
                        }
                        int length = text.length();
                        xb1 range = new zb1(index, length, 1);
                        int step = range.g;
                        int last = range.f;
                        if (text instanceof String) {
                            if (step > 0 && index <= last || step < 0 && last <= index) {
                                while (true) {
                                    String matched = null;
                                    // At each index the first delimiter in list order that matches
                                    // wins, even if a later one is longer.
                                    for (Object candidate : delimiters) {
                                        String delimiter = (String) candidate;
                                        if (d63.k0(0, index, delimiter.length(), delimiter, (String) text, false)) {
                                            matched = delimiter;
                                            break;
                                        }
                                    }
                                    if (matched != null) {
                                        // Example: delimiters "," then ", " on text "a, b" from 0
                                        // give (1, ",") here, so the result is (1, 1).
                                        match = new Pair(index, matched);
                                        break found;
                                    }
                                    // The scan ends after checking last itself, and match is then
                                    // set to null.
                                    if (index == last) {
                                        break;
                                    }
                                    index += step;
                                }
                                match = null;
                            } else {
                                match = null;
                            }
                        } else if (step > 0 && index <= last || step < 0 && last <= index) {
                            while (true) {
                                String matched = null;
                                for (Object candidate : delimiters) {
                                    String delimiter = (String) candidate;
                                    if (w53.E0(delimiter, 0, text, index, delimiter.length(), false)) {
                                        matched = delimiter;
                                        break;
                                    }
                                }
                                if (matched != null) {
                                    match = new Pair(index, matched);
                                    break found;
                                }
                                if (index == last) {
                                    break;
                                }
                                index += step;
                            }
                            match = null;
                        } else {
                            match = null;
                        }
                    }
                }
                // The result pairs the match index with the delimiter's length, for example (4, 2)
                // for ", " found at index 4. It is null when nothing matches.
                Object result = null;
                if (match != null) {
                    // The delimiter string itself is dropped, and only its length is kept.
                    Integer matchLength = ((String) match.getSecond()).length();
                    result = new Pair(match.getFirst(), matchLength);
                }
                return result;
            }
            case 26: {
                char[] delimiters = (char[]) this.receiver;
                CharSequence text = (CharSequence) p1;
                int startIndex = (Integer) p2;
                // Only a non-negative index from w53.B0 is a match. Anything else gives null.
                int index = w53.B0(text, delimiters, startIndex, false);
                Object result = null;
                if (index >= 0) {
                    Integer position = index;
                    // A char delimiter always matches exactly one character.
                    Integer matchLength = 1;
                    result = new Pair(position, matchLength);
                }
                return result;
            }
            case 27: {
                TextClassification classification = (TextClassification) this.receiver;
                j20 composer = (j20) p1;
                composer.W(950061013);
                // String.valueOf turns a null label into the text "null" rather than throwing.
                String label = String.valueOf(classification.getLabel());
                composer.p(false);
                return label;
            }
            case 28: {
                // The title is converted with toString, so the result is a plain String even if
                // getTitle returns styled text.
                RemoteAction action = (RemoteAction) this.receiver;
                j20 composer = (j20) p1;
                composer.W(-1376593684);
                String title = action.getTitle().toString();
                composer.p(false);
                return title;
            }
            default: {
                // The receiver must be a jf3 for any id that reaches here.
                jf3 content = (jf3) this.receiver;
                content.a(aa1.E(1), (j20) p1);
                return Unit.INSTANCE;
            }
        }
    }
}
