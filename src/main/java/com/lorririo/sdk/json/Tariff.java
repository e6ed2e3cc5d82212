/*
 * Wraps a tariff JSON object and exposes two lazily parsed lists: the tariff's items and the focus
 * hints of one chosen item, returned as VAT rates. getVatRates calls getItems, then compares each
 * TariffItem's getCode result with a decoded name and takes that item's getFocusHints list. None
 * of the JSON keys are literals. Each comes from a decryptChars routine that turns a slice of a
 * char table into a String through reflective calls fetched from MethodCache, using lookup names
 * that buildKey derives from encodedBytes. Static counters shared by every instance are rewritten
 * on each getter call, and their parity picks between alternative branches.
 */
package com.lorririo.sdk.json;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.aes.IntPair;
import com.lorrivel.aes.MethodCache;
import com.lorrivel.aes.SingleHolder;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each instance keeps its own items and vatRates caches. All decoding state is static and is set
 * up by the static initializer before any getter can run.
 */
public class Tariff extends JsonModel{
    /**
     * Byte source that buildKey walks to derive the name passed to MethodCache.load. Its length is
     * also cast to a byte and passed as buildKey's third argument for the first reflective call in
     * decryptChars.
     */
    private static byte[] encodedBytes = null;
    private static int seedValue = 0;
    // counters driving the obfuscated control flow
    private static int decodeCounter;
    private static int decodeState;
    private static int flowCounter;
    private static int flowState;
    /**
     * Encoded characters that decryptChars reads from index offset + position (or offset -
     * position), one per output char. Every slice a caller asks for must fit inside this array.
     */
    private static char[] charTable;
    /**
     * Passed as the third long argument of the per-character decode call, so every character
     * decoded by this class is mixed with the same value.
     */
    private static long regSeed;
    /**
     * Lazily parsed item list. It stays null until a parse succeeds, so a failed parse is retried
     * on the next getItems call.
     */
    private ArrayList<TariffItem> items;
    /**
     * Cached focus hints of the matching item. It stays null while no item matches, so getVatRates
     * repeats the search on every call until one does.
     */
    private ArrayList<JsonFieldAccessor> vatRates;

    static {
        // initEncoded runs first because buildKey and decryptChars read encodedBytes. The
        // counters, charTable and regSeed are all assigned here, before any instance getter can
        // trigger a decode.
        initEncoded();
        decodeCounter = 0;
        decodeState = 1;
        flowCounter = 0;
        flowState = 1;
        charTable = new char[]{};
        regSeed = 8313025186732669453L;
    }

    /**
     * Only hands the JSON to JsonModel. No key is decoded and nothing is parsed until getItems or
     * getVatRates is first called.
     */
    public Tariff(JSONObject data) {
        super(data);
    }

    /**
     * returns items for this tariff, or null if they can't be read
     */
    public ArrayList<TariffItem> getItems() {
        // Parsing happens at most once per successful call. Any Exception from decoding, lookup or
        // parsing makes the method return null without touching items. An Error thrown through
        // rethrow is not an Exception, so it propagates to the caller.
        if(items==null){
            // Reads the counter that getVatRates last wrote, and stores its value mod 128 in
            // flowState for the next getVatRates call. Its parity selects one of the two
            // decode-parameter sets below.
            int counter = flowCounter + 45;
            flowState = counter % 128;
            try{
                JSONArray jsonArray;
                // Both branches build a length, offset and key for decryptChars from platform
                // calls, and use the decoded string as the name of the JSON array to read. They
                // differ only in the arguments passed to the decoder.
                if (counter % 2 == 0) {
                    JSONObject json = getJson();
                    int length = 120 << android.os.Process.getGidForName("");
                    int offset = KeyEvent.getMaxKeyCode() - 11;
                    char key = (char) (-16765786 >>> Color.rgb(0, 0, 1));
                    Object[] result = new Object[1];
                    decryptChars(length, offset, key, result);
                    // getJSONArray throws JSONException when the key is missing or the value is
                    // not an array. The catch below turns that into a null result.
                    jsonArray = json.getJSONArray(((String) result[0]).intern());
                } else {
                    JSONObject json = getJson();
                    int length = 7 - android.os.Process.getGidForName("");
                    int offset = KeyEvent.getMaxKeyCode() >> 16;
                    char key = (char) (-16765786 - Color.rgb(0, 0, 0));
                    Object[] result = new Object[1];
                    decryptChars(length, offset, key, result);
                    jsonArray = json.getJSONArray(((String) result[0]).intern());
                }
                // Each element of the array is handed to parseArray with TariffItem.class, so
                // every entry becomes a TariffItem wrapping its own JSONObject.
                items = parseArray(jsonArray, TariffItem.class);
            }catch (Exception e){
                // Returning here keeps items null, so a later call starts the whole decode and
                // parse again instead of caching the failure.
                return null;
            }
        }
        ArrayList<TariffItem> current = items;
        int counter = flowCounter + 55;
        flowState = counter % 128;
        if (counter % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        // The same list instance is returned on every later call, so changes a caller makes to it
        // are seen by all later callers and by getVatRates.
        return current;
    }

    /**
     * returns vatRates for this tariff
     */
    public ArrayList<JsonFieldAccessor> getVatRates(){
        // Updates the shared flowCounter that getItems reads next, which couples the branch choice
        // in getItems to how often this method has run.
        int counter = flowState + 37;
        flowCounter = counter % 128;
        // A non-null result is computed once. A null result, from a failed parse or no matching
        // code, is recomputed on every call.
        if(vatRates==null){
            // When getItems returns null, the search is skipped and null is returned.
            ArrayList<TariffItem>items = getItems();
            if(items!=null){
                int listCounter = flowState + 117;
                flowCounter = listCounter % 128;
                // Linear scan in list order. The first item whose code matches wins, so with
                // duplicate codes only the earliest item's hints are used.
                for (TariffItem item :items) {
                    int loopCounter = flowState + 81;
                    flowCounter = loopCounter % 128;
                    // The comparison name is decoded again on every iteration, because it is
                    // neither cached nor hoisted out of the loop. Each pass costs one full
                    // decryptChars run plus one getCode decode.
                    int length = 3 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    int offset = 8 - View.getDefaultSize(0, 0);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    char key = (char) (15944 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                    Object[] result = new Object[1];
                    decryptChars(length, offset, key, result);
                    // equalsIgnoreCase returns false for a null argument, so an item whose getCode
                    // result is null never matches and never throws here.
                    if(((String) result[0]).intern().equalsIgnoreCase(item.getCode())){
                        // If the matched item's getFocusHints returns null, vatRates stays null
                        // even though the loop stops, and the next call scans the items again.
                        vatRates = item.getFocusHints();
                        break;
                    }
                }
            }
        }
        return vatRates;
    }

    /**
     * Decodes a string constant from the char table into out[0].
     */
    private static void decryptChars(int length, int offset, char key, Object[] out) {
        // Works in two passes. The first fills values[i] for each position with three reflective
        // calls: map the encoded char to a long, decode it with position, regSeed and key, then
        // advance the cursor. The second narrows each long to a char and builds the String. Any
        // failure leaves both loops and is rethrown at the end.
        try {
            // The holder's index is the only cursor for both passes. The reflective step call
            // receives the holder twice and is what moves index forward.
            SingleHolder holder = new SingleHolder();
            // One decoded value per output character. Only the low 16 bits survive the later
            // (char) (int) narrowing, e.g. 0x10041 becomes the char 0x0041.
            long[] values = new long[length];
            holder.index = 0;
            // Holds the first Throwable raised by any reflective lookup or invoke. Each catch
            // stores it and breaks out to the rethrow tail.
            Throwable error;
            while (true) {
                // Nothing in this method increments holder.index in the first pass, so the loop
                // ends only because the reflective step call advances it.
                if (holder.index < length) {
                    int counter = decodeCounter + 11;
                    decodeState = counter % 128;
                    if (counter % 2 == 0) {
                        int position = holder.index;
                        char encoded = charTable[offset - position];
                        long mixed;
                        try {
                            Object[] args = {(int) encoded};
                            // MethodCache.get is looked up by an int id. When it returns null, the
                            // method is obtained from MethodCache.load using a key, offset and
                            // length computed from platform calls, a second id, and a name from
                            // buildKey.
                            Object method = MethodCache.get(1455990822);
                            if (method == null) {
                                char loadKey = (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 33009);
                                int loadOffset = TextUtils.indexOf("", "") + 819;
                                int loadLength = AndroidCharacter.getMirror('0') - 30;
                                byte zero = (byte) 0;
                                method = MethodCache.load(loadKey, loadOffset, loadLength, -1317765479, false,
                                        buildKey(zero, zero, (byte) encodedBytes.length), new Class[]{int.class});
                            }
                            // invoke is called with a null receiver, so the target must be static.
                            // Method.invoke wraps anything the target throws in
                            // InvocationTargetException, which the tail unwraps.
                            mixed = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                        long seed = regSeed;
                        long decoded;
                        try {
                            // Arguments are filled as mixed, position, seed and key, matching the
                            // long, long, long, int parameter types passed to load. Reordering
                            // either array breaks the lookup or the call.
                            Object[] args = new Object[4];
                            args[3] = (int) key;
                            args[2] = seed;
                            args[1] = (long) position;
                            args[0] = mixed;
                            Object method = MethodCache.get(-1771416243);
                            if (method == null) {
                                char loadKey = (char) (4538 - TextUtils.indexOf("", ""));
                                int loadOffset = ImageFormat.getBitsPerPixel(0) + 1636;
                                float maxVolume = AudioTrack.getMaxVolume();
                                int loadLength = 21 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                                byte zero = (byte) 0;
                                method = MethodCache.load(loadKey, loadOffset, loadLength, 1909883890, false,
                                        buildKey(zero, zero, (byte) (zero + 1)),
                                        new Class[]{long.class, long.class, long.class, int.class});
                            }
                            decoded = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                        // Uses the position captured before the step call, so the value lands in
                        // the right slot even though the step call changes holder.index right
                        // after.
                        values[position] = decoded;
                        try {
                            Object[] args = new Object[2];
                            args[1] = holder;
                            args[0] = holder;
                            Object method = MethodCache.get(-1908063155);
                            if (method == null) {
                                char loadKey = (char) (KeyEvent.getDeadChar(0, 0) + 4538);
                                int loadOffset = View.MeasureSpec.makeMeasureSpec(0, 0) + 1635;
                                int loadLength = 19 - MotionEvent.axisFromString("");
                                byte zero = (byte) 0;
                                method = MethodCache.load(loadKey, loadOffset, loadLength, 1777963762, false,
                                        buildKey(zero, zero, (byte) zero), new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                    } else {
                        int position = holder.index;
                        // The slot index grows with position, so a call with offset 5 and length 3
                        // reads charTable[5], [6] and [7] in that order.
                        char encoded = charTable[offset + position];
                        long mixed;
                        try {
                            Object[] args = {(int) encoded};
                            Object method = MethodCache.get(1455990822);
                            if (method == null) {
                                char loadKey = (char) (33009 - Color.red(0));
                                int loadOffset = TextUtils.lastIndexOf("", '0') + 820;
                                int loadLength = TextUtils.indexOf("", '0', 0, 0) + 19;
                                byte zero = (byte) 0;
                                method = MethodCache.load(loadKey, loadOffset, loadLength, -1317765479, false,
                                        buildKey(zero, zero, (byte) encodedBytes.length), new Class[]{int.class});
                            }
                            mixed = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                        long seed = regSeed;
                        long decoded;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) key;
                            args[2] = seed;
                            args[1] = (long) position;
                            args[0] = mixed;
                            Object method = MethodCache.get(-1771416243);
                            if (method == null) {
                                char loadKey = (char) (TextUtils.indexOf("", "", 0) + 4538);
                                int loadOffset = 1635 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                                int loadLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 20;
                                byte zero = (byte) 0;
                                method = MethodCache.load(loadKey, loadOffset, loadLength, 1909883890, false,
                                        buildKey(zero, zero, (byte) (zero + 1)),
                                        new Class[]{long.class, long.class, long.class, int.class});
                            }
                            decoded = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                        values[position] = decoded;
                        try {
                            Object[] args = new Object[2];
                            args[1] = holder;
                            args[0] = holder;
                            Object method = MethodCache.get(-1908063155);
                            if (method == null) {
                                float complexToFloat = TypedValue.complexToFloat(0);
                                char loadKey = (char) (4538 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                                int loadOffset = ImageFormat.getBitsPerPixel(0) + 1636;
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                int loadLength = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 19;
                                byte zero = (byte) 0;
                                method = MethodCache.load(loadKey, loadOffset, loadLength, 1777963762, false,
                                        buildKey(zero, zero, (byte) zero), new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                    }
                    // Bookkeeping between characters. decodeState is written here, but the branch
                    // test above reads decodeCounter.
                    int nextCounter = decodeCounter + 25;
                    decodeState = nextCounter % 128;
                    continue;
                }
                // Second pass: index is reset to 0 so the same step method can drive the copy
                // loop.
                char[] chars = new char[length];
                holder.index = 0;
                while (true) {
                    if (holder.index >= length) {
                        // Result is delivered through out[0]. Every caller casts it to String and
                        // interns it.
                        out[0] = new String(chars);
                        return;
                    }
                    // Narrowing keeps only the low 16 bits of each decoded long.
                    chars[holder.index] = (char) (int) values[holder.index];
                    try {
                        Object[] args = new Object[2];
                        args[1] = holder;
                        args[0] = holder;
                        Object method = MethodCache.get(-1908063155);
                        if (method == null) {
                            char loadKey = (char) (4537 - TextUtils.indexOf("", '0'));
                            int loadOffset = 1635 - Color.green(0);
                            int loadLength = KeyEvent.getDeadChar(0, 0) + 20;
                            byte zero = (byte) 0;
                            method = MethodCache.load(loadKey, loadOffset, loadLength, 1777963762, false,
                                    buildKey(zero, zero, (byte) zero), new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break;
                    }
                }
                // Reached only after the copy loop broke on an error, so error is set when the
                // tail below runs.
                break;
            }
            // Prefers the wrapped cause, so callers see the exception the reflected method threw
            // rather than InvocationTargetException.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // rethrow casts to an inferred unchecked type parameter, so even a checked Throwable
            // escapes without being wrapped. Its RuntimeException return type only lets this line
            // be written as a throw statement.
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a lookup name from the encoded bytes.
     */
    private static String buildKey(byte first, byte second, byte third) {
        // The start value is 101 - third, the read position is 4 - second * 4, and the output
        // length is first * 3 + 1.
        int value = 101 - third;
        int index = 4 - second * 4;
        // Every caller in this class passes first = 0, so size is 1 and the loop writes a single
        // byte before returning, without reading source.
        int size = first * 3 + 1;
        byte[] source = encodedBytes;
        byte[] bytes = new byte[size];
        int position = 0;
        // When encodedBytes is null, the start value is taken from index + size instead of from
        // third.
        if (source == null) {
            value = index + size;
            index++;
        }
        // Each later byte is the previous value plus the next source byte. For example, a start of
        // 100 with source bytes 2, -3, 5 gives bytes 100, 102, 99, 104.
        while (true) {
            int next = position + 1;
            bytes[position] = (byte) value;
            if (next == size) {
                // The hibyte constructor sets each char to (0 << 8) | (b & 0xff), so every byte
                // maps straight to a char in 0..255.
                return new String(bytes, 0);
            }
            byte delta = source[index];
            index++;
            value += delta;
            position = next;
        }
    }

    /**
     * Sets the bytes and seedValue used by buildKey. It must run before any decode that calls
     * buildKey with encodedBytes.length.
     */
    static void initEncoded() {
        encodedBytes = new byte[]{
        };
        seedValue = 139;
    }

    /**
     * Generic helper that throws its argument unchanged while letting callers treat the throw as
     * unchecked.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }

    /**
     * Wraps one element of the tariff's item array. It has its own static decoding tables,
     * counters and helpers, separate from the outer class's, and is parsed from JSON by
     * parseArray.
     */
    public static class TariffItem extends JsonModel{
        /**
         * Read by buildKey, and its length is passed as the third buildKey argument for the first
         * reflective call, just as in the outer class.
         */
        private static byte[] encodedBytes = null;
        private static int seedValue = 0;
        private static char[] charTable;
        private static long regSeed ;
        // counters driving the obfuscated control flow
        private static int decodeCounter;
        private static int decodeState;
        private static int initCounter;
        private static int initState;
        private static int flowCounter;
        private static int flowState;
        /**
         * Decoded once during class initialization and interned.
         */
        private static final String helperKey;

        static {
            // initConstants must run before decryptChars in this block, because decoding reads
            // charTable and regSeed. If decoding throws here, initialization fails with
            // ExceptionInInitializerError and later uses of the class fail with
            // NoClassDefFoundError.
            initEncoded();
            decodeCounter = 0;
            decodeState = 1;
            initCounter = 0;
            initState = 1;
            flowCounter = 0;
            flowState = 1;
            initConstants();
            int length = 51 - AndroidCharacter.getMirror('0');
            int offset = 8 - ImageFormat.getBitsPerPixel(0);
            float minVolume = AudioTrack.getMinVolume();
            char key = (char) (23579 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
            Object[] result = new Object[1];
            decryptChars(length, offset, key, result);
            // Being static final, the value is fixed for the life of the class once the
            // initializer succeeds.
            helperKey = ((String) result[0]).intern();
            int counter = initCounter + 55;
            initState = counter % 128;
        }

        /**
         * Per-item cache of parsed focus hints. It stays null until parsing succeeds.
         */
        private ArrayList<JsonFieldAccessor> hints;
        /**
         * Stores the element's JSONObject through JsonModel. Nothing is decoded until a getter
         * runs.
         */
        public TariffItem(JSONObject data) {
            super(data);
        }

        /**
         * returns hints for this tariff item, or null if they can't be read
         */
        public ArrayList<JsonFieldAccessor> getFocusHints() {
            // Reads the shared counter that this class's getters keep rewriting. The parity of
            // flowCounter + 55 decides whether the lookup path below runs.
            int counter = flowCounter + 55;
            flowState = counter % 128;
            if (counter % 2 != 0) {
                // Parses only on the first successful call. A failure returns null and leaves
                // hints null, so the next call tries again.
                if(hints==null){
                    try{
                        JSONObject json = getJson();
                        int length = 5 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                        int offset = ViewConfiguration.getWindowTouchSlop() >> 8;
                        char key = (char) (8519 - KeyEvent.keyCodeFromString(""));
                        Object[] result = new Object[1];
                        decryptChars(length, offset, key, result);
                        // getJSONArray throws JSONException for a missing key or a non-array
                        // value. Each element is turned into a JsonFieldAccessor by parseArray.
                        hints = parseArray(json.getJSONArray(((String) result[0]).intern()), JsonFieldAccessor.class);
                    }catch (Exception e){
                        return null;
                    }
                    // Runs only after a successful parse, so a failed parse does not change
                    // flowCounter here.
                    int next = flowState + 9;
                    flowCounter = next % 128;
                }
                // Returns the same cached list instance on later calls.
                return hints;
            }
            try {
                throw null;
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * returns code for this item
         */
        public String getCode() {
            // Both branches decode a field name with different parameters and read it as a String.
            // Nothing is cached, so every call decodes again.
            int counter = flowState + 41;
            flowCounter = counter % 128;
            Object decoded;
            if (counter % 2 != 0) {
                int length = android.os.Process.getGidForName("") + 2;
                int offset = 3 - TextUtils.indexOf("", '\f', 1);
                char key = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                Object[] result = new Object[1];
                decryptChars(length, offset, key, result);
                decoded = result[0];
            } else {
                int length = 3 - android.os.Process.getGidForName("");
                int offset = 4 - TextUtils.indexOf("", '0', 0);
                char key = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                Object[] result = new Object[1];
                decryptChars(length, offset, key, result);
                decoded = result[0];
            }
            // The decoded name is looked up through getString with "" as the fallback argument.
            // The result is what getVatRates compares case-insensitively.
            String code = getString(((String) decoded).intern(), "");
            int next = flowState + 69;
            flowCounter = next % 128;
            return code;
        }

        /**
         * Decodes a string constant from the char table into out[0].
         */
        private static void decryptChars(int count, int seed, char letter, Object[] address) {
            // Same two-pass scheme as the outer class's decoder, but the loop tests for completion
            // first and uses a labeled break to leave from inside the copy loop.
            try {
                SingleHolder someClass = new SingleHolder();
                long[] longs = new long[count];
                someClass.index = 0;
                Throwable error;
                // The label lets a failure inside the inner copy loop skip the String construction
                // and jump straight to the rethrow tail.
                decode:
                while (true) {
                    // Once every position has a decoded value, the inner loop narrows each one to
                    // a char.
                    if (someClass.index >= count) {
                        char[] chars = new char[count];
                        someClass.index = 0;
                        // The inner loop also depends on the reflective step call to advance
                        // someClass.index, because the index is never incremented here directly.
                        while (someClass.index < count) {
                            chars[someClass.index] = (char) (int) longs[someClass.index];
                            try {
                                Object[] args = new Object[2];
                                args[1] = someClass;
                                args[0] = someClass;
                                Object method = MethodCache.get(-1908063155);
                                if (method == null) {
                                    char loadKey = (char) (MotionEvent.axisFromString("") + 4539);
                                    int loadOffset = 1634 - TextUtils.indexOf("", '0', 0, 0);
                                    int loadLength = 20 - View.combineMeasuredStates(0, 0);
                                    byte zero = (byte) 0;
                                    method = MethodCache.load(loadKey, loadOffset, loadLength, 1777963762, false,
                                            buildKey(zero, zero, (byte) zero), new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                // Leaves both loops at once, so address[0] is never assigned on
                                // failure.
                                break decode;
                            }
                            int charCounter = decodeState + 115;
                            decodeCounter = charCounter % 128;
                        }
                        String text = new String(chars);
                        int doneCounter = decodeCounter + 17;
                        decodeState = doneCounter % 128;
                        address[0] = text;
                        return;
                    }
                    int loopCounter = decodeState + 93;
                    decodeCounter = loopCounter % 128;
                    int position = someClass.index;
                    // seed is the start offset into charTable, so positions seed through seed +
                    // count - 1 must exist in the table.
                    char encoded = charTable[seed + position];
                    long mixed;
                    try {
                        Object[] args = {(int) encoded};
                        Object method = MethodCache.get(1455990822);
                        if (method == null) {
                            char loadKey = (char) (TextUtils.lastIndexOf("", '0') + 33010);
                            float length = PointF.length(0.0F, 0.0F);
                            int loadOffset = 819 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                            int loadLength = Color.blue(0) + 18;
                            byte zero = (byte) 0;
                            method = MethodCache.load(loadKey, loadOffset, loadLength, -1317765479, false,
                                    buildKey(zero, zero, (byte) encodedBytes.length), new Class[]{int.class});
                        }
                        mixed = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break;
                    }
                    long regValue = regSeed;
                    long decoded;
                    try {
                        Object[] args = new Object[4];
                        // Argument order must match the long, long, long, int types given to
                        // MethodCache.load. letter is widened to int and used as the per-string
                        // key.
                        args[3] = (int) letter;
                        args[2] = regValue;
                        args[1] = (long) position;
                        args[0] = mixed;
                        Object method = MethodCache.get(-1771416243);
                        if (method == null) {
                            char loadKey = (char) (AndroidCharacter.getMirror('0') + 4490);
                            int loadOffset = 1683 - AndroidCharacter.getMirror('0');
                            int loadLength = TextUtils.lastIndexOf("", '0', 0) + 21;
                            byte zero = (byte) 0;
                            method = MethodCache.load(loadKey, loadOffset, loadLength, 1909883890, false,
                                    buildKey(zero, zero, (byte) (zero + 1)),
                                    new Class[]{long.class, long.class, long.class, int.class});
                        }
                        decoded = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break;
                    }
                    // Stored under the position captured before the step call advances the index.
                    longs[position] = decoded;
                    try {
                        Object[] args = new Object[2];
                        args[1] = someClass;
                        args[0] = someClass;
                        Object method = MethodCache.get(-1908063155);
                        if (method == null) {
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            char loadKey = (char) (4539 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                            int loadOffset = (byte) KeyEvent.getModifierMetaStateMask() + 1636;
                            int loadLength = (ViewConfiguration.getJumpTapTimeout() >> 16) + 20;
                            byte zero = (byte) 0;
                            method = MethodCache.load(loadKey, loadOffset, loadLength, 1777963762, false,
                                    buildKey(zero, zero, (byte) zero), new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break;
                    }
                }
                // Unwraps InvocationTargetException so the reflected method's own exception
                // reaches the caller.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * Fills the char table and the seed mixed into every character this class decodes. The
         * static block calls this before its first decryptChars call.
         */
        static void initConstants() {
            charTable = new char[]{
            };
            regSeed = 8988357787147834537L;
        }

        /**
         * Builds a lookup name from the encoded bytes.
         */
        private static String buildKey(
                byte seed0, byte seed1, short seed2) {
            // The read position starts at 3 - seed0 * 4 and is incremented before each read, so
            // the first delta comes from index 4 - seed0 * 4. The start value is 101 - seed2.
            int byteIndex = 3 - seed0 * 4;
            byte[] bytes = encodedBytes;
            // Callers pass seed1 = 0, giving size 1, so the first byte is returned without reading
            // encodedBytes. A seed1 of -1 would give 5 bytes.
            int size = 1 - seed1 * 4;
            int counterA = 101 - seed2;
            byte[] newSeeds = new byte[size];
            int i = 0;
            // When encodedBytes is null, the start value comes from size minus the initial read
            // position instead of from seed2.
            if (bytes == null) {
                counterA = -byteIndex + size;
            }
            while (true) {
                newSeeds[i] = (byte) counterA;
                i++;
                byteIndex++;
                if (i == size) {
                    return new String(newSeeds, 0);
                }
                // Unlike the outer class's buildKey, deltas are subtracted. A start of 100
                // followed by bytes 2 and -3 gives 100, 98, 101.
                counterA = -bytes[byteIndex] + counterA;
            }
        }

        /**
         * Provides the bytes and seedValue read by this class's buildKey and decryptChars.
         */
        static void initEncoded() {
            encodedBytes = new byte[]{
            };
            seedValue = 172;
        }

        /**
         * Throws its argument unchanged, even when checked, by casting to an inferred unchecked
         * type.
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
            throw (T) x;
        }


        /**
         * Static-only holder, never instantiated, that decodes two interned strings in its
         * initializer through decryptAll. decryptAll can read from an index array, a String's
         * chars, or a String's bytes, chosen by the fromBytes and fromChars flags.
         */
        static class ItemConstants {
            private static byte[] encodedBytes = null;
            private static int seedValue;
            private static char[] charTable;
            /**
             * Checked before fromChars in decryptAll, so when both are true the byte-array path is
             * taken.
             */
            private static boolean fromBytes;
            /**
             * Fed to a reflective call whose int result b is the value subtracted from, or used as
             * the modulus for, each looked-up char.
             */
            private static int intKey;
            private static boolean fromChars;
            // counters driving the obfuscated control flow
            private static int decodeCounter;
            private static int decodeState;
            private static int initCounter;
            private static int initState;
            /**
             * Set once during class initialization from the first decryptAll call.
             */
            private static final String enabledKey;
            private static final String appearanceKey;

            static {
                seedValue = 0;
                initEncoded();
                decodeCounter = 0;
                decodeState = 1;
                initCounter = 0;
                initState = 1;
                // initConstants must run before decryptAll because decryptAll reads charTable,
                // intKey and both flags. The two keys are then decoded in order with offsets 126
                // or 127 adjusted by platform calls.
                initConstants();
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int offset = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 126;
                Object[] result = new Object[1];
                decryptAll(null, null, offset, "", result);
                enabledKey = ((String) result[0]).intern();
                int secondOffset = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 127;
                Object[] secondResult = new Object[1];
                decryptAll(null, null, secondOffset, "", secondResult);
                appearanceKey = ((String) secondResult[0]).intern();
                int counter = initState + 9;
                initCounter = counter % 128;
            }

            private ItemConstants() {
            }

            /**
             * Decodes a string constant from an index array, a string or its bytes into address[0].
             */
            private static void decryptAll(int[] w, String a, int seedValue, String w2, Object[] address) {
                // Runs in three steps. First, every char of charTable is remapped through a
                // reflective call into a local copy, leaving charTable itself unchanged. Next, b
                // is derived from intKey. Last, each output char is produced by indexing that copy
                // with input values shifted by seedValue and combining the result with b, reading
                // the input in reverse order.
                try {
                    // getBytes with a charset name can throw UnsupportedEncodingException, which
                    // the outer catch rethrows unchanged.
                    byte[] bytes = w2 != null ? w2.getBytes("") : null;
                    char[] chars = a != null ? a.toCharArray() : null;
                    // The index and count fields hold the cursor and input length for whichever
                    // path runs. count is set from the chosen input's length.
                    IntPair someClass = new IntPair();
                    char[] cs = charTable;
                    Throwable error;
                    failure:
                    {
                        // When charTable is null, the remapping is skipped and cs stays null.
                        if (cs != null) {
                            int length = cs.length;
                            char[] cArr = new char[length];
                            int position = 0;
                            while (position < length) {
                                int counter = decodeCounter + 103;
                                decodeState = counter % 128;
                                if (counter % 2 == 0) {
                                    char encoded = cs[position];
                                    char mapped;
                                    try {
                                        Object[] args = {(int) encoded};
                                        Object method = MethodCache.get(1225959897);
                                        if (method == null) {
                                            char loadKey = (char) KeyEvent.keyCodeFromString("");
                                            int loadOffset = TextUtils.getTrimmedLength("") + 1000;
                                            int loadLength = KeyEvent.getDeadChar(0, 0) + 19;
                                            byte one = (byte) 1;
                                            byte zero = (byte) (one - 1);
                                            method = MethodCache.load(loadKey, loadOffset, loadLength, -1364295834, false,
                                                    buildKey(one, zero, (byte) zero), new Class[]{int.class});
                                        }
                                        // The reflected method returns a Character that is unboxed
                                        // into the new table. A null return would fail with
                                        // NullPointerException during unboxing.
                                        mapped = (Character) ((Method) method).invoke(null, args);
                                    } catch (Throwable e) {
                                        error = e;
                                        break failure;
                                    }
                                    cArr[position] = mapped;
                                    continue;
                                }
                                char encoded = cs[position];
                                char mapped;
                                try {
                                    Object[] args = {(int) encoded};
                                    Object method = MethodCache.get(1225959897);
                                    if (method == null) {
                                        char loadKey = (char) (AndroidCharacter.getMirror('0') - 48);
                                        int loadOffset = 999 - TextUtils.indexOf("", '0', 0);
                                        float maxVolume = AudioTrack.getMaxVolume();
                                        int loadLength = 20 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                                        byte one = (byte) 1;
                                        byte zero = (byte) (one - 1);
                                        method = MethodCache.load(loadKey, loadOffset, loadLength, -1364295834, false,
                                                buildKey(one, zero, (byte) zero), new Class[]{int.class});
                                    }
                                    mapped = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    error = e;
                                    break failure;
                                }
                                cArr[position] = mapped;
                                position++;
                            }
                            // Only the local reference is replaced, so every call remaps the
                            // static table again.
                            cs = cArr;
                        }
                        int key = intKey;
                        int b;
                        try {
                            Object[] args = {key};
                            Object method = MethodCache.get(-1717083401);
                            if (method == null) {
                                char loadKey = (char) (TextUtils.lastIndexOf("", '0') + 50201);
                                float complexToFloat = TypedValue.complexToFloat(0);
                                int loadOffset = 2109 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                                int loadLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 20;
                                byte zero = (byte) 0;
                                method = MethodCache.load(loadKey, loadOffset, loadLength, 2115744840, false,
                                        buildKey(zero, zero, (byte) zero), new Class[]{int.class});
                            }
                            // Unboxes the Integer result, and the value is reused for every
                            // character of this call.
                            b = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break failure;
                        }
                        // initConstants sets both fromBytes and fromChars to true, so with those
                        // settings decryptAll takes the byte path further down.
                        if (!fromBytes) {
                            if (fromChars) {
                                someClass.count = chars.length;
                                char[] decoded = new char[someClass.count];
                                someClass.index = 0;
                                while (someClass.index < someClass.count) {
                                    // Output position i reads input position count - 1 - i, so the
                                    // input is reversed. For example, if that input char is 200
                                    // and seedValue is 190, cs[10] is looked up; a table value of
                                    // 150 with b = 50 gives 100.
                                    decoded[someClass.index] = (char) (cs[chars[someClass.count - 1 - someClass.index] - seedValue] - b);
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = someClass;
                                        args[0] = someClass;
                                        Object method = MethodCache.get(-1252592037);
                                        if (method == null) {
                                            char loadKey = (char) (38096 - TextUtils.indexOf("", "", 0, 0));
                                            int loadOffset = 1596 - View.combineMeasuredStates(0, 0);
                                            int loadLength = TextUtils.getCapsMode("", 0, 0) + 19;
                                            // Reads the static seedValue explicitly, because the
                                            // parameter of the same name shadows it. With the
                                            // static value 190, first is 2 and second is 0.
                                            byte first = (byte) (ItemConstants.seedValue & 3);
                                            byte second = (byte) (first - 2);
                                            method = MethodCache.load(loadKey, loadOffset, loadLength, 1391075556, false,
                                                    buildKey(first, second, (byte) second),
                                                    new Class[]{Object.class, Object.class});
                                        }
                                        ((Method) method).invoke(null, args);
                                    } catch (Throwable e) {
                                        error = e;
                                        break failure;
                                    }
                                }
                                address[0] = new String(decoded);
                                return;
                            }
                            // The index-array path advances the cursor locally instead of through
                            // a reflective step call.
                            someClass.count = w.length;
                            char[] decoded = new char[someClass.count];
                            someClass.index = 0;
                            while (someClass.index < someClass.count) {
                                decoded[someClass.index] = (char) (cs[w[someClass.count - 1 - someClass.index] - seedValue] - b);
                                someClass.index++;
                            }
                            address[0] = new String(decoded);
                            return;
                        }
                        int bytesCounter = decodeCounter + 111;
                        decodeState = bytesCounter % 128;
                        // count becomes the number of input bytes, so the output has one char per
                        // byte.
                        someClass.count = bytes.length;
                        char[] decoded = new char[someClass.count];
                        someClass.index = 0;
                        int startCounter = decodeCounter + 1;
                        decodeState = startCounter % 128;
                        while (true) {
                            if (someClass.index >= someClass.count) {
                                address[0] = new String(decoded);
                                return;
                            }
                            int loopCounter = decodeState + 57;
                            decodeCounter = loopCounter % 128;
                            // The parity of the running counter picks one of two index formulas
                            // for each character.
                            if (loopCounter % 2 != 0) {
                                decoded[someClass.index] = (char) (cs[bytes[someClass.count >>> someClass.index] - seedValue] % b);
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = someClass;
                                    args[0] = someClass;
                                    Object method = MethodCache.get(-1252592037);
                                    if (method == null) {
                                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                        char loadKey = (char) (38095 - (packedPositionForChild < 0L ? -1
                                                : packedPositionForChild == 0L ? 0 : 1));
                                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                        int loadOffset = (convertQuartSecToDecDegrees > 0.0 ? 1
                                                : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 1596;
                                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                        int loadLength = (globalActionKeyTimeout < 0L ? -1
                                                : globalActionKeyTimeout == 0L ? 0 : 1) + 18;
                                        byte first = (byte) (ItemConstants.seedValue & 3);
                                        byte second = (byte) (first - 2);
                                        method = MethodCache.load(loadKey, loadOffset, loadLength, 1391075556, false,
                                                buildKey(first, second, (byte) second),
                                                new Class[]{Object.class, Object.class});
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    error = e;
                                    break;
                                }
                            } else {
                                // Mirrors the chars path: the input is read back to front and
                                // combined with b, except that seedValue is added to the input
                                // value before it indexes the table.
                                decoded[someClass.index] = (char) (cs[bytes[someClass.count - 1 - someClass.index] + seedValue] - b);
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = someClass;
                                    args[0] = someClass;
                                    Object method = MethodCache.get(-1252592037);
                                    if (method == null) {
                                        char loadKey = (char) (Color.alpha(0) + 38096);
                                        int loadOffset = 1596 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                                        float scrollFriction = ViewConfiguration.getScrollFriction();
                                        int loadLength = 20 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                                        byte first = (byte) (ItemConstants.seedValue & 3);
                                        byte second = (byte) (first - 2);
                                        method = MethodCache.load(loadKey, loadOffset, loadLength, 1391075556, false,
                                                buildKey(first, second, (byte) second),
                                                new Class[]{Object.class, Object.class});
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    error = e;
                                    break;
                                }
                            }
                        }
                    }
                    // Reached only through a failure break, and unwraps InvocationTargetException
                    // before rethrowing.
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Assigns the static seedValue, from which decryptAll's buildKey arguments are
             * computed.
             */
            static void initEncoded() {
                encodedBytes = new byte[]{
                };
                seedValue = 190;
            }

            /**
             * Selects which decryptAll input path runs and supplies the table and intKey it
             * depends on.
             */
            static void initConstants() {
                charTable = new char[]{
                };
                intKey = 1124900917;
                fromChars = true;
                fromBytes = true;
            }

            /**
             * Builds a lookup name from the encoded bytes.
             */
            private static String buildKey(
                    int w, short seed0, byte seed1) {
                // Callers pass seed1 = 0, so last is 0 and a single byte w + 119 is returned
                // without reading encodedBytes.
                byte[] bytes = encodedBytes;
                // Deltas are read from index seed0 * 4 + 4 upward and added to the running value.
                int byteIndex = seed0 * 4 + 4;
                int counterA = w + 119;
                int last = seed1 * 3;
                byte[] newSeeds = new byte[last + 1];
                int i = 0;
                // When encodedBytes is null, the start value also absorbs the initial read
                // position, and reading begins one slot later.
                if (bytes == null) {
                    counterA = byteIndex + counterA;
                    byteIndex++;
                }
                while (true) {
                    newSeeds[i] = (byte) counterA;
                    if (i == last) {
                        return new String(newSeeds, 0);
                    }
                    // For example, w = 1 gives 120; with last = 3 and deltas 1, 2, -1, the bytes
                    // are 120, 121, 123, 122.
                    byte delta = bytes[byteIndex];
                    i++;
                    counterA += delta;
                    byteIndex++;
                }
            }

            private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
                throw (T) x;
            }
        }
    }

    /**
     * Static-only holder that decodes one interned string, decodedKey, in its initializer. It uses
     * its own copy of the two-pass character decoder and a buildKey that subtracts deltas.
     */
    static class TariffKeys {
        private static byte[] encodedBytes = null;
        private static int seedValue = 0;
        private static char[] charTable;
        private static long regSeed;
        // counters driving the obfuscated control flow
        private static int decodeCounter;
        private static int decodeState;
        private static int initCounter;
        private static int initState;
        /**
         * Assigned once in the static initializer from an 8-character-long decode adjusted by a
         * platform call.
         */
        private static final String decodedKey;

        static {
            // initConstants must come before decryptChars, because the decoder reads charTable and
            // regSeed. A failure here makes the class unusable through
            // ExceptionInInitializerError.
            initEncoded();
            decodeCounter = 0;
            decodeState = 1;
            initCounter = 0;
            initState = 1;
            initConstants();
            int length = KeyEvent.normalizeMetaState(0) + 8;
            int offset = ViewConfiguration.getScrollBarFadeDuration() >> 16;
            char key = (char) (17698 - KeyEvent.normalizeMetaState(0));
            Object[] result = new Object[1];
            decryptChars(length, offset, key, result);
            decodedKey = ((String) result[0]).intern();
            int counter = initState + 23;
            initCounter = counter % 128;
        }

        private TariffKeys() {
        }

        /**
         * Decodes a string constant from the char table into out[0].
         */
        private static void decryptChars(int length, int offset, char key, Object[] out) {
            try {
                SingleHolder holder = new SingleHolder();
                long[] values = new long[length];
                holder.index = 0;
                // Counter bookkeeping that does not influence which code path runs in this
                // decoder.
                int startCounter = decodeState + 55;
                decodeCounter = startCounter % 128;
                Throwable error;
                while (true) {
                    // Switches to the narrowing pass once every position has a decoded value. As
                    // in the other decoders, holder.index moves only through the reflective step
                    // call.
                    if (holder.index >= length) {
                        char[] chars = new char[length];
                        holder.index = 0;
                        int charCounter = decodeState + 77;
                        decodeCounter = charCounter % 128;
                        while (true) {
                            if (holder.index >= length) {
                                out[0] = new String(chars);
                                return;
                            }
                            chars[holder.index] = (char) (int) values[holder.index];
                            try {
                                Object[] args = new Object[2];
                                args[1] = holder;
                                args[0] = holder;
                                Object method = MethodCache.get(-1908063155);
                                if (method == null) {
                                    char loadKey = (char) (4538 - (KeyEvent.getMaxKeyCode() >> 16));
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    int loadOffset = 1636 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    int loadLength = 20 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                                    byte zero = (byte) 0;
                                    method = MethodCache.load(loadKey, loadOffset, loadLength, 1777963762, false,
                                            buildKey(zero, zero, (byte) zero), new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break;
                            }
                        }
                        break;
                    }
                    int loopCounter = decodeCounter + 79;
                    decodeState = loopCounter % 128;
                    int position = holder.index;
                    // Reads length consecutive chars starting at offset. With offset 0 and length
                    // 8, slots 0 through 7 are used.
                    char encoded = charTable[offset + position];
                    long mixed;
                    try {
                        Object[] args = {(int) encoded};
                        Object method = MethodCache.get(1455990822);
                        if (method == null) {
                            char loadKey = (char) (33009 - Color.alpha(0));
                            int loadOffset = ImageFormat.getBitsPerPixel(0) + 820;
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            int loadLength = 19 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                            // The table length is cast to a byte, and it and its value minus 4
                            // become buildKey's second and third arguments.
                            byte bytesLength = (byte) encodedBytes.length;
                            method = MethodCache.load(loadKey, loadOffset, loadLength, -1317765479, false,
                                    buildKey((byte) 0, bytesLength, (byte) (bytesLength - 4)), new Class[]{int.class});
                        }
                        mixed = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break;
                    }
                    long seed = regSeed;
                    long decoded;
                    try {
                        Object[] args = new Object[4];
                        // Same argument order as the other decoders: mixed value, position,
                        // regSeed, then the char key widened to int.
                        args[3] = (int) key;
                        args[2] = seed;
                        args[1] = (long) position;
                        args[0] = mixed;
                        Object method = MethodCache.get(-1771416243);
                        if (method == null) {
                            char loadKey = (char) (ExpandableListView.getPackedPositionGroup(0L) + 4538);
                            int loadOffset = Color.red(0) + 1635;
                            int loadLength = ExpandableListView.getPackedPositionGroup(0L) + 20;
                            byte zero = (byte) 0;
                            byte one = (byte) (zero + 1);
                            method = MethodCache.load(loadKey, loadOffset, loadLength, 1909883890, false,
                                    buildKey(zero, one, (byte) (one - 1)),
                                    new Class[]{long.class, long.class, long.class, int.class});
                        }
                        decoded = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break;
                    }
                    values[position] = decoded;
                    try {
                        Object[] args = new Object[2];
                        args[1] = holder;
                        args[0] = holder;
                        Object method = MethodCache.get(-1908063155);
                        if (method == null) {
                            char loadKey = (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 4538);
                            int loadOffset = (byte) KeyEvent.getModifierMetaStateMask() + 1636;
                            int loadLength = 20 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                            byte zero = (byte) 0;
                            method = MethodCache.load(loadKey, loadOffset, loadLength, 1777963762, false,
                                    buildKey(zero, zero, (byte) zero), new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break;
                    }
                }
                // Reached after any break. Unwraps the cause so callers see the reflected method's
                // exception.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * Provides the table and seed this class's decoder reads. The static block calls it before
         * decoding decodedKey.
         */
        static void initConstants() {
            charTable = new char[]{
            };
            regSeed = 2001160777129900640L;
        }

        /**
         * Builds a lookup name from the encoded bytes.
         */
        private static String buildKey(byte first, byte second, short third) {
            // The start value is 101 - second, the output length is 1 - third * 2, and the read
            // position is 4 - first * 4.
            int value = 101 - second;
            // A third of 0 gives one byte, and a third of -2 gives five. A third of 1 or more
            // makes the length zero or negative, so the byte array cannot be created.
            int size = 1 - third * 2;
            int index = 4 - first * 4;
            byte[] source = encodedBytes;
            byte[] bytes = new byte[size];
            done:
            {
                int delta;
                int written;
                // With a null source, the initial read position doubles as the first delta, and
                // the start value becomes size.
                if (source == null) {
                    delta = index;
                    value = size;
                    written = 0;
                } else {
                    // The start value is written first, and the method returns right away when
                    // only one byte is wanted.
                    written = 1;
                    bytes[0] = (byte) value;
                    if (written == size) {
                        break done;
                    }
                    delta = source[index];
                }
                // Each later byte is the previous value minus the next source byte. For example,
                // 100 with deltas 3 and -2 gives 100, 97, 99.
                while (true) {
                    index++;
                    value -= delta;
                    bytes[written] = (byte) value;
                    written++;
                    if (written == size) {
                        break;
                    }
                    delta = source[index];
                }
            }
            return new String(bytes, 0);
        }

        /**
         * Provides the bytes whose length and contents feed buildKey in this class's decoder.
         */
        static void initEncoded() {
            encodedBytes = new byte[]{
            };
            seedValue = 251;
        }

        private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
            throw (T) x;
        }
    }
}
