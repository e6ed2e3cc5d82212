/*
 * Mutable parameters holding a transaction id and an UpdateTransactionBy value. Both start as
 * null, are stored without checks by fluent setters that return this, and are read back unchanged.
 */
package com.lorririo.sdk.entities.params;

import com.lorririo.sdk.entities.UpdateTransactionBy;

public final class UpdateTransactionParams extends SoftposParams<UpdateTransactionParams> {
    private String transactionId;
    private UpdateTransactionBy updateBy;

    public UpdateTransactionParams() {
    }


    public String getTransactionId() {
        return this.transactionId;
    }


    public UpdateTransactionParams setTransactionId(String transactionId) {
        this.transactionId = transactionId;
        return this;
    }

    public UpdateTransactionBy getUpdateBy() {
        return this.updateBy;
    }


    public UpdateTransactionParams setUpdateBy(UpdateTransactionBy updateBy) {
        this.updateBy = updateBy;
        return this;
    }
}
