/*
 * Lets the signed-in user view and edit the profile fields (avatar, nickname, signature, sex,
 * birthday, city) and send them to the server as one multipart form. onCreate binds the views,
 * attaches a LoginPresenter to an anonymous LoginView, and fills the fields from the user info
 * held by MyApp. Row taps open pickers and dialogs, and these change only the text views or the
 * imagepath field. Nothing is sent until the save button calls submit, which reads every value
 * back from those views. A successful response goes to jsonParse, which merges the returned user
 * into MyApp's shared UserInfo and closes the screen.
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
import com.pet.factory.ola.mvpview.LoginView;
import com.pet.factory.ola.popview.ChoicePopView;
import com.pet.factory.ola.presenter.LoginPresenter;
import com.pet.factory.ola.utils.DialogUtil;
import com.pet.factory.ola.utils.FileUtils;
import com.pet.factory.ola.utils.LogUtil;
import com.pet.factory.ola.utils.Preferences;
import com.pet.factory.ola.view.CircleImageView;
import com.pet.factory.ola.widget.EditDialog;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description:设置用户信息
 */

public class SetUserInfoActivity extends BaseActivity<LoginView, LoginPresenter> {


    @BindView(R.id.save_btn)
    Button saveBtn;
    @BindView(R.id.avatar_img)
    CircleImageView avatarImg;
    @BindView(R.id.avatar_img_rl)
    RelativeLayout avatarImgRl;
    @BindView(R.id.nickname_tv)
    TextView nicknameTv;
    @BindView(R.id.nickname_rl)
    RelativeLayout nicknameRl;
    @BindView(R.id.signature_tv)
    TextView signatureTv;
    @BindView(R.id.signature_rl)
    RelativeLayout signatureRl;
    @BindView(R.id.sex_tv)
    TextView sexTv;
    @BindView(R.id.sex_rl)
    RelativeLayout sexRl;
    @BindView(R.id.birthday_tv)
    TextView birthdayTv;
    @BindView(R.id.birthday_rl)
    RelativeLayout birthdayRl;
    @BindView(R.id.city_tv)
    TextView cityTv;
    @BindView(R.id.city_rl)
    RelativeLayout cityRl;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.cancel_btn)
    Button cancelBtn;
    @BindView(R.id.update_password_rl)
    RelativeLayout updatePasswordRl;

    /**
     * Sex chooser popup, created in onCreate; its listener writes the chosen option into sexTv.
     */
    private ChoicePopView choicePopView;

    /**
     * Set once in initData. showEditDialog fills its input from this stored data, not from the
     * text views, so reopening a dialog shows the saved value rather than an unsaved edit.
     */
    private UserInfo userInfo;

    /**
     * Passed to the image selector's start and checked in onActivityResult, so only the selector's
     * result is treated as a new avatar.
     */
    private final int REQUEST_CODE = 112;

    /**
     * Kept so that submit can call updateUser on the same presenter that createView's callbacks
     * were attached to.
     */
    private LoginPresenter presenter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_userinfo);
        ButterKnife.bind(this);
        // The presenter must be attached before any tap can reach submit; the attached view routes
        // results to jsonParse or to a failure toast.
        presenter=createPresenter();
        presenter.attach(createView());
        choicePopView=new ChoicePopView(this);

        // Runs after ButterKnife.bind, because it writes straight into the bound text views and
        // avatar image.
        initData();
        // A choice only changes sexTv; submit sends whatever text that view holds at save time.
        choicePopView.setOnChoiceListener(new OnChoiceListener() {
            @Override
            public void onChoice(String text, int index) {
                sexTv.setText(text);
            }
        });
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public LoginView createView() {
        // Success hands the raw response body to jsonParse. Failure shows a toast with the message
        // and keeps the screen open, so the user can retry.
        return new LoginView() {
            @Override
            public void onSuccess(String data) {
                LogUtil.e("用户信息修改结果："+data);
                jsonParse(data);
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(SetUserInfoActivity.this, "修改信息失败："+message, Toast.LENGTH_SHORT).show();
            }
        };
    }

    /**
     * Expects a response shaped like {"data":{"petUser":...}}. The petUser value is passed through
     * FileUtils.decodeStr, and the result must itself be JSON text, which Gson maps to PetUser.
     * That user is merged into MyApp's shared UserData, and the activity finishes only after every
     * step has succeeded. A JSONException from any step instead shows a toast and leaves the
     * screen open with the edits still in place.
     */
    private void jsonParse(String result){
        UserInfo.PetUser petUser;
        try {
            JSONObject jsonObject=new JSONObject(result);
            JSONObject dataObject=jsonObject.getJSONObject("data");
            // Whatever the petUser value is, it is turned into a string first, so decodeStr always
            // receives text.
            String code=FileUtils.decodeStr(dataObject.get("petUser").toString());
            JSONObject petUserObject=new JSONObject(code);
            petUser=new Gson().fromJson(petUserObject.toString(), UserInfo.PetUser.class);
            UserInfo.UserData userData=MyApp.getMyApp().getUserInfo().getData();
            // When no user data is stored yet, a fresh object is built so the parsed user can
            // still be saved.
            if (userData==null){
                userData=new UserInfo.UserData();
            }
            UserInfo.PetUserVos petUserVos;
            // An existing PetUserVos is reused, so any fields not copied below keep their earlier
            // values.
            if (userData.getPetUserVos()==null){
                petUserVos=new UserInfo.PetUserVos();
            }else{
                petUserVos=userData.getPetUserVos();
            }
            petUserVos.setCity(petUser.getCity());
            petUserVos.setId(petUser.getId());
            petUserVos.setName(petUser.getName());
            petUserVos.setSex(petUser.getSex());
            petUserVos.setSignature(petUser.getSignature());
            // The field names differ here: PetUser's image goes into PetUserVos's userImage, which
            // initData loads into the avatar view.
            petUserVos.setUserImage(petUser.getImage());
            petUserVos.setBrityday(petUser.getBrityday());
            userData.setPetUser(petUser);
            userData.setPetUserVos(petUserVos);
            // Writing back into the shared UserInfo lets other screens that read MyApp's user info
            // see the new values. finish then returns to the previous screen.
            MyApp.getMyApp().getUserInfo().setData(userData);
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(SetUserInfoActivity.this, "修改信息失败", Toast.LENGTH_SHORT).show();
        }

    }

    private void initData(){
        userInfo=MyApp.getMyApp().getUserInfo();
        // Requires getData() and its PetUserVos to be present, because both are dereferenced
        // without a check.
        UserInfo.PetUserVos petUserVos = userInfo.getData().getPetUserVos();
        nicknameTv.setText(petUserVos.getName());
        signatureTv.setText(petUserVos.getSignature());
        sexTv.setText(petUserVos.getSex());
        cityTv.setText(petUserVos.getCity());
        birthdayTv.setText(petUserVos.getBrityday());
        // Glide loads the stored image value into the circular avatar view. A newly picked file
        // replaces it only through fillingAvatar.
        Glide.with(this).load(petUserVos.getUserImage()).into(avatarImg);
    }


    /**
     * One handler serves every tappable view. Edit rows only change on-screen text or imagepath,
     * save sends the form, and the remaining cases navigate away.
     */
    @OnClick({R.id.avatar_img_rl, R.id.back_img, R.id.nickname_rl, R.id.signature_rl, R.id.sex_rl, R.id.save_btn, R.id.city_rl,
    R.id.birthday_rl,R.id.cancel_btn,R.id.update_password_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.avatar_img_rl:
                // Single selection with a square crop (ratio 1.0) and camera allowed. The chosen
                // path comes back through onActivityResult under REQUEST_CODE.
                ImageSelector.builder()
                        .useCamera(true) // 设置是否使用拍照
                        .setCrop(true)  // 设置是否使用图片剪切功能。
                        .setCropRatio(1.0f)  // 图片剪切的宽高比。
                        .setSingle(true)  //设置是否单选
                        .canPreview(true) //是否可以预览图片
                        .start(this, REQUEST_CODE); // 打开相册
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.nickname_rl:
                showEditDialog(0);
                break;
            case R.id.signature_rl:
                showEditDialog(1);
                break;
            case R.id.sex_rl:
                // The popup is anchored on layout and offered the two options, together with
                // sexTv's current text.
                choicePopView.showPop(layout,"男","女",sexTv.getText().toString());
                break;
            case R.id.save_btn:
                submit();
                break;
            case R.id.city_rl:
                chooseCity();
                break;
            case R.id.birthday_rl:
                // birthdayTv is handed to the date picker helper; submit later sends whatever text
                // that view holds.
                DialogUtil.showDatePickerDialog(this,4,birthdayTv);
                break;
            case R.id.cancel_btn:
                // Unlike back, which only finishes, cancel first opens MainActivity. In both cases
                // unsaved edits are dropped.
                startActivity(new Intent(this,MainActivity.class));
                finish();
                break;
            case R.id.update_password_rl:
                // The stored username is passed to the password screen as the "phone" extra, with
                // type 2.
                String username = Preferences.get().getString("username", "");
                Intent intent=new Intent(this,UpdatePasswordActivity.class);
                intent.putExtra("phone",username);
                intent.putExtra("type",2);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds the update form from the text views plus the id, username and token kept in
     * Preferences. The username fills both the username and tel parts, and imsi and imei are
     * always sent empty. For example, if the nickname row still shows "添加", name is sent as "".
     */
    private void submit() {
        String petUserId = Preferences.get().getString("uuid", "");
        String username = Preferences.get().getString("username", "");
        String token = Preferences.get().getString("token", "");
        String name = nicknameTv.getText().toString();
        // "添加" is the text shown for an unset field, so it is sent as an empty value instead of
        // literally.
        if (name.equals("添加")){
            name="";
        }
        String signature= signatureTv.getText().toString();
        if (signature.equals("添加")){
            signature="";
        }
        // Sex is sent as displayed, with no placeholder check.
        String sex=sexTv.getText().toString();
        String city=cityTv.getText().toString();
        if (city.equals("添加")){
            city="";
        }
        String brityday=birthdayTv.getText().toString();
        if (brityday.equals("添加")){
            brityday="";
        }
        MultipartBody.Builder builder=new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("id",petUserId);
        builder.addFormDataPart("username",username);
        builder.addFormDataPart("name",name);
        builder.addFormDataPart("signature",signature);
        builder.addFormDataPart("sex",sex);
        builder.addFormDataPart("tel",username);
        builder.addFormDataPart("imsi","");
        builder.addFormDataPart("imei","");
        builder.addFormDataPart("city",city);
        builder.addFormDataPart("brityday",brityday);
        builder.addFormDataPart("token",token);
        if (!TextUtils.isEmpty(imagepath)){
            File file=new File(imagepath);
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
            builder.addFormDataPart("userImage",FileUtils.URLEncoder(file.getName()), fileBody);
        }else{
            builder.addFormDataPart("userImage","");
        }
        // The outcome returns through the LoginView built in createView, reaching jsonParse on
        // success.
        presenter.updateUser(builder.build());
    }

    /**
     * Offers five fixed hot cities and no located city. Picking a city writes its name into
     * cityTv, and cancel and locate do nothing.
     */
    private void chooseCity() {
        List<HotCity> hotCities = new ArrayList<>();
        hotCities.add(new HotCity("北京", "北京", "101010100"));
        hotCities.add(new HotCity("上海", "上海", "101020100"));
        hotCities.add(new HotCity("广州", "广东", "101280101"));
        hotCities.add(new HotCity("深圳", "广东", "101280601"));
        hotCities.add(new HotCity("杭州", "浙江", "101210101"));

        CityPicker cityPicker=CityPicker.from(this)
                //启用动画效果
                .enableAnimation(true)
                //自定义动画
                .setAnimationStyle(R.style.animTranslate)
                //不传入已定位的城市
                .setLocatedCity(null)
                .setHotCities(hotCities);

        cityPicker.setOnPickListener(new OnPickListener() {
            @Override
            public void onPick(int position, City data) {
                cityTv.setText(data.getName());
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onLocate() {

            }
        }).show();
    }

    /**
     * type 0 edits the nickname and type 1 the signature; the input starts with the stored value
     * from userInfo. The activity window is dimmed to alpha 0.3 after show, and the dismiss
     * listener restores alpha 1. These two steps must stay paired, or the screen stays dim.
     */
    private void showEditDialog(int type) {
        final EditDialog dialog = new EditDialog(SetUserInfoActivity.this);
        if (type==0){
            dialog.setTitle("昵称");
            dialog.setName(userInfo.getData().getPetUserVos().getName());
        }else if (type==1){
            dialog.setTitle("个性签名");
            dialog.setName(userInfo.getData().getPetUserVos().getSignature());
        }
        dialog.setNotext("取消");
        dialog.setYestext("确定");
        dialog.setYesListener(new EditDialog.onYesClickListener() {
            @Override
            public void onYesClick(String text) {
                // Any type other than 0 writes into signatureTv.
                if (type==0){
                    nicknameTv.setText(text);
                }else{
                    signatureTv.setText(text);
                }
            }
        });
        dialog.setNoListener(new EditDialog.onNoClickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });

        // Undoes the dimming applied after show, whichever way the dialog closes.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WindowManager.LayoutParams ll = getWindow().getAttributes();
                ll.alpha = 1f;
                getWindow().setAttributes(ll);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
        dialog.show();
        WindowManager.LayoutParams ll = getWindow().getAttributes();
        ll.alpha = 0.3f;
        getWindow().setAttributes(ll);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    //选择的图片的路径
    private String imagepath;

    /**
     * Acts only on REQUEST_CODE with non-null data, and does not check resultCode. The first path
     * in "select_result" becomes imagepath. A null or empty list leaves any earlier pick in place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && data != null) {
            //获取选择器返回的数据
            ArrayList<String> images = data.getStringArrayListExtra("select_result");

            if (images != null && images.size() > 0) {
                imagepath = images.get(0);
                fillingAvatar();
            }
        }
    }

    /**
     * Shows the local file as a preview only; the file is uploaded when submit runs.
     */
    private void fillingAvatar() {
        Glide.with(this).load(imagepath).into(avatarImg);
    }

}
