/*
 * Stand-in for the MathView of the io.github.kexanie.library, which no registry here serves. Its
 * TeX renderer is not rebuilt: this is a TextView that shows the TeX it is given as plain text.
 */
package io.github.kexanie.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MathView extends TextView {

	public MathView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
