package com.lorririo.sdk.crypto;

public interface PkExpiryListener {

    /**
     * Called when the PK has expired.
     *
     * @param mdxiPkEvidence PK evidence with the updated PK
     */
    boolean onPkExpired(String mdxiPkEvidence);

}
