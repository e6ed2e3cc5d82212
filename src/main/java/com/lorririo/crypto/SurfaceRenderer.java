/*
 * Acts as a GLSurfaceView renderer, forwarding surface creation, size changes, each frame and
 * renderFrame calls to native methods until destroy marks the instance finished. It also passes
 * native PIN results to a PinPadView.PinListener as strings. The native library is loaded during
 * static initialization and is named by decodeName after the byte and char tables are filled.
 * decodeText and decodeKey rebuild text from those tables, and decodeText runs each character
 * through methods looked up in MethodCache. Static guard counters stay in 0 to 127 and advance by
 * fixed steps on most calls.
 */
package com.lorririo.crypto;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.opengl.GLSurfaceView;
import android.text.AndroidCharacter;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.aes.MethodCache;
import com.lorrivel.aes.ValueHolder;
import com.lorririo.branch.ValueCipher;
import com.lorririo.keypad.PinPadView;

import java.lang.reflect.Method;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class SurfaceRenderer implements GLSurfaceView.Renderer {
    /**
     * Volatile so that a destroy on one thread is seen by the GL thread's callbacks, which skip
     * native calls once it is true.
     */
    private volatile boolean destroyed;
    /**
     * Handed to native code on each surface size change.
     */
    private KeyboardSettings config;
    /**
     * Receives PIN results; while it is null, deliverResult drops them.
     */
    private PinPadView.PinListener callback;
    private static byte[] dataTable = null;
    private static int dataOffset = 0;
    private static byte[] dataTableB = null;
    private static int dataOffsetB = 0;
    /**
     * Source characters for decodeText, filled by initCharTable.
     */
    private static char[] charTable = null;
    /**
     * stateA and stateB are advanced mod 128 inside decodeText.
     */
    private static int stateA = 0;
    private static int stateB = 1;
    /**
     * Guard counters advance by fixed amounts mod 128, so they stay in 0 to 127; for example, with
     * guardNext at 1, finalize sets guardCurrent to 24.
     */
    private static int guardA = 0;
    private static int guardB = 1;
    private static int guardCurrent = 0;
    private static int guardNext = 1;

    static {
        // Order matters: decodeName below reads dataTable, and decodeText and decodeKey later read
        // charTable and dataTableB, so all three tables are filled before any decoding.
        initTableB();
        stateA = 0;
        stateB = 1;
        initTable();
        guardA = 0;
        guardB = 1;
        guardCurrent = 0;
        guardNext = 1;
        initCharTable();
        byte seed = 0;
        byte seedCopy = seed;
        Object[] name = new Object[1];
        // All seeds are 0, so decodeName writes a 9-byte name and starts reading dataTable at
        // index 4.
        decodeName(seed, seedCopy, (byte) seedCopy, name);
        String libraryName = (String) name[0];
        System.loadLibrary(libraryName);
        // guardA was just reset to 0, so guardB becomes 107.
        int step = guardA + 107;
        guardB = step % 128;
        int parity = step % 2;
    }

    /**
     * A new renderer is live, and destroyed stays false until destroy runs.
     */
    public SurfaceRenderer(KeyboardSettings settings) {
        this.config = settings;
        this.destroyed = false;
    }

    @Override
    protected void finalize() throws Throwable {
        int zero = 2 % 2;
        int step = guardNext + 23;
        guardCurrent = step % 128;
        int parity = step % 2;
        // destroy runs after the superclass finalizer, so a renderer collected without being
        // destroyed still reaches the native cleanup; the flag check in destroy keeps that cleanup
        // from repeating.
        super.finalize();
        this.destroy();
        int after = guardNext + 125;
        guardCurrent = after % 128;
        int afterParity = after % 2;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        int zero = 2 % 2;
        // Each frame calls cdb121f4 only while the renderer is live.
        if (!this.destroyed) {
            int step = guardCurrent + 89;
            guardNext = step % 128;
            int parity = step % 2;
            this.cdb121f4();
        }
        int step = guardCurrent + 15;
        guardNext = step % 128;
        int parity = step % 2;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        int zero = 2 % 2;
        int step = guardNext + 43;
        guardCurrent = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        if (!this.destroyed) {
            int next = guardCurrent + 13;
            guardNext = next % 128;
            if (next % 2 == 0) {
                this.a10058b3(width, height, this.config);
                ((Object) null).hashCode();
                throw null;
            }
            // The new width and height go to native code together with the settings given to the
            // constructor.
            this.a10058b3(width, height, this.config);
            return;
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig eglConfig) {
        int zero = 2 % 2;
        if (!this.destroyed) {
            int step = guardNext + 29;
            guardCurrent = step % 128;
            if (step % 2 != 0) {
                this.c140c933();
                ((Object) null).hashCode();
                throw null;
            }
            // Runs only while the renderer is live; GLSurfaceView calls onSurfaceCreated again
            // when the EGL context is recreated, so this can happen more than once per renderer.
            this.c140c933();
        }
        int step = guardNext + 49;
        guardCurrent = step % 128;
        if (step % 2 != 0) {
            int crash = 3 / 0;
        }
    }

    public void renderFrame(int first, int second, int third) {
        int zero = 2 % 2;
        if (!this.destroyed) {
            int step = guardNext + 33;
            guardCurrent = step % 128;
            if (step % 2 != 0) {
                this.d43e946c(first, second, third);
                throw null;
            }
            // Passes the three ints to native code unchanged, only while the renderer is live.
            this.d43e946c(first, second, third);
        }
        int step = guardCurrent + 33;
        guardNext = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    /**
     * Synchronized so the check and set of destroyed act as one step: concurrent callers reach
     * cefe03ba at most once, and later calls, including the one from finalize, leave native state
     * alone.
     */
    public synchronized void destroy() {
        int zero = 2 % 2;
        int step = guardNext + 97;
        guardCurrent = step % 128;
        if (step % 2 == 0) {
            if (!this.destroyed) {
                // The flag is set before the native call, so render callbacks on other threads
                // stop forwarding even while the cleanup runs.
                this.destroyed = true;
                this.cefe03ba();
                int again = 2 % 2;
            }
            int next = guardNext + 97;
            guardCurrent = next % 128;
            int parity = next % 2;
            return;
        }
        try {
            ((Object) null).hashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public void setCallback(PinPadView.PinListener listener) {
        int zero = 2 % 2;
        int step = guardCurrent + 115;
        int next = guardNext = step % 128;
        int parity = step % 2;
        // Replacing the listener affects only later deliverResult calls, and null turns delivery
        // off.
        this.callback = listener;
        int after = next + 53;
        guardCurrent = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
    }

    public void deliverResult(boolean flag, byte[] first, byte[] second) {
        int zero = 2 % 2;
        // Delivers only while the renderer is live and a listener is set. Each non-null array is
        // turned into text by ValueCipher.SoftposIntegrator, then every match of the pattern from
        // decodeText is removed; a null array becomes a null string.
        if (!this.destroyed) {
            int current = guardCurrent;
            int step = current + 7;
            guardNext = step % 128;
            int parity = step % 2;
            PinPadView.PinListener listener = this.callback;
            if (listener != null) {
                current += 69;
                guardNext = current % 128;
                int nextParity = current % 2;
                String secondText = null;
                String firstText;
                if (first == null) {
                    firstText = null;
                } else {
                    String encoded = ValueCipher.SoftposIntegrator(first);
                    int[] params = {};
                    Object[] pattern = new Object[1];
                    decodeText(false, params, "", pattern);
                    // replaceAll reads the decoded text as a regular expression, so its
                    // metacharacters are not matched literally.
                    firstText = encoded.replaceAll(((String) pattern[0]).intern(), "");
                }
                if (second == null) {
                    int skip = guardCurrent + 55;
                    guardNext = skip % 128;
                    int skipParity = skip % 2;
                } else {
                    String encoded = ValueCipher.SoftposIntegrator(second);
                    int[] params = {};
                    Object[] pattern = new Object[1];
                    decodeText(false, params, "", pattern);
                    secondText = encoded.replaceAll(((String) pattern[0]).intern(), "");
                }
                // The listener runs on the thread that called deliverResult and receives flag
                // unchanged.
                listener.onPinEvent(flag, firstText, secondText);
            }
        }
    }

    // Decodes a slice of charTable, resolving the helper methods through MethodCache.
    private static void decodeText(boolean reverse, int[] params, String mask, Object[] out) {
        try {
            int zero = 2 % 2;
            // ISO-8859-1 maps each char of the mask to one byte, so flags[i] comes from mask char
            // i; the mask must be at least length long.
            byte[] flags = mask == null ? null : mask.getBytes("ISO-8859-1");
            ValueHolder counter = new ValueHolder();
            // params holds, in order, the start offset into the table, the count of chars to copy,
            // a shift subtracted from each char and a left-rotation count.
            int start = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = charTable;
            Throwable failure;
            decode: {
                // The first pass maps every table char through a method looked up in MethodCache
                // by an int key. The result replaces the table for this call only, leaving
                // charTable itself unchanged.
                if (table != null) {
                    int step = stateA + 39;
                    stateB = step % 128;
                    int size;
                    char[] converted;
                    int index;
                    if (step % 2 == 0) {
                        size = table.length;
                        converted = new char[size];
                        index = 1;
                    } else {
                        size = table.length;
                        converted = new char[size];
                        index = 0;
                    }
                    for (; index < size; index++) {
                        char original = table[index];
                        char charValue;
                        try {
                            Object[] args = {(int) original};
                            Object method = MethodCache.valueOf(1191986780);
                            // On a cache miss, the longer MethodCache.valueOf overload resolves
                            // the method from computed arguments and an int parameter list.
                            if (method == null) {
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                char key = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1);
                                int offset = 167 - android.os.Process.getGidForName("");
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                method = MethodCache.valueOf(key, offset,
                                        16 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                        -1599041309, false, "", new Class[]{int.class});
                            }
                            // The reflected method is invoked with a null receiver, so it must be
                            // static, and it must return a Character.
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        converted[index] = charValue;
                    }
                    table = converted;
                }
                char[] chars = new char[length];
                // start plus length must fit inside the table, or arraycopy throws.
                System.arraycopy(table, start, chars, 0, length);
                if (flags != null) {
                    char[] mixed = new char[length];
                    counter.values = 0;
                    // Each output char depends on the previous output char, starting from '\0', so
                    // one changed char alters all chars after it.
                    char previous = '\0';
                    while (counter.values < length) {
                        // A mask byte of 1 selects one helper and any other value selects the
                        // second; both take the current char and the previous output char.
                        if (flags[counter.values] == 1) {
                            int position = counter.values;
                            char current = chars[counter.values];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = MethodCache.valueOf(1623036347);
                                if (method == null) {
                                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    char key = (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                                    int offset = 1084 - View.MeasureSpec.getMode(0);
                                    int size = 18 - Drawable.resolveOpacity(0, 0);
                                    byte seed = (byte) 0;
                                    byte seedCopy = (byte) (seed + 2);
                                    method = MethodCache.valueOf(key, offset, size, -2029959420, false,
                                            decodeKey(seed, seedCopy, (byte) (seedCopy - 2)),
                                            new Class[]{int.class, int.class});
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            mixed[position] = charValue;
                        } else {
                            int position = counter.values;
                            char current = chars[counter.values];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = MethodCache.valueOf(1692953003);
                                if (method == null) {
                                    char key = (char) (AndroidCharacter.getMirror('0') - 48);
                                    int offset = Color.blue(0) + 855;
                                    int size = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 18;
                                    byte seed = (byte) 0;
                                    byte seedCopy = (byte) seed;
                                    method = MethodCache.valueOf(key, offset, size, -2091598060, false,
                                            decodeKey(seed, seedCopy, (byte) seedCopy),
                                            new Class[]{int.class, int.class});
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            mixed[position] = charValue;
                        }
                        previous = mixed[counter.values];
                        // Both arguments are the same counter object, and nothing else in this
                        // loop changes counter.values, so the loop moves on only through this
                        // call.
                        try {
                            Object[] args = new Object[2];
                            args[1] = counter;
                            args[0] = counter;
                            Object method = MethodCache.valueOf(1636687716);
                            if (method == null) {
                                char key = (char) (AndroidCharacter.getMirror('0') + 52292);
                                int offset = (ViewConfiguration.getPressedStateDuration() >> 16) + 1444;
                                int size = Color.rgb(0, 0, 0) + 16777236;
                                byte seed = (byte) 0;
                                byte seedCopy = (byte) (seed + 1);
                                method = MethodCache.valueOf(key, offset, size, -2043606565, false,
                                        decodeKey(seed, seedCopy, (byte) (seedCopy - 1)),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    }
                    chars = mixed;
                }
                // Rotates left by rotation: for length 5 and rotation 2, abcde becomes cdeab; a
                // rotation above length makes split negative, and arraycopy throws.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                if (reverse) {
                    int step = stateB + 113;
                    stateA = step % 128;
                    char[] reversed;
                    if (step % 2 != 0) {
                        reversed = new char[length];
                    } else {
                        reversed = new char[length];
                    }
                    counter.values = 0;
                    while (counter.values < length) {
                        int next = stateB + 41;
                        stateA = next % 128;
                        int advanced;
                        if (next % 2 != 0) {
                            reversed[counter.values] = chars[length - counter.values];
                            advanced = counter.values % 0;
                        } else {
                            // Fills the result from the far end, so cdeab becomes baedc.
                            reversed[counter.values] = chars[length - counter.values - 1];
                            advanced = counter.values + 1;
                        }
                        counter.values = advanced;
                    }
                    chars = reversed;
                }
                // Subtracts params[2] from every char, wrapping within the 16-bit char range; with
                // a shift of 3, 100 becomes 97.
                if (shift > 0) {
                    counter.values = 0;
                    while (counter.values < length) {
                        chars[counter.values] = (char) (chars[counter.values] - params[2]);
                        counter.values++;
                    }
                }
                out[0] = new String(chars);
                return;
            }
            // Reflection failures carry the real error as their cause, and that cause is rethrown
            // in their place.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Builds a string from dataTableB, one byte per step.
    private static String decodeKey(short lengthSeed, int valueSeed, short indexSeed) {
        // Output length is twice lengthSeed plus 1. index rises before each read, so the first
        // table byte used is at 4 minus four times indexSeed, and each later byte subtracts its
        // table byte from the previous one. With lengthSeed 0 the result is a single byte, 67
        // minus valueSeed, and no table byte is read.
        int index = 3 - indexSeed * 4;
        byte[] table = dataTableB;
        int last = lengthSeed * 2;
        int value = 67 - valueSeed;
        byte[] decoded = new byte[last + 1];
        int count;
        if (table == null) {
            count = 0;
            value = index + -last;
        } else {
            count = 0;
        }
        while (true) {
            decoded[count] = (byte) value;
            index++;
            if (count == last) {
                return new String(decoded, 0);
            }
            count++;
            value += -table[index];
        }
    }

    /**
     * Native handler for size changes; onSurfaceChanged is its only caller here.
     */
    private native void a10058b3(int width, int height, KeyboardSettings settings);

    // Builds a string from dataTable, one byte per step.
    private static void decodeName(byte indexSeed, short lengthSeed, int valueSeed, Object[] out) {
        // Length is 9 minus four times lengthSeed; each later byte is the previous byte minus the
        // table byte plus 1, reading from index 4 plus three times indexSeed.
        int shrink = lengthSeed * 4;
        byte[] table = dataTable;
        int value = 101 - valueSeed * 3;
        int index = indexSeed * 3 + 4;
        byte[] decoded = new byte[9 - shrink];
        int last = 8 - shrink;
        int count;
        if (table == null) {
            int position = index;
            position++;
            value = value + -index + 1;
            index = position;
            count = 0;
        } else {
            count = 0;
        }
        while (true) {
            decoded[count] = (byte) value;
            if (count == last) {
                out[0] = new String(decoded, 0);
                return;
            }
            count++;
            byte delta = table[index];
            index++;
            value = value + -delta + 1;
        }
    }

    private native void c140c933();

    private native void cdb121f4();

    /**
     * Native cleanup, reached only through destroy.
     */
    private native void cefe03ba();

    private native void d43e946c(int first, int second, int third);

    static void initTable() {
        dataTable = new byte[]{};
        dataOffset = 195;
    }

    static void initTableB() {
        dataTableB = new byte[]{};
        dataOffsetB = 65;
    }

    static void initCharTable() {
        // A one-char table; decodeText builds a mapped copy on each call and does not change this
        // array.
        charTable = new char[]{'\ub27e'};
    }

    public native int e12b4ed3(byte[] first, byte[] second, int value);

    public native int f024af0d(byte[] first, byte[] second, byte[] third, byte[] fourth);

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable leaves decodeText unchanged and without a
        // throws clause.
        throw (T) thrown;
    }
}
