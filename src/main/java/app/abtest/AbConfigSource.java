/*
 * Empty interface that AbConfigReader implements; it requires no methods.
 */
package app.abtest;

public interface AbConfigSource {

}
