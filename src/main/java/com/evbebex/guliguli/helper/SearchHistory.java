/*
 * Keeps a most-recent-first list of search terms in memory and persists it as JSON under a single
 * config key. The whole list is pushed to observers after each change. The singleton loads the
 * saved list once, when it is first created. Observers share one upstream subscription, and
 * addSearch and clearHistory push through the emitter captured when that upstream starts. So
 * observeHistory must be called before either of them.
 */
package com.evbebex.guliguli.helper;

import android.annotation.SuppressLint;

import io.android.library.Config;
import io.android.utils.util.Collections;
import io.android.utils.util.json.Gsons;

import java.util.ArrayList;
import java.util.List;

public class SearchHistory {

    /**
     * The same list object is emitted every time, so observers hold a reference to the live list,
     * not a snapshot.
     */
    private static List<String> searchHistory = new ArrayList<>();
    private io.reactivex.ObservableEmitter<List<String>> historyEmitter;
    private io.reactivex.Observable<List<String>> historyObservable;
    private boolean loaded = false;
    private static class SingletonHolder {
        private static final SearchHistory instance = new SearchHistory();
    }

    public static SearchHistory getInstance() {
        return SingletonHolder.instance;
    }

    private SearchHistory() {
        loadHistory();
    }

    private void saveHistory() {
        Config.putString("search_history", Gsons.toJson(searchHistory));
    }

    private void loadHistory() {
        List<String> history = Gsons.fromJson(Config.getString("search_history"), ArrayList.class);
        // A missing or empty saved value leaves the in-memory list empty.
        if (Collections.isEmpty(history)) return;

        searchHistory.addAll(history);
    }


    @SuppressLint("CheckResult")
    public io.reactivex.disposables.Disposable observeHistory(io.reactivex.functions.Consumer<? super List<String>> consumer) {
        if (historyObservable == null) {
            // The observable is built once. share() makes later observers join the running
            // upstream. So subscribe, and its emission of the current list, runs only when the
            // first observer connects, and later observers wait for the next change.
            historyObservable = io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<List<String>>() {
                @Override
                public void subscribe(io.reactivex.ObservableEmitter<List<String>> emitter) throws Exception {
                    historyEmitter = emitter;
                    historyEmitter.onNext(searchHistory);
                }
            }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .share();

        }

        return historyObservable.subscribe(consumer);
    }

    public void addSearch(String search) {
        boolean exist = false;
        int position = -1;
        // An equal existing entry is removed and the term is reinserted at the front. For example,
        // [b, a, c] plus "a" becomes [a, b, c]. Because every add goes through this step, the list
        // never holds duplicates.
        for (int i = 0; i < searchHistory.size(); i++) {
            if (searchHistory.get(i).equals(search)) {
                exist = true;
                position = i;
                break;
            }
        }
        if (exist) {
            searchHistory.remove(position);
        }

        searchHistory.add(0, search);

        saveHistory();
        historyEmitter.onNext(searchHistory);

    }

    public void clearHistory() {
        searchHistory.clear();
        // Persists the now-empty list the same way saveHistory does.
        Config.putString("search_history", Gsons.toJson(searchHistory));
        historyEmitter.onNext(searchHistory);
    }


}
