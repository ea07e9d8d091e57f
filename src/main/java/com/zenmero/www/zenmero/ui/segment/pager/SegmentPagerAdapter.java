/*
 * Supplies one page per SegmentViewModel to a ViewPager, and each page hosts a SegmentController
 * in its own router. setData swaps the list and tells the pager to refresh. getCount reports 0
 * until the first list arrives, so no page is requested before then.
 */
package com.zenmero.www.zenmero.ui.segment.pager;

import androidx.annotation.NonNull;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.support.RouterPagerAdapter;
import com.zenmero.www.zenmero.toucan.model.segment.SegmentViewModel;
import com.zenmero.www.zenmero.ui.segment.detail.surface.SegmentController;

import java.util.List;

public class SegmentPagerAdapter extends RouterPagerAdapter {
  private List<SegmentViewModel> segmentList;
  private final int routeId;

  public SegmentPagerAdapter(@NonNull Controller controller, int routeId) {
    super(controller);
    this.routeId = routeId;
  }

  @Override public void configureRouter(@NonNull Router router, int position) {
    // A router that already has a root keeps its controller instead of receiving a new one for
    // this position.
    if (!router.hasRootController()) {
      SegmentController controller =
          SegmentController.create(segmentList.get(position));

      router.setRoot(RouterTransaction.with(controller));
    }
  }

  @Override
  public int getCount() {
    return segmentList == null ? 0 : segmentList.size();
  }

  public void setData(List<SegmentViewModel> segmentList) {
    this.segmentList = segmentList;
    notifyDataSetChanged();
  }
}
