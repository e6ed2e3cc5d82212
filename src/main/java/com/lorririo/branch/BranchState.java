package com.lorririo.branch;

/**
 * The state in which the call-app session ends (SoftposCallback.valueOf). Only the state that SensorGateway
 * names.
 */
public enum BranchState {
    CANCELLED
}
