/*
 * Builds each page of a question ViewPager from a static list of QuestionBean objects, using
 * numeric type codes in each question's metadata to choose layouts for the question, its answer
 * options, an optional comprehension passage and an explanation. instantiateItem fills ViewStubs
 * in the inflated page, loads images and equation text from the app's assets, and wires listeners.
 * Those listeners write the chosen answer and the mark-for-review flag back into the list entry
 * for the pager's current page, then refresh the navigation drawer's question list. The parent
 * metadata and its type digits are fields overwritten on every page build, so they only describe
 * the page built last. Flags on SydafenApplication decide whether the explanation is shown and
 * whether answers can still be changed.
 */
package com.sydafen.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.sydafen.model.ListViewItem;
import com.sydafen.model.QuestionBean;
import com.sydafen.model.QuestionMetadata;
import com.sydafen.sybcom.NavigationDrawerFragment;
import com.sydafen.sybcom.SydafenApplication;
import com.sydafen.sybcom.R;
import com.sydafen.sybcom.TestONNavigation;

import io.github.kexanie.library.MathView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Each page is keyed by its own root view: instantiateItem adds the view to the pager and returns
 * it, isViewFromObject compares by identity, and destroyItem removes that same view.
 */
public class QuestionPagerAdapter extends PagerAdapter {
	
	HashMap<Boolean, List<ListViewItem>> hashList;

	Context context;
	LayoutInflater inflater;
	/**
	 * Reassigned on every page build, so these refer to the list of the page built most recently.
	 * ViewPager also builds pages next to the visible one, so that need not be the page on screen.
	 */
	public SingleListAdapter answerOptionAdapter;
	public ListView lvAnswerOptionList;
	ListView lv;

	public static boolean isReset = false;
	/**
	 * Static, so other classes read and update the same question list; each call to the data
	 * constructor replaces it for every adapter instance.
	 */
	public static List<QuestionBean> ques_data;
	/**
	 * Set in instantiateItem from the pager's current item, not from the position being built, so
	 * it tracks the page on screen.
	 */
	public static int questionSelected; // get current questionSelected
	/**
	 * Updated only when the page being built has a comprehension parent, taking the parent's type;
	 * pages without a parent leave the previous value in place.
	 */
	public static int questionType = 0; // get current question type

	/**
	 * Read at event time by the answer and review listeners to find which question to update.
	 */
	ViewPager viewPager = null;
	public List<Object> arrList;
	/**
	 * Filled only by the four-argument constructor; rank receives the same array object as q_id.
	 */
	String[] rank;
	String[] country;
	String[] population;
	int[] flag;
	String[] q_id;

	/**
	 * q_count holds the position last passed to instantiateItem; the two parent digits hold the
	 * comprehension parent's type and description type for that same page.
	 */
	int q_count, parent_first_digit = 0, parent_sec_digit = 0;
	private List<String> data;
	/**
	 * Keyed by question index; the data constructor sets every index to 0.
	 */
	HashMap<Integer, Integer> ans_hash = new HashMap<Integer, Integer>();
	/**
	 * Metadata of the first comprehension entry for the page built last, or null when that page
	 * has none.
	 */
	QuestionMetadata q_meta_parent = null;

	/**
	 * Leaves context and viewPager null, and instantiateItem dereferences both, so pages can only
	 * be built after the data constructor has run on this instance.
	 */
	public QuestionPagerAdapter() {

	}

	// Constructor
	public QuestionPagerAdapter(Context context, List<QuestionBean> ques_data,
			ViewPager mViewPager) {
		// The list goes into the static field, so this replaces the list seen by every instance
		// and by any class reading QuestionPagerAdapter.ques_data.
		this.context = context;
		QuestionPagerAdapter.ques_data = ques_data;
		viewPager = mViewPager;
		hashList = new HashMap<Boolean, List<ListViewItem>>();
		// Populating all answers to 0
		for (int i = 0; i < ques_data.size(); i++) {
			// One zero per question: a list of 3 questions gives {0=0, 1=0, 2=0}.
			ans_hash.put(i, 0);
		}

	}

	/**
	 * Assigns context and the arrays only; ques_data, viewPager and hashList are not set here, so
	 * getCount and instantiateItem depend on values already set by the other constructor.
	 */
	public QuestionPagerAdapter(Context context, String[] q_id, String[] country, String[] population) {
		this.context = context;
		this.q_id = q_id;
		this.rank = q_id;
		this.country = country;
		this.population = population;
	}

	@Override
	public int getCount() {
		// The count comes from the static list, so replacing that list changes the count of every
		// instance; PagerAdapter expects notifyDataSetChanged after such a change.
		return ques_data.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The object is the view returned by instantiateItem, so an identity check is enough; the
		// cast needs the page root from viewpager_item to be a ScrollView, or a ClassCastException
		// is thrown.
		return view == ((ScrollView) object);
	}
	
	/**
	 * Reverses the addView done at the end of instantiateItem.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((ScrollView) object);
	}
	
	/**
	 * Steps run in a fixed order: read metadata, choose and inflate the explanation layout, choose
	 * question layouts by type, build option rows, inflate the remaining stubs, bind answers and
	 * review state, fill the explanation, then fill the question or match-the-column tables. A
	 * ViewStub's layout must be set before inflate, so every setLayoutResource choice comes before
	 * the matching inflate call.
	 */
	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		// Declared once for the explanation and question cases; each case that opens one closes it
		// in its own finally block.
		BufferedReader reader = null, reader1 = null;
		TextView question;
		Button btnComprehensionOpen;
		TableRow row;
		TableLayout tbllay_option1, tbllay_option2;
		LinearLayout ll_row;

		String strOpt1, strOpt2;

		// get current question no
		questionSelected = viewPager.getCurrentItem();

		// Declare in & out variables
		ViewStub stub_question, stub_mtcquestion, stub_answers, stub_explanation, stub_comp;
		// Each stays null unless its stub is inflated below, and later code dereferences it only
		// under the same type test that inflated it.
		View inflated_ques = null, inflated_comp = null, inflated_mtc_ques = null;

		q_count = position;
		// One kind code per option slot 0 to 6. Slot i is passed to getOption(i), and codes 1 to 3
		// decide whether that slot becomes a list row.
		int[] opt_digit = new int[7];

		QuestionMetadata q_meta = ques_data.get(position).getMetadata();
		// Non-null only for questions tied to a passage; element 0 carries the passage's metadata
		// and its text, image and equation.
		List<QuestionBean> parent_que = ques_data.get(position).getComprehensionQuestions();

		if (parent_que != null) {
			// Element 0 must exist whenever the list is non-null; an empty list would throw here.
			q_meta_parent = parent_que.get(0).getMetadata();

			// Get parent question type id
			parent_first_digit = q_meta_parent.getQuestionType();

			questionType = q_meta_parent.getQuestionType();

			// Get parent question description type id
			parent_sec_digit = q_meta_parent.getQuestionDescType();

		} else {
			// parent_sec_digit is not reset, but it is only read while q_meta_parent is non-null.
			q_meta_parent = null;
			parent_first_digit = 0;
		}

		// Get question type and it's description type
		int first_digit = q_meta.getQuestionType();

		// Description type 1 to 7 selects text, image, equation or a combination of them, matching
		// the cases of the switch below.
		int sec_digit = q_meta.getQuestionDescType();

		// Get question options
		opt_digit[0] = q_meta.getOption1();
		opt_digit[1] = q_meta.getOption2();
		opt_digit[2] = q_meta.getOption3();
		opt_digit[3] = q_meta.getOption4();
		opt_digit[4] = q_meta.getOption5();
		opt_digit[5] = q_meta.getOption6();
		opt_digit[6] = q_meta.getOption7();

		// Kept in a field because the image zoom click handlers reuse it after this method
		// returns.
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is false because the page is added to the container explicitly just before
		// it is returned.
		View itemView = inflater.inflate(R.layout.viewpager_item, container, false);

		// Define ViewStubs for question and comprehension paragraph
		stub_question = (ViewStub) itemView.findViewById(R.id.stub_ques);
		// Uses the same id as stub_question, so both names refer to one ViewStub; each page
		// inflates it once, through one name or the other.
		stub_mtcquestion = (ViewStub) itemView.findViewById(R.id.stub_ques);
		stub_comp = (ViewStub) itemView.findViewById(R.id.stub_compre_ques);
		stub_answers = (ViewStub) itemView.findViewById(R.id.stub_ans);
		// Every page type inflates this answers stub, so its layout is fixed up front.
		stub_answers.setLayoutResource(R.layout.answers_layout);
		stub_explanation = (ViewStub) itemView.findViewById(R.id.stub_explanation);
		
		// Explanation for question integration
		String exText = ques_data.get(position).getExplanationText();
		String exImg = ques_data.get(position).getExplanationImage();
		String exWeb = ques_data.get(position).getExplanationEqn();
				
		// Stays -1 when all three parts are empty; text_only is still inflated, but the fill
		// switch below has no case for -1, so the explanation stays blank.
		int expl = -1;
		// Absent parts must be empty strings, since a null would throw at length(). For example,
		// text "See notes", image "" and equation "e1.html" gives isText and isWeb, so the
		// text-plus-equation branch sets expl to 4.
		boolean isText = exText.length() > 0, isImg = exImg.length() > 0, isWeb = exWeb.length() > 0;
		
		// Define 7 different types of explanation layout
		if (isText && isImg && isWeb) {
			// Text + Image + Web
			expl = 6;
			stub_explanation.setLayoutResource(R.layout.text_image_equation);
		}
		else if (isImg && isWeb) {
			// Image + Web
			expl = 5;
			stub_explanation.setLayoutResource(R.layout.image_equation);
		}
		else if (isText && isWeb) {
			// Text + Web
			expl = 4;
			stub_explanation.setLayoutResource(R.layout.text_equation);
		}
		else if (isText && isImg) {
			// Text + Image
			expl = 3;
			stub_explanation.setLayoutResource(R.layout.text_image);
		}
		else if(isWeb) {
			// Web
			expl = 2;
			stub_explanation.setLayoutResource(R.layout.equation_only);
		}
		else if(isImg) {
			// Image
			expl = 1;
			stub_explanation.setLayoutResource(R.layout.image_only);
		}
		else if(isText) {
			// Text
			expl = 0;
			stub_explanation.setLayoutResource(R.layout.text_only);
		}
		else{
			// default Text
			stub_explanation.setLayoutResource(R.layout.text_only);	
		}
		
		//usage to inflate layout
		View inflated_expl = stub_explanation.inflate();
		
		// The explanation is visible only when is_solution is true and isTest is false; isTest
		// hides it even in solution mode, and it is also hidden when both flags are false.
		if(SydafenApplication.is_solution || SydafenApplication.isTest) {
			if(SydafenApplication.isTest){
				stub_explanation.setVisibility(View.GONE);
				inflated_expl.setVisibility(View.GONE);
			}
			else{
				stub_explanation.setVisibility(View.VISIBLE);
				inflated_expl.setVisibility(View.VISIBLE);
			}
		}else{
			stub_explanation.setVisibility(View.GONE);
			inflated_expl.setVisibility(View.GONE);
		}
		
		// Define layout of question paragraph
		if (first_digit == 1) {

			// Note :: if parent_first_digit is 3 show comprehension *Dialog button

			if (q_meta_parent != null) {
				// Parent description types 1 to 7 all give the same button-only layout; the
				// passage itself is shown later in a dialog whose layout depends on that type.
				if (parent_first_digit == 3) {
					// Comprehension concept goes here
		
					switch (parent_sec_digit) {

					case 1:
						stub_comp.setLayoutResource(R.layout.comp_button_only);
						break;

					case 2:
						stub_comp.setLayoutResource(R.layout.comp_button_only);
						break;

					case 3:
						stub_comp.setLayoutResource(R.layout.comp_button_only);
						break;

					case 4:
						stub_comp.setLayoutResource(R.layout.comp_button_only);
						break;

					case 5:
						stub_comp.setLayoutResource(R.layout.comp_button_only);
						break;

					case 6:
						stub_comp.setLayoutResource(R.layout.comp_button_only);
						break;

					case 7:
						stub_comp.setLayoutResource(R.layout.comp_button_only);
						break;

					default:
						stub_comp.setVisibility(View.VISIBLE);
						stub_question.setVisibility(View.VISIBLE);
						break;

					}
				}

			}

			// Start Switch Case
			switch (sec_digit) {

			case 1: // TEXT ONLY
				
				stub_question.setLayoutResource(R.layout.text_only);
				break;

			case 2: // IMAGE ONLY
				stub_question.setLayoutResource(R.layout.image_only);
				break;

			case 3: // EQUATION ONLY
				stub_question.setLayoutResource(R.layout.equation_only);
				break;

			case 4: // TEXT + IMAGE
				stub_question.setLayoutResource(R.layout.text_image);
				break;

			case 5: // TEXT + EQUATION
				stub_question.setLayoutResource(R.layout.text_equation);
				break;

			case 6: // IMAGE + EQUATION
				stub_question.setLayoutResource(R.layout.image_equation);
				break;

			case 7: // TEXT + IMAGE + EQUATION

				stub_question.setLayoutResource(R.layout.text_image_equation);
				break;

			default:
				stub_question.setVisibility(View.GONE);
				break;
			}
		}

		// Match the column layout
		if (first_digit == 2) {
			// Sets the layout on the shared question stub; for type 2 pages this is the only
			// question inflation.
			stub_mtcquestion.setLayoutResource(R.layout.mtc_fragment);
		}
		
		// Define answer options as ArrayList 
		List<ListViewItem> arrlView = new ArrayList<ListViewItem>();
		// Rows keep slot order and skip slots whose code is not 1 to 3. Codes {1,0,2,0,0,0,0} give
		// two rows: slot 0 as kind 0 and slot 2 as kind 1, so list row 1 corresponds to option
		// index 2.
		for (int i = 0; i < 7; i++) {
			switch (opt_digit[i]) {

			case 1: // TEXT ONLY
				ListViewItem lvm = new ListViewItem(ques_data.get(position).getOption(i), 0);

				arrlView.add(lvm);
				break;

			case 2: // IMAGE ONLY
				lvm = new ListViewItem(ques_data.get(position).getOption(i), 1);

				arrlView.add(lvm);
				break;

			case 3: // EQUATION ONLY
				lvm = new ListViewItem(ques_data.get(position).getOption(i), 2);

				arrlView.add(lvm);
				break;

			default:
				break;
			}
		}
		
		// Match-the-column pages replace those rows with one row per tab-separated entry of option
		// 0. For "a\tb\tc" that is three rows of kind 3, each built from getOption(4).
		if(first_digit == 2){
			String option1 = ques_data.get(position).getOption(0);
			String[] separated = option1.split("\t");
			arrlView.clear();
			for(int i = 0; i < separated.length; i++){
				ListViewItem lvm = new ListViewItem(ques_data.get(position).getOption(4), 3);

				arrlView.add(lvm);
			}
		}
		
		// Type 1 pages inflate the passage button only when the parent is a comprehension (type
		// 3); type 2 pages inflate the match layout; every other type inflates passage, question
		// and answers.
		if (first_digit == 1) {
			if (parent_first_digit == 3) {
				inflated_comp = stub_comp.inflate();
			}
			inflated_ques = stub_question.inflate();
			stub_answers.inflate();
		} 
		else if(first_digit == 2){
			inflated_mtc_ques = stub_mtcquestion.inflate();
			stub_answers.inflate();
		}
		else { // if question for paragraph
			inflated_comp = stub_comp.inflate();
			inflated_ques = stub_question.inflate();
			stub_answers.inflate();
		}

		// Looked up across the whole page, so it finds the list inside the answers layout inflated
		// above.
		lvAnswerOptionList = (ListView) itemView.findViewById(R.id.list);
		// With no rows the list gets no adapter or height, and the checks below also skip
		// selection and click binding.
		if(arrlView.size() > 0) {
			answerOptionAdapter = new SingleListAdapter(context, arrlView, position);
			lvAnswerOptionList.setAdapter(answerOptionAdapter);
	
			// Must follow setAdapter, because the height is computed from the adapter's rows.
			setListViewHeightBasedOnChildren(lvAnswerOptionList);
		}
		
		// Solution mode shows the stored answer but blocks changes.
		if(SydafenApplication.is_solution){
			lvAnswerOptionList.setEnabled(false);
			lvAnswerOptionList.setClickable(false);
		}
		// The checkbox is a static view on the host screen shared by all pages, so each page build
		// replaces its listener. The listener resolves the question through the pager's current
		// item when it fires.
		TestONNavigation.cbMarkForReview.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Mark the current question for review and refresh the question list in the navigation drawer
			
				ques_data.get(viewPager.getCurrentItem()).setMarkedForReview(isChecked);
				// Refreshes the drawer list so the review marker shows at once.
				NavigationDrawerFragment.QLA.notifyDataSetChanged();
			}
		});
		
		// The listener is already attached, so a state change here fires it; it writes back the
		// flag just read, leaving data unchanged, and refreshes the drawer.
		if(ques_data.get(viewPager.getCurrentItem()).getMarkedForReview()){
			TestONNavigation.cbMarkForReview.setChecked(true);
		}else{
			TestONNavigation.cbMarkForReview.setChecked(false);
		}
		
		if( arrlView.size() > 0){
			// -1 marks an unanswered question; otherwise the stored value is a list row index.
			if (ques_data.get(position).getAnswerSelected() != -1) {
				lvAnswerOptionList.setItemChecked(ques_data.get(position).getAnswerSelected(), true);
			} else {
				lvAnswerOptionList.setItemChecked(ques_data.get(position).getAnswerSelected(), false);
			}
			// Redraws the rows so the restored checked state is shown.
			answerOptionAdapter.notifyDataSetChanged();
		}
		if(arrlView.size() > 0)
			lvAnswerOptionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	
				// This position parameter hides the page position and is the clicked list row; it
				// is stored on the question at the pager's current page.
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	
					// Reached only if a click gets through in solution mode; it disables the list
					// held in the field again instead of storing anything.
					if (SydafenApplication.is_solution) {
						lvAnswerOptionList.setEnabled(false);
						lvAnswerOptionList.setClickable(false);
					}else{
						ques_data.get(viewPager.getCurrentItem()).setAnswerSelected(position);
						NavigationDrawerFragment.QLA.notifyDataSetChanged();
					}
				}
			});
		
		ImageView imgQues;
		// Each case looks up only the views its explanation layout provides, so expl must match
		// the layout chosen above; 0 text, 1 image, 2 equation, 3 text and image, 4 text and
		// equation, 5 image and equation, 6 all three.
		switch(expl){
		case 0:
			TextView txtQuestionNO = (TextView) inflated_expl.findViewById(R.id.tvQuestionno);
			txtQuestionNO.setVisibility(View.VISIBLE);
			txtQuestionNO.setText("Explanation : ");
		
			TextView txtQuestion   = (TextView) inflated_expl.findViewById(R.id.tvQuestion);
			txtQuestion.setText(Html.fromHtml(exText));
			break;
		case 1:
			txtQuestionNO = (TextView) inflated_expl.findViewById(R.id.tvQuestionno);
			txtQuestionNO.setVisibility(View.VISIBLE);
			txtQuestionNO.setText("Explanation : ");

			imgQues = (ImageView) inflated_expl.findViewById(R.id.imageView);
			// A tap opens a title-less dialog with the explanation image at full size, loading the
			// bitmap from assets again rather than reusing this view's bitmap.
			imgQues.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// custom dialog
					final Dialog zoomDialog = new Dialog(v
							.getRootView().getContext());
					// requestWindowFeature has to come before setContentView, which is why it
					// precedes the zoom layout.
					zoomDialog
							.requestWindowFeature(Window.FEATURE_NO_TITLE);

					
					View zoomView=inflater.inflate(R.layout.image_zoom_layout, null);
					zoomDialog.setContentView(zoomView);
					
					ImageView dialogImage = (ImageView) zoomView.findViewById(R.id.iv_preview_image);
					try {
						// getBitmapFromAsset already swaps in the launcher icon when the asset
						// cannot be opened, so this catch only sees a failure to close the stream,
						// and then the dialog is not shown.
						Bitmap bitmap = getBitmapFromAsset(ques_data.get(position).getExplanationImage());
						dialogImage.setImageBitmap(bitmap);
						zoomDialog.show();
					} catch (IOException e) {
					}
				}
			});

			try {
				imgQues.setImageBitmap(getBitmapFromAsset(exImg));
			} catch (IOException e) {
				// Reached only when closing the asset stream fails; an asset that cannot be opened
				// has already become the launcher icon.
				imgQues.setImageResource(R.drawable.ic_launcher);
			}
			break;
		case 2:
			txtQuestionNO = (TextView) inflated_expl.findViewById(R.id.tvQuestionno);

			txtQuestionNO.setVisibility(View.VISIBLE);
			txtQuestionNO.setText("Explanation : ");

			MathView mathQuestion = (MathView) inflated_expl.findViewById(R.id.mathView);
			mathQuestion.setHapticFeedbackEnabled(false);
			// Returning true consumes every long press, so the view's default long-press handling
			// never runs.
			mathQuestion.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View arg0) {
					return true;
				}
			});

			try {
				// The equation value is an asset file name; the file's lines are joined into one
				// string for the MathView.
				reader = new BufferedReader(new InputStreamReader(context.getAssets().open(exWeb)));

				// do reading, usually loop until end of file reading
				String mLine = "";
				String temp = "";
				// Blank lines are skipped, line breaks are dropped and every backslash is removed:
				// lines "x = \frac{1}{2}", "" and "+ y" become "x = frac{1}{2}+ y".
				while ((mLine = reader.readLine()) != null) {
					if (mLine.trim().length() > 0) {
						temp = temp + mLine.replace("\\", "");
					}
				}
				mathQuestion.setText(temp);
			} catch (IOException e) {
				//log the exception
				e.printStackTrace();
				
			} finally {
				
				if (reader != null) {
					 try {
						 reader.close();
					 } catch (Exception e) {
					 e.printStackTrace();
					 }
				}
			}
			break;
		case 3:
			txtQuestionNO = (TextView) inflated_expl.findViewById(R.id.tvQuestionno);

			txtQuestionNO.setVisibility(View.VISIBLE);
			txtQuestionNO.setText("Explanation : ");
			
			// Text and image: the text is set as HTML and the image comes from assets with the
			// launcher icon as fallback.
			question = (TextView) inflated_expl
					.findViewById(R.id.tvQuestion);
			imgQues = (ImageView) inflated_expl.findViewById(R.id.imageView);
			imgQues.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// custom dialog
					final Dialog zoomDialog = new Dialog(v
							.getRootView().getContext());
					zoomDialog
							.requestWindowFeature(Window.FEATURE_NO_TITLE);

					
					View zoomView=inflater.inflate(R.layout.image_zoom_layout, null);
					zoomDialog.setContentView(zoomView);
					
					ImageView dialogImage = (ImageView) zoomView.findViewById(R.id.iv_preview_image);
					try {
						Bitmap bitmap = getBitmapFromAsset(ques_data.get(position).getExplanationImage());
						dialogImage.setImageBitmap(bitmap);
						zoomDialog.show();
					} catch (IOException e) {
					}
				}
			});
			
			question.setText(Html.fromHtml(exText));
			try {
				imgQues.setImageBitmap(getBitmapFromAsset(exImg));
			} catch (IOException e) {
				imgQues.setImageResource(R.drawable.ic_launcher);
			}
			break;

		case 4:
			txtQuestionNO = (TextView) inflated_expl.findViewById(R.id.tvQuestionno);
			
			txtQuestionNO.setVisibility(View.VISIBLE);
			txtQuestionNO.setText("Explanation : ");
			
			question = (TextView) inflated_expl.findViewById(R.id.tvQuestion);
			imgQues = (ImageView) inflated_expl.findViewById(R.id.imageView);
			question.setText(Html.fromHtml(exText));
			mathQuestion = (MathView) inflated_expl.findViewById(R.id.mathView);
			mathQuestion.setHapticFeedbackEnabled(false);
			mathQuestion.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					return true;
				}
			});

			try {
				// Uses reader1 so this case's stream is separate from the reader used in the other
				// cases.
				reader1 = new BufferedReader(new InputStreamReader(context.getAssets().open(exWeb)));

				// do reading, usually loop until end of file reading
				String mLine = "";
				String temp = "";
				while ((mLine = reader1.readLine()) != null) {
					if (mLine.trim().length() > 0) {
						temp = temp + mLine.replace("\\", "");
					}
				}
				mathQuestion.setText(temp);
			} catch (IOException e) {
				//log the exception
				e.printStackTrace();
			} finally {
				if (reader1 != null) {
					try {
						reader1.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			break;

		// Image plus equation; this case adds no long-press blocking on the MathView.
		case 5:
			txtQuestionNO = (TextView) inflated_expl.findViewById(R.id.tvQuestionno);
			txtQuestionNO.setVisibility(View.VISIBLE);
			
			txtQuestionNO.setText("Explanation : ");
			
			imgQues = (ImageView) inflated_expl.findViewById(R.id.imageView);
			imgQues.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// custom dialog
					final Dialog zoomDialog = new Dialog(v
							.getRootView().getContext());
					zoomDialog
							.requestWindowFeature(Window.FEATURE_NO_TITLE);

					
					View zoomView=inflater.inflate(R.layout.image_zoom_layout, null);
					zoomDialog.setContentView(zoomView);
					
					ImageView dialogImage = (ImageView) zoomView.findViewById(R.id.iv_preview_image);
					try {
						Bitmap bitmap = getBitmapFromAsset(ques_data.get(position).getExplanationImage());
						dialogImage.setImageBitmap(bitmap);
						zoomDialog.show();
					} catch (IOException e) {
					}
				}
			});
			mathQuestion = (MathView) inflated_expl
					.findViewById(R.id.mathView);

			try {
				reader1 = new BufferedReader(new InputStreamReader(context
						.getAssets().open(exWeb)));

				// do reading, usually loop until end of file reading
				String mLine = "";
				String temp = "";
				// This loop keeps whitespace-only lines; line breaks are dropped either way, so
				// the only effect is their spaces.
				while ((mLine = reader1.readLine()) != null) {
					temp = temp + mLine.replace("\\", "");
				}
				mathQuestion.setText(temp);
			} catch (IOException e) {
				//log the exception
				e.printStackTrace();
			} finally {
				if (reader1 != null) {
					 try {
						 reader1.close();
					 } catch (Exception e) {
					 e.printStackTrace();
					 }
				}
			}
			
			try {
				imgQues.setImageBitmap(getBitmapFromAsset(exImg));
			} catch (IOException e) {
				imgQues.setImageResource(R.drawable.ic_launcher);
			}
			
			break;
		// All three parts: HTML text, zoomable image and equation, each filled as in the
		// single-part cases.
		case 6:
			txtQuestionNO = (TextView) inflated_expl.findViewById(R.id.tvQuestionno);
			txtQuestionNO.setVisibility(View.VISIBLE);
			txtQuestionNO.setText("Explanation : ");

			txtQuestion = (TextView) inflated_expl.findViewById(R.id.tvQuestion);
			txtQuestion.setText(Html.fromHtml(exText));
			imgQues = (ImageView) inflated_expl.findViewById(R.id.imageView);
			imgQues.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// custom dialog
					final Dialog zoomDialog = new Dialog(v
							.getRootView().getContext());
					zoomDialog
							.requestWindowFeature(Window.FEATURE_NO_TITLE);

					
					View zoomView=inflater.inflate(R.layout.image_zoom_layout, null);
					zoomDialog.setContentView(zoomView);
					
					ImageView dialogImage = (ImageView) zoomView.findViewById(R.id.iv_preview_image);
					try {
						Bitmap bitmap = getBitmapFromAsset(ques_data.get(position).getExplanationImage());
						dialogImage.setImageBitmap(bitmap);
						zoomDialog.show();
					} catch (IOException e) {
					}
				}
			});
			mathQuestion = (MathView) inflated_expl.findViewById(R.id.mathView);

			try {
				reader1 = new BufferedReader(new InputStreamReader(context.getAssets().open(exWeb)));

				String mLine = "";
				String temp = "";
				while ((mLine = reader1.readLine()) != null) {
					if (mLine.trim().length() > 0) {
						temp = temp + mLine.replace("\\", "");
					}
				}
				mathQuestion.setText(temp);
			} catch (IOException e) {
				//log the exception
				e.printStackTrace();
			} finally {
				
				if (reader1 != null) {
					 try {
						 reader1.close();
					 } catch (Exception e) {
					 	e.printStackTrace();
					 }
				}
			}
			try {
				imgQues.setImageBitmap(getBitmapFromAsset(exImg));
			} catch (IOException e) {
				imgQues.setImageResource(R.drawable.ic_launcher);
			}

			break;
		}
		// Condition for comprehension
		if(first_digit == 1){
			// The passage button exists only under this same condition, so inflated_comp is
			// non-null here.
			if(q_meta_parent != null)
			if (parent_first_digit == 3) {

				TextView txtQuestionNO = (TextView) inflated_comp.findViewById(R.id.tvQuestionno);
				btnComprehensionOpen   = (Button) inflated_comp.findViewById(R.id.btnComprehensionOpen);
				// Numbers are 1-based: position 0 shows "Q 1 ".
				txtQuestionNO.setText("Q " + (position + 1) + " ");
				// The passage dialog is built anew on every tap and not kept between taps.
				btnComprehensionOpen.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Disabled so a second tap cannot open another dialog. The dismiss listener
						// turns it back on however the dialog closes.
						v.setEnabled(false);
						
						ViewStub vsComprehension;
						
						// Built on the host screen's static instance with the PauseDialog style,
						// not on the tapped view's context.
						final Dialog dialog = new Dialog(TestONNavigation.self, R.style.PauseDialog);
						// Window features must be requested before setContentView, so both
						// requests come first.
						dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				
						// Swipe-to-dismiss is requested only on API 20 and above.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
							dialog.getWindow().requestFeature(Window.FEATURE_SWIPE_TO_DISMISS);
						}
						
				        // The dialog slides in with the PauseDialogAnimation style and is placed
				        // at the right edge, centred vertically.
				        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
				        dialog.getWindow().getAttributes().gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
				        dialog.setContentView(R.layout.comprehension);
				        
				        BufferedReader reader = null;
						vsComprehension = (ViewStub)dialog.findViewById(R.id.vsComprehension);
						
						// Read from the data at tap time and not from parent_sec_digit, because
						// that field is overwritten each time any page is built.
						switch (ques_data.get(position).getComprehensionQuestions().get(0).getMetadata().getQuestionDescType()) {

						// Each case sets the stub layout, inflates it once and fills the views
						// that layout contains, using the passage entry rather than the question
						// itself.
						case 1: vsComprehension.setLayoutResource(R.layout.text_only);

						    	View inflated_stub_comp = vsComprehension.inflate();
						    	((TextView) inflated_stub_comp.findViewById(R.id.tvQuestionno)).setText("Q "+  (position+1) + " ");
						    	((TextView) inflated_stub_comp.findViewById(R.id.tvQuestion)).setText(Html.fromHtml(ques_data.get(position).getComprehensionQuestions().get(0).getQuestionText()));
							
								break;
				
						case 2: vsComprehension.setLayoutResource(R.layout.image_only);
				
								inflated_stub_comp = vsComprehension.inflate();
						    	((TextView) inflated_stub_comp.findViewById(R.id.tvQuestionno)).setText("Q "+  (position+1) + " ");
						    	ImageView imgCompQues = (ImageView) inflated_stub_comp.findViewById(R.id.imageView);
						    	// Tapping the passage image opens the same title-less zoom dialog
						    	// used for explanation images.
						    	imgCompQues.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// custom dialog
										final Dialog zoomDialog = new Dialog(v
												.getRootView().getContext());
										zoomDialog
												.requestWindowFeature(Window.FEATURE_NO_TITLE);
					
										
										View zoomView=inflater.inflate(R.layout.image_zoom_layout, null);
										zoomDialog.setContentView(zoomView);
										
										ImageView dialogImage = (ImageView) zoomView.findViewById(R.id.iv_preview_image);
										try {
											Bitmap bitmap = getBitmapFromAsset(ques_data.get(position).getComprehensionQuestions().get(0).getQuestionImage());
											dialogImage.setImageBitmap(bitmap);
											zoomDialog.show();
										} catch (IOException e) {
										}
									}
								});
				
								try {
								imgCompQues.setImageBitmap(getBitmapFromAsset(ques_data.get(position).getComprehensionQuestions().get(0).getQuestionImage()));
								} catch (IOException e) {}
								break;
								
						case 3: vsComprehension.setLayoutResource(R.layout.equation_only);
								
						        inflated_stub_comp = vsComprehension.inflate();
						    	((TextView) inflated_stub_comp.findViewById(R.id.tvQuestionno)).setText("Q "+  (position+1) + " ");
								MathView mathCompQuestion = (MathView) inflated_stub_comp.findViewById(R.id.mathView);
				
				 		        try { 
								// The passage equation is read and cleaned exactly like
								// explanation equations: blank lines skipped, backslashes removed.
								reader = new BufferedReader(new InputStreamReader(
																context.getAssets().open(
																		ques_data.get(position).getComprehensionQuestions().get(0).getQuestionEqn())));
								
								
				                // do reading, usually loop until end of file reading  
				                String mLine  = "";
				                 String temp = "";
				                 while ((mLine = reader.readLine()) != null) {
									if (mLine.trim().length() > 0) {
										temp = temp + mLine.replace("\\", "");
									}
						        }
								mathCompQuestion.setText(temp);
				 		        } catch (IOException e) {
				                        		e.printStackTrace();
				                 } finally {
						            if (reader != null) {
						                 try {
						                     reader.close();
						                 } catch (Exception e) {
						                 		e.printStackTrace();
						             		}
				                            }
						            }
								
								break;
						
						case 4:	vsComprehension.setLayoutResource(R.layout.text_image);
								
				        		inflated_stub_comp = vsComprehension.inflate();
				    			((TextView) inflated_stub_comp.findViewById(R.id.tvQuestionno)).setText("Q "+  (position+1) + " ");
				    			((TextView) inflated_stub_comp.findViewById(R.id.tvQuestion)).setText(Html.fromHtml(ques_data.get(position).getComprehensionQuestions().get(0).getQuestionText()));
				    			
				    	    	imgCompQues = (ImageView) inflated_stub_comp.findViewById(R.id.imageView);
				    	    	imgCompQues.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// custom dialog
										final Dialog zoomDialog = new Dialog(v
												.getRootView().getContext());
										zoomDialog
												.requestWindowFeature(Window.FEATURE_NO_TITLE);
					
										
										View zoomView=inflater.inflate(R.layout.image_zoom_layout, null);
										zoomDialog.setContentView(zoomView);
										
										ImageView dialogImage = (ImageView) zoomView.findViewById(R.id.iv_preview_image);
										try {
											Bitmap bitmap = getBitmapFromAsset(ques_data.get(position).getComprehensionQuestions().get(0).getQuestionImage());
											dialogImage.setImageBitmap(bitmap);
											zoomDialog.show();
										} catch (IOException e) {
										}
									}
								});
				    	    	
				    	    	
				    			try {
									imgCompQues.setImageBitmap(getBitmapFromAsset(ques_data.get(position).getComprehensionQuestions().get(0).getQuestionImage()));
				    			} catch (IOException e) {
									e.printStackTrace();
								}
				    			
								break;
						
						case 5: vsComprehension.setLayoutResource(R.layout.text_equation);
								
				    			inflated_stub_comp = vsComprehension.inflate();
				    			((TextView) inflated_stub_comp.findViewById(R.id.tvQuestionno)).setText("Q "+  (position+1) + " ");
				    			((TextView) inflated_stub_comp.findViewById(R.id.tvQuestion)).setText(Html.fromHtml(ques_data.get(position).getComprehensionQuestions().get(0).getQuestionText()));
								mathCompQuestion = (MathView) inflated_stub_comp.findViewById(R.id.mathView);
								
				 		        try { 
								reader = new BufferedReader(new InputStreamReader(
																context.getAssets().open(
																		ques_data.get(position).getComprehensionQuestions().get(0).getQuestionEqn())));
								
				                // do reading, usually loop until end of file reading  
				                String mLine = "";
				               	String temp = "";
				                 while ((mLine = reader.readLine()) != null) {
				                     if (mLine.trim().length() > 0) {
				 					    temp = temp + mLine.replace("\\", "");
				 					}
				                 }
				                mathCompQuestion.setText(temp);
				 		        } catch (IOException e) {
				                         		e.printStackTrace();
				                 } finally {
						            if (reader != null) {
						                 try {
						                     reader.close();
						                 } catch (Exception e) {
						                 	e.printStackTrace();
						                 }
				                }
						     }
				                 
				                 break;
						
						// Text, image and equation; case 7 appears before case 6 in the switch,
						// which does not affect matching.
						case 7: vsComprehension.setLayoutResource(R.layout.text_image_equation);
								
				    			inflated_stub_comp = vsComprehension.inflate();
				    			((TextView) inflated_stub_comp.findViewById(R.id.tvQuestionno)).setText("Q "+  (position+1) + " ");
				    			((TextView) inflated_stub_comp.findViewById(R.id.tvQuestion)).setText(Html.fromHtml(ques_data.get(position).getComprehensionQuestions().get(0).getQuestionText()));
				    	    	
				    	    	imgCompQues = (ImageView) inflated_stub_comp.findViewById(R.id.imageView);
				    	    	imgCompQues.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// custom dialog
										final Dialog zoomDialog = new Dialog(v
												.getRootView().getContext());
										zoomDialog
												.requestWindowFeature(Window.FEATURE_NO_TITLE);
					
										
										View zoomView=inflater.inflate(R.layout.image_zoom_layout, null);
										zoomDialog.setContentView(zoomView);
										
										ImageView dialogImage = (ImageView) zoomView.findViewById(R.id.iv_preview_image);
										try {
											Bitmap bitmap = getBitmapFromAsset(ques_data.get(position).getComprehensionQuestions().get(0).getQuestionImage());
											dialogImage.setImageBitmap(bitmap);
											zoomDialog.show();
										} catch (IOException e) {
										}
									}
								});
				    	    	
				    			mathCompQuestion = (MathView) inflated_stub_comp.findViewById(R.id.mathView);
								
								// Given its own reader so this case never touches the reader
								// variable used by the other cases.
								BufferedReader reader_temp = null;
				 		        try { 
				 		        	reader_temp = new BufferedReader(new InputStreamReader(
																context.getAssets().open(
																		ques_data.get(position).getComprehensionQuestions().get(0).getQuestionEqn())));
								
				                // do reading, usually loop until end of file reading  
				                String mLine = "";
				               	String temp = "";
				                 while ((mLine = reader_temp.readLine()) != null) {
				                     if (mLine.trim().length() > 0) {
				 					    temp = temp + mLine.replace("\\", "");
				 					}
				                 }
				                mathCompQuestion.setText(temp);
				 		        } catch (IOException e) {
				                         		e.printStackTrace();
				                 } finally {
						            if (reader_temp != null) {
						                 try {
						                     reader_temp.close();
						                 } catch (Exception e) {
						                 	e.printStackTrace();
						                 }
				                }
						     }
						
						try {
								imgCompQues.setImageBitmap(getBitmapFromAsset(ques_data.get(position).getComprehensionQuestions().get(0).getQuestionImage()));
				    	} catch (IOException e) {
						
						}
						
						
								break;
						
						case 6: vsComprehension.setLayoutResource(R.layout.image_equation);
								
				        		inflated_stub_comp = vsComprehension.inflate();
				    			((TextView) inflated_stub_comp.findViewById(R.id.tvQuestionno)).setText("Q "+  (position+1) + " ");
				    			
				    	    	imgCompQues = (ImageView) inflated_stub_comp.findViewById(R.id.imageView);
				    	    	imgCompQues.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// custom dialog
										final Dialog zoomDialog = new Dialog(v
												.getRootView().getContext());
										zoomDialog
												.requestWindowFeature(Window.FEATURE_NO_TITLE);
					
										
										View zoomView=inflater.inflate(R.layout.image_zoom_layout, null);
										zoomDialog.setContentView(zoomView);
										
										ImageView dialogImage = (ImageView) zoomView.findViewById(R.id.iv_preview_image);
										try {
											Bitmap bitmap = getBitmapFromAsset(ques_data.get(position).getComprehensionQuestions().get(0).getQuestionImage());
											dialogImage.setImageBitmap(bitmap);
											zoomDialog.show();
										} catch (IOException e) {
										}
									}
								});
				    	    	
				    	    	
					    	    try{
									imgCompQues.setImageBitmap(getBitmapFromAsset(ques_data.get(position).getComprehensionQuestions().get(0).getQuestionImage()));
					    	    }catch(IOException ex){}
				    			
				    			mathCompQuestion = (MathView) inflated_stub_comp.findViewById(R.id.mathView);
								
								BufferedReader reader_equation = null;
				 		        try { 
				 		        	reader_equation = new BufferedReader(new InputStreamReader(
																context.getAssets().open(
																		ques_data.get(position).getComprehensionQuestions().get(0).getQuestionEqn())));
								
				                // do reading, usually loop until end of file reading  
				                String mLine = "";
				               	String temp = "";
				                 while ((mLine = reader_equation.readLine()) != null) {
				                     if (mLine.trim().length() > 0) {
				 					    temp = temp + mLine.replace("\\", "");
				 					}
				                 }
				                mathCompQuestion.setText(temp);
				 		        } catch (IOException e) {
				                         		e.printStackTrace();
				                 } finally {
						            if (reader_equation != null) {
						                 try {
						                     reader_equation.close();
						                 } catch (Exception e) {
						                 	e.printStackTrace();
						                 }
				                }
						     }
				                 
				                 break;

								// Other description types leave the stub uninflated, so the dialog
								// shows only its own layout with the close button.
								default:
								break;
						
						}
						ImageView btnComprehensionClose = (ImageView) dialog.findViewById(R.id.btnComprehensionClose);
				        btnComprehensionClose.setOnClickListener(new View.OnClickListener() 
				        {
				            public void onClick(View v)
				            {
				                // cancel also dismisses, so the dismiss listener re-enables the
				                // passage button.
				                dialog.cancel();
				            }
				        });
				        
				        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
							
							@Override
							public void onDismiss(DialogInterface dialog) {
								v.setEnabled(true);
							}
						});
				        dialog.show();
						
						
					}
			    });
			}
			// Fills the question stub according to its description type; only text-only and
			// equation-only pages print "Q " without a number when the question belongs to a
			// passage.
			switch (sec_digit) {

				case 1: 
						TextView txtQuestionNO = (TextView) inflated_ques.findViewById(R.id.tvQuestionno);
					
						TextView txtQuestion = (TextView) inflated_ques.findViewById(R.id.tvQuestion);
						// Questions under a passage show just "Q ", since the passage header
						// already carries the number.
						if(parent_first_digit == 3){ 
							txtQuestionNO.setText("Q ");
							}
						else
								txtQuestionNO.setText("Q " + (position + 1) + " ");
					
						txtQuestion.setText(Html.fromHtml(ques_data.get(position).getQuestionText()));
					
						break;
					
				// Looked up across the whole page by id, so this finds the first matching view in
				// the page tree.
				case 2: txtQuestionNO = (TextView) itemView.findViewById(R.id.tvQuestionno);
						txtQuestionNO.setText("Q " + (position + 1) + " ");
				
				    	imgQues = (ImageView) itemView.findViewById(R.id.imageView);
				    	imgQues.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// custom dialog
								final Dialog zoomDialog = new Dialog(v
										.getRootView().getContext());
								zoomDialog
										.requestWindowFeature(Window.FEATURE_NO_TITLE);
			
								
								View zoomView=inflater.inflate(R.layout.image_zoom_layout, null);
								zoomDialog.setContentView(zoomView);
								
								ImageView dialogImage = (ImageView) zoomView.findViewById(R.id.iv_preview_image);
								try {
									Bitmap bitmap = getBitmapFromAsset(ques_data.get(position).getQuestionImage());
									dialogImage.setImageBitmap(bitmap);
									zoomDialog.show();
								} catch (IOException e) {
								}
							}
						});
				
						try {
						imgQues.setImageBitmap(getBitmapFromAsset(ques_data.get(position).getQuestionImage()));
						} catch (IOException e) {}
						break;
				
				case 3: MathView mathQuestion = (MathView) itemView.findViewById(R.id.mathView);
						// The number is not a separate view here; it is prefixed to the equation
						// text.
						String no = "";
						if(parent_first_digit == 3)
							{
							no = "Q ";
							}
						else
							no = "Q " + (position + 1) + " ";
				
						try { 
						reader = new BufferedReader(new InputStreamReader(
														context.getAssets().open(
																ques_data.get(position).getQuestionEqn())));
						
						// do reading, usually loop until end of file reading  
						String mLine = "";
						String temp = "";
						while ((mLine = reader.readLine()) != null) {
							if (mLine.trim().length() > 0) {
								temp = temp + mLine.replace("\\", "");
							}
						}
						// For position 2 outside a passage this sets "Q 3  " plus the equation,
						// with two spaces because no already ends in one.
						mathQuestion.setText(no + " " + temp);
				        } catch (IOException e) {
				                        		e.printStackTrace();
				                 } finally {
					            if (reader != null) {
					                 try {
					                     reader.close();
					                 } catch (Exception e) {
					                 	e.printStackTrace();
					                 }
					            }
					        }
						
						break;
				
				case 4: txtQuestionNO = (TextView) itemView.findViewById(R.id.tvQuestionno);
						txtQuestionNO.setText("Q " + (position + 1) + " ");
				    	txtQuestion = (TextView) itemView.findViewById(R.id.tvQuestion);
				    	imgQues = (ImageView) itemView.findViewById(R.id.imageView);
				    	imgQues.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// custom dialog
								final Dialog zoomDialog = new Dialog(v
										.getRootView().getContext());
								zoomDialog
										.requestWindowFeature(Window.FEATURE_NO_TITLE);
			
								
								View zoomView=inflater.inflate(R.layout.image_zoom_layout, null);
								zoomDialog.setContentView(zoomView);
								
								ImageView dialogImage = (ImageView) zoomView.findViewById(R.id.iv_preview_image);
								try {
									Bitmap bitmap = getBitmapFromAsset(ques_data.get(position).getQuestionImage());
									dialogImage.setImageBitmap(bitmap);
									zoomDialog.show();
								} catch (IOException e) {
								}
							}
						});
				    	
						txtQuestion.setText(Html.fromHtml(ques_data.get(position).getQuestionText()));
				
						try {
						imgQues.setImageBitmap(getBitmapFromAsset(ques_data.get(position).getQuestionImage()));
						} catch (IOException e) {}
						
						break;
				
				// Question text goes to the text view and the number is prefixed to the equation:
				// position 0 gives "Q 1 " plus the equation.
				case 5: 
				        TextView view = (TextView) itemView.findViewById(R.id.tvQuestion);
				        view.setText(Html.fromHtml(ques_data.get(position).getQuestionText()));
						mathQuestion = (MathView) itemView.findViewById(R.id.mathView);
				
						try {
						reader = new BufferedReader(new InputStreamReader(
														context.getAssets().open(
																ques_data.get(position).getQuestionEqn())));
						
						// do reading, usually loop until end of file reading  
						String mLine = "";
						String temp = "";
						while ((mLine = reader.readLine()) != null) {
							if (mLine.trim().length() > 0) {
								temp = temp + mLine.replace("\\", "");
							}
						}
						mathQuestion.setText("Q " + (position + 1) + " " + temp);
						} catch (IOException e) {
							//log the exception
							e.printStackTrace();
						} finally {
						
						if (reader != null) {
							 try {
								 reader.close();
							 } catch (Exception e) {
							 	e.printStackTrace();
							 }
						}
						}
						break;
				
				// Image and equation with no text; the image loads first and the numbered equation
				// follows.
				case 6: mathQuestion = (MathView) itemView.findViewById(R.id.mathView);
						imgQues = (ImageView) itemView.findViewById(R.id.imageView);
						try {
						imgQues.setImageBitmap(getBitmapFromAsset(ques_data.get(position).getQuestionImage()));
						} catch (IOException e) {}
						try { 
						reader = new BufferedReader(new InputStreamReader(
														context.getAssets().open(
																ques_data.get(position).getQuestionEqn())));
						
						// do reading, usually loop until end of file reading  
						String mLine = "";
						String temp = "";
						while ((mLine = reader.readLine()) != null) {
							if (mLine.trim().length() > 0) {
								temp = temp + mLine.replace("\\", "");
							}
						}
						mathQuestion.setText("Q " + (position + 1) + " " + temp + "");
				        } catch (IOException e) {
				                        		e.printStackTrace();
				                 } finally {
				                	 
				        	 if (reader != null) {
						           try {
						              reader.close();
						           } catch (Exception e) {
						           		e.printStackTrace();
						        	}
						        }
				        }  
						 		        
						 		        		      
						break;
						
				// Text, image and numbered equation; image failures are ignored silently.
				case 7: mathQuestion = (MathView) itemView.findViewById(R.id.mathView);
						txtQuestion = (TextView) itemView.findViewById(R.id.tvQuestion);
						txtQuestion.setText(Html.fromHtml(ques_data.get(position).getQuestionText()));
						imgQues = (ImageView) itemView.findViewById(R.id.imageView);
						try {
						imgQues.setImageBitmap(getBitmapFromAsset(ques_data.get(position).getQuestionImage()));
						} catch (IOException e) {}
						try { 
						reader = new BufferedReader(new InputStreamReader(
														context.getAssets().open(
																ques_data.get(position).getQuestionEqn())));
						
						// do reading, usually loop until end of file reading  
						String mLine = "";
						String temp = "";
						while ((mLine = reader.readLine()) != null) {
							if (mLine.trim().length() > 0) {
								temp = temp + mLine.replace("\\", "");
							}
						}
						mathQuestion.setText("Q " + (position + 1) + " " + temp + "");
				        } catch (IOException e) {
				                        		e.printStackTrace();
				                 } finally {
				                	 
				        	 if (reader != null) {
						           try {
						              reader.close();
						           } catch (Exception e) {
						           		e.printStackTrace();
						        	}
						        }
				        }  
				
						break;
				
				// Unknown description types hide both the passage and question stubs.
				default:
						stub_comp.setVisibility(View.GONE);
						stub_question.setVisibility(View.GONE);
						break;
					
				}
		} else if(first_digit == 2){ // MTC layout setting
			// Match-the-column pages take both columns from the first two options instead of the
			// answer list.
			TextView txtQuestionNO = (TextView) inflated_mtc_ques.findViewById(R.id.tvQuestionno);
			
			TextView txtMTCQuestion = (TextView) inflated_mtc_ques.findViewById(R.id.tv_mtc_question);
		
			tbllay_option1 = (TableLayout) inflated_mtc_ques.findViewById(R.id.lay_mtc_table1);
			tbllay_option2 = (TableLayout) inflated_mtc_ques.findViewById(R.id.lay_mtc_table2);
			
			txtQuestionNO.setText("Q " + (position + 1) + " ");
			txtMTCQuestion.setText(Html.fromHtml(ques_data.get(position).getQuestionText()));
			
			// Each option is a tab-separated column: option 0 "Cat\tDog" and option 1 "Bark\tMeow"
			// give two numbered rows on the left and two lettered rows on the right.
			strOpt1 = ques_data.get(position).getOption(0);
			strOpt2 = ques_data.get(position).getOption(1);
			
			List<String> items1 = Arrays.asList(strOpt1.split("\t"));
			List<String> items2 = Arrays.asList(strOpt2.split("\t"));
			
			// The two columns are built independently, so they may have different row counts.
			for(int i = 0; i < items1.size(); i++)
			{
				row= new TableRow(context);
				
				// One params object is shared by the row, its inner layout and both text views,
				// all using wrap-content.
				TableRow.LayoutParams lp = new TableRow.LayoutParams(
			            TableRow.LayoutParams.WRAP_CONTENT,
			            TableRow.LayoutParams.WRAP_CONTENT);
				
				ll_row = new LinearLayout(context);
				ll_row.setLayoutParams(lp);
				ll_row.setOrientation(LinearLayout.HORIZONTAL);
				
				row.setLayoutParams(lp);
				
				TextView tvindex = new TextView(context);
				TextView tv = new TextView(context);
				tvindex.setLayoutParams(lp);
				
				tvindex.setTextColor(context.getResources().getColor(android.R.color.black));
				tv.setLayoutParams(lp);
				tv.setTextColor(context.getResources().getColor(android.R.color.black));
				tv.setSingleLine(false);
				// Entries may wrap but are capped at three lines.
				tv.setMaxLines(3);
				// Evaluated left to right, so i+1 is added as numbers before the string join: i =
				// 0 gives "1. ".
				tvindex.setText(i+1+". ");
				
				tv.setText(Html.fromHtml(items1.get(i)));
				
				ll_row.addView(tvindex);
				ll_row.addView(tv);
				row.addView(ll_row);
						
				// Inserted at index i, so rows follow the order of the tab-separated entries.
				tbllay_option1.addView(row,i);
				
	        }
			
			// ascii starts at 97 and is cast to char for the label, so rows are labelled "a. ",
			// "b. ", "c. " in order.
			for(int j = 0,ascii=97; j < items2.size(); j++,ascii++)
			{
				row= new TableRow(context);
				TableRow.LayoutParams lp = new TableRow.LayoutParams(
			            TableRow.LayoutParams.WRAP_CONTENT,
			            TableRow.LayoutParams.WRAP_CONTENT);
				
				ll_row = new LinearLayout(context);
				ll_row.setLayoutParams(lp);
				ll_row.setOrientation(LinearLayout.HORIZONTAL);
				
				row.setLayoutParams(lp);
				TextView tvindex = new TextView(context);
				TextView tv1 = new TextView(context);
				tvindex.setLayoutParams(lp);
				tvindex.setTextColor(context.getResources().getColor(android.R.color.black));
				tv1.setLayoutParams(lp);
				tv1.setSingleLine(false);
				tv1.setTextColor(context.getResources().getColor(android.R.color.black));
				tv1.setMaxLines(3);
				tvindex.setText((char)ascii+". ");
				
				tv1.setText(Html.fromHtml(items2.get(j)));
				
				
				ll_row.addView(tvindex);
				ll_row.addView(tv1);
				row.addView(ll_row);
				
				tbllay_option2.addView(row,j);
	        }
		}
		((ViewPager) container).addView(itemView);
		// The returned view is the key isViewFromObject and destroyItem receive later.
		return itemView;
	}

	// Set listview height 
		public static void setListViewHeightBasedOnChildren(ListView listView) {
			// Sets the list to a fixed height big enough for every row, so the page's ScrollView
			// scrolls the whole list with the page. Does nothing when no adapter has been set.
			ListAdapter listAdapter = listView.getAdapter();
			if (listAdapter == null)
				return;

			// Padding is counted once; row heights and dividers are added below.
			int totalHeight = listView.getPaddingTop()
					+ listView.getPaddingBottom();
			for (int i = 0; i < listAdapter.getCount(); i++) {
				// Each row is created fresh with no recycled view, only to be measured.
				View listItem = listAdapter.getView(i, null, listView);
				if (listItem instanceof ViewGroup) {
					// Only ViewGroup rows get wrap-content list params before measuring.
					listItem.setLayoutParams(new AbsListView.LayoutParams(
							AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
				}

				// measure(0, 0) passes an UNSPECIFIED spec for both axes, so each row reports its
				// natural size.
				listItem.measure(0, 0);

				// Each row adds 50 pixels beyond its measured height.
				totalHeight += listItem.getMeasuredHeight() + 50;
			}

			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// Dividers sit between rows, so there are count - 1 of them. Four rows of 60 with 10 +
			// 10 padding and 2-pixel dividers give 20 + 4 × 110 + 3 × 2 = 466.
			params.height = totalHeight
					+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
			listView.setLayoutParams(params);
		}
		
		/**
		 * Opens the named asset and decodes it. If opening fails it decodes the launcher icon
		 * instead, so callers only see an IOException that comes from closing the stream.
		 */
		private Bitmap getBitmapFromAsset(String strName) throws IOException {
			InputStream istr = null;
			Bitmap bitmap = null;
		    try {
		          istr = context.getAssets().open(strName);
		          // BitmapFactory returns null for data it cannot decode, so the result can be
		          // null even when the asset exists.
		          bitmap = BitmapFactory.decodeStream(istr);
		    } catch (IOException e) {
		    	e.printStackTrace();
		    	// Fallback bitmap for an asset that cannot be opened; the exception is printed and
		    	// not rethrown.
		    	bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
		    } finally {
		    	if (istr != null) {
		   		     // An exception from close is not caught, so it propagates to the caller.
		   		     istr.close();
		   		}
		   	}
		    return bitmap;
		}
		
}
