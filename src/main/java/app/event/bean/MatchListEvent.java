/*
 * Mutable holder for one UserShowInfo, null until assigned.
 */
package app.event.bean;

import com.tech.chat.bean.UserShowInfo;

public final class MatchListEvent {
   public UserShowInfo userInfo;
}
