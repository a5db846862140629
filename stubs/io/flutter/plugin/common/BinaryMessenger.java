// Stand-in for Flutter's messenger, with no codec: it keeps the handler set on each channel name
// and hands a method call sent on that name to it (the host side's way in, in place of Dart).
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    /** Hands the call to the channel's handler and gives back the replies it sent, as Dart gets them. */
    public List<String> send(String channel, MethodCall call) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            throw new IllegalStateException("No handler on channel " + channel);
        }
        List<String> replies = new ArrayList<>();
        handler.onMethodCall(call, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                replies.add("success " + result);
            }

            @Override
            public void notImplemented() {
                replies.add("notImplemented");
            }
        });
        return replies;
    }
}
