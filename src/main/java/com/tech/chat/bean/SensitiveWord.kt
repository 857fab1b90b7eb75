/*
 * Gson-mapped word entry with an id, its content text and a level, made Serializable for Java
 * serialization.
 */
package com.tech.chat.bean

/**
 * The annotations are written fully qualified because this file has no imports.
 */
data class SensitiveWord(@com.google.gson.annotations.SerializedName("id") var id : Int,
                         @com.google.gson.annotations.SerializedName("content") var content : String,
                         @com.google.gson.annotations.SerializedName("level") var level : Int):java.io.Serializable
