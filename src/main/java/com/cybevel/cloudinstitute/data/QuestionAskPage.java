/*
 * Serializable page of AskPage entries with a total row count that is stored apart from the list's
 * size.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class QuestionAskPage implements Serializable {
    private List<AskPage> list;
    private int totalRow;

    public List<AskPage> getList() {
        return list;
    }

    public int getTotalRow() {
        return totalRow;
    }
}
