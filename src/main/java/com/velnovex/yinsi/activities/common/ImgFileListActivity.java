/*
 * Shows the pictures stored in one named folder as a three-column grid and lets the user add,
 * share, restore or delete them. Adding first passes a one-time tip dialog, then a
 * storage-permission request, then a trial or VIP check, then the gallery picker; each picked file
 * is moved into the folder's storage directory and recorded in the database. The grid and
 * picBeanList are reloaded from the database on every onStart. isEdit and changeEditMode switch
 * between the browsing toolbar and the selection menus, which work on the adapter's selected
 * items. Each add, restore or delete also rewrites the folder's stored picture count, and the
 * folder cover follows the first picture.
 */
package com.velnovex.yinsi.activities.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.velnovex.yinsi.adapter.PicAdapter;
import com.velnovex.yinsi.base.BaseActivity;
import com.velnovex.yinsi.constant.FileConstant;
import com.velnovex.yinsi.database.AppOutDatabase;
import com.velnovex.yinsi.database.bean.PicBean;
import com.velnovex.yinsi.databinding.ActivityImgFileListBinding;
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

public class ImgFileListActivity extends BaseActivity<ActivityImgFileListBinding> {
    /**
     * Comes from the launching intent in initData and is used as the database key, the title and
     * the storage subdirectory.
     */
    public String folderName;
    /**
     * Replaced with a fresh database query in each initAdapter, then kept in step by encryptionPic
     * and delOrUnlockPic as pictures are added or removed.
     */
    public List<PicBean> picBeanList=new ArrayList<>();
    public PicAdapter picAdapter;
    /**
     * True while the selection menus are shown; changeEditMode is the only place it changes.
     */
    public boolean isEdit;

    /**
     * The folder name goes in under the same extra key that initData reads back.
     */
    public static void start(Activity act, String folderName) {
        Intent intent = new Intent(act, ImgFileListActivity.class);
        intent.putExtra("intent_img_file_list_folder_name",folderName);
        act.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_img_file_list;
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color,false,false);
        // Pads the placeholder view to the status bar height, so content starts below the bar.
        ViewGroup.LayoutParams layoutParams = binding.llPlaceholder.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(mActivity);
        binding.llPlaceholder.setLayoutParams(layoutParams);
        folderName = getIntent().getStringExtra("intent_img_file_list_folder_name");
    }

    @Override
    public void initView() {
        setTitle(folderName);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        //添加文件
        binding.ivAddFile.setOnClickListener(view->{
            // The flag is stored only when the tip's checkbox is ticked, so until then every tap
            // shows the tip before asking for permission.
            if (SPUtils.getInstance().getBoolean("sp_is_tip_encryption_file",false)){
                reqPermission();
            }else {
                showEncryptionTip();
            }
        });
        binding.ivTopClose.setOnClickListener(view->{
            changeEditMode();
        });
        // Unchecking, which changeEditMode also does on leaving edit mode, clears every selection
        // through setAllSelect(false).
        binding.checkTopAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
              picAdapter.setAllSelect(b);
            }
        });
        binding.llLockReset.setOnClickListener(view->{
                // `restored &= ...` always calls delOrUnlockPic, so one failed move does not stop
                // the remaining pictures from being tried; the toast reports failure if any one
                // returned false.
                boolean restored=true;
                for (int i = 0; i < picAdapter.getSelectList().size(); i++) {
                    restored&=delOrUnlockPic(picAdapter.getSelectList().get(i),true);
                }
                picAdapter.notifyDataSetChanged();
                refreshView();
                ToastUtils.showShort(restored?"已还原图片到原位置":"还原失败，出现异常");
                changeEditMode();
        });
        binding.llPicShare.setOnClickListener(view->{
            List<String>fileList=new ArrayList<>();
            List<PicBean> selectList = picAdapter.getSelectList();
            // An empty selection only shows a toast; otherwise the current storage path of each
            // selected picture is shared in one multi-file share.
            if (selectList==null||selectList.size()<1){
                ToastUtils.showShort("请先选择要分享的图片");
            }else {
                for (PicBean picBean:selectList){
                    fileList.add(picBean.getCurrentFilePath());
                }
                ShareUtils.shareMultipleFiles(mActivity,fileList);
            }
        });
        binding.llPicDel.setOnClickListener(view->{
            // Unlike restore, the result of each call is not checked here, so the toast always
            // reports success.
            for (int i = 0; i < picAdapter.getSelectList().size(); i++) {
                delOrUnlockPic(picAdapter.getSelectList().get(i),false);
            }
            picAdapter.notifyDataSetChanged();
            refreshView();
            ToastUtils.showShort("图片已删除");
            changeEditMode();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The grid is rebuilt on every onStart. This reloads it from the database after the user
        // returns from the preview screen, where pictures may have been deleted or restored. The
        // new adapter has no selection, so edit mode is left first.
        if (isEdit){
            changeEditMode();
        }
        initAdapter();
    }

    public final void initAdapter() {
        // A new layout manager and adapter are built on each call, which drops any previous
        // selection.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        binding.rvFile.setLayoutManager(gridLayoutManager);
        picBeanList = AppOutDatabase.getInstance(BaseUtils.getContext()).picBeanDao().getBeanByFolder(folderName);
        picAdapter=new PicAdapter(picBeanList);
        binding.rvFile.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new PicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Passes the whole list and the tapped index, so the preview can page through the
                // folder starting at that picture.
                ImgPreviewActivity.start(ImgFileListActivity.this,picBeanList,position);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void getSelNumber(int number) {
                // Shows the selection count against the folder size, for example "2/9".
                binding.tvTopNum.setText(number+"/"+picBeanList.size());
            }
        });
        refreshView();
    }

    /**
     * Shows the empty-state view when the list is null or empty. Otherwise it blurs the first
     * picture into the toolbar background and saves that picture's path as the folder cover. The
     * counter is reset to "0/N" because callers leave or rebuild edit mode afterwards.
     */
    public final void refreshView() {
        if (picBeanList!=null&&picBeanList.size()>0){
            binding.llEmptyImg.setVisibility(View.GONE);
            String currentFilePath = picBeanList.get(0).getCurrentFilePath();
            Glide.with(this).load(currentFilePath)
                    .skipMemoryCache(true)
                    .apply(RequestOptions.bitmapTransform(new GlideBlurTransformation(this, 2)))
                    .into(binding.ivToolbarBg);
            AppOutDatabase.getInstance(BaseUtils.getContext()).picFolderBeanDao().updateCover(folderName,currentFilePath);
        }else {
            binding.llEmptyImg.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.mipmap.file_default_cover).into(binding.ivToolbarBg);
        }
        binding.tvTopNum.setText("0/"+picBeanList.size());
    }

    public final void selectPic(){
        // A non-VIP who has already used the trial is stopped here. If logged in, they also get
        // the VIP dialog and toast.
        if (VipUtils.isNotVip() && VipUtils.isUseImgEncryption()) {
            if (!VipUtils.isNotLogin(mActivity)) {
                VipUtils.showVipDialog(mActivity);
                ToastUtils.showShort("已无试用次数，开通VIP无限使用");
            }
            return;
        }
        // The trial is marked as used before the gallery opens, so cancelling the picker still
        // uses it up.
        if (VipUtils.isNotVip() && !VipUtils.isUseImgEncryption()) {
            VipUtils.setSpIsUseImgEncryption();
        }

        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(new GlideEngine())
                .setMaxSelectNum(20)
                .isDisplayCamera(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                       boolean added=true;
                       // Every picked file is attempted even after a failure; `added` ends false
                       // if any move failed. The list is refreshed once after the loop.
                       for (LocalMedia media:result){
                           added&=encryptionPic(media);
                       }
                       refreshView();
                        picAdapter.notifyDataSetChanged();
                        ToastUtils.showShort(added?"图片已添加":"有图片添加失败");
                    }


                    @Override
                    public void onCancel() {

                    }
                });
    }
    /**
     * Example: picking ".../DCIM/cat.jpg" targets "<ENCRYPTION_PIC_DIR><folder>/cat" with no
     * extension. If "cat" exists, the loop tries "cat(1)", then "cat(2)", and stops at the first
     * free name. The extension is kept separately in the record as fileFormat.
     */
    public final boolean encryptionPic(LocalMedia localMedia){
        String path = localMedia.getRealPath();
        String name = FileUtils.getFileNameNoExtension(path);
        String storagePath = FileConstant.ENCRYPTION_PIC_DIR + folderName + File.separator + name;
        // A picture of the same name already stored here keeps its file: the new one is numbered.
        for (int i = 1; FileUtils.isFileExists(storagePath); i++) {
            name = FileUtils.getFileNameNoExtension(path) + "(" + i + ")";
            storagePath = FileConstant.ENCRYPTION_PIC_DIR + folderName + File.separator + name;
        }
        // After the move nothing is left at the original path, so the album is refreshed for that
        // path. A failed move records nothing.
        if (!FileUtils.move(path,storagePath)){
            return false;
        }
        BitmapUtils.refreshAlbum(this,new File(path));
        PicBean picBean=new PicBean();
        // The size is read from the moved file at its new path, because the original path is now
        // empty.
        picBean.setFileSize(FileUtils.getSize(storagePath));
        picBean.setFileFormat(FileUtils.getFileExtension(path));
        picBean.setFolderName(folderName);
        picBean.setOriginalPath(path);
        // The possibly numbered name is stored, so the record points at the file actually written.
        picBean.setPicName(name);
        picBean.setStorageLocation(FileConstant.ENCRYPTION_PIC_DIR);
        AppOutDatabase.getInstance(BaseUtils.getContext()).picBeanDao().insertBean(picBean);
        //添加本地
        picBeanList.add(picBean);
        // The count is re-read from the database instead of taken from picBeanList, so the folder
        // total matches the stored rows.
        int count = AppOutDatabase.getInstance(BaseUtils.getContext()).picBeanDao().getBeanByFolder(folderName).size();
        //更新数据库
        //更新文件夹显示数量
        AppOutDatabase.getInstance(BaseUtils.getContext()).picFolderBeanDao().updateFileNum(folderName,count);
        return true;
    }
    /**
     * When isUnlock is true, the file is first moved back to its original path; a failed move
     * keeps the picture and its record and returns false. Otherwise the record is removed, the
     * folder count is recounted, and the screen closes once the last picture is gone.
     */
    public final boolean delOrUnlockPic(PicBean picBean,boolean isUnlock){
        if (isUnlock){
            File file = new File(picBean.getOriginalPath());
            // The original parent directory may no longer exist, so it is recreated before moving
            // back.
            FileUtils.createOrExistsDir(file.getParent());
            if (!FileUtils.move(picBean.getCurrentFilePath(),picBean.getOriginalPath())){
                return false;
            }
            BitmapUtils.refreshAlbum(this,new File(picBean.getOriginalPath()));
        }

        //删除数据库
        AppOutDatabase.getInstance(BaseUtils.getContext()).picBeanDao().deleteBean(picBean);
        int size = AppOutDatabase.getInstance(BaseUtils.getContext()).picBeanDao().getBeanByFolder(picBean.getFolderName()).size();
        //更新显示数量
        AppOutDatabase.getInstance(BaseUtils.getContext()).picFolderBeanDao().updateFileNum(picBean.getFolderName(),size);
        //删除本地
        FileUtils.delete(picBean.getCurrentFilePath());
        //删除list
        picBeanList.remove(picBean);
        // Once the folder has no pictures left, the screen closes.
        if (picBeanList.size()==0){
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
        // The toolbar edit item is the way into edit mode; ivTopClose and the back key lead back
        // out.
        if (item.getItemId()==R.id.toolbar_edit){
            changeEditMode();

        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Entering edit mode hides the add button and toolbar, shows the top and bottom menus, and
     * starts with nothing selected. Leaving does the reverse and unchecks select-all, which clears
     * the selection through its listener.
     */
    public final void changeEditMode(){
        if (isEdit){
            isEdit=false;
            binding.ivAddFile.setVisibility(View.VISIBLE);
            binding.toolbar.setVisibility(View.VISIBLE);
            binding.llTopMenu.setVisibility(View.GONE);
            binding.llBottomMenu.setVisibility(View.GONE);
            binding.checkTopAll.setChecked(false);
            picAdapter.setSelectMode(false);
        }else {
            isEdit=true;
            binding.ivAddFile.setVisibility(View.GONE);
            binding.toolbar.setVisibility(View.GONE);
            binding.llTopMenu.setVisibility(View.VISIBLE);
            binding.llBottomMenu.setVisibility(View.VISIBLE);
            picAdapter.setSelectMode(true);
            picAdapter.setAllSelect(false);
        }

    }
    public final void showEncryptionTip(){
        // A semi-transparent black mask sits behind the tip dialog.
        CustomDialog.build().setMaskColor(Color.parseColor("#4D000000"))
                .setCustomView(new OnBindView<CustomDialog>(R.layout.dialog_encryption_tip) {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        TextView tvConfirm=v.findViewById(R.id.tv_confirm);
                        CheckBox checkAgree=v.findViewById(R.id.check_agree);
                        tvConfirm.setOnClickListener(view->{
                            // Confirming always goes on to the permission request; the tick only
                            // decides whether the tip is skipped next time.
                            if (checkAgree.isChecked()){
                                SPUtils.getInstance().put("sp_is_tip_encryption_file",true);
                            }
                            reqPermission();
                            dialog.dismiss();
                        });
                    }
                })
                .show();

    }
    /**
     * Holds the explanation banner shown while the system permission dialog is up, so either
     * callback can dismiss it.
     */
    public PopNotification popNotification;
    public final void reqPermission() {
        XXPermissions.with(this)
                // 申请存储空间权限
                .permission(Permission.Group.STORAGE)
                 // 设置权限请求拦截器
                .interceptor(new IPermissionInterceptor() {
                    @Override
                    public void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> allPermissions) {
                        IPermissionInterceptor.super.requestPermissions(activity, callback, allPermissions);
                        // The banner does not dismiss itself, so the grant and deny callbacks
                        // below must close it.
                        popNotification= PopNotification.show(getString(R.string.interceptor_read_permission_tip).replaceAll(" ", "")).noAutoDismiss();
                    }
                })
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The picker opens only when every requested storage permission is
                        // granted; a partial grant just closes the banner.
                        if (all) {
                            selectPic();
                        }
                        if (popNotification!=null){
                            popNotification.dismiss();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // A permanent denial cannot be asked again in-app, so the app's permission
                        // settings page is opened instead.
                        if (never) {
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            ToastUtils.showShort("请给予读写权限，否则功能将无法正常使用");
                            XXPermissions.startPermissionActivity(mActivity, permissions);
                        }

                        if (popNotification!=null){
                            popNotification.dismiss();
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back leaves edit mode instead of closing the screen.
        if (isEdit){
            changeEditMode();
        }else {
            super.onBackPressed();
        }

    }
}
