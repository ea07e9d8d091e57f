/*
 * Turns a view type into the matching view holder for the route timeline. Each route cell layout
 * id maps to its own injected per-type factory, and both spacer layouts share a
 * RaisedSpacerViewHolder built directly. Every other type goes to the common cell factory. The six
 * factories are supplied once through the injected constructor and reused for every create call.
 */
package com.zenmero.www.zenmero.ui.timeline.route.viewholder;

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
    public RenderableViewHolder create(View view, int viewType) {
        // View types are compared against layout resource ids, so a new route cell layout needs
        // its own case here, or it falls through to the common factory.
        switch (viewType) {
            case R.layout.route_cell_origin_view:
                return originFactory.create(view);
            case R.layout.route_cell_destination_view:
                return destinationFactory.create(view);
            case R.layout.route_cell_detail_view:
                return detailFactory.create(view);
            case R.layout.route_cell_interchange_view:
                return interchangeFactory.create(view);
            case R.layout.route_cell_transfer_view:
                return transferFactory.create(view);
            case R.layout.spacer_cell_view:
            case R.layout.spacer_small_cell_view:
                return new RaisedSpacerViewHolder(view);
            default:
                // Unlike the route factories, this one also receives the view type, so ids not
                // matched above are resolved there rather than rejected here.
                return commonFactory.create(view, viewType);
        }
    }
}
