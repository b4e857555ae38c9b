/*
 * The list mode is fixed by the constructor used. In mode 0, index 0 is the whole match and a
 * group that did not take part reads as an empty string, so the list holds no nulls. Lookups by
 * element accept only strings. In mode 1, index i reads element lastIndex - i of the wrapped list,
 * and iteration uses ReversedListIterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import kotlin.jvm.internal.Intrinsics;

/** Mode 0 exposes the groups of a regex match, mode 1 a reversed view of a list. */
public final class RegexGroupList extends ReadOnlyList {
   public final int mode;
   public final Object target;

   public RegexGroupList(RegexMatch match) {
      super(0);
      this.mode = 0;
      this.target = match;
   }

   @Override
   public ListIterator listIterator() {
      switch (mode) {
         case 1:
            // Mode 1 iterates through ReversedListIterator; mode 0 uses the base class iterator.
            return new ReversedListIterator(this, 0);
         default:
            return super.listIterator();
      }
   }

   @Override
   public ListIterator listIterator(int index) {
      switch (mode) {
         case 1:
            return new ReversedListIterator(this, index);
         default:
            return super.listIterator(index);
      }
   }

   public RegexGroupList(List delegate) {
      super(0);
      this.mode = 1;
      Intrinsics.checkNotNullParameter(delegate, "delegate");
      this.target = delegate;
   }

   @Override
   public final int getSize() {
      switch (mode) {
         case 0:
            // The count includes the whole match: a pattern with two groups gives size 3.
            return ((RegexMatch) target).matcher.groupCount() + 1;
         default:
            return ((List) target).size();
      }
   }

   @Override
   public boolean contains(Object element) {
      switch (mode) {
         case 0:
            // Only strings can be elements in mode 0, so other values return false without a scan.
            return !(element instanceof String) ? false : super.contains((String) element);
         default:
            return super.contains(element);
      }
   }

   @Override
   public final Object get(int index) {
      switch (mode) {
         case 0: {
            String group = ((RegexMatch) this.target).matcher.group(index);
            // An empty string here can mean an unmatched group or one that matched nothing.
            return group == null ? "" : group;
         }
         default: {
            List list = (List) this.target;
            // Valid indexes run from 0 to lastIndex; with size 4, index 0 reads wrapped element 3
            // and index 3 reads element 0.
            if (index < 0 || index > CollectionsUtil.lastIndex(this)) {
               throw new IndexOutOfBoundsException(StringUtil.builderOf(index, "Element index ", " must be in range [")
                     .append(new IntStepRange(0, CollectionsUtil.lastIndex(this), 1)).append("].").toString());
            }
            // Index counted from the end of the wrapped list
            return list.get(CollectionsUtil.lastIndex(this) - index);
         }
      }
   }

   @Override
   public int indexOf(Object element) {
      switch (mode) {
         case 0:
            return !(element instanceof String) ? -1 : super.indexOf((String) element);
         default:
            return super.indexOf(element);
      }
   }

   @Override
   public Iterator iterator() {
      switch (mode) {
         case 1:
            return new ReversedListIterator(this, 0);
         default:
            return super.iterator();
      }
   }

   @Override
   public int lastIndexOf(Object element) {
      switch (mode) {
         case 0:
            return !(element instanceof String) ? -1 : super.lastIndexOf((String) element);
         default:
            return super.lastIndexOf(element);
      }
   }
}
