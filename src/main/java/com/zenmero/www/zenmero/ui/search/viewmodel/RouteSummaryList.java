/*
 * Value type holding a list of RouteOverview results; jsonAdapter builds the Moshi adapter that
 * reads and writes it from the given Moshi instance.
 */
package com.zenmero.www.zenmero.ui.search.viewmodel;

import com.google.auto.value.AutoValue;
import com.zenmero.www.zenmero.toucan.model.search.RouteOverview;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.List;

@AutoValue
public abstract class RouteSummaryList {

  public abstract List<RouteOverview> results();

  public static JsonAdapter<RouteSummaryList> jsonAdapter(Moshi moshi) {
    return new AutoValue_RouteSummaryList.MoshiJsonAdapter(moshi);
  }

}
