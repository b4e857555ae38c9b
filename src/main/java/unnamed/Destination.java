/*
 * Carries one int id by which navigation calls name a destination.
 */
package unnamed;

/**
 * The id of a navigation destination.
 */
public final class Destination {
    public final int id;

    public Destination(int id) {
        this.id = id;
    }
}
