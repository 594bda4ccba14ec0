/*
 * Shows one question inside a scroll view, with its text, an optional image, up to four radio
 * options and an explanation panel. The constructor resets every widget and then calls
 * loadQuestion. loadQuestion reads the favor and error flags from DB, fills the text and options,
 * and re-applies any earlier selection. What a click does depends on the mode. In exam mode the
 * pick is only checked. In exam-answer mode the options are read-only. In the other modes the pick
 * is marked right or wrong at once and the result is written to DB. The host activity gets doOne
 * after an exam pick or a correct practice pick.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talmeto.android.App;
import com.talmeto.android.db.DB;
import com.talmeto.android.util.StringUtil;
import com.talmeto.iLife.jiaogui.G;
import com.talmeto.iLife.jiaogui.R;
import com.talmeto.iLife.jiaogui.model.Question;

public class QuestionView extends ScrollView implements View.OnClickListener {

	private int mode;
	private Question question;

	private boolean autoExplain;
	private QuestionMain host;

	private LinearLayout questionLayout;
	private TextView questionText;
	private ImageView questionImage;

	private LinearLayout explainLayout;
	private TextView explainText;
	private RadioGroup optionGroup;
	private RadioButton optionA;
	private RadioButton optionB;
	private RadioButton optionC;
	private RadioButton optionD;

	public QuestionView(Context context, int mode, Question question,
			boolean autoExplain) {
		super(context);
		// The context must be a QuestionMain, or this cast throws ClassCastException. The host is
		// the object that receives doOne.
		this.host = (QuestionMain) context;
		this.mode = mode;
		this.autoExplain = autoExplain;

		this.question = question;
		View view = View.inflate(getContext(), R.layout.question_layout, null);
		addView(view, new FrameLayout.LayoutParams(-1, -2));

		questionLayout = (LinearLayout) view.findViewById(R.id.question);
		questionText = (TextView) view.findViewById(R.id.question_name);
		questionImage = (ImageView) view.findViewById(R.id.question_img);

		explainLayout = (LinearLayout) view.findViewById(R.id.explain);
		explainText = (TextView) view.findViewById(R.id.explain_text);

		optionGroup = (RadioGroup) view.findViewById(R.id.option_radio);
		optionA = (RadioButton) view.findViewById(R.id.optionA);
		optionB = (RadioButton) view.findViewById(R.id.optionB);
		optionC = (RadioButton) view.findViewById(R.id.optionC);
		optionD = (RadioButton) view.findViewById(R.id.optionD);

		// Options start enabled and focusable, so only the exam-answer block below can disable
		// them.
		if (!optionA.isEnabled()) {
			optionA.setEnabled(true);
		}
		if (!optionB.isEnabled()) {
			optionB.setEnabled(true);
		}
		if (!optionC.isEnabled()) {
			optionC.setEnabled(true);
		}
		if (!optionD.isEnabled()) {
			optionD.setEnabled(true);
		}

		if (!optionA.isFocusable()) {
			optionA.setFocusable(true);
		}
		if (!optionB.isFocusable()) {
			optionB.setFocusable(true);
		}
		if (!optionC.isFocusable()) {
			optionC.setFocusable(true);
		}
		if (!optionD.isFocusable()) {
			optionD.setFocusable(true);
		}

		optionGroup.clearCheck();
		questionImage.setVisibility(View.GONE);
		questionText.setText("");

		resetOption(optionA);
		resetOption(optionB);
		resetOption(optionC);
		resetOption(optionD);

		// All four buttons start hidden. loadQuestion reveals only the options whose text is
		// non-empty, so a two-option question shows two buttons.
		optionA.setVisibility(View.GONE);
		optionB.setVisibility(View.GONE);
		optionC.setVisibility(View.GONE);
		optionD.setVisibility(View.GONE);
		// In exam-answer mode the options are disabled and no click listener is attached below,
		// which leaves the view read-only.
		if (mode == G.PRACTICE_MODE_EXAM_ANSWER) {
			optionGroup.setEnabled(false);
			optionA.setEnabled(false);
			optionB.setEnabled(false);
			optionC.setEnabled(false);
			optionD.setEnabled(false);
		}

		hideExplain();
		loadQuestion();
		if (mode != G.PRACTICE_MODE_EXAM_ANSWER) {
			optionA.setOnClickListener(this);
			optionB.setOnClickListener(this);
			optionC.setOnClickListener(this);
			optionD.setOnClickListener(this);
		}

		findViewById(R.id.explain_off);
	}

	/**
	 * Maps option index 0–3 to its button and returns null for any other index. markCorrect and
	 * markIncorrect ignore a null button.
	 */
	private RadioButton getOptionButton(int i) {
		RadioButton opt = null;
		switch (i) {
		case 0:
			opt = optionA;
			break;
		case 1:
			opt = optionB;
			break;
		case 2:
			opt = optionC;
			break;
		case 3:
			opt = optionD;
			break;
		}
		return opt;
	}

	private void hideExplain() {
		explainLayout.setVisibility(View.GONE);
	}

	/**
	 * Restores the neutral icon and colour. It also clears the group's checked state on every
	 * call.
	 */
	private void resetOption(RadioButton rb) {
		rb.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.option_check_icon, 0, 0, 0);
		rb.setTextColor(getResources().getColorStateList(R.color.opt_color));
		optionGroup.clearCheck();
	}

	/**
	 * Background priority is favor, then error, then plain. In exam mode the background is left
	 * untouched.
	 */
	private void refreshBackground() {
		if (G.PRACTICE_MODE_EXAM != mode) {
			if (!question.isFavor()) {
				if (!question.isError()) {
					questionLayout
							.setBackgroundResource(R.drawable.question_bg);
				} else {
					questionLayout
							.setBackgroundResource(R.drawable.question_error_bg);
				}
			} else {
				questionLayout
						.setBackgroundResource(R.drawable.question_favor_bg);
			}
		}
	}

	private void markCorrect(RadioButton rb) {
		if (rb != null) {
			rb.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.option_indicator_correct, 0, 0, 0);
			rb.setTextColor(getResources().getColorStateList(R.color.opt_color1));
		}
	}

	private void markIncorrect(RadioButton rb) {
		if (rb != null) {
			rb.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.option_indicator_wrong, 0, 0, 0);
			rb.setTextColor(getResources().getColorStateList(R.color.opt_color2));
		}
	}

	public Question getModel() {
		return question;
	}

	public final void loadQuestion() {
		// The flags are applied only when the result has at least two entries: index 0 is favor
		// and index 1 is error. Otherwise the model keeps its own flags.
		boolean[] res = DB.isRemarked2FavorOrError(question.getQuestionId());
		if (res.length > 1) {
			question.setFavor(res[0]);
			question.setError(res[1]);
		}
		// Exam mode numbers the question by its 1-based position in the paper, so index 4 shows
		// "5.". Other modes prefix the question label instead.
		if (mode == G.PRACTICE_MODE_EXAM) {
			StringBuilder tmpQuestion = new StringBuilder();
			tmpQuestion.append(question.getIndexInPaper() + 1).append(".").append(question.getQuestion());
			questionText.setText(tmpQuestion.toString());
		} else {
			StringBuilder tmpQuestion = new StringBuilder();
			tmpQuestion.append(question.getQuestionLabel()).append(".").append(question.getQuestion());
			questionText.setText(tmpQuestion.toString());
		}

		if (!StringUtil.isEmpty(question.getImageName())) {
			StringBuilder img = new StringBuilder();
			// The path is data/questionImages/<name>.jpg, so the name "q12" gives
			// "data/questionImages/q12.jpg". With no image name the view stays GONE, as set in the
			// constructor.
			img.append("data/questionImages/").append(question.getImageName()).append(".jpg");
			Drawable image = App.get().getQuestionImage(img.toString());
			questionImage.setImageDrawable(image);
			questionImage.setVisibility(View.VISIBLE);
		}

		final String[] LABEL_MAP = { "A" + "、", "B" + "、", "C" + "、",
				"D" + "、" };

		// i counts every option, including empty ones, so each option keeps its A–D position even
		// when one is skipped. Indexes past 3 would overrun LABEL_MAP.
		int i = -1;
		for (String opt : question.getOptions()) {
			++i;
			if (StringUtil.isEmpty(opt)) {
				continue;
			}
			RadioButton rb = getOptionButton(i);
			StringBuilder tmpOption = new StringBuilder();
			tmpOption.append(LABEL_MAP[i]).append(opt);
			rb.setText(tmpOption.toString());
			rb.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.option_check_icon, 0, 0, 0);
			rb.setVisibility(View.VISIBLE);
		}

		explainText.setText(question.getExplain());

		refreshBackground();

		// Restores an earlier pick. Outside exam mode it is marked right or wrong. In exam mode it
		// is only checked, so correctness is not revealed.
		if (question.getAnswerSelected() >= 0) {
			RadioButton opt = getOptionButton(question.getAnswerSelected());
			if (mode != G.PRACTICE_MODE_EXAM) {
				if (opt != null) {
					if (question.getAnswerSelected() == question.getAnswer()) {
						markCorrect(opt);
					} else {
						markIncorrect(opt);
					}
				}
			} else {
				optionGroup.check(opt.getId());
			}
		}

		if (autoExplain) {
			showExplain(true);
		}
	}

	/**
	 * At this point the clicked RadioButton has already updated the group, so the checked id is
	 * turned into index 0–3, or -1 if none is checked, and stored in the model.
	 */
	public final void onClick(View view) {
		int selected;
		switch (optionGroup.getCheckedRadioButtonId()) {
		case R.id.optionA:
			selected = 0;
			break;
		case R.id.optionB:
			selected = 1;
			break;
		case R.id.optionC:
			selected = 2;
			break;
		case R.id.optionD:
			selected = 3;
			break;
		default:
			selected = -1;

		}
		Log.d(App.LOG_KEY, "radio index:" + selected);
		question.setAnswerSelected(selected);

		boolean correct = selected == question.getAnswer();
		// The index and the correct flag must be computed before these resets, because resetOption
		// clears the group's check.
		resetOption(optionA);
		resetOption(optionB);
		resetOption(optionC);
		resetOption(optionD);

		RadioButton opt = (RadioButton) view;
		// Exam mode re-checks the clicked button, since the reset above cleared it, and notifies
		// the host without any feedback. Exam-answer mode does nothing here.
		if (mode == G.PRACTICE_MODE_EXAM) {
			optionGroup.check(opt.getId());
			host.doOne();
		} else if (mode != G.PRACTICE_MODE_EXAM_ANSWER) {
			if (correct) {
				markCorrect(opt);
				DB.remarkRight(question.getQuestionId());
				host.doOne();
			} else {
				// A wrong pick sets the error flag in the model and in DB. With autoExplain on,
				// the correct option is highlighted too.
				question.setError(true);
				markIncorrect(opt);
				DB.remarkError(question.getQuestionId());

				if (autoExplain) {
					RadioButton answerOpt = getOptionButton(question
							.getAnswer());
					// When a button was checked, the selected index is at least 0, so the correct
					// option gets the correct mark. Otherwise it is checked instead.
					if (question.getAnswerSelected() >= 0) {
						markCorrect(answerOpt);
					} else {
						optionGroup.check(answerOpt.getId());
					}
				}
			}
			refreshBackground();
		}
	}

	/**
	 * Touches go to ScrollView only when the child is taller than the view's height minus padding.
	 * Example: a view 800 high with a 700 child and 20+20 padding gives 800 < 740, which is false,
	 * so it returns false and the event is not consumed.
	 */
	public final boolean onTouchEvent(MotionEvent ev) {

		boolean scrollable = false;
		View child = getChildAt(0);

		if (child == null)
			scrollable = false;
		else {
			int childHeight = child.getHeight();
			scrollable = getHeight() < childHeight + getPaddingTop() + getPaddingBottom();
		}

		if (scrollable) {
			return super.onTouchEvent(ev);
		} else {
			return false;
		}

	}

	/**
	 * Replaces the model without redrawing. Call loadQuestion afterwards to show the new question.
	 */
	public void setModel(Question q) {
		question = q;
	}

	/**
	 * Same effect as setModel.
	 */
	public void setQuestionModel(Question q) {
		question = q;
	}

	/**
	 * Does nothing when the answer index has no button. When showing, the panel appears only if
	 * the explanation is non-empty, and the correct option is checked (nothing picked yet) or
	 * marked correct. When hiding, the correct option's look is reset.
	 */
	public final void showExplain(boolean show) {
		RadioButton answerOpt = getOptionButton(question.getAnswer());
		if (answerOpt != null) {
			if (!show) {
				hideExplain();
				resetOption(answerOpt);
			} else {
				if (StringUtil.isNotEmpty(question.getExplain())) {
					explainLayout.setVisibility(View.VISIBLE);
				} else {
					explainLayout.setVisibility(View.GONE);
				}
				if (question.getAnswerSelected() < 0) {
					optionGroup.check(answerOpt.getId());
				} else {
					markCorrect(answerOpt);
				}
			}
		}
	}

	/**
	 * Toggles the favor flag, redraws the background, then stores the new flag in DB.
	 */
	public final void toFavor() {
		boolean favor = !question.isFavor();
		question.setFavor(favor);
		refreshBackground();

		DB.remarkFavor(question.getQuestionId(), question.isFavor());
	}

	/**
	 * Toggles the panel: it is shown when currently hidden and hidden otherwise.
	 */
	public final void toSeeAnswer() {
		showExplain(explainLayout.getVisibility() == View.GONE);
	}

}
