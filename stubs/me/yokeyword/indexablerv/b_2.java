// Working replacement for IndexableRecyclerView (not served by Maven Central): EntityWrapper under
// the shrunk name some callers receive the rows by (see d.a_2). Every row is made as a b_2.
package me.yokeyword.indexablerv;

public class b_2<T> extends EntityWrapper<T> {
    b_2(String index, String indexTitle, T data, int originalIndex) {
        super(index, indexTitle, data, originalIndex);
    }
}
