/*
 * View holder for the timeline ad layout. Construction binds the headline, body, image and
 * call-to-action views from the item view and keeps an image loader. The @Provided marker means
 * the loader comes from the dependency graph, while the caller passes the item view.
 */
package com.zenmero.www.zenmero.ui.timeline.cell;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.util.recycler.render.RenderableViewHolder;
import com.squareup.picasso.Picasso;

@AutoFactory
class ContentAdCellViewHolder extends RenderableViewHolder<ContentAdCell> {
  @BindView(R.id.ad_headline)
  TextView adHeadlineView;

  @BindView(R.id.ad_body)
  TextView adBodyView;

  @BindView(R.id.ad_image)
  ImageView adImageView;

  @BindView(R.id.ad_call_to_action)
  Button adCallToAction;

  private final Picasso picasso;

  public ContentAdCellViewHolder(View itemView, @Provided Picasso picasso) {
    super(itemView);
    this.picasso = picasso;
    // Fills the four @BindView fields through ContentAdCellViewHolder_ViewBinding. This fails if
    // any of those ids is missing from the layout.
    ButterKnife.bind(this, itemView);
  }

  @Override public void bind(ContentAdCell item) {
  }
}
