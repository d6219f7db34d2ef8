package com.sydafen.sybcom;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;

import com.sydafen.adapter.QuestionPagerAdapter;
import com.sydafen.database.DataBaseHelper;
import com.sydafen.model.QuestionBean;

import java.util.List;

/**
 * The test screen: a pager of the bank's questions, the shared mark-for-review checkbox and the
 * question list. In review (SydafenApplication.is_solution) it shows the last test's answers.
 */
public class TestONNavigation extends FragmentActivity {
	public static TestONNavigation self;
	public static CheckBox cbMarkForReview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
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
		// The list was bound before the questions were loaded.
		NavigationDrawerFragment.QLA.notifyDataSetChanged();
	}
}
