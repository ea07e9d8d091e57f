/*
 * Hosts a bottom navigation bar whose tabs are shown in a child router nested in the home view.
 * Selecting a tab either pushes its controller the first time or moves the existing entry to the
 * top of the child backstack, so each tab appears at most once. The listener and view reference
 * are dropped on unbind.
 */
package com.zenmero.www.zenmero.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.IdRes
import androidx.core.view.ViewCompat

import com.bluelinelabs.conductor.ChangeHandlerFrameLayout
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenmero.dagger.android.conductor.ConductorInjection
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.ui.dashboard2.Dashboard2Controller
import com.zenmero.www.zenmero.ui.hotels.list.HotelListController
import com.zenmero.www.zenmero.ui.misc.controller.BaseController
import com.zenmero.www.zenmero.ui.settings.SettingsController

class HomeController : BaseController() {
	private lateinit var childRouter: Router
	private var navigationView: BottomNavigationView? = null

	override fun onViewBound(view: View) {
		super.onViewBound(view)
		val navView = ViewCompat.requireViewById<BottomNavigationView>(view, R.id.bottom_navigation).also { navigationView = it }
		val container = ViewCompat.requireViewById<ChangeHandlerFrameLayout>(view, R.id.child_container)
		// The child router keeps its backstack across view rebinds, so tabs opened earlier are
		// still there on the next bind.
		childRouter = getChildRouter(container).also { childRouter = it }

		navView.inflateMenu(R.menu.app_bar)
		navView.setOnNavigationItemSelectedListener {
			// Each tab's transaction is tagged with its menu item id, so, for example, reselecting
			// hotels finds the entry pushed earlier under the same tag.
			val tag = it.itemId.toString()
			val backstack = childRouter.backstack
			val existingIndex = backstack.indexOfFirst { entry -> entry.tag() == tag}
			if (existingIndex == -1) {
				@IdRes val id = it.itemId
				val controller = when(id) {
					R.id.action_hotels -> HotelListController()
					R.id.action_dashboard -> Dashboard2Controller()
					R.id.action_settings -> SettingsController()
					else -> throw IllegalArgumentException("Action Id not found: ${resources?.getResourceName(id)}")
				}
				val transaction = RouterTransaction.with(controller).tag(id.toString())
				childRouter.pushController(transaction)
			} else {
				// Move the already opened tab to the top of the back stack
				val transaction = backstack.removeAt(existingIndex)
				backstack.add(transaction)
				childRouter.setBackstack(backstack, null)
			}
			true
		}


		// Only on a fresh child router: reassigning the current selection runs the listener, which
		// pushes the default tab's controller.
		if (childRouter.backstackSize == 0) {
			navView.selectedItemId = navView.selectedItemId
		}
	}

	/**
	 * Returning false means this controller does not consume back presses, including for its child
	 * tabs.
	 */
	override fun handleBack() = false
	override fun onViewUnbound(view: View) {
		// Clearing the listener stops it from holding this controller and child router after the
		// view is gone.
		navigationView?.setOnNavigationItemSelectedListener(null)
		navigationView = null
		super.onViewUnbound(view)
	}

	override fun inflateView(inflater: LayoutInflater, container: ViewGroup) =
		inflater.inflate(R.layout.home_controller, container, false)

	override fun inject() = ConductorInjection.inject(this)
}
