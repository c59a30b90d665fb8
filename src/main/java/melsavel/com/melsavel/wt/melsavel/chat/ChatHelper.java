/*
 * Wraps the helpdesk ChatClient singleton for one account whose name and password are fixed at
 * construction. Login, logout and the logged-in check all delegate to that client. The two
 * openChat variants build an intent for ChatActivity that differ in the img_selected flag (0 or 1)
 * and the service IM number they attach, and ChatActivity reads that flag to decide whether to
 * send a product card when it first creates its fragment. Separate helpers build visitor, queue
 * and order content objects through ContentFactory.
 */
package melsavel.com.melsavel.wt.melsavel.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.OrderInfo;
import com.hyphenate.helpdesk.model.QueueIdentityInfo;
import com.hyphenate.helpdesk.model.VisitorInfo;

import melsavel.com.melsavel.wt.melsavel.chat.ui.ChatActivity;

public class ChatHelper {

    /**
     * Both fields are always replaced by the constructor arguments, so the empty defaults are
     * never seen; null arguments are stored as given.
     */
    private String mUserName = "";
    private String mUserPwd = "";

    public ChatHelper(String userName, String userPwd) {
        mUserName = userName;
        mUserPwd = userPwd;
    }

    /**
     * 登录
     *
     * @param callback
     */
    public void loginChat(Callback callback) {
        // Uses the credentials captured at construction; the result is reported only through the
        // callback, not by a return value.
        ChatClient.getInstance().login(getUserName(), getUserPwd(), callback);
    }

    /**
     * 注销
     *
     * @param callback
     */
    public void loginOutChat(Callback callback) {
        // Logout outcome arrives only through the callback; the boolean is passed straight through
        // to the client.
        ChatClient.getInstance().logout(true, callback);
    }

    /**
     * 是否注册过环信Id（已登录）
     */
    public boolean isLoginChat() {
        // Delegates entirely to the client; this class keeps no login state of its own.
        return ChatClient.getInstance().isLoggedInBefore();
    }

    /**
     * 打开默认聊天页面
     */
    public void openChat(Context context) {

        // A fresh bundle with img_selected 0 means ChatActivity sends neither an order nor a track
        // card when the screen opens.
        Bundle bundle = new Bundle();
        bundle.putString("extra_service_im_number", getUserName());
        bundle.putInt("img_selected", 0);
        Intent intent = new IntentBuilder(context)
                .setTargetClass(ChatActivity.class)
                .setShowUserNick(true)
                .setBundle(bundle)
                .setServiceIMNumber("kefuchannelimid_862085")
                .build();
        context.startActivity(intent);
    }

    /**
     * 打开默认聊天页面
     */
    public void openChat(Context context, Bundle bundle) {
        // The caller's bundle is changed in place, and img_selected is forced to 1, so
        // ChatActivity builds an order card from the title, price and imgUrl entries the caller
        // must already have put in this bundle.
        bundle.putString("extra_service_im_number", getUserName());
        bundle.putInt("img_selected", 1);
        Intent intent = new IntentBuilder(context)
                .setTargetClass(ChatActivity.class)
                .setShowUserNick(true)
                .setBundle(bundle)
                .setServiceIMNumber("kefuchannelimid_797956")
                .build();
        context.startActivity(intent);
    }

    /**
     * 获取访客信息
     *
     * @return VisitorInfo
     */
    public static VisitorInfo createVisitorInfo() {
        // Static, and independent of this helper's account: every call returns a new visitor
        // record filled with fixed placeholder values.
        VisitorInfo visitorInfo = ContentFactory.createVisitorInfo(null);
        visitorInfo.nickName("张三").name("昵称").qq("10000").phone("13800000000")
                .companyName("easemob").description("").email("visitor@mail.example");
        return visitorInfo;
    }

    /**
     * 创建排队，Leave blank is normal queue
     *
     * @param queueName
     * @return
     */
    public QueueIdentityInfo createQueueIdentity(String queueName) {
        // A null or empty name yields null rather than an info object carrying an empty queue
        // name.
        if (TextUtils.isEmpty(queueName)) {
            return null;
        }
        QueueIdentityInfo info = ContentFactory.createQueueIdentityInfo(null);
        info.queueName(queueName);
        return info;
    }

    public void sendProductMessage() {
        // Builds a hard-coded order card and sends it to the fixed service number; success and
        // failure are only logged, and progress is ignored.
        OrderInfo orderInfo = ContentFactory.createOrderInfo(null);
        orderInfo.title("test_order1")
                .orderTitle("订单号：7890")
                .price("￥128")
                .desc("2015早春新款高腰复古牛仔裙")
                .imageUrl("http://cdn.example/d4646896a71b065a78dceb2ff3dfbecd.png")
                .itemUrl("https://www.baidu.com");
        Message message = Message.createTxtSendMessage("content", "kefuchannelimid_862085");
        message.addContent(orderInfo);
        ChatClient.getInstance().chatManager().sendMessage(message, new Callback() {
            @Override
            public void onSuccess() {
                Log.w("Android", "发送消息成功");
            }

            @Override
            public void onError(int code, String error) {
                Log.w("Android", "发送消息失败："+error);
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    private String getUserName() {
        return mUserName;
    }

    private String getUserPwd() {
        return mUserPwd;
    }
}
