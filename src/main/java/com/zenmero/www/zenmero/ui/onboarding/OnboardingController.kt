/*
 * Shows the onboarding screen from its layout and closes it in one of two ways: the user skips it,
 * or the user grants location permission. Binding the view creates a permission action whose
 * positive result pops this controller. It also hands the UI binder two callbacks: one starts the
 * permission request and the other pops the screen straight away. Permission results from the
 * system are passed on to that action.
 */
package com.zenmero.www.zenmero.ui.onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenmero.dagger.android.conductor.ConductorInjection
import com.zenmero.ui.onboarding.OnboardingUiBinder
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.ui.actions.RequestLocationPermissionAction
import com.zenmero.www.zenmero.ui.misc.controller.BaseController

class OnboardingController : BaseController() {

    /**
     * Null until onViewBound runs, so a permission result that arrives earlier throws at the
     * forwarding call below.
     */
    private var requestLocationAction: RequestLocationPermissionAction? = null

    override fun onViewBound(view: View) {
        super.onViewBound(view)

        // A false result leaves the onboarding screen open so the user can try again or skip.
        requestLocationAction = RequestLocationPermissionAction(this) { result ->
            if (result) router.popController(this)
        }

        OnboardingUiBinder(
            view,
            requestLocationAction!!::invoke,
            { router.popController(this) }
        )
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.onboarding, container, false)
    }

    override fun inject() = ConductorInjection.inject(this)

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        requestLocationAction!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

}
