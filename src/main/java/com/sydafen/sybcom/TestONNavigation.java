package com.sydafen.sybcom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;

import com.sydafen.adapter.QuestionPagerAdapter;
import com.sydafen.database.DataBaseHelper;
import com.sydafen.model.QuestionBean;

import java.util.List;

/**
 * The test screen: a pager of the bank's questions, the shared mark-for-review checkbox and the
 * question list. Finish opens it again in review (SydafenApplication.is_solution), on the answers
 * just given.
 */
public class TestONNavigation extends FragmentActivity {
	public static TestONNavigation self;
	public static CheckBox cbMarkForReview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		SydafenApplication.is_solution = getIntent().getBooleanExtra(SydafenApplication.EXTRA_SOLUTION, false);
		super.onCreate(savedInstanceState);
		self = this;
		setContentView(R.layout.activity_test_on_navigation);
		cbMarkForReview = (CheckBox) findViewById(R.id.cbMarkForReview);

		List<QuestionBean> questions = QuestionPagerAdapter.ques_data;
		if (!SydafenApplication.is_solution || questions == null) {
			questions = new DataBaseHelper(this).getQuestions();
		}
		ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(new QuestionPagerAdapter(this, questions, viewPager));
		// The adapter syncs the shared checkbox only while it builds a page; sync it to each page shown.
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				cbMarkForReview.setChecked(QuestionPagerAdapter.ques_data.get(position).getMarkedForReview());
			}
		});
		findViewById(R.id.btnFinish).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(TestONNavigation.this, TestONNavigation.class).putExtra(SydafenApplication.EXTRA_SOLUTION, true));
				finish();
			}
		});
		// The list was bound before the questions were loaded.
		NavigationDrawerFragment.QLA.notifyDataSetChanged();
	}
}
