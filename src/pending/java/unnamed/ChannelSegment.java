package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each cell uses two slots: the element at 2i and its state at 2i+1. That is why the array holds
 * twice the segment size.
 */
public final class ChannelSegment extends vs2 {
    public final mr channel;
    public final AtomicReferenceArray slots;

    public ChannelSegment(long id, ChannelSegment previous, mr channel, int i) {
        super(id, previous, i);
        this.channel = channel;
        this.slots = new AtomicReferenceArray(or.b * 2);
    }

    @Override
    public final int f() {
        return or.b;
    }

    @Override
    public final void g(int i, n90 context) {
        int segmentSize = or.b;
        // Indices past the segment size address the same slot from the other side.
        boolean isReceiver = i >= segmentSize;
        if (isReceiver) {
            i -= segmentSize;
        }
        this.slots.get(i * 2);
        while (true) {
            Object state = getState(i);
            mr channel = this.channel;
            if (!(state instanceof ot3) && !(state instanceof pt3)) {
                if (state != or.j && state != or.k) {
                    if (state == or.g || state == or.f) {
                        // These states are transient, so the loop spins until they change.
                        continue;
                    }
                    if (state != or.i && state != or.d && state != or.l) {
                        throw new IllegalStateException(("unexpected state: " + state).toString());
                    }
                } else {
                    setElement(i, null);
                    if (isReceiver) {
                        Intrinsics.checkNotNull(channel);
                        return;
                    }
                }
            } else {
                // If the compare-and-set loses, the state changed, so it is read again.
                if (!casState(i, state, isReceiver ? or.j : or.k)) {
                    continue;
                }
                setElement(i, null);
                cleanUp(i, !isReceiver);
                if (isReceiver) {
                    Intrinsics.checkNotNull(channel);
                }
            }
            return;
        }
    }

    public final boolean casState(int i, Object expected, Object update) {
        int i2 = (i * 2) + 1;
        AtomicReferenceArray atomicReferenceArray;
        do {
            atomicReferenceArray = this.slots;
            if (atomicReferenceArray.compareAndSet(i2, expected, update)) {
                return true;
            }
        } while (atomicReferenceArray.get(i2) == expected);
        return false;
    }

    public final Object getState(int i) {
        return this.slots.get((i * 2) + 1);
    }

    public final void cleanUp(int i, boolean z) {
        if (z) {
            mr channel = this.channel;
            Intrinsics.checkNotNull(channel);
            long segmentSize = or.b;
            // Converts the cell to a channel-wide index. For segment id 2, segment size 32 and
            // cell 5, this gives 69.
            channel.J(this.c * segmentSize + i);
        }
        h();
    }

    public final void setElement(int i, Object obj) {
        this.slots.set(i * 2, obj);
    }

    public final void setState(int i, Object obj) {
        this.slots.set((i * 2) + 1, obj);
    }
}
