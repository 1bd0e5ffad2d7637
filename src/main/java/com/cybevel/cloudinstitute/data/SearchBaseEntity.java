/*
 * Serializable search entry implementing the IndexableEntity interface, holding an id, name, url,
 * pinyin and a header flag. name doubles as the index field, so the interface methods and the
 * plain accessors share storage.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class SearchBaseEntity implements Serializable, me.yokeyword.indexablerv.IndexableEntity {
    private long id;
    private String name;
    private String url;
    private String pinyin;
    private boolean header;

    /**
     * Returns name itself, so this and getName always give the same value.
     */
    public String getFieldIndexBy() {
        return name;
    }

    /**
     * Writes name just as setName does; whichever of the two runs last wins.
     */
    public void setFieldIndexBy(String indexField) {
        this.name = indexField;
    }

    /**
     * The only writer of pinyin, so getPinyin returns what was last passed here, or null before
     * any call.
     */
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
