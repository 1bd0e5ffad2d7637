/*
 * Maps a paged response of collected questions: a status code wraps a page object, and each entry
 * in the page wraps one question. The code uses Gson's SerializedName annotation; when Gson reads
 * a field, the field name is its JSON key unless an annotation names another key. Nesting runs
 * from ErrorTextBean to CollectQuestionBean to ListBean to QuestionBean, and it reuses
 * DoExameBean.TestItems for sub-items and DoExameBean.OptsBean for options. None of these four
 * classes implements Serializable, and no method computes anything: every page count and flag is
 * the value the server sent.
 */
package com.cybevel.cloudinstitute.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level response; code and collectQuestion are its only fields.
 */
public class ErrorTextBean {

    /**
     * code : 200
     * collectQuestion : {"firstPage":true,"lastPage":true,"list":[{"id":46,"question":{"answer":"","coverImg":[""],"create_time":"1502416240","explain":"<p style=\"text-align: start;\">确诊疾病</p><p><br/></p>","extimg":[""],"id":568,"isReadType":0,"mark":3,"myAnswer":"C","opts":[{"id":151,"img":"空","opt":"A","pic_title":"空","question_id":6,"title":"第五次"},{"id":155,"img":"空","opt":"B","pic_title":"空","question_id":6,"title":"第四次"},{"id":3890,"img":"空","opt":"C","pic_title":"空","question_id":6,"title":"新增选项"},{"id":156,"img":"空","opt":"D","pic_title":"空","question_id":6,"title":"第六次"}],"pic_answer":"app/20170822/09/52765283.jpg","pic_explain":"app/20170808/09/48414841.jpg","pic_standpoint":"app/20170808/09/55635563.jpg","pic_title":"app/20170808/09/85488548.jpg","question_keys":"','D  8223,","readPicTitle":"","readPicTitleCompress":"","readTitle":"","shopId":7,"shopName":"找词","standpoint":"","status":1,"testpaper_id":39,"testpaper_pid":7,"testpaper_type":1,"title":"","type":2,"type_name":"多选"},"question_id":568,"testitemsList":[],"testitemsName":"","testpaperName":"test"},{"id":47,"question":{"answer":"A","coverImg":[""],"create_time":"1502163045","explain":"<p>空</p>","extimg":[""],"id":6,"isReadType":0,"mark":3,"myAnswer":"空","opts":[{"id":151,"img":"空","opt":"A","pic_title":"空","question_id":6,"title":"第五次"},{"id":155,"img":"空","opt":"B","pic_title":"空","question_id":6,"title":"第四次"},{"id":3890,"img":"空","opt":"C","pic_title":"空","question_id":6,"title":"新增选项"},{"id":156,"img":"空","opt":"D","pic_title":"空","question_id":6,"title":"第六次"}],"pic_answer":"空","pic_explain":"空","pic_standpoint":"空","pic_title":"空","question_keys":"测试","readPicTitle":"空","readPicTitleCompress":"空","readTitle":"空","shopId":1,"shopName":"找词","standpoint":"空","status":1,"testpaper_id":39,"testpaper_pid":7,"testpaper_type":1,"title":"第三次公式","type":1,"type_name":"单选"},"question_id":6,"testitemsList":[],"testitemsName":"","testpaperName":"test"},{"id":48,"question":{"answer":"A","coverImg":[""],"create_time":"1502163045","explain":"<p>空</p>","extimg":[""],"id":6,"isReadType":0,"mark":3,"myAnswer":"空","opts":[{"id":151,"img":"空","opt":"A","pic_title":"空","question_id":6,"title":"第五次"},{"id":155,"img":"空","opt":"B","pic_title":"空","question_id":6,"title":"第四次"},{"id":3890,"img":"空","opt":"C","pic_title":"空","question_id":6,"title":"新增选项"},{"id":156,"img":"空","opt":"D","pic_title":"空","question_id":6,"title":"第六次"}],"pic_answer":"空","pic_explain":"空","pic_standpoint":"空","pic_title":"空","question_keys":"测试","readPicTitle":"空","readPicTitleCompress":"空","readTitle":"空","shopId":1,"shopName":"找词","standpoint":"空","status":1,"testpaper_id":39,"testpaper_pid":7,"testpaper_type":1,"title":"第三次公式","type":1,"type_name":"单选"},"question_id":6,"testitemsList":[],"testitemsName":"","testpaperName":"test"},{"id":3389,"question":{"answer":"B","coverImg":[""],"create_time":"1502163045","explain":"<p>空</p>","extimg":[""],"id":6,"isReadType":0,"mark":3,"myAnswer":"B","opts":[{"id":151,"img":"空","opt":"A","pic_title":"空","question_id":6,"title":"第五次"},{"id":155,"img":"空","opt":"B","pic_title":"空","question_id":6,"title":"第四次"},{"id":3890,"img":"空","opt":"C","pic_title":"空","question_id":6,"title":"新增选项"},{"id":156,"img":"空","opt":"D","pic_title":"空","question_id":6,"title":"第六次"}],"pic_answer":"空","pic_explain":"空","pic_standpoint":"空","pic_title":"空","question_keys":"测试","readPicTitle":"空","readPicTitleCompress":"空","readTitle":"空","shopId":1,"shopName":"找词","standpoint":"空","status":1,"testpaper_id":39,"testpaper_pid":7,"testpaper_type":1,"title":"第三次公式","type":5,"type_name":"多选"},"question_id":6,"testitemsList":[],"testitemsName":"","testpaperName":"test"}],"pageNumber":1,"pageSize":12,"totalPage":1,"totalRow":4}
     */

    private int code;
    /**
     * When Gson parses a payload with no collectQuestion key, this stays null, so callers must
     * check it before reading the page.
     */
    private CollectQuestionBean collectQuestion;

    /**
     * Returns the code as sent; the sample above shows 200, but nothing here compares it with any
     * value.
     */
    public int getCode() {
        return code;
    }

    public CollectQuestionBean getCollectQuestion() {
        return collectQuestion;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCollectQuestion(CollectQuestionBean collectQuestion) {
        this.collectQuestion = collectQuestion;
    }

    /**
     * One page of collected entries plus the paging values sent by the server. It is static, so
     * Gson can build it without an enclosing ErrorTextBean instance.
     */
    public static class CollectQuestionBean {
        /**
         * firstPage : true
         * lastPage : true
         * list : [{"id":46,"question":{"answer":"","coverImg":[""],"create_time":"1502416240","explain":"<p style=\"text-align: start;\">确诊疾病</p><p><br/></p>","extimg":[""],"id":568,"isReadType":0,"mark":3,"myAnswer":"C","opts":[{"id":151,"img":"空","opt":"A","pic_title":"空","question_id":6,"title":"第五次"},{"id":155,"img":"空","opt":"B","pic_title":"空","question_id":6,"title":"第四次"},{"id":3890,"img":"空","opt":"C","pic_title":"空","question_id":6,"title":"新增选项"},{"id":156,"img":"空","opt":"D","pic_title":"空","question_id":6,"title":"第六次"}],"pic_answer":"app/20170822/09/52765283.jpg","pic_explain":"app/20170808/09/48414841.jpg","pic_standpoint":"app/20170808/09/55635563.jpg","pic_title":"app/20170808/09/85488548.jpg","question_keys":"','D  8223,","readPicTitle":"","readPicTitleCompress":"","readTitle":"","shopId":7,"shopName":"找词","standpoint":"","status":1,"testpaper_id":39,"testpaper_pid":7,"testpaper_type":1,"title":"","type":2,"type_name":"多选"},"question_id":568,"testitemsList":[],"testitemsName":"","testpaperName":"test"},{"id":47,"question":{"answer":"A","coverImg":[""],"create_time":"1502163045","explain":"<p>空</p>","extimg":[""],"id":6,"isReadType":0,"mark":3,"myAnswer":"空","opts":[{"id":151,"img":"空","opt":"A","pic_title":"空","question_id":6,"title":"第五次"},{"id":155,"img":"空","opt":"B","pic_title":"空","question_id":6,"title":"第四次"},{"id":3890,"img":"空","opt":"C","pic_title":"空","question_id":6,"title":"新增选项"},{"id":156,"img":"空","opt":"D","pic_title":"空","question_id":6,"title":"第六次"}],"pic_answer":"空","pic_explain":"空","pic_standpoint":"空","pic_title":"空","question_keys":"测试","readPicTitle":"空","readPicTitleCompress":"空","readTitle":"空","shopId":1,"shopName":"找词","standpoint":"空","status":1,"testpaper_id":39,"testpaper_pid":7,"testpaper_type":1,"title":"第三次公式","type":1,"type_name":"单选"},"question_id":6,"testitemsList":[],"testitemsName":"","testpaperName":"test"},{"id":48,"question":{"answer":"A","coverImg":[""],"create_time":"1502163045","explain":"<p>空</p>","extimg":[""],"id":6,"isReadType":0,"mark":3,"myAnswer":"空","opts":[{"id":151,"img":"空","opt":"A","pic_title":"空","question_id":6,"title":"第五次"},{"id":155,"img":"空","opt":"B","pic_title":"空","question_id":6,"title":"第四次"},{"id":3890,"img":"空","opt":"C","pic_title":"空","question_id":6,"title":"新增选项"},{"id":156,"img":"空","opt":"D","pic_title":"空","question_id":6,"title":"第六次"}],"pic_answer":"空","pic_explain":"空","pic_standpoint":"空","pic_title":"空","question_keys":"测试","readPicTitle":"空","readPicTitleCompress":"空","readTitle":"空","shopId":1,"shopName":"找词","standpoint":"空","status":1,"testpaper_id":39,"testpaper_pid":7,"testpaper_type":1,"title":"第三次公式","type":1,"type_name":"单选"},"question_id":6,"testitemsList":[],"testitemsName":"","testpaperName":"test"},{"id":3389,"question":{"answer":"B","coverImg":[""],"create_time":"1502163045","explain":"<p>空</p>","extimg":[""],"id":6,"isReadType":0,"mark":3,"myAnswer":"B","opts":[{"id":151,"img":"空","opt":"A","pic_title":"空","question_id":6,"title":"第五次"},{"id":155,"img":"空","opt":"B","pic_title":"空","question_id":6,"title":"第四次"},{"id":3890,"img":"空","opt":"C","pic_title":"空","question_id":6,"title":"新增选项"},{"id":156,"img":"空","opt":"D","pic_title":"空","question_id":6,"title":"第六次"}],"pic_answer":"空","pic_explain":"空","pic_standpoint":"空","pic_title":"空","question_keys":"测试","readPicTitle":"空","readPicTitleCompress":"空","readTitle":"空","shopId":1,"shopName":"找词","standpoint":"空","status":1,"testpaper_id":39,"testpaper_pid":7,"testpaper_type":1,"title":"第三次公式","type":5,"type_name":"多选"},"question_id":6,"testitemsList":[],"testitemsName":"","testpaperName":"test"}]
         * pageNumber : 1
         * pageSize : 12
         * totalPage : 1
         * totalRow : 4
         */

        private boolean firstPage;
        /**
         * firstPage and lastPage are not derived from pageNumber and totalPage; they hold whatever
         * the payload says. In the sample both are true, because pageNumber 1 is also the last of
         * totalPage 1.
         */
        private boolean lastPage;
        private int pageNumber;
        private int pageSize;
        /**
         * Taken as sent. In the sample, totalRow 4 with pageSize 12 fits on one page and matches
         * totalPage 1, but no code here checks that relation.
         */
        private int totalPage;
        private int totalRow;
        /**
         * Stays null when the list key is absent; an empty JSON array gives an empty list instead.
         */
        private List<ListBean> list;

        /**
         * Returns the stored list itself, not a copy, so removing entries through it changes this
         * page object.
         */
        public List<ListBean> getList() {
            return list;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotalRow() {
            return totalRow;
        }

        public boolean isFirstPage() {
            return firstPage;
        }

        public boolean isLastPage() {
            return lastPage;
        }

        public void setFirstPage(boolean firstPage) {
            this.firstPage = firstPage;
        }

        public void setLastPage(boolean lastPage) {
            this.lastPage = lastPage;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void setTotalRow(int totalRow) {
            this.totalRow = totalRow;
        }

        /**
         * One collected entry. Its own id is separate from question_id and from the nested
         * question's id: in the sample, entry 46 has question_id 568. Several entries can point at
         * the same question (entries 47, 48 and 3389 all carry question_id 6), so question_id is
         * not unique within a page.
         */
        public static class ListBean {
            /**
             * id : 46
             * question : {"answer":"","coverImg":[""],"create_time":"1502416240","explain":"<p style=\"text-align: start;\">确诊疾病</p><p><br/></p>","extimg":[""],"id":568,"isReadType":0,"mark":3,"myAnswer":"C","opts":[{"id":151,"img":"空","opt":"A","pic_title":"空","question_id":6,"title":"第五次"},{"id":155,"img":"空","opt":"B","pic_title":"空","question_id":6,"title":"第四次"},{"id":3890,"img":"空","opt":"C","pic_title":"空","question_id":6,"title":"新增选项"},{"id":156,"img":"空","opt":"D","pic_title":"空","question_id":6,"title":"第六次"}],"pic_answer":"app/20170822/09/52765283.jpg","pic_explain":"app/20170808/09/48414841.jpg","pic_standpoint":"app/20170808/09/55635563.jpg","pic_title":"app/20170808/09/85488548.jpg","question_keys":"','D  8223,","readPicTitle":"","readPicTitleCompress":"","readTitle":"","shopId":7,"shopName":"找词","standpoint":"","status":1,"testpaper_id":39,"testpaper_pid":7,"testpaper_type":1,"title":"","type":2,"type_name":"多选"}
             * question_id : 568
             * testitemsList : []
             * testitemsName :
             * testpaperName : test
             */

            private int id;
            /**
             * Full question body for this entry; it stays null if the entry has no question
             * object, so reading it needs a null check.
             */
            private QuestionBean question;
            private int question_id;
            private String testitemsName;
            private String testpaperName;
            /**
             * Reuses DoExameBean.TestItems. The sample sends an empty array, which gives an empty
             * list rather than null.
             */
            private List<DoExameBean.TestItems> testitemsList;

            public int getId() {
                return id;
            }

            public QuestionBean getQuestion() {
                return question;
            }

            public int getQuestion_id() {
                return question_id;
            }

            public List<DoExameBean.TestItems> getTestitemsList() {
                return testitemsList;
            }

            public String getTestitemsName() {
                return testitemsName;
            }

            public String getTestpaperName() {
                return testpaperName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setQuestion(QuestionBean question) {
                this.question = question;
            }

            public void setQuestion_id(int question_id) {
                this.question_id = question_id;
            }

            public void setTestitemsList(List<DoExameBean.TestItems> testitemsList) {
                this.testitemsList = testitemsList;
            }

            public void setTestitemsName(String testitemsName) {
                this.testitemsName = testitemsName;
            }

            public void setTestpaperName(String testpaperName) {
                this.testpaperName = testpaperName;
            }

            /**
             * Question body. It is close to DoExameBean but a different type: it adds explain,
             * standpoint, shop, read-title and testpaper_type fields and has no testpaper_ppid or
             * position. Moving data between the two means copying fields one by one.
             */
            public static class QuestionBean {
                /**
                 * answer :
                 * coverImg : [""]
                 * create_time : 1502416240
                 * explain : <p style="text-align: start;">确诊疾病</p><p><br/></p>
                 * extimg : [""]
                 * id : 568
                 * isReadType : 0
                 * mark : 3
                 * myAnswer : C
                 * opts : [{"id":151,"img":"空","opt":"A","pic_title":"空","question_id":6,"title":"第五次"},{"id":155,"img":"空","opt":"B","pic_title":"空","question_id":6,"title":"第四次"},{"id":3890,"img":"空","opt":"C","pic_title":"空","question_id":6,"title":"新增选项"},{"id":156,"img":"空","opt":"D","pic_title":"空","question_id":6,"title":"第六次"}]
                 * pic_answer : app/20170822/09/52765283.jpg
                 * pic_explain : app/20170808/09/48414841.jpg
                 * pic_standpoint : app/20170808/09/55635563.jpg
                 * pic_title : app/20170808/09/85488548.jpg
                 * question_keys : ','D  8223,
                 * readPicTitle :
                 * readPicTitleCompress :
                 * readTitle :
                 * shopId : 7
                 * shopName : 找词
                 * standpoint :
                 * status : 1
                 * testpaper_id : 39
                 * testpaper_pid : 7
                 * testpaper_type : 1
                 * title :
                 * type : 2
                 * type_name : 多选
                 */

                private String answer;
                /**
                 * Kept as text; the sample sends a string of digits here.
                 */
                private String create_time;
                /**
                 * Holds HTML markup as sent, such as the paragraph tags in the sample; nothing
                 * here strips or renders it.
                 */
                private String explain;
                private int id;
                /**
                 * Int flag taken as sent (0 in the sample); its values are not checked here.
                 */
                private int isReadType;
                private int mark;
                /**
                 * Gson binds the next field to the key myAnswer. The annotation, not the field
                 * name myanswer, decides the key, so the field can be renamed, but the annotation
                 * text must match the payload.
                 */
                @SerializedName("myAnswer")
                private String myanswer;
                /**
                 * Gson binds the next list to the key optList; the field name opts plays no part
                 * in parsing, though the getter and setter still use it.
                 */
                @SerializedName("optList")
                private List<DoExameBean.OptsBean> opts;
                /**
                 * The four pic_ strings are stored exactly as sent: in the sample, some are file
                 * paths and some are a one-character placeholder. Nothing here builds a full
                 * address from them.
                 */
                private String pic_answer;
                private String pic_explain;
                private String pic_standpoint;
                private String pic_title;
                /**
                 * Stored verbatim and not parsed here; the sample value mixes quotes, commas and
                 * spaces, so code that splits it cannot assume a regular format.
                 */
                private String question_keys;
                /**
                 * readPicTitle, readPicTitleCompress and readTitle are empty strings in the first
                 * sample entry; they are stored as sent, without processing.
                 */
                private String readPicTitle;
                private String readPicTitleCompress;
                private String readTitle;
                /**
                 * shopId and shopName are flat fields here, while DoExameBean nests the same kind
                 * of data in IntakeShopBean as id and shop_name.
                 */
                private int shopId;
                private String shopName;
                private String standpoint;
                /**
                 * Same kind of int slot as DoExameBean.status; its values are not checked here,
                 * and the sample sends 1.
                 */
                private int status;
                private int testpaper_id;
                private int testpaper_pid;
                /**
                 * No counterpart in DoExameBean, so it is lost when question data is copied into
                 * that type.
                 */
                private int testpaper_type;
                private String title;
                /**
                 * type and type_name arrive separately. The sample gives type 2 and type 5 the
                 * same type_name, so the name alone does not identify the type.
                 */
                private int type;
                private String type_name;
                /**
                 * The sample sends a list that holds one empty string, so a non-empty list does
                 * not prove that any image is present.
                 */
                private List<String> coverImg;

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

                public int getIsReadType() {
                    return isReadType;
                }

                public int getMark() {
                    return mark;
                }

                public String getMyanswer() {
                    return myanswer;
                }

                /**
                 * Returns the list filled from optList, or null when that key was absent; it is
                 * the stored reference, not a copy.
                 */
                public List<DoExameBean.OptsBean> getOpts() {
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

                public String getQuestion_keys() {
                    return question_keys;
                }

                public String getReadPicTitle() {
                    return readPicTitle;
                }

                public String getReadPicTitleCompress() {
                    return readPicTitleCompress;
                }

                public String getReadTitle() {
                    return readTitle;
                }

                public int getShopId() {
                    return shopId;
                }

                public String getShopName() {
                    return shopName;
                }

                public String getStandpoint() {
                    return standpoint;
                }

                public int getStatus() {
                    return status;
                }

                public int getTestpaper_id() {
                    return testpaper_id;
                }

                public int getTestpaper_pid() {
                    return testpaper_pid;
                }

                public int getTestpaper_type() {
                    return testpaper_type;
                }

                public String getTitle() {
                    return title;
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

                public void setExplain(String explain) {
                    this.explain = explain;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setIsReadType(int isReadType) {
                    this.isReadType = isReadType;
                }

                public void setMark(int mark) {
                    this.mark = mark;
                }

                public void setMyanswer(String myanswer) {
                    this.myanswer = myanswer;
                }

                public void setOpts(List<DoExameBean.OptsBean> opts) {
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

                public void setQuestion_keys(String question_keys) {
                    this.question_keys = question_keys;
                }

                public void setReadPicTitle(String readPicTitle) {
                    this.readPicTitle = readPicTitle;
                }

                public void setReadPicTitleCompress(String readPicTitleCompress) {
                    this.readPicTitleCompress = readPicTitleCompress;
                }

                public void setReadTitle(String readTitle) {
                    this.readTitle = readTitle;
                }

                public void setShopId(int shopId) {
                    this.shopId = shopId;
                }

                public void setShopName(String shopName) {
                    this.shopName = shopName;
                }

                public void setStandpoint(String standpoint) {
                    this.standpoint = standpoint;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public void setTestpaper_id(int testpaper_id) {
                    this.testpaper_id = testpaper_id;
                }

                public void setTestpaper_pid(int testpaper_pid) {
                    this.testpaper_pid = testpaper_pid;
                }

                public void setTestpaper_type(int testpaper_type) {
                    this.testpaper_type = testpaper_type;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public void setType_name(String type_name) {
                    this.type_name = type_name;
                }
            }
        }
    }
}
