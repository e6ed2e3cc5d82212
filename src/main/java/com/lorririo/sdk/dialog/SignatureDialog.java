/*
 * Collects a handwritten signature for one transaction in a landscape dialog, writes the drawing
 * to a file and uploads it on a background task, then reports the outcome to a result listener.
 * setStyle packs the transaction, operation text and title into an arguments Bundle, and onCreate
 * reads them back under keys decoded from the same parameters. onStart fills the labels, forces
 * landscape and registers an accelerometer listener whose strong shakes open the erase
 * confirmation; onStop removes that listener and restores the saved orientation. Erase and
 * continue clicks both pass through dispatch, which picks the confirmation or the upload. Bundle
 * keys and class, method and field names are built at run time by static decoders that read tables
 * filled in the static initializer.
 */
package com.lorririo.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.protect.runtime.Counter;
import com.protect.runtime.DecodeState;
import com.protect.runtime.IndexState;
import com.lorrivel.aes.MethodCache;
import com.lorririo.sdk.R;
import com.lorririo.sdk.LorriRioHelper;
import com.lorririo.sdk.core.BaseDialogFragment;
import com.lorririo.sdk.core.DialogBuilderWrapper;
import com.lorririo.sdk.core.PaymentActivity;
import com.lorririo.sdk.env.SdkException2;
import com.lorririo.sdk.core.SoftposTask;
import com.lorririo.sdk.crypto.ApiConstants;
import com.lorririo.sdk.json.ApiResponse;
import com.lorririo.sdk.json.TransactionRecord;
import com.lorririo.sdk.json.UserNotAuthException;
import com.lorririo.sdk.data.widget.SignatureView;
import com.lorririo.serial.AmountValidator;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * Dialog fragment that also receives accelerometer events: the listener is registered in onStart
 * through setDialTintBlendMode and removed in onStop through setFlipInterval, so shake handling
 * runs while the dialog is started.
 */
public final class SignatureDialog extends BaseDialogFragment implements SensorEventListener {

    // Encoded name tables used to resolve reflective lookups.
    private static byte[] fieldNameTable;
    /**
     * Read in onAccuracyChanged, where it is masked with 0x3f to form an index base for
     * decodeFieldName; initFieldNames assigns it.
     */
    private static int fieldNameKey;
    /**
     * Delta table walked by decodeMethodName; initMethodNames fills it in the static initializer
     * before any decode runs.
     */
    private static byte[] methodNameTable;
    /**
     * Walked by decodeReflectName; single entries (indices 8, 19 and 23) are also passed directly
     * as decoder arguments when the check and report methods are named.
     */
    private static byte[] classNameTable;
    private static int classNameKey;
    private static int methodNameKey;
    /**
     * Mapped entry by entry through a cached method at the start of every decryptIndexed call; the
     * mapped values go into a fresh local array, so this static array is not rewritten.
     */
    private static char[] indexedTable;
    /**
     * When true, decryptIndexed decodes from the bytes of byteText and returns before the char and
     * int-code branches are considered.
     */
    private static boolean useByteInput;
    /**
     * Passed through a cached method in decryptIndexed; the returned value is subtracted from
     * every table character looked up there.
     */
    private static int indexedKey;
    /**
     * Character source for decryptText, which reads length consecutive entries starting at offset,
     * so offset + length must stay within the array.
     */
    private static char[] attestateInstance;
    /**
     * Consulted only when useByteInput is false; it selects decoding from the characters of
     * charText.
     */
    private static boolean useCharInput;
    /**
     * Passed unchanged as the third argument of the per-character step in decryptText, so every
     * string decoded there shares this value.
     */
    private static long setRegId;

    /**
     * Decoded once in the static initializer and interned, so the field holds the canonical String
     * instance.
     */
    private final static String company;

    private final static String behavior;
    private final static String folder;
    /**
     * Receives the forwarded upload callbacks; when it is null the result listener still deletes
     * the signature file and dismisses the dialog.
     */
    private com.lorririo.sdk.core.SoftposTask.ResultListener<ApiResponse> listener;
    /**
     * Built on the first erase request and reused afterwards, so taps and shakes show the same
     * confirmation instance.
     */
    private Dialog confirmDialog;
    /**
     * Restored from the arguments in onCreate; when null, onStart leaves the card label and image
     * untouched and setAutoStart returns without uploading.
     */
    private TransactionRecord transaction;
    /**
     * Shown in operationLabel by onStart; null when the dialog was created without arguments.
     */
    private String operationText;
    /**
     * Shown in amountLabel by onStart, read from the arguments with the title key.
     */
    private String titleText;
    private ProgressBar progressBar;
    private ConstraintLayout rootLayout;
    private SignatureView signatureView;
    private TextView operationLabel;
    private TextView amountLabel;
    private ImageView cardImage;
    private TextView cardLabel;
    private Button continueButton;
    private TextView hintLabel;
    private Button eraseButton;
    /**
     * Captured in onCreate before onStart requests landscape, so onStop can put the activity back
     * into its previous orientation.
     */
    private int originalOrientation;

    private SensorManager sensorManager;
    /**
     * Time of the last sample that passed the 100 ms throttle; starting at 0 lets the first event
     * always pass it.
     */
    private long lastSensorTime = 0;
    private long lastEventTime = 0;
    /**
     * Components of the last processed sample; onSensorChanged uses only their sum, so the change
     * along one axis can cancel a change along another.
     */
    private float prevX = 0;
    private float prevY = 0;
    private float prevZ = 0;
    private float accelX;
    private float accelY;
    private float accelZ;
    /**
     * While true, a detected shake does not open the erase confirmation.
     */
    private boolean suppressed;
    /**
     * Milliseconds between the last two processed samples; it is set only when that gap exceeds
     * 100, so the speed formula never divides by zero.
     */
    private long timeDelta;

    static {
        // The three init calls and SoftposApp must run first, because the decoders read the tables
        // and keys they assign; the decryptText calls below would otherwise read unset arrays.
        initMethodNames();
        initClassNames();
        initFieldNames();
        SoftposApp();
        Object[] folderText = new Object[1];
        // Each argument reduces to a constant: lastIndexOf on an empty string gives -1, so length
        // is 6; Color.green(0) is 0, so offset is 20; the key is -1 - (-1) = 0.
        decryptText(TextUtils.lastIndexOf("", '0', 0, 0) + 7, 20 - Color.green(0),
                (char) (-1 - TextUtils.indexOf("", '0', 0, 0)), folderText);
        // intern makes equal decoded strings share one instance with any other interned copy.
        folder = ((String) folderText[0]).intern();
        float length = PointF.length(0.0F, 0.0F);
        Object[] companyText = new Object[1];
        // Color.rgb(0, 0, 0) is 0xFF000000, that is -16777216, so length is -16777207 + 16777216 =
        // 9; a zero-length PointF compares as 0, leaving offset 11.
        decryptText(-16777207 - Color.rgb(0, 0, 0), 11 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                (char) KeyEvent.keyCodeFromString(""), companyText);
        company = ((String) companyText[0]).intern();
        Object[] behaviorText = new Object[1];
        // Color.rgb(0, 0, 0) + 16777227 gives length 11; the packed position of group 0 is 0, so
        // offset is 0; the key is 500 plus the sign of the process CPU time.
        decryptText(Color.rgb(0, 0, 0) + 16777227, Long.compare(ExpandableListView.getPackedPositionForGroup(0), 0L),
                (char) (Long.compare(android.os.Process.getElapsedCpuTime(), 0L) + 500), behaviorText);
        behavior = ((String) behaviorText[0]).intern();
    }

    /**
     * Routes a button click to the erase confirmation or to the signature upload, depending on the encoded
     * arguments.
     */
    public static Object dispatch(int code, int first, int second, int third, int offset, int fourth, Object[] args) {
        // Bitwise helper terms for the branch test; ~(~code | offset) is code & ~offset by De
        // Morgan's law, and the mix values are similar combinations of code, offset and second.
        int notOffset = ~offset;
        int notSecond = ~second;
        int mask = ~(~code | offset);
        int mixA = ~(notOffset | notSecond) | mask | ~(offset | second);
        int mixB = ~(second | code) | ~(notOffset | code);
        int mixC = notSecond | mask;
        // first, third and fourth arrive as fresh nonces on every click, while the two listeners
        // differ only in code and offset: their sums are 0 for erase and 1 for continue.
        int sum = code + offset + first + 793188503 * third + 2090109681 * fourth;
        int square = sum * sum;
        int linear = code * 1389925299 - 652765764 + offset * 1389927018 + mixA * 573 + mixB * -1146 + mixC * 573
                + first * 1389926445 + third * -1551828341 + fourth * -2047638435 + square * 1214709760;
        // Any value other than exactly 1 selects getClientPhone, which opens the erase
        // confirmation; exactly 1 selects getClientRealAddress, which starts the upload. Both
        // targets expect args[0] to be the dialog and args[1] the clicked View.
        if (837707615 * code + 1286602752 + -1676358574 * offset + mixA * -838022063 + 1676044126 * mixB
                + -838022063 * mixC + -838336512 * first + 1186463744 * third + 1166540800 * fourth
                + -1956446208 * square + linear * linear * 445972480 != 1) {
            return getClientPhone(args);
        }
        return getClientRealAddress(args);
    }

    /**
     * Builds the arguments for a new dialog; each key is decoded with the same length, offset and
     * key that onCreate uses, so every entry is found again. The two strings go in through
     * putSerializable, yet getString still reads them because the stored value is a String.
     */
    static Bundle setStyle(TransactionRecord transaction, String operation, String title) {
        Bundle bundle = BaseDialogFragment.newArgs();
        Object[] transactionKey = new Object[1];
        // lastIndexOf("", '0') is -1, so length is 11; argb of four zeros is 0, so offset is 0;
        // indexOf("", "", 0) is 0, so the key is 501.
        decryptText(TextUtils.lastIndexOf("", '0') + 12, Color.argb(0, 0, 0, 0),
                (char) (TextUtils.indexOf("", "", 0) + 501), transactionKey);
        bundle.putSerializable(((String) transactionKey[0]).intern(), transaction);
        float minVolume = AudioTrack.getMinVolume();
        Object[] operationKey = new Object[1];
        // combineMeasuredStates(0, 0) is 0, giving length 9; the minimum AudioTrack volume 0.0
        // compares as 0, giving offset 11; the key is indexOf("", "") = 0.
        decryptText(View.combineMeasuredStates(0, 0) + 9, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 11,
                (char) TextUtils.indexOf("", ""), operationKey);
        bundle.putSerializable(((String) operationKey[0]).intern(), operation);
        Object[] titleKey = new Object[1];
        // getTapTimeout() >> 16 is 0 for any timeout under 65536, so length is 6;
        // getPackedPositionGroup(0L) is 0, so offset is 20; getMirror('0') returns '0' (48), so
        // the key is 0.
        decryptText((ViewConfiguration.getTapTimeout() >> 16) + 6, 20 - ExpandableListView.getPackedPositionGroup(0L),
                (char) (AndroidCharacter.getMirror('0') - 48), titleKey);
        bundle.putSerializable(((String) titleKey[0]).intern(), title);
        return bundle;
    }

    // Decodes an encrypted string from the character table into result[0].
    private static void decryptText(int length, int offset, char key, Object[] result) {
        try {
            // Counter carries the loop index in its getBankName field; the index moves only
            // through the reflective step at the end of each pass, so both loops depend on that
            // call to terminate.
            Counter counter = new Counter();
            long[] values = new long[length];
            counter.getBankName = 0;
            while (counter.getBankName < length) {
                int index = counter.getBankName;
                // Reads attestateInstance[offset + index]; with offset 20 and length 6, entries 20
                // to 25 are consumed in order.
                char encoded = attestateInstance[offset + index];
                long mixed;
                try {
                    Object[] args = {(int) encoded};
                    // The cache is asked by id first; only a null answer triggers resolution
                    // through the longer overload with a decoded name and explicit parameter
                    // types, and the result is invoked as a static method.
                    Object method = MethodCache.valueOf(1455990822);
                    if (method == null) {
                        method = MethodCache.valueOf((char) (33008 - ExpandableListView.getPackedPositionChild(0L)),
                                819 - (ViewConfiguration.getLongPressTimeout() >> 16), Color.blue(0) + 18,
                                -1317765479, false, decodeMethodName((byte) 0, 0, 0x18), new Class[]{int.class});
                    }
                    // A failure inside invoke arrives wrapped; the catch rethrows the cause so
                    // callers see the original throwable rather than the wrapper.
                    mixed = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long position = index;
                long textKey = setRegId;
                long decoded;
                try {
                    // Position and setRegId both feed the per-character step, so the same stored
                    // character at two positions can yield different outputs.
                    Object[] args = {mixed, position, textKey, (int) key};
                    Object method = MethodCache.valueOf(-1771416243);
                    if (method == null) {
                        method = MethodCache.valueOf((char) (4538 - Color.red(0)),
                                (byte) KeyEvent.getModifierMetaStateMask() + 1636, 20 - View.resolveSize(0, 0),
                                1909883890, false, decodeMethodName((byte) 0, 0, 0x15),
                                new Class[]{long.class, long.class, long.class, int.class});
                    }
                    decoded = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Results are kept as longs here and narrowed to char only in the second loop.
                values[index] = decoded;
                try {
                    Object[] args = {counter, counter};
                    Object method = MethodCache.valueOf(-1908063155);
                    if (method == null) {
                        method = MethodCache.valueOf(
                                (char) (4539 - Long.compare(android.os.Process.getElapsedCpuTime(), 0L)),
                                1636 - Long.compare(android.os.Process.getElapsedCpuTime(), 0L),
                                Long.compare(ExpandableListView.getPackedPositionForGroup(0), 0L) + 20, 1777963762,
                                false, decodeMethodName((byte) 0, 0, 0x14), new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            char[] chars = new char[length];
            // Reset so the second loop walks the same indices 0 to length - 1.
            counter.getBankName = 0;
            while (counter.getBankName < length) {
                // The (char)(int) cast keeps the low 16 bits of each stored long.
                chars[counter.getBankName] = (char) (int) values[counter.getBankName];
                try {
                    Object[] args = {counter, counter};
                    Object method = MethodCache.valueOf(-1908063155);
                    if (method == null) {
                        method = MethodCache.valueOf((char) (4538 - (ViewConfiguration.getJumpTapTimeout() >> 16)),
                                (KeyEvent.getMaxKeyCode() >> 16) + 1635,
                                Long.compare(SystemClock.currentThreadTimeMillis(), -1L) + 19, 1777963762, false,
                                decodeMethodName((byte) 0, 0, 0x14), new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // With length 0 both loops are skipped and result[0] becomes an empty String.
            result[0] = new String(chars);
        } catch (Throwable thrown) {
            // Every Throwable, checked or not, leaves through sneakyThrow unchanged, so this
            // method declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns this so the call can be chained after construction; the stored listener is read
     * later by the upload result callbacks.
     */
    SignatureDialog setListener(com.lorririo.sdk.core.SoftposTask.ResultListener<ApiResponse> listener) {
        this.listener = listener;
        return this;
    }

    /**
     * With progress true, the progress bar is the only visible child and every other child, the
     * hint included, becomes INVISIBLE. With progress false, the bar is hidden, the other children
     * show, and the hint shows only while the signature is empty. INVISIBLE keeps each child's
     * space in the layout.
     */
    final void ISoftposInitListener(boolean progress) {
        for (int i = 0; i < rootLayout.getChildCount(); i++)
            rootLayout.getChildAt(i).setVisibility(rootLayout.getChildAt(i) != hintLabel
                    ? progress == (rootLayout.getChildAt(i) == progressBar) ? View.VISIBLE : View.INVISIBLE
                    : !progress && signatureView.isEmpty() ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Runs when the erase confirmation is accepted; continue stays disabled until the next touch,
     * whose posted check re-reads isEmpty, and the hint fades back in over 1000.
     */
    private void UpdateConfigParams() {
        signatureView.UpdateConfigParams();
        continueButton.setEnabled(false);
        LorriRioHelper.fadeIn(hintLabel, 1000);
    }

    @Override
    public int getLayoutRes() {
        return com.lorririo.sdk.R.layout.t2g_dialog_signature;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the three fields stay null; onStart then shows empty labels and
        // setAutoStart returns at once.
        if (getArguments() != null) {
            Object[] transactionKey = new Object[1];
            // myPid() >> 22 is 0 for any pid below 4194304, so these values match the transaction
            // key in setStyle: length 11, offset 0, key 501 while uptime is positive.
            decryptText(Color.blue(0) + 11, android.os.Process.myPid() >> 22,
                    (char) (502 - Long.compare(SystemClock.uptimeMillis(), 0L)), transactionKey);
            transaction = (TransactionRecord) getArguments().getSerializable(((String) transactionKey[0]).intern());
            Object[] operationKey = new Object[1];
            // getEdgeSlop() >> 16 is 0 and axisFromString("") gives -1, so length 9 and offset 11
            // match the operation key used by setStyle.
            decryptText(9 - (ViewConfiguration.getEdgeSlop() >> 16), 10 - MotionEvent.axisFromString(""),
                    (char) View.MeasureSpec.getMode(0), operationKey);
            operationText = getArguments().getString(((String) operationKey[0]).intern());
            Object[] titleKey = new Object[1];
            // Both added terms are 0 on empty input, so length 6, offset 20 and key 0 match the
            // title key from setStyle.
            decryptText((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 6, TextUtils.getCapsMode("", 0, 0) + 20,
                    (char) View.resolveSizeAndState(0, 0, 0), titleKey);
            titleText = getArguments().getString(((String) titleKey[0]).intern());
        }

        // Saved before onStart requests landscape, so onStop can restore the orientation the
        // activity had.
        originalOrientation = LorriRioHelper.getActivityOrientation(getPaymentActivity());
    }

    @Override
    public void onStart() {
        // Not cancelable, so back presses and outside touches leave the dialog open during the
        // signature step.
        setCancelable(false);
        // Forced landscape for drawing room; onStop resets it to originalOrientation.
        getPaymentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        operationLabel.setText(operationText);
        amountLabel.setText(titleText);
        // Re-evaluated on each start, so continue is enabled exactly when the signature view
        // reports a stroke.
        continueButton.setEnabled(!signatureView.isEmpty());

        // Both values become null whenever transaction or its setLayoutDirection() result is null;
        // that getter is called twice on each of these lines.
        String amount = transaction == null || transaction.setLayoutDirection() == null ? null : transaction.setLayoutDirection().setLeftTopRightBottom();
        String cardNumber = transaction == null || transaction.setLayoutDirection() == null ? null : transaction.setLayoutDirection().setAlwaysDrawnWithCacheEnabled();

        // The label and logo are touched only when amount has text; the logo also needs a card
        // number, and a resource id of 0 leaves the image as it was.
        if (AmountValidator.isNotEmpty(amount)) {
            if (AmountValidator.isNotEmpty(cardNumber)) {
                int resId = LorriRioHelper.getCardBrandLogo(cardNumber);
                if (resId != 0)
                    cardImage.setImageDrawable(ContextCompat.getDrawable(getPaymentActivity(), resId));
            }
            Object[] pattern = new Object[1];
            // A one-character pattern decoded from offset 26 is replaced at every occurrence in
            // amount by a six-character string decoded from offset 27 (indexOf on the empty string
            // gives -1, so 28 - 1).
            decryptText(1 - Color.green(0), TextUtils.indexOf("", "", 0) + 26,
                    (char) (17776 - TextUtils.getCapsMode("", 0, 0)), pattern);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            Object[] replacement = new Object[1];
            decryptText(View.resolveSizeAndState(0, 0, 0) + 6, TextUtils.indexOf("", '0', 0) + 28,
                    (char) (31845 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)), replacement);
            cardLabel.setText(amount.replace(((String) pattern[0]).intern(), ((String) replacement[0]).intern()));
        }

        // The accelerometer listener is registered on every start and released in onStop, keeping
        // the two calls paired.
        setDialTintBlendMode();

        super.onStart();
    }

    // Decodes an encrypted string through the indexed character table into result[0].
    private static void decryptIndexed(int[] codes, int offset, String charText, String byteText, Object[] result) {
        try {
            byte[] bytes = null;
            // bytes feeds only the byte branch and chars only the char branch; the other input may
            // stay null.
            if (byteText != null) {
                bytes = byteText.getBytes("");
            }
            char[] chars = charText != null ? charText.toCharArray() : null;
            IndexState state = new IndexState();
            // When the static table exists, each entry passes through a cached method into a fresh
            // array, and decoding reads that copy.
            char[] table = indexedTable;
            if (table != null) {
                int length = table.length;
                char[] mapped = new char[length];
                for (int i = 0; i < length; i++) {
                    char value;
                    try {
                        Object[] args = {(int) table[i]};
                        Object method = MethodCache.valueOf(1225959897);
                        if (method == null) {
                            method = MethodCache.valueOf((char) (48 - AndroidCharacter.getMirror('0')),
                                    (ViewConfiguration.getFadingEdgeLength() >> 16) + 1000,
                                    View.combineMeasuredStates(0, 0) + 19, -1364295834, false,
                                    decodeMethodName((byte) 0, 0, 1), new Class[]{int.class});
                        }
                        value = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    mapped[i] = value;
                }
                table = mapped;
            }
            int key;
            try {
                Object[] args = {indexedKey};
                Object method = MethodCache.valueOf(-1717083401);
                if (method == null) {
                    method = MethodCache.valueOf((char) (TextUtils.getOffsetAfter("", 0) + 50200),
                            2109 - KeyEvent.keyCodeFromString(""), KeyEvent.getDeadChar(0, 0) + 20, 2115744840, false,
                            decodeMethodName((byte) 0, 0, 2), new Class[]{int.class});
                }
                // This key is subtracted from every looked-up entry; the char cast then wraps the
                // result modulo 65536.
                key = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Branch order is bytes, then chars, then int codes; SoftposApp sets both flags true,
            // so with its settings the byte branch runs and charText and codes are not read.
            if (useByteInput) {
                state.getBankName = bytes.length;
                char[] out = new char[state.getBankName];
                state.values = 0;
                while (state.values < state.getBankName) {
                    // Input is read backwards: out[i] uses input[n - 1 - i]. For bytes {4, 9} with
                    // offset 127, out[0] = table[136] - key and out[1] = table[131] - key; bytes
                    // are signed, so a negative byte lowers the index.
                    out[state.values] = (char) (table[bytes[state.getBankName - 1 - state.values] + offset] - key);
                    try {
                        // The reflective step advances state.values; the loop ends only through
                        // that call.
                        Object[] args = {state, state};
                        Object method = MethodCache.valueOf(-1252592037);
                        if (method == null) {
                            method = MethodCache.valueOf((char) (38095 - TextUtils.indexOf("", '0')),
                                    1596 - Color.red(0), 19 - View.MeasureSpec.makeMeasureSpec(0, 0), 1391075556,
                                    false, decodeMethodName((byte) 0, 0, 0), new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                result[0] = new String(out);
                return;
            }
            if (useCharInput) {
                state.getBankName = chars.length;
                char[] out = new char[state.getBankName];
                state.values = 0;
                while (state.values < state.getBankName) {
                    // Unlike the byte branch, this branch subtracts offset from the input
                    // character before indexing the table.
                    out[state.values] = (char) (table[chars[state.getBankName - 1 - state.values] - offset] - key);
                    try {
                        Object[] args = {state, state};
                        Object method = MethodCache.valueOf(-1252592037);
                        if (method == null) {
                            method = MethodCache.valueOf((char) (38096 - KeyEvent.getDeadChar(0, 0)),
                                    1596 - (ViewConfiguration.getTouchSlop() >> 8),
                                    (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 19, 1391075556, false,
                                    decodeMethodName((byte) 0, 0, 0), new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                result[0] = new String(out);
                return;
            }
            // The int-code path advances its index directly instead of through the reflective
            // step.
            state.getBankName = codes.length;
            char[] out = new char[state.getBankName];
            state.values = 0;
            while (state.values < state.getBankName) {
                out[state.values] = (char) (table[codes[state.getBankName - 1 - state.values] - offset] - key);
                state.values++;
            }
            result[0] = new String(out);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onStop() {
        // The sensor listener is removed before the orientation is restored, so no shake can open
        // the confirmation once the dialog has stopped.
        setFlipInterval();
        getPaymentActivity().setRequestedOrientation(originalOrientation);
        super.onStop();
    }

    @Override
    public void setupView(View view, Bundle savedInstanceState) {
        rootLayout = view.findViewById(com.lorririo.sdk.R.id.t2g_signature_cl_root);
        signatureView = view.findViewById(com.lorririo.sdk.R.id.t2g_signature_vw_signature);
        hintLabel = view.findViewById(com.lorririo.sdk.R.id.t2g_signature_lbl_hint);
        operationLabel = view.findViewById(com.lorririo.sdk.R.id.t2g_signature_lbl_operation);
        amountLabel = view.findViewById(com.lorririo.sdk.R.id.t2g_signature_lbl_amount);
        cardImage = view.findViewById(com.lorririo.sdk.R.id.t2g_signature_img_card);
        cardLabel = view.findViewById(com.lorririo.sdk.R.id.t2g_signature_lbl_card);
        eraseButton = view.findViewById(com.lorririo.sdk.R.id.t2g_signature_btn_erase);
        continueButton = view.findViewById(com.lorririo.sdk.R.id.t2g_signature_btn_continue);
        progressBar = view.findViewById(com.lorririo.sdk.R.id.t2g_progressBar);

        // Pads the root with the window insets so controls stay clear of system bars in landscape.
        LorriRioHelper.applyWindowInsetsPadding(rootLayout);

        signatureView.setOnTouchListener((v, event) -> {
            try {
                // post defers the check until the current event has been handled, so isEmpty
                // already reflects the stroke this event adds.
                signatureView.post(() -> {
                    boolean empty = signatureView.isEmpty();
                    continueButton.setEnabled(!empty);
                    if (empty) {
                        return;
                    }
                    // Once drawing begins the hint's fade is cancelled and the label is removed
                    // from layout with GONE.
                    hintLabel.clearAnimation();
                    hintLabel.setVisibility(View.GONE);
                });
                // A static long stamp read through a cached Field; -1 marks that no saved record
                // exists yet.
                Object stampField = MethodCache.valueOf(-1606812699);
                if (stampField == null) {
                    float length = PointF.length(0.0F, 0.0F);
                    Object[] name = new Object[1];
                    decodeFieldName(fieldNameTable[9], fieldNameTable[6], (byte) (fieldNameTable[24] + 1), name);
                    stampField = MethodCache.valueOf((char) (7853 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)),
                            404 - (ViewConfiguration.getScrollDefaultDelay() >> 16), Color.alpha(0) + 18, 1199910234,
                            false, (String) name[0], null);
                }
                // getLong(null) requires the resolved field to be a static long.
                long stamp = ((Field) stampField).getLong(null);
                Object[] record;
                cached:
                {
                    // The saved record is reused while stamp + 1996 is at or after the current
                    // clock value; otherwise a new record is computed and the stamp renewed.
                    if (stamp != -1L) {
                        Object[] className = new Object[1];
                        decryptIndexed(null, 127 - (ViewConfiguration.getFadingEdgeLength() >> 16), null, "", className);
                        Class<?> clockClass = Class.forName(((String) className[0]).intern());
                        Object[] methodName = new Object[1];
                        decryptIndexed(null, 127 - (KeyEvent.getMaxKeyCode() >> 16), null, "", methodName);
                        if (stamp + 1996L >= (Long) clockClass.getDeclaredMethod(((String) methodName[0]).intern()).invoke(null)) {
                            Object recordField = MethodCache.valueOf(-87524121);
                            if (recordField == null) {
                                byte base = fieldNameTable[24];
                                Object[] name = new Object[1];
                                decodeFieldName((byte) (base + 1), (byte) 33, (byte) (base + 1), name);
                                recordField = MethodCache.valueOf((char) (Color.red(0) + 7853),
                                        404 - KeyEvent.normalizeMetaState(0),
                                        18 - (ViewConfiguration.getWindowTouchSlop() >> 8), 494185048, false,
                                        (String) name[0], null);
                            }
                            // Slots 1 and 3 are copied into fresh int[] holders and slot 2's
                            // String reused, so the new record shares no mutable holder with the
                            // saved one.
                            Object[] saved = (Object[]) ((Field) recordField).get(null);
                            record = new Object[4];
                            record[0] = new int[1];
                            record[1] = new int[1];
                            record[3] = new int[1];
                            ((int[]) record[3])[0] = ((int[]) saved[3])[0];
                            ((int[]) record[1])[0] = ((int[]) saved[1])[0];
                            record[2] = (String) saved[2];
                            int hash = System.identityHashCode(this);
                            int notHash = ~hash;
                            int mixed = (~(0xdc27cd38 | notHash) | ~(hash | 0x22714702)) * 959 + 96224909
                                    + (~(hash | 0xdc27cd38) | ~(notHash | 0x22714702)) * 959 + 372865951;
                            // Xorshift steps x ^= x << 13, x ^= x >>> 17, x ^= x << 5; for mixed =
                            // 1 the result is 8193, then 8193, then 270369.
                            int shifted = mixed << 13 ^ mixed;
                            int folded = shifted ^ shifted >>> 17;
                            ((int[]) record[0])[0] = folded ^ folded << 5;
                            break cached;
                        }
                    }
                    Object[] className = new Object[1];
                    decryptText(17 - Long.compare(SystemClock.currentThreadTimeMillis(), -1L),
                            32 - TextUtils.lastIndexOf("", '0', 0, 0), (char) (TextUtils.indexOf("", "", 0, 0) + 47979),
                            className);
                    Class<?> hashClass = Class.forName(((String) className[0]).intern());
                    Object[] methodName = new Object[1];
                    decryptText(16 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                            49 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                            (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 53328), methodName);
                    // The decoded method must be a public static method taking one Object and
                    // returning an int; it is invoked with this dialog.
                    int hashValue = (Integer) hashClass.getMethod(((String) methodName[0]).intern(), Object.class).invoke(null, this);
                    try {
                        Object[] args = {hashValue, 372865951};
                        Object[] checkClass = new Object[1];
                        decodeReflectName((byte) 19, 0, (byte) 0x16, checkClass);
                        Class<?> checkType = Class.forName((String) checkClass[0]);
                        Object[] checkMethod = new Object[1];
                        decodeReflectName((byte) 0, classNameTable[19], classNameTable[23], checkMethod);
                        // The fresh record comes from a static method taking (hashValue,
                        // 372865951); the same constant is added in the reuse path's mix.
                        record = (Object[]) checkType.getMethod((String) checkMethod[0], int.class, int.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Object recordField = MethodCache.valueOf(-87524121);
                    if (recordField == null) {
                        byte base = fieldNameTable[24];
                        Object[] name = new Object[1];
                        decodeFieldName((byte) (base + 1), (byte) 33, (byte) (base + 1), name);
                        recordField = MethodCache.valueOf(
                                (char) (Long.compare(SystemClock.elapsedRealtime(), 0L) + 7852),
                                404 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                17 - TextUtils.indexOf("", '0'), 494185048, false, (String) name[0], null);
                    }
                    ((Field) recordField).set(null, record);
                    long now;
                    try {
                        Object[] clockName = new Object[1];
                        decryptIndexed(null, Color.blue(0) + 127, null, "", clockName);
                        Class<?> clockClass = Class.forName(((String) clockName[0]).intern());
                        Object[] clockMethod = new Object[1];
                        decryptIndexed(null, Long.compare(SystemClock.elapsedRealtime(), 0L) + 126, null, "", clockMethod);
                        now = (Long) clockClass.getDeclaredMethod(((String) clockMethod[0]).intern()).invoke(null);
                    } catch (Exception e) {
                        // Any failure in the clock lookup becomes a RuntimeException with no
                        // message or cause.
                        throw new RuntimeException();
                    }
                    Object nextStampField = MethodCache.valueOf(-1606812699);
                    if (nextStampField == null) {
                        Object[] name = new Object[1];
                        decodeFieldName(fieldNameTable[9], fieldNameTable[6], (byte) (fieldNameTable[24] + 1), name);
                        nextStampField = MethodCache.valueOf((char) (7853 - KeyEvent.normalizeMetaState(0)),
                                TextUtils.lastIndexOf("", '0', 0, 0) + 405, View.combineMeasuredStates(0, 0) + 18,
                                1199910234, false, (String) name[0], null);
                    }
                    ((Field) nextStampField).set(null, now);
                }
                // Slot 1 and slot 3 are compared: equal values build a successor record, unequal
                // values trigger the two-long report call first.
                int stored = ((int[]) record[1])[0];
                int current = ((int[]) record[3])[0];
                if (current == stored) {
                    Object[] next = new Object[4];
                    next[0] = new int[1];
                    next[1] = new int[1];
                    next[3] = new int[1];
                    int seed = ((int[]) record[0])[0];
                    ((int[]) next[3])[0] = ((int[]) record[3])[0];
                    ((int[]) next[1])[0] = ((int[]) record[1])[0];
                    next[2] = (String) record[2];
                    int hash = System.identityHashCode(this);
                    int notHash = ~hash;
                    int mixed = seed + (1379779884 + ~(0xc4055b33 | notHash) * 979 + (hash | 0xa4ed4fd) * -979
                            + (~(hash | 0xc4055b33) | ~(notHash | 0xa4ed4fd)) * 979);
                    int shifted = mixed << 13 ^ mixed;
                    int folded = shifted ^ shifted >>> 17;
                    ((int[]) next[0])[0] = folded ^ folded << 5;
                } else {
                    new ArrayList<>().add((String) record[2]);
                    // The high 32 bits come from the constant, the low bits from stored ^ current.
                    // The int is sign-extended before the long XOR, so a negative difference also
                    // flips all high bits. Example: stored 5 and current 6 give low bits 3 under
                    // the unchanged constant.
                    long code = (long) 1913593344 << 32 ^ (stored ^ current);
                    long extra = 1913593360;
                    try {
                        Object[] args = {code, extra};
                        Object[] reportClass = new Object[1];
                        decodeReflectName((byte) 19, 0, (byte) 0, reportClass);
                        Class<?> reportType = Class.forName((String) reportClass[0]);
                        byte first = classNameTable[8];
                        byte second = classNameTable[23];
                        Object[] reportMethod = new Object[1];
                        decodeReflectName(first, second, (byte) (second | 0x18), reportMethod);
                        // The report target must be a public static method taking two long
                        // parameters.
                        reportType.getMethod((String) reportMethod[0], long.class, long.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Object[] next = new Object[4];
                    next[0] = new int[1];
                    next[1] = new int[1];
                    next[3] = new int[1];
                    int seed = ((int[]) record[0])[0];
                    ((int[]) next[3])[0] = ((int[]) record[3])[0];
                    ((int[]) next[1])[0] = ((int[]) record[1])[0];
                    next[2] = (String) record[2];
                    // In the mismatch branch the successor seed mixes uptime instead of the
                    // identity hash.
                    int uptime = (int) SystemClock.uptimeMillis();
                    int notUptime = ~uptime;
                    int mixed = seed + (-43724663 + (0x9844021 | notUptime) * -192
                            + (~(0xc98cd269 | notUptime) | 0x6520c12) * -384
                            + (~(uptime | 0x3ff76db7) | (~(notUptime | 0xcfdede7b) | ~(0xf9adf3ed | uptime))) * 192);
                    int shifted = mixed << 13 ^ mixed;
                    int folded = shifted ^ shifted >>> 17;
                    ((int[]) next[0])[0] = folded ^ folded << 5;
                }
                // Returning false lets the SignatureView still handle the event and draw the
                // stroke.
                return false;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        });
        eraseButton.setOnClickListener(v -> {
            Object[] args = {this, v};
            // seed is drawn before the three nonces in the argument list, which are evaluated left
            // to right.
            int seed = SdkException2.nextNonce();
            dispatch(-754818779, SdkException2.nextNonce(), seed, SdkException2.nextNonce(), 754818779,
                    SdkException2.nextNonce(), args);
        });

        TypedValue typedValue = new TypedValue();
        // A fresh TypedValue's data is 0, so the lookup reads only the brush color attribute from
        // the activity theme.
        TypedArray array = getPaymentActivity().obtainStyledAttributes(typedValue.data, new int[]{com.lorririo.sdk.R.attr.t2g_colorSignatureBrush});
        int color;
        try {
            // Falls back to -16777216, which is opaque black (Color.BLACK), when the attribute is
            // not set.
            color = array.getColor(0, -16777216);
        } finally {
            // recycle in finally returns the TypedArray even if getColor throws.
            array.recycle();
        }

        signatureView.setColor(color);

        // Same shape as the erase listener, but code -1701303467 and offset 1701303468 sum to 1
        // instead of 0.
        continueButton.setOnClickListener(v -> {
            Object[] args = {this, v};
            int seed = SdkException2.nextNonce();
            dispatch(-1701303467, SdkException2.nextNonce(), seed, SdkException2.nextNonce(), 1701303468,
                    SdkException2.nextNonce(), args);
        });
    }

    /**
     * Erase target of dispatch: unpacks the dialog from slot 0 and opens the confirmation; it
     * returns null, so dispatch returns null as well.
     */
    private static Object getClientPhone(Object[] objArr) {
        SignatureDialog dialog = (SignatureDialog) objArr[0];
        View view = (View) objArr[1];

        dialog.setOutAnimation();
        return null;
    }

    /**
     * Upload target of dispatch: unpacks the dialog from slot 0 and starts the save; it returns
     * null.
     */
    private static Object getClientRealAddress(Object[] objArr) {
        SignatureDialog dialog = (SignatureDialog) objArr[0];
        View view = (View) objArr[1];

        dialog.setAutoStart();
        return null;
    }

    /**
     * The confirmation is cancelable, so back closes it without erasing; "no" has a null listener
     * and only closes it; "yes" clears the drawing.
     */
    private void setOutAnimation() {
        if (confirmDialog == null)
            confirmDialog = new DialogBuilderWrapper(getPaymentActivity())
                    .setCancelable(true)
                    .setTitle(R.string.t2g_signature_confirm_erase)
                    .setNegativeButton(R.string.t2g_common_no, null)
                    .setPositiveButton(R.string.t2g_common_yes, (dialog, which) -> UpdateConfigParams()).create();
        confirmDialog.show();
    }

    /**
     * Without a transaction there is no id to upload against, so the click does nothing.
     */
    private void setAutoStart() {
        if (transaction == null)
            return;
        // One file per transaction; it is deleted on the IOException path and in both the success
        // and failure callbacks.
        File canConfig = LorriRioHelper.createRecordFile(getContext(), transaction);
        try {
            // Writes the drawing to the file; an IOException here skips task creation and goes to
            // the error dialog.
            signatureView.values(canConfig);
            // The transaction id is the upload key; the task gets a cancel listener holding this
            // dialog and an anonymous result listener.
            new SaveSignatureTask(getPaymentActivity(), transaction.getId(), canConfig)
                    .setCancelListener(new CancelListener(this))
                    .setResultListener(new SoftposTask.ResultListener() {
                        // Encoded tables used by the environment check below.
                        private static byte[] lookupNameTable;
                        private static int lookupNameKey;
                        private static byte[] memberNameTable;
                        private static int memberNameKey;
                        private static short[] TransactionResult;
                        private static int setEmvData;
                        private static int getAcquirerTranId;
                        private static int getEmvData;
                        private static byte[] TransactionReverseMode;

                        static {
                            // Member and lookup tables are filled before the keys and byte table;
                            // the decoders read them only when called, so this order covers every
                            // later use.
                            initMemberNames();
                            initLookupNames();
                            setEmvData = -1416822945;
                            getAcquirerTranId = 1620975574;
                            getEmvData = -2016973636;
                            TransactionReverseMode = new byte[]{};
                        }

                        // Decodes an encrypted string into result[0].
                        private static void decryptTag(int key, int seed, byte mask, int offset, short shift, Object[] result) {
                            try {
                                DecodeState state = new DecodeState();
                                StringBuilder builder = new StringBuilder();
                                // tranId and seed go to a cached two-int method whose answer is
                                // the string length, or -1 to take the length from a table.
                                int tranId = getAcquirerTranId;
                                int count;
                                try {
                                    Object[] args = {seed, tranId};
                                    Object method = MethodCache.valueOf(-2130399604);
                                    if (method == null) {
                                        byte size = (byte) memberNameTable.length;
                                        method = MethodCache.valueOf((char) View.resolveSize(0, 0),
                                                550 - View.MeasureSpec.getMode(0),
                                                (ViewConfiguration.getWindowTouchSlop() >> 8) + 19, 1723365427, false,
                                                decodeMemberName((byte) 0, size, (byte) (size - 4)),
                                                new Class[]{int.class, int.class});
                                    }
                                    count = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                // fromTable also shifts the start position by one further down.
                                boolean fromTable = count == -1;
                                if (fromTable) {
                                    byte[] bytes = TransactionReverseMode;
                                    if (bytes != null) {
                                        int length = bytes.length;
                                        // Entries are mapped into a fresh array through a cached
                                        // method, leaving the static byte table unchanged.
                                        byte[] mapped = new byte[length];
                                        for (int i = 0; i < length; i++) {
                                            byte value;
                                            try {
                                                Object[] args = {(int) bytes[i]};
                                                Object method = MethodCache.valueOf(755101929);
                                                if (method == null) {
                                                    method = MethodCache.valueOf((char) Drawable.resolveOpacity(0, 0),
                                                            Color.green(0) + 2029,
                                                            20 - Long.compare(ExpandableListView.getPackedPositionForGroup(0), 0L),
                                                            -893573546, false, decodeMemberName((byte) 0, (byte) 0, (short) 0),
                                                            new Class[]{int.class});
                                                }
                                                value = (Byte) ((Method) method).invoke(null, args);
                                            } catch (Throwable e) {
                                                Throwable cause = e.getCause();
                                                if (cause != null) {
                                                    throw cause;
                                                }
                                                throw e;
                                            }
                                            mapped[i] = value;
                                        }
                                        bytes = mapped;
                                    }
                                    // With a byte table the length byte is read at an index from a
                                    // cached method; otherwise it comes from the short table at
                                    // offset plus a key-derived shift.
                                    if (bytes != null) {
                                        byte[] source = TransactionReverseMode;
                                        int emvData = setEmvData;
                                        int index;
                                        try {
                                            Object[] args = {offset, emvData};
                                            Object method = MethodCache.valueOf(-2130399604);
                                            if (method == null) {
                                                byte size = (byte) memberNameTable.length;
                                                method = MethodCache.valueOf(
                                                        (char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                                                        551 - Long.compare(ViewConfiguration.getZoomControlsTimeout(), 0L),
                                                        (ViewConfiguration.getKeyRepeatDelay() >> 16) + 19, 1723365427,
                                                        false, decodeMemberName((byte) 0, size, (byte) (size - 4)),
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
                                        // The XOR with the long constant followed by int and byte
                                        // casts keeps only the constant's low bits; the sum is
                                        // narrowed to byte, so count lies in -128..127 on this
                                        // path.
                                        count = (byte) ((byte) (int) (source[index] ^ 0x3c49e05e609e1fe2L)
                                                + (int) (getAcquirerTranId ^ 0x3c49e05e609e1fe2L));
                                    } else {
                                        count = (short) ((short) (int) (TransactionResult[offset
                                                + (int) (setEmvData ^ 0x3c49e05e609e1fe2L)] ^ 0x3c49e05e609e1fe2L)
                                                + (int) (getAcquirerTranId ^ 0x3c49e05e609e1fe2L));
                                    }
                                }
                                // A count of 0 or less skips decoding and result[0] is an empty
                                // string.
                                if (count > 0) {
                                    // Start index for reading backwards: offset + count - 2 plus
                                    // the shift derived from setEmvData, plus 1 when the length
                                    // came from the byte table.
                                    state.setClientWeb = offset + count - 2 + (int) (setEmvData ^ 0x3c49e05e609e1fe2L)
                                            + (fromTable ? 1 : 0);
                                    int emvSeed = getEmvData;
                                    Object appended;
                                    try {
                                        // The cached call fills state.setClientPhone with the
                                        // first character and returns the builder it was given,
                                        // which then receives that character.
                                        Object[] args = {state, key, emvSeed, builder};
                                        Object method = MethodCache.valueOf(-371990273);
                                        if (method == null) {
                                            method = MethodCache.valueOf(
                                                    (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                                                    1345 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                                    19 - KeyEvent.normalizeMetaState(0), 242169408, false,
                                                    decodeMemberName((byte) 0, (byte) 3, (short) 0),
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
                                    ((StringBuilder) appended).append(state.setClientPhone);
                                    // getTaxId holds the previous character; each later character
                                    // is stored as a difference from it.
                                    state.getTaxId = state.setClientPhone;
                                    byte[] bytes = TransactionReverseMode;
                                    if (bytes != null) {
                                        int length = bytes.length;
                                        byte[] mapped = new byte[length];
                                        for (int i = 0; i < length; i++) {
                                            mapped[i] = (byte) (int) (bytes[i] ^ 0x3c49e05e609e1fe2L);
                                        }
                                        bytes = mapped;
                                    }
                                    boolean hasBytes = bytes != null;
                                    state.valueOf = 1;
                                    // The loop starts at 1 because the first character is already
                                    // appended, so count characters are produced in total.
                                    while (state.valueOf < count) {
                                        if (hasBytes) {
                                            byte next = (byte) (int) (TransactionReverseMode[state.setClientWeb--]
                                                    ^ 0x3c49e05e609e1fe2L);
                                            // Next character = previous + ((byte)(encoded + shift)
                                            // ^ mask); for previous 100, encoded 5, shift 2 and
                                            // mask 0 the result is 107.
                                            state.setClientPhone = (char) (state.getTaxId + ((byte) (next + shift) ^ mask));
                                        } else {
                                            short next = (short) (int) (TransactionResult[state.setClientWeb--]
                                                    ^ 0x3c49e05e609e1fe2L);
                                            state.setClientPhone = (char) (state.getTaxId + ((short) (next + shift) ^ mask));
                                        }
                                        builder.append(state.setClientPhone);
                                        state.getTaxId = state.setClientPhone;
                                        state.valueOf++;
                                    }
                                }
                                result[0] = builder.toString();
                            } catch (Throwable thrown) {
                                throw SignatureDialog.sneakyThrow(thrown);
                            }
                        }

                        @Override
                        public void onAmountFormat() {
                            SignatureDialog.this.ISoftposInitListener(true);
                            if (listener != null)
                                listener.onAmountFormat();
                        }

                        // Failure path: removes the signature file, forwards the response as
                        // onSoftposInitFailed and dismisses.
                        public void onAttackDetected(ApiResponse result) {
                            canConfig.delete();
                            if (listener != null)
                                listener.onSoftposInitFailed(result);
                            dismiss();
                        }

                        // The result is cast to ApiResponse; any other type raises
                        // ClassCastException here.
                        @Override
                        public void onSuccess(Object o) {
                            IAttackListener((ApiResponse) o);
                        }

                        // Failures share onAttackDetected, so file removal and dismissal match the
                        // success path.
                        @Override
                        public void onSoftposInitFailed(Object o) {
                            onAttackDetected((ApiResponse) o);
                        }

                        // Success path: removes the file, forwards the response and dismisses, so
                        // a later retry writes a new file.
                        public void IAttackListener(ApiResponse result) {
                            canConfig.delete();
                            if (listener != null)
                                listener.onSuccess(result);
                            dismiss();
                        }

                        @Override
                        public void onAccount() {
                            SignatureDialog.this.ISoftposInitListener(false);
                            if (listener != null)
                                listener.onAccount();
                        }

                        // Environment check; returns a state record derived from the given status and seed.
                        public static Object[] checkEnvironment(Context context, int status, int flags, int seed) {
                            try {
                                // Without a context the method returns at once: both status slots
                                // equal status, slot 2 is null and slot 0 is mixed from a random
                                // number below 1011614205.
                                if (context == null) {
                                    Object[] verdict = new Object[4];
                                    verdict[0] = new int[1];
                                    verdict[1] = new int[1];
                                    verdict[3] = new int[1];
                                    ((int[]) verdict[3])[0] = status;
                                    ((int[]) verdict[1])[0] = status;
                                    verdict[2] = null;
                                    int nextInt = new Random().nextInt(1011614205);
                                    int mixed = seed + (-2078398908 + (~(~nextInt | 0xe235604) | 0xc1d8883a) * 529
                                            + (~(nextInt | 0xe235604) | 0xc7d9dc3a) * 529);
                                    int shifted = mixed ^ mixed << 13;
                                    int folded = shifted ^ shifted >>> 17;
                                    ((int[]) verdict[0])[0] = folded ^ folded << 5;
                                    return verdict;
                                }
                                // A no-argument method named by decryptTag is looked up on a
                                // decoded class and invoked on context; an int field of its result
                                // is tested below.
                                Object info;
                                try {
                                    float length = PointF.length(0.0F, 0.0F);
                                    Object[] className = new Object[1];
                                    decryptTag((ViewConfiguration.getKeyRepeatDelay() >> 16) + 413568259,
                                            -30 - (byte) KeyEvent.getModifierMetaStateMask(),
                                            (byte) (-51 - TextUtils.indexOf("", "", 0, 0)),
                                            887955267 + ExpandableListView.getPackedPositionType(0L),
                                            (short) Gravity.getAbsoluteGravity(0, 0), className);
                                    Class<?> contextClass = Class.forName(((String) className[0]).intern());
                                    Object[] methodName = new Object[1];
                                    decryptTag(413568264 - android.os.Process.getGidForName(""),
                                            MotionEvent.axisFromString("") - 33,
                                            (byte) (44 - Long.compare(SystemClock.currentThreadTimeMillis(), -1L)),
                                            (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 887955289,
                                            (short) (ViewConfiguration.getLongPressTimeout() >> 16), methodName);
                                    info = contextClass.getMethod(((String) methodName[0]).intern(), (Class<?>[]) null)
                                            .invoke(context, (Object[]) null);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                Object[] infoClassName = new Object[1];
                                decryptTag(413568259 - (ViewConfiguration.getTapTimeout() >> 16),
                                        -18 - KeyEvent.normalizeMetaState(0), (byte) (-16777154 - Color.rgb(0, 0, 0)),
                                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 887955306,
                                        (short) (ViewConfiguration.getLongPressTimeout() >> 16), infoClassName);
                                Class<?> infoClass = Class.forName(((String) infoClassName[0]).intern());
                                float complexToFloat = TypedValue.complexToFloat(0);
                                Object[] flagsName = new Object[1];
                                decryptTag(413568264 - TextUtils.getCapsMode("", 0, 0),
                                        -48 - TextUtils.lastIndexOf("", '0', 0),
                                        (byte) (TextUtils.getCapsMode("", 0, 0) - 88),
                                        887955339 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                        (short) (android.os.Process.myTid() >> 22), flagsName);
                                Object[] verdict;
                                // When the field has bit 2 (value 2) set, slot 1 becomes status ^
                                // 1; for status 4 that is 5, so the test below returns this
                                // record.
                                if ((infoClass.getField(((String) flagsName[0]).intern()).getInt(info) & 2) != 0) {
                                    verdict = new Object[4];
                                    verdict[0] = new int[1];
                                    verdict[1] = new int[1];
                                    verdict[3] = new int[1];
                                    ((int[]) verdict[3])[0] = status;
                                    ((int[]) verdict[1])[0] = status ^ 1;
                                    verdict[2] = null;
                                    int tid = android.os.Process.myTid();
                                    int mixed = seed + (-705640009 + (~(0xdfdff3ef | tid) | ~(~tid | 0x26296db9)) * -318
                                            + (~(0x24200c10 | tid) | 0x20961a9) * -318
                                            + (~(tid | 0xdbdff3ef) | 0xddd69246) * 318 + 16);
                                    int shifted = mixed << 13 ^ mixed;
                                    int folded = shifted ^ shifted >>> 17;
                                    ((int[]) verdict[0])[0] = folded ^ folded << 5;
                                } else {
                                    verdict = new Object[4];
                                    verdict[0] = new int[1];
                                    verdict[1] = new int[1];
                                    verdict[3] = new int[1];
                                    ((int[]) verdict[3])[0] = status;
                                    ((int[]) verdict[1])[0] = status;
                                    verdict[2] = null;
                                    int pid = android.os.Process.myPid();
                                    int mixed = seed + (-767079013 + (~(~pid | 0xcbc8819b) | 0x10117a64) * 446
                                            + (~(pid | 0xdbd9fbff) | 0x2008101) * 446 - 26002888);
                                    int shifted = mixed << 13 ^ mixed;
                                    int folded = shifted ^ shifted >>> 17;
                                    ((int[]) verdict[0])[0] = folded ^ folded << 5;
                                }
                                // A record whose slot 1 differs from status ends the method early;
                                // only the bit-2 branch sets such a difference.
                                if (((int[]) verdict[1])[0] != status) {
                                    return verdict;
                                }
                                Set<?> set;
                                try {
                                    Object setMethod = MethodCache.valueOf(272010769);
                                    if (setMethod == null) {
                                        Object[] name = new Object[1];
                                        decodeLookupName(lookupNameTable[43], (byte) -lookupNameTable[11],
                                                lookupNameTable[38], name);
                                        setMethod = MethodCache.valueOf(
                                                (char) (1 - Long.compare(SystemClock.currentThreadTimeMillis(), -1L)),
                                                1286 - (ViewConfiguration.getPressedStateDuration() >> 16),
                                                Color.alpha(0) + 20, -141928274, false, (String) name[0], new Class[0]);
                                    }
                                    // The Set comes from a static no-argument method; the values
                                    // of two static fields are looked up in it.
                                    set = (Set<?>) ((Method) setMethod).invoke(null, (Object[]) null);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                Object firstField = MethodCache.valueOf(-1226874742);
                                if (firstField == null) {
                                    Object[] name = new Object[1];
                                    decodeLookupName(lookupNameTable[29], (byte) -lookupNameTable[37],
                                            lookupNameTable[18], name);
                                    firstField = MethodCache.valueOf(
                                            (char) Long.compare(ExpandableListView.getPackedPositionForGroup(0), 0L),
                                            1286 - ExpandableListView.getPackedPositionGroup(0L),
                                            19 - android.os.Process.getGidForName(""), 1365489205, false,
                                            (String) name[0], null);
                                }
                                // The second field is checked only when the first field's value is
                                // absent from the set.
                                boolean listed = set.contains(((Field) firstField).get(null));
                                if (!listed) {
                                    Object secondField = MethodCache.valueOf(691358884);
                                    if (secondField == null) {
                                        byte base = lookupNameTable[43];
                                        Object[] name = new Object[1];
                                        decodeLookupName(base, (byte) (base | 0x12), (byte) -lookupNameTable[14], name);
                                        secondField = MethodCache.valueOf((char) View.MeasureSpec.makeMeasureSpec(0, 0),
                                                1286 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                                21 - Long.compare(ViewConfiguration.getZoomControlsTimeout(), 0L),
                                                -829842917, false, (String) name[0], null);
                                    }
                                    listed = set.contains(((Field) secondField).get(null));
                                }
                                // A set member on API level 30 returns a record whose slots 1 and
                                // 3 both equal status, with slot 0 mixed from the process start
                                // time.
                                if (listed && Build.VERSION.SDK_INT == 30) {
                                    Object[] flagged = new Object[4];
                                    flagged[0] = new int[1];
                                    flagged[1] = new int[1];
                                    flagged[3] = new int[1];
                                    ((int[]) flagged[3])[0] = status;
                                    ((int[]) flagged[1])[0] = status;
                                    flagged[2] = null;
                                    int started = (int) android.os.Process.getStartElapsedRealtime();
                                    int mixed = seed + (~(~started | 0xebbfdf6b) * 130 - 1250186273
                                            + (~(started | 0xebbfdf6b) | 0x22085921) * 130);
                                    int shifted = mixed ^ mixed << 13;
                                    int folded = shifted ^ shifted >>> 17;
                                    ((int[]) flagged[0])[0] = folded ^ folded << 5;
                                    return flagged;
                                }
                                // The property check runs only when flags has bit 0x20 clear; with
                                // it set, control falls through to the final record.
                                if ((flags & 0x20) == 0) {
                                    boolean equals;
                                    check:
                                    {
                                        long measured;
                                        long reference;
                                        long elapsedCpuTime;
                                        try {
                                            // Up to API 33 a looked-up string is compared with an
                                            // expected value; on later levels a long reading is
                                            // combined with CPU time instead.
                                            if (Build.VERSION.SDK_INT <= 33) {
                                                Object[] propertyName = new Object[1];
                                                decryptTag(413568276 - Color.red(0), -40 - TextUtils.indexOf("", '0', 0),
                                                        (byte) (-61 - View.resolveSizeAndState(0, 0, 0)),
                                                        887955371 - Long.compare(android.os.Process.getElapsedCpuTime(), 0L),
                                                        (short) (ViewConfiguration.getPressedStateDuration() >> 16),
                                                        propertyName);
                                                String property = ((String) propertyName[0]).intern();
                                                Object value;
                                                try {
                                                    Object[] args = {property};
                                                    Object method = MethodCache.valueOf(-515741599);
                                                    if (method == null) {
                                                        Object[] name = new Object[1];
                                                        decodeLookupName(lookupNameTable[32], (byte) 38,
                                                                lookupNameTable[43], name);
                                                        method = MethodCache.valueOf(
                                                                (char) (5013 - (byte) KeyEvent.getModifierMetaStateMask()),
                                                                (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1615,
                                                                (ViewConfiguration.getDoubleTapTimeout() >> 16) + 20,
                                                                117358302, false, (String) name[0],
                                                                new Class[]{String.class});
                                                    }
                                                    value = ((Method) method).invoke(null, args);
                                                } catch (Throwable e) {
                                                    Throwable cause = e.getCause();
                                                    if (cause != null) {
                                                        throw cause;
                                                    }
                                                    throw e;
                                                }
                                                Object[] expected = new Object[1];
                                                decryptTag(413568212 - Long.compare(SystemClock.elapsedRealtimeNanos(), 0L),
                                                        -51 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                                        (byte) (ExpandableListView.getPackedPositionType(0L) - 67),
                                                        887955382 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                                        (short) (ViewConfiguration.getScrollBarSize() >> 8), expected);
                                                // A null value makes equals throw
                                                // NullPointerException, which the catch below turns
                                                // into false.
                                                equals = value.equals(((String) expected[0]).intern());
                                                break check;
                                            }
                                            float maxVolume = AudioTrack.getMaxVolume();
                                            Object[] propertyName = new Object[1];
                                            decryptTag((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 413568209,
                                                    Long.compare(SystemClock.elapsedRealtime(), 0L) - 25,
                                                    (byte) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 4),
                                                    Gravity.getAbsoluteGravity(0, 0) + 887955343,
                                                    (short) (ViewConfiguration.getLongPressTimeout() >> 16), propertyName);
                                            String property = ((String) propertyName[0]).intern();
                                            try {
                                                Object[] args = {property};
                                                Object method = MethodCache.valueOf(-330473267);
                                                if (method == null) {
                                                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                                    Object[] name = new Object[1];
                                                    decodeLookupName((byte) (lookupNameTable[8] + 1),
                                                            (byte) (lookupNameTable[17] - 1), lookupNameTable[11], name);
                                                    method = MethodCache.valueOf(
                                                            (char) ((complexToFraction > 0.0F ? 1
                                                                    : complexToFraction == 0.0F ? 0 : -1) + 45755),
                                                            1404 - Long.compare(ExpandableListView.getPackedPositionForGroup(0), 0L),
                                                            21 - Long.compare(SystemClock.elapsedRealtimeNanos(), 0L),
                                                            200390258, false, (String) name[0], new Class[]{String.class});
                                                }
                                                measured = (Long) ((Method) method).invoke(null, args);
                                            } catch (Throwable e) {
                                                Throwable cause = e.getCause();
                                                if (cause != null) {
                                                    throw cause;
                                                }
                                                throw e;
                                            }
                                            reference = -625002522;
                                            elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                        } catch (Exception e) {
                                            equals = false;
                                            break check;
                                        }
                                        long ref = reference;
                                        long factor = 216;
                                        long cpu = (int) elapsedCpuTime;
                                        long allOnes = -1;
                                        long notCpu = cpu ^ allOnes;
                                        // Mixes the reference constant, the measured long and the
                                        // low 32 bits of CPU time with bitwise terms and fixed
                                        // coefficients.
                                        long mixed = 217 * reference + -215 * measured + ((ref | cpu) ^ allOnes) * factor
                                                + -216 * (ref | measured ^ allOnes | notCpu)
                                                + factor * (measured | allOnes ^ (notCpu | ref)) + 1513109599;
                                        int notStatus = ~status;
                                        int maskedStatus = ~(0xa9397d77 | notStatus);
                                        // + binds tighter than &, and & tighter than |, so the
                                        // test is (high half & A) | (low half & B) == 1, where A
                                        // and B are sums built from status.
                                        equals = ((int) (mixed >> 32) & 1438490038 + (status | 0x50089004) * 988
                                                + (~(0xd0b8f1c7 | notStatus) | 0x4410220) * -1976
                                                + (0x50089004 | ~(0x7b0e9c1c | status) | ~(0x84f163e3 | notStatus)) * 988
                                                | (int) mixed & 297553001 + (0x11c2cde | maskedStatus) * 764
                                                + (~(notStatus | 0x11c2cde) | 0xa8215121) * -1528
                                                + (0xa82551a9 | maskedStatus) * 764) == 1;
                                    }
                                    // A match sets slot 1 to status ^ 0xa; for status 0 that is
                                    // 10.
                                    if (equals) {
                                        Object[] flagged = new Object[4];
                                        flagged[0] = new int[1];
                                        flagged[1] = new int[1];
                                        flagged[3] = new int[1];
                                        ((int[]) flagged[3])[0] = status;
                                        ((int[]) flagged[1])[0] = status ^ 0xa;
                                        flagged[2] = null;
                                        int pid = android.os.Process.myPid();
                                        int notPid = ~pid;
                                        int mixed = seed + (1289118125 + (~(0xf9abe5fd | notPid) | ~(0xd77ffa7e | pid)
                                                | ~(0xeedebfbb | pid)) * 765 + (~(0xd12be07c | notPid) | 0x6541a02) * 1530
                                                + (~(pid | 0xd12be07c) | ~(notPid | 0xeedebfbb)) * 765 + 16);
                                        int shifted = mixed ^ mixed << 13;
                                        int folded = shifted ^ shifted >>> 17;
                                        ((int[]) flagged[0])[0] = folded ^ folded << 5;
                                        return flagged;
                                    }
                                }
                                // Reached when no test flagged anything: both status slots equal
                                // status and slot 0 is mixed from a random int.
                                Object[] clean = new Object[4];
                                clean[0] = new int[1];
                                clean[1] = new int[1];
                                clean[3] = new int[1];
                                ((int[]) clean[3])[0] = status;
                                ((int[]) clean[1])[0] = status;
                                clean[2] = null;
                                int nextInt = new Random().nextInt();
                                int mixed = seed + (-745746945 + (0xf57bfdb3 | ~nextInt) * -490
                                        + (~(nextInt | 0xc53aad82) | 0x30415031) * 490 - 183712098);
                                int shifted = mixed ^ mixed << 13;
                                int folded = shifted ^ shifted >>> 17;
                                ((int[]) clean[0])[0] = folded ^ folded << 5;
                                return clean;
                            } catch (Throwable thrown) {
                                throw SignatureDialog.sneakyThrow(thrown);
                            }
                        }

                        // Running-sum decoder: the first byte is valueBase + 102 and each later
                        // byte adds one table entry, starting at index 4 - 3 * indexBase; the
                        // string has 2 * lengthBase + 1 characters from String(byte[], 0).
                        private static String decodeMemberName(byte indexBase, byte valueBase, short lengthBase) {
                            int value = valueBase + 102;
                            int last = lengthBase * 2;
                            int index = 3 - indexBase * 3;
                            byte[] table = memberNameTable;
                            byte[] out = new byte[last + 1];
                            int pos = 0;
                            if (table == null) {
                                value += last;
                            }
                            while (true) {
                                out[pos] = (byte) value;
                                index++;
                                if (pos == last) {
                                    return new String(out, 0);
                                }
                                pos++;
                                value += table[index];
                            }
                        }

                        // Running-sum decoder: the first byte is valueBase + 103 and each later
                        // byte adds table[index] + 1, starting at indexBase + 5; lengthBase 0
                        // yields three characters.
                        private static void decodeLookupName(byte valueBase, short indexBase, byte lengthBase, Object[] result) {
                            int value = valueBase + 103;
                            byte[] table = lookupNameTable;
                            int index = indexBase + 4;
                            byte[] out = new byte[lengthBase + 3];
                            int last = lengthBase + 2;
                            int pos = 0;
                            if (table == null) {
                                value = last + value + 1;
                            }
                            while (true) {
                                index++;
                                out[pos] = (byte) value;
                                int next = pos + 1;
                                if (pos == last) {
                                    result[0] = new String(out, 0);
                                    return;
                                }
                                value = value + table[index] + 1;
                                pos = next;
                            }
                        }

                        // Assigns the table and key read by decodeLookupName; the listener's
                        // static initializer calls it before any lookup name is decoded.
                        static void initLookupNames() {
                            lookupNameTable = new byte[]{};
                            lookupNameKey = 148;
                        }

                        // Assigns the table read by decodeMemberName, called from the listener's
                        // static initializer ahead of initLookupNames.
                        static void initMemberNames() {
                            memberNameTable = new byte[]{};
                            memberNameKey = 39;
                        }
                    })
                    .execute();
        } catch (IOException ex) {
            // The partial file is removed before the message; the upload task is never started on
            // this path.
            canConfig.delete();
            // Non-cancelable error message with a single button that only closes it, leaving the
            // signature dialog open for another try.
            new DialogBuilderWrapper(getPaymentActivity())
                    .setCancelable(false)
                    .setTitle(R.string.t2g_common_error)
                    .setMessage(R.string.t2g_common_writing_error)
                    .setPositiveButton(R.string.t2g_common_continue, null)
                    .create().show();
        }
    }

    private void setDialTintBlendMode() {
        SensorManager sm;
        Object[] serviceName = new Object[1];
        decryptIndexed(null, ImageFormat.getBitsPerPixel(0) + 128, null, "", serviceName);
        // The decoded service name must resolve to a SensorManager, otherwise the cast throws
        // ClassCastException.
        sm = (SensorManager) getPaymentActivity().getSystemService(((String) serviceName[0]).intern());
        sensorManager = sm;
        if (sm != null) {
            // Sensor type 1 is TYPE_ACCELEROMETER and rate 3 is SENSOR_DELAY_NORMAL; the listener
            // is this dialog.
            sm.registerListener(this, sm.getDefaultSensor(1), 3);
        }
    }

    private void setFlipInterval() {
        if (sensorManager != null) {
            // The field is cleared after unregistering, so a second call does nothing.
            sensorManager.unregisterListener(this, sensorManager.getDefaultSensor(1));
            sensorManager = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events arriving while the activity finishes are ignored so no confirmation opens on a
        // closing window.
        if (!getPaymentActivity().isFinishing()) {
            long currentTime = System.currentTimeMillis();
            lastEventTime = currentTime;
            // Only samples more than 100 ms after the last processed one are used; others update
            // lastEventTime alone.
            if ((currentTime - lastSensorTime) > 100) {
                timeDelta = currentTime - lastSensorTime;
                lastSensorTime = currentTime;
                accelX = event.values[0];
                accelY = event.values[1];
                accelZ = event.values[2];

                // Change in the component sum divided by elapsed ms, times 10000: a change of 10
                // over 200 ms gives 500, below the threshold, while 20 over 200 ms gives 1000.
                float speed = Math.abs(accelX + accelY + accelZ - prevX - prevY - prevZ) / timeDelta * 10000;

                if (speed > 800) {
                    try {
                        if (!suppressed)
                            setOutAnimation();
                    } catch (WindowManager.BadTokenException ignored) {
                        if (sensorManager != null)
                            sensorManager.unregisterListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
                    }
                }
                // The previous values are replaced only for processed samples, so a throttled
                // event does not affect the next speed.
                prevX = accelX;
                prevY = accelY;
                prevZ = accelZ;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        try {
            // Same stamp and record scheme as the touch handler, but with its own cached stamp
            // field, a window of 2030 and a different record layout.
            Object stampField = MethodCache.valueOf(-1057600623);
            if (stampField == null) {
                byte valueBase = (byte) -fieldNameTable[28];
                byte indexBase = fieldNameTable[10];
                Object[] name = new Object[1];
                decodeFieldName(valueBase, indexBase, (byte) (indexBase & 0xd), name);
                stampField = MethodCache.valueOf((char) (TextUtils.lastIndexOf("", '0', 0, 0) + 28414),
                        587 - View.MeasureSpec.getMode(0), 19 - (android.os.Process.myTid() >> 22), 659201326, false,
                        (String) name[0], null);
            }
            long stamp = ((Field) stampField).getLong(null);
            Object[] record;
            cached:
            {
                if (stamp != -1L) {
                    Object[] className = new Object[1];
                    decryptIndexed(null, 127 - (android.os.Process.getThreadPriority(0) + 20 >> 6), null, "", className);
                    Class<?> clockClass = Class.forName(((String) className[0]).intern());
                    Object[] methodName = new Object[1];
                    decryptIndexed(null, (ViewConfiguration.getLongPressTimeout() >> 16) + 127, null, "", methodName);
                    if (stamp + 2030L >= (Long) clockClass.getDeclaredMethod(((String) methodName[0]).intern()).invoke(null)) {
                        Object recordField = MethodCache.valueOf(-1486046760);
                        if (recordField == null) {
                            float minVolume = AudioTrack.getMinVolume();
                            byte base = fieldNameTable[9];
                            Object[] name = new Object[1];
                            decodeFieldName(base, (byte) (base | 0xd), (byte) -fieldNameTable[22], name);
                            recordField = MethodCache.valueOf((char) ((byte) KeyEvent.getModifierMetaStateMask() + 28414),
                                    (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 587, Color.blue(0) + 19,
                                    1087401831, false, (String) name[0], null);
                        }
                        // In this layout slots 0 and 3 are the compared ints, slot 1 is a String
                        // array and slot 2 is the seed, here mixed from the process start uptime.
                        Object[] saved = (Object[]) ((Field) recordField).get(null);
                        record = new Object[4];
                        record[0] = new int[1];
                        record[2] = new int[1];
                        record[3] = new int[1];
                        ((int[]) record[3])[0] = ((int[]) saved[3])[0];
                        ((int[]) record[0])[0] = ((int[]) saved[0])[0];
                        record[1] = (String[]) saved[1];
                        int started = (int) android.os.Process.getStartUptimeMillis();
                        int notStarted = ~started;
                        int mixed = (~(0xc4d6fdc8 | notStarted) | ~(0xe0d78ca7 | started) | ~(notStarted | 0x1f287358)) * 959
                                - 1619935394
                                + (~(started | 0x1f287358) | (~(notStarted | 0xe0d78ca7) | ~(0xc4d6fdc8 | started))) * 959
                                + 980669602;
                        int shifted = mixed << 13 ^ mixed;
                        int folded = shifted ^ shifted >>> 17;
                        ((int[]) record[2])[0] = folded ^ folded << 5;
                        break cached;
                    }
                }
                try {
                    // A fresh record comes from a static method taking (accuracy, 0, 980669602);
                    // 980669602 is also added in the reuse path's mix.
                    Object[] args = {accuracy, 0, 980669602};
                    Object method = MethodCache.valueOf(-1488434576);
                    if (method == null) {
                        float length = PointF.length(0.0F, 0.0F);
                        Object[] name = new Object[1];
                        decodeFieldName((byte) (fieldNameTable[12] - 1), (byte) (fieldNameKey & 0x3f), fieldNameTable[9], name);
                        method = MethodCache.valueOf((char) (28413 - (ViewConfiguration.getEdgeSlop() >> 16)),
                                587 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                19 - (ViewConfiguration.getEdgeSlop() >> 16), 1089772751, false, (String) name[0],
                                new Class[]{int.class, int.class, int.class});
                    }
                    record = (Object[]) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Object recordField = MethodCache.valueOf(-1486046760);
                if (recordField == null) {
                    byte base = fieldNameTable[9];
                    Object[] name = new Object[1];
                    decodeFieldName(base, (byte) (base | 0xd), (byte) -fieldNameTable[22], name);
                    recordField = MethodCache.valueOf((char) (TextUtils.getOffsetAfter("", 0) + 28413),
                            587 - KeyEvent.getDeadChar(0, 0), Color.red(0) + 19, 1087401831, false, (String) name[0], null);
                }
                ((Field) recordField).set(null, record);
                long now;
                try {
                    Object[] className = new Object[1];
                    decryptIndexed(null, 127 - (ViewConfiguration.getScrollDefaultDelay() >> 16), null, "", className);
                    Class<?> clockClass = Class.forName(((String) className[0]).intern());
                    Object[] methodName = new Object[1];
                    decryptIndexed(null, 127 - (ViewConfiguration.getScrollBarSize() >> 8), null, "", methodName);
                    now = (Long) clockClass.getDeclaredMethod(((String) methodName[0]).intern()).invoke(null);
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Object nextStampField = MethodCache.valueOf(-1057600623);
                if (nextStampField == null) {
                    byte valueBase = (byte) -fieldNameTable[28];
                    byte indexBase = fieldNameTable[10];
                    Object[] name = new Object[1];
                    decodeFieldName(valueBase, indexBase, (byte) (indexBase & 0xd), name);
                    nextStampField = MethodCache.valueOf(
                            (char) (Long.compare(ExpandableListView.getPackedPositionForChild(0, 0), 0L) + 28414),
                            AndroidCharacter.getMirror('0') + 539, 19 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                            659201326, false, (String) name[0], null);
                }
                ((Field) nextStampField).set(null, now);
            }
            // Slot 0 is compared with slot 3; equal values build a successor record and return.
            int stored = ((int[]) record[0])[0];
            int current = ((int[]) record[3])[0];
            if (current == stored) {
                Object[] next = new Object[4];
                next[0] = new int[1];
                next[2] = new int[1];
                next[3] = new int[1];
                int seed = ((int[]) record[2])[0];
                ((int[]) next[3])[0] = ((int[]) record[3])[0];
                ((int[]) next[0])[0] = ((int[]) record[0])[0];
                next[1] = (String[]) record[1];
                int started = (int) android.os.Process.getStartElapsedRealtime();
                int notStarted = ~started;
                int masked = ~(started | 0x3dccefef);
                int mixed = seed + ((~(0xe2733a18 | notStarted) | 0x1c8485a0 | masked) * -252 + 1824849679
                        + (masked | ~(notStarted | 0xfef7bfb8)) * 252);
                int shifted = mixed << 13 ^ mixed;
                int folded = shifted ^ shifted >>> 17;
                ((int[]) next[2])[0] = folded ^ folded << 5;
                return;
            }
            // The String array in slot 1 is copied into a list; a null array leaves it empty.
            List<String> list = new ArrayList<>();
            String[] entries = (String[]) record[1];
            if (entries != null) {
                for (int i = 0; i < entries.length; i++) {
                    list.add(entries[i]);
                }
            }
            // As in the touch handler: the low bits carry stored ^ current, sign-extended, and the
            // high 32 bits the constant.
            long code = stored ^ current ^ (long) 1094624449 << 32;
            long extra = 1094624448;
            try {
                Object[] args = {code, extra};
                Object[] className = new Object[1];
                // This report class name comes from decryptIndexed, whereas the touch handler
                // names its report class through decodeReflectName.
                decryptIndexed(null, 126 - TextUtils.lastIndexOf("", '0'), null, "", className);
                Class<?> reportType = Class.forName(((String) className[0]).intern());
                byte first = classNameTable[8];
                byte second = classNameTable[23];
                Object[] reportMethod = new Object[1];
                decodeReflectName(first, second, (byte) (second | 0x18), reportMethod);
                reportType.getMethod((String) reportMethod[0], long.class, long.class).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Object[] next = new Object[4];
            next[0] = new int[1];
            next[2] = new int[1];
            next[3] = new int[1];
            int seed = ((int[]) record[2])[0];
            ((int[]) next[3])[0] = ((int[]) record[3])[0];
            ((int[]) next[0])[0] = ((int[]) record[0])[0];
            next[1] = (String[]) record[1];
            int elapsed = (int) SystemClock.elapsedRealtime();
            int notElapsed = ~elapsed;
            int mixed = seed + (-1238114460 + (~(notElapsed | 0x4c84a491) | 0xdccd0fe) * -1042 + (0x4c84a491 | elapsed) * 521
                    + (~(elapsed | 0xf2332f01) | 0xc848090 | ~(notElapsed | 0x4dccf4ff)) * 521);
            int shifted = mixed << 13 ^ mixed;
            int folded = shifted ^ shifted >>> 17;
            ((int[]) next[2])[0] = folded ^ folded << 5;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Assigns the character tables and keys for decryptText and decryptIndexed and turns both
     * input flags on, so decryptIndexed takes its byte branch.
     */
    static void SoftposApp() {
        attestateInstance = new char[]{};
        setRegId = 3640979790267516365L;
        indexedTable = new char[]{};
        indexedKey = 1124901206;
        useCharInput = true;
        useByteInput = true;
    }

    /**
     * Running-sum decoder: the first byte is 121 - valueBase and each later byte adds the next
     * table entry from 4 - 2 * indexBase; lengthBase 1 gives four characters.
     */
    private static String decodeMethodName(byte lengthBase, int indexBase, int valueBase) {
        byte[] table = methodNameTable;
        int value = 121 - valueBase;
        int index = 4 - indexBase * 2;
        int last = lengthBase * 3;
        byte[] out = new byte[last + 1];
        int pos = 0;
        if (table == null) {
            value += index;
            index++;
        }
        while (true) {
            out[pos] = (byte) value;
            if (pos == last) {
                return new String(out, 0);
            }
            pos++;
            byte delta = table[index];
            index++;
            value += delta;
        }
    }

    /**
     * Running-difference decoder: the first byte is 115 - 2 * valueBase and each later byte
     * subtracts table[index] + 5, starting at indexBase + 5; lengthBase 0 gives two characters.
     */
    private static void decodeFieldName(byte valueBase, byte indexBase, int lengthBase, Object[] result) {
        int value = 115 - valueBase * 2;
        int size = lengthBase + 2;
        byte[] table = fieldNameTable;
        int index = indexBase + 4;
        byte[] out = new byte[size];
        int pos = 0;
        if (table == null) {
            value = index + -size - 5;
        }
        while (true) {
            out[pos] = (byte) value;
            if (++pos == size) {
                result[0] = new String(out, 0);
                return;
            }
            index++;
            value = value + -table[index] - 5;
        }
    }

    /**
     * Running-sum decoder: the first byte is 118 - valueBase and each later byte adds table[index]
     * + 2, starting at 33 - indexBase; the length is 18 - 2 * lengthBase, so lengthBase 8 gives
     * two characters.
     */
    private static void decodeReflectName(byte valueBase, int lengthBase, byte indexBase, Object[] result) {
        byte[] table = classNameTable;
        int index = 32 - indexBase;
        int value = 118 - valueBase;
        int size = 18 - lengthBase * 2;
        byte[] out = new byte[size];
        int pos = 0;
        if (table == null) {
            value = index + size + 2;
        }
        while (true) {
            int next = pos + 1;
            out[pos] = (byte) value;
            index++;
            if (next == size) {
                result[0] = new String(out, 0);
                return;
            }
            value = value + table[index] + 2;
            pos = next;
        }
    }

    /**
     * Assigns the field-name table and key; the static initializer runs this before any field name
     * is decoded.
     */
    static void initFieldNames() {
        fieldNameTable = new byte[]{};
        fieldNameKey = 218;
    }

    /**
     * Assigns the table decodeReflectName walks and whose single entries serve as decoder
     * arguments.
     */
    static void initClassNames() {
        classNameTable = new byte[]{};
        classNameKey = 237;
    }

    /**
     * Assigns the delta table decodeMethodName reads whenever a cached method lookup misses.
     */
    static void initMethodNames() {
        methodNameTable = new byte[]{};
        methodNameKey = 253;
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, and erasure makes the cast
        // unchecked, so the original throwable propagates as is; callers write throw
        // sneakyThrow(t) so the compiler sees the statement cannot complete.
        throw (T) thrown;
    }

    /**
     * Background task that uploads the saved signature file for one transaction and yields the
     * ApiResponse to the listeners set by setAutoStart.
     */
    static class SaveSignatureTask extends SoftposTask<Void, ApiResponse> {
        private final String validatorMedia;
        private final File fadeDivider;

        /**
         * The transaction id passed as rrn is kept in validatorMedia and the signature file in
         * fadeDivider.
         */
        public SaveSignatureTask(PaymentActivity activity, String rrn, File fadeDivider) {
            super(activity);
            this.validatorMedia = rrn;
            this.fadeDivider = fadeDivider;
        }

        @Override
        protected ApiResponse doInBackground(Context context, Void... arg) throws UserNotAuthException {
            ApiConstants api = getApiConstants();
            // Without ApiConstants the result is null; otherwise the file path and id are passed,
            // with both middle arguments null.
            return api != null ? api.uploadSignature(context, validatorMedia, null, null, fadeDivider.getPath()) : null;
        }
    }

}
