/*
 * Shows an AgencySubheaderCell as one header TextView. It sets the cell's string resource as the
 * text and, when the cell gives one, adds a drawable at the end of the text.
 */
package com.zenmero.www.zenmero.ui.segment.detail.cell.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.ui.segment.detail.cell.AgencySubheaderCell;
import com.zenmero.www.zenmero.util.recycler.render.RenderableViewHolder;

final class SubheaderHolder extends RenderableViewHolder<AgencySubheaderCell> {

  public SubheaderHolder(View itemView) {
    super(itemView);
    // Views are bound here in the constructor, so headerView is set before bind is first called.
    ButterKnife.bind(this, itemView);
  }

  @BindView(R.id.header) TextView headerView;

  @Override
  public void bind(AgencySubheaderCell cell) {
    @StringRes int headerTextRes = cell.headerTextRes();
    headerView.setText(headerTextRes);

    // A resource id of 0 means there is no end drawable. Any other id goes into the end slot,
    // which is right in left-to-right layouts and left in right-to-left ones.
    if (cell.endDrawableRes() != 0) {
      headerView.setCompoundDrawablesRelativeWithIntrinsicBounds(
        0, 0, cell.endDrawableRes(), 0
      );
    }
  }

}
