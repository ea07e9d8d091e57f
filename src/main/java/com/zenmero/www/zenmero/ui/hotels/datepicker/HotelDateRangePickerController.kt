/*
 * Shows the hotel date range picker by tying an injected presenter to a UI binder. The
 * presentation is started once and stopped only on destroy, while the binding lives in a coroutine
 * scope created per view bind and cancelled on unbind.
 */
package com.zenmero.www.zenmero.ui.hotels.datepicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zenmero.coroutines.main.async.MainAsyncScope
import com.zenmero.coroutines.main.async.mainAsync
import com.zenmero.dagger.android.conductor.ConductorInjection
import com.zenmero.ui.presentation.Presentation
import com.zenmero.ui.presentation.bindTo
import com.zenmero.ui.presentation.startPresentation
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.ui.misc.controller.BaseController

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class HotelDateRangePickerController(args: Bundle) : BaseController(args) {
	@Inject lateinit var presenter: HotelDateRangePickerPresenter
	private lateinit var binder: HotelDateRangePickerUiBinder

	private var scope: CoroutineScope? = null
	private var presentation: Presentation? = null

	override fun inflateView(
		inflater: LayoutInflater,
		container: ViewGroup
	): View {
		return inflater.inflate(
			R.layout.hotel_date_picker,
			container,
			false
		)
	}

	override fun inject() {
		ConductorInjection.inject(this)
	}

	override fun onViewBound(view: View) {
		super.onViewBound(view)
		// Reused across view rebinds, so the presenter is started once per controller.
		presentation = presentation ?: presenter.startPresentation(Dispatchers.mainAsync)

		scope = MainAsyncScope().apply {
			// UNDISPATCHED runs this block at once on the current thread until its first
			// suspension, so binding starts during onViewBound.
			launch(start = CoroutineStart.UNDISPATCHED) {
				val events = presenter.events
				binder = HotelDateRangePickerUiBinder(
					view,
					events
				)
				binder.bindTo(presenter)
			}
		}
	}

	override fun onViewUnbound(view: View) {
		// Ends this view's binding; the next bind creates a fresh scope and binder.
		scope?.cancel()
		super.onViewUnbound(view)
	}

	override fun onDestroy() {
		presentation?.stop()
		super.onDestroy()
	}
}
