package com.evnevo.abtest.network.converter;

import a1.f0;
import a1.y;

import b1.f;
import b1.f$b;

import d1.j;

import g.o.d.c0;
import g.o.d.h0.c;
import g.o.d.k;

import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

public final class GsonRequestBodyConverter<T> implements j<T, f0> {
   public static final y MEDIA_TYPE;

   public static final Charset UTF_8;

   public static final GsonRequestBodyConverter.Companion Companion = new GsonRequestBodyConverter.Companion((y0.u.c.f) null);
   public final k gson;

   public final c0<? extends Object> adapter;

   public GsonRequestBodyConverter(k gson, c0<? extends Object> adapter) {
      super();
      this.gson = gson;
      this.adapter = adapter;
   }

   @Override
   public f0 convert(T value) {
      f buffer = new f();
      OutputStreamWriter writer = new OutputStreamWriter(new f$b(buffer), UTF_8);
      c jsonWriter = gson.a(writer);
      ((c0) adapter).a(jsonWriter, value);
      jsonWriter.close();
      return f0.a_4.a(MEDIA_TYPE, buffer.c());
   }

   static {
      MEDIA_TYPE = y.f_3.b("application/json; charset=UTF-8");
      UTF_8 = Charset.forName("UTF-8");
   }

   public static final class Companion {
      public Companion() {
         super();
      }

      public Companion(y0.u.c.f marker) {
         this();
      }
   }
}
