/*
 * Prints each failure's stack trace to standard error and exits the JVM with status 0 when every
 * test passed, 1 otherwise, so a calling script can check the result.
 */
package com.prisarex.lmplayground;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** main() for the "start" command: runs StartScreen through JUnit so Robolectric sets up. */
public final class Start {
  public static void main(String[] args) {
    Result result = JUnitCore.runClasses(StartScreen.class);
    for (Failure f : result.getFailures()) System.err.println(f.getTrace());
    System.exit(result.wasSuccessful() ? 0 : 1);
  }
}
