/*
 * Starts the use-current-location flow, sending UseCurrentLocation to the presenter only once fine
 * location permission is held. invoke checks the permission, then either sends the event, shows a
 * rationale dialog, or requests the permission through the Controller. The Controller's permission
 * result must be forwarded to onRequestPermissionsResult, which sends the same event when the
 * first result is granted.
 */
package com.zenmero.www.zenmero.ui.autocomplete.list.callback;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.bluelinelabs.conductor.Controller;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.autocomplete.presenter.AutocompletePresenter;

public class UseCurrentLocation {

  /**
   * Request code that links the permission request made here to its result in
   * onRequestPermissionsResult.
   */
  public static final int REQUEST_LOCATION = 14;

  private AutocompletePresenter presenter;
  private Controller controller;

  public UseCurrentLocation(AutocompletePresenter presenter, Controller controller) {
    this.presenter = presenter;
    this.controller = controller;
  }

  public void invoke() throws Exception {
    if (ContextCompat.checkSelfPermission(controller.getActivity(),
        Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED) {
      // When permission is already granted, the event goes straight to the presenter; if accept
      // throws, the exception leaves invoke.
      presenter.getEvents().accept(AutocompletePresenter.Event.UseCurrentLocation.INSTANCE);
    } else if (controller.shouldShowRequestPermissionRationale(Manifest.permission
        .ACCESS_FINE_LOCATION)) {
      // On this path no request is made until the user taps the dialog's positive button.
      showPermissionRationale();
    } else {
      controller.requestPermissions(
          new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
          REQUEST_LOCATION);
    }
  }

  /**
   * The positive button issues the same permission request as invoke. The negative button only
   * dismisses the dialog, so no event is sent.
   */
  private void showPermissionRationale() {
    new AlertDialog.Builder(controller.getActivity())
        .setTitle(R.string.autocomplete_permission_rationale_title)
        .setMessage(R.string.autocomplete_permission_rationale_body)
        .setPositiveButton(R.string.autocomplete_permission_rationale_positive,
            (dialogInterface, i) -> controller.requestPermissions(
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION))
        .setNegativeButton(R.string.autocomplete_permission_rationale_negative, (dialogInterface,
            i) -> {
        })
        .show();
  }

  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) throws Exception {
    // Results for other request codes, or an empty results array, are ignored. Only the first
    // entry is checked because a single permission is requested.
    if (requestCode == REQUEST_LOCATION && grantResults.length > 0) {
      if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        presenter.getEvents().accept(AutocompletePresenter.Event.UseCurrentLocation.INSTANCE);
      }
    }
  }
}
