/** Stand-in for the ganguo tab library's TabChooseListener: may veto a tab switch, and hears of chosen tabs. */
package com.ganguo.tab.callback;

public interface TabChooseListener {

    /** Called before switching to the tab at position; false keeps the current tab. */
    boolean isTabChoosable(int position);

    /** Called after the tab at position was chosen. */
    void onTabChosen(int position);
}
