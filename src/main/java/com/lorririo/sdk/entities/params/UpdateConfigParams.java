package com.lorririo.sdk.entities.params;

/**
 * Adds no fields or behaviour of its own; it only binds SoftposParams to this class.
 */
public final class UpdateConfigParams extends SoftposParams<UpdateConfigParams> {

    public UpdateConfigParams() {
    }
}
