package com.lorririo.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.provider.Settings;
import android.security.keystore.UserNotAuthenticatedException;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lorririo.config.SdkFlags;
import com.lorririo.sdk.IAttackListener;
import com.lorririo.sdk.ISoftposInitListener;
import com.lorririo.sdk.LorriRioHelper;
import com.lorririo.sdk.PaymentErrorMapper;
import com.lorririo.sdk.crypto.ApiConstants;
import com.lorririo.sdk.crypto.EnvironmentProbe;
import com.lorririo.sdk.crypto.PkExpiryListener;
import com.lorririo.sdk.crypto.json.RawMessage;
import com.lorririo.sdk.crypto.json.SdkRequest;
import com.lorririo.sdk.crypto.request.Request;
import com.lorririo.sdk.crypto.request.RequestInput;
import com.lorririo.sdk.entities.SoftposResult;
import com.lorririo.sdk.entities.Transaction;
import com.lorririo.sdk.entities.UpdateTransactionBy;
import com.lorririo.sdk.entities.params.GetTranParams;
import com.lorririo.sdk.entities.params.SendReceiptParams;
import com.lorririo.sdk.entities.params.UpdateTransactionParams;
import com.lorririo.sdk.env.SdkException2;
import com.lorririo.sdk.json.ApiResponse;
import com.lorririo.sdk.json.Terminal;
import com.lorririo.sdk.json.TerminalConfig;
import com.lorririo.sdk.json.TransactionHistory;
import com.lorririo.sdk.json.TransactionRecord;
import com.lorririo.sdk.json.UserNotAuthException;
import com.lorririo.serial.AmountValidator;
import com.lorririo.state.AppState;
import com.lorrivel.aes.CharPair;
import com.lorrivel.aes.MethodCache;
import com.lorrivel.aes.SingleHolder;
import com.lorrivel.aes.TableMixer;
import com.lorrivel.aes.TripleState;
import com.lorrivel.aes.ValueHolder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.io.Reader;
import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SoftposApp {

    interface RequestHandler<T extends SdkRequest> {
        SoftposResult handle(Context context, T request);

        default void onResult(Context context, SoftposResult result, T request) {}

        T createRequest(Context context, RawMessage message) throws Exception;
    }

    private static final byte[] nameData = null;
    private static final int nameSeed = 0;
    public static final int VERSION_CODE = 1108;
    private static char[] charData;
    private static int[] keyTable;
    private static SoftposApp instance;
    private static final int CHUNK_LENGTH = 4;
    private static int decodeState;
    private static int decodeSeed;
    private static int initState;
    private static int initSeed;
    private static int branchState;
    private static int branchSeed;
    private static final String TAG;
    public static final String VERSION_NAME;
    private static boolean runtimeFlag;
    // Key that stored preference values are XORed with.
    private static final byte[] keyBytes;

    private ISoftposInitListener initListener;

    private boolean initialized;

    private final LinkedHashSet<IAttackListener> attackListeners = new LinkedHashSet<>();
    private final ArrayList<WeakReference<ApiResponse>> responses = new ArrayList<>();
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 3, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), r -> {
        int unusedMod = 2 % 2;
        Thread thread = new Thread(r);
        thread.setDaemon(true);
        int next = SoftposApp.branchSeed + 23;
        SoftposApp.branchState = next % 128;
        int parity = next % 2;
        return thread;
    });
    private final WeakReference<Application> appRef;
    private final SdkContentProvider.ApiClient client;
    private final ApiConstants constants;

    static {
        initCipher();
        decodeState = 0;
        decodeSeed = 1;
        initState = 0;
        initSeed = 1;
        branchState = 0;
        branchSeed = 1;
        SoftposApp();
        int[] tagData = {};
        int tagLength = Drawable.resolveOpacity(0, 0) + 10;
        Object[] tagOut = new Object[1];
        copyFrameArgs(tagData, tagLength, tagOut);
        TAG = ((String) tagOut[0]).intern();
        int[] versionData = {};
        int versionLength = 5 - TextUtils.getOffsetAfter("", 0);
        Object[] versionOut = new Object[1];
        copyFrameArgs(versionData, versionLength, versionOut);
        VERSION_NAME = ((String) versionOut[0]).intern();
        SdkFlags.sdkLoaded = true;
        runtimeFlag = false;
        int[] keyData = {};
        int keyLength = KeyEvent.normalizeMetaState(0) + 32;
        Object[] keyOut = new Object[1];
        copyFrameArgs(keyData, keyLength, keyOut);
        keyBytes = ((String) keyOut[0]).intern().getBytes();
        int next = initSeed + 95;
        initState = next % 128;
        int parity = next % 2;
    }

    // Picks one of the bridged implementations from an arithmetic selector.
    public static Object dispatch(Object[] args, int x1, int x2, int x3, int x4, int x5, int x6) {
        int notX4 = ~x4;
        int notX3 = ~x3;
        int notX6 = ~x6;
        int mask1 = ~(notX4 | x6) | ~(notX3 | notX6 | x4);
        int mask2 = ~(x6 | (notX3 | x4)) | ~(notX6 | notX4);
        int mask3 = ~(notX4 | notX3);
        int sum = x3 + x4 + x5 + 762713021 * x1 + 1579510587 * x2;
        int sumSquared = sum * sum;
        int partial = x3 * -1364308824 - 1074288667 + x4 * -1364308824 + mask1 * 659 + mask2 * 659 + mask3 * 659
                + x5 * -1364308165 + x1 * -893132913 + x2 * 986770329 + sumSquared * -1162149888;
        int selector = x3 * -1846875272 - 1480523776 + -1846875272 * x4 + mask1 * -1613556599 + mask2 * -1613556599
                + -1613556599 * mask3 + 834535424 * x5 + -750387200 * x1 + -523632640 * x2 + -1971257344 * sumSquared
                + partial * partial * -1529413632;
        if (selector != 1) {
            if (selector != 2) {
                if (selector != 3) {
                    return readBoolean(args);
                }
                return storeBoolean(args);
            }
            return loadTerminalConfig(args);
        }
        return buildErrorResult(args);
    }

    public static SoftposApp GetInstance() {
        int unusedMod = 2 % 2;
        int next = branchSeed + 113;
        int state = next % 128;
        branchState = state;
        int parity = next % 2;
        SoftposApp app = SoftposApp.instance;
        if (app != null) {
            state += 33;
            branchSeed = state % 128;
            int parityAgain = state % 2;
            return app;
        }
        int[] messageData = {};
        Object[] messageOut = new Object[1];
        decodeString(false, messageData,
                "",
                messageOut);
        String message = ((String) messageOut[0]).intern();
        throw new RuntimeException(message);
    }

    public static SoftposApp Initialize(Application app) {
        int unusedMod = 2 % 2;
        int next = branchSeed + 61;
        branchState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        if (instance == null) {
            (instance = new SoftposApp(app)).ensureInstallId();
            int step = branchSeed + 109;
            branchState = step % 128;
            int parity = step % 2;
        }
        return instance;
    }

    // Decodes an encoded string: a 16-round Feistel pass over pairs of ints, writing the result to out[0].
    private static void copyFrameArgs(int[] input, int length, Object[] out) {
        try {
            int unusedMod = 2 % 2;
            TableMixer block = new TableMixer();
            char[] chunk = new char[4];
            char[] output = new char[input.length * 2];
            int[] keys = SoftposApp.keyTable;
            Throwable failure;
            convert: {
                if (keys != null) {
                    int keyCount = keys.length;
                    int[] converted = new int[keyCount];
                    int next = decodeSeed + 81;
                    decodeState = next % 128;
                    if (next % 2 != 0) {
                        int junk = 5 % 2;
                    }
                    int index = 0;
                    while (index < keyCount) {
                        int step = decodeSeed + 113;
                        decodeState = step % 128;
                        if (step % 2 != 0) {
                            int key = keys[index];
                            int value;
                            try {
                                Object[] callArgs = {key};
                                Object method = MethodCache.get(-1318608066);
                                if (method == null) {
                                    char id = (char) (24415 - View.resolveSizeAndState(0, 0, 0));
                                    int offset = -16775832 - Color.rgb(0, 0, 0);
                                    int count = TextUtils.getOffsetBefore("", 0) + 20;
                                    byte base = (byte) 0;
                                    byte baseCopy = (byte) base;
                                    method = MethodCache.resolve(id, offset, count, 1457223041, false,
                                            decryptString(base, baseCopy, (byte) (baseCopy | 0x2c)), new Class[]{int.class});
                                }
                                value = (Integer) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable e) {
                                failure = e;
                                break convert;
                            }
                            converted[index] = value;
                            continue;
                        }
                        int key = keys[index];
                        int value;
                        try {
                            Object[] callArgs = {key};
                            Object method = MethodCache.get(-1318608066);
                            if (method == null) {
                                char id = (char) (24415 - View.MeasureSpec.getSize(0));
                                int offset = 1383 - android.os.Process.getGidForName("");
                                int count = 20 - TextUtils.indexOf("", "", 0);
                                byte base = (byte) 0;
                                byte baseCopy = (byte) base;
                                method = MethodCache.resolve(id, offset, count, 1457223041, false, decryptString(base, baseCopy, (byte) (baseCopy | 0x2c)),
                                        new Class[]{int.class});
                            }
                            value = (Integer) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable e) {
                            failure = e;
                            break convert;
                        }
                        converted[index] = value;
                        index++;
                    }
                    keys = converted;
                }
                int keyCount = keys.length;
                int[] roundKeys = new int[keyCount];
                int[] source = SoftposApp.keyTable;
                if (source != null) {
                    int next = decodeState + 35;
                    decodeSeed = next % 128;
                    int sourceCount;
                    int[] converted;
                    if (next % 2 == 0) {
                        sourceCount = source.length;
                        converted = new int[sourceCount];
                    } else {
                        sourceCount = source.length;
                        converted = new int[sourceCount];
                    }
                    for (int index = 0; index < sourceCount; index++) {
                        int key = source[index];
                        int value;
                        try {
                            Object[] callArgs = {key};
                            Object method = MethodCache.get(-1318608066);
                            if (method == null) {
                                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                                char id = (char) (24415
                                        - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1));
                                int offset = View.MeasureSpec.makeMeasureSpec(0, 0) + 1384;
                                int count = 20 - (ViewConfiguration.getEdgeSlop() >> 16);
                                byte base = (byte) 0;
                                byte baseCopy = (byte) base;
                                method = MethodCache.resolve(id, offset, count, 1457223041, false, decryptString(base, baseCopy, (byte) (baseCopy | 0x2c)),
                                        new Class[]{int.class});
                            }
                            value = (Integer) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable e) {
                            failure = e;
                            break convert;
                        }
                        converted[index] = value;
                    }
                    source = converted;
                }
                System.arraycopy(source, 0, roundKeys, 0, keyCount);
                block.index = 0;
                blocks: while (true) {
                    if (block.index < input.length) {
                        chunk[0] = (char) (input[block.index] >> 16);
                        chunk[1] = (char) input[block.index];
                        chunk[2] = (char) (input[block.index + 1] >> 16);
                        chunk[3] = (char) input[block.index + 1];
                        block.left = (chunk[0] << 16) + chunk[1];
                        block.right = (chunk[2] << 16) + chunk[3];
                        TableMixer.reverseArray(roundKeys);
                        int round = 0;
                        while (round < 16) {
                            int step = decodeSeed + 113;
                            decodeState = step % 128;
                            if (step % 2 != 0) {
                                block.left ^= roundKeys[round];
                                int mixed = TableMixer.lookupWord(block.left);
                                int value;
                                try {
                                    Object[] callArgs = new Object[4];
                                    callArgs[3] = block;
                                    callArgs[2] = block;
                                    callArgs[1] = mixed;
                                    callArgs[0] = block;
                                    Object method = MethodCache.get(670669023);
                                    if (method == null) {
                                        char id = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 21757);
                                        int offset = KeyEvent.keyCodeFromString("") + 2009;
                                        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                                        int count = (packedPosition < 0L ? -1
                                                : packedPosition == 0L ? 0 : 1) + 20;
                                        byte base = (byte) 0;
                                        byte baseCopy = (byte) base;
                                        method = MethodCache.resolve(id, offset, count, -1069199776, false,
                                                decryptString(base, baseCopy, (byte) (baseCopy | 0x2b)),
                                                new Class[]{Object.class, int.class, Object.class, Object.class});
                                    }
                                    value = (Integer) ((Method) method).invoke(null, callArgs);
                                } catch (Throwable e) {
                                    failure = e;
                                    break blocks;
                                }
                                block.left = block.right;
                                block.right = value;
                                round += 104;
                                continue;
                            }
                            block.left ^= roundKeys[round];
                            int mixed = TableMixer.lookupWord(block.left);
                            int value;
                            try {
                                Object[] callArgs = new Object[4];
                                callArgs[3] = block;
                                callArgs[2] = block;
                                callArgs[1] = mixed;
                                callArgs[0] = block;
                                Object method = MethodCache.get(670669023);
                                if (method == null) {
                                    char id = (char) (21757 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                                    float minVolume = AudioTrack.getMinVolume();
                                    int offset = 2009 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                                    int count = 20 - View.MeasureSpec.getMode(0);
                                    byte base = (byte) 0;
                                    byte baseCopy = (byte) base;
                                    method = MethodCache.resolve(id, offset, count, -1069199776, false,
                                            decryptString(base, baseCopy, (byte) (baseCopy | 0x2b)),
                                            new Class[]{Object.class, int.class, Object.class, Object.class});
                                }
                                value = (Integer) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable e) {
                                failure = e;
                                break blocks;
                            }
                            block.left = block.right;
                            block.right = value;
                            round++;
                        }
                        int swap = block.left;
                        block.left = block.right;
                        block.right = swap;
                        block.right ^= roundKeys[16];
                        block.left ^= roundKeys[17];
                        int leftValue = block.left;
                        int rightValue = block.right;
                        chunk[0] = (char) (block.left >>> 16);
                        chunk[1] = (char) block.left;
                        chunk[2] = (char) (block.right >>> 16);
                        chunk[3] = (char) block.right;
                        TableMixer.reverseArray(roundKeys);
                        output[block.index * 2] = chunk[0];
                        output[block.index * 2 + 1] = chunk[1];
                        output[block.index * 2 + 2] = chunk[2];
                        output[block.index * 2 + 3] = chunk[3];
                        try {
                            Object[] callArgs = new Object[2];
                            callArgs[1] = block;
                            callArgs[0] = block;
                            Object method = MethodCache.get(115128817);
                            if (method == null) {
                                long uptimeMillis = SystemClock.uptimeMillis();
                                char id = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1);
                                int offset = TextUtils.indexOf("", "", 0) + 1102;
                                float minVolume = AudioTrack.getMinVolume();
                                int count = 19 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                                byte base = (byte) 0;
                                byte baseCopy = (byte) base;
                                method = MethodCache.resolve(id, offset, count, -513773746, false, decryptString(base, baseCopy, (byte) (baseCopy | 0x2f)),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, callArgs);
                            continue;
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                    }
                    out[0] = new String(output, 0, length);
                    return;
                }
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable unchecked) {
            throw sneakyThrow(unchecked);
        }
    }

    public static boolean isInitialized() {
        int unusedMod = 2 % 2;
        SoftposApp app = SoftposApp.instance;
        if (app != null) {
            int next = branchSeed + 71;
            int state = next % 128;
            branchState = state;
            int parity = next % 2;
            if (app.initialized) {
                state += 5;
                branchSeed = state % 128;
                int parityAgain = state % 2;
                return true;
            }
        }
        int next = branchSeed + 53;
        branchState = next % 128;
        int parity = next % 2;
        return false;
    }

    private SoftposApp(Application app) {
        this.appRef = new WeakReference<>(app);
        SdkSettings.packageName = app.getPackageName();
        this.client = new SdkContentProvider.ApiClient();
        this.constants = ApiConstants.create();
        this.constants.attach(app);
        this.constants.setInstallIdSupplier(this::getInstallId);
        this.constants.setValueResolver((value, position) -> {
            int unusedMod = 2 % 2;
            int next = branchSeed + 51;
            branchState = next % 128;
            int parity = next % 2;
            String decrypted;
            resolved: {
                Exception failure;
                failed: {
                    checkSign: {
                        boolean amountFormat;
                        try {
                            if (parity == 0) {
                                decrypted = Authenticator.INSTANCE.decrypt(value, position);
                                if (AmountValidator.isNotEmpty(position)) {
                                    break checkSign;
                                }
                                break resolved;
                            }
                            decrypted = Authenticator.INSTANCE.decrypt(value, position);
                            amountFormat = AmountValidator.isNotEmpty(position);
                        } catch (SdkException2 | UserNotAuthenticatedException e) {
                            failure = e;
                            break failed;
                        }
                        try {
                            try {
                                if (false) {
                                    throw (SdkException2) null;
                                }
                                if (false) {
                                    throw (UserNotAuthenticatedException) null;
                                }
                                int junk = 85 / 0;
                            } catch (SdkException2 | UserNotAuthenticatedException e) {
                                failure = e;
                                break failed;
                            }
                        } catch (Throwable e) {
                            throw e;
                        }
                        if (!amountFormat) {
                            break resolved;
                        }
                    }
                    int step = branchSeed + 45;
                    branchState = step % 128;
                    int stepParity = step % 2;
                    try {
                        if (false) {
                            throw (SdkException2) null;
                        }
                        if (false) {
                            throw (UserNotAuthenticatedException) null;
                        }
                        if (AmountValidator.isEmpty(decrypted)) {
                            throw new UserNotAuthException();
                        }
                        break resolved;
                    } catch (SdkException2 | UserNotAuthenticatedException e) {
                        failure = e;
                    }
                }
                throw new UserNotAuthException(failure);
            }
            int step = branchSeed + 15;
            branchState = step % 128;
            if (step % 2 != 0) {
                int junk = 78 / 0;
            }
            return decrypted;
        });
        try {
            int[] formatData = {};
            Object[] formatOut = new Object[1];
            decodeString(false, formatData, "", formatOut);
            String payload = ((String) formatOut[0]).intern();
            Object[] args = new Object[4];
            args[0] = app.getPackageName();
            args[1] = LorriRioHelper.getActivityOrientation(app);
            int[] thirdData = {};
            int thirdLength = 10 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
            Object[] thirdOut = new Object[1];
            copyFrameArgs(thirdData, thirdLength, thirdOut);
            args[2] = ((String) thirdOut[0]).intern();
            int[] fourthData = {};
            int fourthLength = (android.os.Process.myPid() >> 22) + 5;
            Object[] fourthOut = new Object[1];
            copyFrameArgs(fourthData, fourthLength, fourthOut);
            args[3] = ((String) fourthOut[0]).intern();
            ApiConstants.check(String.format(payload, args));
        } catch (Exception ignored) {
        }
    }

    public Context getContext() {
        int unusedMod = 2 % 2;
        int next = branchSeed + 63;
        branchState = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        WeakReference<Application> appRef = this.appRef;
        if (appRef == null) {
            return null;
        }
        Context context = appRef.get();
        int step = branchState + 61;
        branchSeed = step % 128;
        int parity = step % 2;
        return context;
    }

    private static char[] encodedChars;
    private static int decodeCounter;
    private static int decodeParity;
    private static int flowCounter;
    private static int flowParity = 1;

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
            AmountValidator.isEmpty(callAppId);
            ((Object) null).hashCode();
            throw null;
        }
        if (AmountValidator.isEmpty(callAppId)) {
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
        if (AmountValidator.isEmpty(callAppVersion)) {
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
                                    method = MethodCache.load(seed, start, size, -2029959420, false, decryptString(first, second, (byte) second),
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
                                    method = MethodCache.load(seed, start, size, -2091598060, false, decryptString(first, second, (byte) (second + 2)),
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
                                method = MethodCache.load(seed, start, size, -2043606565, false, decryptString(first, second, (byte) (second + 1)),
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
            throw sneakyThrow(undeclared);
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
        SdkContentProvider.ApiClient client = this.client;
        int next = counter + 69;
        flowParity = next % 128;
        int nextParity = next % 2;
        return client;
    }

    protected ApiConstants getApiConstants() {
        int zero = 2 % 2;
        int step = flowCounter + 39;
        flowParity = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return constants;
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
        int sixth = SdkException2.nextNonce();
        int fifth = SdkException2.nextNonce();
        boolean blocked = (Boolean) dispatch(args, SdkException2.nextNonce(), SdkException2.nextNonce(), 1399933428,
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
        checkDeviceAsync(probe).exceptionally(error -> false).thenAccept(reported -> {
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
            int sixth = SdkException2.nextNonce();
            int fifth = SdkException2.nextNonce();
            dispatch(args, SdkException2.nextNonce(), SdkException2.nextNonce(), 499443847, -499443844, fifth, sixth);
            int[] flagKeys = {};
            int flagKeyLength = 31 - TextUtils.indexOf("", '0', 0, 0);
            Object[] flagOut = new Object[1];
            copyFrameArgs(flagKeys, flagKeyLength, flagOut);
            storeLong(((String) flagOut[0]).intern(), environmentProbe.getFlags());
            int[] resultKeys = {};
            Object[] resultArgs = new Object[3];
            resultArgs[0] = this;
            Object[] resultOut = new Object[1];
            decodeString(false, resultKeys,
                    "",
                    resultOut);
            resultArgs[1] = ((String) resultOut[0]).intern();
            resultArgs[2] = reported;
            int resultSixth = SdkException2.nextNonce();
            int resultFifth = SdkException2.nextNonce();
            dispatch(resultArgs, SdkException2.nextNonce(), SdkException2.nextNonce(), 499443847, -499443844, resultFifth, resultSixth);
        }
        try {
            client.getStorage().clear(getContext());
        } catch (Exception e) {}
        try {
            Authenticator.INSTANCE.reset();
        } catch (Exception e) {}
    }

    // Branch-selection counters that are stepped throughout the class.
    private static int flowIndex;
    private static int flowState = 1;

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
                copyFrameArgs(codes, length, out);
                decoded = out[0];
            } else {
                int[] codes = {};
                int length = 31 - MotionEvent.axisFromString("");
                Object[] out = new Object[1];
                copyFrameArgs(codes, length, out);
                decoded = out[0];
            }
            putString(((String) decoded).intern(), LorriRioHelper.randomUuid());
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
        copyFrameArgs(codes, length, out);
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
            copyFrameArgs(codes, length, out);
            decoded = out[0];
        } else {
            int[] codes = {};
            int length = 31 - MotionEvent.axisFromString("");
            Object[] out = new Object[1];
            copyFrameArgs(codes, length, out);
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
        decodeString(true, firstFlagCodes,
                "",
                firstFlagOut);
        firstArgs[1] = ((String) firstFlagOut[0]).intern();
        firstArgs[2] = disabled;
        int firstSeventhArg = SdkException2.nextNonce();
        int firstSixthArg = SdkException2.nextNonce();
        dispatch(firstArgs, SdkException2.nextNonce(), SdkException2.nextNonce(), 499443847, -499443844, firstSixthArg, firstSeventhArg);
        int[] counterCodes = {};
        int counterLength = 32 - Color.alpha(0);
        Object[] counterOut = new Object[1];
        copyFrameArgs(counterCodes, counterLength, counterOut);
        storeLong(((String) counterOut[0]).intern(), 0L);
        int[] secondFlagCodes = {};
        Object[] secondFlagOut = new Object[1];
        decodeString(false, secondFlagCodes,
                "",
                secondFlagOut);
        secondArgs[1] = ((String) secondFlagOut[0]).intern();
        secondArgs[2] = disabled;
        int secondSeventhArg = SdkException2.nextNonce();
        int secondSixthArg = SdkException2.nextNonce();
        dispatch(secondArgs, SdkException2.nextNonce(), SdkException2.nextNonce(), 499443847, -499443844, secondSixthArg, secondSeventhArg);
        int[] entryCodes = {};
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        int entryLength = 33 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
        Object[] entryOut = new Object[1];
        copyFrameArgs(entryCodes, entryLength, entryOut);
        putString(((String) entryOut[0]).intern(), null);
        int[] valueCodes = {};
        Object[] valueOut = new Object[1];
        decodeString(true, valueCodes,
                "",
                valueOut);
        putString(((String) valueOut[0]).intern(), null);
        int[] countCodes = {};
        Object[] countOut = new Object[1];
        decodeString(true, countCodes,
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
        decodeString(true, readCodes,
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
        decodeString(true, writeCodes,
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
        decodeString(true, codes,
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
        decodeString(true, codes,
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
            decodeString(true, codes,
                    "",
                    out);
            decoded = out[0];
        } else {
            int[] codes = {};
            Object[] out = new Object[1];
            decodeString(true, codes,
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
                copyFrameArgs(codes, length, out);
                bytes = value.getBytes(Charset.forName(((String) out[0]).intern()));
                index = 1;
            } else {
                int[] codes = {};
                int length = MotionEvent.axisFromString("") + 6;
                Object[] out = new Object[1];
                copyFrameArgs(codes, length, out);
                bytes = value.getBytes(Charset.forName(((String) out[0]).intern()));
            }
            for (; index < bytes.length; index++) {
                int step = flowState + 81;
                flowIndex = step % 128;
                int stepParity = step % 2;
                byte current = bytes[index];
                byte[] mask = SoftposApp.keyBytes;
                bytes[index] = (byte) (current ^ mask[index % mask.length]);
            }
            value = LorriRioHelper.encodeHex(bytes);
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
        byte[] bytes = LorriRioHelper.decodeHex(stored);
        int step = flowState + 95;
        flowIndex = step % 128;
        int stepParity = step % 2;
        int index = 0;
        while (index < bytes.length) {
            byte current = bytes[index];
            byte[] mask = SoftposApp.keyBytes;
            bytes[index] = (byte) (current ^ mask[index % mask.length]);
            index++;
            int loopStep = flowIndex + 67;
            flowState = loopStep % 128;
            int loopParity = loopStep % 2;
        }
        int[] codes = {};
        int length = View.resolveSize(0, 0) + 5;
        Object[] out = new Object[1];
        copyFrameArgs(codes, length, out);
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

    private static final byte[] nameTable = null;
    private static final int nameTableKey = 0;

    private <T extends ApiResponse> CompletableFuture<SoftposResult> executeRequest(ComponentActivity activity, String password, Class<T> clazz, ResultCallback<T> callback) {
        int pad = 2 % 2;
        WeakReference reference = new WeakReference<>(activity);
        PkExpiryListener expiryListener = payload -> {
            int zero = 2 % 2;
            ApiResponse response;
            Exception error;
            check: {
                try {
                    response = SdkSession.INSTANCE.setppl((Context) reference.get(), payload);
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
                    handleAttack(new EnvironmentProbe(1152921504606846976L));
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
                if (response != null && response.isSuccessful()) {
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
            SdkSession.INSTANCE.setStyle(true, (Activity) reference.get());
            getApiClient().beginOperation();
            getApiConstants().setPkExpiryListener(expiryListener);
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
                getApiConstants().getPkExpiryListener();
                throw null;
            }
            if (getApiConstants().getPkExpiryListener() == expiryListener) {
                getApiConstants().setPkExpiryListener((PkExpiryListener) null);
            }
            if (executor.getQueue().isEmpty() && executor.getActiveCount() <= 1) {
                if (SdkSession.INSTANCE.setAcquirerCode()) {
                    getApiClient().setCellSpacing();
                }
                SdkSession.INSTANCE.setStyle(false, null);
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
            int firstKey = SdkException2.nextNonce();
            int secondKey = SdkException2.nextNonce();
            return (TerminalConfig) dispatch(args, SdkException2.nextNonce(), SdkException2.nextNonce(), -1458855439,
                    1458855441, secondKey, firstKey);
        }, executor).thenApply(config -> {
            int zero = 2 % 2;
            if (config != null && config.getErrorCode() == 22002) {
                handleAttack(new EnvironmentProbe(1152921504606846976L));
            }
            if (config != null) {
                int next = getType + 93;
                getE = next % 128;
                if (next % 2 == 0) {
                    config.isSuccessful();
                    throw null;
                }
                if (config.isSuccessful()) {
                    T response;
                    try {
                        Context context = (Context) reference.get();
                        response = callback.fetch(context, config);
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
                if (response.isSuccessful()) {
                    return callback.handle((Context) reference.get(), response);
                }
            }
            if (response != null && response.getErrorCode() == 22002) {
                handleAttack(new EnvironmentProbe(1152921504606846976L));
            }
            throw new CompletionException(new SoftposException((Context) reference.get(), response));
        }).exceptionally(error -> {
            Object[] args = {finishRunnable, clazz, callback, reference, password, error};
            int firstKey = SdkException2.nextNonce();
            int secondKey = SdkException2.nextNonce();
            return (SoftposResult) dispatch(args, SdkException2.nextNonce(), SdkException2.nextNonce(), 2093743574, -2093743573,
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
                            TableMixer.reverseArray(keys);
                            for (int round = 0; round < 16; round++) {
                                state.values ^= keys[round];
                                int feistel = TableMixer.lookupWord(state.values);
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
                            TableMixer.reverseArray(keys);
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

    private static final int BRANCH_KEY = 4;
    // Counters stepped along every branch to drive opaque predicates.
    private static int branchCounter = 1;
    private static int branchStep;

    /**
     * Contract for one request: fetch gets the response using the terminal config, handle turns a
     * successful response into a result, and afterHandle may add to an error result when the
     * failure carried a response of the expected type.
     */
    interface ResultCallback<T extends ApiResponse> {
        SoftposResult handle(Context context, T apiResponse);

        default void afterHandle(Context context, SoftposResult result, T apiResponse) {
        }

        T fetch(Context context, TerminalConfig config) throws Exception;
    }

    // args: app, context reference, pre-run action, registration id
    private static Object loadTerminalConfig(Object[] objArr) {
        // Every failure leaves wrapped in CompletionException, because buildErrorResult reads the
        // original error through getCause().
        SoftposApp softposApp = (SoftposApp) objArr[0];
        WeakReference weakReference = (WeakReference) objArr[1];
        Runnable runnable = (Runnable) objArr[2];
        String str = (String) objArr[3];
        int i = 2 % 2;
        int i2 = branchCounter + 17;
        branchStep = i2 % 128;
        int i3 = i2 % 2;
        Exception e;
        try {
            // Code 9000 is raised before the pre-run action or any lookup happens.
            if (!isInitialized()) {
                throw new CompletionException(new SoftposException((Context) weakReference.get(), 9000));
            }
            runnable.run();
            // Blocks the calling thread until the history lookup completes.
            String history = softposApp.getApiClient().GetHistory((Context) weakReference.get(), str).get();
            // A history value that fails AmountValidator stops the flow with code 9003 before the
            // API client is touched.
            if (!AmountValidator.isNotEmpty(history)) {
                throw new CompletionException(new SoftposException((Context) weakReference.get(), 9003));
            }
            int i4 = branchStep + 15;
            branchCounter = i4 % 128;
            int i5 = i4 % 2;
            UserNotAuthException authError;
            // Both branches call the same methods and differ only in the boolean passed to
            // createConfig.
            if (i5 != 0) {
                // The client gets the history value before createConfig uses that client.
                softposApp.getApiConstants().UpdateConfig(history, null);
                try {
                    return SoftposInitAction.initPayment((Context) weakReference.get(), str, history, softposApp.getApiConstants(), false, softposApp.getApiClient());
                } catch (UserNotAuthException e1) {
                    authError = e1;
                }
            } else {
                softposApp.getApiConstants().UpdateConfig(history, null);
                try {
                    return SoftposInitAction.initPayment((Context) weakReference.get(), str, history, softposApp.getApiConstants(), true, softposApp.getApiClient());
                } catch (UserNotAuthException e1) {
                    authError = e1;
                }
            }
            // The auth exception is passed on unchanged inside the wrapper so buildErrorResult can
            // map it to 9022 or 9040.
            throw new CompletionException(authError);
        } catch (InterruptedException | ExecutionException e2) {
            e = e2;
        }
        // get() clears the thread's interrupt flag when it throws, so it is set again before
        // rethrowing.
        if (e instanceof InterruptedException) {
            Thread.currentThread().interrupt();
            int i6 = branchCounter + 5;
            branchStep = i6 % 128;
            int i7 = i6 % 2;
        }
        throw new CompletionException(e);
    }

    // args: pre-run action, expected response class, callback, context reference, registration id, failure
    private static Object buildErrorResult(Object[] q) {
        Runnable runnable = (Runnable) q[0];
        Class targetClass = (Class) q[1];
        ResultCallback resultCallback = (ResultCallback) q[2];
        WeakReference weakReference = (WeakReference) q[3];
        String str = (String) q[4];
        Throwable failure = (Throwable) q[5];
        int i = 2 % 2;
        int i2 = branchStep + 109;
        branchCounter = i2 % 128;
        int i3 = i2 % 2;
        // The pre-run action runs on the failure path too.
        runnable.run();
        // A failure with no cause, or with an unrecognized one, ends in code 9000.
        Throwable cause = failure.getCause();
        ApiResponse apiResponse = null;
        int errorCode;
        String errorMessage;
        if (cause instanceof SoftposException) {
            int i4 = branchStep + 91;
            branchCounter = i4 % 128;
            SoftposException softposException = (SoftposException) cause;
            errorCode = softposException.errorCode;
            errorMessage = softposException.errorMessage;
            if (i4 % 2 == 0) {
                ApiResponse pending = softposException.response;
                int i5 = 66 / 0;
            }
            // Only a response whose class relates to the expected class is handed to afterHandle.
            // Otherwise the result carries just the code and message.
            if (softposException.response != null && (softposException.response.getClass().isAssignableFrom(targetClass) || softposException.response.getClass().equals(targetClass))) {
                apiResponse = (ApiResponse) targetClass.cast(softposException.response);
                int i6 = branchCounter + 109;
                branchStep = i6 % 128;
                int i7 = i6 % 2;
            }
        } else {
            if (cause instanceof UserNotAuthException) {
                int i8 = branchCounter + 61;
                branchStep = i8 % 128;
                if (i8 % 2 != 0) {
                    boolean expired = ((UserNotAuthException) cause).isNotAuthenticated();
                    int i9 = 57 / 0;
                    errorCode = expired ? 9022 : 9040;
                } else {
                    // An expired session maps to 9022, and any other auth failure maps to 9040.
                    errorCode = ((UserNotAuthException) cause).isNotAuthenticated() ? 9022 : 9040;
                }
            } else {
                errorCode = 9000;
            }
            errorMessage = null;
        }
        SoftposResult result = new SoftposResult();
        // afterHandle runs before regId and errorCode are set, so those two setters replace
        // anything the callback wrote to them.
        if (apiResponse != null) {
            resultCallback.afterHandle((Context) weakReference.get(), result, apiResponse);
        }
        SoftposResult errorResult = result.setRegId(str).setErrorCode(errorCode);
        // A message from the exception is kept. The mapper is used only when none was given.
        if (errorMessage == null) {
            int i10 = branchCounter + 55;
            branchStep = i10 % 128;
            int i11 = i10 % 2;
            errorMessage = PaymentErrorMapper.getErrorMessage((Context) weakReference.get(), errorCode);
        }
        return errorResult.setErrorMessage(errorMessage);
    }

    public CompletableFuture<SoftposResult> updateTransaction(final ComponentActivity componentActivity, final UpdateTransactionParams updateTransactionParams) {
        int i = 2 % 2;
        // containerName is set in fetch and read in buildResult and applyResult, so fetch must run
        // first on this same callback instance.
        CompletableFuture<SoftposResult> future = executeRequest(componentActivity, updateTransactionParams.getRegId(), Terminal.class, new ResultCallback<Terminal>() {
            private String containerName;

            @Override
            public void afterHandle(Context context, SoftposResult result, Terminal apiResponse) {
                applyResult(context, result, apiResponse);
            }

            @Override
            public SoftposResult handle(Context context, Terminal apiResponse) {
                return buildResult(context, apiResponse);
            }

            @Override
            public Terminal fetch(Context context, TerminalConfig terminalConfig) throws Exception {
                return fetchTerminal(context, terminalConfig);
            }

            public Terminal fetchTerminal(Context context, TerminalConfig config) throws Exception {
                containerName = config.getContainerName();
                UpdateTransactionBy updateBy = updateTransactionParams.getUpdateBy();
                String transactionId = updateTransactionParams.getTransactionId();
                // Only FISCAL_STATUS uses the fiscal endpoint. Every other value, null included,
                // updates the transaction status.
                if (updateBy == UpdateTransactionBy.FISCAL_STATUS) {
                    return getApiConstants().updateFiscalStatus(context, transactionId);
                }
                return getApiConstants().updateTransactionStatus(context, transactionId);
            }

            public SoftposResult buildResult(Context context, Terminal t) {
                TransactionRecord transactionRecord = t.getRecord();
                Transaction transaction = new Transaction(transactionRecord, LorriRioHelper.formatMessage(containerName, transactionRecord.getInvoice()));
                return new SoftposResult().setRegId(updateTransactionParams.getRegId())
                        .setTransaction(transaction);
            }

            public void applyResult(Context context, SoftposResult result, Terminal t) {
                // An error response with code 5407 can still carry a transaction record. It is
                // attached so the caller sees the transaction alongside the error.
                if (t != null
                        && t.getErrorCode() == 5407
                        && t.getRecord() != null) {
                    TransactionRecord transactionRecord = t.getRecord();
                    result.setTransaction(new Transaction(
                            transactionRecord,
                            LorriRioHelper.formatMessage(containerName, transactionRecord.getInvoice())
                    ));
                }
            }
        });
        int i2 = branchStep + 109;
        branchCounter = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return future;
    }

    private static int cursorA;
    private static int cursorB;

    // Sends the receipt of a finished transaction to the phone number and e-mail given in the params.
    public CompletableFuture<SoftposResult> sendReceipt(ComponentActivity activity, SendReceiptParams params) {
        int noise = 2 % 2;
        CompletableFuture future = executeRequest(activity, params.getRegId(), ApiResponse.class,
                new ResultCallback<ApiResponse>() {
            private static byte[] cipherData = null;
            private static int cipherSalt = 0;
            private static byte[] keyTableC = null;
            private static byte[] keyTableD = null;
            private static int keyOffsetD = 0;
            private static int keyOffsetC = 0;
            private static short[] TransactionResult;
            private static int cursorA;
            private static int cursorB;
            private static int getType;
            private static int getE;
            private static int setEmvData;
            private static int getAcquirerTranId;
            private static int getEmvData;
            private static byte[] TransactionReverseMode;

            static {
                initKeyC();
                cursorA = 0;
                cursorB = 1;
                initKeyD();
                initCipher();
                getType = 0;
                getE = 1;
                setEmvData = 405440556;
                getAcquirerTranId = 1620975606;
                getEmvData = 1015626426;
                TransactionReverseMode = new byte[]{};
            }

            public static void setStyle(long value, long shift) throws Throwable {
                int noise = 2 % 2;
                int counter = getE + 1;
                getType = counter % 128;
                if (counter % 2 != 0) {
                    long quotient = value / (shift << 55);
                }
                ErrorReporter.class.getField("setNextFocusUpId").setBoolean(null, true);
                try {
                    Object[] args = {32L};
                    byte first = (byte) keyTableD[4];
                    byte second = (byte) first;
                    Object[] nameOut = new Object[1];
                    decodeSecondTable(first, second, (byte) second, nameOut);
                    Method method = ErrorReporter.class.getMethod((String) nameOut[0], long.class);
                    method.setAccessible(true);
                    method.invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                int nextCounter = getType + 41;
                getE = nextCounter % 128;
                int nextParity = nextCounter % 2;
            }

            // Decodes one string from TransactionReverseMode or TransactionResult into out[0].
            private static void decodeInto(int keyArg, int lengthKey, byte xorMask, int startIndex, short addend,
                    Object[] out) throws Throwable {
                int noise = 2 % 2;
                CharPair state = new CharPair();
                StringBuilder builder = new StringBuilder();
                int acquirerKey = getAcquirerTranId;
                Throwable failure;
                decode: {
                    int count;
                    try {
                        Object[] args = new Object[2];
                        args[1] = acquirerKey;
                        args[0] = lengthKey;
                        Object cached = MethodCache.valueOf(-2130399604);
                        if (cached == null) {
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            char kind = (char) (1
                                    - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                            int id = (ViewConfiguration.getJumpTapTimeout() >> 16) + 550;
                            int width = (ViewConfiguration.getEdgeSlop() >> 16) + 19;
                            byte lo = (byte) 0;
                            byte hi = (byte) lo;
                            cached = MethodCache.valueOf(kind, id, width, 1723365427, false,
                                    decodeWithTable(lo, hi, (byte) hi), new Class[]{int.class, int.class});
                        }
                        count = (Integer) ((Method) cached).invoke(null, args);
                    } catch (Throwable error) {
                        failure = error;
                        break decode;
                    }
                    int marker;
                    if (count == -1) {
                        marker = 1;
                    } else {
                        marker = 0;
                    }
                    if (marker != 0) {
                        byte[] table = TransactionReverseMode;
                        if (table != null) {
                            int step = cursorB + 1;
                            cursorA = step % 128;
                            int parity = step % 2;
                            int length = table.length;
                            byte[] decoded = new byte[length];
                            int index = 0;
                            while (index < length) {
                                int loopStep = cursorA + 41;
                                cursorB = loopStep % 128;
                                if (loopStep % 2 == 0) {
                                    byte raw = table[index];
                                    byte byteValue;
                                    try {
                                        Object[] args = {(int) raw};
                                        Object cached = MethodCache.valueOf(755101929);
                                        if (cached == null) {
                                            char kind = (char) TextUtils.indexOf("", "", 0, 0);
                                            int id = 2028 - TextUtils.lastIndexOf("", '0');
                                            int width = 20 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                            byte lo = (byte) keyTableC.length;
                                            byte hi = (byte) (lo - 4);
                                            cached = MethodCache.valueOf(kind, id, width, -893573546, false,
                                                    decodeWithTable(lo, hi, (byte) hi), new Class[]{int.class});
                                        }
                                        byteValue = (Byte) ((Method) cached).invoke(null, args);
                                    } catch (Throwable error) {
                                        failure = error;
                                        break decode;
                                    }
                                    decoded[index] = byteValue;
                                    continue;
                                }
                                byte raw = table[index];
                                byte byteValue;
                                try {
                                    Object[] args = {(int) raw};
                                    Object cached = MethodCache.valueOf(755101929);
                                    if (cached == null) {
                                        char kind = (char) Color.argb(0, 0, 0, 0);
                                        int id = 2028 - TextUtils.indexOf("", '0');
                                        long uptimeMillis = SystemClock.uptimeMillis();
                                        int width = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 19;
                                        byte lo = (byte) keyTableC.length;
                                        byte hi = (byte) (lo - 4);
                                        cached = MethodCache.valueOf(kind, id, width, -893573546, false,
                                                decodeWithTable(lo, hi, (byte) hi), new Class[]{int.class});
                                    }
                                    byteValue = (Byte) ((Method) cached).invoke(null, args);
                                } catch (Throwable error) {
                                    failure = error;
                                    break decode;
                                }
                                decoded[index] = byteValue;
                                index++;
                            }
                            table = decoded;
                        }
                        if (table != null) {
                            byte[] source = TransactionReverseMode;
                            int emvKey = setEmvData;
                            int position;
                            try {
                                Object[] args = new Object[2];
                                args[1] = emvKey;
                                args[0] = startIndex;
                                Object cached = MethodCache.valueOf(-2130399604);
                                if (cached == null) {
                                    char kind = (char) Drawable.resolveOpacity(0, 0);
                                    int id = 550 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    int width = 20 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                                    byte lo = (byte) 0;
                                    byte hi = (byte) lo;
                                    cached = MethodCache.valueOf(kind, id, width, 1723365427, false,
                                            decodeWithTable(lo, hi, (byte) hi), new Class[]{int.class, int.class});
                                }
                                position = (Integer) ((Method) cached).invoke(null, args);
                            } catch (Throwable error) {
                                failure = error;
                                break decode;
                            }
                            count = (byte) ((byte) (int) (source[position] ^ 0x3c49e05e609e1fe2L)
                                    + (int) (getAcquirerTranId ^ 0x3c49e05e609e1fe2L));
                        } else {
                            count = (short) ((short) (int) (TransactionResult[startIndex
                                    + (int) (setEmvData ^ 0x3c49e05e609e1fe2L)] ^ 0x3c49e05e609e1fe2L)
                                    + (int) (getAcquirerTranId ^ 0x3c49e05e609e1fe2L));
                        }
                    }
                    if (count > 0) {
                        state.setClientWeb = startIndex + count - 2 + (int) (setEmvData ^ 0x3c49e05e609e1fe2L) + marker;
                        int emvDataKey = getEmvData;
                        Object result;
                        try {
                            Object[] args = new Object[4];
                            args[3] = builder;
                            args[2] = emvDataKey;
                            args[1] = keyArg;
                            args[0] = state;
                            Object cached = MethodCache.valueOf(-371990273);
                            if (cached == null) {
                                char kind = (char) View.resolveSizeAndState(0, 0, 0);
                                float complexToFloat = TypedValue.complexToFloat(0);
                                int id = 1345 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                int width = 20 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                                byte lo = (byte) 1;
                                byte hi = (byte) (lo - 1);
                                cached = MethodCache.valueOf(kind, id, width, 242169408, false,
                                        decodeWithTable(lo, hi, (byte) hi),
                                        new Class[]{Object.class, int.class, int.class, Object.class});
                            }
                            result = ((Method) cached).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            break decode;
                        }
                        ((StringBuilder) result).append(state.setClientPhone);
                        state.getTaxId = state.setClientPhone;
                        byte[] table = TransactionReverseMode;
                        if (table != null) {
                            int length = table.length;
                            byte[] decoded = new byte[length];
                            for (int index = 0; index < length; index++) {
                                decoded[index] = (byte) (int) (table[index] ^ 0x3c49e05e609e1fe2L);
                            }
                            table = decoded;
                        }
                        int hasTable = table != null ? 1 : 0;
                        state.valueOf = 1;
                        while (state.valueOf < count) {
                            int cursor = cursorA;
                            int step = cursor + 125;
                            cursorB = step % 128;
                            int parity = step % 2;
                            if ((hasTable ^ 1) != 1) {
                                cursor += 69;
                                cursorB = cursor % 128;
                                int next;
                                if (cursor % 2 == 0) {
                                    byte[] source = TransactionReverseMode;
                                    int position = state.setClientWeb;
                                    state.setClientWeb = 0;
                                    byte key = (byte) (int) (source[position] ^ 0x3c49e05e609e1fe2L);
                                    next = state.getTaxId / ((byte) (key << addend) ^ xorMask);
                                } else {
                                    byte key = (byte) (int) (TransactionReverseMode[state.setClientWeb--]
                                            ^ 0x3c49e05e609e1fe2L);
                                    next = state.getTaxId + ((byte) (key + addend) ^ xorMask);
                                }
                                state.setClientPhone = (char) next;
                            } else {
                                short key = (short) (int) (TransactionResult[state.setClientWeb--] ^ 0x3c49e05e609e1fe2L);
                                state.setClientPhone = (char) (state.getTaxId + ((short) (key + addend) ^ xorMask));
                            }
                            builder.append(state.setClientPhone);
                            state.getTaxId = state.setClientPhone;
                            state.valueOf++;
                        }
                    }
                    out[0] = builder.toString();
                    return;
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }

            @Override
            public ApiResponse fetch(Context context, TerminalConfig config) throws Exception {
                int noise = 2 % 2;
                int counter = getE + 111;
                getType = counter % 128;
                int parity = counter % 2;
                ApiResponse response = SoftposApp.this.getApiConstants()
                        .sendReceipt(context, params.getTransactionId(),
                        params.getReceiptPhone(), params.getReceiptEmail(), null);
                int nextCounter = getType + 107;
                getE = nextCounter % 128;
                int nextParity = nextCounter % 2;
                return response;
            }

            @Override
            public SoftposResult handle(Context context, ApiResponse response) {
                int noise = 2 % 2;
                SoftposResult result = new SoftposResult().setRegId(params.getRegId());
                int counter = getType + 5;
                getE = counter % 128;
                int parity = counter % 2;
                return result;
            }

            public static Object[] GetInstance(int value, int seed) throws Throwable {
                int noise = 2 % 2;
                Object[] result;
                done: {
                    fallback: {
                        String[] names;
                        int index;
                        Exception failure;
                        try {
                            names = new String[2];
                            int firstKey = -1545020655 - View.getDefaultSize(0, 0);
                            float length = PointF.length(0.0F, 0.0F);
                            int firstLength = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) - 21;
                            byte firstMask = (byte) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) - 85);
                            int firstStart = (ViewConfiguration.getScrollDefaultDelay() >> 16) - 2025101262;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            short firstAddend = (short) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 110);
                            Object[] firstOut = new Object[1];
                            decodeInto(firstKey, firstLength, firstMask, firstStart, firstAddend, firstOut);
                            names[0] = ((String) firstOut[0]).intern();
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            int secondKey = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                    - 1545020642;
                            int secondLength = Color.red(0) - 21;
                            byte secondMask = (byte) (TextUtils.lastIndexOf("", '0', 0, 0) + 16);
                            int secondStart = -2025101244 - TextUtils.indexOf("", '0', 0, 0);
                            short secondAddend = (short) (-121 - View.resolveSize(0, 0));
                            Object[] secondOut = new Object[1];
                            decodeInto(secondKey, secondLength, secondMask, secondStart, secondAddend, secondOut);
                            names[1] = ((String) secondOut[0]).intern();
                            index = 0;
                        } catch (Exception error) {
                            failure = error;
                            break fallback;
                        }
                        while (true) {
                            next: {
                                try {
                                    if ((index < 2 ? 0 : 1) == 1) {
                                        result = new Object[4];
                                        int[] hashOut = (int[]) (result[0] = new int[1]);
                                        int[] valueOut = (int[]) (result[1] = new int[1]);
                                        ((int[]) (result[3] = new int[1]))[0] = value;
                                        ((int[]) valueOut)[0] = value;
                                        result[2] = null;
                                        int inverted = ~value;
                                        int mixed = seed + (1097824903 + (~(0xd6b2f575 | inverted) | ~(value | 0x1cfc6f3f)) * 333
                                                + (~(inverted | 0x1cfc6f3f) | ~(0xd6b2f575 | value)) * 333);
                                        int shifted = mixed << 13 ^ mixed;
                                        int folded = shifted ^ shifted >>> 17;
                                        ((int[]) hashOut)[0] = folded ^ folded << 5;
                                        break done;
                                    }
                                    String name = names[index];
                                    int classKey = -1545020663 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                                    int classLength = -21 - TextUtils.getOffsetAfter("", 0);
                                    byte classMask = (byte) (TextUtils.indexOf("", "", 0, 0) - 108);
                                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                    int classStart = (currentThreadTimeMillis < -1L ? -1
                                            : currentThreadTimeMillis == -1L ? 0 : 1) - 2025101226;
                                    short classAddend = (short) ((ViewConfiguration.getEdgeSlop() >> 16) + 83);
                                    Object[] classOut = new Object[1];
                                    decodeInto(classKey, classLength, classMask, classStart, classAddend, classOut);
                                    Class checker = Class.forName(((String) classOut[0]).intern());
                                    if (!(Boolean) checker.getMethod(name).invoke(checker, null)) {
                                        break next;
                                    }
                                    result = new Object[4];
                                    int[] hashOut = (int[]) (result[0] = new int[1]);
                                    int[] valueOut = (int[]) (result[1] = new int[1]);
                                    ((int[]) (result[3] = new int[1]))[0] = value;
                                    ((int[]) valueOut)[0] = value ^ 1;
                                    result[2] = null;
                                    int masked = ~(0xdd29b5d9 | value) | 0x22520a22;
                                    int mixed = seed + (401441881 + masked * 992 + (masked | ~(~value | 0x23f76fa7)) * -496
                                            + (0x23732fa3 | value) * 496 + 16);
                                    int shifted = mixed << 13 ^ mixed;
                                    int folded = shifted ^ shifted >>> 17;
                                    ((int[]) hashOut)[0] = folded ^ folded << 5;
                                } catch (Exception error) {
                                    failure = error;
                                    break;
                                }
                                int counter = getType + 11;
                                getE = counter % 128;
                                int parity = counter % 2;
                                break done;
                            }
                            index++;
                        }
                    }
                    int flipped = value ^ 2;
                    result = new Object[4];
                    result[0] = new int[1];
                    int[] valueOut = (int[]) (result[1] = new int[1]);
                    ((int[]) (result[3] = new int[1]))[0] = value;
                    ((int[]) valueOut)[0] = flipped;
                    result[2] = null;
                    int totalMemory = (int) Runtime.getRuntime().totalMemory();
                    int inverted = ~totalMemory;
                    int mixed = seed + (-1659677371 + (~(inverted | 0x3e396fb9) | 0x8100a10) * 220
                            + (~(inverted | 0x1a380f98) | 0x2c116a31) * -440 + (totalMemory | 0x3e396fb9) * 220 + 16);
                    int shifted = mixed << 13 ^ mixed;
                    int folded = shifted ^ shifted >>> 17;
                    ((int[]) result[0])[0] = folded ^ folded << 5;
                }
                if (value != ((int[]) result[1])[0]) {
                    int counter = getE + 27;
                    getType = counter % 128;
                    if (counter % 2 != 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                } else {
                    long probe;
                    try {
                        Object cached = MethodCache.valueOf(60952812);
                        if (cached == null) {
                            char kind = (char) (TextUtils.indexOf("", '0', 0) + 1);
                            int id = TextUtils.indexOf("", "", 0, 0) + 550;
                            int width = TextUtils.lastIndexOf("", '0', 0) + 20;
                            byte lo = (byte) 0;
                            byte hi = (byte) lo;
                            Object[] nameOut = new Object[1];
                            decodeFirstTable(lo, hi, (byte) (hi - 1), nameOut);
                            cached = MethodCache.valueOf(kind, id, width, -467745197, false, (String) nameOut[0], new Class[0]);
                        }
                        probe = (Long) ((Method) cached).invoke(null, null);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    long base = 1578866578;
                    long allBits = -1;
                    long notBase = base ^ allBits;
                    long weight = 184;
                    long notProbe = probe ^ allBits;
                    long notValue = value ^ allBits;
                    long combined = -183 * base + 185 * probe + -368 * (probe | notBase) + (base | notProbe | notValue) * weight
                            + weight * ((notBase | notProbe) ^ allBits | (notValue | base) ^ allBits | (base | probe) ^ allBits) + 510332157;
                    int notFree = ~((int) Runtime.getRuntime().freeMemory() | 0x5cf10715);
                    int notUid = ~android.os.Process.myUid();
                    if ((int) (long) ((int) (combined >> 32) & (0xa4484980 | notFree) * -658 + 1110239146 + (notFree | 0xa0084880) * 658
                            | (int) combined & 1836309647 + (0xddebbaff | notUid) * 494 + (~(notUid | 0x4420b2ef) | 0xddebba76) * 494)
                            == 1) {
                        int counter = getType + 81;
                        getE = counter % 128;
                        int parity = counter % 2;
                        result = new Object[4];
                        result[0] = new int[1];
                        int[] valueOut = (int[]) (result[1] = new int[1]);
                        ((int[]) (result[3] = new int[1]))[0] = value;
                        ((int[]) valueOut)[0] = value ^ 0xa;
                        result[2] = null;
                        int myUid = android.os.Process.myUid();
                        int invertedUid = ~myUid;
                        int masked = ~(0x25d00f1a | invertedUid);
                        int mixed = seed + (1833971761 + (0x2960a5 | masked) * -712
                                + (~(myUid | 0x25f96fbf) | ~(invertedUid | 0xffd69f5a)) * -712 + (0xdf869550 | masked) * 712 + 16);
                        int shifted = mixed << 13 ^ mixed;
                        int folded = shifted ^ shifted >>> 17;
                        ((int[]) result[0])[0] = folded ^ folded << 5;
                    } else {
                        result = new Object[4];
                        int[] hashOut = (int[]) (result[0] = new int[1]);
                        int[] valueOut = (int[]) (result[1] = new int[1]);
                        ((int[]) (result[3] = new int[1]))[0] = value;
                        ((int[]) valueOut)[0] = value;
                        result[2] = null;
                        int inverted = ~value;
                        int mixed = seed + (-556432655 + (value | 0x223110c1) * 988 + (~(0x323d10c1 | inverted) | 0x4006908) * -1976
                                + (0x223110c1 | ~(0xebf396f7 | value) | ~(inverted | 0x140c6908)) * 988);
                        int shifted = mixed << 13 ^ mixed;
                        int folded = shifted ^ shifted >>> 17;
                        ((int[]) hashOut)[0] = folded ^ folded << 5;
                    }
                    if (value == ((int[]) result[1])[0]) {
                        String line;
                        try {
                            int pathKey = -1545020714 - MotionEvent.axisFromString("");
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            int pathLength = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 22;
                            byte pathMask = (byte) (TextUtils.getCapsMode("", 0, 0) - 61);
                            int pathStart = -2025101209 + TextUtils.indexOf("", "", 0, 0);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            short pathAddend = (short) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 114);
                            Object[] pathOut = new Object[1];
                            decodeInto(pathKey, pathLength, pathMask, pathStart, pathAddend, pathOut);
                            String path = ((String) pathOut[0]).intern();
                            File file = new File(path);
                            if (file.canRead()) {
                                Reader reader = new FileReader(file);
                                BufferedReader lineReader = new BufferedReader(reader);
                                int verdict;
                                try {
                                    line = lineReader.readLine();
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    int expectedKey = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                                            - 1545020649;
                                    int expectedLength = -21 - (android.os.Process.myPid() >> 22);
                                    float minVolume = AudioTrack.getMinVolume();
                                    byte expectedMask = (byte) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 26);
                                    int expectedStart = Gravity.getAbsoluteGravity(0, 0) - 2025101169;
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    short expectedAddend = (short) ((zoomControlsTimeout < 0L ? -1
                                            : zoomControlsTimeout == 0L ? 0 : 1) - 81);
                                    Object[] expectedOut = new Object[1];
                                    decodeInto(expectedKey, expectedLength, expectedMask, expectedStart, expectedAddend, expectedOut);
                                    verdict = !line.equals(((String) expectedOut[0]).intern()) ? 75 : 7;
                                } catch (Throwable error) {
                                    reader.close();
                                    lineReader.close();
                                    throw error;
                                }
                                if (verdict == 75) {
                                    reader.close();
                                    lineReader.close();
                                } else {
                                    reader.close();
                                    lineReader.close();
                                    line = null;
                                }
                            } else {
                                line = null;
                            }
                        } catch (Exception error) {
                            line = null;
                        }
                        boolean firstMatch;
                        try {
                            int pathKey = View.getDefaultSize(0, 0) - 1545020713;
                            int pathLength = KeyEvent.normalizeMetaState(0) - 21;
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            byte pathMask = (byte) (-100 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                            int pathStart = -2025101166 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            short pathAddend = (short) ((ViewConfiguration.getEdgeSlop() >> 16) - 18);
                            Object[] pathOut = new Object[1];
                            decodeInto(pathKey, pathLength, pathMask, pathStart, pathAddend, pathOut);
                            String path = ((String) pathOut[0]).intern();
                            File file = new File(path);
                            if (file.canRead()) {
                                Reader reader = new FileReader(file);
                                BufferedReader lineReader = new BufferedReader(reader);
                                try {
                                    String contents = lineReader.readLine();
                                    int expectedKey = -1545020712 - TextUtils.indexOf("", '0', 0);
                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    int expectedLength = -20
                                            - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                                    byte expectedMask = (byte) (-5 - ExpandableListView.getPackedPositionGroup(0L));
                                    int expectedStart = -2025101136 - TextUtils.lastIndexOf("", '0', 0, 0);
                                    short expectedAddend = (short) (51 - Color.red(0));
                                    Object[] expectedOut = new Object[1];
                                    decodeInto(expectedKey, expectedLength, expectedMask, expectedStart, expectedAddend, expectedOut);
                                    firstMatch = contents.equals(((String) expectedOut[0]).intern());
                                } finally {
                                    reader.close();
                                    lineReader.close();
                                }
                            } else {
                                firstMatch = false;
                            }
                        } catch (Exception error) {
                            firstMatch = false;
                        }
                        if (firstMatch) {
                            boolean secondMatch;
                            try {
                                int pathKey = -1545020713 - (android.os.Process.myPid() >> 22);
                                int pathLength = (byte) KeyEvent.getModifierMetaStateMask() - 20;
                                byte pathMask = (byte) (View.resolveSizeAndState(0, 0, 0) + 72);
                                int pathStart = -2025101134 - ExpandableListView.getPackedPositionGroup(0L);
                                short pathAddend = (short) (30 - (ViewConfiguration.getTouchSlop() >> 8));
                                Object[] pathOut = new Object[1];
                                decodeInto(pathKey, pathLength, pathMask, pathStart, pathAddend, pathOut);
                                String path = ((String) pathOut[0]).intern();
                                File file = new File(path);
                                if (file.canRead()) {
                                    Reader reader = new FileReader(file);
                                    BufferedReader lineReader = new BufferedReader(reader);
                                    try {
                                        String contents = lineReader.readLine();
                                        int expectedKey = View.MeasureSpec.makeMeasureSpec(0, 0) - 1545020711;
                                        int expectedLength = -21 - KeyEvent.getDeadChar(0, 0);
                                        byte expectedMask = (byte) (TextUtils.getTrimmedLength("") - 5);
                                        int expectedStart = -2025101136 - ExpandableListView.getPackedPositionChild(0L);
                                        float minVolume = AudioTrack.getMinVolume();
                                        short expectedAddend = (short) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 51);
                                        Object[] expectedOut = new Object[1];
                                        decodeInto(expectedKey, expectedLength, expectedMask, expectedStart, expectedAddend, expectedOut);
                                        secondMatch = contents.equals(((String) expectedOut[0]).intern());
                                    } finally {
                                        reader.close();
                                        lineReader.close();
                                    }
                                } else {
                                    secondMatch = false;
                                }
                            } catch (Exception error) {
                                secondMatch = false;
                            }
                            if (secondMatch) {
                                int counter = getType + 49;
                                getE = counter % 128;
                                int parity = counter % 2;
                                if (line != null) {
                                    result = new Object[4];
                                    result[0] = new int[1];
                                    int[] valueOut = (int[]) (result[1] = new int[1]);
                                    ((int[]) (result[3] = new int[1]))[0] = value;
                                    ((int[]) valueOut)[0] = value ^ 0x14;
                                    result[2] = line;
                                    int uptime = (int) SystemClock.uptimeMillis();
                                    int mixed = seed + (64197796 + (~(uptime | 0x313583a5) | 0xcac8085a) * 305
                                            + (~(~uptime | 0x313583a5) | 0xeaec09db) * 305 + 16);
                                    int shifted = mixed ^ mixed << 13;
                                    int folded = shifted ^ shifted >>> 17;
                                    ((int[]) result[0])[0] = folded ^ folded << 5;
                                    return result;
                                }
                            }
                        }
                        result = new Object[4];
                        result[0] = new int[1];
                        int[] valueOut = (int[]) (result[1] = new int[1]);
                        ((int[]) (result[3] = new int[1]))[0] = value;
                        ((int[]) valueOut)[0] = value;
                        result[2] = null;
                        int myPid = android.os.Process.myPid();
                        int invertedPid = ~myPid;
                        int mixed = seed + (-100829971 + (~(0x3e477965 | invertedPid) | 0x8020064) * 220
                                + (~(invertedPid | 0x3a020065) | 0xc477964) * -440 + (myPid | 0x3e477965) * 220);
                        int shifted = mixed ^ mixed << 13;
                        int folded = shifted ^ shifted >>> 17;
                        ((int[]) result[0])[0] = folded ^ folded << 5;
                    }
                }
                return result;
            }

            // Builds a string from the running differences stored in keyTableC.
            private static String decodeWithTable(int start, byte offset, short halfLength) {
                int current = 106 - start;
                int index = 4 - offset * 3;
                byte[] table = keyTableC;
                int last = halfLength * 2;
                byte[] decoded = new byte[last + 1];
                int position = -1;
                if (table == null) {
                    current += -last;
                    index++;
                }
                while (true) {
                    position++;
                    decoded[position] = (byte) current;
                    if (position == last) {
                        return new String(decoded, 0);
                    }
                    current += -table[index];
                    index++;
                }
            }

            // Builds a string from the running differences stored in keyTableD.
            private static void decodeSecondTable(short start, short lengthKey, int offset, Object[] out) {
                byte[] table = keyTableD;
                int current = start * 3 + 101;
                int scaled = lengthKey * 4;
                int index = 4 - offset * 4;
                byte[] decoded = new byte[2 - scaled];
                int last = 1 - scaled;
                int position;
                if (table == null) {
                    int previous = index;
                    index++;
                    current = previous + -current - 52;
                    position = 0;
                } else {
                    position = 0;
                }
                while (true) {
                    decoded[position] = (byte) current;
                    int nextPosition = position + 1;
                    if (position == last) {
                        out[0] = new String(decoded, 0);
                        return;
                    }
                    byte delta = table[index];
                    index++;
                    current = current + -delta - 52;
                    position = nextPosition;
                }
            }

            // Builds a string from the running differences stored in cipherData.
            private static void decodeFirstTable(short start, byte lengthKey, byte offset, Object[] out) {
                int index = offset + 4;
                int length = 4 - lengthKey * 3;
                int current = start * 4 + 115;
                byte[] table = cipherData;
                byte[] decoded = new byte[length];
                int position;
                if (table == null) {
                    current = index + length - 6;
                    position = 0;
                } else {
                    position = 0;
                }
                while (true) {
                    int nextPosition = position + 1;
                    index++;
                    decoded[position] = (byte) current;
                    if (nextPosition == length) {
                        out[0] = new String(decoded, 0);
                        return;
                    }
                    current = current + table[index] - 6;
                    position = nextPosition;
                }
            }

            static void initCipher() {
                cipherData = new byte[]{};
                cipherSalt = 200;
            }

            static void initKeyD() {
                keyTableD = new byte[]{};
                keyOffsetD = 203;
            }

            static void initKeyC() {
                keyTableC = new byte[]{};
                keyOffsetC = 18;
            }
        });
        int counter = getE + 113;
        getType = counter % 128;
        int parity = counter % 2;
        return future;
    }

    public CompletableFuture<SoftposResult> getHistory(ComponentActivity context, GetTranParams params) {
        int $tmp = 2 % 2;
        CompletableFuture<SoftposResult> future = executeRequest(context, params.getRegId(), TransactionHistory.class,
                new ProcessingCallback(SoftposApp.this, params));
        int $tmp0 = getE + 23;
        getType = $tmp0 % 128;
        int $tmp1 = $tmp0 % 2;
        return future;
    }

    protected ApiResponse setVat() throws UserNotAuthException {
        int $tmp = 2 % 2;
        int $tmp0 = getType + 73;
        getE = $tmp0 % 128;
        if ($tmp0 % 2 == 0) {
            getApiConstants().requestConfig(getContext(), SdkBootstrap.INSTANCE.getClientConfig());
            throw null;
        }
        ApiResponse response = getApiConstants().requestConfig(getContext(), SdkBootstrap.INSTANCE.getClientConfig());
        int $tmp1 = getType + 59;
        getE = $tmp1 % 128;
        if ($tmp1 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return response;
    }

    public ApiResponse attestateInstance() throws UserNotAuthException {
        int $tmp = (2) % (2);
        int $tmp0 = getE + 47;
        getType = $tmp0 % 128;
        ApiResponse response;
        if ($tmp0 % 2 != 0) {
            response = SdkBootstrap.INSTANCE.fetchConfig();
            int $tmp1 = 82 / 0;
        } else {
            response = SdkBootstrap.INSTANCE.fetchConfig();
        }
        int $tmp2 = getE + 21;
        getType = $tmp2 % 128;
        if ($tmp2 % 2 != 0) {
            int $tmp3 = 5 / 0;
        }
        return response;
    }

    private static char[] charBuffer;

    private static int cipherSalt = 0;

    private static byte[] cipherData = null;

    private static int[] getImagePath;

    private static int getType;

    private static int getE = 1;

    static void SoftposApp() {
        charBuffer = new char[]{};
        getImagePath = new int[]{};
    }

    static void initCipher() {
        cipherData = new byte[]{};
        cipherSalt = 208;
    }

    /**
      * Decodes a string from the byte table. Arguments: start index, length, and key.
      */
    private static String decryptString(int start, short length, short key) {
        int adjustedStart = start * 2 + 4;
        byte[] encoded = cipherData;
        int adjustedLen = length * 3 + 1;
        int effectiveKey = key + 65;
        byte[] result = new byte[adjustedLen];
        int i;
        if (encoded == null) {
            int previous = adjustedStart;
            adjustedStart++;
            effectiveKey = adjustedLen + previous;
            i = 0;
        } else {
            i = 0;
        }
        while (true) {
            int next = i + 1;
            result[i] = (byte) effectiveKey;
            if (next == adjustedLen) {
                break;
            }
            byte enc = encoded[adjustedStart];
            adjustedStart++;
            effectiveKey += enc;
            i = next;
        }
        return new String(result, 0);
    }

    private boolean isInitialized(String key) {
        Object[] args = {SoftposApp.this, key};
        int first = SdkException2.nextNonce();
        int second = SdkException2.nextNonce();
        return (Boolean) dispatch(args, SdkException2.nextNonce(), SdkException2.nextNonce(),
                1399933428, -1399933428, second, first);
    }

    private void applyFlag(String key, boolean flag) {
        Object[] args = {SoftposApp.this, key, flag};
        int first = SdkException2.nextNonce();
        int second = SdkException2.nextNonce();
        dispatch(args, SdkException2.nextNonce(), SdkException2.nextNonce(),
                499443847, -499443844, second, first);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static class ReflectiveStrings {
        private static final String decodedTop;

        private static final String decodedTextDirection;

        private static final String decodedSupplemental;

        private static final String decodedTag;

        private static final String decodedGestureRects;

        private static final String decodedUiVisibility;

        private static char[] encodedChars;

        private static long seedValue;

        private static byte[] decodeTable = null;

        private static int decodeKeyAlt = 0;

        private static int loopCounter;

        private static int loopParity;

        private static int setSearchBy;

        private static int getSearchBy;

        static {
            initKeys();
            loopCounter = 0;
            loopParity = 1;
            setSearchBy = 0;
            getSearchBy = 1;
            initStatics();
            int topLength = KeyEvent.keyCodeFromString("") + 32;
            int topOffset = Color.argb(0, 0, 0, 0);
            char topKey = (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 1688);
            Object[] topOut = new Object[1];
            decodeName(topLength, topOffset, topKey, topOut);
            decodedTop = ((String) topOut[0]).intern();
            int directionLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 32;
            int directionOffset = 32 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
            char directionKey = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
            Object[] directionOut = new Object[1];
            decodeName(directionLength, directionOffset, directionKey, directionOut);
            decodedTextDirection = ((String) directionOut[0]).intern();
            int supplementalLength = TextUtils.indexOf("", '0') + 33;
            int supplementalOffset = 64 - (ViewConfiguration.getTapTimeout() >> 16);
            char supplementalKey = (char) (64816 - (ViewConfiguration.getLongPressTimeout() >> 16));
            Object[] supplementalOut = new Object[1];
            decodeName(supplementalLength, supplementalOffset, supplementalKey, supplementalOut);
            decodedSupplemental = ((String) supplementalOut[0]).intern();
            int tagLength = 32 - View.resolveSizeAndState(0, 0, 0);
            int tagOffset = 96 - Drawable.resolveOpacity(0, 0);
            char tagKey = (char) Color.argb(0, 0, 0, 0);
            Object[] tagOut = new Object[1];
            decodeName(tagLength, tagOffset, tagKey, tagOut);
            decodedTag = ((String) tagOut[0]).intern();
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            int gestureLength = 33 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
            float minVolume = AudioTrack.getMinVolume();
            int gestureOffset = 128 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
            float complexToFloat = TypedValue.complexToFloat(0);
            char gestureKey = (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 13907);
            Object[] gestureOut = new Object[1];
            decodeName(gestureLength, gestureOffset, gestureKey, gestureOut);
            decodedGestureRects = ((String) gestureOut[0]).intern();
            int visibilityLength = 31 - MotionEvent.axisFromString("");
            int visibilityOffset = 160 - KeyEvent.normalizeMetaState(0);
            char visibilityKey = (char) (TextUtils.indexOf("", '0') + 32481);
            Object[] visibilityOut = new Object[1];
            decodeName(visibilityLength, visibilityOffset, visibilityKey, visibilityOut);
            decodedUiVisibility = ((String) visibilityOut[0]).intern();
            int check = setSearchBy + 57;
            getSearchBy = check % 128;
            if (check % 2 == 0) {
                throw null;
            }
        }

        private ReflectiveStrings() {
        }

        static void initStatics() {
            encodedChars = new char[]{};
            seedValue = 356999008094879701L;
        }

        static void initKeys() {
            decodeTable = new byte[]{};
            decodeKeyAlt = 200;
        }

        /**
          * Decodes a string from the byte table. Arguments: start index, key, and length.
          */
        private static String decryptString(short start, short key, byte length) {
            byte[] encoded = decodeTable;
            int adjustedStart = 3 - start * 2;
            int adjustedLen = 1 - length * 4;
            int effectiveKey = key + 97;
            byte[] result = new byte[adjustedLen];
            int i;
            if (encoded == null) {
                effectiveKey = -adjustedStart + effectiveKey;
                i = 0;
            } else {
                i = 0;
            }
            while (true) {
                int next = i + 1;
                result[i] = (byte) effectiveKey;
                if (next == adjustedLen) {
                    break;
                }
                adjustedStart++;
                effectiveKey = -encoded[adjustedStart] + effectiveKey;
                i = next;
            }
            return new String(result, 0);
        }

        /**
          * Decodes {@code length} chars starting at {@code offset} through reflectively resolved helpers
          * and stores the result in {@code out[0]}.
          */
        private static void decodeName(int length, int offset, char key, Object[] out) {
            try {
                int $tmp = 2 % 2;
                SingleHolder holder = new SingleHolder();
                long[] keyTable = new long[length];
                holder.getBankName = 0;
                Throwable failure;
                decode:
                while (true) {
                    if (holder.getBankName >= length) {
                        char[] result = new char[length];
                        holder.getBankName = 0;
                        while (holder.getBankName < length) {
                            int $tmp0 = loopCounter + 39;
                            loopParity = $tmp0 % 128;
                            int $tmp1 = $tmp0 % 2;
                            result[holder.getBankName] = (char) (int) keyTable[holder.getBankName];
                            try {
                                Object[] args = new Object[2];
                                args[1] = holder;
                                args[0] = holder;
                                Object method = MethodCache.valueOf(-1908063155);
                                if (method == null) {
                                    char seedChar = (char) (Drawable.resolveOpacity(0, 0) + 4538);
                                    int seedOffset = 1635 - Gravity.getAbsoluteGravity(0, 0);
                                    int seedLength = 20 - KeyEvent.keyCodeFromString("");
                                    byte tableSize = (byte) decodeTable.length;
                                    method = MethodCache.valueOf(seedChar, seedOffset, seedLength, 1777963762, false,
                                            decryptString((byte) 0, tableSize, (byte) (tableSize - 4)), new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                            int $tmp2 = loopParity + 117;
                            loopCounter = $tmp2 % 128;
                            if ($tmp2 % 2 != 0) {
                                int $tmp3 = 2 / 2;
                            }
                        }
                        out[0] = new String(result);
                        return;
                    }
                    int $tmp0 = loopCounter + 89;
                    loopParity = $tmp0 % 128;
                    int $tmp1 = $tmp0 % 2;
                    int index = holder.getBankName;
                    char encodedChar = encodedChars[offset + index];
                    long mixed;
                    try {
                        Object[] args = {(int) encodedChar};
                        Object method = MethodCache.valueOf(1455990822);
                        if (method == null) {
                            char seedChar = (char) (33009 - Color.red(0));
                            int seedOffset = Drawable.resolveOpacity(0, 0) + 819;
                            int seedLength = 18 - KeyEvent.normalizeMetaState(0);
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            method = MethodCache.valueOf(seedChar, seedOffset, seedLength, -1317765479, false,
                                    decryptString(zero, zeroCopy, (byte) zeroCopy), new Class[]{int.class});
                        }
                        mixed = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    long position = index;
                    long seed = seedValue;
                    long decoded;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = seed;
                        args[1] = position;
                        args[0] = mixed;
                        Object method = MethodCache.valueOf(-1771416243);
                        if (method == null) {
                            float maxVolume = AudioTrack.getMaxVolume();
                            char seedChar = (char) (4539 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            int seedOffset = 1635 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                            int seedLength = 20 - TextUtils.getOffsetBefore("", 0);
                            byte zero = (byte) 0;
                            byte three = (byte) (zero + 3);
                            method = MethodCache.valueOf(seedChar, seedOffset, seedLength, 1909883890, false,
                                    decryptString(zero, three, (byte) (three - 3)),
                                    new Class[]{long.class, long.class, long.class, int.class});
                        }
                        decoded = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    keyTable[index] = decoded;
                    try {
                        Object[] args = new Object[2];
                        args[1] = holder;
                        args[0] = holder;
                        Object method = MethodCache.valueOf(-1908063155);
                        if (method == null) {
                            char seedChar = (char) (Color.green(0) + 4538);
                            int seedOffset = (android.os.Process.myTid() >> 22) + 1635;
                            int seedLength = TextUtils.indexOf("", '0', 0) + 21;
                            byte tableSize = (byte) decodeTable.length;
                            method = MethodCache.valueOf(seedChar, seedOffset, seedLength, 1777963762, false,
                                    decryptString((byte) 0, tableSize, (byte) (tableSize - 4)), new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                    break;
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }

        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    static class SoftposException extends Exception {
        public static int getClientLegalName;
        public static int setClientLegalName;
        private final int errorCode;
        private final String errorMessage;
        private final ApiResponse response;

        SoftposException(Context context, ApiResponse response) {
            Pair pair = PaymentErrorMapper.valueOf(context, response);
            errorCode = (Integer) pair.first;
            errorMessage = (String) pair.second;
            this.response = response;
        }

        SoftposException(Context context, int errorCode) {
            this.errorCode = errorCode;
            errorMessage = PaymentErrorMapper.getErrorMessage(context, errorCode);
            response = null;
        }

        /**
          * Returns the cached uptime value, refreshing it once every 9171828 calls.
          */
        public static int SendReceiptParams() {
            int calls = SoftposException.setClientLegalName;
            int remainder = calls % 9171828;
            SoftposException.setClientLegalName = calls + 1;
            if (remainder != 0) {
                return getClientLegalName;
            }
            return getClientLegalName = (int) SystemClock.elapsedRealtime();
        }
    }
}
