// Working replacement for IndexableRecyclerView (not served by Maven Central): what a listed item
// gives the index (the text it is sorted and lettered by) and gets back (its pinyin).
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
