/*
 * Lists selectable domain entries, each a map of string keys, and copies the chosen one into an
 * external text field. Binding checks a row's radio button when its "check" value is non-null and
 * stores the row map as the item view's tag. A click reads that tag back, clears "check" on every
 * row, marks the clicked row and copies its "domain" into the field, so at most one row shows as
 * selected after a click.
 */
package com.cybevel.cloudinstitute.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;

import java.util.HashMap;
import java.util.List;

public class ChangeDomainAdapter extends CommonRecyclerAdapter implements BaseQuickAdapter.OnItemClickListener {
    private EditText domainInput;

    /**
     * The base adapter takes its context from the input field, so the field must be non-null. The
     * adapter registers itself as its own item click listener.
     */
    public ChangeDomainAdapter(EditText etDomain, @LayoutRes int layoutResId, @Nullable List<HashMap<String, String>> dataList) {
        super(etDomain.getContext(), layoutResId, dataList);
        domainInput = etDomain;
        setOnItemClickListener(this);
    }

    protected void bindDomainItem(BaseViewHolder helper, HashMap<String, String> dataList) {
        super.convert(helper, dataList);
        RadioButton rbCheck = helper.getView(R.id.rb_check);
        TextView tvHost = helper.getView(R.id.tv_host);
        String checked = dataList.get("check");
        String domain = dataList.get("domain");
        // A row counts as selected only when the value is non-null: onItemClick stores null to
        // clear a row and the empty string to select it.
        rbCheck.setChecked(checked != null);
        tvHost.setText(TextUtils.isEmpty(domain) ? "" : domain);

        // onItemClick reads the row back from this tag rather than by list position.
        helper.itemView.setTag(R.string.tag_key, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object dataList) {
        HashMap hashMap = (HashMap) dataList;
        bindDomainItem(helper, hashMap);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        HashMap hashMap = (HashMap) view.getTag(R.string.tag_key);
        List<HashMap<String, String>> dataList = getDataList();
        for (HashMap<String, String> domainItem : dataList) {
            domainItem.put("check", null);
        }
        hashMap.put("check", "");
        // The clicked item's "domain" is shown in the input, with the cursor placed at the end
        // of the text.
        String domain = (String) hashMap.get("domain");
        domainInput.setText(domain);
        domainInput.setSelection(domainInput.getText().length());
        // A full refresh is needed because any row's radio state may have changed, not just the
        // clicked one.
        notifyDataSetChanged();
    }
}
