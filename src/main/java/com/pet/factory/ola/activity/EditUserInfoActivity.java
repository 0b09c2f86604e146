/*
 * Lets the logged-in user edit their profile: nickname, signature, sex, city, birthday and avatar.
 * onCreate fills the text views from the UserInfo cached in MyApp. After that, each row opens a
 * dialog, pop view, city picker, date picker or image selector, and these change only the
 * on-screen text or imagepath. Saving reads the texts back, turns the placeholder "添加" into an
 * empty string, builds a multipart form with credentials from Preferences and sends it through
 * LoginPresenter.updateUser. The reply reaches the LoginView callback: on success jsonParse writes
 * the returned user into the cached data and closes the screen; on failure a toast appears and the
 * screen stays open.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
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
import com.pet.factory.ola.utils.LocalUtil;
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

public class EditUserInfoActivity extends BaseActivity<LoginView,LoginPresenter> {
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
    @BindView(R.id.city_tv)
    TextView cityTv;
    @BindView(R.id.city_rl)
    RelativeLayout cityRl;
    @BindView(R.id.birthday_tv)
    TextView birthdayTv;
    @BindView(R.id.birthday_rl)
    RelativeLayout birthdayRl;
    @BindView(R.id.cancel_btn)
    Button cancelBtn;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.update_password_rl)
    RelativeLayout updatePasswordRl;
    /**
     * Created in onCreate; its listener writes the chosen option straight into sexTv.
     */
    private ChoicePopView choicePopView;
    /**
     * Assigned in initData and read by showEditDialog, so initData must run before any dialog
     * opens.
     */
    private UserInfo userInfo;
    private LoginPresenter presenter;
    /**
     * The image selector is started with this code, and onActivityResult accepts only results that
     * carry it.
     */
    private final int REQUEST_CODE = 112;
    /**
     * Null until an image is picked; submit uploads a file only when this is non-empty and
     * otherwise sends an empty userImage field.
     */
    private String imagepath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_userinfo);
        // Binding must come before initData, which writes into the bound text views.
        ButterKnife.bind(this);
        presenter =createPresenter();
        // Attached before any click can reach submit, since submit calls presenter.updateUser.
        presenter.attach(createView());
        choicePopView= new ChoicePopView(this);
        initData();
        choicePopView.setOnChoiceListener(new OnChoiceListener() {
            @Override
            public void onChoice(String s, int position) {
                sexTv.setText(s);
            }
        });
    }



    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public LoginView createView() {
        return new LoginView() {
            @Override
            public void onSuccess(String s) {
                LogUtil.e("用户信息修改结果："+s);
                // On success jsonParse finishes the activity; a reply it cannot parse leaves the
                // screen open with a toast.
                jsonParse(s);
            }

            @Override
            public void onFailure(String s) {
                Toast.makeText(EditUserInfoActivity.this, "修改信息失败："+s, Toast.LENGTH_SHORT).show();
            }
        };
    }

    /**
     * Expects data.petUser as a value that FileUtils.decodeStr turns into JSON. A missing key or
     * bad JSON ends in the catch, which shows a failure message, and the screen stays open.
     */
    private void jsonParse(String result){
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject dataObject = jsonObject.getJSONObject("data");
            // petUser is read with get and turned into a string, because its value goes through
            // FileUtils.decodeStr before it is parsed as JSON.
            Object petUserObject = dataObject.get("petUser");
            String petUserString = petUserObject.toString();
            String decodeStr = FileUtils.decodeStr(petUserString);
            JSONObject petUserJson = new JSONObject(decodeStr);
            // Re-serialising petUserJson hands Gson plain JSON text to map onto UserInfo.PetUser.
            UserInfo.PetUser petUser = new Gson().fromJson(petUserJson.toString(), UserInfo.PetUser.class);
            UserInfo.UserData userData = MyApp.getMyApp().getUserInfo().getData();
            // With no cached data yet, a fresh UserData is built so the reply can still be stored.
            if (userData==null)
                userData=new UserInfo.UserData();
            UserInfo.PetUserVos userVos;
            // An existing PetUserVos is reused, so any of its fields not copied below keep their
            // old values.
            if (userData.getPetUserVos()==null){
                userVos=new UserInfo.PetUserVos();
            }else {
                userVos=userData.getPetUserVos();
            }
            // Copies the returned fields into the view model that initData reads; note that the
            // server's image goes into userImage.
            userVos.setCity(petUser.getCity());
            userVos.setId(petUser.getId());
            userVos.setName(petUser.getName());
            userVos.setSex(petUser.getSex());
            userVos.setSignature(petUser.getSignature());
            userVos.setUserImage(petUser.getImage());
            userVos.setBrityday(petUser.getBrityday());
            userData.setPetUser(petUser);
            userData.setPetUserVos(userVos);
            // Writes back into the shared MyApp cache, so screens that read it afterwards see the
            // edited profile.
            MyApp.getMyApp().getUserInfo().setData(userData);
            // Closes only after the cache has been updated; a JSONException before this point
            // skips it.
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(EditUserInfoActivity.this, "修改信息失败", Toast.LENGTH_SHORT).show();
        }

    }

    private void initData(){
        // userInfo is assigned even when the early return below fires, so later reads of userInfo
        // are not null.
        userInfo =MyApp.getMyApp().getUserInfo();
        if (MyApp.getMyApp().getUserInfo().getData()==null)
            return;
        // With no PetUserVos, the text views keep whatever the layout shows, such as the "添加"
        // placeholder that submit checks for.
        UserInfo.PetUserVos userVos= userInfo.getData().getPetUserVos();
        if (userVos!=null){
            nicknameTv.setText(userVos.getName());
            signatureTv.setText(userVos.getSignature());
            sexTv.setText(userVos.getSex());
            cityTv.setText(userVos.getCity());
            birthdayTv.setText(userVos.getBrityday());
            //头像
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.ic_launcher) // 加载过程中显示的图片
                    .error(R.mipmap.ic_launcher) // 加载错误时显示的图片
                    .diskCacheStrategy(DiskCacheStrategy.NONE); // 禁用磁盘缓存
            Glide.with(this).load(userVos.getUserImage()).apply(requestOptions).into(avatarImg);
        }
    }
    @OnClick({R.id.avatar_img_rl, R.id.back_img, R.id.nickname_rl, R.id.signature_rl, R.id.sex_rl, R.id.city_rl,
            R.id.save_btn, R.id.cancel_btn, R.id.birthday_rl, R.id.update_password_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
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
                // The current text of sexTv is passed so the pop view can show it as the present
                // choice; the result comes back through the listener set in onCreate.
                choicePopView.showPop(layout,"男","女",sexTv.getText().toString());
                break;
            case R.id.city_rl:
                chooseCity();
                break;
            case R.id.save_btn:
                submit();
                break;
            case R.id.cancel_btn:
                // Cancel opens MainActivity and closes this screen without sending anything.
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.birthday_rl:
                // birthdayTv is handed to the date picker, and submit later reads its text as the
                // birthday.
                DialogUtil.showDatePickerDialog(this,4,birthdayTv);
                break;
            case R.id.avatar_img_rl: //头像
                // The picked image comes back through onActivityResult under REQUEST_CODE.
                ImageSelector.builder()
                        .useCamera(true) // 设置是否使用拍照
                        .setCrop(true)  // 设置是否使用图片剪切功能。
                        .setCropRatio(1.0f)  // 图片剪切的宽高比。
                        .setSingle(true)  //设置是否单选
                        .canPreview(true) //是否可以预览图片
                        .start(EditUserInfoActivity.this, REQUEST_CODE);
                break;
            case R.id.update_password_rl:
                // The saved username, or an empty string if none is stored, is sent on as the
                // phone extra.
                String username = Preferences.get().getString("username", "");
                Intent intent=new Intent(this,UpdatePasswordActivity.class);
                intent.putExtra("phone",username);
                intent.putExtra("type",2);
                startActivity(intent);
                break;
        }
    }

    private void submit(){
        // Each value falls back to an empty string when the preference is missing, and is sent as
        // is.
        String uuid = Preferences.get().getString("uuid", "");
        String username = Preferences.get().getString("username", "");
        String token = Preferences.get().getString("token", "");
        String name=nicknameTv.getText().toString();
        // "添加" is the placeholder text, so an untouched field is sent empty; sex gets no such
        // check and is sent exactly as shown.
        if (name.equals("添加"))
            name="";
        String signature=signatureTv.getText().toString();
        if (signature.equals("添加"))
            signature="";
        String sex=sexTv.getText().toString();
        String city=cityTv.getText().toString();
        if (city.equals("添加"))
            city="";
        String brityday=birthdayTv.getText().toString();
        if (brityday.equals("添加"))
            brityday="";
        // FORM type makes the body multipart/form-data, so text parts and the optional file travel
        // in one request.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("id", uuid);
        builder.addFormDataPart("username", username);
        builder.addFormDataPart("name", name);
        builder.addFormDataPart("signature", signature);
        builder.addFormDataPart("sex", sex);
        // tel is filled with the username.
        builder.addFormDataPart("tel", username);
        builder.addFormDataPart("imsi", "");
        builder.addFormDataPart("imei", "");
        builder.addFormDataPart("city",city);
        builder.addFormDataPart("brityday", brityday);
        builder.addFormDataPart("token", token);
        // Example: after picking /sdcard/a b.jpg, a file part is added whose name is the
        // URL-encoded form of "a b.jpg"; without a pick, an empty text part stands in its place.
        if (!TextUtils.isEmpty(imagepath)){
            File file = new File(imagepath);
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
            builder.addFormDataPart("userImage", FileUtils.URLEncoder(file.getName()),body);
        }else {
            builder.addFormDataPart("userImage", "");
        }
        // The call returns at once; the outcome arrives later through the LoginView from
        // createView.
        presenter.updateUser(builder.build());
    }

    private void chooseCity() {
        // These five cities are shown as the picker's hot list.
        final List<HotCity> hotCities = new ArrayList<>();
        hotCities.add(new HotCity("北京", "北京", "101010100"));
        hotCities.add(new HotCity("上海", "上海", "101020100"));
        hotCities.add(new HotCity("广州", "广东", "101280101"));
        hotCities.add(new HotCity("深圳", "广东", "101280601"));
        hotCities.add(new HotCity("杭州", "浙江", "101210101"));
        CityPicker.from(this) //activity或者fragment
                .enableAnimation(true)    //启用动画效果
                .setAnimationStyle(R.style.animTranslate) //自定义动画
                .setLocatedCity(null)  //APP自身已定位的城市
                .setHotCities(hotCities)  //指定热门城市
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        // Only the city name is kept; submit sends whatever cityTv shows.
                        cityTv.setText(data.getName());
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onLocate() {
                        // The locate action is handed to LocalUtil with this activity.
                        LocalUtil.getLocation(EditUserInfoActivity.this);
                    }

                })
                .show();
    }

    private void showEditDialog(int type){
        EditDialog dialog =new EditDialog(this);
        // Null-safe, so a user with no cached data gets an empty dialog instead of a crash.
        UserInfo.PetUserVos userVos = userInfo.getData()==null ? null : userInfo.getData().getPetUserVos();
        // 0 edits the nickname and 1 the signature; any other value leaves the title and text
        // unset.
        if (type==0){
            dialog.setTitle("昵称");
            if (userVos!=null)
                dialog.setName(userVos.getName());
        }else if (type==1){
            dialog.setTitle("个性签名");
            if (userVos!=null)
                dialog.setName(userVos.getSignature());
        }
        dialog.setNotext("取消");
        dialog.setYestext("确定");
        dialog.setYesListener(new EditDialog.onYesClickListener() {
            @Override
            public void onYesClick(String content) {
                // Any type other than 0 writes into signatureTv.
                if (type==0){
                    nicknameTv.setText(content);
                }else {
                    signatureTv.setText(content);
                }
            }
        });
        dialog.setNoListener(new EditDialog.onNoClickListener() {
            @Override
            public void onNoClick() {
                // Dismissing triggers the listener below, which lifts the dimming.
                dialog.dismiss();
            }
        });
        //对话框关闭后恢复窗口透明度
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Undoes the 0.3 alpha and the dim flag set after show, so the window is normal
                // again however the dialog closes.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
        // The window is dimmed after show; the dismiss listener above restores it.
        dialog.show();

        //对话框显示时窗口变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, as on a cancelled pick, is ignored; resultCode itself is not checked.
        if (requestCode == REQUEST_CODE && data != null) {
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            // An empty or missing list leaves imagepath and the avatar unchanged.
            boolean isAdd = images != null && images.size() > 0;
            if (isAdd) {
                // Only the first path is used, matching the single-pick setting.
                imagepath =images.get(0);
                fillingAvatar();
            }
        }
    }

    private void fillingAvatar(){
        // Shows the local file as a preview; it is uploaded only when the user taps save.
        Glide.with(this).load(imagepath).into(avatarImg);
    }
}
