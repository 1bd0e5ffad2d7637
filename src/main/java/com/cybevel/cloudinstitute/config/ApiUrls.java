package com.cybevel.cloudinstitute.config;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ApiUrls {

    public static String a = "http://app.example";

    // 获取类别tree列表
    public static String categoryListUrl = a + "/api/category/category_list";
    // 获取不同类别下试卷列表
    public static String testPaperIndexUrl = "/api/testpaper/testpaper_index3";
    // 获取题详情
    public static String questionShowUrl = "/api/testpaper/question/show";
    // 获取试题列表
    public static String testItemsUrl = a + "/api/testitems";
    // 课程详情
    public static String packageDetailUrl = a + "/api/package/package_detail";
    public static String feedbackAddUrl = "/api/feedback/add";
    // 登录
    public static String signinUrl = a + "/api/user/signin";
    // 注册(新)
    public static String registerUrl = "/api/user/register/reg_m";
    // 已做列表收藏
    public static String collectUrl = "/api/testitems/user_collect";
    public static String collectUrl1 = "/api/testitems/user_collect1";
    public static String questionCollectUrl1 = "/api/testpaper/question/user_collect1";
    // 删除收藏
    public static String deleteCollectUrl = a + "/api/testitems/delete_collect";
    // 保存收藏
    public static String saveCollectUrl = a + "/api/testitems/save_collect";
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
    public static String collectQuestions2Url = a + "/api/testpaper/question/collect_questions2";
    public static String collectTestItemsUrl = "/api/testitems/collect_testitems";
    // 确认订单
    public static String confirmOrderUrl = "/api/order/confirm_order";
    // 提交订单
    public static String submitPackageUrl = "/api/order/submit_package";
    // 获取用户信息
    public static String userInfoUrl = a + "/api/user/user_info";
    public static String goldActivityUrl = "/api/gold/gold_activity";
    // 支付回调
    public static String rechargePaybackUrl = "/api/recharge/payback";
    // 提交试卷
    public static String submitTestPaperUrl = "/api/order/submit_testpaper";
    // 学习记录
    public static String learningResultListUrl = a + "/api/user/learning/result_list";
    public static String askTestItemsListUrl = "/api/ask/testitems_list";
    // 发布
    public static String addAskUrl = a + "/api/ask/add_ask";
    public static String askItemUrl = "/api/ask/ask_item";
    // 钉住求助
    public static String addAttentionUrl = "/api/ask/attention/add_attention";
    // 取消钉住求助
    public static String delAttentionUrl = "/api/ask/attention/del_attention";
    // 添加
    public static String askAddMsgUrl = "/api/ask/add_msg";
    public static String askTopCountUrl = "/api/ask/top_count";

    // 答疑问答
    public static String questionMsgAddUrl = a + "/api/questionmsg/addmsg";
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

    public static String pathParamSuffix = "?path=";
    // 修改用户信息
    public static String updateUserUrl = a + "/api/user/update_user";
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
    public static String wxPayOrderUrl = "/api/wxpay/gotoWXPayOrder";
    public static String noticeTotalCountUrl = a + "/api/notice/totalCount";
    public static String testItemsFeedbackAddUrl = a + "/api/testitemsFeedback/add";
    public static String bookPackageUrl = a + "/api/book/book_package1";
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
    public static String alipayCreateOrderUrl = "/api/aliopen/alipay/getCreatePayOrder";
    public static String vipAddrPayUrl = "/api/wxpay/vip_addr";
    public static String myAddressUrl = "/api/userAddress/my_addr";
    public static String addressItemUrl = a + "/api/userAddress/addr_item";
    public static String addAddressUrl = "/api/userAddress/add_addr";
    public static String delAddressUrl = a + "/api/userAddress/del_addr";
    public static String vipAddAskUrl = a + "/api/vipAsk/vip_add_ask";
    public static String vipAskListUrl = "/api/vipAsk/vip_ask_list";
    public static String vipAskIndexUrl = a + "/api/vipAsk/vip_ask_index";
    public static String restIntegralUrl = a + "/api/user/rest_integral";
    public static String rechargeIntegralUrl = a + "/api/user/recharge_integral";
    public static String askAcceptMsgUrl = a + "/api/ask/accept_msg";
    public static String signinIsGetUrl = a + "/api/user/signin/is_get";
    public static String signinGettingUrl = a + "/api/user/signin/getting";
    public static String signinAppOpenUrl = a + "/api/user/signin/app_open";
    public static String rankingLearningUrl = a + "/api/user/ranking/learning";
    public static String rankingKnowUrl = a + "/api/user/ranking/know";
    public static String rankingPackageReceiveUrl = a + "/api/user/ranking/packageReceive";
    public static String listAnswerUrl = a + "/api/testpaper/question/list_answer";
    public static String submitRemainUrl = "/api/order/submit_remain";
    public static String earningsLogUrl = a + "/api/user/earnings_log";
    public static String userOrderUrl = "/api/order/user_order";
    public static String shareImageUrl = a + "/api/advertisement/share_img";
    public static String cssStyleUrl = a + "/api/testpaper/question/css_style";
    public static String checkAccountUrl = a + "/api/user/register/check_account";
    public static String alipayPayUrl = a + "/api/payment/alipay/pay";
    public static String listParseUrl = a + "/api/testpaper/question/list_parse3";

    public static String payDefenseUrl = "/api/wxpay/pay_defense";
    public static String sendMessageUrl = a + "/api/user/sendMessage/send";
    public static String everydayQuestionListUrl = a + "/api/user/learning/everyday_qlist2";
    public static String questionList1Url = a + "/api/testitems/q_list1";
    public static String questionListParseUrl = a + "/api/testitems/q_listparse1";
    public static String bookListAllUrl = a + "/api/book/book_list";

    public static String reviewItemsUrl = a + "/api/book/review_items";
    public static String errorItemsUrl = a + "/api/book/error_items";
    public static String missionListUrl = a + "/api/user/mission/list_v3";
    public static String groupBuyingUserVipUrl = a + "/api/groupbuying/user_vip";
    public static String vipAskMyMsgListUrl = a + "/api/vipAsk/vip_my_msg_list";
    public static String announcementListUrl = a + "/api/announcement/list1";
    public static String practiceExtractSetUrl = a + "/api/intelligent/practice/extract_set";
    public static String practiceExtractInfoUrl = a + "/api/intelligent/practice/extract_info";
    public static String practiceListUrl = a + "/api/intelligent/practice/list1";

    public static String practicePostExamUrl = a + "/api/intelligent/practice/post_exam";
    public static String practiceQuestionListUrl = a + "/api/testitems/practice_question_list";
    public static String practiceQuestionPostUrl = a + "/api/testitems/practice_question_post";
    public static String errorQuestionListUrl = a + "/api/testitems/error_question_list";
    public static String studyIndexUrl = a + "/api/testitems/study_index";
    public static String learningReportPageUrl = a + "/api/user/report/learning_page";
    public static String packageHeadUrl = a + "/api/package/package_head1";
    public static String circleIndexListUrl = a +"/api/friends/circle/index_list";
    public static String circleIndexList1Url = a +"/api/friends/circle/index_list1";

    public static String userFollowUrl = a + "/api/user/attention";
    public static String circleHomepageUrl = a + "/api/friends/circle/personal_homepage";
    public static String attentionListUrl = a + "/api/user/attention_list";
    public static String circleCloseRecommendUrl = a +"/api/friends/circle/close_recommend";
    public static String askHotTopCountUrl = a +"/api/ask/ask_top_count";
    public static String askUserListUrl = a +"/api/ask/user_list";
    public static String askDetailUrl = a +"/api/ask/detail";
    public static String askMsgListUrl = a +"/api/ask/msg_list";
    public static String askTopListUrl = a +"/api/ask/top_list";
    public static String updateCategoryUrl = a +"/api/user/update_category";

    public static String askDelDynamicUrl = a +"/api/ask/del_dynamic";
    public static final String testPaperCategoryListUrl = a + "/api/testpaper/category_list";
    public static String callVipUrl = a + "/api/groupbuying/call_vip";

    public static String topicListByNameUrl = a +"/api/topic/list_by_name";

    // 话题广场添加话题
    public static String topicAddUrl = a +"/api/topic/add";
    // app签退
    public static String signinAppSignoutUrl = a + "/api/user/signin/app_signout";

    // 话题广场列表
    public static String topicSquareUrl = a +"/api/topic/square";

    // 单个话题信息获取
    public static String topicDetailUrl = a +"/api/topic/detail";

    public static String topicHomeUrl = a +"/api/topic/home_topic";

    public static String testItemsIndexUrl = a +"/api/testitems/index1";

    public static String askTestItemShareUrl = a +"/api/ask/testitem_share";

    public static String shareLogTopicUrl = a +"/api/shareLog/topic";

    public static String testPaperQuestionUrl = a + "/api/testpaper/question";


    //获取所有院校列表
    public static String collegeListUrl = a + "/api/goods/college_list";
    //获取所有专业列表
    public static String majorListUrl = a + "/api/goods/major_list";

    //显示具体拼团信息
    public static String groupBuyingDetailUrl = a + "/api/groupbuying/groupbuying_info";
    //领取支付宝优惠券接口
    public static String alipayCouponGetUrl = a + "/api/coupon/alipay_coupon_get";

    //注册并领取优惠券
    public static String couponRegisterUrl = a + "/api/coupon/coupon_register";

    //支付宝授权
    public static String alipayAuthUrl = a + "/api/payment/alipay/auth";

    //获取优惠劵码
    public static String alipayAuthCodeUrl = a + "/api/coupon/alipay_auth_code";

    //上传商品
    public static String goodsPublishUrl = a + "/api/goods/goods_publish";
    //出售商品列表
    public static String goodsListUrl = a + "/api/goods/goods_list";
    //我出售的商品列表
    public static String saleGoodsListUrl = a + "/api/goods/sale_goods_list";
    //我买到的商品列表
    public static String buyedGoodsListUrl = a + "/api/goods/buyed_goods_list";
    //发布的商品列表
    public static String myPublishGoodsUrl = a + "/api/goods/my_publish_goods";
    //确认收货
    public static String confirmGoodsUrl = a + "/api/goods/confirm_goods";
    //取消售卖
    public static String underGoodsUrl = a + "/api/goods/under_goods";
    //删除商品
    public static String delGoodsUrl = a + "/api/goods/del_goods";
    //发货保存物流信息
    public static String goodsSendInfoUrl = a + "/api/goods/goods_send_info";
    public static String goodsItemUrl = a + "/api/goods/goods_item";
    //查询用户默认收货地址
    public static String userAddrUrl = a + "/api/userAddress/user_addr";
    //保存商品收货地址
    public static String updateAddrUrl = a + "/api/userAddress/update_addr";
    //留言列表
    public static String goodsMsgListUrl = a + "/api/goods/msg_list";
    //保存留言
    public static String goodsMsgUrl = a + "/api/goods/msg";
    //提交订单
    public static String goodsConfirmOrderUrl = a + "/api/goods/order/confirm_order";
    //发货并生成物流信息
    public static String sendGoodsUrl = a + "/api/goods/send_goods";
    public static String refreshGoodsUrl = a + "/api/goods/refresh_goods";
    // 上架通知
    public static String groundingGoodsUrl = a + "/api/goods/grounding_goods";
    // 查询用户芝麻信用分数
    public static String zhimaCreditScoreUrl = a + "/api/goods/zhima_credit_score";
    public static String alipayIsAuthorizeUrl = a + "/api/goods/alipay_is_authorize";
    public static String postIdentityInfoUrl = a + "/api/goods/post_identity_info";
    // 查询用户实名信息
    public static String identityInfoUrl = a + "/api/goods/identity_info";
    // 二手买卖商品
    public static String goodsItemDetailUrl = a + "/api/goods/goods_item";

    public static String studyPlanPageUrl = a + "/api/gold/study_plan_page";
    // 砍一刀
    public static String bargainUrl = a + "/api/groupbuying/bargain";
    // 分享砍价回调
    public static String bargainShareCallbackUrl = a + "/api/groupbuying/bargain_share_callback";
    public static String goodsOrderItemUrl = a + "/api/goods/order/order_item";
    public static String logisticsListUrl = a + "/api/goods/logistics_list";
    public static String expediteUrl = a + "/api/goods/expedite";
    public static String cashProfitLogUrl = a + "/api/user/cash_profit_log";
    public static String commonPayUrl = a + "/api/wxpay/common_pay";
    public static String alipayPayCommonUrl = a + "/api/payment/alipay/pay";
    // 试题列表
    public static String testItemsQuestionListUrl = a + "/api/testitems/question_list";
    // 提交试题
    public static String testItemsQuestionSubmitUrl = a + "/api/testitems/question_submit";
    public static String testItemsQuestionListParseUrl = a + "/api/testitems/question_list_listparse";
    // 锁定状态查询
    public static String lockStatusUrl = a + "/api/testitems/lock_status";
    public static String infiniteAnswerUrl = a + "/api/intelligent/practice/infinite_answer";
    // 提现信息
    public static String cashWithdrawSelectUrl = a + "/api/user/cash_withdraw_select";
    // 申请金币提现
    public static String cashWithdrawPostUrl = a + "/api/user/cash_withdraw_post";
    // 提现记录
    public static String cashWithdrawLogUrl = a + "/api/user/cash_withdraw_log";
    public static String testItemsHomePageUrl = a + "/api/testitems/home_page";
    public static String strengthenQuestionSubmitUrl = a + "/api/testitems/strengthen_question_submit";

    // 目标计划列表
    public static String studyPlanListUrl = a + "/api/gold/study_plan_list";

    // 我的订单
    public static String userOrder4Url = a + "/api/user/user_order4";
    // 我要买留言
    public static String buyMsgListUrl = a + "/api/buy/msg/msg_list";
    public static String buyTopCountUrl = a + "/api/buy/msg/top_count";
    public static String buyDelMsgUrl = a + "/api/buy/msg/del_msg";
    public static String buyAddMsgUrl = a + "/api/buy/msg/add_msg";

    public static String announcementMsgListUrl = a + "/api/announcement/msg/msg_list";
    public static String announcementMsgAddUrl = a + "/api/announcement/msg/add_msg";
    public static String announcementMsgDelUrl = a + "/api/announcement/msg/del_msg";
    public static String announcementMsgPraiseUrl = a + "/api/announcement/msg/parise";
    public static String announcementMsgCancelPraiseUrl = a + "/api/announcement/msg/cancel_parise";

    // 常用资料设置
    public static String saveUsuallyCategoryUrl = a + "/api/category/save_usually";

    public static String childCategoryUrl = a + "/api/category/child_category";

    // 公告详情
    public static String announcementDetailUrl = a + "/api/announcement/detail";

    public static String announcementClassifyListUrl = a + "/api/announcement/classify/list";

    // 笔记相关
    public static String addNoteUrl = a + "/api/note/add_note";
    public static String noteAddMsgUrl = a + "/api/note/add_msg";
    public static String delNoteUrl = a + "/api/note/del_note";
    public static String showNoteUrl = a + "/api/note/show_note";
    public static String noteTopCountUrl = a + "/api/note/top_count";
    public static String noteDelTopCountUrl = a + "/api/note/del_top_count";
    public static String noteItemUrl = a + "/api/note/note_item";
    public static String updateNoteUrl = a + "/api/note/update_note";
    public static String noteMsgListUrl = a + "/api/note/msg_list";
    public static String userNoteUrl = a + "/api/note/user_note";
    public static String noteTopListUrl = a + "/api/note/top_list";

    public static String activityReceiveIndexUrl = a + "/api/activity/receive_index";

    public static String flowQueryUrl = a + "/api/directional/flow/query_flow";

    public static String flowOrderUrl = a + "/api/directional/flow/order_flow";

    public static String multipleUploadPicUrl = a + "/api/web/multiple_upload_pic";

    public static String welfareApiDataUrl = a + "/api/welfare/api_data";

    public static String lastStudyTestItemsUrl = a + "/api/testitems/last_study_testitems";

    // 把所有静态地址字段的主机部分替换为新的地址
    public static void setBaseUrl(String url){
        if(!TextUtils.isEmpty(url) && url.startsWith("http://")){
            try{
                Field fieldArr[] = ApiUrls.class.getFields();
                for(Field f : fieldArr){
                    if(Modifier.isStatic(f.getModifiers()) && f.getType().getName().indexOf("String") != -1){
                        f.setAccessible(true);
                        String value = f.get(null).toString();
                        value = value.replaceFirst("^http://[^/]+/",url+"/");
                        f.set(null, value);
                    }
                }
                //最后设置 a
                Field baseUrlField =  ApiUrls.class.getField("a");
                baseUrlField.setAccessible(true);
                baseUrlField.set(null, url);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

}
