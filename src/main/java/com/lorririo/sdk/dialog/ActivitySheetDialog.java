/*
 * Hosts a bottom sheet dialog that forwards back presses to its payment activity, plus static
 * helpers that rebuild strings at run time and use them to find classes and methods by reflection.
 * The dialog registers its back-press callback in onStart and removes it in onStop. decryptToArray
 * and decryptToString turn encoded input into text. Each first maps a static char table through a
 * method fetched from MethodCache, and decodeKeyString supplies the lookup names. resolveTarget
 * chains the decoded names into reflective calls on a Context and reports in a four-slot array
 * whether a fetched value matched either of two expected objects.
 */
package com.lorririo.sdk.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.activity.OnBackPressedCallback;

import com.lorrivel.aes.IntPair;
import com.lorrivel.aes.MethodCache;
import com.lorrivel.aes.MixedRecord;
import com.lorririo.sdk.core.PaymentActivity;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

/**
 * A {@link SheetDialog} whose back presses are forwarded to the owning activity.
 */
public class ActivitySheetDialog extends SheetDialog {

    /**
     * Bytes that decodeKeyString reads after its first output byte. The static block calls
     * initKeyBytes, which replaces this null with an empty array before any method can run.
     */
    private static byte[] keyBytes = null;
    /**
     * The static block zeroes this, but initKeyBytes then sets it to 139, so the lookups see 139.
     * Masked with 5 that gives 1 and masked with 6 it gives 2, which are the nameStart values
     * passed to decodeKeyString.
     */
    private static int tampering;
    /**
     * stringCounter and stringToggle are updated in turn by both decoders and kept in 0..127 by
     * the modulo 128. Their parity picks between branches, so a decode result can depend on how
     * many decodes ran before it.
     */
    private static int stringCounter;
    private static int stringToggle;
    /**
     * Lifecycle counterparts of the string counters. onStart and onStop step them, also modulo
     * 128.
     */
    private static int lifecycleCounter;
    private static int lifecycleToggle;
    /**
     * Char table for decryptToArray. Each entry is mapped through a looked-up method before use.
     * The static block sets it to an empty array.
     */
    private static char[] utf8;
    /**
     * Seed passed to the looked-up method whose result becomes the shift subtracted from every
     * output char in decryptToArray.
     */
    private static int value;
    /**
     * decodeFromChars selects decoding from the encoded string's chars, but only when tapjack is
     * false. The static block sets both to true and the shown code never reassigns them, so
     * decryptToArray takes the salt-bytes path.
     */
    private static boolean decodeFromChars;
    private static boolean tapjack;
    /**
     * Char table for decryptToString. After its chars are mapped it is read as a grid with width
     * columns, using index = row * width + column.
     */
    private static char[] charTable;
    /**
     * Raw column count for charTable. It goes through the same looked-up mapping as the table
     * chars before being used as width.
     */
    private static char encodedTableWidth;

    /**
     * Owning wrapper, passed in by BottomSheetWrapper's constructor.
     */
    final BottomSheetWrapper wrapper;
    /**
     * Activity whose dispatcher receives the back presses that BackPressCallback forwards.
     */
    final PaymentActivity activity;

    /**
     * Enabled from creation. onStart adds it to the dialog's dispatcher and onStop removes it, so
     * back handling is live only while the dialog is started.
     */
    private OnBackPressedCallback backPressCallback = new BackPressCallback(this, true);

    static {
        // tampering is zeroed here, but initKeyBytes, called next, overwrites it with 139.
        // Swapping these two lines would leave it at zero and change the nameStart values built
        // from it.
        tampering = 0;
        initKeyBytes();
        stringCounter = 0;
        stringToggle = 1;
        lifecycleCounter = 0;
        lifecycleToggle = 1;
        utf8 = new char[]{};
        value = 1124901362;
        decodeFromChars = true;
        tapjack = true;
        charTable = new char[]{};
        encodedTableWidth = '\u3d03';
    }

    /**
     * Package-private, so only code in this package, such as BottomSheetWrapper, builds it.
     * Context and theme go to SheetDialog.
     */
    ActivitySheetDialog(BottomSheetWrapper wrapper, Context context, int themeResId, PaymentActivity activity) {
        super(context, themeResId);
        this.wrapper = wrapper;
        this.activity = activity;
    }

    @Override
    protected void onStart() {
        // The counter arithmetic in this method only updates lifecycleToggle and lifecycleCounter.
        // None of the computed values changes what onStart does.
        int zero = 2 % 2;
        int step = lifecycleCounter + 75;
        lifecycleToggle = step % 128;
        int parity = step % 2;
        super.onStart();
        // Added after super.onStart. The dispatcher calls the most recently added enabled callback
        // first, so this one takes precedence over earlier registrations on the same dispatcher.
        getOnBackPressedDispatcher().addCallback(backPressCallback);
        int nextStep = lifecycleToggle + 41;
        lifecycleCounter = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    @Override
    protected void onStop() {
        int zero = 2 % 2;
        int step = lifecycleToggle + 25;
        lifecycleCounter = step % 128;
        if (step % 2 != 0) {
            backPressCallback.remove();
            super.onStop();
            ((Object) null).hashCode();
            throw null;
        }
        // The callback is detached before super.onStop, so the next onStart adds it afresh.
        backPressCallback.remove();
        super.onStop();
    }

    // Decodes a string through the char table and stores it in decArray[0].
    private static void decryptToArray(int[] _byte, String encoded, int cert_enc, String salt, Object[] decArray) {
        // Every failure from a reflective call is caught, stored in failure, and the labelled
        // block is left. The code after the block unwraps and rethrows it.
        try {
            Object saltValue = salt;
            int zero = 2 % 2;
            int step = stringCounter + 93;
            stringToggle = step % 128;
            if (step % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            // A null salt stays null and casts to a null array. A non-null salt is converted to
            // bytes, which the salt-bytes path reads from its end.
            if (salt != null) {
                saltValue = salt.getBytes("");
                int saltStep = stringCounter + 47;
                stringToggle = saltStep % 128;
                int saltParity = saltStep % 2;
            }
            byte[] saltBytes = (byte[]) saltValue;
            Object encodedValue;
            // A null encoded string stays null, as the salt does. Otherwise its chars are used
            // only by the decodeFromChars path.
            if (encoded != null) {
                int encodedStep = stringToggle + 85;
                stringCounter = encodedStep % 128;
                int encodedParity = encodedStep % 2;
                encodedValue = encoded.toCharArray();
            } else {
                encodedValue = encoded;
            }
            char[] encodedChars = (char[]) encodedValue;
            // cursor holds the output index and the length. In the two char loops the index is
            // moved by a looked-up method rather than by an increment, so each loop ends only when
            // that method brings index up to length.
            IntPair cursor = new IntPair();
            char[] table = utf8;
            Throwable failure;
            decode: {
                // Decodes into a new array rather than into utf8 itself, so the static table stays
                // in its stored form for the next call.
                if (table != null) {
                    int length = table.length;
                    char[] decodedTable = new char[length];
                    int tableStep = stringToggle + 73;
                    stringCounter = tableStep % 128;
                    int tableParity = tableStep % 2;
                    for (int position = 0; position < length; position++) {
                        char tableChar = table[position];
                        char charValue;
                        try {
                            Object[] args = {(int) tableChar};
                            // With only an id, MethodCache.valueOf returns a cached Method or
                            // null. On null, the longer overload is called with a name from
                            // decodeKeyString and an int parameter type.
                            Object method = MethodCache.valueOf(1225959897);
                            if (method == null) {
                                char lookupKey = (char) TextUtils.getCapsMode("", 0, 0);
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                int lookupOffset = 1001 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                int lookupLength = 20 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                                // With tampering at 139, nameStart is 139 & 5 = 1 and nameEnd is
                                // 0, so decodeKeyString writes a single byte of value 121 - 1 =
                                // 120.
                                byte nameStart = (byte) (tampering & 5);
                                byte nameEnd = (byte) (nameStart - 1);
                                method = MethodCache.valueOf(lookupKey, lookupOffset, lookupLength, -1364295834, false,
                                        decodeKeyString(nameStart, nameEnd, (byte) nameEnd),
                                        new Class[]{int.class});
                            }
                            // The invoked method is static, hence the null receiver. Its Character
                            // result is unboxed into the decoded table slot.
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                        decodedTable[position] = charValue;
                    }
                    table = decodedTable;
                }
                // shift comes from a single reflective call on the seed per decode. It is
                // subtracted from every output char, whichever path runs.
                int seed = value;
                int shift;
                try {
                    Object[] args = {seed};
                    Object method = MethodCache.valueOf(-1717083401);
                    if (method == null) {
                        char lookupKey = (char) (50200 - KeyEvent.getDeadChar(0, 0));
                        int lookupOffset = (ViewConfiguration.getPressedStateDuration() >> 16) + 2109;
                        int lookupLength = 20 - TextUtils.getOffsetAfter("", 0);
                        byte nameStart = (byte) (tampering & 6);
                        byte nameEnd = (byte) (nameStart - 2);
                        method = MethodCache.valueOf(lookupKey, lookupOffset, lookupLength, 2115744840, false,
                                decodeKeyString(nameStart, nameEnd, (byte) nameEnd),
                                new Class[]{int.class});
                    }
                    shift = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break decode;
                }
                // Path choice: salt bytes when tapjack is set, otherwise encoded chars when
                // decodeFromChars is set, otherwise the _byte array.
                if (tapjack) {
                    int branchStep = stringToggle + 19;
                    stringCounter = branchStep % 128;
                    char[] decrypted_78TvWi;
                    // Parity decides whether output starts at index 0 or 1. Starting at 1 leaves
                    // slot 0 holding the null char.
                    if (branchStep % 2 != 0) {
                        cursor.length = saltBytes.length;
                        decrypted_78TvWi = new char[cursor.length];
                        cursor.index = 1;
                    } else {
                        cursor.length = saltBytes.length;
                        decrypted_78TvWi = new char[cursor.length];
                        cursor.index = 0;
                    }
                    while (cursor.index < cursor.length) {
                        // Input is read back to front and raised by cert_enc before the table
                        // lookup. Example: salt bytes {5, 9} and cert_enc 2 at index 0 read
                        // saltBytes[1] = 9, then table[11], minus shift.
                        decrypted_78TvWi[cursor.index] = (char) (table[saltBytes[cursor.length - 1 - cursor.index] + cert_enc] - shift);
                        // The looked-up method steps the cursor.
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = MethodCache.valueOf(-1252592037);
                            if (method == null) {
                                float pointLength = PointF.length(0.0F, 0.0F);
                                char lookupKey = (char) ((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 38096);
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                int lookupOffset = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 1595;
                                int lookupLength = (ViewConfiguration.getPressedStateDuration() >> 16) + 19;
                                byte nameStart = (byte) 0;
                                byte nameEnd = (byte) nameStart;
                                method = MethodCache.valueOf(lookupKey, lookupOffset, lookupLength, 1391075556, false,
                                        decodeKeyString(nameStart, nameEnd, (byte) nameEnd),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                    }
                    // The method returns void, so the text travels back through the caller's
                    // one-slot array.
                    decArray[0] = new String(decrypted_78TvWi);
                    return;
                }
                if (decodeFromChars) {
                    cursor.length = encodedChars.length;
                    char[] decrypted_78TvWi = new char[cursor.length];
                    cursor.index = 0;
                    while (cursor.index < cursor.length) {
                        // Same as the salt path, but cert_enc is subtracted. With chars {40, 50}
                        // and cert_enc 30, index 0 reads table[50 - 30] = table[20].
                        decrypted_78TvWi[cursor.index] = (char) (table[encodedChars[cursor.length - 1 - cursor.index] - cert_enc] - shift);
                        // The looked-up method steps the cursor.
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = MethodCache.valueOf(-1252592037);
                            if (method == null) {
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                char lookupKey = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 38095);
                                int lookupOffset = 1596 - (KeyEvent.getMaxKeyCode() >> 16);
                                int lookupLength = 19 - ExpandableListView.getPackedPositionGroup(0L);
                                byte nameStart = (byte) 0;
                                byte nameEnd = (byte) nameStart;
                                method = MethodCache.valueOf(lookupKey, lookupOffset, lookupLength, 1391075556, false,
                                        decodeKeyString(nameStart, nameEnd, (byte) nameEnd),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                    }
                    decArray[0] = new String(decrypted_78TvWi);
                    return;
                }
                // Reached only when both flags are false. Here the index is incremented directly,
                // with no looked-up stepper.
                cursor.length = _byte.length;
                char[] decrypted_78TvWi = new char[cursor.length];
                cursor.index = 0;
                while (cursor.index < cursor.length) {
                    decrypted_78TvWi[cursor.index] = (char) (table[_byte[cursor.length - 1 - cursor.index] - cert_enc] - shift);
                    cursor.index++;
                }
                decArray[0] = new String(decrypted_78TvWi);
                return;
            }
            // Method.invoke wraps errors from the target in InvocationTargetException, so the
            // cause is rethrown when present, otherwise the caught throwable itself.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // rethrow lets checked exceptions leave a method that declares none.
            throw rethrow(undeclared);
        }
    }

    // Decodes a string pair by pair through the char table and stores it in decryptedString[0].
    private static void decryptToString(byte signature, String encoded, int knownHash, Object[] decryptedString) {
        // knownHash is the output length and encoded must hold at least that many chars. signature
        // is subtracted from the odd tail char and from equal pairs.
        try {
            int zero = 2 % 2;
            char[] enc_78TvWi = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            MixedRecord mShr = new MixedRecord();
            // Like utf8 in decryptToArray, the static table is copied into a new mapped array and
            // left unchanged.
            char[] table = charTable;
            Throwable failure;
            decode: {
                if (table != null) {
                    int length = table.length;
                    char[] decodedTable = new char[length];
                    int step = stringToggle + 57;
                    stringCounter = step % 128;
                    int parity = step % 2;
                    for (int position = 0; position < length; position++) {
                        int innerStep = stringToggle + 1;
                        stringCounter = innerStep % 128;
                        int innerParity = innerStep % 2;
                        char tableChar = table[position];
                        char charValue;
                        try {
                            Object[] args = {(int) tableChar};
                            Object method = MethodCache.valueOf(2087341406);
                            if (method == null) {
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                char lookupKey = (char) ((globalActionKeyTimeout < 0L ? -1
                                        : globalActionKeyTimeout == 0L ? 0 : 1) - 1);
                                int lookupOffset = View.resolveSizeAndState(0, 0, 0) + 468;
                                int lookupLength = 18 - Color.red(0);
                                byte nameEnd = (byte) 0;
                                method = MethodCache.valueOf(lookupKey, lookupOffset, lookupLength, -1680434207, false,
                                        decodeKeyString((byte) 23, nameEnd, (byte) nameEnd),
                                        new Class[]{int.class});
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                        decodedTable[position] = charValue;
                    }
                    table = decodedTable;
                }
                // width is mapped by the same looked-up method as the table chars, so the raw
                // field and the grid width differ.
                char widthChar = encodedTableWidth;
                char width;
                try {
                    Object[] args = {(int) widthChar};
                    Object method = MethodCache.valueOf(2087341406);
                    if (method == null) {
                        char lookupKey = (char) TextUtils.getOffsetBefore("", 0);
                        int lookupOffset = 467 - TextUtils.lastIndexOf("", '0');
                        int lookupLength = 18 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                        byte nameEnd = (byte) 0;
                        method = MethodCache.valueOf(lookupKey, lookupOffset, lookupLength, -1680434207, false,
                                decodeKeyString((byte) 23, nameEnd, (byte) nameEnd),
                                new Class[]{int.class});
                    }
                    width = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break decode;
                }
                // Output length comes from knownHash, not from the encoded string. An odd length
                // decodes its last char alone. For example, knownHash 5 gives pairs at 0-1 and
                // 2-3, and char 4 is encoded[4] - signature.
                char[] enc_78TvWiCopy = new char[knownHash];
                int pairedLength;
                if (knownHash % 2 != 0) {
                    pairedLength = knownHash - 1;
                    enc_78TvWiCopy[pairedLength] = (char) (enc_78TvWi[pairedLength] - signature);
                } else {
                    pairedLength = knownHash;
                }
                // pairedLength is even, so index + 1 never reaches it and every pair read is
                // complete.
                if (pairedLength > 1) {
                    mShr.index = 0;
                    while (mShr.index < pairedLength) {
                        mShr.firstChar = enc_78TvWi[mShr.index];
                        mShr.secondChar = enc_78TvWi[mShr.index + 1];
                        // Equal chars skip the table lookup. In the even-parity branch each one is
                        // reduced by signature.
                        if (mShr.firstChar == mShr.secondChar) {
                            int sameStep = stringToggle + 51;
                            stringCounter = sameStep % 128;
                            if (sameStep % 2 != 0) {
                                enc_78TvWiCopy[mShr.index] = (char) (mShr.firstChar % signature);
                                enc_78TvWiCopy[mShr.index >>> 1] = (char) (mShr.secondChar / signature);
                            } else {
                                enc_78TvWiCopy[mShr.index] = (char) (mShr.firstChar - signature);
                                enc_78TvWiCopy[mShr.index + 1] = (char) (mShr.secondChar - signature);
                            }
                        } else {
                            int firstColumnValue;
                            try {
                                // The looked-up method receives the record and width in a fixed
                                // interleaved order and returns a value compared with
                                // mShr.secondColumn. The row and column fields read below are set
                                // by nothing else in this method.
                                Object[] args = new Object[13];
                                args[12] = mShr;
                                args[11] = (int) width;
                                args[10] = mShr;
                                args[9] = mShr;
                                args[8] = (int) width;
                                args[7] = mShr;
                                args[6] = mShr;
                                args[5] = (int) width;
                                args[4] = mShr;
                                args[3] = mShr;
                                args[2] = (int) width;
                                args[1] = mShr;
                                args[0] = mShr;
                                Object method = MethodCache.valueOf(1664675670);
                                if (method == null) {
                                    char lookupKey = (char) (TextUtils.indexOf("", "", 0, 0) + 28413);
                                    int lookupOffset = 587 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                    int lookupLength = 19 - Color.blue(0);
                                    byte nameEnd = (byte) 0;
                                    method = MethodCache.valueOf(lookupKey, lookupOffset, lookupLength, -2071709207, false,
                                            decodeKeyString((byte) 22, nameEnd, (byte) nameEnd),
                                            new Class[]{Object.class, Object.class, int.class, Object.class,
                                            Object.class, int.class, Object.class, Object.class, int.class,
                                            Object.class, Object.class, int.class, Object.class});
                                }
                                firstColumnValue = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                            // When the returned value equals secondColumn, a second looked-up
                            // method gives the first index, while the second index is computed
                            // directly as row * width + column.
                            if (firstColumnValue == mShr.secondColumn) {
                                int firstIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = mShr;
                                    args[9] = (int) width;
                                    args[8] = mShr;
                                    args[7] = (int) width;
                                    args[6] = (int) width;
                                    args[5] = mShr;
                                    args[4] = mShr;
                                    args[3] = (int) width;
                                    args[2] = (int) width;
                                    args[1] = mShr;
                                    args[0] = mShr;
                                    Object method = MethodCache.valueOf(857634660);
                                    if (method == null) {
                                        method = MethodCache.valueOf((char) (47140
                                                - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                                                134 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                                17 - View.MeasureSpec.getSize(0), -727539237, false, "",
                                                new Class[]{Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class});
                                    }
                                    firstIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break decode;
                                }
                                // Both indexes must fall inside the mapped table, so rows must
                                // stay below table.length / width.
                                int secondIndex = mShr.secondRow * width + mShr.secondColumn;
                                enc_78TvWiCopy[mShr.index] = table[firstIndex];
                                enc_78TvWiCopy[mShr.index + 1] = table[secondIndex];
                            } else if (mShr.firstRow == mShr.secondRow) {
                                mShr.firstColumn = (mShr.firstColumn + width - 1) % width;
                                mShr.secondColumn = (mShr.secondColumn + width - 1) % width;
                                int firstIndex = mShr.firstRow * width + mShr.firstColumn;
                                int secondIndex = mShr.secondRow * width + mShr.secondColumn;
                                enc_78TvWiCopy[mShr.index] = table[firstIndex];
                                enc_78TvWiCopy[mShr.index + 1] = table[secondIndex];
                            } else {
                                int firstIndex = mShr.firstRow * width + mShr.secondColumn;
                                int secondIndex = mShr.secondRow * width + mShr.firstColumn;
                                enc_78TvWiCopy[mShr.index] = table[firstIndex];
                                enc_78TvWiCopy[mShr.index + 1] = table[secondIndex];
                            }
                        }
                        // Advances by a whole pair, matching the two slots each branch fills.
                        mShr.index += 2;
                        int loopStep = stringCounter + 23;
                        stringToggle = loopStep % 128;
                        int loopParity = loopStep % 2;
                    }
                }
                // Runs after all pairs and the odd tail are filled, so each of the knownHash chars
                // is XORed with 0x359a exactly once.
                for (int position = 0; position < knownHash; position++) {
                    int xorStep = stringCounter + 103;
                    stringToggle = xorStep % 128;
                    int xorParity = xorStep % 2;
                    enc_78TvWiCopy[position] ^= 0x359a;
                }
                decryptedString[0] = new String(enc_78TvWiCopy);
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

    // Returns {mixed seed, flag, null, integerValue}; the flag is integerValue ^ 1 when an entry matches.
    public static Object[] resolveTarget(Context context, int integerValue, int t) {
        // A null context skips every lookup. Status stays equal to integerValue, and slot 0 is
        // seeded from elapsed CPU time rather than the realtime or integerValue seeds used by the
        // other exits.
        if (context == null) {
            Object[] result = new Object[4];
            result[0] = new int[1];
            int[] status = (int[]) (result[1] = new int[1]);
            ((int[]) (result[3] = new int[1]))[0] = integerValue;
            ((int[]) status)[0] = integerValue;
            result[2] = null;
            int cpuTime = (int) android.os.Process.getElapsedCpuTime();
            int masked = ~(cpuTime | 0x193f12d0);
            int mixed = t + (-488891207 + (~(0xe6c0ed2f | cpuTime) | 0x90a02d0 | ~(0xd2f59906 | cpuTime)) * -880
                    + (~(0xe6c0ed2f | ~cpuTime) | 0x2d0a66f9 | masked) * -880 + masked * 880);
            // Three xorshift steps with shifts 13, 17 and 5 spread the mixed bits. All three exits
            // end with this same sequence.
            int shifted = mixed ^ mixed << 13;
            int shiftedAgain = shifted ^ shifted >>> 17;
            ((int[]) result[0])[0] = shiftedAgain ^ shiftedAgain << 5;
            return result;
        }
        // Each step runs in its own try. A throwable leaves the labelled blocks and execution
        // continues with the fallback result after them, so a failing step makes this method
        // return rather than throw.
        check: {
            Object[] resolved;
            String firstValue;
            Throwable failure;
            try {
                int offset = (ViewConfiguration.getJumpTapTimeout() >> 16) + 127;
                Object[] objects = new Object[1];
                decryptToArray(null, null, offset,
                        "",
                        objects);
                // Two-slot array for the expected values, typed by a class whose name is decoded
                // here. It must be able to hold the objects built below.
                resolved = (Object[]) Array.newInstance(Class.forName(((String) objects[0]).intern()), 2);
                byte clientWeb = (byte) (17 - (ViewConfiguration.getEdgeSlop() >> 16));
                int length = 31 - (ViewConfiguration.getTapTimeout() >> 16);
                Object[] objects2 = new Object[1];
                decryptToString(clientWeb, "",
                        length, objects2);
                // firstValue is the String argument for the constructor of resolved[0].
                firstValue = ((String) objects2[0]).intern();
            } catch (Throwable thrown) {
                failure = thrown;
                break check;
            }
            lookup: {
                Object preResolved;
                Throwable lookupFailure;
                try {
                    Object[] args = {firstValue};
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    int offset = 128 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                    Object[] objects = new Object[1];
                    decryptToArray(null, null, offset,
                            "",
                            objects);
                    // The expected values come from a String constructor of a decoded class, fed
                    // firstValue and then secondValue. resolved[0] and resolved[1] are what every
                    // parsed entry is compared against.
                    preResolved = Class.forName(((String) objects[0]).intern()).getDeclaredConstructor(String.class).newInstance(args);
                } catch (Throwable thrown) {
                    try {
                        Throwable home = thrown.getCause();
                        if (home != null) {
                            throw home;
                        }
                        throw thrown;
                    } catch (Throwable rethrown) {
                        lookupFailure = rethrown;
                        break lookup;
                    }
                }
                String secondValue;
                try {
                    resolved[0] = preResolved;
                    int offset = 127 - (ViewConfiguration.getPressedStateDuration() >> 16);
                    Object[] objects7 = new Object[1];
                    decryptToArray(null, null, offset,
                            "",
                            objects7);
                    secondValue = ((String) objects7[0]).intern();
                } catch (Throwable thrown) {
                    failure = thrown;
                    break check;
                }
                Object secondResolved;
                try {
                    Object[] args = {secondValue};
                    int offset = TextUtils.indexOf("", "", 0, 0) + 127;
                    Object[] objects9 = new Object[1];
                    decryptToArray(null, null, offset,
                            "",
                            objects9);
                    secondResolved = Class.forName(((String) objects9[0]).intern()).getDeclaredConstructor(String.class).newInstance(args);
                } catch (Throwable thrown) {
                    try {
                        Throwable home = thrown.getCause();
                        if (home != null) {
                            throw home;
                        }
                        throw thrown;
                    } catch (Throwable rethrown) {
                        lookupFailure = rethrown;
                        break lookup;
                    }
                }
                try {
                    resolved[1] = secondResolved;
                } catch (Throwable thrown) {
                    failure = thrown;
                    break check;
                }
                Object manager;
                try {
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    byte classKey = (byte) (46 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                    int classLength = 23 - KeyEvent.normalizeMetaState(0);
                    Object[] decodedClass = new Object[1];
                    decryptToString(classKey, "",
                            classLength, decodedClass);
                    Class<?> contextClass = Class.forName(((String) decodedClass[0]).intern());
                    byte methodKey = (byte) View.MeasureSpec.getSize(0);
                    float maxVolume = AudioTrack.getMaxVolume();
                    int methodLength = 18 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                    Object[] decodedMethod = new Object[1];
                    decryptToString(methodKey, "", methodLength, decodedMethod);
                    // Two no-arg methods are called on context. The first result, manager,
                    // receives the (String, int) call below, and the second, ownerName, is that
                    // call's String argument.
                    manager = contextClass.getMethod(((String) decodedMethod[0]).intern(), null).invoke(context, null);
                } catch (Throwable thrown) {
                    try {
                        Throwable home = thrown.getCause();
                        if (home != null) {
                            throw home;
                        }
                        throw thrown;
                    } catch (Throwable rethrown) {
                        lookupFailure = rethrown;
                        break lookup;
                    }
                }
                Object ownerName;
                try {
                    byte classKey = (byte) (45 - (ViewConfiguration.getScrollBarSize() >> 8));
                    float minVolume = AudioTrack.getMinVolume();
                    int classLength = 23 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                    Object[] decodedClass = new Object[1];
                    decryptToString(classKey, "",
                            classLength, decodedClass);
                    Class<?> contextClass = Class.forName(((String) decodedClass[0]).intern());
                    int methodOffset = (ViewConfiguration.getJumpTapTimeout() >> 16) + 127;
                    Object[] decodedMethod = new Object[1];
                    decryptToArray(null, null, methodOffset,
                            "", decodedMethod);
                    ownerName = contextClass.getMethod(((String) decodedMethod[0]).intern(), null).invoke(context, null);
                } catch (Throwable thrown) {
                    try {
                        Throwable home = thrown.getCause();
                        if (home != null) {
                            throw home;
                        }
                        throw thrown;
                    } catch (Throwable rethrown) {
                        lookupFailure = rethrown;
                        break lookup;
                    }
                }
                Object preStage;
                try {
                    Object[] objects32 = new Object[2];
                    objects32[1] = 64;
                    objects32[0] = ownerName;
                    int classOffset = View.resolveSizeAndState(0, 0, 0) + 127;
                    Object[] decodedClass = new Object[1];
                    decryptToArray(null, null, classOffset,
                            "",
                            decodedClass);
                    Class<?> managerClass = Class.forName(((String) decodedClass[0]).intern());
                    byte methodKey = (byte) (96 - TextUtils.getOffsetBefore("", 0));
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    int methodLength = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 13;
                    Object[] decodedMethod = new Object[1];
                    decryptToString(methodKey, "", methodLength, decodedMethod);
                    // Called on manager with ownerName and the int 64. A field of the returned
                    // object, read next, supplies the entries to check.
                    preStage = managerClass.getMethod(((String) decodedMethod[0]).intern(), String.class, int.class).invoke(manager, objects32);
                } catch (Throwable thrown) {
                    try {
                        Throwable home = thrown.getCause();
                        if (home != null) {
                            throw home;
                        }
                        throw thrown;
                    } catch (Throwable rethrown) {
                        lookupFailure = rethrown;
                        break lookup;
                    }
                }
                try {
                    int classOffset = 127 - TextUtils.getOffsetAfter("", 0);
                    Object[] objY = new Object[1];
                    decryptToArray(null, null, classOffset,
                            "",
                            objY);
                    Class<?> stageClass = Class.forName(((String) objY[0]).intern());
                    int fieldOffset = 127 - KeyEvent.keyCodeFromString("");
                    Object[] x_objY = new Object[1];
                    decryptToArray(null, null, fieldOffset, "", x_objY);
                    // For each entry, a factory comes from a static method taking a decoded
                    // String, the entry's bytes come from a no-arg method, and the parsed object
                    // comes from the factory applied to a stream over those bytes.
                    for (Object o : (Object[]) stageClass.getField(((String) x_objY[0]).intern()).get(preStage)) {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        byte clientWeb4 = (byte) (105 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                        int argLength = TextUtils.getOffsetBefore("", 0) + 5;
                        Object[] objects_xTime = new Object[1];
                        decryptToString(clientWeb4, "", argLength, objects_xTime);
                        String factoryArg = ((String) objects_xTime[0]).intern();
                        Object factory;
                        try {
                            Object[] args = {factoryArg};
                            byte factoryKey = (byte) (55 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                            float minVolume = AudioTrack.getMinVolume();
                            int factoryLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 37;
                            Object[] decodedFactory = new Object[1];
                            decryptToString(factoryKey, "",
                                    factoryLength, decodedFactory);
                            Class<?> factoryClass = Class.forName(((String) decodedFactory[0]).intern());
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            int methodOffset = 128 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                            Object[] decodedMethod = new Object[1];
                            decryptToArray(null, null, methodOffset, "", decodedMethod);
                            factory = factoryClass.getMethod(((String) decodedMethod[0]).intern(), String.class).invoke(null, args);
                        } catch (Throwable thrown) {
                            Throwable home = thrown.getCause();
                            if (home != null) {
                                throw home;
                            }
                            throw thrown;
                        }
                        byte[] entryBytes;
                        try {
                            byte entryKey = (byte) (104 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                            int entryLength = TextUtils.indexOf("", '0') + 29;
                            Object[] decodedEntry = new Object[1];
                            decryptToString(entryKey, "",
                                    entryLength, decodedEntry);
                            Class<?> entryClass = Class.forName(((String) decodedEntry[0]).intern());
                            int methodOffset = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 127;
                            Object[] decodedMethod = new Object[1];
                            decryptToArray(null, null, methodOffset, "", decodedMethod);
                            // Invoked on the current entry o, so each entry supplies its own
                            // bytes.
                            entryBytes = (byte[]) entryClass.getMethod(((String) decodedMethod[0]).intern(), null).invoke(o, null);
                        } catch (Throwable thrown) {
                            Throwable home = thrown.getCause();
                            if (home != null) {
                                throw home;
                            }
                            throw thrown;
                        }
                        // The bytes are wrapped in a stream because the decoded factory method is
                        // looked up with an InputStream parameter.
                        ByteArrayInputStream stream = new ByteArrayInputStream(entryBytes);
                        Object parsed;
                        try {
                            Object[] args = {stream};
                            byte factoryKey = (byte) (View.combineMeasuredStates(0, 0) + 55);
                            int factoryLength = 37 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                            Object[] decodedFactory = new Object[1];
                            decryptToString(factoryKey, "",
                                    factoryLength, decodedFactory);
                            Class<?> factoryClass = Class.forName(((String) decodedFactory[0]).intern());
                            byte methodKey = (byte) (100 - TextUtils.indexOf("", "", 0, 0));
                            int methodLength = 19 - KeyEvent.keyCodeFromString("");
                            Object[] decodedMethod = new Object[1];
                            decryptToString(methodKey, "",
                                    methodLength, decodedMethod);
                            parsed = factoryClass.getMethod(((String) decodedMethod[0]).intern(), InputStream.class).invoke(factory, args);
                        } catch (Throwable thrown) {
                            Throwable home = thrown.getCause();
                            if (home != null) {
                                throw home;
                            }
                            throw thrown;
                        }
                        int length = resolved.length;
                        // Compares the parsed object's value with both expected slots. The first
                        // match returns at once, so later entries are not read. With no match in
                        // any entry, execution falls through to the fallback.
                        for (int slot = 0; slot < 2; slot++) {
                            Object expectedValue = resolved[slot];
                            Object actualValue;
                            try {
                                int parsedOffset = (android.os.Process.myPid() >> 22) + 127;
                                Object[] decodedParsed = new Object[1];
                                decryptToArray(null, null, parsedOffset,
                                        "",
                                        decodedParsed);
                                Class<?> parsedClass = Class.forName(((String) decodedParsed[0]).intern());
                                int keyOffset = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 127;
                                Object[] decodedKey = new Object[1];
                                decryptToArray(null, null, keyOffset,
                                        "",
                                        decodedKey);
                                // The compared value comes from a no-arg method on the parsed
                                // object, looked up by a decoded name.
                                actualValue = parsedClass.getMethod(((String) decodedKey[0]).intern(), null).invoke(parsed, null);
                            } catch (Throwable thrown) {
                                Throwable home = thrown.getCause();
                                if (home != null) {
                                    throw home;
                                }
                                throw thrown;
                            }
                            // equals is called on the expected object, so its class decides
                            // equality. A null actualValue does not match.
                            if (expectedValue.equals(actualValue)) {
                                Object[] result = new Object[4];
                                result[0] = new int[1];
                                int[] status = (int[]) (result[1] = new int[1]);
                                ((int[]) (result[3] = new int[1]))[0] = integerValue;
                                ((int[]) status)[0] = integerValue ^ 1;
                                result[2] = null;
                                // A match seeds slot 0 from elapsed realtime. Status differs from
                                // integerValue only in the lowest bit, so 6 gives 7 and 7 gives 6.
                                int realtime = (int) SystemClock.elapsedRealtime();
                                int inverted = ~realtime;
                                int mixed = t + ((~(0xf30b2861 | inverted) | ~(realtime | 0x3954a22b)) * 959 - 2128526405
                                        + (~(realtime | 0xf30b2861) | ~(inverted | 0x3954a22b)) * 959 + 16);
                                int shifted = mixed << 13 ^ mixed;
                                int shiftedAgain = shifted ^ shifted >>> 17;
                                ((int[]) result[0])[0] = shiftedAgain ^ shiftedAgain << 5;
                                return result;
                            }
                        }
                    }
                } catch (Throwable thrown) {
                    lookupFailure = thrown;
                }
            }
        }
        // Fallback for no match or any failed step. Status equals integerValue, and the seed
        // depends only on integerValue and t, so equal inputs give an equal slot 0 here, unlike
        // the time-based seeds.
        Object[] result = new Object[4];
        int[] outcome = (int[]) (result[0] = new int[1]);
        int[] status = (int[]) (result[1] = new int[1]);
        ((int[]) (result[3] = new int[1]))[0] = integerValue;
        ((int[]) status)[0] = integerValue;
        result[2] = null;
        int inverted = ~integerValue;
        int mixed = t + (944208612 + (~(inverted | 0x3f4f29c4) | 0xc000863a | ~(0xf9b5fffb | integerValue)) * 717
                + (~(integerValue | 0x3f4f29c4) | (~(inverted | 0xf9b5fffb) | 0xc000863a)) * 717);
        int shifted = mixed ^ mixed << 13;
        int shiftedAgain = shifted ^ shifted >>> 17;
        ((int[]) outcome)[0] = shiftedAgain ^ shiftedAgain << 5;
        return result;
    }

    // Builds a name from a running sum over keyBytes.
    private static String decodeKeyString(short salt, int key, int id) {
        // length = 1 - 2 * id, so id must be zero or negative. With tampering at 139, every caller
        // passes 0, which gives one output byte.
        byte[] keychain = keyBytes;
        int length = 1 - id * 2;
        // The first byte is 121 - salt, so salt 23 gives 98, salt 22 gives 99 and salt 0 gives
        // 121.
        int current = 121 - salt;
        int position = 4 - key * 2;
        byte[] keystore = new byte[length];
        int written;
        // A null keychain shifts the starting value by position before the loop. Otherwise the
        // first byte is written unchanged.
        if (keychain == null) {
            current += position;
            position++;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            int next = written + 1;
            keystore[written] = (byte) current;
            // Returns as soon as length bytes are written. Only later bytes add
            // keychain[position], so a one-byte result never reads the keychain.
            if (next == length) {
                // The String(byte[], int hibyte) constructor makes each char the byte's low eight
                // bits with a high byte of 0.
                return new String(keystore, 0);
            }
            current += keychain[position];
            position++;
            written = next;
        }
    }

    /**
     * Called from the static block after tampering is zeroed. It sets the keychain to an empty
     * array and tampering to 139.
     */
    static void initKeyBytes() {
        keyBytes = new byte[]{};
        tampering = 139;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and the throwable leaves unchanged. The
        // RuntimeException return type lets callers write throw rethrow(x), so the compiler sees
        // that path end.
        throw (T) thrown;
    }
}
