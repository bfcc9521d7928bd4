package views

import android.app.Activity
import android.view.ViewGroup

object ActivityViews {

    /** The activity's content frame, the parent of the view set with setContentView. */
    fun contentView(activity: Activity): ViewGroup = activity.findViewById(android.R.id.content)
}
