/*
 * Stands in for the Dart side by delivering a method call straight to MainActivity's engine
 * messenger on the plugin channel. The call's outcome is captured synchronously from the result
 * callback.
 */
package melsavel.com.melsavel.wt.melsavel;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** Plays the Dart side: a call on the channel that MainActivity's engine answers. */
public final class DartSide {

    /** The reply: "ok", an error's message, or null if none came. */
    public static String call(MainActivity main, String method, String userName, String userPwd) {
        // Arguments travel as a map with the keys userName and userPwd; the values are passed
        // exactly as given, including null.
        Map<String, String> arguments = new HashMap<>();
        arguments.put("userName", userName);
        arguments.put("userPwd", userPwd);
        // A one-element array lets the anonymous Result write the reply. Reading it right after
        // deliver means an answer sent later than that is missed and null is returned.
        String[] reply = new String[1];
        main.getFlutterEngine().getDartExecutor().getBinaryMessenger()
                .deliver("com.melsavel.jump/plugin", new MethodCall(method, arguments), new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        reply[0] = "ok";
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        reply[0] = errorMessage;
                    }
                });
        return reply[0];
    }
}
