package com.lorririo.sdk.core;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.security.keystore.UserNotAuthenticatedException;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.aes.MethodCache;
import com.lorrivel.aes.TableMixer;
import com.lorririo.config.SdkFlags;
import com.lorririo.serial.AmountValidator;
import com.lorririo.sdk.IAttackListener;
import com.lorririo.sdk.ISoftposInitListener;
import com.lorririo.sdk.LorriRioHelper;
import com.lorririo.sdk.crypto.ApiConstants;
import com.lorririo.sdk.crypto.json.RawMessage;
import com.lorririo.sdk.crypto.json.SdkRequest;
import com.lorririo.sdk.json.UserNotAuthException;
import com.lorririo.sdk.env.ProbeException;
import com.lorririo.sdk.entities.SoftposResult;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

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
        initNameData();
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
                    return UpdateTransaction(args);
                }
                return getContext(args);
            }
            return setCallAppVersion(args);
        }
        return SoftposApp(args);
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
            (instance = new SoftposApp(app)).PaymentParams();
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
                                            decodeName(base, baseCopy, (byte) (baseCopy | 0x2c)), new Class[]{int.class});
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
                                method = MethodCache.resolve(id, offset, count, 1457223041, false, decodeName(base, baseCopy, (byte) (baseCopy | 0x2c)),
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
                                method = MethodCache.resolve(id, offset, count, 1457223041, false, decodeName(base, baseCopy, (byte) (baseCopy | 0x2c)),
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
                        TableMixer.prepare(roundKeys);
                        int round = 0;
                        while (round < 16) {
                            int step = decodeSeed + 113;
                            decodeState = step % 128;
                            if (step % 2 != 0) {
                                block.left ^= roundKeys[round];
                                int mixed = TableMixer.round(block.left);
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
                                                decodeName(base, baseCopy, (byte) (baseCopy | 0x2b)),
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
                            int mixed = TableMixer.round(block.left);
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
                                            decodeName(base, baseCopy, (byte) (baseCopy | 0x2b)),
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
                        TableMixer.prepare(roundKeys);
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
                                method = MethodCache.resolve(id, offset, count, -513773746, false, decodeName(base, baseCopy, (byte) (baseCopy | 0x2f)),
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
            throw rethrow(unchecked);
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
                                decrypted = Authenticator.decoder.decrypt(value, position);
                                if (AmountValidator.getAmountFormat(position)) {
                                    break checkSign;
                                }
                                break resolved;
                            }
                            decrypted = Authenticator.decoder.decrypt(value, position);
                            amountFormat = AmountValidator.getAmountFormat(position);
                        } catch (ProbeException | UserNotAuthenticatedException e) {
                            failure = e;
                            break failed;
                        }
                        try {
                            try {
                                if (false) {
                                    throw (ProbeException) null;
                                }
                                if (false) {
                                    throw (UserNotAuthenticatedException) null;
                                }
                                int junk = 85 / 0;
                            } catch (ProbeException | UserNotAuthenticatedException e) {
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
                            throw (ProbeException) null;
                        }
                        if (false) {
                            throw (UserNotAuthenticatedException) null;
                        }
                        if (AmountValidator.getCurrencySignSafe(decrypted)) {
                            throw new UserNotAuthException();
                        }
                        break resolved;
                    } catch (ProbeException | UserNotAuthenticatedException e) {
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
            args[1] = LorriRioHelper.getOrientationAttr(app);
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
}
