/*
 * Stateless static helpers used by chat, gift, rank and main screens for arithmetic scaling,
 * string and StringBuilder assembly, view lookup and sizing, logging, analytics and bundle
 * creation. No method keeps state or needs another to run first. Each result comes from its
 * arguments plus shared objects such as ServerClock's instance, UserInfo's instance and the
 * application context from BaseApplication. Many methods take an extra String that only reaches
 * Intrinsics.areEqual, and that boolean is not used, so the String never changes the return value
 * or side effect. In the StringBuilder overloads a leading int is the builder's initial capacity,
 * not text.
 */
package app.chat.helper;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tech.chat.chat.ChatActivity;
import com.tech.chat.chat.adapter.ChatContentListAdapter;
import com.tech.chat.chat.adapter.ChatContentListViewHolder;
import com.tech.chat.chat.adapter.MoreLayoutAdapter;
import com.tech.chat.chat.util.gift.GiftSendActivity;
import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.chat.rank.ui.RankFragment;
import com.tech.chat.widget.imageview.PendantImageView;
import com.tech.mvpframework.base.BaseApplication;
import com.tencent.imsdk.log.QLog;

import app.wallet.UserInfo;
import app.chat.listener.ChatUtilsKt;
import app.capture.LogFile;
import app.capture.ServerClock;
import app.capture.DeviceInfo.DeviceUtils;
import app.track.BaseTrackData;
import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.google.android.exoplayer2.Format;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * 聊天工具类
 */
public class ChatUtils {
    /**
     * Shifts value by origin, scales it, then adds offset, so origin maps exactly to offset.
     * Example: value=5, origin=2, scale=3, offset=1 gives (3*3)+1=10.
     */
    public static float scaleAndOffset(float value, float origin, float scale, float offset) {
        return ((value - origin) * scale) + offset;
    }

    /**
     * Multiplies before dividing so the fraction is not truncated to zero first; the quotient
     * still rounds toward zero. Example: value=7, multiplier=3, divisor=2, offset=1 gives 21/2=10,
     * plus 1 is 11. A zero divisor throws ArithmeticException, and a large value*multiplier wraps.
     */
    public static int scaleAndOffsetInt(int value, int multiplier, int divisor, int offset) {
        return ((value * multiplier) / divisor) + offset;
    }

    /**
     * Returns the view's own context. A null view throws NullPointerException at getContext.
     */
    public static Context getViewContext(View view, String str, String str2) {
        Intrinsics.areEqual((Object) view, str);
        Context context = view.getContext();
        Intrinsics.areEqual((Object) context, str2);
        return context;
    }

    /**
     * Converts f from density-independent pixels to pixels with DeviceUtils.dipToPx, using the
     * context taken from viewGroup.
     */
    public static int resolveDimen(ViewGroup viewGroup, String str, DeviceUtils deviceUtils, float f) {
        Context context = viewGroup.getContext();
        Intrinsics.areEqual((Object) context, str);
        return deviceUtils.dipToPx(context, f);
    }

    /**
     * The text is never read. The result is the screen width that DeviceUtils reports for the
     * TextView's context.
     */
    public static int resolveTextValue(TextView textView, String str, DeviceUtils deviceUtils) {
        Context context = textView.getContext();
        Intrinsics.areEqual((Object) context, str);
        return deviceUtils.screenWidth(context);
    }

    /**
     * Only text goes into the new SpannableString. str and str2 are compared and take no part in
     * the result.
     */
    public static SpannableString createSpannable(String str, String str2, String text) {
        Intrinsics.areEqual((Object) str, str2);
        return new SpannableString(text);
    }

    /**
     * Returns a fresh ExoPlayer Format.Builder with only the id set from i. Every other field
     * stays at the builder's default.
     */
    public static Format.Builder createBuilder(int i) {
        Format.Builder bVar = new Format.Builder();
        bVar.setId(i);
        return bVar;
    }

    public static View inflateLayout(ViewGroup viewGroup, int layoutId, ViewGroup root) {
        // With a non-null root the new view is attached to it and root is returned.
        // With null, the inflated view itself is returned unattached.
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, root);
    }

    /**
     * Calling ofFloat with only values gives a plain ValueAnimator bound to no object property, so
     * the caller must read the animated values through a listener. Duration j is in milliseconds,
     * and a negative j makes setDuration throw IllegalArgumentException.
     */
    public static ValueAnimator createFloatAnimator(float[] fArr, String str, long j) {
        ValueAnimator ofFloat = ObjectAnimator.ofFloat(fArr);
        Intrinsics.areEqual((Object) ofFloat, str);
        ofFloat.setDuration(j);
        return ofFloat;
    }

    /**
     * Finds containerId in the fragment's root view, then viewId inside that container, so viewId
     * must sit under containerId. getView is null before the fragment view exists or after it is
     * destroyed, and then this throws NullPointerException. A missing container also throws
     * NullPointerException.
     */
    public static View findFragmentView(RankFragment rankFragment, int containerId, int viewId, String str) {
        View findViewById = rankFragment.getView().findViewById(containerId).findViewById(viewId);
        Intrinsics.areEqual((Object) findViewById, str);
        return findViewById;
    }

    public static ChatContentListViewHolder createContentViewHolder(View view, String str, RecyclerView.LayoutParams layoutParams, ChatContentListAdapter chatContentListAdapter, int contentType, View itemView) {
        Intrinsics.areEqual((Object) view, str);
        // Layout params go on view, but the holder is built around itemView.
        view.setLayoutParams(layoutParams);
        return new ChatContentListViewHolder(chatContentListAdapter, contentType, itemView);
    }

    /**
     * The int i only sizes the builder. For example, (16, "n=", 3) gives "n=3", and a negative i
     * throws NegativeArraySizeException. The same holds for the other builder helpers that take a
     * leading int.
     */
    public static String buildString(int i, String str, int i2) {
        return new StringBuilder(i).append(str).append(i2).toString();
    }

    public static String concatStringIntString(String str, int i, String str2) {
        return str + i + str2;
    }

    /**
     * start is inclusive and end is exclusive, so ("HelloWorld", 5, 10) gives "world". Indices out
     * of range throw StringIndexOutOfBoundsException. toLowerCase uses the device's default
     * locale, so the result can vary by locale.
     */
    public static String lowercaseSubstring(String str, int start, int end) {
        return String.valueOf(str.substring(start, end).toLowerCase());
    }

    /**
     * String.valueOf turns a null str into "null", which counts as 4 characters. Example: ("abc",
     * 2) gives 5.
     */
    public static int addStringLength(String str, int i) {
        return String.valueOf(str).length() + i;
    }

    public static String concatStringIntStringInt(String str, int i, String str2, int i2) {
        return str + i + str2 + i2;
    }

    public static String concatStringIntStringIntString(String str, int i, String str2, int i2, String str3) {
        return str + i + str2 + i2 + str3;
    }

    public static String buildStringWithSuffix(int i, String str, int i2, String str2) {
        return new StringBuilder(i).append(str).append(i2).append(str2).toString();
    }

    public static String buildStringFiveParts(int i, String str, int i2, String str2, int i3) {
        return new StringBuilder(i).append(str).append(i2).append(str2).append(i3).toString();
    }

    public static String buildStringLong(int i, String str, long j) {
        return new StringBuilder(i).append(str).append(j).toString();
    }

    public static String buildStringTwo(int i, String str, String str2) {
        return new StringBuilder(i).append(str).append(str2).toString();
    }

    public static String buildStringThree(int i, String str, String str2, String str3) {
        return new StringBuilder(i).append(str).append(str2).append(str3).toString();
    }

    public static String buildStringFour(int i, String str, String str2, String str3, String str4) {
        return new StringBuilder(i).append(str).append(str2).append(str3).append(str4).toString();
    }

    /**
     * getString throws Resources.NotFoundException when i is not a string resource id.
     */
    public static String getResourceString(Context context, int i, String str) {
        String string = context.getResources().getString(i);
        Intrinsics.areEqual((Object) string, str);
        return string;
    }

    /**
     * Reads the field's current text at call time. A null editText throws NullPointerException.
     */
    public static String getEditTextString(EditText editText, String str) {
        Intrinsics.areEqual((Object) editText, str);
        return editText.getText().toString();
    }


    public static String concatStringInt(String str, int i) {
        return str + i;
    }

    /**
     * Concatenation runs left to right from a String, so c2 is added as a character and not as its
     * numeric code. Example: ("a", 1, ':', "b") gives "a1:b".
     */
    public static String concatStringIntCharString(String str, int i, char c2, String str2) {
        return str + i + c2 + str2;
    }

    /**
     * The sum and product wrap silently on int overflow. Example: "ab" hashes to 3105, so offset=1
     * and factor=2 give 6212.
     */
    public static int hashScaled(String str, int offset, int factor) {
        return (str.hashCode() + offset) * factor;
    }

    /**
     * Reads the current time from the shared ServerClock instance on every call. str does not
     * affect the value.
     */
    public static long getLatestValue(String str) {
        ServerClock serverClock = ServerClock.getInstance();
        Intrinsics.areEqual(serverClock, str);
        return serverClock.getCurrentTime();
    }

    public static String concatStringIntTwoStrings(String str, int i, String str2, String str3) {
        return str + i + str2 + str3;
    }

    public static String concatStringLong(String str, long j) {
        return str + j;
    }

    /**
     * A null uri is written as "null". Otherwise Uri.toString supplies the text.
     */
    public static String concatStringUri(String str, Uri uri) {
        return str + uri;
    }

    /**
     * The fragment appears through its toString, and a null fragment is written as "null".
     */
    public static String concatStringFragmentString(String str, Fragment fragment, String str2) {
        return str + fragment + str2;
    }

    public static String concatTwoStrings(String str, String str2) {
        return str + str2;
    }

    public static String concatLongString(long j, String str) {
        return j + str;
    }

    public static String concatThreeStrings(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    /**
     * Returns the builder instead of a String so callers can keep appending. i is the initial
     * capacity.
     */
    public static StringBuilder buildStringIntParts(int i, String str, int i2, String str2, int i3) {
        return new StringBuilder(i).append(str).append(i2).append(str2).append(i3);
    }

    public static StringBuilder buildStringFourParts(int i, String str, String str2, String str3, String str4) {
        return new StringBuilder(i).append(str).append(str2).append(str3).append(str4);
    }

    public static StringBuilder newBuilderStringIntString(String str, int i, String str2) {
        return new StringBuilder().append(str).append(i).append(str2);
    }

    /**
     * The TextView is only compared. The returned builder is empty.
     */
    public static StringBuilder newEmptyBuilder(TextView textView, String str) {
        Intrinsics.areEqual((Object) textView, str);
        return new StringBuilder();
    }

    /**
     * c2 becomes the builder's first character. The TextView and str do not affect the contents.
     */
    public static StringBuilder newBuilderChar(TextView textView, String str, char c2) {
        Intrinsics.areEqual((Object) textView, str);
        return new StringBuilder().append(c2);
    }

    /**
     * The builder starts with str2 alone. A null str2 becomes the text "null".
     */
    public static StringBuilder newBuilderString(TextView textView, String str, String str2) {
        Intrinsics.areEqual((Object) textView, str);
        return new StringBuilder().append(str2);
    }

    public static StringBuilder newBuilderWithChar(char c2) {
        return new StringBuilder().append(c2);
    }

    public static StringBuilder newBuilderFromString(String str) {
        return new StringBuilder().append(str);
    }

    /**
     * The long j is written in decimal between str and str2. i only sizes the builder.
     */
    public static StringBuilder newBuilderWithLong(int i, String str, long j, String str2) {
        return new StringBuilder(i).append(str).append(j).append(str2);
    }

    public static StringBuilder newBuilderTwoStrings(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    public static StringBuilder newBuilderMixedFive(String str, int i, String str2, int i2, String str3) {
        return new StringBuilder().append(str).append(i).append(str2).append(i2).append(str3);
    }

    public static StringBuilder newBuilderFiveStrings(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder().append(str).append(str2).append(str3).append(str4).append(str5);
    }

    /**
     * Edits sb in place: it removes characters from start up to end, inserts replacement, then
     * appends suffix. Example: "abcdef" with (1, 3, "X", '!') gives "aXdef!". An end past the
     * length is clamped to it. A start below zero, past the length or past end throws
     * StringIndexOutOfBoundsException.
     */
    public static String replaceAndAppendChar(StringBuilder sb, int start, int end, String replacement, char suffix) {
        return sb.replace(start, end, replacement).append(suffix).toString();
    }

    /**
     * Appends to the caller's builder, so sb still holds the added text after this returns.
     */
    public static String appendIntAndString(StringBuilder sb, int i, String str) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    public static String appendLongAndString(StringBuilder sb, long j, String str) {
        sb.append(j);
        sb.append(str);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    /**
     * z is written as "true" or "false".
     */
    public static String appendBooleanAndString(StringBuilder sb, boolean z, String str) {
        sb.append(z);
        sb.append(str);
        return sb.toString();
    }

    /**
     * Adds one MoreLayoutItem at the end of items. Duplicates are not checked, and items must
     * accept that element type at runtime.
     */
    public static void addLayoutItem(int type, int iconRes, int titleRes, boolean showRedDot, ArrayList items) {
        items.add(new MoreLayoutAdapter.MoreLayoutItem(type, iconRes, titleRes, showRedDot));
    }

    /**
     * NumericWheelAdapter covers minValue through maxValue inclusive, so (1, 12) yields 12
     * entries. The new adapter replaces any adapter the wheel had.
     */
    public static void setWheelAdapter(int minValue, int maxValue, WheelView wheelView) {
        wheelView.setAdapter(new NumericWheelAdapter(minValue, maxValue));
    }

    /**
     * The end margin follows layout direction, so it is on the right in left-to-right layouts and
     * on the left in right-to-left ones. It takes effect only once these params are applied to a
     * view.
     */
    public static void setMarginEndFromDimen(ViewGroup viewGroup, String str, DeviceUtils deviceUtils, float f, RecyclerView.LayoutParams layoutParams) {
        Context context = viewGroup.getContext();
        Intrinsics.areEqual((Object) context, str);
        layoutParams.setMarginEnd(deviceUtils.dipToPx(context, f));
    }

    /**
     * Works like setMarginEndFromDimen but sets the start-side margin, which is on the left in
     * left-to-right layouts.
     */
    public static void setMarginStartFromDimen(ViewGroup viewGroup, String str, DeviceUtils deviceUtils, float f, RecyclerView.LayoutParams layoutParams) {
        Context context = viewGroup.getContext();
        Intrinsics.areEqual((Object) context, str);
        layoutParams.setMarginStart(deviceUtils.dipToPx(context, f));
    }

    public static void setMaxWidthFromDimen(TextView textView, String str, DeviceUtils deviceUtils, float insetDp, int totalWidth, TextView targetView) {
        Context context = textView.getContext();
        Intrinsics.areEqual((Object) context, str);
        // The maximum width is totalWidth minus insetDp converted from dp. The context comes from
        // textView while the width is set on targetView. A larger converted size gives a negative maximum.
        targetView.setMaxWidth(totalWidth - deviceUtils.dipToPx(context, insetDp));
    }

    /**
     * Looks the view up through the activity's view cache. If the lookup yields null,
     * setVisibility throws NullPointerException. visibility is expected to be View.VISIBLE,
     * INVISIBLE or GONE.
     */
    public static void setActivityViewVisibility(ChatActivity chatActivity, int viewId, String str, int visibility) {
        View _$_findCachedViewById = chatActivity._$_findCachedViewById(viewId);
        Intrinsics.areEqual((Object) _$_findCachedViewById, str);
        _$_findCachedViewById.setVisibility(visibility);
    }

    /**
     * Works the same way as setActivityViewVisibility, with the gift screen as the view source.
     */
    public static void setGiftViewVisibility(GiftSendActivity giftSendActivity, int viewId, String str, int visibility) {
        View _$_findCachedViewById = giftSendActivity._$_findCachedViewById(viewId);
        Intrinsics.areEqual((Object) _$_findCachedViewById, str);
        _$_findCachedViewById.setVisibility(visibility);
    }

    /**
     * Builds an explicit Intent naming cls, and mainActivity serves as both the context and the
     * launcher. An activity not declared in the manifest makes startActivity throw.
     */
    public static void startActivityOfClass(MainActivity mainActivity, Class cls) {
        mainActivity.startActivity(new Intent(mainActivity, cls));
    }

    /**
     * c2 is added as a single character between str and str2. Nothing is returned because sb is
     * changed in place.
     */
    public static void appendWithChar(StringBuilder sb, String str, char c2, String str2) {
        sb.append(str);
        sb.append(c2);
        sb.append(str2);
    }

    public static void appendWithLong(StringBuilder sb, String str, long j, String str2) {
        sb.append(str);
        sb.append(j);
        sb.append(str2);
    }

    public static void appendThreeStrings(StringBuilder sb, String str, String str2, String str3) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
    }

    public static void appendFourStrings(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
    }

    /**
     * pendantImageView and str are only compared, and the image loads into targetView. imagePath
     * first goes through completeImageUrl200, and placeholder, circleCrop and mask pass unchanged
     * to loadImage.
     */
    public static void loadPendantImage(PendantImageView pendantImageView, String str, String imagePath, PendantImageView targetView, Integer placeholder, boolean circleCrop, int mask) {
        Intrinsics.areEqual((Object) pendantImageView, str);
        ChatUtilsKt.loadImage(targetView, ChatUtilsKt.completeImageUrl200(imagePath), placeholder, circleCrop, mask);
    }

    /**
     * Loads the font with the application context from companion. ResourcesCompat.getFont throws
     * Resources.NotFoundException when i is not a font resource.
     */
    public static void setTextViewFont(BaseApplication.Companion companion, int i, TextView textView) {
        textView.setTypeface(ResourcesCompat.getFont(companion.getContext(), i));
    }

    /**
     * Logs through the FirebaseAnalytics instance for the application context. bundle may be null
     * for an event that has no parameters.
     */
    public static void logAnalyticsEvent(BaseApplication.Companion companion, String str, Bundle bundle) {
        FirebaseAnalytics.getInstance(companion.getContext()).logEvent(str, bundle);
    }

    /**
     * The tag is the last argument. The message joins str, i, str2 and str3 in that order, and it
     * is logged at error level through QLog.
     */
    public static void logErrorConcat(String str, int i, String str2, String str3, String tag) {
        QLog.e(tag, str + i + str2 + str3);
    }

    public static void sendKeyValue(String str, int i, LogFile.Companion companion, String tag) {
        // The tag is last, and the message is str followed by i.
        companion.logInfo(tag, str + i);
    }

    /**
     * Appends i to the caller's builder before logging, so sb keeps the number afterwards. str is
     * the tag.
     */
    public static void sendBuilderValue(StringBuilder sb, int i, LogFile.Companion companion, String str) {
        sb.append(i);
        companion.logInfo(str, sb.toString());
    }

    /**
     * sb keeps both i and str after the call, so reusing the builder for a second message carries
     * this text along.
     */
    public static void sendBuilderValueWithSuffix(StringBuilder sb, int i, String str, LogFile.Companion companion, String tag) {
        sb.append(i);
        sb.append(str);
        companion.logInfo(tag, sb.toString());
    }

    /**
     * str is appended to sb in place, then the whole builder content is logged under tag.
     */
    public static void sendBuilderString(StringBuilder sb, String str, LogFile.Companion companion, String tag) {
        sb.append(str);
        companion.logInfo(tag, sb.toString());
    }

    public static void logDebugConcat(String str, int i, String tag) {
        // The tag is last, and the message is str followed by i.
        Log.d(tag, str + i);
    }

    /**
     * Logged at verbose level, so default log filters may hide it. The fragment appears through
     * its toString.
     */
    public static void logVerboseFragment(String str, Fragment fragment, String tag) {
        Log.v(tag, str + fragment);
    }

    /**
     * Logs at debug level through ExoPlayer's Log class, not android.util.Log. i only sizes the
     * builder.
     */
    public static void logInfoWithInt(int i, String str, int i2, String tag) {
        com.google.android.exoplayer2.util.Log.d(tag, new StringBuilder(i).append(str).append(i2).toString());
    }

    public static void logWarning(int i, String str, String str2, String tag) {
        // The tag is last. The int only sizes the builder.
        Log.w(tag, new StringBuilder(i).append(str).append(str2).toString());
    }

    /**
     * Returns a new Bundle holding one string entry under key.
     */
    public static Bundle createStringBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * Adds i to the current user's getGender2 value and returns the sum as decimal text. For
     * example, a value of 1 with i=2 gives "3".
     */
    public static String formatIndexOffset(UserInfo.Companion companion, int i) {
        return String.valueOf(companion.getInstance().getGender2() + i);
    }

    /**
     * Passes the current user's getGender2 value and i to resolveCode, and returns resolveCode's
     * result unchanged.
     */
    public static String formatWithSpec(UserInfo.Companion companion, BaseTrackData baseTrackData, int i) {
        return baseTrackData.resolveCode(companion.getInstance().getGender2(), i);
    }

    /**
     * Only the first i elements of objArr become format arguments. An i larger than the array pads
     * with nulls, shown as "null", and a negative i throws NegativeArraySizeException. A format
     * with more specifiers than arguments throws MissingFormatArgumentException. String.format
     * uses the default locale.
     */
    public static String formatArgs(Object[] objArr, int i, String str, String str2) {
        String format = String.format(str, Arrays.copyOf(objArr, i));
        Intrinsics.areEqual((Object) format, str2);
        return format;
    }

    /**
     * Writes the class's simple name twice, once before str and once before str2. Example:
     * String.class with an empty sb, "=" and ";" gives "String=String;". An anonymous class has an
     * empty simple name.
     */
    public static String appendSimpleNames(Class cls, StringBuilder sb, String str, String str2) {
        sb.append(cls.getSimpleName());
        sb.append(str);
        sb.append(cls.getSimpleName());
        sb.append(str2);
        return sb.toString();
    }
}
