/*
 * STAND-IN. The real NativeLlamaCpp is a JNI library (llama.cpp) that cannot be had here. This
 * Java replacement has only the members LlamaService calls and does for real what needs no model
 * weights: it opens the model file it is handed and reads its GGUF header (magic, version,
 * metadata), keeps each session's history and counts its tokens (a token is a word here), and
 * generates replies from that history a token at a time. It is no language model: a reply is a
 * walk over the word pairs of the session's history, starting at the first word of the message it
 * answers, each pair used at most once.
 */
package com.prisarex.llamacpp.jni;

import android.util.Log;

import com.prisarex.llamacpp.SamplerParams;

import java.io.EOFException;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NativeLlamaCpp {
    /** Receives each generated token's bytes; a token may end inside a UTF-8 character. */
    public interface TokenCallback {
        void onToken(byte[] piece);
    }

    /** The real library loads its .so files from nativeLibraryDir; there is nothing to load here. */
    public void init(String nativeLibraryDir, String filesDir) {
        Log.i("NativeLlamaCpp", "stand-in engine, no native library loaded from " + nativeLibraryDir);
    }

    /** Reads the GGUF header of the file behind fd; the caller keeps fd open. */
    public Model loadModel(FileDescriptor fd, boolean useMmap) throws IOException {
        // The stream is not closed: closing it would close the caller's descriptor.
        FileChannel channel = new FileInputStream(fd).getChannel();
        return new Model(readHeader(channel), channel.size());
    }

    public Session createSession(Model model, SamplerParams params) {
        return new Session(params);
    }

    public static final class Model {
        private final Map<String, Object> metadata;
        private final long size;
        private volatile boolean vision;

        Model(Map<String, Object> metadata, long size) {
            this.metadata = metadata;
            this.size = size;
        }

        public long getSize() {
            return size;
        }

        public synchronized String getName() {
            Object name = metadata.get("general.name");
            return name != null ? name.toString() : "";
        }

        /** The "<architecture>.context_length" entry, 0 when missing. */
        public synchronized int getContextTrainSize() {
            Object length = metadata.get(metadata.get("general.architecture") + ".context_length");
            return length instanceof Number ? ((Number) length).intValue() : 0;
        }

        public boolean supportsToolCalling() {
            return chatTemplate().contains("tools");
        }

        public boolean supportsThinking() {
            String template = chatTemplate();
            return template.contains("<think>") || template.contains("enable_thinking");
        }

        public boolean supportsVision() {
            return vision;
        }

        /** Reads the projector's GGUF header; it gives vision when it has a vision encoder. */
        public void loadMmproj(String path) throws IOException {
            try (FileInputStream in = new FileInputStream(path)) {
                vision = Boolean.TRUE.equals(readHeader(in.getChannel()).get("clip.has_vision_encoder"));
            }
        }

        /** Drops what the model holds; LlamaService calls it once no session uses the model. */
        public synchronized void free() {
            metadata.clear();
        }

        private synchronized String chatTemplate() {
            Object template = metadata.get("tokenizer.chat_template");
            return template != null ? template.toString() : "";
        }
    }

    public static final class Session {
        private final SamplerParams params;
        private final Random random;
        // {role, text}; role is system, user, assistant or tool.
        private final List<String[]> history = new ArrayList<>();
        // History entries before this index are in the context already.
        private int evaluated;
        private int promptTokens;
        private int generatedTokens;
        private int toolCallCount;
        private JSONArray tools = new JSONArray();
        private String toolCallsJson = "[]";
        private byte[] image;
        private String preamblePath;
        private String preambleFingerprint;
        // The reply being generated: its history entry, the word pairs it walks and which are used.
        private String[] reply;
        private List<String[]> pairs;
        private boolean[] used;
        private String word;

        Session(SamplerParams params) {
            this.params = params;
            this.random = new Random(params.getSeed());
            if (!params.getSystemPrompt().isEmpty()) {
                history.add(new String[] {"system", params.getSystemPrompt()});
            }
        }

        /** Appends a message; the last message of a turn is evaluated at once. */
        public synchronized void addMessage(String role, String text, boolean isLast) {
            endReply();
            history.add(new String[] {role, text});
            if (isLast) {
                evaluate();
            }
        }

        /** Starts the history over, keeping the system prompt; all is evaluated again. */
        public synchronized void clearHistory() {
            reply = null;
            boolean keepSystem = !history.isEmpty() && history.get(0)[0].equals("system");
            List<String[]> system = new ArrayList<>(history.subList(0, keepSystem ? 1 : 0));
            history.clear();
            history.addAll(system);
            evaluated = 0;
        }

        /** Puts the history not yet in the context into it, counting its tokens. */
        public synchronized void evaluate() {
            for (; evaluated < history.size(); evaluated++) {
                promptTokens += words(history.get(evaluated)[1]).length;
            }
        }

        /** Kept for the report; the stand-in has no vision encoder to read it with. */
        public synchronized void setImage(byte[] imageData) {
            image = imageData;
        }

        public synchronized void setTools(String toolsJson) {
            try {
                tools = new JSONArray(toolsJson);
            } catch (JSONException e) {
                throw new IllegalArgumentException("Tools are not a JSON array: " + e.getMessage(), e);
            }
        }

        public synchronized void setPreambleCache(String path, String fingerprint) {
            preamblePath = path;
            preambleFingerprint = fingerprint;
        }

        /**
         * Generates one token. Returns 0 while the reply goes on, 1 when it has ended and 2 when
         * the reply is a tool call (see getToolCallsJson).
         */
        public synchronized int generate(TokenCallback callback) {
            String next;
            if (reply == null) {
                String[] last = history.isEmpty() ? null : history.get(history.size() - 1);
                if (last == null || last[0].equals("assistant")) {
                    return 1;
                }
                evaluate();
                if (last[0].equals("user") && callTool(last[1])) {
                    return 2;
                }
                startWalk();
                next = words(last[1]).length > 0 ? words(last[1])[0] : null;
            } else {
                next = nextWord();
            }
            if (next == null || promptTokens + generatedTokens >= params.getContextSize()) {
                endReply();
                return 1;
            }
            String piece = reply[1].isEmpty() ? next : " " + next;
            reply[1] += piece;
            word = next;
            generatedTokens++;
            callback.onToken(piece.getBytes(StandardCharsets.UTF_8));
            return 0;
        }

        public synchronized String getToolCallsJson() {
            return toolCallsJson;
        }

        /** Adds each result ({id, name, content}) as a tool message; returns how many. */
        public synchronized int submitToolResults(String resultsJson, boolean addGenerationPrompt) {
            try {
                JSONArray results = new JSONArray(resultsJson);
                for (int i = 0; i < results.length(); i++) {
                    addMessage("tool", results.getJSONObject(i).optString("content"), addGenerationPrompt);
                }
                toolCallsJson = "[]";
                return results.length();
            } catch (JSONException e) {
                throw new IllegalArgumentException("Tool results are not a JSON array: " + e.getMessage(), e);
            }
        }

        public synchronized String report() {
            return "messages " + history.size() + ", prompt tokens " + promptTokens
                    + ", generated tokens " + generatedTokens + ", tool calls " + toolCallCount
                    + (image != null ? ", image " + image.length + " bytes" : "")
                    + (preamblePath != null ? ", preamble cache " + preamblePath + " (" + preambleFingerprint + ")" : "");
        }

        public synchronized void destroy() {
            history.clear();
            reply = null;
        }

        /** Calls the first offered tool whose name the message names; its first parameter gets the message. */
        private boolean callTool(String message) {
            for (int i = 0; i < tools.length(); i++) {
                JSONObject tool = tools.optJSONObject(i);
                JSONObject function = tool == null ? null : tool.optJSONObject("function");
                if (function == null) {
                    function = tool;
                }
                String name = function == null ? "" : function.optString("name");
                if (name.isEmpty() || !message.toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))) {
                    continue;
                }
                try {
                    JSONObject arguments = new JSONObject();
                    JSONObject properties = function.optJSONObject("parameters") == null ? null
                            : function.optJSONObject("parameters").optJSONObject("properties");
                    if (properties != null && properties.keys().hasNext()) {
                        arguments.put(properties.keys().next(), message);
                    }
                    JSONObject call = new JSONObject().put("id", "call_" + (++toolCallCount))
                            .put("name", name).put("arguments", arguments.toString());
                    toolCallsJson = new JSONArray().put(call).toString();
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                history.add(new String[] {"assistant", toolCallsJson});
                generatedTokens += words(toolCallsJson).length;
                evaluated = history.size();
                return true;
            }
            return false;
        }

        /** A reply that ended, or was left when generation was cancelled, is in the context. */
        private void endReply() {
            if (reply != null) {
                reply = null;
                evaluated = history.size();
            }
        }

        private void startWalk() {
            pairs = new ArrayList<>();
            for (String[] message : history) {
                String[] messageWords = words(message[1]);
                for (int i = 0; i + 1 < messageWords.length; i++) {
                    pairs.add(new String[] {messageWords[i], messageWords[i + 1]});
                }
            }
            used = new boolean[pairs.size()];
            reply = new String[] {"assistant", ""};
            history.add(reply);
        }

        /** The follower of the last word: the first unused pair, or at a temperature a random one. */
        private String nextWord() {
            List<Integer> candidates = new ArrayList<>();
            for (int i = 0; i < pairs.size(); i++) {
                if (!used[i] && pairs.get(i)[0].equals(word)) {
                    candidates.add(i);
                }
            }
            if (candidates.isEmpty()) {
                return null;
            }
            int pick = params.getTemperature() > 0f
                    ? candidates.get(random.nextInt(candidates.size())) : candidates.get(0);
            used[pick] = true;
            return pairs.get(pick)[1];
        }

        private static String[] words(String text) {
            String trimmed = text.trim();
            return trimmed.isEmpty() ? new String[0] : trimmed.split("\\s+");
        }
    }

    /** Reads the magic, version and metadata of a GGUF file; array values are skipped. */
    private static Map<String, Object> readHeader(FileChannel channel) throws IOException {
        Reader in = new Reader(channel);
        if (in.i32() != 0x46554747) { // "GGUF" read little-endian
            throw new IOException("not a GGUF file");
        }
        int version = in.i32();
        if (version < 2 || version > 3) {
            throw new IOException("unsupported GGUF version " + version);
        }
        in.i64(); // tensor count
        long count = in.i64();
        Map<String, Object> metadata = new HashMap<>();
        for (long i = 0; i < count; i++) {
            String key = in.string();
            metadata.put(key, in.value(in.i32()));
        }
        return metadata;
    }

    /** Little-endian reads from a file channel at its own position, leaving the channel's alone. */
    private static final class Reader {
        private final FileChannel channel;
        private final ByteBuffer buffer = ByteBuffer.allocate(64 * 1024).order(ByteOrder.LITTLE_ENDIAN);
        private long position;

        Reader(FileChannel channel) {
            this.channel = channel;
            buffer.limit(0);
        }

        private ByteBuffer need(int bytes) throws IOException {
            if (buffer.remaining() < bytes) {
                buffer.compact();
                while (buffer.position() < bytes) {
                    int read = channel.read(buffer, position);
                    if (read < 0) {
                        throw new EOFException("GGUF header ends early");
                    }
                    position += read;
                }
                buffer.flip();
            }
            return buffer;
        }

        int i32() throws IOException {
            return need(4).getInt();
        }

        long i64() throws IOException {
            return need(8).getLong();
        }

        String string() throws IOException {
            long length = i64();
            byte[] bytes = new byte[(int) length];
            for (int done = 0; done < bytes.length; ) {
                int chunk = Math.min(bytes.length - done, buffer.capacity());
                need(chunk).get(bytes, done, chunk);
                done += chunk;
            }
            return new String(bytes, StandardCharsets.UTF_8);
        }

        /** A value of GGUF type `type`; arrays are read past and give null. */
        Object value(int type) throws IOException {
            switch (type) {
                case 0: return need(1).get() & 0xFF;
                case 1: return (int) need(1).get();
                case 2: return need(2).getShort() & 0xFFFF;
                case 3: return (int) need(2).getShort();
                case 4: return i32() & 0xFFFFFFFFL;
                case 5: return i32();
                case 6: return need(4).getFloat();
                case 7: return need(1).get() != 0;
                case 8: return string();
                case 9: {
                    int itemType = i32();
                    for (long n = i64(); n > 0; n--) {
                        value(itemType);
                    }
                    return null;
                }
                case 10: case 11: return i64();
                case 12: return need(8).getDouble();
                default: throw new IOException("unknown GGUF value type " + type);
            }
        }
    }
}
