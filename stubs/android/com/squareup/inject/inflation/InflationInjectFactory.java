// Stand-in for inflation-inject's InflationInjectFactory (com.squareup.inject:inflation-inject, which
// no registry here serves); a LayoutInflater factory that builds the views named in its map through
// their assisted factories and leaves every other tag (null) to the inflater.
package com.squareup.inject.inflation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class InflationInjectFactory implements LayoutInflater.Factory2 {
  private final Map<String, ViewFactory> factories;

  /**
   * {@code factories}: fully qualified view class name (String) to the ViewFactory that builds it.
   * Typed {@code Map<?, ?>} rather than {@code Map<String, ViewFactory>} so that the checked-in
   * Dagger output, which passes {@code MapBuilder.newMapBuilder(7).put(..).build()} (inferred as
   * {@code Map<Object, Object>}), compiles unchanged; the entries are checked here instead.
   */
  public InflationInjectFactory(Map<?, ?> factories) {
    if (factories == null) {
      throw new NullPointerException("factories == null");
    }
    Map<String, ViewFactory> copy = new HashMap<String, ViewFactory>();
    for (Map.Entry<?, ?> entry : factories.entrySet()) {
      if (!(entry.getKey() instanceof String) || !(entry.getValue() instanceof ViewFactory)) {
        throw new IllegalArgumentException(
            "Expected view class name -> ViewFactory, got " + entry.getKey() + " -> "
                + entry.getValue());
      }
      copy.put((String) entry.getKey(), (ViewFactory) entry.getValue());
    }
    this.factories = Collections.unmodifiableMap(copy);
  }

  @Override
  public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
    ViewFactory factory = factories.get(name);
    if (factory == null) {
      return null;
    }
    return factory.create(context, attrs);
  }

  @Override
  public View onCreateView(String name, Context context, AttributeSet attrs) {
    return onCreateView(null, name, context, attrs);
  }
}
