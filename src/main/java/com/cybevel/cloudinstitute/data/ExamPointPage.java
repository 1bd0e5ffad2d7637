/*
 * Holds content and analysis text, several ids, numeric attributes and two timestamp Strings as a
 * Serializable bean whose methods only get, set and print them.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape.
 * Adding, removing or retyping a field makes streams written with the earlier shape fail to read
 * back.
 */
public class ExamPointPage implements Serializable {
	private String analysis_content;
	private int category_id;
	private int chapter_id;
	private String content;
	/**
	 * create_time and update_time stay raw Strings; nothing here parses, orders or compares them.
	 */
	private String create_time;
	private int difficulty;
	private int id;
	private int integral;
	private int is_elite;
	private String name;
	private int pagination;
	private int rate;
	private int status;
	private String update_time;
	private int update_user_id;
	
	public String getAnalysis_content() {
		return analysis_content;
	}
	public int getCategory_id() {
		return category_id;
	}
	public int getChapter_id() {
		return chapter_id;
	}
	public String getContent() {
		return content;
	}
	public String getCreate_time() {
		return create_time;
	}
	public int getDifficulty() {
		return difficulty;
	}
	public int getId() {
		return id;
	}
	public int getIntegral() {
		return integral;
	}
	public int getIs_elite() {
		return is_elite;
	}
	public String getName() {
		return name;
	}
	public int getPagination() {
		return pagination;
	}
	public int getRate() {
		return rate;
	}
	public int getStatus() {
		return status;
	}
	public String getUpdate_time() {
		return update_time;
	}
	public int getUpdate_user_id() {
		return update_user_id;
	}
	public void setAnalysis_content(String analysis_content) {
		this.analysis_content = analysis_content;
	}
	public void setCategory_id(int category_id) {
		this.category_id = category_id;
	}
	public void setChapter_id(int chapter_id) {
		this.chapter_id = chapter_id;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public void setDifficulty(int difficulty) {
		this.difficulty = difficulty;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIntegral(int integral) {
		this.integral = integral;
	}
	public void setIs_elite(int is_elite) {
		this.is_elite = is_elite;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPagination(int pagination) {
		this.pagination = pagination;
	}
	public void setRate(int rate) {
		this.rate = rate;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}
	public void setUpdate_user_id(int update_user_id) {
		this.update_user_id = update_user_id;
	}
	/**
	 * Prints the fields in a different order from their declarations: it starts with category_id
	 * and places analysis_content after content. With nothing set, it begins
	 * ExamPointPage{category_id=0, chapter_id=0, content='null', analysis_content='null'.
	 */
	@Override
	public String toString() {
		return "ExamPointPage{category_id=" + category_id + ", chapter_id=" + chapter_id + ", content='" + content + "', analysis_content='" + analysis_content + "', create_time='" + create_time
				+ "', difficulty=" + difficulty + ", id=" + id + ", integral=" + integral + ", is_elite=" + is_elite + ", name='" + name + "', pagination=" + pagination + ", rate=" + rate
				+ ", status=" + status + ", update_time='" + update_time + "', update_user_id=" + update_user_id + "}";
	}
	
}
