/*
 * A local HTTP host for download tests that serves one GGUF body under one path and holds the
 * second half of it back. The handler answers the served path with the current status and any
 * other path with 404. For a 200 it sends the first half, flushes, then waits on the released
 * latch before sending the rest. release() or close() opens that latch, and close() stops the
 * server after releasing. gguf() builds the small file that the storage tests serve, write and
 * compare byte for byte.
 */
package com.prisarex.lmplayground.storage;

import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * A download host on 127.0.0.1 that serves a small GGUF file under one path (or answers it with
 * status) and answers 404 for any other. It sends the first half of the file, then waits for
 * release() before the rest, so a download can be seen under way.
 */
public final class GgufServer implements AutoCloseable {
  final byte[] body;
  /**
   * It counts down once, so after release() every later response is sent whole.
   */
  final CountDownLatch released = new CountDownLatch(1);
  /**
   * Tests set this on their own thread and the handler reads it on the pool's threads, so it is
   * volatile.
   */
  public volatile int status = 200;
  private final HttpServer server;

  GgufServer(String path, byte[] body) throws IOException {
    this.body = body;
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    // A cached pool, so a response held on the latch doesn't block other requests, such as a 404.
    server.setExecutor(Executors.newCachedThreadPool());
    server.createContext("/", exchange -> {
      // On the served path a status other than 200 is sent as given; it is sent with no body and
      // length -1, like the 404.
      int code = exchange.getRequestURI().getPath().equals("/" + path) ? status : 404;
      if (code != 200) {
        exchange.sendResponseHeaders(code, -1);
        exchange.close();
        return;
      }
      exchange.sendResponseHeaders(200, body.length);
      try (OutputStream out = exchange.getResponseBody()) {
        // For the 105-byte file from gguf() this sends 52 bytes now and 53 after release.
        out.write(body, 0, body.length / 2);
        out.flush();
        // Waits at most 20 seconds, then sends the remainder anyway.
        released.await(20, TimeUnit.SECONDS);
        out.write(body, body.length / 2, body.length - body.length / 2);
      } catch (InterruptedException e) {
        // On interrupt the flag is restored and the rest of the body is never written.
        Thread.currentThread().interrupt();
      }
    });
    server.start();
  }

  String host() {
    return "http://127.0.0.1:" + server.getAddress().getPort();
  }

  public void release() {
    released.countDown();
  }

  @Override
  public void close() {
    // Releasing first lets a handler waiting on the latch finish before the server stops.
    release();
    server.stop(0);
  }

  /** GGUF version 3, no tensors, two metadata entries: the architecture and the context length. */
  static byte[] gguf() {
    // Layout: magic, version 3, tensor count 0, entry count 2, then each entry's key, a type tag
    // and its value: 24 + 28 + 4 + 13 + 28 + 4 + 4 = 105 bytes.
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    out.writeBytes("GGUF".getBytes(StandardCharsets.US_ASCII));
    out.writeBytes(le(4).putInt(3).array());
    out.writeBytes(le(8).putLong(0).array());
    out.writeBytes(le(8).putLong(2).array());
    string(out, "general.architecture");
    out.writeBytes(le(4).putInt(8).array());
    string(out, "llama");
    string(out, "llama.context_length");
    out.writeBytes(le(4).putInt(4).array());
    out.writeBytes(le(4).putInt(2048).array());
    return out.toByteArray();
  }

  private static void string(ByteArrayOutputStream out, String s) {
    byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
    // A string is written as its byte length in eight bytes, then the UTF-8 bytes, with no
    // terminator.
    out.writeBytes(le(8).putLong(bytes.length).array());
    out.writeBytes(bytes);
  }

  private static ByteBuffer le(int size) {
    // Every number in the file is little-endian.
    return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
  }
}
