package com.sydafen.radiobutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.sydafen.sybcom.R;

/**
 * Root of an option row. A ListView in a choice mode checks and unchecks its rows through
 * Checkable; this passes that state on to the row's InertCheckBox.
 */
public class CheckableLinearLayout extends LinearLayout implements Checkable {
	private InertCheckBox checkBox;

	public CheckableLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		checkBox = (InertCheckBox) findViewById(R.id.singleitemCheckBox);
	}

	@Override
	public boolean isChecked() {
		return checkBox.isChecked();
	}

	@Override
	public void setChecked(boolean checked) {
		checkBox.setChecked(checked);
	}

	@Override
	public void toggle() {
		checkBox.toggle();
	}
}
