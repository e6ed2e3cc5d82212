/*
 * Builds a JSON response wrapper from either a transaction history or a terminal result, and reads
 * a record and a result text back out of a wrapped JSON object. Both factories nest a status
 * object (error code and message) and, on success, one record's JSON inside a body object, which
 * is then placed under a top-level key in the result. Every JSON key is produced at run time by
 * the private decode routine, which rebuilds a string from cipher tables and static key fields
 * while calling helper methods resolved by reflection through MethodCache. The static counters
 * flowCounter/flowToggle and decodeCounter/decodeToggle are stepped modulo 128 on each path, and
 * their parity picks between branches. The nested StringDecoder class rebuilds two static strings
 * when it loads, using its own character-level routine built the same way.
 */
package com.lorririo.sdk.json;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.aes.CharPair;
import com.lorrivel.aes.MethodCache;
import com.lorrivel.aes.PairHolder;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps a JSONObject through ApiResponse; getJson used below comes from that parent, and the
 * single instance field holds the lazily parsed record.
 */
public class TransactionJson extends ApiResponse {
    /**
     * Byte table that buildMethodName reads to produce helper method names; initTables replaces
     * the null with an array during class initialization.
     */
    private static byte[] methodNameBytes = null;
    /**
     * Set to 79 by initTables; decode masks it with 3, so 79 & 3 = 3 becomes the name base for the
     * first-character helper lookup.
     */
    private static int methodNameSeed;
    /**
     * Short table that decode reads in place of cipherBytes whenever the byte table is null.
     */
    private static short[] cipherShorts;
    /**
     * decodeCounter and decodeToggle are stepped modulo 128 inside decode, and the parity of a
     * step decides which branch the next character takes.
     */
    private static int decodeCounter;
    private static int decodeToggle;
    /**
     * flowCounter and flowToggle play the same role for the public methods; they are shared by all
     * instances and all threads.
     */
    private static int flowCounter;
    private static int flowToggle;
    /**
     * XORed with the long constant in decode (low byte 0xe2 once narrowed) or passed to a
     * reflected helper together with offset to locate the start of the cipher data.
     */
    private static int offsetKey;
    /**
     * Passed with lengthKey to the length helper and, XORed with the constant, added to a table
     * value when the length must be read from the cipher tables.
     */
    private static int baseKey;
    /**
     * Handed to the first-character helper as its third argument.
     */
    private static int stepKey;
    /**
     * Byte table read by decode; the static block gives it an array, so the byte branches in
     * decode are taken rather than the short-table ones.
     */
    private static byte[] cipherBytes;
    /**
     * Filled by getRecord on first success and returned on every later call.
     */
    private TransactionRecord cachedRecord = null;

    static {
        // The seed is cleared before initTables sets it, and initTables must finish before any
        // decode call because buildMethodName reads the table it assigns.
        methodNameSeed = 0;
        initTables();
        // Counters start as 0 and 1, so the first step on each pair starts from a known parity.
        decodeCounter = 0;
        decodeToggle = 1;
        flowCounter = 0;
        flowToggle = 1;
        // The three keys are assigned in the static block, so they are set before any static
        // method or constructor of this class can run.
        offsetKey = 1342941625;
        baseKey = 1620975615;
        stepKey = 26970139;
        cipherBytes = new byte[]{};
    }

    /**
     * Returns null for a null history or when any step throws; otherwise the status carries either
     * the history's own error fields or those found in the single chosen record's details object.
     */
    public static TransactionJson valueOf(TransactionHistory history) {
        int ignored = 2 % 2;
        // Each of decode's five arguments is a fixed constant combined with the result of a
        // platform call; decode needs all five together to rebuild one key, and changing any one
        // of them yields a different string.
        int codeOffset = -815117910 - TextUtils.indexOf("", "", 0, 0);
        int codeSeed = -1627756470 - ExpandableListView.getPackedPositionType(0L);
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        byte codeMask = (byte) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 1);
        int codeLength = -25 - Drawable.resolveOpacity(0, 0);
        short codeDelta = (short) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) - 109);
        Object[] codeOut = new Object[1];
        // decode has no return value; it writes the rebuilt string into codeOut[0], so the
        // one-element array serves as an out parameter.
        decode(codeOffset, codeSeed, codeMask, codeLength, codeDelta, codeOut);
        // Interned and held in a local because this key is written to status and also looked up in
        // the record details further down.
        String errorCodeKey = ((String) codeOut[0]).intern();
        long packedPositionAgain = ExpandableListView.getPackedPositionForChild(0, 0);
        int messageOffset = (packedPositionAgain < 0L ? -1 : packedPositionAgain == 0L ? 0 : 1) - 815117906;
        int messageSeed = -1627756460 - (android.os.Process.myTid() >> 22);
        byte messageMask = (byte) KeyEvent.getDeadChar(0, 0);
        int messageLength = -23 - MotionEvent.axisFromString("");
        long uptime = SystemClock.uptimeMillis();
        short messageDelta = (short) (-30 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1));
        Object[] messageOut = new Object[1];
        decode(messageOffset, messageSeed, messageMask, messageLength, messageDelta, messageOut);
        // The message key is rebuilt once here and reused on every branch that writes or reads an
        // error message.
        String errorMessageKey = ((String) messageOut[0]).intern();
        // A null history skips the whole build and falls to the final return null.
        if (history != null) {
            try {
                // result holds body, and body holds status plus, on success, the record; all three
                // are filled before result is wrapped.
                JSONObject result = new JSONObject();
                JSONObject body = new JSONObject();
                JSONObject status = new JSONObject();
                // Failure path: the history's own code and message are copied into status, and
                // body gets no record entry.
                if (!history.isSuccessful()) {
                    status.put(errorCodeKey, history.getErrorCode());
                    status.put(errorMessageKey, history.getErrorMessage());
                    // Steps the shared counter; for example flowToggle 1 gives step 114 and leaves
                    // flowCounter at 114.
                    int step = flowToggle + 113;
                    flowCounter = step % 128;
                    if (step % 2 != 0) {
                        int unusedQuotient = 2 / 3;
                    }
                } else {
                    // Success path; for example flowCounter 0 gives step 73, which is odd, so the
                    // transaction list is consulted.
                    int step = flowCounter + 73;
                    flowToggle = step % 128;
                    TransactionRecord record;
                    if (step % 2 != 0) {
                        // A transaction is taken only when the list exists and holds exactly one
                        // entry; an empty or longer list leaves record null so the history list is
                        // tried next.
                        if (history.getTransactions() != null && history.getTransactions().size() == 1) {
                            record = history.getTransactions().get(0);
                        } else {
                            record = null;
                        }
                    } else {
                        history.getTransactions();
                        throw null;
                    }
                    // Falls back to the history list only when no single transaction was found.
                    if (record == null) {
                        int recordStep = flowToggle + 31;
                        flowCounter = recordStep % 128;
                        boolean hasRecords;
                        // For example flowToggle 3 gives recordStep 34, which is even, so only a
                        // null check on the history list is done.
                        if (recordStep % 2 == 0) {
                            hasRecords = history.getHistory() != null;
                        } else {
                            ArrayList<TransactionRecord> records = history.getHistory();
                            int unusedQuotient = 61 / 0;
                            hasRecords = records != null;
                        }
                        // As with transactions, exactly one history entry is required; getHistory
                        // is called again each time rather than held in a local.
                        if (hasRecords && history.getHistory().size() == 1) {
                            record = history.getHistory().get(0);
                            int foundStep = flowToggle + 37;
                            flowCounter = foundStep % 128;
                            int foundParity = foundStep % 2;
                        }
                        // a record from this list is only used when it carries data
                        if (record != null && record.getData() == null) {
                            int clearStep = flowCounter + 51;
                            flowToggle = clearStep % 128;
                            int clearParity = clearStep % 2;
                            // Clearing record sends control to the empty-body branch below, which
                            // reports code 0 and an empty message instead of a record without
                            // data.
                            record = null;
                        }
                    }
                    // With a record, the status fields come from the record's own details object
                    // rather than from the history.
                    if (record != null) {
                        int detailsStep = flowCounter + 17;
                        flowToggle = detailsStep % 128;
                        int detailsParity = detailsStep % 2;
                        JSONObject recordJson = record.getJson();
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int detailsOffset = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) - 815117915;
                        int detailsSeed = -1627756455 - TextUtils.getCapsMode("", 0, 0);
                        byte detailsMask = (byte) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        int detailsLength = -24 - TextUtils.lastIndexOf("", '0', 0);
                        short detailsDelta = (short) (TextUtils.lastIndexOf("", '0', 0, 0) - 35);
                        Object[] detailsOut = new Object[1];
                        decode(detailsOffset, detailsSeed, detailsMask, detailsLength, detailsDelta, detailsOut);
                        // getJSONObject throws JSONException when the key is missing or not an
                        // object; the catch below turns that into a null result.
                        JSONObject details = recordJson.getJSONObject(((String) detailsOut[0]).intern());
                        int errorCode;
                        // An absent code is reported as 0, so status always gets a code on this
                        // path.
                        if (!details.has(errorCodeKey)) {
                            errorCode = 0;
                        } else {
                            errorCode = details.getInt(errorCodeKey);
                            int codeStep = flowCounter + 109;
                            flowToggle = codeStep % 128;
                            int codeParity = codeStep % 2;
                        }
                        status.put(errorCodeKey, errorCode);
                        // The message is copied only when present, so status may lack the message
                        // key even though the code is set.
                        if (details.has(errorMessageKey)) {
                            status.put(errorMessageKey, details.getString(errorMessageKey));
                        }
                        int recordOffset = -815117901 - Color.blue(0);
                        int recordSeed = -1627756453 - View.MeasureSpec.makeMeasureSpec(0, 0);
                        byte recordMask = (byte) (ViewConfiguration.getTouchSlop() >> 8);
                        int recordLength = -16777234 - Color.rgb(0, 0, 0);
                        short recordDelta = (short) (MotionEvent.axisFromString("") - 100);
                        Object[] recordOut = new Object[1];
                        decode(recordOffset, recordSeed, recordMask, recordLength, recordDelta, recordOut);
                        // The record JSON goes into body under its own rebuilt key; getJson is
                        // called a second time here.
                        body.put(((String) recordOut[0]).intern(), record.getJson());
                    } else {
                        // No usable record: the record key is rebuilt from a different set of
                        // arguments than in the branch above.
                        int recordOffset = -815117901 - View.resolveSizeAndState(0, 0, 0);
                        float maxVolume = AudioTrack.getMaxVolume();
                        int recordSeed = -1627756452 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        byte recordMask = (byte) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                        int recordLength = (ViewConfiguration.getEdgeSlop() >> 16) - 18;
                        short recordDelta = (short) ((ViewConfiguration.getScrollBarSize() >> 8) - 101);
                        Object[] recordOut = new Object[1];
                        decode(recordOffset, recordSeed, recordMask, recordLength, recordDelta, recordOut);
                        // With org.json, putting a null value removes the key, so body ends up
                        // without a record entry.
                        body.put(((String) recordOut[0]).intern(), null);
                        // Status reports code 0 and an empty message, the same shape as a success
                        // whose record has no details.
                        status.put(errorCodeKey, 0);
                        status.put(errorMessageKey, "");
                    }
                }
                // Every path that gets this far puts status into body, including the failure path
                // where no record was added.
                int statusOffset = -815117891 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                int statusSeed = -1627756468 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                byte statusMask = (byte) TextUtils.indexOf("", "");
                int statusLength = View.MeasureSpec.getMode(0) - 24;
                short statusDelta = (short) (MotionEvent.axisFromString("") - 75);
                Object[] statusOut = new Object[1];
                decode(statusOffset, statusSeed, statusMask, statusLength, statusDelta, statusOut);
                body.put(((String) statusOut[0]).intern(), status);
                // body is placed under a rebuilt top-level key, forming the final result passed to
                // the constructor.
                int bodyOffset = -815117915 - ExpandableListView.getPackedPositionGroup(0L);
                int bodySeed = -1627756455 - TextUtils.indexOf("", "", 0);
                byte bodyMask = (byte) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                int bodyLength = TextUtils.indexOf("", "", 0, 0) - 23;
                float complexValue = TypedValue.complexToFloat(0);
                short bodyDelta = (short) (-36 - (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1));
                Object[] bodyOut = new Object[1];
                decode(bodyOffset, bodySeed, bodyMask, bodyLength, bodyDelta, bodyOut);
                result.put(((String) bodyOut[0]).intern(), body);
                // The constructor can throw JSONException, which the catch below also absorbs.
                return new TransactionJson(result);
            } catch (Exception exception) {
                // building failed; fall through to null
            }
        }
        // Reached for a null history and for any exception during building.
        return null;
    }

    /**
     * Same result shape as valueOf, but reads the error fields and record straight from the
     * terminal; returns null for null input or on any exception.
     */
    public static TransactionJson fromTerminal(Terminal terminal) {
        int ignored = 2 % 2;
        if (terminal != null) {
            try {
                JSONObject result = new JSONObject();
                JSONObject body = new JSONObject();
                JSONObject status = new JSONObject();
                // Failure path: the code and message keys are rebuilt here, each with its own
                // decode call, and filled from the terminal's error fields.
                if (!terminal.isSuccessful()) {
                    int codeOffset = -815117910 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                    int codeSeed = -1627756471 - (byte) KeyEvent.getModifierMetaStateMask();
                    byte codeMask = (byte) Color.argb(0, 0, 0, 0);
                    int codeLength = TextUtils.lastIndexOf("", '0', 0) - 24;
                    long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    short codeDelta = (short) ((actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1)
                            - 110);
                    Object[] codeOut = new Object[1];
                    decode(codeOffset, codeSeed, codeMask, codeLength, codeDelta, codeOut);
                    // The terminal's error code is stored as returned; no default is applied on
                    // this path.
                    status.put(((String) codeOut[0]).intern(), terminal.getErrorCode());
                    int messageOffset = Color.argb(0, 0, 0, 0) - 815117907;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int messageSeed = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1627756461;
                    byte messageMask = (byte) Color.red(0);
                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    int messageLength = -22 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
                    short messageDelta = (short) (TextUtils.getTrimmedLength("") - 31);
                    Object[] messageOut = new Object[1];
                    decode(messageOffset, messageSeed, messageMask, messageLength, messageDelta, messageOut);
                    status.put(((String) messageOut[0]).intern(), terminal.getErrorMessage());
                } else {
                    // A successful terminal without a record leaves status empty, and body then
                    // holds only the status object.
                    TransactionRecord record = terminal.getRecord();
                    if (record != null) {
                        // For example flowCounter 0 gives step 121 and leaves flowToggle at 121.
                        int step = flowCounter + 121;
                        flowToggle = step % 128;
                        int parity = step % 2;
                        JSONObject recordJson = record.getJson();
                        int detailsOffset = (ViewConfiguration.getTapTimeout() >> 16) - 815117915;
                        int detailsSeed = (ViewConfiguration.getScrollBarSize() >> 8) - 1627756455;
                        byte detailsMask = (byte) Color.blue(0);
                        int detailsLength = TextUtils.lastIndexOf("", '0', 0, 0) - 22;
                        short detailsDelta = (short) (-36 - View.combineMeasuredStates(0, 0));
                        Object[] detailsOut = new Object[1];
                        decode(detailsOffset, detailsSeed, detailsMask, detailsLength, detailsDelta, detailsOut);
                        // As in valueOf, a missing details object throws and the factory returns
                        // null.
                        JSONObject details = recordJson.getJSONObject(((String) detailsOut[0]).intern());
                        int codeOffset = View.MeasureSpec.makeMeasureSpec(0, 0) - 815117910;
                        int codeSeed = MotionEvent.axisFromString("") - 1627756469;
                        byte codeMask = (byte) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
                        int codeLength = android.os.Process.getGidForName("") - 24;
                        short codeDelta = (short) (TextUtils.lastIndexOf("", '0', 0, 0) - 108);
                        Object[] codeOut = new Object[1];
                        decode(codeOffset, codeSeed, codeMask, codeLength, codeDelta, codeOut);
                        // This key is the one written into status; the presence check and the read
                        // below use keys from separate decode calls.
                        String errorCodeKey = ((String) codeOut[0]).intern();
                        int lookupOffset = (ViewConfiguration.getMinimumFlingVelocity() >> 16) - 815117910;
                        int lookupSeed = View.MeasureSpec.makeMeasureSpec(0, 0) - 1627756470;
                        byte lookupMask = (byte) (ViewConfiguration.getScrollBarSize() >> 8);
                        int lookupLength = View.MeasureSpec.getSize(0) - 25;
                        short lookupDelta = (short) (-109 - (KeyEvent.getMaxKeyCode() >> 16));
                        Object[] lookupOut = new Object[1];
                        decode(lookupOffset, lookupSeed, lookupMask, lookupLength, lookupDelta, lookupOut);
                        int errorCode;
                        // The code is copied only when the key from this decode is present in
                        // details; otherwise 0 is reported.
                        if (details.has(((String) lookupOut[0]).intern())) {
                            int readOffset = -815117910 - View.MeasureSpec.getMode(0);
                            int readSeed = View.getDefaultSize(0, 0) - 1627756470;
                            byte readMask = (byte) (ExpandableListView.getPackedPositionChild(0L) + 1);
                            float minVolume = AudioTrack.getMinVolume();
                            int readLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) - 25;
                            long elapsedNanos = SystemClock.elapsedRealtimeNanos();
                            short readDelta = (short) (-108
                                    - (elapsedNanos < 0L ? -1 : elapsedNanos == 0L ? 0 : 1));
                            Object[] readOut = new Object[1];
                            decode(readOffset, readSeed, readMask, readLength, readDelta, readOut);
                            // getInt throws if the value is not numeric, which ends the whole
                            // build with null.
                            errorCode = details.getInt(((String) readOut[0]).intern());
                        } else {
                            errorCode = 0;
                        }
                        // The status code is written on every success path with a record, using 0
                        // as the default.
                        status.put(errorCodeKey, errorCode);
                        int checkOffset = -815117907 - (ViewConfiguration.getPressedStateDuration() >> 16);
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int checkSeed = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) - 1627756460;
                        byte checkMask = (byte) (ViewConfiguration.getLongPressTimeout() >> 16);
                        int checkLength = -22 - View.resolveSizeAndState(0, 0, 0);
                        short checkDelta = (short) (-32 - ImageFormat.getBitsPerPixel(0));
                        Object[] checkOut = new Object[1];
                        decode(checkOffset, checkSeed, checkMask, checkLength, checkDelta, checkOut);
                        // The message is written only when details has it, so status may carry a
                        // code without a message.
                        if (details.has(((String) checkOut[0]).intern())) {
                            int messageStep = flowToggle + 115;
                            flowCounter = messageStep % 128;
                            int messageParity = messageStep % 2;
                            double quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            int messageOffset = -815117907 - (quartSecDegrees > 0.0 ? 1
                                    : quartSecDegrees == 0.0 ? 0 : -1);
                            int messageSeed = -1627756460 - KeyEvent.normalizeMetaState(0);
                            byte messageMask = (byte) KeyEvent.normalizeMetaState(0);
                            int messageLength = Drawable.resolveOpacity(0, 0) - 22;
                            float maxVolume = AudioTrack.getMaxVolume();
                            short messageDelta = (short) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 32);
                            Object[] messageOut = new Object[1];
                            decode(messageOffset, messageSeed, messageMask, messageLength, messageDelta, messageOut);
                            // Key under which status stores the message; the value itself is read
                            // from details with a key from the next decode call.
                            String errorMessageKey = ((String) messageOut[0]).intern();
                            long uptime = SystemClock.uptimeMillis();
                            int sourceOffset = -815117906 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1);
                            int sourceSeed = -1627756460 - View.resolveSizeAndState(0, 0, 0);
                            byte sourceMask = (byte) (48 - AndroidCharacter.getMirror('0'));
                            int sourceLength = KeyEvent.getDeadChar(0, 0) - 22;
                            short sourceDelta = (short) ((ViewConfiguration.getEdgeSlop() >> 16) - 31);
                            Object[] sourceOut = new Object[1];
                            decode(sourceOffset, sourceSeed, sourceMask, sourceLength, sourceDelta, sourceOut);
                            // getString throws when the key is absent, so the key checked above
                            // and the one read here must both exist in details.
                            status.put(errorMessageKey, details.getString(((String) sourceOut[0]).intern()));
                        }
                        int recordOffset = -815117901 - View.getDefaultSize(0, 0);
                        int recordSeed = Gravity.getAbsoluteGravity(0, 0) - 1627756453;
                        byte recordMask = (byte) TextUtils.indexOf("", "", 0);
                        int recordLength = (ViewConfiguration.getTouchSlop() >> 8) - 18;
                        short recordDelta = (short) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 101);
                        Object[] recordOut = new Object[1];
                        decode(recordOffset, recordSeed, recordMask, recordLength, recordDelta, recordOut);
                        // The record JSON goes into body under its rebuilt key, the same
                        // arrangement as valueOf.
                        body.put(((String) recordOut[0]).intern(), record.getJson());
                    }
                }
                // status is placed into body on every path, even when it is empty because the
                // record was null.
                int statusOffset = -815117891 - View.MeasureSpec.makeMeasureSpec(0, 0);
                int statusSeed = TextUtils.getOffsetAfter("", 0) - 1627756468;
                byte statusMask = (byte) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                int statusLength = View.resolveSizeAndState(0, 0, 0) - 24;
                short statusDelta = (short) (-77 - (byte) KeyEvent.getModifierMetaStateMask());
                Object[] statusOut = new Object[1];
                decode(statusOffset, statusSeed, statusMask, statusLength, statusDelta, statusOut);
                body.put(((String) statusOut[0]).intern(), status);
                // body is placed under the rebuilt top-level key before wrapping.
                int bodyOffset = -815117915 - View.resolveSize(0, 0);
                float pointLength = PointF.length(0.0F, 0.0F);
                int bodySeed = -1627756455 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                byte bodyMask = (byte) View.getDefaultSize(0, 0);
                int bodyLength = -23 - View.MeasureSpec.makeMeasureSpec(0, 0);
                short bodyDelta = (short) (-37 - MotionEvent.axisFromString(""));
                Object[] bodyOut = new Object[1];
                decode(bodyOffset, bodySeed, bodyMask, bodyLength, bodyDelta, bodyOut);
                result.put(((String) bodyOut[0]).intern(), body);
                // The constructor's JSONException is caught below like any other failure.
                return new TransactionJson(result);
            } catch (Exception exception) {
                // building failed; fall through to null
            }
        }
        // Reached for a null terminal and for any exception during building.
        return null;
    }

    /**
     * Passes the object to ApiResponse; any JSONException from the parent propagates to the
     * caller, and the two factories catch it.
     */
    public TransactionJson(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
    }

    /**
     * Reads the object stored under a rebuilt key in this response's JSON, wraps it as a
     * TransactionRecord and caches it; returns null when that fails.
     */
    public TransactionRecord getRecord() {
        int ignored = 2 % 2;
        // For example flowToggle 1 gives step 54, which is even, so the lookup below runs.
        int step = flowToggle + 53;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            try {
                // Once cachedRecord is set, later calls skip the decode and parsing and return the
                // same instance.
                if (cachedRecord == null) {
                    JSONObject jsonObject = getJson();
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int recordOffset = -815117900 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                    int recordSeed = -1627756453 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                    long elapsedNanos = SystemClock.elapsedRealtimeNanos();
                    byte recordMask = (byte) (1 - (elapsedNanos < 0L ? -1 : elapsedNanos == 0L ? 0 : 1));
                    int recordLength = View.getDefaultSize(0, 0) - 18;
                    short recordDelta = (short) (TextUtils.indexOf("", '0') - 100);
                    Object[] recordOut = new Object[1];
                    decode(recordOffset, recordSeed, recordMask, recordLength, recordDelta, recordOut);
                    // Throws when the key is missing or not an object; the catch returns null and
                    // leaves the cache empty, so the next call tries again.
                    JSONObject recordJson = jsonObject.getJSONObject(((String) recordOut[0]).intern());
                    // Any exception from the TransactionRecord constructor is also caught and
                    // yields null without caching.
                    cachedRecord = new TransactionRecord(recordJson);
                    int cacheStep = flowCounter + 101;
                    flowToggle = cacheStep % 128;
                    int cacheParity = cacheStep % 2;
                }
                // Returns the cached record, whether it was just built or set by an earlier call.
                return cachedRecord;
            } catch (Exception exception) {
                return null;
            }
        }
        try {
            throw null;
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * Returns the string stored under a rebuilt key in this response's JSON, or an empty string
     * when the key is absent, holds JSON null or cannot be read.
     */
    public String getResultText() {
        int ignored = 2 % 2;
        // For example flowCounter 0 gives step 63 and leaves flowToggle at 63.
        int step = flowCounter + 63;
        flowToggle = step % 128;
        int parity = step % 2;
        String text;
        try {
            JSONObject json = getJson();
            // The presence, null and value checks each rebuild their key with a separate decode
            // call from their own argument sets.
            int presenceOffset = TextUtils.getTrimmedLength("") - 815117887;
            long threadTimeForSeed = SystemClock.currentThreadTimeMillis();
            int presenceSeed = (threadTimeForSeed < -1L ? -1 : threadTimeForSeed == -1L ? 0 : 1) - 1627756469;
            long threadTimeForMask = SystemClock.currentThreadTimeMillis();
            byte presenceMask = (byte) (1 - (threadTimeForMask < -1L ? -1 : threadTimeForMask == -1L ? 0 : 1));
            double quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            int presenceLength = -4 - (quartSecDegrees > 0.0 ? 1 : quartSecDegrees == 0.0 ? 0 : -1);
            short presenceDelta = (short) (-16 - TextUtils.getCapsMode("", 0, 0));
            Object[] presenceOut = new Object[1];
            decode(presenceOffset, presenceSeed, presenceMask, presenceLength, presenceDelta, presenceOut);
            // A missing key gives an empty string without reading any value.
            if (!json.has(((String) presenceOut[0]).intern())) {
                return "";
            }
            JSONObject nullCheckJson = getJson();
            int nullOffset = -815117887 - Color.red(0);
            int nullSeed = -1627756469 - TextUtils.lastIndexOf("", '0');
            byte nullMask = (byte) (-1 - ExpandableListView.getPackedPositionChild(0L));
            int nullLength = -4 - (android.os.Process.myPid() >> 22);
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            short nullDelta = (short) (-16 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1));
            Object[] nullOut = new Object[1];
            decode(nullOffset, nullSeed, nullMask, nullLength, nullDelta, nullOut);
            // isNull is true for an explicit JSON null value, which the has check above does not
            // exclude, so that case also yields an empty string.
            if (nullCheckJson.isNull(((String) nullOut[0]).intern())) {
                return "";
            }
            int readStep = flowToggle + 13;
            flowCounter = readStep % 128;
            int readParity = readStep % 2;
            JSONObject valueJson = getJson();
            int valueOffset = (android.os.Process.myPid() >> 22) - 815117887;
            long threadTime = SystemClock.currentThreadTimeMillis();
            int valueSeed = -1627756467 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            byte valueMask = (byte) (-1 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1));
            int valueLength = Color.blue(0) - 4;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            short valueDelta = (short) (-15 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
            Object[] valueOut = new Object[1];
            decode(valueOffset, valueSeed, valueMask, valueLength, valueDelta, valueOut);
            // getString throws when the value cannot be read as a string; the catch then returns
            // an empty string.
            text = valueJson.getString(((String) valueOut[0]).intern());
        } catch (Exception exception) {
            // Any failure in the key rebuilding or reading maps to an empty string rather than
            // null.
            return "";
        }
        int returnStep = flowToggle + 47;
        flowCounter = returnStep % 128;
        if (returnStep % 2 != 0) {
            throw null;
        }
        // On the normal path this is the string read from the JSON.
        return text;
    }

    // Builds an obfuscated string into out[0].
    private static void decode(int offset, int seed, byte mask, int lengthKey, short delta, Object[] out) {
        // The outer try rethrows any Throwable through sneakyThrow, so callers get checked
        // exceptions without decode declaring them.
        try {
            int ignored = 2 % 2;
            // state carries the read index, the character count and the current and previous
            // characters between the reflected helpers and the loop below.
            CharPair state = new CharPair();
            StringBuilder builder = new StringBuilder();
            // Read once into a local so the length helper gets the value present at the start of
            // this call.
            int currentBaseKey = baseKey;
            try {
                // The string length comes from a reflected static helper taking (lengthKey,
                // baseKey); MethodCache returns it by id, or null when it has not been resolved
                // yet.
                Object[] lengthArgs = new Object[2];
                lengthArgs[1] = currentBaseKey;
                lengthArgs[0] = lengthKey;
                Object lengthMethod = MethodCache.valueOf(-2130399604);
                // On a cache miss the helper is resolved from a lookup character, start, size, id
                // and a name built by buildMethodName, with two int parameters.
                if (lengthMethod == null) {
                    float complexValue = TypedValue.complexToFloat(0);
                    char lookupChar = (char) (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1);
                    int lookupStart = ExpandableListView.getPackedPositionType(0L) + 550;
                    int lookupSize = 19 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    // The name base is taken from the length of the name table that initTables
                    // assigned.
                    byte nameBase = (byte) methodNameBytes.length;
                    byte nameCount = (byte) (nameBase - 4);
                    lengthMethod = MethodCache.valueOf(lookupChar, lookupStart, lookupSize, 1723365427, false,
                            buildMethodName(nameBase, nameCount, (byte) (nameCount - 1)),
                            new Class[]{int.class, int.class});
                }
                // The helper's Integer result is unboxed; an exception inside it arrives wrapped
                // and is unwrapped by the catch below.
                int length = (Integer) ((Method) lengthMethod).invoke(null, lengthArgs);
                int lengthFromTable;
                // A result of -1 means the length must be read from the cipher tables;
                // lengthFromTable also adds 1 to the start index further down.
                if (length == -1) {
                    lengthFromTable = 1;
                } else {
                    lengthFromTable = 0;
                }
                if (lengthFromTable != 0) {
                    // Each byte of the table is passed through another reflected helper (one int
                    // parameter, Byte result) into a new array; the table itself is not changed.
                    byte[] bytes = cipherBytes;
                    if (bytes != null) {
                        int count = bytes.length;
                        byte[] converted = new byte[count];
                        int index = 0;
                        while (index < count) {
                            int convertStep = decodeCounter + 43;
                            decodeToggle = convertStep % 128;
                            int convertParity = convertStep % 2;
                            byte value = bytes[index];
                            Object[] convertArgs = {(int) value};
                            Object convertMethod = MethodCache.valueOf(755101929);
                            if (convertMethod == null) {
                                char lookupChar = (char) View.resolveSize(0, 0);
                                int lookupStart = View.resolveSizeAndState(0, 0, 0) + 2029;
                                int lookupSize = TextUtils.indexOf("", '0') + 21;
                                byte nameBase = (byte) 0;
                                byte nameCount = (byte) nameBase;
                                // With nameBase and nameCount both 0, buildMethodName gets count 0
                                // and produces a single-byte name without reading the table.
                                convertMethod = MethodCache.valueOf(lookupChar, lookupStart, lookupSize, -893573546,
                                        false, buildMethodName(nameBase, nameCount, (byte) (nameCount - 1)),
                                        new Class[]{int.class});
                            }
                            byte convertedValue = (Byte) ((Method) convertMethod).invoke(null, convertArgs);
                            converted[index] = convertedValue;
                            index++;
                            int nextStep = decodeCounter + 77;
                            decodeToggle = nextStep % 128;
                            int nextParity = nextStep % 2;
                        }
                        // From here on only whether bytes is null matters; its contents are not
                        // read again.
                        bytes = converted;
                    }
                    if (bytes != null) {
                        // The start position comes from the same helper id as the length, now
                        // called with (offset, offsetKey).
                        byte[] source = cipherBytes;
                        int currentOffsetKey = offsetKey;
                        Object[] positionArgs = new Object[2];
                        positionArgs[1] = currentOffsetKey;
                        positionArgs[0] = offset;
                        Object positionMethod = MethodCache.valueOf(-2130399604);
                        if (positionMethod == null) {
                            char lookupChar = (char) KeyEvent.normalizeMetaState(0);
                            float maxVolume = AudioTrack.getMaxVolume();
                            int lookupStart = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 549;
                            int lookupSize = 19 - KeyEvent.normalizeMetaState(0);
                            byte nameBase = (byte) methodNameBytes.length;
                            byte nameCount = (byte) (nameBase - 4);
                            positionMethod = MethodCache.valueOf(lookupChar, lookupStart, lookupSize, 1723365427,
                                    false, buildMethodName(nameBase, nameCount, (byte) (nameCount - 1)),
                                    new Class[]{int.class, int.class});
                        }
                        int position = (Integer) ((Method) positionMethod).invoke(null, positionArgs);
                        // XOR with the long constant and narrowing keep the low byte 0xe2; for
                        // example a table byte 0x10 becomes 0xf2, which is -14 as a byte, before
                        // the narrowed baseKey term is added.
                        length = (byte) ((byte) (int) (source[position] ^ 0x3c49e05e609e1fe2L)
                                + (int) (TransactionJson.baseKey ^ 0x3c49e05e609e1fe2L));
                    } else {
                        // Used when cipherBytes is null: the short table supplies the length,
                        // indexed from offset plus the narrowed offsetKey.
                        length = (short) ((short) (int) (cipherShorts[offset
                                + (int) (TransactionJson.offsetKey ^ 0x3c49e05e609e1fe2L)] ^ 0x3c49e05e609e1fe2L)
                                + (int) (TransactionJson.baseKey ^ 0x3c49e05e609e1fe2L));
                    }
                }
                // A length of zero or below skips all character building, leaving builder empty
                // for out[0].
                if (length > 0) {
                    int startStep = decodeToggle + 11;
                    decodeCounter = startStep % 128;
                    int startParity = startStep % 2;
                    // The read starts near the end of this string's span (offset + length - 2 plus
                    // the key term and the table flag) because the loop below walks the index
                    // downward.
                    state.index = offset + length - 2 + (int) (TransactionJson.offsetKey ^ 0x3c49e05e609e1fe2L)
                            + lengthFromTable;
                    int currentStepKey = stepKey;
                    // The first character comes from a reflected helper given (state, seed,
                    // stepKey, builder); it returns the builder and leaves the character in
                    // state.currentChar.
                    Object[] firstArgs = new Object[4];
                    firstArgs[3] = builder;
                    firstArgs[2] = currentStepKey;
                    firstArgs[1] = seed;
                    firstArgs[0] = state;
                    Object firstMethod = MethodCache.valueOf(-371990273);
                    if (firstMethod == null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        char lookupChar = (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1);
                        int lookupStart = Color.rgb(0, 0, 0) + 16778561;
                        int lookupSize = (ViewConfiguration.getScrollBarSize() >> 8) + 19;
                        // 79 & 3 = 3 gives nameBase 3 and nameCount 0, so buildMethodName produces
                        // a one-byte name without reading the table.
                        byte nameBase = (byte) (methodNameSeed & 3);
                        byte nameCount = (byte) (nameBase - 3);
                        firstMethod = MethodCache.valueOf(lookupChar, lookupStart, lookupSize, 242169408, false,
                                buildMethodName(nameBase, nameCount, (byte) (nameCount - 1)),
                                new Class[]{Object.class, int.class, int.class, Object.class});
                    }
                    Object firstResult = ((Method) firstMethod).invoke(null, firstArgs);
                    ((StringBuilder) firstResult).append(state.currentChar);
                    // Each later character is built from previousChar, so it must be set before
                    // the loop starts.
                    state.previousChar = state.currentChar;
                    // Makes an XORed copy of the table; as above, only whether the copy is null
                    // decides useBytes.
                    byte[] bytes = cipherBytes;
                    if (bytes != null) {
                        int xorStep = decodeToggle + 33;
                        decodeCounter = xorStep % 128;
                        byte[] converted;
                        int count;
                        if (xorStep % 2 != 0) {
                            count = bytes.length;
                            converted = new byte[count];
                        } else {
                            count = bytes.length;
                            converted = new byte[count];
                        }
                        for (int index = 0; index < count; index++) {
                            converted[index] = (byte) (int) (bytes[index] ^ 0x3c49e05e609e1fe2L);
                        }
                        bytes = converted;
                    }
                    int useBytes;
                    // useBytes becomes 1 when flagStep is even; for example decodeToggle 1 gives
                    // flagStep 16, so the byte table is used.
                    if (bytes != null) {
                        int flagStep = decodeToggle + 15;
                        int flagCounter = decodeCounter = flagStep % 128;
                        useBytes = (flagStep % 2 != 0 ? 1 : 0) ^ 1;
                        int afterStep = flagCounter + 3;
                        decodeToggle = afterStep % 128;
                        int afterParity = afterStep % 2;
                    } else {
                        useBytes = 0;
                    }
                    // count starts at 1 because the first character is already appended, so the
                    // loop adds length - 1 characters for length in total.
                    state.count = 1;
                    while (state.count < length) {
                        // Each character is previousChar plus a table value shifted by delta and
                        // XORed with mask, so every character depends on all the ones before it.
                        if (useBytes != 0) {
                            int charStep = decodeToggle + 73;
                            decodeCounter = charStep % 128;
                            char next;
                            if (charStep % 2 != 0) {
                                byte value = (byte) (int) (cipherBytes[state.index = state.index]
                                        * 4344250011528077282L);
                                next = (char) (state.previousChar >>> ((byte) (value % delta) ^ mask));
                            } else {
                                // Reads the byte table backward from the start index, stripping
                                // the constant's low byte before delta and mask are applied.
                                byte value = (byte) (int) (cipherBytes[state.index--] ^ 0x3c49e05e609e1fe2L);
                                next = (char) (state.previousChar + ((byte) (value + delta) ^ mask));
                            }
                            state.currentChar = next;
                        } else {
                            // Same running sum over the short table, also read backward, when the
                            // byte branch is not chosen.
                            short value = (short) (int) (cipherShorts[state.index--] ^ 0x3c49e05e609e1fe2L);
                            state.currentChar = (char) (state.previousChar + ((short) (value + delta) ^ mask));
                        }
                        // Every produced character is appended and becomes the base for the next
                        // one.
                        builder.append(state.currentChar);
                        state.previousChar = state.currentChar;
                        state.count++;
                    }
                }
                // The finished string, empty when length was zero or below, is handed back through
                // the out array.
                out[0] = builder.toString();
            } catch (Throwable failure) {
                // reflective calls wrap the real failure
                Throwable cause = failure.getCause();
                // Rethrowing the cause gives callers the helper's own exception instead of
                // InvocationTargetException; with no cause the original throwable is rethrown
                // unchanged.
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
        } catch (Throwable thrown) {
            // The thrown object is passed on as is; the RuntimeException return type only lets
            // this line use throw.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Produces a string of count * 4 + 1 bytes: the first is base + 102, and each following byte
     * subtracts the table entry at an index that starts at start + 5, so the table must cover
     * start + 5 through start + 4 + length - 1.
     */
    private static String buildMethodName(byte base, byte count, byte start) {
        // For example count 0 gives length 1: the first byte is written, next equals length, and
        // the string returns before any table access.
        int length = count * 4 + 1;
        int index = start + 4;
        byte[] table = methodNameBytes;
        int value = base + 102;
        byte[] chars = new byte[length];
        int position;
        if (table == null) {
            value = index + -length;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            // The byte is stored before the end test, so the final byte is written before
            // returning.
            chars[position] = (byte) value;
            index++;
            if (next == length) {
                // The String(byte[], int) constructor makes each char from one byte with the given
                // high byte, here 0, so each name char is the unsigned byte value.
                return new String(chars, 0);
            }
            // Each step subtracts the next table entry from the running value, so every byte
            // depends on all earlier entries.
            value += -table[index];
            position = next;
        }
    }

    /**
     * Called from the static block; assigns the name table and the seed that the helper lookups in
     * decode depend on.
     */
    static void initTables() {
        methodNameBytes = new byte[]{};
        methodNameSeed = 79;
    }

    /**
     * The unchecked cast to T lets a checked throwable leave without a throws clause; the declared
     * return type lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Static-only helper; loading it runs decodeChars twice and stores the two results as interned
     * constants, so any failure in the reflected helpers surfaces while the class loads.
     */
    static class StringDecoder {
        /**
         * Name table read by this class's own buildMethodName; initTables assigns it.
         */
        private static byte[] nameBytes = null;
        /**
         * Set to 241 by initTables; decodeChars masks it with 7, giving name base 1.
         */
        private static int nameSeed;
        /**
         * Set by initPageKey, then XORed with a second constant and merged into each character's
         * value in decodeChars.
         */
        private static long pageKey;
        /**
         * charCounter and charToggle are stepped inside decodeChars; stateCounter and stateToggle
         * only in the static block.
         */
        private static int charCounter;
        private static int charToggle;
        private static int stateCounter;
        private static int stateToggle;
        /**
         * Both finals are assigned once in the static block from decodeChars results.
         */
        private static final String tableValue;
        private static final String extraValue;

        static {
            // initTables and initPageKey must run before decodeChars, because it reads nameSeed,
            // nameBytes and pageKey.
            nameSeed = 0;
            initTables();
            charCounter = 0;
            charToggle = 1;
            stateCounter = 0;
            stateToggle = 1;
            initPageKey();
            long threadTime = SystemClock.currentThreadTimeMillis();
            // The seed is 27846 adjusted by the sign of the thread time compared with -1.
            int firstSeed = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 27846;
            Object[] firstOut = new Object[1];
            decodeChars("",
                    firstSeed, firstOut);
            // decodeChars writes into firstOut[0]; the string is interned before being stored.
            tableValue = ((String) firstOut[0]).intern();
            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
            // The second seed is 4800 minus the sign of the zoom controls timeout.
            int secondSeed = 4800 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1);
            Object[] secondOut = new Object[1];
            decodeChars("", secondSeed, secondOut);
            extraValue = ((String) secondOut[0]).intern();
            // For example stateToggle 1 gives step 118, leaving stateCounter at 118.
            int step = stateToggle + 117;
            stateCounter = step % 128;
            int parity = step % 2;
        }

        // Decodes the characters of text into out[0].
        private static void decodeChars(String text, int seed, Object[] out) {
            // As in decode, any Throwable is passed on through sneakyThrow without a throws
            // clause.
            try {
                int ignored = 2 % 2;
                int counter = charCounter;
                // For example charCounter 0 gives step 71 and sets charToggle to 71.
                int step = counter + 71;
                charToggle = step % 128;
                if (step % 2 == 0) {
                    int unusedQuotient = 47 / 0;
                }
                Object source;
                if (text == null) {
                    source = text;
                } else {
                    counter += 59;
                    charToggle = counter % 128;
                    int counterParity = counter % 2;
                    // The input is copied to a char array; the caller's string is not changed.
                    source = text.toCharArray();
                    int nextStep = charCounter + 103;
                    charToggle = nextStep % 128;
                    int nextParity = nextStep % 2;
                }
                char[] chars = (char[]) source;
                // state carries the seed and the current index, and the reflected helpers read and
                // update it.
                PairHolder state = new PairHolder();
                state.seed = seed;
                int length = chars.length;
                // Holds one long per input character from the first pass; the second pass narrows
                // them to chars.
                long[] values = new long[length];
                state.index = 0;
                try {
                    // The loop body never increments state.index itself; the reflected advance
                    // helper must move it forward or the loop does not end.
                    while (state.index < chars.length) {
                        int charStep = charCounter + 11;
                        charToggle = charStep % 128;
                        // Both branches call the same two helpers and differ only in how pageKey
                        // is merged into the value.
                        if (charStep % 2 == 0) {
                            int position = state.index;
                            char current = chars[state.index];
                            Object[] valueArgs = new Object[3];
                            valueArgs[2] = state;
                            valueArgs[1] = state;
                            valueArgs[0] = (int) current;
                            // Value helper with parameters (int, Object, Object): it gets the
                            // character code and the state object twice and returns a long.
                            Object valueMethod = MethodCache.valueOf(-244716172);
                            if (valueMethod == null) {
                                long threadTime = SystemClock.currentThreadTimeMillis();
                                char lookupChar = (char) (21758
                                        - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1));
                                int lookupStart = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 2009;
                                int lookupSize = 20 - (ViewConfiguration.getTapTimeout() >> 16);
                                // 241 & 7 = 1 gives nameBase 1 and nameCount 0, so the name is one
                                // byte computed without reading the table.
                                byte nameBase = (byte) (nameSeed & 7);
                                byte nameCount = (byte) (nameBase - 1);
                                valueMethod = MethodCache.valueOf(lookupChar, lookupStart, lookupSize, 383073227, false,
                                        buildMethodName(nameBase, nameCount, (byte) nameCount),
                                        new Class[]{int.class, Object.class, Object.class});
                            }
                            long value = (Long) ((Method) valueMethod).invoke(null, valueArgs);
                            // Even step merges the key term with OR, which can only set bits; the
                            // odd branch below uses XOR.
                            values[position] = value | pageKey ^ 0x11e9adce4e9a46e6L;
                            Object[] advanceArgs = new Object[2];
                            advanceArgs[1] = state;
                            advanceArgs[0] = state;
                            // Advance helper with two Object parameters, both given the state
                            // object.
                            Object advanceMethod = MethodCache.valueOf(62482726);
                            if (advanceMethod == null) {
                                float maxVolume = AudioTrack.getMaxVolume();
                                char lookupChar = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 49260);
                                int lookupStart = View.MeasureSpec.makeMeasureSpec(0, 0) + 1510;
                                int lookupSize = (ViewConfiguration.getWindowTouchSlop() >> 8) + 19;
                                byte nameBase = (byte) 0;
                                byte nameCount = (byte) nameBase;
                                advanceMethod = MethodCache.valueOf(lookupChar, lookupStart, lookupSize, -469385319,
                                        false, buildMethodName(nameBase, nameCount, (byte) nameCount),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) advanceMethod).invoke(null, advanceArgs);
                        } else {
                            int position = state.index;
                            char current = chars[state.index];
                            Object[] valueArgs = new Object[3];
                            valueArgs[2] = state;
                            valueArgs[1] = state;
                            valueArgs[0] = (int) current;
                            Object valueMethod = MethodCache.valueOf(-244716172);
                            if (valueMethod == null) {
                                long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                char lookupChar = (char) ((actionKeyTimeout < 0L ? -1
                                        : actionKeyTimeout == 0L ? 0 : 1) + 21756);
                                int lookupStart = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 2009;
                                int lookupSize = 20 - View.resolveSize(0, 0);
                                byte nameBase = (byte) (nameSeed & 7);
                                byte nameCount = (byte) (nameBase - 1);
                                valueMethod = MethodCache.valueOf(lookupChar, lookupStart, lookupSize, 383073227, false,
                                        buildMethodName(nameBase, nameCount, (byte) nameCount),
                                        new Class[]{int.class, Object.class, Object.class});
                            }
                            long value = (Long) ((Method) valueMethod).invoke(null, valueArgs);
                            // Odd step merges the key term with XOR, so the same character and
                            // state can give a different value than the even branch.
                            values[position] = value ^ (pageKey ^ 0x11e9adce4e9a46e6L);
                            Object[] advanceArgs = new Object[2];
                            advanceArgs[1] = state;
                            advanceArgs[0] = state;
                            Object advanceMethod = MethodCache.valueOf(62482726);
                            if (advanceMethod == null) {
                                char lookupChar = (char) ((ViewConfiguration.getTapTimeout() >> 16) + 49261);
                                int lookupStart = TextUtils.getOffsetAfter("", 0) + 1510;
                                int lookupSize = 18 - (byte) KeyEvent.getModifierMetaStateMask();
                                byte nameBase = (byte) 0;
                                byte nameCount = (byte) nameBase;
                                advanceMethod = MethodCache.valueOf(lookupChar, lookupStart, lookupSize, -469385319,
                                        false, buildMethodName(nameBase, nameCount, (byte) nameCount),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) advanceMethod).invoke(null, advanceArgs);
                        }
                    }
                    // Second pass: state.index is reset to 0 and again moved forward only by the
                    // advance helper.
                    char[] decoded = new char[length];
                    state.index = 0;
                    while (state.index < chars.length) {
                        int copyStep = charCounter + 15;
                        charToggle = copyStep % 128;
                        int copyParity = copyStep % 2;
                        // The cast keeps the low 16 bits of each long as the character.
                        decoded[state.index] = (char) (int) values[state.index];
                        Object[] advanceArgs = new Object[2];
                        advanceArgs[1] = state;
                        advanceArgs[0] = state;
                        Object advanceMethod = MethodCache.valueOf(62482726);
                        if (advanceMethod == null) {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            char lookupChar = (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)
                                    + 49260);
                            int lookupStart = ExpandableListView.getPackedPositionType(0L) + 1510;
                            int lookupSize = 19 - (ViewConfiguration.getEdgeSlop() >> 16);
                            byte nameBase = (byte) 0;
                            byte nameCount = (byte) nameBase;
                            advanceMethod = MethodCache.valueOf(lookupChar, lookupStart, lookupSize, -469385319, false,
                                    buildMethodName(nameBase, nameCount, (byte) nameCount),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) advanceMethod).invoke(null, advanceArgs);
                    }
                    // The decoded characters become the result string handed back through out[0].
                    out[0] = new String(decoded);
                } catch (Throwable failure) {
                    // reflective calls wrap the real failure
                    Throwable cause = failure.getCause();
                    // Rethrowing the cause gives callers the helper's own exception; with no cause
                    // the original throwable is rethrown unchanged.
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Private constructor: the class is used only through its static members.
         */
        private StringDecoder() {}

        /**
         * Called from the static block before the first decodeChars call, which reads pageKey.
         */
        static void initPageKey() {
            pageKey = -412487068062547018L;
        }

        /**
         * Produces a string of 1 - count * 3 bytes, so count must be zero or negative; the first
         * byte is 107 - base * 4, and each following byte adds the table entry at an index
         * starting from start * 3 + 4.
         */
        private static String buildMethodName(int base, short count, byte start) {
            int span = count * 3;
            byte[] table = nameBytes;
            int index = start * 3 + 4;
            int value = 107 - base * 4;
            // For example count -1 gives span -3, an array of 4 bytes and last 3; count 0 gives
            // one byte and returns before any table access.
            byte[] chars = new byte[1 - span];
            int last = 0 - span;
            int position;
            // With a null table the first value is shifted by last and the index moves one ahead;
            // with the assigned table the values above are used unchanged.
            if (table == null) {
                position = 0;
                value += last;
                index++;
            } else {
                position = 0;
            }
            while (true) {
                chars[position] = (byte) value;
                // The byte at position is written before the end test, so the string includes
                // position last.
                if (position == last) {
                    return new String(chars, 0);
                }
                position++;
                // Each following byte adds the next table entry to the running value.
                value += table[index];
                index++;
            }
        }

        /**
         * Called from the static block before the two decodeChars calls that rely on these fields.
         */
        static void initTables() {
            nameBytes = new byte[]{};
            nameSeed = 241;
        }

        /**
         * The same unchecked rethrow as in the outer class, kept separate so this class does not
         * call into it.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
