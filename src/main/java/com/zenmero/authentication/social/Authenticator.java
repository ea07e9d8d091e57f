package com.zenmero.authentication.social;

import java.io.Closeable;

/**
 * Common base interface for the supported social authentication methods.
 */
public interface Authenticator extends Closeable {
}
