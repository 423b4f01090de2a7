/*
 * Declares the styling setters for fill, corners, border, background type and the background and
 * foreground gradients. Each returns T, letting an implementer hand back an object so calls can be
 * chained.
 */
package com.lorlanex.android.platform.widgets.bgcanvas.util;

public interface IOperate<T> {

  //设置背景填充色
  T setFillColor(int mFillColor);

  //设置圆角半径
  T setCornerEdge(int CornerEdge);

  //设置圆角半径
  T setCornerEdge(int mTopLeft, int mBottomLeft, int mTopRight, int mBottomRight);

  //设置边框颜色
  T setBorderColor(int mBorderColor);

  //设置边框宽度
  T setBorderWidth(int mBorderWidth);

  //设置背景类型（图片、纯色、渐变）
  T setBgType(int mBgType);

  //设置背景渐变色开始颜色
  T setBgGradientSColor(int mBgGradientSColor);

  //设置背景渐变色结束颜色
  T setBgGradientEColor(int mBgGradientEColor);

  //设置背景渐变色起止范围(单位：px）<=0时，默认以控件宽（高）进行渐变
  T setBgGradientRange(float mBgGradientRange);

  //设置背景渐变色方向
  T setBgGradientAlign(int mBgGradientAlign);

  //设置前景渐变色开始颜色
  T setFgGradientSColor(int mFgGradientSColor);

  //设置前景渐变色结束颜色
  T setFgGradientEColor(int mFgGradientEColor);

  //设置前景渐变色起止范围（单位：px）
  T setFgGradientRange(float mFgGradientRange);

  //设置前景渐变色方向
  T setFgGradientAlign(int mFgGradientAlign);
}
