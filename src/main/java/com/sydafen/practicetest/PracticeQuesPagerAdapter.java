/*
 * Builds each page of a question ViewPager from a shared static list of QuestionBean items.
 * instantiateItem inflates one page, reads the question's metadata codes and picks layouts for
 * ViewStubs that hold the question, the answer list, the explanation and the solution, then fills
 * them from HTML text, asset images and asset equation files. Matching questions instead get two
 * tab-separated columns laid out in tables. Tapping an answer writes the choice back into the
 * shared list, updates attempt counters kept statically in PrQuestion, and installs a fresh
 * adapter on the pager so the rebuilt page can show its explanation and solution. Images open in a
 * zoom dialog when tapped, and comprehension children get a button that opens the parent passage
 * in a dialog.
 */
package com.sydafen.practicetest;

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
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.sydafen.sybcom.SydafenApplication;
import com.sydafen.sybcom.R;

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
 * Page count and page contents come from the static ques_data, so every instance reads whichever
 * list was passed to the latest call of the list-taking constructor.
 */
public class PracticeQuesPagerAdapter extends PagerAdapter {
    /**
     * Set at the start of each instantiateItem to the pager's current item, not to the position
     * being built, so it tracks the visible page while neighbours are built.
     */
    public static int questionSelected = 0;
    Context context;
    ViewPager viewPager = null;
    /**
     * Static and shared by all instances. The answer click handler mutates its elements in place
     * (answer selected, selected flag) and passes the same list to the replacement adapter, so
     * choices survive adapter rebuilds.
     */
    public static List<QuestionBean> ques_data;
    /**
     * Type and description type of the first comprehension parent of the page built last. They are
     * zero or stale for pages without a parent, because only parent_first_digit is reset in that
     * case.
     */
    int parent_first_digit = 0, parent_sec_digit = 0;
    private List<String> data;
    /**
     * Static copy of the parent question type. It is written only when a page has comprehension
     * parents and is never reset, so it keeps the last parent type seen.
     */
    public static int questionType = 0;
    /**
     * Filled by the list-taking constructor with one entry per question index, each mapped to 0.
     */
    HashMap<Integer, Integer> ans_hash = new HashMap<Integer, Integer>();
    /**
     * Reassigned for every page built; after a build it points at the explanation stub of that
     * page.
     */
    ViewStub stub_explanation = null;
    /**
     * Holds the answer list of the page built last, which can be a neighbour rather than the page
     * on screen.
     */
    public ListView lvAnswerOptionList;
    /**
     * Replaced for every page that has at least one answer item; pages without items leave the
     * previous page's adapter here.
     */
    public PracAnsListAdapter answerOptionAdapter;
    /**
     * Metadata of the first comprehension parent, or null when the current page has none; the
     * comprehension button setup checks it for null before use.
     */
    QuestionMetadata q_meta_parent = null;

    /**
     * Text, asset image path or asset equation path of the correct option, depending on the option
     * display code. It is reassigned only for non-matching pages and is read later by the solution
     * section through the field.
     */
    String sol_data = "";
    /**
     * Views produced by inflating the page's stubs. Each is overwritten per page, and the
     * explanation and solution ones are toggled visible or gone at the end of instantiateItem.
     */
    View inflated_ques = null, inflated_comp = null, inflated_ans = null, inflated_mtc_ques = null, inflated_expl = null, inflated_solution = null;
    /**
     * Display code for each of the seven options, index i pairing with getOption(i). Codes 1, 2
     * and 3 mean text, image and equation; anything else leaves that option out of the answer
     * list.
     */
    int[] opt_digit = new int[7];
    /**
     * Created empty by the list-taking constructor; the constructor that takes string arrays
     * leaves it null.
     */
    HashMap<Boolean, List<ListViewItem>> hashList;
    public List<Object> arrList;
    /**
     * Replacement adapter created on each answer tap and set on the pager, discarding the pages
     * built by this one.
     */
    public PagerAdapter pradapter;
    /**
     * Static flag that the code here only declares with false.
     */
    public static boolean isReset = false;
    ListView lv;

    /**
     * Stores the context and pager, and replaces the shared static question list for all
     * instances. The pager is needed later to read the current item and to swap in a new adapter.
     */
    public PracticeQuesPagerAdapter(Context context, List<QuestionBean> ques_data, ViewPager viewPager) {
        this.context = context;
        PracticeQuesPagerAdapter.ques_data = ques_data;
        this.viewPager = viewPager;
        this.hashList = new HashMap<>();

        // One map entry per question, keys 0 to size-1, all starting at 0; for three questions the
        // map is {0=0, 1=0, 2=0}.
        for (int i = 0; i < ques_data.size(); i++) {
            ans_hash.put(i, 0);
        }
    }

    /**
     * Stores the three arrays only. It leaves ques_data, viewPager and hashList as they were, so
     * getCount and instantiateItem still use the static list set by the other constructor.
     */
    public PracticeQuesPagerAdapter(Context context, String[] q_id, String[] country, String[] population) {
        this.context = context;
        this.q_id = q_id;
        // rank refers to the same array object as q_id, not a copy, so a change through one is
        // seen through the other.
        this.rank = q_id;
        this.country = country;
        this.population = population;
    }

    @Override
    public int getCount() {
        // Reads the static list on each call, so adding or removing questions from it changes the
        // count only when the pager next asks.
        return ques_data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // instantiateItem returns the page root as its key object, so a page matches its key by
        // identity. The cast requires that root to be a ScrollView, otherwise this throws
        // ClassCastException.
        return view == ((ScrollView) object);
    }

    /**
     * Removes the page root that instantiateItem added; the key object and the page view are the
     * same object, so the cast mirrors isViewFromObject.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((ScrollView) object);
    }

    /**
     * Kept as a field because the zoom click listeners created in instantiateItem inflate their
     * dialog layout through it after the method has returned.
     */
    LayoutInflater inflater;
    /**
     * q_id, rank, country and population are set only by the array constructor; flag is declared
     * but never assigned here.
     */
    String[] q_id;
    String[] rank;
    String[] country;
    String[] population;
    int[] flag;
    /**
     * Position of the page built last, overwritten on each instantiateItem call.
     */
    int q_count;

    /**
     * Builds one page in a fixed order: choose explanation and solution layouts, choose question
     * or matching layouts, build the option list, inflate stubs, wire the answer list, fill
     * explanation, solution, comprehension button and question content, then set section
     * visibility and add the page to the container. Each ViewStub inflates once, so a layout must
     * be chosen before its inflate call.
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // One reader variable is shared by every equation read in this method; each section
        // reassigns it and closes it in its own finally block.
        BufferedReader reader = null;
        // Read before any fields change, so handlers and other classes reading questionSelected
        // see the pager's visible item.
        questionSelected = viewPager.getCurrentItem();
        ViewStub stub_answers;
        ViewStub stub_question = null;
        // Each instantiateItem call overwrites this with its own position, so it ends up holding
        // the last page built.
        q_count = position;
        ViewStub stub_mtcquestion = null;
        ViewStub stub_solution = null;
        String exText, exImg, exWeb;
        View itemView;
        boolean flag_exp_text, flag_exp_img, flag_exp_web;
        // Question type and description type of this page come from here; option display codes are
        // read further down from the same metadata.
        QuestionMetadata q_meta = ques_data.get(position).getMetadata();
        // Non-null marks a comprehension child; its first parent decides whether the comprehension
        // button appears. An empty non-null list would make get(0) throw.
        List<QuestionBean> parent_que = ques_data.get(position).getComprehensionQuestions();
        ViewStub stub_comp = null;
        if (parent_que != null) {
            q_meta_parent = parent_que.get(0).getMetadata();
            // These are instance fields that every call overwrites. The pager also builds
            // neighbouring pages, so code that reads them later sees the values of the page built
            // last.
            parent_first_digit = q_meta_parent.getQuestionType();
            // Written only here; for a page without parents the static keeps the previous parent's
            // type.
            questionType = q_meta_parent.getQuestionType();
            parent_sec_digit = q_meta_parent.getQuestionDescType();
        } else {
            // Clears the parent so the comprehension button checks fail; parent_sec_digit and
            // questionType are left as they were.
            q_meta_parent = null;
            parent_first_digit = 0;
        }

        // Chooses the page shape later: 1 takes the MCQ path, 2 the matching (MTC) path, any other
        // value the third branch that inflates the comprehension and question stubs.
        int first_digit = q_meta.getQuestionType();
        // Description type of the question content: 1 text, 2 image, 3 equation, 4 text+image, 5
        // text+equation, 6 image+equation, 7 all three. The explanation code expl uses a different
        // numbering, 0 to 6, for the same combinations.
        int sec_digit = q_meta.getQuestionDescType();
        // One-based, since the solution reads getOption(correct_option - 1); a correct option of 3
        // selects getOption(2).
        int correct_option = ques_data.get(position).getCorrectOption();
        // The display code of option 1 decides how the solution is shown, so every option of a
        // question is treated as sharing option 1's kind for the solution.
        int ans_code = ques_data.get(position).getMetadata().getOption1();
        // Stays -1 when the question has no explanation text, image or equation; the fill switch
        // then does nothing for the explanation.
        int expl = -1;
        // Copies the seven option codes so the loop below can walk them by index alongside
        // getOption(i).
        opt_digit[0] = q_meta.getOption1();
        opt_digit[1] = q_meta.getOption2();
        opt_digit[2] = q_meta.getOption3();
        opt_digit[3] = q_meta.getOption4();
        opt_digit[4] = q_meta.getOption5();
        opt_digit[5] = q_meta.getOption6();
        opt_digit[6] = q_meta.getOption7();

        // Obtained from the context's system service; the same inflater is reused by every zoom
        // dialog created on this page.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // attachToRoot is false because the page is added to the pager explicitly at the end
            // of this method, after all content is filled.
            itemView = inflater.inflate(
                    R.layout.practice_viewpager_item, container, false);
            // Both stub variables refer to the same stub, so the MCQ question and the matching
            // layout share one placeholder and a page inflates only one of them.
            stub_question = (ViewStub) itemView.findViewById(R.id.stub_ques);
            stub_mtcquestion = (ViewStub) itemView.findViewById(R.id.stub_ques);
            // Looked up only for comprehension children, so stub_comp stays null for every other
            // page.
            if (parent_que != null)
                stub_comp = (ViewStub) itemView.findViewById(R.id.stub_compre_ques);
            // The answer stub always gets answers_layout, which holds the list found later through
            // R.id.list.
            stub_answers = (ViewStub) itemView.findViewById(R.id.stub_ans);
            stub_answers.setLayoutResource(R.layout.answers_layout);



        // For Result solution

        stub_explanation = (ViewStub) itemView.findViewById(R.id.stub_explanation);
        // Solution placeholder; it is inflated only when option 1's display code is 1, 2 or 3.
        stub_solution = (ViewStub) itemView.findViewById(R.id.stub_solution);
        // Explanation text, image asset path and equation asset path; each must be non-null for
        // the length checks below.
        exText = ques_data.get(position).getExplanationText();
        exImg = ques_data.get(position).getExplanationImage();
        exWeb = ques_data.get(position).getExplanationEqn();

        // An empty string counts as absent, so each flag is true only for content of at least one
        // character.
        flag_exp_text = exText.length() > 0;
        flag_exp_img = exImg.length() > 0;
        flag_exp_web = exWeb.length() > 0;

        // Combinations are tested from most to fewest parts, so a fuller match wins. Text and
        // image without an equation skip the first three tests and land on code 3 with text_image.
        if (flag_exp_text && flag_exp_img && flag_exp_web) {
            expl = 6;
            stub_explanation.setLayoutResource(R.layout.text_image_equation);
        } else if (flag_exp_img && flag_exp_web) {
            expl = 5;
            stub_explanation.setLayoutResource(R.layout.image_equation);

        } else if (flag_exp_text && flag_exp_web) {
            expl = 4;
            stub_explanation.setLayoutResource(R.layout.text_equation);

        } else if (flag_exp_text && flag_exp_img) {
            expl = 3;
            stub_explanation.setLayoutResource(R.layout.text_image);

        } else if (flag_exp_web) {
            expl = 2;
            stub_explanation.setLayoutResource(R.layout.equation_only);

        } else if (flag_exp_img) {
            expl = 1;
            stub_explanation.setLayoutResource(R.layout.image_only);

        } else if (flag_exp_text) {
            expl = 0;
            stub_explanation.setLayoutResource(R.layout.text_only);

        } else {
            // No explanation content: the layout is still set, so the inflate below never fails on
            // a stub without a layout, but expl stays -1 and nothing is filled into it.
            stub_explanation.setLayoutResource(R.layout.text_only);

        }
        // Inflated for every page, including matching ones, so inflated_expl is always valid for
        // the visibility toggles at the end.
        inflated_expl = stub_explanation.inflate();

        // For Solution
        if (first_digit != 2)
            sol_data = ques_data.get(position).getOption(correct_option - 1);
        // The solution layout follows option 1's display code: text, image or equation for codes 1
        // to 3. For any other code no solution view is inflated for this page and the solution
        // fill switch below also does nothing.
        switch (ans_code) {
            case 1:
                //text is displayed
                stub_solution.setLayoutResource(R.layout.text_only);
                inflated_solution = stub_solution.inflate();
                break;

            case 2:
                //Image is displayed

                stub_solution.setLayoutResource(R.layout.image_only);
                inflated_solution = stub_solution.inflate();
                break;

            case 3:
                //Equation is displayed
                stub_solution.setLayoutResource(R.layout.equation_only);
                inflated_solution = stub_solution.inflate();

                break;

        }

        // Solution code ends

        // Comprehension Button  based on parent question
        if (first_digit == 1)
            if (q_meta_parent != null && parent_first_digit == 3) {
                // The comprehension stub gets its button layout only for MCQ children whose first
                // parent has type 3; the same condition guards its inflate and its fill further
                // down.
                stub_comp.setLayoutResource(R.layout.comp_button_only);
            }

        // For MCQ pages the description type picks one of seven content layouts; each case only
        // sets the layout, and the stub is inflated after the option list is built.
        if (first_digit == 1)
            switch (sec_digit) {
                case 1:
                    //text is displayed
                    stub_question.setLayoutResource(R.layout.text_only);

                    break;
                case 2:
                    //Image is displayed
                    stub_question.setLayoutResource(R.layout.image_only);
                    break;
                case 3:
                    //Equation is displayed
                    stub_question.setLayoutResource(R.layout.equation_only);

                    break;
                case 4:
                    //Text and Image are displayed
                    stub_question.setLayoutResource(R.layout.text_image);

                    break;
                case 5:
                    //text and equation is displayed
                    stub_question.setLayoutResource(R.layout.text_equation);

                    break;
                case 6:
                    //Image and Equation are displayed
                    stub_question.setLayoutResource(R.layout.image_equation);

                    break;
                case 7:
                    //Text, Image and Equation are Displayed
                    stub_question.setLayoutResource(R.layout.text_image_equation);

                    break;
                default:
                    // Unknown description types hide the question stub instead of choosing a
                    // layout.
                    stub_question.setVisibility(View.GONE);
            }

        if (first_digit == 2) {
            // Matching pages reuse the question stub with the matching layout, since
            // stub_mtcquestion and stub_question are the same stub.
            stub_mtcquestion.setLayoutResource(R.layout.mtc_fragment);
        }

        // Items for the answer list; when it stays empty, no adapter is set and the selection and
        // click wiring below are skipped.
        List<ListViewItem> arrlView = new ArrayList<ListViewItem>();

        // Maps option display codes 1, 2, 3 to ListViewItem types 0, 1, 2, keeping option order.
        // Codes {1, 1, 2, 0, 0, 0, 0} give three items: two text (type 0) and one image (type 1);
        // options with other codes are skipped.
        for (int i = 0; i < 7; i++) {
            switch (opt_digit[i]) {
                case 1: //text is displayed
                    ListViewItem lvm = new ListViewItem(ques_data.get(position).getOption(i), 0);
                    arrlView.add(lvm);
                    break;
                case 2: //Image is displayed
                    ListViewItem lvm1 = new ListViewItem(ques_data.get(position).getOption(i), 1);
                    arrlView.add(lvm1);
                    break;
                case 3: //equation  is displayed
                    ListViewItem lvm2 = new ListViewItem(ques_data.get(position).getOption(i), 2);
                    arrlView.add(lvm2);
                    break;
            }
        }
        // Matching pages discard the options built above and add one item per tab-separated entry
        // of option 0, each built from option 4 with type 3. Option 0 of "A\tB\tC" gives three
        // items.
        if (first_digit == 2) {

            String option1 = ques_data.get(position).getOption(0);
            final String[] separated_opt = option1.split("\t");
            arrlView.clear();
            for (int i = 0; i < separated_opt.length; i++) {
                ListViewItem lvm1 = new ListViewItem(ques_data.get(position).getOption(4), 3);
                arrlView.add(lvm1);
            }
        }

        // Stubs are inflated only now, after every layout choice above; inflating earlier would
        // fix a stub to its default layout.
        if (first_digit == 1) {
            if (parent_first_digit == 3)
                inflated_comp = stub_comp.inflate();
            inflated_ques = stub_question.inflate();
            inflated_ans = stub_answers.inflate();
        } else if (first_digit == 2) {
            //MTC Level 2
            inflated_mtc_ques = stub_mtcquestion.inflate();
            // The matching page inflates the shared question stub as the matching layout and still
            // inflates the answer stub for its list.
            inflated_ans = stub_answers.inflate();
        } else {
            // Pages with a type other than 1 or 2 inflate the comprehension, question and answer
            // stubs.
            inflated_comp = stub_comp.inflate();
            inflated_ques = stub_question.inflate();
            inflated_ans = stub_answers.inflate();
        }

        // Found through the page root, so it resolves to the list inside answers_layout inflated
        // just above.
        lvAnswerOptionList = (ListView) itemView.findViewById(R.id.list);
        // The adapter receives this page's position along with the items.
        if (arrlView.size() > 0) {
            answerOptionAdapter = new PracAnsListAdapter(context, arrlView, position);
            lvAnswerOptionList.setAdapter(answerOptionAdapter);
            // The list sits inside the page's scrolling content, so it is given an explicit height
            // equal to the sum of its rows instead of scrolling by itself.
            setListViewHeightBasedOnChildren(lvAnswerOptionList);
        }

        // In solution mode, set elsewhere through SydafenApplication, the answer list cannot be
        // tapped, though the saved selection is still shown.
        if (SydafenApplication.is_solution) {
            lvAnswerOptionList.setEnabled(false);
            lvAnswerOptionList.setClickable(false);
        }
        if (arrlView.size() > 0) {


            // An answer index of -1 means nothing chosen; any other stored index is restored as
            // the checked row when the page is rebuilt.
            if (ques_data.get(position).getAnswerSelected() != -1) {
                lvAnswerOptionList.setItemChecked(ques_data.get(position).getAnswerSelected(), true);
            } else {
                lvAnswerOptionList.setItemChecked(ques_data.get(position).getAnswerSelected(), false);
            }
            // Rebinds the rows so they reflect the checked state just set.
            answerOptionAdapter.notifyDataSetChanged();
        }

        if (arrlView.size() > 0) {
            // Handles the first answer tap on this page's list.
            lvAnswerOptionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    // Writes the choice to the question at the pager's current item, which is the
                    // page being tapped in normal use, and marks it selected so the rebuilt page
                    // shows its explanation and solution.
                    ques_data.get(viewPager.getCurrentItem()).setAnswerSelected(position1);
                    ques_data.get(viewPager.getCurrentItem()).setIsSelected(true);
                    // A new adapter on the same static list makes the pager drop and rebuild its
                    // pages, because getItemPosition keeps the default that leaves existing pages
                    // in place on notifyDataSetChanged.
                    pradapter = new PracticeQuesPagerAdapter(context, ques_data, viewPager);
                    viewPager.setAdapter(pradapter);
                    // Returns to the tapped page after the adapter swap, which would otherwise
                    // reset the pager to its first item.
                    viewPager.setCurrentItem(position);
                    // Detaches this handler from the old list, which the rebuild has replaced with
                    // a new list and a new handler.
                    parent.setOnItemClickListener(null);
                    // Counts each question position once: the map entry turns true on the first
                    // answer, so changing the answer later leaves the counter unchanged. The map
                    // must already hold a value for this position, as the Boolean is unboxed.
                    if (!PrQuestion.attempt_hash_map.get(position)) {
                        PrQuestion.counter++;
                        PrQuestion.attempt_hash_map.put(position, true);
                    }
                    // Equality, not greater-or-equal, so the purchase dialog appears on the answer
                    // that brings the counter exactly to the number of questions; for ten
                    // questions, on the tenth distinct question answered.
                    if (PrQuestion.counter == PrQuestion.no_of_question) {
                        PrQuestion.PlaceholderFragment.self.showBuyPremiumDialog("To Practice More Question of this module click on Buy.");
                    }
                    // Refreshes the question list adapter held statically in the navigation drawer
                    // so it can reflect the new attempt.
                    PrNavigationDrawerFragment.QLA.notifyDataSetChanged();
                    //to update the view
                    itemView.invalidate();

                }
            });
        }
        // For explanatory view
        switch (expl) {
            // expl numbering: 0 text, 1 image, 2 equation, 3 text+image, 4 text+equation, 5
            // image+equation, 6 all three. Each case first shows the "Explanation : " header in
            // the inflated layout.
            case 0:
                // text only is displayed
                TextView txtQuestionNO = (TextView) inflated_expl.findViewById(R.id.tvQuestionno);
                txtQuestionNO.setVisibility(View.VISIBLE);

                txtQuestionNO.setText("Explanation : ");
                TextView txtQuestion = (TextView) inflated_expl.findViewById(R.id.tvQuestion);
                // The explanation text is parsed as HTML, so tags in the stored string format the
                // text rather than appear literally.
                txtQuestion.setText(Html.fromHtml(exText));

                break;
            case 1:
                // image only is displayed
                TextView txtQuestionNO1 = (TextView) inflated_expl.findViewById(R.id.tvQuestionno);
                txtQuestionNO1.setVisibility(View.VISIBLE);

                txtQuestionNO1.setText("Explanation : ");
                final ImageView imgQues = (ImageView) inflated_expl.findViewById(R.id.imageView);

                // Tapping the image opens a title-less dialog with a larger copy, reloaded from
                // assets on each tap.
                imgQues.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Built with the context of the tapped view's root, so the dialog attaches
                        // to the window that shows the page.
                        final Dialog zoomDialog = new Dialog(v.getRootView().getContext());
                        zoomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        View zoomView = inflater.inflate(R.layout.image_zoom_layout, null);
                        zoomDialog.setContentView(zoomView);
                        final ImageView dialogImage = (ImageView) zoomView.findViewById(R.id.iv_preview_image);
                        try {
                            // Reads the question at click time through position;
                            // getBitmapFromAsset returns the launcher icon when the asset cannot
                            // be opened, so the dialog still shows.
                            Bitmap bitmap = getBitmapFromAsset(ques_data.get(position).getExplanationImage());
                            dialogImage.setImageBitmap(bitmap);
                            zoomDialog.show();
                        } catch (IOException e) {
                        }


                    }
                });

                try {
                    // A missing asset already yields the launcher icon inside getBitmapFromAsset;
                    // this catch covers an IOException from closing the stream.
                    imgQues.setImageBitmap(getBitmapFromAsset(exImg));
                } catch (IOException e1) {
                    imgQues.setImageResource(R.drawable.ic_launcher);
                }

                break;
            case 2:
                // equation only is displayed

                TextView txtQuestionNO2 = (TextView) inflated_expl.findViewById(R.id.tvQuestionno);
                txtQuestionNO2.setVisibility(View.VISIBLE);

                txtQuestionNO2.setText("Explanation : ");
                final MathView mathQuestion4 = (MathView) inflated_expl.findViewById(R.id.mathView);

                try {

                    // Reads the equation asset line by line: blank lines are dropped, every
                    // backslash is removed and lines are joined with no separator. Lines "x+", "
                    // ", "\alpha" become "x+alpha".
                    reader = new BufferedReader(new InputStreamReader(context.getAssets()
                            .open(exWeb)));

                    // Built by string concatenation, one copy per line, which is adequate for the
                    // short equation files read here.
                    String temp = "";
                    String mLine;
                    while ((mLine = reader.readLine()) != null) {

                        if (mLine.trim().length() > 0) {
                            mLine = mLine.replace("\\", "");
                            temp += mLine;

                        }
                    }
                    // The joined text goes to the MathView as its content; if the asset cannot be
                    // opened the catch leaves the view unset.
                    mathQuestion4.setText(temp);

                } catch (IOException e) {
                    //log the exception
                    e.printStackTrace();
                } finally {
                    // The shared reader can still point at a reader closed by an earlier section
                    // if open failed; closing a BufferedReader again has no effect.
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                            //log the exception
                        }
                    }
                }
                break;

            // Text and image explanation: the text goes to the HTML text view, the image is loaded
            // from assets and can be tapped to zoom.
            case 3:


                TextView txtQuestionNO3 = (TextView) inflated_expl.findViewById(R.id.tvQuestionno);
                txtQuestionNO3.setVisibility(View.VISIBLE);

                txtQuestionNO3.setText("Explanation : ");
                TextView txtQuestion3 = (TextView) inflated_expl.findViewById(R.id.tvQuestion);

                ImageView imgQues3 = (ImageView) inflated_expl.findViewById(R.id.imageView);

                imgQues3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        final Dialog zoomDialog = new Dialog(v.getRootView().getContext());
                        zoomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        View zoomView = inflater.inflate(R.layout.image_zoom_layout, null);
                        zoomDialog.setContentView(zoomView);
                        final ImageView dialogImage = (ImageView) zoomView.findViewById(R.id.iv_preview_image);
                        try {
                            Bitmap bitmap = getBitmapFromAsset(ques_data.get(position).getExplanationImage());
                            dialogImage.setImageBitmap(bitmap);
                            zoomDialog.show();
                        } catch (IOException e) {
                        }


                    }
                });
                // Set after the zoom listener but before the image is loaded; the order of these
                // two steps has no effect on the result.
                txtQuestion3.setText(Html.fromHtml(exText));


                try {
                    imgQues3.setImageBitmap(getBitmapFromAsset(exImg));
                } catch (IOException e1) {
                    imgQues3.setImageResource(R.drawable.ic_launcher);
                }
                break;

            // Text and equation explanation; the text view is filled from HTML and the equation is
            // read from the asset named by exWeb.
            case 4:


                TextView txtQuestionNO4 = (TextView) inflated_expl.findViewById(R.id.tvQuestionno);
                txtQuestionNO4.setVisibility(View.VISIBLE);

                txtQuestionNO4.setText("Explanation : ");
                TextView txtQuestion4 = (TextView) inflated_expl.findViewById(R.id.tvQuestion);

                ImageView imgQues4 = (ImageView) inflated_expl.findViewById(R.id.imageView);

                imgQues4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        final Dialog zoomDialog = new Dialog(v.getRootView().getContext());
                        zoomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        View zoomView = inflater.inflate(R.layout.image_zoom_layout, null);
                        zoomDialog.setContentView(zoomView);
                        final ImageView dialogImage = (ImageView) zoomView.findViewById(R.id.iv_preview_image);
                        try {
                            Bitmap bitmap = getBitmapFromAsset(ques_data.get(position).getExplanationImage());
                            dialogImage.setImageBitmap(bitmap);
                            zoomDialog.show();
                        } catch (IOException e) {
                        }


                    }
                });

                txtQuestion4.setText(Html.fromHtml(exText));
                final MathView mathQuestion5 = (MathView) inflated_expl.findViewById(R.id.mathView);

                try {

                    // Same read rules as the other equation assets: blank lines skipped,
                    // backslashes removed, lines joined.
                    reader = new BufferedReader(new InputStreamReader(context.getAssets()
                            .open(exWeb)));

                    String temp = "";
                    String mLine;
                    while ((mLine = reader.readLine()) != null) {

                        if (mLine.trim().length() > 0) {
                            mLine = mLine.replace("\\", "");
                            temp += mLine;

                        }
                    }
                    mathQuestion5.setText(temp);

                } catch (IOException e) {
                    //log the exception
                    e.printStackTrace();
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                            //log the exception
                        }
                    }
                }


                break;

            // Image and equation explanation with no text view filled; the equation is read first,
            // then the image is loaded.
            case 5:
                TextView txtQuestionNO5 = (TextView) inflated_expl.findViewById(R.id.tvQuestionno);
                txtQuestionNO5.setVisibility(View.VISIBLE);

                txtQuestionNO5.setText("Explanation : ");
                final ImageView imgQues5 = (ImageView) inflated_expl.findViewById(R.id.imageView);
                imgQues5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        final Dialog zoomDialog = new Dialog(v.getRootView().getContext());
                        zoomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        View zoomView = inflater.inflate(R.layout.image_zoom_layout, null);
                        zoomDialog.setContentView(zoomView);
                        final ImageView dialogImage = (ImageView) zoomView.findViewById(R.id.iv_preview_image);
                        try {
                            Bitmap bitmap = getBitmapFromAsset(ques_data.get(position).getExplanationImage());
                            dialogImage.setImageBitmap(bitmap);
                            zoomDialog.show();
                        } catch (IOException e) {
                        }


                    }
                });
                final MathView mathQuestion6 = (MathView) inflated_expl.findViewById(R.id.mathView);

                try {

                    reader = new BufferedReader(new InputStreamReader(context.getAssets()
                            .open(exWeb)));

                    String temp = "";
                    String mLine;
                    while ((mLine = reader.readLine()) != null) {

                        if (mLine.trim().length() > 0) {
                            mLine = mLine.replace("\\", "");
                            temp += mLine;

                        }
                    }
                    mathQuestion6.setText(temp);

                } catch (IOException e) {
                    //log the exception
                    e.printStackTrace();
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                            //log the exception
                        }
                    }
                }
                // Loaded after the equation read, so a failed equation read still leaves the image
                // shown.
                try {
                    imgQues5.setImageBitmap(getBitmapFromAsset(exImg));
                } catch (IOException e1) {
                    imgQues5.setImageResource(R.drawable.ic_launcher);
                }

                break;

            // Explanation with all three parts; text, zoomable image and equation are filled in
            // that order.
            case 6:


                TextView txtQuestionNO6 = (TextView) inflated_expl.findViewById(R.id.tvQuestionno);
                txtQuestionNO6.setVisibility(View.VISIBLE);

                txtQuestionNO6.setText("Explanation : ");
                TextView txtQuestion7 = (TextView) inflated_expl.findViewById(R.id.tvQuestion);

                txtQuestion7.setText(Html.fromHtml(exText));
                final ImageView imgQues6 = (ImageView) inflated_expl.findViewById(R.id.imageView);

                imgQues6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        final Dialog zoomDialog = new Dialog(v.getRootView().getContext());
                        zoomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        View zoomView = inflater.inflate(R.layout.image_zoom_layout, null);
                        zoomDialog.setContentView(zoomView);
                        final ImageView dialogImage = (ImageView) zoomView.findViewById(R.id.iv_preview_image);
                        try {
                            Bitmap bitmap = getBitmapFromAsset(ques_data.get(position).getExplanationImage());
                            dialogImage.setImageBitmap(bitmap);
                            zoomDialog.show();
                        } catch (IOException e) {
                        }


                    }
                });
                // The MathView lookup sits inside this try, unlike in the other cases, but no
                // exception handled here can come from it.
                try {
                    final MathView mathQuestion7 = (MathView) inflated_expl.findViewById(R.id.mathView);

                    reader = new BufferedReader(new InputStreamReader(context.getAssets()
                            .open(exWeb)));

                    String temp = "";
                    String mLine;
                    while ((mLine = reader.readLine()) != null) {

                        if (mLine.trim().length() > 0) {
                            mLine = mLine.replace("\\", "");
                            temp += mLine;

                        }
                    }
                    mathQuestion7.setText(temp);

                } catch (IOException e) {
                    //log the exception
                    e.printStackTrace();
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                            //log the exception
                        }
                    }
                }
                try {
                    imgQues6.setImageBitmap(getBitmapFromAsset(exImg));
                } catch (IOException e1) {
                    imgQues6.setImageResource(R.drawable.ic_launcher);
                }

                break;

            // expl of -1: the text_only explanation layout stays as inflated, with no header or
            // text set.
            default:

                break;

        }

        // Solution Section

        switch (ans_code) {
            // For text solutions sol_data holds the HTML text of the correct option.
            case 1:
                //Text Only
                TextView txtQuestionNO1 = (TextView) inflated_solution.findViewById(R.id.tvQuestionno);
                txtQuestionNO1.setVisibility(View.VISIBLE);
                txtQuestionNO1.setText("Solution : ");
                TextView txtQuestion = (TextView) inflated_solution.findViewById(R.id.tvQuestion);
                txtQuestion.setText(Html.fromHtml(sol_data));
                break;
            // For image solutions sol_data is an asset path; the zoom dialog reloads the same
            // option at click time.
            case 2:
                // Image Only

                TextView txtQuestionNO2 = (TextView) inflated_solution.findViewById(R.id.tvQuestionno);
                txtQuestionNO2.setVisibility(View.VISIBLE);
                txtQuestionNO2.setText("Solution : ");
                ImageView imgQues = (ImageView) inflated_solution.findViewById(R.id.imageView);

                imgQues.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        final Dialog zoomDialog = new Dialog(v.getRootView().getContext());
                        zoomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        View zoomView = inflater.inflate(R.layout.image_zoom_layout, null);
                        zoomDialog.setContentView(zoomView);
                        final ImageView dialogImage = (ImageView) zoomView.findViewById(R.id.iv_preview_image);
                        try {
                            // Uses correct_option captured when the page was built, the same
                            // option that filled sol_data.
                            Bitmap bitmap = getBitmapFromAsset(ques_data.get(position).getOption(correct_option - 1));
                            dialogImage.setImageBitmap(bitmap);
                            zoomDialog.show();
                        } catch (IOException e) {
                        }


                    }
                });
                try {

                    // Read through the field, which was set earlier in this call for non-matching
                    // pages.
                    imgQues.setImageBitmap(getBitmapFromAsset(this.sol_data));
                } catch (IOException e1) {


                    imgQues.setImageResource(R.drawable.ic_launcher);
                }

                break;
            // For equation solutions sol_data names an equation asset, read with the same rules as
            // the question equations.
            case 3:
                // Equation Only
                TextView txtQuestionNO3 = (TextView) inflated_solution.findViewById(R.id.tvQuestionno);
                txtQuestionNO3.setVisibility(View.VISIBLE);
                txtQuestionNO3.setText("Solution : ");
                final MathView mathQuestion3 = (MathView) inflated_solution.findViewById(R.id.mathView);

                try {

                    reader = new BufferedReader(new InputStreamReader(context.getAssets()
                            .open(sol_data)));

                    String temp = "";
                    String mLine;
                    while ((mLine = reader.readLine()) != null) {

                        if (mLine.trim().length() > 0) {
                            mLine = mLine.replace("\\", "");
                            temp += mLine;

                        }
                    }
                    mathQuestion3.setText(temp);

                } catch (IOException e) {
                    //log the exception
                    e.printStackTrace();
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                            //log the exception
                        }
                    }
                }

                break;

        }
        // End of data showing

        if (first_digit == 1)
            if (q_meta_parent != null && parent_first_digit == 3) {
                // Fills the comprehension button layout inflated earlier under the same condition,
                // so inflated_comp is this page's view here.
                TextView txtQuestionNO = (TextView) inflated_comp.findViewById(R.id.tvQuestionno);
                Button btnComprehensionOpen = (Button) inflated_comp.findViewById(R.id.btnComprehensionOpen);

                // Shows the one-based question number; position 0 shows "Q 1 ".
                txtQuestionNO.setText("Q " + (position + 1) + " ");

                // Opens a dialog with the parent passage, its layout chosen by the first parent's
                // description type at tap time.
                btnComprehensionOpen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Disabled while the dialog is open so repeated taps cannot stack dialogs;
                        // the dismiss listener enables it again.
                        v.setEnabled(false);
                        // Built on the activity held statically in PrQuestion, with the
                        // PauseDialog style.
                        final Dialog dialog = new Dialog(PrQuestion.self, R.style.PauseDialog);

                        // hide to default title for Dialog
                        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

                        // Swipe-to-dismiss is requested only from API level 20 up; window features
                        // must be requested before setContentView, which comes later.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                            dialog.getWindow().requestFeature(Window.FEATURE_SWIPE_TO_DISMISS);
                        }
                        // Window animation and gravity are written into the window's attribute
                        // object before show; the dialog sits vertically centred on the right.
                        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                        WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
                        wlp.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;

                        dialog.setContentView(R.layout.comprehension);
                        // The passage placeholder in the comprehension layout; each case picks its
                        // layout and inflates it once per dialog.
                        ViewStub stub_comp_res = (ViewStub) dialog.findViewById(R.id.vsComprehension);
                        // A reader local to this dialog, separate from the method's reader, since
                        // this code runs later on a tap.
                        BufferedReader readers = null;

                        // set the custom dialog components - text, image and button
                        switch (ques_data.get(position).getComprehensionQuestions().get(0).getMetadata().getQuestionDescType()) {
                            // Description types 1 to 7 follow the same numbering as the question
                            // content; case 7 appears before case 6, which does not affect
                            // dispatch. Other values leave the passage stub uninflated.
                            case 1: // text only
                                stub_comp_res.setLayoutResource(R.layout.text_only);
                                View inflated_stub_comp = stub_comp_res.inflate();
                                TextView txtQuesNo = (TextView) inflated_stub_comp.findViewById(R.id.tvQuestionno);
                                txtQuesNo.setText("Q " + (position + 1) + " ");
                                TextView text = (TextView) inflated_stub_comp.findViewById(R.id.tvQuestion);
                                // Passage text from the first parent question, parsed as HTML.
                                text.setText(Html.fromHtml(ques_data.get(position).getComprehensionQuestions().get(0).getQuestionText()));

                                break;
                            case 2: // image only
                                stub_comp_res.setLayoutResource(R.layout.image_only);
                                View inflated_stub_comp2 = stub_comp_res.inflate();

                                TextView txtQuesNo2 = (TextView) inflated_stub_comp2.findViewById(R.id.tvQuestionno);
                                txtQuesNo2.setText("Q " + (position + 1) + " ");
                                final ImageView imgCompQues2 = (ImageView) inflated_stub_comp2.findViewById(R.id.imageView);

                                imgCompQues2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        final Dialog zoomDialog = new Dialog(v.getRootView().getContext());
                                        zoomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        View zoomView = inflater.inflate(R.layout.image_zoom_layout, null);
                                        zoomDialog.setContentView(zoomView);
                                        final ImageView dialogImage = (ImageView) zoomView.findViewById(R.id.iv_preview_image);
                                        try {
                                            // Reloads the parent image at tap time; a missing
                                            // asset shows the launcher icon.
                                            Bitmap bitmap = getBitmapFromAsset(ques_data.get(position).getComprehensionQuestions().get(0).getQuestionImage());
                                            dialogImage.setImageBitmap(bitmap);
                                            zoomDialog.show();
                                        } catch (IOException e) {
                                        }


                                    }
                                });

                                try {
                                    // Any IOException from closing the image stream is ignored
                                    // here; the view keeps whatever bitmap it had.
                                    imgCompQues2.setImageBitmap(getBitmapFromAsset(ques_data.get(position).getComprehensionQuestions().get(0).getQuestionImage()));
                                } catch (IOException e) {
                                }
                                break;
                            case 3: // Equation Only


                                stub_comp_res.setLayoutResource(R.layout.equation_only);
                                View inflated_stub_comp3 = stub_comp_res.inflate();

                                TextView txtQuesNo3 = (TextView) inflated_stub_comp3.findViewById(R.id.tvQuestionno);
                                txtQuesNo3.setText("Q " + (position + 1) + " ");
                                final MathView webCompQues = (MathView) inflated_stub_comp3.findViewById(R.id.mathView);
                                try {

                                    // Opened through the adapter's context, the same asset source
                                    // as the page content.
                                    readers = new BufferedReader(new InputStreamReader(
                                            PracticeQuesPagerAdapter.this.context.getAssets().open(
                                                    ques_data.get(position).getComprehensionQuestions().get(0).getQuestionEqn())));

                                    String temp = "";
                                    String mLine;
                                    while ((mLine = readers.readLine()) != null) {

                                        if (mLine.trim().length() > 0) {
                                            mLine = mLine.replace("\\", "");
                                            temp += mLine;

                                        }
                                    }

                                    // The passage equation has no number prefix, unlike MCQ
                                    // equations, since the header view carries the number.
                                    webCompQues.setText(temp);
                                } catch (IOException e) {
                                    //log the exception
                                    e.printStackTrace();
                                } finally {
                                    if (readers != null) {
                                        try {
                                            readers.close();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            //log the exception
                                        }
                                    }
                                }
                                break;
                            case 4: //text and Image
                                stub_comp_res.setLayoutResource(R.layout.text_image);
                                View inflated_stub_comp4 = stub_comp_res.inflate();

                                TextView txtQuesNo4 = (TextView) inflated_stub_comp4.findViewById(R.id.tvQuestionno);
                                txtQuesNo4.setText("Q " + (position + 1) + " ");
                                TextView text2 = (TextView) inflated_stub_comp4.findViewById(R.id.tvQuestion);
                                text2.setText(Html.fromHtml(ques_data.get(position).getComprehensionQuestions().get(0).getQuestionText()));
                                final ImageView imgCompQues = (ImageView) inflated_stub_comp4.findViewById(R.id.imageView);

                                imgCompQues.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        final Dialog zoomDialog = new Dialog(v.getRootView().getContext());
                                        zoomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        View zoomView = inflater.inflate(R.layout.image_zoom_layout, null);
                                        zoomDialog.setContentView(zoomView);
                                        final ImageView dialogImage = (ImageView) zoomView.findViewById(R.id.iv_preview_image);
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
                                    //log the exception
                                    e.printStackTrace();
                                }
                                break;
                            // Text and equation passage: the text view is filled from HTML, then
                            // the equation asset is read and joined.
                            case 5: // Text and Equation

                                stub_comp_res.setLayoutResource(R.layout.text_equation);
                                View inflated_stub_comp5 = stub_comp_res.inflate();


                                TextView txtQuesNo5 = (TextView) inflated_stub_comp5.findViewById(R.id.tvQuestionno);
                                txtQuesNo5.setText("Q " + (position + 1) + " ");
                                TextView text3 = (TextView) inflated_stub_comp5.findViewById(R.id.tvQuestion);
                                text3.setText(Html.fromHtml(ques_data.get(position).getComprehensionQuestions().get(0).getQuestionText()));
                                final MathView webcompQuestion = (MathView)inflated_stub_comp5. findViewById(R.id.mathView);
                                try {

                                    readers = new BufferedReader(new InputStreamReader(
                                            PracticeQuesPagerAdapter.this.context.getAssets().open(
                                                    ques_data.get(position).getComprehensionQuestions().get(0).getQuestionEqn())));

                                    String temp = "";
                                    String mLine;
                                    while ((mLine = readers.readLine()) != null) {

                                        if (mLine.trim().length() > 0) {
                                            mLine = mLine.replace("\\", "");
                                            temp += mLine;

                                        }
                                    }
                                    webcompQuestion.setText(temp);

                                } catch (IOException e) {
                                    //log the exception
                                    e.printStackTrace();
                                } finally {
                                    if (readers != null) {
                                        try {
                                            readers.close();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            //log the exception
                                        }
                                    }
                                }


                                break;
                            // All three parts: text, zoomable image and equation, with the image
                            // loaded after the equation read.
                            case 7: // Text, Image and Equation
                                stub_comp_res.setLayoutResource(R.layout.text_image_equation);
                                View inflated_stub_comp6 = stub_comp_res.inflate();

                                TextView txtQuesNo6 = (TextView) inflated_stub_comp6.findViewById(R.id.tvQuestionno);
                                txtQuesNo6.setText("Q " + (position + 1) + " ");
                                TextView text4 = (TextView) inflated_stub_comp6.findViewById(R.id.tvQuestion);
                                text4.setText(Html.fromHtml(ques_data.get(position).getComprehensionQuestions().get(0).getQuestionText()));
                                final ImageView imgCompQues4 = (ImageView) inflated_stub_comp6.findViewById(R.id.imageView);

                                imgCompQues4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        final Dialog zoomDialog = new Dialog(v.getRootView().getContext());
                                        zoomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        View zoomView = inflater.inflate(R.layout.image_zoom_layout, null);
                                        zoomDialog.setContentView(zoomView);
                                        final ImageView dialogImage = (ImageView) zoomView.findViewById(R.id.iv_preview_image);
                                        try {
                                            Bitmap bitmap = getBitmapFromAsset(ques_data.get(position).getComprehensionQuestions().get(0).getQuestionImage());
                                            dialogImage.setImageBitmap(bitmap);
                                            zoomDialog.show();
                                        } catch (IOException e) {
                                        }


                                    }
                                });
                                final MathView webcompQuestion4 = (MathView) inflated_stub_comp6.findViewById(R.id.mathView);

                                try {

                                    readers = new BufferedReader(new InputStreamReader(
                                            PracticeQuesPagerAdapter.this.context.getAssets().open(
                                                    ques_data.get(position).getComprehensionQuestions().get(0).getQuestionEqn())));

                                    String temp = "";
                                    String mLine;
                                    while ((mLine = readers.readLine()) != null) {

                                        if (mLine.trim().length() > 0) {
                                            mLine = mLine.replace("\\", "");
                                            temp += mLine;

                                        }
                                    }
                                    webcompQuestion4.setText(temp);

                                } catch (IOException e) {
                                    //log the exception
                                    e.printStackTrace();
                                } finally {
                                    if (readers != null) {
                                        try {
                                            readers.close();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            //log the exception
                                        }
                                    }
                                }
                                try {
                                    imgCompQues4.setImageBitmap(getBitmapFromAsset(ques_data.get(position).getComprehensionQuestions().get(0).getQuestionImage()));
                                } catch (IOException e) {
                                }
                                break;
                            // Image and equation passage; the image is loaded before the equation,
                            // the reverse of case 7.
                            case 6: // Image and equation
                                stub_comp_res.setLayoutResource(R.layout.image_equation);
                                View inflated_stub_comp7 = stub_comp_res.inflate();

                                TextView txtQuesNo7 = (TextView) inflated_stub_comp7.findViewById(R.id.tvQuestionno);
                                txtQuesNo7.setText("Q " + (position + 1) + " ");
                                final ImageView imgCompQues7 = (ImageView) inflated_stub_comp7.findViewById(R.id.imageView);
                                imgCompQues7.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        final Dialog zoomDialog = new Dialog(v.getRootView().getContext());
                                        zoomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        View zoomView = inflater.inflate(R.layout.image_zoom_layout, null);
                                        zoomDialog.setContentView(zoomView);
                                        final ImageView dialogImage = (ImageView) zoomView.findViewById(R.id.iv_preview_image);
                                        try {
                                            Bitmap bitmap = getBitmapFromAsset(ques_data.get(position).getComprehensionQuestions().get(0).getQuestionImage());
                                            dialogImage.setImageBitmap(bitmap);
                                            zoomDialog.show();
                                        } catch (IOException e) {
                                        }


                                    }
                                });
                                try {
                                    imgCompQues7.setImageBitmap(getBitmapFromAsset(ques_data.get(position).getComprehensionQuestions().get(0).getQuestionImage()));
                                } catch (IOException e) {
                                }

                                final MathView webcompQuestion5 = (MathView) inflated_stub_comp7.findViewById(R.id.mathView);
                                try {
                                    readers = new BufferedReader(new InputStreamReader(
                                            PracticeQuesPagerAdapter.this.context.getAssets().open(
                                                    ques_data.get(position).getComprehensionQuestions().get(0).getQuestionEqn())));

                                    String temp = "";
                                    String mLine;
                                    while ((mLine = readers.readLine()) != null) {

                                        if (mLine.trim().length() > 0) {
                                            mLine = mLine.replace("\\", "");
                                            temp += mLine;

                                        }
                                    }
                                    webcompQuestion5.setText(temp);
                                } catch (IOException e) {
                                    //log the exception
                                    e.printStackTrace();
                                } finally {
                                    if (readers != null) {
                                        try {
                                            readers.close();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            //log the exception
                                        }
                                    }
                                }
                                break;

                        }
                        // The close icon cancels the dialog, which also triggers the dismiss
                        // listener registered below.
                        ImageView btnComprehensionClose = (ImageView) dialog.findViewById(R.id.btnComprehensionClose);
                        // if button is clicked, close the custom dialog
                        btnComprehensionClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancelling dismisses the dialog, so the dismiss listener runs
                                // for this path as well.
                                dialog.cancel();
                            }
                        });
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                // However the dialog closes, by this button, the back key or a
                                // swipe, the button is enabled again.
                                v.setEnabled(true);
                            }
                        });
                        // Shown after all content and listeners are in place.
                        dialog.show();

                    }
                });


            }

        // MCQ content fill; it matches the layouts chosen for sec_digit earlier, so each case
        // expects the views of its own layout.
        if (first_digit == 1)
        // question content for MCQ, based on its description type
        {
            // Cases 1 and 3 search inflated_ques or the page, the others search the whole page
            // through itemView.
            switch (sec_digit) {
                case 1: //text is displayed
                    TextView txtQuestionNO = (TextView) inflated_ques.findViewById(R.id.tvQuestionno);
                    TextView txtQuestion = (TextView) inflated_ques.findViewById(R.id.tvQuestion);
                    // Comprehension children show "Q " without a number, since the comprehension
                    // button row carries the number.
                    if (parent_first_digit == 3)
                        txtQuestionNO.setText("Q ");
                    else
                        txtQuestionNO.setText("Q " + (position + 1) + " ");
                    txtQuestion.setText(Html.fromHtml(ques_data.get(position).getQuestionText()));

                    break;
                case 2: //Image is displayed

                    // Searched from the whole page, not inflated_ques. The explanation and
                    // solution layouts use the same ids, so the view found depends on their order
                    // in the page layout.
                    TextView txtQuestionNO1 = (TextView) itemView.findViewById(R.id.tvQuestionno);
                    txtQuestionNO1.setText("Q " + (position + 1) + " ");
                    final ImageView imgQues1 = (ImageView) itemView.findViewById(R.id.imageView);

                    imgQues1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            final Dialog zoomDialog = new Dialog(v.getRootView().getContext());
                            zoomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            View zoomView = inflater.inflate(R.layout.image_zoom_layout, null);
                            zoomDialog.setContentView(zoomView);
                            final ImageView dialogImage = (ImageView) zoomView.findViewById(R.id.iv_preview_image);
                            try {
                                Bitmap bitmap = getBitmapFromAsset(ques_data.get(position).getQuestionImage());
                                dialogImage.setImageBitmap(bitmap);
                                zoomDialog.show();
                            } catch (IOException e) {
                            }


                        }
                    });

                    // Loads the question image; the launcher icon replaces a missing asset, and a
                    // close failure is ignored.
                    try {
                        imgQues1.setImageBitmap(getBitmapFromAsset(ques_data.get(position).getQuestionImage()));
                    } catch (IOException e1) {
                    }
                    break;
                case 3: //Equation is displayed
                    // Equation-only question: the number label is prepended to the equation text
                    // instead of going to a separate text view.
                    final MathView mathQuestion = (MathView) itemView.findViewById(R.id.mathView);
                    // read from file
                    String no4;
                    // Same numbering rule as case 1: no number for children of a type-3 parent.
                    if (parent_first_digit == 3)
                        no4 = "Q ";
                    else
                        no4 = "Q " + (position + 1) + " ";

                    try {

                        reader = new BufferedReader(new InputStreamReader(context
                                .getAssets().open(ques_data.get(position).getQuestionEqn())));

                        String temp = "";
                        String mLine;
                        while ((mLine = reader.readLine()) != null) {

                            if (mLine.trim().length() > 0) {
                                mLine = mLine.replace("\\", "");
                                temp += mLine;

                            }
                        }

                        // With position 4 and an equation file holding "x=1", the MathView
                        // receives "Q 5 x=1".
                        mathQuestion.setText(no4 + temp);

                    } catch (IOException e) {
                        //log the exception
                        e.printStackTrace();
                    } finally {
                        if (reader != null) {
                            try {
                                reader.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                                //log the exception
                            }
                        }
                    }
                    // ends of equation code
                    break;
                case 4: // Text and Image
                    // Text and image question; the number always includes the position here, even
                    // for comprehension children.
                    TextView txtQuestionNO1_1 = (TextView) itemView.findViewById(R.id.tvQuestionno);
                    TextView txtQuestion1_1 = (TextView) itemView.findViewById(R.id.tvQuestion);

                    final ImageView imgQues1_1 = (ImageView) itemView.findViewById(R.id.imageView);

                    imgQues1_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            final Dialog zoomDialog = new Dialog(v.getRootView().getContext());
                            zoomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            View zoomView = inflater.inflate(R.layout.image_zoom_layout, null);
                            zoomDialog.setContentView(zoomView);
                            final ImageView dialogImage = (ImageView) zoomView.findViewById(R.id.iv_preview_image);
                            try {
                                Bitmap bitmap = getBitmapFromAsset(ques_data.get(position).getQuestionImage());

                                dialogImage.setImageBitmap(bitmap);
                                zoomDialog.show();
                            } catch (IOException e) {
                            }


                        }
                    });

                    // Filled after the zoom listener is set; the zoom dialog reloads the image
                    // from assets rather than reusing this view's bitmap.
                    txtQuestionNO1_1.setText("Q " + (position + 1) + " ");
                    txtQuestion1_1.setText(Html.fromHtml(ques_data.get(position).getQuestionText()));
                    try {
                        imgQues1_1.setImageBitmap(getBitmapFromAsset(ques_data.get(position).getQuestionImage()));
                    } catch (IOException e1) {
                    }
                    break;

                case 5: // Text and Equation
                    // The question text goes to the text view, while the number goes into the
                    // equation view as a prefix.
                    TextView txtQuestion2 = (TextView) itemView.findViewById(R.id.tvQuestion);
                    txtQuestion2.setText(Html.fromHtml(ques_data.get(position).getQuestionText()));

                    // Initialised empty, then set to the numbered label before the equation read.
                    String no5 = "";

                    final MathView mathQuestion2 = (MathView) itemView.findViewById(R.id.mathView);
                    // read from file
                    no5 = "Q " + (position + 1) + " ";

                    try {

                        reader = new BufferedReader(new InputStreamReader(context
                                .getAssets().open(ques_data.get(position).getQuestionEqn())));

                        String temp = "";
                        String mLine;
                        while ((mLine = reader.readLine()) != null) {

                            if (mLine.trim().length() > 0) {
                                mLine = mLine.replace("\\", "");
                                temp += mLine;

                            }
                        }

                        mathQuestion2.setText(no5 + temp);

                    } catch (IOException e) {
                        //log the exception
                        e.printStackTrace();
                    } finally {
                        if (reader != null) {
                            try {
                                reader.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                                //log the exception
                            }
                        }
                    }
                    // ends of equation code
                    break;

                // Reuses no4 declared in case 3: switch cases share one block scope, and it is
                // assigned here before its use.
                case 6:// Image and Equation

                    // Image and equation question: image loaded first, then the numbered equation.
                    final MathView mathQuestion3 = (MathView) itemView.findViewById(R.id.mathView);
                    ImageView imgQues6 = (ImageView) itemView.findViewById(R.id.imageView);
                    try {
                        // The image view has no zoom listener in this case, unlike cases 2 and 4.
                        imgQues6.setImageBitmap(getBitmapFromAsset(ques_data.get(position).getQuestionImage()));
                    } catch (IOException e1) {
                    }
                    // read from file
                    no4 = "Q " + (position + 1) + " ";

                    try {

                        reader = new BufferedReader(new InputStreamReader(context
                                .getAssets().open(ques_data.get(position).getQuestionEqn())));

                        String temp = "";
                        String mLine;
                        while ((mLine = reader.readLine()) != null) {

                            if (mLine.trim().length() > 0) {
                                mLine = mLine.replace("\\", "");
                                temp += mLine;

                            }
                        }

                        mathQuestion3.setText(no4 + temp);

                    } catch (IOException e) {
                        //log the exception
                        e.printStackTrace();
                    } finally {
                        if (reader != null) {
                            try {
                                reader.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                                //log the exception
                            }
                        }
                    }


                    // ends of equation code
                    break;
                // All three parts; the text view, image and numbered equation are filled with no
                // zoom listener on the image.
                case 7: // image, Text and equation

                    final MathView mathQuestion4 = (MathView) itemView.findViewById(R.id.mathView);
                    TextView txtQuestion7 = (TextView) itemView.findViewById(R.id.tvQuestion);
                    txtQuestion7.setText(Html.fromHtml(ques_data.get(position).getQuestionText()));
                    ImageView imgQues7 = (ImageView) itemView.findViewById(R.id.imageView);
                    try {
                        imgQues7.setImageBitmap(getBitmapFromAsset(ques_data.get(position).getQuestionImage()));
                    } catch (IOException e1) {
                    }
                    // read from file
                    no4 = "Q " + (position + 1) + " ";

                    try {

                        reader = new BufferedReader(new InputStreamReader(context
                                .getAssets().open(ques_data.get(position).getQuestionEqn())));

                        String temp = "";
                        String mLine;
                        while ((mLine = reader.readLine()) != null) {

                            if (mLine.trim().length() > 0) {
                                mLine = mLine.replace("\\", "");
                                temp += mLine;

                            }
                        }

                        mathQuestion4.setText(no4 + temp);

                    } catch (IOException e) {
                        //log the exception
                        e.printStackTrace();
                    } finally {
                        if (reader != null) {
                            try {
                                reader.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                                //log the exception
                            }
                        }
                    }


                    // ends of equation code
                    break;
                // Hides the comprehension and question stubs for description types outside 1 to 7.
                default:
                    stub_comp.setVisibility(View.GONE);
                    stub_question.setVisibility(View.GONE);
                    break;


            }

        } else if (first_digit == 2) { // MTC Level 2
            // Matching page: views come from the matching layout inflated into the shared question
            // stub.
            final TextView txtQuestionNO4 = (TextView) inflated_mtc_ques.findViewById(R.id.tvQuestionno);
            TextView txtMTCQuestion = (TextView) inflated_mtc_ques.findViewById(R.id.tv_mtc_question);
            TableLayout tbllay_option1 = (TableLayout) inflated_mtc_ques.findViewById(R.id.lay_mtc_table1);
            TableLayout tbllay_option2 = (TableLayout) inflated_mtc_ques.findViewById(R.id.lay_mtc_table2);
            txtQuestionNO4.setText("Q " + (position + 1) + " ");
            txtMTCQuestion.setText(Html.fromHtml(ques_data.get(position).getQuestionText()));
            // Option 0 holds the left column and option 1 the right column, each as tab-separated
            // entries.
            String strOpt1 = ques_data.get(position).getOption(0);
            String strOpt2 = ques_data.get(position).getOption(1);
            // Fixed-size lists from split; trailing empty entries are dropped by split, so
            // "A\tB\t" gives two rows.
            final List<String> items1 = Arrays.asList(strOpt1.split("\t"));
            final List<String> items2 = Arrays.asList(strOpt2.split("\t"));

            // Left column rows are numbered from 1; each row holds a number label and an HTML text
            // view in a horizontal LinearLayout.
            for (int i = 0; i < items1.size(); i++) {

                // Each row builds fresh views; the layout params object is shared by the row, the
                // LinearLayout and both text views.
                TableRow row = new TableRow(context);
                TableRow.LayoutParams lp = new TableRow.LayoutParams(
                        TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT);
                LinearLayout ll_row = new LinearLayout(context);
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
                // Entries wrap to at most three lines, so longer text is cut at the third line.
                tv.setMaxLines(3);
                String str1 = items1.get(i);
                tvindex.setText((i + 1) + ". ");
                tv.setText(Html.fromHtml(str1));
                ll_row.addView(tvindex);
                ll_row.addView(tv);
                row.addView(ll_row);
                // Inserting at index i with i counting up from 0 appends the rows in order after
                // any rows the layout already has at those indexes.
                tbllay_option1.addView(row, i);

            }

            // Right column labels start at the character code for "a" and step by one per row:
            // three entries give "a. ", "b. ", "c. ".
            int ascii = 97;
            for (int j = 0; j < items2.size(); j++, ascii++) {


                TableRow row = new TableRow(context);
                TableRow.LayoutParams lp = new TableRow.LayoutParams(
                        TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT);
                LinearLayout ll_row = new LinearLayout(context);
                ll_row.setLayoutParams(lp);
                ll_row.setOrientation(LinearLayout.HORIZONTAL);
                row.setLayoutParams(lp);

                TextView tvindex = new TextView(context);
                TextView tv = new TextView(context);
                tvindex.setLayoutParams(lp);
                tvindex.setTextColor(context.getResources().getColor(android.R.color.black));
                tv.setLayoutParams(lp);
                tv.setSingleLine(false);
                tv.setTextColor(context.getResources().getColor(android.R.color.black));
                tv.setMaxLines(3);
                String str2 = items2.get(j);
                // The int is cast to char for the label; past 26 entries the labels run beyond "z"
                // into punctuation.
                tvindex.setText(((char) ascii) + ". ");
                tv.setText(Html.fromHtml(str2));
                ll_row.addView(tvindex);
                ll_row.addView(tv);
                row.addView(ll_row);
                // Same indexed insertion as the left table, keeping the right column in its split
                // order.
                tbllay_option2.addView(row, j);
            }

        }
        // Matching questions never show an explanation or solution. Other pages show both once
        // this page is marked selected and holds an answer of 0 or more.
        if (first_digit != 2) {
            // A tap stores an index of 0 or more and sets the selected flag, so a rebuilt page
            // with both shows its explanation and solution.
            if (ques_data.get(position).isSelected() && ques_data.get(position).getAnswerSelected() >= 0) {

                inflated_expl.setVisibility(View.VISIBLE);
                inflated_solution.setVisibility(View.VISIBLE);
                //to update the view
                itemView.invalidate();
            } else {
                // Unanswered pages keep both sections gone; inflated_solution here is the view
                // most recently inflated by this adapter.
                inflated_expl.setVisibility(View.GONE);
                inflated_solution.setVisibility(View.GONE);
                //to update the view
                itemView.invalidate();
            }
        } else {
            // Through the stub, as a page whose option code is not 1 to 3 inflates no solution
            inflated_expl.setVisibility(View.GONE);
            stub_solution.setVisibility(View.GONE);
        }


        ((ViewPager) container).addView(itemView);

        // The page root is both the added view and the key returned to the pager, which
        // isViewFromObject compares by identity.
        return itemView;
    }


    /**
     * Keeps the default, which reports positions as unchanged, so notifyDataSetChanged alone does
     * not rebuild existing pages.
     */
    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    //Method for List view
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // Sums the measured height of every row plus a fixed 50 pixels each, the list padding and
        // the dividers, and sets that as the list height. Three rows of 40 with paddings 8 and 8
        // and a divider of 2 give 16 + 3 × 90 + 2 × 2 = 290. A list without an adapter is left as
        // it is.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null)
            return;

        // Padding is counted once for the whole list, before the rows are added.
        int totalHeight = listView.getPaddingTop() + listView.getPaddingBottom();
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // Row views from the adapter may have no layout params yet; giving group rows
            // wrap-content params lets them measure without a parent.
            if (listItem instanceof ViewGroup) {
                listItem.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
            }

            // Measures with unspecified width and height, so each row reports its natural size,
            // not one constrained to the list's width.
            listItem.measure(0, 0);
            // The extra 50 per row is added to every measured height whatever the row content.
            totalHeight += listItem.getMeasuredHeight() + 50;
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // There is one divider between each pair of rows, hence count - 1; with no rows this
        // subtracts one divider height from the padding total.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);

    }

    /**
     * Returns the decoded asset image, or the launcher icon when the asset cannot be opened. Only
     * a failure to close the stream reaches the caller as an IOException.
     */
    private Bitmap getBitmapFromAsset(String strName) throws IOException {
        InputStream istr = null;
        Bitmap bitmap = null;
        try {
            // Asset paths are relative to the app's assets folder, as stored in the question data.
            istr = context.getAssets().open(strName);
            bitmap = BitmapFactory.decodeStream(istr);

        } catch (IOException e) {
            e.printStackTrace();
            // The exception is printed and replaced by the launcher icon, so callers' catch blocks
            // do not see a missing asset.
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);

        } finally {
            // The stream is closed after decoding; a close failure propagates to the caller.
            if (istr != null) istr.close();
        }

        // Can be null when the asset opens but BitmapFactory cannot decode its bytes.
        return bitmap;
    }

}
