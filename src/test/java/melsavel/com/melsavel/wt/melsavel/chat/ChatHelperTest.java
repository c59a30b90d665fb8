/*
 * Exercises ChatHelper with fixed visitor credentials against service kefuchannelimid_862085. It
 * covers signing in and out, opening the chat without sending anything, the visitor and queue
 * builders, and sending the product card. Results are checked through the client, the conversation
 * and the last Android log line.
 */
package melsavel.com.melsavel.wt.melsavel.chat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.model.OrderInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import melsavel.com.melsavel.wt.melsavel.chat.ui.ChatActivity;

@RunWith(RobolectricTestRunner.class)
public class ChatHelperTest {

    /**
     * JUnit creates a new test instance for every test, so each test gets a fresh helper and only
     * the client singleton needs resetting.
     */
    private final ChatHelper helper = new ChatHelper("visitor01", "pw01");

    @Before
    public void signOut() {
        // Signing out and clearing this service's conversation stop the singleton's state from
        // carrying over between tests.
        ChatClient.getInstance().logout(true, null);
        ChatClient.getInstance().chatManager().clearConversation("kefuchannelimid_862085");
    }

    private List<Message> service862085() {
        return ChatClient.getInstance().chatManager().getConversation("kefuchannelimid_862085").getAllMessages();
    }

    /**
     * Returns the newest line under the Android tag; with no such line, get(-1) throws.
     */
    private String lastLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Android");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void loginChatThenLoginOutChat() {
        // A null callback is accepted, and the result is read back through isLoginChat instead.
        helper.loginChat(null);
        assertTrue(helper.isLoginChat());

        helper.loginOutChat(null);
        assertFalse(helper.isLoginChat());
    }

    @Test
    public void openChatOpensService862085AndSendsNothing() {
        helper.loginChat(null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        // openChat only starts the intent; building ChatActivity from it must leave the
        // conversation empty, unlike joinChat, which adds an order card.
        helper.openChat(host);

        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals("kefuchannelimid_862085", intent.getStringExtra("extra_service_im_number"));
        Robolectric.buildActivity(ChatActivity.class, intent).setup();
        assertTrue(service862085().isEmpty());
    }

    @Test
    public void createVisitorInfoAndQueueIdentity() {
        assertEquals("张三", ChatHelper.createVisitorInfo().get("nickName"));
        assertEquals("vip", helper.createQueueIdentity("vip").get("queueName"));
        // An empty queue name gives null rather than an identity with an empty name.
        assertNull(helper.createQueueIdentity(""));
    }

    @Test
    public void sendProductMessageKeepsTheOrderCardOnlyWhenSignedIn() {
        // Signed out, the send is refused: nothing reaches the conversation and a failure line is
        // logged. After sign-in, the same call stores the card with price ￥128 and logs success.
        helper.sendProductMessage();
        assertTrue(service862085().isEmpty());
        assertTrue(lastLog().startsWith("发送消息失败"));

        helper.loginChat(null);
        helper.sendProductMessage();
        assertEquals("￥128", service862085().get(0).getContent(OrderInfo.class).get("price"));
        assertEquals("发送消息成功", lastLog());
    }
}
