/*
 * Map view that keeps a fixed width-to-height ratio: the two ratio values are read from XML
 * attributes at construction, and onMeasure derives the loose dimension from the exact one before
 * passing exact specs to MapView.
 */
package com.zenmero.ui.search.binder.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.maps.MapView;
import com.zenmero.www.zenmero.R;

public final class AspectRatioMapView extends MapView {
  private final int widthRatio;

  private final int heightRatio;

  public AspectRatioMapView(Context context, AttributeSet attributes) {
    super(context, attributes);
    TypedArray ta = context.obtainStyledAttributes(attributes, R.styleable.AspectRatioMapView);
    // Both ratios default to 1, a square, when the attribute is absent.
    widthRatio = ta.getInteger(R.styleable.AspectRatioMapView_mapWidthRatio, 1);
    heightRatio = ta.getInteger(R.styleable.AspectRatioMapView_mapHeightRatio, 1);
    ta.recycle();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
    int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
    int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
    int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
    // When both dimensions are EXACTLY, both sizes are kept as given and the ratio is not applied.
    if (widthMode == View.MeasureSpec.EXACTLY) {
      if (heightMode != View.MeasureSpec.EXACTLY) {
        // Example: an exact width of 600 with ratio 3:2 gives 600 / 3 * 2 = 400; the float keeps
        // the division from truncating before the multiply.
        heightSize = (int) (widthSize * 1.0f / widthRatio * heightRatio);
      }
    } else if (heightMode == View.MeasureSpec.EXACTLY) {
      widthSize = (int) (heightSize * 1.0f / heightRatio * widthRatio);
    } else {
      // With neither dimension EXACTLY there is no size to anchor the ratio, so measuring fails.
      throw new IllegalStateException("Either width or height must be EXACTLY.");
    }
    widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.EXACTLY);
    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(heightSize, View.MeasureSpec.EXACTLY);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
