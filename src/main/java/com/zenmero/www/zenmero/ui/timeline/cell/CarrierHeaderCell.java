/*
 * Immutable value holding what a carrier header shows: the carrier summary, a vehicle kind and the
 * action links, rendered with the timeline_carrier_header layout. create is the only way to build
 * one, and the AutoValue implementation rejects null properties and supplies equals and hashCode.
 */
package com.zenmero.www.zenmero.ui.timeline.cell;

import com.google.auto.value.AutoValue;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.toucan.model.ActionLink;
import com.zenmero.www.zenmero.toucan.model.CarrierSummary;
import com.zenmero.www.zenmero.util.recycler.render.Renderable;

import java.util.List;

/**
 * Carrier header
 */
@AutoValue
public abstract class CarrierHeaderCell implements Renderable {

    public static final int LAYOUT_RES = R.layout.timeline_carrier_header;

    @Override public int layoutRes() {
        return LAYOUT_RES;
    }

    public abstract CarrierSummary carrierSummary();

    public abstract String vehicleKind();
    
    public abstract List<ActionLink> actionList();

    public static CarrierHeaderCell create(CarrierSummary carrierSummary, String vehicleKind, List<ActionLink> actionList) {
        return new AutoValue_CarrierHeaderCell(carrierSummary, vehicleKind, actionList);
    }

}
