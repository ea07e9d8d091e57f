/*
 * Copies a surface segment view model with its itineraries sorted by the given comparator and cut
 * to at most five; null itineraries stay null.
 */
package com.zenmero.www.zenmero.segment.surface

import com.zenmero.www.zenmero.toucan.model.segment.SegmentViewModel.SurfaceSegmentViewModel
import io.reactivex.functions.Function

internal object SegmentPresenterStartViewModelsClosure2 : Function<SurfaceSegmentViewModel, SurfaceSegmentViewModel> {
	override fun apply(it: SurfaceSegmentViewModel) =
		it.copy(itineraries = it.itineraries?.sortedWith(SegmentPresenterStartViewModelsSpecialInlinedSortedByClosure2x1())?.take(5))
}
