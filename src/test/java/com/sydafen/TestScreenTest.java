package com.sydafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import com.sydafen.adapter.QuestionPagerAdapter;
import com.sydafen.sybcom.R;
import com.sydafen.sybcom.SydafenApplication;
import com.sydafen.sybcom.TestONNavigation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The test screen's jobs, from its launcher activity on the shipped question bank. */
@RunWith(RobolectricTestRunner.class)
public class TestScreenTest {
	private TestONNavigation activity;
	private ViewPager pager;

	@Before
	public void start() {
		SydafenApplication.is_solution = false;
		launch();
	}

	@After
	public void reset() {
		SydafenApplication.is_solution = false;
	}

	private void launch() {
		activity = Robolectric.buildActivity(TestONNavigation.class).setup().get();
		pager = (ViewPager) activity.findViewById(R.id.pager);
	}

	/** Shows the page at position and returns it: the pager's child laid out at that position. */
	private View page(int position) {
		pager.setCurrentItem(position, false);
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == position * pager.getWidth()) {
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("no page on screen");
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** The inflated explanation: the page's fourth stub. */
	private static View explanation(View page) {
		return ((ViewGroup) ((ViewGroup) page).getChildAt(0)).getChildAt(3);
	}

	private static int mark(View row) {
		return shadowOf(((ImageView) row.findViewById(R.id.ivSolution)).getDrawable()).getCreatedFromResId();
	}

	/** The question list's row for position, scrolled into sight. */
	private String questionList(int position) {
		ListView list = (ListView) ((ViewGroup) activity.getSupportFragmentManager()
				.findFragmentById(R.id.navigation_drawer).getView()).getChildAt(0);
		list.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
		return ((TextView) list.getChildAt(position - list.getFirstVisiblePosition())).getText().toString();
	}

	@Test
	public void startShowsTheFirstQuestion() {
		View page = page(0);
		assertEquals("Q 1 ", text(page, R.id.tvQuestionno));
		assertEquals("Which planet is known as the Red Planet?", text(page, R.id.tvQuestion));
	}

	@Test
	public void pagesShowEachQuestionWithItsOptionRows() {
		ListView options = (ListView) page(0).findViewById(R.id.list);
		assertEquals(4, options.getChildCount());
		assertEquals("Mars", text(options.getChildAt(1), R.id.singleitemId));

		View image = page(1);
		assertEquals("Q 2 ", text(image, R.id.tvQuestionno));
		assertNotNull(((ImageView) image.findViewById(R.id.imageView)).getDrawable());

		View equation = page(2);
		assertEquals("Q 3  (x^2 = 9)", text(equation, R.id.mathView));
		ListView equationRows = (ListView) equation.findViewById(R.id.list);
		assertEquals("(x = pm 3)", text(equationRows.getChildAt(0), R.id.mathView));

		ListView imageRows = (ListView) page(3).findViewById(R.id.list);
		assertNotNull(((ImageView) imageRows.getChildAt(0).findViewById(R.id.ans_img)).getDrawable());

		View textAndEquation = page(4);
		assertEquals("Solve for y:", text(textAndEquation, R.id.tvQuestion));
		assertEquals("Q 5 (2y + 4 = 10)", text(textAndEquation, R.id.mathView));
	}

	@Test
	public void choosingAnAnswerStoresAndChecksTheRow() {
		ListView options = (ListView) page(0).findViewById(R.id.list);
		options.performItemClick(options.getChildAt(1), 1, options.getItemIdAtPosition(1));

		assertEquals(1, QuestionPagerAdapter.ques_data.get(0).getAnswerSelected());
		assertTrue(((Checkable) options.getChildAt(1)).isChecked());
		assertFalse(((Checkable) options.getChildAt(0)).isChecked());
		assertEquals("Q 1  answered", questionList(0));
	}

	@Test
	public void markForReviewMarksTheQuestionOnScreen() {
		page(1);
		TestONNavigation.cbMarkForReview.performClick();

		assertTrue(QuestionPagerAdapter.ques_data.get(1).getMarkedForReview());
		assertFalse(QuestionPagerAdapter.ques_data.get(0).getMarkedForReview());
		assertEquals("Q 2  not answered  marked for review", questionList(1));
	}

	@Test
	public void comprehensionButtonOpensThePassage() {
		View page = page(7);
		assertEquals("Q 8 ", text(page, R.id.tvQuestionno));
		Button open = (Button) page.findViewById(R.id.btnComprehensionOpen);
		open.performClick();

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(text(dialog.getWindow().getDecorView(), R.id.tvQuestion).startsWith("Water boils at 100"));
		assertFalse(open.isEnabled());

		dialog.findViewById(R.id.btnComprehensionClose).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertTrue(open.isEnabled());
	}

	@Test
	public void matchTheColumnRecordsThePickedLetters() {
		View page = page(8);
		TableLayout left = (TableLayout) page.findViewById(R.id.lay_mtc_table1);
		TableLayout right = (TableLayout) page.findViewById(R.id.lay_mtc_table2);
		assertEquals(3, left.getChildCount());
		assertEquals(3, right.getChildCount());

		ListView rows = (ListView) page.findViewById(R.id.list);
		assertEquals(3, rows.getChildCount());
		assertEquals("1", text(rows.getChildAt(0), R.id.ans_text_index));
		((Spinner) rows.getChildAt(0).findViewById(R.id.ans_spinner)).setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("b", QuestionPagerAdapter.ques_data.get(8).getHm_mtc_answered().get(0));
		assertEquals(1, QuestionPagerAdapter.ques_data.get(8).getAnswerSelected());
		assertEquals("Q 9  answered", questionList(8));
	}

	@Test
	public void reviewShowsExplanationsAndMarksTheAnswers() {
		ListView options = (ListView) page(0).findViewById(R.id.list);
		options.performItemClick(options.getChildAt(0), 0, options.getItemIdAtPosition(0));
		ListView mtc = (ListView) page(8).findViewById(R.id.list);
		((Spinner) mtc.getChildAt(0).findViewById(R.id.ans_spinner)).setSelection(2);
		((Spinner) mtc.getChildAt(1).findViewById(R.id.ans_spinner)).setSelection(3);
		shadowOf(Looper.getMainLooper()).idle();

		SydafenApplication.is_solution = true;
		launch();

		View page = page(0);
		assertEquals(View.VISIBLE, explanation(page).getVisibility());
		assertEquals("Explanation : ", text(explanation(page), R.id.tvQuestionno));
		ListView rows = (ListView) page.findViewById(R.id.list);
		assertFalse(rows.isEnabled());
		assertFalse(rows.getChildAt(0).findViewById(R.id.singleitemCheckBox).isEnabled());
		assertEquals(R.drawable.wrong, mark(rows.getChildAt(0)));
		assertEquals(R.drawable.right, mark(rows.getChildAt(1)));
		assertEquals(R.drawable.solution_blank, mark(rows.getChildAt(2)));

		ListView mtcRows = (ListView) page(8).findViewById(R.id.list);
		assertEquals(R.drawable.right, mark(mtcRows.getChildAt(0)));
		assertEquals(R.drawable.wrong, mark(mtcRows.getChildAt(1)));
	}

	@Test
	public void explanationsShowEachOfTheirParts() {
		SydafenApplication.is_solution = true;
		launch();
		assertEquals("Iron oxide on its surface makes Mars look red.", text(explanation(page(0)), R.id.tvQuestion));
		assertNotNull(((ImageView) explanation(page(1)).findViewById(R.id.imageView)).getDrawable());
		assertEquals("(sqrt{9} = 3), and ((-3)^2 = 9) too.", text(explanation(page(2)), R.id.mathView));

		View allThree = explanation(page(6));
		assertEquals("Explanation : ", text(allThree, R.id.tvQuestionno));
		assertEquals("The area is the side times itself.", text(allThree, R.id.tvQuestion));
		assertNotNull(((ImageView) allThree.findViewById(R.id.imageView)).getDrawable());
		assertEquals("(A = s^2)(= 16)", text(allThree, R.id.mathView));
	}

	@Test
	public void tappingAnImageZoomsIt() {
		assertZooms((ImageView) page(1).findViewById(R.id.imageView));
		ListView imageRows = (ListView) page(3).findViewById(R.id.list);
		assertZooms((ImageView) imageRows.getChildAt(1).findViewById(R.id.ans_img));
	}

	private static void assertZooms(ImageView image) {
		image.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		ImageView zoomed = (ImageView) dialog.findViewById(R.id.iv_preview_image);
		assertTrue(((BitmapDrawable) zoomed.getDrawable()).getBitmap().sameAs(((BitmapDrawable) image.getDrawable()).getBitmap()));
		dialog.dismiss();
	}
}
