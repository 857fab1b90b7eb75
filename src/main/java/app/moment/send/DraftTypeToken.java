/*
 * Gson type token that lets loadDraft parse the stored JSON as SendMomentData.
 */
package app.moment.send;

import com.tech.chat.momentsend.bean.SendMomentData;

public final class DraftTypeToken extends com.google.gson.reflect.TypeToken<SendMomentData> {}
