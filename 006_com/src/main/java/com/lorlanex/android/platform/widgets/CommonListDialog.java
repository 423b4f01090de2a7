/*
 * Shows a dialog, styled for the bottom of the screen, that lists ListItemBean items in a vertical
 * RecyclerView with an optional title and message. Setters store the data, title, message and
 * width; onCreate inflates the layout, applies them and gives the list, or else the array, to an
 * inner adapter. Each bound row stores its position as a tag. A row click reads that tag,
 * dismisses the dialog and passes the item and position to the dialog's item listener.
 * showAtCenter and showAtBottom differ only in the window gravity they set.
 */
package com.lorlanex.android.platform.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.model.ListItemBean;
import com.lorlanex.android.platform.widget.R;

import java.util.List;

public class CommonListDialog<T extends ListItemBean> extends  Dialog {

    protected CharSequence mTitle;
    protected CharSequence mMessage;
    protected CommonListDialog<T>.MyAdapter mAdapter;
    protected RecyclerView mRecyclerView;
    protected T[] mDataArray;
    protected List<T> mDataList;
    protected TextView dialog_title;
    protected TextView dialog_message;

    protected ViewGroup mRootView;

    private OnItemClickListener mOnItemClickListener;

    /**
     * An Integer so that null means no width was requested and the layout's own width is kept.
     */
    private Integer mWidth;

    public CommonListDialog(@NonNull Context context) {
        super(context, R.style.bottom_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(getLayoutResId());
        mRootView = findViewById(R.id.root_view);
        // A width set before creation is applied here, once the root view exists.
        if (mWidth != null) {
            setWidth(mWidth);
        }
        mRecyclerView = findViewById(R.id.recycler_view);
        dialog_title = findViewById(R.id.dialog_title);
        dialog_message = findViewById(R.id.dialog_message);
        handleTitle();
        handleMessage();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new MyAdapter(getContext());
        // A non-empty list wins over the array. If both are null or empty the adapter gets no data
        // and the list shows no rows.
        if (mDataList != null && mDataList.size() > 0) {
            mAdapter.setData(mDataList);
        } else if(mDataArray != null && mDataArray.length >0){
            mAdapter.setData(mDataArray);
        }
        mRecyclerView.setAdapter(mAdapter);

        // Wraps the window to its content in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Unlike handleTitle there is no null check, so an overriding layout must contain
     * dialog_message.
     */
    protected void handleMessage(){
        if (TextUtils.isEmpty(mMessage)){
            dialog_message.setVisibility(View.GONE);
        }else {
            dialog_message.setText(mMessage);
        }
    }

    protected void handleTitle(){
        if (dialog_title != null) {
            if (TextUtils.isEmpty(mTitle)) {
                dialog_title.setVisibility(View.GONE);
            } else {
                dialog_title.setText(mTitle);
            }
        }
    }

    protected int getLayoutResId() {
        return R.layout.platform_dialog_common_list;
    }

    public CommonListDialog<T> setData(T[] dataArray) {
        mDataArray = dataArray;
        return this;
    }

    public CommonListDialog<T> setData(List<T> dataList) {
        mDataList = dataList;
        return this;
    }

    /**
     * After creation this also makes the title visible, so a title hidden in onCreate can be shown
     * later.
     */
    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
        if (dialog_title != null) {
            dialog_title.setText(title);
            dialog_title.setVisibility(View.VISIBLE);
        }
    }

    public CommonListDialog<T> setDialogTitle(CharSequence title){
        setTitle(title);
        return this;
    }

    public CommonListDialog<T> setMessage(CharSequence message){
        mMessage = message;
        if (dialog_message != null){
            dialog_message.setText(message);
            dialog_message.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Gravity is set after show() here and before it in showAtBottom; setAttributes updates the
     * window either way.
     */
    public CommonListDialog<T> showAtCenter(){
        show();
        Window window = getWindow();

        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        return this;
    }

    public CommonListDialog<T> showAtBottom() {
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        show();
        return this;
    }

    private class MyAdapter extends AbstractBaseRecycleViewAdapter<T> {

        public MyAdapter(@NonNull Context context) {
            super(context);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // With a null parent, the layout_ attributes on the item's root view are not applied.
            View view = LayoutInflater.from(mContext).inflate(getItemLayout(), null, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            itemViewHolder.text_item_name.setText(getItem(i).getName());
            // The position is kept as a tag and rewritten on every bind, so a recycled row reports
            // its current position when clicked.
            itemViewHolder.itemView.setTag(R.id.text_item_name, i);
            //如果需要设置粗体，那么需要频繁的设置，否则在滑动的情况，会出现其他不是粗体的字符也变成粗体
            TextPaint paint = itemViewHolder.text_item_name.getPaint();
            //处理文字颜色
            handleTextColor(itemViewHolder.text_item_name, itemViewHolder.lineView, getItem(i), i);
            paint.setFakeBoldText(getItem(i).isBoldText());
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public TextView text_item_name;
            public View lineView;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                text_item_name = itemView.findViewById(R.id.text_item_name);
                lineView = itemView.findViewById(R.id.line_view);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unboxes the Integer tag set in onBindViewHolder. The dialog is dismissed
                        // before the listener is told.
                        int position = (int) v.getTag(R.id.text_item_name);
                        dismiss();
                        // The adapter base class has its own mOnItemClickListener, so the dialog's is named
                        // explicitly.
                        if (CommonListDialog.this.mOnItemClickListener != null){
                            CommonListDialog.this.mOnItemClickListener.onItemClick(getItem(position), position);
                        }
                    }
                });
            }
        }
    }

    /**
     * 处理文字颜色
     *
     * @param tvName   文字控件
     * @param lineView
     * @param item
     */
    protected void handleTextColor(TextView tvName, View lineView, ListItemBean item, int position) {
        // lineView and position are unused here; the call reaches the two-argument overload, which
        // only colours the text.
        handleTextColor(tvName, item);
        //需要处理分割线的界面，可复写这个方法
    }

    @Deprecated
    protected void handleTextColor(TextView tvName, ListItemBean item){
        // Colour is set only when the item has a button type. Any exception, including one from a
        // null item, is printed and swallowed so binding goes on.
        try {
            if (tvName != null && item.getButtonType() != null){
                tvName.setTextColor(item.getButtonType().getColor());
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 设置根布局的宽度
     * @param width
     */
    public void setWidth(int width){
        // Stored for onCreate if the root view is not there yet; otherwise the layout params
        // change at once and a layout pass is requested.
        mWidth = width;
        if (mRootView !=null){
            mRootView.getLayoutParams().width = width;
            mRootView.requestLayout();
        }
    }

    protected int getItemLayout(){
        return R.layout.platform_layout_dialog_common_list_item;
    }

    public interface OnItemClickListener<T extends ListItemBean>{
        void onItemClick(T item, int position);
    }

    /**
     * Raw types are used, so the listener receives getItem(position) without a compile-time
     * element type check.
     */
    public CommonListDialog setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
        return this;
    }
}
