/*
 * Interface extending wd0 that sends data with a callback, and flushes.
 */
package unnamed;

public interface DataSender extends wd0 {
  void send(da data, bd2 callback);

  void flush();
}
