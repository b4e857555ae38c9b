/*
 * Single-method callback taking a context and a block and returning an Object.
 */
package unnamed;

public interface ExecutorTask {
    Object execute(q context, bj0 block);
}
