/*
 * Binds a place row: it shows the place's long name in the place_title view and reports the place
 * to the click callback when the row is tapped.
 */
package com.zenmero.www.zenmero.ui.autocomplete.list.renderable;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.ui.autocomplete.list.callback.OnClickPlace;
import com.zenmero.www.zenmero.util.recycler.render.RenderableViewHolder;

class RenderablePlaceViewHolder extends RenderableViewHolder<RenderablePlace> {

  @BindView(R.id.place_title) TextView titleView;
  private final OnClickPlace onClickPlace;

  RenderablePlaceViewHolder(View view, OnClickPlace onClickPlace) {
    super(view);
    this.onClickPlace = onClickPlace;
    // titleView stays null until ButterKnife.bind fills it here, so it must not be used earlier in
    // the constructor.
    ButterKnife.bind(this, view);
  }

  @Override
  public void bind(RenderablePlace object) {
    titleView.setText(object.place().getLongName());
    // A new listener is set on each bind, so a recycled holder reports the place it currently
    // shows, not an earlier one.
    itemView.setOnClickListener(v -> onClickPlace.invoke(object.place()));
  }
}
