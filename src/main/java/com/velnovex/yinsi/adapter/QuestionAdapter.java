/*
 * Fills a list view with question strings. Each row is inflated from the layout id given to the
 * constructor, and the string at that position is placed in its tv_question_value text view.
 */
package com.velnovex.yinsi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huoyubai.jiami.R;

import java.util.List;

public class QuestionAdapter extends ArrayAdapter {

    /**
     * The same layout id that is passed to ArrayAdapter; it must contain a TextView with id
     * tv_question_value, or getView fails when it sets the text.
     */
    public final int mLayout;
    public List<String> questionList;

    public QuestionAdapter(@NonNull Context context, int resource, List<String> questionList) {
        super(context, resource, questionList);

        mLayout = resource;
        this.questionList = questionList;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Inflates a new row from mLayout on every call; convertView is not used here.
        View view = LayoutInflater.from(getContext()).inflate(mLayout, parent, false);

        TextView tvQuestion = view.findViewById(R.id.tv_question_value);
        tvQuestion.setText(questionList.get(position));
        return view;
    }
}
