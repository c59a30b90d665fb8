/*
 * Provides a tap helper that moves Robolectric's clock forward before each click, so a debounce
 * check never drops a tap made through it.
 */
package melsavel.com.melsavel.wt.melsavel;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Taps a view a second after every earlier tap, in this test or another (the clock restarts). */
public final class Taps {

    /**
     * Static, so it keeps the last tap's uptime across tests even when the clock starts lower
     * again.
     */
    private static long lastTap;

    public static void tap(View view) {
        // Lands one second past the later of now and the last tap. For example, with the last tap
        // at 5000 and now at 200 after a reset, the clock advances by 5800 and lands at 6000.
        ShadowSystemClock.advanceBy(Duration.ofMillis(Math.max(lastTap - SystemClock.uptimeMillis(), 0) + 1000));
        lastTap = SystemClock.uptimeMillis();
        view.performClick();
        // Runs posted main-looper work, so the click's effects are visible when tap returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
