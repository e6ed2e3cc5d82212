/*
 * Background task that initializes the payment terminal for a PaymentActivity and returns its
 * TerminalConfig. doInBackground calls initSoftpos. initSoftpos continues only while the activity
 * is usable and passes the two task parameters, the shared ApiConstants, the showCvmDialog flag
 * and the activity's ApiClient to initPayment. initPayment tries a stored config from the
 * ApiClient first; failing that it requests a fresh one from ApiConstants and verifies successful
 * results through the ApiClient. Static counters are advanced on most calls and pick between
 * branches, and decodeString produces the key of the single request parameter at run time.
 */
package com.lorririo.sdk.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewConfiguration;

import com.lorrivel.aes.IntHolder;
import com.lorrivel.aes.MethodCache;
import com.lorririo.sdk.crypto.ApiConstants;
import com.lorririo.sdk.json.ApiResponse;
import com.lorririo.sdk.json.TerminalConfig;
import com.lorririo.sdk.json.UserNotAuthException;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.concurrent.Future;

public class SoftposInitAction extends SoftposTask<String, ApiResponse> {
    /**
     * Source bytes for buildName; assigned only by initNameData.
     */
    private static byte[] nameData = null;
    private static int nameKey = 0;
    // Counters driving the branch checks of decodeString.
    private static int decodeSeed;
    private static int decodeState;
    // Counters driving the branch checks of the remaining methods.
    private static int flowSeed;
    private static int flowState;

    /**
     * Run once from the static initializer, so nameData is set before any decodeString call can
     * reach buildName.
     */
    static void initNameData() {
        nameData = new byte[]{};
        nameKey = 250;
    }

    static {
        initNameData();
        decodeSeed = 0;
        decodeState = 1;
        flowSeed = 0;
        flowState = 1;
    }

    /**
     * Set through onSoftposInitFailed and passed to initPayment as z; when true, the stored-config
     * lookup through the ApiClient is skipped.
     */
    private boolean showCvmDialog;

    public SoftposInitAction(PaymentActivity paymentActivity) {
        super(paymentActivity);
    }

    public SoftposInitAction onSoftposInitFailed(boolean showCvmDialog) {
        int ignored = 2 % 2;
        int state = flowState;
        // With the initial flowState of 1 the sum is 76, which is even, so the flag is stored,
        // flowSeed ends at 56 and this is returned for chaining.
        int next = state + 75;
        flowSeed = next % 128;
        if (next % 2 != 0) {
            this.showCvmDialog = showCvmDialog;
            throw null;
        }
        this.showCvmDialog = showCvmDialog;
        state += 55;
        flowSeed = state % 128;
        int parity = state % 2;
        return this;
    }

    @Override
    protected ApiResponse doInBackground(Context acontext, String[] aparams) throws UserNotAuthException {
        int ignored = 2 % 2;
        // The parity of flowSeed + 115 only selects a branch; both call initSoftpos with the same
        // arguments. For example flowSeed 56 gives 171, which is odd, so the plain call runs and
        // flowState becomes 43.
        int next = flowSeed + 115;
        flowState = next % 128;
        int parity = next % 2;
        TerminalConfig config;
        if (parity == 0) {
            config = initSoftpos(acontext, aparams);
            int trap = 33 / 0;
        } else {
            config = initSoftpos(acontext, aparams);
        }
        int step = flowSeed + 15;
        flowState = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return config;
    }

    protected TerminalConfig initSoftpos(Context context, String... arg) throws UserNotAuthException {
        int ignored = 2 % 2;
        int next = flowSeed + 97;
        flowState = next % 128;
        if (next % 2 == 0) {
            isHostAlive(getActivityRef().get());
            throw null;
        }
        // The activity's ApiClient is used only if isHostAlive accepts this activity; otherwise
        // the method falls through to a null result.
        PaymentActivity activity = getActivityRef().get();
        if (isHostAlive(activity)) {
            int step = flowState + 99;
            flowSeed = step % 128;
            int parity = step % 2;
            try {
                if (parity != 0) {
                    // Both parity paths make the identical call; arg must hold at least two
                    // elements, str1 for the ApiClient and str2 for the config update.
                    return initPayment(context, arg[0], arg[1], getApiConstants(), showCvmDialog, activity.getApiClient());
                }
                return initPayment(context, arg[0], arg[1], getApiConstants(), showCvmDialog, activity.getApiClient());
            } catch (UserNotAuthException e) {
                // UserNotAuthException reaches the task caller; any other exception, including an
                // index error from a short arg, is swallowed and the method returns null.
                throw e;
            } catch (Exception e) {
                // any other failure ends in a null result
            }
        }
        int step = flowSeed + 49;
        flowState = step % 128;
        int parity = step % 2;
        return null;
    }

    public static TerminalConfig initPayment(Context context, String str1, String str2, ApiConstants apiConstants, boolean z, SdkContentProvider.ApiClient acsApiClient) throws UserNotAuthException {
        int ignored = 2 % 2;
        int next = flowSeed + 97;
        flowState = next % 128;
        int parity = next % 2;
        TerminalConfig getTerminalData3DS = null;
        // When z is set, the lookup through acsApiClient is skipped.
        fetchStored:
        {
            if (parity == 0) {
                // str2 updates the configuration before either source is consulted.
                apiConstants.UpdateConfig(str2, null);
                int trap = 93 / 0;
                if (z) {
                    break fetchStored;
                }
            } else {
                apiConstants.UpdateConfig(str2, null);
                if (z) {
                    break fetchStored;
                }
            }
            try {
                // get() blocks until the ApiClient finishes; an interrupt restores the thread's
                // interrupt flag and, like any other failure, including a result that is not a
                // TerminalConfig, leaves the config null so a fresh request follows.
                Future<?> futureTerminalData = acsApiClient.getContext(context, str1);

                getTerminalData3DS = (TerminalConfig) futureTerminalData.get();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } catch (Exception e) {
            }
        }
        // A null config, whether the lookup was skipped or failed, triggers a fresh request
        // through apiConstants.values with the application context and a one-entry parameter map.
        if (getTerminalData3DS == null) {
            HashMap<String, Object> params = new HashMap<>();
            int length = 10 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            Object[] decoded = new Object[1];
            decodeString("", length, decoded);
            // The key comes from decodeString and is interned; its value is the Integer 1.
            params.put(((String) decoded[0]).intern(), 1);
            getTerminalData3DS = apiConstants.values(context.getApplicationContext(), params);
            storeFresh:
            {
                // Only a non-null, successful config is sent to verifyDevice; a failed
                // verification is swallowed and the unverified config is still returned.
                if (getTerminalData3DS != null) {
                    try {
                        if (!getTerminalData3DS.isSuccessful()) {
                            break storeFresh;
                        }
                        // get() waits for verification to finish before the method returns.
                        acsApiClient.verifyDevice(context, str1, getTerminalData3DS).get();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        break storeFresh;
                    } catch (Exception e) {
                        break storeFresh;
                    }
                    int step = flowState + 1;
                    flowSeed = step % 128;
                    int stepParity = step % 2;
                }
            }
            int step = flowSeed + 119;
            flowState = step % 128;
            int stepParity = step % 2;
        } else {
            // A config obtained from the ApiClient goes to apiConstants.valueOf instead of being
            // requested again or verified.
            apiConstants.valueOf(context, getTerminalData3DS);
        }
        return getTerminalData3DS;
    }

    // Decodes pairs of chars through reflectively resolved cipher rounds and stores
    // the first length chars of the result in out[0].
    private static void decodeString(String encoded, int length, Object[] out) {
        try {
            int ignored = 2 % 2;
            Object source;
            // A null input is passed on unchanged, so reading its length in the loop throws
            // NullPointerException, which then escapes through sneakyThrow.
            if (encoded != null) {
                source = encoded.toCharArray();
                int next = decodeState + 103;
                decodeSeed = next % 128;
                int parity = next % 2;
            } else {
                source = encoded;
            }
            char[] chars = (char[]) source;
            IntHolder index = new IntHolder();
            char[] result = new char[chars.length];
            index.values = 0;
            char[] block = new char[2];
            // Input is consumed two chars per block; each block runs 16 rounds in which block[1]
            // is recomputed from block[0] and then block[0] from the new block[1]. sum starts at
            // 58224 and drops by 40503 after every round, wrapping as an int.
            while (index.values < chars.length) {
                int next = decodeSeed + 51;
                decodeState = next % 128;
                int parity = next % 2;
                int sum = 58224;
                int round;
                if (parity == 0) {
                    block[1] = chars[index.values];
                    block[1] = chars[index.values];
                    round = 1;
                } else {
                    block[0] = chars[index.values];
                    block[1] = chars[index.values + 1];
                    round = 0;
                }
                while (true) {
                    Throwable failure;
                    step:
                    {
                        if (round < 16) {
                            int roundNext = decodeState + 47;
                            decodeSeed = roundNext % 128;
                            int roundParity = roundNext % 2;
                            char right = block[1];
                            char left = block[0];
                            int mixed = left + sum ^ (left << 4) + (char) (int) (keyC ^ 0xc0470276c252f9a7L);
                            int shifted = left >>> 5;
                            char firstKey = keyD;
                            char firstValue;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) firstKey;
                                args[2] = shifted;
                                args[1] = mixed;
                                args[0] = (int) right;
                                // The round function is fetched from MethodCache by id and
                                // resolved from the given arguments only when it is not cached
                                // yet; it is invoked statically with four ints and its result is
                                // cast to Character.
                                Object method = MethodCache.valueOf(-302340163);
                                if (method == null) {
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    method = MethodCache.valueOf((char) (1
                                            - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                                            84 - View.getDefaultSize(0, 0), 17 - Color.green(0), 172388610, false, "",
                                            new Class[]{int.class, int.class, int.class, int.class});
                                }
                                firstValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break step;
                            }
                            block[1] = firstValue;
                            char other = block[0];
                            int mixedSecond = firstValue + sum
                                    ^ (firstValue << 4) + (char) (int) (keyA ^ 0xc0470276c252f9a7L);
                            int shiftedSecond = firstValue >>> 5;
                            char secondKey = keyB;
                            char secondValue;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) secondKey;
                                args[2] = shiftedSecond;
                                args[1] = mixedSecond;
                                args[0] = (int) other;
                                Object method = MethodCache.valueOf(-302340163);
                                if (method == null) {
                                    method = MethodCache.valueOf((char) Drawable.resolveOpacity(0, 0),
                                            84 - View.MeasureSpec.getSize(0),
                                            (ViewConfiguration.getScrollBarSize() >> 8) + 17, 172388610, false, "",
                                            new Class[]{int.class, int.class, int.class, int.class});
                                }
                                secondValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break step;
                            }
                            block[0] = secondValue;
                            sum -= 40503;
                            round++;
                            continue;
                        }
                        // After the 16 rounds both halves are written at index.values; nothing
                        // else here advances index.values, so the loop ends only because the
                        // following call changes it.
                        result[index.values] = block[0];
                        result[index.values + 1] = block[1];
                        try {
                            Object[] args = new Object[2];
                            args[1] = index;
                            args[0] = index;
                            Object method = MethodCache.valueOf(1328151190);
                            if (method == null) {
                                char id = (char) (5014 - View.getDefaultSize(0, 0));
                                int offset = (ViewConfiguration.getTouchSlop() >> 8) + 1615;
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                int count = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                        + 19;
                                byte seed = (byte) 0;
                                byte countSeed = (byte) seed;
                                method = MethodCache.valueOf(id, offset, count, -1466618839, false,
                                        buildName(seed, countSeed, (byte) (countSeed - 1)),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                            break;
                        } catch (Throwable thrown) {
                            failure = thrown;
                        }
                    }
                    // Reflection wraps failures of the invoked method, so its cause is rethrown
                    // when present; otherwise the Throwable itself is.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
            }
            // Keeps only the first length chars; length must not exceed the decoded char count, or
            // the String constructor throws.
            out[0] = new String(result, 0, length);
        } catch (Throwable undeclared) {
            // Rethrows any Throwable unchanged, checked ones included, without a throws clause.
            throw sneakyThrow(undeclared);
        }
    }

    // Builds a name from nameData, starting at the given seeds.
    private static String buildName(byte seed, short countSeed, short offsetSeed) {
        // With countSeed 0 the length is 1, so the loop stores only the starting value and returns
        // before reading data.
        int position = offsetSeed + 4;
        int value = seed * 3 + 110;
        byte[] data = nameData;
        int length = 1 - countSeed * 3;
        byte[] out = new byte[length];
        int count;
        if (data == null) {
            count = 0;
            value = position + -length;
        } else {
            count = 0;
        }
        while (true) {
            position++;
            out[count] = (byte) value;
            if (++count == length) {
                // The two-argument byte constructor builds each char from one byte with a zero
                // high byte.
                return new String(out, 0);
            }
            value += -data[position];
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the Throwable is thrown as-is; the
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }

    /**
     * keyD and keyB are passed as the fourth argument of the round function; keyC and keyA are
     * XORed with a fixed long and narrowed to char before entering the mixed value.
     */
    static private final char keyA = '\u15d8';
    static private final char keyB = '\u0fd2';
    static private final char keyC = '\u20f1';
    static private final char keyD = '\ue09c';
}
