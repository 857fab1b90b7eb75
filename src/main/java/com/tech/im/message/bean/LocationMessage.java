/*
 * Location message bean with type code 5 that adds a description and a longitude and latitude pair
 * as doubles. Its equals and hashCode extend the base versions with these three fields.
 */
package com.tech.im.message.bean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * 定位消息 子Bean
 */
public final class LocationMessage extends IMMessage {
    
    
    /**
     * 描述
     */
    @NotNull
    public String desc = "";
    
    /**
     * 经度
     */
    public double longitude;
    
    /**
     * 纬度
     */
    public double latitude;
    
    public LocationMessage() {
        super(5);
    }
    
    @NotNull
    public final String getDesc() {
        return desc;
    }
    
    public final void setDesc(@NotNull String desc) {
        this.desc = desc;
    }
    
    public final double getLongitude() {
        return longitude;
    }
    
    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }
    
    public final double getLatitude() {
        return latitude;
    }
    
    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }
    
    /**
     * Compares the base fields first, then the description, longitude and latitude. The doubles
     * are compared exactly with ==, so coordinates that differ only by rounding make two beans
     * unequal.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LocationMessage)) {
            return false;
        } else if (!super.equals(other)) {
            return false;
        } else if (!Intrinsics.areEqual(desc, ((LocationMessage)other).desc)) {
            return false;
        } else if (longitude != ((LocationMessage)other).longitude) {
            return false;
        } else {
            return latitude == ((LocationMessage)other).latitude;
        }
    }
    
    /**
     * Folds the base hash, the description hash and both Double hash codes with multiplier 31;
     * Double.hashCode XORs the two halves of the value's 64-bit pattern.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode() * 31;
        result = (result + desc.hashCode()) * 31;
        result = (result + Double.valueOf(longitude).hashCode()) * 31;
        return result + Double.valueOf(latitude).hashCode();
    }
}
