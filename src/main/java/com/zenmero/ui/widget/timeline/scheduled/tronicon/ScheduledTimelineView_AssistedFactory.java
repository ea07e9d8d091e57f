/*
 * Builds ScheduledTimelineView instances during view inflation. The constructor only stores the
 * three providers. Each create call then resolves them and passes the results, with the inflation
 * context and attributes, to the view constructor.
 */
package com.zenmero.ui.widget.timeline.scheduled.tronicon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zenmero.featureflags.FeatureFlags;
import com.zenmero.ui.widget.timeline.scheduled.tronicon.presenter.ScheduledTimelineUiPresenter_AssistedFactory;
import com.squareup.inject.inflation.ViewFactory;
import com.squareup.picasso.Picasso;

import javax.inject.Provider;

public final class ScheduledTimelineView_AssistedFactory implements ViewFactory {
    /**
     * Yields the assisted presenter factory rather than a presenter, so the view itself decides
     * when and with what arguments to build its presenter.
     */
    private final Provider<ScheduledTimelineUiPresenter_AssistedFactory> presenterFactory;
    private final Provider<FeatureFlags> featureFlags;
    private final Provider<Picasso> picasso;

    public ScheduledTimelineView_AssistedFactory(
            Provider<ScheduledTimelineUiPresenter_AssistedFactory> presenterFactory,
            Provider<FeatureFlags> featureFlags,
            Provider<Picasso> picasso) {
        this.presenterFactory = presenterFactory;
        this.featureFlags = featureFlags;
        this.picasso = picasso;
    }

    @Override
    public View create(Context context, AttributeSet attributeSet) {
        // Providers are resolved here rather than in the constructor, so dependencies are obtained
        // only when a view is inflated.
        return new ScheduledTimelineView(context, attributeSet, presenterFactory.get(), featureFlags.get(), picasso.get());
    }
}
