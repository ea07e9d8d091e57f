/*
 * Immutable latitude and longitude box stored as four doubles, with value-based equality, hashing
 * and text form.
 */
package com.zenmero.api.hotel;

public final class Bounds {
    private final double maxLat;
    private final double maxLng;
    private final double minLat;
    private final double minLng;

    /**
     * Arguments come in the order maxLat, minLat, maxLng, minLng, which differs from the field
     * order, so positional calls must follow this signature.
     */
    public Bounds(double maxLat, double minLat, double maxLng, double minLng) {
        this.maxLat = maxLat;
        this.minLat = minLat;
        this.maxLng = maxLng;
        this.minLng = minLng;
    }

    public final double getMaxLat() {
        return this.maxLat;
    }

    public final double getMaxLng() {
        return this.maxLng;
    }

    public final double getMinLat() {
        return this.minLat;
    }

    public final double getMinLng() {
        return this.minLng;
    }

    @Override
    public String toString() {
        return new StringBuilder("Bounds(maxLat=").append(this.maxLat).append(", minLat=")
                .append(this.minLat).append(", maxLng=").append(this.maxLng).append(", minLng=").append(this.minLng).append(")")
                .toString();
    }

    @Override
    public int hashCode() {
        // Each double's 64-bit pattern is folded to 32 bits by XOR of its halves and combined with
        // multiplier 31 in the order maxLat, minLat, maxLng, minLng.
        long maxLatBits = Double.doubleToLongBits(this.maxLat);
        int hash = ((int)(maxLatBits ^ (maxLatBits >>> 32)))*31 + (int)(Double.doubleToLongBits(this.minLat) ^ (Double.doubleToLongBits(this.minLat) >>> 32));
        long maxLngBits = Double.doubleToLongBits(this.maxLng);
        hash = hash*31 + (int)(maxLngBits ^ (maxLngBits >>> 32));
        long minLngBits = Double.doubleToLongBits(this.minLng);
        return hash*31 + (int)(minLngBits ^ (minLngBits >>> 32));
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance is equal at once; any other object must be a Bounds.
        if (this != obj) {
            if (obj instanceof Bounds) {
                Bounds bounds = (Bounds) obj;
                // Double.compare makes NaN equal NaN and 0.0 differ from -0.0, matching the bit
                // patterns hashCode uses.
                if (Double.compare(this.maxLat, bounds.maxLat) != 0 || Double.compare(this.minLat, bounds.minLat) != 0 || Double.compare(this.maxLng, bounds.maxLng) != 0 || Double.compare(this.minLng, bounds.minLng) != 0) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }
}
