/*
 * Bottom-bar item that inflates its icon layout into itself, takes the icon background from the
 * background_selector attribute, and mirrors this view's selected state onto the icon. On a skin
 * change, handle looks for a drawable named like the configured one plus a _yellow suffix when
 * skinIndex is 2 and applies it. In every other case it applies the configured drawable, so
 * switching back to another skin restores the base look.
 */
package com.lorlanex.android.ebook.widgets.layout.bottom;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorlanex.android.ebook.R;
import com.lorlanex.android.ebook.databinding.EbookItemLayoutBottomBinding;
import com.lorlanex.android.ebook.util.EBookLog;
import com.lorlanex.android.skin.ISkinHandlerView;
import com.lorlanex.android.skin.SkinManager;

public class EBookBottomItemLayout extends ConstraintLayout implements ISkinHandlerView {

    /**
     * Background drawable from XML, or -1 when the attribute is absent; -1 also turns skin
     * handling off.
     */
    private int resourceId;

    private EbookItemLayoutBottomBinding binding;


    public EBookBottomItemLayout(@NonNull Context context) {
        this(context, null);
    }

    public EBookBottomItemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EBookBottomItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated without attaching and then added explicitly, so the binding root becomes a
        // child of this layout.
        binding = EbookItemLayoutBottomBinding.inflate(LayoutInflater.from(context), this, false);
        this.addView(binding.getRoot());

        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.EBookBottomItemLayout, defStyleAttr, 0);
        resourceId = array.getResourceId(R.styleable.EBookBottomItemLayout_background_selector, -1);
        if (resourceId != -1) {
            binding.ivIcon.setBackgroundResource(resourceId);
        }
        array.recycle();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Guards against calls that arrive before the constructor has assigned binding.
        if (binding != null) {
            Log.i("TAG", "EBookBottomItemLayout setSelected " + selected +" this=" + this);
            binding.ivIcon.setSelected(selected);
        }
    }

    private static int processThemeResId(Context context, int theme, int resId) {
        // getResourceName returns the full package:type/entry name, which getIdentifier accepts as
        // is; for example, entry bg_item becomes bg_item_yellow under skin 2.
        String strThemeResName = processThemeResName(theme, context.getResources().getResourceName(resId));
        int themeResId = context.getResources().getIdentifier(strThemeResName, "drawable", context.getPackageName());
        if (themeResId > 0) {
            return themeResId;
        }
        // Returns the configured id when no suffixed drawable exists.
        return resId;
    }

    public static String processThemeResName(int theme, String resName) {
        if (theme == 2) {
            return resName + "_yellow";
        }
        return resName;
    }


    @Override
    public void handle(@NonNull SkinManager skinManager, int skinIndex, @NonNull Resources.Theme theme, @Nullable SimpleArrayMap<String, Integer> dynamicAttr) {
        if (resourceId != -1) {
            int themeResId = processThemeResId(getContext(), skinIndex, resourceId);
            EBookLog.info("TAG","EBookBottomItemLayout themeResId " + themeResId);
            if (themeResId > 0) {
                binding.ivIcon.setBackgroundResource(themeResId);
            }
        }
    }

}
