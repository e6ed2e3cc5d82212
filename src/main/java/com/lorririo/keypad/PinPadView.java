/*
 * Shows a PIN keypad on an OpenGL ES 2 surface. Each constructor first turns XML attributes into a
 * KeyboardSettings object, then builds a SurfaceRenderer over it, installs the EGL config chooser
 * and context factory, and starts rendering. Touches reach the renderer only as distinct down and
 * up actions, while touches that arrive through an obscured window are dropped and reported to the
 * PinListener as a failed event. Signature and byte checks are passed straight to the renderer.
 * Strings for reflective lookups and messages are built at runtime by static decode helpers that
 * read byte tables filled by the static initializers, so those initializers must finish before any
 * helper runs.
 */
package com.lorririo.keypad;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.aes.CharPermuter;
import com.lorrivel.aes.MethodCache;
import com.lorrivel.aes.PairHolder;
import com.lorrivel.aes.TripleState;
import com.lorririo.branch.ValueCipher;
import com.lorririo.sdk.R;

import com.lorririo.crypto.KeyboardSettings;
import com.lorririo.crypto.SurfaceRenderer;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * this view creates a OpenGL surface view to display the keypad
 */
public class PinPadView extends GLSurfaceView {

    /**
     * Byte table read by decodeFieldName while it builds field and method names. initKeyTable
     * replaces the null start value during static initialization. loadAsset also reads entries 0,
     * 8, 16, 19 and 24 of it directly as seeds for those decodes.
     */
    private static byte[] keyTable = null;
    private static int keyTableSeed;
    /**
     * Delta table for the outer decodeName, set by initNameTable from the static block together
     * with nameTableSeed. The nested ConfigChooser declares its own nameTable with the same role
     * for its own helpers, so the two fields are separate and are filled separately.
     */
    private static byte[] nameTable;
    /**
     * Delta table for decodeClassName, filled by initClassTable. In loadAsset, the low three bits
     * of classTableSeed and entry 21 of this table seed the decode of the method name that is
     * invoked with the packed key.
     */
    private static byte[] classTable;
    private static int classTableSeed;
    private static int nameTableSeed;
    public static final int DEFAULT_SIZE = 32;
    /**
     * Static counters stepped by the outer decodeString. Each update adds a fixed amount and keeps
     * the result modulo 128. Because they start at 0 and 1 and only positive steps are added, they
     * stay within 0..127 and are shared by every caller.
     */
    private static int stringCounterA;
    private static int stringCounterB;
    /**
     * Static step counters updated in almost every method of PinPadView, always modulo 128, so
     * they stay within 0..127. They are shared by all instances and updated without
     * synchronization. They hold no settings, renderer or touch state.
     */
    private static int counterA;
    private static int counterB;
    /**
     * Long key used by the outer decodeString. It is XORed with a fixed constant for
     * CharPermuter.permuteChars and is also passed on to each per-character transform. The static
     * block assigns it after the tables, so it is zero until that block finishes.
     */
    private static long stringKey;

    /**
     * Styling and content options. applyStyle creates this object from XML attributes, configure
     * hands it to the SurfaceRenderer, and getSettings returns it by reference.
     */
    private KeyboardSettings settings;
    /**
     * Created once in configure and shared with the ContextFactory, so destroying the GL context
     * also calls its destroy. release and initialize call destroy but leave the field set, so
     * later calls still reach the same object.
     */
    private SurfaceRenderer renderer;
    /**
     * Receives PIN events. setListener sets it and also forwards it to the renderer. This class
     * calls it directly only with (false, null, null), when a touch arrives through an obscured
     * window.
     */
    private PinListener listener;

    /**
     * Masked action of the last touch that onTouchEvent acted on. It starts at -1, which matches
     * no MotionEvent action, so the very first ACTION_DOWN is never taken as a repeat and is
     * forwarded.
     */
    int lastAction = -1;

    static {
        keyTableSeed = 0;
        nameTable = null;
        classTable = null;
        classTableSeed = 0;
        // The tables are filled before anything that decodes runs. initNameTable, initClassTable
        // and initKeyTable each replace the null and zero start values assigned just above.
        initNameTable();
        stringCounterA = 0;
        stringCounterB = 1;
        initClassTable();
        initKeyTable();
        counterA = 0;
        counterB = 1;
        // stringKey is assigned last in this block, so it holds this value from the end of class
        // initialization onward.
        stringKey = -3222716701891959150L;
    }

    /**
     * Callback for the outcome of PIN entry. When the view rejects an obscured touch, success is
     * false and both strings are null. setListener also registers the same object with the
     * renderer through setCallback.
     */
    public interface PinListener {
        void onPinEvent(boolean success, String kid, String encrypted);
    }

    /**
     * Opaque surface. applyStyle runs with no attributes, so the settings keep their constructed
     * defaults. configure then asks for an RGB 565 config with no alpha and with depth and stencil
     * minimums of 0.
     */
    public PinPadView(Context context) {
        super(context);
        applyStyle(null);
        configure(false, 0, 0);
    }

    /**
     * needsAlpha picks a translucent surface with an 8888 config. redBlue is forwarded to the
     * chooser's depth argument and stencil to its stencil argument, both as minimum sizes. For
     * example (ctx, true, 16, 8) asks for 8 bits per channel, depth of at least 16 and stencil of
     * at least 8.
     */
    public PinPadView(Context context, boolean needsAlpha, int redBlue, int stencil) {
        super(context);
        applyStyle(null);
        configure(needsAlpha, redBlue, stencil);
    }

    /**
     * Inflation constructor. attrs drive applyStyle, which must run before configure because
     * configure builds the renderer from the settings field that applyStyle creates.
     */
    public PinPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle(attrs);
        configure(false, 0, 0);
    }

    /**
     * Returns the live settings object rather than a copy, so any change made through the returned
     * reference is made to the object this view holds.
     */
    public KeyboardSettings getSettings() {
        int remainder = 2 % 2;
        int next = counterA + 61;
        int wrapped = counterB = next % 128;
        int parity = next % 2;
        KeyboardSettings settings = this.settings;
        int after = wrapped + 99;
        counterA = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return settings;
    }

    /**
     * Only replaces the field. The renderer built in configure keeps the KeyboardSettings it was
     * constructed with, and nothing in this method passes the new object on to it.
     */
    public void setSettings(KeyboardSettings settings) {
        int remainder = 2 % 2;
        int next = counterB + 39;
        int wrapped = next % 128;
        counterA = wrapped;
        if (next % 2 != 0) {
            this.settings = settings;
            ((Object) null).hashCode();
            throw null;
        }
        this.settings = settings;
        wrapped += 47;
        counterB = wrapped % 128;
        int parity = wrapped % 2;
    }

    /**
     * Calls destroy on the renderer when one exists and does nothing when it is null. The field is
     * not cleared, so calling this twice calls destroy twice on the same renderer.
     */
    public void release() {
        int remainder = 2 % 2;
        int next = counterB + 69;
        counterA = next % 128;
        int parity = next % 2;
        // release previous resources
        SurfaceRenderer renderer = this.renderer;
        if (renderer != null) {
            renderer.destroy();
        }
        int after = counterB + 103;
        counterA = after % 128;
        int afterParity = after % 2;
    }

    /**
     * Destroys the current renderer, if any, behind the same null check as release. It builds no
     * new renderer; only configure creates one.
     */
    public void initialize() {
        int remainder = 2 % 2;
        int next = counterB + 99;
        counterA = next % 128;
        // release previous resources
        if (next % 2 != 0) {
            SurfaceRenderer renderer = this.renderer;
            int trap = 39 / 0;
            if (renderer != null) {
                this.renderer.destroy();
            }
        } else if (this.renderer != null) {
            this.renderer.destroy();
        }
        int after = counterA + 93;
        counterB = after % 128;
        if (after % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * The listener is stored first, so onFilterTouchEventForSecurity can report through it even
     * when no renderer exists. When a renderer exists, the listener is also registered through
     * setCallback, and a null listener is passed on unchanged.
     */
    public void setListener(PinListener listener) {
        int remainder = 2 % 2;
        int next = counterB + 89;
        counterA = next % 128;
        if (next % 2 != 0) {
            this.listener = listener;
            throw null;
        }
        this.listener = listener;
        SurfaceRenderer renderer = this.renderer;
        if (renderer != null) {
            renderer.setCallback(listener);
        }
        int after = counterA + 13;
        counterB = after % 128;
        if (after % 2 == 0) {
            int trap = 52 / 0;
        }
    }

    /**
     * Returns false when no renderer exists. Otherwise it passes all four arrays unchanged to the
     * renderer's f024af0d and returns true only when that int result is above zero. A result of 0
     * or any negative value gives false.
     */
    public boolean verifyBytes(byte[] rk, byte[] encrypted, byte[] mdk, byte[] signature) {
        int remainder = 2 % 2;
        int next = counterA + 57;
        counterB = next % 128;
        if (next % 2 == 0) {
            SurfaceRenderer renderer = this.renderer;
            int trap = 18 / 0;
            if (renderer == null) {
                int step = counterB + 79;
                counterA = step % 128;
                int parity = step % 2;
                return false;
            }
        } else if (this.renderer == null) {
            int step = counterB + 79;
            counterA = step % 128;
            int parity = step % 2;
            return false;
        }

        // Only a strictly positive result counts as success; for example a result of 1 returns
        // true, while 0 falls through to the false return below.
        if (this.renderer.f024af0d(rk, encrypted, mdk, signature) > 0) {
            int step = counterB + 107;
            counterA = step % 128;
            int parity = step % 2;
            return true;
        }

        int step = counterB + 79;
        counterA = step % 128;
        int parity = step % 2;
        return false;
    }

    /**
     * Same pattern as verifyBytes, but for e12b4ed3. buf, key and keyLength go through untouched,
     * a positive result means true, and zero, a negative result or a missing renderer all give
     * false.
     */
    public boolean checkSignature(byte[] buf, byte[] key, int keyLength) {
        int remainder = 2 % 2;
        SurfaceRenderer renderer = this.renderer;
        if (renderer != null) {
            int next = PinPadView.counterA + 53;
            counterB = next % 128;
            int parity = next % 2;
            if (renderer.e12b4ed3(buf, key, keyLength) > 0) {
                int current = PinPadView.counterA;
                int step = current + 21;
                counterB = step % 128;
                int stepParity = step % 2;
                int after = current + 85;
                counterB = after % 128;
                if (after % 2 == 0) {
                    int ratio = 4 / 5;
                }
                return true;
            }
        }

        return false;
    }

    /**
     * Reads a whole asset into a byte array. A null manager returns null at once. Otherwise a run
     * of reflective steps comes first: look up an AssetManager method, fill a shared static Field
     * through MethodCache when it is empty, mix a hash with runtime values and possibly invoke one
     * more resolved method. Only then is the stream opened and read. Any Exception ends in
     * printStackTrace and a return of the current bytes; Errors are rethrown.
     */
    private byte[] loadAsset(AssetManager manager, String path) {
        try {
            int remainder = 2 % 2;
            byte[] bytes = null;
            // Labeled blocks steer every exit. break failed jumps to the printStackTrace return.
            // break resolved skips the method scan. break nextMethod moves on to the next declared
            // method. break rethrown unwraps a reflective failure before it is treated as an
            // error.
            if (manager != null) {
                Exception error;
                failed: {
                    int pathLength;
                    List names;
                    Method[] methods;
                    resolved: {
                        Method[] declaredMethods;
                        int methodCount;
                        int index;
                        try {
                            names = new ArrayList<>();
                            if (path != null) {
                                // A null path counts as length 0. pathLength is XORed into the key
                                // built before the stream opens, and it is XORed out again there,
                                // so it does not change the final value.
                                pathLength = path.length();
                            } else {
                                pathLength = 0;
                            }
                            // One-slot array holding the single-String-parameter AssetManager
                            // method whose name is decoded just below. methodIndex later selects
                            // from this array, and index 0 is its only slot.
                            methods = new Method[1];
                            int pidOffset = android.os.Process.myPid() >> 22;
                            Object[] decoded = new Object[1];
                            decodeString("", pidOffset, decoded);
                            methods[0] = AssetManager.class.getMethod(((String) decoded[0]).intern(), String.class);
                            // The object returned under this id is used as a static Field. On a
                            // miss it is resolved from seeds taken out of keyTable and a decoded
                            // field name. The same id is looked up three more times below, each
                            // time with its own seed expressions.
                            Object member = MethodCache.get(1300284091);
                            if (member == null) {
                                char salt = (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 41651);
                                int start = Color.alpha(0) + 690;
                                int size = 17 - TextUtils.getTrimmedLength("");
                                byte[] table = keyTable;
                                byte seedA = (byte) -table[24];
                                byte seedB = (byte) -table[8];
                                Object[] fieldName = new Object[1];
                                decodeFieldName(seedA, (byte) (seedA + 2), seedB, fieldName);
                                member = MethodCache.resolve(salt, start, size, -1438903292, false, (String) fieldName[0], null);
                            }
                            // When the static field already holds a value, the scan over declared
                            // methods is skipped and control goes straight to the hashing step in
                            // the counted block.
                            if (((Field) member).get(null) != null) {
                                break resolved;
                            }
                            long realtimeNanos = SystemClock.elapsedRealtimeNanos();
                            char salt = (char) ((realtimeNanos < 0L ? -1 : realtimeNanos == 0L ? 0 : 1)
                                    + 41650);
                            int start = Color.red(0) + 690;
                            float maxVolume = AudioTrack.getMaxVolume();
                            // The scan runs over every declared method of the class that
                            // MethodCache.loadClass returns; index and methodCount drive the loop
                            // that follows.
                            declaredMethods = ((Class) MethodCache.loadClass(salt, start,
                                    18 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))).getDeclaredMethods();
                            methodCount = declaredMethods.length;
                            index = 0;
                        } catch (Exception e) {
                            error = e;
                            break failed;
                        }
                        // Each pass tests one declared method. Its modifiers must pass a static
                        // check resolved by reflection, its return type must be long, and it must
                        // take exactly two parameters: a long followed by a decoded class. The
                        // first match is stored in the static field and the loop ends. If nothing
                        // matches, the loop ends when index reaches methodCount and the field
                        // stays as it was.
                        while (true) {
                            nextMethod: {
                                Throwable failure;
                                rethrown: {
                                    Method method;
                                    try {
                                        if (index >= methodCount) {
                                            break;
                                        }
                                        method = declaredMethods[index];
                                        boolean matches;
                                        try {
                                            int metaOffset = -1 - (byte) KeyEvent.getModifierMetaStateMask();
                                            Object[] className = new Object[1];
                                            decodeString("", metaOffset, className);
                                            Class<?> modifierClass = Class.forName(((String) className[0]).intern());
                                            int opacity = Drawable.resolveOpacity(0, 0);
                                            Object[] getterName = new Object[1];
                                            decodeString("", opacity, getterName);
                                            Object[] modifiers = {((Integer) modifierClass.getMethod(((String) getterName[0]).intern(), null)
                                                    .invoke(method, null)).intValue()};
                                            int checkerOffset = TextUtils.lastIndexOf("", '0') + 1;
                                            Object[] checkerClassName = new Object[1];
                                            decodeString("", checkerOffset, checkerClassName);
                                            Class<?> checkerClass = Class.forName(((String) checkerClassName[0]).intern());
                                            int checkOpacity = Drawable.resolveOpacity(0, 0);
                                            Object[] checkName = new Object[1];
                                            decodeString("", checkOpacity, checkName);
                                            matches = (Boolean) checkerClass.getMethod(((String) checkName[0]).intern(), int.class)
                                                    .invoke(null, modifiers);
                                        } catch (Throwable e) {
                                            failure = e;
                                            break rethrown;
                                        }
                                        // A method whose modifiers fail the check is skipped
                                        // without touching the field, and the scan continues with
                                        // the next index.
                                        if (!matches) {
                                            break nextMethod;
                                        }
                                        Class<Long> longType = long.class;
                                        Object returnType;
                                        try {
                                            int sizeState = View.resolveSizeAndState(0, 0, 0);
                                            Object[] className = new Object[1];
                                            decodeString("", sizeState, className);
                                            Class<?> methodClass = Class.forName(((String) className[0]).intern());
                                            int axis = -1 - MotionEvent.axisFromString("");
                                            Object[] getterName = new Object[1];
                                            decodeString("", axis, getterName);
                                            returnType = methodClass.getMethod(((String) getterName[0]).intern(), null).invoke(method, null);
                                        } catch (Throwable e) {
                                            failure = e;
                                            break rethrown;
                                        }
                                        // long.class equals only the primitive return type, so a
                                        // method returning the boxed Long does not match and is
                                        // skipped.
                                        if (!longType.equals(returnType)) {
                                            break nextMethod;
                                        }
                                    } catch (Exception e) {
                                        error = e;
                                        break failed;
                                    }
                                    int next = counterA + 99;
                                    counterB = next % 128;
                                    if (next % 2 == 0) {
                                        try {
                                            try {
                                                int trap = 72 / 0;
                                            } catch (Exception e) {
                                                error = e;
                                                break failed;
                                            }
                                        } catch (Throwable e) {
                                            throw e;
                                        }
                                    }
                                    Object[] parameterTypes;
                                    try {
                                        int keyOffset = KeyEvent.getMaxKeyCode() >> 16;
                                        Object[] className = new Object[1];
                                        decodeString("", keyOffset, className);
                                        Class<?> methodClass = Class.forName(((String) className[0]).intern());
                                        int priority = android.os.Process.getThreadPriority(0) + 20 >> 6;
                                        Object[] getterName = new Object[1];
                                        decodeString("", priority, getterName);
                                        parameterTypes = (Object[]) methodClass.getMethod(((String) getterName[0]).intern(), null)
                                                .invoke(method, null);
                                    } catch (Throwable e) {
                                        failure = e;
                                        break rethrown;
                                    }
                                    try {
                                        // Guard on the parameter list. Anything other than exactly
                                        // two parameters, or a first parameter that is not
                                        // primitive long, moves on. For example, (int, long) fails
                                        // here because parameterTypes[0] is int.
                                        if (parameterTypes.length != 2 || !long.class.equals(parameterTypes[0])) {
                                            break nextMethod;
                                        }
                                        long realtimeNanos = SystemClock.elapsedRealtimeNanos();
                                        int nanosOffset = 1
                                                - (realtimeNanos < 0L ? -1 : realtimeNanos == 0L ? 0 : 1);
                                        Object[] className = new Object[1];
                                        decodeString("", nanosOffset, className);
                                        if (!Class.forName(((String) className[0]).intern()).equals(parameterTypes[1])) {
                                            break nextMethod;
                                        }
                                        Object member = MethodCache.get(1300284091);
                                        if (member == null) {
                                            long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                            char salt = (char) (41652 - (actionTimeout < 0L ? -1
                                                    : actionTimeout == 0L ? 0 : 1));
                                            long uptime = SystemClock.uptimeMillis();
                                            int start = (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 689;
                                            int size = TextUtils.indexOf("", "") + 17;
                                            byte[] table = keyTable;
                                            byte seedA = (byte) -table[24];
                                            byte seedB = (byte) -table[8];
                                            Object[] fieldName = new Object[1];
                                            decodeFieldName(seedA, (byte) (seedA + 2), seedB, fieldName);
                                            member = MethodCache.resolve(salt, start, size, -1438903292, false, (String) fieldName[0], null);
                                        }
                                        ((Field) member).set(null, method);
                                        // The field is read back through a fresh lookup rather
                                        // than reusing the local. The value passed on is therefore
                                        // whatever the static Field holds after the set.
                                        Object cached = MethodCache.get(1300284091);
                                        if (cached == null) {
                                            char salt = (char) (View.getDefaultSize(0, 0) + 41651);
                                            int start = 690 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                            int size = 16 - ExpandableListView.getPackedPositionChild(0L);
                                            byte[] table = keyTable;
                                            byte seedA = (byte) -table[24];
                                            byte seedB = (byte) -table[8];
                                            Object[] fieldName = new Object[1];
                                            decodeFieldName(seedA, (byte) (seedA + 2), seedB, fieldName);
                                            cached = MethodCache.resolve(salt, start, size, -1438903292, false, (String) fieldName[0], null);
                                        }
                                        Object found = ((Field) cached).get(null);
                                        try {
                                            // args[0] is boxed as a Long so that the reflective
                                            // call matches the (long, Method) signature it was
                                            // resolved with. The long result of that call is
                                            // discarded.
                                            Object[] args = new Object[2];
                                            args[1] = found;
                                            args[0] = 0L;
                                            Object invoker = MethodCache.get(431410517);
                                            if (invoker == null) {
                                                long realtime = SystemClock.elapsedRealtime();
                                                char salt = (char) ((realtime < 0L ? -1
                                                        : realtime == 0L ? 0 : 1) + 41650);
                                                int start = 689 - TextUtils.lastIndexOf("", '0', 0, 0);
                                                int size = 17 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                                byte seed = (byte) keyTable[19];
                                                Object[] methodName = new Object[1];
                                                decodeFieldName((byte) 0, seed, (byte) (seed - 3), methodName);
                                                invoker = MethodCache.resolve(salt, start, size, -32891926, false, (String) methodName[0],
                                                        new Class[]{long.class, Method.class});
                                            }
                                            ((Long) ((Method) invoker).invoke(null, args)).longValue();
                                        } catch (Throwable e) {
                                            // InvocationTargetException wraps whatever the target
                                            // threw. Its cause is therefore rethrown when present,
                                            // so the surrounding catch sees the real exception.
                                            // Otherwise the wrapper itself is rethrown.
                                            Throwable cause = e.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw e;
                                        }
                                    } catch (Exception e) {
                                        error = e;
                                        break failed;
                                    }
                                    int after = counterB + 109;
                                    counterA = after % 128;
                                    int parity = after % 2;
                                    break;
                                }
                                // Reached only through break rethrown. The reflective failure is
                                // unwrapped the same way and rethrown, so an Exception lands in
                                // error while an Error escapes to the outer catch.
                                try {
                                    Throwable cause = failure.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw failure;
                                } catch (Exception e) {
                                    error = e;
                                    break failed;
                                }
                            }
                            try {
                                index++;
                            } catch (Exception e) {
                                error = e;
                                break failed;
                            }
                        }
                    }
                    // These four values come out of the counted block. accessFlag and methodIndex
                    // are taken from the packed word, enabled is 0 or 1, and multiplier follows
                    // enabled.
                    int accessFlag;
                    int methodIndex;
                    int enabled;
                    int multiplier;
                    counted: {
                        try {
                            Object member = MethodCache.get(1300284091);
                            if (member == null) {
                                char salt = (char) (TextUtils.lastIndexOf("", '0') + 41652);
                                long realtimeNanos = SystemClock.elapsedRealtimeNanos();
                                int start = 691 - (realtimeNanos < 0L ? -1 : realtimeNanos == 0L ? 0 : 1);
                                float maxVolume = AudioTrack.getMaxVolume();
                                int size = 18 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                                byte[] table = keyTable;
                                byte seedA = (byte) -table[24];
                                byte seedB = (byte) -table[8];
                                Object[] fieldName = new Object[1];
                                decodeFieldName(seedA, (byte) (seedA + 2), seedB, fieldName);
                                member = MethodCache.resolve(salt, start, size, -1438903292, false, (String) fieldName[0], null);
                            }
                            // The Field is read here again, outside the scan. Both the
                            // skipped-scan path and the scan path therefore feed the same stored
                            // value into the next reflective call.
                            Object found = ((Field) member).get(null);
                            try {
                                Object[] args = {found};
                                Object invoker = MethodCache.get(589361236);
                                if (invoker == null) {
                                    char salt = (char) (41651 - (android.os.Process.myTid() >> 22));
                                    int start = 690 - TextUtils.getOffsetAfter("", 0);
                                    int size = (ViewConfiguration.getEdgeSlop() >> 16) + 17;
                                    byte seedA = (byte) (keyTable[0] - 1);
                                    byte seedB = (byte) (keyTableSeed & 0xf);
                                    Object[] methodName = new Object[1];
                                    decodeFieldName(seedA, seedB, (byte) (seedB - 1), methodName);
                                    invoker = MethodCache.resolve(salt, start, size, -996399381, false, (String) methodName[0],
                                            new Class[]{Object.class});
                                }
                                ((Method) invoker).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            long hash;
                            try {
                                // The hash comes from a method resolved with parameters (int,
                                // Method[], List). It is called with 0, the one-slot methods array
                                // and null, and its boxed long result is unboxed into hash.
                                Object[] args = new Object[3];
                                args[2] = null;
                                args[1] = methods;
                                args[0] = 0;
                                Object invoker = MethodCache.get(1442696943);
                                if (invoker == null) {
                                    char salt = (char) (TextUtils.lastIndexOf("", '0', 0) + 1);
                                    int start = TextUtils.getTrimmedLength("") + 800;
                                    int size = TextUtils.indexOf("", '0') + 20;
                                    byte seedA = (byte) keyTable[16];
                                    byte seedB = (byte) 0;
                                    Object[] methodName = new Object[1];
                                    decodeFieldName(seedA, seedB, (byte) (seedB + 2), methodName);
                                    invoker = MethodCache.resolve(salt, start, size, -1304356784, false, (String) methodName[0],
                                            new Class[]{int.class, Method[].class, List.class});
                                }
                                hash = (Long) ((Method) invoker).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            // The hash is folded with fixed constants and this view's identity
                            // hash code through sums of bitwise terms. The resulting mixed value
                            // is 64 bits wide, and both of its halves are used next.
                            long base = -36119223;
                            int identityHashCode = System.identityHashCode(this);
                            long factor = 370;
                            long negFactor = -369;
                            long identity = identityHashCode;
                            long allBits = -1;
                            long invertedIdentity = identity ^ allBits;
                            long mask = base ^ allBits | invertedIdentity;
                            long mixed = factor * base + factor * hash + (base | hash | invertedIdentity) * negFactor
                                    + negFactor * (hash | mask ^ allBits)
                                    + 369 * ((hash | mask) ^ allBits | ((hash ^ allBits | base) ^ allBits | (identity | base) ^ allBits))
                                    + 388984725;
                            // The 32-bit packed word is built from two parts. The high half of
                            // mixed is masked by a term built from elapsed CPU time, the low half
                            // is masked by a term built from a new random int, and the two are
                            // ORed together.
                            int cpuTime = (int) android.os.Process.getElapsedCpuTime();
                            int invertedCpu = ~cpuTime;
                            int nextInt = new Random().nextInt();
                            int packed = (int) (long) ((int) (mixed >> 32) & -254661658
                                    + (~(0xca331fe3 | cpuTime) | 0x20008010 | ~(0x1fdd758e | cpuTime)) * -754
                                    + (~(0xdfff7fef | cpuTime) | ~(0x3fddf59e | invertedCpu)) * -754 + (invertedCpu | 0xca331fe3) * 754
                                    | (int) mixed & 2127620835
                                    + (~(0xeae7afa9 | nextInt) | ~(~nextInt | 0x953d59ff)) * -318
                                    + (~(0x153c597e | nextInt) | 0x80010081) * -318
                                    + (~(nextInt | 0xeac3a681) | 0x6ae6af28) * 318);
                            // The top 8 bits become accessFlag, which is 0..255 after the unsigned
                            // shift, and the low 24 bits become methodIndex. For example, packed
                            // 0x03000000 gives accessFlag 3 and methodIndex 0, while 0x00000005
                            // gives accessFlag 0 and methodIndex 5.
                            accessFlag = packed >>> 24;
                            methodIndex = packed & 0xffffff;
                            if (accessFlag != 0) {
                                enabled = 1;
                            } else {
                                enabled = 0;
                            }
                            // A zero high byte sets multiplier to 0. That later makes product 0
                            // and skips the extra reflective call before the stream is opened.
                            if (enabled == 0) {
                                multiplier = 0;
                                break counted;
                            }
                        } catch (Exception e) {
                            error = e;
                            break failed;
                        }
                        int next = counterB + 25;
                        counterA = next % 128;
                        int parity = next % 2;
                        try {
                            multiplier = 1;
                        } catch (Exception e) {
                            error = e;
                            break failed;
                        }
                    }
                    try {
                        Method method;
                        String description;
                        // Only methodIndex 0 can select an entry, because methods has one slot.
                        // Any other index, or a disabled word, adds null to names instead.
                        if (enabled != 0 && methodIndex < 1 && (method = methods[methodIndex]) != null) {
                            description = method.toString();
                        } else {
                            description = null;
                        }
                        names.add(description);
                        accessFlag += 6;
                        // Worked case: accessFlag 3 with multiplier 1 gives product (3 + 6) * 1 =
                        // 9. XORing pathLength in and back out leaves 9, so the low 32 bits of
                        // packedKey are 9 whatever the path. accessFlag 0 gives multiplier 0,
                        // product 0 and no call.
                        int product = accessFlag * multiplier;
                        int mixedLength = product ^ pathLength;
                        if (product != 0) {
                            // packedKey puts the fixed 1289959750 in the high word and product in
                            // the low word, and packedId is one more than that high word. Both go
                            // to a static method taking two longs, on a class whose name, like the
                            // method's, is decoded from classTable.
                            long packedKey = (long) 1289959750 << 32 ^ (mixedLength ^ pathLength);
                            long packedId = 1289959751;
                            try {
                                Object[] args = new Object[2];
                                args[1] = packedId;
                                args[0] = packedKey;
                                byte zero = (byte) 0;
                                byte seed = (byte) zero;
                                Object[] className = new Object[1];
                                decodeClassName(zero, seed, (byte) (seed - 1), className);
                                Class<?> targetClass = Class.forName((String) className[0]);
                                byte seedA = (byte) (classTableSeed & 7);
                                byte seedB = (byte) classTable[21];
                                Object[] methodName = new Object[1];
                                decodeClassName(seedA, (byte) seedA, seedB, methodName);
                                targetClass.getMethod((String) methodName[0], long.class, long.class).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                        }
                    } catch (Exception e) {
                        error = e;
                        break failed;
                    }
                    InputStream stream;
                    try {
                        // The stream is opened only after every reflective step has succeeded. An
                        // Exception thrown by any of those steps skips the open and the read
                        // entirely.
                        stream = manager.open(path);
                    } catch (Exception e) {
                        error = e;
                        break failed;
                    }
                    Throwable failure;
                    closeStream: {
                        readFailed: {
                            Exception readError;
                            readException: {
                                try {
                                    // The array length is whatever available() reports right after
                                    // opening; a single read call then copies into it.
                                    bytes = new byte[stream.available()];
                                } catch (Exception e) {
                                    readError = e;
                                    break readException;
                                } catch (Throwable e) {
                                    failure = e;
                                    break closeStream;
                                }
                                try {
                                    try {
                                        stream.read(bytes);
                                    } catch (Exception e) {
                                        readError = e;
                                        break readException;
                                    }
                                } catch (Throwable e) {
                                    failure = e;
                                    break readFailed;
                                }
                                // On success the stream is closed before returning. If close
                                // throws an Exception, bytes already holds the data and is still
                                // returned, after the stack trace is printed.
                                if (stream != null) {
                                    int next = counterB + 103;
                                    counterA = next % 128;
                                    int parity = next % 2;
                                    try {
                                        stream.close();
                                    } catch (Exception e) {
                                        error = e;
                                        break failed;
                                    }
                                }
                                return bytes;
                            }
                            try {
                                throw readError;
                            } catch (Throwable e) {
                                failure = e;
                            }
                        }
                    }
                    // Failure path after opening: the stream is closed, then the original failure
                    // is rethrown so that an Exception lands in error. If close itself throws,
                    // that exception replaces the original one.
                    try {
                        if (stream != null) {
                            stream.close();
                        }
                        throw failure;
                    } catch (Exception e) {
                        error = e;
                    }
                }
                // Every Exception path converges here: the trace is printed and bytes is returned.
                // A caller therefore receives null, an allocated array whose read failed, or the
                // filled array.
                error.printStackTrace();
                return bytes;
            }
            return null;
        } catch (Throwable undeclared) {
            // rethrow lets a checked Throwable leave a method that declares none. The throw
            // keyword is there only so the compiler sees this branch end.
            throw rethrow(undeclared);
        }
    }

    /**
     * Fills settings from XML. A fresh KeyboardSettings is made on every call, so values set
     * earlier are dropped. Attributes are read only when attrs is non-null, and the TypedArray is
     * recycled on both paths.
     */
    private void applyStyle(AttributeSet attrs) {
        int remainder = 2 % 2;
        AssetManager am = getContext().getAssets();
        settings = new KeyboardSettings(null);
        // obtainStyledAttributes is called even for a null attrs set, which is why recycle at the
        // end runs unconditionally.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.T2G_F1548ff8);

        if(attrs != null) {
            // Each colour falls back to its matching default string, parsed by Color.parseColor,
            // and every resolved int passes through ValueCipher.registerAttackListener before its
            // setter. A default string that parseColor rejects throws IllegalArgumentException
            // here.
            settings.setColorBg(ValueCipher.registerAttackListener(a.getColor(R.styleable.T2G_F1548ff8_t2g_colorBg, Color.parseColor(settings.defaultColorBg))));
            settings.setColorHint(ValueCipher.registerAttackListener(a.getColor(R.styleable.T2G_F1548ff8_t2g_colorHint, Color.parseColor(settings.defaultColorHint))));
            settings.setColorPrimary(ValueCipher.registerAttackListener(a.getColor(R.styleable.T2G_F1548ff8_colorPrimary, Color.parseColor(settings.defaultColorPrimary))));
            settings.setColorBullet(ValueCipher.registerAttackListener(a.getColor(R.styleable.T2G_F1548ff8_t2g_colorBullet, Color.parseColor(settings.defaultColorBullet))));
            settings.setColorKeyNormal(ValueCipher.registerAttackListener(a.getColor(R.styleable.T2G_F1548ff8_t2g_colorKeyNormal, Color.parseColor(settings.defaultColorKeyNormal))));
            settings.setColorKeyPressed(ValueCipher.registerAttackListener(a.getColor(R.styleable.T2G_F1548ff8_t2g_colorKeyPressed, Color.parseColor(settings.defaultColorKeyPressed))));
            settings.setColorKeyText(ValueCipher.registerAttackListener(a.getColor(R.styleable.T2G_F1548ff8_t2g_colorKeyText, Color.parseColor(settings.defaultColorKeyText))));
            settings.setColorKeyDisabled(ValueCipher.registerAttackListener(a.getColor(R.styleable.T2G_F1548ff8_t2g_colorKeyDisabled, Color.parseColor(settings.defaultColorKeyDisabled))));
            settings.setColorKeyCancel(ValueCipher.registerAttackListener(a.getColor(R.styleable.T2G_F1548ff8_t2g_colorKeyCancel, Color.parseColor(settings.defaultColorKeyCancel))));
            settings.setColorKeyCancelPressed(ValueCipher.registerAttackListener(a.getColor(R.styleable.T2G_F1548ff8_t2g_colorKeyCancelPressed, Color.parseColor(settings.defaultColorKeyCancelPressed))));
            settings.setColorKeyClear(ValueCipher.registerAttackListener(a.getColor(R.styleable.T2G_F1548ff8_t2g_colorKeyClear, Color.parseColor(settings.defaultColorKeyClear))));
            settings.setColorKeyClearPressed(ValueCipher.registerAttackListener(a.getColor(R.styleable.T2G_F1548ff8_t2g_colorKeyClearPressed, Color.parseColor(settings.defaultColorKeyClearPressed))));
            settings.setColorKeyOk(ValueCipher.registerAttackListener(a.getColor(R.styleable.T2G_F1548ff8_t2g_colorKeyOk, Color.parseColor(settings.defaultColorKeyOk))));
            settings.setColorKeyOkPressed(ValueCipher.registerAttackListener(a.getColor(R.styleable.T2G_F1548ff8_t2g_colorKeyOkPressed, Color.parseColor(settings.defaultColorKeyOkPressed))));
            // Hint and button sizes are read as plain floats. The bullet size is read as a
            // dimension converted to whole pixels, with its float default truncated to int.
            settings.setSizeHint(a.getFloat(R.styleable.T2G_F1548ff8_t2g_sizeHint, settings.defaultSizeHint));
            settings.setSizeButton(a.getFloat(R.styleable.T2G_F1548ff8_t2g_sizeButton, settings.defaultSizeButton));
            settings.setSizeBullet(a.getDimensionPixelSize(R.styleable.T2G_F1548ff8_t2g_sizeBullet, (int) settings.defaultSizeBullet));

            // When t2g_textPin is absent, getString gives null, and the default text is used
            // instead.
            String pin = a.getString(R.styleable.T2G_F1548ff8_t2g_textPin);

            if(pin == null) pin = settings.defaultTextPin;

            settings.setTextPin(pin);

            // Styles are stored as enum ordinals, with each DEFAULT constant's ordinal as the
            // fallback. A stored value outside the range of values() throws
            // ArrayIndexOutOfBoundsException.
            settings.setKeyStyle(KeyboardSettings.KeyStyle.values()[a.getInt(R.styleable.T2G_F1548ff8_t2g_styleKeys, KeyboardSettings.KeyStyle.DEFAULT.ordinal())]);
            settings.setActionKeyStyle(KeyboardSettings.ActionKeyStyle.values()[a.getInt(R.styleable.T2G_F1548ff8_t2g_styleActionKeys, KeyboardSettings.ActionKeyStyle.DEFAULT.ordinal())]);

            // Both names are null when their attribute is absent. loadAsset is called with them
            // regardless, and its result decides which font setters run.
            String kbFontName = a.getString(R.styleable.T2G_F1548ff8_t2g_fontKeyboardAssetName);
            String hintFontName = a.getString(R.styleable.T2G_F1548ff8_t2g_fontHintAssetName);

            byte[] kbFont = loadAsset(am, kbFontName);
            byte[] hintFont = loadAsset(am, hintFontName);

            // The keyboard font is set only when it loaded. The hint font uses its own asset when
            // that loaded, otherwise the keyboard font, and neither font is set when both failed.
            // For example, a loaded keyboard font with a missing hint font sets both fonts to the
            // keyboard bytes.
            if(kbFont != null) {
                settings.setFontKeyboard(kbFont);
            }
            fonts: {
                if (kbFont == null) {
                    int next = counterA + 55;
                    counterB = next % 128;
                    if (next % 2 == 0) {
                        int trap = 68 / 0;
                        if (hintFont == null) {
                            break fonts;
                        }
                    } else if (hintFont == null) {
                        break fonts;
                    }
                }
                if (hintFont == null) {
                    int step = counterA + 1;
                    counterB = step % 128;
                    int parity = step % 2;
                }
                settings.setFontHint(hintFont != null ? hintFont : kbFont);
            }

            // -1 is the default meaning absent, so only a non-negative locale changes the
            // language. An index past the end of Language.values() throws.
            int locale = a.getInt(R.styleable.T2G_F1548ff8_t2g_locale, -1);

            if(locale >= 0) settings.setLanguage(KeyboardSettings.Language.values()[locale]);

            // getResourceId returns 0 when the attribute is unset, so each drawable setter runs
            // only when a real resource id was given.
            int id = a.getResourceId(R.styleable.T2G_F1548ff8_t2g_drawableOk, 0);
            if(id > 0) {
                settings.setDrawableOk(getContext(), id);
                int next = counterB + 77;
                counterA = next % 128;
                if (next % 2 != 0) {
                    int ratio = 2 / 3;
                }
            }
            id = a.getResourceId(R.styleable.T2G_F1548ff8_t2g_drawableClear, 0);
            if(id > 0) {
                settings.setDrawableClear(getContext(), id);
            }
            id = a.getResourceId(R.styleable.T2G_F1548ff8_t2g_drawableCancel, 0);
            if(id > 0) {
                int next = counterB + 109;
                counterA = next % 128;
                int parity = next % 2;
                settings.setDrawableCancel(getContext(), id);
                int after = counterA + 37;
                counterB = after % 128;
                int afterParity = after % 2;
            }
        }
        a.recycle();
    }

    /**
     * Sets up the GL surface in the order GLSurfaceView requires. The holder format, context
     * factory and config chooser must all be set before setRenderer, which starts the render
     * thread; GLSurfaceView rejects chooser or factory changes after that call.
     */
    private void configure(boolean needsAlpha, int redBlue, int stencil) {
        int remainder = 2 % 2;
        int next = counterA + 105;
        counterB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        // A translucent holder format lets the alpha channel of the 8888 config show whatever lies
        // behind the view.
        if (needsAlpha) {
            getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }
        // The renderer is built from the current settings field, which is why applyStyle must
        // already have run.
        renderer = new SurfaceRenderer(settings);
        // Sharing one renderer with the factory lets destroyContext release the renderer's
        // resources before the EGL context itself goes away.
        setEGLContextFactory(new ContextFactory(renderer));
        ConfigChooser chooser;
        // The chooser asks for 8/8/8/8 when alpha is wanted, otherwise 5/6/5 with no alpha.
        // pickConfig matches red, green, blue and alpha exactly but treats depth and stencil as
        // minimums.
        if (needsAlpha) {
            chooser = new ConfigChooser(8, 8, 8, 8, redBlue, stencil);
        } else {
            chooser = new ConfigChooser(5, 6, 5, 0, redBlue, stencil);
            int step = counterB + 31;
            counterA = step % 128;
            int parity = step % 2;
        }
        setEGLConfigChooser(chooser);
        setRenderer(renderer);
        // With filtering on, touches pass through onFilterTouchEventForSecurity below, which
        // rejects any touch that arrives from an obscured window.
        setFilterTouchesWhenObscured(true);
    }

    /**
     * Forwards only ACTION_DOWN and ACTION_UP to the renderer, with the touch point truncated to
     * int pixels, and returns true for those. An action equal to lastAction is ignored and returns
     * false. Trace: DOWN is forwarded, MOVE returns false and leaves lastAction at DOWN, a second
     * DOWN is ignored, UP is forwarded. CANCEL returns false but is recorded, so a later DOWN is
     * accepted again.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int remainder = 2 % 2;
        int next = counterB + 61;
        counterA = next % 128;
        int parity = next % 2;
        if (renderer != null) {
            // Without a renderer every event returns false and lastAction stays unchanged, so the
            // repeat filter has no effect until a renderer exists.
            int action = event.getActionMasked();
            if(action != lastAction) {
                if (action == MotionEvent.ACTION_DOWN) {
                    renderer.renderFrame(event.getActionMasked(), (int) event.getX(), (int) event.getY());
                    lastAction = action;
                    return true;
                }
                int step = counterB + 73;
                counterA = step % 128;
                int stepParity = step % 2;
                if (action == MotionEvent.ACTION_UP) {
                    renderer.renderFrame(event.getActionMasked(), (int) event.getX(), (int) event.getY());
                    lastAction = action;
                    return true;
                }
                if (action == MotionEvent.ACTION_CANCEL) {
                    lastAction = action;
                }
            }
        }
        int after = counterA + 45;
        counterB = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return false;
    }

    @Override
    public boolean onFilterTouchEventForSecurity(MotionEvent event) {
        int remainder = 2 % 2;
        int flags = event.getFlags();
        // Either obscured flag counts. FLAG_WINDOW_IS_PARTIALLY_OBSCURED marks a touch where
        // another window covers only part of this one.
        boolean filter =
                ((flags & MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0)
                        || ((flags & MotionEvent.FLAG_WINDOW_IS_PARTIALLY_OBSCURED) != 0)
                ;

        // An obscured touch is reported as a failed PIN event with null kid and encrypted values.
        // The method then returns false, so the touch never reaches onTouchEvent.
        if (filter) {
            int next = counterB + 83;
            counterA = next % 128;
            int parity = next % 2;
            PinListener listener = this.listener;
            if (listener != null) {
                listener.onPinEvent(false, null, null);
            }
        }

        // Touches that are not obscured go to the default filter, and its answer decides whether
        // the touch is delivered.
        if (!filter) {
            int next = counterB + 123;
            counterA = next % 128;
            if (next % 2 != 0) {
                super.onFilterTouchEventForSecurity(event);
                throw null;
            }
            if (super.onFilterTouchEventForSecurity(event)) {
                return true;
            }
        }
        return false;
    }

    /**
     * config chooser class
     * @see android.opengl.GLSurfaceView.EGLConfigChooser
     */
    static class ConfigChooser implements GLSurfaceView.EGLConfigChooser {

        /** Constructor. */
        public ConfigChooser(int r, int g, int b, int a, int depth, int stencil) {
            // Stores the requested sizes: the colour channel sizes must match exactly, while depth
            // and stencil are lower bounds.
            this.redSize = r;
            this.greenSize = g;
            this.blueSize = b;
            this.alphaSize = a;
            this.depthSize = depth;
            this.stencilSize = stencil;
        }

        /**
         * choose a config from the list of possibilities
         */
        @Override
        public EGLConfig chooseConfig(
                EGL10 egl,
                EGLDisplay display) {
            int remainder = 2 % 2;
            int next = counterA + 17;
            counterB = next % 128;
            int parity = next % 2;

            // Get the number of minimally matching EGL configurations
            int[] num_config = new int[1];
            // The first eglChooseConfig pass, with a null array, only counts the configs that
            // match configAttribs. That count sizes the array for the second pass.
            egl.eglChooseConfig(display, configAttribs, null, 0, num_config);

            int numConfigs = num_config[0];

            // If no config matches at all, the method ends in an IllegalArgumentException carrying
            // a decoded message. A positive count continues to pickConfig.
            if (numConfigs > 0) {
                EGLConfig[] configs = new EGLConfig[numConfigs];

                egl.eglChooseConfig(display, configAttribs, configs, numConfigs, num_config);
                // pickConfig can still return null when none of the candidates has the exact
                // colour sizes, and that null is handed back to GLSurfaceView.
                EGLConfig config = pickConfig(egl, display, configs);
                int after = counterB + 51;
                counterA = after % 128;
                int afterParity = after % 2;
                return config;
            }

            int messageKey = TextUtils.indexOf("", "") + 54959;
            Object[] message = new Object[1];
            decodeString("", messageKey, message);
            String text = ((String) message[0]).intern();
            throw new IllegalArgumentException(text);
        }

        /**
         * pick the first config matching the requested sizes
         */
        public EGLConfig pickConfig(
                EGL10 egl,
                EGLDisplay display,
                EGLConfig[] configs) {
            int remainder = 2 % 2;
            // Returns the first config, in the order EGL listed them, whose depth and stencil
            // reach the requested minimums and whose red, green, blue and alpha equal the
            // requested sizes. For example, with a 5/6/5/0 request and depth 0, a config with
            // depth 24 and RGB 565 matches, but an RGBA 8888 one does not. Attributes that cannot
            // be read count as 0.
            for (EGLConfig config : configs) {
                int next = counterB + 85;
                counterA = next % 128;
                int parity = next % 2;
                int d = configAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
                int s = configAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);

                if (d >= depthSize) {
                    int step = counterB + 67;
                    counterA = step % 128;
                    if (step % 2 != 0) {
                        throw null;
                    }
                    if (s >= stencilSize) {
                        int r = configAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0);
                        int g = configAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0);
                        int b = configAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0);
                        int a = configAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0);

                        if (r == redSize) {
                            int current = ConfigChooser.counterA;
                            int check = current + 29;
                            counterB = check % 128;
                            int checkParity = check % 2;
                            if ((g == greenSize) && (b == blueSize)) {
                                current += 15;
                                counterB = current % 128;
                                if (current % 2 == 0) {
                                    throw null;
                                }
                                if (a == alphaSize) {
                                    return config;
                                }
                            }
                        }
                    }
                }
            }
            return null;
        }

        /**
         * check an attribute from a config
         */
        private int configAttrib(
                EGL10 egl,
                EGLDisplay display,
                EGLConfig config, int attribute, int defaultValue) {
            int remainder = 2 % 2;
            int next = counterA + 117;
            counterB = next % 128;
            int parity = next % 2;

            // valueBuffer is a one-slot field shared by every query on this chooser. Its value is
            // read right after this call, before the next query overwrites it.
            if (!egl.eglGetConfigAttrib(display, config, attribute, valueBuffer)) {
                // A failed query returns the caller's default, which is 0 in pickConfig. A config
                // whose depth cannot be read therefore passes the depth test only when depthSize
                // is 0.
                return defaultValue;
            }
            int after = counterA + 69;
            counterB = after % 128;
            if (after % 2 == 0) {
                return valueBuffer[0];
            }
            return valueBuffer[0];
        }

        /**
         * query the configuration
         */
        private void queryConfigs(
                EGL10 egl,
                EGLDisplay display,
                EGLConfig[] configs) {
            int remainder = 2 % 2;
            int next = counterB + 97;
            counterA = next % 128;
            int parity = next % 2;

            // Runs queryConfig once per config, in array order; nothing is returned or stored.
            for (EGLConfig config : configs) {
                int step = counterA + 69;
                counterB = step % 128;
                int stepParity = step % 2;
                queryConfig(egl, display, config);
                int after = counterB + 37;
                counterA = after % 128;
                if (after % 2 != 0) {
                    int ratio = 2 / 3;
                }
            }
        }

        /**
         * query the current config
         */
        private void queryConfig(
                EGL10 egl,
                EGLDisplay display,
                EGLConfig config) {
            int remainder = 2 % 2;
            int next = counterA + 7;
            counterB = next % 128;
            int parity = next % 2;

            // The attribute ids and include_names are parallel arrays: entry i of one belongs with
            // entry i of the other, and both hold 33 entries. Adding an id therefore needs a name
            // at the same index.
            int[] include_descriptor = new int[] {
                    12320, 12321, 12322, 12323, 12324, 12325, 12326, 12327, 12328, 12329, 12330, 12331, 12332,
                    12333, 12334, 12335, 12336, 12337, 12338, 12339, 12340, 12343, 12342, 12341, 12345, 12346, 12347,
                    12348, 12349, 12350, 12351, 12352, 12354
            };

            String[] include_names = new String[33];
            Object[] decoded;
            int key;
            int shift;
            int offset;
            int length;

            long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            // Each name is decoded from a key, or from shift, offset and length values, built out
            // of platform calls with fixed arguments. For example, Color.alpha(0) is 0, so the
            // second name uses key 61169, and the sign of a positive uptime is 1, which makes the
            // eighth name's offset 121 - 1 = 120.
            key = 60128 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1);
            decoded = new Object[1];
            decodeString("", key, decoded);
            include_names[0] = ((String) decoded[0]).intern();

            key = Color.alpha(0) + 61169;
            decoded = new Object[1];
            decodeString("", key, decoded);
            include_names[1] = ((String) decoded[0]).intern();

            shift = View.resolveSize(0, 0) + 9;
            float pointLength = PointF.length(0.0F, 0.0F);
            offset = 123 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
            // getMirror('0') returns '0' itself, 48, because digits have no mirror. The third name
            // therefore has length 13, and its shift of 9 stays within that length as
            // decodePermuted requires.
            length = 61 - AndroidCharacter.getMirror('0');
            decoded = new Object[1];
            decodePermuted("", true, shift, offset, length, decoded);
            include_names[2] = ((String) decoded[0]).intern();

            shift = 7 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
            offset = TextUtils.indexOf("", '0', 0, 0) + 123;
            length = 14 - TextUtils.getOffsetBefore("", 0);
            decoded = new Object[1];
            decodePermuted("", false, shift, offset, length, decoded);
            include_names[3] = ((String) decoded[0]).intern();

            shift = 8 - (ViewConfiguration.getWindowTouchSlop() >> 8);
            offset = 123 - TextUtils.getCapsMode("", 0, 0);
            length = View.MeasureSpec.getSize(0) + 12;
            decoded = new Object[1];
            decodePermuted("", false, shift, offset, length, decoded);
            include_names[4] = ((String) decoded[0]).intern();

            key = (ViewConfiguration.getTapTimeout() >> 16) + 49169;
            decoded = new Object[1];
            decodeString("", key, decoded);
            include_names[5] = ((String) decoded[0]).intern();

            shift = -16777206 - Color.rgb(0, 0, 0);
            offset = (ViewConfiguration.getPressedStateDuration() >> 16) + 123;
            length = 16 - (ViewConfiguration.getWindowTouchSlop() >> 8);
            decoded = new Object[1];
            decodePermuted("", false, shift, offset, length, decoded);
            include_names[6] = ((String) decoded[0]).intern();

            shift = 16 - TextUtils.indexOf("", "");
            long uptime = SystemClock.uptimeMillis();
            offset = 121 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1);
            length = 17 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            decoded = new Object[1];
            decodePermuted("", true, shift, offset, length, decoded);
            include_names[7] = ((String) decoded[0]).intern();

            shift = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 11;
            offset = MotionEvent.axisFromString("") + 121;
            length = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 13;
            decoded = new Object[1];
            decodePermuted("", false, shift, offset, length, decoded);
            include_names[8] = ((String) decoded[0]).intern();

            shift = (KeyEvent.getMaxKeyCode() >> 16) + 7;
            offset = TextUtils.indexOf("", '0', 0) + 122;
            float friction = ViewConfiguration.getScrollFriction();
            length = (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1) + 8;
            decoded = new Object[1];
            decodePermuted("", false, shift, offset, length, decoded);
            include_names[9] = ((String) decoded[0]).intern();

            shift = ExpandableListView.getPackedPositionChild(0L) + 21;
            long laterUptime = SystemClock.uptimeMillis();
            offset = 123 - (laterUptime < 0L ? -1 : laterUptime == 0L ? 0 : 1);
            length = 22 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
            decoded = new Object[1];
            decodePermuted("", false, shift, offset, length, decoded);
            include_names[10] = ((String) decoded[0]).intern();

            key = 40542 - ExpandableListView.getPackedPositionChild(0L);
            decoded = new Object[1];
            decodeString("", key, decoded);
            include_names[11] = ((String) decoded[0]).intern();

            shift = Color.rgb(0, 0, 0) + 16777227;
            offset = 122 - (ViewConfiguration.getLongPressTimeout() >> 16);
            length = (ViewConfiguration.getScrollBarSize() >> 8) + 21;
            decoded = new Object[1];
            decodePermuted("", true, shift, offset, length, decoded);
            include_names[12] = ((String) decoded[0]).intern();

            shift = 6 - TextUtils.getOffsetBefore("", 0);
            offset = Color.red(0) + 120;
            length = View.resolveSizeAndState(0, 0, 0) + 21;
            decoded = new Object[1];
            decodePermuted("", true, shift, offset, length, decoded);
            include_names[13] = ((String) decoded[0]).intern();

            shift = 3 - android.os.Process.getGidForName("");
            offset = (android.os.Process.myPid() >> 22) + 123;
            length = 20 - Color.red(0);
            decoded = new Object[1];
            decodePermuted("", false, shift, offset, length, decoded);
            include_names[14] = ((String) decoded[0]).intern();

            key = 14698 - android.os.Process.getGidForName("");
            decoded = new Object[1];
            decodeString("", key, decoded);
            include_names[15] = ((String) decoded[0]).intern();

            shift = TextUtils.indexOf("", '0', 0) + 20;
            offset = Color.argb(0, 0, 0, 0) + 122;
            length = (ViewConfiguration.getEdgeSlop() >> 16) + 23;
            decoded = new Object[1];
            decodePermuted("", false, shift, offset, length, decoded);
            include_names[16] = ((String) decoded[0]).intern();

            key = 30881 - Gravity.getAbsoluteGravity(0, 0);
            decoded = new Object[1];
            decodeString("", key, decoded);
            include_names[17] = ((String) decoded[0]).intern();

            key = 43852 - TextUtils.lastIndexOf("", '0', 0, 0);
            decoded = new Object[1];
            decodeString("", key, decoded);
            include_names[18] = ((String) decoded[0]).intern();

            shift = 14 - TextUtils.indexOf("", "", 0);
            offset = 123 - (ViewConfiguration.getEdgeSlop() >> 16);
            length = 16 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
            decoded = new Object[1];
            decodePermuted("", false, shift, offset, length, decoded);
            include_names[19] = ((String) decoded[0]).intern();

            key = -16757243 - Color.rgb(0, 0, 0);
            decoded = new Object[1];
            decodeString("", key, decoded);
            include_names[20] = ((String) decoded[0]).intern();

            shift = 7 - (ViewConfiguration.getScrollBarSize() >> 8);
            offset = 123 - View.getDefaultSize(0, 0);
            length = KeyEvent.getDeadChar(0, 0) + 25;
            decoded = new Object[1];
            decodePermuted("", true, shift, offset, length, decoded);
            include_names[21] = ((String) decoded[0]).intern();

            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            key = (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 23143;
            decoded = new Object[1];
            decodeString("", key, decoded);
            include_names[22] = ((String) decoded[0]).intern();

            shift = TextUtils.lastIndexOf("", '0') + 17;
            offset = 123 - Color.blue(0);
            length = TextUtils.getCapsMode("", 0, 0) + 26;
            decoded = new Object[1];
            decodePermuted("", false, shift, offset, length, decoded);
            include_names[23] = ((String) decoded[0]).intern();

            key = 24499 - (ViewConfiguration.getEdgeSlop() >> 16);
            decoded = new Object[1];
            decodeString("", key, decoded);
            include_names[24] = ((String) decoded[0]).intern();

            shift = 18 - TextUtils.indexOf("", '0', 0);
            offset = View.MeasureSpec.getMode(0) + 123;
            length = Color.red(0) + 24;
            decoded = new Object[1];
            decodePermuted("", false, shift, offset, length, decoded);
            include_names[25] = ((String) decoded[0]).intern();

            key = TextUtils.indexOf("", '0', 0) + 19184;
            decoded = new Object[1];
            decodeString("", key, decoded);
            include_names[26] = ((String) decoded[0]).intern();

            float laterFriction = ViewConfiguration.getScrollFriction();
            shift = 7 - (laterFriction > 0.0F ? 1 : laterFriction == 0.0F ? 0 : -1);
            offset = View.getDefaultSize(0, 0) + 124;
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            length = 21 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
            decoded = new Object[1];
            decodePermuted("", true, shift, offset, length, decoded);
            include_names[27] = ((String) decoded[0]).intern();

            key = 56662 - android.os.Process.getGidForName("");
            decoded = new Object[1];
            decodeString("", key, decoded);
            include_names[28] = ((String) decoded[0]).intern();

            key = TextUtils.lastIndexOf("", '0') + 56054;
            decoded = new Object[1];
            decodeString("", key, decoded);
            include_names[29] = ((String) decoded[0]).intern();

            long cpuTime = android.os.Process.getElapsedCpuTime();
            key = (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 6760;
            decoded = new Object[1];
            decodeString("", key, decoded);
            include_names[30] = ((String) decoded[0]).intern();

            shift = 17 - TextUtils.indexOf("", "", 0);
            offset = 121 - KeyEvent.keyCodeFromString("");
            length = 19 - KeyEvent.keyCodeFromString("");
            decoded = new Object[1];
            decodePermuted("", true, shift, offset, length, decoded);
            include_names[31] = ((String) decoded[0]).intern();

            float maxVolume = AudioTrack.getMaxVolume();
            key = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 38650;
            decoded = new Object[1];
            decodeString("", key, decoded);
            include_names[32] = ((String) decoded[0]).intern();

            int[] value = new int[1];

            // Each attribute is queried into the shared value slot. After a failed query, the
            // empty loop calls eglGetError, which returns the last error and resets it, until
            // EGL_SUCCESS comes back, so the next query starts with a clean error state.
            for (int cntr = 0; cntr < include_descriptor.length; cntr++) {
                int loopStep = counterB + 31;
                counterA = loopStep % 128;
                if (loopStep % 2 != 0) {
                    int descriptor = include_descriptor[cntr];
                    String name = include_names[cntr];
                    boolean found = egl.eglGetConfigAttrib(display, config, descriptor, value);
                    int trap = 64 / 0;
                    if (found) {
                        int step = counterA + 97;
                        counterB = step % 128;
                        int stepParity = step % 2;
                        continue;
                    }
                } else {
                    int descriptor = include_descriptor[cntr];
                    String name = include_names[cntr];
                    if (egl.eglGetConfigAttrib(display, config, descriptor, value)) {
                        int step = counterA + 97;
                        counterB = step % 128;
                        int stepParity = step % 2;
                        continue;
                    }
                }
                // clear the errors left by the failed query
                while (egl.eglGetError() != EGL10.EGL_SUCCESS) {
                }
            }
        }

        // decodes an obfuscated string into result[0]
        private static void decodeString(String encoded, int key, Object[] result) {
            try {
                int remainder = 2 % 2;
                char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
                // Two passes. The first turns each input char into a long through a method
                // resolved under id -244716172 and XORs it with stringKey ^ 0x11e9adce4e9a46e6L.
                // The second pass narrows each long to a char, so only the low 16 bits of each
                // value survive.
                TripleState state = new TripleState();
                state.key = key;
                int length = chars.length;
                // values holds one long per input char, so the second pass can rebuild the string
                // only after every transform in the first pass has run.
                long[] values = new long[length];
                state.index = 0;
                int step = stringCounterB + 11;
                stringCounterA = step % 128;
                while (true) {
                    int parity = step % 2;
                    while (true) {
                        Throwable error;
                        failed: {
                            // state.index is never changed by this method itself. Only the
                            // reflective calls that receive state can move it past the input
                            // length and end the pass.
                            if (state.index < chars.length) {
                                int index = state.index;
                                char current = chars[state.index];
                                long longValue;
                                try {
                                    Object[] args = new Object[3];
                                    args[2] = state;
                                    args[1] = state;
                                    args[0] = (int) current;
                                    Object member = MethodCache.get(-244716172);
                                    if (member == null) {
                                        char salt = (char) (21756 - TextUtils.indexOf("", '0'));
                                        int start = 2009 - TextUtils.getTrimmedLength("");
                                        int size = TextUtils.getOffsetAfter("", 0) + 20;
                                        byte zero = (byte) 0;
                                        byte seed = (byte) zero;
                                        member = MethodCache.resolve(salt, start, size, 383073227, false, decodeName(zero, seed, (byte) seed),
                                                new Class[]{int.class, Object.class, Object.class});
                                    }
                                    longValue = (Long) ((Method) member).invoke(null, args);
                                } catch (Throwable e) {
                                    error = e;
                                    break failed;
                                }
                                values[index] = longValue ^ (stringKey ^ 0x11e9adce4e9a46e6L);
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    Object member = MethodCache.get(62482726);
                                    if (member == null) {
                                        char salt = (char) (Drawable.resolveOpacity(0, 0) + 49261);
                                        int start = 1510 - ExpandableListView.getPackedPositionGroup(0L);
                                        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                                        int size = (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1)
                                                + 18;
                                        byte seedA = (byte) nameTable.length;
                                        byte seedB = (byte) (seedA - 4);
                                        member = MethodCache.resolve(salt, start, size, -469385319, false, decodeName(seedA, seedB, (byte) seedB),
                                                new Class[]{Object.class, Object.class});
                                    }
                                    ((Method) member).invoke(null, args);
                                } catch (Throwable e) {
                                    error = e;
                                    break failed;
                                }
                                int next = stringCounterA + 29;
                                stringCounterB = next % 128;
                                if (next % 2 == 0) {
                                    step = 5;
                                    break;
                                }
                                continue;
                            }
                            char[] decoded = new char[length];
                            state.index = 0;
                            while (true) {
                                if (state.index >= chars.length) {
                                    // result[0] carries the string back to the caller, since the
                                    // method returns void.
                                    result[0] = new String(decoded);
                                    return;
                                }
                                int next = stringCounterA + 27;
                                stringCounterB = next % 128;
                                if (next % 2 == 0) {
                                    decoded[state.index] = (char) (int) values[state.index];
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = state;
                                        args[0] = state;
                                        Object member = MethodCache.get(62482726);
                                        if (member == null) {
                                            char salt = (char) ((KeyEvent.getMaxKeyCode() >> 16) + 49261);
                                            int start = 1510 - TextUtils.getOffsetAfter("", 0);
                                            int size = 19 - ExpandableListView.getPackedPositionType(0L);
                                            byte seedA = (byte) nameTable.length;
                                            byte seedB = (byte) (seedA - 4);
                                            member = MethodCache.resolve(salt, start, size, -469385319, false, decodeName(seedA, seedB, (byte) seedB),
                                                    new Class[]{Object.class, Object.class});
                                        }
                                        ((Method) member).invoke(null, args);
                                    } catch (Throwable e) {
                                        error = e;
                                        break;
                                    }
                                    throw null;
                                }
                                decoded[state.index] = (char) (int) values[state.index];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    Object member = MethodCache.get(62482726);
                                    if (member == null) {
                                        char salt = (char) (49261 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                                        int start = 1510 - TextUtils.indexOf("", "", 0, 0);
                                        int size = 19 - KeyEvent.getDeadChar(0, 0);
                                        byte seedA = (byte) nameTable.length;
                                        byte seedB = (byte) (seedA - 4);
                                        member = MethodCache.resolve(salt, start, size, -469385319, false, decodeName(seedA, seedB, (byte) seedB),
                                                new Class[]{Object.class, Object.class});
                                    }
                                    ((Method) member).invoke(null, args);
                                } catch (Throwable e) {
                                    error = e;
                                    break;
                                }
                            }
                        }
                        // A reflective failure is unwrapped to its cause, as elsewhere, and then
                        // turned unchecked by rethrow at the outer catch.
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                }
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        // decodes an obfuscated string, optionally rotated and reversed, into result[0]
        private static void decodePermuted(String encoded, boolean reversed, int shift, int offset, int length, Object[] result) {
            try {
                int remainder = 2 % 2;
                char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
                CharPermuter state = new CharPermuter();
                // Each output char is offset plus the input char, then passed together with
                // charKey through a method resolved under id -931867942. Only the first length
                // input chars are read, so the input must be at least that long.
                char[] decoded = new char[length];
                state.index = 0;
                Throwable error;
                decoding: while (true) {
                    if (state.index >= length) {
                        // Rotates left by shift, so the first shift chars move to the end. With
                        // length 5 and shift 2, abcde becomes cdeab. A shift of 0 or less skips
                        // the rotation, and a shift larger than length makes arraycopy throw.
                        if (shift > 0) {
                            int next = stringCounterB + 37;
                            stringCounterA = next % 128;
                            int parity = next % 2;
                            state.shift = shift;
                            char[] copy = new char[length];
                            System.arraycopy(decoded, 0, copy, 0, length);
                            System.arraycopy(copy, 0, decoded, length - state.shift, state.shift);
                            System.arraycopy(copy, state.shift, decoded, 0, length - state.shift);
                        }
                        // Reversal runs after the rotation, so abcde with shift 2 and reversed set
                        // ends as baedc.
                        if (reversed) {
                            char[] reversedChars = new char[length];
                            state.index = 0;
                            while (state.index < length) {
                                // The reversal loop reads decoded from the back. state.index
                                // advances only through the resolved method that is given state.
                                reversedChars[state.index] = decoded[length - state.index - 1];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    Object member = MethodCache.get(-918914132);
                                    if (member == null) {
                                        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                                        char salt = (char) (packedPosition < 0L ? -1
                                                : packedPosition == 0L ? 0 : 1);
                                        int start = (ViewConfiguration.getJumpTapTimeout() >> 16) + 1019;
                                        long realtime = SystemClock.elapsedRealtime();
                                        int size = (realtime < 0L ? -1 : realtime == 0L ? 0 : 1) + 26;
                                        byte zero = (byte) 0;
                                        member = MethodCache.resolve(salt, start, size, 780578067, false, decodeName((byte) 10, zero, (byte) zero),
                                                new Class[]{Object.class, Object.class});
                                    }
                                    ((Method) member).invoke(null, args);
                                } catch (Throwable e) {
                                    error = e;
                                    break decoding;
                                }
                                int next = stringCounterB + 37;
                                stringCounterA = next % 128;
                                int parity = next % 2;
                            }
                            decoded = reversedChars;
                        }
                        result[0] = new String(decoded);
                        return;
                    }
                    int next = stringCounterB + 101;
                    stringCounterA = next % 128;
                    int parity = next % 2;
                    state.current = chars[state.index];
                    decoded[state.index] = (char) (offset + state.current);
                    int index = state.index;
                    char current = decoded[index];
                    // charKey is set by initKeys during static initialization and has the same
                    // value for every char.
                    int charKey = ConfigChooser.charKey;
                    char charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = charKey;
                        args[0] = (int) current;
                        Object member = MethodCache.get(-931867942);
                        if (member == null) {
                            long uptime = SystemClock.uptimeMillis();
                            char salt = (char) ((uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 4537);
                            int start = 1635 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                            int size = 20 - TextUtils.indexOf("", "", 0, 0);
                            byte zero = (byte) 0;
                            member = MethodCache.resolve(salt, start, size, 801637477, false, decodeName((byte) 11, zero, (byte) zero),
                                    new Class[]{int.class, int.class});
                        }
                        charValue = (Character) ((Method) member).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break;
                    }
                    decoded[index] = charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object member = MethodCache.get(-918914132);
                        if (member == null) {
                            char salt = (char) Color.green(0);
                            int start = 1019 - ExpandableListView.getPackedPositionGroup(0L);
                            int size = TextUtils.lastIndexOf("", '0') + 28;
                            byte zero = (byte) 0;
                            member = MethodCache.resolve(salt, start, size, 780578067, false, decodeName((byte) 10, zero, (byte) zero),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) member).invoke(null, args);
                        continue;
                    } catch (Throwable e) {
                        error = e;
                    }
                    break;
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

        /**
         * Sets the two keys the nested decoders use. The static block calls this after
         * initNameTable and before configAttribs is assigned.
         */
        static void initKeys() {
            stringKey = -7550875859779631947L;
            charKey = 13552559;
        }

        /**
         * Builds a byte string. The first byte is seed + 103, and each following byte adds the
         * next nameTable delta, read from start * 4 + 4 onward. The output length is 1 - offset *
         * 4, so offset 0 gives one byte and reads no delta. When nameTable is null, the first byte
         * becomes position + length instead.
         */
        private static String decodeName(byte seed, byte offset, int start) {
            int value = seed + 103;
            byte[] table = nameTable;
            int length = 1 - offset * 4;
            int position = start * 4 + 4;
            byte[] out = new byte[length];
            int index;
            if (table == null) {
                int next = position;
                index = 0;
                next++;
                value = position + length;
                position = next;
            } else {
                index = 0;
            }
            while (true) {
                out[index] = (byte) value;
                if (++index == length) {
                    // new String(out, 0) is the hibyte constructor: each byte becomes one char
                    // with a zero high byte, with no charset decoding.
                    return new String(out, 0);
                }
                byte delta = table[position];
                position++;
                value += delta;
            }
        }

        /**
         * Fills ConfigChooser's own nameTable and nameTableSeed; the outer class has a method and
         * fields with the same names that this one does not touch.
         */
        static void initNameTable() {
            nameTable = new byte[]{};
            nameTableSeed = 100;
        }

        /**
         * Same unchecked-rethrow helper as the outer class, declared here for the nested decoders.
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
            throw (T) th;
        }

        /**
         * These nameTable and nameTableSeed fields belong to ConfigChooser and are separate from
         * the outer fields of the same names; the nested helpers read these.
         */
        private static byte[] nameTable = null;
        private static int nameTableSeed;
        /**
         * Both set by initKeys. stringKey enters the first pass of the nested decodeString, and
         * charKey enters every char transform in decodePermuted.
         */
        private static long stringKey;
        private static int charKey;
        private static int stringCounterA;
        private static int stringCounterB;
        private static int initCounterA;
        private static int initCounterB;
        /**
         * ConfigChooser's own step counters, separate from PinPadView's; pickConfig names
         * ConfigChooser.counterA explicitly when it reads them.
         */
        private static int counterA;
        private static int counterB;
        private static int renderableType;

        // values of each GL component
        protected int redSize;
        protected int greenSize;
        protected int blueSize;
        protected int alphaSize;

        // depth and stencil buffer
        protected int depthSize;
        protected int stencilSize;

        // the config attribute list for GL display
        private static int[] configAttribs;

        // the fetched config value
        private int[] valueBuffer = new int[1];

        static {
            // Static setup order: the name table first, then the counters, then the keys, and
            // configAttribs last.
            initNameTable();
            stringCounterA = 0;
            stringCounterB = 1;
            initCounterA = 0;
            initCounterB = 1;
            counterA = 0;
            counterB = 1;
            initKeys();
            renderableType = 4;
            // configAttribs is the filter list given to both eglChooseConfig passes in
            // chooseConfig.
            configAttribs = new int[]{};
            int next = initCounterA + 125;
            initCounterB = next % 128;
            if (next % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
        }
    }

    /**
     * context factory class
     * @see android.opengl.GLSurfaceView.EGLContextFactory
     */
    static class ContextFactory implements GLSurfaceView.EGLContextFactory {
        /**
         * The renderer passed in by configure. destroyContext calls its destroy, so it must be
         * non-null.
         */
        SurfaceRenderer renderer;

        public ContextFactory(SurfaceRenderer r) {
            renderer = r;
        }

        /**
         * EGL attribute key for the requested client API version, paired below with 2 to ask for
         * an OpenGL ES 2 context.
         */
        private static int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

        /**
         * create a new context 
         * @see android.opengl.GLSurfaceView.EGLContextFactory
         */
        @Override
        public EGLContext createContext(
                EGL10 egl,
                EGLDisplay display,
                EGLConfig config) {

            // clear previous errors
            PinPadView.checkEglErrors("", egl);

            // EGL attribute lists are key/value pairs ended by EGL_NONE; without that terminator,
            // EGL would read past the end of the array.
            int[] attrib_list = {EGL_CONTEXT_CLIENT_VERSION, 2, EGL10
                    .EGL_NONE};

            // No shared context is passed. If creation fails, the result is EGL_NO_CONTEXT and the
            // error is only drained afterwards, so the caller receives that value rather than an
            // exception.
            EGLContext context = egl.eglCreateContext(
                    display,
                    config,
                    EGL10.EGL_NO_CONTEXT,
                    attrib_list);

            // clear errors from context creation
            PinPadView.checkEglErrors("", egl);

            return context;
        }

        /**
         * destroy context from the current configuration 
         */
        @Override
        public void destroyContext(
                EGL10 egl,
                EGLDisplay display,
                EGLContext context) {

            // release renderer resources
            renderer.destroy();

            // The renderer is destroyed first, while the context still exists, and only then is
            // the context itself destroyed.
            egl.eglDestroyContext(display, context);

        }
    }

    /**
     * Clears the pending EGL error through drainErrors without reporting it. Around
     * eglCreateContext these calls only reset the error state; they never throw.
     */
    static void checkEglErrors(String name, EGL10 egl) {
        int remainder = 2 % 2;
        int next = counterA + 69;
        counterB = next % 128;
        int parity = next % 2;
        drainErrors(name, egl);
        if (parity == 0) {
            int trap = 89 / 0;
        }
    }

    private static void drainErrors(String name, EGL10 egl) {
        int remainder = 2 % 2;
        // eglGetError returns the last error and resets it to EGL_SUCCESS, so the empty body runs
        // until a call reports EGL_SUCCESS.
        while (egl.eglGetError() != EGL10.EGL_SUCCESS) {
        }
        int next = counterB + 45;
        counterA = next % 128;
        int parity = next % 2;
    }

    // decodes an obfuscated string into result[0]
    private static void decodeString(String encoded, int offset, Object[] result) {
        try {
            int remainder = 2 % 2;
            int next = stringCounterB + 5;
            stringCounterA = next % 128;
            if (next % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            PairHolder state = new PairHolder();
            // CharPermuter.permuteChars builds the working array from the input, the key stringKey
            // ^ 0x6cac8cb4f2bc98e6L and offset. The first four chars of that array act as a header
            // that is never overwritten.
            char[] decoded = CharPermuter.permuteChars(PinPadView.stringKey ^ 0x6cac8cb4f2bc98e6L, chars, offset);
            // Positions 0..3 are the header, so the work starts at 4 and the result drops them. A
            // working array of 10 chars yields a 6-char string.
            state.position = 4;
            // state.position is moved only by the resolved method that receives state; this loop
            // does not increment it.
            while (state.position < decoded.length) {
                int step = stringCounterB + 21;
                stringCounterA = step % 128;
                int stepParity = step % 2;
                state.offset = state.position - 4;
                int position = state.position;
                // Each char is XORed with the header char at position % 4, so position 6 pairs
                // with header char 2. The mix, position - 4 and stringKey then go to a method
                // resolved under id 617016062, which returns the final char.
                long mixed = decoded[state.position] ^ decoded[state.position % 4];
                long keyOffset = state.offset;
                long stringKey = PinPadView.stringKey;
                Throwable error;
                failed: {
                    char charValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = stringKey;
                        args[1] = keyOffset;
                        args[0] = mixed;
                        Object member = MethodCache.get(617016062);
                        if (member == null) {
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            char salt = (char) ((threadTime < -1L ? -1
                                    : threadTime == -1L ? 0 : 1) - 1);
                            int start = 550 - View.resolveSize(0, 0);
                            int size = TextUtils.lastIndexOf("", '0') + 20;
                            byte one = (byte) 1;
                            byte zero = (byte) (one - 1);
                            member = MethodCache.resolve(salt, start, size, -1015399359, false, decodeName(one, zero, (byte) zero),
                                    new Class[]{long.class, long.class, long.class});
                        }
                        charValue = (Character) ((Method) member).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break failed;
                    }
                    decoded[position] = charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object member = MethodCache.get(256546542);
                        if (member == null) {
                            char salt = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                            int start = 855 - View.resolveSize(0, 0);
                            int size = TextUtils.getOffsetAfter("", 0) + 18;
                            byte zero = (byte) 0;
                            byte seed = (byte) zero;
                            member = MethodCache.resolve(salt, start, size, -386514863, false, decodeName(zero, seed, (byte) seed),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) member).invoke(null, args);
                        continue;
                    } catch (Throwable e) {
                        error = e;
                    }
                }
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // The header is skipped by starting the String at index 4; an array shorter than 4
            // would give a negative count and throw.
            result[0] = new String(decoded, 4, decoded.length - 4);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Emits bytes starting at 70 - seed * 2 and adds one nameTable delta per later byte, reading
     * from 4 - offset * 3. The output has length * 4 + 1 bytes, so length 0 gives a single byte
     * and reads nothing. With a null table, position is added to the first byte and the read start
     * moves up by one.
     */
    private static String decodeName(int seed, byte offset, byte length) {
        int position = 4 - offset * 3;
        int value = 70 - seed * 2;
        int last = length * 4;
        byte[] table = nameTable;
        byte[] out = new byte[last + 1];
        int index;
        if (table == null) {
            value += position;
            position++;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            out[index] = (byte) value;
            if (index == last) {
                return new String(out, 0);
            }
            byte delta = table[position];
            index++;
            value += delta;
            position++;
        }
    }

    /**
     * The output has length + 2 bytes. The first byte is seed + 98, and each next byte is the
     * previous one minus the current keyTable delta minus 5, with deltas read from 23 - offset
     * onward. For example, with seed 0 and deltas 1 and 2, the bytes are 98, 92 and 85. With a
     * null keyTable, the start value comes from length and position instead.
     */
    private static void decodeFieldName(byte seed, byte offset, short length, Object[] result) {
        int value = seed + 98;
        int position = 23 - offset;
        byte[] table = keyTable;
        byte[] out = new byte[length + 2];
        int last = length + 1;
        int index = -1;
        done: {
            int delta;
            if (table == null) {
                delta = position;
                value = last;
            } else {
                index++;
                out[index] = (byte) value;
                if (index == last) {
                    break done;
                }
                delta = table[position];
            }
            while (true) {
                position++;
                value = value + -delta - 5;
                index++;
                out[index] = (byte) value;
                if (index == last) {
                    break;
                }
                delta = table[position];
            }
        }
        result[0] = new String(out, 0);
    }

    /**
     * The output has 18 - offset * 10 bytes, so offset 0 gives 18 and offset 1 gives 8. The first
     * byte is seed * 16 + 99, and each later byte subtracts the next classTable entry and adds 2,
     * with reads starting at start + 5. For example, starting from 99 with entries 4 and 1, the
     * bytes run 99, 97, 98.
     */
    private static void decodeClassName(int seed, short offset, int start, Object[] result) {
        int value = seed * 16 + 99;
        int scaled = offset * 10;
        int position = start + 4;
        byte[] table = classTable;
        byte[] out = new byte[18 - scaled];
        int last = 17 - scaled;
        int index = -1;
        // With a null classTable, the start value is lowered by last minus 2 before the first byte
        // is written.
        if (table == null) {
            value = value + -last + 2;
        }
        while (true) {
            index++;
            position++;
            out[index] = (byte) value;
            if (index == last) {
                result[0] = new String(out, 0);
                return;
            }
            value = value + -table[position] + 2;
        }
    }

    /**
     * Called once from the static block, before stringKey is set. It replaces keyTable and sets
     * keyTableSeed, whose low four bits seed one name decode in loadAsset.
     */
    static void initKeyTable() {
        keyTable = new byte[]{};
        keyTableSeed = 226;
    }

    /**
     * Called from the static block; sets classTable and classTableSeed, which decodeClassName and
     * loadAsset read.
     */
    static void initClassTable() {
        classTable = new byte[]{};
        classTableSeed = 89;
    }

    /**
     * Sets the outer nameTable and nameTableSeed read by the outer decodeName; ConfigChooser keeps
     * its own copies.
     */
    static void initNameTable() {
        nameTable = new byte[]{};
        nameTableSeed = 100;
    }

    /**
     * Throws the given Throwable unchecked: the cast to the type parameter is erased, so checked
     * exceptions pass without a throws clause. It never returns; its RuntimeException return type
     * only lets callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
