/*
 * Supplies one page per route overview to a pager hosted by a Conductor controller. Each page gets
 * its own router with a RouteController built from the page index. setData swaps the list and
 * notifies the pager.
 */
package com.zenmero.www.zenmero.ui.route.pager;

import androidx.annotation.NonNull;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.support.RouterPagerAdapter;
import com.zenmero.www.zenmero.toucan.model.search.RouteOverview;
import com.zenmero.www.zenmero.ui.route.detail.RouteController;

import java.util.List;

public class RoutePagerAdapter extends RouterPagerAdapter
{
    private List<RouteOverview> routeList;

    public RoutePagerAdapter(@NonNull Controller hostController)
    {
        super(hostController);
    }

    @Override
    public void configureRouter(@NonNull Router router, int position)
    {
        // A router that already has a root keeps its existing page controller, so a restored
        // router does not get a second root.
        if (!router.hasRootController()) {
            RouteController controller = RouteController.create(position);
            router.setRoot(RouterTransaction.with(controller));
        }
    }

    @Override
    public int getCount()
    {
        // Before setData is first called, the pager has zero pages.
        if (routeList == null) {
            return 0;
        }

        return routeList.size();
    }

    public void setData(List<RouteOverview> newRouteList)
    {
        this.routeList = newRouteList;
        notifyDataSetChanged();
    }
}
