/*
 * Shows one of four user lists chosen by the relation_type extra: a user's fans, the users they
 * follow, the users who liked an answer, or the users who liked a note. readIntent must run first
 * in onCreate, because relationType, userId, askId, noteId and nickname then drive the title,
 * getUrl, getRequestParams and the empty-state text. The base class pages through results and
 * calls parseResponse, checkResponse and extractList on each reply, filling the list that the
 * adapter shares through getDataList. When a fans list of another user is empty, the follow button
 * in the empty view calls onAddClick, which follows that user and reloads from the first page.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.UserRelationAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.OtherPullToListViewActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.FollowBean;
import com.cybevel.cloudinstitute.data.UserRelation;
import com.cybevel.cloudinstitute.data.UserRelationBean;
import com.cybevel.cloudinstitute.databinding.ReviewExamBinding;
import com.cybevel.cloudinstitute.util.DynamicActionUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.TitleBar;

import java.util.HashMap;
import java.util.List;

/**
 * 用户关注&粉丝&被关注人  列表展示
 */
public class UserRelationActivity extends OtherPullToListViewActivity{
    /**
     * 粉丝列表------关注者ID
     * 关注列表------被关注者ID
     */
    private int userId;
    /**
     * 回答被点赞------回答ID
     */
    private int askId;
    /**
     * 笔记被点赞------笔记ID
     */
    private int noteId;
    /**
     * 0 粉丝  1 关注  2 回答点赞  3 笔记点赞
     */
    private int relationType = 0;
    /**
     * Name of the user whose list is shown; when empty, the title reads as the viewer's own list.
     */
    private String nickname = "";
    private UserRelationAdapter adapter12;

    /**
     * The activity finishes when uid, askId and note_id are all missing or 0, since no list can be
     * requested without one of them.
     */
    private void readIntent(Intent intent) {
        userId = intent.getIntExtra("uid", 0);
        askId = intent.getIntExtra("askId", 0);
        noteId = intent.getIntExtra("note_id", 0);
        nickname = intent.getStringExtra("nickname");
        relationType = intent.getIntExtra("relation_type", 0);
        if (userId == 0 && askId == 0 && userId == 0 && noteId == 0) {
            finish();
        }
    }

    @Override
    public Object parseResponse(String response) {
        return parseRelation(response);
    }

    @Override
    public List extractList(Object object) {
        return extractList((UserRelation)object);
    }

    /**
     * Returns the page's rows when there are any. A reply with no rows that is both the first and
     * the last page means the whole list is empty, so the empty header is shown instead and null
     * is returned. Any other reply also returns null.
     */
    public List<UserRelationBean.UserRelationData> extractList(UserRelation content) {
        List<UserRelationBean.UserRelationData> ucr = null;
        if (content != null && content.getData() != null && content.getData().getList().size() > 0) {
            ucr = content.getData().getList();
        }else if(content != null && content.getData()!= null && content.getData().getList().size() == 0 && content.getData()!= null && content.getData().isLastPage() && content.getData().isFirstPage()){
                // This case must come before the plain relationType 0 case: for another user's
                // fans the empty header carries a follow-them label and a true flag, which the
                // later cases do not.
                if (userId != BaseApplication.getInstance().getUserId() && relationType == 0) {
                    setHeaderInfo("暂无粉丝", "", true, "关注ta");
                    ((ReviewExamBinding) binding).llCenterAdd.setVisibility(View.VISIBLE);
                } else if (relationType == 1) {
                    setHeaderInfo(getEmptyText(), "", false, "");
                    ((ReviewExamBinding) binding).llCenterAdd.setVisibility(View.VISIBLE);
                } else if (relationType == 0) {
                    setHeaderInfo(getEmptyText(), "", false, "");
                    ((ReviewExamBinding) binding).llCenterAdd.setVisibility(View.VISIBLE);
                } else if (relationType == 2 || relationType == 3) {
                    setHeaderInfo(getEmptyText(), "", false, "");
                    ((ReviewExamBinding) binding).llCenterAdd.setVisibility(View.VISIBLE);
                }

        }
        return ucr;
    }

    /**
     * Gson maps the reply straight onto UserRelation and throws JsonSyntaxException on malformed
     * JSON.
     */
    public UserRelation parseRelation(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, UserRelation.class);
    }

    @Override
    public boolean[] checkResponse(Object object) {
        return checkResult((UserRelation)object);
    }

    /**
     * Codes 1 and 20002 both count as success; the second element is always false.
     */
    public boolean[] checkResult(UserRelation sc) {
        return new boolean[]{sc != null && (sc.getCode() == 1 || sc.getCode() == 20002), false};
    }

    @Override
    public String getUrl() {
        // Fans and follows share one endpoint and differ only by the type parameter in
        // getRequestParams. Any relationType outside 0 to 3 leaves the URL null.
        String url = null;
        if (relationType == 0) {    //获取粉丝
            url = ApiUrls.attentionListUrl;
        } else if (relationType == 1) {     //获取关注
              url = ApiUrls.attentionListUrl;
        } else if (relationType == 2) {     //回答被点赞
              url = ApiUrls.askTopListUrl;
        } else if (relationType == 3) {     //笔记点赞
            url = ApiUrls.noteTopListUrl;
        }
        return url;
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        // Stays null for a relationType outside 0 to 3.
        HttpParamsMap hpm = null;
        if (relationType == 0) {    //获取粉丝
            hpm = new HttpParamsMap();
            hpm.put("uid", String.valueOf(userId));
            // type 1 asks for fans and type 2 for follows.
            hpm.put("type", String.valueOf(1));
            // watchUid is sent only when the viewer is looking at someone else's list. For
            // example, viewer 7 opening the fans of user 12 sends uid=12, type=1, watchUid=7.
            if (BaseApplication.getInstance().getUserId() != userId) {
                hpm.put("watchUid", String.valueOf(BaseApplication.getInstance().getUserId()));
            }
        } else if (relationType == 1) {     //获取关注
            hpm = new HttpParamsMap();
            hpm.put("uid", String.valueOf(userId));
            hpm.put("type", String.valueOf(2));
            if (BaseApplication.getInstance().getUserId() != userId) {
                hpm.put("watchUid", String.valueOf(BaseApplication.getInstance().getUserId()));
            }
        } else if (relationType == 2) {     //回答被点赞
            hpm = new HttpParamsMap();
            hpm.put("askId", String.valueOf(askId));//回答列表ID
            hpm.put("type", String.valueOf(1));
            if (BaseApplication.getInstance().getUserId() != userId) {
                hpm.put("watchUid", String.valueOf(BaseApplication.getInstance().getUserId()));
            }
        } else if (relationType == 3) {     //笔记点赞
            // This local variable hides the field, so note likes are always requested with the
            // logged-in user's id rather than the uid extra.
            int userId = BaseApplication.getInstance().getUserId();
            hpm = new HttpParamsMap();
            hpm.put("note_id", String.valueOf(noteId));
            hpm.put("uid", String.valueOf(userId));
        }
        return hpm;
    }

    @Override
    public String getEmptyText() {
        String emptyText = "";
        if (relationType == 0) {      //粉丝
            emptyText = "暂无粉丝";
        } else if (relationType == 1) {       //是否关注
            emptyText = "暂无关注";
        } else if (relationType == 2) {   //回答被点赞
            emptyText = "暂无点赞";
        } else {       //笔记点赞
            emptyText = "暂无内容";
        }
        return emptyText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the title is set, because the title depends on relationType and nickname.
        readIntent(getIntent());
        TitleBar tbTitle = (TitleBar) findViewById(R.id.id_title_bar);
        tbTitle.setVisibility(View.VISIBLE,View.VISIBLE,View.GONE,View.GONE);
        switch (relationType) {
            case 0:
                if (StringUtils.isEmpty(nickname)) {
                    tbTitle.setTitle("我的粉丝");
                } else {
                    tbTitle.setTitle(nickname + "的粉丝");
                }
                break;
            case 1:
                if (StringUtils.isEmpty(nickname)) {
                    tbTitle.setTitle("我的关注");
                } else {
                    tbTitle.setTitle(nickname + "的关注");
                }
                break;
            case 2:
            case 3:
                tbTitle.setTitle("点赞列表");
                break;
        }
        // The adapter wraps the base class's data list, so rows the base class adds after each
        // page load appear without passing a new list.
        adapter12 = new UserRelationAdapter(activity, getDataList(), R.layout.item_relation_list);
        setAdapter(adapter12);
        // Starts the first page load.
        refreshFromFirstPage(false);
    }

    @Override
    public void onAddClick() {
        super.onAddClick();
        // Follows the user whose list is shown. When the follow succeeds, the empty view is
        // hidden, the list view is shown again, and the list reloads from the first page so the
        // viewer appears among the fans.
        DynamicActionUtil.requestFollow(activity, userId, DynamicActionUtil.FollowState.FOLLOW, new DynamicActionUtil.ResultCallback<FollowBean>() {
            @Override
            public void onResult(FollowBean data) {
                refreshFromFirstPage(false);
                ((ReviewExamBinding) binding).llCenterAdd.setVisibility(View.GONE);
                ((ReviewExamBinding) binding).errorLayout.setVisibility(View.GONE);
                ((ReviewExamBinding) binding).llTab11Lsv.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public String getLoadedAllText() {
        return "已加载全部";
    }
}
