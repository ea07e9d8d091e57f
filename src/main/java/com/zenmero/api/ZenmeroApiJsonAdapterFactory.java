/*
 * Abstract Moshi JsonAdapter.Factory type holding only a static int set to 0.
 */
package com.zenmero.api;

import com.squareup.moshi.JsonAdapter;

public abstract class ZenmeroApiJsonAdapterFactory implements JsonAdapter.Factory {
    public static final int $r8$clinit;

    static {
        $r8$clinit = 0;
    }
}
