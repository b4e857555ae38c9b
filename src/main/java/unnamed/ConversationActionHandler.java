/*
 * Routes callbacks from the conversation screen to the chat view model, choosing the behaviour by
 * the action code fixed at construction. Each branch casts its argument to the type that action
 * expects, reads or updates view-model state, and hands longer work to coroutines launched in the
 * view model's scope. Changed generation parameters are saved per model in shared preferences, and
 * then either the model is reloaded or generation is set up with the current messages. Text input
 * goes either to a prompt repository or straight to submission. Sending a message copies any
 * attached image into app storage, adds the user message and an empty assistant reply together,
 * then starts generation.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;

import com.prisarex.llamacpp.LlamaModel;
import com.prisarex.lmplayground.R;
import com.prisarex.lmplayground.conversation.ConversationFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public final class ConversationActionHandler implements ValueFunction {
   /**
    * Picks the branch in invoke: codes 0 to 10 have their own branches, and any other value acts
    * like code 3.
    */
   public final int action;
   public final ConversationFragment fragment;

   public ConversationActionHandler(ConversationFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object o) {
      try {
         int action = this.action;
         UnitResult unit = UnitResult.INSTANCE;
         ConversationFragment fragment = this.fragment;
         switch (action) {
            case 0: {
               // Applies new generation parameters chosen in the UI.
               GenerationParams params = (GenerationParams) o;
               ChatViewModel viewModel = fragment.getChatViewModel();
               ModelFileStore messageStore = viewModel.messageStore;
               int contextSize = params.contextSize;
               MutableLiveValue paramsState = viewModel.generationParams;
               GenerationParams current = (GenerationParams) paramsState.getValue();
               // When no parameters are stored yet, a default GenerationParams supplies the
               // context size for the comparison below.
               int currentContextSize = (current == null ? new GenerationParams() : current).contextSize;
               String storedPrompt = (String) viewModel.systemPrompt.getValue();
               String prompt = storedPrompt == null ? "" : storedPrompt;
               // A changed context size reloads the model, so the history is not carried over
               List history = currentContextSize != contextSize ? LoadState.EMPTY : CollectionUtils.toList((List) messageStore.messages);
               // With no model loaded, the parameters are accepted without checking. Otherwise
               // canApplyParams decides, given the prompt and history; if it refuses, nothing is
               // stored or launched.
               if (viewModel.model == null || viewModel.canApplyParams(prompt, history)) {
                  paramsState.setValue(params);
                  ModelRef selected = (ModelRef) viewModel.selectedModel.getValue();
                  String modelId;
                  if (selected != null) {
                     modelId = selected.id;
                  } else {
                     modelId = null;
                  }

                  if (modelId != null) {
                     SettingsHolder settings = viewModel.settings;
                     // The int settings are cast to float so all eight entries share one value
                     // type; a context size of 4096 is stored as 4096.0.
                     KeyValue[] entries = new KeyValue[8];
                     entries[0] = new KeyValue("contextSize", (float) contextSize);
                     entries[1] = new KeyValue("temperature", params.temperature);
                     entries[2] = new KeyValue("topP", params.topP);
                     entries[3] = new KeyValue("repetitionPenalty", params.repetitionPenalty);
                     entries[4] = new KeyValue("topK", (float) params.topK);
                     entries[5] = new KeyValue("minP", params.minP);
                     entries[6] = new KeyValue("seed", (float) params.seed);
                     entries[7] = new KeyValue("thinkingBudget", (float) params.thinkingBudget);
                     Map map = MapUtils.mapOf(entries);
                     String serialized = CollectionUtils.joinToString((Iterable) map.entrySet(), ",", null, null, new ValueConverter(18), 30);
                     SharedPreferences prefs = (SharedPreferences) settings.prefs;
                     SharedPreferences.Editor editor = prefs.edit();
                     // The key is "gen_params_" plus the model id, so each model keeps its own
                     // saved values; apply() writes to disk asynchronously.
                     editor.putString("gen_params_".concat(modelId), serialized);
                     editor.apply();
                  }

                  String conversationId = (String) viewModel.conversationId.getValue();
                  if (conversationId != null) {
                     // Launched only while a conversation is open, passing its id and the new
                     // parameters.
                     ContextOps.launch(ScopeUtils.scopeOf(viewModel), null, null, new SuspendBlock(viewModel, conversationId, params, null, 12), 3);
                  }

                  // A new context size takes the ModelBlock path with the prompt and no messages,
                  // which matches the empty history checked above. An unchanged size passes the
                  // current messages to GenerationBlock.
                  if (currentContextSize != contextSize) {
                     LlamaModel model = viewModel.model;
                     if (model != null) {
                        ContextOps.launch(ScopeUtils.scopeOf(viewModel), null, null, new ModelBlock(viewModel, model, params, prompt, null, 6), 3);
                     }
                  } else {
                     LlamaModel model = viewModel.model;
                     if (model != null) {
                        List messages = CollectionUtils.toList((List) messageStore.messages);
                        ContextOps.launch(ScopeUtils.scopeOf(viewModel), null, null, new GenerationBlock(viewModel, model, params, prompt, messages, null, 1), 3);
                     }
                  }
               }

               return unit;
            }
            case 1: {
               // The text is trimmed. If both an edit target and a prompt repository exist, the
               // text goes to a coroutine with the target; otherwise it is submitted with no
               // attachment. Empty text is not rejected here.
               String input = (String) o;
               ChatViewModel viewModel = fragment.getChatViewModel();
               String text = StringUtils.trim(input).toString();
               String target = (String) viewModel.editTarget.getValue();
               PromptRepository promptRepository = viewModel.promptRepository;
               if (target != null && promptRepository != null) {
                  ContextOps.launch(ScopeUtils.scopeOf(viewModel), null, null, new ModelBlock(promptRepository, target, text, viewModel, null, 7), 3);
               } else {
                  viewModel.submit(null, text);
               }

               return unit;
            }
            case 2: {
               String input = (String) o;
               ChatViewModel viewModel = fragment.getChatViewModel();
               String text = StringUtils.trim(input).toString();
               // Input that is blank after trimming is ignored.
               if (text.length() != 0) {
                  PromptRepository promptRepository = viewModel.promptRepository;
                  if (promptRepository == null) {
                     viewModel.submit(null, text);
                  } else {
                     ContextOps.launch(ScopeUtils.scopeOf(viewModel), null, null, new ModelBlock(text, promptRepository, viewModel, null, 3), 3);
                  }
               }

               return unit;
            }
            case 3: {
               PendingMessage message = (PendingMessage) o;
               fragment.getChatViewModel().submit(message.attachment, message.text);
               return unit;
            }
            case 4: {
               // Codes 4 and 6 launch the same SessionBlock with the same arguments, so they
               // behave identically.
               String sessionId = (String) o;
               ChatViewModel viewModel = fragment.getChatViewModel();
               ContextOps.launch(ScopeUtils.scopeOf(viewModel), null, null, new SessionBlock(viewModel, sessionId, null, 18), 3);
               return unit;
            }
            case 5: {
               String sessionId = (String) o;
               ChatViewModel viewModel = fragment.getChatViewModel();
               ContextOps.launch(ScopeUtils.scopeOf(viewModel), null, null, new SessionLoadBlock(viewModel, sessionId, null), 3);
               return unit;
            }
            case 6: {
               String sessionId = (String) o;
               ChatViewModel viewModel = fragment.getChatViewModel();
               ContextOps.launch(ScopeUtils.scopeOf(viewModel), null, null, new SessionBlock(viewModel, sessionId, null, 18), 3);
               return unit;
            }
            case 7: {
               String content = (String) o;
               // The pending image is read and cleared first, so it is used at most once even when
               // the copy below fails.
               MutableState pendingImage = fragment.pendingImage;
               Uri imageUri = (Uri) pendingImage.getValue();
               pendingImage.setValue(null);
               ChatViewModel viewModel = fragment.getChatViewModel();
               ChatMessage userMessage = new ChatMessage("User", content, null, 0, 0L, 0, 0, 0L, 0.0F, 0L, 8188);
               Context context = viewModel.application;
               ModelFileStore messageStore = viewModel.messageStore;
               // Copy the attached image into app storage; any exception drops the attachment
               File file = null;
               if (imageUri != null) {
                  try {
                     File dir = new File(context.getFilesDir(), "chat_images");
                     dir.mkdirs();
                     File imageFile = new File(dir, "img_" + System.currentTimeMillis() + ".jpg");
                     InputStream stream = context.getContentResolver().openInputStream(imageUri);
                     if (stream != null) {
                        try {
                           // Nested try blocks close the output stream, then the input stream. On
                           // failure, each open stream is closed through closeFinally with the
                           // error, and the error is rethrown to the outer catch.
                           FileOutputStream output = new FileOutputStream(imageFile);
                           try {
                              RuntimeHelpers.copyStream(stream, output, 8192);
                           } catch (Throwable copyError) {
                              CloseableUtils.closeFinally(output, copyError);
                              throw copyError;
                           }
                           output.close();
                        } catch (Throwable writeError) {
                           CloseableUtils.closeFinally(stream, writeError);
                           throw writeError;
                        }
                        stream.close();
                     }
                     file = imageFile;
                  } catch (Exception e) {
                     file = null;
                  }
               }

               ChatMessage sentMessage;
               if (file != null) {
                  // Only the image path, from toImagePath, is added; the text and role stay as in
                  // userMessage.
                  sentMessage = ChatMessage.copy(userMessage, null, viewModel.toImagePath(file), 0, 0L, 0, 0, 0L, 0.0F, null, 8183);
               } else {
                  sentMessage = userMessage;
               }

               Object reasoningEnabled = viewModel.reasoningEnabled.getValue();
               Boolean yes = Boolean.TRUE;
               // True only when reasoningEnabled holds Boolean.TRUE; null or false gives false. It
               // decides whether the reply gets a start time.
               boolean timed = RuntimeHelpers.areEqual(reasoningEnabled, yes);
               // The size estimate is two bytes per UTF-16 char. The limit 716800 equals 700 *
               // 1024, matching the 700 shown in the error. For example, 400000 chars give 800000,
               // which is over the limit and is reported as 781 KB.
               int size = userMessage.content.length() * 2;
               if (size <= 716800) {
                  Snapshot current = Snapshot.Companion.getCurrent();
                  MutableSnapshot mutableCurrent;
                  if (current instanceof MutableSnapshot) {
                     mutableCurrent = (MutableSnapshot) current;
                  } else {
                     mutableCurrent = null;
                  }

                  MutableSnapshot snapshot;
                  // A nested mutable snapshot can only come from a mutable current snapshot, so a
                  // read-only one ends here with an exception.
                  if (mutableCurrent == null || (snapshot = mutableCurrent.takeNestedMutableSnapshot(null, null)) == null) {
                     throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot");
                  }

                  // Add the user message and an empty assistant reply in one snapshot
                  try {
                     // Making the nested snapshot current routes both list additions into it;
                     // restoreCurrent in finally always puts the previous snapshot back.
                     Snapshot previous = snapshot.makeCurrent();
                     try {
                        ((List) messageStore.messages).add(sentMessage);
                        long currentTimeMillis = System.currentTimeMillis();
                        // The reply starts with empty content. Its start time is the current time
                        // only when timed, otherwise 0.
                        ChatMessage reply = new ChatMessage("Assistant", "", null, 0, timed ? currentTimeMillis : 0L, 0, 0,
                              currentTimeMillis, 0.0F, 0L, 7900);
                        ((List) messageStore.messages).add(reply);
                     } finally {
                        snapshot.restoreCurrent(previous);
                     }
                  } catch (Throwable error) {
                     try {
                        throw error;
                     } finally {
                        snapshot.dispose();
                     }
                  }

                  // check() throws if applying the snapshot failed; the snapshot is disposed
                  // either way.
                  try {
                     snapshot.apply().check();
                  } finally {
                     snapshot.dispose();
                  }
                  // postValue is used here and for the error below, so these updates are posted to
                  // the main thread.
                  viewModel.isGenerating.postValue(yes);
                  ChatMessage last = (ChatMessage) CollectionUtils.lastOrNull((List) messageStore.messages);
                  // Uses the id of the last message in the store, or -1 when the list is empty.
                  // The job is kept in generationJob so the view model can refer to it later.
                  long lastId = last != null ? last.id : -1L;
                  viewModel.generationJob = ContextOps.launch(ScopeUtils.scopeOf(viewModel), null, null, new FileWriteCoroutine(viewModel, userMessage, sentMessage, file, timed, lastId, null), 3);
               } else {
                  // Oversized text adds no messages and starts no job; only an error with the size
                  // in KB is posted.
                  viewModel.errorMessage.postValue(context.getString(R.string.message_too_large, Integer.valueOf(size / 1024),
                        Integer.valueOf(700)));
               }

               // Runs on both the sent and the too-large paths.
               fragment.onMessageSent();
               return unit;
            }
            case 8: {
               ModelRef model = (ModelRef) o;
               ChatViewModel viewModel = fragment.getChatViewModel();
               char[] charTable = ChatViewModel.CHAR_TABLE;
               viewModel.selectModel(model, false);
               return unit;
            }
            case 9: {
               String filename = (String) o;
               ChatViewModel viewModel = fragment.getChatViewModel();
               viewModel.pendingDownload.setValue(null);
               ModelRef found = MimeTypes.findByFilename(filename);
               // A filename with no known entry gets a new reference built from the filename, with
               // a trailing ".gguf" removed for the second argument; "foo.gguf" gives "foo".
               viewModel.selectModel(found == null ? MimeTypes.create(filename, StringUtils.removeSuffix(filename, ".gguf"), 0L) : found, false);
               return unit;
            }
            case 10: {
               Uri uri = (Uri) o;
               // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the viewer read the URI. Any
               // exception from openIntent, such as having no matching app, is swallowed.
               Intent intent = new Intent("android.intent.action.VIEW");
               intent.setDataAndType(uri, "image/*");
               intent.addFlags(1);

               try {
                  fragment.openIntent(intent);
               } catch (Exception ignored) {
               }

               return unit;
            }
            default: {
               PendingMessage message = (PendingMessage) o;
               fragment.getChatViewModel().submit(message.attachment, message.text);
               return unit;
            }
         }
      } catch (Throwable thrown) {
         // The original throwable propagates unchanged; the return value is never used because
         // rethrow always throws.
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
