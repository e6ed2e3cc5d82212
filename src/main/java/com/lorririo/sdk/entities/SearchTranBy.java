/*
 * The fields a transaction search can match: ID, RRN, INVOICE, EXT_ID.
 */
package com.lorririo.sdk.entities;

public enum SearchTranBy {
    ID, RRN, INVOICE, EXT_ID
}
