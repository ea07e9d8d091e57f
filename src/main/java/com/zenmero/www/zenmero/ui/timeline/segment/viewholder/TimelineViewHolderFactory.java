/*
 * Chooses the view holder for each timeline row by its view type, which is matched against layout
 * resource ids. Origin, detail, transfer, interchange and destination rows go to their own
 * injected factories. Space and spacer rows are built directly, and any other type falls through
 * to the common cell factory. The six factories are handed in once through Dagger and kept for the
 * life of this object.
 */
package com.zenmero.www.zenmero.ui.timeline.segment.viewholder;

import android.view.View;

import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.ui.misc.renderable.RaisedSpacerViewHolder;
import com.zenmero.www.zenmero.ui.timeline.cell.CommonCellViewHolderFactory;
import com.zenmero.www.zenmero.util.recycler.render.RenderableViewHolder;
import com.zenmero.www.zenmero.util.recycler.render.RenderableViewHolderFactory;

import javax.inject.Inject;

public final class TimelineViewHolderFactory implements RenderableViewHolderFactory {

    private OriginViewHolderFactory originFactory;
    private DestinationViewHolderFactory destinationFactory;
    private DetailViewHolderFactory detailFactory;
    private InterchangeViewHolderFactory interchangeFactory;
    private TransferViewHolderFactory transferFactory;
    private CommonCellViewHolderFactory commonFactory;

    @Inject
    TimelineViewHolderFactory(OriginViewHolderFactory originFactory,
            DestinationViewHolderFactory destinationFactory,
            DetailViewHolderFactory detailFactory,
            InterchangeViewHolderFactory interchangeFactory,
            TransferViewHolderFactory transferFactory,
            CommonCellViewHolderFactory commonFactory) {
        this.originFactory = originFactory;
        this.destinationFactory = destinationFactory;
        this.detailFactory = detailFactory;
        this.interchangeFactory = interchangeFactory;
        this.transferFactory = transferFactory;
        this.commonFactory = commonFactory;
    }

    @Override
    public RenderableViewHolder create(View layout, int viewType) {
        // A case matches only when the view type passed in equals the layout resource id, so the
        // adapter must report each row's layout as its type.
        switch (viewType) {
            case R.layout.segment_cell_origin_view:
                return originFactory.create(layout);
            case R.layout.segment_cell_detail_view:
                return detailFactory.create(layout);
            case R.layout.segment_cell_transfer_view:
                return transferFactory.create(layout);
            case R.layout.segment_cell_interchange_view:
                return interchangeFactory.create(layout);
            case R.layout.segment_cell_destination_view:
                return destinationFactory.create(layout);
            case R.layout.segment_cell_space_view:
                return new SpaceViewHolder(layout);
            // Both spacer layouts get the same holder class; only the inflated layout differs.
            case R.layout.spacer_small_cell_view:
                return new RaisedSpacerViewHolder(layout);
            case R.layout.spacer_cell_view:
                return new RaisedSpacerViewHolder(layout);
            default:
                // Any unmatched type is passed on unchanged, together with the layout, so the
                // common factory decides what it supports.
                return commonFactory.create(layout, viewType);
        }
    }
}
