package unnamed;

/** A callback with two values (the drawer's rename and pin). */
public interface SuspendFunction2 extends tz0 {
}
