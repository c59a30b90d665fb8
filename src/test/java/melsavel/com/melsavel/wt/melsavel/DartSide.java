package melsavel.com.melsavel.wt.melsavel;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.MethodCall;

/** Plays the Dart side: a call on the channel that MainActivity's engine answers. */
public final class DartSide {

    public static void call(MainActivity main, String method, String userName, String userPwd) {
        Map<String, String> arguments = new HashMap<>();
        arguments.put("userName", userName);
        arguments.put("userPwd", userPwd);
        main.getFlutterEngine().getDartExecutor().getBinaryMessenger()
                .deliver("com.melsavel.jump/plugin", new MethodCall(method, arguments), null);
    }
}
