package com.cybevel.cloudinstitute.event;

/**
 * 修改目标大学或者目标专业
 */

public class CollegeAndMajorChangeEvent {
}
