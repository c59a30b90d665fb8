// Stand-in for the chat UI kit's input bar: a text box, a button that shows the extend menu, a send
// button, and the extend menu's items.
package com.hyphenate.helpdesk.easeui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.helpdesk.easeui.R;

import java.util.function.Consumer;

public class InputMenu extends LinearLayout {
    public interface ItemClickListener {
        void onClick(int itemId, View view);
    }

    private final EditText editText;
    private final LinearLayout extendMenuContainer;

    /**
     * This stub's bar has only a text box, a "+" button and a send button, with no voice or emoji
     * controls like the kit's input bar.
     */
    public InputMenu(Context context, Consumer<String> onSend) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        editText = new EditText(context);
        editText.setId(R.id.edit_message);
        bar.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        extendMenuContainer = new LinearLayout(context);
        extendMenuContainer.setVisibility(GONE);
        Button more = new Button(context);
        more.setId(R.id.btn_more);
        more.setText("+");
        more.setOnClickListener(v -> extendMenuContainer.setVisibility(VISIBLE));
        bar.addView(more);
        Button send = new Button(context);
        send.setId(R.id.btn_send);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = editText.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                editText.setText("");
                onSend.accept(text);
            }
        });
        bar.addView(send);
        addView(bar);
        addView(extendMenuContainer);
    }

    public void registerExtendMenuItem(String name, int drawableRes, int itemId, int viewId,
            ItemClickListener listener) {
        TextView item = new TextView(getContext());
        item.setId(viewId);
        item.setText(name);
        item.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        item.setOnClickListener(v -> listener.onClick(itemId, v));
        extendMenuContainer.addView(item);
    }

    public void hideExtendMenuContainer() {
        extendMenuContainer.setVisibility(GONE);
    }

    public void setInputMessage(String text) {
        editText.setText(text);
    }
}
