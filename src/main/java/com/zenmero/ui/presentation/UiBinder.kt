package com.zenmero.ui.presentation

/**
 * UiBinder serves as the bridge between Views and Presentation code.
 */
interface UiBinder<M> {
  /** Binds [model]; [oldModel] is the previously bound model, or null if there was none. */
  fun bind(model: M, oldModel: M?)
}
