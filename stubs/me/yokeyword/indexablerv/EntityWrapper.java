// Working replacement for IndexableRecyclerView (not served by Maven Central): one row of the
// indexed list, either a letter title or an item with its position in the caller's list
// (-1 for items of a header section).
package me.yokeyword.indexablerv;

public class EntityWrapper<T> {
    final String index;
    final String indexTitle;
    final T data;
    final int originalIndex;

    EntityWrapper(String index, String indexTitle, T data, int originalIndex) {
        this.index = index;
        this.indexTitle = indexTitle;
        this.data = data;
        this.originalIndex = originalIndex;
    }

    boolean isTitle() {
        return data == null;
    }
}
