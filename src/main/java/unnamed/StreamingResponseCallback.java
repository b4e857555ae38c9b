/*
 * Receives the growing response text from a llama generation callback and mirrors it into the view
 * model's message store. Each call counts as one token and refreshes a progress notification at
 * most once per second. Each call also watches for a leading "<think>" and the first "</think>" to
 * split the count into thinking and answer tokens. When haptics are on, it can play a short
 * vibration. The text and counts are written inside a nested mutable snapshot that is then
 * applied. Counters, timestamps and flags carry over between calls and are never reset here.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;

import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;

import com.prisarex.llamacpp.LlamaGenerationCallback;
import com.prisarex.lmplayground.App;
import com.prisarex.lmplayground.R;

import java.util.regex.Pattern;

public final class StreamingResponseCallback implements LlamaGenerationCallback {
    /**
     * This goes up by one on every onFullResponse call, so it counts callbacks, which are reported
     * as tokens.
     */
    public int tokenCount;
    /**
     * This is a copy of tokenCount taken on the call where "</think>" first appears, and it is
     * fixed from then on.
     */
    public int thinkingTokenCount;
    public long lastNotificationTime;
    public long lastHapticTime;
    public final ChatViewModel viewModel;
    public final boolean hapticsEnabled;
    public boolean thinkingDone;
    public boolean thinkingStarted;

    public StreamingResponseCallback(boolean thinkingStarted, ChatViewModel chatViewModel, boolean hapticsEnabled) {
        this.viewModel = chatViewModel;
        this.hapticsEnabled = hapticsEnabled;
        // Without an expected thinking phase, thinking counts as already done, so
        // thinkingTokenCount stays 0 and every token is reported as an answer token.
        this.thinkingDone = !thinkingStarted;
        this.thinkingStarted = thinkingStarted;
    }

    @Override // com.prisarex.llamacpp.LlamaGenerationCallback
    public final void onFullResponse(String response) {
        String text = response;
        this.tokenCount++;
        long now = System.currentTimeMillis();
        // lastNotificationTime starts at 0, so the first call always updates the notification.
        // After an update at 5000 ms, a call at 5900 is skipped and one at 6000 updates.
        if (now - this.lastNotificationTime >= 1000) {
            this.lastNotificationTime = now;
            ChatViewModel.updateNotification(this.viewModel, R.string.inference_notification_generating_title, ChatViewModel.progressText(this.viewModel, this.tokenCount), 4);
        }
        int thinkEnd = TextSearch.indexOf(text, "</think>", 0, false, 6);
        if (thinkEnd != -1) {
            // Adding 8, the length of "</think>", points just past the tag. For example,
            // "<think>x</think>--\nHi" has the tail "--\nHi", and the divider is rewritten to give
            // "<think>x</think>\n\nHi".
            int afterThink = thinkEnd + 8;
            String tail = text.substring(afterThink);
            // a divider line right after the thinking block becomes a paragraph break
            Pattern pattern = Pattern.compile("^\\s*[-\u2014_]{2,}\\s*");
            String cleanedTail = pattern.matcher(tail).replaceFirst("\n\n");
            String head = text.substring(0, afterThink);
            text = head.concat(cleanedTail);
        }
        boolean startedThinking = false;
        // Thinking can be detected late from the text itself. In that case the flags flip, and
        // only this one call marks the first-token time below.
        if (!this.thinkingStarted) {
            if (StringChecks.startsWith(text, "<think>", false)) {
                this.thinkingStarted = true;
                this.thinkingDone = false;
                startedThinking = true;
            }
        }
        // While thinking is open, every token is reported as thinking and the answer count is 0.
        // If "</think>" first shows up on call 40, later calls report 40 thinking tokens and
        // tokenCount minus 40 answer tokens.
        if (!this.thinkingDone && TextSearch.contains(text, "</think>", false)) {
            this.thinkingDone = true;
            this.thinkingTokenCount = this.tokenCount;
        }
        int thinkingTokens = this.tokenCount;
        if (this.thinkingDone) {
            thinkingTokens = this.thinkingTokenCount;
        }
        boolean done = this.thinkingDone;
        // Haptics fire only after thinking has ended, at most every 60 ms, and only while the
        // app is in the foreground.
        if (this.hapticsEnabled && done) {
            if (now - this.lastHapticTime >= 60) {
                Application applicationContext = this.viewModel.application;
                App app = applicationContext instanceof App ? (App) applicationContext : null;
                if (app != null && app.isInForeground) {
                    this.lastHapticTime = now;
                    Context context = this.viewModel.application;
                    Vibrator vibrator = null;
                    // From SDK 31 the default vibrator comes from VibratorManager, and earlier
                    // versions ask for the Vibrator service directly. If either lookup yields
                    // nothing, vibrator stays null and no haptic plays.
                    if (Build.VERSION.SDK_INT >= 31) {
                        Object systemService = context.getSystemService("vibrator_manager");
                        VibratorManager vibratorManager = systemService instanceof VibratorManager ? (VibratorManager) systemService : null;
                        if (vibratorManager != null) {
                            vibrator = vibratorManager.getDefaultVibrator();
                        }
                    } else {
                        Object systemService2 = context.getSystemService("vibrator");
                        if (systemService2 instanceof Vibrator) {
                            vibrator = (Vibrator) systemService2;
                        }
                    }
                    if (vibrator != null && vibrator.hasVibrator()) {
                        // The strength is fixed at 0.4, so the check below always passes. On the
                        // amplitude path it gives (int)(0.4 * 255) = 102.
                        float strength = MathUtils.clamp(0.4f, 0.0f, 1.0f);
                        if (!(strength <= 0.0f)) {
                            // Any failure while vibrating is swallowed, so a haptic problem cannot
                            // interrupt the streamed update that follows.
                            try {
                                if (vibrator.areAllPrimitivesSupported(7)) {
                                    VibrationEffect composedEffect = VibrationEffect.startComposition().addPrimitive(7, strength).compose();
                                    vibrator.vibrate(composedEffect);
                                } else if (vibrator.hasAmplitudeControl()) {
                                    vibrator.vibrate(VibrationEffect.createOneShot(10L, MathUtils.clampInt((int) (strength * 255.0f), 1, 255)));
                                } else {
                                    vibrator.vibrate(VibrationEffect.createPredefined(2));
                                }
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                }
            }
        }
        ChatViewModel chatViewModel = this.viewModel;
        // The message store is written inside a nested snapshot of the current one. If the current
        // snapshot is read-only, no nested snapshot can be taken and the call throws.
        Snapshot currentSnapshot = Snapshot.Companion.getCurrent();
        MutableSnapshot writable = currentSnapshot instanceof MutableSnapshot ? (MutableSnapshot) currentSnapshot : null;
        MutableSnapshot nested = writable != null ? writable.takeNestedMutableSnapshot(null, null) : null;
        if (nested == null) {
            throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot");
        }
        try {
            // The previous snapshot is restored in a finally block even if an update throws. On a
            // throw the nested snapshot is disposed and the error is rethrown, so the apply below
            // is not reached.
            Snapshot previous = nested.makeCurrent();
            try {
                if (startedThinking) {
                    chatViewModel.messageStore.markFirstTokenTime();
                }
                chatViewModel.messageStore.updateMessage(text, thinkingTokens, this.tokenCount - thinkingTokens);
            } finally {
                nested.restoreCurrent(previous);
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                nested.dispose();
            }
        }
        // Applies the changes and checks the result, then disposes even when the check throws.
        try {
            nested.apply().check();
        } finally {
            nested.dispose();
        }
    }
}
