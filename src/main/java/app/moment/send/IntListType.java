package app.moment.send;

import java.util.ArrayList;

/**
 * Captures ArrayList<Integer> as a generic type, the same way DraftTypeToken captures
 * SendMomentData.
 */
public final class IntListType extends g.o.d.g0.a<ArrayList<Integer>> {}
