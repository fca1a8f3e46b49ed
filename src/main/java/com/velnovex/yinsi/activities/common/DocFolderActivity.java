/*
 * Lists the document folders kept under the encrypted document directory and lets the user open,
 * create, rename and delete them. Each folder is kept in step in three places: a directory on
 * disk, a row in the folder table, and an entry in docFolderBeanList shown by the recycler view.
 * Renaming and deleting change the disk first, and the database and the list follow only when that
 * succeeds. Creating updates the database and the list only if the directory exists afterwards.
 * initAdapter reloads the list from the database on every onStart, so positions passed to menu
 * callbacks index that reloaded list.
 */
package com.velnovex.yinsi.activities.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.velnovex.yinsi.adapter.DocFolderAdapter;
import com.velnovex.yinsi.base.BaseActivity;
import com.velnovex.yinsi.constant.FileConstant;
import com.velnovex.yinsi.database.AppOutDatabase;
import com.velnovex.yinsi.database.bean.DocFolderBean;
import com.velnovex.yinsi.databinding.ActivityDocumentFolderBinding;
import com.velnovex.yinsi.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

public class DocFolderActivity extends BaseActivity<ActivityDocumentFolderBinding> {
    /**
     * Recreated in initAdapter on each onStart and null before that first runs, which is why
     * notifyAdapter checks it.
     */
    public DocFolderAdapter docFolderAdapter;
    /**
     * Starts empty and may receive the seeded defaults in createFolder, then is replaced by the
     * database list in initAdapter; positions from adapter callbacks index this list.
     */
    public List<DocFolderBean> docFolderBeanList = new ArrayList<>();
    /**
     * Subfolder names that are seeded, with matching database rows, only when the encrypted
     * document directory does not exist yet.
     */
    public String[] defaultDocFolder = {"我的文档", "办公文档", "收藏文档"};

    public static void start(Activity act) {
        act.startActivity(new Intent(act, DocFolderActivity.class));
    }

    @Override
    public void initData() {
        // Created before createFolder, which may insert rows through AppOutDatabase.
        FileUtils.createOrExistsDir(FileConstant.DATABASE_DIR);
        createFolder();
    }

    @Override
    public void initView() {
        binding.toolbar.ivTitleBack.setOnClickListener(v -> finish());
        binding.toolbar.tvTitle.setText("文档加密");
        // Passing true opens the dialog in create mode, where the position 0 and the null old name
        // go unused.
        binding.tvCreateFolder.setOnClickListener(v -> createOrEditFolder(true, 0, null));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_document_folder;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebuilding here rather than once reloads the folder list from the database each time the
        // screen starts.
        initAdapter();
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void createFolder() {
        String docEncryptionFolder = FileConstant.ENCRYPTION_DOC_DIR;
        // Seeding depends on the directory being absent. If it already exists, nothing is
        // inserted, even when the folder table is empty.
        if (!FileUtils.isDir(docEncryptionFolder)) {
            FileUtils.createOrExistsDir(docEncryptionFolder);
            for (String s : defaultDocFolder) {
                // A default folder gets its row and list entry only if its directory was created
                // or already existed; a failure skips that name without a message.
                if (FileUtils.createOrExistsDir(FileConstant.ENCRYPTION_DOC_DIR + s)) {
                    AppOutDatabase.getInstance(BaseUtils.getContext()).docFolderBeanDao().insertBean(new DocFolderBean(s));
                    docFolderBeanList.add(new DocFolderBean(s));
                }
            }
        }
        // Runs even when nothing was seeded; the adapter may still be null here, which
        // notifyAdapter tolerates.
        notifyAdapter();
    }

    public final void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvFolder.setLayoutManager(linearLayoutManager);
        // Replaces the field with the stored rows, so the list now holds exactly what the database
        // returns.
        docFolderBeanList = AppOutDatabase.getInstance(BaseUtils.getContext()).docFolderBeanDao().getBeanList();
        docFolderAdapter = new DocFolderAdapter(docFolderBeanList);
        // With no folders, this shows the empty view; the adapter and click listeners are attached
        // either way, so a folder created later shows up.
        if (docFolderAdapter.getItemCount() == 0) {
            binding.llEmptyImg.setVisibility(View.VISIBLE);
        } else {
            binding.llEmptyImg.setVisibility(View.GONE);
        }
        binding.rvFolder.setAdapter(docFolderAdapter);
        docFolderAdapter.setOnItemClickListener(new DocFolderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String folderName) {
                // The file list is opened by folder name, not by position.
                DocFileListActivity.start(mActivity, folderName);
            }

            @Override
            public void onMoreItemClick(View view, int p, String folderName) {
                // p is the adapter position, later used as the index into docFolderBeanList for
                // delete and rename.
                showMorePop(p, folderName);
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void showMorePop(int position, String folderName) {
        // The custom header shows which folder the menu acts on.
        PopMenu popMenu = PopMenu.build().setCustomView(new OnBindView<PopMenu>(R.layout.popup_folder_more) {
            @Override
            public void onBind(PopMenu dialog, View v) {
                TextView tv_title = v.findViewById(R.id.tv_title);
                tv_title.setText(folderName);
            }
        });
        popMenu.setStyle(MaterialStyle.style());
        popMenu.setMenuList(new String[]{"删除", "重命名"}).setOnIconChangeCallBack(new OnIconChangeCallBack<PopMenu>() {
            @Override
            public int getIcon(PopMenu dialog, int index, String menuText) {
                // Indexes follow the order of the menu list set above: 0 is delete and 1 is
                // rename. Any other index returns 0.
                switch (index) {
                    case 0:
                        return R.drawable.ic_more_delete_forever_24;
                    case 1:
                        return R.drawable.ic_more_drive_file_rename_outline_24;
                    default:
                        return 0;
                }
            }
        }).setOnMenuItemClickListener((dialog, text, index) -> {
            switch (index) {
                case 0:
                    // Deletion starts on disk; only after FileUtils.delete reports success are the
                    // folder row, the doc rows with that folder name and the list entry removed,
                    // so a failure leaves all three unchanged.
                    if (FileUtils.delete(FileConstant.ENCRYPTION_DOC_DIR + folderName)) {
                        AppOutDatabase.getInstance(BaseUtils.getContext()).docFolderBeanDao().delFolderByName(folderName);
                        AppOutDatabase.getInstance(BaseUtils.getContext()).docBeanDao().delDocByName(folderName);
                        // Removed by the position captured when the menu opened, not by name.
                        docFolderBeanList.remove(position);
                        notifyAdapter();
                    } else {
                        ToastUtils.showShort("删除失败，出现异常");
                    }
                    break;
                case 1:
                    createOrEditFolder(false, position, folderName);
                    break;
                default:
                    break;
            }
            return false;
        });
        popMenu.show();
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void createOrEditFolder(boolean isCreate, int position, String oldName) {
        // Current folder count, used to build the suggested name in create mode.
        int count = docFolderBeanList.size();
        TextInfo textInfo = new TextInfo().setFontColor(getColor(R.color.main_color));
        InputInfo inputInfo = new InputInfo().setCursorColor(getColor(R.color.main_color)).setBottomLineColor(getColor(R.color.main_color));
        String editTextDefaultValue = oldName;
        String dialogTitle = "修改文件夹";
        if (isCreate) {
            dialogTitle = "创建文件夹";
            count += 1;
            // For example, with three folders the suggested name is 文件夹4; it is only a default and
            // may still match an existing folder.
            editTextDefaultValue = "文件夹" + count;
        }
        // setCancelable(false) keeps the back key or an outside tap from dismissing the dialog.
        new InputDialog(dialogTitle, "请输入文件夹的名称", "确定", "取消", editTextDefaultValue)
                .setCancelable(false)
                .setInputInfo(inputInfo)
                .setCancelTextInfo(textInfo).setOkTextInfo(textInfo)
                .setOkButton((dialog, v, inputStr) -> {
                    // The duplicate check runs before the empty check and also in rename mode, so
                    // entering the unchanged old name is reported as a duplicate rather than
                    // treated as no change.
                    if (AppOutDatabase.getInstance(BaseUtils.getContext()).docFolderBeanDao().findFolderByName(inputStr) > 0) {
                        ToastUtils.showShort("已存在同名文件夹");
                        return false;
                    } else {
                        // An empty name only shows a message; nothing is created or renamed.
                        if (TextUtils.isEmpty(inputStr)) {
                            ToastUtils.showShort("文件夹名称不可为空！");
                        } else {
                            if (isCreate) {
                                DocFolderBean docFolderBean = new DocFolderBean(inputStr);
                                // The row and list entry are added only when the directory exists
                                // after the call; otherwise nothing is stored and no message is
                                // shown.
                                if (FileUtils.createOrExistsDir(FileConstant.ENCRYPTION_DOC_DIR + inputStr)) {
                                    AppOutDatabase.getInstance(BaseUtils.getContext()).docFolderBeanDao().insertBean(docFolderBean);
                                    docFolderBeanList.add(docFolderBean);
                                    notifyAdapter();
                                }
                            } else {
                                // The rename is applied on disk first, then, only if that
                                // succeeded, to the folder row, then to doc rows that reference the
                                // old folder name, then to the in-memory item at the same position.
                                if (!FileUtils.rename(FileConstant.ENCRYPTION_DOC_DIR + oldName, inputStr)) {
                                    ToastUtils.showShort("重命名失败，出现异常");
                                    return false;
                                }
                                AppOutDatabase.getInstance(BaseUtils.getContext()).docFolderBeanDao().updateFolderName(oldName, inputStr);
                                AppOutDatabase.getInstance(BaseUtils.getContext()).docBeanDao().updateFolder(oldName, inputStr);
                                // The item is updated in place at the menu's position, keeping its
                                // place in the list.
                                docFolderBeanList.get(position).setFolderName(inputStr);
                                notifyAdapter();
                            }
                        }
                    }
                    return false;
                })
                .show();
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void notifyAdapter() {
        // The empty view follows the current list size, so deleting the last folder shows it again
        // and creating one hides it.
        if (docFolderBeanList == null || docFolderBeanList.size() == 0) {
            binding.llEmptyImg.setVisibility(View.VISIBLE);
        } else {
            binding.llEmptyImg.setVisibility(View.GONE);
        }
        // Null before initAdapter first runs, in which case only the empty view is updated.
        if (null != docFolderAdapter) {
            docFolderAdapter.notifyDataSetChanged();
        }
    }
}
