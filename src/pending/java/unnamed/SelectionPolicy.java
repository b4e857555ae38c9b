/*
 * Contract that builds an xs from a y40 range and judges a tw3 with separate reject and accept
 * tests.
 */
package unnamed;

public interface SelectionPolicy {
    xs create(y40 range);

    boolean rejects(tw3 info);

    boolean accepts(tw3 info);
}
