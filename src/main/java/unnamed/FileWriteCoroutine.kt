package unnamed

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

class FileWriteCoroutine(
    private val viewModel: LlamaViewModel,
    private val userMessage: ChatMessage,
    private val message: ChatMessage,
    private val file: File?,
    private val overwrite: Boolean,
    private val sizeLimit: Long
) : suspend (CoroutineScope) -> Unit {

    /** The form the send action launches it in (its completion is always null: launch supplies it). */
    constructor(viewModel: LlamaViewModel, userMessage: ChatMessage, message: ChatMessage, file: File?, overwrite: Boolean, sizeLimit: Long, completion: Continuation<*>?) :
        this(viewModel, userMessage, message, file, overwrite, sizeLimit)

    override suspend fun invoke(scope: CoroutineScope) {
        // The sender keeps this job as the chat's generation once launch returns; the turn owns the
        // chat only as that job, so it goes on after the sender's statement (a quick reply would
        // otherwise end before it and never finish its turn).
        kotlinx.coroutines.yield()
        // Job of the calling scope, passed on to the send step; null if the scope has none.
        val job = scope.coroutineContext[Job]
        val fileName = viewModel.fileNameFor(userMessage)
        val path = file?.absolutePath
        val table = LlamaViewModel.charTable
        // Runs before the send step starts, which reuses the same fileName.
        viewModel.writeMessage(fileName, message, path)
        withContext(Dispatchers.IO, SendMessageCoroutine(viewModel, file, userMessage, overwrite, sizeLimit, job, fileName))
    }
}
