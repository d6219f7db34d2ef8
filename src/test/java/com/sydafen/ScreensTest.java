package com.sydafen;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.sydafen.practicetest.PrQuestion;
import com.sydafen.sybcom.R;
import com.sydafen.sybcom.TestONNavigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	@Test
	public void testScreenStarts() {
		TestONNavigation activity = Robolectric.buildActivity(TestONNavigation.class).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		TextView q = (TextView) pager.getChildAt(0).findViewById(R.id.tvQuestion);
		assertEquals("Which planet is known as the Red Planet?", q.getText().toString());
	}

	@Test
	public void practiceScreenStarts() {
		PrQuestion activity = Robolectric.buildActivity(PrQuestion.class).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		TextView q = (TextView) pager.getChildAt(0).findViewById(R.id.tvQuestion);
		assertEquals("Which planet is known as the Red Planet?", q.getText().toString());
	}
}
