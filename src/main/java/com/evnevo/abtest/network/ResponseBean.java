/*
 * Holds the parsed /cfg reply: a status code, a message and a success flag, plus the payload kept
 * as an untyped Gson JsonObject for callers to read.
 */
package com.evnevo.abtest.network;

import com.google.gson.JsonObject;

public final class ResponseBean {
   /**
    * Starts at -1, so a reply without a status field keeps -1 rather than 0.
    */
   public int status = -1;

   public String message;

   public boolean success;

   public JsonObject datas;

   public final int getStatus() {
      return this.status;
   }

   public final void setStatus(int status) {
      this.status = status;
   }

   public final String getMessage() {
      return this.message;
   }

   public final void setMessage(String message) {
      this.message = message;
   }

   public final boolean getSuccess() {
      return this.success;
   }

   public final void setSuccess(boolean success) {
      this.success = success;
   }

   public final JsonObject getDatas() {
      return this.datas;
   }

   public final void setDatas(JsonObject datas) {
      this.datas = datas;
   }
}
