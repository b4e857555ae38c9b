/*
 * Holds the saved system prompts for their screen. Each change (save, edit, delete) runs a
 * database action and then reads the whole list into prompts. A collector on the table's
 * invalidation flow also reloads the list whenever the table changes anywhere else.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.util.performSuspending
import com.prisarex.lmplayground.App
import com.prisarex.lmplayground.data.SystemPromptEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * View model of the saved system prompts: [prompts] holds them newest first and is read again
 * whenever the system_prompts table changes, on this screen or another.
 */
class ChatSession(application: Application) : AndroidViewModel(application) {
    /**
     * This is null when the application is not App. Then every action and reload returns early,
     * and prompts stays empty.
     */
    @JvmField
    val store: PromptRepository? = (application as? App)?.database?.let { PromptRepository(it.promptDao()) }

    @JvmField
    val prompts = MutableStateFlow<List<SystemPromptEntity>>(emptyList())

    init {
        viewModelScope.launch {
            val dao = store?.dao ?: return@launch
            // This collection lasts as long as viewModelScope, reloading on every invalidation of
            // system_prompts.
            dao.database.invalidationTracker.createFlow("system_prompts").collect { reload() }
        }
    }

    /** Saves [text] as a new prompt. */
    @Suppress("UNCHECKED_CAST")
    fun save(text: String): Job = viewModelScope.launch {
        (SavePromptCoroutine(this@ChatSession, text, System.currentTimeMillis(), null) as suspend CoroutineScope.() -> Unit)(this)
        // Reloading right after the write shows the new prompt without waiting for the
        // invalidation collector, which may reload once more.
        reload()
    }

    /** Replaces the text of [prompt]; it then counts as the newest. */
    fun edit(prompt: SystemPromptEntity, text: String): Job = viewModelScope.launch {
        val dao = store?.dao ?: return@launch
        val edited = prompt.copy(text = text, updatedAt = System.currentTimeMillis())
        performSuspending(dao.database, false, true, PromptDaoAction(dao, edited, 1))
        reload()
    }

    /** Deletes the prompt with [id] (and, by cascade, its usage records). */
    fun delete(id: String): Job = viewModelScope.launch {
        val dao = store?.dao ?: return@launch
        performSuspending(dao.database, false, true, DatabaseOperation(13, id))
        reload()
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun reload() {
        val dao = store?.dao ?: return
        // The read runs read-only and outside a transaction, and it replaces the whole list at
        // once.
        prompts.value = performSuspending(dao.database, true, false, ValueConverter(21)) as List<SystemPromptEntity>
    }
}
