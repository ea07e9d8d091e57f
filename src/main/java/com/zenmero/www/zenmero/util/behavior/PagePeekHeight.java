/*
 * Pairs an id with a peek height as an immutable value that compares on both fields.
 */
package com.zenmero.www.zenmero.util.behavior;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class PagePeekHeight {

    public static PagePeekHeight create(int id, int peekHeight) {
        return new AutoValue_PagePeekHeight(id, peekHeight);
    }

    public abstract int id();

    public abstract int peekHeight();
}
