package com.lorririo.sdk.core;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lorrivel.aes.MethodCache;
import com.lorrivel.aes.ValueHolder;
import com.lorririo.sdk.IAttackListener;
import com.lorririo.sdk.ISoftposInitListener;
import com.lorririo.sdk.crypto.ApiConstants;
import com.lorririo.sdk.crypto.EnvironmentProbe;
import com.lorririo.sdk.crypto.request.Request;
import com.lorririo.sdk.crypto.request.RequestInput;
import com.lorririo.sdk.entities.SoftposResult;
import com.lorririo.serial.AmountValidator;
import com.lorririo.state.AppState;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SoftposApp {
    private static char[] encodedChars;
    private static int decodeCounter;
    private static int decodeParity;
    private static int flowCounter;
    private static int flowParity;
    private ISoftposInitListener initListener;
    private boolean initialized;
    private final LinkedHashSet<IAttackListener> attackListeners = new LinkedHashSet<>();
    private final ArrayList<WeakReference<ApiResponse>> responses = new ArrayList<>();
    private final SdkContentProvider.ApiClient apiClient;
    private final ApiConstants apiConstants;

    interface RequestExecutor<T extends Request> {
        SoftposResult execute(Context context, T request);

        default void onResult(Context context, SoftposResult result, T request) {}

        T create(Context context, RequestInput input) throws Exception;
    }

    public String getDeviceId(Application application) {
        int zero = 2 % 2;
        int step = flowCounter + 121;
        flowParity = step % 128;
        int parity = step % 2;
        String string;
        try {
            ContentResolver contentResolver = application.getContentResolver();
            int[] keys = {};
            Object[] out = new Object[1];
            decodeString(false, keys, "", out);
            string = Settings.Secure.getString(contentResolver, ((String) out[0]).intern());
        } catch (Exception e) {
            return null;
        }
        int next = flowCounter + 29;
        flowParity = next % 128;
        if (next % 2 == 0) {
            int trap = 75 / 0;
        }
        return string;
    }

    public void setCallAppId(String callAppId) {
        int zero = 2 % 2;
        int step = flowCounter + 3;
        flowParity = step % 128;
        if (step % 2 == 0) {
            AmountValidator.isNullOrEmpty(callAppId);
            ((Object) null).hashCode();
            throw null;
        }
        if (AmountValidator.isNullOrEmpty(callAppId)) {
            ApiConstants.clearCallAppId();
            int next = flowParity + 113;
            flowCounter = next % 128;
            int nextParity = next % 2;
        } else {
            ApiConstants.setCallAppId(callAppId);
        }
        int last = flowParity + 13;
        flowCounter = last % 128;
        if (last % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public void setCallAppVersion(String callAppVersion) {
        int zero = 2 % 2;
        int step = flowParity + 73;
        flowCounter = step % 128;
        int parity = step % 2;
        if (AmountValidator.isNullOrEmpty(callAppVersion)) {
            ApiConstants.clearCallAppVersion();
            int next = flowCounter + 89;
            flowParity = next % 128;
            int nextParity = next % 2;
            return;
        }
        ApiConstants.setCallAppVersion(callAppVersion);
    }

    // Decodes an obfuscated string from the shared character table into out[0].
    private static void decodeString(boolean reverse, int[] keys, String mask, Object[] out) {
        try {
            int zero = 2 % 2;
            int step = decodeCounter + 87;
            decodeParity = step % 128;
            int parity = step % 2;
            byte[] maskBytes = (byte[]) (mask != null ? mask.getBytes("") : mask);
            ValueHolder holder = new ValueHolder();
            int offset = keys[0];
            int length = keys[1];
            int shift = keys[2];
            int rotation = keys[3];
            char[] encodedChars = SoftposApp.encodedChars;
            Throwable failure;
            decode: {
                if (encodedChars != null) {
                    int count = encodedChars.length;
                    char[] decoded = new char[count];
                    for (int i = 0; i < count; i++) {
                        char encoded = encodedChars[i];
                        char charValue;
                        try {
                            Object[] args = {(int) encoded};
                            Object method = MethodCache.get(1191986780);
                            if (method == null) {
                                char seed = (char) View.combineMeasuredStates(0, 0);
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                method = MethodCache.load(seed,
                                        169 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                                        17 - Color.green(0), -1599041309, false, "", new Class[]{int.class});
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        decoded[i] = charValue;
                    }
                    encodedChars = decoded;
                }
                char[] chars = new char[length];
                System.arraycopy(encodedChars, offset, chars, 0, length);
                if (maskBytes != null) {
                    int next = decodeParity + 121;
                    decodeCounter = next % 128;
                    char[] result;
                    char previous;
                    if (next % 2 != 0) {
                        result = new char[length];
                        holder.index = 1;
                        previous = '\u0001';
                    } else {
                        result = new char[length];
                        holder.index = 0;
                        previous = '\0';
                    }
                    while (holder.index < length) {
                        if (maskBytes[holder.index] == 1) {
                            int index = holder.index;
                            char current = chars[holder.index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = MethodCache.get(1623036347);
                                if (method == null) {
                                    char seed = (char) (android.os.Process.myPid() >> 22);
                                    int start = (byte) KeyEvent.getModifierMetaStateMask() + 1085;
                                    int size = 18 - TextUtils.getTrimmedLength("");
                                    byte first = (byte) 0;
                                    byte second = (byte) first;
                                    method = MethodCache.load(seed, start, size, -2029959420, false, decodeMethodName(first, second, (byte) second),
                                            new Class[]{int.class, int.class});
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            result[index] = charValue;
                        } else {
                            int index = holder.index;
                            char current = chars[holder.index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = MethodCache.get(1692953003);
                                if (method == null) {
                                    char seed = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                    int start = Color.green(0) + 855;
                                    int size = 18 - (ViewConfiguration.getTapTimeout() >> 16);
                                    byte first = (byte) 0;
                                    byte second = (byte) first;
                                    method = MethodCache.load(seed, start, size, -2091598060, false, decodeMethodName(first, second, (byte) (second + 2)),
                                            new Class[]{int.class, int.class});
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            result[index] = charValue;
                        }
                        previous = result[holder.index];
                        try {
                            Object[] args = new Object[2];
                            args[1] = holder;
                            args[0] = holder;
                            Object method = MethodCache.get(1636687716);
                            if (method == null) {
                                char seed = (char) (ImageFormat.getBitsPerPixel(0) + 52341);
                                float minVolume = AudioTrack.getMinVolume();
                                int start = 1444 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                                int size = 20 - Color.alpha(0);
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                method = MethodCache.load(seed, start, size, -2043606565, false, decodeMethodName(first, second, (byte) (second + 1)),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    }
                    int after = decodeCounter + 29;
                    decodeParity = after % 128;
                    int afterParity = after % 2;
                    chars = result;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    holder.index = 0;
                    while (holder.index < length) {
                        int next = decodeCounter + 25;
                        decodeParity = next % 128;
                        int nextParity = next % 2;
                        reversed[holder.index] = chars[length - holder.index - 1];
                        holder.index++;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    holder.index = 0;
                    while (holder.index < length) {
                        int next = decodeParity + 87;
                        decodeCounter = next % 128;
                        int nextParity = next % 2;
                        chars[holder.index] = (char) (chars[holder.index] - keys[2]);
                        holder.index++;
                    }
                }
                out[0] = new String(chars);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public void setIsOnExternalCall(boolean isOnExternalCall) {
        int zero = 2 % 2;
        int step = flowCounter + 111;
        flowParity = step % 128;
        int parity = step % 2;
        getApiConstants().setIsOnExternalCall(isOnExternalCall);
        int next = flowParity + 13;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    protected Application getApplication() {
        int zero = 2 % 2;
        int step = flowCounter + 37;
        flowParity = step % 128;
        if (step % 2 == 0) {
            Application context = (Application) getContext();
            ((Object) null).hashCode();
            throw null;
        }
        Application context = (Application) getContext();
        int next = flowParity + 33;
        flowCounter = next % 128;
        int parity = next % 2;
        return context;
    }

    protected SdkContentProvider.ApiClient getApiClient() {
        int zero = 2 % 2;
        int step = flowParity + 39;
        int counter = flowCounter = step % 128;
        int parity = step % 2;
        SdkContentProvider.ApiClient apiClient = this.apiClient;
        int next = counter + 69;
        flowParity = next % 128;
        int nextParity = next % 2;
        return apiClient;
    }

    protected ApiConstants getApiConstants() {
        int zero = 2 % 2;
        int step = flowCounter + 39;
        flowParity = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return apiConstants;
    }

    public void registerAttackListener(IAttackListener listener) {
        int zero = 2 % 2;
        int step = flowCounter + 27;
        flowParity = step % 128;
        if (step % 2 == 0) {
            attackListeners.add(listener);
            ((Object) null).hashCode();
            throw null;
        }
        attackListeners.add(listener);
    }

    public void unregisterAttackListener(IAttackListener listener) {
        int zero = 2 % 2;
        int step = flowParity + 1;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            attackListeners.remove(listener);
            throw null;
        }
        attackListeners.remove(listener);
        int next = flowParity + 101;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    void addListener(ApiResponse response) {
        int zero = 2 % 2;
        int step = flowCounter + 115;
        flowParity = step % 128;
        if (step % 2 == 0) {
            responses.iterator();
            throw null;
        }
        Iterator iterator = responses.iterator();
        int next = flowCounter + 121;
        flowParity = next % 128;
        int nextParity = next % 2;
        while (iterator.hasNext()) {
            if (((WeakReference) iterator.next()).get() == response) {
                return;
            }
        }
        responses.add(new WeakReference(response));
        int last = flowParity + 51;
        flowCounter = last % 128;
        if (last % 2 != 0) {
            throw null;
        }
    }

    void removeListener(ApiResponse response) {
        int zero = 2 % 2;
        int step = flowCounter + 27;
        flowParity = step % 128;
        int parity = step % 2;
        // Drops the given response together with any references already cleared.
        responses.removeIf(reference -> {
            int lambdaZero = 2 % 2;
            int lambdaStep = flowCounter + 19;
            flowParity = lambdaStep % 128;
            int lambdaParity = lambdaStep % 2;
            boolean matches = reference.get() == null || reference.get() == response;
            int after = flowParity + 99;
            flowCounter = after % 128;
            if (after % 2 != 0) {
                int trap = 87 / 0;
            }
            return matches;
        });
        responses.trimToSize();
        int next = flowCounter + 5;
        flowParity = next % 128;
        int nextParity = next % 2;
    }

    public SoftposApp setSoftposInitListener(ISoftposInitListener initListener) {
        int zero = 2 % 2;
        int counter = SoftposApp.flowCounter;
        int step = counter + 45;
        flowParity = step % 128;
        if (step % 2 == 0) {
            this.initListener = initListener;
            ((Object) null).hashCode();
            throw null;
        }
        this.initListener = initListener;
        counter += 123;
        flowParity = counter % 128;
        if (counter % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return this;
    }

    public ISoftposInitListener getSoftposInitListener() {
        int zero = 2 % 2;
        int counter = SoftposApp.flowCounter;
        int step = counter + 43;
        flowParity = step % 128;
        int parity = step % 2;
        ISoftposInitListener initListener = this.initListener;
        int next = counter + 81;
        flowParity = next % 128;
        int nextParity = next % 2;
        return initListener;
    }

    public SoftposApp setInitialized(boolean initialized) {
        int zero = 2 % 2;
        int step = flowCounter + 35;
        int next = step % 128;
        flowParity = next;
        if (step % 2 == 0) {
            this.initialized = initialized;
            int trap = 12 / 0;
        } else {
            this.initialized = initialized;
        }
        next += 59;
        flowCounter = next % 128;
        int parity = next % 2;
        return this;
    }

    public boolean isDeviceBlocked() {
        int zero = 2 % 2;
        int step = flowParity + 99;
        flowCounter = step % 128;
        int parity = step % 2;
        int[] keys = {};
        Object[] args = new Object[2];
        args[0] = this;
        Object[] out = new Object[1];
        decodeString(true, keys,
                "",
                out);
        args[1] = ((String) out[0]).intern();
        int sixth = SdkException.nextValue();
        int fifth = SdkException.nextValue();
        boolean blocked = (Boolean) dispatch(args, SdkException.nextValue(), SdkException.nextValue(), 1399933428,
                -1399933428, fifth, sixth);
        int next = flowParity + 91;
        flowCounter = next % 128;
        int nextParity = next % 2;
        return blocked;
    }

    protected CompletableFuture<Boolean> checkDeviceAsync(EnvironmentProbe probe) {
        int zero = 2 % 2;
        int step = flowParity + 39;
        flowCounter = step % 128;
        int parity = step % 2;
        CompletableFuture future = CompletableFuture.supplyAsync(() -> {
            int lambdaZero = 2 % 2;
            int lambdaStep = flowParity + 111;
            flowCounter = lambdaStep % 128;
            int lambdaParity = lambdaStep % 2;
            boolean reported;
            if (ApiConstants.getReporter().report(getContext(), probe) != null) {
                int hit = flowCounter + 123;
                flowParity = hit % 128;
                int hitParity = hit % 2;
                reported = true;
            } else {
                reported = false;
            }
            return reported;
        });
        int next = flowParity + 21;
        flowCounter = next % 128;
        int nextParity = next % 2;
        return future;
    }

    private boolean isDeviceAvailable(EnvironmentProbe probe) throws Exception {
        int zero = 2 % 2;
        AtomicBoolean result = new AtomicBoolean(false);
        CountDownLatch latch = new CountDownLatch(1);
        checkDeviceAsync(probe).thenAccept(reported -> {
            int lambdaZero = 2 % 2;
            int lambdaStep = flowParity + 13;
            flowCounter = lambdaStep % 128;
            int lambdaParity = lambdaStep % 2;
            result.set(reported);
            latch.countDown();
            int after = flowParity + 49;
            flowCounter = after % 128;
            if (after % 2 != 0) {
                throw null;
            }
        });
        latch.await();
        boolean success = result.get();
        int step = flowCounter + 65;
        flowParity = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return success;
    }

    // Stops background work, notifies attack listeners and records the detection.
    protected void handleAttack(EnvironmentProbe probe) {
        int zero = 2 % 2;
        int step = flowParity + 105;
        flowCounter = step % 128;
        int parity = step % 2;
        EnvironmentProbe environmentProbe;
        if (probe == null) {
            environmentProbe = new EnvironmentProbe();
        } else {
            environmentProbe = probe;
        }
        executor.shutdownNow();
        AppState.reset();
        new Thread(() -> {
            int lambdaZero = 2 % 2;
            Iterator<IAttackListener> iterator = attackListeners.iterator();
            while (iterator.hasNext()) {
                int loopStep = flowCounter + 9;
                flowParity = loopStep % 128;
                if (loopStep % 2 == 0) {
                    iterator.next().onAttackDetected();
                    ((Object) null).hashCode();
                    throw null;
                }
                iterator.next().onAttackDetected();
            }
            int endStep = flowParity + 123;
            flowCounter = endStep % 128;
            if (endStep % 2 != 0) {
                int trap = 34 / 0;
            }
        }).start();
        boolean reported;
        if (!isDeviceBlocked() && environmentProbe.getFlags() != 0L) {
            int check = flowCounter + 121;
            flowParity = check % 128;
            if (check % 2 == 0 ? environmentProbe.getFlags() - 1152921504606846976L != 1152921504606846976L
                    : (environmentProbe.getFlags() & 0x1000000000000000L) != 1152921504606846976L) {
                try {
                    reported = isDeviceAvailable(environmentProbe);
                } catch (Exception e) {
                    reported = false;
                }
            } else {
                reported = false;
            }
        } else {
            reported = false;
        }
        if (environmentProbe.getFlags() != 0L) {
            int next = flowParity + 71;
            flowCounter = next % 128;
            int nextParity = next % 2;
            int[] keys = {};
            Object[] args = new Object[3];
            args[0] = this;
            Object[] out = new Object[1];
            decodeString(true, keys,
                    "",
                    out);
            args[1] = ((String) out[0]).intern();
            args[2] = true;
            int sixth = SdkException.nextValue();
            int fifth = SdkException.nextValue();
            dispatch(args, SdkException.nextValue(), SdkException.nextValue(), 499443847, -499443844, fifth, sixth);
            int[] flagKeys = {};
            int flagKeyLength = 31 - TextUtils.indexOf("", '0', 0, 0);
            Object[] flagOut = new Object[1];
            decodeIndexedString(flagKeys, flagKeyLength, flagOut);
            saveLong(((String) flagOut[0]).intern(), environmentProbe.getFlags());
            int[] resultKeys = {};
            Object[] resultArgs = new Object[3];
            resultArgs[0] = this;
            Object[] resultOut = new Object[1];
            decodeString(false, resultKeys,
                    "",
                    resultOut);
            resultArgs[1] = ((String) resultOut[0]).intern();
            resultArgs[2] = reported;
            int resultSixth = SdkException.nextValue();
            int resultFifth = SdkException.nextValue();
            dispatch(resultArgs, SdkException.nextValue(), SdkException.nextValue(), 499443847, -499443844, resultFifth, resultSixth);
        }
        try {
            apiClient.getStorage().clear(getContext());
        } catch (Exception e) {}
        try {
            Authenticator.instance.reset();
        } catch (Exception e) {}
    }
}
