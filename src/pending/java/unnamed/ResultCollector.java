/*
 * Collects the nodes of a layout source's children that pass a predicate, in child order, and
 * keeps the source's layout alongside them.
 */
package unnamed;

import java.util.List;

public final class ResultCollector {
  public final Layout layout;
  public final NodeList matches;

  public ResultCollector(LayoutSource layoutSource, Predicate predicate) {
    this.layout = layoutSource.layout;
    // The capacity is the child count, which is the most matches there can be.
    this.matches = new NodeList(LayoutSource.collect(4, layoutSource).size());
    List children = LayoutSource.collect(4, layoutSource);
    int size = children.size();
    for (int i = 0; i < size; i++) {
      LayoutSource child = (LayoutSource) children.get(i);
      if (predicate.test(child.node)) {
        this.matches.add(child.node);
      }
    }
  }
}
