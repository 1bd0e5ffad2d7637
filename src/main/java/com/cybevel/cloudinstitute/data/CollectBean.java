/*
 * Carries a status code together with an int collection flag, each exposed through one getter and
 * setter pair.
 */
package com.cybevel.cloudinstitute.data;

/**
 * 收藏状态
 */
public class CollectBean {

   private int code;
   private int isCollect;

   public int getCode() {
      return code;
   }

   public int getIsCollect() {
      return isCollect;
   }

   public void setCode(int code) {
      this.code = code;
   }

   public void setIsCollect(int isCollect) {
      this.isCollect = isCollect;
   }
}
