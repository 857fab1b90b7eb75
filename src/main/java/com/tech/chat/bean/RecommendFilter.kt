/*
 * Holds recommendation filter values as a Gson-mapped, Java-serializable object whose JSON keys
 * come from the aliased SerializedName annotations rather than the property names. clone makes a
 * separate instance, equal compares all nine values, and upData overwrites this instance in place,
 * so a caller can edit a copy, compare it and write it back.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName as c

import java.io.Serializable

/**
 * Every field is nullable except isLimit; gender alone has a default, -1, used when that argument
 * is omitted.
 */
data class RecommendFilter(
        @c("min_age")
        var minAge: Int?,
        @c("max_age")
        var maxAge: Int?,
        @c("distance")
        var distance: Int?,
        @c("more_photo")
        var morePhoto: Boolean?,
        @c("has_moment")
        var hasMoment: Boolean?,
        @c("subscribed")
        var subscribed: Boolean?,
        @c("authentication")
        var antiDisturbance: Boolean?,
        @c("is_limit")
        var isLimit: Boolean,
        @c("gender")
        var gender: Int? = -1): Serializable {

    /**
     * Arguments are passed by position, so their order must track the constructor's if fields
     * change.
     */
    fun clone(): RecommendFilter {
        return RecommendFilter(minAge, maxAge, distance, morePhoto, hasMoment, subscribed, antiDisturbance, isLimit, gender)
    }

    fun equal(filter: RecommendFilter): Boolean {
        return  filter.minAge == minAge &&
                filter.maxAge == maxAge &&
                filter.distance == distance &&
                filter.morePhoto == morePhoto &&
                filter.hasMoment == hasMoment &&
                filter.subscribed == subscribed &&
                filter.antiDisturbance == antiDisturbance &&
                filter.isLimit == isLimit &&
                filter.gender == gender
    }

    // Copies every filter value from the given filter into this one.
    fun upData(filter: RecommendFilter) {
        this.minAge = filter.minAge
        this.maxAge = filter.maxAge
        this.distance = filter.distance
        this.morePhoto = filter.morePhoto
        this.hasMoment = filter.hasMoment
        this.subscribed = filter.subscribed
        this.antiDisturbance = filter.antiDisturbance
        this.isLimit = filter.isLimit
        this.gender = filter.gender
    }
}
