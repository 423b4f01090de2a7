/*
 * Binds e-book download beans to RecyclerView rows. Each row shows the book name and a rounded
 * cover, and a progress overlay appears only for clicked books that are waiting or loading while a
 * network is available. Each row's root view holds its bean as a tag, which the click handlers
 * read back. Taps on the row or the title go to the adapter's item-click listener. A long press on
 * the title can delete a book's download record and files on a background executor when that book
 * has not opened successfully.
 */
package com.lorlanex.android.ebook.book.list.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorlanex.android.ebook.R;
import com.lorlanex.android.ebook.book.download.AbsDownloadBean;
import com.lorlanex.android.ebook.book.download.EBookDownloadBean;
import com.lorlanex.android.ebook.databinding.EbookListItemBinding;
import com.lorlanex.android.ebook.db.entity.DBEBook;
import com.lorlanex.android.ebook.note.HiExecutor;
import com.lorlanex.android.ebook.util.EBookDownloadController;
import com.lorlanex.android.ebook.util.EBookLog;
import com.lorlanex.android.platform.utils.DisplayUtils;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.platform.widgets.RoundedCornersTransformation;
import com.yy.android.educommon.utils.NetworkUtil;

import java.util.ArrayList;

public class EBookAdapter extends AbstractBaseRecycleViewAdapter<EBookDownloadBean> {

    public EBookAdapter(Context context) {
        super(context);
    }

    public EBookAdapter(Context context, ArrayList<EBookDownloadBean> data) {
        super(context, data);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public EBookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        EbookListItemBinding binding = EbookListItemBinding.inflate(LayoutInflater.from(mContext),
                parent, false);
        return new EBookViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof  EBookViewHolder) {
            EBookViewHolder viewHolder = (EBookViewHolder) holder;
            // An out-of-range position returns early and leaves the row's previous content in
            // place, so the list access cannot throw.
            if (position < 0 || position >= mDatas.size()) {
                return;
            }
            EBookDownloadBean bean = mDatas.get(position);

            DBEBook book = bean.getB();
            // 教材名
            viewHolder.binding.tvBookName.setText(book.getBookName());

            // 图片
            RequestOptions options = RequestOptions.placeholderOf(R.drawable.ebook_ic_cover_default)
                    .error(R.drawable.ebook_ic_cover_default)
                    .transform(new RoundedCornersTransformation(mContext, DisplayUtils.dip2px(2), 0,
                            RoundedCornersTransformation.CornerType.ALL));
            // The cover loads asynchronously into ivCover. The bean is then set as the root view's
            // tag, and every handler in EBookViewHolder depends on that tag.
            Glide.with(mContext)
                    .load(book.getBookCoverUrl())
                    .apply(options)
                    .into(viewHolder.binding.ivCover);
            // 设置tag
            viewHolder.binding.getRoot().setTag(bean);

            // 根据状态设置进度
            // 判断是否被点击过
            boolean isClicked = bean.isClicked();
            // A row that was never clicked always hides the overlay and clears the cover tint,
            // whatever its download state.
            if (isClicked) {
                switch (bean.getState()) {
                    case AbsDownloadBean.STATE_WAITING:
                    case AbsDownloadBean.STATE_LOADING:
                        // With no network, the overlay is hidden even during waiting or loading.
                        if (NetworkUtil.isNetworkAvailable(mContext)) {
                            long alreadyDownloadLength = bean.getProgress();
                            long fileLength = bean.getFileLength();
                            int progress = 0;
                            // The percentage is downloaded bytes over total bytes, rounded; for
                            // example, 512 of 2048 gives 25. A zero total, as when no record is
                            // attached, keeps it at 0 instead of rounding a float division by
                            // zero.
                            if (fileLength != 0) {
                                progress = Math.round(alreadyDownloadLength * 100.0f / fileLength);
                            }
                            ((EBookViewHolder) holder).binding.progressView.setProgress(progress);
                            ((EBookViewHolder) holder).binding.progressView.setVisibility(View.VISIBLE);
                            ((EBookViewHolder) holder).binding.ivCoverBackground.setFillColor(Color.parseColor("#4d000000"));
                        } else {
                            // 没有网络时隐藏进度
                            ((EBookViewHolder) holder).binding.progressView.setVisibility(View.GONE);
                            ((EBookViewHolder) holder).binding.ivCoverBackground.setFillColor(Color.parseColor("#00000000"));
                        }
                        break;
                    // STARTED, STOPPED, SUCCESS, FAILURE and the 0 returned when no record is
                    // attached all hide the overlay and clear the tint.
                    default:
                        ((EBookViewHolder) holder).binding.progressView.setVisibility(View.GONE);
                        ((EBookViewHolder) holder).binding.ivCoverBackground.setFillColor(Color.parseColor("#00000000"));
                        break;
                }
            } else {
                ((EBookViewHolder) holder).binding.progressView.setVisibility(View.GONE);
                ((EBookViewHolder) holder).binding.ivCoverBackground.setFillColor(Color.parseColor("#00000000"));
            }
        }
    }

    public class EBookViewHolder extends RecyclerView.ViewHolder {

        /**
         * Kept so that onBindViewHolder can reach the row's views directly.
         */
        private EbookListItemBinding binding;

        public EBookViewHolder(EbookListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Both the row and the title send taps to onItemClick, which takes the bean from the
            // row tag and not from the data list.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick();
                }
            });
            binding.tvBookName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick();
                }
            });
            binding.tvBookName.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // If the tag is not an EBookDownloadBean, for example on a row whose bind
                    // returned early, the long press is not consumed.
                    if (itemView.getTag() instanceof EBookDownloadBean) {
                        EBookDownloadBean bean = (EBookDownloadBean) itemView.getTag();
                        // 能够从Open Failed中解放出来
                        if (!bean.isOpenSucceed() &&
                                (bean.getDownloadId() > 0 ||
                                        bean.isDownloadedFileExits() ||
                                        bean.isTargetFilePathExist())) {
                            // Deletion happens only for a book that has not opened successfully
                            // and has some trace of a download: a positive download id, an
                            // existing downloaded file or an existing decrypted file. The delete
                            // runs on HiExecutor, and the press is consumed before it finishes.
                            HiExecutor.INSTANCE.execute(10, new Runnable() {
                                @Override
                                public void run() {
                                    EBookDownloadController.INSTANCE.deleteEBookDownloadInfoAndFile(v.getContext(), bean);
                                }
                            });
                            EBookLog.warn(this, "keepon tvBookName deleteBook ");
                            return true;
                        }
                    }
                    // Returning false lets the long press continue to the view's default handling.
                    return false;
                }
            });
        }

        private void onItemClick() {
            // NO_POSITION, returned for a row that is no longer bound to an adapter position,
            // makes the tap a no-op.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The single & evaluates both operands; the listener is called only when the tag is a
            // bean and a listener is set.
            if (itemView.getTag() instanceof EBookDownloadBean & mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick((EBookDownloadBean) itemView.getTag(), position);
            }
        }
    }
}
