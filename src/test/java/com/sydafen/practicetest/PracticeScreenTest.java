/*
 * Drives the practice screen, PrQuestion, under Robolectric and checks what its pager pages show
 * and how they react to input. Before each test, launch builds a fully set-up activity and keeps
 * it with its ViewPager. The Screens helpers page, part, rows, text and mark read views from those
 * pages. answer and pick simulate taps on option rows and choices in match spinners, then call
 * idle so queued work finishes before anything is asserted. Several checks read static state on
 * PrQuestion and PracticeQuesPagerAdapter, so the last test confirms that a plain relaunch clears
 * it again.
 */
package com.sydafen.practicetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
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

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;

import com.sydafen.sybcom.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The practice screen's jobs, from its launcher activity on the shipped question bank. */
@RunWith(RobolectricTestRunner.class)
public class PracticeScreenTest {
    /**
     * Replaced on every launch, so a view or adapter held from an earlier launch belongs to the
     * old screen.
     */
    private PrQuestion activity;
    /**
     * Looked up by R.id.pager. The page helper builds or fetches pages from it by position.
     */
    private ViewPager pager;

    @Before
    public void launch() {
        // A null intent gives the normal practice start. The review test relaunches with the
        // intent from finish instead.
        launch(null);
    }

    private void launch(Intent intent) {
        // setup carries the activity through creation and resume to a visible state, so the pager
        // has laid out its pages before lookup.
        activity = Robolectric.buildActivity(PrQuestion.class, intent).setup().get();
        pager = (ViewPager) activity.findViewById(R.id.pager);
    }

    /** Taps the option row at index on the page at position. */
    private void answer(int position, int index) {
        // index counts laid-out child rows of the list, so the row must already be on screen.
        ListView rows = rows(page(pager, position));
        // Passing the row view, its position and its item id makes the list's click listener fire
        // as it would for a real tap.
        rows.performItemClick(rows.getChildAt(index), index, rows.getItemIdAtPosition(index));
        // Without this, the adapter swap and marks that follow a tap would not exist yet when
        // asserted.
        idle();
    }

    /**
     * row selects the match row and letter the spinner position. setSelection alone only queues
     * the listener, so idle runs it.
     */
    private void pick(View page, int row, int letter) {
        ((Spinner) rows(page).getChildAt(row).findViewById(R.id.ans_spinner)).setSelection(letter);
        idle();
    }

    @Test
    public void startShowsTheFirstQuestion() {
        View page = page(pager, 0);
        // The number text keeps a trailing space, and the match is exact.
        assertEquals("Q 1 ", text(page, R.id.tvQuestionno));
        assertEquals("Which planet is known as the Red Planet?", text(page, R.id.tvQuestion));
    }

    @Test
    public void pagesShowEachQuestionWithItsOptionRows() {
        assertEquals("Venus", text(rows(page(pager, 0)).getChildAt(0), R.id.singleitemId));

        View image = page(pager, 1);
        assertEquals("Q 2 ", text(image, R.id.tvQuestionno));
        assertNotNull(((ImageView) image.findViewById(R.id.imageView)).getDrawable());

        View equation = page(pager, 2);
        // MathView extends TextView, so text reads back the TeX source as written rather than a
        // rendering.
        assertEquals("Q 3 (x^2 = 9)", text(equation, R.id.mathView));
        assertEquals("(x = 3)", text(rows(equation).getChildAt(1), R.id.mathView));

        assertNotNull(((ImageView) rows(page(pager, 3)).getChildAt(2).findViewById(R.id.ans_img)).getDrawable());

        View textAndEquation = page(pager, 4);
        assertEquals("Solve for y:", text(textAndEquation, R.id.tvQuestion));
        assertEquals("Q 5 (2y + 4 = 10)", text(textAndEquation, R.id.mathView));

        assertNotNull(((ImageView) page(pager, 5).findViewById(R.id.imageView)).getDrawable());
        View allThree = page(pager, 6);
        assertEquals("What is the area of this square?", text(allThree, R.id.tvQuestion));
        assertNotNull(((ImageView) allThree.findViewById(R.id.imageView)).getDrawable());
    }

    @Test
    public void answeringShowsTheExplanationAndSolution() {
        // Part 3 is the explanation and part 4 the solution, as the later assertions show. Both
        // stay hidden until an answer is given.
        assertEquals(View.GONE, part(page(pager, 1), 3).getVisibility());
        // Holding the old adapter lets the test show that answering installs a new one while the
        // current item stays at 1.
        PagerAdapter before = pager.getAdapter();
        answer(1, 1);

        assertNotSame(before, pager.getAdapter());
        assertEquals(1, pager.getCurrentItem());
        // ques_data is static and records the tapped index, here 1.
        assertEquals(1, PracticeQuesPagerAdapter.ques_data.get(1).getAnswerSelected());
        View page = page(pager, 1);
        assertEquals(View.VISIBLE, part(page, 3).getVisibility());
        assertNotNull(((ImageView) part(page, 3).findViewById(R.id.imageView)).getDrawable());
        View solution = part(page, 4);
        assertEquals(View.VISIBLE, solution.getVisibility());
        assertEquals("Solution : ", text(solution, R.id.tvQuestionno));
        assertEquals("Circle", text(solution, R.id.tvQuestion));
        assertTrue(((Checkable) rows(page).getChildAt(1)).isChecked());
        // The chosen wrong row is marked wrong, and row 0, the correct option, is marked right
        // alongside it.
        assertEquals(R.drawable.wrong, mark(rows(page).getChildAt(1)));
        assertEquals(R.drawable.right, mark(rows(page).getChildAt(0)));
        assertEquals("Q 2  answered", questionList(activity, 1));

        // An image solution zooms to its own picture, whichever page the pager built last
        answer(3, 0);
        assertZooms((ImageView) part(page(pager, 3), 4).findViewById(R.id.imageView));
    }

    @Test
    public void explanationWithAllThreePartsShowsEach() {
        answer(6, 1);
        View explanation = part(page(pager, 6), 3);
        assertEquals("Explanation : ", text(explanation, R.id.tvQuestionno));
        assertEquals("The area is the side times itself.", text(explanation, R.id.tvQuestion));
        assertNotNull(((ImageView) explanation.findViewById(R.id.imageView)).getDrawable());
        assertEquals("(A = s^2)(= 16)", text(explanation, R.id.mathView));
    }

    @Test
    public void eachQuestionCountsOnceAndTheLastShowsTheBuyPrompt() {
        answer(0, 0);
        answer(0, 1);
        // The second tap on page 0 changes the choice but does not add to counter.
        assertEquals(1, PrQuestion.counter);
        // The bank's twelve entries less its two passages
        assertEquals(10, PrQuestion.no_of_question);

        // Covers positions 1 to 8. With page 0 already counted, counter reaches 9, which is one
        // short of no_of_question, so no prompt yet.
        for (int position = 1; position < PrQuestion.no_of_question - 1; position++) {
            answer(position, 0);
        }
        assertEquals(PrQuestion.no_of_question - 1, PrQuestion.counter);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Answering the tenth question brings the count to ten and raises the buy prompt.
        answer(PrQuestion.no_of_question - 1, 0);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals("To Practice More Question of this module click on Buy.",
                shadowOf(prompt).getMessage().toString());
        // The positive button asks billing for the purchase. BillingService.purchase always
        // returns false, hence the failure toast.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("The purchase did not go through.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void comprehensionButtonOpensThePassage() {
        assertOpensEachPassage(pager);
    }

    @Test
    public void matchTheColumnMarksEachPickAtOnceAndKeepsIt() {
        // Page 8 is the match-the-column question, and its table holds three rows.
        View page = page(pager, 8);
        assertEquals(3, ((TableLayout) page.findViewById(R.id.lay_mtc_table1)).getChildCount());
        assertEquals(View.GONE, part(page, 3).getVisibility());
        // Letter 2 is correct for row 0, and letter 3 is wrong for row 1. Each row is marked as
        // soon as it is picked, without a submit.
        pick(page, 0, 2);
        assertEquals(R.drawable.right, mark(rows(page).getChildAt(0)));
        pick(page, 1, 3);
        assertEquals(R.drawable.wrong, mark(rows(page).getChildAt(1)));
        assertEquals("Q 9  answered", questionList(activity, 8));

        // Moving to page 5 and back makes the pager return page 8 again, and the spinner positions
        // and marks must survive that.
        page(pager, 5);
        View again = page(pager, 8);
        assertEquals(2, ((Spinner) rows(again).getChildAt(0).findViewById(R.id.ans_spinner)).getSelectedItemPosition());
        assertEquals(R.drawable.right, mark(rows(again).getChildAt(0)));
        assertEquals(3, ((Spinner) rows(again).getChildAt(1).findViewById(R.id.ans_spinner)).getSelectedItemPosition());
        // Its blank row leaves it answered
        assertEquals("Q 9  answered", questionList(activity, 8));
    }

    @Test
    public void reviewLocksTheInputsAndShowsTheMatchTheColumnMarks() {
        answer(0, 1);
        View mtc = page(pager, 8);
        pick(mtc, 0, 2);
        pick(mtc, 1, 3);

        // finish hands back the intent for reopening the screen in review mode.
        launch(finish(activity));

        ListView choice = rows(page(pager, 0));
        assertFalse(choice.isEnabled());
        assertFalse(choice.getChildAt(0).findViewById(R.id.singleitemCheckBox).isEnabled());
        ListView mtcRows = rows(page(pager, 8));
        assertFalse(mtcRows.getChildAt(0).findViewById(R.id.ans_spinner).isEnabled());
        assertEquals(R.drawable.right, mark(mtcRows.getChildAt(0)));
        assertEquals(R.drawable.wrong, mark(mtcRows.getChildAt(1)));
        // Row 2 was never picked, yet review marks it wrong.
        assertEquals(R.drawable.wrong, mark(mtcRows.getChildAt(2)));

        // A plain relaunch must reset the static answer and counter state left by the session.
        launch();
        assertEquals(-1, PracticeQuesPagerAdapter.ques_data.get(0).getAnswerSelected());
        assertEquals(0, PrQuestion.counter);
    }

    @Test
    public void questionPagerPageHoldsTheStubs() {
        // Hosts QuestionPager alone in a bare FragmentActivity, apart from PrQuestion.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, QuestionPager.newInstance("Q 1")).commit();
        // Forces the commit to run now, so the fragment's view exists before lookup.
        host.getSupportFragmentManager().executePendingTransactions();

        View page = ((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0);
        // The question stubs are still uninflated ViewStubs. Only the answer stub is inflated
        // here, to show it carries the list.
        assertTrue(page.findViewById(R.id.stub_ques) instanceof ViewStub);
        assertTrue(page.findViewById(R.id.stub_compre_ques) instanceof ViewStub);
        View answers = ((ViewStub) page.findViewById(R.id.stub_ans)).inflate();
        assertTrue(answers.findViewById(R.id.list) instanceof ListView);
    }
}
