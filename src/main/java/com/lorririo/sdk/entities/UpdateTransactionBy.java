/*
 * Names the one field a transaction update targets, FISCAL_STATUS.
 */
package com.lorririo.sdk.entities;

public enum UpdateTransactionBy {
    FISCAL_STATUS
}
