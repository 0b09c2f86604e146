/*
 * Shows and saves one medical-treatment record, chosen by a health id and a date passed in the
 * launching intent. onCreate binds the views, attaches an adapter to the image list, then lets
 * initData query the database and fill the three text inputs and the image path list mList from
 * the first match. Adding an image opens a picker, and onActivityResult appends the picked path to
 * mList. Submitting joins mList into a comma-separated string, saves a record that carries the
 * loaded record's id through addOrUpdate, and closes the screen.
 */
package com.pet.factory.ola.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.pet.factory.ola.R;
import com.pet.factory.ola.adapter.MedicalTreatmentAdapter;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.base.BasePresenter;
import com.pet.factory.ola.base.BaseView;
import com.pet.factory.ola.db.DBUtil;
import com.pet.factory.ola.entities.MedicalTreatment;
import com.pet.factory.ola.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class MedicalTreatmentActivity extends BaseActivity {
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.symptom_input)
    EditText symptomInput;
    @BindView(R.id.result_input)
    EditText resultInput;
    @BindView(R.id.description_input)
    EditText descriptionInput;
    @BindView(R.id.image_recycler)
    RecyclerView imageRecycler;
    @BindView(R.id.add_image)
    ImageView addImage;

    private MedicalTreatmentAdapter medicalTreatmentAdapter;
    /**
     * Image paths shown by the adapter. This same list object is handed to the adapter, so it is
     * changed in place and each change is followed by notifyDataSetChanged.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Request code used to recognise the picker's result in onActivityResult.
     */
    private static final int REQUEST_CODE = 121;
    /**
     * healthid is 0 when the intent lacks the "healthid" extra. date is null when the "date" extra
     * is absent.
     */
    int healthid;
    String date;
    /**
     * The record loaded by initData, or a fresh one when nothing matched. submit reads only its
     * id.
     */
    MedicalTreatment medicalTreatment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_treatment);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        healthid = intent.getIntExtra("healthid", 0);
        date = intent.getStringExtra("date");
        // Order matters: initData adds to mList and notifies medicalTreatmentAdapter, which only
        // initAdapter creates.
        initAdapter();
        initData();
    }

    @OnClick({R.id.add_image, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_image:
                addImage();
                break;
            // Saves and then finishes at once, so the screen closes whether or not any field was
            // changed.
            case R.id.submit_btn:
                submit();
                finish();
                break;

        }
    }

    /**
     * Single selection with the camera allowed. The chosen path arrives in onActivityResult under
     * REQUEST_CODE.
     */
    private void addImage() {
        ImageSelector.builder()
                .useCamera(true) // 设置是否使用拍照
                .setSingle(true)  //设置是否单选
                .canPreview(true) //是否 点击放大图片查看
                .start(this, REQUEST_CODE); // 打开相册

    }

    private void initAdapter() {
        medicalTreatmentAdapter = new MedicalTreatmentAdapter(this, mList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        imageRecycler.setLayoutManager(linearLayoutManager);
        imageRecycler.setAdapter(medicalTreatmentAdapter);
    }

    private void initData() {
        LogUtil.e("date : " + date + "    id : " + healthid);
        // The health id is turned into a string because the query takes string arguments for both
        // placeholders.
        List<MedicalTreatment> list = DBUtil.get().query("date=? and healthid=?", new String[]{date, healthid + ""});
        LogUtil.e("医疗记录：" + list.size());
        // Builds a log dump of every matching record, one field per line with a row of asterisks
        // between records. Only the first record is used below.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            String date = list.get(i).getDate();
            String description = list.get(i).getDescription();
            String image = list.get(i).getImage();
            String result = list.get(i).getResult();
            String symptom = list.get(i).getSymptom();
            int _id = list.get(i).get_id();
            int healthid = list.get(i).getHealthid();
            stringBuffer.append(date + "\n");
            stringBuffer.append(description + "\n");
            stringBuffer.append(image + "\n");
            stringBuffer.append(result + "\n");
            stringBuffer.append(symptom + "\n");
            stringBuffer.append(_id + "\n");
            stringBuffer.append(healthid + "\n");
            stringBuffer.append("***********************************\n");
        }
        LogUtil.e("医疗记录汇总：\n" + stringBuffer.toString());
        // When several records match, only list.get(0) fills the inputs, and its id is the one
        // submit saves under.
        if (list.size() > 0) {
            medicalTreatment = list.get(0);
            LogUtil.e("医疗记录 medicalTreatment：" + list.get(0));

            symptomInput.setText(medicalTreatment.getSymptom());
            resultInput.setText(medicalTreatment.getResult());
            descriptionInput.setText(medicalTreatment.getDescription());
            String image = medicalTreatment.getImage();
            String[] images = null;
            // A null or empty image string leaves images null, so no paths are added. For example,
            // "a.jpg,b.jpg" gives two entries and "a.jpg" gives one.
            if (!TextUtils.isEmpty(image)) {
                if (image.contains(",")) {
                    images = image.split(",");
                } else {
                    images = new String[]{image};
                }
            }
            if (images != null) {
                for (int i = 0; i < images.length; i++) {
                    mList.add(images[i]);
                }
            }
        } else {
            // When nothing matches, a new record is used, so submit copies that object's id.
            medicalTreatment = new MedicalTreatment();
        }
        medicalTreatmentAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a new record from the inputs instead of changing medicalTreatment. Only the id is
     * kept from the loaded record, so addOrUpdate can target its row.
     */
    private void submit() {
        String description = descriptionInput.getText().toString();
        String result = resultInput.getText().toString();
        String symptom = symptomInput.getText().toString();
        int size = mList.size();
        String image = "";
        // Paths are joined with commas, the same separator initData splits on. For example,
        // ["a","b"] gives "a,b", and an empty list gives "".
        if (size > 0) {
            for (int i = 0; i < mList.size(); i++) {
                if (i == 0) {
                    image += mList.get(i);
                } else {
                    image += ("," + mList.get(i));
                }
            }
        }
        MedicalTreatment medicalTreatment = new MedicalTreatment();
        medicalTreatment.setImage(image);
        medicalTreatment.setDescription(description);
        medicalTreatment.setResult(result);
        medicalTreatment.setSymptom(symptom);
        medicalTreatment.setHealthid(healthid);
        medicalTreatment.setDate(date);
        medicalTreatment.set_id(this.medicalTreatment.get_id());
        DBUtil.get().addOrUpdate(medicalTreatment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList<String> selectImages = new ArrayList<>();
        // Only a successful result for REQUEST_CODE is used. A cancelled picker or null data
        // leaves mList unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            if (data != null) {
                selectImages = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
                if (selectImages != null) {
                    // New paths are added after those loaded from the record, so the existing
                    // images stay in the list.
                    mList.addAll(selectImages);
                    medicalTreatmentAdapter.notifyDataSetChanged();
                }
            }

        }
        // super still receives every result, including the ones not handled here.
        super.onActivityResult(requestCode, resultCode, data);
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
