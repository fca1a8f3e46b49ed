/*
 * Builds the content of a resolution picker popup: getChildView shows the original size as
 * width×height above a RecyclerView of fifteen fixed sizes built by initData. Width and height are
 * kept as separate strings in public fields next to resolvingPowerPosition, where -1 means the
 * original size; row taps and the original row rewrite all three together. Confirm sends the three
 * values to OnResolvingPowerListener.onResult and then calls onClickClose, since the class has no
 * window reference of its own.
 */
package com.velnovex.yinsi.popup;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huoyubai.jiami.R;
import com.velnovex.yinsi.adapter.video.ResolvingPowerAdapter;
import com.velnovex.yinsi.model.ResolvingPowerBean;
import com.velnovex.yinsi.utils.BaseUtils;
import com.velnovex.yinsi.widget.CommonPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class ResolvingPowerPopup implements CommonPopupWindow.ViewInterface {

    /**
     * 视频宽
     */
    public String videoWidth;

    /**
     * 视频高
     */
    public String videoHeight;

    /**
     * 当前分辨率选择的索引
     */
    public int resolvingPowerPosition;

    /**
     * Must be non-null; the close and confirm handlers invoke it without a check.
     */
    public OnResolvingPowerListener onResolvingPowerListener;

    /**
     * @param videoWidth                   视频原分辨率的宽
     * @param videoHeight                  视频原分辨率的高
     * @param resolvingPowerPosition       选择分辨率的索引值
     * @param onResolvingPowerListener     监听器
     */
    public ResolvingPowerPopup(String videoWidth, String videoHeight, int resolvingPowerPosition, OnResolvingPowerListener onResolvingPowerListener) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.resolvingPowerPosition = resolvingPowerPosition;
        this.onResolvingPowerListener = onResolvingPowerListener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getChildView(View view, int layoutResId) {
        view.findViewById(R.id.iv_close).setOnClickListener(v -> onResolvingPowerListener.onClickClose());
        RelativeLayout rlOrigin = view.findViewById(R.id.rl_origin);
        ImageView ivOriginSel = view.findViewById(R.id.iv_origin_sel);
        TextView tvOriginValue = view.findViewById(R.id.tv_original_value);
        ivOriginSel.setSelected(true);
        // Joined with the multiplication sign, so "1920" and "1080" display as 1920×1080; a null
        // field would show as the text null.
        tvOriginValue.setText(videoWidth + "×" + videoHeight);
        // Both values are captured once here, so the original row can restore the pair the fields
        // held when the view was wired, even after several picks.
        String originWidth = videoWidth, originHeight = videoHeight;
        List<ResolvingPowerBean> list = initData();
        RecyclerView rvResolvingPowerSel = view.findViewById(R.id.rv_resolving_power_sel);
        rvResolvingPowerSel.setLayoutManager(new LinearLayoutManager(BaseUtils.getContext(), LinearLayoutManager.VERTICAL, false));
        ResolvingPowerAdapter adapter = new ResolvingPowerAdapter(list);
        rvResolvingPowerSel.setAdapter(adapter);
        // A saved index, which must be valid for the fifteen-entry list, is shown as selected
        // instead of the original row.
        if (resolvingPowerPosition != -1) {
            ivOriginSel.setSelected(false);
            adapter.positionIndex = resolvingPowerPosition;
            adapter.notifyDataSetChanged();
        }
        // Width and height are read from the same entry, so they stay a listed pair, e.g. index 4
        // gives width "720" and height "1280".
        adapter.setOnItemClickListener(position -> {
            ivOriginSel.setSelected(false);
            adapter.positionIndex = position;
            adapter.notifyDataSetChanged();
            videoHeight = list.get(position).getHeight();
            videoWidth = list.get(position).getWidth();
            resolvingPowerPosition = position;
        });
        // The original row restores the original width and height along with position -1.
        rlOrigin.setOnClickListener(v -> {
            ivOriginSel.setSelected(true);
            adapter.positionIndex = -1;
            adapter.notifyDataSetChanged();
            resolvingPowerPosition = -1;
            videoWidth = originWidth;
            videoHeight = originHeight;
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            onResolvingPowerListener.onResult(resolvingPowerPosition, videoWidth, videoHeight);
            onResolvingPowerListener.onClickClose();
        });
    }

    /**
     * Each entry passes width, height and a group label in that order; portrait rows swap the
     * numbers of their landscape counterparts, e.g. 720×1280 against 1280×720, and a saved
     * position depends on this order and count.
     */
    public final List<ResolvingPowerBean> initData() {
        List<ResolvingPowerBean> list = new ArrayList<>();
        list.add(new ResolvingPowerBean("960", "540", "横屏（16:9）"));
        list.add(new ResolvingPowerBean("1280", "720", "横屏（16:9）"));
        list.add(new ResolvingPowerBean("1920", "1080", "横屏（16:9）"));
        list.add(new ResolvingPowerBean("540", "960", "竖屏（9:16）"));
        list.add(new ResolvingPowerBean("720", "1280", "竖屏（9:16）"));
        list.add(new ResolvingPowerBean("1080", "1920", "竖屏（9:16）"));
        list.add(new ResolvingPowerBean("1280", "960", "横屏（4:3）"));
        list.add(new ResolvingPowerBean("640", "480", "横屏（4:3）"));
        list.add(new ResolvingPowerBean("320", "240", "横屏（4:3）"));
        list.add(new ResolvingPowerBean("960", "1280", "竖屏（3:4）"));
        list.add(new ResolvingPowerBean("480", "640", "竖屏（3:4）"));
        list.add(new ResolvingPowerBean("240", "320", "竖屏（3:4）"));
        list.add(new ResolvingPowerBean("1366", "768", "其他屏幕"));
        list.add(new ResolvingPowerBean("1600", "1024", "其他屏幕"));
        list.add(new ResolvingPowerBean("2560", "1440", "其他屏幕"));
        return list;
    }

    public interface OnResolvingPowerListener {
        void onClickClose();
        void onResult(int position, String width, String height);
    }

}
