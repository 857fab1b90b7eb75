package app.login.contract;

/**
 * Declares no members, so implementing it adds no methods.
 */
public interface LoginMarker {
}
