package com.evnevo.abtest.network;

import g.o.d.t;

public final class ResponseBean {
   public int status = -1;

   public String message;

   public boolean success;

   public t datas;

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

   public final t getDatas() {
      return this.datas;
   }

   public final void setDatas(t datas) {
      this.datas = datas;
   }
}
