/*
 * A Boolean-to-Unit function object whose invoke ignores its argument and does nothing.
 */
package com.tech.chat.chat.presenter

object ChatPresenterFlagHandler : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // Do nothing
    }
}
