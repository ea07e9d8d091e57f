/*
 * Declares one constant int array, LinesLayout, holding three fixed ids.
 */
package com.zenmero.ui.widget.lineslistview;

public abstract class R$styleable {
    public static final int[] LinesLayout = {2130969250, 2130969254, 2130969257};
}
