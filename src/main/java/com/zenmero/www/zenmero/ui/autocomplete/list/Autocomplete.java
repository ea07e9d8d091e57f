/*
 * Turns the presenter's model stream into the rows shown on the autocomplete screen.
 * renderablesChange derives a stream of at most six places from the presenter models and combines
 * it with the models again. Each combined emission yields one kind of row content: a
 * current-location row, an empty-results row, the place rows, or a loading row.
 */
package com.zenmero.www.zenmero.ui.autocomplete.list;

import com.zenmero.www.zenmero.autocomplete.presenter.AutocompletePresenter;
import com.zenmero.www.zenmero.ui.autocomplete.list.renderable.CurrentLocation;
import com.zenmero.www.zenmero.ui.autocomplete.list.renderable.Empty;
import com.zenmero.www.zenmero.ui.autocomplete.list.renderable.RenderablePlace;
import com.zenmero.www.zenmero.ui.misc.list.ListUtils;
import com.zenmero.www.zenmero.ui.timeline.cell.Loading;
import com.zenmero.www.zenmero.util.recycler.render.Renderable;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class Autocomplete {

  private final AutocompletePresenter presenter;

  public Autocomplete(AutocompletePresenter presenter) {
    this.presenter = presenter;
  }

  /**
   * from may be null; it is checked by isCurrentLocation and passed to ListUtils.minus with the
   * place list before place rows are built.
   */
  public Observable<List<Renderable>> renderablesChange(AutocompletePresenter.Model.Place from) {
    Observable<List<AutocompletePresenter.Model.Place>> places = presenter.getModels().map(model -> limit(model.getPlaces(), 6));
    // combineLatest subscribes to getModels() twice; it emits only after both sides have emitted,
    // then re-evaluates on each emission of either.
    return Observable.combineLatest(places, presenter.getModels(), (places1, model) -> {
      List<Renderable> renderables = new ArrayList<>();
      // Branches are tested in order. Query "ab", no places, not loading gives one Empty row.
      // Query "ab" while loading gives the place rows, possibly none. An empty query while loading
      // gives Loading. An empty query, not loading, with a from that has a latitude matches no
      // branch and yields an empty list.
      if (model.getQuery().isEmpty() && (from == null || !isCurrentLocation(from)) && !model.isLoading()) {
        renderables.add(CurrentLocation.create());
      } else if (model.getQuery().length() > 0 && places1.isEmpty() && !model.isLoading()) {
        renderables.add(Empty.create());
      } else if (model.getQuery().length() > 0) {
        renderables.addAll(ListUtils.map(ListUtils.minus(places1, from), RenderablePlace::create));
      } else if (model.isLoading()) {
        renderables.add(Loading.create());
      }
      return renderables;
    });
  }

  /**
   * A place counts as the current location whenever it has a latitude.
   */
  private static boolean isCurrentLocation(AutocompletePresenter.Model.Place place) {
    return place.getLat() != null;
  }

  /**
   * Returns the same list when it fits, otherwise a subList view of the first limit items; for
   * example, 9 places with limit 6 yields items 0 to 5.
   */
  private static <T> List<T> limit(List<T> list, int limit) {
    if (list.size() <= limit) {
      return list;
    } else {
      return list.subList(0, limit);
    }
  }
}
