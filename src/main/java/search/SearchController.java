/*
 * Bridges one SearchView to one QueryListener through an anonymous text listener, keeping the view
 * so detach can remove that listener.
 */
package search;

import androidx.appcompat.widget.SearchView;

/**
 * Hands the text typed into a list screen's SearchView to the screen's listener, as each query
 * changes or is submitted. attach starts listening on a search view; detach stops it when the
 * screen's view goes away.
 */
public class SearchController {

    /**
     * Receives every query string typed into the attached search view.
     */
    public interface QueryListener {
        void onQueryChanged(String query);
    }

    /**
     * Must be set before any text arrives; both callbacks call it directly.
     */
    public QueryListener listener;

    public SearchView searchView;

    public void attach(SearchView searchView) {
        this.searchView = searchView;
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                listener.onQueryChanged(query);
                // Returning true marks the submit as handled, so SearchView does not run its own
                // default action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                listener.onQueryChanged(newText);
                return true;
            }
        });
    }

    public void detach() {
        if (searchView != null) {
            searchView.setOnQueryTextListener(null);
            // Clearing the field makes a second detach, or one before attach, do nothing.
            searchView = null;
        }
    }
}
