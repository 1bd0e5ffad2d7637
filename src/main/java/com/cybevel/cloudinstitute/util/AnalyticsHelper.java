/*
 * Builds attribute maps and sends them as custom analytics events through MobclickAgent.onEvent.
 * Most methods first read the first and second category from the BaseApplication singleton and
 * join them into one channel string, so that singleton must be ready before they are called. The
 * static peepIds map is filled elsewhere and read by the two peep-aware test-result reports. Those
 * reports clear it after each use, so its count covers one test at a time.
 */
package com.cybevel.cloudinstitute.util;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class AnalyticsHelper {

    /**
     * Shared app-wide with no locking. Only its size is read here, as a count, and the peep
     * reports empty it.
     */
    public static ArrayMap<Integer,Integer> peepIds = new ArrayMap<>();
    /**
     * These four methods behave the same: each sends the event id alone, with no attributes and no
     * channel.
     */
    public static void reportPlainEvent(Context content, String eventId) {
        MobclickAgent.onEvent(content, eventId);
    }

    public static void reportBasicEvent(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }


    public static void reportSimpleEvent(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }


    public static void reportMinimalEvent(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }

    public static void reportEvent(Context context, String eventId){
        // Joins the two category values with no separator, so a first category of 3 and a second
        // of 12 give "312".
        String channel_id = BaseApplication.getInstance().getFirstCategory() + "" + BaseApplication.getInstance().getSecondCategory();
        HashMap<String, String> map = new HashMap<>();
        map.put("",channel_id);
        MobclickAgent.onEvent(context, eventId, map);
    }

    public static void reportEventWithUserTag(Context context, String eventId, String userTag){
        String channel_id = BaseApplication.getInstance().getFirstCategory() + "" + BaseApplication.getInstance().getSecondCategory();
        HashMap<String, String> map = new HashMap<>();
        map.put("",userTag);
        map.put("",channel_id);
        MobclickAgent.onEvent(context, eventId, map);
    }

    public static void reportEventWithSessionTag(Context context, String eventId, String sessionTag){
        String channel_id = BaseApplication.getInstance().getFirstCategory() + "" + BaseApplication.getInstance().getSecondCategory();
        HashMap<String, String> map = new HashMap<>();
        map.put("",sessionTag);
        map.put("",channel_id);
        MobclickAgent.onEvent(context, eventId, map);
    }

    public static void reportEventWithDeviceTag(Context context, String eventId, String deviceTag){
        String channel_id = BaseApplication.getInstance().getFirstCategory() + "" + BaseApplication.getInstance().getSecondCategory();
        HashMap<String, String> map = new HashMap<>();
        map.put("",deviceTag);
        map.put("",channel_id);
        MobclickAgent.onEvent(context, eventId, map);
    }

    public static void reportEventWithAppTag(Context context, String eventId, String appTag){
        String channel_id = BaseApplication.getInstance().getFirstCategory() + "" + BaseApplication.getInstance().getSecondCategory();
        HashMap<String, String> map = new HashMap<>();
        map.put("",appTag);
        map.put("",channel_id);
        MobclickAgent.onEvent(context, eventId, map);
    }

    /**
     * Sends under the fixed event id action_selected_meanu. Unlike its neighbours it adds no
     * channel string, and the category id becomes text by concatenation.
     */
    public static void reportMenuSelected(Context context,String key,int categoryId){
        HashMap<String, String> map = new HashMap<>();
        map.put("",""+categoryId);
        map.put("",key);
        MobclickAgent.onEvent(context, "action_selected_meanu", map);
    }

    public static void reportEventWithValue(Context context, String eventId,String value){
        String channel_id = BaseApplication.getInstance().getFirstCategory() + "" + BaseApplication.getInstance().getSecondCategory();
        HashMap<String, String> map = new HashMap<>();
        map.put("",value);
        map.put("",channel_id);
        MobclickAgent.onEvent(context, eventId, map);
    }

    public static void reportEventWithTwoValues(Context context, String eventId,String value,String value1){
        String channel_id = BaseApplication.getInstance().getFirstCategory() + "" + BaseApplication.getInstance().getSecondCategory();
        HashMap<String, String> map = new HashMap<>();
        map.put("",value);
        map.put("",channel_id);
        map.put("",value1);
        MobclickAgent.onEvent(context, eventId, map);
    }

    public static void reportEventWithThreeValues(Context context, String eventId,String value,String value1,String value2){
        String channel_id = BaseApplication.getInstance().getFirstCategory() + "" + BaseApplication.getInstance().getSecondCategory();
        HashMap<String, String> map = new HashMap<>();
        map.put("",""+channel_id);
        map.put("",value);
        map.put("",value1);
        map.put("",value2);
        MobclickAgent.onEvent(context, eventId, map);
    }

    /**
     * Hands the caller's map straight to the SDK; no channel string is added.
     */
    public static void reportEventMap(Context context, String eventType,HashMap<String, String> map){
        MobclickAgent.onEvent(context, eventType, map);
    }

    public static void reportExamEvent(Context context, String eventType, String exaPointId, String chapter, int typeId){
        String channel_id = BaseApplication.getInstance().getFirstCategory() + "" + BaseApplication.getInstance().getSecondCategory();
        HashMap<String, String> map = new HashMap<>();
        map.put("category", channel_id + "");
        // TextUtils.isEmpty is true for null as well as "", so a missing chapter or exam point
        // leaves that key out of the event.
        if (!TextUtils.isEmpty(chapter)){
            map.put("chapter", chapter);
        }
        if (!TextUtils.isEmpty(exaPointId)){
            map.put("examep", exaPointId);
        }
        map.put("exam_id", typeId + "");
        MobclickAgent.onEvent(context, eventType, map);
    }

    /**
     * Reports a finished test under the fixed id event_test_result, with counts and the done rate
     * sent as strings.
     */
    public static void reportTestResult(Context context, int total_count, int do_count){
        String channel_id = BaseApplication.getInstance().getFirstCategory() + "" + BaseApplication.getInstance().getSecondCategory();
        HashMap<String, String> map = new HashMap<>();
        map.put("category", channel_id + "");
        map.put("type","");
        map.put("total", total_count + "");
        map.put("do_exercise", do_count + "");
        // Float division: do_count 7 of total_count 20 gives 0.35 × 100 = 35.0, sent as "35.0". A
        // total_count of 0 yields Infinity or NaN, not an exception.
        map.put("do_rate", ((float) do_count / total_count) * 100 + "");
        MobclickAgent.onEvent(context, "event_test_result", map);
    }

    /**
     * Same report as reportTestResult plus a do_peep share taken from peepIds. For example, 3
     * entries out of 20 questions give 15.0, and an empty map sends "0".
     */
    public static void reportTestResultWithPeep(Context context, int total_count, int do_count){
        String channel_id = BaseApplication.getInstance().getFirstCategory() + "" + BaseApplication.getInstance().getSecondCategory();
        HashMap<String, String> map = new HashMap<>();
        map.put("category", channel_id + "");
        map.put("type","");
        map.put("total", total_count + "");
        map.put("do_exercise", do_count + "");
        map.put("do_rate", ((float) do_count / total_count) * 100 + "");
        if (peepIds.size() > 0){
            map.put("do_peep", ((float) peepIds.size() / total_count) * 100 + "");
        }else{
            map.put("do_peep", 0 + "");
        }
        // The value is already in the map, so clearing here only resets the count for the next
        // test. A second call with no new entries reports "0".
        peepIds.clear();
        MobclickAgent.onEvent(context, "event_test_result", map);
    }
    /**
     * Behaves the same as reportTestResultWithPeep, including clearing peepIds.
     */
    public static void reportTestResultPeepCleared(Context context, int total_count, int do_count){
        String channel_id = BaseApplication.getInstance().getFirstCategory() + "" + BaseApplication.getInstance().getSecondCategory();
        HashMap<String, String> map = new HashMap<>();
        map.put("category", channel_id + "");
        map.put("type","");
        map.put("total", total_count + "");
        map.put("do_exercise", do_count + "");
        map.put("do_rate", ((float) do_count / total_count) * 100 + "");
        if (peepIds.size() > 0){
            map.put("do_peep", ((float) peepIds.size() / total_count) * 100 + "");
        }else{
            map.put("do_peep", 0 + "");
        }
        peepIds.clear();
        MobclickAgent.onEvent(context, "event_test_result", map);
    }
    public static void reportTotalAnswerResult(Context context, int total_count, int do_count,String answerType){
        HashMap<String,String> map = new HashMap<String, String>();
        // Computed in double then cast, so 7 of 20 gives 0.35. doRate gets the percentage 35.0
        // passed through StringUtils.formatRate, while answerResult embeds the raw fraction 0.35.
        float rate = (float) (do_count * 1.0 / (total_count * 1.0));
            map.put("type", "");
            map.put("name", answerType);
            map.put("totalcount", total_count + "");
            map.put("docount", do_count + "");
        map.put("doRate",StringUtils.formatRate(String.valueOf(rate * 100)));
            map.put("answerResult", "考点练习--testitems_name=" + answerType + "+&totalcount=" + total_count + "&docount=" + do_count+ "&doRate="+rate);
        MobclickAgent.onEvent(context, "event_total_answerresult", map);
    }
}
