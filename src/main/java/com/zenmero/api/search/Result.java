/*
 * Immutable pair of origin and destination place ints with value-based equality, hashing and text
 * form.
 */
package com.zenmero.api.search;


public final class Result {
    private final int destinationPlace;
    private final int originPlace;

    public Result(int originPlace, int destinationPlace) {
        this.originPlace = originPlace;
        this.destinationPlace = destinationPlace;
    }

    public final int getDestinationPlace() {
        return this.destinationPlace;
    }

    public final int getOriginPlace() {
        return this.originPlace;
    }

    @Override
    public String toString() {
        return new StringBuilder("Result(originPlace=")
                .append(this.originPlace).append(", destinationPlace=").append(this.destinationPlace).append(")").toString();
    }

    @Override
    public int hashCode() {
        // The hash is origin times 31 plus destination, so (1, 2) gives 33; (0, 33) also gives 33,
        // and equals still tells them apart.
        return (this.originPlace*31) + this.destinationPlace;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Result) {
                Result result = (Result) obj;
                // Both ints must match; the same instance has already returned true before any
                // field is checked.
                if (!(this.originPlace == result.originPlace && this.destinationPlace == result.destinationPlace)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }
}
