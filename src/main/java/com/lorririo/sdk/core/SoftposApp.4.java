package com.lorririo.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import com.lorrivel.aes.MethodCache;
import com.lorrivel.aes.TableMixer;
import com.lorrivel.aes.TripleState;
import com.lorririo.sdk.crypto.EnvironmentProbe;
import com.lorririo.sdk.crypto.PkExpiryListener;
import com.lorririo.sdk.json.ApiResponse;
import com.lorririo.sdk.json.TerminalConfig;
import com.lorririo.sdk.json.UserNotAuthException;
import com.lorririo.sdk.entities.SoftposResult;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

public final class SoftposApp {
    private static final byte[] nameTable = null;
    private static final int nameTableKey = 0;
    private static int[] getImagePath;
    private static int cursorA;
    private static int cursorB;
    private static int getType;
    private static int getE;

    interface ResultCallback<T extends ApiResponse> {

        SoftposResult setStyle(Context ctx, T data);
        /**
         * Дополнительная обработка результата. По умолчанию ничего не делает.
         *
         * @param ctx    Контекст Android
         * @param result Результат.
         * @param data   Данные
         */
        default void setStyle(Context ctx, SoftposResult result, T data) {

        }

        T values(Context ctx, TerminalConfig terminal) throws Exception;
    }

    private <T extends ApiResponse> CompletableFuture<SoftposResult> setStyle(ComponentActivity activity, String password, Class<T> clazz, ResultCallback<T> callback) {
        int pad = 2 % 2;
        WeakReference reference = new WeakReference<>(activity);
        PkExpiryListener expiryListener = payload -> {
            int zero = 2 % 2;
            ApiResponse response;
            Exception error;
            check: {
                try {
                    response = SdkSession.setForegroundTintList.setppl((Context) reference.get(), payload);
                    if (response == null) {
                        break check;
                    }
                } catch (Exception caught) {
                    error = caught;
                    return false;
                }
                int next = getE + 53;
                getType = next % 128;
                int parity = next % 2;
                try {
                    if (parity != 0 ? response.getErrorCode() != 12068 : response.getErrorCode() != 22002) {
                        break check;
                    }
                    setStyle(new EnvironmentProbe(1152921504606846976L));
                } catch (Exception caught) {
                    error = caught;
                    return false;
                }
                int after = getE + 51;
                getType = after % 128;
                if (after % 2 != 0) {
                    throw null;
                }
                return false;
            }
            try {
                if (response != null && response.setNotFinished()) {
                    return true;
                }
            } catch (Exception caught) {
                error = caught;
            }
            return false;
        };
        Runnable startRunnable = () -> {
            int zero = 2 % 2;
            int next = getE + 53;
            getType = next % 128;
            int parity = next % 2;
            SdkSession.setForegroundTintList.setStyle(true, (Activity) reference.get());
            setAcquirerTranId().beginOperation();
            setCurrencyE().values(expiryListener);
            int after = getType + 109;
            getE = after % 128;
            if (after % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
        };
        Runnable finishRunnable = () -> {
            int zero = 2 % 2;
            int next = getType + 31;
            getE = next % 128;
            if (next % 2 == 0) {
                setCurrencyE().getExpiryListener();
                throw null;
            }
            if (setCurrencyE().getExpiryListener() == expiryListener) {
                setCurrencyE().values((PkExpiryListener) null);
            }
            if (setScrollBarSize.getQueue().isEmpty() && setScrollBarSize.getActiveCount() <= 1) {
                if (SdkSession.setForegroundTintList.setAcquirerCode()) {
                    setAcquirerTranId().setCellSpacing();
                }
                SdkSession.setForegroundTintList.setStyle(false, null);
                int step = getType + 49;
                getE = step % 128;
                if (step % 2 == 0) {
                    int unused = 5 % 4;
                }
            }
            int after = getType + 35;
            getE = after % 128;
            if (after % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
        };
        CompletableFuture future = CompletableFuture.supplyAsync(() -> {
            Object[] args = {this, reference, startRunnable, password};
            int firstKey = SoftposException.SendReceiptParams();
            int secondKey = SoftposException.SendReceiptParams();
            return (TerminalConfig) setStyle(args, SoftposException.SendReceiptParams(), SoftposException.SendReceiptParams(), -1458855439,
                    1458855441, secondKey, firstKey);
        }, setScrollBarSize).thenApply(config -> {
            int zero = 2 % 2;
            if (config != null && config.getErrorCode() == 22002) {
                setStyle(new EnvironmentProbe(1152921504606846976L));
            }
            if (config != null) {
                int next = getType + 93;
                getE = next % 128;
                if (next % 2 == 0) {
                    config.setNotFinished();
                    throw null;
                }
                if (config.setNotFinished()) {
                    T response;
                    try {
                        Context context = (Context) reference.get();
                        response = callback.values(context, config);
                    } catch (UserNotAuthException authError) {
                        throw new CompletionException(authError);
                    } catch (Exception caught) {
                        throw new CompletionException(new SoftposException((Context) reference.get(), 9000));
                    }
                    int after = getType + 61;
                    getE = after % 128;
                    int parity = after % 2;
                    return response;
                }
            }
            throw new CompletionException(new SoftposException((Context) reference.get(), config));
        }).thenApply(response -> {
            int zero = 2 % 2;
            int next = getType + 99;
            getE = next % 128;
            int parity = next % 2;
            finishRunnable.run();
            if (response != null) {
                int step = getType + 63;
                getE = step % 128;
                int stepParity = step % 2;
                if (response.setNotFinished()) {
                    return callback.setStyle((Context) reference.get(), response);
                }
            }
            if (response != null && response.getErrorCode() == 22002) {
                setStyle(new EnvironmentProbe(1152921504606846976L));
            }
            throw new CompletionException(new SoftposException((Context) reference.get(), response));
        }).exceptionally(error -> {
            Object[] args = {finishRunnable, clazz, callback, reference, password, error};
            int firstKey = SoftposException.SendReceiptParams();
            int secondKey = SoftposException.SendReceiptParams();
            return (SoftposResult) setStyle(args, SoftposException.SendReceiptParams(), SoftposException.SendReceiptParams(), 2093743574, -2093743573,
                    secondKey, firstKey);
        });
        // Cancels the pending operation when the activity is destroyed
        activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            private static byte[] observerNameTable = null;
            private static int observerNameTableKey = 0;
            private static int observerCursorA;
            private static int observerCursorB;
            private static int getType;
            private static int getE;
            private static int[] getImagePath;
            private static int setReverseAction;

            static {
                initObserverTables();
                observerCursorA = 0;
                observerCursorB = 1;
                getType = 0;
                getE = 1;
                getImagePath = new int[]{};
                setReverseAction = 13552638;
            }

            // Decodes packed int words into a string of the given length
            private static void decodeWords(int[] words, int length, Object[] out) throws Throwable {
                int zero = 2 % 2;
                TableMixer state = new TableMixer();
                char[] block = new char[4];
                char[] chars = new char[words.length * 2];
                int[] table = getImagePath;
                Throwable failure;
                decode: {
                    if (table != null) {
                        int next = observerCursorB + 47;
                        observerCursorA = next % 128;
                        int size;
                        int[] decoded;
                        if (next % 2 != 0) {
                            size = table.length;
                            decoded = new int[size];
                        } else {
                            size = table.length;
                            decoded = new int[size];
                        }
                        for (int index = 0; index < size; index++) {
                            int entry = table[index];
                            int intValue;
                            try {
                                Object[] args = {entry};
                                Object method = MethodCache.valueOf(-1318608066);
                                if (method == null) {
                                    char key = (char) (24415 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                                    float minVolume = AudioTrack.getMinVolume();
                                    int start = 1384 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    int count = 21 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                                    byte nameBase = (byte) 1;
                                    byte nameSpan = (byte) (nameBase - 1);
                                    method = MethodCache.valueOf(key, start, count, 1457223041, false, decodeName(nameBase, nameSpan, (byte) nameSpan),
                                            new Class[]{int.class});
                                }
                                intValue = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable caught) {
                                failure = caught;
                                break decode;
                            }
                            decoded[index] = intValue;
                        }
                        table = decoded;
                    }
                    int size = table.length;
                    int[] keys = new int[size];
                    int[] source = getImagePath;
                    if (source != null) {
                        int sourceNext = observerCursorA + 37;
                        observerCursorB = sourceNext % 128;
                        int sourceParity = sourceNext % 2;
                        int sourceSize = source.length;
                        int[] copy = new int[sourceSize];
                        for (int index = 0; index < sourceSize; index++) {
                            int entry = source[index];
                            int intValue;
                            try {
                                Object[] args = {entry};
                                Object method = MethodCache.valueOf(-1318608066);
                                if (method == null) {
                                    char key = (char) ((android.os.Process.myTid() >> 22) + 24415);
                                    int start = KeyEvent.normalizeMetaState(0) + 1384;
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    int count = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 19;
                                    byte nameBase = (byte) 1;
                                    byte nameSpan = (byte) (nameBase - 1);
                                    method = MethodCache.valueOf(key, start, count, 1457223041, false, decodeName(nameBase, nameSpan, (byte) nameSpan),
                                            new Class[]{int.class});
                                }
                                intValue = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable caught) {
                                failure = caught;
                                break decode;
                            }
                            copy[index] = intValue;
                        }
                        source = copy;
                    }
                    System.arraycopy(source, 0, keys, 0, size);
                    state.setClientWeb = 0;
                    int loopNext = observerCursorA + 87;
                    observerCursorB = loopNext % 128;
                    int loopParity = loopNext % 2;
                    blocks: while (true) {
                        if (state.setClientWeb < words.length) {
                            int step = observerCursorA + 17;
                            observerCursorB = step % 128;
                            int stepParity = step % 2;
                            block[0] = (char) (words[state.setClientWeb] >> 16);
                            block[1] = (char) words[state.setClientWeb];
                            block[2] = (char) (words[state.setClientWeb + 1] >> 16);
                            block[3] = (char) words[state.setClientWeb + 1];
                            state.values = (block[0] << 16) + block[1];
                            state.valueOf = (block[2] << 16) + block[3];
                            TableMixer.valueOf(keys);
                            for (int round = 0; round < 16; round++) {
                                state.values ^= keys[round];
                                int feistel = TableMixer.setppl(state.values);
                                int intValue;
                                try {
                                    Object[] args = new Object[4];
                                    args[3] = state;
                                    args[2] = state;
                                    args[1] = feistel;
                                    args[0] = state;
                                    Object method = MethodCache.valueOf(670669023);
                                    if (method == null) {
                                        char key = (char) (21757 - View.MeasureSpec.getMode(0));
                                        int start = 2009 - TextUtils.indexOf("", "", 0);
                                        int count = TextUtils.indexOf("", '0', 0) + 21;
                                        byte nameBase = (byte) 0;
                                        byte nameSpan = (byte) nameBase;
                                        method = MethodCache.valueOf(key, start, count, -1069199776, false, decodeName(nameBase, nameSpan, (byte) nameSpan),
                                                new Class[]{Object.class, int.class, Object.class, Object.class});
                                    }
                                    intValue = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable caught) {
                                    failure = caught;
                                    break blocks;
                                }
                                state.values = state.valueOf;
                                state.valueOf = intValue;
                            }
                            int swap = state.values;
                            state.values = state.valueOf;
                            state.valueOf = swap;
                            state.valueOf ^= keys[16];
                            state.values ^= keys[17];
                            int left = state.values;
                            int right = state.valueOf;
                            block[0] = (char) (state.values >>> 16);
                            block[1] = (char) state.values;
                            block[2] = (char) (state.valueOf >>> 16);
                            block[3] = (char) state.valueOf;
                            TableMixer.valueOf(keys);
                            chars[state.setClientWeb * 2] = block[0];
                            chars[state.setClientWeb * 2 + 1] = block[1];
                            chars[state.setClientWeb * 2 + 2] = block[2];
                            chars[state.setClientWeb * 2 + 3] = block[3];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                Object method = MethodCache.valueOf(115128817);
                                if (method == null) {
                                    char key = (char) (-1 - TextUtils.indexOf("", '0', 0, 0));
                                    int start = TextUtils.indexOf("", "", 0) + 1102;
                                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    int count = (convertQuartSecToDecDegrees > 0.0 ? 1
                                            : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 19;
                                    byte nameBase = (byte) observerNameTable.length;
                                    byte nameSpan = (byte) (nameBase - 4);
                                    method = MethodCache.valueOf(key, start, count, -513773746, false, decodeName(nameBase, nameSpan, (byte) nameSpan),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                                continue;
                            } catch (Throwable caught) {
                                failure = caught;
                                break;
                            }
                        }
                        out[0] = new String(chars, 0, length);
                        return;
                    }
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }

            // Shifts each character, then rotates and optionally reverses the result
            private static void decodeChars(String input, boolean reverse, int rotation, int offset, int length, Object[] out) throws Throwable {
                int zero = 2 % 2;
                int counter = observerCursorA;
                int next = counter + 7;
                observerCursorB = next % 128;
                int parity = next % 2;
                Object source;
                if (input != null) {
                    counter += 9;
                    observerCursorB = counter % 128;
                    if (counter % 2 == 0) {
                        source = input.toCharArray();
                        int trap = 13 / 0;
                    } else {
                        source = input.toCharArray();
                    }
                } else {
                    source = input;
                }
                char[] chars = (char[]) source;
                TripleState state = new TripleState();
                char[] result = new char[length];
                state.valueOf = 0;
                Throwable failure;
                decode: while (true) {
                    if (state.valueOf >= length) {
                        if (rotation > 0) {
                            state.setClientWeb = rotation;
                            char[] copy = new char[length];
                            System.arraycopy(result, 0, copy, 0, length);
                            System.arraycopy(copy, 0, result, length - state.setClientWeb, state.setClientWeb);
                            System.arraycopy(copy, state.setClientWeb, result, 0, length - state.setClientWeb);
                        }
                        if (reverse) {
                            int step = observerCursorA + 73;
                            observerCursorB = step % 128;
                            int stepParity = step % 2;
                            char[] reversed = new char[length];
                            state.valueOf = 0;
                            while (state.valueOf < length) {
                                int turn = observerCursorB + 79;
                                observerCursorA = turn % 128;
                                if (turn % 2 != 0) {
                                    reversed[state.valueOf] = result[length / state.valueOf / 0];
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = state;
                                        args[0] = state;
                                        Object method = MethodCache.valueOf(-918914132);
                                        if (method == null) {
                                            char key = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                            int start = KeyEvent.normalizeMetaState(0) + 1019;
                                            float complexToFloat = TypedValue.complexToFloat(0);
                                            int count = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 27;
                                            byte nameBase = (byte) 5;
                                            byte nameSpan = (byte) (nameBase - 5);
                                            method = MethodCache.valueOf(key, start, count, 780578067, false,
                                                    decodeName(nameBase, nameSpan, (byte) nameSpan), new Class[]{Object.class, Object.class});
                                        }
                                        ((Method) method).invoke(null, args);
                                    } catch (Throwable caught) {
                                        failure = caught;
                                        break decode;
                                    }
                                } else {
                                    reversed[state.valueOf] = result[length - state.valueOf - 1];
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = state;
                                        args[0] = state;
                                        Object method = MethodCache.valueOf(-918914132);
                                        if (method == null) {
                                            char key = (char) KeyEvent.normalizeMetaState(0);
                                            int start = 1019 - Color.blue(0);
                                            int count = 27 - (android.os.Process.myPid() >> 22);
                                            byte nameBase = (byte) 5;
                                            byte nameSpan = (byte) (nameBase - 5);
                                            method = MethodCache.valueOf(key, start, count, 780578067, false,
                                                    decodeName(nameBase, nameSpan, (byte) nameSpan), new Class[]{Object.class, Object.class});
                                        }
                                        ((Method) method).invoke(null, args);
                                    } catch (Throwable caught) {
                                        failure = caught;
                                        break decode;
                                    }
                                }
                            }
                            result = reversed;
                        }
                        String text = new String(result);
                        int last = observerCursorA + 67;
                        observerCursorB = last % 128;
                        int lastParity = last % 2;
                        out[0] = text;
                        return;
                    }
                    state.values = chars[state.valueOf];
                    result[state.valueOf] = (char) (offset + state.values);
                    int position = state.valueOf;
                    char current = result[position];
                    int salt = setReverseAction;
                    char charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = salt;
                        args[0] = (int) current;
                        Object method = MethodCache.valueOf(-931867942);
                        if (method == null) {
                            float minVolume = AudioTrack.getMinVolume();
                            char key = (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 4538);
                            int start = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1635;
                            int count = 20 - TextUtils.indexOf("", "", 0);
                            byte nameSpan = (byte) 0;
                            method = MethodCache.valueOf(key, start, count, 801637477, false, decodeName((byte) 6, nameSpan, (byte) nameSpan),
                                    new Class[]{int.class, int.class});
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        failure = caught;
                        break;
                    }
                    result[position] = charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = MethodCache.valueOf(-918914132);
                        if (method == null) {
                            char key = (char) TextUtils.getCapsMode("", 0, 0);
                            int start = 1019 - View.MeasureSpec.getMode(0);
                            float pointLength = PointF.length(0.0F, 0.0F);
                            int count = 27 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                            byte nameBase = (byte) 5;
                            byte nameSpan = (byte) (nameBase - 5);
                            method = MethodCache.valueOf(key, start, count, 780578067, false, decodeName(nameBase, nameSpan, (byte) nameSpan),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable caught) {
                        failure = caught;
                    }
                    break;
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }

            @Override
            public void onDestroy(LifecycleOwner owner) {
                int zero = 2 % 2;
                int next = getE + 81;
                getType = next % 128;
                int parity = next % 2;
                future.cancel(true);
            }

            public static Object[] onAttackDetected(Context context, int seed, int offset) {
                if (context == null) {
                    Object[] result = new Object[4];
                    int[] hashSlot = (int[]) (result[0] = new int[1]);
                    int[] seedSlot = (int[]) (result[1] = new int[1]);
                    ((int[]) (result[3] = new int[1]))[0] = seed;
                    ((int[]) seedSlot)[0] = seed;
                    result[2] = null;
                    int mixed = offset + (-1870268888 + ~(~seed | 0xff7feeee) * 433 + (~(0xcc831993 | seed) | 0xed336ca2) * -433
                            + (~(seed | 0xed336ca2) | 0xcc030882) * 433);
                    int shifted = mixed ^ mixed << 13;
                    int folded = shifted ^ shifted >>> 17;
                    ((int[]) hashSlot)[0] = folded ^ folded << 5;
                    return result;
                }
                try {
                    int[] arrayTypeWords = {};
                    int arrayTypeLength = TextUtils.indexOf("", "", 0, 0) + 38;
                    Object[] arrayTypeOut = new Object[1];
                    decodeWords(arrayTypeWords, arrayTypeLength, arrayTypeOut);
                    Object[] expected = (Object[]) Array.newInstance(Class.forName(((String) arrayTypeOut[0]).intern()), 2);
                    int[] firstWords = {};
                    int firstLength = 30 - TextUtils.lastIndexOf("", '0');
                    Object[] firstOut = new Object[1];
                    decodeWords(firstWords, firstLength, firstOut);
                    String firstText = ((String) firstOut[0]).intern();
                    Object first;
                    try {
                        Object[] args = {firstText};
                        int[] typeWords = {};
                        int typeLength = 38 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                        Object[] typeOut = new Object[1];
                        decodeWords(typeWords, typeLength, typeOut);
                        first = Class.forName(((String) typeOut[0]).intern()).getDeclaredConstructor(String.class)
                                .newInstance(args);
                    } catch (Throwable failure) {
                        Throwable cause = failure.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw failure;
                    }
                    expected[0] = first;
                    int[] secondWords = {};
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    int secondLength = 31 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                    Object[] secondOut = new Object[1];
                    decodeWords(secondWords, secondLength, secondOut);
                    String secondText = ((String) secondOut[0]).intern();
                    Object second;
                    try {
                        Object[] args = {secondText};
                        int[] typeWords = {};
                        int typeLength = Color.blue(0) + 38;
                        Object[] typeOut = new Object[1];
                        decodeWords(typeWords, typeLength, typeOut);
                        second = Class.forName(((String) typeOut[0]).intern()).getDeclaredConstructor(String.class)
                                .newInstance(args);
                    } catch (Throwable failure) {
                        Throwable cause = failure.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw failure;
                    }
                    expected[1] = second;
                    Object lookup;
                    try {
                        int rotation = 10 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int charOffset = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 224;
                        int count = 23 - (ViewConfiguration.getPressedStateDuration() >> 16);
                        Object[] typeOut = new Object[1];
                        decodeChars("",
                                true, rotation, charOffset, count, typeOut);
                        Class<?> type = Class.forName(((String) typeOut[0]).intern());
                        int[] nameWords = {};
                        int nameLength = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 17;
                        Object[] nameOut = new Object[1];
                        decodeWords(nameWords, nameLength, nameOut);
                        lookup = type.getMethod(((String) nameOut[0]).intern(), null).invoke(context, null);
                    } catch (Throwable failure) {
                        Throwable cause = failure.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw failure;
                    }
                    Object lookupKey;
                    try {
                        int rotation = ExpandableListView.getPackedPositionChild(0L) + 11;
                        int charOffset = View.resolveSizeAndState(0, 0, 0) + 225;
                        int count = (ViewConfiguration.getScrollBarSize() >> 8) + 23;
                        Object[] typeOut = new Object[1];
                        decodeChars("",
                                true, rotation, charOffset, count, typeOut);
                        Class<?> type = Class.forName(((String) typeOut[0]).intern());
                        int[] nameWords = {};
                        int nameLength = TextUtils.indexOf("", "") + 14;
                        Object[] nameOut = new Object[1];
                        decodeWords(nameWords, nameLength, nameOut);
                        lookupKey = type.getMethod(((String) nameOut[0]).intern(), null).invoke(context, null);
                    } catch (Throwable failure) {
                        Throwable cause = failure.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw failure;
                    }
                    Object record;
                    try {
                        Object[] args = new Object[2];
                        args[1] = 64;
                        args[0] = lookupKey;
                        int[] typeWords = {};
                        int typeLength = TextUtils.indexOf("", "") + 33;
                        Object[] typeOut = new Object[1];
                        decodeWords(typeWords, typeLength, typeOut);
                        Class<?> type = Class.forName(((String) typeOut[0]).intern());
                        int rotation = 12 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int charOffset = 225 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        int count = 15 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                        Object[] nameOut = new Object[1];
                        decodeChars("", false, rotation,
                                charOffset, count, nameOut);
                        record = type.getMethod(((String) nameOut[0]).intern(), String.class, int.class).invoke(lookup, args);
                    } catch (Throwable failure) {
                        Throwable cause = failure.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw failure;
                    }
                    int[] ownerWords = {};
                    int ownerLength = 29 - TextUtils.indexOf("", '0', 0, 0);
                    Object[] ownerOut = new Object[1];
                    decodeWords(ownerWords, ownerLength, ownerOut);
                    Class<?> ownerType = Class.forName(((String) ownerOut[0]).intern());
                    int fieldRotation = KeyEvent.normalizeMetaState(0) + 7;
                    int fieldOffset = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 233;
                    int fieldCount = ImageFormat.getBitsPerPixel(0) + 11;
                    Object[] fieldOut = new Object[1];
                    decodeChars("", true, fieldRotation, fieldOffset, fieldCount, fieldOut);
                    for (Object entry : (Object[]) ownerType.getField(((String) fieldOut[0]).intern()).get(record)) {
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        int factoryRotation = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
                                + 2;
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        int factoryOffset = 181 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                        int factoryCount = 5 - View.resolveSize(0, 0);
                        Object[] factoryOut = new Object[1];
                        decodeChars("", false, factoryRotation, factoryOffset, factoryCount, factoryOut);
                        String factoryName = ((String) factoryOut[0]).intern();
                        Object factory;
                        try {
                            Object[] args = {factoryName};
                            int rotation = View.MeasureSpec.makeMeasureSpec(0, 0) + 5;
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            int charOffset = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 223;
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            int count = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 36;
                            Object[] typeOut = new Object[1];
                            decodeChars("",
                                    false, rotation, charOffset, count, typeOut);
                            Class<?> type = Class.forName(((String) typeOut[0]).intern());
                            int nameRotation = 5 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            int nameOffset = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 226;
                            long globalActionKeyTimeout2 = ViewConfiguration.getGlobalActionKeyTimeout();
                            int nameCount = (globalActionKeyTimeout2 < 0L ? -1 : globalActionKeyTimeout2 == 0L ? 0 : 1) + 10;
                            Object[] nameOut = new Object[1];
                            decodeChars("", false, nameRotation, nameOffset, nameCount, nameOut);
                            factory = type.getMethod(((String) nameOut[0]).intern(), String.class).invoke(null, args);
                        } catch (Throwable failure) {
                            Throwable cause = failure.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw failure;
                        }
                        byte[] bytes;
                        try {
                            int[] typeWords = {};
                            int typeLength = Gravity.getAbsoluteGravity(0, 0) + 28;
                            Object[] typeOut = new Object[1];
                            decodeWords(typeWords, typeLength, typeOut);
                            Class<?> type = Class.forName(((String) typeOut[0]).intern());
                            int rotation = (ViewConfiguration.getJumpTapTimeout() >> 16) + 9;
                            int charOffset = 227 - (ViewConfiguration.getScrollBarSize() >> 8);
                            int count = 11 - (ViewConfiguration.getLongPressTimeout() >> 16);
                            Object[] nameOut = new Object[1];
                            decodeChars("", false, rotation, charOffset, count, nameOut);
                            bytes = (byte[]) type.getMethod(((String) nameOut[0]).intern(), null).invoke(entry, null);
                        } catch (Throwable failure) {
                            Throwable cause = failure.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw failure;
                        }
                        ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
                        Object parsed;
                        try {
                            Object[] args = {stream};
                            int rotation = View.MeasureSpec.getSize(0) + 5;
                            int charOffset = View.MeasureSpec.getSize(0) + 224;
                            float pointLength = PointF.length(0.0F, 0.0F);
                            int count = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 37;
                            Object[] typeOut = new Object[1];
                            decodeChars("",
                                    false, rotation, charOffset, count, typeOut);
                            Class<?> type = Class.forName(((String) typeOut[0]).intern());
                            int[] nameWords = {};
                            int nameLength = 19 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                            Object[] nameOut = new Object[1];
                            decodeWords(nameWords, nameLength, nameOut);
                            parsed = type.getMethod(((String) nameOut[0]).intern(), InputStream.class).invoke(factory, args);
                        } catch (Throwable failure) {
                            Throwable cause = failure.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw failure;
                        }
                        int expectedCount = expected.length;
                        for (int index = 0; index < 2; index++) {
                            Object candidate = expected[index];
                            Object actual;
                            try {
                                int rotation = 28 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                                int charOffset = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 219;
                                int count = (ViewConfiguration.getWindowTouchSlop() >> 8) + 34;
                                Object[] typeOut = new Object[1];
                                decodeChars("",
                                        false, rotation, charOffset, count, typeOut);
                                Class<?> type = Class.forName(((String) typeOut[0]).intern());
                                int[] nameWords = {};
                                int nameLength = Gravity.getAbsoluteGravity(0, 0) + 23;
                                Object[] nameOut = new Object[1];
                                decodeWords(nameWords, nameLength, nameOut);
                                actual = type.getMethod(((String) nameOut[0]).intern(), null).invoke(parsed, null);
                            } catch (Throwable failure) {
                                Throwable cause = failure.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw failure;
                            }
                            if (candidate.equals(actual)) {
                                Object[] result = new Object[4];
                                result[0] = new int[1];
                                int[] flags = (int[]) (result[1] = new int[1]);
                                ((int[]) (result[3] = new int[1]))[0] = seed;
                                ((int[]) flags)[0] = seed ^ 1;
                                result[2] = null;
                                int myTid = android.os.Process.myTid();
                                int invertedTid = ~myTid;
                                int mask = ~(0xc3f0abc9 | myTid);
                                int mixed = offset + (1732308818 + (~(0xf5c5da6c | invertedTid) | mask) * 1150
                                        + (~(0x3c0f5436 | invertedTid) | mask) * -575
                                        + (~(myTid | 0xf5c5da6c) | ~(invertedTid | 0xa3a2593)) * 575 + 16);
                                int shifted = mixed << 13 ^ mixed;
                                int folded = shifted ^ shifted >>> 17;
                                ((int[]) result[0])[0] = folded ^ folded << 5;
                                return result;
                            }
                        }
                    }
                } catch (Throwable ignored) {}
                Object[] result = new Object[4];
                int[] hashSlot = (int[]) (result[0] = new int[1]);
                int[] seedSlot = (int[]) (result[1] = new int[1]);
                ((int[]) (result[3] = new int[1]))[0] = seed;
                ((int[]) seedSlot)[0] = seed;
                result[2] = null;
                int mixed = offset
                        + (1545512585 + (~(seed | 0x23335e84) | 0x23161b45) * 191 + (~(~seed | 0x23335e84) | 0x40141) * 191);
                int shifted = mixed ^ mixed << 13;
                int folded = shifted ^ shifted >>> 17;
                ((int[]) hashSlot)[0] = folded ^ folded << 5;
                return result;
            }

            // Builds a name from the running differences stored in the byte table
            private static String decodeName(int base, int count, byte start) {
                byte[] table = observerNameTable;
                int index = start * 2 + 4;
                int current = base + 108;
                int last = count * 2;
                byte[] out = new byte[last + 1];
                build: {
                    int delta;
                    int position;
                    if (table == null) {
                        delta = last;
                        position = 0;
                    } else {
                        int slot = 0;
                        out[slot] = (byte) current;
                        position = slot + 1;
                        if (slot == last) {
                            break build;
                        }
                        delta = table[index];
                    }
                    while (true) {
                        current += -delta;
                        index++;
                        int slot = position;
                        out[slot] = (byte) current;
                        position = slot + 1;
                        if (slot == last) {
                            break;
                        }
                        delta = table[index];
                    }
                }
                return new String(out, 0);
            }

            static void initObserverTables() {
                observerNameTable = new byte[]{};
                observerNameTableKey = 226;
            }
        });
        int next = getE + 113;
        getType = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return future;
    }
}
