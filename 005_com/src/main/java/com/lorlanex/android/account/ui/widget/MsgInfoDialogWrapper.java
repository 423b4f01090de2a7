/*
 * Turns the options of a MsgInfo into a non-cancelable tips dialog whose message is built by
 * UserInfoUtils.getTipsMessage. The number of options picks the form. One option gives a single
 * right button, two give left and right buttons, and three give a list dialog. Any other positive
 * count shows nothing and calls the listener's onDefaultDialogHandler instead. Every choice passes
 * its option's URL to onDialogClickWithUrl. The listener should be set before analyzeMsgInfo,
 * because clicks with no listener have no effect.
 */
package com.lorlanex.android.account.ui.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.lorlanex.android.account.R;
import com.lorlanex.android.account.entity.MsgInfo;
import com.lorlanex.android.account.util.UserInfoUtils;
import com.lorlanex.android.platform.model.ListItemBean;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.CommonListDialog;

import java.util.ArrayList;
import java.util.List;

public class MsgInfoDialogWrapper {


    public void setDialogWrapperClickListener(DialogWrapperClickListener listener) {
        mDialogWrapperClickListener = listener;
    }

    private DialogWrapperClickListener mDialogWrapperClickListener;

    /**
     * Receives the URL of the chosen option, or the fallback call when the option count has no
     * matching dialog.
     */
    public interface DialogWrapperClickListener{
        void onDialogClickWithUrl(String url);

        void onDefaultDialogHandler();
    }

    /**
     * These are option counts, matched against the size of msgopt in the switch below.
     */
    private static final int DIALOG_ONE = 1;
    private static final int DIALOG_TWO = 2;
    private static final int DIALOG_THREE = 3;

    private Context mContext;

    public MsgInfoDialogWrapper(Context context) {
        mContext = context;
    }

    /**
     * With two options A and B, A becomes the left button and B the right, and tapping B passes
     * B's url to the listener.
     */
    public void analyzeMsgInfo(MsgInfo msgInfo) {
        List<MsgInfo.MsgOpt> listOpt = msgInfo.msgopt;
        final int alertDialogCount = listOpt.size();
        // An empty option list returns without showing a dialog or calling the listener.
        if (alertDialogCount > 0) {
            // Each option is wrapped in the same order as msgopt, so a button index or list
            // position maps back to the same option.
            final List<MsgOptListItemBean> msgOptListItemBeanList = new ArrayList<>(alertDialogCount);
            for (MsgInfo.MsgOpt msgOpt : listOpt) {
                msgOptListItemBeanList.add(new MsgOptListItemBean(msgOpt));
            }
            SpannableStringBuilder alertDialogMsg = UserInfoUtils.getTipsMessage(mContext, msgInfo);
            switch (alertDialogCount) {
                case DIALOG_ONE:
                    new CommonDialog.Builder(mContext)
                            .setTitle(R.string.account_tips)
                            .setMessage(alertDialogMsg)
                            .setRightButton(msgOptListItemBeanList.get(0).getOpt(),
                                    new CommonDialog.OnButtonClickListener() {
                                        @Override
                                        public void onClick(CommonDialog dialog, int which) {
                                            if (mDialogWrapperClickListener != null) {
                                                mDialogWrapperClickListener.onDialogClickWithUrl(msgOptListItemBeanList.get(0).getUrl());
                                            }
                                        }
                                    })
                            .setCancelable(false)
                            .show();
                    break;
                case DIALOG_TWO:
                    new CommonDialog.Builder(mContext)
                            .setTitle(R.string.account_tips)
                            .setMessage(alertDialogMsg)
                            .setLeftButton(msgOptListItemBeanList.get(0).getOpt(),
                                    new CommonDialog.OnButtonClickListener() {
                                        @Override
                                        public void onClick(CommonDialog dialog, int which) {
                                            if (mDialogWrapperClickListener != null) {
                                                mDialogWrapperClickListener.onDialogClickWithUrl(msgOptListItemBeanList.get(0).getUrl());
                                            }
                                        }
                                    })
                            .setRightButton(msgOptListItemBeanList.get(1).getOpt(),
                                    new CommonDialog.OnButtonClickListener() {
                                        @Override
                                        public void onClick(CommonDialog dialog, int which) {
                                            if (mDialogWrapperClickListener != null) {
                                                mDialogWrapperClickListener.onDialogClickWithUrl(msgOptListItemBeanList.get(1).getUrl());
                                            }
                                        }
                                    })
                            .setCancelable(false)
                            .show();
                    break;
                case DIALOG_THREE:
                    // The wrapped options are given to the list dialog directly, so each row's
                    // label is the option's opt text.
                    final CommonListDialog<MsgOptListItemBean> commonListDialog;
                    commonListDialog = new CommonListDialog<>(mContext);
                    commonListDialog.setTitle(R.string.account_tips);
                    commonListDialog.setMessage(alertDialogMsg);
                    commonListDialog.setData(msgOptListItemBeanList);
                    commonListDialog.setOnItemClickListener(
                            new CommonListDialog.OnItemClickListener() {
                                @Override
                                public void onItemClick(ListItemBean itemBean, int position) {
                                    if (mDialogWrapperClickListener != null) {
                                        // position indexes the same list passed to setData, so it
                                        // picks the URL of the row that was tapped.
                                        mDialogWrapperClickListener.onDialogClickWithUrl(msgOptListItemBeanList.get(position).getUrl());
                                    }
                                }
                            });
                    commonListDialog.setCancelable(false);
                    commonListDialog.show();
                    break;
                // Reached for four or more options, since the list size was already checked to be
                // positive.
                default:
                    if (mDialogWrapperClickListener != null) {
                        mDialogWrapperClickListener.onDefaultDialogHandler();
                    }
                    break;
            }
        }
    }

    /**
     * Adapts one option to ListItemBean, passing its opt text to the superclass and keeping the
     * option so getUrl can return its url.
     */
    public static class MsgOptListItemBean extends ListItemBean {
        private final MsgInfo.MsgOpt mMsgOpt;

        public MsgOptListItemBean(MsgInfo.MsgOpt msgOpt) {
            super(msgOpt.opt);
            mMsgOpt = msgOpt;
        }

        public String getOpt() {
            return mMsgOpt.opt;
        }

        public String getUrl() {
            return mMsgOpt.url;
        }
    }
}
