package app.util.ext.common.kit.reward;

/**
 * The reward a watched ad hands back: the id the server is asked to grant.
 */
public interface AdReward {
    int getRewardId();
}
