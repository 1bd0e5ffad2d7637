/*
 * Posts a profile update for the current user, sending only the fields of DeliverUpdateUser that
 * hold a value, and reports code 1 as success and every other outcome as a bare failure.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.DeliverUpdateUser;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

//修改个人资料
public class MemberInfoModel {

	public void updateUser(DeliverUpdateUser deliverUpdateUser, final UpdateUserListener listener) {
		int uid = BaseApplication.getInstance().getUserId();
		HttpParamsMap paramsMap = new HttpParamsMap();
		paramsMap.put("uid", String.valueOf(uid));
		String avatar = deliverUpdateUser.getAvatar();
		if (!StringUtils.isEmpty(avatar))
			paramsMap.put("avatar", avatar);
		String collegeName = deliverUpdateUser.getCollegeName();
		// majorName is sent only together with a college name; when the college is set and the
		// major is empty, an empty majorName is still sent. With no college name, neither key is
		// sent.
		if (!StringUtils.isEmpty(collegeName)) {
			paramsMap.put("collegeName", collegeName);
			String majorName = deliverUpdateUser.getMajorName();
			paramsMap.put("majorName", StringUtils.isEmpty(majorName) ? "" : majorName);
		}
		String birthday = deliverUpdateUser.getBirthday();
		if (!StringUtils.isEmpty(birthday))
			paramsMap.put("birthday", birthday);
		int identityType = deliverUpdateUser.getIdentityType();
		// A negative identity type or sex keeps the key out of the request; for example, sex 0 is
		// sent as "0", while -1 is omitted.
		if (identityType > -1)
			paramsMap.put("identityType", String.valueOf(identityType));
		int sex = deliverUpdateUser.getSex();
		if (sex > -1)
			paramsMap.put("sex", String.valueOf(sex));
		String nickname = deliverUpdateUser.getNickname();
		if (!StringUtils.isEmpty(nickname))
			paramsMap.put("nickname", nickname);
		HttpRequests.requestPost(ApiUrls.updateUserUrl, paramsMap, new HttpRequests.ResponseCallback<Base>() {
			@Override
			public void onResponse(Base response) {
				// A reply with any code other than 1, a missing reply and a network error all call
				// the same no-argument failure method, so the caller cannot tell them apart.
				if (response != null && response.getCode() == 1) {
					listener.updateUserSuccess(response);
				} else {
					listener.updateUserFailure();
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				listener.updateUserFailure();
			}
		});
	}

	public interface UpdateUserListener {
		// 成功
		void updateUserSuccess(Base response);

		// 失败
		void updateUserFailure();
	}
}
