/*
 * Manages model files in a document tree the user picked, or the latest message of a chat history;
 * which role an instance plays depends on the constructor used. Built from an Application and a
 * ModelStorage, the copy, delete, open and list methods get the tree from getStorageUri() and look
 * files up by name, and saveStorageUri writes the tree under "model_storage_uri" in the storage's
 * preferences. Built with no arguments, store, delegate and messages share one SnapshotStateList,
 * and the other methods only rewrite its last ChatMessage through ChatMessage.copy. Every method
 * casts store and delegate to the type its role needs, so calling a method of the other role
 * throws ClassCastException.
 */
package unnamed;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ModelFileStore {
   /**
    * Holds the Application context in the file role, or the chat's SnapshotStateList in the chat
    * role; each method casts it where it is used.
    */
   public final Object store;
   /**
    * Holds the ModelStorage that supplies the tree URI and preferences in the file role, or the
    * same list as store in the chat role.
    */
   public final Object delegate;
   /** The chat's messages (the message-list constructor): the same list as store. */
   public SnapshotStateList<ChatMessage> messages;

   /**
    * Sets up the file role; only application goes through ensureParameter, and storage is kept as
    * given.
    */
   public ModelFileStore(
      Application application, ModelStorage storage
   ) {
      RuntimeSupport.ensureParameter("context", application);
      this.store = application;
      this.delegate = storage;
   }

   /**
    * Returns false when no storage tree is set, when the file is not in it, when it gives no
    * stream, or when opening or copying throws.
    */
   public boolean copyModelToFile(String fileName, File destination) {
      Context context = (Context) this.store;
      RuntimeSupport.ensureParameter("fileName", fileName);
      Uri treeUri = ((ModelStorage)this.delegate).getStorageUri();
      if (treeUri != null) {
         SafDocument document = SafDocument.fromUri(context, treeUri).findFile(fileName);
         if (document != null) {
            try {
               // openInputStream can return null, and destination is opened only once a stream
               // exists, so a missing stream never creates or truncates destination.
               InputStream input = context.getContentResolver().openInputStream(document.uri);
               if (input != null) {
                  // Try-with-resources closes both streams even when copying throws; that
                  // exception then reaches the catch below and the method returns false.
                  try (InputStream source = input; FileOutputStream output = new FileOutputStream(destination)) {
                     RuntimeSupport.copyStream(source, output, 65536);
                  }
               } else {
                  return false;
               }

               // destination.length() is read after both streams are closed, so the logged byte
               // count matches the flushed file.
               Log.d(
                  "StorageRepository",
                  "copyModelToFile() - copied " + fileName + " to " + destination.getAbsolutePath() + " ("
                     + destination.length() + " bytes)"
               );
               return true;
            } catch (Exception e) {
               Log.e("StorageRepository", "copyModelToFile() - failed: " + e.getMessage());
               return false;
            }
         }
      }

      return false;
   }

   /**
    * Does nothing when no tree is set; a missing file is logged as deleted: false rather than
    * raising an error.
    */
   public void deleteModel(String fileName) {
      RuntimeSupport.ensureParameter("fileName", fileName);
      Uri treeUri = ((ModelStorage)this.delegate).getStorageUri();
      if (treeUri != null) {
         SafDocument document = SafDocument.fromUri((Context)this.store, treeUri).findFile(fileName);
         boolean deleted = document != null && document.delete();
         Log.d("StorageRepository", "deleteModel() - fileName: " + fileName + ", deleted: " + deleted);
      }
   }

   /**
    * Returns null, after logging why, when no tree is set, the file is absent, the resolver gives
    * no descriptor, or opening throws.
    */
   public ModelStorage openModelFile(String fileName) {
      Context context = (Context) this.store;
      RuntimeSupport.ensureParameter("fileName", fileName);
      Uri treeUri = ((ModelStorage)this.delegate).getStorageUri();
      if (treeUri == null) {
         Log.e("StorageRepository", "openModelFile() - storage not configured");
         return null;
      }

      SafDocument document = SafDocument.fromUri(context, treeUri).findFile(fileName);
      if (document == null) {
         Log.e("StorageRepository", "openModelFile() - file not found: ".concat(fileName));
         return null;
      }

      try {
         ParcelFileDescriptor fileDescriptor = context.getContentResolver().openFileDescriptor(document.uri, "r");
         if (fileDescriptor != null) {
            int fd = fileDescriptor.getFd();
            // The path only names the descriptor's number, e.g. descriptor 57 gives "fd:57". That
            // number means something only while the descriptor is open, so the descriptor is
            // returned with the path and not closed here; closing it is left to the caller.
            String path = "fd:" + fd;
            Log.d(
               "StorageRepository",
               "openModelFile() - fileName: " + fileName + ", fd: " + fd + ", path: " + path
            );
            return new ModelStorage(path, fileDescriptor);
         }

         Log.e("StorageRepository", "openModelFile() - openFileDescriptor returned null");
         return null;
      } catch (Exception e) {
         Log.e("StorageRepository", "openModelFile() - failed: " + e.getMessage());
         return null;
      }
   }

   /**
    * Stores the URI's string form; apply() updates the in-memory preferences at once and writes to
    * disk in the background, so this call does not block.
    */
   public void saveStorageUri(Uri uri) {
      RuntimeSupport.ensureParameter("uri", uri);
      SharedPreferences preferences = (SharedPreferences)((ModelStorage)this.delegate).preferences;
      RuntimeSupport.ensureExpressionValue("prefs", preferences);
      SharedPreferences.Editor editor = preferences.edit();
      editor.putString("model_storage_uri", uri.toString());
      editor.apply();
   }

   /**
    * Returns LoadState.EMPTY when no tree is set; otherwise returns one DocumentEntry for each
    * file that listFiles reports with a name ending in ".gguf".
    */
   public List listModelFiles() {
      Uri treeUri = ((ModelStorage)this.delegate).getStorageUri();
      if (treeUri == null) {
         return LoadState.EMPTY;
      } else {
         SafDocument directory = SafDocument.fromUri((Context)this.store, treeUri);
         Context context = directory.context;
         Uri directoryUri = directory.uri;
         ContentResolver resolver = context.getContentResolver();
         // exists and canRead feed only the log line below; the listing runs whatever their
         // values.
         boolean exists = true;
         Cursor cursor = null;

         try {
            // A null cursor makes getCount throw, and the catch treats that like a failed query,
            // so exists becomes false.
            cursor = resolver.query(directoryUri, new String[]{"document_id"}, null, null, null);
            if (cursor.getCount() <= 0) {
               exists = false;
            }
         } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
            exists = false;
         } finally {
            // Closing in finally releases the cursor on both the success and the failure path.
            CursorUtils.close(cursor);
         }

         Uri documentUri = directory.uri;
         // Flag 1 asks for read access and 0 is PERMISSION_GRANTED; the tree also needs a
         // non-empty mime_type to count as readable.
         boolean canRead = context.checkCallingOrSelfUriPermission(documentUri, 1) == 0
            && !TextUtils.isEmpty(CursorUtils.getStringColumn(context, documentUri, "mime_type"));

         Log.d(
            "StorageRepository", "getModelFiles() - DocumentFile exists: " + exists + ", canRead: " + canRead
         );
         SafDocument[] files = directory.listFiles();
         Log.d("StorageRepository", "getModelFiles() - found " + files.length + " files total");

         ArrayList modelDocuments = new ArrayList();

         // First pass keeps documents whose name ends with ".gguf"; documents with a null name are
         // skipped.
         for (SafDocument file : files) {
            String name = file.getName();
            if (name != null && StringExtensions.endsWith(name, ".gguf", false)) {
               modelDocuments.add(file);
            }
         }

         ArrayList models = new ArrayList();
         int size = modelDocuments.size();

         for (int i = 0; i < size; i++) {
            SafDocument document = (SafDocument) modelDocuments.get(i);
            DocumentEntry entry;
            // The name is read again here, and a null result gives no entry, so that document is
            // left out of the returned list.
            String name = document.getName();
            if (name == null) {
               entry = null;
            } else {
               Log.d("StorageRepository", "getModelFiles() - found model: ".concat(name));
               String type = ModelFileNames.fromFileName(name);
               long length = document.getLength();
               Uri uri = document.uri;
               RuntimeSupport.ensureExpressionValue("getUri(...)", uri);
               entry = new DocumentEntry(name, type, length, uri);
            }

            if (entry != null) {
               models.add(entry);
            }
         }

         return models;
      }
   }

   /**
    * Sets up the chat role. store, delegate and messages all point to one list filled from
    * LoadState.EMPTY, so a change made through any of them is seen through all.
    */
   public ModelFileStore() {
      SnapshotStateList history = new SnapshotStateList();
      history.addAll(LoadState.EMPTY);
      this.store = history;
      this.delegate = this.store;
      this.messages = history;
   }

   /**
    * Records how long the response took, but only when the last message has a responseStartTimeMs
    * above zero; an empty history or a missing start time leaves the list unchanged.
    */
   public void finishThinking() {
      SnapshotStateList history = (SnapshotStateList)this.store;
      if (!history.isEmpty()) {
         ChatMessage last = (ChatMessage) CollectionUtils.last(history);
         if (last.responseStartTimeMs > 0L) {
            long now = System.currentTimeMillis();
            // Elapsed milliseconds become fractional seconds, e.g. a start 3200 ms ago gives 3.2.
            // Writing the copy into the last slot lets observers of the list see the change.
            ChatMessage updated = ChatMessage.copy(
               last,
               null,
               null,
               0,
               0L,
               0,
               0,
               0L,
               (float)(now - last.responseStartTimeMs) / 1000.0F,
               null,
               7423
            );
            history.set(history.size() - 1, updated);
         }
      }
   }

   /**
    * Stamps the current time into the last message's thinking start only while that start is still
    * 0, so repeated calls keep the first stamp.
    */
   public void markFirstTokenTime() {
      SnapshotStateList history = (SnapshotStateList)this.store;
      if (!history.isEmpty()) {
         ChatMessage last = (ChatMessage) CollectionUtils.last(history);
         if (last.thinkingStartTimeMs == 0L) {
            long now = System.currentTimeMillis();
            ChatMessage updated = ChatMessage.copy(last, null, null, 0, now, 0, 0, 0L, 0.0F, null, 8159);
            history.set(history.size() - 1, updated);
         }
      }
   }

   /**
    * Replaces the last message's text and token counts and refreshes its durations; an empty
    * history is left untouched.
    */
   public void updateMessage(String msg, int thinkingTokens, int responseTokens) {
      RuntimeSupport.ensureParameter("msg", msg);
      SnapshotStateList history = (SnapshotStateList)this.store;
      if (!history.isEmpty()) {
         ChatMessage last = (ChatMessage) CollectionUtils.last(history);
         long thinkingStart = last.thinkingStartTimeMs;
         long responseStart = last.responseStartTimeMs;
         boolean thinking;
         // A positive thinking start, as set by markFirstTokenTime, means thinking is still in
         // progress.
         if (thinkingStart > 0L) {
            thinking = true;
         } else {
            thinking = false;
         }

         // a closing think tag ends the thinking phase
         boolean thinkingEnded;
         if (thinking && StringSearch.contains(msg, "</think>", false)) {
            thinkingEnded = true;
         } else {
            thinkingEnded = false;
         }

         int thinkingDuration;
         if (thinking) {
            // While thinking, the duration is whole seconds since the stamp, truncated, so 2999 ms
            // gives 2; otherwise the stored value is kept and the duration stays frozen.
            thinkingDuration = (int)((System.currentTimeMillis() - thinkingStart) / 1000L);
         } else {
            thinkingDuration = last.thinkingDurationSeconds;
         }

         float responseDuration;
         if (responseStart > 0L) {
            // Response time is fractional seconds, e.g. 1500 ms gives 1.5, and is recomputed only
            // when a response start exists.
            responseDuration = (float)(System.currentTimeMillis() - responseStart) / 1000.0F;
         } else {
            responseDuration = last.responseDurationSeconds;
         }

         // Once the tag is seen, the copy gets a thinking start of 0, so the next call keeps the
         // duration computed now instead of counting on.
         history.set(
            history.size() - 1,
            ChatMessage.copy(
               last,
               msg,
               null,
               thinkingDuration,
               !thinkingEnded ? thinkingStart : 0L,
               thinkingTokens,
               responseTokens,
               0L,
               responseDuration,
               null,
               7437
            )
         );
      }
   }

   /**
    * Moves the last message's text, thinking duration and thinking tokens onto the first new tool
    * call, and appends the new calls after any earlier ones, treating null as none. It then clears
    * the message text and passes the current time to the copy. Does nothing if the history or
    * toolCalls is empty.
    */
   public void attachThinking(ArrayList toolCalls) {
      SnapshotStateList history = (SnapshotStateList)this.store;
      if (!history.isEmpty() && !toolCalls.isEmpty()) {
         ChatMessage last = (ChatMessage) CollectionUtils.last(history);
         ArrayList calls = CollectionUtils.copyOf(toolCalls);
         // Only index 0 is rebuilt; the other calls in the batch keep their fields.
         ToolCall first = (ToolCall)calls.get(0);
         String precedingThinking = last.content;
         int thinkingDuration = last.thinkingDurationSeconds;
         int thinkingTokens = last.thinkingTokens;
         RuntimeSupport.ensureParameter("precedingThinking", precedingThinking);
         calls.set(
            0,
            new ToolCall(first.id, first.name, first.arguments, first.timestampMs, precedingThinking, thinkingDuration, thinkingTokens)
         );
         List previousCalls = last.toolCalls;
         ArrayList allCalls = CollectionUtils.concat(previousCalls == null ? LoadState.EMPTY : previousCalls, calls);

         history.set(
            history.size() - 1, ChatMessage.copy(last, "", null, 0, 0L, 0, 0, System.currentTimeMillis(), 0.0F, allCalls, 3725)
         );
      }
   }
}
