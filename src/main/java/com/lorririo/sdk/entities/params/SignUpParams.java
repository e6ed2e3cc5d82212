/*
 * Holds a sign-up request's login, password and optional one-time code for the SoftposParams
 * hierarchy, and makes getPassword run a timed state check before it returns the password.
 * getPassword reads a static timestamp and a clock value, both reached by reflection, and uses
 * them to choose a path. Within 1950 clock units of the last rebuild it copies a cached three-slot
 * int state; otherwise it builds a new state from a hash of this object, then stores that state
 * and the current time in static fields. It then compares slots 0 and 2 and calls a reporter
 * method when they differ. Class, method and field names come from decoder helpers reading static
 * tables set in the static initializer, and MethodCache keeps the resolved members under int keys.
 * All counters and tables are static and shared by every instance.
 */
package com.lorririo.sdk.entities.params;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.aes.MethodCache;
import com.lorrivel.aes.TableMixer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Random;

/**
 * SignUpParams is final and passes itself as SoftposParams' type argument; setOtp returns this so
 * calls can be chained.
 */
public final class SignUpParams extends SoftposParams<SignUpParams> {
    /**
     * Byte table read by decodeBytesA; getPassword also reads fixed entries 28, 29, 34 and 36 from
     * it to build decoder arguments. Filled by initTablesAB.
     */
    private static byte[] cipherTableA = null;
    private static int keyBaseB = 0;
    private static byte[] cipherTableC = null;
    /**
     * Set to 69 by initTablesCF; only its low two bits are used, so decodeBytesC gets first = 69 &
     * 3 = 1 and second = 0 when the key converter is resolved.
     */
    private static int keyIndexF;
    /**
     * Byte table read by decodeBytesG to produce the reporter class and method names; replaced by
     * initTablesGH.
     */
    private static byte[] cipherTableG;
    /**
     * Set to 167 by initTablesGH; 167 & 1 = 1, so the reporter class name is decoded with
     * arguments (1, 0, 0).
     */
    private static int keyIndexH;
    /**
     * counterA and counterB change only inside decryptIntsToString, each as a non-negative sum
     * reduced mod 128, so they stay within 0..127.
     */
    private static int counterA;
    private static int counterB;
    /**
     * typeState and eState are shared by every instance; the getters, setOtp and getPassword each
     * add a constant to one of them and store the result mod 128 in the other.
     */
    private static int typeState;
    private static int eState;
    /**
     * Int key array read twice by decryptIntsToString; each entry passes through a resolved
     * int-to-int method before use.
     */
    private static int[] imagePath;
    /**
     * Optional one-time code, null until setOtp runs; the only instance field that can change
     * after construction.
     */
    private String otp;
    private final String login;
    private final String password;

    static {
        // Static field initializers and this block run in textual order, so the zero and null
        // values set here are overwritten by the init calls that follow: keyIndexF becomes 69 and
        // keyIndexH 167.
        keyIndexF = 0;
        cipherTableG = null;
        keyIndexH = 0;
        initTablesCF();
        counterA = 0;
        counterB = 1;
        initTablesGH();
        initTablesAB();
        typeState = 0;
        eState = 1;
        imagePath = new int[]{};
    }

    public SignUpParams(String login, String password) {
        super();
        // Lowercasing uses the default locale, so getLogin never returns the casing passed in; a
        // null login stays null, and the password is kept exactly as given.
        this.login = (login == null ? null : login.toLowerCase());
        this.password = password;
    }

    public String getLogin() {
        // From the initial eState of 1 the sum is 74, which is even, so the call returns normally;
        // an odd sum reaches the division by zero below and throws ArithmeticException instead of
        // returning.
        int next = eState + 73;
        typeState = next % 128;
        int parity = next % 2;
        String login = this.login;
        if (parity != 0) {
            int trap = 42 / 0;
        }
        return login;
    }

    public String getPassword() {
        try {
            // MethodCache.lookup returns a member already resolved under this int key, or null; on
            // null, MethodCache.resolve is called with a name from decodeBytesA. The key
            // 1219886828 is also used at the end of the rebuild path, so this reads the time
            // stored there.
            Object checkTimeField = MethodCache.lookup(1219886828);
            if (checkTimeField == null) {
                char key = (char) (40108 - Color.red(0));
                int offset = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 745;
                // MotionEvent.axisFromString returns -1 for an unknown name, so length is 18, the
                // same as in the other resolves of this key.
                int length = 17 - MotionEvent.axisFromString("");
                byte[] table = cipherTableA;
                byte first = table[36];
                byte third = table[34];
                Object[] name = new Object[1];
                decodeBytesA(first, (byte) (first | 0x1a), third, name);
                checkTimeField = MethodCache.resolve(key, offset, length, -1358354349, false, (String) name[0], null);
            }
            // Static long field; the value -1 skips the reuse test and forces a rebuild.
            long lastCheck = ((Field) checkTimeField).getLong(null);
            Object[] state;
            check: {
                if (lastCheck != -1L) {
                    int next = eState + 71;
                    typeState = next % 128;
                    int parity = next % 2;
                    int[] clockClassData = {};
                    // getPackedPositionType(0) gives the group type 0, so the class name length is
                    // 22; with a positive CPU time the method name length below is 15, matching
                    // the later read of the same clock.
                    int clockClassLength = 22 - ExpandableListView.getPackedPositionType(0L);
                    Object[] clockClassName = new Object[1];
                    decryptIntsToString(clockClassData, clockClassLength, clockClassName);
                    Class<?> clockClass = Class.forName(((String) clockClassName[0]).intern());
                    int[] clockMethodData = {};
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    int clockMethodLength = 16 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                    Object[] clockMethodName = new Object[1];
                    decryptIntsToString(clockMethodData, clockMethodLength, clockMethodName);
                    // A recent check is still valid: reuse the cached state
                    if (lastCheck + 1950L >= (Long) clockClass.getDeclaredMethod(((String) clockMethodName[0]).intern()).invoke(null)) {
                        int next2 = eState + 105;
                        typeState = next2 % 128;
                        int parity2 = next2 % 2;
                        Object stateField = MethodCache.lookup(-1551126755);
                        if (stateField == null) {
                            char key = (char) (Drawable.resolveOpacity(0, 0) + 40108);
                            int offset = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 745;
                            int length = (ViewConfiguration.getWindowTouchSlop() >> 8) + 18;
                            byte seed = cipherTableA[29];
                            byte first = seed;
                            Object[] name = new Object[1];
                            decodeBytesA(first, (byte) (first | 0xd), seed, name);
                            stateField = MethodCache.resolve(key, offset, length, 1144486306, false, (String) name[0], null);
                        }
                        // Only slots 0 and 2 are copied from the cached array, into fresh
                        // one-element arrays, so the stored state is not written here; slot 1 gets
                        // a new value.
                        Object[] cached = (Object[]) ((Field) stateField).get(null);
                        state = new Object[3];
                        int[] firstSlot = (int[]) (state[0] = new int[1]);
                        state[1] = new int[1];
                        int[] thirdSlot = (int[]) (state[2] = new int[1]);
                        int cachedThird = ((int[]) cached[2])[0];
                        int cachedFirst = ((int[]) cached[0])[0];
                        thirdSlot[0] = cachedThird;
                        firstSlot[0] = cachedFirst;
                        // Slot 1 comes from Random.nextInt(774971852), a value in 0..774971851,
                        // put through a masked linear mix and then the 13, 17, 5 shift triple of a
                        // 32-bit xorshift step.
                        int nextInt = new Random().nextInt(774971852);
                        int inverted = ~nextInt;
                        int mixed = -1703354106 + (~(0xc9afacb0 | inverted) | ~(0xed886a7a | nextInt)) * 210
                                + (~(nextInt | 0xdbffbdb5) | ~(inverted | 0xffd87b7f)) * 210 - 1837172792;
                        int shifted = mixed << 13 ^ mixed;
                        int shifted2 = shifted ^ shifted >>> 17;
                        ((int[]) state[1])[0] = shifted2 ^ shifted2 << 5;
                        // Leaves the labelled block, skipping both the rebuild and the timestamp
                        // update, so the stored time keeps counting from the last rebuild.
                        break check;
                    }
                }
                // Rebuild path: a static method taking Object is called with this instance, and
                // its int result seeds the new state. complexToFraction(0, 0, 0) and
                // resolveSize(0, 0) are both 0, so both names are 16 chars long.
                int[] hashClassData = {};
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int hashClassLength = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 16;
                Object[] hashClassName = new Object[1];
                decryptIntsToString(hashClassData, hashClassLength, hashClassName);
                Class<?> hashClass = Class.forName(((String) hashClassName[0]).intern());
                int[] hashMethodData = {};
                int hashMethodLength = View.resolveSize(0, 0) + 16;
                Object[] hashMethodName = new Object[1];
                decryptIntsToString(hashMethodData, hashMethodLength, hashMethodName);
                int hash = (Integer) hashClass.getMethod(((String) hashMethodName[0]).intern(), Object.class).invoke(null, this);
                try {
                    Object[] args = new Object[2];
                    // The second argument equals the constant subtracted in the slot 1 mix on the
                    // reuse path.
                    args[1] = -1837172792;
                    args[0] = hash;
                    Object builder = MethodCache.lookup(-1228915561);
                    if (builder == null) {
                        char key = (char) (View.MeasureSpec.getSize(0) + 40108);
                        int offset = 745 - KeyEvent.keyCodeFromString("");
                        int length = 18 - (android.os.Process.myPid() >> 22);
                        byte[] table = cipherTableA;
                        byte first = table[28];
                        byte second = table[29];
                        byte third = table[36];
                        Object[] name = new Object[1];
                        decodeBytesA(first, second, third, name);
                        builder = MethodCache.resolve(key, offset, length, 1367140904, false, (String) name[0],
                                new Class[]{int.class, int.class});
                    }
                    state = (Object[]) ((Method) builder).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Same key as the read on the reuse path, so the state stored here is the one that
                // later calls inside the time window copy from.
                Object stateField = MethodCache.lookup(-1551126755);
                if (stateField == null) {
                    char key = (char) (40108 - (ViewConfiguration.getLongPressTimeout() >> 16));
                    int offset = 745 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                    int length = KeyEvent.keyCodeFromString("") + 18;
                    byte seed = cipherTableA[29];
                    byte first = seed;
                    Object[] name = new Object[1];
                    decodeBytesA(first, (byte) (first | 0xd), seed, name);
                    stateField = MethodCache.resolve(key, offset, length, 1144486306, false, (String) name[0], null);
                }
                ((Field) stateField).set(null, state);
                // The clock is read after the state is stored; any failure here becomes a
                // RuntimeException with no message and no cause.
                long now;
                try {
                    int[] clockClassData = {};
                    int clockClassLength = 22 - KeyEvent.keyCodeFromString("");
                    Object[] clockClassName = new Object[1];
                    decryptIntsToString(clockClassData, clockClassLength, clockClassName);
                    Class<?> clockClass = Class.forName(((String) clockClassName[0]).intern());
                    int[] clockMethodData = {};
                    int clockMethodLength = 15 - Color.alpha(0);
                    Object[] clockMethodName = new Object[1];
                    decryptIntsToString(clockMethodData, clockMethodLength, clockMethodName);
                    now = (Long) clockClass.getDeclaredMethod(((String) clockMethodName[0]).intern()).invoke(null);
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long boxedNow = now;
                // Writing the time into the field read at the start sends later calls within 1950
                // clock units down the reuse path; Field.set unboxes the Long into the primitive
                // long field.
                Object storedTimeField = MethodCache.lookup(1219886828);
                if (storedTimeField == null) {
                    char key = (char) (Color.green(0) + 40108);
                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                    int offset = 745 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
                    int length = Color.green(0) + 18;
                    byte[] table = cipherTableA;
                    byte first = table[36];
                    byte third = table[34];
                    Object[] name = new Object[1];
                    decodeBytesA(first, (byte) (first | 0x1a), third, name);
                    storedTimeField = MethodCache.resolve(key, offset, length, -1358354349, false, (String) name[0], null);
                }
                ((Field) storedTimeField).set(null, boxedNow);
            }
            // Both paths arrive here with a three-slot state whose slots are one-element int
            // arrays.
            Object firstRef = state[0];
            int firstValue = ((int[]) firstRef)[0];
            Object thirdRef = state[2];
            int thirdValue = ((int[]) thirdRef)[0];
            if (thirdValue == firstValue) {
                // Matching slots: a copy of the state gets a new slot 1, mixed from the current
                // slot 1 and the low 32 bits of the process start time, then passed through the
                // same xorshift triple.
                int next = typeState + 43;
                eState = next % 128;
                int parity = next % 2;
                Object[] copy = {new int[1], new int[1], new int[1]};
                int secondValue = ((int[]) state[1])[0];
                int thirdCopy = ((int[]) thirdRef)[0];
                int firstCopy = ((int[]) firstRef)[0];
                ((int[]) copy[2])[0] = thirdCopy;
                ((int[]) copy[0])[0] = firstCopy;
                int masked = ~(~(int) android.os.Process.getStartElapsedRealtime() | 0x43c4c9cf);
                int mixed = secondValue + ((0x42c4c0ca | masked) * -970 + 2083010886 + (masked | 0x1000905) * 970);
                int shifted = mixed << 13 ^ mixed;
                int shifted2 = shifted ^ shifted >>> 17;
                ((int[]) copy[1])[0] = shifted2 ^ shifted2 << 5;
            } else {
                // Integrity values differ: report them through a reflectively resolved method
                long report = firstValue ^ thirdValue ^ (long) 990913626 << 32;
                // report is firstValue ^ thirdValue, sign-extended to long, XORed with 990913626
                // in the high word. For example, 5 and 3 give 6 in the low word with 990913626
                // above it, while a negative XOR result inverts that high word.
                long code = 990915674;
                try {
                    Object[] args = new Object[2];
                    args[1] = code;
                    args[0] = report;
                    // keyIndexH & 1 is 1, so the class name is decoded with (1, 0, 0), giving 18
                    // bytes; the method name uses (0, 1, 1), giving 8 bytes.
                    byte first = (byte) (keyIndexH & 1);
                    byte second = (byte) (first - 1);
                    Object[] className = new Object[1];
                    decodeBytesG(first, second, second, className);
                    Class<?> reporterClass = Class.forName((String) className[0]);
                    byte methodFirst = (byte) 0;
                    byte methodSecond = (byte) (methodFirst + 1);
                    Object[] methodName = new Object[1];
                    decodeBytesG(methodFirst, methodSecond, methodSecond, methodName);
                    // The reporter is a public static method taking two longs, called with report
                    // and code before the copy below is built.
                    reporterClass.getMethod((String) methodName[0], long.class, long.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Object[] copy = {new int[1], new int[1], new int[1]};
                int secondValue = ((int[]) state[1])[0];
                int thirdCopy = ((int[]) state[2])[0];
                int firstCopy = ((int[]) state[0])[0];
                ((int[]) copy[2])[0] = thirdCopy;
                ((int[]) copy[0])[0] = firstCopy;
                // Same copy construction as the matching branch, except that the slot 1 mix uses
                // the complement of this object's identity hash code instead of the process start
                // time.
                int identity = ~System.identityHashCode(this);
                int mixed = secondValue + (-115830668 + (~(identity | 0xffffff57) | ~(0xf9f82bfd | identity)) * -184
                        + (0x21600a15 | ~(0xd89821e8 | identity) | ~(0xde9ff542 | identity)) * 184 + 1386748232);
                int shifted = mixed << 13 ^ mixed;
                int shifted2 = shifted ^ shifted >>> 17;
                ((int[]) copy[1])[0] = shifted2 ^ shifted2 << 5;
            }
            // The password is returned unchanged on every path that does not throw.
            return this.password;
        } catch (Throwable undeclared) {
            // Checked throwables from reflection or from invoked targets leave through rethrow
            // without a throws clause.
            throw rethrow(undeclared);
        }
    }

    // Decrypts pairs of ints (Feistel rounds over the key table) into a string of the given length.
    private static void decryptIntsToString(int[] data, int length, Object[] out) {
        // Each pair of ints in data is split into four 16-bit chars and recombined into left and
        // right words. The pair runs through up to 16 rounds using derivedKeys and a resolved
        // round method, then is written back as four chars of result; the output string is the
        // first length chars.
        try {
            TableMixer tableMixer = new TableMixer();
            char[] tempHighLow = new char[4];
            char[] result = new char[data.length * 2];
            // keys starts as imagePath; the first loop replaces it with converted values, and its
            // length sets how many derived keys are copied below.
            int[] keys = imagePath;
            Throwable failure;
            decode: {
                if (keys != null) {
                    int next = counterB + 113;
                    counterA = next % 128;
                    int parity = next % 2;
                    // Any failure in a converter call is kept in failure and leaves the labelled
                    // block; it is unwrapped and rethrown at the end.
                    int keyCount = keys.length;
                    int[] converted = new int[keyCount];
                    for (int index = 0; index < keyCount; index++) {
                        int key = keys[index];
                        int value;
                        try {
                            Object[] args = {key};
                            Object converter = MethodCache.lookup(-1318608066);
                            if (converter == null) {
                                char seed = (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 24415);
                                int offset = TextUtils.getTrimmedLength("") + 1384;
                                int nameLength = 19 - MotionEvent.axisFromString("");
                                byte first = (byte) (keyIndexF & 3);
                                byte second = (byte) (first - 1);
                                converter = MethodCache.resolve(seed, offset, nameLength, 1457223041, false,
                                        decodeBytesC(first, second, second), new Class[]{int.class});
                            }
                            value = (Integer) ((Method) converter).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            break decode;
                        }
                        converted[index] = value;
                    }
                    int next2 = counterA + 55;
                    counterB = next2 % 128;
                    int parity2 = next2 % 2;
                    keys = converted;
                }
                int keyLength = keys.length;
                int[] derivedKeys = new int[keyLength];
                // imagePath is converted a second time into sourceKeys; keyLength entries are then
                // copied from it, so both conversions must yield arrays as long as imagePath.
                int[] sourceKeys = imagePath;
                if (sourceKeys != null) {
                    int sourceLength = sourceKeys.length;
                    int[] convertedKeys = new int[sourceLength];
                    for (int index = 0; index < sourceLength; index++) {
                        int next = counterA + 19;
                        counterB = next % 128;
                        int parity = next % 2;
                        int key = sourceKeys[index];
                        int value;
                        try {
                            Object[] args = {key};
                            Object converter = MethodCache.lookup(-1318608066);
                            if (converter == null) {
                                char seed = (char) (24415 - Color.green(0));
                                int offset = 1384 - TextUtils.getOffsetAfter("", 0);
                                int nameLength = 20 - TextUtils.getCapsMode("", 0, 0);
                                byte first = (byte) (keyIndexF & 3);
                                byte second = (byte) (first - 1);
                                converter = MethodCache.resolve(seed, offset, nameLength, 1457223041, false,
                                        decodeBytesC(first, second, second), new Class[]{int.class});
                            }
                            value = (Integer) ((Method) converter).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            break decode;
                        }
                        convertedKeys[index] = value;
                    }
                    sourceKeys = convertedKeys;
                }
                System.arraycopy(sourceKeys, 0, derivedKeys, 0, keyLength);
                // position indexes data; only the resolved advance method at the end of each block
                // moves it.
                tableMixer.position = 0;
                blocks: while (true) {
                    if (tableMixer.position < data.length) {
                        tempHighLow[0] = (char) (data[tableMixer.position] >> 16);
                        tempHighLow[1] = (char) data[tableMixer.position];
                        tempHighLow[2] = (char) (data[tableMixer.position + 1] >> 16);
                        tempHighLow[3] = (char) data[tableMixer.position + 1];
                        // Rebuilding from the char halves gives back each original int, since the
                        // low half is 0..65535 and the high half fills the top 16 bits.
                        tableMixer.left = (tempHighLow[0] << 16) + tempHighLow[1];
                        tableMixer.right = (tempHighLow[2] << 16) + tempHighLow[3];
                        TableMixer.reverseArray(derivedKeys);
                        int round = 0;
                        // counterA does not change inside this loop, so every round of a block
                        // takes the same branch. The even branch adds 19 to round, which ends the
                        // loop after one round; the odd branch steps through all 16.
                        while (round < 16) {
                            int next = counterA + 57;
                            counterB = next % 128;
                            if (next % 2 == 0) {
                                // Each round XORs left with one subkey, maps it through
                                // TableMixer.lookupWord and passes the result with the mixer to
                                // the round method. The method's int result becomes the new right,
                                // while the old right moves to left.
                                tableMixer.left ^= derivedKeys[round];
                                int mixed = TableMixer.lookupWord(tableMixer.left);
                                int value;
                                try {
                                    Object[] args = new Object[4];
                                    args[3] = tableMixer;
                                    args[2] = tableMixer;
                                    args[1] = mixed;
                                    args[0] = tableMixer;
                                    Object roundMethod = MethodCache.lookup(670669023);
                                    if (roundMethod == null) {
                                        char seed = (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 21757);
                                        int offset = 2008 - android.os.Process.getGidForName("");
                                        int nameLength = View.resolveSizeAndState(0, 0, 0) + 20;
                                        byte first = (byte) 0;
                                        byte second = first;
                                        roundMethod = MethodCache.resolve(seed, offset, nameLength, -1069199776, false,
                                                decodeBytesC(first, second, second),
                                                new Class[]{Object.class, int.class, Object.class, Object.class});
                                    }
                                    value = (Integer) ((Method) roundMethod).invoke(null, args);
                                } catch (Throwable error) {
                                    failure = error;
                                    break blocks;
                                }
                                tableMixer.left = tableMixer.right;
                                tableMixer.right = value;
                                round += 19;
                                continue;
                            }
                            tableMixer.left ^= derivedKeys[round];
                            int mixed = TableMixer.lookupWord(tableMixer.left);
                            int value;
                            try {
                                Object[] args = new Object[4];
                                args[3] = tableMixer;
                                args[2] = tableMixer;
                                args[1] = mixed;
                                args[0] = tableMixer;
                                Object roundMethod = MethodCache.lookup(670669023);
                                if (roundMethod == null) {
                                    char seed = (char) (21757 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                                    int offset = 2009 - (ViewConfiguration.getScrollBarSize() >> 8);
                                    int nameLength = 20 - (android.os.Process.myPid() >> 22);
                                    byte first = (byte) 0;
                                    byte second = first;
                                    roundMethod = MethodCache.resolve(seed, offset, nameLength, -1069199776, false,
                                            decodeBytesC(first, second, second),
                                            new Class[]{Object.class, int.class, Object.class, Object.class});
                                }
                                value = (Integer) ((Method) roundMethod).invoke(null, args);
                            } catch (Throwable error) {
                                failure = error;
                                break blocks;
                            }
                            tableMixer.left = tableMixer.right;
                            tableMixer.right = value;
                            round++;
                        }
                        // The swap undoes the exchange made by the last round; subkeys 16 and 17
                        // are then XORed in, so derivedKeys needs at least 18 entries.
                        int tempSwap = tableMixer.left;
                        tableMixer.left = tableMixer.right;
                        tableMixer.right = tempSwap;
                        tableMixer.right ^= derivedKeys[16];
                        tableMixer.left ^= derivedKeys[17];
                        int finalHigh = tableMixer.left;
                        int finalLow = tableMixer.right;
                        // The unsigned shift keeps sign bits out of the high char before it is
                        // stored.
                        tempHighLow[0] = (char) (tableMixer.left >>> 16);
                        tempHighLow[1] = (char) tableMixer.left;
                        tempHighLow[2] = (char) (tableMixer.right >>> 16);
                        tempHighLow[3] = (char) tableMixer.right;
                        TableMixer.reverseArray(derivedKeys);
                        // The read of data[position + 1] above already requires position to be at
                        // most data.length - 2, which keeps these writes at position*2 through
                        // position*2 + 3 inside result.
                        result[tableMixer.position * 2] = tempHighLow[0];
                        result[(tableMixer.position * 2) + 1] = tempHighLow[1];
                        result[(tableMixer.position * 2) + 2] = tempHighLow[2];
                        result[(tableMixer.position * 2) + 3] = tempHighLow[3];
                        try {
                            Object[] args = new Object[2];
                            args[1] = tableMixer;
                            args[0] = tableMixer;
                            // After each block the advance method receives the mixer twice; the
                            // outer loop then tests position again, so the loop ends only if that
                            // call moves position forward.
                            Object advance = MethodCache.lookup(115128817);
                            if (advance == null) {
                                char seed = (char) Color.argb(0, 0, 0, 0);
                                int offset = 1102 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                                int nameLength = View.getDefaultSize(0, 0) + 19;
                                byte first = (byte) cipherTableC.length;
                                byte second = (byte) (first - 4);
                                advance = MethodCache.resolve(seed, offset, nameLength, -513773746, false,
                                        decodeBytesC(first, second, second),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) advance).invoke(null, args);
                            continue;
                        } catch (Throwable error) {
                            failure = error;
                            break;
                        }
                    }
                    // The string is built only once position reaches data.length, from the first
                    // length chars of result.
                    out[0] = new String(result, 0, length);
                    return;
                }
            }
            // Reached only through a break that set failure; the invocation cause is rethrown when
            // present.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public SignUpParams setOtp(String otp) {
        // The value is stored on both branches; when typeState + 27 is even, the division that
        // follows throws ArithmeticException after the store. From typeState 0 the sum is 27,
        // which is odd, so the call returns this. eState is written twice and ends as (typeState +
        // 117) mod 128, which is 117 from 0.
        int state = typeState;
        int next = state + 27;
        eState = next % 128;
        if (next % 2 == 0) {
            this.otp = otp;
            int trap = 41 / 0;
        } else {
            this.otp = otp;
        }
        state += 117;
        eState = state % 128;
        int parity = state % 2;

        return this;
    }

    public String getOtp() {
        // Reads eState once and writes typeState twice, so typeState ends as (eState + 99) mod
        // 128, which is 100 from eState 1. otp is returned as stored, null if setOtp never ran.
        int state = eState;
        int next = state + 109;
        typeState = next % 128;
        int parity = next % 2;
        String otp = this.otp;
        int next2 = state + 99;
        typeState = next2 % 128;
        int parity2 = next2 % 2;
        return otp;
    }

    // Decodes a string from cipherTableC.
    private static String decodeBytesC(int base, short count, short start) {
        // Callers pass bytes, widened to int and short. The output has 1 - 4*count bytes: count -2
        // gives 9 bytes at positions 0..8, and count 0 gives one byte. The first byte is base +
        // 108, and each later byte subtracts the next table entry, reading from index 4 - 3*start.
        int scaledCount = count * 4;
        byte[] table = cipherTableC;
        int index = 3 - start * 3;
        int value = base + 108;
        byte[] bytes = new byte[1 - scaledCount];
        int last = 0 - scaledCount;
        int position;
        if (table == null) {
            value += -last;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) value;
            int nextPosition = position + 1;
            if (position == last) {
                // new String(bytes, 0) uses each byte as the low eight bits of a char with a zero
                // high byte, so no charset is involved.
                return new String(bytes, 0);
            }
            index++;
            value += -table[index];
            position = nextPosition;
        }
    }

    // Decodes a string from cipherTableA into out[0].
    private static void decodeBytesA(short sizeBase, short startBase, short seed, Object[] out) {
        // The output has sizeBase + 14 bytes, and the first byte is 115 - 4*seed. Each later byte
        // adds 3 and subtracts a table entry, reading from index 31 - startBase onward. For
        // example, sizeBase -12 gives two bytes, the second being the first plus 3 minus table[31
        // - startBase]. Entries are signed, so a negative entry raises the running value.
        int index = 31 - startBase;
        int size = sizeBase + 14;
        byte[] table = cipherTableA;
        byte[] bytes = new byte[size];
        int delta = 115 - seed * 4;
        decode: {
            int count;
            int value;
            if (table == null) {
                count = 0;
                value = index;
            } else {
                value = delta;
                int position = 0;
                count = position + 1;
                bytes[position] = (byte) value;
                if (count == size) {
                    break decode;
                }
                delta = table[index];
            }
            while (true) {
                index++;
                value = value + -delta + 3;
                int position = count;
                count = position + 1;
                bytes[position] = (byte) value;
                if (count == size) {
                    break;
                }
                delta = table[index];
            }
        }
        out[0] = new String(bytes, 0);
    }

    // Decodes a string from cipherTableG into out[0].
    private static void decodeBytesG(short start, int count, short seed, Object[] out) {
        // The output has 18 - 10*count bytes: count 0 gives 18 and count 1 gives 8. Each step
        // subtracts one entry and adds 2, starting from the value 16*seed + 99 at index 21 -
        // 17*start. The calls in getPassword, (1, 0, 0) and (0, 1, 1), start at value 99 from
        // index 4 and value 115 from index 21.
        int scaledCount = count * 10;
        int value = seed * 16 + 99;
        byte[] table = cipherTableG;
        int index = 21 - start * 17;
        byte[] bytes = new byte[18 - scaledCount];
        int last = 17 - scaledCount;
        int position;
        if (table == null) {
            int nextIndex = index;
            nextIndex++;
            value = value + -index + 2;
            index = nextIndex;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) value;
            if (position == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            position++;
            byte delta = table[index];
            index++;
            value = value + -delta + 2;
        }
    }

    /**
     * Each init method replaces one table and sets its paired int; the static block calls them in
     * the order initTablesCF, initTablesGH, initTablesAB. They are package-visible, so calling one
     * again resets its table for every instance.
     */
    static void initTablesAB() {
        cipherTableA = new byte[]{};
        keyBaseB = 192;
    }

    static void initTablesGH() {
        cipherTableG = new byte[]{};
        keyIndexH = 167;
    }

    static void initTablesCF() {
        cipherTableC = new byte[]{};
        keyIndexF = 69;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T, with T inferred as RuntimeException at the call site, lets
        // throw rethrow(...) compile without a throws clause; the method always throws, so its
        // return type serves only the caller's throw statement.
        throw (T) thrown;
    }
}
