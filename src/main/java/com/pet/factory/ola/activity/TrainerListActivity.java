/*
 * Shows the trainer list in a vertical RecyclerView, filled either from a JSON reply cached on
 * disk or from a fresh presenter query. onCreate must build the image fetcher before the adapter,
 * because the adapter is handed mImageFetcher. The adapter must exist before initData, because
 * jsonParse calls notifyDataSetChanged on it. initData reuses the cached file only if it parses as
 * JSON and the saved date string equals today's; any other case asks the presenter instead. Cached
 * and network replies both end in jsonParse. jsonParse appends trainers to mList, which the
 * adapter shares, and rewrites the cache file and date. Tapping a row opens TrainerDetailActivity
 * with that trainer's id.
 */
package com.pet.factory.ola.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pet.factory.ola.ImgUtils.ImageCache;
import com.pet.factory.ola.ImgUtils.ImageFetcher;
import com.pet.factory.ola.R;
import com.pet.factory.ola.adapter.TrainerAdapter;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.callback.OnItemClickListener;
import com.pet.factory.ola.entities.TrainerBean;
import com.pet.factory.ola.mvpview.TrainerView;
import com.pet.factory.ola.presenter.TrainerPresenter;
import com.pet.factory.ola.utils.FileUtils;
import com.pet.factory.ola.utils.Preferences;
import com.pet.factory.ola.utils.TimeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 驯养师列表
 */
public class TrainerListActivity extends BaseActivity<TrainerView, TrainerPresenter> {


    @BindView(R.id.trainer_rv)
    RecyclerView trainerRv;

    /**
     * The same list instance is given to the adapter, so rows added here appear once
     * notifyDataSetChanged is called.
     */
    private List<TrainerBean.Trainer> mList = new ArrayList<>();
    private TrainerAdapter trainerAdapter;
    private TrainerPresenter presenter;
    private ImageFetcher mImageFetcher;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trainer_list);
        ButterKnife.bind(this);
        presenter = createPresenter();
        presenter.attach(createView());
        // Order matters: initAdapter passes mImageFetcher to the adapter, and initData can reach
        // jsonParse, which needs trainerAdapter.
        initImageFetcher();
        initAdapter();
        initData();
    }

    private void initImageFetcher() {
        // Decoded image size is two thirds of the screen in each direction, so a 1080-pixel-wide
        // screen gives 720.
        int imgWidth = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        int imgHeight = getResources().getDisplayMetrics().heightPixels * 2 / 3;
        ImageCache.ImageCacheParams imageCacheParams = new ImageCache.ImageCacheParams(this);
        // Sets the memory-cache share to 0.25 on the cache parameters before they are attached to
        // the fetcher below.
        imageCacheParams.setMemCacheSizePercent(0.25f);
        mImageFetcher = new ImageFetcher(this, imgWidth, imgHeight);
        mImageFetcher.setLoadingImage(R.mipmap.ic_launcher);
        mImageFetcher.addImageCache(imageCacheParams);
    }

    private void initData() {
        try {
            // Reads the reply saved by jsonParse under the root path; data is null when nothing
            // could be read.
            byte[] data = FileUtils.readFile(new File(FileUtils.getRootPath() + "trainer_list.txt"));
            String result = null;
            if (data != null) {
                result = new String(data, "UTF-8");
            }
            // The object is discarded: this line only checks that result is usable JSON. A null or
            // malformed result throws here, and the catch then falls back to the network query.
            new JSONObject(result);
            String formatTime = TimeUtil.getFormatTime("yyyy-MM-dd");
            String time = Preferences.get().getString("trainer_list_time", "");
            // The cache is reused only when it was saved under today's "yyyy-MM-dd" string; on a
            // later day the strings differ and the list is fetched again.
            if (formatTime.equals(time)) {
                jsonParse(result);
            } else {
                // The reply comes back through the view's onSuccess, which also ends in jsonParse.
                presenter.queryTrainerInfo("");
            }
        } catch (Exception e) {
            e.printStackTrace();
            presenter.queryTrainerInfo("");

        }
    }

    @Override
    public TrainerPresenter createPresenter() {
        return new TrainerPresenter();
    }

    private void initAdapter() {
        trainerAdapter = new TrainerAdapter(this, mList, mImageFetcher);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        trainerRv.setLayoutManager(layoutManager);
        trainerRv.setAdapter(trainerAdapter);
        trainerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only the trainer id travels to the detail screen, under the key "id".
                String id = mList.get(position).getId();
                Intent intent = new Intent(TrainerListActivity.this, TrainerDetailActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(int position) {

            }
        });
    }

    @Override
    public TrainerView createView() {
        return new TrainerView() {
            @Override
            public void onSuccess(String result) {
                jsonParse(result);
            }

            // Failures are ignored, so the list simply stays as it was.
            @Override
            public void onFailure(String error) {

            }
        };
    }

    private void jsonParse(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            Gson gson = new Gson();
            // Replies without the "petTrainerList" text are dropped without any change. A reply
            // that has the text but lacks "data" throws JSONException and is only logged.
            if (result.contains("petTrainerList")) {
                TrainerBean.TrainerData trainerData = gson.fromJson(jsonObject.get("data").toString(), TrainerBean.TrainerData.class);
                List<TrainerBean.Trainer> list = trainerData.getPetTrainerList();
                if (list != null) {
                    mList.addAll(list);
                }
                // The raw reply and today's date are stored together, so a reopen on the same day
                // reads this file instead of querying.
                FileUtils.saveFile(new File(FileUtils.getRootPath() + "trainer_list.txt"),
                        result.getBytes());
                String time = TimeUtil.getFormatTime("yyyy-MM-dd");
                Preferences.get().putString("trainer_list_time", time);
                trainerAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * The back image closes the screen.
     */
    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }
}
