/*
 * Builds the practice screen's question list: a bare ListView whose QuestionListAdapter reads
 * PracticeQuesPagerAdapter.ques_data. The adapter is kept in the static QLA, and
 * PrQuestion.onCreate calls notifyDataSetChanged on it once its layout is set.
 */
package com.sydafen.practicetest;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.sydafen.adapter.QuestionListAdapter;

/**
 * The practice screen's question list, over PracticeQuesPagerAdapter.ques_data.
 */
public class PrNavigationDrawerFragment extends Fragment {
    public static QuestionListAdapter QLA;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView questionList = new ListView(getActivity());
        QLA = new QuestionListAdapter(getActivity(), true);
        questionList.setAdapter(QLA);
        return questionList;
    }
}
