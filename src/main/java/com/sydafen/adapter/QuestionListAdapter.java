package com.sydafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sydafen.model.QuestionBean;
import com.sydafen.practicetest.PracticeQuesPagerAdapter;

import java.util.List;

/**
 * The question list beside a pager: a row per question, "Q n" with whether it is answered and
 * marked for review. It reads the pager adapter's static list whenever a row is bound, so the
 * pagers refresh it with notifyDataSetChanged.
 */
public class QuestionListAdapter extends BaseAdapter {
	private Context context;
	private boolean practice;

	public QuestionListAdapter(Context context, boolean practice) {
		this.context = context;
		this.practice = practice;
	}

	private List<QuestionBean> questions() {
		return practice ? PracticeQuesPagerAdapter.ques_data : QuestionPagerAdapter.ques_data;
	}

	@Override
	public int getCount() {
		return questions() == null ? 0 : questions().size();
	}

	@Override
	public Object getItem(int position) {
		return questions().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) (convertView != null ? convertView : LayoutInflater.from(context)
				.inflate(android.R.layout.simple_list_item_1, parent, false));
		QuestionBean question = questions().get(position);
		row.setText("Q " + (position + 1)
				+ (question.getAnswerSelected() != -1 ? "  answered" : "  not answered")
				+ (question.getMarkedForReview() ? "  marked for review" : ""));
		return row;
	}
}
