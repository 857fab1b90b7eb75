/*
 * Gson type token capturing List of Facade, so parsing yields Facade elements.
 */
package app.chat.db;

import com.google.gson.reflect.TypeToken;
import com.tech.chat.bean.Facade;

import java.util.List;

public final class FacadeListTypeToken extends TypeToken<List<? extends Facade>> {
}
