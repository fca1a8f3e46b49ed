/*
 * Shows a list of bitmaps in a RecyclerView, one image per row, using a row layout chosen by the
 * type given at construction. getItemViewType returns that same type for every position, so
 * onCreateViewHolder inflates one layout for the whole list and onBindViewHolder only loads each
 * bitmap into it through Glide.
 */
package com.velnovex.yinsi.adapter.editpic;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.huoyubai.jiami.R;

import java.util.ArrayList;
import java.util.List;

public class CropImgAdapter extends RecyclerView.Adapter<CropImgAdapter.ViewHolder> {

    public List<Bitmap> imgList;
    public int type;

    public CropImgAdapter(List<Bitmap> imgList, int type) {
        this.type = type;
        // The bitmaps are copied into a new list, so later adds or removes on the caller's list do
        // not reach this adapter, though the Bitmap objects themselves are shared.
        this.imgList = new ArrayList<>();
        this.imgList.addAll(imgList);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Type 3 selects item_crop_img_three and any other value, such as 2, selects
        // item_crop_img_two.
        if (viewType == 3) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_crop_img_three, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_crop_img_two, parent, false);
        }

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(holder.ivPic).load(imgList.get(position)).into(holder.ivPic);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a crash.
        return imgList == null ? 0 : imgList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return type;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivPic;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
        }
    }
}
