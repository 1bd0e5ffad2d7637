/*
 * Holds one exam question, or a parent exam entry, as a serializable bean: answer text, image
 * paths, score, status and type codes, its options and sub-items, and links to a test paper, a
 * reading paper and a shop. The nested option, sub-item, reading-paper and shop beans are also
 * Serializable, so the whole tree can be written out with Java serialization. No method checks or
 * derives a value; data moves only through getters and setters, plus a few public fields such as
 * position and isSeeButtonChecked that list code changes directly. No serialVersionUID is
 * declared, so Java derives one from the class shape, and adding or removing a field makes earlier
 * serialized copies unreadable.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

/**
 * 转变对象
 */

public class DoExameBean implements Serializable {

    /**
     * answer : 作为父级考试，该对象不会返回此字段
     * coverImg :
     * create_time : 作为父级考试，该对像不会返回此字段
     * id : 5
     * mark : 0
     * myanswer : 作为父级考试，该对像不会返回此字段
     * opts : 作为父级考试，该对像不会返回此字段
     * pic_answer :
     * pic_explain :
     * pic_standpoint :
     * pic_title : <p></p>
     * shopping_cart_id : 0
     * status : 0
     * testitemsList : 作为父级考试，该对像不会返回此字段
     * type_name : 找词转变
     */

    public boolean isSeeButtonChecked;//采购单列表点击查看按钮
    /**
     * These strings start null and stay null unless set; the notes above say a parent exam entry
     * carries no answer, create_time or myanswer, so readers must handle null.
     */
    private String answer;
    private String create_time;
    private String myanswer;
    private String pic_answer;
    private String pic_explain;
    private String pic_standpoint;
    private String pic_title;
    /**
     * mark and status are plain ints with no range check; setStatus stores any value, not only the
     * three listed codes.
     */
    private int mark;
    private int status;//0 未做  1 对  2 错
    private int id;
    /**
     * Public and mutable; the two-argument constructor sets it, and after that it is read or
     * written directly without an accessor.
     */
    public int position;//item在recycleview中的位置
    // 1 单选  2 多选  3 改错  4 转变
    //5:翻转单选  6:阅读单选  7：阅读多选 8:阅读互动组合 9：打字 10：语音 11：咨询辅导 12：错例课程
    private int type;
    /**
     * Each list getter below returns the stored reference itself, so a caller that adds or removes
     * items changes this bean.
     */
    private List<String> coverImg;
    private List<OptsBean> opts;
    /**
     * Uses the same TestItems type as the list entries in ErrorTextBean, so a change to TestItems
     * affects both payloads.
     */
    private List<TestItems> testitemsList;
    private String type_name;
    /**
     * The three testpaper ids are independent ints; they are not checked against each other or
     * against the nested testpaper object.
     */
    private int testpaper_id;
    private int testpaper_pid;
    private int testpaper_ppid;//具体题型id
    /**
     * DoExameListBean.TestPaperBean is declared elsewhere; Java serialization of this bean
     * succeeds only if whatever object is stored here is serializable too, and the same holds for
     * the list implementations stored above.
     */
    private DoExameListBean.TestPaperBean testpaper;//做题详情接口返回的正确答案
    private ReadTestPaperBean readTestpaper;
    private IntakeShopBean intakeShop;

    /**
     * Leaves every field at its Java default: null for strings, lists and nested beans, 0 for ints
     * and false for booleans.
     */
    public DoExameBean() {
    }

    /**
     * Sets only position and type. For example, new DoExameBean(3, 4) gives position 3 and type 4,
     * while opts, testitemsList and every string stay null, so list code must null-check them.
     */
    public DoExameBean(int position, int type) {
        this.position = position;
        this.type = type;
    }

    public String getAnswer() {
        return answer;
    }

    public List<String> getCoverImg() {
        return coverImg;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    public IntakeShopBean getIntakeShop() {
        return intakeShop;
    }

    public int getMark() {
        return mark;
    }

    public String getMyanswer() {
        return myanswer;
    }

    public List<OptsBean> getOpts() {
        return opts;
    }

    public String getPic_answer() {
        return pic_answer;
    }

    public String getPic_explain() {
        return pic_explain;
    }

    public String getPic_standpoint() {
        return pic_standpoint;
    }

    public String getPic_title() {
        return pic_title;
    }

    public ReadTestPaperBean getReadTestpaper() {
        return readTestpaper;
    }

    public int getStatus() {
        return status;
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

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setCoverImg(List<String> coverImg) {
        this.coverImg = coverImg;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntakeShop(IntakeShopBean intakeShop) {
        this.intakeShop = intakeShop;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public void setMyanswer(String myanswer) {
        this.myanswer = myanswer;
    }

    public void setOpts(List<OptsBean> opts) {
        this.opts = opts;
    }

    public void setPic_answer(String pic_answer) {
        this.pic_answer = pic_answer;
    }

    public void setPic_explain(String pic_explain) {
        this.pic_explain = pic_explain;
    }

    public void setPic_standpoint(String pic_standpoint) {
        this.pic_standpoint = pic_standpoint;
    }

    public void setPic_title(String pic_title) {
        this.pic_title = pic_title;
    }

    public void setReadTestpaper(ReadTestPaperBean readTestpaper) {
        this.readTestpaper = readTestpaper;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Stores the given list as is, without copying it, so later changes to that list show through
     * getTestitemsList.
     */
    public void setTestitemsList(List<TestItems> testitemsList) {
        this.testitemsList = testitemsList;
    }

    public void setTestpaper(DoExameListBean.TestPaperBean testpaper) {
        this.testpaper = testpaper;
    }


    public void setTestpaper_id(int testpaper_id) {
        this.testpaper_id = testpaper_id;
    }

    public void setTestpaper_pid(int testpaper_pid) {
        this.testpaper_pid = testpaper_pid;
    }

    public void setTestpaper_ppid(int testpaper_ppid) {
        this.testpaper_ppid = testpaper_ppid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    /**
     * Reading-paper reference held in readTestpaper; it is Serializable so it can travel with the
     * enclosing bean.
     */
    public static class ReadTestPaperBean implements Serializable {
        /**
         * created_at : 1501580630
         * description :
         * id : 10099
         * name : J南京
         * pic_name : app/20170801/12/94509485.jpg
         * point_name : 2017-8-1 12
         * project_id : 1
         * status : 1
         * updated_at : 1501579402
         * user_id : 68
         */

        private int id;
        /**
         * Of the keys listed above, only id, name and pic_name have fields here; values for the
         * other keys are not stored.
         */
        private String name;
        private String pic_name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic_name() {
            return pic_name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPic_name(String pic_name) {
            this.pic_name = pic_name;
        }
    }

    /**
     * One option of a question. checked and is_do are public, so list code changes them without
     * setters, and both are serialized along with the rest of the bean.
     */
    public static class OptsBean implements Serializable {
        public boolean checked;
        /**
         * id : 151
         * img : 空
         * opt : D
         * pic_title : 空
         * question_id : 9
         * title : 第一次codeduang行混乱同四年基本差不多
         * is_do :1:人人默写，不对；2：只给他记录，而不代表他没掌握，因为有可能记录之前他已经点开过
         */
        public int is_do;
        private int id;
        private String img;
        private String opt;
        private String pic_title;
        private int question_id;
        private String title;

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getOpt() {
            return opt;
        }

        public String getPic_title() {
            return pic_title;
        }

        public int getQuestion_id() {
            return question_id;
        }

        public String getTitle() {
            return title;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setOpt(String opt) {
            this.opt = opt;
        }

        public void setPic_title(String pic_title) {
            this.pic_title = pic_title;
        }

        public void setQuestion_id(int question_id) {
            this.question_id = question_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Sub-item entry. Its boolean is read through isLock() and written through setLock(),
     * bean-style names that differ from the field name isLock.
     */
    public static class TestItems implements Serializable {
        private boolean isLock;
        private int id;
        private int is_elite;//1：精编题型2：非精编题型
        private String name;

        public int getId() {
            return id;
        }

        public int getIs_elite() {
            return is_elite;
        }

        public String getName() {
            return name;
        }

        public boolean isLock() {
            return isLock;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_elite(int is_elite) {
            this.is_elite = is_elite;
        }

        /**
         * The parameter is named lock, so the field can be assigned without this.
         */
        public void setLock(boolean lock) {
            isLock = lock;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Shop reference held in intakeShop; only an id and shop_name are kept.
     */
    public static class IntakeShopBean implements Serializable {
        private int id;
        private String shop_name;

        public int getId() {
            return id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }
    }
}
