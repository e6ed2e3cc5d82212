package com.lorririo.sdk.crypto.request;

/** The bound of SoftposApp.RequestExecutor; nothing in the SDK implements it. */
public interface Request {
}
