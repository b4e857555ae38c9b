/*
 * A cancellation exception that carries an integer reason for the code that catches it.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class ReasonedCancellationException extends CancellationException {
  public final int reason;

  public ReasonedCancellationException(int reason) {
    this.reason = reason;
  }
}
