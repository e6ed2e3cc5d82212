/*
 * Names the one reverse action that is declared here, VOID.
 */
package com.lorririo.sdk.entities;

public enum ReverseAction {
    VOID
}
