package app.update;

/**
 * What UpdateSdk.checkUpdate hands the outcome of a version request to (through VersionCallback):
 * onError with the failure's message.
 */
public interface UpdateCallback {
    void onError(String msg);
}
