package com.cybevel.cloudinstitute.data;

/**
 * Description: 交卷后的答题情况
 */
public class PostExamBean extends Base {
}
