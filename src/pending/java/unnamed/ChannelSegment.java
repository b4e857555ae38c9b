/*
 * A segment of cells backed by one AtomicReferenceArray with two slots per cell: the element at 2i
 * and the state at 2i+1. g handles cell i on the receiver side, or on the sender side when the
 * index is offset by or.b. It changes the state by compare-and-set, clears the element and, for
 * receivers, notifies the channel through cleanUp. States or.g and or.f make it spin until another
 * thread moves the cell on.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelSegment extends vs2 {
    public final mr channel;
    public final AtomicReferenceArray slots;

    public ChannelSegment(long id, ChannelSegment previous, mr channel, int pointers) {
        super(id, previous, pointers);
        this.channel = channel;
        this.slots = new AtomicReferenceArray(or.b * 2);
    }

    @Override
    public final int f() {
        // The cell count is half the slot array's length, since each cell takes two slots.
        return or.b;
    }

    @Override
    public final void g(int index, n90 context) {
        int segmentSize = or.b;
        // Indices past the segment size address the same slot from the other side.
        boolean isSender = index >= segmentSize;
        if (isSender) {
            index -= segmentSize;
        }
        this.slots.get(index * 2);
        while (true) {
            Object state = getState(index);
            mr channel = this.channel;
            // An ot3 or pt3 state is swapped to or.j for a sender or or.k for a receiver. A failed
            // swap means the state changed, so the loop rereads it.
            if (!(state instanceof ot3) && !(state instanceof pt3)) {
                // A cell already at or.j or or.k just has its element cleared. States or.i, or.d
                // and or.l leave the cell untouched; any other state throws.
                if (state != or.j && state != or.k) {
                    if (state == or.g || state == or.f) {
                        continue;
                    }
                    if (state != or.i && state != or.d && state != or.l) {
                        throw new IllegalStateException("unexpected state: " + state);
                    }
                } else {
                    setElement(index, null);
                    if (isSender) {
                        Intrinsics.checkNotNull(channel);
                        return;
                    }
                }
            } else {
                if (!casState(index, state, isSender ? or.j : or.k)) {
                    continue;
                }
                setElement(index, null);
                cleanUp(index, !isSender);
                if (isSender) {
                    Intrinsics.checkNotNull(channel);
                }
            }
            return;
        }
    }

    /**
     * Returns false only once the state slot holds something other than expected; otherwise the
     * compare-and-set is retried.
     */
    public final boolean casState(int index, Object expected, Object update) {
        int stateSlot = (index * 2) + 1;
        AtomicReferenceArray array;
        do {
            array = this.slots;
            if (array.compareAndSet(stateSlot, expected, update)) {
                return true;
            }
        } while (array.get(stateSlot) == expected);
        return false;
    }

    public final Object getState(int index) {
        return this.slots.get((index * 2) + 1);
    }

    /**
     * Only receivers notify the channel, passing the cell's overall index: with c = 2 and index 5
     * it passes 2 * or.b + 5. h() runs in both cases.
     */
    public final void cleanUp(int index, boolean receiver) {
        if (receiver) {
            mr channel = this.channel;
            Intrinsics.checkNotNull(channel);
            long segmentSize = or.b;
            channel.J(this.c * segmentSize + index);
        }
        h();
    }

    public final void setElement(int index, Object element) {
        this.slots.set(index * 2, element);
    }

    public final void setState(int index, Object state) {
        this.slots.set((index * 2) + 1, state);
    }
}
