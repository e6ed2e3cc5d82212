/*
 * Holds the settings of one payment request: amount, currency, VAT, payment method, receipt
 * contacts, product code and maps, auxiliary JSON, card waiting timeout and several waiting and
 * fiscalization flags. Setters return this so calls chain, and every getter and setter also
 * advances two shared static counters, flowCounter and flowState, modulo 128 and branches on their
 * parity. Private static helpers rebuild strings at run time from byte tables, from pairs of ints
 * run through a 16-round Feistel pass, or from character pairs run through a table substitution.
 * Those strings name the classes, methods and fields that notifyReporter, isSkipFiscalization and
 * verifyContext reach by reflection, directly or through MethodCache. isSkipFiscalization and
 * verifyContext work on a four-slot state array: one-element int arrays in slots 0, 1 and 3 and a
 * String in slot 2. The static initializer must fill the tables before any helper runs, because
 * every decoder reads them.
 */
package com.lorririo.sdk.entities.params;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.aes.MethodCache;
import com.lorrivel.aes.TableMixer;
import com.lorrivel.aes.MixedRecord;
import com.lorririo.sdk.core.ErrorReporter;
import com.lorririo.sdk.entities.Currency;
import com.lorririo.sdk.entities.PaymentMethod;
import com.lorririo.sdk.entities.Vat;
import com.lorririo.serial.AmountValidator;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes itself as the type argument of SoftposParams, and every setter here returns this, so a
 * caller can chain calls such as setAmount(...).setCurrency(...) and keep a PaymentParams.
 * Instance fields are plain state with no validation; the static fields are shared by all
 * instances and all threads, and nothing here synchronizes them.
 */
public final class PaymentParams extends SoftposParams<PaymentParams> {
    /**
     * Byte table read by decodeFieldName; each output byte is the previous one minus a table entry
     * minus 2, so the entries only make sense in sequence.
     */
    private static byte[] fieldNameData = null;
    /**
     * Assigned by initFieldNameData and not read by any method here.
     */
    private static int fieldNameSeed = 0;
    /**
     * Byte table read by decodeMethodName, which adds successive entries to a running value to
     * produce each next byte.
     */
    private static byte[] methodNameData = null;
    private static int methodNameSeed = 0;
    /**
     * Byte table read by decodeReflectName; callers also take individual entries of it (such as
     * indexes 4, 8, 11, 29, 30 and 53) as the seed, start and count arguments, so the table has to
     * be at least 54 entries long for those calls.
     */
    private static byte[] reflectNameData = null;
    /**
     * Set to 0 in the static block and then overwritten by initReflectNameData;
     * isSkipFiscalization masks it with 0xe to get a count, which keeps that count between 0 and
     * 14.
     */
    private static int reflectNameSeed;
    /**
     * decodeCounter and decodeState are advanced modulo 128 by the decoders only, separately from
     * the accessor counters below.
     */
    private static int decodeCounter;
    private static int decodeState;
    /**
     * flowCounter and flowState are advanced by every accessor; each update adds a constant and
     * reduces modulo 128, so both always stay in 0..127 once written.
     */
    private static int flowCounter;
    private static int flowState;
    /**
     * Raw key words for decodeBlocks; each is passed through a reflected int-to-int method before
     * use, and at least 18 entries are needed because the block pass reads round keys 0 to 17.
     */
    private static int[] cipherKeys;
    /**
     * Raw character table for decodePairs, addressed row-major as row * width + column; each entry
     * is passed through a reflected char method before use.
     */
    private static char[] charTable;
    /**
     * Raw row width of charTable; decodePairs runs it through the same reflected char method as
     * the table entries before using it as the width.
     */
    private static char tableWidth;
    /**
     * Returned by isSkipFiscalization only after that method has run its state check; the setter
     * stores it directly.
     */
    private boolean skipFiscalization;
    private String extId;
    private boolean suppressSignatureWaiting;
    private String receiptEmail;
    private String receiptPhone;
    private Vat vat;
    private PaymentMethod paymentMethod;
    private String description;
    /**
     * Both product maps are kept by reference: the setters store the caller's HashMap itself and
     * the getters hand it back, so changes the caller makes later are seen here.
     */
    private HashMap<String, String> paymentProductTextData;
    private Currency currency;
    private String extTranData;
    private String imagePath;
    private String paymentProductCode;
    private HashMap<String, String> paymentProductImageData;
    /**
     * Auxiliary data is held as JSON text, not as a JSONObject; setAuxData serializes and
     * getAuxData parses a new object on each call.
     */
    private String auxDataString;
    private String acquirerCode;
    /**
     * Default card waiting timeout of 30 used until setCardWaitingTimeout is called; the setter
     * accepts any int, zero and negative included.
     */
    private int cardWaitingTimeout = 30;
    /**
     * Starts at zero rather than null, so getAmount returns BigDecimal.ZERO on a fresh instance;
     * setAmount(null) replaces it with null.
     */
    private BigDecimal amount = BigDecimal.ZERO;
    /**
     * Defaults to true, unlike the signature flag, which starts false.
     */
    private boolean suppressResubmitWaiting = true;

    static {
        // Written before initReflectNameData, which assigns its own seed, so the value left after
        // the static block is the one set there.
        reflectNameSeed = 0;
        // The three init calls fill the byte tables that decodeMethodName, decodeReflectName and
        // decodeFieldName read; any decode call made before them would find a null table.
        initMethodNameData();
        decodeCounter = 0;
        // decodeState starts at 1 and decodeCounter at 0, so the first decoder update works from
        // known values, e.g. decodePairs computes 0 + 23 = 23 as its first step.
        decodeState = 1;
        initReflectNameData();
        initFieldNameData();
        // With flowCounter 0 and flowState 1, the first accessor call is deterministic: getAmount,
        // for example, sets flowState to 77 and then to 91.
        flowCounter = 0;
        flowState = 1;
        cipherKeys = new int[]{};
        charTable = new char[]{};
        tableWidth = '\u3d02';
    }

    // Flags the reporter and invokes its reflectively resolved method.
    public static void notifyReporter(long first, long second) {
        try {
            int ignored = 2 % 2;
            // Sets a public static boolean field of ErrorReporter to true; getField finds public
            // fields only and the null receiver is accepted because the field is static.
            ErrorReporter.class.getField("").setBoolean(null, true);
            // Advances flowState by 87 from flowCounter; e.g. flowCounter 10 gives step 97,
            // flowState 97 and an odd parity, which selects the else branch.
            int step = flowCounter + 87;
            flowState = step % 128;
            int parity = step % 2;
            Long argument = 1024L;
            try {
                if (parity == 0) {
                    Object[] args = {argument};
                    byte[] data = reflectNameData;
                    // The seed, start and count passed to decodeReflectName are taken from fixed
                    // entries of reflectNameData, so the method name depends on that table as a
                    // whole.
                    byte seedByte = (byte) (data[53] - 1);
                    byte startByte = (byte) -data[11];
                    byte countByte = (byte) (data[30] - 1);
                    Object[] methodName = new Object[1];
                    decodeReflectName(seedByte, startByte, countByte, methodName);
                    // getMethod needs a public method with one long parameter; the Long argument
                    // below is unboxed to fit it.
                    Method method = ErrorReporter.class.getMethod((String) methodName[0], long.class);
                    method.setAccessible(false);
                    // Static invocation with a null receiver and the single argument 1024L.
                    method.invoke(null, args);
                } else {
                    Object[] args = {argument};
                    byte[] data = reflectNameData;
                    byte seedByte = (byte) (data[53] - 1);
                    byte startByte = (byte) -data[11];
                    byte countByte = (byte) (data[30] - 1);
                    Object[] methodName = new Object[1];
                    decodeReflectName(seedByte, startByte, countByte, methodName);
                    Method method = ErrorReporter.class.getMethod((String) methodName[0], long.class);
                    // Only this branch asks for accessibility; getMethod already returns a public
                    // method, so both branches invoke the same target.
                    method.setAccessible(true);
                    method.invoke(null, args);
                }
            } catch (Throwable e) {
                // Reflection wraps any exception thrown by the target in
                // InvocationTargetException; unwrapping here makes the caller see the target's own
                // exception, and other failures such as a missing method are rethrown as they are.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Second counter update, from flowCounter again: with flowCounter 10 flowState ends at
            // 63.
            int next = flowCounter + 53;
            flowState = next % 128;
            int nextParity = next % 2;
        } catch (Throwable undeclared) {
            // rethrow lets checked throwables leave a method that declares none, with no wrapping.
            throw rethrow(undeclared);
        }
    }

    public int getCardWaitingTimeout() {
        int ignored = 2 % 2;
        // The counter update reads flowCounter and writes flowState, then feeds the reduced value
        // forward: with flowCounter 0, step is 123, flowState becomes 123 and flowCounter becomes
        // (123 + 29) % 128 = 24.
        int step = flowCounter + 123;
        int next = step % 128;
        flowState = next;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        // Read into a local first so the value returned is the one taken before the second counter
        // update.
        int cardWaitingTimeout = this.cardWaitingTimeout;
        next += 29;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            int trap = 54 / 0;
        }
        return cardWaitingTimeout;
    }

    public PaymentParams setCardWaitingTimeout(int cardWaitingTimeout) {
        int ignored = 2 % 2;
        // The setters read the counter once into a local and derive both updates from it; with
        // flowState 5, flowCounter goes to 54 and then to 78.
        int state = PaymentParams.flowState;
        int step = state + 49;
        flowCounter = step % 128;
        int parity = step % 2;
        // Stored without any range check; the timeout unit is not fixed by this class.
        this.cardWaitingTimeout = cardWaitingTimeout;
        int next = state + 73;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return this;
    }

    public Currency getCurrency() {
        int ignored = 2 % 2;
        int state = PaymentParams.flowState;
        int step = state + 71;
        flowCounter = step % 128;
        int parity = step % 2;
        // Currency is returned by reference; a null is possible until setCurrency is called.
        Currency currency = this.currency;
        int next = state + 95;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return currency;
    }

    public PaymentParams setCurrency(Currency currency) {
        int ignored = 2 % 2;
        int state = PaymentParams.flowState;
        int step = state + 25;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            // Both branches assign the same field, so the stored currency does not depend on the
            // parity.
            this.currency = currency;
            int trap = 9 / 0;
        } else {
            this.currency = currency;
        }
        state += 119;
        flowCounter = state % 128;
        if (state % 2 != 0) {
            int trap = 35 / 0;
        }
        return this;
    }

    public BigDecimal getAmount() {
        int ignored = 2 % 2;
        // Both counter updates start from the same saved flowCounter, so the second one overwrites
        // the first: with flowCounter 0, flowState is 77 and then 91.
        int counter = PaymentParams.flowCounter;
        int step = counter + 77;
        flowState = step % 128;
        int parity = step % 2;
        // A fresh instance returns BigDecimal.ZERO here; BigDecimal is immutable, so sharing the
        // reference does no harm to this object.
        BigDecimal amount = this.amount;
        int next = counter + 91;
        flowState = next % 128;
        int nextParity = next % 2;
        return amount;
    }

    public PaymentParams setAmount(BigDecimal amount) {
        int ignored = 2 % 2;
        // Uses flowState to advance flowCounter; e.g. flowState 1 gives step 54, even, and
        // flowCounter 54.
        int step = flowState + 53;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            this.amount = amount;
            throw null;
        }
        // The amount is stored as given, null and negative values included; no scale or rounding
        // is applied.
        this.amount = amount;
        return this;
    }

    public String getDescription() {
        int ignored = 2 % 2;
        int state = PaymentParams.flowState;
        int step = state + 11;
        flowCounter = step % 128;
        String description;
        if (step % 2 != 0) {
            // Read in either branch so the same description is returned regardless of parity.
            description = this.description;
            int trap = 44 / 0;
        } else {
            description = this.description;
        }
        state += 85;
        flowCounter = state % 128;
        if (state % 2 != 0) {
            int trap = 52 / 0;
        }
        return description;
    }

    public PaymentParams setDescription(String description) {
        int ignored = 2 % 2;
        int step = flowState + 31;
        // The chained assignment both stores flowCounter and keeps it for the second update:
        // flowState 1 gives 32, then flowState (32 + 21) % 128 = 53.
        int next = flowCounter = step % 128;
        int parity = step % 2;
        this.description = description;
        int last = next + 21;
        flowState = last % 128;
        int lastParity = last % 2;
        return this;
    }

    public String getImagePath() {
        int ignored = 2 % 2;
        int state = PaymentParams.flowState;
        int step = state + 69;
        flowCounter = step % 128;
        int parity = step % 2;
        // Image path is a plain string; nothing here checks that the file exists.
        String imagePath = this.imagePath;
        int next = state + 49;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return imagePath;
    }

    public PaymentParams setImagePath(String imagePath) {
        int ignored = 2 % 2;
        int step = flowCounter + 75;
        flowState = step % 128;
        if (step % 2 == 0) {
            this.imagePath = imagePath;
            throw null;
        }
        // Reached with flowCounter + 75 odd, e.g. flowCounter 0 gives step 75 and flowState 75.
        this.imagePath = imagePath;
        return this;
    }

    public String getReceiptEmail() {
        int ignored = 2 % 2;
        int step = flowState + 33;
        // flowState 1 gives step 34, flowCounter 34, and then flowState (34 + 103) % 128 = 9.
        int next = flowCounter = step % 128;
        int parity = step % 2;
        String receiptEmail = this.receiptEmail;
        int last = next + 103;
        flowState = last % 128;
        if (last % 2 == 0) {
            throw null;
        }
        return receiptEmail;
    }

    public PaymentParams setReceiptEmail(String receiptEmail) {
        int ignored = 2 % 2;
        int state = PaymentParams.flowState;
        int step = state + 101;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            this.receiptEmail = receiptEmail;
            throw null;
        }
        // The receipt email is stored unvalidated; an empty or malformed address is kept as is.
        this.receiptEmail = receiptEmail;
        state += 21;
        flowCounter = state % 128;
        if (state % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return this;
    }

    public String getReceiptPhone() {
        int ignored = 2 % 2;
        // A single counter update; flowCounter 0 gives step 111 and flowState 111.
        int step = flowCounter + 111;
        flowState = step % 128;
        int parity = step % 2;
        // Receipt phone text is kept as given, with no normalization of digits or prefix.
        String receiptPhone = this.receiptPhone;
        if (parity == 0) {
            int trap = 27 / 0;
        }
        return receiptPhone;
    }

    // Decodes a string from pairs of 16-bit halves using the key table.
    private static void decodeBlocks(int[] input, int length, Object[] out) {
        // Expects input to hold an even number of ints, since every pass reads input[index] and
        // input[index + 1]; each pair of ints yields four chars, so output has room for
        // input.length * 2 chars and length must not exceed that.
        try {
            int ignored = 2 % 2;
            // TableMixer carries the block index and the two 32-bit halves across the loop and is
            // handed to the reflected helpers as an argument, so those helpers see and change the
            // same state.
            TableMixer mixer = new TableMixer();
            char[] block = new char[4];
            char[] output = new char[input.length * 2];
            int[] keys = PaymentParams.cipherKeys;
            Throwable failure;
            decoding: {
                // First pass: runs every raw key through the reflected int-to-int method resolved
                // through MethodCache, so later code works on transformed keys; the result of this
                // pass only decides keyCount.
                if (keys != null) {
                    int keyCount = keys.length;
                    int[] decodedKeys = new int[keyCount];
                    for (int position = 0; position < keyCount; position++) {
                        int key = keys[position];
                        int decodedKey;
                        try {
                            Object[] args = {key};
                            // MethodCache.cached returns a previously resolved Method for the id
                            // or null; on null the method is resolved once with arguments computed
                            // from platform calls, and the same id is used for every lookup of
                            // this transform.
                            Object method = MethodCache.cached(-1318608066);
                            if (method == null) {
                                char id = (char) (24415 - TextUtils.indexOf("", "", 0, 0));
                                int offset = 1384 - View.MeasureSpec.getSize(0);
                                int size = Color.argb(0, 0, 0, 0) + 20;
                                byte start = (byte) 0;
                                byte count = (byte) start;
                                method = MethodCache.resolve(id, offset, size, 1457223041, false,
                                        decodeMethodName(start, count, (byte) (count + 3)),
                                        new Class[]{int.class});
                            }
                            // A failed lookup or a throwing transform leaves through break
                            // decoding, so the thrown value reaches the unwrapping code after the
                            // labelled block.
                            decodedKey = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decoding;
                        }
                        decodedKeys[position] = decodedKey;
                    }
                    int step = decodeCounter + 19;
                    decodeState = step % 128;
                    int parity = step % 2;
                    keys = decodedKeys;
                }
                // keyCount comes from the transformed key array; roundKeys is then filled from a
                // second, separately transformed pass over cipherKeys.
                int keyCount = keys.length;
                int[] roundKeys = new int[keyCount];
                int[] sourceKeys = PaymentParams.cipherKeys;
                // Second pass repeats the same transform over cipherKeys; these results become the
                // round keys copied below.
                if (sourceKeys != null) {
                    int sourceCount = sourceKeys.length;
                    int[] decodedKeys = new int[sourceCount];
                    for (int position = 0; position < sourceCount; position++) {
                        int step = decodeCounter + 17;
                        decodeState = step % 128;
                        int parity = step % 2;
                        int key = sourceKeys[position];
                        int decodedKey;
                        try {
                            Object[] args = {key};
                            Object method = MethodCache.cached(-1318608066);
                            if (method == null) {
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                char id = (char) ((globalActionKeyTimeout < 0L ? -1
                                        : globalActionKeyTimeout == 0L ? 0 : 1) + 24414);
                                int offset = 1384 - TextUtils.getOffsetAfter("", 0);
                                int size = 19 - TextUtils.lastIndexOf("", '0', 0, 0);
                                byte start = (byte) 0;
                                byte count = (byte) start;
                                method = MethodCache.resolve(id, offset, size, 1457223041, false,
                                        decodeMethodName(start, count, (byte) (count + 3)),
                                        new Class[]{int.class});
                            }
                            decodedKey = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decoding;
                        }
                        decodedKeys[position] = decodedKey;
                    }
                    int step = decodeCounter + 47;
                    decodeState = step % 128;
                    int parity = step % 2;
                    sourceKeys = decodedKeys;
                }
                // Copies exactly keyCount entries, so roundKeys must end up with at least 18
                // entries for rounds 0 to 15 and the whitening keys 16 and 17.
                System.arraycopy(sourceKeys, 0, roundKeys, 0, keyCount);
                // The shown loop never changes mixer.index itself; it moves forward only through
                // the reflected call at the end of each block.
                mixer.index = 0;
                blocks: while (true) {
                    if (mixer.index < input.length) {
                        int step = decodeCounter + 63;
                        decodeState = step % 128;
                        int parity = step % 2;
                        // Each int is split into its high and low 16 bits; chars are unsigned, so
                        // (block[0] << 16) + block[1] rebuilds the original int exactly, e.g.
                        // 0x00410042 gives chars 0x41 and 0x42 and back.
                        block[0] = (char) (input[mixer.index] >> 16);
                        block[1] = (char) input[mixer.index];
                        block[2] = (char) (input[mixer.index + 1] >> 16);
                        block[3] = (char) input[mixer.index + 1];
                        mixer.left = (block[0] << 16) + block[1];
                        mixer.right = (block[2] << 16) + block[3];
                        // Reversing the round keys makes the rounds consume them in the opposite
                        // order; the second reverse after the block restores the order, so every
                        // block starts from the same key order.
                        TableMixer.reverseArray(roundKeys);
                        // Sixteen Feistel rounds: the left half is mixed with a round key, passed
                        // through TableMixer.lookupWord, combined with the mixer state by the
                        // reflected call, and the halves then move one place.
                        for (int round = 0; round < 16; round++) {
                            mixer.left ^= roundKeys[round];
                            int mixed = TableMixer.lookupWord(mixer.left);
                            int result;
                            try {
                                Object[] args = new Object[4];
                                args[3] = mixer;
                                args[2] = mixer;
                                args[1] = mixed;
                                args[0] = mixer;
                                Object method = MethodCache.cached(670669023);
                                if (method == null) {
                                    char id = (char) (TextUtils.lastIndexOf("", '0') + 21758);
                                    int offset = 2009 - KeyEvent.getDeadChar(0, 0);
                                    int size = (byte) KeyEvent.getModifierMetaStateMask() + 21;
                                    byte start = (byte) 0;
                                    method = MethodCache.resolve(id, offset, size, -1069199776, false,
                                            decodeMethodName(start, (byte) start, (byte) methodNameData.length),
                                            new Class[]{Object.class, int.class, Object.class, Object.class});
                                }
                                // The reflected round function receives the mixer three times and
                                // the looked-up word; its int result becomes the new right half.
                                result = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break blocks;
                            }
                            mixer.left = mixer.right;
                            mixer.right = result;
                        }
                        // Undoes the swap done by the last round, then mixes the halves with round
                        // keys 16 and 17.
                        int swap = mixer.left;
                        mixer.left = mixer.right;
                        mixer.right = swap;
                        mixer.right ^= roundKeys[16];
                        mixer.left ^= roundKeys[17];
                        int leftCopy = mixer.left;
                        int rightCopy = mixer.right;
                        // Unsigned shifts take the high 16 bits, so negative halves still split
                        // into two chars without sign bits.
                        block[0] = (char) (mixer.left >>> 16);
                        block[1] = (char) mixer.left;
                        block[2] = (char) (mixer.right >>> 16);
                        block[3] = (char) mixer.right;
                        TableMixer.reverseArray(roundKeys);
                        // Block i writes output positions 2i to 2i + 3; with ints read in pairs
                        // these positions line up with no gaps.
                        output[mixer.index * 2] = block[0];
                        output[mixer.index * 2 + 1] = block[1];
                        output[mixer.index * 2 + 2] = block[2];
                        output[mixer.index * 2 + 3] = block[3];
                        try {
                            Object[] args = new Object[2];
                            args[1] = mixer;
                            args[0] = mixer;
                            Object method = MethodCache.cached(115128817);
                            if (method == null) {
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                char id = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1);
                                int offset = TextUtils.indexOf("", '0', 0) + 1103;
                                int size = View.MeasureSpec.makeMeasureSpec(0, 0) + 19;
                                byte start = (byte) 0;
                                byte count = (byte) start;
                                method = MethodCache.resolve(id, offset, size, -513773746, false,
                                        decodeMethodName(start, count, (byte) count),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                            // After the reflected call has moved the index, the loop tests it
                            // again; once it reaches input.length, the loop ends and the string is
                            // built.
                            continue;
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                    }
                    // Only the first length chars are kept, so any unused tail of the last block
                    // is dropped.
                    out[0] = new String(output, 0, length);
                    return;
                }
            }
            // Reached only through break decoding or break blocks; an InvocationTargetException is
            // replaced by its cause before it is thrown.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public PaymentParams setReceiptPhone(String receiptPhone) {
        int ignored = 2 % 2;
        // flowCounter 0 gives step 75, odd, flowState 75, and then flowCounter (75 + 81) % 128 =
        // 28.
        int step = flowCounter + 75;
        int next = step % 128;
        flowState = next;
        if (step % 2 == 0) {
            this.receiptPhone = receiptPhone;
            throw null;
        }
        // Any string, null included, replaces the stored phone.
        this.receiptPhone = receiptPhone;
        next += 81;
        flowCounter = next % 128;
        int parity = next % 2;
        return this;
    }

    public String getPaymentProductCode() {
        int ignored = 2 % 2;
        int state = PaymentParams.flowState;
        int step = state + 37;
        flowCounter = step % 128;
        int parity = step % 2;
        // Product code is returned exactly as stored; it starts null.
        String paymentProductCode = this.paymentProductCode;
        int next = state + 117;
        flowCounter = next % 128;
        int nextParity = next % 2;
        return paymentProductCode;
    }

    public PaymentParams setPaymentProductCode(String paymentProductCode) {
        int ignored = 2 % 2;
        int counter = PaymentParams.flowCounter;
        int step = counter + 91;
        flowState = step % 128;
        int parity = step % 2;
        this.paymentProductCode = paymentProductCode;
        // The second update reuses the saved flowCounter: flowCounter 0 gives flowState 91 and
        // then 9.
        int next = counter + 9;
        flowState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return this;
    }

    public HashMap<String, String> getPaymentProductTextData() {
        int ignored = 2 % 2;
        int counter = PaymentParams.flowCounter;
        int step = counter + 35;
        flowState = step % 128;
        int parity = step % 2;
        // Returns the stored map itself, not a copy, so changes made by the caller alter these
        // params.
        HashMap<String, String> paymentProductTextData = this.paymentProductTextData;
        int next = counter + 59;
        flowState = next % 128;
        if (next % 2 == 0) {
            int trap = 32 / 0;
        }
        return paymentProductTextData;
    }

    public PaymentParams setPaymentProductTextData(HashMap<String, String> data) {
        int ignored = 2 % 2;
        int counter = PaymentParams.flowCounter;
        int step = counter + 117;
        flowState = step % 128;
        if (step % 2 == 0) {
            this.paymentProductTextData = data;
            throw null;
        }
        // The caller's map is kept by reference; a null argument clears the product text data.
        this.paymentProductTextData = data;
        counter += 31;
        flowState = counter % 128;
        int parity = counter % 2;
        return this;
    }

    public HashMap<String, String> getPaymentProductImageData() {
        int ignored = 2 % 2;
        int step = flowState + 107;
        int next = flowCounter = step % 128;
        int parity = step % 2;
        // flowState 1 gives flowCounter 108 and then flowState (108 + 33) % 128 = 13.
        HashMap<String, String> paymentProductImageData = this.paymentProductImageData;
        int last = next + 33;
        flowState = last % 128;
        if (last % 2 == 0) {
            int trap = 38 / 0;
        }
        return paymentProductImageData;
    }

    public PaymentParams setPaymentProductImageData(HashMap<String, String> data) {
        int ignored = 2 % 2;
        int step = flowCounter + 71;
        int next = step % 128;
        flowState = next;
        if (step % 2 == 0) {
            this.paymentProductImageData = data;
            throw null;
        }
        // Same ownership rule as the text map: the caller's HashMap is stored as given.
        this.paymentProductImageData = data;
        next += 111;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            int trap = 39 / 0;
        }
        return this;
    }

    /**
     * Parses the stored text into a new JSONObject on every call, so changing the returned object
     * does not change these params; a later setAuxData is needed for that.
     */
    public JSONObject getAuxData() {
        int ignored = 2 % 2;
        int step = flowState + 11;
        flowCounter = step % 128;
        int parity = step % 2;
        // AmountValidator.isNotEmpty decides whether there is anything to parse; otherwise the
        // method returns null.
        if (AmountValidator.isNotEmpty(auxDataString)) {
            JSONObject object;
            try {
                object = new JSONObject(auxDataString);
            } catch (JSONException e) {
                // Text that is not a valid JSON object also yields null, so callers cannot tell
                // invalid data from absent data.
                return null;
            }
            int next = flowState + 89;
            flowCounter = next % 128;
            if (next % 2 != 0) {
                int trap = 13 / 0;
            }
            return object;
        }
        return null;
    }

    public PaymentParams setAuxData(JSONObject jsonObject) {
        int ignored = 2 % 2;
        int counter = PaymentParams.flowCounter;
        int step = counter + 97;
        flowState = step % 128;
        int parity = step % 2;
        // Starts as null so that a null argument clears the stored text instead of keeping the old
        // value.
        String json = null;
        if (parity == 0) {
            throw null;
        }
        if (jsonObject == null) {
            counter += 47;
            flowState = counter % 128;
            int nextParity = counter % 2;
        } else {
            // The object is serialized at call time; later changes to jsonObject are not seen by
            // these params.
            json = jsonObject.toString();
        }
        this.auxDataString = json;
        return this;
    }

    public String getExtId() {
        int ignored = 2 % 2;
        int step = flowState + 47;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        // The external id is returned as stored; it starts null and is not validated.
        return extId;
    }

    public PaymentParams setExtId(String extId) {
        int ignored = 2 % 2;
        int counter = PaymentParams.flowCounter;
        int step = counter + 27;
        flowState = step % 128;
        if (step % 2 == 0) {
            this.extId = extId;
            ((Object) null).hashCode();
            throw null;
        }
        // Stored unchanged; flowCounter 0 gives step 27, flowState 27, then flowState 48.
        this.extId = extId;
        counter += 21;
        flowState = counter % 128;
        int parity = counter % 2;
        return this;
    }

    public String getExtTranData() {
        int ignored = 2 % 2;
        int state = PaymentParams.flowState;
        int step = state + 49;
        flowCounter = step % 128;
        int parity = step % 2;
        // Read before the second counter update so the update cannot affect the value returned.
        String extTranData = this.extTranData;
        int next = state + 91;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return extTranData;
    }

    public PaymentParams setExtTranData(String extTranData) {
        int ignored = 2 % 2;
        int step = flowCounter + 17;
        flowState = step % 128;
        if (step % 2 == 0) {
            this.extTranData = extTranData;
            ((Object) null).hashCode();
            throw null;
        }
        // External transaction data is kept as an opaque string.
        this.extTranData = extTranData;
        return this;
    }

    public boolean isSuppressSignatureWaiting() {
        int ignored = 2 % 2;
        int step = flowCounter + 31;
        flowState = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        // Starts false, as Java booleans do, until setSuppressSignatureWaiting is called.
        return suppressSignatureWaiting;
    }

    public PaymentParams setSuppressSignatureWaiting(boolean suppressSignatureWaiting) {
        int ignored = 2 % 2;
        int step = flowState + 41;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            this.suppressSignatureWaiting = suppressSignatureWaiting;
            int trap = 29 / 0;
            return this;
        }
        // Stored directly; flowState 1 gives step 42, even, and flowCounter 42.
        this.suppressSignatureWaiting = suppressSignatureWaiting;
        return this;
    }

    public boolean isSuppressResubmitWaiting() {
        int ignored = 2 % 2;
        int counter = PaymentParams.flowCounter;
        int step = counter + 105;
        flowState = step % 128;
        int parity = step % 2;
        // Starts true from its field initializer.
        boolean suppressResubmitWaiting = this.suppressResubmitWaiting;
        int next = counter + 115;
        flowState = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return suppressResubmitWaiting;
    }

    public PaymentParams setSuppressResubmitWaiting(boolean suppressResubmitWaiting) {
        int ignored = 2 % 2;
        int step = flowState + 71;
        // flowState 1 gives flowCounter 72 and then flowState 87.
        int next = flowCounter = step % 128;
        int parity = step % 2;
        this.suppressResubmitWaiting = suppressResubmitWaiting;
        int last = next + 15;
        flowState = last % 128;
        int lastParity = last % 2;
        return this;
    }

    // Runs the integrity check state update before returning the flag.
    public boolean isSkipFiscalization() {
        // Before returning the flag, loads a cached state array and a stored long from static
        // fields reached by reflection, refreshes them when needed and checks slots 1 and 3 of the
        // state; a mismatch is reported through a reflected static method. The flag is returned on
        // both paths, so the check changes side effects only, not the result.
        try {
            int ignored = 2 % 2;
            int step = flowState + 121;
            flowCounter = step % 128;
            int parity = step % 2;
            // Resolves once, through MethodCache, a static field that holds a long marker; the
            // value -1 marks a state that has never been stored.
            Object markerField = MethodCache.cached(-1606812699);
            if (markerField == null) {
                char id = (char) (TextUtils.indexOf("", "", 0, 0) + 7853);
                int offset = (android.os.Process.myTid() >> 22) + 404;
                float length = PointF.length(0.0F, 0.0F);
                int size = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 18;
                byte seed = fieldNameData[9];
                byte start = (byte) seed;
                Object[] name = new Object[1];
                decodeFieldName((byte) (seed + 1), start, (byte) (start + 1), name);
                markerField = MethodCache.resolve(id, offset, size, 1199910234, false, (String) name[0], null);
            }
            // getLong with a null receiver reads the static field; on an unresolvable field the
            // exception goes on to rethrow.
            long storedValue = ((Field) markerField).getLong(null);
            Object[] state;
            refreshed: {
                // The stored state is reused only if the marker is set and marker + 1871 is at
                // least the value returned by the reflected no-argument method; e.g. marker 10000
                // keeps the state while that method returns up to 11871, and a return of 12000
                // makes the state be rebuilt.
                if (storedValue != -1L) {
                    int[] encoded = {};
                    int nameLength = View.resolveSizeAndState(0, 0, 0) + 22;
                    Object[] className = new Object[1];
                    decodeBlocks(encoded, nameLength, className);
                    Class<?> targetClass = Class.forName(((String) className[0]).intern());
                    byte shift = (byte) (47 - (ViewConfiguration.getTapTimeout() >> 16));
                    int methodLength = 15 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                    Object[] methodName = new Object[1];
                    decodePairs(shift, "", methodLength, methodName);
                    if (storedValue + 1871L >= (Long) targetClass.getDeclaredMethod(((String) methodName[0]).intern()).invoke(null)) {
                        int next = flowCounter + 83;
                        flowState = next % 128;
                        int nextParity = next % 2;
                        // Resolves the static field that holds the last state array; the same
                        // cache id is used when the rebuilt state is stored below.
                        Object stateField = MethodCache.cached(-87524121);
                        if (stateField == null) {
                            char id = (char) (Color.rgb(0, 0, 0) + 16785069);
                            int offset = TextUtils.lastIndexOf("", '0', 0, 0) + 405;
                            int size = 18 - (android.os.Process.myPid() >> 22);
                            byte seed = fieldNameData[9];
                            byte count = (byte) (seed + 1);
                            Object[] name = new Object[1];
                            decodeFieldName(count, (byte) (count + 5), (byte) -seed, name);
                            stateField = MethodCache.resolve(id, offset, size, 494185048, false, (String) name[0], null);
                        }
                        Object[] stored = (Object[]) ((Field) stateField).get(null);
                        // Builds a new four-slot array rather than altering the stored one: slots
                        // 1 and 3 and the text in slot 2 are copied, and slot 0 is recomputed.
                        state = new Object[4];
                        state[0] = new int[1];
                        int[] second = (int[]) (state[1] = new int[1]);
                        int[] fourth = (int[]) (state[3] = new int[1]);
                        int storedFourth = ((int[]) stored[3])[0];
                        int storedSecond = ((int[]) stored[1])[0];
                        String text = (String) stored[2];
                        fourth[0] = storedFourth;
                        second[0] = storedSecond;
                        state[2] = text;
                        // Slot 0 is derived from this object's identity hash, so two instances
                        // give different values from the same stored state.
                        int identityHashCode = System.identityHashCode(this);
                        int inverted = ~identityHashCode;
                        int mixed = 638684641 + (~(0xf464f1bb | inverted) | 0xa8a0a04) * 168
                                + ~(0xf575f5fb | identityHashCode) * 168
                                + (~(identityHashCode | 0xfeeefbbf) | (~(inverted | 0xc551947a) | 0x30246181)) * 168
                                + 138732542;
                        // A xorshift step: x ^= x << 13, x ^= x >>> 17, x ^= x << 5; e.g. an input
                        // of 1 gives 8193, then 8193, then 270369.
                        int shifted = mixed << 13 ^ mixed;
                        int folded = shifted ^ shifted >>> 17;
                        ((int[]) state[0])[0] = folded ^ folded << 5;
                        break refreshed;
                    }
                }
                // Rebuild path: a reflected static method maps this object to an int, and a
                // reflected factory builds a new state array from that int and 138732542.
                int[] encoded = {};
                int nameLength = 16 - View.resolveSize(0, 0);
                Object[] className = new Object[1];
                decodeBlocks(encoded, nameLength, className);
                Class<?> targetClass = Class.forName(((String) className[0]).intern());
                byte shift = (byte) (77 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                int methodLength = TextUtils.getTrimmedLength("") + 16;
                Object[] methodName = new Object[1];
                decodePairs(shift, "", methodLength, methodName);
                // getMethod needs a public static method that takes one Object and returns an
                // Integer; the result is unboxed.
                int hash = (Integer) targetClass.getMethod(((String) methodName[0]).intern(), Object.class).invoke(null, this);
                try {
                    Object[] args = new Object[2];
                    args[1] = 138732542;
                    args[0] = hash;
                    byte[] data = reflectNameData;
                    byte seedByte = (byte) data[29];
                    byte startByte = (byte) -data[30];
                    byte countByte = (byte) data[53];
                    Object[] factoryName = new Object[1];
                    decodeReflectName(seedByte, startByte, countByte, factoryName);
                    Class<?> factoryClass = Class.forName((String) factoryName[0]);
                    byte methodSeed = (byte) (data[30] - 1);
                    byte methodStart = (byte) data[53];
                    byte methodCount = (byte) -data[4];
                    Object[] factoryMethod = new Object[1];
                    decodeReflectName(methodSeed, methodStart, methodCount, factoryMethod);
                    // The factory must return an Object[] laid out as the rest of the method
                    // expects, with int[] in slots 0, 1 and 3 and a String in slot 2.
                    state = (Object[]) factoryClass.getMethod((String) factoryMethod[0], int.class, int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Object stateTarget = MethodCache.cached(-87524121);
                if (stateTarget == null) {
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    char id = (char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 7853);
                    int offset = Drawable.resolveOpacity(0, 0) + 404;
                    int size = (byte) KeyEvent.getModifierMetaStateMask() + 19;
                    byte seed = fieldNameData[9];
                    byte count = (byte) (seed + 1);
                    Object[] name = new Object[1];
                    decodeFieldName(count, (byte) (count + 5), (byte) -seed, name);
                    stateTarget = MethodCache.resolve(id, offset, size, 494185048, false, (String) name[0], null);
                }
                ((Field) stateTarget).set(null, state);
                long currentValue;
                try {
                    int[] encodedName = {};
                    int classNameLength = 22 - ExpandableListView.getPackedPositionType(0L);
                    Object[] classNameOut = new Object[1];
                    decodeBlocks(encodedName, classNameLength, classNameOut);
                    Class<?> currentClass = Class.forName(((String) classNameOut[0]).intern());
                    byte readShift = (byte) (47 - TextUtils.indexOf("", "", 0));
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    int readLength = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 14;
                    Object[] readName = new Object[1];
                    decodePairs(readShift, "", readLength, readName);
                    currentValue = (Long) currentClass.getDeclaredMethod(((String) readName[0]).intern()).invoke(null);
                } catch (Exception e) {
                    // Any failure while reading the current value ends in a RuntimeException with
                    // no message and no cause, and the marker is left unchanged.
                    throw new RuntimeException();
                }
                Long current = currentValue;
                Object markerTarget = MethodCache.cached(-1606812699);
                if (markerTarget == null) {
                    char id = (char) (7853 - TextUtils.indexOf("", ""));
                    int offset = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 404;
                    int size = 17 - MotionEvent.axisFromString("");
                    byte seed = fieldNameData[9];
                    byte start = (byte) seed;
                    Object[] name = new Object[1];
                    decodeFieldName((byte) (seed + 1), start, (byte) (start + 1), name);
                    markerTarget = MethodCache.resolve(id, offset, size, 1199910234, false, (String) name[0], null);
                }
                ((Field) markerTarget).set(null, current);
                int done = flowCounter + 7;
                flowState = done % 128;
                int doneParity = done % 2;
            }
            // Slot 1 holds the expected value and slot 3 the observed value; they must be equal
            // for the state to count as consistent.
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[3])[0];
            if (actual == expected) {
                int next = flowState + 95;
                flowCounter = next % 128;
                int nextParity = next % 2;
                Object[] updated = new Object[4];
                updated[0] = new int[1];
                int[] second = (int[]) (updated[1] = new int[1]);
                int[] fourth = (int[]) (updated[3] = new int[1]);
                int first = ((int[]) state[0])[0];
                int storedFourth = ((int[]) state[3])[0];
                int storedSecond = ((int[]) state[1])[0];
                String text = (String) state[2];
                fourth[0] = storedFourth;
                second[0] = storedSecond;
                updated[2] = text;
                // The same identity-hash mixing and xorshift step as above, with different
                // constants.
                int identityHashCode = System.identityHashCode(this);
                int mixed = first + (~(0xfbf7eeef | identityHashCode) * 521 - 820963184
                        + (~(~identityHashCode | 0xfbf7eeef) | 0x400160a1) * 521);
                int shifted = mixed << 13 ^ mixed;
                int folded = shifted ^ shifted >>> 17;
                ((int[]) updated[0])[0] = folded ^ folded << 5;
            } else {
                new ArrayList<>().add((String) state[2]);
                // Puts the constant in the high 32 bits and expected XOR actual in the low bits;
                // e.g. 5 and 3 give 6. The int XOR is sign-extended before the long XOR, so a
                // negative difference also flips the high 32 bits.
                long code = (long) -357746173 << 32 ^ (expected ^ actual);
                long detail = -357746157;
                int next = flowState + 89;
                flowCounter = next % 128;
                int nextParity = next % 2;
                try {
                    Object[] args = new Object[2];
                    args[1] = detail;
                    args[0] = code;
                    byte[] data = reflectNameData;
                    byte seedByte = (byte) data[29];
                    byte countByte = (byte) data[53];
                    Object[] className = new Object[1];
                    decodeReflectName(seedByte, (byte) 26, countByte, className);
                    // The reporting class and method are rebuilt from reflectNameData; the method
                    // must be public, static and take two longs, here code and detail.
                    Class<?> reportClass = Class.forName((String) className[0]);
                    byte methodSeed = (byte) data[8];
                    // The mask keeps this count between 0 and 14, whatever the seed.
                    byte methodCount = (byte) (reflectNameSeed & 0xe);
                    Object[] methodName = new Object[1];
                    decodeReflectName(methodSeed, (byte) 43, methodCount, methodName);
                    reportClass.getMethod((String) methodName[0], long.class, long.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Object[] updated = new Object[4];
                updated[0] = new int[1];
                int[] second = (int[]) (updated[1] = new int[1]);
                int[] fourth = (int[]) (updated[3] = new int[1]);
                int first = ((int[]) state[0])[0];
                int storedFourth = ((int[]) state[3])[0];
                int storedSecond = ((int[]) state[1])[0];
                String text = (String) state[2];
                fourth[0] = storedFourth;
                second[0] = storedSecond;
                updated[2] = text;
                int identityHashCode = System.identityHashCode(this);
                int inverted = ~identityHashCode;
                int mixed = first + (-1662837094 + (identityHashCode | 0x3f818306) * -859
                        + (~(identityHashCode | 0xf97e7dfd) | ~(0x3f818306 | inverted)) * 859
                        + (~(0xf938093c | inverted) | 0x4674c1) * 859);
                int shifted = mixed << 13 ^ mixed;
                int folded = shifted ^ shifted >>> 17;
                ((int[]) updated[0])[0] = folded ^ folded << 5;
                int last = flowCounter + 69;
                flowState = last % 128;
                if (last % 2 == 0) {
                    int trap = 3 % 5;
                }
            }
            // Reached after either branch; the check decides only what is reported and never the
            // returned value.
            return skipFiscalization;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Decodes a string from character pairs using the character table.
    private static void decodePairs(byte shift, String encoded, int length, Object[] out) {
        // Rebuilds a string of length chars from a char array: equal pairs are shifted back by
        // shift, other pairs go through the character table, an odd last char is shifted on its
        // own, and at the end every char is XORed with a fixed mask.
        try {
            int ignored = 2 % 2;
            int step = decodeCounter + 23;
            int state = decodeState = step % 128;
            Object source;
            chars: {
                if (step % 2 == 0) {
                    int trap = 42 / 0;
                    // A null encoded string gives a null input array instead of an exception at
                    // this point.
                    if (encoded == null) {
                        source = encoded;
                        break chars;
                    }
                } else if (encoded == null) {
                    source = encoded;
                    break chars;
                }
                int next = state + 9;
                decodeCounter = next % 128;
                if (next % 2 != 0) {
                    source = encoded.toCharArray();
                    int trap = 42 / 0;
                } else {
                    source = encoded.toCharArray();
                }
            }
            char[] input = (char[]) source;
            // MixedRecord holds the pair position and the rows and columns of both chars; the
            // reflected helpers fill and read it, which is why the same record is passed many
            // times.
            MixedRecord record = new MixedRecord();
            char[] table = PaymentParams.charTable;
            Throwable failure;
            decoding: {
                // Transforms the raw table one char at a time with the reflected char method
                // resolved under id 2087341406; the transformed copy replaces the table for the
                // lookups below.
                if (table != null) {
                    int next = decodeState + 47;
                    decodeCounter = next % 128;
                    int tableLength;
                    char[] decodedTable;
                    int position;
                    if (next % 2 != 0) {
                        tableLength = table.length;
                        decodedTable = new char[tableLength];
                        position = 1;
                    } else {
                        tableLength = table.length;
                        decodedTable = new char[tableLength];
                        position = 0;
                    }
                    for (; position < tableLength; position++) {
                        char entry = table[position];
                        char decodedEntry;
                        try {
                            Object[] args = {(int) entry};
                            Object method = MethodCache.cached(2087341406);
                            if (method == null) {
                                char id = (char) Color.argb(0, 0, 0, 0);
                                int offset = View.resolveSizeAndState(0, 0, 0) + 468;
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                int size = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 17;
                                byte start = (byte) 0;
                                byte count = (byte) start;
                                method = MethodCache.resolve(id, offset, size, -1680434207, false,
                                        decodeMethodName(start, count, (byte) (count | 0xe)),
                                        new Class[]{int.class});
                            }
                            decodedEntry = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decoding;
                        }
                        decodedTable[position] = decodedEntry;
                    }
                    table = decodedTable;
                }
                // The width goes through the same reflected transform as the table, so rows and
                // columns are computed with the transformed width.
                char widthChar = tableWidth;
                char width;
                try {
                    Object[] args = {(int) widthChar};
                    Object method = MethodCache.cached(2087341406);
                    if (method == null) {
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        char id = (char) (-1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                        int offset = Color.blue(0) + 468;
                        int size = TextUtils.getOffsetAfter("", 0) + 18;
                        byte start = (byte) 0;
                        byte count = (byte) start;
                        method = MethodCache.resolve(id, offset, size, -1680434207, false,
                                decodeMethodName(start, count, (byte) (count | 0xe)),
                                new Class[]{int.class});
                    }
                    width = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break decoding;
                }
                char[] output = new char[length];
                int pairLength;
                // With an odd length the last char has no partner; it is decoded alone by
                // subtracting shift, and only the first length - 1 chars are handled as pairs,
                // e.g. length 7 gives three pairs and one single char.
                if (length % 2 != 0) {
                    int next = decodeState + 57;
                    decodeCounter = next % 128;
                    if (next % 2 != 0) {
                        pairLength = length + 53;
                        output[pairLength] = (char) (input[pairLength] / shift);
                    } else {
                        pairLength = length - 1;
                        output[pairLength] = (char) (input[pairLength] - shift);
                    }
                } else {
                    pairLength = length;
                }
                if (pairLength > 1) {
                    record.index = 0;
                    int next = decodeState + 15;
                    decodeCounter = next % 128;
                    if (next % 2 != 0) {
                        int trap = 2 % 3;
                    }
                    // Handles pairs at index 0, 2, 4 and so on, up to pairLength.
                    while (record.index < pairLength) {
                        int loopStep = decodeCounter + 41;
                        decodeState = loopStep % 128;
                        int loopParity = loopStep % 2;
                        record.first = input[record.index];
                        record.second = input[record.index + 1];
                        // A pair of equal chars skips the table and just has shift subtracted from
                        // both.
                        if (record.first == record.second) {
                            output[record.index] = (char) (record.first - shift);
                            output[record.index + 1] = (char) (record.second - shift);
                        } else {
                            int column;
                            try {
                                Object[] args = new Object[13];
                                args[12] = record;
                                args[11] = (int) width;
                                args[10] = record;
                                args[9] = record;
                                args[8] = (int) width;
                                args[7] = record;
                                args[6] = record;
                                args[5] = (int) width;
                                args[4] = record;
                                args[3] = record;
                                args[2] = (int) width;
                                args[1] = record;
                                args[0] = record;
                                Object method = MethodCache.cached(1664675670);
                                if (method == null) {
                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    char id = (char) (28414
                                            - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                                    int offset = 587 - Color.alpha(0);
                                    int size = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 19;
                                    byte start = (byte) 0;
                                    byte count = (byte) start;
                                    method = MethodCache.resolve(id, offset, size, -2071709207, false,
                                            decodeMethodName(start, count, (byte) (count | 0xd)),
                                            new Class[]{Object.class, Object.class, int.class, Object.class,
                                            Object.class, int.class, Object.class, Object.class, int.class,
                                            Object.class, Object.class, int.class, Object.class});
                                }
                                // The reflected helper receives the record and the width several
                                // times and returns a column, which is compared with the record's
                                // second column.
                                column = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decoding;
                            }
                            // If that column equals the second char's column, both chars share a
                            // column; the first table index then comes from another reflected call
                            // and the second from the record's row and column.
                            if (column == record.secondColumn) {
                                int firstIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = record;
                                    args[9] = (int) width;
                                    args[8] = record;
                                    args[7] = (int) width;
                                    args[6] = (int) width;
                                    args[5] = record;
                                    args[4] = record;
                                    args[3] = (int) width;
                                    args[2] = (int) width;
                                    args[1] = record;
                                    args[0] = record;
                                    Object method = MethodCache.cached(857634660);
                                    if (method == null) {
                                        method = MethodCache.resolve((char) (TextUtils.indexOf("", "", 0) + 47140),
                                                134 - (KeyEvent.getMaxKeyCode() >> 16),
                                                17 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), -727539237,
                                                false, "",
                                                new Class[]{Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class});
                                    }
                                    firstIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break decoding;
                                }
                                int secondIndex = record.secondRow * width + record.secondColumn;
                                output[record.index] = table[firstIndex];
                                output[record.index + 1] = table[secondIndex];
                            } else if (record.firstRow == record.secondRow) {
                                record.firstColumn = (record.firstColumn + width - 1) % width;
                                record.secondColumn = (record.secondColumn + width - 1) % width;
                                int firstIndex = record.firstRow * width + record.firstColumn;
                                int secondIndex = record.secondRow * width + record.secondColumn;
                                output[record.index] = table[firstIndex];
                                output[record.index + 1] = table[secondIndex];
                            } else {
                                int firstIndex = record.firstRow * width + record.secondColumn;
                                int secondIndex = record.secondRow * width + record.firstColumn;
                                output[record.index] = table[firstIndex];
                                output[record.index + 1] = table[secondIndex];
                            }
                        }
                        // Moves to the next pair; the loop test uses pairLength, so a single
                        // trailing char is never read as part of a pair.
                        record.index += 2;
                    }
                }
                // The XOR is applied to every output char, the single trailing char included,
                // after the substitution.
                for (int position = 0; position < length; position++) {
                    output[position] ^= 0x359a;
                }
                out[0] = new String(output);
                return;
            }
            // Same unwrapping as in decodeBlocks: InvocationTargetException is replaced by its
            // cause before it is thrown.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public PaymentParams setSkipFiscalization(boolean skipFiscalization) {
        int ignored = 2 % 2;
        int state = PaymentParams.flowState;
        int step = state + 79;
        flowCounter = step % 128;
        int parity = step % 2;
        // Stored directly; isSkipFiscalization returns this value as is, whatever its state check
        // finds.
        this.skipFiscalization = skipFiscalization;
        int next = state + 39;
        flowCounter = next % 128;
        int nextParity = next % 2;
        return this;
    }

    public Vat getVat() {
        int ignored = 2 % 2;
        int step = flowCounter + 5;
        int next = flowState = step % 128;
        int parity = step % 2;
        // VAT is returned by reference and starts null.
        Vat vat = this.vat;
        int last = next + 27;
        flowCounter = last % 128;
        int lastParity = last % 2;
        return vat;
    }

    public PaymentParams setVat(Vat vat) {
        int ignored = 2 % 2;
        int step = flowState + 25;
        // flowState 1 gives flowCounter 26 and then flowState 47.
        int next = flowCounter = step % 128;
        int parity = step % 2;
        this.vat = vat;
        int last = next + 21;
        flowState = last % 128;
        int lastParity = last % 2;
        return this;
    }

    public String getAcquirerCode() {
        int ignored = 2 % 2;
        int step = flowCounter + 47;
        int next = step % 128;
        flowState = next;
        if (step % 2 == 0) {
            throw null;
        }
        // The acquirer code is returned as stored; it is never derived from other fields.
        String acquirerCode = this.acquirerCode;
        next += 113;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return acquirerCode;
    }

    public PaymentParams setAcquirerCode(String acquirerCode) {
        int ignored = 2 % 2;
        int step = flowCounter + 111;
        flowState = step % 128;
        if (step % 2 == 0) {
            this.acquirerCode = acquirerCode;
            throw null;
        }
        // flowCounter 0 gives step 111, odd, so this assignment is reached with flowState 111.
        this.acquirerCode = acquirerCode;
        return this;
    }

    public PaymentMethod getPaymentMethod() {
        int ignored = 2 % 2;
        int step = flowState + 39;
        int next = step % 128;
        flowCounter = next;
        PaymentMethod paymentMethod;
        if (step % 2 != 0) {
            // The same value is read in both branches.
            paymentMethod = this.paymentMethod;
            int trap = 72 / 0;
        } else {
            paymentMethod = this.paymentMethod;
        }
        next += 119;
        flowState = next % 128;
        int parity = next % 2;
        return paymentMethod;
    }

    public PaymentParams setPaymentMethod(PaymentMethod paymentMethod) {
        int ignored = 2 % 2;
        int state = PaymentParams.flowState;
        int step = state + 69;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            this.paymentMethod = paymentMethod;
            ((Object) null).hashCode();
            throw null;
        }
        // Stored directly; flowState 1 gives step 70 and then flowCounter 12.
        this.paymentMethod = paymentMethod;
        state += 11;
        flowCounter = state % 128;
        int parity = state % 2;
        return this;
    }

    // Compares values read through the context with the expected values and returns the check state.
    public static Object[] verifyContext(Context context, int value, int seed) {
        // A null context skips all reflection and returns a state whose slots 1 and 3 are equal;
        // slot 0 mixes seed with Runtime.maxMemory().
        if (context == null) {
            Object[] result = new Object[4];
            result[0] = new int[1];
            int[] second = (int[]) (result[1] = new int[1]);
            ((int[]) (result[3] = new int[1]))[0] = value;
            second[0] = value;
            result[2] = null;
            int memory = (int) Runtime.getRuntime().maxMemory();
            int mixed = seed + (1006753607 + (0xf7f5fbed | ~memory) * -490 + (~(memory | 0xf7c08b4c) | 0x3570a1) * 490 + 1087521274);
            int shifted = mixed ^ mixed << 13;
            int folded = shifted ^ shifted >>> 17;
            ((int[]) result[0])[0] = folded ^ folded << 5;
            return result;
        }
        try {
            int[] encoded = {};
            int nameLength = 37 - TextUtils.lastIndexOf("", '0', 0, 0);
            Object[] name = new Object[1];
            decodeBlocks(encoded, nameLength, name);
            // Builds a two-element array whose element type is a class named at run time; array
            // stores are checked at run time, so the values placed in it must have that type.
            Object[] expectedValues = (Object[]) Array.newInstance(Class.forName(((String) name[0]).intern()), 2);
            int[] firstEncoded = {};
            int firstLength = 31 - View.getDefaultSize(0, 0);
            Object[] firstName = new Object[1];
            decodeBlocks(firstEncoded, firstLength, firstName);
            String firstText = ((String) firstName[0]).intern();
            Object firstValue;
            try {
                Object[] args = {firstText};
                int[] typeEncoded = {};
                int typeLength = 38 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                Object[] typeName = new Object[1];
                decodeBlocks(typeEncoded, typeLength, typeName);
                // Each expected value is made through a one-String constructor of a class named at
                // run time, taking the rebuilt text as its argument.
                firstValue = Class.forName(((String) typeName[0]).intern()).getDeclaredConstructor(String.class).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            expectedValues[0] = firstValue;
            int[] secondEncoded = {};
            int secondLength = 31 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            Object[] secondName = new Object[1];
            decodeBlocks(secondEncoded, secondLength, secondName);
            String secondText = ((String) secondName[0]).intern();
            Object secondValue;
            try {
                Object[] args = {secondText};
                int[] typeEncoded = {};
                int typeLength = 38 - ExpandableListView.getPackedPositionGroup(0L);
                Object[] typeName = new Object[1];
                decodeBlocks(typeEncoded, typeLength, typeName);
                secondValue = Class.forName(((String) typeName[0]).intern()).getDeclaredConstructor(String.class).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            expectedValues[1] = secondValue;
            Object source;
            try {
                int[] typeEncoded = {};
                float minVolume = AudioTrack.getMinVolume();
                int typeLength = 23 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                Object[] typeName = new Object[1];
                decodeBlocks(typeEncoded, typeLength, typeName);
                Class<?> contextClass = Class.forName(((String) typeName[0]).intern());
                byte shift = (byte) ((ViewConfiguration.getTapTimeout() >> 16) + 113);
                int methodLength = ExpandableListView.getPackedPositionGroup(0L) + 17;
                Object[] methodName = new Object[1];
                decodePairs(shift, "", methodLength,
                        methodName);
                // Calls a public no-argument method on the context to get the object that the next
                // lookups are made on.
                source = contextClass.getMethod(((String) methodName[0]).intern(), null).invoke(context, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Object key;
            try {
                int[] typeEncoded = {};
                int typeLength = 22 - TextUtils.indexOf("", '0', 0, 0);
                Object[] typeName = new Object[1];
                decodeBlocks(typeEncoded, typeLength, typeName);
                Class<?> contextClass = Class.forName(((String) typeName[0]).intern());
                int[] methodEncoded = {};
                int methodLength = 14 - TextUtils.getOffsetAfter("", 0);
                Object[] methodName = new Object[1];
                decodeBlocks(methodEncoded, methodLength, methodName);
                // A second no-argument method of the context gives the String key passed on below.
                key = contextClass.getMethod(((String) methodName[0]).intern(), null).invoke(context, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Object info;
            try {
                Object[] args = new Object[2];
                args[1] = 64;
                args[0] = key;
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                byte shift = (byte) (74 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                int classLength = 32 - TextUtils.indexOf("", '0', 0, 0);
                Object[] className = new Object[1];
                decodePairs(shift, "",
                        classLength, className);
                Class<?> sourceClass = Class.forName(((String) className[0]).intern());
                int[] methodEncoded = {};
                int methodLength = 13 - (byte) KeyEvent.getModifierMetaStateMask();
                Object[] methodName = new Object[1];
                decodeBlocks(methodEncoded, methodLength, methodName);
                // Calls a method taking a String and an int on the source object, with the key and
                // the flag value 64.
                info = sourceClass.getMethod(((String) methodName[0]).intern(), String.class, int.class).invoke(source, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int[] fieldEncoded = {};
            int fieldClassLength = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 30;
            Object[] fieldClassName = new Object[1];
            decodeBlocks(fieldEncoded, fieldClassLength, fieldClassName);
            Class<?> infoClass = Class.forName(((String) fieldClassName[0]).intern());
            byte fieldShift = (byte) (37 - Color.green(0));
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            int fieldLength = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 9;
            Object[] fieldName = new Object[1];
            decodePairs(fieldShift, "", fieldLength, fieldName);
            // Reads a public array field of the returned object and checks each element; an empty
            // array falls through to the default result.
            for (Object entry : (Object[]) infoClass.getField(((String) fieldName[0]).intern()).get(info)) {
                int[] typeEncoded = {};
                int typeLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 5;
                Object[] typeName = new Object[1];
                decodeBlocks(typeEncoded, typeLength, typeName);
                String typeText = ((String) typeName[0]).intern();
                Object factory;
                try {
                    Object[] args = {typeText};
                    int[] classEncoded = {};
                    int classLength = AndroidCharacter.getMirror('0') - 11;
                    Object[] className = new Object[1];
                    decodeBlocks(classEncoded, classLength, className);
                    Class<?> factoryClass = Class.forName(((String) className[0]).intern());
                    int[] methodEncoded = {};
                    int methodLength = 11 - (KeyEvent.getMaxKeyCode() >> 16);
                    Object[] methodName = new Object[1];
                    decodeBlocks(methodEncoded, methodLength, methodName);
                    // Gets a factory from a public static method taking a String, once for each
                    // element.
                    factory = factoryClass.getMethod(((String) methodName[0]).intern(), String.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                byte[] entryBytes;
                try {
                    int[] classEncoded = {};
                    int classLength = Color.red(0) + 28;
                    Object[] className = new Object[1];
                    decodeBlocks(classEncoded, classLength, className);
                    Class<?> entryClass = Class.forName(((String) className[0]).intern());
                    byte shift = (byte) (47 - KeyEvent.getDeadChar(0, 0));
                    int methodLength = 11 - Drawable.resolveOpacity(0, 0);
                    Object[] methodName = new Object[1];
                    decodePairs(shift, "", methodLength, methodName);
                    // The element's bytes are read by a no-argument method and wrapped in a
                    // ByteArrayInputStream for the factory.
                    entryBytes = (byte[]) entryClass.getMethod(((String) methodName[0]).intern(), null).invoke(entry, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ByteArrayInputStream stream = new ByteArrayInputStream(entryBytes);
                Object parsed;
                try {
                    Object[] args = {stream};
                    int[] classEncoded = {};
                    int classLength = 37 - Color.argb(0, 0, 0, 0);
                    Object[] className = new Object[1];
                    decodeBlocks(classEncoded, classLength, className);
                    Class<?> factoryClass = Class.forName(((String) className[0]).intern());
                    int[] methodEncoded = {};
                    int methodLength = 19 - View.MeasureSpec.getSize(0);
                    Object[] methodName = new Object[1];
                    decodeBlocks(methodEncoded, methodLength, methodName);
                    parsed = factoryClass.getMethod(((String) methodName[0]).intern(), InputStream.class).invoke(factory, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int count = expectedValues.length;
                // Compares the parsed object against both expected values; the first match ends
                // the method, so later elements are not read.
                for (int index = 0; index < 2; index++) {
                    Object expectedValue = expectedValues[index];
                    Object actualValue;
                    try {
                        byte shift = (byte) (35 - TextUtils.lastIndexOf("", '0', 0));
                        int classLength = ExpandableListView.getPackedPositionType(0L) + 34;
                        Object[] className = new Object[1];
                        decodePairs(shift, "",
                                classLength, className);
                        Class<?> parsedClass = Class.forName(((String) className[0]).intern());
                        int[] methodEncoded = {};
                        int methodLength = View.MeasureSpec.getSize(0) + 23;
                        Object[] methodName = new Object[1];
                        decodeBlocks(methodEncoded, methodLength, methodName);
                        actualValue = parsedClass.getMethod(((String) methodName[0]).intern(), null).invoke(parsed, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // equals is called on the expected value, so a null actual value counts as no
                    // match, not as an exception.
                    if (expectedValue.equals(actualValue)) {
                        Object[] result = new Object[4];
                        result[0] = new int[1];
                        int[] second = (int[]) (result[1] = new int[1]);
                        ((int[]) (result[3] = new int[1]))[0] = value;
                        // On a match slot 1 differs from slot 3 in the lowest bit only, e.g. value
                        // 6 gives 7 in slot 1 and 6 in slot 3.
                        second[0] = value ^ 1;
                        result[2] = null;
                        // Slot 0 here mixes seed with the process's elapsed CPU time, so it varies
                        // from call to call.
                        int cpuTime = (int) android.os.Process.getElapsedCpuTime();
                        int masked = ~(0x2c74fcac | cpuTime);
                        int mixed = seed + (-81725444 + (0x11800111 | masked) * -814
                                + (masked | (~(~cpuTime | 0xe62b82e2) | 0x242080a0)) * 407
                                + (~(cpuTime | 0x19d47d1d) | (~(0xd38b0353 | cpuTime) | 0x242080a0)) * 407 + 16);
                        int shifted = mixed << 13 ^ mixed;
                        int folded = shifted ^ shifted >>> 17;
                        ((int[]) result[0])[0] = folded ^ folded << 5;
                        return result;
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure falls through to the default result below.
        }
        // Default result, reached when no element matched or when any step above threw: slots 1
        // and 3 both hold value, and slot 0 mixes seed with value.
        Object[] result = new Object[4];
        int[] first = (int[]) (result[0] = new int[1]);
        int[] second = (int[]) (result[1] = new int[1]);
        ((int[]) (result[3] = new int[1]))[0] = value;
        second[0] = value;
        result[2] = null;
        int mixed = seed + (-617442300 + ~(~value | 0xfbcfa7fa) * 433 + (~(0xbdf0de45 | value) | 0xfbc5a7f0) * -433
                + (~(value | 0xfbc5a7f0) | 0xb9c08640) * 433);
        // The same xorshift step as elsewhere; mixed ^ mixed << 13 equals mixed << 13 ^ mixed.
        int shifted = mixed ^ mixed << 13;
        int folded = shifted ^ shifted >>> 17;
        first[0] = folded ^ folded << 5;
        return result;
    }

    /**
     * Produces length * 2 + 1 bytes: the first is 112 - seed, and each next one adds the next
     * table entry to the previous value; the shift from start makes reading begin at entry 4 - 2 *
     * start, e.g. start 0 and length 2 give five bytes built from entries 4 to 7.
     */
    private static String decodeMethodName(byte start, byte length, short seed) {
        int index = 3 - start * 2;
        int last = length * 2;
        int value = 112 - seed;
        byte[] data = methodNameData;
        byte[] result = new byte[last + 1];
        int position;
        // With no table loaded, the start offset is added to the first byte instead.
        if (data == null) {
            value = index + value;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            int next = position + 1;
            index++;
            if (position == last) {
                // new String(bytes, hibyte) is the deprecated constructor that takes each char's
                // high byte from the second argument, so with 0 every byte maps to the char with
                // the same low eight bits, with no charset involved.
                return new String(result, 0);
            }
            value = data[index] + value;
            position = next;
        }
    }

    /**
     * Produces length * 4 + 7 bytes, the first being 115 - seed * 10; each next byte is the
     * previous one minus the table entry minus 2, reading from entry start + 5, e.g. length 1
     * gives 11 bytes from entries start + 5 to start + 14.
     */
    private static void decodeFieldName(byte length, int start, byte seed, Object[] out) {
        byte[] data = fieldNameData;
        int value = 115 - seed * 10;
        int index = start + 4;
        int size = length * 4;
        byte[] result = new byte[size + 7];
        int last = size + 6;
        int position;
        if (data == null) {
            // Without a table the first value is derived from the output length instead.
            value = last + -value - 2;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            result[position] = (byte) value;
            int next = position + 1;
            if (position == last) {
                out[0] = new String(result, 0);
                return;
            }
            // Arithmetic is in int and each byte keeps only the low eight bits, so a running value
            // that drifts below zero or above 255 still gives a byte.
            value = value + -data[index] - 2;
            position = next;
        }
    }

    /**
     * Produces count + 2 bytes: the first is seed * 2 + 71, and each next one is the previous
     * minus the next table entry plus 3, reading from entry start + 5; e.g. count 1 gives three
     * bytes built from entries start + 5 and start + 6.
     */
    private static void decodeReflectName(int seed, int start, short count, Object[] out) {
        int index = start + 4;
        int value = seed * 2 + 71;
        byte[] data = reflectNameData;
        int size = count + 2;
        // count -2 gives an empty array and the first write fails, and anything lower fails at
        // allocation, so callers must pass at least -1.
        byte[] result = new byte[size];
        int position;
        if (data == null) {
            value = value + -index + 3;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            int next = position + 1;
            result[position] = (byte) value;
            // The length test comes after the write, so exactly size bytes are written and the
            // last one read from the table is never used.
            if (next == size) {
                out[0] = new String(result, 0);
                return;
            }
            value = value + -data[index] + 3;
            position = next;
        }
    }

    /**
     * Run from the static block; fills the table decodeFieldName reads and sets the seed field.
     */
    static void initFieldNameData() {
        fieldNameData = new byte[]{};
        fieldNameSeed = 97;
    }

    /**
     * Overwrites the seed assigned just before it in the static block.
     */
    static void initReflectNameData() {
        reflectNameData = new byte[]{};
        reflectNameSeed = 215;
    }

    static void initMethodNameData() {
        methodNameData = new byte[]{};
        methodNameSeed = 180;
    }

    /**
     * Erasure makes the cast to T unchecked, so any Throwable, checked ones included, is thrown as
     * is; the declared RuntimeException return only lets callers write throw rethrow(x), and the
     * method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
