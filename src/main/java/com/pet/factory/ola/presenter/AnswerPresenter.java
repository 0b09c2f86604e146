/*
 * Sends answer and question requests to an AnswerModel and passes each callback result to the
 * attached AnswerView. attach stores the view in answerView as well as handing it to the base
 * class, and every callback checks answerView for null before delivering. Most calls pass the raw
 * response string to onSuccess, selectQuestion passes a parsed QuestionBean through allQuestion,
 * and every failure goes to onFailure with the model's message.
 */
package com.pet.factory.ola.presenter;

import com.pet.factory.ola.base.BasePresenter;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.entities.QuestionBean;
import com.pet.factory.ola.model.AnswerModel;
import com.pet.factory.ola.mvpview.AnswerView;

import java.util.Map;

import org.json.JSONObject;

public class AnswerPresenter extends BasePresenter<AnswerView> {

    /**
     * Each presenter gets its own model instance, and every request goes through it.
     */
    AnswerModel answerModel = new AnswerModel();
    /**
     * Set in attach, and that is the only place this class sets it. A callback that arrives while
     * it is null is dropped.
     */
    AnswerView answerView;

    /**
     * Keeps a direct reference for the callbacks below before handing the view to the base class.
     */
    @Override
    public void attach(AnswerView mvpView) {
        answerView = mvpView;
        super.attach(mvpView);
    }

    public void getAllQuestion(Map<String, String> params) {
        answerModel.getAllQuestion(params, new OnHttpListener<QuestionBean>() {
            @Override
            public void success(QuestionBean data) {
            }

            @Override
            public void failure(String msg) {
                if (answerView != null) {
                    answerView.onFailure(msg);
                }
            }
        });
    }

    /**
     * Variant of getAllQuestion that takes a JSONObject body; the model returns the response as a
     * string, which reaches onSuccess unparsed.
     */
    public void getAllQuestion2(JSONObject params) {
        answerModel.getAllQuestion2(params, new OnHttpListener<String>() {
            @Override
            public void success(String data) {
                if (answerView != null) {
                    answerView.onSuccess(data);
                }
            }

            @Override
            public void failure(String msg) {
                if (answerView != null) {
                    answerView.onFailure(msg);
                }
            }
        });
    }

    /**
     * Here the model parses the response into a QuestionBean, which goes to allQuestion rather
     * than onSuccess and so stays apart from the string results of the other calls.
     */
    public void selectQuestion(JSONObject params) {
        answerModel.selectQuestion(params, new OnHttpListener<QuestionBean>() {
            @Override
            public void success(QuestionBean data) {
                if (answerView != null) {
                    answerView.allQuestion(data);
                }
            }

            @Override
            public void failure(String msg) {
                if (answerView != null) {
                    answerView.onFailure(msg);
                }
            }
        });
    }

    /**
     * Like the other string-returning calls, this shares onSuccess, so the callback itself does
     * not say which request the string answers; a view that issues several of them has to track
     * that itself.
     */
    public void queryMyAnswer(Map<String, String> params) {
        answerModel.queryMyAnswer(params, new OnHttpListener<String>() {
            @Override
            public void success(String data) {
                if (answerView != null) {
                    answerView.onSuccess(data);
                }
            }

            @Override
            public void failure(String msg) {
                if (answerView != null) {
                    answerView.onFailure(msg);
                }
            }
        });
    }

    public void queryAnswerNoQuestionId(Map<String, String> params) {
        answerModel.queryAnswerNoQuestionId(params, new OnHttpListener<String>() {
            @Override
            public void success(String data) {
                if (answerView != null) {
                    answerView.onSuccess(data);
                }
            }

            @Override
            public void failure(String msg) {
                if (answerView != null) {
                    answerView.onFailure(msg);
                }
            }
        });
    }

    /**
     * Takes a JSONObject body and returns a string, unlike selectQuestion, which returns a parsed
     * bean to allQuestion.
     */
    public void selectQuestion2(JSONObject params) {
        answerModel.selectQuestion2(params, new OnHttpListener<String>() {
            @Override
            public void success(String data) {
                if (answerView != null) {
                    answerView.onSuccess(data);
                }
            }

            @Override
            public void failure(String msg) {
                if (answerView != null) {
                    answerView.onFailure(msg);
                }
            }
        });
    }

    public void queryAllAnswer(Map<String, String> params) {
        answerModel.queryAllAnswer(params, new OnHttpListener<String>() {
            @Override
            public void success(String data) {
                if (answerView != null) {
                    answerView.onSuccess(data);
                }
            }

            @Override
            public void failure(String msg) {
                if (answerView != null) {
                    answerView.onFailure(msg);
                }
            }
        });
    }

    public void queryAnswerDetailList(Map<String, String> params) {
        answerModel.queryAnswerDetailList(params, new OnHttpListener<String>() {
            @Override
            public void success(String data) {
                if (answerView != null) {
                    answerView.onSuccess(data);
                }
            }

            @Override
            public void failure(String msg) {
                if (answerView != null) {
                    answerView.onFailure(msg);
                }
            }
        });
    }

    /**
     * Passes both ids straight to the model instead of a parameter map.
     */
    public void queryAnswerDetail(String answerId, String userId) {
        answerModel.queryAnswerDetail(answerId, userId, new OnHttpListener<String>() {
            @Override
            public void success(String data) {
                if (answerView != null) {
                    answerView.onSuccess(data);
                }
            }

            @Override
            public void failure(String msg) {
                if (answerView != null) {
                    answerView.onFailure(msg);
                }
            }
        });
    }

    /**
     * A deletion result also arrives through onSuccess, in the same way as the query results.
     */
    public void deleteAnswers(String answerId) {
        answerModel.deleteAnswers(answerId, new OnHttpListener<String>() {
            @Override
            public void success(String data) {
                if (answerView != null) {
                    answerView.onSuccess(data);
                }
            }

            @Override
            public void failure(String msg) {
                if (answerView != null) {
                    answerView.onFailure(msg);
                }
            }
        });
    }

    public void deleteQuestions(String questionId) {
        answerModel.deleteQuestions(questionId, new OnHttpListener<String>() {
            @Override
            public void success(String data) {
                if (answerView != null) {
                    answerView.onSuccess(data);
                }
            }

            @Override
            public void failure(String msg) {
                if (answerView != null) {
                    answerView.onFailure(msg);
                }
            }
        });
    }

}
