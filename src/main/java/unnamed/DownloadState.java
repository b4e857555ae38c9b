/*
 * Holds the one message string, fixed at construction.
 */
package unnamed;

/**
 * What the settings screen says of the downloads as a whole.
 */
public final class DownloadState {
    public final String message;

    public DownloadState(String message) {
        this.message = message;
    }
}
