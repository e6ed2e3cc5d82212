package com.lorririo.sdk.json;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

import com.lorrivel.aes.MethodCache;
import com.lorrivel.aes.TableMixer;
import com.lorrivel.aes.ValueHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class FiscalDocument extends Merchant {
  private static byte[] keyBytes6 = null;
  private static int keyOffset6;
  private static int[] intTable;
  public static final int FLAG_INACTIVE = 0;
  public static final int FLAG_BACKGROUND = 2;
  public static final int FLAG_ACTIVE_BOLD = 1;
  private static int loopCounterA;
  private static int loopCounterB;
  private static int stateSlotA;
  private static int stateSlotB;
  private static int stateSlotC;
  private static int stateSlotD;
  private static final String decodedName;

  static {
    initKeys();
    loopCounterA = 0;
    loopCounterB = 1;
    stateSlotA = 0;
    stateSlotB = 1;
    stateSlotC = 0;
    stateSlotD = 1;
    initIntTable();
    int[] encrypted = {};
    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
    int length = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 18;
    Object[] result = new Object[1];
    decryptStrings(encrypted, length, result);
    decodedName = ((String) result[0]).intern();
    int next = stateSlotA + 101;
    stateSlotB = next % 128;
    int parity = next % 2;
  }

  public FiscalDocument(JSONObject object) throws JSONException {
    super(object);
  }

  // Stores the given number in the underlying JSON object under an encrypted key.
  public void getFiscalDocumentNumber(String fiscalDocumentNumber) {
    int next = stateSlotD + 103;
    stateSlotC = next % 128;
    int parity = next % 2;
    try {
      JSONObject object;
      String key;
      if (parity != 0) {
        object = getJson();
        int[] encrypted = {};
        long threadTime = SystemClock.currentThreadTimeMillis();
        int length = 67 >>> (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
        Object[] result = new Object[1];
        decryptStrings(encrypted, length, result);
        key = (String) result[0];
      } else {
        object = getJson();
        int[] encrypted = {};
        long threadTime = SystemClock.currentThreadTimeMillis();
        int length = 20 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
        Object[] result = new Object[1];
        decryptStrings(encrypted, length, result);
        key = (String) result[0];
      }
      object.put(key.intern(), fiscalDocumentNumber);
    } catch (JSONException e) {}
    int after = stateSlotD + 49;
    stateSlotC = after % 128;
    if (after % 2 != 0) {
      int trap = 0 / 0;
    }
  }

  public String getDelegatePackage() {
    int next = stateSlotD + 5;
    stateSlotC = next % 128;
    int parity = next % 2;
    int[] encrypted = {};
    int length = Color.alpha(0) + 19;
    Object[] result = new Object[1];
    decryptStrings(encrypted, length, result);
    String value = getString(((String) result[0]).intern(), "");
    int after = stateSlotC + 65;
    stateSlotD = after % 128;
    if (after % 2 == 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return value;
  }

  public int getFilterValue() {
    int next = stateSlotC + 101;
    stateSlotD = next % 128;
    int parity = next % 2;
    int[] encrypted = {};
    int length = Color.blue(0) + 9;
    Object[] result = new Object[1];
    decryptStrings(encrypted, length, result);
    int value = getInt(((String) result[0]).intern(), 0);
    int after = stateSlotD + 93;
    stateSlotC = after % 128;
    int afterParity = after % 2;
    return value;
  }

  // Decrypts the packed block data in encrypted into a string of the given length, stored in response[0].
  private static void decryptStrings(int[] encrypted, int length, Object[] response) {
    try {
      TableMixer mixer = new TableMixer();
      char[] block = new char[4];
      char[] output = new char[encrypted.length * 2];
      int[] table = FiscalDocument.intTable;
      Throwable error;
      decode: {
        if (table != null) {
          int tableLength = table.length;
          int[] decoded = new int[tableLength];
          for (int index = 0; index < tableLength; index++) {
            int entry = table[index];
            int value;
            try {
              Object[] args = {entry};
              Object method = MethodCache.valueOf(-1318608066);
              if (method == null) {
                float complexToFloat = TypedValue.complexToFloat(0);
                char seed = (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 24415);
                int offset = KeyEvent.normalizeMetaState(0) + 1384;
                int nameLength = 20 - (ViewConfiguration.getEdgeSlop() >> 16);
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                method = MethodCache.valueOf(seed, offset, nameLength, 1457223041, false,
                    decodeText(zero, zeroCopy, (byte) (zeroCopy + 3)), new Class[]{int.class});
              }
              value = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
              error = e;
              break decode;
            }
            decoded[index] = value;
          }
          table = decoded;
        }
        int keyLength = table.length;
        int[] keyWords = new int[keyLength];
        int[] source = FiscalDocument.intTable;
        if (source != null) {
          int step = loopCounterA + 117;
          loopCounterB = step % 128;
          int stepParity = step % 2;
          int sourceLength = source.length;
          int[] decodedSource = new int[sourceLength];
          for (int index = 0; index < sourceLength; index++) {
            int entry = source[index];
            int value;
            try {
              Object[] args = {entry};
              Object method = MethodCache.valueOf(-1318608066);
              if (method == null) {
                char seed = (char) (24415 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                int offset = (ViewConfiguration.getEdgeSlop() >> 16) + 1384;
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                int nameLength = 21 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                method = MethodCache.valueOf(seed, offset, nameLength, 1457223041, false,
                    decodeText(zero, zeroCopy, (byte) (zeroCopy + 3)), new Class[]{int.class});
              }
              value = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
              error = e;
              break decode;
            }
            decodedSource[index] = value;
          }
          source = decodedSource;
        }
        System.arraycopy(source, 0, keyWords, 0, keyLength);
        mixer.index = 0;
        rounds: while (true) {
          if (mixer.index < encrypted.length) {
            int step = loopCounterB + 3;
            loopCounterA = step % 128;
            int stepParity = step % 2;
            block[0] = (char) (encrypted[mixer.index] >> 16);
            block[1] = (char) encrypted[mixer.index];
            block[2] = (char) (encrypted[mixer.index + 1] >> 16);
            block[3] = (char) encrypted[mixer.index + 1];
            mixer.left = (block[0] << 16) + block[1];
            mixer.right = (block[2] << 16) + block[3];
            TableMixer.reverseArray(keyWords);
            // Sixteen Feistel rounds
            for (int round = 0; round < 16; round++) {
              int roundStep = loopCounterB + 5;
              loopCounterA = roundStep % 128;
              int roundParity = roundStep % 2;
              mixer.left ^= keyWords[round];
              int mixed = TableMixer.lookupWord(mixer.left);
              int value;
              try {
                Object[] args = new Object[4];
                args[3] = mixer;
                args[2] = mixer;
                args[1] = mixed;
                args[0] = mixer;
                Object method = MethodCache.valueOf(670669023);
                if (method == null) {
                  char seed = (char) ((ViewConfiguration.getTapTimeout() >> 16) + 21757);
                  int offset = 2009 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                  int nameLength = View.MeasureSpec.getMode(0) + 20;
                  byte zero = (byte) 0;
                  method = MethodCache.valueOf(seed, offset, nameLength, -1069199776, false,
                      decodeText(zero, (byte) zero, (byte) keyBytes6.length),
                      new Class[]{Object.class, int.class, Object.class, Object.class});
                }
                value = (Integer) ((Method) method).invoke(null, args);
              } catch (Throwable e) {
                error = e;
                break rounds;
              }
              mixer.left = mixer.right;
              mixer.right = value;
            }
            int swap = mixer.left;
            mixer.left = mixer.right;
            mixer.right = swap;
            mixer.right ^= keyWords[16];
            mixer.left ^= keyWords[17];
            int finalLeft = mixer.left;
            int finalRight = mixer.right;
            block[0] = (char) (mixer.left >>> 16);
            block[1] = (char) mixer.left;
            block[2] = (char) (mixer.right >>> 16);
            block[3] = (char) mixer.right;
            TableMixer.reverseArray(keyWords);
            output[mixer.index * 2] = block[0];
            output[mixer.index * 2 + 1] = block[1];
            output[mixer.index * 2 + 2] = block[2];
            output[mixer.index * 2 + 3] = block[3];
            try {
              Object[] args = new Object[2];
              args[1] = mixer;
              args[0] = mixer;
              Object method = MethodCache.valueOf(115128817);
              if (method == null) {
                long threadTime = SystemClock.currentThreadTimeMillis();
                char seed = (char) ((threadTime < -1L ? -1
                    : threadTime == -1L ? 0 : 1) - 1);
                int offset = 1102 - (ViewConfiguration.getScrollBarSize() >> 8);
                int nameLength = 19 - TextUtils.getCapsMode("", 0, 0);
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                method = MethodCache.valueOf(seed, offset, nameLength, -513773746, false,
                    decodeText(zero, zeroCopy, (byte) zeroCopy),
                    new Class[]{Object.class, Object.class});
              }
              ((Method) method).invoke(null, args);
              continue;
            } catch (Throwable e) {
              error = e;
              break;
            }
          }
          String text = new String(output, 0, length);
          int done = loopCounterA + 91;
          loopCounterB = done % 128;
          int doneParity = done % 2;
          response[0] = text;
          return;
        }
      }
      Throwable cause = error.getCause();
      if (cause != null) {
        throw cause;
      }
      throw error;
    } catch (Throwable undeclared) {
      throw rethrowUnchecked(undeclared);
    }
  }

  static void initIntTable() {
    intTable = new int[]{};
  }

  private static String decodeText(short keyIndex, int shift, int arrayLength) {
    byte[] data = keyBytes6;
    int value = 112 - arrayLength;
    int position = 3 - keyIndex * 4;
    int scaled = shift * 4;
    byte[] resultData = new byte[1 - scaled];
    int last = 0 - scaled;
    int index;
    if (data == null) {
      index = 0;
      value = position + last;
    } else {
      index = 0;
    }
    while (true) {
      position++;
      resultData[index] = (byte) value;
      if (index == last) {
        return new String(resultData, 0);
      }
      byte delta = data[position];
      index++;
      value += delta;
    }
  }

  static void initKeys() {
    keyBytes6 = new byte[]{};
    keyOffset6 = 215;
  }

  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable toRethrow) throws T {
    throw (T) toRethrow;
  }

  static class StringDecryptor {
    private static byte[] keyBytes = null;
    private static int keyOffset;
    private static char[] charTable;
    private static int loopCounterA;
    private static int loopCounterB;
    private static int stateSlotA;
    private static int stateSlotB;
    private static final String decodedTitle;

    static {
      initKeys();
      loopCounterA = 0;
      loopCounterB = 1;
      stateSlotA = 0;
      stateSlotB = 1;
      initCharTable();
      int[] nums = {};
      Object[] result = new Object[1];
      decryptChars(false, nums, "", result);
      decodedTitle = ((String) result[0]).intern();
      int next = stateSlotA + 9;
      stateSlotB = next % 128;
      int parity = next % 2;
    }

    private StringDecryptor() {}

    // nums holds start offset, length, character shift and rotation; the result string goes to response[0].
    private static void decryptChars(boolean isReverse, int[] nums, String text, Object[] response) {
      try {
        Object textBytes = text;
        int next = loopCounterA + 123;
        int slot = next % 128;
        loopCounterB = slot;
        int parity = next % 2;
        if (text != null) {
          slot += 113;
          loopCounterA = slot % 128;
          if (slot % 2 != 0) {
            textBytes = text.getBytes("ISO-8859-1");
            int trap = 90 / 0;
          } else {
            textBytes = text.getBytes("ISO-8859-1");
          }
        }
        byte[] bytes = (byte[]) textBytes;
        ValueHolder position = new ValueHolder();
        int start = nums[0];
        int count = nums[1];
        int shift = nums[2];
        int rotation = nums[3];
        char[] table = StringDecryptor.charTable;
        Throwable error;
        decode: {
          if (table != null) {
            int tableLength = table.length;
            char[] decoded = new char[tableLength];
            for (int index = 0; index < tableLength; index++) {
              char entry = table[index];
              char value;
              try {
                Object[] args = {(int) entry};
                Object method = MethodCache.valueOf(1191986780);
                if (method == null) {
                  method = MethodCache.valueOf((char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1),
                      168 - (ViewConfiguration.getScrollBarSize() >> 8),
                      View.resolveSizeAndState(0, 0, 0) + 17, -1599041309, false, "",
                      new Class[]{int.class});
                }
                value = (Character) ((Method) method).invoke(null, args);
              } catch (Throwable e) {
                error = e;
                break decode;
              }
              decoded[index] = value;
            }
            int after = loopCounterA + 65;
            loopCounterB = after % 128;
            int afterParity = after % 2;
            table = decoded;
          }
          char[] chars = new char[count];
          System.arraycopy(table, start, chars, 0, count);
          if (bytes != null) {
            char[] mixed = new char[count];
            position.value = 0;
            char previous = '\0';
            while (position.value < count) {
              int step = loopCounterA + 123;
              loopCounterB = step % 128;
              if (step % 2 == 0 ? bytes[position.value] == 0 : bytes[position.value] == 1) {
                int target = position.value;
                char current = chars[position.value];
                char value;
                try {
                  Object[] args = new Object[2];
                  args[1] = (int) previous;
                  args[0] = (int) current;
                  Object method = MethodCache.valueOf(1623036347);
                  if (method == null) {
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    char seed = (char) (degrees > 0.0 ? 1
                        : degrees == 0.0 ? 0 : -1);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    int offset = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 1083;
                    float maxVolume = AudioTrack.getMaxVolume();
                    int nameLength = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 17;
                    byte zero = (byte) 0;
                    byte zeroCopy = (byte) zero;
                    method = MethodCache.valueOf(seed, offset, nameLength, -2029959420, false,
                        decryptMasked(zero, zeroCopy, (byte) zeroCopy),
                        new Class[]{int.class, int.class});
                  }
                  value = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                  error = e;
                  break decode;
                }
                mixed[target] = value;
              } else {
                int target = position.value;
                char current = chars[position.value];
                char value;
                try {
                  Object[] args = new Object[2];
                  args[1] = (int) previous;
                  args[0] = (int) current;
                  Object method = MethodCache.valueOf(1692953003);
                  if (method == null) {
                    char seed = (char) TextUtils.getOffsetAfter("", 0);
                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    int offset = 854 - (packedPosition < 0L ? -1
                        : packedPosition == 0L ? 0 : 1);
                    int nameLength = TextUtils.getTrimmedLength("") + 18;
                    byte zero = (byte) 0;
                    byte zeroCopy = (byte) zero;
                    method = MethodCache.valueOf(seed, offset, nameLength, -2091598060, false,
                        decryptMasked(zero, zeroCopy, (byte) (zeroCopy + 2)),
                        new Class[]{int.class, int.class});
                  }
                  value = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                  error = e;
                  break decode;
                }
                mixed[target] = value;
              }
              previous = mixed[position.value];
              try {
                Object[] args = new Object[2];
                args[1] = position;
                args[0] = position;
                Object method = MethodCache.valueOf(1636687716);
                if (method == null) {
                  float complexToFloat = TypedValue.complexToFloat(0);
                  char seed = (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)
                      + 52340);
                  int offset = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1444;
                  int nameLength = TextUtils.indexOf("", "", 0) + 20;
                  byte zero = (byte) 0;
                  byte zeroCopy = (byte) zero;
                  method = MethodCache.valueOf(seed, offset, nameLength, -2043606565, false,
                      decryptMasked(zero, zeroCopy, (byte) (zeroCopy + 1)),
                      new Class[]{Object.class, Object.class});
                }
                ((Method) method).invoke(null, args);
              } catch (Throwable e) {
                error = e;
                break decode;
              }
            }
            chars = mixed;
          }
          if (rotation > 0) {
            char[] copy = new char[count];
            System.arraycopy(chars, 0, copy, 0, count);
            int split = count - rotation;
            System.arraycopy(copy, 0, chars, split, rotation);
            System.arraycopy(copy, rotation, chars, 0, split);
          }
          if (isReverse) {
            char[] reversed = new char[count];
            position.value = 0;
            while (position.value < count) {
              int step = loopCounterA + 85;
              loopCounterB = step % 128;
              int nextValue;
              if (step % 2 == 0) {
                reversed[position.value] = chars[(count << position.value) - 1];
                nextValue = position.value % 1;
              } else {
                reversed[position.value] = chars[count - position.value - 1];
                nextValue = position.value + 1;
              }
              position.value = nextValue;
            }
            chars = reversed;
          }
          if (shift > 0) {
            int step = loopCounterB + 111;
            loopCounterA = step % 128;
            int stepParity = step % 2;
            position.value = 0;
            while (position.value < count) {
              chars[position.value] = (char) (chars[position.value] - nums[2]);
              position.value++;
            }
          }
          response[0] = new String(chars);
          return;
        }
        Throwable cause = error.getCause();
        if (cause != null) {
          throw cause;
        }
        throw error;
      } catch (Throwable undeclared) {
        throw rethrowUnchecked(undeclared);
      }
    }

    static void initCharTable() {
      charTable = new char[]{};
    }

    private static String decryptMasked(short maskedB1, byte maskedB2, byte maskedB3) {
      int index = 3 - maskedB2 * 3;
      int last = maskedB1 * 3;
      byte[] data = keyBytes;
      int value = maskedB3 + 65;
      byte[] inArr = new byte[last + 1];
      int position;
      if (data == null) {
        value = last + value;
        position = 0;
      } else {
        position = 0;
      }
      while (true) {
        inArr[position] = (byte) value;
        int nextPosition = position + 1;
        if (position == last) {
          return new String(inArr, 0);
        }
        index++;
        value += data[index];
        position = nextPosition;
      }
    }

    static void initKeys() {
      keyBytes = new byte[]{};
      keyOffset = 210;
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable toRethrow) throws T {
      throw (T) toRethrow;
    }
  }
}
