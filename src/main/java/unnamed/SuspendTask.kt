/*
 * Runs one of several coroutine bodies picked by kind, using two captured values. create() makes a
 * fresh instance of the same kind for each call, invoke() runs it by calling invokeSuspend with
 * Unit, and invokeSuspend does all the work in that one call. Kind 1 shrinks an image file so its
 * longer side is at most 768 px and returns JPEG bytes. Kind 2 runs a JSON batch of tool calls.
 * Kind 8 copies model files into a document tree and posts progress and status. Any other kind
 * lists the model files in a tree.
 */
package unnamed

import android.app.Application
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.DocumentsContract

import java.io.File
import java.io.InputStream
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation

/**
 * Ten task bodies share this class and are chosen by kind. firstValue and secondValue hold the values each
 * body reads.
 */
class SuspendTask : SuspendBodyBase, (Any?, Any?) -> Any? {

    /**
     * Picks the branch in create, invoke and invokeSuspend; 1, 2 and 8 have their own bodies, and
     * every other value falls to the listing body.
     */
    @JvmField
    val kind: Int

    @JvmField
    val secondValue: Any?

    @JvmField
    var firstValue: Any? = null

    constructor(first: Any?, second: Any?, completion: Continuation<Any?>, type: Int) : super(2, completion) {
        kind = type
        firstValue = first
        secondValue = second
    }

    /**
     * Types 0, 1, 2, 8 and 9 copy both captured values. Types 3 to 7 take the incoming value as
     * firstValue and keep only secondValue.
     */
    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        // The incoming value is ignored and both captured fields are copied; any kind not 1, 2 or
        // 8 is rebuilt as kind 9, and a field of the wrong type throws ClassCastException.
        return when (kind) {
            1 -> SuspendTask(firstValue as LlamaViewModel, secondValue as File, completion, 1)
            2 -> SuspendTask(firstValue as LlamaViewModel, secondValue as String, completion, 2)
            8 -> SuspendTask(firstValue as ImportRequest, secondValue as ModelDownloadViewModel, completion, 8)
            else -> SuspendTask(firstValue as ModelDownloadViewModel, secondValue as Uri, completion, 9)
        }
    }

    /**
     * Types 0 and 8 drop the body's result and always return Unit. All other types return what
     * the body returns.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        when (kind) {
            // Only kind 8 drops the body's result here and returns Unit.
            8 -> {
                (create(value, completion as Continuation<Any?>) as SuspendTask).invokeSuspend(Unit)
                return Unit
            }
        }
        // A new instance per call keeps each run's state separate from the receiver.
        return (create(value, completion as Continuation<Any?>) as SuspendTask).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            1 -> {
                ResultFailures.throwOnFailure(result)
                val viewModel = firstValue as LlamaViewModel
                val file = secondValue as File
                val path = file.absolutePath
                // This first decode reads only the size and allocates no pixels.
                val options = android.graphics.BitmapFactory.Options().apply { inJustDecodeBounds = true }
                BitmapFactory.decodeFile(path, options)
                val origW = options.outWidth
                val origH = options.outHeight
                // An unreadable file or one with no size falls through to return null.
                if (origW > 0 && origH > 0) {
                    // For 3000x2000 the scale is 768/3000 = 0.256 and inSampleSize is 3, which the
                    // decoder may round down to 2, so about 1500x1000 is decoded and then scaled
                    // to 768x512; a 500x400 image keeps scale 1.
                    val scale = if (Math.max(origW, origH) > 768)
                        768 / Math.max(origW, origH).toFloat() else 1f
                    options.inJustDecodeBounds = false
                    options.inSampleSize = (1f / scale).toInt().coerceAtLeast(1)
                    var bitmap = BitmapFactory.decodeFile(path, options)
                    if (bitmap != null) {
                        val tw = (origW * scale).toInt().coerceAtLeast(1)
                        val th = (origH * scale).toInt().coerceAtLeast(1)
                        // Only a size mismatch creates a second bitmap, and the decoded one is
                        // recycled as soon as it is replaced.
                        if (bitmap.width != tw || bitmap.height != th) {
                            val s = android.graphics.Bitmap.createScaledBitmap(bitmap, tw, th, true)
                            bitmap.recycle()
                            bitmap = s
                        }
                        val out = java.io.ByteArrayOutputStream()
                        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 85, out)
                        bitmap.recycle()
                        return out.toByteArray()
                    }
                }
                return null
            }
            2 -> {
                ResultFailures.throwOnFailure(result)
                val registry = (firstValue as LlamaViewModel).toolRegistry
                // Each element needs name, arguments and id; a missing key throws JSONException
                // and aborts the whole batch.
                val arr = org.json.JSONArray(secondValue as String)
                val results = org.json.JSONArray()
                for (i in 0 until arr.length()) {
                    val call = arr.getJSONObject(i)
                    val name = call.getString("name")
                    val args = call.getString("arguments")
                    val id = call.getString("id")
                    // An unknown name becomes an error JSON string rather than an exception, so
                    // one bad call does not stop the others.
                    val output = registry.toolsByName[name]?.execute(args)
                        ?: "{\"error\":\"Unknown tool: $name\"}"
                    val entry = org.json.JSONObject()
                    entry.put("id", id)
                    entry.put("name", name)
                    entry.put("content", output)
                    results.put(entry)
                }
                // Results keep the input order, each as an {id, name, content} object.
                return results.toString()
            }
            8 -> {
                ResultFailures.throwOnFailure(result)
                val cap = firstValue as ImportRequest
                val total = cap.models.size
                val viewModel = secondValue as ModelDownloadViewModel
                val status = viewModel.importStatus
                val progressTracker = viewModel.migrationProgress
                val modelStorage = SafDocument.fromUri(viewModel.getApplication<Application>(), cap.targetTreeUri)
                var fail = 0; var ok = 0
                cap.models.forEachIndexed { i, item ->
                    val model = item as DocumentEntry
                    var copied = false
                    // Progress is posted before each copy with a 1-based index, for example 2 of
                    // 5.
                    progressTracker.postValue(MigrationProgress(model.displayName, i + 1, total))
                    try {
                        val input: InputStream? = when (cap.fromFiles) {
                            // File mode reads the URI path as a plain file; a null path throws
                            // here and counts as a failure.
                            true -> java.io.FileInputStream(java.io.File(model.uri.path!!))
                            else -> viewModel.getApplication<Application>().contentResolver.openInputStream(model.uri)
                        }
                        if (input == null) { fail++; return@forEachIndexed }
                        // Any existing document with the same file name is deleted before the new
                        // one is created.
                        modelStorage.findFile(model.fileName)?.delete()
                        val context = modelStorage.context
                        val treeUri = modelStorage.uri
                        var created: Uri? = null
                        // a document that cannot be created leaves no target
                        try {
                            created = DocumentsContract.createDocument(
                                context.contentResolver, treeUri, "application/octet-stream", model.fileName
                            )
                        } catch (e: Exception) {
                        }
                        val target = if (created != null) SafDocument(context, created) else null
                        // The input is closed by hand here because the use block below has not
                        // started.
                        if (target == null) { input.close(); fail++; return@forEachIndexed }
                        // A missing output stream fails the model; the input is closed either way.
                        input.use { inp ->
                            val output = viewModel.getApplication<Application>().contentResolver.openOutputStream(target.uri)
                                ?: throw java.io.FileNotFoundException(model.fileName)
                            output.use { out -> inp.copyTo(out, 8192) }
                        }
                        // Set only after the full copy, so any exception leaves the model counted
                        // as failed.
                        copied = true
                    } catch (e: Exception) { fail++ }
                    if (copied) ok++
                }
                progressTracker.postValue(null)
                // The target tree is saved even when some or all models failed.
                viewModel.storage.setModelTreeUri(cap.targetTreeUri)
                viewModel.storageChanged.postValue(true)
                // With 3 models and 1 failure this reads "Migrated 2, failed 1 model(s)".
                status.postValue(if (fail == 0) "Migrated $ok model(s)" else "Migrated $ok, failed $fail model(s)")
                return Unit
            }
            else -> {
                ResultFailures.throwOnFailure(result)
                // Children whose names are not in modelFileNames are dropped, and so are children
                // with a null name.
                return SafDocument.fromUri((firstValue as ModelDownloadViewModel).getApplication<Application>(), secondValue as Uri).listFiles()
                    .filter { it.name in MimeTypes.modelFileNames }
                    .mapNotNull { doc ->
                        doc.name?.let { DocumentEntry(it, MimeTypes.displayName(it), doc.length, doc.uri) }
                    }
            }
        }
    }
}
