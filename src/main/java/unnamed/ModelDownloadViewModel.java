package unnamed;

import android.app.Application;
import android.net.Uri;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.work.impl.WorkDatabase_Impl;

import com.prisarex.lmplayground.download.DownloadWorker;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds download, import and storage state. Each Alias field refers to the same object as its
 * partner, not a copy.
 */
public final class ModelDownloadViewModel extends BaseViewModel {

    public final bj2 storage;

    public final ModelFileStore downloads;

    public final ModelRepository modelRepository;

    public final MutableLiveData<Object> downloadStatus;

    public final MutableLiveData<Object> downloadStatusAlias;
    public final MutableLiveData<Object> downloadProgress;
    public final MutableLiveData<Object> importStatus;
    public final MutableLiveData<Object> importStatusAlias;
    public final MutableLiveData<Object> storageChanged;
    public final MutableLiveData<Object> storageChangedAlias;

    public final MediatorLiveData<Object> workInfo;
    public final String language;
    public final MutableLiveData<Object> errorMessage;
    public final MutableLiveData<Object> errorMessageAlias;
    public final MutableLiveData<Object> pendingImport;
    public final MutableLiveData<Object> pendingImportAlias;
    public final MutableLiveData<Object> storageStatus;
    public final MutableLiveData<Object> storageStatusAlias;

    // The names the screens and tasks read: the same objects as the fields above, or values
    // that have no other name.
    public final MutableLiveData<Object> state;
    public final MutableLiveData<Object> prompts;
    public final MediatorLiveData<Object> modelMap;
    public final MutableLiveData<Object> importRequest;
    public final MutableLiveData<Object> q;
    public final MutableLiveData<Object> statusMessage;
    public final MutableLiveData<Object> migrationDone;
    public final MutableLiveData<Object> storageInfo;
    public final bj2 settings;
    public final MutableLiveData<Object> models;
    public final MutableLiveData<Object> activeModel;
    public final MutableLiveData<Object> migrationProgress;
    public final MutableLiveData<Object> importing;

    public ModelDownloadViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.storage = new bj2(application);
        this.downloads = new ModelFileStore(application, this.storage);
        this.modelRepository = new ModelRepository(application);
        this.downloadStatus = new MutableLiveData<>();
        this.downloadStatusAlias = this.downloadStatus;
        this.downloadProgress = new MutableLiveData<>();
        this.importStatus = new MutableLiveData<>();
        this.importStatusAlias = this.importStatus;
        this.storageChanged = new MutableLiveData<>();
        this.storageChangedAlias = this.storageChanged;
        WorkHolder workholder = (WorkHolder) this.modelRepository.workManager;
        ww3 workSpecDao = workholder.database.workSpecDao();

        // Live query over the work specs tagged "model_download"
        RoomQuery delegate = RoomQuery.create(1, "SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN\n            (SELECT work_spec_id FROM worktag WHERE tag=?)");
        // Binds the only placeholder. Downloads queued in enqueueDownload carry this same tag, so
        // they show up in this query.
        delegate.bindString(1, "model_download");
        DatabaseHolder injectedObject = new DatabaseHolder((WorkDatabase_Impl) workSpecDao.b);

        // Changes to any of these tables re-run the query. Both casings of the tag and spec tables
        // are listed.
        String[] tableNames = new String[]{"WorkTag", "WorkProgress", "workspec", "worktag"};

        QueryCallable callable = new QueryCallable(workSpecDao, delegate, 0);
        injectedObject.observer.validateTables(tableNames);

        TableHolder tableHolder = injectedObject.tableHolder;
        tableHolder.getClass();

        LiveDataQuery androidXSharedSQLiteLiveDataTable = new LiveDataQuery((Database) tableHolder.database, tableHolder, tableNames, callable);

        LiveDataTag default$LiveDataTag = WorkSpecHolder.workInfoMapper;
        FlowHolder workmanager$FlowHolder = workholder.taskExecutor;
        Object obj = new Object();

        MediatorLiveData<Object> mediatorLiveData3 = new MediatorLiveData<>();
        // Raw rows are mapped through the task executor before reaching the mediator.
        mediatorLiveData3.addSource(androidXSharedSQLiteLiveDataTable, new MediatorSource(workmanager$FlowHolder, obj, default$LiveDataTag, mediatorLiveData3));

        Mapper mapper = new Mapper(this.modelRepository);
        MediatorLiveData<Object> mediatorLiveData;
        // Seed the mapped data with the current value when the source already holds one
        if (mediatorLiveData3.isInitialized()) {
            mediatorLiveData = new MediatorLiveData<>(mapper.apply(mediatorLiveData3.getValue()));
        } else {
            mediatorLiveData = new MediatorLiveData<>();
        }
        MapFunction mapFunction = new MapFunction(24, mediatorLiveData, mapper);
        mediatorLiveData.addSource(mediatorLiveData3, new MediatorUpdate(mapFunction, 1));
        this.workInfo = mediatorLiveData;
        String language = Locale.getDefault().getLanguage();
        Intrinsics.checkNotNullExpressionValue(language, "getLanguage(...)");
        this.language = language;
        this.errorMessage = new MutableLiveData<>();
        this.errorMessageAlias = this.errorMessage;
        this.pendingImport = new MutableLiveData<>();
        this.pendingImportAlias = this.pendingImport;
        this.storageStatus = new MutableLiveData<>();
        this.storageStatusAlias = this.storageStatus;
        this.state = this.downloadStatus;
        this.modelMap = this.workInfo;
        this.importRequest = this.pendingImport;
        this.q = this.pendingImport;
        this.statusMessage = this.importStatus;
        this.migrationDone = this.storageChanged;
        this.storageInfo = this.storageStatus;
        this.settings = this.storage;
        this.models = new MutableLiveData<>();
        this.prompts = this.models;
        this.activeModel = new StoredValue(new SettingsHolder(application).prefs, ToolsViewModel.ACTIVE_MODEL_KEY);
        this.migrationProgress = new MutableLiveData<>();
        this.importing = new MutableLiveData<>();
    }


    /**
     * Takes the pending request and clears it before launching, so a repeat call while the job
     * runs does nothing.
     */
    public final void resumePendingAction() {
        MutableLiveData<Object> pending = this.pendingImport;
        ImportRequest request = (ImportRequest) pending.getValue();

        if (request == null) {
            return;
        }
        pending.setValue(null);

        CoroutineScopes.launch(ContextOps.scopeOf(this), null, null, new ImportLaunch(this, request, null, 11), 3);
    }

    /** The import dialog's answers: f copies the models into the folder, l takes the folder without them. */
    public final void f() {
        resumePendingAction();
    }

    public final void l() {
        applyPendingUri();
    }

    public final void startDownload(ModelRef model) {
        Intrinsics.checkNotNullParameter(model, "model");

        // Models with no download source are skipped without an error.
        if (model.downloadSource == null) {
            return;
        }

        Uri uri = ((bj2) this.downloads.delegate).getStorageUri();

        // Without a storage location, an error is posted and nothing is queued.
        if (uri == null) {
            String msg = model.name + ": Storage not configured";
            Intrinsics.checkNotNullParameter(msg, "message");
            this.errorMessage.postValue(msg);
            return;
        }

        // Queued like the models screen's downloads; not observed, since this runs off the UI thread.
        this.enqueueDownload(model, false);
    }

    public final void enqueueDownload(ModelRef model, boolean bl) {
        Intrinsics.checkNotNullParameter(model, "model");
        String modelName = model.name;
        Uri uri = model.url;

        // A model with no url is skipped silently, unlike a missing storage location.
        if (uri != null) {

            Uri uri1 = ((bj2) this.downloads.delegate).getStorageUri();

            if (uri1 == null) {
                String msg = modelName + ": Storage not configured";
                Intrinsics.checkNotNullParameter(msg, "message");
                this.errorMessage.postValue(msg);
                return;
            }

            ModelRepository repository = this.modelRepository;
            // This name is both the unique-work key and a "work_name" input, so enqueueing the
            // same model again targets the same unique work.
            String modelDir = ModelRepository.workNameFor(model);

            Object unitHolder = UnitHolder.DEFAULT;
            LinkedHashSet linkedHashSet = new LinkedHashSet<>();
            UnitHolder system = new UnitHolder(null);
            Set obj = fy.M0(linkedHashSet);

            ConstraintsHolder constraints = new ConstraintsHolder(system, 2, false, false, false, false, -1L, -1L, obj);
            LinkedHashMap linkedHashMap = new LinkedHashMap<>();
            // These five keys form the worker's input data.
            linkedHashMap.put("url", uri.toString());
            linkedHashMap.put("filename", model.filename);
            linkedHashMap.put("model_name", modelName);
            linkedHashMap.put("storage_uri", uri1.toString());
            linkedHashMap.put("work_name", modelDir);

            DataHolder data = new DataHolder(linkedHashMap);
            WorkDataUtils.serialize(data);
            WorkBuilder builder = new WorkBuilder(DownloadWorker.class);
            LinkedHashSet linkedHashSet2 = (LinkedHashSet) builder.tags;
            WorkSpecHolder workSpecHolder = (WorkSpecHolder) builder.workSpec;
            workSpecHolder.input = data;
            workSpecHolder.constraints = constraints;
            // Tagged "model_download" for the constructor's query and with the model name as a
            // second tag.
            linkedHashSet2.add("model_download");

            Intrinsics.checkNotNullParameter(modelName, "tag");
            linkedHashSet2.add(modelName);
            TimeUnit timeUnit = TimeUnit.SECONDS;
            builder.applyTiming();

            x52 request = builder.build();
            WorkHolder workHolder = (WorkHolder) repository.workManager;
            workHolder.enqueueUnique(modelDir, request);

            // The work is enqueued either way; bl only adds repository observation of this
            // download.
            if (bl) {
                repository.observeDownload(model, uri1, constraints);
            }
        }
    }

    public final void refreshModels() {
        CoroutineScopes.launch(ContextOps.scopeOf(this), null, null, new RefreshLaunch(this, null, 17), 3);
    }

    public final void onStorageChanged(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "newUri");
        Uri prev = ((bj2) this.downloads.delegate).getStorageUri();

        // The old location is read before the job starts, so it reflects the storage in effect at
        // this call.
        CoroutineScopes.launch(ContextOps.scopeOf(this), null, null, new StorageLaunch(prev, this, uri, null, 1), 3);
    }

    public final void setStorageUri(Uri uri) {
        // Order matters: store the location, signal the change, then reload models against the new
        // location.
        this.downloads.saveStorageUri(uri);
        this.storageChanged.postValue(Boolean.TRUE);
        this.refreshModels();
    }

    /**
     * Consumes the pending request once, like resumePendingAction, but applies its uri as storage
     * instead of importing.
     */
    public final void applyPendingUri() {
        MutableLiveData<Object> pending = this.pendingImport;
        ImportRequest request = (ImportRequest) pending.getValue();

        if (request == null) {
            return;
        }
        pending.setValue(null);
        Uri uri = request.uri;
        this.setStorageUri(uri);
    }
}
