package app.vpn.event;

/**
 * Posted (sticky) when the server refuses the app-info upload because the device is on a VPN (code 2016).
 */
public final class VpnExitEvent {
}
