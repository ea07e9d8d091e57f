/*
 * Renders one button that opens directions from a segment's start place to its end place, with
 * label and travel mode chosen from the segment's vehicle kind.
 */
package com.zenmero.www.zenmero.ui.segment.detail.cell.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.toucan.model.segment.SegmentViewModel;
import com.zenmero.www.zenmero.ui.misc.intent.GoogleMaps;
import com.zenmero.www.zenmero.ui.segment.detail.cell.AgencyDirectionsCell;
import com.zenmero.www.zenmero.util.recycler.render.RenderableViewHolder;

/**
 * The item view itself is the button, so the constructor's cast throws ClassCastException for any
 * other root view type.
 */
final class DirectionsHolder extends RenderableViewHolder<AgencyDirectionsCell> {

  Button directionsView;

  public DirectionsHolder(View itemView) {
    super(itemView);
    directionsView = (Button) itemView;
  }

  @Override public void bind(AgencyDirectionsCell agencyCell) {
    SegmentViewModel model = agencyCell.model();

    // Set relevant text and mode.
    String mode = "driving";
    int textRes = R.string.segment_drive_directions_title;
    switch (model.getOverview().getVehicleKind()) {
      case "walk":
      case "foot":
        mode = "walking";
        textRes = R.string.segment_walk_directions_title;
        break;
      case "car":
      default:
        break;
    }
    directionsView.setText(textRes);

    // Set on click listener.
    final String finalMode = mode;
    // Re-set on every bind, so a recycled button always uses the model it was last bound to.
    directionsView.setOnClickListener(v -> {

      Intent request = GoogleMaps.directions()
          .from(model.getFromPlace())
          .to(model.getToPlace())
          .mode(finalMode)
          .asIntent();

      itemView.getContext().startActivity(request);
    });
  }
}
