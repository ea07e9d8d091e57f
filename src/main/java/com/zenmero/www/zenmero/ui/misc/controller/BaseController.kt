package com.zenmero.www.zenmero.ui.misc.controller

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.LayoutInflaterCompat

/**
 * A controller that is injected before its first view, inflates that view through [inflateView] (with
 * the views its [layoutFactory] builds), and is told when the view is bound and unbound.
 */
abstract class BaseController : RefWatchingController {
    constructor() : super()
    constructor(args: Bundle?) : super(args)

    private var isInjected = false

    /** Injects this controller's dependencies, as a rule through ConductorInjection. */
    protected abstract fun inject()

    protected abstract fun inflateView(inflater: LayoutInflater, container: ViewGroup): View

    protected open fun onViewBound(view: View) {}

    protected open fun onViewBound(view: View, savedViewState: Bundle?) {}

    protected open fun onViewUnbound(view: View) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        if (!isInjected) {
            inject()
            isInjected = true
        }
        val factory = layoutFactory
        val layoutInflater = if (factory == null) inflater else
            inflater.cloneInContext(inflater.context).also { LayoutInflaterCompat.setFactory2(it, factory) }
        val view = inflateView(layoutInflater, container)
        onViewBound(view)
        onViewBound(view, savedViewState)
        return view
    }

    override fun onDestroyView(view: View) {
        onViewUnbound(view)
        super.onDestroyView(view)
    }
}
