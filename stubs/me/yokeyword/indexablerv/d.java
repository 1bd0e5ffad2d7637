// Working replacement for IndexableRecyclerView (not served by Maven Central): holder of a_2, the
// shrunk name of IndexableAdapter.IndexCallback that some callers use (a(rows) = onFinished(rows)).
package me.yokeyword.indexablerv;

import java.util.List;

public class d {
    public interface a_2<T> {
        void a(List<b_2<T>> datas);
    }
}
