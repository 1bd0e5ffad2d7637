/*
 * Serializable question record holding ids, type, mark, answers, explanation, images, options,
 * linked test items and test paper objects, all read through getters. ResultBean, TestResultBean
 * and QuestionChersultBean carry it. Java serialization writes every non-null referenced object,
 * so each of those objects must be Serializable; Opts and TestItems are.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class Question implements Serializable {
    private int id;
    /**
     * id and question_id are separate ints, and nothing here ties one to the other.
     */
    private int question_id;
    private int type;
    private String type_name;
    private int mark;
    private String answer;
    /**
     * answer and myanswer are both plain Strings; the class keeps is_right as a separate field and
     * does not compare them.
     */
    private String myanswer;
    private String explain;
    private String create_time;
    /**
     * is_do, is_right and isReadType are ints, not booleans, so their allowed values are set by
     * whoever fills them.
     */
    private int is_do;
    private int is_right;
    private int isReadType;
    /**
     * Three test paper ids stored as plain ints, each reading 0 when unset.
     */
    private int testpaper_id;
    private int testpaper_pid;
    private int testpaper_ppid;
    private String pic_title;
    private String pic_answer;
    private String standpoint;
    /**
     * The lists and nested objects from here down start null, so callers must check them before
     * iterating or dereferencing.
     */
    private List<String> coverImg;
    private List<Opts> opts;
    /**
     * Holds both a list of TestItems and a single one in testitems; the two fields are
     * independent.
     */
    private List<TestItems> testitemsList;
    private TestItems testitems;
    private DoExameListBean.TestPaperBean testpaper;
    private DoExameBean.ReadTestPaperBean readTestpaper;

    public String getAnswer() {
        return answer;
    }

    public List<String> getCoverImg() {
        return coverImg;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getExplain() {
        return explain;
    }

    public int getId() {
        return id;
    }

    public int getIs_do() {
        return is_do;
    }

    public int getIs_right() {
        return is_right;
    }

    public int getIsReadType() {
        return isReadType;
    }

    public int getMark() {
        return mark;
    }

    public String getMyanswer() {
        return myanswer;
    }

    public List<Opts> getOpts() {
        return opts;
    }

    public String getPic_answer() {
        return pic_answer;
    }

    public String getPic_title() {
        return pic_title;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public DoExameBean.ReadTestPaperBean getReadTestpaper() {
        return readTestpaper;
    }

    public String getStandpoint() {
        return standpoint;
    }

    public TestItems getTestitems() {
        return testitems;
    }

    public List<TestItems> getTestitemsList() {
        return testitemsList;
    }

    public DoExameListBean.TestPaperBean getTestpaper() {
        return testpaper;
    }

    public int getTestpaper_id() {
        return testpaper_id;
    }

    public int getTestpaper_pid() {
        return testpaper_pid;
    }

    public int getTestpaper_ppid() {
        return testpaper_ppid;
    }

    public int getType() {
        return type;
    }

    public String getType_name() {
        return type_name;
    }
}
