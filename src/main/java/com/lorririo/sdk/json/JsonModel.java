/*
 * Serves as the base class for models backed by an org.json JSONObject: a subclass passes the
 * object to the constructor and reads fields through the typed getters, which return the caller's
 * default (or null) when a key is absent, JSON null or unreadable. parseArray and getList turn
 * JSON arrays into lists of model instances; they differ in whether a bad element is skipped or
 * voids the whole list. Java serialization carries only the JSON text. Fixed strings, the
 * DATE_FORMAT pattern and the toString fallback, are built at run time by decodeString, which runs
 * a 16-round loop over pairs of ints and calls helper methods fetched through MethodCache, using
 * text from decodeChars. Static setup must run in textual order, because decodeString reads
 * stringBytes and imagePath.
 */
package com.lorririo.sdk.json;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.lorrivel.aes.MethodCache;
import com.lorrivel.aes.TableMixer;
import com.lorririo.sdk.crypto.ModelFactory2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonModel implements Serializable {

    /**
     * Byte table walked by decodeChars; one call in decodeString also uses its length as an
     * argument. It is assigned in initStatics.
     */
    private static byte[] stringBytes;
    private static int keyOffset;

    static {
        // This block comes before the DATE_FORMAT block, so stringBytes is set before decodeString
        // first reaches decodeChars.
        initStatics();
    }
    private static final long SERIAL_VERSION = 3780267147362035822L;
    /**
     * Backing object. It is null when readObject could not parse the stored text; toString then
     * takes its fallback branch, and each getter's resulting exception is caught and turned into
     * its default.
     */
    private JSONObject json;

    /**
     * Returns null for a null array. An element that is not a JSON object is dropped, so the list
     * can be shorter than the array. Any other failure discards the partial list and returns null.
     */
    public static <T extends JsonModel> ArrayList<T> parseArray(JSONArray jsonArray, Class<T> clazz) {
        if (jsonArray != null) {
            try {
                ArrayList<T> modelList = new ArrayList<T>(jsonArray.length());
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        modelList.add(ModelFactory2.create(clazz, jsonArray.getJSONObject(i)));
                    } catch (JSONException e) {
                        // skip entries that cannot be read
                    }
                }
                return modelList;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * No check is made here. A null json is tolerated later only because every getter catches
     * exceptions.
     */
    public JsonModel(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJson() {
        return json;
    }

    /**
     * Writes the JSON text as one String object. readObject expects exactly that form back.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(json.toString());
    }

    private void readObject(ObjectInputStream in)
            throws ClassNotFoundException, IOException {
        try {
            // A JSONException is swallowed and leaves json null, so a corrupted stream still gives
            // a usable, empty-acting model.
            json = new JSONObject(in.readObject().toString());
        } catch (JSONException e) {
        }
    }

    @Override
    public String toString() {
        // Without JSON, the returned text comes from decodeString, interned so repeated calls
        // share one instance.
        if (json == null) {
            int[] encoded = {748414522, 462890163};
            int length = 3 - (byte) KeyEvent.getModifierMetaStateMask();
            Object[] out = new Object[1];
            decodeString(encoded, length, out);
            return ((String) out[0]).intern();
        }
        return json.toString();
    }

    protected final String getString(String s, String s1) {
        try {
            // The has/isNull test comes first, so a key present with JSON null yields s1 instead
            // of whatever getString would produce for null.
            if (!getJson().has(s) || getJson().isNull(s)) {
                return s1;
            } else {
                return getJson().getString(s);
            }
        } catch (Exception exception) {
            // fall back to the default value
        }
        return s1;
    }

    protected final double getDouble(String s, double d) {
        try {
            // A value that JSONObject cannot read as a double, such as a non-numeric string,
            // throws inside the try and also yields d.
            if (!getJson().has(s) || getJson().isNull(s)) {
                return d;
            } else {
                return getJson().getDouble(s);
            }
        } catch (Exception exception) {
            // fall back to the default value
        }
        return d;
    }

    /**
     * Each pass reads two ints as four 16-bit chars and writes four chars to the output. Round
     * keys are derived from imagePath by a method that is cached under an id in MethodCache and
     * loaded when the lookup returns null. Only the first length chars become out[0]. A failure in
     * any reflective call stops decoding and is rethrown through sneakyThrow, after unwrapping its
     * cause.
     */
    private static void decodeString(int[] encoded, int length, Object[] out) {
        try {
            TableMixer state = new TableMixer();
            char[] block = new char[4];
            char[] chars = new char[encoded.length * 2];
            int[] keys = imagePath;
            Throwable failure;
            decode:
            {
                // Each key passes through the one-int method. Here the transformed array only
                // fixes keyCount, because the values copied below come from the second pass.
                if (keys != null) {
                    int keyCount = keys.length;
                    int[] transformed = new int[keyCount];
                    for (int k = 0; k < keyCount; k++) {
                        int key;
                        try {
                            Object[] args = {keys[k]};
                            Object method = MethodCache.get(-1318608066);
                            if (method == null) {
                                char seed = (char) (24414 - ImageFormat.getBitsPerPixel(0));
                                int offset = (ViewConfiguration.getFadingEdgeLength() >> 16) + 1384;
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                int size = 21 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                                byte start = (byte) 0;
                                byte step = (byte) (start + 1);
                                method = MethodCache.load(seed, offset, size, 1457223041, false,
                                        decodeChars(start, step, (byte) (step - 1)), new Class[]{int.class});
                            }
                            // The loaded method is static, so the receiver is null and the single
                            // boxed int is the argument.
                            key = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            // Leaving the labeled block skips all output and goes straight to the
                            // unwrap-and-rethrow code.
                            break decode;
                        }
                        transformed[k] = key;
                    }
                    keys = transformed;
                }
                int keyCount = keys.length;
                int[] roundKeys = new int[keyCount];
                // imagePath is transformed again, and these results are what roundKeys actually
                // holds.
                int[] source = imagePath;
                if (source != null) {
                    int sourceCount = source.length;
                    int[] transformed = new int[sourceCount];
                    for (int k = 0; k < sourceCount; k++) {
                        int key;
                        try {
                            Object[] args = {source[k]};
                            Object method = MethodCache.get(-1318608066);
                            if (method == null) {
                                char seed = (char) (24415 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                                int offset = 1384 - Color.argb(0, 0, 0, 0);
                                int size = TextUtils.indexOf("", '0', 0, 0) + 21;
                                byte start = (byte) 0;
                                byte step = (byte) (start + 1);
                                method = MethodCache.load(seed, offset, size, 1457223041, false,
                                        decodeChars(start, step, (byte) (step - 1)), new Class[]{int.class});
                            }
                            key = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decode;
                        }
                        transformed[k] = key;
                    }
                    source = transformed;
                }
                // Copies exactly keyCount values, so the two passes are expected to give arrays of
                // the same length.
                System.arraycopy(source, 0, roundKeys, 0, keyCount);
                state.position = 0;
                // The loop stops only because the reflective call at the end of each pass moves
                // state.position. The loop itself never changes it.
                while (state.position < encoded.length) {
                    block[0] = (char) (encoded[state.position] >> 16);
                    block[1] = (char) encoded[state.position];
                    block[2] = (char) (encoded[state.position + 1] >> 16);
                    block[3] = (char) encoded[state.position + 1];
                    // Rejoins each pair of chars into a 32-bit half. For example, block[0]=0x0001
                    // and block[1]=0x0002 give left=0x00010002.
                    state.left = (block[0] << 16) + block[1];
                    state.right = (block[2] << 16) + block[3];
                    // Called before the rounds and again after them, so every block starts from
                    // the same key order.
                    TableMixer.reverseArray(roundKeys);
                    for (int round = 0; round < 16; round++) {
                        // The left half is mixed with this round's key, then mapped through
                        // TableMixer.lookupWord before the reflective round step.
                        state.left ^= roundKeys[round];
                        int mixed = TableMixer.lookupWord(state.left);
                        int result;
                        try {
                            Object[] args = new Object[4];
                            args[3] = state;
                            args[2] = state;
                            args[1] = mixed;
                            // The shared state object fills three of the four argument slots, and
                            // the looked-up word fills the other.
                            args[0] = state;
                            Object method = MethodCache.get(670669023);
                            if (method == null) {
                                char seed = (char) (21757 - Color.argb(0, 0, 0, 0));
                                int offset = 2009 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                                int size = 19 - (byte) KeyEvent.getModifierMetaStateMask();
                                byte start = (byte) 0;
                                byte step = start;
                                method = MethodCache.load(seed, offset, size, -1069199776, false,
                                        decodeChars(start, step, step),
                                        new Class[]{Object.class, int.class, Object.class, Object.class});
                            }
                            result = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decode;
                        }
                        // The halves shift: the old right half becomes left, and the round result
                        // becomes the new right half.
                        state.left = state.right;
                        state.right = result;
                    }
                    // The extra swap cancels the shift made by the last of the 16 rounds before
                    // the final key mixing.
                    int swap = state.left;
                    state.left = state.right;
                    state.right = swap;
                    // roundKeys[16] and roundKeys[17] are used after the rounds, so at least 18
                    // keys are needed.
                    state.right ^= roundKeys[16];
                    state.left ^= roundKeys[17];
                    block[0] = (char) (state.left >>> 16);
                    block[1] = (char) state.left;
                    block[2] = (char) (state.right >>> 16);
                    block[3] = (char) state.right;
                    TableMixer.reverseArray(roundKeys);
                    // Output chars go at position*2 onward. For example, ints 2 and 3 fill chars 4
                    // to 7, which is why chars has twice as many slots as encoded.
                    chars[state.position * 2] = block[0];
                    chars[state.position * 2 + 1] = block[1];
                    chars[state.position * 2 + 2] = block[2];
                    chars[state.position * 2 + 3] = block[3];
                    // advances the block position
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = MethodCache.get(115128817);
                        if (method == null) {
                            char seed = (char) (-1 - TextUtils.lastIndexOf("", '0', 0));
                            int offset = 1101 - TextUtils.lastIndexOf("", '0', 0);
                            int size = 19 - Color.blue(0);
                            // This load is the only one whose table argument depends on the length
                            // of stringBytes.
                            byte count = (byte) stringBytes.length;
                            method = MethodCache.load(seed, offset, size, -513773746, false,
                                    decodeChars((byte) 0, count, (byte) (count - 4)),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break decode;
                    }
                }
                // length may be shorter than the chars produced, and the extra chars from the last
                // block are cut off.
                out[0] = new String(chars, 0, length);
                return;
            }
            // unwrap exceptions raised inside the reflectively invoked methods
            Throwable cause = failure.getCause();
            if (cause != null) {
                // InvocationTargetException hides the real error, so its cause is thrown instead
                // when there is one.
                throw cause;
            }
            throw failure;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * A missing key, JSON null, unreadable value or null backing object all return i.
     */
    protected final int getInt(String s, int i) {
        try {
            if (!getJson().has(s) || getJson().isNull(s)) {
                return i;
            } else {
                return getJson().getInt(s);
            }
        } catch (Exception exception) {
            // fall back to the default value
        }
        return i;
    }

    /**
     * Same fallback rule as the other getters: flag is returned for absent, null or unreadable
     * values.
     */
    protected final boolean getBoolean(String s, boolean flag) {
        try {
            if (!getJson().has(s) || getJson().isNull(s)) {
                return flag;
            } else {
                return getJson().getBoolean(s);
            }
        } catch (Exception exception) {
            // fall back to the default value
        }
        return flag;
    }

    protected final Date getDate(String s) {
        try {
            if (!getJson().has(s) || getJson().isNull(s)) {
                return null;
            } else {
                // The shared DATE_FORMAT parses the text. A ParseException falls into the catch
                // and gives null, the same as a missing key.
                return DATE_FORMAT.parse(getJson().getString(s));
            }
        } catch (Exception exception) {
            // missing or unparsable dates yield null
        }
        return null;
    }

    /**
     * Each element is built through the public constructor of class1 that takes a JSONObject.
     * Unlike parseArray, one failing element, or a class without that constructor, returns null
     * for the whole list.
     */
    protected final <T extends JsonModel> List<T> getList(String s, Class<T> class1) {
        try {
            if (!getJson().has(s) || getJson().isNull(s)) {
                return null;
            }
            JSONArray jsonarray = getJson().getJSONArray(s);
            if (jsonarray == null) {
                return null;
            }
            ArrayList<T> arraylist = new ArrayList<T>(jsonarray.length());
            for (int i = 0; i < jsonarray.length(); i++) {
                arraylist.add(class1.getConstructor(JSONObject.class).newInstance(jsonarray.getJSONObject(i)));
            }

            return arraylist;
        } catch (Exception e) {
            // any failure yields null
        }
        return null;
    }

    private static int[] imagePath;
    /**
     * Pattern decoded at class load and parsed with Locale.ENGLISH, so month and day names do not
     * depend on the device locale.
     */
    public final static SimpleDateFormat DATE_FORMAT;
    static {
        // imagePath must be set first, because decodeString reads it for its round keys.
        initImagePath();
        int[] encoded = {};
        int length = 21 - KeyEvent.normalizeMetaState(0);
        Object[] out = new Object[1];
        decodeString(encoded, length, out);
        DATE_FORMAT = new SimpleDateFormat(((String) out[0]).intern(), Locale.ENGLISH);
    }

    static void initImagePath() {
        imagePath = new int[]{};
    }

    /**
     * Builds a string one byte at a time: the first byte is start + 108, and each next byte
     * subtracts the next entry of stringBytes, read from offset*3+4 onward. The length is 1 -
     * 3*count, so count 0 gives a single byte that depends on start alone and reads no table
     * entry. new String(bytes, 0) turns each byte into a char with a zero high byte.
     */
    private static String decodeChars(short offset, int start, byte count) {
        int index = offset * 3 + 4;
        int length = 1 - count * 3;
        int value = start + 108;
        byte[] bytes = stringBytes;
        byte[] result = new byte[length];
        int position;
        if (bytes == null) {
            index++;
            value = -value + length;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            result[position] = (byte) value;
            if (next == length) {
                return new String(result, 0);
            }
            byte delta = bytes[index];
            index++;
            value = -delta + value;
            position = next;
        }
    }

    /**
     * Called from the first static block, so these values exist before any decoding.
     */
    static void initStatics() {
        stringBytes = new byte[]{};
        keyOffset = 167;
    }

    /**
     * The unchecked cast to T is erased, so any Throwable, checked or not, leaves without a throws
     * clause. The RuntimeException return type lets callers write throw sneakyThrow(t) so the
     * compiler sees that the path ends.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
