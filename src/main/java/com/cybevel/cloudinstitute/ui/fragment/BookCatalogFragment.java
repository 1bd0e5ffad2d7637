/*
 * Reuses the package list of BookPackageFragment for one book by copying the book's id into the
 * arguments under "id" before the parent builds its view.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybevel.cloudinstitute.data.BookData;

/**
 * 书籍目录：该书的考点包列表。参数 "bookData" 给出书籍，其 id 作为考点包列表的 "id"。
 */
public class BookCatalogFragment extends BookPackageFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        BookData book = args == null ? null : (BookData) args.getSerializable("bookData");
        if (book != null) {
            // Written into the same arguments Bundle, which is where the parent reads "id".
            args.putInt("id", book.getId());
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
