/*
 * A popup for choosing training subjects with check boxes, which writes the combined text of the
 * chosen sections into a TextView the caller passes in. showPop clears the five section strings,
 * inflates a fresh layout, wraps it in a PopupWindow, binds the views and listeners through
 * initView, then shows the popup centred. While the popup is open, the shared check listener fills
 * or clears one section string per box. The confirm button joins the sections in a fixed order,
 * writes the result into the caller's TextView and dismisses the popup. Each showPop inflates new
 * views, so checks from an earlier showing are not kept.
 */
package com.pet.factory.ola.popview;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pet.factory.ola.R;

public class TrainingSubjectPopView {

    ImageView backImg;
    TextView homeEtiquetteTitle;
    CheckBox homeEtiquetteCb;
    TextView homeEtiquetteTv;
    TextView obedienceSubjectTitle;
    CheckBox obedienceSubjectCb;
    TextView obedienceSubjectTv;
    TextView badHabitsCorrectionTitle;
    CheckBox badHabitsCorrectionCb;
    TextView badHabitsCorrectionTv;
    TextView performanceSubjectsTitle;
    CheckBox performanceSubjectsCb;
    TextView performanceSubjectsTv;
    TextView otherTitle;
    CheckBox otherCb;
    EditText demandInput;
    Button confirmBtn;

    /**
     * Built again on every showPop; it stays null until the first showPop, which is why dismiss
     * checks it.
     */
    private PopupWindow mPopupWindow;
    private Activity mActivity;
    /**
     * Each section string is either empty or a "title\ntext\n" block, so an unchecked section adds
     * nothing when the sections are joined.
     */
    private String mHomeEtiquetteStr = "";
    private String mObedienceSubjectStr = "";
    private String mBadHabitsCorrectionStr = "";
    private String mPerformanceSubjectsStr = "";
    private String mOtherStr = "";

    private View mPopView;

    /**
     * Target for the confirmed text; showPop replaces it, so each showing writes to the view
     * passed at that call.
     */
    private TextView textView;
    /**
     * Only keeps the activity; nothing is inflated or shown until showPop.
     */
    public TrainingSubjectPopView(Activity activity) {
        mActivity = activity;

    }

    public void showPop(View view, TextView textView) {
        this.textView = textView;
        // The new layout starts with every box unchecked. Without this reset, blocks from the
        // previous showing would still appear in the result even though no box looks checked.
        mHomeEtiquetteStr = mObedienceSubjectStr = mBadHabitsCorrectionStr = mPerformanceSubjectsStr = mOtherStr = "";
        // Inflated with a null parent, so the root's layout params are not applied; the
        // PopupWindow size below sets full width and the height of the content.
        mPopView = ((LayoutInflater)
                mActivity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_training_subject, null);
        mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // initView finds its views in mPopView, so it has to run after the inflate above.
        initView();
        ColorDrawable cd = new ColorDrawable();
        mPopupWindow.setBackgroundDrawable(cd);
        // Together with focusable below, this lets the soft keyboard serve the demand input inside
        // the popup.
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
            }
        });

        // The anchor view only supplies the window to attach to; the popup is centred with no
        // offset.
        mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }



    /**
     * Binds the views of the current mPopView and needs to run once for each inflation, because
     * views from an earlier layout are no longer on screen.
     */
    private void initView() {
        backImg = mPopView.findViewById(R.id.back_img);
        homeEtiquetteTitle = mPopView.findViewById(R.id.home_etiquette_title);
        homeEtiquetteCb = mPopView.findViewById(R.id.home_etiquette_cb);
        homeEtiquetteTv = mPopView.findViewById(R.id.home_etiquette_tv);
        obedienceSubjectTitle = mPopView.findViewById(R.id.obedience_subject_title);
        obedienceSubjectCb = mPopView.findViewById(R.id.obedience_subject_cb);
        obedienceSubjectTv = mPopView.findViewById(R.id.obedience_subject_tv);
        badHabitsCorrectionTitle = mPopView.findViewById(R.id.bad_habits_correction_title);
        badHabitsCorrectionCb = mPopView.findViewById(R.id.bad_habits_correction_cb);
        badHabitsCorrectionTv = mPopView.findViewById(R.id.bad_habits_correction_tv);
        performanceSubjectsCb = mPopView.findViewById(R.id.performance_subjects_cb);
        performanceSubjectsTitle = mPopView.findViewById(R.id.performance_subjects_title);
        performanceSubjectsTv = mPopView.findViewById(R.id.performance_subjects_tv);
        otherTitle = mPopView.findViewById(R.id.other_title);
        otherCb = mPopView.findViewById(R.id.other_cb);
        demandInput = mPopView.findViewById(R.id.demand_input);
        confirmBtn = mPopView.findViewById(R.id.confirm_btn);

        // All five boxes share one listener, which tells them apart by view id.
        homeEtiquetteCb.setOnCheckedChangeListener(onCheckedChangeListener);
        obedienceSubjectCb.setOnCheckedChangeListener(onCheckedChangeListener);
        badHabitsCorrectionCb.setOnCheckedChangeListener(onCheckedChangeListener);
        performanceSubjectsCb.setOnCheckedChangeListener(onCheckedChangeListener);
        otherCb.setOnCheckedChangeListener(onCheckedChangeListener);

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is fixed here, not by the order the boxes were checked. For example,
                // with home etiquette and other checked, the result is the home title, "\n", its
                // text and "\n", followed by the other label, "\n", the typed demand and "\n".
                // The typed demand is read here, while its box is checked. An empty input leaves
                // mOtherStr as it was.
                String con = demandInput.getText().toString();
                if (otherCb.isChecked() && !TextUtils.isEmpty(con)) {
                    mOtherStr = "其他" + "\n" + con + "\n";
                }
                String text = mHomeEtiquetteStr + mObedienceSubjectStr + mBadHabitsCorrectionStr
                        + mPerformanceSubjectsStr + mOtherStr;
                textView.setText(text);
                dismiss();
            }
        });

    }

    /**
     * Builds a section block from the title and text views at the moment the box is checked.
     * Unchecking resets the block to empty, so toggling a box off and on again just rebuilds the
     * same block.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.home_etiquette_cb:
                    if (isChecked) {
                        mHomeEtiquetteStr = homeEtiquetteTitle.getText().toString() + "\n" +
                                homeEtiquetteTv.getText().toString() + "\n";
                    } else {
                        mHomeEtiquetteStr = "";
                    }
                    break;
                case R.id.obedience_subject_cb:
                    if (isChecked) {
                        mObedienceSubjectStr = obedienceSubjectTitle.getText().toString() + "\n" +
                                obedienceSubjectTv.getText().toString() + "\n";
                    } else {
                        mObedienceSubjectStr = "";
                    }
                    break;
                case R.id.bad_habits_correction_cb:
                    if (isChecked) {
                        mBadHabitsCorrectionStr = badHabitsCorrectionTitle.getText().toString() + "\n" +
                                badHabitsCorrectionTv.getText().toString() + "\n";
                    } else {
                        mBadHabitsCorrectionStr = "";
                    }
                    break;
                case R.id.performance_subjects_cb:
                    if (isChecked) {
                        mPerformanceSubjectsStr =  performanceSubjectsTitle.getText().toString() + "\n" +
                                performanceSubjectsTv.getText().toString() + "\n";
                    } else {
                        mPerformanceSubjectsStr = "";
                    }
                    break;
                // Checking this box only shows the input, because the typed demand is read at
                // confirm. Unchecking hides the input and clears mOtherStr, so anything typed is
                // left out of the result even though it stays in the field.
                case R.id.other_cb:
                    if (isChecked) {
                        demandInput.setVisibility(View.VISIBLE);
                    } else {
                        demandInput.setVisibility(View.GONE);
                        mOtherStr = "";
                    }
                    break;
            }

        }
    };

    /**
     * If showPop has never run, mPopupWindow is null and this does nothing.
     */
    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }
}
