package com.prisarex.llamacpp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * What the inference service reports while it generates for a session: each new piece of text,
 * then the exit code. Written in the form the AIDL compiler gives, by hand; the service runs in
 * the app's process (the manifest gives it no process of its own), so only the local Stub is
 * needed and no Proxy or transaction code is written.
 */
public interface ILlamaGenerationCallback extends IInterface {
    String DESCRIPTOR = "com.prisarex.llamacpp.ILlamaGenerationCallback";

    /** A piece of the reply, in order. */
    void onResponseDelta(String delta) throws RemoteException;

    /** Generation ended: 0 done, 2 tool calls wait, -1 cancelled, -2 the engine failed. */
    void onGenerationFinished(int exitCode) throws RemoteException;

    abstract class Stub extends Binder implements ILlamaGenerationCallback {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
