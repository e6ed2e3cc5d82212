/*
 * Adapts a Request to the SoftposSession contract. The constructor picks a config key from the
 * request's alignment mode, and most overrides then read or write fields of that request instead
 * of keeping state of their own. getSoftposInitListener gathers request fields together with the
 * session's credentials, terminal id and merchant id, and passes them in a fixed order to
 * TransactionFactory.INSTANCE.create. getPayload first runs a time-gated check through reflection,
 * caching its state and a timestamp in static fields found through MethodCache, and then returns
 * the request's aux bytes. The static tables, seed and step counters are set in the static
 * initializer and shared by every instance.
 */
package com.lorririo.sdk.crypto;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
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

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.HashMap;

import org.json.JSONObject;

import com.lorrivel.aes.MethodCache;
import com.lorrivel.aes.SingleHolder;
import com.lorririo.sdk.json.TransactionJson;
import com.lorririo.sdk.json.UserNotAuthException;

/**
 * Session whose per-transaction data lives in the wrapped Request; the one value the wrapper keeps
 * for itself is branchName2.
 */
class TransactionWrapper extends SoftposSession{
    /**
     * Assigned once in the constructor, before any override can use it, and dereferenced by nearly
     * every method, so a null request fails with a NullPointerException during construction.
     */
    private Request request;

    /**
     * Written by setBranchPhone and read back by getBranchName2; it is never copied into the
     * request, so getSoftposInitListener does not send it.
     */
    private String branchName2;
    /**
     * The request field must be set before the switch, because setConfigKey is overridden below to
     * also call request.setProfile and would otherwise dereference null. Modes without a case
     * here, such as QR_PAYMENT, leave the config key untouched; getSoftposInitListener maps
     * QR_PAYMENT itself when getSettings returns null. A null alignment mode makes the enum switch
     * throw a NullPointerException.
     */
    TransactionWrapper(LoginCredentials credentials, Request request) {
        super(credentials);
        this.request = request;
        switch (request.getAlignmentMode()) {
            case PAYMENT:
                setConfigKey(ApiConstants.ConfigKey.PAYMENT);
                return;
            case REFUND:
                setConfigKey(ApiConstants.ConfigKey.REFUND);
                return;
            case CANCEL:
                setConfigKey(ApiConstants.ConfigKey.CANCEL);
                return;
            case REVERSAL:
                setConfigKey(ApiConstants.ConfigKey.REVERSAL);
                return;
            case PREAUTHORIZATION:
                setConfigKey(ApiConstants.ConfigKey.PREAUTHORIZATION);
                return;
            case SETTLEMENT:
                setConfigKey(ApiConstants.ConfigKey.SETTLEMENT);
                return;
            default:
                return;
        }
    }
    /**
     * Returns the live request instance rather than a copy, so changes made through it show up in
     * every getter of this wrapper.
     */
    Request getRequest() {
	
	/*
	 * 			returns the Request object related to soft pos session 
	 * 
	 * */
        int zero = 2 % 2;
        // Like most methods in this class, this advances the static counters stepA and stepB, each
        // kept in 0..127 by the modulo; for example, stepB = 40 gives 137, and stepA becomes 9.
        int counter = stepB + 97;
        stepA = counter % 128;
        if (counter % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return request;
    }
    /**
     * Keeps the session's key and the request's profile in step: the superclass receives the key
     * first, then the same key goes to the request through setProfile. The constructor also
     * reaches this override.
     */
    @Override
    void setConfigKey(ApiConstants.ConfigKey key) {
        int zero = 2 % 2;
        int counter = stepA + 123;
        stepB = counter % 128;
        int parity = counter % 2;
        super.setConfigKey(key);
        request.setProfile(key);
        int nextCounter = stepA + 13;
        stepB = nextCounter % 128;
        int nextParity = nextCounter % 2;
    }

    @Override
    void setCompanyLogoUrl(String s) {
        int zero = 2 % 2;
        int counter = stepA + 121;
        stepB = counter % 128;
        int parity = counter % 2;
        super.setCompanyLogoUrl(s);
        // Re-applies the request's current width, so only the layout source changes; the width is
        // read after the superclass call has run.
        request.setLayout(s, request.getWidth());
        int nextCounter = stepB + 73;
        stepA = nextCounter % 128;
        if (nextCounter % 2 != 0) {
            throw null;
        }
    }

    /**
     * Returns the request's state string, the same value setBranchName writes and
     * getSoftposInitListener sends as the device token.
     */
    @Override
    String getBranchAddress() {
        int zero = 2 % 2;
        int counter = stepA + 107;
        stepB = counter % 128;
        int parity = counter % 2;
        String deviceToken = request.getState();
        int nextCounter = stepB + 93;
        stepA = nextCounter % 128;
        if (nextCounter % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return deviceToken;
    }
    /**
     * Stores the name as the request's state, which getBranchAddress later returns and
     * getSoftposInitListener forwards as deviceToken.
     */
    @Override
    void setBranchName(String s){
        int zero = 2 % 2;
        int counter = stepA + 27;
        stepB = counter % 128;
        if (counter % 2 == 0) {
            request.setState(s);
            int fault = 46 / 0;
        } else {
            request.setState(s);
        }
        int nextCounter = stepA + 107;
        stepB = nextCounter % 128;
        int nextParity = nextCounter % 2;
    }
    /**
     * Stores the value in branchName2 rather than in the request, so it is only visible through
     * getBranchName2.
     */
    @Override
    void setBranchPhone(String s){
        int zero = 2 % 2;
        int counter = stepA + 65;
        stepB = counter % 128;
        if (counter % 2 == 0) {
            this.branchName2 = s;
            int fault = 2 / 0;
            return;
        }
        this.branchName2 = s;
    }
    /**
     * Returns what setBranchPhone last stored, or null if it was never called on this instance.
     */
    @Override
    String getBranchName2(){
        int zero = 2 % 2;
        int current = stepA;
        int counter = current + 75;
        stepB = counter % 128;
        int parity = counter % 2;
        String value = this.branchName2;
        int nextCounter = current + 95;
        stepB = nextCounter % 128;
        int nextParity = nextCounter % 2;
        return value;
    }
    /**
     * Returns the request's aux bytes as set by setPayload. Before that it runs a check whose
     * results go only into static fields and, when two state slots differ, into one more
     * reflective call. Every Throwable raised on the way, checked or not, leaves through rethrow
     * unchanged.
     */
    @Override
    byte[] getPayload() {
        try {
            int zero = 2 % 2;
            int counter = stepA + 33;
            stepB = counter % 128;
            int parity = counter % 2;
            // Field holding the time of the last consistency check
            Object timestampField = MethodCache.lookup(259926358);
            // On a cache miss the static timestamp field is resolved through MethodCache.resolve
            // with a name built by decodeTableB. The store further down repeats this lookup with
            // the same id, 259926358, so the read and the write reach one field.
            if (timestampField == null) {
                char resolveKey = (char) (android.os.Process.getGidForName("") + 7854);
                int resolveOffset = 404 - TextUtils.getOffsetBefore("", 0);
                long uptime = SystemClock.uptimeMillis();
                int resolveLength = 19 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1);
                byte nameKey = (byte) -tableA[35];
                byte nameStart = nameKey;
                Object[] decodedName = new Object[1];
                decodeTableB(nameKey, nameStart, nameStart, decodedName);
                timestampField = MethodCache.resolve(resolveKey, resolveOffset, resolveLength, -389873687, false,
                        (String) decodedName[0], null);
            }
            // The field is static, hence the null receiver; a stored value of -1 skips the reuse
            // test and forces a fresh check.
            long lastCheck = ((Field) timestampField).getLong(null);
            Object[] state;
            // Labelled block: break check jumps past the fresh check once cached state has been
            // copied, so only one of the two ways of filling state runs per call.
            check: {
                // Reuse the cached state while the last check is recent enough
                if (lastCheck != -1L) {
                    long uptime = SystemClock.uptimeMillis();
                    int classNameLength = (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 21;
                    int classNameOffset = ViewConfiguration.getScrollDefaultDelay() >> 16;
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    char classNameKey = (char) (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
                    Object[] className = new Object[1];
                    decodeChars(classNameLength, classNameOffset, classNameKey, className);
                    Class<?> clockClass = Class.forName(((String) className[0]).intern());
                    int methodNameLength = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 15;
                    long methodUptime = SystemClock.uptimeMillis();
                    int methodNameOffset = 23 - (methodUptime < 0L ? -1 : methodUptime == 0L ? 0 : 1);
                    char methodNameKey = (char) TextUtils.getOffsetAfter("", 0);
                    Object[] methodName = new Object[1];
                    decodeChars(methodNameLength, methodNameOffset, methodNameKey, methodName);
                    // Cached state is reused while the stored time plus 1975 still reaches the
                    // current reading of the reflectively named clock. For example, a check stored
                    // at 10000 is reused up to a reading of 11975 and redone from 11976 on.
                    if (lastCheck + 1975L >= (Long) clockClass.getDeclaredMethod(((String) methodName[0]).intern()).invoke(null)) {
                        // Static field holding the last state array; the same lookup id is used
                        // when freshly computed state is stored, so both paths share it.
                        Object cachedField = MethodCache.lookup(-244430053);
                        if (cachedField == null) {
                            char fieldKey = (char) (7901 - AndroidCharacter.getMirror('0'));
                            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                            int fieldOffset = 405 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1);
                            int fieldLength = 18 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                            byte fieldNameKey = (byte) (tableA[35] + 1);
                            byte fieldNameStart = fieldNameKey;
                            Object[] fieldName = new Object[1];
                            decodeTableB(fieldNameKey, fieldNameStart, fieldNameStart, fieldName);
                            cachedField = MethodCache.resolve(fieldKey, fieldOffset, fieldLength, 382901668, false,
                                    (String) fieldName[0], null);
                        }
                        Object[] cached = (Object[]) ((Field) cachedField).get(null);
                        // The state is rebuilt rather than shared: slots 1 and 3 get new
                        // one-element int arrays holding the cached values, slot 2 takes the
                        // cached String, and slot 0 a newly mixed number. Later writes to these
                        // int arrays therefore cannot reach the cached array.
                        state = new Object[4];
                        state[0] = new int[1];
                        int[] second = (int[]) (state[1] = new int[1]);
                        int[] fourth = (int[]) (state[3] = new int[1]);
                        int cachedFourth = ((int[]) cached[3])[0];
                        int cachedSecond = ((int[]) cached[1])[0];
                        String cachedName = (String) cached[2];
                        fourth[0] = cachedFourth;
                        second[0] = cachedSecond;
                        state[2] = cachedName;
                        // The free-memory figure is cut to 32 bits and blended with fixed masks;
                        // all of this int arithmetic wraps on overflow without error.
                        int freeMemory = (int) Runtime.getRuntime().freeMemory();
                        int inverted = ~freeMemory;
                        int mixed = 1946845212 + (~(0xf97dfdb3 | freeMemory) | ~(0xc7bf9fee | inverted)) * 497
                                + (~(freeMemory | 0xc7bf9fee) | (~(0xf878e893 | inverted) | 0x1051520)) * 497 - 1835736161;
                        // Shift-xor steps of 13, 17 and 5 spread the bits. For mixed = 1, shifted
                        // is 8193, folded stays 8193, and the slot receives 8193 ^ 262176 =
                        // 270369.
                        int shifted = mixed << 13 ^ mixed;
                        int folded = shifted ^ shifted >>> 17;
                        ((int[]) state[0])[0] = folded ^ folded << 5;
                        break check;
                    }
                }
                // Fresh path: a Context is obtained by invoking a static no-argument method on a
                // class whose class name and method name both come from decodeChars.
                int contextClassLength = TextUtils.lastIndexOf("", '0', 0, 0) + 27;
                long contextUptime = SystemClock.uptimeMillis();
                int contextClassOffset = 38 - (contextUptime < 0L ? -1 : contextUptime == 0L ? 0 : 1);
                char contextClassKey = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 28413);
                Object[] contextClassName = new Object[1];
                decodeChars(contextClassLength, contextClassOffset, contextClassKey, contextClassName);
                Class<?> contextClass = Class.forName(((String) contextClassName[0]).intern());
                int contextMethodLength = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 18;
                int contextMethodOffset = TextUtils.getOffsetBefore("", 0) + 63;
                char contextMethodKey = (char) (39688 - Color.alpha(0));
                Object[] contextMethodName = new Object[1];
                decodeChars(contextMethodLength, contextMethodOffset, contextMethodKey, contextMethodName);
                Context context = (Context) contextClass.getMethod(((String) contextMethodName[0]).intern())
                        .invoke(null, (Object[]) null);
                // A ContextWrapper whose base context is null counts as unusable and becomes null;
                // any other non-null context is swapped for its application context. A null
                // context still reaches the check call, but it keeps the result and the time from
                // being cached.
                if (context != null) {
                    if (!(context instanceof ContextWrapper) || ((ContextWrapper) context).getBaseContext() != null) {
                        context = context.getApplicationContext();
                    } else {
                        context = null;
                    }
                }
                // A static method taking one Object is looked up on another reflectively named
                // class and called with this wrapper; its Integer result is passed on to the
                // check.
                int hashClassLength = 15 - TextUtils.indexOf("", '0');
                int hashClassOffset = 81 - TextUtils.getOffsetBefore("", 0);
                char hashClassKey = (char) (56232 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                Object[] hashClassName = new Object[1];
                decodeChars(hashClassLength, hashClassOffset, hashClassKey, hashClassName);
                Class<?> hashClass = Class.forName(((String) hashClassName[0]).intern());
                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                int hashMethodLength = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 17;
                float pointLength = PointF.length(0.0F, 0.0F);
                int hashMethodOffset = 97 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                char hashMethodKey = (char) (TextUtils.lastIndexOf("", '0', 0) + 9534);
                Object[] hashMethodName = new Object[1];
                decodeChars(hashMethodLength, hashMethodOffset, hashMethodKey, hashMethodName);
                int identity = (Integer) hashClass.getMethod(((String) hashMethodName[0]).intern(), Object.class)
                        .invoke(null, this);
                // Calls a static method with parameters (Context, int, int), passing the context,
                // the identity value and a fixed int; its Object[] result becomes the state. An
                // exception thrown inside the call arrives wrapped by reflection, so its cause is
                // rethrown to give callers the original.
                try {
                    Object[] args = new Object[3];
                    args[2] = -1835736161;
                    args[1] = identity;
                    args[0] = context;
                    byte[] table = tableB;
                    byte classKey = (byte) -table[56];
                    byte classStart = (byte) -table[24];
                    byte classEnd = (byte) -table[65];
                    Object[] checkClassName = new Object[1];
                    decodeTableC(classKey, classStart, classEnd, checkClassName);
                    Class<?> checkClass = Class.forName((String) checkClassName[0]);
                    byte methodKey = table[74];
                    byte methodStart = table[65];
                    byte methodEnd = (byte) -table[4];
                    Object[] checkMethodName = new Object[1];
                    decodeTableC(methodKey, methodStart, methodEnd, checkMethodName);
                    state = (Object[]) checkClass.getMethod((String) checkMethodName[0], Context.class, int.class, int.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // State and time are stored only when the context is non-null. Otherwise the
                // stored timestamp keeps its old value, so a -1 or stale value makes the next call
                // run the check again.
                if (context != null) {
                    int nextCounter = stepA + 27;
                    stepB = nextCounter % 128;
                    int nextParity = nextCounter % 2;
                    // Same field and lookup id as the reuse path, so a call inside the window
                    // reads exactly this state array.
                    Object cachedField = MethodCache.lookup(-244430053);
                    if (cachedField == null) {
                        char fieldKey = (char) (7852 - ImageFormat.getBitsPerPixel(0));
                        int fieldOffset = (ViewConfiguration.getWindowTouchSlop() >> 8) + 404;
                        int fieldLength = 17 - TextUtils.lastIndexOf("", '0', 0, 0);
                        byte fieldNameKey = (byte) (tableA[35] + 1);
                        byte fieldNameStart = fieldNameKey;
                        Object[] fieldName = new Object[1];
                        decodeTableB(fieldNameKey, fieldNameStart, fieldNameStart, fieldName);
                        cachedField = MethodCache.resolve(fieldKey, fieldOffset, fieldLength, 382901668, false,
                                (String) fieldName[0], null);
                    }
                    ((Field) cachedField).set(null, state);
                    long now;
                    // Any failure while reading the clock becomes a RuntimeException with no
                    // message or cause, so the original reason is lost to callers.
                    try {
                        int clockClassLength = 22 - View.getDefaultSize(0, 0);
                        int clockClassOffset = ViewConfiguration.getTapTimeout() >> 16;
                        char clockClassKey = (char) (-16777216 - Color.rgb(0, 0, 0));
                        Object[] clockClassName = new Object[1];
                        decodeChars(clockClassLength, clockClassOffset, clockClassKey, clockClassName);
                        Class<?> clockClass = Class.forName(((String) clockClassName[0]).intern());
                        int clockMethodLength = View.MeasureSpec.getMode(0) + 15;
                        float clockPointLength = PointF.length(0.0F, 0.0F);
                        int clockMethodOffset = (clockPointLength > 0.0F ? 1 : clockPointLength == 0.0F ? 0 : -1) + 22;
                        char clockMethodKey = (char) Color.argb(0, 0, 0, 0);
                        Object[] clockMethodName = new Object[1];
                        decodeChars(clockMethodLength, clockMethodOffset, clockMethodKey, clockMethodName);
                        now = (Long) clockClass.getDeclaredMethod(((String) clockMethodName[0]).intern()).invoke(null);
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // The clock reading is boxed and written into the timestamp field read at the
                    // start, which opens a new 1975-unit reuse window.
                    Long timestamp = now;
                    Object storedTimestampField = MethodCache.lookup(259926358);
                    if (storedTimestampField == null) {
                        char fieldKey = (char) (7853 - Color.red(0));
                        int fieldOffset = -16776812 - Color.rgb(0, 0, 0);
                        int fieldLength = 17 - TextUtils.indexOf("", '0');
                        byte fieldNameKey = (byte) -tableA[35];
                        byte fieldNameStart = fieldNameKey;
                        Object[] fieldName = new Object[1];
                        decodeTableB(fieldNameKey, fieldNameStart, fieldNameStart, fieldName);
                        storedTimestampField = MethodCache.resolve(fieldKey, fieldOffset, fieldLength, -389873687, false,
                                (String) fieldName[0], null);
                    }
                    ((Field) storedTimestampField).set(null, timestamp);
                }
            }
            // Slots 1 and 3 are compared. Equal values skip the extra call; differing values first
            // pass their XOR to a reflective method.
            int checkSecond = ((int[]) state[1])[0];
            int checkFourth = ((int[]) state[3])[0];
            int finalCounter;
            if (checkFourth == checkSecond) {
                Object[] next = new Object[4];
                next[0] = new int[1];
                int[] nextSecond = (int[]) (next[1] = new int[1]);
                int[] nextFourth = (int[]) (next[3] = new int[1]);
                int seed = ((int[]) state[0])[0];
                int stateFourth = ((int[]) state[3])[0];
                int stateSecond = ((int[]) state[1])[0];
                String stateName = (String) state[2];
                nextFourth[0] = stateFourth;
                nextSecond[0] = stateSecond;
                next[2] = stateName;
                // Mixes System.identityHashCode(this) into the previous slot-0 seed, so the new
                // value depends on this wrapper as well as on the earlier state.
                int identityHash = System.identityHashCode(this);
                int mixed = seed + (1828604597 + ~(~identityHash | 0x3e4779b9) * -116
                        + (0x28422931 | identityHash) * 116 + (~(identityHash | 0xe1f8af67) | 0x8020010) * 116);
                int shifted = mixed << 13 ^ mixed;
                int folded = shifted ^ shifted >>> 17;
                ((int[]) next[0])[0] = folded ^ folded << 5;
                finalCounter = stepB + 125;
            } else {
                // The constant fills the upper 32 bits and the XOR of the two slots the lower
                // ones. The int XOR is sign-extended before the long XOR, so a negative result
                // also flips every upper bit; slots 5 and 3 give 6 in the low word and leave the
                // constant intact above.
                long report = (long) 1441844206 << 32 ^ (checkSecond ^ checkFourth);
                long reportCode = 1441843694;
                // Calls a static method taking two longs, passing the packed value and a second
                // constant; a failure inside it is unwrapped and rethrown like the other
                // reflective calls.
                try {
                    Object[] args = new Object[2];
                    args[1] = reportCode;
                    args[0] = report;
                    byte[] table = tableB;
                    byte classKey = table[54];
                    byte classStart = (byte) -table[24];
                    Object[] reportClassName = new Object[1];
                    decodeTableC(classKey, classStart, (byte) (classStart | 0x1b), reportClassName);
                    Class<?> reportClass = Class.forName((String) reportClassName[0]);
                    byte methodKey = table[63];
                    byte methodStart = table[54];
                    Object[] reportMethodName = new Object[1];
                    decodeTableC(methodKey, methodStart, (byte) (methodStart | 0x40), reportMethodName);
                    reportClass.getMethod((String) reportMethodName[0], long.class, long.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Object[] next = new Object[4];
                next[0] = new int[1];
                int[] nextSecond = (int[]) (next[1] = new int[1]);
                int[] nextFourth = (int[]) (next[3] = new int[1]);
                int seed = ((int[]) state[0])[0];
                int stateFourth = ((int[]) state[3])[0];
                int stateSecond = ((int[]) state[1])[0];
                String stateName = (String) state[2];
                nextFourth[0] = stateFourth;
                nextSecond[0] = stateSecond;
                next[2] = stateName;
                // Same rebuild as the other branch, but with different mask constants and
                // multiplier, so the two outcomes give different slot-0 values for the same seed.
                int identityHash = System.identityHashCode(this);
                int inverted = ~identityHash;
                int mixed = seed + (-695606539 + (~(0xe2d6bf08 | inverted) | ~(identityHash | 0x292038d2)) * 333
                        + (~(identityHash | 0xe2d6bf08) | ~(inverted | 0x292038d2)) * 333);
                int shifted = mixed << 13 ^ mixed;
                int folded = shifted ^ shifted >>> 17;
                ((int[]) next[0])[0] = folded ^ folded << 5;
                finalCounter = stepB + 9;
            }
            // stepA takes the branch-specific counter, so the two outcomes leave different counter
            // values behind.
            stepA = finalCounter % 128;
            int finalParity = finalCounter % 2;
            // Every path that does not throw ends here, so the returned bytes do not depend on how
            // the check went.
            return request.getAuxBytes();
        } catch (Throwable thrown) {
            // Because of the generic cast in rethrow, checked exceptions escape this method
            // undeclared and unwrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * Passes the array straight to the request; getPayload later returns whatever
     * request.getAuxBytes yields.
     */
    @Override
    void setPayload(byte[] paramList) {
        int zero = 2 % 2;
        int counter = stepA + 77;
        stepB = counter % 128;
        int parity = counter % 2;
        request.setAuxBytes(paramList);
        int nextCounter = stepA + 19;
        stepB = nextCounter % 128;
        int nextParity = nextCounter % 2;
    }

    /**
     * Returns false on every call; the counter updates are its only side effect.
     */
    @Override
    boolean isSupported() {
        int zero = 2 % 2;
        int current = stepB;
        int counter = current + 67;
        stepA = counter % 128;
        int parity = counter % 2;
        int nextCounter = current + 47;
        stepA = nextCounter % 128;
        int nextParity = nextCounter % 2;
        return false;
    }
    /**
     * True when the request has no alignment mode or has STANDARD; any other mode, PAYMENT for
     * example, gives false. getAlignmentMode may be read twice, so it must give the same answer
     * both times.
     */
    @Override
    boolean isReady() {
        int zero = 2 % 2;
        int counter = stepB + 55;
        stepA = counter % 128;
        int parity = counter % 2;
        if (request.getAlignmentMode() != null
                && request.getAlignmentMode() != ApiConstants.AlignmentMode.STANDARD) {
            return false;
        }
        int nextCounter = stepA + 49;
        stepB = nextCounter % 128;
        int nextParity = nextCounter % 2;
        return true;
    }

    /**
     * A skipped request always gives false here; isSkipped is the only part of the request
     * consulted.
     */
    @Override
    boolean isActive() {
        int zero = 2 % 2;
        boolean skipped = request.isSkipped();
        boolean result = false;
        if (!skipped) {
            int counter = stepA + 9;
            stepB = counter % 128;
            return counter % 2 != 0 ? true : result;
        }
        int counter = stepA + 49;
        stepB = counter % 128;
        int parity = counter % 2;
        return false;
    }

    /**
     * As in isActive, a request reporting isSkipped true always yields false.
     */
    @Override
    boolean isVerified() {
        int zero = 2 % 2;
        boolean skipped = request.isSkipped();
        boolean result = false;
        if (!skipped) {
            int current = stepB;
            int counter = current + 55;
            stepA = counter % 128;
            if (counter % 2 == 0) {
                result = true;
            }
            current += 45;
            stepA = current % 128;
            int parity = current % 2;
        }
        return result;
    }

    /**
     * Reads the amount as a double; getSoftposInitListener sends the BigDecimal from
     * getScaledAmount instead of this value.
     */
    @Override
    double getAmount() {
        int zero = 2 % 2;
        int counter = stepA + 5;
        stepB = counter % 128;
        int parity = counter % 2;
        double amount = request.getAmountDouble();
        int nextCounter = stepA + 25;
        stepB = nextCounter % 128;
        if (nextCounter % 2 == 0) {
            int fault = 7 / 0;
        }
        return amount;

    }

    /**
     * Returns the request's getLineHeight value, the same enum whose name() getSoftposInitListener
     * sends as the operation type.
     */
    @Override
    ApiConstants.Account2 getCard() {
        int zero = 2 % 2;
        int counter = stepA + 33;
        stepB = counter % 128;
        int parity = counter % 2;
        Request current = this.request;
        if (parity == 0) {
            current.getLineHeight();
            throw null;
        }
        return current.getLineHeight();
    }



    /**
     * Returns the request's getRegId2 value unchanged.
     */
    @Override
    int getTransactionType() {
        int zero = 2 % 2;
        int counter = stepA + 101;
        stepB = counter % 128;
        if (counter % 2 == 0) {
            request.getRegId2();
            throw null;
        }
        int number = request.getRegId2();
        int nextCounter = stepB + 1;
        stepA = nextCounter % 128;
        if (nextCounter % 2 != 0) {
            throw null;
        }
        return number;
    }

    /**
     * Returns the request description, the same string getSoftposInitListener sends as
     * orderDescription.
     */
    @Override
    String getDescription() {
        int zero = 2 % 2;
        int counter = stepA + 49;
        stepB = counter % 128;
        int parity = counter % 2;
        String description = request.getDescription();
        int nextCounter = stepB + 17;
        stepA = nextCounter % 128;
        if (nextCounter % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return description;
    }



    /**
     * Returns the request's acquirer code, also forwarded as acquirerCode by
     * getSoftposInitListener.
     */
    @Override
    String getAcquirerCode() {
        int zero = 2 % 2;
        int counter = stepB + 45;
        stepA = counter % 128;
        int parity = counter % 2;
        Request current = this.request;
        if (parity != 0) {
            current.getAcquirerCode();
            ((Object) null).hashCode();
            throw null;
        }
        return current.getAcquirerCode();
    }

    /**
     * Builds the init object from the current request and session and returns create's result
     * directly. UserNotAuthException is not thrown in this body, so it can only come from the
     * methods it calls.
     */
    @Override
    TransactionJson getSoftposInitListener(Context context) throws UserNotAuthException {

        int zero = 2 % 2;
        // Prefers the key stored in the session and derives one from the alignment mode only when
        // that key is null. QR_PAYMENT is mapped here, unlike in the constructor, while modes
        // without a case, such as STANDARD, leave privateKey null for the factory. A null key with
        // a null mode makes the switch throw NullPointerException.
        ApiConstants.ConfigKey privateKey = getSettings();
        if (privateKey == null) {
            switch (request.getAlignmentMode()) {
                case PAYMENT:
                    privateKey = ApiConstants.ConfigKey.PAYMENT;
                    break;
                case REFUND:
                    privateKey = ApiConstants.ConfigKey.REFUND;
                    break;
                case CANCEL:
                    privateKey = ApiConstants.ConfigKey.CANCEL;
                    break;
                case REVERSAL:
                    privateKey = ApiConstants.ConfigKey.REVERSAL;
                    break;
                case PREAUTHORIZATION:
                    privateKey = ApiConstants.ConfigKey.PREAUTHORIZATION;
                    break;
                case QR_PAYMENT:
                    privateKey = ApiConstants.ConfigKey.QR_PAYMENT;
                    break;
                case SETTLEMENT:
                    privateKey = ApiConstants.ConfigKey.SETTLEMENT;
                    break;
                default:
                    break;
            }
        }
        LoginCredentials credentials = getSdkConfig();
        // The request state, set through setBranchName, is sent as the device token.
        String deviceToken = request.getState();
        // getLineHeight must not return null here, since name() is called on it directly.
        String operationType = request.getLineHeight().name();
        String orderDescription = request.getDescription();
        BigDecimal totalAmount = request.getScaledAmount();
        // A tip is sent only for PAYMENT; every other mode sends BigDecimal.ZERO, never null.
        BigDecimal tipAmount = (request.getAlignmentMode() == ApiConstants.AlignmentMode.PAYMENT) ?
                request.getTipAmount() : BigDecimal.ZERO;
        String posId;
        // The terminal id is sent only for STANDARD and SETTLEMENT; a REFUND, for example, sends a
        // null posId.
        if (request.getAlignmentMode() != ApiConstants.AlignmentMode.STANDARD
                && request.getAlignmentMode() != ApiConstants.AlignmentMode.SETTLEMENT) {
            posId = null;
        } else {
            posId = getTerminalId();
            int counter = stepA + 67;
            stepB = counter % 128;
            int parity = counter % 2;
        }
        String storeID = getMerchantId();
        String cancelSaleId = request.getCancelSaleId();
        String originalSaleId = request.getOriginalSaleId();
        Integer qrCodeTimeout;
        // The QR timeout depends on the alignment mode, while useQRSlot below depends on
        // privateKey. The two are checked separately, so a QR_PAYMENT key paired with another mode
        // sends no timeout.
        if (request.getAlignmentMode() == ApiConstants.AlignmentMode.QR_PAYMENT) {
            qrCodeTimeout = request.getQrCodeTimeout();
            int counter = stepB + 111;
            stepA = counter % 128;
            int parity = counter % 2;
        } else {
            qrCodeTimeout = null;
        }
        String[] taxratecode;
        boolean useQRSlot;
        // useQRSlot is true only when the key is QR_PAYMENT and isRemoved reports true; every
        // other key gives false.
        if (privateKey == ApiConstants.ConfigKey.QR_PAYMENT) {
            int counter = stepB + 41;
            taxratecode = null;
            stepA = counter % 128;
            if (counter % 2 != 0) {
                isRemoved();
                throw null;
            }
            if (isRemoved()) {
                int nextCounter = stepB + 125;
                stepA = nextCounter % 128;
                int nextParity = nextCounter % 2;
                useQRSlot = true;
            } else {
                useQRSlot = false;
            }
        } else {
            taxratecode = null;
            useQRSlot = false;
        }
        String imagePath = request.getImagePath();
        String paymentProductCode = request.getPaymentProductCode();
        HashMap<String, String> paymentProductTextData = request.getPaymentProductTextData();
        HashMap<String, String> paymentProductImageData = request.getPaymentProductImageData();
        // The product-detail flag comes from the global reporter, not from the request, so every
        // wrapper reads the same source.
        boolean useProductDetail = ApiConstants.getReporter().isProductDetailEnabled();
        JSONObject auxData = request.getAuxData();
        String acquirerCode = request.getAcquirerCode();
        String receiptEmail = request.getReceiptEmail();
        String receiptPhone = request.getReceiptPhone();
        String extId = request.getExtID();
        String extTranData = request.getExtTranData();
        boolean suppressSignatureWaiting= request.isSuppressSignatureWaiting();
        boolean suppressResubmitWaiting= request.isSuppressResubmitWaiting();
        boolean skipFiscalization= request.isSkipFiscalization();
        // When the request has a tax rate, taxratecode becomes a one-element array holding its
        // code, replacing the null set above; otherwise null is sent.
        if (request.getTaxRate() != null){
            taxratecode = new String[1];
            taxratecode[0] = request.getTaxRate().getCode();
        }
        // Arguments are positional, and many share the type String or boolean, so swapping two of
        // them still compiles but sends wrong data. Keep this order matched to the factory's
        // parameter list.
        return TransactionFactory.INSTANCE.create(context, credentials, deviceToken, operationType, orderDescription,
                 totalAmount, tipAmount, posId, storeID, cancelSaleId, originalSaleId,
                qrCodeTimeout, privateKey, useQRSlot, imagePath,
                paymentProductCode, paymentProductTextData,
                paymentProductImageData,useProductDetail,auxData,acquirerCode,
                 receiptEmail, receiptPhone, extId,extTranData,suppressSignatureWaiting,suppressResubmitWaiting,skipFiscalization,taxratecode);

    }

    /**
     * Returns the wrapped request itself as the receipt, which compiles only because Request is
     * Serializable; no separate receipt object is built.
     */
    @Override
    Serializable getReceipt() {
        int zero = 2 % 2;
        int current = stepA;
        int counter = current + 111;
        stepB = counter % 128;
        int parity = counter % 2;
        Request currentRequest = this.request;
        int nextCounter = current + 121;
        stepB = nextCounter % 128;
        int nextParity = nextCounter % 2;
        return currentRequest;
    }
    /**
     * Byte table read by decodeTableB, which adds each entry plus 7 to a running value.
     */
    private static byte[] tableA = null;
    private static int offsetA = 0;
    /**
     * Byte table read by decodeTableC, which subtracts each entry plus 4 from a running value.
     */
    private static byte[] tableB = null;
    private static int offsetB = 0;
    /**
     * sequenceSlot and sequenceBase form the counter pair advanced inside decodeChars, separate
     * from stepA and stepB.
     */
    private static int sequenceSlot;
    private static int sequenceBase;
    /**
     * Byte table read by decodeTableA; decodeChars also passes its length as an argument.
     */
    private static byte[] tableC = null;
    private static int offsetC = 0;
    /**
     * Source characters for decodeChars, read from index i2 onward for i entries.
     */
    private static char[] charTable;
    /**
     * Passed unchanged to the per-character mixing call in decodeChars, together with the position
     * and the key c.
     */
    private static long seedValue;
    /**
     * Counters advanced by almost every instance method; being static, they are one pair shared by
     * all wrappers.
     */
    private static int stepA;
    private static int stepB;

    // Builds a string from tableC by accumulating byte deltas
    private static String decodeTableA(byte lengthKey, int offsetKey, int valueKey) {
        // Length is 1 - 2 * lengthKey, so lengthKey 0 gives one byte and -1 gives three. With a
        // table present, the first byte is 101 - valueKey, and each later byte adds the tableC
        // entry read from offset 3 * offsetKey + 4 onward.
        byte[] bytes = tableC;
        int value = 101 - valueKey;
        int length = 1 - lengthKey * 2;
        int offset = offsetKey * 3 + 4;
        byte[] decoded = new byte[length];
        int pos;
        // Without a table, the start value becomes offset plus length and the offset moves one
        // ahead.
        if (bytes == null) {
            int previous = offset;
            offset++;
            value = previous + length;
            pos = 0;
        } else {
            pos = 0;
        }
        // The length check comes after each store and before the next table read, so length bytes
        // are written and length - 1 entries are read.
        while(true) {
            int next = pos + 1;
            decoded[pos] = (byte) value;
            if (next == length) {
                // new String(byte[], int) puts each byte in the low eight bits of a char with 0
                // above, so each byte maps to one char from 0 to 255.
                return new String(decoded, 0);
            }
            byte delta = bytes[offset];
            offset++;
            value += delta;
            pos = next;
        }
    }

    // Builds a string from tableA by accumulating byte deltas
    private static void decodeTableB(short lengthKey, short valueKey, short offsetKey, Object[] objArr) {
        // With lengthKey k the result has 31 - 12k bytes; k = 1 gives 19. The first byte is 34 *
        // valueKey + 69, and table reads start at 22 - 18 * offsetKey.
        int scaled = lengthKey * 12;
        byte[] bytes = tableA;
        int offset = 22 - offsetKey * 18;
        int value = valueKey * 34 + 69;
        byte[] decoded = new byte[31 - scaled];
        int last = 30 - scaled;
        decode: {
            int delta;
            int pos;
            // With a table, the start value is stored first and the first delta is read from the
            // table; without one, the first delta is last itself.
            if (bytes == null) {
                delta = last;
                pos = 0;
            } else {
                int first = 0;
                decoded[first] = (byte) value;
                pos = first + 1;
                if (first == last) {
                    break decode;
                }
                delta = bytes[offset];
            }
            while(true) {
                // Each step adds the delta plus 7, so deltas 0 and 3 from a start of 69 give 76
                // and then 86.
                value = value + delta + 7;
                offset++;
                int current = pos;
                decoded[current] = (byte) value;
                pos = current + 1;
                if (current == last) {
                    break;
                }
                delta = bytes[offset];
            }
        }
        // Out parameter: the string lands in objArr[0], with the same byte-to-char rule as
        // decodeTableA.
        objArr[0] = new String(decoded, 0);
    }

    // Builds a string from tableB by subtracting byte deltas
    private static void decodeTableC(short lengthKey, short valueKey, short offsetKey, Object[] objArr) {
        // Length is 34 - 2 * lengthKey and the first byte is 115 - 4 * valueKey. The offset is
        // incremented before each read, so the first entry used sits at offsetKey + 5.
        int length = 34 - lengthKey * 2;
        int value = 115 - valueKey * 4;
        int offset = offsetKey + 4;
        byte[] bytes = tableB;
        byte[] decoded = new byte[length];
        int pos;
        if (bytes == null) {
            pos = 0;
            value = value + -length - 4;
        } else {
            pos = 0;
        }
        while(true) {
            offset++;
            decoded[pos] = (byte) value;
            if (++pos == length) {
                objArr[0] = new String(decoded, 0);
                return;
            }
            // Each next byte is the previous one minus the table entry minus 4; a start of 115 and
            // an entry of 1 give 110.
            value = value + -bytes[offset] - 4;
        }
    }

    // Decodes a slice of charTable through reflectively resolved helper methods
    private static void decodeChars(int i, int i2, char c, Object[] objArr) {
        // Three reflective helpers do the work: one maps a char to a long, one mixes that long
        // with the position, seedValue and c, and one takes the shared SingleHolder twice. Nothing
        // else in either loop changes holder.index, so both loops end only because that third call
        // advances it. The string is returned through objArr[0].
        try {
            int zero = 2 % 2;
            SingleHolder singleHolder = new SingleHolder();
            long[] jArr = new long[i];
            singleHolder.index = 0;
            while (singleHolder.index < i) {
                // The index is read into a local first, so the mixing call and the array slot use
                // this round's position even though the holder changes later in the round.
                int index = singleHolder.index;
                char encoded = charTable[i2 + index];
                long mapped;
                try {
                    Object[] args = {(int) encoded};
                    // Each helper is fetched from MethodCache by id and resolved only when the
                    // lookup gives null; the Class array passed to resolve names the parameter
                    // types, here a single int.
                    Object method = MethodCache.lookup(1455990822);
                    if (method == null) {
                        char resolveKey = (char) (33009 - View.MeasureSpec.getSize(0));
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        int resolveOffset = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 818;
                        int resolveLength = KeyEvent.getDeadChar(0, 0) + 18;
                        byte nameKey = (byte) 0;
                        method = MethodCache.resolve(resolveKey, resolveOffset, resolveLength, -1317765479, false,
                                decodeTableA(nameKey, nameKey, (byte) tableC.length), new Class[]{int.class});
                    }
                    // invoke returns an Object that is unboxed as Long, so a helper returning null
                    // would raise NullPointerException at this point.
                    mapped = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long position = index;
                long seed = seedValue;
                long mixed;
                try {
                    Object[] args = new Object[4];
                    args[3] = (int) c;
                    args[2] = seed;
                    args[1] = position;
                    args[0] = mapped;
                    Object method = MethodCache.lookup(-1771416243);
                    if (method == null) {
                        char resolveKey = (char) (TextUtils.indexOf("", '0', 0, 0) + 4539);
                        int resolveOffset = 1635 - TextUtils.getTrimmedLength("");
                        int resolveLength = 20 - KeyEvent.normalizeMetaState(0);
                        byte nameKey = (byte) 0;
                        byte nameStart = nameKey;
                        method = MethodCache.resolve(resolveKey, resolveOffset, resolveLength, 1909883890, false,
                                decodeTableA(nameKey, nameStart, (byte) (nameStart + 1)),
                                new Class[]{long.class, long.class, long.class, int.class});
                    }
                    mixed = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The mixed value is kept for the second pass, which narrows it to a char.
                jArr[index] = mixed;
                try {
                    Object[] args = new Object[2];
                    args[1] = singleHolder;
                    args[0] = singleHolder;
                    Object method = MethodCache.lookup(-1908063155);
                    if (method == null) {
                        float friction = ViewConfiguration.getScrollFriction();
                        char resolveKey = (char) ((friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1) + 4537);
                        int resolveOffset = 1635 - View.resolveSize(0, 0);
                        int resolveLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 20;
                        byte nameKey = (byte) 0;
                        byte nameStart = nameKey;
                        method = MethodCache.resolve(resolveKey, resolveOffset, resolveLength, 1777963762, false,
                                decodeTableA(nameKey, nameStart, nameStart), new Class[]{Object.class, Object.class});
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
            // The second pass restarts the holder at 0 and copies each long into the char array,
            // advancing through the same helper.
            char[] cArr = new char[i];
            singleHolder.index = 0;
            int phaseCounter = sequenceBase + 35;
            sequenceSlot = phaseCounter % 128;
            int phaseParity = phaseCounter % 2;
            while (singleHolder.index < i) {
                int stepCounter = sequenceBase + 21;
                sequenceSlot = stepCounter % 128;
                if (stepCounter % 2 != 0) {
                    cArr[singleHolder.index] = (char) (int) jArr[singleHolder.index];
                    try {
                        Object[] args = new Object[2];
                        args[1] = singleHolder;
                        args[0] = singleHolder;
                        Object method = MethodCache.lookup(-1908063155);
                        if (method == null) {
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            char resolveKey = (char) (4538 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1));
                            int resolveOffset = TextUtils.indexOf("", '0', 0, 0) + 1636;
                            int resolveLength = 19 - MotionEvent.axisFromString("");
                            byte nameKey = (byte) 0;
                            byte nameStart = nameKey;
                            method = MethodCache.resolve(resolveKey, resolveOffset, resolveLength, 1777963762, false,
                                    decodeTableA(nameKey, nameStart, nameStart), new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Object) null).hashCode();
                    throw null;
                }
                // The cast keeps only the low 16 bits, so 0x10041 becomes 0x0041.
                cArr[singleHolder.index] = (char) (int) jArr[singleHolder.index];
                try {
                    Object[] args = new Object[2];
                    args[1] = singleHolder;
                    args[0] = singleHolder;
                    Object method = MethodCache.lookup(-1908063155);
                    if (method == null) {
                        long elapsed = SystemClock.elapsedRealtime();
                        char resolveKey = (char) (4539 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1));
                        int resolveOffset = 1635 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                        int resolveLength = 20 - View.resolveSizeAndState(0, 0, 0);
                        byte nameKey = (byte) 0;
                        byte nameStart = nameKey;
                        method = MethodCache.resolve(resolveKey, resolveOffset, resolveLength, 1777963762, false,
                                decodeTableA(nameKey, nameStart, nameStart), new Class[]{Object.class, Object.class});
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
            String result = new String(cArr);
            int endCounter = sequenceBase + 107;
            sequenceSlot = endCounter % 128;
            if (endCounter % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            // Out parameter; callers read objArr[0] and intern the string before using it as a
            // class or method name.
            objArr[0] = result;
        } catch (Throwable thrown) {
            // Same unwrapped rethrow as in getPayload, so checked exceptions from the helpers pass
            // through undeclared.
            throw rethrow(thrown);
        }
    }

    /**
     * Replaces tableA and offsetA. The static initializer runs this after initTableC and
     * initTableB, and a later call would change what every following decodeTableB yields.
     */
    static void initTableA() {
        tableA = new byte[]{};
        offsetA = 245;
    }

    /**
     * Replaces tableB and offsetB; decodeTableC reads tableB on each call, so the new contents
     * apply from then on.
     */
    static void initTableB() {
        tableB = new byte[]{};
        offsetB = 129;
    }

    /**
     * Replaces tableC and offsetC; decodeTableA reads tableC and decodeChars passes its length, so
     * both see the new contents.
     */
    static void initTableC() {
        tableC = new byte[]{};
        offsetC = 208;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown as it is. The
        // RuntimeException return type lets callers write throw rethrow(x) to end a path, though
        // the method never returns normally.
        throw (T) thrown;
    }

    static {
        // Class initialization runs before any instance method or helper, so tables, seed and
        // counters are ready at first use; stepA starts at 0 and stepB at 1.
        initTableC();
        sequenceSlot = 0;
        sequenceBase = 1;
        initTableB();
        initTableA();
        stepA = 0;
        stepB = 1;
        charTable = new char[]{};
        // Fixed 64-bit seed read for each character by decodeChars.
        seedValue = 6628644743396954025L;
    }
}
