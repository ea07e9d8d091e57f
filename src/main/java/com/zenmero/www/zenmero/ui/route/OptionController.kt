/*
 * Shows one option of a route segment in a Conductor controller, identified by three indices kept
 * in its args bundle. Injected fields are filled through inject(). onViewBound reuses or creates a
 * presentation from the presenter factory, then builds a binder on a fresh main scope and binds it
 * to the presenter. The binder's callbacks pop this controller, push a full-screen map, or start
 * dial, email and browser activities. The scope is cancelled on each unbind, while the
 * presentation outlives view rebinds until onDestroy stops it.
 */
package com.zenmero.www.zenmero.ui.route

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf

import com.bluelinelabs.conductor.RouterTransaction
import com.zenmero.analytics.FirebaseAnalytics
import com.zenmero.coroutines.main.async.MainAsyncScope
import com.zenmero.coroutines.main.async.mainAsync
import com.zenmero.dagger.android.conductor.ConductorInjection
import com.zenmero.ui.common.intent.Website
import com.zenmero.ui.option.tryStartActivity
import com.zenmero.ui.option.binder.OptionUiBinder
import com.zenmero.ui.option.presenter.OptionPresenter
import com.zenmero.ui.option.presenter.OptionPresenter_AssistedFactory
import com.zenmero.ui.presentation.Presentation
import com.zenmero.ui.presentation.bindTo
import com.zenmero.ui.presentation.startPresentation
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.ui.misc.DeepLink
import com.zenmero.www.zenmero.ui.misc.controller.BaseController
import com.zenmero.www.zenmero.ui.misc.intent.Email
import com.squareup.picasso.Picasso

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import timber.log.Timber

class OptionController : BaseController {
  @Inject
  lateinit var analytics: FirebaseAnalytics

  @Inject
  lateinit var picasso: Picasso

  @Inject
  lateinit var presenterFactory: OptionPresenter_AssistedFactory

  val routeIndex: Int
  val segmentIndex: Int
  val optionIndex: Int

  private lateinit var scope: CoroutineScope
  private var presentation: Presentation? = null
  internal lateinit var binder: OptionUiBinder

  /**
   * Packs the indices into a bundle so that the bundle constructor can rebuild the same controller
   * when it is recreated.
   */
  constructor(routeIndex: Int, segmentIndex: Int, optionIndex: Int) : this(bundleOf(
    ROUTE_INDEX to routeIndex,
    SEGMENT_INDEX to segmentIndex,
    OPTION_INDEX to optionIndex
  ))

  /**
   * getInt returns 0 for a missing key, so a bundle without these keys opens option 0 of segment 0
   * of route 0.
   */
  constructor(bundle: Bundle) : super(bundle) {
    routeIndex = bundle.getInt(ROUTE_INDEX)
    segmentIndex = bundle.getInt(SEGMENT_INDEX)
    optionIndex = bundle.getInt(OPTION_INDEX)
  }

  override fun onViewBound(view: View) {
    // Only the first bind creates and starts a presentation, so later view recreations keep the
    // same presenter and its state.
    val presentation = presentation ?: presenterFactory.create(
      args.getInt(ROUTE_INDEX),
      args.getInt(SEGMENT_INDEX),
      args.getInt(OPTION_INDEX)
    ).startPresentation(Dispatchers.mainAsync)
    this.presentation = presentation
    val presenter = presentation.presenter as OptionPresenter

    // A new scope is needed on every bind because onViewUnbound cancels the previous one.
    scope = MainAsyncScope()
    // UNDISPATCHED starts the block at once on the current thread instead of waiting for the
    // dispatcher to run it.
    scope.launch(start = CoroutineStart.UNDISPATCHED) {
      binder = OptionUiBinder(
        view,
        routeIndex,
        segmentIndex,
        optionIndex,
        picasso,
        { router.popController(this@OptionController) },
        // Segment selection is ignored on this screen
        { _, _, _ -> },
        { routePolylines, optionPolylines ->
          val controller = FullScreenMapController(routePolylines, optionPolylines.flatMap { it.path })
          router.pushController(RouterTransaction.with(controller))
        },
        { phone ->
          activity?.tryStartActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
        },
        { email ->
          val intent = Email(null)
            .apply { to(email) }
            .asIntent()
          // A null title leaves the chooser's heading to the system.
          startActivity(Intent.createChooser(intent, null))
        },
        { url ->
          val intent = Website(url)
            .asChooserIntent()
          startActivity(intent)
        },
        { url ->
          val uri = DeepLink(null, null, null, null, null, null)
            .url(url)

          val intent = Website(uri)
            .asChooserIntent()
          startActivity(intent)
        }
      )
      binder.bindTo(presenter)
    }
  }

  override fun onViewUnbound(view: View) {
    // Stops the binding coroutine, but the presentation stays alive for the next bind.
    scope.cancel("OptionController.onViewUnbound")
  }

  override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
    return inflater.inflate(R.layout.option, container, false)
  }

  override fun inject() {
    ConductorInjection.inject(this)
  }

  override fun onAttach(view: View) {
    // Runs on every attach, so the screen name and event are logged again each time the view
    // returns.
    analytics.setCurrentScreen(activity!!, "CarrierScreen")
    analytics.logEvent("core_product_experience")
    val className = OptionController::class.java.canonicalName
    Timber.i("$className(${args[ROUTE_INDEX]}, ${args[SEGMENT_INDEX]}, ${args[OPTION_INDEX]})")
  }

  override fun onDestroy() {
    // Stops the presentation and drops the reference, since it is kept past view unbinds.
    presentation?.stop()
    presentation = null
    super.onDestroy()
  }

  companion object {
    /**
     * The keys are prefixed with the package name so they stay distinct from other keys in the
     * same bundle.
     */
    private const val ROUTE_INDEX = "com.zenmero.www.zenmero.ui.route.ROUTE_INDEX"
    private const val SEGMENT_INDEX = "com.zenmero.www.zenmero.ui.route.SEGMENT_INDEX"
    private const val OPTION_INDEX = "com.zenmero.www.zenmero.ui.route.OPTION_INDEX"
  }
}
