/*
 * Serializable holder for a list of user ids and a long timestamp.
 */
package app.user.model;

import java.io.Serializable;
import java.util.ArrayList;

public final class UserSelection implements Serializable {
    public ArrayList<Integer> userIds = new ArrayList();
    public long timestamp;
}
