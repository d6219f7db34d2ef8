/*
 * Binds the answer rows of one practice question, taken from PracticeQuesPagerAdapter.ques_data at
 * questionNo, choosing a layout by each ListViewItem's type: HTML text, an asset image that opens
 * a zoom dialog when tapped, an equation read from an asset into a MathView, or a spinner row for
 * matching columns. When no recycled view is given, getView inflates the row and looks up its
 * widgets; in solution mode (SydafenApplication.is_solution) it also disables input and shows a
 * blank solution icon. Every bind then redraws the checked and right or wrong marks from the
 * question's stored answer and fills the row's content. The two match maps come from the question
 * in the constructor, are changed by the spinner listeners, and are handed back through its
 * setters, after which PrNavigationDrawerFragment.QLA is notified.
 */
package com.sydafen.practicetest;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sydafen.model.ListViewItem;
import com.sydafen.model.QuestionBean;
import com.sydafen.radiobutton.InertCheckBox;
import com.sydafen.sybcom.SydafenApplication;
import com.sydafen.sybcom.R;

import io.github.kexanie.library.MathView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class PracAnsListAdapter extends BaseAdapter {

    /**
     * Holds the widgets found for one row. Each row type fills only its own fields and leaves the
     * rest null, which is why the mark code in getView checks inertCheckBox for null: match rows
     * have no checkbox.
     */
    private class ViewHolder {
        TextView textView;
        InertCheckBox inertCheckBox;
        ImageView ivSolution;

        ImageView imageView;

        Spinner spn_ansselect;
        TextView mtc_text_index;
        MathView mathView;

    } // End of ViewHolder

    /**
     * The holder of whichever row getView bound last. It is reassigned on every call, so outside a
     * single getView call it may belong to any row.
     */
    ViewHolder viewHolder = null;
    List<ListViewItem> data;
    List<QuestionBean> questionbean;

    Context ctx;
    LayoutInflater lInflater;

    /**
     * Index into PracticeQuesPagerAdapter.ques_data of the question whose answers this list shows;
     * every read and write of answer state goes through that entry.
     */
    public int questionNo;

    /**
     * Refreshed from the question on each bind. -1 means nothing is chosen; otherwise it holds the
     * 0-based row of the chosen option, because getView compares it with position.
     */
    private int answered = -1;
    /**
     * The 1-based number of the correct option, compared with rows as correctAnswer - 1. It is
     * read only when a row is inflated, which is enough because every row belongs to the same
     * question.
     */
    private int correctAnswer = -1;


    /**
     * Match rows: maps a row index to the spinner index last picked, where index 0 is the blank
     * entry.
     */
    HashMap<Integer, Integer> hm_mtc_ans = new HashMap<>();
    /**
     * Match rows: maps a row index to the picked letter. The blank entry is stored as '`', which
     * is (char)(0 + 96); rows added by the fill loop in getView start as an empty string.
     */
    HashMap<Integer,String> hm_mtc_answered = new HashMap<>();
    int check = 0;

    /**
     * Nothing in this class changes this from 0, so the skip branch in the selection listeners
     * never runs. The call a Spinner makes after its first layout is handled like a pick, but on
     * a row left blank.
     */
    private int mGalleryCount = 0;

    /**
     * Shared by every equation bind; it is closed in that block's finally clause.
     */
    BufferedReader reader = null;

    /**
     * ques_data must already hold an entry at qno, because the constructor reads it at once.
     */
    public PracAnsListAdapter(Context context, List<ListViewItem> data, int qno) {
        ctx = context;
        this.data = data;
        this.questionNo = qno;

        lInflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Loads the question's stored match answers into the fields that the spinner listeners
        // update and pass back through setHm_mtc_answered and setHm_mtc.
        hm_mtc_answered = PracticeQuesPagerAdapter.ques_data.get(questionNo).getHm_mtc_answered();

        hm_mtc_ans = PracticeQuesPagerAdapter.ques_data.get(questionNo).getHm_mtc();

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
        // Uses List.indexOf, so the id is the first index that holds an equal item. If equal items
        // sit at positions 1 and 3, both rows get id 1.
        return data.indexOf(getItem(position));
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        // ListView recycling requires each getItemViewType result to be below this count, so row
        // types 0 to 3 are the ones it accepts.
        return 4;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ListViewItem lvi = data.get(position);
        int type = getItemViewType(position);

        System.out.println("Row Loaded for : " + position + "for : "
                + lvi.getText());

        if (convertView == null) {
            viewHolder = new ViewHolder();

            LayoutInflater inflater = (LayoutInflater) ctx
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            answered = PracticeQuesPagerAdapter.ques_data.get(questionNo).getAnswerSelected();


            correctAnswer = PracticeQuesPagerAdapter.ques_data.get(questionNo).getCorrectOption();



            if(type == 0)
            {
                convertView = lInflater.inflate(R.layout.prac_single_choice_items, parent, false);
                viewHolder.textView = (TextView) convertView.findViewById(R.id.singleitemId);
                viewHolder.inertCheckBox = (InertCheckBox) convertView.findViewById(R.id.singleitemCheckBox);
                viewHolder.ivSolution = (ImageView) convertView.findViewById(R.id.ivSolution);

                // In solution mode the row is read-only and shows the blank solution icon. The
                // mark code further down may replace that icon with right or wrong.
                if (SydafenApplication.is_solution) {

                    viewHolder.ivSolution.setVisibility(View.VISIBLE);
                    viewHolder.ivSolution.setImageDrawable(ctx.getResources().getDrawable(R.drawable.solution_blank));
                    viewHolder.inertCheckBox.setEnabled(false);
                    viewHolder.textView.setEnabled(false);
                } else
                    viewHolder.ivSolution.setVisibility(View.INVISIBLE);
            }

            if(type == 1)
            {
                convertView = lInflater.inflate(R.layout.ans_image, parent, false);
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.ans_img);
                // Each bind replaces this listener and loads the bitmap again in the type 1 block
                // further down, so what stays on screen comes from that later block.
                viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Dialog zoomDialog = new Dialog(v.getRootView().getContext());
                        zoomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        View zoomView = lInflater.inflate(R.layout.image_zoom_layout, null);
                        zoomDialog.setContentView(zoomView);
                        ImageView dialogImage = (ImageView) zoomView.findViewById(R.id.iv_preview_image);
                        try {
                            // getBitmapFromAsset already returns the launcher icon when the asset
                            // cannot be opened, so this catch only sees an error from closing the
                            // stream, and the dialog then stays hidden.
                            Bitmap bitmap = getBitmapFromAsset(lvi.getText());
                            dialogImage.setImageBitmap(bitmap);
                            zoomDialog.show();
                        } catch (IOException e) {

                        }
                    }
                });
                // The image layout uses the same ids as the text layout for its checkbox and
                // solution icon, so the mark code treats both layouts alike.
                viewHolder.inertCheckBox = (InertCheckBox) convertView.findViewById(R.id.singleitemCheckBox);
                viewHolder.ivSolution = (ImageView) convertView.findViewById(R.id.ivSolution);

                if (SydafenApplication.is_solution) {

                    viewHolder.ivSolution.setVisibility(View.VISIBLE);
                    viewHolder.ivSolution.setImageDrawable(ctx.getResources().getDrawable(R.drawable.solution_blank));
                    viewHolder.inertCheckBox.setEnabled(false);
                    viewHolder.imageView.setEnabled(false);
                } else
                    viewHolder.ivSolution.setVisibility(View.INVISIBLE);
                try {
                    viewHolder.imageView.setImageBitmap(getBitmapFromAsset(lvi.getText()));
                } catch (IOException e) {

                }
            }
            if(type == 2)
            {
                convertView = lInflater.inflate(R.layout.ans_equation, parent, false);
                viewHolder.mathView = (MathView) convertView.findViewById(R.id.mathView);
                viewHolder.inertCheckBox = (InertCheckBox) convertView.findViewById(R.id.singleitemCheckBox);
                viewHolder.ivSolution = (ImageView) convertView.findViewById(R.id.ivSolution);
                if (SydafenApplication.is_solution) {
                    viewHolder.ivSolution.setVisibility(View.VISIBLE);
                    viewHolder.ivSolution.setImageDrawable(ctx.getResources().getDrawable(R.drawable.solution_blank));
                    viewHolder.inertCheckBox.setEnabled(false);
                    viewHolder.mathView.setEnabled(false);
                } else
                    viewHolder.ivSolution.setVisibility(View.INVISIBLE);
            }
            if(type == 3)
            {

                // Match rows have no checkbox. The spinner is the input, and the text view shows
                // the 1-based row number.
                convertView = lInflater.inflate(R.layout.mtc_ans_spinner, parent, false);
                viewHolder.spn_ansselect = (Spinner) convertView.findViewById(R.id.ans_spinner);

                viewHolder.mtc_text_index = (TextView) convertView.findViewById(R.id.ans_text_index);
                viewHolder.ivSolution = (ImageView) convertView.findViewById(R.id.ivSolution);
                if (SydafenApplication.is_solution) {
                    viewHolder.ivSolution.setVisibility(View.VISIBLE);
                    viewHolder.ivSolution.setImageDrawable(ctx.getResources().getDrawable(R.drawable.solution_blank));
                    viewHolder.spn_ansselect.setEnabled(false);

                } else
                    viewHolder.ivSolution.setVisibility(View.INVISIBLE);


            }

            // The tag lets a recycled view of the same type return its holder without searching
            // the views again.
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Read on every bind, not only on inflation, because the stored answer can change between
        // binds while a recycled view still shows old marks.
        answered = PracticeQuesPagerAdapter.ques_data.get(questionNo).getAnswerSelected();


        // With an answer chosen, its row shows checked. The wrong mark goes only on
        // the chosen row when it differs from the correct one, and the right mark always goes on
        // the correct row. For example, with correctOption 2 and answered 0, row 0 is marked wrong
        // and row 1 right.
        if (answered == -1) {
            if (viewHolder.inertCheckBox != null)
                viewHolder.inertCheckBox.setChecked(false);
        } else {
            if (viewHolder.inertCheckBox != null)
                viewHolder.inertCheckBox.setChecked(answered == position);

            if ((correctAnswer - 1) != answered) {

                if (answered == position)
                {
                    viewHolder.ivSolution.setVisibility(View.VISIBLE);
                    viewHolder.ivSolution.setImageDrawable(ctx.getResources().getDrawable(R.drawable.wrong));
                }
            }

            if ((correctAnswer - 1) == position) {

                viewHolder.ivSolution.setVisibility(View.VISIBLE);
                viewHolder.ivSolution.setImageDrawable(ctx.getResources().getDrawable(R.drawable.right));
            }

        }

        // Assign values to the views

        if(type == 0) {
            // Option text is parsed as HTML, so markup such as <b> or <sub> shows formatted
            // instead of as literal tags.
            viewHolder.textView.setText(Html.fromHtml(lvi.getText()));
        }

        if(type == 1)
        {
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Dialog zoomDialog = new Dialog(v.getRootView().getContext());
                    zoomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    View zoomView = lInflater.inflate(R.layout.image_zoom_layout, null);
                    zoomDialog.setContentView(zoomView);
                    ImageView dialogImage = (ImageView) zoomView.findViewById(R.id.iv_preview_image);
                    try {
                        Bitmap bitmap = getBitmapFromAsset(lvi.getText());
                        dialogImage.setImageBitmap(bitmap);
                        zoomDialog.show();
                    } catch (IOException e) {

                    }
                }
            });
            // An IOException here can only come from closing the asset, and it falls back to the
            // launcher icon. An asset that opens but does not decode gives a null bitmap, which
            // clears the image.
            try {
                viewHolder.imageView.setImageBitmap(getBitmapFromAsset(lvi.getText()));
            } catch (IOException e) {
                viewHolder.imageView.setImageResource(R.drawable.ic_launcher);
            }

        }
        if(type == 2)
        {
            final MathView mathView = viewHolder.mathView;
            // Consumes the touch so the checkbox never toggles itself. Instead the touch becomes a
            // click on this row of the list, and the list's item click listener handles the pick.
            // parent must be the ListView this adapter is attached to, or the cast fails.
            viewHolder.inertCheckBox.setOnTouchListener(new View.OnTouchListener(){
                public boolean onTouch(View v, MotionEvent event) {
                    ListView lv = (ListView) parent;
                    lv.performItemClick(mathView, position, 0);
                    return true;
                }
            });

            // The row's text is an asset path. The file's non-blank lines are joined with no
            // separator and every backslash is removed, so the lines 'x^2' and '+ 1' become 'x^2+
            // 1'.
            try {
                String mLine;
                String temp = "";

                reader = new BufferedReader(new InputStreamReader(ctx.getAssets().open(lvi.getText())));

                while ((mLine = reader.readLine()) != null) {

                    if (mLine.trim().length() > 0)
                        temp = temp + mLine.replace("\\", "");

                }

                viewHolder.mathView.setText(temp);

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
        }

        if (type == 4)
        {
            check = 0;


            String option5 = lvi.getText();

            // The row's text must parse as an integer, or Integer.valueOf throws
            // NumberFormatException.
            int mtc_size = Integer.valueOf(option5) + 1;

            String[] separated = new String[mtc_size];



            int ascii = 97;
            viewHolder.mtc_text_index.setText(""+(position+1));
            separated[0]="";


            for(int i = 1; i < separated.length; i++)
            {


                separated[i] = "" + (char) ascii;

                ascii++;
            }


            ArrayAdapter<String> adapter = new ArrayAdapter<String>(PrQuestion.self, R.layout.mtc_spinner_item, separated);

            viewHolder.spn_ansselect.setAdapter(adapter);

            if (!SydafenApplication.is_solution)
            {

                if (hm_mtc_ans.get(position) != null) {

                    viewHolder.spn_ansselect.setSelection(hm_mtc_ans.get(position));

                }


                viewHolder.spn_ansselect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int spn_position, long id) {

                        if (mGalleryInitializedCount < mGalleryCount) {
                            mGalleryInitializedCount++;
                        } else {
                            Log.i("TAG", "selected item position = " + String.valueOf(position));

                            // Maps a spinner index back to a letter: index 1 gives 'a', 2 gives
                            // 'b'.
                            String str = "" + (char) (spn_position + 96);

                            hm_mtc_ans.put(position, spn_position);

                            hm_mtc_answered.put(position, str);

                            if (PracticeQuesPagerAdapter.ques_data.get(questionNo).getAnswerSelected() != -1) {

                                if (!"`".equalsIgnoreCase(PracticeQuesPagerAdapter.ques_data.get(questionNo).getHm_mtc_answered().get(position + 1))) {

                                    int sel = PracticeQuesPagerAdapter.ques_data.get(questionNo).getHm_mtc_answered().get(position + 1).charAt(0) - 96;
                                    viewHolder.spn_ansselect.setSelection(sel);

                                }
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                // Hands the maps back to the question as soon as the row binds, before any pick.
                PracticeQuesPagerAdapter.ques_data.get(questionNo).setHm_mtc_answered(hm_mtc_answered);

                PracticeQuesPagerAdapter.ques_data.get(questionNo).setHm_mtc(hm_mtc_ans);


            }
            }


        if (type == 3)
        {
            check = 0;

            String option5 = lvi.getText();

            // The text must be an integer n, the number of letters. The array holds n + 1 entries:
            // a blank at index 0, then letters starting at 'a' (97). For '3' it is '', 'a', 'b',
            // 'c'.
            int mtc_size = Integer.valueOf(option5) + 1;

            String[] separated = new String[mtc_size];


            int ascii = 97;
            viewHolder.mtc_text_index.setText(""+(position+1));
            separated[0]="";

            HashMap<Integer,String> list_mtc_option = new HashMap<>();
            // The question's option at index 2 holds the expected letters as 'row:letter' pairs
            // joined by ';'. Each pair must contain ':' or the indexing throws. '1:b;2:a' becomes
            // {1='b', 2='a'}, keyed from 1 by pair order; the number before the colon is ignored.
            String[] mtc_soln = PracticeQuesPagerAdapter.ques_data.get(questionNo).getOption(2).split(";");
            for (int ij =0; ij < mtc_soln.length; ij++) {
                String[] splitoption = mtc_soln[ij].split(":");
                list_mtc_option.put(ij+1,splitoption[1]);
            }

            // Stored on the question so the listener below can compare a pick with the expected
            // letter for row position + 1.
            PracticeQuesPagerAdapter.ques_data.get(questionNo).setHm_mtc_option(list_mtc_option);

            // Give every row an empty answer entry until all rows are present
            for (int i = 0; i < data.size(); i++) {
                // The size check stops the filling once there are as many entries as rows, so rows
                // that already have letters keep them; each missing row gets '' and index 0.
                if (hm_mtc_answered.size() < data.size()) {
                    if (hm_mtc_answered.containsKey(i)) {

                    } else {
                        hm_mtc_answered.put(i, "");
                        hm_mtc_ans.put(i, 0);
                    }
                }
            }


            for(int i = 1; i < separated.length; i++)
            {


                separated[i] = "" + (char) ascii;

                ascii++;
            }

            Collection<String> values = hm_mtc_answered.values();
            String listArray[] = values.toArray(new String[0]);
            System.out.println("List of array data : "+listArray.toString());


            // PrQuestion.self supplies the spinner adapter's context, so it must refer to a live
            // context before a match row binds.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(PrQuestion.self, R.layout.mtc_spinner_item, separated);

            viewHolder.spn_ansselect.setAdapter(adapter);


            // Solution mode only shows results and attaches no listener. Each row's icon comes
            // from the stored verdict in hm_mtc_solution under key position + 1, and a missing
            // verdict shows as wrong.
            if (SydafenApplication.is_solution)
            {

                viewHolder.mtc_text_index.setText(""+(position+1));


                if(PracticeQuesPagerAdapter.ques_data.get(questionNo).getHm_mtc_solution() != null && PracticeQuesPagerAdapter.ques_data.get(questionNo).getHm_mtc_solution().get(position+1) != null)
                {
                    viewHolder.spn_ansselect.setSelection(1);
                    if(PracticeQuesPagerAdapter.ques_data.get(questionNo).getHm_mtc_solution().get(position+1)) {

                        viewHolder.ivSolution.setVisibility(View.VISIBLE);
                        viewHolder.ivSolution.setImageDrawable(ctx.getResources().getDrawable(R.drawable.right));
                    } else{

                        viewHolder.ivSolution.setVisibility(View.VISIBLE);
                        viewHolder.ivSolution.setImageDrawable(ctx.getResources().getDrawable(R.drawable.wrong));
                    }

                }

                else {

                    viewHolder.ivSolution.setVisibility(View.VISIBLE);
                    viewHolder.ivSolution.setImageDrawable(ctx.getResources().getDrawable(R.drawable.wrong));
                }

            }




            else

            {

                if (hm_mtc_answered.containsKey(position)) {
                    System.out.println("Selected item " + hm_mtc_answered.get(position));
                    System.out.println("Selected item position" + String.valueOf(hm_mtc_ans.get(position)));

                } else {

                    // A row with no stored entry gets the blank marker '`'.
                    hm_mtc_answered.put(position, "`");
                    hm_mtc_ans.put(position, position);

                }

                // If the question counts as answered, the spinner goes back to the stored letter:
                // 'c' - 96 = 3, which is the index of 'c' in the array above. The '`' marker is
                // skipped, so the spinner keeps its default first entry.
                if (PracticeQuesPagerAdapter.ques_data.get(questionNo).getAnswerSelected() != -1) {

                    if (!"`".equalsIgnoreCase(PracticeQuesPagerAdapter.ques_data.get(questionNo).getHm_mtc_answered().get(position))) {

                        int sel = PracticeQuesPagerAdapter.ques_data.get(questionNo).getHm_mtc_answered().get(position).charAt(0) - 96;
                         viewHolder.spn_ansselect.setSelection(sel);
                    }
                }



                viewHolder.spn_ansselect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int itemposition, long id) {

                        if (mGalleryInitializedCount < mGalleryCount) {
                            mGalleryInitializedCount++;
                        // A row left blank reports its blank entry again once laid out: no pick.
                        } else if (itemposition != 0 || !"`".equals(hm_mtc_answered.get(position))) {

                            // Stores index i as the letter (char)(i + 96): 1 gives 'a', 3 gives
                            // 'c', and 0 gives the '`' blank marker.
                            String str = "" + (char) (itemposition + 96);

                            hm_mtc_answered.put(position, str);

                            hm_mtc_ans.put(position, itemposition);

                            // Handing both maps to the question on every pick keeps its stored
                            // state in step with the spinner.
                            PracticeQuesPagerAdapter.ques_data.get(questionNo).setHm_mtc_answered(hm_mtc_answered);

                            PracticeQuesPagerAdapter.ques_data.get(questionNo).setHm_mtc(hm_mtc_ans);

                            if (itemposition != 0) {
                                // This local shadows the int field check. It becomes true once any
                                // row holds a non-empty value, and '`' counts as non-empty.
                                boolean check = false;

                                for (Integer key : hm_mtc_answered.keySet()) {

                                    String value = hm_mtc_answered.get(key);

                                    System.out.println(key + " = " + value);


                                    if (!value.equalsIgnoreCase(""))
                                    {
                                        check = true;

                                        break;
                                    }



                                }

                                if (check)
                                {
                                  // Marks the question answered, then grades only this row: the
                                  // first character of its picked letter is compared with the
                                  // expected letter for row position + 1, and the verdict goes
                                  // into hm_mtc_solution under that 1-based key.
                                  PracticeQuesPagerAdapter.ques_data.get(questionNo).setAnswerSelected(1);
                                        if(PracticeQuesPagerAdapter.ques_data.get(questionNo).getHm_mtc_option() != null && PracticeQuesPagerAdapter.ques_data.get(questionNo).getHm_mtc_option().get(position+1) != null)
                                        {

                                            Log.d("correctoption","correctoption"+PracticeQuesPagerAdapter.ques_data.get(questionNo).getHm_mtc_option().get(position+1).charAt(0));

                                            if(PracticeQuesPagerAdapter.ques_data.get(questionNo).getHm_mtc_option().get(position+1).charAt(0) == PracticeQuesPagerAdapter.ques_data.get(questionNo).getHm_mtc_answered().get(position).charAt(0))
                                            {
                                                ((View) parentView.getParent()).findViewById(R.id.ivSolution).setVisibility(View.VISIBLE);
                                                // The icon is found through the spinner's parent,
                                                // the row layout that holds both, so this row
                                                // changes no matter which row the holder field was
                                                // last set to.
                                                ImageView child = (ImageView) ((View) parentView.getParent()).findViewById(R.id.ivSolution);
                                                child.setImageDrawable(ctx.getResources().getDrawable(R.drawable.right));
                                                PracticeQuesPagerAdapter.ques_data.get(questionNo).getHm_mtc_solution().put(position + 1, true);
                                            }
                                            else
                                            {
                                                ((View) parentView.getParent()).findViewById(R.id.ivSolution).setVisibility(View.VISIBLE);
                                                ImageView child = (ImageView) ((View) parentView.getParent()).findViewById(R.id.ivSolution);
                                                child.setImageDrawable(ctx.getResources().getDrawable(R.drawable.wrong));
                                                PracticeQuesPagerAdapter.ques_data.get(questionNo).getHm_mtc_solution().put(position + 1, false);
                                            }
                                        }
                                      else{
                                            ((View) parentView.getParent()).findViewById(R.id.ivSolution).setVisibility(View.VISIBLE);
                                            ImageView child = (ImageView) ((View) parentView.getParent()).findViewById(R.id.ivSolution);
                                            child.setImageDrawable(ctx.getResources().getDrawable(R.drawable.wrong));
                                            // A row with no expected letter on record counts as
                                            // wrong.
                                            PracticeQuesPagerAdapter.ques_data.get(questionNo).getHm_mtc_solution().put(position + 1, false);
                                        }
                                    // Notifies PrNavigationDrawerFragment.QLA so the views bound
                                    // from it redraw with the changed answered flag.
                                    PrNavigationDrawerFragment.QLA.notifyDataSetChanged();

                                } else {

                                    PracticeQuesPagerAdapter.ques_data.get(questionNo).setAnswerSelected(-1);
                                    PrNavigationDrawerFragment.QLA.notifyDataSetChanged();

                                }

                            } else
                            {


                                // After a pick of the blank entry, the question counts as answered
                                // only if no row holds the '`' marker.
                                if (!PracticeQuesPagerAdapter.ques_data.get(questionNo).getHm_mtc_answered().containsValue("`"))
                                {
                                    PracticeQuesPagerAdapter.ques_data.get(questionNo).setAnswerSelected(1);
                                    PrNavigationDrawerFragment.QLA.notifyDataSetChanged();
                                } else {
                                    PracticeQuesPagerAdapter.ques_data.get(questionNo).setAnswerSelected(-1);
                                    PrNavigationDrawerFragment.QLA.notifyDataSetChanged();
                                }
                            }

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
     * Counts the selection callbacks skipped against mGalleryCount. It is one counter shared by
     * the listeners of every row.
     */
    private int mGalleryInitializedCount = 0;

    /**
     * Opens the named asset and decodes it. If opening fails, the launcher icon is decoded
     * instead, so callers get an IOException only when closing the stream fails.
     */
    private Bitmap getBitmapFromAsset(String strName) throws IOException {
        AssetManager assetManager = ctx.getAssets();
        InputStream istr = null;
        Bitmap bitmap = null;
        try {
            istr = assetManager.open(strName);
            bitmap = BitmapFactory.decodeStream(istr);
        } catch (IOException e) {
            e.printStackTrace();
            bitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ic_launcher);
        } finally {
            if (istr != null) {
                // The stream is closed even when decoding returns null, and an exception from
                // close reaches the caller.
                istr.close();
            }
        }

        return bitmap;
    }

} // End of Adapter
