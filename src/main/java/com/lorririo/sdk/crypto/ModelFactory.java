/*
 * ModelFactory turns a JSONObject into one of the ApiResponse types picked by a Class token, and
 * holds a reflective state probe with two private string-decoding helpers. createModel compares
 * the token against each known type in turn and calls that type's JSON constructor; a token
 * matching none of them and not ApiResponse itself throws IllegalArgumentException. probeState
 * returns a four-slot Object array whose status and seed depend on whether a context is given and
 * whether a reflective comparison finds a match. It resolves each class and method name at run
 * time through decryptString and decryptChars, which fetch helper Methods from MethodCache by
 * integer key. All fields are static and are updated by these methods without synchronization, and
 * the static initializer must run invokeSuspend before any literal is decoded.
 */
package com.lorririo.sdk.crypto;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.aes.CharIntHolder;
import com.lorrivel.aes.MethodCache;
import com.lorrivel.aes.ValueHolder;
import com.lorririo.sdk.json.ApiResponse;
import com.lorririo.sdk.json.FiscalDocument;
import com.lorririo.sdk.json.ItemList;
import com.lorririo.sdk.json.JsonFlagReader;
import com.lorririo.sdk.json.JsonItemList;
import com.lorririo.sdk.json.JsonResponse2;
import com.lorririo.sdk.json.Merchant;
import com.lorririo.sdk.json.OrderConfig;
import com.lorririo.sdk.json.ProfileLoader;
import com.lorririo.sdk.json.Receipt;
import com.lorririo.sdk.json.SettingsWrapper;
import com.lorririo.sdk.json.Terminal;
import com.lorririo.sdk.json.TerminalConfig;
import com.lorririo.sdk.json.TransactionHistory;
import com.lorririo.sdk.json.TransactionJson;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so the class is used without instances; createModel and probeState are
 * the two public entry points.
 */
public class ModelFactory {
    /**
     * Byte table read by decodeLiteral as a running difference. It is null until invokeSuspend
     * runs in the static initializer.
     */
    private static byte[] literalBytes = null;
    /**
     * Set to 189 by invokeSuspend alongside literalBytes.
     */
    private static int literalSeed = 0;
    /**
     * decodeStateA and decodeStateB are rewritten on each decode step as (other + constant) % 128,
     * so after the first update they stay in 0..127 as long as they start non-negative. The parity
     * of the sum picks between code branches.
     */
    private static int decodeStateA;
    private static int decodeStateB;
    /**
     * createModel reads factoryStateA and stores (factoryStateA + 105) % 128 or (factoryStateA +
     * 91) % 128 into factoryStateB. Its parity picks the branch.
     */
    private static int factoryStateA;
    private static int factoryStateB;
    /**
     * maskLong, maskInt and maskChar are each XORed with the same 64-bit constant in
     * decryptString's per-character formula, and all three are folded into every output character.
     */
    private static long maskLong;
    private static int maskInt;
    private static char maskChar;
    /**
     * Source characters for decryptChars, which copies a slice of params[1] chars from offset
     * params[0]. That range must fit inside the table, or System.arraycopy throws.
     */
    private static char[] charTable;

    static {
        // Runs first so that literalBytes is assigned before anything in this class can call
        // decodeLiteral.
        invokeSuspend();
        // The counters start at 0 and 1 and are then advanced by every createModel, decryptString
        // and decryptChars call.
        decodeStateA = 0;
        decodeStateB = 1;
        factoryStateA = 0;
        factoryStateB = 1;
        // The three masks are set here and only read later, inside decryptString's output formula.
        maskLong = 7662445576055411470L;
        maskInt = 1871434510;
        maskChar = '\u2119';
        charTable = new char[]{};
    }

    /**
     * Maps the requested type to its JSON constructor by exact Class equality, so a subclass of a
     * listed type is not matched and ends in the IllegalArgumentException at the bottom. The cast
     * to T is unchecked, which the annotation silences; the object returned is always the exact
     * class asked for. Example: createModel(Receipt.class, json) fails every earlier equality test
     * and returns new Receipt(json). ApiResponse itself is tested last, after all its subtypes.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ApiResponse> T createModel(Class<T> type, JSONObject json) throws JSONException {
        int padding = 2 % 2;
        // Advances the factory counter. The parity of step selects which of the two branches below
        // performs the TerminalConfig test.
        int step = factoryStateA + 105;
        factoryStateB = step % 128;
        // The labeled block lets either branch leave with break when the type is not
        // TerminalConfig, so control continues to the remaining checks. Only a match reaches the
        // return.
        checkFirst: {
            if (step % 2 == 0) {
                boolean isTerminalConfig = type.equals(TerminalConfig.class);
                int trap = 71 / 0;
                if (!isTerminalConfig) {
                    break checkFirst;
                }
            } else if (!type.equals(TerminalConfig.class)) {
                break checkFirst;
            }
            return (T) new TerminalConfig(json);
        }
        // The remaining tests run in a fixed order, and the first exact match returns. Every type
        // here is distinct, so no two tests can match the same token.
        if (type.equals(OrderConfig.class)) {
            return (T) new OrderConfig(json);
        }
        if (type.equals(ProfileLoader.class)) {
            return (T) new ProfileLoader(json);
        }
        if (type.equals(TransactionHistory.class)) {
            return (T) new TransactionHistory(json);
        }
        if (type.equals(SettingsWrapper.class)) {
            return (T) new SettingsWrapper(json);
        }
        if (type.equals(JsonItemList.class)) {
            JsonItemList itemList = new JsonItemList(json);
            // The same counter update as at the top, here with 91 added, made after the
            // JsonItemList has been built.
            int next = factoryStateA + 91;
            factoryStateB = next % 128;
            if (next % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return (T) itemList;
        }
        if (type.equals(JsonResponse2.class)) {
            return (T) new JsonResponse2(json);
        }
        if (type.equals(FiscalDocument.class)) {
            return (T) new FiscalDocument(json);
        }
        if (type.equals(TransactionJson.class)) {
            return (T) new TransactionJson(json);
        }
        if (type.equals(ItemList.class)) {
            return (T) new ItemList(json);
        }
        if (type.equals(Merchant.class)) {
            return (T) new Merchant(json);
        }
        if (type.equals(JsonFlagReader.class)) {
            return (T) new JsonFlagReader(json);
        }
        if (type.equals(Receipt.class)) {
            return (T) new Receipt(json);
        }
        if (type.equals(Terminal.class)) {
            return (T) new Terminal(json);
        }
        // Anything not matched above, other than ApiResponse itself, is rejected. ApiResponse is
        // the base case and is handled only when no subtype matched.
        if (!type.equals(ApiResponse.class)) {
            throw new IllegalArgumentException();
        }
        return (T) new ApiResponse(json);
    }

    // Decrypts an obfuscated string and stores it in result[0].
    private static void decryptString(String tableText, String keyText, int shift, String data, char mask,
            Object[] result) {
        // The whole body is wrapped so that any throwable, checked or not, leaves through rethrow
        // with its original type.
        try {
            int padding = 2 % 2;
            // Advances the decode counters. decodeStateA takes the value mod 128, and the parity
            // of the later sums picks the branch.
            int step = decodeStateB + 39;
            int phase = step % 128;
            decodeStateA = phase;
            int parity = step % 2;
            Object dataValue;
            // A null argument passes through as null. The later length reads then throw
            // NullPointerException, which the outer catch sends on through rethrow.
            if (data != null) {
                phase += 21;
                decodeStateB = phase % 128;
                if (phase % 2 == 0) {
                    data.toCharArray();
                    ((Object) null).hashCode();
                    throw null;
                }
                dataValue = data.toCharArray();
            } else {
                dataValue = data;
            }
            char[] encrypted = (char[]) dataValue;
            Object keyValue;
            // The key is handled like the data: a non-null string becomes a char array, and null
            // stays null.
            if (keyText != null) {
                int keyStep = decodeStateB + 93;
                decodeStateA = keyStep % 128;
                if (keyStep % 2 != 0) {
                    keyValue = keyText.toCharArray();
                    int trap = 8 / 0;
                } else {
                    keyValue = keyText.toCharArray();
                }
            } else {
                keyValue = keyText;
            }
            char[] keyChars = (char[]) keyValue;
            Object tableValue;
            // The table string is converted the same way. Only its copy, tableState, is changed
            // later.
            if (tableText != null) {
                int tableStep = decodeStateB + 115;
                decodeStateA = tableStep % 128;
                int tableParity = tableStep % 2;
                tableValue = tableText.toCharArray();
            } else {
                tableValue = tableText;
            }
            char[] tableChars = (char[]) tableValue;
            // holder.values is the loop index, and the holder object itself is passed to the
            // looked-up helpers. holder.currentChar is read back after the per-character calls to
            // update the key.
            CharIntHolder holder = new CharIntHolder();
            int keyLength = keyChars.length;
            // The key and table are copied into working arrays, so the swaps made at the end of
            // each iteration change these copies rather than the arrays converted from the
            // arguments.
            char[] keyState = new char[keyLength];
            int tableLength = tableChars.length;
            char[] tableState = new char[tableLength];
            System.arraycopy(keyChars, 0, keyState, 0, keyLength);
            System.arraycopy(tableChars, 0, tableState, 0, tableLength);
            // keyState[0] is XORed with mask and tableState[2] is raised by shift before decoding.
            // The key therefore needs at least one char and the table at least three, or
            // ArrayIndexOutOfBoundsException is raised.
            keyState[0] ^= mask;
            tableState[2] += (char) shift;
            int length = encrypted.length;
            char[] decrypted = new char[length];
            holder.values = 0;
            // Produces one output char per input char. holder.values advances by exactly one at
            // the end of each pass.
            while (holder.values < length) {
                int loopStep = decodeStateA + 29;
                decodeStateB = loopStep % 128;
                int loopParity = loopStep % 2;
                int tableIndex;
                int swapIndex;
                try {
                    Object[] args = {holder};
                    // MethodCache.valueOf(int) yields a stored Method or null. On null, the longer
                    // overload is called with a char key, an offset, a length, an id, a literal
                    // from decodeLiteral and the parameter types.
                    Object method = MethodCache.valueOf(569921948);
                    if (method == null) {
                        // getPackedPositionForGroup(0) is 0, so the sign term is 0 and loadKey is
                        // 45755. KeyEvent.getMaxKeyCode() >> 16 is 0 for its small value, so
                        // loadOffset is 1404.
                        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                        char loadKey = (char) (45755
                                - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1));
                        int loadOffset = 1404 - (KeyEvent.getMaxKeyCode() >> 16);
                        int loadLength = 20 - KeyEvent.keyCodeFromString("");
                        // literalStart is -1, literalBase is 2 and the count passed is 0. With a
                        // count of 0, decodeLiteral returns a single character derived from 118 -
                        // base without reading the byte table.
                        byte literalStart = (byte) -1;
                        byte literalBase = (byte) (literalStart + 3);
                        method = MethodCache.valueOf(loadKey, loadOffset, loadLength, -968587485, false,
                                decodeLiteral(literalStart, literalBase, (byte) (literalBase - 2)),
                                new Class[]{Object.class});
                    }
                    // The first helper returns an index into tableState, and the second returns
                    // one used on both keyState and tableState. Both must be within range of those
                    // arrays.
                    tableIndex = (Integer) ((Method) method).invoke(null, args);
                    Object[] swapArgs = {holder};
                    Object swapMethod = MethodCache.valueOf(1749149670);
                    if (swapMethod == null) {
                        // TextUtils.indexOf("", '0') is -1, so the char key here is -1 - (-1),
                        // which is 0.
                        swapMethod = MethodCache.valueOf((char) (-1 - TextUtils.indexOf("", '0')),
                                (android.os.Process.myTid() >> 22) + 68, 15 - TextUtils.lastIndexOf("", '0', 0),
                                -1879232167, false, "", new Class[]{Object.class});
                    }
                    swapIndex = (Integer) ((Method) swapMethod).invoke(null, swapArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The key slot is chosen by holder.values % 4, so decoding four or more chars
                // reads keyState[0..3] and needs a key at least four chars long.
                int keyMix = keyState[holder.values % 4] * 32718;
                char tableChar = tableState[tableIndex];
                try {
                    Object[] args = new Object[3];
                    // The arguments are placed by index to match the parameter types (Object, int,
                    // int). The order in which they are filled does not matter.
                    args[2] = (int) tableChar;
                    args[1] = keyMix;
                    args[0] = holder;
                    Object method = MethodCache.valueOf(-187891248);
                    if (method == null) {
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        char loadKey = (char) ((fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 30237);
                        int loadOffset = ImageFormat.getBitsPerPixel(0) + 1734;
                        // TextUtils.indexOf("", '0') is -1, so loadLength is 19 + 1, which is 20.
                        int loadLength = 19 - TextUtils.indexOf("", '0');
                        byte literalStart = (byte) -1;
                        byte literalBase = (byte) -literalStart;
                        method = MethodCache.valueOf(loadKey, loadOffset, loadLength, 326227823, false,
                                decodeLiteral(literalStart, literalBase, (byte) (literalBase - 1)),
                                new Class[]{Object.class, int.class, int.class});
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // swapChar re-reads tableState[tableIndex] after the previous helper call rather
                // than reusing tableChar. swapMix takes its key char from swapIndex, not from
                // holder.values % 4.
                int swapMix = keyState[swapIndex] * 32718;
                char swapChar = tableState[tableIndex];
                char swapped;
                try {
                    Object[] args = new Object[2];
                    args[1] = (int) swapChar;
                    args[0] = swapMix;
                    Object method = MethodCache.valueOf(1711484015);
                    if (method == null) {
                        char loadKey = (char) (12867 - (ViewConfiguration.getScrollBarSize() >> 8));
                        int loadOffset = AndroidCharacter.getMirror('0') + 1481;
                        // View.resolveSize(0, 0) with the unspecified mode returns the size 0, so
                        // loadLength is 20.
                        int loadLength = 20 - View.resolveSize(0, 0);
                        byte literalStart = (byte) -1;
                        byte literalBase = (byte) (literalStart + 1);
                        method = MethodCache.valueOf(loadKey, loadOffset, loadLength, -2118124848, false,
                                decodeLiteral(literalStart, literalBase, (byte) literalBase),
                                new Class[]{int.class, int.class});
                    }
                    swapped = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The helper's char is stored in tableState at swapIndex, and the key slot at the
                // same index takes holder.currentChar. Both working arrays therefore change with
                // every character, so each output depends on all earlier steps.
                tableState[swapIndex] = swapped;
                keyState[swapIndex] = holder.currentChar;
                // The output char is the input XORed with the updated key char and with the three
                // masks, each folded through the same constant. The long result is cast down to
                // char, so only the low 16 bits are kept.
                decrypted[holder.values] = (char) (int) (encrypted[holder.values] ^ keyState[swapIndex]
                        ^ (maskLong ^ 0x6a5679a76f8bd30eL)
                        ^ (int) (maskInt ^ 0x6a5679a76f8bd30eL)
                        ^ (char) (int) (maskChar ^ 0x6a5679a76f8bd30eL));
                holder.values++;
            }
            // The result goes back through slot 0, so callers must pass an array of at least one
            // element.
            result[0] = new String(decrypted);
        } catch (Throwable thrown) {
            // rethrow never returns normally. Writing throw here tells the compiler this path ends
            // without a return value.
            throw rethrow(thrown);
        }
    }

    // Decodes a slice of the character table into result[0], optionally rotated, reversed and shifted.
    private static void decryptChars(boolean reverse, int[] params, String flags, Object[] result) {
        // The same wrapping as in decryptString: every throwable leaves through rethrow.
        try {
            int padding = 2 % 2;
            // flagBytes decides, position by position, which helper decodes a char. A null flags
            // string skips the whole flag pass.
            byte[] flagBytes = (byte[]) (flags != null ? flags.getBytes("") : flags);
            ValueHolder holder = new ValueHolder();
            // params must hold at least four ints: start offset, count, shift and rotation. A
            // shorter array throws ArrayIndexOutOfBoundsException before any decoding.
            int start = params[0];
            int count = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = charTable;
            // When charTable is set, every char is first mapped through a one-argument helper into
            // a fresh array, so the static table itself is never written.
            if (table != null) {
                int tableLength = table.length;
                char[] mapped = new char[tableLength];
                for (int i = 0; i < tableLength; i++) {
                    char original = table[i];
                    char converted;
                    try {
                        Object[] args = {(int) original};
                        Object method = MethodCache.valueOf(1191986780);
                        if (method == null) {
                            method = MethodCache.valueOf((char) (ViewConfiguration.getFadingEdgeLength() >> 16),
                                    168 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                    17 - KeyEvent.normalizeMetaState(0), -1599041309, false, "",
                                    new Class[]{int.class});
                        }
                        converted = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    mapped[i] = converted;
                }
                table = mapped;
            }
            char[] chars = new char[count];
            // Only count chars from start are taken. start + count must not exceed the table
            // length.
            System.arraycopy(table, start, chars, 0, count);
            if (flagBytes != null) {
                int flagStep = decodeStateA + 33;
                decodeStateB = flagStep % 128;
                char[] decoded;
                if (flagStep % 2 == 0) {
                    decoded = new char[count];
                    holder.values = 1;
                } else {
                    decoded = new char[count];
                    holder.values = 0;
                }
                // previous carries the last decoded char into the next helper call, starting from
                // the zero char, so each position depends on the one decoded before it.
                char previous = '\0';
                while (holder.values < count) {
                    // A flag byte of 1 routes to the helper keyed 1623036347, and any other value
                    // to 1692953003. flagBytes must be at least as long as the positions visited.
                    if (flagBytes[holder.values] == 1) {
                        int branchStep = decodeStateA + 121;
                        decodeStateB = branchStep % 128;
                        if (branchStep % 2 == 0) {
                            int position = holder.values;
                            char current = chars[holder.values];
                            char value;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = MethodCache.valueOf(1623036347);
                                if (method == null) {
                                    // TextUtils.getOffsetAfter("", 0) gives the char key used when
                                    // the two-int helper has to be built.
                                    char loadKey = (char) TextUtils.getOffsetAfter("", 0);
                                    float friction = ViewConfiguration.getScrollFriction();
                                    int loadOffset = 1085 - (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1);
                                    int loadLength = 18 - View.MeasureSpec.getMode(0);
                                    byte literalStart = (byte) -1;
                                    method = MethodCache.valueOf(loadKey, loadOffset, loadLength, -2029959420, false,
                                            decodeLiteral(literalStart, (byte) (literalStart & 0x35), (byte) 0),
                                            new Class[]{int.class, int.class});
                                }
                                value = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            decoded[position] = value;
                            int trap = 53 / 0;
                        } else {
                            int position = holder.values;
                            char current = chars[holder.values];
                            char value;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = MethodCache.valueOf(1623036347);
                                if (method == null) {
                                    long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    char loadKey = (char) ((zoomTimeout < 0L ? -1
                                            : zoomTimeout == 0L ? 0 : 1) - 1);
                                    int loadOffset = AndroidCharacter.getMirror('0') + 1036;
                                    int loadLength = 18 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                    byte literalStart = (byte) -1;
                                    method = MethodCache.valueOf(loadKey, loadOffset, loadLength, -2029959420, false,
                                            decodeLiteral(literalStart, (byte) (literalStart & 0x35), (byte) 0),
                                            new Class[]{int.class, int.class});
                                }
                                value = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            decoded[position] = value;
                        }
                    } else {
                        int position = holder.values;
                        char current = chars[holder.values];
                        char value;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) previous;
                            args[0] = (int) current;
                            Object method = MethodCache.valueOf(1692953003);
                            if (method == null) {
                                char loadKey = (char) (android.os.Process.myTid() >> 22);
                                int loadOffset = (ViewConfiguration.getFadingEdgeLength() >> 16) + 855;
                                long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                int loadLength = 19
                                        - (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1);
                                byte literalStart = (byte) -1;
                                method = MethodCache.valueOf(loadKey, loadOffset, loadLength, -2091598060, false,
                                        decodeLiteral(literalStart, (byte) (literalStart & 0x33), (byte) 0),
                                        new Class[]{int.class, int.class});
                            }
                            value = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        decoded[position] = value;
                    }
                    // previous is read back from decoded at the current index before the index
                    // moves, so the next position sees the char just written.
                    previous = decoded[holder.values];
                    // The helper receives holder in both argument slots. Nothing else in this loop
                    // increments holder.values, so the loop depends on this call to advance it.
                    try {
                        Object[] args = new Object[2];
                        args[1] = holder;
                        args[0] = holder;
                        Object method = MethodCache.valueOf(1636687716);
                        if (method == null) {
                            char loadKey = (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 52340);
                            long realtimeNanos = SystemClock.elapsedRealtimeNanos();
                            int loadOffset = (realtimeNanos < 0L ? -1 : realtimeNanos == 0L ? 0 : 1) + 1443;
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            int loadLength = 21 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
                            byte literalStart = (byte) -1;
                            method = MethodCache.valueOf(loadKey, loadOffset, loadLength, -2043606565, false,
                                    decodeLiteral(literalStart, (byte) (literalStart & 0x34), (byte) 0),
                                    new Class[]{Object.class, Object.class});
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
                chars = decoded;
            }
            // Left-rotates the chars by rotation. Example: count 5, rotation 2 and "abcde" give
            // split 3; copy[0..1] moves to chars[3..4] and copy[2..4] to chars[0..2], yielding
            // "cdeab". rotation must not exceed count, or split goes negative and arraycopy
            // throws.
            if (rotation > 0) {
                char[] copy = new char[count];
                System.arraycopy(chars, 0, copy, 0, count);
                int split = count - rotation;
                System.arraycopy(copy, 0, chars, split, rotation);
                System.arraycopy(copy, rotation, chars, 0, split);
            }
            // Reverses the chars into a new array. In the even-parity branch reversed[i] takes
            // chars[count - i - 1]; with count 3, index 0 reads chars[2].
            if (reverse) {
                char[] reversed = new char[count];
                holder.values = 0;
                while (holder.values < count) {
                    int reverseStep = decodeStateB + 115;
                    decodeStateA = reverseStep % 128;
                    int nextIndex;
                    if (reverseStep % 2 != 0) {
                        reversed[holder.values] = chars[count % holder.values % 0];
                        nextIndex = holder.values / 0;
                    } else {
                        reversed[holder.values] = chars[count - holder.values - 1];
                        nextIndex = holder.values + 1;
                    }
                    holder.values = nextIndex;
                }
                int afterStep = decodeStateA + 87;
                decodeStateB = afterStep % 128;
                int afterParity = afterStep % 2;
                chars = reversed;
            }
            // Subtracts params[2] from every char, with char arithmetic wrapping modulo 65536.
            // Example: 'd' with a shift of 3 becomes 'a'.
            if (shift > 0) {
                holder.values = 0;
                int shiftStep = decodeStateB + 53;
                decodeStateA = shiftStep % 128;
                if (shiftStep % 2 != 0) {
                    int trap = 4 / 2;
                }
                while (holder.values < count) {
                    int loopStep = decodeStateB + 89;
                    decodeStateA = loopStep % 128;
                    int loopParity = loopStep % 2;
                    chars[holder.values] = (char) (chars[holder.values] - params[2]);
                    holder.values++;
                }
            }
            // Slot 0 receives the final string after the optional flag, rotation, reverse and
            // shift passes, applied in that order.
            result[0] = new String(chars);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns a four-slot state: slot 0 is an int[1] seed, slot 1 an int[1] status, slot 2 null
     * and slot 3 an int[1] holding env. With a null context the status is env and the seed mixes
     * threshold with the thread id. Otherwise it resolves names at run time, calls methods on ctx,
     * and for each entry of a returned array compares a value parsed from that entry's bytes with
     * two expected objects. The first match returns status env ^ 1. A thrown exception or no match
     * gives status env with a seed mixed from env.
     */
    public static Object[] probeState(Context ctx, int env, int threshold) {
        // With no context no reflection is attempted. The status equals env, as in the fallback at
        // the end, but the seed comes from the thread id instead of env.
        if (ctx == null) {
            Object[] state = new Object[4];
            state[0] = new int[1];
            int[] status = (int[]) (state[1] = new int[1]);
            ((int[]) (state[3] = new int[1]))[0] = env;
            status[0] = env;
            state[2] = null;
            int myTid = android.os.Process.myTid();
            int invertedTid = ~myTid;
            // threshold plus a bitwise blend of the thread id, with multiplications and sums in
            // 32-bit int arithmetic that wraps on overflow.
            int mixed = threshold + (-484438863 + ~(myTid | 0x3d94a458) * 216 + (0xffdfaede | invertedTid) * -216
                    + (~(invertedTid | 0x3d94a458) | 0x8b4d571) * 216);
            // These three lines form an xorshift step: x ^= x << 13, then x ^= x >>> 17, then x ^=
            // x << 5. For x = 1 the steps give 8193, 8193, and then 8193 ^ 262176 = 270369.
            int scrambled = mixed ^ mixed << 13;
            int scrambledMore = scrambled ^ scrambled >>> 17;
            ((int[]) state[0])[0] = scrambledMore ^ scrambledMore << 5;
            return state;
        }
        try {
            // TextUtils.lastIndexOf("", '0', 0) is -1, so arrayShift is 0.
            int arrayShift = TextUtils.lastIndexOf("", '0', 0) + 1;
            char arrayMask = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
            Object[] arrayTypeName = new Object[1];
            decryptString("", "", arrayShift, "", arrayMask, arrayTypeName);
            // expected is a two-element array whose component class is named at run time. Each
            // slot is filled below by that class's single-String constructor.
            Object[] expected = (Object[]) Array.newInstance(Class.forName(((String) arrayTypeName[0]).intern()), 2);
            int[] firstParams = {};
            Object[] firstText = new Object[1];
            decryptChars(false, firstParams, "", firstText);
            String firstValue = ((String) firstText[0]).intern();

            Object[] firstArgs = {firstValue};
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int firstShift = 1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
            long uptimeMillis = SystemClock.uptimeMillis();
            char firstMask = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1);
            Object[] firstTypeName = new Object[1];
            decryptString("", "", firstShift, "", firstMask, firstTypeName);
            // getDeclaredConstructor(String.class) must find a constructor taking one String, or
            // an exception drops control to the fallback state.
            expected[0] = Class.forName(((String) firstTypeName[0]).intern()).getDeclaredConstructor(String.class)
                    .newInstance(firstArgs);

            int secondTextShift = (ViewConfiguration.getJumpTapTimeout() >> 16) + 1897639962;
            char secondTextMask = (char) (TextUtils.indexOf("", '0', 0, 0) + 38866);
            Object[] secondText = new Object[1];
            decryptString("", "", secondTextShift, "", secondTextMask, secondText);
            String secondValue = ((String) secondText[0]).intern();

            Object[] secondArgs = {secondValue};
            int secondShift = View.MeasureSpec.makeMeasureSpec(0, 0);
            char secondMask = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
            Object[] secondTypeName = new Object[1];
            decryptString("", "", secondShift, "", secondMask, secondTypeName);
            expected[1] = Class.forName(((String) secondTypeName[0]).intern()).getDeclaredConstructor(String.class)
                    .newInstance(secondArgs);

            int ownerShift = 1570901199 - TextUtils.indexOf("", '0', 0);
            long realtimeNanos = SystemClock.elapsedRealtimeNanos();
            char ownerMask = (char) (1 - (realtimeNanos < 0L ? -1 : realtimeNanos == 0L ? 0 : 1));
            Object[] ownerTypeName = new Object[1];
            decryptString("", "", ownerShift, "", ownerMask, ownerTypeName);
            Class<?> ownerType = Class.forName(((String) ownerTypeName[0]).intern());
            int serviceShift = -1223273392 - (android.os.Process.myPid() >> 22);
            char serviceMask = (char) (2905 - KeyEvent.normalizeMetaState(0));
            Object[] serviceMethodName = new Object[1];
            decryptString("", "", serviceShift, "", serviceMask, serviceMethodName);
            // A no-argument method named at run time is invoked on ctx and gives service.
            // getMethod finds only public methods, so the name must resolve to one.
            Object service = ownerType.getMethod(((String) serviceMethodName[0]).intern(), null).invoke(ctx, null);

            int nameOwnerShift = TextUtils.indexOf("", '0', 0) + 1570901201;
            char nameOwnerMask = (char) Color.red(0);
            Object[] nameOwnerTypeName = new Object[1];
            decryptString("", "", nameOwnerShift, "", nameOwnerMask, nameOwnerTypeName);
            Class<?> nameOwnerType = Class.forName(((String) nameOwnerTypeName[0]).intern());
            int nameShift = View.MeasureSpec.getSize(0);
            char nameMask = (char) (17060 - (ViewConfiguration.getTapTimeout() >> 16));
            Object[] nameMethodName = new Object[1];
            decryptString("", "", nameShift, "", nameMask, nameMethodName);
            // A second no-argument public method on ctx supplies the identifier used in the lookup
            // below.
            Object identifier = nameOwnerType.getMethod(((String) nameMethodName[0]).intern(), null).invoke(ctx, null);

            Object[] infoArgs = new Object[2];
            // The lookup arguments are the identifier and the int 64, and the method is found by
            // its String and int parameter types.
            infoArgs[1] = 64;
            infoArgs[0] = identifier;
            int infoOwnerShift = 243527932 - (ViewConfiguration.getWindowTouchSlop() >> 8);
            char infoOwnerMask = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
            Object[] infoOwnerTypeName = new Object[1];
            decryptString("", "", infoOwnerShift, "", infoOwnerMask, infoOwnerTypeName);
            Class<?> infoOwnerType = Class.forName(((String) infoOwnerTypeName[0]).intern());
            int[] infoParams = {};
            Object[] infoMethodName = new Object[1];
            decryptChars(true, infoParams, "", infoMethodName);
            Object info = infoOwnerType.getMethod(((String) infoMethodName[0]).intern(), String.class, int.class)
                    .invoke(service, infoArgs);

            int[] holderParams = {};
            Object[] holderTypeName = new Object[1];
            decryptChars(true, holderParams, null, holderTypeName);
            Class<?> holderType = Class.forName(((String) holderTypeName[0]).intern());
            int[] fieldParams = {};
            Object[] fieldName = new Object[1];
            decryptChars(false, fieldParams, "", fieldName);
            // Reads a public field of info and casts it to Object[]. A null field makes
            // entries.length throw, and the catch then falls back to the default state.
            Object[] entries = (Object[]) holderType.getField(((String) fieldName[0]).intern()).get(info);
            int entryCount = entries.length;
            // Every entry is checked in order, and the names are resolved again on each pass.
            for (int entryIndex = 0; entryIndex < entryCount; entryIndex++) {
                Object entry = entries[entryIndex];
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int formatShift = 683129473 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                char formatMask = (char) (33582 - Color.alpha(0));
                Object[] formatText = new Object[1];
                decryptString("", "", formatShift, "", formatMask, formatText);
                String format = ((String) formatText[0]).intern();

                Object[] factoryArgs = {format};
                int factoryOwnerShift = TextUtils.indexOf("", "", 0) - 1866755710;
                char factoryOwnerMask = (char) TextUtils.indexOf("", "", 0, 0);
                Object[] factoryTypeName = new Object[1];
                decryptString("", "", factoryOwnerShift, "", factoryOwnerMask, factoryTypeName);
                Class<?> factoryType = Class.forName(((String) factoryTypeName[0]).intern());
                int factoryMethodShift = (ViewConfiguration.getJumpTapTimeout() >> 16) - 820223280;
                char factoryMethodMask = (char) KeyEvent.normalizeMetaState(0);
                Object[] factoryMethodName = new Object[1];
                decryptString("", "", factoryMethodShift, "", factoryMethodMask, factoryMethodName);
                // The factory comes from a static method: invoke is given null as its target and
                // passes the decoded String argument.
                Object factory = factoryType.getMethod(((String) factoryMethodName[0]).intern(), String.class)
                        .invoke(null, factoryArgs);

                int bytesOwnerShift = -1 - ImageFormat.getBitsPerPixel(0);
                char bytesOwnerMask = (char) ((android.os.Process.myTid() >> 22) + 11814);
                Object[] entryTypeName = new Object[1];
                decryptString("", "", bytesOwnerShift, "", bytesOwnerMask, entryTypeName);
                Class<?> entryType = Class.forName(((String) entryTypeName[0]).intern());
                float friction = ViewConfiguration.getScrollFriction();
                int bytesMethodShift = (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1) + 240506681;
                long threadTime = SystemClock.currentThreadTimeMillis();
                char bytesMethodMask = (char) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1);
                Object[] bytesMethodName = new Object[1];
                decryptString("", "", bytesMethodShift, "", bytesMethodMask, bytesMethodName);
                // A no-argument method on the entry returns its bytes, which are then parsed.
                byte[] encoded = (byte[]) entryType.getMethod(((String) bytesMethodName[0]).intern(), null)
                        .invoke(entry, null);

                // The bytes are wrapped in a stream, because the parse method is looked up by an
                // InputStream parameter.
                ByteArrayInputStream stream = new ByteArrayInputStream(encoded);

                Object[] parseArgs = {stream};
                int parseOwnerShift = TextUtils.lastIndexOf("", '0') - 1866755709;
                char parseOwnerMask = (char) View.MeasureSpec.getSize(0);
                Object[] parserTypeName = new Object[1];
                decryptString("", "", parseOwnerShift, "", parseOwnerMask, parserTypeName);
                Class<?> parserType = Class.forName(((String) parserTypeName[0]).intern());
                int parseMethodShift = (ViewConfiguration.getLongPressTimeout() >> 16) + 857907505;
                char parseMethodMask = (char) (46326 - View.MeasureSpec.getMode(0));
                Object[] parseMethodName = new Object[1];
                decryptString("", "", parseMethodShift, "", parseMethodMask, parseMethodName);
                // The parse method is invoked on the factory object with the stream, and the
                // parsed result is what the value method is called on below.
                Object parsed = parserType.getMethod(((String) parseMethodName[0]).intern(), InputStream.class)
                        .invoke(factory, parseArgs);

                int expectedCount = expected.length;
                // The loop bound is the literal 2, the same size given to Array.newInstance above.
                for (int check = 0; check < 2; check++) {
                    Object candidate = expected[check];
                    int[] valueOwnerParams = {};
                    Object[] valueOwnerTypeName = new Object[1];
                    decryptChars(false, valueOwnerParams, "", valueOwnerTypeName);
                    Class<?> valueOwnerType = Class.forName(((String) valueOwnerTypeName[0]).intern());
                    int[] valueMethodParams = {};
                    Object[] valueMethodName = new Object[1];
                    decryptChars(false, valueMethodParams, "", valueMethodName);
                    // A value is read from the parsed object and compared with candidate.equals. A
                    // match returns at once, so later entries and candidates are not examined.
                    Object actual = valueOwnerType.getMethod(((String) valueMethodName[0]).intern(), null)
                            .invoke(parsed, null);
                    if (candidate.equals(actual)) {
                        Object[] state = new Object[4];
                        state[0] = new int[1];
                        int[] status = (int[]) (state[1] = new int[1]);
                        ((int[]) (state[3] = new int[1]))[0] = env;
                        // Flips the low bit of env: env 4 gives 5 and env 5 gives 4. Slot 1
                        // differs from slot 3 only on this path.
                        status[0] = env ^ 1;
                        state[2] = null;
                        // The seed here mixes threshold with the uptime truncated to int, then
                        // goes through the same xorshift step.
                        int uptime = (int) SystemClock.uptimeMillis();
                        int invertedUptime = ~uptime;
                        int mixed = threshold + (-174558479 + ~(uptime | 0x2b40c5c4) * 216
                                + (0xeff7cffe | invertedUptime) * -216
                                + (~(invertedUptime | 0x2b40c5c4) | 0x1b08b405) * 216 + 16);
                        int scrambled = mixed << 13 ^ mixed;
                        int scrambledMore = scrambled ^ scrambled >>> 17;
                        ((int[]) state[0])[0] = scrambledMore ^ scrambledMore << 5;
                        return state;
                    }
                }
            }
        } catch (Throwable ignored) {
            // Any failure falls through to the default state below.
        }
        // Reached when no entry matched or any step above threw. The status stays equal to env.
        Object[] state = new Object[4];
        int[] seed = (int[]) (state[0] = new int[1]);
        int[] status = (int[]) (state[1] = new int[1]);
        ((int[]) (state[3] = new int[1]))[0] = env;
        status[0] = env;
        state[2] = null;
        int invertedEnv = ~env;
        // env is blended with multiplier 676 rather than 216, with wrap-around 32-bit arithmetic,
        // before the final xorshift.
        int mixed = threshold + (-1088771579 + (0xbffafdf6 | env) * -676
                + (~(0x5e23de0 | invertedEnv) | 0x40050209) * 676
                + (~(env | 0x45e73fe9) | (~(invertedEnv | 0xbf98c416) | 0x6239e0)) * 676);
        int scrambled = mixed ^ mixed << 13;
        int scrambledMore = scrambled ^ scrambled >>> 17;
        seed[0] = scrambledMore ^ scrambledMore << 5;
        return state;
    }

    // Decodes a short literal from the byte table.
    private static String decodeLiteral(int start, byte base, int count) {
        // position starts 4 past start and is incremented before each use, so the first table byte
        // read is source[start + 5].
        int position = start + 4;
        byte[] source = literalBytes;
        int value = 118 - base;
        // out holds 1 - 4 * count bytes and last is -4 * count, so count must be zero or negative.
        // Count 0 gives one byte and returns before reading source; count -1 gives five bytes. A
        // positive count throws NegativeArraySizeException.
        int scaled = count * 4;
        byte[] out = new byte[1 - scaled];
        int last = 0 - scaled;
        int index;
        // When source is null, value is raised by -last. With count 0 no byte is read, so no
        // NullPointerException occurs; a negative count with a null table fails at the first read.
        if (source == null) {
            value += -last;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            position++;
            out[index] = (byte) value;
            int next = index + 1;
            if (index == last) {
                // new String(byte[], int) uses the int as the high byte of each char, so with 0
                // each byte b becomes the char b & 0xff.
                return new String(out, 0);
            }
            // Each next byte is the previous value minus the table byte at the current position, a
            // running difference across the table.
            value += -source[position];
            index = next;
        }
    }

    /**
     * Called from the static initializer before the other fields are set. Calling it again
     * replaces literalBytes with a new array and resets the seed.
     */
    static void invokeSuspend() {
        literalBytes = new byte[]{};
        literalSeed = 189;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged. The
        // RuntimeException return type lets callers write throw rethrow(e) so the compiler treats
        // the path as ending.
        throw (T) thrown;
    }
}
