// Stand-in for the chat UI kit's message list: a row for each message of the conversation, the
// app's row where its provider gives one and the kit's plain row otherwise.
package com.hyphenate.helpdesk.easeui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.R;
import com.hyphenate.helpdesk.easeui.provider.CustomChatRowProvider;
import com.hyphenate.helpdesk.easeui.ui.ChatFragment;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRow;

public class MessageList extends ListView {
    public MessageList(Context context) {
        super(context);
        setId(R.id.message_list);
    }

    public void init(Conversation conversation, ChatFragment.EaseChatFragmentListener listener) {
        CustomChatRowProvider provider = listener.onSetCustomChatRowProvider();
        setAdapter(new BaseAdapter() {
            @Override public int getCount() {
                return conversation.getAllMessages().size();
            }

            @Override public Message getItem(int position) {
                return conversation.getAllMessages().get(position);
            }

            @Override public long getItemId(int position) {
                return position;
            }

            @Override public int getViewTypeCount() {
                return provider.getCustomChatRowTypeCount() + 1;
            }

            @Override public int getItemViewType(int position) {
                return provider.getCustomChatRowType(getItem(position)) + 1;
            }

            @Override public View getView(int position, View convertView, ViewGroup parent) {
                Message message = getItem(position);
                ChatRow row = provider.getCustomChatRow(message, position, this);
                if (row == null) {
                    row = new ChatRow(getContext(), message, position, this);
                }
                row.avatar.setOnClickListener(v -> listener.onAvatarClick(message.getFrom()));
                return row;
            }
        });
    }

    public void refresh() {
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
    }

    public void refreshSelectLast() {
        refresh();
        setSelection(getCount() - 1);
    }
}
