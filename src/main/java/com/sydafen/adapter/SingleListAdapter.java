/*
 * Fills a list with the answer rows of one question, drawing each row by its item type: an HTML
 * text option, an option image loaded from assets, an equation read from an asset file, or a
 * matching row whose answer is a letter spinner. getView inflates a layout and caches its views in
 * a ViewHolder only when no recycled view is given, then on every call rebinds the row from the
 * shared question record QuestionPagerAdapter.ques_data.get(questionNo). In solution mode
 * (SydafenApplication.is_solution) inputs are disabled and rows get a right, wrong or blank
 * marker. Otherwise spinner picks are written back into the question's maps and answered flag, and
 * the navigation drawer list is told to refresh.
 */
package com.sydafen.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sydafen.database.DataBaseHelper;
import com.sydafen.model.ListViewItem;
import com.sydafen.radiobutton.InertCheckBox;
import com.sydafen.sybcom.NavigationDrawerFragment;
import com.sydafen.sybcom.SydafenApplication;
import com.sydafen.sybcom.R;
import com.sydafen.sybcom.TestONNavigation;

import io.github.kexanie.library.MathView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SingleListAdapter extends BaseAdapter {
	Context ctx;
	LayoutInflater lInflater;
	List<ListViewItem> data;
	/**
	 * Counts the entries of the stored matching-answer string already parsed; it lives as long as
	 * the adapter and is never reset, so later binds of row 0 skip the parse once it reaches the
	 * entry count.
	 */
	int count = 0;
	/**
	 * Shared by every row: each getView call points it at the holder of the row being bound, so it
	 * is not tied to any single row.
	 */
	ViewHolder viewHolder = null;
	/**
	 * Chosen row as a 0-based position, or -1 for none; the matching listeners store 1 or -1 here
	 * in the question as a plain answered flag.
	 */
	private int answered = -1;
	/**
	 * Correct option as a 1-based number, so row position p is correct when correctAnswer - 1 ==
	 * p.
	 */
	private int correctAnswer = -1;
	/**
	 * Matching answers by 0-based row position: the chosen spinner index, where 0 is the blank
	 * entry.
	 */
	HashMap<Integer, Integer> hm_mtc_ans = new HashMap<Integer, Integer>();
	/**
	 * Matching answers by 0-based row position: the chosen letter, or "`" for a row left blank
	 * ("`" is (char)(0 + 96), the letter the blank index maps to).
	 */
	HashMap<Integer, String> hm_mtc_answered = new HashMap<Integer, String>();
	BufferedReader reader = null;
	int check = 0;
	private int mGalleryCount = 0;
	private int mGalleryInitializedCount = 0;
	String mtcans = "";
	/**
	 * Index of this question in QuestionPagerAdapter.ques_data; every read and write of answer
	 * state goes through it.
	 */
	public int questionNo;

	public SingleListAdapter(Context context, List<ListViewItem> data,
			int position) {
		ctx = context;
		this.data = data;
		questionNo = position;
		lInflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Takes the two matching maps from the question record; the listeners edit these fields
		// and hand them back with setHm_mtc_answered and setHm_mtc.
		hm_mtc_answered = QuestionPagerAdapter.ques_data.get(questionNo)
				.getHm_mtc_answered();
		hm_mtc_ans = QuestionPagerAdapter.ques_data.get(questionNo).getHm_mtc();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns the first index of an item equal to the one at position, so equal items share an
		// id.
		return data.indexOf(getItem(position));
	}

	@Override
	public int getItemViewType(int position) {

		// Android expects view types from 0 to getViewTypeCount() - 1, so with a count of 4 the
		// recycled layouts are keyed by types 0 to 3.
		return data.get(position).getType();
	}

	@Override
	public int getViewTypeCount() {

		return 4;
	}

	@Override
	@SuppressLint("NewApi")
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ListViewItem lvi = data.get(position);
		int type = getItemViewType(position);
		// Only a fresh view is inflated and searched for its children; a recycled view brings its
		// holder back through its tag.
		if (convertView == null) {

			viewHolder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			answered = QuestionPagerAdapter.ques_data.get(questionNo)
					.getAnswerSelected();
			// Read only when a view is inflated; recycled rows keep the value from an earlier
			// call, which holds the same question.
			correctAnswer = QuestionPagerAdapter.ques_data.get(questionNo)
					.getCorrectOption();

			/**
			 * Single option adapter.
			 */

			if (type == 0) {
				convertView = lInflater.inflate(R.layout.single_choice_items,
						parent, false);
				viewHolder.textView = (TextView) convertView
						.findViewById(R.id.singleitemId);
				viewHolder.inertCheckBox = (InertCheckBox) convertView
						.findViewById(R.id.singleitemCheckBox);
				viewHolder.ivSolution = (ImageView) convertView
						.findViewById(R.id.ivSolution);

				// In solution mode the blank marker reserves the marker slot and the inputs are
				// disabled so the answer can't be changed.
				if (SydafenApplication.is_solution) {
					viewHolder.ivSolution.setVisibility(View.VISIBLE);
					viewHolder.ivSolution.setImageDrawable(ctx.getResources()
							.getDrawable(R.drawable.solution_blank));
					viewHolder.inertCheckBox
							.setEnabled(false);
					viewHolder.textView
							.setEnabled(false);
				} else {
					viewHolder.ivSolution.setVisibility(View.GONE);

				}
			}

			/**
			 * Single option with image adapter
			 */

			if (type == 1) {
				convertView = lInflater.inflate(R.layout.ans_image,
						parent, false);
				viewHolder.imageView = (ImageView) convertView
						.findViewById(R.id.ans_img);
				// Tapping the image opens a title-less dialog showing the same asset bitmap full
				// size.
				viewHolder.imageView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Dialog zoomDialog = new Dialog(v.getRootView()
								.getContext());

						zoomDialog
								.requestWindowFeature(Window.FEATURE_NO_TITLE);

						View zoomView = lInflater.inflate(
								R.layout.image_zoom_layout, null);
						zoomDialog.setContentView(zoomView);
						ImageView dialogImage = (ImageView) zoomView
								.findViewById(R.id.iv_preview_image);

						try {
							Bitmap bitmap = getBitmapFromAsset(lvi.getText());
							dialogImage.setImageBitmap(bitmap);
							zoomDialog.show();
						} catch (IOException e1) {

						}

					}
				});

				viewHolder.inertCheckBox = (InertCheckBox) convertView
						.findViewById(R.id.singleitemCheckBox);
				viewHolder.ivSolution = (ImageView) convertView
						.findViewById(R.id.ivSolution);

				if (SydafenApplication.is_solution) {
					viewHolder.ivSolution.setVisibility(View.VISIBLE);
					viewHolder.ivSolution.setImageDrawable(ctx.getResources()
							.getDrawable(R.drawable.solution_blank));
					viewHolder.inertCheckBox
							.setEnabled(false);
					viewHolder.imageView.setEnabled(false);
				} else {
					viewHolder.ivSolution.setVisibility(View.GONE);

				}

				// getBitmapFromAsset already falls back to the launcher icon when the asset can't
				// be opened, so only a failing close lands here.
				try {
					viewHolder.imageView
							.setImageBitmap(getBitmapFromAsset(lvi.getText()));
				} catch (IOException e) {
					;
				}

			}

			/**
			 * Single option with equation adapter.
			 */

			if (type == 2) {
				convertView = lInflater.inflate(R.layout.ans_equation,
						parent, false);
				viewHolder.math_view = (MathView) convertView
						.findViewById(R.id.mathView);
				viewHolder.inertCheckBox = (InertCheckBox) convertView
						.findViewById(R.id.singleitemCheckBox);
				viewHolder.ivSolution = (ImageView) convertView
						.findViewById(R.id.ivSolution);
				viewHolder.math_view.setHapticFeedbackEnabled(false);

				if (SydafenApplication.is_solution) {
					viewHolder.ivSolution.setVisibility(View.VISIBLE);
					viewHolder.ivSolution.setImageDrawable(ctx.getResources()
							.getDrawable(R.drawable.solution_blank));
					viewHolder.inertCheckBox
							.setEnabled(false);
					viewHolder.math_view
							.setEnabled(false);
				} else {
					viewHolder.ivSolution.setVisibility(View.GONE);

				}

			}

			/**
			 * MTC Adapter.
			 */

			if (type == 3) {
				convertView = lInflater.inflate(R.layout.mtc_ans_spinner,
						parent, false);
				viewHolder.spn_ansselect = (Spinner) convertView
						.findViewById(R.id.ans_spinner);
				viewHolder.mtc_text_index = (TextView) convertView
						.findViewById(R.id.ans_text_index);
				viewHolder.ivSolution = (ImageView) convertView
						.findViewById(R.id.ivSolution);
				if (SydafenApplication.is_solution) {
					viewHolder.ivSolution.setVisibility(View.VISIBLE);
					viewHolder.ivSolution.setImageDrawable(ctx.getResources()
							.getDrawable(R.drawable.solution_blank));
					viewHolder.spn_ansselect
							.setEnabled(false);
				} else {
					viewHolder.ivSolution.setVisibility(View.GONE);

				}
			}

			// The holder rides on the view so the else branch can restore it on reuse.
			convertView.setTag(viewHolder);
		} else {

			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (SydafenApplication.is_solution) {
			// Example: correctOption 3 marks row 2 with the right icon; every other row is reset
			// to blank, since a recycled view may still show an old marker.
			if (correctAnswer - 1 == position) {
				viewHolder.ivSolution.setVisibility(View.VISIBLE);
				viewHolder.ivSolution.setImageDrawable(ctx.getResources()
						.getDrawable(R.drawable.right));
			} else {
				viewHolder.ivSolution.setImageDrawable(ctx.getResources()
						.getDrawable(R.drawable.solution_blank));
			}
		}
		// Read again on every bind, unlike correctAnswer, so a recycled row shows the current
		// pick.
		answered = QuestionPagerAdapter.ques_data.get(questionNo)
				.getAnswerSelected();

		if (answered == -1) {
			if (viewHolder.inertCheckBox != null) {
				viewHolder.inertCheckBox.setChecked(false);
			}
		} else if (answered != -1) {
			if (viewHolder.inertCheckBox != null) {
				// Only the row whose position equals the stored 0-based answer is checked; rows
				// without a check box (matching rows) leave it null and are skipped.
				viewHolder.inertCheckBox.setChecked(answered == position);
			}
			if (SydafenApplication.is_solution) {
				// Example: correct option 3 and answer 1 gives 2 != 1, so row 1 gets the wrong
				// icon on top of row 2's right icon.
				if (correctAnswer - 1 != answered) {
					if (answered == position) {
						viewHolder.ivSolution.setVisibility(View.VISIBLE);
						viewHolder.ivSolution.setImageDrawable(ctx
								.getResources().getDrawable(R.drawable.wrong));
					}
				}
			}
		}

		/**
		 * Single Adapter.
		 */

		if (type == 0) {
			viewHolder.textView.setText(Html.fromHtml(lvi.getText()));

		}

		/**
		 * Single with image adapter.
		 */

		if (type == 1) {
			// Set again on every bind because a recycled view still holds the listener that
			// captured an earlier row's item.
			viewHolder.imageView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Dialog zoomDialog = new Dialog(v.getRootView()
							.getContext());

					zoomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

					View zoomView = lInflater.inflate(
							R.layout.image_zoom_layout, null);
					zoomDialog.setContentView(zoomView);
					ImageView dialogImage = (ImageView) zoomView
							.findViewById(R.id.iv_preview_image);

					try {
						Bitmap bitmap = getBitmapFromAsset(lvi.getText());
						dialogImage.setImageBitmap(bitmap);
						zoomDialog.show();
					} catch (IOException e1) {

					}

				}
			});
			try {
				
				viewHolder.imageView
						.setImageBitmap(getBitmapFromAsset(lvi.getText()));
				
			} catch (IOException e) {
				// Falls back to the launcher icon if closing the asset stream fails.
				viewHolder.imageView
						.setImageResource(R.drawable.ic_launcher);
			}

		}

		/**
		 * Single with equation adapter.
		 */

		if (type == 2) {
			final MathView math_view = viewHolder.math_view;
			// Consumes the touch and forwards it as an item click on the list with the math view,
			// so the list's own click handling picks the row and the check box does not toggle
			// itself; the MathView would otherwise take the touch.
			viewHolder.inertCheckBox.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent motionEvent) {
					// Requires the parent to be a ListView; any other parent throws a
					// ClassCastException here.
					ListView lv = (ListView) parent;
					lv.performItemClick(math_view, position, 0L);
					return true;
				}
			});

			try {
				String mLine;
				String temp = "";

				// The item text is the asset path of the equation file.
				reader = new BufferedReader(new InputStreamReader(ctx
						.getAssets().open(lvi.getText())));

				// read the whole asset, skipping blank lines and dropping backslashes
				while ((mLine = reader.readLine()) != null) {
					if (mLine.trim().length() > 0) {
						// Lines are joined with no separator, so lines "a+" and "b" become "a+b".
						temp += mLine.replace("\\", "");
					}
				}
				viewHolder.math_view.setText(temp);

			} catch (IOException e) {
				// log the exception
				e.printStackTrace();
			} finally {
				// Closes the reader whether or not the read failed; reader is a field, so it still
				// holds the stream from the last read.
				if (reader != null) {
					try {
						reader.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

		/**
		 * MTC Adapter in question screen data.
		 */
		if (type == 4) {

			check = 0;
			String option5 = lvi.getText();

			// The item text is the number of letters; one slot is added for the blank entry at
			// index 0, so "3" gives a spinner of "", a, b, c.
			int mtc_size = Integer.valueOf(option5) + 1;

			String[] separated = new String[mtc_size];
			int ascii = 97;

			viewHolder.mtc_text_index.setText("" + (position + 1));

			separated[0] = "";

			for (int i = 1; i < separated.length; i++) {
				separated[i] = "" + (char) ascii;
				ascii++;
			}

			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					TestONNavigation.self, R.layout.mtc_spinner_item, separated);

			viewHolder.spn_ansselect.setAdapter(adapter);

			if (!SydafenApplication.is_solution) {

				// Restores the stored spinner index for this row before the listener is attached.
				if (hm_mtc_ans.get(position) != null)
					viewHolder.spn_ansselect.setSelection(hm_mtc_ans
							.get(position));

				viewHolder.spn_ansselect
						.setOnItemSelectedListener(new OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> parent,
									View view, int spn_position, long id) {
								if (mGalleryInitializedCount < mGalleryCount) {
									mGalleryInitializedCount++;
								} else {
									Log.i("TAG", "selected item position = "	+ String.valueOf(position));
									// Spinner index to letter: index 2 gives (char)(2 + 96) = 'b'.
									String str = ""	+ (char) (spn_position + 96);

									hm_mtc_ans.put(position, spn_position);
									hm_mtc_answered.put(position, str);

									// When the question is already answered and the stored letter
									// is not the blank "`", the spinner is moved back to it;
									// letter to index is charAt(0) - 96, so 'b' gives 2.
									if (QuestionPagerAdapter.ques_data.get(questionNo)
											.getAnswerSelected() != -1
											&& !"`".equalsIgnoreCase(QuestionPagerAdapter.ques_data
													.get(questionNo).getHm_mtc_answered()
													.get(position + 1))) {
										int sel = QuestionPagerAdapter.ques_data.get(questionNo)
												.getHm_mtc_answered().get(position + 1).charAt(0) - 96;
										viewHolder.spn_ansselect.setSelection(sel);
									}
								}
							}

							@Override
							public void onNothingSelected(AdapterView<?> parent) {

							}
						});

				// Hands the edited maps back to the question record.
				QuestionPagerAdapter.ques_data.get(questionNo)
						.setHm_mtc_answered(hm_mtc_answered);
				QuestionPagerAdapter.ques_data.get(questionNo).setHm_mtc(
						hm_mtc_ans);
			}
		}

		/**
		 * MTC Adapter in review screen data.
		 */
		if (type == 3) {

			check = 0;
			String option5 = lvi.getText();

			// Example: option text "4" gives 5 slots, filled below as "", a, b, c, d.
			int mtc_size = Integer.valueOf(option5) + 1;

			String[] separated = new String[mtc_size];
			int ascii = 97;

			viewHolder.mtc_text_index.setText("" + (position + 1));

			separated[0] = "";
			HashMap<Integer, String> list_mtc_option = new HashMap<Integer, String>();
			HashMap<Integer, String> list_mtc_option_selected = new HashMap<Integer, String>();
			HashMap<Integer, String> combineMTC = new HashMap<Integer, String>();

			// Option 2 holds the solution as entries separated by ";", each "row:letter";
			// "1:b;2:a" gives {1=b, 2=a} with 1-based row keys. An entry without ":" throws
			// ArrayIndexOutOfBoundsException.
			String[] mtc_soln = QuestionPagerAdapter.ques_data.get(questionNo)
					.getOption(2).split(";");
			for (int ij = 0; ij < mtc_soln.length; ij++) {
				String[] splitoption = mtc_soln[ij].split(":");
				list_mtc_option.put((ij + 1), splitoption[1]);

			}

			QuestionPagerAdapter.ques_data.get(questionNo)
					.setHm_mtc_option(list_mtc_option);

			// The stored answer string is the toString of the row-to-letter map, such as "{0=a,
			// 1=b}"; it is parsed only while binding row 0.
			if (QuestionPagerAdapter.ques_data.get(questionNo)
					.getmtc_answered() != null && position == 0) {
				String[] mtc_selected_option = QuestionPagerAdapter.ques_data
						.get(questionNo).getmtc_answered().split(",");

				int length = mtc_selected_option.length;

				for (int p = 0; p < length; p++) {
					if (count < length) {
						// Splitting "{0=a, 1=b}" on "," gives "{0=a" and " 1=b}"; substring(1) of
						// the key part drops "{" or the space, and the first character of the
						// value part drops "}", giving {0=a, 1=b}.
						String[] splitselectedoption = mtc_selected_option[p]
								.split("=");
						list_mtc_option_selected
								.put(Integer
										.parseInt(splitselectedoption[0]
												.substring(1)),
										splitselectedoption[1].substring(0, 1));

						count++;

						QuestionPagerAdapter.ques_data.get(questionNo)
								.setHm_mtc_answered(list_mtc_option_selected);

					}

				}

			}

			// Letters start at 97 ('a'), so slot i holds (char)(96 + i).
			for (int i = 1; i < separated.length; i++) {
				separated[i] = "" + (char) ascii;
				ascii++;
			}

			String[] list = hm_mtc_answered.values()
					.toArray(new String[] {});
			System.out.println("List of array data : " + list.toString());
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					TestONNavigation.self, R.layout.mtc_spinner_item, separated);

			viewHolder.spn_ansselect.setAdapter(adapter);

			// In solution mode the spinner shows the stored pick and the marker compares it with
			// the solution.
			if (SydafenApplication.is_solution) {
				Log.d("length", "length" + QuestionPagerAdapter.ques_data
						.get(questionNo).getmtc_answered());

				viewHolder.mtc_text_index.setText("" + (position + 1));

				// No solution map or no stored answers marks the row wrong.
				if (QuestionPagerAdapter.ques_data.get(questionNo)
						.getHm_mtc_option() == null
						|| QuestionPagerAdapter.ques_data.get(questionNo)
								.getHm_mtc_answered().size() == 0) {

					viewHolder.ivSolution.setVisibility(View.VISIBLE);
					viewHolder.ivSolution.setImageDrawable(ctx.getResources()
							.getDrawable(R.drawable.wrong));
				} else {

					// Answer keys are 0-based row positions while solution keys are 1-based, hence
					// get(position) here and get(position + 1) below.
					int sele = QuestionPagerAdapter.ques_data.get(questionNo)
							.getHm_mtc_answered().get(position).charAt(0) - 96;
					viewHolder.spn_ansselect.setSelection(sele);

					Log.d("correctoption", "correctoption"
							+ QuestionPagerAdapter.ques_data.get(questionNo)
									.getHm_mtc_answered()
									.get(position).charAt(0));
					// Example: row 0 with answers {0=b} and solution {1=b} matches, so the row
					// gets the right icon.
					if (QuestionPagerAdapter.ques_data.get(questionNo)
							.getHm_mtc_option().get(position + 1)
							.charAt(0) == QuestionPagerAdapter.ques_data
							.get(questionNo).getHm_mtc_answered()
							.get(position).charAt(0)) {

						viewHolder.ivSolution.setVisibility(View.VISIBLE);
						viewHolder.ivSolution.setImageDrawable(ctx
								.getResources()
								.getDrawable(R.drawable.right));
					} else {

						viewHolder.ivSolution.setVisibility(View.VISIBLE);
						viewHolder.ivSolution.setImageDrawable(ctx
								.getResources()
								.getDrawable(R.drawable.wrong));
					}

				}
			} else {


				if (hm_mtc_answered.containsKey(position)) {
					System.out.println("Selected item "
							+ hm_mtc_answered.get(position));
					System.out
							.println("Selected item position"
									+ String.valueOf(hm_mtc_ans.get(position)));
				} else {
					// An unanswered row is seeded with the blank letter "`", so later checks can
					// tell it apart from a real pick.
					hm_mtc_answered.put(position, "`");
					hm_mtc_ans.put(position, position);
				}

				// Moves the spinner back to the stored letter for this row when the question is
				// answered and the row is not blank.
				if (QuestionPagerAdapter.ques_data.get(questionNo)
						.getAnswerSelected() != -1
						&& !"`".equalsIgnoreCase(QuestionPagerAdapter.ques_data
								.get(questionNo).getHm_mtc_answered()
								.get(position))) {

					int sele = QuestionPagerAdapter.ques_data.get(questionNo)
							.getHm_mtc_answered().get(position).charAt(0) - 96;
					viewHolder.spn_ansselect.setSelection(sele);
				}

				viewHolder.spn_ansselect
						.setOnItemSelectedListener(new OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> parentView,
									View selectedItemView, int position1, long id) {
								if (mGalleryInitializedCount < mGalleryCount) {
									mGalleryInitializedCount++;
								// A row left blank reports its blank entry again once laid out: no pick.
								} else if (position1 != 0 || !"`".equals(hm_mtc_answered.get(position))) {

									// Stores the letter for the picked index; index 0 gives "`",
									// the blank marker.
									String str = ""	+ (char) (position1 + 96);

									hm_mtc_answered.put(position, str);
									hm_mtc_ans.put(position, position1);

									DataBaseHelper db = new DataBaseHelper(ctx);
									// Writes both maps back to the question at once, so the review
									// path and the drawer see the new pick.
									QuestionPagerAdapter.ques_data.get(questionNo)
											.setHm_mtc_answered(hm_mtc_answered);
									QuestionPagerAdapter.ques_data.get(questionNo)
											.setHm_mtc(hm_mtc_ans);
									if (position1 != 0) {
										Log.d("",
												"CHARAT 0"
														+ QuestionPagerAdapter.ques_data
																.get(questionNo)
																.getHm_mtc_answered()
																.get(position)
																.charAt(0));
										// Only a real pick refreshes the stored string; this
										// toString form is what the row-0 parse above reads back.
										String mtcanswered = QuestionPagerAdapter.ques_data
												.get(questionNo)
												.getHm_mtc_answered().toString();
										QuestionPagerAdapter.ques_data
												.get(questionNo)
												.setmtc_answered(mtcanswered);
									}
									// With a non-blank pick the question is flagged answered (1)
									// as soon as any stored letter is non-empty, or -1 otherwise;
									// QLA.notifyDataSetChanged refreshes the drawer list for the
									// new flag.
									if (position1 != 0) {
										boolean check = false;
										for (@SuppressWarnings("rawtypes")
										Iterator it = hm_mtc_answered.keySet()
												.iterator(); it.hasNext();) {
											int key = ((Integer) it.next()).intValue();
											String value = hm_mtc_answered.get(key);
											System.out.println(key + " = " + value);
											if (value.equalsIgnoreCase("")) {
											} else {
												check = true;
												break;
											}
										}
										if (check) {
											NavigationDrawerFragment.QLA.notifyDataSetChanged();
											QuestionPagerAdapter.ques_data.get(
													questionNo).setAnswerSelected(1);
										} else {
											QuestionPagerAdapter.ques_data.get(
													questionNo).setAnswerSelected(-1);
											NavigationDrawerFragment.QLA.notifyDataSetChanged();
										}
									} else {
										// Clearing a row to blank leaves the question unanswered
										// (-1) while any row still holds "`", and answered (1)
										// once none does.
										if (QuestionPagerAdapter.ques_data.get(
												questionNo).getHm_mtc_answered()
												.containsValue("`")) {
											QuestionPagerAdapter.ques_data.get(
													questionNo).setAnswerSelected(-1);
											NavigationDrawerFragment.QLA
													.notifyDataSetChanged();
										} else {
											QuestionPagerAdapter.ques_data.get(
													questionNo).setAnswerSelected(1);
											NavigationDrawerFragment.QLA
													.notifyDataSetChanged();
										}
									}

									Log.d("sell","sell-->"+ (QuestionPagerAdapter.ques_data.get(questionNo).getAnswerSelected() != -1
													&& !"`".equalsIgnoreCase(QuestionPagerAdapter.ques_data.get(
													questionNo).getHm_mtc_answered().get(
												position + 1)))
													+ "---Qno-"	+ questionNo + "-Ans-pos-" + (position + 1)
													+ "-Spinner_pos-"+ position1 + "-HashMap-"
													+ QuestionPagerAdapter.ques_data.get(
													questionNo).getHm_mtc_answered());

								}
							}

							@Override
							public void onNothingSelected(AdapterView<?> parentView) {

							}
						});
			}
		}

		return convertView;
	}

	/**
	 * Caches the child views of one inflated row; fields a row type lacks stay null, which is why
	 * the check box is tested for null before use.
	 */
	private class ViewHolder {
		MathView math_view;
		TextView textView;
		ImageView imageView;
		InertCheckBox inertCheckBox;
		Spinner spn_ansselect;
		WebView webView;
		TextView mtc_text_index;
		ImageView ivSolution;
	}

	/**
	 * Opens the asset named by strName and decodes it; if the asset can't be opened the launcher
	 * icon is decoded instead, so only closing the stream can throw. decodeStream returns null for
	 * data it can't decode.
	 */
	private Bitmap getBitmapFromAsset(String strName) throws IOException {
		InputStream istr = null;
		Bitmap bitmap = null;
		try {
			istr = ctx.getAssets().open(strName);
			bitmap = BitmapFactory.decodeStream(istr);
		} catch (IOException e) {
			e.printStackTrace();
			bitmap = BitmapFactory.decodeResource(ctx.getResources(),
					R.drawable.ic_launcher);
		}

		finally {
			// The stream is closed in finally so it is released on both the decode and the
			// fallback path.
			if (istr != null) {
				istr.close();
			}
		}

		return bitmap;
	}
}
