// Working replacement for IndexableRecyclerView (not served by Maven Central): the app's adapter
// makes and binds the title and item views; this class sorts the items by the pinyin of their
// index text into lettered groups.
package me.yokeyword.indexablerv;

import android.icu.text.Transliterator;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public abstract class IndexableAdapter<T extends IndexableEntity> {
    private static Transliterator toLatin;
    private List<T> datas = new ArrayList<>();
    private OnItemContentClickListener<T> itemContentClickListener;
    IndexableLayout layout;

    public interface IndexCallback<T> {
        void onFinished(List<EntityWrapper<T>> datas);
    }

    public interface OnItemContentClickListener<T> {
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    /**
     * The grouping runs on the calling thread and only the callback is posted to the main thread,
     * whereas the library does the sorting on a background thread.
     */
    public void setDatas(List<T> datas, final IndexCallback<T> callback) {
        final List<EntityWrapper<T>> rows = update(datas);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onFinished(rows);
                }
            });
        }
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        itemContentClickListener = listener;
    }

    OnItemContentClickListener<T> getItemContentClickListener() {
        return itemContentClickListener;
    }

    private List<EntityWrapper<T>> update(List<T> newDatas) {
        datas = newDatas == null ? new ArrayList<T>() : new ArrayList<>(newDatas);
        List<EntityWrapper<T>> rows = rows(layout == null ? 0 : layout.compareMode);
        if (layout != null) {
            layout.refresh();
        }
        return rows;
    }

    /** Title and item rows, grouped by letter ("#" last); compareMode 0 keeps the given order within a letter. */
    List<EntityWrapper<T>> rows(final int compareMode) {
        final List<String> pinyins = new ArrayList<>();
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            String pinyin = pinyinOf(datas.get(i).getFieldIndexBy());
            datas.get(i).setFieldPinyinIndexBy(pinyin);
            pinyins.add(pinyin);
            order.add(i);
        }
        Collections.sort(order, new Comparator<Integer>() {
            @Override
            public int compare(Integer x, Integer y) {
                String a = pinyins.get(x), b = pinyins.get(y);
                int byLetter = letterOf(a).compareTo(letterOf(b));
                if (byLetter != 0) {
                    return "#".equals(letterOf(a)) ? 1 : "#".equals(letterOf(b)) ? -1 : byLetter;
                }
                return compareMode == 0 ? 0 : a.compareTo(b);
            }
        });
        List<EntityWrapper<T>> rows = new ArrayList<>();
        String current = null;
        for (int i : order) {
            String letter = letterOf(pinyins.get(i));
            if (!letter.equals(current)) {
                rows.add(new EntityWrapper<T>(letter, letter, null, -1));
                current = letter;
            }
            rows.add(new EntityWrapper<>(letter, null, datas.get(i), i));
        }
        return rows;
    }

    private static String letterOf(String pinyin) {
        char first = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    /** Upper-case pinyin (Latin letters) of text, by Android's ICU transliterator where it exists. */
    private static String pinyinOf(String text) {
        if (text == null) {
            return "";
        }
        // android.icu exists only from API 24; below that the LinkageError fallback keeps the raw
        // text upper-cased, so Chinese names are grouped under "#", whereas the library groups
        // them by pinyin on every API level.
        try {
            if (toLatin == null) {
                toLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII; Upper");
            }
            return toLatin.transliterate(text).trim();
        } catch (RuntimeException | LinkageError e) {
            return text.toUpperCase(Locale.ROOT).trim();
        }
    }
}
