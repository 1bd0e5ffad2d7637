/*
 * Adapts a flat list of category entries to three row kinds: normal categories, group headers and
 * sub-entries, each chosen from the entry's own type value. getView inflates a layout per kind,
 * caches its views in a holder stored in the row's tag, then fills the name and styling. Normal
 * rows are highlighted when their id matches the category id held by the application. A null entry
 * is treated as a normal row with an empty name.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.CategoryChild;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.StringUtils;

import java.util.ArrayList;

public class CategoryListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<CategoryChild> categories;

    /**
     * Row kind values returned by getItemViewType; they match the type codes carried by the
     * entries.
     */
    private final int typeNormal = 1;
    private final int typeGroup = 2;
    private final int typeSub = 3;

    public CategoryListAdapter(Context context, ArrayList<CategoryChild> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public boolean isEnabled(int position) {
        return super.isEnabled(position);
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Android needs every view type below this count. With types 1 to 3, a count of 4 keeps the
     * highest type, 3, in range, while index 0 goes unused.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    /**
     * Reads the kind from the entry itself and falls back to typeNormal for a null entry; for
     * example, an entry of type 2 gets the group layout.
     */
    @Override
    public int getItemViewType(int position) {
        CategoryChild child = categories.get(position);
        int type = typeNormal;
        if (child != null) {
            type = child.getType();
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder categoryViewHolder = null;
        SubCategoryViewHolder subCategoryViewHolder = null;
        int type = getItemViewType(position);
        // Fresh views are inflated for their kind and given a holder. A recycled view comes from a
        // row of the same view type, so its tag holds the matching holder class for the cast
        // below.
        if (convertView == null) {
            switch (type) {
                case typeNormal:
                case typeGroup:
                    categoryViewHolder = new CategoryViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.activity_parent_category_item2, null);
                    categoryViewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_parent_category_name);
                    categoryViewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_parent_category);
                    categoryViewHolder.markText = (TextView) convertView.findViewById(R.id.tv_parent_category_name_mark);
                    convertView.setTag(categoryViewHolder);
                    break;
                case typeSub:
                    subCategoryViewHolder = new SubCategoryViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.activity_parent_category_item3, null);
                    subCategoryViewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_parent_category_name);
                    convertView.setTag(subCategoryViewHolder);
                    break;
            }
        } else {
            switch (type) {
                case typeNormal:
                case typeGroup:
                    categoryViewHolder = (CategoryViewHolder) convertView.getTag();
                    break;
                case typeSub:
                    subCategoryViewHolder = (SubCategoryViewHolder) convertView.getTag();
                    break;
            }
        }

        // Checks the index again before reading the entry for binding.
        if (categories != null && categories.size() > position) {
            CategoryChild child = categories.get(position);
            String name = "";
            int id;
            if (child != null) {
                name = child.getName();
            }
            switch (type) {
                case typeNormal:
                    // Empty names set empty text, so a recycled row does not keep its old name.
                    if (!StringUtils.isEmpty(name)) {
                        categoryViewHolder.nameText.setText(name);
                    } else {
                        categoryViewHolder.nameText.setText("");
                    }
                    // A null entry yields id 0, but the highlight check below also requires a
                    // non-null entry, so that case never matches.
                    id = child != null ? child.getId() : 0;
                    // The selected category shows colored bold text and its mark. All others reset
                    // to normal weight, default color and a hidden mark, which a recycled row
                    // needs.
                    if (child != null && BaseApplication.getInstance().getCategoryId() == id) {
                        categoryViewHolder.nameText.setTextColor(ResourceUtil.getColor(R.color.c_register_code_on));
                        categoryViewHolder.nameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        categoryViewHolder.markText.setVisibility(View.VISIBLE);
                    } else {
                        categoryViewHolder.nameText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        categoryViewHolder.nameText.setTextColor(ResourceUtil.getColor(R.color.text_0));
                        categoryViewHolder.markText.setVisibility(View.GONE);
                    }

                    categoryViewHolder.nameText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    // Normal rows hide the icon that group rows show.
                    categoryViewHolder.iconView.setVisibility(View.GONE);
                    break;
                case typeGroup:
                    if (!StringUtils.isEmpty(name)) {
                        categoryViewHolder.nameText.setText(name);
                    } else {
                        categoryViewHolder.nameText.setText("");
                    }
                    // Group headers use grey text with the icon shown, and they never show the
                    // selection mark.
                    categoryViewHolder.nameText.setTextColor(ResourceUtil.getColor(R.color.c_grey_4));
                    categoryViewHolder.nameText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    categoryViewHolder.iconView.setVisibility(View.VISIBLE);
                    categoryViewHolder.markText.setVisibility(View.GONE);
                    break;
                // Sub rows carry only a name, in their own layout.
                case typeSub:
                    if (!StringUtils.isEmpty(name)) {
                        subCategoryViewHolder.nameText.setText(name);
                    } else {
                        subCategoryViewHolder.nameText.setText("");
                    }
                    break;
            }
        }

        return convertView;
    }

    /**
     * Holder shared by normal and group rows, which use the same layout.
     */
    private class CategoryViewHolder {
        private TextView nameText;
        private ImageView iconView;
        private TextView markText;
    }

    private class SubCategoryViewHolder {
        private TextView nameText;
    }
}
