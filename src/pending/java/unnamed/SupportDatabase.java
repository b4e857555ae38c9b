/*
 * Closeable interface exposing a p73 database, its name and a write-ahead logging switch.
 */
package unnamed;

import java.io.Closeable;

public interface SupportDatabase extends Closeable {
  p73 getDatabase();

  String getDatabaseName();

  void setWriteAheadLoggingEnabled(boolean enabled);
}
