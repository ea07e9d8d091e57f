/*
 * Finds the child container and the bottom navigation view in the source view and assigns them to
 * a HomeController's fields. Unbind nulls both fields and makes this binding unusable.
 */
package com.zenmero.www.zenmero.ui.home;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenmero.www.zenmero.R;

public class HomeController_ViewBinding implements Unbinder {
  private HomeController target;

  @UiThread
  public HomeController_ViewBinding(HomeController target, View source) {
    this.target = target;

    // The container is typed as ViewGroup, so any layout at child_container fits, but a missing id
    // throws during construction.
    target.container = Utils.findRequiredViewAsType(source, R.id.child_container, "field 'container'", ViewGroup.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'navigationView'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeController target = this.target;
    // A second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.navigationView = null;
  }
}
