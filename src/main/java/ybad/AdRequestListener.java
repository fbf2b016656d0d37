package ybad;

/**
 * Listener for an ad request's result, handed to the AdLoader that makes the request.
 */
public interface AdRequestListener {
}
