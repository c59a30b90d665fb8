/*
 * Runs the app headless under Robolectric from a command line. The arguments travel through a
 * system property into a JUnit run, because JUnitCore creates the test class itself. The test
 * replays them against a freshly set-up MainActivity, builds any chat activity that was started,
 * and dumps its visible text and the filtered log.
 */
package melsavel.com.melsavel.wt.melsavel;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import melsavel.com.melsavel.wt.melsavel.chat.ui.ChatActivity;

/**
 * The README's start: plays the Dart side's calls (method, userName, userPwd; a missing password is
 * empty), then prints the chat page that they open and the app's log.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) {
        // Arguments are joined by newlines, so an argument that contains a newline would shift
        // every later triple.
        System.setProperty("app.calls", String.join("\n", args));
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // The exit status is 0 only when the run had no failures, after each failure's trace has
        // been printed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no arguments the default empty string splits into one empty element, so the loop
        // below does not run at all.
        String[] calls = System.getProperty("app.calls", "").split("\n");
        // Steps by three and needs at least a method and a name. For example, five arguments give
        // one full call and a second call with an empty password, while with four arguments the
        // fourth is dropped.
        for (int i = 0; i + 1 < calls.length; i += 3) {
            DartSide.call(main, calls[i], calls[i + 1], i + 2 < calls.length ? calls[i + 2] : "");
        }
        // Only the first started activity is taken, so an activity started by a later call is
        // never shown.
        Intent started = shadowOf(main).getNextStartedActivity();
        if (started != null) {
            ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, started).setup().get();
            // Runs queued main-looper work so the chat page's list has its rows before the views
            // are printed.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== chat page");
            print(chat.getWindow().getDecorView());
        }
        System.out.println("== log");
        // Only the Native and Android tags are printed, in the order they were logged.
        ShadowLog.getLogs().stream().filter(log -> log.tag.equals("Native") || log.tag.equals("Android"))
                .forEach(log -> System.out.println(log.tag + ": " + log.msg));
    }

    /**
     * Walks the tree depth first, so text prints in layout order. isShown also needs every
     * ancestor to be visible, so text in hidden containers is skipped.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
