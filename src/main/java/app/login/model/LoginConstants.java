/*
 * Declares an empty final class with no fields or methods.
 */
package app.login.model;

public final class LoginConstants {
}
