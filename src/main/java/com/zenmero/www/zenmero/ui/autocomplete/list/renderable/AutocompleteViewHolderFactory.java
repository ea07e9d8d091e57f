/*
 * Picks the view holder for an autocomplete list row from its layout resource id and passes in the
 * click callbacks those rows need. The four autocomplete layouts match the LAYOUT_RES constants of
 * Header, RenderablePlace, Empty and CurrentLocation. Any other layout id is delegated to the
 * shared cell factory.
 */
package com.zenmero.www.zenmero.ui.autocomplete.list.renderable;

import android.view.View;

import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.ui.autocomplete.list.callback.OnClickPlace;
import com.zenmero.www.zenmero.ui.autocomplete.list.callback.UseCurrentLocation;
import com.zenmero.www.zenmero.ui.timeline.cell.CommonCellViewHolderFactory;
import com.zenmero.www.zenmero.util.recycler.render.RenderableViewHolder;
import com.zenmero.www.zenmero.util.recycler.render.RenderableViewHolderFactory;

public class AutocompleteViewHolderFactory implements RenderableViewHolderFactory {

  private OnClickPlace onClickPlace;
  private UseCurrentLocation currentLocation;
  private CommonCellViewHolderFactory commonFactory;

  public AutocompleteViewHolderFactory(OnClickPlace onClickPlace,
      UseCurrentLocation currentLocation, CommonCellViewHolderFactory commonFactory) {
    this.onClickPlace = onClickPlace;
    this.currentLocation = currentLocation;
    this.commonFactory = commonFactory;
  }

  @Override
  public RenderableViewHolder create(View view, int layoutRes) {
    // The layout id is the only key, so these cases must stay in step with each row type's
    // layoutRes(). The place row gets onClickPlace, and the current-location row gets the
    // permission flow.
    switch (layoutRes) {
      case R.layout.autocomplete_header_item_view:
        return new HeaderViewHolder(view);
      case R.layout.autocomplete_item_view:
        return new RenderablePlaceViewHolder(view, onClickPlace);
      case R.layout.autocomplete_empty_item:
        return new EmptyViewHolder(view);
      case R.layout.autocomplete_current_location_item:
        return new CurrentLocationViewHolder(view, currentLocation);
      default:
        // Unknown layout ids are not rejected here; whatever the common factory returns for them
        // is used.
        return commonFactory.create(view, layoutRes);
    }
  }
}
