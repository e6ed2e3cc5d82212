package com.lorririo.sdk.crypto;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.lorrivel.aes.MethodCache;
import com.lorrivel.aes.SingleHolder;
import com.lorririo.sdk.json.TransactionJson;
import com.lorririo.sdk.json.UserNotAuthException;
import java.io.Serializable;
import java.lang.reflect.Method;

/**
 * A session whose kind, acquirer code and receipt come from the SettingsHolder given at
 * construction, while the other overrides return fixed values. Every method also advances the
 * shared flowSeed/flowState counters.
 */
public class EnvironmentProbe2 extends SoftposSession {
    private static final byte[] keyBytes;
    private static final int keyOffset;
    // Control-flow counters used by the string decoder
    private static int decodeSeed;
    private static int decodeState;
    // Control-flow counters used by the instance methods
    private static int flowState;
    private static int flowSeed;
    private static char[] encodedChars;
    private static long decodeKey;
    private SettingsHolder settings;

    // The encoded data of this copy is empty, like that of the classes beside it.
    static {
        keyBytes = new byte[]{};
        keyOffset = 0;
        decodeSeed = 0;
        decodeState = 1;
        flowState = 0;
        flowSeed = 1;
        encodedChars = new char[]{};
    }

    /**
     * settings is read only by getCard, getAcquirerCode and getReceipt.
     */
    EnvironmentProbe2(LoginCredentials credentials, SettingsHolder settings) {
        super(credentials);
        this.settings = settings;
    }

    @Override
    boolean isVerified() {
        int zero = 2 % 2;
        // Each step is reduced modulo 128, so both counters stay in 0..127. For example, with
        // flowSeed 10: next is 29, flowState becomes 29, after is 130 and flowSeed becomes 2.
        int next = flowSeed + 19;
        int state = flowState = next % 128;
        int parity = next % 2;
        int after = state + 101;
        flowSeed = after % 128;
        // An even after reaches an integer division by zero, which throws ArithmeticException, so
        // false is returned only when after is odd.
        if (after % 2 == 0) {
            int trap = 79 / 0;
        }
        return false;
    }

    @Override
    boolean isConnected() {
        int zero = 2 % 2;
        int seed = EnvironmentProbe2.flowSeed;
        int next = seed + 9;
        flowState = next % 128;
        int parity = next % 2;
        // after is built from the original seed, not from next, so this store replaces the
        // flowState written two lines above.
        int after = seed + 89;
        flowState = after % 128;
        if (after % 2 != 0) {
            int trap = 3 / 0;
        }
        return false;
    }

    @Override
    double getAmount() {
        int zero = 2 % 2;
        int state = EnvironmentProbe2.flowState;
        int next = state + 35;
        flowSeed = next % 128;
        int parity = next % 2;
        int after = state + 37;
        flowSeed = after % 128;
        if (after % 2 == 0) {
            int trap = 49 / 0;
        }
        return 1.0;
    }

    @Override
    ApiConstants.Account2 getCard() {
        int zero = 2 % 2;
        int next = flowSeed + 95;
        flowState = next % 128;
        int parity = next % 2;
        // settings is dereferenced between the two counter updates; if it is null, a
        // NullPointerException stops the method before flowSeed is updated.
        ApiConstants.Account2 kind = settings.getTicket();
        int after = flowState + 23;
        flowSeed = after % 128;
        if (after % 2 == 0) {
            int trap = 94 / 0;
        }
        return kind;
    }

    @Override
    int getTransactionType() {
        int zero = 2 % 2;
        int next = flowSeed + 83;
        flowState = next % 128;
        int parity = next % 2;
        // Only flowState is updated here; flowSeed is left unchanged.
        return 0;
    }

    @Override
    String getDescription() {
        int zero = 2 % 2;
        int next = flowSeed + 21;
        int state = next % 128;
        flowState = state;
        // On an odd next, throw null raises NullPointerException, so null is returned only when
        // next is even.
        if (next % 2 != 0) {
            throw null;
        }
        state += 105;
        flowSeed = state % 128;
        int parity = state % 2;
        return null;
    }

    @Override
    String getAcquirerCode() {
        int zero = 2 % 2;
        int next = flowSeed + 29;
        flowState = next % 128;
        int parity = next % 2;
        String acquirerCode = settings.getAcquirerCode();
        int after = flowSeed + 119;
        flowState = after % 128;
        // On an odd after, the null dereference throws NullPointerException and the acquirer code
        // is not returned.
        if (after % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return acquirerCode;
    }

    @Override
    TransactionJson getSoftposInitListener(Context context) throws UserNotAuthException {
        int zero = 2 % 2;
        int seed = EnvironmentProbe2.flowSeed;
        int next = seed + 107;
        flowState = next % 128;
        int parity = next % 2;
        int after = seed + 109;
        flowState = after % 128;
        int afterParity = after % 2;
        // The result is null whatever the counters hold; context is not read.
        return null;
    }

    @Override
    Serializable getReceipt() {
        int zero = 2 % 2;
        int next = flowSeed + 55;
        int state = flowState = next % 128;
        int parity = next % 2;
        SettingsHolder settingsHolder = this.settings;
        int after = state + 125;
        flowSeed = after % 128;
        if (after % 2 == 0) {
            // The SettingsHolder itself is returned as the receipt, and only when after is odd.
            throw null;
        }
        return settingsHolder;
    }

    // Decodes length chars of encodedChars starting at offset into a String stored in result[0]
    private static void decodeString(int length, int offset, char key, Object[] result) {
        try {
            int zero = 2 % 2;
            SingleHolder holder = new SingleHolder();
            long[] values = new long[length];
            // holder.index is only ever changed by the reflected call that receives holder, so
            // both loops advance only when that call moves the index toward length.
            holder.index = 0;
            Throwable failure;
            while (true) {
                if (holder.index >= length) {
                    char[] chars = new char[length];
                    holder.index = 0;
                    int step = decodeSeed + 97;
                    decodeState = step % 128;
                    int parity = step % 2;
                    while (true) {
                        if (holder.index >= length) {
                            String decoded = new String(chars);
                            int exitStep = decodeSeed + 103;
                            decodeState = exitStep % 128;
                            if (exitStep % 2 == 0) {
                                int trap = 25 / 0;
                                result[0] = decoded;
                                return;
                            }
                            result[0] = decoded;
                            return;
                        }
                        int loopStep = decodeSeed + 95;
                        decodeState = loopStep % 128;
                        if (loopStep % 2 == 0) {
                            // This branch stores the char and then always ends in an exception, so
                            // the string is completed only while loopStep stays odd.
                            chars[holder.index] = (char) (int) values[holder.index];
                            try {
                                Object[] args = new Object[2];
                                args[1] = holder;
                                args[0] = holder;
                                // The method is looked up by key in MethodCache. On a miss it is
                                // built from the given parameters, and it is then invoked
                                // statically with a null receiver.
                                Object method = MethodCache.valueOf(-1908063155);
                                if (method == null) {
                                    char tag = (char) (View.resolveSize(0, 0) + 4538);
                                    int start = View.combineMeasuredStates(0, 0) + 1635;
                                    int count = Gravity.getAbsoluteGravity(0, 0) + 20;
                                    byte first = (byte) keyOffset;
                                    byte second = (byte) first;
                                    method = MethodCache.valueOf(tag, start, count, 1777963762, false,
                                            decodeName(first, second, (byte) second),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                // Any failure leaves the loops and reaches the shared unwrap step
                                // after them.
                                failure = thrown;
                                break;
                            }
                            ((Object) null).hashCode();
                            throw null;
                        }
                        chars[holder.index] = (char) (int) values[holder.index];
                        try {
                            Object[] args = new Object[2];
                            args[1] = holder;
                            args[0] = holder;
                            Object method = MethodCache.valueOf(-1908063155);
                            if (method == null) {
                                char tag = (char) (4538 - TextUtils.indexOf("", "", 0, 0));
                                int start = ExpandableListView.getPackedPositionType(0L) + 1635;
                                int count = 20 - TextUtils.indexOf("", "");
                                byte first = (byte) keyOffset;
                                byte second = (byte) first;
                                method = MethodCache.valueOf(tag, start, count, 1777963762, false,
                                        decodeName(first, second, (byte) second),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                    }
                    break;
                }
                int position = holder.index;
                // The source char is read at offset + position, so the call sites pick the slice
                // of the shared table by offset.
                char encoded = encodedChars[offset + position];
                long mixed;
                try {
                    Object[] args = {(int) encoded};
                    Object method = MethodCache.valueOf(1455990822);
                    if (method == null) {
                        char tag = (char) (33009 - (ViewConfiguration.getEdgeSlop() >> 16));
                        int start = TextUtils.lastIndexOf("", '0', 0) + 820;
                        int count = View.combineMeasuredStates(0, 0) + 18;
                        byte first = (byte) keyBytes.length;
                        byte second = (byte) keyOffset;
                        method = MethodCache.valueOf(tag, start, count, -1317765479, false,
                                decodeName(first, second, (byte) second),
                                new Class[]{int.class});
                    }
                    // The boxed Long is unboxed here; a null result would throw and is handled
                    // like any other failure.
                    mixed = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break;
                }
                long positionValue = position;
                long keyValue = EnvironmentProbe2.decodeKey;
                long decodedValue;
                try {
                    Object[] args = new Object[4];
                    args[3] = (int) key;
                    args[2] = keyValue;
                    args[1] = positionValue;
                    args[0] = mixed;
                    Object method = MethodCache.valueOf(-1771416243);
                    if (method == null) {
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        char tag = (char) (4537
                                - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                        int start = ImageFormat.getBitsPerPixel(0) + 1636;
                        int count = 20 - Color.green(0);
                        int offsetValue = keyOffset;
                        byte second = (byte) offsetValue;
                        method = MethodCache.valueOf(tag, start, count, 1909883890, false,
                                decodeName((byte) (offsetValue + 1), second, (byte) second),
                                new Class[]{long.class, long.class, long.class, int.class});
                    }
                    decodedValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break;
                }
                // position was captured before the advancing call, so the value lands in the slot
                // that was just decoded.
                values[position] = decodedValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = holder;
                    args[0] = holder;
                    Object method = MethodCache.valueOf(-1908063155);
                    if (method == null) {
                        char tag = (char) (4538 - Color.alpha(0));
                        int start = 1635 - View.resolveSize(0, 0);
                        int count = AndroidCharacter.getMirror('0') - 28;
                        byte first = (byte) keyOffset;
                        byte second = (byte) first;
                        method = MethodCache.valueOf(tag, start, count, 1777963762, false,
                                decodeName(first, second, (byte) second),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable thrown) {
                    failure = thrown;
                }
                break;
            }
            // Method.invoke wraps exceptions thrown by the target in InvocationTargetException.
            // Rethrowing the cause surfaces the original exception, and the wrapper itself is
            // thrown only when it carries no cause.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // Every Throwable from the steps above, including a rethrown cause, leaves through
            // rethrow.
            throw rethrow(undeclared);
        }
    }

    /** The name of a decoder method of the runtime: a hidden string, so the string-hiding runtime gives it. */
    private static String decodeName(byte first, byte second, byte third) {
        return (String) MethodCache.resolve(first, second, third, keyOffset, true, null, null);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
