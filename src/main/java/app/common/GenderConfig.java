package app.common;

/**
 * The signed-in user's gender as the last profile load reported it (0 when the profile had none).
 */
public final class GenderConfig {
    public static int gender;
}
