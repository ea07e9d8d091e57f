/*
 * Timeline card describing a carrier travelling between two places. create() builds instances
 * through AutoValue_CarrierCard, which rejects null arguments and supplies value equality.
 */
package com.zenmero.www.zenmero.ui.timeline.cell;

import com.google.auto.value.AutoValue;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.toucan.model.ActionLink;
import com.zenmero.www.zenmero.toucan.model.CarrierSummary;
import com.zenmero.www.zenmero.toucan.model.segment.SegmentPlace;
import com.zenmero.www.zenmero.util.recycler.render.Renderable;

import java.util.List;

@AutoValue
public abstract class CarrierCard implements Renderable {

  /**
   * Kept as a constant so code can refer to this layout id without an instance.
   */
  public static final int LAYOUT_RES = R.layout.timeline_carrier_card;

  public static CarrierCard create(
      CarrierSummary carrierSummary,
      List<ActionLink> callToActions,
      SegmentPlace fromPlace,
      SegmentPlace toPlace) {
    return new AutoValue_CarrierCard(carrierSummary, callToActions, fromPlace, toPlace);
  }

  public abstract CarrierSummary carrierSummary();
  public abstract List<ActionLink> callToActions();
  public abstract SegmentPlace fromPlace();
  public abstract SegmentPlace toPlace();

  /**
   * Declared final, so every CarrierCard reports timeline_carrier_card as its layout.
   */
  @Override public final int layoutRes() {
    return LAYOUT_RES;
  }

}
