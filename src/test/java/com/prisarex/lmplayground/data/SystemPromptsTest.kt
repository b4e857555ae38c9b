/*
 * Tests the system prompts view model, here ChatSession, against the app's database: saving,
 * editing, listing newest first, deleting, and ranking prompts by their use with a model. Each
 * view model call returns a Job. Its database work runs off the main thread, so await idles the
 * main looper until the job finishes. The short pause after each job keeps timestamps distinct,
 * which makes the newest-first order deterministic.
 */
package com.prisarex.lmplayground.data

import android.os.Looper
import androidx.room.util.performSuspending
import androidx.test.core.app.ApplicationProvider
import com.prisarex.lmplayground.App
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ChatSession
import unnamed.DatabaseOperation
import unnamed.PromptDaoAction

/** The system prompts view model over the app's database file. */
@RunWith(RobolectricTestRunner::class)
class SystemPromptsTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    @After
    fun close() = app.database.close()

    /** Runs the main looper until the view model's work is done (its database work runs off it). */
    private fun await(job: Job) {
        // Gives up after 10 seconds; the assertion below then fails if the job never completed.
        val end = System.currentTimeMillis() + 10_000
        while (!job.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(true, job.isCompleted)
        // Distinct timestamps for the next write.
        Thread.sleep(5)
    }

    /**
     * The prompt texts, in the order the view model lists them.
     */
    private fun ChatSession.texts() = prompts.value.map { it.text }

    @Test
    fun savesEditsListsNewestFirstAndDeletes() {
        val prompts = ChatSession(app)
        await(prompts.save("Be brief."))
        await(prompts.save("Answer in French."))
        // The later save is listed first.
        assertEquals(listOf("Answer in French.", "Be brief."), prompts.texts())

        val brief = prompts.prompts.value.single { it.text == "Be brief." }
        await(prompts.edit(brief, "Be very brief."))
        // Editing moves the prompt to the front but keeps its id and creation time, as the next
        // two assertions check.
        assertEquals(listOf("Be very brief.", "Answer in French."), prompts.texts())
        assertEquals(brief.id, prompts.prompts.value[0].id)
        assertEquals(brief.createdAt, prompts.prompts.value[0].createdAt)

        await(prompts.delete(brief.id))
        assertEquals(listOf("Answer in French."), prompts.texts())
        // A new view model reads the same rows back from the file.
        val again = ChatSession(app)
        val end = System.currentTimeMillis() + 10_000
        while (again.prompts.value.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(listOf("Answer in French."), again.texts())
    }

    @Test
    fun promptsUsedWithAModelComeFirstForThatModelOnly() {
        val prompts = ChatSession(app)
        await(prompts.save("Older"))
        await(prompts.save("Newer"))
        val older = prompts.prompts.value.single { it.text == "Older" }
        // The view model's store exposes the DAO, which is used here to run queries directly.
        val dao = prompts.store!!.dao
        fun ranked(model: String) = runBlocking {
            (performSuspending(dao.database, true, false, DatabaseOperation(12, model)) as List<*>).map { (it as SystemPromptEntity).text }
        }
        // Records one use of "Older" with a.gguf, run as a write.
        runBlocking { performSuspending(dao.database, false, true, PromptDaoAction(dao, PromptUsage(older.id, "a.gguf", 5L), 2)) }

        // "Older" was used with a.gguf, so it ranks first for that model; for b.gguf the order
        // stays newest first.
        assertEquals(listOf("Older", "Newer"), ranked("a.gguf"))
        assertEquals(listOf("Newer", "Older"), ranked("b.gguf"))
    }
}
