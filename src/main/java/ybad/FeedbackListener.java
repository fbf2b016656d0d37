package ybad;

/**
 * Receives the user's feedback from a feedback view; the views here only hand it along.
 */
public interface FeedbackListener {
}
