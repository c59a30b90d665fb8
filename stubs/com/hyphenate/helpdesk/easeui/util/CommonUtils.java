// Stand-in for the chat UI kit's helpers.
package com.hyphenate.helpdesk.easeui.util;

import android.app.Activity;

public final class CommonUtils {
    /** Whether the activity is the first of its task, so that closing it leaves none of the app. */
    public static boolean isSingleActivity(Activity activity) {
        return activity.isTaskRoot();
    }
}
