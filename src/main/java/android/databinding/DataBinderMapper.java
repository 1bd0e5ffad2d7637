/*
 * Resolves data-binding layouts in two steps. First, getLayoutId turns a view tag string such as
 * "layout/activity_main_0" into an R.layout id. Then getDataBinder turns that id and a root View
 * into the matching binding object by calling a static bind or bindView method on the binding
 * class. Separately, convertBrIdToString maps a small integer id to a property name through a
 * fixed string array in a nested class. The mapper keeps no instance state; every answer comes
 * from the switch tables or that array. Unknown tags give 0, unknown layout ids give null and
 * out-of-range ids give null, so callers must check for these values.
 */
package android.databinding;

import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.*;

/**
 * Maps each data-binding layout to its binding class, as the data-binding compiler would have
 * generated it. No layout has a merge root, so the View[] form binds nothing.
 */
class DataBinderMapper {
    /**
     * Static final with a constant initializer, so it is a compile-time constant: any class that
     * reads it has the value 16 copied in when it is compiled and sees a change only after it is
     * recompiled too.
     */
    final static int TARGET_MIN_SDK = 16;

    /**
     * Takes no arguments and sets nothing, since the mapper has no instance fields. The lookups
     * below depend only on their arguments and static data, so one instance gives the same results
     * as another.
     */
    public DataBinderMapper() {
    }

    /**
     * Returns the binding for a single root view whose layout id is already known, usually the id
     * returned by getLayoutId below. For example, layoutId R.layout.activity_main selects
     * ActivityMainBinding.bind(view, bindingComponent). The view and component are passed on
     * unchanged, and the result is whatever that static method returns. Any id without a case,
     * including the 0 from a failed tag lookup, ends at the null return after the switch.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Case labels must be constant expressions, so this compiles only while the R.layout
        // fields are static final constants. Each label must also be a distinct value, so two
        // layouts sharing an id would stop compilation rather than shadow each other. The order of
        // the cases has no effect on which one matches.
        switch (layoutId) {
            // The binding class name is not always the layout name in camel case. Here
            // activity_accumulate_points maps to AccumulatePointsBinding, without an Activity
            // prefix, while activity_add_answer_ask just below keeps the prefix as
            // ActivityAddAnswerAskBinding. The class for a layout therefore has to be read from
            // this table, not worked out from its name.
            case R.layout.activity_accumulate_points:
                return AccumulatePointsBinding.bind(view, bindingComponent);
            case R.layout.activity_add_answer_ask:
                return ActivityAddAnswerAskBinding.bind(view, bindingComponent);
            case R.layout.activity_add_answer_vip_ask:
                return AddAnswerVipAskBinding.bind(view, bindingComponent);
            case R.layout.activity_add_ask:
                return ActivityAddAskBinding.bind(view, bindingComponent);
            case R.layout.activity_add_ask_vip:
                return AddAskVipBinding.bind(view, bindingComponent);
            case R.layout.activity_addmsg:
                return ActivityAddmsgBinding.bind(view, bindingComponent);
            case R.layout.activity_addmsg_vip:
                return ActivityAddmsgVipBinding.bind(view, bindingComponent);
            // activity_answer_results1 maps to AnswerResultsBinding, which drops the trailing 1
            // from the layout name. A search for a class named after the layout would miss it, so
            // renaming either side means updating this case.
            case R.layout.activity_answer_results1:
                return AnswerResultsBinding.bind(view, bindingComponent);
            case R.layout.activity_answer_vip_zone_layout:
                return AnswerVipZoneBinding.bind(view, bindingComponent);
            case R.layout.activity_authentication:
                return AuthenticationBinding.bind(view, bindingComponent);
            case R.layout.activity_authentication_status:
                return AuthenticationStatusBinding.bind(view, bindingComponent);
            case R.layout.activity_authorized:
                return AuthorizedBinding.bind(view, bindingComponent);
            case R.layout.activity_balance:
                return BalanceBinding.bind(view, bindingComponent);
            case R.layout.activity_balance_ex:
                return BalanceExBinding.bind(view, bindingComponent);
            case R.layout.activity_balance_merchandise:
                return BalanceMerchandiseBinding.bind(view, bindingComponent);
            case R.layout.activity_base_result:
                return ActivityBaseResultBinding.bind(view, bindingComponent);
            case R.layout.activity_book_index:
                return BookIndexBinding.bind(view, bindingComponent);
            case R.layout.activity_bought_layout:
                return BoughtLayoutBinding.bind(view, bindingComponent);
            case R.layout.activity_change_domain:
                return ChangeDomainBinding.bind(view, bindingComponent);
            case R.layout.activity_choose_slidebar:
                return ChooseSlidebarBinding.bind(view, bindingComponent);
            case R.layout.activity_comment_list:
                return CommentListBinding.bind(view, bindingComponent);
            case R.layout.activity_cybevel_topline:
                return ActivityCybevelToplineBinding.bind(view, bindingComponent);
            // The three do_exame layouts map to DoExameBinding, DoExameChildBinding and
            // DoExameChildReadBinding, without the Activity prefix, while the two questions
            // layouts after them keep it. The spelling exame appears in the layout names, the tags
            // and the class names alike.
            case R.layout.activity_do_exame:
                return DoExameBinding.bind(view, bindingComponent);
            case R.layout.activity_do_exame_child:
                return DoExameChildBinding.bind(view, bindingComponent);
            case R.layout.activity_do_exame_child_read:
                return DoExameChildReadBinding.bind(view, bindingComponent);
            case R.layout.activity_do_exame_questions:
                return ActivityDoExameQuestionsBinding.bind(view, bindingComponent);
            case R.layout.activity_do_exame_questions_item:
                return ActivityDoExameQuestionsItemBinding.bind(view, bindingComponent);
            case R.layout.activity_error_feedback:
                return ActivityErrorFeedbackBinding.bind(view, bindingComponent);
            case R.layout.activity_error_list_layout:
                return ErrorListLayoutBinding.bind(view, bindingComponent);
            case R.layout.activity_every_day_empty:
                return EveryDayEmptyBinding.bind(view, bindingComponent);
            case R.layout.activity_exam_point_feedback:
                return ExamPointFeedbackBinding.bind(view, bindingComponent);
            case R.layout.activity_exam_point_wrap:
                return ExamPointWrapBinding.bind(view, bindingComponent);
            // The layout name activity_exampoint_introdution and the class name
            // ExamPointIntroductionBinding are spelled differently, so a text search for one will
            // not find the other. The tag in getLayoutId follows the layout's spelling, like every
            // tag there.
            case R.layout.activity_exampoint_introdution:
                return ExamPointIntroductionBinding.bind(view, bindingComponent);
            case R.layout.activity_first_launcher:
                return FirstLauncherBinding.bind(view, bindingComponent);
            case R.layout.activity_forgetpwd2:
                return Forgetpwd2Binding.bind(view, bindingComponent);
            case R.layout.activity_forgetpwd3:
                return Forgetpwd3Binding.bind(view, bindingComponent);
            case R.layout.activity_group_buying:
                return GroupBuyingBinding.bind(view, bindingComponent);
            case R.layout.activity_guide1:
                return ActivityGuide1Binding.bind(view, bindingComponent);
            case R.layout.activity_image_layout:
                return ActivityImageLayoutBinding.bind(view, bindingComponent);
            case R.layout.activity_integration_market:
                return ActivityIntegrationMarketBinding.bind(view, bindingComponent);
            // The tag "layout/activity_main_0" in getLayoutId resolves to this id, so this case is
            // where a root view tagged that way gets its ActivityMainBinding.
            case R.layout.activity_main:
                return ActivityMainBinding.bind(view, bindingComponent);
            case R.layout.activity_manage_address:
                return ActivityManageAddressBinding.bind(view, bindingComponent);
            case R.layout.activity_memberinfo:
                return ActivityMemberinfoBinding.bind(view, bindingComponent);
            case R.layout.activity_merchandise_detail:
                return ActivityMerchandiseDetailBinding.bind(view, bindingComponent);
            case R.layout.activity_modify_gender:
                return ActivityModifyGenderBinding.bind(view, bindingComponent);
            case R.layout.activity_my_membership:
                return ActivityMyMembershipBinding.bind(view, bindingComponent);
            case R.layout.activity_new_dynamic:
                return ActivityNewDynamicBinding.bind(view, bindingComponent);
            case R.layout.activity_notice_layout:
                return ActivityNoticeLayoutBinding.bind(view, bindingComponent);
            case R.layout.activity_noticelist:
                return ActivityNoticelistBinding.bind(view, bindingComponent);
            case R.layout.activity_order_details:
                return ActivityOrderDetailsBinding.bind(view, bindingComponent);
            case R.layout.activity_over_year_result:
                return ActivityOverYearResultBinding.bind(view, bindingComponent);
            case R.layout.activity_paper_comment:
                return ActivityPaperCommentBinding.bind(view, bindingComponent);
            case R.layout.activity_payment_result:
                return ActivityPaymentResultBinding.bind(view, bindingComponent);
            // activity_personal_account_new maps to PersonalAccountNewBinding, and
            // fragment_personal_account further down maps to FragmentPersonalAccountBinding. These
            // are separate layouts with separate ids and separate classes, so one must not be
            // substituted for the other.
            case R.layout.activity_personal_account_new:
                return PersonalAccountNewBinding.bind(view, bindingComponent);
            case R.layout.activity_post_trade:
                return PostTradeBinding.bind(view, bindingComponent);
            case R.layout.activity_question_concern:
                return QuestionConcernBinding.bind(view, bindingComponent);
            case R.layout.activity_question_detail:
                return QuestionDetailBinding.bind(view, bindingComponent);
            case R.layout.activity_quintessence_exampoint:
                return QuintessenceExampointBinding.bind(view, bindingComponent);
            case R.layout.activity_ranking:
                return RankingBinding.bind(view, bindingComponent);
            case R.layout.activity_relation_list:
                return RelationListBinding.bind(view, bindingComponent);
            case R.layout.activity_review_exam:
                return ReviewExamBinding.bind(view, bindingComponent);
            case R.layout.activity_search_user:
                return SearchUserBinding.bind(view, bindingComponent);
            case R.layout.activity_selected:
                return ActivitySelectedBinding.bind(view, bindingComponent);
            case R.layout.activity_send_goods:
                return ActivitySendGoodsBinding.bind(view, bindingComponent);
            case R.layout.activity_smart_learning_setting:
                return ActivitySmartLearningSettingBinding.bind(view, bindingComponent);
            case R.layout.activity_square_topic:
                return ActivitySquareTopicBinding.bind(view, bindingComponent);
            case R.layout.activity_study_plan:
                return ActivityStudyPlanBinding.bind(view, bindingComponent);
            case R.layout.activity_test1:
                return ActivityTest1Binding.bind(view, bindingComponent);
            case R.layout.activity_test_results:
                return ActivityTestResultsBinding.bind(view, bindingComponent);
            case R.layout.activity_test_results_correct_100p:
                return ActivityTestResultsCorrect100pBinding.bind(view, bindingComponent);
            // From here through activity_withdraw, the calls go to a static method named bindView
            // instead of bind. The arguments and the handling of the result are the same. Edits
            // made by pattern must keep each method name as it is, because the code compiles only
            // if the named method exists on that binding class.
            case R.layout.activity_timeline_detail_item:
                return ActivityTimelineDetailItemBinding.bindView(view, bindingComponent);
            case R.layout.activity_user_home:
                return ActivityUserHomeBinding.bindView(view, bindingComponent);
            case R.layout.activity_user_home_header:
                return ActivityUserHomeHeaderBinding.bindView(view, bindingComponent);
            case R.layout.activity_video_balance:
                return ActivityVideoBalanceBinding.bindView(view, bindingComponent);
            case R.layout.activity_vip_private_coach:
                return ActivityVipPrivateCoachBinding.bindView(view, bindingComponent);
            case R.layout.activity_web_test:
                return ActivityWebTestBinding.bindView(view, bindingComponent);
            case R.layout.activity_webview_common:
                return ActivityWebviewCommonBinding.bindView(view, bindingComponent);
            case R.layout.activity_withdraw:
                return ActivityWithdrawBinding.bindView(view, bindingComponent);
            // blance_bottom and blance_bottom2 call bind, while blance_bottom1 between them calls
            // bindView, so the method name cannot be assumed from the neighbouring cases.
            case R.layout.blance_bottom:
                return BlanceBottomBinding.bind(view, bindingComponent);
            case R.layout.blance_bottom1:
                return BlanceBottom1Binding.bindView(view, bindingComponent);
            // Layout blance_bottom2 maps to Blance2BottomBinding, with the digit placed before
            // Bottom. The tag "layout/blance_bottom2_0" in getLayoutId resolves to this same id,
            // which is how a tagged view reaches this class.
            case R.layout.blance_bottom2:
                return Blance2BottomBinding.bind(view, bindingComponent);
            // Both chersult layouts map to classes that keep every word of the layout name. The
            // _new variant therefore has its own binding class and does not share one with the
            // plain layout.
            case R.layout.chersult_bottom_layout:
                return ChersultBottomLayoutBinding.bind(view, bindingComponent);
            case R.layout.chersult_bottom_layout_new:
                return ChersultBottomLayoutNewBinding.bind(view, bindingComponent);
            // Each dialog_ case keeps the Dialog prefix in its class name. The names mostly follow
            // the layout name word by word; the exception is dialog_pakage further down.
            case R.layout.dialog_achievements:
                return DialogAchievementsBinding.bind(view, bindingComponent);
            case R.layout.dialog_achievements_content:
                return DialogAchievementsContentBinding.bind(view, bindingComponent);
            case R.layout.dialog_ad:
                return DialogAdBinding.bind(view, bindingComponent);
            case R.layout.dialog_count_down:
                return DialogCountDownBinding.bind(view, bindingComponent);
            case R.layout.dialog_first_achievements:
                return DialogFirstAchievementsBinding.bind(view, bindingComponent);
            case R.layout.dialog_grasp_exampoint:
                return DialogGraspExampointBinding.bind(view, bindingComponent);
            case R.layout.dialog_learn_star:
                return DialogLearnStarBinding.bind(view, bindingComponent);
            case R.layout.dialog_learn_star_big_package:
                return DialogLearnStarBigPackageBinding.bind(view, bindingComponent);
            case R.layout.dialog_learn_star_content:
                return DialogLearnStarContentBinding.bind(view, bindingComponent);
            case R.layout.dialog_learn_star_rules:
                return DialogLearnStarRulesBinding.bind(view, bindingComponent);
            // dialog_pakage maps to DialogPackageBinding, so the class name and layout name differ
            // by a letter. R.layout and the tag string both use the layout-side spelling.
            case R.layout.dialog_pakage:
                return DialogPackageBinding.bind(view, bindingComponent);
            case R.layout.dialog_pay_succeed:
                return DialogPaySucceedBinding.bind(view, bindingComponent);
            case R.layout.dialog_red_envelop:
                return DialogRedEnvelopBinding.bind(view, bindingComponent);
            case R.layout.dialog_red_envelop_getting:
                return DialogRedEnvelopGettingBinding.bind(view, bindingComponent);
            case R.layout.dialog_sign_in:
                return DialogSignInBinding.bind(view, bindingComponent);
            case R.layout.dialog_sign_in_new:
                return DialogSignInNewBinding.bind(view, bindingComponent);
            case R.layout.dialog_study_checkin:
                return DialogStudyCheckinBinding.bind(view, bindingComponent);
            case R.layout.dialog_study_plance:
                return DialogStudyPlanceBinding.bind(view, bindingComponent);
            case R.layout.dialog_weekly:
                return DialogWeeklyBinding.bind(view, bindingComponent);
            // fragmen_favorit_ex maps to FragmentFavoritExBinding. The layout name lacks the t at
            // the end of fragment, which puts its case and its tag ahead of every fragment_ entry
            // in both tables.
            case R.layout.fragmen_favorit_ex:
                return FragmentFavoritExBinding.bind(view, bindingComponent);
            case R.layout.fragment_analysis_questions:
                return FragmentAnalysisQuestionsBinding.bind(view, bindingComponent);
            case R.layout.fragment_do_child_looking:
                return FragmentDoChildLookingBinding.bind(view, bindingComponent);
            case R.layout.fragment_do_child_looking_btn:
                return FragmentDoChildLookingBtnBinding.bind(view, bindingComponent);
            case R.layout.fragment_do_exame_answer_sheet:
                return FragmentDoExameAnswerSheetBinding.bind(view, bindingComponent);
            case R.layout.fragment_do_exame_answer_sheet_content:
                return FragmentDoExameAnswerSheetContentBinding.bind(view, bindingComponent);
            case R.layout.fragment_do_exame_answer_sheet_head:
                return FragmentDoExameAnswerSheetHeadBinding.bind(view, bindingComponent);
            case R.layout.fragment_evaluate_list:
                return FragmentEvaluateListBinding.bind(view, bindingComponent);
            case R.layout.fragment_exam_point_answer:
                return FragmentExamPointAnswerBinding.bind(view, bindingComponent);
            case R.layout.fragment_exam_point_content_header:
                return FragmentExamPointContentHeaderBinding.bind(view, bindingComponent);
            case R.layout.fragment_exam_point_vip_answer:
                return FragmentExamPointVipAnswerBinding.bind(view, bindingComponent);
            case R.layout.fragment_exame_new:
                return FragmentExameNewBinding.bind(view, bindingComponent);
            case R.layout.fragment_examination_point_detail:
                return FragmentExaminationPointDetailBinding.bind(view, bindingComponent);
            case R.layout.fragment_examination_point_detail_web_detail:
                return FragmentExaminationPointDetailWebDetailBinding.bind(view, bindingComponent);
            case R.layout.fragment_examination_point_detail_web_explain:
                return FragmentExaminationPointDetailWebExplainBinding.bind(view, bindingComponent);
            case R.layout.fragment_exampoint_content:
                return FragmentExampointContentBinding.bind(view, bindingComponent);
            case R.layout.fragment_home:
                return FragmentHomeBinding.bind(view, bindingComponent);
            case R.layout.fragment_home_header:
                return FragmentHomeHeaderBinding.bind(view, bindingComponent);
            case R.layout.fragment_over_year:
                return FragmentOverYearBinding.bind(view, bindingComponent);
            case R.layout.fragment_over_years_content:
                return FragmentOverYearsContentBinding.bind(view, bindingComponent);
            case R.layout.fragment_personal_account:
                return FragmentPersonalAccountBinding.bind(view, bindingComponent);
            case R.layout.fragment_ranking_learn:
                return FragmentRankingLearnBinding.bind(view, bindingComponent);
            case R.layout.fragment_ranking_learn_header:
                return FragmentRankingLearnHeaderBinding.bind(view, bindingComponent);
            case R.layout.fragment_ranking_learn_item:
                return FragmentRankingLearnItemBinding.bind(view, bindingComponent);
            case R.layout.fragment_ranking_list_header:
                return FragmentRankingListHeaderBinding.bind(view, bindingComponent);
            // Earlier fragment_ cases keep the Fragment prefix in the class name. From
            // fragment_ranking_qalist_header through fragment_vipchild, every class drops it:
            // fragment_search_school maps to SearchSchoolBinding and fragment_square maps to
            // SquareBinding.
            case R.layout.fragment_ranking_qalist_header:
                return RankingQalistHeaderBinding.bind(view, bindingComponent);
            case R.layout.fragment_search_school:
                return SearchSchoolBinding.bind(view, bindingComponent);
            case R.layout.fragment_square:
                return SquareBinding.bind(view, bindingComponent);
            case R.layout.fragment_tab_timeline:
                return TabTimelineBinding.bind(view, bindingComponent);
            case R.layout.fragment_tab_vip:
                return TabVipBinding.bind(view, bindingComponent);
            case R.layout.fragment_tag_time_line_inner:
                return TagTimeLineInnerBinding.bind(view, bindingComponent);
            case R.layout.fragment_timeline_header:
                return TimelineHeaderBinding.bind(view, bindingComponent);
            case R.layout.fragment_timeline_item_topic:
                return TimelineItemTopicBinding.bind(view, bindingComponent);
            case R.layout.fragment_user_cash:
                return UserCashBinding.bind(view, bindingComponent);
            // fragment_vipchild maps to VipChildBinding, which has a capital C that the layout
            // name does not show. Its tag is "layout/fragment_vipchild_0".
            case R.layout.fragment_vipchild:
                return VipChildBinding.bind(view, bindingComponent);
            // The header_ layouts move the word Header to the end of the class name.
            // header_exampoint_view becomes ExampointHeaderBinding, dropping view, and
            // header_time_line becomes TimeLineHeaderBinding. fragment_timeline_header above maps
            // to a different class, TimelineHeaderBinding, so these two similar names must not be
            // swapped.
            case R.layout.header_exampoint_view:
                return ExampointHeaderBinding.bind(view, bindingComponent);
            case R.layout.header_time_line:
                return TimeLineHeaderBinding.bind(view, bindingComponent);
            case R.layout.header_topic_square:
                return TopicSquareHeaderBinding.bind(view, bindingComponent);
            // Of the include_ layouts, only include_book_header keeps an Include prefix, as
            // IncludeBookHeaderBinding; the others drop it, as include_add_picture does here with
            // AddPictureBinding. include_edit_text maps to EditTextLayoutBinding, which adds a
            // word the layout name lacks.
            case R.layout.include_add_picture:
                return AddPictureBinding.bind(view, bindingComponent);
            case R.layout.include_book_header:
                return IncludeBookHeaderBinding.bind(view, bindingComponent);
            case R.layout.include_custom_ask_everyone:
                return CustomAskEveryoneBinding.bind(view, bindingComponent);
            case R.layout.include_dynamic_chapter:
                return DynamicChapterBinding.bind(view, bindingComponent);
            case R.layout.include_dynamic_check:
                return DynamicCheckBinding.bind(view, bindingComponent);
            case R.layout.include_dynamic_switch:
                return DynamicSwitchBinding.bind(view, bindingComponent);
            case R.layout.include_edit_text:
                return EditTextLayoutBinding.bind(view, bindingComponent);
            case R.layout.include_home_mall:
                return HomeMallBinding.bind(view, bindingComponent);
            // include_memership_header maps to MembershipHeaderBinding. The spellings differ, and
            // the tag "layout/include_memership_header_0" follows the layout's spelling.
            case R.layout.include_memership_header:
                return MembershipHeaderBinding.bind(view, bindingComponent);
            case R.layout.include_post_trade_input:
                return PostTradeInputBinding.bind(view, bindingComponent);
            case R.layout.include_search_edit:
                return SearchEditBinding.bind(view, bindingComponent);
            case R.layout.include_search_rel_click:
                return SearchRelClickBinding.bind(view, bindingComponent);
            case R.layout.include_topic_header:
                return TopicHeaderBinding.bind(view, bindingComponent);
            case R.layout.include_upload_img:
                return UploadImgBinding.bind(view, bindingComponent);
            // index_6 maps to IndexSixBinding, with the digit written as a word in the class name.
            // Its tag is "layout/index_6_0"; the final _0 is a suffix on the whole tag, not part
            // of the layout name.
            case R.layout.index_6:
                return IndexSixBinding.bind(view, bindingComponent);
            // item_balance_order_2 and item_data_list put Item at the end of the class name;
            // item_balance_order_2 also drops the 2. The remaining item_ cases keep Item as a
            // prefix, as in ItemDiscussionsLayoutBinding.
            case R.layout.item_balance_order_2:
                return BalanceOrderItemBinding.bind(view, bindingComponent);
            case R.layout.item_data_list:
                return DataListItemBinding.bind(view, bindingComponent);
            case R.layout.item_discussions_layout:
                return ItemDiscussionsLayoutBinding.bind(view, bindingComponent);
            case R.layout.item_discussions_vip_layout:
                return ItemDiscussionsVipLayoutBinding.bind(view, bindingComponent);
            case R.layout.item_evaluate_layout:
                return ItemEvaluateLayoutBinding.bind(view, bindingComponent);
            case R.layout.item_notice_comment_layout:
                return ItemNoticeCommentLayoutBinding.bind(view, bindingComponent);
            case R.layout.item_user_order:
                return ItemUserOrderBinding.bind(view, bindingComponent);
            case R.layout.item_withdraw_layout:
                return ItemWithdrawLayoutBinding.bind(view, bindingComponent);
            case R.layout.layout_blance_ex_header:
                return LayoutBlanceExHeaderBinding.bind(view, bindingComponent);
            case R.layout.layout_card_order_new:
                return LayoutCardOrderNewBinding.bind(view, bindingComponent);
            case R.layout.layout_card_order_second_new:
                return LayoutCardOrderSecondNewBinding.bind(view, bindingComponent);
            // The first three layout_ cases keep a Layout prefix in the class name, but from
            // layout_exam_answerheader4 through layout_share every class drops it. In
            // ExamTitleBinding, the class spelling Exam also differs from the layout spelling
            // exame.
            case R.layout.layout_exam_answerheader4:
                return ExamAnswerHeaderBinding.bind(view, bindingComponent);
            case R.layout.layout_exame_title:
                return ExamTitleBinding.bind(view, bindingComponent);
            case R.layout.layout_parse_answer_view:
                return ParseAnswerViewBinding.bind(view, bindingComponent);
            case R.layout.layout_result_correct_100:
                return ResultCorrect100Binding.bind(view, bindingComponent);
            case R.layout.layout_result_correct_100_e:
                return ResultCorrect100EBinding.bind(view, bindingComponent);
            case R.layout.layout_share:
                return ShareBinding.bind(view, bindingComponent);
            // main_hometopic_footlayout maps to HomeTopicFootBinding and main_notice_footlayout
            // maps to NoticeFootBinding. popwindow_overyears below maps to OverYearsPopBinding.
            // None of these three class names can be read off the layout name.
            case R.layout.main_hometopic_footlayout:
                return HomeTopicFootBinding.bind(view, bindingComponent);
            case R.layout.main_notice_footlayout:
                return NoticeFootBinding.bind(view, bindingComponent);
            case R.layout.popwindow_overyears:
                return OverYearsPopBinding.bind(view, bindingComponent);
            // The three titlebar_ layouts map to classes that keep the whole layout name, so
            // titlebar_databinding gives TitlebarDatabindingBinding, with Binding appearing twice.
            case R.layout.titlebar_databinding:
                return TitlebarDatabindingBinding.bind(view, bindingComponent);
            case R.layout.titlebar_layout:
                return TitlebarLayoutBinding.bind(view, bindingComponent);
            case R.layout.titlebar_point:
                return TitlebarPointBinding.bind(view, bindingComponent);
            // view_book_item maps to BookItemBinding, without the View prefix. Every other view_
            // case keeps the prefix, such as ViewBookPackageBinding just below.
            case R.layout.view_book_item:
                return BookItemBinding.bind(view, bindingComponent);
            case R.layout.view_book_package:
                return ViewBookPackageBinding.bind(view, bindingComponent);
            case R.layout.view_jeaempty_small_layout:
                return ViewJeaemptySmallLayoutBinding.bind(view, bindingComponent);
            case R.layout.view_merchandise_detail:
                return ViewMerchandiseDetailBinding.bind(view, bindingComponent);
            case R.layout.view_merchandise_introduce:
                return ViewMerchandiseIntroduceBinding.bind(view, bindingComponent);
            case R.layout.view_merchandise_messages:
                return ViewMerchandiseMessagesBinding.bind(view, bindingComponent);
            case R.layout.view_mymembershipitem:
                return ViewMymembershipitemBinding.bind(view, bindingComponent);
            case R.layout.view_nodata_todo:
                return ViewNodataTodoBinding.bind(view, bindingComponent);
            // Last entry in this switch. A layout added after it also needs a tag case in
            // getLayoutId; otherwise a view tagged with that layout gives 0 there and then null
            // here.
            case R.layout.view_upvoteview:
                return ViewUpvoteviewBinding.bind(view, bindingComponent);
        }
        // Reached for every id without a case: 0 from getLayoutId, a layout that has no entry
        // here, or any other integer. The method returns null instead of throwing, so the caller
        // decides what an unbound layout means.
        return null;
    }

    /**
     * Multi-root form. Whatever the array holds, whether null, empty or full, and whatever
     * layoutId is passed, the result is null. A caller binding several root views gets no binding
     * object from this mapper.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Turns a view's tag string into a layout id, the step before getDataBinder. Matching is on
     * the whole string with String.equals semantics, so it is case-sensitive and needs the
     * "layout/" prefix and "_0" suffix exactly. "layout/activity_main_0" returns
     * R.layout.activity_main, but "layout/activity_main", "activity_main_0" and
     * "Layout/activity_main_0" each return 0.
     */
    int getLayoutId(String tag) {
        // A switch on a String throws NullPointerException when the value is null. This check
        // makes an untagged view return the not-found value 0 instead.
        if (tag == null) {
            return 0;
        }
        // Android resource ids are never 0, so the 0 returned on a miss cannot be mistaken for a
        // real layout. Passing that 0 to getDataBinder falls through to its null return.
        switch (tag) {
            // Each tag here is "layout/" followed by a layout name and then "_0", and each case
            // returns the R.layout field of that name. The tags are listed in the same order as
            // the cases in getDataBinder, so the two tables can be compared entry by entry.
            case "layout/activity_accumulate_points_0":
                return R.layout.activity_accumulate_points;
            case "layout/activity_add_answer_ask_0":
                return R.layout.activity_add_answer_ask;
            case "layout/activity_add_answer_vip_ask_0":
                return R.layout.activity_add_answer_vip_ask;
            case "layout/activity_add_ask_0":
                return R.layout.activity_add_ask;
            case "layout/activity_add_ask_vip_0":
                return R.layout.activity_add_ask_vip;
            case "layout/activity_addmsg_0":
                return R.layout.activity_addmsg;
            case "layout/activity_addmsg_vip_0":
                return R.layout.activity_addmsg_vip;
            case "layout/activity_answer_results1_0":
                return R.layout.activity_answer_results1;
            case "layout/activity_answer_vip_zone_layout_0":
                return R.layout.activity_answer_vip_zone_layout;
            case "layout/activity_authentication_0":
                return R.layout.activity_authentication;
            case "layout/activity_authentication_status_0":
                return R.layout.activity_authentication_status;
            case "layout/activity_authorized_0":
                return R.layout.activity_authorized;
            case "layout/activity_balance_0":
                return R.layout.activity_balance;
            case "layout/activity_balance_ex_0":
                return R.layout.activity_balance_ex;
            case "layout/activity_balance_merchandise_0":
                return R.layout.activity_balance_merchandise;
            case "layout/activity_base_result_0":
                return R.layout.activity_base_result;
            case "layout/activity_book_index_0":
                return R.layout.activity_book_index;
            case "layout/activity_bought_layout_0":
                return R.layout.activity_bought_layout;
            case "layout/activity_change_domain_0":
                return R.layout.activity_change_domain;
            case "layout/activity_choose_slidebar_0":
                return R.layout.activity_choose_slidebar;
            case "layout/activity_comment_list_0":
                return R.layout.activity_comment_list;
            case "layout/activity_cybevel_topline_0":
                return R.layout.activity_cybevel_topline;
            case "layout/activity_do_exame_0":
                return R.layout.activity_do_exame;
            case "layout/activity_do_exame_child_0":
                return R.layout.activity_do_exame_child;
            case "layout/activity_do_exame_child_read_0":
                return R.layout.activity_do_exame_child_read;
            case "layout/activity_do_exame_questions_0":
                return R.layout.activity_do_exame_questions;
            case "layout/activity_do_exame_questions_item_0":
                return R.layout.activity_do_exame_questions_item;
            case "layout/activity_error_feedback_0":
                return R.layout.activity_error_feedback;
            case "layout/activity_error_list_layout_0":
                return R.layout.activity_error_list_layout;
            case "layout/activity_every_day_empty_0":
                return R.layout.activity_every_day_empty;
            case "layout/activity_exam_point_feedback_0":
                return R.layout.activity_exam_point_feedback;
            case "layout/activity_exam_point_wrap_0":
                return R.layout.activity_exam_point_wrap;
            case "layout/activity_exampoint_introdution_0":
                return R.layout.activity_exampoint_introdution;
            case "layout/activity_first_launcher_0":
                return R.layout.activity_first_launcher;
            case "layout/activity_forgetpwd2_0":
                return R.layout.activity_forgetpwd2;
            case "layout/activity_forgetpwd3_0":
                return R.layout.activity_forgetpwd3;
            case "layout/activity_group_buying_0":
                return R.layout.activity_group_buying;
            case "layout/activity_guide1_0":
                return R.layout.activity_guide1;
            case "layout/activity_image_layout_0":
                return R.layout.activity_image_layout;
            case "layout/activity_integration_market_0":
                return R.layout.activity_integration_market;
            // Worked trace: a root view tagged "layout/activity_main_0" gives
            // R.layout.activity_main here. getDataBinder called with that id then calls
            // ActivityMainBinding.bind, so the tag string is the link from an inflated view to its
            // binding class.
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/activity_manage_address_0":
                return R.layout.activity_manage_address;
            case "layout/activity_memberinfo_0":
                return R.layout.activity_memberinfo;
            case "layout/activity_merchandise_detail_0":
                return R.layout.activity_merchandise_detail;
            case "layout/activity_modify_gender_0":
                return R.layout.activity_modify_gender;
            case "layout/activity_my_membership_0":
                return R.layout.activity_my_membership;
            case "layout/activity_new_dynamic_0":
                return R.layout.activity_new_dynamic;
            case "layout/activity_notice_layout_0":
                return R.layout.activity_notice_layout;
            case "layout/activity_noticelist_0":
                return R.layout.activity_noticelist;
            case "layout/activity_order_details_0":
                return R.layout.activity_order_details;
            case "layout/activity_over_year_result_0":
                return R.layout.activity_over_year_result;
            case "layout/activity_paper_comment_0":
                return R.layout.activity_paper_comment;
            case "layout/activity_payment_result_0":
                return R.layout.activity_payment_result;
            case "layout/activity_personal_account_new_0":
                return R.layout.activity_personal_account_new;
            case "layout/activity_post_trade_0":
                return R.layout.activity_post_trade;
            case "layout/activity_question_concern_0":
                return R.layout.activity_question_concern;
            case "layout/activity_question_detail_0":
                return R.layout.activity_question_detail;
            case "layout/activity_quintessence_exampoint_0":
                return R.layout.activity_quintessence_exampoint;
            case "layout/activity_ranking_0":
                return R.layout.activity_ranking;
            case "layout/activity_relation_list_0":
                return R.layout.activity_relation_list;
            case "layout/activity_review_exam_0":
                return R.layout.activity_review_exam;
            case "layout/activity_search_user_0":
                return R.layout.activity_search_user;
            case "layout/activity_selected_0":
                return R.layout.activity_selected;
            case "layout/activity_send_goods_0":
                return R.layout.activity_send_goods;
            case "layout/activity_smart_learning_setting_0":
                return R.layout.activity_smart_learning_setting;
            case "layout/activity_square_topic_0":
                return R.layout.activity_square_topic;
            case "layout/activity_study_plan_0":
                return R.layout.activity_study_plan;
            case "layout/activity_test1_0":
                return R.layout.activity_test1;
            case "layout/activity_test_results_0":
                return R.layout.activity_test_results;
            case "layout/activity_test_results_correct_100p_0":
                return R.layout.activity_test_results_correct_100p;
            // Tags for the layouts whose binding class uses bindView are matched the same way as
            // all the others. The difference between bind and bindView matters only in
            // getDataBinder.
            case "layout/activity_timeline_detail_item_0":
                return R.layout.activity_timeline_detail_item;
            case "layout/activity_user_home_0":
                return R.layout.activity_user_home;
            case "layout/activity_user_home_header_0":
                return R.layout.activity_user_home_header;
            case "layout/activity_video_balance_0":
                return R.layout.activity_video_balance;
            case "layout/activity_vip_private_coach_0":
                return R.layout.activity_vip_private_coach;
            case "layout/activity_web_test_0":
                return R.layout.activity_web_test;
            case "layout/activity_webview_common_0":
                return R.layout.activity_webview_common;
            case "layout/activity_withdraw_0":
                return R.layout.activity_withdraw;
            // blance_bottom, blance_bottom1 and blance_bottom2 have three distinct tags. Because
            // matching is exact, "layout/blance_bottom1_0" never falls through to the plain
            // blance_bottom case.
            case "layout/blance_bottom_0":
                return R.layout.blance_bottom;
            case "layout/blance_bottom1_0":
                return R.layout.blance_bottom1;
            case "layout/blance_bottom2_0":
                return R.layout.blance_bottom2;
            case "layout/chersult_bottom_layout_0":
                return R.layout.chersult_bottom_layout;
            case "layout/chersult_bottom_layout_new_0":
                return R.layout.chersult_bottom_layout_new;
            case "layout/dialog_achievements_0":
                return R.layout.dialog_achievements;
            case "layout/dialog_achievements_content_0":
                return R.layout.dialog_achievements_content;
            case "layout/dialog_ad_0":
                return R.layout.dialog_ad;
            case "layout/dialog_count_down_0":
                return R.layout.dialog_count_down;
            case "layout/dialog_first_achievements_0":
                return R.layout.dialog_first_achievements;
            case "layout/dialog_grasp_exampoint_0":
                return R.layout.dialog_grasp_exampoint;
            case "layout/dialog_learn_star_0":
                return R.layout.dialog_learn_star;
            case "layout/dialog_learn_star_big_package_0":
                return R.layout.dialog_learn_star_big_package;
            case "layout/dialog_learn_star_content_0":
                return R.layout.dialog_learn_star_content;
            case "layout/dialog_learn_star_rules_0":
                return R.layout.dialog_learn_star_rules;
            case "layout/dialog_pakage_0":
                return R.layout.dialog_pakage;
            case "layout/dialog_pay_succeed_0":
                return R.layout.dialog_pay_succeed;
            case "layout/dialog_red_envelop_0":
                return R.layout.dialog_red_envelop;
            case "layout/dialog_red_envelop_getting_0":
                return R.layout.dialog_red_envelop_getting;
            case "layout/dialog_sign_in_0":
                return R.layout.dialog_sign_in;
            case "layout/dialog_sign_in_new_0":
                return R.layout.dialog_sign_in_new;
            case "layout/dialog_study_checkin_0":
                return R.layout.dialog_study_checkin;
            case "layout/dialog_study_plance_0":
                return R.layout.dialog_study_plance;
            case "layout/dialog_weekly_0":
                return R.layout.dialog_weekly;
            // The tag keeps the layout's own spelling, fragmen_favorit_ex, not the class name
            // FragmentFavoritExBinding. A tag built from the class name would return 0.
            case "layout/fragmen_favorit_ex_0":
                return R.layout.fragmen_favorit_ex;
            case "layout/fragment_analysis_questions_0":
                return R.layout.fragment_analysis_questions;
            case "layout/fragment_do_child_looking_0":
                return R.layout.fragment_do_child_looking;
            case "layout/fragment_do_child_looking_btn_0":
                return R.layout.fragment_do_child_looking_btn;
            case "layout/fragment_do_exame_answer_sheet_0":
                return R.layout.fragment_do_exame_answer_sheet;
            case "layout/fragment_do_exame_answer_sheet_content_0":
                return R.layout.fragment_do_exame_answer_sheet_content;
            case "layout/fragment_do_exame_answer_sheet_head_0":
                return R.layout.fragment_do_exame_answer_sheet_head;
            case "layout/fragment_evaluate_list_0":
                return R.layout.fragment_evaluate_list;
            case "layout/fragment_exam_point_answer_0":
                return R.layout.fragment_exam_point_answer;
            case "layout/fragment_exam_point_content_header_0":
                return R.layout.fragment_exam_point_content_header;
            case "layout/fragment_exam_point_vip_answer_0":
                return R.layout.fragment_exam_point_vip_answer;
            case "layout/fragment_exame_new_0":
                return R.layout.fragment_exame_new;
            case "layout/fragment_examination_point_detail_0":
                return R.layout.fragment_examination_point_detail;
            case "layout/fragment_examination_point_detail_web_detail_0":
                return R.layout.fragment_examination_point_detail_web_detail;
            case "layout/fragment_examination_point_detail_web_explain_0":
                return R.layout.fragment_examination_point_detail_web_explain;
            case "layout/fragment_exampoint_content_0":
                return R.layout.fragment_exampoint_content;
            case "layout/fragment_home_0":
                return R.layout.fragment_home;
            case "layout/fragment_home_header_0":
                return R.layout.fragment_home_header;
            case "layout/fragment_over_year_0":
                return R.layout.fragment_over_year;
            case "layout/fragment_over_years_content_0":
                return R.layout.fragment_over_years_content;
            case "layout/fragment_personal_account_0":
                return R.layout.fragment_personal_account;
            case "layout/fragment_ranking_learn_0":
                return R.layout.fragment_ranking_learn;
            case "layout/fragment_ranking_learn_header_0":
                return R.layout.fragment_ranking_learn_header;
            case "layout/fragment_ranking_learn_item_0":
                return R.layout.fragment_ranking_learn_item;
            case "layout/fragment_ranking_list_header_0":
                return R.layout.fragment_ranking_list_header;
            case "layout/fragment_ranking_qalist_header_0":
                return R.layout.fragment_ranking_qalist_header;
            case "layout/fragment_search_school_0":
                return R.layout.fragment_search_school;
            case "layout/fragment_square_0":
                return R.layout.fragment_square;
            case "layout/fragment_tab_timeline_0":
                return R.layout.fragment_tab_timeline;
            case "layout/fragment_tab_vip_0":
                return R.layout.fragment_tab_vip;
            case "layout/fragment_tag_time_line_inner_0":
                return R.layout.fragment_tag_time_line_inner;
            case "layout/fragment_timeline_header_0":
                return R.layout.fragment_timeline_header;
            case "layout/fragment_timeline_item_topic_0":
                return R.layout.fragment_timeline_item_topic;
            case "layout/fragment_user_cash_0":
                return R.layout.fragment_user_cash;
            case "layout/fragment_vipchild_0":
                return R.layout.fragment_vipchild;
            case "layout/header_exampoint_view_0":
                return R.layout.header_exampoint_view;
            case "layout/header_time_line_0":
                return R.layout.header_time_line;
            case "layout/header_topic_square_0":
                return R.layout.header_topic_square;
            case "layout/include_add_picture_0":
                return R.layout.include_add_picture;
            case "layout/include_book_header_0":
                return R.layout.include_book_header;
            case "layout/include_custom_ask_everyone_0":
                return R.layout.include_custom_ask_everyone;
            case "layout/include_dynamic_chapter_0":
                return R.layout.include_dynamic_chapter;
            case "layout/include_dynamic_check_0":
                return R.layout.include_dynamic_check;
            case "layout/include_dynamic_switch_0":
                return R.layout.include_dynamic_switch;
            case "layout/include_edit_text_0":
                return R.layout.include_edit_text;
            case "layout/include_home_mall_0":
                return R.layout.include_home_mall;
            case "layout/include_memership_header_0":
                return R.layout.include_memership_header;
            case "layout/include_post_trade_input_0":
                return R.layout.include_post_trade_input;
            case "layout/include_search_edit_0":
                return R.layout.include_search_edit;
            case "layout/include_search_rel_click_0":
                return R.layout.include_search_rel_click;
            case "layout/include_topic_header_0":
                return R.layout.include_topic_header;
            case "layout/include_upload_img_0":
                return R.layout.include_upload_img;
            // The layout name index_6 itself ends in a digit, so its tag is "layout/index_6_0".
            // "layout/index_6" alone matches no case and returns 0.
            case "layout/index_6_0":
                return R.layout.index_6;
            case "layout/item_balance_order_2_0":
                return R.layout.item_balance_order_2;
            case "layout/item_data_list_0":
                return R.layout.item_data_list;
            case "layout/item_discussions_layout_0":
                return R.layout.item_discussions_layout;
            case "layout/item_discussions_vip_layout_0":
                return R.layout.item_discussions_vip_layout;
            case "layout/item_evaluate_layout_0":
                return R.layout.item_evaluate_layout;
            case "layout/item_notice_comment_layout_0":
                return R.layout.item_notice_comment_layout;
            case "layout/item_user_order_0":
                return R.layout.item_user_order;
            case "layout/item_withdraw_layout_0":
                return R.layout.item_withdraw_layout;
            case "layout/layout_blance_ex_header_0":
                return R.layout.layout_blance_ex_header;
            case "layout/layout_card_order_new_0":
                return R.layout.layout_card_order_new;
            case "layout/layout_card_order_second_new_0":
                return R.layout.layout_card_order_second_new;
            // The tag uses the layout spelling answerheader4, digit included, even though the
            // binding class is ExamAnswerHeaderBinding. The tag follows the R.layout field name,
            // not the class name.
            case "layout/layout_exam_answerheader4_0":
                return R.layout.layout_exam_answerheader4;
            case "layout/layout_exame_title_0":
                return R.layout.layout_exame_title;
            case "layout/layout_parse_answer_view_0":
                return R.layout.layout_parse_answer_view;
            case "layout/layout_result_correct_100_0":
                return R.layout.layout_result_correct_100;
            case "layout/layout_result_correct_100_e_0":
                return R.layout.layout_result_correct_100_e;
            case "layout/layout_share_0":
                return R.layout.layout_share;
            case "layout/main_hometopic_footlayout_0":
                return R.layout.main_hometopic_footlayout;
            case "layout/main_notice_footlayout_0":
                return R.layout.main_notice_footlayout;
            case "layout/popwindow_overyears_0":
                return R.layout.popwindow_overyears;
            case "layout/titlebar_databinding_0":
                return R.layout.titlebar_databinding;
            case "layout/titlebar_layout_0":
                return R.layout.titlebar_layout;
            case "layout/titlebar_point_0":
                return R.layout.titlebar_point;
            case "layout/view_book_item_0":
                return R.layout.view_book_item;
            case "layout/view_book_package_0":
                return R.layout.view_book_package;
            case "layout/view_jeaempty_small_layout_0":
                return R.layout.view_jeaempty_small_layout;
            case "layout/view_merchandise_detail_0":
                return R.layout.view_merchandise_detail;
            case "layout/view_merchandise_introduce_0":
                return R.layout.view_merchandise_introduce;
            case "layout/view_merchandise_messages_0":
                return R.layout.view_merchandise_messages;
            case "layout/view_mymembershipitem_0":
                return R.layout.view_mymembershipitem;
            case "layout/view_nodata_todo_0":
                return R.layout.view_nodata_todo;
            // Last tag case. A new data-binding layout needs its tag added here and its id added
            // to getDataBinder, because a tag that resolves to an id with no binding case still
            // ends in null.
            case "layout/view_upvoteview_0":
                return R.layout.view_upvoteview;
        }
        // Any non-null tag that matches no case, such as a tag for a layout not listed here, ends
        // with the same 0 as a null tag.
        return 0;
    }

    /**
     * Looks up a property name by integer id in InnerBrLookup.sKeys, using the id directly as the
     * array index. 0 gives "_all", 1 gives "clickHandler" and 6 gives "titleText", while 7 or -1
     * give null.
     */
    String convertBrIdToString(int id) {
        // Checking both bounds makes an out-of-range id return null instead of throwing
        // ArrayIndexOutOfBoundsException. The upper bound is read from the array length, so it
        // adjusts if keys are added.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    /**
     * Holds the name table in a private static nested class. Its array is created when the class
     * is first initialized, which happens at the first access to sKeys in convertBrIdToString.
     */
    private static class InnerBrLookup {
        /**
         * Position carries the meaning: each name's index is the id that convertBrIdToString
         * accepts for it. Inserting or reordering entries changes what every later id returns. The
         * field is static and not final, and each lookup reads whatever array it holds at the time
         * of the call.
         */
        static String[] sKeys = new String[]{
                "_all",
                "clickHandler",
                "clickListener",
                "listener",
                "rightText",
                "shareModel",
                "titleText"};
    }
}
