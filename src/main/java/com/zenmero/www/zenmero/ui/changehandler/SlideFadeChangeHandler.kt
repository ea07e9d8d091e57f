/*
 * Builds a Conductor transition in which the incoming view fades to full opacity and the outgoing
 * view dims to 0.4 alpha. A vertical slide runs by the moving view's height: upward into place on
 * push, and downward out of sight on pop.
 */
package com.zenmero.www.zenmero.ui.changehandler

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import com.bluelinelabs.conductor.changehandler.AnimatorChangeHandler

class SlideFadeChangeHandler(duration: Long, removesFromViewOnPush: Boolean) : AnimatorChangeHandler(duration, removesFromViewOnPush) {
    /**
     * Uses the base class's default duration and removes the outgoing view on push.
     */
    constructor(): this(DEFAULT_ANIMATION_DURATION, true)

    override fun getAnimator(
        container: ViewGroup,
        from: View?,
        to: View?,
        isPush: Boolean,
        toAddedToContainer: Boolean
    ): Animator {
        val animators = AnimatorSet()

        if (to != null) {
            // Each play call without a builder link adds an independent animator, so all of them
            // start together. A view newly added to the container starts at alpha 0, while one
            // already shown starts from its current alpha.
            animators.play(
                ObjectAnimator.ofFloat(
                    to,
                    View.ALPHA,
                    if (toAddedToContainer) 0f else to.alpha,
                    1f
                )
            )
        }

        if (from != null) {
            animators.play(ObjectAnimator.ofFloat(from, View.ALPHA, 0.4f))
        }

        // Push slides the new view up into place; pop slides the old view down out of sight.
        when {
            isPush && to != null -> ObjectAnimator.ofFloat(to, View.TRANSLATION_Y, to.height.toFloat(), 0f)
            !isPush && from != null -> ObjectAnimator.ofFloat(from, View.TRANSLATION_Y, from.height.toFloat())
                .apply { interpolator = AccelerateDecelerateInterpolator() }
            else -> null
        }?.let { animators.play(it) }

        return animators
    }

    override fun resetFromView(from: View) {}
}
