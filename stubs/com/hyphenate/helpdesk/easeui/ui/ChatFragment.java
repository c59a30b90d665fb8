// Stand-in for the chat UI kit's chat screen (the real one needs AndroidX): a platform Fragment with a
// title bar, the conversation's message list and an input bar, calling its listener where the app
// expects.
package com.hyphenate.helpdesk.easeui.ui;

import android.app.Fragment;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.R;
import com.hyphenate.helpdesk.easeui.provider.CustomChatRowProvider;
import com.hyphenate.helpdesk.easeui.widget.InputMenu;
import com.hyphenate.helpdesk.easeui.widget.MessageList;
import com.hyphenate.helpdesk.easeui.widget.TitleBar;

import java.util.function.Consumer;

public class ChatFragment extends Fragment {
    private static final int ITEM_VIDEO = 13;
    protected TitleBar titleBar;
    protected InputMenu inputMenu;
    protected MessageList messageList;
    protected Conversation conversation;
    protected ClipboardManager clipboard;
    protected Message contextMenuMessage;
    protected String toChatUsername;
    private EaseChatFragmentListener listener;
    protected final InputMenu.ItemClickListener extendMenuItemClickListener =
            (itemId, view) -> listener.onExtendMenuItemClick(itemId, view);
    private final Consumer<Message> conversationChanged = message -> {
        if (message.conversationId().equals(toChatUsername)) {
            messageList.refresh();
        }
    };

    public void setChatFragmentListener(EaseChatFragmentListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the kit, which inflates its chat layout, this stub builds the title bar, list and
     * input bar in code.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new TitleBar(getActivity());
        messageList = new MessageList(getActivity());
        inputMenu = new InputMenu(getActivity(), this::sendTextMessage);
        root.addView(titleBar);
        root.addView(messageList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(inputMenu);
        return root;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpView();
    }

    protected void setUpView() {
        toChatUsername = getArguments().getString("extra_service_im_number");
        conversation = ChatClient.getInstance().chatManager().getConversation(toChatUsername);
        clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        messageList.init(conversation, listener);
        messageList.setOnItemClickListener((parent, view, position, id) ->
                listener.onMessageBubbleClick(conversation.getAllMessages().get(position)));
        messageList.setOnItemLongClickListener((parent, view, position, id) -> {
            contextMenuMessage = conversation.getAllMessages().get(position);
            listener.onMessageBubbleLongClick(contextMenuMessage);
            return true;
        });
        registerExtendMenuItem();
        ChatClient.getInstance().chatManager().addMessageListener(conversationChanged);
    }

    /**
     * This stub registers only a video item in the extend menu, where the kit's chat screen
     * registers several of its own.
     */
    protected void registerExtendMenuItem() {
        inputMenu.registerExtendMenuItem("视频", android.R.drawable.ic_menu_camera, ITEM_VIDEO,
                R.id.chat_menu_video, extendMenuItemClickListener);
    }

    private void sendTextMessage(String text) {
        ChatClient.getInstance().chatManager().sendMessage(Message.createTxtSendMessage(text, toChatUsername));
        listener.onMessageSent();
    }

    protected void sendLocationMessage(double latitude, double longitude, String address, String to) {
        ChatClient.getInstance().chatManager().sendMessage(
                Message.createLocationSendMessage(latitude, longitude, address, to));
    }

    /** Back closes the extend menu first; the page then goes on with its own back handling. */
    public void onBackPressed() {
        inputMenu.hideExtendMenuContainer();
    }

    @Override public void onDestroy() {
        ChatClient.getInstance().chatManager().removeMessageListener(conversationChanged);
        super.onDestroy();
    }

    public interface EaseChatFragmentListener {
        boolean onMessageBubbleClick(Message message);

        void onMessageBubbleLongClick(Message message);

        boolean onExtendMenuItemClick(int itemId, View view);

        CustomChatRowProvider onSetCustomChatRowProvider();

        void onMessageSent();

        void onAvatarClick(String username);
    }
}
