/*
 * Contract for objects that are bound to a BindTarget and that test whether two objects match as a
 * pair.
 */
package unnamed;

public interface PairMatcher {
    void bind(BindTarget target);

    boolean matches(Object first, Object second);
}
