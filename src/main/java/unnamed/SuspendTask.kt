package unnamed

import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.DocumentsContract

import java.io.File
import java.io.InputStream
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException

/**
 * Ten task bodies share this class and are chosen by `$type`. `L$0` and `L$1` hold the values each
 * body reads.
 */
class SuspendTask : i83, tz0 {

    @JvmField
    val `$type`: Int

    @JvmField
    val `L$1`: Any?

    @JvmField
    var `L$0`: Any? = null

    constructor(first: Any?, second: Any?, completion: n60, type: Int) : super(2, completion) {
        `$type` = type
        `L$0` = first
        `L$1` = second
    }

    /**
     * Types 0, 1, 2, 8 and 9 copy both captured values. Types 3 to 7 take the incoming value as
     * `L$0` and keep only `L$1`.
     */
    override fun create(value: Any?, completion: n60): n60 {
        return when (`$type`) {
            8 -> SuspendTask(`L$0` as ImportRequest, `L$1` as ModelDownloadViewModel, completion, 8)
            else -> SuspendTask(`L$0` as ModelDownloadViewModel, `L$1` as Uri, completion, 9)
        }
    }

    /**
     * Types 0 and 8 drop the body's result and always return uo3.a. All other types return what
     * the body returns.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (`$type`) {
            8 -> {
                (create(p1, p2 as n60) as SuspendTask).invokeSuspend(uo3.a)
                return uo3.a
            }
        }
        return (create(p1, p2 as n60) as SuspendTask).invokeSuspend(uo3.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (`$type`) {
            8 -> {
                n91.F(result)
                val cap = `L$0` as ImportRequest
                val total = cap.models.size
                val viewModel = `L$1` as ModelDownloadViewModel
                val status = viewModel.statusMessage
                val progressTracker = viewModel.migrationProgress
                val modelStorage = bn3.c(viewModel.e(), cap.targetTreeUri)
                var fail = 0; var ok = 0
                cap.models.forEachIndexed { i, item ->
                    val model = item as DocumentEntry
                    var copied = false
                    // Progress is 1-based. The third of five models reports 3 of 5.
                    progressTracker.i(MigrationProgress(model.displayName, i + 1, total))
                    try {
                        val input: InputStream? = when (cap.fromFiles) {
                            // A null path throws here and is counted as a failure by the catch
                            // below.
                            true -> java.io.FileInputStream(java.io.File(model.uri.path!!))
                            else -> viewModel.e().contentResolver.openInputStream(model.uri)
                        }
                        // A model without a readable stream counts as failed, and the loop moves
                        // on.
                        if (input == null) { fail++; return@forEachIndexed }
                        modelStorage.b(model.fileName)?.a()
                        val context = modelStorage.a
                        val treeUri = modelStorage.b
                        var created: Uri? = null
                        // a document that cannot be created leaves no target
                        try {
                            created = DocumentsContract.createDocument(
                                context.contentResolver, treeUri, "application/octet-stream", model.fileName
                            )
                        } catch (e: Exception) {
                        }
                        val target = if (created != null) bn3(context, created) else null
                        // The input is closed here because it never reaches the use block.
                        if (target == null) { input.close(); fail++; return@forEachIndexed }
                        viewModel.e().contentResolver.openOutputStream(target.b)?.let {
                            it.use { out -> input.use { inp -> inp.copyTo(out, 8192) } }
                        }
                        copied = true
                    } catch (e: Exception) { fail++ }
                    // Any exception leaves copied false, so a model counts as either ok or failed,
                    // never both.
                    if (copied) ok++
                }
                // Progress is cleared and the target tree is saved even when some models failed.
                progressTracker.i(null)
                viewModel.settings.setModelTreeUri(cap.targetTreeUri)
                viewModel.migrationDone.i(true)
                // Three models with one failure gives "Migrated 2, failed 1 model(s)".
                status.i(if (fail == 0) "Migrated $ok model(s)" else "Migrated $ok, failed $fail model(s)")
                return uo3.a
            }
            else -> {
                n91.F(result)
                // Only documents whose names are in MimeTypes.modelFileNames are listed, and
                // entries without a name are dropped.
                return bn3.c((`L$0` as ModelDownloadViewModel).e(), `L$1` as Uri).f()
                    .filter { it.d() in MimeTypes.modelFileNames }
                    .mapNotNull { doc ->
                        doc.d()?.let { DocumentEntry(it, MimeTypes.displayName(it), doc.e(), doc.b) }
                    }
            }
        }
    }
}