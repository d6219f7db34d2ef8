package com.sydafen.sybcom;

import android.app.Application;

/**
 * The application. is_solution opens the screens in review mode, on the answers of the last run;
 * each screen reads it from its starting intent's EXTRA_SOLUTION, which Finish sets. isTest hides
 * the explanations; it stays false until a caller sets it.
 */
public class SydafenApplication extends Application {
	public static final String EXTRA_SOLUTION = "is_solution";
	public static boolean is_solution = false;
	public static boolean isTest = false;
}
