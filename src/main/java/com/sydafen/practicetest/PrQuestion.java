/*
 * Runs the practice screen. onCreate first takes review mode from the starting intent. In review
 * it keeps PracticeQuesPagerAdapter's static questions with their answers; otherwise it reads the
 * bank anew and resets the attempt counters. After the layout is set, PlaceholderFragment builds
 * its pager adapter over the activity's questions field, and the list in
 * PrNavigationDrawerFragment is refreshed. Finish restarts the activity with EXTRA_SOLUTION set,
 * so the new instance takes the review path and reuses those questions.
 */
package com.sydafen.practicetest;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.sydafen.database.DataBaseHelper;
import com.sydafen.model.QuestionBean;
import com.sydafen.sybcom.R;
import com.sydafen.sybcom.SydafenApplication;

import billing.BillingService;

import java.util.HashMap;
import java.util.List;

/**
 * The practice screen: PlaceholderFragment pages through the bank's questions and
 * PrNavigationDrawerFragment lists them. Each question counts once in counter when first
 * answered; at no_of_question the buy prompt shows. Finish opens it again in review
 * (SydafenApplication.is_solution), on the answers just given.
 */
public class PrQuestion extends FragmentActivity {
    /**
     * Set in onCreate to the instance being created.
     */
    public static PrQuestion self;
    /**
     * Keyed by question index, 0 to no_of_question - 1, and every value is false after a fresh
     * load; review leaves the map as the last run left it.
     */
    public static HashMap<Integer, Boolean> attempt_hash_map;
    /**
     * Reset to 0 only on a fresh load, never in review.
     */
    public static int counter;
    public static int no_of_question;

    /**
     * Assigned before setContentView, so the pager fragment finds it when its view is built from
     * the layout.
     */
    List<QuestionBean> questions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the flag already holds for anything the superclass
        // creates or restores.
        SydafenApplication.is_solution = getIntent().getBooleanExtra(SydafenApplication.EXTRA_SOLUTION, false);
        super.onCreate(savedInstanceState);
        self = this;
        questions = PracticeQuesPagerAdapter.ques_data;
        // The bank is reread on a fresh start, and also in review when no run has left questions.
        // For example, a bank of 10 questions gives no_of_question 10 and keys 0 to 9, all false.
        if (!SydafenApplication.is_solution || questions == null) {
            questions = new DataBaseHelper(this).getQuestions();
            no_of_question = questions.size();
            counter = 0;
            attempt_hash_map = new HashMap<>();
            for (int i = 0; i < no_of_question; i++) {
                attempt_hash_map.put(i, false);
            }
        }
        setContentView(R.layout.activity_pr_question);
        // The list may have been bound before the pager set its questions.
        PrNavigationDrawerFragment.QLA.notifyDataSetChanged();
        findViewById(R.id.btnFinish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new instance opens in review; finish closes this one, so only the review
                // screen stays on the back stack.
                startActivity(new Intent(PrQuestion.this, PrQuestion.class).putExtra(SydafenApplication.EXTRA_SOLUTION, true));
                finish();
            }
        });
    }

    /**
     * The pager of practice questions.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * Set each time the view is created; it points at the fragment that built the current
         * pager.
         */
        public static PlaceholderFragment self;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            self = this;
            View rootView = inflater.inflate(R.layout.fragment_pr_question, container, false);
            ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.pager);
            // The adapter receives the activity's questions and the pager it fills.
            viewPager.setAdapter(new PracticeQuesPagerAdapter(getActivity(), ((PrQuestion) getActivity()).questions, viewPager));
            return rootView;
        }

        /**
         * Offers the purchase. Billing is a stand-in that answers unpaid, so nothing unlocks.
         */
        public void showBuyPremiumDialog(String message) {
            new AlertDialog.Builder(getActivity())
                    .setMessage(message)
                    .setPositiveButton("Buy", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Buy calls BillingService.purchase and shows a toast when it returns
                            // false; Cancel only dismisses the dialog.
                            if (!BillingService.purchase()) {
                                Toast.makeText(getActivity(), "The purchase did not go through.", Toast.LENGTH_LONG).show();
                            }
                        }
                    })
                    .setNegativeButton("Cancel", null)
                    .show();
        }
    }
}
