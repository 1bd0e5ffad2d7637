/*
 * Holds an id, a name and an app key as plain properties; toString prints id first, then name and
 * app_key in quotes, and a null string shows as 'null'.
 */
package com.cybevel.cloudinstitute.data;

public class ClassfyList {

	private String app_key;
	private int id;
	private String name;

	public String getApp_key() {
		return app_key;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setApp_key(String app_key) {
		this.app_key = app_key;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "ClassfyList{" +
				"id=" + id +
				", name='" + name + '\'' +
				", app_key='" + app_key + '\'' +
				'}';
	}
}
