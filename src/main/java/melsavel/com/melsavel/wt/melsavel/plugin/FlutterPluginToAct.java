/*
 * Receives calls from Flutter on this method channel and routes loginChat and joinChat to a
 * ChatHelper built from the call's userName and userPwd arguments. registerWith installs a fresh
 * instance as the handler, so the helper lives on that instance: it is created on the first call
 * of either method and reused afterwards. Both paths log in first when isLoginChat reports false,
 * and joinChat then opens the chat screen with a product bundle. Login callbacks answer the
 * Flutter result through runOnUiThread on the stored Activity.
 */
package melsavel.com.melsavel.wt.melsavel.plugin;

import android.app.Activity;
import android.os.Bundle;

import com.hyphenate.helpdesk.callback.Callback;

import io.flutter.Log;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import melsavel.com.melsavel.wt.melsavel.chat.ChatHelper;

public class FlutterPluginToAct implements MethodChannel.MethodCallHandler{

    //与Flutter通信通道标识
    public static String CHANNEL = "com.melsavel.jump/plugin";
    //实例化通道
    private static MethodChannel mChannel;
    //客服SDK
    private ChatHelper mChatHelper;
    //上下文
    private Activity mActivity;

    public FlutterPluginToAct(Activity activity){
        this.mActivity = activity;
    }

    /**
     * 通道初始化
     * @param messenger
     */
    public void registerWith(BinaryMessenger messenger) {
        mChannel = new MethodChannel(messenger, CHANNEL);
        // The handler is a new instance given the same Activity, not this object, so chat state
        // builds up on that new instance.
        mChannel.setMethodCallHandler(new FlutterPluginToAct(mActivity));
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Log.w("Native", ">>>>>接收消息回调>>>>>" + call.method);

        if (call.method.equals("loginChat")) {
            onLoginChatAction(call, result);
        } else if (call.method.equals("joinChat")) {
            onJoinChatAction(call, result);
        }
    }

    /**------------------------=客服=--------------------------**/

    /**
     * 客服登录
     * @param call
     * @param result
     */
    private void onLoginChatAction(MethodCall call, MethodChannel.Result result) {
        String userName = call.argument("userName");
        String userPwd = call.argument("userPwd");

        // Credentials are read only when the helper is first built; later calls with other
        // userName or userPwd values reuse the first helper.
        if(mChatHelper == null){
            mChatHelper = new ChatHelper(userName, userPwd);
        }
        if (!mChatHelper.isLoginChat()){
            mChatHelper.loginChat(new Callback() {
                @Override
                public void onSuccess() {
                    Log.w("Android", "客服云登录成功");
                    // Posting to the UI thread keeps the reply on the Android main thread, where
                    // Flutter expects channel results to be delivered.
                    mActivity.runOnUiThread(() -> result.success(null));
                }

                @Override
                public void onError(int code, String error) {
                    Log.w("Android", "客服云登录失败：" + error);
                    // The numeric SDK code becomes the string error code seen by Dart, for example
                    // code 2 arrives as "2".
                    mActivity.runOnUiThread(() -> result.error(String.valueOf(code), error, null));
                }

                @Override
                public void onProgress(int progress, String status) {

                }
            });
        } else {
            // Already logged in, so the call succeeds at once without another login.
            result.success(null);
        }
    }

    /**
     * 携带商品信息，跳入客服会话界面
     * @param call
     * @param result
     */
    private void onJoinChatAction(MethodCall call, MethodChannel.Result result) {
        String userName = call.argument("userName");
        String userPwd = call.argument("userPwd");

        if(mChatHelper == null){
            mChatHelper = new ChatHelper(userName, userPwd);
        }

        // The product details are fixed values with an empty image URL; none are taken from the
        // call's arguments.
        final Bundle bundle = new Bundle();
        bundle.putString("title", "测试商品Title");
        bundle.putString("price", "100.00");
        bundle.putString("imgUrl", "");

        if(mChatHelper.isLoginChat()){
            mChatHelper.openChat(mActivity, bundle);
            result.success(null);
            return;
        }
        //未登录客服云
        mChatHelper.loginChat(new Callback() {
            @Override
            public void onSuccess() {
                Log.w("Android", "客服云登录成功");
                // openChat runs on the callback's own thread, before the reply is posted to the UI
                // thread.
                mChatHelper.openChat(mActivity, bundle);
                mActivity.runOnUiThread(() -> result.success(null));
            }

            @Override
            public void onError(int code, String error) {
                Log.w("Android", "客服云登录失败：" + error);
                mActivity.runOnUiThread(() -> result.error(String.valueOf(code), error, null));
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

}
