package com.zenmero.ui.common.view

import android.widget.ViewAnimator

/** The id of the child the animator shows; setting it shows the child with that id. */
var ViewAnimator.displayedChildId: Int
    get() = getChildAt(displayedChild).id
    set(id) {
        if (displayedChildId == id) return
        for (index in 0 until childCount) {
            if (getChildAt(index).id == id) {
                displayedChild = index
                return
            }
        }
        throw IllegalArgumentException("No view with id $id")
    }
