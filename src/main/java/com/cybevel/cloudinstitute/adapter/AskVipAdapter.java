package com.cybevel.cloudinstitute.adapter;

import android.content.Context;

import com.cybevel.cloudinstitute.data.AskContentData;

import java.util.ArrayList;

/**
 * Question list of the VIP zone. Rows look and behave like the VIP answer rows, so the VIP answer
 * adapter does the binding; getAnswerAt gives the question at a row.
 */
public class AskVipAdapter extends AskAnswerVipAdapter {

    public AskVipAdapter(Context context, ArrayList<AskContentData> asks) {
        super(context, asks);
    }
}
