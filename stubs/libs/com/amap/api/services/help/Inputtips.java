// Stand-in for the AMap search SDK: suggests places for typed text from rows a test or the start adds and the geocoder's own places.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeSearch;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private static final List<Map.Entry<String, Tip>> TABLE = new CopyOnWriteArrayList<>();

    /** Adds {@code tip} as a suggestion for every typed text that {@code keyword} contains. */
    public static void put(String keyword, Tip tip) {
        TABLE.add(new SimpleEntry<>(keyword, tip));
    }

    public static void clear() {
        TABLE.clear();
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    /** Answers on the main thread with the tips whose keyword contains the typed text, then its places matching it. */
    public void requestInputtipsAsyn() {
        String typed = String.valueOf(query.getKeyword()).trim();
        List<Tip> tips = new ArrayList<>();
        // Unlike the AMap SDK, which queries its server, this matches only the local table and the
        // geocoder's places.
        for (Map.Entry<String, Tip> entry : TABLE) {
            if (!typed.isEmpty() && entry.getKey().contains(typed)) tips.add(entry.getValue());
        }
        for (String[] place : GeocodeSearch.places(typed)) tips.add(new Tip(place[0], place[1]));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
