package com.sydafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sydafen.sybcom.R;

import org.robolectric.shadows.ShadowDialog;

/** What the screen tests read off a running screen. */
public final class Screens {

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps Finish, which closes the screen, and returns the intent that it starts. */
	public static Intent finish(Activity activity) {
		activity.findViewById(R.id.btnFinish).performClick();
		assertTrue(activity.isFinishing());
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Shows the page at position and returns it: the pager's child laid out at that position. */
	public static View page(ViewPager pager, int position) {
		pager.setCurrentItem(position, false);
		idle();
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == position * pager.getWidth()) {
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("no page at " + position);
	}

	/** A page's stub at index once inflated: 3 is the explanation, 4 the practice solution. */
	public static View part(View page, int index) {
		return ((ViewGroup) ((ViewGroup) page).getChildAt(0)).getChildAt(index);
	}

	public static ListView rows(View page) {
		return (ListView) page.findViewById(R.id.list);
	}

	public static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** The drawable resource of a row's right/wrong mark. */
	public static int mark(View row) {
		return shadowOf(((ImageView) row.findViewById(R.id.ivSolution)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Opens the passage of page 8 while page 10, under the other passage, is the page built last,
	 * then that of page 10.
	 */
	public static void assertOpensEachPassage(ViewPager pager) {
		page(pager, 7);
		page(pager, 8);
		assertOpensThePassage(page(pager, 7), "Water boils at 100 °C at sea level. Higher up the air pressure is lower, and water boils at a lower temperature.", null);
		assertOpensThePassage(page(pager, 9), "This square has a side of 4.", "(A = s^2)(= 16)");
	}

	/**
	 * Opens the passage of a page with a comprehension button and checks its text and its
	 * equation, or that it has none; the button stays disabled until the dialog is closed.
	 */
	private static void assertOpensThePassage(View page, String text, String equation) {
		Button open = (Button) page.findViewById(R.id.btnComprehensionOpen);
		open.performClick();

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		View passage = dialog.getWindow().getDecorView();
		assertEquals(text, text(passage, R.id.tvQuestion));
		if (equation == null) {
			assertNull(passage.findViewById(R.id.mathView));
		} else {
			assertEquals(equation, text(passage, R.id.mathView));
		}
		assertFalse(open.isEnabled());

		dialog.findViewById(R.id.btnComprehensionClose).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertTrue(open.isEnabled());
	}

	/** Taps the image and checks that a dialog shows the same picture. */
	public static void assertZooms(ImageView image) {
		image.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		ImageView zoomed = (ImageView) dialog.findViewById(R.id.iv_preview_image);
		assertTrue(((BitmapDrawable) zoomed.getDrawable()).getBitmap().sameAs(((BitmapDrawable) image.getDrawable()).getBitmap()));
		dialog.dismiss();
	}

	/** The question list's row for position, scrolled into sight. */
	public static String questionList(FragmentActivity activity, int position) {
		ListView list = (ListView) ((ViewGroup) activity.getSupportFragmentManager()
				.findFragmentById(R.id.navigation_drawer).getView()).getChildAt(0);
		list.setSelection(position);
		idle();
		return ((TextView) list.getChildAt(position - list.getFirstVisiblePosition())).getText().toString();
	}
}
