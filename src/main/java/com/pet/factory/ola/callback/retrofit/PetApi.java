/*
 * Declares the Retrofit service interface for the pet app's backend. Each method maps one HTTP
 * endpoint, relative to the base URL of the Retrofit instance that creates it, to a Call. Nothing
 * is sent until a Call is executed or enqueued, and each Call can run only once, so a retry needs
 * a clone. Most methods return the raw ResponseBody for the caller to parse, while some return
 * entity types, which the Retrofit instance can only build if it has a matching converter. Several
 * routes are declared more than once under different names or return types, so one server route
 * can be read either raw or typed.
 */
package com.pet.factory.ola.callback.retrofit;

import com.pet.factory.ola.entities.BannerBean;
import com.pet.factory.ola.entities.CommentBean;
import com.pet.factory.ola.entities.DymanicBean;
import com.pet.factory.ola.entities.FavoriteBean;
import com.pet.factory.ola.entities.PetKnowledgeBean;
import com.pet.factory.ola.entities.QuestionBean;
import com.pet.factory.ola.entities.StandardBean;
import com.pet.factory.ola.entities.UserInfo;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Suppresses warnings across the whole interface for tools that recognize the ALL key; it has no
 * effect on the requests that are built.
 */
@SuppressWarnings("ALL")
public interface PetApi {

    @POST("trainer/selectPetTrainerState")
    Call<ResponseBody> judgePetTraining(@Body RequestBody petId);

    /**
     * Both values travel as query parameters of a GET, so they end up in the request URL; the Java
     * parameter userName is sent under the key phone.
     */
    @GET("home/login")
    Call<ResponseBody> login(@Query("phone") String userName, @Query("password") String password);

    @GET("home/userJudge")
    Call<ResponseBody> userJudge(@Query("username") String userName);

    /**
     * Returns a fresh token for the given user id and phone. Calls that take a token argument,
     * such as editPassword and getComment2, need a current value from here or from login.
     */
    @GET("home/reshToken")
    Call<ResponseBody> getNewToken(@Query("userId")String userId,@Query("phone") String userName);

    /**
     * The token goes in the query string rather than a header, so every call of this kind must be
     * handed the current token explicitly.
     */
    @GET("home/updateUserPassWord")
    Call<ResponseBody> editPassword(@Query("phone")String userName,@Query("password")String password,@Query("token")String token);

    /**
     * verifySMS, obtainVerifySMS and verifySMSLogin all post to this same route, so only the body
     * the caller builds tells them apart.
     */
    @POST("home/userMsm")
    Call<ResponseBody> verifySMS(@Body RequestBody phone);

    @POST("home/register")
    Call<ResponseBody> register(@Body RequestBody userAllMsg);

    @POST("home/userMsm")
    Call<ResponseBody> obtainVerifySMS(@Body RequestBody phone);

    @POST("home/userMsm")
    Call<ResponseBody> verifySMSLogin(@Body RequestBody phone);

    /**
     * Unlike testSingleImage, this declares JSONObject as the response type. Retrofit can only
     * create the call if a converter factory that produces org.json objects is registered.
     */
    @POST("foster/testImages")
    Call<JSONObject> testMultiImage(@Body MultipartBody img);

    @POST("reportAll")
    Call<ResponseBody> reportAll(@Body RequestBody img);

    @POST("foster/testImage")
    Call<ResponseBody> testSingleImage(@Body MultipartBody img);

    /**
     * Multipart bodies like this one are assembled entirely by the caller, including the form type
     * and each file part; Retrofit adds nothing to them.
     */
    @POST("pet/inPetorUpdate")
    Call<ResponseBody> editPetInfo(@Body MultipartBody img);

    @POST("foster/insertFosterFamily")
    Call<ResponseBody> registerOrUpdateFosterHome(@Body RequestBody fosterOrderMsg);

    @POST("foster/getFosterFamily")
    Call<ResponseBody> queryFosterCareHome(@Body RequestBody map);

    /**
     * QueryMap values are converted to strings and appended as key=value pairs. Retrofit rejects a
     * null key or value with an IllegalArgumentException, so absent filters must be left out of
     * the map rather than put as null.
     */
    @GET("foster/selectUserFosterOrder")
    Call<ResponseBody> queryFosterAndTrainingOrder(@QueryMap Map<String, Object> map);

    @GET("foster/selectFosterFamilyAll")
    Call<ResponseBody> queryFosterHomeDetail(@QueryMap Map<String, Object> map);

    @GET("foster/selectUserOrderMessageAll")
    Call<ResponseBody> queryOrderMessage(@Query("userId") String userId, @Query("state") String state);

    @GET("trainer/userHistoryMsg")
    Call<ResponseBody> queryUserHistoryOrderMsg(@QueryMap Map<String,String> params);

    @GET("foster/selectLikeFamily")
    Call<ResponseBody> searchFamily(@QueryMap Map<String, Object> map);

    @GET("foster/selectArticle")
    Call<ResponseBody> queryFosterHomeSuportTools();

    @GET("foster/selectUserOrderMessage")
    Call<ResponseBody> queryOrderMessageByOrderId(@QueryMap Map<String, Object> map);

    @GET("foster/selectFosterOrderId")
    Call<ResponseBody> queryFosterOrderByOrderId(@Query("id") String id, @Query("userId") String userId);

    @POST("foster/insertFosterOrders")
    Call<ResponseBody> creatOrUpdateFosterOrder(@Body RequestBody map);

    /**
     * Paging is passed as two ints. For example, page 2 with pageSize 10 appends
     * page=2&pagesize=10 after the userId.
     */
    @GET("foster/getUserOrderComment")
    Call<ResponseBody> queryMyFosterCareOrderEvaluation(@Query("userId") String userId, @Query("page") int page, @Query("pagesize") int pageSize);

    @GET("foster/selectFamilyComment")
    Call<ResponseBody> queryFosterOrderEvaluation(@QueryMap Map<String, Object> map);

    @GET("UserAttention/selectAttention")
    Call<ResponseBody> checkUserAttention(@Query("userAid") String userA, @Query("userBid") String userBid);

    @POST("UserAttention/insertPetSid")
    Call<ResponseBody> addAttention(@Body RequestBody userA);

    @HTTP(method = "DELETE", path = "UserAttention/deletePetSid", hasBody = true)
    Call<ResponseBody> cancelAttention(@Body RequestBody userA);

    @PUT("foster/judgePetFoster")
    Call<ResponseBody> judgePetFoster(@Body RequestBody picId);

    @POST("trainer/takeOrdersUser")
    Call<ResponseBody> userOptOrder(@Body RequestBody returnInfo);

    @GET("UserAttention/selectPetSid")
    Call<ResponseBody> selectFansOrFollowig(@QueryMap Map<String, String> params);

    @GET("goods/selectClassify")
    Call<ResponseBody> queryGoodsClassify();

    @GET("goods/selectGoodsClassify")
    Call<ResponseBody> queryGoodsList(@Query("goodsId") String goodsId, @Query("page") int page, @Query("pagesize") int pageSize);

    @GET("pet/selectPet")
    Call<ResponseBody> queryPetList(@Query("userId") String userId);

    @GET("petrelease/selectUserName")
    Call<ResponseBody> queryHomeScroll();

    @POST("selectChannel")
    Call<ResponseBody> getTopic(@Body RequestBody map);

    @POST("home/updateUser")
    Call<ResponseBody> updateUser(@Body MultipartBody bodyMsg);

    @POST("petrelease/selectPetRelease")
    Call<ResponseBody> getTopicChild2(@Body RequestBody map);

    @GET("PetQuestions/selectListQuestions")
    Call<ResponseBody> queryAnswerDetailList(@QueryMap() Map<String, String> map);

    @GET("PetQuestions/selectDetailsList")
    Call<ResponseBody> queryAnswerNoQuestionId(@QueryMap() Map<String, String> map);

    @GET("trainer/selectUserOrTrainer")
    Call<ResponseBody> queryUserTainingOrder(@Query("userId") String userId);

    @GET("trainer/selectTrainerMsg")
    Call<ResponseBody> queryTrainer();

    @GET("trainer/selectTrainerOrList")
    Call<ResponseBody> queryTrainerInfo(@Query("id") String id);

    /**
     * This shares the route of queryUserTainingOrder but sends trainerId plus paging instead of
     * userId. The Java parameter named userId is sent under the key trainerId.
     */
    @GET("trainer/selectUserOrTrainer")
    Call<ResponseBody> queryAllTrainerOrder(@Query("trainerId") String userId, @Query("page") int page, @Query("pagesize") int pageSize);

    @GET("trainer/selectTrainerOrderPage")
    Call<ResponseBody> queryTrainingOrderByOrderId(@Query("orderId") String orderId);

    @GET("trainer/getUserMessage")
    Call<ResponseBody> latestOrderMsg(@Query("userId") String userId);

    @POST("trainer/insertTrainer")
    Call<ResponseBody> addTrainingOrder(@Body RequestBody urserOrderMsg);

    @GET("trainer/selectStaus")
    Call<ResponseBody> checkOrderValid();

    @POST("foster/updateFosterOrders")
    Call<ResponseBody> fosterOrderOpt(@Body RequestBody map);

    @PUT("trainer/takeUpdateOrder")
    Call<ResponseBody> republishTrainingOrder(@Body RequestBody map);

    @GET("enshrine/selectUserComRele")
    Call<ResponseBody> queryFavorite2(@Query("userid") String userId);

    /**
     * queryFavorite2, this method and the QueryMap overload below all hit one route. This one
     * deserializes the reply straight into FavoriteBean, while the other two hand back the raw
     * body.
     */
    @GET("enshrine/selectUserComRele")
    Call<FavoriteBean> queryFavorite(@Query("userid") String userId);

    @GET("enshrine/selectUserComRele")
    Call<ResponseBody> queryFavorite(@QueryMap Map<String, String> map);

    @POST("enshrine/insertComOrRelease")
    Call<ResponseBody> addFavorite(@Body RequestBody userA);

    @HTTP(method = "DELETE", path = "enshrine/deleteComOrRelease", hasBody = true)
    Call<ResponseBody> cancelFavorite(@Body RequestBody userA);

    @POST("feedback/insertFeedBack")
    Call<ResponseBody> feedback(@Body MultipartBody img);

    @POST("feedback/insertReport")
    Call<ResponseBody> userOrderComplaint(@Body MultipartBody img);

    @GET("petrelease/selectReleaseId")
    Call<ResponseBody> selectDymanic2(@Query("id")String id,@Query("userId")String uid);

    @GET("home/inviterList")
    Call<ResponseBody> inviterUsers(@Query("userId")String userId,@Query("page")int page ,@Query("pagesize")int pageSize);

    /**
     * deleteAnswers, deleteQuestions and deleteDynamic all target the same deletion path with the
     * id as a query parameter, so which item is removed depends only on the id passed.
     */
    @HTTP(method = "DELETE", path = "petrelease/deletePetReleaseId", hasBody = true)
    Call<ResponseBody> deleteAnswers(@Query("id") String picId);

    @HTTP(method = "DELETE", path = "petrelease/deletePetReleaseId", hasBody = true)
    Call<ResponseBody> deleteQuestions(@Query("id") String picId);

    @HTTP(method = "DELETE", path = "petrelease/deletePetReleaseId", hasBody = true)
    Call<ResponseBody> deleteDynamic(@Query("id") String picId);

    @GET("UserMessage/getUserIdAll")
    Call<ResponseBody> userAll2(@Query("id") String id);

    @POST("petrelease/insertPetRelease")
    Call<ResponseBody> createDynamic(@Body MultipartBody map);

    //我的发布
    @GET("petrelease/selectPetReleaseUser")
    Call<DymanicBean> selectMyDymanic(@Query("userId") String userId);

    //话题详情
    @GET("petrelease/selectReleaseId")
    Call<DymanicBean> selectDymanic(@Query("id") String topicId, @Query("userId") String userId);

    @POST("petrelease/insertPetRelease")
    Call<ResponseBody> createTopic(@Body MultipartBody map);

    /**
     * createTopic2 and inviteAnswer post to the same route, differing only in the body the caller
     * supplies.
     */
    @POST("UserMessage/inviteReply")
    Call<ResponseBody> createTopic2(@Body RequestBody body);

    @POST("UserMessage/inviteReply")
    Call<ResponseBody> inviteAnswer(@Body RequestBody body);

    /**
     * The time window is sent as two strings exactly as the caller formats them, together with the
     * user id.
     */
    @GET("UserMessage/selectTimemessage")
    Call<ResponseBody> newAddMessageNumber(@Query("startTime") String startTime, @Query("endTime") String endTime, @Query("userId") String userId);

    /**
     * This is the raw-body twin of getComment on the same route. The page, the page size, the id
     * and the token all ride in the query string.
     */
    @GET("compose/selectFromReply")
    Call<ResponseBody> getComment2(@Query("page")int page,@Query("pagesize") int pagesize,@Query("id")String id,@Query("token")String token);

    @GET("home/selectUserVaild")
    Call<ResponseBody> judgeVerified(@Query("userId")String userId);

    /**
     * The Java parameter messageId is sent as userId and topicId is sent as id, so the argument
     * order and meaning must be kept straight at call sites.
     */
    @GET("UserMessage/deleteInvite")
    Call<ResponseBody> deleteInvite(@Query("userId")String messageId,@Query("id")String topicId);

    @GET("UserMessage/getBanner")
    Call<BannerBean> getBannerImg();

    @GET("UserMessage/hotword")
    Call<ResponseBody> searchHotWord();

    @POST("search/selectLikeName")
    Call<ResponseBody> searchUser(@Body RequestBody userName);

    @POST("PetQuestions/insertQuestions")
    Call<ResponseBody> createQuestion(@Body MultipartBody questionPart);

    @POST("PetQuestions/selectQueUserOrIdAll")
    Call<ResponseBody> queryQuestion2(@Body RequestBody map);

    /**
     * Three methods post to this route. queryQuestion2 and questionSelection2 return raw bodies,
     * while this one maps the reply onto QuestionBean.
     */
    @POST("PetQuestions/selectQueUserOrIdAll")
    Call<QuestionBean> questionSelection(@Body RequestBody map);

    @POST("PetQuestions/selectQueUserOrIdAll")
    Call<ResponseBody> questionSelection2(@Body RequestBody map);

    @POST("PetQuestions/insertAnswer")
    Call<ResponseBody> createAnswer(@Body MultipartBody map);

    @GET("PetQuestions/selectDetails")
    Call<ResponseBody> queryAnswerDetail(@Query("id")String answerId ,@Query("userId")String userId);

    //答案评论
    @GET("compose/selectFromReply")
    Call<CommentBean> getComment(@Query("page")int page,
                                     @Query("pagesize") int pagesize,
                                     @Query("id")String userId,
                                     @Query("token")String token);

    @GET("PetQuestions/selectPetQuestionsList")
    Call<QuestionBean> queryQuestion(@QueryMap Map<String, String> map);

    @POST("compose/insertComOrReply")
    Call<ResponseBody> setComment(@Body RequestBody petKnowledgeMsg);

    //user知识图谱
    @POST("selectChannel")
    Call<PetKnowledgeBean> getPetKnowledge(@Body RequestBody petKnowledgeMsg);

    //standard知识图谱
    @POST("petrelease/selectPetRelease")
    Call<StandardBean> getTopicChild(@Body RequestBody applicationType);

    /**
     * The app's version string is sent as the version query, and interpreting the reply is left
     * entirely to the caller.
     */
    @GET("app/getApp")
    Call<ResponseBody> checkUpdate(@Query("version")String version);

    @GET("PetQuestions/getPetAnswerAll")
    Call<ResponseBody> queryAllAnswer(@QueryMap Map<String, String> map);

    @GET("PetQuestions/selectUserComQue")
    Call<ResponseBody> queryMyAnswer(@QueryMap Map<String, String> map);

    /**
     * The int argument is sent as the is query parameter, so one route serves both adding and
     * cancelling a like. addOrCancelLikeDymanic below uses the same pattern on a different route.
     */
    @GET("PetQuestions/likeOrUn")
    Call<ResponseBody> addOrCancelLikeQuestion(@Query("userid") String userId,@Query("answerid") String answerId, @Query("is")int is);

    @GET("petrelease/likeOrUn")
    Call<ResponseBody> addOrCancelLikeDymanic(@Query("userid") String userId, @Query("releaseid")String releaseId, @Query("is")int is);

    /**
     * Unlike the two like calls above, the favorite and like toggles for answers pass everything
     * through a map, so the key names must match what the server reads.
     */
    @GET("enshrine/insertOrUpPetAnswer")
    Call<ResponseBody> addOrCancelAnswerToFavorite(@QueryMap Map<String, String> map);

    @GET("PetQuestions/likeOrPetAnswer")
    Call<ResponseBody> addOrCancelAnswerToLike(@QueryMap Map<String, String> map);

    /**
     * This posts a body to the route that selectMyDymanic reads with GET, and maps the reply onto
     * the same DymanicBean.
     */
    @POST("petrelease/selectPetReleaseUser")
    Call<DymanicBean> allDym(@Body RequestBody bodyMsg);

    //获取全部的用户消息
    @GET("UserMessage/getUserIdAll")
    Call<UserInfo> userAll(@Query("id") String id);

    /**
     * Despite the query-style name, this posts a multipart body to an insert route, so the caller
     * must build the parts for the comment being submitted.
     */
    @POST("foster/insertOrderComment")
    Call<ResponseBody> queryFosterCareComment(@Body MultipartBody evaluationMsg);

    //新的答案通知消息
    @GET("UserMessage/selectUserMessage")
    Call<ResponseBody> selectMessage(@Query("userId") String userId, @Query("is") String is,@Query("page") int page,@Query("pagesize") int pageSize);

    @GET("UserMessage/pullUnreadMessage")
    Call<ResponseBody> pullUnreadMessage(@Query("userId") String userId);

    /**
     * This is the trainer-side counterpart of userOptOrder. Both post an order body under
     * trainer/, but to different routes.
     */
    @POST("trainer/takeOrdersTrainer")
    Call<ResponseBody> trainerOptOrder(@Body RequestBody orderMsgAll);

    @GET("pet/petParticulars")
    Call<ResponseBody> getGrowth(@Query("id")String id);
}
