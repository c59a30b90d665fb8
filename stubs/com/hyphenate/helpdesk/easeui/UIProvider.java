// Stand-in for the chat UI kit's provider (the kit is served by no registry reached here). Its
// notifier stands in for the device's notifications: it only counts its resets.
package com.hyphenate.helpdesk.easeui;

public class UIProvider {
    private static final UIProvider instance = new UIProvider();
    private final Notifier notifier = new Notifier();

    public static UIProvider getInstance() {
        return instance;
    }

    public Notifier getNotifier() {
        return notifier;
    }

    public static class Notifier {
        public int resetCount;

        public void reset() {
            resetCount++;
        }
    }
}
