package com.lorririo.sdk.crypto;

import android.app.Application;
import android.content.Context;
import android.util.Base64;

import com.lorririo.sdk.json.ApiResponse;
import com.lorririo.sdk.json.FiscalDocument;
import com.lorririo.sdk.json.JsonModel;
import com.lorririo.sdk.json.ProfileLoader;
import com.lorririo.sdk.json.Terminal;
import com.lorririo.sdk.json.TerminalConfig;
import com.lorririo.sdk.json.TransactionJson;
import com.lorririo.sdk.json.TransactionHistory;
import com.lorririo.sdk.json.UserNotAuthException;
import com.lorrivel.aes.MethodCache;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Map;
import java.util.function.Supplier;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's client of its server: config, device registration, transactions, receipts and attack reports. The
 * server's URL, its paths, the header names and the JSON keys are hidden strings of the SDK: like the rest of
 * it, they come from the string-hiding runtime (key).
 */
public final class ApiConstants {
    /** The kinds of a failed operation, which PaymentErrorMapper turns into messages. */
    public enum ResultType {
        EMV_CANCEL, EMV_DECLINED_OFFLINE, EMV_DENIED_OFFLINE, EMV_DECLINED, EMV_TERMINATED, EMV_DECLINED_QR,
        VOID_FAILED, SERVICE_ERROR, CONNECTION_FAILED, DEVICE_CREDENTIALS, ENCRYPTION_FAILED, TRAN_NOT_FOUND,
        TRAN_MISSING, CAMERA_CAPTURE
    }

    public static final class ErrorGroups {
        /** The server's error codes that are shown by number; this project names none. */
        public static final int[] specialCodes = {};

        private ErrorGroups() {
        }
    }

    /** Turns a stored value back into the one that a request sends. */
    public interface ValueResolver {
        String resolve(String value, String position) throws UserNotAuthException;
    }

    /**
     * The tag that a PaymentRequest carries and copies: the kind of a reverse (TransactionWrapper2's reader
     * type), whose code the reverse request sends; the code is a hidden string (key).
     */
    public enum Tag {
        DEFAULT(100), ALTERNATE(101);

        private final int code;

        Tag(int code) {
            this.code = code;
        }

        public String getCode() {
            return key(code);
        }
    }

    /**
     * The input type of a payment session's transaction (SoftposSession's), which a transaction request names:
     * the kinds of a request (TransactionWrapper's) and those of a card (TransactionWrapper2's).
     */
    public enum ConfigKey {
        PAYMENT, REFUND, CANCEL, REVERSAL, PREAUTHORIZATION, SETTLEMENT, QR_PAYMENT, ACTIVE, VERIFIED, CONNECTED,
        PENDING, BLOCKED, DISABLED, EXPIRED, REVOKED, SUSPENDED
    }

    /** The kind of a payment request (TransactionWrapper's Request): a standard card payment or another one. */
    public enum AlignmentMode {
        STANDARD, PAYMENT, REFUND, CANCEL, REVERSAL, PREAUTHORIZATION, SETTLEMENT, QR_PAYMENT
    }

    /**
     * The currency of a payment session and its request, by name, with the number of its fraction digits
     * (the scale of its amounts). This project names no currency.
     */
    public enum Account2 {
        ;

        private final int scale;

        Account2(int scale) {
            this.scale = scale;
        }

        public int getScale() {
            return scale;
        }
    }

    /** The terminal that this device is registered as (read from the current terminal config). */
    public static final class TerminalInfo extends JsonModel {
        TerminalInfo(JSONObject json) {
            super(json);
        }

        /** The terminal's id, which a transaction request names. */
        public String setGLWrapper() {
            return getString(key(102), null);
        }
    }

    /** The pause, in ms, before a delayed SoftposInitTask asks for the transaction's status (one second). */
    public static final long setTitleMarginTop = 1000L;

    /**
     * The route that a call-app session's final state takes in the payment session. This project names no
     * route: a route only keeps its state (the plainest form that lets SensorGateway hand it on).
     */
    public static final class Route {
        private final com.lorririo.branch.BranchState state;

        private Route(com.lorririo.branch.BranchState state) {
            this.state = state;
        }

        public static Route setStyle(com.lorririo.branch.BranchState state) {
            return state == null ? null : new Route(state);
        }
    }

    private static ApiConstants instance;
    private static String clientInfo;
    private static String callAppId;
    private static String callAppVersion;

    private Application application;
    private Supplier<String> installIdSupplier;
    private ValueResolver valueResolver;
    private boolean onExternalCall;
    private PkExpiryListener pkExpiryListener;
    private String sessionValue;
    private String sessionPosition;
    private TerminalConfig terminalConfig;

    private ApiConstants() {
    }

    public static ApiConstants create() {
        instance = new ApiConstants();
        return instance;
    }

    /** The source of the random bytes that keys are made of (the PIN pad's key). */
    public static SecureRandom getSecureRandom() {
        return new SecureRandom();
    }

    /** The client that reports attacks: the one made last. */
    public static ApiConstants getReporter() {
        return instance;
    }

    /** The description of the calling app and device that each request carries. */
    public static void check(String info) {
        clientInfo = info;
    }

    public static void setCallAppId(String id) {
        callAppId = id;
    }

    public static void clearCallAppId() {
        callAppId = null;
    }

    public static void setCallAppVersion(String version) {
        callAppVersion = version;
    }

    public static void clearCallAppVersion() {
        callAppVersion = null;
    }

    public void attach(Application application) {
        this.application = application;
    }

    public void setInstallIdSupplier(Supplier<String> installIdSupplier) {
        this.installIdSupplier = installIdSupplier;
    }

    public void setValueResolver(ValueResolver valueResolver) {
        this.valueResolver = valueResolver;
    }

    public void setIsOnExternalCall(boolean onExternalCall) {
        this.onExternalCall = onExternalCall;
    }

    public void setPkExpiryListener(PkExpiryListener listener) {
        this.pkExpiryListener = listener;
    }

    public PkExpiryListener getPkExpiryListener() {
        return pkExpiryListener;
    }

    /** The stored value (and its position) that the following requests authenticate with. */
    public void UpdateConfig(String value, String position) {
        this.sessionValue = value;
        this.sessionPosition = position;
    }

    /** Takes a stored terminal config as the current one. */
    public void valueOf(Context context, TerminalConfig config) {
        this.terminalConfig = config;
    }

    public ApiResponse requestConfig(Context context, ClientConfig config) throws UserNotAuthException {
        JSONObject body = new JSONObject();
        try {
            body.put(key(20), config.getClientId2()).put(key(21), config.testModeEnabled).put(key(22), config.testMode)
                    .put(key(23), config.language).put(key(24), config.sdkVersion).put(key(25), config.packageName)
                    .put(key(26), config.deviceInfo);
        } catch (JSONException e) {
            return null;
        }
        return post(context, 1, body, ApiResponse.class);
    }

    /** Registers this device; the new terminal config becomes the current one. */
    public TerminalConfig values(Context context, Map<String, Object> params) throws UserNotAuthException {
        TerminalConfig config = post(context, 2, new JSONObject(params), TerminalConfig.class);
        if (config != null && config.isSuccessful()) {
            terminalConfig = config;
        }
        return config;
    }

    public Terminal updateFiscalStatus(Context context, String transactionId) throws UserNotAuthException {
        return post(context, 3, transaction(transactionId), Terminal.class);
    }

    public Terminal updateTransactionStatus(Context context, String transactionId) throws UserNotAuthException {
        return post(context, 4, transaction(transactionId), Terminal.class);
    }

    public TransactionHistory findById(Context context, String id) throws UserNotAuthException {
        return find(context, 7, id);
    }

    public TransactionHistory findByRrn(Context context, String rrn) throws UserNotAuthException {
        return find(context, 8, rrn);
    }

    public TransactionHistory findByInvoice(Context context, String invoice) throws UserNotAuthException {
        return find(context, 9, invoice);
    }

    public TransactionHistory findByExtId(Context context, String extId) throws UserNotAuthException {
        return find(context, 16, extId);
    }

    /** A page of the terminal's transactions. */
    public TransactionHistory getTransactions(Context context, int page, int pageSize) throws UserNotAuthException {
        try {
            return post(context, 17, new JSONObject().put(key(32), page).put(key(33), pageSize), TransactionHistory.class);
        } catch (JSONException e) {
            return null;
        }
    }

    /** The transactions that the search path finds by a value. */
    private TransactionHistory find(Context context, int path, String value) throws UserNotAuthException {
        try {
            return post(context, path, new JSONObject().put(key(34), value), TransactionHistory.class);
        } catch (JSONException e) {
            return null;
        }
    }

    public ApiResponse sendReceipt(Context context, String transactionId, String phone, String email, String text)
            throws UserNotAuthException {
        JSONObject body = transaction(transactionId);
        try {
            body.putOpt(key(28), phone).putOpt(key(29), email).putOpt(key(30), text);
        } catch (JSONException e) {
            return null;
        }
        return post(context, 5, body, ApiResponse.class);
    }

    /** Sends a transaction's signature: the image file at the path, as Base64 text. */
    public ApiResponse uploadSignature(Context context, String transactionId, String phone, String email, String path)
            throws UserNotAuthException {
        try {
            String image = Base64.encodeToString(Files.readAllBytes(Paths.get(path)), Base64.NO_WRAP);
            return post(context, 39, transaction(transactionId).putOpt(key(28), phone).putOpt(key(29), email)
                    .put(key(40), image), ApiResponse.class);
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    /** The terminal's profile in the given version, with the verification data of the device. */
    public ProfileLoader loadProfile(Context context, int version) throws UserNotAuthException {
        try {
            return post(context, 18, new JSONObject().put(key(35), version), ProfileLoader.class);
        } catch (JSONException e) {
            return null;
        }
    }

    /** Checks the device against attacks with the stored value set by UpdateConfig. */
    public FiscalDocument registerAttackListener(Context context) throws UserNotAuthException {
        return post(context, 19, new JSONObject(), FiscalDocument.class);
    }

    /** Looks a transaction up by a value and the value that the authenticator sends for its ID. */
    public ApiResponse values(Context context, String value, String transactionValue) throws UserNotAuthException {
        try {
            return post(context, 36, new JSONObject().put(key(37), value).put(key(38), transactionValue),
                    ApiResponse.class);
        } catch (JSONException e) {
            return null;
        }
    }

    /** The terminal that the current terminal config registers this device as; null before a config is taken. */
    public TerminalInfo getTerminalInfo() {
        return terminalConfig == null ? null : new TerminalInfo(terminalConfig.getJson());
    }

    /**
     * The product-detail setting that a payment request carries. Nothing in this project turns it on
     * (SoftposIntegrator's Payment starts nothing), so it stays off.
     */
    public boolean isProductDetailEnabled() {
        return false;
    }

    /**
     * Submits the transaction of a payment session (a payment that TransactionFactory builds, or a reverse that
     * RequestBuilders builds); the server answers with the transaction.
     */
    TransactionJson submit(Context context, boolean reverse, JSONObject body) throws UserNotAuthException {
        return post(context, reverse ? 104 : 103, body, TransactionJson.class);
    }

    /** Reports an attack; null when the report did not reach the server. */
    public ApiResponse report(Context context, EnvironmentProbe probe) {
        try {
            return post(context, 6, new JSONObject().put(key(31), probe.getFlags()), ApiResponse.class);
        } catch (JSONException | UserNotAuthException e) {
            return null;
        }
    }

    private static JSONObject transaction(String transactionId) {
        JSONObject body = new JSONObject();
        try {
            body.put(key(27), transactionId);
        } catch (JSONException e) {
            // a null id is left out
        }
        return body;
    }

    /**
     * Posts a request to the server's path and reads its response as the given model; null when the server
     * can't be reached or its answer can't be read.
     */
    private <T extends ApiResponse> T post(Context context, int path, JSONObject body, Class<T> type)
            throws UserNotAuthException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(key(0) + key(path)).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            header(connection, 10, clientInfo);
            header(connection, 11, callAppId);
            header(connection, 12, callAppVersion);
            header(connection, 13, installIdSupplier == null ? null : installIdSupplier.get());
            header(connection, 14, String.valueOf(onExternalCall));
            if (sessionValue != null && valueResolver != null) {
                header(connection, 15, valueResolver.resolve(sessionValue, sessionPosition));
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                text.write(buffer, 0, n);
            }
            return ModelFactory.createModel(type, new JSONObject(text.toString("UTF-8")));
        } catch (IOException | JSONException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void header(HttpURLConnection connection, int name, String value) {
        if (value != null) {
            connection.setRequestProperty(key(name), value);
        }
    }

    private static String key(int id) {
        return (String) MethodCache.resolve(id, 0, 0, id, true, null, null);
    }
}
