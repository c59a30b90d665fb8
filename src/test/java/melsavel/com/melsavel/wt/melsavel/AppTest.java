/*
 * Checks the plugin channel from start to finish. Each test signs the process-wide client out,
 * empties the service conversation, builds MainActivity the way Android starts it and drives it
 * through DartSide. It then reads the client state, the Android log and the started intent.
 */
package melsavel.com.melsavel.wt.melsavel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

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

import melsavel.com.melsavel.wt.melsavel.chat.ui.ChatActivity;

/** The start and the two calls from the Dart side, through MainActivity as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private MainActivity main;

    @Before
    public void start() {
        // ChatClient is a singleton that outlives each test, so signing out and clearing the
        // conversation keep one test's state from leaking into the next.
        ChatClient.getInstance().logout(true, null);
        ChatClient.getInstance().chatManager().clearConversation("kefuchannelimid_797956");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Matches by prefix under the Android tag only, so log lines with extra detail after the text
     * still count.
     */
    private long logCount(String text) {
        return ShadowLog.getLogsForTag("Android").stream().filter(log -> log.msg.startsWith(text)).count();
    }

    @Test
    public void loginChatOnThePluginChannelSignsInOnce() {
        // Both identical calls must answer ok while only one success line is logged, so a second
        // sign-in while already signed in adds no second success line.
        assertEquals("ok", DartSide.call(main, "loginChat", "visitor01", "pw01"));
        assertEquals("ok", DartSide.call(main, "loginChat", "visitor01", "pw01"));

        assertTrue(ChatClient.getInstance().isLoggedInBefore());
        assertEquals(1, logCount("客服云登录成功"));
    }

    @Test
    public void loginChatWithAnEmptyPasswordIsRefusedAndLogged() {
        // The error message comes back as the reply text; the client stays signed out and exactly
        // one failure line is logged.
        assertEquals("user name or password is empty", DartSide.call(main, "loginChat", "visitor01", ""));

        assertFalse(ChatClient.getInstance().isLoggedInBefore());
        assertEquals(1, logCount("客服云登录失败"));
    }

    @Test
    public void joinChatSignsInAndOpensTheChatWithTheProduct() {
        assertEquals("ok", DartSide.call(main, "joinChat", "visitor01", "pw01"));

        assertTrue(ChatClient.getInstance().isLoggedInBefore());
        // getNextStartedActivity pops the intent that MainActivity started; its bundle carries the
        // product fields that the chat page uses.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("kefuchannelimid_797956", intent.getStringExtra("extra_service_im_number"));
        assertEquals("测试商品Title", intent.getBundleExtra("extra_bundle").getString("title"));

        // Building the chat activity from that intent is what puts the product's order card into
        // the conversation as its first message.
        Robolectric.buildActivity(ChatActivity.class, intent).setup();
        Message order = ChatClient.getInstance().chatManager().getConversation("kefuchannelimid_797956")
                .getAllMessages().get(0);
        assertEquals("¥100.00", order.getContent(OrderInfo.class).get("price"));
    }

    @Test
    public void joinChatWhenSignInFailsOpensNothing() {
        // When sign-in fails, joinChat must not start any activity.
        assertEquals("user name or password is empty", DartSide.call(main, "joinChat", "visitor01", ""));

        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
