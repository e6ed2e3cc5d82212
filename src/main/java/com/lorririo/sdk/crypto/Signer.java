/*
 * Declares one method that takes a data string and a UID string, returns a string and may throw
 * UserNotAuthException.
 */
package com.lorririo.sdk.crypto;

import com.lorririo.sdk.json.UserNotAuthException;

public interface Signer {
    String sign(String data, String signingDataUid) throws UserNotAuthException;
}
