/*
 * Holds model download, import and storage state for the screens as LiveData fields. The
 * constructor wires a storage helper, a file store over it and a repository holding the work
 * manager. It then builds workInfo: a live Room query over work specs tagged "model_download",
 * converted to work infos and mapped through the repository. startDownload and enqueueDownload
 * require a configured storage URI and post an error message otherwise; they enqueue unique
 * DownloadWorker work named per model. Storage changes, refreshes and pending imports run as
 * coroutines in the view model scope, or through setStorageUri, which saves the URI, signals
 * storageChanged and refreshes the models.
 */
package unnamed;

import android.app.Application;
import android.net.Uri;

import androidx.lifecycle.AndroidViewModel;
import androidx.work.WorkRequest;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.work.impl.WorkDatabase_Impl;

import com.prisarex.lmplayground.download.DownloadWorker;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds download, import and storage state.
 */
public final class ModelDownloadViewModel extends AndroidViewModel {

    public final ModelStorage storage;

    /**
     * The file store's delegate is cast back to ModelStorage wherever the current storage URI is
     * read.
     */
    public final ModelFileStore downloads;

    public final ModelRepository modelRepository;

    public final MutableLiveData<Object> downloadStatus;

    public final MutableLiveData<Object> downloadProgress;
    public final MutableLiveData<Object> importStatus;
    /**
     * setStorageUri posts true here, and a conversation-screen lambda posts whether a storage URI
     * exists.
     */
    public final MutableLiveData<Object> storageChanged;

    public final MediatorLiveData<Object> workInfo;
    public final String language;
    public final MutableLiveData<Object> errorMessage;
    /**
     * Holds an ImportRequest that resumePendingAction or applyPendingUri consume at most once,
     * because each clears it before acting.
     */
    public final MutableLiveData<Object> pendingImport;
    public final MutableLiveData<Object> storageStatus;

    // Values the screens and tasks read.
    public final MutableLiveData<Object> models;
    public final MutableLiveData<Object> activeModel;
    public final MutableLiveData<Object> migrationProgress;
    public final MutableLiveData<Object> importing;

    public ModelDownloadViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.storage = new ModelStorage(application);
        this.downloads = new ModelFileStore(application, this.storage);
        this.modelRepository = new ModelRepository(application);
        this.downloadStatus = new MutableLiveData<>();
        this.downloadProgress = new MutableLiveData<>();
        this.importStatus = new MutableLiveData<>();
        this.storageChanged = new MutableLiveData<>();
        // The work manager is cast to WorkHolder to reach its database and task executor directly.
        WorkHolder workHolder = (WorkHolder) this.modelRepository.workManager;
        WorkSpecQueries workSpecDao = workHolder.database.workSpecDao();

        // Live query over the work specs tagged "model_download"
        RoomQuery workSpecQuery = RoomQuery.create(1, "SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN\n            (SELECT work_spec_id FROM worktag WHERE tag=?)");
        // Binds the tag to the query's single placeholder, so only work carrying the
        // "model_download" tag is selected.
        workSpecQuery.bindString(1, "model_download");
        DatabaseHolder workDatabase = new DatabaseHolder((WorkDatabase_Impl) workSpecDao.database);

        // A change in any of these tables makes the live query run again.
        String[] tableNames = new String[]{"WorkTag", "WorkProgress", "workspec", "worktag"};

        QueryCallable callable = new QueryCallable(workSpecDao, workSpecQuery, 0);
        workDatabase.invalidationTracker.validateTables(tableNames);

        TableHolder tableHolder = workDatabase.invalidationTracker;
        tableHolder.getClass();

        // Rows from this live query go through MediatorSource together with the task executor, a
        // lock and the work-info mapper, and the results land in workSpecInfos.
        LiveDataQuery workSpecRows = new LiveDataQuery((Database) tableHolder.database, tableHolder, tableNames, callable);

        LiveDataTag workInfoMapper = WorkSpecHolder.workInfoMapper;
        FlowHolder taskExecutor = workHolder.taskExecutor;
        Object lock = new Object();

        MediatorLiveData<Object> workSpecInfos = new MediatorLiveData<>();
        workSpecInfos.addSource(workSpecRows, new MediatorSource(taskExecutor, lock, workInfoMapper, workSpecInfos));

        Mapper mapper = new Mapper(this.modelRepository);
        MediatorLiveData<Object> modelWorkInfos;
        // Seed the mapped data with the current value when the source already holds one
        if (workSpecInfos.isInitialized()) {
            modelWorkInfos = new MediatorLiveData<>(mapper.apply(workSpecInfos.getValue()));
        } else {
            modelWorkInfos = new MediatorLiveData<>();
        }
        MapFunction mapFunction = new MapFunction(24, modelWorkInfos, mapper);
        // Each later change to workSpecInfos is passed through mapFunction into modelWorkInfos.
        modelWorkInfos.addSource(workSpecInfos, new MediatorUpdate(mapFunction, 1));
        this.workInfo = modelWorkInfos;
        // The language is captured once at construction and is not updated if the locale changes
        // afterwards.
        String language = Locale.getDefault().getLanguage();
        Intrinsics.checkNotNullExpressionValue(language, "getLanguage(...)");
        this.language = language;
        this.errorMessage = new MutableLiveData<>();
        this.pendingImport = new MutableLiveData<>();
        this.storageStatus = new MutableLiveData<>();
        this.models = new MutableLiveData<>();
        // activeModel is backed by shared preferences under ToolsViewModel.ACTIVE_MODEL_KEY rather
        // than being a plain in-memory value.
        this.activeModel = new StoredValue(new SettingsHolder(application).prefs, ToolsViewModel.ACTIVE_MODEL_KEY);
        this.migrationProgress = new MutableLiveData<>();
        this.importing = new MutableLiveData<>();
    }


    /**
     * Reads and clears pendingImport with getValue and setValue, so it must be called on the main
     * thread. Clearing before the launch means a second call does nothing.
     */
    public final void resumePendingAction() {
        MutableLiveData<Object> pending = this.pendingImport;
        ImportRequest request = (ImportRequest) pending.getValue();

        if (request == null) {
            return;
        }
        pending.setValue(null);

        // The import coroutine runs in the view model's scope with the request that was taken out.
        CoroutineScopes.launch(ContextOps.scopeOf(this), null, null, new ImportLaunch(this, request, null, 11), 3);
    }

    public final void startDownload(ModelRef model) {
        Intrinsics.checkNotNullParameter(model, "model");

        // A model without a download source returns silently, without any error message.
        if (model.downloadSource == null) {
            return;
        }

        Uri uri = ((ModelStorage) this.downloads.delegate).getStorageUri();

        if (uri == null) {
            String msg = model.name + ": Storage not configured";
            Intrinsics.checkNotNullParameter(msg, "message");
            this.errorMessage.postValue(msg);
            return;
        }

        // Queued like the models screen's downloads; not observed, since this runs off the UI thread.
        this.enqueueDownload(model, false);
    }

    /**
     * A model with a null url returns silently. When observe is false, the work is still enqueued;
     * only repository observation is skipped.
     */
    public final void enqueueDownload(ModelRef model, boolean observe) {
        Intrinsics.checkNotNullParameter(model, "model");
        String modelName = model.name;
        Uri uri = model.url;

        if (uri != null) {

            Uri storageUri = ((ModelStorage) this.downloads.delegate).getStorageUri();

            if (storageUri == null) {
                String msg = modelName + ": Storage not configured";
                Intrinsics.checkNotNullParameter(msg, "message");
                this.errorMessage.postValue(msg);
                return;
            }

            ModelRepository repository = this.modelRepository;
            // The per-model name serves as the unique work name and is also passed to the worker
            // as "work_name".
            String modelDir = ModelRepository.workNameFor(model);

            Object unitHolder = UnitHolder.DEFAULT;
            LinkedHashSet contentUris = new LinkedHashSet<>();
            UnitHolder network = new UnitHolder(null);
            Set contentUriTriggers = CollectionsKt.toSet(contentUris);

            ConstraintsHolder constraints = new ConstraintsHolder(network, 2, false, false, false, false, -1L, -1L, contentUriTriggers);
            LinkedHashMap inputValues = new LinkedHashMap<>();
            // These keys form the worker's input, and the storage URI is sent as its string form.
            inputValues.put("url", uri.toString());
            inputValues.put("filename", model.filename);
            inputValues.put("model_name", modelName);
            inputValues.put("storage_uri", storageUri.toString());
            inputValues.put("work_name", modelDir);

            DataHolder data = new DataHolder(inputValues);
            WorkDataUtils.serialize(data);
            WorkBuilder builder = new WorkBuilder(DownloadWorker.class);
            LinkedHashSet tags = (LinkedHashSet) builder.tags;
            WorkSpecHolder workSpecHolder = (WorkSpecHolder) builder.workSpec;
            workSpecHolder.input = data;
            workSpecHolder.constraints = constraints;
            // The "model_download" tag is what the workInfo query filters on, so this download
            // shows up there; the model-name tag identifies the single model.
            tags.add("model_download");

            Intrinsics.checkNotNullParameter(modelName, "tag");
            tags.add(modelName);
            TimeUnit timeUnit = TimeUnit.SECONDS;
            builder.applyTiming();

            WorkRequest request = builder.build();
            WorkHolder workHolder = (WorkHolder) repository.workManager;
            // Because work is enqueued under the per-model name, a second enqueue for the same
            // model targets the same unique work.
            workHolder.enqueueUnique(modelDir, request);

            // The work is enqueued either way; observe only adds repository observation of this
            // download.
            if (observe) {
                repository.observeDownload(model, storageUri, constraints);
            }
        }
    }

    public final void refreshModels() {
        CoroutineScopes.launch(ContextOps.scopeOf(this), null, null, new RefreshLaunch(this, null, 17), 3);
    }

    public final void onStorageChanged(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "newUri");
        // The old URI is read before the coroutine starts, so StorageLaunch receives both the
        // previous and the new value.
        Uri prev = ((ModelStorage) this.downloads.delegate).getStorageUri();

        CoroutineScopes.launch(ContextOps.scopeOf(this), null, null, new StorageLaunch(prev, this, uri, null, 1), 3);
    }

    /**
     * The URI is saved before storageChanged is posted and before refreshModels runs, so both
     * observers and the refresh see the new URI.
     */
    public final void setStorageUri(Uri uri) {
        this.downloads.saveStorageUri(uri);
        this.storageChanged.postValue(Boolean.TRUE);
        this.refreshModels();
    }

    public final void applyPendingUri() {
        MutableLiveData<Object> pending = this.pendingImport;
        ImportRequest request = (ImportRequest) pending.getValue();

        if (request == null) {
            return;
        }
        pending.setValue(null);
        // The request's target tree URI becomes the new storage location; no import is launched.
        Uri uri = request.targetTreeUri;
        this.setStorageUri(uri);
    }
}
