/*
 * Renders a row for a message that carries VisitorTrack content, through ChatRowOrder's shared
 * card routine.
 */
package melsavel.com.melsavel.wt.melsavel.chat.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRow;
import com.hyphenate.helpdesk.model.VisitorTrack;

/** Shows the track card that the message carries, laid out as the order card. */
public class ChatRowTrack extends ChatRow {

    public ChatRowTrack(Context context, Message message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onSetUpView() {
        // The VisitorTrack content, not OrderInfo, is read here, so a track fills the same title,
        // price and desc fields with its own values.
        ChatRowOrder.showCard(this, message.getContent(VisitorTrack.class));
    }
}
