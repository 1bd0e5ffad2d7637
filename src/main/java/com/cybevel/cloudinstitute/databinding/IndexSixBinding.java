/*
 * Collects the views of one screen layout into public final fields so calling code can fill text,
 * set images and attach click handlers directly. These include an avatar, name, description and
 * count labels, several icons and many clickable rows. The constructor maps the whole tree once
 * into a 68-slot array, slot 0 for the root and 1 to 67 for the ids listed in the static table,
 * then assigns every slot from 0 to 67 to exactly one field. After that it stores the binding on
 * the root and schedules a pass. With no variables and no observed fields, the dirty flag is the
 * only state that changes. invalidateAll sets it to 1, executeBindings resets it to 0, and
 * hasPendingBindings reports it.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.AvatarView;

public class IndexSixBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Resource id to slot index for the 67 id'd views; the constructor's casts depend on these
     * exact numbers.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView tvUpdate;
    public final TextView tvUserMarkBelow;
    public final TextView tvUserMarkTop;
    public final ImageView ivUpdate;
    /**
     * Set to -1 at the start of construction, then 1 by invalidateAll; 0 means nothing is pending.
     */
    private long mDirtyFlags;
    public final ImageView chDynamics;
    public final ImageView chErroe;
    public final ImageView chFrovate;
    public final ImageView ivAnswer;
    /**
     * avatarView is the only field of the app's AvatarView type, so the view at slot 5, id
     * iv_avatar, has to be that class.
     */
    public final AvatarView avatarView;
    public final ImageView ivMemberCard;
    public final ImageView ivMemberinfoBirthday;
    public final View lineIndex4;
    public final ImageView ivMemberinfoMy;
    public final ImageView ivReply;
    public final TextView vipLabel;
    /**
     * tvMemberinfo2 is declared ImageView, so the view with id tv_memberinfo2 at slot 57 has to be
     * an ImageView.
     */
    public final ImageView tvMemberinfo2;
    public final View redDot;
    public final RelativeLayout  rlAboutUs;
    public final RelativeLayout  rlAppCommend;
    public final RelativeLayout  rlAttentionBkt;
    public final RelativeLayout  relBoughtTrade;
    public final RelativeLayout  relCenterFragmentTitle;
    public final RelativeLayout  rlCollectExma;
    public final RelativeLayout  rlCollectExmaepo;
    public final RelativeLayout  relDesc;
    public final RelativeLayout  rlDynamics;
    public final RelativeLayout  rlErroeText;
    public final RelativeLayout  rlFeedback;
    public final RelativeLayout  relIntegrationMarket;
    public final RelativeLayout  rlMemberinfoAvater;
    /**
     * relMemberinfoMeanu and relMemberinfoName are LinearLayouts, unlike the RelativeLayout rows
     * around them, so slots 21 and 30 have to hold LinearLayouts.
     */
    public final LinearLayout  relMemberinfoMeanu;
    public final LinearLayout  relMemberinfoName;
    public final RelativeLayout  rlMyAccount;
    public final RelativeLayout  rlMyAnswe;
    public final RelativeLayout  rlMyFans;
    public final RelativeLayout  rlMyFollow;
    public final RelativeLayout  rlMyMember;
    public final RelativeLayout  rlMyQues;
    public final RelativeLayout  relName;
    public final RelativeLayout  relName2;
    public final RelativeLayout  relMyNote;
    public final RelativeLayout  relPostTrade;
    public final RelativeLayout  rlShareBkt;
    public final RelativeLayout  relSoldTrade;
    public final RelativeLayout  rlUpdate;
    public final RelativeLayout  relUserName;
    /**
     * The root at slot 0; its plain tag is cleared in the constructor.
     */
    public final LinearLayout rootLayout;
    public final TextView tvProductHome;
    public final TextView tvBoughtNum;
    public final TextView tvCoins;
    public final TextView tvCommentNum;
    public final TextView tvDesc;
    public final TextView tvDynamics;
    public final TextView tvErroe;
    public final TextView tvFrovate;
    public final TextView tvHost;
    public final TextView tvLearning;
    public final TextView tvMemberinfo1;
    public final TextView tvMyAnswe;
    public final TextView tvMyFans;
    public final TextView tvMyFollow;
    public final TextView tvMyQues;
    public final TextView tvName;
    public final TextView tvPostNum;
    public final TextView tvSoldNum;
    public final TextView tvUserNickName;
    public final TextView tvWebTest;
    public final TextView tvZhuce;

    static {
        // Ids take slots 1 to 67 in the order listed, with slot 0 left for the root. Adding an id
        // means adding a slot number, a field, an assignment, and raising the count passed to
        // mapBindings.
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.rel_center_fragment_title, 1);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.supplier_list_product_tv_homefragment, 2);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.tv_web_test, 3);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.rl_memberinfo_avater, 4);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.iv_avatar, 5);
        // rl_name2 is put before rl_name, so relName2 reads slot 6 and relName reads slot 7.
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.rl_name2, 6);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.rl_name, 7);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.tv_name, 8);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.iv_vip, 9);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.line_index4, 10);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.tv_zhuce, 11);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.rl_desc, 12);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.tv_desc, 13);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.tv_host, 14);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.rel_user_name, 15);
        // iv_anower at 16 is read by ivAnswer, and iv_repley at 32 by ivReply.
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.iv_anower, 16);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.tv_user_nick_name, 17);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.tv_user_mark_top, 18);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.tv_user_mark_below, 19);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.iv_member_card, 20);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.rl_memberinfo_meanu, 21);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.rl_my_ques, 22);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.tv_my_ques, 23);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.rl_my_answe, 24);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.tv_my_answe, 25);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.rl_my_fans, 26);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.tv_my_fans, 27);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.rl_my_follow, 28);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.tv_my_follow, 29);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.rl_memberinfo_name, 30);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.rl_collect_exmaepo, 31);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.iv_repley, 32);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.tv_learning, 33);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.rl_collect_exma, 34);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.ch_frovate, 35);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.tv_frovate, 36);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.rl_erroe_text, 37);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.ch_erroe, 38);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.tv_erroe, 39);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.rl_dynamics, 40);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.ch_dynamics, 41);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.tv_dynamics, 42);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.rl_my_account, 43);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.tv_coins, 44);
        // The id iv_memberinfo_brithday at 45 is read by ivMemberinfoBirthday.
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.iv_memberinfo_brithday, 45);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.relPostTrade, 46);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.tvPostNum, 47);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.relSoldTrade, 48);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.tvSoldNum, 49);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.relBoughtTrade, 50);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.tvBoughtNum, 51);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.tv_comment_num, 52);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.rl_my_member, 53);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.iv_memberinfo_my, 54);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.tv_memberinfo1, 55);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.red_dot, 56);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.tv_memberinfo2, 57);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.rel_integration_market, 58);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.relMyNote, 59);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.rl_share_bkt, 60);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.rl_attention_bkt, 61);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.rl_feedback, 62);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.rl_about_us, 63);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.rl_app_commend, 64);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.rl_update, 65);
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.tv_update, 66);
        // Highest index is 67, so the array passed to mapBindings needs 68 slots.
        sViewsWithIds.put(com.cybevel.cloudinstitute.R.id.iv_update, 67);
    }

    public IndexSixBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 68 slots: the root plus 67 ids. The count has to stay one more than the highest index in
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 68, sIncludes, sViewsWithIds);
        // Each cast needs the view at that slot to have the declared type. A mismatch throws
        // ClassCastException here, before setRootTag and invalidateAll run.
        this.chDynamics = (ImageView) bindings[41];
        this.chErroe = (ImageView) bindings[38];
        this.chFrovate = (ImageView) bindings[35];
        this.ivAnswer = (ImageView) bindings[16];
        // The AvatarView cast is the one that depends on the app's own view class being used in
        // the layout.
        this.avatarView = (AvatarView) bindings[5];
        this.ivMemberCard = (ImageView) bindings[20];
        this.ivMemberinfoBirthday = (ImageView) bindings[45];
        this.ivMemberinfoMy = (ImageView) bindings[54];
        this.ivReply = (ImageView) bindings[32];
        this.ivUpdate = (ImageView) bindings[67];
        // vipLabel reads iv_vip at slot 9 as a TextView, and lineIndex4 below reads slot 10 as a
        // plain View, which accepts any type.
        this.vipLabel = (TextView) bindings[9];
        this.lineIndex4 = (View) bindings[10];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's plain tag, which held the layout string that bind matched, before the
        // binding is stored on the root.
        this.rootLayout.setTag(null);
        this.redDot = (View) bindings[56];
        this.relBoughtTrade = (RelativeLayout) bindings[50];
        // relCenterFragmentTitle takes slot 1, the first id in the table.
        this.relCenterFragmentTitle = (RelativeLayout) bindings[1];
        this.relIntegrationMarket = (RelativeLayout) bindings[58];
        this.relMyNote = (RelativeLayout) bindings[59];
        this.relPostTrade = (RelativeLayout) bindings[46];
        this.relSoldTrade = (RelativeLayout) bindings[48];
        this.relUserName = (RelativeLayout) bindings[15];
        this.rlAboutUs = (RelativeLayout) bindings[63];
        this.rlAppCommend = (RelativeLayout) bindings[64];
        this.rlAttentionBkt = (RelativeLayout) bindings[61];
        this.rlCollectExma = (RelativeLayout) bindings[34];
        this.rlCollectExmaepo = (RelativeLayout) bindings[31];
        this.relDesc = (RelativeLayout) bindings[12];
        this.rlDynamics = (RelativeLayout) bindings[40];
        this.rlErroeText = (RelativeLayout) bindings[37];
        this.rlFeedback = (RelativeLayout) bindings[62];
        this.rlMemberinfoAvater = (RelativeLayout) bindings[4];
        // These two casts are to LinearLayout, matching the field types rather than the
        // RelativeLayout used by the other rl rows.
        this.relMemberinfoMeanu = (LinearLayout) bindings[21];
        this.relMemberinfoName = (LinearLayout) bindings[30];
        this.rlMyAccount = (RelativeLayout) bindings[43];
        this.rlMyAnswe = (RelativeLayout) bindings[24];
        this.rlMyFans = (RelativeLayout) bindings[26];
        this.rlMyFollow = (RelativeLayout) bindings[28];
        this.rlMyMember = (RelativeLayout) bindings[53];
        this.rlMyQues = (RelativeLayout) bindings[22];
        // relName reads rl_name at 7 and relName2 reads rl_name2 at 6, the reverse of their field
        // order.
        this.relName = (RelativeLayout) bindings[7];
        this.relName2 = (RelativeLayout) bindings[6];
        this.rlShareBkt = (RelativeLayout) bindings[60];
        this.rlUpdate = (RelativeLayout) bindings[65];
        // tvProductHome reads slot 2, the view with id supplier_list_product_tv_homefragment.
        this.tvProductHome = (TextView) bindings[2];
        this.tvBoughtNum = (TextView) bindings[51];
        this.tvCoins = (TextView) bindings[44];
        this.tvCommentNum = (TextView) bindings[52];
        this.tvDesc = (TextView) bindings[13];
        this.tvDynamics = (TextView) bindings[42];
        this.tvErroe = (TextView) bindings[39];
        this.tvFrovate = (TextView) bindings[36];
        this.tvHost = (TextView) bindings[14];
        this.tvLearning = (TextView) bindings[33];
        this.tvMemberinfo1 = (TextView) bindings[55];
        // tvMemberinfo2 reads slot 57 as an ImageView, the only tv-prefixed field that is not a
        // TextView.
        this.tvMemberinfo2 = (ImageView) bindings[57];
        this.tvMyAnswe = (TextView) bindings[25];
        this.tvMyFans = (TextView) bindings[27];
        this.tvMyFollow = (TextView) bindings[29];
        this.tvMyQues = (TextView) bindings[23];
        this.tvName = (TextView) bindings[8];
        this.tvPostNum = (TextView) bindings[47];
        this.tvSoldNum = (TextView) bindings[49];
        this.tvUpdate = (TextView) bindings[66];
        this.tvUserMarkBelow = (TextView) bindings[19];
        this.tvUserMarkTop = (TextView) bindings[18];
        this.tvUserNickName = (TextView) bindings[17];
        // tvWebTest reads slot 3, and tvZhuce below reads slot 11.
        this.tvWebTest = (TextView) bindings[3];
        this.tvZhuce = (TextView) bindings[11];
        // Stores this binding on the root so the framework can recover it from the view.
        setRootTag(root);
        // Leaves the flag at 1 and a pass requested, so hasPendingBindings is true until that pass
        // runs.
        invalidateAll();
    }

    public static IndexSixBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view whose plain tag equals this string. Any other value, including null,
        // reaches the exception with the actual tag in its message.
        if ("layout/index_6_0".equals(view.getTag())) {
            return new IndexSixBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Takes and clears the flag under the lock. No view values are set, so a pass only changes the
     * flag from 1 to 0.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Writes 1 under the lock and calls requestRebind after releasing it, so the scheduled
     * executeBindings can take the same lock.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Reports whether the flag is nonzero: 1 after construction or invalidateAll, 0 after a pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * No variable ids belong to this binding, so every setVariable call returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are tracked, so returning false means a change notification never
     * triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
