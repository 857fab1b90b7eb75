package app.model;

/**
 * Marker interface with no members; implementing it adds no behaviour.
 */
public interface Item {

}
