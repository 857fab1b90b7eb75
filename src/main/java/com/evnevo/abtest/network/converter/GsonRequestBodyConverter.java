/*
 * Retrofit request converter that serializes a value to JSON with a Gson TypeAdapter and wraps the
 * bytes as a UTF-8 JSON request body. The media type and charset are fixed once in the static
 * initializer, and the Companion holds no members.
 */
package com.evnevo.abtest.network.converter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

public final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
   public static final MediaType MEDIA_TYPE;

   public static final Charset UTF_8;

   public static final GsonRequestBodyConverter.Companion Companion = new GsonRequestBodyConverter.Companion((kotlin.jvm.internal.DefaultConstructorMarker) null);
   public final Gson gson;

   public final TypeAdapter<? extends Object> adapter;

   public GsonRequestBodyConverter(Gson gson, TypeAdapter<? extends Object> adapter) {
      super();
      this.gson = gson;
      this.adapter = adapter;
   }

   @Override
   public RequestBody convert(T value) throws IOException {
      Buffer buffer = new Buffer();
      OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
      JsonWriter jsonWriter = gson.newJsonWriter(writer);
      ((TypeAdapter) adapter).write(jsonWriter, value);
      // Closing flushes the JsonWriter and the OutputStreamWriter beneath it into the buffer;
      // reading the buffer before this could give an empty or cut-off body.
      jsonWriter.close();
      return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
   }

   static {
      MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
      UTF_8 = Charset.forName("UTF-8");
   }

   public static final class Companion {
      public Companion() {
         super();
      }

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
         this();
      }
   }
}
