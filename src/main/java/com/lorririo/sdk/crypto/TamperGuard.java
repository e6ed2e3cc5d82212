/*
 * Compares values parsed from byte data reached through a Context with two expected objects, and
 * reports the outcome as a four-slot array. Every class, method and field name it uses is built at
 * run time from private character and byte tables. decodeString and transformString turn slices of
 * those tables into strings, calling helper methods fetched through MethodCache for each character
 * step, and decodeLiteral supplies the short strings those fetches take. onAttackDetected feeds
 * the decoded names into reflection, walks an array read from a looked-up object, parses each
 * element's bytes and checks the result against both expected objects. The rotating counters are
 * shared static state touched on most loop steps, and initTables must run before any decoding,
 * which the static initializer ensures.
 */
package com.lorririo.sdk.crypto;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.location.Location;
import android.location.LocationListener;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.aes.MethodCache;
import com.lorrivel.aes.SingleHolder;
import com.lorrivel.aes.ValueHolder;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

public class TamperGuard implements LocationListener {

  /**
   * Byte table read by decodeLiteral; its length also feeds one of decodeString's loader calls.
   */
  private static byte[] encodedBytes = null;

  private static int keyOffset = 0;

  /**
   * rotatingSlot and rotatingBase are rewritten inside the decoding loops; each update stores a
   * sum modulo 128, so the values stay in 0..127 while the summed counter is non-negative.
   */
  private static int rotatingSlot;
  private static int rotatingBase;
  /**
   * typeSlot and typeBase are touched only by onLocationChanged, and typeSlot is assigned nowhere
   * but the static initializer.
   */
  private static int typeSlot;
  private static int typeBase;
  /**
   * Character source for decodeString: output position n of a call with offset j is derived from
   * entry j + n.
   */
  private static char[] attestateInstance;
  /**
   * Passed unchanged as the third argument of decodeString's per-character mixing call, so every
   * output character depends on it.
   */
  private static long RUNTIME_SEED;
  /**
   * Character source for transformString; every entry is mapped through a reflective call before a
   * slice is taken.
   */
  private static char[] encodedTable;

  static {
    // Runs first, so encodedBytes exists before the remaining fields are assigned and before any
    // decoding can run.
    initTables();
    rotatingSlot = 0;
    rotatingBase = 1;
    typeSlot = 0;
    typeBase = 1;
    attestateInstance = new char[]{};
    RUNTIME_SEED = 8062392190265222546L;
    encodedTable = new char[]{};
  }

  /**
   * Package-private; all working methods are static and need no instance.
   */
  TamperGuard() {}

  @Override
  public void onLocationChanged(Location location) {
    int ignored = 2 % 2;
    // typeSlot stays at its initial 0, so the step is 73, which is odd; the method therefore
    // stores 73 in typeBase and returns without reaching the throw.
    int step = typeSlot + 73;
    typeBase = step % 128;
    if (step % 2 == 0) {
      ((Object) null).hashCode();
      throw null;
    }
  }

  /**
   * Decodes {@code idx} characters of the character table starting at {@code j},
   * using {@code cur} as key, and stores the result in {@code probability[0]}.
   */
  private static void decodeString(int idx, int j, char cur, Object[] probability) {
    // The whole body sits in one try, so any failure, including those saved from reflective calls,
    // leaves through sneakyThrow without a checked-exception declaration.
    try {
      int ignored = 2 % 2;
      // The holder's getBankName field is the index for both passes. It is reset to 0 before each
      // pass and advanced only by the reflective call, so both loops end only when that call moves
      // it forward.
      SingleHolder i = new SingleHolder();
      // The first pass fills one long per output character; the second pass narrows each long to a
      // char, keeping only its low 16 bits.
      long[] locationListener = new long[idx];
      i.getBankName = 0;
      int step = rotatingBase + 61;
      rotatingSlot = step % 128;
      int parity = step % 2;
      Throwable failure;
      // Each reflective failure is saved in failure and breaks out, so control reaches the rethrow
      // below only on error; the success path returns from inside the second pass.
      while (true) {
        if (i.getBankName >= idx) {
          char[] chars = new char[idx];
          i.getBankName = 0;
          while (true) {
            if (i.getBankName >= idx) {
              probability[0] = new String(chars);
              return;
            }
            int loopStep = rotatingBase + 15;
            rotatingSlot = loopStep % 128;
            int loopParity = loopStep % 2;
            chars[i.getBankName] = (char) (int) locationListener[i.getBankName];
            try {
              Object[] args = new Object[2];
              args[1] = i;
              args[0] = i;
              // When the lookup by id returns null, the longer MethodCache.valueOf overload is
              // asked for the method with a loader char, start, length, id, flag, a decodeLiteral
              // string and the parameter types.
              Object method = MethodCache.valueOf(-1908063155);
              if (method == null) {
                // makeMeasureSpec(0, 0) is 0 and lastIndexOf on an empty string returns -1, giving
                // char 4538 and start 1635; the shifted delay is 0 for any delay under 65536,
                // giving length 20. The same three values come out of the first pass's lookup of
                // this id.
                char loaderChar = (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 4538);
                int loaderStart = 1634 - TextUtils.lastIndexOf("", '0', 0);
                int loaderLength = 20 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                byte zero = (byte) 0;
                byte same = (byte) zero;
                method = MethodCache.valueOf(loaderChar, loaderStart, loaderLength, 1777963762, false,
                    decodeLiteral(zero, same, (byte) (same - 1)), new Class[]{Object.class, Object.class});
              }
              // Advances the holder's position.
              ((Method) method).invoke(null, args);
            } catch (Throwable e) {
              failure = e;
              break;
            }
          }
          break;
        }
        int loopStep = rotatingBase + 13;
        rotatingSlot = loopStep % 128;
        int loopParity = loopStep % 2;
        int index = i.getBankName;
        // Reads the encoded char at offset j plus the current position, so j + idx must not exceed
        // the table length.
        char encoded = attestateInstance[j + index];
        long mixed;
        try {
          // The char is boxed as an int to match the int.class parameter type used when the method
          // is fetched, and the result is unboxed as a Long.
          Object[] args = {(int) encoded};
          Object method = MethodCache.valueOf(1455990822);
          if (method == null) {
            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
            char loaderChar = (char) (33009 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1));
            int loaderStart = ImageFormat.getBitsPerPixel(0) + 820;
            int loaderLength = (android.os.Process.myPid() >> 22) + 18;
            // The byte cast keeps only the low eight bits of the table length.
            byte tableLength = (byte) encodedBytes.length;
            method = MethodCache.valueOf(loaderChar, loaderStart, loaderLength, -1317765479, false,
                decodeLiteral((byte) 0, tableLength, (byte) (tableLength - 5)), new Class[]{int.class});
          }
          mixed = (Long) ((Method) method).invoke(null, args);
        } catch (Throwable e) {
          failure = e;
          break;
        }
        // The argument order follows the long, long, long, int parameter list: the looked-up long,
        // the position, RUNTIME_SEED, then the key char.
        long position = index;
        long f = RUNTIME_SEED;
        long value;
        try {
          Object[] args = new Object[4];
          args[3] = (int) cur;
          args[2] = f;
          args[1] = position;
          args[0] = mixed;
          Object method = MethodCache.valueOf(-1771416243);
          if (method == null) {
            // axisFromString returns -1 for an unknown name, so the loader char is 4538 and start
            // and length come to 1635 and 20 as in the holder lookup; only the id and the
            // decodeLiteral string differ.
            char loaderChar = (char) (4537 - MotionEvent.axisFromString(""));
            int loaderStart = 1635 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
            int loaderLength = 20 - (KeyEvent.getMaxKeyCode() >> 16);
            byte zero = (byte) 0;
            byte one = (byte) (zero + 1);
            method = MethodCache.valueOf(loaderChar, loaderStart, loaderLength, 1909883890, false,
                decodeLiteral(zero, one, (byte) -one),
                new Class[]{long.class, long.class, long.class, int.class});
          }
          value = (Long) ((Method) method).invoke(null, args);
        } catch (Throwable e) {
          failure = e;
          break;
        }
        // Written at index, the position captured before the advance call, so the value lands in
        // the slot just processed.
        locationListener[index] = value;
        try {
          Object[] args = new Object[2];
          args[1] = i;
          args[0] = i;
          Object method = MethodCache.valueOf(-1908063155);
          if (method == null) {
            char loaderChar = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 4538);
            int loaderStart = 1635 - Color.alpha(0);
            int loaderLength = 20 - Color.red(0);
            byte zero = (byte) 0;
            byte same = (byte) zero;
            method = MethodCache.valueOf(loaderChar, loaderStart, loaderLength, 1777963762, false,
                decodeLiteral(zero, same, (byte) (same - 1)), new Class[]{Object.class, Object.class});
          }
          ((Method) method).invoke(null, args);
          // On success control returns to the top, where the advanced index is tested against idx.
          continue;
        } catch (Throwable e) {
          failure = e;
        }
        break;
      }
      // Method.invoke wraps an exception thrown by the target in an InvocationTargetException, so
      // the cause is rethrown when present and the failure itself otherwise.
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Decodes a slice of the second character table described by {@code pageIndex}
   * (start, length, shift, rotation), optionally reversed, and stores the result
   * in {@code probability[0]}.
   */
  private static void transformString(boolean page, int[] pageIndex, String chain, Object[] probability) {
    try {
      // source starts as the String and becomes its bytes when chain is non-null; with a null
      // chain the cast gives null and the per-character selection pass below is skipped.
      Object source = chain;
      int ignored = 2 % 2;
      int step = rotatingSlot + 33;
      int slot = step % 128;
      rotatingBase = slot;
      int parity = step % 2;
      if (chain != null) {
        slot += 47;
        rotatingSlot = slot % 128;
        if (slot % 2 != 0) {
          source = chain.getBytes("");
          int trap = 79 / 0;
        } else {
          source = chain.getBytes("");
        }
      }
      byte[] update = (byte[]) source;
      // Holder whose values field is the index for the selection, reversal and shift loops.
      ValueHolder numberOfUpdates = new ValueHolder();
      // pageIndex must hold at least four ints: the slice start, the slice length, a shift
      // subtracted from every char, and a left-rotation count.
      int locationListener = pageIndex[0];
      int determineApplicationRole = pageIndex[1];
      int i = pageIndex[2];
      int f = pageIndex[3];
      char[] event = encodedTable;
      Throwable failure;
      decode:
      {
        // A null table skips the mapping pass, and the raw table is sliced directly.
        if (event != null) {
          int length = event.length;
          char[] locationListener2 = new char[length];
          int position = 0;
          while (position < length) {
            char encoded = event[position];
            char numberOfUpdates2;
            try {
              Object[] args = {(int) encoded};
              Object method = MethodCache.valueOf(1191986780);
              if (method == null) {
                // Color.rgb(0, 0, 0) is 0xFF000000, so the loader char is 0; an empty string is
                // passed here in place of a decodeLiteral result.
                method = MethodCache.valueOf((char) (Color.rgb(0, 0, 0) + 16777216),
                    MotionEvent.axisFromString("") + 169,
                    (ViewConfiguration.getTouchSlop() >> 8) + 17, -1599041309, false, "",
                    new Class[]{int.class});
              }
              numberOfUpdates2 = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
              failure = e;
              break decode;
            }
            locationListener2[position] = numberOfUpdates2;
            position++;
            int loopStep = rotatingBase + 7;
            rotatingSlot = loopStep % 128;
            int loopParity = loopStep % 2;
          }
          // Only the local reference is replaced; encodedTable itself stays unmapped for later
          // calls.
          event = locationListener2;
        }
        char[] numberOfUpdates3 = new char[determineApplicationRole];
        // Throws IndexOutOfBoundsException, which is caught by the outer handler and rethrown,
        // when start plus length exceeds the table.
        System.arraycopy(event, locationListener, numberOfUpdates3, 0, determineApplicationRole);
        if (update != null) {
          char[] event2 = new char[determineApplicationRole];
          numberOfUpdates.values = 0;
          char locationListener5 = '\0';
          // Each output char is computed from the slice char and the previous output char,
          // starting from the zero char, so outputs chain from left to right; update must be at
          // least length bytes long.
          while (numberOfUpdates.values < determineApplicationRole) {
            int loopStep = rotatingBase + 87;
            rotatingSlot = loopStep % 128;
            int loopParity = loopStep % 2;
            // A byte equal to 1 selects one reflective helper and any other byte selects the
            // other; both take the current and previous chars as ints.
            if (update[numberOfUpdates.values] == 1) {
              int target = numberOfUpdates.values;
              char current = numberOfUpdates3[numberOfUpdates.values];
              char probability2;
              try {
                Object[] args = new Object[2];
                args[1] = (int) locationListener5;
                args[0] = (int) current;
                Object method = MethodCache.valueOf(1623036347);
                if (method == null) {
                  long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                  char loaderChar = (char) (1
                      - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                  int loaderStart = 1084 - Color.blue(0);
                  float maxVolume = AudioTrack.getMaxVolume();
                  int loaderLength = 19 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                  byte zero = (byte) 0;
                  method = MethodCache.valueOf(loaderChar, loaderStart, loaderLength, -2029959420, false,
                      decodeLiteral(zero, (byte) (zero | 0x24), (byte) -1), new Class[]{int.class, int.class});
                }
                probability2 = (Character) ((Method) method).invoke(null, args);
              } catch (Throwable e) {
                failure = e;
                break decode;
              }
              event2[target] = probability2;
            } else {
              int target = numberOfUpdates.values;
              char current = numberOfUpdates3[numberOfUpdates.values];
              char probability2;
              try {
                Object[] args = new Object[2];
                args[1] = (int) locationListener5;
                args[0] = (int) current;
                Object method = MethodCache.valueOf(1692953003);
                if (method == null) {
                  char loaderChar = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                  long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                  int loaderStart = 856 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                  int loaderLength = Color.alpha(0) + 18;
                  byte zero = (byte) 0;
                  method = MethodCache.valueOf(loaderChar, loaderStart, loaderLength, -2091598060, false,
                      decodeLiteral(zero, (byte) (zero | 0x22), (byte) -1), new Class[]{int.class, int.class});
                }
                probability2 = (Character) ((Method) method).invoke(null, args);
              } catch (Throwable e) {
                failure = e;
                break decode;
              }
              event2[target] = probability2;
            }
            // Feeds this output into the next position's call.
            locationListener5 = event2[numberOfUpdates.values];
            try {
              Object[] args = new Object[2];
              args[1] = numberOfUpdates;
              args[0] = numberOfUpdates;
              Object method = MethodCache.valueOf(1636687716);
              if (method == null) {
                char loaderChar = (char) (View.resolveSizeAndState(0, 0, 0) + 52340);
                int loaderStart = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1444;
                int loaderLength = 20 - Gravity.getAbsoluteGravity(0, 0);
                byte zero = (byte) 0;
                method = MethodCache.valueOf(loaderChar, loaderStart, loaderLength, -2043606565, false,
                    decodeLiteral(zero, (byte) (zero | 0x23), (byte) -1), new Class[]{Object.class, Object.class});
              }
              // Advances the holder's position.
              ((Method) method).invoke(null, args);
            } catch (Throwable e) {
              failure = e;
              break decode;
            }
          }
          numberOfUpdates3 = event2;
        }
        // Rotates left by f: for "abcde" with f 2, split is 3, the first two copied chars go to
        // positions 3 and 4 and the rest to 0..2, giving "cdeab". f must not exceed the length.
        if (f > 0) {
          char[] event3 = new char[determineApplicationRole];
          System.arraycopy(numberOfUpdates3, 0, event3, 0, determineApplicationRole);
          int split = determineApplicationRole - f;
          System.arraycopy(event3, 0, numberOfUpdates3, split, f);
          System.arraycopy(event3, f, numberOfUpdates3, 0, split);
        }
        // Reverses the slice, so "abc" becomes "cba"; both branches allocate the same array.
        if (page) {
          int loopStep = rotatingBase + 71;
          rotatingSlot = loopStep % 128;
          char[] event5;
          if (loopStep % 2 != 0) {
            event5 = new char[determineApplicationRole];
          } else {
            event5 = new char[determineApplicationRole];
          }
          numberOfUpdates.values = 0;
          while (numberOfUpdates.values < determineApplicationRole) {
            int innerStep = rotatingBase + 105;
            rotatingSlot = innerStep % 128;
            int innerParity = innerStep % 2;
            event5[numberOfUpdates.values] = numberOfUpdates3[determineApplicationRole - numberOfUpdates.values - 1];
            numberOfUpdates.values++;
          }
          numberOfUpdates3 = event5;
        }
        // Subtracts pageIndex[2], the same value as i, from each char: with a shift of 3, 'd'
        // (100) becomes 'a' (97); a result below zero wraps modulo 65536 through the char cast.
        if (i > 0) {
          numberOfUpdates.values = 0;
          while (numberOfUpdates.values < determineApplicationRole) {
            numberOfUpdates3[numberOfUpdates.values] = (char) (numberOfUpdates3[numberOfUpdates.values] - pageIndex[2]);
            numberOfUpdates.values++;
          }
        }
        probability[0] = new String(numberOfUpdates3);
        return;
      }
      // Same unwrapping as in decodeString: the cause of a reflective failure is rethrown when
      // present.
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Every return fills four slots the same way: [0] an int[1] holding a derived check value, [1]
   * an int[1] status, [2] null, and [3] an int[1] holding numberOfUpdates unchanged.
   */
  public static Object[] onAttackDetected(Context context, int numberOfUpdates, int i) {
    // A null context skips all reflection; status keeps numberOfUpdates, and the check value comes
    // from i and the runtime's maximum memory.
    if (context == null) {
      Object[] probability = new Object[4];
      probability[0] = new int[1];
      int[] status = (int[]) (probability[1] = new int[1]);
      ((int[]) (probability[3] = new int[1]))[0] = numberOfUpdates;
      status[0] = numberOfUpdates;
      probability[2] = null;
      // maxMemory is a long narrowed to int, keeping its low 32 bits before the bitwise mixing
      // with constants.
      int memory = (int) Runtime.getRuntime().maxMemory();
      int mixed = i + (1767945835 + (~(0xe80a6909 | memory) | 0xc0080908) * -502 + ~(~memory | 0xee5bebdb) * -502
          + (~(memory | 0xd1ac1d2c) | 0xe80a6909) * 502);
      // The shift-xor steps by 13, 17 and 5 form the xorshift32 scramble; the unsigned right shift
      // keeps sign bits from spreading.
      int shifted = mixed ^ mixed << 13;
      int folded = shifted ^ shifted >>> 17;
      ((int[]) probability[0])[0] = folded ^ folded << 5;
      return probability;
    }
    try {
      int nameLength = android.os.Process.getGidForName("") + 39;
      int nameOffset = View.MeasureSpec.makeMeasureSpec(0, 0);
      char nameKey = (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 31099);
      Object[] decoded = new Object[1];
      decodeString(nameLength, nameOffset, nameKey, decoded);
      // A two-slot array, typed by the first decoded class name, holds the two expected objects
      // compared later.
      Object[] expected = (Object[]) Array.newInstance(Class.forName(((String) decoded[0]).intern()), 2);
      int firstLength = TextUtils.lastIndexOf("", '0') + 32;
      int firstOffset = 38 - ExpandableListView.getPackedPositionGroup(0L);
      char firstKey = (char) (KeyEvent.getDeadChar(0, 0) + 1479);
      Object[] firstDecoded = new Object[1];
      decodeString(firstLength, firstOffset, firstKey, firstDecoded);
      String firstValue = ((String) firstDecoded[0]).intern();
      Object firstExpected;
      try {
        Object[] args = {firstValue};
        int classLength = 38 - (ViewConfiguration.getWindowTouchSlop() >> 8);
        int classOffset = Color.blue(0);
        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
        char classKey = (char) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 31099);
        Object[] className = new Object[1];
        decodeString(classLength, classOffset, classKey, className);
        // The expected object comes from a constructor of the decoded class that takes one String,
        // fed the string decoded just above.
        firstExpected = Class.forName(((String) className[0]).intern()).getDeclaredConstructor(String.class).newInstance(args);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          // Every rethrow in this method lands in the outer catch and so produces the default
          // result.
          throw cause;
        }
        throw e;
      }
      expected[0] = firstExpected;
      int[] secondParams = {};
      Object[] secondDecoded = new Object[1];
      transformString(true, secondParams,
          "",
          secondDecoded);
      String secondValue = ((String) secondDecoded[0]).intern();
      Object secondExpected;
      try {
        Object[] args = {secondValue};
        int classLength = 38 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
        int classOffset = ViewConfiguration.getEdgeSlop() >> 16;
        char classKey = (char) (31099 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
        Object[] className = new Object[1];
        decodeString(classLength, classOffset, classKey, className);
        secondExpected = Class.forName(((String) className[0]).intern()).getDeclaredConstructor(String.class).newInstance(args);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      expected[1] = secondExpected;
      Object contextObject;
      try {
        int[] classParams = {};
        Object[] className = new Object[1];
        transformString(false, classParams,
            "",
            className);
        Class<?> targetClass = Class.forName(((String) className[0]).intern());
        int[] methodParams = {};
        Object[] methodName = new Object[1];
        transformString(true, methodParams, "", methodName);
        // getMethod with a null parameter list finds a no-arg method; contextObject later receives
        // the (String, int) call.
        contextObject = targetClass.getMethod(((String) methodName[0]).intern(), null).invoke(context, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      Object contextValue;
      try {
        int[] classParams = {};
        Object[] className = new Object[1];
        transformString(false, classParams,
            "",
            className);
        Class<?> targetClass = Class.forName(((String) className[0]).intern());
        int[] methodParams = {};
        Object[] methodName = new Object[1];
        transformString(false, methodParams, "", methodName);
        // contextValue becomes the String argument of the (String, int) call below.
        contextValue = targetClass.getMethod(((String) methodName[0]).intern(), null).invoke(context, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      Object lookup;
      try {
        // The argument order follows the (String, int) parameter list: contextValue, then the
        // boxed 64.
        Object[] args = new Object[2];
        args[1] = 64;
        args[0] = contextValue;
        int[] classParams = {};
        Object[] className = new Object[1];
        transformString(true, classParams,
            "",
            className);
        Class<?> targetClass = Class.forName(((String) className[0]).intern());
        float complexValue = TypedValue.complexToFloat(0);
        int methodLength = (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1) + 14;
        int methodOffset = 68 - TextUtils.indexOf("", '0', 0, 0);
        char methodKey = (char) ((ViewConfiguration.getTouchSlop() >> 8) + 50723);
        Object[] methodName = new Object[1];
        decodeString(methodLength, methodOffset, methodKey, methodName);
        lookup = targetClass.getMethod(((String) methodName[0]).intern(), String.class, int.class).invoke(contextObject, args);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      int[] lookupClassParams = {};
      Object[] lookupClassName = new Object[1];
      transformString(true, lookupClassParams,
          "",
          lookupClassName);
      Class<?> lookupClass = Class.forName(((String) lookupClassName[0]).intern());
      int[] fieldParams = {};
      Object[] fieldName = new Object[1];
      transformString(false, fieldParams, "", fieldName);
      // Reads a public field by its decoded name from lookup and walks it as an Object array; each
      // element is parsed and checked in turn, and the first match returns.
      for (Object entry : (Object[]) lookupClass.getField(((String) fieldName[0]).intern()).get(lookup)) {
        int factoryArgLength = 5 - (android.os.Process.myPid() >> 22);
        long threadTime = SystemClock.currentThreadTimeMillis();
        int factoryArgOffset = 84 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
        char factoryArgKey = (char) (View.combineMeasuredStates(0, 0) + 32770);
        Object[] factoryArgDecoded = new Object[1];
        // A short argument is decoded again for each entry and passed to a static String-taking
        // method of another decoded class to obtain factory.
        decodeString(factoryArgLength, factoryArgOffset, factoryArgKey, factoryArgDecoded);
        String factoryArg = ((String) factoryArgDecoded[0]).intern();
        Object factory;
        try {
          Object[] args = {factoryArg};
          int classLength = Color.rgb(0, 0, 0) + 16777253;
          double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
          int classOffset = (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 88;
          char classKey = (char) (55641 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
          Object[] className = new Object[1];
          decodeString(classLength, classOffset, classKey, className);
          Class<?> factoryClass = Class.forName(((String) className[0]).intern());
          int[] methodParams = {};
          Object[] methodName = new Object[1];
          transformString(true, methodParams, "", methodName);
          factory = factoryClass.getMethod(((String) methodName[0]).intern(), String.class).invoke(null, args);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        byte[] entryBytes;
        try {
          int[] classParams = {};
          Object[] className = new Object[1];
          transformString(true, classParams,
              "",
              className);
          Class<?> entryClass = Class.forName(((String) className[0]).intern());
          int[] methodParams = {};
          Object[] methodName = new Object[1];
          transformString(false, methodParams, "", methodName);
          // The entry's no-arg method must return a byte array; any other result fails the cast
          // and ends in the default result.
          entryBytes = (byte[]) entryClass.getMethod(((String) methodName[0]).intern(), null).invoke(entry, null);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        ByteArrayInputStream stream = new ByteArrayInputStream(entryBytes);
        Object parsed;
        try {
          Object[] args = {stream};
          int classLength = -16777179 - Color.rgb(0, 0, 0);
          int classOffset = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 88;
          char classKey = (char) (55641 - (ViewConfiguration.getLongPressTimeout() >> 16));
          Object[] className = new Object[1];
          decodeString(classLength, classOffset, classKey, className);
          Class<?> factoryClass = Class.forName(((String) className[0]).intern());
          int[] methodParams = {};
          Object[] methodName = new Object[1];
          transformString(false, methodParams,
              "",
              methodName);
          // The factory's InputStream-taking method turns the entry bytes into parsed.
          parsed = factoryClass.getMethod(((String) methodName[0]).intern(), InputStream.class).invoke(factory, args);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        int count = expected.length;
        // Both expected objects are tried; the value they are compared against is read from parsed
        // by a no-arg method afresh for each candidate.
        for (int index = 0; index < 2; index++) {
          Object candidate = expected[index];
          Object parsedValue;
          try {
            int[] classParams = {};
            Object[] className = new Object[1];
            transformString(false, classParams,
                "",
                className);
            Class<?> parsedClass = Class.forName(((String) className[0]).intern());
            int[] methodParams = {};
            Object[] methodName = new Object[1];
            transformString(false, methodParams,
                "",
                methodName);
            parsedValue = parsedClass.getMethod(((String) methodName[0]).intern(), null).invoke(parsed, null);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          // equals is called on the expected object, so a null parsedValue simply fails to match.
          if (candidate.equals(parsedValue)) {
            Object[] probability = new Object[4];
            probability[0] = new int[1];
            int[] status = (int[]) (probability[1] = new int[1]);
            ((int[]) (probability[3] = new int[1]))[0] = numberOfUpdates;
            // Flipping the low bit marks a match: a numberOfUpdates of 4 yields 5 here, while the
            // other paths leave 4.
            status[0] = numberOfUpdates ^ 1;
            probability[2] = null;
            // The check value on this path is mixed from the process start uptime rather than
            // maxMemory, with 16 added inside the sum.
            int uptime = (int) android.os.Process.getStartUptimeMillis();
            int inverted = ~uptime;
            int mixed = i + (-950824118 + (~(0xd77b4db7 | inverted) | 0x1dc4c781) * 519
                + (~(inverted | 0xdfffcfb7) | ~(0x3dc4f7c9 | uptime)) * -519
                + (~(uptime | 0x1dc4c781) | 0x2884b248) * 519 + 16);
            int shifted = mixed << 13 ^ mixed;
            int folded = shifted ^ shifted >>> 17;
            ((int[]) probability[0])[0] = folded ^ folded << 5;
            return probability;
          }
        }
      }
    } catch (Throwable ignored) {
      // Any failure falls through to the default result below.
    }
    // Reached when no entry matches or any step throws; the check value is mixed only from
    // ~numberOfUpdates and i, so it depends on nothing but the two arguments.
    Object[] probability = new Object[4];
    int[] check = (int[]) (probability[0] = new int[1]);
    int[] status = (int[]) (probability[1] = new int[1]);
    ((int[]) (probability[3] = new int[1]))[0] = numberOfUpdates;
    status[0] = numberOfUpdates;
    probability[2] = null;
    int inverted = ~numberOfUpdates;
    int mixed = i + (547402812 + (~(0xe3763dff | inverted) | 0xd6404836) * -933
        + (~(inverted | 0xd6404836) | 0x213635c9) * 933 - 211948338);
    int shifted = mixed ^ mixed << 13;
    int folded = shifted ^ shifted >>> 17;
    check[0] = folded ^ folded << 5;
    return probability;
  }

  /**
   * Builds a short string from the encoded byte table.
   */
  private static String decodeLiteral(int idx, short index, int i) {
    // The output has idx*3+1 bytes: the first is 101 - index, and each later byte subtracts the
    // next table byte from the running value. With idx 0, as in every call shown, k is 0, so the
    // loop writes that one byte and returns without reading the table.
    int encodedIndex = i + 4;
    int j = 101 - index;
    int k = idx * 3;
    byte[] m = encodedBytes;
    byte[] result = new byte[k + 1];
    int r;
    if (m == null) {
      j = k + -encodedIndex;
      r = 0;
    } else {
      r = 0;
    }
    while (true) {
      // encodedIndex is incremented before each table read, so the first byte read is m[i + 5].
      encodedIndex++;
      result[r] = (byte) j;
      if (r == k) {
        // The String(byte[], int hibyte) constructor builds each char from hibyte 0 and the byte's
        // low eight bits, so every byte maps to a char in 0..255.
        return new String(result, 0);
      }
      byte current = m[encodedIndex];
      r++;
      j += -current;
    }
  }

  /**
   * Fills the byte table read by decodeLiteral; a second call would replace it with a fresh array.
   */
  static void initTables() {
    encodedBytes = new byte[]{};
    keyOffset = 57;
  }

  // Throws any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is unchecked and erased, so the throwable is rethrown as it is; the declared
    // RuntimeException return lets callers write throw sneakyThrow(...) so the compiler sees the
    // path end.
    throw (T) thrown;
  }
}
