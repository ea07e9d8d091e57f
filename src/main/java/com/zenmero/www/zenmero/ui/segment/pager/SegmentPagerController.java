/*
 * Shows a route's segments as swipeable pages and keeps the surrounding screen in step with the
 * chosen page. onViewBound builds a presenter whose segment lists fill a SegmentPagerAdapter. It
 * then joins that list with the pager's page selections to push a peek height into
 * peekHeightRelay, push a zoom target into mapZoomRelay, and write the chosen segment id back into
 * the arguments. Every stream goes into one CompositeDisposable, which onDestroyView disposes. The
 * relays all come from the component that inject builds.
 */
package com.zenmero.www.zenmero.ui.segment.pager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jakewharton.rxbinding2.support.v4.view.RxViewPager;
import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.Relay;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.search.transformer.SearchTransformer;
import com.zenmero.www.zenmero.segment.pager.presenter.SegmentPagerPresenter;
import com.zenmero.www.zenmero.toucan.BirdKeeper;
import com.zenmero.www.zenmero.toucan.model.Polyline;
import com.zenmero.www.zenmero.toucan.model.segment.SegmentViewModel;
import com.zenmero.www.zenmero.ui.map.MapController;
import com.zenmero.www.zenmero.ui.misc.controller.BaseController;
import com.zenmero.www.zenmero.ui.misc.list.ListUtils;
import com.zenmero.www.zenmero.util.behavior.BottomSheetUtils;
import com.zenmero.www.zenmero.util.behavior.PagePeekHeight;
import com.zenmero.www.zenmero.util.func.Functions;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observables.ConnectableObservable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

public class SegmentPagerController extends BaseController {
  private static final String ARG_ROUTE_ID = "ARG_ROUTE_ID";
  private static final String ARG_SEGMENT_ID = "ARG_SEGMENT_ID";

  private static final String SEGMENT_ID_KEY = "SEGMENT_ID_KEY";

  private final int routeId;
  /**
   * Segment id, not pager index, of the page to show; it is re-read from the arguments each time
   * the view is bound.
   */
  private int segmentId;

  @BindView(R.id.viewpager) ViewPager viewPagerView;

  /**
   * Polylines for the whole route, indexed by segment id below; combined with the page index to
   * pick the zoom target.
   */
  @Inject @Named("MAP_DATA")
  BehaviorRelay<List<Polyline>> mapdataRelay;
  @Inject
  SearchTransformer searchTransformer;
  @Inject @Named("PEEK_HEIGHT") Relay<Integer> peekHeightRelay;
  @Inject @Named("MAP_ZOOM_DATA")
  BehaviorRelay<List<Polyline>> mapZoomRelay;
  /**
   * Scoped to this pager's component by SegmentPagerModule, and folded by page id into peekHeights
   * below.
   */
  @Inject @Named(SegmentPagerModule.PAGE_PEEK_HEIGHT) Relay<PagePeekHeight> pagePeekHeightChanges;
  @Inject BirdKeeper birdKeeper;

  private SegmentPagerComponent segmentPagerComponent;
  private CompositeDisposable disposable;

  /**
   * Both ids come only from the arguments bundle, which create fills.
   */
  public SegmentPagerController(Bundle bundle) {
    super(bundle);
    this.routeId = getArgs().getInt(ARG_ROUTE_ID);
    this.segmentId = getArgs().getInt(ARG_SEGMENT_ID);
    Timber.d("SegmentPagerController(routeId: %d, segmentIndex: %d)", routeId, segmentId);
  }

  /**
   * Casts the parent to MapController, so this controller fails with ClassCastException under any
   * other parent. The module is handed this controller, so every scoped binding in the new
   * component, such as the page peek height relay, lasts as long as segmentPagerComponent.
   */
  @Override protected void inject(Context context) {
    segmentPagerComponent =
        ((MapController) getParentController()).component().newSegmentPagerComponent()
            .module(new SegmentPagerModule(this))
            .build();
    segmentPagerComponent.inject(this);
  }

  @Override protected View inflateView(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup container) {
    return inflater.inflate(R.layout.route_controller, container, false);
  }

  public static SegmentPagerController create(int routeId, int segmentId) {
    Bundle args = new Bundle();
    args.putInt(ARG_ROUTE_ID, routeId);
    args.putInt(ARG_SEGMENT_ID, segmentId);
    return new SegmentPagerController(args);
  }

  @Override protected void onViewBound(@NonNull View view) {
    super.onViewBound(view);

    // Re-read because page selections write the latest segment id into the arguments, so a rebuilt
    // view reopens on the page last chosen.
    segmentId = getArgs().getInt(ARG_SEGMENT_ID);
    // A fresh container is needed for each view, because onDestroyView disposes the old one and a
    // disposed CompositeDisposable disposes anything later added to it.
    disposable = new CompositeDisposable();

    SegmentPagerPresenter presenter =
        new SegmentPagerPresenter(routeId, birdKeeper, searchTransformer);
    SegmentPagerAdapter adapter = new SegmentPagerAdapter(this, routeId);

    viewPagerView.setAdapter(adapter);
    BottomSheetUtils.setupViewPager(viewPagerView);

    // Published so the adapter, peek-height, selection and zoom chains share one upstream
    // subscription to the presenter, and nothing flows until connect below. Models whose
    // getSegments is null are dropped.
    ConnectableObservable<List<SegmentViewModel>> segmentList = presenter.getModels()
        .filter(Functions.isNotNull(SegmentPagerPresenter.Model::getSegments))
        .map(SegmentPagerPresenter.Model::getSegments)
        .publish();

    disposable.add(segmentList.subscribe(list -> {
      adapter.setData(list);
      // Looks up the pager index of the segment whose id is segmentId, because ids and indexes
      // differ: for example, ids 4, 7 and 9 sit at indexes 0, 1 and 2. The page is then shown
      // without animation.
      int indexOfSelectedSegment =
          ListUtils.indexOf(list, viewModel -> viewModel.getSegment() == segmentId);
      viewPagerView.setCurrentItem(indexOfSelectedSegment, false);
    }));

    // Shared stream of pager indexes. RxBinding's page-selection stream also reports the current
    // item when it is subscribed, so the chains below get an index before any swipe.
    ConnectableObservable<Integer> pageSelections = RxViewPager.pageSelections(viewPagerView).publish();
    // Keeps the latest peek height for each page id in one SparseIntArray; append replaces an
    // existing key, so repeated reports for a page keep only the newest. scan also emits the empty
    // seed first, which lets combineLatest start before any page reports.
    Observable<SparseIntArray> peekHeights =
        pagePeekHeightChanges.scan(new SparseIntArray(10), (array, pagePeekHeight) -> {
          array.append(pagePeekHeight.id(), pagePeekHeight.peekHeight());
          return array;
        });

    // Peek height of the selected page, falling back to the first known one
    disposable.add(Observable.combineLatest(segmentList, pageSelections, peekHeights,
        (segmentList1, selectedSegment, pagePeekHeights) -> {
          // A page index beyond the current list gives null, so the first segment is used instead.
          SegmentViewModel selectedViewModel = ListUtils.getOrNull(segmentList1, selectedSegment);
          if (selectedViewModel == null) {
            selectedViewModel = ListUtils.firstOrNull(segmentList1);
          }

          if (selectedViewModel != null) {
            // SparseIntArray.get returns 0 for an unknown id, so 0 means this page has not
            // reported yet. valueAt(0) is then the entry with the smallest id, not the earliest
            // one reported: with {3: 200, 8: 150} and page 5 selected, 200 is used.
            int selectedHeight = pagePeekHeights.get(selectedViewModel.getSegment());
            if (selectedHeight == 0 && pagePeekHeights.size() > 0) {
              selectedHeight = pagePeekHeights.valueAt(0);
            }
            return selectedHeight;
          } else {
            // Reached only when the list is empty; the 0 is still pushed to peekHeightRelay.
            Timber.e("segmentList doesn't have view model for page %d\n - segmentList: %s\n - peekHeights: %s", selectedSegment, segmentList1, pagePeekHeights);
            return 0;
          }
        }).subscribe(peekHeightRelay));

    // Maps each new page index to its segment id using the newest list and stores it under
    // ARG_SEGMENT_ID. withLatestFrom drops any selection that arrives before the first list.
    disposable.add(pageSelections.withLatestFrom(segmentList,
        (pageSelectedIndex, segmentsList) -> {
          // The pageSelectedIndex is not the segment index, but just the index in the viewPager.
          // It's most likely not the same.
          int segment = segmentsList.get(pageSelectedIndex).getSegment();

          Timber.i("Segment Page Selection Changed. Page: %d. SegmentId: %d", pageSelectedIndex, segment);
          return segment;
        }).subscribe(segment -> getArgs().putInt(ARG_SEGMENT_ID, segment)));

    disposable.add(Observable.combineLatest(mapdataRelay, pageSelections, segmentList,
        (fullMapData, pageSelectedIndex, segmentsList) -> {
          // The segment id, not the page index, picks the polyline, so fullMapData must be indexed
          // by segment id. The chosen polyline is wrapped in a one-element list for mapZoomRelay.
          int segmentId = segmentsList.get(pageSelectedIndex).getSegment();
          return fullMapData.get(segmentId);
        })
        .subscribe(selectedSegmentPolyline -> {
          List<Polyline> zoomOnPolylineData = new ArrayList<>(1);
          zoomOnPolylineData.add(selectedSegmentPolyline);
          mapZoomRelay.accept(zoomOnPolylineData);
        }));

    // Connected only after every subscriber is attached, so none misses the first index or list.
    // presenter.start comes last, so models flow into chains that are already connected.
    disposable.add(pageSelections.connect());
    disposable.add(segmentList.connect());
    disposable.add(presenter.start());
  }

  @Override protected void onDestroyView(@NonNull View view) {
    // Disposing first stops emissions from reaching the pager while it is torn down. The adapter
    // is detached only when the activity is not changing configuration.
    disposable.dispose();
    Activity activity = getActivity();
    if (activity != null && !activity.isChangingConfigurations()) {
      viewPagerView.setAdapter(null);
    }
    super.onDestroyView(view);
  }

  @Override protected void onDestroy() {
    segmentPagerComponent = null;
    super.onDestroy();
  }

  /**
   * Returns null before inject has run and after onDestroy.
   */
  public SegmentPagerComponent component() {
    return segmentPagerComponent;
  }
}
