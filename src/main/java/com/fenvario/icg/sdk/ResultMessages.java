/*
 * Maps numeric SDK result codes and member status codes to fixed Chinese prompt texts through two
 * static switch lookups that share no state.
 */
package com.fenvario.icg.sdk;

/**
 * 代理结果对应的消息码
 * 
 */
public class ResultMessages {
	
	/**
	 * 根据结果码获取提醒消息
	 */
	public static String getErrorMessage(int errorCode) {
		String message = "";
		switch (errorCode) {
		// Codes that are not listed, such as 71002 or 73001, fall through to the default text, so
		// the returned message is never empty.
		case 70001:
			message = "SDK没有被初始化或Context不可用";
			break;
		case 70002:
			message = "SDK重复初始化";
			break;
		case 70003:
			message = "SDK回调类为空";
			break;
		case 70004:
			message = "不需要使用代理";
			break;
		case 70005:
			message = "不支持代理";
			break;
		case 70006:
			message = "未初始化代理信息";
			break;
		case 70007:
			message = "底层服务操作失败";
			break;
		case 70008:
			message = "悬浮服务停止异常";
			break;
		case 71001:
			message = "参数错误";
			break;
		case 71003:
			message = "创建鉴权信息失败";
			break;
		case 71004:
			message = "返回数据解析错误";
			break;
		case 71005:
			message = "请求地址非法";
			break;
		case 71111:
			message = "免流服务已停止";
			break;
		case 72002:
			message = "组装参数错误";
			break;
		case 73002:
			message = "手机网络异常";
			break;
		default:
			message = "其他异常";
			break;
		}
		return message;
	}

	/**
	 * 根据状态码获取提醒消息
	 */
	public static String getMemberStatusMessage(int errorMessage) {
		String message = "";
		switch (errorMessage) {
		// Only the statuses 0, 5, 10, 20 and 25 have their own text; any other value gets the
		// default text, which asks the caller to contact the administrator.
		case 0:
			message = "成员状态正常";
			break;
		case 5:
			message = "成员停用";
			break;
		case 10:
			message = "成员已达到限量";
			break;
		case 20:
			message = "应用已达到限量";
			break;
		case 25:
			message = "客户已达到限量";// 客户已达到限量
			break;
		default:
			message = "编码未定义，请联系管理员";
			break;
		}
		return message;
	}


}
