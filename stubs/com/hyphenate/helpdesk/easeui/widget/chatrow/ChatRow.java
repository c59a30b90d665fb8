// Stand-in for the chat UI kit's message row: the sender's avatar and a bubble. The kit's plain row
// shows the message's text or address; the app's rows fill the bubble in onSetUpView.
package com.hyphenate.helpdesk.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;

public class ChatRow extends LinearLayout {
    protected final Message message;
    public final TextView avatar;

    public ChatRow(Context context, Message message, int position, BaseAdapter adapter) {
        super(context);
        this.message = message;
        avatar = new TextView(context);
        avatar.setText(message.direct() == Message.Direct.SEND ? "我" : "客服");
        addView(avatar);
        onSetUpView();
    }

    protected void onSetUpView() {
        TextView text = new TextView(getContext());
        text.setText(message.body() instanceof EMLocationMessageBody
                ? ((EMLocationMessageBody) message.body()).getAddress() : ((EMTextMessageBody) message.body()).getMessage());
        addView(text);
    }
}
