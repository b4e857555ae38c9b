package com.prisarex.llamacpp

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.DeadObjectException
import android.os.IBinder
import android.os.RemoteException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

/**
 * The app's binding to the inference service named by [serviceIntent]. Calls go through
 * [withService], which turns a missing or dead service into [InferenceUnavailableException].
 */
class InferenceClient(
    private val context: Context,
    private val serviceIntent: Intent,
) {
    private val mutableState = MutableStateFlow<InferenceState>(InferenceState.Connecting)
    val state: StateFlow<InferenceState> = mutableState

    // The service last connected; kept through a crash so that acknowledging it can go straight
    // back to Connected when the system has already restarted the service.
    @Volatile
    private var service: ILlamaService? = null

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            val connected = ILlamaService.Stub.asInterface(binder) ?: return
            service = connected
            // A crash stays reported until it is acknowledged.
            mutableState.update {
                if (it is InferenceState.Crashed) it else InferenceState.Connected(connected)
            }
        }

        // The system calls this only when the service's process is gone, never on unbind.
        override fun onServiceDisconnected(name: ComponentName?) {
            service = null
            mutableState.value = InferenceState.Crashed
        }
    }

    /** Binds the service; the system keeps it running and reconnects it after a crash. */
    fun bind() {
        context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE)
    }

    fun requireConnected(): ILlamaService =
        (state.value as? InferenceState.Connected)?.service
            ?: throw InferenceUnavailableException("Inference service is not connected")

    /** Runs [block] on the connected service. */
    fun <T> withService(block: (ILlamaService) -> T): T {
        val connected = requireConnected()
        // DeadObjectException is a subclass of RemoteException, so its catch must come first.
        try {
            return block(connected)
        } catch (e: DeadObjectException) {
            service = null
            mutableState.value = InferenceState.Crashed
            throw InferenceUnavailableException("Inference service died: " + e.message)
        } catch (e: RemoteException) {
            throw InferenceUnavailableException("Inference service call failed: " + e.message)
        }
    }

    /** Suspends until the service is connected. */
    suspend fun awaitService(): ILlamaService =
        (state.first { it is InferenceState.Connected } as InferenceState.Connected).service

    /** Clears a reported crash: connected again if the service is back, else waiting for it. */
    fun acknowledgeCrash() {
        mutableState.update {
            if (it !is InferenceState.Crashed) it
            else service?.let { svc -> InferenceState.Connected(svc) } ?: InferenceState.Connecting
        }
    }
}
