/*
 * Immutable record of one chat message: author and text, an optional image URI, timing and token
 * counts for the thinking and response phases, a creation timestamp, an id and optional tool
 * calls. The mask constructor fills in defaults and takes a new id from a shared counter. copy
 * builds an edited version that keeps the source's author, timestamp and id, so the edited message
 * keeps its identity. equals and hashCode use all twelve fields, including the id.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ChatMessage {
    public final String author;
    public final String content;
    /**
     * Nullable; equals compares it null-safely and hashCode counts null as 0.
     */
    public final Uri imageUri;
    public final int thinkingDurationSeconds;
    public final long thinkingStartTimeMs;
    public final int thinkingTokens;
    public final int responseTokens;
    public final long responseStartTimeMs;
    public final float responseDurationSeconds;
    public final long timestamp;
    public final long id;
    /**
     * Nullable; the mask constructor always stores null here.
     */
    public final List toolCalls;

    /**
     * Stores every argument as given; only author and content are checked for null, and either
     * being null fails the call before any field is set.
     */
    public ChatMessage(String author, String content, Uri imageUri, int thinkingDurationSeconds, long thinkingStartTimeMs, int thinkingTokens, int responseTokens, long responseStartTimeMs, float responseDurationSeconds, long timestamp, long id, List toolCalls) {
        Intrinsics.checkNotNullParameter(author, "author");
        Intrinsics.checkNotNullParameter(content, "content");
        this.author = author;
        this.content = content;
        this.imageUri = imageUri;
        this.thinkingDurationSeconds = thinkingDurationSeconds;
        this.thinkingStartTimeMs = thinkingStartTimeMs;
        this.thinkingTokens = thinkingTokens;
        this.responseTokens = responseTokens;
        this.responseStartTimeMs = responseStartTimeMs;
        this.responseDurationSeconds = responseDurationSeconds;
        this.timestamp = timestamp;
        this.id = id;
        this.toolCalls = toolCalls;
    }

    /** Set bits of {@code mask} replace the matching arguments by their defaults. */
    public ChatMessage(String author, String content, Uri imageUri, int thinkingDurationSeconds, long thinkingStartTimeMs, int thinkingTokens, int responseTokens, long responseStartTimeMs, float responseDurationSeconds, long timestamp, int mask) {
        // Bits 1, 2 and 4 are never tested, so author and content always come from the arguments.
        // Example: mask 1032 (8 + 1024) gives a null image and the current clock time as
        // timestamp. Every call increments MessageIdCounter.sequence, so two messages built from
        // identical arguments still differ in id and are not equal.
        this(author, content, (mask & 8) != 0 ? null : imageUri, (mask & 16) != 0 ? 0 : thinkingDurationSeconds, (mask & 32) != 0 ? 0L : thinkingStartTimeMs,
                (mask & 64) != 0 ? 0 : thinkingTokens, (mask & 128) != 0 ? 0 : responseTokens, (mask & 256) != 0 ? 0L : responseStartTimeMs,
                (mask & 512) != 0 ? 0.0f : responseDurationSeconds, (mask & 1024) != 0 ? System.currentTimeMillis() : timestamp,
                MessageIdCounter.sequence.incrementAndGet(), null);
    }

    /** Set bits of {@code mask} keep the value of {@code message} for the matching arguments. */
    public static ChatMessage copy(ChatMessage message, String newContent, Uri newImageUri, int newThinkingDurationSeconds, long newThinkingStartTimeMs, int newThinkingTokens, int newResponseTokens, long newResponseStartTimeMs, float newResponseDurationSeconds, ArrayList newToolCalls, int mask) {
        // Author, timestamp and id are copied from the source whatever the mask says, so the copy
        // keeps its position and identity.
        String author = message.author;
        String content;
        // With bit 2 clear the new content is used and must be non-null, or the check below fails.
        if ((mask & 2) != 0) {
            content = message.content;
        } else {
            content = newContent;
        }
        Uri imageUri = (mask & 8) != 0 ? message.imageUri : newImageUri;
        int thinkingDurationSeconds = (mask & 16) != 0 ? message.thinkingDurationSeconds : newThinkingDurationSeconds;
        long thinkingStartTimeMs = (mask & 32) != 0 ? message.thinkingStartTimeMs : newThinkingStartTimeMs;
        int thinkingTokens = (mask & 64) != 0 ? message.thinkingTokens : newThinkingTokens;
        int responseTokens = (mask & 128) != 0 ? message.responseTokens : newResponseTokens;
        long responseStartTimeMs = (mask & 256) != 0 ? message.responseStartTimeMs : newResponseStartTimeMs;
        float responseDurationSeconds = (mask & 512) != 0 ? message.responseDurationSeconds : newResponseDurationSeconds;
        long timestamp = message.timestamp;
        long id = message.id;
        // Bits 8 to 512 match the bits the mask constructor uses for the same fields; bit 4096
        // keeps the source's tool calls, otherwise newToolCalls (possibly null) replaces them.
        List toolCalls = (mask & 4096) != 0 ? message.toolCalls : newToolCalls;
        Intrinsics.checkNotNullParameter(author, "author");
        Intrinsics.checkNotNullParameter(content, "content");
        return new ChatMessage(author, content, imageUri, thinkingDurationSeconds, thinkingStartTimeMs, thinkingTokens, responseTokens, responseStartTimeMs, responseDurationSeconds, timestamp, id, toolCalls);
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ChatMessage) {
                ChatMessage other = (ChatMessage) o;
                // Float.compare makes NaN durations equal to each other and tells 0.0f apart from
                // -0.0f, which == would not.
                if (Intrinsics.areEqual(this.author, other.author) && Intrinsics.areEqual(this.content, other.content) && Intrinsics.areEqual(this.imageUri, other.imageUri)
                        && this.thinkingDurationSeconds == other.thinkingDurationSeconds && this.thinkingStartTimeMs == other.thinkingStartTimeMs
                        && this.thinkingTokens == other.thinkingTokens && this.responseTokens == other.responseTokens
                        && this.responseStartTimeMs == other.responseStartTimeMs
                        && Float.compare(this.responseDurationSeconds, other.responseDurationSeconds) == 0
                        && this.timestamp == other.timestamp && this.id == other.id && Intrinsics.areEqual(this.toolCalls, other.toolCalls)) {
                    return true;
                }
            }
            return false;
        }
        // The same reference is always equal.
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in declaration order by a factor of 31, matching the fields equals
        // compares, so equal messages hash alike.
        int authorHash = this.author.hashCode() * 31;
        int contentHash = StringUtil.hashCombine(this.content, authorHash, 961);
        Uri uri = this.imageUri;
        int uriHash = (contentHash + (uri == null ? 0 : uri.hashCode())) * 31;
        int thinkingDurationHash = HashUtil.combineInt(this.thinkingDurationSeconds, uriHash, 31);
        int thinkingStartHash = HashUtil.combineLong(this.thinkingStartTimeMs, thinkingDurationHash, 31);
        int thinkingTokensHash = HashUtil.combineInt(this.thinkingTokens, thinkingStartHash, 31);
        int responseTokensHash = HashUtil.combineInt(this.responseTokens, thinkingTokensHash, 31);
        int responseStartHash = HashUtil.combineLong(this.responseStartTimeMs, responseTokensHash, 31);
        int responseDurationHash = HashUtil.combineFloat(this.responseDurationSeconds, responseStartHash, 31);
        int timestampHash = HashUtil.combineLong(this.timestamp, responseDurationHash, 31);
        int idHash = HashUtil.combineLong(this.id, timestampHash, 31);
        List list = this.toolCalls;
        // The last field is added without a further multiplication; a null list adds 0.
        return idHash + (list != null ? list.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The label reads "Message", and "image=null" is fixed text, not taken from a field.
        return "Message(author=" + this.author + ", content=" + this.content + ", image=null, imageUri=" + this.imageUri + ", thinkingDurationSeconds=" + this.thinkingDurationSeconds + ", thinkingStartTimeMs=" + this.thinkingStartTimeMs + ", thinkingTokens=" + this.thinkingTokens + ", responseTokens=" + this.responseTokens + ", responseStartTimeMs=" + this.responseStartTimeMs + ", responseDurationSeconds=" + this.responseDurationSeconds + ", timestamp=" + this.timestamp + ", id=" + this.id + ", toolCalls=" + this.toolCalls + ")";
    }
}
