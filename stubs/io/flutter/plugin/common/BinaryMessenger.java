// Stand-in for Flutter's messenger, with no codec: it keeps the handler set on each channel name
// and hands a method call sent on that name to it (the host side's way in, in place of Dart).
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    /** Hands the call to the channel's handler; the reply, which would go back to Dart, goes nowhere. */
    public void send(String channel, MethodCall call) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            throw new IllegalStateException("No handler on channel " + channel);
        }
        handler.onMethodCall(call, new MethodChannel.Result() {
        });
    }
}
