/*
 * Declares the app's HTTP endpoints as Retrofit methods, one per backend action, grouped by the
 * first path segment (datacenter, search, interaction, crm, payment, userapi, product, right and
 * others). Retrofit builds an implementation from the annotations. Relative paths resolve against
 * the base URL given to the Retrofit instance, while methods with absolute https URLs ignore that
 * base. Arguments become query parameters (@Query, @QueryMap), form fields (@FormUrlEncoded with
 * @Field, @FieldMap), multipart parts or a path segment, and the response body is converted into
 * the declared wrapper type. Every method returns an RCall, so the Retrofit instance needs a call
 * adapter that produces that type.
 */
package tv.aniu.dzlc.common.api;

import com.alibaba.fastjson.JSONArray;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import tv.aniu.dzlc.bean.ANCourseBean;
import tv.aniu.dzlc.bean.APPUpdataBean;
import tv.aniu.dzlc.bean.Adbean;
import tv.aniu.dzlc.bean.AliyunVoiceTokenBean;
import tv.aniu.dzlc.bean.AllGpInfoBean;
import tv.aniu.dzlc.bean.AllJGBBean;
import tv.aniu.dzlc.bean.AnLivingBean;
import tv.aniu.dzlc.bean.AnchorAlbum;
import tv.aniu.dzlc.bean.AnchorCourse;
import tv.aniu.dzlc.bean.AnchorSSContent;
import tv.aniu.dzlc.bean.AniuCCliveList;
import tv.aniu.dzlc.bean.AniuLivingBean;
import tv.aniu.dzlc.bean.AniuMyTzmjBean;
import tv.aniu.dzlc.bean.AnswerBean;
import tv.aniu.dzlc.bean.AnztDyLivingBean;
import tv.aniu.dzlc.bean.AnztSubCourseBean;
import tv.aniu.dzlc.bean.ArticleChildSchoolBean;
import tv.aniu.dzlc.bean.ArticleRecommendBean;
import tv.aniu.dzlc.bean.ArticleToPicBean;
import tv.aniu.dzlc.bean.AssessmentResult;
import tv.aniu.dzlc.bean.AttentionGuestBean;
import tv.aniu.dzlc.bean.Banner;
import tv.aniu.dzlc.bean.BaseContentListBean;
import tv.aniu.dzlc.bean.CeLueSiHeYiBean;
import tv.aniu.dzlc.bean.ClassesBean;
import tv.aniu.dzlc.bean.CollectInterestBean;
import tv.aniu.dzlc.bean.Combine;
import tv.aniu.dzlc.bean.CombineCount;
import tv.aniu.dzlc.bean.CommentGuestBean;
import tv.aniu.dzlc.bean.CommentMeBean;
import tv.aniu.dzlc.bean.CommunityCollectBean;
import tv.aniu.dzlc.bean.CommunityCollectTopicBean;
import tv.aniu.dzlc.bean.CommunityCollectUser;
import tv.aniu.dzlc.bean.Contract;
import tv.aniu.dzlc.bean.ContractCount;
import tv.aniu.dzlc.bean.CouponsProductBean;
import tv.aniu.dzlc.bean.CpllectionClassBean;
import tv.aniu.dzlc.bean.CreateOrderBean;
import tv.aniu.dzlc.bean.DZCJHomeTabsBean;
import tv.aniu.dzlc.bean.DayMsgBean;
import tv.aniu.dzlc.bean.DiscountBean;
import tv.aniu.dzlc.bean.DxjxGpcBean;
import tv.aniu.dzlc.bean.DxjxGpcDetailBean;
import tv.aniu.dzlc.bean.DxjxListBean;
import tv.aniu.dzlc.bean.DxjxSuccessRatio;
import tv.aniu.dzlc.bean.DzcjReviewBean;
import tv.aniu.dzlc.bean.DzcjVipClassBean;
import tv.aniu.dzlc.bean.DzcjVipLivingDetailBean;
import tv.aniu.dzlc.bean.ExchangeRecordBean;
import tv.aniu.dzlc.bean.FastDiscussBean;
import tv.aniu.dzlc.bean.FastRecommendClassBean;
import tv.aniu.dzlc.bean.FeedBackBean;
import tv.aniu.dzlc.bean.FindInformationBean;
import tv.aniu.dzlc.bean.FollowInvest;
import tv.aniu.dzlc.bean.FundHisNetWorthBean;
import tv.aniu.dzlc.bean.FundNoticeBean;
import tv.aniu.dzlc.bean.FundNoticeData;
import tv.aniu.dzlc.bean.FundUserAliasBean;
import tv.aniu.dzlc.bean.FundUserRandomAliasBean;
import tv.aniu.dzlc.bean.GuestUserBean;
import tv.aniu.dzlc.bean.HomeSearchPublicClass;
import tv.aniu.dzlc.bean.HomeTopDataBean;
import tv.aniu.dzlc.bean.HotFundBean;
import tv.aniu.dzlc.bean.IMSearchUserInfoBean;
import tv.aniu.dzlc.bean.IndexRiseBean;
import tv.aniu.dzlc.bean.InfoColumnBean;
import tv.aniu.dzlc.bean.InformationBannerBean;
import tv.aniu.dzlc.bean.IntegralBean;
import tv.aniu.dzlc.bean.IntegralDetailBean;
import tv.aniu.dzlc.bean.IntegralProductBean;
import tv.aniu.dzlc.bean.InterestDetailBean;
import tv.aniu.dzlc.bean.InterestListBean;
import tv.aniu.dzlc.bean.InterestSubscriptionListBean;
import tv.aniu.dzlc.bean.InvestBean;
import tv.aniu.dzlc.bean.InvestHome;
import tv.aniu.dzlc.bean.JinGuBaoBean;
import tv.aniu.dzlc.bean.LiveChatBean;
import tv.aniu.dzlc.bean.LivingFlows;
import tv.aniu.dzlc.bean.MainPrgBean;
import tv.aniu.dzlc.bean.MegListBean;
import tv.aniu.dzlc.bean.MyCommentBean;
import tv.aniu.dzlc.bean.MyIntegralBean;
import tv.aniu.dzlc.bean.MyIntegralScoreBean;
import tv.aniu.dzlc.bean.MyQuestionBean;
import tv.aniu.dzlc.bean.MySpecialCourseBean;
import tv.aniu.dzlc.bean.MyStrategyBean;
import tv.aniu.dzlc.bean.MyTrialBean;
import tv.aniu.dzlc.bean.MyWelfareBean;
import tv.aniu.dzlc.bean.NewAnswerBean;
import tv.aniu.dzlc.bean.NewBondListBean;
import tv.aniu.dzlc.bean.NewBondStockBean;
import tv.aniu.dzlc.bean.NewGuestBean;
import tv.aniu.dzlc.bean.NewGuestInfoBean;
import tv.aniu.dzlc.bean.NewOrderBean;
import tv.aniu.dzlc.bean.NewPostBean;
import tv.aniu.dzlc.bean.NewStockListBean;
import tv.aniu.dzlc.bean.NewStrategyBean;
import tv.aniu.dzlc.bean.NewXgResultBean;
import tv.aniu.dzlc.bean.NewsBean;
import tv.aniu.dzlc.bean.OperationCountBean;
import tv.aniu.dzlc.bean.OrderCourseBean;
import tv.aniu.dzlc.bean.PlateChoseBean;
import tv.aniu.dzlc.bean.PostBean;
import tv.aniu.dzlc.bean.ProUserBean;
import tv.aniu.dzlc.bean.ProductFlowBean;
import tv.aniu.dzlc.bean.ProductFlowByType;
import tv.aniu.dzlc.bean.ProductUserBean;
import tv.aniu.dzlc.bean.PurchaseInfoBean;
import tv.aniu.dzlc.bean.PushSettingBean;
import tv.aniu.dzlc.bean.Question;
import tv.aniu.dzlc.bean.QuestionMoneyBean;
import tv.aniu.dzlc.bean.QuestionProfitBean;
import tv.aniu.dzlc.bean.QuickSelectStockFactor;
import tv.aniu.dzlc.bean.RecommendStrategyBean;
import tv.aniu.dzlc.bean.RecommendStrategyDetailBean;
import tv.aniu.dzlc.bean.ReliveChatBean;
import tv.aniu.dzlc.bean.ReplayBean;
import tv.aniu.dzlc.bean.ReportBean;
import tv.aniu.dzlc.bean.SearchFundBean;
import tv.aniu.dzlc.bean.SearchGuestBean;
import tv.aniu.dzlc.bean.SearchWelfareBean;
import tv.aniu.dzlc.bean.SecretCourseCouponBean;
import tv.aniu.dzlc.bean.SelfSelectTabsBean;
import tv.aniu.dzlc.bean.SignProcess;
import tv.aniu.dzlc.bean.SpecialSourceBean;
import tv.aniu.dzlc.bean.StockByNamesBean;
import tv.aniu.dzlc.bean.StockOneYearBean;
import tv.aniu.dzlc.bean.StrategyDetailBean;
import tv.aniu.dzlc.bean.StrategyExplainBean;
import tv.aniu.dzlc.bean.StrategyNewOrderBean;
import tv.aniu.dzlc.bean.StrategyProductInfoBean;
import tv.aniu.dzlc.bean.StrategyProductNoteBean;
import tv.aniu.dzlc.bean.StypeBean;
import tv.aniu.dzlc.bean.SubcrubeQueryBean;
import tv.aniu.dzlc.bean.SubcrubeQueryNewBean;
import tv.aniu.dzlc.bean.TeZhanKeTabsBean;
import tv.aniu.dzlc.bean.TeacherLiveInfo;
import tv.aniu.dzlc.bean.TextBanner;
import tv.aniu.dzlc.bean.TopicBean;
import tv.aniu.dzlc.bean.TopicMasterBean;
import tv.aniu.dzlc.bean.TopicRelationBean;
import tv.aniu.dzlc.bean.TopicRelationTranscriptBean;
import tv.aniu.dzlc.bean.TranscriptBean;
import tv.aniu.dzlc.bean.UGC_JGBBean;
import tv.aniu.dzlc.bean.UGC_TZKBean;
import tv.aniu.dzlc.bean.UgcLivingAdBean;
import tv.aniu.dzlc.bean.UninterestedTagsBean;
import tv.aniu.dzlc.bean.UpStockBean;
import tv.aniu.dzlc.bean.UserAuthority;
import tv.aniu.dzlc.bean.UserCouponsBean;
import tv.aniu.dzlc.bean.UserDiscountCountBean;
import tv.aniu.dzlc.bean.UserFundListBean;
import tv.aniu.dzlc.bean.UserManagerTopicBean;
import tv.aniu.dzlc.bean.UserPostBean;
import tv.aniu.dzlc.bean.UserState;
import tv.aniu.dzlc.bean.UserStrategyListBean;
import tv.aniu.dzlc.bean.UserTypeBean;
import tv.aniu.dzlc.bean.VideoSchoolListBean;
import tv.aniu.dzlc.bean.WelfareStocksBean;
import tv.aniu.dzlc.bean.WelfareSuccessBean;
import tv.aniu.dzlc.bean.ZQXSMoney;
import tv.aniu.dzlc.bean.ZnzgData;
import tv.aniu.dzlc.bean.oldassessment.QestionData;
import tv.aniu.dzlc.common.bean.BKZB;
import tv.aniu.dzlc.common.bean.CCContentBean;
import tv.aniu.dzlc.common.bean.CollegeItemBean;
import tv.aniu.dzlc.common.bean.CountRespose;
import tv.aniu.dzlc.common.bean.DZCJReplayData;
import tv.aniu.dzlc.common.bean.LHDSBean;
import tv.aniu.dzlc.common.bean.Lable;
import tv.aniu.dzlc.common.bean.NewCollectsBean;
import tv.aniu.dzlc.common.bean.SbBean;
import tv.aniu.dzlc.common.bean.TranscriptItemBean;
import tv.aniu.dzlc.common.bean.TranscriptsOtherBean;
import tv.aniu.dzlc.common.bean.UserAddress;
import tv.aniu.dzlc.common.bean.UserEvaluationLevelBean;
import tv.aniu.dzlc.common.bean.VideoUrlBean;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.okhttp.response.Response4ContentList;
import tv.aniu.dzlc.common.http.okhttp.response.Response4Data;
import tv.aniu.dzlc.common.http.okhttp.response.Response4List;
import tv.aniu.dzlc.common.http.okhttp.response.Response4Map;
import tv.aniu.dzlc.common.http.okhttp.response.Response4MapList;
import tv.aniu.dzlc.common.http.retrofit.calladapter.RCall;
import tv.aniu.dzlc.user.bean.PersonalInfo;
import tv.aniu.dzlc.wintrader.SearchData;
import tv.aniu.dzlc.wintrader.SearchDataByType;
import tv.aniu.dzlc.wintrader.SearchItemData;
import tv.aniu.dzlc.wintrader.SearchStokeData;

/**
 * Retrofit.create makes a proxy for this interface. On each method, the HTTP annotation fixes the
 * verb and path. Each parameter annotation decides where that argument goes in the request. The
 * declared generic return type is the target the response body is converted into.
 */
public interface AnztApi {

    String API = "https://api.example/";

    /**
     * Each map entry becomes one query parameter. Retrofit throws IllegalArgumentException when
     * the call is built if the map is null or holds a null key or value, so callers must leave out
     * absent values rather than store null. A HashMap parameter behaves the same as Map here.
     */
    @GET("datacenter/userFund/queryUserFund")
    RCall<Response4List<UserFundListBean>> getUserFundList(@QueryMap HashMap<String, String> params);

    /**
     * This is a GET even though it removes a fund from the user's list, so every parameter is sent
     * in the URL, not in a body. addUserFund below has the same shape with the opposite effect.
     */
    @GET("datacenter/userFund/delUserFund")
    RCall<Response4Data<String>> removeUserFund(@QueryMap HashMap<String, String> params);

    @GET("datacenter/userFund/addUserFund")
    RCall<Response4Data<String>> addUserFund(@QueryMap HashMap<String, String> params);

    /**
     * The data part is typed as Boolean, so the converter reads it as a true or false flag for the
     * fund given in params.
     */
    @GET("datacenter/userFund/isOptionalShares")
    RCall<Response4Data<Boolean>> queryUserFundStatus(@QueryMap HashMap<String, String> params);

    @GET("product/deleteSubscription")
    RCall<BaseResponse> deleteSubscription(@Query("aniuUid") String mUserId, @Query("ids") String ids);

    @GET("/behavior/hdlx/getHdlx?hdlx=hdlx")
    RCall<Response4Data<String>> getHdlx();

    @GET("product/toDoBanner2")
    RCall<Response4List<TextBanner>> toDoBanner(@Query("aniuUid") String mUserId);

    @FormUrlEncoded
    @POST("behavior/event/notify-app")
    RCall<String> notifyApp(@FieldMap Map<String, String> params);

    @GET("userapi/paper/getAssessmentResult")
    RCall<Response4Data<AssessmentResult>> getAssessmentResult(@Query("aniuUid") String aniuUid);

    @GET("userapi/paper/getRiskQuestionnaire")
    RCall<Response4List<Question>> getRiskQuestionnaire(@QueryMap Map<String, String> params);

    /**
     * Same endpoint as getRiskQuestionnaire, read in the older format: the data field is a
     * QestionData holding QuestionOld items.
     */
    @GET("userapi/paper/getRiskQuestionnaire")
    RCall<Response4Data<QestionData>> getRiskQuestionnaireOld(@QueryMap Map<String, String> params);

    /**
     * The answers are sent as query parameters of a GET. The leading slash resolves the path from
     * the host root and drops any path the base URL has. The result comes back as the same
     * AssessmentResult type that getAssessmentResult reads.
     */
    @GET("/userapi/paper/postAssessment2")
    RCall<Response4Data<AssessmentResult>> postAssessment(@QueryMap Map<String, String> params);

    @GET("/product/servicePackage/queryServicePackage")
    RCall<Response4List<AllJGBBean>> getAllJGB(@QueryMap Map<String, String> params);

    /**
     * Response4Data has no type argument here, so the Java type of its data part is left to the
     * converter. Callers should not cast it to one fixed class.
     */
    @FormUrlEncoded
    @POST("develop/integral/addIntegral")
    RCall<Response4Data> addIntegral(@FieldMap HashMap<String, String> params);

    /**
     * The data part is read as an Integer for the course described by params. The two POST methods
     * that follow record entries and visits for courses.
     */
    @GET("crm/api/queryCourseVisitHistory")
    RCall<Response4Data<Integer>> getOnlineCount(@QueryMap Map<String, String> params);

    /**
     * This is a form POST with no typed data part. addCourseVisitHistory below differs only in its
     * path, so callers choose between them by which event they record.
     */
    @FormUrlEncoded
    @POST("crm/api/addCourseEntryHistory")
    RCall<Response4Data> addCourseEntryHistory(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("crm/api/addCourseVisitHistory")
    RCall<Response4Data> addCourseVisitHistory(@FieldMap Map<String, String> params);

    /**
     * The page number and page size are fixed at 1 in the annotation, and the token is appended
     * after them. For example, searchMyCart("t1") requests
     * ...searchMyCart?pageNo=1&pageSize=1&token=t1, and the reply is read as CountRespose.
     */
    @GET("payment/Rest/api/shoppingCart/searchMyCart?pageNo=1&pageSize=1")
    RCall<Response4Data<CountRespose>> searchMyCart(@Query("token") String token);

    /**
     * Same endpoint as queryProductRights and getUserAuthority, but typed without a data class.
     * Use one of those two when the typed UserAuthority.DataBean is needed.
     */
    @GET("/right/userAuthority/getUserAuthority")
    RCall<Response4Data> queryProductRight(@QueryMap Map<String, String> paramsMap);

    /**
     * The list elements are the nested DataDTO class of ProductFlowByType. getProductFlow reaches
     * crm/compliance/getFlows by form POST instead.
     */
    @GET("crm/compliance/getFlowsByProductType")
    RCall<Response4List<ProductFlowByType.DataDTO>> getFlowsByProductType(@QueryMap Map<String, String> params);

    /**
     * Same path as queryProductRight and getUserAuthority. This version reads the data part as
     * UserAuthority.DataBean and takes any Map.
     */
    @GET("/right/userAuthority/getUserAuthority")
    RCall<Response4Data<UserAuthority.DataBean>> queryProductRights(@QueryMap Map<String, String> paramsMap);

    /**
     * This is a different service path from right/userAuthority/getUserAuthority. Its data part is
     * read as LHDSBean.DataBean.
     */
    @GET("product/userAuthority/queryUserAuthority")
    RCall<Response4Data<LHDSBean.DataBean>> queryUserAuthority(@QueryMap Map<String, String> paramsMap);

    /**
     * Takes no parameters, so the request does not depend on the user. portfolioFilter reads the
     * same FollowInvest type from another path.
     */
    @GET("product/strategy/iwantinvest")
    RCall<Response4Data<FollowInvest>> iwantinvest();

    @GET("product/home/recommend")
    RCall<Response4List<InvestBean>> recommend(@Query("aniuUid") String aniuUid);

    /**
     * portfolioSearch returns full InvestBean entries. The suggestion call below returns Lable
     * items from a sibling path, using the same query map convention.
     */
    @GET("product/portfolioSearch")
    RCall<Response4List<InvestBean>> portfolioSearch(@QueryMap Map<String, String> paramsMap);
    @GET("product/portfolioSearchSuggestion")
    RCall<Response4List<Lable>> searchSuggestion(@QueryMap Map<String, String> paramsMap);

    @GET("product/filter/portfolioFilter")
    RCall<Response4Data<FollowInvest>> portfolioFilter();

    /**
     * Takes no parameters. getHomeTopData reaches the same path followed by a name segment and
     * reads a different bean.
     */
    @GET("product/home/carouselAndNavigation")
    RCall<Response4Data<InvestHome>> carouselAndNavigation();

    /**
     * The reply is read as Response4ContentList of the nested ContentBean type. getCommentGuest
     * reaches the same path with a leading slash and reads CommentGuestBean instead.
     */
    @GET("search/productuserapi/searchProUsers")
    RCall<Response4ContentList<ProUserBean.DataBean.ContentBean>> searchProUsers(@QueryMap Map<String, String> paramsMap);

    /**
     * Guest profile data. getGuestFastDiscuss below reads that guest's kuaiping entries from the
     * search service.
     */
    @GET("search/prouserapi/searchTgMsg")
    RCall<Response4Data<NewGuestInfoBean>> getGuestInfo(@QueryMap Map<String, String> paramsMap);

    @GET("search/kuaipingapi/searchKuaipingsByUid")
    RCall<Response4Data<FastDiscussBean.DataBean>> getGuestFastDiscuss(@QueryMap Map<String, String> paramsMap);

    /**
     * Topic search returns TopicBean. The two getDetail variants below return its nested Topic
     * type, one looked up by the id in the map and one by name.
     */
    @GET("interaction/Rest/api/topic/search")
    RCall<Response4Data<TopicBean>> getTopic(@QueryMap Map<String, String> paramsMap);

    @GET("interaction/Rest/api/topic/getDetail")
    RCall<Response4Data<TopicBean.Topic>> getTopicDetail(@QueryMap HashMap<String, String> paramsMap);

    @GET("interaction/Rest/api/topic/getDetailByName")
    RCall<Response4Data<TopicBean.Topic>> getTopicDetailByTitle(@QueryMap HashMap<String, String> paramsMap);

    @GET("interaction/Rest/api/topic/queryRelation")
    RCall<Response4Data<TopicRelationBean>> getTopicRelation(@QueryMap Map<String, String> paramsMap);

    /**
     * The URL is absolute, so Retrofit ignores the base URL for this call. The body is read
     * straight into a List of ArticleRecommendBean with no response wrapper. getKpRecommend below
     * has the same shape.
     */
    @GET("https://sms.example/uidgetkeywords")
    RCall<List<ArticleRecommendBean>> getRecommend(@QueryMap HashMap<String, String> paramsMap);

    @GET("https://sms.example/keyword_kp")
    RCall<List<ArticleRecommendBean>> getKpRecommend(@QueryMap HashMap<String, String> paramsMap);

    @GET("search/transcriptApi/searchById")
    RCall<Response4Data<TranscriptItemBean>> getTranscriptDetail(@QueryMap Map<String, String> paramsMap);

    /**
     * The list elements are FastDiscussBean.DataBean.KuaipingBean. Several ids are passed through
     * the query map.
     */
    @GET("search/kuaipingapi/searchMultiKuaipingByIds")
    RCall<Response4List<FastDiscussBean.DataBean.KuaipingBean>> getTopicRelationKP(@QueryMap Map<String, String> paramsMap);

    /**
     * The data part is a list of plain strings rather than beans.
     */
    @GET("interaction/Rest/api/topic/queryTopics")
    RCall<Response4List<String>> getRelationTopic(@QueryMap HashMap<String, String> paramsMap);

    @GET("interaction/Rest/api/posts/query")
    RCall<Response4Data<UserPostBean>> getUserPosts(@QueryMap HashMap<String, String> paramsMap);

    /**
     * Although it only reads counts, this is a form POST, so the parameters go in the body rather
     * than the URL.
     */
    @FormUrlEncoded
    @POST("interaction/Rest/api/i-statistic/getDataProjCount")
    RCall<Response4Data<OperationCountBean>> getUserOperationCount(@FieldMap HashMap<String, String> paramsMap);

    @GET("search/transcriptApi/searchByCondition")
    RCall<Response4Data<TopicRelationTranscriptBean>> getTopicRelationTranscript(@QueryMap Map<String, String> paramsMap);

    @GET("payment/Rest/api/order/queryProductByCount")
    RCall<Response4Data<Integer>> queryOrderqueryProductByCount(@QueryMap Map<String, String> paramsMap);

    /**
     * The integral group below (search, exchange, record, score, detail) is sent as form POSTs.
     * Each call reads its own bean from the data part.
     */
    @FormUrlEncoded
    @POST("develop/integral/searchChanges")
    RCall<Response4Data<IntegralProductBean>> searchProduct(@FieldMap HashMap<String, String> paramsMap);

    /**
     * exchangeProduct returns only a String in its data part. Callers that need updated figures
     * read them again through getMyIntegral.
     */
    @FormUrlEncoded
    @POST("develop/integral/integralChange")
    RCall<Response4Data<String>> exchangeProduct(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST("develop/integral/myIntegralExChange")
    RCall<Response4Data<ExchangeRecordBean>> getMyExchangeRecord(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST("develop/integral/myIntegral")
    RCall<Response4Data<MyIntegralScoreBean>> getMyIntegral(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST("develop/integral/myIntegralDetail")
    RCall<Response4Data<MyIntegralBean>> getMyIntegralDetail(@FieldMap HashMap<String, String> paramsMap);

    /**
     * Creates an order by form POST and reads the created order as CreateOrderBean. toPayment and
     * delOrder act on orders later in this interface.
     */
    @FormUrlEncoded
    @POST("payment/Rest/api/order/createOrder")
    RCall<Response4Data<CreateOrderBean>> createQuestionOrder(@FieldMap Map<String, String> paramsMap);


    /**
     * The body is converted straight into ZnzgData, with no response wrapper.
     */
    @GET("datacenter/diagnose/getDiagnose")
    RCall<ZnzgData> chart(@QueryMap Map<String, String> paramsMap);

    /**
     * The data part itself holds a List, unlike Response4List, which declares a list wrapper
     * directly.
     */
    @GET("right/getMsgList")
    RCall<Response4Data<List<MegListBean>>> getMsgList(@QueryMap Map<String, String> paramsMap);



    /**
     * Reads the collection view of the HaoKan courses. getCollectInterestList reaches a related
     * path ending in ForAniu.
     */
    @GET("search/searchCourse/searchHaoKanCourseCollect")
    RCall<Response4Data<CollectInterestBean>> getCollectInterest(@QueryMap HashMap<String, String> paramsMap);

    @GET("search/searchCourse/searchStypes")
    RCall<Response4List<StypeBean.DataBean>> searchStypes(@QueryMap Map<String, String> paramsMap);

    /**
     * Retrofit passes the full generic type, Map of String to List of ANCourseBean, to the
     * converter, so the nested lists are typed too.
     */
    @GET("search/searchCourse/searchAdvisterCourse")
    RCall<Response4Data<Map<String, List<ANCourseBean>>>> getAnCourseList(@QueryMap HashMap<String, String> paramsMap);

    /**
     * Reads collections through the prgScheduleApi path. getAnztCollectList uses the
     * getCollectionAniu variant and a different bean.
     */
    @GET("search/prgScheduleApi/getCollection")
    RCall<Response4Data<CpllectionClassBean.DataBean>> getCourseCollectList(@QueryMap Map<String, String> paramsMap);

    @GET("search/transcriptApi/searchNews")
    RCall<Response4Data<DayMsgBean>> getDayMsgData(@QueryMap Map<String, String> paramsMap);

    /**
     * Looks up one news item by the id in the map. It reads the same TranscriptItemBean type as
     * getTranscriptDetail.
     */
    @GET("search/transcriptApi/searchNewsById")
    RCall<Response4Data<TranscriptItemBean>> dayMsgDetail(@QueryMap HashMap<String, String> paramsMap);

    /**
     * This GET changes server data (attention on a transcript). The updown calls below work the
     * same way for up and down votes.
     */
    @GET("search/transcriptEdit/editAttention")
    RCall<Response4Data> editAttention(@QueryMap Map<String, String> paramsMap);

    @GET("interaction/Rest/api/updown/up")
    RCall<Response4Data> editUp(@QueryMap Map<String, String> paramsMap);

    /**
     * Only a String comes back. Callers that show read counts must fetch them again.
     */
    @GET("search/transcriptEdit/editReadCount")
    RCall<Response4Data<String>> editReadCount(@QueryMap Map<String, String> paramsMap);
    /**
     * Sends a down vote through a GET with no typed data part, the counterpart of editUp.
     */
    @GET("interaction/Rest/api/updown/down")
    RCall<Response4Data> editDown(@QueryMap Map<String, String> paramsMap);

    /**
     * This is the only transcript edit call in this group sent as a form POST, so its parameters
     * travel in the body.
     */
    @FormUrlEncoded
    @POST("search/transcriptEdit/editTscharge")
    RCall<Response4Data> editTscharge(@FieldMap Map<String, String> paramsMap);

    @GET("search/prgScheduleApi/getCollectionAniu")
    RCall<Response4Data<AnztSubCourseBean>> getAnztCollectList(@QueryMap HashMap<String, String> paramsMap);

    /**
     * Takes no parameters, so the result is the same for every user.
     */
    @GET("search/prgScheduleApi/aniuLiveProgramInfo")
    RCall<Response4Data<AnLivingBean>> getAnztLivingData();

    /**
     * Reads comments as LiveChatBean.DataBean items. save below posts one comment and returns it
     * in that same type.
     */
    @GET("interaction/Rest/api/comment/query")
    RCall<Response4List<LiveChatBean.DataBean>> newqueryQuestion(@QueryMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("interaction/Rest/api/comment/save")
    RCall<Response4Data<LiveChatBean.DataBean>> save(@FieldMap Map<String, String> paramsMap);

    /**
     * The fields are named one by one. For example, ("42", "{...}", true) sends
     * aniuUid=42&customerInfo={...}&autoConfirm=true, with the boolean written as true or false.
     * inputCustomerInfo sends the same fields to submitCustomerInfo.
     */
    @FormUrlEncoded
    @POST("crm/customer/submitCustomerInfoNew")
    RCall<Response4Data> updateCustomerInfo(@Field("aniuUid") String aniuUid, @Field("customerInfo") String customerInfo, @Field("autoConfirm") boolean autoConfirm);

    /**
     * Reports the user as online in a live room. The reply is a String.
     */
    @GET("interaction/Rest/api/live/user/online")
    RCall<Response4Data<String>> livingRecord(@QueryMap Map<String, String> paramsMap);

    /**
     * The leading slash resolves from the host root. This call and count below both use the
     * liveAct path.
     */
    @GET("/interaction/Rest/api/liveAct/up")
    RCall<Response4List<Adbean>> up(@QueryMap Map<String, String> paramsMap);

    @GET("/interaction/Rest/api/liveAct/count")
    RCall<Response4Data<Integer>> count(@QueryMap Map<String, String> paramsMap);

    /**
     * Reads the menu tabs. saveMenus writes them back by form POST, and its data part is typed
     * only as Object.
     */
    @GET("search/menu/searchMenus")
    RCall<Response4Data<DZCJHomeTabsBean.DataBean>> searchMenus(@QueryMap Map<String, String> paramsMap);

    /**
     * Reads fund history values as a list of FundHisNetWorthBean from the getJjlsjzV2 path.
     */
    @GET("datacenter/jjdsj/getJjlsjzV2")
    RCall<Response4List<FundHisNetWorthBean>> getFundHistoryNetWorth(@QueryMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST("search/menu/saveMenus")
    RCall<Response4Data<Object>> saveMenus(@FieldMap Map<String, String> paramsMap);

    /**
     * Reads followed product users as ProductUserBean.DataBean.
     */
    @GET("search/productuserapi/searchAttProductUser")
    RCall<Response4Data<ProductUserBean.DataBean>> searchAttProductUser(@QueryMap Map<String, String> paramsMap);

    /**
     * Takes no parameters and returns a plain list of strings.
     */
    @GET("/search/searchCourse/searchHaoKanTeacherList")
    RCall<Response4List<String>> searchHaoKanTeacherList();

    /**
     * Reads the transcript list. searchTranscriptsByTag reads the nested TransBean type from the
     * searchatAll path.
     */
    @GET("search/transcriptApi/searchAniuTransByApp")
    RCall<Response4Data<TranscriptBean.DataBean>> searchAniuTranscripts(@QueryMap Map<String, String> paramsMap);

    @GET("search/transcriptApi/searchatAll")
    RCall<Response4Data<TranscriptBean.DataBean.TransBean>> searchTranscriptsByTag(@QueryMap Map<String, String> paramsMap);

    /**
     * Reads a BaseContentListBean of NewStrategyBean. queryTGDZNewStrategy reads the same type
     * from queryTgdz.
     */
    @GET("datacenter/investment/queryNewStrategy")
    RCall<Response4Data<BaseContentListBean<NewStrategyBean>>> queryNewStrategy(@QueryMap Map<String, String> paramsMap);

    /**
     * Returns a list of the nested InterestBean type. getInterestList and
     * searchHaoKanCourseOfAttention return the enclosing InterestListBean.
     */
    @GET("search/searchCourse/findRecommendList")
    RCall<Response4List<InterestListBean.InterestBean>> getRecommendList(@QueryMap HashMap<String, String> paramsMap);

    @GET("search/searchCourse/searchHaoKanCourse")
    RCall<Response4Data<InterestListBean>> getInterestList(@QueryMap Map<String, String> paramsMap);

    @GET("search/searchCourse/searchHaoKanCourseOfAttention")
    RCall<Response4Data<InterestListBean>> searchHaoKanCourseOfAttention(@QueryMap HashMap<String, String> paramsMap);

    /**
     * Order queries are form POSTs, so the filter values go in the request body.
     */
    @FormUrlEncoded
    @POST("payment/Rest/api/order/queryOrder")
    RCall<Response4Data<NewOrderBean.DataBean>> queryOrder(@FieldMap Map<String, String> paramsMap);

    /**
     * The activity and product services each have an api/product/getInfo path, and each is read
     * into its own bean list.
     */
    @GET("activity/api/product/getInfo")
    RCall<Response4List<CouponsProductBean>> getCouponsProductInfo(@QueryMap Map<String, String> paramsMap);

    @GET("activity/coupon/queryUserCoupons")
    RCall<Response4Data<UserCouponsBean>> getUserCoupons(@QueryMap Map<String, String> paramsMap);

    @GET("product/api/product/getInfo")
    RCall<Response4List<OrderCourseBean>> getCourseStatus(@QueryMap Map<String, String> paramsMap);

    /**
     * Takes no parameters. The banner and keyword calls below take their filters from the map.
     */
    @GET("search/informationColumn/queryColumn")
    RCall<Response4Data<InfoColumnBean>> getInfoColumnData();

    /**
     * Same path as getDelicateBanner, with the same InformationBannerBean result. The two differ
     * only in which caller builds the map.
     */
    @GET("search/informationNews/queryNewsFront")
    RCall<Response4Data<InformationBannerBean>> getInfoBannerData(@QueryMap Map<String, String> paramsMap);

    @GET("search/informationNews/searchByKeyWord")
    RCall<Response4Data<FindInformationBean>> getInfoListData(@QueryMap Map<String, String> paramsMap);

    @Multipart
    @POST("/crm/contract/postSign")
    RCall<Response4Map<String>> postSign(@Query("aniuUid") String aniuUid, @Query("contractNo") String contractNo, @Part MultipartBody.Part avatar);

    /**
     * Uploads one multipart file part. The reply has no typed data part.
     */
    @Multipart
    @POST("fileupload/file/upload")
    RCall<Response4Data> upload(@Part MultipartBody.Part avatar);

    /**
     * Sends the same two ids as postSign, but as form fields. The reply uses the same Response4Map
     * of String type.
     */
    @FormUrlEncoded
    @POST("/crm/contract/confirmContract")
    RCall<Response4Map<String>> confirmContract(@Field("aniuUid") String aniuUid, @Field("contractNo") String contractNo);

    /**
     * Follows an item by GET. cancelCollect reverses it with the same parameters. collectSet and
     * collectCancel below do the collect version by POST.
     */
    @GET("interaction/Rest/api/attention/set")
    RCall<Response4Data<String>> setCollect(@QueryMap Map<String, String> paramsMap);

    @GET("interaction/Rest/api/attention/cancel")
    RCall<Response4Data<String>> cancelCollect(@QueryMap Map<String, String> paramsMap);

    /**
     * Same path as queryProductRights with the same result type. Only the HashMap parameter type
     * differs.
     */
    @GET("/right/userAuthority/getUserAuthority")
    RCall<Response4Data<UserAuthority.DataBean>> getUserAuthority(@QueryMap HashMap<String, String> paramsMap);


    /**
     * Absolute URL on a separate fund host, so the base URL is not used. getFundNoticeDetail
     * fetches one notice from that host by id.
     */
    @GET("https://fundapi.example/fund/getFundAnnouncement")
    RCall<Response4Data<FundNoticeData>> getFundNotice(@QueryMap HashMap<String, String> paramsMap);

    @GET("search/trans/getAutoComments")
    RCall<Response4Data> getAutoComments(@QueryMap Map<String, String> paramsMap);


    /**
     * The generic AnchorSSContent is read with AnchorAlbum here. searchbyteacherNew reads it with
     * AnchorCourse.
     */
    @GET("/search/vodpkg/queryByTeacher")
    RCall<Response4Data<AnchorSSContent<AnchorAlbum>>> querybyteacher(@QueryMap Map<String, String> paramsMap);

    @GET("search/productuserapi/searchUserByIds")
    RCall<Response4Data<GuestUserBean>> getUserInfo(@QueryMap Map<String, String> paramsMap);

    @GET("/pushsys//market/push/msg/callback")
    RCall<Response4Data<TranscriptItemBean>> callbackScode(@QueryMap HashMap<String, String> paramsMap);


    /**
     * Both customer lookups take only aniuUid. This one reads UserState, while getCustomerInfo
     * reads a Response4Map of String.
     */
    @GET("crm/customer/getCustomerInfoByAniuuid")
    RCall<Response4Data<UserState>> getCustomerInfoByAniuuid(@Query("aniuUid") String aniuUid);

    @GET("crm/customer/getCustomerInfo")
    RCall<Response4Map<String>> getCustomerInfo(@Query("aniuUid") String aniuUid);


    /**
     * The contract calls read the next signing step, the introduction and the generated contracts.
     * Each takes its filters from the map.
     */
    @GET("crm/contract/getContractNextStep")
    RCall<Response4Data<SignProcess>> getContractNextStep(@QueryMap Map<String, String> paramsMap);

    @GET("crm/contract/getContractIntro")
    RCall<Response4Data<Contract>> getContractIntro(@QueryMap Map<String, String> paramsMap);

    @GET("/crm/contract/getGeneratedContractList")
    RCall<Response4List<Contract>> getGeneratedContractList(@QueryMap Map<String, String> paramsMap);

    /**
     * Reads the purchase information. toPayment and delOrder below act on the order by form POST,
     * and both type their data part as Object.
     */
    @GET("product/getPurchaseInfo")
    RCall<Response4Data<PurchaseInfoBean>> getPurchaseInfo(@QueryMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/payment/Rest/api/payment/createMixPayment")
    RCall<Response4Data<Object>> toPayment(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("payment/Rest/api/order/delOrder")
    RCall<Response4Data<Object>> delOrder(@FieldMap Map<String, String> paramsMap);

    /**
     * Returns whether an agreement was confirmed. confirmNew records the confirmation by form
     * POST, and both read a Boolean.
     */
    @GET("crm/agreement/hasConfirmed")
    RCall<Response4Data<Boolean>> hasConfirmedNew(@QueryMap Map<String, String> map);


    @FormUrlEncoded
    @POST("/crm/agreement/confirm")
    RCall<Response4Data<Boolean>> confirmNew(@FieldMap Map<String, String> map);

    /**
     * Reads contracts from the V2 list path. getGeneratedContractList reads the same Contract type
     * from another path.
     */
    @GET("crm/contract/getContractListV2")
    RCall<Response4List<Contract>> getContractList(@QueryMap Map<String, String> map);


    /**
     * The query key is spelled aniuuid, all in lower case, unlike the aniuUid key other methods
     * send. Query names are sent exactly as written. getRandomPostsAlias uses the same spelling.
     */
    @GET("crm/empApi/getEmployeeVest")
    RCall<Response4List<FundUserAliasBean>> getPostsAlias(@Query("aniuuid") String aniuuid);

    @GET("interaction/nickname/getNicknames")
    RCall<Response4List<FundUserRandomAliasBean>> getRandomPostsAlias(@Query("aniuuid") String aniuuid);

    /**
     * Saves the chosen alias by form POST. The two GETs above supply the current aliases and
     * random candidates.
     */
    @FormUrlEncoded
    @POST("crm/empApi/saveEmployeeVest")
    RCall<Response4Data> savePostsAlias(@FieldMap Map<String, String> map);

    /**
     * The data part holds a List of MySpecialCourseBean, not a list wrapper.
     */
    @GET("search/course/getOwnCourseListNew")
    RCall<Response4Data<List<MySpecialCourseBean>>> getMyCourseData(@QueryMap Map<String, String> paramsMap);

    @GET("search/prgScheduleApi/searchTypeByTeacherId")
    RCall<Response4Data<SpecialSourceBean>> getSpecialCourseData(@QueryMap Map<String, String> paramsMap);

    /**
     * Reads the same prgScheduleApi detail path as detail(), without the leading slash. This
     * version reads DzcjVipLivingDetailBean instead of AniuCCliveList.
     */
    @GET("search/prgScheduleApi/detail")
    RCall<Response4Data<DzcjVipLivingDetailBean>> getDzcjLivingDetail(@QueryMap HashMap<String, String> paramsMap);

    /**
     * The int is written in decimal. For example, 7 gives ?userId=7. A primitive cannot be null,
     * so the parameter is always sent.
     */
    @GET("/userapi/address/getPersonalInfo")
    RCall<Response4Data<PersonalInfo>> getPersonalInfo(@Query("userId") int userId);

    /**
     * Saves or updates the address by GET, so every address field is sent in the URL.
     */
    @GET("/userapi/address/saveOrUpdateForApp")
    RCall<Response4Data<UserAddress>> saveOrUpdateForApp(@QueryMap Map<String, String> paramsMap);

    @GET("search/ccVideo/getMainPrg")
    RCall<Response4Data<MainPrgBean>> getMainPrg(@Query("title") String title);

    /**
     * Takes no parameters and reads a String from the liveAct path.
     */
    @GET("interaction/Rest/api/liveAct/getPv")
    RCall<Response4Data<String>> getPv();

    @GET("interaction/Rest/api/posts/getDetail")
    RCall<Response4Data<PostBean>> getPostsDetail(@QueryMap Map<String, String> paramsMap);

    /**
     * The message calls share the /sms/msg path. multiRead uses GET and returns NewsBean, while
     * readMsg below reads a String from sms/msg/read.
     */
    @GET("/sms/msg/query")
    RCall<Response4Data<NewsBean>> getMyNews(@QueryMap Map<String, String> paramsMap);

    @GET("/sms/msg/getNonReadCount")
    RCall<Response4Data<Integer>> getNonReadCount(@QueryMap Map<String, String> paramsMap);

    @GET("/sms/msg/multiRead")
    RCall<Response4Data<NewsBean>> multiRead(@QueryMap Map<String, String> paramsMap);

    /**
     * Reads the live list as ReplayBean. queryCurrentDatePrg reads DZCJReplayData items from a
     * sibling program path.
     */
    @GET("/search/programapi/searchLiveList")
    RCall<Response4Data<ReplayBean>> queryCcLive(@QueryMap Map<String, String> params);

    @GET("search/programapi/searchProgramsByType")
    RCall<Response4List<DZCJReplayData.DataBean>> queryCurrentDatePrg(@QueryMap Map<String, String> params);

    /**
     * Reads an AniuLivingBean from getDhsOnlineOrRBC.
     */
    @GET("/search/prgScheduleApi/getDhsOnlineOrRBC")
    RCall<Response4Data<AniuLivingBean>> getAniuPlayUrl(@QueryMap HashMap<String, String> paramsMap);

    /**
     * Takes no parameters and reads NewBondStockBean.
     */
    @GET("datacenter/xgxz/getJrdx")
    RCall<Response4Data<NewBondStockBean>> getNewBondStockData();

    /**
     * Takes only aniuUid and reads MyTrialBean from the unreceived authority path.
     */
    @GET("right/freeCodeAuthority/getUnReceiveAuthority")
    RCall<Response4Data<MyTrialBean>> getAnztMyTrial(@Query("aniuUid") String aniuUid);

    @GET("search/api/v2/class/myClassTZMJ")
    RCall<Response4List<AniuMyTzmjBean.MyTzmjBean>> getMyTZMJCourseData(@QueryMap Map<String, String> paramsMap);

    /**
     * checkAniuUid and receiveConfirm both read WelfareSuccessBean.DataBean.
     */
    @GET("userapi/xinxi/checkAniuUid")
    RCall<Response4Data<WelfareSuccessBean.DataBean>> checkAniuUid(@QueryMap Map<String, String> paramsMap);

    @GET("/right/freeCodeAuthority/receiveConfirm")
    RCall<Response4Data<WelfareSuccessBean.DataBean>> receiveConfirm(@QueryMap Map<String, String> paramsMap);

    /**
     * Absolute URL on a separate host, and a deletion sent by GET, so the parameters travel in the
     * URL.
     */
    @GET("https://comments.example/Rest/api/comment/del")
    RCall<Response4Data> delComment(@QueryMap Map<String, String> paramsMap);

    @GET("activity/live/promotion/getLink")
    RCall<Response4Data<String>> getLivingShareUrl(@QueryMap Map<String, String> paramsMap);

    /**
     * Lists the user's free code authorities as MyWelfareBean.DataBean items.
     */
    @GET("/right/freeCodeAuthority/myFreeCodeAuthority")
    RCall<Response4List<MyWelfareBean.DataBean>> myFreeCodeAuthority(@QueryMap Map<String, String> params);

    @GET("datacenter/stockMarket/queryLimitUpStock")
    RCall<Response4Data<UpStockBean>> getUpStock(@QueryMap Map<String, String> params);

    /**
     * Takes only aniuUid and reads ContractCount.
     */
    @GET("crm/contract/getContractCount")
    RCall<Response4Data<ContractCount>> getContractCount(@Query("aniuUid") String aniuUid);

    /**
     * Returns a list of SubcrubeQueryBean. querySmkConfiginfo returns the related
     * SubcrubeQueryNewBean list.
     */
    @GET("search/course/subscribeQuery")
    RCall<Response4List<SubcrubeQueryBean>> subscribeQuery(@QueryMap HashMap<String, String> paramsMap);

    @GET("datacenter/investment/queryZtcl")
    RCall<Response4Data<UserStrategyListBean>> getUserStrategyList(@QueryMap HashMap<String, String> paramsMap);

    /**
     * Takes only aniuUid and reads UserTypeBean.
     */
    @GET("datacenter/investment/getUserType")
    RCall<Response4Data<UserTypeBean>> getUserType(@Query("aniuUid") String aniuUid);

    /**
     * getXgfx and getKzzfx share the xgxz path. Each reads its own nested DataBean.
     */
    @GET("datacenter/xgxz/getXgfx")
    RCall<Response4Data<NewStockListBean.DataBean>> getXgfx(@QueryMap Map<String, String> params);

    @GET("datacenter/xgxz/getKzzfx")
    RCall<Response4Data<NewBondListBean.DataBean>> getKzzfx(@QueryMap Map<String, String> params);

    @GET("datacenter/bkStock/getBkzdfb")
    RCall<Response4Data<IndexRiseBean>> getIndexZdf(@Query("boardType") String boardType);

    /**
     * Absolute URL on a quote host, so the base URL is ignored for this call.
     */
    @GET("https://stockapi.example/algoquote-api/api/v2/getGroup2")
    RCall<Response4List<SelfSelectTabsBean.DataBean>> getGroupStock(@QueryMap Map<String, String> params);

    /**
     * The single record and the profit list share the other/extract path. The list comes inside
     * the data part.
     */
    @GET("other/extract/getExtract")
    RCall<Response4Data<QuestionMoneyBean>> getQuestionMoney(@QueryMap Map<String, String> params);

    @GET("other/extract/getProfitDetail")
    RCall<Response4Data<List<QuestionProfitBean>>> getQuestionMoneyList(@QueryMap Map<String, String> params);

    /**
     * Reads users by several ids sent as form fields of a POST.
     */
    @FormUrlEncoded
    @POST("userapi/userapi/searchUserByAniuUids")
    RCall<Response4List<CommunityCollectUser>> getCollectUser(@FieldMap Map<String, String> params);

    /**
     * Reads topics by ids. The attention list below gives the followed items that these lookups
     * fill in.
     */
    @GET("/interaction/Rest/api/topic/searchByIds")
    RCall<Response4List<CommunityCollectTopicBean>> getCollectTopic(@QueryMap Map<String, String> params);

    @GET("interaction/Rest/api/attention/getList")
    RCall<Response4Data<CommunityCollectBean>> getAttentionList(@QueryMap Map<String, String> params);

    /**
     * Reads posts by their ids as a list of PostBean.
     */
    @GET("interaction/Rest/api/posts/searchByIds")
    RCall<Response4List<PostBean>> getPostsByIds(@QueryMap HashMap<String, String> params);

    /**
     * Same path as delPosts. This one reads a String data part and takes any Map, while delPosts
     * returns the untyped wrapper.
     */
    @GET("interaction/Rest/api/posts/delete")
    RCall<Response4Data<String>> deletePosts(@QueryMap Map<String, String> params);

    @GET("interaction/Rest/api/posts/delete")
    RCall<Response4Data> delPosts(@QueryMap HashMap<String, String> params);

    /**
     * The question calls in this group all use GET, including the saves and praises. Lists come
     * inside the data part as List of NewAnswerBean or MyQuestionBean.
     */
    @GET("other/question/queryQuestionByUser")
    RCall<Response4Data<List<MyQuestionBean>>> getMyQuestions(@QueryMap Map<String, String> params);

    @GET("other/question/queryQuestionById")
    RCall<Response4Data<NewAnswerBean>> getQuestionById(@QueryMap Map<String, String> params);

    @GET("other/answer/queryAnswerById")
    RCall<Response4Data<AnswerBean>> getAnswerById(@QueryMap Map<String, String> params);

    @GET("other/question/queryQuestion")
    RCall<Response4Data<List<NewAnswerBean>>> newQueryAnswered(@QueryMap Map<String, String> params);

    /**
     * Saving by GET puts the question text itself in the URL query.
     */
    @GET("other/question/saveQuestion")
    RCall<Response4Data<String>> saveQuestion(@QueryMap Map<String, String> params);

    @GET("other/answer/saveAnswer")
    RCall<Response4Data<String>> saveAnswer(@QueryMap Map<String, String> params);

    @GET("other/question/queryQuestionByAdvisor")
    RCall<Response4Data<List<NewAnswerBean>>> queryGuestQuestion(@QueryMap Map<String, String> params);

    /**
     * addPraise and delPraise take the same map and each read a String.
     */
    @GET("other/questionPraise/addPraise")
    RCall<Response4Data<String>> addPraise(@QueryMap Map<String, String> params);

    @GET("other/questionPraise/delPraise")
    RCall<Response4Data<String>> delPraise(@QueryMap Map<String, String> params);

    /**
     * Reads a List of NewGuestBean. searchGuestNew reads the SearchGuestBean type from a sibling
     * advisor path.
     */
    @GET("other/advisor/queryAdvisor?")
    RCall<Response4Data<List<NewGuestBean>>> askGuestNew(@QueryMap Map<String, String> params);

    @GET("other/advisor/queryAdvisorForSearch?")
    RCall<Response4Data<SearchGuestBean>> searchGuestNew(@QueryMap Map<String, String> params);

    /**
     * Searches guests by name and reads CommentGuestBean, the same type that getCommentGuest below
     * reads.
     */
    @GET("/search/productuserapi/searchUserByNameAll")
    RCall<Response4Data<CommentGuestBean>> searchGuestByName(@QueryMap Map<String, String> params);

    /**
     * Same path as searchProUsers, with a leading slash, read into a different type.
     */
    @GET("/search/productuserapi/searchProUsers")
    RCall<Response4Data<CommentGuestBean>> getCommentGuest(@QueryMap Map<String, String> params);

    /**
     * Saves the advisor by GET. subscribeGuest below takes the same map shape.
     */
    @GET("other/advisor/saveAdvisor")
    RCall<Response4Data<String>> wgGuestSave(@QueryMap Map<String, String> params);

    @GET("other/advisor/subscribeAdvisor")
    RCall<Response4Data<String>> subscribeGuest(@QueryMap Map<String, String> params);


    /**
     * Reads Adbean items, the same element type that the liveAct up call reads.
     */
    @GET("/search/advertiseapi/searchAdvertise")
    RCall<Response4List<Adbean>> searchAdvertise(@QueryMap Map<String, String> params);

    /**
     * Reads a String, the share QR code, from the applets path.
     */
    @GET("userapi/appletsApi/getWechatAppletsShareQrCode")
    RCall<Response4Data<String>> getWxShareQrCode(@QueryMap HashMap<String, String> params);

    /**
     * collectSet and collectCancel send form POSTs with the same map. setCollect and cancelCollect
     * earlier are GETs on the attention path.
     */
    @FormUrlEncoded
    @POST("interaction/Rest/api/collect/set")
    RCall<Response4Data<String>> collectSet(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("interaction/Rest/api/collect/cancel")
    RCall<Response4Data<String>> collectCancel(@FieldMap Map<String, String> params);

    /**
     * Reads a list of HotFundBean from the hot statistics path.
     */
    @GET("interaction/Rest/api/cummunity/hot-statictis/getHotFund")
    RCall<Response4List<HotFundBean>> getHotFund(@QueryMap HashMap<String, String> params);

    @GET("search/course/subscribe")
    RCall<Response4Data<String>> subscribeDzcjLivingData(@QueryMap HashMap<String, String> params);

    /**
     * online and offline share the /userapi/live path, and neither has a typed data part.
     */
    @GET("/userapi/live/online")
    RCall<Response4Data> online(@QueryMap Map<String, String> params);

    /**
     * Reads TeZhanKeTabsBean by the id in the map.
     */
    @GET("/search/prgScheduleApi/searchById")
    RCall<Response4Data<TeZhanKeTabsBean>> searchById(@QueryMap HashMap<String, String> params);

    /**
     * tradeInstruct reads StrategyNewOrderBean. addOrDelAttention toggles through a GET with no
     * typed data part.
     */
    @GET("product/tradeInstruct")
    RCall<Response4Data<StrategyNewOrderBean>> tradeInstruct(@QueryMap Map<String, String> params);

    @GET("product/addOrDelAttention")
    RCall<Response4Data> addOrDelAttention(@QueryMap Map<String, String> params);

    /**
     * Takes no parameters, so it fetches the full stock info set as AllGpInfoBean.
     */
    @GET("search/gpjbxx/searchAllGpjbxx?")
    RCall<Response4Data<AllGpInfoBean>> getAllGp();

    /**
     * Reads DZCJReplayData.DataBean items, the same element type as queryCurrentDatePrg.
     */
    @GET("/search/programapi/searchPrograms")
    RCall<Response4List<DZCJReplayData.DataBean>> queryDzcjReplayData(@QueryMap Map<String, String> params);

    @GET("/search/vodpkg/queryPage")
    RCall<Response4Data<DzcjReviewBean>> queryDzcjReviewData(@QueryMap Map<String, String> params);

    /**
     * Reads DzcjVipClassBean by the id in the HashMap.
     */
    @GET("search/prgScheduleApi/searchVipPrgScheduleById")
    RCall<Response4Data<DzcjVipClassBean>> getDzcjLivingData(@QueryMap HashMap<String, String> params);

    /**
     * The zqxs calls read the welfare data, the user's code and the profit items.
     * searchCodeByAniuUid types its data part only as Object.
     */
    @GET("/userapi/zqxs/searchWelfare")
    RCall<Response4Data<SearchWelfareBean.DataBean>> searchWelfare(@QueryMap Map<String, String> params);

    @GET("/userapi/zqxs/searchCodeByAniuUid")
    RCall<Response4Data<Object>> searchCodeByAniuUid(@QueryMap Map<String, String> params);

    @GET("/userapi/zqxs/searchProfitList")
    RCall<Response4Data<ZQXSMoney>> searchWelfareItems(@QueryMap Map<String, String> params);

    /**
     * Withdrawal requests go out as GETs and are read as BaseResponse, with no data part.
     * askForWgExtractCash does the same under the wgp path.
     */
    @GET("/userapi/zqxs/askForExtractCash")
    RCall<BaseResponse> askForExtractCash(@QueryMap Map<String, String> map);

    @GET("/userapi/wgp/askForWgExtractCash")
    RCall<BaseResponse> askForWgExtractCash(@QueryMap Map<String, String> map);

    /**
     * submitFeedBack and giveFeedback are form POSTs. submitFeedBack types its data part as
     * Object, and giveFeedback reads BaseResponse.
     */
    @FormUrlEncoded
    @POST("/userapi/feedback/save")
    RCall<Response4Data<Object>> submitFeedBack(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/userapi/feedback/giveFeedback")
    RCall<BaseResponse> giveFeedback(@FieldMap Map<String, String> params);

    /**
     * Reads FeedBackBean.DataBean by the filters in the map.
     */
    @GET("/userapi/feedback/search")
    RCall<Response4Data<FeedBackBean.DataBean>> getFeedBack(@QueryMap Map<String, String> params);

    /**
     * 按股票名称（names，逗号分隔）查询股票
     */
    @GET("/datacenter/stock/queryStockByNames")
    RCall<Response4Data<List<StockByNamesBean.DataBean>>> queryStockByNames(@QueryMap Map<String, String> params);

    /**
     * Records a share mark by GET with no typed data part. addShareRecord below records one by
     * form POST.
     */
    @GET("other/appletShareTraceApi/shareMark")
    RCall<Response4Data> shareRecord(@QueryMap HashMap<String, String> paramsMap);

    /**
     * myCourses, searchCourse and changeCourses all read a list of ClassesBean from different
     * paths.
     */
    @GET("/search/myCoursesApi/myCourse")
    RCall<Response4List<ClassesBean>> myCourses(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("activity/activityShare/save")
    RCall<Response4Data> addShareRecord(@FieldMap HashMap<String, String> param);

    @GET("/search/searchCourse/search")
    RCall<Response4List<ClassesBean>> searchCourse(@QueryMap Map<String, String> params);

    /**
     * The generic AnchorSSContent is read with AnchorCourse here, while querybyteacher reads it
     * with AnchorAlbum.
     */
    @GET("/search/ccVideo/searchByTeacherNew")
    RCall<Response4Data<AnchorSSContent<AnchorCourse>>> searchbyteacherNew(@QueryMap Map<String, String> paramsMap);

    /**
     * The ksxg calls read the index, the indicators and the board indicators, then save, modify or
     * delete a selection strategy. The save, modify and delete steps all go out as GETs and read a
     * String.
     */
    @GET("/datacenter/ksxg/getIndex")
    RCall<Response4Data<PlateChoseBean>> getIndex(@QueryMap HashMap<String, String> paramsMap);

    @GET("/datacenter/ksxg/getZb")
    RCall<Response4List<QuickSelectStockFactor.DataBean>> getZb(@QueryMap Map<String, String> paramsMap);

    @GET("/datacenter/ksxg/getBkzb")
    RCall<Response4List<BKZB>> getBkzb();

    /**
     * Creating a strategy sends the conditions as query parameters of saveXgCondition and reads
     * back a String.
     */
    @GET("/datacenter/ksxg/saveXgCondition")
    RCall<Response4Data<String>> createStrategy(@QueryMap HashMap<String, String> paramsMap);

    /**
     * Reads the result of a selection as NewXgResultBean.
     */
    @GET("/datacenter/ksxg/getXgResult")
    RCall<Response4Data<NewXgResultBean>> getXgResult(@QueryMap HashMap<String, String> paramsMap);


    @GET("/datacenter/ksxg/modifyMySelection")
    RCall<Response4Data<String>> modifyStrategy(@QueryMap HashMap<String, String> paramsMap);

    @GET("/datacenter/ksxg/delMySelection")
    RCall<Response4Data<String>> deleteStrategy(@QueryMap HashMap<String, String> paramsMap);

    /**
     * Reads a list of StockOneYearBean from getStockGraphs.
     */
    @GET("datacenter/bkStock/getStockGraphs")
    RCall<Response4List<StockOneYearBean>> getStockOneYear(@QueryMap HashMap<String, String> paramsMap);

    @GET("/datacenter/ksxg/getMySelection")
    RCall<Response4Data<MyStrategyBean>> getMyStrategy(@QueryMap HashMap<String, String> paramsMap);

    /**
     * Takes no parameters. The data part holds a List of RecommendStrategyBean.
     */
    @GET("/datacenter/ksxg/getStrategy")
    RCall<Response4Data<List<RecommendStrategyBean>>> getRecommendStrategy();

    /**
     * Reads the detail of a recommended strategy as RecommendStrategyDetailBean.
     */
    @GET("/datacenter/ksxg/getStrategyResult")
    RCall<Response4Data<RecommendStrategyDetailBean>> getStrategyResult(@QueryMap HashMap<String, String> paramsMap);

    /**
     * Takes no parameters and reads LivingFlows.DataBean.
     */
    @GET("/search/flow/getFlows")
    RCall<Response4Data<LivingFlows.DataBean>> getLivingFlows();


    /**
     * Reads UgcLivingAdBean.DataBean items from getAdForApp.
     */
    @GET("/search/advertiseapi/getAdForApp")
    RCall<Response4List<UgcLivingAdBean.DataBean>> getLivingAd(@QueryMap Map<String, String> params);


    /**
     * getSpId reads UGC_JGBBean, and getTYKData below reads a list of UGC_TZKBean.
     */
    @GET("/datacenter/servicePackage/getSpId")
    RCall<Response4Data<UGC_JGBBean>> getSpId(@QueryMap Map<String, String> params);

    @GET("/search/programapi/query")
    RCall<Response4List<UGC_TZKBean>> getTYKData(@QueryMap Map<String, String> params);

    /**
     * Marks messages as read by GET on sms/msg/read and reads a String.
     */
    @GET("sms/msg/read")
    RCall<Response4Data<String>> readMsg(@QueryMap HashMap<String, String> paramsMap);

    /**
     * Records listening by GET and reads a String.
     */
    @GET("/other/listen/saveListen")
    RCall<Response4Data<String>> listenSave(@QueryMap Map<String, String> paramsMap);

    /**
     * Sends identity data as form fields and reads BaseResponse with no data part.
     */
    @FormUrlEncoded
    @POST("/crm/customer/authentication")
    RCall<BaseResponse> authentication(@FieldMap Map<String, String> params);

    /**
     * Same three fields as updateCustomerInfo, but sent to submitCustomerInfo rather than
     * submitCustomerInfoNew.
     */
    @FormUrlEncoded
    @POST("crm/customer/submitCustomerInfo")
    RCall<Response4Data> inputCustomerInfo(@Field("aniuUid") String aniuUid, @Field("customerInfo") String customerInfo, @Field("autoConfirm") boolean autoConfirm);

    /**
     * Reads InterestSubscriptionListBean from the ForAniu variant of the collect path.
     */
    @GET("search/searchCourse/searchHaoKanCourseCollectForAniu")
    RCall<Response4Data<InterestSubscriptionListBean>> getCollectInterestList(@QueryMap HashMap<String, String> paramsMap);

    /**
     * Reads the full product data as StrategyProductInfoBean.
     */
    @GET("product/getProductInfoFull")
    RCall<Response4Data<StrategyProductInfoBean>> getProductInfo(@QueryMap Map<String, String> paramsMap);


    /**
     * Takes only aniuUid. The portfolio type comes back as a plain String.
     */
    @GET("/datacenter/investment/getPortfolioType")
    RCall<Response4Data<String>> getPortfolioType(@Query("aniuUid") String aniuUid);

    /**
     * Reads CeLueSiHeYiBean for the type given in the map.
     */
    @GET("/datacenter/investment/getMyPortfolioByType")
    RCall<Response4Data<CeLueSiHeYiBean>> getMyPortfolioByType(@QueryMap Map<String, String> paramsMap);

    /**
     * getMyPortfolioList reads Combine items. getMyPortfolioCount takes only aniuUid and reads
     * CombineCount.
     */
    @GET("product/bought/getMyPortfolioList")
    RCall<Response4List<Combine>> getMyPortfolioList(@QueryMap Map<String, String> paramsMap);

    @GET("product/bought/getMyPortfolioCount")
    RCall<Response4Data<CombineCount>> getMyPortfolioCount(@Query("aniuUid") String aniuUid);

    /**
     * Reads a String from getRedPointByType for the type given in the map.
     */
    @GET("datacenter/investment/getRedPointByType")
    RCall<Response4Data<String>> getRedPoint(@QueryMap Map<String, String> paramsMap);

    /**
     * Reads the portfolio explanation as StrategyExplainBean.
     */
    @GET("datacenter/investment/getPortfolioExplain")
    RCall<Response4Data<StrategyExplainBean>> getStrategyExplain(@QueryMap HashMap<String, String> paramsMap);


    /**
     * Same flows data as getFlowsByProductType but from crm/compliance/getFlows. It is a form
     * POST, so the filters travel in the body.
     */
    @FormUrlEncoded
    @POST("crm/compliance/getFlows")
    RCall<Response4List<ProductFlowBean.DataBean>> getProductFlow(@FieldMap Map<String, String> params);

    /**
     * Reads StrategyProductNoteBean from the send record path.
     */
    @GET("datacenter/investment/getSendRecordByTpfId")
    RCall<Response4Data<StrategyProductNoteBean>> getProductNoteInfo(@QueryMap Map<String, String> params);

    /**
     * Reads a String from searchSmkInfo.
     */
    @GET("search/searchCourse/searchSmkInfo")
    RCall<Response4Data<String>> searchSmkInfo(@QueryMap HashMap<String, String> paramsMap);

    /**
     * Reads HomeSearchPublicClass from searchStockTips.
     */
    @GET("search/prgScheduleApi/searchStockTips")
    RCall<Response4Data<HomeSearchPublicClass>> searchStockTips(@QueryMap Map<String, String> paramsMap);


    @GET("search/course/smkConfiginfo")
    RCall<Response4List<SubcrubeQueryNewBean>> querySmkConfiginfo(@QueryMap Map<String, String> paramsMap);


    /**
     * getJxgpcDetail and getJxgpcGgal both read lists of DxjxGpcDetailBean. One takes a map, the
     * other a single groupId.
     */
    @GET("datacenter/jxgpc/getJxgpcDetail")
    RCall<Response4List<DxjxGpcDetailBean>> getJxgpcDetail(@QueryMap HashMap<String, String> paramsMap);

    @GET("crm/customer/getStatusOfCustomerInfo")
    RCall<Response4Data<UserEvaluationLevelBean.DataBean>> getStatusOfCustomerInfo(@QueryMap Map<String, String> paramsMap);

    /**
     * Takes only configId and reads SecretCourseCouponBean.
     */
    @GET("crm/orderAct/getActConfig?")
    RCall<Response4Data<SecretCourseCouponBean>> getSecretCouponData(@Query("configId") String configId);

    /**
     * Same path and result type as getInfoBannerData.
     */
    @GET("search/informationNews/queryNewsFront")
    RCall<Response4Data<InformationBannerBean>> getDelicateBanner(@QueryMap Map<String, String> paramsMap);

    /**
     * Reads CollegeItemBean.DataBean items from getNewsList.
     */
    @GET("search/investmentApi/getNewsList")
    RCall<Response4List<CollegeItemBean.DataBean>> getNewsList(@QueryMap Map<String, String> paramsMap);

    /**
     * Reads the uninterested tags. unblock below lifts one, returning a String.
     */
    @GET("/search/investmentApi/college/getUninterestedTags")
    RCall<Response4Data<UninterestedTagsBean.DataBean>> getUninterestedTags(@QueryMap Map<String, String> paramsMap);

    @GET("/search/investmentApi/college/unblock")
    RCall<Response4Data<String>> unblock(@QueryMap Map<String, String> paramsMap);

    /**
     * Reads the product list as DxjxListBean. The groupId calls below read details for one group.
     */
    @GET("datacenter/jxgpc/getJxgpcProductList")
    RCall<Response4Data<DxjxListBean>> getDxjxList(@QueryMap HashMap<String, String> paramsMap);

    @GET("datacenter/jxgpc/getJxgpc")
    RCall<Response4List<DxjxGpcBean>> getJxgpc(@Query("groupId") String groupId);

    @GET("datacenter/jxgpc/getJxgpcGgal")
    RCall<Response4List<DxjxGpcDetailBean>> getJxgpcGgal(@Query("groupId") String groupId);


    /**
     * Reads DxjxSuccessRatio for one group.
     */
    @GET("datacenter/jxgpc/getSuccessRatio")
    RCall<Response4Data<DxjxSuccessRatio>> getSuccessRatio(@Query("groupId") String groupId);

    /**
     * The coupon calls read the count, then the usable and unusable coupons. Each list comes
     * inside the data part.
     */
    @GET("right/coupons/getUserCouponNumbers")
    RCall<Response4Data<UserDiscountCountBean>> getDiscountCount(@QueryMap Map<String, String> paramsMap);

    @GET("right/coupons/getUserCouponList")
    RCall<Response4Data<List<DiscountBean>>> getDiscountList(@QueryMap Map<String, String> paramsMap);

    @GET("right/coupons/getUnavailableCoupons")
    RCall<Response4Data<List<DiscountBean>>> getOverdueCouponList(@QueryMap Map<String, String> paramsMap);

    /**
     * Sends the data as form fields and reads BaseResponse.
     */
    @FormUrlEncoded
    @POST("/userapi/feedback/banInfo")
    RCall<BaseResponse> banInfo(@FieldMap Map<String, String> paramsMap);

    /**
     * Counts a play by GET with no typed data part. addScreenshotLog below logs by GET the same
     * way.
     */
    @GET("search/ccVideo/addPlayCount")
    RCall<Response4Data> addPlayCount(@QueryMap HashMap<String, String> paramsMap);

    @GET("product/screenshotLog/addScreenshotLog")
    RCall<Response4Data> addScreenshotLog(@QueryMap Map<String, String> params);

    /**
     * Takes no parameters and reads AliyunVoiceTokenBean from the product token path.
     */
    @GET("product/token/aliyunVoiceToken")
    RCall<Response4Data<AliyunVoiceTokenBean>> aliyunVoiceToken();

    /**
     * Reads the general search result as SearchData.
     */
    @GET("/overallsearch/aniuSearch")
    RCall<Response4Data<SearchData>> aniuSearch(@QueryMap Map<String, String> params);

    /**
     * Same path as aniuSearchItem and aniuSearchPlatItem. This version reads SearchItemData, so
     * the map must request results of that shape.
     */
    @GET("/overallsearch/aniuSearchItem")
    RCall<Response4Data<SearchItemData>> aniuSearchByType(@QueryMap Map<String, String> params);

    /**
     * Same path as aniuSearchByType, read as SearchStokeData.
     */
    @GET("/overallsearch/aniuSearchItem")
    RCall<Response4Data<SearchStokeData>> aniuSearchItem(@QueryMap Map<String, String> params);

    /**
     * Same path again. The nested generic, a SearchDataByType of a List of
     * SearchData.IndexBasePeriodsBean, is passed whole to the converter.
     */
    @GET("/overallsearch/aniuSearchItem")
    RCall<Response4Data<SearchDataByType<List<SearchData.IndexBasePeriodsBean>>>> aniuSearchPlatItem(@QueryMap Map<String, String> params);

    @GET("/search/njxyHome/changeCourses")
    RCall<Response4List<ClassesBean>> changeCourses(@QueryMap Map<String, String> params);

    /**
     * The key is aniuuid in lower case. The reply is read as Response4MapList of Lable.
     */
    @GET("search/courseapi/searchCourseLabels")
    RCall<Response4MapList<Lable>> courseLabels(@Query("aniuuid") String aniuuid);

    /**
     * Same prgScheduleApi detail path as getDzcjLivingDetail, with a leading slash, and read as
     * AniuCCliveList.
     */
    @GET("/search/prgScheduleApi/detail")
    RCall<Response4Data<AniuCCliveList>> detail(@QueryMap HashMap<String, String> paramsMap);

    /**
     * Parameters follow the declared order, and nulls are skipped. For example, (2, null, "d1")
     * requests ...doDialog?page=2&deviceId=d1, and the reply is read as Banner.
     */
    @GET("search/advertiseapi/doDialog")
    RCall<Response4Data<Banner>> doDialog(@Query("page") int page, @Query("aniuUid") String aniuUid, @Query("deviceId") String deviceId);

    /**
     * Takes no parameters and reads a list of AnztDyLivingBean.
     */
    @GET("other/tiktokApi/onlineList")
    RCall<Response4List<AnztDyLivingBean>> getAnztDYLivingData();

    /**
     * Reads NewCollectsBean.DataBean from searchCollectsNew.
     */
    @GET("/search/transcriptApi/searchCollectsNew")
    RCall<Response4Data<NewCollectsBean.DataBean>> getCollectList(@QueryMap HashMap<String, String> paramsMap);

    /**
     * The contract detail comes back as a list of plain strings.
     */
    @GET("crm/contract/getContractDetail")
    RCall<Response4List<String>> getContractDetail(@QueryMap Map<String, String> params);

    /**
     * Reads FastRecommendClassBean from njdxRecommend.
     */
    @GET("search/ccVideo/njdxRecommend")
    RCall<Response4Data<FastRecommendClassBean>> getFastDetailClass(@QueryMap Map<String, String> params);

    /**
     * getFastDiscuss reads FastDiscussBean.DataBean. getFastDiscussById reads one nested
     * KuaipingBean.
     */
    @GET("search/kuaipingapi/searchKpsByApp")
    RCall<Response4Data<FastDiscussBean.DataBean>> getFastDiscuss(@QueryMap Map<String, String> params);

    @GET("search/kuaipingapi/searchKuaipingById")
    RCall<Response4Data<FastDiscussBean.DataBean.KuaipingBean>> getFastDiscussById(@QueryMap Map<String, String> params);

    /**
     * Takes no parameters and reads a String from findLastSmkCourse.
     */
    @GET("search/prgScheduleApi/findLastSmkCourse")
    RCall<Response4Data<String>> getFindLastSmkCourse();

    /**
     * Reads WelfareStocksBean.DataX from getFreeCodeAuthority.
     */
    @GET("/right/freeCodeAuthority/getFreeCodeAuthority")
    RCall<Response4Data<WelfareStocksBean.DataX>> getFreeCodeAuthority(@QueryMap Map<String, String> params);

    /**
     * Absolute URL on the fund host, with a single id parameter.
     */
    @GET("https://fundapi.example/fund/getFundAnnouncementById")
    RCall<Response4Data<FundNoticeBean>> getFundNoticeDetail(@Query("id") String id);

    /**
     * The name fills the path segment and is percent-encoded. For example, a/b becomes a%2Fb, so
     * it stays one segment. Retrofit throws IllegalArgumentException if name is null.
     */
    @GET("product/home/carouselAndNavigation/{name}?")
    RCall<Response4Data<HomeTopDataBean.DataBean>> getHomeTopData(@Path("name") String name, @QueryMap Map<String, String> paramsMap);

    /**
     * getIntegral and getIntegralDetail are form POSTs. getIntegral reads a List of IntegralBean
     * inside the data part.
     */
    @FormUrlEncoded
    @POST("develop/integral/searchUserIntegralTypes")
    RCall<Response4Data<List<IntegralBean>>> getIntegral(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST("develop/integral/searchUserIntegralDetails")
    RCall<Response4Data<IntegralDetailBean>> getIntegralDetail(@FieldMap HashMap<String, String> paramsMap);

    /**
     * Reads InterestDetailBean by the id in the map.
     */
    @GET("search/prgScheduleApi/searchVodById")
    RCall<Response4Data<InterestDetailBean>> getInterestDetail(@QueryMap HashMap<String, String> paramsMap);

    @GET("datacenter/ksxj/forward")
    RCall<ResponseBody> getKsxjData(@Query("url") String url);

    /**
     * Takes no parameters and reads TeacherLiveInfo.
     */
    @GET("/search/programapi/searchLiveMan")
    RCall<Response4Data<TeacherLiveInfo>> getLiveMan();

    /**
     * Reads AttentionGuestBean from searchMyGuests.
     */
    @GET("/search/prouserapi/searchMyGuests")
    RCall<Response4Data<AttentionGuestBean>> getMyGuestUser(@QueryMap Map<String, String> params);

    /**
     * Reads a List of NewAnswerBean inside the data part, the same element type as the other
     * question lists.
     */
    @GET("other/question/queryQuestionByListener")
    RCall<Response4Data<List<NewAnswerBean>>> getMyListen(@QueryMap Map<String, String> params);

    /**
     * Takes only aniuUid and reads UserManagerTopicBean.
     */
    @GET("interaction/Rest/api/topic/leader/queryMyTopicCircle")
    RCall<Response4Data<UserManagerTopicBean>> getMyManagerTopic(@Query("aniuUid") String aniuUid);

    /**
     * getPlayUrl and getccplayurl read the same VideoUrlBean.DataBean from different paths.
     */
    @GET("/search/dianbo/getPlayUrl")
    RCall<Response4Data<VideoUrlBean.DataBean>> getPlayUrl(@QueryMap Map<String, String> params);

    /**
     * Reads the push settings by aniuUid. setPushSetting writes them to the sms/msg-push/setting
     * path.
     */
    @GET("sms/msg-push/getSetting")
    RCall<Response4Data<PushSettingBean>> getPushSetting(@Query("aniuUid") String aniuUid);

    /**
     * getReportDetail reads one ReportBean.ReportData by id. getReportList reads the enclosing
     * ReportBean.
     */
    @GET("search/debateApi/getDetail")
    RCall<Response4Data<ReportBean.ReportData>> getReportDetail(@Query("id") String id);

    @GET("search/debateApi/search")
    RCall<Response4Data<ReportBean>> getReportList(@QueryMap HashMap<String, String> paramsMap);

    /**
     * Reads StrategyDetailBean by the id in the map.
     */
    @GET("datacenter/investment/queryStrategyById")
    RCall<Response4Data<StrategyDetailBean>> getStrategyDetail(@QueryMap HashMap<String, String> paramsMap);

    /**
     * A null topicName leaves the parameter out of the URL.
     */
    @GET("interaction/Rest/api/topic/leader/getDetail")
    RCall<Response4Data<TopicMasterBean>> getTopicMaster(@Query("topicName") String topicName);

    /**
     * Status lookups are form POSTs. The reply is read as the nested TopicBean.Trans type.
     */
    @FormUrlEncoded
    @POST("interaction/Rest/api/i-statistic/getUserProjStatus")
    RCall<Response4Data<TopicBean.Trans>> getUserProjStatus(@FieldMap Map<String, String> paramsMap);

    @GET("/search/ccVideo/getccPlayUrlForAndroid")
    RCall<Response4Data<VideoUrlBean.DataBean>> getccplayurl(@QueryMap Map<String, String> params);

    /**
     * Hides a class by GET and reads a String.
     */
    @GET("/search/myCoursesApi/hideClass")
    RCall<Response4Data<String>> hideClass(@QueryMap Map<String, String> params);

    /**
     * The key is aniuuid in lower case. The reply is read as SbBean.
     */
    @GET("/search/myCoursesApi/isOnLive")
    RCall<Response4Data<SbBean>> isOnLive(@Query("aniuuid") String aniuuid);

    /**
     * Reads the user's subscriptions as InvestBean items, the same type as recommend and
     * portfolioSearch.
     */
    @GET("product/subscribe/mySubscription")
    RCall<Response4List<InvestBean>> mySubscription(@QueryMap Map<String, String> params);

    /**
     * Response4Map holds fastjson JSONArray values, so the converter must produce fastjson types
     * for them.
     */
    @GET("/search/njxyHome/page")
    RCall<Response4Map<JSONArray>> njdxHome(@Query("aniuuid") String aniuuid);

    @GET("/userapi/live/offline")
    RCall<Response4Data> offline(@QueryMap Map<String, String> params);

    /**
     * publishPost sends the post by form POST. saveDraft, further down, sends it by GET. Both read
     * the saved post as PostBean.
     */
    @FormUrlEncoded
    @POST("interaction/Rest/api/posts/saveAndPublish")
    RCall<Response4Data<PostBean>> publishPost(@FieldMap HashMap<String, String> params);

    /**
     * Reads comments addressed to the user as CommentMeBean. queryMyComments reads the user's own
     * comments as a list.
     */
    @GET("interaction/Rest/api/posts/queryMytzComments")
    RCall<Response4Data<CommentMeBean>> queryCommentsToMe(@QueryMap HashMap<String, String> params);

    /**
     * Reads SearchFundBean.DataDTO items from queryFund.
     */
    @GET("/search/fund/queryFund")
    RCall<Response4List<SearchFundBean.DataDTO>> queryFund(@QueryMap Map<String, String> params);

    @GET("interaction/Rest/api/posts/queryMyComments")
    RCall<Response4List<MyCommentBean>> queryMyComments(@QueryMap HashMap<String, String> params);

    /**
     * Reads APPUpdataBean.DataBean from queryPackageUrl.
     */
    @GET("userapi/package/queryPackageUrl")
    RCall<Response4Data<APPUpdataBean.DataBean>> queryPackageUrl(@QueryMap Map<String, String> params);

    /**
     * Reads ReliveChatBean from queryRaceLiveRecComments.
     */
    @GET("interaction/Rest/api/comment/queryRaceLiveRecComments")
    RCall<Response4Data<ReliveChatBean>> queryReliveComment(@QueryMap Map<String, String> params);

    /**
     * Reads JinGuBaoBean.DataBean items for the user.
     */
    @GET("product/servicePackage/queryServicePackageByAniuUid")
    RCall<Response4List<JinGuBaoBean.DataBean>> queryServicePackageByAniuUid(@QueryMap Map<String, String> params);

    /**
     * Reads the same BaseContentListBean of NewStrategyBean type as queryNewStrategy, from
     * queryTgdz.
     */
    @GET("datacenter/investment/queryTgdz")
    RCall<Response4Data<BaseContentListBean<NewStrategyBean>>> queryTGDZNewStrategy(@QueryMap Map<String, String> paramsMap);

    /**
     * One GET path both sets and cancels a reminder. The map decides which happens, and the reply
     * is a String.
     */
    @GET("search/course/remindOrCancel")
    RCall<Response4Data<String>> remindCourse(@QueryMap Map<String, String> params);

    /**
     * Absolute URL on the sms host. The body is read straight into ArticleToPicBean with no
     * wrapper.
     */
    @GET("https://sms.example/article_share")
    RCall<ArticleToPicBean> saveArticleToPicShare(@QueryMap HashMap<String, String> paramsMap);

    /**
     * Saving a draft by GET puts the post content in the URL query, unlike publishPost, which
     * sends it in a form body.
     */
    @GET("interaction/Rest/api/posts/saveAsDraft")
    RCall<Response4Data<PostBean>> saveDraft(@QueryMap HashMap<String, String> params);

    /**
     * searchCerts, searchConcernedAttTrans and searchGuestCerts all read
     * TranscriptsOtherBean.DataBean from different paths.
     */
    @GET("search/anzt/searchCerts")
    RCall<Response4Data<TranscriptsOtherBean.DataBean>> searchCerts(@QueryMap Map<String, String> params);

    @GET("search/transcriptApi/searchAttTrans")
    RCall<Response4Data<TranscriptsOtherBean.DataBean>> searchConcernedAttTrans(@QueryMap Map<String, String> params);

    /**
     * A null labels value leaves the parameter out. The count is read as an Integer.
     */
    @GET("product/searchCount")
    RCall<Response4Data<Integer>> searchCount(@Query("labels") String labels);

    /**
     * Reads the same TranscriptBean.DataBean type as searchAniuTranscripts, from searchJpTrans.
     */
    @GET("search/transjpApi/searchJpTrans")
    RCall<Response4Data<TranscriptBean.DataBean>> searchDelicateTranscripts(@QueryMap Map<String, String> params);

    /**
     * Reads VideoSchoolListBean.DataBean from searchForLabel.
     */
    @GET("search/prgScheduleApi/searchForLabel")
    RCall<Response4Data<VideoSchoolListBean.DataBean>> searchForLabel(@QueryMap Map<String, String> params);

    @GET("search/transcriptApi/searchByAniuUid")
    RCall<Response4Data<TranscriptsOtherBean.DataBean>> searchGuestCerts(@QueryMap Map<String, String> params);

    /**
     * Reads ArticleChildSchoolBean.DataBean from searchInvestments.
     */
    @GET("search/investmentApi/searchInvestments")
    RCall<Response4Data<ArticleChildSchoolBean.DataBean>> searchInvestments(@QueryMap Map<String, String> params);

    /**
     * Reads NewPostBean, while getUserPosts reads UserPostBean from posts/query.
     */
    @GET("interaction/Rest/api/posts/search")
    RCall<Response4Data<NewPostBean>> searchPosts(@QueryMap HashMap<String, String> params);

    /**
     * Reads IMSearchUserInfoBean.DataBean by aniuUid in the map.
     */
    @GET("/userapi/userapi/searchUserInfoByAniuUid")
    RCall<Response4Data<IMSearchUserInfoBean.DataBean>> searchUserInfoByAniuUid(@QueryMap Map<String, String> params);

    /**
     * Reads CCContentBean.DataBean from vodpkg/findOne.
     */
    @GET("/search/vodpkg/findOne")
    RCall<Response4Data<CCContentBean.DataBean>> searchVodById(@QueryMap Map<String, String> params);

    /**
     * Sends a form POST to sms/msg-push/setting. setPushSettingLocal below is declared the same
     * way in every respect.
     */
    @FormUrlEncoded
    @POST("sms/msg-push/setting")
    RCall<Response4Data<String>> setPushSetting(@FieldMap HashMap<String, String> params);

    /**
     * Same path, verb, parameter type and result type as setPushSetting. Only the method name
     * differs.
     */
    @FormUrlEncoded
    @POST("sms/msg-push/setting")
    RCall<Response4Data<String>> setPushSettingLocal(@FieldMap HashMap<String, String> params);
}
