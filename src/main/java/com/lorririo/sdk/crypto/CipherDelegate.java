package com.lorririo.sdk.crypto;

/**
 * What a ValueCipher session delegates to. This project names it only as ValueCipher's field and calls
 * nothing on it, so it declares nothing.
 */
interface CipherDelegate {
}
