/*
 * Holds one Producer in a final field so it can be passed around.
 */
package unnamed;

public final class ProducerHolder {
  public final Producer producer;

  public ProducerHolder(Producer producer) {
    this.producer = producer;
  }
}
