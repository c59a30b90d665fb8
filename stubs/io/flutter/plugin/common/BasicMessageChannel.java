// Stand-in for Flutter's message channel: a named channel on a messenger, with its codec; nothing
// in this app sends or handles messages on it.
package io.flutter.plugin.common;

public class BasicMessageChannel<T> {
    /**
     * Keeps no argument; Flutter's BasicMessageChannel stores them to send messages.
     */
    public BasicMessageChannel(BinaryMessenger messenger, String name, StringCodec codec) {}
}
