// Stand-in for the chat UI kit's hook for the app's own message rows.
package com.hyphenate.helpdesk.easeui.provider;

import android.widget.BaseAdapter;

import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRow;

public interface CustomChatRowProvider {
    /** A type below the count, or -1 for the kit's plain row. */
    int getCustomChatRowType(Message message);

    /** The app's row, or null for the kit's plain row. */
    ChatRow getCustomChatRow(Message message, int position, BaseAdapter adapter);

    int getCustomChatRowTypeCount();
}
