/*
 * Holds a login's email, fiscal info, fiscal document number, style text with its flag, and a
 * terminal configuration, and exposes package-private accessors plus clear and copyFrom. setEmail
 * can split one combined value into email and document number, and getCombinedEmail formats the
 * two back into one string. Each accessor also advances two shared static counters, stateA and
 * stateB. Strings used at run time are built by decodeString, buildLiteral and decodeBytes from
 * static tables filled by the static initializer, which must run first. probeEnvironment runs a
 * chain of checks on a Context and reports the outcome as a four-slot array.
 */
package com.lorririo.sdk.crypto;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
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

import com.runtime.reflect.CipherState;
import com.lorrivel.aes.MethodCache;
import com.lorririo.sdk.json.TerminalConfig;
import com.lorririo.serial.AmountValidator;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Random;
import java.util.Set;

/**
 * Serializable value holder, so every instance field below is part of the serialized form. Static
 * fields such as the counters and tables are not.
 */
public final class LoginCredentials implements Serializable
{
	/**
	 * Fixed so that serialized instances still load after the class is rebuilt. Changing it makes
	 * older serialized data fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 8273506042331361426L;

	/**
	 * After setEmail receives a combined value, this holds only the part before the separator.
	 */
	private String email;
	private String fiscalInfo;
	/**
	 * Set either by setEmail from the part after the separator or directly by
	 * setFiscalDocumentNumber, and the later call wins.
	 */
	private String fiscalDocumentNumber;
	/**
	 * Read together with styleFlag by isStyleEnabled. Neither one alone enables the style.
	 */
	private String style;

	private boolean styleFlag;
	/**
	 * Stored and returned by reference. copyFrom shares this same object between the two
	 * credentials.
	 */
	private TerminalConfig terminalConfig;

	/**
	 * Package-private, so instances are created only inside this package, with every field null or
	 * false.
	 */
	LoginCredentials() {}

	/**
	 * Resets all six instance fields. The static counters and tables are left as they are.
	 */
	void clear() {
		int r7 = 2 % 2;
		// The counters step by an odd constant modulo 128, so they stay in 0..127. For example,
		// stateA 0 gives (0 + 125) % 128 = 125 for stateB.
		int tmp = stateA;
		stateB = (tmp + 125) % 128;
		if ((tmp + 125) % 2 != 0) {

		}
		this.email = null;
		this.fiscalInfo = null;
		this.style = null;
		this.terminalConfig = null;
		this.fiscalDocumentNumber = null;
		this.styleFlag = false;
		stateB = (tmp + 69) % 128;
		if ((tmp + 69) % 2 != 0) {
			return;
		}
		int x = 17 / 0;
	}

	/**
	 * Shallow copy of all six fields from source, which must not be null. Strings are immutable,
	 * but the terminalConfig object ends up shared.
	 */
	void copyFrom(LoginCredentials source) {
		int r3 = 2 % 2;
		stateA = (stateB + 61) % 128;
		if ((stateB + 61) % 2 == 0) {
			this.email = source.email;
			this.fiscalInfo = source.fiscalInfo;
			this.style = source.style;
			this.terminalConfig = source.terminalConfig;
			this.fiscalDocumentNumber = source.fiscalDocumentNumber;
			this.styleFlag = source.styleFlag;
			return;
		}
		this.email = source.email;
		this.fiscalInfo = source.fiscalInfo;
		this.style = source.style;
		this.terminalConfig = source.terminalConfig;
		this.fiscalDocumentNumber = source.fiscalDocumentNumber;
		this.styleFlag = source.styleFlag;
		Object obj = null;
		obj.hashCode();
	}

	// Splits a combined value into the email and the fiscal document number.
	void setEmail(String email) {
		// The raw argument is stored first. It stays whole when it is null or lacks the separator,
		// and in both of those cases the document number is cleared.
		int r2 = 2 % 2;
		this.email = email;
		if (email != null) {
			// The key and seed come from framework calls with fixed arguments. The same table and
			// input are passed again for the split below, so both lookups yield the separator.
			int key = -274748065 - ExpandableListView.getPackedPositionType(0L);
			char seed = (char) (TextUtils.lastIndexOf("", '0', 0) + 11449);
			Object[] separator = new Object[1];
			decodeString("\0\0\0\0", "", key, "", seed, separator);
			// intern returns the canonical instance of the decoded text. contains tests it as a
			// literal substring.
			if (email.contains(((String) separator[0]).intern())) {
				int next = stateA + 57;
				stateB = next % 128;
				int parity = next % 2;
				int splitKey = (ViewConfiguration.getTouchSlop() >> 8) - 274748065;
				char splitSeed = (char) (Gravity.getAbsoluteGravity(0, 0) + 11448);
				Object[] splitSeparator = new Object[1];
				decodeString("\0\0\0\0", "", splitKey, "", splitSeed, splitSeparator);
				// String.split reads the separator as a regular expression. The limit of -1 keeps
				// trailing empty parts, so a value ending in the separator yields an empty, not
				// null, document number.
				String[] email2 = email.split(((String) splitSeparator[0]).intern(), -1);
				// The contains check guarantees at least two parts, so index 1 exists. Any text
				// after a second separator is dropped.
				this.email = email2[0];
				this.fiscalDocumentNumber = email2[1];
			} else {
				this.fiscalDocumentNumber = null;
			}
		} else {
			this.fiscalDocumentNumber = null;
		}
		stateB = (stateA + 65) % 128;
	}

	/**
	 * Returns whatever setEmail or copyFrom left, so after a split this is only the first part.
	 */
	String getEmail() {
		int r0 = 2 % 2;
		int next = stateB + 41;
		stateA = next % 128;
		String email;
		if (next % 2 != 0) {
			email = this.email;
			int x = 74 / 0;
		} else {
			email = this.email;
		}
		next = stateA + 19;
		stateB = next % 128;
		int parity = next % 2;
		return email;
	}

	/**
	 * Plain store. Unlike setEmail, it does not touch the document number.
	 */
	void setFiscalInfo(String fiskInfo) {
		int r0 = 2 % 2;
		int next = stateA + 43;
		stateB = next % 128;
		int parity = next % 2;
		this.fiscalInfo = fiskInfo;
		next = stateB + 55;
		stateA = next % 128;
		if (next % 2 != 0) {
			throw null;
		}
	}

	String getFiscalInfo() {
		int r6 = 2 % 2;
		int tmp = stateA;
		stateB = (tmp + 1) % 128;
		if ((tmp + 1) % 2 != 0) {

		}
		String fiscalInfo = this.fiscalInfo;
		stateB = (tmp + 99) % 128;
		if ((tmp + 99) % 2 == 0) {
			throw null;
		}
		return fiscalInfo;
	}

	/**
	 * Stores the style and its flag together so that isStyleEnabled reads a matching pair.
	 */
	void setStyle(String style, boolean styleFlag) {
		int r0 = 2 % 2;
		int tmp = stateA;
		stateB = (tmp + 17) % 128;
		if ((tmp + 17) % 2 == 0) {
			this.style = style;
			this.styleFlag = styleFlag;
			int x = 27 / 0;
		} else {
			this.style = style;
			this.styleFlag = styleFlag;
		}
		tmp += 7;
		stateB = tmp % 128;
		if (tmp % 2 == 0) {
			Object obj = null;
			obj.hashCode();
		}
	}

	String getStyle() {
		int r6 = 2 % 2;
		int next = stateA + 25;
		stateB = next % 128;
		int parity = next % 2;
		String style = this.style;
		if (parity == 0) {
			int x = 3 / 0;
		}
		return style;
	}

	/**
	 * True only for a non-null email of length above zero, so a whitespace-only email still counts
	 * as present.
	 */
	boolean hasEmail() {
		int r5 = 2 % 2;
		int next = stateA + 83;
		int state = next % 128;
		stateB = state;
		int parity = next % 2;
		String email = this.email;
		// The second counter step happens only for a non-null email. A null email skips straight
		// to the false path.
		if (email != null) {
			state += 59;
			stateA = state % 128;
			int parity2 = state % 2;
			if (email.length() > 0) {
				int next2 = stateA + 9;
				stateB = next2 % 128;
				int parity3 = next2 % 2;
				return true;
			}
		}
		int next3 = stateA + 21;
		stateB = next3 % 128;
		int parity4 = next3 % 2;
		return false;
	}

	/**
	 * Returns the stored reference without copying, so changes made through it are visible to this
	 * holder.
	 */
	TerminalConfig getTerminalConfig() {
		int r5 = 2 % 2;
		int tmp = stateB;
		stateA = (tmp + 29) % 128;
		int parity = (tmp + 29) % 2;
		TerminalConfig config = this.terminalConfig;
		stateA = (tmp + 7) % 128;
		int parity2 = (tmp + 7) % 2;
		return config;
	}

	void setTerminalConfig(TerminalConfig terminalConfig) {
		int r0 = 2 % 2;
		int tmp = stateA;
		stateB = (tmp + 43) % 128;
		if ((tmp + 43) % 2 == 0) {
			this.terminalConfig = terminalConfig;
			int x = 48 / 0;
		} else {
			this.terminalConfig = terminalConfig;
		}
		tmp += 39;
		stateB = tmp % 128;
		int parity = tmp % 2;
	}

	/**
	 * True only when the style passes AmountValidator.isNotEmpty and styleFlag is set. A set flag
	 * with an empty style gives false.
	 */
	boolean isStyleEnabled() {
		int r2 = 2 % 2;
		if (AmountValidator.isNotEmpty(this.style)) {
			int next = stateA + 3;
			int state = next % 128;
			stateB = state;
			int parity = next % 2;
			if (this.styleFlag) {
				state += 65;
				int current = stateA = state % 128;
				int parity2 = state % 2;
				int next2 = current + 75;
				stateB = next2 % 128;
				int parity3 = next2 % 2;
				return true;
			}
		}
		return false;
	}

	/**
	 * Overrides any value that setEmail derived from a combined string.
	 */
	void setFiscalDocumentNumber(String fiskerDocNumber) {
		int r1 = 2 % 2;
		int tmp = stateB;
		stateA = (tmp + 37) % 128;
		if ((tmp + 37) % 2 != 0) {
			this.fiscalDocumentNumber = fiskerDocNumber;
			Object obj = null;
			obj.hashCode();
		}
		this.fiscalDocumentNumber = fiskerDocNumber;
		tmp += 111;
		stateA = tmp % 128;
		int parity = tmp % 2;
	}

	String getFiscalDocumentNumber() {
		int r5 = 2 % 2;
		int next = stateA + 63;
		int state = stateB = next % 128;
		int parity = next % 2;
		String fisknum = this.fiscalDocumentNumber;
		int next2 = state + 75;
		stateA = next2 % 128;
		if (next2 % 2 != 0) {
			Object obj = null;
			obj.hashCode();
		}
		return fisknum;
	}

	// Joins the email and the fiscal document number into one value.
	String getCombinedEmail() {
		// The format string is rebuilt on every call. The email and the document number are read
		// through the getters, so the counters advance as well.
		int r2 = 2 % 2;
		int next = stateB + 55;
		stateA = next % 128;
		int parity = next % 2;
		float complexToFloat = TypedValue.complexToFloat(0);
		int key = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) - 293133486;
		char seed = (char) (Color.rgb(0, 0, 0) + 16798747);
		Object[] format = new Object[1];
		decodeString("\0\0\0\0", "", key, "", seed, format);
		// Arguments go in email, document number order. Formatting right after setEmail splits a
		// combined value reproduces the parts in that order.
		String autosub = String.format(((String) format[0]).intern(), this.getEmail(), this.getFiscalDocumentNumber());
		int next2 = stateA + 5;
		stateB = next2 % 128;
		int parity2 = next2 % 2;
		return autosub;
	}


	
	static {
		// Runs on class initialization. Both byte tables are filled before any method can call
		// buildLiteral or decodeBytes.
		LoginCredentials.initTableC();
		LoginCredentials.indexA = 0;
		LoginCredentials.indexB = 1;
		LoginCredentials.initTableA();
		LoginCredentials.stateA = 0;
		LoginCredentials.stateB = 1;
		// These three constants are folded into every character that decodeString produces, each
		// XORed with the same 64-bit mask.
		LoginCredentials.keyLong = 7662445576055411470L;
		LoginCredentials.keyInt = 1871434510;
		LoginCredentials.keyChar = 61833;
	}
	
	// Decodes an obfuscated string and stores it in result[0].
	private static void decodeString(String table, String keyText, int key, String input, char seed, Object[] result) {
		// The input, key text and table are turned into char arrays. The key and table then get
		// local copies, which the loop mutates, so the static data is never changed.
		try {
			int r31 = 2 % 2;
			char[] inputChars;
			if (input != null) {
				int next = indexB + 105;
				indexA = next % 128;
				if (next % 2 != 0) {
					inputChars = input.toCharArray();
					int x = 13 / 0;
				} else {
					inputChars = input.toCharArray();
				}
			} else {
				inputChars = null;
			}
			// A null key text or table leaves these arrays null, and the length reads just below
			// would then throw.
			char[] keyTextChars = keyText != null ? keyText.toCharArray() : null;
			char[] tableChars;
			if (table != null) {
				tableChars = table.toCharArray();
				int next = indexA + 109;
				indexB = next % 128;
				int parity = next % 2;
			} else {
				tableChars = null;
			}
			// CipherState carries the loop index and lastChar between this method and the helpers
			// it invokes.
			CipherState state = new CipherState();
			int keyLength = keyTextChars.length;
			char[] keyCopy = new char[keyLength];
			int tableLength = tableChars.length;
			char[] tableCopy = new char[tableLength];
			System.arraycopy(keyTextChars, 0, keyCopy, 0, keyLength);
			System.arraycopy(tableChars, 0, tableCopy, 0, tableLength);
			// Mixes the seed into the first key character and adds the int key, truncated to a
			// char, to the third table character. Distinct seed and key pairs therefore yield
			// distinct output.
			keyCopy[0] ^= seed;
			tableCopy[2] += (char) key;
			int inputLength = inputChars.length;
			char[] output = new char[inputLength];
			state.index = 0;
			// One output character per input character. The helpers read and update state and
			// lastChar on each pass.
			while (state.index < inputLength) {
				int next = indexB + 5;
				indexA = next % 128;
				int parity = next % 2;
				int tableIndex;
				int keyIndex;
				try {
					Object[] args = {state};
					// MethodCache.get returns the member already stored under this id. Only on
					// null is MethodCache.load called, with arguments computed from framework
					// calls and a name from buildLiteral.
					Object method = MethodCache.get(569921948);
					if (method == null) {
						char c = (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 45755);
						int methodOffset = 1404 - View.resolveSizeAndState(0, 0, 0);
						int methodLength = ExpandableListView.getPackedPositionChild(0L) + 21;
						byte b = (byte) -1;
						byte b1 = (byte) (b + 3);
						method = MethodCache.load(c, methodOffset, methodLength, -968587485, false,
								buildLiteral(b, b1, (byte) (b1 - 2)), new Class[]{Object.class});
					}
					// The first helper yields the table position and the second yields the key
					// position. Both take only the shared state.
					tableIndex = (Integer) ((Method) method).invoke(null, args);
					Object[] args2 = {state};
					Object method2 = MethodCache.get(1749149670);
					if (method2 == null) {
						float complexToFloat = TypedValue.complexToFloat(0);
						method2 = MethodCache.load((char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
								(ViewConfiguration.getWindowTouchSlop() >> 8) + 68,
								ExpandableListView.getPackedPositionType(0L) + 16, -1879232167, false, "",
								new Class[]{Object.class});
					}
					keyIndex = (Integer) ((Method) method2).invoke(null, args2);
				} catch (Throwable e) {
					// Method.invoke wraps a helper's failure in InvocationTargetException.
					// Rethrowing the cause lets callers see the helper's own exception.
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				// The product is computed from the key character at index % 4. The helper also
				// gets the state and a table character.
				int product = keyCopy[state.index % 4] * 32718;
				char tableChar = tableCopy[tableIndex];
				try {
					Object[] args = new Object[3];
					args[2] = (int) tableChar;
					args[1] = product;
					args[0] = state;
					Object method = MethodCache.get(-187891248);
					if (method == null) {
						char c = (char) (KeyEvent.keyCodeFromString("") + 30237);
						int methodOffset = ImageFormat.getBitsPerPixel(0) + 1734;
						int methodLength = ExpandableListView.getPackedPositionChild(0L) + 21;
						byte b = (byte) -1;
						byte b1 = (byte) -b;
						method = MethodCache.load(c, methodOffset, methodLength, 326227823, false,
								buildLiteral(b, b1, (byte) (b1 - 1)), new Class[]{Object.class, int.class, int.class});
					}
					((Method) method).invoke(null, args);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				// The key character at the second helper's position, times the same factor, is
				// mixed with the table character by the fourth helper into one char.
				int keyProduct = keyCopy[keyIndex] * 32718;
				char tableChar2 = tableCopy[tableIndex];
				char mixedChar;
				try {
					Object[] args = new Object[2];
					args[1] = (int) tableChar2;
					args[0] = keyProduct;
					Object method = MethodCache.get(1711484015);
					if (method == null) {
						char c = (char) (Color.red(0) + 12867);
						double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
						int methodOffset = (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 1529;
						int methodLength = 20 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
						byte b = (byte) -1;
						byte b1 = (byte) (b + 1);
						method = MethodCache.load(c, methodOffset, methodLength, -2118124848, false,
								buildLiteral(b, b1, (byte) b1), new Class[]{int.class, int.class});
					}
					mixedChar = (Character) ((Method) method).invoke(null, args);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				// Writing back to both copies makes later characters depend on earlier ones, so
				// output cannot be produced out of order.
				tableCopy[keyIndex] = mixedChar;
				keyCopy[keyIndex] = state.lastChar;
				// XOR of the input char, the updated key char and the three masked constants. The
				// final char cast keeps only the low 16 bits of the long.
				output[state.index] = (char) (int) (inputChars[state.index] ^ keyCopy[keyIndex] ^ (keyLong ^ 0x6a5679a76f8bd30eL)
						^ (int) (keyInt ^ 0x6a5679a76f8bd30eL)
						^ (char) (int) (keyChar ^ 0x6a5679a76f8bd30eL));
				state.index++;
			}
			// The caller receives the text through this one-slot array rather than a return value.
			result[0] = new String(output);
		} catch (Throwable thrown) {
			// rethrow lets checked throwables pass through unchanged without a throws clause.
			throw rethrow(thrown);
		}
	}

	// Runs a series of environment checks; returns {hash, status, null, value},
	// where status differs from value when a check trips.
	public static Object[] probeEnvironment(Context context, int value, int flags, int offset) {
		// Every return is a four-slot array: an int[1] hash, an int[1] status, null, and an int[1]
		// holding value. Callers detect a tripped check by comparing status[0] with value.
		try {
			int r3 = 2 % 2;
			int next = stateA + 31;
			stateB = next % 128;
			int parity = next % 2;
			// A null context returns at once with a passing status, equal to value.
			if (context == null) {
				Object[] out = new Object[4];
				int[] hash = (int[]) (out[0] = new int[1]);
				int[] status = (int[]) (out[1] = new int[1]);
				((int[]) (out[3] = new int[1]))[0] = value;
				status[0] = value;
				out[2] = null;
				int inverted = ~value;
				// The mix is fed through xorshift shifts 13, 17 and 5. For mixed = 1 these give
				// 8193, then 8193, then 8193 ^ 262176 = 270369.
				int mixed = offset + (-1590435298 + (~(0xf121ec53 | inverted) | 0x376b661d) * -90
						+ (~(0xf121ec53 | value) | 0xc0008842) * -45
						+ (~(value | 0xc89499e2) | 0xf121ec53 | ~(inverted | 0x376b661d)) * 45);
				int shifted = mixed ^ mixed << 13;
				int shifted2 = shifted ^ shifted >>> 17;
				hash[0] = shifted2 ^ shifted2 << 5;
				return out;
			}
			Object target;
			try {
				int key = TextUtils.indexOf("", '0', 0, 0) + 2048245852;
				char seed = (char) (-1 - ExpandableListView.getPackedPositionChild(0L));
				Object[] className = new Object[1];
				decodeString("\0\0\0\0", "", key,
						"",
						seed, className);
				// The class name and the no-argument method name are decoded and resolved by
				// reflection, then the method is invoked on the context to get the object whose
				// field is read next.
				Class<?> contextClass = Class.forName(((String) className[0]).intern());
				int methodKey = ExpandableListView.getPackedPositionGroup(0L);
				char methodSeed = (char) (Color.green(0) + 52641);
				Object[] methodName = new Object[1];
				decodeString("\0\0\0\0", "", methodKey,
						"",
						methodSeed, methodName);
				// A null parameter-type array for getMethod and a null argument array for invoke
				// both mean no parameters.
				target = contextClass.getMethod(((String) methodName[0]).intern(), (Class<?>[]) null)
						.invoke(context, (Object[]) null);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			int classKey = KeyEvent.normalizeMetaState(0);
			char classSeed = (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
			Object[] targetClassName = new Object[1];
			decodeString("\0\0\0\0", "", classKey,
					"",
					classSeed, targetClassName);
			// getField finds only public fields, including inherited ones. getInt then reads the
			// field from the target object.
			Class<?> targetClass = Class.forName(((String) targetClassName[0]).intern());
			int fieldKey = -1242507198 - (ViewConfiguration.getTapTimeout() >> 16);
			long threadTime = SystemClock.currentThreadTimeMillis();
			char fieldSeed = (char) (38855 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1));
			Object[] fieldName = new Object[1];
			decodeString("\0\0\0\0", "", fieldKey, "", fieldSeed, fieldName);
			Object[] out;
			// Bit 2 of the field picks the tripped branch. That branch's hash is seeded from
			// elapsedRealtime instead of value.
			if ((targetClass.getField(((String) fieldName[0]).intern()).getInt(target) & 2) != 0) {
				out = new Object[4];
				out[0] = new int[1];
				int[] status = (int[]) (out[1] = new int[1]);
				((int[]) (out[3] = new int[1]))[0] = value;
				// value ^ 1 always differs from value, so this branch always returns at the next
				// check.
				status[0] = value ^ 1;
				out[2] = null;
				int elapsed = (int) SystemClock.elapsedRealtime();
				int inverted = ~elapsed;
				int mixed = offset + (-1209126521 + (~(0xca1b7e0f | elapsed) | 0x25800020 | ~(0x1064f7d9 | elapsed)) * -754
						+ (~(0xda7fffdf | elapsed) | ~(0x35e4f7f9 | inverted)) * -754 + (inverted | 0xca1b7e0f) * 754 + 16);
				int shifted = mixed << 13 ^ mixed;
				int shifted2 = shifted ^ shifted >>> 17;
				((int[]) out[0])[0] = shifted2 ^ shifted2 << 5;
			} else {
				out = new Object[4];
				int[] hash = (int[]) (out[0] = new int[1]);
				int[] status = (int[]) (out[1] = new int[1]);
				((int[]) (out[3] = new int[1]))[0] = value;
				status[0] = value;
				out[2] = null;
				int inverted = ~value;
				int mixed = offset + (788959058 + (0xfaed6c7 | inverted) * -757 + ~(0xcfefdeff | value) * 1514
						+ (~(inverted | 0xc9655cfd) | 0x68a8202 | ~(0x3fbef7c7 | value)) * 757);
				int shifted = mixed << 13 ^ mixed;
				int shifted2 = shifted ^ shifted >>> 17;
				hash[0] = shifted2 ^ shifted2 << 5;
			}
			// Only the passing branch continues to the later checks.
			if (((int[]) out[1])[0] != value) {
				return out;
			}
			Set<?> set;
			try {
				// The loaded static method returns the Set that is matched against static field
				// values below.
				Object method = MethodCache.get(272010769);
				if (method == null) {
					char c = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
					int methodOffset = 1286 - (ViewConfiguration.getWindowTouchSlop() >> 8);
					long packed = ExpandableListView.getPackedPositionForChild(0, 0);
					int methodLength = (packed < 0L ? -1 : packed == 0L ? 0 : 1) + 21;
					byte[] bytes = tableA;
					byte b = (byte) bytes[43];
					byte b1 = (byte) bytes[19];
					Object[] name = new Object[1];
					decodeBytes((byte) 39, b, b1, name);
					method = MethodCache.load(c, methodOffset, methodLength, -141928274, false, (String) name[0], new Class[0]);
				}
				// Static, no-argument call. The result is cast to Set without checking its element
				// type.
				set = (Set<?>) ((Method) method).invoke(null, (Object[]) null);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			Object field = MethodCache.get(-1226874742);
			if (field == null) {
				char c = (char) KeyEvent.keyCodeFromString("");
				int fieldOffset = Color.alpha(0) + 1286;
				int fieldLength = 20 - Gravity.getAbsoluteGravity(0, 0);
				byte[] bytes = tableA;
				byte b = (byte) bytes[12];
				byte b1 = (byte) -bytes[29];
				byte b2 = (byte) bytes[10];
				Object[] name = new Object[1];
				decodeBytes(b, b1, b2, name);
				field = MethodCache.load(c, fieldOffset, fieldLength, 1365489205, false, (String) name[0], null);
			}
			check: {
				// If the first field's value is absent from the set, a second field is tried. If
				// both are absent, the API-level check is skipped.
				if (!set.contains(((Field) field).get(null))) {
					int n = stateB + 103;
					stateA = n % 128;
					if (n % 2 != 0) {
						Object other = MethodCache.get(691358884);
						if (other == null) {
							double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
							char c = (char) (degrees > 0.0 ? 1
									: degrees == 0.0 ? 0 : -1);
							int otherOffset = 1286 - TextUtils.getOffsetAfter("", 0);
							int otherLength = 20 - View.combineMeasuredStates(0, 0);
							byte[] bytes = tableA;
							byte b = (byte) bytes[43];
							byte b1 = (byte) bytes[14];
							Object[] name = new Object[1];
							decodeBytes((byte) 20, b, b1, name);
							other = MethodCache.load(c, otherOffset, otherLength, -829842917, false, (String) name[0], null);
						}
						set.contains(((Field) other).get(null));
						throw null;
					}
					Object other = MethodCache.get(691358884);
					if (other == null) {
						char c = (char) (KeyEvent.getMaxKeyCode() >> 16);
						long cpuTime = android.os.Process.getElapsedCpuTime();
						int otherOffset = 1287 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1);
						int otherLength = 20 - TextUtils.getOffsetBefore("", 0);
						byte[] bytes = tableA;
						byte b = (byte) bytes[43];
						byte b1 = (byte) bytes[14];
						Object[] name = new Object[1];
						decodeBytes((byte) 20, b, b1, name);
						other = MethodCache.load(c, otherOffset, otherLength, -829842917, false, (String) name[0], null);
					}
					// break check jumps past the API-level test to the property checks.
					if (!set.contains(((Field) other).get(null))) {
						break check;
					}
				}
				// Reached when either field value is in the set. On API level 30 the method
				// returns a passing status with a random hash.
				if (Build.VERSION.SDK_INT == 30) {
					Object[] sdkResult = new Object[4];
					sdkResult[0] = new int[1];
					int[] status = (int[]) (sdkResult[1] = new int[1]);
					((int[]) (sdkResult[3] = new int[1]))[0] = value;
					status[0] = value;
					sdkResult[2] = null;
					// nextInt gives a value in 0 up to, but not including, the bound, so this hash
					// differs from call to call.
					int random = new Random().nextInt(1980133155);
					int inverted = ~random;
					int mixed = offset + (961523649 + (~(0xf17322e6 | inverted) | 0x68c9c10 | ~(0xc843634f | inverted)) * -1136
							+ (~(0xf17322e6 | random) | ~(0xc843634f | random) | ~(0x3fbcddb9 | inverted)) * -568
							+ (~(random | 0xf97363ef) | (~(inverted | 0x37bc9cb0) | ~(0xe8cdd19 | inverted))) * 568);
					int shifted = mixed ^ mixed << 13;
					int shifted2 = shifted ^ shifted >>> 17;
					((int[]) sdkResult[0])[0] = shifted2 ^ shifted2 << 5;
					return sdkResult;
				}
			}
			Object[] resultArray;
			// Setting bit 0x20 in flags skips the property checks and goes straight to the final
			// passing result.
			if ((flags & 0x20) == 0) {
				boolean matched;
				decided: {
					notMatched: {
						String propertyName;
						try {
							// On API level 33 and below, a string property is fetched and compared
							// with a decoded expected string. Above that, a long is fetched and
							// passed through arithmetic.
							if (Build.VERSION.SDK_INT <= 33) {
								int key = AndroidCharacter.getMirror('0') - 456317036;
								long uptime = SystemClock.uptimeMillis();
								char seed = (char) ((uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 26998);
								Object[] name = new Object[1];
								decodeString("\0\0\0\0", "", key,
										"",
										seed, name);
								String property = ((String) name[0]).intern();
								Object propertyValue;
								try {
									Object[] args = {property};
									Object method = MethodCache.get(-515741599);
									if (method == null) {
										char c = (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 5014);
										int methodOffset = 1615 - (ViewConfiguration.getJumpTapTimeout() >> 16);
										int methodLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 20;
										byte[] bytes = tableA;
										byte b = bytes[43];
										byte b1 = (byte) -bytes[32];
										Object[] methodName = new Object[1];
										decodeBytes((byte) b, b1, (byte) b, methodName);
										method = MethodCache.load(c, methodOffset, methodLength, 117358302, false, (String) methodName[0],
												new Class[]{String.class});
									}
									propertyValue = ((Method) method).invoke(null, args);
								} catch (Throwable e) {
									Throwable cause = e.getCause();
									if (cause != null) {
										throw cause;
									}
									throw e;
								}
								long packed = ExpandableListView.getPackedPositionForChild(0, 0);
								int expectedKey = (packed < 0L ? -1 : packed == 0L ? 0 : 1)
										+ 714094247;
								char expectedSeed = (char) (35500 - (ViewConfiguration.getScrollBarSize() >> 8));
								Object[] expected = new Object[1];
								decodeString("\0\0\0\0", "", expectedKey, "", expectedSeed, expected);
								// Equality is tested on the fetched object, which must not be
								// null.
								matched = propertyValue.equals(((String) expected[0]).intern());
								break decided;
							}
							double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
							int key = degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1;
							char seed = (char) (26165 - Gravity.getAbsoluteGravity(0, 0));
							Object[] name = new Object[1];
							decodeString("\0\0\0\0", "", key,
									"",
									seed, name);
							propertyName = ((String) name[0]).intern();
						} catch (Exception e) {
							// Any failure while decoding the property name counts as not matched,
							// not as an error.
							break notMatched;
						}
						long combined;
						int highBits;
						try {
							Object[] args = {propertyName};
							Object method = MethodCache.get(-330473267);
							if (method == null) {
								char c = (char) (TextUtils.getOffsetAfter("", 0) + 45755);
								int methodOffset = (android.os.Process.myTid() >> 22) + 1404;
								int methodLength = TextUtils.indexOf("", "") + 20;
								byte[] bytes = tableA;
								byte b = (byte) bytes[4];
								byte b1 = (byte) bytes[0];
								byte b2 = (byte) -bytes[11];
								Object[] methodName = new Object[1];
								decodeBytes(b, b1, b2, methodName);
								method = MethodCache.load(c, methodOffset, methodLength, 200390258, false, (String) methodName[0],
										new Class[]{String.class});
							}
							// The long result is mixed with value through fixed 64-bit arithmetic.
							// The high 32 bits are kept apart for the test below.
							long longValue = (Long) ((Method) method).invoke(null, args);
							long base = -1084833704;
							long factor = -661;
							long operand = value;
							long allBits = -1;
							long baseInverted = base ^ allBits;
							long valueInverted = longValue ^ allBits;
							// All of these terms are long, so the sum wraps modulo 2^64 rather
							// than overflowing into an exception.
							combined = 1972940781 + (factor * base + factor * longValue + 1324 * (operand ^ allBits | (baseInverted | valueInverted) ^ allBits)
									+ -1324 * ((base | operand) ^ allBits | (operand | longValue) ^ allBits)
									+ 662 * (allBits ^ (valueInverted | base) | (baseInverted | longValue) ^ allBits));
							highBits = (int) (combined >> 32);
						} catch (Throwable e) {
							try {
								Throwable cause = e.getCause();
								if (cause != null) {
									throw cause;
								}
								throw e;
							} catch (Exception inner) {
								break notMatched;
							}
						}
						try {
							int startTime = (int) android.os.Process.getStartElapsedRealtime();
							int inverted = ~value;
							// Matched only when the masked combination of the high bits, the
							// process start time, the low bits and value equals 1. Otherwise the
							// ternary gives 18 and the test fails.
							if (((int) (long) (highBits & (~(0x68f7b166 | startTime) | 0x29aa4988) * 262 - 1995072028
									+ (~(~startTime | 0x68f7b166) | 0x29aa4988) * 262 | (int) combined & 298914315
									+ (~(0x5fa5465c | inverted) | 0x1021a1) * -108
									+ (~(inverted | 0x4ab063f9) | (~(0xb54f9c06 | value) | 0x15050404)) * 54
									+ (value | 0x15050404) * 54) == 1 ? 49 : 18) != 18) {
								matched = true;
								break decided;
							}
						} catch (Exception e) {
							break notMatched;
						}
						int n = stateA + 115;
						stateB = n % 128;
						if (n % 2 == 0) {
							int x = 3 % 4;
						}
					}
					// Reached after a caught exception or a failed comparison on the long path.
					matched = false;
				}
				if (matched) {
					int current = stateA;
					int n = current + 31;
					stateB = n % 128;
					int p = n % 2;
					resultArray = new Object[4];
					int[] hash = (int[]) (resultArray[0] = new int[1]);
					int[] status = (int[]) (resultArray[1] = new int[1]);
					((int[]) (resultArray[3] = new int[1]))[0] = value;
					// XOR with 0xa makes the status differ from value, which marks this check as
					// tripped.
					status[0] = value ^ 0xa;
					resultArray[2] = null;
					int inverted = ~value;
					int mixed = offset + (-1337028303 + ~(value | 0x382131b0) * 216 + (0xf9f7b7f6 | inverted) * -216
							+ (~(inverted | 0x382131b0) | 0xe284819) * 216 + 16);
					int shifted = mixed ^ mixed << 13;
					int shifted2 = shifted ^ shifted >>> 17;
					hash[0] = shifted2 ^ shifted2 << 5;
					int after = current + 123;
					stateB = after % 128;
					int p2 = after % 2;
					return resultArray;
				}
			}
			// Default outcome: every check passed or was skipped, so status equals value and the
			// hash comes from value and offset.
			resultArray = new Object[4];
			int[] hash = (int[]) (resultArray[0] = new int[1]);
			int[] status = (int[]) (resultArray[1] = new int[1]);
			((int[]) (resultArray[3] = new int[1]))[0] = value;
			status[0] = value;
			resultArray[2] = null;
			int mixed = offset + (877867188 + ~(0xfefeffbf | value) * 623 + (~value | 0x20346185) * -623
					+ (~(value | 0x32be6d87) | (~(0xec74f3bd | value) | 0x1010040)) * 623);
			int shifted = mixed ^ mixed << 13;
			int shifted2 = shifted ^ shifted >>> 17;
			hash[0] = shifted2 ^ shifted2 << 5;
			return resultArray;
		} catch (Throwable thrown) {
			// Passes the original throwable, checked or not, straight to the caller.
			throw rethrow(thrown);
		}
	}

	// Builds a member name from tableC.
	private static String buildLiteral(int start, short base, short count) {
		// The first byte is 118 - base, and each further byte subtracts the next tableC entry.
		// Both table reads and the final bytes depend on start.
		int index = start + 4;
		final byte[] table = LoginCredentials.tableC;
		int current = 118 - base;
		// Length is 1 - count * 4. For example, count -1 gives 5 bytes and count 0 gives 1.
		int length = 1 - count * 4;
		final byte[] array = new byte[length];
		int position;
		// Without a table, the starting value is negated and offset by the length.
		if (table == null) {
			current = -current + length;
			position = 0;
		} else {
			position = 0;
		}
		// The length check comes after each write, so at least one byte is always produced.
		// String(bytes, 0) zero-fills each char's high byte.
		while (true) {
			array[position] = (byte) current;
			if (++position == length) {
				return new String(array, 0);
			}
			index++;
			current = -table[index] + current;
		}
	}

	// Builds a member name from tableA and stores it in result[0].
	private static void decodeBytes(short start, byte base, int length, Object[] result) {
		// The read position starts at 43 - start, the first byte is base + 103, and each later
		// byte is the previous one minus the table delta plus 1.
		int index = 43 - start;
		final byte[] table = LoginCredentials.tableA;
		int current = base + 103;
		// Produces length + 3 bytes. For example, length 2 yields a five-byte name.
		final byte[] array = new byte[length + 3];
		int last = length + 2;
		int position = -1;
		if (table == null) {
			int nextIndex = index;
			nextIndex++;
			current = last + -index + 1;
			index = nextIndex;
			position = -1;
		}
		while (true) {
			position++;
			array[position] = (byte) current;
			if (position == last) {
				result[0] = new String(array, 0);
				return;
			}
			// Reads tableA forward from the start position, one entry per byte after the first.
			byte delta = table[index];
			index++;
			current = current + -delta + 1;
		}
	}

	/**
	 * Called from the static initializer before stateA and stateB are set. Besides the table it
	 * assigns keyStartB.
	 */
	static void initTableA() {
		LoginCredentials.tableA = new byte[] {
			
		};
		LoginCredentials.keyStartB = 163;
	}

	/**
	 * Runs first in the static initializer, so tableC is ready before any call to buildLiteral.
	 */
	static void initTableC() {
		LoginCredentials.tableC = new byte[] {
			
		};
		LoginCredentials.keyStartD = 207;
	}

	/**
	 * The unchecked cast is erased at run time, so no cast check happens.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at each call site, so checked throwables pass the
		// compiler while the real object is thrown as is.
		throw (T) thrown;
	}
	
	/**
	 * stateA and stateB are shared by every instance and by the static methods, and they advance
	 * on almost every accessor call.
	 */
	private static int stateA;

	private static int stateB;

	/**
	 * Read by decodeBytes and by probeEnvironment, which takes single bytes from it as decodeBytes
	 * arguments.
	 */
	private static byte[] tableA;

	private static int keyStartB;

	/**
	 * keyLong, keyInt and keyChar are used only in decodeString's output formula.
	 */
	private static long keyLong;

	/**
	 * Read only by buildLiteral.
	 */
	private static byte[] tableC;
	
	private static int keyStartD;

	private static int keyInt;

	private static char keyChar;

	/**
	 * indexA and indexB are separate from stateA and stateB, and only decodeString steps them.
	 */
	private static int indexA;

	private static int indexB;
}
