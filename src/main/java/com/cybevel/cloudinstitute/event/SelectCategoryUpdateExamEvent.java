package com.cybevel.cloudinstitute.event;

/**
 * 试题库刷新 event
 * 选择新的考试 category_id 升入改变，并刷新试题数据
 */

public class SelectCategoryUpdateExamEvent {
}
