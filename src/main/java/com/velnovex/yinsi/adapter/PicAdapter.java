/*
 * Shows picture thumbnails in a RecyclerView and supports a select mode with all-select and
 * clear-all. Each picture file is loaded through Glide from its current path. In select mode, a
 * tap toggles the bean's selection flag and adds or removes the bean in selPicBeanList, then
 * redraws all rows and reports the count. Outside select mode, a tap sends the position to the
 * listener. setSelectMode and setAllSelect change the mode and both selection records, and the
 * listener must be set before taps or setAllSelect, since it is called without a null check.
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
import com.velnovex.yinsi.database.bean.PicBean;

import java.util.ArrayList;
import java.util.List;

public class PicAdapter extends RecyclerView.Adapter<PicAdapter.ViewHolder> {


    /**
     * The caller's list reference; the selection flags of its beans are changed in place.
     */
    public List<PicBean> picBeanList;
    /**
     * 选中的内容
     */
    public List<PicBean> selPicBeanList = new ArrayList<>();

    /**
     * When true, a tap toggles selection and the choice overlay shows on selected pictures.
     */
    public boolean isSelectMode;
    /**
     * Holds the last setAllSelect value; setSelectMode resets it to false.
     */
    public boolean isAllSelect;



    public PicAdapter(List<PicBean> picBeanList){
        this.picBeanList = picBeanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull PicAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        PicBean picBean = picBeanList.get(position);

        // The thumbnail is loaded from the bean's current file path each time the row is bound.
        Glide.with(holder.itemView.getContext())
                .load(picBean.getCurrentFilePath())
                .into(holder.ivPic);

        // The choice overlay shows only for selected beans in select mode, and is always hidden
        // outside it. This also clears any overlay left on a recycled row.
        if (isSelectMode){
            LogUtils.w(">>>走了这边3" + picBean.isSelection());
            holder.rlChoice.setVisibility(picBean.isSelection() ? View.VISIBLE : View.GONE);
        }else {
            holder.rlChoice.setVisibility(View.GONE);
        }


        holder.itemView.setOnClickListener(v -> {

            if (isSelectMode){
                LogUtils.w(">>走了这边1");
                // Flag and list stay in step; for example, selecting rows 1 and 3 and then tapping
                // row 3 again leaves row 1's bean and reports 1.
                if (picBean.isSelection()){
                    picBeanList.get(position).setSelection(false);
                    selPicBeanList.remove(picBean);
                }else {
                    picBeanList.get(position).setSelection(true);
                    selPicBeanList.add(picBean);
                }
                // Redraws every row so the overlay matches the new flag, then reports the
                // selection size.
                notifyDataSetChanged(picBeanList);
                onItemClickListener.getSelNumber(selPicBeanList.size());
            }else {
                LogUtils.w(">>走了这边2");
                onItemClickListener.onItemClick(position);
            }
        });

    }

    /**
     * Replaces the list reference and redraws every row.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void notifyDataSetChanged(List<PicBean> picBeanList){
        this.picBeanList = picBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return picBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        public ImageView ivPic;
        public ImageView ivBg;
        public RelativeLayout rlChoice;
        public ImageView ivChoice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
            ivBg = itemView.findViewById(R.id.iv_bg);
            ivChoice = itemView.findViewById(R.id.iv_choice);
            rlChoice = itemView.findViewById(R.id.rl_choice);
        }
    }

    /**
     * Returns the live selection list rather than a copy.
     */
    public List<PicBean> getSelectList(){
        return selPicBeanList;
    }
    //---------------------------------
    //---------------  选择模式  ------
    //---------------------------------
    public void setSelectMode(boolean selectMode) {
        // Empties the selection list and clears isAllSelect, and does not reset the beans' own
        // flags; setAllSelect(false) does that.
        this.isSelectMode = selectMode;
        selPicBeanList.clear();
        isAllSelect = false;
        notifyDataSetChanged();
    }

    //---------------------------------
    //---------------  全选/反选  -----
    //---------------------------------
    @SuppressLint("NotifyDataSetChanged")
    public void setAllSelect(boolean selAll){
        // With 8 pictures, true puts the same 8 bean objects in the list, marks all of them, and
        // reports 8; false empties the list, unmarks every bean, and reports 0.
        isAllSelect = selAll;
        if (selAll){
            LogUtils.w(">>>走了全选");
            selPicBeanList.clear();
            selPicBeanList.addAll(picBeanList);
            for (int i = 0; i < picBeanList.size(); i++) {
                picBeanList.get(i).setSelection(true);
            }
        }else {
            LogUtils.w(">>>走了反选");
            selPicBeanList.clear();
            for (int i = 0; i < picBeanList.size(); i++) {
                picBeanList.get(i).setSelection(false);
            }
        }

        notifyDataSetChanged(picBeanList);

        onItemClickListener.getSelNumber(selPicBeanList.size());
    }


    //---------------------------------
    //---------------  Click事件  -----
    //---------------------------------
    public OnItemClickListener onItemClickListener = null;


    /**
     * onItemClick receives a tap position in normal mode, and getSelNumber receives the selected
     * count after each select-mode change.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
        void getSelNumber(int number);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }


}
