// Stand-in for Unity's UnityPlayer, which is not available here: prints each message sent to
// Unity and keeps it, so the example and the tests can wait for it.
package com.unity3d.player;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class UnityPlayer {
    public static final BlockingQueue<String> messages = new LinkedBlockingQueue<String>();

    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("Unity " + gameObject + "." + method + "(" + message + ")");
        messages.add(message);
    }
}
