/*
 * Publishes one constant, defaultSpec, set to d60.a; fields in an interface are implicitly static
 * and final.
 */
package unnamed;

public interface DefaultsHolder {
    d60 defaultSpec = d60.a;
}
