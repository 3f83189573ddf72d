/*
 * Has no state and only nests the OnSearchListener callback type.
 */
package app.ui.search;

/**
 * The search bar's callbacks.
 */
public final class SearchBar {

    /**
     * Receives the search key once it is submitted.
     */
    public interface OnSearchListener {
        void onSearch(String key);
    }
}
