/*
 * Value holder for a tip: a string id, title and instruction resources, an optional done text, and
 * three Context callbacks. The callbacks decide relevance, perform the fix and check whether the
 * tip is fixed. equals, hashCode and toString cover all seven fields, so two tips with the same
 * texts but different callback objects are unequal unless those callbacks compare equal
 * themselves.
 */
package app.tips;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable tip. doneText may be null; the other three references are Function1 values.
 */
public final class Tip {
    public final String id;
    public final int title;
    public final int instructionsText;
    public final Integer doneText;
    public final Function1<Context, Boolean> isRelevant;
    public final Function1<Context, Unit> onFix;
    public final Function1<Context, Boolean> isFixed;

    public Tip(
            String id,
            int title,
            int instructionsText,
            Integer doneText,
            Function1<Context, Boolean> isRelevant,
            Function1<Context, Unit> onFix,
            Function1<Context, Boolean> isFixed) {
        // A null id or a null callback throws here, so every instance has non-null values for
        // these four fields. doneText is the only nullable field.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(isRelevant, "isRelevant");
        Intrinsics.checkNotNullParameter(onFix, "onFix");
        Intrinsics.checkNotNullParameter(isFixed, "isFixed");
        this.id = id;
        this.title = title;
        this.instructionsText = instructionsText;
        this.doneText = doneText;
        this.isRelevant = isRelevant;
        this.onFix = onFix;
        this.isFixed = isFixed;
    }

    public final Integer getDoneText() {
        return doneText;
    }

    public final int getInstructionsText() {
        return instructionsText;
    }

    public final Function1<Context, Unit> getOnFix() {
        return onFix;
    }

    public final int getTitle() {
        return title;
    }

    public final Function1<Context, Boolean> getIsFixed() {
        return isFixed;
    }

    public final Function1<Context, Boolean> getIsRelevant() {
        return isRelevant;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Tip)) {
            return false;
        }
        Tip other = (Tip) obj;
        // areEqual is null-tolerant, which matters here only for doneText; the other object fields
        // were checked non-null at construction.
        if (!Intrinsics.areEqual(this.id, other.id)) {
            return false;
        }
        // The int resources are compared by value, which also makes their order in the hash below
        // meaningful.
        if (this.title != other.title) {
            return false;
        }
        if (this.instructionsText != other.instructionsText) {
            return false;
        }
        if (!Intrinsics.areEqual(this.doneText, other.doneText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isRelevant, other.isRelevant)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onFix, other.onFix)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isFixed, other.isFixed)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order as hash * 31 + next, with a null doneText adding
        // 0. For example, id hash 1, title 2, instructions 3 and a null doneText give
        // ((1*31+2)*31+3)*31+0 = 31806 before the three callback hashes are folded in.
        int hashCode = this.id.hashCode();
        return this.isFixed.hashCode() + ((this.onFix.hashCode() + ((this.isRelevant.hashCode() + (((((((hashCode * 31) + this.title) * 31) + this.instructionsText) * 31) + (this.doneText == null ? 0 : this.doneText.hashCode())) * 31)) * 31)) * 31);
    }

    @Override
    public String toString() {
        // The callbacks print through their own toString, which is usually a class name, not their
        // behaviour.
        return "Tip(id=" + this.id + ", title=" + this.title + ", instructionsText=" + this.instructionsText + ", doneText=" + this.doneText + ", isRelevant=" + this.isRelevant + ", onFix=" + this.onFix + ", isFixed=" + this.isFixed + ')';
    }

    /**
     * When bit 8 of mask is set, doneText becomes null whatever it holds. The last parameter is
     * never read.
     */
    public Tip(
            String id,
            int title,
            int instructionsText,
            Integer doneText,
            Function1<Context, Boolean> isRelevant,
            Function1<Context, Unit> onFix,
            Function1<Context, Boolean> isFixed,
            int mask,
            DefaultConstructorMarker defaultConstructorMarker) {
        this(id, title, instructionsText, (mask & 8) != 0 ? null : doneText, isRelevant, onFix, isFixed);
    }
}
