/*
 * Shows a list of ApplicationExitInfo records in a RecyclerView, one row per record.
 * onCreateViewHolder inflates an ExitReasonItemBinding row, and onBindViewHolder goes through
 * bindItem to the holder's bindInfo, which fills the code, date-time and description views. The
 * constructor stores the caller's list itself, and getItemCount reads its size on each call.
 */
package app.exitinfo;

import android.app.ApplicationExitInfo;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding2.ExitReasonItemBinding;
import app.outlines.ExitInfoReason;
import app.outlines.ExitInfoTimestamp;

public final class ExitInfoAdapter extends RecyclerView.Adapter<ExitInfoAdapter.ExitInfoViewHolder> {
    public final List<? extends ApplicationExitInfo> items;

    public ExitInfoAdapter(List<? extends ApplicationExitInfo> list) {
        this.items = list;
    }

    @Override
    public ExitInfoViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches row views itself; the parent is
        // passed so the row's layout params are resolved against it.
        return new ExitInfoViewHolder(ExitReasonItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    /**
     * position must lie in 0..items.size()-1, otherwise get throws.
     */
    public void bindItem(ExitInfoViewHolder exitInfoViewHolder, int position) {
        exitInfoViewHolder.bindInfo(this.items.get(position));
    }

    @Override
    public void onBindViewHolder(ExitInfoViewHolder exitInfoViewHolder, int position) {
        bindItem(exitInfoViewHolder, position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Keeps the inflated binding so bindInfo can reach the three text views without looking them
     * up again.
     */
    public static final class ExitInfoViewHolder extends RecyclerView.ViewHolder {
        public final ExitReasonItemBinding binding;

        public ExitInfoViewHolder(ExitReasonItemBinding exitReasonItemBinding) {
            super(exitReasonItemBinding.getRoot());
            this.binding = exitReasonItemBinding;
        }

        public final void bindInfo(ApplicationExitInfo applicationExitInfo) {
            // The reason int is shown as a name, so 6 shows as ANR and 99 as #99.
            this.binding.tvCode.setText(ExitReasonsKt.formatReason(ExitInfoReason.reasonOf(applicationExitInfo)));
            // The epoch-millisecond timestamp is shown as an English date string such as Thu
            // 01/01/70 00:00:00.
            this.binding.tvDateTime.setText(ExitReasonsKt.formatTimestamp(ExitInfoTimestamp.timestampOf(applicationExitInfo)));
            this.binding.tvDescription.setText(ExitInfoDescription.descriptionOf(applicationExitInfo));
        }
    }
}
