/*
 * Prepares the Flutter engine for this activity: generated plugins are registered first, then a
 * FlutterPluginToAct bound to this activity receives the engine's binary messenger, and a string
 * message channel opens on that same messenger.
 */
package melsavel.com.melsavel.wt.melsavel

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StringCodec
import io.flutter.plugins.GeneratedPluginRegistrant
import melsavel.com.melsavel.wt.melsavel.plugin.FlutterPluginToAct

class MainActivity : FlutterActivity() {

    private var flutterPluginToAct: FlutterPluginToAct? = null
    private var messageChannel: BasicMessageChannel<String>? = null


    override fun configureFlutterEngine(engine: FlutterEngine) {
        GeneratedPluginRegistrant.registerWith(engine)
        registerCustomPlugin(engine.dartExecutor.binaryMessenger)

        // The channel name must match the one used on the Dart side, and StringCodec carries
        // messages as UTF-8 strings.
        messageChannel = BasicMessageChannel(engine.dartExecutor.binaryMessenger,
                "com.melsavel.counter/plugin",
                StringCodec.INSTANCE)

    }

    private fun registerCustomPlugin(messenger: BinaryMessenger) {
        flutterPluginToAct = FlutterPluginToAct(this)
        // The !! cannot fail here because the field was assigned on the line above.
        flutterPluginToAct!!.registerWith(messenger)
    }

}
