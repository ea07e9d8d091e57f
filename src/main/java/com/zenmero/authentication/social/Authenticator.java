package com.zenmero.authentication.social;

import android.content.Intent;

import java.io.Closeable;

/**
 * Common base interface for the supported social authentication methods.
 */
public interface Authenticator extends Closeable {
    /** Starts signing in; the result arrives through {@link #onActivityResult}. */
    void authenticate();

    /** Hands over an activity result; true if it was this authenticator's. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    /** Signs out of the provider. */
    void logout();
}
