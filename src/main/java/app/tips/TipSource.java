package app.tips;

import java.util.List;

/**
 * Supplies a list of tips; implementations choose which.
 */
public interface TipSource {

    List<Tip> getTips();
}
