package unnamed;

/** A two-argument callback; the composable ones take the composer and its flags. */
public interface BiCallback extends tz0 {
}
