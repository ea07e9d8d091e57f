/*
 * Computes the pixel centre of one indicator dot from the Indicator's count, radius, stroke and
 * paddings. getCoordinate picks the axis that varies with position, and each axis adds a padding
 * to either a fixed radius-based value or the running sum from getHorizontalCoordinate. A null
 * indicator gives 0 everywhere.
 */
package com.rd.utils;

import com.rd.draw.data.Indicator;

public abstract class CoordinatesUtils {
    public static int getXCoordinate(Indicator indicator, int position) {
        int x;
        if (indicator == null) {
            return 0;
        }
        if (indicator.getOrientation$enumunboxing$() == 1) {
            x = getHorizontalCoordinate(indicator, position);
        } else {
            x = indicator.getRadius();
            if (indicator.getAnimationType$enumunboxing$() == 8) {
                // With animation type 8 the fixed cross-axis value is tripled, so radius 10 gives
                // 30 before padding is added.
                x *= 3;
            }
        }
        return indicator.getPaddingLeft() + x;
    }

    public static int getYCoordinate(Indicator indicator, int position) {
        int y;
        if (indicator == null) {
            return 0;
        }
        if (indicator.getOrientation$enumunboxing$() == 1) {
            y = indicator.getRadius();
            if (indicator.getAnimationType$enumunboxing$() == 8) {
                y *= 3;
            }
        } else {
            y = getHorizontalCoordinate(indicator, position);
        }
        return indicator.getPaddingTop() + y;
    }

    public static int getCoordinate(Indicator indicator, int position) {
        if (indicator == null) {
            return 0;
        }
        if (indicator.getOrientation$enumunboxing$() == 1) {
            return getXCoordinate(indicator, position);
        }
        return getYCoordinate(indicator, position);
    }

    private static int getHorizontalCoordinate(Indicator indicator, int position) {
        int count = indicator.getCount();
        int radius = indicator.getRadius();
        int stroke = indicator.getStroke();
        int padding = indicator.getPadding();
        int offset = 0;
        for (int index = 0; index < count; index++) {
            // Each centre lies half a stroke plus a radius past the running offset; with stroke 4,
            // radius 10 and padding 6 the centres are 12, 42 and 72, a step of 30.
            int coordinate = (stroke / 2) + radius + offset;
            if (position == index) {
                return coordinate;
            }
            offset = coordinate + radius + padding + (stroke / 2);
        }
        // A position outside 0..count-1 falls through to the total offset, plus one diameter when
        // the animation type is 8.
        return indicator.getAnimationType$enumunboxing$() == 8 ? offset + (radius * 2) : offset;
    }
}
