/*
 * Shows a price as a currency-unit TextView followed by a number TextView, both inflated from one
 * layout. The constructor reads the color, sizes, unit display and strike-through from XML, and
 * the setPrice overloads then fill in the number, most of them also calling setPriceUnitVisible.
 * showPriceUnit acts as a master switch: setPriceUnitVisible shows the unit only when both its
 * argument and that flag are true, while setPriceUnit shows it regardless.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlanex.android.platform.utils.DisplayUtils;
import com.lorlanex.android.platform.widget.R;

import java.text.DecimalFormat;

public class PriceView extends LinearLayout {

    private TextView priceUnitView;
    private TextView priceNumberView;

    private int priceColor = 0;//文字颜色
    /**
     * These fallback sizes are in pixels, are read as such by getDimensionPixelSize, and are later
     * converted to sp.
     */
    private int priceNumberSize = 13;//数值字体大小
    private int priceUnitSize = 13;//货币单位字体大小
    private boolean showPriceUnit = true;//是否展示货币单位


    public PriceView(Context context) {
        this(context, null);
    }

    public PriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.platform_widget_price_view, this);
        priceUnitView = (TextView) view.findViewById(R.id.price_unit);
        priceNumberView = (TextView) view.findViewById(R.id.price_number);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.PriceView);
        // Stores the flag here, and the setPriceUnitVisible call at the end of the constructor
        // applies it.
        setPriceUnitShow(typedArray.getBoolean(R.styleable.PriceView_show_price_unit, showPriceUnit));
        // Without priceViewColor, the color comes from the price_view_text_color resource.
        priceColor = typedArray.getColor(R.styleable.PriceView_priceViewColor,
                getResources().getColor(R.color.price_view_text_color));
        priceUnitSize = typedArray.getDimensionPixelSize(R.styleable.PriceView_priceViewUnitSize, priceUnitSize);
        priceNumberSize = typedArray.getDimensionPixelSize(R.styleable.PriceView_priceViewNumberSize, priceNumberSize);
        boolean showDeleteLine = typedArray.getBoolean(R.styleable.PriceView_priceShowDeleteLine, false);
        if(showDeleteLine) {
            priceUnitView.setPaintFlags(priceUnitView.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);
            priceNumberView.setPaintFlags(priceNumberView.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);
        }
        typedArray.recycle();

        setOrientation(LinearLayout.HORIZONTAL);
        setPriceColor(priceColor);
        // setTextSize(float) takes sp, so the pixel sizes from XML are converted with
        // DisplayUtils.px2sp.
        priceUnitView.setTextSize(DisplayUtils.px2sp(getContext(), priceUnitSize));
        priceNumberView.setTextSize(DisplayUtils.px2sp(getContext(), priceNumberSize));
        setPriceUnitVisible(this.showPriceUnit);

    }

    public void setPriceColor(int color) {
        priceUnitView.setTextColor(color);
        priceNumberView.setTextColor(color);
    }

    public void setPriceUnitColor(int color) {
        priceUnitView.setTextColor(color);
    }

    /**
     * Shows the unit unless showPriceUnit is false. Example: with show_price_unit off, setPrice(5)
     * shows "5" and keeps the unit hidden.
     */
    public void setPrice(int price) {
        setPriceUnitVisible(true);
        priceNumberView.setText(String.valueOf(price));
    }

    /**
     * 价格区间
     * @param startPrice 起始价格
     * @param endPrice 结束价格
     */
    public void setPrice(int startPrice, int endPrice) {
        // Leaves the unit's visibility as it was. Example: (10, 20) shows "10~20".
        priceNumberView.setText(startPrice + "~" + endPrice);
    }

    public void setPrice(CharSequence price) {
        setPriceUnitVisible(true);
        priceNumberView.setText(price);
    }

    public void setPrice(double price) {
        setPriceUnitVisible(true);
        // Always two decimals, rounded half-even, with the default locale's separator. Example:
        // 12.5 gives "12.50", 0.5 gives "0.50".
        DecimalFormat df = new DecimalFormat("#0.00");
        priceNumberView.setText(df.format(price));
    }

    public void setFreePrice() {
        // Hides the unit regardless of showPriceUnit before showing the fixed free-price text.
        setPriceUnitVisible(false);
        priceNumberView.setText("免费");
    }

    public void setPriceTextBold() {
        priceNumberView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    public void setPriceDelete() {
        // Sets the same flag as the priceShowDeleteLine attribute. Here the flag is only ever
        // added to the paint flags, never cleared.
        priceUnitView.setPaintFlags(priceUnitView.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);
        priceNumberView.setPaintFlags(priceNumberView.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public void setPriceUnitVisible(boolean visible) {
        if (visible && showPriceUnit) {
            priceUnitView.setVisibility(VISIBLE);
        } else {
            priceUnitView.setVisibility(GONE);
        }
    }

    public void setPriceUnitShow(boolean showPriceUnit) {
        // Changes only the flag. The unit's visibility updates on the next setPriceUnitVisible or
        // setPrice call.
        this.showPriceUnit = showPriceUnit;
    }

    public TextView getPriceUnitView() {
        return priceUnitView;
    }

    /**
     * 设置价格单位
     * @param price 价格单位文字
     */
    public void setPriceUnit(CharSequence price) {
        // Forces the unit visible even when showPriceUnit is false.
        priceUnitView.setVisibility(View.VISIBLE);
        priceUnitView.setText(price);
    }

}
