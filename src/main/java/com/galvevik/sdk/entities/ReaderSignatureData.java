/*
 * Carries a signing request between the caller and the reader thread. The caller sets the serial
 * and timestamp, the reader stores a signature, and awaitSignature blocks until that happens.
 */
package com.galvevik.sdk.entities;

import com.galvevik.sdk.PaymentController.ReaderType;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A request that the reader signs "type|serial|salt" with its key, so the server can hand the
 * reader its keys. The signature arrives from the reader thread.
 */
public class ReaderSignatureData {
    private final ReaderType readerType;
    private String readerSerial;
    private Date timestamp;
    private String signature;

    public ReaderSignatureData(ReaderType readerType) {
        this.readerType = readerType;
    }

    public ReaderType getReaderType() {
        return readerType;
    }

    public String getReaderSerial() {
        return readerSerial;
    }

    public ReaderSignatureData setReaderSerial(String readerSerial) {
        this.readerSerial = readerSerial;
        return this;
    }

    /**
     * Must run before either timestamp string is built; both strings format this one instant in
     * the device's default time zone.
     */
    public ReaderSignatureData setTimestamp() {
        timestamp = new Date();
        return this;
    }

    public String getTimestampStringSalt() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(timestamp);
    }

    public String getTimestampStringRequest() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(timestamp);
    }

    public synchronized String getSignature() {
        return signature;
    }

    public synchronized void setSignature(String signature) {
        this.signature = signature;
        // Wakes every thread waiting in awaitSignature.
        notifyAll();
    }

    public synchronized void awaitSignature() throws InterruptedException {
        // Loops so that a wakeup without a signature waits again; setting a null signature never
        // releases the wait.
        while (signature == null)
            wait();
    }
}
