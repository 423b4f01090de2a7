/*
 * Supplies a shared ViewPager.PageTransformer that only sets each page's scaleX to 0.999, a
 * near-identity transform whose presence keeps ViewPager calling transformPage, as the class
 * comment describes.
 */
package com.lorlanex.android.platform.widgets.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * <p/>
 * 方法transformPage是给ViewPager里的每一个item都设置了scaleX属性，
 * 也就是说ViewPager的滑动效果全由PageTransformer控制，Android无形中多给你为ViewPager多加了一个PageTransformer的限制。
 * <p/>
 * 解决方案：ViewPager只要设置过PageTransform，transformPage就会一直被调用
 * 添加一个假的Transform 里面transformPage做一次setScaleX动画 就没问题了
 *
 */
public class NonPageTransformer implements ViewPager.PageTransformer {

    /**
     * Holds no state, so one shared instance serves every pager.
     */
    public static final ViewPager.PageTransformer INSTANCE = new NonPageTransformer();

    @Override
    public void transformPage(View page, float position) {
        // 0.999 is close enough to 1 to look unscaled while still writing scaleX on every page.
        page.setScaleX(0.999f);

    }
}
