package com.lorririo.branch;

/**
 * The events of the call-app session, each with its text (SoftposCallback.setStyle), that SensorGateway turns
 * into the payment session's fields. Only the events that SensorGateway names.
 */
public enum BranchEvent {
    FOOTER, finalize, VALIDATOR, PAN, DEFAULT_EVENT
}
