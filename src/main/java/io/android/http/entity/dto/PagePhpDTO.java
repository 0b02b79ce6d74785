package io.android.http.entity.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a paginated list: {"current_page": 1, "last_page": 3, "per_page": 20, "total": 55,
 * "next_page_url": "...", "data": [...]}.
 *
 * @param <T> type of the items
 */
public class PagePhpDTO<T> {

    @SerializedName("current_page")
    int currentPage;

    @SerializedName("last_page")
    int lastPage;

    @SerializedName("per_page")
    int perPage;

    @SerializedName("total")
    int total;

    @SerializedName("next_page_url")
    String nextPageUrl;

    @SerializedName("data")
    List<T> data;

    public int getCurrentPage() {
        return currentPage;
    }

    public List<T> getData() {
        return data;
    }

    /**
     * True on the last page, and on the only page of an empty list.
     */
    public boolean isLastPage() {
        return currentPage >= lastPage;
    }
}
