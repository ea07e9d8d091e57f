// Stand-in for inflation-inject's ViewFactory (com.squareup.inject:inflation-inject, which no registry
// here serves); the assisted factory a generated *_AssistedFactory implements for one view class.
package com.squareup.inject.inflation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface ViewFactory {
  View create(Context context, AttributeSet attrs);
}
