/*
 * Retrofit response converter that reads the body as text, decrypts it with DesUtil, and logs both
 * the raw and the decrypted forms. It then parses the resulting JSON through the supplied Gson
 * TypeAdapter into the call's result type.
 */
package com.evnevo.abtest.network.converter;

import okhttp3.ResponseBody;

import com.evnevo.abtest.utils.DesUtil;
import com.evnevo.abtest.utils.Logger;

import retrofit2.Converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class DesGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
   public final Gson gson;

   public final TypeAdapter<? extends Object> adapter;

   public DesGsonResponseBodyConverter(Gson gson, TypeAdapter<? extends Object> adapter) {
      super();
      this.gson = gson;
      this.adapter = adapter;
   }

   @Override
   public T convert(ResponseBody value) throws IOException {
      String hexStr = null;
      String json = null;
      if (value != null) {
         byte[] bytes = value.bytes();
         if (bytes != null) {
            hexStr = new String(bytes, StandardCharsets.UTF_8);
         }
      }

      // Concatenating with "" turns a null into the text "null", so the log call always gets a
      // string.
      Logger.Companion.d("abtestcenter", "" + hexStr);
      if (hexStr != null) {
         json = DesUtil.Companion.decrypt(hexStr);
      }

      Logger.Companion.d("abtestcenter", "" + json);
      // Unchecked cast; the adapter's type is assumed to match T.
      return (T) adapter.fromJson(json);
   }
}
