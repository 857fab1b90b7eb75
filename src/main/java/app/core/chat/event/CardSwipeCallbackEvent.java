package app.core.chat.event;

/**
 * Posted by the match screen to switch its undo button on or off.
 */
public final class CardSwipeCallbackEvent {
   public boolean enable;
}
