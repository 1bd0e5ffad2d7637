/*
 * Holds an ad-page response: a numeric code plus a list of image entries, each with an id, an
 * image path, a title, a link url and two int fields. ImageBean is a non-static inner class, so
 * each instance is tied to an enclosing AdvertisementBean and, under Java serialization, writes
 * that outer object along with itself.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

/**
 * 广告页面bean
 */
public class AdvertisementBean implements Serializable {
	// 创建成员变量，并封装getter和setter方法
	private int code;
	/**
	 * Null until setAdImgList is called, so callers that iterate it need to check for null first.
	 */
	private List<ImageBean> adImgList;

	public List<ImageBean> getAdImgList() {
		return adImgList;
	}

	public int getCode() {
		return code;
	}

	public void setAdImgList(List<ImageBean> adImgList) {
		this.adImgList = adImgList;
	}

	public void setCode(int code) {
		this.code = code;
	}

	@Override
	public String toString() {
		// Prints code, then the list through its own toString, which calls each ImageBean's
		// toString in turn.
		return "AdvertisementBean{" +
				"code=" + code +
				", adImgList=" + adImgList +
				'}';
	}

	public class ImageBean implements Serializable {
		// 创建成员变量，并封装getter和setter方法
		private int id;
		private String path;
		private String title;
		private String url;
		private int version_value;
		private int errorUrl;

		public int getErrorUrl() {
			return errorUrl;
		}

		public int getId() {
			return id;
		}

		public String getPath() {
			return path;
		}

		public String getTitle() {
			return title;
		}

		public String getUrl() {
			return url;
		}

		public int getVersion_value() {
			return version_value;
		}

		public void setErrorUrl(int errorUrl) {
			this.errorUrl = errorUrl;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setPath(String path) {
			this.path = path;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setVersion_value(int version_value) {
			this.version_value = version_value;
		}

		@Override
		public String toString() {
			// Prints only id, path, title and url; version_value and errorUrl do not appear in the
			// output.
			return "ImageBean{" +
					"id=" + id +
					", path='" + path + '\'' +
					", title='" + title + '\'' +
					", url='" + url + '\'' +
					'}';
		}
	}
}
