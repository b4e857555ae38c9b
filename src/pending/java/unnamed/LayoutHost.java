/*
 * Contract for a layout host that exposes its parent, tree, renderer and scroll offset, plus
 * change, layout and detach callbacks.
 */
package unnamed;

public interface LayoutHost extends HostBase {
    int getScrollOffset();

    void onDetached();

    Renderer getRenderer();

    void addListener(Listener listener);

    Tree getTree();

    LayoutHost getParent();

    void notifyChanged();

    void requestLayout();
}
