/*
 * Holds the tools by name in registration order, starting with the web search tool added at
 * construction. It renders the tools whose enabledTools entry is true as the function-schema JSON
 * array a chat template takes.
 */
package unnamed

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

/**
 * The tools the model may call, by name, with which of them are switched on for the loaded model
 * ([enabledTools]) and the switches the user flipped in the chat ([overrides]).
 */
class ToolRegistry(context: Context, links: WebLinkRegistry) {
    @JvmField
    val toolsByName = LinkedHashMap<String, Tool>()

    @JvmField
    val enabledTools = LinkedHashMap<String, Boolean>()

    @JvmField
    val overrides = LinkedHashMap<String, Boolean>()

    init {
        val search = WebSearchTool(SettingsHolder(context).prefs, links)
        toolsByName[search.name] = search
    }

    /** The registered tools themselves. */
    fun tools(): Collection<Tool> = toolsByName.values

    /** The schemas of the enabled tools, in the function-calling form chat templates take. */
    fun toToolsJson(): String {
        val array = JSONArray()
        for (tool in toolsByName.values) {
            // A missing entry and false both skip the tool, so with nothing enabled the result is
            // "[]".
            if (enabledTools[tool.name] != true) continue
            val function = JSONObject()
                .put("name", tool.name)
                .put("description", tool.description)
                .put("parameters", tool.parameters)
            // Each entry has the form
            // {"type":"function","function":{"name":...,"description":...,"parameters":...}}, in
            // the map's registration order.
            array.put(JSONObject().put("type", "function").put("function", function))
        }
        return array.toString()
    }
}
