// Stand-in for the customer-service chat SDK's voice body: recording is a device part, so nothing
// here makes voice messages; the app only reads the file's path.
package com.hyphenate.chat;

public class EMVoiceMessageBody {
    private final String localUrl;

    public EMVoiceMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }
}
