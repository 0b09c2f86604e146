/*
 * Shows and edits one pet's health record for a single day: bath, body check, vaccine, deworming,
 * weight and remark. onCreate sets the day to today and loads that day's record into the fields
 * and views through initData, then sets up the calendar. Choosing another day in the calendar
 * rebuilds the date string and calls initData again. Clicks flip the is_* flags and their check
 * images, and after each click the two deworming toggles are folded back into is_exparasite. save
 * writes the flags and text as one row through DataCenter, and _id decides whether it reuses a
 * known row or adds one.
 */
package com.pet.factory.ola.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pet.factory.ola.R;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.base.BasePresenter;
import com.pet.factory.ola.base.BaseView;
import com.pet.factory.ola.db.DataCenter;
import com.pet.factory.ola.entities.HealthBean;
import com.pet.factory.ola.utils.LogUtil;
import com.pet.factory.ola.utils.TimeUtil;
import com.pet.factory.ola.widget.EditDialog;
import com.timeplan.calendarview.bean.DateBean;
import com.timeplan.calendarview.listener.OnPagerChangeListener;
import com.timeplan.calendarview.listener.OnSingleChooseListener;
import com.timeplan.calendarview.utils.CalendarUtil;
import com.timeplan.calendarview.weiget.CalendarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HealthActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.date_next)
    ImageView dateNext;
    @BindView(R.id.date_prev)
    ImageView datePrev;
    @BindView(R.id.calendar)
    CalendarView calendar;
    @BindView(R.id.bathe_img)
    ImageView batheImg;
    @BindView(R.id.bathe_rl)
    RelativeLayout batheRl;
    @BindView(R.id.body_check_img)
    ImageView bodyCheckImg;
    @BindView(R.id.body_check_rl)
    RelativeLayout bodyCheckRl;
    @BindView(R.id.vaccine_img)
    ImageView vaccineImg;
    @BindView(R.id.vaccine_rl)
    RelativeLayout vaccineRl;
    @BindView(R.id.in_body)
    TextView inBody;
    @BindView(R.id.out_body)
    TextView outBody;
    @BindView(R.id.deworming_rl)
    RelativeLayout dewormingRl;
    @BindView(R.id.weight_input)
    EditText weightInput;
    @BindView(R.id.kg_tv)
    TextView kgTv;
    @BindView(R.id.weight_rl)
    RelativeLayout weightRl;
    @BindView(R.id.medical_treatment_rl)
    RelativeLayout medicalTreatmentRl;
    @BindView(R.id.remark_txt)
    TextView remarkTxt;
    @BindView(R.id.remark_tv)
    TextView remarkTv;
    @BindView(R.id.remark_rl)
    RelativeLayout remarkRl;

    @BindView(R.id.save_btn)
    Button saveBtn;

    private HashMap<String, String> map = new HashMap<>();
    /**
     * Rows for the selected pet and day, refilled by each initData call; only the first one drives
     * the screen.
     */
    private List<HealthBean> mList = new ArrayList<>();
    /**
     * Every row stored for the pet whatever the day, filled once in onCreate.
     */
    private List<HealthBean> mList2 = new ArrayList<>();

    /**
     * Dot-separated dates of every row for the pet, built in onCreate.
     */
    private List<String> cList = new ArrayList<>();
    /**
     * Row loaded for the selected day, or null when the day has none; save copies its id and
     * content.
     */
    private HealthBean mHealthBean;
    /**
     * Today's year, month and day at index 0, 1 and 2, used only to place the calendar at start.
     */
    private int[] cDate = CalendarUtil.getCurrentDate();
    /**
     * Selected day as yyyy-MM-dd; every query and save uses it, so it must be set before initData
     * runs.
     */
    String date;
    String petName;

    /**
     * Each flag is 1 when ticked and 0 otherwise, except is_exparasite, which holds the 0 to 3
     * code listed above isInBody.
     */
    private int is_complate = 0;//疫苗
    private int is_exparasite = 0;
    private int is_have_bath = 0;//洗澡
    private int is_body_check = 0;//体检
    /**
     * Database id of the day's row, 0 while none is known; a positive value makes save and the
     * treatment click reuse that row.
     */
    int _id;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Today in the same yyyy-MM-dd form the calendar listener builds, so the first load and
        // later picks query the same way.
        date = TimeUtil.getFormatTime("yyyy-MM-dd");
        petName = intent.getStringExtra("petname");

        // initData needs date and petName for its query and writes into bound views, so it runs
        // after both are set and after ButterKnife.bind.
        initData();
        initCalender();
        List<HealthBean> list = DataCenter.get().query("name=?", new String[]{petName});
        if (list.size()>0) {
            if (!mList2.isEmpty())
                mList2.clear();
            mList2.addAll(list);
            for (int i=0 ; i<mList2.size(); i++) {
                // Turns a stored yyyy-MM-dd date into yyyy.MM.dd, the dot-separated form the
                // calendar setters in initCalender take.
                String dataStr = mList2.get(i).getDate().replaceAll("-", ".");
                cList.add(dataStr);
            }
        }

    }

    /**
     * Reloads the screen for the current date: copies the first matching row's flags, weight and
     * remark into the fields, or clears them when there is none, then syncs the check images and
     * deworming toggles with the flags in both cases.
     */
    private void initData() {
        // Cleared first so rows from the previously selected day do not linger.
        if (!mList.isEmpty())
            mList.clear();
        List<HealthBean> list = DataCenter.get().query("name=? and date=?", new String[]{petName, date});
        // Builds a log dump of every row for the day, one field per line with a line of stars
        // between rows.
        StringBuffer stringBuffer = new StringBuffer();
        for(int i=0 ;i<list.size();i++){
            String d = list.get(i).getDate();
            String cont = list.get(i).getContent();
            String name = list.get(i).getName();
            String rem = list.get(i).getRemark();
            String pro = list.get(i).getProjects();
            int id = list.get(i).get_id();
            String wei = list.get(i).getWeight();

            stringBuffer.append(d+"\n");
            stringBuffer.append(cont+"\n");
            stringBuffer.append(name+"\n");
            stringBuffer.append(rem+"\n");
            stringBuffer.append(pro+"\n");
            stringBuffer.append(id+"\n");
            stringBuffer.append(wei+"\n");
            stringBuffer.append("***********************************\n");

        }
        LogUtil.e("健康记录汇总：\n"+stringBuffer.toString());
        if (list.size() > 0) {
            mList.addAll(list);

            // When several rows match the pet and day, only the first is shown and later saved
            // over.
            mHealthBean = mList.get(0);
            _id = mHealthBean.get_id();
            String name = mHealthBean.getName();
            String date = mHealthBean.getDate();
            String projects = mHealthBean.getProjects();
            is_complate = mHealthBean.getComplate();
            is_exparasite = mHealthBean.getExparasite();
            is_have_bath = mHealthBean.getHave_bath();
            is_body_check = mHealthBean.getBody_check();
            String weight = mHealthBean.getWeight();
            String remark = mHealthBean.getRemark();
            String content = mHealthBean.getRemark();
            weightInput.setText(weight);
            remarkTv.setText(remark);

            titleTv.setText(name);
            // On the first load this header is overwritten by initCalender, which onCreate calls
            // after initData; on a calendar pick it replaces the year-month text the listener just
            // set.
            dateTv.setText(date);
        } else {
            // A day without a record shows nothing, and its first save inserts a new row.
            mHealthBean = null;
            _id = is_complate = is_exparasite = is_have_bath = is_body_check = 0;
            weightInput.setText("");
            remarkTv.setText("");
        }
        // Each check image shows only for a flag of exactly 1, so any other stored value reads as
        // unticked.
        if(is_have_bath==1)
            batheImg.setVisibility(View.VISIBLE);
        else
            batheImg.setVisibility(View.GONE);

        if(is_body_check==1)
            bodyCheckImg.setVisibility(View.VISIBLE);
        else
            bodyCheckImg.setVisibility(View.GONE);

        if(is_complate==1)
            vaccineImg.setVisibility(View.VISIBLE);
        else
            vaccineImg.setVisibility(View.GONE);

        // Maps the stored deworming code back onto the two toggle flags and their backgrounds, the
        // reverse of the fold at the end of onViewClicked; a code outside 0 to 3 matches no branch
        // and leaves the toggles as they were.
        if(is_exparasite==0){
            isInBody = false;
            isOutBody = false;
            inBody.setBackgroundResource(R.drawable.white_solid_bg);
            outBody.setBackgroundResource(R.drawable.white_solid_bg);
        }else if(is_exparasite==1){
            isInBody = true;
            isOutBody = false;
            inBody.setBackgroundResource(R.drawable.brown_coner_solid_bg);
            outBody.setBackgroundResource(R.drawable.white_solid_bg);
        }else if(is_exparasite==2){
            isInBody = false;
            isOutBody = true;
            inBody.setBackgroundResource(R.drawable.white_solid_bg);
            outBody.setBackgroundResource(R.drawable.brown_coner_solid_bg);
        }else if(is_exparasite==3){
            isInBody = true;
            isOutBody = true;
            inBody.setBackgroundResource(R.drawable.brown_coner_solid_bg);
            outBody.setBackgroundResource(R.drawable.brown_coner_solid_bg);
        }

    }

    /**
     * Writes the on-screen state as one record for the pet and the current date.
     */
    private void save() {
        // A fresh bean is filled from the screen each time, so only content is carried over from
        // the loaded row and projects is always written as null.
        HealthBean healthBean = new HealthBean();
        if(mHealthBean!=null) {
            _id = mHealthBean.get_id();
            healthBean.setContent(mHealthBean.getContent());

        }

        String name = petName;
        String date1 = date;
        // Weight is stored as the raw text of the input, so an empty box saves an empty string.
        String weight = weightInput.getText().toString();
        String remark = remarkTv.getText().toString();

        healthBean.setName(name);
        healthBean.setDate(date1);
        healthBean.setProjects(null);
        healthBean.setComplate(is_complate);
        healthBean.setExparasite(is_exparasite);
        healthBean.setHave_bath(is_have_bath);
        healthBean.setBody_check(is_body_check);
        healthBean.setWeight(weight);
        healthBean.setRemark(remark);

        // With a known id the bean carries it into addOrUpdate; otherwise the new row's id is read
        // back with queryLastId so the next save from this screen carries it.
        if(_id>0){
            healthBean.set_id(_id);
            DataCenter.get().addOrUpdate(healthBean);
        }else {
            DataCenter.get().addOrUpdate(healthBean);
            _id = DataCenter.get().queryLastId();
        }

    }

    /**
     * Starts the calendar on today's month with today picked, then installs the listeners that
     * keep the header and the selected day in step.
     */
    public void initCalender() {
        calendar.setStartEndDate("1970.1", "2028.12")
                .setDisableStartEndDate("1970.10.10", "2028.10.10")
                .setInitDate(cDate[0] + "." + cDate[1])
                .setSingleDate(cDate[0] + "." + cDate[1] + "." + cDate[2])
                .init();
        dateTv.setText(cDate[0] + "年" + cDate[1]+"月");

        // Paging between months only relabels the header; date and the loaded record stay
        // unchanged.
        calendar.setOnPagerChangeListener(new OnPagerChangeListener() {
            @Override
            public void onPagerChanged(int[] date) {
                dateTv.setText(date[0] + "年" + date[1]+"月");
            }
        });

        calendar.setOnSingleChooseListener(new OnSingleChooseListener() {
            @Override
            public void onSingleChoose(View view, DateBean date) {
                dateTv.setText(date.getSolar()[0] + "年" + date.getSolar()[1]+"月");
                // Pads the year to four digits and month and day to two, so month 3 and day 5
                // become 03 and 05 and the string matches the yyyy-MM-dd form that save stores.
                String y = String.format("%04d", date.getSolar()[0]);
                String m = String.format("%02d", date.getSolar()[1]);
                String d = String.format("%02d", date.getSolar()[2]);
                HealthActivity.this.date = y+"-"+m+"-"+d;
                // Reloading replaces any unsaved toggles, weight and remark with the chosen day's
                // stored values.
                initData();
            }
        });
    }

    //0 无 1 内驱 2 外驱 3 内外
    private boolean isInBody = false;
    private boolean isOutBody = false;
    /**
     * Handles every bound click: check rows flip their 0/1 flag and image, deworming labels flip
     * their own boolean and background, and the other views open the treatment screen, open the
     * remark dialog or save.
     */
    @OnClick({R.id.bathe_rl, R.id.body_check_rl, R.id.vaccine_rl, R.id.in_body, R.id.out_body, R.id.medical_treatment_rl,
             R.id.remark_rl, R.id.save_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bathe_rl:
                if(is_have_bath==1) {
                    is_have_bath = 0;
                    batheImg.setVisibility(View.GONE);
                }else{
                    is_have_bath = 1;
                    batheImg.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.body_check_rl:
                if(is_body_check==1) {
                    is_body_check = 0;
                    bodyCheckImg.setVisibility(View.GONE);
                }else{
                    is_body_check = 1;
                    bodyCheckImg.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.vaccine_rl:
                if(is_complate==1) {
                    is_complate = 0;
                    vaccineImg.setVisibility(View.GONE);
                }else{
                    is_complate = 1;
                    vaccineImg.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.in_body:
                if(isInBody) {
                    isInBody = false;
                    inBody.setBackgroundResource(R.drawable.white_solid_bg);
                }else{
                    isInBody=true;
                    inBody.setBackgroundResource(R.drawable.brown_coner_solid_bg);
                }
                break;
            case R.id.out_body:
                if(isOutBody) {
                    isOutBody = false;
                    outBody.setBackgroundResource(R.drawable.white_solid_bg);
                }else{
                    isOutBody=true;
                    outBody.setBackgroundResource(R.drawable.brown_coner_solid_bg);
                }
                break;
            case R.id.medical_treatment_rl:
                // The treatment screen needs a real parent id, so a row for the pet and day is
                // inserted first. A later save() then updates that row because _id is now positive.
                if(_id<=0){
                    HealthBean healthBean = new HealthBean();
                    healthBean.setName(petName);
                    healthBean.setDate(date);
                    DataCenter.get().addOrUpdate(healthBean);
                    _id = DataCenter.get().queryLastId();
                }
                Intent intent = new Intent(HealthActivity.this, MedicalTreatmentActivity.class);
                // The treatment screen receives the parent row id and the day string.
                intent.putExtra("healthid",_id);
                intent.putExtra("date",date);
                startActivity(intent);
                break;
            case R.id.remark_rl:
                showRemarkDialog();
                break;

            case R.id.save_btn:
                // save runs before the fold below, so it writes the is_exparasite left by the
                // previous click, which already reflects both toggles.
                save();
                break;
        }
        // Runs after every click, whatever the view, folding the two toggles into one code:
        // in-body alone gives 1, out-body alone 2, both 3 and neither 0; exactly one of the four
        // tests matches.
        if(isInBody&&isOutBody){
            is_exparasite = 3;
        }
        if(!isInBody&&!isOutBody){
            is_exparasite = 0;
        }
        if(isInBody &&!isOutBody){
            is_exparasite = 1;
        }
        if(!isInBody &&isOutBody){
            is_exparasite = 2;
        }
    }



    /**
     * Opens an input dialog for the remark; confirming copies the text into remarkTv, which save
     * later reads, and the activity window is faded while the dialog is up.
     */
    private void showRemarkDialog(){

        final EditDialog dialog = new EditDialog(this);

        dialog.setTitle("备注");
        dialog.setYestext("确定");
        dialog.setNotext("取消");
        // 确定后把输入的备注显示出来
        dialog.setYesListener(new EditDialog.onYesClickListener() {

            @Override
            public void onYesClick(String name) {
                remarkTv.setText(name);

            }
        });

        //调整透明度
        Window window = getWindow();
        // Restores full opacity whenever the dialog closes, by confirm, cancel or any other
        // dismissal.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });

        // The fade is applied after show, dropping the window alpha to 0.3 until the dismiss
        // listener sets it back to 1.
        dialog.show();

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.3f;
        window.setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

    }
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }
}
