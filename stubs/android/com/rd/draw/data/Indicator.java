// Stand-in for PageIndicatorView's Indicator (com.romandanylyk:pageindicatorview, which no registry
// here serves); the indicator state com/rd/utils/CoordinatesUtils reads, under the R8-unboxed enum
// accessor names that decompiled file uses (orientation 1 = horizontal, animation type 8 = drop).
package com.rd.draw.data;

public class Indicator {
  private int count;
  private int radius;
  private int stroke;
  private int padding;
  private int paddingLeft;
  private int paddingTop;
  private int orientation = 1;
  private int animationType;

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public int getRadius() {
    return radius;
  }

  public void setRadius(int radius) {
    this.radius = radius;
  }

  public int getStroke() {
    return stroke;
  }

  public void setStroke(int stroke) {
    this.stroke = stroke;
  }

  /** Space between two dots. */
  public int getPadding() {
    return padding;
  }

  public void setPadding(int padding) {
    this.padding = padding;
  }

  public int getPaddingLeft() {
    return paddingLeft;
  }

  public void setPaddingLeft(int paddingLeft) {
    this.paddingLeft = paddingLeft;
  }

  public int getPaddingTop() {
    return paddingTop;
  }

  public void setPaddingTop(int paddingTop) {
    this.paddingTop = paddingTop;
  }

  public int getOrientation$enumunboxing$() {
    return orientation;
  }

  public void setOrientation$enumunboxing$(int orientation) {
    this.orientation = orientation;
  }

  public int getAnimationType$enumunboxing$() {
    return animationType;
  }

  public void setAnimationType$enumunboxing$(int animationType) {
    this.animationType = animationType;
  }
}
