package unnamed;

/**
 * A value of the view model that its screens observe.
 */
public class sy1 extends mo1 {
}
