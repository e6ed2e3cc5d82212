/*
 * Wraps a terminal configuration JSON object, held and read through ApiResponse, and exposes its
 * sections as parsed objects and plain values. Most JSON member names are not literals:
 * decryptString builds each one at runtime from numeric arguments partly taken from Android
 * platform calls, and the interned result is used as the key. The section getters for the string
 * decryptor, secure settings, tariff and options store their parsed result in an instance field
 * and leave that field null after any exception, so a later call tries again. getAccountSource
 * attaches getSecureSettings and getTariff to its own section, and getCurrencyFormat, getAccount
 * and getDisplayName read through it. decryptString depends on the static tables filled in the
 * static initialiser, and the nested StringDecoder decodes its own eight strings when it is first
 * loaded.
 */
package com.lorririo.sdk.json;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lorrivel.aes.CharPair;
import com.lorrivel.aes.IntPair;
import com.lorrivel.aes.MethodCache;
import com.lorririo.sdk.core.account.Account;

public class TerminalConfig extends ApiResponse {
    /**
     * Filled lazily by getStringDecryptor; null means either not parsed yet or the last parse
     * threw.
     */
    private StringDecryptor stringDecryptor;
    /**
     * Filled lazily by getTariff and also pulled in by getAccountSource; null after a failed
     * parse.
     */
    private Tariff tariff;
    /**
     * Filled by getOptions; a failed parse resets it to null rather than keeping a partly built
     * list.
     */
    private ArrayList<Option> options;
    /**
     * Filled lazily by getSecureSettings and attached to the account source when that is built.
     */
    private SecureSettings secureSettings;
    /**
     * Cached result of getAccountSource, stored only after its secure settings and tariff have
     * been set.
     */
    private AccountSource accountSource;

    // region Fields
    private static byte[] nameTable = null;
    /**
     * Set to a fixed value by initKeyBytes during class initialisation.
     */
    private static int nameSeed = 0;
    /**
     * Per-character source for decryptString in the paths where keyBytes is null; each entry is
     * XORed with the same long constant before use.
     */
    private static short[] keyShorts;
    /**
     * Set by initKeys; decryptString XORs each entry it reads with the long constant used
     * throughout the method.
     */
    private static byte[] keyBytes;
    /**
     * Passed with the encoded length to the reflective length call, and XORed into the count when
     * it is read from a table.
     */
    private static int lengthSalt;
    /**
     * Passed to the reflective call that starts each string.
     */
    private static int charSalt;
    /**
     * Added, after XOR with the long constant, to every table index that decryptString computes.
     */
    private static int indexSalt;
    /**
     * Decoded once in the static block and interned, so it compares by reference with other
     * interned copies.
     */
    private static final String nameKey;

    static {
        // buildName reads nameTable while reflective methods are being looked up, so this must run
        // before the first decryptString call below.
        initKeyBytes();

        // Fills the salts and keyBytes that decryptString reads; if it ran later, the first decode
        // would see zero salts and a null table.
        initKeys();
        // Each argument mixes a fixed constant with the result of a platform call. The order
        // passed to decryptString is seed, encoded length, XOR key, encoded index, shift.
        int keyB = -1763164862 - Drawable.resolveOpacity(0, 0);
        float maxVolume = AudioTrack.getMaxVolume();
        int keyD = (maxVolume > 0.0F ? 1 : (maxVolume == 0.0F ? 0 : -1)) - 3;
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        byte keyC = (byte) ((elapsedCpuTime < 0L ? -1 : (elapsedCpuTime == 0L ? 0 : 1)) + 49);
        int keyE = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1124530843;
        short keyA = (short) (ViewConfiguration.getScrollDefaultDelay() >> 16);

        // decryptString returns nothing and writes its string into slot 0 of this array.
        Object[] staticStrings = new Object[1]; decryptString(keyB, keyD, keyC, keyE, keyA, staticStrings);
        // nameKey is final, so this block must assign it exactly once.
        nameKey =  (((String) staticStrings[0]).intern());

    }
    // endregion

    public TerminalConfig(JSONObject jsonObject) throws JSONException {
        // Parsing and storage of the JSON are left to ApiResponse; every getter here reads the
        // object back through getJson.
        super(jsonObject);
    }

    /**
     * Account settings
     *
     * @return null if JSON parsing failed, AccountSource instance otherwise
     */
    public AccountSource getAccountSource() {
            // Returns the cached instance once built. A failure is not cached, so every later call
            // repeats the lookup until one succeeds.
            if(null != accountSource) {
                return accountSource;
            }
            try {
                // If getJson yields null, the next member access throws a NullPointerException,
                // which the catch below turns into a null result.
                JSONObject jsonObject = getJson();
                int keyC = MotionEvent.axisFromString("") - 1763164872;
                float minVolume = AudioTrack.getMinVolume();
                int keyF = -2 - (minVolume > 0.0F ? 1 : (minVolume == 0.0F ? 0 : -1));
                long threadTime = SystemClock.currentThreadTimeMillis();
                byte keyE = (byte) (-6 - (threadTime < -1L ? -1 : (threadTime == -1L ? 0 : 1)));
                int keyD = 1124530771 - Color.alpha(0);
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                short keyB = (short) (fraction > 0.0F ? 1 : (fraction == 0.0F ? 0 : -1));
                Object[] accountKey = new Object[1];
                decryptString(keyC, keyF, keyE, keyD, keyB, accountKey);
                // getJSONObject throws JSONException when the member is missing or is not an
                // object, and that also ends in the catch.
                JSONObject accountJsonObject = jsonObject.getJSONObject(((String) accountKey[0]).intern());
                accountSource = new AccountSource(accountJsonObject);
                // The secure settings and tariff are parsed here, or taken from their caches, so
                // the account source carries them; either can be null if its own section failed.
                accountSource.setSecureSettings(getSecureSettings());
                accountSource.setTariff(getTariff());
                // The field was assigned before both setters ran, so even if a setter throws, the
                // instance stays cached without the missing part.
                return accountSource;
            } catch(Exception e) {
                // Every exception, checked or unchecked, leads to null, which is why the three
                // delegating getters below test for null.
                return null;
            }

    }

    public CurrencyFormat getCurrencyFormat() {
        AccountSource settings = getAccountSource();
        // Null when the account source could not be built.
        return settings != null ? settings.getCurrencyFormat() : null;
    }

    /**
     * Get the account of the account settings
     */
    public Account getAccount() {
        AccountSource settings = getAccountSource();
        // Null when the account source could not be built.
        return settings != null ? settings.getAccount() : null;
    }

    /**
     * Get account display name
     * @return an empty string if JSON parsing failed
     */
    public String getDisplayName() {
        // Takes the name from the account source first. It falls back to a nested section of the
        // raw JSON only when that name is null or blank after trimming; for example, "  " trims to
        // length 0 and triggers the fallback.
        try {
            String displayName = "";
            // When settings is null, displayName stays "" and the fallback runs.
            AccountSource settings = getAccountSource(); if(settings!=null) {
                displayName = settings.getDisplayName();
            }
            if (null == displayName || displayName.trim().length() == 0) {
                JSONObject jsonObject = getJson();
                long threadTime = SystemClock.currentThreadTimeMillis();
                int keyC = (threadTime < -1L ? -1 : (threadTime == -1L ? 0 : 1)) - 1763164872;
                long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                int keyD = (childPosition < 0L ? -1 : (childPosition == 0L ? 0 : 1)) - 1;
                byte keyE = (byte) (-49 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                int keyF = KeyEvent.keyCodeFromString("") + 1124530778;
                short keyB = (short) View.resolveSizeAndState(0, 0, 0);
                Object[] settingsKey = new Object[1];
                decryptString(keyC, keyD, keyE, keyF, keyB, settingsKey);
                // getJSONObject never returns null; a missing member throws instead, and the catch
                // returns "".
                JSONObject settingsJsonObject = jsonObject.getJSONObject(((String) settingsKey[0]).intern()); if(settingsJsonObject != null)                {
                    float minVolume = AudioTrack.getMinVolume();
                    int hasKeyB = -1763164854 - (minVolume > 0.0F ? 1 : (minVolume == 0.0F ? 0 : -1));
                    int hasKeyC = -2 - KeyEvent.normalizeMetaState(0);
                    byte hasKeyD = (byte) (TextUtils.indexOf("", "", 0) - 102);
                    int hasKeyE = 1124530784 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    short hasKeyF = (short) (ViewConfiguration.getLongPressTimeout() >> 16);
                    Object[] presenceKey = new Object[1];
                    decryptString(hasKeyB, hasKeyC, hasKeyD, hasKeyE, hasKeyF, presenceKey);
                    // Checking has and then isNull before getString keeps getString from throwing
                    // on a missing member or from reading a JSON null.
                    if (settingsJsonObject.has(((String) presenceKey[0]).intern())) {
                        int nullKeyB = -1763164854 - TextUtils.indexOf("", "");
                        int nullKeyC = (ViewConfiguration.getScrollDefaultDelay() >> 16) - 2;
                        long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                        byte nullKeyD = (byte) (-102 - (groupPosition < 0L ? -1 : (groupPosition == 0L ? 0 : 1)));
                        long currentThreadTime = SystemClock.currentThreadTimeMillis();
                        int nullKeyE = 1124530785 - (currentThreadTime < -1L ? -1 : (currentThreadTime == -1L ? 0 : 1));
                        short nullKeyF = (short) View.MeasureSpec.getMode(0);
                        Object[] valueKey = new Object[1];
                        decryptString(nullKeyB, nullKeyC, nullKeyD, nullKeyE, nullKeyF, valueKey);
                        // If any check fails, displayName keeps the account source value. When
                        // that value was null, the method returns null rather than "".
                        if (!settingsJsonObject.isNull(((String) valueKey[0]).intern())) {
                            long uptime = SystemClock.uptimeMillis();
                            int nameKeyB = -1763164853 - (uptime < 0L ? -1 : (uptime == 0L ? 0 : 1));
                            int nameKeyC = (ViewConfiguration.getLongPressTimeout() >> 16) - 2;
                            float min = AudioTrack.getMinVolume();
                            byte nameKeyD = (byte) (-102 - (min > 0.0F ? 1 : (min == 0.0F ? 0 : -1)));
                            int nameKeyE = 1124530784 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                            short nameKeyF = (short) Color.green(0);
                            Object[] displayNameKey = new Object[1];
                            decryptString(nameKeyB, nameKeyC, nameKeyD, nameKeyE, nameKeyF, displayNameKey);

                            displayName = settingsJsonObject.getString(((String) displayNameKey[0]).intern());
                        }
                    }
                }
            }
            return displayName;
        } catch(Exception e) {
            // Any exception during lookup or decoding gives an empty string.
            return "";
        }
    }

    public ArrayList<Option> getOptions() {
        // Builds the list only on the first successful call; later calls return the same list
        // object.
        if(null == options) {
            try {
                JSONObject jsonObject = getJson();
                long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                int keyC = (groupPosition < 0L ? -1 : (groupPosition == 0L ? 0 : 1)) - 1763164858;
                int keyD = -2 - View.MeasureSpec.makeMeasureSpec(0, 0);
                float maxVolume = AudioTrack.getMaxVolume();
                byte keyF = (byte) (97 - (maxVolume > 0.0F ? 1 : (maxVolume == 0.0F ? 0 : -1)));
                float minVolume = AudioTrack.getMinVolume();
                int keyE = (minVolume > 0.0F ? 1 : (minVolume == 0.0F ? 0 : -1)) + 1124530789;
                short keyB = (short) (TextUtils.indexOf("", '0') + 1);
                Object[] optionsKey = new Object[1];
                decryptString(keyC, keyD, keyF, keyE, keyB, optionsKey);
                JSONArray jsonArray = jsonObject.getJSONArray(((String) optionsKey[0]).intern());
                int capacity = jsonArray.length();
                // Sized to the array length. For a three-element array, the loop adds three Option
                // objects in array order.
                options = new ArrayList<>(capacity);
                for (int i = 0; i < capacity; i++) {
                    // If any element is not a JSON object, getJSONObject throws, and the partly
                    // filled list is dropped by the catch below.
                    options.add(new Option(jsonArray.getJSONObject(i)));
                }
            } catch(Exception e) {
                options = null;
            }
        }
        return options;
    }

    public void setFlag(boolean backup) throws JSONException {
        // Does nothing when there is no JSON object; a JSONException from put reaches the caller.
        if (getJson() != null) {
            JSONObject jsonObject = getJson();
            int keyB = Color.red(0) - 1763164860;
            int keyC = View.MeasureSpec.makeMeasureSpec(0, 0) - 2;
            long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            byte keyD = (byte) (-91 - (actionKeyTimeout < 0L ? -1 : (actionKeyTimeout == 0L ? 0 : 1)));
            int keyE = Color.blue(0) + 1124530801;
            short keyF = (short) View.resolveSizeAndState(0, 0, 0);
            Object[] flagKey = new Object[1];
            decryptString(keyB, keyC, keyD, keyE, keyF, flagKey);
            // Writes into the live object returned by getJson, so later reads through ApiResponse
            // see the new value.
            jsonObject.put(((String) flagKey[0]).intern(), backup);
        }
    }
    
    /**
     * Reads a flag, false if it is absent.
     *
     * @return flag value
     */
    public boolean isActive() {
        // The member name is decoded again on every call, because this getter keeps no cache.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int keyB = -1763164859 - (elapsedRealtime < 0L ? -1 : (elapsedRealtime == 0L ? 0 : 1));
        float complexToFloat = TypedValue.complexToFloat(0);
        int keyC = (complexToFloat > 0.0F ? 1 : (complexToFloat == 0.0F ? 0 : -1)) - 2;
        byte keyD = (byte) (-93 - TextUtils.indexOf("", '0'));
        int keyE = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1124530801;
        short keyF = (short) TextUtils.getTrimmedLength("");
        Object[] flagKey = new Object[1];
        decryptString(keyB, keyC, keyD, keyE, keyF, flagKey);
        // getBoolean gets false as the default, which matches the documented result for an absent
        // flag.
        return getBoolean(((String) flagKey[0]).intern(), false);
    }

    /**
     * Strings decryptor
     *
     * @return StringDecryptor instance, null if failed to parse
     */
    public StringDecryptor getStringDecryptor() {
        // Same caching rule as the other section getters: a success is kept, and a failure leaves
        // null so the next call retries.
        if(null == stringDecryptor) {
            try {
                JSONObject jsonObject = getJson();
                float minVolume = AudioTrack.getMinVolume();
                int keyB = (minVolume > 0.0F ? 1 : (minVolume == 0.0F ? 0 : -1)) - 1763164869;
                int keyC = (ViewConfiguration.getKeyRepeatDelay() >> 16) - 2;
                byte keyF = (byte) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 58);
                int keyE = TextUtils.getTrimmedLength("") + 1124530817;
                short keyD = (short) (-1 - MotionEvent.axisFromString(""));
                Object[] decryptorKey = new Object[1];
                decryptString(keyB, keyC, keyF, keyE, keyD, decryptorKey);
                // A missing or non-object member throws, and the catch below resets the field to
                // null.
                JSONObject stringDecryptorJsonObject = jsonObject.getJSONObject(((String) decryptorKey[0]).intern());
                stringDecryptor = new StringDecryptor(stringDecryptorJsonObject);
            } catch (Exception e) {
                stringDecryptor = null;
            }
        }
        return stringDecryptor;
    }

    /**
     * Secure settings
     *
     * @return SecureSettings instance, null if failed to parse
     */
    public SecureSettings getSecureSettings() {
        // Parsed once and reused. getAccountSource also calls this, so it may be what first fills
        // the cache.
        if(null == secureSettings) {
            try {
                JSONObject jsonObject = getJson();
                int keyB = -1763164868 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                int keyC = -2 - Color.blue(0);
                byte keyD = (byte) ((android.os.Process.myTid() >> 22) - 2);
                int keyF = 1124530826 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                short keyE = (short) View.combineMeasuredStates(0, 0);
                Object[] secureKey = new Object[1];
                decryptString(keyB, keyC, keyD, keyF, keyE, secureKey);

                // The decoded name must refer to an object member; anything else throws and is
                // recorded as null.
                JSONObject secureSettingsJsonObject = jsonObject.getJSONObject(((String) secureKey[0]).intern());
                secureSettings = new SecureSettings(secureSettingsJsonObject);
            } catch (Exception e) {
                secureSettings = null;
            }
        }
        return secureSettings;
    }

    /**
     * <p>Returns Tariff object with stored values.</p>
     * <p>Returns null if failed to parse.</p>
     *
     * @return tariff object or null
     */
    public Tariff getTariff() {
        // Parsed once and reused. getAccountSource also calls this to attach the tariff to the
        // account source.
        if(null == tariff) {
            try {
                JSONObject jsonObject = getJson();
                int keyB = -1763164854 - TextUtils.indexOf("", "", 0);
                long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int keyC = (actionKeyTimeout < 0L ? -1 : (actionKeyTimeout == 0L ? 0 : 1)) - 3;
                byte keyF = (byte) (-19 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                int keyE = (android.os.Process.myTid() >> 22) + 1124530834;
                short keyD = (short) KeyEvent.keyCodeFromString("");
                Object[] tariffKey = new Object[1];
                decryptString(keyB, keyC, keyF, keyE, keyD, tariffKey);
                // A missing or non-object member throws, and the catch below leaves tariff null.
                JSONObject tariffJsonObject = jsonObject.getJSONObject(((String) tariffKey[0]).intern());
                tariff = new Tariff(tariffJsonObject);
            } catch (Exception e) {
                tariff = null;
            }
        }
        return tariff;
    }

    public void setFiscalDocumentNumber(String number) {
        try {
            // Unlike setFlag, this does not check getJson for null first.
            JSONObject jsonObject = getJson();
            int keyB = -1763164862 - TextUtils.getCapsMode("", 0, 0);
            int keyC = Color.blue(0) - 2;
            long uptime = SystemClock.uptimeMillis();
            byte keyD = (byte) (51 - (uptime < 0L ? -1 : (uptime == 0L ? 0 : 1)));
            int keyE = 1124530843 - (KeyEvent.getMaxKeyCode() >> 16);
            float length = PointF.length(0.0F, 0.0F);
            short keyF = (short) (length > 0.0F ? 1 : (length == 0.0F ? 0 : -1));
            Object[] numberKey = new Object[1];
            decryptString(keyB, keyC, keyD, keyE, keyF, numberKey);
            // A null number removes the member, as JSONObject.put does for null values. A
            // JSONException from put is ignored, so a failed write leaves the object unchanged
            // without notice.
            jsonObject.put(((String) numberKey[0]).intern(), number);
        } catch (JSONException e) {}
    }
    
    public String getContainerName() {
        // The member name comes from key(12) rather than decryptString, and the default is null,
        // unlike the "" default in getDelegatePackage.
        return getString(key(12), null);
    }

    public String getDelegatePackage() {
        int keyB = -1763164862 - View.getDefaultSize(0, 0);
        int keyC = Color.rgb(0, 0, 0) + 16777214;
        byte keyE = (byte) (View.getDefaultSize(0, 0) + 50);
        int keyD = (android.os.Process.myPid() >> 22) + 1124530843;
        short keyF = (short) Color.blue(0);
        Object[] packageKey = new Object[1];
        decryptString(keyB, keyC, keyE, keyD, keyF, packageKey);
        // Gives "" when the member is absent.
        return getString(((String) packageKey[0]).intern(), "");
    }

    // Decodes an obfuscated string and stores it in out[0].
    private static void decryptString(int seed, int encodedLength, byte xorKey, int encodedIndex, short shift, Object[] out) {
        // Gets the character count from a reflectively loaded method given encodedLength and
        // lengthSalt. A result of -1 switches to reading the count from keyBytes, or from
        // keyShorts when that table is absent. With a positive count, a second reflective call
        // produces the first character from state, seed and charSalt. The loop then derives each
        // further character from table values read while state.index moves downward. Any failure
        // leaves the labelled block and is rethrown unchecked.
        try {
            CharPair state = new CharPair();
            StringBuilder builder = new StringBuilder();
            int lengthSalt = TerminalConfig.lengthSalt;
            Throwable error;
            decode: {
                int length;
                try {
                    Object[] args = new Object[2];
                    args[1] = lengthSalt;
                    args[0] = encodedLength;
                    // A null from MethodCache.get means the method is not loaded yet. It is then
                    // loaded under a name built by buildName, with parameter types that must match
                    // the args array.
                    Object method = MethodCache.get(-2130399604);
                    if (method == null) {
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        char lookupChar = (char) (1
                                - (threadTime < -1L ? -1 : (threadTime == -1L ? 0 : 1)));
                        int lookupStart = View.combineMeasuredStates(0, 0) + 550;
                        int lookupSize = 19 - Gravity.getAbsoluteGravity(0, 0);
                        byte nameLength = (byte) 0;
                        byte nameValue = (byte) nameLength;
                        method = MethodCache.load(lookupChar, lookupStart, lookupSize, 1723365427, false,
                                buildName(nameLength, nameValue, (byte) nameValue), new Class[]{int.class, int.class});
                    }
                    // Method.invoke wraps exceptions thrown by the target in
                    // InvocationTargetException. The catch keeps that wrapper, and the code after
                    // the block unwraps it.
                    length = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e1) {
                    error = e1;
                    break decode;
                }
                int tableMode;
                // tableMode 1 means the count is read from a table instead of being taken from the
                // call result.
                if (length == -1) {
                    tableMode = 1;
                } else {
                    tableMode = 0;
                }
                if (tableMode == 1) {
                    // Every byte of keyBytes goes through a single-argument reflective method into
                    // a new array; one failing call stops the whole decode.
                    byte[] bytes = keyBytes;
                    if (bytes != null) {
                        int count = bytes.length;
                        byte[] decoded = new byte[count];
                        for (int index = 0; index < count; index++) {
                            byte value = bytes[index];
                            byte decodedValue;
                            try {
                                Object[] args = {(int) value};
                                Object method = MethodCache.get(755101929);
                                if (method == null) {
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    char lookupChar = (char) (complexToFloat > 0.0F ? 1 : (complexToFloat == 0.0F ? 0 : -1));
                                    int lookupStart = Color.blue(0) + 2029;
                                    int lookupSize = 20 - Gravity.getAbsoluteGravity(0, 0);
                                    byte nameValue = (byte) nameTable.length;
                                    method = MethodCache.load(lookupChar, lookupStart, lookupSize, -893573546, false,
                                            buildName((byte) 0, nameValue, (byte) (nameValue - 4)), new Class[]{int.class});
                                }
                                decodedValue = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                error = e1;
                                break decode;
                            }
                            decoded[index] = decodedValue;
                        }
                        bytes = decoded;
                    }
                    // In this branch the count comes from keyBytes at a reflectively computed
                    // index; when bytes is null it comes from keyShorts instead.
                    if (bytes != null) {
                        byte[] table = keyBytes;
                        int indexSalt = TerminalConfig.indexSalt;
                        int tableIndex;
                        try {
                            Object[] args = new Object[2];
                            args[1] = indexSalt;
                            args[0] = encodedIndex;
                            Object method = MethodCache.get(-2130399604);
                            if (method == null) {
                                char lookupChar = (char) Gravity.getAbsoluteGravity(0, 0);
                                int lookupStart = 550 - (android.os.Process.myPid() >> 22);
                                int lookupSize = -16777197 - Color.rgb(0, 0, 0);
                                byte nameLength = (byte) 0;
                                byte nameValue = (byte) nameLength;
                                method = MethodCache.load(lookupChar, lookupStart, lookupSize, 1723365427, false,
                                        buildName(nameLength, nameValue, (byte) nameValue), new Class[]{int.class, int.class});
                            }
                            tableIndex = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            error = e1;
                            break decode;
                        }
                        // The count is the table entry XORed with the long constant, plus the
                        // XORed lengthSalt, narrowed to a byte. For example, a sum of 130 wraps to
                        // -126, which produces no characters.
                        length = (byte) ((byte) (int) (table[tableIndex] ^ 0x3c49e05e609e1fe2L)
                                + (int) (TerminalConfig.lengthSalt ^ 0x3c49e05e609e1fe2L));
                    } else {
                        // The short cast limits the count to -32768..32767 in the same way.
                        length = (short) ((short) (int) (keyShorts[encodedIndex
                                + (int) (TerminalConfig.indexSalt ^ 0x3c49e05e609e1fe2L)] ^ 0x3c49e05e609e1fe2L)
                                + (int) (TerminalConfig.lengthSalt ^ 0x3c49e05e609e1fe2L));
                    }
                }
                // A count of zero or less skips every read, and out[0] receives an empty string.
                if (length > 0) {
                    // The start index is encodedIndex + length - 2 plus the XORed indexSalt, plus
                    // one more in tableMode 1. For example, with encodedIndex 10, length 4, a salt
                    // term of 0 and tableMode 0, the reads after the first character use indexes
                    // 12, 11 and 10.
                    int start = encodedIndex + length - 2 + (int) (TerminalConfig.indexSalt ^ 0x3c49e05e609e1fe2L);
                    int step;
                    if (tableMode != 0) {
                        step = 1;
                    } else {
                        step = 0;
                    }
                    state.index = start + step;
                    int charSalt = TerminalConfig.charSalt;
                    Object result;
                    try {
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = charSalt;
                        args[1] = seed;
                        args[0] = state;
                        Object method = MethodCache.get(-371990273);
                        if (method == null) {
                            char lookupChar = (char) Gravity.getAbsoluteGravity(0, 0);
                            int lookupStart = 1345 - Gravity.getAbsoluteGravity(0, 0);
                            int lookupSize = 19 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                            byte nameLength = (byte) 0;
                            byte nameValue = (byte) (nameLength + 1);
                            method = MethodCache.load(lookupChar, lookupStart, lookupSize, 242169408, false,
                                    buildName(nameLength, nameValue, (byte) (nameValue - 1)),
                                    new Class[]{Object.class, int.class, int.class, Object.class});
                        }
                        // The result is cast to StringBuilder and receives state.current, so this
                        // call must set state.current to the first character and return a builder.
                        result = ((Method) method).invoke(null, args);
                    } catch (Throwable e1) {
                        error = e1;
                        break decode;
                    }
                    ((StringBuilder) result).append(state.current);
                    // previous carries the last character forward, because every later character
                    // is computed as an offset from it.
                    state.previous = state.current;
                    byte[] bytes = keyBytes;
                    if (bytes != null) {
                        int count = bytes.length;
                        byte[] decoded = new byte[count];
                        for (int index = 0; index < count; index++) {
                            decoded[index] = (byte) (int) (bytes[index] ^ 0x3c49e05e609e1fe2L);
                        }
                        bytes = decoded;
                    }
                    // Chooses between keyBytes and keyShorts once, before the loop starts.
                    int useBytes = bytes != null ? 1 : 0;
                    state.count = 1;
                    // state.count begins at 1 because the first character was already appended
                    // above, so the loop adds length - 1 more.
                    while (state.count < length) {
                        if (useBytes != 0) {
                            byte value = (byte) (int) (keyBytes[state.index--] ^ 0x3c49e05e609e1fe2L);
                            // The new character is previous plus ((value + shift) narrowed, then
                            // XORed with xorKey). For example, previous 'A' (65) with a result of
                            // 3 gives 'D'. The char cast wraps the sum modulo 65536.
                            state.current = (char) (state.previous + ((byte) (value + shift) ^ xorKey));
                        } else {
                            short value = (short) (int) (keyShorts[state.index--] ^ 0x3c49e05e609e1fe2L);
                            state.current = (char) (state.previous + ((short) (value + shift) ^ xorKey));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        state.count++;
                    }
                }
                // Written only on success; on failure out[0] is left untouched.
                out[0] = builder.toString();
                return;
            }
            // Unwraps the InvocationTargetException so the caller sees the target's own exception.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            // rethrow lets a checked Throwable leave this method without a throws clause.
            throw rethrow(undeclared);
        }
    }

    static void initKeys() {
        // Called from the static block before any decoding, so decryptString never sees these
        // salts at their default zero.
        indexSalt = -597222833;
        lengthSalt = 1620975587;
        charSalt = 160029928;
        keyBytes = new byte[]{};
    }

    // Builds a lookup name from the name table.
    private static String buildName(int lengthKey, short valueKey, int offsetKey) {
        // Builds a string of 1 - 4*lengthKey bytes. The first byte is 106 - valueKey (lowered
        // further, with position moved up, when nameTable is null). Each later byte subtracts the
        // next nameTable entry, starting at position 4 - 3*offsetKey. Every caller here passes
        // lengthKey 0, so the array holds one byte and the loop returns on its first pass without
        // reading the table.
        byte[] table = nameTable;
        int scaled = lengthKey * 4;
        int position = 4 - offsetKey * 3;
        int value = 106 - valueKey;
        byte[] result = new byte[1 - scaled];
        int last = 0 - scaled;
        int index;
        if (table == null) {
            index = 0;
            value += -last;
            position++;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            if (index == last) {
                // String(byte[], int hibyte) builds each char from high byte 0 and the byte as its
                // low byte, so negative bytes become chars 128..255.
                return new String(result, 0);
            }
            index++;
            value += -table[position];
            position++;
        }
    }

    static void initKeyBytes() {
        // Must run before any buildName call that reads nameTable; the static block calls it
        // first.
        nameTable = new byte[]{};
        nameSeed = 179;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred at the call site and erased, so this cast does nothing at runtime and the
        // original throwable propagates unchanged. The RuntimeException return type lets callers
        // write throw rethrow(x) to end a code path.
        throw (T) thrown;
    }

    // Holds strings decoded when the class is loaded.
    static class StringDecoder {
        /**
         * A private constructor, since only the static members are used.
         */
        private StringDecoder() {
            super();
        }

        private static byte[] nameTable = null;
        private static int nameSeed = 0;
        /**
         * Lookup table indexed by input codes shifted by keyC. Each decryptChars call maps it into
         * a fresh copy, and the field itself stays unchanged.
         */
        private static char[] encodedChars;
        /**
         * When true, decryptChars reads its input from keyD and takes that branch first.
         */
        private static boolean useReverseA;
        /**
         * Turned by a reflective call into the value subtracted from every output character.
         */
        private static int keySalt;
        /**
         * When true and useReverseA is false, decryptChars reads keyB instead of keyA.
         */
        private static boolean useReverseB;

        /**
         * These eight strings are assigned once in the static block below.
         */
        private static final String firstText;
        private static final String secondText;
        private static final String thirdText;
        private static final String fourthText;
        private static final String fifthText;
        private static final String sixthText;
        private static final String seventhText;
        private static final String eighthText;

        static {
            // This is StringDecoder's own initKeyBytes, which fills the nameTable that its
            // buildName reads, not the outer class's.
            initKeyBytes();
            // Sets the table, salt and branch flags before the first decryptChars call.
            initDecodeTables();
            float complexToFloat = TypedValue.complexToFloat(0);
            int firstOffset = (complexToFloat > 0.0F ? 1 : (complexToFloat == 0.0F ? 0 : -1)) + 127;
            Object[] firstResult = new Object[1];
            // Every string passes null for keyA and keyB and an empty keyD. With useReverseA true,
            // only keyD and the offset are read.
            decryptChars(null, null, firstOffset, "", firstResult);
            firstText = ((String) firstResult[0]).intern();
            int secondOffset = Color.red(0) + 127;
            Object[] secondResult = new Object[1];
            decryptChars(null, null, secondOffset, "", secondResult);
            secondText = ((String) secondResult[0]).intern();
            int thirdOffset = Drawable.resolveOpacity(0, 0) + 127;
            Object[] thirdResult = new Object[1];
            decryptChars(null, null, thirdOffset, "", thirdResult);
            thirdText = ((String) thirdResult[0]).intern();
            int fourthOffset = TextUtils.getOffsetBefore("", 0) + 127;
            Object[] fourthResult = new Object[1];
            decryptChars(null, null, fourthOffset,
                    "",
                    fourthResult);
            fourthText = ((String) fourthResult[0]).intern();
            int fifthOffset = TextUtils.lastIndexOf("", '0', 0, 0) + 128;
            Object[] fifthResult = new Object[1];
            decryptChars(null, null, fifthOffset, "", fifthResult);
            fifthText = ((String) fifthResult[0]).intern();
            int sixthOffset = 127 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
            Object[] sixthResult = new Object[1];
            decryptChars(null, null, sixthOffset, "", sixthResult);
            sixthText = ((String) sixthResult[0]).intern();
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            int seventhOffset = 128 - (zoomControlsTimeout < 0L ? -1 : (zoomControlsTimeout == 0L ? 0 : 1));
            Object[] seventhResult = new Object[1];
            decryptChars(null, null, seventhOffset, "", seventhResult);
            seventhText = ((String) seventhResult[0]).intern();
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            int eighthOffset = (elapsedCpuTime < 0L ? -1 : (elapsedCpuTime == 0L ? 0 : 1)) + 126;
            Object[] eighthResult = new Object[1];
            decryptChars(null, null, eighthOffset, "", eighthResult);
            eighthText = ((String) eighthResult[0]).intern();
        }

        /**
         * Maps the static table through reflection, gets keyE from keySalt, and then fills the
         * output from one of three inputs. It uses keyD when useReverseA is set, keyB when
         * useReverseB is set, and keyA otherwise. Each branch reads its input from the last
         * element back to the first. Errors leave the labelled block and are rethrown unchecked.
         */
        private static void decryptChars(int[] keyA, String keyB, int keyC, String keyD, Object[] chars1) {
            try {
                // A null keyD gives null; the other branches do not read this array.
                byte[] chars = keyD != null ? keyD.getBytes("") : null;
                char[] keyChars = keyB != null ? keyB.toCharArray() : null;
                IntPair cursor = new IntPair();
                char[] table = TerminalConfig.StringDecoder.encodedChars;
                Throwable error;
                decode: {
                    if (table != null) {
                        int capacity = table.length;
                        char[] decoded = new char[capacity];
                        for (int index = 0; index < capacity; index++) {
                            char value = table[index];
                            char decodedValue;
                            try {
                                Object[] args = {(int) value};
                                Object method = MethodCache.get(1225959897);
                                if (method == null) {
                                    char lookupChar = (char) View.resolveSize(0, 0);
                                    int lookupStart = 1000 - (ViewConfiguration.getTouchSlop() >> 8);
                                    int lookupSize = TextUtils.indexOf("", "", 0) + 19;
                                    byte nameValue = (byte) 1;
                                    byte nameOffset = (byte) (nameValue - 1);
                                    method = MethodCache.load(lookupChar, lookupStart, lookupSize, -1364295834, false,
                                            buildName(nameValue, nameOffset, (byte) nameOffset), new Class[]{int.class});
                                }
                                decodedValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                error = e1;
                                break decode;
                            }
                            decoded[index] = decodedValue;
                        }
                        table = decoded;
                    }
                    // keyE is computed on every call from keySalt and then subtracted from each
                    // output character.
                    int salt = TerminalConfig.StringDecoder.keySalt;
                    int keyE;
                    try {
                        Object[] args = {salt};
                        Object method = MethodCache.get(-1717083401);
                        if (method == null) {
                            char lookupChar = (char) (View.MeasureSpec.getSize(0) + 50200);
                            int lookupStart = 2108 - android.os.Process.getGidForName("");
                            int lookupSize = Color.green(0) + 20;
                            byte nameValue = (byte) 0;
                            byte nameOffset = (byte) nameValue;
                            method = MethodCache.load(lookupChar, lookupStart, lookupSize, 2115744840, false,
                                    buildName(nameValue, nameOffset, (byte) nameOffset), new Class[]{int.class});
                        }
                        keyE = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e1) {
                        error = e1;
                        break decode;
                    }
                    // Output i comes from input element length-1-i. For an input of three codes c0
                    // c1 c2, result[0] uses c2 and is table[c2 + keyC] - keyE.
                    if (useReverseA) {
                        // An empty keyD gives length 0, skips the loop and yields an empty string.
                        cursor.length = chars.length;
                        char[] result = new char[cursor.length];
                        cursor.index = 0;
                        while (cursor.index < cursor.length) {
                            // This loop never changes cursor.index itself; only the reflective
                            // call, which receives cursor in both argument slots, can advance it.
                            result[cursor.index] = (char) (table[chars[cursor.length - 1 - cursor.index] + keyC] - keyE);
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Object method = MethodCache.get(-1252592037);
                                if (method == null) {
                                    long cpuTime = android.os.Process.getElapsedCpuTime();
                                    char lookupChar = (char) (38097 - (cpuTime < 0L ? -1 : (cpuTime == 0L ? 0 : 1)));
                                    int lookupStart = ImageFormat.getBitsPerPixel(0) + 1597;
                                    int lookupSize = 18 - TextUtils.indexOf("", '0', 0);
                                    byte nameValue = (byte) 2;
                                    byte nameOffset = (byte) (nameValue - 2);
                                    method = MethodCache.load(lookupChar, lookupStart, lookupSize, 1391075556, false,
                                            buildName(nameValue, nameOffset, (byte) nameOffset),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                error = e1;
                                break decode;
                            }
                        }
                        // Returning here means the later branches run only when useReverseA is
                        // false.
                        String text = new String(result);
                        chars1[0] = text;
                        return;
                    }
                    // Same reversed walk as above, but over keyB, with keyC subtracted from each
                    // code instead of added.
                    if (useReverseB) {
                        cursor.length = keyChars.length;
                        char[] result = new char[cursor.length];
                        cursor.index = 0;
                        while (cursor.index < cursor.length) {
                            // As in the branch above, cursor.index moves only through the
                            // reflective call below.
                            result[cursor.index] = (char) (table[keyChars[cursor.length - 1 - cursor.index] - keyC] - keyE);
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Object method = MethodCache.get(-1252592037);
                                if (method == null) {
                                    char lookupChar = (char) (KeyEvent.keyCodeFromString("") + 38096);
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    int lookupStart = (elapsedRealtime < 0L ? -1 : (elapsedRealtime == 0L ? 0 : 1)) + 1595;
                                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                    int lookupSize = (elapsedRealtimeNanos < 0L ? -1 : (elapsedRealtimeNanos == 0L ? 0 : 1)) + 18;
                                    byte nameValue = (byte) 2;
                                    byte nameOffset = (byte) (nameValue - 2);
                                    method = MethodCache.load(lookupChar, lookupStart, lookupSize, 1391075556, false,
                                            buildName(nameValue, nameOffset, (byte) nameOffset),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                error = e1;
                                break decode;
                            }
                        }
                        chars1[0] = new String(result);
                        return;
                    }
                    // Reached only when both flags are false; keyA must then be non-null, or
                    // length throws.
                    int size = keyA.length;
                    cursor.length = size;
                    char[] result = new char[cursor.length];
                    cursor.index = 0;
                    while (cursor.index < cursor.length) {
                        // Unlike the other two branches, this loop advances cursor.index itself.
                        result[cursor.index] =
                                (char) (table[keyA[cursor.length - 1 - cursor.index] - keyC] - keyE);
                        cursor.index++;
                    }
                    chars1[0] = new String(result);
                    return;
                }
                // Unwraps the InvocationTargetException so the caller sees the target's own
                // exception.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            } catch (Throwable undeclared) {
                // Rethrown unchecked through rethrow, as in the outer class.
                throw rethrow(undeclared);
            }
        }

        static void initDecodeTables() {
            encodedChars = new char[]{};
            keySalt = 1124901232;
            // With both flags true, decryptChars takes the keyD branch, and the keyA and keyB
            // inputs stay unused by this branch.
            useReverseA = useReverseB = true;
        }

        // Builds a lookup name from the name table.
        private static String buildName(short valueKey, byte offsetKey, int lengthKey) {
            // Builds lengthKey*3 + 1 bytes. The first is valueKey + 119, lowered by last when
            // nameTable is null, and each later byte subtracts a table entry. Because position is
            // incremented before each write, the first table read is at 4 - 3*offsetKey. Every
            // caller here passes lengthKey 0, giving a single byte and no table reads.
            int position = 3 - offsetKey * 3;
            int value = valueKey + 119;
            int last = lengthKey * 3;
            byte[] table = nameTable;
            byte[] result = new byte[last + 1];
            int index;
            if (table == null) {
                index = 0;
                value += -last;
            } else {
                index = 0;
            }
            while (true) {
                position++;
                result[index] = (byte) value;
                if (index == last) {
                    // String(byte[], int hibyte) with hibyte 0 maps each byte to a char in 0..255.
                    return new String(result, 0);
                }
                index++;
                value += -table[position];
            }
        }

        static void initKeyBytes() {
            // Must run before any buildName call in this class that reads nameTable; the static
            // block calls it first.
            nameTable = new byte[]{};
            nameSeed = 96;
        }

        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // Same erasure-based rethrow as the outer class, so checked throwables leave
            // decryptChars unchanged.
            throw (T) thrown;
        }
    }
}
