package unnamed;

import android.app.Application;
import android.net.Uri;

import androidx.lifecycle.AndroidViewModel;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkDatabase_Impl;

import com.prisarex.lmplayground.download.DownloadWorker;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import kotlin.collections.CollectionsKt;

/**
 * Holds download, import and storage state. Each Alias field refers to the same object as its
 * partner, not a copy.
 */
public final class ModelDownloadViewModel extends AndroidViewModel {

    public final ModelStorage storage;

    public final ModelFileStore downloads;

    public final ModelRepository modelRepository;

    public final sy1 downloadStatus;

    public final sy1 downloadStatusAlias;
    public final sy1 downloadProgress;
    public final sy1 importStatus;
    public final sy1 importStatusAlias;
    public final sy1 storageChanged;
    public final sy1 storageChangedAlias;

    public final ts1 workInfo;
    public final String language;
    public final sy1 errorMessage;
    public final sy1 errorMessageAlias;
    public final sy1 pendingImport;
    public final sy1 pendingImportAlias;
    public final sy1 storageStatus;
    public final sy1 storageStatusAlias;

    // The names the screens and tasks read: the same objects as the fields above, or values
    // that have no other name.
    public final sy1 state;
    public final sy1 prompts;
    public final ts1 modelMap;
    public final sy1 importRequest;
    public final sy1 statusMessage;
    public final sy1 migrationDone;
    public final sy1 storageInfo;
    public final ModelStorage settings;
    public final sy1 models;
    public final sy1 activeModel;
    public final sy1 migrationProgress;
    public final sy1 importing;

    public ModelDownloadViewModel(Application application) {
        super(application);
        wc1.n("application", application);
        this.storage = new ModelStorage(application);
        this.downloads = new ModelFileStore(application, this.storage);
        this.modelRepository = new ModelRepository(application);
        this.downloadStatus = new sy1();
        this.downloadStatusAlias = this.downloadStatus;
        this.downloadProgress = new sy1();
        this.importStatus = new sy1();
        this.importStatusAlias = this.importStatus;
        this.storageChanged = new sy1();
        this.storageChangedAlias = this.storageChanged;
        WorkHolder workholder = (WorkHolder) this.modelRepository.workManager;
        WorkSpecQueries workSpecDao = workholder.database.workSpecDao();

        // Live query over the work specs tagged "model_download"
        RoomQuery delegate = RoomQuery.create(1, "SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN\n            (SELECT work_spec_id FROM worktag WHERE tag=?)");
        // Binds the only placeholder. Downloads queued in enqueueDownload carry this same tag, so
        // they show up in this query.
        delegate.bindString(1, "model_download");
        DatabaseHolder injectedObject = new DatabaseHolder((WorkDatabase_Impl) workSpecDao.database);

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

        ts1 mediatorLiveData3 = new ts1();
        // Raw rows are mapped through the task executor before reaching the mediator.
        mediatorLiveData3.l(androidXSharedSQLiteLiveDataTable, new MediatorSource(workmanager$FlowHolder, obj, default$LiveDataTag, mediatorLiveData3));

        Mapper mapper = new Mapper(this.modelRepository);
        ts1 mediatorLiveData;
        // Seed the mapped data with the current value when the source already holds one
        if (mediatorLiveData3.e != mo1.k) {
            mediatorLiveData = new ts1(mapper.apply(mediatorLiveData3.d()));
        } else {
            mediatorLiveData = new ts1();
        }
        MapFunction mapFunction = new MapFunction(24, mediatorLiveData, mapper);
        mediatorLiveData.l(mediatorLiveData3, new MediatorUpdate(mapFunction, 1));
        this.workInfo = mediatorLiveData;
        String language = Locale.getDefault().getLanguage();
        wc1.m("getLanguage(...)", language);
        this.language = language;
        this.errorMessage = new sy1();
        this.errorMessageAlias = this.errorMessage;
        this.pendingImport = new sy1();
        this.pendingImportAlias = this.pendingImport;
        this.storageStatus = new sy1();
        this.storageStatusAlias = this.storageStatus;
        this.state = this.downloadStatus;
        this.modelMap = this.workInfo;
        this.importRequest = this.pendingImport;
        this.statusMessage = this.importStatus;
        this.migrationDone = this.storageChanged;
        this.storageInfo = this.storageStatus;
        this.settings = this.storage;
        this.models = new sy1();
        this.prompts = this.models;
        this.activeModel = new StoredValue(new SettingsHolder(application).prefs, ToolsViewModel.ACTIVE_MODEL_KEY);
        this.migrationProgress = new sy1();
        this.importing = new sy1();
    }


    /**
     * Takes the pending request and clears it before launching, so a repeat call while the job
     * runs does nothing.
     */
    public final void resumePendingAction() {
        mo1 pending = this.pendingImport;
        ImportRequest request = (ImportRequest) pending.d();

        if (request == null) {
            return;
        }
        pending.k(null);

        CoroutineScopes.launch(ContextOps.scopeOf(this), null, null, new ImportLaunch(this, request, null, 11), 3);
    }

    public final void startDownload(ModelRef model) {
        wc1.n("model", model);

        // Models with no download source are skipped without an error.
        if (model.downloadSource == null) {
            return;
        }

        Uri uri = ((ModelStorage) this.downloads.delegate).getStorageUri();

        // Without a storage location, an error is posted and nothing is queued.
        if (uri == null) {
            String msg = model.name + ": Storage not configured";
            wc1.n("message", msg);
            this.errorMessage.i(msg);
            return;
        }

        // Queued like the models screen's downloads; not observed, since this runs off the UI thread.
        this.enqueueDownload(model, false);
    }

    public final void enqueueDownload(ModelRef model, boolean bl) {
        wc1.n("model", model);
        String modelName = model.name;
        Uri uri = model.url;

        // A model with no url is skipped silently, unlike a missing storage location.
        if (uri != null) {

            Uri uri1 = ((ModelStorage) this.downloads.delegate).getStorageUri();

            if (uri1 == null) {
                String msg = modelName + ": Storage not configured";
                wc1.n("message", msg);
                this.errorMessage.i(msg);
                return;
            }

            ModelRepository repository = this.modelRepository;
            // This name is both the unique-work key and a "work_name" input, so enqueueing the
            // same model again targets the same unique work.
            String modelDir = ModelRepository.workNameFor(model);

            Object unitHolder = UnitHolder.DEFAULT;
            LinkedHashSet linkedHashSet = new LinkedHashSet<>();
            UnitHolder system = new UnitHolder(null);
            Set obj = CollectionsKt.toSet(linkedHashSet);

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

            wc1.n("tag", modelName);
            linkedHashSet2.add(modelName);
            TimeUnit timeUnit = TimeUnit.SECONDS;
            builder.applyTiming();

            WorkRequest request = builder.build();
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
        wc1.n("newUri", uri);
        Uri prev = ((ModelStorage) this.downloads.delegate).getStorageUri();

        // The old location is read before the job starts, so it reflects the storage in effect at
        // this call.
        CoroutineScopes.launch(ContextOps.scopeOf(this), null, null, new StorageLaunch(prev, this, uri, null, 1), 3);
    }

    public final void setStorageUri(Uri uri) {
        // Order matters: store the location, signal the change, then reload models against the new
        // location.
        this.downloads.saveStorageUri(uri);
        this.storageChanged.i(Boolean.TRUE);
        this.refreshModels();
    }

    /**
     * Consumes the pending request once, like resumePendingAction, but applies its uri as storage
     * instead of importing.
     */
    public final void applyPendingUri() {
        mo1 pending = this.pendingImport;
        ImportRequest request = (ImportRequest) pending.d();

        if (request == null) {
            return;
        }
        pending.k(null);
        Uri uri = request.uri;
        this.setStorageUri(uri);
    }
}
