package app.price.item;

/**
 * Has no methods; T only names the data type an implementation binds.
 */
public interface ItemDelegate<T> {

}
