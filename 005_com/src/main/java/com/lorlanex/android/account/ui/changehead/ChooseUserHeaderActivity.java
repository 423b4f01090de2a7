/*
 * Lets the signed-in user change their avatar in one of two ways: pick one of twelve built-in
 * images in a four-column grid, or take or choose a photo that is cropped and uploaded. A built-in
 * choice is kept as the tapped grid position in mSelectHeaderIndex and turned into a server image
 * name on submit. A photo goes from the camera or album to UCrop, then through uploadPic, which
 * yields a hosted URL. Both paths end in submitHeaderUrl, which updates the server, saves the new
 * face into UserStore, posts an EventBus message and finishes with RESULT_OK.
 */
package com.lorlanex.android.account.ui.changehead;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorlanex.android.account.R;
import com.lorlanex.android.account.entity.ChooseUserHeaderBean;
import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.repo.AccountRepoFactory;
import com.lorlanex.android.account.response.UploadImageRes;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.account.util.UserStore;
import com.lorlanex.android.platform.AppBasePermissionActivity;
import com.lorlanex.android.platform.AppMessage;
import com.lorlanex.android.platform.exception.HqException;
import com.lorlanex.android.platform.model.ListItemBean;
import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.platform.utils.DisplayUtils;
import com.lorlanex.android.platform.utils.ImageUtil;
import com.lorlanex.android.platform.utils.ProgressDialogUtil;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.utils.permission.PermissionDelegate;
import com.lorlanex.android.platform.utils.statusbar.RomUtils;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.platform.widgets.CircleImageView;
import com.lorlanex.android.platform.widgets.SelectListDialog;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.yalantis.ucrop.UCrop;
import com.yy.android.educommon.log.YLog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ChooseUserHeaderActivity extends AppBasePermissionActivity implements View.OnClickListener {

    public static final int REQUEST_CODE_CROP_CAMERA = 19;
    public static final int REQUEST_CODE_CROP_ALBUM = 20;
    private TitleBar mTitleBar;
    private CircleImageView mChooseHeaderView;
    private RecyclerView mRecyclerView;
    private View mSubmitView;
    /**
     * -1 means no built-in avatar has been tapped on this screen; otherwise it holds the grid
     * position, 0 to 11, set in the adapter's click listener.
     */
    private int mSelectHeaderIndex = -1; //选择自带头像id
    private ChooseHeaderRecycleViewAdapter mChooseHeaderRecycleViewAdapter;
    private List<ChooseUserHeaderBean> mChooseUserHeaderBeanList = new ArrayList<>();
    private SelectListDialog mSelectListDialog;
    /**
     * initHeaderList creates one bean per index from 0 up to this count, and
     * uploadUserHeaderAndNick maps the chosen index to a server file name.
     */
    private static final int TOTAL_FACE_COUNT = 12;

    private View mIvTakeCamera;

    private File mImageFile;

    /**
     * Starts this screen for a result with request code 2. This activity also uses 2 for its own
     * album pick, which onActivityResult treats as an album result. Callers get RESULT_OK only
     * after a successful avatar update.
     */
    public static void showActivity(Activity activity) {
        Intent intent = new Intent(activity, ChooseUserHeaderActivity.class);
        activity.startActivityForResult(intent, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_choose_user_header);
        // initView must run first because it creates the adapter that initHeaderList fills.
        initView();
        initHeaderList();
    }

    private void initView() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        mChooseHeaderView = (CircleImageView) findViewById(R.id.choose_user_img);
        mRecyclerView = (RecyclerView) findViewById(R.id.choose_header_list_recycle_view);
        mSubmitView = findViewById(R.id.choose_header_sure_submit_view);
        mIvTakeCamera = findViewById(R.id.iv_take_camera);

        mSubmitView.setOnClickListener(this);
        // Four columns lay the twelve built-in avatars out as three rows.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new GridDividerDecoration(this));
        mChooseHeaderRecycleViewAdapter = new ChooseHeaderRecycleViewAdapter(this);
        mRecyclerView.setAdapter(mChooseHeaderRecycleViewAdapter);
        //设置用户ImageView
        updateAvatar(UserStore.getInstance().getUser().getFace());
        mIvTakeCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is built on the first tap and reused afterwards. Item position 0 is
                // the camera entry and any other position opens the album, matching the order in
                // which the two beans are added.
                if (mSelectListDialog == null) {
                    mSelectListDialog = new SelectListDialog(ChooseUserHeaderActivity.this);
                    ListItemBean takeCamera = new ListItemBean("拍照");
                    ListItemBean selectPhoto = new ListItemBean("从相册上传");
                    ArrayList<ListItemBean> listItemBeans = new ArrayList<>();
                    listItemBeans.add(takeCamera);
                    listItemBeans.add(selectPhoto);
                    mSelectListDialog.setData(listItemBeans);
                    mSelectListDialog.setOnItemClickListener(new SelectListDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(ListItemBean itemBean, int position) {
                            if (position == 0) {
                                //拍照
                                takePhoto();
                            } else {
                                //从相册选取
                                jumpToSysAlbum();
                            }
                        }
                    });
                }
                mSelectListDialog.showAtBottomWidthFull();
            }
        });
    }

    private void jumpToSysAlbum() {
        try {
            // ACTION_PICK on the external images URI returns the chosen image's content URI,
            // handled under request code 2 in onActivityResult. A failure to start the picker is
            // caught and logged instead of propagating.
            Intent getAlbum = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(getAlbum, 2);
        } catch (Exception e) {
            YLog.error(this, "jumpToSysAlbum error", e);
            e.printStackTrace();
        }
    }

    private void takePhoto() {
        // The camera opens only after the permission check grants. On denial onDenied returns
        // false and this screen does nothing further.
        takePhotoByCheckPermission(new PermissionDelegate.OnPermissionAndDeniedGrantListener() {
            @Override
            public void onGrant() {
                //授权后走相机
                jumToSystemCamera();
            }

            @Override
            public boolean onDenied(Boolean shouldShowRequestPermissionRationale) {
                return false;
            }
        });
    }

    /**
     * Builds a crop intent. The source is readable through FLAG_GRANT_READ_URI_PERMISSION, the
     * output URI is attached only when isNeedOut is set, and outputX/outputY give the requested
     * pixel size. Any exception while starting it is logged and swallowed.
     */
    public void jumpToSysCropPhoto(Activity activity, Uri uri, Uri outPutPath,
                                   int requestCode, boolean isNeedOut, int outputX, int outputY) {
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            if (isNeedOut) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutPath);
            }
            intent.putExtra("crop", "true");
            boolean isMiuiRom = RomUtils.checkIsMiuiRom();
            if (isMiuiRom) {
                //MIUI上使用非1:1的比例
                intent.putExtra("aspectX", 9998);
                intent.putExtra("aspectY", 9999);
            } else {
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
            }
            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            YLog.error(this, "jumpToSysCropPhoto error", e);
        }
    }

    private void initHeaderList() {
        // Each bean's headerUrl is a resource name: the local prefix string followed by the index,
        // from prefix + "0" to prefix + "11". getResource later resolves these names as mipmap
        // ids.
        for (int i = 0; i < TOTAL_FACE_COUNT; i++) {
            ChooseUserHeaderBean chooseUserHeaderBean = new ChooseUserHeaderBean();
            chooseUserHeaderBean.headerUrl = getResources().getString(R.string.prefix_of_local_user_header_png_string) + i;
            mChooseUserHeaderBeanList.add(chooseUserHeaderBean);
        }

        // setData is followed by a full refresh so the grid shows all twelve beans at once.
        mChooseHeaderRecycleViewAdapter.setData(mChooseUserHeaderBeanList);
        mChooseHeaderRecycleViewAdapter.notifyDataSetChanged();
    }

    private void uploadUserHeaderAndNick() {
        String totalHeaderUrl = getString(R.string.prefix_of_net_user_header_url_string);
        // With no built-in avatar tapped, submit only closes the screen when the current face is
        // already a network URL starting with "http", and no request is sent. An empty or local
        // face gets a toast asking the user to pick one.
        if (mSelectHeaderIndex == -1) {
            //当用户头像为用户上传的网络图片地址
            String face = UserStore.getInstance().getUser().getFace();
            if (TextUtils.isEmpty(face) || !face.startsWith("http")) {
                ToastUtil.showMessage(ChooseUserHeaderActivity.this.getApplicationContext(), "请选择一个用户头像");
            } else {
                finish();
            }
            return;
        } else {
            // Grid positions are 0-based but server names start at 1. Positions 0 to 5 give a
            // zero-padded name, e.g. position 2 → 3 → "03.png". Positions 6 to 11 add 4 more, e.g.
            // position 6 → 7 + 4 → "11.png" and position 11 → "16.png".
            int selectIndex = mSelectHeaderIndex + 1;
            int realIndex = 0;
            if (selectIndex < 7) {
                totalHeaderUrl = totalHeaderUrl + "0" + selectIndex + ".png";
            } else {
                realIndex = selectIndex + 4;
                totalHeaderUrl = totalHeaderUrl + realIndex + ".png";
            }
        }
        final String finalUserHeaderUrl = totalHeaderUrl;
        submitHeaderUrl(finalUserHeaderUrl, false);
    }

    /**
     * 提交头像到服务端
     *
     * @param finalUserHeaderUrl
     */
    private void submitHeaderUrl(final String finalUserHeaderUrl, final boolean isCustom) {
        // 上传头像
        AccountRepoFactory.getInstance().getUserApi().updateUserHeader(UserStore.getInstance().getUser().getId(),
                UserStore.getInstance().getUser().getPassport(), finalUserHeaderUrl)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    // The later subscribeOn(mainThread) makes this doOnSubscribe run on the UI
                    // thread, so the progress dialog is shown there while updateUserHeader runs on
                    // io.
                    @Override
                    public void call() {
                        ProgressDialogUtil.show(ChooseUserHeaderActivity.this);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserResponseRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only logs and hides the dialog; the screen stays open
                        // and the stored user is unchanged.
                        YLog.error(this, e);
                        ProgressDialogUtil.dismiss();
                    }

                    @Override
                    public void onNext(UserResponseRes userResponseRes) {
                        ProgressDialogUtil.dismiss();
                        // A null response only hides the dialog. On success the local user's face
                        // is overwritten with the submitted URL and saved before the event is
                        // posted, so listeners that read UserStore see the new avatar. A
                        // server-side failure shows rMsg with rCode and keeps the screen open for
                        // another try.
                        if (userResponseRes != null) {
                            if (userResponseRes.isSuccessful()) {
                                User user = UserStore.getInstance().getUser();
                                user.setFace(finalUserHeaderUrl);
                                UserStore.getInstance().saveUser(ChooseUserHeaderActivity.this.getApplicationContext(), user);
                                ToastUtil.showMessage(ChooseUserHeaderActivity.this.getApplicationContext(), "用户信息修改成功");
                                EventBus.getDefault().post(AppMessage.obtain("account_change_header_success", null));
                                setResult(Activity.RESULT_OK);
                                ChooseUserHeaderActivity.this.finish();
                            } else {
                                ToastUtil.showMessage(ChooseUserHeaderActivity.this.getApplicationContext(), userResponseRes.rMsg + "（错误代码：" + userResponseRes.rCode + "）");
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Only the confirm button is routed here; the camera icon and the grid images have their
        // own listeners.
        if (view.getId() == R.id.choose_header_sure_submit_view) {
            StatAgent.onEvent(getApplicationContext(), "My_UserInfo_PersonalPhoto_clickConfirm");
            uploadUserHeaderAndNick();
        }
    }

    private class ChooseHeaderRecycleViewAdapter extends AbstractBaseRecycleViewAdapter<ChooseUserHeaderBean> {

        private View initItemLayoutInflater(ViewGroup parent, int resource) {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            return LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
        }

        public ChooseHeaderRecycleViewAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ChooseUserHeaderViewHolder chooseUserHeaderViewHolder = new ChooseUserHeaderViewHolder(initItemLayoutInflater(parent, R.layout.account_item_chooose_header_list));

            return chooseUserHeaderViewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ChooseUserHeaderViewHolder chooseUserHeaderViewHolder = (ChooseUserHeaderViewHolder) holder;
            // The selected look comes from the bean's isSelected flag, not from the holder, so a
            // recycled holder shows the current choice. The click listener is set again on every
            // bind with the position being bound.
            final ChooseUserHeaderBean chooseUserHeaderBean = mDatas.get(position);
            if (chooseUserHeaderBean.isSelected) {
                chooseUserHeaderViewHolder.mImageView.setSelected(true);
            } else {
                chooseUserHeaderViewHolder.mImageView.setSelected(false);
            }
            chooseUserHeaderViewHolder.mImageView.setImageResource(getResource(chooseUserHeaderBean.headerUrl));
            chooseUserHeaderViewHolder.mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap marks only this bean selected, records the position for submit and
                    // previews the image in the large avatar view. It then rebinds the whole list
                    // so every item's selected state is redrawn.
                    setChecked(position);
                    //记录选中的自带头像位置
                    mSelectHeaderIndex = position;
                    mChooseHeaderView.setImageResource(getResource(chooseUserHeaderBean.headerUrl));
                    mChooseHeaderRecycleViewAdapter.notifyDataSetChanged();
                }
            });
        }

        public class ChooseUserHeaderViewHolder extends RecyclerView.ViewHolder {

            private ImageView mImageView;

            public ChooseUserHeaderViewHolder(View itemView) {
                super(itemView);
                mImageView = (ImageView) itemView.findViewById(R.id.item_header_image);
            }
        }

        /**
         * Sets isSelected true for the bean at pos and false for every other bean. A pos outside
         * the list clears them all.
         */
        public void setChecked(int pos) {
            for (int i = 0; i < mDatas.size(); i++) {
                ChooseUserHeaderBean chooseUserHeaderBean = mDatas.get(i);
                if (i != pos) {
                    chooseUserHeaderBean.isSelected = false;
                } else {
                    chooseUserHeaderBean.isSelected = true;
                }
            }
        }
    }

    public int getResource(String imageName) {
        Context ctx = getBaseContext();
        //获取资源图片id
        int resId = getResources().getIdentifier(imageName, "mipmap", ctx.getPackageName());
        return resId;
    }

    private static class GridDividerDecoration extends RecyclerView.ItemDecoration {

        private int mInsets;
        private int verticalInsets;

        public GridDividerDecoration(Context context) {
            // Each item gets 4dp left and right and 6dp top and bottom, so neighbouring items end
            // up 8dp apart horizontally and 12dp apart vertically.
            mInsets = DisplayUtils.dip2px(context, 4f);
            verticalInsets = DisplayUtils.dip2px(context, 6f);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(mInsets, verticalInsets, mInsets, verticalInsets);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result is ignored. For UCrop.RESULT_ERROR the error is read but not shown to
        // the user.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2://从相册选取
                    // For an album result, the picked URI goes to UCrop. UCrop writes a new file
                    // under the app's external pictures directory as a square of at most 600 x
                    // 600, with its bottom controls hidden. The crop comes back here under
                    // UCrop.REQUEST_CROP.
                    if (data != null && data.getData() != null) {
                        Uri photoUri = data.getData();
                        UCrop.Options options = new UCrop.Options();
                        options.setHideBottomControls(true);
                        UCrop.of(photoUri, Uri.fromFile(new File(getImageUploadPath(), ImageUtil.getPhotoFileName())))
                                .withAspectRatio(1, 1)
                                .withMaxResultSize(600, 600)
                                .withOptions(options)
                                .start(this);
                    }
                    break;
                case 1://拍一张照片
                    // For request code 1, the captured file path comes from the capture manager.
                    // Without a manager, or with an empty path, nothing happens.
                    if (getImageCaptureManager() == null) {
                        return;
                    }
                    String path = getImageCaptureManager().getCurrentPhotoPath();
                    if (!TextUtils.isEmpty(path)) {
                        Uri photoUri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//android 7.0系统适配
                            photoUri = FileProvider.getUriForFile(
                                    this, getPackageName() + ".provider", new File(path));
                        } else {
                            photoUri = Uri.fromFile(new File(path));
                        }
                        UCrop.Options options = new UCrop.Options();
                        options.setHideBottomControls(true);
                        UCrop.of(photoUri, Uri.fromFile(new File(getImageUploadPath(), ImageUtil.getPhotoFileName())))
                                .withAspectRatio(1, 1)
                                .withMaxResultSize(600, 600)
                                .withOptions(options)
                                .start(this);
                    }
                    break;
                case UCrop.REQUEST_CROP:
                    // The cropped file's local path is uploaded; submitPic then passes the hosted
                    // URL on to the avatar update.
                    final Uri resultUri = UCrop.getOutput(data);
                    //提交到服务器
                    submitPic(resultUri.getPath());
                    break;
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data);
        }
    }

    private String getImageUploadPath() {
        File file = null;
        file = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The pictures directory is created when absent so UCrop has somewhere to write its output
        // file.
        if (!file.exists()) {
            file.mkdir();
        }
        return file.getAbsolutePath();
    }

    private void submitPic(String path) {
        uploadPic(path, getApplicationContext())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    // As in submitHeaderUrl, the upload runs on io while the progress dialog is
                    // shown from the main thread.
                    @Override
                    public void call() {
                        ProgressDialogUtil.show(ChooseUserHeaderActivity.this);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any upload failure ends here with a generic toast, including the
                        // HqException built in uploadPic when no URL is returned.
                        ProgressDialogUtil.dismiss();
                        ToastUtil.showMessage(ChooseUserHeaderActivity.this.getApplicationContext(), "图片上传失败");
                    }

                    @Override
                    public void onNext(String url) {
                        // The dialog is not dismissed here; submitHeaderUrl shows it again and its
                        // own callbacks dismiss it.
                        submitHeaderUrl(url, true);
                    }
                });
    }

    private void updateAvatar(String url) {
        // Loads the given avatar URL with the default avatar as placeholder and no fade animation.
        // initView calls it once with the stored user's face.
        Glide.with(this)
                .load(url)
                .apply(RequestOptions.placeholderOf(R.mipmap.default_ic_avatar).dontAnimate())
                .into(mChooseHeaderView);
    }

    /**
     * Uploads the file at picPath with the user's passport and reduces the response to one URL.
     * The result is the first entry of imageUrls when the response is successful and the list is
     * non-empty; otherwise it is an error carrying the server message. Schedulers are left to the
     * caller, submitPic.
     */
    public Observable<String> uploadPic(String picPath, final Context applicationContext) {
        // 上传图片
        return AccountRepoFactory.getInstance().getUserApi().uploadImage(UserStore.getInstance().getUser().getPassport(), picPath)
                .flatMap(new Func1<UploadImageRes, Observable<String>>() {
                    @Override
                    public Observable<String> call(UploadImageRes uploadImageRes) {
                        if (uploadImageRes.isSuccessful() && uploadImageRes.getData() != null
                                && uploadImageRes.getData().getImageUrls() != null
                                && uploadImageRes.getData().getImageUrls().size() > 0) {
                            return Observable.just(uploadImageRes.getData().getImageUrls().get(0));
                        }

                        return Observable.error(new HqException(uploadImageRes.getMessage()));
                    }
                });
    }
}
