/*
 * Shows one date heading in a schedule list, formatting the cell's local date in threeten's medium
 * localized style.
 */
package com.zenmero.www.zenmero.ui.segment.detail.cell.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.ui.segment.detail.cell.ScheduleDateSubheaderCell;
import com.zenmero.www.zenmero.util.recycler.render.RenderableViewHolder;

import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.FormatStyle;

final class ScheduleDateSubheaderHolder extends RenderableViewHolder<ScheduleDateSubheaderCell> {
  @BindView(R.id.header) TextView headerView;

  public ScheduleDateSubheaderHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  /**
   * The formatter is built on each bind from the default locale, so a locale change shows up on
   * the next bind.
   */
  @Override public void bind(ScheduleDateSubheaderCell cell) {
    headerView.setText(DateTimeFormatter
        .ofLocalizedDate(FormatStyle.MEDIUM)
        .format(cell.localDate()));
  }
}
