/*
 * Drives the chat page as the app opens it after joinChat. Before each test the client is reset,
 * joinChat is replayed through DartSide, and ChatActivity is built from the intent it started. The
 * page, its chat fragment and its message list are kept for checks on rows, dialogs, menus,
 * activity results and new intents. Taps go through Taps.tap so that dialog debounce never drops
 * them; only the debounce test clicks directly to exercise the 500 ms rule.
 */
package melsavel.com.melsavel.wt.melsavel.chat.ui;

import static melsavel.com.melsavel.wt.melsavel.Taps.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRow;
import com.hyphenate.helpdesk.model.ContentFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import melsavel.com.melsavel.wt.melsavel.DartSide;
import melsavel.com.melsavel.wt.melsavel.MainActivity;
import melsavel.com.melsavel.wt.melsavel.R;
import melsavel.com.melsavel.wt.melsavel.chat.chatrow.ChatRowEvaluation;
import melsavel.com.melsavel.wt.melsavel.chat.chatrow.ChatRowOrder;
import melsavel.com.melsavel.wt.melsavel.chat.chatrow.ChatRowTrack;

/** The chat page as joinChat opens it: the product's order card is its first message. */
@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {

    /**
     * The service id that joinChat's intent carries; every message in these tests lands in this
     * conversation.
     */
    private static final String SERVICE = "kefuchannelimid_797956";
    /**
     * Set by openChat before each test; the controller drives lifecycle calls and new intents,
     * while the page, fragment and list are read from it.
     */
    private ActivityController<ChatActivity> controller;
    private ChatActivity page;
    private CustomChatFragment fragment;
    private ListView list;

    @Before
    public void openChat() {
        // Without this reset, messages from an earlier test would sit before the order card and
        // shift every position used below.
        ChatClient.getInstance().logout(true, null);
        ChatClient.getInstance().chatManager().clearConversation(SERVICE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DartSide.call(main, "joinChat", "visitor01", "pw01");
        controller = Robolectric.buildActivity(ChatActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        page = controller.get();
        // The fragment is looked up by the tag chatFragment; the cast fails if the page registers
        // a fragment of another type under that tag.
        fragment = (CustomChatFragment) page.getFragmentManager().findFragmentByTag("chatFragment");
        list = page.findViewById(R.id.message_list);
    }

    /**
     * Fetches the conversation again on each call, so every check sees the messages as they stand
     * now.
     */
    private List<Message> messages() {
        return ChatClient.getInstance().chatManager().getConversation(SERVICE).getAllMessages();
    }

    /**
     * Casts the body to text, so use this only at positions that hold text messages.
     */
    private String text(int position) {
        return ((EMTextMessageBody) messages().get(position).body()).getMessage();
    }

    private static String shown(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Idles the main looper first so the list has rows for new messages. The position is a child
     * index, which matches the message position only while every row is on screen.
     */
    private View row(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(position);
    }

    /**
     * Calls the list's long-click listener directly, with the position as both position and id,
     * and returns whichever dialog was shown last.
     */
    private Dialog longPress(int position) {
        list.getOnItemLongClickListener().onItemLongClick(list, row(position), position, position);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Sets the input text, then taps send through the debounced tap helper.
     */
    private void type(String text) {
        ((TextView) page.findViewById(R.id.edit_message)).setText(text);
        tap(page.findViewById(R.id.btn_send));
    }

    private String clipboard() {
        return ((ClipboardManager) page.getSystemService(Activity.CLIPBOARD_SERVICE)).getText().toString();
    }

    @Test
    public void pageShowsTheTitleBarAndBackFinishes() {
        // The chat fragment must be both the one tagged chatFragment and the one inside the
        // container.
        assertSame(fragment, page.getFragmentManager().findFragmentById(R.id.container));
        View titleBar = (View) page.findViewById(R.id.title).getParent();
        assertEquals("喜宝官方客服", shown(titleBar.findViewById(R.id.title)));
        // The title bar's background must be a ColorDrawable of opaque white.
        assertEquals(0xFFFFFFFF, ((ColorDrawable) titleBar.getBackground()).getColor());
        int resets = UIProvider.getInstance().getNotifier().resetCount;
        // A pause followed by a resume must raise the notifier's reset count by exactly one.
        controller.pause().resume();
        assertEquals(resets + 1, UIProvider.getInstance().getNotifier().resetCount);

        tap(page.findViewById(R.id.left_layout));
        assertTrue(page.isFinishing());
    }

    @Test
    public void typedTextIsSentAndShownLast() {
        type("你好");

        // Index 1, because the order card from joinChat is message 0; the list's selection moves
        // to the new last row.
        assertEquals("你好", text(1));
        assertEquals(1, list.getSelectedItemPosition());
    }

    @Test
    public void customMessagesShowAsTheAppsRows() {
        // A track card, an evaluation invitation from the service and a plain text follow the
        // order card. Rows 1 to 3 therefore each show one of the app's row types, and the plain
        // text falls back to the library's ChatRow.
        Message track = Message.createTxtSendMessage("track", SERVICE);
        track.addContent(ContentFactory.createVisitorTrack(null).title("轨迹"));
        ChatClient.getInstance().chatManager().sendMessage(track);
        ChatClient.getInstance().chatManager().asyncSendInviteEvaluationMessage(SERVICE, null);
        type("plain");

        assertEquals(ChatRowOrder.class, row(0).getClass());
        // The order card's description field shows the product title that joinChat passed.
        assertEquals("¥100.00", shown(row(0).findViewById(R.id.tv_price)));
        assertEquals("测试商品Title", shown(row(0).findViewById(R.id.tv_desc)));
        assertEquals(ChatRowTrack.class, row(1).getClass());
        assertEquals("轨迹", shown(row(1).findViewById(R.id.tv_title)));
        assertEquals(ChatRowEvaluation.class, row(2).getClass());
        assertEquals(ChatRow.class, row(3).getClass());
    }

    @Test
    public void clearHistoryAsksFirstAndOnlyConfirmClears() {
        // The right title button opens a centred, full-width confirm dialog; cancel only closes
        // it, and confirm empties both the conversation and the list.
        tap(page.findViewById(R.id.right_layout));
        Dialog tips = ShadowDialog.getLatestDialog();
        assertEquals("温馨提示", shown(tips.findViewById(R.id.text_tip_title)));
        assertEquals("是否清空所有聊天记录", shown(tips.findViewById(R.id.tv_tips)));
        assertEquals(Gravity.CENTER, tips.getWindow().getAttributes().gravity);
        assertEquals(LayoutParams.MATCH_PARENT, tips.getWindow().getAttributes().width);

        tap(tips.findViewById(R.id.tv_cancel));
        assertFalse(tips.isShowing());
        assertEquals(1, messages().size());

        tap(page.findViewById(R.id.right_layout));
        // Reuses tips, so this relies on the page showing the same dialog object again rather than
        // a new one.
        tap(tips.findViewById(R.id.tv_confirm));
        assertTrue(messages().isEmpty());
        assertEquals(0, list.getCount());
    }

    @Test
    public void aDialogDropsASecondTapWithin500Milliseconds() {
        tap(page.findViewById(R.id.right_layout));
        Dialog tips = ShadowDialog.getLatestDialog();
        // tap moves the clock forward before cancel; show reopens the dialog, and the direct
        // performClick at the same instant falls within 500 ms, so confirm is ignored and the
        // dialog stays open.
        tap(tips.findViewById(R.id.tv_cancel));
        tips.show();
        tips.findViewById(R.id.tv_confirm).performClick();
        assertTrue(tips.isShowing());

        // After exactly 500 ms more the click is accepted, so a gap of 500 ms no longer counts as
        // fast.
        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        tips.findViewById(R.id.tv_confirm).performClick();
        assertTrue(messages().isEmpty());
    }

    @Test
    public void longPressCopiesDeletesOrCancels() {
        type("复制我");
        // Long-pressing the typed text opens a bottom menu whose entries use the ids as they
        // stand: text_photo copies, text_choose_cancel closes and text_camera deletes.
        Dialog menu = longPress(1);
        assertEquals("复制消息", shown(menu.findViewById(R.id.text_photo)));
        assertEquals(Gravity.BOTTOM, menu.getWindow().getAttributes().gravity);
        tap(menu.findViewById(R.id.text_photo));
        assertEquals("复制我", clipboard());
        assertFalse(menu.isShowing());

        // The menu object from the first press is used again, so the page must show the same
        // dialog on each long press.
        longPress(1);
        tap(menu.findViewById(R.id.text_choose_cancel));
        assertFalse(menu.isShowing());
        assertEquals(2, messages().size());

        longPress(1);
        tap(menu.findViewById(R.id.text_camera));
        // Deleting removes the message from both the conversation and the list, leaving only the
        // order card.
        assertEquals(1, messages().size());
        assertEquals(1, list.getCount());
    }

    @Test
    public void extendMenuSendsVideoInvitationOrAsksForEvaluation() {
        // btn_more opens the extend menu; tapping video sends the invitation as text and hides the
        // menu again.
        tap(page.findViewById(R.id.btn_more));
        View video = page.findViewById(R.id.chat_menu_video);
        tap(video);
        assertFalse(video.isShown());
        assertEquals("邀请客服进行实时视频", text(1));

        // The evaluation entry asks the service for an invitation, which arrives as a received
        // message and is shown with ChatRowEvaluation.
        tap(page.findViewById(R.id.chat_menu_evaluation));
        assertEquals(Message.Direct.RECEIVE, messages().get(2).direct());
        assertEquals(ChatRowEvaluation.class, row(2).getClass());
    }

    @Test
    public void resultsHandedBackAndBubbleClicks() {
        type("结果");
        // The long press selects message 1 and the menu is then dismissed; the context-menu
        // results then act on that selection, 1 copying and 2 deleting it.
        longPress(1).dismiss();
        fragment.onActivityResult(CustomChatFragment.REQUEST_CODE_CONTEXT_MENU, 1, null);
        assertEquals("结果", clipboard());
        fragment.onActivityResult(CustomChatFragment.REQUEST_CODE_CONTEXT_MENU, 2, null);
        assertEquals(1, messages().size());

        // Request 11 with an address sends a location message after the order card.
        fragment.onActivityResult(11, Activity.RESULT_OK, new Intent().putExtra("address", "上海"));
        assertEquals(Message.Type.LOCATION, messages().get(1).getType());
        // Copying from the location row leaves the clipboard unchanged, still holding the earlier
        // text.
        tap(longPress(1).findViewById(R.id.text_photo));
        fragment.onActivityResult(CustomChatFragment.REQUEST_CODE_CONTEXT_MENU, 1, null);
        assertEquals("结果", clipboard());
        // A bubble click is handled (true) for the location message and left to the default
        // (false) for the order card.
        assertTrue(fragment.onMessageBubbleClick(messages().get(1)));
        assertFalse(fragment.onMessageBubbleClick(messages().get(0)));
        // Without an address, request 11 shows a toast and sends nothing, so the count stays at 2.
        fragment.onActivityResult(11, Activity.RESULT_OK, new Intent());
        assertEquals("不能获取您的位置!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, messages().size());

        // Request 12 puts the content extra into the input box; a second result without content
        // leaves the text as it was.
        fragment.onActivityResult(12, Activity.RESULT_OK, new Intent().putExtra("content", "快捷语"));
        fragment.onActivityResult(12, Activity.RESULT_OK, new Intent());
        assertEquals("快捷语", shown(page.findViewById(R.id.edit_message)));

        // Removing a message straight from the conversation and then passing request 5 refreshes
        // the list down to one row.
        messages().remove(1);
        fragment.onActivityResult(5, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void newIntentKeepsTheSameServiceAndReopensAnother() {
        // A new intent for the same service leaves the page open; another service finishes the
        // page and starts that same intent object again.
        controller.newIntent(new Intent().putExtra("extra_service_im_number", SERVICE));
        assertFalse(page.isFinishing());

        Intent other = new Intent().putExtra("extra_service_im_number", "kefuchannelimid_862085");
        controller.newIntent(other);
        assertTrue(page.isFinishing());
        assertSame(other, shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void backLetsTheFragmentActThenCloses() {
        tap(page.findViewById(R.id.btn_more));
        // A single back press both closes the extend menu and finishes the page, so the fragment's
        // handling does not consume the press.
        page.onBackPressed();
        assertFalse(page.findViewById(R.id.chat_menu_video).isShown());
        assertTrue(page.isFinishing());
    }
}
