/*
 * Lists the works stored in the app database for one file type, reloading them on each resume and
 * after every rename or delete. loadWorks swaps the workList field for a fresh query result and
 * refreshes the adapter, which reads that field for every row. Each row opens its file, renames it
 * or deletes it. Renaming moves the file on disk and updates the record; deleting removes both the
 * file and the record.
 */
package com.velnovex.yinsi.activities.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.huoyubai.jiami.R;
import com.velnovex.yinsi.base.BaseActivity;
import com.velnovex.yinsi.database.AppDatabase;
import com.velnovex.yinsi.database.WorkDao;
import com.velnovex.yinsi.database.bean.Work;
import com.velnovex.yinsi.databinding.ActivityWorkListBinding;
import com.velnovex.yinsi.databinding.DialogEditNameBinding;
import com.velnovex.yinsi.databinding.ItemWorkBinding;
import com.velnovex.yinsi.widget.CenterDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的作品: the works the video tools recorded, newest first. fileType -1 lists every type, 0
 * videos, 1 audio, 2 pictures.
 */
public class WorkListActivity extends BaseActivity<ActivityWorkListBinding> {

    public String title;
    public int fileType;
    /**
     * Replaced, not filled, by each loadWorks; the adapter reads the field each time, so it always
     * sees the latest list.
     */
    public List<Work> workList = new ArrayList<>();
    public WorkAdapter workAdapter;

    public static void start(Activity act, String title, int fileType) {
        Intent starter = new Intent(act, WorkListActivity.class);
        starter.putExtra("intent_work_list_title", title);
        starter.putExtra("intent_work_list_file_type", fileType);
        act.startActivity(starter);
    }

    @Override
    public void initData() {
        title = getIntent().getStringExtra("intent_work_list_title");
        // An intent without the extra gets -1, the all-types list.
        fileType = getIntent().getIntExtra("intent_work_list_file_type", -1);
    }

    @Override
    public void initView() {
        initStatusBar(R.color.nav_color, true);
        binding.navigation.tvTitle.setText(title);
        binding.navigation.btnBack.setOnClickListener(v -> finish());
        workAdapter = new WorkAdapter();
        binding.rvWork.setLayoutManager(new LinearLayoutManager(this));
        binding.rvWork.setAdapter(workAdapter);
    }

    /**
     * Reloads on every resume, so works made or changed elsewhere show up.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadWorks();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_list;
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void loadWorks() {
        WorkDao workDao = AppDatabase.getInstance(this).workDao();
        switch (fileType) {
            case 0:
                workList = workDao.getWorkVideoList();
                break;
            case 1:
                workList = workDao.getWorkAudioList();
                break;
            case 2:
                workList = workDao.getWorkPicList();
                break;
            default:
                workList = workDao.getWorkList();
                // That query has no order; newest first like the typed lists.
                workList.sort((a, b) -> Long.compare(b.getUid(), a.getUid()));
                break;
        }
        // The whole list changes at once, so a full refresh is used.
        workAdapter.notifyDataSetChanged();
        binding.llEmpty.setVisibility(workList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Pictures (fileType 2) open in the picture preview, everything else in the player.
     */
    public final void openWork(Work work) {
        // The record may outlive its file, so the file is checked before anything is launched.
        if (!new File(work.getPath()).exists()) {
            ToastUtils.showShort("文件不存在");
            return;
        }
        if (work.getFileType() == 2) {
            ImagePreviewActivity.start(mActivity, work.getName(), work);
        } else {
            VideoPlayActivity.start(mActivity, work.getName(), work);
        }
    }

    /**
     * 重命名: the extension is kept, the file on disk is renamed with the record.
     */
    public final void showRenameDialog(Work work) {
        Dialog dialog = new Dialog(this, R.style.MyDialogStyle);
        // Inflated against the dialog's content frame, so the layout's own width is kept.
        DialogEditNameBinding dialogBinding = DialogEditNameBinding.inflate(getLayoutInflater(), dialog.findViewById(android.R.id.content), false);
        dialog.setContentView(dialogBinding.getRoot(), dialogBinding.getRoot().getLayoutParams());
        // From "clip.mp4" the field shows "clip"; typing "trip" saves "trip.mp4", while a name
        // with no extension is saved as typed.
        String extension = FileUtils.getFileExtension(work.getName());
        dialogBinding.etName.setText(FileUtils.getFileNameNoExtension(work.getName()));
        dialogBinding.dialogBtDis.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.dialogBtOk.setOnClickListener(v -> {
            String input = dialogBinding.etName.getText().toString().trim();
            if (TextUtils.isEmpty(input)) {
                ToastUtils.showShort("名称不能为空");
                return;
            }
            String newName = TextUtils.isEmpty(extension) ? input : input + "." + extension;
            File file = new File(work.getPath());
            // If the file is already gone, only the record's name changes and its path is kept.
            if (file.exists()) {
                // A failed rename leaves both the file and the record untouched and keeps the
                // dialog open.
                if (!FileUtils.rename(file, newName)) {
                    ToastUtils.showShort("重命名失败，该名称可能已存在");
                    return;
                }
                // The new path keeps the old folder, so the record keeps pointing at the moved
                // file.
                work.setPath(new File(file.getParent(), newName).getAbsolutePath());
            }
            work.setName(newName);
            AppDatabase.getInstance(this).workDao().updateWork(work);
            dialog.dismiss();
            loadWorks();
        });
        dialog.show();
    }

    /**
     * 删除作品 and its file, after a confirmation.
     */
    public final void showDeleteDialog(Work work) {
        CenterDialog dialog = new CenterDialog(this, R.layout.dialog_show_tip, new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
        dialog.setOnCenterClickListener((dialog1, view) -> {
            if (view.getId() == R.id.dialog_bt_ok) {
                // The file is deleted before the record and the list is reloaded straight after,
                // so the row disappears.
                FileUtils.delete(work.getPath());
                AppDatabase.getInstance(this).workDao().deleteWork(work);
                loadWorks();
            }
        });
        dialog.show();
        dialog.setText(R.id.dialog_tv_title, "删除作品");
        dialog.setText(R.id.dialog_tv_text, "确定删除该作品吗？删除后文件无法恢复");
    }

    public class WorkAdapter extends RecyclerView.Adapter<WorkAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(ItemWorkBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The listeners below capture this position's work, so a reused holder acts on the
            // item it now shows.
            Work work = workList.get(position);
            ItemWorkBinding item = holder.item;
            item.tvFileName.setText(work.getName());
            item.tvTime.setText(TimeUtils.millis2String(work.getTime(), "yyyy-MM-dd HH:mm"));
            // The size is read from the file on disk at each bind.
            item.tvFileSize.setText(FileUtils.getSize(work.getPath()));
            // Glide loads the cover straight from the work's file.
            Glide.with(item.ivCover).load(new File(work.getPath())).into(item.ivCover);
            item.getRoot().setOnClickListener(v -> openWork(work));
            item.btnRename.setOnClickListener(v -> showRenameDialog(work));
            item.btnDelete.setOnClickListener(v -> showDeleteDialog(work));
        }

        @Override
        public int getItemCount() {
            return workList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ItemWorkBinding item;

            public ViewHolder(ItemWorkBinding item) {
                super(item.getRoot());
                this.item = item;
            }
        }
    }
}
