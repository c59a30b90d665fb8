/*
 * Hosts the helpdesk chat screen: it inflates a layout with one container and attaches a single
 * CustomChatFragment tagged chatFragment. A static field exposes the live instance and is cleared
 * in onDestroy. Only on first creation, when no fragment is found under that tag, it reads
 * img_selected from the extra_bundle extra. Depending on that value it stores an order card
 * locally or sends a visitor track card, both built from title, price and imgUrl in that same
 * bundle. A new intent for a different service number restarts the activity instead of reusing it.
 */
package melsavel.com.melsavel.wt.melsavel.chat.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.easeui.recorder.MediaManager;
import com.hyphenate.helpdesk.easeui.ui.BaseActivity;
import com.hyphenate.helpdesk.easeui.ui.ChatFragment;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.OrderInfo;
import com.hyphenate.helpdesk.model.VisitorTrack;

import melsavel.com.melsavel.wt.melsavel.R;

public class ChatActivity extends BaseActivity {
    /**
     * Points at the most recently created instance; onDestroy resets it to null.
     */
    public static ChatActivity instance;
    private ChatFragment chatFragment;
    /**
     * Service IM number taken from the launch extras; it stays null when the intent carries no
     * extras, and onNewIntent compares new intents against it.
     */
    String toChatUsername;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hd_activity_chat);
        instance = this;

        // get extra intent datas
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            toChatUsername = bundle.getString("extra_service_im_number");
        }

        // After a configuration restart the tagged fragment is restored, so this lookup prevents
        // adding a second fragment and also prevents sending the card again.
        chatFragment = (ChatFragment) getSupportFragmentManager().findFragmentByTag("chatFragment");
        if (chatFragment == null) {
            // 传入参数
            chatFragment = new CustomChatFragment();
            // The full launch extras become the fragment's arguments, so the fragment sees the
            // same service number and bundle.
            chatFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment, "chatFragment").commit();
            sendOrderOrTrack();
        }
    }

    @Override protected void onResume() {
        super.onResume();
        UIProvider.getInstance().getNotifier().reset();
    }

    private void sendOrderOrTrack() {
        Bundle bundle = getIntent().getBundleExtra("extra_bundle");
        if (bundle != null) {
            // A missing key defaults to 0. Values 1 and 2 both send an order card, 3 and 4 a track
            // card, and 0 or any other value sends nothing.
            int imgSelected = bundle.getInt("img_selected", 0);

            switch (imgSelected) {
                case 0:
                    break;
                case 1:
                    sendOrderMessage();//发送商品消息
                    break;
                case 2:
                    sendOrderMessage();//发送订单消息
                    break;
                case 3:
                    sendTrackMessage();//发送轨迹消息
                    break;
                case 4:
                    sendTrackMessage();
                    break;
            }
        }
    }

    private void sendOrderMessage() {
        // The order card is only saved into the local conversation with saveMessage, whereas the
        // track card below goes out through sendMessage.
        Message message = Message.createTxtSendMessage("商品信息", toChatUsername);
        message.addContent(getOrderInfo());
        ChatClient.getInstance().chatManager().saveMessage(message);
    }

    private void sendTrackMessage() {
        Log.w("Android", "发送轨迹消息");
        Message message = Message.createTxtSendMessage("商品信息", toChatUsername);
        message.addContent(getTrackMessage());
        ChatClient.getInstance().chatManager().sendMessage(message);
    }

    //orderInfo
    public OrderInfo getOrderInfo() {
        // Reads the extra_bundle extra without a null check; the sendOrderOrTrack path only
        // reaches here after checking it. For example, a price of "128" becomes "¥128", and title
        // becomes the description.
        Bundle bundle = getIntent().getBundleExtra("extra_bundle");
        String title = bundle.getString("title");//商品标题
        String price = bundle.getString("price");//商品价格
        String imgUrl = bundle.getString("imgUrl");//商品图片链接
        Log.w("Android", "发送订单信息：" + title);
        OrderInfo orderInfo = ContentFactory.createOrderInfo(null);
        orderInfo.title("商品信息")
                .price("¥" + price)
                .desc(title)
                .imageUrl(imgUrl)
                .itemUrl("https://www.baidu.com");
        return orderInfo;
    }

    //track
    private VisitorTrack getTrackMessage() {
        Bundle bundle = getIntent().getBundleExtra("extra_bundle");
        String title = bundle.getString("title");//商品标题
        String price = bundle.getString("price");//商品价格
        String imgUrl = bundle.getString("imgUrl");//商品图片链接
        VisitorTrack track = ContentFactory.createVisitorTrack(null);
        track.title("商品信息").price("￥"+price).desc(title).imageUrl(imgUrl).itemUrl("http://www.baidu.com");
        return track;
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Releases voice playback held by the media manager before dropping the static reference.
        MediaManager.release();
        instance = null;
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 点击notification bar进入聊天页面，保证只有一个聊天页面
        setIntent(intent);
        if (toChatUsername.equals(intent.getStringExtra("extra_service_im_number"))) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }
    }

    @Override public void onBackPressed() {
        // The fragment handles back first, then the default handling finishes the activity.
        if (chatFragment != null) {
            chatFragment.onBackPressed();
        }
        super.onBackPressed();
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
