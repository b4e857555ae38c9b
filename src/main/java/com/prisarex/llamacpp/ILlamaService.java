package com.prisarex.llamacpp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

/**
 * The inference service's binder interface: models are loaded from a file descriptor and named by
 * an id, sessions are created on a model and every session call passes the session id. Written in
 * the form the AIDL compiler gives, by hand; the service runs in the app's process (the manifest
 * gives it no process of its own), so the binder is always the local Stub and no Proxy or
 * transaction code is written.
 */
public interface ILlamaService extends IInterface {
    String DESCRIPTOR = "com.prisarex.llamacpp.ILlamaService";

    /** Loads the GGUF model behind fd (the caller keeps fd) and returns its id. */
    int loadModel(ParcelFileDescriptor fd, boolean useMmap) throws RemoteException;

    void unloadModel(int modelId) throws RemoteException;

    void loadMmprojModel(int modelId, String path) throws RemoteException;

    boolean supportsVision(int modelId) throws RemoteException;

    boolean supportsThinking(int modelId) throws RemoteException;

    boolean supportsToolCalling(int modelId) throws RemoteException;

    long getModelSize(int modelId) throws RemoteException;

    int getContextTrainSize(int modelId) throws RemoteException;

    String getModelReport(int modelId) throws RemoteException;

    /** Returns the new session's id, or -1 when the model is not loaded. */
    int createSession(int modelId, SamplerParams params) throws RemoteException;

    void addMessage(int sessionId, String message, boolean isLast) throws RemoteException;

    void beginReplayHistory(int sessionId) throws RemoteException;

    void appendReplayUser(int sessionId, String message) throws RemoteException;

    void appendReplayAssistant(int sessionId, String message) throws RemoteException;

    void finalizeReplayHistory(int sessionId) throws RemoteException;

    void setImageData(int sessionId, byte[] imageData) throws RemoteException;

    void startGeneration(int sessionId, ILlamaGenerationCallback callback) throws RemoteException;

    void cancelGeneration(int sessionId) throws RemoteException;

    void setTools(int sessionId, String toolsJson) throws RemoteException;

    String getSessionReport(int sessionId) throws RemoteException;

    void printSessionReport(int sessionId) throws RemoteException;

    void setPreambleCachePath(int sessionId, String path, String fingerprint) throws RemoteException;

    String getToolCallsJson(int sessionId) throws RemoteException;

    int submitToolResults(int sessionId, String resultsJson, boolean addGenerationPrompt)
            throws RemoteException;

    void destroySession(int sessionId) throws RemoteException;

    /** Shows title and text (and bigText, when not null, expanded) in the service's notification. */
    void setForegroundContent(String title, String text, String bigText) throws RemoteException;

    abstract class Stub extends Binder implements ILlamaService {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service behind a binder from onServiceConnected, or null for a null binder. */
        public static ILlamaService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (!(local instanceof ILlamaService)) {
                throw new IllegalArgumentException("Not the in-process inference service: " + binder);
            }
            return (ILlamaService) local;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
