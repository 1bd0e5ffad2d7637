// Working replacement for CityPickerView (not served by Maven Central). The library's list of
// every province, city and district is not available, so the picker is a dialog with three
// fields, filled with the current (or default) province, city and district for the user to
// change; OK reports the three values.
package com.lljjcoder.citypickerview.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CityPickerView {
    private final Builder builder;
    private OnCityItemClickListener listener;

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);

        void onCancel();
    }

    private CityPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        Context context = builder.context;
        LinearLayout fields = new LinearLayout(context);
        fields.setOrientation(LinearLayout.VERTICAL);
        fields.setPadding(builder.padding * 4, builder.padding, builder.padding * 4, 0);
        final EditText province = field(fields, builder.province);
        final EditText city = field(fields, builder.city);
        final EditText district = field(fields, builder.district);
        new AlertDialog.Builder(context)
                .setTitle("选择地区")
                .setView(fields)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onSelected(province.getText().toString().trim(),
                                    city.getText().toString().trim(), district.getText().toString().trim());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .show();
    }

    private EditText field(LinearLayout parent, String value) {
        EditText field = new EditText(builder.context);
        field.setSingleLine(true);
        field.setText(value);
        field.setTextSize(builder.textSize);
        field.setTextColor(builder.textColor);
        parent.addView(field);
        return field;
    }

    public static class Builder {
        private final Context context;
        private int textSize = 18;
        private int textColor = Color.BLACK;
        private int padding;
        private String province = "";
        private String city = "";
        private String district = "";

        public Builder(Context context) {
            this.context = context;
        }

        /** Text size in sp. */
        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        /** Title text colour ("#rrggbb"); the dialog keeps its own title style. */
        public Builder titleTextColor(String titleTextColor) {
            return this;
        }

        /** Title background colour; the dialog keeps its own title style. */
        public Builder titleBackgroundColor(int titleBackgroundColor) {
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /** Province wheel cycles; there are no wheels here. */
        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        /** City wheel cycles; there are no wheels here. */
        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        /** District wheel cycles; there are no wheels here. */
        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        /** Visible wheel items; there are no wheels here. */
        public Builder visibleItemsCount(int visibleItems) {
            return this;
        }

        /** Padding in px. */
        public Builder itemPadding(int padding) {
            this.padding = padding;
            return this;
        }

        public CityPickerView build() {
            return new CityPickerView(this);
        }
    }
}
