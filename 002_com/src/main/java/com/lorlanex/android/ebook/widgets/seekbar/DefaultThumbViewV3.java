/*
 * A slider thumb built from an inflated layout holding a text view and an image view, placed on a
 * transparent background with child clipping turned off. Label updates go straight to the inner
 * text view. When the skin manager calls handle, the text colour and the thumb icon are re-read
 * from the supplied theme. A static map, shared by all instances, supplies the default skin
 * attributes for background and border.
 */
package com.lorlanex.android.ebook.widgets.seekbar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorlanex.android.ebook.R;
import com.lorlanex.android.ebook.databinding.EbookLayoutThumbBinding;
import com.lorlanex.android.platform.utils.DisplayUtils;
import com.lorlanex.android.skin.ISkinHandlerView;
import com.lorlanex.android.skin.SkinManager;
import com.lorlanex.android.skin.defaultAttr.ISkinDefaultAttrProvider;
import com.lorlanex.android.skin.ui.SkinSlider;
import com.lorlanex.android.skin.util.QMUIResHelper;

public class DefaultThumbViewV3 extends ConstraintLayout implements SkinSlider.IThumbView, ISkinDefaultAttrProvider, IUpdateThumb, ISkinHandlerView {

    private static SimpleArrayMap<String, Integer> sDefaultSkinAttrs;

    static {
        sDefaultSkinAttrs = new SimpleArrayMap<>(2);
        sDefaultSkinAttrs.put("background", R.attr.skin_support_slider_thumb_bg_color);
        sDefaultSkinAttrs.put("border", R.attr.skin_support_slider_thumb_border_color);
    }

    EbookLayoutThumbBinding binding;

    public DefaultThumbViewV3(Context context, int size, int defStyleAttr) {
        super(context, null, defStyleAttr);
        // Inflated without attaching, then added explicitly so the binding's root becomes this
        // layout's child.
        binding = EbookLayoutThumbBinding.inflate(LayoutInflater.from(context), this, false);
        addView(binding.getRoot());
        setBackgroundColor(getResources().getColor(R.color.config_color_transparent));
        //子控件超出view的范围，正常显示，不被剪裁
        setClipChildren(false);

    }

    @Override
    public void render(int distance, int total) {

    }

    @Override
    public void setPress(boolean pressed) {

    }

    @Override
    public int getLeftRightMargin() {
        // Returns 8dp as a negative pixel value, converted for the current display.
        return -DisplayUtils.dip2px(getContext(), 8f);
    }


    @Override
    public SimpleArrayMap<String, Integer> getDefaultSkinAttrs() {
        return sDefaultSkinAttrs;
    }


    @Override
    public void updateThumbText(String text) {
        // No invalidate is needed here, because the TextView redraws itself after setText.
        binding.tvThumbText.setText(text);
    }

    @Override
    public void handle(@NonNull SkinManager manager, int skinIndex, @NonNull Resources.Theme theme, @Nullable SimpleArrayMap<String, Integer> dynamicAttrValues) {
        // The colour and icon are read from the theme passed in on each call, so they follow that
        // theme rather than values fixed at construction.
        binding.tvThumbText.setTextColor(QMUIResHelper.getAttrColor(theme, R.attr.skin_support_slider_thumb_text_color));
        Drawable icon = QMUIResHelper.getAttrDrawable(getContext(), theme, R.attr.ebook_skin_thumb_icon);
        binding.ivThumb.setImageDrawable(icon);
    }
}
