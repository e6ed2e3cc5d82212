/*
 * Defines an abstract payment session that holds the login credentials, a config key, branch name,
 * company logo URL and a removed flag, and leaves card, amount, acquirer code, description,
 * receipt, transaction type and init listener to subclasses. Almost every method first advances
 * the shared static counters stateA and stateB as (other + constant) % 128 and branches on the
 * parity of the sum, so the order of calls across all instances changes which branch each later
 * call takes. Strings for class, method and field names are produced at run time by decodeString,
 * decodeKey and decodeText from the static tables and seed. probeDevice uses those names with
 * reflection and MethodCache to run checks and returns a four-slot result whose status differs
 * from the input when a check fires.
 */
package com.lorririo.sdk.crypto;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.aes.MethodCache;
import com.lorrivel.aes.PairHolder;
import com.lorririo.sdk.codec.SensorCallback;
import com.lorririo.sdk.json.TransactionJson;
import com.lorririo.sdk.json.UserNotAuthException;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Random;
import java.util.Set;

/**
 * Subclasses must supply the seven abstract accessors; the concrete members only store, clear or
 * report session state and run the static checks.
 */
public abstract class SoftposSession {
    /**
     * Fixed at class load and XORed with a constant in decodeString to form the mask applied to
     * every transformed character.
     */
    private static long seed = -9069210102239687808L;
    /**
     * Source bytes for decodeText; probeDevice reads fixed indices from it to pick decodeText's
     * arguments, so it must be assigned (by initEncryptedStrings in the static block) before
     * probeDevice runs.
     */
    private static byte[] encryptedStrings = null;
    private static int keyA = 0;
    /**
     * Byte table that decodeKey walks; decodeKey takes a different starting branch when it is
     * null.
     */
    private static byte[] keyTable = null;
    private static int keyB = 0;
    // counterA/counterB and stateA/stateB are opaque counters that steer the branches below
    private static int counterA = 0;
    /**
     * Set only through setConfigKey, read back by getSettings, and cleared by reset.
     */
    private ApiConstants.ConfigKey configKey;
    /**
     * Written by setBranchName and returned by getMerchantId; reset sets it to null.
     */
    private String branchName;
    private String companyLogoUrl;
    private String branchAddress;
    /**
     * Assigned once in the constructor and never reassigned; getSdkConfig returns it and
     * getResultCode reads through it.
     */
    private LoginCredentials credentials;
    /**
     * Only touched by setRemoved and isRemoved; reset leaves it unchanged.
     */
    private boolean removed;
    private static int counterB = 1;
    private static int stateA = 0;
    private static int stateB = 1;

    /**
     * Subclass hooks describing the transaction; nothing in this class calls them, so their
     * contracts are set by the subclasses and their callers.
     */
    abstract ApiConstants.Account2 getCard();

    abstract double getAmount();

    abstract String getAcquirerCode();

    abstract String getDescription();

    abstract Serializable getReceipt();

    abstract TransactionJson getSoftposInitListener(Context context) throws UserNotAuthException;

    abstract int getTransactionType();

    /**
     * Stores the credentials as given; a null value is allowed, because getResultCode checks for
     * null before dereferencing.
     */
    SoftposSession(LoginCredentials credentials) {
        this.credentials = credentials;
    }

    /**
     * Sets stateB from stateA + 109 and throws when that sum is even. From the initial stateA of 0
     * the sum is 109, which is odd, so the stored credentials are returned.
     */
    final LoginCredentials getSdkConfig() {
        int i = 2 % 2;
        int i1 = stateA + 109;
        stateB = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        return this.credentials;
    }

    /**
     * Returns the id of the terminal config's account source. It falls back to 0 when credentials,
     * terminal config or account source is null, and the labelled block is how those null cases
     * jump to the fallback.
     */
    final int getResultCode() {
        int i = 2 % 2;
        int i1 = stateB + 109;
        stateA = i1 % 128;
        missing: {
            if (i1 % 2 != 0) {
                LoginCredentials loginCredentials = this.credentials;
                int i2 = 19 / 0;
                if (loginCredentials == null) {
                    break missing;
                }
            } else if (this.credentials == null) {
                break missing;
            }
            // Both the terminal config and its account source are checked because the chain is
            // re-evaluated on the return line; a null at either level would otherwise fail there.
            if (this.credentials.getTerminalConfig() != null
                    && this.credentials.getTerminalConfig().getAccountSource() != null) {
                int i2 = stateA + 83;
                stateB = i2 % 128;
                if (i2 % 2 == 0) {
                    this.credentials.getTerminalConfig().getAccountSource()
                            .getId();
                    ((Object) null).hashCode();
                    throw null;
                }
                return this.credentials.getTerminalConfig().getAccountSource()
                        .getId();
            }
        }
        // Reached only through a null in the credential chain; the counter is advanced again
        // before returning 0.
        int i2 = stateB + 73;
        stateA = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return 0;
    }

    /**
     * Asks ApiConstants.getReporter() afresh on every call rather than caching, so the result
     * follows whatever the reporter holds at that moment.
     */
    final ApiConstants.TerminalInfo getTerminalInfo() {
        int i = 2 % 2;
        int i1 = stateB + 9;
        stateA = i1 % 128;
        int i2 = i1 % 2;
        ApiConstants.TerminalInfo terminalInfo = ApiConstants.getReporter().getTerminalInfo();
        int i3 = stateB + 43;
        stateA = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 15 / 0;
        }
        return terminalInfo;
    }

    /**
     * Yields null when no terminal info is available, otherwise the string returned by
     * setGLWrapper on the terminal info.
     */
    final String getTerminalId() {
        int i = 2 % 2;
        int i1 = stateA + 115;
        stateB = i1 % 128;
        int i2 = i1 % 2;
        if (getTerminalInfo() == null) {
            int current = stateB;
            int i3 = current + 7;
            stateA = i3 % 128;
            int i4 = i3 % 2;
            int i5 = current + 21;
            stateA = i5 % 128;
            int i6 = i5 % 2;
            return null;
        }
        // getTerminalInfo is called a second time here instead of reusing the first result, so the
        // value returned comes from a second reporter lookup.
        return getTerminalInfo().setGLWrapper();
    }

    /**
     * Stores the flag on both parity branches before the counter check, so the field is already
     * updated even when the odd branch throws.
     */
    final void setRemoved(boolean z) {
        int i = 2 % 2;
        int current = stateB;
        int i1 = current + 13;
        stateA = i1 % 128;
        if (i1 % 2 != 0) {
            this.removed = z;
            throw null;
        }
        this.removed = z;
        current += 5;
        stateA = current % 128;
        if (current % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Reads the flag between two counter updates; the value itself is never changed here.
     */
    final boolean isRemoved() {
        int i = 2 % 2;
        int current = stateB;
        int i1 = current + 39;
        stateA = i1 % 128;
        int i2 = i1 % 2;
        boolean z = this.removed;
        int i3 = current + 93;
        stateA = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 2 / 0;
        }
        return z;
    }

    /**
     * Plain setter around two counter updates; passing null is how reset clears the key.
     */
    void setConfigKey(ApiConstants.ConfigKey configKey) {
        int i = 2 % 2;
        int current = stateA;
        int i1 = current + 53;
        stateB = i1 % 128;
        int i2 = i1 % 2;
        this.configKey = configKey;
        int i3 = current + 73;
        stateB = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 59 / 0;
        }
    }

    /**
     * Returns the key stored by setConfigKey. Both parity checks come before the return, so the
     * field is read only on the path where both sums are even.
     */
    ApiConstants.ConfigKey getSettings() {
        int i = 2 % 2;
        int current = stateB;
        int i1 = current + 113;
        stateA = i1 % 128;
        if (i1 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        ApiConstants.ConfigKey configKey = this.configKey;
        current += 67;
        stateA = current % 128;
        if (current % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return configKey;
    }

    /**
     * Decodes encoded into a String placed in result[0], using key as the starting state. The
     * first loop turns each char into a long through a reflective transform and XOR mask; the
     * second loop narrows those longs back to chars. Any failure is unwrapped to its cause and
     * rethrown unchecked.
     */
    private static void decodeString(String encoded, int key, Object[] result) {
        try {
            int i = 2 % 2;
            int i1 = counterA + 41;
            counterB = i1 % 128;
            if (i1 % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            // A null encoded leaves input null, so input.length throws; the outer catch rethrows
            // that through rethrow.
            char[] input = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            // PairHolder carries the key in getBankName and the running index in setClientWeb, and
            // the reflective calls receive it so they can read and update both.
            PairHolder state = new PairHolder();
            state.getBankName = key;
            int length = input.length;
            // Holds the full long results of the first pass until the second pass narrows them, so
            // every position must be filled before output is built.
            long[] decoded = new long[length];
            state.setClientWeb = 0;
            Throwable failure;
            decode: while (true) {
                // Entry to the second pass; the first pass ends only when the advance call has
                // moved setClientWeb to the end of input.
                if (state.setClientWeb >= input.length) {
                    char[] output = new char[length];
                    state.setClientWeb = 0;
                    // Neither loop increments setClientWeb itself, so reaching the end depends
                    // entirely on the advance method changing it.
                    while (state.setClientWeb < input.length) {
                        int i2 = counterA + 125;
                        counterB = i2 % 128;
                        int i3 = i2 % 2;
                        // The cast keeps only the low 16 bits of each decoded long.
                        output[state.setClientWeb] = (char) (int) decoded[state.setClientWeb];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            // Looks up the cached advance method by id; on a miss it is built from
                            // values taken from platform calls and a decodeKey name, with a
                            // signature of two Object parameters.
                            Object advance = MethodCache.valueOf(62482726);
                            if (advance == null) {
                                char seedChar = (char) (49261 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                                int i4 = 1509 - ExpandableListView.getPackedPositionChild(0L);
                                float minVolume = AudioTrack.getMinVolume();
                                int i5 = 19 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                                byte first = (byte) 0;
                                byte second = first;
                                advance = MethodCache.valueOf(seedChar, i4, i5, -469385319, false,
                                        decodeKey(first, second, (byte) (second - 1)),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) advance).invoke(null, args);
                        } catch (Throwable e) {
                            // Leaves the outer loop with the failure recorded; it is unwrapped and
                            // thrown after the loop.
                            failure = e;
                            break decode;
                        }
                        int i4 = counterB + 87;
                        counterA = i4 % 128;
                        if (i4 % 2 != 0) {
                            int i5 = 5 % 3;
                        }
                    }
                    // Only reached after both passes finish without a failure; the caller reads
                    // the decoded text from result[0].
                    result[0] = new String(output);
                    return;
                }
                int i2 = counterB + 113;
                counterA = i2 % 128;
                int i3 = i2 % 2;
                // The index is saved before the transform runs, so the decoded value goes into the
                // slot for this character even if the state changes during the call.
                int index = state.setClientWeb;
                char current = input[state.setClientWeb];
                long longValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = state;
                    args[1] = state;
                    args[0] = (int) current;
                    // The transform takes the char as an int plus the state twice and returns a
                    // Long; it is cached under its id after the first build.
                    Object transform = MethodCache.valueOf(-244716172);
                    if (transform == null) {
                        char seedChar = (char) (ExpandableListView.getPackedPositionGroup(0L) + 21757);
                        int i4 = 2009 - Color.red(0);
                        int i5 = 68 - AndroidCharacter.getMirror('0');
                        byte first = (byte) 0;
                        byte second = (byte) (first + 1);
                        transform = MethodCache.valueOf(seedChar, i4, i5, 383073227, false,
                                decodeKey(first, second, (byte) -second),
                                new Class[]{int.class, Object.class, Object.class});
                    }
                    longValue = (Long) ((Method) transform).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                // Each transformed value is XORed with the mask formed from seed and a constant;
                // because seed is static, every call uses the same mask.
                decoded[index] = longValue ^ (seed ^ 0x11e9adce4e9a46e6L);
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    // Same advance lookup as in the second pass; its construction arguments come
                    // from other platform calls.
                    Object advance = MethodCache.valueOf(62482726);
                    if (advance == null) {
                        char seedChar = (char) (Color.blue(0) + 49261);
                        int i4 = (android.os.Process.myPid() >> 22) + 1510;
                        int i5 = (ViewConfiguration.getTapTimeout() >> 16) + 19;
                        byte first = (byte) 0;
                        byte second = first;
                        advance = MethodCache.valueOf(seedChar, i4, i5, -469385319, false,
                                decodeKey(first, second, (byte) (second - 1)),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) advance).invoke(null, args);
                    // Goes back to the loop test only when advance succeeds; the break below runs
                    // only after a failure.
                    continue;
                } catch (Throwable e) {
                    failure = e;
                }
                break;
            }
            // Reflective invoke wraps exceptions thrown inside the target, so the cause is
            // preferred to surface the real error.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // Lets checked throwables from reflection leave this method without a throws clause.
            throw rethrow(undeclared);
        }
    }

    /**
     * Stores the value on both parity branches; the even branch then throws.
     */
    void setBranchName(String str) {
        int i = 2 % 2;
        int i1 = stateA + 53;
        stateB = i1 % 128;
        if (i1 % 2 == 0) {
            this.branchName = str;
            ((Object) null).hashCode();
            throw null;
        }
        this.branchName = str;
    }

    /**
     * Returns the branchName field set by setBranchName, not a separate merchant field.
     */
    String getMerchantId() {
        int i = 2 % 2;
        int i1 = stateB + 93;
        stateA = i1 % 128;
        int i2 = i1 % 2;
        String str = this.branchName;
        if (i2 != 0) {
            int i3 = 53 / 0;
        }
        return str;
    }

    /**
     * Returns the stored logo URL; its counter update starts from the stateA value read on entry.
     */
    String getCompanyLogoUrl2() {
        int i = 2 % 2;
        int current = stateA;
        int i1 = current + 125;
        stateB = i1 % 128;
        int i2 = i1 % 2;
        String str = this.companyLogoUrl;
        int i3 = current + 61;
        stateB = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 82 / 0;
        }
        return str;
    }

    /**
     * Stores the URL before the parity check on both branches, then advances stateB from the new
     * stateA.
     */
    void setCompanyLogoUrl(String str) {
        int i = 2 % 2;
        int i1 = stateB + 43;
        int i2 = i1 % 128;
        stateA = i2;
        if (i1 % 2 != 0) {
            this.companyLogoUrl = str;
            throw null;
        }
        this.companyLogoUrl = str;
        i2 += 45;
        stateB = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Returns null on every path; the branchAddress field is never read or written here.
     */
    String getBranchAddress() {
        int i = 2 % 2;
        int i1 = stateB + 121;
        int i2 = i1 % 128;
        stateA = i2;
        if (i1 % 2 != 0) {
            int i3 = 33 / 0;
        }
        i2 += 35;
        stateB = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 52 / 0;
        }
        return null;
    }

    /**
     * Advances the counter only; the argument is not stored.
     */
    void setBranchCode(String str) {
        int i = 2 % 2;
        int i1 = stateA + 103;
        stateB = i1 % 128;
        int i2 = i1 % 2;
    }

    /**
     * Returns null whenever it returns, after two counter updates.
     */
    String getBranchName2() {
        int i = 2 % 2;
        int i1 = stateA + 85;
        int i2 = stateB = i1 % 128;
        int i3 = i1 % 2;
        int i4 = i2 + 125;
        stateA = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * Advances the counter only; the phone value is discarded.
     */
    void setBranchPhone(String str) {
        int i = 2 % 2;
        int i1 = stateB + 121;
        stateA = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 49 / 0;
        }
    }

    /**
     * Returns null whenever it returns; no payload is held by this class.
     */
    byte[] getPayload() {
        int i = 2 % 2;
        int i1 = stateB + 25;
        int i2 = stateA = i1 % 128;
        int i3 = i1 % 2;
        int i4 = i2 + 27;
        stateB = i4 % 128;
        if (i4 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    /**
     * Only the counter changes; the array is not kept.
     */
    void setPayload(byte[] bArr) {
        int i = 2 % 2;
        int i1 = stateB + 31;
        stateA = i1 % 128;
        int i2 = i1 % 2;
    }

    /**
     * Clears config key, branch name and logo URL through their setters, so each setter's counter
     * step runs too; credentials and the removed flag are kept.
     */
    final void reset() {
        int i = 2 % 2;
        int i1 = stateB + 123;
        stateA = i1 % 128;
        int i2 = i1 % 2;
        setConfigKey(null);
        setBranchName(null);
        setCompanyLogoUrl(null);
        int i3 = stateA + 25;
        stateB = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Returns the futureWidth constant on the paths that return, independent of any instance
     * state.
     */
    SensorCallback.CardReaderType getCardReaderType() {
        int i = 2 % 2;
        int i1 = stateB + 19;
        stateA = i1 % 128;
        if (i1 % 2 != 0) {
            SensorCallback.CardReaderType cardReaderType = SensorCallback.CardReaderType.futureWidth;
            throw null;
        }
        SensorCallback.CardReaderType cardReaderType = SensorCallback.CardReaderType.futureWidth;
        int i2 = stateA + 47;
        stateB = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return cardReaderType;
    }

    /**
     * Reports false on every path that returns.
     */
    boolean isSupported() {
        int i = 2 % 2;
        int i1 = stateB + 77;
        int i2 = stateA = i1 % 128;
        int i3 = i1 % 2;
        int i4 = i2 + 91;
        stateB = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 25 / 0;
        }
        return false;
    }

    /**
     * Always returns true once the two counter updates are done.
     */
    boolean isReady() {
        int i = 2 % 2;
        int current = stateB;
        int i1 = current + 17;
        stateA = i1 % 128;
        int i2 = i1 % 2;
        int i3 = current + 45;
        stateA = i3 % 128;
        int i4 = i3 % 2;
        return true;
    }

    /**
     * Always returns true; only stateA and stateB change.
     */
    boolean isActive() {
        int i = 2 % 2;
        int i1 = stateA + 51;
        int i2 = stateB = i1 % 128;
        int i3 = i1 % 2;
        int i4 = i2 + 91;
        stateA = i4 % 128;
        int i5 = i4 % 2;
        return true;
    }

    /**
     * The result is the parity of stateA + 35, so it depends on earlier calls: with stateA 0 the
     * sum is 35 and the result is true, with stateA 1 it is 36 and false.
     */
    boolean isVerified() {
        int i = 2 % 2;
        int i1 = stateA + 35;
        int i2 = i1 % 128;
        stateB = i2;
        boolean z = i1 % 2 != 0;
        i2 += 39;
        stateA = i2 % 128;
        int i3 = i2 % 2;
        return z;
    }

    /**
     * Always returns true after two counter updates.
     */
    boolean isConnected() {
        int i = 2 % 2;
        int current = stateA;
        int i1 = current + 25;
        stateB = i1 % 128;
        int i2 = i1 % 2;
        int i3 = current + 95;
        stateB = i3 % 128;
        int i4 = i3 % 2;
        return true;
    }

    // Each result holds [0] a mixed hash, [1] a status value, [2] null and [3] the input.
    public static Object[] probeDevice(Context context, int input, int flags, int offset) {
        // Result slot 1 holds the status: it equals input when no check fired, input ^ 1 for the
        // context field bit check, and input ^ 0xa for the flag-gated property check. Slot 0 holds
        // a value mixed from offset and another number.
        try {
            int i3 = 2 % 2;
            // Without a context nothing can be inspected, so a result is built with the status
            // unchanged and a hash mixed from input and offset.
            if (context == null) {
                int i4 = stateB + 79;
                stateA = i4 % 128;
                int i5 = i4 % 2;
                Object[] result = new Object[4];
                int[] hash = (int[]) (result[0] = new int[1]);
                int[] status = (int[]) (result[1] = new int[1]);
                ((int[]) (result[3] = new int[1]))[0] = input;
                status[0] = input;
                result[2] = null;
                int i6 = ~(input | 0x130c2e62);
                int i7 = offset + ((0x2400 | i6) * -196 - 1322445119 + (i6 | 0x130c0a62) * 196);
                // The three shift-XOR steps (13, 17, 5) are the standard xorshift32 mixing; every
                // branch finishes its hash this way.
                int i8 = i7 ^ i7 << 13;
                int i9 = i8 ^ i8 >>> 17;
                hash[0] = i9 ^ i9 << 5;
                return result;
            }
            Object reflected;
            // Reflectively calls a no-argument method on the context; the decoded class and method
            // names are interned before use.
            try {
                int i4 = (android.os.Process.myPid() >> 22) + 52609;
                Object[] className = new Object[1];
                decodeString("", i4, className);
                Class<?> type = Class.forName(((String) className[0]).intern());
                int i5 = 47999 - AndroidCharacter.getMirror('0');
                Object[] methodName = new Object[1];
                decodeString("", i5, methodName);
                reflected = type.getMethod(((String) methodName[0]).intern(), null).invoke(context, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int i4 = TextUtils.getTrimmedLength("") + 13963;
            Object[] className = new Object[1];
            decodeString("", i4, className);
            Class<?> type = Class.forName(((String) className[0]).intern());
            int i5 = 11467 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
            Object[] fieldName = new Object[1];
            decodeString("", i5, fieldName);
            Object[] result;
            // When bit 2 of the decoded int field on the reflected object is set, the status
            // becomes input ^ 1; for example, input 5 gives status 4.
            if ((type.getField(((String) fieldName[0]).intern()).getInt(reflected) & 2) != 0) {
                int i6 = stateB + 109;
                stateA = i6 % 128;
                int i7 = i6 % 2;
                result = new Object[4];
                int[] hash = (int[]) (result[0] = new int[1]);
                int[] status = (int[]) (result[1] = new int[1]);
                ((int[]) (result[3] = new int[1]))[0] = input;
                status[0] = input ^ 1;
                result[2] = null;
                int i8 = offset + (-1715783719 + (~(0xc4c7af38 | input) | 0xf4eed6fd) * -964
                        + (~(0xc4c7af38 | ~input) | 0x302850c5) * -964 + 16);
                int i9 = i8 << 13 ^ i8;
                int i10 = i9 ^ i9 >>> 17;
                hash[0] = i10 ^ i10 << 5;
            } else {
                int i6 = stateA + 97;
                stateB = i6 % 128;
                int i7 = i6 % 2;
                result = new Object[4];
                result[0] = new int[1];
                int[] status = (int[]) (result[1] = new int[1]);
                ((int[]) (result[3] = new int[1]))[0] = input;
                status[0] = input;
                result[2] = null;
                // This branch mixes in elapsedRealtime, so the hash changes between calls even for
                // the same input and offset.
                int i8 = (int) SystemClock.elapsedRealtime();
                int i9 = ~i8;
                int i10 = offset + (167901549 + (0xbffffbbf | i8) * -676 + (~(0x5bff385 | i9) | 0x40000440) * 676
                        + (~(i8 | 0x45bff7c5) | (~(i9 | 0xbf7679bb) | 0x898204)) * 676);
                int i11 = i10 << 13 ^ i10;
                int i12 = i11 ^ i11 >>> 17;
                ((int[]) result[0])[0] = i12 ^ i12 << 5;
            }
            // A changed status ends the probe at once, so the later checks only run when the field
            // bit was clear.
            if (((int[]) result[1])[0] != input) {
                int i6 = stateB + 71;
                stateA = i6 % 128;
                if (i6 % 2 != 0) {
                    int i7 = 59 / 0;
                }
                return result;
            }
            Set set;
            try {
                // Fetches a Set through a cached or newly built no-argument static method whose
                // name comes from decodeText.
                Object accessor = MethodCache.valueOf(272010769);
                if (accessor == null) {
                    char seedChar = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    int i6 = TextUtils.indexOf("", "", 0) + 1286;
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    int i7 = 19 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                    // The three bytes read from fixed positions in encryptedStrings become
                    // decodeText's start value, start position and length.
                    byte[] table = encryptedStrings;
                    byte first = table[0];
                    byte second = table[11];
                    byte third = table[10];
                    Object[] name = new Object[1];
                    decodeText(first, second, third, name);
                    accessor = MethodCache.valueOf(seedChar, i6, i7, -141928274, false, (String) name[0], new Class[0]);
                }
                set = (Set) ((Method) accessor).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The first static Field whose value is looked up in the set; it is resolved through
            // MethodCache the same way as the methods.
            Object field = MethodCache.valueOf(-1226874742);
            if (field == null) {
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                char seedChar = (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                int i6 = (android.os.Process.myPid() >> 22) + 1286;
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                int i7 = 21 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                byte[] table = encryptedStrings;
                byte first = table[27];
                byte second = table[37];
                byte third = table[19];
                Object[] name = new Object[1];
                decodeText(first, second, third, name);
                field = MethodCache.valueOf(seedChar, i6, i7, 1365489205, false, (String) name[0], null);
            }
            // The labelled block is entered when the set contains either field's value; the second
            // field is only read when the first is absent.
            matched: {
                if (!set.contains(((Field) field).get(null))) {
                    Object otherField = MethodCache.valueOf(691358884);
                    if (otherField == null) {
                        float maxVolume = AudioTrack.getMaxVolume();
                        char seedChar = (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                        int i6 = 1285 - TextUtils.indexOf("", '0', 0);
                        int i7 = (byte) KeyEvent.getModifierMetaStateMask() + 21;
                        byte[] table = encryptedStrings;
                        byte first = table[0];
                        byte third = table[43];
                        Object[] name = new Object[1];
                        decodeText(first, (byte) (first + 1), third, name);
                        otherField = MethodCache.valueOf(seedChar, i6, i7, -829842917, false, (String) name[0], null);
                    }
                    if (!set.contains(((Field) otherField).get(null))) {
                        break matched;
                    }
                }
                // A match only returns early on SDK level 30. On other levels the flow goes on to
                // the flag check below, and so does a non-match.
                if (Build.VERSION.SDK_INT == 30) {
                    Object[] outcome = new Object[4];
                    outcome[0] = new int[1];
                    int[] status = (int[]) (outcome[1] = new int[1]);
                    ((int[]) (outcome[3] = new int[1]))[0] = input;
                    status[0] = input;
                    outcome[2] = null;
                    int myPid = android.os.Process.myPid();
                    int i6 = offset + (185598183 + (~myPid | 0xca5b8636) * 1444
                            + (~(myPid | 0x8d2b809) | (~(0x3d76c1c0 | myPid) | 0xc2090636)) * -1444 + 1239382242);
                    int i7 = i6 ^ i6 << 13;
                    int i8 = i7 ^ i7 >>> 17;
                    ((int[]) outcome[0])[0] = i8 ^ i8 << 5;
                    return outcome;
                }
            }
            Object[] outcome;
            // The property check runs only when bit 0x20 of flags is clear; with that bit set it
            // is skipped and the default result is returned.
            if ((flags & 0x20) == 0) {
                boolean equals;
                try {
                    // Up to SDK 33 a String-returning getter is read and compared with a decoded
                    // expected string; on newer levels a Long-returning getter is used instead.
                    if (Build.VERSION.SDK_INT <= 33) {
                        int i6 = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 7789;
                        Object[] argument = new Object[1];
                        decodeString("", i6, argument);
                        String key = ((String) argument[0]).intern();
                        Object value;
                        try {
                            Object[] args = {key};
                            Object getter = MethodCache.valueOf(-515741599);
                            if (getter == null) {
                                char seedChar = (char) (Gravity.getAbsoluteGravity(0, 0) + 5014);
                                int i7 = Color.alpha(0) + 1615;
                                int i8 = 20 - (android.os.Process.myPid() >> 22);
                                byte[] table = encryptedStrings;
                                byte first = table[10];
                                byte third = table[14];
                                Object[] name = new Object[1];
                                decodeText(first, (byte) 38, third, name);
                                getter = MethodCache.valueOf(seedChar, i7, i8, 117358302, false, (String) name[0],
                                        new Class[]{String.class});
                            }
                            value = ((Method) getter).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        int i7 = 10009 - View.MeasureSpec.getMode(0);
                        Object[] expected = new Object[1];
                        decodeString("", i7, expected);
                        // Uses value.equals, so a null returned by the getter throws
                        // NullPointerException, which the catch below turns into false.
                        equals = value.equals(((String) expected[0]).intern());
                    } else {
                        // On SDK levels above 33 the key is decoded from a different start value
                        // and passed to a long getter.
                        int i6 = View.MeasureSpec.getMode(0) + 51839;
                        Object[] argument = new Object[1];
                        decodeString("", i6, argument);
                        String key = ((String) argument[0]).intern();
                        long longValue;
                        try {
                            Object[] args = {key};
                            Object getter = MethodCache.valueOf(-330473267);
                            if (getter == null) {
                                char seedChar = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 45755);
                                int i7 = 1404 - Gravity.getAbsoluteGravity(0, 0);
                                int i8 = Gravity.getAbsoluteGravity(0, 0) + 20;
                                byte[] table = encryptedStrings;
                                byte first = table[43];
                                byte third = table[9];
                                Object[] name = new Object[1];
                                decodeText(first, (byte) (first | 0x23), third, name);
                                getter = MethodCache.valueOf(seedChar, i7, i8, 200390258, false, (String) name[0],
                                        new Class[]{String.class});
                            }
                            longValue = (Long) ((Method) getter).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        long l = 368102556;
                        int i7 = (int) Runtime.getRuntime().totalMemory();
                        long l1 = -751;
                        long l2 = -1;
                        long l3 = l ^ l2;
                        long l4 = longValue ^ l2;
                        long l5 = i7;
                        long l6 = l3 | longValue;
                        long l7 = l1 * l + l1 * longValue + 1504 * ((l3 | l4) ^ l2 | (l3 | l5) ^ l2)
                                + -1504 * ((l5 | l6) ^ l2) + 752 * (l6 ^ l2 | (l4 | l) ^ l2) + 520004521;
                        int i8 = ~input;
                        // The long result is folded with input, totalMemory and constants into one
                        // int, and the check counts as matched only when that int equals 1.
                        if ((int) (long) ((int) (l7 >> 32) & -2005432166 + (~(0x9417361e | input) | 0x69c089c1) * 104
                                + ~(0xebe9cbe9 | i8) * -104 + (0xe9c18bc9 | input) * 104 | (int) l7 & 319007
                                + (~(i8 | 0xffffeefb) | ~(0x7a52dfbd | input)) * -302 + ~(0xffffeefb | input) * -604
                                + (~(0x7a52ceb9 | input) | 0x4a500421) * 302) == 1) {
                            equals = true;
                        } else {
                            equals = false;
                        }
                    }
                } catch (Exception e) {
                    // Any Exception during the check counts as no match; Errors are not caught
                    // here and reach the outer rethrow.
                    equals = false;
                }
                if (equals) {
                    outcome = new Object[4];
                    outcome[0] = new int[1];
                    int[] status = (int[]) (outcome[1] = new int[1]);
                    ((int[]) (outcome[3] = new int[1]))[0] = input;
                    // A match sets the status to input ^ 0xa; for example, input 5 gives status
                    // 15.
                    status[0] = input ^ 0xa;
                    outcome[2] = null;
                    // The hash on this path is seeded from a fresh Random, so it differs between
                    // calls.
                    int nextInt = new Random().nextInt(726074518);
                    int i6 = ~nextInt;
                    int i7 = offset + (-1709640435 + (~(i6 | 0x2ea36a89) | 0xc0589036 | ~(0xf95df5ff | nextInt)) * 717
                            + (~(nextInt | 0x2ea36a89) | (~(i6 | 0xf95df5ff) | 0xc0589036)) * 717 + 16);
                    int i8 = i7 ^ i7 << 13;
                    int i9 = i8 ^ i8 >>> 17;
                    ((int[]) outcome[0])[0] = i9 ^ i9 << 5;
                    return outcome;
                }
            }
            // Default result when no check changed the status; its hash again comes from
            // elapsedRealtime and offset.
            outcome = new Object[4];
            outcome[0] = new int[1];
            int[] status = (int[]) (outcome[1] = new int[1]);
            ((int[]) (outcome[3] = new int[1]))[0] = input;
            status[0] = input;
            outcome[2] = null;
            int i6 = (int) SystemClock.elapsedRealtime();
            int i7 = ~(0xd417e66f | i6) | 0xa600010;
            int i8 = offset + (401441881 + i7 * 992 + (i7 | ~(~i6 | 0x3be979b9)) * -496 + (i6 | 0x1a616039) * 496);
            int i9 = i8 ^ i8 << 13;
            int i10 = i9 ^ i9 >>> 17;
            ((int[]) outcome[0])[0] = i10 ^ i10 << 5;
            return outcome;
        } catch (Throwable undeclared) {
            // Rethrows anything from the reflective steps unchecked, keeping the method free of
            // throws clauses.
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds a string of 1 - 3*i bytes. The first byte is 107 - 4*s, and each later byte is the
     * previous one minus the next keyTable entry, read from index i2 + 5 onward.
     */
    private static String decodeKey(int i, short s, int i2) {
        int position = i2 + 4;
        int current = 107 - s * 4;
        byte[] table = keyTable;
        int scaled = i * 3;
        // A positive i gives a negative size, so only i values of zero or below produce an array.
        byte[] bArr = new byte[1 - scaled];
        int last = 0 - scaled;
        int index;
        if (table == null) {
            // Without a table the start byte is shifted by -last instead, and the loop reads the
            // table only if more than one byte is needed.
            current += -last;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            bArr[index] = (byte) current;
            int next = index + 1;
            // The check comes after the write, so index last is filled before the loop stops.
            if (index == last) {
                // The hibyte constructor maps each byte to a char as byte & 0xff.
                return new String(bArr, 0);
            }
            position++;
            current += -table[position];
            index = next;
        }
    }

    /**
     * Builds 18 - b2 bytes into objArr[0]. It starts at 120 - i, and each next byte is the
     * previous one minus the encryptedStrings entry at the running position plus 1; the position
     * starts just past b + 4.
     */
    private static void decodeText(int i, byte b, byte b2, Object[] objArr) {
        byte[] table = encryptedStrings;
        int current = 120 - i;
        int position = b + 4;
        byte[] bArr = new byte[18 - b2];
        int last = 17 - b2;
        int index = -1;
        if (table == null) {
            // When encryptedStrings is null the start value becomes position - current + 1 rather
            // than 120 - i.
            current = position + -current + 1;
            index = -1;
        }
        while (true) {
            index++;
            position++;
            bArr[index] = (byte) current;
            // The output is complete once index reaches last, which is 17 - b2, after that byte is
            // written.
            if (index == last) {
                objArr[0] = new String(bArr, 0);
                return;
            }
            current = current + -table[position] + 1;
        }
    }

    /**
     * Assigns the table read by decodeText and probeDevice and sets keyA; it runs from the static
     * block.
     */
    static void initEncryptedStrings() {
        encryptedStrings = new byte[]{};
        keyA = 135;
    }

    /**
     * Assigns the table that decodeKey walks and sets keyB.
     */
    static void initKeyTable() {
        keyTable = new byte[]{};
        keyB = 170;
    }

    // Lets checked throwables pass through methods that do not declare them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is; the
        // RuntimeException return type lets callers write throw rethrow(...) so the compiler sees
        // the path end.
        throw (T) thrown;
    }

    static {
        // keyTable is set first, the counters are reset to their declared starting values, and
        // encryptedStrings is set last, so everything the decoders read is ready before any method
        // can run.
        initKeyTable();
        counterA = 0;
        counterB = 1;
        initEncryptedStrings();
        stateA = 0;
        stateB = 1;
    }
}
