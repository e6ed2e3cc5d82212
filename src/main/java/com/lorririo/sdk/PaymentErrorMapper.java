/*
 * Turns numeric SDK error codes and server results into a pair of a code and a localized message
 * for display. getErrorMessage maps a code to a string resource. The two valueOf overloads
 * classify either an ApiResponse or a ResultType, message and code triple, and build an ErrorPair;
 * ErrorPair(Context, int) calls back into getErrorMessage for the text. A few format strings are
 * produced at run time by the decode routines, which run a 16-round block transform whose steps
 * are Methods fetched from MethodCache and invoked reflectively, named through buildName. Static
 * counters in both classes are rewritten on most calls, and the static initializers must run
 * before any decode or buildName call.
 */
package com.lorririo.sdk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.aes.IntHolder;
import com.lorrivel.aes.MethodCache;
import com.lorrivel.aes.TableMixer;
import com.lorririo.serial.AmountValidator;
import com.lorririo.serial.ByteArrays;
import com.lorririo.sdk.crypto.ApiConstants;
import com.lorririo.sdk.json.ApiResponse;

import java.lang.reflect.Method;

/**
 * Every member is static; the nested ErrorPair is the result type returned by both valueOf
 * overloads.
 */
public class PaymentErrorMapper {

    /**
     * Byte source that buildName walks to build reflective method names; filled by initData from
     * the static initializer.
     */
    private static byte[] encodedData = null;
    private static int encodedSeed = 0;

    // Error codes
    public static final int ERROR_COMMON = 9000;
    /**
     * Codes run without gaps from 9000 to 9029, then 9038 to 9042, then 9100, so a code such as
     * 9030 has no case in getErrorMessage and gets the generic message.
     */
    public static final int ERROR_CONNECTION = 9001;
    public static final int ERROR_AUTH = 9002;
    public static final int ERROR_AUTH_NOT_FOUND = 9003;
    public static final int ERROR_APP_CRASH = 9004;
    public static final int ERROR_CANCELLED = 9005;
    public static final int ERROR_INVALID_PARAMS = 9006;
    public static final int ERROR_PAYMENT_IN_PROGRESS = 9007;
    public static final int ERROR_CONFIG_FAILED = 9008;
    public static final int ERROR_NFC_NOT_FOUND = 9009;
    public static final int ERROR_PERMISSIONS = 9010;
    public static final int ERROR_INIT = 9011;
    public static final int ERROR_DEVICE_BLOCKED = 9012;
    public static final int ERROR_DEVICE_NOT_SECURE = 9013;
    public static final int ERROR_DEVICE_CREDENTIALS_NOT_FOUND = 9014;
    public static final int ERROR_ACTIVATION_REQUIRED = 9015;
    public static final int ERROR_UPGRADE_REQUIRED = 9016;
    public static final int ERROR_GSERVICES = 9017;
    public static final int ERROR_TIMEOUT = 9018;
    public static final int ERROR_ORDER_REQUIRED = 9019;
    public static final int ERROR_VOID_NOT_POSSIBLE = 9020;
    public static final int ERROR_INTEGRITY_FAILED = 9021;
    public static final int ERROR_DEVICE_CREDENTIALS = 9022;
    public static final int ERROR_PAYMENT_TIMEOUT = 9023;
    public static final int ERROR_EMV = 9024;
    public static final int ERROR_EMV_CANCEL = 9025;
    public static final int ERROR_EMV_DECLINED_OFFLINE = 9026;
    public static final int ERROR_EMV_DECLINED = 9027;
    public static final int ERROR_EMV_TERMINATED = 9028;
    public static final int ERROR_TRAN_NOT_FOUND = 9029;
    public static final int ERROR_STORAGE_INTEGRITY_FAILED = 9038;
    public static final int ERROR_EMV_DECLINED_QR = 9039;
    public static final int ERROR_ENCRYPTION_FAILED = 9040;
    public static final int ERROR_FULLSCREEN_REQUIRED = 9041;
    public static final int ERROR_CAMERA_CAPTURE = 9042;
    /**
     * Handled before the switch in getErrorMessage and given the same text as
     * ERROR_ORDER_REQUIRED.
     */
    public static final int ERROR_ORDER_NOT_SET = 9100;

    /**
     * Counters rewritten by decode as (the other counter plus a constant) % 128, so after the
     * first update they stay within 0..127; they start at 0 and 1.
     */
    private static int stateA;
    private static int stateB;
    /**
     * Counters shared by getErrorMessage and both valueOf overloads, updated the same way; for
     * example eCounter 1 gives typeCounter (1 + 49) % 128 = 50 on the next getErrorMessage call.
     */
    private static int typeCounter;
    private static int eCounter;
    /**
     * Key source for decode; each entry is passed through a reflectively resolved int-to-int
     * method before it is used as a round key.
     */
    private static int[] cipherKeys;

    static {
        // Runs first so encodedData is assigned before any code that calls buildName.
        initData();
        stateA = 0;
        stateB = 1;
        typeCounter = 0;
        eCounter = 1;
        cipherKeys = new int[]{};
    }

    /**
     * Resolves a code to display text: 0 gives an empty string, a listed code gives its own
     * resource, and anything else, including ERROR_COMMON, gives t2g_common_error. Any non-zero
     * code needs a non-null context.
     */
    public static String getErrorMessage(Context context, int code) {
        int zero = 2 % 2;
        // Advances the shared counter as (eCounter + 49) % 128; the parity value is not read
        // afterwards.
        int step = eCounter + 49;
        typeCounter = step % 128;
        int parity = step % 2;
        // Zero means no error, so this returns before the context is touched.
        if (code == 0) {
            return "";
        }
        if (code == ERROR_ORDER_NOT_SET) {
            return context.getString(R.string.t2g_error_order_required);
        }
        switch (code) {
            case ERROR_CONNECTION:
                return context.getString(R.string.t2g_common_connection_error);
            case ERROR_AUTH:
                return context.getString(R.string.t2g_common_auth_error);
            case ERROR_AUTH_NOT_FOUND:
                return context.getString(R.string.t2g_common_auth_not_found);
            case ERROR_APP_CRASH:
                return context.getString(R.string.t2g_error_app_crash);
            case ERROR_CANCELLED:
                return context.getString(R.string.t2g_error_cancelled);
            case ERROR_INVALID_PARAMS:
                return context.getString(R.string.t2g_error_invalid_params);
            // Reads the message first, then advances eCounter as (typeCounter + 87) % 128 before
            // returning it.
            case ERROR_PAYMENT_IN_PROGRESS: {
                String message = context.getString(R.string.t2g_error_payment_in_progress);
                int next = typeCounter + 87;
                eCounter = next % 128;
                if (next % 2 == 0) {
                    int poison = 44 / 0;
                }
                return message;
            }
            case ERROR_CONFIG_FAILED:
                return context.getString(R.string.t2g_error_config_failed);
            case ERROR_NFC_NOT_FOUND:
                return context.getString(R.string.t2g_error_nfc_not_found);
            case ERROR_PERMISSIONS:
                return context.getString(R.string.t2g_error_permissions);
            case ERROR_INIT:
                return context.getString(R.string.t2g_error_init);
            case ERROR_DEVICE_BLOCKED:
                return context.getString(R.string.t2g_error_device_blocked);
            case ERROR_DEVICE_NOT_SECURE:
                return context.getString(R.string.t2g_error_device_not_secure);
            case ERROR_DEVICE_CREDENTIALS_NOT_FOUND:
                return context.getString(R.string.t2g_error_device_credentials_not_found);
            case ERROR_ACTIVATION_REQUIRED:
                return context.getString(R.string.t2g_error_activation_requred);
            case ERROR_UPGRADE_REQUIRED:
                return context.getString(R.string.t2g_error_upgrade_requred);
            // Same pattern as the payment-in-progress case, with 5 as the step added to
            // typeCounter.
            case ERROR_GSERVICES: {
                String message = context.getString(R.string.t2g_error_gservices);
                int next = typeCounter + 5;
                eCounter = next % 128;
                if (next % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return message;
            }
            case ERROR_TIMEOUT:
                return context.getString(R.string.t2g_error_timeout);
            case ERROR_ORDER_REQUIRED:
                return context.getString(R.string.t2g_error_order_required);
            case ERROR_VOID_NOT_POSSIBLE:
                return context.getString(R.string.t2g_error_void_not_possible);
            case ERROR_INTEGRITY_FAILED:
                return context.getString(R.string.t2g_error_integrity_failed);
            case ERROR_DEVICE_CREDENTIALS:
                return context.getString(R.string.t2g_error_device_credentials);
            case ERROR_PAYMENT_TIMEOUT:
                return context.getString(R.string.t2g_error_payment_timeout);
            case ERROR_EMV:
                return context.getString(R.string.t2g_error_emv);
            case ERROR_EMV_CANCEL:
                return context.getString(R.string.t2g_error_emv_cancel);
            case ERROR_EMV_DECLINED_OFFLINE:
                return context.getString(R.string.t2g_error_emv_declined_offline);
            case ERROR_EMV_DECLINED:
                return context.getString(R.string.t2g_error_emv_declined);
            case ERROR_EMV_TERMINATED:
                return context.getString(R.string.t2g_error_emv_terminated);
            case ERROR_TRAN_NOT_FOUND:
                return context.getString(R.string.t2g_error_tran_not_found);
            case ERROR_STORAGE_INTEGRITY_FAILED:
                return context.getString(R.string.t2g_error_storage_integrity_failed);
            case ERROR_EMV_DECLINED_QR:
                return context.getString(R.string.t2g_error_emv_declined_qr);
            case ERROR_ENCRYPTION_FAILED:
                return context.getString(R.string.t2g_error_encryption_failed);
            case ERROR_FULLSCREEN_REQUIRED:
                return context.getString(R.string.t2g_error_fullscreen_required);
            case ERROR_CAMERA_CAPTURE:
                return context.getString(R.string.t2g_error_camera_capture);
            // Covers ERROR_COMMON and every code without its own case, such as server codes or the
            // unused 9030..9037 range.
            default:
                return context.getString(R.string.t2g_common_error);
        }
    }

    // Decodes an obfuscated string from 32-bit blocks with reflectively resolved round functions.
    private static void decode(int[] data, int length, Object[] result) {
        // The body runs inside one try so any Throwable, checked or not, leaves through rethrow
        // unchanged. On success result[0] holds the first length decoded chars; length must not
        // exceed data.length * 2.
        try {
            int zero = 2 % 2;
            // Holds position, left and right, the working state that the reflective round and
            // advance methods receive.
            TableMixer state = new TableMixer();
            char[] block = new char[4];
            // Each int carries two 16-bit chars, so the output holds twice as many chars as data
            // has ints.
            char[] output = new char[data.length * 2];
            int[] keys = cipherKeys;
            Throwable error;
            // Any failure inside a reflective call breaks out of this block with error set, so
            // control jumps to the unwrapping code after it.
            failure: {
                // The first mapping pass sets keys to the mapped array; afterwards keys only
                // supplies keyCount, the size of roundKeys.
                if (keys != null) {
                    int keyCount = keys.length;
                    int[] mapped = new int[keyCount];
                    for (int index = 0; index < keyCount; index++) {
                        int step = stateA + 73;
                        stateB = step % 128;
                        int parity = step % 2;
                        int key = keys[index];
                        int value;
                        try {
                            Object[] args = {key};
                            // MethodCache.get returns the cached Method for this id; on a miss
                            // resolve builds it from arguments derived from platform calls and
                            // constants.
                            Object method = MethodCache.get(-1318608066);
                            if (method == null) {
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                char id = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)
                                        + 24414);
                                int offset = 1384 - Color.alpha(0);
                                int size = 19 - MotionEvent.axisFromString("");
                                byte zeroByte = (byte) 0;
                                byte nameSeed = (byte) zeroByte;
                                method = MethodCache.resolve(id, offset, size, 1457223041, false,
                                        buildName(zeroByte, nameSeed, (byte) (nameSeed + 3)),
                                        new Class[]{int.class});
                            }
                            // Static call with a null receiver; the Integer result is unboxed. A
                            // throw inside the target arrives wrapped and is unwrapped after the
                            // labeled block.
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break failure;
                        }
                        mapped[index] = value;
                    }
                    int step = stateA + 101;
                    stateB = step % 128;
                    int parity = step % 2;
                    keys = mapped;
                }
                int keyCount = keys.length;
                int[] roundKeys = new int[keyCount];
                // The second pass maps cipherKeys again; its output is the array copied into
                // roundKeys.
                int[] sourceKeys = cipherKeys;
                if (sourceKeys != null) {
                    int step = stateB + 55;
                    stateA = step % 128;
                    int count;
                    int[] mapped;
                    if (step % 2 != 0) {
                        count = sourceKeys.length;
                        mapped = new int[count];
                    } else {
                        count = sourceKeys.length;
                        mapped = new int[count];
                    }
                    for (int index = 0; index < count; index++) {
                        int next = stateB + 37;
                        stateA = next % 128;
                        int parity = next % 2;
                        int key = sourceKeys[index];
                        int value;
                        try {
                            Object[] args = {key};
                            Object method = MethodCache.get(-1318608066);
                            if (method == null) {
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                char id = (char) (24414
                                        - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                int offset = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 1383;
                                int size = 20 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                byte zeroByte = (byte) 0;
                                byte nameSeed = (byte) zeroByte;
                                method = MethodCache.resolve(id, offset, size, 1457223041, false,
                                        buildName(zeroByte, nameSeed, (byte) (nameSeed + 3)),
                                        new Class[]{int.class});
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break failure;
                        }
                        mapped[index] = value;
                    }
                    sourceKeys = mapped;
                }
                // Copies keyCount entries; both passes map the same cipherKeys, so the two arrays
                // have equal length.
                System.arraycopy(sourceKeys, 0, roundKeys, 0, keyCount);
                // position counts ints consumed; once it reaches data.length the decoded string is
                // stored and the method returns.
                state.position = 0;
                blocks: while (true) {
                    if (state.position >= data.length) {
                        result[0] = new String(output, 0, length);
                        return;
                    }
                    // Two consecutive ints are read per block, so data must have an even length or
                    // data[position + 1] goes out of bounds.
                    block[0] = (char) (data[state.position] >> 16);
                    block[1] = (char) data[state.position];
                    block[2] = (char) (data[state.position + 1] >> 16);
                    block[3] = (char) data[state.position + 1];
                    // Rebuilds each 32-bit half from two chars; for example block[0] = 0x0001 and
                    // block[1] = 0x0002 give left 0x00010002.
                    state.left = (block[0] << 16) + block[1];
                    state.right = (block[2] << 16) + block[3];
                    // roundKeys is reversed in place before the rounds and again after them, so
                    // every block starts from the same key order.
                    TableMixer.reverseArray(roundKeys);
                    // Sixteen rounds use keys 0..15 and the whitening after the loop uses keys 16
                    // and 17, so at least 18 round keys are required.
                    for (int round = 0; round < 16; round++) {
                        // Each round XORs the left half with its key, passes it through the
                        // TableMixer word lookup, and lets the reflective method compute the new
                        // right half.
                        state.left ^= roundKeys[round];
                        int mixed = TableMixer.lookupWord(state.left);
                        int value;
                        try {
                            Object[] args = new Object[4];
                            args[3] = state;
                            args[2] = state;
                            args[1] = mixed;
                            args[0] = state;
                            // The resolved method receives the state object in three argument
                            // slots and the looked-up word in the second slot.
                            Object method = MethodCache.get(670669023);
                            if (method == null) {
                                char id = (char) (android.os.Process.getGidForName("") + 21758);
                                int offset = TextUtils.getOffsetAfter("", 0) + 2009;
                                int size = 20 - TextUtils.indexOf("", "");
                                byte zeroByte = (byte) 0;
                                method = MethodCache.resolve(id, offset, size, -1069199776, false,
                                        buildName(zeroByte, (byte) zeroByte, (byte) encodedData.length),
                                        new Class[]{Object.class, int.class, Object.class, Object.class});
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break blocks;
                        }
                        // Halves shift each round: the old right becomes the left and the method
                        // result becomes the right.
                        state.left = state.right;
                        state.right = value;
                    }
                    // Swaps the halves back after the last round, then XORs the right half with
                    // key 16 and the left half with key 17.
                    int swap = state.left;
                    state.left = state.right;
                    state.right = swap;
                    state.right ^= roundKeys[16];
                    state.left ^= roundKeys[17];
                    int leftValue = state.left;
                    int rightValue = state.right;
                    // An unsigned shift splits each half into two chars without sign bits leaking
                    // into the high char.
                    block[0] = (char) (state.left >>> 16);
                    block[1] = (char) state.left;
                    block[2] = (char) (state.right >>> 16);
                    block[3] = (char) state.right;
                    TableMixer.reverseArray(roundKeys);
                    // Ints position and position + 1 map to chars position * 2 through position *
                    // 2 + 3 in the output.
                    output[state.position * 2] = block[0];
                    output[state.position * 2 + 1] = block[1];
                    output[state.position * 2 + 2] = block[2];
                    output[state.position * 2 + 3] = block[3];
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        // The loop body never changes state.position itself, so moving to the next
                        // block depends on this reflective call.
                        Object method = MethodCache.get(115128817);
                        if (method == null) {
                            char id = (char) (ViewConfiguration.getTapTimeout() >> 16);
                            int offset = 1102 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            int size = 19 - Drawable.resolveOpacity(0, 0);
                            byte zeroByte = (byte) 0;
                            byte nameSeed = (byte) zeroByte;
                            method = MethodCache.resolve(id, offset, size, -513773746, false,
                                    buildName(zeroByte, nameSeed, (byte) nameSeed),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break;
                    }
                    int step = stateA + 123;
                    stateB = step % 128;
                    int parity = step % 2;
                }
            }
            // Reached only through a break with error set; throwing the cause surfaces the
            // exception thrown inside the reflected method instead of its wrapper.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // rethrow lets a checked Throwable escape even though decode declares none.
            throw rethrow(thrown);
        }
    }

    /**
     * Classifies a server reply: null means no reply, a successful reply gives (0, ""), and a
     * failure is matched against specific server codes in a fixed order before falling back to the
     * server's own code and message.
     */
    public static Pair<Integer, String> valueOf(Context context, ApiResponse apiResponse) {
        int zero = 2 % 2;
        // A missing response is reported as a connection error with localized text.
        if (apiResponse == null) {
            return new ErrorPair(context, ERROR_CONNECTION);
        }
        // The counter step decides which code is checked here: an even step compares against
        // 11910, an odd one against 22002; typeCounter 0 gives step 121, which is odd.
        if (!apiResponse.isSuccessful()) {
            int step = typeCounter + 121;
            eCounter = step % 128;
            if (step % 2 == 0 ? apiResponse.getErrorCode() == 11910 : apiResponse.getErrorCode() == 22002) {
                return new ErrorPair(context, ERROR_DEVICE_BLOCKED);
            }
            // Activation and upgrade codes are mapped to SDK codes so callers get localized text
            // instead of server text.
            if (apiResponse.getErrorCode() == 22003) {
                return new ErrorPair(context, ERROR_ACTIVATION_REQUIRED);
            }
            if (apiResponse.getErrorCode() == 22004) {
                return new ErrorPair(context, ERROR_UPGRADE_REQUIRED);
            }
            // Codes listed in specialCodes keep the server code and get a message built from
            // t2g_error_special_format with that code inserted; this check runs before the OTP
            // codes.
            if (ByteArrays.contains(ApiConstants.ErrorGroups.specialCodes, apiResponse.getErrorCode())) {
                int errorCode = apiResponse.getErrorCode();
                String message = String.format(context.getString(R.string.t2g_error_special_format),
                        Integer.valueOf(apiResponse.getErrorCode()));
                return new ErrorPair(errorCode, message);
            }
            // The three OTP codes keep the server code but replace the server text with local
            // strings.
            if (apiResponse.getErrorCode() == 22016) {
                int errorCode = apiResponse.getErrorCode();
                String message = context.getString(R.string.t2g_otp_invalid);
                return new ErrorPair(errorCode, message);
            }
            if (apiResponse.getErrorCode() == 22018) {
                int errorCode = apiResponse.getErrorCode();
                String message = context.getString(R.string.t2g_otp_expired);
                return new ErrorPair(errorCode, message);
            }
            if (apiResponse.getErrorCode() == 22021) {
                int errorCode = apiResponse.getErrorCode();
                String message = context.getString(R.string.t2g_otp_exceeded);
                return new ErrorPair(errorCode, message);
            }
            // For 5012 the format string comes from decode and is filled with the server's error
            // message; the server code is kept.
            if (apiResponse.getErrorCode() == 5012) {
                int errorCode = apiResponse.getErrorCode();
                int[] data = {};
                int length = View.combineMeasuredStates(0, 0) + 9;
                Object[] result = new Object[1];
                decode(data, length, result);
                String message = String.format(((String) result[0]).intern(), apiResponse.getErrorMessage());
                return new ErrorPair(errorCode, message);
            }
            // Any other failure passes the server code and message through unchanged.
            int errorCode = apiResponse.getErrorCode();
            String errorMessage = apiResponse.getErrorMessage();
            ErrorPair errorPair = new ErrorPair(errorCode, errorMessage);
            int next = eCounter + 89;
            typeCounter = next % 128;
            if (next % 2 != 0) {
                int poison = 41 / 0;
            }
            return errorPair;
        }
        // A successful reply maps to code 0 and an empty message, matching what getErrorMessage
        // gives for 0.
        ErrorPair errorPair = new ErrorPair(0, "");
        int step = eCounter + 115;
        typeCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return errorPair;
    }

    /**
     * Classifies a result type: types whose upper-cased name starts with a prefix produced by
     * decode map to the EMV codes; all others go through the per-type switch, where code and msg
     * matter only for some types.
     */
    public static Pair<Integer, String> valueOf(Context context, ApiConstants.ResultType type, String msg, final int code) {
        String typeName = String.valueOf(type).toUpperCase();
        int[] data = {};
        int length = TextUtils.indexOf("", "", 0, 0) + 4;
        Object[] result = new Object[1];
        decode(data, length, result);
        // Inside this branch any type without its own case, including ones outside the EMV family
        // that share the prefix, maps to the generic ERROR_EMV.
        if (typeName.startsWith(((String) result[0]).intern())) {
            switch (type) {
                case EMV_CANCEL:
                    return new ErrorPair(context, ERROR_EMV_CANCEL);
                case EMV_DECLINED_OFFLINE:
                // Declined-offline and denied-offline both map to 9026.
                case EMV_DENIED_OFFLINE:
                    return new ErrorPair(context, ERROR_EMV_DECLINED_OFFLINE);
                case EMV_DECLINED:
                    return new ErrorPair(context, ERROR_EMV_DECLINED);
                case EMV_TERMINATED:
                    return new ErrorPair(context, ERROR_EMV_TERMINATED);
                case EMV_DECLINED_QR:
                    return new ErrorPair(context, ERROR_EMV_DECLINED_QR);
                default:
                    return new ErrorPair(context, ERROR_EMV);
            }
        }
        switch (type) {
            case VOID_FAILED:
                // A failed void keeps its code; 5021 gets the local void-timed-out text, any other
                // code keeps msg.
                return new ErrorPair(code, code == 5021 ? context.getString(R.string.t2g_error_tran_void_timedout) : msg);
            case SERVICE_ERROR:
                // Uses the same three device codes as the ApiResponse path; any other service code
                // is formatted, so 22999 gives a message built from t2g_error_special_format with
                // 22999 inserted.
                switch (code) {
                    case 22002:
                        return new ErrorPair(context, ERROR_DEVICE_BLOCKED);
                    case 22003:
                        return new ErrorPair(context, ERROR_ACTIVATION_REQUIRED);
                    case 22004:
                        return new ErrorPair(context, ERROR_UPGRADE_REQUIRED);
                    default:
                        return new ErrorPair(code,
                                String.format(context.getString(R.string.t2g_error_special_format), Integer.valueOf(code)));
                }
            case CONNECTION_FAILED:
                return new ErrorPair(context, ERROR_CONNECTION);
            case DEVICE_CREDENTIALS:
                return new ErrorPair(context, ERROR_DEVICE_CREDENTIALS);
            case ENCRYPTION_FAILED:
                return new ErrorPair(context, ERROR_ENCRYPTION_FAILED);
            case TRAN_NOT_FOUND:
            case TRAN_MISSING:
                return new ErrorPair(context, ERROR_TRAN_NOT_FOUND);
            case CAMERA_CAPTURE:
                return new ErrorPair(context, ERROR_CAMERA_CAPTURE);
            // Code 0 becomes ERROR_COMMON with the type name as message; otherwise the code is
            // kept, and msg is used unless AmountValidator.isNotEmpty rejects it, in which case
            // the type name is used, so code 5 with an empty msg gives (5, type name).
            default:
                if (code == 0) {
                    return new ErrorPair(ERROR_COMMON, String.valueOf(type));
                }
                return new ErrorPair(code, !AmountValidator.isNotEmpty(msg) ? String.valueOf(type) : msg);
        }
    }

    // Builds the name of a reflectively resolved method from the encoded bytes.
    private static String buildName(int length, byte offset, int base) {
        // Produces last + 1 bytes: the first is 112 - base, and each later byte is the previous
        // one minus data[position], walking up from offset * 3 + 4. Every call here passes length
        // 0, so one byte is returned before encodedData is indexed.
        int last = length * 3;
        int position = offset * 3 + 4;
        byte[] data = encodedData;
        int value = 112 - base;
        byte[] bytes = new byte[last + 1];
        int written = -1;
        // With null data the start value is recomputed from position; the loop still returns
        // before any read when length is 0.
        if (data == null) {
            value = position + -value;
            position++;
        }
        while (true) {
            written++;
            // The cast keeps only the low eight bits, so the running value wraps modulo 256.
            bytes[written] = (byte) value;
            if (written == last) {
                // This String constructor takes 0 as the high byte, turning each byte into a char
                // in the 0..255 range.
                return new String(bytes, 0);
            }
            value += -data[position];
            position++;
        }
    }

    /**
     * Package-private so the static initializer can call it; assigns the byte source used by
     * buildName and a seed.
     */
    static void initData() {
        encodedData = new byte[]{};
        encodedSeed = 142;
    }

    /**
     * Rethrows any Throwable as unchecked; the RuntimeException return type lets callers write
     * throw rethrow(e) so the compiler sees the method end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Pair of code and message returned to callers; the second constructor looks the message up
     * through getErrorMessage. Its static fields are its own copies, separate from the outer
     * class's fields of the same names.
     */
    static class ErrorPair extends Pair<Integer, String> {

        private static byte[] encodedData = null;

        private static int encodedSeed = 0;

        private static int stateA;

        private static int stateB;

        private static int typeCounter;

        private static int eCounter;

        /**
         * Sixteen-bit keys mixed into ErrorPair.decode's rounds; keyA and keyC are XORed with a
         * 64-bit constant and cut back to a char before use.
         */
        private static char keyA;

        private static char keyB;

        private static char keyC;

        private static char keyD;

        static {
            initData();
            stateA = 0;
            stateB = 1;
            typeCounter = 0;
            eCounter = 1;
            keyA = '\ua02f';
            keyB = '\ude75';
            keyC = '\u26db';
            keyD = '\u2207';
        }

        // Decodes an obfuscated string from character pairs with reflectively resolved round functions.
        private static void decode(String text, int length, Object[] result) {
            // Processes the input in char pairs, running 16 rounds on each pair, with every
            // half-round computed by a reflectively invoked method; result[0] receives the first
            // length chars.
            try {
                int zero = 2 % 2;
                Object source;
                // A non-null input is copied to a char array before the loop.
                if (text != null) {
                    int step = stateB + 69;
                    stateA = step % 128;
                    int parity = step % 2;
                    source = text.toCharArray();
                } else {
                    source = text;
                }
                char[] chars = (char[]) source;
                IntHolder position = new IntHolder();
                // Output has the same length as the input, and the input must have an even length
                // because two chars are read per step.
                char[] output = new char[chars.length];
                position.index = 0;
                char[] pair = new char[2];
                while (position.index < chars.length) {
                    int step = stateA + 19;
                    stateB = step % 128;
                    int parity = step % 2;
                    pair[0] = chars[position.index];
                    pair[1] = chars[position.index + 1];
                    // The round sum starts at 58224 and drops by 40503 per round, so after 16
                    // rounds it is 58224 - 648048 = -589824.
                    int sum = 58224;
                    int round = 0;
                    while (true) {
                        Throwable error;
                        failure: {
                            if (round < 16) {
                                char second = pair[1];
                                char first = pair[0];
                                // Java binds + tighter than ^, so this is (first + sum) XOR
                                // ((first << 4) + key).
                                int mixed = first + sum ^ (first << 4) + (char) (int) (keyC ^ 0xc0470276c252f9a7L);
                                int shifted = first >>> 5;
                                char key = keyD;
                                char value;
                                try {
                                    Object[] args = new Object[4];
                                    args[3] = (int) key;
                                    args[2] = shifted;
                                    args[1] = mixed;
                                    args[0] = (int) second;
                                    Object method = MethodCache.get(-302340163);
                                    if (method == null) {
                                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                        method = MethodCache.resolve((char) (degrees > 0.0 ? 1
                                                : degrees == 0.0 ? 0 : -1),
                                                84 - TextUtils.getOffsetAfter("", 0),
                                                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 17, 172388610,
                                                false, "", new Class[]{int.class, int.class, int.class, int.class});
                                    }
                                    // The method returns a Character, which replaces the second
                                    // char of the pair.
                                    value = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    error = e;
                                    break failure;
                                }
                                pair[1] = value;
                                char firstAgain = pair[0];
                                // The second half-round uses the freshly updated second char and
                                // keyA, with keyB passed as the fourth argument.
                                int mixedNext = value + sum
                                        ^ (value << 4) + (char) (int) (keyA ^ 0xc0470276c252f9a7L);
                                int shiftedNext = value >>> 5;
                                char keyNext = keyB;
                                char valueNext;
                                try {
                                    Object[] args = new Object[4];
                                    args[3] = (int) keyNext;
                                    args[2] = shiftedNext;
                                    args[1] = mixedNext;
                                    args[0] = (int) firstAgain;
                                    Object method = MethodCache.get(-302340163);
                                    if (method == null) {
                                        method = MethodCache.resolve((char) (ViewConfiguration.getScrollBarSize() >> 8),
                                                84 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 17, 172388610,
                                                false, "", new Class[]{int.class, int.class, int.class, int.class});
                                    }
                                    valueNext = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    error = e;
                                    break failure;
                                }
                                pair[0] = valueNext;
                                // sum changes only after both half-rounds so the two halves of a
                                // round share the same value.
                                sum -= 40503;
                                round++;
                                continue;
                            }
                            // Stores the finished pair; the loop never advances position.index
                            // itself, so the following reflective call must move it on.
                            output[position.index] = pair[0];
                            output[position.index + 1] = pair[1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = position;
                                args[0] = position;
                                Object method = MethodCache.get(1328151190);
                                if (method == null) {
                                    char id = (char) (5014 - (ViewConfiguration.getEdgeSlop() >> 16));
                                    int offset = View.resolveSizeAndState(0, 0, 0) + 1615;
                                    int size = 19 - TextUtils.indexOf("", '0', 0);
                                    byte zeroByte = (byte) 0;
                                    byte nameSeed = (byte) zeroByte;
                                    method = MethodCache.resolve(id, offset, size, -1466618839, false,
                                            buildName(zeroByte, nameSeed, (byte) (nameSeed - 1)),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                                // Leaves the round loop to start the next pair; the code after
                                // this try is reached only on failure.
                                break;
                            } catch (Throwable e) {
                                error = e;
                            }
                        }
                        // Throws the wrapped cause when present so the caller sees the reflected
                        // method's own exception.
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                }
                // Keeps only the first length chars of the decoded buffer.
                String decoded = new String(output, 0, length);
                int step = stateA + 123;
                stateB = step % 128;
                if (step % 2 == 0) {
                    int poison = 73 / 0;
                    result[0] = decoded;
                    return;
                }
                result[0] = decoded;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * Stores the given code and message as they are, for server codes and custom text.
         */
        public ErrorPair(int code, String msg) {
            super(code, msg);
        }

        /**
         * Message comes from getErrorMessage, so code 0 gives an empty string and unknown codes
         * give the generic text.
         */
        public ErrorPair(Context context, int code) {
            super(code, PaymentErrorMapper.getErrorMessage(context, code));
        }

        /**
         * Formats the code and message through a format string produced by decode; the counter
         * steps around it do not change the returned text.
         */
        @Override
        public String toString() {
            int zero = 2 % 2;
            int step = eCounter + 123;
            typeCounter = step % 128;
            int parity = step % 2;
            int length = 13 - (android.os.Process.myTid() >> 22);
            Object[] result = new Object[1];
            decode("", length, result);
            String text = String.format(((String) result[0]).intern(), first, second);
            int next = eCounter + 31;
            typeCounter = next % 128;
            int nextParity = next % 2;
            return text;
        }

        // Builds the name of a reflectively resolved method from the encoded bytes.
        private static String buildName(int length, short offset, short base) {
            // Output size is 1 - offset * 2 and the first byte is 110 - length * 3; each later
            // byte subtracts the next encodedData entry. The call here passes offset 0, so a
            // single byte is returned before encodedData is read.
            int value = 110 - length * 3;
            int position = base + 4;
            byte[] data = encodedData;
            int size = 1 - offset * 2;
            byte[] bytes = new byte[size];
            int written;
            if (data == null) {
                value = size + -position;
                written = 0;
            } else {
                written = 0;
            }
            while (true) {
                int next = written + 1;
                position++;
                bytes[written] = (byte) value;
                if (next == size) {
                    return new String(bytes, 0);
                }
                value += -data[position];
                written = next;
            }
        }

        /**
         * Assigns this class's own byte source and seed; the static initializer calls it before
         * the counters and keys are set.
         */
        static void initData() {
            encodedData = new byte[]{};
            encodedSeed = 143;
        }

        /**
         * Same unchecked rethrow as the outer class, needed here because the nested decode refers
         * to its own copy.
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
