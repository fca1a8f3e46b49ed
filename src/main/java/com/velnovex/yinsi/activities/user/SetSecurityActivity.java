/*
 * Shows the screen for choosing a security question and typing its answer. The question comes from
 * a drop-down list in a popup, and both values are saved to shared preferences. The launch flag
 * isFirstSet changes the layout and what happens after saving. On a first setup, saving also
 * records that the user agreement was accepted and opens the main screen.
 */
package com.velnovex.yinsi.activities.user;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huoyubai.jiami.R;
import com.luck.picture.lib.utils.DensityUtil;
import com.velnovex.yinsi.activities.MainActivity;
import com.velnovex.yinsi.adapter.QuestionAdapter;
import com.velnovex.yinsi.base.BaseActivity;
import com.velnovex.yinsi.databinding.ActivitySetSecurityBinding;
import com.velnovex.yinsi.widget.CommonPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * description ：密保设置界面
 */
public class SetSecurityActivity extends BaseActivity<ActivitySetSecurityBinding> {

    public CommonPopupWindow commonPopupWindow;
    /**
     * Read from the launch intent; it decides both the layout and the steps after saving.
     */
    public boolean isFirstSet;

    public static void start(Activity mActivity, boolean isFirstSet) {
        Intent intent = new Intent(mActivity, SetSecurityActivity.class);
        intent.putExtra("intent_set_security_is_first_set", isFirstSet);
        mActivity.startActivity(intent);
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
        // Defaults to true when the extra is missing, so a bare launch behaves as a first setup.
        isFirstSet = getIntent().getBooleanExtra("intent_set_security_is_first_set", true);
    }

    @Override
    public void initView() {
        binding.llToolbar.tvTitle.setText("设置密保问题");
        binding.llToolbar.ivTitleBack.setOnClickListener(view -> finish());

        // On a first setup the toolbar, and with it its back button, is hidden and the first-setup
        // title stays. Otherwise that title is hidden and the toolbar shows.
        if (isFirstSet) {
            binding.llToolbar.toolbarCard.setVisibility(View.GONE);
        } else {
            binding.tvFirstTitle.setVisibility(View.GONE);
        }

        binding.llQuestion.setOnClickListener(view -> showSelectionPopup());
        binding.tvConfirm.setOnClickListener(view -> saveSecurity());
    }

    /**
     * Reads the picked question and the typed answer, refuses to save if either is empty, then
     * stores both and closes the screen.
     */
    public final void saveSecurity() {
        String question = binding.tvQuestion.getText().toString();
        String answer = binding.etAnswer.getText().toString();
        // tvQuestion only changes when a list item is picked, so an empty check here also catches
        // a question that was never chosen.
        if (TextUtils.isEmpty(question) || TextUtils.isEmpty(answer)) {
            ToastUtils.showShort("值不可为空");
            return;
        }
        SPUtils.getInstance().put("sp_security_answer", answer);
        SPUtils.getInstance().put("sp_security_question", question);
        ToastUtils.showShort("密保设置成功！");
        // Only the first setup moves on to the main screen and sets the agreement flag. A later
        // edit just returns to the screen that opened this one.
        if (isFirstSet) {
            MainActivity.start(mActivity);
            SPUtils.getInstance().put("sp_is_agree_user_agreement", true);
        }
        finish();
    }

    public final void showSelectionPopup() {
        // Stops a second tap from stacking another popup on one that is already showing.
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) return;
        commonPopupWindow = new CommonPopupWindow.Builder(mActivity)
                .setView(R.layout.popup_question_list)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new SelectionPopup())
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.PopInAnimal)
                .create();
        // The -40 dp vertical offset moves the drop-down up so it sits over the question row
        // rather than below it.
        commonPopupWindow.showAsDropDown(binding.llQuestion, 0, DensityUtil.dip2px(mActivity, -40));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_security;
    }

    /**
     * Fills the popup's view when it is created. The six questions are rebuilt on each creation,
     * and a row's position maps straight into that list.
     */
    public class SelectionPopup implements CommonPopupWindow.ViewInterface {

        @Override
        public void getChildView(View view, int layoutResId) {
            List<String> list = new ArrayList<>();
            list.add("你想去哪个城市");
            list.add("你毕业于哪个初中");
            list.add("你父亲的名字");
            list.add("你母亲的名字");
            list.add("你最喜欢的颜色");
            list.add("你最喜欢的食物");
            TextView answerTv = view.findViewById(R.id.answerTv);
            // Closes the popup without changing the current question.
            answerTv.setOnClickListener(view1 -> commonPopupWindow.dismiss());
            ListView answerLv = view.findViewById(R.id.answerLv);
            QuestionAdapter adapter = new QuestionAdapter(mActivity, R.layout.item_question, list);
            answerLv.setAdapter(adapter);
            answerLv.setOnItemClickListener((adapterView, view12, position, l) -> {
                // The adapter uses the same list, so position picks the tapped question's text.
                binding.tvQuestion.setText(list.get(position));
                commonPopupWindow.dismiss();
            });
        }

    }

}
