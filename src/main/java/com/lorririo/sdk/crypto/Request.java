package com.lorririo.sdk.crypto;

import com.lorririo.sdk.entities.Vat;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * The request of a payment session (TransactionWrapper's): a PaymentRequest, whose receipt, aux data and
 * acquirer members the session reads from it, that StyleProvider styles like one.
 */
public class Request extends PaymentRequest {
    // What TransactionWrapper reads of its request beyond a PaymentRequest's members. Nothing in the first
    // commit builds a Request, so these stay unset.
    private ApiConstants.AlignmentMode alignmentMode;
    private ApiConstants.ConfigKey profile;
    private boolean skipped;
    private String description;
    private BigDecimal tipAmount;
    private String cancelSaleId;
    private String originalSaleId;
    private Integer qrCodeTimeout;
    private String imagePath;
    private String paymentProductCode;
    private HashMap<String, String> paymentProductTextData;
    private HashMap<String, String> paymentProductImageData;
    private boolean suppressResubmitWaiting;
    private Vat taxRate;

    ApiConstants.AlignmentMode getAlignmentMode() {
        return alignmentMode;
    }

    /** The input type of the session's transaction. */
    void setProfile(ApiConstants.ConfigKey profile) {
        this.profile = profile;
    }

    boolean isSkipped() {
        return skipped;
    }

    String getDescription() {
        return description;
    }

    BigDecimal getTipAmount() {
        return tipAmount;
    }

    String getCancelSaleId() {
        return cancelSaleId;
    }

    String getOriginalSaleId() {
        return originalSaleId;
    }

    Integer getQrCodeTimeout() {
        return qrCodeTimeout;
    }

    String getImagePath() {
        return imagePath;
    }

    String getPaymentProductCode() {
        return paymentProductCode;
    }

    HashMap<String, String> getPaymentProductTextData() {
        return paymentProductTextData;
    }

    HashMap<String, String> getPaymentProductImageData() {
        return paymentProductImageData;
    }

    boolean isSuppressResubmitWaiting() {
        return suppressResubmitWaiting;
    }

    Vat getTaxRate() {
        return taxRate;
    }


    /**
     * A fiscal type of a receipt item (field 1199), known by its number and by its code. This project
     * names no type, so no number or code is found.
     */
    public enum FiscalType {
        ;

        private final int id;
        private final String code;

        FiscalType(int id, String code) {
            this.id = id;
            this.code = code;
        }

        public int getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        /** The type whose number is given; null for a number that no type has. */
        public static FiscalType fromCode(int id) {
            for (FiscalType type : values()) {
                if (type.id == id) {
                    return type;
                }
            }
            return null;
        }

        /** The type whose code is given; null for a code that no type has. */
        public static FiscalType fromName(String code) {
            for (FiscalType type : values()) {
                if (type.code.equalsIgnoreCase(code)) {
                    return type;
                }
            }
            return null;
        }
    }
}
