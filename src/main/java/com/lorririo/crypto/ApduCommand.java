package com.lorririo.crypto;

/**
 * An APDU command that NfcBridge hands to its native library (e313e65d). This project neither makes one
 * nor reads one, so it holds nothing (the plainest form that lets NfcBridge's native declaration stand).
 */
public class ApduCommand {
}
