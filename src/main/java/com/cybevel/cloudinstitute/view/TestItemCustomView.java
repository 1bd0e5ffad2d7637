/*
 * Builds one selection block for a CategoryChild. It shows a name label and a parent_total view
 * that, when clicked, reports the whole CategoryChild. Below them, a FlowRadioGroup inside the
 * FlowLayout holds one borderless radio button per child Category. The hosting Context must
 * implement OnTestItemSelect, which receives both kinds of selection. The separate
 * OnTestItemClearCheck is told about each newly checked category. initView must run before
 * setData, because setData writes into the views that initView looks up.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.Category;
import com.cybevel.cloudinstitute.data.CategoryChild;
import com.cybevel.cloudinstitute.util.ResourceUtil;

public class TestItemCustomView extends LinearLayout {
    private CategoryChild categoryChild;
    private TextView category_name;
    private TextView parent_total;
    private FlowLayout flowLayout;
    private Context context;
    private OnTestItemSelect onTestItemSelect;
    private View rootView;
    private FlowRadioGroup group;
    private int categoryId;
    private OnTestItemClearCheck clearCheck;

    public TestItemCustomView(Context context, CategoryChild categoryChild, OnTestItemClearCheck clearCheck) {
        super(context);
        this.context = context;
        this.categoryChild = categoryChild;
        // The cast means construction throws ClassCastException unless the Context implements
        // OnTestItemSelect.
        onTestItemSelect = (OnTestItemSelect) context;
        this.clearCheck = clearCheck;
        categoryId = BaseApplication.getInstance().getCategoryId();
        rootView = LayoutInflater.from(context).inflate(R.layout.test_item_layout, this);
        initView();
        setData();
    }

    private void initView() {
        category_name = (TextView) findViewById(R.id.parent_name);
        parent_total = (TextView) findViewById(R.id.parent_total);
        parent_total.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTestItemSelect.onSelect1(categoryChild);
            }
        });
        flowLayout = (FlowLayout) findViewById(R.id.flow_layout);
    }

    private void setData() {
        category_name.setText(categoryChild.getName());
        group = new FlowRadioGroup(context);
        LinearLayout.LayoutParams groupParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        group.setLayoutParams(groupParams);
        // With a null child list, the group stays empty but is still added to the FlowLayout.
        if (categoryChild.getChildList() != null) {
            for (int i = 0; i < categoryChild.getChildList().size(); i++) {
                final Category category = categoryChild.getChildList().get(i);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // Margins and padding are raw pixel values, not dp, so the spacing changes with
                // screen density.
                params.setMargins(10, 100, 10, 10);
                RadioButton radioButton = new RadioButton(context);
                radioButton.setLayoutParams(params);
                // Both setButtonDrawable calls remove the default radio mark. An empty
                // StateListDrawable has no states and draws nothing, so the R.drawable.radio
                // background is the button's only visual.
                radioButton.setButtonDrawable(null);
                radioButton.setText(category.getName());
                radioButton.setTextColor(Color.BLACK);
                radioButton.setPadding(100, 30, 100, 30);
                radioButton.setGravity(Gravity.CENTER);
                radioButton.setTextSize(14f);
                StateListDrawable stateListDrawable = new StateListDrawable();
                radioButton.setButtonDrawable(stateListDrawable);
                radioButton.setBackground(ResourceUtil.getDrawable(R.drawable.radio));
                // Only a change to checked reports anything, so unchecking sends no callback.
                // onSelect fires before onClearCheck.
                radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            onTestItemSelect.onSelect(category);
                            clearCheck.onClearCheck(category);
                        }

                    }
                });
                group.addView(radioButton);
                if (categoryId == (categoryChild.getChildList().get(i)).getId()){
                }
            }

        }
        flowLayout.addView(group);
    }

    /**
     * Unchecks the whole group; the listeners above ignore the resulting unchecked events.
     */
    public void clearCheck(){
        group.clearCheck();
    }

    /**
     * onSelect receives a single child Category from a radio button; onSelect1 receives the whole
     * CategoryChild from the parent_total click.
     */
    public interface OnTestItemSelect {
        public void onSelect(Category category);

        public void onSelect1(CategoryChild categoryChild);
    }
    /**
     * Called with each newly checked Category, right after onSelect.
     */
    public interface OnTestItemClearCheck{
        public void onClearCheck(Category category);
    }
}
