/*
 * Maps an integer kind to one action on an untyped payload and returns that action's result as
 * Any?. dispatch casts the payload to the type its branch expects, then calls into it, builds a
 * new object from it, or hands it back unchanged. Branches that only cause side effects return
 * Unit, and kind 7 returns true. Kinds 4, 13, 17 and 19, and any value outside 1..28, fall through
 * to the DataSourceReader branch. kind and payload are fixed at construction, so every call on one
 * instance takes the same branch.
 */
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import com.prisarex.llamacpp.jni.NativeLlamaCpp
import com.prisarex.lmplayground.inference.LlamaService
import com.prisarex.lmplayground.settings.AdvancedFragment
import com.prisarex.lmplayground.settings.FaqFragment
import com.prisarex.lmplayground.settings.LanguageFragment
import java.io.File
import java.lang.reflect.Modifier
import java.util.concurrent.Callable
import kotlinx.coroutines.CoroutineScope

/**
 * Runs one action chosen by kind. The payload must be the type that branch casts to, or the cast
 * throws ClassCastException.
 */
class DispatchTask(val kind: Int, val payload: Any?) : Action {
    /**
     * Each branch's last expression is the returned value. Every branch casts the payload to a
     * non-null type, so a null payload throws at that cast.
     */
    override fun dispatch(): Any? = when (kind) {
        1 -> (payload as PixelDensity).toPx(125)

        2 -> {
            PresenterActions.perform(payload as BasePresenter)
            // Unit is returned explicitly, so the branch yields no value whatever perform returns.
            Unit
        }

        3 -> (payload as AsyncCall).await()

        // Kinds 5 and 6 return the payload itself, and the cast only checks its type before
        // handing it back.
        5 -> payload as ModelHandle

        6 -> payload as ProgressTracker

        7 -> {
            (payload as CancelableTask).onCancel?.dispatch()
            // Returns true whether or not an onCancel action was set.
            true
        }

        // ":memory:" is SQLite's name for a private in-memory database, not a file path.
        8 -> (payload as Database).open(":memory:")

        9 -> (payload as SessionProvider).provide()

        10 -> ScrollPosition(payload as ScrollSource, 0.0f)

        11 -> {
            (payload as ResourceHolder).close()
            Unit
        }

        12 -> {
            val drawerState = payload as NavigationDrawerState
            // A missing density is reported as a usage error instead of a NullPointerException.
            val density = drawerState.densityState.value as PixelDensity?
                ?: throw IllegalArgumentException(
                    "The density on DrawerState (" + drawerState + ") was not set. Did you use DrawerState with the ModalNavigationDrawer or DismissibleNavigationDrawer composables?"
                )
            density.toPx(DrawerSizes.DefaultWidth)
        }

        14 -> {
            val config = payload as DatabaseConfig
            val fileName = config.fileName
            val helper: SQLiteOpenHelper
            // A null fileName always takes the else branch even with useNoBackupDir set, so the
            // helper gets a null name, which SQLiteOpenHelper treats as an in-memory database.
            if (fileName != null && config.useNoBackupDir) {
                // Places the database file in the no-backup directory.
                val file = File(config.context.noBackupFilesDir, fileName)
                // For a fileName of "app.db", the helper gets the absolute path of app.db inside
                // noBackupFilesDir rather than the bare name.
                helper = DatabaseOpenHelper(
                    config.context,
                    file.absolutePath,
                    RefHolder(6, false),
                    config.callback,
                    config.allowDataLoss
                )
            } else {
                helper = DatabaseOpenHelper(
                    config.context,
                    config.fileName,
                    RefHolder(6, false),
                    config.callback,
                    config.allowDataLoss
                )
            }
            // The write-ahead logging setting is applied before the helper is returned and any
            // database is opened.
            helper.setWriteAheadLoggingEnabled(config.writeAheadLogging)
            helper
        }

        15 -> ContextResolver.resolve((payload as CoroutineScope).coroutineContext)

        // The payload's view must be a View or the inner cast throws. Its context supplies the
        // system service.
        16 -> ((payload as InputViewHolder).view as View).context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // fullEditor is false, so the connection does not treat the view as a full text editor.
        18 -> BaseInputConnection((payload as FocusHolder).view, false)

        20 -> {
            (payload as ServiceHolder).stopper.dispatch()
            Unit
        }

        21 -> (payload as ValueHolder).value

        // The unwrapped result must be a Transaction or this outer cast throws ClassCastException,
        // separately from the payload cast.
        22 -> ResultUnwrapper.unwrap((payload as ValueSource).fetch()) as Transaction

        23 -> ScaleValue(
            Interpolation.lerp(
                ScaleBounds.min,
                ScaleBounds.max,
                (payload as Measurement).fraction()
            )
        )

        24 -> {
            (payload as Runnable).run()
            Unit
        }

        // Exceptions thrown by call() propagate out of dispatch, and its result is passed through
        // as is.
        25 -> (payload as Callable<*>).call()

        26 -> {
            // Checks that the provider exposes a public getWindowExtensions() returning WindowExtensions.
            val loader = payload as WindowLoader
            // Both classes are loaded through the payload's class loader, so the check reflects
            // only what that loader can see.
            val providerClass = loader.classLoader.loadClass("androidx.window.extensions.WindowExtensionsProvider")
            // getDeclaredMethod finds only methods declared on the provider class itself, not
            // inherited ones.
            val method = providerClass.getDeclaredMethod("getWindowExtensions")
            val extensionsClass = loader.classLoader.loadClass("androidx.window.extensions.WindowExtensions")
            // Yields true only for an exact return-type match on a public method; a missing class
            // or method throws instead of returning false.
            method.returnType == extensionsClass && Modifier.isPublic(method.modifiers)
        }

        27 -> {
            val holder = payload as BindingHolder
            val binder = holder.binding
            // A null value fails here, before the binder is called.
            val value = holder.value ?: throw IllegalArgumentException("Value should be initialized")
            // The holder is passed along with its checked value, and the binder's result becomes
            // the branch result.
            binder.bind(holder, value)
        }

        28 -> {
            var bundle: Bundle? = null
            val store = (payload as BundleHolder).modelStore
            if (store != null) {
                val saved = Bundles.create()
                store.saveTo(saved)
                // An empty save yields null rather than an empty Bundle, as does a missing store.
                if (!saved.isEmpty) {
                    bundle = saved
                }
            }
            bundle
        }

        else -> DataSourceReader.read(payload as DataSource)
    }
}
