/*
 * Marker interface with no members of its own; it only inherits app.login.Presenter.
 */
package app.contract;

public interface ApiContract extends app.login.Presenter {
    
}
