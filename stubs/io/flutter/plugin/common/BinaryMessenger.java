// Stand-in for Flutter's messenger: it keeps each channel's method handler by the channel's name, and
// deliver() is the Dart side's way to call a method on a channel (no byte codecs).
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
    final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    public void deliver(String channel, MethodCall call, MethodChannel.Result result) {
        // Throws for a channel with no handler; Flutter replies empty instead.
        handlers.get(channel).onMethodCall(call, result);
    }
}
