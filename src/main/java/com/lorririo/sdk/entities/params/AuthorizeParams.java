/*
 * Carries only what SoftposParams declares, typed so setRegId chains return AuthorizeParams.
 */
package com.lorririo.sdk.entities.params;

public final class AuthorizeParams extends SoftposParams<AuthorizeParams> {
}
