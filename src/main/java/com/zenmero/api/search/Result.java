package com.zenmero.api.search;

import androidx.appcompat.app.AppCompatDelegateImpl$$ExternalSyntheticOutline1;
import androidx.constraintlayout.solver.widgets.ConstraintWidget$$ExternalSyntheticOutline0;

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
        return ConstraintWidget$$ExternalSyntheticOutline0.m(AppCompatDelegateImpl$$ExternalSyntheticOutline1.m("Result(originPlace=")
                .append(this.originPlace).append(", destinationPlace="), this.destinationPlace, ")");
    }

    @Override
    public int hashCode() {
        return (this.originPlace*31) + this.destinationPlace;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Result) {
                Result result = (Result) obj;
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
