/*
 * Shows one carrier card in a timeline list: bind stores the card, then fills a header (name,
 * logo, signup button), a contact section (website, phone, email, and one booking or schedule
 * link) and a horizontal strip of transit image thumbnails. The website, phone and email click
 * listeners are installed once in the constructor and read the card from current when tapped, so
 * bind must run before those rows can be used. Every bind resets the visibility of each optional
 * view, because the holder is recycled and would otherwise keep rows from the previous card.
 * Tapping a thumbnail pushes a full image screen onto the root Controller's router.
 */
package com.zenmero.www.zenmero.ui.timeline.cell;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler;
import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.toucan.model.ActionLink;
import com.zenmero.www.zenmero.toucan.model.CarrierSummary;
import com.zenmero.www.zenmero.toucan.model.TransitImage;
import com.zenmero.www.zenmero.ui.image.TransitImageController;
import com.zenmero.www.zenmero.ui.misc.DeepLink;
import com.zenmero.www.zenmero.ui.misc.decoration.HorizontalSpaceItemDecoration;
import com.zenmero.www.zenmero.ui.misc.intent.Dial;
import com.zenmero.www.zenmero.ui.misc.intent.Email;
import com.zenmero.www.zenmero.ui.misc.intent.Website;
import com.zenmero.www.zenmero.util.recycler.render.RenderableViewHolder;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

import javax.inject.Named;

import timber.log.Timber;

@AutoFactory
class CarrierCardViewHolder extends RenderableViewHolder<CarrierCard> {

    private final Picasso picasso;
    private final LinearLayoutManager layoutManager;
    /**
     * Created once per holder and reused for every card bound to it; setupTransitImages swaps its
     * list.
     */
    private final TransitImageAdapter adapter;

    @BindColor(R.color.lightGrey) int lightGrey;
    @BindDimen(R.dimen.image_list_spacing) int imageListSpacing;
    @BindDimen(R.dimen.operator_icon_placeholder_padding) int placeholderPadding;

    /**
     * The card most recently passed to bind; the contact listeners look it up at click time
     * instead of capturing a card, so one listener per row serves every card bound later.
     */
    private CarrierCard current;

    @BindView(R.id.web) ViewGroup webView;
    @BindView(R.id.web_url) TextView webUrlView;
    @BindView(R.id.transit_image_list) RecyclerView transitIconList;

    @BindView(R.id.phone) ViewGroup phoneView;
    @BindView(R.id.phone_number) TextView phoneUrlView;

    @BindView(R.id.email) ViewGroup emailView;
    @BindView(R.id.email_address) TextView emailAddressView;

    @BindView(R.id.schedule) View scheduleView;
    @BindView(R.id.schedule_url) TextView scheduleAddressView;

    @BindView(R.id.booking) View bookingView;
    @BindView(R.id.booking_url) TextView bookingAddressView;

    @BindView(R.id.agency_logo) ImageView agencyLogoView;
    @BindView(R.id.agency_name) TextView agencyNameTextView;
    @BindView(R.id.refer_button) Button referButtonView;

    public CarrierCardViewHolder(final View itemView, @Provided Picasso picasso,
                                 @Named("root") @Provided Controller controller) {
        super(itemView);
        this.picasso = picasso;

        // Must come before every use of the bound fields below, including imageListSpacing for the
        // item decoration, which would otherwise still be zero while the views are still null.
        ButterKnife.bind(this, itemView);

        layoutManager = new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false);
        adapter = new TransitImageAdapter(picasso, controller);

        transitIconList.setLayoutManager(layoutManager);
        transitIconList.setAdapter(adapter);
        transitIconList.addItemDecoration(new HorizontalSpaceItemDecoration(imageListSpacing));

        // Keeps the horizontal strip from dispatching nested scroll events to its parent.
        transitIconList.setNestedScrollingEnabled(false);

        // The row is hidden whenever the phone is null or empty, so this only fires for a card
        // that has a number.
        phoneView.setOnClickListener(v -> {
            Intent intent = Dial.number(current.carrierSummary().getPhone()).asChooserIntent();
            itemView.getContext().startActivity(intent);
        });

        webView.setOnClickListener(v -> {
            Intent intent = Website.visit(current.carrierSummary().getWebsite()).asChooserIntent();
            itemView.getContext().startActivity(intent);
        });

        emailView.setOnClickListener(v -> {
            Intent intent = Email.with().to(current.carrierSummary().getEmail()).asChooserIntent();
            itemView.getContext().startActivity(intent);
        });
    }

    /**
     * The inflated item layout must itself be an ImageView, since the whole item view is cast to
     * one.
     */
    static class TransitImageHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        TransitImageHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView;
        }
    }

    /**
     * Logo choice: a non-empty icon URL loads through Picasso, scaled into the view and replaced
     * by the fallback icon if loading fails; a null or empty URL shows the fallback icon, padded
     * and tinted grey.
     */
    private void setupHeader(CarrierCard carrierCard) {
        CarrierSummary carrierSummary = carrierCard.carrierSummary();

        agencyNameTextView.setText(carrierSummary.getName());

        String logoUrl = carrierSummary.getIconUrl();

        if (!TextUtils.isEmpty(logoUrl)) {
            // Padding and colour filter are cleared because a previous card bound through the
            // placeholder branch may have left them on this recycled view.
            agencyLogoView.setPadding(0, 0, 0, 0);
            agencyLogoView.clearColorFilter();
            agencyLogoView.setVisibility(View.VISIBLE);
            Timber.v("Loading logo from url: %s", logoUrl);
            picasso.load(logoUrl)
                    .fit()
                    .centerInside()
                    .error(carrierCard.carrierSummary().getFallbackIcon().getIcon())
                    .into(agencyLogoView);
        } else {
            // Cancels any load still pending for this view from an earlier card, so it cannot
            // replace the placeholder when it finishes.
            picasso.cancelRequest(agencyLogoView);
            agencyLogoView.setImageResource(carrierCard.carrierSummary().getFallbackIcon().getIcon());
            agencyLogoView.setPadding(placeholderPadding, placeholderPadding, placeholderPadding, placeholderPadding);
            agencyLogoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            agencyLogoView.setColorFilter(lightGrey, PorterDuff.Mode.MULTIPLY);
        }

        // Hidden first and shown only for a "signup" action; with several signup actions each
        // replaces the click listener, so the last one in the list is the one opened.
        referButtonView.setVisibility(View.GONE);
        for (final ActionLink callToAction : carrierCard.callToActions()) {
            if (callToAction.getKind().equals("signup")) {
                final DeepLink deepLink = new DeepLink();
                referButtonView.setVisibility(View.VISIBLE);
                referButtonView.setOnClickListener(v -> {
                    // The action URL is passed through DeepLink.url before it is offered to a
                    // browser chooser.
                    Intent intent = Website.visit(deepLink.url(callToAction.getUrl())).asChooserIntent();
                    itemView.getContext().startActivity(intent);
                });
            }
        }
    }

    /**
     * Each contact row is hidden when its value is null or empty, otherwise its text is set and it
     * is shown; after that at most one booking or schedule row is shown.
     */
    private void setupContactSection(CarrierCard carrierCard) {
        CarrierSummary carrierSummary = carrierCard.carrierSummary();

        String website = carrierSummary.getWebsite();
        if (TextUtils.isEmpty(website)) {
            webView.setVisibility(View.GONE);
        } else {
            webUrlView.setText(website);
            webView.setVisibility(View.VISIBLE);
        }

        String phone = carrierSummary.getPhone();
        if (TextUtils.isEmpty(phone)) {
            phoneView.setVisibility(View.GONE);
        } else {
            phoneView.setVisibility(View.VISIBLE);
            phoneUrlView.setText(phone);
        }

        String email = carrierSummary.getEmail();
        if (TextUtils.isEmpty(email)) {
            emailView.setVisibility(View.GONE);
        } else {
            emailView.setVisibility(View.VISIBLE);
            emailAddressView.setText(email);
        }

        // Built from the origin and destination names and coordinates, and shared by the booking
        // and schedule listeners, which pass their action URL through it.
        final DeepLink deepLink = new DeepLink(
                carrierCard.fromPlace().getLongName(), carrierCard.fromPlace().getLat(), carrierCard.fromPlace().getLng(),
                carrierCard.toPlace().getLongName(), carrierCard.toPlace().getLat(), carrierCard.toPlace().getLng()
        );

        // Both hidden before the loop so a recycled holder drops links from the previous card when
        // this one has none.
        bookingView.setVisibility(View.GONE);
        scheduleView.setVisibility(View.GONE);

        // A booking link wins whatever the order: for [schedules, book] the schedule row is shown
        // first and then hidden by the book case; for [book, schedules] the schedule case is
        // skipped. Repeated kinds keep the last one's text and listener, other kinds are ignored,
        // and a null kind throws because a String switch cannot take null.
        for (final ActionLink actionLink : carrierCard.callToActions()) {
            switch (actionLink.getKind()) {
                case "book":
                    bookingAddressView.setText(actionLink.getDisplayUrl());
                    bookingView.setOnClickListener(v -> {
                        Intent intent = Website.visit(deepLink.url(actionLink.getUrl())).asChooserIntent();
                        itemView.getContext().startActivity(intent);
                    });
                    bookingView.setVisibility(View.VISIBLE);
                    scheduleView.setVisibility(View.GONE);
                    break;

                // The continue below targets the for loop, moving straight to the next action.
                case "schedules":
                    // A booking link takes precedence over a schedule link
                    if (bookingView.getVisibility() == View.VISIBLE) continue;
                    scheduleAddressView.setText(actionLink.getDisplayUrl());
                    scheduleView.setOnClickListener(v -> {
                        Intent intent = Website.visit(deepLink.url(actionLink.getUrl())).asChooserIntent();
                        itemView.getContext().startActivity(intent);
                    });
                    bookingView.setVisibility(View.GONE);
                    scheduleView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Feeds the thumbnail strip; it starts with an empty list so getItemCount is zero before any
     * data is set.
     */
    private static class TransitImageAdapter extends RecyclerView.Adapter<TransitImageHolder> {

        private final Picasso picasso;
        private List<TransitImage> images;
        private Controller controller;

        TransitImageAdapter(Picasso picasso, Controller controller) {
            this.picasso = picasso;
            this.controller = controller;
            images = Collections.emptyList();
        }

        /**
         * Keeps the given list itself rather than a copy, then redraws every item.
         */
        public void setData(List<TransitImage> images) {
            this.images = images;
            notifyDataSetChanged();
        }

        @Override public TransitImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.agency_transit_image_item_view, parent, false);

            return new TransitImageHolder(view);
        }

        /**
         * Loads the thumbnail center-cropped to the view size, and replaces any listener left from
         * the holder's earlier position with one tied to this image.
         */
        @Override public void onBindViewHolder(TransitImageHolder holder, int position) {
            TransitImage image = images.get(position);
            picasso.load(image.getThumbnailUrl())
                    .centerCrop()
                    .fit()
                    .into(holder.imageView);

            // Pushes a screen for this image onto the root Controller's router, fading both on
            // push and on pop.
            holder.imageView.setOnClickListener(v -> {
                RouterTransaction transaction = RouterTransaction.with(TransitImageController.create(image))
                        .pushChangeHandler(new FadeChangeHandler())
                        .popChangeHandler(new FadeChangeHandler());

                controller.getRouter().pushController(transaction);
            });

        }

        @Override public int getItemCount() {
            return images.size();
        }
    }

    @Override public void bind(CarrierCard data) {
        // Set before the sections run so the contact listeners see this card.
        current = data;

        setupHeader(data);
        setupContactSection(data);
        setupTransitImages(data);
    }

    /**
     * An empty list hides the strip without clearing the adapter, so old items stay in it but are
     * not shown; a null list would throw.
     */
    private void setupTransitImages(CarrierCard data) {
        List<TransitImage> transitImages = data.carrierSummary().getImages();

        if (transitImages.isEmpty()) {
            transitIconList.setVisibility(View.GONE);
        } else {
            transitIconList.setVisibility(View.VISIBLE);
            adapter.setData(transitImages);
        }
    }
}
