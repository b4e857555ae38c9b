/*
 * Removes the last count slots of the editor's current parent group, with count read from the
 * first int argument. It first walks those slots, passing RememberedHolder entries to the tracker
 * to forget and releasing ReleasableSlot entries. It then checks that count is positive and that
 * the range starts inside the group, removes the slots, and moves currentSlot back by count when
 * it lay at or after the group's first slot.
 */
package unnamed;

public final class SlotRemovalOp extends SlotOperation {
    public static final SlotRemovalOp c = new SlotRemovalOp(1, 0, 2);

    public SlotRemovalOp(int intCount, int objectCount, int defaultsMask) {
        super(intCount, objectCount, defaultsMask);
    }

    @Override
    public final void execute(OperationArgs args, NodeApplier applier, SlotEditor editor, ForgetTracker tracker,
            OperationEnv env) {
        int count = args.intAt(0);
        int parent = editor.parent;
        int start = editor.slotIndex(editor.groups, editor.groupAddress(parent));
        int end = editor.dataIndex(editor.groups, editor.groupAddress(parent + 1));
        // Math.max clamps the walk to the group. Example: start 10, end 14, count 6 walks indexes
        // 10 to 13. The later check then fails because 14 − 6 = 8 is below 10.
        for (int index = Math.max(start, end - count); index < end; index++) {
            Object slot = editor.slots[editor.slotAddress(index)];
            if (slot instanceof RememberedHolder) {
                tracker.forget((RememberedHolder) slot);
            } else if (slot instanceof ReleasableSlot) {
                ((ReleasableSlot) slot).release();
            }
        }
        if (count <= 0) {
            ComposeChecks.fail("Check failed");
        }
        int currentParent = editor.parent;
        int currentStart = editor.slotIndex(editor.groups, editor.groupAddress(currentParent));
        int removeStart = editor.dataIndex(editor.groups, editor.groupAddress(currentParent + 1)) - count;
        if (removeStart < currentStart) {
            ComposeChecks.fail("Check failed");
        }
        editor.removeSlots(removeStart, count, currentParent);
        int currentSlot = editor.currentSlot;
        // Example: currentSlot 13 with count 2 becomes 11, keeping it aligned after the removal.
        if (currentSlot >= currentStart) {
            editor.currentSlot = currentSlot - count;
        }
    }
}
