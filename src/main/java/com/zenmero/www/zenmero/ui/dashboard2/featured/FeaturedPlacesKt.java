/*
 * Defines eleven fixed Place values for the cities used by the featured pairs. They are created
 * once when the class is first loaded and returned through one static getter each. Every getter
 * returns the same shared instance, so pairs that name the same city hold identical objects.
 */
package com.zenmero.www.zenmero.ui.dashboard2.featured;

import com.zenmero.api.autocomplete.Place;

import org.jetbrains.annotations.NotNull;

public abstract class FeaturedPlacesKt {
   /**
    * Each field is assigned exactly once in the static block below. Calling any getter from
    * outside first triggers that block, so callers outside this class never see these fields as
    * null.
    */
   @NotNull
   private static final Place Amsterdam;
   @NotNull
   private static final Place Paris;
   @NotNull
   private static final Place Barcelona;
   @NotNull
   private static final Place Madrid;
   @NotNull
   private static final Place Seville;
   @NotNull
   private static final Place Berlin;
   @NotNull
   private static final Place Prague;
   @NotNull
   private static final Place Chicago;
   @NotNull
   private static final Place London;
   @NotNull
   private static final Place Edinburgh;
   @NotNull
   private static final Place Dublin;

   @NotNull
   public static final Place getAmsterdam() {
      return Amsterdam;
   }

   @NotNull
   public static final Place getParis() {
      return Paris;
   }

   @NotNull
   public static final Place getBarcelona() {
      return Barcelona;
   }

   @NotNull
   public static final Place getMadrid() {
      return Madrid;
   }

   @NotNull
   public static final Place getSeville() {
      return Seville;
   }

   @NotNull
   public static final Place getBerlin() {
      return Berlin;
   }

   @NotNull
   public static final Place getPrague() {
      return Prague;
   }

   @NotNull
   public static final Place getChicago() {
      return Chicago;
   }

   @NotNull
   public static final Place getLondon() {
      return London;
   }

   @NotNull
   public static final Place getEdinburgh() {
      return Edinburgh;
   }

   @NotNull
   public static final Place getDublin() {
      return Dublin;
   }

   static {
      // The first argument is one of capital, metropolis or city. The second and fourth repeat the
      // city name, and the third adds the country or region, as in "Chicago, IL, USA". The last
      // three arguments are null for every place here.
      Amsterdam = new Place("capital", "Amsterdam", "Amsterdam, Netherlands", "Amsterdam", null, null, null);
      Paris = new Place("metropolis", "Paris", "Paris, France", "Paris", null, null, null);
      Barcelona = new Place("metropolis", "Barcelona", "Barcelona, Spain", "Barcelona", null, null, null);
      Madrid = new Place("capital", "Madrid", "Madrid, Spain", "Madrid", null, null, null);
      Seville = new Place("city", "Seville", "Seville, Spain", "Seville", null, null, null);
      Berlin = new Place("capital", "Berlin", "Berlin, Germany", "Berlin", null, null, null);
      Prague = new Place("capital", "Prague", "Prague, Czech Republic", "Prague", null, null, null);
      Chicago = new Place("city", "Chicago", "Chicago, IL, USA", "Chicago", null, null, null);
      London = new Place("metropolis", "London", "London, England", "London", null, null, null);
      Edinburgh = new Place("city", "Edinburgh", "Edinburgh, Scotland", "Edinburgh", null, null, null);
      Dublin = new Place("capital", "Dublin", "Dublin, Ireland", "Dublin", null, null, null);
   }
}
