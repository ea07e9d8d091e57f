/*
 * Holds a fixed, ordered list of nine featured origin and destination pairs. Each pair has a
 * string resource for its label, an image URL and two Place constants from FeaturedPlacesKt. The
 * list is built once in the static initializer and exposed through a single getter.
 */
package com.zenmero.www.zenmero.ui.dashboard2.featured;

import com.zenmero.www.zenmero.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public abstract class FeaturedPairsKt {
   /**
    * Assigned only in the static block. The FeaturedPlacesKt getters called there run that class's
    * static initializer first, so the Place values are already set when the list is built.
    */
   @NotNull
   private static final List<FeaturedPairData> FEATURED_PAIRS;

   /**
    * Returns the one list built at class load; every caller sees the same instance.
    */
   @NotNull
   public static final List<FeaturedPairData> getFEATURED_PAIRS() {
      return FEATURED_PAIRS;
   }

   static {
      // Entry order is the order callers see when iterating the list. Each entry passes the label
      // resource, then the image URL, then the origin, then the destination. For example, the
      // Chicago entry has Chicago as origin and London as destination. London appears in four
      // pairs and reuses the same Place object each time.
      FEATURED_PAIRS = CollectionsKt.listOf(new FeaturedPairData[]{new FeaturedPairData(R.string.dashboard_2_featured_amsterdam_to_paris, "https://static.r2r.io/images/destinations/_paris_2-1366x768.jpg", FeaturedPlacesKt.getAmsterdam(), FeaturedPlacesKt.getParis()), new FeaturedPairData(R.string.dashboard_2_featured_barcelona_to_madrid, "https://static.r2r.io/images/destinations/_madrid_1-1366x768.jpg", FeaturedPlacesKt.getBarcelona(), FeaturedPlacesKt.getMadrid()), new FeaturedPairData(R.string.dashboard_2_featured_barcelona_to_seville, "https://static.r2r.io/images/destinations/_seville_1-1366x768.jpg", FeaturedPlacesKt.getBarcelona(), FeaturedPlacesKt.getSeville()), new FeaturedPairData(R.string.dashboard_2_featured_berlin_to_prague, "https://static.r2r.io/images/destinations/_prague_1-1366x768.jpg", FeaturedPlacesKt.getBerlin(), FeaturedPlacesKt.getPrague()), new FeaturedPairData(R.string.dashboard_2_featured_chicago_to_london, "https://static.r2r.io/images/destinations/_london_1-1366x768.jpg", FeaturedPlacesKt.getChicago(), FeaturedPlacesKt.getLondon()), new FeaturedPairData(R.string.dashboard_2_featured_london_to_paris, "https://static.r2r.io/images/destinations/_paris_1-1366x768.jpg", FeaturedPlacesKt.getLondon(), FeaturedPlacesKt.getParis()), new FeaturedPairData(R.string.dashboard_2_featured_london_to_edinburgh, "https://static.r2r.io/images/destinations/_edinburgh_1-1366x768.jpg", FeaturedPlacesKt.getLondon(), FeaturedPlacesKt.getEdinburgh()), new FeaturedPairData(R.string.dashboard_2_featured_london_to_dublin, "https://static.r2r.io/images/destinations/_dublin_1-1366x768.jpg", FeaturedPlacesKt.getLondon(), FeaturedPlacesKt.getDublin()), new FeaturedPairData(R.string.dashboard_2_featured_madrid_to_barcelona, "https://static.r2r.io/images/destinations/_barcelona_1-1366x768.jpg", FeaturedPlacesKt.getMadrid(), FeaturedPlacesKt.getBarcelona())});
   }
}
