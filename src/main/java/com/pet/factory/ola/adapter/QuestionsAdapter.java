/*
 * Adds no behaviour of its own: the constructor hands context, list and fetcher unchanged to
 * UniteAdapter, so every row is bound there.
 */
package com.pet.factory.ola.adapter;

import android.content.Context;

import com.pet.factory.ola.ImgUtils.ImageFetcher;
import com.pet.factory.ola.entities.QuestionBean;

import java.util.List;

/**
 * Question rows, as UniteAdapter shows them.
 */
public class QuestionsAdapter extends UniteAdapter {

    public QuestionsAdapter(Context mContext, List<QuestionBean.Question> mList, ImageFetcher imageFetcher) {
        super(mContext, mList, imageFetcher);
    }
}
