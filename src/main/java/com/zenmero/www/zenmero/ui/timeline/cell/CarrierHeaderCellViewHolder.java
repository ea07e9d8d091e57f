/*
 * Binds a CarrierHeaderCell into the header view: the carrier name, a logo loaded from its icon
 * URL or a tinted fallback icon, and a signup button shown only when the action list has a signup
 * link. It repeats the header logic of CarrierCardViewHolder but reads the actions from
 * actionList.
 */
package com.zenmero.www.zenmero.ui.timeline.cell;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.toucan.model.ActionLink;
import com.zenmero.www.zenmero.toucan.model.CarrierSummary;
import com.zenmero.www.zenmero.ui.misc.DeepLink;
import com.zenmero.www.zenmero.ui.misc.intent.Website;
import com.zenmero.www.zenmero.util.recycler.render.RenderableViewHolder;
import com.squareup.picasso.Picasso;

import timber.log.Timber;

/**
 * Only the item view is passed by callers; Picasso is injected through the factory.
 */
@AutoFactory
class CarrierHeaderCellViewHolder extends RenderableViewHolder<CarrierHeaderCell> {
    private final Picasso picasso;

    @BindColor(R.color.lightGrey) int lightGrey;
    @BindDimen(R.dimen.operator_icon_placeholder_padding) int placeholderPadding;

    @BindView(R.id.agency_logo) ImageView agencyLogoView;
    @BindView(R.id.agency_name) TextView agencyNameTextView;
    @BindView(R.id.refer_button) Button referButtonView;

    public CarrierHeaderCellViewHolder(final View itemView, @Provided Picasso picasso) {
        super(itemView);
        this.picasso = picasso;

        ButterKnife.bind(this, itemView);
    }

    /**
     * Each call sets every header view again, since recycled holders keep the previous cell's
     * state.
     */
    @Override public void bind(CarrierHeaderCell carrierHeaderCell) {
        CarrierSummary carrierSummary = carrierHeaderCell.carrierSummary();

        agencyNameTextView.setText(carrierSummary.getName());

        String logoUrl = carrierSummary.getIconUrl();

        if (!TextUtils.isEmpty(logoUrl)) {
            // Clears the padding and tint the fallback branch may have left on this recycled view
            // before loading; a failed load shows the fallback icon.
            agencyLogoView.setPadding(0, 0, 0, 0);
            agencyLogoView.clearColorFilter();
            agencyLogoView.setVisibility(View.VISIBLE);

            Timber.v("Loading logo from url: %s", logoUrl);
            picasso.load(logoUrl)
                    .fit()
                    .centerInside()
                    .error(carrierHeaderCell.carrierSummary().getFallbackIcon().getIcon())
                    .into(agencyLogoView);
        } else {
            // Stops any pending load from an earlier cell so it cannot overwrite the fallback
            // icon.
            picasso.cancelRequest(agencyLogoView);
            agencyLogoView.setImageResource(carrierHeaderCell.carrierSummary().getFallbackIcon().getIcon());
            agencyLogoView.setPadding(placeholderPadding, placeholderPadding, placeholderPadding, placeholderPadding);
            agencyLogoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            agencyLogoView.setColorFilter(lightGrey, PorterDuff.Mode.MULTIPLY);
        }

        // With several signup links each replaces the listener, so the last in the list is opened;
        // the button stays hidden when there are none.
        referButtonView.setVisibility(View.GONE);
        for (final ActionLink callToAction : carrierHeaderCell.actionList()) {
            if (callToAction.getKind().equals("signup")) {
                final DeepLink deepLink = new DeepLink();
                referButtonView.setVisibility(View.VISIBLE);
                referButtonView.setOnClickListener(v -> {
                    Intent intent = Website.visit(deepLink.url(callToAction.getUrl())).asChooserIntent();
                    itemView.getContext().startActivity(intent);
                });
            }
        }
    }
}
