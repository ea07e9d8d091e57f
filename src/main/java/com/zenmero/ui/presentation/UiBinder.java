package com.zenmero.ui.presentation;

/**
 * UiBinder serves as the bridge between Views and Presentation code.
 */
public interface UiBinder<V, M> {
  void bind(V view, M model);
}
