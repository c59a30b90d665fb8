// Stand-in for the chat UI kit's title bar: a left button, the title and a right button.
package com.hyphenate.helpdesk.easeui.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.helpdesk.easeui.R;

public class TitleBar extends LinearLayout {
    private final ImageView left;
    private final ImageView right;

    public TitleBar(Context context) {
        super(context);
        left = new ImageView(context);
        left.setId(R.id.left_layout);
        TextView title = new TextView(context);
        title.setId(R.id.title);
        right = new ImageView(context);
        right.setId(R.id.right_layout);
        addView(left);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(right);
    }

    public void setLeftImageResource(int resId) {
        left.setImageResource(resId);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        left.setOnClickListener(listener);
    }

    public void setRightImageResource(int resId) {
        right.setImageResource(resId);
    }

    public void setRightLayoutClickListener(OnClickListener listener) {
        right.setOnClickListener(listener);
    }
}
