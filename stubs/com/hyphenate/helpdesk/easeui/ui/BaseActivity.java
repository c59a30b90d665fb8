// Stand-in for the chat UI kit's base activity. AndroidX comes only as an AAR, so it sits on the
// platform's Activity and hands back the platform's fragment manager.
package com.hyphenate.helpdesk.easeui.ui;

import android.app.Activity;
import android.app.FragmentManager;

public class BaseActivity extends Activity {
    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}
