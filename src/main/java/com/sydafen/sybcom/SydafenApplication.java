package com.sydafen.sybcom;

import android.app.Application;

/**
 * The application. is_solution opens the screens in review mode, on the answers of the last run;
 * isTest hides the explanations. Both stay false until a caller sets them.
 */
public class SydafenApplication extends Application {
	public static boolean is_solution = false;
	public static boolean isTest = false;
}
