/*
 * Click listener that opens ToExamPoActivity for one exam. It keeps the exam id and a Context
 * given at construction, and on each click it passes the id under the extra key "id".
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public class ToExamPoClickListener implements View.OnClickListener {

	private int examId;
	private Context context;
	public ToExamPoClickListener() {
	}

	public ToExamPoClickListener(int examId, Context context) {
		this.examId = examId;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(context, ToExamPoActivity.class);
		intent.putExtra("id", examId);
		context.startActivity(intent);
	}
}
