// Stand-in for the TTK payment terminal that the SDK reaches over the network: no terminal is
// here, so it never connects and no terminal operation comes back. The address parsing is real.
package com.galvevik.sdk.hardware.reader.ttk;

import android.content.Context;
import android.util.Pair;
import com.galvevik.sdk.hardware.reader.ITtkReaderHandler;
import com.galvevik.sdk.hardware.reader.ReaderListener;
import java.math.BigDecimal;

public class TtkClient implements ITtkReaderHandler {
    private static TtkClient instance;
    private Settings settings;

    public static synchronized TtkClient getInstance(Context context, ReaderListener listener) {
        if (instance == null)
            instance = new TtkClient();
        return instance;
    }

    /** "host:port"; null for no address. */
    public static Pair<String, Integer> TryParseAddress(String address) {
        if (address == null || address.isEmpty())
            return null;
        int colon = address.lastIndexOf(':');
        if (colon <= 0)
            throw new IllegalArgumentException("Invalid terminal address: " + address);
        try {
            return new Pair<>(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Invalid terminal port: " + address);
        }
    }

    public void setAddress(String host, int port) {
    }

    @Override public void setListener(ReaderListener listener) {}
    @Override public void start() {}
    @Override public void stop() {}
    @Override public void pause() {}
    @Override public boolean isConnected() { return false; }
    @Override public Settings getSettings() { return settings; }
    @Override public boolean setSettings(Settings settings) { this.settings = settings; return false; }
    @Override public void setTransactionData(String posId, int ern, String rrn, String extID, String extTranData, BigDecimal amount, String currencyCode, String description) {}
    @Override public PaymentOperationResult sale() { return null; }
    @Override public PaymentOperationResult void_() { return null; }
    @Override public PaymentOperationResult refund() { return null; }
    @Override public Result settlement(String posID) { return null; }
}
