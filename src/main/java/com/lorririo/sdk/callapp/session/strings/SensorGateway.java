/*
 * Connects a host Activity, a PaymentSession and the shared ClientHub, acting both as a sensor
 * listener and as the callback that both of the other sides call into. start registers
 * accelerometer and magnetometer listeners and clears the stopped flag, and setCellSpacing
 * reverses that; many callbacks do nothing while stopped. setDebugFlags turns the latest sensor
 * pair into orientation angles and XORs them into copies of the two keys given to setppl(byte[],
 * byte[]). It then hands the results to ClientHub, with the readings passing between the sensor
 * thread and that method under the configOverlap lock. Branch events are mapped onto
 * PaymentSession fields, and a Hashtable init failure starts a thread that runs five stamped state
 * checks before loading settings into ClientHub. Names of classes, methods and fields used through
 * reflection are rebuilt at run time from static byte and char tables.
 */
package com.lorririo.sdk.callapp.session.strings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.aes.IntPair;
import com.lorrivel.aes.MethodCache;
import com.lorrivel.aes.MixedRecord;
import com.lorrivel.aes.TableMixer;
import com.lorririo.branch.BranchEvent;
import com.lorririo.branch.BranchState;
import com.lorririo.branch.BranchTags;
import com.lorririo.branch.ClientHub;
import com.lorririo.branch.SoftposCallback;
import com.lorririo.sdk.crypto.ApiConstants;
import com.lorririo.sdk.codec.HexCodec;
import com.lorririo.sdk.codec.PaymentSession;
import com.lorririo.sdk.codec.SensorCallback;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Random;

/**
 * Implements the sensor listener and the two callback interfaces. The constructor registers the
 * instance with the ClientHub object returned by setClientId(), so ClientHub calls, session
 * updates and sensor events all arrive on this one object.
 */
public class SensorGateway implements SensorEventListener, SoftposCallback, SensorCallback {

    /**
     * Byte table read by fieldName: after the first byte, each output byte is the previous one
     * plus the next table entry plus 3.
     */
    private static byte[] fieldNameTable;
    private static int fieldNameSeed;
    /**
     * Byte table read by methodName, which subtracts successive entries from a running value to
     * build the method names handed to MethodCache when a lookup misses.
     */
    private static byte[] methodNameTable;
    /**
     * Byte table read by reflectName, which subtracts each entry and adds 2 per step to build the
     * report class and method names used in setWebViewClient.
     */
    private static byte[] reflectNameTable;
    private static int reflectNameSeed;
    private static int methodNameSeed;
    /**
     * Substitution table for decodeString. Each call maps a local copy of it through a cached
     * int-to-char method and then indexes that copy with the shifted input codes; the static array
     * itself is not replaced.
     */
    private static char[] charTable;
    /**
     * When true, decodeString reads its codes from the bytes argument and returns before it looks
     * at reverseDecode or the int codes.
     */
    private static boolean fallbackEnabled;
    /**
     * Passed through a cached int-to-int method in decodeString; the result is the key subtracted
     * from every table entry that method looks up.
     */
    private static int decodeSeed;
    /**
     * Selects the chars-argument path in decodeString when fallbackEnabled is false.
     */
    private static boolean reverseDecode;
    /**
     * Interned string that decodeString produces once, during class initialisation.
     */
    private static final String extensionFab;

    /**
     * Session that receives state and styled-field updates. It is attached later through
     * setStyle(PaymentSession), so every use in this class, the worker thread included, checks it
     * for null first.
     */
    PaymentSession session;
    /**
     * Activity used to look up the SensorManager. When it is null, start reports failure to the
     * session instead of registering listeners.
     */
    private Activity hintsOrder;
    /**
     * True while the sensor listeners are not registered. start sets it to false only after
     * registration finishes, setCellSpacing sets it back to true, and many callbacks below return
     * at once while it is true.
     */
    private boolean configurationValue = true;
    /**
     * Double taken from setStyle(CardReaderType, ...) and passed unchanged as the first argument
     * to ClientHub.setppl in setDebugFlags; it is 0 until that call.
     */
    private double hourDevice = 0;
    /**
     * Rate mode mapped from the reader type in setStyle. It stays null until one of the three
     * mapped types arrives, and an unmapped type leaves the previous value in place.
     */
    private ClientHub.RateMode ratePreserved;
    /**
     * Assigned by start and used by setCellSpacing to unregister. setCellSpacing gets past its
     * guard only after start has cleared configurationValue, which happens after this field is
     * assigned.
     */
    private SensorManager sensorManager;
    /**
     * Latest accelerometer values. The array is allocated on the first event and reset to null
     * whenever setDebugFlags consumes a reading pair, so one pair feeds at most one orientation.
     */
    private float[] accelValues;
    /**
     * Latest magnetometer values, handled the same way as accelValues under the same lock.
     */
    private float[] magnetValues;
    Thread pendingThread;
    /**
     * Thread that last entered the settings-loading step of onSoftposInitFailed(Hashtable). A
     * newer worker interrupts and joins it before taking its place, so two loads do not run into
     * ClientHub at once.
     */
    private Thread workerThread;
    /**
     * First key array stored by setppl(byte[], byte[]). setDebugFlags mixes a copy, so the bytes
     * held here keep their stored values.
     */
    private byte[] simpleUnhandled;
    /**
     * Second key array, copied and mixed in the same way as simpleUnhandled.
     */
    private byte[] secondaryKey;
    /**
     * Set through getId. When false, setDebugFlags only applies the defaultAnimator field and
     * sends nothing to ClientHub.
     */
    private boolean leftFlags = false;
    /**
     * Integer read from the devicePairs map in setppl(Hashtable). It is 30000 by default, and
     * setDebugFlags passes 30000 in place of any negative value.
     */
    private int setSelectedGroup = 30000;
    /**
     * Lock shared by onSensorChanged, which runs on the sensor delivery thread, and setDebugFlags.
     * It keeps setDebugFlags from reading or clearing a pair while an event is being copied in.
     */
    private final Object configOverlap = new Object();

    static {
        // The tables are filled first because decodeString builds method names from
        // methodNameTable when a cache lookup misses. SoftposApp must also set charTable and the
        // path flags before the decodeString call below.
        initMethodNames();
        initReflectNames();
        initFieldNames();
        SoftposApp();
        Object[] name = new Object[1];
        // getScrollBarSize() >> 8 is 0 for any size below 256, which makes the offset 127; the
        // decoded string comes back through the one-slot array.
        decodeString(null, null, 127 - (ViewConfiguration.getScrollBarSize() >> 8), "", name);
        extensionFab = ((String) name[0]).intern();
    }

    /**
     * The ClientHub registration happens before the activity is stored, so ClientHub holds this
     * callback even when the activity is null.
     */
    public SensorGateway(Activity activity) {
        ClientHub.setClientId().setppl(this);
        valueOf(activity);
    }

    /**
     * Replaces the held activity. Only a non-null activity is forwarded to ClientHub, so passing
     * null clears just the local reference and makes the next start report failure to the session.
     */
    public void valueOf(Activity activity) {
        hintsOrder = activity;

        if (activity != null) {
            ClientHub.setClientId().valueOf(hintsOrder);
        }
    }

    /**
     * Forwards a field update to the session and drops it when no session is attached.
     */
    private void applyStyle(PaymentSession.PaymentField panConverter, String s) {
        if (session != null) {
            session.setStyle(panConverter, s);
        }
    }

    /**
     * Forwards the flag to ClientHub and returns this so that calls can be chained.
     */
    public SensorGateway setEmail(boolean visible) {
        ClientHub.setClientId().valueOf(visible);
        return this;
    }

    /**
     * Keeps the caller's arrays by reference. If either one is still null when setDebugFlags mixes
     * keys, the NullPointerException raised there is caught and reported as the
     * interfaceHighlights field.
     */
    public void setppl(byte[] simpleUnhandled, byte[] secondaryKey) {
        this.simpleUnhandled = simpleUnhandled;
        this.secondaryKey = secondaryKey;
    }

    @Override
    public void onSoftposInitFailed(HashMap<String, String> response) {
        // Hands the response map to a CallAppIdUpdater on a new thread and returns without waiting
        // for it.
        new Thread(new CallAppIdUpdater(this, response)).start();
    }

    @Override
    public void setCellSpacing() {
        if (configurationValue) {
            return;
        }

        try {
            // ClientHub is told about the stop before the listeners are removed.
            ClientHub.setClientId().setStyle(BranchTags.Vat);
            ClientHub.setClientId().valueOf(false);
        } finally {
            sensorManager.unregisterListener(this);

            configurationValue = true;
        }
    }

    @Override
    public void start() {
        if (!configurationValue) {
            return;
        }

        if (hintsOrder == null) {
            if (session != null) {
                // false tells the session that sensor input could not start; true is sent below
                // before registration.
                session.ParseResult(false);
            }

            return;
        }

        if (session != null) {
            session.ParseResult(true);
            session.setVideoFrozen();
        }

        Object[] serviceName = new Object[1];
        // Color.green(0) is 0, so the offset is 127; the decoded text is the service name passed
        // to getSystemService, and its result is cast to SensorManager.
        decodeString(null, null, 127 - Color.green(0), "", serviceName);
        sensorManager = (SensorManager) hintsOrder.getSystemService(((String) serviceName[0]).intern());

        // A sensor the device lacks is skipped. setDebugFlags then never finds a complete reading
        // pair and leaves the keys unmixed.
        Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometerSensor != null) {
            // Uses the fastest sampling rate with a maximum report latency of 2 microseconds, so
            // events are delivered as they arrive rather than held back in a batch.
            sensorManager.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_FASTEST, 2);
        }

        Sensor magnetometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        if (magnetometerSensor != null) {
            sensorManager.registerListener(this, magnetometerSensor, SensorManager.SENSOR_DELAY_FASTEST, 2);
        }

        if (session != null) {
            // The session is told that sensors are active only after both registration attempts.
            session.SoftposApp(true);
        }

        // ClientHub receives true here, matching the false that setCellSpacing sends when
        // stopping.
        ClientHub.setClientId().valueOf(true);

        configurationValue = false;
    }

    // Decodes a string through the shared character table
    private static void decodeString(int[] codes, String chars, int offset, String bytes, Object[] out) {
        try {
            byte[] byteCodes = bytes != null ? bytes.getBytes("") : null;
            // Only the source chosen below is read; a null argument just leaves its array null.
            char[] charCodes = chars != null ? chars.toCharArray() : null;
            // The cursor holds the loop index in values and the length in getBankName, so a cached
            // method that receives the cursor can advance the index by reference.
            IntPair cursor = new IntPair();
            char[] table = charTable;
            Throwable failure;
            decode: {
                if (table != null) {
                    int length = table.length;
                    char[] mapped = new char[length];
                    // Each entry is passed as an int to the cached method and its char result is
                    // stored at the same index, so the mapped table keeps the original length.
                    for (int index = 0; index < length; index++) {
                        char entry = table[index];
                        char mappedEntry;
                        try {
                            Object[] args = {(int) entry};
                            // MethodCache.valueOf(int) returns null for an id it cannot supply.
                            // The code then builds the Method through the seven-argument overload,
                            // passing a key char, two ints, a second int, false, a name built by
                            // methodName and the parameter types.
                            Object method = MethodCache.valueOf(1225959897);
                            if (method == null) {
                                // TextUtils.indexOf finds nothing in an empty string and returns
                                // -1, so keyChar is 0 and keyStart is 1000.
                                // AudioTrack.getMaxVolume() is positive, so its sign term is 1 and
                                // keyLength is 19.
                                char keyChar = (char) (TextUtils.indexOf("", '0', 0, 0) + 1);
                                int keyStart = TextUtils.indexOf("", '0') + 1001;
                                float maxVolume = AudioTrack.getMaxVolume();
                                int keyLength = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 18;
                                byte zero = (byte) 0;
                                method = MethodCache.valueOf(keyChar, keyStart, keyLength, -1364295834, false,
                                        methodName(zero, zero, (byte) (zero + 1)), new Class[]{int.class});
                            }
                            // The invoked method's result is unboxed as a Character. A different
                            // return type shows up as a ClassCastException, which the catch turns
                            // into the failure rethrown below.
                            mappedEntry = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        mapped[index] = mappedEntry;
                    }
                    // Only the local reference changes, so this mapping is repeated on every call.
                    table = mapped;
                }
                int key;
                try {
                    Object[] args = {decodeSeed};
                    Object method = MethodCache.valueOf(-1717083401);
                    if (method == null) {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        // Both ViewConfiguration timeouts are positive constants, so each sign
                        // term here is 1.
                        char keyChar = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 50199);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int keyStart = 2110 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                        int keyLength = 20 - TextUtils.indexOf("", "", 0, 0);
                        byte zero = (byte) 0;
                        method = MethodCache.valueOf(keyChar, keyStart, keyLength, 2115744840, false,
                                methodName(zero, zero, zero), new Class[]{int.class});
                    }
                    // The key is the cached method's int result for decodeSeed and is subtracted
                    // from every looked-up table entry below.
                    key = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                if (fallbackEnabled) {
                    // Byte path, which SoftposApp selects by setting fallbackEnabled to true. It
                    // reads the last byte first.
                    cursor.getBankName = byteCodes.length;
                    char[] result = new char[cursor.getBankName];
                    cursor.values = 0;
                    while (cursor.values < cursor.getBankName) {
                        // With three bytes b0, b1 and b2, the first output is table[b2 + offset] -
                        // key. The char cast keeps the low 16 bits if the subtraction goes below
                        // zero.
                        result[cursor.values] = (char) (table[byteCodes[cursor.getBankName - 1 - cursor.values] + offset] - key);
                        try {
                            Object[] args = {cursor, cursor};
                            Object method = MethodCache.valueOf(-1252592037);
                            if (method == null) {
                                // getJumpTapTimeout() >> 16 is 0 for any timeout below 65536,
                                // which leaves keyChar at 38096.
                                char keyChar = (char) (38096 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                                int keyStart = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1596;
                                int keyLength = 19 - KeyEvent.keyCodeFromString("");
                                byte zero = (byte) 0;
                                method = MethodCache.valueOf(keyChar, keyStart, keyLength, 1391075556, false,
                                        methodName(zero, zero, (byte) (zero + 2)), new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    }
                    // The result comes back through out[0], and the return skips the other two
                    // paths.
                    out[0] = new String(result);
                    return;
                }
                if (reverseDecode) {
                    // Chars path: it reverses the chars argument and subtracts offset, and
                    // otherwise matches the byte path.
                    cursor.getBankName = charCodes.length;
                    char[] result = new char[cursor.getBankName];
                    cursor.values = 0;
                    while (cursor.values < cursor.getBankName) {
                        result[cursor.values] = (char) (table[charCodes[cursor.getBankName - 1 - cursor.values] - offset] - key);
                        try {
                            Object[] args = {cursor, cursor};
                            Object method = MethodCache.valueOf(-1252592037);
                            if (method == null) {
                                // Here the key char is derived from the minimum fling velocity
                                // instead of the jump-tap timeout, and it again comes to 38096 for
                                // values below 65536.
                                char keyChar = (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 38096);
                                float maxVolume = AudioTrack.getMaxVolume();
                                int keyStart = 1597 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                                int keyLength = 19 - (android.os.Process.myTid() >> 22);
                                byte zero = (byte) 0;
                                method = MethodCache.valueOf(keyChar, keyStart, keyLength, 1391075556, false,
                                        methodName(zero, zero, (byte) (zero + 2)), new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    }
                    out[0] = new String(result);
                    return;
                }
                // Int path: the cursor is advanced directly here instead of through the cached
                // method.
                cursor.getBankName = codes.length;
                char[] result = new char[cursor.getBankName];
                cursor.values = 0;
                while (cursor.values < cursor.getBankName) {
                    result[cursor.values] = (char) (table[codes[cursor.getBankName - 1 - cursor.values] - offset] - key);
                    cursor.values++;
                }
                out[0] = new String(result);
                return;
            }
            // Method.invoke wraps an exception thrown by the called method in
            // InvocationTargetException. Rethrowing the cause hands the caller that original
            // exception.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // rethrow's unchecked cast lets a checked Throwable leave this method even though it
            // declares none.
            throw rethrow(thrown);
        }
    }

    @Override
    public void setOnKeyboardActionListener() {
        setCellSpacing();
    }

    @Override
    public void setKeyboard() {
        start();
    }

    @Override
    public boolean setDescription() {
        return hintsOrder != null;
    }

    @Override
    public boolean setEGLContextFactory() {
        return false;
    }

    @Override
    public boolean setTextClassifier() {
        return false;
    }

    @Override
    public boolean setVerticalScrollbarOverlay() {
        return false;
    }

    @Override
    public boolean setWebContentsDebuggingEnabled() {
        return false;
    }

    @Override
    public void setDebugFlags() {
        if (configurationValue) {
            return;
        }

        if (leftFlags) {
            try {
                // Working copies, so the XOR below leaves the arrays held in simpleUnhandled and
                // secondaryKey as they were.
                byte[][] keys = new byte[2][];

                keys[0] = new byte[simpleUnhandled.length];
                keys[1] = new byte[secondaryKey.length];

                System.arraycopy(simpleUnhandled, 0, keys[0], 0, simpleUnhandled.length);
                System.arraycopy(secondaryKey, 0, keys[1], 0, secondaryKey.length);

                {
                    // r receives the 3x3 rotation matrix as nine floats. v stays null unless an
                    // orientation is computed, and a null v leaves the key for that pass unmixed.
                    float r[] = new float[9];
                    float v[] = null;

                    synchronized (configOverlap) {
                        // Both readings are needed. If either sensor has not reported since the
                        // last pair was used, no orientation is produced.
                        if (accelValues != null && magnetValues != null) {
                            // getRotationMatrix returns false when it cannot build a matrix from
                            // the two readings, and v then stays null.
                            if (SensorManager.getRotationMatrix(r, null, accelValues, magnetValues)) {
                                v = SensorManager.getOrientation(r, new float[3]);
                            }

                            // Both readings are cleared whether or not the matrix was built, so
                            // the next orientation needs fresh events from both sensors.
                            accelValues = null;
                            magnetValues = null;
                        }
                    }

                    // The two keys are mixed one after the other. If a newer reading pair has
                    // arrived in between, its angles replace v; otherwise the second key gets the
                    // same angles as the first.
                    for (int k = 0; k < 2; k++) {
                        if (v != null) {
                            byte[] temp = keys[k];

                            for (int i = 0; i < v.length; i++) {
                                // new BigDecimal(float) keeps the float's exact binary value, and
                                // the unscaled value drops the decimal point: 0.5F gives 5 and
                                // -0.25F gives -25. Keeping at most eight characters keeps the
                                // number inside int range, and a leading minus sign counts as one
                                // of the eight.
                                String hexStr = String.valueOf(new BigDecimal(v[i]).unscaledValue());
                                hexStr = hexStr.substring(0, Math.min(hexStr.length(), 8));

                                int value = Integer.parseInt(hexStr);

                                for (int j = 0; j < temp.length; j++) {
                                    // Byte j of the value, counted from its low end, is XORed into
                                    // the key from its last byte backwards; & binds tighter than
                                    // ^, so the mask is applied before the XOR. Java uses only the
                                    // low five bits of an int shift count, so from j = 4 the
                                    // shifts start over. With value 0x01020304 and an 8-byte key,
                                    // bytes 7 down to 0 receive 04, 03, 02, 01, 04, 03, 02, 01.
                                    // The three angles are XORed in one after another.
                                    temp[temp.length - j - 1] = (byte) (((value >> (j * 8)) & 0xFF ^ temp[temp.length - j - 1]));
                                }
                            }
                        }

                        // A refresh happens only between the two keys, because k + 1 < 2 holds
                        // only for k = 0.
                        if (k + 1 < 2) {
                            synchronized (configOverlap) {
                                if (accelValues != null && magnetValues != null) {
                                    if (SensorManager.getRotationMatrix(r, null, accelValues, magnetValues)) {
                                        float[] temp = SensorManager.getOrientation(r, new float[3]);

                                        if (temp != null) {
                                            // A failed matrix keeps the earlier angles in v rather
                                            // than clearing them.
                                            v = temp;
                                        }
                                    }

                                    accelValues = null;
                                    magnetValues = null;
                                }
                            }
                        }
                    }
                }

                // A negative group is replaced by 30000 in this call only; setSelectedGroup itself
                // keeps its value.
                ClientHub.setClientId().setppl(hourDevice, ratePreserved, setSelectedGroup < 0 ? 30000 : setSelectedGroup, com.lorririo.branch.ValueCipher.SoftposIntegrator(keys[0]), com.lorririo.branch.ValueCipher.SoftposIntegrator(keys[1]));
            } catch (RuntimeException ex) {
                // Any runtime failure while copying, mixing or handing over the keys ends up as
                // this field update, including null keys left by setppl.
                applyStyle(PaymentSession.PaymentField.interfaceHighlights, null);
            }
        } else {
            // Without leftFlags no keys are produced or sent.
            applyStyle(PaymentSession.PaymentField.defaultAnimator, null);
        }
    }

    @Override
    public boolean setWebChromeClient() {
        return false;
    }

    @Override
    public boolean setChoiceMode() {
        return false;
    }

    @Override
    public boolean setCacheColorHint() {
        return false;
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void getName(boolean volumeKey) {
    }

    @Override
    public void setName(boolean active) {
    }

    @Override
    public void getId(boolean rightFlags) {
        this.leftFlags = rightFlags;
    }

    @Override
    public boolean setBottomEdgeEffectColor() {
        return false;
    }

    @Override
    public boolean setDrawSelectorOnTop() {
        // Answers true unconditionally, unlike the other fixed-value boolean callbacks in this
        // class, which answer false.
        return true;
    }

    @Override
    public boolean setPreserveEGLContextOnPause() {
        return false;
    }

    @Override
    public void setStyle(PaymentSession session) {
        // Attaches the session that later updates go to; passing null detaches it.
        this.session = session;
    }

    @Override
    public void setStyle(SensorCallback.CardReaderType timeout, double batteryIndicator, String radioCommand, int port) {
        hourDevice = batteryIndicator;

        switch (timeout) {
            case showingDecoration:
                ratePreserved = ClientHub.RateMode.SHOWING_DECORATION;

                break;

            case futureWidth:
                ratePreserved = ClientHub.RateMode.FUTURE_WIDTH;

                break;

            case extraImage:
                ratePreserved = ClientHub.RateMode.EXTRA_IMAGE;

                break;
        }
    }

    @Override
    public void valueOf(SensorCallback.CardReaderType cardReaderType, double hourDevice, String softpos, int wlapp) {
        if (configurationValue) {
            return;
        }

        setStyle(cardReaderType, hourDevice, softpos, wlapp);
    }

    @Override
    public String onSoftposInitialized(String callbackId) {
        // Null while stopped or when no session is attached; otherwise the session's own answer
        // for the callback id.
        return configurationValue ? null : session == null ? null : session.onSoftposInitialized(callbackId);
    }

    @Override
    public boolean setCurrency() {
        // False while stopped or when no session is attached; otherwise the session's answer.
        return !configurationValue && session != null && session.setCurrency();
    }

    @Override
    public void Currency() {
        if (configurationValue) {
            return;
        }

        if (session != null) {
            session.setProximityCorrectionEnabled();
        }
    }

    @Override
    public void setPaymentOptions() {
        if (configurationValue) {
            return;
        }

        if (session != null) {
            session.setVerticalCorrection();
        }
    }

    @Override
    public void setStyle(BranchEvent event, String properties) {
        if (configurationValue) {
            return;
        }

        if (session == null) {
            return;
        }

        switch (event == null ? BranchEvent.DEFAULT_EVENT : event) {
            case FOOTER:
                applyStyle(PaymentSession.PaymentField.footerY, properties);

                break;

            case finalize:
                applyStyle(PaymentSession.PaymentField.saturationTime, properties);
                break;

            case VALIDATOR:
                applyStyle(PaymentSession.PaymentField.usesValidator, properties);
                break;

            case PAN:
                applyStyle(PaymentSession.PaymentField.panConverter,
                        properties);
                break;

            default:
                applyStyle(PaymentSession.PaymentField.revealPrefer, properties);
        }
    }

    @Override
    public void valueOf(BranchState softpos) {
        if (session == null) {
            return;
        }

        if ((softpos == BranchState.CANCELLED)) {
            session.setTimeShiftPositionCallback();
        } else {
            ApiConstants.Route suffix = ApiConstants.Route.setStyle(softpos);

            if (suffix != null) {
                session.setStyle(suffix);
            }
        }
    }

    @Override
    public void valueOf(int copyTradePrefer, String preserveMode) {
        if (configurationValue) {
            return;
        }

        applyStyle(copyTradePrefer == 1 ? PaymentSession.PaymentField.revealPrefer : PaymentSession.PaymentField.saturationTime, preserveMode);
    }

    @Override
    public void setKeyframes() {
    }

    @Override
    public void setWebViewRenderProcessClient() {
    }

    // Refreshes the cached integrity state and reports a mismatch
    @Override
    public void setWebViewClient() {
        try {
            // Id of the static long field that holds the last stamp. On a miss the field is
            // resolved through the seven-argument overload, with a name built by fieldName and no
            // parameter types.
            Object timestampField = MethodCache.valueOf(1219886828);
            if (timestampField == null) {
                char keyChar = (char) (40108 - TextUtils.getCapsMode("", 0, 0));
                int keyStart = TextUtils.indexOf("", '0') + 746;
                int keyLength = 17 - MotionEvent.axisFromString("");
                byte[] table = fieldNameTable;
                byte first = (byte) -table[34];
                byte second = (byte) -table[36];
                Object[] name = new Object[1];
                fieldName(first, (byte) (first | 0x18), second, name);
                timestampField = MethodCache.valueOf(keyChar, keyStart, keyLength, -1358354349, false, (String) name[0], null);
            }
            // A static field read with a null receiver. -1 marks that no stamp has been written
            // yet and forces the rebuild path.
            long lastCheck = ((Field) timestampField).getLong(null);
            Object[] state;
            check: {
                if (lastCheck != -1L) {
                    Object[] clockClassName = new Object[1];
                    // The time method is a static no-argument method whose class and method names
                    // are decoded here; its result is unboxed as a long.
                    decodeString(null, null, TextUtils.lastIndexOf("", '0', 0) + 128, "", clockClassName);
                    Class<?> clockClass = Class.forName(((String) clockClassName[0]).intern());
                    Object[] clockMethodName = new Object[1];
                    decodeString(null, null, 127 - (ViewConfiguration.getLongPressTimeout() >> 16), "", clockMethodName);
                    // Reuse window: with a stamp of 10000, readings up to 11943 reuse the cached
                    // state, and 11944 or later rebuild it.
                    if (lastCheck + 1943L >= (Long) clockClass.getDeclaredMethod(((String) clockMethodName[0]).intern()).invoke(null)) {
                        Object stateField = MethodCache.valueOf(-1551126755);
                        if (stateField == null) {
                            char keyChar = (char) (40108 - (android.os.Process.myPid() >> 22));
                            int keyStart = android.os.Process.getGidForName("") + 746;
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            int keyLength = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 18;
                            byte first = fieldNameTable[29];
                            Object[] name = new Object[1];
                            fieldName(first, (byte) (first | 0xd), first, name);
                            stateField = MethodCache.valueOf(keyChar, keyStart, keyLength, 1144486306, false, (String) name[0], null);
                        }
                        // The cached array keeps the two compared ints in slots 0 and 2. They are
                        // copied into fresh one-element arrays rather than sharing the cached
                        // ones.
                        Object[] cached = (Object[]) ((Field) stateField).get(null);
                        state = new Object[3];
                        int[] low = new int[1];
                        state[0] = low;
                        state[1] = new int[1];
                        int[] high = new int[1];
                        state[2] = high;
                        int cachedHigh = ((int[]) cached[2])[0];
                        int cachedLow = ((int[]) cached[0])[0];
                        high[0] = cachedHigh;
                        low[0] = cachedLow;
                        // Slot 1 gets a value mixed from the int-truncated totalMemory and fixed
                        // constants, then scrambled by three shift-XOR steps: left 13, unsigned
                        // right 17 and left 5.
                        int memory = (int) Runtime.getRuntime().totalMemory();
                        int inverted = ~memory;
                        int mixed = 1613399824 + (~(inverted | 0xf7c2ebc) | 0x394bba18) * -1042 + (0xf7c2ebc | memory) * 521
                                + (~(memory | 0xc6b445e7) | 0x9482a18 | ~(inverted | 0x3f7fbebc)) * 521 + 2130760139;
                        int shuffled = mixed << 13 ^ mixed;
                        shuffled ^= shuffled >>> 17;
                        ((int[]) state[1])[0] = shuffled ^ shuffled << 5;
                        // Leaving the labelled block skips the rebuild and goes straight to the
                        // comparison.
                        break check;
                    }
                }
                Object[] hashClassName = new Object[1];
                decodeString(null, null, 127 - TextUtils.getCapsMode("", 0, 0), "", hashClassName);
                Class<?> hashClass = Class.forName(((String) hashClassName[0]).intern());
                Object[] hashMethodName = new Object[1];
                decodeString(null, null, Color.rgb(0, 0, 0) + 16777343, "", hashMethodName);
                // The hash comes from a static one-argument method looked up by decoded names and
                // applied to this; its Integer result is unboxed.
                int hash = (Integer) hashClass.getMethod(((String) hashMethodName[0]).intern(), Object.class).invoke(null, this);
                try {
                    // The cached two-int method receives the hash and a constant and returns the
                    // new three-slot state array.
                    Object[] args = {hash, 2130760139};
                    Object method = MethodCache.valueOf(-1228915561);
                    if (method == null) {
                        char keyChar = (char) (Color.red(0) + 40108);
                        int keyStart = 745 - ExpandableListView.getPackedPositionGroup(0L);
                        int keyLength = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 18;
                        byte[] table = fieldNameTable;
                        byte first = (byte) -table[36];
                        byte second = (byte) table[29];
                        byte third = (byte) table[11];
                        Object[] name = new Object[1];
                        fieldName(first, second, third, name);
                        method = MethodCache.valueOf(keyChar, keyStart, keyLength, 1367140904, false, (String) name[0],
                                new Class[]{int.class, int.class});
                    }
                    state = (Object[]) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    // As in decodeString, an InvocationTargetException is unwrapped so that the
                    // called method's own exception is rethrown.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Object stateField = MethodCache.valueOf(-1551126755);
                if (stateField == null) {
                    char keyChar = (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 40108);
                    int keyStart = 745 - ExpandableListView.getPackedPositionGroup(0L);
                    int keyLength = Color.argb(0, 0, 0, 0) + 18;
                    byte first = fieldNameTable[29];
                    Object[] name = new Object[1];
                    fieldName(first, (byte) (first | 0xd), first, name);
                    stateField = MethodCache.valueOf(keyChar, keyStart, keyLength, 1144486306, false, (String) name[0], null);
                }
                ((Field) stateField).set(null, state);
                long now;
                try {
                    Object[] clockClassName = new Object[1];
                    decodeString(null, null, 127 - Color.alpha(0), "", clockClassName);
                    Class<?> clockClass = Class.forName(((String) clockClassName[0]).intern());
                    Object[] clockMethodName = new Object[1];
                    decodeString(null, null, 127 - (ViewConfiguration.getEdgeSlop() >> 16), "", clockMethodName);
                    now = (Long) clockClass.getDeclaredMethod(((String) clockMethodName[0]).intern()).invoke(null);
                } catch (Exception e) {
                    // A failure while reading the time method becomes a RuntimeException with no
                    // cause and no message.
                    throw new RuntimeException();
                }
                // Boxed because Field.set takes an Object; reflection unwraps it again for a
                // primitive long field.
                Long stamp = now;
                Object stampField = MethodCache.valueOf(1219886828);
                if (stampField == null) {
                    char keyChar = (char) (40108 - Color.alpha(0));
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    int keyStart = 746 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
                    int keyLength = 17 - MotionEvent.axisFromString("");
                    byte[] table = fieldNameTable;
                    byte first = (byte) -table[34];
                    byte second = (byte) -table[36];
                    Object[] name = new Object[1];
                    fieldName(first, (byte) (first | 0x18), second, name);
                    stampField = MethodCache.valueOf(keyChar, keyStart, keyLength, -1358354349, false, (String) name[0], null);
                }
                ((Field) stampField).set(null, stamp);
            }
            int low = ((int[]) state[0])[0];
            int high = ((int[]) state[2])[0];
            // When slots 0 and 2 agree, the method returns without calling the report method.
            if (high == low) {
                Object[] next = {new int[1], new int[1], new int[1]};
                int previous = ((int[]) state[1])[0];
                int storedHigh = ((int[]) state[2])[0];
                int storedLow = ((int[]) state[0])[0];
                ((int[]) next[2])[0] = storedHigh;
                ((int[]) next[0])[0] = storedLow;
                int uid = android.os.Process.myUid();
                int inverted = ~uid;
                int mixed = previous + (-2053694028 + (~(0xb903d500 | inverted) | 0xc828d5) * 168 + ~(0xff37d72a | uid) * 168
                        + (~(uid | 0xb9cbfdd5) | (~(inverted | 0xfe34422a) | 0x1039500)) * 168);
                int shuffled = mixed << 13 ^ mixed;
                shuffled ^= shuffled >>> 17;
                ((int[]) next[1])[0] = shuffled ^ shuffled << 5;
                return;
            }
            // ^ is left-associative and << binds tighter, so low ^ high is computed as an int,
            // sign-extended to a long and XORed with the constant shifted into the upper 32 bits.
            // For low 1 and high 3, the lower half is 2 and the upper half is the constant. A
            // negative low ^ high flips every upper bit.
            long token = low ^ high ^ (long) -590483020 << 32;
            long tokenKey = -590480972;
            try {
                Object[] args = {token, tokenKey};
                byte zero = (byte) 0;
                byte one = (byte) (zero + 1);
                Object[] reportClassName = new Object[1];
                reflectName(zero, one, (byte) (one - 1), reportClassName);
                Class<?> reportClass = Class.forName((String) reportClassName[0]);
                byte unit = (byte) 1;
                byte none = (byte) (unit - 1);
                Object[] reportMethodName = new Object[1];
                reflectName(unit, none, (byte) (none + 1), reportMethodName);
                // The report target is a public static method taking two longs, on the class named
                // by reflectName. Its exceptions are unwrapped in the same way as above.
                reportClass.getMethod((String) reportMethodName[0], long.class, long.class).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Object[] next = {new int[1], new int[1], new int[1]};
            int previous = ((int[]) state[1])[0];
            int storedHigh = ((int[]) state[2])[0];
            int storedLow = ((int[]) state[0])[0];
            ((int[]) next[2])[0] = storedHigh;
            ((int[]) next[0])[0] = storedLow;
            int identity = System.identityHashCode(this);
            int inverted = ~identity;
            int mixed = previous + (-91396173 + (~(0xeab0c668 | inverted) | 0x4071082) * 98
                    + (~(inverted | 0xcc8750c2) | 0xeab0c668 | ~(0x3378af3d | identity)) * -49
                    + (~(identity | 0xeab0c668) | 0xc8804040) * 49);
            int shuffled = mixed << 13 ^ mixed;
            shuffled ^= shuffled >>> 17;
            ((int[]) next[1])[0] = shuffled ^ shuffled << 5;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void getPrinterRegNumber(String printerRegNumber) {
    }

    @Override
    public void onReaderUpdate(SensorCallback.CardReaderType amount, double tipDescription, String noTipInfo, int bypassScreenZoom) {
    }

    @Override
    public void onSoftposInitialized(Hashtable<String, Object> settings) {
    }

    @Override
    public void setEdgeEffectColor() {
    }

    @Override
    public void onSoftposInitFailed(Hashtable<String, String> overrideCurrent) {
        new Thread(new Runnable() {
            // Table read by checkFieldName for the names of static fields located through
            // MethodCache.
            private static byte[] checkFieldTable;
            // checkFieldSeed, masked with 0x7b or 0x78, supplies the first checkFieldName argument
            // in several lookups.
            private static int checkFieldSeed;
            // Table read by checkMethodName; its length also serves as one call's third argument.
            private static byte[] checkMethodTable;
            // Table read by checkClassName for the class and method names used by reports and
            // state builders.
            private static byte[] checkClassTable;
            // checkClassSeed + 1 is one of the arguments used to build the report class name.
            private static int checkClassSeed;
            private static int checkMethodSeed;
            // Alphabet for decodePairs, which maps it entry by entry through a cached int-to-char
            // method before indexing it.
            private static char[] setAcquirerTranId;
            // Mapped through the same cached method in decodePairs to give the grid width used in
            // the row and column arithmetic.
            private static char TransactionDisplayMode;
            // Source of the round subkeys for decodeBlocks, after each entry is mapped through a
            // cached int-to-int method.
            private static int[] getImagePath;

            static {
                // These run before any name is built, because the decoders and name builders read
                // the tables they fill.
                initCheckMethods();
                initCheckClasses();
                initCheckFields();
                setAcquirerTranId = new char[]{};
                TransactionDisplayMode = '\u3d01';
                getImagePath = new int[]{};
            }

            // Decodes a string encrypted as 32-bit blocks
            private static void decodeBlocks(int[] blocks, int length, Object[] out) throws Throwable {
                TableMixer state = new TableMixer();
                char[] block = new char[4];
                char[] result = new char[blocks.length * 2];
                int[] keys = getImagePath;
                Throwable failure;
                decode: {
                    if (keys != null) {
                        // The mapped copy sets count, the number of subkeys copied below.
                        int count = keys.length;
                        int[] mapped = new int[count];
                        for (int index = 0; index < count; index++) {
                            int key = keys[index];
                            int mappedKey;
                            try {
                                Object[] args = {key};
                                Object method = MethodCache.valueOf(-1318608066);
                                if (method == null) {
                                    char keyChar = (char) (View.combineMeasuredStates(0, 0) + 24415);
                                    int keyStart = 1384 - (ViewConfiguration.getScrollBarSize() >> 8);
                                    int keyLength = (ViewConfiguration.getScrollBarSize() >> 8) + 20;
                                    byte zero = (byte) 0;
                                    method = MethodCache.valueOf(keyChar, keyStart, keyLength, 1457223041, false,
                                            checkMethodName(zero, zero, (byte) (zero + 3)), new Class[]{int.class});
                                }
                                mappedKey = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            mapped[index] = mappedKey;
                        }
                        keys = mapped;
                    }
                    int count = keys.length;
                    int[] subkeys = new int[count];
                    // A second mapping of the same source supplies the subkey values, and
                    // arraycopy takes the first count of them.
                    int[] sourceKeys = getImagePath;
                    if (sourceKeys != null) {
                        int sourceCount = sourceKeys.length;
                        int[] mapped = new int[sourceCount];
                        for (int index = 0; index < sourceCount; index++) {
                            int key = sourceKeys[index];
                            int mappedKey;
                            try {
                                Object[] args = {key};
                                Object method = MethodCache.valueOf(-1318608066);
                                if (method == null) {
                                    char keyChar = (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 24415);
                                    int keyStart = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1384;
                                    int keyLength = 20 - Color.green(0);
                                    byte zero = (byte) 0;
                                    method = MethodCache.valueOf(keyChar, keyStart, keyLength, 1457223041, false,
                                            checkMethodName(zero, zero, (byte) (zero + 3)), new Class[]{int.class});
                                }
                                mappedKey = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            mapped[index] = mappedKey;
                        }
                        sourceKeys = mapped;
                    }
                    System.arraycopy(sourceKeys, 0, subkeys, 0, count);
                    state.setClientWeb = 0;
                    while (state.setClientWeb < blocks.length) {
                        // A 32-bit int splits into two chars: >> 16 keeps the upper half and the
                        // char cast keeps the lower half. 0x12345678 becomes 0x1234 and 0x5678,
                        // and (0x1234 << 16) + 0x5678 rebuilds it because chars are unsigned.
                        block[0] = (char) (blocks[state.setClientWeb] >> 16);
                        block[1] = (char) blocks[state.setClientWeb];
                        block[2] = (char) (blocks[state.setClientWeb + 1] >> 16);
                        block[3] = (char) blocks[state.setClientWeb + 1];
                        state.values = (block[0] << 16) + block[1];
                        state.valueOf = (block[2] << 16) + block[3];
                        // Reversing the subkeys makes the rounds use them in reverse order. The
                        // second reverse after the rounds restores the order for the next pair.
                        TableMixer.reverseArray(subkeys);
                        for (int round = 0; round < 16; round++) {
                            // Each round XORs a subkey into the left half and feeds it through
                            // TableMixer.lookupWord and the cached four-argument method. The right
                            // half then becomes the left half, and the method's result becomes the
                            // new right half.
                            state.values ^= subkeys[round];
                            int mixedHalf = TableMixer.lookupWord(state.values);
                            int nextHalf;
                            try {
                                Object[] args = {state, mixedHalf, state, state};
                                Object method = MethodCache.valueOf(670669023);
                                if (method == null) {
                                    char keyChar = (char) (View.MeasureSpec.getSize(0) + 21757);
                                    int keyStart = View.MeasureSpec.getSize(0) + 2009;
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    int keyLength = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 19;
                                    byte zero = (byte) 0;
                                    method = MethodCache.valueOf(keyChar, keyStart, keyLength, -1069199776, false,
                                            checkMethodName(zero, zero, (byte) checkMethodTable.length),
                                            new Class[]{Object.class, int.class, Object.class, Object.class});
                                }
                                nextHalf = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            state.values = state.valueOf;
                            state.valueOf = nextHalf;
                        }
                        // The swap made by the last round is undone before the final subkey XORs.
                        int swap = state.values;
                        state.values = state.valueOf;
                        state.valueOf = swap;
                        state.valueOf ^= subkeys[16];
                        state.values ^= subkeys[17];
                        // The halves are split back into four chars in the same high-then-low
                        // order used on input.
                        block[0] = (char) (state.values >>> 16);
                        block[1] = (char) state.values;
                        block[2] = (char) (state.valueOf >>> 16);
                        block[3] = (char) state.valueOf;
                        TableMixer.reverseArray(subkeys);
                        // The output position is twice the input index, so each pair of ints fills
                        // four chars. The cached two-argument method below advances
                        // state.setClientWeb, which the loop does not increment itself.
                        result[state.setClientWeb * 2] = block[0];
                        result[state.setClientWeb * 2 + 1] = block[1];
                        result[state.setClientWeb * 2 + 2] = block[2];
                        result[state.setClientWeb * 2 + 3] = block[3];
                        try {
                            Object[] args = {state, state};
                            Object method = MethodCache.valueOf(115128817);
                            if (method == null) {
                                char keyChar = (char) (Color.rgb(0, 0, 0) + 16777216);
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                int keyStart = 1102 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                                float complexToFloat = TypedValue.complexToFloat(0);
                                int keyLength = 19 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                                byte zero = (byte) 0;
                                method = MethodCache.valueOf(keyChar, keyStart, keyLength, -513773746, false,
                                        checkMethodName(zero, zero, zero), new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    }
                    // Chars beyond length are dropped, so an odd length keeps only part of the
                    // last block.
                    out[0] = new String(result, 0, length);
                    return;
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }

            // Decodes a string encrypted as character pairs over a square alphabet
            private static void decodePairs(byte shift, String chars, int length, Object[] out) throws Throwable {
                char[] codes = chars != null ? chars.toCharArray() : null;
                MixedRecord pair = new MixedRecord();
                char[] alphabet = setAcquirerTranId;
                Throwable failure;
                decode: {
                    if (alphabet != null) {
                        int count = alphabet.length;
                        char[] mapped = new char[count];
                        for (int index = 0; index < count; index++) {
                            char entry = alphabet[index];
                            char mappedEntry;
                            try {
                                Object[] args = {(int) entry};
                                Object method = MethodCache.valueOf(2087341406);
                                if (method == null) {
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    char keyChar = (char) (1
                                            - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    int keyStart = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 468;
                                    int keyLength = 18 - TextUtils.getOffsetAfter("", 0);
                                    byte zero = (byte) 0;
                                    method = MethodCache.valueOf(keyChar, keyStart, keyLength, -1680434207, false,
                                            checkMethodName(zero, zero, (byte) (zero | 0xe)), new Class[]{int.class});
                                }
                                mappedEntry = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            mapped[index] = mappedEntry;
                        }
                        alphabet = mapped;
                    }
                    // width is TransactionDisplayMode mapped through the same cached method. It is
                    // the row length of the grid, so an alphabet index is row * width + column.
                    char width;
                    try {
                        Object[] args = {(int) TransactionDisplayMode};
                        Object method = MethodCache.valueOf(2087341406);
                        if (method == null) {
                            char keyChar = (char) (ViewConfiguration.getTapTimeout() >> 16);
                            int keyStart = 467 - TextUtils.indexOf("", '0');
                            int keyLength = View.combineMeasuredStates(0, 0) + 18;
                            byte zero = (byte) 0;
                            method = MethodCache.valueOf(keyChar, keyStart, keyLength, -1680434207, false,
                                    checkMethodName(zero, zero, (byte) (zero | 0xe)), new Class[]{int.class});
                        }
                        width = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break decode;
                    }
                    char[] result = new char[length];
                    int pairedLength;
                    // With length 7, result[6] = codes[6] - shift, and the pairs cover indices 0
                    // to 5.
                    if (length % 2 != 0) {
                        pairedLength = length - 1;
                        result[pairedLength] = (char) (codes[pairedLength] - shift);
                    } else {
                        pairedLength = length;
                    }
                    // A length below 2 skips pairing and leaves at most the single shifted char.
                    if (pairedLength > 1) {
                        pair.values = 0;
                        while (pair.values < pairedLength) {
                            pair.setBankName = codes[pair.values];
                            pair.getClientWeb = codes[pair.values + 1];
                            // A doubled char is not placed in the grid; both chars are only
                            // shifted back.
                            if (pair.setBankName == pair.getClientWeb) {
                                result[pair.values] = (char) (pair.setBankName - shift);
                                result[pair.values + 1] = (char) (pair.getClientWeb - shift);
                            } else {
                                int row;
                                try {
                                    // The cached method receives the pair record several times,
                                    // together with the width. Its result is compared with
                                    // pair.onAttackDetected, and the branches below read the
                                    // record's row and column fields after this call.
                                    Object[] args = {pair, pair, (int) width, pair, pair, (int) width, pair, pair,
                                            (int) width, pair, pair, (int) width, pair};
                                    Object method = MethodCache.valueOf(1664675670);
                                    if (method == null) {
                                        char keyChar = (char) (Color.alpha(0) + 28413);
                                        int keyStart = 587 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                        int keyLength = TextUtils.lastIndexOf("", '0') + 20;
                                        byte zero = (byte) 0;
                                        method = MethodCache.valueOf(keyChar, keyStart, keyLength, -2071709207, false,
                                                checkMethodName(zero, zero, (byte) (zero | 0xd)),
                                                new Class[]{Object.class, Object.class, int.class, Object.class,
                                                Object.class, int.class, Object.class, Object.class, int.class,
                                                Object.class, Object.class, int.class, Object.class});
                                    }
                                    row = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                                // When the result equals pair.onAttackDetected, a second cached
                                // method supplies the first index, and the second index is
                                // getBankName * width + onAttackDetected.
                                if (row == pair.onAttackDetected) {
                                    int firstIndex;
                                    try {
                                        Object[] args = {pair, pair, (int) width, (int) width, pair, pair, (int) width,
                                                (int) width, pair, (int) width, pair};
                                        Object method = MethodCache.valueOf(857634660);
                                        if (method == null) {
                                            long uptimeMillis = SystemClock.uptimeMillis();
                                            float complexToFloat = TypedValue.complexToFloat(0);
                                            method = MethodCache.valueOf((char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)
                                                    + 47139),
                                                    134 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                                    17 - View.getDefaultSize(0, 0), -727539237, false, "",
                                                    new Class[]{Object.class, Object.class, int.class, int.class,
                                                    Object.class, Object.class, int.class, int.class, Object.class,
                                                    int.class, Object.class});
                                        }
                                        firstIndex = (Integer) ((Method) method).invoke(null, args);
                                    } catch (Throwable e) {
                                        failure = e;
                                        break decode;
                                    }
                                    // With width 5, getBankName 2 and onAttackDetected 3, the
                                    // second index is 13.
                                    int secondIndex = pair.getBankName * width + pair.onAttackDetected;
                                    result[pair.values] = alphabet[firstIndex];
                                    result[pair.values + 1] = alphabet[secondIndex];
                                } else if (pair.setClientWeb == pair.getBankName) {
                                    // When the two row fields match, both column fields step back
                                    // one place with wrap-around. Adding width - 1 before the %
                                    // avoids a negative remainder, so with width 5 column 0
                                    // becomes 4 and column 3 becomes 2.
                                    pair.setTaxId = (pair.setTaxId + width - 1) % width;
                                    pair.onAttackDetected = (pair.onAttackDetected + width - 1) % width;
                                    int firstIndex = pair.setClientWeb * width + pair.setTaxId;
                                    int secondIndex = pair.getBankName * width + pair.onAttackDetected;
                                    result[pair.values] = alphabet[firstIndex];
                                    result[pair.values + 1] = alphabet[secondIndex];
                                } else {
                                    // Otherwise the two chars exchange columns: each keeps its own
                                    // row field and takes the other char's column.
                                    int firstIndex = pair.setClientWeb * width + pair.onAttackDetected;
                                    int secondIndex = pair.getBankName * width + pair.setTaxId;
                                    result[pair.values] = alphabet[firstIndex];
                                    result[pair.values + 1] = alphabet[secondIndex];
                                }
                            }
                            // Moves to the next pair; the record's values field also serves as the
                            // output index.
                            pair.values += 2;
                        }
                    }
                    // The final XOR applies to every output char, including the shifted and
                    // unpaired ones.
                    for (int index = 0; index < length; index++) {
                        result[index] ^= 0x359a;
                    }
                    out[0] = new String(result);
                    return;
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }

            @Override
            public void run() {
                try {
                    // Boxed zero passed as an argument to two of the state builders.
                    Integer zeroValue = 0;
                    Object[] timeClass = new Object[1];
                    // Drawable.resolveOpacity(0, 0) and getPackedPositionType(0L) are both 0, so
                    // this call decodes 22 chars with shift 43.
                    decodePairs((byte) (43 - Drawable.resolveOpacity(0, 0)), "",
                            22 - ExpandableListView.getPackedPositionType(0L), timeClass);
                    // Time class name; together with the time method name it is looked up again by
                    // name for every reading in the checks below.
                    String timeClassName = ((String) timeClass[0]).intern();
                    Object[] timeMethod = new Object[1];
                    decodeBlocks(new int[]{}, Color.red(0) + 15, timeMethod);
                    String timeMethodName = ((String) timeMethod[0]).intern();
                    Object[] hashClass = new Object[1];
                    decodeBlocks(new int[]{}, TextUtils.indexOf("", '0', 0) + 17, hashClass);
                    // Hash class and method names, applied to this Runnable whenever a state is
                    // rebuilt.
                    String hashClassName = ((String) hashClass[0]).intern();
                    Object[] hashMethod = new Object[1];
                    decodeBlocks(new int[]{}, (ViewConfiguration.getDoubleTapTimeout() >> 16) + 16, hashMethod);
                    String hashMethodName = ((String) hashMethod[0]).intern();

                    Object firstStampField = MethodCache.valueOf(1219886828);
                    if (firstStampField == null) {
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        char keyChar = (char) (40109
                                - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1));
                        int keyStart = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 745;
                        int keyLength = 18 - (ViewConfiguration.getTapTimeout() >> 16);
                        byte first = (byte) -checkFieldTable[7];
                        byte second = (byte) 126;
                        Object[] name = new Object[1];
                        checkFieldName(first, second, (byte) (second & 0x10), name);
                        firstStampField = MethodCache.valueOf(keyChar, keyStart, keyLength, -1358354349, false, (String) name[0], null);
                    }
                    // -1 means no stamp, and the && below then skips reading the time method
                    // altogether.
                    long firstStamp = ((Field) firstStampField).getLong(null);
                    Throwable failure;
                    checks: {
                        // First check: three-slot state
                        Object[] firstState;
                        // First check: a three-slot state with the compared ints in slots 0 and 2,
                        // reused within 1973 units of its stamp.
                        if (firstStamp != -1L && firstStamp + 1973L >= (Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)) {
                            Object stateField = MethodCache.valueOf(-1551126755);
                            if (stateField == null) {
                                float maxVolume = AudioTrack.getMaxVolume();
                                char keyChar = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 40107);
                                int keyStart = View.MeasureSpec.makeMeasureSpec(0, 0) + 745;
                                int keyLength = (ViewConfiguration.getWindowTouchSlop() >> 8) + 18;
                                byte third = (byte) -checkFieldTable[7];
                                Object[] name = new Object[1];
                                checkFieldName((byte) 23, (byte) 112, third, name);
                                stateField = MethodCache.valueOf(keyChar, keyStart, keyLength, 1144486306, false, (String) name[0], null);
                            }
                            // Same reuse as in setWebViewClient: slots 0 and 2 come from the
                            // cached state, and slot 1 is mixed afresh, here from the process
                            // start time truncated to an int.
                            Object[] cached = (Object[]) ((Field) stateField).get(null);
                            firstState = new Object[3];
                            int[] low = new int[1];
                            firstState[0] = low;
                            firstState[1] = new int[1];
                            int[] high = new int[1];
                            firstState[2] = high;
                            int cachedHigh = ((int[]) cached[2])[0];
                            int cachedLow = ((int[]) cached[0])[0];
                            high[0] = cachedHigh;
                            low[0] = cachedLow;
                            int startTime = (int) android.os.Process.getStartElapsedRealtime();
                            int inverted = ~startTime;
                            int masked = ~(startTime | 0x2a36f89d);
                            int mixed = -1618552412 + (~(0xf5ef0fea | inverted) | ~(0x1e90f037 | startTime)) * 520
                                    + (~(0xe16f0fc8 | inverted) | masked) * -1040
                                    + (masked | (~(inverted | 0xd5c90762) | 0x14800022)) * 520 - 1856023204;
                            int shuffled = mixed << 13 ^ mixed;
                            shuffled ^= shuffled >>> 17;
                            ((int[]) firstState[1])[0] = shuffled ^ shuffled << 5;
                        } else {
                            // this is the Runnable instance, not the enclosing SensorGateway, so
                            // the hash belongs to the Runnable.
                            int hash = (Integer) Class.forName(hashClassName).getMethod(hashMethodName, Object.class).invoke(null, this);
                            try {
                                Object[] args = {hash, -1856023204};
                                Object method = MethodCache.valueOf(-1228915561);
                                if (method == null) {
                                    char keyChar = (char) (40107 - TextUtils.indexOf("", '0', 0, 0));
                                    int keyStart = (ViewConfiguration.getJumpTapTimeout() >> 16) + 745;
                                    int keyLength = (ViewConfiguration.getTapTimeout() >> 16) + 18;
                                    byte[] table = checkFieldTable;
                                    byte first = (byte) table[25];
                                    byte third = (byte) table[41];
                                    Object[] name = new Object[1];
                                    checkFieldName(first, (byte) 99, third, name);
                                    method = MethodCache.valueOf(keyChar, keyStart, keyLength, 1367140904, false, (String) name[0],
                                            new Class[]{int.class, int.class});
                                }
                                // The cached two-int method receives the hash and a constant and
                                // returns the new three-slot state.
                                firstState = (Object[]) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break checks;
                            }
                            Object stateField = MethodCache.valueOf(-1551126755);
                            if (stateField == null) {
                                char keyChar = (char) (40108 - KeyEvent.getDeadChar(0, 0));
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                int keyStart = 746 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                int keyLength = 19 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                                byte third = (byte) -checkFieldTable[7];
                                Object[] name = new Object[1];
                                checkFieldName((byte) 23, (byte) 112, third, name);
                                stateField = MethodCache.valueOf(keyChar, keyStart, keyLength, 1144486306, false, (String) name[0], null);
                            }
                            ((Field) stateField).set(null, firstState);
                            long now;
                            try {
                                now = (Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null);
                            } catch (Exception e) {
                                throw new RuntimeException();
                            }
                            Long stamp = now;
                            Object stampField = MethodCache.valueOf(1219886828);
                            if (stampField == null) {
                                char keyChar = (char) (View.resolveSizeAndState(0, 0, 0) + 40108);
                                int keyStart = 745 - TextUtils.indexOf("", "", 0, 0);
                                int keyLength = 18 - View.combineMeasuredStates(0, 0);
                                byte first = (byte) -checkFieldTable[7];
                                byte second = (byte) 126;
                                Object[] name = new Object[1];
                                checkFieldName(first, second, (byte) (second & 0x10), name);
                                stampField = MethodCache.valueOf(keyChar, keyStart, keyLength, -1358354349, false, (String) name[0], null);
                            }
                            ((Field) stampField).set(null, stamp);
                        }
                        int firstLow = ((int[]) firstState[0])[0];
                        int firstHigh = ((int[]) firstState[2])[0];
                        // Matching slots mean the first check ends without a report.
                        if (firstHigh == firstLow) {
                            Object[] next = {new int[1], new int[1], new int[1]};
                            int previous = ((int[]) firstState[1])[0];
                            int storedHigh = ((int[]) firstState[2])[0];
                            int storedLow = ((int[]) firstState[0])[0];
                            ((int[]) next[2])[0] = storedHigh;
                            ((int[]) next[0])[0] = storedLow;
                            int random = new Random().nextInt(1975148518);
                            int inverted = ~random;
                            int masked = ~(inverted | 0x44f0b733);
                            int mixed = previous + (710954596 + (~(0xfc28ce5e | inverted) | 0xd03121 | ~(0xbb0f48cc | inverted)
                                    | ~(0x47f7b7b3 | random)) * -84
                                    + (~(random | 0xbb0f48cc) | 0x3d731a1 | masked) * -84 + (0xb808484c | masked) * 84);
                            int shuffled = mixed << 13 ^ mixed;
                            shuffled ^= shuffled >>> 17;
                            ((int[]) next[1])[0] = shuffled ^ shuffled << 5;
                        } else {
                            // Same token layout as in setWebViewClient: the int XOR of the two
                            // slots, sign-extended, with the constant in the upper 32 bits.
                            long token = firstLow ^ firstHigh ^ (long) 629985862 << 32;
                            long tokenKey = 629987910;
                            try {
                                Object[] args = {token, tokenKey};
                                byte[] table = checkClassTable;
                                byte first = (byte) (table[8] + 1);
                                byte second = (byte) table[2];
                                Object[] reportClassName = new Object[1];
                                checkClassName(first, second, (byte) 114, reportClassName);
                                Class<?> reportClass = Class.forName((String) reportClassName[0]);
                                byte third = (byte) (table[29] + 1);
                                byte fourth = (byte) table[5];
                                Object[] reportMethodName = new Object[1];
                                checkClassName(third, fourth, (byte) (fourth | 0x5f), reportMethodName);
                                // An exception from the report call is recorded and ends the
                                // checks.
                                reportClass.getMethod((String) reportMethodName[0], long.class, long.class).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break checks;
                            }
                            Object[] next = {new int[1], new int[1], new int[1]};
                            int previous = ((int[]) firstState[1])[0];
                            int storedHigh = ((int[]) firstState[2])[0];
                            int storedLow = ((int[]) firstState[0])[0];
                            ((int[]) next[2])[0] = storedHigh;
                            ((int[]) next[0])[0] = storedLow;
                            int memory = (int) Runtime.getRuntime().maxMemory();
                            int inverted = ~memory;
                            int mixed = previous + (-1852143908
                                    + (~(0xf1a15683 | memory) | 0x4168024 | ~(0x3a693f58 | memory)) * -754
                                    + (~(0xfbe97fdb | memory) | ~(0x3e7fbf7c | inverted)) * -754 + (inverted | 0xf1a15683) * 754);
                            int shuffled = mixed << 13 ^ mixed;
                            shuffled ^= shuffled >>> 17;
                            ((int[]) next[1])[0] = shuffled ^ shuffled << 5;
                        }

                        // Second check: context-bound state
                        Object secondStampField = MethodCache.valueOf(-1982769054);
                        // From the second to the fourth check, the four-slot states compare slots
                        // 1 and 3, keep a String in slot 2 and put the mixed value in slot 0. The
                        // second check reuses its state within 1939 units.
                        if (secondStampField == null) {
                            float complexToFloat = TypedValue.complexToFloat(0);
                            char keyChar = (char) (7853 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                            int keyStart = 404 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                            int keyLength = 18 - (android.os.Process.myTid() >> 22);
                            byte third = (byte) checkFieldTable[51];
                            Object[] name = new Object[1];
                            checkFieldName((byte) 23, (byte) 84, third, name);
                            secondStampField = MethodCache.valueOf(keyChar, keyStart, keyLength, 1852673757, false, (String) name[0], null);
                        }
                        long secondStamp = ((Field) secondStampField).getLong(null);
                        Object[] secondState;
                        if (secondStamp != -1L
                                && secondStamp + 1939L >= (Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)) {
                            Object stateField = MethodCache.valueOf(1562306039);
                            if (stateField == null) {
                                char keyChar = (char) (TextUtils.getTrimmedLength("") + 7853);
                                long threadTime = SystemClock.currentThreadTimeMillis();
                                int keyStart = 405 - (threadTime < -1L ? -1
                                        : threadTime == -1L ? 0 : 1);
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                int keyLength = 19 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                                byte third = (byte) -checkFieldTable[21];
                                Object[] name = new Object[1];
                                checkFieldName((byte) 23, (byte) 66, third, name);
                                stateField = MethodCache.valueOf(keyChar, keyStart, keyLength, -1163775160, false, (String) name[0], null);
                            }
                            Object[] cached = (Object[]) ((Field) stateField).get(null);
                            secondState = new Object[4];
                            secondState[0] = new int[1];
                            int[] low = new int[1];
                            secondState[1] = low;
                            int[] high = new int[1];
                            secondState[3] = high;
                            int cachedHigh = ((int[]) cached[3])[0];
                            int cachedLow = ((int[]) cached[1])[0];
                            String tag = (String) cached[2];
                            high[0] = cachedHigh;
                            low[0] = cachedLow;
                            secondState[2] = tag;
                            int masked = ~(~System.identityHashCode(this) | 0xf1f7f7c);
                            int mixed = (0x8160530 | masked) * -970 + 1070579121 + (masked | 0x7097a4c) * 970
                                    - 1980385192;
                            int shuffled = mixed << 13 ^ mixed;
                            shuffled ^= shuffled >>> 17;
                            ((int[]) secondState[0])[0] = shuffled ^ shuffled << 5;
                        } else {
                            // The context comes from a static no-argument method on a class whose
                            // name is decoded by decodeBlocks and whose method name is decoded by
                            // decodePairs.
                            float pointLength = PointF.length(0.0F, 0.0F);
                            Object[] contextClassName = new Object[1];
                            decodeBlocks(new int[]{}, (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 26, contextClassName);
                            // PointF.length(0, 0) is 0, so its sign term is 0 and the class name
                            // is 26 chars long.
                            Class<?> contextClass = Class.forName(((String) contextClassName[0]).intern());
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            // elapsedRealtime is positive, so shift is 54. complexToFraction(0, 0,
                            // 0) is 0, so nameLength is 18; the fourth check decodes with the same
                            // shift and length.
                            byte shift = (byte) (55 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            int nameLength = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 18;
                            Object[] contextMethodName = new Object[1];
                            decodePairs(shift, "", nameLength, contextMethodName);
                            Context context = (Context) contextClass.getMethod(((String) contextMethodName[0]).intern())
                                    .invoke(null, (Object[]) null);
                            // A ContextWrapper with no base context is treated as no context,
                            // because getApplicationContext on it would dereference the missing
                            // base. Any other context is replaced by its application context.
                            if (context != null) {
                                if (context instanceof ContextWrapper) {
                                    if (((ContextWrapper) context).getBaseContext() == null) {
                                        context = null;
                                    } else {
                                        context = context.getApplicationContext();
                                    }
                                } else {
                                    context = context.getApplicationContext();
                                }
                            }
                            int hash = (Integer) Class.forName(hashClassName).getMethod(hashMethodName, Object.class)
                                    .invoke(null, this);
                            try {
                                // The state builder receives the context, the hash, zero and a
                                // constant, and returns the four-slot state.
                                Object[] args = {context, hash, zeroValue, -1980385192};
                                byte[] table = checkClassTable;
                                byte first = (byte) (table[8] - 1);
                                byte second = (byte) table[2];
                                Object[] stateClassName = new Object[1];
                                checkClassName(first, second, (byte) (second | 0x50), stateClassName);
                                Class<?> stateClass = Class.forName((String) stateClassName[0]);
                                byte third = (byte) table[5];
                                byte fourth = (byte) -table[27];
                                byte fifth = (byte) -table[14];
                                Object[] stateMethodName = new Object[1];
                                checkClassName(third, fourth, fifth, stateMethodName);
                                secondState = (Object[]) stateClass.getMethod((String) stateMethodName[0], Context.class, int.class,
                                        int.class, int.class).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break checks;
                            }
                            // A null context still gives a state for this run, but neither the
                            // state nor the stamp is stored, so the next run builds it again.
                            if (context != null) {
                                Object stateField = MethodCache.valueOf(1562306039);
                                if (stateField == null) {
                                    char keyChar = (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 7853);
                                    int keyStart = 404 - Gravity.getAbsoluteGravity(0, 0);
                                    int keyLength = (ViewConfiguration.getLongPressTimeout() >> 16) + 18;
                                    byte third = (byte) -checkFieldTable[21];
                                    Object[] name = new Object[1];
                                    checkFieldName((byte) 23, (byte) 66, third, name);
                                    stateField = MethodCache.valueOf(keyChar, keyStart, keyLength, -1163775160, false, (String) name[0], null);
                                }
                                ((Field) stateField).set(null, secondState);
                                long now;
                                try {
                                    now = (Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null);
                                } catch (Exception e) {
                                    throw new RuntimeException();
                                }
                                Long stamp = now;
                                Object stampField = MethodCache.valueOf(-1982769054);
                                if (stampField == null) {
                                    char keyChar = (char) (7853 - View.combineMeasuredStates(0, 0));
                                    int keyStart = 404 - (ViewConfiguration.getTapTimeout() >> 16);
                                    int keyLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 18;
                                    byte third = (byte) checkFieldTable[51];
                                    Object[] name = new Object[1];
                                    checkFieldName((byte) 23, (byte) 84, third, name);
                                    stampField = MethodCache.valueOf(keyChar, keyStart, keyLength, 1852673757, false, (String) name[0], null);
                                }
                                ((Field) stampField).set(null, stamp);
                            }
                        }
                        int secondLow = ((int[]) secondState[1])[0];
                        int secondHigh = ((int[]) secondState[3])[0];
                        // Matching slots 1 and 3 end the second check without a report.
                        if (secondHigh == secondLow) {
                            Object[] next = new Object[4];
                            next[0] = new int[1];
                            int[] nextLow = new int[1];
                            next[1] = nextLow;
                            int[] nextHigh = new int[1];
                            next[3] = nextHigh;
                            int previous = ((int[]) secondState[0])[0];
                            int storedHigh = ((int[]) secondState[3])[0];
                            int storedLow = ((int[]) secondState[1])[0];
                            String tag = (String) secondState[2];
                            nextHigh[0] = storedHigh;
                            nextLow[0] = storedLow;
                            next[2] = tag;
                            int memory = (int) Runtime.getRuntime().maxMemory();
                            int inverted = ~memory;
                            int mixed = previous + (-410048533 + (~(0x11b15882 | inverted) | 0x24082145) * -108
                                    + (~(inverted | 0x34982147) | (~(0xcb67deb8 | memory) | 0x1215880)) * 54
                                    + (memory | 0x1215880) * 54);
                            int shuffled = mixed << 13 ^ mixed;
                            shuffled ^= shuffled >>> 17;
                            ((int[]) next[0])[0] = shuffled ^ shuffled << 5;
                        } else {
                            // Same token layout, written with the shifted constant first.
                            long token = (long) 1831339685 << 32 ^ (secondLow ^ secondHigh);
                            long tokenKey = 1831339681;
                            try {
                                Object[] args = {token, tokenKey};
                                byte[] table = checkClassTable;
                                byte first = (byte) (table[8] - 1);
                                byte second = (byte) table[2];
                                byte third = (byte) (checkClassSeed + 1);
                                Object[] reportClassName = new Object[1];
                                checkClassName(first, second, third, reportClassName);
                                Class<?> reportClass = Class.forName((String) reportClassName[0]);
                                byte fourth = (byte) (table[29] + 1);
                                byte fifth = (byte) table[5];
                                Object[] reportMethodName = new Object[1];
                                checkClassName(fourth, fifth, (byte) (fifth | 0x5f), reportMethodName);
                                reportClass.getMethod((String) reportMethodName[0], long.class, long.class).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break checks;
                            }
                            Object[] next = new Object[4];
                            next[0] = new int[1];
                            int[] nextLow = new int[1];
                            next[1] = nextLow;
                            int[] nextHigh = new int[1];
                            next[3] = nextHigh;
                            int previous = ((int[]) secondState[0])[0];
                            int storedHigh = ((int[]) secondState[3])[0];
                            int storedLow = ((int[]) secondState[1])[0];
                            String tag = (String) secondState[2];
                            nextHigh[0] = storedHigh;
                            nextLow[0] = storedLow;
                            next[2] = tag;
                            int identity = System.identityHashCode(this);
                            int mixed = previous + (12552609 + (~(0x31ddd2f2 | identity) | 0xca000908
                                    | ~(0x146ba6d7 | identity)) * -744
                                    + (~identity | 0x104982d2) * 744
                                    + (identity | 0x35fff6f7) * 744);
                            int shuffled = mixed << 13 ^ mixed;
                            shuffled ^= shuffled >>> 17;
                            ((int[]) next[0])[0] = shuffled ^ shuffled << 5;
                        }

                        // Third check
                        Object thirdStampField = MethodCache.valueOf(-1606812699);
                        // Third check: a four-slot state built from the hash and a constant by a
                        // two-int method found by name, reused within 1889 units of its stamp.
                        if (thirdStampField == null) {
                            char keyChar = (char) (7853 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                            int keyStart = MotionEvent.axisFromString("") + 405;
                            int keyLength = (ViewConfiguration.getScrollBarSize() >> 8) + 18;
                            byte third = (byte) -checkFieldTable[21];
                            Object[] name = new Object[1];
                            checkFieldName((byte) 23, (byte) 60, third, name);
                            thirdStampField = MethodCache.valueOf(keyChar, keyStart, keyLength, 1199910234, false, (String) name[0], null);
                        }
                        long thirdStamp = ((Field) thirdStampField).getLong(null);
                        Object[] thirdState;
                        if (thirdStamp != -1L
                                && thirdStamp + 1889L >= (Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)) {
                            Object stateField = MethodCache.valueOf(-87524121);
                            if (stateField == null) {
                                char keyChar = (char) (View.combineMeasuredStates(0, 0) + 7853);
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                int keyStart = (zoomControlsTimeout < 0L ? -1
                                        : zoomControlsTimeout == 0L ? 0 : 1) + 403;
                                int keyLength = 18 - View.getDefaultSize(0, 0);
                                byte first = (byte) (checkFieldSeed & 0x7b);
                                byte third = (byte) -checkFieldTable[21];
                                Object[] name = new Object[1];
                                checkFieldName(first, (byte) (first | 0x24), third, name);
                                stateField = MethodCache.valueOf(keyChar, keyStart, keyLength, 494185048, false, (String) name[0], null);
                            }
                            Object[] cached = (Object[]) ((Field) stateField).get(null);
                            thirdState = new Object[4];
                            thirdState[0] = new int[1];
                            int[] low = new int[1];
                            thirdState[1] = low;
                            int[] high = new int[1];
                            thirdState[3] = high;
                            int cachedHigh = ((int[]) cached[3])[0];
                            int cachedLow = ((int[]) cached[1])[0];
                            String tag = (String) cached[2];
                            high[0] = cachedHigh;
                            low[0] = cachedLow;
                            thirdState[2] = tag;
                            int identity = System.identityHashCode(this);
                            int inverted = ~identity;
                            int mixed = (~(inverted | 0x3e25c4bc) | (~(0xf7dc4af2 | inverted) | 0x23101)) * -397
                                    - 2119096103 + (identity | 0x360671b1) * 397 + 1568758382;
                            int shuffled = mixed << 13 ^ mixed;
                            shuffled ^= shuffled >>> 17;
                            ((int[]) thirdState[0])[0] = shuffled ^ shuffled << 5;
                        } else {
                            int hash = (Integer) Class.forName(hashClassName).getMethod(hashMethodName, Object.class)
                                    .invoke(null, this);
                            try {
                                // Arguments are the Runnable's hash and a constant; the class and
                                // method names come from checkClassName.
                                Object[] args = {hash, 1568758382};
                                byte[] table = checkClassTable;
                                byte second = (byte) table[2];
                                byte third = (byte) table[19];
                                Object[] stateClassName = new Object[1];
                                checkClassName((byte) 21, second, third, stateClassName);
                                Class<?> stateClass = Class.forName((String) stateClassName[0]);
                                byte fourth = (byte) table[95];
                                byte fifth = (byte) table[25];
                                Object[] stateMethodName = new Object[1];
                                checkClassName(fourth, (byte) 22, fifth, stateMethodName);
                                thirdState = (Object[]) stateClass.getMethod((String) stateMethodName[0], int.class, int.class)
                                        .invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break checks;
                            }
                            Object stateField = MethodCache.valueOf(-87524121);
                            if (stateField == null) {
                                char keyChar = (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 7853);
                                int keyStart = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 404;
                                int keyLength = 18 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                byte first = (byte) (checkFieldSeed & 0x7b);
                                byte third = (byte) -checkFieldTable[21];
                                Object[] name = new Object[1];
                                checkFieldName(first, (byte) (first | 0x24), third, name);
                                stateField = MethodCache.valueOf(keyChar, keyStart, keyLength, 494185048, false, (String) name[0], null);
                            }
                            ((Field) stateField).set(null, thirdState);
                            long now;
                            try {
                                now = (Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null);
                            } catch (Exception e) {
                                throw new RuntimeException();
                            }
                            Long stamp = now;
                            Object stampField = MethodCache.valueOf(-1606812699);
                            if (stampField == null) {
                                char keyChar = (char) (View.MeasureSpec.getSize(0) + 7853);
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                int keyStart = 405 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                                int keyLength = TextUtils.indexOf("", '0', 0) + 19;
                                byte third = (byte) -checkFieldTable[21];
                                Object[] name = new Object[1];
                                checkFieldName((byte) 23, (byte) 60, third, name);
                                stampField = MethodCache.valueOf(keyChar, keyStart, keyLength, 1199910234, false, (String) name[0], null);
                            }
                            ((Field) stampField).set(null, stamp);
                        }
                        int thirdLow = ((int[]) thirdState[1])[0];
                        int thirdHigh = ((int[]) thirdState[3])[0];
                        // Matching slots 1 and 3 end the third check without a report.
                        if (thirdHigh == thirdLow) {
                            Object[] next = new Object[4];
                            next[0] = new int[1];
                            int[] nextLow = new int[1];
                            next[1] = nextLow;
                            int[] nextHigh = new int[1];
                            next[3] = nextHigh;
                            int previous = ((int[]) thirdState[0])[0];
                            int storedHigh = ((int[]) thirdState[3])[0];
                            int storedLow = ((int[]) thirdState[1])[0];
                            String tag = (String) thirdState[2];
                            nextHigh[0] = storedHigh;
                            nextLow[0] = storedLow;
                            next[2] = tag;
                            int identity = System.identityHashCode(this);
                            int mixed = previous + (-1265900942 + ~(0x33b7ef7f | identity) * -301
                                    + (~(0xec6855a4 | identity) | ~(~identity | 0x32b1cf6e))
                                    * -301 + (~(identity | 0xcd4e3091) | 0xec6855a4) * 301);
                            int shuffled = mixed << 13 ^ mixed;
                            shuffled ^= shuffled >>> 17;
                            ((int[]) next[0])[0] = shuffled ^ shuffled << 5;
                        } else {
                            new ArrayList<>().add((String) thirdState[2]);
                            long token = (long) -169372001 << 32 ^ (thirdLow ^ thirdHigh);
                            long tokenKey = -169372017;
                            try {
                                Object[] args = {token, tokenKey};
                                byte[] table = checkClassTable;
                                byte first = (byte) (table[8] - 1);
                                byte second = (byte) table[2];
                                byte third = (byte) (checkClassSeed + 1);
                                Object[] reportClassName = new Object[1];
                                checkClassName(first, second, third, reportClassName);
                                Class<?> reportClass = Class.forName((String) reportClassName[0]);
                                byte fourth = (byte) (table[29] + 1);
                                byte fifth = (byte) table[5];
                                Object[] reportMethodName = new Object[1];
                                checkClassName(fourth, fifth, (byte) (fifth | 0x5f), reportMethodName);
                                reportClass.getMethod((String) reportMethodName[0], long.class, long.class).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break checks;
                            }
                            Object[] next = new Object[4];
                            next[0] = new int[1];
                            int[] nextLow = new int[1];
                            next[1] = nextLow;
                            int[] nextHigh = new int[1];
                            next[3] = nextHigh;
                            int previous = ((int[]) thirdState[0])[0];
                            int storedHigh = ((int[]) thirdState[3])[0];
                            int storedLow = ((int[]) thirdState[1])[0];
                            String tag = (String) thirdState[2];
                            nextHigh[0] = storedHigh;
                            nextLow[0] = storedLow;
                            next[2] = tag;
                            int identity = System.identityHashCode(this);
                            int mixed = previous + ((~(0xcfbfdffe | identity) | 0x8014534) * 501 + 776890640
                                    + ~(~identity | 0xcfbfdffe) * 501);
                            int shuffled = mixed << 13 ^ mixed;
                            shuffled ^= shuffled >>> 17;
                            ((int[]) next[0])[0] = shuffled ^ shuffled << 5;
                        }

                        // Fourth check: context-bound state
                        Object fourthStampField = MethodCache.valueOf(259926358);
                        // Fourth check: context-bound like the second one, with a three-argument
                        // builder and a window of 1909 units.
                        if (fourthStampField == null) {
                            char keyChar = (char) (7852 - android.os.Process.getGidForName(""));
                            int keyStart = AndroidCharacter.getMirror('0') + 356;
                            int keyLength = 18 - TextUtils.indexOf("", "", 0, 0);
                            byte[] table = checkFieldTable;
                            byte first = (byte) -table[7];
                            byte third = (byte) table[51];
                            Object[] name = new Object[1];
                            checkFieldName(first, (byte) 48, third, name);
                            fourthStampField = MethodCache.valueOf(keyChar, keyStart, keyLength, -389873687, false, (String) name[0], null);
                        }
                        long fourthStamp = ((Field) fourthStampField).getLong(null);
                        Object[] fourthState;
                        if (fourthStamp != -1L
                                && fourthStamp + 1909L >= (Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)) {
                            Object stateField = MethodCache.valueOf(-244430053);
                            if (stateField == null) {
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                char keyChar = (char) ((packedPositionForChild < 0L ? -1
                                        : packedPositionForChild == 0L ? 0 : 1) + 7854);
                                int keyStart = 404 - (android.os.Process.myTid() >> 22);
                                int keyLength = Drawable.resolveOpacity(0, 0) + 18;
                                byte[] table = checkFieldTable;
                                byte first = table[34];
                                byte second = (byte) table[14];
                                Object[] name = new Object[1];
                                checkFieldName(first, second, first, name);
                                stateField = MethodCache.valueOf(keyChar, keyStart, keyLength, 382901668, false, (String) name[0], null);
                            }
                            Object[] cached = (Object[]) ((Field) stateField).get(null);
                            fourthState = new Object[4];
                            fourthState[0] = new int[1];
                            int[] low = new int[1];
                            fourthState[1] = low;
                            int[] high = new int[1];
                            fourthState[3] = high;
                            int cachedHigh = ((int[]) cached[3])[0];
                            int cachedLow = ((int[]) cached[1])[0];
                            String tag = (String) cached[2];
                            high[0] = cachedHigh;
                            low[0] = cachedLow;
                            fourthState[2] = tag;
                            // The reuse path here mixes slot 0 from the process start uptime
                            // truncated to an int.
                            int startTime = (int) android.os.Process.getStartUptimeMillis();
                            int inverted = ~startTime;
                            int mixed = 1995239307
                                    + (~(0xedb67f33 | inverted) | ~(0xff49e7fe | startTime) | ~(0xdeff9fcf | startTime)) * 765
                                    + (~(0xed006732 | inverted) | 0x124980cc) * 1530
                                    + (~(startTime | 0xed006732) | ~(inverted | 0xdeff9fcf)) * 765 - 296000341;
                            int shuffled = mixed << 13 ^ mixed;
                            shuffled ^= shuffled >>> 17;
                            ((int[]) fourthState[0])[0] = shuffled ^ shuffled << 5;
                        } else {
                            Object[] contextClassName = new Object[1];
                            decodeBlocks(new int[]{}, (ViewConfiguration.getEdgeSlop() >> 16) + 26, contextClassName);
                            Class<?> contextClass = Class.forName(((String) contextClassName[0]).intern());
                            // getMinimumFlingVelocity() >> 16 is 0 for values below 65536, so
                            // shift is 54, the same as in the second check.
                            byte shift = (byte) (54 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                            int nameLength = 18 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                            Object[] contextMethodName = new Object[1];
                            decodePairs(shift, "", nameLength, contextMethodName);
                            Context context = (Context) contextClass.getMethod(((String) contextMethodName[0]).intern())
                                    .invoke(null, (Object[]) null);
                            if (context != null) {
                                if (context instanceof ContextWrapper) {
                                    if (((ContextWrapper) context).getBaseContext() == null) {
                                        context = null;
                                    } else {
                                        context = context.getApplicationContext();
                                    }
                                } else {
                                    context = context.getApplicationContext();
                                }
                            }
                            int hash = (Integer) Class.forName(hashClassName).getMethod(hashMethodName, Object.class)
                                    .invoke(null, this);
                            try {
                                // The builder receives the context, the hash and a constant.
                                Object[] args = {context, hash, -296000341};
                                byte[] table = checkClassTable;
                                byte second = (byte) table[2];
                                Object[] stateClassName = new Object[1];
                                checkClassName((byte) 20, second, (byte) 21, stateClassName);
                                Class<?> stateClass = Class.forName((String) stateClassName[0]);
                                byte third = (byte) -table[4];
                                byte fourth = (byte) -table[121];
                                byte fifth = (byte) table[5];
                                Object[] stateMethodName = new Object[1];
                                checkClassName(third, fourth, fifth, stateMethodName);
                                fourthState = (Object[]) stateClass.getMethod((String) stateMethodName[0], Context.class, int.class,
                                        int.class).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break checks;
                            }
                            // The state and stamp are stored only when there is a context, as in
                            // the second check.
                            if (context != null) {
                                Object stateField = MethodCache.valueOf(-244430053);
                                if (stateField == null) {
                                    char keyChar = (char) (7853 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    int keyStart = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)
                                            + 403;
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    int keyLength = 19 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                                    byte[] table = checkFieldTable;
                                    byte first = table[34];
                                    byte second = (byte) table[14];
                                    Object[] name = new Object[1];
                                    checkFieldName(first, second, first, name);
                                    stateField = MethodCache.valueOf(keyChar, keyStart, keyLength, 382901668, false, (String) name[0], null);
                                }
                                ((Field) stateField).set(null, fourthState);
                                long now;
                                try {
                                    now = (Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null);
                                } catch (Exception e) {
                                    throw new RuntimeException();
                                }
                                Long stamp = now;
                                Object stampField = MethodCache.valueOf(259926358);
                                if (stampField == null) {
                                    char keyChar = (char) (7853 - ExpandableListView.getPackedPositionGroup(0L));
                                    int keyStart = (KeyEvent.getMaxKeyCode() >> 16) + 404;
                                    int keyLength = 17 - TextUtils.lastIndexOf("", '0', 0);
                                    byte[] table = checkFieldTable;
                                    byte first = (byte) -table[7];
                                    byte third = (byte) table[51];
                                    Object[] name = new Object[1];
                                    checkFieldName(first, (byte) 48, third, name);
                                    stampField = MethodCache.valueOf(keyChar, keyStart, keyLength, -389873687, false, (String) name[0], null);
                                }
                                ((Field) stampField).set(null, stamp);
                            }
                        }
                        int fourthLow = ((int[]) fourthState[1])[0];
                        int fourthHigh = ((int[]) fourthState[3])[0];
                        // Matching slots 1 and 3 end the fourth check without a report.
                        if (fourthHigh == fourthLow) {
                            Object[] next = new Object[4];
                            next[0] = new int[1];
                            int[] nextLow = new int[1];
                            next[1] = nextLow;
                            int[] nextHigh = new int[1];
                            next[3] = nextHigh;
                            int previous = ((int[]) fourthState[0])[0];
                            int storedHigh = ((int[]) fourthState[3])[0];
                            int storedLow = ((int[]) fourthState[1])[0];
                            String tag = (String) fourthState[2];
                            nextHigh[0] = storedHigh;
                            nextLow[0] = storedLow;
                            next[2] = tag;
                            int identity = System.identityHashCode(this);
                            int inverted = ~identity;
                            int mixed = previous + (-799916609 + (~(0xe71ad888 | identity) | 0xd29badad) * -318
                                    + (~(0xd29badad | identity) | ~(0x3de57777 | inverted)) * 318
                                    + (~(identity | 0x3de57777) | ~(0xdaffafff | inverted)) * 318);
                            int shuffled = mixed << 13 ^ mixed;
                            shuffled ^= shuffled >>> 17;
                            ((int[]) next[0])[0] = shuffled ^ shuffled << 5;
                        } else {
                            long token = (long) 1487584290 << 32 ^ (fourthLow ^ fourthHigh);
                            long tokenKey = 1487584802;
                            try {
                                Object[] args = {token, tokenKey};
                                byte[] table = checkClassTable;
                                byte first = (byte) (table[8] - 1);
                                byte second = (byte) table[2];
                                byte third = (byte) (checkClassSeed + 1);
                                Object[] reportClassName = new Object[1];
                                checkClassName(first, second, third, reportClassName);
                                Class<?> reportClass = Class.forName((String) reportClassName[0]);
                                byte fourth = (byte) (table[29] + 1);
                                byte fifth = (byte) table[5];
                                Object[] reportMethodName = new Object[1];
                                checkClassName(fourth, fifth, (byte) (fifth | 0x5f), reportMethodName);
                                reportClass.getMethod((String) reportMethodName[0], long.class, long.class).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break checks;
                            }
                            Object[] next = new Object[4];
                            next[0] = new int[1];
                            int[] nextLow = new int[1];
                            next[1] = nextLow;
                            int[] nextHigh = new int[1];
                            next[3] = nextHigh;
                            int previous = ((int[]) fourthState[0])[0];
                            int storedHigh = ((int[]) fourthState[3])[0];
                            int storedLow = ((int[]) fourthState[1])[0];
                            String tag = (String) fourthState[2];
                            nextHigh[0] = storedHigh;
                            nextLow[0] = storedLow;
                            next[2] = tag;
                            int startTime = (int) android.os.Process.getStartElapsedRealtime();
                            int inverted = ~startTime;
                            int mixed = previous + (611236158 + ~(0xd5c76866 | inverted) * 979 + (startTime | 0x1c10e230) * -979
                                    + (~(startTime | 0xd5c76866) | ~(inverted | 0x1c10e230)) * 979);
                            int shuffled = mixed << 13 ^ mixed;
                            shuffled ^= shuffled >>> 17;
                            ((int[]) next[0])[0] = shuffled ^ shuffled << 5;
                        }

                        // Fifth check: state carrying a string list
                        Object fifthStampField = MethodCache.valueOf(-1057600623);
                        // Fifth check: its state puts the compared ints in slots 0 and 3, a String
                        // array in slot 1 and the mixed value in slot 2, and it is reused within
                        // 1854 units of its stamp.
                        if (fifthStampField == null) {
                            char keyChar = (char) (28413 - TextUtils.getTrimmedLength(""));
                            int keyStart = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 587;
                            int keyLength = Gravity.getAbsoluteGravity(0, 0) + 19;
                            byte first = (byte) -checkFieldTable[7];
                            byte second = (byte) 126;
                            Object[] name = new Object[1];
                            checkFieldName(first, second, (byte) (second & 0x10), name);
                            fifthStampField = MethodCache.valueOf(keyChar, keyStart, keyLength, 659201326, false, (String) name[0], null);
                        }
                        long fifthStamp = ((Field) fifthStampField).getLong(null);
                        Object[] fifthState;
                        if (fifthStamp != -1L
                                && fifthStamp + 1854L >= (Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)) {
                            Object stateField = MethodCache.valueOf(-1486046760);
                            if (stateField == null) {
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                char keyChar = (char) ((packedPositionForChild < 0L ? -1
                                        : packedPositionForChild == 0L ? 0 : 1) + 28414);
                                int keyStart = TextUtils.indexOf("", '0') + 588;
                                long uptimeMillis = SystemClock.uptimeMillis();
                                int keyLength = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 18;
                                byte third = (byte) -checkFieldTable[7];
                                Object[] name = new Object[1];
                                checkFieldName((byte) 23, (byte) 112, third, name);
                                stateField = MethodCache.valueOf(keyChar, keyStart, keyLength, 1087401831, false, (String) name[0], null);
                            }
                            Object[] cached = (Object[]) ((Field) stateField).get(null);
                            fifthState = new Object[4];
                            int[] low = new int[1];
                            fifthState[0] = low;
                            fifthState[2] = new int[1];
                            int[] high = new int[1];
                            fifthState[3] = high;
                            int cachedHigh = ((int[]) cached[3])[0];
                            int cachedLow = ((int[]) cached[0])[0];
                            // The String array reference is carried over from the cached state as
                            // it is.
                            String[] tags = (String[]) cached[1];
                            high[0] = cachedHigh;
                            low[0] = cachedLow;
                            fifthState[1] = tags;
                            int identity = System.identityHashCode(this);
                            int mixed = 1752423697 + (0xe4fe696f | ~identity) * -490
                                    + (~(identity | 0xe0f62146) | 0x4084829) * 490 - 1174605898;
                            int shuffled = mixed << 13 ^ mixed;
                            shuffled ^= shuffled >>> 17;
                            ((int[]) fifthState[2])[0] = shuffled ^ shuffled << 5;
                        } else {
                            int hash = (Integer) Class.forName(hashClassName).getMethod(hashMethodName, Object.class)
                                    .invoke(null, this);
                            try {
                                // The cached three-int method receives the hash, zero and a
                                // constant, and returns the four-slot state.
                                Object[] args = {hash, zeroValue, 822323004};
                                Object method = MethodCache.valueOf(-1488434576);
                                if (method == null) {
                                    char keyChar = (char) (AndroidCharacter.getMirror('0') + 28365);
                                    int keyStart = 587 - TextUtils.indexOf("", "", 0, 0);
                                    int keyLength = (ViewConfiguration.getPressedStateDuration() >> 16) + 19;
                                    byte first = (byte) (checkFieldSeed & 0x78);
                                    byte[] table = checkFieldTable;
                                    byte second = (byte) table[34];
                                    byte third = (byte) -table[67];
                                    Object[] name = new Object[1];
                                    checkFieldName(first, second, third, name);
                                    method = MethodCache.valueOf(keyChar, keyStart, keyLength, 1089772751, false, (String) name[0],
                                            new Class[]{int.class, int.class, int.class});
                                }
                                fifthState = (Object[]) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break checks;
                            }
                            Object stateField = MethodCache.valueOf(-1486046760);
                            if (stateField == null) {
                                float complexToFloat = TypedValue.complexToFloat(0);
                                char keyChar = (char) (28413
                                        - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                                int keyStart = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 587;
                                int keyLength = 19 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                byte third = (byte) -checkFieldTable[7];
                                Object[] name = new Object[1];
                                checkFieldName((byte) 23, (byte) 112, third, name);
                                stateField = MethodCache.valueOf(keyChar, keyStart, keyLength, 1087401831, false, (String) name[0], null);
                            }
                            ((Field) stateField).set(null, fifthState);
                            long now;
                            try {
                                now = (Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null);
                            } catch (Exception e) {
                                throw new RuntimeException();
                            }
                            Long stamp = now;
                            Object stampField = MethodCache.valueOf(-1057600623);
                            if (stampField == null) {
                                char keyChar = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 28414);
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                int keyStart = 587 - (packedPositionForGroup < 0L ? -1
                                        : packedPositionForGroup == 0L ? 0 : 1);
                                int keyLength = 19 - (android.os.Process.myTid() >> 22);
                                byte first = (byte) -checkFieldTable[7];
                                byte second = (byte) 126;
                                Object[] name = new Object[1];
                                checkFieldName(first, second, (byte) (second & 0x10), name);
                                stampField = MethodCache.valueOf(keyChar, keyStart, keyLength, 659201326, false, (String) name[0], null);
                            }
                            ((Field) stampField).set(null, stamp);
                        }
                        int fifthLow = ((int[]) fifthState[0])[0];
                        int fifthHigh = ((int[]) fifthState[3])[0];
                        // Matching slots 0 and 3 end the fifth check without a report.
                        if (fifthHigh == fifthLow) {
                            Object[] next = new Object[4];
                            int[] nextLow = new int[1];
                            next[0] = nextLow;
                            next[2] = new int[1];
                            int[] nextHigh = new int[1];
                            next[3] = nextHigh;
                            int previous = ((int[]) fifthState[2])[0];
                            int storedHigh = ((int[]) fifthState[3])[0];
                            int storedLow = ((int[]) fifthState[0])[0];
                            String[] tags = (String[]) fifthState[1];
                            nextHigh[0] = storedHigh;
                            nextLow[0] = storedLow;
                            next[1] = tags;
                            int memory = (int) Runtime.getRuntime().totalMemory();
                            int mixed = previous + (-178354352 + (~(memory | 0x395e818a) | 0xc6010a70) * 305
                                    + (~(~memory | 0x395e818a) | 0xdf0d0bfa) * 305);
                            int shuffled = mixed << 13 ^ mixed;
                            shuffled ^= shuffled >>> 17;
                            ((int[]) next[2])[0] = shuffled ^ shuffled << 5;
                        } else {
                            List<String> list = new ArrayList<>();
                            String[] tags = (String[]) fifthState[1];
                            if (tags != null) {
                                for (int index = 0; index < tags.length; index++) {
                                    list.add(tags[index]);
                                }
                            }
                            // Same token layout as the earlier checks, built from slots 0 and 3.
                            long token = (long) 847718823 << 32 ^ (fifthLow ^ fifthHigh);
                            long tokenKey = 847718822;
                            try {
                                Object[] args = {token, tokenKey};
                                byte shift = (byte) (Color.alpha(0) + 68);
                                int nameLength = 30 - View.MeasureSpec.getMode(0);
                                Object[] reportClassName = new Object[1];
                                // Here the report class is named by decodePairs rather than
                                // checkClassName, while the method name still comes from
                                // checkClassName.
                                decodePairs(shift, "", nameLength, reportClassName);
                                Class<?> reportClass = Class.forName(((String) reportClassName[0]).intern());
                                byte[] table = checkClassTable;
                                byte first = (byte) (table[29] + 1);
                                byte second = (byte) table[5];
                                Object[] reportMethodName = new Object[1];
                                checkClassName(first, second, (byte) (second | 0x5f), reportMethodName);
                                reportClass.getMethod((String) reportMethodName[0], long.class, long.class).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break checks;
                            }
                            Object[] next = new Object[4];
                            int[] nextLow = new int[1];
                            next[0] = nextLow;
                            next[2] = new int[1];
                            int[] nextHigh = new int[1];
                            next[3] = nextHigh;
                            int previous = ((int[]) fifthState[2])[0];
                            int storedHigh = ((int[]) fifthState[3])[0];
                            int storedLow = ((int[]) fifthState[0])[0];
                            String[] storedTags = (String[]) fifthState[1];
                            nextHigh[0] = storedHigh;
                            nextLow[0] = storedLow;
                            next[1] = storedTags;
                            int identity = System.identityHashCode(this);
                            int mixed = previous + (1270396764 + ~(~identity | 0xfffd8bb6) * 433
                                    + (~(0xd0327ec9 | identity) | 0xd57c0ba6) * -433
                                    + (~(identity | 0xd57c0ba6) | 0xd0300a80) * 433);
                            int shuffled = mixed << 13 ^ mixed;
                            shuffled ^= shuffled >>> 17;
                            ((int[]) next[2])[0] = shuffled ^ shuffled << 5;
                        }

                        // Only one worker applies the settings at a time
                        if (workerThread != null) {
                            // A previous worker is interrupted and joined; join returns at once if
                            // that thread has already finished. If this thread is interrupted
                            // while waiting, run returns with nothing loaded and no session call.
                            workerThread.interrupt();
                            try {
                                workerThread.join();
                            } catch (InterruptedException e) {
                                return;
                            }
                        }
                        // Recorded so that the next worker waits for this one; the field is not
                        // cleared when this worker finishes.
                        workerThread = Thread.currentThread();
                        boolean loaded;
                        try {
                            Object[] firstKey = new Object[1];
                            decodeBlocks(new int[]{}, 9 - KeyEvent.normalizeMetaState(0), firstKey);
                            // Three map entries are read under decoded keys. A missing first or
                            // third entry makes getBytes or parseInt throw, and the catch below
                            // turns that into loaded = false.
                            String payload = overrideCurrent.get(((String) firstKey[0]).intern());
                            Object[] secondKey = new Object[1];
                            decodePairs((byte) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 7), "",
                                    (ViewConfiguration.getFadingEdgeLength() >> 16) + 9, secondKey);
                            String encoded = overrideCurrent.get(((String) secondKey[0]).intern());
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            Object[] thirdKey = new Object[1];
                            decodePairs((byte) (52 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)), "",
                                    5 - (ViewConfiguration.getEdgeSlop() >> 16), thirdKey);
                            // A third entry that is not numeric throws NumberFormatException,
                            // which is caught in the same way.
                            int number = Integer.parseInt(overrideCurrent.get(((String) thirdKey[0]).intern()));
                            ClientHub hub = ClientHub.setClientId();
                            Object[] charsetName = new Object[1];
                            decodeBlocks(new int[]{}, 5 - TextUtils.getCapsMode("", 0, 0), charsetName);
                            // ClientHub.setStyle receives the payload bytes in the decoded
                            // charset, the second entry after ValueCipher.Remove, and the number.
                            // Its boolean result is what the session receives.
                            loaded = hub.setStyle(payload.getBytes(Charset.forName(((String) charsetName[0]).intern())),
                                    com.lorririo.branch.ValueCipher.Remove(encoded), number);
                        } catch (Exception e) {
                            loaded = false;
                        }
                        // The session hears the outcome only if one is attached when the load
                        // ends.
                        if (session != null) {
                            session.getDeviceId(loaded);
                        }
                        // Returning here skips the failure rethrow below, which is reached only
                        // through a break out of checks.
                        return;
                    }
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                } catch (Throwable thrown) {
                    // run() cannot declare checked exceptions, so rethrowUnchecked lets the
                    // original Throwable escape unchanged.
                    throw rethrowUnchecked(thrown);
                }
            }

            // Builds a string of count * 2 + 1 bytes. The first byte is 112 - seed, and each later
            // byte adds the next checkMethodTable entry, starting one past 3 - start * 4. new
            // String(bytes, 0) turns each byte into the char with the same low eight bits and a
            // zero high byte.
            private static String checkMethodName(short start, int count, int seed) {
                int value = 112 - seed;
                byte[] table = checkMethodTable;
                int last = count * 2;
                int position = 3 - start * 4;
                byte[] result = new byte[last + 1];
                int index = 0;
                if (table == null) {
                    value = position + value;
                }
                while (true) {
                    result[index] = (byte) value;
                    int nextIndex = index + 1;
                    position++;
                    if (index == last) {
                        return new String(result, 0);
                    }
                    value = table[position] + value;
                    index = nextIndex;
                }
            }

            // Builds 31 - shorten bytes. The first byte is seed * 2 + 69, and each later one
            // subtracts the next checkFieldTable entry, starting at index 130 - start.
            private static void checkFieldName(short seed, byte start, short shorten, Object[] out) {
                int value = seed * 2 + 69;
                byte[] table = checkFieldTable;
                int position = 129 - start;
                byte[] result = new byte[31 - shorten];
                int last = 30 - shorten;
                int index = -1;
                if (table == null) {
                    value += -position;
                }
                while (true) {
                    index++;
                    result[index] = (byte) value;
                    if (index == last) {
                        out[0] = new String(result, 0);
                        return;
                    }
                    position++;
                    value += -table[position];
                }
            }

            // Builds count + 2 bytes. The first byte is 115 - seed * 2, and each later one
            // subtracts the next checkClassTable entry and 2, starting at index 118 - start.
            private static void checkClassName(int count, byte seed, int start, Object[] out) {
                int value = 115 - seed * 2;
                byte[] table = checkClassTable;
                int position = 117 - start;
                byte[] result = new byte[count + 2];
                int last = count + 1;
                int index = 0;
                if (table == null) {
                    value = position + -last - 2;
                }
                while (true) {
                    result[index] = (byte) value;
                    if (index == last) {
                        out[0] = new String(result, 0);
                        return;
                    }
                    position++;
                    byte entry = table[position];
                    index++;
                    value = value + -entry - 2;
                }
            }

            // Sets the table read by checkFieldName and the seed masked into some of its
            // arguments.
            static void initCheckFields() {
                checkFieldTable = new byte[]{};
                checkFieldSeed = 150;
            }

            // Sets the table read by checkClassName and the seed used in report-class lookups.
            static void initCheckClasses() {
                checkClassTable = new byte[]{};
                checkClassSeed = 69;
            }

            // Sets the table read by checkMethodName.
            static void initCheckMethods() {
                checkMethodTable = new byte[]{};
                checkMethodSeed = 197;
            }

            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }).start();
    }

    @Override
    @Deprecated
    public void Remove(Hashtable<String, Object> settings) {
    }

    @Override
    @Deprecated
    public void OnApplicationCreate(Hashtable<String, String> settings) {
    }

    @Override
    @Deprecated
    public void setFastScrollEnabled() {
    }

    @Override
    public void setppl(Hashtable<String, Object> devicePairs) {
        if (devicePairs == null) {
            return;
        }
        Object[] key = new Object[1];
        // indexOf on an empty string gives -1, so the offset is 127.
        // convertQuartSecToDecDegrees(0) is 0, so the offset for the second key is also 127.
        decodeString(null, null, 126 - TextUtils.indexOf("", '0', 0), "", key);
        if (devicePairs.containsKey(((String) key[0]).intern())) {
            double converted = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            Object[] valueKey = new Object[1];
            decodeString(null, null, (converted > 0.0 ? 1 : converted == 0.0 ? 0 : -1) + 127, "", valueKey);
            setSelectedGroup = (Integer) devicePairs.get(((String) valueKey[0]).intern());
        }
    }

    @Override
    public void getVatRates(String vatRates) {
    }

    @Override
    public void getCurrency(String currency) {
    }

    @Override
    public void setName(int password) {
    }

    @Override
    public void IAttackListener(String sdkId, int lastUpdateVersion) {
    }

    @Override
    public String setProperty() {
        return null;
    }

    @Override
    public void SendReceipt(int receiptSendConnectTimeout, int receiptSendResponseTimeout) {
    }

    @Override
    public void getEmail(int type) {
    }

    @Override
    public void onSoftposInitFailed(String message, int level) {
    }

    @Override
    public void onNewIntent(Intent activityIntent) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            synchronized (configOverlap) {
                if (accelValues == null) {
                    accelValues = new float[3];
                }

                System.arraycopy(event.values, 0, accelValues, 0, accelValues.length);
            }
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            synchronized (configOverlap) {
                if (magnetValues == null) {
                    magnetValues = new float[3];
                }

                System.arraycopy(event.values, 0, magnetValues, 0, magnetValues.length);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Sets decodeString's table, its key seed and both path flags; with fallbackEnabled true, the
     * byte path is the one taken.
     */
    static void SoftposApp() {
        charTable = new char[]{};

        decodeSeed = 1124901162;
        reverseDecode = true;
        fallbackEnabled = true;
    }

    /**
     * Builds count * 2 + 1 bytes. The first byte is seed + 119, and each later one subtracts the
     * methodNameTable entry at the current position, starting at index 4 - start * 4.
     */
    private static String methodName(int count, short start, int seed) {
        int value = seed + 119;
        int last = count * 2;
        int position = 4 - start * 4;
        byte[] table = methodNameTable;
        byte[] result = new byte[last + 1];
        int index = -1;
        if (table == null) {
            int nextPosition = position;
            nextPosition++;
            value = -position + value;
            position = nextPosition;
            index = -1;
        }
        while (true) {
            index++;
            result[index] = (byte) value;
            if (index == last) {
                return new String(result, 0);
            }
            byte entry = table[position];
            position++;
            value = -entry + value;
        }
    }

    /**
     * Builds count + 14 bytes. The first byte is 115 - seed * 4, and each later one adds the
     * fieldNameTable entry at the current position plus 3, starting at index 31 - start.
     */
    private static void fieldName(short seed, byte start, int count, Object[] out) {
        int value = 115 - seed * 4;
        int position = 31 - start;
        byte[] table = fieldNameTable;
        byte[] result = new byte[count + 14];
        int last = count + 13;
        int index = -1;
        if (table == null) {
            value = value + position + 3;
            position++;
            index = -1;
        }
        while (true) {
            index++;
            result[index] = (byte) value;
            if (index == last) {
                out[0] = new String(result, 0);
                return;
            }
            value = value + table[position] + 3;
            position++;
        }
    }

    /**
     * Builds 20 - shorten * 12 bytes, which is 20 for shorten 0 and 8 for shorten 1. The first
     * byte is seed * 16 + 99, and each later one subtracts the next reflectNameTable entry and
     * adds 2, starting at index 23 - start * 19.
     */
    private static void reflectName(int seed, byte start, int shorten, Object[] out) {
        int reduced = shorten * 12;
        int value = seed * 16 + 99;
        byte[] table = reflectNameTable;
        int position = 22 - start * 19;
        byte[] result = new byte[20 - reduced];
        int last = 19 - reduced;
        int index;
        if (table == null) {
            value = position + -value + 2;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            position++;
            int nextIndex = index + 1;
            if (index == last) {
                out[0] = new String(result, 0);
                return;
            }
            value = value + -table[position] + 2;
            index = nextIndex;
        }
    }

    /**
     * Sets the table read by fieldName.
     */
    static void initFieldNames() {
        fieldNameTable = new byte[]{};
        fieldNameSeed = 119;
    }

    /**
     * Sets the table read by reflectName.
     */
    static void initReflectNames() {
        reflectNameTable = new byte[]{};
        reflectNameSeed = 178;
    }

    /**
     * Sets the table read by methodName.
     */
    static void initMethodNames() {
        methodNameTable = new byte[]{};
        methodNameSeed = 247;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
