package com.sydafen.database;

import android.content.Context;

import com.sydafen.model.QuestionBean;
import com.sydafen.model.QuestionMetadata;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The question bank, a JSON array in the assets. Each entry has a "metadata" digit string (see
 * QuestionMetadata), its texts and asset paths, "options", the 1-based "correctOption" and the
 * explanation parts. A comprehension passage (type 3) is no question of its own: a question under
 * it names its "id" as "passage".
 */
public class DataBaseHelper {
	public static final String QUESTION_BANK = "questions.json";

	private Context context;

	public DataBaseHelper(Context context) {
		this.context = context;
	}

	/** Reads the bank: its questions in order, each under its passage where it has one. */
	public List<QuestionBean> getQuestions() {
		try {
			JSONArray bank = new JSONArray(readAsset(QUESTION_BANK));
			HashMap<Integer, QuestionBean> passages = new HashMap<Integer, QuestionBean>();
			for (int i = 0; i < bank.length(); i++) {
				JSONObject entry = bank.getJSONObject(i);
				if (isPassage(entry)) {
					passages.put(entry.getInt("id"), toBean(entry, null));
				}
			}
			List<QuestionBean> questions = new ArrayList<QuestionBean>();
			for (int i = 0; i < bank.length(); i++) {
				JSONObject entry = bank.getJSONObject(i);
				if (!isPassage(entry)) {
					List<QuestionBean> passage = entry.has("passage")
							? Collections.singletonList(passages.get(entry.getInt("passage"))) : null;
					questions.add(toBean(entry, passage));
				}
			}
			return questions;
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("The question bank cannot be read", e);
		}
	}

	private static boolean isPassage(JSONObject entry) throws JSONException {
		return new QuestionMetadata(entry.getString("metadata")).getQuestionType() == 3;
	}

	private static QuestionBean toBean(JSONObject entry, List<QuestionBean> passage) throws JSONException {
		JSONArray optionList = entry.optJSONArray("options");
		String[] options = new String[optionList == null ? 0 : optionList.length()];
		for (int i = 0; i < options.length; i++) {
			options[i] = optionList.getString(i);
		}
		return new QuestionBean(new QuestionMetadata(entry.getString("metadata")),
				entry.optString("questionText"), entry.optString("questionImage"),
				entry.optString("questionEqn"), options, entry.optInt("correctOption"),
				entry.optString("explanationText"), entry.optString("explanationImage"),
				entry.optString("explanationEqn"), passage);
	}

	private String readAsset(String name) throws IOException {
		InputStream in = context.getAssets().open(name);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
