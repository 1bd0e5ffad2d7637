/*
 * Wraps a status code and a DoExameBean payload, each reachable through a getter and setter.
 */
package com.cybevel.cloudinstitute.data;

public class DoExamQuestionBean {

   private int code;
   private DoExameBean data;

   public int getCode() {
      return code;
   }

   public DoExameBean getData() {
      return data;
   }

   public void setCode(int code) {
      this.code = code;
   }

   public void setData(DoExameBean data) {
      this.data = data;
   }
}
