/*
 * Starts SDK initialization from an intent and reports the outcome to the registered
 * ISoftposInitListener. shouldProceed may show a non-cancelable progress dialog, reads InitParams
 * from the launch intent under a key built by decodeStrings, and passes the params' forced flag to
 * SdkCore.setStyle. When the future completes, the dialog is dismissed, the shared SoftposApp
 * instance is marked initialized or not, the activity finishes, and the listener gets either a
 * success call or an error code with its mapped message. The static char and int keys that
 * decodeStrings and decodeLookup read are set by field initializers and the static block before
 * either method can run.
 */
package com.lorririo.sdk.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AlertDialog;

import com.lorririo.sdk.ISoftposInitListener;
import com.lorririo.sdk.PaymentErrorMapper;
import com.lorririo.sdk.R;
import com.lorririo.sdk.SoftposException;
import com.lorririo.sdk.core.DialogBuilderWrapper;
import com.lorririo.sdk.core.PaymentActivity;
import com.lorririo.sdk.core.SdkCore;
import com.lorririo.sdk.core.SoftposApp;
import com.lorririo.sdk.entities.params.InitParams;

import java.lang.reflect.Method;
import java.util.concurrent.CompletableFuture;

public class InitActivity extends PaymentActivity
{

    /**
     * Runs from the static block, which comes after the keyInt field initializer, so keyInt ends
     * as 182 rather than 0.
     */
    static void initKeys() {
        keyBytes = new byte[]{};
        keyInt = 182;
    }
    /**
     * Byte table that decodeLookup walks to build its output.
     */
    private static byte[] keyBytes;
    private static int keyInt=0;


    /**
     * Decodes an enciphered string in two-character blocks, using round functions that are
     * looked up and invoked reflectively, and stores the result in a1[0].
     */
    private static void decodeStrings (String encodedStrings, int stringsLength, Object[] a1)
    {
        try
        {
            char[] encodedChars = encodedStrings != null ? encodedStrings.toCharArray() : null;
            com.lorrivel.aes.IntHolder intHolder = new com.lorrivel.aes.IntHolder ();
            char[] decodedChars = new char[encodedChars.length];
            intHolder.values = 0;

            char[] characterBlock = new char[2];

            // Each pass decodes one two-character block, so the input is read in pairs. The
            // reflective advance call at the bottom is the only code in the loop that can change
            // intHolder.values, so the loop relies on it to end.
            while (intHolder.values < encodedChars.length)
            {
                characterBlock[0] = encodedChars [intHolder.values];
                characterBlock[1] = encodedChars [intHolder.values + 1];

                // hash starts at 58224 and drops by 40503 after each of the 16 rounds, for example
                // 17721 after the first and -22782 after the second.
                int hash = 58224;
                for (int j = 0; j < 16; j ++)
                {
                    char secondChar = characterBlock [1];
                    char firstChar = characterBlock [0];
                    // Mixes the first character with the round's hash and a key char. The key char
                    // is the low 16 bits of charKeyC XORed with a 64-bit constant. The result is
                    // the mixing input for updating the second character.
                    int firstInt = (firstChar + hash) ^ ((firstChar << 4) + (char) (int) (charKeyC ^ 0xc0470276c252f9a7L));
                    // The round method is cached by id, and on a miss it is resolved from the id
                    // 172388610, an empty name string and four int parameter types.
                    Object round = com.lorrivel.aes.MethodCache.valueOf(-302340163);
                    if (round == null)
                    {
                        round = com.lorrivel.aes.MethodCache.valueOf((char) (ViewConfiguration.getLongPressTimeout() >> 16),
                                Color.red(0) + 84, (ViewConfiguration.getEdgeSlop() >> 16) + 17, 172388610,
                                false, "", new Class[]{int.class, int.class, int.class, int.class});
                    }
                    // The second character is replaced by the round method's result on its old
                    // value, the mixed value, the first character shifted right by 5, and
                    // charKeyD.
                    characterBlock [1] = (Character) ((Method) round).invoke(null, (int) secondChar, firstInt, firstChar >>> 5, (int) charKeyD);

                    secondChar = characterBlock [1];
                    firstChar = characterBlock [0];
                    // Mirror step: the updated second character is mixed with the hash and
                    // charKeyA, and then the first character is replaced using charKeyB.
                    firstInt = (secondChar + hash) ^ ((secondChar << 4) + (char) (int) (charKeyA ^ 0xc0470276c252f9a7L));
                    round = com.lorrivel.aes.MethodCache.valueOf(-302340163);
                    if (round == null)
                    {
                        // These framework calls with zero arguments give 0, 84 and 17 for the
                        // lookup. That is the same id, name and parameter types as the first
                        // round's miss path.
                        char group = (char) ExpandableListView.getPackedPositionGroup(0L);
                        int opacity = 84 - Drawable.resolveOpacity(0, 0);
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        round = com.lorrivel.aes.MethodCache.valueOf(group, opacity,
                                17 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1), 172388610, false, "",
                                new Class[]{int.class, int.class, int.class, int.class});
                    }
                    characterBlock [0] = (Character) ((Method) round).invoke(null, (int) firstChar, firstInt, secondChar >>> 5, (int) charKeyB);
                    hash -= 40503;
                }

                // The decoded block is written back at the same two positions it was read from.
                decodedChars[intHolder.values] = characterBlock [0];
                decodedChars[intHolder.values + 1] = characterBlock [1];

                // The advance method is resolved on a miss with a name string built by
                // decodeLookup and two Object parameters. It receives the shared IntHolder as both
                // arguments.
                Object advance = com.lorrivel.aes.MethodCache.valueOf(1328151190);
                if (advance == null)
                {
                    char key = (char) (5014 - KeyEvent.keyCodeFromString(""));
                    int offset = 1615 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                    int length = (ViewConfiguration.getJumpTapTimeout() >> 16) + 20;
                    advance = com.lorrivel.aes.MethodCache.valueOf(key, offset, length, -1466618839, false,
                            decodeLookup((byte) 0, (byte) 0, (byte) 0), new Class[]{Object.class, Object.class});
                }
                ((Method) advance).invoke(null, intHolder, intHolder);
            }
            // Only the first stringsLength characters are kept, so stringsLength must not exceed
            // the input length.
            a1[0] = new String(decodedChars, 0, stringsLength);
        }
        catch (Throwable throwable)
        {
            // Method.invoke wraps failures in an InvocationTargetException, so the underlying
            // cause is rethrown when there is one. Otherwise the caught throwable is rethrown as
            // is.
            Throwable cause = throwable.getCause();
            throw sneakyThrow(cause != null ? cause : throwable);
        }
    }

    /**
     * Rethrows any Throwable, checked ones included, without declaring it. The RuntimeException
     * return type only lets callers write "throw sneakyThrow(...)"; the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * A synchronous exception from setStyle is turned into a failed future, so shouldProceed
     * handles every failure in one exceptionally branch. There, getCause() returns the original
     * exception, because the derived future wraps it in a CompletionException.
     */
    private CompletableFuture<SoftposApp> initSdk(boolean b) {
        try {
            return SdkCore.setStyle(getApplication(), b);
        } catch (Exception e) {
            CompletableFuture<SoftposApp> completableFuture = new CompletableFuture<>();
            completableFuture.completeExceptionally(e);
            return completableFuture;
        }
    }

    /**
     * Any exception from SoftposApp access is rethrown wrapped in a RuntimeException.
     */
    private void setAppInitialized(boolean status) {
        try {
            SoftposApp.GetInstance().setInitialized(status);
        } catch (Exception e) {

            throw new RuntimeException(e);
        }

    }

    /**
     * May return null when no listener is registered. Both callers check for that before calling
     * it.
     */
    private ISoftposInitListener getSoftposInitListener() {
        try {

            return SoftposApp.GetInstance().getSoftposInitListener();
        } catch (Exception e) {

            throw new RuntimeException(e);
        }
    }

    /**
     * Stays null when shouldShowProgressDialogs() is false, which is why both callbacks null-check
     * it before dismissing.
     */
    private AlertDialog progressDialog;

    /**
     * Reads the init parameters from the launch intent and starts SDK initialization.
     */
    @Override
    public boolean shouldProceed(Bundle savedInstanceState)
    {
        // The dialog is non-cancelable, so it stays up until one of the future callbacks dismisses
        // it.
        if (shouldShowProgressDialogs()) {
            progressDialog = new DialogBuilderWrapper(this)
                    .setMessage(R.string.t2g_checking_integrity_title)
                    .setCancelable(false)
                    .create();
            progressDialog.show();
        }
        Intent callIntent = getIntent();
        Object[] decoded = new Object[1];
        // The extra's key is built by decodeStrings into decoded[0] and then interned.
        decodeStrings("", 11 - TextUtils.getOffsetBefore("", 0), decoded);
        final InitParams initParams = (InitParams) callIntent.getSerializableExtra(((String) decoded[0]).intern());
        // A missing InitParams extra means a non-forced initialization.
        boolean forceInitialization = initParams != null ? initParams.isForced() : false;
        initSdk(forceInitialization).thenAccept(softposApp -> {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // The listener is fetched before finish() so it can be notified after the activity
            // closes.
            ISoftposInitListener listener = getSoftposInitListener();
            setAppInitialized(true);
            finish();
            if (listener != null) {
                listener.onSoftposInitialized();
            }
        }).exceptionally(throwable -> {
            setAppInitialized(false);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            // The exceptionally stage is chained after thenAccept, so it also runs if the success
            // lambda throws. A cause that is not a SoftposException falls back to code 9021.
            int code = throwable.getCause() instanceof SoftposException ? ((SoftposException) throwable.getCause()).getCode() : 9021;
            ISoftposInitListener listener = getSoftposInitListener();
            String message = PaymentErrorMapper.getErrorMessage(this, code);
            finish();
            if (listener != null) {
                listener.onSoftposInitFailed(code, message);
            }
            return null;
        });

        // The result reaches the caller only through the listener callbacks above.
        return false;
    }

    @Override
    public boolean hasResult() {
        return false;
    }

    @Override
    public void onNfcUnavailable() {

    }

    @Override
    public void onInitialized(Bundle savedInstanceState) {
        throw new IllegalStateException();
    }

    @Override
    public void setExitVisible(boolean B) {

    }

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
     * Round keys for decodeStrings. Keys A and C go into the mixing step, and keys B and D are
     * passed to the round method.
     */
    private static char charKeyA=62308;
    private static char charKeyB=46313;
    private static char charKeyC=37234;
    private static char charKeyD=44500;


    static {
        // Runs after every static field initializer declared above it.
        initKeys();
    }


    /**
     * Builds the output bytes as a running sum. Starting from firstBlockLength*4+110, each next
     * byte adds the next keyBytes entry, beginning at index encodedStringIndex*4+4. The array size
     * is 1-targetStringLength*4, and the loop stops when index reaches the final slot.
     */
    private static String decodeLookup(short encodedStringIndex, byte firstBlockLength, int targetStringLength)
    {
        int length = targetStringLength * 4;
        byte[] source = keyBytes;
        int position = encodedStringIndex * 4 + 4;
        int value = firstBlockLength * 4 + 110;
        byte targetDecodedByte[]=new byte[1-length];
        int lastIndex = 0 - length;
        int index = -1;
        // With no key table, the starting value absorbs the start position and the position moves
        // forward by one.
        if(source==null)
        {
            int next = position;
            next++;
            value = position + value;
            position = next;
            index = -1;
        }

        for(;;)
        {
            index++;
            targetDecodedByte[index]=((byte) value);
            if(index == lastIndex)
                return new String(targetDecodedByte,0);
            byte b = source[position];
            position++;
            value = b + value;
        }
    }
}
