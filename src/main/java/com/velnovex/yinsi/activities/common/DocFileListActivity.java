/*
 * Shows the encrypted documents kept in one folder and lets the user add, open, rename, share,
 * restore or delete them, one at a time from a popup menu or in bulk from an edit mode. initData
 * reads the folder name from the launching intent. That name then filters the database query in
 * initAdapter and forms the storage path used by encryptionDoc and renameDoc. docBeanList is the
 * same list object the adapter displays, so each change to it is followed by notifyDataSetChanged
 * and refreshView. Adding goes through selectDoc, which opens DocFileSelectionActivity with
 * request code 101; the chosen path comes back in onActivityResult and is moved into the folder.
 */
package com.velnovex.yinsi.activities.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huoyubai.jiami.R;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.dialogs.PopMenu;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.kongzue.dialogx.interfaces.OnIconChangeCallBack;
import com.kongzue.dialogx.style.MaterialStyle;
import com.kongzue.dialogx.util.InputInfo;
import com.kongzue.dialogx.util.TextInfo;
import com.velnovex.yinsi.adapter.DocAdapter;
import com.velnovex.yinsi.base.BaseActivity;
import com.velnovex.yinsi.constant.FileConstant;
import com.velnovex.yinsi.database.AppOutDatabase;
import com.velnovex.yinsi.database.bean.DocBean;
import com.velnovex.yinsi.databinding.ActivityDocFileListBinding;
import com.velnovex.yinsi.utils.BaseUtils;
import com.velnovex.yinsi.utils.BitmapUtils;
import com.velnovex.yinsi.utils.DocFileUtils;
import com.velnovex.yinsi.utils.ShareUtils;
import com.velnovex.yinsi.utils.StatusBarUtils;
import com.velnovex.yinsi.utils.VipUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DocFileListActivity extends BaseActivity<ActivityDocFileListBinding> {

    /**
     * Folder shown by this screen, read from the intent extra; it filters the record query and is
     * a directory name under FileConstant.ENCRYPTION_DOC_DIR.
     */
    public String folderName;
    /**
     * True while the top selection bar and the bottom menu are shown; in this code only
     * changeEditMode changes it.
     */
    public boolean isEdit;
    public DocAdapter docAdapter;
    /**
     * Handed to the adapter as is, so additions and removals here appear after
     * notifyDataSetChanged; initAdapter replaces it with a fresh query result on each onStart.
     */
    public List<DocBean> docBeanList;

    /**
     * The extra key written here must match the one initData reads, or folderName ends up null.
     */
    public static void start(Activity act, String folderName) {
        Intent intent = new Intent(act, DocFileListActivity.class);
        intent.putExtra("intent_doc_file_list_folder_name", folderName);
        act.startActivity(intent);
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false, false);

        // The placeholder view is given the status bar's height so the layout below it leaves room
        // for the status bar.
        ViewGroup.LayoutParams layoutParams = binding.llPlaceholder.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(mActivity);
        binding.llPlaceholder.setLayoutParams(layoutParams);

        folderName = getIntent().getStringExtra("intent_doc_file_list_folder_name");
    }

    @Override
    public void initView() {
        setTitle(folderName);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setNavigationOnClickListener(view -> finish());

        binding.ivAddFile.setOnClickListener(view -> {
            // The tip dialog keeps appearing until the user confirms it with its checkbox ticked,
            // which stores this flag; after that the button goes straight to selectDoc.
            if (SPUtils.getInstance().getBoolean("sp_is_tip_encryption_file", false)) {
                selectDoc();
            } else {
                showEncryptionTip();
            }
        });

        // 顶部编辑菜单-关闭
        binding.ivTopClose.setOnClickListener(view -> changeEditMode());

        // 顶部编辑菜单-全选
        binding.checkTopAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                docAdapter.setAllSelect(isChecked);
            }
        });


        // 解锁文件
        binding.llLockReset.setOnClickListener(view -> {
            // Starts true and is ANDed with each result, so a single failed restore switches the
            // toast to the failure message while the other documents are still processed.
            boolean restored = true;
            for (int i = 0; i < docAdapter.getSelectList().size(); i++) {
                restored &= delOrUnlockDoc(docAdapter.getSelectList().get(i), true);
            }
            docAdapter.notifyDataSetChanged();
            ToastUtils.showShort(restored ? "已还原文件到原位置" : "还原失败，出现异常");
            // Leaving edit mode unticks select-all and turns off the adapter's selection mode.
            changeEditMode();
        });

        // 分享文件
        binding.llDocShare.setOnClickListener(view -> {
            List<String> list = new ArrayList<>();
            List<DocBean> selectList = docAdapter.getSelectList();
            // With nothing selected only a toast is shown; otherwise the paths of all selected
            // documents go into one share.
            if (selectList != null && selectList.size() >= 1) {
                for (DocBean bean : selectList) {
                    list.add(bean.getCurrentFilePath());
                }
                ShareUtils.shareMultipleFiles(mActivity, list);
            } else {
                ToastUtils.showShort("请先选择要分享的文件");
            }
        });

        // 删除文件
        binding.llDocDel.setOnClickListener(view -> {
            // With isUnlock false, delOrUnlockDoc always returns true, so no result is collected
            // here.
            for (int i = 0; i < docAdapter.getSelectList().size(); i++) {
                delOrUnlockDoc(docAdapter.getSelectList().get(i), false);
            }
            docAdapter.notifyDataSetChanged();
            ToastUtils.showShort("文件已删除");
            changeEditMode();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The adapter and list are rebuilt from the database every time the screen starts, which
        // also clears any selection, so edit mode is left first.
        if (isEdit) {
            changeEditMode();
        }
        initAdapter();
    }

    public final void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rvFile.setLayoutManager(manager);
        // The records for this folder are queried synchronously, inside this call.
        docBeanList = AppOutDatabase.getInstance(BaseUtils.getContext()).docBeanDao().getBeanByFolder(folderName);
        docAdapter = new DocAdapter(docBeanList);
        binding.rvFile.setAdapter(docAdapter);

        docAdapter.setOnItemClickListener(new DocAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions index docBeanList directly; this stays in step with the adapter
                // because both hold the same list.
                DocFileUtils.openFile(mActivity, docBeanList.get(position).getCurrentFilePath());
            }

            @Override
            public void onItemMoreClick(int position) {
                showMorePop(position, docBeanList.get(position).getDocName());
            }

            @Override
            public void getSelNumber(int num) {
                // Shows the selected count over the total; for example, 2 selected of 5 documents
                // gives "2/5".
                binding.tvTopNum.setText(num + "/" + docBeanList.size());
            }
        });

        refreshView();
    }

    /**
     * Shows the empty-state image when the list is null or empty; it is called after each change
     * to the list.
     */
    public final void refreshView() {
        if (docBeanList != null && docBeanList.size() > 0) {
            binding.llEmptyImg.setVisibility(View.GONE);
        } else {
            binding.llEmptyImg.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void showMorePop(int position, String docName) {
        PopMenu menu = PopMenu.build();
        menu.setCustomView(new OnBindView<PopMenu>(R.layout.popup_folder_more) {
            @Override
            public void onBind(PopMenu dialog, View v) {
                TextView tvTitle = v.findViewById(R.id.tv_title);
                tvTitle.setText(docName);
            }
        });
        menu.setStyle(MaterialStyle.style());
        // The indexes of these four labels are the cases in the icon callback and the click
        // listener below, so reordering them means changing both switches.
        menu.setMenuList(new String[]{"重命名", "删除", "解密", "分享"});
        menu.setOnIconChangeCallBack(new OnIconChangeCallBack<PopMenu>() {
            @Override
            public int getIcon(PopMenu popMenu, int index, String menuText) {
                switch (index) {
                    case 0:
                        return R.drawable.ic_item_edit_24;
                    case 1:
                        return R.drawable.ic_item_delete_forever_24;
                    case 2:
                        return R.drawable.ic_item_lock_open_24;
                    case 3:
                        return R.drawable.ic_item_share_24;
                    default:
                        // Any index beyond the four entries gets 0.
                        return 0;
                }
            }
        });
        menu.setOnMenuItemClickListener((dialog, text, index) -> {
            switch (index) {
                case 0:
                    // 重命名
                    renameDoc(docBeanList.get(position), position);
                    break;
                case 1:
                    // 删除
                    delOrUnlockDoc(docBeanList.get(position), false);
                    break;
                case 2:
                    // 解密
                    delOrUnlockDoc(docBeanList.get(position), true);
                    break;
                case 3:
                    // 分享
                    ShareUtils.shareFile(mActivity, docBeanList.get(position).getCurrentFilePath());
                    break;
            }
            return false;
        });

        menu.show();
    }

    /**
     * A non-VIP user gets one free use. On the first call, isUseDocEncryption is false, so the use
     * is recorded and the picker opens. On later calls the first branch returns early, showing the
     * VIP dialog only when isNotLogin returns false.
     */
    public final void selectDoc() {
        // 非会员只有次数限制
        if (VipUtils.isNotVip() && VipUtils.isUseDocEncryption()) {
            if (!VipUtils.isNotLogin(mActivity)) {
                VipUtils.showVipDialog(mActivity);
                ToastUtils.showShort("已无试用次数，开通VIP无限使用");
            }
            return;
        } else if (VipUtils.isNotVip() && !VipUtils.isUseDocEncryption()) {
            VipUtils.setSpIsUseDocEncryption();
        }

        // The request code 101 must match the check in onActivityResult, or the picked path is
        // ignored.
        DocFileSelectionActivity.start(mActivity, 101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == RESULT_OK) {
            // The path is read under the same key that DocFileSelectionActivity.onSelFileClick
            // writes.
            encryptionDoc(data.getStringExtra("intent_doc_type_result_path"));
        }
    }

    /**
     * Moves the picked file into ENCRYPTION_DOC_DIR plus folderName, records it in the database
     * and the list, then recounts the folder. If the move fails, nothing is recorded.
     */
    public final void encryptionDoc(String path) {
        // 对文档进行加密
        String fileName = FileUtils.getFileName(path);
        String storageLocation = FileConstant.ENCRYPTION_DOC_DIR;
        String newPath = storageLocation + folderName + File.separator + fileName;
        // A document of the same name already stored here keeps its file: the new one is numbered.
        for (int i = 1; FileUtils.isFileExists(newPath); i++) {
            // The numbered name is always built from the original name. For example, if report.pdf
            // exists, report(1).pdf is tried next, then report(2).pdf.
            fileName = FileUtils.getFileNameNoExtension(path) + "(" + i + ")." + FileUtils.getFileExtension(path);
            newPath = storageLocation + folderName + File.separator + fileName;
        }

        if (!FileUtils.move(path, newPath)) {
            ToastUtils.showShort("添加失败，出现异常");
            return;
        }

        DocBean bean = new DocBean();

        // The size is read from the new path because the file has already been moved. The
        // extension comes from the old path, which has the same extension.
        bean.setFileSize(FileUtils.getSize(newPath));
        bean.setFileFormat(FileUtils.getFileExtension(path));
        bean.setFolderName(folderName);
        bean.setOriginalPath(path);
        bean.setDocName(fileName);
        bean.setStorageLocation(storageLocation);
        // The value returned by insertBean is stored as the bean's uid, so the in-memory bean
        // carries the identifier the DAO gave its row.
        bean.setUid(AppOutDatabase.getInstance(BaseUtils.getContext()).docBeanDao().insertBean(bean));
        docBeanList.add(bean);
        docAdapter.notifyDataSetChanged();
        refreshView();

        // 更新文件夹里文件数
        int size = AppOutDatabase.getInstance(BaseUtils.getContext()).docBeanDao().getBeanByFolder(folderName).size();
        AppOutDatabase.getInstance(BaseUtils.getContext()).docFolderBeanDao().updateFileNum(folderName, size);

    }

    /**
     * 重命名文档
     *
     * @param docBean
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void renameDoc(DocBean docBean, int position) {
        // The dialog is prefilled with the name without its extension, and the stored fileFormat
        // is appended to whatever is entered. For example, notes.txt shows "notes", and entering
        // "plan" renames the file to plan.txt.
        TextInfo textInfo = new TextInfo().setFontColor(getColor(R.color.main_color));

        InputInfo inputInfo = new InputInfo()
                .setCursorColor(getColor(R.color.main_color))
                .setBottomLineColor(getColor(R.color.main_color));

        new InputDialog("修改文件名称", "请输入新的文件的名称", "确定", "取消", com.velnovex.yinsi.utils.FileUtils.removeFileExtension(docBean.getDocName()))
                .setCancelable(false)
                .setInputInfo(inputInfo)
                .setCancelTextInfo(textInfo)
                .setOkTextInfo(textInfo)
                .setOkButton((baseDialog, v, inputStr) -> {
                    // An empty entry is rejected with a toast before any file or record is
                    // touched.
                    if (TextUtils.isEmpty(inputStr)) {
                        ToastUtils.showShort("文件名称不可为空！");
                        return false;
                    }
                    inputStr = inputStr + "." + docBean.getFileFormat();
                    // The file rename and the database update both look up the old name, so they
                    // must run before setDocName below changes it. A failed rename changes nothing.
                    if (!FileUtils.rename(FileConstant.ENCRYPTION_DOC_DIR + folderName + File.separator + docBean.getDocName(), inputStr)) {
                        ToastUtils.showShort("重命名失败，出现异常");
                        return false;
                    }
                    AppOutDatabase.getInstance(BaseUtils.getContext()).docBeanDao().updateDocName(folderName, docBean.getDocName(), inputStr);
                    // The bean at this position is updated in place, so the list shows the new
                    // name without a reload.
                    docBeanList.get(position).setDocName(inputStr);
                    docAdapter.notifyDataSetChanged();
                    return false;
                }).show();
    }

    /**
     * 解密或删除单个文档
     *
     * @param docBean
     */

    @SuppressLint("NotifyDataSetChanged")
    public final boolean delOrUnlockDoc(DocBean docBean, boolean isUnlock) {
        // Restoring recreates the original parent directory first, because it may have been
        // removed since the file was encrypted. A failed move keeps the document and its record.
        if (isUnlock) {
            // 保存到原位置
            FileUtils.createOrExistsDir(new File(docBean.getOriginalPath()).getParent());
            // For a restore, a failed move returns false before the record or the file is deleted.
            if (!FileUtils.move(docBean.getCurrentFilePath(), docBean.getOriginalPath())) {
                ToastUtils.showShort("还原失败，出现异常");
                return false;
            }
            BitmapUtils.refreshAlbum(this, new File(docBean.getOriginalPath()));
        }
        // 删除记录并更新文件夹表中该文件夹的文件数
        AppOutDatabase.getInstance(BaseUtils.getContext()).docBeanDao().deleteBean(docBean);
        // The count is recomputed from the records remaining after the delete, using the bean's
        // own folder name.
        int size = AppOutDatabase.getInstance(BaseUtils.getContext()).docBeanDao().getBeanByFolder(docBean.getFolderName()).size();
        AppOutDatabase.getInstance(BaseUtils.getContext()).docFolderBeanDao().updateFileNum(docBean.getFolderName(), size);

        // After a successful restore the move has already taken the file away, so this delete only
        // matters for plain deletion.
        FileUtils.delete(docBean.getCurrentFilePath());
        docBeanList.remove(docBean);
        docAdapter.notifyDataSetChanged();
        refreshView();

        // In bulk actions this toast appears once per document, followed by the toast of the
        // calling loop.
        ToastUtils.showShort(isUnlock ? "已还原文档到原位置" : "删除成功");
        return true;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_nav_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The edit item sits on the normal toolbar, which is hidden during edit mode, so in
        // practice this item only enters edit mode.
        if (item.getItemId() == R.id.toolbar_edit) {
            changeEditMode();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * toolbar编辑和正常模式切换
     */
    public final void changeEditMode() {
        // Unticking checkTopAll on exit fires its listener, which clears the adapter's selection
        // if the box was ticked. On entry the selection is cleared directly with
        // setAllSelect(false).
        if (isEdit) {
            isEdit = false;
            // 显示底部添加按钮
            binding.ivAddFile.setVisibility(View.VISIBLE);
            // 显示正常状态下的toolbar
            binding.toolbar.setVisibility(View.VISIBLE);
            // 隐藏编辑状态下的toolbar
            binding.llTopMenu.setVisibility(View.GONE);
            // 隐藏底部菜单栏
            binding.llBottomMenu.setVisibility(View.GONE);
            // 取消全选
            binding.checkTopAll.setChecked(false);
            // 设置非选择模式
            docAdapter.setSelectMode(false);
        } else {
            isEdit = true;
            // 隐藏底部添加按钮
            binding.ivAddFile.setVisibility(View.GONE);
            // 隐藏正常状态下的toolbar
            binding.toolbar.setVisibility(View.GONE);
            // 显示编辑状态下的toolbar
            binding.llTopMenu.setVisibility(View.VISIBLE);
            // 显示底部菜单栏
            binding.llBottomMenu.setVisibility(View.VISIBLE);
            // 设置选择模式
            docAdapter.setSelectMode(true);
            // 取消全选
            docAdapter.setAllSelect(false);
        }
    }

    /**
     * 首次进入加密界面提示引导加密界面
     */
    public final void showEncryptionTip() {
        // Confirming always goes on to selectDoc. The flag is stored only when the checkbox is
        // ticked, so leaving it unticked brings the tip back on the next add.
        CustomDialog.build()
                .setMaskColor(Color.parseColor("#4D000000"))
                .setCustomView(new OnBindView<CustomDialog>(R.layout.dialog_encryption_tip) {
                    @Override
                    public void onBind(final CustomDialog dialog, View v) {
                        TextView tvConfirm = v.findViewById(R.id.tv_confirm);
                        CheckBox checkBox = v.findViewById(R.id.check_agree);

                        tvConfirm.setOnClickListener(view -> {
                            if (checkBox.isChecked()) {
                                SPUtils.getInstance().put("sp_is_tip_encryption_file", true);
                            }
                            selectDoc();
                            dialog.dismiss();
                        });
                    }
                })
                .show();
    }

    @Override
    public void onBackPressed() {
        // 处于编辑模式下，按下back键后退出编辑模式
        if (isEdit) {
            changeEditMode();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_doc_file_list;
    }
}
