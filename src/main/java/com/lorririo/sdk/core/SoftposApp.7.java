package com.lorririo.sdk.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.activity.ComponentActivity;
import com.lorrivel.aes.MethodCache;
import com.lorrivel.aes.SingleHolder;
import com.lorririo.sdk.PaymentErrorMapper;
import com.lorririo.sdk.entities.SoftposResult;
import com.lorririo.sdk.entities.params.GetTranParams;
import com.lorririo.sdk.json.ApiResponse;
import com.lorririo.sdk.json.TerminalConfig;
import com.lorririo.sdk.json.TransactionHistory;
import com.lorririo.sdk.json.UserNotAuthException;
import java.lang.reflect.Method;
import java.util.concurrent.CompletableFuture;

public final class SoftposApp {
  public CompletableFuture<SoftposResult> getHistory(ComponentActivity context, GetTranParams params) {
    int $tmp = 2 % 2;
    CompletableFuture<SoftposResult> future = setStyle(context, params.getRegId(), TransactionHistory.class,
        new ProcessingCallback(SoftposApp.this, params));
    int $tmp0 = getE + 23;
    getType = $tmp0 % 128;
    int $tmp1 = $tmp0 % 2;
    return future;
  }

  protected ApiResponse setVat() throws UserNotAuthException {
    int $tmp = 2 % 2;
    int $tmp0 = getType + 73;
    getE = $tmp0 % 128;
    if ($tmp0 % 2 == 0) {
      setCurrencyE().setStyle(setErrorCode(), SdkBootstrap.setTransform.setErrorMessage());
      throw null;
    }
    ApiResponse response = setCurrencyE().setStyle(setErrorCode(), SdkBootstrap.setTransform.setErrorMessage());
    int $tmp1 = getType + 59;
    getE = $tmp1 % 128;
    if ($tmp1 % 2 == 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return response;
  }

  public ApiResponse attestateInstance() throws UserNotAuthException {
    int $tmp = (2) % (2);
    int $tmp0 = getE + 47;
    getType = $tmp0 % 128;
    ApiResponse response;
    if ($tmp0 % 2 != 0) {
      response = SdkBootstrap.setTransform.attestateInstance();
      int $tmp1 = 82 / 0;
    } else {
      response = SdkBootstrap.setTransform.attestateInstance();
    }
    int $tmp2 = getE + 21;
    getType = $tmp2 % 128;
    if ($tmp2 % 2 != 0) {
      int $tmp3 = 5 / 0;
    }
    return response;
  }

  private static char[] charBuffer;

  private static int cipherSalt = 0;

  private static byte[] cipherData = null;

  private static int[] getImagePath;

  private static int getType;

  private static int getE;

  static void SoftposApp() {
    charBuffer = new char[]{};
    getImagePath = new int[]{};
  }

  static void initCipher() {
    cipherData = new byte[]{};
    cipherSalt = 208;
  }

  /**
   * Decodes a string from the byte table. Arguments: start index, length, and key.
   */
  private static String decryptString(int start, short length, short key) {
    int adjustedStart = start * 2 + 4;
    byte[] encoded = cipherData;
    int adjustedLen = length * 3 + 1;
    int effectiveKey = key + 65;
    byte[] result = new byte[adjustedLen];
    int i;
    if (encoded == null) {
      int previous = adjustedStart;
      adjustedStart++;
      effectiveKey = adjustedLen + previous;
      i = 0;
    } else {
      i = 0;
    }
    while (true) {
      int next = i + 1;
      result[i] = (byte) effectiveKey;
      if (next == adjustedLen) {
        break;
      }
      byte enc = encoded[adjustedStart];
      adjustedStart++;
      effectiveKey += enc;
      i = next;
    }
    return new String(result, 0);
  }

  private boolean isInitialized(String key) {
    Object[] args = {SoftposApp.this, key};
    int first = SoftposException.SendReceiptParams();
    int second = SoftposException.SendReceiptParams();
    return (Boolean) setStyle(args, SoftposException.SendReceiptParams(), SoftposException.SendReceiptParams(),
        1399933428, -1399933428, second, first);
  }

  interface ResultCallback<T extends ApiResponse> {
    SoftposResult setStyle(Context context, T response);

    default void setStyle(Context context, SoftposResult result, T response) {
    }

    T values(Context context, TerminalConfig terminalConfig) throws Exception;
  }

  private void applyFlag(String key, boolean flag) {
    Object[] args = {SoftposApp.this, key, flag};
    int first = SoftposException.SendReceiptParams();
    int second = SoftposException.SendReceiptParams();
    setStyle(args, SoftposException.SendReceiptParams(), SoftposException.SendReceiptParams(),
        499443847, -499443844, second, first);
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  static class ReflectiveStrings {
    private static final String decodedTop;

    private static final String decodedTextDirection;

    private static final String decodedSupplemental;

    private static final String decodedTag;

    private static final String decodedGestureRects;

    private static final String decodedUiVisibility;

    private static char[] encodedChars;

    private static long seedValue;

    private static byte[] decodeTable = null;

    private static int decodeKeyAlt = 0;

    private static int loopCounter;

    private static int loopParity;

    private static int setSearchBy;

    private static int getSearchBy;

    static {
      initKeys();
      loopCounter = 0;
      loopParity = 1;
      setSearchBy = 0;
      getSearchBy = 1;
      initStatics();
      int topLength = KeyEvent.keyCodeFromString("") + 32;
      int topOffset = Color.argb(0, 0, 0, 0);
      char topKey = (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 1688);
      Object[] topOut = new Object[1];
      decodeName(topLength, topOffset, topKey, topOut);
      decodedTop = ((String) topOut[0]).intern();
      int directionLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 32;
      int directionOffset = 32 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
      char directionKey = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
      Object[] directionOut = new Object[1];
      decodeName(directionLength, directionOffset, directionKey, directionOut);
      decodedTextDirection = ((String) directionOut[0]).intern();
      int supplementalLength = TextUtils.indexOf("", '0') + 33;
      int supplementalOffset = 64 - (ViewConfiguration.getTapTimeout() >> 16);
      char supplementalKey = (char) (64816 - (ViewConfiguration.getLongPressTimeout() >> 16));
      Object[] supplementalOut = new Object[1];
      decodeName(supplementalLength, supplementalOffset, supplementalKey, supplementalOut);
      decodedSupplemental = ((String) supplementalOut[0]).intern();
      int tagLength = 32 - View.resolveSizeAndState(0, 0, 0);
      int tagOffset = 96 - Drawable.resolveOpacity(0, 0);
      char tagKey = (char) Color.argb(0, 0, 0, 0);
      Object[] tagOut = new Object[1];
      decodeName(tagLength, tagOffset, tagKey, tagOut);
      decodedTag = ((String) tagOut[0]).intern();
      long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
      int gestureLength = 33 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
      float minVolume = AudioTrack.getMinVolume();
      int gestureOffset = 128 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
      float complexToFloat = TypedValue.complexToFloat(0);
      char gestureKey = (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 13907);
      Object[] gestureOut = new Object[1];
      decodeName(gestureLength, gestureOffset, gestureKey, gestureOut);
      decodedGestureRects = ((String) gestureOut[0]).intern();
      int visibilityLength = 31 - MotionEvent.axisFromString("");
      int visibilityOffset = 160 - KeyEvent.normalizeMetaState(0);
      char visibilityKey = (char) (TextUtils.indexOf("", '0') + 32481);
      Object[] visibilityOut = new Object[1];
      decodeName(visibilityLength, visibilityOffset, visibilityKey, visibilityOut);
      decodedUiVisibility = ((String) visibilityOut[0]).intern();
      int check = setSearchBy + 57;
      getSearchBy = check % 128;
      if (check % 2 == 0) {
        throw null;
      }
    }

    private ReflectiveStrings() {
    }

    static void initStatics() {
      encodedChars = new char[]{};
      seedValue = 356999008094879701L;
    }

    static void initKeys() {
      decodeTable = new byte[]{};
      decodeKeyAlt = 200;
    }

    /**
     * Decodes a string from the byte table. Arguments: start index, key, and length.
     */
    private static String decryptString(short start, short key, byte length) {
      byte[] encoded = decodeTable;
      int adjustedStart = 3 - start * 2;
      int adjustedLen = 1 - length * 4;
      int effectiveKey = key + 97;
      byte[] result = new byte[adjustedLen];
      int i;
      if (encoded == null) {
        effectiveKey = -adjustedStart + effectiveKey;
        i = 0;
      } else {
        i = 0;
      }
      while (true) {
        int next = i + 1;
        result[i] = (byte) effectiveKey;
        if (next == adjustedLen) {
          break;
        }
        adjustedStart++;
        effectiveKey = -encoded[adjustedStart] + effectiveKey;
        i = next;
      }
      return new String(result, 0);
    }

    /**
     * Decodes {@code length} chars starting at {@code offset} through reflectively resolved helpers
     * and stores the result in {@code out[0]}.
     */
    private static void decodeName(int length, int offset, char key, Object[] out) {
      try {
        int $tmp = 2 % 2;
        SingleHolder holder = new SingleHolder();
        long[] keyTable = new long[length];
        holder.getBankName = 0;
        Throwable failure;
        decode:
        while (true) {
          if (holder.getBankName >= length) {
            char[] result = new char[length];
            holder.getBankName = 0;
            while (holder.getBankName < length) {
              int $tmp0 = loopCounter + 39;
              loopParity = $tmp0 % 128;
              int $tmp1 = $tmp0 % 2;
              result[holder.getBankName] = (char) (int) keyTable[holder.getBankName];
              try {
                Object[] args = new Object[2];
                args[1] = holder;
                args[0] = holder;
                Object method = MethodCache.valueOf(-1908063155);
                if (method == null) {
                  char seedChar = (char) (Drawable.resolveOpacity(0, 0) + 4538);
                  int seedOffset = 1635 - Gravity.getAbsoluteGravity(0, 0);
                  int seedLength = 20 - KeyEvent.keyCodeFromString("");
                  byte tableSize = (byte) decodeTable.length;
                  method = MethodCache.valueOf(seedChar, seedOffset, seedLength, 1777963762, false,
                      decryptString((byte) 0, tableSize, (byte) (tableSize - 4)), new Class[]{Object.class, Object.class});
                }
                ((Method) method).invoke(null, args);
              } catch (Throwable thrown) {
                failure = thrown;
                break decode;
              }
              int $tmp2 = loopParity + 117;
              loopCounter = $tmp2 % 128;
              if ($tmp2 % 2 != 0) {
                int $tmp3 = 2 / 2;
              }
            }
            out[0] = new String(result);
            return;
          }
          int $tmp0 = loopCounter + 89;
          loopParity = $tmp0 % 128;
          int $tmp1 = $tmp0 % 2;
          int index = holder.getBankName;
          char encodedChar = encodedChars[offset + index];
          long mixed;
          try {
            Object[] args = {(int) encodedChar};
            Object method = MethodCache.valueOf(1455990822);
            if (method == null) {
              char seedChar = (char) (33009 - Color.red(0));
              int seedOffset = Drawable.resolveOpacity(0, 0) + 819;
              int seedLength = 18 - KeyEvent.normalizeMetaState(0);
              byte zero = (byte) 0;
              byte zeroCopy = (byte) zero;
              method = MethodCache.valueOf(seedChar, seedOffset, seedLength, -1317765479, false,
                  decryptString(zero, zeroCopy, (byte) zeroCopy), new Class[]{int.class});
            }
            mixed = (Long) ((Method) method).invoke(null, args);
          } catch (Throwable thrown) {
            failure = thrown;
            break;
          }
          long position = index;
          long seed = seedValue;
          long decoded;
          try {
            Object[] args = new Object[4];
            args[3] = (int) key;
            args[2] = seed;
            args[1] = position;
            args[0] = mixed;
            Object method = MethodCache.valueOf(-1771416243);
            if (method == null) {
              float maxVolume = AudioTrack.getMaxVolume();
              char seedChar = (char) (4539 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
              long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
              int seedOffset = 1635 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
              int seedLength = 20 - TextUtils.getOffsetBefore("", 0);
              byte zero = (byte) 0;
              byte three = (byte) (zero + 3);
              method = MethodCache.valueOf(seedChar, seedOffset, seedLength, 1909883890, false,
                  decryptString(zero, three, (byte) (three - 3)),
                  new Class[]{long.class, long.class, long.class, int.class});
            }
            decoded = (Long) ((Method) method).invoke(null, args);
          } catch (Throwable thrown) {
            failure = thrown;
            break;
          }
          keyTable[index] = decoded;
          try {
            Object[] args = new Object[2];
            args[1] = holder;
            args[0] = holder;
            Object method = MethodCache.valueOf(-1908063155);
            if (method == null) {
              char seedChar = (char) (Color.green(0) + 4538);
              int seedOffset = (android.os.Process.myTid() >> 22) + 1635;
              int seedLength = TextUtils.indexOf("", '0', 0) + 21;
              byte tableSize = (byte) decodeTable.length;
              method = MethodCache.valueOf(seedChar, seedOffset, seedLength, 1777963762, false,
                  decryptString((byte) 0, tableSize, (byte) (tableSize - 4)), new Class[]{Object.class, Object.class});
            }
            ((Method) method).invoke(null, args);
            continue;
          } catch (Throwable thrown) {
            failure = thrown;
          }
          break;
        }
        Throwable cause = failure.getCause();
        if (cause != null) {
          throw cause;
        }
        throw failure;
      } catch (Throwable undeclared) {
        throw sneakyThrow(undeclared);
      }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }

  static class SoftposException extends Exception {
    public static int getClientLegalName;
    public static int setClientLegalName;
    private final int setScrollbarFadingEnabled;
    private final String setStateDescription;
    private final ApiResponse setStateListAnimator;

    SoftposException(Context context, ApiResponse setStateListAnimator) {
      Pair pair = PaymentErrorMapper.valueOf(context, setStateListAnimator);
      setScrollbarFadingEnabled = (Integer) pair.first;
      setStateDescription = (String) pair.second;
      this.setStateListAnimator = setStateListAnimator;
    }

    SoftposException(Context context, int setScrollbarFadingEnabled) {
      this.setScrollbarFadingEnabled = setScrollbarFadingEnabled;
      setStateDescription = PaymentErrorMapper.setppl(context, setScrollbarFadingEnabled);
      setStateListAnimator = null;
    }

    /**
     * Returns the cached uptime value, refreshing it once every 9171828 calls.
     */
    public static int SendReceiptParams() {
      int calls = SoftposException.setClientLegalName;
      int remainder = calls % 9171828;
      SoftposException.setClientLegalName = calls + 1;
      if (remainder != 0) {
        return getClientLegalName;
      }
      return getClientLegalName = (int) SystemClock.elapsedRealtime();
    }
  }
}
