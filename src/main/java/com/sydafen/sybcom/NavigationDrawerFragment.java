package com.sydafen.sybcom;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.sydafen.adapter.QuestionListAdapter;

/**
 * The test screen's question list. QLA is set when the view is created, before the pager builds
 * its first page.
 */
public class NavigationDrawerFragment extends Fragment {
	public static QuestionListAdapter QLA;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView questionList = new ListView(getActivity());
		QLA = new QuestionListAdapter(getActivity(), false);
		questionList.setAdapter(QLA);
		return questionList;
	}
}
