/*
 * Reads parts of the JSON payload kept by the ApiResponse base. loadProfile builds a
 * StringDecryptor once from a nested object and caches it in profile; getVerificationData builds a
 * TerminalConfig each time. The nested object's key comes from decode, which turns charTable
 * entries into characters by calling methods that MethodCache finds or loads and that are then
 * invoked by reflection; decodeName supplies the names those loads need. The static counters
 * cursorA/cursorB and flowA/flowB are shared by every call and instance, and their parity only
 * picks which branch runs.
 */
package com.lorririo.sdk.json;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.aes.MethodCache;
import com.lorrivel.aes.SingleHolder;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets getPayload and key from ApiResponse; each instance caches at most one StringDecryptor.
 */
public class ProfileLoader extends ApiResponse {
    /**
     * Filled by initTable; decodeName reads it as a table of byte deltas, and decode passes its
     * length, so it must be non-null before any decode call.
     */
    private static byte[] nameBytes = null;
    private static int nameSeed = 0;
    private final static long labelMaxLines = -6207281614912687575L;
    private static int cursorA = 0;
    private static int cursorB = 1;
    private static int flowA = 0;
    private static int flowB = 1;
    /**
     * decode reads encoded characters from here at offset plus or minus the running index.
     */
    private static char[] charTable;
    /**
     * Passed unchanged as the seed argument when each character is decoded.
     */
    private static long regId;
    /**
     * Null until a load succeeds; later calls return this same instance.
     */
    private StringDecryptor profile;

    static {
        // Runs first so nameBytes is set before decode can read nameBytes.length.
        initTable();
        cursorA = 0;
        cursorB = 1;
        flowA = 0;
        flowB = 1;
        charTable = new char[]{};
        regId = 8960633146703415390L;
    }

    /**
     * Only hands the JSON to ApiResponse; the profile is built later, on demand.
     */
    public ProfileLoader(JSONObject jSONObject) throws JSONException {
        super(jSONObject);
    }

    /**
     * Returns the cached profile if present; otherwise decodes the key, reads that object from the
     * payload and caches a new StringDecryptor. A JSONException leaves the field unchanged, so the
     * next call tries again.
     */
    public StringDecryptor loadProfile() {
        // With flowA at 0, step is 115, flowB becomes 115 and the odd branch runs.
        int step = flowA + 115;
        flowB = step % 128;
        if (step % 2 == 0) {
            StringDecryptor current = this.profile;
            int trap = 67 / 0;
            if (current != null) {
                return this.profile;
            }
        } else if (this.profile != null) {
            return this.profile;
        }
        try {
            JSONObject payload = getPayload();
            // A timeout below 65536 shifts to 0, so length is 9; the same holds for offset below,
            // which is then 0.
            int length = 9 - (ViewConfiguration.getLongPressTimeout() >> 16);
            int offset = ViewConfiguration.getKeyRepeatDelay() >> 16;
            char key = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
            Object[] result = new Object[1];
            decode(length, offset, key, result);
            // result[0] is the String that decode stored; interning returns the pooled copy of
            // equal text.
            JSONObject profileJson = payload.getJSONObject(((String) result[0]).intern());
            this.profile = new StringDecryptor(profileJson);
        } catch (JSONException e) {
            // The field is unchanged here, so this is null unless an earlier load succeeded.
            return this.profile;
        }
        // Advances the shared counter for the next call: with flowB 115, nextStep is 236 and flowA
        // becomes 108.
        int nextStep = flowB + 121;
        flowA = nextStep % 128;
        int parity = nextStep % 2;
        return this.profile;
    }

    /**
     * The terminal config with which the device is verified (the store keeps it for the registration); null
     * when the payload carries none. Its key is a hidden string of the SDK (see ApiResponse).
     */
    public TerminalConfig getVerificationData() {
        try {
            JSONObject json = getPayload().optJSONObject(key(60));
            // optJSONObject gives null when the key is absent or not an object, and then no
            // TerminalConfig is made.
            return json == null ? null : new TerminalConfig(json);
        } catch (JSONException e) {
            return null;
        }
    }

    // Decodes an obfuscated string from the char table into out[0].
    private static void decode(int length, int offset, char key, Object[] out) {
        // Two passes: the first fills values[i] for each index, the second copies them into chars.
        // holder.index is never incremented here; after each element holder is passed as both
        // arguments to the method found under -1908063155, and each loop ends only when the index
        // reaches length.
        try {
            SingleHolder holder = new SingleHolder();
            // One decoded long per output character.
            long[] values = new long[length];
            holder.index = 0;
            Throwable error;
            while (true) {
                // All values are filled, so the index is reset and the copying pass begins.
                if (holder.index >= length) {
                    char[] chars = new char[length];
                    holder.index = 0;
                    while (true) {
                        if (holder.index >= length) {
                            // The only normal exit; the caller reads the result from out[0].
                            out[0] = new String(chars);
                            return;
                        }
                        int step = cursorA + 11;
                        cursorB = step % 128;
                        if (step % 2 == 0) {
                            // The cast keeps only the low 16 bits of the decoded long.
                            chars[holder.index] = (char) (int) values[holder.index];
                            try {
                                Object[] args = new Object[2];
                                args[1] = holder;
                                args[0] = holder;
                                // A null from find means the method is not cached yet, so load
                                // builds it from a tag, a start, a count, an id and a name from
                                // decodeName.
                                Object method = MethodCache.find(-1908063155);
                                if (method == null) {
                                    long threadTime = SystemClock.currentThreadTimeMillis();
                                    char tag = (char) ((threadTime < -1L ? -1
                                            : threadTime == -1L ? 0 : 1) + 4537);
                                    // lastIndexOf on an empty string gives -1, so from is 1635, as
                                    // at the other lookups of this method.
                                    int from = 1634 - TextUtils.lastIndexOf("", '0');
                                    // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216, so
                                    // count is 20.
                                    int count = -16777196 - Color.rgb(0, 0, 0);
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    method = MethodCache.load(tag, from, count, 1777963762, false,
                                            decodeName(zero, zeroCopy, (byte) zeroCopy),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break;
                            }
                            ((Object) null).hashCode();
                            throw null;
                        }
                        chars[holder.index] = (char) (int) values[holder.index];
                        try {
                            Object[] args = new Object[2];
                            args[1] = holder;
                            args[0] = holder;
                            Object method = MethodCache.find(-1908063155);
                            if (method == null) {
                                // A cache size below 2^24 shifts to 0, giving tag 4538; the else
                                // path computes the same tag, start and count as the even path.
                                char tag = (char) (4538 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                                // resolveSizeAndState(0, 0, 0) returns 0, so from is 1635.
                                int from = 1635 - View.resolveSizeAndState(0, 0, 0);
                                int count = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 20;
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                method = MethodCache.load(tag, from, count, 1777963762, false,
                                        decodeName(zero, zeroCopy, (byte) zeroCopy),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                    }
                    break;
                }
                // The parity of step picks the branch; the even branch walks charTable backward
                // from offset and the odd branch walks forward.
                int step = cursorA + 99;
                cursorB = step % 128;
                if (step % 2 == 0) {
                    int position = holder.index;
                    char encoded = charTable[offset - position];
                    long charValue;
                    try {
                        Object[] args = {(int) encoded};
                        // The first method maps the encoded char, passed as an int, to a long.
                        Object method = MethodCache.find(1455990822);
                        if (method == null) {
                            char tag = (char) (TextUtils.getOffsetBefore("", 0) + 33009);
                            float maxVolume = AudioTrack.getMaxVolume();
                            // With a maximum volume above 0, from is 819, which equals the -1 +
                            // 820 computed in the other branch.
                            int from = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 818;
                            int count = 18 - (ViewConfiguration.getPressedStateDuration() >> 16);
                            byte zero = (byte) 0;
                            // Reads nameBytes.length, so it needs the array that initTable
                            // created.
                            method = MethodCache.load(tag, from, count, -1317765479, false,
                                    decodeName(zero, (byte) zero, (byte) nameBytes.length),
                                    new Class[]{int.class});
                        }
                        charValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break;
                    }
                    long index = position;
                    long seed = ProfileLoader.regId;
                    long decoded;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = seed;
                        args[1] = index;
                        args[0] = charValue;
                        // The second method combines the char value, the index, regId and key into
                        // the decoded value.
                        Object method = MethodCache.find(-1771416243);
                        if (method == null) {
                            char tag = (char) (ExpandableListView.getPackedPositionGroup(0L) + 4538);
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            // For a positive thread time this gives 1635; at 194 and 198,
                            // getPackedPositionGroup(0L) and Color.red(0) are 0, giving tag 4538
                            // and count 20.
                            int from = 1636
                                    - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
                            int count = Color.red(0) + 20;
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            method = MethodCache.load(tag, from, count, 1909883890, false,
                                    decodeName(zero, zeroCopy, (byte) (zeroCopy + 1)),
                                    new Class[]{long.class, long.class, long.class, int.class});
                        }
                        decoded = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break;
                    }
                    // Stored by position so the copying pass can read it back in the same order.
                    values[position] = decoded;
                    try {
                        Object[] args = new Object[2];
                        args[1] = holder;
                        args[0] = holder;
                        Object method = MethodCache.find(-1908063155);
                        if (method == null) {
                            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                            // Child packed positions have the top bit set, so the value is
                            // negative and tag becomes 4538.
                            char tag = (char) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)
                                    + 4539);
                            int from = 1635 - Color.blue(0);
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            int count = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 19;
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            method = MethodCache.load(tag, from, count, 1777963762, false,
                                    decodeName(zero, zeroCopy, (byte) zeroCopy),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        // Goes on to the next element once the index has been advanced.
                        continue;
                    } catch (Throwable e) {
                        error = e;
                    }
                } else {
                    int position = holder.index;
                    char encoded = charTable[offset + position];
                    long charValue;
                    try {
                        Object[] args = {(int) encoded};
                        Object method = MethodCache.find(1455990822);
                        if (method == null) {
                            char tag = (char) (View.MeasureSpec.getMode(0) + 33009);
                            int from = ExpandableListView.getPackedPositionChild(0L) + 820;
                            int count = 18 - TextUtils.getTrimmedLength("");
                            byte zero = (byte) 0;
                            method = MethodCache.load(tag, from, count, -1317765479, false,
                                    decodeName(zero, (byte) zero, (byte) nameBytes.length),
                                    new Class[]{int.class});
                        }
                        charValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break;
                    }
                    long index = position;
                    long seed = ProfileLoader.regId;
                    long decoded;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = seed;
                        args[1] = index;
                        args[0] = charValue;
                        Object method = MethodCache.find(-1771416243);
                        if (method == null) {
                            // '0' has no mirror, so getMirror returns it (48) and the tag is 4538.
                            char tag = (char) (AndroidCharacter.getMirror('0') + 4490);
                            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                            int from = (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 1634;
                            int count = 20 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            method = MethodCache.load(tag, from, count, 1909883890, false,
                                    decodeName(zero, zeroCopy, (byte) (zeroCopy + 1)),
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
                        Object method = MethodCache.find(-1908063155);
                        if (method == null) {
                            char tag = (char) (TextUtils.indexOf("", "") + 4538);
                            // getPackedPositionChild(0L) is -1 for a group position, so from is
                            // 1635.
                            int from = ExpandableListView.getPackedPositionChild(0L) + 1636;
                            // lastIndexOf on an empty string is -1, so count is 20.
                            int count = TextUtils.lastIndexOf("", '0', 0) + 21;
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            method = MethodCache.load(tag, from, count, 1777963762, false,
                                    decodeName(zero, zeroCopy, (byte) zeroCopy),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable e) {
                        error = e;
                    }
                }
                // Reached only after a call threw, with error set by one of the catch blocks.
                break;
            }
            // Reflective calls wrap the invoked method's exception, so the cause is thrown when
            // present.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            // rethrow throws by itself, so this throw only satisfies Java's flow rules.
            throw rethrow(undeclared);
        }
    }

    // Builds a method name from the byte table.
    private static String decodeName(byte start, int count, short base) {
        int last = count * 2;
        int position = start * 3 + 4;
        byte[] table = nameBytes;
        int value = 101 - base;
        byte[] out = new byte[last + 1];
        int index;
        if (table == null) {
            index = 0;
            position++;
            value = last + value;
        } else {
            index = 0;
        }
        while (true) {
            out[index] = (byte) value;
            if (index == last) {
                // The high byte of 0 maps each byte to a char from 0 to 255.
                return new String(out, 0);
            }
            index++;
            byte delta = table[position];
            position++;
            value += delta;
        }
    }

    /**
     * Called from the static initializer, before any decoding.
     */
    static void initTable() {
        nameBytes = new byte[]{};
        nameSeed = 187;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
