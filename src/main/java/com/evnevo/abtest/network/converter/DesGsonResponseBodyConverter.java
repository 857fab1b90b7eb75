package com.evnevo.abtest.network.converter;

import a1.h0;

import com.evnevo.abtest.utils.DesUtil;
import com.evnevo.abtest.utils.Logger;

import d1.j;

import g.o.d.c0;
import g.o.d.k;

import y0.a0.a;

public final class DesGsonResponseBodyConverter<T> implements j<h0, T> {
   public final k gson;

   public final c0<? extends Object> adapter;

   public DesGsonResponseBodyConverter(k gson, c0<? extends Object> adapter) {
      super();
      this.gson = gson;
      this.adapter = adapter;
   }

   @Override
   public T convert(h0 value) {
      String hexStr = null;
      String json = null;
      if (value != null) {
         byte[] bytes = value.b();
         if (bytes != null) {
            hexStr = new String(bytes, a.a);
         }
      }

      Logger.Companion.d("abtestcenter", "" + hexStr);
      if (hexStr != null) {
         json = DesUtil.Companion.decrypt(hexStr);
      }

      Logger.Companion.d("abtestcenter", "" + json);
      return (T) adapter.a(json);
   }
}
