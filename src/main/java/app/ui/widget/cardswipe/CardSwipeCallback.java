package app.ui.widget.cardswipe;

/**
 * Marker interface; implementations are cast to their concrete listener type before use.
 */
public interface CardSwipeCallback<T> {
}
