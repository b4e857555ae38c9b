/*
 * Backs the tools settings page. It lists the registered tools, gives each tool's on or off state
 * for the active model, and saves a flipped switch as a per-model boolean preference before
 * refreshing that state.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * The tools and, for the active model, which of them are switched on; a switch is kept as the
 * "tool_override_<model>_<tool>" setting that the chat reads.
 */
class ToolsViewModel(application: Application) : AndroidViewModel(application) {
    private val settings = SettingsHolder(application)

    /**
     * The list comes from a registry with its own WebLinkRegistry, so no link ids are shared with
     * a chat.
     */
    @JvmField
    val tools: List<Tool> = ToolRegistry(application, WebLinkRegistry()).toolsByName.values.toList()

    @JvmField
    val toolStatus = settings.follow(this) { status() }

    private fun activeModel(): String? = settings.prefs.getString(ACTIVE_MODEL_KEY, null)

    private fun status(): Map<String, Boolean> {
        // When no active model is saved, the map is empty, and setToolEnabled writes nothing.
        val model = activeModel() ?: return emptyMap()
        return tools.associate { it.name to settings.isToolEnabled(model, it.name) }
    }

    fun setToolEnabled(name: String, enabled: Boolean) {
        val model = activeModel() ?: return
        // For model "m" and tool "search", the key is "tool_override_m_search".
        settings.prefs.edit().putBoolean("tool_override_${model}_$name", enabled).apply()
        toolStatus.value = status()
    }

    companion object {
        const val ACTIVE_MODEL_KEY = "active_model"
    }
}
