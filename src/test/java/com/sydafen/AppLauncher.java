/*
 * Drives both launcher activities, the test screen first, through full creation under Robolectric
 * with native graphics at the size set in Config. show draws each window into a bitmap, saves it
 * as a PNG under target/, and then has print walk the views inside the pager. print reports each
 * visible view's text, or an image marker, in layout order.
 */
package com.sydafen;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydafen.practicetest.PrQuestion;
import com.sydafen.sybcom.R;
import com.sydafen.sybcom.TestONNavigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric, its host here: launches each launcher activity at a phone's
 * size, writes a screenshot of it to target/ and prints what its first page shows. No test: run
 * it with mvn -B test -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	@Test
	public void launch() throws Exception {
		show(Robolectric.buildActivity(TestONNavigation.class).setup().get());
		show(Robolectric.buildActivity(PrQuestion.class).setup().get());
	}

	private static void show(Activity activity) throws Exception {
		View screen = activity.getWindow().getDecorView();
		// The bitmap matches the decor view's pixel size; at xhdpi's scale of 2, a width of 360 dp
		// is 720 pixels.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The file is named after the activity's class, so the two launches write separate files,
		// and a later run overwrites them.
		String file = "target/" + activity.getClass().getSimpleName() + ".png";
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(activity.getTitle() + " screen, written to " + file + "; its first page shows:");
		// The walk starts from the first child view the pager holds.
		print(((ViewPager) activity.findViewById(R.id.pager)).getChildAt(0));
	}

	private static void print(View view) {
		// A view that is hidden or gone is skipped, and so are all of its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// A TextView with text is printed and not searched further. An empty TextView prints
		// nothing, because it is neither an ImageView nor a ViewGroup.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			System.out.println("  [image]");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
