/*
 * Logs each payment controller callback at debug level under one tag and takes no other action, so
 * it serves as an open base whose subclasses override only the events they handle. Callbacks that
 * must answer return fixed choices, accepting schedules and onBLCheck checks while declining
 * schedule-failure and cancellation-timeout prompts.
 */
package expo.modules.iboxpro

import android.util.Log
import com.galvevik.sdk.PaymentController.PaymentError
import com.galvevik.sdk.PaymentController.PaymentInputType
import com.galvevik.sdk.PaymentController.ReaderEvent
import com.galvevik.sdk.PaymentControllerListener
import com.galvevik.sdk.PaymentResultContext
import java.util.Date
import java.util.Hashtable

open class PaymentOptionalControllerListener : PaymentControllerListener {
    /**
     * Private tag used by every log line in this class.
     */
    private val TAG = "iboxpro"
    override fun onTransactionStarted(p0: String?) {
        Log.d(TAG, "onTransactionStarted: $p0")
    }

    override fun onFinished(p0: PaymentResultContext?) {
        Log.d(TAG, "onFinished: $p0")
    }

    override fun onError(p0: PaymentError?, p1: String?, p2: Int) {
        Log.d(TAG, "onError: error=$p0, message=$p1, code=$p2")
    }

    override fun onReaderEvent(p0: ReaderEvent?, p1: MutableMap<String, String>?) {
        Log.d(TAG, "onReaderEvent: event=${p0?.name}, data=${p1}")
    }

    /**
     * Answers 0 for any list, including null or empty, without inspecting it.
     */
    override fun onSelectApplication(p0: MutableList<String>?): Int {
        Log.d(TAG, "onSelectApplication: apps=$p0")
        return 0
    }

    /**
     * Always accepts the proposed schedule regardless of its entries or total.
     */
    override fun onConfirmSchedule(
        p0: List<Map.Entry<Date, Double>>?,
        p1: Double
    ): Boolean {
        Log.d(TAG, "onConfirmSchedule: schedule=$p0, totalAmount=$p1")
        return true
    }

    /**
     * Always returns false, whatever error, message or code is reported.
     */
    override fun onScheduleCreationFailed(p0: PaymentError?, p1: String?, p2: Int): Boolean {
        Log.d(TAG, "onScheduleCreationFailed: error=$p0, message=$p1, code=$p2")
        return false
    }

    /**
     * Always returns false when a cancellation timeout is reported.
     */
    override fun onCancellationTimeout(): Boolean {
        Log.d(TAG, "onCancellationTimeout")
        return false
    }

    override fun onPinRequest() {
        Log.d(TAG, "onPinRequest")
    }

    override fun onPinEntered() {
        Log.d(TAG, "onPinEntered")
    }

    override fun onAutoConfigFinished(p0: Boolean, p1: String?, p2: Boolean) {
        Log.d(TAG, "onAutoConfigFinished: success=$p0, message=$p1, needsRestart=$p2")
    }

    override fun onBatteryState(p0: Double) {
        Log.d(TAG, "onBatteryState: $p0")
    }

    /**
     * Picks the first offered input type; a null or empty list yields null, e.g. [A, B] gives A.
     */
    override fun onSelectInputType(p0: List<PaymentInputType>?): PaymentInputType? {
        Log.d(TAG, "onSelectInputType: inputTypes=$p0")
        return p0?.firstOrNull()
    }

    override fun onSwitchedToCNP() {
        Log.d(TAG, "onSwitchedToCNP")
    }

    override fun onInjectFinished(success: Boolean) {
        Log.d(TAG, "onInjectFinished: success=$success")
    }

    override fun onReaderConfigUpdate(p0: String?, p1: Hashtable<String, in Any>?) {
        Log.d(TAG, "onReaderConfigUpdate: configId=$p0, configData=$p1")
    }

    override fun onReaderConfigFinished(success: Boolean) {
        Log.d(TAG, "onReaderConfigFinished: success=$success")
    }

    override fun onBarcodeScanned(p0: String?) {
        Log.d(TAG, "onBarcodeScanned: $p0")
    }

    /**
     * Accepts every check, returning true for any pair of values, null included.
     */
    override fun onBLCheck(param1: String?, param2: String?): Boolean {
        Log.d(TAG, "onBLCheck: param1=$param1, param2=$param2")
        return true
    }
}
