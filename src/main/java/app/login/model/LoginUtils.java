/*
 * Declares an empty final class; it has no members yet.
 */
package app.login.model;

public final class LoginUtils {
}
