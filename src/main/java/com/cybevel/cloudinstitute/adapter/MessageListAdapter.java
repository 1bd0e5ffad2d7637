package com.cybevel.cloudinstitute.adapter;

import android.content.Context;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.InformationData;

import java.util.ArrayList;

/**
 * Messages and comments addressed to the user, one row each with title, content and time, like the
 * system information list. The list passed in is shared: clearData and addData change it.
 */
public class MessageListAdapter extends InformationAdapter {

    public MessageListAdapter(Context context, ArrayList<InformationData> list) {
        super(context, list, R.layout.item_sysinformation_layout);
    }

    public void clearData() {
        clear();
    }

    public InformationData getInformation(int position) {
        return getItem(position);
    }
}
