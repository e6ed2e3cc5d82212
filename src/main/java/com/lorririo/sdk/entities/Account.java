/*
 * Holds one merchant account profile: names, contacts, client legal details, tax data,
 * fiscalization and logo flags, a print format, VAT rates, currency and payment options. The
 * two-argument constructor copies an AccountSource through the fluent setters, and each setter
 * returns this. Static helpers build names from byte tables filled by the static initializer, then
 * fetch methods and fields through MethodCache by integer id, loading them on a miss.
 * setClientLegalName keeps a static timestamp and a static state array across calls before it
 * stores the value. resolveMember inspects a Context and the platform and reports the outcome in a
 * four-slot array.
 */
package com.lorririo.sdk.entities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.aes.CharPermuter;
import com.lorrivel.aes.MethodCache;
import com.lorririo.sdk.core.Constants;
import com.lorririo.sdk.json.AccountSource;
import com.lorririo.sdk.json.JsonFieldAccessor;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Account entity.
 */
public final class Account implements Serializable {

    /** Lookup table for member names */
    private static byte[] memberTable = null;
    /**
     * Set to 30 by initMemberTable; resolveMember masks it with 0x70 to get a name length, so 0x1E
     * & 0x70 gives 0x10, which is 16.
     */
    private static int memberSeed;

    /** Lookup table for method names */
    private static byte[] nameTable;

    /** Lookup table for class names */
    private static byte[] classTable;
    private static int classSeed = 0;
    private static int nameSeed = 0;

    /** Key for the encoded strings */
    private static long stringKey;

    private String name;

    private String email;

    private String companyLogoUrl;

    private String branchName;

    private String branchPhone;

    private String branchAddress;

    /**
     * Plain int copied from AccountSource.getClientId; it is 0 when an instance is built with the
     * no-argument constructor and never set.
     */
    private int clientId;

    private String clientName;

    private String clientLegalName;

    private String clientLegalAddress;

    private String clientRealAddress;

    private String clientPhone;

    /** Client web page */
    private String clientWeb;

    private String terminalName;

    private String taxId;

    private String phonePrefix;

    /** Account id */
    private int id;

    private String regId;

    private String bankName;

    /**
     * Copied as is from AccountSource.isUsesServerFiscalization in the constructor.
     */
    private boolean usesServerFiscalization;

    /**
     * True only when the source has logo settings and their decodeFlag() returns true; otherwise
     * false, including when the settings are null.
     */
    private boolean changeClientLogo;

    /**
     * A copy built with new Format(...) from the source's format, or null when the source has
     * none.
     */
    private Format format;

    /** VAT rates configurations */
    private ArrayList<Vat> vatRates;

    /** Currency configuration */
    private Currency currency;

    /** Payment options */
    private ArrayList<PaymentOption> paymentOptions;

    static {
        // The decode helpers below read nameTable, classTable and memberTable and their seeds, so
        // these assignments and the three init calls must finish before any reflective lookup in
        // this class runs; stringKey is set last.
        memberSeed = 0;
        nameTable = null;
        classTable = null;
        initNameTable();
        initClassTable();
        initMemberTable();
        stringKey = -5725592602351371034L;
    }

    // Decodes an encoded string into out[0]
    private static void decodeString(String str, int keyValue, Object[] outRef) {
        // A null input gives a null char array, which goes straight to CharPermuter.permuteChars
        // with the key stringKey XOR a constant and the caller's keyValue. The permuted buffer is
        // then rewritten in place from index 4 onward, one char per loop pass.
        try {
            char[] encrypted = str != null ? str.toCharArray() : null;
            CharPermuter state = new CharPermuter();
            char[] buf = CharPermuter.permuteChars(stringKey ^ 0x6cac8cb4f2bc98e6L, encrypted, keyValue);
            // The first four chars act as a rolling XOR header: a char at position p is XORed with
            // buf[p % 4], so position 6 uses buf[2] and position 9 uses buf[1]. These four chars
            // are left out of the result.
            state.position = 4;
            // The loop body never increments state.position itself; the loop ends only because the
            // second reflective call, given the CharPermuter state, advances it.
            while (state.position < buf.length) {
                state.keyPosition = state.position - 4;
                int position = state.position;
                // input is the header-XORed char; keyPosition counts from 0 at the first char past
                // the header, so buffer position 4 gives keyPosition 0.
                long input = buf[state.position] ^ buf[state.position % 4];
                long keyPosition = state.keyPosition;
                long key = stringKey;
                try {
                    Object[] args = new Object[3];
                    args[2] = key;
                    args[1] = keyPosition;
                    args[0] = input;
                    // The transform method is fetched from MethodCache by a fixed id and, on a
                    // miss, loaded from a platform-derived char id, start, length, a second id and
                    // a name from decodeName. Its signature is three longs: input, key position
                    // and stringKey.
                    Object method = MethodCache.get(617016062);
                    if (method == null) {
                        char id = (char) View.resolveSize(0, 0);
                        int start = (ViewConfiguration.getTouchSlop() >> 8) + 550;
                        int length = (ViewConfiguration.getLongPressTimeout() >> 16) + 19;
                        byte offset = (byte) -1;
                        // offset -1 makes count 0, so decodeName builds a one-byte name (count * 3
                        // + 1 bytes) without reading nameTable.
                        byte count = (byte) (offset + 1);
                        method = MethodCache.load(id, start, length, -1015399359, false,
                                decodeName(offset, count, (byte) count),
                                new Class[]{long.class, long.class, long.class});
                    }
                    // The invoked method's return value is unboxed as a Character and replaces the
                    // char at the position captured before the call, so later state changes cannot
                    // shift where it lands.
                    buf[position] = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    // Reflection wraps the target's own exception in InvocationTargetException;
                    // rethrowing the cause makes the real exception surface. A Throwable without a
                    // cause is rethrown unchanged.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The same CharPermuter object fills both argument slots of this two-Object
                    // method; this call is what moves state.position forward for the next pass.
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = MethodCache.get(256546542);
                    if (method == null) {
                        float minVolume = AudioTrack.getMinVolume();
                        // A sign test on the float maps it to -1, 0 or 1, and that value becomes
                        // the char id. The same pattern appears throughout this class.
                        char id = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                        int start = 854 - TextUtils.indexOf("", '0', 0);
                        float pointLength = PointF.length(0.0F, 0.0F);
                        int length = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 18;
                        byte offset = (byte) -1;
                        // Here the seed passed to decodeName is count + 1, so this lookup builds a
                        // different one-byte name from the first, still without reading the table.
                        byte count = (byte) (offset + 1);
                        method = MethodCache.load(id, start, length, -386514863, false,
                                decodeName(offset, count, (byte) (count + 1)),
                                new Class[]{Object.class, Object.class});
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
            // The result skips the four header chars, so a 10-char buffer yields a 6-char string.
            outRef[0] = new String(buf, 4, buf.length - 4);
        } catch (Throwable t) {
            // Any Throwable, checked or not, leaves through sneakyThrow, so this method declares
            // no exceptions.
            throw sneakyThrow(t);
        }
    }

    public Account() {}

    /**
     * regId comes from the argument, not from params; everything else is read from the
     * AccountSource. Setters are used rather than direct field writes, so setClientLegalName runs
     * its state check during construction too.
     */
    public Account(String regId, AccountSource params) {

        this.setRegId(regId);
        this.setId(params.getId());
        this.setName(params.getName());
        this.setEmail(params.getEmail());
        this.setCompanyLogoUrl(params.getCompanyLogoUrl());
        this.setBranchName(params.getBranchName());
        this.setBranchPhone(params.getBranchPhone());
        this.setBranchAddress(params.getBranchAddress());
        this.setClientName(params.getClientName());
        this.setClientLegalName(params.getClientLegalName());
        this.setClientLegalAddress(params.getClientLegalAddress());
        this.setClientRealAddress(params.getClientRealAddress());
        this.setClientPhone(params.getClientPhone());
        this.setClientWeb(params.getClientWeb());
        this.setBankName(params.getBankName());
        this.setTerminalName(params.getTerminalName());
        this.setTaxId(params.getTaxId());
        this.setPhonePrefix(params.getPhonePrefix());
        this.setClientId(params.getClientId());
        this.setUsesServerFiscalization(params.isUsesServerFiscalization());
        // The null test short-circuits, so decodeFlag() is called only on non-null logo settings.
        this.setChangeClientLogo(params.getLogoSettings() != null && params.getLogoSettings().decodeFlag());
        this.setFormat(params.getFormat() == null
                ? null
                : new Format(params.getFormat()));
        // vatRates stays null unless the VAT config and its rates are present. Entries whose code
        // Vat.fromCode cannot resolve are dropped, and the list is kept even if every entry is
        // dropped, so it can be empty rather than null.
        if (params.getVatConfig() != null && params.getVatConfig().getVatRates() != null) {
            vatRates = new ArrayList<>();
            for (JsonFieldAccessor vat : params.getVatRates()) {
                Vat vatEntity = Vat.fromCode(vat.getCode());
                if (vatEntity != null) {
                    vatRates.add(vatEntity);
                }
            }
        }
        // Currency is replaced only when the source supplies one, and the looked-up Currency is
        // stored as returned.
        if (params.getCurrency() != null) {
            this.setCurrency(Currency.fromCode(params.getCurrency().getCode()));
        }

        if (params.getPaymentOptions() != null) {
            paymentOptions = new ArrayList<>();
            // Only CARD, CASH and TRANSFER entries become PaymentOption objects; every other type
            // is skipped.
            for (AccountSource.PaymentEntry option : params.getPaymentOptions()) {
                if (option.getType() != Constants.PaymentType.CARD
                        && option.getType() != Constants.PaymentType.CASH
                        && option.getType() != Constants.PaymentType.TRANSFER) {
                    continue;
                }
                paymentOptions.add(new PaymentOption(option));
            }
            // An empty result is turned back into null, so callers see either null or a non-empty
            // list, never an empty one.
            if (paymentOptions.size() == 0) {
                paymentOptions = null;
            }
        }
    }

    public String getRegId() {
        return regId;
    }

    public int getId() {
        return id;
    }

    /**
     * Setters return this so construction can chain calls; they store the argument without checks.
     */
    public Account setId(int id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public Account setName(String name) {
        this.name = name;
        return this;
    }

    public Account setRegId(String regId) {
        this.regId = regId;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public Account setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getCompanyLogoUrl() {
        return companyLogoUrl;
    }

    public Account setCompanyLogoUrl(String companyLogoUrl) {
        this.companyLogoUrl = companyLogoUrl;
        return this;
    }

    public String getBranchName() {
        return branchName;
    }

    public Account setBranchName(String branchName) {
        this.branchName = branchName;
        return this;
    }

    public String getBranchPhone() {
        return branchPhone;
    }

    public Account setBranchPhone(String branchPhone) {
        this.branchPhone = branchPhone;
        return this;
    }

    public String getBranchAddress() {
        return branchAddress;
    }

    public Account setBranchAddress(String branchAddress) {
        this.branchAddress = branchAddress;
        return this;
    }

    public int getClientId() {
        return clientId;
    }

    public Account setClientId(int clientId) {
        this.clientId = clientId;
        return this;
    }

    public String getClientName() {
        return clientName;
    }

    public Account setClientName(String clientName) {
        this.clientName = clientName;
        return this;
    }

    public String getClientLegalName() {
        return clientLegalName;
    }

    public Account setClientLegalName(String clientLegalName) {
        try {
            // Runtime state check; runs before the value is stored
            Object timestampField = MethodCache.get(-1057600623);
            // The static long field holding the last check time is fetched by id and loaded on a
            // miss, using a name built by decodeMemberName from lengths and offsets read out of
            // memberTable.
            if (timestampField == null) {
                char id = (char) (TextUtils.indexOf("", "") + 28413);
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int start = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 587;
                int length = 19 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                byte[] table = memberTable;
                byte nameLength = (byte) table[12];
                byte nameStart = (byte) table[4];
                Object[] memberName = new Object[1];
                decodeMemberName(nameLength, nameStart, (byte) (nameStart - 2), memberName);
                timestampField = MethodCache.load(id, start, length, 659201326, false, (String) memberName[0], null);
            }
            // getLong(null) reads a static field. A value of -1 means no previous check, which
            // skips reuse and goes straight to rebuilding the state.
            long lastCheck = ((Field) timestampField).getLong(null);
            Object[] state;
            check: {
                if (lastCheck != -1L) {
                    float maxVolume = AudioTrack.getMaxVolume();
                    int classKey = 1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                    Object[] className = new Object[1];
                    decodeString("",
                            classKey, className);
                    Class<?> clockClass = Class.forName(((String) className[0]).intern());
                    int methodKey = ViewConfiguration.getScrollDefaultDelay() >> 16;
                    Object[] methodName = new Object[1];
                    decodeString("",
                            methodKey, methodName);
                    // The cached state is reused while the clock, read from a reflectively found
                    // static no-argument method, is at most 1974 units past lastCheck; with
                    // lastCheck 10000 a reading of 11974 reuses it and 11975 rebuilds.
                    if (lastCheck + 1974L >= (Long) clockClass.getDeclaredMethod(((String) methodName[0]).intern()).invoke(null)) {
                        Object stateField = MethodCache.get(-1486046760);
                        if (stateField == null) {
                            char id = (char) (TextUtils.indexOf("", '0') + 28414);
                            int start = 587 - Color.argb(0, 0, 0, 0);
                            int length = (ViewConfiguration.getScrollBarSize() >> 8) + 19;
                            byte[] table = memberTable;
                            byte nameLength = (byte) table[64];
                            byte nameStart = (byte) table[18];
                            Object[] memberName = new Object[1];
                            decodeMemberName(nameLength, nameStart, (byte) nameStart, memberName);
                            stateField = MethodCache.load(id, start, length, 1087401831, false, (String) memberName[0], null);
                        }
                        // The cached array's slots 0 and 3 are copied into fresh one-element int
                        // arrays, while slot 1, a String array, is shared by reference with the
                        // cached state.
                        Object[] cached = (Object[]) ((Field) stateField).get(null);
                        state = new Object[4];
                        int[] first = new int[1];
                        state[0] = first;
                        state[2] = new int[1];
                        int[] last = new int[1];
                        state[3] = last;
                        int cachedLast = ((int[]) cached[3])[0];
                        int cachedFirst = ((int[]) cached[0])[0];
                        String[] values = (String[]) cached[1];
                        last[0] = cachedLast;
                        first[0] = cachedFirst;
                        state[1] = values;
                        // Slot 2 is derived from this object's identity hash mixed with fixed
                        // masks and multipliers, then scrambled with the xorshift steps 13, 17 and
                        // 5, so it differs per Account instance.
                        int identityHashCode = System.identityHashCode(this);
                        int mixed = ~(0xfe7dfff9 | identityHashCode) * 521 + 380121000
                                + (~(~identityHashCode | 0xfe7dfff9) | 0x182c4469) * 521 + 428785653;
                        int shifted = mixed << 13 ^ mixed;
                        int folded = shifted ^ shifted >>> 17;
                        ((int[]) state[2])[0] = folded ^ folded << 5;
                        break check;
                    }
                }
                // The new name's length, or 0 when it is null, is the first of three int arguments
                // to the state-building method; the other two are 0 and a constant.
                int length = clientLegalName != null ? clientLegalName.length() : 0;
                try {
                    Object[] args = new Object[3];
                    args[2] = 428785653;
                    args[1] = 0;
                    args[0] = length;
                    Object method = MethodCache.get(-1488434576);
                    if (method == null) {
                        char id = (char) (KeyEvent.normalizeMetaState(0) + 28413);
                        int start = 587 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                        int count = 19 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        byte[] table = memberTable;
                        byte nameLength = (byte) (table[23] - 1);
                        byte nameOffset = (byte) -table[41];
                        Object[] memberName = new Object[1];
                        decodeMemberName(nameLength, (byte) nameLength, nameOffset, memberName);
                        method = MethodCache.load(id, start, count, 1089772751, false, (String) memberName[0],
                                new Class[]{int.class, int.class, int.class});
                    }
                    // The cached method's return value becomes the new four-slot state; an
                    // exception from it is unwrapped and rethrown, so the field is not stored.
                    state = (Object[]) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The rebuilt state is written to the static state field so that a later call
                // inside the 1974-unit window takes the reuse path above.
                Object stateField = MethodCache.get(-1486046760);
                if (stateField == null) {
                    char id = (char) (28413 - (ViewConfiguration.getTouchSlop() >> 8));
                    int start = 586 - TextUtils.lastIndexOf("", '0', 0);
                    int count = 19 - TextUtils.indexOf("", "", 0);
                    byte[] table = memberTable;
                    byte nameLength = (byte) table[64];
                    byte nameStart = (byte) table[18];
                    Object[] memberName = new Object[1];
                    decodeMemberName(nameLength, nameStart, (byte) nameStart, memberName);
                    stateField = MethodCache.load(id, start, count, 1087401831, false, (String) memberName[0], null);
                }
                ((Field) stateField).set(null, state);
                long now;
                try {
                    // The clock is read again, by the same reflective pattern as the window check,
                    // to timestamp the state just built.
                    int classKey = AndroidCharacter.getMirror('0') - 48;
                    Object[] className = new Object[1];
                    decodeString("",
                            classKey, className);
                    Class<?> clockClass = Class.forName(((String) className[0]).intern());
                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    int methodKey = fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1;
                    Object[] methodName = new Object[1];
                    decodeString("",
                            methodKey, methodName);
                    now = (Long) clockClass.getDeclaredMethod(((String) methodName[0]).intern()).invoke(null);
                } catch (Exception e) {
                    // Any failure while reading the clock becomes a bare RuntimeException with no
                    // cause, which leaves the timestamp unchanged.
                    throw new RuntimeException();
                }
                // The reading is boxed and stored in the static timestamp field; it is the
                // lastCheck value the next call compares against.
                Long timestamp = now;
                Object nowField = MethodCache.get(-1057600623);
                if (nowField == null) {
                    char id = (char) (28413 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                    int start = 587 - (ViewConfiguration.getPressedStateDuration() >> 16);
                    int count = 19 - View.resolveSizeAndState(0, 0, 0);
                    byte[] table = memberTable;
                    byte nameLength = (byte) table[12];
                    byte nameStart = (byte) table[4];
                    Object[] memberName = new Object[1];
                    decodeMemberName(nameLength, nameStart, (byte) (nameStart - 2), memberName);
                    nowField = MethodCache.load(id, start, count, 659201326, false, (String) memberName[0], null);
                }
                ((Field) nowField).set(null, timestamp);
            }
            // Slots 0 and 3 of the state are compared; equal values take the first branch, and
            // different values also call the reflective handler below.
            int expected = ((int[]) state[0])[0];
            int actual = ((int[]) state[3])[0];
            if (actual == expected) {
                Object[] next = new Object[4];
                int[] first = new int[1];
                next[0] = first;
                next[2] = new int[1];
                int[] last = new int[1];
                next[3] = last;
                // The new slot 2 chains from the previous state's slot 2 plus an identity-hash
                // term, followed by the same three xorshift steps.
                int previous = ((int[]) state[2])[0];
                int stateLast = ((int[]) state[3])[0];
                int stateFirst = ((int[]) state[0])[0];
                String[] values = (String[]) state[1];
                last[0] = stateLast;
                first[0] = stateFirst;
                next[1] = values;
                int identityHashCode = System.identityHashCode(this);
                int mixed = previous + ((~(0xa6d6e1f3 | identityHashCode) | 0x5801498f) * 398 - 369194773
                        + (~(~identityHashCode | 0xa6d6e1f3) | 0x5801498f) * 398);
                int shifted = mixed << 13 ^ mixed;
                int folded = shifted ^ shifted >>> 17;
                ((int[]) next[2])[0] = folded ^ folded << 5;
            } else {
                // The state's String values are copied into a list; a null array gives an empty
                // list.
                List<String> list = new ArrayList<>();
                String[] values = (String[]) state[1];
                if (values != null) {
                    for (int index = 0; index < values.length; index++) {
                        list.add(values[index]);
                    }
                }
                // The high 32 bits hold a fixed constant and the low 32 bits hold expected XOR
                // actual, so expected 5 and actual 3 give low bits 6.
                long code = (long) 1860410020 << 32 ^ (expected ^ actual);
                long flag = 1860410021;
                try {
                    Object[] args = new Object[2];
                    args[1] = flag;
                    args[0] = code;
                    byte classOffset = (byte) 1;
                    byte classSeedValue = (byte) (classOffset - 1);
                    Object[] className = new Object[1];
                    // decodeClassName builds the handler class name and then its method name; with
                    // these arguments the two names are 18 bytes from class table index 4 and 8
                    // bytes from index 21.
                    decodeClassName(classOffset, classSeedValue, (byte) (classSeedValue + 1), className);
                    Class<?> handlerClass = Class.forName((String) className[0]);
                    byte methodOffset = (byte) 0;
                    byte methodSeed = (byte) (methodOffset + 1);
                    Object[] methodName = new Object[1];
                    decodeClassName(methodOffset, methodSeed, (byte) (methodSeed - 1), methodName);
                    // The static handler takes two longs, the code and the flag; an exception it
                    // throws propagates, and then the new value is never stored.
                    handlerClass.getMethod((String) methodName[0], long.class, long.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Object[] next = new Object[4];
                int[] first = new int[1];
                next[0] = first;
                next[2] = new int[1];
                int[] last = new int[1];
                next[3] = last;
                int previous = ((int[]) state[2])[0];
                int stateLast = ((int[]) state[3])[0];
                int stateFirst = ((int[]) state[0])[0];
                String[] stateValues = (String[]) state[1];
                last[0] = stateLast;
                first[0] = stateFirst;
                next[1] = stateValues;
                int identityHashCode = System.identityHashCode(this);
                int mixed = previous + (-1904390528 + ~(0xfdffca97 | identityHashCode) * 623
                        + (~identityHashCode | 0x100e4007) * -623
                        + (~(identityHashCode | 0x342fc017) | (~(0xd9de4a87 | identityHashCode) | 0x2003568)) * 623);
                int shifted = mixed << 13 ^ mixed;
                int folded = shifted ^ shifted >>> 17;
                ((int[]) next[2])[0] = folded ^ folded << 5;
            }
            // The field is written only after the whole check completes without throwing.
            this.clientLegalName = clientLegalName;
            return this;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public String getClientLegalAddress() {
        return clientLegalAddress;
    }

    public Account setClientLegalAddress(String clientLegalAddress) {
        this.clientLegalAddress = clientLegalAddress;
        return this;
    }

    public String getClientRealAddress() {
        return clientRealAddress;
    }

    public Account setClientRealAddress(String clientRealAddress) {
        this.clientRealAddress = clientRealAddress;
        return this;
    }

    public String getClientPhone() {
        return clientPhone;
    }

    public Account setClientPhone(String clientPhone) {
        this.clientPhone = clientPhone;
        return this;
    }

    public String getClientWeb() {
        return clientWeb;
    }

    public Account setClientWeb(String clientWeb) {
        this.clientWeb = clientWeb;
        return this;
    }

    public String getBankName() {
        return bankName;
    }

    public Account setBankName(String bankName) {
        this.bankName = bankName;
        return this;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public Account setTerminalName(String terminalName) {
        this.terminalName = terminalName;
        return this;
    }

    public String getTaxId() {
        return taxId;
    }

    public Account setTaxId(String taxId) {
        this.taxId = taxId;
        return this;
    }

    public String getPhonePrefix() {
        return phonePrefix;
    }

    public Account setPhonePrefix(String phonePrefix) {
        this.phonePrefix = phonePrefix;
        return this;
    }

    public boolean isUsesServerFiscalization() {
        return usesServerFiscalization;
    }

    public Account setUsesServerFiscalization(boolean usesServerFiscalization) {
        this.usesServerFiscalization = usesServerFiscalization;
        return this;
    }

    public boolean isChangeClientLogo() {
        return changeClientLogo;
    }

    public Account setChangeClientLogo(boolean useClientLogo) {
        this.changeClientLogo = useClientLogo;
        return this;
    }

    public Format getFormat() {
        return format;
    }

    public Account setFormat(Format format) {
        this.format = format;
        return this;
    }

    public ArrayList<Vat> getVatRates() {
        return vatRates;
    }

    public Account setVatRates(ArrayList<Vat> vatRates) {
        this.vatRates = vatRates;
        return this;
    }

    public Currency getCurrency() {
        return currency;
    }

    public Account setCurrency(Currency currency) {
        this.currency = currency;
        return this;
    }

    public ArrayList<PaymentOption> getPaymentOptions() {
        return paymentOptions;
    }

    public Account setPaymentOptions(ArrayList<PaymentOption> paymentOptions) {
        this.paymentOptions = paymentOptions;
        return this;
    }

    // Checks the runtime environment and returns the resulting state arrays
    public static Object[] resolveMember(Context obj, final int hashPtr, final int crcPtr, int paddedLen) {
        // Every return path produces the same layout: slot 0 holds a check value mixed from
        // paddedLen and hashPtr, slot 1 a status, slot 2 null and slot 3 the original hashPtr. A
        // status equal to hashPtr means no condition fired.
        try {
            // A null Context short-circuits every platform inspection and returns an unchanged
            // status.
            if (obj == null) {
                Object[] result = new Object[4];
                int[] check = new int[1];
                result[0] = check;
                int[] status = new int[1];
                result[1] = status;
                int[] original = new int[1];
                result[3] = original;
                original[0] = hashPtr;
                status[0] = hashPtr;
                result[2] = null;
                int mixed = paddedLen + (1368775715 + (~(~hashPtr | 0xdfdddeff) | ~(0x33fff577 | hashPtr)) * -302 + ~(0xdfdddeff | hashPtr) * -604
                        + (~(hashPtr | 0x13ddd477) | 0x1945025) * 302);
                // Mixing ends with the xorshift steps 13, 17 and 5; each return branch uses its
                // own constants, so the check value also shows which branch produced the result.
                int shifted = mixed ^ mixed << 13;
                int folded = shifted ^ shifted >>> 17;
                check[0] = folded ^ folded << 5;
                return result;
            }
            Object appInfo;
            // A no-argument method named by decodeString is invoked on the Context, and its result
            // is the object whose int field is tested next.
            try {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int classKey = 1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                Object[] className = new Object[1];
                decodeString("",
                        classKey, className);
                Class<?> contextClass = Class.forName(((String) className[0]).intern());
                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int methodKey = degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1;
                Object[] methodName = new Object[1];
                decodeString("",
                        methodKey, methodName);
                appInfo = contextClass.getMethod(((String) methodName[0]).intern(), (Class<?>[]) null)
                        .invoke(obj, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int infoKey = ViewConfiguration.getTouchSlop() >> 8;
            Object[] infoClassName = new Object[1];
            decodeString("",
                    infoKey, infoClassName);
            Class<?> infoClass = Class.forName(((String) infoClassName[0]).intern());
            int fieldKey = TextUtils.indexOf("", '0', 0) + 1;
            Object[] fieldName = new Object[1];
            decodeString("", fieldKey, fieldName);
            Object[] flagsResult;
            // The test reads one int field of that object and looks only at bit value 2.
            if ((infoClass.getField(((String) fieldName[0]).intern()).getInt(appInfo) & 2) != 0) {
                flagsResult = new Object[4];
                int[] check = new int[1];
                flagsResult[0] = check;
                int[] status = new int[1];
                flagsResult[1] = status;
                int[] original = new int[1];
                flagsResult[3] = original;
                original[0] = hashPtr;
                // XOR with 1 marks this outcome; with hashPtr 0x100 the status becomes 0x101.
                status[0] = hashPtr ^ 1;
                flagsResult[2] = null;
                int inverted = ~hashPtr;
                int mixed = paddedLen + (259215468 + (~(0xd17e74d9 | inverted) | 0xe838115c) * -865 + ~(hashPtr | 0x2e818b26) * 865
                        + (~(inverted | 0x2e818b26) | ~(0xe838115c | inverted)) * 865 + 16);
                int shifted = mixed << 13 ^ mixed;
                int folded = shifted ^ shifted >>> 17;
                check[0] = folded ^ folded << 5;
            } else {
                flagsResult = new Object[4];
                int[] check = new int[1];
                flagsResult[0] = check;
                int[] status = new int[1];
                flagsResult[1] = status;
                int[] original = new int[1];
                flagsResult[3] = original;
                original[0] = hashPtr;
                status[0] = hashPtr;
                flagsResult[2] = null;
                int mixed = paddedLen + (446258063 + (~(0xca49557e | hashPtr) | 0xca491036) * -502 + ~(~hashPtr | 0xdadbdf7e) * -502
                        + (0xca49557e | ~(0xef6d30b7 | hashPtr)) * 502);
                int shifted = mixed << 13 ^ mixed;
                int folded = shifted ^ shifted >>> 17;
                check[0] = folded ^ folded << 5;
            }
            // Only the bit-2 branch changes the status, because hashPtr ^ 1 never equals hashPtr,
            // so this early return happens exactly when that bit is set.
            if (((int[]) flagsResult[1])[0] != hashPtr) {
                return flagsResult;
            }
            Set<?> set;
            try {
                // A Set is obtained from a cached static no-argument method; the two static field
                // values loaded below are looked up in it.
                Object method = MethodCache.get(272010769);
                if (method == null) {
                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                    char id = (char) (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
                    int start = (ViewConfiguration.getPressedStateDuration() >> 16) + 1286;
                    int count = View.combineMeasuredStates(0, 0) + 20;
                    byte[] table = memberTable;
                    byte nameLength = (byte) table[24];
                    byte nameStart = (byte) table[4];
                    byte nameOffset = (byte) table[40];
                    Object[] memberName = new Object[1];
                    decodeMemberName(nameLength, nameStart, nameOffset, memberName);
                    method = MethodCache.load(id, start, count, -141928274, false, (String) memberName[0], new Class[0]);
                }
                set = (Set<?>) ((Method) method).invoke(null, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Object firstField = MethodCache.get(-1226874742);
            if (firstField == null) {
                char id = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                float pointLength = PointF.length(0.0F, 0.0F);
                int start = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 1286;
                int count = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 20;
                byte[] table = memberTable;
                byte nameLength = (byte) table[17];
                byte nameStart = (byte) table[18];
                Object[] memberName = new Object[1];
                decodeMemberName(nameLength, nameStart, (byte) 38, memberName);
                firstField = MethodCache.load(id, start, count, 1365489205, false, (String) memberName[0], null);
            }
            check: {
                // The block is left early only when neither field value is in the set; if either
                // value is found, the API-level test below runs.
                if (!set.contains(((Field) firstField).get(null))) {
                    Object secondField = MethodCache.get(691358884);
                    if (secondField == null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        char id = (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1);
                        int start = 1286 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        int count = 21 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                        byte nameLength = (byte) (memberSeed & 0x70);
                        byte[] table = memberTable;
                        byte nameStart = (byte) table[4];
                        byte nameOffset = (byte) table[53];
                        Object[] memberName = new Object[1];
                        decodeMemberName(nameLength, nameStart, nameOffset, memberName);
                        secondField = MethodCache.load(id, start, count, -829842917, false, (String) memberName[0], null);
                    }
                    if (!set.contains(((Field) secondField).get(null))) {
                        break check;
                    }
                }
                // On API level 30, a set match returns here with an unchanged status, which skips
                // the property check that follows.
                if (Build.VERSION.SDK_INT == 30) {
                    Object[] result = new Object[4];
                    int[] resultCheck = new int[1];
                    result[0] = resultCheck;
                    int[] status = new int[1];
                    result[1] = status;
                    int[] original = new int[1];
                    result[3] = original;
                    original[0] = hashPtr;
                    status[0] = hashPtr;
                    result[2] = null;
                    int mixed = paddedLen + ((~(0xdbfbfede | hashPtr) | 0x11406484) * 501 + 124685792 + ~(~hashPtr | 0xdbfbfede) * 501);
                    int shifted = mixed ^ mixed << 13;
                    int folded = shifted ^ shifted >>> 17;
                    resultCheck[0] = folded ^ folded << 5;
                    return result;
                }
            }
            // Bit 0x20 of crcPtr disables the property check: crcPtr 0x25 skips it and 0x05 runs
            // it.
            if ((crcPtr & 0x20) == 0) {
                boolean matches = false;
                try {
                    // Up to API level 33 a property is fetched as an object and compared for
                    // equality with a decoded string; above 33 a long-valued lookup is used
                    // instead.
                    if (Build.VERSION.SDK_INT <= 33) {
                        int propertyKey = ViewConfiguration.getTapTimeout() >> 16;
                        Object[] propertyName = new Object[1];
                        decodeString("",
                                propertyKey, propertyName);
                        String property = ((String) propertyName[0]).intern();
                        Object value;
                        try {
                            Object[] args = {property};
                            Object method = MethodCache.get(-515741599);
                            if (method == null) {
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                char id = (char) (5015
                                        - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                                float maxVolume = AudioTrack.getMaxVolume();
                                int start = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 1614;
                                int count = ImageFormat.getBitsPerPixel(0) + 21;
                                byte[] table = memberTable;
                                byte nameLength = (byte) table[23];
                                byte nameStart = (byte) table[64];
                                Object[] memberName = new Object[1];
                                decodeMemberName(nameLength, nameStart, (byte) 67, memberName);
                                method = MethodCache.load(id, start, count, 117358302, false, (String) memberName[0],
                                        new Class[]{String.class});
                            }
                            value = ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        int expectedKey = TextUtils.indexOf("", "", 0);
                        Object[] expected = new Object[1];
                        decodeString("", expectedKey, expected);
                        // A null value throws here, and the catch below turns that into no match.
                        matches = value.equals(((String) expected[0]).intern());
                    } else {
                        int propertyKey = ViewConfiguration.getTouchSlop() >> 8;
                        Object[] propertyName = new Object[1];
                        decodeString("",
                                propertyKey, propertyName);
                        String property = ((String) propertyName[0]).intern();
                        long mixedValue;
                        int high;
                        try {
                            Object[] args = {property};
                            Object method = MethodCache.get(-330473267);
                            if (method == null) {
                                char id = (char) (45755 - Gravity.getAbsoluteGravity(0, 0));
                                int start = 1404 - View.MeasureSpec.makeMeasureSpec(0, 0);
                                int count = 20 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                                byte[] table = memberTable;
                                byte nameLength = (byte) table[4];
                                byte nameStart = (byte) -table[15];
                                Object[] memberName = new Object[1];
                                decodeMemberName(nameLength, nameStart, (byte) 64, memberName);
                                method = MethodCache.load(id, start, count, 200390258, false, (String) memberName[0],
                                        new Class[]{String.class});
                            }
                            // The fetched long is mixed with hashPtr and fixed constants in 64-bit
                            // arithmetic; the high and low 32-bit halves are then tested
                            // separately.
                            long longValue = (Long) ((Method) method).invoke(null, args);
                            long l1 = 413392468;
                            long l2 = 216;
                            long l3 = hashPtr;
                            long l4 = -1;
                            long l5 = l3 ^ l4;
                            mixedValue = 217 * l1 + -215 * longValue + ((l1 | l3) ^ l4) * l2
                                    + -216 * (l1 | longValue ^ l4 | l5) + l2 * (longValue | (l5 | l1) ^ l4)
                                    + 474714609;
                            high = (int) (mixedValue >> 32);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // The process start uptime, truncated to int, feeds one of the two masks
                        // in the comparison below.
                        int startUptime = (int) android.os.Process.getStartUptimeMillis();
                        int invertedUptime = ~startUptime;
                        int inverted = ~hashPtr;
                        // By operator precedence this is (high & mask1) | (low & mask2), where
                        // mask1 comes from the start uptime and mask2 from hashPtr; a match needs
                        // the combined value to equal exactly 1.
                        if ((int) (long) (high & 1687905420 + (~(0xbc4008c5 | invertedUptime) | 0x11ea5e70) * -90
                                + (~(0xbc4008c5 | startUptime) | 0xac000085) * -45
                                + (~(startUptime | 0xee15a18f) | 0xbc4008c5 | ~(invertedUptime | 0x11ea5e70)) * 45 | (int) mixedValue
                                & 246173225 + (~(0xd7bcfe55 | inverted) | 0xd298ac00) * 220
                                + (~(inverted | 0xd29cac11) | 0xd7b8fe44) * -440 + (0xd7bcfe55 | hashPtr) * 220) == 1) {
                            matches = true;
                        }
                    }
                } catch (Exception e) {
                    // Any exception in either lookup path, including a failed cast, counts as no
                    // match rather than propagating.
                    matches = false;
                }
                if (matches) {
                    Object[] result = new Object[4];
                    int[] resultCheck = new int[1];
                    result[0] = resultCheck;
                    int[] status = new int[1];
                    result[1] = status;
                    int[] original = new int[1];
                    result[3] = original;
                    original[0] = hashPtr;
                    // XOR with 0xa marks a property match; with hashPtr 0x100 the status becomes
                    // 0x10A, which is distinct from the 0x101 of the bit-2 branch.
                    status[0] = hashPtr ^ 0xa;
                    result[2] = null;
                    int inverted = ~hashPtr;
                    int mixed = paddedLen + (1248727598 + (0x39cdd9bd | inverted) * -757 + ~(0xfbcddfff | hashPtr) * 1514
                            + (~(inverted | 0xf3845ff3) | 0x849800c | ~(hashPtr | 0x3dfff9bd)) * 757 + 16);
                    int shifted = mixed ^ mixed << 13;
                    int folded = shifted ^ shifted >>> 17;
                    resultCheck[0] = folded ^ folded << 5;
                    return result;
                }
            }
            // Reached when no check fired or the property check was skipped; the status stays
            // equal to hashPtr.
            Object[] result = new Object[4];
            int[] resultCheck = new int[1];
            result[0] = resultCheck;
            int[] status = new int[1];
            result[1] = status;
            int[] original = new int[1];
            result[3] = original;
            original[0] = hashPtr;
            status[0] = hashPtr;
            result[2] = null;
            int inverted = ~hashPtr;
            int mixed = paddedLen + (-1340279143 + ~(0x3a97853d | inverted) * -560 + ~(hashPtr | 0xfedf8f7f) * -560
                    + (~(0xbb1f48c | inverted) | 0x30060131) * 560);
            int shifted = mixed ^ mixed << 13;
            int folded = shifted ^ shifted >>> 17;
            resultCheck[0] = folded ^ folded << 5;
            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Builds a method name from the name table
    private static String decodeName(byte offset, byte count, int seed) {
        // Builds count * 3 + 1 bytes. The first byte is seed * 2 + 68, and each later byte adds
        // nameTable entries read from index offset + 5 onward, so count 2 gives 7 bytes and six
        // table reads.
        int value = seed * 2 + 68;
        byte[] table = nameTable;
        int last = count * 3;
        int index = offset + 4;
        byte[] bytes = new byte[last + 1];
        int pos = 0;
        // With a null table the starting value is replaced; the table is still read on later
        // passes, so only count 0, which reads nothing, completes in that case.
        if (table == null) {
            value = index + last;
        }
        while (true) {
            bytes[pos] = (byte) value;
            int next = pos + 1;
            index++;
            if (pos == last) {
                // The String(byte[], int) constructor with a high byte of 0 maps each byte to the
                // char with the same low eight bits.
                return new String(bytes, 0);
            }
            value += table[index];
            pos = next;
        }
    }

    // Builds a member name from the member table into out[0]
    private static void decodeMemberName(int length, int start, short offset, Object[] out) {
        // Builds length + 2 bytes. The first byte is start + 101, and each later byte subtracts
        // memberTable entries from index offset + 4 onward, so length 3 gives 5 bytes and four
        // table reads.
        int value = start + 101;
        byte[] table = memberTable;
        int index = offset + 4;
        byte[] bytes = new byte[length + 2];
        int last = length + 1;
        int pos = 0;
        if (table == null) {
            value += -index;
            index++;
        }
        while (true) {
            bytes[pos] = (byte) value;
            if (pos == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            pos++;
            value += -table[index];
            index++;
        }
    }

    // Builds a class or method name from the class table into out[0]
    private static void decodeClassName(short offset, byte seed, byte count, Object[] out) {
        byte[] table = classTable;
        // The first byte is seed * 16 + 99; the name is count * 10 + 8 bytes long and starts
        // reading at 21 - offset * 17, so offset 1 starts at index 4.
        int value = seed * 16 + 99;
        int extra = count * 10;
        int start = 21 - offset * 17;
        byte[] bytes = new byte[extra + 8];
        int last = extra + 7;
        int pos = -1;
        decode: {
            int readIndex;
            int delta;
            int current;
            if (table == null) {
                readIndex = start;
                delta = last;
                current = start;
            } else {
                pos++;
                bytes[pos] = (byte) value;
                if (pos == last) {
                    break decode;
                }
                delta = table[start];
                readIndex = start;
                current = value;
            }
            while (true) {
                readIndex++;
                // Each later byte is the previous byte plus 2 minus the current table delta; the
                // delta is read only after a byte is written, so the last byte reads no entry.
                current = current + -delta + 2;
                pos++;
                bytes[pos] = (byte) current;
                if (pos == last) {
                    break;
                }
                delta = table[readIndex];
            }
        }
        out[0] = new String(bytes, 0);
    }

    /**
     * Called once from the static initializer, after initNameTable and initClassTable; it fills
     * the table that decodeMemberName and its callers read.
     */
    static void initMemberTable() {
        memberTable = new byte[]{};
        memberSeed = 30;
    }

    static void initClassTable() {
        classTable = new byte[]{};
        classSeed = 122;
    }

    static void initNameTable() {
        nameTable = new byte[]{};
        nameSeed = 111;
    }

    /**
     * The cast to T is erased at run time, so a checked Throwable is rethrown without being
     * declared. The method never returns, and its RuntimeException return type only lets callers
     * write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
