/*
 * Runs one piece of background work for a payment activity and sends its outcome back to the main
 * thread. execute stores the parameters and registers the task for activity lifecycle callbacks.
 * It then runs doInBackground on a shared daemon thread pool and, when a timeout was given, races
 * that work against a scheduled TimeoutException. The chained stages post to the handler captured
 * at construction, which passes results to handleResult and failures to handleFailure or
 * showError, and from there to the ResultListener, ErrorHandler or CancelListener. Cancellation
 * can come from cancel, from the host activity stopping or being destroyed, or from a bound
 * Lifecycle, and it works through pendingFuture, the cancelRequested flag and an interrupt of the
 * recorded worker thread. Most internal calls go through dispatch, which picks a branch from a
 * selector computed from its integer arguments, and the static helpers decode names at runtime and
 * resolve members through ReflectCache.
 */
package com.lorririo.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.shield.runtime.CharCursor;
import com.shield.runtime.PairCursor;
import com.shield.runtime.ReflectCache;
import com.shield.runtime.TableCursor;
import com.lorririo.sdk.PaymentErrorMapper;
import com.lorririo.sdk.R;
import com.lorririo.sdk.crypto.ApiConstants;
import com.lorririo.sdk.crypto.ModelFactory;
import com.lorririo.sdk.crypto.EnvironmentProbe;
import com.lorririo.sdk.json.ApiResponse;
import com.lorririo.sdk.json.UserNotAuthException;

import com.lorririo.crypto.SdkBridge;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.time.Duration;
import java.util.Random;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

/**
 * Params is the element type handed to execute and doInBackground, and Result is the concrete
 * ApiResponse subtype the work produces. The class implements
 * Application.ActivityLifecycleCallbacks so that execute can register it while work is pending and
 * it can react when its own host activity stops or is destroyed. Subclasses must bind both type
 * arguments directly, because handleFailure reads the second one from the generic superclass.
 */
public abstract class SoftposTask<Params, Result extends ApiResponse> implements Application.ActivityLifecycleCallbacks {
    /**
     * Byte tables and seeds for decodeFieldName, decodeMethodName and decodeClassName. The init
     * methods called from the static block assign them, so they must run before any decode helper
     * reads the tables.
     */
    private static byte[] fieldNameBytes = null;
    private static int fieldNameSeed = 0;
    private static byte[] methodNameBytes = null;
    private static int methodNameSeed = 0;
    private static byte[] classNameBytes = null;
    private static int classNameSeed;
    /**
     * cipherTableWidth and cipherAlphabet are inputs to decodeString. The width key is itself
     * passed through a reflective decoder before use, and every character of the alphabet is
     * decoded once per decodeString call.
     */
    private static char cipherTableWidth;
    private static char[] cipherAlphabet;
    /**
     * Shared counters that many methods advance modulo 128. They are plain static ints, read and
     * written from the main thread, from executor threads and from the scheduler thread alike.
     */
    private static int cipherState;
    private static int cipherStep;
    private static int initState;
    private static int initStep;
    private static int flowState;
    private static int flowStep;
    /**
     * Cached pool that runs every task's doInBackground. Its factory marks threads as daemon so
     * that pending work never keeps the process from exiting, and idle threads are reused across
     * tasks.
     */
    private static final ExecutorService executor;
    /**
     * Single daemon thread that only fires the timeout futures created by scheduleTimeout. One
     * thread is enough because each scheduled job just completes a future exceptionally.
     */
    private static final ScheduledExecutorService scheduler;
    /**
     * The chained future that execute returns. Null means no run has started. execute does nothing
     * while it is non-null, retry clears it before running again, and cancel either cancels it or
     * stores a future that is already cancelled. isCancelledState reads it on the main thread to
     * decide between delivering a result and calling onCancelled.
     */
    private CompletableFuture<Result> pendingFuture;
    private CancelListener cancelListener;
    /**
     * Kept from the last execute call so that retry can run the same arguments again without the
     * caller passing them in.
     */
    private Params[] params;
    private ResultListener<Result> resultListener;
    private ErrorHandler<Params, Result> errorHandler;
    /**
     * Holds the thread currently running doInBackground so that interruptWorkerThread can
     * interrupt it. It is created lazily by the first supplier that runs and reused on retries.
     */
    private AtomicReference<Thread> workerThread;
    /**
     * When true, showError shows a dialog for error responses. When false, the response goes
     * straight to ResultListener.onSuccess.
     */
    private boolean showErrorDialog = true;
    /**
     * When true, execute skips registering the lifecycle callbacks, and the two dispatch branches
     * that would call cancel() leave the task alone. setCancelledFlag sets it.
     */
    private boolean cancelledFlag = false;
    /**
     * Set by interruptWorkerThread and cleared by execute just before the work is submitted. The
     * supplier checks it before calling doInBackground, so a cancel that lands before the pool
     * thread starts prevents the work from running at all.
     */
    private final AtomicBoolean cancelRequested = new AtomicBoolean(false);
    /**
     * Weak so that a pending task never keeps a finished activity in memory. Every use calls get()
     * again and treats null as a gone host.
     */
    private final WeakReference<PaymentActivity> activityRef;
    /**
     * Null disables the timeout race in dispatch's future-wrapping branch, and the future is then
     * returned unchanged.
     */
    private final Duration timeout;
    /**
     * Bound to the looper of the thread that built the task. All result, failure and cancel
     * callbacks are posted here, so the task has to be constructed on a looper thread, normally
     * the main thread, for Looper.myLooper() to be non-null.
     */
    private final Handler mainHandler;

    static {
        // The byte tables and the cipher table are filled in before the executors are created, so
        // decoding helpers that run later always see initialised arrays.
        classNameSeed = 0;
        initMethodNames();
        cipherState = 0;
        cipherStep = 1;
        initClassNames();
        initFieldNames();
        initState = 0;
        initStep = 1;
        flowState = 0;
        flowStep = 1;
        initCipherTable();
        // Thread factory for the cached pool. Every thread it creates is a daemon.
        executor = Executors.newCachedThreadPool(runnable -> {
            int ignored = 2 % 2;
            Thread thread = new Thread(runnable);
            thread.setDaemon(true);
            int next = flowStep + 47;
            flowState = next % 128;
            int parity = next % 2;
            return thread;
        });
        // Thread factory for the one-thread timeout scheduler. It also makes daemon threads.
        scheduler = Executors.newScheduledThreadPool(1, runnable -> {
            int ignored = 2 % 2;
            Thread thread = new Thread(runnable);
            thread.setDaemon(true);
            int next = flowStep + 63;
            flowState = next % 128;
            if (next % 2 != 0) {
                int trap = 49 / 0;
            }
            return thread;
        });
        int next = initState + 1;
        initStep = next % 128;
        if (next % 2 == 0) {
            int trap = 32 / 0;
        }
    }

    // Routes a call to one of the task's operations; the operation is derived from the selector arguments.
    public static Object dispatch(int selectorA, int selectorB, Object[] args, int saltA, int saltB, int saltC, int saltD) {
        // The mix values combine selectorA, selectorB and saltB with bitwise NOT, OR and AND
        // forms. They feed both hash and selector below, so changing any argument at a call site
        // changes the branch taken.
        int notA = ~selectorA;
        int mixA = ~(saltB | notA);
        int mixB = selectorB | mixA;
        int notB = ~selectorB;
        int mixC = mixA | ~(notA | notB);
        int mixD = ~(notA | selectorB) | ~(notB | selectorA);
        // sum also folds in saltA, saltC and saltD with large multipliers, and its square enters
        // both hash and selector. The arithmetic wraps around on int overflow, which the formulas
        // depend on.
        int sum = selectorA + selectorB + saltA + 513088896 * saltD + -1342203445 * saltC;
        int sumSquared = sum * sum;
        int hash = selectorA * -363642324 - 614971735 + selectorB * -363641282 + mixB * -1042 + mixC * 1042 + mixD * 521
                + saltA * -363641803 + saltD * -2127225984 + saltC * -1080704249 + sumSquared * -1523187712;
        // The final selector mixes both selectors, all four salts, sum squared and hash squared.
        // Each call site passes salts read from SdkBridge.setRowCount, so the branch depends on
        // those returned values as well as on the fixed selector pair.
        int selector = 665020156 * selectorA + 661520384 + 1303681286 * selectorB + -638661130 * mixB + 638661130 * mixC
                + 319330565 * mixD + 984350720 * saltA + -771751936 * saltD + 1382285312 * saltC + -350355456 * sumSquared
                + hash * hash * -227409920;
        // Branch table: selector 1 and selector 3 cancel the task unless cancelledFlag is set, 2
        // wraps a future with the timeout race, 4 runs handleResult, 5 runs forwardHostStopped,
        // and any other value runs interruptWorkerThread. Each branch casts args by position, so a
        // call must pass the array shape that its branch reads.
        if (selector != 1) {
            if (selector != 2) {
                if (selector != 3) {
                    if (selector != 4) {
                        if (selector != 5) {
                            return interruptWorkerThread(args);
                        }
                        return forwardHostStopped(args);
                    }
                    return handleResult(args);
                }
                // Selector 3 branch: args[0] is the task. cancel() is skipped when cancelledFlag
                // is set, which is how setCancelledFlag(true) keeps the task running through host
                // stop or destroy events routed here.
                SoftposTask task = (SoftposTask) args[0];
                int ignored = 2 % 2;
                if (!task.cancelledFlag) {
                    int next = flowState + 101;
                    flowStep = next % 128;
                    int parity = next % 2;
                    task.cancel();
                }
                int next = flowState + 39;
                flowStep = next % 128;
                int parity = next % 2;
                return null;
            }
            // Selector 2 branch: args holds the task, the work future and the Duration in that
            // order, the same three-element shape that execute and withTimeout build.
            SoftposTask task = (SoftposTask) args[0];
            CompletableFuture future = (CompletableFuture) args[1];
            Duration duration = (Duration) args[2];
            int ignored = 2 % 2;
            int state = flowState;
            int next = state + 101;
            flowStep = next % 128;
            int parity = next % 2;
            // With a duration, applyToEither completes with whichever of the work future and the
            // scheduled timeout future finishes first, and any exceptional completion of that race
            // is handled by onTimeoutFailure. For example, with a 30-second timeout and work that
            // takes 40 seconds, the scheduler fails its future at 30 seconds, the race completes
            // exceptionally, and onTimeoutFailure sees a TimeoutException as the cause.
            if (duration != null) {
                state += 11;
                flowStep = state % 128;
                int stateParity = state % 2;
                return future.applyToEither(task.scheduleTimeout(duration), Function.identity())
                        .exceptionally(failure -> task.onTimeoutFailure((Throwable) failure));
            }
            // No duration: the work future is returned as is, so execute chains directly onto it.
            state += 99;
            flowStep = state % 128;
            int stateParity = state % 2;
            return future;
        }
        // Selector 1 branch: args[0] is the task, and it is cancelled only when cancelledFlag is
        // false. It behaves like the selector 3 branch.
        SoftposTask task = (SoftposTask) args[0];
        int ignored = 2 % 2;
        int state = flowState;
        int next = state + 37;
        flowStep = next % 128;
        int parity = next % 2;
        if (!task.cancelledFlag) {
            state += 101;
            flowStep = state % 128;
            int stateParity = state % 2;
            task.cancel();
            int after = flowStep + 29;
            flowState = after % 128;
            int afterParity = after % 2;
        }
        return null;
    }

    /**
     * Wraps the task in a fresh one-element array and dispatches again with the same selector pair
     * that onActivityStopped and onHostStopped use, with four newly read salts.
     */
    private static Object forwardHostStopped(Object[] args) {
        Object[] forwarded = {(SoftposTask) args[0]};
        int ignored = 2 % 2;
        int next = flowStep + 91;
        flowState = next % 128;
        int parity = next % 2;
        // Four salt values are read, and they are passed as token1, token, a fourth read made
        // during argument evaluation, and token2, so the order of the reads matters to the
        // selector computed in dispatch.
        int token = SdkBridge.setRowCount();
        int token1 = SdkBridge.setRowCount();
        int token2 = SdkBridge.setRowCount();
        dispatch(-228098618, 228098621, forwarded, token1, token, SdkBridge.setRowCount(), token2);
        int after = flowState + 121;
        flowStep = after % 128;
        if (after % 2 == 0) {
            int trap = 79 / 0;
        }
        return null;
    }

    /**
     * Reached from the bound LifecycleObserver on ON_DESTROY. It dispatches the task with the same
     * selector pair that onActivityDestroyed and onHostDestroyed use.
     */
    static void cancelOnDestroy(SoftposTask task) {
        int ignored = 2 % 2;
        int next = flowStep + 47;
        flowState = next % 128;
        if (next % 2 == 0) {
            Object[] args = {task};
            int token = SdkBridge.setRowCount();
            int token1 = SdkBridge.setRowCount();
            int token2 = SdkBridge.setRowCount();
            dispatch(1503642822, -1503642821, args, token1, token, SdkBridge.setRowCount(), token2);
            return;
        }
        Object[] args = {task};
        int token = SdkBridge.setRowCount();
        int token1 = SdkBridge.setRowCount();
        int token2 = SdkBridge.setRowCount();
        dispatch(1503642822, -1503642821, args, token1, token, SdkBridge.setRowCount(), token2);
        throw null;
    }

    /**
     * The timeout may be null, which means no timeout. cancelledFlag starts false, so the
     * lifecycle-driven cancel branches are active until setCancelledFlag changes it.
     */
    public SoftposTask(PaymentActivity activity, Duration timeout) {
        activityRef = new WeakReference<>(activity);
        this.timeout = timeout;
        mainHandler = new Handler(Looper.myLooper());
        cancelledFlag = false;
    }

    /**
     * Builds a task without a timeout, so the work future is never raced against the scheduler.
     */
    public SoftposTask(PaymentActivity activity) {
        this(activity, null);
    }

    /**
     * Adds an observer to the owner's Lifecycle whose ON_STOP handler calls cancelOnStop and whose
     * ON_DESTROY handler calls cancelOnDestroy for this task. It returns this so the call can be
     * chained with the setters, and it does nothing when getLifecycle() returns null.
     */
    public SoftposTask<Params, Result> bindLifecycle(LifecycleOwner owner) {
        int ignored = 2 % 2;
        int next = flowStep + 75;
        flowState = next % 128;
        int parity = next % 2;
        if (owner.getLifecycle() != null) {
            owner.getLifecycle().addObserver(new LifecycleObserver() {
                // Per-observer-class decode state: nameBytes feeds decodeName, and the four cipher
                // keys plus shiftKey feed decryptPairs and decodeShifted. They are set once by the
                // static initialiser below.
                private static byte[] nameBytes = null;
                private static int nameSeed = 0;
                private static int cipherState;
                private static int cipherStep;
                private static int flowState;
                private static int flowStep;
                private static char cipherKey0;
                private static char cipherKey1;
                private static char cipherKey2;
                private static char cipherKey3;
                private static int shiftKey;

                static {
                    initNameBytes();
                    cipherState = 0;
                    cipherStep = 1;
                    flowState = 0;
                    flowStep = 1;
                    cipherKey0 = '\uf244';
                    cipherKey1 = '\u1571';
                    cipherKey2 = '\ub276';
                    cipherKey3 = '\uc9b7';
                    shiftKey = 13552425;
                }

                // Decodes the string two characters at a time in 16 rounds.
                private static void decryptPairs(String encoded, int length, Object[] out) {
                    try {
                        int ignored = 2 % 2;
                        Object source;
                        if (encoded != null) {
                            int next = cipherStep + 71;
                            cipherState = next % 128;
                            if (next % 2 != 0) {
                                encoded.toCharArray();
                                ((Object) null).hashCode();
                                throw null;
                            }
                            source = encoded.toCharArray();
                        } else {
                            source = encoded;
                        }
                        // A null input fails here on the array cast or on chars.length, and the
                        // catch below rethrows that failure unchanged through rethrow.
                        char[] chars = (char[]) source;
                        PairCursor cursor = new PairCursor();
                        // The output buffer has the same length as the input. The pair loop reads
                        // chars[index + 1] on each step, so the input must have an even length or
                        // the last read goes past the end.
                        char[] result = new char[chars.length];
                        cursor.index = 0;
                        char[] pair = new char[2];
                        while (cursor.index < chars.length) {
                            pair[0] = chars[cursor.index];
                            pair[1] = chars[cursor.index + 1];
                            // Each pair goes through 16 rounds. sum starts at 58224 and drops by
                            // 40503 every round, so every round uses a different running constant,
                            // and the arithmetic wraps in int.
                            int sum = 58224;
                            int round = 0;
                            while (true) {
                                Throwable error;
                                attempt: {
                                    if (round < 16) {
                                        int next = cipherState + 39;
                                        cipherStep = next % 128;
                                        int parity = next % 2;
                                        char second = pair[1];
                                        char first = pair[0];
                                        // Round step one: a value built from the first half, the
                                        // running sum and cipherKey2 is handed, together with the
                                        // second half and cipherKey3, to a reflectively loaded
                                        // method, whose Character result replaces the second half.
                                        int mixedFirst = first + sum
                                                ^ (first << 4) + (char) (int) (cipherKey2 ^ 0xc0470276c252f9a7L);
                                        int shiftedFirst = first >>> 5;
                                        char keyA = cipherKey3;
                                        char decodedSecond;
                                        try {
                                            Object[] callArgs = new Object[4];
                                            callArgs[3] = (int) keyA;
                                            callArgs[2] = shiftedFirst;
                                            callArgs[1] = mixedFirst;
                                            callArgs[0] = (int) second;
                                            // The decoding method is looked up by key in
                                            // ReflectCache and loaded with the given seed, offset
                                            // and length only on a miss. The arguments to load
                                            // come from Android calls that return fixed values for
                                            // these inputs.
                                            Object method = ReflectCache.get(-302340163);
                                            if (method == null) {
                                                char seed = (char) View.getDefaultSize(0, 0);
                                                int offset = 84 - TextUtils.indexOf("", "", 0, 0);
                                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                                method = ReflectCache.load(seed, offset,
                                                        18 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                                        172388610, false, "",
                                                        new Class[]{int.class, int.class, int.class, int.class});
                                            }
                                            decodedSecond = (Character) ((Method) method).invoke(null, callArgs);
                                        } catch (Throwable e1) {
                                            error = e1;
                                            break attempt;
                                        }
                                        // Round step two uses the second half just produced, so
                                        // the two halves must be updated in this order within each
                                        // round.
                                        pair[1] = decodedSecond;
                                        char firstAgain = pair[0];
                                        int mixedSecond = decodedSecond + sum
                                                ^ (decodedSecond << 4) + (char) (int) (cipherKey0 ^ 0xc0470276c252f9a7L);
                                        int shiftedSecond = decodedSecond >>> 5;
                                        char keyB = cipherKey1;
                                        char decodedFirst;
                                        try {
                                            Object[] callArgs = new Object[4];
                                            callArgs[3] = (int) keyB;
                                            callArgs[2] = shiftedSecond;
                                            callArgs[1] = mixedSecond;
                                            callArgs[0] = (int) firstAgain;
                                            Object method = ReflectCache.get(-302340163);
                                            if (method == null) {
                                                char seed = (char) (TextUtils.indexOf("", '0') + 1);
                                                float complexToFloat = TypedValue.complexToFloat(0);
                                                method = ReflectCache.load(seed,
                                                        84 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                                        17 - (ViewConfiguration.getKeyRepeatDelay() >> 16), 172388610,
                                                        false, "", new Class[]{int.class, int.class, int.class, int.class});
                                            }
                                            decodedFirst = (Character) ((Method) method).invoke(null, callArgs);
                                        } catch (Throwable e1) {
                                            error = e1;
                                            break attempt;
                                        }
                                        pair[0] = decodedFirst;
                                        sum -= 40503;
                                        round++;
                                        continue;
                                    }
                                    // After the 16 rounds, the decoded pair is written to the same
                                    // positions in the output.
                                    result[cursor.index] = pair[0];
                                    result[cursor.index + 1] = pair[1];
                                    try {
                                        Object[] callArgs = new Object[2];
                                        callArgs[1] = cursor;
                                        callArgs[0] = cursor;
                                        // The reflective call receives the cursor twice. The loop
                                        // relies on this call to move cursor.index forward,
                                        // because nothing else in the loop changes it.
                                        Object method = ReflectCache.get(1328151190);
                                        if (method == null) {
                                            char seed = (char) (5014 - View.resolveSize(0, 0));
                                            long elapsedRealtime = SystemClock.elapsedRealtime();
                                            int offset = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 1614;
                                            int nameLength = TextUtils.indexOf("", "", 0) + 20;
                                            byte zero = (byte) 0;
                                            byte minusOne = (byte) (zero - 1);
                                            method = ReflectCache.load(seed, offset, nameLength, -1466618839, false,
                                                    decodeName(zero, minusOne, (byte) (minusOne + 1)),
                                                    new Class[]{Object.class, Object.class});
                                        }
                                        ((Method) method).invoke(null, callArgs);
                                        break;
                                    } catch (Throwable e1) {
                                        error = e1;
                                    }
                                }
                                // A failed reflective call arrives as an
                                // InvocationTargetException, so its cause is thrown when present,
                                // and otherwise the original error is thrown.
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw error;
                            }
                        }
                        // Only the first length characters become the string, so an input padded
                        // to an even size yields the shorter value the caller asked for.
                        String decoded = new String(result, 0, length);
                        int next = cipherState + 85;
                        cipherStep = next % 128;
                        int parity = next % 2;
                        out[0] = decoded;
                    } catch (Throwable thrown) {
                        // rethrow lets checked throwables leave this method without a throws
                        // clause.
                        throw rethrow(thrown);
                    }
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                void onStop() {
                    int ignored = 2 % 2;
                    int next = flowStep + 21;
                    flowState = next % 128;
                    if (next % 2 != 0) {
                        SoftposTask.cancelOnStop(SoftposTask.this);
                        throw null;
                    }
                    SoftposTask.cancelOnStop(SoftposTask.this);
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                void onDestroy() {
                    int ignored = 2 % 2;
                    int next = flowStep + 111;
                    flowState = next % 128;
                    int parity = next % 2;
                    SoftposTask.cancelOnDestroy(SoftposTask.this);
                    int after = flowState + 57;
                    flowStep = after % 128;
                    int afterParity = after % 2;
                }

                // Decodes a string by shifting each character, then optionally rotating and reversing it.
                private static void decodeShifted(String encoded, boolean reverse, int rotation, int offset, int length,
                        Object[] out) {
                    try {
                        int ignored = 2 % 2;
                        int next = cipherStep + 41;
                        cipherState = next % 128;
                        Object source;
                        if (next % 2 != 0) {
                            int trap = 88 / 0;
                            if (encoded == null) {
                                source = encoded;
                            } else {
                                source = encoded.toCharArray();
                            }
                        } else if (encoded == null) {
                            source = encoded;
                        } else {
                            source = encoded.toCharArray();
                        }
                        char[] chars = (char[]) source;
                        CharCursor cursor = new CharCursor();
                        // The output is sized by length and characters are read from chars[0] up
                        // to chars[length - 1], so the input must have at least length characters.
                        char[] result = new char[length];
                        cursor.index = 0;
                        int cursorStep = cipherStep + 43;
                        cipherState = cursorStep % 128;
                        int cursorParity = cursorStep % 2;
                        Throwable error;
                        decodeLoop: while (true) {
                            if (cursor.index >= length) {
                                // A positive rotation moves the first rotation characters to the
                                // end. For example, with length 5 and rotation 2, copy positions
                                // 0–1 go to result positions 3–4 and positions 2–4 go to 0–2, so
                                // abcde becomes cdeab. A rotation larger than length makes
                                // arraycopy throw.
                                if (rotation > 0) {
                                    int step = cipherState + 29;
                                    cipherStep = step % 128;
                                    int stepParity = step % 2;
                                    cursor.rotation = rotation;
                                    char[] copy = new char[length];
                                    System.arraycopy(result, 0, copy, 0, length);
                                    System.arraycopy(copy, 0, result, length - cursor.rotation, cursor.rotation);
                                    System.arraycopy(copy, cursor.rotation, result, 0, length - cursor.rotation);
                                }
                                // Reversal happens after the rotation, so the two options compose
                                // in that order.
                                if (reverse) {
                                    char[] reversed = new char[length];
                                    cursor.index = 0;
                                    // As in the main loop, cursor.index only advances through the
                                    // reflective call made with the cursor.
                                    while (cursor.index < length) {
                                        reversed[cursor.index] = result[length - cursor.index - 1];
                                        try {
                                            Object[] callArgs = new Object[2];
                                            callArgs[1] = cursor;
                                            callArgs[0] = cursor;
                                            Object method = ReflectCache.get(-918914132);
                                            if (method == null) {
                                                float maxVolume = AudioTrack.getMaxVolume();
                                                char seed = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1);
                                                int loadOffset = TextUtils.lastIndexOf("", '0', 0) + 1020;
                                                int loadLength = 27 - TextUtils.indexOf("", "");
                                                byte zero = (byte) 0;
                                                byte minusOne = (byte) (zero - 1);
                                                method = ReflectCache.load(seed, loadOffset, loadLength, 780578067, false,
                                                        decodeName(zero, minusOne, (byte) (minusOne + 4)),
                                                        new Class[]{Object.class, Object.class});
                                            }
                                            ((Method) method).invoke(null, callArgs);
                                        } catch (Throwable e1) {
                                            error = e1;
                                            break decodeLoop;
                                        }
                                    }
                                    int step = cipherState + 1;
                                    cipherStep = step % 128;
                                    int stepParity = step % 2;
                                    result = reversed;
                                }
                                out[0] = new String(result);
                                return;
                            }
                            // Each character first gets the caller's offset added, then the sum
                            // goes through a reflective method together with shiftKey, and that
                            // method's Character result is stored.
                            cursor.current = chars[cursor.index];
                            result[cursor.index] = (char) (offset + cursor.current);
                            int position = cursor.index;
                            char value = result[position];
                            int key = shiftKey;
                            char decoded;
                            try {
                                Object[] callArgs = new Object[2];
                                callArgs[1] = key;
                                callArgs[0] = (int) value;
                                Object method = ReflectCache.get(-931867942);
                                if (method == null) {
                                    char seed = (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 4538);
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    int loadOffset = 1635 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                                    int loadLength = ExpandableListView.getPackedPositionType(0L) + 20;
                                    byte zero = (byte) 0;
                                    method = ReflectCache.load(seed, loadOffset, loadLength, 801637477, false,
                                            decodeName(zero, (byte) (zero - 1), (byte) nameBytes.length),
                                            new Class[]{int.class, int.class});
                                }
                                decoded = (Character) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable e1) {
                                error = e1;
                                break;
                            }
                            result[position] = decoded;
                            // The cursor-advancing call must succeed for the loop to continue. Any
                            // failure breaks out, and its cause is rethrown below.
                            try {
                                Object[] callArgs = new Object[2];
                                callArgs[1] = cursor;
                                callArgs[0] = cursor;
                                Object method = ReflectCache.get(-918914132);
                                if (method == null) {
                                    char seed = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                                    int loadOffset = android.os.Process.getGidForName("") + 1020;
                                    int loadLength = TextUtils.lastIndexOf("", '0') + 28;
                                    byte zero = (byte) 0;
                                    byte minusOne = (byte) (zero - 1);
                                    method = ReflectCache.load(seed, loadOffset, loadLength, 780578067, false,
                                            decodeName(zero, minusOne, (byte) (minusOne + 4)),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, callArgs);
                                continue;
                            } catch (Throwable e1) {
                                error = e1;
                            }
                            break;
                        }
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    } catch (Throwable thrown) {
                        throw rethrow(thrown);
                    }
                }

                // Compares objects derived from the context with two expected values and returns state tokens.
                public static Object[] checkIntegrity(Context context, int code, int salt) {
                    // With no context, slots 1 and 3 both get code and slot 2 is null. Slot 0 gets
                    // a token from salt mixed with CPU time, passed through the xorshift steps
                    // (shift left 13, right 17, left 5).
                    if (context == null) {
                        Object[] result = new Object[4];
                        result[0] = new int[1];
                        int[] codeSlot = (int[]) (result[1] = new int[1]);
                        ((int[]) (result[3] = new int[1]))[0] = code;
                        ((int[]) codeSlot)[0] = code;
                        result[2] = null;
                        int cpuTime = (int) android.os.Process.getElapsedCpuTime();
                        int mixed = salt + ((~(0xe348d1af | cpuTime) | 0x35256529) * 398 - 1292442131
                                + (~(~cpuTime | 0xe348d1af) | 0x35256529) * 398);
                        int shiftA = mixed ^ mixed << 13;
                        int shiftB = shiftA ^ shiftA >>> 17;
                        ((int[]) result[0])[0] = shiftB ^ shiftB << 5;
                        return result;
                    }
                    // Every lookup and comparison runs inside this labelled block. Any exception
                    // breaks out to the fallback at the end, which returns equal codes in slots 1
                    // and 3.
                    check: {
                        Object[] expectedValues;
                        String firstSignature;
                        Throwable error;
                        try {
                            int length = TextUtils.getTrimmedLength("") + 38;
                            Object[] decoded = new Object[1];
                            decryptPairs("",
                                    length, decoded);
                            // expectedValues is a two-element array of a class loaded by decoded
                            // name. It is filled with two objects, each built from a decoded
                            // string through a one-String constructor.
                            expectedValues = (Object[]) Array.newInstance(Class.forName(((String) decoded[0]).intern()), 2);
                            int rotation = (ViewConfiguration.getLongPressTimeout() >> 16) + 19;
                            int offset = View.MeasureSpec.getMode(0) + 256;
                            int textLength = TextUtils.getCapsMode("", 0, 0) + 31;
                            Object[] decodedText = new Object[1];
                            decodeShifted("",
                                    false, rotation, offset, textLength, decodedText);
                            firstSignature = ((String) decodedText[0]).intern();
                        } catch (Throwable e1) {
                            error = e1;
                            break check;
                        }
                        Object expectedFirst;
                        try {
                            Object[] constructorArgs = {firstSignature};
                            int length = 38 - (android.os.Process.myTid() >> 22);
                            Object[] decoded = new Object[1];
                            decryptPairs("",
                                    length, decoded);
                            expectedFirst = Class.forName(((String) decoded[0]).intern()).getDeclaredConstructor(String.class)
                                    .newInstance(constructorArgs);
                        } catch (Throwable e1) {
                            try {
                                Throwable cause = e1.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e1;
                            } catch (Throwable e2) {
                                error = e2;
                                break check;
                            }
                        }
                        String secondSignature;
                        try {
                            expectedValues[0] = expectedFirst;
                            int length = Color.green(0) + 31;
                            Object[] decoded = new Object[1];
                            decryptPairs("",
                                    length, decoded);
                            secondSignature = ((String) decoded[0]).intern();
                        } catch (Throwable e1) {
                            error = e1;
                            break check;
                        }
                        Object expectedSecond;
                        try {
                            Object[] constructorArgs = {secondSignature};
                            int length = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 38;
                            Object[] decoded = new Object[1];
                            decryptPairs("",
                                    length, decoded);
                            expectedSecond = Class.forName(((String) decoded[0]).intern()).getDeclaredConstructor(String.class)
                                    .newInstance(constructorArgs);
                        } catch (Throwable e1) {
                            try {
                                Throwable cause = e1.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e1;
                            } catch (Throwable e2) {
                                error = e2;
                                break check;
                            }
                        }
                        try {
                            expectedValues[1] = expectedSecond;
                        } catch (Throwable e1) {
                            error = e1;
                            break check;
                        }
                        Object firstContextValue;
                        // firstContextValue comes from calling a decoded no-argument method on the
                        // context, and secondContextValue below is obtained the same way with
                        // different decoded names.
                        try {
                            int rotation = 13 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            long uptimeMillis = SystemClock.uptimeMillis();
                            int offset = 273 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            int textLength = 24 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                            Object[] decodedClass = new Object[1];
                            decodeShifted("",
                                    false, rotation, offset, textLength, decodedClass);
                            Class<?> contextClass = Class.forName(((String) decodedClass[0]).intern());
                            int methodRotation = ExpandableListView.getPackedPositionType(0L) + 7;
                            int methodOffset = 271 - Color.red(0);
                            float pointLength = PointF.length(0.0F, 0.0F);
                            int methodLength = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 17;
                            Object[] decodedMethod = new Object[1];
                            decodeShifted("",
                                    true, methodRotation, methodOffset, methodLength, decodedMethod);
                            firstContextValue = contextClass.getMethod(((String) decodedMethod[0]).intern(), null)
                                    .invoke(context, null);
                        } catch (Throwable e1) {
                            try {
                                Throwable cause = e1.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e1;
                            } catch (Throwable e2) {
                                error = e2;
                                break check;
                            }
                        }
                        Object secondContextValue;
                        try {
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            int rotation = 13 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                            int offset = Color.blue(0) + 272;
                            int textLength = 23 - Color.red(0);
                            Object[] decodedClass = new Object[1];
                            decodeShifted("",
                                    false, rotation, offset, textLength, decodedClass);
                            Class<?> contextClass = Class.forName(((String) decodedClass[0]).intern());
                            int methodRotation = 1 - android.os.Process.getGidForName("");
                            int methodOffset = Gravity.getAbsoluteGravity(0, 0) + 270;
                            int methodLength = 13 - (byte) KeyEvent.getModifierMetaStateMask();
                            Object[] decodedMethod = new Object[1];
                            decodeShifted("", true, methodRotation, methodOffset,
                                    methodLength, decodedMethod);
                            secondContextValue = contextClass.getMethod(((String) decodedMethod[0]).intern(), null)
                                    .invoke(context, null);
                        } catch (Throwable e1) {
                            try {
                                Throwable cause = e1.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e1;
                            } catch (Throwable e2) {
                                error = e2;
                                break check;
                            }
                        }
                        Object lookupResult;
                        // A (String, int) method of a decoded class is called on firstContextValue
                        // with secondContextValue and 64 as arguments. Its result is the object
                        // whose array field is scanned below.
                        try {
                            Object[] lookupArgs = new Object[2];
                            lookupArgs[1] = 64;
                            lookupArgs[0] = secondContextValue;
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            int length = 33 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                            Object[] decoded = new Object[1];
                            decryptPairs("",
                                    length, decoded);
                            Class<?> ownerClass = Class.forName(((String) decoded[0]).intern());
                            int rotation = 5 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                            int offset = 271 - (ViewConfiguration.getTapTimeout() >> 16);
                            int textLength = TextUtils.getOffsetBefore("", 0) + 14;
                            Object[] decodedMethod = new Object[1];
                            decodeShifted("", false,
                                    rotation, offset, textLength, decodedMethod);
                            lookupResult = ownerClass.getMethod(((String) decodedMethod[0]).intern(), String.class, int.class)
                                    .invoke(firstContextValue, lookupArgs);
                        } catch (Throwable e1) {
                            try {
                                Throwable cause = e1.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e1;
                            } catch (Throwable e2) {
                                error = e2;
                                break check;
                            }
                        }
                        try {
                            int length = ExpandableListView.getPackedPositionGroup(0L) + 30;
                            Object[] decoded = new Object[1];
                            decryptPairs("",
                                    length, decoded);
                            Class<?> infoClass = Class.forName(((String) decoded[0]).intern());
                            int fieldLength = 10 - TextUtils.indexOf("", "");
                            Object[] decodedField = new Object[1];
                            decryptPairs("", fieldLength, decodedField);
                            // Each entry of the array field is turned into bytes, the bytes are
                            // parsed through a factory obtained by a decoded static call, and a
                            // getter on the parsed object yields the value compared against both
                            // expected values.
                            for (Object entry : (Object[]) infoClass.getField(((String) decodedField[0]).intern())
                                    .get(lookupResult)) {
                                int rotation = 1 - (ViewConfiguration.getTapTimeout() >> 16);
                                int offset = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 229;
                                int textLength = (ViewConfiguration.getJumpTapTimeout() >> 16) + 5;
                                Object[] decodedType = new Object[1];
                                decodeShifted("", true, rotation, offset, textLength, decodedType);
                                String type = ((String) decodedType[0]).intern();
                                Object factory;
                                try {
                                    Object[] factoryArgs = {type};
                                    int classLength = 37 - KeyEvent.normalizeMetaState(0);
                                    Object[] decodedClass = new Object[1];
                                    decryptPairs("",
                                            classLength, decodedClass);
                                    Class<?> factoryClass = Class.forName(((String) decodedClass[0]).intern());
                                    int methodLength = 11 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                    Object[] decodedMethod = new Object[1];
                                    decryptPairs("", methodLength,
                                            decodedMethod);
                                    factory = factoryClass.getMethod(((String) decodedMethod[0]).intern(), String.class)
                                            .invoke(null, factoryArgs);
                                } catch (Throwable e1) {
                                    Throwable cause = e1.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e1;
                                }
                                byte[] entryBytes;
                                try {
                                    int classLength = 27 - MotionEvent.axisFromString("");
                                    Object[] decodedClass = new Object[1];
                                    decryptPairs("",
                                            classLength, decodedClass);
                                    Class<?> entryClass = Class.forName(((String) decodedClass[0]).intern());
                                    int methodLength = 11 - Color.argb(0, 0, 0, 0);
                                    Object[] decodedMethod = new Object[1];
                                    decryptPairs("", methodLength,
                                            decodedMethod);
                                    entryBytes = (byte[]) entryClass.getMethod(((String) decodedMethod[0]).intern(), null)
                                            .invoke(entry, null);
                                } catch (Throwable e1) {
                                    Throwable cause = e1.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e1;
                                }
                                ByteArrayInputStream stream = new ByteArrayInputStream(entryBytes);
                                Object parsed;
                                try {
                                    Object[] parseArgs = {stream};
                                    int classLength = (ViewConfiguration.getJumpTapTimeout() >> 16) + 37;
                                    Object[] decodedClass = new Object[1];
                                    decryptPairs("",
                                            classLength, decodedClass);
                                    Class<?> parserClass = Class.forName(((String) decodedClass[0]).intern());
                                    int methodLength = View.getDefaultSize(0, 0) + 19;
                                    Object[] decodedMethod = new Object[1];
                                    decryptPairs("",
                                            methodLength, decodedMethod);
                                    parsed = parserClass.getMethod(((String) decodedMethod[0]).intern(), InputStream.class)
                                            .invoke(factory, parseArgs);
                                } catch (Throwable e1) {
                                    Throwable cause = e1.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e1;
                                }
                                int expectedCount = expectedValues.length;
                                // The inner loop always checks both expected entries. The first
                                // equals match ends the scan.
                                for (int index = 0; index < 2; index++) {
                                    Object expectedItem = expectedValues[index];
                                    Object derived;
                                    try {
                                        int keyRotation = 14 - (byte) KeyEvent.getModifierMetaStateMask();
                                        int keyOffset = 265 - TextUtils.indexOf("", '0', 0, 0);
                                        int keyLength = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 34;
                                        Object[] decodedClass = new Object[1];
                                        decodeShifted("",
                                                true, keyRotation, keyOffset, keyLength, decodedClass);
                                        Class<?> keyClass = Class.forName(((String) decodedClass[0]).intern());
                                        int getterLength = MotionEvent.axisFromString("") + 24;
                                        Object[] decodedMethod = new Object[1];
                                        decryptPairs("",
                                                getterLength, decodedMethod);
                                        derived = keyClass.getMethod(((String) decodedMethod[0]).intern(), null)
                                                .invoke(parsed, null);
                                    } catch (Throwable e1) {
                                        Throwable cause = e1.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e1;
                                    }
                                    // On a match, slot 3 keeps code while slot 1 gets code ^ 1, so
                                    // the two differ only in the lowest bit. For example, code 6
                                    // gives slot 1 = 7 and slot 3 = 6. Slot 0 is a fresh token
                                    // from a random int mixed with salt.
                                    if (expectedItem.equals(derived)) {
                                        Object[] result = new Object[4];
                                        result[0] = new int[1];
                                        int[] codeSlot = (int[]) (result[1] = new int[1]);
                                        ((int[]) (result[3] = new int[1]))[0] = code;
                                        ((int[]) codeSlot)[0] = code ^ 1;
                                        result[2] = null;
                                        int nextInt = new Random().nextInt();
                                        int inverted = ~nextInt;
                                        int mixed = salt + (1361112452 + (~(0xcf2eede4 | inverted) | ~(0xea879851 | inverted)) * -867
                                                + (~(0xcf2eede4 | nextInt) | 0x1050020a | ~(0xea879851 | nextInt))
                                                * -1734 + (~(nextInt | 0xfad79a5b)
                                                | (~(inverted | 0xefaffdf5) | ~(0xdf7eefee | nextInt))) * 867 + 16);
                                        int shiftA = mixed << 13 ^ mixed;
                                        int shiftB = shiftA ^ shiftA >>> 17;
                                        ((int[]) result[0])[0] = shiftB ^ shiftB << 5;
                                        return result;
                                    }
                                }
                            }
                        } catch (Throwable e1) {
                            error = e1;
                        }
                    }
                    // Fallback when nothing matched or any step failed: slots 1 and 3 are equal
                    // and slot 0 is mixed from code and salt. This uses the same four-slot layout
                    // as the state array that onTimeoutFailure compares slot by slot.
                    Object[] result = new Object[4];
                    int[] tokenSlot = (int[]) (result[0] = new int[1]);
                    int[] codeSlot = (int[]) (result[1] = new int[1]);
                    ((int[]) (result[3] = new int[1]))[0] = code;
                    ((int[]) codeSlot)[0] = code;
                    result[2] = null;
                    int inverted = ~code;
                    int mixed = salt + (-75566947 + (~(0xd7ee0d36 | inverted) | 0xe1c878ff | ~(0x2811f2c9 | code)) * -564
                            + ~(code | 0xe9d9faff) * 1128 + (~(0xe1c878ff | inverted) | 0xc1c80836) * 564);
                    int shiftA = mixed ^ mixed << 13;
                    int shiftB = shiftA ^ shiftA >>> 17;
                    ((int[]) tokenSlot)[0] = shiftB ^ shiftB << 5;
                    return result;
                }

                // Produces count * 2 + 1 bytes. The first byte is base + 110, plus start + 4 when
                // the table is null, and each later byte adds the next table entry, starting after
                // start + 4. With count 0 exactly one byte is produced and the table is never
                // read. The bytes become chars through the String constructor that takes a high
                // byte of 0.
                private static String decodeName(byte count, int start, int base) {
                    int length = count * 2 + 1;
                    byte[] table = nameBytes;
                    int index = start + 4;
                    int value = base + 110;
                    byte[] bytes = new byte[length];
                    int position;
                    if (table == null) {
                        value = index + value;
                        position = 0;
                    } else {
                        position = 0;
                    }
                    while (true) {
                        bytes[position] = (byte) value;
                        if (++position == length) {
                            return new String(bytes, 0);
                        }
                        index++;
                        value = table[index] + value;
                    }
                }

                // Gives the observer class an empty name table and its seed. It must run before
                // decodeName, which it does from the static initialiser.
                static void initNameBytes() {
                    nameBytes = new byte[]{};
                    nameSeed = 142;
                }
            });
            int after = flowState + 19;
            flowStep = after % 128;
            int afterParity = after % 2;
        }
        return this;
    }

    /**
     * The returned future is never completed normally. The scheduler fails it with
     * TimeoutException once duration has passed, and completeExceptionally has no effect if
     * something completed it before then. Used only as the second side of applyToEither.
     */
    private <T> CompletableFuture<T> scheduleTimeout(Duration duration) {
        int ignored = 2 % 2;
        CompletableFuture future = new CompletableFuture<>();
        scheduler.schedule(() -> {
            int ignoredInner = 2 % 2;
            Boolean completed = future.completeExceptionally(new TimeoutException());
            int next = flowStep + 123;
            flowState = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return completed;
        }, duration.toMillis(), TimeUnit.MILLISECONDS);
        int next = flowState + 11;
        flowStep = next % 128;
        int parity = next % 2;
        return future;
    }

    /**
     * Failure handler of the timeout race. It never returns a value: every path ends by throwing a
     * CompletionException that wraps the cause of the incoming throwable, so execute's
     * exceptionally stage sees that original cause one getCause() level down.
     */
    private Object onTimeoutFailure(Throwable throwable) {
        try {
            int ignored = 2 % 2;
            // A timeout means the work is still running, so the task is dispatched with the same
            // selector pair that cancel and interruptWorker use.
            Throwable cause = throwable.getCause();
            if (cause instanceof TimeoutException) {
                Object[] args = {this};
                int token = SdkBridge.setRowCount();
                int token1 = SdkBridge.setRowCount();
                int token2 = SdkBridge.setRowCount();
                dispatch(-1999220156, 1999220156, args, token1, token, SdkBridge.setRowCount(), token2);
            }
            // A static long field, resolved by decoded name through ReflectCache, holds the time
            // the cached state was stored. -1 means nothing is cached.
            Object timeField = ReflectCache.get(-1982769054);
            if (timeField == null) {
                char seed = (char) (7853 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                int offset = 403 - TextUtils.indexOf("", '0');
                int length = (ViewConfiguration.getLongPressTimeout() >> 16) + 18;
                byte[] table = fieldNameBytes;
                byte first = table[8];
                byte second = (byte) -table[21];
                Object[] decoded = new Object[1];
                decodeFieldName((byte) first, second, (byte) first, decoded);
                timeField = ReflectCache.load(seed, offset, length, 1852673757, false, (String) decoded[0], null);
            }
            long storedTime = ((Field) timeField).getLong(null);
            Object[] state;
            check: {
                if (storedTime != -1L) {
                    byte key = (byte) (51 - (byte) KeyEvent.getModifierMetaStateMask());
                    int length = TextUtils.getTrimmedLength("") + 22;
                    Object[] decoded = new Object[1];
                    decodeString(key, "",
                            length, decoded);
                    Class<?> clockClass = Class.forName(((String) decoded[0]).intern());
                    byte methodKey = (byte) (94 - ExpandableListView.getPackedPositionGroup(0L));
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int methodLength = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 14;
                    Object[] decodedMethod = new Object[1];
                    decodeString(methodKey, "", methodLength, decodedMethod);
                    // The cached state is reused only while the stored time plus 1939 is at least
                    // the current value of the decoded clock method. Otherwise, control falls
                    // through and a new state is built.
                    if (storedTime + 1939L >= (Long) clockClass.getDeclaredMethod(((String) decodedMethod[0]).intern())
                            .invoke(null)) {
                        Object stateField = ReflectCache.get(1562306039);
                        if (stateField == null) {
                            char seed = (char) (7853 - Color.argb(0, 0, 0, 0));
                            int offset = 404 - (ViewConfiguration.getLongPressTimeout() >> 16);
                            int fieldLength = 18 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                            byte[] table = fieldNameBytes;
                            byte first = (byte) table[8];
                            byte second = (byte) -table[21];
                            Object[] decodedName = new Object[1];
                            decodeFieldName(first, (byte) first, second, decodedName);
                            stateField = ReflectCache.load(seed, offset, fieldLength, -1163775160, false,
                                    (String) decodedName[0], null);
                        }
                        // The reused state copies slots 1, 2 and 3 from the cached array into new
                        // arrays, and slot 0 gets a fresh token from this task's identity hash, so
                        // the cached array itself is never handed out.
                        Object[] cached = (Object[]) ((Field) stateField).get(null);
                        state = new Object[4];
                        state[0] = new int[1];
                        int[] slot1 = (int[]) (state[1] = new int[1]);
                        int[] slot3 = (int[]) (state[3] = new int[1]);
                        int expectedValue = ((int[]) cached[3])[0];
                        int currentValue = ((int[]) cached[1])[0];
                        String label = (String) cached[2];
                        ((int[]) slot3)[0] = expectedValue;
                        ((int[]) slot1)[0] = currentValue;
                        state[2] = label;
                        int identityHashCode = System.identityHashCode(this);
                        int inverted = ~identityHashCode;
                        int masked = ~(0xa2e99ed | inverted);
                        int mixed = -105658173 + (~(0x3c1adfdc | inverted) | 0x2240021) * -1188
                                + (~(identityHashCode | 0xc3e52023) | 0x2240021 | masked) * 594
                                + (~(0xc3e52023 | inverted) | 0x34104610 | masked) * 594 + 1969658293;
                        int shiftA = mixed << 13 ^ mixed;
                        int shiftB = shiftA ^ shiftA >>> 17;
                        ((int[]) state[0])[0] = shiftB ^ shiftB << 5;
                        break check;
                    }
                }
                // A Context is obtained from a decoded static getter. A ContextWrapper whose base
                // context is null becomes null, and any other context is replaced by its
                // application context.
                byte providerKey = (byte) (Drawable.resolveOpacity(0, 0) + 22);
                int providerLength = ImageFormat.getBitsPerPixel(0) + 27;
                Object[] decodedProvider = new Object[1];
                decodeString(providerKey, "",
                        providerLength, decodedProvider);
                Class<?> providerClass = Class.forName(((String) decodedProvider[0]).intern());
                byte getterKey = (byte) (Color.alpha(0) + 105);
                int getterLength = MotionEvent.axisFromString("") + 19;
                Object[] decodedGetter = new Object[1];
                decodeString(getterKey, "",
                        getterLength, decodedGetter);
                Context context = (Context) providerClass.getMethod(((String) decodedGetter[0]).intern()).invoke(null, null);
                normalize: {
                    if (context != null) {
                        int next = flowStep + 33;
                        flowState = next % 128;
                        if (next % 2 != 0) {
                            boolean wrapper = context instanceof ContextWrapper;
                            int trap = 84 / 0;
                            if (!wrapper) {
                                context = context.getApplicationContext();
                                break normalize;
                            }
                        } else if (!(context instanceof ContextWrapper)) {
                            context = context.getApplicationContext();
                            break normalize;
                        }
                        if (((ContextWrapper) context).getBaseContext() == null) {
                            context = null;
                        } else {
                            context = context.getApplicationContext();
                        }
                    }
                }
                byte hashKey = (byte) (85 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int hashLength = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 16;
                Object[] decodedHash = new Object[1];
                decodeString(hashKey, "",
                        hashLength, decodedHash);
                // A hash of this task, from a decoded static method taking Object, is passed to
                // the native call.
                Class<?> hashClass = Class.forName(((String) decodedHash[0]).intern());
                byte hashMethodKey = (byte) (27 - Color.red(0));
                int hashMethodLength = 15 - TextUtils.indexOf("", '0');
                Object[] decodedHashMethod = new Object[1];
                decodeString(hashMethodKey, "", hashMethodLength, decodedHashMethod);
                int objectHash = (Integer) hashClass.getMethod(((String) decodedHashMethod[0]).intern(), Object.class)
                        .invoke(null, this);
                // The state array comes from a static method with the parameters (Context, int,
                // int, int), called with the context, the hash, 0 and 1969658293. The class and
                // method names come from decodeClassName.
                try {
                    Object[] nativeArgs = new Object[4];
                    nativeArgs[3] = 1969658293;
                    nativeArgs[2] = 0;
                    nativeArgs[1] = objectHash;
                    nativeArgs[0] = context;
                    byte zero = (byte) 0;
                    byte[] table = classNameBytes;
                    byte second = (byte) -table[12];
                    Object[] decodedClass = new Object[1];
                    decodeClassName(zero, (byte) (zero | 0x27), second, decodedClass);
                    Class<?> nativeClass = Class.forName((String) decodedClass[0]);
                    int seed = classNameSeed;
                    byte third = (byte) table[49];
                    Object[] decodedMethod = new Object[1];
                    decodeClassName((byte) (seed & 0x2b), (byte) (seed & 0x33), third, decodedMethod);
                    state = (Object[]) nativeClass.getMethod((String) decodedMethod[0], Context.class, int.class, int.class,
                            int.class).invoke(null, nativeArgs);
                } catch (Throwable e1) {
                    Throwable innerCause = e1.getCause();
                    if (innerCause != null) {
                        throw innerCause;
                    }
                    throw e1;
                }
                // Only a non-null context leads to the new state and the current clock value being
                // stored in the static fields, so a null context means the next failure rebuilds
                // the state again.
                if (context != null) {
                    Object stateField = ReflectCache.get(1562306039);
                    if (stateField == null) {
                        char seed = (char) (7852 - ImageFormat.getBitsPerPixel(0));
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        int offset = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
                                + 404;
                        int fieldLength = 18 - (ViewConfiguration.getEdgeSlop() >> 16);
                        byte[] table = fieldNameBytes;
                        byte first = (byte) table[8];
                        byte second = (byte) -table[21];
                        Object[] decodedName = new Object[1];
                        decodeFieldName(first, (byte) first, second, decodedName);
                        stateField = ReflectCache.load(seed, offset, fieldLength, -1163775160, false, (String) decodedName[0],
                                null);
                    }
                    ((Field) stateField).set(null, state);
                    long now;
                    try {
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        byte key = (byte) (53 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                        int length = 21 - (byte) KeyEvent.getModifierMetaStateMask();
                        Object[] decoded = new Object[1];
                        decodeString(key, "",
                                length, decoded);
                        Class<?> clockClass = Class.forName(((String) decoded[0]).intern());
                        byte methodKey = (byte) (TextUtils.indexOf("", '0') + 95);
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        int methodLength = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 14;
                        Object[] decodedMethod = new Object[1];
                        decodeString(methodKey, "", methodLength, decodedMethod);
                        now = (Long) clockClass.getDeclaredMethod(((String) decodedMethod[0]).intern()).invoke(null);
                    } catch (Exception e1) {
                        // Any failure reading the clock becomes a RuntimeException with no message
                        // or cause.
                        throw new RuntimeException();
                    }
                    Long boxedNow = now;
                    Object timeFieldRef = ReflectCache.get(-1982769054);
                    if (timeFieldRef == null) {
                        char seed = (char) (android.os.Process.getGidForName("") + 7854);
                        int offset = 403 - TextUtils.lastIndexOf("", '0', 0);
                        int length = 18 - TextUtils.getOffsetAfter("", 0);
                        byte[] table = fieldNameBytes;
                        byte first = table[8];
                        byte second = (byte) -table[21];
                        Object[] decoded = new Object[1];
                        decodeFieldName((byte) first, second, (byte) first, decoded);
                        timeFieldRef = ReflectCache.load(seed, offset, length, 1852673757, false, (String) decoded[0], null);
                    }
                    ((Field) timeFieldRef).set(null, boxedNow);
                }
            }
            // Slots 1 and 3 differ when the state reports a mismatch. For example, current 7 and
            // expected 6 XOR to 1.
            int current = ((int[]) state[1])[0];
            int expected = ((int[]) state[3])[0];
            if (expected != current) {
                // The report value places -2040177078 in the high word and the XOR of current and
                // expected in the low word, and it is passed with -2040177074 to a decoded static
                // (long, long) method.
                long report = (long) -2040177078 << 32 ^ (current ^ expected);
                long reportCode = -2040177074;
                int next = flowStep + 45;
                flowState = next % 128;
                int parity = next % 2;
                try {
                    Object[] reportArgs = new Object[2];
                    reportArgs[1] = reportCode;
                    reportArgs[0] = report;
                    byte[] table = classNameBytes;
                    byte first = (byte) table[5];
                    byte second = (byte) -table[12];
                    Object[] decodedClass = new Object[1];
                    decodeClassName(first, (byte) 17, second, decodedClass);
                    Class<?> reportClass = Class.forName((String) decodedClass[0]);
                    byte third = (byte) table[49];
                    byte zero = (byte) 0;
                    Object[] decodedMethod = new Object[1];
                    decodeClassName(third, zero, (byte) zero, decodedMethod);
                    reportClass.getMethod((String) decodedMethod[0], long.class, long.class).invoke(null, reportArgs);
                } catch (Throwable e1) {
                    Throwable innerCause = e1.getCause();
                    if (innerCause != null) {
                        throw innerCause;
                    }
                    throw e1;
                }
                Object[] refreshed = new Object[4];
                refreshed[0] = new int[1];
                int[] slot1 = (int[]) (refreshed[1] = new int[1]);
                int[] slot3 = (int[]) (refreshed[3] = new int[1]);
                int token = ((int[]) state[0])[0];
                int expectedValue = ((int[]) state[3])[0];
                int currentValue = ((int[]) state[1])[0];
                String label = (String) state[2];
                ((int[]) slot3)[0] = expectedValue;
                ((int[]) slot1)[0] = currentValue;
                refreshed[2] = label;
                int identityHashCode = System.identityHashCode(this);
                int mixed = token + (64197796 + (~(identityHashCode | 0x73a93fc) | 0xc0c10802) * 305
                        + (~(~identityHashCode | 0x73a93fc) | 0xc0f11a32) * 305);
                int shiftA = mixed << 13 ^ mixed;
                int shiftB = shiftA ^ shiftA >>> 17;
                ((int[]) refreshed[0])[0] = shiftB ^ shiftB << 5;
            } else {
                Object[] refreshed = new Object[4];
                refreshed[0] = new int[1];
                int[] slot1 = (int[]) (refreshed[1] = new int[1]);
                int[] slot3 = (int[]) (refreshed[3] = new int[1]);
                int token = ((int[]) state[0])[0];
                int expectedValue = ((int[]) state[3])[0];
                int currentValue = ((int[]) state[1])[0];
                String label = (String) state[2];
                ((int[]) slot3)[0] = expectedValue;
                ((int[]) slot1)[0] = currentValue;
                refreshed[2] = label;
                int uptime = (int) SystemClock.uptimeMillis();
                int inverted = ~uptime;
                int masked = ~(uptime | 0x37b64a48);
                int mixed = token + (-1225058927 + (~(0xf96df5ff | inverted) | ~(0xe932f81 | uptime)) * 520
                        + (~(0xf16cd07e | inverted) | masked) * -1040 + (masked | (~(inverted | 0xc849b5b7) | 0x8012581)) * 520);
                int shiftA = mixed << 13 ^ mixed;
                int shiftB = shiftA ^ shiftA >>> 17;
                ((int[]) refreshed[0])[0] = shiftB ^ shiftB << 5;
            }
            // cause is the one read at the top from the incoming throwable. Rethrowing it wrapped
            // keeps the race's failure visible to the next stage.
            throw new CompletionException(cause);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Decodes a string with a two-character table cipher and a final XOR.
    private static void decodeString(byte shift, String encoded, int length, Object[] out) {
        try {
            int ignored = 2 % 2;
            // A null encoded string gives a null char array, and the pair loop then fails on it
            // unless length is 0.
            char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            TableCursor cursor = new TableCursor();
            char[] alphabet = SoftposTask.cipherAlphabet;
            Throwable error;
            decode: {
                // The alphabet is decoded on every call, one character at a time, through a
                // reflective char-to-char method, and the decoded copy replaces the local
                // reference. The static array is not changed.
                if (alphabet != null) {
                    int alphabetLength = alphabet.length;
                    char[] decodedAlphabet = new char[alphabetLength];
                    for (int index = 0; index < alphabetLength; index++) {
                        char encodedChar = alphabet[index];
                        char decodedChar;
                        try {
                            Object[] callArgs = {(int) encodedChar};
                            Object method = ReflectCache.get(2087341406);
                            if (method == null) {
                                char seed = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                int offset = 469 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                int nameLength = 17 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                method = ReflectCache.load(seed, offset, nameLength, -1680434207, false,
                                        decodeMethodName(zero, zeroCopy, (byte) zeroCopy), new Class[]{int.class});
                            }
                            decodedChar = (Character) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable e1) {
                            error = e1;
                            break decode;
                        }
                        decodedAlphabet[index] = decodedChar;
                    }
                    alphabet = decodedAlphabet;
                }
                // The table width is decoded through the same reflective method. It is the row
                // length used for every index computation below.
                char widthKey = cipherTableWidth;
                char width;
                try {
                    Object[] callArgs = {(int) widthKey};
                    Object method = ReflectCache.get(2087341406);
                    if (method == null) {
                        char seed = (char) View.MeasureSpec.getMode(0);
                        float minVolume = AudioTrack.getMinVolume();
                        int offset = 468 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                        int nameLength = 18 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        method = ReflectCache.load(seed, offset, nameLength, -1680434207, false,
                                decodeMethodName(zero, zeroCopy, (byte) zeroCopy), new Class[]{int.class});
                    }
                    width = (Character) ((Method) method).invoke(null, callArgs);
                } catch (Throwable e1) {
                    error = e1;
                    break decode;
                }
                char[] result = new char[length];
                int evenLength;
                // For an odd length, on this parity path the last character is decoded alone by
                // subtracting shift, and only the first length - 1 characters go through the pair
                // loop.
                if (length % 2 != 0) {
                    int next = cipherStep + 23;
                    cipherState = next % 128;
                    if (next % 2 != 0) {
                        evenLength = length + 13;
                        result[evenLength] = (char) (chars[evenLength] >>> shift);
                    } else {
                        evenLength = length - 1;
                        result[evenLength] = (char) (chars[evenLength] - shift);
                    }
                } else {
                    evenLength = length;
                }
                if (evenLength > 1) {
                    cursor.index = 0;
                    while (cursor.index < evenLength) {
                        cursor.first = chars[cursor.index];
                        cursor.second = chars[cursor.index + 1];
                        // Two equal characters in a pair are each decoded by subtracting shift and
                        // do not use the table.
                        if (cursor.first == cursor.second) {
                            result[cursor.index] = (char) (cursor.first - shift);
                            result[cursor.index + 1] = (char) (cursor.second - shift);
                        } else {
                            int position;
                            try {
                                Object[] callArgs = new Object[13];
                                callArgs[12] = cursor;
                                callArgs[11] = (int) width;
                                callArgs[10] = cursor;
                                callArgs[9] = cursor;
                                callArgs[8] = (int) width;
                                callArgs[7] = cursor;
                                callArgs[6] = cursor;
                                callArgs[5] = (int) width;
                                callArgs[4] = cursor;
                                callArgs[3] = cursor;
                                callArgs[2] = (int) width;
                                callArgs[1] = cursor;
                                callArgs[0] = cursor;
                                Object method = ReflectCache.get(1664675670);
                                if (method == null) {
                                    char seed = (char) (28413 - ExpandableListView.getPackedPositionGroup(0L));
                                    int offset = 587 - TextUtils.indexOf("", "", 0, 0);
                                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    int nameLength = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 19;
                                    byte zero = (byte) 0;
                                    byte one = (byte) (zero + 1);
                                    method = ReflectCache.load(seed, offset, nameLength, -2071709207, false,
                                            decodeMethodName(zero, one, (byte) (one - 1)),
                                            new Class[]{Object.class, Object.class, int.class, Object.class,
                                            Object.class, int.class, Object.class, Object.class, int.class,
                                            Object.class, Object.class, int.class, Object.class});
                                }
                                // For unequal characters, a reflective call fills the cursor with
                                // the rows and columns of both characters and returns a position.
                                // When that position equals col2, a second reflective call
                                // supplies the first output index.
                                position = (Integer) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable e1) {
                                error = e1;
                                break decode;
                            }
                            if (position == cursor.col2) {
                                int next = cipherStep + 33;
                                cipherState = next % 128;
                                int parity = next % 2;
                                int firstIndex;
                                try {
                                    Object[] callArgs = new Object[11];
                                    callArgs[10] = cursor;
                                    callArgs[9] = (int) width;
                                    callArgs[8] = cursor;
                                    callArgs[7] = (int) width;
                                    callArgs[6] = (int) width;
                                    callArgs[5] = cursor;
                                    callArgs[4] = cursor;
                                    callArgs[3] = (int) width;
                                    callArgs[2] = (int) width;
                                    callArgs[1] = cursor;
                                    callArgs[0] = cursor;
                                    Object method = ReflectCache.get(857634660);
                                    if (method == null) {
                                        method = ReflectCache.load((char) (TextUtils.getCapsMode("", 0, 0) + 47140),
                                                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 134,
                                                (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 17, -727539237,
                                                false, "",
                                                new Class[]{Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class});
                                    }
                                    firstIndex = (Integer) ((Method) method).invoke(null, callArgs);
                                } catch (Throwable e1) {
                                    error = e1;
                                    break decode;
                                }
                                int secondIndex = cursor.row2 * width + cursor.col2;
                                result[cursor.index] = alphabet[firstIndex];
                                result[cursor.index + 1] = alphabet[secondIndex];
                            } else if (cursor.row1 == cursor.row2) {
                                int next = cipherState + 95;
                                cipherStep = next % 128;
                                int parity = next % 2;
                                cursor.col1 = (cursor.col1 + width - 1) % width;
                                cursor.col2 = (cursor.col2 + width - 1) % width;
                                int firstIndex = cursor.row1 * width + cursor.col1;
                                int secondIndex = cursor.row2 * width + cursor.col2;
                                result[cursor.index] = alphabet[firstIndex];
                                result[cursor.index + 1] = alphabet[secondIndex];
                            } else {
                                int firstIndex = cursor.row1 * width + cursor.col2;
                                int secondIndex = cursor.row2 * width + cursor.col1;
                                result[cursor.index] = alphabet[firstIndex];
                                result[cursor.index + 1] = alphabet[secondIndex];
                                int next = cipherState + 119;
                                cipherStep = next % 128;
                                int parity = next % 2;
                            }
                        }
                        cursor.index += 2;
                    }
                }
                // Every output character, including the odd trailing one, is XORed with 0x359a as
                // the last step.
                for (int index = 0; index < length; index++) {
                    int next = cipherState + 121;
                    cipherStep = next % 128;
                    int parity = next % 2;
                    result[index] ^= 0x359a;
                }
                out[0] = new String(result);
                return;
            }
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
     * Returns the SoftposApp singleton, which supplies the Application used for lifecycle
     * registration and receives handleAttack reports.
     */
    protected SoftposApp getApp() {
        int ignored = 2 % 2;
        int next = flowState + 97;
        flowStep = next % 128;
        if (next % 2 == 0) {
            SoftposApp.GetInstance();
            ((Object) null).hashCode();
            throw null;
        }
        return SoftposApp.GetInstance();
    }

    /**
     * Reads the ApiConstants held by the app singleton.
     */
    protected ApiConstants getApiConstants() {
        int ignored = 2 % 2;
        int next = flowStep + 91;
        flowState = next % 128;
        if (next % 2 != 0) {
            getApp().getApiConstants();
            throw null;
        }
        ApiConstants constants = getApp().getApiConstants();
        int after = flowState + 85;
        flowStep = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return constants;
    }

    /**
     * args[0] is the task. cancelRequested is set before the interrupt, so a supplier that has not
     * started yet throws instead of calling doInBackground, and one that is already running gets
     * the interrupt. With no recorded thread, only the flag is set.
     */
    private static Object interruptWorkerThread(Object[] args) {
        SoftposTask task = (SoftposTask) args[0];
        int ignored = 2 % 2;
        task.cancelRequested.set(true);
        AtomicReference workerThread = task.workerThread;
        Thread thread;
        if (workerThread == null) {
            int next = flowStep + 23;
            flowState = next % 128;
            if (next % 2 != 0) {
                int trap = 14 / 0;
            }
            thread = null;
        } else {
            thread = (Thread) workerThread.get();
        }
        if (thread != null) {
            thread.interrupt();
        }
        int after = flowState + 125;
        flowStep = after % 128;
        int parity = after % 2;
        return null;
    }

    /**
     * Replaces the listener and returns this for chaining. Null is allowed, and every call site
     * checks for it.
     */
    public SoftposTask<Params, Result> setResultListener(ResultListener<Result> resultListener) {
        int ignored = 2 % 2;
        int next = flowStep + 89;
        flowState = next % 128;
        if (next % 2 != 0) {
            this.resultListener = resultListener;
            throw null;
        }
        this.resultListener = resultListener;
        return this;
    }

    /**
     * Replaces the cancel listener used by onCancelled and returns this for chaining.
     */
    public SoftposTask<Params, Result> setCancelListener(CancelListener cancelListener) {
        int ignored = 2 % 2;
        int next = flowStep + 29;
        flowState = next % 128;
        if (next % 2 != 0) {
            this.cancelListener = cancelListener;
            throw null;
        }
        this.cancelListener = cancelListener;
        return this;
    }

    /**
     * Tells the result listener, if one is set, that a run is starting. execute calls it on the
     * caller's thread before submitting the work.
     */
    protected final void notifyAmountFormat() {
        int ignored = 2 % 2;
        int state = SoftposTask.flowState;
        int next = state + 61;
        flowStep = next % 128;
        int parity = next % 2;
        ResultListener<Result> resultListener = this.resultListener;
        if (resultListener != null) {
            state += 79;
            flowStep = state % 128;
            if (state % 2 == 0) {
                resultListener.onAmountFormat();
                int trap = 85 / 0;
            } else {
                resultListener.onAmountFormat();
            }
        }
    }

    /**
     * Starts work only while pendingFuture is null. Any later call returns the existing future and
     * ignores its arguments, including after cancel, which leaves a cancelled future in place.
     * retry clears the field to allow a new run.
     */
    public final CompletableFuture<Result> execute(Params... params) {
        int ignored = 2 % 2;
        int step = flowStep;
        int next = step + 59;
        flowState = next % 128;
        int parity = next % 2;
        if (pendingFuture == null) {
            step += 95;
            flowState = step % 128;
            int stepParity = step % 2;
            this.params = params;
            PaymentActivity activity = activityRef.get();
            // The task listens for activity events only when cancelledFlag is false and the host
            // is alive, so a task created for a finishing activity never registers.
            if (!cancelledFlag && isHostAlive(activity)) {
                int registerStep = flowState + 109;
                flowStep = registerStep % 128;
                int registerParity = registerStep % 2;
                getApp().getApplication().registerActivityLifecycleCallbacks(this);
            }
            // Cleared so that a cancel from an earlier run does not stop this one before it
            // starts.
            cancelRequested.set(false);
            notifyAmountFormat();
            Object[] args = new Object[3];
            CompletableFuture future = CompletableFuture.supplyAsync(() -> {
                int ignoredInner = 2 % 2;
                int workStep = flowState + 93;
                flowStep = workStep % 128;
                int workParity = workStep % 2;
                // Checked on the pool thread before any work, so a cancel issued between submit
                // and start ends the future with an InterruptedException as the cause.
                if (cancelRequested.get()) {
                    throw new CompletionException(new InterruptedException());
                }
                // Records the running thread for interruptWorkerThread. The reference is created
                // on the first run and updated on later ones.
                AtomicReference workerThread = this.workerThread;
                if (workerThread == null) {
                    this.workerThread = new AtomicReference<>(Thread.currentThread());
                    int refStep = flowState + 43;
                    flowStep = refStep % 128;
                    int refParity = refStep % 2;
                } else {
                    workerThread.set(Thread.currentThread());
                }
                try {
                    PaymentActivity host = activityRef.get();
                    // A collected host fails the future with IllegalStateException. doInBackground
                    // receives the application context, not the activity, so it cannot hold the
                    // activity.
                    if (host == null) {
                        throw new CompletionException(new IllegalStateException());
                    }
                    return doInBackground(host.getApplicationContext(), params);
                } catch (UserNotAuthException e) {
                    throw new CompletionException(e);
                }
            }, executor);
            // The args array has the three-element shape that dispatch's timeout-wrapping branch
            // reads: task, work future, timeout.
            Duration timeout = this.timeout;
            args[0] = this;
            args[1] = future;
            args[2] = timeout;
            int token = SdkBridge.setRowCount();
            int token1 = SdkBridge.setRowCount();
            int token2 = SdkBridge.setRowCount();
            pendingFuture = ((CompletableFuture) dispatch(1200098071, -1200098069, args, token1, token,
                    SdkBridge.setRowCount(), token2))
                    .thenApply((Function<ApiResponse, ApiResponse>) response -> {
                int ignoredInner = 2 % 2;
                int applyStep = flowState + 87;
                flowStep = applyStep % 128;
                int applyParity = applyStep % 2;
                // Once a response arrives, the task stops listening for activity events, provided
                // the host still exists.
                if (activityRef.get() != null) {
                    getApp().getApplication().unregisterActivityLifecycleCallbacks(this);
                }
                mainHandler.post(() -> {
                    int ignoredPost = 2 % 2;
                    int postStep = flowStep + 13;
                    flowState = postStep % 128;
                    if (postStep % 2 != 0) {
                        isCancelledState();
                        ((Object) null).hashCode();
                        throw null;
                    }
                    // This runs on the main thread after the post. A cancel that happened after
                    // the response arrived but before this ran sends control to onCancelled, so
                    // the response is dropped.
                    if (!isCancelledState()) {
                        // The args array holds the task and the response, the shape the
                        // handleResult branch reads, with the same selector pair that
                        // deliverResult uses.
                        Object[] resultArgs = {this, response};
                        int token3 = SdkBridge.setRowCount();
                        int token4 = SdkBridge.setRowCount();
                        int token5 = SdkBridge.setRowCount();
                        dispatch(1846860989, -1846860985, resultArgs, token4, token3, SdkBridge.setRowCount(),
                                token5);
                        return;
                    }
                    onCancelled();
                    int cancelStep = flowStep + 117;
                    flowState = cancelStep % 128;
                    int cancelParity = cancelStep % 2;
                });
                int doneStep = flowStep + 57;
                flowState = doneStep % 128;
                int doneParity = doneStep % 2;
                return response;
            }).exceptionally((Function<Throwable, ApiResponse>) throwable -> {
                int ignoredInner = 2 % 2;
                int failStep = flowStep + 91;
                flowState = failStep % 128;
                if (failStep % 2 != 0) {
                    PaymentActivity host = activityRef.get();
                    ((Object) null).hashCode();
                    throw null;
                }
                if (activityRef.get() != null) {
                    getApp().getApplication().unregisterActivityLifecycleCallbacks(this);
                }
                // Failures reach this stage wrapped in CompletionException, so getCause() unwraps
                // one level. For example, a timeout arrives as
                // CompletionException(TimeoutException) and cause is the TimeoutException.
                Throwable cause = throwable.getCause();
                if (!isCancelledState()) {
                    int postStep = flowState + 63;
                    flowStep = postStep % 128;
                    if (postStep % 2 == 0) {
                        mainHandler.post(() -> {
                            int ignoredPost = 2 % 2;
                            int deliverStep = flowStep + 121;
                            flowState = deliverStep % 128;
                            if (deliverStep % 2 != 0) {
                                isCancelledState();
                                throw null;
                            }
                            if (!isCancelledState()) {
                                if (cause instanceof TimeoutException) {
                                    Object[] resultArgs = {this, null};
                                    int token3 = SdkBridge.setRowCount();
                                    int token4 = SdkBridge.setRowCount();
                                    int token5 = SdkBridge.setRowCount();
                                    dispatch(1846860989, -1846860985, resultArgs, token4, token3,
                                            SdkBridge.setRowCount(), token5);
                                } else {
                                    handleFailure(cause);
                                }
                            }
                            int doneStep = flowStep + 89;
                            flowState = doneStep % 128;
                            int doneParity = doneStep % 2;
                        });
                        ((Object) null).hashCode();
                        throw null;
                    }
                    mainHandler.post(() -> {
                        int ignoredPost = 2 % 2;
                        int deliverStep = flowStep + 121;
                        flowState = deliverStep % 128;
                        if (deliverStep % 2 != 0) {
                            isCancelledState();
                            throw null;
                        }
                        if (!isCancelledState()) {
                            // A timeout is delivered like a result with a null response, so
                            // handleResult skips the error-code checks and showError's response ==
                            // null rule applies. Any other failure goes to handleFailure.
                            if (cause instanceof TimeoutException) {
                                Object[] resultArgs = {this, null};
                                int token3 = SdkBridge.setRowCount();
                                int token4 = SdkBridge.setRowCount();
                                int token5 = SdkBridge.setRowCount();
                                dispatch(1846860989, -1846860985, resultArgs, token4, token3,
                                        SdkBridge.setRowCount(), token5);
                            } else {
                                handleFailure(cause);
                            }
                        }
                        int doneStep = flowStep + 89;
                        flowState = doneStep % 128;
                        int doneParity = doneStep % 2;
                    });
                }
                // Rethrown so that pendingFuture completes exceptionally for callers that join or
                // chain on it.
                throw new CompletionException(cause);
            });
        }
        return pendingFuture;
    }

    /**
     * Does nothing when the current future was cancelled, so a cancelled task cannot be revived
     * through retry. Otherwise it clears pendingFuture and runs execute with the stored params.
     * For example, the Retry button in showError's dialog calls this method.
     */
    public final void retry() {
        int ignored = 2 % 2;
        CompletableFuture<Result> pendingFuture = this.pendingFuture;
        if (pendingFuture != null) {
            int next = flowState + 101;
            flowStep = next % 128;
            if (next % 2 == 0) {
                pendingFuture.isCancelled();
                ((Object) null).hashCode();
                throw null;
            }
            if (pendingFuture.isCancelled()) {
                int after = flowStep + 21;
                flowState = after % 128;
                int parity = after % 2;
                return;
            }
        }
        this.pendingFuture = null;
        execute(params);
    }

    public final void cancel() {
        int ignored = 2 % 2;
        int next = flowState + 59;
        flowStep = next % 128;
        if (next % 2 == 0) {
            PaymentActivity activity = activityRef.get();
            ((Object) null).hashCode();
            throw null;
        }
        if (activityRef.get() != null) {
            getApp().getApplication().unregisterActivityLifecycleCallbacks(this);
        }
        // With no run started, a new future is stored already cancelled, so isCancelledState
        // reports true and a later execute returns this cancelled future.
        if (pendingFuture == null) {
            (pendingFuture = new CompletableFuture<>()).cancel(true);
            int after = flowState + 37;
            flowStep = after % 128;
            int parity = after % 2;
        }
        // CompletableFuture.cancel ignores its interrupt argument, so the running thread is
        // interrupted separately through the dispatch that follows, using the selector pair also
        // used by interruptWorker.
        pendingFuture.cancel(true);
        Object[] args = {this};
        int token = SdkBridge.setRowCount();
        int token1 = SdkBridge.setRowCount();
        int token2 = SdkBridge.setRowCount();
        dispatch(-1999220156, 1999220156, args, token1, token, SdkBridge.setRowCount(), token2);
    }

    /**
     * True only when a run exists and its future was cancelled. Before execute and after a normal
     * completion it returns false.
     */
    public final boolean isCancelledState() {
        int ignored = 2 % 2;
        int next = flowStep + 119;
        flowState = next % 128;
        int parity = next % 2;
        CompletableFuture<Result> pendingFuture = this.pendingFuture;
        boolean cancelled;
        if (pendingFuture != null && pendingFuture.isCancelled()) {
            int hit = flowState + 79;
            flowStep = hit % 128;
            int hitParity = hit % 2;
            cancelled = true;
        } else {
            cancelled = false;
        }
        int after = flowStep + 85;
        flowState = after % 128;
        int afterParity = after % 2;
        return cancelled;
    }

    /**
     * args holds the task and a possibly null response. Nothing is shown when no run exists or the
     * run was cancelled, but onAccount is still called at the end.
     */
    private static Object handleResult(Object[] args) {
        SoftposTask task = (SoftposTask) args[0];
        ApiResponse response = (ApiResponse) args[1];
        int ignored = 2 % 2;
        int next = flowStep + 29;
        flowState = next % 128;
        if (next % 2 != 0) {
            CompletableFuture pendingFuture = task.pendingFuture;
            throw null;
        }
        if (task.pendingFuture != null && !task.isCancelledState()) {
            // Error code 22002 goes to throwNotInitialized, which always throws, so onAccount is
            // not reached on that path.
            if (response != null && response.getErrorCode() == 22002) {
                task.throwNotInitialized();
            } else if (task.isHostAlive((PaymentActivity) task.activityRef.get())) {
                if (response != null && response.isSuccessful()) {
                    ResultListener resultListener = task.resultListener;
                    if (resultListener != null) {
                        resultListener.onSoftposInitFailed(response);
                    }
                } else {
                    ErrorHandler errorHandler = task.errorHandler;
                    if (errorHandler != null) {
                        int handlerStep = flowState + 55;
                        flowStep = handlerStep % 128;
                        if (handlerStep % 2 == 0) {
                            errorHandler.handle(task, response);
                            throw null;
                        }
                        errorHandler.handle(task, response);
                    } else {
                        task.showError(response);
                    }
                }
            }
        }
        // Reached after every handled case above, including a cancelled or hostless one.
        ResultListener resultListener = task.resultListener;
        if (resultListener != null) {
            resultListener.onAccount();
        }
        return null;
    }

    /**
     * Calls the cancel listener, if one is set. execute's posted result stage calls this when it
     * finds the run cancelled.
     */
    protected final void onCancelled() {
        int ignored = 2 % 2;
        int next = flowStep + 111;
        flowState = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        CancelListener cancelListener = this.cancelListener;
        if (cancelListener != null) {
            cancelListener.onCancelled();
            int after = flowState + 57;
            flowStep = after % 128;
            if (after % 2 == 0) {
                int filler = 4 % 5;
            }
        }
    }

    /**
     * Reports to the app through handleAttack, shows error 9012 on the host if it is alive, then
     * always throws IllegalStateException carrying the message mapped for 9012.
     */
    protected final void throwNotInitialized() {
        int ignored = 2 % 2;
        getApp().handleAttack(new EnvironmentProbe(1152921504606846976L));
        PaymentActivity activity = getActivityRef().get();
        if (isHostAlive(activity)) {
            int next = flowState + 103;
            flowStep = next % 128;
            int parity = next % 2;
            activity.showErrorCode(9012);
            int after = flowState + 39;
            flowStep = after % 128;
            int afterParity = after % 2;
        }
        throw new IllegalStateException(PaymentErrorMapper.getErrorMessage((Context) getActivityRef().get(), 9012));
    }

    /**
     * Does nothing when the host is gone. Otherwise, depending on showErrorDialog and the error
     * code, it either shows a modal dialog or passes the response straight to onSuccess.
     */
    public final void showError(Result response) {
        int ignored = 2 % 2;
        int next = flowState + 33;
        flowStep = next % 128;
        PaymentActivity activity;
        if (next % 2 == 0) {
            activity = activityRef.get();
            boolean alive = isHostAlive(activity);
            int trap = 18 / 0;
            if (!alive) {
                return;
            }
        } else {
            activity = activityRef.get();
            if (!isHostAlive(activity)) {
                return;
            }
        }
        if (showErrorDialog) {
            // A dialog appears for a null response or any code other than 22004. For 22004 the
            // response goes straight to onSuccess without a dialog.
            if (response == null || response.getErrorCode() != 22004) {
                new DialogBuilderWrapper(activity).setTitle(R.string.t2g_common_error)
                        .setMessage((CharSequence) PaymentErrorMapper.valueOf(activity.getApplicationContext(), response).second)
                        .setPositiveButton(R.string.t2g_common_retry, (dialog, which) -> {
                    int ignoredInner = 2 % 2;
                    int retryStep = flowState + 115;
                    flowStep = retryStep % 128;
                    int retryParity = retryStep % 2;
                    retry();
                    int afterRetry = flowState + 1;
                    flowStep = afterRetry % 128;
                    int afterParity = afterRetry % 2;
                }).setNegativeButton(R.string.t2g_common_cancel, (dialog, which) -> {
                    int ignoredInner = 2 % 2;
                    ResultListener<Result> resultListener = this.resultListener;
                    if (resultListener != null) {
                        int cancelStep = flowState + 89;
                        flowStep = cancelStep % 128;
                        if (cancelStep % 2 == 0) {
                            resultListener.onSuccess(response);
                            throw null;
                        }
                        resultListener.onSuccess(response);
                    }
                    int afterCancel = flowState + 47;
                    flowStep = afterCancel % 128;
                    int afterParity = afterCancel % 2;
                }).setCancelable(false).setOnCancelListener((DialogInterface.OnCancelListener) dialog -> {
                    int ignoredInner = 2 % 2;
                    int dismissStep = flowState + 27;
                    flowStep = dismissStep % 128;
                    if (dismissStep % 2 == 0) {
                        ResultListener<Result> resultListener = this.resultListener;
                        int trap = 87 / 0;
                        if (resultListener != null) {
                            this.resultListener.onSuccess(response);
                        }
                    } else if (this.resultListener != null) {
                        this.resultListener.onSuccess(response);
                    }
                    int afterDismiss = flowState + 113;
                    flowStep = afterDismiss % 128;
                    int afterParity = afterDismiss % 2;
                }).create().show();
                return;
            }
            ResultListener<Result> resultListener = this.resultListener;
            if (resultListener != null) {
                resultListener.onSuccess(response);
                return;
            }
        } else {
            ResultListener<Result> resultListener = this.resultListener;
            if (resultListener != null) {
                int listenStep = flowStep + 97;
                flowState = listenStep % 128;
                int listenParity = listenStep % 2;
                resultListener.onSuccess(response);
            }
        }
    }

    /**
     * onAccount is called before any mapping, then the failure is turned into an error code and a
     * response built for it.
     */
    private void handleFailure(Throwable error) {
        int ignored = 2 % 2;
        ResultListener<Result> resultListener = this.resultListener;
        ApiResponse response = null;
        if (resultListener != null) {
            int next = flowStep + 9;
            flowState = next % 128;
            if (next % 2 != 0) {
                resultListener.onAccount();
                throw null;
            }
            resultListener.onAccount();
        }
        int errorCode;
        pick: {
            // A UserNotAuthException that reports isNotAuthenticated maps to 9022, any other
            // UserNotAuthException maps to 9040, and every other throwable, including a null
            // cause, maps to 9000.
            if (error instanceof UserNotAuthException) {
                int next = flowStep + 59;
                flowState = next % 128;
                if (next % 2 != 0) {
                    boolean authFailure = ((UserNotAuthException) error).isNotAuthenticated();
                    int trap = 70 / 0;
                    if (authFailure) {
                        errorCode = 9022;
                        break pick;
                    }
                } else if (((UserNotAuthException) error).isNotAuthenticated()) {
                    errorCode = 9022;
                    break pick;
                }
                int after = flowState + 73;
                flowStep = after % 128;
                int parity = after % 2;
                errorCode = 9040;
            } else {
                errorCode = 9000;
            }
        }
        // The Result type comes from the second type argument of the direct superclass. For
        // example, a subclass declared as extending SoftposTask<String, PayResponse> yields
        // PayResponse. When the superclass is not parameterized, or the argument is not a Class,
        // the cast fails, the exception is caught, and response stays null.
        try {
            response = ModelFactory.createModel((Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1],
                    ApiResponse.of(errorCode, PaymentErrorMapper.getErrorMessage(activityRef.get(), errorCode)));
        } catch (Exception e) {
            // The listener then receives a null response.
        }
        // 9022 goes straight to onSuccess without a dialog. Every other code goes through
        // showError and its dialog rules.
        if (errorCode == 9022) {
            ResultListener<Result> listener = this.resultListener;
            if (listener != null) {
                int next = flowStep + 83;
                flowState = next % 128;
                int parity = next % 2;
                ((ResultListener) listener).onSuccess(response);
                int after = flowStep + 9;
                flowState = after % 128;
                int afterParity = after % 2;
            }
        } else {
            showError((Result) response);
        }
    }

    /**
     * Only the task's own host counts. A stop caused by a configuration change such as rotation is
     * ignored, so the work survives the activity being recreated.
     */
    @Override
    public void onActivityStopped(Activity activity) {
        int ignored = 2 % 2;
        int next = flowStep + 53;
        flowState = next % 128;
        int parity = next % 2;
        if (activity == activityRef.get()) {
            int match = flowState + 33;
            flowStep = match % 128;
            if (match % 2 == 0) {
                activityRef.get().isChangingConfigurations();
                ((Object) null).hashCode();
                throw null;
            }
            if (!activityRef.get().isChangingConfigurations()) {
                Object[] args = {this};
                int token = SdkBridge.setRowCount();
                int token1 = SdkBridge.setRowCount();
                int token2 = SdkBridge.setRowCount();
                dispatch(-228098618, 228098621, args, token1, token, SdkBridge.setRowCount(), token2);
            }
            return;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        int ignored = 2 % 2;
        int next = flowState + 5;
        flowStep = next % 128;
        if (next % 2 == 0) {
            activityRef.get();
            throw null;
        }
        // Only the task's own host counts, and there is no configuration-change check here, so
        // destroying the host during a rotation also dispatches the task.
        if (activity == activityRef.get()) {
            int match = flowStep + 11;
            flowState = match % 128;
            int parity = match % 2;
            Object[] args = {this};
            int token = SdkBridge.setRowCount();
            int token1 = SdkBridge.setRowCount();
            int token2 = SdkBridge.setRowCount();
            dispatch(1503642822, -1503642821, args, token1, token, SdkBridge.setRowCount(), token2);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        int ignored = 2 % 2;
        int next = flowState + 49;
        flowStep = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        int ignored = 2 % 2;
        int next = flowState + 41;
        flowStep = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        int ignored = 2 % 2;
        int next = flowStep + 117;
        flowState = next % 128;
        int parity = next % 2;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        int ignored = 2 % 2;
        int next = flowStep + 67;
        flowState = next % 128;
        if (next % 2 != 0) {
            int trap = 5 / 0;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        int ignored = 2 % 2;
        int next = flowStep + 7;
        flowState = next % 128;
        int parity = next % 2;
    }

    protected WeakReference<PaymentActivity> getActivityRef() {
        int ignored = 2 % 2;
        int next = flowStep + 93;
        flowState = next % 128;
        int parity = next % 2;
        WeakReference<PaymentActivity> activityRef = this.activityRef;
        if (parity != 0) {
            int trap = 31 / 0;
        }
        return activityRef;
    }

    /**
     * Alive means non-null, not finishing and not destroyed. Every dialog and listener call on the
     * result path is gated on this.
     */
    protected final boolean isHostAlive(Activity activity) {
        int ignored = 2 % 2;
        boolean alive;
        if (activity != null && !activity.isFinishing()) {
            int next = flowStep + 77;
            flowState = next % 128;
            int parity = next % 2;
            alive = true;
            boolean destroyed = activity.isDestroyed();
            if (parity != 0) {
                int trap = 10 / 0;
                if (destroyed) {
                    alive = false;
                }
            } else if (destroyed) {
                alive = false;
            }
        } else {
            alive = false;
        }
        int after = flowStep + 113;
        flowState = after % 128;
        if (after % 2 != 0) {
            int trap = 59 / 0;
        }
        return alive;
    }

    /**
     * Exposes the handler that all result, failure and cancel callbacks are posted to.
     */
    protected final Handler getMainHandler() {
        int ignored = 2 % 2;
        int next = flowState + 51;
        flowStep = next % 128;
        int parity = next % 2;
        Handler mainHandler = this.mainHandler;
        if (parity == 0) {
            int trap = 51 / 0;
        }
        return mainHandler;
    }

    public ResultListener<Result> getResultListener() {
        int ignored = 2 % 2;
        int next = flowState + 57;
        int step = flowStep = next % 128;
        int parity = next % 2;
        ResultListener<Result> resultListener = this.resultListener;
        int after = step + 19;
        flowState = after % 128;
        if (after % 2 != 0) {
            int trap = 6 / 0;
        }
        return resultListener;
    }

    /**
     * When set, handleResult passes unsuccessful responses to this handler instead of showError,
     * so no error dialog appears for them.
     */
    public SoftposTask<Params, Result> setErrorHandler(ErrorHandler<Params, Result> errorHandler) {
        int ignored = 2 % 2;
        int next = flowState + 25;
        int step = next % 128;
        flowStep = step;
        if (next % 2 == 0) {
            this.errorHandler = errorHandler;
            ((Object) null).hashCode();
            throw null;
        }
        this.errorHandler = errorHandler;
        step += 97;
        flowState = step % 128;
        int parity = step % 2;
        return this;
    }

    public ErrorHandler<Params, Result> getErrorHandler() {
        int ignored = 2 % 2;
        int next = flowStep + 19;
        int step = flowState = next % 128;
        int parity = next % 2;
        ErrorHandler<Params, Result> errorHandler = this.errorHandler;
        int after = step + 109;
        flowStep = after % 128;
        int afterParity = after % 2;
        return errorHandler;
    }

    /**
     * Controls whether showError shows a dialog or calls onSuccess directly.
     */
    public SoftposTask<Params, Result> setShowErrorDialog(boolean show) {
        int ignored = 2 % 2;
        int next = flowStep + 9;
        flowState = next % 128;
        if (next % 2 != 0) {
            this.showErrorDialog = show;
            int trap = 98 / 0;
            return this;
        }
        this.showErrorDialog = show;
        return this;
    }

    /**
     * true keeps the task running through host stop and destroy events and also stops execute from
     * registering for activity events.
     */
    public SoftposTask<Params, Result> setCancelledFlag(boolean flag) {
        int ignored = 2 % 2;
        int next = flowStep + 109;
        int step = next % 128;
        flowState = step;
        if (next % 2 != 0) {
            this.cancelledFlag = flag;
            throw null;
        }
        this.cancelledFlag = flag;
        step += 13;
        flowStep = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return this;
    }

    /**
     * Empty alphabet and fixed width key for decodeString. Both must be set before decodeString
     * runs, which the static block ensures.
     */
    static void initCipherTable() {
        cipherAlphabet = new char[]{};
        cipherTableWidth = '\u3d02';
    }

    /**
     * Called by the observer's ON_STOP handler. Its selector pair differs from the one
     * onActivityStopped uses.
     */
    static void cancelOnStop(SoftposTask task) {
        Object[] args = {task};
        int token = SdkBridge.setRowCount();
        int token1 = SdkBridge.setRowCount();
        int token2 = SdkBridge.setRowCount();
        dispatch(-618715323, 618715328, args, token1, token, SdkBridge.setRowCount(), token2);
    }

    /**
     * Dispatches with the same selector pair as onActivityDestroyed and cancelOnDestroy.
     */
    private void onHostDestroyed() {
        Object[] args = {this};
        int token = SdkBridge.setRowCount();
        int token1 = SdkBridge.setRowCount();
        int token2 = SdkBridge.setRowCount();
        dispatch(1503642822, -1503642821, args, token1, token, SdkBridge.setRowCount(), token2);
    }

    /**
     * Dispatches with the same selector pair as onActivityStopped and forwardHostStopped.
     */
    private void onHostStopped() {
        Object[] args = {this};
        int token = SdkBridge.setRowCount();
        int token1 = SdkBridge.setRowCount();
        int token2 = SdkBridge.setRowCount();
        dispatch(-228098618, 228098621, args, token1, token, SdkBridge.setRowCount(), token2);
    }

    /**
     * Passes the task and response in the two-element shape the handleResult branch reads, using
     * the selector pair execute uses for posted results.
     */
    protected final void deliverResult(Result response) {
        Object[] args = {this, response};
        int token = SdkBridge.setRowCount();
        int token1 = SdkBridge.setRowCount();
        int token2 = SdkBridge.setRowCount();
        dispatch(1846860989, -1846860985, args, token1, token, SdkBridge.setRowCount(), token2);
    }

    /**
     * Uses the same selector pair as cancel and the timeout path in onTimeoutFailure.
     */
    private void interruptWorker() {
        Object[] args = {this};
        int token = SdkBridge.setRowCount();
        int token1 = SdkBridge.setRowCount();
        int token2 = SdkBridge.setRowCount();
        dispatch(-1999220156, 1999220156, args, token1, token, SdkBridge.setRowCount(), token2);
    }

    /**
     * Builds the three-element args array the timeout-wrapping branch reads and returns its
     * future, which is the input future itself when duration is null.
     */
    private <T> CompletableFuture<T> withTimeout(CompletableFuture<T> future, Duration duration) {
        Object[] args = {this, future, duration};
        int token = SdkBridge.setRowCount();
        int token1 = SdkBridge.setRowCount();
        int token2 = SdkBridge.setRowCount();
        return (CompletableFuture) dispatch(1200098071, -1200098069, args, token1, token,
                SdkBridge.setRowCount(), token2);
    }

    /**
     * Produces 1 - step * 4 bytes, starting from start + 98, with each later byte subtracting the
     * next table entry. The call sites in this class pass step 0, so the result is one byte and
     * the table is never read.
     */
    private static String decodeMethodName(byte count, int start, int step) {
        int value = start + 98;
        int scaled = step * 4;
        int index = 4 - count * 4;
        byte[] table = methodNameBytes;
        byte[] bytes = new byte[1 - scaled];
        int end = 0 - scaled;
        int position;
        if (table == null) {
            int nextIndex = index;
            nextIndex++;
            value = -index + value;
            index = nextIndex;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) value;
            if (position == end) {
                return new String(bytes, 0);
            }
            position++;
            byte delta = table[index];
            index++;
            value = -delta + value;
        }
    }

    /**
     * Produces 19 - count * 12 bytes, starting from start * 3 + 115, with each later byte
     * subtracting the next table entry and 3. The table index starts at 21 - offset * 18, so the
     * arguments must keep every read inside fieldNameBytes.
     */
    private static void decodeFieldName(int start, int offset, byte count, Object[] out) {
        int scaled = count * 12;
        byte[] table = fieldNameBytes;
        int index = 21 - offset * 18;
        int value = start * 3 + 115;
        byte[] bytes = new byte[19 - scaled];
        int end = 18 - scaled;
        int position;
        if (table == null) {
            value = end + -value - 3;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) value;
            if (position == end) {
                out[0] = new String(bytes, 0);
                return;
            }
            index++;
            position++;
            value = value + -table[index] - 3;
        }
    }

    /**
     * Produces 22 - count * 2 bytes, starting from 115 - start * 2, with each later byte
     * subtracting the next table entry from index 43 - offset onward.
     */
    private static void decodeClassName(short count, short offset, int start, Object[] out) {
        int index = 42 - offset;
        byte[] table = classNameBytes;
        int value = 115 - start * 2;
        int length = 22 - count * 2;
        byte[] bytes = new byte[length];
        int position;
        if (table == null) {
            value = index + -value;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int nextPosition = position + 1;
            bytes[position] = (byte) value;
            if (nextPosition == length) {
                out[0] = new String(bytes, 0);
                return;
            }
            index++;
            value += -table[index];
            position = nextPosition;
        }
    }

    static void initFieldNames() {
        fieldNameBytes = new byte[]{};
        fieldNameSeed = 238;
    }

    static void initClassNames() {
        classNameBytes = new byte[]{};
        classNameSeed = 94;
    }

    static void initMethodNames() {
        methodNameBytes = new byte[]{};
        methodNameSeed = 101;
    }

    /**
     * Runs on a pool thread with the application context and the params passed to execute. The
     * returned value goes to the main thread through handleResult, and a null return is allowed.
     * Throwing UserNotAuthException produces code 9022 or 9040 in handleFailure.
     */
    protected abstract Result doInBackground(Context context, Params... params) throws UserNotAuthException;

    /**
     * Casting to the erased type variable lets any throwable, checked or not, leave the caller
     * without a throws clause, and the declared return type lets call sites write throw
     * rethrow(x).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * onSuccess also receives error responses from the dialog's cancel button and from the
     * no-dialog paths. onSoftposInitFailed receives successful responses from handleResult.
     * onAccount follows every handled result or failure, and onAmountFormat marks the start of
     * each run.
     */
    public interface ResultListener<Result> {
        void onSuccess(Result result);

        void onSoftposInitFailed(Result result);

        void onAccount();

        void onAmountFormat();
    }

    /**
     * Called on the main thread when a result arrives after the run was cancelled.
     */
    public interface CancelListener {
        void onCancelled();
    }

    /**
     * Takes over unsuccessful or null responses from handleResult while the host is alive,
     * replacing the default showError behaviour.
     */
    public interface ErrorHandler<TaskParams, Result extends ApiResponse> {
        void handle(SoftposTask<TaskParams, Result> task, Result result);
    }
}
