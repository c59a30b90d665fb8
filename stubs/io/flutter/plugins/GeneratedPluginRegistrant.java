// Stand-in for the file that Flutter's tool writes from the Dart side's plugin list, which is not in
// this repo: it registers no plugin.
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {}
}
