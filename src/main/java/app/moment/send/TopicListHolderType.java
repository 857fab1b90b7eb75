/*
 * Gson type token for parsing JSON into an ArrayList of Topic.
 */
package app.moment.send;

import com.tech.chat.bean.Topic;

import java.util.ArrayList;

public final class TopicListHolderType extends com.google.gson.reflect.TypeToken<ArrayList<Topic>> {}
