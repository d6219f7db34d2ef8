/*
 * Builds one question page: onCreateView inflates viewpager_item, keeps references to its
 * ViewStubs and sets the layout for the answers stub, but inflates no stub itself.
 */
package com.sydafen.practicetest;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.sydafen.sybcom.R;

public class QuestionPager extends Fragment {

    String title;


    ViewStub stub_question = null;
    ViewStub stub_mtcquestion = null;

    ViewStub stub_comp = null;
    ViewStub stub_answers = null;



    public static QuestionPager newInstance(String title) {
        QuestionPager fragment = new QuestionPager();
        fragment.title = title;
        return fragment;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final LayoutInflater inflater1 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View v = inflater1.inflate(R.layout.viewpager_item, container, false);

        stub_question = (ViewStub) v.findViewById(R.id.stub_ques);
        // Both question fields look up R.id.stub_ques, so they hold the same stub.
        stub_mtcquestion = (ViewStub) v.findViewById(R.id.stub_ques);
        stub_comp = (ViewStub) v.findViewById(R.id.stub_compre_ques);
        stub_answers = (ViewStub) v.findViewById(R.id.stub_ans);
        // A ViewStub uses the layout from setLayoutResource only if it is called before inflate,
        // so answers_layout is what this stub will inflate.
        stub_answers.setLayoutResource(R.layout.answers_layout);

       return v;
    }
}
