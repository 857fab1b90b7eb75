/*
 * Declares the single pack operation, which writes an object into a shared PackBuffer and returns
 * that same buffer.
 */
package app.gift;

public interface Packable {
    PackBuffer pack(PackBuffer packBuffer);
}
