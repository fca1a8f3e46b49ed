/*
 * Builds the content of a frame-rate picker popup: getChildView shows the original rate, formatted
 * to two decimals, above a RecyclerView of twelve fixed rates. The public fields videoFrameRate
 * and framesPosition hold the current choice and are changed by the row and original-row click
 * handlers, with -1 meaning the original. Confirm passes both to OnFramesSettingListener.onResult
 * and then calls onClickClose, which is how the popup gets closed.
 */
package com.velnovex.yinsi.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huoyubai.jiami.R;
import com.velnovex.yinsi.adapter.video.FramesSettingAdapter;
import com.velnovex.yinsi.utils.BaseUtils;
import com.velnovex.yinsi.widget.CommonPopupWindow;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FramesSettingPopup implements CommonPopupWindow.ViewInterface {

    /**
     * 视频帧率
     */
    public String videoFrameRate;

    /**
     * 当前选择帧率的索引
     */
    public int framesPosition;

    /**
     * Must be non-null; the close and confirm handlers call it without a check.
     */
    public OnFramesSettingListener onFramesSettingListener;

    /**
     * @param videoFrameRate             视频原帧率
     * @param framesPosition      选择帧率的索引值
     * @param onFramesSettingListener    监听器
     */
    public FramesSettingPopup(String videoFrameRate, int framesPosition, OnFramesSettingListener onFramesSettingListener) {
        this.videoFrameRate = videoFrameRate;
        this.framesPosition = framesPosition;
        this.onFramesSettingListener = onFramesSettingListener;
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        view.findViewById(R.id.iv_close).setOnClickListener(v -> onFramesSettingListener.onClickClose());
        RelativeLayout rlOrigin = view.findViewById(R.id.rl_origin);
        ImageView ivOriginSel = view.findViewById(R.id.iv_origin_sel);
        TextView tvOriginValue = view.findViewById(R.id.tv_original_value);
        ivOriginSel.setSelected(true);
        // videoFrameRate must parse as a double or Double.parseDouble throws; only the label is
        // formatted, e.g. "30" shows as "30.00" while the field keeps "30".
        tvOriginValue.setText(new DecimalFormat("0.00").format(Double.parseDouble(videoFrameRate)));
        String originFrameRate = videoFrameRate;
        List<Double> list = initData();
        RecyclerView rvFramesSel = view.findViewById(R.id.rv_frames_sel);
        rvFramesSel.setLayoutManager(new LinearLayoutManager(BaseUtils.getContext(), LinearLayoutManager.VERTICAL, false));
        FramesSettingAdapter adapter = new FramesSettingAdapter(list);
        rvFramesSel.setAdapter(adapter);
        // Restores a previous pick: the original marker is cleared and the saved index, which must
        // fall within the twelve-entry list, is highlighted.
        if (framesPosition != -1) {
            ivOriginSel.setSelected(false);
            adapter.positionIndex = framesPosition;
            adapter.notifyDataSetChanged();
        }
        adapter.setOnItemClickListener(position -> {
            ivOriginSel.setSelected(false);
            adapter.positionIndex = position;
            adapter.notifyDataSetChanged();
            framesPosition = position;
            // String.valueOf on the Double gives Java's own text, e.g. index 3 yields "1.0" and
            // index 1 yields "29.97", not the two-decimal form shown for the original.
            videoFrameRate = String.valueOf(list.get(position));
        });
        // The original row restores the original frame rate along with position -1.
        rlOrigin.setOnClickListener(v -> {
            ivOriginSel.setSelected(true);
            adapter.positionIndex = -1;
            adapter.notifyDataSetChanged();
            framesPosition = -1;
            videoFrameRate = originFrameRate;
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            onFramesSettingListener.onResult(framesPosition, videoFrameRate);
            onFramesSettingListener.onClickClose();
        });
    }

    /**
     * The list is not sorted: the three fractional rates come first, then the whole rates in
     * ascending order, and positions index this exact order.
     */
    public final List<Double> initData() {
        List<Double> list = new ArrayList<>();
        list.add(23.97D);
        list.add(29.97D);
        list.add(59.94D);
        list.add(1.0D);
        list.add(2.0D);
        list.add(5.0D);
        list.add(10.0D);
        list.add(12.0D);
        list.add(15.0D);
        list.add(20.0D);
        list.add(50.0D);
        list.add(60.0D);
        return list;
    }

    public interface OnFramesSettingListener {
        void onClickClose();
        void onResult(int position, String framerate);
    }

}
