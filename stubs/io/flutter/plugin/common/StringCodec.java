// Stand-in for Flutter's string codec: messages travel as strings, so it has nothing to encode.
package io.flutter.plugin.common;

public final class StringCodec {
    /**
     * Flutter's StringCodec encodes strings as UTF-8; this one has no methods.
     */
    public static final StringCodec INSTANCE = new StringCodec();
}
