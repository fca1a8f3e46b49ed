/*
 * Lists the videos stored in one named folder as a three-column grid read from the Room database,
 * and lets the user add, restore, share or delete them. Adding goes through a one-time tip dialog,
 * a storage permission request and a VIP trial check before the gallery picker opens; each picked
 * video is moved into the folder's storage directory and recorded. Edit mode swaps the toolbar and
 * add button for selection menus that act on the adapter's selected items. After each add or
 * removal, videoBeanList (the list handed to the adapter) is changed, the adapter is notified, and
 * refreshView updates the blurred header and the folder's stored cover.
 */
package com.velnovex.yinsi.activities.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.huoyubai.jiami.R;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.velnovex.yinsi.adapter.VideoAdapter;
import com.velnovex.yinsi.base.BaseActivity;
import com.velnovex.yinsi.constant.FileConstant;
import com.velnovex.yinsi.database.AppOutDatabase;
import com.velnovex.yinsi.database.bean.VideoBean;
import com.velnovex.yinsi.databinding.ActivityVideoFileListBinding;
import com.velnovex.yinsi.utils.BaseUtils;
import com.velnovex.yinsi.utils.BitmapUtils;
import com.velnovex.yinsi.utils.GlideEngine;
import com.velnovex.yinsi.utils.ShareUtils;
import com.velnovex.yinsi.utils.StatusBarUtils;
import com.velnovex.yinsi.utils.VipUtils;
import com.velnovex.yinsi.widget.GlideBlurTransformation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoFileListActivity extends BaseActivity<ActivityVideoFileListBinding> {

    /**
     * True while the selection menus are shown; only changeEditMode flips it, and onStart and the
     * back press use it to leave edit mode first.
     */
    public boolean isEdit;
    /**
     * Taken from the launch intent; it is the folder key for every database query and update here,
     * and the subdirectory name under the encrypted video directory.
     */
    public String folderName;
    public VideoAdapter videoAdapter;
    /**
     * Replaced by initAdapter on each start with the folder's rows; adding and removing videos
     * edit it in place, and refreshView reads its first entry.
     */
    public List<VideoBean> videoBeanList = new ArrayList<>();
    /**
     * Null until the first permission request; the interceptor sets it and either result callback
     * dismisses it.
     */
    public PopNotification popNotification;

    /**
     * The extra key must match the one initData reads.
     */
    public static void start(Activity mActivity, String folderName) {
        Intent intent = new Intent(mActivity, VideoFileListActivity.class);
        intent.putExtra("intent_video_file_list_folder_name", folderName);
        mActivity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_file_list;
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false, false);
        // The placeholder view is given the status bar's height.
        ViewGroup.LayoutParams layoutParams = binding.llPlaceholder.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(mActivity);
        binding.llPlaceholder.setLayoutParams(layoutParams);
        folderName = getIntent().getStringExtra("intent_video_file_list_folder_name");
    }

    @Override
    public void initView() {
        setTitle(folderName);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        // Until the user ticks the agree box in the tip dialog, each tap shows the tip first; both
        // paths end in reqPermission.
        binding.ivAddFile.setOnClickListener(v -> {
            if (SPUtils.getInstance().getBoolean("sp_is_tip_encryption_file", false)){
                reqPermission();
            }else {
                showEncryptionTip();
            }
        });
        binding.ivTopClose.setOnClickListener(v -> changeEditMode());
        // Changing the select-all box selects or clears every item; when changeEditMode unticks a
        // ticked box, this listener fires too.
        binding.checkTopAll.setOnCheckedChangeListener(
                (buttonView, isChecked) -> videoAdapter.setAllSelect(isChecked));
        binding.llLockReset.setOnClickListener(v -> {
            // Each restored video is removed from videoBeanList, and the activity may finish once
            // the folder is empty. The notify, toast and mode change below still run afterwards.
            boolean restored = true;
            for (int i = 0; i < videoAdapter.getSelectList().size(); i++) {
                // The &= always evaluates the call, so a failed restore does not stop the rest:
                // with three selected and the second failing, all three are tried and restored
                // ends false.
                restored &= delOrUnlockVideo(videoAdapter.getSelectList().get(i), true);
            }
            videoAdapter.notifyDataSetChanged();
            refreshView();
            ToastUtils.showShort(restored ? "已还原视频到原位置" : "还原失败，出现异常");
            changeEditMode();
        });
        binding.llVideoShare.setOnClickListener(v -> {
            List<String> pathList = new ArrayList<>();
            List<VideoBean> videoList = videoAdapter.getSelectList();
            // Nothing is shared when the selection is null or empty; a toast asks the user to pick
            // first.
            if (videoList != null && videoList.size()>=1){
                for (VideoBean videoBean : videoList) {
                    pathList.add(videoBean.getCurrentFilePath());
                }
                ShareUtils.shareMultipleFiles(mActivity,pathList);
            }else {
                ToastUtils.showShort("请先选择要分享的视频");
            }
        });
        binding.llVideoDel.setOnClickListener(v -> {
            for (int i = 0; i < videoAdapter.getSelectList().size(); i++) {
                // With false the call has no failure path, so its result is not needed and the
                // toast reports success.
                delOrUnlockVideo(videoAdapter.getSelectList().get(i), false);
            }
            videoAdapter.notifyDataSetChanged();
            refreshView();
            ToastUtils.showShort("视频已删除");
            changeEditMode();
        });
    }

    /**
     * The list is rebuilt from the database on every start, so rows removed by the preview screen
     * are gone when the user comes back here. The new adapter has no selection, so edit mode is
     * left first.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (isEdit) {
            changeEditMode();
        }
        initAdapter();
    }

    /**
     * Runs on every start: it rereads the folder from the database, replaces the list and the
     * adapter, and redraws the header from the new list.
     */
    public final void initAdapter() {
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        binding.rvFile.setLayoutManager(manager);
        videoBeanList = AppOutDatabase.getInstance(BaseUtils.getContext()).videoBeanDao().getBeanByFolder(folderName);
        videoAdapter = new VideoAdapter(videoBeanList);
        binding.rvFile.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new VideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes videoBeanList, the same list given to the adapter.
                VideoPreviewActivity.start(mActivity, videoBeanList.get(position));
            }

            @Override
            public void getSelNumber(int num) {
                // Shows the selected count over the folder's total, for example 2/7.
                binding.tvTopNum.setText(num+"/"+videoBeanList.size());
            }
        });
        refreshView();
    }

    /**
     * The first video in the list supplies both the blurred header image and the folder's cover
     * path in the database, so once the first video is removed the next one becomes the cover. An
     * empty list shows the empty placeholder and the default cover image instead.
     */
    public final void refreshView() {
        if (videoBeanList != null && videoBeanList.size() > 0) {
            binding.llEmptyImg.setVisibility(View.GONE);
            String currentPath = videoBeanList.get(0).getCurrentFilePath();
            Glide.with(this)
                    .load(currentPath)
                    .skipMemoryCache(true)
                    .apply(RequestOptions.bitmapTransform(new GlideBlurTransformation(this,2)))
                    .into(binding.ivToolbarBg);
            AppOutDatabase.getInstance(BaseUtils.getContext())
                    .videoFolderBeanDao().updateCover(folderName, currentPath);
        } else {
            binding.llEmptyImg.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(R.mipmap.file_default_cover)
                    .into(binding.ivToolbarBg);
        }
    }

    public final void selectVideo() {
        // A non-VIP user whose trial is already used never reaches the picker: isShowLike or
        // isNotLogin may end the flow there, otherwise the VIP dialog and a toast are shown.
        if (VipUtils.isNotVip() && VipUtils.isUseVideoEncryption()) {
            if (VipUtils.isShowLike(mActivity)) {
                return;
            }
            if (VipUtils.isNotLogin(mActivity)) {
                return;
            }
            VipUtils.showVipDialog(mActivity);
            ToastUtils.showShort("已无试用次数，开通VIP无限使用");
            return;
        }

        // The first use by a non-VIP user is recorded before the gallery opens, so cancelling the
        // picker still spends the trial.
        if (VipUtils.isNotVip() && !VipUtils.isUseVideoEncryption()) {
            VipUtils.setSpIsUseVideoEncryption();
        }

        //进入相册 forResult返回
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofVideo())
                .setImageEngine(new GlideEngine())
                .setMaxSelectNum(20)
                .isDisplayCamera(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Every picked video is processed even after a failure, and a single
                        // failure switches the toast to the partial-failure message; the picker
                        // returns at most 20 videos.
                        boolean added = true;
                        for (LocalMedia localMedia : result) {
                            added &= encryptionVideo(localMedia);
                        }
                        refreshView();
                        videoAdapter.notifyDataSetChanged();
                        ToastUtils.showShort(added ? "视频已添加" : "有视频添加失败");
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Moves one picked video into the folder's storage directory, records it and updates the
     * folder count; it returns false only when the move fails, and in that case nothing is
     * recorded.
     */
    public final boolean encryptionVideo(LocalMedia media) {
        //Step 1 保存路径
        String originalPath = media.getRealPath();
        //文件名
        String fileName = FileUtils.getFileNameNoExtension(originalPath);
        //加密保存路径
        String storeDir = FileConstant.ENCRYPTION_VIDEO_DIR;
        // The stored file has no extension, since the format is kept in the bean instead. The
        // directory constant is joined directly to the folder name, so it needs a trailing
        // separator.
        String currentPath = storeDir + folderName + File.separator + fileName;
        // A video of the same name already stored here keeps its file: the new one is numbered.
        for (int i = 1; FileUtils.isFileExists(currentPath); i++) {
            // Each try rebuilds the name from the original, so suffixes do not pile up: for
            // clip.mp4 with clip and clip(1) already stored, the loop tries clip(1), then settles
            // on clip(2).
            fileName = FileUtils.getFileNameNoExtension(originalPath) + "(" + i + ")";
            currentPath = storeDir + folderName + File.separator + fileName;
        }

        //Step 2 移动文件到指定文件夹，移动失败则不记录
        if (!FileUtils.move(originalPath, currentPath)) {
            return false;
        }
        // The media album is refreshed for the original path, which the move has just emptied.
        BitmapUtils.refreshAlbum(this, new File(originalPath));

        //Step 3 写入Room数据库
        VideoBean videoBean = new VideoBean();
        // The size is read from the new location, after the move.
        videoBean.setFileSize(FileUtils.getSize(currentPath));
        videoBean.setFileFormat(FileUtils.getFileExtension(originalPath));
        videoBean.setFolderName(folderName);
        videoBean.setOriginalPath(originalPath);
        videoBean.setVideoName(fileName);
        // No full current path is stored; storeDir, folderName and the possibly numbered fileName
        // together make up currentPath.
        videoBean.setStorageLocation(storeDir);
        AppOutDatabase.getInstance(BaseUtils.getContext()).videoBeanDao()
                .insertBean(videoBean);
        // Appended to the in-memory list so the grid shows it without a reload; the caller
        // notifies the adapter.
        videoBeanList.add(videoBean);

        //Step 4 更新文件夹信息
        int folderNum = AppOutDatabase.getInstance(BaseUtils.getContext())
                .videoBeanDao().getBeanByFolder(folderName).size();
        // The folder's count is recomputed by counting its rows rather than incremented, so it
        // matches the table after this insert.
        AppOutDatabase.getInstance(BaseUtils.getContext()).
                videoFolderBeanDao().updateFileNum(folderName, folderNum);
        return true;
    }

    /**
     * On restore, the parent directory is recreated first in case it no longer exists, then the
     * file goes back to its original path; if that move fails, nothing else happens and false is
     * returned. Otherwise the row is deleted, the folder count recomputed, and the video removed
     * from the list.
     */
    public final boolean delOrUnlockVideo(VideoBean videoBean, boolean isUnlock) {
        if (isUnlock) {
            FileUtils.createOrExistsDir(new File(videoBean.getOriginalPath()).getParent());
            if (!FileUtils.move(videoBean.getCurrentFilePath(), videoBean.getOriginalPath())) {
                return false;
            }
            BitmapUtils.refreshAlbum(this, new File(videoBean.getOriginalPath()));
        }
        //Step 1 Room删除数据
        AppOutDatabase.getInstance(BaseUtils.getContext())
                .videoBeanDao().deleteBean(videoBean);

        //Step 2 更新文件夹信息
        int folderNum = AppOutDatabase.getInstance(BaseUtils.getContext())
                .videoBeanDao().getBeanByFolder(videoBean.getFolderName()).size();
        // Counted after the row is deleted, so the removed video is excluded: a folder of four is
        // left with a count of three.
        AppOutDatabase.getInstance(BaseUtils.getContext()).
                videoFolderBeanDao().updateFileNum(videoBean.getFolderName(), folderNum);

        //Step 3 删除此文件
        FileUtils.delete(videoBean.getCurrentFilePath());

        //Step 4 从列表移除，如果无视频则返回
        videoBeanList.remove(videoBean);
        if (videoBeanList.size() == 0) {
            finish();
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_nav_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's edit item toggles edit mode; the call still falls through to the base
        // handling.
        if (item.getItemId() == R.id.toolbar_edit) {
            changeEditMode();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Entering edit mode hides the toolbar and add button, shows the top and bottom menus and
     * clears any selection; leaving reverses the views and unticks select-all before turning
     * select mode off.
     */
    public final void changeEditMode() {
        if (isEdit) {
            isEdit = false;
            binding.ivAddFile.setVisibility(View.VISIBLE);
            binding.toolbar.setVisibility(View.VISIBLE);
            binding.llTopMenu.setVisibility(View.GONE);
            binding.llBottomMenu.setVisibility(View.GONE);
            binding.checkTopAll.setChecked(false);
            videoAdapter.setSelectMode(false);
        } else {
            isEdit = true;
            binding.ivAddFile.setVisibility(View.GONE);
            binding.toolbar.setVisibility(View.GONE);
            binding.llTopMenu.setVisibility(View.VISIBLE);
            binding.llBottomMenu.setVisibility(View.VISIBLE);
            videoAdapter.setSelectMode(true);
            videoAdapter.setAllSelect(false);
        }
    }

    /**
     * The confirm button always goes on to the permission request; the agree box decides only
     * whether the tip is skipped next time.
     */
    public final void showEncryptionTip(){
        CustomDialog.build()
                .setMaskColor(Color.parseColor("#4D000000"))
                .setCustomView(new OnBindView<CustomDialog>(R.layout.dialog_encryption_tip) {

                    @Override
                    public void onBind(final CustomDialog dialog, View v) {
                        TextView tvConfirm = v.findViewById(R.id.tv_confirm);
                        CheckBox checkAgree = v.findViewById(R.id.check_agree);

                        tvConfirm.setOnClickListener(v1 -> {
                            if (checkAgree.isChecked()){
                                SPUtils.getInstance().put("sp_is_tip_encryption_file", true);
                            }
                            reqPermission();
                            dialog.dismiss();
                        });
                    }
                })
                .show();
    }

    /**
     * Asks for the storage group; the interceptor shows a notification that stays up while the
     * system dialog is open, and both callbacks dismiss it.
     */
    public final void reqPermission() {
        XXPermissions.with(this)
                .permission(Permission.Group.STORAGE)
                .interceptor(new IPermissionInterceptor() {
                    @Override
                    public void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> permissions) {
                        IPermissionInterceptor.super.requestPermissions(activity, callback, permissions);
                        // Spaces are stripped from the tip text before it is shown.
                        popNotification = PopNotification.show(
                                getString(R.string.interceptor_read_permission_tip).replaceAll(" ", ""))
                                .noAutoDismiss();
                    }
                })
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // Only a full grant opens the picker; a partial grant just dismisses the
                        // notification.
                        if (allGranted) {
                            selectVideo();
                        }
                        if (popNotification != null) {
                            popNotification.dismiss();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // After a permanent denial the app's permission settings page is opened;
                        // an ordinary denial only dismisses the notification.
                        if (doNotAskAgain) {
                            ToastUtils.showShort("请给予读写权限，否则功能将无法正常使用");
                            XXPermissions.startPermissionActivity(mActivity, permissions);
                        }
                        if (popNotification != null) {
                            popNotification.dismiss();
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back in edit mode leaves edit mode instead of closing the screen.
        if (isEdit){
            changeEditMode();
        }else {
            super.onBackPressed();
        }
    }
}
