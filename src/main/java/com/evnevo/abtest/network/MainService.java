package com.evnevo.abtest.network;

import d1.b;
import d1.l0.e;
import d1.l0.h;
import d1.l0.r;

import java.util.Map;

import v0.b.k;

public interface MainService {
    @e("/cfg")
    b<ResponseBean> getData(@h("X-Signature") String str, @r Map<String, String> map);

    @e("/cfg")
    k<ResponseBean> getRxData(@h("X-Signature") String str, @r Map<String, String> map);
}
