/*
 * Runs the start-up gate for an NFC activity and delivers its result. onCreate secures the window
 * and checks that the device is neither blocked nor suspended, has a secure lock screen and an
 * initialized Authenticator. It then verifies asynchronously before handing over to the subclass
 * through onInitialized. Error exits go through showErrorCode or showResponseError to onResult and
 * finishWithResult, which set a SoftposResult extra and finish under the reverseMode guard. Work
 * from other threads is posted to the main-looper handler, whose queue is cleared on exit. Between
 * onStart and onStop the activity is the Authenticator's activity and the key-expiry listener.
 */
package com.lorririo.sdk.core;

import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ExpandableListView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.biometric.BiometricPrompt;

import com.lorrivel.aes.CharIntHolder;
import com.lorrivel.aes.IntHolder;
import com.lorrivel.aes.MethodCache;
import com.lorrivel.aes.TableMixer;
import com.lorririo.sdk.IAttackListener;
import com.lorririo.sdk.PaymentErrorMapper;
import com.lorririo.sdk.R;
import com.lorririo.sdk.LorriRioHelper;
import com.lorririo.sdk.crypto.ApiConstants;
import com.lorririo.sdk.crypto.EnvironmentProbe;
import com.lorririo.sdk.crypto.PkExpiryListener;
import com.lorririo.sdk.json.ApiResponse;
import com.lorririo.sdk.json.UserNotAuthException;
import com.lorririo.sdk.entities.SoftposResult;
import com.lorririo.sdk.crypto.SdkException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Calendar;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Subclasses supply the screen through onInitialized, onNfcUnavailable, setExitVisible and
 * hasResult. Through IAttackListener the activity also reacts to reported attacks by finishing
 * with error 9012.
 */
public abstract class PaymentActivity extends PermissionBaseActivity implements IAttackListener {

    public static final int STATE_UNSET = -1;

    public static final int STATE_ON = 1;

    public static final int STATE_OFF = 0;

    /**
     * Delta table read by decodeName. The static block fills it through initNameBytes before any
     * decode call runs.
     */
    private static byte[] nameBytes;

    private static int nameSeed;

    /**
     * Round keys for decode(int[], ...). Each entry is first passed through an int function loaded
     * from MethodCache, and decode reads indexes 0 to 17, so fewer than 18 entries makes it throw.
     */
    private static int[] cipherKeys;

    /**
     * True before onStart and again after onStop. finish() uses it to choose between finishing at
     * once and waiting 100 ms.
     */
    private boolean stopped = true;

    /**
     * Main-looper handler that receives work posted from futures and listener threads.
     * finishWithResult and finishWithIntent empty its queue, so nothing posted earlier runs after
     * a result is set.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * One API client per activity. Its futures route failures through onInitError.
     */
    private final SearchCallback searchCallback = new SearchCallback();

    /**
     * Kept as a single instance so onStop can test by identity whether ApiConstants still holds
     * this activity's listener before clearing it.
     */
    private final PkExpiryListener pkExpiryListener = this::onPkExpired;

    /**
     * Bundle key for the saved orientation. The static block builds it from the canonical class
     * name and a decoded suffix.
     */
    private static final String ORIENTATION_KEY;

    /**
     * A Configuration.orientation value taken in onStop or read from the saved bundle. The value
     * -1 means nothing is saved, and onStart then falls back to the orientation from
     * LorriRioHelper.
     */
    private int savedOrientation = -1;

    /**
     * Set once a result is on its way out. It keeps finishWithIntent and finishWithResult from
     * running their exit twice.
     */
    private boolean reverseMode;

    /**
     * Created in onCreate. The delegating methods near the end dereference it, so calling them
     * before onCreate throws.
     */
    private BiometricAuthManager biometricManager;

    /**
     * Read from the theme attribute t2g_showProgressDialogs, and true when the attribute is
     * absent. DeviceCheckTask checks it before showing its dialog.
     */
    private boolean showProgressDialogs;

    static {
        // The name table and the cipher keys must be in place before the first decode call below,
        // so these two calls come first.
        initNameBytes();
        initKeys();
        int[] formatData = {};
        int formatLength = 5 - TextUtils.getOffsetAfter("", 0);
        Object[] formatOut = new Object[1];
        decode(formatData, formatLength, formatOut);
        // The decoded text is used as a format string with two arguments: the canonical class name
        // and the suffix decoded next.
        String format = ((String) formatOut[0]).intern();
        Object[] formatArgs = new Object[2];
        formatArgs[0] = PaymentActivity.class.getCanonicalName();
        int[] suffixData = {-308873112, -1942697293};
        int suffixLength = 1 - View.combineMeasuredStates(0, 0);
        Object[] suffixOut = new Object[1];
        decode(suffixData, suffixLength, suffixOut);
        formatArgs[1] = ((String) suffixOut[0]).intern();
        ORIENTATION_KEY = String.format(format, formatArgs);
    }

    public final Handler getHandler() {
        return mainHandler;
    }

    public boolean shouldShowProgressDialogs() {
        return showProgressDialogs;
    }

    /**
     * In this method onInitialized is reached only from the verify callback. Every other failed
     * check ends in an error exit followed by a return.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent callingIntent = getIntent();
        int[] themeKeyData = {};
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int themeKeyLength = 11 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
        Object[] themeKey = new Object[1];
        decode(themeKeyData, themeKeyLength, themeKey);
        // Reads a theme resource id from the launching intent's extras; 0, the value when the
        // extra is absent, keeps the manifest theme. It is applied before super.onCreate so the
        // theme is in place before any view is inflated.
        int theme = callingIntent.getIntExtra(((String) themeKey[0]).intern(), 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        // Back presses go to backCallback, which fails the page with error 9005 instead of running
        // the default finish.
        getOnBackPressedDispatcher().addCallback(backCallback);
        // FLAG_SECURE keeps the window out of screenshots, screen recordings and non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);

        // The device-credential option lets the prompt accept the lock-screen PIN, pattern or
        // password as well as biometrics. An existing manager is reset rather than rebuilt.
        if (biometricManager == null) {
            biometricManager = new BiometricAuthManager(this,
                    new BiometricPrompt.PromptInfo.Builder().setTitle(getString(R.string.t2g_device_credentials_request_title)).setDeviceCredentialAllowed(true).build());
        } else {
            biometricManager.reset();
        }

        // Registered here and again in onStart. finish and onDestroy unregister it.
        getApp().registerAttackListener(this);
        Authenticator.INSTANCE.setActivity(this);
        // A missing NFC adapter is only reported to the subclass; start-up carries on.
        if (NfcAdapter.getDefaultAdapter(this) == null) {
            onNfcUnavailable();
        }
        getSearchCallback().refresh();
        showProgressDialogs = LorriRioHelper.getBooleanAttr(this, R.attr.t2g_showProgressDialogs, true);

        // Subclass hook. Returning false leaves the activity open without running any of the
        // checks below and without setting a result.
        if (!shouldProceed(savedInstanceState)) {
            return;
        }

        // Multi-window is refused with 9041 here at start. onMultiWindowModeChanged applies the
        // same rule later.
        if (isInMultiWindowMode()) {
            showErrorCode(9041);
            return;
        }


        // isReadyToStart fails when the device is blocked or the app is suspended. The else branch
        // then reports 9012 for a block and 9000 otherwise.
        if (isReadyToStart()) {

            if (savedInstanceState != null) {
                // Restores the orientation stored by onSaveInstanceState, so onStart pins it again
                // after recreation.
                savedOrientation = savedInstanceState.getInt(ORIENTATION_KEY);
            }

            int[] serviceData = {};
            int serviceLength = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 8;
            Object[] serviceName = new Object[1];
            decode(serviceData, serviceLength, serviceName);
            // The decoded name selects a system service, which is cast to KeyguardManager. A
            // device without a secure lock screen is rejected with 9014.
            KeyguardManager km = (KeyguardManager) getSystemService(((String) serviceName[0]).intern());
            if (km != null && !km.isDeviceSecure()) {
                showErrorCode(9014);
                return;
            }

            // A null keyguard or an Authenticator that is not initialized both end in 9013.
            if (km != null && Authenticator.INSTANCE.isInitialized()) {

                // thenAccept runs on whichever thread completes the future, so every UI step in
                // these callbacks is posted to the main handler rather than run in place.
                getSearchCallback().verify(this).thenAccept(found -> {
                    if (!found) {
                        getHandler().post(() -> showErrorCode(9021));
                    }
                    // isReadyToStart already ruled out suspension, so this branch is taken only if
                    // the suspended state changed after that check. When checkCounter allows it, a
                    // device integrity check replaces onInitialized. Otherwise the counter is
                    // increased and start-up continues.
                    if (getApp().isSuspended()) {
                        if (getApp().checkCounter()) {
                            getHandler().post(() -> new DeviceCheckTask(this)
                                    .setResultListener(new PaymentResultListener(this, savedInstanceState))
                                    .execute());
                            return;
                        } else {
                            getApp().incrementCounter();
                        }
                    }
                    getHandler().post(() -> onInitialized(savedInstanceState));
                }).exceptionally(e -> {
                    getHandler().post(() -> showErrorCode(9000));
                    return null;
                });
            } else {
                showErrorCode(9013);
            }
        } else {
            showErrorCode(getApp().isDeviceBlocked() ? 9012 : 9000);
        }
    }

    protected abstract void setExitVisible(boolean showExit);

    protected abstract void onNfcUnavailable();

    /**
     * Called on the main thread, through the handler, with the bundle that was passed to onCreate.
     */
    protected abstract void onInitialized(Bundle savedInstanceState);

    protected final void showFragment(BaseDialogFragment fragment) {
        // The tag is the fragment's simple class name, so two fragments of the same class share a
        // tag.
        fragment.showAllowingStateLoss(getSupportFragmentManager(), fragment.getClass().getSimpleName());
    }

    /**
     * Exit with RESULT_OK. The reverseMode check makes the first exit win. Emptying the handler
     * queue drops any posted error or start-up step that would otherwise deliver a second result.
     */
    protected final void finishWithIntent(Intent intent) {
        if (isReverseMode()) {
            return;
        }
        setReverseMode(true);
        getHandler().removeCallbacksAndMessages(null);
        setResult(RESULT_OK, intent);
        finish();
    }

    protected final void showErrorMessage(int errorCode, String message) {
        onResult(new SoftposResult(errorCode, message));
    }

    public final void showErrorCode(int errorCode) {
        String message = PaymentErrorMapper.getErrorMessage(this, errorCode);
        onResult(new SoftposResult(errorCode, message));
    }

    /**
     * valueOf returns an untyped Pair whose first is read as an Integer code and whose second as
     * the message. The casts throw if it holds other types.
     */
    public final void showResponseError(ApiResponse response) {
        Pair pair = PaymentErrorMapper.valueOf(this, response);
        int errorCode = (Integer) pair.first;
        String message = (String) pair.second;
        onResult(new SoftposResult(errorCode, message));
    }

    protected boolean shouldProceed(Bundle savedInstanceState) {
        return true;
    }

    /**
     * Generic so it fits exceptionally for any future type. It never returns: it rethrows e's
     * cause wrapped in a new CompletionException, and when e has no cause the new exception
     * carries null.
     */
    public <T> T onInitError(Throwable e) {
        throw new CompletionException(e.getCause());
    }

    protected final void handleProbe(EnvironmentProbe probe) {
        getApp().handleAttack(probe);
    }

    /**
     * Bridges key expiry to the main thread and blocks until done. It posts an InitTask for the
     * token and waits on the latch, which is handed to AttackCallbackListener and also counted
     * down by the failure handler. It must not run on the main thread, because waiting there would
     * keep the posted task from ever running. On interrupt it restores the flag and returns
     * isSuccess as it stands, which stays false unless the listener set it.
     */
    private boolean onPkExpired(String token) {
        CountDownLatch latch = new CountDownLatch(1);
        AtomicBoolean isSuccess = new AtomicBoolean(false);

        try {
            getHandler().post(() -> new InitTask(this, token).setResultListener(new AttackCallbackListener(this, isSuccess, latch))
                    .execute()
                    .exceptionally(e -> {
                        latch.countDown();
                        // The waiter is released first. Rethrowing afterwards keeps the returned
                        // future failed.
                        throw new CompletionException(e.getCause());
                    })
            );

            latch.await();
        } catch (InterruptedException ignored) {
            // Restores the interrupt status that the catch cleared, so callers further up can
            // still see it.
            Thread.currentThread().interrupt();
        }
        return isSuccess.get();
    }

    /**
     * Enabled from creation. addCallback got no lifecycle owner, so it stays registered until
     * onDestroy removes it.
     */
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        private static byte[] lookupBytes;
        private static int lookupSeed;
        private static byte[] nameBytes;
        private static int nameSeed;
        private static long decodeKey;
        private static int decodeMask;
        private static char decodeChar;

        static {
            initNameBytes();
            initLookupBytes();
            // decode XORs decodeKey, decodeMask and decodeChar with the same 64-bit constant, so
            // only the result of those XORs reaches the output.
            decodeKey = 7662445576055411470L;
            decodeMask = 1871434510;
            decodeChar = '\ue4c8';
        }

        @Override
        public void handleOnBackPressed() {
            onPageFailed();
        }

        // Decodes an entry of the string table.
        private static void decode(String table, String key, int shift, String input, char mask, Object[] out) {
            // Works on copies, so the caller's strings stay untouched. A null key or table throws
            // at the length reads below, and a null input throws where its length is taken. The
            // key needs at least one char and the table at least three, because index 0 and index
            // 2 are patched.
            char[] inputChars = input != null ? input.toCharArray() : null;
            char[] keyChars = key != null ? key.toCharArray() : null;
            char[] tableChars = table != null ? table.toCharArray() : null;
            CharIntHolder state = new CharIntHolder();
            int keyLength = keyChars.length;
            char[] keyCopy = new char[keyLength];
            int tableLength = tableChars.length;
            char[] tableCopy = new char[tableLength];
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
            System.arraycopy(tableChars, 0, tableCopy, 0, tableLength);
            // The per-entry mask and shift change only key char 0 and table char 2 before the loop
            // starts.
            keyCopy[0] ^= mask;
            tableCopy[2] += (char) shift;
            int length = inputChars.length;
            char[] decoded = new char[length];
            state.index = 0;
            // Each pass yields one output char. The two functions loaded below take the state and
            // return first, a table position, and second, a key position.
            while (state.index < length) {
                int first;
                int second;
                try {
                    Object[] firstArgs = {state};
                    Object firstMethod = MethodCache.lookup(569921948);
                    if (firstMethod == null) {
                        char nameChar = (char) (45755 - ExpandableListView.getPackedPositionGroup(0L));
                        int nameOffset = (ViewConfiguration.getPressedStateDuration() >> 16) + 1404;
                        float maxVolume = AudioTrack.getMaxVolume();
                        int nameLength = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 19;
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        firstMethod = MethodCache.load(nameChar, nameOffset, nameLength, -968587485, false,
                                decodeName(zero, zeroCopy, (byte) zeroCopy), new Class[]{Object.class});
                    }
                    first = (Integer) ((Method) firstMethod).invoke(null, firstArgs);
                    Object[] secondArgs = {state};
                    Object secondMethod = MethodCache.lookup(1749149670);
                    if (secondMethod == null) {
                        char nameChar = (char) (TextUtils.indexOf("", '0', 0, 0) + 1);
                        int nameOffset = View.MeasureSpec.getSize(0) + 68;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        secondMethod = MethodCache.load(nameChar, nameOffset,
                                17 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), -1879232167, false, "",
                                new Class[]{Object.class});
                    }
                    second = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw sneakyThrow(cause != null ? cause : e);
                }
                // The key is indexed by state.index % 4, so only its first four chars feed this
                // product. A key shorter than four chars throws once the index passes its length.
                int mixed = keyCopy[state.index % 4] * 32718;
                char tableChar = tableCopy[first];
                try {
                    Object[] args = new Object[3];
                    args[2] = (int) tableChar;
                    args[1] = mixed;
                    args[0] = state;
                    Object method = MethodCache.lookup(-187891248);
                    if (method == null) {
                        char nameChar = (char) (30237 - KeyEvent.getDeadChar(0, 0));
                        int nameOffset = (KeyEvent.getMaxKeyCode() >> 16) + 1733;
                        int nameLength = TextUtils.indexOf("", '0') + 21;
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        method = MethodCache.load(nameChar, nameOffset, nameLength, 326227823, false,
                                decodeName(zero, zeroCopy, (byte) (zeroCopy + 1)),
                                new Class[]{Object.class, int.class, int.class});
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw sneakyThrow(cause != null ? cause : e);
                }
                int mixedSecond = keyCopy[second] * 32718;
                char tableCharSecond = tableCopy[first];
                char next;
                try {
                    Object[] args = new Object[2];
                    args[1] = (int) tableCharSecond;
                    args[0] = mixedSecond;
                    Object method = MethodCache.lookup(1711484015);
                    if (method == null) {
                        char nameChar = (char) (12867 - Color.red(0));
                        int nameOffset = 1529 - View.MeasureSpec.getSize(0);
                        int nameLength = KeyEvent.normalizeMetaState(0) + 20;
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        method = MethodCache.load(nameChar, nameOffset, nameLength, -2118124848, false,
                                decodeName(zero, zeroCopy, (byte) (zeroCopy + 2)), new Class[]{int.class, int.class});
                    }
                    next = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw sneakyThrow(cause != null ? cause : e);
                }
                // The table slot and the key slot at second are rewritten on every pass, so each
                // later char depends on the passes before it. The key char is taken from
                // state.value, which this loop never sets itself.
                tableCopy[second] = next;
                keyCopy[second] = (char) state.value;
                // The input char is XORed with the updated key char and the three masked static
                // values; the cast keeps the low 16 bits.
                decoded[state.index] = (char) (int) (inputChars[state.index] ^ keyCopy[second]
                        ^ (decodeKey ^ 0x6a5679a76f8bd30eL)
                        ^ (int) (decodeMask ^ 0x6a5679a76f8bd30eL)
                        ^ (char) (int) (decodeChar ^ 0x6a5679a76f8bd30eL));
                state.index++;
            }
            out[0] = new String(decoded);
        }

        // Runtime integrity check; the returned array carries the outcome for the caller.
        public static Object[] checkEnvironment(int token, int seed) {
            // Every exit builds the same four-slot array. Slot 0 is a one-int hash, slot 1 is the
            // token or the token XORed with a value fixed per branch, slot 2 is a string or null,
            // and slot 3 is the untouched token. Comparing slots 1 and 3 tells which branch ran,
            // and each later stage runs only while slot 1 still equals the token.
            Object[] result;
            try {
                String[] names = new String[2];
                // Two method names are decoded. The loop tries each in turn on a class named by a
                // further decoded string.
                int firstShift = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 562767053;
                int firstMask = TextUtils.lastIndexOf("", '0', 0) + 46535;
                Object[] firstName = new Object[1];
                decode("\0\0\0\0", "", firstShift,
                        "",
                        (char) firstMask, firstName);
                names[0] = ((String) firstName[0]).intern();
                int deadChar = KeyEvent.getDeadChar(0, 0);
                char secondMask = (char) (65511 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                Object[] secondName = new Object[1];
                decode("\0\0\0\0", "", deadChar,
                        "",
                        secondMask, secondName);
                names[1] = ((String) secondName[0]).intern();
                int index = 0;
                while (true) {
                    if (index >= 2) {
                        result = new Object[4];
                        int[] hashSlot = (int[]) (result[0] = new int[1]);
                        int[] tokenSlot = (int[]) (result[1] = new int[1]);
                        ((int[]) (result[3] = new int[1]))[0] = token;
                        tokenSlot[0] = token;
                        result[2] = null;
                        int inverted = ~token;
                        // Every branch offsets seed by a term of its own and hashes the result
                        // with the 32-bit xorshift steps 13, 17 and 5. For example, state 1 gives
                        // 8193 after the first step, 8193 after the second and 270369 as the hash.
                        int state = seed + (2075203458 + (~(0xf7ee75ed | token) | ~(0xfdfffe7b | inverted)) * 497
                                + (~(0xc3c811cc | inverted) | 0x34266421 | ~(0xfdfffe7b | token)) * 497);
                        int step = state << 13 ^ state;
                        int mixed = step ^ step >>> 17;
                        hashSlot[0] = mixed ^ mixed << 5;
                        break;
                    }
                    String name = names[index];
                    int classShift = ViewConfiguration.getTouchSlop() >> 8;
                    float maxVolume = AudioTrack.getMaxVolume();
                    char classMask = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 7021);
                    Object[] className = new Object[1];
                    decode("\0\0\0\0", "", classShift,
                            "",
                            classMask, className);
                    Class owner = Class.forName(((String) className[0]).intern());
                    // invoke ignores the receiver for a static method. The first name that returns
                    // true ends the loop with token XOR 1, and the hash is seeded from the process
                    // uid.
                    if ((Boolean) owner.getMethod(name).invoke(owner, null)) {
                        result = new Object[4];
                        result[0] = new int[1];
                        int[] tokenSlot = (int[]) (result[1] = new int[1]);
                        ((int[]) (result[3] = new int[1]))[0] = token;
                        tokenSlot[0] = token ^ 1;
                        result[2] = null;
                        int myUid = android.os.Process.myUid();
                        int invertedUid = ~myUid;
                        int state = seed + (2129126255 + (~(0xe1f041b9 | invertedUid) | ~(myUid | 0x2839bb83)) * 333
                                + (~(myUid | 0xe1f041b9) | ~(invertedUid | 0x2839bb83)) * 333 + 16);
                        int step = state << 13 ^ state;
                        int mixed = step ^ step >>> 17;
                        ((int[]) result[0])[0] = mixed ^ mixed << 5;
                        break;
                    }
                    index++;
                }
            } catch (Exception e) {
                // Any reflective or decoding failure in the loop gives token XOR 2, hashed from
                // the process start time.
                int flagged = token ^ 2;
                result = new Object[4];
                result[0] = new int[1];
                int[] tokenSlot = (int[]) (result[1] = new int[1]);
                ((int[]) (result[3] = new int[1]))[0] = token;
                tokenSlot[0] = flagged;
                result[2] = null;
                int startTime = (int) android.os.Process.getStartElapsedRealtime();
                int invertedStart = ~startTime;
                int startMask = ~(startTime | 0x3dffdfe9);
                int state = seed + (-2036517111 + (~(0xe2066217 | invertedStart) | 0x84999e0 | startMask) * -502
                        + (startMask | ~(invertedStart | 0xea4ffbf7)) * 502 + 16);
                int step = state << 13 ^ state;
                int mixed = step ^ step >>> 17;
                ((int[]) result[0])[0] = mixed ^ mixed << 5;
            }
            // The timing stage runs only when the loop left the token unchanged.
            if (token == ((int[]) result[1])[0]) {
                long elapsed;
                try {
                    Object method = MethodCache.lookup(60952812);
                    if (method == null) {
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        char nameChar = (char) (convertQuartSecToDecDegrees > 0.0 ? 1
                                : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                        int nameOffset = 550 - KeyEvent.getDeadChar(0, 0);
                        float length = PointF.length(0.0F, 0.0F);
                        int nameLength = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 19;
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        Object[] name = new Object[1];
                        decodeLookup(zero, zeroCopy, (byte) zeroCopy, name);
                        method = MethodCache.load(nameChar, nameOffset, nameLength, -467745197, false,
                                (String) name[0], new Class[0]);
                    }
                    // elapsed comes from a no-argument static method loaded through MethodCache.
                    // It is folded with the token into a 64-bit value, and the branch with token
                    // XOR 0xa is taken when the masked high and low words give 1.
                    elapsed = (Long) ((Method) method).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw sneakyThrow(cause != null ? cause : e);
                }
                long constant = 1433487002;
                long factor = 220;
                long allOnes = -1;
                long tokenLong = token;
                long invertedTokenLong = tokenLong ^ allOnes;
                long combined = 221 * constant + -219 * elapsed
                        + ((constant ^ allOnes | elapsed ^ allOnes) ^ allOnes
                        | (invertedTokenLong | constant | elapsed) ^ allOnes) * factor
                        + -440 * ((invertedTokenLong | elapsed) ^ allOnes | constant)
                        + factor * (tokenLong | (constant | elapsed)) + 655711733;
                int invertedToken = ~token;
                int startTime = (int) android.os.Process.getStartElapsedRealtime();
                int startMask = ~(0xba58a1a5 | startTime) | 0x44a64a5a;
                if ((int) (long) ((int) (combined >> 32) & 1687905420 + (~(0x37de69f | invertedToken) | 0x59283c4a) * -90
                        + (~(0x37de69f | token) | 0x255c295) * -45
                        + (~(invertedToken | 0x59283c4a) | (0x37de69f | ~(0xa6d7c3b5 | token))) * 45 | (int) combined
                        & -1537497691 + startMask * 992 + (startMask | ~(~startTime | 0x65af5ffb)) * -496
                        + (startTime | 0x64ae4bfb) * 496) == 1) {
                    result = new Object[4];
                    result[0] = new int[1];
                    int[] tokenSlot = (int[]) (result[1] = new int[1]);
                    ((int[]) (result[3] = new int[1]))[0] = token;
                    tokenSlot[0] = token ^ 0xa;
                    result[2] = null;
                    int freeMemory = (int) Runtime.getRuntime().freeMemory();
                    int state = seed
                            + (~(freeMemory | 0x204e81b2) * 420 + 1289496045
                            + (~(~freeMemory | 0x204e81b2) | 0x204a8012) * 420 + 16);
                    int step = state << 13 ^ state;
                    int mixed = step ^ step >>> 17;
                    ((int[]) result[0])[0] = mixed ^ mixed << 5;
                } else {
                    result = new Object[4];
                    result[0] = new int[1];
                    int[] tokenSlot = (int[]) (result[1] = new int[1]);
                    ((int[]) (result[3] = new int[1]))[0] = token;
                    tokenSlot[0] = token;
                    result[2] = null;
                    int uptime = (int) SystemClock.uptimeMillis();
                    int state = seed + (-2075620349 + (~uptime | 0x64a020a) * 1324
                            + (~(uptime | 0x3eea128a) | ~(0x75f673f | uptime)) * -1324 + 993944078);
                    int step = state << 13 ^ state;
                    int mixed = step ^ step >>> 17;
                    ((int[]) result[0])[0] = mixed ^ mixed << 5;
                }
                // File stage, reached only when the timing stage also left the token unchanged.
                if (token == ((int[]) result[1])[0]) {
                    String firstLine;
                    try {
                        int pathShift = TextUtils.lastIndexOf("", '0', 0, 0) + 1;
                        float maxVolume = AudioTrack.getMaxVolume();
                        char pathMask = (char) (26343 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                        Object[] pathOut = new Object[1];
                        decode("\0\0\0\0", "", pathShift,
                                "",
                                pathMask, pathOut);
                        String path = ((String) pathOut[0]).intern();
                        File file = new File(path);
                        // firstLine is kept only when the file is readable and its first line
                        // differs from the decoded text. A match, an unreadable file or any
                        // exception leaves it null. An empty file makes readLine return null, and
                        // the equals call then throws, which the outer catch turns into null.
                        if (file.canRead()) {
                            Reader reader = new FileReader(file);
                            BufferedReader bufferedReader = new BufferedReader(reader);
                            boolean equals;
                            try {
                                firstLine = bufferedReader.readLine();
                                int expectedShift = TextUtils.getOffsetAfter("", 0) + 1897484461;
                                char expectedMask = (char) (44115 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                                Object[] expected = new Object[1];
                                decode("\0\0\0\0", "", expectedShift, "", expectedMask, expected);
                                equals = firstLine.equals(((String) expected[0]).intern());
                            } catch (Throwable e) {
                                // Closes both readers before rethrowing, so the outer catch sees
                                // the original error.
                                reader.close();
                                bufferedReader.close();
                                throw e;
                            }
                            if (!equals) {
                                reader.close();
                                bufferedReader.close();
                            } else {
                                reader.close();
                                bufferedReader.close();
                                firstLine = null;
                            }
                        } else {
                            firstLine = null;
                        }
                    } catch (Exception e) {
                        firstLine = null;
                    }
                    boolean secondMatches;
                    try {
                        int pathShift = TextUtils.getCapsMode("", 0, 0) + 2055203588;
                        char pathMask = (char) (TextUtils.lastIndexOf("", '0') + 28326);
                        Object[] pathOut = new Object[1];
                        decode("\0\0\0\0", "", pathShift,
                                "",
                                pathMask, pathOut);
                        String path = ((String) pathOut[0]).intern();
                        File file = new File(path);
                        // The second file, like the third below, counts as a match only when it is
                        // readable and its first line equals the decoded text. Any exception,
                        // including the null line of an empty file, counts as no match.
                        if ((!file.canRead() ? 25 : 65) == 65) {
                            Reader reader = new FileReader(file);
                            BufferedReader bufferedReader = new BufferedReader(reader);
                            try {
                                String line = bufferedReader.readLine();
                                int expectedShift = (ViewConfiguration.getMinimumFlingVelocity() >> 16) - 723603387;
                                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                char expectedMask = (char) ((convertQuartSecToDecDegrees > 0.0 ? 1
                                        : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 2238);
                                Object[] expected = new Object[1];
                                decode("\0\0\0\0", "", expectedShift, "", expectedMask, expected);
                                secondMatches = line.equals(((String) expected[0]).intern());
                            } finally {
                                reader.close();
                                bufferedReader.close();
                            }
                        } else {
                            secondMatches = false;
                        }
                    } catch (Exception e) {
                        secondMatches = false;
                    }
                    if (secondMatches) {
                        boolean thirdMatches;
                        try {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            int pathShift = 1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            char pathMask = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1);
                            Object[] pathOut = new Object[1];
                            decode("\0\0\0\0", "", pathShift,
                                    "",
                                    pathMask, pathOut);
                            String path = ((String) pathOut[0]).intern();
                            File file = new File(path);
                            if ((!file.canRead() ? 70 : 20) != 70) {
                                Reader reader = new FileReader(file);
                                BufferedReader bufferedReader = new BufferedReader(reader);
                                try {
                                    String line = bufferedReader.readLine();
                                    int expectedShift = Color.alpha(0) - 723603387;
                                    char expectedMask = (char) (Color.alpha(0) + 2238);
                                    Object[] expected = new Object[1];
                                    decode("\0\0\0\0", "", expectedShift, "", expectedMask, expected);
                                    thirdMatches = line.equals(((String) expected[0]).intern());
                                } finally {
                                    reader.close();
                                    bufferedReader.close();
                                }
                            } else {
                                thirdMatches = false;
                            }
                        } catch (Exception e) {
                            thirdMatches = false;
                        }
                        // Only when both later files match and the first file's line differed is
                        // the token XORed with 0x14 and that line placed in slot 2. A random value
                        // enters the seed, so this branch's hash differs from call to call.
                        if (thirdMatches && firstLine != null) {
                            result = new Object[4];
                            result[0] = new int[1];
                            int[] tokenSlot = (int[]) (result[1] = new int[1]);
                            ((int[]) (result[3] = new int[1]))[0] = token;
                            tokenSlot[0] = token ^ 0x14;
                            result[2] = firstLine;
                            int randomMask = ~(new Random().nextInt(1038252098) | 0x11b9c322);
                            int state = seed + ((0x25367585 | randomMask) * -658 + 1414564809
                                    + (randomMask | 0x24063485) * 658 + 16);
                            int step = state ^ state << 13;
                            int mixed = step ^ step >>> 17;
                            ((int[]) result[0])[0] = mixed ^ mixed << 5;
                            return result;
                        }
                    }
                    // Every other outcome of the file stage keeps the token unchanged, with a hash
                    // seeded from elapsed realtime.
                    result = new Object[4];
                    result[0] = new int[1];
                    int[] tokenSlot = (int[]) (result[1] = new int[1]);
                    ((int[]) (result[3] = new int[1]))[0] = token;
                    tokenSlot[0] = token;
                    result[2] = null;
                    int invertedElapsed = ~(int) SystemClock.elapsedRealtime();
                    int state = seed + (-1678811163 + (~(invertedElapsed | 0x3dbd79a7) | 0x88c0022) * -828
                            + (invertedElapsed | 0x3dbd79a7) * -828 + 1328186528);
                    int step = state ^ state << 13;
                    int mixed = step ^ step >>> 17;
                    ((int[]) result[0])[0] = mixed ^ mixed << 5;
                }
            }
            return result;
        }

        // Rebuilds an ASCII name: count*4+1 bytes, the first equal to start+116 and each next one
        // the previous minus the next nameBytes entry, read from index offset*2+4 onward. new
        // String(bytes, 0) turns each byte into a char with a zero high byte.
        private static String decodeName(short count, byte offset, byte start) {
            int index = offset * 2 + 4;
            int value = start + 116;
            int last = count * 4;
            byte[] table = nameBytes;
            byte[] bytes = new byte[last + 1];
            int position;
            if (table == null) {
                int next = index;
                next++;
                value = -index + value;
                index = next;
                position = 0;
            } else {
                position = 0;
            }
            while (true) {
                bytes[position] = (byte) value;
                if (position == last) {
                    return new String(bytes, 0);
                }
                position++;
                byte delta = table[index];
                index++;
                value = -delta + value;
            }
        }

        private static void decodeLookup(short count, int offset, int skip, Object[] out) {
            // Same delta scheme over lookupBytes: each byte is the previous one plus the next
            // table byte minus 6, reading from index 4 - count*3 and starting at 115 - offset*2.
            // skip 0 gives four bytes; any larger skip leaves no room for the first byte and
            // throws.
            int value = 115 - offset * 2;
            byte[] table = lookupBytes;
            int skipped = skip * 4;
            int index = 4 - count * 3;
            byte[] bytes = new byte[4 - skipped];
            int last = 3 - skipped;
            int position = -1;
            if (table == null) {
                index++;
                value = value + last - 6;
            }
            while (true) {
                position++;
                bytes[position] = (byte) value;
                if (position == last) {
                    out[0] = new String(bytes, 0);
                    return;
                }
                byte delta = table[index];
                index++;
                value = value + delta - 6;
            }
        }

        static void initLookupBytes() {
            lookupBytes = new byte[]{};
            lookupSeed = 164;
        }

        static void initNameBytes() {
            nameBytes = new byte[]{};
            nameSeed = 204;
        }
    };

    /**
     * Not final, so a subclass can replace the 9005 exit that back presses use.
     */
    public void onPageFailed() {
        showErrorCode(9005);
    }

    /** An attack blocks the device: the activity shows that. */
    @Override
    public void onAttackDetected() {
        // Posting moves the error exit onto the main thread, whatever thread reports the attack.
        getHandler().post(() -> showErrorCode(9012));
    }

    /**
     * Polls hasWindowFocus every 100 ms until focus arrives or timeout ms of wall-clock time pass;
     * a 1000 ms timeout allows about ten polls. It returns silently in both cases, and at once for
     * a finishing or destroyed activity. Focus changes are delivered on the main thread, so
     * calling this there would sleep through them.
     */
    public final void waitForWindowFocus(long timeout) throws InterruptedException {
        long milliseconds = Calendar.getInstance().getTimeInMillis();

        if (!isFinishing() && !isDestroyed()) {
            while (!hasWindowFocus()) {
                if (Calendar.getInstance().getTimeInMillis() - milliseconds >= timeout) {
                    return;
                }
                Thread.sleep(100);
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        // Stores the Configuration.orientation value, for example 2 for landscape, which onCreate
        // reads back and onStart turns into a requested orientation.
        bundle.putInt(ORIENTATION_KEY, getResources().getConfiguration().orientation);
        super.onSaveInstanceState(bundle);
    }


    @Override
    public void onDestroy() {
        backCallback.remove();
        super.onDestroy();
        // Unregisters after super.onDestroy. finish() may already have removed this listener.
        getApp().unregisterAttackListener(this);
    }

    @Override
    public void onStart() {
        // Maps the saved Configuration value to a requested orientation. Landscape (2) becomes 0,
        // SCREEN_ORIENTATION_LANDSCAPE, and any other saved value becomes 1, portrait. With
        // nothing saved (-1), LorriRioHelper supplies the orientation.
        setRequestedOrientation(savedOrientation >= 0 ? (savedOrientation == Configuration.ORIENTATION_LANDSCAPE ? 0 : 1)
                : LorriRioHelper.getActivityOrientation(this));

        super.onStart();
        stopped = false;
        getApp().registerAttackListener(this);
        // Only an activity that is ready to start becomes the Authenticator's activity and the
        // key-expiry handler.
        if (isReadyToStart()) {
            Authenticator.INSTANCE.setActivity(this);
            getApiConstants().setPkExpiryListener(pkExpiryListener);
        }
    }

    @Override
    public void onStop() {
        // Clearing only when this activity is still the registered one keeps it from wiping a
        // newer activity that registered in its own onStart. The expiry listener is treated the
        // same way.
        if (Authenticator.INSTANCE.getActivity() == this) {
            Authenticator.INSTANCE.setActivity(null);
        }

        if (getApiConstants().getPkExpiryListener() == pkExpiryListener) {
            getApiConstants().setPkExpiryListener((PkExpiryListener) null);
        }
        // Saved so that a restart of the same instance pins the orientation it had when it
        // stopped.
        savedOrientation = getResources().getConfiguration().orientation;
        super.onStop();
        stopped = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (nfcAdapter != null) {
            // Foreground dispatch sends every discovered tag back to this activity, since both the
            // filters and the tech lists are null. FLAG_ACTIVITY_SINGLE_TOP makes the tag arrive
            // in onNewIntent instead of starting a new instance, and the platform requires a
            // mutability flag on the PendingIntent.
            nfcAdapter.enableForegroundDispatch(this, PendingIntent.getActivity(this, 0,
                            new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_IMMUTABLE),
                    null, null);
        }
    }

    @Override
    public void onPause() {
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (nfcAdapter != null) {
            // Foreground dispatch must be turned off before onPause finishes, so it is done before
            // super.onPause.
            nfcAdapter.disableForegroundDispatch(this);
        }
        super.onPause();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getSearchCallback().refresh();
        int[] actionData = {};
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int actionLength = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 33;
        Object[] action = new Object[1];
        decode(actionData, actionLength, action);
        // setIntent is never called, so getIntent() still returns the launch intent. A new intent
        // whose action equals the decoded one takes over that intent's action and extras.
        if (((String) action[0]).intern().equals(intent.getAction())) {
            intent.setAction(getIntent().getAction());
            intent.putExtras(getIntent());
        }
    }

    /**
     * skipOnResultCall true bypasses the reverseMode guard, so a result can still be delivered
     * after another exit has started. Results from this path carry RESULT_CANCELED; RESULT_OK
     * comes only from finishWithIntent.
     */
    public final void finishWithResult(SoftposResult result, boolean skipOnResultCall) {
        if (!skipOnResultCall && isReverseMode()) {
            return;
        }
        setReverseMode(true);
        getHandler().removeCallbacksAndMessages(null);
        Intent intent = new Intent();
        int[] keyData = {};
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        int keyLength = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 11;
        Object[] key = new Object[1];
        decode(keyData, keyLength, key);
        setResult(RESULT_CANCELED, intent.putExtra(((String) key[0]).intern(), result));
        finish();
    }

    /**
     * Common sink of the error exits. Overriding it changes how every showError variant ends. The
     * default finishes through the reverseMode guard.
     */
    public void onResult(SoftposResult result) {
        finishWithResult(result, false);
    }

    /**
     * Calls the superclass finish directly. It skips the listener removal, the search-callback
     * release and the task removal done by finish().
     */
    public void superFinish() {
        super.finish();
    }

    /**
     * The listener is removed at once in both cases. Once onStop has run, the release and task
     * removal wait 100 ms on the handler; this post comes after any queue clearing by the finish
     * methods, so it survives.
     */
    @Override
    public void finish() {

        getApp().unregisterAttackListener(this);

        if (!stopped) {
            getSearchCallback().release();
            finishAndRemoveTask();
        } else {
            getHandler().postDelayed(() -> {
                getSearchCallback().release();
                finishAndRemoveTask();
            }, 100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected abstract boolean hasResult();

    public final SdkContentProvider.ApiClient getSearchCallback() {
        return searchCallback;
    }

    protected final PaymentActivity setReverseMode(boolean reverse) {
        this.reverseMode = reverse;
        return this;
    }

    public final boolean isReverseMode() {
        return reverseMode;
    }

    public final ApiConstants getApiConstants() {
        return getApp().getApiConstants();
    }

    public final SdkContentProvider.ApiClient getApiClient() {
        return getApp().getApiClient();
    }

    protected final SoftposApp getApp() {
        return SoftposApp.GetInstance();
    }

    /**
     * Always false, so isReadyToStart depends only on the blocked and suspended states.
     */
    public final boolean isEmvDataReady() {
        return false;
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // Entering multi-window while the activity runs ends it with 9041, the same rule onCreate
        // applies.
        if (isInMultiWindowMode) {
            showErrorCode(9041);
        }
    }

    protected final boolean checkDeviceBlocked() {
        return getApp().isDeviceBlocked();
    }

    protected final boolean isReadyToStart() {
        return !checkDeviceBlocked() && !isEmvDataReady() && !getApp().isSuspended();
    }

    public void setProviderCallback(BiometricAuthManager.AuthListener listener) {
        // Passes the listener to biometricManager.withPromptInfo. Like the delegates below, it
        // throws before onCreate has created the manager.
        biometricManager.withPromptInfo(listener);
    }


    public boolean hasAmount() {
        return biometricManager.hasAmount();
    }


    public BiometricAuthManager getBiometricManager() {
        return biometricManager;
    }


    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    // Decodes an entry of the string table.
    private static void decode(int[] data, int length, Object[] out) {
        // Decrypts a 16-round Feistel cipher over 64-bit blocks. Each pair of ints is split into
        // four 16-bit chars, the two 32-bit halves go through the rounds, and the four resulting
        // chars are written to the output, of which the first length chars are kept. A failure in
        // any loaded helper leaves the labeled block with error set, and the error is rethrown
        // unchecked, unwrapped to its cause when present.
        try {
            TableMixer state = new TableMixer();
            char[] block = new char[4];
            char[] chars = new char[data.length * 2];
            int[] keys = cipherKeys;
            Throwable error;
            decoding: {
                // Each key goes through a loaded int function. This pass only fixes keys.length;
                // the round keys used below come from the second pass over cipherKeys. A null
                // cipherKeys leaves keys null, and keys.length then throws.
                if (keys != null) {
                    int count = keys.length;
                    int[] decodedKeys = new int[count];
                    for (int index = 0; index < count; index++) {
                        int key = keys[index];
                        int value;
                        try {
                            Object[] args = {key};
                            Object method = MethodCache.lookup(-1318608066);
                            if (method == null) {
                                char nameChar = (char) (24415 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                                int nameOffset = TextUtils.indexOf("", '0') + 1385;
                                int nameLength = 20 - TextUtils.getTrimmedLength("");
                                byte zero = (byte) 0;
                                byte minusOne = (byte) (zero - 1);
                                method = MethodCache.load(nameChar, nameOffset, nameLength, 1457223041, false,
                                        decodeName(zero, minusOne, (byte) -minusOne), new Class[]{int.class});
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decoding;
                        }
                        decodedKeys[index] = value;
                    }
                    keys = decodedKeys;
                }
                int keyCount = keys.length;
                int[] roundKeys = new int[keyCount];
                int[] sourceKeys = cipherKeys;
                if (sourceKeys != null) {
                    int count = sourceKeys.length;
                    int[] decodedKeys = new int[count];
                    for (int index = 0; index < count; index++) {
                        int key = sourceKeys[index];
                        int value;
                        try {
                            Object[] args = {key};
                            Object method = MethodCache.lookup(-1318608066);
                            if (method == null) {
                                char nameChar = (char) (TextUtils.indexOf("", "", 0) + 24415);
                                int nameOffset = Color.green(0) + 1384;
                                int nameLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 20;
                                byte zero = (byte) 0;
                                byte minusOne = (byte) (zero - 1);
                                method = MethodCache.load(nameChar, nameOffset, nameLength, 1457223041, false,
                                        decodeName(zero, minusOne, (byte) -minusOne), new Class[]{int.class});
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decoding;
                        }
                        decodedKeys[index] = value;
                    }
                    sourceKeys = decodedKeys;
                }
                // Indexes 0 to 17 of roundKeys are used, so fewer than 18 keys throws here or in
                // the rounds.
                System.arraycopy(sourceKeys, 0, roundKeys, 0, keyCount);
                state.index = 0;
                while (state.index < data.length) {
                    // Each int holds two chars, the high 16 bits first.
                    block[0] = (char) (data[state.index] >> 16);
                    block[1] = (char) data[state.index];
                    block[2] = (char) (data[state.index + 1] >> 16);
                    block[3] = (char) data[state.index + 1];
                    state.left = (block[0] << 16) + block[1];
                    state.right = (block[2] << 16) + block[3];
                    // The first reversal runs the rounds with the keys in opposite order. The
                    // second reversal, after the block, restores the order for the next block.
                    TableMixer.reverseArray(roundKeys);
                    for (int round = 0; round < 16; round++) {
                        // In each round, left is XORed with its key and passed through
                        // TableMixer.lookupWord, and the loaded function turns that into the new
                        // right half. The old right half becomes left.
                        state.left ^= roundKeys[round];
                        int mixed = TableMixer.lookupWord(state.left);
                        int value;
                        try {
                            Object[] args = new Object[4];
                            args[3] = state;
                            args[2] = state;
                            args[1] = mixed;
                            args[0] = state;
                            Object method = MethodCache.lookup(670669023);
                            if (method == null) {
                                float complexToFloat = TypedValue.complexToFloat(0);
                                char nameChar = (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)
                                        + 21757);
                                int nameOffset = TextUtils.indexOf("", "", 0, 0) + 2009;
                                int nameLength = TextUtils.indexOf("", '0', 0) + 21;
                                byte zero = (byte) 0;
                                byte minusOne = (byte) (zero - 1);
                                method = MethodCache.load(nameChar, nameOffset, nameLength, -1069199776, false,
                                        decodeName(zero, minusOne, (byte) (minusOne + 1)),
                                        new Class[]{Object.class, int.class, Object.class, Object.class});
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decoding;
                        }
                        state.left = state.right;
                        state.right = value;
                    }
                    // Undoes the last swap, then XORs the halves with keys 16 and 17.
                    int left = state.left;
                    state.left = state.right;
                    state.right = left;
                    state.right ^= roundKeys[16];
                    state.left ^= roundKeys[17];
                    block[0] = (char) (state.left >>> 16);
                    block[1] = (char) state.left;
                    block[2] = (char) (state.right >>> 16);
                    block[3] = (char) state.right;
                    TableMixer.reverseArray(roundKeys);
                    // Block writes start at state.index*2, so the pair at index i fills chars 2i
                    // to 2i+3. state.index moves on only through the loaded call below, which
                    // receives the state.
                    chars[state.index * 2] = block[0];
                    chars[state.index * 2 + 1] = block[1];
                    chars[state.index * 2 + 2] = block[2];
                    chars[state.index * 2 + 3] = block[3];
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = MethodCache.lookup(115128817);
                        if (method == null) {
                            char nameChar = (char) Color.argb(0, 0, 0, 0);
                            int nameOffset = 1101 - ImageFormat.getBitsPerPixel(0);
                            int nameLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 19;
                            byte zero = (byte) 0;
                            method = MethodCache.load(nameChar, nameOffset, nameLength, -513773746, false,
                                    decodeName(zero, (byte) (zero - 1), (byte) nameBytes.length),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break decoding;
                    }
                }
                // Chars past length, such as padding in the last block, are dropped. A length
                // above data.length*2 throws.
                out[0] = new String(chars, 0, length);
                return;
            }
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    private static String decodeName(short count, byte offset, int start) {
        // Builds count*2+1 bytes. The first is start+108, and each next one adds table[index],
        // where index starts at offset+5 because it is increased before each read.
        int index = offset + 4;
        int last = count * 2;
        int value = start + 108;
        byte[] table = nameBytes;
        byte[] bytes = new byte[last + 1];
        int position = -1;
        if (table == null) {
            value = index + value;
            position = -1;
        }
        while (true) {
            position++;
            bytes[position] = (byte) value;
            index++;
            if (position == last) {
                return new String(bytes, 0);
            }
            value = table[index] + value;
        }
    }

    static void initNameBytes() {
        nameBytes = new byte[]{};
        nameSeed = 136;
    }

    static void initKeys() {
        cipherKeys = new int[]{};
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Calls attestateInstance in doInBackground under a 30-second task timeout, with a
     * non-cancelable integrity dialog tied to the listener callbacks.
     */
    static class DeviceCheckTask extends SoftposTask<Void, ApiResponse> {
        private static final Duration TIMEOUT = Duration.ofSeconds(30);
        private final AlertDialog dialog;
        /**
         * The caller's listener, set through setResultListener. The built-in listener registered
         * with the superclass forwards each callback to it.
         */
        private SoftposTask.ResultListener<ApiResponse> resultListener;

        public DeviceCheckTask(PaymentActivity activity) {
            super(activity, TIMEOUT);
            this.dialog = new DialogBuilderWrapper(activity)
                    .setTitle(R.string.t2g_checking_integrity_title)
                    .setCancelable(false)
                    .create();
            // The superclass keeps this forwarding listener. setResultListener below is overridden
            // to store the caller's listener in the field instead, so the dialog handling stays in
            // place whichever listener a caller sets. Each callback allows the field to be null.
            super.setResultListener(new SoftposTask.ResultListener<ApiResponse>() {
                private static byte[] lookupBytes;
                private static int lookupSeed;
                private static byte[] nameBytes;
                private static int nameSeed;
                private static char key0;
                private static char key1;
                private static char key2;
                private static char key3;

                static {
                    initNameBytes();
                    initLookupBytes();
                    key0 = '\ub941';
                    key1 = '\u8d16';
                    key2 = '\u0224';
                    key3 = '\u0ae0';
                }

                // Decodes an entry of the string table.
                private static void decode(String input, int length, Object[] out) {
                    // Char pairs go through 16 rounds; sum starts at 58224 and drops by 40503 each
                    // round. Each half is updated by a loaded four-int function from the other
                    // half's mix with sum, shifts by 4 and 5, and one key char. The input must
                    // have even length because index+1 is read, and only the first length chars
                    // are kept.
                    char[] chars = input != null ? input.toCharArray() : null;
                    IntHolder state = new IntHolder();
                    char[] decoded = new char[chars.length];
                    state.index = 0;
                    char[] pair = new char[2];
                    while (state.index < chars.length) {
                        pair[0] = chars[state.index];
                        pair[1] = chars[state.index + 1];
                        int sum = 58224;
                        for (int round = 0; round < 16; round++) {
                            char second = pair[1];
                            char first = pair[0];
                            int firstMix = first + sum ^ (first << 4) + (char) (int) (key2 ^ 0xc0470276c252f9a7L);
                            int firstShift = first >>> 5;
                            char firstKey = key3;
                            char nextSecond;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) firstKey;
                                args[2] = firstShift;
                                args[1] = firstMix;
                                args[0] = (int) second;
                                Object method = MethodCache.lookup(-302340163);
                                if (method == null) {
                                    char nameChar = (char) KeyEvent.normalizeMetaState(0);
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0,
                                            0);
                                    method = MethodCache.load(nameChar,
                                            (packedPositionForChild < 0L ? -1
                                            : packedPositionForChild == 0L ? 0 : 1) + 85,
                                            ExpandableListView.getPackedPositionChild(0L) + 18, 172388610,
                                            false, "", new Class[]{int.class, int.class, int.class, int.class});
                                }
                                nextSecond = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                throw sneakyThrow(cause != null ? cause : e);
                            }
                            pair[1] = nextSecond;
                            char current = pair[0];
                            int secondMix = nextSecond + sum
                                    ^ (nextSecond << 4) + (char) (int) (key0 ^ 0xc0470276c252f9a7L);
                            int secondShift = nextSecond >>> 5;
                            char secondKey = key1;
                            char nextFirst;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) secondKey;
                                args[2] = secondShift;
                                args[1] = secondMix;
                                args[0] = (int) current;
                                Object method = MethodCache.lookup(-302340163);
                                if (method == null) {
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    char nameChar = (char) ((zoomControlsTimeout < 0L ? -1
                                            : zoomControlsTimeout == 0L ? 0 : 1) - 1);
                                    int nameOffset = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 84;
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    method = MethodCache.load(nameChar, nameOffset,
                                            18 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                            172388610, false, "",
                                            new Class[]{int.class, int.class, int.class, int.class});
                                }
                                nextFirst = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                throw sneakyThrow(cause != null ? cause : e);
                            }
                            pair[0] = nextFirst;
                            sum -= 40503;
                        }
                        decoded[state.index] = pair[0];
                        decoded[state.index + 1] = pair[1];
                        // state.index moves on only through this call, which receives the state.
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = MethodCache.lookup(1328151190);
                            if (method == null) {
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                char nameChar = (char) (5015
                                        - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                                int nameOffset = 1615 - Color.alpha(0);
                                int nameLength = 20 - (android.os.Process.myTid() >> 22);
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                method = MethodCache.load(nameChar, nameOffset, nameLength, -1466618839, false,
                                        decodeName(zero, zeroCopy, (byte) zeroCopy),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            throw sneakyThrow(cause != null ? cause : e);
                        }
                    }
                    out[0] = new String(decoded, 0, length);
                }

                @Override
                public void onSoftposInitFailed(ApiResponse result) {
                    if (resultListener != null) {
                        resultListener.onSoftposInitFailed(result);
                    }
                }

                @Override
                public void onSuccess(ApiResponse result) {
                    if (resultListener != null) {
                        resultListener.onSuccess(result);
                    }
                }

                @Override
                public void onAmountFormat() {
                    if (resultListener != null) {
                        resultListener.onAmountFormat();
                    }
                    // The dialog appears only when the activity's theme enables progress dialogs.
                    // onAccount dismisses it either way.
                    if (activity.shouldShowProgressDialogs()) {
                        dialog.show();
                    }
                }

                @Override
                public void onAccount() {
                    if (resultListener != null) {
                        resultListener.onAccount();
                    }
                    dialog.dismiss();
                }

                // Runtime integrity check; the returned array carries the outcome for the caller.
                public static Object[] checkEnvironment(Context context, int token, int flags, int seed) {
                    // Uses the same four-slot result layout as the back callback's check. A null
                    // context returns the unchanged token at once. The first stage reads an int
                    // field from an object returned by a decoded method called on the context. If
                    // bit 2 is set, the result is token XOR 1 and the check ends.
                    try {
                        if (context == null) {
                            Object[] result = new Object[4];
                            int[] hashSlot = (int[]) (result[0] = new int[1]);
                            int[] tokenSlot = (int[]) (result[1] = new int[1]);
                            ((int[]) (result[3] = new int[1]))[0] = token;
                            tokenSlot[0] = token;
                            result[2] = null;
                            int state = seed + ((~(0xcff7eff6 | token) | 0x42161c0) * 449 - 1962117504
                                    + (~(~token | 0xcff7eff6) | 0x42161c0) * 449);
                            int step = state ^ state << 13;
                            int mixed = step ^ step >>> 17;
                            hashSlot[0] = mixed ^ mixed << 5;
                            return result;
                        }
                        Object info;
                        try {
                            int classLength = 23 - TextUtils.getCapsMode("", 0, 0);
                            Object[] className = new Object[1];
                            decode("",
                                    classLength, className);
                            Class<?> infoOwner = Class.forName(((String) className[0]).intern());
                            int methodLength = 18 - Color.blue(0);
                            Object[] methodName = new Object[1];
                            decode("",
                                    methodLength, methodName);
                            info = infoOwner.getMethod(((String) methodName[0]).intern(), null).invoke(context, null);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        float minVolume = AudioTrack.getMinVolume();
                        int classLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 34;
                        Object[] className = new Object[1];
                        decode("",
                                classLength, className);
                        Class<?> infoClass = Class.forName(((String) className[0]).intern());
                        int fieldLength = 5 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                        Object[] fieldName = new Object[1];
                        decode("", fieldLength, fieldName);
                        Object[] result;
                        if ((infoClass.getField(((String) fieldName[0]).intern()).getInt(info) & 2) != 0) {
                            result = new Object[4];
                            int[] hashSlot = (int[]) (result[0] = new int[1]);
                            int[] tokenSlot = (int[]) (result[1] = new int[1]);
                            ((int[]) (result[3] = new int[1]))[0] = token;
                            tokenSlot[0] = token ^ 1;
                            result[2] = null;
                            int state = seed + ((~(0xf572d0ef | token) | 0x313165a9) * 398 - 352732307
                                    + (~(0xf572d0ef | ~token) | 0x313165a9) * 398 + 16);
                            int step = state << 13 ^ state;
                            int mixed = step ^ step >>> 17;
                            hashSlot[0] = mixed ^ mixed << 5;
                        } else {
                            result = new Object[4];
                            int[] hashSlot = (int[]) (result[0] = new int[1]);
                            int[] tokenSlot = (int[]) (result[1] = new int[1]);
                            ((int[]) (result[3] = new int[1]))[0] = token;
                            tokenSlot[0] = token;
                            result[2] = null;
                            int inverted = ~(0x8bcfaf8 | token);
                            int state = seed + (-1793142133 + (0xc273812e | inverted) * -220
                                    + (inverted | 0xc2430106) * 220 - 623326818);
                            int step = state << 13 ^ state;
                            int mixed = step ^ step >>> 17;
                            hashSlot[0] = mixed ^ mixed << 5;
                        }
                        // The later stages run only while the token is unchanged.
                        if (((int[]) result[1])[0] != token) {
                            return result;
                        }
                        Set set;
                        try {
                            Object method = MethodCache.lookup(272010769);
                            if (method == null) {
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                char nameChar = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1);
                                int nameOffset = (android.os.Process.myTid() >> 22) + 1286;
                                int nameLength = 20 - ExpandableListView.getPackedPositionType(0L);
                                byte[] table = lookupBytes;
                                byte first = (byte) (table[28] + 1);
                                byte second = (byte) table[19];
                                Object[] name = new Object[1];
                                decodeLookup(first, second, (byte) 39, name);
                                method = MethodCache.load(nameChar, nameOffset, nameLength, -141928274, false,
                                        (String) name[0], new Class[0]);
                            }
                            set = (Set) ((Method) method).invoke(null, null);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        Object firstField = MethodCache.lookup(-1226874742);
                        if (firstField == null) {
                            char nameChar = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                            int nameOffset = TextUtils.indexOf("", '0') + 1287;
                            int nameLength = 20 - TextUtils.indexOf("", "", 0, 0);
                            byte[] table = lookupBytes;
                            byte first = (byte) table[27];
                            byte second = (byte) table[10];
                            byte third = (byte) table[12];
                            Object[] name = new Object[1];
                            decodeLookup(first, second, third, name);
                            firstField = MethodCache.load(nameChar, nameOffset, nameLength, 1365489205, false,
                                    (String) name[0], null);
                        }
                        // Tests whether either of two static field values, loaded through
                        // MethodCache, is in the set returned by a loaded no-argument method. The
                        // second field is tried only when the first is absent.
                        boolean listed = set.contains(((Field) firstField).get(null));
                        if (!listed) {
                            Object secondField = MethodCache.lookup(691358884);
                            if (secondField == null) {
                                char nameChar = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                int nameOffset = 1286 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                int nameLength = 20 - View.resolveSize(0, 0);
                                byte[] table = lookupBytes;
                                byte first = (byte) (table[28] + 1);
                                byte second = (byte) table[14];
                                Object[] name = new Object[1];
                                decodeLookup(first, second, (byte) (second + 5), name);
                                secondField = MethodCache.load(nameChar, nameOffset, nameLength, -829842917, false,
                                        (String) name[0], null);
                            }
                            listed = set.contains(((Field) secondField).get(null));
                        }
                        // A listed value on SDK level 30 returns the unchanged token early,
                        // skipping the last stage.
                        if (listed && Build.VERSION.SDK_INT == 30) {
                            Object[] listedResult = new Object[4];
                            int[] hashSlot = (int[]) (listedResult[0] = new int[1]);
                            int[] tokenSlot = (int[]) (listedResult[1] = new int[1]);
                            ((int[]) (listedResult[3] = new int[1]))[0] = token;
                            tokenSlot[0] = token;
                            listedResult[2] = null;
                            int state = seed + ((~(0xd9e9c855 | token) | 0x60435a0) * -283 - 319766103
                                    + ~(token | 0xdfedfdf5) * 283);
                            int step = state ^ state << 13;
                            int mixed = step ^ step >>> 17;
                            hashSlot[0] = mixed ^ mixed << 5;
                            return listedResult;
                        }
                        Object[] finalResult;
                        // Flag bit 0x20 skips the last stage. Otherwise, SDK levels up to 33
                        // compare a looked-up String with decoded text. Later levels fold a
                        // looked-up long with the token into a 64-bit value tested against 1.
                        // Either match gives token XOR 0xa, and any exception counts as no match.
                        if ((flags & 0x20) == 0) {
                            boolean matched;
                            try {
                                if (Build.VERSION.SDK_INT <= 33) {
                                    int keyLength = 13 - TextUtils.getCapsMode("", 0, 0);
                                    Object[] keyOut = new Object[1];
                                    decode("",
                                            keyLength, keyOut);
                                    String key = ((String) keyOut[0]).intern();
                                    Object value;
                                    try {
                                        Object[] args = {key};
                                        Object method = MethodCache.lookup(-515741599);
                                        if (method == null) {
                                            char nameChar = (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16)
                                                    + 5014);
                                            int nameOffset = 1615 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                            int nameLength = ExpandableListView.getPackedPositionType(0L) + 20;
                                            byte[] table = lookupBytes;
                                            byte first = (byte) table[10];
                                            byte second = (byte) table[43];
                                            Object[] name = new Object[1];
                                            decodeLookup(first, second, (byte) second, name);
                                            method = MethodCache.load(nameChar, nameOffset, nameLength, 117358302, false,
                                                    (String) name[0], new Class[]{String.class});
                                        }
                                        value = ((Method) method).invoke(null, args);
                                    } catch (Throwable e) {
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                            throw sneakyThrow(cause);
                                        }
                                        throw sneakyThrow(e);
                                    }
                                    float minVolumeExpected = AudioTrack.getMinVolume();
                                    int expectedLength = (minVolumeExpected > 0.0F ? 1
                                            : minVolumeExpected == 0.0F ? 0 : -1) + 1;
                                    Object[] expected = new Object[1];
                                    decode("", expectedLength, expected);
                                    matched = value.equals(((String) expected[0]).intern());
                                } else {
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    int keyLength = 29
                                            - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                                    Object[] keyOut = new Object[1];
                                    decode("",
                                            keyLength, keyOut);
                                    String key = ((String) keyOut[0]).intern();
                                    long value;
                                    try {
                                        Object[] args = {key};
                                        Object method = MethodCache.lookup(-330473267);
                                        if (method == null) {
                                            char nameChar = (char) (45755 - View.MeasureSpec.getMode(0));
                                            int nameOffset = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1404;
                                            int nameLength = 20 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                            byte[] table = lookupBytes;
                                            byte first = (byte) table[43];
                                            byte second = (byte) -table[11];
                                            byte third = (byte) table[4];
                                            Object[] name = new Object[1];
                                            decodeLookup(first, second, third, name);
                                            method = MethodCache.load(nameChar, nameOffset, nameLength, 200390258, false,
                                                    (String) name[0], new Class[]{String.class});
                                        }
                                        value = (Long) ((Method) method).invoke(null, args);
                                    } catch (Throwable e) {
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                            throw sneakyThrow(cause);
                                        }
                                        throw sneakyThrow(e);
                                    }
                                    long constant = -915903419;
                                    long factor = 193;
                                    long tokenLong = token;
                                    long allOnes = -1;
                                    long invertedToken = tokenLong ^ allOnes;
                                    long invertedConstant = constant ^ allOnes;
                                    long invertedValue = value ^ allOnes;
                                    long constantOrValue = invertedConstant | invertedValue;
                                    long valueOrToken = invertedValue | invertedToken;
                                    long combined = factor * constant + factor * value
                                            + -192 * (invertedToken | (invertedConstant | value) ^ allOnes)
                                            + -384 * (constantOrValue ^ allOnes | valueOrToken ^ allOnes)
                                            + 192 * ((constantOrValue | tokenLong) ^ allOnes
                                            | (valueOrToken | constant) ^ allOnes
                                            | (value | constant | tokenLong) ^ allOnes)
                                            + 1804010496;
                                    int tokenMask = ~(0xfdd20d80 | token);
                                    matched = (int) (long) ((int) (combined >> 32) & -1459531934
                                            + (~(0xc7d9a079 | token) | 0x1d83f624) * -366
                                            + (~(0xdfdbf67d | token) | 0x581a020) * 366 | (int) combined & -575859720
                                            + (0x19055 | tokenMask) * -814
                                            + (tokenMask | (~(~token | 0x537c632a) | 0x51500100)) * 407
                                            + (~(0x22df27f | token) | 0x51500100 | ~(0xac839cd5 | token)) * 407) == 1;
                                }
                            } catch (Exception e) {
                                matched = false;
                            }
                            if (matched) {
                                finalResult = new Object[4];
                                int[] hashSlot = (int[]) (finalResult[0] = new int[1]);
                                int[] tokenSlot = (int[]) (finalResult[1] = new int[1]);
                                ((int[]) (finalResult[3] = new int[1]))[0] = token;
                                tokenSlot[0] = token ^ 0xa;
                                finalResult[2] = null;
                                int tokenMask = ~(~token | 0x3db6ddb7);
                                int state = seed + (57934549 + (~(0xf26d22cd | token) | 0x8929c12 | tokenMask) * -470
                                        + (~(0xfaffbedf | token) | tokenMask) * 470 + 16);
                                int step = state ^ state << 13;
                                int mixed = step ^ step >>> 17;
                                hashSlot[0] = mixed ^ mixed << 5;
                                return finalResult;
                            }
                        }
                        finalResult = new Object[4];
                        int[] hashSlot = (int[]) (finalResult[0] = new int[1]);
                        int[] tokenSlot = (int[]) (finalResult[1] = new int[1]);
                        ((int[]) (finalResult[3] = new int[1]))[0] = token;
                        tokenSlot[0] = token;
                        finalResult[2] = null;
                        int tokenMask = ~(0x1946aae | token);
                        int state = seed + (2084128882 + (0x44210511 | tokenMask) * -814
                                + (tokenMask | (~(~token | 0xbb4af0e4) | 0x10060a4)) * 407
                                + (~(token | 0x44b50f1b) | (~(0xfe6b9551 | token) | 0x10060a4)) * 407);
                        int step = state ^ state << 13;
                        int mixed = step ^ step >>> 17;
                        hashSlot[0] = mixed ^ mixed << 5;
                        return finalResult;
                    } catch (Throwable undeclared) {
                        throw sneakyThrow(undeclared);
                    }
                }

                private static String decodeName(byte offset, byte count, int start) {
                    // Emits 1 - count*2 bytes, so count must be 0 or negative. The first byte is
                    // 110 - start*3, and each later one is the previous minus the next table byte,
                    // read from index 4 - offset*3.
                    int value = 110 - start * 3;
                    byte[] table = nameBytes;
                    int length = 1 - count * 2;
                    int index = 4 - offset * 3;
                    byte[] bytes = new byte[length];
                    int position;
                    if (table == null) {
                        int next = index;
                        next++;
                        value = -index + length;
                        index = next;
                        position = 0;
                    } else {
                        position = 0;
                    }
                    while (true) {
                        int nextPosition = position + 1;
                        bytes[position] = (byte) value;
                        if (nextPosition == length) {
                            return new String(bytes, 0);
                        }
                        byte delta = table[index];
                        index++;
                        value = -delta + value;
                        position = nextPosition;
                    }
                }

                private static void decodeLookup(byte start, byte count, short offset, Object[] out) {
                    // Writes count+3 bytes starting at 120 - start. index starts at 42 - offset
                    // and is increased before every read, so the first delta comes from table[43 -
                    // offset]. Each step subtracts the table byte and adds 1.
                    int length = count + 3;
                    int value = 120 - start;
                    byte[] table = lookupBytes;
                    int index = 42 - offset;
                    byte[] bytes = new byte[length];
                    int position;
                    if (table == null) {
                        value = index + -value + 1;
                        position = 0;
                    } else {
                        position = 0;
                    }
                    while (true) {
                        index++;
                        int nextPosition = position + 1;
                        bytes[position] = (byte) value;
                        if (nextPosition == length) {
                            out[0] = new String(bytes, 0);
                            return;
                        }
                        value = value + -table[index] + 1;
                        position = nextPosition;
                    }
                }

                static void initLookupBytes() {
                    lookupBytes = new byte[]{};
                    lookupSeed = 226;
                }

                static void initNameBytes() {
                    nameBytes = new byte[]{};
                    nameSeed = 56;
                }
            });
        }

        @Override
        public SoftposTask<Void, ApiResponse> setResultListener(
                SoftposTask.ResultListener<ApiResponse> resultListener) {
            // Only stores the listener in the field. The forwarder from the constructor stays
            // registered with the superclass.
            this.resultListener = resultListener;
            return this;
        }

        @Override
        protected ApiResponse doInBackground(Context appContext, Void[] voids)
                throws UserNotAuthException {
            // A SecurityException from attestation is reported as an attack with probe code 2, and
            // the task then yields null. UserNotAuthException passes through as declared.
            try {
                return getApp().attestateInstance();
            } catch (SecurityException e) {
                getApp().handleAttack(new EnvironmentProbe(2L));
            }
            return null;
        }
    }

    class SearchCallback extends SdkContentProvider.ApiClient {

        /**
         * Private, so the enclosing activity creates it, once per instance, through its field.
         */
        private SearchCallback() {
        }

        @Override
        public synchronized <T> CompletableFuture<T> wrapFuture(
                SdkContentProvider.ApiClient.ProviderCall<T> task) {
            // A null future is returned as it is. Otherwise failures go through onInitError, which
            // rethrows the cause in a CompletionException. Because the method is synchronized,
            // calls on one client wrap one at a time.
            CompletableFuture<T> future = super.wrapFuture(task);
            return future != null ? future.exceptionally(PaymentActivity.this::onInitError) : future;
        }

    }

    static class InitTask extends SoftposTask<Void, ApiResponse> {
        private final String token;

        public InitTask(PaymentActivity activity, String token) {
            super(activity);
            this.token = token;
        }

        @Override
        protected ApiResponse doInBackground(Context appContext, Void... voids)
                throws UserNotAuthException {
            try {
                // An SdkException is reported as an attack carrying its error code, and the task
                // then yields null. The token comes from onPkExpired.
                return Authenticator.INSTANCE.authenticate(appContext, token);
            } catch (SdkException e) {
                getApp().handleAttack(new EnvironmentProbe(e.getErrorCode()));
            }
            return null;
        }
    }
}
