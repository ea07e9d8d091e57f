/*
 * Shows one route summary row: the duration, the title, the segment strip and an optional price.
 * The child views are bound in onFinishInflate, so accept may be called only after inflation has
 * finished. accept sets every field on each call, so a reused row never keeps values from an
 * earlier route.
 */
package com.zenmero.www.zenmero.ui.search.overview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.store.user.model.DistanceUnit;
import com.zenmero.www.zenmero.toucan.model.search.RouteOverview;
import com.zenmero.www.zenmero.ui.misc.DurationFormatter;
import com.zenmero.www.zenmero.ui.misc.PriceFormatter;

import java.util.Locale;

public class RouteOverviewView extends LinearLayout {
    @BindView(R.id.route_overview_text) TextView routeOverviewView;
    @BindView(R.id.route_duration) TextView routeDuration;
    @BindView(R.id.price_overview) TextView routeEstimatedPriceView;
    @BindView(R.id.route_segments_overview) IconLayout routeSegmentsOverview;

    public RouteOverviewView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding here, not in the constructor, is needed because the child views exist only once
        // inflation has finished.
        ButterKnife.bind(this);
    }

    public void accept(RouteOverview routeOverview, DistanceUnit distanceSystem) {
        routeDuration.setText(DurationFormatter.formatExactDuration(getContext(), routeOverview.getDurationInMinutes()));
        routeOverviewView.setText(routeOverview.getTitle());
        routeSegmentsOverview.setIcons(routeOverview.getIcons(), distanceSystem);
        if (routeOverview.getPrice() != null) {
            String price = PriceFormatter.format(routeOverview.getPrice(), Locale.getDefault());
            // The formatted price is inserted into a string resource using the default locale's
            // number format.
            routeEstimatedPriceView.setText(getResources().getString(R.string.route_price_overview, price));
        } else {
            // Clears any price left from an earlier route when this one has none.
            routeEstimatedPriceView.setText(null);
        }
    }
}
