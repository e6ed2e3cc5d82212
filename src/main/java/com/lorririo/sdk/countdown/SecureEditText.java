/*
 * Provides an AppCompatEditText that registers itself as the callback for both text-selection and
 * insertion action modes, and answers those callbacks so that prepare and item clicks are always
 * refused and creation is refused whenever stateA + 43 is odd. The static members rebuild strings
 * from the key chars, offsets and byte or short tables that the static initializer sets up:
 * decodeText, decodeChunk, decodeKeyed and decodeName. onAttackDetected and setStyle then use
 * those strings as class, method and field names for reflective calls. onAttackDetected follows a
 * chain of such calls starting from the given Context, compares what it finds with two expected
 * objects, and reports the outcome as a four-slot array whose first slot holds a xorshift-mixed
 * int. Several methods advance shared static counters modulo 128. Helper methods come from
 * MethodCache by int key, with a seeded overload used when that lookup yields null.
 */
package com.lorririo.sdk.countdown;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.AppCompatEditText;

import com.lorrivel.aes.CharPair;
import com.lorrivel.aes.IntHolder;
import com.lorrivel.aes.MethodCache;
import com.lorririo.sdk.core.ErrorReporter;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

public class SecureEditText extends AppCompatEditText implements ActionMode.Callback {

    /**
     * Delta bytes that decodeName subtracts one by one. setStyle reads its element 4 as both the
     * count key and the start key. initKeysA assigns it during static initialization.
     */
    private static byte[] keyBytesA;
    private static int keyIndexA;
    /**
     * Delta bytes that decodeKeyed subtracts one by one. decodeChunk also uses its length to
     * derive the count and start keys it passes to decodeKeyed.
     */
    private static byte[] keyBytesB;
    /**
     * Its low four bits become the count key that decodeChunk passes to decodeKeyed when it
     * resolves the helper that appends the first char.
     */
    private static int keySeed;
    /**
     * Fallback char-delta table for decodeChunk. It is read from state.index downward when the
     * byte-table path is not taken.
     */
    private static short[] shortTable;
    /**
     * stepCounterA and stepCounterB are moved by decodeText and decodeChunk. Each update takes a
     * small positive sum modulo 128, so both stay within 0..127.
     */
    private static int stepCounterA;
    private static int stepCounterB;
    /**
     * Counters for the instance callbacks, setMode and setStyle. Like the step counters, every
     * write is a small positive sum taken modulo 128.
     */
    private static int stateA;
    private static int stateB;
    /**
     * Round keys for decodeText. keyCharC and keyCharD feed the update of the second char of each
     * pair, and keyCharA and keyCharB feed the update of the first char.
     */
    private static char keyCharA;
    private static char keyCharB;
    private static char keyCharC;
    private static char keyCharD;
    /**
     * decodeChunk XORs these with the shared 64-bit constant and casts to int, which keeps the low
     * 32 bits. offsetA shifts table positions, offsetB is added to the char count and also goes to
     * the count helper, and offsetC goes to the append helper.
     */
    private static int offsetA;
    private static int offsetB;
    private static int offsetC;
    /**
     * Byte table for decodeChunk. When it is non-null, decodeChunk takes its byte-table branches
     * instead of reading shortTable.
     */
    private static byte[] tableBytes;

    static {
        // The zero assignment runs before initKeysB, so keySeed ends up as 195. Swapping these two
        // lines would leave it at 0 and change the count key that decodeChunk derives from it.
        keySeed = 0;
        initKeysB();
        // The two step counters start one apart. Their first updates in decodeText and decodeChunk
        // therefore start from different values.
        stepCounterA = 0;
        stepCounterB = 1;
        // initKeysA must run before decodeName or setStyle are used, because both index keyBytesA.
        // The static initializer guarantees this ordering.
        initKeysA();
        stateA = 0;
        stateB = 1;
        // decodeText uses these four key chars only after XORing them with the shared constant and
        // truncating the result to 16 bits.
        keyCharA = '\ubba5';
        keyCharB = '\u4f8a';
        keyCharC = '\ue949';
        keyCharD = '\u885c';
        offsetA = 850146379;
        offsetB = 1620975504;
        offsetC = -1607749037;
        // Assigning an empty but non-null array makes the null checks in decodeChunk pass, so its
        // byte-table branches are taken.
        tableBytes = new byte[]{};
    }

    /**
     * Both this constructor and the next one call setMode after super. A view built through them
     * therefore routes its selection and insertion menus to the callbacks below.
     */
    public SecureEditText(Context context) {
        super(context);
        setMode();
    }

    public SecureEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMode();
    }

    // Registers this view as its own selection and insertion action mode callback.
    private void setMode() {
        // The counter is moved before and after registration. For example, starting from stateA 0,
        // stateB becomes 93 and then stateA becomes (93 + 5) % 128 = 98.
        int step = stateA + 93;
        stateB = step % 128;
        int parity = step % 2;
        // Registering this object for both modes means that long-press selection and the cursor
        // insertion handle both reach the four callbacks below.
        setCustomSelectionActionModeCallback(this);
        setCustomInsertionActionModeCallback(this);
        int step2 = stateB + 5;
        stateA = step2 % 128;
        int parity2 = step2 % 2;
    }

    /**
     * This constructor does not call setMode. A view built with an explicit default style
     * attribute keeps the framework's default action mode callbacks.
     */
    public SecureEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning false from onCreateActionMode stops the framework from starting the mode, so no
     * menu appears. The result is true only when stateA + 43 is even, that is, when stateA is odd.
     * For example, stateA 98 gives 141, which is odd, so the result is false.
     */
    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        int step = stateA + 43;
        stateB = step % 128;
        return step % 2 == 0;
    }

    /**
     * Always returns false, which tells the framework that the menu needs no update. The only side
     * effect is that stateB is moved.
     */
    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        int step = stateA + 117;
        stateB = step % 128;
        int parity = step % 2;
        return false;
    }

    /**
     * Always returns false, so no menu item is reported as handled here. The framework applies its
     * own handling.
     */
    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        int step = stateB + 65;
        stateA = step % 128;
        int parity = step % 2;
        return false;
    }

    /**
     * Holds nothing to release. It only moves stateA, so a later callback sees a different parity.
     */
    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        int step = stateB + 115;
        stateA = step % 128;
        int parity = step % 2;
    }

    /**
     * Sets a public static boolean field of ErrorReporter and then calls one of its static methods
     * with a single long argument of 1024. The parity of stateB + 117 chooses the boolean: false
     * for an odd sum and true for an even one. The method name comes from decodeName, keyed by
     * element 4 of keyBytesA.
     */
    public static void setStyle(long first, long second) {
        try {
            int step = stateB + 117;
            stateA = step % 128;
            // The branch depends only on the counter, so consecutive calls can write different
            // booleans as the counter moves.
            if (step % 2 != 0) {
                long remainder = first % (second << 40);
                // The null receiver works only for a static field. getField finds public fields
                // only, including inherited ones.
                ErrorReporter.class.getField("").setBoolean(null, false);
            } else {
                ErrorReporter.class.getField("").setBoolean(null, true);
            }
            int step2 = stateB + 17;
            stateA = step2 % 128;
            int parity = step2 % 2;
            try {
                if (parity != 0) {
                    Object[] args = new Object[0];
                    args[1] = 1024L;
                    // One byte serves as both the count key and the start key. That byte decides
                    // both the length of the decoded name and where its deltas start in keyBytesA.
                    byte countKey = keyBytesA[4];
                    byte startKey = countKey;
                    Object[] name = new Object[1];
                    decodeName(countKey, startKey, startKey, name);
                    // The lookup asks for a public method that takes a single primitive long. A
                    // name that matches but has a different signature raises
                    // NoSuchMethodException, which reaches the outer catch.
                    Method method = ErrorReporter.class.getMethod((String) name[0], long.class);
                    // setAccessible is applied before invoke, so access checks do not block the
                    // call on the resolved Method.
                    method.setAccessible(true);
                    method.invoke(null, args);
                    return;
                }
                // The boxed Long 1024 is unboxed by invoke to fit the long parameter.
                Object[] args = {1024L};
                byte countKey = keyBytesA[4];
                byte startKey = countKey;
                Object[] name = new Object[1];
                decodeName(countKey, startKey, startKey, name);
                Method method = ErrorReporter.class.getMethod((String) name[0], long.class);
                method.setAccessible(true);
                method.invoke(null, args);
                return;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Decodes pairs of chars with 16 rounds each through cached reflective helpers.
    private static void decodeText(String encoded, int length, Object[] out) {
        try {
            // stepCounterB is read once into counter. The same local is then advanced again to
            // decide how the encoded text becomes a char array.
            int counter = stepCounterB;
            int step = counter + 27;
            stepCounterA = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            Object source;
            if (encoded != null) {
                counter += 23;
                stepCounterA = counter % 128;
                if (counter % 2 != 0) {
                    encoded.toCharArray();
                    ((Object) null).hashCode();
                    throw null;
                }
                source = encoded.toCharArray();
            } else {
                source = encoded;
            }
            char[] chars = (char[]) source;
            // position lives in an IntHolder rather than a local int so the reflective helper
            // called after each pair can read and change it. Nothing else in this method advances
            // it.
            IntHolder position = new IntHolder();
            char[] result = new char[chars.length];
            position.value = 0;
            char[] block = new char[2];
            // Each pass reads two chars starting at position.value, so the encoded text is
            // expected to have an even length.
            while (position.value < chars.length) {
                block[0] = chars[position.value];
                block[1] = chars[position.value + 1];
                int step2 = stepCounterB + 123;
                stepCounterA = step2 % 128;
                int parity = step2 % 2;
                // sum starts at 58224 and drops by 40503 per round. For example, it is 17721 in
                // round two and -22782 in round three.
                int sum = 58224;
                int round = 0;
                while (true) {
                    Throwable error;
                    rounds: {
                        // The 16 rounds each update the second char first and then the first char.
                        // Each update uses the value the other char has just received.
                        if (round < 16) {
                            char right = block[1];
                            char left = block[0];
                            // Because + binds tighter than ^, this computes (left + sum) XOR
                            // ((left << 4) + key). The key is keyCharC XORed with the constant and
                            // cut to 16 bits.
                            int mixedLeft = left + sum ^ (left << 4) + (char) (int) (keyCharC ^ 0xc0470276c252f9a7L);
                            int shiftedLeft = left >>> 5;
                            char keyD = keyCharD;
                            char newRight;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) keyD;
                                args[2] = shiftedLeft;
                                args[1] = mixedLeft;
                                args[0] = (int) right;
                                // Tries the cache key first. Only when that returns null is the
                                // seeded overload called, with an argument-type list of four ints.
                                Object method = MethodCache.valueOf(-302340163);
                                if (method == null) {
                                    char seedChar = (char) View.getDefaultSize(0, 0);
                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    method = MethodCache.valueOf(seedChar,
                                            (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                            + 83, (byte) KeyEvent.getModifierMetaStateMask() + 18, 172388610, false,
                                            "", new Class[]{int.class, int.class, int.class, int.class});
                                }
                                // The helper receives the old second char, the two mixed values
                                // and keyCharD, and returns a Character that becomes the new
                                // second char.
                                newRight = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                error = e1;
                                break rounds;
                            }
                            block[1] = newRight;
                            char currentLeft = block[0];
                            int mixedRight = newRight + sum
                                    ^ (newRight << 4) + (char) (int) (keyCharA ^ 0xc0470276c252f9a7L);
                            int shiftedRight = newRight >>> 5;
                            char keyB = keyCharB;
                            char newLeft;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) keyB;
                                args[2] = shiftedRight;
                                args[1] = mixedRight;
                                args[0] = (int) currentLeft;
                                Object method = MethodCache.valueOf(-302340163);
                                if (method == null) {
                                    method = MethodCache.valueOf((char) (ViewConfiguration.getTouchSlop() >> 8),
                                            84 - TextUtils.getOffsetAfter("", 0), 17 - Gravity.getAbsoluteGravity(0, 0),
                                            172388610, false, "",
                                            new Class[]{int.class, int.class, int.class, int.class});
                                }
                                newLeft = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                error = e1;
                                break rounds;
                            }
                            block[0] = newLeft;
                            // sum is lowered only after both halves are updated, so both updates
                            // in one round see the same sum.
                            sum -= 40503;
                            round++;
                            continue;
                        }
                        // Once 16 rounds are done, the finished pair is copied to the same two
                        // slots of result.
                        result[position.value] = block[0];
                        result[position.value + 1] = block[1];
                        try {
                            Object[] args = new Object[2];
                            args[1] = position;
                            args[0] = position;
                            // The helper gets the same IntHolder in both argument slots. The outer
                            // loop depends on this call to move position past the pair just
                            // written.
                            Object method = MethodCache.valueOf(1328151190);
                            if (method == null) {
                                float pointLength = PointF.length(0.0F, 0.0F);
                                char seedChar = (char) ((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 5014);
                                float complexToFloat = TypedValue.complexToFloat(0);
                                int seedStart = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 1615;
                                int seedLength = 20 - View.getDefaultSize(0, 0);
                                byte zero = (byte) 0;
                                method = MethodCache.valueOf(seedChar, seedStart, seedLength, -1466618839, false,
                                        decodeKeyed((byte) 8, zero, zero),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                            // The break leaves the inner while(true) loop on success, so the outer
                            // loop can test position again for the next pair.
                            break;
                        } catch (Throwable e1) {
                            error = e1;
                        }
                    }
                    // Reached only through break rounds. The cause of an InvocationTargetException
                    // is thrown in place of the wrapper.
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
            }
            // Only the first length chars are kept. length must not exceed the input length, or
            // the String constructor throws.
            out[0] = new String(result, 0, length);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Builds a string from the static tables, starting at the given offset.
    private static void decodeChunk(int iCfg, int iLeft, byte iRange, int iTop, short iBottom, Object[] out) {
        try {
            // CharPair keeps the read index, the char count so far, the current char and the
            // previous char. Both the append helper and the delta loop below share it.
            CharPair state = new CharPair();
            StringBuilder builder = new StringBuilder();
            int keyB = offsetB;
            Throwable error;
            decode: {
                int charCount;
                try {
                    Object[] args = new Object[2];
                    args[1] = keyB;
                    args[0] = iTop;
                    // The helper turns iTop and offsetB into the char count. A return of -1 makes
                    // the method read the count from a table instead.
                    Object method = MethodCache.valueOf(-2130399604);
                    if (method == null) {
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        char seedChar = (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        int seedStart = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 549;
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        int seedLength = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 18;
                        byte countKey = (byte) keyBytesB.length;
                        byte startKey = (byte) (countKey - 4);
                        method = MethodCache.valueOf(seedChar, seedStart, seedLength, 1723365427, false,
                                decodeKeyed(countKey, startKey, startKey),
                                new Class[]{int.class, int.class});
                    }
                    charCount = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e1) {
                    error = e1;
                    break decode;
                }
                int fromTable;
                // fromTable records which source gave the count. It later adds 1 to the start
                // index when the count came from a table.
                if (charCount == -1) {
                    fromTable = 1;
                } else {
                    fromTable = 0;
                }
                if (fromTable != 0) {
                    int step = stepCounterA + 107;
                    stepCounterB = step % 128;
                    int parity = step % 2;
                    // Each byte of tableBytes is passed through a one-argument helper, and the
                    // results go into a new array. tableBytes itself is not changed.
                    byte[] bytes = tableBytes;
                    if (bytes != null) {
                        int length = bytes.length;
                        byte[] decoded = new byte[length];
                        for (int k = 0; k < length; k++) {
                            byte value = bytes[k];
                            byte byteValue;
                            try {
                                Object[] args = {(int) value};
                                Object method = MethodCache.valueOf(755101929);
                                if (method == null) {
                                    char seedChar = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                                    int seedStart = 2029 - Color.blue(0);
                                    int seedLength = (ViewConfiguration.getEdgeSlop() >> 16) + 20;
                                    byte countKey = (byte) 0;
                                    byte startKey = countKey;
                                    method = MethodCache.valueOf(seedChar, seedStart, seedLength, -893573546, false,
                                            decodeKeyed(countKey, startKey, startKey),
                                            new Class[]{int.class});
                                }
                                byteValue = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                error = e1;
                                break decode;
                            }
                            decoded[k] = byteValue;
                        }
                        bytes = decoded;
                    }
                    if (bytes != null) {
                        byte[] table = tableBytes;
                        int keyA = offsetA;
                        int index;
                        try {
                            Object[] args = new Object[2];
                            args[1] = keyA;
                            args[0] = iCfg;
                            Object method = MethodCache.valueOf(-2130399604);
                            if (method == null) {
                                char seedChar = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                                int seedStart = 550 - TextUtils.getTrimmedLength("");
                                int seedLength = (KeyEvent.getMaxKeyCode() >> 16) + 19;
                                byte countKey = (byte) keyBytesB.length;
                                byte startKey = (byte) (countKey - 4);
                                method = MethodCache.valueOf(seedChar, seedStart, seedLength, 1723365427, false,
                                        decodeKeyed(countKey, startKey, startKey),
                                        new Class[]{int.class, int.class});
                            }
                            index = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            error = e1;
                            break decode;
                        }
                        // The count is the stored byte XOR the constant, plus the masked offsetB,
                        // all cast back to a byte. The result can therefore be negative, and a
                        // negative count skips the loop below.
                        charCount = (byte) ((byte) (int) (table[index] ^ 0x3c49e05e609e1fe2L)
                                + (int) (offsetB ^ 0x3c49e05e609e1fe2L));
                    } else {
                        // Without tableBytes, the count comes from shortTable at iCfg plus the
                        // masked offsetA, with the same unmasking and the same offsetB adjustment.
                        charCount = (short) ((short) (int) (shortTable[iCfg
                                + (int) (offsetA ^ 0x3c49e05e609e1fe2L)] ^ 0x3c49e05e609e1fe2L)
                                + (int) (offsetB ^ 0x3c49e05e609e1fe2L));
                    }
                }
                // A count of zero or below appends nothing, and an empty string goes to out[0].
                if (charCount > 0) {
                    int step = stepCounterB + 19;
                    stepCounterA = step % 128;
                    int start;
                    int extra;
                    // The counter parity picks one of two formulas for the start index. Both
                    // formulas add the masked offsetA.
                    if (step % 2 != 0) {
                        start = (iCfg << charCount) * 2 >>> (int) (offsetA ^ 0x3c49e05e609e1fe2L);
                        if (fromTable == 0) {
                            extra = 0;
                        } else {
                            extra = 1;
                        }
                    } else {
                        // For example, iCfg 10, charCount 4 and a masked offsetA of 0 give a start
                        // of 12, or 13 when the count came from a table.
                        start = iCfg + charCount - 2 + (int) (offsetA ^ 0x3c49e05e609e1fe2L);
                        if (fromTable == 0) {
                            extra = 0;
                        } else {
                            extra = 1;
                        }
                    }
                    // state.index marks where the delta reads begin. The loop below reads downward
                    // from it.
                    state.index = start + extra;
                    int keyC = offsetC;
                    Object appended;
                    try {
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = keyC;
                        args[1] = iLeft;
                        args[0] = state;
                        // The helper receives the state, iLeft, offsetC and the builder, and
                        // returns the builder. state.current is then appended as the first char.
                        Object method = MethodCache.valueOf(-371990273);
                        if (method == null) {
                            char seedChar = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            int seedStart = 1345 - TextUtils.getOffsetBefore("", 0);
                            int seedLength = TextUtils.indexOf("", '0') + 20;
                            byte countKey = (byte) (keySeed & 0xf);
                            byte startKey = (byte) (countKey - 3);
                            method = MethodCache.valueOf(seedChar, seedStart, seedLength, 242169408, false,
                                    decodeKeyed(countKey, startKey, startKey),
                                    new Class[]{Object.class, int.class, int.class, Object.class});
                        }
                        appended = ((Method) method).invoke(null, args);
                    } catch (Throwable e1) {
                        error = e1;
                        break decode;
                    }
                    ((StringBuilder) appended).append(state.current);
                    // previous is set here because every later char is built by adding a delta to
                    // the char before it.
                    state.previous = state.current;
                    byte[] bytes = tableBytes;
                    if (bytes != null) {
                        int step2 = stepCounterA + 113;
                        stepCounterB = step2 % 128;
                        int length;
                        byte[] decoded;
                        // Both branches build a copy of the same length. Only the counter update
                        // differs between them.
                        if (step2 % 2 == 0) {
                            length = bytes.length;
                            decoded = new byte[length];
                        } else {
                            length = bytes.length;
                            decoded = new byte[length];
                        }
                        int k = 0;
                        while (k < length) {
                            int step3 = stepCounterB + 89;
                            stepCounterA = step3 % 128;
                            if (step3 % 2 != 0) {
                                // When the counter is odd, the byte is ANDed with the constant and
                                // k stays unchanged, so the same slot is visited again with a new
                                // parity.
                                decoded[k] = (byte) (int) (bytes[k] & 0x3c49e05e609e1fe2L);
                                continue;
                            }
                            decoded[k] = (byte) (int) (bytes[k] ^ 0x3c49e05e609e1fe2L);
                            k++;
                        }
                        bytes = decoded;
                    }
                    int useBytes;
                    // useBytes picks the table for the loop below: 1 when tableBytes is non-null,
                    // otherwise shortTable.
                    if (bytes != null) {
                        int step4 = stepCounterB + 103;
                        stepCounterA = step4 % 128;
                        int parity4 = step4 % 2;
                        useBytes = 1;
                    } else {
                        useBytes = 0;
                    }
                    // count starts at 1 because one char is already in the builder. Together the
                    // two steps emit charCount chars.
                    state.count = 1;
                    while (state.count < charCount) {
                        int step5 = stepCounterA + 99;
                        stepCounterB = step5 % 128;
                        if (step5 % 2 == 0) {
                            ((Object) null).hashCode();
                            throw null;
                        }
                        if (useBytes != 1) {
                            // Reads one entry and moves state.index down by one. For example,
                            // previous 65 with an unmasked value of 3, iBottom 0 and iRange 0
                            // gives current 68.
                            short value = (short) (int) (shortTable[state.index--] ^ 0x3c49e05e609e1fe2L);
                            state.current = (char) (state.previous + ((short) (value + iBottom) ^ iRange));
                        } else {
                            // Same rule on the byte table. Here the sum is cast to byte before the
                            // XOR with iRange, so it wraps within -128..127.
                            byte value = (byte) (int) (tableBytes[state.index--] ^ 0x3c49e05e609e1fe2L);
                            state.current = (char) (state.previous + ((byte) (value + iBottom) ^ iRange));
                            int step6 = stepCounterB + 27;
                            stepCounterA = step6 % 128;
                            int parity6 = step6 % 2;
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        state.count++;
                    }
                }
                // out[0] is written only on success. On a failed helper call the exception travels
                // up instead, and out is left unchanged.
                out[0] = builder.toString();
                return;
            }
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Compares two expected values with those parsed from entries read through the context;
    // the returned arrays carry a hashed state that differs on a match, a mismatch or a null context.
    public static Object[] onAttackDetected(Context ctx, int bufSizeBytes, int algoVariant) {
        // A null Context skips all lookups. result[1] and result[3] both hold bufSizeBytes, and
        // result[0] is mixed with the elapsed-realtime clock, so its value varies between calls.
        if (ctx == null) {
            Object[] result = new Object[4];
            result[0] = new int[1];
            int[] second = (int[]) (result[1] = new int[1]);
            ((int[]) (result[3] = new int[1]))[0] = bufSizeBytes;
            second[0] = bufSizeBytes;
            result[2] = null;
            int now = (int) SystemClock.elapsedRealtime();
            // The bitwise terms combine now with fixed masks and fixed multipliers. algoVariant is
            // then added to the sum.
            int mixed = algoVariant + (372358745 + (~(0xeef3ffff | ~now) | ~(0x353d79c9 | now)) * -272
                    + (~(0xced3c6be | now) | 0x20203941) * -272 + (~(now | 0x312c3941) | 0x151d4088) * 272);
            // One xorshift round with shifts of 13, 17 and 5 scrambles the mixed value before it
            // is stored in result[0].
            int x = mixed ^ mixed << 13;
            int y = x ^ x >>> 17;
            ((int[]) result[0])[0] = y ^ y << 5;
            return result;
        }
        try {
            int arrayClassLength = (ViewConfiguration.getScrollBarSize() >> 8) + 38;
            Object[] arrayClassName = new Object[1];
            decodeText("",
                    arrayClassLength, arrayClassName);
            // The expected array has exactly two slots. Its component type is the class named by
            // the first decodeText result.
            Object[] expected = (Object[]) Array.newInstance(Class.forName(((String) arrayClassName[0]).intern()), 2);
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int offset1 = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1379019690;
            int key1 = 1061835410 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            float complexToFloat = TypedValue.complexToFloat(0);
            byte mask1 = (byte) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int size1 = -114 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            short shift1 = (short) (1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
            Object[] firstValueOut = new Object[1];
            // The arguments combine fixed numbers with results of platform calls on fixed inputs.
            // decodeChunk derives its count and table position from them.
            decodeChunk(offset1, key1, mask1, size1, shift1, firstValueOut);
            String firstValue = ((String) firstValueOut[0]).intern();
            Object firstExpected;
            try {
                Object[] args = {firstValue};
                int classNameLength = 38 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                Object[] className = new Object[1];
                decodeText("",
                        classNameLength, className);
                // The first expected object is built through a public or declared constructor that
                // takes one String, and the decoded value is passed in.
                firstExpected = Class.forName(((String) className[0]).intern()).getDeclaredConstructor(String.class).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            expected[0] = firstExpected;
            int secondValueLength = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 31;
            Object[] secondValueOut = new Object[1];
            decodeText("",
                    secondValueLength, secondValueOut);
            String secondValue = ((String) secondValueOut[0]).intern();
            Object secondExpected;
            try {
                Object[] args = {secondValue};
                int classNameLength = 38 - Gravity.getAbsoluteGravity(0, 0);
                Object[] className = new Object[1];
                decodeText("",
                        classNameLength, className);
                // The second expected object is built the same way from the second decoded value.
                // It may belong to a different class than the first.
                secondExpected = Class.forName(((String) className[0]).intern()).getDeclaredConstructor(String.class).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            expected[1] = secondExpected;
            Object firstContextValue;
            try {
                long uptimeMillis = SystemClock.uptimeMillis();
                int offset = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1379019659;
                int key = View.resolveSize(0, 0) + 1061835440;
                byte mask = (byte) Color.argb(0, 0, 0, 0);
                int size = -115 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                short shift = (short) (ViewConfiguration.getScrollBarSize() >> 8);
                Object[] className = new Object[1];
                // decodeChunk supplies both the class name and the name of a no-argument method.
                // That method is then invoked on ctx.
                decodeChunk(offset, key, mask, size, shift, className);
                Class<?> type = Class.forName(((String) className[0]).intern());
                int methodOffset = -1379019635 - View.MeasureSpec.getMode(0);
                int methodKey = (ViewConfiguration.getEdgeSlop() >> 16) + 1061835446;
                byte methodMask = (byte) (ExpandableListView.getPackedPositionChild(0L) + 1);
                int methodSize = -115 - Color.alpha(0);
                short methodShift = (short) (ViewConfiguration.getTapTimeout() >> 16);
                Object[] methodName = new Object[1];
                decodeChunk(methodOffset, methodKey, methodMask, methodSize, methodShift, methodName);
                firstContextValue = type.getMethod(((String) methodName[0]).intern(), null).invoke(ctx, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Object secondContextValue;
            try {
                int offset = -1379019658 - View.getDefaultSize(0, 0);
                int key = TextUtils.getOffsetBefore("", 0) + 1061835440;
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                byte mask = (byte) (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                int size = -115 - (ViewConfiguration.getScrollBarSize() >> 8);
                long uptimeMillis = SystemClock.uptimeMillis();
                short shift = (short) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1);
                Object[] className = new Object[1];
                decodeChunk(offset, key, mask, size, shift, className);
                Class<?> type = Class.forName(((String) className[0]).intern());
                int methodOffset = (ViewConfiguration.getScrollDefaultDelay() >> 16) - 1379019618;
                float complexToFloat1 = TypedValue.complexToFloat(0);
                int methodKey = 1061835446 - (complexToFloat1 > 0.0F ? 1 : complexToFloat1 == 0.0F ? 0 : -1);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                byte methodMask = (byte) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1);
                int methodSize = -115 - TextUtils.getCapsMode("", 0, 0);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                short methodShift = (short) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                Object[] methodName = new Object[1];
                decodeChunk(methodOffset, methodKey, methodMask, methodSize, methodShift, methodName);
                secondContextValue = type.getMethod(((String) methodName[0]).intern(), null).invoke(ctx, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Object lookupResult;
            try {
                Object[] args = new Object[2];
                args[1] = 64;
                args[0] = secondContextValue;
                int classNameLength = (KeyEvent.getMaxKeyCode() >> 16) + 33;
                Object[] className = new Object[1];
                decodeText("",
                        classNameLength, className);
                Class<?> type = Class.forName(((String) className[0]).intern());
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                int offset = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1379019605;
                int key = 1061835446 - View.MeasureSpec.makeMeasureSpec(0, 0);
                byte mask = (byte) (ViewConfiguration.getPressedStateDuration() >> 16);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                int size = -114 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                short shift = (short) Color.argb(0, 0, 0, 0);
                Object[] methodName = new Object[1];
                decodeChunk(offset, key, mask, size, shift, methodName);
                // The method is found with a signature of (String, int), so secondContextValue
                // must be a String at runtime. It is invoked on firstContextValue together with
                // the int 64.
                lookupResult = type.getMethod(((String) methodName[0]).intern(), String.class, int.class).invoke(firstContextValue, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int resultClassLength = 31 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
            Object[] resultClassName = new Object[1];
            decodeText("",
                    resultClassLength, resultClassName);
            Class<?> resultType = Class.forName(((String) resultClassName[0]).intern());
            int offset2 = -1379019590 - TextUtils.getTrimmedLength("");
            int key2 = TextUtils.getTrimmedLength("") + 1061835458;
            byte mask2 = (byte) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
            int size2 = Drawable.resolveOpacity(0, 0) - 115;
            short shift2 = (short) (ViewConfiguration.getFadingEdgeLength() >> 16);
            Object[] fieldName = new Object[1];
            decodeChunk(offset2, key2, mask2, size2, shift2, fieldName);
            // Reads a public array field from lookupResult and visits each entry. An empty array
            // skips the loop, and control reaches the mismatch result.
            for (Object entry : (Object[]) resultType.getField(((String) fieldName[0]).intern()).get(lookupResult)) {
                int offset3 = -1379019580 - TextUtils.indexOf("", "", 0, 0);
                int key3 = 1061835431 - KeyEvent.normalizeMetaState(0);
                byte mask3 = (byte) Color.argb(0, 0, 0, 0);
                int size3 = (ViewConfiguration.getLongPressTimeout() >> 16) - 115;
                short shift3 = (short) TextUtils.getOffsetBefore("", 0);
                Object[] factoryArgOut = new Object[1];
                // The decoded argument is the same for every entry. It is decoded again on each
                // pass because decodeChunk returns a new string every time.
                decodeChunk(offset3, key3, mask3, size3, shift3, factoryArgOut);
                String factoryArg = ((String) factoryArgOut[0]).intern();
                Object factory;
                try {
                    Object[] args = {factoryArg};
                    int offset = TextUtils.indexOf("", '0', 0, 0) - 1379019574;
                    int key = 1061835449 - (ViewConfiguration.getEdgeSlop() >> 16);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    byte mask = (byte) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                    int size = -116 - TextUtils.indexOf("", '0', 0, 0);
                    short shift = (short) TextUtils.indexOf("", "", 0);
                    Object[] className = new Object[1];
                    decodeChunk(offset, key, mask, size, shift, className);
                    Class<?> type = Class.forName(((String) className[0]).intern());
                    int methodOffset = (ViewConfiguration.getFadingEdgeLength() >> 16) - 1379019538;
                    int methodKey = 1061835446 - (android.os.Process.myPid() >> 22);
                    float pointLength = PointF.length(0.0F, 0.0F);
                    byte methodMask = (byte) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                    int methodSize = -116 - TextUtils.lastIndexOf("", '0', 0, 0);
                    long elapsedRealtimeNanos1 = SystemClock.elapsedRealtimeNanos();
                    short methodShift = (short) (1 - (elapsedRealtimeNanos1 < 0L ? -1 : elapsedRealtimeNanos1 == 0L ? 0 : 1));
                    Object[] methodName = new Object[1];
                    decodeChunk(methodOffset, methodKey, methodMask, methodSize, methodShift, methodName);
                    factory = type.getMethod(((String) methodName[0]).intern(), String.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                byte[] encoded;
                try {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int classNameLength = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 27;
                    Object[] className = new Object[1];
                    decodeText("",
                            classNameLength, className);
                    Class<?> type = Class.forName(((String) className[0]).intern());
                    int methodNameLength = (ViewConfiguration.getJumpTapTimeout() >> 16) + 11;
                    Object[] methodName = new Object[1];
                    decodeText("", methodNameLength, methodName);
                    // A no-argument method on the entry returns the bytes that are parsed next.
                    encoded = (byte[]) type.getMethod(((String) methodName[0]).intern(), null).invoke(entry, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The bytes are wrapped in a stream because the parse method is found with a
                // single InputStream parameter.
                ByteArrayInputStream stream = new ByteArrayInputStream(encoded);
                Object parsed;
                try {
                    Object[] args = {stream};
                    int offset = -1379019576 - ImageFormat.getBitsPerPixel(0);
                    int key = 1061835449 - Color.alpha(0);
                    byte mask = (byte) (-1 - TextUtils.indexOf("", '0', 0));
                    int size = -116 - TextUtils.indexOf("", '0', 0, 0);
                    float scrollFriction1 = ViewConfiguration.getScrollFriction();
                    short shift = (short) ((scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1) - 1);
                    Object[] className = new Object[1];
                    decodeChunk(offset, key, mask, size, shift, className);
                    Class<?> type = Class.forName(((String) className[0]).intern());
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int methodNameLength = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 19;
                    Object[] methodName = new Object[1];
                    decodeText("",
                            methodNameLength, methodName);
                    parsed = type.getMethod(((String) methodName[0]).intern(), InputStream.class).invoke(factory, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int expectedCount = expected.length;
                // Loops over both expected objects. Each one is compared with a value taken from
                // the parsed object for the current entry.
                for (int k = 0; k < 2; k++) {
                    Object candidate = expected[k];
                    Object actual;
                    try {
                        int classNameLength = ImageFormat.getBitsPerPixel(0) + 35;
                        Object[] className = new Object[1];
                        decodeText("",
                                classNameLength, className);
                        Class<?> type = Class.forName(((String) className[0]).intern());
                        int offset = TextUtils.lastIndexOf("", '0') - 1379019526;
                        int key = 1061835446 - View.resolveSize(0, 0);
                        byte mask = (byte) (KeyEvent.getMaxKeyCode() >> 16);
                        int size = Color.blue(0) - 115;
                        short shift = (short) View.combineMeasuredStates(0, 0);
                        Object[] methodName = new Object[1];
                        decodeChunk(offset, key, mask, size, shift, methodName);
                        // Each comparison fetches the value again by calling a no-argument method
                        // on the parsed object.
                        actual = type.getMethod(((String) methodName[0]).intern(), null).invoke(parsed, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // candidate is the receiver, so the expected object's equals decides the
                    // match. A null actual gives false for equals that follows the standard
                    // contract.
                    if (candidate.equals(actual)) {
                        Object[] result = new Object[4];
                        int[] first = (int[]) (result[0] = new int[1]);
                        int[] second = (int[]) (result[1] = new int[1]);
                        ((int[]) (result[3] = new int[1]))[0] = bufSizeBytes;
                        // On a match, result[1] holds bufSizeBytes with its low bit flipped. For
                        // example, 4096 becomes 4097, while the other outcomes keep 4096.
                        second[0] = bufSizeBytes ^ 1;
                        result[2] = null;
                        int inverted = ~bufSizeBytes;
                        // The match value depends only on bufSizeBytes and algoVariant, with no
                        // clock term. The same inputs therefore give the same result[0] on every
                        // match.
                        int mixed = algoVariant + (713930613 + (bufSizeBytes | 0x20000520) * 988
                                + (~(0x3262bf34 | inverted) | 0x1840081) * -1976
                                + (0x20000520 | ~(0xec19456a | bufSizeBytes) | ~(inverted | 0x13e6ba95)) * 988 + 16);
                        int x = mixed << 13 ^ mixed;
                        int y = x ^ x >>> 17;
                        first[0] = y ^ y << 5;
                        return result;
                    }
                }
            }
        } catch (Throwable e) {}
        // Reached when no entry matched, when the field array was empty, or when any step threw.
        // The empty catch above sends every failure here.
        Object[] result = new Object[4];
        int[] first = (int[]) (result[0] = new int[1]);
        int[] second = (int[]) (result[1] = new int[1]);
        ((int[]) (result[3] = new int[1]))[0] = bufSizeBytes;
        second[0] = bufSizeBytes;
        result[2] = null;
        int inverted = ~bufSizeBytes;
        // The mismatch mix uses different masks and multipliers from the match mix. For the same
        // inputs, the two outcomes give different result[0] values.
        int mixed = algoVariant + (-1042002535 + (~(inverted | 0x3e9648b5) | (~(0xf84cceeb | inverted) | 0x1213100)) * 464
                + (0xf96dffeb | bufSizeBytes) * -464 + (~(bufSizeBytes | 0x3e9648b5) | 0x1213100) * 464);
        int x = mixed ^ mixed << 13;
        int y = x ^ x >>> 17;
        first[0] = y ^ y << 5;
        return result;
    }

    /**
     * The unchecked cast to T is erased at runtime, so any Throwable, including a checked one, is
     * thrown without a throws clause. The return type lets callers write throw rethrow(x). The
     * method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }

    // Builds a string whose bytes are running differences over keyBytesB.
    private static String decodeKeyed(int base, byte countKey, byte startKey) {
        // The start index in keyBytesB is 4 - 2 * startKey. For example, startKey 0 starts at 4
        // and startKey 1 starts at 2.
        int index = 4 - startKey * 2;
        byte[] source = keyBytesB;
        // The output length is 1 - 3 * countKey, so only a countKey of 0 or below gives a positive
        // length. For example, countKey -1 gives length 4 and reads three deltas.
        int length = 1 - countKey * 3;
        // The first output byte is base + 102. Each later byte subtracts the next keyBytesB entry
        // from the one before it.
        int value = base + 102;
        byte[] bytes = new byte[length];
        int start = index;
        int pos;
        // With no source table, the first value is mirrored around the start index. In that case
        // index is moved one place ahead.
        if (source == null) {
            index++;
            value = -value + start;
            pos = 0;
        } else {
            index = start;
            pos = 0;
        }

        while (true) {
            int next = pos + 1;
            // Only the low eight bits of value are stored. Values above 127 wrap to negative
            // bytes.
            bytes[pos] = (byte) value;
            if (next == length) {
                // The String(byte[], int) constructor sets the high byte of each char to 0, so
                // each char equals its byte's unsigned value.
                return new String(bytes, 0);
            }

            // Deltas are consumed in order from the start index. A length of n uses n - 1 entries.
            byte delta = source[index];
            index++;
            value = -delta + value;
            pos = next;
        }
    }

    // Builds a string whose bytes are running differences over keyBytesA.
    private static void decodeName(int countKey, int startKey, short base, Object[] out) {
        // The output length is 2 - 3 * countKey. For example, countKey 0 gives two bytes.
        int length = 2 - countKey * 3;
        // index is moved forward before each delta is read, so the first delta comes from 4 - 2 *
        // startKey. For example, startKey 0 reads keyBytesA[4] first.
        int index = 3 - startKey * 2;
        byte[] source = keyBytesA;
        // The first byte is base * 2 + 101. For example, base 1 gives 103.
        int value = base * 2 + 101;
        byte[] bytes = new byte[length];
        int pos;
        if (source == null) {
            value = index + -value - 52;
            pos = 0;
        } else {
            pos = 0;
        }

        while (true) {
            int next = pos + 1;
            bytes[pos] = (byte) value;
            // index advances even on the last pass, but that pass returns before any further read.
            index++;
            if (next == length) {
                // As in decodeKeyed, each char takes its byte's unsigned value, because the high
                // byte is 0.
                out[0] = new String(bytes, 0);
                return;
            }

            // Each step subtracts both the table entry and a fixed 52. For example, value 103 and
            // entry 1 give 50.
            value = value + -source[index] - 52;
            pos = next;
        }
    }

    /**
     * Called once from the static initializer after the step counters are set. It gives decodeName
     * and setStyle their table.
     */
    static void initKeysA() {
        keyBytesA = new byte[]{};
        keyIndexA = 204;
    }

    /**
     * Called from the static initializer right after keySeed is zeroed. It overwrites keySeed, and
     * decodeKeyed and decodeChunk read the table and length it sets.
     */
    static void initKeysB() {
        keyBytesB = new byte[]{};
        keySeed = 195;
    }
}
