package unnamed;

/**
 * A deferred piece of work, run when its owner calls dispatch().
 */
public interface Action {
    Object dispatch();
}
