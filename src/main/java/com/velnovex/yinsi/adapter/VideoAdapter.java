/*
 * Shows video thumbnails in a RecyclerView with a selection mode in which taps pick items instead
 * of opening them. Each VideoBean carries its own selection flag, and selVideoBeanList collects
 * the picked beans so the caller can read them through getSelectList. In select mode a tap flips
 * the flag, adds or removes the bean, redraws every row and reports the new count; otherwise the
 * tap passes the position on. setSelectMode empties the picked list and setAllSelect fills or
 * empties it, and a listener must be set before any tap or select-all call.
 */
package com.velnovex.yinsi.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.huoyubai.jiami.R;
import com.velnovex.yinsi.database.bean.VideoBean;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

    public List<VideoBean> videoBeanList;
    public boolean isSelectMode;
    /**
     * Holds the same bean objects found in videoBeanList, not copies, so a flag set on one is seen
     * through the other.
     */
    public List<VideoBean> selVideoBeanList = new ArrayList<>();
    public boolean isAllSelect;

    public VideoAdapter(List<VideoBean> data) {
        this.videoBeanList = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        VideoBean videoBean = videoBeanList.get(position);
        Glide.with(holder.itemView.getContext()).load(videoBean.getCurrentFilePath()).into(holder.ivPic);
        if (isSelectMode) {
            // The overlay shows only when select mode is on and this bean is flagged; every other
            // case hides it, so a recycled row never keeps an overlay from its previous item.
            holder.rlChoice.setVisibility(videoBean.isSelection() ? View.VISIBLE : View.GONE);
        } else {
            holder.rlChoice.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(v -> {
            if (isSelectMode) {
                LogUtils.w(">>走了这边1");
                if (videoBean.isSelection()) {
                    videoBeanList.get(position).setSelection(false);
                    selVideoBeanList.remove(videoBean);
                } else {
                    videoBeanList.get(position).setSelection(true);
                    selVideoBeanList.add(videoBean);
                }
                // Redrawing every row is what makes the overlay follow the new flag; the list
                // passed in is the current one, so the data stays the same.
                notifyDataSetChanged(videoBeanList);

                // The count is the picked list's size, e.g. picking a third item reports 3; the
                // listener is called without a null check.
                onItemClickListener.getSelNumber(selVideoBeanList.size());
            } else {
                LogUtils.w(">>走了这边2");
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void notifyDataSetChanged(List<VideoBean> data) {
        this.videoBeanList = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return videoBeanList.size();
    }

    public List<VideoBean> getSelectList() {
        return selVideoBeanList;
    }

    /**
     * Switching mode either way empties the picked list, clears isAllSelect and redraws so the
     * overlays follow the mode; each bean's own flag is not reset here.
     */
    public void setSelectMode(boolean selectMode) {
        isSelectMode = selectMode;
        selVideoBeanList.clear();
        isAllSelect = false;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setAllSelect(boolean isAll) {
        this.isAllSelect = isAll;
        if (isAllSelect) {
            LogUtils.w(">>>走了全选");
            selVideoBeanList.clear();
            selVideoBeanList.addAll(videoBeanList);
            for (int i = 0; i < selVideoBeanList.size(); i++)
                selVideoBeanList.get(i).setSelection(true);
        } else {
            LogUtils.w(">>>走了反选");
            selVideoBeanList.clear();
            for (int i = 0; i < videoBeanList.size(); i++)
                videoBeanList.get(i).setSelection(false);
        }
        notifyDataSetChanged(videoBeanList);

        onItemClickListener.getSelNumber(selVideoBeanList.size());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivPic;
        public ImageView ivBg;
        public ImageView ivChoice;
        public RelativeLayout rlChoice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
            ivBg = itemView.findViewById(R.id.iv_bg);
            ivChoice = itemView.findViewById(R.id.iv_choice);
            rlChoice = itemView.findViewById(R.id.rl_choice);
        }
    }

    public OnItemClickListener onItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void getSelNumber(int number);

        void onItemClick(int position);
    }
}
