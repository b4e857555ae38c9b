/*
 * A JUnit rule that sets up, before each test, the storage and download side of the app. It
 * registers a documents-provider tree over the temporary folder and stores folder A as the model
 * storage, with a GgufServer as the download host. It also reports a validated network and
 * installs a WorkManager that runs work on the caller's thread. After the test it closes the
 * server. It has to run inside the TemporaryFolder rule, since before() reads its root, and before
 * the activity rule, so the app finds these preferences set.
 */
package com.prisarex.lmplayground.storage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import java.lang.reflect.Field;
import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Storage folder "A" (chosen), the download host, WorkManager running work on the caller's thread. */
public final class DownloadHost extends ExternalResource {
  private final TemporaryFolder folders;
  private final String path;
  private final byte[] body;
  /**
   * Made fresh in before(); tests set its status or call release() on it.
   */
  public GgufServer server;

  public DownloadHost(TemporaryFolder folders) {
    // By default it serves GgufServer.gguf() under the catalog path of the QWEN file.
    this(folders, "Qwen/Qwen2.5-0.5B-Instruct-GGUF/resolve/main/" + ModelsFragmentTest.QWEN, GgufServer.gguf());
  }

  /** A host that serves body under path. */
  public DownloadHost(TemporaryFolder folders, String path, byte[] body) {
    this.folders = folders;
    this.path = path;
    this.body = body;
  }

  @Override
  protected void before() throws Throwable {
    Application app = RuntimeEnvironment.getApplication();
    // The folder root must be registered before tree("A") gives the URI stored below.
    TreeProvider.register(folders.getRoot());
    server = new GgufServer(path, body);
    // commit() writes at once, so the values are there before the activity reads them.
    app.getSharedPreferences("download_prefs", Context.MODE_PRIVATE).edit()
        .putString("model_storage_uri", TreeProvider.tree("A").toString())
        .putString("download_host", server.host())
        .commit();
    // A validated connection, which WorkManager's CONNECTED constraint asks for.
    ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
    NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    // Lifecycle keeps the first Application it saw for AndroidViewModels; each test has its own.
    Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
    factory.setAccessible(true);
    factory.set(null, null);
    Configuration config = new Configuration.Builder()
        .setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build();
    WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createTestWorkManager(
        app, config, new WorkManagerTaskExecutor(config.getTaskExecutor())));
  }

  @Override
  protected void after() {
    // close() releases a response still held on the latch before stopping.
    server.close();
  }
}
