package com.lorririo.crypto;

/**
 * What NfcBridge hands to its native library (a4c59d6a). This project neither implements it nor calls it,
 * so it declares nothing (the plainest form that lets NfcBridge's native declaration stand).
 */
public interface BranchProvider {
}
