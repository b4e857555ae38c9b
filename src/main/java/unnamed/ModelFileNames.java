/*
 * A static helper that delegates to MimeTypes.displayName to give a model file's shown name.
 */
package unnamed;

/**
 * The name a model file is shown under.
 */
public final class ModelFileNames {
    private ModelFileNames() {
    }

    public static String fromFileName(String fileName) {
        return MimeTypes.displayName(fileName);
    }
}
