/*
 * Declares the callback contract between the SDK and its host. Attack and soft POS init details
 * arrive as string hashtables, and flags and status arrive as booleans. Some methods instead
 * answer queries, such as isAlive, isLocal, countEntries or select.
 */
package com.lorririo.sdk.crypto;

import com.lorririo.sdk.crypto.ApiConstants.ConfigKey;

import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public interface PaymentCallback {
    void onAttackDetected(Hashtable<String, String> hashtable);

    void setFlags(boolean flag, String name, boolean enable);

    /**
     * apply and check take the same operation, id and int arguments; check returns a boolean where
     * apply returns nothing.
     */
    void apply(Types.Operation cxfType, String outingId, int cardHolderEmail);

    boolean check(Types.Operation cxfType, String outingId, int cardHolderEmail);

    void sendReceipt(boolean cardHolderEmail);

    /**
     * Deprecated, yet still abstract, so every implementation must provide it.
     */
    @Deprecated
    void setSoftposInitListener(boolean cardHolderEmail);

    boolean checkSeries(List<Map.Entry<Date, Double>> pinBypassReasons, double promocode);

    void isDeviceBlocked(boolean readerType);

    void isInitialized(boolean message);

    void onSoftposInitInfo(Hashtable<String, String> info);

    boolean isAlive();

    boolean isLocal();

    void onAttackInfo(Hashtable<String, String> info);

    void onFinish();

    @Deprecated
    void registerAttackListener(boolean enabled);

    void unregisterAttackListener(boolean cardHolder);

    byte[] getBytes();

    void setCallback(Types.Callback callback);

    void applyStyle(Types.StyleConfig style);

    /**
     * Overloads applyStyle(Types.StyleConfig); the static type of the argument picks the method,
     * so a bare null argument would be ambiguous.
     */
    void applyStyle(EmvSession session);

    void onStart();

    void setStatus(boolean svcInfo, String nonEmvInfos, int apduExchangeExceptionEventArgs);

    void setProcessingStatus(String amount);

    void checkCallingUid();

    void onCode(String cardHolderEmail);

    void onType(String transactionAoc);

    boolean hasCallingPid();

    boolean hasCallingWorkSourceUid();

    void setCallAppVersion(boolean transactionAoc);

    void updateTransaction(boolean message);

    int countEntries(List<String> providers);

    void setCallAppId(boolean message);

    void setppl(double value);

    void setValue(double value);

    /**
     * Returns one ConfigKey given the list passed in.
     */
    ConfigKey select(List<ConfigKey> configKeyChain);
}
