package app.alert

import android.view.View

/**
 * Holds the view of a shown alert, the one HeightAnimator resizes.
 */
class AlertHolder(val view: View)
