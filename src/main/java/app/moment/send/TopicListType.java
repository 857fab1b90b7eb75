/*
 * Gson type token that parses JSON into an ArrayList of Topic.
 */
package app.moment.send;

import com.tech.chat.bean.Topic;

import java.util.ArrayList;

public final class TopicListType extends com.google.gson.reflect.TypeToken<ArrayList<Topic>> {}
