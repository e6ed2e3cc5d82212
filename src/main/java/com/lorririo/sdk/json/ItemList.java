/*
 * Wraps a parsed JSON response and lazily turns one of its arrays into a cached list of Item
 * objects. The array's key is not held as a literal. getItems asks decode for it, and decode
 * rebuilds the text by mapping a character table through reflectively looked-up methods,
 * subtracting a seed and reading the input back to front. A nested StringTable class builds its
 * own constant at class load with a 16-round mix over character pairs. Both decoders look up a
 * method by numeric id, fall back to a longer lookup, and rethrow the root cause of any failure
 * unchecked.
 */
package com.lorririo.sdk.json;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lorrivel.aes.IntHolder;
import com.lorrivel.aes.IntPair;
import com.lorrivel.aes.MethodCache;

public class ItemList extends ApiResponse {

  /**
   * Byte table read by decryptString; initKeys sets it from the static initializer before any
   * decode call can read it.
   */
  private static byte[] keyBytes7 = null;
  private static int keyIndex;
  private static int counterA;
  private static int counterB;
  private static int flagA;
  private static int flagB;
  /**
   * Indexed by decode with each input code shifted by offset; decode maps it into a fresh array on
   * each call, so this field itself is never rewritten there.
   */
  private static char[] charTable;
  /**
   * Turned into the per-call seed by a reflective method; the seed is subtracted from every output
   * char.
   */
  private static int seedKey;
  /**
   * decode tests useReverse first, so useForward matters only when useReverse is false, and the
   * code-array path runs only when both are false.
   */
  private static boolean useForward;
  private static boolean useReverse;

  /**
   * Cached result of getItems; null means not built yet or the last build failed.
   */
  private ArrayList<Item> items;

  static {
    // initKeys must run before any decode call, because decryptString reads keyBytes7 and decode
    // masks keyIndex.
    keyIndex = 0;
    initKeys();
    counterA = 0;
    counterB = 1;
    flagA = 0;
    flagB = 1;
    charTable = new char[]{};
    seedKey = 1124901361;
    useForward = true;
    useReverse = true;
  }

  public ItemList(JSONObject json) throws JSONException {
    super(json);
  }

  /**
   * Builds the list on the first successful call and returns the same instance afterwards; a
   * failure leaves it null, so the next call tries again.
   */
  public ArrayList<Item> getItems() {
    int zero = 2 % 2;
    int counter = flagB + 11;
    flagA = counter % 128;
    int parity = counter % 2;
    if (items == null) {
      try {
        JSONObject json = getJson();
        Object[] itemsKey = new Object[1];
        // View.resolveSizeAndState(0, 0, 0) returns 0, so the offset is 127. Only the
        // encoded-bytes argument is given, and the decoded key arrives in itemsKey[0].
        decode(null, null, View.resolveSizeAndState(0, 0, 0) + 127, "", itemsKey);

        // getJSONArray throws if the key is missing or does not hold an array, and the catch below
        // turns that into a null result.
        JSONArray itemArray = json.getJSONArray(((String) itemsKey[0]).intern());
        int length = itemArray.length();
        // An empty array gives an empty list, which is cached like any other.
        items = new ArrayList<>(length);

        for (int i = 0; i < length; i++) {
          // Each element must be a JSON object; an exception from getJSONObject or the Item
          // constructor drops the whole list rather than keeping part of it.
          items.add(new Item(itemArray.getJSONObject(i)));
          counter = flagB + 53;
          flagA = counter % 128;
          parity = counter % 2;
        }
      } catch (Exception e) {
        // Catches everything, including checked exceptions that decode rethrows unchecked.
        items = null;
      }
    }

    return items;
  }

  /**
   * With keyIndex 99, the masks in decode give 99 & 5 = 1 and 99 & 0xe = 2, so each count there
   * works out to 0.
   */
  static void initKeys() {
    keyBytes7 = new byte[]{};
    keyIndex = 99;
  }

  /**
   * Produces count * 4 + 1 bytes as a running sum: the first byte is base + 119, and each later
   * byte adds the next table byte, starting at start * 2 + 4. With count 0 the loop stops after
   * the first byte and never reads the table.
   */
  private static String decryptString(byte base, int count, byte start) {
    int dataLen = count * 4;
    int index = start * 2 + 4;
    byte[] src = keyBytes7;
    int key = base + 119;
    byte[] out = new byte[dataLen + 1];
    int i = 0;

    // With no table, the first byte becomes dataLen + index instead of base + 119.
    if (src == null) {
      key = dataLen + index;
      index++;
    }

    while (true) {
      out[i] = (byte) key;
      if (i == dataLen) {
        break;
      }

      byte b = src[index];
      i++;
      key += b;
      index++;
    }
    // String(byte[], int) with hibyte 0 turns each byte into a char from 0 to 0xFF, so negative
    // bytes become chars 0x80 to 0xFF.
    return new String(out, 0);
  }

  /**
   * Writes its output to result[0] rather than returning it.
   */
  private static void decode(int[] codes, String keyString, int offset, String encoded, Object[] result) {
    try {
      int zero = 2 % 2;
      // A null encoded or keyString passes through as null, so only the input read by the chosen
      // path needs a value.
      byte[] encodedBytes = (byte[]) (encoded != null ? encoded.getBytes("") : encoded);
      char[] key = (char[]) (keyString != null ? keyString.toCharArray() : keyString);
      IntPair state = new IntPair();
      char[] chars = charTable;
      Throwable error;

      decoding: {
        if (chars != null) {
          int counter = counterA + 15;
          counterB = counter % 128;
          int length;
          char[] block;
          if (counter % 2 == 0) {
            length = chars.length;
            block = new char[length];
          } else {
            length = chars.length;
            block = new char[length];
          }

          for (int k = 0; k < length; k++) {
            int step = counterB + 95;
            counterA = step % 128;
            int parity = step % 2;
            char current = chars[k];
            char mapped;
            try {
              Object[] args = {(int) current};
              // If the id lookup returns null, the longer valueOf overload supplies the method,
              // and that result is what gets invoked.
              Object method = MethodCache.valueOf(1225959897);
              if (method == null) {
                // TextUtils.indexOf on an empty range returns -1, so keyChar is 0; shifting a
                // timeout below 65536 ms right by 16 adds 0.
                char keyChar = (char) (-1 - TextUtils.indexOf("", '0', 0, 0));
                int nameOffset = (ViewConfiguration.getJumpTapTimeout() >> 16) + 1000;
                int nameLength = (ViewConfiguration.getTapTimeout() >> 16) + 19;
                byte base = (byte) (keyIndex & 5);
                byte count = (byte) (base - 1);
                method = MethodCache.valueOf(keyChar, nameOffset, nameLength, -1364295834, false,
                    decryptString(base, count, (byte) count), new Class[]{int.class});
              }
              // Mapped chars go into block, a separate copy, at the same position.
              mapped = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
              // Leaves the labeled block and falls through to the cause-unwrapping code at its
              // end.
              error = e;
              break decoding;
            }
            block[k] = mapped;
          }

          chars = block;
        }

        int rawSeed = seedKey;
        int seed;
        try {
          Object[] args = {rawSeed};
          Object method = MethodCache.valueOf(-1717083401);
          if (method == null) {
            char keyChar = (char) (50200 - KeyEvent.getDeadChar(0, 0));
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            // Subtracts the sign of the timeout, so a positive timeout gives 2109 and zero gives
            // 2110.
            int nameOffset = 2110 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            int nameLength = 21 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
            byte base = (byte) 0;
            byte count = (byte) base;
            method = MethodCache.valueOf(keyChar, nameOffset, nameLength, 2115744840, false,
                decryptString(base, count, (byte) count), new Class[]{int.class});
          }
          seed = (Integer) ((Method) method).invoke(null, args);
        } catch (Throwable e) {
          error = e;
          break decoding;
        }

        // Encoded bytes path
        if (useReverse) {
          // out[i] comes from encodedBytes[length - 1 - i]. For bytes {3, 5} with offset 127,
          // out[0] = chars[132] - seed and out[1] = chars[130] - seed.
          state.length = encodedBytes.length;
          char[] out = new char[state.length];
          state.index = 0;

          while (state.index < state.length) {
            // Bytes are signed, so the offset has to lift each one to a valid index; for example,
            // -10 plus 127 reads chars[117].
            out[state.index] = (char) (chars[encodedBytes[state.length - 1 - state.index] + offset] - seed);
            try {
              Object[] args = new Object[2];
              args[1] = state;
              args[0] = state;
              // This loop has no increment of its own, and state.index moves only through the
              // invoked method.
              Object method = MethodCache.valueOf(-1252592037);
              if (method == null) {
                // keyChar is 38096 here. The forward path reaches 38096 too, because
                // complexToFloat(0) is 0.0.
                char keyChar = (char) (View.resolveSizeAndState(0, 0, 0) + 38096);
                int nameOffset = 1596 - TextUtils.indexOf("", "", 0, 0);
                int nameLength = 19 - View.combineMeasuredStates(0, 0);
                byte base = (byte) (keyIndex & 0xe);
                byte count = (byte) (base - 2);
                method = MethodCache.valueOf(keyChar, nameOffset, nameLength, 1391075556, false,
                    decryptString(base, count, (byte) count), new Class[]{Object.class, Object.class});
              }
              // steps the state through a cached reflective method
              ((Method) method).invoke(null, args);
            } catch (Throwable e) {
              error = e;
              break decoding;
            }
          }

          result[0] = new String(out);
          return;
        }

        // Key string path
        if (useForward) {
          int counter = counterB + 39;
          counterA = counter % 128;
          int parity = counter % 2;

          state.length = key.length;
          char[] out = new char[state.length];
          state.index = 0;

          while (state.index < state.length) {
            // Subtracts offset instead of adding it, and reads keyString's chars in reverse.
            out[state.index] = (char) (chars[key[state.length - 1 - state.index] - offset] - seed);
            try {
              Object[] args = new Object[2];
              args[1] = state;
              args[0] = state;
              Object method = MethodCache.valueOf(-1252592037);
              if (method == null) {
                float complexToFloat = TypedValue.complexToFloat(0);
                char keyChar = (char) (38096 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                int nameOffset = 1596 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                int nameLength = 19 - (android.os.Process.myTid() >> 22);
                byte base = (byte) (keyIndex & 0xe);
                byte count = (byte) (base - 2);
                method = MethodCache.valueOf(keyChar, nameOffset, nameLength, 1391075556, false,
                    decryptString(base, count, (byte) count), new Class[]{Object.class, Object.class});
              }
              // steps the state through a cached reflective method
              ((Method) method).invoke(null, args);
            } catch (Throwable e) {
              error = e;
              break decoding;
            }
          }

          result[0] = new String(out);
          return;
        }

        // Code array path
        state.length = codes.length;
        char[] out = new char[state.length];
        state.index = 0;

        while (state.index < state.length) {
          out[state.index] = (char) (chars[codes[state.length - 1 - state.index] - offset] - seed);
          state.index++;
          int counter = counterB + 29;
          counterA = counter % 128;
          int parity = counter % 2;
        }

        result[0] = new String(out);
        return;
      }

      // Method.invoke wraps target exceptions in InvocationTargetException, so the cause is thrown
      // when present to surface the original error.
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
   * The unchecked cast to T lets any Throwable escape without a throws clause. The
   * RuntimeException return type only lets callers write throw rethrow(...), and the method never
   * returns normally.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Holds one string, tableName, decoded at class load from char pairs and four key chars.
   */
  static class StringTable {

    private static byte[] keyBytes = null;
    private static int keyIndex = 0;

    /**
     * Each key is XORed with a 64-bit constant and cast to char, so only the constant's low 16
     * bits affect the result.
     */
    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;

    private static int counterA;
    private static int counterB;
    private static int flagA;
    private static int flagB;
    private static final String tableName;

    static {
      // Order matters: decode reads keyBytes and keyA to keyD, so initKeys and initChars must run
      // first.
      initKeys();
      counterA = 0;
      counterB = 1;
      flagA = 0;
      flagB = 1;
      initChars();
      // Gravity.getAbsoluteGravity(0, 0) returns 0, so length is 11 and only the first 11 decoded
      // chars are kept.
      int length = 11 - Gravity.getAbsoluteGravity(0, 0);
      Object[] out = new Object[1];
      decode("", length, out);
      tableName = ((String) out[0]).intern();
      int counter = flagA + 61;
      flagB = counter % 128;
      int parity = counter % 2;
    }

    private StringTable() {
    }

    /**
     * Reads chars two at a time, so an odd-length input reads past the end at buffer[pos.index +
     * 1]. A null input fails at buffer.length; both failures are rethrown.
     */
    private static void decode(String encoded, int length, Object[] result) {
      try {
        int zero = 2 % 2;
        Object source;
        if (encoded != null) {
          source = encoded.toCharArray();
          int counter = counterB + 31;
          counterA = counter % 128;
          int parity = counter % 2;
        } else {
          source = encoded;
        }
        char[] buffer = (char[]) source;
        IntHolder pos = new IntHolder();
        char[] out = new char[buffer.length];
        pos.index = 0;
        char[] block = new char[2];

        while (pos.index < buffer.length) {
          block[0] = buffer[pos.index];
          block[1] = buffer[pos.index + 1];

          int counter = counterA + 67;
          counterB = counter % 128;
          int parity = counter % 2;
          // delta drops by 40503 each round: 17721 after round one and -589824 after all 16.
          int delta = 58224;
          int round = 0;

          while (true) {
            Throwable error;
            step: {
              if (round < 16) {
                int step = counterA + 117;
                counterB = step % 128;
                int stepParity = step % 2;
                char right = block[1];
                char left = block[0];
                // Since + binds tighter than ^, this computes (left + delta) XOR ((left << 4) +
                // key).
                int mixed = left + delta ^ (left << 4) + (char) (int) (keyC ^ 0xc0470276c252f9a7L);
                int shifted = left >>> 5;
                char roundKey = keyD;
                char value;
                // The method receives right, mixed, shifted and round key in that order, and the
                // char it returns becomes the new right half.
                try {
                  Object[] args = new Object[4];
                  args[3] = (int) roundKey;
                  args[2] = shifted;
                  args[1] = mixed;
                  args[0] = (int) right;
                  Object method = MethodCache.valueOf(-302340163);
                  if (method == null) {
                    char keyChar = (char) TextUtils.getTrimmedLength("");
                    int nameOffset = 84 - View.MeasureSpec.makeMeasureSpec(0, 0);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    method = MethodCache.valueOf(keyChar, nameOffset,
                        18 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                        172388610, false, "",
                        new Class[]{int.class, int.class, int.class, int.class});
                  }
                  value = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                  error = e;
                  break step;
                }
                block[1] = value;

                // The left half is derived from the freshly updated right half using keyA and
                // keyB, so the halves must be updated in this order.
                char other = block[0];
                int mixedNext = value + delta
                    ^ (value << 4) + (char) (int) (keyA ^ 0xc0470276c252f9a7L);
                int shiftedNext = value >>> 5;
                char roundKeyNext = keyB;
                char valueNext;
                try {
                  Object[] args = new Object[4];
                  args[3] = (int) roundKeyNext;
                  args[2] = shiftedNext;
                  args[1] = mixedNext;
                  args[0] = (int) other;
                  Object method = MethodCache.valueOf(-302340163);
                  if (method == null) {
                    method = MethodCache.valueOf((char) TextUtils.getOffsetAfter("", 0),
                        (ViewConfiguration.getFadingEdgeLength() >> 16) + 84,
                        16 - ImageFormat.getBitsPerPixel(0), 172388610, false, "",
                        new Class[]{int.class, int.class, int.class, int.class});
                  }
                  valueNext = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                  error = e;
                  break step;
                }
                block[0] = valueNext;

                delta -= 40503;
                round++;
                continue;
              }

              // After 16 rounds the pair is written back at the same two positions.
              out[pos.index] = block[0];
              out[pos.index + 1] = block[1];
              try {
                Object[] args = new Object[2];
                args[1] = pos;
                args[0] = pos;
                // pos.index changes only through this call, while each pass writes positions index
                // and index + 1.
                Object method = MethodCache.valueOf(1328151190);
                if (method == null) {
                  char keyChar = (char) (5014 - Color.blue(0));
                  int nameOffset = TextUtils.indexOf("", '0', 0, 0) + 1616;
                  int nameLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 20;
                  byte base = (byte) 0;
                  // count is -1 as a byte and serves as the start; the call passes count + 1 = 0
                  // as the count, so one byte comes back and the table is never read.
                  byte count = (byte) (base - 1);
                  method = MethodCache.valueOf(keyChar, nameOffset, nameLength, -1466618839, false,
                      decryptString(base, count, (byte) (count + 1)),
                      new Class[]{Object.class, Object.class});
                }
                // steps the position through a cached reflective method
                ((Method) method).invoke(null, args);
              } catch (Throwable e) {
                error = e;
                break step;
              }
              int step = counterA + 113;
              counterB = step % 128;
              int stepParity = step % 2;
              break;
            }

            Throwable cause = error.getCause();
            if (cause != null) {
              throw cause;
            }
            throw error;
          }
        }

        // Keeps the first length chars; a length beyond the decoded text throws, and rethrow
        // passes that on.
        result[0] = new String(out, 0, length);
      } catch (Throwable undeclared) {
        throw rethrow(undeclared);
      }
    }

    static void initChars() {
      keyA = '\ue43f';
      keyB = '\u795b';
      keyC = '\ud115';
      keyD = '\u2745';
    }

    /**
     * Same running-sum scheme as the outer decryptString, except the first byte is 110 - base * 2,
     * table reads begin at start + 5, and a null table adds start + 4 to the key.
     */
    private static String decryptString(short base, short start, int count) {
      int key = 110 - base * 2;
      int index = start + 4;
      int dataLen = count * 4;
      byte[] src = keyBytes;
      byte[] out = new byte[dataLen + 1];
      int i = -1;

      if (src == null) {
        key += index;
        i = -1;
      }

      while (true) {
        i++;
        index++;
        out[i] = (byte) key;
        if (i == dataLen) {
          break;
        }

        key = src[index] + key;
      }

      return new String(out, 0);
    }

    static void initKeys() {
      keyBytes = new byte[]{};
      keyIndex = 225;
    }

    /**
     * Same unchecked-cast rethrow as the outer class, kept local to this nested class.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }
}
