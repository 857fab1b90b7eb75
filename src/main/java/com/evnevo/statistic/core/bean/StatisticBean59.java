/*
 * Each instance is a Room-persisted record stored as a row in its own table, keyed by a generated
 * id. It holds the same fields as StatisticBean101 plus od, mk1 and mk2, and pn starts at 5. The
 * three-argument constructor captures device and app details through DeviceInfo.helper with
 * StatisticManager's context, plus ai, at and ch. The fourteen-argument constructor chains to it
 * and then copies eleven caller strings. Only the no-argument constructor leaves every string
 * field null.
 */
package com.evnevo.statistic.core.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import app.device2.DeviceInfo;
import app.statistic.StatisticManager;

/**
 * No table name is declared, so Room derives it from the class name.
 */
@Entity
public final class StatisticBean59 extends StatisticBase {
    /**
     * Keep id at 0 when inserting; with autoGenerate set, Room then chooses the key.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    /**
     * Starts at 5 and keeps that value, since no constructor sets it.
     */
    public int pn = 5;
    /**
     * Default of 1, overwritten by the caller's ch in both argument constructors.
     */
    public int ch = 1;
    public String ct;
    public String pi;//包名
    public String ui;//AndroidId
    public String ai;
    public String at;
    public String sm;//运营商
    public String vc;//版本编号
    public String vn;//版本名称
    public String op;
    public String oj;
    public String ac;
    public String et;
    public String sr;
    public String tb;
    public String mk;
    public String ob;
    public String od;
    /**
     * mk, mk1 and mk2 are separate columns, each filled from its own constructor argument or
     * setter; setting one leaves the others unchanged.
     */
    public String mk1;
    public String mk2;

    public final String getAc() {
        return ac;
    }

    public final String getAi() {
        return ai;
    }

    public final String getAt() {
        return at;
    }

    public final int getCh() {
        return ch;
    }

    public final String getCt() {
        return ct;
    }

    public final String getEt() {
        return et;
    }

    public final int getId() {
        return id;
    }

    public final String getMk() {
        return mk;
    }

    public final String getMk1() {
        return mk1;
    }

    public final String getMk2() {
        return mk2;
    }

    public final String getOb() {
        return ob;
    }

    public final String getOd() {
        return od;
    }

    public final String getOj() {
        return oj;
    }

    public final String getOp() {
        return op;
    }

    public final String getPi() {
        return pi;
    }

    public final int getPn() {
        return pn;
    }

    public final String getSm() {
        return sm;
    }

    public final String getSr() {
        return sr;
    }

    public final String getTb() {
        return tb;
    }

    public final String getUi() {
        return ui;
    }

    public final String getVc() {
        return vc;
    }

    public final String getVn() {
        return vn;
    }

    public final void setAc(String ac) {
        this.ac = ac;
    }

    public final void setAi(String ai) {
        this.ai = ai;
    }

    public final void setAt(String at) {
        this.at = at;
    }

    public final void setCh(int ch) {
        this.ch = ch;
    }

    public final void setCt(String ct) {
        this.ct = ct;
    }

    public final void setEt(String et) {
        this.et = et;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setMk(String mk) {
        this.mk = mk;
    }

    public final void setMk1(String mk1) {
        this.mk1 = mk1;
    }

    public final void setMk2(String mk2) {
        this.mk2 = mk2;
    }

    public final void setOb(String ob) {
        this.ob = ob;
    }

    public final void setOd(String od) {
        this.od = od;
    }

    public final void setOj(String oj) {
        this.oj = oj;
    }

    public final void setOp(String op) {
        this.op = op;
    }

    public final void setPi(String pi) {
        this.pi = pi;
    }

    public final void setPn(int pn) {
        this.pn = pn;
    }

    public final void setSm(String sm) {
        this.sm = sm;
    }

    public final void setSr(String sr) {
        this.sr = sr;
    }

    public final void setTb(String tb) {
        this.tb = tb;
    }

    public final void setUi(String ui) {
        this.ui = ui;
    }

    public final void setVc(String vc) {
        this.vc = vc;
    }

    public final void setVn(String vn) {
        this.vn = vn;
    }

    public StatisticBean59() {
    }

    /**
     * Runs this() first so the initial pn and ch are in place, then reads device values once and
     * keeps them.
     */
    public StatisticBean59(String ai, String at, int ch) {
        this();
        this.ct = DeviceInfo.helper.getCt();
        this.pi = DeviceInfo.helper.getPackageName(StatisticManager.Companion.getContext());
        this.ui = DeviceInfo.helper.getAndroidId(StatisticManager.Companion.getContext());
        this.ai = ai;
        this.at = at;
        this.sm = DeviceInfo.helper.getSimOperator(StatisticManager.Companion.getContext());
        // Kept as text through String.valueOf; a version code of 103 becomes "103".
        this.vc = String.valueOf(DeviceInfo.helper.getVersionCode(StatisticManager.Companion.getContext()));
        this.vn = DeviceInfo.helper.getVersionName(StatisticManager.Companion.getContext());
        // Assigned last, so the caller's channel value replaces the initial 1.
        this.ch = ch;
    }

    /**
     * All eleven trailing arguments are Strings matched by position; moving mk, mk1 and mk2
     * around, or od and ob, still compiles but fills the wrong columns.
     */
    public StatisticBean59(String ai, String at, int ch, String op, String oj, String ac, String et, String sr, String tb, String mk, String ob, String od, String mk1, String mk2) {
        // Chaining first ensures the device and app fields are set before the eleven extra values
        // are copied.
        this(ai, at, ch);
        this.op = op;
        this.oj = oj;
        this.ac = ac;
        this.et = et;
        this.sr = sr;
        this.tb = tb;
        this.mk = mk;
        this.ob = ob;
        this.od = od;
        this.mk1 = mk1;
        this.mk2 = mk2;
    }
}
