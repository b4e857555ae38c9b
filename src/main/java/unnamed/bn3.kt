package unnamed

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile

/**
 * SafDocument under its short names: a context, b uri, a() delete, b(name) findFile, d() name,
 * e() length, f() listFiles; c(context, treeUri) opens a tree, the constructor one document.
 */
class bn3(context: Context, file: DocumentFile) : SafDocument(context, file) {

    constructor(context: Context, uri: Uri) : this(context, DocumentFile.fromSingleUri(context, uri)!!)

    val a: Context get() = context

    val b: Uri get() = uri

    fun a(): Boolean = delete()

    fun b(name: String): bn3? = file.findFile(name)?.let { bn3(context, it) }

    fun d(): String? = getName()

    fun e(): Long = getLength()

    fun f(): Array<bn3> = file.listFiles().map { bn3(context, it) }.toTypedArray()

    companion object {
        @JvmStatic
        fun c(context: Context, treeUri: Uri): bn3 = bn3(context, DocumentFile.fromTreeUri(context, treeUri)!!)
    }
}
