/*
 * Gson type token for parsing JSON into an ArrayList of Integer.
 */
package app.moment.send;

import java.util.ArrayList;

public final class IntListType extends com.google.gson.reflect.TypeToken<ArrayList<Integer>> {}
