/*
 * Interface reporting whether a handle is active and its o32 position.
 */
package unnamed;

public interface SelectionHandle {
  boolean isActive();
  o32 position();
}
