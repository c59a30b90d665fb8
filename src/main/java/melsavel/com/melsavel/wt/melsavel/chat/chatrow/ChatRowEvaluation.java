/*
 * Renders a chat row that shows only the message's text body, using the evaluation layout's single
 * text view.
 */
package melsavel.com.melsavel.wt.melsavel.chat.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRow;

import melsavel.com.melsavel.wt.melsavel.R;

/**
 * Shows the service's invitation to evaluate it.
 */
public class ChatRowEvaluation extends ChatRow {

    public ChatRowEvaluation(Context context, Message message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onSetUpView() {
        // The layout is inflated into the row itself before the view lookup. The body must be an
        // EMTextMessageBody, or the cast on the next line throws.
        inflate(getContext(), R.layout.hd_row_evaluation, this);
        ((TextView) findViewById(R.id.tv_evaluation)).setText(((EMTextMessageBody) message.body()).getMessage());
    }
}
