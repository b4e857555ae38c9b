package unnamed;

/** A callback without a value, as the compiled code writes it (a). */
public interface oz0 extends Action, Callback {
    Object a();

    @Override
    default Object dispatch() {
        return a();
    }
}
