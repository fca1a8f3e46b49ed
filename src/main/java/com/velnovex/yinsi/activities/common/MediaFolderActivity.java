/*
 * Shows and manages the encrypted folders for either pictures or videos, chosen by a boolean
 * intent extra read once in initData. On first use, when the root encryption directory is missing,
 * three default folders are made on disk and recorded in the database. Every onStart rebuilds the
 * adapter from the database, replacing the in-memory list. Create, rename and delete all change
 * the disk first, then the database, then the in-memory list, and finish with notifyAdapter to
 * update the empty view. isPic decides the directory, DAO and list used everywhere.
 */
package com.velnovex.yinsi.activities.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huoyubai.jiami.R;
import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.dialogs.PopMenu;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.kongzue.dialogx.interfaces.OnIconChangeCallBack;
import com.kongzue.dialogx.style.MaterialStyle;
import com.kongzue.dialogx.util.InputInfo;
import com.kongzue.dialogx.util.TextInfo;
import com.velnovex.yinsi.adapter.MediaFolderAdapter;
import com.velnovex.yinsi.base.BaseActivity;
import com.velnovex.yinsi.constant.FileConstant;
import com.velnovex.yinsi.database.AppOutDatabase;
import com.velnovex.yinsi.database.bean.PicFolderBean;
import com.velnovex.yinsi.database.bean.VideoFolderBean;
import com.velnovex.yinsi.databinding.ActivityMediaFolderBinding;
import com.velnovex.yinsi.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

public class MediaFolderActivity extends BaseActivity<ActivityMediaFolderBinding> {

    /**
     * Replaced with a new instance on every onStart, so listeners are set on it again each time;
     * it stays null until initAdapter first runs.
     */
    public MediaFolderAdapter folderAdapter;
    /**
     * Selects the pictures side when true, the videos side otherwise; every branch below reads it
     * rather than checking which list is non-empty.
     */
    public boolean isPic;
    /**
     * Replaced by the DAO result in initAdapter; before that it holds only the defaults added by
     * createFolder.
     */
    public List<PicFolderBean> picFolderBeanList = new ArrayList<>();
    public List<VideoFolderBean> videoFolderBeanList = new ArrayList<>();

    /**
     * Each name is concatenated directly onto the directory constant, with no separator added
     * here, to form the folder path.
     */
    public String[] defaultPicFolder = {"我的图片", "日常图片", "旅游图片",};
    public String[] defaultVideoFolder = {"我的视频", "日常视频", "旅游视频",};

    /**
     * The extra key must match the one read in initData or the screen falls back to pictures.
     */
    public static void start(Activity act, boolean isPic) {
        Intent intent = new Intent(act, MediaFolderActivity.class);
        intent.putExtra("intent_media_folder_type", isPic);
        act.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_media_folder;
    }

    @Override
    public void initData() {
        // A missing extra yields true, so the screen defaults to pictures.
        isPic = getIntent().getBooleanExtra("intent_media_folder_type", true);
        FileUtils.createOrExistsDir(FileConstant.DATABASE_DIR);
        createFolder();
    }

    @Override
    public void initView() {
        binding.toolbar.ivTitleBack.setOnClickListener(view -> finish());
        binding.toolbar.tvTitle.setText(isPic ? "图片加密" : "视频加密");
        binding.tvCreateFolder.setOnClickListener(view -> {
            // In create mode the position and old name are not read, so 0 and null are
            // placeholders.
            createOrEditFolder(true, 0, null);
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloading here makes the list match the database each time the screen becomes visible
        // again, for example after returning from a file list.
        initAdapter();
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void createFolder() {
        String picEncryptionFolder = FileConstant.ENCRYPTION_PIC_DIR;
        if (!FileUtils.isDir(picEncryptionFolder)) {
            FileUtils.createOrExistsDir(picEncryptionFolder);
            for (String s : defaultPicFolder) {
                if (FileUtils.createOrExistsDir(FileConstant.ENCRYPTION_PIC_DIR + s)) {
                    AppOutDatabase.getInstance(BaseUtils.getContext()).picFolderBeanDao().insertBean(new PicFolderBean(s));
                    picFolderBeanList.add(new PicFolderBean(s));
                }
            }
        }

        String videoEncryptionFolder = FileConstant.ENCRYPTION_VIDEO_DIR;
        if (!FileUtils.isDir(videoEncryptionFolder)) {
            FileUtils.createOrExistsDir(videoEncryptionFolder);
            for (int i = 0; i < defaultVideoFolder.length; i++) {
                if (FileUtils.createOrExistsDir(FileConstant.ENCRYPTION_VIDEO_DIR + defaultVideoFolder[i])) {
                    AppOutDatabase.getInstance(BaseUtils.getContext()).videoFolderBeanDao().insertBean(new VideoFolderBean(defaultVideoFolder[i]));
                    videoFolderBeanList.add(new VideoFolderBean(defaultVideoFolder[i]));
                }
            }
        }
        // folderAdapter may still be null here, so this call only updates the empty view.
        notifyAdapter();
    }

    /**
     * Must run before any item event, since it both assigns the list that the menus index into and
     * attaches the click listener.
     */
    public final void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.rvFolder.setLayoutManager(layoutManager);
        if (isPic) {
            picFolderBeanList = AppOutDatabase.getInstance(BaseUtils.getContext()).picFolderBeanDao().getBeanList();
            folderAdapter = new MediaFolderAdapter(true, picFolderBeanList);
        } else {
            videoFolderBeanList = AppOutDatabase.getInstance(BaseUtils.getContext()).videoFolderBeanDao().getBeanList();
            folderAdapter = new MediaFolderAdapter(videoFolderBeanList);
        }
        // When there are no folders, the list is hidden until notifyAdapter shows a new one; the
        // adapter and click listener are attached either way.
        if (folderAdapter.getItemCount() == 0) {
            binding.rvFolder.setVisibility(View.GONE);
            binding.llEmptyImg.setVisibility(View.VISIBLE);
        } else {
            binding.rvFolder.setVisibility(View.VISIBLE);
            binding.llEmptyImg.setVisibility(View.GONE);
        }
        binding.rvFolder.setAdapter(folderAdapter);

        folderAdapter.setOnItemClickListener(new MediaFolderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String folderName) {
                if (isPic) {
                    // Only the folder name is passed on, so the next screen identifies the folder
                    // by name.
                    ImgFileListActivity.start(mActivity, folderName);
                } else {
                    VideoFileListActivity.start(mActivity, folderName);
                }
            }

            @Override
            public void onMoreItemClick(View view, int position, String folderName) {
                // The position forwarded here is later used as a list index to remove or rename
                // the entry.
                showMorePop(position, folderName);
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void showMorePop(int position, String folderName) {
        PopMenu popMenu = PopMenu.build();
        popMenu.setCustomView(new OnBindView<PopMenu>(R.layout.popup_folder_more) {
            @Override
            public void onBind(PopMenu dialog, View v) {
                TextView tvTitle = v.findViewById(R.id.tv_title);
                tvTitle.setText(folderName);
            }
        });
        popMenu.setStyle(MaterialStyle.style());
        popMenu.setMenuList(new String[]{"删除", "重命名"});
        popMenu.setOnIconChangeCallBack(new OnIconChangeCallBack<PopMenu>() {
            @Override
            public int getIcon(PopMenu dialog, int index, String menuText) {
                // Any index other than 0 or 1 gets icon 0.
                int icon = 0;
                switch (index) {
                    case 0:
                        icon = R.drawable.ic_more_delete_forever_24;
                        break;
                    case 1:
                        icon = R.drawable.ic_more_drive_file_rename_outline_24;
                        break;
                }
                return icon;
            }
        });
        popMenu.setOnMenuItemClickListener((dialog, text, index) -> {
            switch (index) {
                case 0:
                    // The directory is deleted before touching the database, so a failed delete
                    // leaves the rows and the list untouched and only shows a toast.
                    if (FileUtils.delete((isPic ? FileConstant.ENCRYPTION_PIC_DIR : FileConstant.ENCRYPTION_VIDEO_DIR) + folderName)) {
                        if (isPic) {
                            AppOutDatabase.getInstance(BaseUtils.getContext()).picFolderBeanDao().delFolderByName(folderName);
                            // Besides the folder row, the picture records tied to this folder name
                            // are removed, so no entries point at the deleted directory.
                            AppOutDatabase.getInstance(BaseUtils.getContext()).picBeanDao().delPicByName(folderName);
                            picFolderBeanList.remove(position);
                            folderAdapter.notifyDataSetChanged();
                            notifyAdapter();
                        } else {
                            AppOutDatabase.getInstance(BaseUtils.getContext()).videoFolderBeanDao().delFolderByName(folderName);
                            AppOutDatabase.getInstance(BaseUtils.getContext()).videoBeanDao().delVideoByName(folderName);
                            // Removing by position assumes the list order still matches what the
                            // adapter displayed when the menu opened.
                            videoFolderBeanList.remove(position);
                            notifyAdapter();
                        }
                    } else {
                        ToastUtils.showShort("删除失败，出现异常");
                    }

                    break;
                case 1:
                    createOrEditFolder(false, position, folderName);
                    break;
            }
            return false;
        });
        popMenu.show();
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void createOrEditFolder(boolean isCreate, int position, String oldName) {
        // The current count seeds the suggested name; with 3 folders the field is prefilled with
        // 文件夹4, which may still collide with an existing name and then be rejected below.
        int count = isPic ? picFolderBeanList.size() : videoFolderBeanList.size();
        TextInfo info = new TextInfo().setFontColor(getColor(R.color.main_color));
        InputInfo inputInfo = new InputInfo().setCursorColor(getColor(R.color.main_color)).setBottomLineColor(getColor(R.color.main_color));
        String dialogTitle = isCreate ? "创建文件夹" : "修改文件夹";
        String inputContent;
        if (isCreate) {
            inputContent = "文件夹" + (count + 1);
        } else {
            inputContent = oldName;
        }
        new InputDialog(dialogTitle, "请输入文件夹的名称", "确定", "取消", inputContent)
                .setCancelable(false)
                .setInputInfo(inputInfo)
                .setCancelTextInfo(info)
                .setOkTextInfo(info)
                .setOkButton((baseDialog, v, inputStr) -> {
                    // The duplicate check runs before the empty check and queries the database by
                    // name; in rename mode, submitting the unchanged old name finds its own row
                    // and is refused as a duplicate.
                    int sameNameCount;
                    if (isPic) {
                        sameNameCount = AppOutDatabase.getInstance(BaseUtils.getContext()).picFolderBeanDao().findFolderByName(inputStr);
                    } else {
                        sameNameCount = AppOutDatabase.getInstance(BaseUtils.getContext()).videoFolderBeanDao().findFolderByName(inputStr);
                    }
                    if (sameNameCount > 0) {
                        ToastUtils.showShort("已存在同名文件夹");
                        return false;
                    }
                    // An empty name only shows a toast; no file or database change is made.
                    if (TextUtils.isEmpty(inputStr)) {
                        ToastUtils.showShort("文件夹名称不可为空！");
                    } else {
                        if (isPic) {
                            if (isCreate) {
                                PicFolderBean picFolderBean = new PicFolderBean(inputStr);
                                // The row is inserted and the list grows only if the directory
                                // exists afterwards; otherwise the dialog ends silently with
                                // nothing added.
                                if (FileUtils.createOrExistsDir(FileConstant.ENCRYPTION_PIC_DIR + inputStr)) {
                                    AppOutDatabase.getInstance(BaseUtils.getContext()).picFolderBeanDao().insertBean(picFolderBean);
                                    picFolderBeanList.add(picFolderBean);
                                    notifyAdapter();
                                }
                            } else {
                                //重命名
                                if (!FileUtils.rename(FileConstant.ENCRYPTION_PIC_DIR + oldName, inputStr)) {
                                    ToastUtils.showShort("重命名失败，出现异常");
                                    return false;
                                }
                                // Both the folder row and the folder field of its picture records
                                // are updated, keeping files linked to the renamed folder.
                                AppOutDatabase.getInstance(BaseUtils.getContext()).picFolderBeanDao().updateFolderName(oldName, inputStr);
                                AppOutDatabase.getInstance(BaseUtils.getContext()).picBeanDao().updateFolder(oldName, inputStr);
                                // The item is edited in place, so list order and positions stay
                                // the same.
                                picFolderBeanList.get(position).setFolderName(inputStr);
                                notifyAdapter();
                            }
                        } else {
                            if (isCreate) {
                                VideoFolderBean videoFolderBean = new VideoFolderBean(inputStr);
                                if (FileUtils.createOrExistsDir(FileConstant.ENCRYPTION_VIDEO_DIR + inputStr)) {
                                    AppOutDatabase.getInstance(BaseUtils.getContext()).videoFolderBeanDao().insertBean(videoFolderBean);
                                    videoFolderBeanList.add(videoFolderBean);
                                    notifyAdapter();
                                }
                            } else {
                                // Same order as the picture branch: the disk rename must succeed
                                // before any database row or list item changes.
                                if (!FileUtils.rename(FileConstant.ENCRYPTION_VIDEO_DIR + oldName, inputStr)) {
                                    ToastUtils.showShort("重命名失败，出现异常");
                                    return false;
                                }
                                AppOutDatabase.getInstance(BaseUtils.getContext()).videoFolderBeanDao().updateFolderName(oldName, inputStr);
                                AppOutDatabase.getInstance(BaseUtils.getContext()).videoBeanDao().updateFolder(oldName, inputStr);
                                videoFolderBeanList.get(position).setFolderName(inputStr);
                                notifyAdapter();
                            }
                        }
                    }
                    return false;
                }).show();
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void notifyAdapter() {
        // The recycler is always made visible here, even for an empty list, while the empty view
        // is toggled by the list size of the current type.
        binding.rvFolder.setVisibility(View.VISIBLE);
        if (isPic) {
            // A null list is treated the same as an empty one.
            if (picFolderBeanList == null || picFolderBeanList.size() == 0) {
                binding.llEmptyImg.setVisibility(View.VISIBLE);
            } else {
                binding.llEmptyImg.setVisibility(View.GONE);
            }
        } else {
            if (videoFolderBeanList == null || videoFolderBeanList.size() == 0) {
                binding.llEmptyImg.setVisibility(View.VISIBLE);
            } else {
                binding.llEmptyImg.setVisibility(View.GONE);
            }

        }
        // Guards calls made from createFolder before initAdapter has created the adapter.
        if (folderAdapter != null) {
            folderAdapter.notifyDataSetChanged();
        }
    }
}
