package com.lorririo.sdk.core;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.security.keystore.UserNotAuthenticatedException;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.lorririo.sdk.LorriRioHelper;
import com.lorririo.sdk.entities.SoftposResult;
import com.lorririo.sdk.json.ApiResponse;
import com.lorririo.sdk.json.TerminalConfig;
import com.lorririo.serial.AmountValidator;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;

public final class SoftposApp {
    // Branch-selection counters that are stepped throughout the class.
    private static int flowIndex;
    private static int flowState;
    private static boolean initialized;
    // Key that stored preference values are XORed with.
    private static final byte[] xorKey;
    private final WeakReference<Application> appRef;

    interface ResultCallback<T extends ApiResponse> {
        SoftposResult onResult(Context context, T response);

        default void onResultDelivered(Context context, SoftposResult result, T response) {}

        T parse(Context context, TerminalConfig config) throws Exception;
    }

    // Stores a freshly generated id when no install id has been saved yet.
    protected void ensureInstallId() {
        int zero = 2 % 2;
        if (AmountValidator.isEmpty(getInstallId())) {
            int next = flowIndex + 23;
            flowState = next % 128;
            Object decoded;
            if (next % 2 == 0) {
                int[] codes = {};
                int length = 62 / MotionEvent.axisFromString("");
                Object[] out = new Object[1];
                decodeIndexed(codes, length, out);
                decoded = out[0];
            } else {
                int[] codes = {};
                int length = 31 - MotionEvent.axisFromString("");
                Object[] out = new Object[1];
                decodeIndexed(codes, length, out);
                decoded = out[0];
            }
            putString(((String) decoded).intern(), LorriRioHelper.generateId());
        }
        int after = flowState + 25;
        flowIndex = after % 128;
        int afterParity = after % 2;
    }

    public String getInstallId() {
        int zero = 2 % 2;
        int next = flowState + 59;
        flowIndex = next % 128;
        int parity = next % 2;
        int[] codes = {};
        int length = 32 - ExpandableListView.getPackedPositionGroup(0L);
        Object[] out = new Object[1];
        decodeIndexed(codes, length, out);
        String installId = readString(((String) out[0]).intern());
        int after = flowState + 113;
        flowIndex = after % 128;
        if (after % 2 != 0) {
            int trap = 3 / 0;
        }
        return installId;
    }

    protected void clearStoredEntry() {
        int zero = 2 % 2;
        int next = flowIndex + 71;
        flowState = next % 128;
        Object decoded;
        if (next % 2 == 0) {
            int[] codes = {};
            int length = 32 / MotionEvent.axisFromString("");
            Object[] out = new Object[1];
            decodeIndexed(codes, length, out);
            decoded = out[0];
        } else {
            int[] codes = {};
            int length = 31 - MotionEvent.axisFromString("");
            Object[] out = new Object[1];
            decodeIndexed(codes, length, out);
            decoded = out[0];
        }
        putString(((String) decoded).intern(), null);
    }

    protected void resetStoredState() {
        int zero = 2 % 2;
        int next = flowState + 77;
        flowIndex = next % 128;
        int parity = next % 2;
        Object[] secondArgs = new Object[3];
        secondArgs[0] = this;
        Object[] firstArgs = new Object[3];
        firstArgs[0] = this;
        Boolean disabled = false;
        int[] firstFlagCodes = {};
        Object[] firstFlagOut = new Object[1];
        decodeFlagged(true, firstFlagCodes,
                "",
                firstFlagOut);
        firstArgs[1] = ((String) firstFlagOut[0]).intern();
        firstArgs[2] = disabled;
        int firstSeventhArg = InternalException.dispatchKey();
        int firstSixthArg = InternalException.dispatchKey();
        dispatch(firstArgs, InternalException.dispatchKey(), InternalException.dispatchKey(), 499443847, -499443844, firstSixthArg, firstSeventhArg);
        int[] counterCodes = {};
        int counterLength = 32 - Color.alpha(0);
        Object[] counterOut = new Object[1];
        decodeIndexed(counterCodes, counterLength, counterOut);
        storeLong(((String) counterOut[0]).intern(), 0L);
        int[] secondFlagCodes = {};
        Object[] secondFlagOut = new Object[1];
        decodeFlagged(false, secondFlagCodes,
                "",
                secondFlagOut);
        secondArgs[1] = ((String) secondFlagOut[0]).intern();
        secondArgs[2] = disabled;
        int secondSeventhArg = InternalException.dispatchKey();
        int secondSixthArg = InternalException.dispatchKey();
        dispatch(secondArgs, InternalException.dispatchKey(), InternalException.dispatchKey(), 499443847, -499443844, secondSixthArg, secondSeventhArg);
        int[] entryCodes = {};
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        int entryLength = 33 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
        Object[] entryOut = new Object[1];
        decodeIndexed(entryCodes, entryLength, entryOut);
        putString(((String) entryOut[0]).intern(), null);
        int[] valueCodes = {};
        Object[] valueOut = new Object[1];
        decodeFlagged(true, valueCodes,
                "",
                valueOut);
        putString(((String) valueOut[0]).intern(), null);
        int[] countCodes = {};
        Object[] countOut = new Object[1];
        decodeFlagged(true, countCodes,
                "",
                countOut);
        storeLong(((String) countOut[0]).intern(), 0L);
        int after = flowIndex + 121;
        flowState = after % 128;
        int afterParity = after % 2;
    }

    protected boolean isSuspended() {
        int zero = 2 % 2;
        int next = flowIndex + 1;
        int state = flowState = next % 128;
        int parity = next % 2;
        int after = state + 117;
        flowIndex = after % 128;
        int afterParity = after % 2;
        return false;
    }

    protected void markInitialized() {
        int zero = 2 % 2;
        int index = SoftposApp.flowIndex;
        int next = index + 9;
        flowState = next % 128;
        int parity = next % 2;
        initialized = true;
        int after = index + 59;
        flowState = after % 128;
        if (after % 2 == 0) {
            int trap = 47 / 0;
        }
    }

    protected void reset() {
        int zero = 2 % 2;
        int next = flowIndex + 93;
        flowState = next % 128;
        int parity = next % 2;
        resetStoredState();
        int after = flowState + 59;
        flowIndex = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
    }

    protected void resetAll() {
        int zero = 2 % 2;
        int next = flowIndex + 17;
        flowState = next % 128;
        int parity = next % 2;
        reset();
        int after = flowIndex + 5;
        flowState = after % 128;
        if (after % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    protected synchronized void incrementCounter() {
        int zero = 2 % 2;
        initialized = true;
        int[] readCodes = {};
        Object[] readOut = new Object[1];
        decodeFlagged(true, readCodes,
                "",
                readOut);
        long stored = readLong(((String) readOut[0]).intern());
        long one = 1L;
        long counter = stored + 1L;
        if (counter % 1L == 0L) {
            int next = flowState + 103;
            flowIndex = next % 128;
            counter = next % 2 == 0 ? 0L : one;
            int parity = 2 % 2;
        }
        int[] writeCodes = {};
        Object[] writeOut = new Object[1];
        decodeFlagged(true, writeCodes,
                "",
                writeOut);
        storeLong(((String) writeOut[0]).intern(), counter);
        int after = flowState + 79;
        flowIndex = after % 128;
        int afterParity = after % 2;
    }

    protected boolean checkCounter() {
        int zero = 2 % 2;
        int next = flowState + 107;
        flowIndex = next % 128;
        int parity = next % 2;
        int[] codes = {};
        Object[] out = new Object[1];
        decodeFlagged(true, codes,
                "",
                out);
        if (readLong(((String) out[0]).intern()) % 1L == 0L) {
            int after = flowIndex + 67;
            flowState = after % 128;
            int afterParity = after % 2;
            return true;
        }
        return false;
    }

    protected void storeValue(String value) throws UserNotAuthenticatedException {
        int zero = 2 % 2;
        int next = flowState + 45;
        flowIndex = next % 128;
        int parity = next % 2;
        int[] codes = {};
        Object[] out = new Object[1];
        decodeFlagged(true, codes,
                "",
                out);
        putString(((String) out[0]).intern(), value);
        int after = flowState + 41;
        flowIndex = after % 128;
        int afterParity = after % 2;
    }

    protected String readStoredValue() {
        int zero = 2 % 2;
        int next = flowIndex + 41;
        flowState = next % 128;
        Object decoded;
        if (next % 2 == 0) {
            int[] codes = {};
            Object[] out = new Object[1];
            decodeFlagged(true, codes,
                    "",
                    out);
            decoded = out[0];
        } else {
            int[] codes = {};
            Object[] out = new Object[1];
            decodeFlagged(true, codes,
                    "",
                    out);
            decoded = out[0];
        }
        String value = readString(((String) decoded).intern());
        int after = flowState + 31;
        flowIndex = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return value;
    }

    private SharedPreferences prefs(String name, int mode) {
        int zero = 2 % 2;
        int next = flowState + 99;
        flowIndex = next % 128;
        int parity = next % 2;
        if (appRef.get() == null) {
            int after = flowIndex + 11;
            flowState = after % 128;
            int afterParity = after % 2;
            return null;
        }
        return appRef.get().getSharedPreferences(name, mode);
    }

    // Writes the value XORed with the static key and encoded, or as is when it is empty.
    private void putString(String key, String value) {
        int zero = 2 % 2;
        int next = flowState + 103;
        flowIndex = next % 128;
        int parity = next % 2;
        if (AmountValidator.isNotEmpty(value)) {
            int branch = flowState + 19;
            flowIndex = branch % 128;
            int branchParity = branch % 2;
            int index = 0;
            byte[] bytes;
            if (branchParity != 0) {
                int[] codes = {};
                int length = 117 / MotionEvent.axisFromString("");
                Object[] out = new Object[1];
                decodeIndexed(codes, length, out);
                bytes = value.getBytes(Charset.forName(((String) out[0]).intern()));
                index = 1;
            } else {
                int[] codes = {};
                int length = MotionEvent.axisFromString("") + 6;
                Object[] out = new Object[1];
                decodeIndexed(codes, length, out);
                bytes = value.getBytes(Charset.forName(((String) out[0]).intern()));
            }
            for (; index < bytes.length; index++) {
                int step = flowState + 81;
                flowIndex = step % 128;
                int stepParity = step % 2;
                byte current = bytes[index];
                byte[] mask = SoftposApp.xorKey;
                bytes[index] = (byte) (current ^ mask[index % mask.length]);
            }
            value = LorriRioHelper.encodeBytes(bytes);
        }
        prefs(getContext().getPackageName(), 4).edit().putString(key, value).commit();
    }

    // Reads a value written by putString and reverses its XOR masking.
    private String readString(String key) {
        int zero = 2 % 2;
        int next = flowState + 71;
        flowIndex = next % 128;
        String stored;
        if (next % 2 != 0) {
            stored = prefs(getContext().getPackageName(), 5).getString(key, null);
            if (!AmountValidator.isNotEmpty(stored)) {
                return stored;
            }
        } else {
            stored = prefs(getContext().getPackageName(), 4).getString(key, null);
            if (!AmountValidator.isNotEmpty(stored)) {
                return stored;
            }
        }
        byte[] bytes = LorriRioHelper.decodeBytes(stored);
        int step = flowState + 95;
        flowIndex = step % 128;
        int stepParity = step % 2;
        int index = 0;
        while (index < bytes.length) {
            byte current = bytes[index];
            byte[] mask = SoftposApp.xorKey;
            bytes[index] = (byte) (current ^ mask[index % mask.length]);
            index++;
            int loopStep = flowIndex + 67;
            flowState = loopStep % 128;
            int loopParity = loopStep % 2;
        }
        int[] codes = {};
        int length = View.resolveSize(0, 0) + 5;
        Object[] out = new Object[1];
        decodeIndexed(codes, length, out);
        Charset charset = Charset.forName(((String) out[0]).intern());
        return new String(bytes, charset);
    }

    private static Object storeBoolean(Object[] args) {
        SoftposApp app = (SoftposApp) args[0];
        String key = (String) args[1];
        boolean flag = (Boolean) args[2];
        int zero = 2 % 2;
        int next = flowState + 115;
        flowIndex = next % 128;
        if (next % 2 != 0) {
            app.putString(key, Boolean.toString(flag));
            ((Object) null).hashCode();
            throw null;
        }
        app.putString(key, Boolean.toString(flag));
        int after = flowState + 41;
        flowIndex = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return null;
    }

    private static Object readBoolean(Object[] args) {
        boolean result = false;
        SoftposApp app = (SoftposApp) args[0];
        String key = (String) args[1];
        int zero = 2 % 2;
        int next = flowIndex + 87;
        flowState = next % 128;
        if (next % 2 == 0) {
            AmountValidator.isNotEmpty(app.readString(key));
            ((Object) null).hashCode();
            throw null;
        }
        String stored = app.readString(key);
        if (AmountValidator.isNotEmpty(stored)) {
            int branch = flowState + 43;
            flowIndex = branch % 128;
            int branchParity = branch % 2;
            if (Boolean.parseBoolean(stored)) {
                int inner = flowState + 107;
                flowIndex = inner % 128;
                int innerParity = inner % 2;
                result = true;
            }
        }
        return result;
    }

    private void storeLong(String key, long value) {
        int zero = 2 % 2;
        int next = flowState + 95;
        flowIndex = next % 128;
        if (next % 2 != 0) {
            putString(key, Long.toString(value));
            int trap = 71 / 0;
            return;
        }
        putString(key, Long.toString(value));
    }

    private long readLong(String key) {
        int zero = 2 % 2;
        int next = flowIndex + 61;
        flowState = next % 128;
        int parity = next % 2;
        String stored = readString(key);
        if (AmountValidator.isNotEmpty(stored)) {
            int branch = flowState + 65;
            flowIndex = branch % 128;
            if (branch % 2 != 0) {
                Long.parseLong(stored);
                throw null;
            }
            return Long.parseLong(stored);
        }
        return 0L;
    }
}
