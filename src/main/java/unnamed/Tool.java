/*
 * Contract for a callable tool: ToolRegistry sends its name, description and parameters to the
 * model, and execute takes the call's argument JSON.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A tool the model may call: its name, what it does, the JSON schema of its arguments, and the
 * call itself, which takes the arguments as JSON and answers with JSON text.
 */
public interface Tool {
    String getName();

    String getDescription();

    JSONObject getParameters();

    String execute(String argumentsJson);
}
