// Stand-in for the chat UI kit's intent builder: the extras are the keys that the chat page reads.
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class IntentBuilder {
    private final Context context;
    private final Intent intent = new Intent();

    public IntentBuilder(Context context) {
        this.context = context;
    }

    public IntentBuilder setTargetClass(Class<?> targetClass) {
        intent.setClass(context, targetClass);
        return this;
    }

    public IntentBuilder setShowUserNick(boolean showUserNick) {
        intent.putExtra("extra_show_nick", showUserNick);
        return this;
    }

    public IntentBuilder setBundle(Bundle bundle) {
        intent.putExtra("extra_bundle", bundle);
        return this;
    }

    public IntentBuilder setServiceIMNumber(String serviceIMNumber) {
        intent.putExtra("extra_service_im_number", serviceIMNumber);
        return this;
    }

    public Intent build() {
        return intent;
    }
}
