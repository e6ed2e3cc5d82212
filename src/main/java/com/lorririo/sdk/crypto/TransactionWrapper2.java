/*
 * Adapts a PaymentRequest and its TransactionRecord to the SoftposSession contract. The record
 * decides whether online processing is required, which types apply and whether the session is
 * ready. getSoftposInitListener combines these to choose between
 * RequestBuilders.Transaction.buildOnline and valueOf. withTransactionRecord must come first,
 * because several checks read the record without testing it for null.
 */
package com.lorririo.sdk.crypto;

import android.content.Context;

import com.lorririo.sdk.crypto.ApiConstants.Tag;
import com.lorririo.sdk.crypto.ApiConstants.ConfigKey;
import com.lorririo.sdk.crypto.ApiConstants.Account2;
import com.lorririo.sdk.json.TransactionJson;
import com.lorririo.sdk.json.TransactionRecord;
import com.lorririo.sdk.json.UserNotAuthException;
import com.lorririo.sdk.codec.SensorCallback.CardReaderType;
import com.lorririo.serial.AmountValidator;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashSet;

class TransactionWrapper2 extends SoftposSession {

    private PaymentRequest request;
    private TransactionRecord transactionRecord;
    private HashSet<ConfigKey> transactionTypes;
    private String state;
    private String branchName2;
    TransactionWrapper2(LoginCredentials credentials, PaymentRequest request) {
        super(credentials);
        this.request = request;
    }

    PaymentRequest getRequest() {
        return request;
    }

    /**
     * Copies the record's amount into the request only when the request has none, and returns this
     * for chaining.
     */
    TransactionWrapper2 withTransactionRecord(TransactionRecord transactionRecord) {
        this.transactionRecord = transactionRecord;
        if (request.getAmountDouble() == null)
            request.setAmount(transactionRecord.getAmount());
        return this;
    }

    TransactionRecord getTransactionRecord() {
        return transactionRecord;
    }

    /**
     * With no record, online is not required, and a missing tag counts as DEFAULT. Because &&
     * binds tighter than ||, this reads as forced || (overLimit && !below): if over-limit is set,
     * a 50.00 request against a record of 100.00 stays offline unless online is forced.
     */
    boolean isOnlineRequired() {
        TransactionRecord record = getTransactionRecord();
        if (record == null)
            return false;
        Tag readerType = getReaderType();
        if (readerType == null)
            readerType = Tag.DEFAULT;
        switch (readerType) {
            case ALTERNATE:
                return record.isAlternateOnlineForced() || record.isAlternateOnlineOverLimit() && !isAmountBelowLimit();
            case DEFAULT:
            default:
                return record.isDefaultOnlineForced() || record.isDefaultOnlineOverLimit() && !isAmountBelowLimit();
        }
    }

    /**
     * Both amounts are rounded HALF_UP to the card's scale before comparing: at scale 2, 99.995
     * becomes 100.00, which equals a record of 100.00, so it is not below. This needs a request
     * amount and a record, or it throws NullPointerException.
     */
    boolean isAmountBelowLimit() {
        return BigDecimal.valueOf(request.getAmountDouble().doubleValue())
                .setScale(request.getLineHeight().getScale(), RoundingMode.HALF_UP)
                .compareTo(BigDecimal.valueOf(getTransactionRecord().getAmount())
                        .setScale(request.getLineHeight().getScale(), RoundingMode.HALF_UP)
                ) < 0;
    }

    /**
     * True when AmountValidator.isEmpty holds for the record id; getSoftposInitListener then
     * returns null. A record must be set.
     */
    boolean isCurrencySignSafe() {
        return AmountValidator.isEmpty(
                getTransactionRecord().getId()
        );
    }

    /**
     * Built on the first call that finds a record, then kept, so a record set later does not
     * change it; null is returned while no record is set. An explicit type list wins over the
     * single type, and a single VERIFIED or CONNECTED type becomes ACTIVE.
     */
    HashSet<ConfigKey> getTypes() {
        if (transactionTypes == null) {
            TransactionRecord record = getTransactionRecord();
            if (record != null) {
                transactionTypes = new HashSet<>();
                if (record.getTransactionTypes() != null) {
                    transactionTypes.addAll(record.getTransactionTypes());
                } else {
                    if (record.getTransactionType() == ConfigKey.VERIFIED
                            || record.getTransactionType() == ConfigKey.CONNECTED) {
                        // VERIFIED and CONNECTED records are counted as ACTIVE
                        transactionTypes.add(ConfigKey.ACTIVE);
                    } else {
                        transactionTypes.add(record.getTransactionType());
                    }
                }
            }
        }
        return transactionTypes;
    }

    /**
     * A null type set, meaning no record, counts as allowed; otherwise none of the six blocking
     * types may be present.
     */
    boolean isTypeAllowed() {
        HashSet<ConfigKey> transactionTypes = getTypes();
        return transactionTypes == null
                || !transactionTypes.contains(ConfigKey.BLOCKED)
                && !transactionTypes.contains(ConfigKey.DISABLED)
                && !transactionTypes.contains(ConfigKey.EXPIRED)
                && !transactionTypes.contains(ConfigKey.REVOKED)
                && !transactionTypes.contains(ConfigKey.SUSPENDED)
                && !transactionTypes.contains(ConfigKey.PENDING);
    }

    void setReaderType(Tag readerType) {
        request.setTag(readerType);
    }

    Tag getReaderType() {
        return request.getTag();
    }

    @Override
    CardReaderType getCardReaderType() {
        // Any tag other than DEFAULT, null included, gives ALTERNATE, whereas isOnlineRequired
        // treats a null tag as DEFAULT.
        if (request.getTag() == Tag.DEFAULT)
            return CardReaderType.DEFAULT;
        return CardReaderType.ALTERNATE;
    }

    @Override
    String getBranchAddress() {
        // A branch code set on this session overrides the request's state.
        return state == null ? request.getState() : state;
    }

    @Override
    void setBranchCode(String state) {
        this.state = state;
    }

    @Override
    String getBranchName2() {
        return branchName2;
    }

    @Override
    void setBranchPhone(String branchName2) {
        this.branchName2 = branchName2;
    }

    @Override
    byte[] getPayload() {
        return request.getAuxBytes();
    }

    @Override
    void setPayload(byte[] payload) {
        request.setAuxBytes(payload);
    }

    @Override
    boolean isReady() {
        // Ready when online is not required and either the types allow it or the settings are
        // null, ACTIVE, VERIFIED or CONNECTED.
        return !isOnlineRequired()
                && (isTypeAllowed() || getSettings() == null
                || getSettings() == ConfigKey.ACTIVE || getSettings() == ConfigKey.VERIFIED || getSettings() == ConfigKey.CONNECTED);
    }

    @Override
    boolean isActive() {
        return getTypes() != null && getTypes().contains(ConfigKey.ACTIVE);
    }

    @Override
    boolean isVerified() {
        return getTypes() != null && getTypes().contains(ConfigKey.VERIFIED);
    }

    @Override
    boolean isConnected() {
        return getTypes() != null && getTypes().contains(ConfigKey.CONNECTED);
    }

    @Override
    double getAmount() {
        // A missing amount reads as 0 here, although isAmountBelowLimit needs a value.
        if (request.getAmountDouble() == null) {
            return 0.;
        }
        return request.getAmountDouble();
    }

    @Override
    Account2 getCard() {
        return request.getLineHeight();
    }

    @Override
    int getTransactionType(){
        return request.getRegId2();
    }

    @Override
    String getDescription() {
        if (getTransactionRecord() == null)
            return null;
        return getTransactionRecord().getDescription();
    }

    @Override
    TransactionJson getSoftposInitListener(Context context) throws UserNotAuthException {
        ConfigKey transactionType = getSettings();
        String erpId = getTerminalId();
        String branchId = getMerchantId();
        // Deferred only when the session is removed and the settings are ACTIVE; the terminal and
        // merchant ids are kept only for ACTIVE, VERIFIED, CONNECTED and PENDING, and are nulled
        // otherwise.
        boolean deferred = isRemoved() && transactionType == ConfigKey.ACTIVE;
        if (transactionType == ConfigKey.ACTIVE ||
                transactionType == ConfigKey.VERIFIED ||
                transactionType == ConfigKey.CONNECTED ||
                transactionType == ConfigKey.PENDING) {
        } else {
            erpId = null;
            branchId = null;
        }
        // The empty-id check runs first and returns null. Online requests go to buildOnline
        // without the ids or the deferred flag, and the rest go to valueOf. A null tag sends a
        // null code.
        if (isCurrencySignSafe()) {
            return null;
        } else if (isOnlineRequired())
            return RequestBuilders.Transaction.buildOnline(context, getSdkConfig(), getTransactionRecord().getId(), request.getTag() != null ? request.getTag().getCode() : null, isAmountBelowLimit(), request.getScaledAmount(), request.getAuxData(), request.getReceiptEmail(), request.getReceiptPhone(), request.getExtID(), request.getExtTranData(), request.isSuppressSignatureWaiting(), request.isSkipFiscalization());
        else
            return RequestBuilders.Transaction.valueOf(context, getSdkConfig(), getTransactionRecord().getId(), erpId, branchId, request.getJustificationMode(), request.getWidth(), deferred, transactionType, request.getTag() != null ? request.getTag().getCode() : null, isAmountBelowLimit(), request.getScaledAmount(), request.getAuxData(), request.getReceiptEmail(), request.getReceiptPhone(), request.getExtID(), request.getExtTranData(), request.isSuppressSignatureWaiting(), request.isSkipFiscalization());
    }

    @Override
    Serializable getReceipt() {
        // The request itself serves as the receipt.
        return request;
    }

    @Override
    String getAcquirerCode() {
        return
                null;
    }
}
