/*
 * Holds the fields of a payment request (amount with an optional scale, tag, receipt contacts,
 * external identifiers, flags, auxiliary JSON text and an auxiliary byte buffer) and keeps the
 * JSON as a string so the object stays Serializable. addRequest and putAuxValue reparse that
 * string, add to a nested array or object stored under a key built by decodeString, and write the
 * whole object back as text. decodeString, decodeKey and decodeName rebuild strings at run time
 * from static tables that the static initializer fills, so that block must run before any of them.
 * invokeReporter uses decodeKey to choose an ErrorReporter method and calls it reflectively.
 */
package com.lorririo.sdk.crypto;

import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.aes.MethodCache;
import com.lorrivel.aes.ValueHolder;
import com.lorririo.sdk.core.ErrorReporter;
import com.lorririo.sdk.json.JsonRequest;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializable with a fixed serialVersionUID; the two transient layout fields are not written, so
 * after deserialization getJustificationMode and getWidth return null until setLayout is called
 * again.
 */
public class PaymentRequest implements Serializable {

    /**
     * Table read by decodeKey as successive increments; set by initKeysA from the static
     * initializer, and its fifth entry also seeds the call in invokeReporter.
     */
    private static byte[] keyBytesA = null;
    private static int keySeedA;
    /**
     * Table read by decodeName as successive increments; set by initKeysB from the static
     * initializer.
     */
    private static byte[] keyBytesB = null;
    private static int keySeedB;
    private static final long serialVersionUID = 207416240386003887L;
    private static int counterA;
    private static int counterB;
    private static int stateA;
    private static int stateB;
    /**
     * Source characters for decodeString; each is mapped through a resolved method, then a slice
     * of the mapped copy is taken, so this array itself is never changed.
     */
    private static char[] encodedChars;
    private boolean suppressSignatureWaiting;
    private boolean skipFiscalization;
    private ApiConstants.Tag tag;
    private String state;
    /**
     * Kept unscaled; getScaledAmount applies the scale on every read, so setting a new scale later
     * changes what the getters return without losing stored digits.
     */
    private BigDecimal amount;
    private ApiConstants.Account2 scale;
    /**
     * Auxiliary data is kept as JSON text because JSONObject is not Serializable; every read path
     * reparses it.
     */
    private String json;
    private String receiptEmail;
    private String receiptPhone;
    /**
     * Buffer owned by this object: setAuxBytes and reset fill the previous array with zeros before
     * dropping it.
     */
    private byte[] auxBytes;
    private String extTranData;
    private String acquirerCode;
    private String extId;
    private int regId;
    private boolean enabled;
    private transient String justificationMode;
    private transient String width;

    public PaymentRequest() {
    }

    /**
     * Copies through the public getters, so the amount goes through getAmountDouble and arrives
     * already truncated to the source's scale (12.349 at scale 2 is copied as 12.34). The layout
     * fields are not copied.
     */
    public PaymentRequest(PaymentRequest request) {
        this.setState(request.getState());
        this.setTag(request.getTag());
        this.setScale(request.getLineHeight());
        this.setAmount(request.getAmountDouble());
        // getAuxData returns null for unparsable text, so a source with malformed JSON yields a
        // copy with no aux data.
        this.setAuxData(request.getAuxData());
        this.setReceiptEmail(request.getReceiptEmail());
        this.setReceiptPhone(request.getReceiptPhone());
        this.setExtId(request.getExtID());
        this.setExtTranData(request.getExtTranData());
        this.setRegId(request.getRegId2());
        this.setSuppressSignatureWaiting(request.isSuppressSignatureWaiting());
        this.setSkipFiscalization(request.isSkipFiscalization());
        this.setAcquirerCode(request.getAcquirerCode());
        this.setEnabled(request.isEnabled());
        // Cloned so that zeroing on the copy (setAuxBytes or reset) cannot wipe the source's
        // buffer, and the reverse.
        this.setAuxBytes(request.getAuxBytes() == null ? null : request.getAuxBytes().clone());
    }

    public String getState() {
        return this.state;
    }

    public void setState(String string) {
        this.state = string;
    }

    public ApiConstants.Tag getTag() {
        return this.tag;
    }

    public void setTag(ApiConstants.Tag tag) {
        this.tag = tag;
    }

    public ApiConstants.Account2 getLineHeight() {
        return this.scale;
    }

    public void setScale(ApiConstants.Account2 scale) {
        this.scale = scale;
    }

    public Double getAmountDouble() {
        // Null when no amount is set; otherwise the scaled value, so precision beyond the scale is
        // dropped before conversion to double.
        return this.getScaledAmount() == null ? null : this.getScaledAmount().doubleValue();
    }

    public BigDecimal getScaledAmount() {
        if (this.amount == null) {
            return null;
        }
        if (this.scale == null) {
            return this.amount;
        }
        // DOWN truncates toward zero: 12.349 at scale 2 gives 12.34 and -1.009 gives -1.00, while
        // a shorter value is padded, so 5.5 gives 5.50.
        return this.amount.setScale(this.scale.getScale(), RoundingMode.DOWN);
    }

    public void setAmount(Double d) {
        // BigDecimal.valueOf goes through the double's canonical string, so 0.1 is stored as
        // exactly 0.1 rather than its binary expansion.
        this.amount = d == null ? null : BigDecimal.valueOf(d);
    }

    /**
     * Writes the raw text directly; reset uses it to clear the aux data without building a
     * JSONObject.
     */
    private void setJson(String string) {
        this.json = string;
    }

    public void setAuxData(JSONObject jSONObject) {
        this.json = jSONObject == null ? null : jSONObject.toString();
    }

    public JSONObject getAuxData() {
        // Empty or whitespace-only text counts as no data, the same as null.
        if (this.json == null || this.json.trim().length() <= 0) {
            return null;
        }
        try {
            return new JSONObject(this.json);
        }
        catch (JSONException jSONException) {
            return null;
        }
    }

    public String getReceiptEmail() {
        return this.receiptEmail;
    }

    public void setReceiptEmail(String string) {
        this.receiptEmail = string;
    }

    public String getReceiptPhone() {
        return this.receiptPhone;
    }

    public void setReceiptPhone(String string) {
        this.receiptPhone = string;
    }

    public String getExtID() {
        return this.extId;
    }

    public void setExtId(String string) {
        this.extId = string;
    }

    public void setExtTranData(String string) {
        this.extTranData = string;
    }

    public String getExtTranData() {
        return this.extTranData;
    }

    public int getRegId2() {
        return this.regId;
    }

    public void setRegId(int n) {
        this.regId = n;
    }

    public boolean isSuppressSignatureWaiting() {
        return this.suppressSignatureWaiting;
    }

    /**
     * Returns this so calls can be chained, as do setSkipFiscalization, setAcquirerCode and
     * setAuxBytes.
     */
    public PaymentRequest setSuppressSignatureWaiting(boolean bl) {
        this.suppressSignatureWaiting = bl;
        return this;
    }

    public boolean isSkipFiscalization() {
        return this.skipFiscalization;
    }

    public PaymentRequest setSkipFiscalization(boolean bl) {
        this.skipFiscalization = bl;
        return this;
    }

    /**
     * Appends the request's JSON to an array held under a decoded key in the aux object, creating
     * the object and the array when absent. Returns false if a put fails or the existing value
     * under that key is not an array; in those cases the stored text is left as it was.
     */
    public boolean addRequest(JsonRequest jsonRequest) {
        JSONObject jSONObject = null;
        try {
            jSONObject = this.json != null && this.json.trim().length() > 0 ? new JSONObject(this.json) : null;
        }
        catch (JSONException jSONException) {
            // unparsable data is replaced by a new object
        }
        // Reached both for empty text and for text that failed to parse, so the first call on a
        // fresh request starts from an empty object.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        Object[] hasKey = new Object[1];
        // The key is rebuilt by decodeString for each of the three lookups and interned, so all
        // three use the same string instance.
        PaymentRequest.decodeString(false, new int[]{}, "", hasKey);
        if (!jSONObject.has(((String) hasKey[0]).intern())) {
            try {
                JSONArray jSONArray = new JSONArray();
                Object[] putKey = new Object[1];
                PaymentRequest.decodeString(false, new int[]{}, "", putKey);
                jSONObject.put(((String) putKey[0]).intern(), jSONArray);
            }
            catch (JSONException jSONException) {
                return false;
            }
        }
        try {
            Object[] getKey = new Object[1];
            PaymentRequest.decodeString(false, new int[]{}, "", getKey);
            JSONArray jSONArray = jSONObject.getJSONArray(((String) getKey[0]).intern());
            if (jSONArray == null) return false;
            jSONArray.put(jsonRequest.getJson());
            // The whole object is written back only after the append succeeded, keeping the stored
            // text consistent.
            this.json = jSONObject.toString();
        }
        catch (JSONException jSONException) {
            return false;
        }
        return true;
    }

    /**
     * Stores object in a nested object under the key String.valueOf(n), creating the nested object
     * when absent: with n = 7 the entry is "7", and a second call with 7 replaces the first value.
     * Returns false if the value under the decoded key is not an object or a put fails.
     */
    public boolean putAuxValue(int n, Object object) {
        JSONObject jSONObject = null;
        try {
            jSONObject = this.json != null && this.json.trim().length() > 0 ? new JSONObject(this.json) : null;
        }
        catch (JSONException jSONException) {
            // unparsable data is replaced by a new object
        }
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        Object[] hasKey = new Object[1];
        PaymentRequest.decodeString(false, new int[]{}, "", hasKey);
        if (!jSONObject.has(((String) hasKey[0]).intern())) {
            try {
                Object[] putKey = new Object[1];
                PaymentRequest.decodeString(false, new int[]{}, "", putKey);
                jSONObject.put(((String) putKey[0]).intern(), new JSONObject());
            }
            catch (JSONException jSONException) {
                return false;
            }
        }
        try {
            Object[] getKey = new Object[1];
            PaymentRequest.decodeString(false, new int[]{}, "", getKey);
            JSONObject jSONObject2 = jSONObject.getJSONObject(((String) getKey[0]).intern());
            if (jSONObject2 == null) return false;
            jSONObject2.put(String.valueOf(n), object);
            // As in addRequest, the text is replaced only after the put succeeded.
            this.json = jSONObject.toString();
        }
        catch (JSONException jSONException) {
            return false;
        }
        return true;
    }

    public String getAcquirerCode() {
        return this.acquirerCode;
    }

    public PaymentRequest setAcquirerCode(String string) {
        this.acquirerCode = string;
        return this;
    }

    public void setEnabled(boolean bl) {
        this.enabled = bl;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public String getJustificationMode() {
        return this.justificationMode;
    }

    /**
     * Both values are transient, so they live only as long as this instance in memory.
     */
    public void setLayout(String string, String string2) {
        this.justificationMode = string;
        this.width = string2;
    }

    public String getWidth() {
        return this.width;
    }

    /**
     * Passing the array already held does nothing; passing any other array, or null, zeros the old
     * one first. After setAuxBytes(a) then setAuxBytes(b), every byte of a is 0, including for any
     * caller still holding a.
     */
    public PaymentRequest setAuxBytes(byte[] byArray) {
        if (byArray != this.auxBytes) {
            if (this.auxBytes != null) {
                Arrays.fill(this.auxBytes, (byte)0);
            }
            this.auxBytes = byArray;
        }
        return this;
    }

    /**
     * Returns the held array itself, so changes by the caller show up here; the copy constructor
     * clones it for that reason.
     */
    public byte[] getAuxBytes() {
        return this.auxBytes;
    }

    /**
     * Returns every field to its default state; the aux buffer is zeroed before the reference is
     * dropped, so its contents do not stay in memory through this object.
     */
    public void reset() {
        this.setState(null);
        this.setReceiptEmail(null);
        this.setReceiptPhone(null);
        this.setTag(null);
        this.setAmount(null);
        this.setScale(null);
        this.setJson(null);
        this.setExtId(null);
        this.setExtTranData(null);
        this.setRegId(0);
        this.setSuppressSignatureWaiting(false);
        this.setSkipFiscalization(false);
        this.setAcquirerCode(null);
        this.setEnabled(false);
        this.setLayout(null, null);
        if (this.auxBytes != null) {
            Arrays.fill(this.auxBytes, (byte)0);
        }
        this.auxBytes = null;
    }

    // Raises a flag on the reporter and calls a reporter method, whose name is decoded, with 256.
    public static void invokeReporter(long l, long l2) {
        try {
            // Sets a static boolean field on ErrorReporter through reflection before the method
            // call, so the flag is raised even if the lookup below fails.
            ErrorReporter.class.getField("").setBoolean(null, true);
            Long argument = 256L;
            try {
                Object[] arguments = {argument};
                // The fifth entry of keyBytesA is passed as all three decodeKey arguments, so one
                // byte sets the length (4 times it plus 2), the start index (4 minus 4 times it)
                // and the first value.
                byte seed = (byte) keyBytesA[4];
                byte seed2 = (byte) seed;
                Object[] methodName = new Object[1];
                PaymentRequest.decodeKey(seed, seed2, (byte) seed2, methodName);
                // getMethod finds only a public method taking a single long, and invoke receives
                // null as the target, so it must be static.
                Method method = ErrorReporter.class.getMethod((String) methodName[0], long.class);
                method.setAccessible(true);
                method.invoke(null, arguments);
            } catch (Throwable throwable) {
                // Unwraps the wrapper that reflection puts around an exception thrown by the
                // called method, so the caller sees the reporter's own exception.
                Throwable cause = throwable.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw throwable;
            }
        } catch (Throwable throwable) {
            // rethrow lets checked throwables pass out of a method that declares none.
            throw rethrow(throwable);
        }
    }

    // Decodes an obfuscated string into object0[0] using reflectively resolved char transforms.
    private static void decodeString(boolean bl, int[] arrn, String string, Object[] object0) {
        try {
            // The bytes act as a per-position mask: a position holding 1 is decoded by one
            // two-argument method, any other value by a second one.
            byte[] byArray = string != null ? string.getBytes("") : null;
            ValueHolder valueHolder = new ValueHolder();
            // Layout of arrn: offset into the mapped table, slice length, subtracted shift,
            // rotation count.
            int offset = arrn[0];
            int length = arrn[1];
            int shift = arrn[2];
            int rotation = arrn[3];
            char[] source = encodedChars;
            if (source != null) {
                int sourceLength = source.length;
                char[] mapped = new char[sourceLength];
                for (int n = 0; n < sourceLength; n++) {
                    char current = source[n];
                    char charValue;
                    try {
                        Object[] arguments = {(int) current};
                        // A method is looked up by numeric id first and resolved only on a miss,
                        // so resolution happens at most when the cache lacks it.
                        Object method = MethodCache.lookup(1191986780);
                        if (method == null) {
                            // The resolve arguments are computed from Android static calls
                            // combined with constants and are passed through unchanged.
                            char type = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            method = MethodCache.resolve(type,
                                    168 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                                    18 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), -1599041309,
                                    false, "", new Class[]{int.class});
                        }
                        charValue = (Character) ((Method) method).invoke(null, arguments);
                    } catch (Throwable throwable) {
                        Throwable cause = throwable.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw throwable;
                    }
                    mapped[n] = charValue;
                }
                source = mapped;
            }
            char[] arrc = new char[length];
            // Takes the slice from offset for length chars out of the mapped table.
            System.arraycopy(source, offset, arrc, 0, length);
            if (byArray != null) {
                char[] decoded = new char[length];
                valueHolder.value = 0;
                // Each decoded char is fed back as the second argument for the next position, so
                // decoding runs strictly in order, starting from '\0'.
                char previous = '\0';
                while (valueHolder.value < length) {
                    if (byArray[valueHolder.value] == 1) {
                        int index = valueHolder.value;
                        char current = arrc[valueHolder.value];
                        char charValue;
                        try {
                            Object[] arguments = new Object[2];
                            arguments[1] = (int) previous;
                            arguments[0] = (int) current;
                            Object method = MethodCache.lookup(1623036347);
                            if (method == null) {
                                char type = (char) (MotionEvent.axisFromString("") + 1);
                                int start = TextUtils.lastIndexOf("", '0', 0) + 1085;
                                float complexToFloat = TypedValue.complexToFloat(0);
                                int count = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 18;
                                byte first = (byte) 0;
                                byte second = (byte) (first + 2);
                                method = MethodCache.resolve(type, start, count, -2029959420, false,
                                        decodeName(first, second, (byte) (second - 2)),
                                        new Class[]{int.class, int.class});
                            }
                            charValue = (Character) ((Method) method).invoke(null, arguments);
                        } catch (Throwable throwable) {
                            Throwable cause = throwable.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw throwable;
                        }
                        decoded[index] = charValue;
                    } else {
                        int index = valueHolder.value;
                        char current = arrc[valueHolder.value];
                        char charValue;
                        try {
                            Object[] arguments = new Object[2];
                            arguments[1] = (int) previous;
                            arguments[0] = (int) current;
                            Object method = MethodCache.lookup(1692953003);
                            if (method == null) {
                                float maxVolume = AudioTrack.getMaxVolume();
                                char type = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1);
                                int start = ExpandableListView.getPackedPositionType(0L) + 855;
                                int count = TextUtils.indexOf("", '0', 0, 0) + 19;
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                method = MethodCache.resolve(type, start, count, -2091598060, false,
                                        decodeName(first, second, (byte) second),
                                        new Class[]{int.class, int.class});
                            }
                            charValue = (Character) ((Method) method).invoke(null, arguments);
                        } catch (Throwable throwable) {
                            Throwable cause = throwable.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw throwable;
                        }
                        decoded[index] = charValue;
                    }
                    // previous comes from the decoded output rather than the input, chaining every
                    // position to the result before it.
                    previous = decoded[valueHolder.value];
                    // the resolved method updates the position held by valueHolder
                    try {
                        Object[] arguments = new Object[2];
                        arguments[1] = valueHolder;
                        arguments[0] = valueHolder;
                        Object method = MethodCache.lookup(1636687716);
                        if (method == null) {
                            char type = (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 52340);
                            int start = View.resolveSizeAndState(0, 0, 0) + 1444;
                            int count = 20 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                            byte first = (byte) 0;
                            byte second = (byte) (first + 1);
                            method = MethodCache.resolve(type, start, count, -2043606565, false,
                                    decodeName(first, second, (byte) (second - 1)),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, arguments);
                    } catch (Throwable throwable) {
                        Throwable cause = throwable.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw throwable;
                    }
                }
                arrc = decoded;
            }
            // Rotates left by rotation: with length 5 and rotation 2, abcde becomes cdeab, since
            // the first two chars move to the end.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(arrc, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, arrc, split, rotation);
                System.arraycopy(copy, rotation, arrc, 0, split);
            }
            // Reversal runs after the rotation, so the two steps do not commute: cdeab then
            // becomes baedc.
            if (bl) {
                char[] reversed = new char[length];
                valueHolder.value = 0;
                while (valueHolder.value < length) {
                    reversed[valueHolder.value] = arrc[length - valueHolder.value - 1];
                    valueHolder.value++;
                }
                arrc = reversed;
            }
            // Subtracts the shift from every char, so a shift of 3 turns d into a; arrn[2] is the
            // same value as shift.
            if (shift > 0) {
                valueHolder.value = 0;
                while (valueHolder.value < length) {
                    arrc[valueHolder.value] = (char) (arrc[valueHolder.value] - arrn[2]);
                    valueHolder.value++;
                }
            }
            object0[0] = new String(arrc);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * keySeedA is assigned here as well; decodeKey and invokeReporter read keyBytesA, so this must
     * run before either.
     */
    static void initKeysA() {
        keyBytesA = new byte[]{};
        keySeedA = 238;
    }

    static void initKeysB() {
        keyBytesB = new byte[]{};
        keySeedB = 242;
    }

    // Builds a string from running sums over keyBytesB.
    private static String decodeName(short s, short s2, short s3) {
        // The output has 2s+1 bytes and the first table read is at index 4-4*s3, because the index
        // is incremented before each read. When s is 0 the result is a single byte, 67 - s2, and
        // the table is never read.
        int n = s * 2;
        int index = 3 - s3 * 4;
        byte[] byArray = keyBytesB;
        int n2 = 67 - s2;
        byte[] byArray2 = new byte[n + 1];
        int position = -1;
        // With no table the start value is raised by the output length minus one.
        if (byArray == null) {
            n2 = n + n2;
        }
        while (true) {
            position++;
            byArray2[position] = (byte) n2;
            if (position == n) {
                // The hibyte constructor builds each char as the byte taken unsigned with a zero
                // high byte, so a byte of -1 becomes char 255.
                return new String(byArray2, 0);
            }
            index++;
            n2 += byArray[index];
        }
    }

    // Builds a string from running sums over keyBytesA and stores it in out[0].
    private static void decodeKey(short s, int n, short s2, Object[] out) {
        // Starts at 3*s2+101 and produces 4s+2 bytes; each following byte adds the next table
        // entry minus 52. With s, n and s2 all 1, the result has six bytes, starts at 104 and
        // reads entries 0 to 4.
        int value = s2 * 3 + 101;
        byte[] byArray = keyBytesA;
        int size = s * 4;
        int index = 4 - n * 4;
        byte[] byArray2 = new byte[size + 2];
        int last = size + 1;
        int position = 0;
        // With no table the start index moves one forward and the start value is raised by the
        // output length minus one, less 52.
        if (byArray == null) {
            index++;
            value = last + value - 52;
        }
        while (true) {
            byArray2[position] = (byte) value;
            if (position == last) {
                out[0] = new String(byArray2, 0);
                return;
            }
            position++;
            byte b = byArray[index];
            index++;
            value = value + b - 52;
        }
    }

    // Throws a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown unchanged; the
        // return type lets callers write throw rethrow(t) so the compiler treats that line as
        // ending the method.
        throw (T) thrown;
    }

    static {
        // Runs once when the class is initialized, before any static method here, so the tables
        // and encodedChars are set before any decoding.
        PaymentRequest.initKeysB();
        counterA = 0;
        counterB = 1;
        PaymentRequest.initKeysA();
        stateA = 0;
        stateB = 1;
        encodedChars = new char[]{};
    }
}
