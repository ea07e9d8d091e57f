/*
 * Picks the view holder for a schedule timeline row from the row's view type, which here is a
 * layout resource id. Origin, destination, detail and layover rows go through their injected
 * factories. Footer, space and both spacer layouts get holders built directly, and any other view
 * type is handed to the common cell factory.
 */
package com.zenmero.www.zenmero.ui.timeline.schedule.viewholder;

import android.view.View;

import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.ui.misc.renderable.RaisedSpacerViewHolder;
import com.zenmero.www.zenmero.ui.timeline.cell.CommonCellViewHolderFactory;
import com.zenmero.www.zenmero.util.recycler.render.RenderableViewHolder;
import com.zenmero.www.zenmero.util.recycler.render.RenderableViewHolderFactory;

import javax.inject.Inject;

public final class TimelineViewHolderFactory implements RenderableViewHolderFactory {
    private DestinationViewHolderFactory destinationFactory;
    private DetailViewHolderFactory detailFactory;
    private LayoverViewHolderFactory layoverFactory;
    private OriginViewHolderFactory originFactory;
    private CommonCellViewHolderFactory commonFactory;

    @Inject
    TimelineViewHolderFactory(OriginViewHolderFactory originFactory, DestinationViewHolderFactory destinationFactory,
                              DetailViewHolderFactory detailFactory, LayoverViewHolderFactory layoverFactory,
                              CommonCellViewHolderFactory commonFactory) {
        this.originFactory = originFactory;
        this.destinationFactory = destinationFactory;
        this.detailFactory = detailFactory;
        this.layoverFactory = layoverFactory;
        this.commonFactory = commonFactory;
    }

    @Override
    public RenderableViewHolder create(View view, int viewType) {
        // Every case returns, so only an unmatched view type reaches the common factory below.
        // Adding a layout id here takes that type away from the fallback.
        switch (viewType) {
            case R.layout.schedule_cell_destination_view: {
                return destinationFactory.create(view);
            }
            case R.layout.schedule_cell_detail_view: {
                return detailFactory.create(view);
            }
            case R.layout.schedule_cell_layover_view: {
                return layoverFactory.create(view);
            }
            case R.layout.schedule_cell_origin_view:
                return originFactory.create(view);
            // Two different spacer layouts map to the same RaisedSpacerViewHolder class.
            case R.layout.spacer_cell_view:
                return new RaisedSpacerViewHolder(view);
            case R.layout.spacer_small_cell_view:
                return new RaisedSpacerViewHolder(view);
            case R.layout.schedule_cell_footer_view: {
                return new TimelineFooterViewHolder(view);
            }
            case R.layout.schedule_cell_space_view: {
                return new SpaceViewHolder(view);
            }
        }

        // This method sets no default of its own, so for any type not listed above, the result is
        // whatever the common factory returns.
        return commonFactory.create(view, viewType);
    }
}
