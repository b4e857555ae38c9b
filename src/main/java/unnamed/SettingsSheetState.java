/*
 * The only constructor is private, and nothing here creates an instance.
 */
package unnamed;

/** The chat settings sheet's state (which of its parts is open). */
public final class SettingsSheetState {
    private SettingsSheetState() {
    }
}
