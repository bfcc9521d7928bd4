/*
 * Shows a fixed list of tips in a RecyclerView, each as a BackgroundWorkTipView filled from the
 * tip and the activity. Every bind asks the tip again whether it is fixed, and that one answer
 * sets both the ok mark and which text is shown.
 */
package adapter

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.tips.Tip
import net.garvotec.android.commons.backgroundservicesupport.view.BackgroundWorkTipView

/**
 * One BackgroundWorkTipView per tip. A row is rebound on each notify, so a tip fixed in the
 * meantime shows as ok when the screen comes back.
 */
class TipsAdapter(private val activity: Activity, private val tips: List<Tip>) :
    RecyclerView.Adapter<TipsAdapter.TipViewHolder>() {

    class TipViewHolder(val view: BackgroundWorkTipView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TipViewHolder {
        val view = BackgroundWorkTipView(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return TipViewHolder(view)
    }

    override fun getItemCount(): Int = tips.size

    override fun onBindViewHolder(holder: TipViewHolder, position: Int) {
        val tip = tips[position]
        val fixed = tip.isFixed(activity)
        holder.view.title = activity.getString(tip.title)
        val doneText = tip.doneText
        // A fixed tip without done text keeps showing its instructions, so only the ok mark
        // changes.
        holder.view.description = activity.getString(
            if (fixed && doneText != null) doneText else tip.instructionsText
        )
        holder.view.ok = fixed
        // The listener is replaced on each bind, so a recycled row runs the fix of the tip it now
        // shows.
        holder.view.onFixClickedListener = { tip.onFix(activity) }
    }
}
