package com.lorririo.sdk.callapp.session.strings;

import com.lorririo.branch.ClientHub;
import com.lorririo.branch.ValueCipher;
import com.lorrivel.aes.MethodCache;

import java.nio.charset.Charset;
import java.util.HashMap;

/**
 * Loads the call-app session's settings from an answer into the hub (ClientHub) and tells the payment
 * session whether they were loaded, on its own thread, as SensorGateway does for its Hashtable answer: one
 * worker at a time, the payload, its encoded part and its number read from the answer. The answer's keys and
 * the payload's charset are hidden strings of the SDK: they come from the string-hiding runtime (key).
 */
final class CallAppIdUpdater implements Runnable {
    private final SensorGateway gateway;
    private final HashMap<String, String> response;

    CallAppIdUpdater(SensorGateway gateway, HashMap<String, String> response) {
        this.gateway = gateway;
        this.response = response;
    }

    @Override
    public void run() {
        // Only one worker applies the settings at a time
        if (gateway.pendingThread != null) {
            gateway.pendingThread.interrupt();
            try {
                gateway.pendingThread.join();
            } catch (InterruptedException e) {
                return;
            }
        }
        gateway.pendingThread = Thread.currentThread();
        boolean loaded;
        try {
            String payload = response.get(key(1));
            String encoded = response.get(key(2));
            int number = Integer.parseInt(response.get(key(3)));
            loaded = ClientHub.setClientId().setStyle(payload.getBytes(Charset.forName(key(4))),
                    ValueCipher.Remove(encoded), number);
        } catch (Exception e) {
            loaded = false;
        }
        if (gateway.session != null) {
            gateway.session.getDeviceId(loaded);
        }
    }

    private static String key(int id) {
        return (String) MethodCache.resolve(id, 0, 0, id, true, null, null);
    }
}
