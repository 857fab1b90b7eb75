/*
 * Paging request; page and size stay null unless the caller sets them.
 */
package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest

data class MatchListRequest(
  var page:Int? = null,
  var size:Int? = null,
) : BaseRequest()
