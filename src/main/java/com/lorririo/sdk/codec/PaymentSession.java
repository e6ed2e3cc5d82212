package com.lorririo.sdk.codec;

import com.lorririo.sdk.crypto.ApiConstants;

/**
 * The payment session that the call-app session (SensorGateway) reports to: its start, the texts of the
 * payment's fields, its questions and the call's outcome. Written from SensorGateway's calls, its only caller;
 * this project holds no session that does this work, so this is the interface alone.
 */
public interface PaymentSession {
    /** The payment's fields whose texts the call-app session sets. */
    enum PaymentField {
        interfaceHighlights, defaultAnimator, footerY, saturationTime, usesValidator, panConverter, revealPrefer
    }

    /** Sets the text of a field (null: the field's failure, without text). */
    void setStyle(PaymentField field, String text);

    /** Whether the call-app session can start (false: it has no activity). */
    void ParseResult(boolean available);

    /** The call-app session starts. */
    void setVideoFrozen();

    /** The call-app session has registered its sensors. */
    void SoftposApp(boolean started);

    /** The answer to the call-app session's request by its callback id. */
    String onSoftposInitialized(String callbackId);

    /** Whether the payment takes the call-app session's currency. */
    boolean setCurrency();

    /** The call-app session's currency step. */
    void setProximityCorrectionEnabled();

    /** The call-app session's payment options step. */
    void setVerticalCorrection();

    /** The call was cancelled. */
    void setTimeShiftPositionCallback();

    /** The route that the call's state takes. */
    void setStyle(ApiConstants.Route route);

    /** Whether the call-app session's settings were loaded. */
    void getDeviceId(boolean loaded);
}
