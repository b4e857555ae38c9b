/*
 * Writes sessions and messages through the chat DAO and reads them back through
 * DatabaseUtil.performSuspending, the path the app's chat loading uses. This checks the DAO's
 * writes and the app's reads against each other. Each test uses the application's database and
 * closes it afterwards.
 */
package com.prisarex.lmplayground.data

import androidx.test.core.app.ApplicationProvider
import com.prisarex.lmplayground.App
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.DatabaseOperation
import unnamed.DatabaseUtil

/** Chat sessions and their messages in the app's database file, read the way the app reads them. */
@RunWith(RobolectricTestRunner::class)
class ChatStoreTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val dao = app.database.chatDao()

    @After
    fun close() = app.database.close()

    private fun session(id: String) =
        ChatSessionEntity(id, "Title $id", "model.gguf", "Model", 1L, 2L, true, 4096, 0.7f, 0.9f, 1.1f, 40, 0.05f, 7, 512, "Be brief.", "{}")

    /**
     * Built with id 0; the id returned by insertMessage is copied in before comparing.
     */
    private fun message(sessionId: String, author: String, content: String, timestamp: Long) =
        ChatMessageEntity(0L, sessionId, author, content, 3, 10, 20, 1.5f, timestamp, null)

    /** The call the app's chat loading makes: a DatabaseOperation run as a read. */
    private suspend fun read(operation: Int, id: String): Any? = suspendCoroutineUninterceptedOrReturn { cont ->
        DatabaseUtil.performSuspending(cont, DatabaseOperation(operation, id), app.database, true, false)
    }

    @Test
    fun sessionAndItsMessagesReadBackOldestMessageFirst() = runBlocking {
        dao.insertSession(session("s1"))
        val later = dao.insertMessage(message("s1", "Assistant", "Hi there", 200L))
        // Inserted after the later message, so the expected order shows that reads sort by
        // timestamp, not by insert order.
        val earlier = dao.insertMessage(message("s1", "User", "Hello", 100L).copy(imagePath = "/img.png"))

        // Reading with operation 4 must give back a session equal to the one stored.
        assertEquals(session("s1"), read(4, "s1"))
        assertEquals(
            listOf(
                message("s1", "User", "Hello", 100L).copy(id = earlier, imagePath = "/img.png"),
                message("s1", "Assistant", "Hi there", 200L).copy(id = later)
            ),
            read(3, "s1")
        )
    }

    @Test
    fun deletingASessionDeletesItsMessagesOnly() = runBlocking {
        dao.insertSession(session("gone"))
        dao.insertSession(session("kept"))
        dao.insertMessage(message("gone", "User", "a", 1L))
        dao.insertMessage(message("kept", "User", "b", 1L))

        // The delete runs with the other pair of flags. The assertions below check that it removed
        // the session and its messages and left "kept" untouched.
        suspendCoroutineUninterceptedOrReturn<Any?> { cont ->
            DatabaseUtil.performSuspending(cont, DatabaseOperation(2, "gone"), app.database, false, true)
        }

        assertNull(read(4, "gone"))
        assertTrue((read(3, "gone") as List<*>).isEmpty())
        assertEquals(1, (read(3, "kept") as List<*>).size)
    }
}
