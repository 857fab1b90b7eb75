/*
 * Builds the form map for a client feedback request. buildParams gathers the app version, feedback
 * type and problem id, and assembles a newline-separated device report: model, manufacturer,
 * board, density, memory, Android release and country. That report and the contact field pass
 * through encrypt before going into the map. buildParams$default fills in adatas or tags first
 * when the caller leaves them out. The class holds no state, so the single INSTANCE is shared.
 */
package app.chat.popup;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.Base64;

import java.util.Map;

import com.qb.account.utils.DesUtil;
import app.capture.DeviceInfo;

public final class FeedbackParams {
    public static final FeedbackParams INSTANCE = new FeedbackParams();

    /**
     * Encrypts with DesUtil, then Base64-encodes with flag 0. That is Android's DEFAULT mode,
     * which puts line breaks into long output.
     */
    public final String encrypt(String text) {
        DesUtil.Companion byteCipher = DesUtil.Companion;
        // The key bytes are the UTF-8 encoding of one fixed literal, so every call uses the same
        // key.
        byte[] key = "CHANGEME".getBytes(kotlin.text.Charsets.UTF_8);
        String encodeToString = Base64.encodeToString(byteCipher.encrypt(text, key), 0);
        return encodeToString;
    }

    // Bit 0x80 of the mask defaults adatas, bit 0x100 defaults tags.
    public static Map buildParams$default(FeedbackParams feedbackParams, Context context, String pid, String contact, String detail, int type, String userId, String problemId, String adatas, String tags, int mask) {
        // DeleteAccountAction passes mask 128 with a null adatas, so adatas becomes an empty
        // string while the tags it passes are kept.
        if ((mask & 128) != 0) {
            adatas = "";
        }
        if ((mask & 256) != 0) {
            tags = "";
        }
        return feedbackParams.buildParams(context, pid, contact, detail, type, userId, problemId, adatas, tags);
    }

    public final Map<String, String> buildParams(Context context, String pid, String contact, String detail, int type, String userId, String problemId, String adatas, String tags) {
        kotlin.Pair pidPair = new kotlin.Pair<>("pid", pid);
        kotlin.Pair contactPair = new kotlin.Pair<>("contact", encrypt(contact));
        kotlin.Pair detailPair = new kotlin.Pair<>("detail", detail);
        kotlin.Pair versionNamePair = new kotlin.Pair<>("versionname", DeviceInfo.getVersionName(context));
        String versionCode = String.valueOf(DeviceInfo.getVersionCode(context));
        kotlin.Pair versionCodePair = new kotlin.Pair<>("versioncode", versionCode);
        kotlin.Pair typePair = new kotlin.Pair<>("type", String.valueOf(type));
        kotlin.Pair problemPair = new kotlin.Pair<>("commonproblem", problemId);
        StringBuilder sb = new StringBuilder();
        ActivityManager.MemoryInfo memoryInfo = DeviceInfo.getMemoryInfo(context);
        // The tags argument is written as the Product entry and userId as PackageName; the heap
        // size and Goid entries carry no value.
        sb.append("Product=" + tags + "\n");
        sb.append("PhoneModel=" + Build.MODEL + "\n");
        sb.append("ROM=" + Build.MANUFACTURER + "\n");
        sb.append("Board=" + Build.BOARD + "\n");
        sb.append("Device=" + Build.DEVICE + "\n");
        sb.append("Density=" + context.getResources().getDisplayMetrics().density + "\n");
        sb.append("PackageName=" + userId + "\n");
        sb.append("AndroidVersion=" + Build.VERSION.RELEASE + "\n");
        sb.append("TotalMemSize=" + memoryInfo.totalMem + "\n");
        sb.append("FreeMemSize=" + memoryInfo.availMem + "\n");
        sb.append("Rom App Heap Size=" + "\n");
        sb.append("Goid=" + "\n");
        // Country has no newline of its own, so the separate append keeps every line of the report
        // terminated.
        sb.append("Country=" + DeviceInfo.getCountry(context));
        sb.append("\n");
        String devInfo = sb.toString();
        // The map holds ten entries. Module is the literal "0", and only contact and devinfo are
        // encrypted; detail is sent as plain text.
        return kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{pidPair, contactPair, detailPair, versionNamePair, versionCodePair, typePair, problemPair, new kotlin.Pair<>("devinfo", encrypt(devInfo)), new kotlin.Pair<>("module", "0"), new kotlin.Pair<>("adatas", adatas)});
    }
}
