package com.zenmero.www.zenmero.util.behavior;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

public final class BottomSheetUtils {

    /**
     * Sets up a ViewPager so that the BottomSheetBehavior operates with the correct child view on
     * {@link androidx.viewpager.widget.ViewPager.OnPageChangeListener#onPageSelected} events.
     *
     * <p>This should be called on initial setup of your ViewPager.
     */
    public static void setupViewPager(ViewPager viewPager) {
        // If no ancestor uses BottomSheetBehavior, no listener is added and the call has no
        // effect.
        View bottomSheetParent = findBottomSheetParent(viewPager);
        if (bottomSheetParent != null) {
            viewPager.addOnPageChangeListener(new BottomSheetViewPagerListener(viewPager, bottomSheetParent));
        }
    }

    /**
     * Finds the nearest parent of {@code viewPager} (or the view itself) that is using {@link
     * BottomSheetBehavior}.
     *
     * @return The nearest BottomSheet view, or null if one could not be found.
     */
    private static View findBottomSheetParent(View viewPager) {
        // The search starts at the pager itself, so a pager that is itself the sheet is found too.
        View currentParent = viewPager;
        while (currentParent != null) {
            ViewGroup.LayoutParams params = currentParent.getLayoutParams();
            if (params instanceof CoordinatorLayout.LayoutParams) {
                CoordinatorLayout.LayoutParams layoutParams =
                        (CoordinatorLayout.LayoutParams) params;
                CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

                if (behavior instanceof BottomSheetBehavior) {
                    return currentParent;
                }
            }

            // Only continue if the next parent is also a View
            ViewParent nextParent = currentParent.getParent();
            // Stops at the first parent that is not a View, such as the view root, and the method
            // then returns null.
            currentParent = (nextParent != null && nextParent instanceof View) ? (View) nextParent : null;
        }

        return null;
    }

    /**
     * Tells the sheet behavior to pick up the scrolling child of each newly selected page.
     */
    private static class BottomSheetViewPagerListener extends ViewPager.SimpleOnPageChangeListener {
        private final ViewPager viewPager;
        private final BottomSheetBehavior<View> behavior;

        private BottomSheetViewPagerListener(ViewPager viewPager, View bottomSheetParent) {
            this.viewPager = viewPager;
            // Resolved once here. findBottomSheetParent has already confirmed this view's behavior
            // is a BottomSheetBehavior.
            this.behavior = BottomSheetBehavior.from(bottomSheetParent);
        }

        @Override
        public void onPageSelected(int position) {
            // Refresh the scrolling child for the new page; posted so it runs after the current pass.
            viewPager.post(behavior::invalidateScrollingChild);
        }
    }
}
