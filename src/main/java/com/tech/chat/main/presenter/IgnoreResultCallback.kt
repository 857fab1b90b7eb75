/*
 * Shared no-op lambda for subscribers that must take a result but ignore it.
 */
package com.tech.chat.main.presenter

val IgnoreResultCallback = { _: Any? -> }
