/*
 * Reply extending BaseCodeMsg that carries one CssBean of five strings: answer, explanation,
 * standpoint, tail and pager content. CssBean implements Serializable so it can be serialized on
 * its own. The outer class is Serializable through BaseCodeMsg.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class CssCommonBean extends BaseCodeMsg {
    private CssBean css;

    public CssBean getCss() {
        return css;
    }

    public static class CssBean implements Serializable {
        private String answer;
        private String explain;
        private String standpoint;
        private String tail;
        private String pagerContent;

        public String getAnswer() {
            return answer;
        }

        public String getExplain() {
            return explain;
        }

        public String getPagerContent() {
            return pagerContent;
        }

        public String getStandpoint() {
            return standpoint;
        }

        public String getTail() {
            return tail;
        }
    }
}
