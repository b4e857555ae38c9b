/*
 * Holds the fixed table of downloadable models and builds ModelRef values from it. Each row holds
 * the display name, the file name and the path relative to the host. A row whose model has a
 * projector adds two more columns, the projector's file name and path. A map from file name to
 * display name is filled from the table once, when the class loads. The lookups either read that
 * map or scan the table.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The catalog of models the app offers for download: display name, file name and path on the
 * download host; a model with vision also names its projector's file and path there.
 */
public final class MimeTypes {
    /**
     * Row order carries through to catalog output and to modelFileNames, since NAMES keeps
     * insertion order.
     */
    private static final String[][] CATALOG = {
            {"Qwen2.5 0.5B Instruct", "qwen2.5-0.5b-instruct-q4_k_m.gguf", "Qwen/Qwen2.5-0.5B-Instruct-GGUF/resolve/main/qwen2.5-0.5b-instruct-q4_k_m.gguf"},
            {"Llama 3.2 1B Instruct", "Llama-3.2-1B-Instruct-Q4_K_M.gguf", "bartowski/Llama-3.2-1B-Instruct-GGUF/resolve/main/Llama-3.2-1B-Instruct-Q4_K_M.gguf"},
            {"SmolVLM 256M Instruct", "SmolVLM-256M-Instruct-Q8_0.gguf", "ggml-org/SmolVLM-256M-Instruct-GGUF/resolve/main/SmolVLM-256M-Instruct-Q8_0.gguf",
                    "mmproj-SmolVLM-256M-Instruct-Q8_0.gguf", "ggml-org/SmolVLM-256M-Instruct-GGUF/resolve/main/mmproj-SmolVLM-256M-Instruct-Q8_0.gguf"},
    };

    private static final Map<String, String> NAMES = new LinkedHashMap<>();

    static {
        for (String[] entry : CATALOG) {
            // If two rows share a file name, the later row's display name is kept.
            NAMES.put(entry[1], entry[0]);
        }
    }

    /** File names of the catalog's models. */
    public static final Set<String> modelFileNames = NAMES.keySet();

    private MimeTypes() {
    }

    /** The catalog's name for a file, or the file name without ".gguf". */
    public static String displayName(String fileName) {
        String name = NAMES.get(fileName);
        if (name != null) {
            return name;
        }
        // Strips five characters, the length of ".gguf"; e.g. "tiny.gguf" gives "tiny". Any other
        // name comes back unchanged.
        return fileName.endsWith(".gguf") ? fileName.substring(0, fileName.length() - 5) : fileName;
    }

    /** The catalog's models, downloaded from the given host. */
    public static List<ModelRef> catalog(String host) {
        List<ModelRef> models = new ArrayList<>();
        for (String[] entry : CATALOG) {
            // host and path are joined with a single slash, so a host that already ends in "/"
            // yields a double slash.
            Uri url = Uri.parse(host + "/" + entry[2]);
            // A row with more than three columns is read as having a projector, so such a row must
            // have all five.
            models.add(entry.length > 3 ? new ModelRef(entry[0], entry[1], entry[2], url, entry[3], Uri.parse(host + "/" + entry[4]))
                    : new ModelRef(entry[0], entry[1], entry[2], url));
        }
        return models;
    }

    /** The catalog's model stored under a file name, or null. */
    public static ModelRef findByFilename(String fileName) {
        for (String[] entry : CATALOG) {
            if (entry[1].equals(fileName)) {
                // Builds a new ModelRef on each call, with no download URL and no projector.
                return new ModelRef(entry[0], entry[1], entry[2], null);
            }
        }
        return null;
    }

    /** A model that is not in the catalog (size is not kept). */
    public static ModelRef create(String fileName, String name, long size) {
        // size is not passed on, and the returned reference has no path or URL.
        return new ModelRef(name, fileName, null, null);
    }
}
