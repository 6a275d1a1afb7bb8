package app.selection;

import java.util.List;

/**
 * Tells a list which of its rows, by remote id, are already chosen.
 */
public interface SelectedIdsProvider {
    List<String> getSelectedIds();
}
