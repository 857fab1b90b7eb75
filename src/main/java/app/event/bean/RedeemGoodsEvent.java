package app.event.bean;

/**
 * Posted when the redeem goods list has been loaded. No payload; receivers can only react to the event occurring.
 */
public final class RedeemGoodsEvent {
}
