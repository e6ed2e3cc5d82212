/*
 * Turns Serializable objects into Java serialization bytes, either into a caller's stream or a
 * byte array, and reads them back, with copy chaining the two for a deep copy. A null stream or
 * array is rejected with an IllegalArgumentException whose message decodeInto writes into a
 * one-slot array. I/O and class-loading failures come back wrapped in RuntimeException. decodeInto
 * builds a string from the static charTable. It maps each character through methods found by
 * MethodCache, then rotates, reverses and shifts the result. The static initializer sets
 * decodeTable, decodeSeed and charTable before any method can run.
 */
package com.lorririo.serial;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.aes.MethodCache;
import com.lorrivel.aes.ValueHolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.Method;

public class SerialUtil {
  /**
   * Writes one object graph and then closes the ObjectOutputStream, which also closes the caller's
   * stream, so the stream cannot be written to afterwards.
   */
  public static void writeObject(Serializable itemsDetailsLD, OutputStream bytesItems2) {
    if(bytesItems2==null) {
      Object[] message = new Object[1];
      decodeInto(true, new int[]{}, "", message);
      throw new IllegalArgumentException(((String) message[0]).intern());
    }
    ObjectOutputStream oos = null;
    try {
      oos = new ObjectOutputStream(bytesItems2);
      oos.writeObject(itemsDetailsLD);
    } catch (IOException e) {
      // Wrapping the checked IOException, including NotSerializableException for a
      // non-serializable field, lets callers skip a throws clause.
      throw new RuntimeException(e);
    } finally {
      // Close runs on success and failure alike and flushes buffered data; an IOException from
      // close is ignored, so only a write failure reaches the caller.
      if (oos != null) {
        try {
          oos.close();
        } catch (IOException e) {

        }
      }
    }
  }

  public static byte[] toBytes(Serializable itemsDetailsLD) {
    // The 512-byte start is only an initial capacity; the buffer grows as needed. Closing it
    // inside writeObject has no effect, so toByteArray still returns every written byte.
    ByteArrayOutputStream bytesItems2= new ByteArrayOutputStream(512);
    writeObject(itemsDetailsLD,bytesItems2);
    byte[] itemsDetails2 = bytesItems2.toByteArray();
    return itemsDetails2;
  }

  /**
   * Reads exactly one object and closes the stream in all cases, so any bytes after that object
   * are not reachable through this stream.
   */
  public static Object readObject(InputStream byteIn) {
    if(byteIn==null) {
      Object[] message = new Object[1];
      decodeInto(false, new int[]{}, "", message);
      throw new IllegalArgumentException(((String) message[0]).intern());
    }
    ObjectInputStream in = null;
    try {
      in = new ObjectInputStream(byteIn);
      Object object = in.readObject();
      return object;
    } catch (ClassNotFoundException | IOException e) {
      throw new RuntimeException(e);
    } finally {
      if (in != null) {
        try {
          in.close();
        } catch (IOException e) {

        }
      }
    }
  }

  public static Object fromBytes(byte[] oldCache) {
    // Null is checked here because ByteArrayInputStream needs a real array; everything else is
    // delegated to readObject.
    if(oldCache!=null) {
      InputStream is = new ByteArrayInputStream(oldCache);
      return readObject(is);
    }
    Object[] message = new Object[1];
    decodeInto(true, new int[]{}, "", message);
    throw new IllegalArgumentException(((String) message[0]).intern());
  }

  /** Deep copy through serialization. */
  public static Object copy(Serializable itemsDetailsLD) {
    // The copy shares no mutable state with the source, but every object reachable from it must be
    // serializable, or the failure surfaces from writeObject as RuntimeException.
    byte[] itemsDetails2 = toBytes(itemsDetailsLD);
    return fromBytes(itemsDetails2);
  }

    /**
     * Source characters for decodeInto; they are read but never changed, because decodeInto maps
     * them into a local copy.
     */
    private static char[] charTable;

    /**
     * Byte increments that buildKey adds when it builds keys longer than one byte.
     */
    private static byte[] decodeTable = null;

    /**
     * Only its low two bits are used; 229 & 3 is 1, which becomes keyValue in the third lookup.
     */
    private static int decodeSeed = 0;

    private static void init() {
        decodeTable = new byte[]{};
        decodeSeed = 229;
    }

    /**
     * Decodes a protected string out of {@link #charTable} into {@code objects[0]}.
     * {@code array} holds start, length, shift and rotation; the per-character
     * transforms are looked up reflectively through {@link MethodCache}.
     */
    private static void decodeInto(boolean reverse, int[] array, String str, Object[] objects) {
        try {
            byte[] bytes = null;
            // When str is given, its bytes act as per-position flags that choose, at each index,
            // which of the two two-argument transforms is applied.
            if (str != null) {
                bytes = str.getBytes("");
            }

            ValueHolder holder = new ValueHolder();

            // array must have four entries: start index, length, an amount subtracted from each
            // character, and a rotation count.
            int start = array[0];
            int len = array[1];
            int seed = array[2];
            int decodeOffset = array[3];

            char[] table = charTable;
            if (table != null) {
                int length = table.length;
                char[] decoded = new char[length];
                for (int i = 0; i < length; i++) {
                    char value;
                    try {
                        // The cache is looked up by a fixed key first; only when it returns null
                        // is the method resolved from computed arguments.
                        Object method = MethodCache.valueOf(1191986780);
                        if (method == null) {
                            char first = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                            int second = 168 - Color.red(0);
                            float zero = PointF.length(0.0F, 0.0F);
                            method = MethodCache.valueOf(first, second, (zero > 0.0F ? 1 : zero == 0.0F ? 0 : -1) + 17,
                                    -1599041309, false, "", new Class[]{int.class});
                        }
                        value = (Character) ((Method) method).invoke(null, (int) table[i]);
                    } catch (Throwable e) {
                        // Reflective calls wrap failures in InvocationTargetException, so the
                        // cause is unwrapped and rethrown to expose the real error.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decoded[i] = value;
                }
                table = decoded;
            }
            char[] chars = new char[len];
            // start + len must not exceed the table length, or arraycopy throws.
            System.arraycopy(table, start, chars, 0, len);
            if (bytes != null) {
                char[] mixed = new char[len];
                holder.values = 0;
                char previous = 0;
                // holder.values serves as the loop index, but it is advanced by the reflective
                // call below, not by an increment here.
                while (holder.values < len) {
                    if (bytes[holder.values] == 1) {
                        int index = holder.values;
                        char current = chars[holder.values];
                        char value;
                        try {
                            Object method = MethodCache.valueOf(1623036347);
                            if (method == null) {
                                char first = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                                int second = ExpandableListView.getPackedPositionChild(0L) + 1085;
                                int third = android.os.Process.getGidForName("") + 19;
                                byte keyValue = (byte) 0;
                                byte keyLength = (byte) keyValue;
                                method = MethodCache.valueOf(first, second, third, -2029959420, false,
                                        buildKey(keyValue, keyLength, (byte) (keyLength - 1)),
                                        new Class[]{int.class, int.class});
                            }
                            // Each output depends on the current input and the previous output, so
                            // every position is chained to all earlier ones.
                            value = (Character) ((Method) method).invoke(null, (int) current, (int) previous);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        mixed[index] = value;
                    } else {
                        int index = holder.values;
                        char current = chars[holder.values];
                        char value;
                        try {
                            Object method = MethodCache.valueOf(1692953003);
                            if (method == null) {
                                long packed = ExpandableListView.getPackedPositionForChild(0, 0);
                                char first = (char) ((packed < 0L ? -1 : packed == 0L ? 0 : 1) + 1);
                                int second = 855 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                int third = 17 - TextUtils.lastIndexOf("", '0', 0);
                                byte keyValue = (byte) 2;
                                byte keyLength = (byte) (keyValue - 2);
                                method = MethodCache.valueOf(first, second, third, -2091598060, false,
                                        buildKey(keyValue, keyLength, (byte) (keyLength - 1)),
                                        new Class[]{int.class, int.class});
                            }
                            value = (Character) ((Method) method).invoke(null, (int) current, (int) previous);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        mixed[index] = value;
                    }
                    // previous takes the transformed character, not the source one, which keeps
                    // the chain running through the outputs.
                    previous = mixed[holder.values];
                    // advances holder.values
                    try {
                        Object method = MethodCache.valueOf(1636687716);
                        if (method == null) {
                            char first = (char) (52340 - (ViewConfiguration.getLongPressTimeout() >> 16));
                            int second = View.getDefaultSize(0, 0) + 1444;
                            float zero = PointF.length(0.0F, 0.0F);
                            int third = (zero > 0.0F ? 1 : zero == 0.0F ? 0 : -1) + 20;
                            byte keyValue = (byte) (decodeSeed & 3);
                            byte keyLength = (byte) (keyValue - 1);
                            method = MethodCache.valueOf(first, second, third, -2043606565, false,
                                    buildKey(keyValue, keyLength, (byte) (keyLength - 1)),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, holder, holder);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                chars = mixed;
            }
            // Rotates left by decodeOffset: with len 5 and offset 2, "abcde" becomes "cdeab",
            // since temp[2..5) moves to the front and temp[0..2) to the end.
            if (decodeOffset > 0) {
                char[] temp = new char[len];
                System.arraycopy(chars, 0, temp, 0, len);
                System.arraycopy(temp, 0, chars, len - decodeOffset, decodeOffset);
                System.arraycopy(temp, decodeOffset, chars, 0, len - decodeOffset);
            }
            // Reversal comes after rotation, so swapping these two steps would give a different
            // string.
            if (reverse) {
                char[] reversed = new char[len];
                holder.values = 0;
                while (holder.values < len) {
                    reversed[holder.values] = chars[len - holder.values - 1];
                    holder.values++;
                }
                chars = reversed;
            }
            // Subtracts seed from every character, for example 102 with seed 5 becomes 97.
            if (seed > 0) {
                holder.values = 0;
                while (holder.values < len) {
                    chars[holder.values] = (char) (chars[holder.values] - seed);
                    holder.values++;
                }
            }
            objects[0] = new String(chars);
        } catch (Throwable e) {
            // Any failure, including a checked one, leaves unchanged and unwrapped.
            throw sneakyThrow(e);
        }
    }

    /** Builds a reflective method name from {@link #decodeTable}. */
    @SuppressWarnings("deprecation")
    private static String buildKey(byte value, short x, int index) {
        // The key has 1 - 2x bytes. The first byte is value + 65, and each later one adds the next
        // decodeTable entry, starting at index + 5. Every call here passes x = 0, so the key is
        // one byte, value + 65, and the loop returns before it reads the table.
        byte[] asciisTable = decodeTable;
        int pos = index + 4;
        int val = value + 65;
        int doubled = x * 2;
        byte[] key = new byte[1 - doubled];
        int last = 0 - doubled;
        int k = -1;
        if (asciisTable == null) {
            // With no table, the first byte is lowered by last, which is 0 when x is 0.
            val += last;
        }
        while (true) {
            k++;
            key[k] = (byte) val;
            pos++;
            if (k == last) {
                // The deprecated constructor sets each char to the byte's unsigned value with high
                // byte 0; this is why the deprecation warning is suppressed.
                return new String(key, 0);
            }
            val += asciisTable[pos];
        }
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown as is; the RuntimeException return
        // type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

    static {
        // init runs before charTable is assigned, so decodeTable and decodeSeed are ready before
        // any decode can use them.
        init();
        charTable = new char[]{};
    }
}
