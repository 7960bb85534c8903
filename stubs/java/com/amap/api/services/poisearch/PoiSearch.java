// Stand-in for the AMap search SDK's com.amap.api.services.poisearch.PoiSearch (not served): place
// search over the places file. A keyword matches a name or address containing it; a bound keeps the
// places within its radius, nearest first; city and category are ignored (no caller limits the city).
// It answers on the main looper with code 0 and the page asked for (page numbers from 0).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private int pageSize = 20;
        private int pageNum;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword == null ? "" : keyword;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setCityLimit(boolean cityLimit) {
        }
    }

    public static class SearchBound {
        private final LatLonPoint centre;
        private final int radius;

        public SearchBound(LatLonPoint centre, int radius) {
            this.centre = centre;
            this.radius = radius;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final SearchBound b = bound;
        handler.post(() -> {
            List<PoiItem> places = b == null ? Places.all() : Places.within(b.centre, b.radius);
            List<PoiItem> matches = new ArrayList<PoiItem>();
            for (PoiItem place : places) {
                if (place.getTitle().contains(query.keyword) || place.getSnippet().contains(query.keyword)) {
                    matches.add(place);
                }
            }
            int from = Math.min(matches.size(), query.pageNum * query.pageSize);
            int to = Math.min(matches.size(), from + query.pageSize);
            int pageCount = (matches.size() + query.pageSize - 1) / query.pageSize;
            if (listener != null) {
                listener.onPoiSearched(new PoiResult(query, new ArrayList<PoiItem>(matches.subList(from, to)), pageCount), 0);
            }
        });
    }
}
