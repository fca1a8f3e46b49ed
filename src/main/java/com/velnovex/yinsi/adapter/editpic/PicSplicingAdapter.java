/*
 * Lists picture paths as rows that can be reordered by dragging and removed with a clear button.
 * Each holder keeps the SwipeRecyclerView handed to the adapter and starts a drag on it as soon as
 * a finger goes down on the row's splicing area, while the clear button sends the row's current
 * position to the listener. The adapter keeps the caller's list itself rather than a copy, so the
 * caller's changes to that list show here once the adapter is notified.
 */
package com.velnovex.yinsi.adapter.editpic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.huoyubai.jiami.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PicSplicingAdapter extends RecyclerView.Adapter<PicSplicingAdapter.ViewHolder> {
    public Context mContext;
    public SwipeRecyclerView mMenuRecyclerView;
    /**
     * This empty list is only a default; the constructor replaces it with the caller's list.
     */
    public List<String> picPathList = new ArrayList<>();

    public PicSplicingAdapter(Context context, SwipeRecyclerView menuRecyclerView, List<String> picPathList) {
        this.mContext = context;
        this.mMenuRecyclerView = menuRecyclerView;
        this.picPathList = picPathList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pic_splicing, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The holder needs the recycler view to start a drag from its own touch handler, so it is
        // handed over when the holder is created.
        holder.mMenuRecyclerView = this.mMenuRecyclerView;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String picPath = picPathList.get(position);
        Glide.with(mContext).load(picPath).into(holder.ivPic);
        // The position is read at the tap, so a row moved by a drag reports where it is now. A
        // listener must be set before a tap, since it is called without a null check.
        holder.ivClear.setOnClickListener(v -> onItemClickListener.onItemClearClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return picPathList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {
        public ImageView ivPic;
        public ImageView ivClear;
        public SwipeRecyclerView mMenuRecyclerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
            ivClear = itemView.findViewById(R.id.iv_clear);

            // Only touches on rl_splicing start a drag; touches elsewhere in the row, such as on
            // the clear button, do not.
            itemView.findViewById(R.id.rl_splicing).setOnTouchListener(this);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The drag begins on the first touch, without waiting for a long press.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mMenuRecyclerView.startDrag(this);
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // runs after the drag is started.
            return false;
        }
    }

    /**
     * Stays null until setOnItemClickListener is called.
     */
    public OnItemClickListener onItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClearClick(int position);
    }
}
