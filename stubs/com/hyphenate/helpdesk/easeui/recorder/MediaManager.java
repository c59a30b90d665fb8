// Stand-in for the chat UI kit's audio player, a device part: nothing plays here, so there is
// nothing to release.
package com.hyphenate.helpdesk.easeui.recorder;

public final class MediaManager {
    public static void release() {}

    public static void release(String path) {}
}
