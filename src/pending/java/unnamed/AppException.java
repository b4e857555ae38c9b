/*
 * An exception type extending td1, with an optional message.
 */
package unnamed;

public class AppException extends td1 {
    public AppException() {
        super();
    }

    public AppException(String message) {
        super(message);
    }
}
