package com.zenmero.www.zenmero.presentation

/**
 * A [UiBinder] handles binding a [ModelT] to platform widgets.
 */
public interface UiBinder<ModelT : Any> {
    /**
     * Binds [model]; [oldModel] is the previously bound model, or null if there was none.
     */
    public fun bind(model: ModelT, oldModel: ModelT?)
}
