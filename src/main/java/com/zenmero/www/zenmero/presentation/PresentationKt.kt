@file:JvmName("PresentationKt")

package com.zenmero.www.zenmero.presentation

/**
 * Start this [Presenter] and get a [Presentation] handle to the returned [Job].
 */
public fun Presenter<*, *>.startPresentation(): Presentation =
    Presentation(this, this.start())
