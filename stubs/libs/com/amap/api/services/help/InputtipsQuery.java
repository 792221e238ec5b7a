// Stand-in for the AMap search SDK: the typed text to suggest places for (and the city to prefer).
package com.amap.api.services.help;

public class InputtipsQuery {
    private final String keyword;

    /**
     * The city is ignored here, though AMap prefers results in it.
     */
    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
