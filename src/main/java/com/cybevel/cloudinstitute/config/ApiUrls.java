/*
 * Holds the app's server endpoint addresses as public static String fields and lets the whole set
 * be pointed at another server while the app runs. Fields built as baseUrl plus a path are
 * absolute addresses fixed when the class initializes, while fields holding only a path such as
 * "/api/..." carry no host. setBaseUrl walks every public static String field by reflection and
 * swaps the scheme-and-host prefix of each absolute value for the new address, leaving host-less
 * values unchanged, then stores the new address in baseUrl itself. Because every field is mutable
 * and shared, one call to setBaseUrl changes what every later reader of these fields sees.
 */
package com.cybevel.cloudinstitute.config;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ApiUrls {

    /**
     * Starting address, with no trailing slash, that the absolute fields below are built from.
     * Static initializers run in source order, so this must stay declared above every field that
     * concatenates it. setBaseUrl ends by overwriting it with exactly the address it was given.
     */
    public static String baseUrl = "http://app.example";
    public static String BASE_URL = baseUrl, IMAGE_BASE_URL = baseUrl, IMAGE_HOST = baseUrl, IMG_BASE_URL = baseUrl,
            BASE_IMAGE_URL = baseUrl, imageBaseUrl = baseUrl, SERVER_URL = baseUrl, FULL_BASE_URL = baseUrl;

    // 获取类别tree列表
    public static String categoryListUrl = baseUrl + "/api/category/category_list";
    // 获取不同类别下试卷列表
    public static String testPaperIndexUrl = "/api/testpaper/testpaper_index3";
    // 获取题详情
    public static String questionShowUrl = "/api/testpaper/question/show";
    // 获取试题列表
    public static String testItemsUrl = baseUrl + "/api/testitems";
    // 课程详情
    public static String packageDetailUrl = baseUrl + "/api/package/package_detail";
    public static String feedbackAddUrl = "/api/feedback/add";
    // 登录
    public static String signinUrl = baseUrl + "/api/user/signin";
    // 注册(新)
    public static String registerUrl = "/api/user/register/reg_m";
    // 已做列表收藏
    public static String collectUrl = "/api/testitems/user_collect";
    public static String collectUrl1 = "/api/testitems/user_collect1";
    public static String questionCollectUrl1 = "/api/testpaper/question/user_collect1";
    // 删除收藏
    public static String deleteCollectUrl = baseUrl + "/api/testitems/delete_collect";
    // 保存收藏
    public static String saveCollectUrl = baseUrl + "/api/testitems/save_collect";
    //移除题收藏
    public static String questionDeleteCollectUrl = "/api/testpaper/question/delect_collect";
    //保存题收藏
    public static String questionCollectUrl = "/api/testpaper/question/question_collect";
    //获取当前题的收藏状态
    public static String isQuestionCollectedUrl = "/api/testpaper/question/is_collect";
    // 获取试题之后提交
    public static String postOptUrl = "/api/testitems/postOpt";
    public static String resultUrl = "/api/testitems/result";
    public static String questionListUrl = "/api/testpaper/question/list3";
    // 做完测试卷的试题并提交
    public static String questionPostOptUrl = "/api/testpaper/question/postOpt1";
    // 显示成绩
    public static String testPaperResultUrl = "/api/testpaper/testpaper_result3";
    // 提交每日一练的记录
    public static String everydayPostOptUrl = "/api/user/learning/everyday_postopt";
    // 试卷的试题收藏列表
    public static String collectQuestionsUrl = "/api/testpaper/question/collect_questions";
    public static String collectQuestions2Url = baseUrl + "/api/testpaper/question/collect_questions2";
    public static String collectTestItemsUrl = "/api/testitems/collect_testitems";
    // 确认订单
    public static String confirmOrderUrl = "/api/order/confirm_order";
    // 提交订单
    public static String submitPackageUrl = "/api/order/submit_package";
    // 获取用户信息
    public static String userInfoUrl = baseUrl + "/api/user/user_info";
    public static String goldActivityUrl = "/api/gold/gold_activity";
    // 支付回调
    public static String rechargePaybackUrl = "/api/recharge/payback";
    // 提交试卷
    public static String submitTestPaperUrl = "/api/order/submit_testpaper";
    // 学习记录
    public static String learningResultListUrl = baseUrl + "/api/user/learning/result_list";
    public static String askTestItemsListUrl = "/api/ask/testitems_list";
    // 发布
    public static String addAskUrl = baseUrl + "/api/ask/add_ask";
    public static String askItemUrl = "/api/ask/ask_item";
    // 钉住求助
    public static String addAttentionUrl = "/api/ask/attention/add_attention";
    // 取消钉住求助
    public static String delAttentionUrl = "/api/ask/attention/del_attention";
    // 添加
    public static String askAddMsgUrl = "/api/ask/add_msg";
    public static String askTopCountUrl = "/api/ask/top_count";

    // 答疑问答
    public static String questionMsgAddUrl = baseUrl + "/api/questionmsg/addmsg";
    // 评论消息列表
    public static String questionMsgListUrl = "/api/questionmsg/list";
    // 评论点赞
    public static String questionMsgTopUrl = "/api/questionmsg/topmsg";
    // 上传图片文件
    public static String uploadPicUrl = "/api/web/upload_pic";
    // wap端专用上传图片文件
    public static String wxUploadPicPUrl = "/wx/web/uploadPic_P";
    // wap端专用上传图片文件
    public static String wxUploadPicUrl = "/wx/web/upload_pic";
    // wx端审核
    public static String wxReviewUrl = "/wx/web/review";

    /**
     * Query-string fragment rather than an address; it starts with neither a scheme nor a slash,
     * so setBaseUrl writes it back unchanged even though it is a public static String field.
     */
    public static String pathParamSuffix = "?path=";
    // 修改用户信息
    public static String updateUserUrl = baseUrl + "/api/user/update_user";
    public static String noticeListUrl = "/api/notice/list";
    // 问答
    public static String userAskUrl = "/api/user/user_ask";
    // 关注问答
    public static String userAttentionUrl = "/api/user/user_attention";
    // 修改密码
    public static String updatePasswordUrl = "/api/user/update_password";
    // 我的订单
    public static String userOrder3Url = "/api/user/user_order3";
    // 找回密码
    public static String retrievePasswordUrl = "/api/user/retrieve_password";
    /**
     * From here the block mixes forms: this payment path and the three below it with no baseUrl
     * are bare paths, while noticeTotalCountUrl, testItemsFeedbackAddUrl and bookPackageUrl are
     * absolute and are the only ones in this run that follow a host change.
     */
    public static String wxPayOrderUrl = "/api/wxpay/gotoWXPayOrder";
    public static String noticeTotalCountUrl = baseUrl + "/api/notice/totalCount";
    public static String testItemsFeedbackAddUrl = baseUrl + "/api/testitemsFeedback/add";
    public static String bookPackageUrl = baseUrl + "/api/book/book_package1";
    public static String askIndexUrl = "/api/ask/ask_index1";
    public static String shopShowUrl = "/api/shop/show";
    public static String bookListUrl = "/api/book/list";
    public static String shopTestPaperUrl = "/api/testpaper/shop_testpaper";

    // 类别树
    public static String categoryTreeUrl = "/api/category/tree_json";
    // 提交教材订单
    public static String submitBookUrl = "/api/order/submit_book";
    // 教材详情
    public static String bookItemUrl = "/api/book/book_item1";

    // 获取课程视频
    public static String courseVideoUrl = "/ios/course/course_video";

    // 分享
    public static String addShareUrl = "/api/shareLog/add_share";
    // 分享回调
    public static String shareCallbackUrl = "/api/shareLog/share_callback";
    // 积分等级详细列表
    public static String levelInfoUrl = "/api/user/level_info2";
    // 获取积分任务获取金币
    public static String missionGoldGetUrl = "/api/user/mission/gold_get";
    // 签到
    public static String checkInUrl = "/api/user/check_in";
    public static String userLevelIndexUrl = "/api/user/user_level_index2";

    public static String adImageUrl = "/api/advertisement/ad_img";
    // 邀请码显示
    public static String inviteShowCodeUrl = "/api/user/invite/show_code";
    public static String questionMsgTotalCountUrl = "/api/questionmsg/total_count";
    // 邀请码保存
    public static String inviteSaveLogUrl = "/api/user/invite/save_log";
    // 自己的问题列表
    public static String askMyMsgListUrl = "/api/ask/my_msg_list";
    // 自己的评论列表
    public static String questionMsgMyListUrl = "/api/questionmsg/my_list";
    // 评论列表删除
    public static String questionMsgDelUrl = "/api/questionmsg/del_msg";
    // 问题列表删除
    public static String askDelMsgUrl = "/api/ask/del_msg";
    // 删除自己的问题
    public static String askDelUrl = "/api/ask/del_ask";
    // 修改问答
    public static String askEditUrl = "/api/ask/edit_ask";
    // 投票回调
    public static String voteCallbackUrl = "/api/user/vote/callback";
    public static String shortMenuListUrl = "/api/shortmenu/list1";
    // 获取课程视频
    public static String videoCourseListUrl = "/api/video/course_list";
    // 提交课程
    public static String submitCourseUrl = "/api/order/submit_course";

    public static String groupBuyingInfoUrl = "/api/groupbuying/show_info";
    public static String groupBuyingInfo1Url = "/api/groupbuying/show_info1";

    public static String vipIntroduceUrl = "/api/groupbuying/vip_introduce";
    public static String versionUpdateUrl = "/api/version/update";
    public static String payGroupUrl = "/api/wxpay/pay_group";
    /**
     * Bare path for creating a payment order, whereas alipayPayUrl further down is absolute, so
     * only the latter is rewritten by setBaseUrl.
     */
    public static String alipayCreateOrderUrl = "/api/aliopen/alipay/getCreatePayOrder";
    public static String vipAddrPayUrl = "/api/wxpay/vip_addr";
    public static String myAddressUrl = "/api/userAddress/my_addr";
    /**
     * In the address block, addressItemUrl and delAddressUrl are absolute while myAddressUrl and
     * addAddressUrl beside them are bare paths.
     */
    public static String addressItemUrl = baseUrl + "/api/userAddress/addr_item";
    public static String addAddressUrl = "/api/userAddress/add_addr";
    public static String delAddressUrl = baseUrl + "/api/userAddress/del_addr";
    public static String vipAddAskUrl = baseUrl + "/api/vipAsk/vip_add_ask";
    public static String vipAskListUrl = "/api/vipAsk/vip_ask_list";
    public static String vipAskIndexUrl = baseUrl + "/api/vipAsk/vip_ask_index";
    public static String restIntegralUrl = baseUrl + "/api/user/rest_integral";
    public static String rechargeIntegralUrl = baseUrl + "/api/user/recharge_integral";
    public static String askAcceptMsgUrl = baseUrl + "/api/ask/accept_msg";
    public static String signinIsGetUrl = baseUrl + "/api/user/signin/is_get";
    public static String signinGettingUrl = baseUrl + "/api/user/signin/getting";
    public static String signinAppOpenUrl = baseUrl + "/api/user/signin/app_open";
    public static String rankingLearningUrl = baseUrl + "/api/user/ranking/learning";
    public static String rankingKnowUrl = baseUrl + "/api/user/ranking/know";
    public static String rankingPackageReceiveUrl = baseUrl + "/api/user/ranking/packageReceive";
    public static String listAnswerUrl = baseUrl + "/api/testpaper/question/list_answer";
    /**
     * submitRemainUrl and userOrderUrl below are bare paths inside a run of fields otherwise built
     * from baseUrl.
     */
    public static String submitRemainUrl = "/api/order/submit_remain";
    public static String earningsLogUrl = baseUrl + "/api/user/earnings_log";
    public static String userOrderUrl = "/api/order/user_order";
    /**
     * Absolute, unlike the bare-path adImageUrl under the same advertisement prefix.
     */
    public static String shareImageUrl = baseUrl + "/api/advertisement/share_img";
    public static String cssStyleUrl = baseUrl + "/api/testpaper/question/css_style";
    public static String checkAccountUrl = baseUrl + "/api/user/register/check_account";
    /**
     * Holds the same address as alipayPayCommonUrl; each is a separate field rewritten on its own
     * by setBaseUrl, so both still match after a host change.
     */
    public static String alipayPayUrl = baseUrl + "/api/payment/alipay/pay";
    public static String listParseUrl = baseUrl + "/api/testpaper/question/list_parse3";

    /**
     * Bare path, while the rest of this block is built from baseUrl.
     */
    public static String payDefenseUrl = "/api/wxpay/pay_defense";
    public static String sendMessageUrl = baseUrl + "/api/user/sendMessage/send";
    public static String everydayQuestionListUrl = baseUrl + "/api/user/learning/everyday_qlist2";
    public static String questionList1Url = baseUrl + "/api/testitems/q_list1";
    public static String questionListParseUrl = baseUrl + "/api/testitems/q_listparse1";
    public static String bookListAllUrl = baseUrl + "/api/book/book_list";

    public static String reviewItemsUrl = baseUrl + "/api/book/review_items";
    public static String errorItemsUrl = baseUrl + "/api/book/error_items";
    public static String missionListUrl = baseUrl + "/api/user/mission/list_v3";
    public static String groupBuyingUserVipUrl = baseUrl + "/api/groupbuying/user_vip";
    public static String vipAskMyMsgListUrl = baseUrl + "/api/vipAsk/vip_my_msg_list";
    public static String announcementListUrl = baseUrl + "/api/announcement/list1";
    public static String practiceExtractSetUrl = baseUrl + "/api/intelligent/practice/extract_set";
    public static String practiceExtractInfoUrl = baseUrl + "/api/intelligent/practice/extract_info";
    public static String practiceListUrl = baseUrl + "/api/intelligent/practice/list1";

    public static String practicePostExamUrl = baseUrl + "/api/intelligent/practice/post_exam";
    public static String practiceQuestionListUrl = baseUrl + "/api/testitems/practice_question_list";
    public static String practiceQuestionPostUrl = baseUrl + "/api/testitems/practice_question_post";
    public static String errorQuestionListUrl = baseUrl + "/api/testitems/error_question_list";
    public static String studyIndexUrl = baseUrl + "/api/testitems/study_index";
    public static String learningReportPageUrl = baseUrl + "/api/user/report/learning_page";
    public static String packageHeadUrl = baseUrl + "/api/package/package_head1";
    public static String circleIndexListUrl = baseUrl +"/api/friends/circle/index_list";
    public static String circleIndexList1Url = baseUrl +"/api/friends/circle/index_list1";

    public static String userFollowUrl = baseUrl + "/api/user/attention";
    public static String circleHomepageUrl = baseUrl + "/api/friends/circle/personal_homepage";
    public static String attentionListUrl = baseUrl + "/api/user/attention_list";
    public static String circleCloseRecommendUrl = baseUrl +"/api/friends/circle/close_recommend";
    public static String askHotTopCountUrl = baseUrl +"/api/ask/ask_top_count";
    public static String askUserListUrl = baseUrl +"/api/ask/user_list";
    public static String askDetailUrl = baseUrl +"/api/ask/detail";
    public static String askMsgListUrl = baseUrl +"/api/ask/msg_list";
    public static String askTopListUrl = baseUrl +"/api/ask/top_list";
    public static String updateCategoryUrl = baseUrl +"/api/user/update_category";

    public static String askDelDynamicUrl = baseUrl +"/api/ask/del_dynamic";
    public static String testPaperCategoryListUrl = baseUrl + "/api/testpaper/category_list";
    public static String callVipUrl = baseUrl + "/api/groupbuying/call_vip";

    public static String topicListByNameUrl = baseUrl +"/api/topic/list_by_name";

    // 话题广场添加话题
    public static String topicAddUrl = baseUrl +"/api/topic/add";
    // app签退
    public static String signinAppSignoutUrl = baseUrl + "/api/user/signin/app_signout";

    // 话题广场列表
    public static String topicSquareUrl = baseUrl +"/api/topic/square";

    // 单个话题信息获取
    public static String topicDetailUrl = baseUrl +"/api/topic/detail";

    public static String topicHomeUrl = baseUrl +"/api/topic/home_topic";

    public static String testItemsIndexUrl = baseUrl +"/api/testitems/index1";

    public static String askTestItemShareUrl = baseUrl +"/api/ask/testitem_share";

    public static String shareLogTopicUrl = baseUrl +"/api/shareLog/topic";

    /**
     * Its path is the common prefix of the bare paths in questionShowUrl, questionListUrl and the
     * other /api/testpaper/question endpoints, but unlike them it carries the host.
     */
    public static String testPaperQuestionUrl = baseUrl + "/api/testpaper/question";


    //获取所有院校列表
    public static String collegeListUrl = baseUrl + "/api/goods/college_list";
    //获取所有专业列表
    public static String majorListUrl = baseUrl + "/api/goods/major_list";

    //显示具体拼团信息
    public static String groupBuyingDetailUrl = baseUrl + "/api/groupbuying/groupbuying_info";
    //领取支付宝优惠券接口
    public static String alipayCouponGetUrl = baseUrl + "/api/coupon/alipay_coupon_get";

    //注册并领取优惠券
    public static String couponRegisterUrl = baseUrl + "/api/coupon/coupon_register";

    //支付宝授权
    public static String alipayAuthUrl = baseUrl + "/api/payment/alipay/auth";

    //获取优惠劵码
    public static String alipayAuthCodeUrl = baseUrl + "/api/coupon/alipay_auth_code";

    //上传商品
    public static String goodsPublishUrl = baseUrl + "/api/goods/goods_publish";
    //出售商品列表
    public static String goodsListUrl = baseUrl + "/api/goods/goods_list";
    //我出售的商品列表
    public static String saleGoodsListUrl = baseUrl + "/api/goods/sale_goods_list";
    //我买到的商品列表
    public static String buyedGoodsListUrl = baseUrl + "/api/goods/buyed_goods_list";
    //发布的商品列表
    public static String myPublishGoodsUrl = baseUrl + "/api/goods/my_publish_goods";
    //确认收货
    public static String confirmGoodsUrl = baseUrl + "/api/goods/confirm_goods";
    //取消售卖
    public static String underGoodsUrl = baseUrl + "/api/goods/under_goods";
    //删除商品
    public static String delGoodsUrl = baseUrl + "/api/goods/del_goods";
    //发货保存物流信息
    public static String goodsSendInfoUrl = baseUrl + "/api/goods/goods_send_info";
    /**
     * Same address as goodsItemDetailUrl declared further down; both are separate fields, and both
     * receive the new host from setBaseUrl.
     */
    public static String goodsItemUrl = baseUrl + "/api/goods/goods_item";
    //查询用户默认收货地址
    public static String userAddrUrl = baseUrl + "/api/userAddress/user_addr";
    //保存商品收货地址
    public static String updateAddrUrl = baseUrl + "/api/userAddress/update_addr";
    //留言列表
    public static String goodsMsgListUrl = baseUrl + "/api/goods/msg_list";
    //保存留言
    public static String goodsMsgUrl = baseUrl + "/api/goods/msg";
    //提交订单
    public static String goodsConfirmOrderUrl = baseUrl + "/api/goods/order/confirm_order";
    //发货并生成物流信息
    public static String sendGoodsUrl = baseUrl + "/api/goods/send_goods";
    public static String refreshGoodsUrl = baseUrl + "/api/goods/refresh_goods";
    // 上架通知
    public static String groundingGoodsUrl = baseUrl + "/api/goods/grounding_goods";
    // 查询用户芝麻信用分数
    public static String zhimaCreditScoreUrl = baseUrl + "/api/goods/zhima_credit_score";
    public static String alipayIsAuthorizeUrl = baseUrl + "/api/goods/alipay_is_authorize";
    public static String postIdentityInfoUrl = baseUrl + "/api/goods/post_identity_info";
    // 查询用户实名信息
    public static String identityInfoUrl = baseUrl + "/api/goods/identity_info";
    // 二手买卖商品
    public static String goodsItemDetailUrl = baseUrl + "/api/goods/goods_item";

    public static String studyPlanPageUrl = baseUrl + "/api/gold/study_plan_page";
    // 砍一刀
    public static String bargainUrl = baseUrl + "/api/groupbuying/bargain";
    // 分享砍价回调
    public static String bargainShareCallbackUrl = baseUrl + "/api/groupbuying/bargain_share_callback";
    public static String goodsOrderItemUrl = baseUrl + "/api/goods/order/order_item";
    public static String logisticsListUrl = baseUrl + "/api/goods/logistics_list";
    public static String expediteUrl = baseUrl + "/api/goods/expedite";
    public static String cashProfitLogUrl = baseUrl + "/api/user/cash_profit_log";
    public static String commonPayUrl = baseUrl + "/api/wxpay/common_pay";
    /**
     * Same address as alipayPayUrl, built independently from baseUrl.
     */
    public static String alipayPayCommonUrl = baseUrl + "/api/payment/alipay/pay";
    // 试题列表
    public static String testItemsQuestionListUrl = baseUrl + "/api/testitems/question_list";
    // 提交试题
    public static String testItemsQuestionSubmitUrl = baseUrl + "/api/testitems/question_submit";
    public static String testItemsQuestionListParseUrl = baseUrl + "/api/testitems/question_list_listparse";
    // 锁定状态查询
    public static String lockStatusUrl = baseUrl + "/api/testitems/lock_status";
    public static String infiniteAnswerUrl = baseUrl + "/api/intelligent/practice/infinite_answer";
    // 提现信息
    public static String cashWithdrawSelectUrl = baseUrl + "/api/user/cash_withdraw_select";
    // 申请金币提现
    public static String cashWithdrawPostUrl = baseUrl + "/api/user/cash_withdraw_post";
    // 提现记录
    public static String cashWithdrawLogUrl = baseUrl + "/api/user/cash_withdraw_log";
    public static String testItemsHomePageUrl = baseUrl + "/api/testitems/home_page";
    public static String strengthenQuestionSubmitUrl = baseUrl + "/api/testitems/strengthen_question_submit";

    // 目标计划列表
    public static String studyPlanListUrl = baseUrl + "/api/gold/study_plan_list";

    // 我的订单
    public static String userOrder4Url = baseUrl + "/api/user/user_order4";
    // 我要买留言
    public static String buyMsgListUrl = baseUrl + "/api/buy/msg/msg_list";
    public static String buyTopCountUrl = baseUrl + "/api/buy/msg/top_count";
    public static String buyDelMsgUrl = baseUrl + "/api/buy/msg/del_msg";
    public static String buyAddMsgUrl = baseUrl + "/api/buy/msg/add_msg";

    public static String announcementMsgListUrl = baseUrl + "/api/announcement/msg/msg_list";
    public static String announcementMsgAddUrl = baseUrl + "/api/announcement/msg/add_msg";
    public static String announcementMsgDelUrl = baseUrl + "/api/announcement/msg/del_msg";
    public static String announcementMsgPraiseUrl = baseUrl + "/api/announcement/msg/parise";
    public static String announcementMsgCancelPraiseUrl = baseUrl + "/api/announcement/msg/cancel_parise";

    // 常用资料设置
    public static String saveUsuallyCategoryUrl = baseUrl + "/api/category/save_usually";

    public static String childCategoryUrl = baseUrl + "/api/category/child_category";

    // 公告详情
    public static String announcementDetailUrl = baseUrl + "/api/announcement/detail";

    public static String announcementClassifyListUrl = baseUrl + "/api/announcement/classify/list";

    // 笔记相关
    public static String addNoteUrl = baseUrl + "/api/note/add_note";
    public static String noteAddMsgUrl = baseUrl + "/api/note/add_msg";
    public static String delNoteUrl = baseUrl + "/api/note/del_note";
    public static String showNoteUrl = baseUrl + "/api/note/show_note";
    public static String noteTopCountUrl = baseUrl + "/api/note/top_count";
    public static String noteDelTopCountUrl = baseUrl + "/api/note/del_top_count";
    public static String noteItemUrl = baseUrl + "/api/note/note_item";
    public static String updateNoteUrl = baseUrl + "/api/note/update_note";
    public static String noteMsgListUrl = baseUrl + "/api/note/msg_list";
    public static String userNoteUrl = baseUrl + "/api/note/user_note";
    public static String noteTopListUrl = baseUrl + "/api/note/top_list";

    public static String activityReceiveIndexUrl = baseUrl + "/api/activity/receive_index";

    public static String flowQueryUrl = baseUrl + "/api/directional/flow/query_flow";

    public static String flowOrderUrl = baseUrl + "/api/directional/flow/order_flow";

    /**
     * Absolute, unlike the single-picture uploadPicUrl, which is a bare path.
     */
    public static String multipleUploadPicUrl = baseUrl + "/api/web/multiple_upload_pic";

    public static String welfareApiDataUrl = baseUrl + "/api/welfare/api_data";

    public static String lastStudyTestItemsUrl = baseUrl + "/api/testitems/last_study_testitems";

    // 调用处使用的名称
    public static String LEARNING_REPORT_URL = learningReportPageUrl, LEARN_REPORT = learningReportPageUrl;
    /**
     * Aliases take the named field's value once, at initialization, and are not linked afterwards.
     * They follow a host change only because setBaseUrl rewrites them as fields in their own
     * right, so reassigning signinAppOpenUrl by hand would leave APP_OPEN holding the old address.
     */
    public static String APP_OPEN = signinAppOpenUrl, RED_PACKAGE_GETTING = signinGettingUrl, BIG_PACKAGE_IS_GET = signinIsGetUrl;
    /**
     * Despite the generic names, these three hold the buy-message list, add and delete addresses.
     */
    public static String commentListUrl = buyMsgListUrl, addCommentUrl = buyAddMsgUrl, deleteCommentUrl = buyDelMsgUrl;
    public static String SAVE_USUALLY_CATEGORY = saveUsuallyCategoryUrl, COLLEGE_LIST = collegeListUrl;
    public static String SEARCH_USER = askUserListUrl, ADD_TOPIC = topicAddUrl, SEARCH_TOPIC = topicListByNameUrl;
    /**
     * QUESTION_CHERSULT copies questionShowUrl, a bare path, so unlike GOODS_MSG_REPLY it has no
     * host and setBaseUrl leaves it unchanged.
     */
    public static String GOODS_MSG_REPLY = goodsMsgUrl, QUESTION_CHERSULT = questionShowUrl;
    /**
     * replyCommentUrl copies an absolute address, while deleteCommentPath copies the bare path
     * questionMsgDelUrl.
     */
    public static String replyCommentUrl = questionMsgAddUrl, deleteCommentPath = questionMsgDelUrl;
    public static String ANNOUNCEMENT_LIST_URL = announcementListUrl, ANNOUNCEMENT_MSG_LIST_URL = announcementMsgListUrl;
    /**
     * Copy of earningsLogUrl taken at initialization.
     */
    public static String earningsLogListUrl = earningsLogUrl;
    // 查询实名信息能否修改
    public static String authModifyUrl = baseUrl + "/api/goods/identity_modify";

    // 把所有静态地址字段的主机部分替换为新的地址
    public static void setBaseUrl(String url){
        if(!TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))){
            try{
                // getFields returns public fields only, so a private or protected String field
                // added here would keep the old host.
                Field fieldArr[] = ApiUrls.class.getFields();
                for(Field f : fieldArr){
                    // The type-name test matches java.lang.String fields. They must stay
                    // non-final, because Field.set on a static final field throws, and that
                    // exception would end the loop with only the earlier fields rewritten and
                    // baseUrl not updated.
                    if(Modifier.isStatic(f.getModifiers()) && f.getType().getName().indexOf("String") != -1){
                        f.setAccessible(true);
                        // A field holding null would throw here and stop the remaining rewrites in
                        // the same way.
                        String value = f.get(null).toString();
                        value = value.replaceFirst("^https?://[^/]+(/|$)",url+"$1");
                        f.set(null, value);
                    }
                }
                //最后设置 baseUrl
                Field baseUrlField =  ApiUrls.class.getField("baseUrl");
                baseUrlField.setAccessible(true);
                baseUrlField.set(null, url);
            }catch(Exception e){
                // Failures are only printed. The method returns normally, and fields rewritten
                // before the exception keep their new values.
                e.printStackTrace();
            }
        }
    }

}
