/*
 * Derives question facts from a DoExameBean: whether it has a read test paper, whether its
 * testpaper id, pid and ppid form a full chain, which parent id applies, and which type label to
 * show. The checks build on each other: isInTestPaperChain reuses hasReadTestPaper, and
 * getTestPaperParentId and getDisplayTypeName branch on the chain and read-paper checks before
 * falling back to plain fields.
 */
package com.cybevel.cloudinstitute.util;

import android.text.TextUtils;

import com.cybevel.cloudinstitute.data.DoExameBean;

public class ExamTypeUtil {
    /**
     * Returns 0 for a null bean, a missing read paper or a non-positive id, so 0 means there is no
     * read paper.
     */
    public static int getReadTestPaperId(DoExameBean dea) {
        int readTestPaperId = 0;
        if (dea != null) {
            DoExameBean.ReadTestPaperBean readTestPaper = dea.getReadTestpaper();
            if (readTestPaper != null && readTestPaper.getId() > 0) {
                readTestPaperId = readTestPaper.getId();
            }
        }
        return readTestPaperId;
    }

    public static boolean hasReadTestPaper(DoExameBean dea) {
        boolean bReadTestPaper = false;
        if (dea != null) {
            DoExameBean.ReadTestPaperBean readTestPaper = dea.getReadTestpaper();
            if (readTestPaper != null && readTestPaper.getId() > 0) {
                bReadTestPaper = true;
            }
        }
        return bReadTestPaper;
    }

    public static boolean hasTestPaperPpid(DoExameBean dea) {
        return dea != null && dea.getTestpaper_ppid() > 0;
    }

    public static boolean isInTestPaperChain(DoExameBean dea) {
        boolean bInTestPaperChain = false;
        if (dea != null) {
            boolean bTestPaper;
            // All three ids must be positive; e.g. id 5, pid 3 and ppid 1 with a read paper of id
            // 7 form a chain, but the same ids without a read paper do not.
            if (dea.getTestpaper_id() > 0 && dea.getTestpaper_pid() > 0 && dea.getTestpaper_ppid() > 0) {
                bTestPaper = true;
            } else {
                bTestPaper = false;
            }
            bInTestPaperChain = hasReadTestPaper(dea) && bTestPaper;
        }
        return bInTestPaperChain;
    }

    /**
     * A chain gives pid; otherwise a positive ppid gives the bean's own id; otherwise 0. With id
     * 5, pid 3 and ppid 1, a read paper yields 3 and no read paper yields 5.
     */
    public static int getTestPaperParentId(DoExameBean dea) {
        int testPaperParentId = 0;
        if (isInTestPaperChain(dea)) {
            testPaperParentId = dea.getTestpaper_pid();
        } else if (hasTestPaperPpid(dea)) {
            testPaperParentId = dea.getTestpaper_id();
        }
        return testPaperParentId;
    }

    /**
     * The bean must be non-null, because getType_name is called before any check. A read paper
     * with an empty name skips the bracketed branch and gets the type label alone.
     */
    public static String getDisplayTypeName(DoExameBean dea) {
        String displayTypeName = dea.getType_name();
        if (isInTestPaperChain(dea)) {
            if (TextUtils.isEmpty(displayTypeName)){
                displayTypeName = "综合题";
            }
            displayTypeName += "(" + getTypeNameByType(dea) + ")";
        } else if (hasReadTestPaper(dea) && !TextUtils.isEmpty(displayTypeName)) {
            displayTypeName += "(" + getTypeNameByType(dea) + ")";
        } else {
            if (TextUtils.isEmpty(displayTypeName)) {
                displayTypeName = getTypeNameByType(dea);
            }
        }
        return displayTypeName;
    }

    public static String getTypeNameByType(DoExameBean dea) {
        String typeName = "";
        // Codes 1, 2, 3, 4 and 6 get labels; any other code, 5 included, returns an empty string,
        // which the bracketed branches above then show as "()".
        switch (dea.getType()) {
            case 1:
                typeName = "单选题";
                break;
            case 2:
                typeName = "多选题";
                break;
            case 3:
                typeName = "判断题";
                break;
            case 4:
                typeName = "问答题";
                break;
            case 6:
                typeName = "不定项";
                break;
            default:
                break;
        }
        return typeName;
    }
}
