/*
 * Maps a view type, which is a layout resource id, to the view holder that renders that layout.
 * Holders that need injected dependencies are built through the injected per-type factories. The
 * rest are constructed directly around the given view. The cell classes return their LAYOUT_RES
 * constants from layoutRes(), and those constants serve as case labels here, so a new cell type
 * needs a matching case.
 */
package com.zenmero.www.zenmero.ui.timeline.cell;

import android.view.View;

import androidx.annotation.LayoutRes;

import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.util.recycler.render.RenderableViewHolder;
import com.zenmero.www.zenmero.util.recycler.render.RenderableViewHolderFactory;

import javax.inject.Inject;

public final class CommonCellViewHolderFactory implements RenderableViewHolderFactory {
  private final CarrierHeaderCellViewHolderFactory carrierHeaderFactory;
  private final ContentAdCellViewHolderFactory contentAdFactory;

  private CarrierCardViewHolderFactory carrierCardFactory;

  @Inject CommonCellViewHolderFactory(
      CarrierHeaderCellViewHolderFactory carrierHeaderFactory,
      ContentAdCellViewHolderFactory contentAdFactory,
      CarrierCardViewHolderFactory carrierCardFactory) {
    this.carrierHeaderFactory = carrierHeaderFactory;
    this.contentAdFactory = contentAdFactory;
    this.carrierCardFactory = carrierCardFactory;
  }

  /**
   * The switch compares viewType against constant layout ids, so every case label must be a
   * compile-time constant int.
   */
  @Override public RenderableViewHolder create(View view, @LayoutRes int viewType) {
    switch (viewType) {
      case Loading.LAYOUT_RES:
        return new LoadingViewHolder(view);
      case ContentAdCell.LAYOUT_RES:
        return contentAdFactory.create(view);
      case SearchResultsContentAdCell.LAYOUT_RES:
        return new SearchResultsContentAdCellViewHolder(view);
      case HeaderCell.LAYOUT_RES:
        return new HeaderCellViewHolder(view);
      case HeaderCellRaised.LAYOUT_RES:
        return new HeaderCellRaisedViewHolder(view);
      case ScheduleStopCell.LAYOUT_RES:
        return new ScheduleStopViewHolder(view);
      case R.layout.segment_cell_stop_view:
        return new SegmentStopViewHolder(view);
      case R.layout.timeline_carrier_header:
        return carrierHeaderFactory.create(view);
      case R.layout.timeline_carrier_card:
        return carrierCardFactory.create(view);
      // Both spacer layouts fall through to the same holder class.
      case R.layout.timeline_cell_spacer_small:
      case R.layout.timeline_cell_spacer:
        return new SpacerCellViewHolder(view);
      default:
        // getResourceName turns the id into a readable resource name for the message. If viewType
        // is not a resource id at all, that lookup throws Resources.NotFoundException instead.
        throw new IllegalArgumentException("Unknown viewType: " + view.getContext().getResources().getResourceName(viewType));
    }
  }
}
