/*
 * Shows a card PIN pad in a dialog that cannot be cancelled, and lets the pad take input only when
 * the SettingsWrapper passed in the fragment arguments is within one day of the current time and
 * the pad accepts the key blocks and signature it carries. While the dialog is started, an inner
 * watcher thread checks the hosting activity once a second. If the activity enters multi-window
 * mode or its window flags contain 0x800, the watcher calls onAttackDetected, which releases the
 * pad. Failed verification and pausing both call onPinEvent with false. onPinEvent dismisses the
 * dialog, passes the result once to the listener given to setStyle(PinListener), then runs a
 * reflective state check that reads and writes static fields found through MethodCache. Bundle
 * keys and reflective class, method and field names are rebuilt at runtime by decode and three
 * table-driven name decoders, and most methods also step shared static counter pairs modulo 128.
 */
package com.lorririo.sdk.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.aes.CharPair;
import com.lorrivel.aes.MethodCache;
import com.lorririo.serial.AmountValidator;
import com.lorririo.keypad.PinPadView;
import com.lorririo.sdk.IAttackListener;
import com.lorririo.sdk.R;
import com.lorririo.sdk.LorriRioHelper;
import com.lorririo.sdk.core.BaseDialogFragment;
import com.lorririo.sdk.core.PaymentActivity;
import com.lorririo.sdk.crypto.ApiConstants;
import com.lorririo.sdk.json.SettingsWrapper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Date;
import java.util.Random;

/**
 * setupView registers this instance as the pad's PinListener, so pad results arrive in onPinEvent.
 * As an IAttackListener it is registered with the app object from onStart to onStop, and the inner
 * watcher also calls onAttackDetected directly.
 */
public final class CardPinDialog extends BaseDialogFragment implements PinPadView.PinListener, IAttackListener {

    /**
     * Byte source for decodeFieldName; onPinEvent takes its entry at index 35 as the seed for both
     * static field names it resolves.
     */
    private static byte[] fieldNameTable;
    private static int fieldNameSeed;
    /**
     * Byte source for decodeMethodName, which supplies the names of the reflective helpers used
     * inside decode.
     */
    private static byte[] methodNameTable;
    /**
     * Byte source for decodeClassName; onPinEvent reads its entries at indices 12, 28, 58, 67, 68,
     * 69 and 70 as seeds for the checker and reporter class and method names.
     */
    private static byte[] classNameTable;
    private static int classNameSeed;
    private static int methodNameSeed;
    /**
     * Source used by decode when encodedBytes is null: entries are read as shorts, XORed with the
     * same 64-bit constant and narrowed back to short.
     */
    private static short[] encodedShorts;
    /**
     * Primary source for decode, set by initKeys. Each byte is XORed with 0x3c49e05e609e1fe2L and
     * narrowed back to a byte, so only the constant's low byte 0xE2 changes the value.
     */
    private static byte[] encodedBytes;
    /**
     * When XORed with the 64-bit constant and cast to int, only the constant's low 32 bits,
     * 0x609e1fe2, affect this key. It is passed to the length helper in decode and added to the
     * length read from the tables.
     */
    private static int charShiftKey;
    /**
     * Passed with key, the CharPair and the builder to the helper that produces the first
     * character in decode.
     */
    private static int seedKey;
    /**
     * Passed with offset to the index helper, and, after the XOR and int cast, added to the start
     * index of the backward read in decode.
     */
    private static int indexShiftKey;
    /**
     * Counter pair stepped only inside decode; each update takes a positive sum modulo 128, so
     * values stay in 0..127.
     */
    private static int decodeCounter;
    private static int decodeMarker;
    /**
     * Counter pair stepped by the static initializer.
     */
    private static int initCounter;
    private static int initMarker;
    /**
     * Counter pair stepped by the instance methods, by activityOf and therefore also from the
     * watcher thread.
     */
    private static int flowCounter;
    private static int flowMarker;
    /**
     * Decoded once during class initialization and interned; it is final and set only there.
     */
    private static final String cachedKey;
    /**
     * Owner of the running watcher thread, or null. onPause and onStop stop it and clear the
     * field, so the next onStart creates a fresh one.
     */
    private AttackWatcher sawMouseOverTabTimeout;
    /**
     * Assigned in setupView; onAttackDetected and onStop call release on it.
     */
    private PinPadView pinPadView;
    /**
     * One-shot receiver of the PIN result. onPinEvent clears it before calling it, so each
     * listener set through setStyle receives at most one event.
     */
    private PinPadView.PinListener pinListener;
    /**
     * Read from the arguments in onCreate. setupView skips verification when it is null, which
     * leaves the pad disabled.
     */
    private SettingsWrapper settings;

    static {
        // Tables and keys must be filled before the first decode call below, because decode reads
        // encodedBytes, the shift keys and methodNameTable.
        initMethodNameTable();
        decodeCounter = 0;
        decodeMarker = 1;
        initClassNameTable();
        initFieldNameTable();
        initCounter = 0;
        initMarker = 1;
        flowCounter = 0;
        flowMarker = 1;
        initKeys();
        // The five decode arguments come from fixed integers adjusted by small results of platform
        // calls, such as the sign of a timeout compared with zero, which is -1, 0 or 1.
        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int key = -1103296485 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1);
        int lengthKey = -21 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        long actionKeyTimeout2 = ViewConfiguration.getGlobalActionKeyTimeout();
        byte xorKey = (byte) ((actionKeyTimeout2 < 0L ? -1 : actionKeyTimeout2 == 0L ? 0 : 1) - 1);
        int offset = AndroidCharacter.getMirror('0') - 275915038;
        short addKey = (short) View.resolveSizeAndState(0, 0, 0);
        Object[] out = new Object[1];
        decode(key, lengthKey, xorKey, offset, addKey, out);
        // Interning makes equal decoded strings share one instance.
        cachedKey = ((String) out[0]).intern();
        // Steps the initializer counter pair once, in the same way other methods step their pairs.
        int step = initMarker + 31;
        initCounter = step % 128;
        int parity = step % 2;
    }

    /**
     * Static bridge that lets the watcher's lambda reach getPaymentActivity of the outer dialog.
     * It returns the activity unchanged after two counter steps.
     */
    static PaymentActivity activityOf(CardPinDialog dialog) {
        int zero = 2 % 2;
        int step = flowMarker + 51;
        flowCounter = step % 128;
        int parity = step % 2;
        PaymentActivity activity = dialog.getPaymentActivity();
        int step2 = flowCounter + 51;
        flowMarker = step2 % 128;
        int parity2 = step2 % 2;
        return activity;
    }

    /**
     * Builds fragment arguments: it takes a fresh bundle from BaseDialogFragment.newArgs and
     * stores the given settings under a decoded key, which onCreate looks up again. It sets only
     * that serializable entry.
     */
    public static Bundle setStyle(SettingsWrapper settingsWrapper) {
        int zero = 2 % 2;
        int step = flowMarker + 47;
        flowCounter = step % 128;
        int parity = step % 2;
        Bundle bundle = BaseDialogFragment.newArgs();
        int key = -1103296487 - TextUtils.lastIndexOf("", '0', 0, 0);
        int lengthKey = -21 - View.resolveSize(0, 0);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        byte xorKey = (byte) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
        int offset = Drawable.resolveOpacity(0, 0) - 275914990;
        short addKey = (short) (-1 - TextUtils.lastIndexOf("", '0'));
        Object[] out = new Object[1];
        decode(key, lengthKey, xorKey, offset, addKey, out);
        // The settings are stored as a Serializable, so they reach onCreate through the fragment's
        // argument bundle.
        bundle.putSerializable(((String) out[0]).intern(), settingsWrapper);
        int step2 = flowMarker + 27;
        flowCounter = step2 % 128;
        int parity2 = step2 % 2;
        return bundle;
    }

    /**
     * Reads the settings out of the arguments. With no arguments, the settings field keeps its
     * current value. With arguments but no matching key, it becomes null.
     */
    @Override
    public void onCreate(Bundle bundle) {
        int zero = 2 % 2;
        int step = flowCounter + 115;
        flowMarker = step % 128;
        int parity = step % 2;
        SettingsWrapper settingsWrapper = null;
        if (parity == 0) {
            super.onCreate(bundle);
            getArguments();
            throw null;
        }
        super.onCreate(bundle);
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            int key = (android.os.Process.getThreadPriority(0) + 20 >> 6) - 1103296486;
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            int lengthKey = -21 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
            byte xorKey = (byte) (android.os.Process.myPid() >> 22);
            float complexToFloat = TypedValue.complexToFloat(0);
            int offset = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) - 275914990;
            short addKey = (short) TextUtils.indexOf("", "");
            Object[] out = new Object[1];
            decode(key, lengthKey, xorKey, offset, addKey, out);
            // The entry is read only when the decoded key is present; otherwise settingsWrapper
            // stays null.
            if (arguments.containsKey(((String) out[0]).intern())) {
                Bundle arguments2 = getArguments();
                int key2 = android.os.Process.getGidForName("") - 1103296485;
                int lengthKey2 = (ViewConfiguration.getPressedStateDuration() >> 16) - 21;
                byte xorKey2 = (byte) (TextUtils.indexOf("", '0', 0) + 1);
                int offset2 = -275914990 - TextUtils.indexOf("", "");
                short addKey2 = (short) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
                Object[] out2 = new Object[1];
                decode(key2, lengthKey2, xorKey2, offset2, addKey2, out2);
                // The cast expects a SettingsWrapper. Any other Serializable stored under that key
                // throws ClassCastException here.
                settingsWrapper = (SettingsWrapper) arguments2.getSerializable(((String) out2[0]).intern());
            }
            this.settings = settingsWrapper;
            int step2 = flowMarker + 27;
            flowCounter = step2 % 128;
            int parity2 = step2 % 2;
        }
    }

    /**
     * Releases the PIN pad when an attack is reported, either through the app's listener
     * registration or by the watcher thread. If setupView has not yet assigned the pad, nothing
     * happens. When the watcher calls it, it runs on that background thread.
     */
    @Override
    public void onAttackDetected() {
        int zero = 2 % 2;
        int counter = CardPinDialog.flowCounter;
        int step = counter + 49;
        flowMarker = step % 128;
        if (step % 2 == 0) {
            PinPadView view = this.pinPadView;
            int fault = 62 / 0;
            if (view == null) {
                return;
            }
        } else if (this.pinPadView == null) {
            return;
        }
        counter += 99;
        flowMarker = counter % 128;
        int parity = counter % 2;
        // Release is the only action taken here; the dialog itself closes through onPinEvent.
        this.pinPadView.release();
    }

    /**
     * Supplies the layout the base class inflates; setupView expects it to contain the view with
     * id t2g_card_pin_spv_view.
     */
    @Override
    public int getLayoutRes() {
        int zero = 2 % 2;
        int step = flowCounter + 51;
        flowMarker = step % 128;
        if (step % 2 == 0) {
            int layout = R.layout.t2g_dialog_card_pin;
            throw null;
        }
        int layout = R.layout.t2g_dialog_card_pin;
        int step2 = flowMarker + 41;
        flowCounter = step2 % 128;
        int parity = step2 % 2;
        return layout;
    }

    /**
     * Turns the protections on each time the dialog starts: it hides overlays, starts a watcher if
     * none is running, makes the dialog non-cancelable and registers the attack listener. onStop
     * undoes them.
     */
    @Override
    public void onStart() {
        int zero = 2 % 2;
        super.onStart();
        // setHideOverlayWindows exists from API 31, so older devices skip overlay hiding and
        // depend on the watcher alone.
        if (Build.VERSION.SDK_INT >= 31) {
            int step = flowMarker + 77;
            flowCounter = step % 128;
            int parity = step % 2;
            getDialog().getWindow().setHideOverlayWindows(true);
        }
        // This check keeps a single watcher if onStart runs again before onPause or onStop has
        // cleared the field.
        if (this.sawMouseOverTabTimeout == null) {
            this.sawMouseOverTabTimeout = new AttackWatcher();
        }
        // Back presses and outside touches cannot dismiss the dialog; in this class, dismiss is
        // called only from onPinEvent.
        setCancelable(false);
        // Paired with unregisterAttackListener in onStop, so the app stops calling back into a
        // stopped dialog.
        getSoftposApp().registerAttackListener(this);
        int step = flowMarker + 105;
        flowCounter = step % 128;
        int parity = step % 2;
    }

    /**
     * Leaving the foreground ends the PIN entry: the watcher is stopped and a failed result is
     * reported with a null value and extra.
     */
    @Override
    public void onPause() {
        int zero = 2 % 2;
        super.onPause();
        AttackWatcher attackWatcher = this.sawMouseOverTabTimeout;
        if (attackWatcher != null) {
            int step = flowCounter + 73;
            flowMarker = step % 128;
            if (step % 2 == 0) {
                attackWatcher.setCellSpacing();
                this.sawMouseOverTabTimeout = null;
                throw null;
            }
            // Only a stop flag is set. The thread sees it after its current one-second sleep, so
            // it may run one more check.
            attackWatcher.setCellSpacing();
            this.sawMouseOverTabTimeout = null;
        }
        // Reports false even if the user was part way through entry; onPinEvent also dismisses the
        // dialog.
        onPinEvent(false, null, null);
        int step = flowMarker + 51;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * Stops any remaining watcher, releases the pad and unregisters the attack listener, mirroring
     * onStart.
     */
    @Override
    public void onStop() {
        int zero = 2 % 2;
        int step = flowMarker + 125;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            super.onStop();
            ((Object) null).hashCode();
            throw null;
        }
        super.onStop();
        AttackWatcher attackWatcher = this.sawMouseOverTabTimeout;
        if (attackWatcher != null) {
            attackWatcher.setCellSpacing();
            this.sawMouseOverTabTimeout = null;
            int step2 = flowMarker + 61;
            flowCounter = step2 % 128;
            int parity = step2 % 2;
        }
        // Called without a null check, so it relies on setupView having assigned pinPadView.
        this.pinPadView.release();
        getSoftposApp().unregisterAttackListener(this);
    }

    /**
     * Binds the PIN pad and decides whether it may take input. It is enabled only when settings
     * exist, the activity is not in multi-window mode, the settings time is within one day of now,
     * and both verifyBytes and checkSignature accept the settings data.
     */
    @Override
    public void setupView(View view, Bundle bundle) {
        int zero = 2 % 2;
        // Finds the pad, stores it in pinPadView and applies window inset padding to its parent
        // container, not to the pad itself.
        LorriRioHelper.applyWindowInsetsPadding((View) (pinPadView = (PinPadView) view.findViewById(R.id.t2g_card_pin_spv_view))
                .getParent());
        // Starts at 0 and becomes 1 only inside the date check, so missing or stale settings leave
        // the pad disabled.
        int verified = 0;
        if (this.settings != null && !getPaymentActivity().isInMultiWindowMode()) {
            try {
                Date currentDate = new Date();
                // Settings older than one day are rejected
                if (Math.abs(this.settings.getDateTime().getTime() - currentDate.getTime()) < 86400000L) {
                    // Builds a 32-byte key from the secure random source, then XORs in a second
                    // random 32-byte mask; the result is still random bytes.
                    byte[] pinKey = new byte[32];
                    SecureRandom random = ApiConstants.getSecureRandom();
                    random.nextBytes(pinKey);
                    byte[] mask = new byte[32];
                    random.nextBytes(mask);
                    for (int i = 0; i < 32; i++) {
                        pinKey[i] ^= mask[i];
                    }
                    // When the settings carry a non-empty hex string, its decoded bytes are XORed
                    // into the key below.
                    boolean amountFormat = AmountValidator.isNotEmpty(this.settings.setClipToOutline());
                    verified = 1;
                    if (amountFormat) {
                        int step = flowCounter + 35;
                        flowMarker = step % 128;
                        int parity = step % 2;
                        byte[] extraKey;
                        int start;
                        if (parity == 0) {
                            extraKey = LorriRioHelper.decodeHex(this.settings.setClipToOutline());
                            start = 1;
                        } else {
                            extraKey = LorriRioHelper.decodeHex(this.settings.setClipToOutline());
                            start = 0;
                        }
                        // Mixes in at most 32 bytes. For example, with start 0, a 16-byte decoded
                        // value changes pinKey[0..15] and leaves the rest random, while a value
                        // longer than 32 bytes is cut off at 32.
                        for (int i = start; i < Math.min(32, extraKey.length); i++) {
                            int loopStep = flowCounter + 43;
                            int marker = flowMarker = loopStep % 128;
                            int loopParity = loopStep % 2;
                            pinKey[i] ^= extraKey[i];
                            int loopStep2 = marker + 105;
                            flowCounter = loopStep2 % 128;
                            int loopParity2 = loopStep2 % 2;
                        }
                    }
                    // The three key blocks, the session as ASCII bytes and the signature all come
                    // from the settings. Any exception thrown while reading or decoding them lands
                    // in the catch below and leaves the pad disabled.
                    byte[] keyBlock1 = LorriRioHelper.decodeHex(this.settings.setContextClickable());
                    byte[] keyBlock2 = LorriRioHelper.decodeHex(this.settings.setDrawingCacheEnabled());
                    byte[] keyBlock3 = LorriRioHelper.decodeHex(this.settings.setDrawingCacheQuality());
                    byte[] sessionBytes = this.settings.setContentCaptureSession().getBytes(StandardCharsets.US_ASCII);
                    byte[] signatureBytes = LorriRioHelper.decodeHex(this.settings.setDrawingCacheBackgroundColor());
                    int duplicateParentStateEnabled = this.settings.setDuplicateParentStateEnabled();
                    // Key verification must pass before the signature is checked; a failure in
                    // either resets verified to 0.
                    if (!this.pinPadView.verifyBytes(pinKey, keyBlock1, keyBlock2, keyBlock3)) {
                        verified = 0;
                    } else {
                        int step = flowCounter + 63;
                        flowMarker = step % 128;
                        int parity = step % 2;
                        if (!this.pinPadView.checkSignature(sessionBytes, signatureBytes, duplicateParentStateEnabled)) {
                            verified = 0;
                        }
                    }
                    int step = flowCounter + 87;
                    flowMarker = step % 128;
                    int parity = step % 2;
                }
            } catch (Exception e) {
                // Any failure leaves the PIN pad unverified
                verified = 0;
            }
        }
        // An unverified pad gets no listener here; the dialog reports false at once, which
        // dismisses it.
        if (verified == 0) {
            int step = flowMarker + 17;
            flowCounter = step % 128;
            int parity = step % 2;
            onPinEvent(false, null, null);
        } else {
            // Routes the pad's PinListener callbacks to this dialog.
            this.pinPadView.setListener(this);
        }
    }

    // Decodes an obfuscated string from the encoded tables into out[0]
    private static void decode(int key, int lengthKey, byte xorKey, int offset, short addKey, Object[] out) {
        // Builds the string in three stages. First, a reflected helper turns lengthKey and
        // charShiftKey into a length; when that length is -1, it is read from the encoded tables
        // instead. Then, for a positive length, a reflected helper produces the first character
        // and the rest are built one at a time from table entries, walking backwards. Any
        // Throwable, checked or not, leaves through rethrow unchanged.
        try {
            int zero = 2 % 2;
            // The CharPair carries the read index (setClientWeb), loop counter (valueOf), current
            // character (setClientPhone) and previous character (getTaxId) between this method and
            // the reflected helper.
            CharPair pair = new CharPair();
            StringBuilder builder = new StringBuilder();
            int charShift = CardPinDialog.charShiftKey;
            int length;
            try {
                Object[] args = new Object[2];
                args[1] = charShift;
                args[0] = lengthKey;
                // The single-argument lookup is tried first. When it returns null, the handle
                // comes from the longer overload, using a name from decodeMethodName and the
                // parameter types int, int.
                Object method = MethodCache.valueOf(-2130399604);
                if (method == null) {
                    char nameChar = (char) TextUtils.getCapsMode("", 0, 0);
                    float maxVolume = AudioTrack.getMaxVolume();
                    int nameStart = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 549;
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    int nameLength = 19 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                    byte lengthSeed = (byte) 0;
                    byte valueSeed = (byte) lengthSeed;
                    method = MethodCache.valueOf(nameChar, nameStart, nameLength, 1723365427, false,
                            decodeMethodName(lengthSeed, valueSeed, (byte) valueSeed),
                            new Class[]{int.class, int.class});
                }
                // The receiver is null, so the target is a static method; its Integer result is
                // unboxed into length.
                length = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                // Reflection wraps exceptions thrown by the target in InvocationTargetException. A
                // non-null cause is rethrown so the helper's own exception surfaces; otherwise the
                // caught Throwable itself propagates. The same pattern repeats for every
                // reflective call below.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int useTable;
            // -1 means the length must be taken from the tables. Any other value is used as
            // returned, and useTable stays 0.
            if (length == -1) {
                int step = decodeCounter + 31;
                decodeMarker = step % 128;
                int parity = step % 2;
                useTable = 1;
            } else {
                useTable = 0;
            }
            // The condition holds when useTable is 1: (1 ^ 1) is 0, which differs from 1, while (0
            // ^ 1) equals 1.
            if ((useTable ^ 1) != 1) {
                byte[] table = encodedBytes;
                if (table != null) {
                    int step = decodeMarker + 43;
                    decodeCounter = step % 128;
                    int parity = step % 2;
                    // Each table byte is passed as an int to a second reflected helper, which
                    // returns a Byte. The results go into a new array, and encodedBytes itself is
                    // not modified.
                    int tableLength = table.length;
                    byte[] converted = new byte[tableLength];
                    for (int i = 0; i < tableLength; i++) {
                        int loopStep = decodeCounter + 5;
                        decodeMarker = loopStep % 128;
                        int loopParity = loopStep % 2;
                        byte current = table[i];
                        byte convertedByte;
                        try {
                            Object[] args = {(int) current};
                            Object method = MethodCache.valueOf(755101929);
                            if (method == null) {
                                char nameChar = (char) (-1 - TextUtils.indexOf("", '0', 0, 0));
                                int nameStart = 2029 - (ViewConfiguration.getTapTimeout() >> 16);
                                int nameLength = 20 - Drawable.resolveOpacity(0, 0);
                                byte valueSeed = (byte) methodNameTable.length;
                                method = MethodCache.valueOf(nameChar, nameStart, nameLength, -893573546, false,
                                        decodeMethodName((byte) 0, valueSeed, (byte) (valueSeed - 4)),
                                        new Class[]{int.class});
                            }
                            convertedByte = (Byte) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        converted[i] = convertedByte;
                    }
                    table = converted;
                }
                // With a byte table, the length byte is read at an index returned by the helper
                // for offset and indexShiftKey. Without it, encodedShorts is indexed directly at
                // offset plus the XORed indexShiftKey.
                if (table != null) {
                    byte[] source = encodedBytes;
                    int indexShift = CardPinDialog.indexShiftKey;
                    int index;
                    try {
                        Object[] args = new Object[2];
                        args[1] = indexShift;
                        args[0] = offset;
                        Object method = MethodCache.valueOf(-2130399604);
                        if (method == null) {
                            char nameChar = (char) Color.green(0);
                            int nameStart = 550 - Color.argb(0, 0, 0, 0);
                            int nameLength = KeyEvent.normalizeMetaState(0) + 19;
                            byte lengthSeed = (byte) 0;
                            byte valueSeed = (byte) lengthSeed;
                            method = MethodCache.valueOf(nameChar, nameStart, nameLength, 1723365427, false,
                                    decodeMethodName(lengthSeed, valueSeed, (byte) valueSeed),
                                    new Class[]{int.class, int.class});
                        }
                        index = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The raw byte XORed with the constant is narrowed to a byte, added to
                    // charShiftKey XORed with the constant, and the sum is narrowed to a byte
                    // again. The length therefore lies in -128..127, and a negative value skips
                    // the build.
                    length = (byte) ((byte) (int) (source[index] ^ 0x3c49e05e609e1fe2L)
                            + (int) (CardPinDialog.charShiftKey ^ 0x3c49e05e609e1fe2L));
                } else {
                    // The same scheme with shorts, so here the length lies in -32768..32767.
                    length = (short) ((short) (int) (encodedShorts[offset
                            + (int) (CardPinDialog.indexShiftKey ^ 0x3c49e05e609e1fe2L)] ^ 0x3c49e05e609e1fe2L)
                            + (int) (CardPinDialog.charShiftKey ^ 0x3c49e05e609e1fe2L));
                }
            }
            // A zero or negative length leaves the builder empty, so out[0] receives an empty
            // string.
            if (length > 0) {
                // Start index for the backward walk is offset + length - 2 + the XORed
                // indexShiftKey + useTable. For example, offset 10, length 5, a shift term of 0
                // and useTable 1 give 14. If the helper leaves the index there, the loop reads 14,
                // 13, 12 and 11.
                pair.setClientWeb = offset + length - 2 + (int) (CardPinDialog.indexShiftKey ^ 0x3c49e05e609e1fe2L) + useTable;
                int seed = CardPinDialog.seedKey;
                Object appended;
                try {
                    Object[] args = new Object[4];
                    args[3] = builder;
                    args[2] = seed;
                    args[1] = key;
                    args[0] = pair;
                    // Third reflected helper. It receives the pair, key, seedKey and the builder,
                    // and returns the builder; the pair's current character is then appended as
                    // the first character.
                    Object method = MethodCache.valueOf(-371990273);
                    if (method == null) {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        char nameChar = (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                        int nameStart = 1344 - TextUtils.indexOf("", '0', 0, 0);
                        int nameLength = 19 - View.MeasureSpec.getMode(0);
                        byte lengthSeed = (byte) 0;
                        byte valueSeed = (byte) (lengthSeed + 1);
                        method = MethodCache.valueOf(nameChar, nameStart, nameLength, 242169408, false,
                                decodeMethodName(lengthSeed, valueSeed, (byte) (valueSeed - 1)),
                                new Class[]{Object.class, int.class, int.class, Object.class});
                    }
                    appended = ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((StringBuilder) appended).append(pair.setClientPhone);
                // The first character becomes the previous value for the running sum in the loop
                // below.
                pair.getTaxId = pair.setClientPhone;
                // This converted copy only decides fromBytes; the loop reads encodedBytes directly
                // and applies the XOR to each entry itself.
                byte[] table = encodedBytes;
                if (table != null) {
                    int tableLength = table.length;
                    byte[] converted = new byte[tableLength];
                    for (int i = 0; i < tableLength; i++) {
                        converted[i] = (byte) (int) (table[i] ^ 0x3c49e05e609e1fe2L);
                    }
                    table = converted;
                }
                int fromBytes;
                if (table != null) {
                    int step = decodeCounter + 87;
                    decodeMarker = step % 128;
                    int parity = step % 2;
                    fromBytes = 1;
                } else {
                    fromBytes = 0;
                }
                // valueOf counts from 1 because character 0 is already appended, so the loop adds
                // length - 1 characters.
                pair.valueOf = 1;
                while (pair.valueOf < length) {
                    if (fromBytes != 0) {
                        int step = decodeMarker + 97;
                        decodeCounter = step % 128;
                        int parity = step % 2;
                        byte current = (byte) (int) (encodedBytes[pair.setClientWeb--] ^ 0x3c49e05e609e1fe2L);
                        // Each character is the previous one plus ((entry + addKey) ^ xorKey),
                        // cast to char. For example, previous 100, entry 3, addKey 2 and xorKey 0
                        // give 100 + 5 = 105.
                        pair.setClientPhone = (char) (pair.getTaxId + ((byte) (current + addKey) ^ xorKey));
                    } else {
                        short current = (short) (int) (encodedShorts[pair.setClientWeb--] ^ 0x3c49e05e609e1fe2L);
                        pair.setClientPhone = (char) (pair.getTaxId + ((short) (current + addKey) ^ xorKey));
                    }
                    builder.append(pair.setClientPhone);
                    pair.getTaxId = pair.setClientPhone;
                    pair.valueOf++;
                }
            }
            // The result is returned through out[0] rather than as a return value.
            String decoded = builder.toString();
            int step = decodeCounter + 53;
            decodeMarker = step % 128;
            if (step % 2 == 0) {
                int fault = 43 / 0;
                out[0] = decoded;
                return;
            }
            out[0] = decoded;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Single exit for the PIN result. It dismisses the dialog and hands the result to the pending
     * listener. It then runs a time-limited check whose outcome is kept in a four-slot state
     * array, held in a static field found by reflection.
     */
    @Override
    public void onPinEvent(boolean result, String value, String extra) {
        try {
            int zero = 2 % 2;
            // Dismisses before notifying. A second call, for example from onPause after a pad
            // event, finds pinListener null and notifies no one.
            dismiss();
            PinPadView.PinListener listener = this.pinListener;
            this.pinListener = null;
            if (listener != null) {
                listener.onPinEvent(result, value, extra);
            }
            // Handle to a static long field that holds the time of the last full check; a stored
            // -1 forces the full check below.
            Object timestampHandle = MethodCache.valueOf(259926358);
            if (timestampHandle == null) {
                float minVolume = AudioTrack.getMinVolume();
                char nameChar = (char) (7853 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                int nameStart = ExpandableListView.getPackedPositionGroup(0L) + 404;
                float maxVolume = AudioTrack.getMaxVolume();
                int nameLength = 19 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                byte seed = fieldNameTable[35];
                byte seedCopy = (byte) seed;
                Object[] nameOut = new Object[1];
                decodeFieldName(seedCopy, (byte) (seedCopy - 1), (byte) seed, nameOut);
                timestampHandle = MethodCache.valueOf(nameChar, nameStart, nameLength, -389873687, false, (String) nameOut[0], null);
            }
            // getLong(null) reads a static field. The labeled block lets the fresh-state path
            // break out past the full check.
            long lastCheck = ((Field) timestampHandle).getLong(null);
            Object[] state;
            check: {
                if (lastCheck != -1L) {
                    // The previous state is reused only while the reflected clock value is at most
                    // the stored time plus 2015. For example, a stored 1000 allows reuse up to a
                    // reading of 3015.
                    long expiry = lastCheck + 2015L;
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int key = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1103296502;
                    int lengthKey = -6 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    byte xorKey = (byte) View.MeasureSpec.getMode(0);
                    int offset = (ViewConfiguration.getFadingEdgeLength() >> 16) - 275914984;
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    short addKey = (short) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1);
                    Object[] classOut = new Object[1];
                    decode(key, lengthKey, xorKey, offset, addKey, classOut);
                    Class<?> clockClass = Class.forName(((String) classOut[0]).intern());
                    int key2 = View.resolveSize(0, 0) - 1103296497;
                    int lengthKey2 = -13 - View.MeasureSpec.makeMeasureSpec(0, 0);
                    byte xorKey2 = (byte) (ViewConfiguration.getWindowTouchSlop() >> 8);
                    long elapsedRealtimeNanos2 = SystemClock.elapsedRealtimeNanos();
                    int offset2 = -275914962 - (elapsedRealtimeNanos2 < 0L ? -1 : elapsedRealtimeNanos2 == 0L ? 0 : 1);
                    short addKey2 = (short) ExpandableListView.getPackedPositionType(0L);
                    Object[] methodOut = new Object[1];
                    decode(key2, lengthKey2, xorKey2, offset2, addKey2, methodOut);
                    if (expiry >= (Long) clockClass.getDeclaredMethod(((String) methodOut[0]).intern()).invoke(null)) {
                        Object stateHandle = MethodCache.valueOf(-244430053);
                        if (stateHandle == null) {
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            char nameChar = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 7852);
                            int nameStart = (ViewConfiguration.getTapTimeout() >> 16) + 404;
                            int nameLength = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 18;
                            byte seed = fieldNameTable[35];
                            byte seedCopy = (byte) seed;
                            Object[] nameOut = new Object[1];
                            decodeFieldName((byte) (seed - 1), seedCopy, (byte) (seedCopy - 1), nameOut);
                            stateHandle = MethodCache.valueOf(nameChar, nameStart, nameLength, 382901668, false, (String) nameOut[0], null);
                        }
                        // Copies slots 1, 2 and 3 of the stored state into a new array, so the
                        // stored array is not changed; slot 0 is rebuilt.
                        Object[] cached = (Object[]) ((Field) stateHandle).get(null);
                        state = new Object[4];
                        state[0] = new int[1];
                        int[] second = (int[]) (state[1] = new int[1]);
                        int[] fourth = (int[]) (state[3] = new int[1]);
                        int fourthValue = ((int[]) cached[3])[0];
                        int secondValue = ((int[]) cached[1])[0];
                        String text = (String) cached[2];
                        fourth[0] = fourthValue;
                        second[0] = secondValue;
                        state[2] = text;
                        int identityHash = System.identityHashCode(this);
                        int inverted = ~identityHash;
                        // Slot 0 is derived from this dialog's identity hash through fixed bit
                        // mixing and then the shift steps below, so it differs between instances.
                        int mixed = 1996331865 + ~(0x3d62bf9b | inverted) * -560 + ~(identityHash | 0xff7bffdb) * -560
                                + (~(0x8e6ba2e | inverted) | 0x35000591) * 560 - 273097395;
                        // Xorshift steps 13, 17 and 5: x ^= x << 13, x ^= x >>> 17, x ^= x << 5.
                        // The unsigned right shift keeps the middle step free of sign extension.
                        int shifted = mixed << 13 ^ mixed;
                        int shifted2 = shifted ^ shifted >>> 17;
                        ((int[]) state[0])[0] = shifted2 ^ shifted2 << 5;
                        break check;
                    }
                }
                // Full check. A class and static method named by decode supply a Context, which is
                // passed with the value length to a reflected checker that returns the new state.
                int key = -1103296502 - TextUtils.indexOf("", '0', 0, 0);
                float maxVolume = AudioTrack.getMaxVolume();
                int lengthKey = -1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                byte xorKey = (byte) (TextUtils.indexOf("", '0') + 1);
                float minVolume = AudioTrack.getMinVolume();
                int offset = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) - 275914949;
                short addKey = (short) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                Object[] classOut = new Object[1];
                decode(key, lengthKey, xorKey, offset, addKey, classOut);
                Class<?> holderClass = Class.forName(((String) classOut[0]).intern());
                int key2 = -1103296499 - View.combineMeasuredStates(0, 0);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                int lengthKey2 = -9 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                byte xorKey2 = (byte) (1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                int offset2 = -292692140 - Color.rgb(0, 0, 0);
                short addKey2 = (short) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                Object[] methodOut = new Object[1];
                decode(key2, lengthKey2, xorKey2, offset2, addKey2, methodOut);
                // invoke(null, null) calls a static method with no arguments; its result is cast
                // to Context.
                Context context = (Context) holderClass.getMethod(((String) methodOut[0]).intern()).invoke(null, null);
                if (context != null) {
                    // A ContextWrapper with no base context counts as no context, so null reaches
                    // the checker and nothing is stored below. Any other context is replaced by
                    // its application context.
                    if (context instanceof ContextWrapper && ((ContextWrapper) context).getBaseContext() == null) {
                        int step = flowMarker + 27;
                        flowCounter = step % 128;
                        if (step % 2 != 0) {
                            int unused = 5 % 5;
                        }
                        context = null;
                    } else {
                        context = context.getApplicationContext();
                    }
                }
                int valueLength;
                // Only the length of value reaches the checker, or 0 when value is null.
                if (value != null) {
                    int step = flowMarker + 85;
                    flowCounter = step % 128;
                    int parity = step % 2;
                    valueLength = value.length();
                } else {
                    valueLength = 0;
                }
                try {
                    Object[] args = new Object[3];
                    // The argument order matches the looked-up signature (Context, int, int).
                    args[2] = -273097395;
                    args[1] = valueLength;
                    args[0] = context;
                    byte[] table = classNameTable;
                    byte valueSeed = (byte) table[28];
                    byte indexSeed = (byte) table[58];
                    byte lengthSeed = (byte) table[70];
                    Object[] classNameOut = new Object[1];
                    decodeClassName(valueSeed, indexSeed, lengthSeed, classNameOut);
                    // The class and method names come from decodeClassName, seeded with bytes read
                    // from classNameTable itself.
                    Class<?> checkerClass = Class.forName((String) classNameOut[0]);
                    byte methodValueSeed = (byte) -table[69];
                    byte methodIndexSeed = (byte) table[70];
                    byte methodLengthSeed = (byte) table[28];
                    Object[] methodNameOut = new Object[1];
                    decodeClassName(methodValueSeed, methodIndexSeed, methodLengthSeed, methodNameOut);
                    // The checker's result replaces state; its slots 1 and 3 are compared after
                    // the block.
                    state = (Object[]) checkerClass.getMethod((String) methodNameOut[0], Context.class, int.class, int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The state and a fresh timestamp are stored only when a context was available.
                // Without one, the stored time is unchanged, so a later call repeats the full
                // check unless that older time is still within the limit.
                if (context != null) {
                    Object stateHandle = MethodCache.valueOf(-244430053);
                    if (stateHandle == null) {
                        char nameChar = (char) (TextUtils.indexOf("", '0', 0, 0) + 7854);
                        int nameStart = 403 - ExpandableListView.getPackedPositionChild(0L);
                        int nameLength = 18 - ExpandableListView.getPackedPositionGroup(0L);
                        byte seed = fieldNameTable[35];
                        byte seedCopy = (byte) seed;
                        Object[] nameOut = new Object[1];
                        decodeFieldName((byte) (seed - 1), seedCopy, (byte) (seedCopy - 1), nameOut);
                        stateHandle = MethodCache.valueOf(nameChar, nameStart, nameLength, 382901668, false, (String) nameOut[0], null);
                    }
                    ((Field) stateHandle).set(null, state);
                    long now;
                    try {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int clockKey = -1103296500 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                        int clockLengthKey = -6 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                        byte clockXorKey = (byte) KeyEvent.getDeadChar(0, 0);
                        int clockOffset = Color.alpha(0) - 275914984;
                        short clockAddKey = (short) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
                        Object[] clockClassOut = new Object[1];
                        decode(clockKey, clockLengthKey, clockXorKey, clockOffset, clockAddKey, clockClassOut);
                        Class<?> clockClass = Class.forName(((String) clockClassOut[0]).intern());
                        int methodKey = KeyEvent.getDeadChar(0, 0) - 1103296497;
                        int methodLengthKey = -13 - View.combineMeasuredStates(0, 0);
                        byte methodXorKey = (byte) Color.red(0);
                        int methodOffset = -275914964 - TextUtils.indexOf("", '0', 0, 0);
                        float minVolume2 = AudioTrack.getMinVolume();
                        short methodAddKey = (short) (minVolume2 > 0.0F ? 1 : minVolume2 == 0.0F ? 0 : -1);
                        Object[] clockMethodOut = new Object[1];
                        decode(methodKey, methodLengthKey, methodXorKey, methodOffset, methodAddKey, clockMethodOut);
                        // A second clock reading, taken after the checker ran, becomes the stored
                        // timestamp.
                        now = (Long) clockClass.getDeclaredMethod(((String) clockMethodOut[0]).intern()).invoke(null);
                    } catch (Exception e) {
                        // Any failure while reading the clock here surfaces as a RuntimeException
                        // with no message or cause.
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    Object timestampSlot = MethodCache.valueOf(259926358);
                    if (timestampSlot == null) {
                        char nameChar = (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 7853);
                        int nameStart = 404 - View.combineMeasuredStates(0, 0);
                        int nameLength = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 18;
                        byte seed = fieldNameTable[35];
                        byte seedCopy = (byte) seed;
                        Object[] nameOut = new Object[1];
                        decodeFieldName(seedCopy, (byte) (seedCopy - 1), (byte) seed, nameOut);
                        timestampSlot = MethodCache.valueOf(nameChar, nameStart, nameLength, -389873687, false, (String) nameOut[0], null);
                    }
                    ((Field) timestampSlot).set(null, timestamp);
                }
            }
            // Slots 1 and 3 must hold equal ints; a mismatch is reported before the next state is
            // built.
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[3])[0];
            if (actual == expected) {
                Object[] next = new Object[4];
                next[0] = new int[1];
                int[] second = (int[]) (next[1] = new int[1]);
                int[] fourth = (int[]) (next[3] = new int[1]);
                int firstValue = ((int[]) state[0])[0];
                int fourthValue = ((int[]) state[3])[0];
                int secondValue = ((int[]) state[1])[0];
                String text = (String) state[2];
                fourth[0] = fourthValue;
                second[0] = secondValue;
                next[2] = text;
                // On a match, a random number below 60749645 is masked, mixed into the previous
                // slot-0 value and passed through the same xorshift steps.
                int noise = ~(~new Random().nextInt(60749645) | 0x1bc8c61d);
                int mixed = firstValue + ((0x11484411 | noise) * -374 + 773778711 + (noise | 0xa80820c) * 374);
                int shifted = mixed << 13 ^ mixed;
                int shifted2 = shifted ^ shifted >>> 17;
                ((int[]) next[0])[0] = shifted2 ^ shifted2 << 5;
                return;
            }
            // The shift binds tighter than XOR, so the constant is widened and shifted first. The
            // low 32 bits of the code are always expected ^ actual; for example, 6 and 3 give 5.
            long reportCode = expected ^ actual ^ (long) -2119404813 << 32;
            long reportTag = -2119405325;
            try {
                Object[] args = new Object[2];
                args[1] = reportTag;
                args[0] = reportCode;
                byte[] table = classNameTable;
                byte valueSeed = (byte) table[28];
                byte indexSeed = (byte) table[12];
                byte lengthSeed = (byte) -table[67];
                Object[] classNameOut = new Object[1];
                decodeClassName(valueSeed, indexSeed, lengthSeed, classNameOut);
                Class<?> reporterClass = Class.forName((String) classNameOut[0]);
                byte methodSeed = table[58];
                byte methodIndexSeed = (byte) table[68];
                Object[] methodNameOut = new Object[1];
                decodeClassName((byte) methodSeed, methodIndexSeed, (byte) methodSeed, methodNameOut);
                // The reporter is a static method that takes two longs, resolved by names from
                // decodeClassName; its exceptions propagate in the same way as the checker's.
                reporterClass.getMethod((String) methodNameOut[0], long.class, long.class).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Object[] next = new Object[4];
            next[0] = new int[1];
            int[] second = (int[]) (next[1] = new int[1]);
            int[] fourth = (int[]) (next[3] = new int[1]);
            int firstValue = ((int[]) state[0])[0];
            int fourthValue = ((int[]) state[3])[0];
            int secondValue = ((int[]) state[1])[0];
            String text = (String) state[2];
            fourth[0] = fourthValue;
            second[0] = secondValue;
            next[2] = text;
            // The mismatch path derives slot 0 from the previous slot 0 and this instance's
            // identity hash, then applies the same xorshift steps.
            int identityHash = System.identityHashCode(this);
            int inverted = ~identityHash;
            int mixed = firstValue + (1071298576 + (~(0xc1c1abb8 | inverted) | 0x80b2582) * 226
                    + (~(inverted | 0xc9cbafba) | (~(0xf7f4da7d | identityHash) | 0x12180)) * -113
                    + ~(identityHash | 0xc1c1abb8) * 113);
            int shifted = mixed << 13 ^ mixed;
            int shifted2 = shifted ^ shifted >>> 17;
            ((int[]) next[0])[0] = shifted2 ^ shifted2 << 5;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Stores the listener that onPinEvent calls once. An event arriving while this field is null
     * notifies no one.
     */
    public void setStyle(PinPadView.PinListener pinListener) {
        int zero = 2 % 2;
        int counter = CardPinDialog.flowCounter;
        int step = counter + 77;
        flowMarker = step % 128;
        int parity = step % 2;
        this.pinListener = pinListener;
        int step2 = counter + 53;
        flowMarker = step2 % 128;
        if (step2 % 2 == 0) {
            int fault = 3 / 0;
        }
    }

    /**
     * Sets fixed values for the shift and seed keys and the byte table that decode reads. The
     * static initializer calls it before the first decode.
     */
    static void initKeys() {
        indexShiftKey = 1894530828;
        charShiftKey = 1620975614;
        seedKey = 559736756;
        encodedBytes = new byte[]{};
    }

    // Decodes a reflected method name from the method name table
    private static String decodeMethodName(short lengthSeed, short valueSeed, int indexSeed) {
        // Produces 1 - 4*lengthSeed bytes. The first is 106 - valueSeed, and each next one
        // subtracts the following table byte, reading from index 4 - 4*indexSeed upward. For
        // example, lengthSeed -1 with indexSeed 0 gives 5 bytes using table[4..7]. new
        // String(bytes, 0) uses the hibyte constructor, so each byte b becomes char (b & 0xFF).
        int lengthBase = lengthSeed * 4;
        int index = 3 - indexSeed * 4;
        byte[] table = methodNameTable;
        int value = 106 - valueSeed;
        byte[] result = new byte[1 - lengthBase];
        int last = 0 - lengthBase;
        int pos = -1;
        if (table == null) {
            value = -value + last;
            pos = -1;
        }
        while (true) {
            pos++;
            index++;
            result[pos] = (byte) value;
            if (pos == last) {
                return new String(result, 0);
            }
            value = -table[index] + value;
        }
    }

    // Decodes a reflected field name from the field name table into out[0]
    private static void decodeFieldName(int indexSeed, short lengthSeed, short valueSeed, Object[] out) {
        // Produces 19 + 12*lengthSeed bytes, starting from 69 + 34*valueSeed. Each next byte is
        // the previous one minus table[index] plus 7, with reads starting at 22 - 18*indexSeed.
        // For example, seeds of 0 give 19 bytes using table[22..39].
        byte[] table = fieldNameTable;
        int value = valueSeed * 34 + 69;
        int index = 21 - indexSeed * 18;
        int length = lengthSeed * 12 + 19;
        byte[] result = new byte[length];
        int pos;
        if (table == null) {
            value = value + -index + 7;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            result[pos] = (byte) value;
            index++;
            if (++pos == length) {
                out[0] = new String(result, 0);
                return;
            }
            value = value + -table[index] + 7;
        }
    }

    // Decodes a reflected class or method name from the class name table into out[0]
    private static void decodeClassName(int valueSeed, int indexSeed, short lengthSeed, Object[] out) {
        // Produces 8 + 2*lengthSeed bytes, starting from 115 - 4*valueSeed. Each next byte adds
        // table[index] - 4, reading from 4 + 3*indexSeed upward. For example, lengthSeed 3 gives
        // 14 bytes and 13 table reads.
        byte[] table = classNameTable;
        int length = lengthSeed * 2 + 8;
        int value = 115 - valueSeed * 4;
        int index = indexSeed * 3 + 4;
        byte[] result = new byte[length];
        int pos;
        if (table == null) {
            value = index + value - 4;
            index++;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            int next = pos + 1;
            result[pos] = (byte) value;
            if (next == length) {
                out[0] = new String(result, 0);
                return;
            }
            value = value + table[index] - 4;
            index++;
            pos = next;
        }
    }

    /**
     * Runs from the static initializer, after the class name table and before any field name is
     * decoded.
     */
    static void initFieldNameTable() {
        fieldNameTable = new byte[]{};
        fieldNameSeed = 100;
    }

    /**
     * Runs from the static initializer, after the method name table is set.
     */
    static void initClassNameTable() {
        classNameTable = new byte[]{};
        classNameSeed = 132;
    }

    /**
     * Runs first in the static initializer, because decode needs methodNameTable to resolve its
     * helpers.
     */
    static void initMethodNameTable() {
        methodNameTable = new byte[]{};
        methodNameSeed = 90;
    }

    /**
     * Throws any Throwable without wrapping it. The cast to T is erased, so checked exceptions
     * pass compilation unchanged, and the RuntimeException return type only lets callers write
     * throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Polls the hosting activity and reports an attack when it enters multi-window mode or has flag 0x800 set
    class AttackWatcher {
        /**
         * Stop flag polled by the watcher loop and set by setCellSpacing.
         */
        private boolean filtersReverse;
        /**
         * The polling thread, marked daemon so it alone does not keep the JVM from exiting.
         */
        private Thread subtitleShift;

        /**
         * Polling starts as soon as the watcher is constructed; in this class, only onStart
         * constructs one.
         */
        public AttackWatcher() {
            (subtitleShift = new Thread(() -> {
                while (!filtersReverse) {
                    try {
                        // An interruption or other exception during the sleep is ignored, so the
                        // loop continues until the flag is set or a detection ends it.
                        Thread.sleep(1000L);
                    } catch (Exception e) {
                    }
                    // A null activity skips this round's checks.
                    Activity activity = CardPinDialog.activityOf(CardPinDialog.this);
                    if (activity != null) {
                        boolean inMultiWindowMode = activity.isInMultiWindowMode();
                        // Tests bit 0x800 of the window's layout parameter flags.
                        int flagged = (activity.getWindow().getAttributes().flags & 0x800) != 0 ? 1 : 0;
                        if (inMultiWindowMode || flagged != 0) {
                            CardPinDialog.this.onAttackDetected();
                            // After reporting, the thread leaves its loop by throwing, so each
                            // watcher reports at most once.
                            throw new RuntimeException();
                        }
                    }
                }
            })).setDaemon(true);
            subtitleShift.start();
        }

        /**
         * Sets the stop flag only; it does not interrupt or join the thread.
         */
        public void setCellSpacing() {
            filtersReverse = true;
        }
    }
}
