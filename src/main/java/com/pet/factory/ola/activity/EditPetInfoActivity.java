/*
 * Edits one of the logged-in user's cached pets, or adds a new one when no valid "position" extra
 * arrives. onCreate picks the pet from the app-wide user info and calls initData to fill the rows.
 * Pop-up choices, text dialogs, date pickers and the image picker then write the user's picks back
 * into the row TextViews, which hold the form state along with vaild and imagepath. Save runs
 * submit, which checks those texts, builds a multipart form and hands it to the presenter. On
 * success, the view callback merges the returned pet into the cached list through updateOrAdd and
 * closes the screen.
 */
package com.pet.factory.ola.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.google.gson.Gson;
import com.pet.factory.ola.MyApp;
import com.pet.factory.ola.R;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.callback.OnChoiceListener;
import com.pet.factory.ola.entities.UserInfo;
import com.pet.factory.ola.mvpview.PetInfoView;
import com.pet.factory.ola.popview.ChoicePopView;
import com.pet.factory.ola.popview.PetBreedPickPopView;
import com.pet.factory.ola.presenter.PetInfoPresenter;
import com.pet.factory.ola.utils.CommonUtil;
import com.pet.factory.ola.utils.DialogUtil;
import com.pet.factory.ola.utils.FileUtils;
import com.pet.factory.ola.utils.LogUtil;
import com.pet.factory.ola.utils.Preferences;
import com.pet.factory.ola.view.CircleImageView;
import com.pet.factory.ola.widget.EditDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Binds its rows with ButterKnife and keeps its own presenter reference, which onCreate creates
 * and attaches.
 */
public class EditPetInfoActivity extends BaseActivity<PetInfoView, PetInfoPresenter> {
    @BindView(R.id.avatar_img)
    CircleImageView avatarImg;
    @BindView(R.id.avatar_img_rl)
    RelativeLayout avatarImgRl;
    @BindView(R.id.nickname_tv)
    TextView nicknameTv;
    @BindView(R.id.nickname_rl)
    RelativeLayout nicknameRl;
    @BindView(R.id.breed_tv)
    TextView breedTv;
    @BindView(R.id.breed_rl)
    RelativeLayout breedRl;
    @BindView(R.id.adopt_tv)
    TextView adoptTv;
    @BindView(R.id.adopt_rl)
    RelativeLayout adoptRl;
    @BindView(R.id.birthday_tv)
    TextView birthdayTv;
    @BindView(R.id.birthday_rl)
    RelativeLayout birthdayRl;
    @BindView(R.id.sex_tv)
    TextView sexTv;
    @BindView(R.id.sex_rl)
    RelativeLayout sexRl;
    @BindView(R.id.weight_tv)
    TextView weightTv;
    @BindView(R.id.weight_rl)
    RelativeLayout weightRl;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.type_rl)
    RelativeLayout typeRl;
    @BindView(R.id.sterilization_tv)
    TextView sterilizationTv;
    @BindView(R.id.sterilization_rl)
    RelativeLayout sterilizationRl;
    @BindView(R.id.remark_tv)
    TextView remarkTv;
    @BindView(R.id.remark_rl)
    RelativeLayout remarkRl;
    @BindView(R.id.save_btn)
    Button saveBtn;
    @BindView(R.id.layout)
    LinearLayout layout;
    /**
     * Passed to ImageSelector when it starts and matched again in onActivityResult, so the two
     * uses must agree.
     */
    private final int REQUEST_CODE = 113;
    private PetInfoPresenter presenter;
    /**
     * Local path of the picked avatar; it stays null until a pick arrives, and submit uploads the
     * file only when it is set.
     */
    private String imagepath;
    /**
     * Sterilization flag sent as "vaild": 1 for "已绝育", 0 for "未绝育"; set from the pet in edit mode and by
     * setChoice.
     */
    private int vaild = 0;
    /**
     * Both pop views are built once in onCreate and reused on every tap; choicePopView serves the
     * sex, sterilization and type rows alike.
     */
    private ChoicePopView choicePopView;
    private PetBreedPickPopView petBreedPickPopView;
    /**
     * Index into the cached pet list taken from the intent; -1 means add mode, otherwise
     * updateOrAdd replaces the element at this index.
     */
    private int position;
    /**
     * mPet is the pet being edited and is null in add mode; mCopyPet receives the server's copy
     * after a save.
     */
    private UserInfo.Pet mPet, mCopyPet;
    /**
     * Full breed lists read from assets; setChoice uses them to check the breed against the type
     * and pickPetBreed uses them to fill the popup.
     */
    private List<String> mCatBreedList = new ArrayList<>(), mDogBreedList = new ArrayList<>();
    /**
     * The list actually handed to the breed popup; it is refilled from one of the two full lists
     * on each open.
     */
    private List<String> mBreedList = new ArrayList<>();

    /**
     * Order matters: views must be bound before initData writes into them, and mPet must be
     * resolved first because initData returns early when it is null.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_petinfo);
        ButterKnife.bind(this);
        presenter = createPresenter();
        presenter.attach(createView());
        // A missing extra gives -1, which selects add mode.
        position = getIntent().getIntExtra("position", -1);
        choicePopView = new ChoicePopView(this);
        petBreedPickPopView = new PetBreedPickPopView(this);
        mCopyPet = new UserInfo.Pet();
        List<UserInfo.Pet> pets = MyApp.getMyApp().getUserInfo().getData().getPet();
        // For example, position 2 with three cached pets edits the third pet; position -1 or a
        // null list leaves mPet null.
        mPet = (pets != null && position!=-1 ) ? pets.get(position) : null;

        initData();
        // The position argument is ignored; setChoice tells the three choice rows apart by the
        // chosen text alone.
        choicePopView.setOnChoiceListener(new OnChoiceListener() {
            @Override
            public void onChoice(String name, int position) {
                setChoice(name);
            }
        });

        // The picked breed is written without a type check, because pickPetBreed already limited
        // the list to the current type.
        petBreedPickPopView.setOnPetBreedPickListener(new PetBreedPickPopView.OnPetBreedPickListener() {
            @Override
            public void onPickBreed(String breed) {
                breedTv.setText(breed);
            }
        });

    }

    @Override
    public PetInfoPresenter createPresenter() {
        return new PetInfoPresenter();
    }

    @Override
    public PetInfoView createView() {
        // Presenter results come back through this view, with onSuccess receiving the raw response
        // body.
        return new PetInfoView() {
            @Override
            public void onSuccess(String data) {
                LogUtil.e("宠物信息修改成功：" + data);
                updateOrAdd(data);
            }

            @Override
            public void onFailure(String error) {
                LogUtil.e("宠物信息修改失败：" + error);
                Toast.makeText(EditPetInfoActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
            }
        };
    }

    /**
     * Expects a JSON body with a "data" object. When that object holds "pet", Gson turns the pet
     * into mCopyPet. In edit mode it replaces the element at position; in add mode it is appended.
     * Either way the list is stored back on the user data. Parse errors are caught and logged, and
     * the toast and finish still run, so the screen closes after every success callback.
     */
    private void updateOrAdd(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data).getJSONObject("data");
            if (jsonObject.has("pet")) {
                JSONObject jsObject = jsonObject.getJSONObject("pet");
                Gson gson = new Gson();
                mCopyPet = gson.fromJson(jsObject.toString(), UserInfo.Pet.class);
                List<UserInfo.Pet> pets = MyApp.getMyApp().getUserInfo().getData().getPet();
                // A null list is replaced by a fresh one so add mode has something to append to;
                // setPet below stores it.
                pets = pets != null ? pets : new ArrayList<UserInfo.Pet>();
                LogUtil.e("宠物信息修改------1");
                for (UserInfo.Pet pet : pets) {
                }
                if (mPet != null) {
                    if (mCopyPet != null)
                        pets.set(position, mCopyPet);
                } else {
                    pets.add(mCopyPet);
                }

                LogUtil.e("宠物信息修改------2");
                // Creates a UserData holder when none exists so the updated list has a place to
                // live.
                if (MyApp.getMyApp().getUserInfo().getData() == null) {
                    UserInfo.UserData userData = new UserInfo.UserData();
                    userData.setPet(pets);
                    MyApp.getMyApp().getUserInfo().setData(userData);
                } else {
                    MyApp.getMyApp().getUserInfo().getData().setPet(pets);
                }
                LogUtil.e("宠物信息修改：" + gson.toJson(MyApp.getMyApp().getUserInfo()));
            }
        } catch (Exception e) {
            LogUtil.e("宠物信息修改------Exception " + e.toString());
            e.printStackTrace();
        }
        Toast.makeText(this, "成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Reads every row's text, blanks out placeholders, and then checks the fields in a fixed
     * order: name, breed, birthday, sex, weight, type and sterilization. Only the first missing
     * field is reported before it returns.
     */
    private void submit() {
        String uuid = Preferences.get().getString("uuid", "");
        String token = Preferences.get().getString("token", "");
        String name = nicknameTv.getText().toString();
        String sex = sexTv.getText().toString();
        String breed = breedTv.getText().toString();
        String birtyday = birthdayTv.getText().toString();
        String adoptdate = adoptTv.getText().toString();
        int vaild1 = vaild;
        String path = imagepath;
        String sterilization = sterilizationTv.getText().toString();
        String remark = remarkTv.getText().toString();
        String petType = typeTv.getText().toString();
        String weight = weightTv.getText().toString();

        // A row that still shows placeholder text containing 添加 or 请选择 becomes empty and fails its
        // check below; real input passes through unchanged.
        name = name.contains("添加") || name.contains("请选择") ? "" : name;
        birtyday = birtyday.contains("请选择") || birtyday.contains("请选择") ? "" : birtyday;
        adoptdate = adoptdate.contains("请选择") || adoptdate.contains("请选择") ? "" : adoptdate;
        remark = remark.contains("添加") || remark.contains("请选择") ? "" : remark;
        petType = petType.contains("添加") || petType.contains("请选择") ? "" : petType;
        sex = sex.contains("添加") || sex.contains("请选择") ? "" : sex;
        weight = weight.contains("添加") || weight.contains("请选择") ? "" : weight;

        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请添加宠物昵称", Toast.LENGTH_SHORT).show();
            return;
        }

        // Breed is not placeholder-cleared; it is empty when nothing was picked or when setChoice
        // cleared it after a type change.
        if (TextUtils.isEmpty(breed)) {
            Toast.makeText(this, "请添加宠物具体品种", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(birtyday)) {
            Toast.makeText(this, "请添加宠物出生日期", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(sex)) {
            Toast.makeText(this, "请选择宠物性别", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(weight)) {
            Toast.makeText(this, "请添加宠物体重", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(petType)) {
            Toast.makeText(this, "请选择宠物类别", Toast.LENGTH_SHORT).show();
            return;
        }

        // The sterilization text is only checked here, not sent; its value goes out as vaild,
        // which defaults to 0.
        if (sterilization.contains("添加") || sterilization.contains("请选择")) {
            Toast.makeText(this, "请选择宠物是否绝育", Toast.LENGTH_SHORT).show();
            return;
        }

        // Empty in add mode; otherwise this is the edited pet's id.
        String id = mPet != null ? mPet.getId() : "";

        // The part names, including birtyday and vaild, are the exact keys sent to the server and
        // must be kept as written.
        MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        requestBody.addFormDataPart("id", id);
        requestBody.addFormDataPart("name", name);
        requestBody.addFormDataPart("sex", sex);
        requestBody.addFormDataPart("breed", breed);
        requestBody.addFormDataPart("userId", uuid);
        requestBody.addFormDataPart("birtyday", birtyday);
        requestBody.addFormDataPart("adoptdate", adoptdate);
        requestBody.addFormDataPart("other", remark);
        requestBody.addFormDataPart("weight", weight);
        requestBody.addFormDataPart("petType", petType);
        requestBody.addFormDataPart("vaild", String.valueOf(vaild1));
        requestBody.addFormDataPart("token", token);

        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
            requestBody.addFormDataPart("petImages", FileUtils.URLEncoder(file.getName()), body);
        } else {
            requestBody.addFormDataPart("petImages", "");
        }
        // The outcome comes back through the PetInfoView callbacks built in createView.
        presenter.editPetInfo(requestBody.build());
    }

    /**
     * Splits the "cats" and "dogs" asset texts on 、, so "A、B、C" gives [A, B, C]. Each list is
     * cleared first so a repeat call does not duplicate entries. In edit mode it then copies the
     * pet's fields into the rows.
     */
    private void initData() {

        String catsTxt = CommonUtil.readAssetsTxt(this, "cats");

        String[] catBreeds = catsTxt.split("、");

        if (!mCatBreedList.isEmpty()) {
            mCatBreedList.clear();
        }

        mCatBreedList.addAll(Arrays.asList(catBreeds));

        String dogsTxt = CommonUtil.readAssetsTxt(this, "dogs");

        String[] dogBreeds = dogsTxt.split("、");

        if (!mDogBreedList.isEmpty()) {
            mDogBreedList.clear();
        }

        mDogBreedList.addAll(Arrays.asList(dogBreeds));

        // In add mode the rows keep their layout text and vaild stays 0.
        if (mPet == null) return;
        Glide.with(this).load(mPet.getPetImage()).into(avatarImg);
        nicknameTv.setText(mPet.getName());
        remarkTv.setText(mPet.getOther());
        sexTv.setText(mPet.getSex());
        breedTv.setText(mPet.getBreed());
        weightTv.setText(mPet.getWeight());
        birthdayTv.setText(mPet.getBirtyday());
        adoptTv.setText(mPet.getAdoptdate());
        typeTv.setText(mPet.getPetType());
        // vaild is copied so that an unchanged sterilization row resends the pet's own value. Its
        // text shows 未绝育 for 0 and 已绝育 for any other number.
        vaild = mPet.getVaild();
        if (mPet.getVaild() == 0) {
            sterilizationTv.setText("未绝育");
        } else {
            sterilizationTv.setText("已绝育");
        }

    }

    /**
     * Dispatches a pop-up choice by its text. Sex values go to the sex row. Sterilization values
     * set both the row and vaild (1 or 0). A type value sets the type row, and the breed is
     * cleared when it is not in that type's list. For example, a dog breed followed by picking 猫
     * is cleared and a toast asks for a new breed. Text matching none of these is ignored.
     */
    private void setChoice(String name) {
        if (name.equals("公") || name.equals("母")) {
            sexTv.setText(name);
        } else if (name.equals("已绝育")) {
            vaild = 1;
            sterilizationTv.setText(name);
        } else if (name.equals("未绝育")) {
            vaild = 0;
            sterilizationTv.setText(name);
        } else if (name.equals("猫") || name.equals("狗")) {
            typeTv.setText(name);
            String curBreedName = breedTv.getText().toString();
            boolean isCat = mCatBreedList.contains(curBreedName);
            boolean isDog = mDogBreedList.contains(curBreedName);
            // Reset the breed when it does not belong to the chosen type
            if ((name.equals("猫") && !isCat) || (name.equals("狗") && !isDog)) {
                breedTv.setText("");
                Toast.makeText(this, "请选择宠物品种，当前品种和类别不一致", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * One handler for every row. Each tap opens the editor for that row, Save runs submit, and
     * back closes without saving.
     */
    @OnClick({R.id.avatar_img_rl, R.id.nickname_rl, R.id.breed_rl, R.id.adopt_rl, R.id.birthday_rl, R.id.sex_rl, R.id.type_rl, R.id.sterilization_rl, R.id.remark_rl, R.id.save_btn, R.id.weight_rl, R.id.back_img})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.avatar_img_rl:
                // Opens the picker with the camera enabled and a square crop; the chosen path
                // arrives in onActivityResult.
                ImageSelector.builder()
                        .useCamera(true)
                        .setCrop(true)
                        .setCropRatio(1.0f)
                        .canPreview(true)
                        .start(this, REQUEST_CODE);
                break;
            case R.id.nickname_rl:
                showEditDialog(0);
                break;
            case R.id.breed_rl:
                pickPetBreed();
                break;
            case R.id.adopt_rl:
                // DialogUtil writes the picked date straight into the given TextView.
                DialogUtil.showDatePickerDialog(this, 4, adoptTv);
                break;
            case R.id.birthday_rl:
                DialogUtil.showDatePickerDialog(this, 4, birthdayTv);
                break;
            case R.id.sex_rl:
                choicePopView.showPop(layout, "公", "母", sexTv.getText().toString());
                break;
            case R.id.weight_rl:
                showEditDialog(3);
                break;
            case R.id.type_rl:
                pickPetType();
                break;
            case R.id.sterilization_rl:
                // The same choice popup as the sex row; setChoice routes the answer by its text.
                choicePopView.showPop(layout, "已绝育", "未绝育", sterilizationTv.getText().toString());
                break;
            case R.id.remark_rl:
                showEditDialog(1);
                break;
            case R.id.save_btn:
                submit();
                break;
            case R.id.back_img:
                finish();
                break;
        }
    }

    /**
     * 选择宠物品种
     */
    private void pickPetBreed() {
        // Refuses to open until a type is chosen. A type text other than 猫 or 狗 that is not 请选择
        // still opens the popup, but with an empty list.
        if (!mBreedList.isEmpty()) {
            mBreedList.clear();
        }
        String petTypeName = typeTv.getText().toString();
        if (!TextUtils.isEmpty(petTypeName) && !petTypeName.equals("请选择")) {
            if (petTypeName.equals("猫")) {
                mBreedList.addAll(mCatBreedList);
            } else if (petTypeName.equals("狗")) {
                mBreedList.addAll(mDogBreedList);
            }
            petBreedPickPopView.showPop(layout, mBreedList);
        } else {
            Toast.makeText(this, "请您先选择宠物类别", Toast.LENGTH_SHORT).show();
        }
    }

    private void pickPetType() {
        choicePopView.showPop(layout, "猫", "狗", typeTv.getText().toString());
    }

    /**
     * The type code picks the row: 0 nickname, 1 remark, 2 breed, 3 weight, 4 pet type. The dialog
     * is prefilled from that row and Confirm writes back to it. The window is dimmed to alpha 0.3
     * while it shows and restored to 1 on dismiss. type is read inside the listener, so it must
     * stay effectively final.
     */
    private void showEditDialog(int type) {
        EditDialog dialog = new EditDialog(this);
        switch (type) {
            case 0:
                dialog.setTitle("昵称");
                dialog.setName(nicknameTv.getText().toString());
                break;
            case 1:
                dialog.setName(remarkTv.getText().toString());
                dialog.setTitle("备注");
                break;
            case 2:
                dialog.setName(breedTv.getText().toString());
                dialog.setTitle("具体品种");
                break;
            case 3:
                dialog.setName(weightTv.getText().toString());
                dialog.setTitle("体重");
                break;
            case 4:
                dialog.setName("");
                dialog.setTitle("宠物类别");
                break;
        }
        // Button labels are set here rather than in EditDialog, so each caller controls them.
        dialog.setNotext("取消");
        dialog.setYestext("确定");
        dialog.setYesListener(new EditDialog.onYesClickListener() {
            @Override
            public void onYesClick(String name) {
                switch (type) {
                    case 0:
                        nicknameTv.setText(name);
                        break;
                    case 1:
                        remarkTv.setText(name);
                        break;
                    case 2:
                        breedTv.setText(name);
                        break;
                    case 3:
                        weightTv.setText(name);
                        break;
                    case 4:
                        typeTv.setText(name);
                }
            }
        });
        dialog.setNoListener(new EditDialog.onNoClickListener() {
            @Override
            public void onNoClick() {
                // Dismissing also fires the dismiss listener below, which undoes the dimming.
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Restores full opacity whichever way the dialog closes.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
        dialog.show();
        // The dimming is applied after show, and the dismiss listener is the only place that
        // reverses it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent is ignored, and only the first returned path is used.
        if (requestCode == REQUEST_CODE && data != null) {
            ArrayList<String> picPath = data.getStringArrayListExtra("select_result");
            if (picPath != null && picPath.size() > 0) {
                imagepath = picPath.get(0);
                fillingAvatar();
            }
        }
    }

    /**
     * Only previews the local file; the upload happens in submit.
     */
    private void fillingAvatar() {
        Glide.with(this).load(imagepath).into(avatarImg);
    }

}
