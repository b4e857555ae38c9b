package com.prisarex.lmplayground.inference;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.util.Log;

import com.prisarex.llamacpp.ILlamaGenerationCallback;
import com.prisarex.llamacpp.ILlamaService;
import com.prisarex.llamacpp.SamplerParams;
import com.prisarex.llamacpp.jni.NativeLlamaCpp;
import com.prisarex.lmplayground.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.DispatchLambda;
import unnamed.DispatchTask;
import unnamed.GenerationWorker;
import unnamed.SessionEntry;
import unnamed.TaskRunnable;

/**
 * Runs the llama.cpp engine for the app: holds the loaded models and the sessions on them, and
 * generates on worker threads. The app binds it through com.prisarex.llamacpp.InferenceClient.
 */
public final class LlamaService extends Service {
    public final ConcurrentHashMap<Integer, SessionEntry> sessions = new ConcurrentHashMap<>();
    // Loaded models by id; a model leaves this map when it is unloaded.
    private final Map<Integer, NativeLlamaCpp.Model> models = new HashMap<>();
    // How many sessions hold each model; an unloaded model is freed when the last one lets go.
    private final Map<NativeLlamaCpp.Model, Integer> holds = new HashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final ExecutorService workers = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "GenerationWorker");
        thread.setDaemon(true);
        return thread;
    });
    private NativeLlamaCpp engine;

    private final ILlamaService.Stub binder = new ILlamaService.Stub() {
        @Override
        public int loadModel(ParcelFileDescriptor fd, boolean useMmap) {
            NativeLlamaCpp.Model model;
            try {
                model = engine.loadModel(fd.getFileDescriptor(), useMmap);
            } catch (IOException e) {
                throw new IllegalArgumentException("Cannot load model: " + e.getMessage(), e);
            }
            synchronized (LlamaService.this) {
                int id = nextId.getAndIncrement();
                models.put(id, model);
                return id;
            }
        }

        @Override
        public void unloadModel(int modelId) {
            synchronized (LlamaService.this) {
                NativeLlamaCpp.Model model = models.remove(modelId);
                if (model != null && !holds.containsKey(model)) {
                    model.free();
                }
            }
        }

        @Override
        public void loadMmprojModel(int modelId, String path) {
            try {
                model(modelId).loadMmproj(path);
            } catch (IOException e) {
                throw new IllegalArgumentException("Cannot load vision projector: " + e.getMessage(), e);
            }
        }

        @Override
        public boolean supportsVision(int modelId) {
            return model(modelId).supportsVision();
        }

        @Override
        public boolean supportsThinking(int modelId) {
            return model(modelId).supportsThinking();
        }

        @Override
        public boolean supportsToolCalling(int modelId) {
            return model(modelId).supportsToolCalling();
        }

        @Override
        public long getModelSize(int modelId) {
            return model(modelId).getSize();
        }

        @Override
        public int getContextTrainSize(int modelId) {
            return model(modelId).getContextTrainSize();
        }

        @Override
        public String getModelReport(int modelId) {
            NativeLlamaCpp.Model model = model(modelId);
            return "model " + model.getName() + ", " + model.getSize() + " bytes, context "
                    + model.getContextTrainSize() + ", tools " + model.supportsToolCalling()
                    + ", thinking " + model.supportsThinking() + ", vision " + model.supportsVision();
        }

        @Override
        public int createSession(int modelId, SamplerParams params) {
            synchronized (LlamaService.this) {
                NativeLlamaCpp.Model model = models.get(modelId);
                if (model == null) {
                    return -1;
                }
                int id = nextId.getAndIncrement();
                holds.merge(model, 1, Integer::sum);
                sessions.put(id, new SessionEntry(id, engine.createSession(model, params), model));
                return id;
            }
        }

        @Override
        public void addMessage(int sessionId, String message, boolean isLast) {
            session(sessionId).addMessage("user", message, isLast);
        }

        @Override
        public void beginReplayHistory(int sessionId) {
            session(sessionId).clearHistory();
        }

        @Override
        public void appendReplayUser(int sessionId, String message) {
            session(sessionId).addMessage("user", message, false);
        }

        @Override
        public void appendReplayAssistant(int sessionId, String message) {
            session(sessionId).addMessage("assistant", message, false);
        }

        @Override
        public void finalizeReplayHistory(int sessionId) {
            session(sessionId).evaluate();
        }

        @Override
        public void setImageData(int sessionId, byte[] imageData) {
            session(sessionId).setImage(imageData);
        }

        @Override
        public void startGeneration(int sessionId, ILlamaGenerationCallback callback) throws RemoteException {
            SessionEntry entry = sessions.get(sessionId);
            if (entry == null || entry.closed) {
                throw new RemoteException("No session " + sessionId);
            }
            GenerationWorker worker = new GenerationWorker(sessionId, entry.session, callback,
                    new DispatchLambda(9, LlamaService.this));
            // The worker reports its finish before it retires (TaskRunnable 10), so a client that
            // starts again as soon as it hears the finish may find it still there: it is given up
            // to a second to retire.
            long deadline = System.nanoTime() + 1_000_000_000L;
            while (!entry.runningWorker.compareAndSet(null, worker)) {
                if (System.nanoTime() > deadline) {
                    throw new RemoteException("Session " + sessionId + " is already generating");
                }
                Thread.yield();
            }
            workers.execute(new TaskRunnable(10, worker));
            // Only a published worker may run: its finish clears it from the entry.
            worker.publishLatch.countDown();
        }

        @Override
        public void cancelGeneration(int sessionId) {
            SessionEntry entry = sessions.get(sessionId);
            GenerationWorker worker = entry == null ? null : entry.runningWorker.get();
            if (worker != null) {
                worker.cancelled = true;
            }
        }

        @Override
        public void setTools(int sessionId, String toolsJson) {
            session(sessionId).setTools(toolsJson);
        }

        @Override
        public String getSessionReport(int sessionId) {
            return session(sessionId).report();
        }

        @Override
        public void printSessionReport(int sessionId) {
            Log.i("LlamaService", "session " + sessionId + ": " + session(sessionId).report());
        }

        @Override
        public void setPreambleCachePath(int sessionId, String path, String fingerprint) {
            session(sessionId).setPreambleCache(path, fingerprint);
        }

        @Override
        public String getToolCallsJson(int sessionId) {
            return session(sessionId).getToolCallsJson();
        }

        @Override
        public int submitToolResults(int sessionId, String resultsJson, boolean addGenerationPrompt) {
            return session(sessionId).submitToolResults(resultsJson, addGenerationPrompt);
        }

        @Override
        public void destroySession(int sessionId) {
            closeSession(sessionId);
        }

        @Override
        public void setForegroundContent(String title, String text, String bigText) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.inference_notification_channel), NotificationManager.IMPORTANCE_LOW));
            Notification.Builder builder = new Notification.Builder(LlamaService.this, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.stat_notify_chat)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setOnlyAlertOnce(true);
            if (bigText != null) {
                builder.setStyle(new Notification.BigTextStyle().bigText(bigText));
            }
            manager.notify(NOTIFICATION_ID, builder.build());
        }
    };

    private static final String CHANNEL_ID = "inference";
    private static final int NOTIFICATION_ID = 1;

    @Override
    public void onCreate() {
        super.onCreate();
        engine = (NativeLlamaCpp) new DispatchTask(19, this).dispatch();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        workers.shutdownNow();
        for (SessionEntry entry : sessions.values()) {
            closeSession(entry.id);
        }
        synchronized (this) {
            for (NativeLlamaCpp.Model model : models.values()) {
                model.free();
            }
            models.clear();
        }
        super.onDestroy();
    }

    /** A session lets go of its model; frees the model if it was unloaded and this was the last hold. */
    public synchronized void release(NativeLlamaCpp.Model model) {
        int left = holds.merge(model, -1, Integer::sum);
        if (left <= 0) {
            holds.remove(model);
            if (!models.containsValue(model)) {
                model.free();
            }
        }
    }

    private void closeSession(int sessionId) {
        SessionEntry entry = sessions.get(sessionId);
        if (entry == null) {
            return;
        }
        entry.closed = true;
        GenerationWorker worker = entry.runningWorker.get();
        if (worker != null) {
            // The finished generation destroys the session (DispatchLambda 9).
            worker.cancelled = true;
        } else if (sessions.remove(sessionId, entry)) {
            entry.session.destroy();
            release(entry.model);
        }
    }

    private synchronized NativeLlamaCpp.Model model(int modelId) {
        NativeLlamaCpp.Model model = models.get(modelId);
        if (model == null) {
            throw new IllegalStateException("No model " + modelId);
        }
        return model;
    }

    private NativeLlamaCpp.Session session(int sessionId) {
        SessionEntry entry = sessions.get(sessionId);
        if (entry == null) {
            throw new IllegalStateException("No session " + sessionId);
        }
        return entry.session;
    }
}
