/*
 * Binds the headline, body and call-to-action views of the search results ad layout at
 * construction. Unlike the timeline ad holder, it has no image view and no injected dependencies,
 * so the common factory constructs it with new.
 */
package com.zenmero.www.zenmero.ui.timeline.cell;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.auto.factory.AutoFactory;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.util.recycler.render.RenderableViewHolder;

/**
 * ViewHolder for the content ad in search results
 */
@AutoFactory
class SearchResultsContentAdCellViewHolder extends RenderableViewHolder<SearchResultsContentAdCell> {
  @BindView(R.id.ad_headline)
  TextView adHeadlineView;

  @BindView(R.id.ad_body)
  TextView adBodyView;

  @BindView(R.id.ad_call_to_action)
  Button adCallToAction;

  public SearchResultsContentAdCellViewHolder(View itemView) {
    super(itemView);
    // The layout must contain all three ids, or binding fails here.
    ButterKnife.bind(this, itemView);
  }

  @Override public void bind(SearchResultsContentAdCell item) {
  }
}
