/*
 * Drains Robolectric's paused main looper, checks the condition, and retries every 10 ms until it
 * holds; after about 5 seconds it fails with an AssertionError. Idling before each check lets work
 * posted from other threads run first.
 */
package com.selvoro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** The app's timers and tasks post to the main looper from threads of their own: run it until they have. */
public final class MainLooper {
  public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
    long end = System.currentTimeMillis() + 5000;
    while (true) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) {
        return;
      }
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("the main looper did not get there in 5 s");
      }
      Thread.sleep(10);
    }
  }
}
