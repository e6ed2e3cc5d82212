package com.lorririo.sdk.crypto.json;

/** The bound of SoftposApp.RequestHandler; nothing in the SDK implements it. */
public interface SdkRequest {
}
