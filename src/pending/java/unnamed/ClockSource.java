/*
 * Supplies a long value on demand through one read method.
 */
package unnamed;

public interface ClockSource {
   long read();
}
