package com.zenmero.ui.presentation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.channels.ReceiveChannel;

/**
 * Presenters expose their models via a {@link ReceiveChannel}.
 */
public interface Presenter {
  ReceiveChannel<?> getModels();

  Object start(Continuation<? super Unit> $completion);
}
