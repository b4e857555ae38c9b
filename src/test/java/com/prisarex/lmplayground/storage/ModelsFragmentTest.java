/*
 * Tests the models screen of MainActivity against the local host from DownloadHost and folders
 * under a temporary directory served through the documents-provider tree. It lists stored and
 * catalog models, switches the active model, downloads through WorkManager, imports a picked file,
 * copies models into a newly chosen folder and deletes a model. The RuleChain runs the dispatcher
 * reset outside the folder, the folder outside DownloadHost and the compose rule innermost, so
 * storage and host exist before the activity starts. Checks read the texts on screen, and files
 * are checked on disk under the folder root.
 */
package com.prisarex.lmplayground.storage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import androidx.compose.ui.test.ActionsKt;
import androidx.compose.ui.test.AssertionsKt;
import androidx.compose.ui.test.FiltersKt;
import androidx.compose.ui.test.FindersKt;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.navigation.Navigation;
import androidx.test.ext.junit.rules.ActivityScenarioRule;
import com.prisarex.lmplayground.ComposeUiDispatcherReset;
import com.prisarex.lmplayground.MainActivity;
import com.prisarex.lmplayground.R;
import com.prisarex.lmplayground.Screen;
import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import unnamed.SettingsHolder;
import unnamed.ToolsViewModel;

/**
 * The models screen, from MainActivity, against a download host on 127.0.0.1 and storage
 * folders of a documents provider over a temporary directory.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelsFragmentTest {
  /**
   * The file name DownloadHost serves; the download and copy tests look for it in folders A and B.
   */
  static final String QWEN = "qwen2.5-0.5b-instruct-q4_k_m.gguf";

  final TemporaryFolder folders = new TemporaryFolder();
  final DownloadHost setup = new DownloadHost(folders);

  final AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> compose =
      AndroidComposeTestRule_androidKt.createAndroidComposeRule(MainActivity.class);

  @Rule
  public final RuleChain rules = RuleChain.outerRule(new ComposeUiDispatcherReset())
      .around(folders).around(setup).around(compose);

  private void openModels() {
    Navigation.findNavController(compose.getActivity(), R.id.nav_host).navigate(R.id.nav_models);
    compose.waitForIdle();
  }

  private void waitFor(String text) {
    try {
      // waitUntil throws on timeout; the rethrown error names the awaited text and what the screen
      // shows.
      compose.waitUntil(10_000, () -> Screen.texts(compose.getActivity()).contains(text));
    } catch (Throwable e) {
      throw new AssertionError("waiting for " + text + ", screen shows " + Screen.texts(compose.getActivity()), e);
    }
  }

  /** Clicks the index-th node showing the text (its button). */
  private void click(String text, int index) {
    // The false flags ask for exact, case-sensitive text in the merged tree.
    ActionsKt.performClick(FindersKt.onAllNodesWithText(compose, text, false, false, false).get(index));
    compose.waitForIdle();
  }

  private File stored(String folder, String name) {
    return new File(new File(folders.getRoot(), folder), name);
  }

  @Test
  public void listsCatalogAndStoredModelsAndSwitchesTheActiveOne() throws Exception {
    Files.write(stored("A", "mine.gguf").toPath(), GgufServer.gguf());
    Files.write(stored("A", "reef.gguf").toPath(), GgufServer.gguf());
    openModels();
    waitFor("reef");
    java.util.List<String> texts = Screen.texts(compose.getActivity());
    assertTrue(texts.containsAll(java.util.List.of(
        "Storage folder: A", "On this phone", "mine", "Delete", "Available for download",
        "Qwen2.5 0.5B Instruct", "Llama 3.2 1B Instruct", "Download")));
    // The folder lists its files in no set order: the second stored row is the later name shown.
    String second = texts.indexOf("mine") < texts.indexOf("reef") ? "reef" : "mine";
    SharedPreferences prefs = compose.getActivity().getSharedPreferences(SettingsHolder.FILE_NAME, Context.MODE_PRIVATE);
    // Search is switched off for that file before it becomes active, so Settings should show the
    // switch off.
    prefs.edit().putBoolean("tool_override_" + second + ".gguf_search", false).commit();
    AssertionsKt.assertIsOff(compose.onAllNodes(FiltersKt.isToggleable(), false).get(1));
    // Turning on the second row makes its file the active model and turns the first row off.
    ActionsKt.performClick(compose.onAllNodes(FiltersKt.isToggleable(), false).get(1));
    compose.waitForIdle();
    assertEquals(second + ".gguf", prefs.getString(ToolsViewModel.ACTIVE_MODEL_KEY, null));
    AssertionsKt.assertIsOn(compose.onAllNodes(FiltersKt.isToggleable(), false).get(1));
    AssertionsKt.assertIsOff(compose.onAllNodes(FiltersKt.isToggleable(), false).get(0));
    // Settings shows it as active, with the tool switch kept under its file name (search: off).
    Navigation.findNavController(compose.getActivity(), R.id.nav_host).navigate(R.id.nav_settings);
    compose.waitForIdle();
    assertTrue(Screen.texts(compose.getActivity()).contains("Active model: " + second));
    // The fourth settings switch is enabled for the active model and reads the override stored
    // under its file name.
    AssertionsKt.assertIsOff(AssertionsKt.assertIsEnabled(compose.onAllNodes(FiltersKt.isToggleable(), false).get(3)));
    compose.getActivity().getOnBackPressedDispatcher().onBackPressed();
    compose.waitForIdle();
    // Clicking the active row's switch again clears the active-model key.
    ActionsKt.performClick(compose.onAllNodes(FiltersKt.isToggleable(), false).get(1));
    compose.waitForIdle();
    assertFalse(prefs.contains(ToolsViewModel.ACTIVE_MODEL_KEY));
  }

  @Test
  public void downloadRunsThroughWorkManagerIntoTheFolder() throws Exception {
    openModels();
    click("Download", 0);
    // The host holds back the second half of the file until released.
    String progress = "Qwen2.5 0.5B Instruct: downloading, " + (setup.server.body.length / 2 * 100 / setup.server.body.length) + "%";
    waitFor(progress);
    setup.server.release();
    // The file is listed while it is written; the download is done once its progress is gone.
    compose.waitUntil(10_000, () -> !Screen.texts(compose.getActivity()).contains(progress));
    waitFor("Delete");
    assertArrayEquals(GgufServer.gguf(), Files.readAllBytes(stored("A", QWEN).toPath()));
  }

  @Test
  public void downloadTheHostRefusesShowsTheError() {
    openModels();
    // The second catalog entry is not on the served path, so the host answers 404 and no file is
    // left behind.
    click("Download", 1);
    waitFor("Llama 3.2 1B Instruct: HTTP 404 Not Found");
    assertFalse(stored("A", "Llama-3.2-1B-Instruct-Q4_K_M.gguf").exists());
  }

  @Test
  public void pickedFileIsImportedIntoTheFolder() throws Exception {
    File picked = folders.newFile("picked.gguf");
    Files.write(picked.toPath(), GgufServer.gguf());
    openModels();
    click("Import .gguf file", 0);
    ShadowActivity activity = shadowOf(compose.getActivity());
    // The import asks for ACTION_OPEN_DOCUMENT; the result hands back a file URI to the temporary
    // copy.
    Intent request = activity.getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.getAction());
    activity.receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    waitFor("picked");
    assertArrayEquals(GgufServer.gguf(), Files.readAllBytes(stored("A", "picked.gguf").toPath()));
  }

  @Test
  public void chosenFolderReceivesTheExistingModels() throws Exception {
    Files.write(stored("A", QWEN).toPath(), GgufServer.gguf());
    // Folder B gets its tree URI from TreeProvider, the same way DownloadHost gets A's.
    Uri folderB = TreeProvider.tree("B");
    openModels();
    click("Choose folder", 0);
    ShadowActivity activity = shadowOf(compose.getActivity());
    Intent request = activity.getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, request.getAction());
    activity.receiveResult(request, Activity.RESULT_OK, new Intent().setData(folderB));
    // The offer counts the models in A, here the one QWEN file.
    waitFor("Copy 1 model(s) into the new folder?");
    click("Copy", 0);
    waitFor("Migrated 1 model(s)");
    waitFor("Storage folder: B");
    assertArrayEquals(GgufServer.gguf(), Files.readAllBytes(stored("B", QWEN).toPath()));
  }

  @Test
  public void deletedModelLeavesTheFolder() throws Exception {
    Files.write(stored("A", "mine.gguf").toPath(), GgufServer.gguf());
    openModels();
    waitFor("mine");
    // Index 0 is the only stored row's Delete button.
    click("Delete", 0);
    compose.waitUntil(10_000, () -> !Screen.texts(compose.getActivity()).contains("mine"));
    assertFalse(stored("A", "mine.gguf").exists());
  }
}
