/*
 * Renders a card row from the OrderInfo content that a message carries. The card-filling routine
 * is kept as a package-level helper, so other rows with card content share the same layout and
 * fields.
 */
package melsavel.com.melsavel.wt.melsavel.chat.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRow;
import com.hyphenate.helpdesk.model.CardContent;
import com.hyphenate.helpdesk.model.OrderInfo;

import melsavel.com.melsavel.wt.melsavel.R;

/** Shows the order card that the message carries: title, price and description. */
public class ChatRowOrder extends ChatRow {

    public ChatRowOrder(Context context, Message message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onSetUpView() {
        // The OrderInfo content is handed to the shared helper, which reads the title, price and
        // desc values from it.
        showCard(this, message.getContent(OrderInfo.class));
    }

    /**
     * Static so that ChatRowTrack can fill its own row the same way. Any CardContent works, as
     * long as its values are stored under the keys title, price and desc.
     */
    static void showCard(ChatRow row, CardContent<?> card) {
        // Inflating with the row as parent attaches the card layout to it, so the lookups below
        // find the text views inside this row.
        inflate(row.getContext(), R.layout.hd_row_card, row);
        ((TextView) row.findViewById(R.id.tv_title)).setText(card.get("title"));
        ((TextView) row.findViewById(R.id.tv_price)).setText(card.get("price"));
        ((TextView) row.findViewById(R.id.tv_desc)).setText(card.get("desc"));
    }
}
