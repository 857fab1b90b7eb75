package app.pay;

/**
 * Posted once a purchase has been delivered. No payload; receivers can only react to the event occurring.
 */
public final class PaySuccessEvent {
}
