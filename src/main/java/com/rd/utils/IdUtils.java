/*
 * Holds one static AtomicInteger, seeded at 1 when the class initializes.
 */
package com.rd.utils;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class IdUtils {
    public static final int $r8$clinit;
    private static final AtomicInteger nextGeneratedId;

    static {
        $r8$clinit = 0;
        nextGeneratedId = new AtomicInteger(1);
    }
}
