/*
 * Recent-search suggestions provider that stores past queries under AUTHORITY;
 * SearchResultsActivity saves queries with the same authority and mode.
 */
package com.caldaren.usefulfishingknots;

import android.content.SearchRecentSuggestionsProvider;

public class MySuggestionProvider extends SearchRecentSuggestionsProvider {
    public final static String AUTHORITY = "com.caldaren.usefulfishingknots.MySuggestionProvider";
    public final static int MODE = DATABASE_MODE_QUERIES;
    public MySuggestionProvider(){
        setupSuggestions(AUTHORITY, MODE);
    }
}
