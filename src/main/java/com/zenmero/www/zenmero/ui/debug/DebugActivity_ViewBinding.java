/*
 * Connects the debug screen's eleven view fields to views found by id and clears them on unbind.
 * One constructor uses the activity window's decor view as the lookup root, and the other accepts
 * any root view. Each lookup throws if the id is absent or the view has the wrong type, so a
 * layout missing a row fails at bind time.
 */
package com.zenmero.www.zenmero.ui.debug;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmero.www.zenmero.R;

public class DebugActivity_ViewBinding implements Unbinder {
  private DebugActivity target;

  @UiThread
  public DebugActivity_ViewBinding(DebugActivity target) {
    // Delegates with the decor view, the root that holds the content set by setContentView, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DebugActivity_ViewBinding(DebugActivity target, View source) {
    // The target is kept only so that unbind can clear its fields later.
    this.target = target;

    target.buildNameView = Utils.findRequiredViewAsType(source, R.id.debug_build_name, "field 'buildNameView'", TextView.class);
    target.buildCodeView = Utils.findRequiredViewAsType(source, R.id.debug_build_code, "field 'buildCodeView'", TextView.class);
    target.buildShaView = Utils.findRequiredViewAsType(source, R.id.debug_build_sha, "field 'buildShaView'", TextView.class);
    target.buildDateView = Utils.findRequiredViewAsType(source, R.id.debug_build_date, "field 'buildDateView'", TextView.class);
    target.deviceMakeView = Utils.findRequiredViewAsType(source, R.id.debug_device_make, "field 'deviceMakeView'", TextView.class);
    target.deviceModelView = Utils.findRequiredViewAsType(source, R.id.debug_device_model, "field 'deviceModelView'", TextView.class);
    target.deviceResolutionView = Utils.findRequiredViewAsType(source, R.id.debug_device_resolution, "field 'deviceResolutionView'", TextView.class);
    target.deviceDensityView = Utils.findRequiredViewAsType(source, R.id.debug_device_density, "field 'deviceDensityView'", TextView.class);
    target.deviceReleaseView = Utils.findRequiredViewAsType(source, R.id.debug_device_release, "field 'deviceReleaseView'", TextView.class);
    target.deviceApiView = Utils.findRequiredViewAsType(source, R.id.debug_device_api, "field 'deviceApiView'", TextView.class);
    target.remoteConfigFlagsView = Utils.findRequiredViewAsType(source, R.id.remote_config_flags, "field 'remoteConfigFlagsView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DebugActivity target = this.target;
    // Unbinding twice throws, which limits the release to a single call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views after unbinding.
    target.buildNameView = null;
    target.buildCodeView = null;
    target.buildShaView = null;
    target.buildDateView = null;
    target.deviceMakeView = null;
    target.deviceModelView = null;
    target.deviceResolutionView = null;
    target.deviceDensityView = null;
    target.deviceReleaseView = null;
    target.deviceApiView = null;
    target.remoteConfigFlagsView = null;
  }
}
