/*
 * Base activity that starts the SDK's init flow. Once ready, it optionally builds a progress
 * dialog, validates the params read from the launching intent, fetches history for their regId and
 * then runs a SoftposInitAction whose results return through InitCallback to onInitResult. The
 * dialog field is shared with InitCallback through setExitVisible, and hasResult reports whether
 * the dialog is showing. Subclasses supply the params class and handle onInitResult, which
 * receives null when history fetching is turned off. Intent extra keys are built at run time by
 * decodeString, which follows the same steps as InitCallback's but reads this class's own key
 * fields.
 */
package com.lorririo.sdk.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.lorrivel.aes.CharPair;
import com.lorrivel.aes.MethodCache;
import com.lorririo.sdk.R;
import com.lorririo.serial.AmountValidator;
import com.lorririo.sdk.core.DialogBuilderWrapper;
import com.lorririo.sdk.core.PaymentActivity;
import com.lorririo.sdk.core.SoftposInitAction;
import com.lorririo.sdk.entities.SoftposResult;
import com.lorririo.sdk.entities.params.SoftposParams;
import com.lorririo.sdk.json.TerminalConfig;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.concurrent.CancellationException;

/**
 * Base activity for SDK operations.
 *
 * <p>Validates the incoming params, optionally fetches history and then starts the init action,
 * showing a progress dialog meanwhile. Subclasses handle the result.
 *
 * @param <T> specific SoftposParams subtype (input)
 */
public abstract class SoftposActivity<T extends SoftposParams<T>> extends PaymentActivity {

    /**
     * A null return makes getSoftposParams return null, so startup stops with error 9006.
     */
    abstract Class<T> getParamsClass();

    /**
     * Stays null when progress dialogs are disabled or startup stops early; every use checks for
     * null.
     */
    private AlertDialog dialog;
    /**
     * Set in onInitialized before the history request, and passed with it to the init action.
     */
    private String regId;

    /**
     * Returns the regId taken from the params during setup.
     */
    public String getRegId() {
        return regId;
    }

    protected final T getSoftposParams() {
        Class<T> cls = getParamsClass();
        if (cls != null){
            Object[] key = new Object[1];
            // The extra key is built at run time. The extra is returned only when the params class
            // is the extra's runtime class or a subtype of it, and otherwise the result is null.
            decodeString(-1219018406, -200811104, (byte) 0, -20, (short) 23, key);
            Serializable extra = getIntent().getSerializableExtra(((String) key[0]).intern());
            return extra == null || !extra.getClass().isAssignableFrom(cls) ? null : cls.cast(extra);
        }
        return null;
    }

    @Override
    public void onNfcUnavailable() {
    }

    protected boolean isAmountFormatValid() {
        final T params = getSoftposParams();
        // Params count as valid when they exist and their regId passes AmountValidator.isNotEmpty.
        // Anything else stops startup with error 9006.
        return params != null && AmountValidator.isNotEmpty(params.getRegId());
    }

    /**
     * Whether to fetch history before starting the init action. Override to skip.
     */
    protected boolean shouldFetchHistory(){
        return true;
    }

    @Override
    public final void setExitVisible(boolean show) {
        // Reads the field once into a local, so the null check and the call act on the same
        // dialog.
        AlertDialog dialog = this.dialog;
        if (dialog != null) {
            if (!show)
                dialog.dismiss();
            else
                dialog.show();
        }
    }

    @Override
    public final boolean hasResult() {
        final AlertDialog dialog = this.dialog;
        // True only while a dialog exists and is showing, so it is false whenever progress dialogs
        // are disabled.
        return dialog != null && dialog.isShowing();
    }

    protected final void finishWithCancel() {
        // Serves as the init action's cancel listener and reports error 9005.
        showErrorCode(9005);
    }

    @Override
    public final void onInitialized(Bundle state) {
        // The double negation proceeds only when isReadyToStart is true. Otherwise nothing is set
        // up, not even the dialog.
        if (!!isReadyToStart()) {
            if (shouldShowProgressDialogs()) {
                ProgressBar progressBar = new ProgressBar(this);
                int size = getResources().getDimensionPixelSize(R.dimen.t2g_progress_bar_size_small);
                progressBar.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                // Built with setCancelable(false) around a small progress bar sized from
                // resources. It is created here but shown only after validation passes.
                dialog = new DialogBuilderWrapper(this)
                        .setCancelable(false)
                        .setView(progressBar, false, true)
                        .create();
            }
        } else {
            return;
        }

        if (!isAmountFormatValid()) {
            showErrorCode(9006);
            return;
        }

        T params = getSoftposParams();
        // Stored before the request, so getRegId and the later lambda see the same value.
        regId = params == null ? null : params.getRegId();

        if (dialog != null) dialog.show();

        if (shouldFetchHistory()) {
            // exceptionally maps a failed request to null, so a failure is handled like an empty
            // reply and ends in error 9003. Throwing CancellationException then completes the
            // stage exceptionally, before the init action is posted.
            getApiClient().GetHistory(this, regId).exceptionally(error -> null).thenAccept(json -> {
                if (AmountValidator.isEmpty(json)) {
                    showErrorCode(9003);
                    throw new CancellationException();
                }

                // The init action is created and executed through getHandler().post, with regId
                // and the history JSON as its two inputs.
                getHandler().post(() -> createInitAction()
                        .setResultListener(new InitCallback(this))
                        .setCancelListener(this::finishWithCancel)
                        .execute(new String[]{regId, json}));
            });
        } else {
            // Without the history fetch, no init action runs and the subclass gets a null config
            // directly. Any dialog already created stays showing.
            onInitResult(null);
        }
    }

    /**
     * Receives the config from InitCallback, or null when the history fetch is skipped.
     */
    protected abstract void onInitResult(TerminalConfig config);

    protected SoftposInitAction createInitAction(){
        return new SoftposInitAction(this);
    }

    protected final void returnResult(SoftposResult result) {
        final Intent intent = new Intent();
        Object[] key = new Object[1];
        // Puts the result into a new intent under a run-time built key, and finishWithIntent
        // completes the activity.
        decodeString(-1219018395, -200811104, (byte) 0, -20, (short) -105, key);
        intent.putExtra(((String) key[0]).intern(), result);
        finishWithIntent(intent);
    }

    /**
     * This and the following lifecycle overrides only delegate to the superclass.
     */
    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Static key fields used only by this class's decodeString. The fields of the same names in
     * InitCallback are separate and hold different values.
     */
    private static short[] shortTable;

    private static byte byteTable[];

    private static int keyIntA;

    private static int keyIntB;

    private static int keyIntC;

    /**
     * Decodes an obfuscated string and stores it in {@code result[0]}.
     */
    private static void decodeString(int keyOffset, int keyBase, byte keyMask, int keySalt, short keyShift, Object[] result) {
        // Follows the same steps as InitCallback.decodeString, but takes its parameters in a
        // different order and builds lookup names from this class's keyBytesA.
        try {
            CharPair pair = new CharPair();
            StringBuilder collector = new StringBuilder();

            int charCount;
            try {
                Object method = MethodCache.get(-2130399604);
                if (method == null) {
                    byte nameLength = (byte) keyBytesA.length;
                    method = MethodCache.load((char) 0, 550, 19, 1723365427, false,
                            decodeName((byte) 0, nameLength, (byte) (nameLength - 4)),
                            new Class[]{int.class, int.class});
                }
                charCount = (Integer) ((Method) method).invoke(null, keySalt, keyIntB);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }

            boolean tableFlag = charCount == -1;

            if (tableFlag) {
                byte[] keyBuffer = byteTable;
                if (keyBuffer != null) {
                    int length = keyBuffer.length;
                    byte[] decoded = new byte[length];
                    for (int i = 0; i < length; i++) {
                        byte value;
                        try {
                            Object method = MethodCache.get(755101929);
                            if (method == null) {
                                method = MethodCache.load((char) 0, 2029, 20, -893573546, false,
                                        decodeName((byte) 0, (byte) 0, (byte) 0), new Class[]{int.class});
                            }
                            value = (Byte) ((Method) method).invoke(null, (int) keyBuffer[i]);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        decoded[i] = value;
                    }
                    keyBuffer = decoded;
                }

                if (keyBuffer != null) {
                    int index;
                    try {
                        Object method = MethodCache.get(-2130399604);
                        if (method == null) {
                            byte nameLength = (byte) keyBytesA.length;
                            method = MethodCache.load((char) 0, 550, 19, 1723365427, false,
                                    decodeName((byte) 0, nameLength, (byte) (nameLength - 4)),
                                    new Class[]{int.class, int.class});
                        }
                        index = (Integer) ((Method) method).invoke(null, keyOffset, keyIntA);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    charCount = (byte) ((byte) (int) (byteTable[index] ^ 0x3c49e05e609e1fe2L) + (int) (keyIntB ^ 0x3c49e05e609e1fe2L));
                } else {
                    charCount = (short) ((short) (int) (shortTable[keyOffset + (int) (keyIntA ^ 0x3c49e05e609e1fe2L)] ^ 0x3c49e05e609e1fe2L) + (int) (keyIntB ^ 0x3c49e05e609e1fe2L));
                }
            }

            if (charCount > 0) {
                pair.index = keyOffset + charCount - 2 + (int) (keyIntA ^ 0x3c49e05e609e1fe2L) + (tableFlag ? 1 : 0);

                Object builder;
                try {
                    Object method = MethodCache.get(-371990273);
                    if (method == null) {
                        method = MethodCache.load((char) 0, 1345, 19, 242169408, false,
                                decodeName((byte) 0, (byte) 3, (byte) 0),
                                new Class[]{Object.class, int.class, int.class, Object.class});
                    }
                    builder = ((Method) method).invoke(null, pair, keyBase, keyIntC, collector);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                ((StringBuilder) builder).append(pair.current);
                pair.previous = pair.current;

                byte[] keyBuffer = byteTable;
                if (keyBuffer != null) {
                    int length = keyBuffer.length;
                    byte[] decoded = new byte[length];
                    for (int i = 0; i < length; i++) {
                        decoded[i] = (byte) (int) (keyBuffer[i] ^ 0x3c49e05e609e1fe2L);
                    }
                    keyBuffer = decoded;
                }

                boolean altMode = keyBuffer != null;

                pair.count = 1;
                while (pair.count < charCount) {
                    if (altMode) {
                        byte lower = (byte) (int) (byteTable[pair.index--] ^ 0x3c49e05e609e1fe2L);
                        pair.current = (char) (pair.previous + ((byte) (lower + keyShift) ^ keyMask));
                    } else {
                        short lower = (short) (int) (shortTable[pair.index--] ^ 0x3c49e05e609e1fe2L);
                        pair.current = (char) (pair.previous + ((short) (lower + keyShift) ^ keyMask));
                    }
                    collector.append(pair.current);
                    pair.previous = pair.current;
                    pair.count++;
                }
            }

            result[0] = collector.toString();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Builds the lookup name of a cached method from the key bytes.
     */
    private static String decodeName(short positionKey, byte seed, short lengthKey) {
        // Builds 1 - 4*lengthKey bytes. The first is seed + 102, and each next one subtracts
        // keyData at successive positions starting at 4 - 2*positionKey. Example: positionKey 0,
        // seed 0 and lengthKey -1 give five bytes: 102, then 102 - keyData[4], then minus
        // keyData[5], and so on.
        int value = seed + 102;
        int lengthOffset = lengthKey * 4;
        int position = 4 - positionKey * 2;
        byte[] keyData = keyBytesA;
        byte[] chars = new byte[1 - lengthOffset];
        int last = 0 - lengthOffset;
        int index = -1;
        if (keyData == null){
            value = -value + last;
            position++;
            index = -1;
        }
        while (true){
            index++;
            chars[index] = (byte) value;
            if (index == last)
                return new String(chars, 0);
            value = -keyData[position] + value;
            position++;
        }
    }

    /**
     * Sets the key bytes that decodeName reads; the static initializer calls it first.
     */
    static void initKeys(){
        keyBytesA = new byte[]{};
        keyIndexB = 30;
    }

    private static byte keyBytesA[];

    private static int keyIndexB;

    static {
        // Runs at class initialization, so decodeString finds every key field set before any
        // instance can call it.
        initKeys();
        keyIntA = 674668868;
        keyIntB = 1620975601;
        keyIntC = 1801862467;
        byteTable = new byte[]{};
    }

    /**
     * Same rethrow helper as in InitCallback: checked exceptions propagate without a throws
     * clause.
     */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
