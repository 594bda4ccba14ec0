/*
 * Runs one question session: initContent reads the practice mode from the launching intent, fills
 * the question list from the database, from saved random order or from an intent extra, and hands
 * it to a QuestionPagerAdapter on a ViewPager. The bottom buttons route through onClick to moving
 * between pages, showing explanations, favouring a question, or, in the exam, submitting and
 * opening a summary. currentIndex is kept in step with the adapter's own index through
 * syncCurrentIndex and selectIndex. The helper tasks built in the constructor all hold this
 * activity and are posted to its handlers. In exam mode a daemon Timer ticks each second until
 * onDestroy cancels it.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmeto.android.db.DB;
import com.talmeto.iLife.jiaogui.G;
import com.talmeto.iLife.jiaogui.R;
import com.talmeto.iLife.jiaogui.adapter.QuestionPagerAdapter;
import com.talmeto.iLife.jiaogui.model.Question;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class QuestionMain extends Base implements android.view.View.OnClickListener
{
    /**
     * One of the G.PRACTICE_MODE_* values; it picks the data source, the button labels and whether
     * a timer or the ad task starts.
     */
    int practiceMode;
    /**
     * Raw list whose items are cast to Question wherever they are read.
     */
    List questions;
    QuestionPagerAdapter pagerAdapter;
    private LinearLayout toolbar;
    private ViewPager viewPager;
    private TextView titleView;
    private Button prevButton;
    Button primaryButton;
    TextView timeText;
    Button secondaryButton;
    private Button nextButton;
    Handler handler;
    int currentIndex;
    boolean showExplain;
    /**
     * Shared with the posted showMessageTask; a later showMessage call before that task runs
     * replaces the text.
     */
    String pendingMessage;
    private int answeredCount;
    private int examDurationSeconds;
    private int timerTick;
    int remainingSeconds;
    private Runnable showMessageTask;
    private Runnable explainTask;
    Runnable progressTask;
    private Runnable favorRefreshTask;
    private Runnable hintTask;
    Timer examTimer;
    TimerTask examTimerTask;
    final Handler examHandler;
    Runnable adInitTask;
    Runnable openResultTask;
    static String practiceModeLabel = "\u7b54\u9898\u6a21\u5f0f";
    static String viewAnswerLabel = "\u67e5\u770b\u7b54\u6848";
    static String favorLabel = "\u6536\u85cf\u6b64\u9898";
    static String unfavorLabel = "\u53d6\u6d88\u6536\u85cf";
    private static String submitLabel = "\u4ea4\u5377";
    private static String unansweredLabel = "\u672a\u505a";
    long startTimeMillis;

    public QuestionMain()
    {
        handler = new Handler();
        currentIndex = 0;
        showExplain = false;
        pendingMessage = "";
        answeredCount = 0;
        // 45 * 60 = 2700 seconds, the same length as the "45:00" first shown in timeText.
        examDurationSeconds = 45 * 60;
        timerTick = 0;
        remainingSeconds = examDurationSeconds;
        showMessageTask = new QuestionToastTask(this);
        explainTask = new QuestionExplainUpdater(this);
        progressTask = new QuestionProgressUpdater(this);
        favorRefreshTask = new QuestionFavorUpdater(this);
        hintTask = new QuestionEmptyTask(this);
        examTimerTask = new QuestionTimerTask(this);
        // Both Handlers are made here, so they are bound to the thread that builds the activity.
        examHandler = new TimerHandler(this);
        adInitTask = new QuestionAdInitTask(this);
        openResultTask = new OpenResultTask(this);
    }
    
    private void showMessage(String message) {
    	pendingMessage = message;
    	handler.post(showMessageTask);
    }    

    /**
     * Static so that helper classes holding the activity can move the index; it writes both copies
     * of the index so they cannot drift apart.
     */
    static void selectIndex(QuestionMain main, int index) {
        main.currentIndex = index;
        main.pagerAdapter.setCurrentIndex(index);
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.practice;
    }

    @Override
    protected final void initContent(Bundle bundle, View view)
    {
        toolbar = (LinearLayout) findViewById(R.id.bottom_holder);
        viewPager = (ViewPager) findViewById(R.id.scroller);
        titleView = (TextView) findViewById(R.id.top_title);
        prevButton = (Button) findViewById(R.id.badge_layout);
        primaryButton = (Button) findViewById(R.id.error_layout);
        timeText = (TextView) findViewById(R.id.banner_layout);
        secondaryButton = (Button) findViewById(R.id.error_text);
        nextButton = (Button) findViewById(R.id.banner);

        try
        {
            Pref pref = new Pref();
            int intExtra;
            questions = new ArrayList();
            // A missing extra falls back to sequential practice.
            practiceMode = getIntent().getIntExtra("__practice_mode__", G.PRACTICE_MODE_SEQUENCE);

            switch (practiceMode)
            {
                case G.PRACTICE_MODE_SEQUENCE:
                	setTitle("\u987a\u5e8f\u7ec3\u4e60");
                    currentIndex = getIntent().getIntExtra("__from_index__", 0);
                	// Sequential order is the database order for the saved province, city and car
                	// style; the start index comes from the intent.
                	List sequenceQuestions = DB.getQuestionsByAreaAndCarStyle(pref.getProvince(), pref.getCity(), pref.getCarStyle());
                	questions.addAll(sequenceQuestions);
                    break;
                case G.PRACTICE_MODE_CHAPTER:
                	setTitle("\u7ae0\u8282\u7ec3\u4e60");
                	// Chapter defaults to 1 and section to 0 when the extras are absent.
                	List chapterQuestions = DB.getQuestions(
                            getIntent().getIntExtra("__chapter__", 1),
                            getIntent().getIntExtra("__section__", 0));
                	questions.addAll(chapterQuestions);
                    break;
                case G.PRACTICE_MODE_RANDOM:
                	setTitle("\u968f\u673a\u7ec3\u4e60");
                    intExtra = getIntent().getIntExtra("__from_index__", -1);
                    List savedIds = pref.getRandomIdList();
                    List randomQuestions;
                    // Resume the saved random order, or shuffle a new one and save it
                    if (intExtra >= 0 && savedIds.size() > 0) {
	                    randomQuestions = new ArrayList<Question>();
	                    for (Object savedId : pref.getRandomIdList()) {
	                    	// Saved ids come back as objects and are parsed from their string
	                    	// form, so each rebuilt Question carries only its id; a non-numeric id
	                    	// throws and the outer catch skips the pager setup.
	                    	randomQuestions.add(new Question(Integer.parseInt(savedId.toString())));
	                    }
	                    // The same extra already checked to be 0 or more, so the resumed position
	                    // is that value.
	                    currentIndex = getIntent().getIntExtra("__from_index__", 0);
                    } else {
                    	randomQuestions = DB.getQuestionsByAreaAndCarStyle(pref.getProvince(), pref.getCity(), pref.getCarStyle());
	                	Collections.shuffle(randomQuestions);
	                    // The shuffled order is saved so a later visit that passes a start index
	                    // can resume it.
	                    pref.setRandomQuestionList(randomQuestions);
                    }
                    questions.addAll(randomQuestions);
                    break;
                case G.PRACTICE_MODE_FAVOR:
                	setTitle("\u6211\u7684\u6536\u85cf");
                    intExtra = getIntent().getIntExtra("__chapter__", 0);
                    try {
                    	// The two booleans select favourites here and wrong answers in the next
                    	// case; a failure only logs and leaves the list empty.
                    	List favorQuestions = DB.getQuestions(intExtra, true, false);
                    	questions.addAll(favorQuestions);
                    } catch (Exception e) {
                    	Log.e(this.getClass().getName(), e.getMessage());
                    }
                    break;
                case G.PRACTICE_MODE_WRONG:
                	setTitle("\u6211\u7684\u9519\u9898");
                    intExtra = getIntent().getIntExtra("__chapter__", 0);
                    try {
                    	List errorQuestions = DB.getQuestions(intExtra, false, true);
                    	questions.addAll(errorQuestions);
                    } catch (Exception e) {
                    	Log.e(this.getClass().getName(), e.toString());
                    }
                    break;
                case G.PRACTICE_MODE_EXAM_ANSWER:
                	setTitle("\u67e5\u770b\u7b54\u6848");
                    // This mode replaces the list with the one passed in the extras instead of
                    // querying, and starts with explanations shown.
                    questions = (List) getIntent().getExtras().get("__view_answer_data_list__");
                    currentIndex = getIntent().getIntExtra("__from_index__", 0);
                    showExplain = true;
                    break;
                case G.PRACTICE_MODE_EXAM:
                	setTitle("\u6a21\u62df\u8003\u8bd5");
                	try {
	                    String province = pref.getProvince();
	                    String city = pref.getCity();
	                    int carStyle = pref.getCarStyle();
	                    List examPool = DB.getQuestionsByAreaAndCarStyle(province, city, carStyle);
	                    Collections.shuffle(examPool);
	                    final int QUE_SIZE = 100;
	                    // The first 100 of the shuffled pool form the paper; a pool of fewer than
	                    // 100 makes subList throw, which is logged and leaves the list empty.
	                    questions.addAll(examPool.subList(0, QUE_SIZE));
	                    int paperIndex = 0;
	                    // Numbering runs over the whole pool, and the chosen 100 are its head, so
	                    // they get paper indexes 0 to 99, matching their pager positions.
	                    for (Object item: examPool) {
	                    	Question question = (Question)item;
	                    	question.setIndexInPaper(paperIndex++);
	                    }
                	} catch (Exception e) {
                        Log.e(this.getClass().getName(), e.getMessage());
                	}
                    break;
            }
            if (practiceMode == G.PRACTICE_MODE_EXAM)
            {
                primaryButton.setText(submitLabel);
                primaryButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_finish, 0, 0);
                secondaryButton.setText(unansweredLabel);
                secondaryButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_unfinished, 0, 0);
            } else if (practiceMode == G.PRACTICE_MODE_EXAM_ANSWER)
            {
                primaryButton.setText("\u8fd4\u56de");
                primaryButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_cancel, 0, 0);
            }
            if (G.PRACTICE_MODE_EXAM == practiceMode)
            {
                Calendar calendar = Calendar.getInstance();
                startTimeMillis = calendar.getTimeInMillis();
                String str = "45:00";
                timeText.setText(str);
            }
            // The adapter is built only after the list is final, because the exam-answer case
            // replaces the list object.
            pagerAdapter = new QuestionPagerAdapter(this, questions,
                    practiceMode);
            pagerAdapter.setShowExplain(showExplain);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOnPageChangeListener(new QuestionPageListener(this));
            // Restores a resumed or passed-in position before the first refresh.
            viewPager.setCurrentItem(currentIndex);
            complete();
            // The pager builds its pages only once attached and measured, and only a built page
            // loads the stored favourite flag: a post to the pager runs after that first pass.
            viewPager.post(favorRefreshTask);
        }
        catch (Exception e)
        {
            Log.d(getClass().getName(), e.getMessage());
        }

        prevButton.setOnClickListener(this);
        primaryButton.setOnClickListener(this);
        secondaryButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        if (practiceMode == G.PRACTICE_MODE_EXAM)
        {
            // A daemon Timer does not keep the process alive; the first tick comes after 1000 ms,
            // then every 1000 ms.
            examTimer = new Timer(true);
            examTimer.schedule(examTimerTask, 1000L, 1000L);
        }
        else
            (new Handler()).postDelayed(adInitTask, G.AD_SHOW_DELAY);
    }

    public void complete() {
    	handler.post(progressTask);
    	handler.post(favorRefreshTask); 
    }

    /**
     * The adapter's index is the one page-change handling keeps up to date, so it is read back
     * before each move.
     */
    private int syncCurrentIndex() {
    	this.currentIndex = pagerAdapter.getCurrentIndex();
    	return this.currentIndex;
    }
    
    /**
     * In the exam, counts every question whose selected answer is 0 or more, and changes the title
     * only once at least one is answered; in every mode a QuestionNextTask is posted 500 ms later.
     */
    public void doOne()
    {
        if (practiceMode == G.PRACTICE_MODE_EXAM)
        {
            answeredCount = 0;
            for (Object item : questions) {
            	Question question = (Question)item;
            	if (question.getAnswerSelected() >= 0) {
                    answeredCount++;
            	}
            }            

            if (answeredCount > 0)
            {
                setTitle("\u6a21\u62df\u8003\u8bd5(\u5df2\u505a" + answeredCount + "\u9898)");
            }
        }
        handler.postDelayed(new QuestionNextTask(this), 500L);
    }

    public List getQuestionsList()
    {
        return questions;
    }

    /**
     * Counts only the value -1, so a selection below -1 is counted neither here nor as answered in
     * doOne.
     */
    public int getUnSelectedCount() {
    	int count = 0;
    	for (Object item: questions) {
    		Question question = (Question) item;
    		if (question.getAnswerSelected() == -1) {
    			count++;
    		}
    	}
    	return count;
    }
    
    /**
     * 8090 is the summary request below. Its result code carries the question index to jump to,
     * counted from RESULT_FIRST_USER; lower codes (cancelled, or OK) are ignored.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 8090 && resultCode >= RESULT_FIRST_USER)
        {
            // With RESULT_FIRST_USER being 1, a result code of 4 opens question index 3.
            currentIndex = resultCode - RESULT_FIRST_USER;
            viewPager.setCurrentItem(currentIndex);
        }
    }
    
    /**
     * Searches only the pages the pager has built and matches on paper index; it returns null when
     * the current page is not among them.
     */
    private QuestionView currentQuestionView() {
        for (int k = 0; k < viewPager.getChildCount(); k++) {
            QuestionView questionView = (QuestionView) viewPager.getChildAt(k);
            if (questionView.getModel().getIndexInPaper() == currentIndex) {
            	return questionView;
            }
        }
        
        return null;    	
    }
    
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // The primary button submits in the exam, closes the answer view, and otherwise
            // toggles explanations.
            case R.id.error_layout: 
                if (practiceMode == G.PRACTICE_MODE_EXAM)
                {
                    toCommit();
                } else if (practiceMode == G.PRACTICE_MODE_EXAM_ANSWER)
                {
                    finish();
                } else
                {
                    showExplain = !showExplain;
                    pagerAdapter.setShowExplain(showExplain);
                    // The pages have to be rebuilt so the changed explain flag shows on them.
                    pagerAdapter.notifyDataSetChanged();
                    handler.post(explainTask);
                }
                break;
            case R.id.error_text:
                if (practiceMode == G.PRACTICE_MODE_EXAM)
                {
                    // Summary mode 2 with the whole list; the chosen question comes back through
                    // onActivityResult as request 8090.
                    Intent i = new Intent(this, ExamSummary.class);
                    i.putExtra("__summary_mode__", 2);
                    i.putParcelableArrayListExtra("__summary_data__",
                            (ArrayList) questions);
                    startActivityForResult(i, 8090);
                } else {
                	currentQuestionView().toFavor();
                    // Reposted so the favourite label follows the flag toFavor just changed.
                    handler.post(favorRefreshTask);
                }
                break;
            case R.id.badge_layout: 
                toPrev();
                break;
            case R.id.banner: 
                toNext();
                break;
        }
    }

    /**
     * Only sequential and random modes save their position, each under its own key.
     */
    public void onPause()
    {
        super.onPause();
        if (practiceMode == G.PRACTICE_MODE_SEQUENCE || practiceMode == G.PRACTICE_MODE_RANDOM)
        {
            Pref pref = new Pref();
            if (practiceMode == G.PRACTICE_MODE_SEQUENCE)
                pref.setLastSequenceIndex(currentIndex);
            else
                pref.setLastRandomIndex(currentIndex);
        }
    }

    /**
     * The exam's timer outlives the screen unless it is cancelled here.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (examTimer != null)
            examTimer.cancel();
    }

    /**
     * A String overload of the Activity's setTitle that writes to the title view in the layout, so
     * titleView must already be found, which initContent does first.
     */
    public final void setTitle(String title)
    {
        titleView.setText(title);
    }

    public void toCommit()
    {
        String msg = "";
        int unSelectedCount = getUnSelectedCount();
        // The confirm text differs depending on whether any question is still unanswered; the
        // count is put into the second message.
        if (unSelectedCount == 0)
            msg = "\u60a8\u786e\u8ba4\u4ea4\u5377\u5417?";
        else
            msg = (new StringBuilder("\u60a8\u5f53\u524d\u8fd8\u6709")).append(unSelectedCount).append("\u672a\u505a\uff0c\u786e\u8ba4\u4ea4\u5377\u5417?").toString();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("\u7cfb\u7edf\u63d0\u793a").setMessage(msg);
        builder.setPositiveButton("\u786e\u5b9a", new QuestionDialogConfirm(this));
        builder.setNegativeButton("\u53d6\u6d88", new QuestionDialogCancel(this));
        builder.create().show();
    }

    public void toNext()
    {
        // With 100 questions the last index is 99; an empty list gives a bound of -1, so any index
        // shows the last-question message.
        if (syncCurrentIndex() >= questions.size() - 1)
        {
            showMessage("\u5df2\u5230\u6700\u540e\u4e00\u9898\uff01");
        } else
        {
        	// The min with the adapter count keeps the target in range if the adapter and list
        	// sizes differ.
        	viewPager.setCurrentItem(Math.min(pagerAdapter.getCount() - 1, currentIndex + 1));
        	complete();
        }
    }

    public void toPrev()
    {
        if (syncCurrentIndex() <= 0)
        {
        	showMessage("\u5df2\u5230\u7b2c\u4e00\u9898\uff01");
        } else
        {
        	viewPager.setCurrentItem(Math.max(0, currentIndex - 1));
        	complete();
        }
    }
}
