/*
 * Builds the JSON method packages that the SDK posts to its processing servers and turns each
 * reply into a result object. Each public operation fills a map with a method Name, an Args JSON
 * object and optional byte[] parts, then calls sendRequest. sendRequest looks up the processing
 * server through Dispatch when the SessionData has none, stores it there, and passes a one-method
 * package to sendRequestPackage. sendRequestPackage adds device data under Params, signs the JSON
 * text with the account password when the session has account data, and posts it as multipart form
 * data or URL-encoded, depending on the process-wide request type. Multipart HTTPS connections use
 * the SSL helpers, which pin listed hosts by certificate CN and key modulus, and APIResultPackage
 * hands the first method entry of each reply to the matching result class.
 */
package com.galvevik.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.galvevik.sdk.PaymentController.PaymentInputType;
import com.galvevik.sdk.PaymentController.RegularEndType;
import com.galvevik.sdk.PaymentController.RegularRepeatType;
import com.galvevik.sdk.PaymentController.ReverseAction;
import com.galvevik.sdk.entities.APIAuthResult;
import com.galvevik.sdk.entities.APICreateLinkedCardResult;
import com.galvevik.sdk.entities.APIEmvCheckConfigResult;
import com.galvevik.sdk.entities.APIGetHistoryResult;
import com.galvevik.sdk.entities.APIPaymentActionResult;
import com.galvevik.sdk.entities.APIPrepareResult;
import com.galvevik.sdk.entities.APIReadLinkedCardsResult;
import com.galvevik.sdk.entities.APIReaderGetKeysResult;
import com.galvevik.sdk.entities.APIResult;
import com.galvevik.sdk.entities.APITryGetPaymentStatusResult;
import com.galvevik.sdk.entities.ReaderSignatureData;
import com.galvevik.sdk.entities.ScheduleItem;
import com.galvevik.sdk.hardware.reader.ReaderInfo;
import com.galvevik.sdk.hardware.reader.ReaderListener.TransactionResult;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.commons.lang.StringUtils;
import org.apache.http.client.methods.HttpPost;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members and nested classes; every call builds its own request map, JSON and
 * connection, and the only state shared between calls is the request type and the date formatters.
 */
final class APIClient {
	private static final String	LogTag						= "com.galvevik.sdk";
	/**
	 * Milliseconds. Used as the connect and read timeout of a multipart request and as the wait on
	 * the whole request task; sendPostRequest multiplies the read timeout by ten.
	 */
	private static final int	DEFAULT_TIMEOUT				= 30000;

	/**
	 * Equal to DEFAULT_TIMEOUT, so a cash payment waits the same 30000 ms as any other submit.
	 */
	private static final int	CASH_TIMEOUT				= 30000;

	/**
	 * Used by the status, fiscal-info and fiscalize queries, giving them 60000 ms where other
	 * calls get 30000 ms.
	 */
	private static final int	PAYMENT_INFO_TIMEOUT		= 60000;
	/**
	 * Error code for which Dispatch still accepts a reply, as long as that reply carries a
	 * non-null Hosts array.
	 */
	private static final int	SELECT_HOST_ERROR			= 126;

	/**
	 * Endpoint used only by Flasher.GetHosts, which sends without a session, so no Login or
	 * Signature field is added.
	 */
	private static final String	URL_FLASHER					= "https://dispatch-api-flasher.beta-pay.example/";

	/**
	 * Shared by the whole process and read inside each request task, so after a change every later
	 * package uses the new encoding. Only the MULTIPART branch sends byte[] parameters such as
	 * photos and signatures.
	 */
	private static PaymentController.RequestType mRequestType = PaymentController.RequestType.MULTIPART;

	/**
	 * The value is read when a request task starts running, so a task already past that point
	 * keeps the encoding it picked.
	 */
	static void setRequestType(PaymentController.RequestType type){
		mRequestType = type;
	}


	/**
	 * Formating date in yyyy-MM-dd format
	 */
	private static final SimpleDateFormat	DateFormat			= new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

	/**
	 * Produces a year-month-day date, a literal T and a 24-hour time to the second, with no zone;
	 * used for the Paid and FiscalDatetime arguments.
	 */
	private static final SimpleDateFormat	DateTimeFormat		= new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",
																		Locale.ENGLISH);

	/**
	 * Produces the datetime value in Params: fourteen digits, year first down to seconds, in the
	 * device's default zone and locale.
	 */
	private static SimpleDateFormat			hdDTstamp	= new SimpleDateFormat(Consts.HData.DateTimeFormat);

	/**
	 * Returns the MD5 digest of the string's default-charset bytes as 32 uppercase hex characters,
	 * or null if anything throws, including a null input. Dispatch uses it for EmailHash.
	 */
	private static String md5(String s) {
		try {
			// Create MD5 Hash
			MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
			digest.reset();
			digest.update(s.getBytes());
			byte[] hash = digest.digest();
			int len = hash.length;
			// Two hex characters per digest byte, so the 16-byte MD5 digest gives 32 characters.
			StringBuilder sb = new StringBuilder(len << 1);
			for (int i = 0; i < len; i++) {
				// High nibble first. The mask drops the sign extension of negative bytes: byte
				// 0xF0 is -16 as an int, & 0xf0 gives 240, >> 4 gives 15, which is 'f'. Byte 0x3A
				// gives '3' then 'a'.
				sb.append(Character.forDigit((hash[i] & 0xf0) >> 4, 16));
				sb.append(Character.forDigit(hash[i] & 0x0f, 16));
			}

			// Upper-casing with a fixed locale keeps the hex text the same on devices with any
			// default locale, so "3a" always becomes "3A".
			return sb.toString().toUpperCase(Locale.ENGLISH);

		} catch (Exception e) {
			if (PaymentController.DEBUG)
				e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns the SHA-256 digest of the string's default-charset bytes as 64 uppercase hex
	 * characters, encoded as in md5, or null on any failure. Used for the Signature form field
	 * over the JSON text plus the password, and for the image request header.
	 */
	private static String sign(String s) {
		try {
			// Create SHA-256 sign
			MessageDigest digest = java.security.MessageDigest.getInstance("SHA-256");
			digest.reset();
			digest.update(s.getBytes());
			byte[] hash = digest.digest();
			int len = hash.length;
			StringBuilder sb = new StringBuilder(len << 1);
			for (int i = 0; i < len; i++) {
				sb.append(Character.forDigit((hash[i] & 0xf0) >> 4, 16));
				sb.append(Character.forDigit(hash[i] & 0x0f, 16));
			}

			return sb.toString().toUpperCase(Locale.ENGLISH);

		} catch (Exception e) {
			if (PaymentController.DEBUG)
				e.printStackTrace();
			return null;
		}

	}

	/**
	 * Resolves which processing server handles an account by asking the dispatch servers in order.
	 */
	private static class Dispatch {
		private static class Consts {
			/**
			 * Servers are tried in this order, and the first usable answer wins. The setting
			 * com.galvevik.sdk.dispatch (comma-separated URLs) replaces the list.
			 */
			private static final String[]	DispatchServers	= System.getProperty("com.galvevik.sdk.dispatch") != null
																? System.getProperty("com.galvevik.sdk.dispatch").split(",") : new String[] {
																"https://dispatch-api-pro.alpha-pay.example/",
																"https://dispatch-api-pro.gamma-pay.example/",
																"https://dispatch-api-pro.beta-pay.example/"
															};

			/**
			 * Field names of the Dispatch.GetServer request and of its reply.
			 */
			private static class GetServer {
				private static final String	Action		= "Dispatch.GetServer";

				/**
				 * The only component type this code ever sends.
				 */
				private static final String	COMPONENT_TYPE_DEFAULT	= "API_ROBOT";

				private static final String	EmailHash		= "EmailHash";
				private static final String	ComponentType	= "ComponentType";
				private static final String	Instance		= "Instance";


				/**
				 * Names read from the reply: a Hosts array of objects, each with a URL; only the
				 * first object is read.
				 */
				private static class Response {
					private static final String	Hosts	= "Hosts";
					private static final String	URL		= "URL";
				}
			}
		}

		/**
		 * Builds one Dispatch.GetServer request and sends it without a session, so it carries no
		 * Login or Signature, to each dispatch server in turn. Returns the URL of the first host
		 * from the first usable reply, or null once every server has failed. Each server is tried
		 * once, with DEFAULT_TIMEOUT, and there is no second pass.
		 */
		private static String getProcessingServer(Context context, String email, String instanceID) {

			String processingServer = null;
			try {

				HashMap<String, Object> args = new HashMap<String, Object>();
				args.put(APIClient.Consts.Method.Name, Consts.GetServer.Action);

				JSONObject jsonArgs = new JSONObject();
				// Upper-casing before hashing makes addresses that differ only in letter case give
				// the same hash. A null or empty email sends the literal "0" in place of a hash.
				jsonArgs.put(Consts.GetServer.EmailHash,
								StringUtils.isNotEmpty(email) ? md5(email.toUpperCase(Locale.ENGLISH)) : "0");
				jsonArgs.put(Consts.GetServer.ComponentType, Consts.GetServer.COMPONENT_TYPE_DEFAULT);

				// Without an instance ID the Instance key is left out of the request entirely.
				if (instanceID != null)
					jsonArgs.put(Consts.GetServer.Instance, instanceID);

				args.put(APIClient.Consts.Method.Args, jsonArgs);

				// Order decides the result: once a server answers usably the loop breaks and the
				// remaining servers are never contacted.
				for (int i = 0; i < Consts.DispatchServers.length; i++) {

					try {
						// A null, non-200 or unparsable reply gives a null first entry. Whatever
						// APIResult then throws or reports for it, the catch below or the failed
						// check moves the loop on to the next server.
						String jsonResponse = APIClient.sendRequest(context, Consts.DispatchServers[i], args);

						APIResult apiResult =
							new APIResult(new APIResultPackage(jsonResponse).getResponseByIndex(0));

						// Accepts either a valid result or error 126 that still lists hosts; any
						// other error code moves on to the next server.
						if (apiResult.isValid()
							|| ((apiResult.getErrorCode() == SELECT_HOST_ERROR)
								&& apiResult.getJSON().has(Consts.GetServer.Response.Hosts) && !apiResult.getJSON()
																												.isNull(Consts.GetServer.Response.Hosts))) {
							// An empty Hosts array or a host object without URL throws
							// JSONException here; the inner catch then tries the next server.
							JSONObject hostObject =
								apiResult.getJSON().getJSONArray(Consts.GetServer.Response.Hosts).getJSONObject(0);
							processingServer = hostObject.getString(Consts.GetServer.Response.URL);
							break;
						}
					} catch (Exception e) {
						if (PaymentController.DEBUG)
							e.printStackTrace();
					}
				}

			} catch (Exception e) {
				if (PaymentController.DEBUG)
					e.printStackTrace();
			}

			// Null when no server answered usably; sendRequest then sends nothing and returns
			// null.
			return processingServer;
		}
	}

	/**
	 * Key names and fixed values written into the request JSON; changing any of them changes what
	 * the server receives.
	 */
	private static class Consts {

		/**
		 * Form field that carries the whole serialized JSON package.
		 */
		private static final String				Requset		= "Request";
		/**
		 * Signature and Login are sent only when the session holds account data.
		 */
		private static final String				Signature	= "Signature";
		private static final String				Login		= "Login";
		private static final String				Params		= "Params";

		/**
		 * Service ID used by payment submits, schedules and orphan reversals; balance inquiry and
		 * gift card activation send their own IDs.
		 */
		private static final String				ServiceID		= "CARDPORT-PRO.ACCEPT-PAYMENT";

		/**
		 * The package's top-level "Method" array; each entry carries a Name and an Args object,
		 * and replies use the same layout.
		 */
		private static class Method {
			private static final String	Method	= "Method";
			private static final String	Name	= "Name";
			private static final String	Args	= "Args";
		}

		private static class Payment {
			private static class Prepare {
				private static final String	Action			= "Payment.Prepare";

				/**
				 * PrepareIDs holds the caller's map copied into a JSON object.
				 */
				private static final String	PrepareIDs		= "PrepareIDs";
				private static final String	ProductCode		= "ProductCode";

			}

			private static class Fiscalize {
				private static final String	Action			= "Payment.Fiscalize";
			}

			private static class SubmitFiscal {
				private static final String	Action								= "Payment.SubmitFiscal";
				private static final String	TransactionID						= "TransactionID";
				private static final String	FiscalPrinterSN						= "FiscalPrinterSN";
				private static final String	FiscalShift							= "FiscalShift";
				private static final String	FiscalCryptoVerifCode				= "FiscalCryptoVerifCode";
				private static final String	FiscalDatetime						= "FiscalDatetime";
				private static final String	FiscalDocSN							= "FiscalDocSN";
				private static final String	FiscalDocumentNumber				= "FiscalDocumentNumber";
				private static final String	FiscalDocumentMark					= "FiscalDocumentMark";
				private static final String	FiscalStorageNumber					= "FiscalStorageNumber";

			}

			private static class ReSubmit {
				private static final String	Action			= "Payment.ReSubmit";

				/**
				 * Picks which key identifies the transaction being resubmitted: the RRN key or
				 * TransactionID.
				 */
				enum BY {
					RRN, TRAN_ID;
				}
			}

			private static class SubmitOffline {
				private static final String	Action			= "Payment.SubmitOffline";

				private static final String	Invoice				= "Invoice";
				private static final String	Paid				= "Paid";

			}

			/**
			 * These keys are reused by submit, submitOffline, reSubmit, the reverse calls, balance
			 * inquiry and gift card activation.
			 */
			private static class Submit {
				private static final String	Action			= "Payment.Submit";

				/**
				 * Every submit places an empty JSON object under this key inside its arguments.
				 */
				private static final String	Args			= "Args";
				private static final String	ServiceId		= "ServiceID";
				private static final String CurrencyId   = "CurrencyID";
				private static final String	TransactionId	= "TransactionID";
				private static final String	Amount			= "Amount";
				private static final String	Description		= "Description";
				private static final String	ReceiptEmail	= "ReceiptEmail";
				private static final String	ReceiptPhone	= "ReceiptPhone";
				private static final String	AuxData			= "AuxData";
				private static final String	AuxDataFailed	= "AuxDataFailed";
				private static final String Products = "Products";
				private static final String ForceSignatureRequirement = "ForceSignatureRequirement";
				private static final String SkipFiscalization = "SkipFiscalization";
				private static final String FiscalRouteProfile = "FiscalRouteProfileCode";

				/**
				 * Layout of each Products entry: a product code plus a Fields array of text or
				 * image fields.
				 */
				private static class Product {
					private static final String ProductCode = "ProductCode";
					private static final String Fields = "Fields";

					private static final String FieldCode = "FieldCode";
					private static final String TextVal = "TextVal";
					private static final String ImageBytesGuid = "ImageBytesGuid";
				}

				private static final String	ReaderType		= "ReaderType";
				private static final String	ReaderData		= "ReaderData";

				/**
				 * Keys written by addReaderInfo for the reader's bootloader, firmware and hardware
				 * versions and its serial number.
				 */
				private static class ReaderInfo {
					private static final String	ReaderFV	= "ReaderFV";
					private static final String	ReaderHV	= "ReaderHV";
					private static final String	ReaderBV	= "ReaderBV";
					private static final String	ReaderSN	= "ReaderSN";
				}

				/**
				 * Sent only by submit, and only when a linked card ID is given.
				 */
				private static final String	LinkedCardID	= "LinkedCardID";

				private static final String	InputType				= "InputType";
				private static final String	SingleStepAuthMode	= "SingleStepAuthMode";
				private static final String	Photo					= "Photo";

				private static final String	AmountCashGot			= "AmountCashGot";

				private static final String	AllowSwipeOverChip		= "AllowSwipeOverChip";

				private static final String ExtID = "ExtID";

				private static final String ExtTranData = "ExtTranData";

				private static final String AcquirerCode = "AcquirerCode";

			}

			/**
			 * Its TransactionId key is also used by emvConfirm.
			 */
			private static class EMVSendMessage {
				private static final String	Action				= "Payment.EMVSendMessage";

				private static final String	TransactionId		= "TransactionID";
				private static final String	EMVMessage			= "EMVMessage";
			}

			private static class EMVConfirm {
				private static final String	Action				= "Payment.EMVConfirm";

				private static final String	EMVResultCode		= "EMVResultCode";
			}

			/**
			 * Signature here names the multipart part that carries signature bytes, not a JSON
			 * key; Schedule.adjust and Reverse.adjust use it too.
			 */
			private static class Adjust {
				private static final String	Action			= "Payment.Adjust";

				private static final String	TransactionId	= "TransactionID";
				private static final String	Email			= "ReceiptEmail";
				private static final String	Phone			= "ReceiptPhone";
				private static final String Signature	= "Sign";
			}

			/**
			 * TryGetStatus and TryGetFiscalInfo each send only a TransactionID and are waited on
			 * for PAYMENT_INFO_TIMEOUT.
			 */
			private static class TryGetStatus {
				private static final String	Action			= "Payment.TryGetPaymentStatus";

				private static final String	TransactionID	= "TransactionID";
			}

			private static class TryGetFiscalInfo {
				private static final String	Action			= "Payment.TryGetFiscalInfo";

				private static final String	TransactionID	= "TransactionID";
			}
		}

		private static class Account {
			private static class AuthAccount {
				private static final String	Action			= "Account.AuthAccount";
			}
		}

		/**
		 * Every Report lookup sends the same Report.History action and differs only in which
		 * filter key it puts in Args.
		 */
		private static class Report {
			private static class History {
				private static final String	Action			= "Report.History";

				private static final String	Page			= "Page";
				private static final String	Search			= "Search";
				private static final String	ID				= "ID";
				private static final String RRN				= "RRN";
				private static final String INVOICE			= "Invoice";
				private static final String ExtID			= "ExtID";
			}
		}

		/**
		 * Regular.Submit is used by Schedule.submit and Step.Get by Schedule.Step.get; both send
		 * the same recurrence fields.
		 */
		private static class Regular {
			private static class Submit {
				private static final String	Action			= "Schedule.Submit";

				private static final String	ServiceId		= "ServiceID";
				private static final String	Description	= "Description";

				private static final String	WithSteps	= "WithSteps";
				private static final String Products = "Products";
				private static final String	Amount		= "Amount";
				private static final String	Type		= "Type";
				private static final String	MonthNumber	= "MonthNumber";
				private static final String	Month		= "Month";
				private static final String	Day			= "Day";
				private static final String	Hour			= "Hour";
				private static final String	Minute		= "Minute";
				private static final String	Count		= "Count";
				private static final String	EndType		= "EndType";
				private static final String	Start		= "Start";
				private static final String	Run			= "Run";
				private static final String	Runs		= "Runs";
				private static final String	End			= "End";
				private static final String	DayOfWeek	= "DayOfWeek";

				private static final String	ReaderType		= "ReaderType";
				private static final String	ReaderData		= "ReaderData";

				private static final String	InputType		= "InputType";

				private static final String Photo = "Photo";
				private static final String	Email			= "ReceiptEmail";
				private static final String	Phone			= "ReceiptPhone";

				private static class Product {
					private static final String ProductCode = "ProductCode";
					private static final String Fields = "Fields";

					private static final String FieldCode = "FieldCode";
					private static final String TextVal = "TextVal";
					private static final String ImageBytesGuid = "ImageBytesGuid";
				}

			}

			private static class Step {
				private static class Get {
					private static final String	Action			= "ScheduleStep.Get";

					private static final String	Type			= "Type";
					private static final String	Amount			= "Amount";
					private static final String	MonthNumber	= "MonthNumber";
					private static final String	Month			= "Month";
					private static final String	Day				= "Day";
					private static final String	Hour				= "Hour";
					private static final String	Minute			= "Minute";
					private static final String	Count			= "Count";
					private static final String	Start			= "Start";
					private static final String	End				= "End";
					private static final String	EndType			= "EndType";
					private static final String	Run				= "Run";
					private static final String	Runs			= "Runs";
					private static final String	DayOfWeek		= "DayOfWeek";
				}
			}

			private static class Adjust {
				private static final String	Action			= "Schedule.Adjust";

				private static final String	ScheduleID		= "ID";
			}
		}

		/**
		 * Mode values chosen by Reverse.submitCNP: ReturnCNP for a return, CancelCNP for anything
		 * else.
		 */
		private static class Reverse {
			private static final String	CNP_Return			= "ReturnCNP";
			private static final String	CNP_Cancel			= "CancelCNP";

			private static class Submit {
				private static final String	Action							= "Reverse.Submit";

				private static final String	TransactionId					= "TransactionID";

				private static final String	ReaderType						= "ReaderType";
				private static final String	ReaderData						= "ReaderData";

				private static final String	InputType						= "InputType";
				private static final String	Mode							= "Mode";

				/**
				 * PartialReverse is always sent by Reverse.submit, while Amount is added only for
				 * a partial reversal; submitOrphan always sends Amount.
				 */
				private static final String	PartialReverse					= "PartialReverse";
				private static final String	Amount							= "Amount";

				private static final String	OrphanReverse					= "OrphanReverse";
			}

			private static class Adjust {
				private static final String	Action			= "Reverse.Adjust";

				private static final String	TransactionId	= "TransactionID";
				private static final String	Email			= "ReceiptEmail";
				private static final String	Phone			= "ReceiptPhone";

				private static final String	Signature		= "Sign";
			}

		}

		/**
		 * Balance inquiries use this service ID instead of the payment one.
		 */
		private static class Balance {
			private static final String				ServiceID	= "CARDPORT-PRO.BALANCE-INQUIRY";

			private static class Inquiry {
				private static final String	Action			= "Balance.Inquiry";
			}

		}

		/**
		 * GetReaderKeys sends reader type, serial, timestamp and signature, all taken from
		 * ReaderSignatureData.
		 */
		private static class Reader {
			private static class GetReaderKeys {
				private static final String	Action			= "Reader.GetReaderKeys";
				private static final String	ReaderType		= "ReaderType";
				private static final String	ReaderSN		= "ReaderSN";
				private static final String	Timestamp	    = "Timestamp";
				private static final String	ReaderSignature	= "ReaderSignature";
			}
		}

		/**
		 * LinkedCard groups the Read, Delete and Create methods for cards stored against an
		 * account ID.
		 */
		private static class LinkedCard {
			private static class Read {
				private static final String	Action			= "LinkedCard.Read";

				private static final String	AccountID		= "AccountID";
				private static final String	State			= "State";
				private static final String	Deleted			= "Deleted";
			}

			private static class Delete {
				private static final String	Action			= "LinkedCard.Delete";

				private static final String	ID				= "ID";
			}

			private static class Create {
				private static final String	Action			= "LinkedCard.Create";

				private static final String	AccountID		= "AccountID";

				private static final String	ReaderType		= "ReaderType";
				private static final String	ReaderData		= "ReaderData";

				private static final String	InputType		= "InputType";
			}
		}

		/**
		 * SendEmail sends the body as HTML; Pics lists names of binary parts sent alongside.
		 */
		private static class Notification {
			private static class SendEmail {
				private static final String	Action			= "Notification.SendEmail";

				private static final String	IsHtmlBody		= "IsHtmlBody";
				private static final String	Subj			= "Subj";
				private static final String	To				= "To";
				private static final String	Body			= "Body";
				private static final String	Pics			= "Pics";
			}
		}

		/**
		 * Names and values of the device and application data that addHardwareDataToRequest writes
		 * into Params.
		 */
		private static class HData {

			/**
			 * Sent as AppID for every host application.
			 */
			private static final String	DEFAULT_AppID	= "com.galvevik.sdk";

			// appID
			private static final String	AppId			= "AppID";
			private static final String	AppFramework	= "AppFramework";

			// App data
			private static final String	BuildNumber	= "BuildNumber";
			private static final String Language = "Lang";

			// device data
			private static final String	OS					= "OS";
			private static final String	OSAndroid			= "Android";
			private static final String	OSVersion			= "OSVersion";
			private static final String	PhoneManufacturer	= "PhoneManufacturer";
			private static final String	PhoneModel			= "PhoneModel";
			private static final String	DeviceId			= "DeviceID";
			/**
			 * Special name that GetString answers with the ANDROID_ID setting in place of a
			 * resource lookup.
			 */
			private static final String	resId_DeviceId		= "device_id";

			// Location data
			private static final String	Lat					= "Latitude";
			private static final String	Lng					= "Longitude";

			// Misc
			private static final String	DeviceType			= "DeviceType";
			/**
			 * DeviceType values are strings: "1" for phone-sized screens, "2" for large ones.
			 */
			private static final String	Phone				= "1";
			private static final String	Tablet				= "2";
			private static final String	DateTime			= "datetime";

			private static final String	GMT						= "GMT";
			// Date Format
			private static final String	DateTimeFormat			= "yyyyMMddHHmmss";

			/**
			 * Captured once when the class loads, so a later change of the default locale is not
			 * picked up; this is the language value that ends up in Params.
			 */
			private static final String	Lang							= Locale.getDefault().getLanguage();

			// Optional
			private static final String	ClientProductCode				= "ClientProductCode";

			// APP framework
			private static final String	Java								= "java";

			/**
			 * Answers DeviceType and device_id specially and otherwise reads the string resource
			 * with the given name from the host app. Returns "" when anything throws, null when
			 * reading ANDROID_ID fails.
			 */
			private static String GetString(Context context, final String valName) {

				try {

					if (valName.equalsIgnoreCase(DeviceType)) {
						int screenLayout = context.getResources().getConfiguration().screenLayout;
						// Both LARGE and XLARGE size classes are at least LARGE and count as
						// tablet; SMALL, NORMAL and undefined count as phone.
						if ((screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE)
							return Tablet;
						return Phone;
					}
					if (valName.equalsIgnoreCase(resId_DeviceId)) {
						try {
							// A failure here returns null, which drops DeviceID from Params
							// because JSONObject.put removes a key whose value is null.
							return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
						} catch (Exception e) {
							return null;
						}
					}

					// A name with no matching resource gives identifier 0, getString then throws,
					// and the outer catch returns "".
					return context.getString(context.getResources().getIdentifier(valName, "string",
																					context.getPackageName()));

				} catch (Exception e) {
					return "";
				}
			}

		}

		/**
		 * Header names carrying the login and signature on image requests to pinned hosts.
		 */
		private static class GetImage {
			private static final String	IBXLogin		= "IBXLOGIN";
			private static final String	IBXSignature	= "IBXSIGNATURE";
		}

		/**
		 * Flasher.GetInitUrl takes a pin and answers with Data.Hosts entries holding Name and Url.
		 */
		private static class Flasher {
			private static final String Init = "Flasher.GetInitUrl";

			private static class Args {
				private static final String pin          = "pin";
			}

			private static class Response {
				private static final String data		= "Data";
				private static final String hosts		= "Hosts";
				private static final String name		= "Name";
				private static final String url			= "Url";
			}
		}

		/**
		 * CheckUpdate sends reader type, serial, firmware and a force flag; ConfirmDownload
		 * reports a Result object with Code and Message.
		 */
		private static class EmvConfig {
			private static class CheckUpdate {

				private static final String Action = "EMVConfig.CheckUpdate";

				private static final String ReaderType = "ReaderType";
				private static final String ReaderSN = "ReaderSN";
				private static final String ReaderFV = "ReaderFV";

				private static final String ForceUpdate = "ForceUpdate";
			}

			private static class ConfirmDownload {

				private static final String Action = "EMVConfig.ConfirmDownload";

				private static final String ReaderType = "ReaderType";
				private static final String ReaderSN = "ReaderSN";

				private static class Result {
					private static final String ResultNode = "Result";

					private static final String Code = "Code";
					private static final String Message = "Message";
				}

			}
		}

		/**
		 * Gift card activation has its own service ID and an ActivateCardAction flag; ActivationId
		 * is used when deactivating.
		 */
		private static class GiftCard {

			private static final String ServiceID = "CARDPORT-PRO.GIFTCARD-ACTIVATION";

			private static class Activate {
				private static final String Action = "GiftCard.Activate";

				private static final String ActivateCardAction = "ActivateCardAction";
				private static final String ActivationId = "ActivationId";
			}

		}
	}

	private static void appendLog(String logMessage) {
	}

	/**
	 * Fills the Params object sent with every package. Any exception propagates, and both senders
	 * then return null, so a failure here means nothing is sent. The context must be non-null.
	 */
	private static void addHardwareDataToRequest(Context context, JSONObject jsonParamsObject)
																								throws JSONException,
																								NullPointerException,
																								PackageManager.NameNotFoundException {
																								
		jsonParamsObject.put(Consts.HData.AppId, Consts.HData.DEFAULT_AppID);
		// When the ID is null the DeviceID key is absent, since JSONObject.put with a null value
		// removes the key.
		jsonParamsObject.put(Consts.HData.DeviceId, Consts.HData.GetString(context, Consts.HData.resId_DeviceId));
		
		jsonParamsObject.put(Consts.HData.DeviceType,
									Consts.HData.GetString(context, Consts.HData.DeviceType));

		// Stamp of when the package was built, in the format of hdDTstamp.
		jsonParamsObject.put(Consts.HData.DateTime, hdDTstamp.format(new Date()));

		// BuildNumber is a fixed text, sent unchanged from every device.
		jsonParamsObject.put(Consts.HData.BuildNumber, "2.1.10-light");
		
		// This value does not survive: the later put of Consts.HData.Lang under the same key
		// replaces it, since a JSONObject keeps one value per key.
		jsonParamsObject.put(Consts.HData.Language, context.getResources().getConfiguration().locale.getLanguage());

		jsonParamsObject.put(Consts.HData.OS, Consts.HData.OSAndroid);
		jsonParamsObject.put(Consts.HData.OSVersion, Build.VERSION.RELEASE);

		jsonParamsObject.put(Consts.HData.PhoneManufacturer, Build.MANUFACTURER);
		jsonParamsObject.put(Consts.HData.PhoneModel, Build.MODEL);

		jsonParamsObject.put(Consts.HData.AppFramework, Consts.HData.Java);
		
		jsonParamsObject.put(Consts.HData.Language, Consts.HData.Lang);
		
		// A code set through PaymentController wins; otherwise the host app's package name, a
		// space and its version name are sent.
		if(PaymentController.getClientProductCode() != null){
			jsonParamsObject.put(Consts.HData.ClientProductCode, PaymentController.getClientProductCode());
		}
		else{
			// This lookup is what can throw NameNotFoundException.
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			jsonParamsObject.put(Consts.HData.ClientProductCode, packageInfo.packageName + " " + packageInfo.versionName);
		}

		// Total offset from UTC in hours, daylight saving included: a 3-hour zone offset is
		// 10800000 ms, divided by 3600000 gives 3.0. The % 24 keeps the value between -24 and 24.
		final float	tz	= (Calendar.getInstance().get(Calendar.ZONE_OFFSET)
										+ Calendar.getInstance()
													.get(Calendar.DST_OFFSET))
										/ (1000 * 60 * 60f)
							% 24;

		// One decimal with a dot separator: 3 hours gives "3.0", -5:30 gives "-5.5", and +5:45
		// (5.75) rounds to "5.8".
		jsonParamsObject.put(Consts.HData.GMT, String.format(Locale.ENGLISH, "%.1f", tz));
		
		// Latitude and Longitude are sent only when the location manager has a current fix;
		// otherwise both keys are absent.
		LocationManager.Location location = LocationManager.getInstance().getCurrentLocation();
		
		if(location != null){
			jsonParamsObject.put(Consts.HData.Lat, location.getLatitude());
			jsonParamsObject.put(Consts.HData.Lng, location.getLongitude());
		}
		
	}

	/**
	 * Adds the four reader fields when both arguments are non-null and does nothing otherwise, so
	 * callers may pass a missing reader info.
	 */
	private static void addReaderInfo(JSONObject jsonObject, ReaderInfo info) throws JSONException{

		if (jsonObject != null && info != null) {
			jsonObject.put(Consts.Payment.Submit.ReaderInfo.ReaderBV, info.getBootloaderVersion());
			jsonObject.put(Consts.Payment.Submit.ReaderInfo.ReaderFV, info.getFirmwareVersion());
			jsonObject.put(Consts.Payment.Submit.ReaderInfo.ReaderHV, info.getHardwareVersion());
			jsonObject.put(Consts.Payment.Submit.ReaderInfo.ReaderSN, info.getSerialNumber());
		}
		
	}

	/**
	 * Host checks and TLS setup for connections made by MultipartRequestBuilder.
	 */
	private static class SSL {
		/**
		 * Parallel to Modules: the CN at index i is pinned to the modulus at index i, so both
		 * arrays must keep the same length and order.
		 */
		private static String[]	CNs			= { "*.alpha-pay.example",
											"*.beta-pay.example",
											"*.gamma-pay.example",
                                            "robot-api-pro.delta-pay.example"
										};

		/**
		 * Hex strings looked up as substrings of the server key's text form; entry i belongs to
		 * CNs[i].
		 */
		private static String[]	Modules		= {
					"a715499955f1592a5ecb12319f157fa1dee3855734b4515607f3b2e15f49f7f046f40b7dd1f3b70c68a15af881b86178f7fdfde6556f3624e8844324875dbf62207ce0d2c7077b527ab5ae069de7fcc894840fccca42674f57900b1a6ff2664a239896a66b2790d1d401361fb5c2f7e4651af592c2ae1679f3e306f8fe6291ba73f1b27dc41d97747588f24a3cafbe9bbfd6a68a1ae314b65f1da753ac4800c406d11e3043ef77dd431cca1cb11bf4db016e305ae53f84306e59d7a4e7d9c65abe631d9c4712d3d8b39231d42c3aa8e926c1bafedef18512ce83e727bc319d9aaa8fefc5bc966c1f152cceab1ae09b79a047bea9654a5a36a06af00da1598e5d",
					"a8be967fde368834257dcf3ab3db294b1f776d252bd8470522c81cf5452b78f7603d2a5c01ea50a2cb1cd167814139679ace39d33b6ea18f1e80085012727becf9cb52b26ba99510899df510f6b3b36630c8e0344647a8e267a3b423f7cefa31653a515150d83c5c6e8c3ba670b9419eea832fcb9805dd0ea33edf7b157b857bc5778c0afc39fe9f0e310afe83c48cd66ac79bfc1e99f5698bd857163e40baf996e21e28e7b9267f918ea74a04f439b455c753988abff443089144746cac83a2efa7e3bc5e68cd4cc6e6299aece5a45995075d5b641513e91a2e50768318b01fc05988a651204d5fcde362e83c6f559a6ee4213daa0339038f3ca040c92e574d",
					"aa39d0303b2c5b63bcf9ebb0c9f7fc861ffa602a3155600b14323b097940e05f97ae6ef24c58d93b52fa98d7ffe5addf086fea0db9917a51906d315a3cf931f16496dc2f1d1cfcd1dfe4fad20fd1874b94eea67bfea862cb7c2740016daab932661ce75db326c8cdfd18f6545a93526724e4d66ecf42d6a42aa5f541776c914dbdb295ec4096583353575ee103f5e7637fbecb0ef0175356a93781bbc67ddc90134ef110535ee1306677f41edfd78f23c92deb12cad2b8005d993dcef753d0d009d5b99f58f719aefdc417a7cbfc258acc0d929e0653fe57e539bbe1c3a88aa205ecd3c18f62fe164b8513805221f1930b8cf0a531c68fb02d5cf3e045ea4deb",
                    "8909dae1110eae3958a448d44ea12bc59dba897e83ce1d07729f263199d58c6a69cf564682101c6f4d09988c89278261fde91efd10b976089a531e6f06fcf2f687148582cd4d5d10d063db5545eda635fec29b1d38059c0df1ec419c3ffe73470aa30cc18be0674e09562b2e08ac1c9a5e68cadeb9000fdc736203518192deab6c2c2df8f85fa36baa1b44bff1f5323b4690cc0b63fce424f3f285c23a9b3ec7ee71e2bcad1134d4f8a5e381c34a6bbd31dc2d02c5636a9c231fcf615d22a5d69a6f678363852a3defe533ab7b8183b611815114248da89972167359b3547fcb3a510bf7aaf85de546057ebdbd82fa3b1254ede172b645011e167b9762cbbe43"
        };

		/**
		 * Matches exactly, or treats "*" as ".*" and requires a match to the end of the host;
		 * String.matches also anchors the start. A wildcard CN therefore matches any host ending
		 * in the text after the asterisk, at any subdomain depth.
		 */
		private static boolean HostMatchesCn(String cn, String host) {
			return cn.equals(host) || host.matches(Matcher.quoteReplacement(cn.replace("*", ".*")) + "$");
		}

		/**
		 * True only when the URL's host matches one of the CNs; a null or empty URL gives false.
		 * The answer decides pinning in MposTrustManager, whether GetImage signs its request, and
		 * the flag stored in SessionData next to the processing server.
		 */
		private static boolean VerifyHost(String processingServer) {

			if (StringUtils.isNotEmpty(processingServer)) {
				String host = Uri.parse(processingServer).getHost();

				for (int i = 0; i < CNs.length; i++) {
					if (SSL.HostMatchesCn(CNs[i], host)) {
						return true;
					}
				}
			}
			return false;
		}

		/**
		 * Trust manager bound to one request URL. For a host that matches a pinned CN, the chain
		 * passes only if its first certificate, the server's own, names that CN, the CN also
		 * matches the request host, and that certificate's public key text contains the modulus stored at the same
		 * index in Modules. Any other host is checked against the platform's default trust store
		 * instead.
		 */
		private static class MposTrustManager implements X509TrustManager {
			private final String	url;

			public MposTrustManager(String url) {
				this.url = url;
			}

			@Override
			public void checkClientTrusted(X509Certificate[] chain, String authType) {

			}

			@Override
			public X509Certificate[] getAcceptedIssuers() {
				return new X509Certificate[0];
			}

			@Override
			public void checkServerTrusted(X509Certificate[] chain, String authType)
						throws CertificateException {

				// The URL given when this trust manager was created, not the certificate, decides
				// which branch checks the chain.
				if (SSL.VerifyHost(this.url)) {

					boolean pinMatched = false;
					String host = Uri.parse(this.url).getHost();
					// An empty chain skips the loop and leaves pinMatched false, so the handshake
					// fails. The modulus is accepted in either of two textual forms, since key
					// implementations format toString differently.
					for (int i = 0; i < Math.min(chain.length, 1); i++) {
						for (int j = 0; j < CNs.length; j++) {
							// Only the first certificate, whose key the server proved it holds,
							// is examined.
							if (chain[i].getSubjectX500Principal().getName()
											.contains("CN=" + CNs[j])
								&& HostMatchesCn(CNs[j], host)
								&& (chain[i].getPublicKey()
												.toString()
												.contains("modulus=" + Modules[j]) || chain[i].getPublicKey()
																								.toString()
																								.contains("modulus: " + Modules[j]))) {
								// Throws CertificateExpiredException or
								// CertificateNotYetValidException, both CertificateExceptions, so
								// a certificate outside its validity period fails even when CN and
								// modulus match.
								chain[i].checkValidity(new Date());
								pinMatched = true;
								break;
							}
						}
						if (pinMatched)
							break;
					}
					// The server's certificate did not match a pinned CN and key for this host.
					if (!pinMatched) {
						throw new CertificateException("Certificate validation failure");
					}
				} else {
					// Hosts without a pinned key are checked against the platform trust store
					try {
						// A null KeyStore makes the factory use the platform's default trust
						// store; the first X509TrustManager it offers decides, and its exception
						// rejects the chain.
						TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
						factory.init((KeyStore) null);
						for (TrustManager manager : factory.getTrustManagers()) {
							if (manager instanceof X509TrustManager) {
								((X509TrustManager) manager).checkServerTrusted(chain, authType);
								return;
							}
						}
					} catch (NoSuchAlgorithmException | KeyStoreException e) {
						// Setup failures become CertificateException, which aborts the handshake.
						throw new CertificateException(e);
					}
					// Reached only when the factory offers no X509TrustManager at all.
					throw new CertificateException("Certificate validation failure");
				}
			}
		}

		/**
		 * Socket factory whose sockets trust servers only through MposTrustManager for one URL and
		 * speak only TLSv1.2.
		 */
		private static final class TLSSocketFactory extends SSLSocketFactory {
			private SSLSocketFactory	internalSSLSocketFactory;

			/**
			 * Each factory gets its own SSLContext bound to the request URL, with no key managers
			 * and the default random source.
			 */
			public TLSSocketFactory(String url) throws KeyManagementException,
												NoSuchAlgorithmException,
												KeyStoreException {

				SSLContext context = SSLContext.getInstance("TLS");
				context.init(null,	new TrustManager[] { new MposTrustManager(url) },	null);
				internalSSLSocketFactory = context.getSocketFactory();

			}

			@Override
			public String[] getDefaultCipherSuites() {
				return internalSSLSocketFactory.getDefaultCipherSuites();
			}

			@Override
			public String[] getSupportedCipherSuites() {
				return internalSSLSocketFactory.getSupportedCipherSuites();
			}

			@Override
			public Socket createSocket() throws IOException {
				// Every createSocket variant goes through enableTLSOnSocket, so no socket escapes
				// the protocol restriction.
				return enableTLSOnSocket(internalSSLSocketFactory.createSocket());
			}

			@Override
			public Socket createSocket(Socket s,String host,	int port,boolean autoClose) throws IOException {
				return enableTLSOnSocket(internalSSLSocketFactory.createSocket(s, host, port, autoClose));
			}

			@Override
			public Socket createSocket(String host, int port) throws IOException,UnknownHostException {
				return enableTLSOnSocket(internalSSLSocketFactory.createSocket(host, port));
			}

			@Override
			public Socket createSocket(String host, int port,InetAddress localHost,	int localPort) throws IOException,UnknownHostException {
				return enableTLSOnSocket(internalSSLSocketFactory.createSocket(host, port, localHost, localPort));
			}

			@Override
			public Socket createSocket(InetAddress host, int port) throws IOException {
				return enableTLSOnSocket(internalSSLSocketFactory.createSocket(host, port));
			}

			@Override
			public Socket createSocket(InetAddress address,int port,InetAddress localAddress,	int localPort) throws IOException {
				return enableTLSOnSocket(internalSSLSocketFactory.createSocket(address, port, localAddress, localPort));
			}

			/**
			 * Protocols are set before the handshake starts; a socket that is not an SSLSocket, or
			 * null, is returned unchanged.
			 */
			private Socket enableTLSOnSocket(Socket socket) {

				if (socket != null && (socket instanceof SSLSocket)) {
					((SSLSocket) socket).setEnabledProtocols(new String[] { "TLSv1.2" });
				}
				return socket;
			}

		}
	}

	/**
	 * Posts the map as a URL-encoded form and returns the body on HTTP 200, "false : " plus the
	 * code otherwise, and null on any exception. No custom socket factory is set here, so HTTPS
	 * uses the connection's default.
	 */
	public static String sendPostRequest(String requestURL, Map<String, String> postDataParams, int timeout){
		URL url;
		String response = null;
		try {
			url = new URL(requestURL);
			HttpURLConnection conn = null;

			// The scheme test is a case-sensitive prefix check and only changes the cast; both
			// branches open the same connection.
			if(requestURL.startsWith("https")) {
				conn = (HttpsURLConnection) url.openConnection();
			}else {
				conn = (HttpURLConnection) url.openConnection();
			}

			if(conn != null) {
				try {
					// The read timeout is ten times the given value: 30000 gives 300000 ms, five
					// minutes; the connect timeout is the value itself.
					conn.setReadTimeout(timeout * 10); // milliseconds
					conn.setConnectTimeout(timeout); // milliseconds
					conn.setRequestMethod("POST");
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					conn.setDoInput(true);
					conn.setDoOutput(true);
					// The body is encoded once so Content-Length matches the bytes written
					// exactly.
					byte[] requestBytes = getPostDataString(postDataParams).getBytes(Charset.forName("UTF-8"));
					conn.setRequestProperty("Content-Length","" + requestBytes.length);
					OutputStream os = conn.getOutputStream();
					os.write(requestBytes);
					os.flush();
					os.close();

					int responseCode = conn.getResponseCode();

					// A non-200 text such as "false : 500" is not JSON, so APIResultPackage yields
					// no entries and callers get a null first entry.
					if (responseCode == HttpURLConnection.HTTP_OK) {
						BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
						StringBuffer sb = new StringBuffer("");
						int read;
						// Reads one char at a time through the platform default charset until end
						// of stream.
						while ((read = br.read()) >= 0) {
							sb.append((char)read);
						}
						br.close();
						response = sb.toString();

					} else {
						response = "false : " + responseCode;
					}
				}
				catch (Exception e){
					if(PaymentController.DEBUG){
						e.printStackTrace();
					}
				}
				finally {
					if (conn != null){
						conn.disconnect();
					}
				}
			}



		} catch (Exception e) {
			if(PaymentController.DEBUG){
				e.printStackTrace();
			}

			Log.i(LogTag, e.toString());
		}
		return response;
	}
	
	/**
	 * Joins URL-encoded key=value pairs with "&" in the map's iteration order: Login "a b" becomes
	 * "Login=a+b". A null value makes URLEncoder.encode throw, and sendPostRequest then returns
	 * null.
	 */
	private static String getPostDataString(Map<String, String> params) throws Exception {
		StringBuilder result = new StringBuilder();
		boolean first = true;
		for(String key : params.keySet()){
			if (first) {
				first = false;
			} else {
				result.append("&");
			}

			result.append(URLEncoder.encode(key, "UTF-8"));
			result.append("=");
			result.append(URLEncoder.encode(params.get(key), "UTF-8"));
		}

		return result.toString();
	}
	
	/**
	 * Returns an open stream for the image at the URL, or null on failure. The caller must close
	 * the stream; when it comes from a pinned host, the connection behind it stays open until
	 * then.
	 */
	static InputStream GetImage(Context context, SessionData sessionData, String url) {
		InputStream result = null;
		MultipartRequestBuilder multipartRequestBuilder = null;

		try {
			// Hosts outside the pinned list are read with a plain GET that carries no login or
			// signature headers.
			if (!SSL.VerifyHost(url)) {
				// public image
				URL connection = new URL(url);
				return connection.openStream();
			}
			
			multipartRequestBuilder = new MultipartRequestBuilder(url,
																							"UTF-8").setTimeout(DEFAULT_TIMEOUT);
			
			multipartRequestBuilder.addHeaderField(Consts.GetImage.IBXLogin, sessionData.getEmail());
			// Signs the query text from "?" on, lower-cased, followed by the password: a query
			// "?id=AB" signs "?id=ab" plus the password. A URL without "?" gives indexOf -1,
			// substring throws, and the method returns null.
			multipartRequestBuilder.addHeaderField(	Consts.GetImage.IBXSignature,
													sign(url.substring(url.indexOf("?"))
															.toLowerCase()
															+ sessionData.getPassword()));
			
			// Headers must be set before this call, because finishAsStream opens the output
			// stream, which fixes the request headers.
			result = multipartRequestBuilder.finishAsStream();
			

		} catch (Exception e) {
			if (PaymentController.DEBUG)
				e.printStackTrace();
		} finally {
			// Without a response stream for the caller, the connection is released here.
			if (result == null && multipartRequestBuilder != null)
				multipartRequestBuilder.close();
		}
		
		return result;
	}

	/**
	 * URL-encoded sender: serializes the same JSON package as the multipart path and posts it
	 * through sendPostRequest. Exceptions are logged and yield null.
	 */
	private static String sendRequestPackage_URLEncoded(final Context context,
								final String processingServer,
								final ArrayList<HashMap<String, Object>> methodsArray,
								final SessionData sessionData, final int timeout) throws Exception {
		try {
			Log.i(LogTag, "sendRequestPackage_URLEncoded");
			HttpPost httpPost = new HttpPost(processingServer);
			JSONObject jsonRootObject = new JSONObject();

			// Method array, include all requests
			JSONArray methodJsonArray = new JSONArray();


			if (methodsArray != null) {
				for (HashMap<String, Object> methodRequestMap : methodsArray) {

					JSONObject methodJsonObject = new JSONObject();

					// Method request
					if (methodRequestMap != null) {

						for (Map.Entry<String, Object> methodParam : methodRequestMap.entrySet()) {
							// Name of every param
							Object paramObject = methodParam.getValue();
							// Null values and byte[] values are skipped, so photos, signatures and
							// product images are never sent in this mode.
							if(paramObject == null || paramObject instanceof byte[]) continue;
							if (paramObject instanceof JSONObject) {
								methodJsonObject.put(methodParam.getKey(), (JSONObject) paramObject);
							} else {
								// Values other than JSONObject are sent as their toString text, so
								// numbers in the method map arrive as strings.
								methodJsonObject.put(methodParam.getKey(), paramObject.toString());
							}
						}

					}

					methodJsonArray.put(methodJsonObject);

				}
			}


			JSONObject dataJsonObject = new JSONObject();

			// Device data goes under Params, next to the Method array, in the same package root.
			addHardwareDataToRequest(context, dataJsonObject);

			jsonRootObject.put(Consts.Method.Method, methodJsonArray);
			jsonRootObject.put(Consts.Params, dataJsonObject);

			String json_encoded = jsonRootObject.toString();

			HashMap<String, String> dataToSend = new HashMap<>();

			// Requests sent without a session, such as Dispatch and Flasher, carry neither Login
			// nor Signature.
			if (sessionData != null && sessionData.hasAccountData()) {
				//Signature calculation
				String signature = json_encoded + sessionData.getPassword();

				dataToSend.put(Consts.Login, sessionData.getEmail());
				dataToSend.put(Consts.Signature, sign(signature));
			}

			// The root is serialized again without changes in between, so this text is the JSON
			// the signature was computed over.
			dataToSend.put(Consts.Requset, jsonRootObject.toString());

			// The reply text, a "false : code" text, or null is passed back unchanged to
			// sendRequestPackage.
			return sendPostRequest(processingServer, dataToSend, timeout);

		} catch (Exception e) {
			Log.i(LogTag, e.toString());
		}
		return null;
	}

	/**
	 * Runs one request package in a worker thread and waits at most timeout ms for the reply text.
	 * Returns null on timeout, on any exception, or when the chosen sender returns null.
	 */
	private static String sendRequestPackage(final Context c,
								final String url,
								final ArrayList<HashMap<String, Object>> methodsArray,
								final SessionData sessionData, final int timeout) {

		Callable<String> requestPackage = new Callable<String>() {
			@Override
			public String call() throws Exception {


				if(mRequestType == PaymentController.RequestType.URLENCODED){

					return sendRequestPackage_URLEncoded(c, url, methodsArray, sessionData, timeout);

				} else {

					// The constructor opens the connection and installs the pinned TLS factory for
					// HTTPS URLs; the same timeout applies to connect and to read.
					MultipartRequestBuilder multipartRequestBuilder = new MultipartRequestBuilder(
							url,
							"UTF-8").setTimeout(timeout);
					try {
						// Root object aka whole json file
						JSONObject jsonRootObject = new JSONObject();

						// Method array, include all requests
						JSONArray methodJsonArray = new JSONArray();

						if (methodsArray != null) {
							for (HashMap<String, Object> methodRequestMap : methodsArray) {

								JSONObject methodJsonObject = new JSONObject();

								// Method request
								if (methodRequestMap != null) {

									// byte[] values become file parts at once, in map iteration
									// order, while JSON values are collected. All binary parts are
									// therefore written before the Login, Signature and Request
									// fields, which is the order the builder needs.
									for (Map.Entry<String, Object> methodParam : methodRequestMap.entrySet()) {
										// Name of every param
										Object value = methodParam.getValue();

										if(value != null) {
											if (value instanceof byte[]) {

												// The part name is the map key, such as "Photo",
												// "Sign", an image GUID, or a photo name from
												// sendEmail.
												multipartRequestBuilder.addImagePart(methodParam.getKey(), (byte[]) value);
											} else if (value instanceof JSONObject) {
												methodJsonObject.put(methodParam.getKey(), (JSONObject) value);
											} else {
												// Values other than JSONObject, such as the Name
												// string, are stored in the method entry as their
												// toString text.
												methodJsonObject.put(methodParam.getKey(), value.toString());
											}
										}
									}

								}

								methodJsonArray.put(methodJsonObject);

							}
						}

						JSONObject paramsObject = new JSONObject();

						addHardwareDataToRequest(c, paramsObject);

						jsonRootObject.put(Consts.Method.Method, methodJsonArray);
						jsonRootObject.put(Consts.Params, paramsObject);

						String json_encoded = jsonRootObject.toString();

						// Если есть данные аккаунта, используем их
						if (sessionData != null && sessionData.hasAccountData()) {
							// Signature calculation
							String signature = json_encoded + sessionData.getPassword();
							// Login, then Signature, then Request are buffered in that order and
							// written together at finish.
							multipartRequestBuilder.addFormField(Consts.Login, sessionData.getEmail());
							multipartRequestBuilder.addFormField(Consts.Signature, sign(signature));
						}

						multipartRequestBuilder.addFormField(Consts.Requset, jsonRootObject.toString());

						// Returns the body on HTTP 200 and "false : " plus the status otherwise;
						// the body is read completely before the finally block disconnects.
						return multipartRequestBuilder.finish();
					} finally {
						// Disconnects in every case, including after an exception while building
						// or sending.
						multipartRequestBuilder.close();
					}
				}
			}
		};

		FutureTask<String> requestTask = null;
		ExecutorService executor = null;
		String httpResult = null;
		try {

			requestTask = new FutureTask<String>(requestPackage);

			// A new single-thread pool per call, shut down below, so concurrent requests never
			// wait on each other here.
			executor = Executors.newFixedThreadPool(1);
			executor.execute(requestTask);
			// The wait bounds the whole exchange, connect plus write plus read, by the same
			// timeout; a TimeoutException lands in the catch and the method returns null.
			httpResult = requestTask.get(timeout, TimeUnit.MILLISECONDS);
		} catch (Exception e) {
			if (PaymentController.DEBUG)
				e.printStackTrace();
		} finally {
			// cancel(true) interrupts a task still running; shutdown then lets the pool's thread
			// finish.
			if (requestTask!= null && !requestTask.isDone()) {
				requestTask.cancel(true);
			}
			if (executor != null) {
				executor.shutdown();
			}
		}
		return httpResult;
	}

	/**
	 * Session-less send with DEFAULT_TIMEOUT: no dispatch lookup and no signature.
	 */
	private static String sendRequest(Context ctx, String processingServer, HashMap<String, Object> request) {
		return sendRequest(ctx, processingServer, request, DEFAULT_TIMEOUT);
	}

	/**
	 * Wraps the single request in a one-entry package and posts it to the given URL without a
	 * session.
	 */
	private static String sendRequest(Context ctx, String processingServer, HashMap<String, Object> request, int timeout) {
		ArrayList<HashMap<String, Object>> requestPackage = new ArrayList<>(1);
		requestPackage.add(request);

		return sendRequestPackage(ctx, processingServer, requestPackage, null, timeout);
	}

	/**
	 * Signed send to the session's processing server with DEFAULT_TIMEOUT.
	 */
	private static String sendRequest(Context ctx, HashMap<String, Object> request, SessionData sessionData) {
		return sendRequest(ctx, request, sessionData, DEFAULT_TIMEOUT);
	}

	/**
	 * Finds the processing server when the session has none, then sends a signed one-entry package
	 * there. The lookup runs only while the stored server is null or empty, so later calls reuse
	 * its answer.
	 */
	private static String sendRequest(Context ctx, HashMap<String, Object> request, SessionData sessionData, int timeout) {
		if (sessionData != null && (sessionData.getProcessing() == null || sessionData.getProcessing().length() == 0)) {
			//read processing server
			String processingServer = Dispatch.getProcessingServer(ctx, sessionData.getEmail(), sessionData.getInstance());
			// The host check result is stored with the server, so SessionData can tell whether the
			// server is one of the pinned hosts.
			sessionData.setProcessing(processingServer, SSL.VerifyHost(processingServer));
		}

		// If the lookup left no server, nothing is sent and callers see null.
		if(sessionData != null && sessionData.getProcessing() == null){
			return null;
		}

		ArrayList<HashMap<String, Object>> requestPackage = new ArrayList<HashMap<String, Object>>(1);
		requestPackage.add(request);

		// sessionData must be non-null here, since it supplies the URL this request goes to.
		return sendRequestPackage(ctx, sessionData.getProcessing(), requestPackage, sessionData, timeout);
	}

    /**
     * Parses a reply of the form {"Method":[...]} and gives access to its method entries by
     * position.
     */
    static class APIResultPackage {
		private JSONArray mJSON;

        private HashMap<String, Integer> responseMap;

		protected APIResultPackage(String serverResponse) {

            // Any failure, including a null reply or the "false : code" text, leaves mJSON null;
            // nothing is thrown.
            try {
				JSONObject root = new JSONObject(serverResponse);
                mJSON = root.getJSONArray(Consts.MethodArray);
                responseMap = new HashMap<String, Integer>(mJSON.length());

				for(int i = 0; i < mJSON.length(); i++){
                    JSONObject method = mJSON.getJSONObject(i);
                    // Maps each entry's Name to its index; if a name repeats, the later index
                    // replaces the earlier one.
                    responseMap.put(method.getString(Consts.MethodName), i );
                }

            } catch (Exception e) {
            }
        }

        /**
         * Returns null when parsing failed or the index is out of range; callers pass that null on
         * to their result constructors.
         */
        public JSONObject getResponseByIndex(int index) {
            try {
                return mJSON.getJSONObject(index);
            } catch (Exception e) {
                return null;
            }
        }

        private static class Consts {
            private static final String MethodArray = "Method";
            private static final String MethodName = "Name";
        }

		/**
		 * Needs a successfully parsed reply, since it reads mJSON directly.
		 */
		@Override
		public final String toString() {
			return mJSON.toString();
		}
	}

	/**
	 * Result of EMV messages; adds two optional booleans read from the reply.
	 */
	static class APISendMessageResult extends APIPaymentActionResult {

		public APISendMessageResult(JSONObject jsonSoap) throws JSONException {
			super(jsonSoap);
		}

		/**
		 * Tri-state: true or false when RequireSignature is present as a boolean, null when it is
		 * absent, JSON null, or not readable as a boolean.
		 */
		public Boolean getRequireSignature() {
			try {
				if (getJSON().has(Consts.RequireSignature)
					&& !getJSON().isNull(Consts.RequireSignature)) {
					return getJSON().getBoolean(Consts.RequireSignature);
				}
			} catch (Exception ignored) {}
			return null;
		}

		/**
		 * Same tri-state rule for EMVResultCriticalError.
		 */
		public Boolean isCritical() {
			try {
				if (getJSON().has(Consts.EMVResultCriticalError)
					&& !getJSON().isNull(Consts.EMVResultCriticalError)) {
					return getJSON().getBoolean(Consts.EMVResultCriticalError);
				}
			} catch (Exception ignored) {}
			return null;
		}

		private static class Consts {
			private static final String	RequireSignature		= "RequireSignature";
			private static final String	EMVResultCriticalError	= "EMVResultCriticalError";
		}
	}

    /**
     * Submit result that may also carry the created schedule under "Schedule".
     */
    static class APIScheduleSubmitResult extends APIPaymentActionResult {
        private static final long	serialVersionUID	= -286558393480846392L;

        private static final String	Schedule			= "Schedule";

        public APIScheduleSubmitResult(JSONObject jsonSoap) throws JSONException {
            super(jsonSoap);
        }


        /**
         * Null when the reply has no Schedule object or ScheduleItem cannot be built from it.
         */
        public ScheduleItem getSchedule() {
            try {
                if (getJSON().has(Schedule) && !getJSON().isNull(Schedule)) {
                    return new ScheduleItem(getJSON().getJSONObject(Schedule));
                }
            } catch (Exception e) {
            }

            return null;
        }
    }

	/**
	 * Reply to ScheduleStep.Get: a total Amount and a Steps array.
	 */
	static class APIScheduleStepResult extends APIResult {
		private static final long serialVersionUID = -434600022964550837L;

		private static final String	Amount				= "Amount";
		private static final String	Steps				= "Steps";

		public APIScheduleStepResult(JSONObject jsonSoap) throws JSONException {
			super(jsonSoap);

		}

		private ArrayList<ScheduleStep> mSteps = null;

		/**
		 * Parsed on first call and cached. A parse failure returns null without caching, so the
		 * next call tries again.
		 */
		public ArrayList<ScheduleStep> getSteps() {
			if (mSteps == null) {
				try {
					JSONArray stepArray = getJSON().getJSONArray(Steps);
					mSteps = new ArrayList<ScheduleStep>(stepArray.length());

					for (int i = 0; i < stepArray.length(); i++) {
						mSteps.add(new ScheduleStep(stepArray.getJSONObject(i)));
					}

				} catch (Exception e) {
					mSteps = null;
				}
			}

			return mSteps;
		}

		/**
		 * Returns 0 when Amount is missing or not a number, which a zero total cannot be told
		 * apart from.
		 */
		public double getAmount() {
			try {
				return getJSON().getDouble(Amount);
			} catch (Exception e) {
			}

			return 0d;
		}
	}

	/**
	 * Wraps one entry of the Steps array, giving its amount and the date of its attempt.
	 */
	static class ScheduleStep {

		private static class Consts {
			private static final String	DateTry		= "DateTry";
			private static final String	Amount		= "Amount";
		}

		private JSONObject	mJSON;

		public ScheduleStep(JSONObject jsonInstance) {

			mJSON = jsonInstance;
		}

		public double getAmount() {
			try {
				return mJSON.getDouble(Consts.Amount);
			} catch (Exception e) {
			}

			return 0d;
		}

		/**
		 * Parses a yyyy-MM-dd date in the default zone; returns null when DateTry is missing, JSON
		 * null, or not in that format.
		 */
		public Date getDateTry() {
			try {

				if (mJSON.has(Consts.DateTry) && !mJSON.isNull(Consts.DateTry)) {
					return DateFormat.parse(mJSON.getString(Consts.DateTry));
				}
			} catch (Exception e) {
			}

			return null;
		}
	}

    /**
     * Schedule requests: computing steps, creating a recurring payment, and attaching a signature
     * to one.
     */
    static class Schedule {

        public static class Step {
			/**
			 * Asks the server for the steps, attempt dates and amounts, that the given recurrence
			 * would produce, and parses them into APIScheduleStepResult. Returns null on any
			 * exception; repeatType and endType must not be null.
			 */
			public static APIScheduleStepResult get(	Context ctx,
												SessionData sessionData,
												RegularRepeatType repeatType,
												double amount,
												int month_number,
												int month,
												int day,
												int hour,
												int minute,
												Date startDate,
												Date endDate,
												int day_of_week,
												List<Date> runs,
												int count,
												RegularEndType endType) {

				try {

					HashMap<String, Object> requestParams = new HashMap<String, Object>();

					requestParams.put(Consts.Method.Name, Consts.Regular.Step.Get.Action);

					JSONObject jsonObject = new JSONObject();

					jsonObject.put(Consts.Regular.Step.Get.Type, repeatType.getValue());
					jsonObject.put(Consts.Regular.Step.Get.Amount, amount);

					// MonthNumber is sent only for quarterly schedules and Month only for annual
					// ones.
					if (repeatType == RegularRepeatType.Quarterly) {
						jsonObject.put(Consts.Regular.Step.Get.MonthNumber, month_number);
					}
					if (repeatType == RegularRepeatType.Annual) {
						jsonObject.put(Consts.Regular.Step.Get.Month, month);
					}
					// The day of the month is sent for quarterly, annual and monthly repeats;
					// every other repeat type sends Day 0.
					if (repeatType == RegularRepeatType.Quarterly
						|| repeatType == RegularRepeatType.Annual
						|| repeatType == RegularRepeatType.Monthly) {
						jsonObject.put(Consts.Regular.Step.Get.Day, day);
					} else {
						jsonObject.put(Consts.Regular.Step.Get.Day, 0);
					}

					// Hour and Minute are sent only when both are non-negative: hour 9 with minute
					// -1 sends neither.
					if (hour >= 0) {
						if (minute >= 0) {
							jsonObject.put(Consts.Regular.Step.Get.Hour, hour);
							jsonObject.put(Consts.Regular.Step.Get.Minute, minute);
						}

					}


					jsonObject.put(Consts.Regular.Step.Get.Amount, amount);
					if (startDate != null) {
						jsonObject.put(Consts.Regular.Step.Get.Start, DateFormat.format(startDate));
						// A one-time schedule also sends its start date as the single Run date.
						if (repeatType == RegularRepeatType.Never) {
							jsonObject.put(Consts.Regular.Step.Get.Run, DateFormat.format(startDate));
						}
					}

					if (endDate != null) {
						jsonObject.put(Consts.Regular.Step.Get.End, DateFormat.format(endDate));
					}
					// DayOfWeek is sent only for weekly repeats with a non-negative day.
					if (repeatType == RegularRepeatType.Weekly && day_of_week >= 0) {
						jsonObject.put(Consts.Regular.Step.Get.DayOfWeek, day_of_week);
					}

					// Explicit run dates are sent only for ArbitraryDates with a non-empty list,
					// each as yyyy-MM-dd.
					if (repeatType == RegularRepeatType.ArbitraryDates && runs != null && runs.size() > 0) {
						JSONArray run = new JSONArray();
						for (Date date : runs) {
							run.put(DateFormat.format(date));
						}
						jsonObject.put(Consts.Regular.Step.Get.Runs, run);
					}

					jsonObject.put(Consts.Regular.Step.Get.Count, count);
					// EndType is sent as 2 for BY_QUANTITY and 1 for any other end type.
					jsonObject.put(Consts.Regular.Step.Get.EndType, endType == RegularEndType.BY_QUANTITY ? 2 : 1);

					requestParams.put(Consts.Method.Args, jsonObject);
					// The reply is not checked for null here; a null reply reaches
					// APIScheduleStepResult as a null entry.
					String res = sendRequest(ctx, requestParams, sessionData);

					JSONObject jsonSOAP = new APIResultPackage(res).getResponseByIndex(0);
					return new APIScheduleStepResult(jsonSOAP);

				} catch (Exception e) {
					if (PaymentController.DEBUG) e.printStackTrace();
				}

				return null;
			}
		}




		/**
		 * Creates a recurring payment with steps and optional receipt photo, product fields and
		 * external IDs, and returns the server's result or null on any failure. inputType,
		 * repeat_type and endType must not be null.
		 */
		public static APIScheduleSubmitResult submit(Context ctx,
										  SessionData sessionData,
										  double amount,
										  String description,
										  PaymentInputType inputType,
										  String readerType,
										  String readerData,
										  ReaderInfo readerInfo,
										  String email,
										  String phoneNumber,
										  String photoPath,
										  RegularRepeatType repeat_type,
										  int month_number,
										  int month,
										  int day,
										  int hour,
										  int minute,
										  Date startDate,
										  Date endDate,
										  Integer day_of_week,
										  List<Date> runs,
										  int count,
										  RegularEndType endType,
										  String clientProductCode,
										  Map<String, String> clientProductAttributes,
										  Map<String, String> clientProductImages,
										  String externalTransactionId,
										  String extTranData) {

			try {

				HashMap<String, Object> requestParams = new HashMap<>();

				requestParams.put(Consts.Method.Name, Consts.Regular.Submit.Action);

				JSONObject jsonParams = new JSONObject();

				jsonParams.put(Consts.Regular.Submit.ServiceId, Consts.ServiceID);
				jsonParams.put(Consts.Regular.Submit.Amount, amount);
				jsonParams.put(Consts.Regular.Submit.Description, description);

				jsonParams.put(Consts.Regular.Submit.ReaderType, readerType);
				jsonParams.put(Consts.Regular.Submit.ReaderData, readerData);

				if (readerInfo != null) {
					addReaderInfo(jsonParams, readerInfo);
				}

				// InputType is sent as the enum's numeric value.
				jsonParams.put(Consts.Regular.Submit.InputType, inputType.getValue());

				jsonParams.put(Consts.Regular.Submit.Email, email);
				jsonParams.put(Consts.Regular.Submit.Phone, phoneNumber);

				// WithSteps is always 1, so the request always asks for steps.
				jsonParams.put(Consts.Regular.Submit.WithSteps, 1);

				// Тип регулярной операции
				jsonParams.put(Consts.Regular.Submit.Type, repeat_type.getValue());

				// Month fields are considered only for repeat types other than Never,
				// ArbitraryDates and Weekly, and within those only Quarterly and Annual add one.
				if (repeat_type != RegularRepeatType.Never && repeat_type != RegularRepeatType.ArbitraryDates && repeat_type != RegularRepeatType.Weekly) {
					if (repeat_type == RegularRepeatType.Quarterly) {
						jsonParams.put(Consts.Regular.Submit.MonthNumber, month_number);
					}
					if (repeat_type == RegularRepeatType.Annual) {
						jsonParams.put(Consts.Regular.Submit.Month, month);
					}
				}

				jsonParams.put(Consts.Regular.Submit.Day, (repeat_type == RegularRepeatType.Quarterly ||
					repeat_type == RegularRepeatType.Annual ||
					repeat_type == RegularRepeatType.Monthly) ? day : 0);

				if (hour >= 0 && minute >= 0) {
					jsonParams.put(Consts.Regular.Submit.Hour, hour);
					jsonParams.put(Consts.Regular.Submit.Minute, minute);
				}

				jsonParams.put(Consts.Regular.Submit.Count, count);
				// EndType is sent as the enum's ordinal here, not as the 1/2 mapping Step.get
				// uses.
				jsonParams.put(Consts.Regular.Submit.EndType, endType.ordinal());

				if (startDate != null) {
					jsonParams.put(Consts.Regular.Submit.Start, DateFormat.format(startDate));

					if (repeat_type == RegularRepeatType.Never) {
						jsonParams.put(Consts.Regular.Submit.Run, DateFormat.format(startDate));
					}
				}

				if (endDate != null) {
					jsonParams.put(Consts.Regular.Submit.End, DateFormat.format(endDate));
				}

				if (repeat_type == RegularRepeatType.Weekly && day_of_week != null) {
					jsonParams.put(Consts.Regular.Submit.DayOfWeek, day_of_week);
				}

				if (repeat_type == RegularRepeatType.ArbitraryDates && runs != null && runs.size() > 0) {
					JSONArray arData = new JSONArray();
					for (Date each : runs) {
						arData.put(DateFormat.format(each));
					}
					jsonParams.put(Consts.Regular.Submit.Runs, arData);
				}

				if (externalTransactionId != null){
					jsonParams.put(Consts.Payment.Submit.ExtID, externalTransactionId);
				}

				if (extTranData != null) {
					jsonParams.put(Consts.Payment.Submit.ExtTranData, extTranData);
				}

				// Фотография чека
				if (photoPath != null) {
					// The photo goes into the method map, not into Args, so the multipart sender
					// writes it as a part named "Photo". A photo that cannot be decoded gives null
					// and is skipped.
					requestParams.put(Consts.Regular.Submit.Photo, BitmapUtils.asRequestParam(photoPath));
				}

				// At most one product is sent: one entry holding the code and, when either map is
				// given, a Fields array.
				if(clientProductCode != null){
					JSONArray productArray = new JSONArray();

					JSONObject productObject = new JSONObject();
					productObject.put(Consts.Regular.Submit.Product.ProductCode, clientProductCode);

					if(clientProductAttributes != null || clientProductImages != null) {
						JSONArray productFieldsArray = new JSONArray();

						if (clientProductAttributes != null) {
							for (Map.Entry<String, String> attribute : clientProductAttributes.entrySet()) {
								// Entries with empty text are skipped. A null text value throws,
								// and the whole submit returns null.
								if (attribute == null || attribute.getValue().length() <= 0) continue;

								JSONObject attributeObject = new JSONObject();
								attributeObject.put(Consts.Regular.Submit.Product.FieldCode, attribute.getKey());
								attributeObject.put(Consts.Regular.Submit.Product.TextVal, attribute.getValue());

								productFieldsArray.put(attributeObject);
							}
						}
						if (clientProductImages != null) {
							for (Map.Entry<String, String> attribute : clientProductImages.entrySet()) {
								if (attribute == null || attribute.getValue() == null) continue;

								JSONObject attributeObject = new JSONObject();
								// A fresh uppercase UUID ties the field to its image bytes: the
								// field stores the GUID, and the bytes become a part named by the
								// same GUID.
								final String imageBytesGuid = UUID.randomUUID().toString().toUpperCase(Locale.ENGLISH);
								attributeObject.put(Consts.Regular.Submit.Product.FieldCode, attribute.getKey());
								attributeObject.put(Consts.Regular.Submit.Product.ImageBytesGuid, imageBytesGuid);
								// If the image cannot be read, the value is null and no part is
								// sent, but the field still names its GUID.
								requestParams.put(imageBytesGuid, BitmapUtils.asRequestParam(attribute.getValue()));

								productFieldsArray.put(attributeObject);
							}
						}

						productObject.put(Consts.Regular.Submit.Product.Fields, productFieldsArray);
					}

					productArray.put(productObject);

					jsonParams.put(Consts.Regular.Submit.Products, productArray);
				}

				requestParams.put(Consts.Method.Args, jsonParams);

				// Sent with DEFAULT_TIMEOUT; a null reply returns null from this method.
				String soapResult = sendRequest(ctx, requestParams, sessionData);

				if(soapResult != null) {
					JSONObject jsonSOAP = new APIResultPackage(soapResult).getResponseByIndex(0);
					return new APIScheduleSubmitResult(jsonSOAP);
				}
			} catch (Exception e) {
				if (PaymentController.DEBUG) e.printStackTrace();
			}

            return null;
        }

        /**
         * Sends Schedule.Adjust for a schedule ID, with the signature bytes as a "Sign" part when
         * given.
         */
        public static APIResult adjust(Context ctx, SessionData sessionData, int schedule_id, byte[] signatureBytes) {
            try {
                HashMap<String, Object> requestParams = new HashMap<String, Object>();

                requestParams.put(Consts.Method.Name, Consts.Regular.Adjust.Action);

                JSONObject jsonObject = new JSONObject();

                // add ID
                jsonObject.put(Consts.Regular.Adjust.ScheduleID, schedule_id);

                requestParams.put(Consts.Method.Args, jsonObject);
				if(signatureBytes != null) {
					requestParams.put(Consts.Payment.Adjust.Signature, signatureBytes);
				}

				String soapResult = sendRequest(ctx, requestParams, sessionData);

				if(soapResult != null) {
					JSONObject jsonSOAP = new APIResultPackage(soapResult).getResponseByIndex(0);
					return new APIResult(jsonSOAP);
				}

            } catch (Exception e) {
                 if(PaymentController.DEBUG) e.printStackTrace();
            }

            return null;
        }
    }

	/**
	 * Transaction history lookups that all send Report.History and differ only in the filter key.
	 */
	static class Report {

		/**
		 * Requests one page of history; the search text is added only when it is non-empty.
		 */
		public static APIGetHistoryResult getHistory(Context ctx, SessionData sessionData, int page, String search) {
			try {
				HashMap<String, Object> requestParams = new HashMap<String, Object>();

				requestParams.put(Consts.Method.Name, Consts.Report.History.Action);

				JSONObject jsonObject = new JSONObject();

				// add page
				jsonObject.put(Consts.Report.History.Page, page);

				if (StringUtils.isNotEmpty(search)) {
					jsonObject.put(Consts.Report.History.Search, search);
				}

				requestParams.put(Consts.Method.Args, jsonObject);

				String soapResult = sendRequest(ctx, requestParams, sessionData);

				if(soapResult != null) {
					JSONObject jsonSOAP = new APIResultPackage(soapResult).getResponseByIndex(0);
					return new APIGetHistoryResult(jsonSOAP);
				}
			} catch (Exception e) {
				if (PaymentController.DEBUG)
					e.printStackTrace();
			}

			return null;
		}

		/**
		 * Looks up a transaction by its ID through the History method.
		 */
		public static APIGetHistoryResult getTransactionByID(Context ctx, SessionData sessionData, String id) {

			try {
				HashMap<String, Object> requestParams = new HashMap<String, Object>();

				requestParams.put(Consts.Method.Name, Consts.Report.History.Action);

				JSONObject jsonObject = new JSONObject();

				// add ID
				jsonObject.put(Consts.Report.History.ID, id);

				requestParams.put(Consts.Method.Args, jsonObject);

				String soapResult = sendRequest(ctx, requestParams, sessionData);

				if(soapResult != null) {
					JSONObject jsonSOAP = new APIResultPackage(soapResult).getResponseByIndex(0);
					return new APIGetHistoryResult(jsonSOAP);
				}
			} catch (Exception e) {
				if (PaymentController.DEBUG)
					e.printStackTrace();
			}

			return null;
		}

		/**
		 * Looks up a transaction by invoice number through the History method.
		 */
		public static APIGetHistoryResult getTransactionByInvoice(Context ctx, SessionData sessionData, String invoiceNumber) {

			try {
				HashMap<String, Object> requestParams = new HashMap<String, Object>();

				requestParams.put(Consts.Method.Name, Consts.Report.History.Action);

				JSONObject jsonObject = new JSONObject();

				jsonObject.put(Consts.Report.History.INVOICE, invoiceNumber);

				requestParams.put(Consts.Method.Args, jsonObject);

				String soapResult = sendRequest(ctx, requestParams, sessionData);

				if(soapResult != null) {
					JSONObject jsonSOAP = new APIResultPackage(soapResult).getResponseByIndex(0);
					return new APIGetHistoryResult(jsonSOAP);
				}
			} catch (Exception e) {
				if (PaymentController.DEBUG)
					e.printStackTrace();
			}

			return null;
		}

		/**
		 * Looks up a transaction by RRN through the History method.
		 */
		public static APIGetHistoryResult getTransactionByRRN(Context ctx, SessionData sessionData, String rrn) {

			try {
				HashMap<String, Object> requestParams = new HashMap<String, Object>();

				requestParams.put(Consts.Method.Name, Consts.Report.History.Action);

				JSONObject jsonObject = new JSONObject();

				jsonObject.put(Consts.Report.History.RRN, rrn);

				requestParams.put(Consts.Method.Args, jsonObject);

				String soapResult = sendRequest(ctx, requestParams, sessionData);

				if(soapResult != null) {
					JSONObject jsonSOAP = new APIResultPackage(soapResult).getResponseByIndex(0);
					return new APIGetHistoryResult(jsonSOAP);
				}
			} catch (Exception e) {
				if (PaymentController.DEBUG)
					e.printStackTrace();
			}

			return null;
		}

		/**
		 * Looks up a transaction by the caller's external ID through the History method.
		 */
		public static APIGetHistoryResult getTransactionByExtID(Context ctx, SessionData sessionData, String extId) {

			try {
				HashMap<String, Object> requestParams = new HashMap<>();

				requestParams.put(Consts.Method.Name, Consts.Report.History.Action);

				JSONObject jsonObject = new JSONObject();

				jsonObject.put(Consts.Report.History.ExtID, extId);

				requestParams.put(Consts.Method.Args, jsonObject);

				String soapResult = sendRequest(ctx, requestParams, sessionData);

				if(soapResult != null) {
					JSONObject jsonSOAP = new APIResultPackage(soapResult).getResponseByIndex(0);
					return new APIGetHistoryResult(jsonSOAP);
				}
			} catch (Exception e) {
				if (PaymentController.DEBUG)
					e.printStackTrace();
			}

			return null;
		}
	}

	static class Reader {

        /**
         * Asks the server for reader keys, proving the request with the reader's own signature
         * data. readerSignatureData must be non-null, and a null reply is passed on as a null
         * entry.
         */
        public static APIReaderGetKeysResult getReaderKeys(Context ctx, SessionData sessionData, ReaderSignatureData readerSignatureData) {
            try {
                HashMap<String, Object> requestParams = new HashMap<String, Object>();

                requestParams.put(Consts.Method.Name, Consts.Reader.GetReaderKeys.Action);

                JSONObject jsonObject = new JSONObject();

                jsonObject.put(Consts.Reader.GetReaderKeys.ReaderType, readerSignatureData.getReaderType().getType());
                jsonObject.put(Consts.Reader.GetReaderKeys.ReaderSN, readerSignatureData.getReaderSerial());
                jsonObject.put(Consts.Reader.GetReaderKeys.Timestamp, readerSignatureData.getTimestampStringRequest());
                jsonObject.put(Consts.Reader.GetReaderKeys.ReaderSignature, readerSignatureData.getSignature());

                requestParams.put(Consts.Method.Args, jsonObject);

                String soapResult = sendRequest(ctx, requestParams, sessionData);

				JSONObject jsonSOAP = new APIResultPackage(soapResult).getResponseByIndex(0);
				return new APIReaderGetKeysResult(jsonSOAP);
            } catch (Exception e) {
				if (PaymentController.DEBUG)
					e.printStackTrace();
			}

            return null;
        }
    }

	static class LinkedCard {

		/**
		 * Links a card read by the given reader to an account. inputType must be non-null, and the
		 * acquirer code is sent only when given.
		 */
		public static APICreateLinkedCardResult Create(Context ctx, SessionData sessionData,
														int accountID,
														String readerType,
														String readerData, ReaderInfo readerInfo,
														PaymentInputType inputType,
														String acquirerCode) {
			try {
				HashMap<String, Object> requestParams = new HashMap<String, Object>();

				requestParams.put(Consts.Method.Name, Consts.LinkedCard.Create.Action);

				JSONObject jsonObject = new JSONObject();

				jsonObject.put(Consts.LinkedCard.Create.AccountID, accountID);
				jsonObject.put(Consts.LinkedCard.Create.ReaderType, readerType);
				jsonObject.put(Consts.LinkedCard.Create.ReaderData, readerData);

				if(readerInfo != null){
					addReaderInfo(jsonObject, readerInfo);
				}

				jsonObject.put(Consts.LinkedCard.Create.InputType, inputType.getValue());

				// Acquirer code
				if(acquirerCode != null) {
					jsonObject.put(Consts.Payment.Submit.AcquirerCode, acquirerCode);
				}

				requestParams.put(Consts.Method.Args, jsonObject);

				String soapResult = sendRequest(ctx, requestParams, sessionData);

				JSONObject jsonSOAP = new APIResultPackage(soapResult).getResponseByIndex(0);
				return new APICreateLinkedCardResult(jsonSOAP);
			} catch (Exception e) {
				if (PaymentController.DEBUG)
					e.printStackTrace();
			}

			return null;

		}

		/**
		 * Deletes one linked card by its ID.
		 */
		public static APIResult Delete(Context ctx, SessionData sessionData, int linkedCardID) {
			try {
				HashMap<String, Object> requestParams = new HashMap<String, Object>();

				requestParams.put(Consts.Method.Name, Consts.LinkedCard.Delete.Action);

				JSONObject jsonObject = new JSONObject();

				jsonObject.put(Consts.LinkedCard.Delete.ID, linkedCardID);

				requestParams.put(Consts.Method.Args, jsonObject);

				String soapResult = sendRequest(ctx, requestParams, sessionData);

				JSONObject jsonSOAP = new APIResultPackage(soapResult).getResponseByIndex(0);
				return new APIResult(jsonSOAP);
			} catch (Exception e) {
				if (PaymentController.DEBUG)
					e.printStackTrace();
			}

			return null;

		}

		/**
		 * Lists an account's linked cards, asking for State 1 only.
		 */
		public static APIReadLinkedCardsResult Read(Context ctx, SessionData sessionData, int accountID) {
			try {
				HashMap<String, Object> requestParams = new HashMap<String, Object>();

				requestParams.put(Consts.Method.Name, Consts.LinkedCard.Read.Action);

				JSONObject jsonObject = new JSONObject();

				jsonObject.put(Consts.LinkedCard.Read.AccountID, accountID);
				jsonObject.put(Consts.LinkedCard.Read.State, 1);
				// Only linked cards that are not deleted
				jsonObject.put(Consts.LinkedCard.Read.Deleted, false);

				requestParams.put(Consts.Method.Args, jsonObject);

				String soapResult = sendRequest(ctx, requestParams, sessionData);

				JSONObject jsonSOAP = new APIResultPackage(soapResult).getResponseByIndex(0);
				return new APIReadLinkedCardsResult(jsonSOAP);
			} catch (Exception e) {
				if (PaymentController.DEBUG)
					e.printStackTrace();
			}

			return null;
		}

	}

    /**
     * Payment requests: online and offline submits, EMV confirmation, receipts, fiscal data,
     * status queries, resubmits and prepare.
     */
    static class Payment {

        /**
         * Records a payment made offline, with an Invoice and an optional Paid time. Shares the
         * argument layout of submit but has no linked card ID. Returns null on any failure;
         * inputType must be non-null.
         */
        public static APIPaymentActionResult submitOffline(Context ctx, final SessionData sessionData,
                                     String transactionId,
									 String invoiceId,
									 String currencyId,
                                     String description, final BigDecimal amount,
                                     BigDecimal cashGot,
                                     final String readerType,
                                     final String readerData,
                                     ReaderInfo readerInfo,
                                     PaymentInputType inputType, final boolean allowSwipeOverChip,
                                     String photoPath,
                                     final String clientProductCode,
                                     Map<String, String> clientProductAttributes,
                                     Map<String, String> clientProductImages,
									 final boolean single_step_auth,
									 final JSONObject auxData,
									 final String acquirerCode,
                                     final String receiptEmail,
                                     final String receiptPhone,
									 final String externalTransactionId,
									 final String extTranData, boolean skipSignatureRequirement, boolean skipFiscalization, String fiscalRouteProfileCode, Date paid) {

            try {
                HashMap<String, Object> requestParams = new HashMap<String, Object>();

                requestParams.put(Consts.Method.Name, Consts.Payment.SubmitOffline.Action);

                JSONObject jsonParams = new JSONObject();

				// An empty Args object is always included inside the arguments.
				jsonParams.put(Consts.Payment.Submit.Args, new JSONObject());
				jsonParams.put(Consts.Payment.Submit.CurrencyId, currencyId);

                // A missing ID is generated as an uppercase random UUID, 36 characters with
                // hyphens; the caller does not get it back from this method.
                if(transactionId == null){
                    transactionId = UUID.randomUUID().toString().toUpperCase(Locale.ENGLISH);
                }
                jsonParams.put(Consts.Payment.Submit.TransactionId, transactionId);
                jsonParams.put(Consts.Payment.Submit.ServiceId, Consts.ServiceID);
                jsonParams.put(Consts.Payment.Submit.Description, description);
                jsonParams.put(Consts.Payment.Submit.Amount, amount);

                jsonParams.put(Consts.Payment.SubmitOffline.Invoice, invoiceId);

                jsonParams.put(Consts.Payment.Submit.ReceiptEmail, receiptEmail);
                jsonParams.put(Consts.Payment.Submit.ReceiptPhone, receiptPhone);

                // AllowSwipeOverChip is sent, as 1, only for a swipe with the flag set; it is
                // absent otherwise.
                if (inputType == PaymentInputType.SWIPE && allowSwipeOverChip) {
                    jsonParams.put(Consts.Payment.Submit.AllowSwipeOverChip, 1);
                }

                // SingleStepAuthMode is sent, always as 1, only for chip or NFC input with the
                // flag set.
                if (inputType == PaymentInputType.CHIP || inputType == PaymentInputType.NFC) {
                    if(single_step_auth) {
                        jsonParams.put(Consts.Payment.Submit.SingleStepAuthMode, (single_step_auth ? 1 : 0));
                    }
                }
                // The cash amount received is sent only for CASH input.
                if (inputType == PaymentInputType.CASH) {
                    jsonParams.put(Consts.Payment.Submit.AmountCashGot, cashGot);
                }

                if (readerType != null) {
                    jsonParams.put(Consts.Payment.Submit.ReaderType, readerType);
                }
                if (readerData != null) {
                    jsonParams.put(Consts.Payment.Submit.ReaderData, readerData);
                }

                if(readerInfo != null){

                    addReaderInfo(jsonParams, readerInfo);

                }

                jsonParams.put(Consts.Payment.Submit.InputType, inputType.getValue());

                // AuxData
                if (auxData != null) {
                    // If the put throws, the same object is tried again under AuxDataFailed; a
                    // second failure ends the call with null.
                    try {
                        jsonParams.put(Consts.Payment.Submit.AuxData, auxData);
                    } catch (JSONException e) {
                        if (PaymentController.DEBUG)
                            e.printStackTrace();
                        // try again and save data
                        jsonParams.put(Consts.Payment.Submit.AuxDataFailed, auxData);
                    }
                }

				// External TransactionID
				if (externalTransactionId != null) {
					jsonParams.put(Consts.Payment.Submit.ExtID, externalTransactionId);
				}

				if (extTranData != null) {
					jsonParams.put(Consts.Payment.Submit.ExtTranData, extTranData);
				}

				// Acquirer code
				if(acquirerCode != null) {
					jsonParams.put(Consts.Payment.Submit.AcquirerCode, acquirerCode);
				}

                // Продукты
                if (clientProductCode != null) {
                    JSONArray productArray = new JSONArray();

                    JSONObject productObject = new JSONObject();
                    productObject.put(Consts.Payment.Submit.Product.ProductCode,
                                      clientProductCode);

                    if (clientProductAttributes != null || clientProductImages != null) {
                        JSONArray productFieldsArray = new JSONArray();

                        if (clientProductAttributes != null) {
                            for (Map.Entry<String, String> attribute : clientProductAttributes.entrySet()) {
                                if (attribute == null || attribute.getValue().length() <= 0) {
                                    continue;
                                }

                                JSONObject attributeObject = new JSONObject();
                                attributeObject.put(Consts.Payment.Submit.Product.FieldCode, attribute.getKey());
                                attributeObject.put(Consts.Payment.Submit.Product.TextVal, attribute.getValue());

                                productFieldsArray.put(attributeObject);
                            }
                        }
                        if (clientProductImages != null) {
                            for (Map.Entry<String, String> attribute : clientProductImages.entrySet()) {
                                if (attribute == null || attribute.getValue() == null) {
                                    continue;
                                }

                                JSONObject attributeObject = new JSONObject();
                                final String imageBytesGuid = UUID.randomUUID().toString().toUpperCase(Locale.ENGLISH);
                                attributeObject.put(Consts.Payment.Submit.Product.FieldCode, attribute.getKey());
                                attributeObject.put(Consts.Payment.Submit.Product.ImageBytesGuid, imageBytesGuid);

                                requestParams.put(imageBytesGuid, BitmapUtils.asRequestParam(attribute.getValue()));

                                productFieldsArray.put(attributeObject);
                            }
                        }

                        productObject.put(Consts.Payment.Submit.Product.Fields, productFieldsArray);
                    }

                    productArray.put(productObject);

                    jsonParams.put(Consts.Payment.Submit.Products, productArray);
                }

				// The skip flag is sent as ForceSignatureRequirement 0 and is absent when false.
				if (skipSignatureRequirement) {
					jsonParams.put(Consts.Payment.Submit.ForceSignatureRequirement, 0);
				}

				// SkipFiscalization is sent as 1 when requested and is absent otherwise.
				if (skipFiscalization){
					jsonParams.put(Consts.Payment.Submit.SkipFiscalization, 1);
				}

				if (fiscalRouteProfileCode != null){
					jsonParams.put(Consts.Payment.Submit.FiscalRouteProfile, fiscalRouteProfileCode);
				}

				// The payment time is sent in the DateTimeFormat pattern, with no zone.
				if(paid != null){
					jsonParams.put(Consts.Payment.SubmitOffline.Paid, DateTimeFormat.format(paid));
				}

                requestParams.put(Consts.Method.Args, jsonParams);

                // Добавление фотографии чека
                if (photoPath != null) {
                    // The receipt photo becomes a "Photo" part, sent only in multipart mode.
                    requestParams.put(Consts.Payment.Submit.Photo, BitmapUtils.asRequestParam(photoPath));
                }

                // Both constants are 30000 ms, so the wait is the same for every input type.
                int timeout = DEFAULT_TIMEOUT;
                if (inputType == PaymentInputType.CASH) {
                    timeout = CASH_TIMEOUT;
                } else if (inputType == PaymentInputType.CREDIT) {

                }
                String soapResult = sendRequest(ctx, requestParams, sessionData, timeout);

                if(soapResult != null) {
					JSONObject jsonSOAP = new APIResultPackage(soapResult).getResponseByIndex(0);
					return new APIPaymentActionResult(jsonSOAP);
				}
            } catch (Exception e) {
                if (PaymentController.DEBUG)
                    e.printStackTrace();
            }

            return null;
        }

        /**
         * Submits an online payment: reader data, optional linked card, receipt contacts, product
         * fields, aux data and fiscal options. Returns the parsed result, or null when the reply
         * is null or anything throws.
         */
        public static APIPaymentActionResult submit(Context ctx,
                                     final SessionData sessionData,
                                     String transactionId,
									 String currencyId,
                                     String description,
									 BigDecimal amount,
                                     BigDecimal cashGot,
                                     String readerType,
                                     String readerData,
                                     ReaderInfo readerInfo,
                                     Integer id,
                                     PaymentInputType inputType,
                                     boolean allowSwipeOverChip,
                                     String photoPath,
                                     String clientProductCode,
                                     Map<String, String> clientProductAttributes,
                                     Map<String, String> clientProductImages,
                                     boolean single_step_auth, JSONObject auxData, String acquirerCode, String receiptEmail, String receiptPhone,
									 String externalTransactionId, String extTranData, boolean skipSignatureRequirement, boolean skipFiscalization, String fiscalRouteProfileCode) {

            try {

                HashMap<String, Object> requestParams = new HashMap<String, Object>();

                requestParams.put(Consts.Method.Name, Consts.Payment.Submit.Action);

                JSONObject jsonParams = new JSONObject();
				jsonParams.put(Consts.Payment.Submit.Args, new JSONObject());
				jsonParams.put(Consts.Payment.Submit.CurrencyId, currencyId);

                if(transactionId == null){
                    transactionId = UUID.randomUUID().toString().toUpperCase(Locale.ENGLISH);   // Генерация ID транзакции
                }
                jsonParams.put(Consts.Payment.Submit.TransactionId, transactionId);
                jsonParams.put(Consts.Payment.Submit.ServiceId, Consts.ServiceID);
                jsonParams.put(Consts.Payment.Submit.Description, description);
                jsonParams.put(Consts.Payment.Submit.Amount, amount);

                jsonParams.put(Consts.Payment.Submit.ReceiptEmail, receiptEmail);
                jsonParams.put(Consts.Payment.Submit.ReceiptPhone, receiptPhone);

                if (inputType == PaymentInputType.SWIPE && allowSwipeOverChip) {
                    jsonParams.put(Consts.Payment.Submit.AllowSwipeOverChip, 1);
                }

                // Single step authorization
                if (inputType == PaymentInputType.CHIP || inputType == PaymentInputType.NFC) {
                    if(single_step_auth) {
                        jsonParams.put(Consts.Payment.Submit.SingleStepAuthMode, single_step_auth ? 1 : 0);
                    }
                }

                if (inputType == PaymentInputType.CASH) {
                    jsonParams.put(Consts.Payment.Submit.AmountCashGot, cashGot);
                }

                if (readerType != null) {
                    jsonParams.put(Consts.Payment.Submit.ReaderType, readerType);
                }
                if (readerData != null) {
                    jsonParams.put(Consts.Payment.Submit.ReaderData, readerData);
                }

                if(readerInfo != null){

                    addReaderInfo(jsonParams, readerInfo);

                }

                // Paying with a linked card sends its ID; it is absent when null.
                if (id != null) {
                    jsonParams.put(Consts.Payment.Submit.LinkedCardID, id);
                }

                jsonParams.put(Consts.Payment.Submit.InputType, inputType.getValue());

                // AuxData
                if (auxData != null) {
                    try {
                        jsonParams.put(Consts.Payment.Submit.AuxData, auxData);
                    } catch (JSONException e) {
                        if (PaymentController.DEBUG)
                            e.printStackTrace();
                        // try again and save data
                        jsonParams.put(Consts.Payment.Submit.AuxDataFailed, auxData);
                    }
                }

				// External TransactionID
				if (externalTransactionId != null) {
					jsonParams.put(Consts.Payment.Submit.ExtID, externalTransactionId);
				}

				if (extTranData != null) {
					jsonParams.put(Consts.Payment.Submit.ExtTranData, extTranData);
				}

				// Acquirer code
				if(acquirerCode != null) {
					jsonParams.put(Consts.Payment.Submit.AcquirerCode, acquirerCode);
				}

				if (clientProductCode != null) {
					JSONArray productArray = new JSONArray();

					JSONObject productObject = new JSONObject();
					productObject.put(Consts.Payment.Submit.Product.ProductCode,
										clientProductCode);

					if (clientProductAttributes != null || clientProductImages != null) {
						JSONArray productFieldsArray = new JSONArray();

						if (clientProductAttributes != null) {
							for (Map.Entry<String, String> attribute : clientProductAttributes
								.entrySet()) {
								if (attribute == null || attribute.getValue().length() <= 0)
									continue;

								JSONObject attributeObject = new JSONObject();
								attributeObject.put(Consts.Payment.Submit.Product.FieldCode, attribute.getKey());
								attributeObject.put(Consts.Payment.Submit.Product.TextVal,
													attribute
																.getValue());

								productFieldsArray.put(attributeObject);
							}
						}
						if (clientProductImages != null) {

							for (Map.Entry<String, String> attribute : clientProductImages
								.entrySet()) {
								if (attribute == null || attribute.getValue() == null)
									continue;
								JSONObject attributeObject = new JSONObject();
								final String imageBytesGuid = UUID.randomUUID()
										.toString().toUpperCase(Locale.ENGLISH);
								attributeObject
												.put(Consts.Payment.Submit.Product.FieldCode,
														attribute.getKey());
								attributeObject.put(Consts.Payment.Submit.Product.ImageBytesGuid, imageBytesGuid);

									requestParams.put(imageBytesGuid, BitmapUtils.asRequestParam(attribute.getValue()));

								productFieldsArray.put(attributeObject);
							}

						}

						productObject.put(Consts.Payment.Submit.Product.Fields, productFieldsArray);
					}

					productArray.put(productObject);

					jsonParams.put(Consts.Payment.Submit.Products, productArray);
				}

				if (skipSignatureRequirement) {
					jsonParams.put(Consts.Payment.Submit.ForceSignatureRequirement, 0);
				}

 				if (skipFiscalization){
					jsonParams.put(Consts.Payment.Submit.SkipFiscalization, 1);
				}

				if (fiscalRouteProfileCode != null){
					jsonParams.put(Consts.Payment.Submit.FiscalRouteProfile, fiscalRouteProfileCode);
				}

                requestParams.put(Consts.Method.Args, jsonParams);

                // Добавление фотографии чека
                if (photoPath != null) {
                    requestParams.put(Consts.Payment.Submit.Photo, BitmapUtils.asRequestParam(photoPath));
                }

				int timeout = DEFAULT_TIMEOUT;

				if (inputType == PaymentInputType.CASH) {
					timeout = CASH_TIMEOUT;
				} else if (inputType == PaymentInputType.CREDIT) {

				}

                String soapResult = sendRequest(ctx, requestParams, sessionData, timeout);
				if(soapResult != null) {
					JSONObject jsonSOAP = new APIResultPackage(soapResult).getResponseByIndex(0);
					return new APIPaymentActionResult(jsonSOAP);
				}
            } catch (Exception e) {
                if (PaymentController.DEBUG)
                    e.printStackTrace();
            }

            return null;
        }

		/**
		 * Reports the reader's EMV outcome for a transaction. A null outcome is sent as the text
		 * "null" in place of a number, and batchData is sent only when given.
		 */
		public static APISendMessageResult emvConfirm(
				Context ctx,
				SessionData sessionData,
				String transactionId,
				TransactionResult result,
				String batchData) {
			try {
				HashMap<String, Object> requestParams = new HashMap<>();
				requestParams.put(Consts.Method.Name, Consts.Payment.EMVConfirm.Action);

				JSONObject jsonParams = new JSONObject();

				jsonParams.put(Consts.Payment.EMVSendMessage.TransactionId, transactionId);
				if (batchData != null) {
					jsonParams.put("batchData", batchData);
				}
				jsonParams.put(Consts.Payment.EMVConfirm.EMVResultCode, result == null ? "null" : Integer.valueOf(result.getValue()));

				requestParams.put(Consts.Method.Args, jsonParams);

				String soapResult = sendRequest(ctx, requestParams, sessionData);

				if(soapResult != null) {
					JSONObject jsonSOAP = new APIResultPackage(soapResult).getResponseByIndex(0);
					return new APISendMessageResult(jsonSOAP);
				}
			} catch (Exception e) {
				if (PaymentController.DEBUG)
					e.printStackTrace();
			}

			return null;
		}

        /**
         * Updates the receipt email and phone of a payment and can attach signature bytes as a
         * "Sign" part.
         */
        public static APIResult adjust(Context ctx, SessionData sessionData, String transactionId, String receiptEmail, String receiptPhone, byte[] signature) {

            try {
                HashMap<String, Object> requestParams = new HashMap<String, Object>();

                requestParams.put(Consts.Method.Name, Consts.Payment.Adjust.Action);

                JSONObject jsonObject = new JSONObject();

                // add ID
                jsonObject.put(Consts.Payment.Adjust.TransactionId, transactionId);
                jsonObject.put(Consts.Payment.Adjust.Email, receiptEmail);
                jsonObject.put(Consts.Payment.Adjust.Phone, receiptPhone);

                requestParams.put(Consts.Method.Args, jsonObject);

                if(signature != null) {
                    requestParams.put(Consts.Payment.Adjust.Signature, signature);
                }

                String soapResult = sendRequest(ctx, requestParams, sessionData);
				if(soapResult != null) {
					JSONObject jsonSOAP = new APIResultPackage(soapResult).getResponseByIndex(0);
					return new APIResult(jsonSOAP);
				}
			} catch (Exception e) {
				 if(PaymentController.DEBUG) e.printStackTrace();
			}

            return null;

        }

		/**
		 * Reports fiscal printer data with a crypto verification code. The reply is not
		 * null-checked, so a failed send reaches APIResult as a null entry.
		 */
		public static APIResult submitFiscal(Context ctx, SessionData sessionData,
														String transactionId, String printerSN,
														int shiftNumber, int cryptoVerifCode,
														int docSN) {
			try {
				HashMap<String, Object> requestParams = new HashMap<String, Object>();

				requestParams.put(Consts.Method.Name, Consts.Payment.SubmitFiscal.Action);

				JSONObject jsonParams = new JSONObject();

				jsonParams.put(Consts.Payment.SubmitFiscal.TransactionID, transactionId);
				jsonParams.put(Consts.Payment.SubmitFiscal.FiscalPrinterSN, printerSN);
				jsonParams.put(Consts.Payment.SubmitFiscal.FiscalShift, shiftNumber);
				jsonParams.put(Consts.Payment.SubmitFiscal.FiscalCryptoVerifCode, cryptoVerifCode);
				jsonParams.put(Consts.Payment.SubmitFiscal.FiscalDocSN, docSN);

				requestParams.put(Consts.Method.Args, jsonParams);

				String soapResult = sendRequest(ctx, requestParams, sessionData);

				JSONObject jsonSOAP = new APIResultPackage(soapResult).getResponseByIndex(0);
				return new APIResult(jsonSOAP);

			} catch (Exception e) {
				if (PaymentController.DEBUG)
					e.printStackTrace();
			}

			return null;
		}

		/**
		 * Reports fiscal data with document number, mark and storage number. The datetime is sent
		 * only when given, in the DateTimeFormat pattern.
		 */
		public static APIResult submitFiscal(Context ctx, SessionData sessionData,
														String transactionId,
														String printerSN,
														int shiftNumber,
														int docSN,
														String documentNumber,
														String documentMark,
														String storageNumber,
														Date datetime) {

			try {
				HashMap<String, Object> requestParams = new HashMap<String, Object>();

				requestParams.put(Consts.Method.Name, Consts.Payment.SubmitFiscal.Action);

				JSONObject jsonParams = new JSONObject();

				jsonParams.put(Consts.Payment.SubmitFiscal.TransactionID, transactionId);
				jsonParams.put(Consts.Payment.SubmitFiscal.FiscalPrinterSN, printerSN);
				jsonParams.put(Consts.Payment.SubmitFiscal.FiscalShift, shiftNumber);
				jsonParams.put(Consts.Payment.SubmitFiscal.FiscalDocSN, docSN);
				jsonParams.put(Consts.Payment.SubmitFiscal.FiscalDocumentNumber, documentNumber);
				jsonParams.put(Consts.Payment.SubmitFiscal.FiscalDocumentMark, documentMark);
				jsonParams.put(Consts.Payment.SubmitFiscal.FiscalStorageNumber, storageNumber);

				if(datetime != null) {
					jsonParams.put(Consts.Payment.SubmitFiscal.FiscalDatetime,  DateTimeFormat.format(datetime));
				}

				requestParams.put(Consts.Method.Args, jsonParams);

				String soapResult = sendRequest(ctx, requestParams, sessionData);

				JSONObject jsonSOAP = new APIResultPackage(soapResult).getResponseByIndex(0);
				return new APIResult(jsonSOAP);

			} catch (Exception e) {
				if (PaymentController.DEBUG)
					e.printStackTrace();
			}
			return null;
		}

        /**
         * Queries a transaction's status with the longer 60000 ms timeout.
         */
        public static  APITryGetPaymentStatusResult tryGetPaymentStatus(Context ctx, SessionData sessionData, String transactionId) {

            try {
                HashMap<String, Object> requestParams = new HashMap<String, Object>();

                requestParams.put(Consts.Method.Name, Consts.Payment.TryGetStatus.Action);

                JSONObject jsonParams = new JSONObject();

                jsonParams.put(Consts.Payment.TryGetStatus.TransactionID, transactionId);

                requestParams.put(Consts.Method.Args, jsonParams);
                String soapResult = sendRequest(ctx, requestParams, sessionData, PAYMENT_INFO_TIMEOUT);

				JSONObject jsonSOAP = new APIResultPackage(soapResult).getResponseByIndex(0);
				return new APITryGetPaymentStatusResult(jsonSOAP);
			} catch (Exception e) {
				if (PaymentController.DEBUG)
					e.printStackTrace();
			}

            return null;
        }

		/**
		 * Queries a transaction's fiscal information with the 60000 ms timeout; the reply is read
		 * as a status result.
		 */
		public static APITryGetPaymentStatusResult tryGetFiscalInfo(Context ctx, SessionData sessionData, String transactionId) {

			try {
				HashMap<String, Object> requestParams = new HashMap<String, Object>();

				requestParams.put(Consts.Method.Name, Consts.Payment.TryGetFiscalInfo.Action);

				JSONObject jsonParams = new JSONObject();

				jsonParams.put(Consts.Payment.TryGetFiscalInfo.TransactionID, transactionId);

				requestParams.put(Consts.Method.Args, jsonParams);
				String soapResult = sendRequest(ctx, requestParams, sessionData, PAYMENT_INFO_TIMEOUT);

				JSONObject jsonSOAP = new APIResultPackage(soapResult).getResponseByIndex(0);
				return new APITryGetPaymentStatusResult(jsonSOAP);
			} catch (Exception e) {
				if (PaymentController.DEBUG)
					e.printStackTrace();
			}

			return null;
		}

        /**
         * Resubmits an earlier payment found by RRN or transaction ID, with new receipt, product,
         * photo and fiscal options. Returns null when the reply is null or anything throws.
         */
        private static APIPaymentActionResult reSubmit(final Context context,
													final SessionData sessionData,
                                                    Consts.Payment.ReSubmit.BY resubmitFlag,
                                                    String parameter,
                                                    String clientProductCode,
													Map<String, String> clientProductAttributes,
													Map<String, String> clientProductImages,
													JSONObject auxData,
													String photoPath,
													String email,
													String phoneNumber,
													String externalTransactionId,
													String extTranData, boolean skipSignatureRequirement, boolean skipFiscalization, String fiscalRouteProfileCode) {

            APIPaymentActionResult result = null;

            try {
                HashMap<String, Object> requestParams = new HashMap<String, Object>();

                requestParams.put(Consts.Method.Name, Consts.Payment.ReSubmit.Action);

                JSONObject jsonParams = new JSONObject();
				jsonParams.put(Consts.Payment.Submit.Args, new JSONObject());

                // Only the selected identifier key is sent; the other is absent.
                switch (resubmitFlag) {
                    case RRN:
                        jsonParams.put(Consts.Report.History.RRN, parameter);
                        break;

                    case TRAN_ID:
                        jsonParams.put(Consts.Payment.Submit.TransactionId, parameter);
                        break;
                }

                jsonParams.put(Consts.Payment.Submit.ReceiptEmail, email);
				jsonParams.put(Consts.Payment.Submit.ReceiptPhone, phoneNumber);

                // AuxData
                if (auxData != null) {
                    try {
                        jsonParams.put(Consts.Payment.Submit.AuxData, auxData);
                    } catch (JSONException e) {
                        if (PaymentController.DEBUG)
                            e.printStackTrace();
                        // try again and save data
                        jsonParams.put(Consts.Payment.Submit.AuxDataFailed, auxData);
                    }
                }

				// External TransactionID
				if (externalTransactionId != null) {
					jsonParams.put(Consts.Payment.Submit.ExtID, externalTransactionId);
				}

				if (extTranData != null) {
					jsonParams.put(Consts.Payment.Submit.ExtTranData, extTranData);
				}

                // Продукты
                if (clientProductCode != null) {
                    JSONArray productArray = new JSONArray();

                    JSONObject productObject = new JSONObject();
                    productObject.put(Consts.Payment.Submit.Product.ProductCode,
                            clientProductCode);

                    if (clientProductAttributes != null || clientProductImages != null) {
                        JSONArray productFieldsArray = new JSONArray();

                        if (clientProductAttributes != null) {
                            for (Map.Entry<String, String> attribute : clientProductAttributes
                                    .entrySet()) {
                                if (attribute == null || attribute.getValue().length() <= 0)
                                    continue;

                                JSONObject attributeObject = new JSONObject();
                                attributeObject.put(Consts.Payment.Submit.Product.FieldCode, attribute.getKey());
                                attributeObject.put(Consts.Payment.Submit.Product.TextVal,
                                        attribute
                                                .getValue());

                                productFieldsArray.put(attributeObject);
                            }
                        }
                        if (clientProductImages != null) {

                            for (Map.Entry<String, String> attribute : clientProductImages
                                    .entrySet()) {
                                if (attribute == null || attribute.getValue() == null)
                                    continue;
                                JSONObject attributeObject = new JSONObject();
                                final String imageBytesGuid = UUID.randomUUID()
                                        .toString().toUpperCase(Locale.ENGLISH);
                                attributeObject
                                        .put(Consts.Payment.Submit.Product.FieldCode,
                                                attribute.getKey());
                                attributeObject.put(Consts.Payment.Submit.Product.ImageBytesGuid, imageBytesGuid);

                                requestParams.put(imageBytesGuid, BitmapUtils.asRequestParam(attribute.getValue()));

                                productFieldsArray.put(attributeObject);
                            }

                        }

                        productObject.put(Consts.Payment.Submit.Product.Fields, productFieldsArray);
                    }

                    productArray.put(productObject);

                    jsonParams.put(Consts.Payment.Submit.Products, productArray);
                }

				if (skipSignatureRequirement) {
					jsonParams.put(Consts.Payment.Submit.ForceSignatureRequirement, 0);
				}

				if (skipFiscalization){
					jsonParams.put(Consts.Payment.Submit.SkipFiscalization, 1);
				}

				if (fiscalRouteProfileCode != null){
					jsonParams.put(Consts.Payment.Submit.FiscalRouteProfile, fiscalRouteProfileCode);
				}

                requestParams.put(Consts.Method.Args, jsonParams);

                // Добавление фотографии чека
                if (photoPath != null) {

                    requestParams.put(Consts.Payment.Submit.Photo, BitmapUtils.asRequestParam(photoPath));

                }

                String htmlResult = sendRequest(context, requestParams,	sessionData);

                if(htmlResult != null) {
					JSONObject jsonSOAP = new APIResultPackage(htmlResult).getResponseByIndex(0);
					result = new APIPaymentActionResult(jsonSOAP);
				}
            } catch (Exception e) {

                if (PaymentController.DEBUG)
                    e.printStackTrace();
            }

            return result;
        }

        /**
         * Resubmit identified by RRN; all options are passed straight through.
         */
        public static APIPaymentActionResult reSubmitByRRN(final Context context,
													final SessionData sessionData,
                                                    final String rrn,
                                                    final String clientProductCode,
													final Map<String, String> clientProductAttributes,
													final Map<String, String> clientProductImages,
													final JSONObject auxData,
													final String photoPath,
													final String receiptEmail,
													final String receiptPhone,
													final String externalTransactionId,
													final String extTranData, boolean skipSignatureRequirement, boolean skipFiscalization, String fiscalRouteProfileCode) {

            return reSubmit(context,
							sessionData,
                            Consts.Payment.ReSubmit.BY.RRN,
                            rrn,
                            clientProductCode,
                            clientProductAttributes,
                            clientProductImages,
                            auxData,
                            photoPath,
                            receiptEmail,
                            receiptPhone,
					externalTransactionId,
					extTranData, skipSignatureRequirement, skipFiscalization, fiscalRouteProfileCode);

        }

        /**
         * Resubmit identified by transaction ID; all options are passed straight through.
         */
        public static APIPaymentActionResult reSubmitByTranID(final Context context,
													final SessionData sessionData,
                                                    final String transactionId,
                                                    final String clientProductCode,
													final Map<String, String> clientProductAttributes,
													final Map<String, String> clientProductImages,
													final JSONObject auxData,
													final String photoPath,
													final String receiptEmail,
													final String receiptPhone,
													final String externalTransactionId,
													final String extTranData, boolean skipSignatureRequirement, boolean skipFiscalization, String fiscalRouteProfileCode) {

            return reSubmit(context,
							sessionData,
                            Consts.Payment.ReSubmit.BY.TRAN_ID,
                            transactionId,
                            clientProductCode,
                            clientProductAttributes,
                            clientProductImages,
                            auxData,
                            photoPath,
                            receiptEmail,
                            receiptPhone,
					externalTransactionId,
					extTranData, skipSignatureRequirement, skipFiscalization, fiscalRouteProfileCode);

        }

        /**
         * Sends Payment.Prepare with a product code and the caller's ID map. A null map throws
         * inside and the result is null.
         */
        public static APIPrepareResult prepare(Context context, SessionData sessionData, String productCode, Map<String, String> prepareIDs) {
            APIPrepareResult result = null;

            try {
                HashMap<String, Object> requestParams = new HashMap<String, Object>();

                requestParams.put(Consts.Method.Name, Consts.Payment.Prepare.Action);

                JSONObject jsonParams = new JSONObject();

                JSONObject prepareIDsJSON = new JSONObject();

                for (Map.Entry<String, String> each : prepareIDs.entrySet()) {
                    prepareIDsJSON.put(each.getKey(), each.getValue());
                }

                jsonParams.put(Consts.Payment.Prepare.PrepareIDs, prepareIDsJSON);
                jsonParams.put(Consts.Payment.Prepare.ProductCode, productCode);

                requestParams.put(Consts.Method.Args, jsonParams);

                String htmlResult = sendRequest(context, requestParams,	sessionData);

				JSONObject jsonSOAP = new APIResultPackage(htmlResult).getResponseByIndex(0);
				result = new APIPrepareResult(jsonSOAP);

			} catch (Exception e) {

				if (PaymentController.DEBUG) e.printStackTrace();
			}

            return result;
        }

		/**
		 * Asks the server to fiscalize a transaction, waiting up to 60000 ms, and reads the reply
		 * as a status result.
		 */
		public static APITryGetPaymentStatusResult fiscalize(Context context, SessionData sessionData, String transactionId) {

			APITryGetPaymentStatusResult result = null;

			try {
				HashMap<String, Object> requestParams = new HashMap<>();

				requestParams.put(Consts.Method.Name, Consts.Payment.Fiscalize.Action);

				JSONObject jsonParams = new JSONObject();

				jsonParams.put(Consts.Payment.TryGetFiscalInfo.TransactionID, transactionId);


				requestParams.put(Consts.Method.Args, jsonParams);

				String htmlResult = sendRequest(context, requestParams,	sessionData, PAYMENT_INFO_TIMEOUT);

				JSONObject jsonSOAP = new APIResultPackage(htmlResult).getResponseByIndex(0);
				result = new APITryGetPaymentStatusResult(jsonSOAP);

			} catch (Exception e) {

				if (PaymentController.DEBUG) e.printStackTrace();
			}

			return result;

		}
    }

	/**
	 * Sends emails through the server.
	 */
	static class Notification {

		/**
		 * Sends an HTML email to one address, with optional attached pictures. Returns null when
		 * the reply is null or anything throws.
		 */
		public static APIResult sendEmail(final Context ctx, SessionData sessionData, final String email, final String subject, final String message, final Map<String, byte[]> photos) {
			try {
				HashMap<String, Object> requestParams = new HashMap<String, Object>();

				requestParams.put(Consts.Method.Name, Consts.Notification.SendEmail.Action);

				JSONObject jsonObject = new JSONObject();

				jsonObject.put(Consts.Notification.SendEmail.IsHtmlBody, 1);
				jsonObject.put(Consts.Notification.SendEmail.Subj, subject);

				JSONArray emailArray = new JSONArray();
				emailArray.put(email);

				jsonObject.put(Consts.Notification.SendEmail.To, emailArray);
				jsonObject.put(Consts.Notification.SendEmail.Body, message);

				// add photos

				if (photos != null) {
					JSONArray photoArray = new JSONArray();
					// Each picture is both named in Pics and sent as a part under that name. The
					// names share the map with Name and Args, so they must differ from those keys.
					for(String photoName: photos.keySet()){
						photoArray.put(photoName);

						final byte[] data = photos.get(photoName);
						requestParams.put(photoName, data);
					}
					jsonObject.put(Consts.Notification.SendEmail.Pics, photoArray);
				}

				requestParams.put(Consts.Method.Args, jsonObject);

				String htmlResult = sendRequest(ctx, requestParams, sessionData, DEFAULT_TIMEOUT);

				if(htmlResult != null) {
					JSONObject jsonSOAP = new APIResultPackage(htmlResult).getResponseByIndex(0);
					return new APIResult(jsonSOAP);
				}
			} catch (Exception e) {
				if (PaymentController.DEBUG) e.printStackTrace();
			}

			return null;

		}
	}

	/**
	 * Reversals of earlier payments: card-present, card-not-present, receipt adjustment and orphan
	 * reversal.
	 */
	static class Reverse {

        /**
         * Reverses a payment by transaction ID, fully or partly, with optional reader data.
         * Returns null on any failure; a null reply is passed on as a null entry.
         */
        public static APIPaymentActionResult submit(Context ctx,
                                     SessionData sessionData,
                                     String transactionId,
                                     String readerType,
                                     String readerData,
                                     ReaderInfo readerInfo,
                                     boolean allowSwipeOverChip,
                                     PaymentInputType inputType,
                                     String reverseMode,
                                     boolean isPartialReverse,
                                     BigDecimal partialAmount,
                                     JSONObject auxData,
									 String receiptEmail,
                                     String receiptPhone,
									 String externalTransactionId,
									 String extTranData, boolean skipSignatureRequirement, boolean skipFiscalization, String fiscalRouteProfileCode) {

            APIPaymentActionResult result = null;

            try {
                HashMap<String, Object> requestParams = new HashMap<String, Object>();

                requestParams.put(Consts.Method.Name, Consts.Reverse.Submit.Action);

                JSONObject jsonParams = new JSONObject();

                jsonParams.put(Consts.Reverse.Submit.TransactionId, transactionId);
                // A null input type puts a null value, which removes the key, so InputType is then
                // absent.
                jsonParams.put(Consts.Reverse.Submit.InputType, inputType == null ? null : Integer.valueOf(inputType.getValue()));
                jsonParams.put(Consts.Payment.Submit.ReceiptEmail, receiptEmail);
                jsonParams.put(Consts.Payment.Submit.ReceiptPhone, receiptPhone);

                if(readerType != null) {
                    jsonParams.put(Consts.Reverse.Submit.ReaderType, readerType);
                }
                if(readerData != null) {
                    jsonParams.put(Consts.Reverse.Submit.ReaderData, readerData);
                }
                if(readerInfo != null){
                    addReaderInfo(jsonParams, readerInfo);
                }

                // Mode is the caller's text: a ReverseAction value, or one of the CNP modes from
                // submitCNP.
                jsonParams.put(Consts.Reverse.Submit.Mode, reverseMode);

                if (inputType == PaymentInputType.SWIPE && allowSwipeOverChip) {
                    jsonParams.put(Consts.Payment.Submit.AllowSwipeOverChip,
									allowSwipeOverChip ? 1 : 0);
                }

                // Chip and NFC reversals always send single-step authorization as 1; there is no
                // flag for it here.
                if (inputType == PaymentInputType.CHIP || inputType == PaymentInputType.NFC) {
                    jsonParams.put(Consts.Payment.Submit.SingleStepAuthMode, 1);
                }

                // PartialReverse is always sent as a boolean; Amount is added only when it is
                // true.
                jsonParams.put(Consts.Reverse.Submit.PartialReverse, isPartialReverse);

                if (isPartialReverse) {
                    jsonParams.put(Consts.Reverse.Submit.Amount,
                            partialAmount);
                }
                // AuxData
                if (auxData != null) {
                    try {
                        jsonParams.put(Consts.Payment.Submit.AuxData, auxData);
                    } catch (JSONException e) {
                        if (PaymentController.DEBUG)
                            e.printStackTrace();
                        // try again and save data
                        jsonParams.put(Consts.Payment.Submit.AuxDataFailed, auxData);
                    }
                }

				// External TransactionID
				if (externalTransactionId != null) {
					jsonParams.put(Consts.Payment.Submit.ExtID, externalTransactionId);
				}

				if (extTranData != null) {
					jsonParams.put(Consts.Payment.Submit.ExtTranData, extTranData);
				}

				if (skipSignatureRequirement) {
					jsonParams.put(Consts.Payment.Submit.ForceSignatureRequirement, 0);
				}

				if (skipFiscalization){
					jsonParams.put(Consts.Payment.Submit.SkipFiscalization, 1);
				}

				if (fiscalRouteProfileCode != null){
					jsonParams.put(Consts.Payment.Submit.FiscalRouteProfile, fiscalRouteProfileCode);
				}

                requestParams.put(Consts.Method.Args, jsonParams);

				int timeout = DEFAULT_TIMEOUT;

				if (inputType == PaymentInputType.CASH) {
					timeout = CASH_TIMEOUT;
				} else if (inputType == PaymentInputType.CREDIT) {

				}
                String htmlResult = sendRequest(ctx, requestParams, sessionData, timeout);

				JSONObject jsonSOAP = new APIResultPackage(htmlResult).getResponseByIndex(0);
				result = new APIPaymentActionResult(jsonSOAP);

			} catch (Exception e) {
				if (PaymentController.DEBUG) e.printStackTrace();
			}

            return result;
        }

		/**
		 * Card-not-present reversal with no reader data or input type. An action equal to RETURN's
		 * value, in any letter case, sends ReturnCNP; any other action, null included, sends
		 * CancelCNP.
		 */
		public static APIPaymentActionResult submitCNP(	Context ctx, SessionData sessionData,
														String transactionId,
														String action,
														boolean isPartialReverse,
														BigDecimal partialAmount,
														JSONObject auxData,
														String receiptEmail,
														String receiptPhone,
														String externalTransactionId,
														String extTranData, boolean skipSignatureRequirement, boolean skipFiscalization, String fiscalRouteProfileCode) {

            return submit( ctx,  sessionData,
                     transactionId,
					 null,
					 null,
					 null,
					 false,
					 null,
                     ReverseAction.RETURN.getValue().equalsIgnoreCase(action) ? Consts.Reverse.CNP_Return : Consts.Reverse.CNP_Cancel,
                     isPartialReverse,
                     partialAmount,
                     auxData,
                     receiptEmail,
                     receiptPhone,
					externalTransactionId,
					extTranData, skipSignatureRequirement, skipFiscalization, fiscalRouteProfileCode);
        }

        /**
         * Updates the receipt contacts of a reversal and can attach signature bytes under the same
         * "Sign" part name that payments use.
         */
        public static APIResult adjust(Context ctx, SessionData sessionData, String transactionId, String receiptEmail, String receiptPhone, byte[] signature) {
            try {
                HashMap<String, Object> requestParams = new HashMap<String, Object>();

                requestParams.put(Consts.Method.Name, Consts.Reverse.Adjust.Action);

                JSONObject jsonObject = new JSONObject();

                // add ID
                jsonObject.put(Consts.Reverse.Adjust.TransactionId, transactionId);
                jsonObject.put(Consts.Reverse.Adjust.Email, receiptEmail);
                jsonObject.put(Consts.Reverse.Adjust.Phone, receiptPhone);

                requestParams.put(Consts.Method.Args, jsonObject);

                if(signature != null) {
                    requestParams.put(Consts.Payment.Adjust.Signature, signature);
                }

                String soapResult = sendRequest(ctx, requestParams, sessionData);
				JSONObject jsonSOAP = new APIResultPackage(soapResult).getResponseByIndex(0);
				return new APIResult(jsonSOAP);
			} catch (Exception e) {
				if (PaymentController.DEBUG)
					e.printStackTrace();
			}

            return null;
        }

        /**
         * Reverses a card operation with no transaction ID (OrphanReverse 1) using reader data and
         * an amount. reverseMode must be non-null, since its value becomes Mode.
         */
        public static APIPaymentActionResult submitOrphan(Context ctx,
                                     SessionData sessionData,
                                     String readerType,
                                     String readerData,
                                     ReaderInfo readerInfo,
                                     boolean allowSwipeOverChip,
                                     PaymentInputType inputType,
                                     ReverseAction reverseMode,
                                     BigDecimal amount,
									 String acquirerCode,
                                     JSONObject auxData,
                                     String receiptEmail,
                                     String receiptPhone,
									 String externalTransactionId,
									 String extTranData, boolean requireSignature, boolean skipFiscalization, String fiscalRouteProfileCode) {

            APIPaymentActionResult result = null;

            try {
                HashMap<String, Object> requestParams = new HashMap<String, Object>();

                requestParams.put(Consts.Method.Name, Consts.Reverse.Submit.Action);

                JSONObject jsonParams = new JSONObject();

                jsonParams.put(Consts.Reverse.Submit.OrphanReverse, 1);

				jsonParams.put(Consts.Payment.Submit.ServiceId, Consts.ServiceID);

				if (inputType != null) {
					jsonParams.put(Consts.Reverse.Submit.InputType, inputType.getValue());
				}

				// Acquirer code
				if(acquirerCode != null) {
					jsonParams.put(Consts.Payment.Submit.AcquirerCode, acquirerCode);
				}

				if (readerType != null) {
					jsonParams.put(Consts.Reverse.Submit.ReaderType, readerType);
				}
				if (readerData != null) {
					jsonParams.put(Consts.Reverse.Submit.ReaderData, readerData);
				}
				if (readerInfo != null) {
					addReaderInfo(jsonParams, readerInfo);
				}

                jsonParams.put(Consts.Reverse.Submit.Mode, reverseMode.getValue());

                if (inputType == PaymentInputType.SWIPE && allowSwipeOverChip) {
                    jsonParams.put(Consts.Payment.Submit.AllowSwipeOverChip,
                                   allowSwipeOverChip ? 1 : 0);
                }

                if (inputType == PaymentInputType.CHIP || inputType == PaymentInputType.NFC) {
                    jsonParams.put(Consts.Payment.Submit.SingleStepAuthMode, 1);
                }

                jsonParams.put(Consts.Reverse.Submit.Amount, amount);

                // AuxData
                if (auxData != null) {
                    try {
                        jsonParams.put(Consts.Payment.Submit.AuxData, auxData);
                    } catch (JSONException e) {
                        if (PaymentController.DEBUG)
                            e.printStackTrace();
                        // try again and save data
                        jsonParams.put(Consts.Payment.Submit.AuxDataFailed, auxData);
                    }
                }

                jsonParams.put(Consts.Payment.Submit.ReceiptEmail, receiptEmail);
                jsonParams.put(Consts.Payment.Submit.ReceiptPhone, receiptPhone);

				// External TransactionID
				if (externalTransactionId != null) {
					jsonParams.put(Consts.Payment.Submit.ExtID, externalTransactionId);
				}

				if (extTranData != null) {
					jsonParams.put(Consts.Payment.Submit.ExtTranData, extTranData);
				}


				// Here the flag means the opposite of the skip flags elsewhere: when no signature
				// is required, ForceSignatureRequirement 0 is sent.
				if (!requireSignature) {
					jsonParams.put(Consts.Payment.Submit.ForceSignatureRequirement, 0);
				}

				if (skipFiscalization){
					jsonParams.put(Consts.Payment.Submit.SkipFiscalization, 1);
				}

				if (fiscalRouteProfileCode != null){
					jsonParams.put(Consts.Payment.Submit.FiscalRouteProfile, fiscalRouteProfileCode);
				}

                requestParams.put(Consts.Method.Args, jsonParams);

				int timeout = DEFAULT_TIMEOUT;

				if (inputType == PaymentInputType.CASH) {
					timeout = CASH_TIMEOUT;
				} else if (inputType == PaymentInputType.CREDIT) {

				}
                String htmlResult = sendRequest(ctx, requestParams, sessionData, timeout);

				JSONObject jsonSOAP = new APIResultPackage(htmlResult).getResponseByIndex(0);
				result = new APIPaymentActionResult(jsonSOAP);

			} catch (Exception e) {

				if (PaymentController.DEBUG) e.printStackTrace();
			}

            return result;
        }

    }

	/**
	 * Account authentication.
	 */
	static class Account {

		/**
		 * Sends Account.AuthAccount with no Args, so the signed Login and the Params alone
		 * identify the account. Returns null when the send fails.
		 */
		public static APIAuthResult  AuthAccount(Context ctx, SessionData sessionData) {

			try {
				HashMap<String, Object> requestParams = new HashMap<String, Object>();

				requestParams.put(Consts.Method.Name, Consts.Account.AuthAccount.Action);

				String soapResult = sendRequest(ctx, requestParams, sessionData);

				if (soapResult != null) {
					JSONObject jsonSOAP = new APIResultPackage(soapResult).getResponseByIndex(0);
					return new APIAuthResult(jsonSOAP);
				}
			}
			catch (Exception e) {

				if (PaymentController.DEBUG)
					e.printStackTrace();

			}

			return null;
		}
	}

	/**
	 * Card balance inquiries.
	 */
	static class Balance {

		/**
		 * Sends a balance inquiry under the balance service ID. A missing transaction ID is
		 * generated, and inputType must be non-null.
		 */
		public static  APIPaymentActionResult inquiry(Context ctx,
                  SessionData sessionData,
                  String transactionId,
                  String readerType,
                  String readerData,
                  ReaderInfo readerInfo,
                  PaymentInputType inputType,
				  String acquirerCode) {

			APIPaymentActionResult result = null;

			try {
				HashMap<String, Object> requestParams = new HashMap<String, Object>();

				JSONObject argsObject = new JSONObject();

				requestParams.put(Consts.Method.Name, Consts.Balance.Inquiry.Action);

				if(transactionId == null) {
                    transactionId = UUID.randomUUID().toString().toUpperCase(Locale.ENGLISH);   // Генерация ID транзакции
                }
                argsObject.put(Consts.Payment.Submit.TransactionId, transactionId);

				argsObject.put(Consts.Payment.Submit.ServiceId, Consts.Balance.ServiceID);
				
				if(readerType != null) {
					argsObject.put(Consts.Payment.Submit.ReaderType, readerType);
				}
				if(readerData != null) {
					argsObject.put(Consts.Payment.Submit.ReaderData, readerData);
				}
				if(readerInfo != null){
					addReaderInfo(argsObject, readerInfo);
				}

				argsObject.put(Consts.Payment.Submit.InputType, inputType.getValue());

				// Swipe over chip is always allowed for balance inquiries, whatever the input
				// type.
				argsObject.put(Consts.Payment.Submit.AllowSwipeOverChip, 1);
				
				// Acquirer code
				if(acquirerCode != null) {
					argsObject.put(Consts.Payment.Submit.AcquirerCode, acquirerCode);
				}

				requestParams.put(Consts.Method.Args, argsObject);

				String soapResult = sendRequest(ctx, requestParams, sessionData, DEFAULT_TIMEOUT);

				if(soapResult != null) {
					JSONObject jsonSOAP = new APIResultPackage(soapResult).getResponseByIndex(0);
					result = new APIPaymentActionResult(jsonSOAP);
				}
			}
			catch (Exception e) {
				if (PaymentController.DEBUG)
					e.printStackTrace();
			}
			return result;
		}
	}

	/**
	 * Gift card activation and deactivation.
	 */
	static class GiftCard{

		/**
		 * Activates a gift card (flag 1, with an amount) or deactivates it (flag 0, with an
		 * optional activation ID). inputType must be non-null, and swipe over chip is always
		 * allowed.
		 */
		public static APIPaymentActionResult activate(Context context, SessionData sessionData,
												String transactionId,
												boolean isActivate, double amount,
												String readerType, String readerData, ReaderInfo readerInfo,
												PaymentInputType inputType, String acquirerCode, String activationId) {

			try {
				HashMap<String, Object> requestParams = new HashMap<String, Object>();

				requestParams.put(Consts.Method.Name, Consts.GiftCard.Activate.Action);


				JSONObject jsonParams = new JSONObject();

				jsonParams.put(Consts.Payment.Submit.ServiceId, Consts.GiftCard.ServiceID);

				if(transactionId == null){
					transactionId = UUID.randomUUID().toString().toUpperCase(Locale.ENGLISH);
				}

				jsonParams.put(Consts.Payment.Submit.TransactionId, transactionId);

				jsonParams.put(Consts.GiftCard.Activate.ActivateCardAction, isActivate ? 1 : 0);
				if(isActivate) {
					jsonParams.put(Consts.Payment.Submit.Amount, amount);
				}
				else{
					if(activationId != null) {
						jsonParams.put(Consts.GiftCard.Activate.ActivationId, activationId);
					}
				}
				if(readerType != null) {
					jsonParams.put(Consts.Payment.Submit.ReaderType, readerType);
				}
				if(readerData != null) {
					jsonParams.put(Consts.Payment.Submit.ReaderData, readerData);
				}
				if(readerInfo != null){
					addReaderInfo(jsonParams, readerInfo);
				}

				jsonParams.put(Consts.Payment.Submit.InputType, inputType.getValue());

				jsonParams.put(Consts.Payment.Submit.AllowSwipeOverChip, 1);

				// Acquirer code
				if(acquirerCode != null) {
					jsonParams.put(Consts.Payment.Submit.AcquirerCode, acquirerCode);
				}

				requestParams.put(Consts.Method.Args, jsonParams);

				String soapResult = sendRequest(context, requestParams, sessionData, DEFAULT_TIMEOUT);

				if(soapResult != null) {
					JSONObject jsonSOAP = new APIResultPackage(soapResult).getResponseByIndex(0);
					return new APIPaymentActionResult(jsonSOAP);
				}

			} catch (Exception e) {
				if (PaymentController.DEBUG)
					e.printStackTrace();
			}

			return null;
		}
	}

	/**
	 * Reads the list of flasher hosts.
	 */
	static class Flasher {

		/**
		 * Sends Flasher.GetInitUrl with the pin, without a session, to the fixed flasher URL.
		 * Returns host names mapped to URLs, or null when the reply has no Data or Hosts, the list
		 * is empty, or anything fails.
		 */
		public static Map<String, String> GetHosts(Context context, String pin){

			try{

				HashMap<String, Object> requestParams = new HashMap<>();
				requestParams.put(Consts.Method.Name, Consts.Flasher.Init);

				JSONObject jsonParams = new JSONObject();

				jsonParams.put(Consts.Flasher.Args.pin, pin);

				requestParams.put(Consts.Method.Args, jsonParams);

				ArrayList<HashMap<String, Object>> requestPackage = new ArrayList<>(1);
				requestPackage.add(requestParams);

				String responseText = sendRequestPackage(context, URL_FLASHER, requestPackage, null, DEFAULT_TIMEOUT);
				if (responseText != null) {
					APIResultPackage resultPackage = new APIResultPackage(responseText);
					APIResult result = new APIResult(resultPackage.getResponseByIndex(0));

					if(result.getJSON() != null && result.getJSON().has(Consts.Flasher.Response.data) ){

						// Throws when Data has no Hosts array; the catch then returns null.
						JSONArray jsonArray = result.getJSON().getJSONObject(Consts.Flasher.Response.data).getJSONArray(Consts.Flasher.Response.hosts);

						if(jsonArray != null && jsonArray.length() > 0) {
							Map<String, String> hosts = new LinkedHashMap<>(jsonArray.length());

							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject current = jsonArray.getJSONObject(i);

								// Keeps the server's order; a repeated name replaces the earlier
								// URL but keeps its first position.
								hosts.put(current.getString(Consts.Flasher.Response.name), current.getString(Consts.Flasher.Response.url));
							}

							return hosts;
						}
					}
				}
			}
			catch (Exception e){
				if(PaymentController.DEBUG) e.printStackTrace();
			}

			return null;
		}
	}

	/**
	 * Checks for EMV configuration updates and reports their download.
	 */
	static class EmvConfig {

		/**
		 * Asks whether the reader needs an EMV configuration update, optionally forcing one.
		 * readerInfo must be non-null, since its serial and firmware are read.
		 */
		public static APIEmvCheckConfigResult checkEmvConfigUpdate(Context context, SessionData sessionData, String readerType, ReaderInfo readerInfo, boolean isForce) {

			try {
				HashMap<String, Object> requestParams = new HashMap<String, Object>();

				requestParams.put(Consts.Method.Name, Consts.EmvConfig.CheckUpdate.Action);


				JSONObject jsonParams = new JSONObject();

				jsonParams.put(Consts.EmvConfig.CheckUpdate.ReaderType, readerType);
				jsonParams.put(Consts.EmvConfig.CheckUpdate.ReaderSN, readerInfo.getSerialNumber());
				jsonParams.put(Consts.EmvConfig.CheckUpdate.ReaderFV, readerInfo.getFirmwareVersion());

				jsonParams.put(Consts.EmvConfig.CheckUpdate.ForceUpdate, isForce);

				requestParams.put(Consts.Method.Args, jsonParams);

				String soapResult = sendRequest(context, requestParams, sessionData);

				JSONObject jsonSOAP = new APIResultPackage(soapResult).getResponseByIndex(0);

				return new APIEmvCheckConfigResult(jsonSOAP);

			} catch (Exception e) {
				if (PaymentController.DEBUG)
					e.printStackTrace();
			}

			return null;
		}

		/**
		 * Reports a configuration download as a Result object with Code 1 or 0 and an optional
		 * Message.
		 */
		public static APIResult confirmEmvConfigDownload(Context context, SessionData sessionData, String readerType, String readerSN, boolean isSuccess, String message) {
			try {
				HashMap<String, Object> requestParams = new HashMap<String, Object>();

				requestParams.put(Consts.Method.Name, Consts.EmvConfig.ConfirmDownload.Action);

				JSONObject jsonParams = new JSONObject();

				jsonParams.put(Consts.EmvConfig.ConfirmDownload.ReaderType, readerType);
				jsonParams.put(Consts.EmvConfig.ConfirmDownload.ReaderSN, readerSN);

				JSONObject resultObject = new JSONObject();

				resultObject.put(Consts.EmvConfig.ConfirmDownload.Result.Code, isSuccess ? 1 : 0);
				if(message != null){
					resultObject.put(Consts.EmvConfig.ConfirmDownload.Result.Message, message);
				}

				jsonParams.put(Consts.EmvConfig.ConfirmDownload.Result.ResultNode, resultObject);


				requestParams.put(Consts.Method.Args, jsonParams);

				String soapResult = sendRequest(context, requestParams, sessionData);

				JSONObject jsonSOAP = new APIResultPackage(soapResult).getResponseByIndex(0);

				return new APIResult(jsonSOAP);

			} catch (Exception e) {
				if (PaymentController.DEBUG)
					e.printStackTrace();
			}

			return null;
		}
	}

	/**
	 * Decodes, rotates, shrinks and JPEG-encodes image files before they are sent as request
	 * parts.
	 */
	private static class BitmapUtils {
		/**
		 * Target box for photos: 1280 wide by 1024 high, swapped for portrait images.
		 */
		static final int	ImageHeight		= 1024;
		static final int	ImageWidth		= 1280;

		/**
		 * Picks a power-free sample size from the shorter side: a 4000x3000 image against
		 * 1280x1024 gives round(3000 / 1024) = round(2.93) = 3. Images already within the box keep
		 * 1.
		 */
		static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

			// Raw height and width of image
			final int height = options.outHeight;
			final int width = options.outWidth;
			int inSampleSize = 1;

			if (width > height) {
				if (height > reqHeight || width > reqWidth) {
					inSampleSize = Math.round((float) height / (float) reqHeight);
				}
			} else {
				if (width > reqHeight || height > reqWidth) {
					inSampleSize = Math.round((float) width / (float) reqHeight);
				}
			}

			return inSampleSize;
		}

		/**
		 * First pass reads only the dimensions, second pass decodes with the computed sample size;
		 * returns null when the file cannot be decoded.
		 */
		static Bitmap decodeBitmap(String path, int reqWidth, int reqHeight) {
			// First decode with inJustDecodeBounds=true to check dimensions
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);

			// Calculate inSampleSize
			options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

			// Decode bitmap with inSampleSize set
			options.inJustDecodeBounds = false;

			return BitmapFactory.decodeFile(path, options);
		}

		/**
		 * Recycles the input when scaling made a new bitmap, then returns a new RGB_565 copy,
		 * which drops any alpha.
		 */
		static Bitmap getScaledBitmap(Bitmap bitmap, int newWidth, int newHeight, boolean flag) {
			Bitmap result = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, flag);

			if (result != bitmap) { // Same bitmap is returned if sizes are the same
				bitmap.recycle();
			}

			return result.copy(Bitmap.Config.RGB_565, false);
		}

		/**
		 * Returns the image decoded, turned upright by its EXIF orientation, and scaled to fit the
		 * box, or null when anything fails.
		 */
		static Bitmap getCompressed(String file, int maxX, int maxY) {
			Bitmap result = null;
			try {
				result = decodeBitmap(file, maxX, maxY);

				ExifInterface exif = new ExifInterface(file);

				int orientation =
					exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
											ExifInterface.ORIENTATION_NORMAL);

				int angle = 0;
				// Only the three rotation values are handled; mirrored and other orientation
				// values leave angle 0.
				switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					angle = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					angle = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					angle = 270;
					break;
				}



				// A file that could not be decoded gives a null result here; the exception is
				// swallowed and null is returned.
				int x = result.getWidth();
				int y = result.getHeight();

				if (angle != 0) {
					Matrix matrix = new Matrix();
					matrix.preRotate(angle);
					result = Bitmap.createBitmap(result, 0, 0, x, y, matrix, false);

					// Rotation changes the dimensions, so width and height are read again after
					// the copy.
					result = result.copy(Bitmap.Config.ARGB_8888, true);//We need mutable bitmap if need to scale
					x = result.getWidth();
					y = result.getHeight();
				}

				// Fits when the long side is within 1280 and the short side within 1024: a
				// 1200x900 landscape image is returned without scaling.
				if (x > y ? (x <= maxX && y <= maxY) : (x <= maxY && y <= maxX)) {
					return result;
				}

				boolean isLandscape = x > y;

				// The larger ratio decides, so both sides end within the box. For 1333x1000:
				// max(1333 / 1280, 1000 / 1024) = 1.0414, giving 1280x960.
				double factor =
					Math.max(
								x * 1.0 / (isLandscape ? maxX : maxY),
								y * 1.0 / (isLandscape ? maxY : maxX));


				x = (int) Math.round(x / factor);
				y = (int) Math.round(y / factor);

				Bitmap oldResult = result;
				result = getScaledBitmap(result, x, y, true);

				oldResult.recycle();
			} catch (Exception e) {
				//Из за проблемы с изображением не можем открыть файл
			}

			return result;
		}

		/**
		 * Returns the photo as JPEG bytes at quality 60, or null for a null path or an image that
		 * cannot be read. The bitmap is recycled once its bytes are taken.
		 */
		static byte[] asRequestParam(String filePath) {
			if (filePath != null) {
				try (ByteArrayOutputStream bos = new ByteArrayOutputStream()) {

					Bitmap result = getCompressed(filePath, ImageWidth, ImageHeight);

					try {
						if (result == null) {
							return null;
						}
						result.compress(Bitmap.CompressFormat.JPEG, 60, bos);

						return bos.toByteArray();
					} finally {

						if (result != null) {
							result.recycle();
						}
					}
				} catch (IOException e) {
					// closing the in-memory stream failed, no image data is sent
				}
			}

			return null;
		}
	}

	/**
	 * Builds one multipart/form-data POST. Binary parts are written to the connection as they are
	 * added. Form fields are buffered and written after them by finish or finishAsStream. Header
	 * fields and timeouts must be set before the first binary part. The output stream opens with
	 * the first binary part or at finish, so each builder serves exactly one request.
	 */
	private static class MultipartRequestBuilder {
		/**
		 * Random text that separates parts; it is set in the Content-Type header and must not
		 * occur inside any part.
		 */
		private final String						boundary;
		private OutputStream						outputStream;
		private PrintWriter						writer;
		private static final String				LINE_FEED						= "\r\n";

		private HttpURLConnection				httpConn;
		private String							charset;
		private StringBuilder requestBuilder;

		/**
		 * 64 characters: letters, digits, '-' and '_'.
		 */
		private static final char[] MULTIPART_CHARS =
		"-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

		/**
		 * This constructor initializes a new HTTP POST request with content type is set to multipart/form-data
		 *
		 * @param requestURL
		 * @param charset
		 * @throws IOException
		 * @throws NoSuchAlgorithmException
		 * @throws KeyManagementException
		 * @throws KeyStoreException
		 * @throws Exception
		 */
		public MultipartRequestBuilder(String requestURL, String charset)
						throws IOException, KeyManagementException, NoSuchAlgorithmException, KeyStoreException, Exception {
			// Opens the connection and sets its headers but writes nothing, so headers and
			// timeouts can still be changed after construction.
			this.charset = charset;

			// creates a random boundary
			boundary = generateBoundary();

			URL url = new URL(requestURL);
			httpConn = (HttpURLConnection) url.openConnection();

			httpConn.setUseCaches(false);
			httpConn.setDoOutput(true);
			httpConn.setDoInput(true);
			// SSL check
			if (httpConn instanceof HttpsURLConnection) {
				((HttpsURLConnection) httpConn).setSSLSocketFactory(new SSL.TLSSocketFactory(requestURL));
			}

			// Fixes the boundary in the header before any part is written, so parts and header
			// agree.
			httpConn.setRequestProperty("Content-Type",	"multipart/form-data; boundary=" + boundary);

			requestBuilder = new StringBuilder();
		}

		/**
		 * Opens the connection's output stream on first use.
		 */
		private void openWriter() throws IOException {
			// The first call fixes the request headers, since getOutputStream sends them; later
			// calls reuse the same writer.
			if (writer == null) {
				outputStream = httpConn.getOutputStream();
				writer = new PrintWriter(new OutputStreamWriter(outputStream, charset), true);
			}
		}

		/**
		 * Builds a boundary of 30 to 40 random characters from MULTIPART_CHARS.
		 */
		private static String generateBoundary() {
			StringBuilder boundaryBuilder = new StringBuilder();
			Random random = new Random();
			// nextInt(11) yields 0 to 10, so the length is 30 to 40.
			int count = random.nextInt(11) + 30; // a random size from 30 to 40
			for (int i = 0; i < count; i++) {
				boundaryBuilder.append(MULTIPART_CHARS[random.nextInt(MULTIPART_CHARS.length)]);
			}
			return boundaryBuilder.toString();
		}

		/**
		 * Takes effect only before the connection opens, that is, before the first binary part or
		 * finish.
		 */
		public MultipartRequestBuilder setTimeout(int timeout) {
			httpConn.setConnectTimeout(timeout);
			httpConn.setReadTimeout(timeout);
			return this;
		}

		/**
		 * Adds a form field to the request
		 *
		 * @param name
		 *            field name
		 * @param value
		 *            field value
		 */
		public void addFormField(String name, String value) {

			// Only buffers the field; the value is inserted as is, and nothing is sent until
			// finish or finishAsStream.
			requestBuilder.append("--").append(boundary).append(LINE_FEED);

			requestBuilder.append("Content-Disposition: form-data; name=\"").append(name).append("\"");
			requestBuilder.append(LINE_FEED).append(LINE_FEED); //New line
			requestBuilder.append(value).append(LINE_FEED);
		}

		/**
		 * Adds a upload file section to the request
		 *
		 * @param fieldName
		 *            name attribute in <input type="file" name="..." />
		 * @param req
		 *            bytes to be uploaded
		 * @throws IOException
		 */
		public void addImagePart(String fieldName, byte[] req) throws IOException {
			InputStream inputStream = null;

			// Binary parts go to the connection at once, so every header must be set before the
			// first call.
			openWriter();
			//All binary fields must be first
			writer.append("--").append(boundary).append(LINE_FEED);
			writer.append(
							"Content-Disposition: form-data; name=\"").append(fieldName)
							.append("\"; filename=\"").append(fieldName).append("\"")
							.append(LINE_FEED);

			writer.append("Content-Type: ").append("application/octet-stream").append(LINE_FEED);
			writer.append(LINE_FEED);
			// Flushing the writer before the raw bytes keeps the part headers ahead of the data on
			// the shared stream.
			writer.flush();


			inputStream = new ByteArrayInputStream(req);

			byte[] buffer = new byte[4096];
			int bytesRead = -1;
			while ((bytesRead = inputStream.read(buffer)) != -1) {
				// Bytes go straight to the output stream, bypassing the writer's character
				// encoding.
				outputStream.write(buffer, 0, bytesRead);
			}
			outputStream.flush();
			inputStream.close();

			// The line break ends this part before the next boundary.
			writer.append(LINE_FEED);
			writer.flush();
		}

		/**
		 * Adds a header field to the request.
		 *
		 * @param name
		 *            - name of the header field
		 * @param value
		 *            - value of the header field
		 */
		public void addHeaderField(String name, String value) {
			// Must run before the output stream opens; after that the connection no longer accepts
			// request properties.
			httpConn.setRequestProperty(name, value);
		}

		/**
		 * Completes the request and receives response from the server.
		 *
		 * @return the response body if the server returned status OK, otherwise "false : " followed by the status code.
		 * @throws IOException
		 */
		public String finish() throws IOException {

			// Appends the closing delimiter, "--" plus the boundary plus "--", then writes all
			// buffered fields after any binary parts and closes the writer.
			requestBuilder.append("--").append(boundary).append("--").append(LINE_FEED);
			openWriter();
			writer.append(requestBuilder.toString());
			writer.flush();
			writer.close();

			// checks server's status code first
			int status = httpConn.getResponseCode();
			if (status == HttpURLConnection.HTTP_OK) {
				// The body is read one char at a time with the platform default charset.
				BufferedReader br = new BufferedReader(new InputStreamReader(httpConn.getInputStream()));
				StringBuffer sb = new StringBuffer("");
				int read;
				while ((read = br.read()) >= 0) {
					sb.append((char)read);
				}
				br.close();
				return sb.toString();
			} else {
				return "false : " + status;
			}
		}

		/**
		 * Same as finish, but returns the response stream on HTTP 200 for the caller to read and
		 * close, or null for any other status.
		 */
		public InputStream finishAsStream() throws IOException {

			requestBuilder.append("--").append(boundary).append("--").append(LINE_FEED);
			openWriter();
			writer.append(requestBuilder.toString());
			writer.flush();
			writer.close();

			// checks server's status code first
			int status = httpConn.getResponseCode();
			if (status == HttpURLConnection.HTTP_OK) {
				return httpConn.getInputStream();
			} else {
				return null;
			}
		}

		/**
		 * Disconnects once; later calls do nothing because httpConn is cleared.
		 */
		public void close() {
			if (httpConn != null) {
				httpConn.disconnect();
				httpConn = null;
			}
		}
	}
}
