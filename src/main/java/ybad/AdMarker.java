/*
 * Empty marker interface with no methods; implementing it adds no behavior.
 */
package ybad;

public interface AdMarker {
}
