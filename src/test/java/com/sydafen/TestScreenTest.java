/*
 * Checks the test screen end to end under Robolectric, on the shipped question bank. Each test
 * starts TestONNavigation and moves through the ViewPager with Screens.page. It then reads the
 * page views, the static QuestionPagerAdapter.ques_data and the question list. The review tests
 * tap Finish and launch the intent it starts, so the new activity reuses the answers stored on the
 * static questions. A launch without that intent reads the bank again. The expected texts and
 * positions follow the bank's order: passages under pages 7 and 9, and match the column on page 8.
 */
package com.sydafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.sydafen.Screens.assertOpensEachPassage;
import static com.sydafen.Screens.assertZooms;
import static com.sydafen.Screens.finish;
import static com.sydafen.Screens.idle;
import static com.sydafen.Screens.mark;
import static com.sydafen.Screens.page;
import static com.sydafen.Screens.part;
import static com.sydafen.Screens.questionList;
import static com.sydafen.Screens.rows;
import static com.sydafen.Screens.text;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;

import com.sydafen.adapter.QuestionPagerAdapter;
import com.sydafen.sybcom.R;
import com.sydafen.sybcom.SydafenApplication;
import com.sydafen.sybcom.TestONNavigation;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The test screen's jobs, from its launcher activity on the shipped question bank. */
@RunWith(RobolectricTestRunner.class)
public class TestScreenTest {
	/**
	 * Replaced by every launch; the static questions and the flags it sets outlive it.
	 */
	private TestONNavigation activity;
	private ViewPager pager;

	@Before
	public void launch() {
		// Without an intent, EXTRA_SOLUTION defaults to false, so every test starts on questions
		// freshly read from the bank, none of them answered.
		launch(null);
	}

	private void launch(Intent intent) {
		// setup takes the activity through create, start and resume and makes it visible, so the
		// pager is laid out before the tests move through it.
		activity = Robolectric.buildActivity(TestONNavigation.class, intent).setup().get();
		pager = (ViewPager) activity.findViewById(R.id.pager);
	}

	@Test
	public void startShowsTheFirstQuestion() {
		View page = page(pager, 0);
		assertEquals("Q 1 ", text(page, R.id.tvQuestionno));
		assertEquals("Which planet is known as the Red Planet?", text(page, R.id.tvQuestion));
	}

	@Test
	public void pagesShowEachQuestionWithItsOptionRows() {
		ListView options = rows(page(pager, 0));
		// getChildCount counts the rows laid out: four for the first question's four text options,
		// with "Mars" at 0-based row 1.
		assertEquals(4, options.getChildCount());
		assertEquals("Mars", text(options.getChildAt(1), R.id.singleitemId));

		View image = page(pager, 1);
		assertEquals("Q 2 ", text(image, R.id.tvQuestionno));
		assertNotNull(((ImageView) image.findViewById(R.id.imageView)).getDrawable());

		View equation = page(pager, 2);
		assertEquals("Q 3  (x^2 = 9)", text(equation, R.id.mathView));
		ListView equationRows = rows(equation);
		assertEquals("(x = pm 3)", text(equationRows.getChildAt(0), R.id.mathView));

		ListView imageRows = rows(page(pager, 3));
		assertNotNull(((ImageView) imageRows.getChildAt(0).findViewById(R.id.ans_img)).getDrawable());

		View textAndEquation = page(pager, 4);
		assertEquals("Solve for y:", text(textAndEquation, R.id.tvQuestion));
		assertEquals("Q 5 (2y + 4 = 10)", text(textAndEquation, R.id.mathView));

		assertNotNull(((ImageView) page(pager, 5).findViewById(R.id.imageView)).getDrawable());
		View allThree = page(pager, 6);
		assertEquals("What is the area of this square?", text(allThree, R.id.tvQuestion));
		assertNotNull(((ImageView) allThree.findViewById(R.id.imageView)).getDrawable());
	}

	@Test
	public void choosingAnAnswerStoresAndChecksTheRow() {
		ListView options = rows(page(pager, 0));
		// Aims at the centre of row 1's checkbox. InertCheckBox rejects the touch, so the ListView
		// handles the tap as a click on that row.
		View box = options.getChildAt(1).findViewById(R.id.singleitemCheckBox);
		tap(options, options.getChildAt(1).getLeft() + box.getLeft() + box.getWidth() / 2,
				options.getChildAt(1).getTop() + box.getTop() + box.getHeight() / 2);

		// The stored answer is the row index, 1. Single choice checks that row alone, and the list
		// row reads answered after the screen's refresh.
		assertEquals(1, QuestionPagerAdapter.ques_data.get(0).getAnswerSelected());
		assertTrue(((Checkable) options.getChildAt(1)).isChecked());
		assertFalse(((Checkable) options.getChildAt(0)).isChecked());
		assertEquals("Q 1  answered", questionList(activity, 0));
	}

	/** A finger's tap at x, y of the view. */
	private static void tap(View view, float x, float y) {
		// Sends a down and, 50 ms later, an up at the same point, then runs a second of the main
		// looper so the list's posted and delayed click handling completes.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void markForReviewMarksTheQuestionOnScreen() {
		// Page 1 is shown first, so the shared checkbox marks question 1 and no other.
		page(pager, 1);
		TestONNavigation.cbMarkForReview.performClick();

		assertTrue(QuestionPagerAdapter.ques_data.get(1).getMarkedForReview());
		assertFalse(QuestionPagerAdapter.ques_data.get(0).getMarkedForReview());
		assertEquals("Q 2  not answered  marked for review", questionList(activity, 1));

		// Returning to page 0 makes the page-change listener set the shared box to question 0's
		// unmarked state. The next click then marks question 0, and question 1 stays marked.
		page(pager, 0);
		assertFalse(TestONNavigation.cbMarkForReview.isChecked());
		TestONNavigation.cbMarkForReview.performClick();
		assertTrue(QuestionPagerAdapter.ques_data.get(0).getMarkedForReview());
		assertTrue(QuestionPagerAdapter.ques_data.get(1).getMarkedForReview());
	}

	@Test
	public void comprehensionButtonOpensThePassage() {
		// The 0-based page 7 shows question 8, the first one under a passage.
		View page = page(pager, 7);
		assertEquals("Q 8 ", text(page, R.id.tvQuestionno));
		assertOpensEachPassage(pager);
	}

	@Test
	public void matchTheColumnRecordsThePickedLetters() {
		View page = page(pager, 8);
		TableLayout left = (TableLayout) page.findViewById(R.id.lay_mtc_table1);
		TableLayout right = (TableLayout) page.findViewById(R.id.lay_mtc_table2);
		// Both columns of this question have three rows each.
		assertEquals(3, left.getChildCount());
		assertEquals(3, right.getChildCount());

		ListView rows = rows(page);
		assertEquals(3, rows.getChildCount());
		assertEquals("1", text(rows.getChildAt(0), R.id.ans_text_index));
		((Spinner) rows.getChildAt(0).findViewById(R.id.ans_spinner)).setSelection(2);
		idle();

		assertEquals("b", QuestionPagerAdapter.ques_data.get(8).getHm_mtc_answered().get(0));
		assertEquals(1, QuestionPagerAdapter.ques_data.get(8).getAnswerSelected());
		assertEquals("Q 9  answered", questionList(activity, 8));

		// Built again, its blank rows leave it answered
		page(pager, 5);
		page(pager, 8);
		assertEquals(1, QuestionPagerAdapter.ques_data.get(8).getAnswerSelected());
	}

	@Test
	public void reviewShowsExplanationsAndMarksTheAnswers() {
		ListView options = rows(page(pager, 0));
		// Picks row 0. The review below shows row 1 as the correct one, so this answer is wrong.
		options.performItemClick(options.getChildAt(0), 0, options.getItemIdAtPosition(0));
		ListView mtc = rows(page(pager, 8));
		((Spinner) mtc.getChildAt(0).findViewById(R.id.ans_spinner)).setSelection(2);
		((Spinner) mtc.getChildAt(1).findViewById(R.id.ans_spinner)).setSelection(3);
		// Row 0 takes spinner index 2 and row 1 index 3; the review marks the first right and the
		// second wrong.
		idle();

		// The intent from finish carries EXTRA_SOLUTION true, so the new activity reviews the same
		// static questions.
		launch(finish(activity));

		View page = page(pager, 0);
		// Child 3 of the page's first layout is the explanation, shown in review.
		assertEquals(View.VISIBLE, part(page, 3).getVisibility());
		assertEquals("Explanation : ", text(part(page, 3), R.id.tvQuestionno));
		ListView rows = rows(page);
		// In review, the option rows and their checkboxes are disabled, so the answers cannot
		// change.
		assertFalse(rows.isEnabled());
		assertFalse(rows.getChildAt(0).findViewById(R.id.singleitemCheckBox).isEnabled());
		// The chosen wrong row gets the wrong mark, the correct row the right mark, and an
		// untouched row the blank mark.
		assertEquals(R.drawable.wrong, mark(rows.getChildAt(0)));
		assertEquals(R.drawable.right, mark(rows.getChildAt(1)));
		assertEquals(R.drawable.solution_blank, mark(rows.getChildAt(2)));

		ListView mtcRows = rows(page(pager, 8));
		assertEquals(R.drawable.right, mark(mtcRows.getChildAt(0)));
		assertEquals(R.drawable.wrong, mark(mtcRows.getChildAt(1)));

		// A plain launch afterwards turns review off and reads the bank again, so question 0 is
		// back to -1, unanswered.
		launch();
		assertFalse(SydafenApplication.is_solution);
		assertEquals(-1, QuestionPagerAdapter.ques_data.get(0).getAnswerSelected());
	}

	@Test
	public void explanationsShowEachOfTheirParts() {
		launch(finish(activity));
		assertEquals("Iron oxide on its surface makes Mars look red.", text(part(page(pager, 0), 3), R.id.tvQuestion));
		assertNotNull(((ImageView) part(page(pager, 1), 3).findViewById(R.id.imageView)).getDrawable());
		assertEquals("(sqrt{9} = 3), and ((-3)^2 = 9) too.", text(part(page(pager, 2), 3), R.id.mathView));
		// Page 4's explanation has no image, so its ImageView stays without a drawable.
		assertNull(((ImageView) part(page(pager, 4), 3).findViewById(R.id.imageView)).getDrawable());

		View allThree = part(page(pager, 6), 3);
		assertEquals("Explanation : ", text(allThree, R.id.tvQuestionno));
		assertEquals("The area is the side times itself.", text(allThree, R.id.tvQuestion));
		assertNotNull(((ImageView) allThree.findViewById(R.id.imageView)).getDrawable());
		// Page 6's explanation shows all three parts: the heading, the text, the image and the
		// equation.
		assertEquals("(A = s^2)(= 16)", text(allThree, R.id.mathView));
	}

	@Test
	public void tappingAnImageZoomsIt() {
		// Taps the question image on page 1, then an option image on page 3.
		assertZooms((ImageView) page(pager, 1).findViewById(R.id.imageView));
		ListView imageRows = rows(page(pager, 3));
		assertZooms((ImageView) imageRows.getChildAt(1).findViewById(R.id.ans_img));
	}
}
