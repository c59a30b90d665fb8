// Stand-in for Flutter's embedding (not served by any registry reached here): its log, written to Android's.
package io.flutter;

public final class Log {
    public static void w(String tag, String message) {
        android.util.Log.w(tag, message);
    }
}
