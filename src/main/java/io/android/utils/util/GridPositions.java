package io.android.utils.util;

import io.android.utils.bean.Globals;

/**
 * Row and column tests for the items of a vertical grid, by adapter position.
 */
public final class GridPositions {

    private GridPositions() {
        throw new Error(Globals.ERROR_MSG_UTILS_CONSTRUCTOR);
    }

    public static boolean isLeft(int position, int spanCount) {
        return position % spanCount == 0;
    }

    public static boolean isFirstLine(int position, int spanCount) {
        return position < spanCount;
    }

    /**
     * The last line holds the remainder of childCount / spanCount, or a full line when there is none.
     */
    public static boolean isLastLine(int position, int childCount, int spanCount) {
        int remainder = childCount % spanCount;
        return position >= childCount - (remainder == 0 ? spanCount : remainder);
    }
}
