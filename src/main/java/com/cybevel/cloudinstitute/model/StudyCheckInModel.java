/*
 * Fills the check-in calendar dialog. It collects the day part of each check-in's creation time
 * into a set and hands the set to the calendar as signed days. It also wires the previous and next
 * buttons to move months and keeps the header label in step with the shown month. All of this runs
 * once, from the constructor.
 */
package com.cybevel.cloudinstitute.model;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.hzw.zwcalendar.ZWSignCalendarView;
import com.cybevel.cloudinstitute.databinding.DialogStudyCheckinBinding;
import com.cybevel.cloudinstitute.data.CheckInData;
import com.cybevel.cloudinstitute.util.StringUtils;

import java.util.HashSet;
import java.util.List;

public class StudyCheckInModel {
    private DialogStudyCheckinBinding mBingding;
    private List<CheckInData.StudyCheckIn> mCheckInList;
    /**
     * The binding must be a DialogStudyCheckinBinding; a null binding skips setup entirely.
     */
    public StudyCheckInModel(ViewDataBinding binding, List<CheckInData.StudyCheckIn> checkInList) {
        mBingding = (DialogStudyCheckinBinding) binding;
        mCheckInList = checkInList;
        setup();
    }
    /**
     * Field initialisers run before the constructor body, so this set exists when setup() fills
     * it.
     */
    HashSet<String> sign = new HashSet<String>();

    private void getDataList() {
        for (CheckInData.StudyCheckIn checkin : mCheckInList) {
            String createTime = checkin.getCreate_time();
            if (!StringUtils.isEmpty(createTime)) {
                // Keeps the text before the first space, so a value with a time of day after a
                // space contributes only its date part; a leading space yields an empty part,
                // which is skipped.
                String[] arr = createTime.split(" ");
                if (!StringUtils.isEmpty(arr[0])) {
                    sign.add(arr[0]);
                }

            }
        }
    }

    private void setup() {
        if (mBingding != null) {
            getDataList();
            mBingding.calendarView.setDateListener(new ZWSignCalendarView.DateListener() {
                @Override
                public void select(int year, int month, int day, int week) {

                }

                @Override
                public void change(int year, int month) {
                    // Shows year and month exactly as the calendar passes them.
                    mBingding.tvCalendarShow.setText(String.format("%s 年 %s 月", year, month));
                }
            });

            mBingding.ivCalendarPrevious.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBingding.calendarView.previousMonth();
                }
            });
            mBingding.ivCalendarNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBingding.calendarView.nextMonth();
                }
            });
            mBingding.calendarView.setSignRecords(sign);
        }
    }
}
