/*
 * Bridges a Bluetooth card reader service to the SDK's IReaderHandler interface by subclassing the
 * service's callback base class and turning each device callback into ReaderListener events. The
 * isStopped and isPaused flags gate the commands and callbacks, so a stopped or paused handler
 * drops late device events. connect and disconnect run on background threads with fixed delays,
 * and a connect callback chains getQposId, then getQposInfo, then onQposInfoResult, which ends
 * initialisation with onStopInit. Card reads go requestCardInternal, doCheckCard, onDoTradeResult,
 * and chip flows then continue through onRequestSetAmount, application selection, online
 * processing and onRequestTransactionResult. Blocking calls (injectKeys, getSignature and the
 * Mifare operations) send a command and wait on a lock or result object until the matching
 * callback signals it.
 */
package com.galvevik.sdk.hardware.reader.qpos;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.gardazo.xpos.CQPOSService;
import com.gardazo.xpos.MPOSService;
import com.gardazo.xpos.QPOSService;
import com.galvevik.sdk.PaymentController;
import com.galvevik.sdk.entities.ReaderSignatureData;
import com.galvevik.sdk.hardware.reader.IReaderHandler;
import com.galvevik.sdk.hardware.reader.ReaderInfo;
import com.galvevik.sdk.hardware.reader.ReaderListener;
import com.galvevik.sdk.hardware.reader.Utils;
import com.galvevik.sdk.hardware.reader.tlv.BerTLVParseResult;
import com.galvevik.sdk.hardware.reader.tlv.BerTLVTag;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * Acts both as the command interface used by the SDK and as the device listener; start() registers
 * this instance with pos.initListener, so every device callback below runs on this object.
 */
public class QPOSHandler extends CQPOSService implements IReaderHandler {
	public static final String logTag="QPOS";
	/**
	 * Splits an application label of the form "name-HEX" (at least 10 hex digits after the
	 * hyphen); the greedy first group takes everything up to the last such hyphen, e.g. "My
	 * Card-0123456789AB" gives "My Card" and "0123456789AB".
	 */
	private final Pattern AID_PATTERN = Pattern.compile(
			"^(.*)[-]([0-9a-fA-F]{10,})$");

	/**
	 * Counts pending card checks: requestCardInternal raises it up to a cap of 5, trade results,
	 * cancellations and timeouts reset it to 0, and onError treats a value above 0 as a card check
	 * that timed out.
	 */
	private int waitingForCheckCard=0;
	private String readerId;
	private ReaderInfo readerInfo;
	/**
	 * Set once an EMV flow is under way (startEMVTransaction, app selection, final confirm, online
	 * processing) and cleared by finalizeTransaction, stop and onTradeCancelled; it decides
	 * whether a cancel is reported as an EMV result or as a cancelled card wait, and whether
	 * errors also send onEMVFinished.
	 */
	private boolean emvTransactionStarted;
	/**
	 * Set when a card or chip request starts and cleared by stop, by a transaction result and by
	 * the first reported error, so CARD_TIMEOUT, onEMVInserted and onError are reported at most
	 * once per request.
	 */
	private boolean shouldStartTransaction;
	/**
	 * Pending blocking requests; getSignature and injectKeys publish them and the matching result
	 * or error callbacks complete and clear them.
	 */
	private ReaderSignatureData currentSignatureRequest = null;
	private InjectKeysResult currentInjectKeysResult = null;
	private boolean isNewMethod;
	/**
	 * Interface permissions used by requestCardInternal to pick the trade mode; the defaults allow
	 * magnetic swipe alone.
	 */
	private boolean acceptSwipe=true, acceptEMV=false, acceptNFC = false;
	
	private QPOSService.TransactionType transactionType;
	/**
	 * Read modes set by readCardPan, readCardPanHash and requestInsertCard: plaintext returns the
	 * masked PAN from a swipe, hash mode stops once onHashPanReceived has fired, and
	 * panHashReceived records that it did.
	 */
	private boolean readPanPlaintext;
	private boolean readPanHash;
	private boolean panHashReceived;
	/**
	 * Volatile because it is set from display callbacks and read when a new card request has to
	 * cancel a PIN prompt first.
	 */
	private volatile boolean isWaiting4Pin;
	/**
	 * Selects the NOTUP variant of the combined swipe/tap/insert mode; set through
	 * setCustomReaderParams with key "NOTUP".
	 */
	private boolean notup = false;

	/**
	 * One Timer lives for the whole handler; each cancelled app selection replaces the previous
	 * task, and the task clears this field itself when it runs or is cancelled.
	 */
	private TimerTask selectAppDelayedTerminationTask;
	private final Timer selectAppDelayedTerminationTimer = new Timer(); //Only once!

	private String mCurrency = null;
	private String mCurrencyName = null;
	/**
	 * TLV from onRequestBatchData, attached to the onEMVFinished result in
	 * onRequestTransactionResult; cleared when a chip transaction starts and on stop, so a result
	 * without batch data carries null.
	 */
	private String mBatchData = null;
	private String mDisplayTextString = "";
	private Date transactionStartDate = new Date();
	/**
	 * Scale used to turn mAmount into minor units in onRequestSetAmount.
	 */
	private int decimalsCount = 2;//DecimalPoint count
	private double mAmount = 0.0f;

	protected QPOSService pos;

	protected Context mContext;

	protected volatile ReaderListener readerListener = null;

	/**
	 * Lifecycle flags are volatile because background threads, timer tasks and device callbacks
	 * read them; isStopped starts true so the first start() runs its full setup.
	 */
	private volatile boolean isPaused;
	private volatile boolean resetInProgress;
	private volatile boolean isConnectionInProgress;
	private volatile boolean isStopped = true;

	/**
	 * One-shot latch: result stays null until setResult, and await loops on the null check so a
	 * spurious wakeup cannot return early.
	 */
	private static class InjectKeysResult {
		private final AtomicReference<Boolean> result = new AtomicReference<>();
		private final Object lock = new Object();
		
		void setResult(boolean newval) {
			synchronized (lock) {
				result.set(newval);
				lock.notifyAll();
			}
		}
		void await() throws InterruptedException {
			synchronized (lock) {
				while (result.get() == null) {
					lock.wait();
				}
			}
		}
	}
	
	/**
	 * Holds the answers of one Mifare session; each onXxxMifareCardResult callback writes its
	 * field under lock and then wakes the waiting caller.
	 */
	private class MifareContext {
		public byte[] uid;
		public boolean cardFound;
		public boolean isAuthenticated;
		public byte[] readResult;
		public boolean writeResult;
	}
	
	/**
	 * Passed to each Mifare command, and each command waits at most mifareTimeout × 2000 ms for
	 * its callback, e.g. 10 gives 20,000 ms.
	 */
	private int mifareTimeout = 10;
	private MifareContext mifareContext;
	/**
	 * lock pairs Mifare commands with their callbacks; connectionLock serialises the connect and
	 * disconnect threads so a connect attempt starts only after a preceding disconnect's 2 s
	 * pause.
	 */
	private final Object lock = new Object();
	private final Object connectionLock = new Object();
	protected String btAddress;
	/**
	 * Leaves pos, mContext and btAddress at null; the command methods dereference pos, so a
	 * subclass using this has to provide it.
	 */
	protected QPOSHandler() {}

	/**
	 * Creates QPOSHandler of chosen type.
	 * @param context App's context (Activity)
	 * @param qposId QPOS device ID used to identify bluetooth peripheral
	 */
	public QPOSHandler(Context context, String qposId, ReaderListener listener) {
		// getService is an overridable hook, called before btAddress is set, so a subclass can
		// pick another communication mode.
		mContext = context;
		pos = getService(mContext);
		btAddress = qposId;
		setListener(listener);
	}

	protected Context getContext() {
		return mContext;
	}
	
	@Override
	public void setListener(ReaderListener listener) {
		readerListener = listener;
	}
	
	/**
	 * Bluetooth-mode instance obtained from the service's getInstance factory.
	 */
	protected QPOSService getService(Context context) {
		return QPOSService.getInstance(context, QPOSService.CommunicationMode.BLUETOOTH);
	}
	
	/**
	 * True only between start() and stop() while not paused.
	 */
	protected boolean isRunning() {
		return !isStopped && !isPaused;
	}

	/**
	 * The isConnectionInProgress guard keeps repeated calls from spawning parallel connect
	 * threads; it is cleared by the connected and not-detected callbacks or by the stopped/paused
	 * early return below.
	 */
	protected synchronized void connect() {
		if (!isConnectionInProgress) {
			Log.d(logTag, "Connect");
			isConnectionInProgress = true;
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Holding connectionLock through the 2 s sleep makes this attempt wait for any
					// disconnect thread still holding it.
					synchronized (connectionLock) {
						try {
							Thread.sleep(2000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}

						// could be cancelled by the thread now
						if (isStopped || isPaused) {
							isConnectionInProgress = false;
							return;
						}

						// With no address the attempt ends at once and is reported as a lost
						// connection instead of dialing.
						if (StringUtils.isNotEmpty(btAddress)) {
							pos.connectBluetoothDevice(true, 25, 3, btAddress);
						} else {
							if (readerListener != null) {
								readerListener.onConnectionChanged(false);
							}
						}
					}
				}
			}).start();
		}
	}

	/**
	 * The thread only holds connectionLock for 2 s after disconnectBT, giving the device time to
	 * drop before a following connect thread may dial.
	 */
	protected void disconnect() {
		if (StringUtils.isNotEmpty(btAddress)) {
			pos.disconnectBT();
			new Thread(new Runnable() {
				@Override
				public void run() {
					synchronized (connectionLock) {
						try {
							Thread.sleep(2000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}).start();
		} else {
			if (readerListener != null) {
				readerListener.onConnectionChanged(false);
			}
		}
	}
	
	/**
	 * Ignored while stopped; when the link is down the beep is skipped and only logged.
	 */
	public void beep(int number) {
		if (!isStopped) {
			if (isConnected()) {
				if(PaymentController.DEBUG)
					Log.d(logTag, "beep " + number);
				pos.doSetBuzzerOperation(number);
			} else {
				if(PaymentController.DEBUG)
					Log.d(logTag, "beep failed - connection lost");
			}
		}
	}

	@Override
	public void setSoundEnabled(boolean enabled) {
		if (!isStopped) {
			if (isConnected()) {
				// 0 - on, 1 - off
				pos.setBuzzerStatus(enabled ? 0 : 1);
			} else {
				if (PaymentController.DEBUG) {
					Log.d(logTag, "beep failed - connection lost");
				}
			}
		}
	}

	@Override
	public boolean injectKeys(String[] keys)throws InterruptedException {
		if (isStopped || isPaused) {
			return false;
		}
		
		InjectKeysResult result = new InjectKeysResult();
		currentInjectKeysResult = result;
		try {
			pos.doUpdateIPEKOperation("0", keys[2],keys[3],keys[4],keys[5],keys[6],keys[7],keys[8],keys[9],keys[10]);
			result.await();
			// Identity comparison works because autoboxing in setResult yields the cached
			// Boolean.TRUE instance.
			return result.result.get() == Boolean.TRUE;
		} finally {
			currentInjectKeysResult = null;
		}
	}
	
	@Override
	public boolean getSignature(ReaderSignatureData readerSignatureData) throws InterruptedException {
		if (isStopped || isPaused)
			return false;
		if (PaymentController.DEBUG)
			Log.d(logTag, "getSignature");
		
		if (readerInfo == null || StringUtils.isEmpty(readerInfo.getSerialNumber()))
			return false;
		
		readerSignatureData.setReaderSerial(readerInfo.getSerialNumber()).setTimestamp();
		
		String plainText = readerSignatureData.getReaderType().getType() + "|" + readerSignatureData.getReaderSerial() 
				+ "|" + readerSignatureData.getTimestampStringSalt();
		String hexString =  Utils.byteArrayToHexString(plainText.getBytes(StandardCharsets.US_ASCII)).replace("\u0020", "");
		currentSignatureRequest = readerSignatureData;
		try {
			pos.analyseDigEnvelop(MPOSService.AnalyseDigEnvelopMode.SIGNATURE_ENV, hexString, 10);
			readerSignatureData.awaitSignature();
		} finally {
			currentSignatureRequest = null;
		}
		// onError sets an empty signature, so a failed request ends here as false.
		return StringUtils.isNotEmpty(readerSignatureData.getSignature());
	}
	
	@Override
	public void setConfig(String data) {
		if (isStopped || isPaused)
			return;
		if(PaymentController.DEBUG)
			Log.d(logTag, "setXmlConfig\n" + data);
		pos.updateEmvConfig(data);
	}
	
	@Override
	public void setAmount(IReaderHandler.TransactionType type, double value, String curr, int decPoint) {
		if(PaymentController.DEBUG)
			Log.d(logTag, "setAmount " + type + " " + value + ", " + curr + ", " + decimalsCount);
		mAmount = value;
		mCurrency = curr;
		decimalsCount = decPoint; // Decimal point
		// Convert TransactionType from IReaderHandler to QPOSService
		if (type == null) {
			transactionType = null;
			return;
		}
		
		switch (type) {
			case SALE:
				transactionType = QPOSService.TransactionType.GOODS;
				break;
			case CANCEL:
			case RETURN:
				transactionType = QPOSService.TransactionType.REFUND;
				break;
			default:
				transactionType = null;
				break;
		}
	}
	
	/**
	 * Waits for a running reset thread to finish (polling every 100 ms), otherwise 500 ms, then
	 * rechecks the lifecycle before asking; the answer comes back in onQposInfoResult.
	 */
	protected void getQposInfo() {
		if (pos != null) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						if (resetInProgress) {
							while (resetInProgress) {
								Thread.sleep(100);
							}
						} else {
							Thread.sleep(500);
						}
						if (isStopped || isPaused) {
							return;
						}
						pos.getQposInfo();
					} catch (Exception e) {
						Log.e(logTag, e.toString());
					}
				}
			}, "QposInfoThread").start();
		}
	}
	
	@Override
	public void start() {
		if (!isStopped) {
			if (isPaused) {
				resume();
			}
			return;
		}
		
		setAmount(null, 0.0, null, 2);
		pos.initListener(this);
		
		isPaused = false;
		acceptNFC = false;
		waitingForCheckCard = 0;
		shouldStartTransaction = true;
		isStopped = false;
		
		if (PaymentController.DEBUG)
			Log.d(logTag, "Started");

		connect();
	}
	
	@Override
	public void stop() {
		if (!isStopped) {
			isStopped = true;
			waitingForCheckCard = 0;
			acceptNFC = false;
			shouldStartTransaction = false;
			emvTransactionStarted = false;			
			isWaiting4Pin = false;
			mBatchData = null;
			setAmount(null, 0.0, null, 2);
			
			if (isConnected()) {
				pos.cancelTrade();
				pos.cancelPin();
				pos.cancelSelectEmvApp();
				pos.cancelSetAmount();
				pos.resetQPosStatus();
			}
			disconnect();
			if (PaymentController.DEBUG)
				Log.d(logTag, "Stopped");
		}
	}
	
	@Override
	public void pause() {
		if (isStopped || isPaused)
			return;
		
		if (PaymentController.DEBUG)
			Log.d(logTag, "Pause");
		
		isPaused = true;
		
		if (isConnected()) {
			pos.cancelPin();
			pos.cancelSetAmount();
			pos.cancelSelectEmvApp();
		}

		if (!resetInProgress && isConnected()) {
			resetInProgress = true;
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						if (PaymentController.DEBUG)
							Log.d(logTag, "start reset");
						if (isConnected()) {
							resetInProgress = true;
							pos.cancelTrade();
							pos.resetQPosStatus();
							try {
								Thread.sleep(3000);
							} catch (InterruptedException e) {
							}
						}
					} finally {
						if (PaymentController.DEBUG)
							Log.d(logTag, "finish reset");
						resetInProgress = false;
					}
				}
			}, "QposResetThread").start();
		}
		
	}
	
	@Override
	public void resume() {
		if (isStopped) {
			start();
			return;
		}
		if (!isPaused)
			return;
		
		if (PaymentController.DEBUG)
			Log.d(logTag, "Resume");
		
		isPaused = false;
		waitingForCheckCard = 0;
		if (!isConnected()) {
			connect();
		} else {
			if (!emvTransactionStarted)
				getQposInfo();
		}
	}
	
	@Override
	public boolean isConnected() {
		return resetInProgress || pos.isQposPresent();
	}
	
	/**
	 * Trade mode: plaintext PAN reads use swipe alone; with NFC, tap alone when neither swipe nor
	 * chip is allowed, else the combined mode; without NFC, swipe alone when chip is off, insert
	 * alone when swipe is off, else swipe plus insert. With the defaults (swipe on, chip and NFC
	 * off) this gives ONLY_SWIPE_CARD.
	 */
	private void requestCardInternal() {
		// The counter and flag are raised before the connection check, so a request made while
		// disconnected still counts as pending.
		if (waitingForCheckCard < 5)
			waitingForCheckCard++;
		shouldStartTransaction = true;
		if (pos == null || !isConnected()) {
			return;
		}
		// A PIN prompt still open on the device is cancelled before a new card check.
		if (isWaiting4Pin) {
			pos.cancelPin();
			isWaiting4Pin = false;
		}
		if (readPanPlaintext) {
			pos.setCardTradeMode(QPOSService.CardTradeMode.ONLY_SWIPE_CARD);
		} else if (acceptNFC) {
			if (!acceptSwipe && !acceptEMV) {
				pos.setCardTradeMode(QPOSService.CardTradeMode.ONLY_TAP_CARD);
			} else {
				if(notup){
					pos.setCardTradeMode(QPOSService.CardTradeMode.SWIPE_TAP_INSERT_CARD_NOTUP);
				}
				else{
					pos.setCardTradeMode(QPOSService.CardTradeMode.SWIPE_TAP_INSERT_CARD);
				}
			}
		} else if (!acceptEMV) {
			pos.setCardTradeMode(QPOSService.CardTradeMode.ONLY_SWIPE_CARD);
		} else if (!acceptSwipe) {
			pos.setCardTradeMode(QPOSService.CardTradeMode.ONLY_INSERT_CARD);
		} else {
			pos.setCardTradeMode(QPOSService.CardTradeMode.SWIPE_INSERT_CARD);
		}
		
		pos.setPanSalt(true);
		
		if (readPanPlaintext) {
			pos.setPanStatus(MPOSService.PanStatus.PLAINTEXT);
		}
		
		// The reader answers with onDoTradeResult, or onError on timeout.
		pos.doCheckCard();
	}
	
	@Override
	public void requestInsertCard() {
		if (isStopped || isPaused)
			return;
		
		if(PaymentController.DEBUG)
			Log.d(logTag, "requestInsertCard");
		
		readPanPlaintext = false;
		readPanHash = false;
		panHashReceived = false;
		requestCardInternal();		
	}
	
	@Override
	public void readCardPan() {
		if (isStopped || isPaused)
			return;
		if(PaymentController.DEBUG)
			Log.d(logTag, "readCardPan");
		
		readPanPlaintext = true;
		readPanHash = false;
		panHashReceived = false;
		requestCardInternal();
	}
	
	@Override
	public void readCardPanHash() {
		if (isStopped || isPaused)
			return;
		if(PaymentController.DEBUG)
			Log.d(logTag, "readCardPanHash");
		readPanPlaintext = false;
		readPanHash = true;
		panHashReceived = false;
		requestCardInternal();
	}
	
	@Override
	public void onRequestSetAmount() {
		if (isStopped || isPaused)
			return;
		
		if(PaymentController.DEBUG)
			Log.d(logTag, "onRequestSetAmount");
		
		// The amount is sent in minor units. Example: 12.345 with 2 decimals rounds HALF_UP to
		// 12.35 and sends "1235". Rounding applies to the shortest decimal form of the double.
		if (mAmount != 0.0f) {
			//DecimalPoint count
			BigDecimal big = BigDecimal.valueOf(mAmount);
			big = big.setScale(decimalsCount, RoundingMode.HALF_UP);
			
			String amount = String.format(Locale.ENGLISH, "%d", big.unscaledValue().longValue());			
				
			// Amount icon: RUB gets a one-byte string, CAD gets "C$", other currencies show their
			// name.
			if (mCurrencyName.equalsIgnoreCase("RUB")) {
				try {
                    byte[] c = new byte[1];
                    c[0] = 0x04;
                    String amountIcon = new String(c, "UTF-8");
                    pos.setAmountIcon(amountIcon);
                } catch (Exception e) {
                    if (PaymentController.DEBUG)
                        e.printStackTrace();
                }
			} else if (mCurrencyName.equalsIgnoreCase("CAD")) {
                pos.setAmountIcon("C$");
            } else {
				pos.setAmountIcon(mCurrencyName);
            }
			// The currency code gets a leading "0", e.g. "123" is sent as "0123".
			pos.setAmount(amount, "0", "0" + mCurrency, transactionType);
		} else {
			pos.cancelSetAmount();
			if (readerListener != null) {
				readerListener.onEMVFinished(ReaderListener.TransactionResult.ZERO_TRAN_EMV, null);
			}
		}
	}
	
	@Override
	public void setAcceptSwipe(boolean accept) {
		acceptSwipe = accept;
	}
	
	@Override
	public void setAcceptChip(boolean accept) {
		acceptEMV = accept;
	}

	@Override
	public void setCurrencyName(String currencyName) {
		mCurrencyName = currencyName;
	}
	
	/**
	 * Marks EMV as started and clears old batch data before doEmvApp, so callbacks raised by the
	 * start already see the new state.
	 */
	private void initChipTransaction(IReaderHandler.TransactionType type, double amount, String currency, int decimalPoint) {
		setAmount(type, amount, currency, decimalPoint);
		mBatchData = null;
		transactionStartDate = new Date();
		shouldStartTransaction = true;
		emvTransactionStarted = true;
	}
	
	@Override
	public void startEMVTransaction(IReaderHandler.TransactionType type, double amount, String currency, int decimalPoint) {
		if (isStopped || isPaused)
			return;
		
		if(PaymentController.DEBUG)
			Log.d(logTag, "StartEMVTransaction " + type);
		
		initChipTransaction(type, amount, currency, decimalPoint);
		pos.doEmvApp(QPOSService.EmvOption.START);
	}
	
	@Override
	public void setAcceptNFC(boolean accept) {
		acceptNFC = accept;
	}
	
	@Override
	public void finalizeTransaction() {
		emvTransactionStarted = false;
	}
	
	@Override
	public void startAutoConfig() {
		if (readerListener != null)
			readerListener.onAutoConfigFinished(null, true);
	}
	
	/**
	 * Private helper that logs at info level under tag "Mifare"; calls with a dot still reach
	 * android.util.Log.
	 */
	private void Log(String message) {
        android.util.Log.i("Mifare", message);
    }
	
	@Override
	public boolean startMifare(int timeout) {
		mifareTimeout = timeout;
		mifareContext = new MifareContext();
        Log("Waiting for card...");
        synchronized (lock) {
			// The command is sent while holding lock and wait releases it, so the callback, which
			// also synchronises on lock, cannot notify before the wait begins.
			pos.pollOnMifareCard(mifareTimeout);
			try {
				lock.wait(mifareTimeout * 2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
				return false;
			}
		}
		return mifareContext.cardFound;
	}

	@Override
	public byte[] getMifareUID() {
		return mifareContext != null ? mifareContext.uid : null;
	}
	
	@Override
	public void finishMifare() {
		Log("Finishing mifare session");
        synchronized (lock) {
			pos.finishMifareCard(mifareTimeout);
			try {
				lock.wait(mifareTimeout * 2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			} finally {
				mifareContext = null;
			}
		}
	}
	
	@Override
	public boolean authenticateMifare(int blockNumber, byte[] key, PaymentController.MifareKeyType keyType) {
		Log("Authenticating...");
        synchronized (lock) {
			mifareContext.isAuthenticated = false;
			pos.authenticateMifareCard(
					QPOSService.MifareCardType.CLASSIC,
					keyType == PaymentController.MifareKeyType.KEY_A ? "Key A" : "Key B",
                    String.format("%02X", blockNumber),
                    Utils.byteArrayToHexString(key).replace("\u0020", ""),
					mifareTimeout);
			try {
				lock.wait(mifareTimeout * 2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
				return false;
			}
		}
		return mifareContext.isAuthenticated;
	}
	
	@Override
	public byte[] readMifareData(int blockNumber) {
		Log("Reading data");
        synchronized (lock) {
			mifareContext.readResult = null;
			pos.readMifareCard(
					QPOSService.MifareCardType.CLASSIC,
					String.format("%02X", blockNumber),
					mifareTimeout);
			try {
				lock.wait(mifareTimeout * 2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
				return null;
			}
		}
		return mifareContext.readResult;
	}
	
	@Override
	public boolean writeMifareData(int blockNumber, byte[] data) {
		Log("Writing data");
        synchronized (lock) {
			mifareContext.writeResult = false;
			pos.setBlockaddr(String.format("%02X", blockNumber));
			pos.setKeyValue(Utils.byteArrayToHexString(data).replace("\u0020", ""));
			pos.writeMifareCard(
					QPOSService.MifareCardType.CLASSIC,
					String.format("%02X", blockNumber),
					Utils.byteArrayToHexString(data).replace("\u0020", ""),
					mifareTimeout);
			try {
				lock.wait(mifareTimeout * 2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
				return false;
			}
		}
		return mifareContext.writeResult;
	}
	
	/**
	 * Search Mifare Card result
	 * @param cardInfo card info, the card's UID is under the key cardUid
	 */
	@Override
	public void onSearchMifareCardResult(Hashtable<String, String> cardInfo) {
		if (cardInfo != null) {
			Iterator<String> iterator = cardInfo.keySet().iterator();
			while(iterator.hasNext()) {
				String key = iterator.next();
				Log(key + " : " + cardInfo.get(key));
			}			
		}
		if (mifareContext != null) {
			synchronized (lock) {
				mifareContext.cardFound = cardInfo != null;
				mifareContext.uid = cardInfo != null && cardInfo.containsKey("cardUid") ?
						Utils.hexStringToByteArray(cardInfo.get("cardUid")) : null;
				Log("onSearchMifareCardResult " + mifareContext.cardFound);
				lock.notifyAll();
			}
		}
	}
	
	@Override
	public void onVerifyMifareCardResult(boolean verifyResult) {
		if (mifareContext != null) {
			synchronized (lock) {
				Log("onVerifyMifareCardResult " + verifyResult);
				mifareContext.isAuthenticated = verifyResult;
				lock.notifyAll();
			}
		}
	}
	
	@Override
	public void onReadMifareCardResult(Hashtable<String, String> cardData) {
		if (mifareContext != null) {
			synchronized (lock) {
				if (cardData != null && cardData.containsKey("cardData")) {
					mifareContext.readResult = Utils.hexStringToByteArray(cardData.get("cardData"));
				} else {
					mifareContext.readResult = null;
				}
				lock.notifyAll();
			}
		}
	}
	
	@Override
	public void onWriteMifareCardResult(boolean writeResult) {
		if (mifareContext != null) {
			synchronized (lock) {
				Log("onWriteMifareCardResult " + writeResult);
				mifareContext.writeResult = writeResult;
				lock.notifyAll();
			}
		}
	}
	
	@Override
	public void onFinishMifareCardResult(boolean finishresult) {
		if (mifareContext != null) {
			synchronized (lock) {
				lock.notifyAll();
			}
		}
	}
	
	//callback by SDK
	
	@Override
	public void onRequestQposConnected() {
		isConnectionInProgress = false;
		
		if (isStopped || isPaused)
			return;
		
		if(PaymentController.DEBUG)
			Log.d(logTag, "onRequestQposConnected");
		
		if (readerListener != null)
			readerListener.onConnectionChanged(true);

		if (readerListener != null)
			readerListener.onStartInit();

		pos.setFormatId("0000");		
		
		if (pos != null) {
			// After 500 ms getQposId is requested; onQposIdResult then requests getQposInfo, whose
			// result ends initialisation with onStopInit.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(500);
						if (isStopped || isPaused) {
							return;
						}
						pos.getQposId();
					} catch (Exception e) {
						Log.e(logTag, e.toString());
					}
				}
			}).start();
		}
	}
	
	@Override
	public void onRequestQposDisconnected() {
		if (isStopped || isPaused)
			return;

		if(PaymentController.DEBUG)
			Log.d(logTag, "onRequestQposDisconnected");

		if (readerListener != null) {
			readerListener.onConnectionChanged(false);
		}
	}
	
	@Override
	public void onQposInfoResult(Hashtable<String, String> qposInfo) {
		if (isStopped || isPaused)
			return;

		if(PaymentController.DEBUG)
			Log.d(logTag, "onQposInfoResult");

		if (readerInfo != null)
			readerInfo.clear();

		if (qposInfo != null) {
			String firmwareVersion = qposInfo.get("firmwareVersion");
			readerInfo = new ReaderInfo(qposInfo);
			if (firmwareVersion != null)
				readerInfo.setFirmwareVersion(firmwareVersion);

			if (readerId != null)
				readerInfo.setSerialNumber(readerId);
		}
		
		if (!isDSeries() && qposInfo != null) {
			try {
				String batStr = qposInfo.get("batteryPercentage");
				batStr = (batStr == null ? "" : batStr).replace("%", "");
				int batVal = Integer.parseInt(batStr);
				if (readerListener != null) {
					readerListener.onBatteryStatus(batVal);
					if (batVal < 10) {
						readerListener.onEvent(ReaderListener.ReaderEvent.LOW_BATTERY);
					}
				}
			} catch (NumberFormatException e) {
				// battery value not available, ignore
			}
		}

		// onStopInit fires only while connected, which includes a running reset.
		if (isConnected() && readerListener != null) {
			readerListener.onStopInit(true, readerInfo);
		}
	}
	
	@Override
	public void onRequestWaitingUser() {
		if (isStopped || isPaused)
			return;

		if(PaymentController.DEBUG)
			Log.d(logTag, "onRequestWaitingUser");

		if (readerListener != null)
			readerListener.onWaitingForCard();
	}
	
	@Override
	public void onQposIdResult(Hashtable<String, String> posId) {
		if (isStopped || isPaused)
			return;

		if(PaymentController.DEBUG)
			Log.d(logTag, "onQposIdResult");

		if (posId.containsKey("posId"))
			readerId = posId.get("posId");
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (isStopped || isPaused)
					return;

				pos.getQposInfo();
			}
		}).start();
	}
	
	@Override
	public void onDoTradeResult(QPOSService.DoTradeResult result, Hashtable<String, String> decodeData) {
		if (isStopped || isPaused)
			return;

		if(PaymentController.DEBUG)
			Log.d(logTag, "onDoTradeResult: " + result.toString());

		// Reset so a later CMD_TIMEOUT is not reported as a card timeout.
		waitingForCheckCard = 0;

		// Filled only by the last MCR format branch; in other branches they stay null and are
		// concatenated as "null".
		String encTrack1 = null, encTrack2 = null, encTrackKsn = null;

		if (decodeData != null) {
			Iterator<String> iterator = decodeData.keySet().iterator();
			while (iterator.hasNext()) {
				String key = iterator.next();
				if(PaymentController.DEBUG)
					Log.d(logTag, key + " : " + decodeData.get(key));
			}
		} else {
			Log.d(logTag, "decodeData is NULL!");
		}

		if (readerListener != null) {
			if (decodeData != null) {
				String hash = decodeData.get("hashPan");
				String maskedPAN = decodeData.get("maskedPAN");
				String pan4 = null;
				
				// Last four characters of the masked PAN, e.g. "123456******7890" gives "7890";
				// masks of four characters or less give none.
				if (maskedPAN != null && maskedPAN.length() > 4) {
		    		pan4 = maskedPAN.substring(maskedPAN.length() - 4); 
		    	}
				// Outside plaintext mode any hash or last four digits are reported; in hash mode
				// the flow ends here.
				if (!readPanPlaintext && (StringUtils.isNotEmpty(hash) || StringUtils.isNotEmpty(pan4))) {
					panHashReceived = true;
					readerListener.onHashPanReceived(hash, pan4);
					if (readPanHash) {
						return;
					}
				}
			}
			// Hash mode with no hash from the trade: timeout, bad swipe or error is reported and
			// the flow stops; a chip card continues so EMV can supply the hash.
			if (readPanHash && result != QPOSService.DoTradeResult.ICC) {
				if (result == QPOSService.DoTradeResult.NONE)
					readerListener.onEvent(ReaderListener.ReaderEvent.CARD_TIMEOUT);
                else if (result == QPOSService.DoTradeResult.BAD_SWIPE)
                    readerListener.onEvent(ReaderListener.ReaderEvent.BAD_SWIPE);
                else
                    readerListener.onError();
                return;
            }
        }

		if (result == QPOSService.DoTradeResult.NONE) {
			if (shouldStartTransaction && readerListener != null)
				readerListener.onEvent(ReaderListener.ReaderEvent.CARD_TIMEOUT);
		} else if (result == QPOSService.DoTradeResult.ICC) {
			if (!acceptEMV) {
				if (readerListener != null)
					readerListener.onEMVFinished(ReaderListener.TransactionResult.EMV_NOT_ALLOWED, null);
			} else {
				// In hash mode EMV starts right away so onRequestOnlineProcess can deliver the
				// hash; otherwise the listener is told and is expected to call
				// startEMVTransaction.
				if (readPanHash) {
					pos.doEmvApp(QPOSService.EmvOption.START);
				} else {
					if (shouldStartTransaction && readerListener != null)
						readerListener.onEMVInserted();
				}
			}
		} else if (result == QPOSService.DoTradeResult.NOT_ICC) {
			if (!acceptEMV) {
				if (readerListener != null)
					readerListener.onEMVFinished(ReaderListener.TransactionResult.EMV_NOT_ALLOWED, null);
			} else {
				if (readerListener != null)
					readerListener.onEMVFinished(ReaderListener.TransactionResult.NOT_ICC, null);
			}
		} else if (result == QPOSService.DoTradeResult.BAD_SWIPE) {
			if (readerListener != null)
				readerListener.onEvent(ReaderListener.ReaderEvent.BAD_SWIPE);
			// A bad swipe reissues the card check unless isDSeries() is true.
			if (!isDSeries()) {
				requestCardInternal();
			}
		} else if (result == QPOSService.DoTradeResult.MCR) {
			if (decodeData == null) {
				if (readerListener != null)
					readerListener.onError();
				return;
			}
			String formatID = decodeData.get("formatID");
			String maskedPAN, expiryDate, cardHolderName, serviceCode, trackblock, psamId, posId, pinblock,macblock,activateCode,trackRandomNumber;
            String encTrack3;

			// Plaintext mode returns only the masked PAN.
			if (readPanPlaintext) {
				maskedPAN = decodeData.get("maskedPAN");

                if (readerListener != null)
					readerListener.onPanReceived(maskedPAN);

                return;
			}
			if (formatID.equals("31") || formatID.equals("40") || formatID.equals("37") || formatID.equals("17")
					|| formatID.equals("11") || formatID.equals("10")) {
				maskedPAN = decodeData.get("maskedPAN");
				expiryDate = decodeData.get("expiryDate");
				cardHolderName = decodeData.get("cardholderName");
				serviceCode = decodeData.get("serviceCode");
				trackblock = decodeData.get("trackblock");
				psamId = decodeData.get("psamId");
				posId = decodeData.get("posId");
				pinblock = decodeData.get("pinblock");
				macblock = decodeData.get("macblock");
				activateCode = decodeData.get("activateCode");
				trackRandomNumber = decodeData.get("trackRandomNumber");

            } else if (formatID.equals("FF")) {
				String type = decodeData.get("type");
				String rawTrack1 = decodeData.get("encTrack1");
				String rawTrack2 = decodeData.get("encTrack2");
				encTrack3 = decodeData.get("encTrack3");
			} else {
				maskedPAN = decodeData.get("maskedPAN");
				expiryDate = decodeData.get("expiryDate");
				cardHolderName = decodeData.get("cardholderName");
				serviceCode = decodeData.get("serviceCode");
				String track1Length = decodeData.get("track1Length");
				String track2Length = decodeData.get("track2Length");
				String track3Length = decodeData.get("track3Length");
				String encTracks = decodeData.get("encTracks");
				encTrack1 = decodeData.get("encTrack1");
				encTrack2 = decodeData.get("encTrack2");
				encTrackKsn = decodeData.get("trackksn");
				encTrack3 = decodeData.get("encTrack3");
				String partialTrack = decodeData.get("partialTrack");
				String pinKsn = decodeData.get("pinKsn");
				String trackKsn = decodeData.get("trackksn");
				String pinBlock = decodeData.get("pinBlock");
				String encPAN = decodeData.get("encPAN");
				trackRandomNumber = decodeData.get("trackRandomNumber");
				String pinRandomNumber = decodeData.get("pinRandomNumber");
			}
			// Payload is track KSN, encrypted track 2, ";" and encrypted track 1, e.g. "K" + "T2"
			// + ";" + "T1" gives "KT2;T1".
			if (readerListener != null)
    			readerListener.onCardSwiped(encTrackKsn + encTrack2 + ";" + encTrack1);
		} else if (result == QPOSService.DoTradeResult.NFC_ONLINE || result == QPOSService.DoTradeResult.NFC_OFFLINE
				|| (result == QPOSService.DoTradeResult.NFC_DECLINED && transactionType == QPOSService.TransactionType.REFUND)) {
			// NFC_DECLINED is processed online as well for REFUND transactions
			if (readerListener != null && !readPanHash)
				readerListener.onNFCDetected();
			Hashtable<String, String> batch = pos.getNFCBatchData();
			if (batch != null) {
				Iterator<String> iterator = batch.keySet().iterator();
				while (iterator.hasNext()) {
					String key = iterator.next();
					if(PaymentController.DEBUG)
						Log.d(logTag, key + " " + batch.get(key));
				}

				String batchTlv = batch.get("tlv");
				String pinKsn = decodeData != null ? decodeData.get("pinKsn") : null;
				String pin = decodeData != null ? decodeData.get("pinBlock") : null;

				// PIN KSN and PIN block are appended as TLV tags C1 and C7 with a one-byte length
				// of half the hex length, e.g. 20 hex characters become "C10A" followed by the
				// value.
				if (StringUtils.isNotEmpty(pinKsn))
					batchTlv += String.format("C1%02X%s", pinKsn.length()/2, pinKsn);
				final String tlv = StringUtils.isNotEmpty(pin) ? (batchTlv + String.format("C7%02X%s", pin.length()/2, pin)) : batchTlv;


				// The online call blocks, so it runs off the callback thread; a result starting
				// with the "8A023030" prefix (case-insensitive) counts as approved and anything
				// else, null included, as declined.
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							String outcome = (readerListener == null  ? null : readerListener.onProcessOnline(tlv));
							if (outcome != null && outcome.toUpperCase().startsWith("8A023030"))  {
								readerListener.onEMVFinished(ReaderListener.TransactionResult.APPROVED, tlv);
							} else {
								readerListener.onEMVFinished(ReaderListener.TransactionResult.DECLINED, tlv);
							}
						} catch (Exception e) {
							if(PaymentController.DEBUG)
								e.printStackTrace();
						}
					}
				}).start();
			} else {
				Log.d(logTag, "NFC batch data is NULL");
			}
		} else if (result == QPOSService.DoTradeResult.NFC_DECLINED) {
			//Note this will not be called if transactionType == REFUND and card is tapped
			if (readerListener != null)
				readerListener.onEMVFinished(ReaderListener.TransactionResult.DECLINED, null);
		} else if (result == QPOSService.DoTradeResult.TRY_ANOTHER_INTERFACE) {
			if (readerListener != null) {
				readerListener.onEvent(ReaderListener.ReaderEvent.TRY_ANOTHER_INTERFACE);
                // After 3 s on the main thread requestInsertCard reissues the card check, which
                // again checks the lifecycle.
                new Handler(Looper.getMainLooper()).postDelayed(this::requestInsertCard, 3000);
            }
		} else if (result == QPOSService.DoTradeResult.PLS_SEE_PHONE) {
			if (readerListener != null) {
				readerListener.onEvent(ReaderListener.ReaderEvent.SEE_PHONE);
				reNotifyWaitingForCard();
			}
		} else if (result == QPOSService.DoTradeResult.CARD_NOT_SUPPORT) {
			if (readerListener != null)
				readerListener.onEMVFinished(ReaderListener.TransactionResult.CARD_NOT_SUPPORTED, null);
		} else {
			if (readerListener != null)
				readerListener.onEMVFinished(ReaderListener.TransactionResult.DECLINED, null);
		}
	}
	
	/**
	 * Marks a card wait; after 3 s on the main thread onWaitingForCard is sent again unless the
	 * handler was stopped or paused or a trade result, cancel or timeout reset the counter
	 * meanwhile.
	 */
	private void reNotifyWaitingForCard() {
        waitingForCheckCard = 1;//mark as waiting for card
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
			if (isStopped || isPaused || waitingForCheckCard == 0)
				return;

			readerListener.onWaitingForCard();
		}, 3000);
	}
	
	@Override
	public void onTradeCancelled() {
		if (selectAppDelayedTerminationTask != null)
			selectAppDelayedTerminationTask.cancel();
		waitingForCheckCard = 0;

		if (isStopped || isPaused)
			return;
		
		Log.i(logTag, "onTradeCancelled");
		
		if (emvTransactionStarted) {
			emvTransactionStarted = false;
			if (readerListener != null)
				readerListener.onEMVFinished(ReaderListener.TransactionResult.TERMINATED, null);
		}
	}
	
	@Override
	public void onRequestSelectEmvApp(ArrayList<String> appList) {
		if (isStopped || isPaused)
			return;
		
		if(PaymentController.DEBUG)
			Log.d(logTag, "onRequestSelectEmvApp");
		
		
		emvTransactionStarted = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (readerListener != null) {
					// Entries whose AID has the prefix below, or whose text starts with "mir"
					// without an AID, are kept with their original index; other entries with a
					// name lose the AID suffix in appList.
					Map<Integer, String> filteredIndices = new LinkedHashMap<>();
					for (int i = 0; i < appList.size(); i++) {
						String item = appList.get(i);
						try {
							final Matcher m = AID_PATTERN.matcher(item);
							if (m.matches()) {
								String appName = m.group(1);
								String aid = m.group(2);
								if (aid != null && aid.toUpperCase().startsWith("A000000658")) // MIR AID
									filteredIndices.put(i, appName);
								else
									if (StringUtils.isNotEmpty(appName))
										appList.set(i, appName);
							} else if (item.toLowerCase().startsWith("mir")) {
								filteredIndices.put(i, item);
							}
						} catch (Exception e) {
							if(PaymentController.DEBUG)
								e.printStackTrace();
						}
					}

					List<String> list;
					// When any entry was kept only those are offered, otherwise the whole renamed
					// list.
					if (filteredIndices.size() > 0) {
						list = new ArrayList<String>(filteredIndices.values());
					} else {
						list = appList;
					}
					int result = readerListener.onSelectApplication(list);
					// Maps the choice back to the device's index, e.g. kept indices [1, 3] and a
					// choice of 1 give 3; 9999 or a negative value is out of range and passes
					// through unchanged.
					if (list != appList && result >= 0 && result < list.size()) {
						// compensate for filtered out items
						result = filteredIndices.keySet().toArray(new Integer[0])[result];
					}
					if (PaymentController.DEBUG) {
                        Log.d(logTag, "onRequestSelectEmvApp result = " + result);
                    }
					// The cancel is sent at once, and if no onTradeCancelled or transaction result
					// arrives within 5 s the task reports termination itself.
					if (result == 9999 || result < 0) { //9999 or negative - no application selected
						pos.cancelSelectEmvApp();
						if (PaymentController.DEBUG)
							Log.d(logTag, "onRequestSelectEmvApp canceled");
						//schedule delayed termination task (with timeout of 5s)
						if (selectAppDelayedTerminationTask != null)
							selectAppDelayedTerminationTask.cancel();
						selectAppDelayedTerminationTask = new TimerTask() {
							@Override
							public void run() {
								if (PaymentController.DEBUG)
									Log.w(logTag, "timed emv termination");
								onTradeCancelled();

								if (selectAppDelayedTerminationTask == this)
									selectAppDelayedTerminationTask = null;
							}

							// Clears the shared field only when it still points to this task, so
							// cancelling an old task cannot drop a newer one.
							@Override
							public boolean cancel() {
								if (selectAppDelayedTerminationTask == this)
									selectAppDelayedTerminationTask = null;

								return super.cancel();
							}
						};
						selectAppDelayedTerminationTimer.schedule(selectAppDelayedTerminationTask, 5000);
					}	else {
						pos.selectEmvApp(result);
						if (PaymentController.DEBUG)
							Log.d(logTag, "onRequestSelectEmvApp selected");
					}
				} else {
					if(PaymentController.DEBUG)
						Log.d(logTag, "onRequestSelectApplication readerListener = null");
				}
			}
		}).start();
	}
	
	@Override
	public void onRequestIsServerConnected() {
		if (isStopped || isPaused)
			return;

		if(PaymentController.DEBUG)
			Log.d(logTag, "onRequestIsServerConnected");

		pos.isServerConnected(true);
	}
	
	@Override
	public void onRequestFinalConfirm() {
		if (isStopped || isPaused)
			return;

		if(PaymentController.DEBUG)
			Log.d(logTag, "onRequestFinalConfirm");
		
		emvTransactionStarted = true;
		pos.finalConfirm(true);
	}
	
	@Override
	public void onRequestOnlineProcess(final String onlineData) {
		if (isStopped || isPaused)
			return;

		if(PaymentController.DEBUG)
			Log.d(logTag, "onRequestOnlineProcess");

		emvTransactionStarted = true;

		if (StringUtils.isNotEmpty(onlineData)) {
			String hash = "", pan4 = "";
			try {
				BerTLVParseResult parse = BerTLVTag.Parse(Utils.hexStringToByteArray(onlineData));
				//D0 holds the PAN hash, the last 4 digits are taken from C4
				if (parse.find(0xD0) != null) {
					hash = parse.find(0xD0).getHex();
					BerTLVTag c4 = parse.find(0xC4);
					// The last four hex characters of tag C4 become the last four digits.
					pan4 = c4.getHex().substring(c4.getHex().length() - 4);
				}
			} catch (Exception e) {
				if(PaymentController.DEBUG)
					e.printStackTrace();
			}

			if (readerListener != null && !panHashReceived)
				readerListener.onHashPanReceived(hash, pan4);

			if (readPanHash) {
				panHashReceived = true;
				// panHashReceived is set first, so the transaction result caused by this cancel
				// returns early.
				pos.cancelTrade();
				return;
			}
		}
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				String outcome = null;
				try {
					if (readerListener != null)
						outcome = readerListener.onProcessOnline(onlineData);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// A null outcome, from a missing listener or an exception, is still sent so the
				// device can finish.
				pos.sendOnlineProcessResult(outcome);
			}
		}).start();
	}
	
	@Override
	public void onRequestTime() {
		if (isStopped || isPaused)
			return;

		if(PaymentController.DEBUG)
			Log.d(logTag, "onRequestTime");

		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		String terminalTime = df.format(Calendar.getInstance().getTime());
		pos.sendTime(terminalTime);
	}
	
	@Override
	public void onRequestTransactionResult(final QPOSService.TransactionResult result) {
		if (isStopped || isPaused)
			return;

		if(PaymentController.DEBUG)
			Log.d(logTag, "onRequestTransactionResult : " + result);

		if (selectAppDelayedTerminationTask != null)
			selectAppDelayedTerminationTask.cancel();

		if (!emvTransactionStarted || readPanHash) {
            if (result == QPOSService.TransactionResult.CANCEL) {
                if (readerListener != null) {
                    readerListener.onWaitingForCardCanceled();
                }
                return;
            }
            // Hash mode without a hash reports an error and then still sends the mapped result.
            if (readPanHash) {
                if (panHashReceived) {
                    return;
                } else {
                    if (readerListener != null) {
                        readerListener.onError();
                    }
                }
            }
        }

		// Cleared so errors and timeouts arriving after the result are not reported again.
		shouldStartTransaction = false;

		if (readerListener != null) {
			switch (result) {
			case CANCEL:
				if (emvTransactionStarted)
					readerListener.onEMVFinished(ReaderListener.TransactionResult.CANCEL, mBatchData);
				else
					readerListener.onWaitingForCardCanceled();
				break;
			case APPROVED:
				readerListener.onEMVFinished(ReaderListener.TransactionResult.APPROVED, mBatchData);
				break;
			case CAPK_FAIL:
				readerListener.onEMVFinished(ReaderListener.TransactionResult.CAPK_FAIL, mBatchData);
				break;
			case CARD_BLOCKED_OR_NO_EMV_APPS:
				readerListener.onEMVFinished(ReaderListener.TransactionResult.CARD_BLOCKED, mBatchData);
				break;
			case CARD_NOT_SUPPORTED:
				readerListener.onEMVFinished(ReaderListener.TransactionResult.CARD_NOT_SUPPORTED, mBatchData);
				break;
			case DECLINED:
				readerListener.onEMVFinished(ReaderListener.TransactionResult.DECLINED, mBatchData);
				break;
			case DEVICE_ERROR:
				readerListener.onEMVFinished(ReaderListener.TransactionResult.DEVICE_ERROR, mBatchData);
				break;
			// FALLBACK and NFC_TERMINATED are reported as TERMINATED, and results without a case
			// as DECLINED.
			case FALLBACK:
				readerListener.onEMVFinished(ReaderListener.TransactionResult.TERMINATED, mBatchData);
				break;
			case INVALID_ICC_DATA:
				readerListener.onEMVFinished(ReaderListener.TransactionResult.INVALID_ICC_DATA, mBatchData);
				break;
			case MISSING_MANDATORY_DATA:
				readerListener.onEMVFinished(ReaderListener.TransactionResult.MISSING_MANDATORY_DATA, mBatchData);
				break;
			case NFC_TERMINATED:
				readerListener.onEMVFinished(ReaderListener.TransactionResult.TERMINATED, mBatchData);
				break;
			case NOT_ICC:
				readerListener.onEMVFinished(ReaderListener.TransactionResult.NOT_ICC, mBatchData);
				break;
			case SELECT_APP_FAIL:
				readerListener.onEMVFinished(ReaderListener.TransactionResult.SELECT_APP_FAIL, mBatchData);
				break;
			case TERMINATED:
				readerListener.onEMVFinished(ReaderListener.TransactionResult.TERMINATED, mBatchData);
				break;
			default:
				readerListener.onEMVFinished(ReaderListener.TransactionResult.DECLINED, mBatchData);
				break;
		}
		}
	}
	
	@Override
	public void onRequestTransactionLog(String tlv) {
		if (isStopped || isPaused)
			return;

		if(PaymentController.DEBUG)
			Log.d(logTag, "onRequestTransactionLog");

	}
	
	@Override
	public void onRequestBatchData(String tlv) {
		if (isStopped || isPaused)
			return;

		if(PaymentController.DEBUG)
            Log.d(logTag, "onRequestBatchData");

		mBatchData = tlv;
	}
	
	@Override
	public void onRequestNoQposDetected() {
		isConnectionInProgress = false;

		if (isStopped || isPaused)
			return;

		if(PaymentController.DEBUG)
			Log.d(logTag, "onRequestNoQposDetected");
		
		if (readerListener != null)
			readerListener.onConnectionChanged(false);
		
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(2500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (isStopped || isPaused || isConnected()) {
					return;
				}
				connect();
			}
		}).start();
	}
	
	@Override
	public void onRequestNoQposDetectedUnbond() {
		isConnectionInProgress = false;

		if (isStopped || isPaused)
			return;

		if(PaymentController.DEBUG)
			Log.d(logTag, "onRequestNoQposDetectedUnbond");
		if (readerListener != null)
			readerListener.onConnectionChanged(false);

		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(2500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (isStopped || isPaused || isConnected()) {
					return;
				}
				connect();
			}
		}).start();
	}

	@Override
	public void onError(QPOSService.Error errorState) {
		// Releases a blocked injectKeys with false, even while stopped or paused.
		if (currentInjectKeysResult != null) {
			currentInjectKeysResult.setResult(false);
			currentInjectKeysResult = null;
		}

		if (isStopped || isPaused)
			return;

		if(PaymentController.DEBUG)
			Log.d(logTag, "onError: " + errorState.toString());
		
		// A pending signature gets an empty value, so getSignature returns false, and no other
		// handling follows.
		if (currentSignatureRequest != null) {
			currentSignatureRequest.setSignature("");
			currentSignatureRequest = null;
			return;
		}
		
		// CMD_TIMEOUT while a card check is pending and no EMV flow runs is a card timeout; during
		// EMV it falls through to the generic error below.
		if (errorState == QPOSService.Error.CMD_TIMEOUT) {
			if (waitingForCheckCard > 0) {
				waitingForCheckCard = 0;
				if (!emvTransactionStarted) {
					if (readerListener != null) {
						readerListener.onEvent(ReaderListener.ReaderEvent.CARD_TIMEOUT);
					}
					return;
				}
			}
		}
		
		// A device TIMEOUT reconnects: disconnect, 500 ms on the callback thread, then connect,
		// whose own thread waits a further 2 s.
		if (errorState == QPOSService.Error.TIMEOUT && !isStopped && !isPaused) {
			disconnect();
			try {
				Thread.sleep(500);
				connect();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return;
		}
		
		// INPUT_INVALID is reported as a zero-amount EMV result.
		if (errorState == QPOSService.Error.INPUT_INVALID) {
			if (readerListener != null) {
				readerListener.onEMVFinished(ReaderListener.TransactionResult.ZERO_TRAN_EMV, null);
			}
		} else {
			if (shouldStartTransaction) {
				shouldStartTransaction = false;
				if (readerListener != null) {
					readerListener.onError();

					//onEMVFinished event shall be always called if EMV transaction is ongoing
					if (emvTransactionStarted){
						readerListener.onEMVFinished(ReaderListener.TransactionResult.ERROR, null);
					}
				}
			}
		}
	}
	
	@Override
	public void onRequestDisplay(QPOSService.Display displayMsg) {
		if (isStopped || isPaused)
			return;

		if(PaymentController.DEBUG)
			Log.d(logTag, "onRequestDisplay : " + displayMsg);

		if (emvTransactionStarted && displayMsg == QPOSService.Display.INPUT_PIN_ING) {
			isWaiting4Pin = true;
		}
		
		if (displayMsg == QPOSService.Display.PlEASE_TAP_CARD_AGAIN && readerListener != null) {
			readerListener.onEvent(ReaderListener.ReaderEvent.TAP_AGAIN);
		}
	}
	
	@Override
	public void onReturnGetPinResult(Hashtable<String, String> result) {
		if (isStopped || isPaused)
			return;

		if(PaymentController.DEBUG)
			Log.d(logTag, "onReturnGetPinResult");

		if (readerListener != null && isWaiting4Pin) {
			isWaiting4Pin = false;
			readerListener.onPinEntered(result.get("pinKsn") + result.get("pinBlock"));
		}
	}
	
	@Override
	public void onReturnCustomConfigResult(boolean isSuccess, String result) {
		if (isStopped || isPaused)
			return;

		if(PaymentController.DEBUG)
			Log.i(logTag, "onReturnCustomConfigResult " + isSuccess + " " + result);

		if (readerListener != null) {
			if (isSuccess) {
				readerListener.onReaderConfigFinished(true, null);
			} else {
				readerListener.onReaderConfigFinished(false, result);
			}
		}
	}
	
	@Override
	public void onRequestSetPin() {
		if (isStopped || isPaused)
			return;

		if(PaymentController.DEBUG)
			Log.d(logTag, "onRequestSetPin");

		if (readerListener != null)
			readerListener.onPinRequest();
	}

	/**
	 * False here; a subclass returning true skips battery reporting and the bad-swipe retry.
	 */
	protected boolean isDSeries() {
		return false;
	}

	@Override
	public void setCustomReaderParams(Hashtable<String, Object> data) {
		try {
			if (data.containsKey("NOTUP")) {
				setNoTup((Boolean)data.get("NOTUP"));
			}
		} catch (Exception e) {
			Log.i(logTag, e.toString());
		}
	}

	@Override
	public void onReturnAnalyseDigEnvelop(String data) {
		if (isStopped || isPaused)
			return;

		if(PaymentController.DEBUG)
			Log.d(logTag, "onReturnAnalyseDigEnvelop " + data);

		if (currentSignatureRequest != null) {
			currentSignatureRequest.setSignature(data != null ? data : "");			
			currentSignatureRequest = null;
		}
	}


	@Override
	public void onReturnUpdateIPEKResult(boolean isSuccess) {
		if (currentInjectKeysResult != null) {
			currentInjectKeysResult.setResult(isSuccess);
			currentInjectKeysResult = null;
		}

		if (isStopped || isPaused)
			return;
		
		if(PaymentController.DEBUG)
			Log.d(logTag, "onReturnUpdateIPEKResult " + isSuccess);
	}
	@Override
	public void generateKeys(){

	}
	@Override
	public void injectKeys(Hashtable<String, String> data){

	}
	/**
	 * Read by requestCardInternal on the next card request.
	 */
	protected void setNoTup(boolean value){
		this.notup=value;
	}
}
