/*
 * Checks the view model adapter against a real RecyclerView. Edits to its list show only after a
 * notify call, the diff notify reports minimal changes and keeps rows whose key matches, and the
 * load-more footer asks once per page until the last. The observer registered in setUp turns each
 * notification into a string such as "inserted 3+1", so a test can compare the exact sequence.
 */
package io.android.vmodel.adapter;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import io.android.library.ui.adapter.v7.callback.IDiffComparator;
import io.android.viewmodel.common.item.ItemSampleVModel;
import io.android.viewmodel.databinding.ItemSampleBinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewModelAdapterTest {

    private RecyclerView recyclerView;
    private ViewModelAdapter<ItemSampleBinding> adapter;
    private final List<String> notified = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(recyclerView);
        adapter = new ViewModelAdapter<>(activity, new ItemSampleVModel());
        recyclerView.setAdapter(adapter);
        // Range changes arrive through the three-argument form, even for notifies without a
        // payload, so overriding it records all of them; moves are not recorded.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notified.add("all");
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notified.add("changed " + positionStart + "+" + itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notified.add("inserted " + positionStart + "+" + itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notified.add("removed " + positionStart + "+" + itemCount);
            }
        });
    }

    @Test
    public void rowsFollowTheListOnlyWhenNotified() {
        ItemSampleVModel a = new Keyed("a");
        ItemSampleVModel b = new ItemSampleVModel().setText("b");
        ItemSampleVModel c = new ItemSampleVModel().setText("c");
        adapter.addAll(Arrays.asList(a, b, c));
        // addAll changes the list but not the count the RecyclerView sees until a notify.
        assertEquals(0, adapter.getItemCount());

        adapter.notifyDiffUtilSetDataChanged();
        layout();
        // A first fill redraws the whole list.
        assertEquals(Arrays.asList("all"), notified);
        assertEquals("b", rowText(1));
        assertTrue(b.isAttach());

        // The same key in a new view model keeps the row and binds the new one.
        Keyed a2 = new Keyed("a");
        // Old list a, b, c; new list a2, c, d.
        adapter.set(0, a2);
        adapter.remove(b);
        adapter.add(new ItemSampleVModel().setText("d"));
        notified.clear();
        adapter.notifyDiffUtilSetDataChanged();
        layout();
        // DiffUtil dispatches from the end backwards: d is inserted at 3 against the old three
        // rows, b is removed at 1, and a2 is reported as a change at 0 since it shares the key
        // "a".
        assertEquals(Arrays.asList("inserted 3+1", "removed 1+1", "changed 0+1"), notified);
        assertEquals(3, adapter.size());
        assertTrue(a2.isAttach());
        assertEquals("d", rowText(2));

        // A plain notify shows the list as it is.
        adapter.clear();
        adapter.add(new ItemSampleVModel().setText("e"));
        adapter.notifyDataSetChanged();
        layout();
        assertEquals(1, recyclerView.getChildCount());
        assertEquals("e", rowText(0));
    }

    @Test
    public void footerAsksForTheNextPageUntilTheLastOne() {
        AtomicInteger asked = new AtomicInteger();
        adapter.setOnLoadMoreListener(asked::incrementAndGet);
        adapter.add(new ItemSampleVModel().setText("a"));
        adapter.notifyDiffUtilSetDataChanged();
        // The footer is enabled after the rows are shown; binding it in the next layout calls the
        // listener.
        adapter.enableLoadMore();
        layout();
        assertEquals(2, adapter.getItemCount());
        assertEquals(1, asked.get());

        // While a load is pending, laying out again does not ask a second time.
        layout();
        assertEquals(1, asked.get());

        // false means more pages remain, so the footer asks again on the next layout.
        adapter.onFinishLoadMore(false);
        layout();
        assertEquals(2, asked.get());

        // true marks the last page: the footer row leaves, and only the data row remains.
        adapter.onFinishLoadMore(true);
        layout();
        assertEquals(1, adapter.getItemCount());
        assertEquals(1, recyclerView.getChildCount());
    }

    private void layout() {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Assumes the row is laid out and that its root's first child is the button.
     */
    private String rowText(int position) {
        View row = recyclerView.getLayoutManager().findViewByPosition(position);
        return ((Button) ((ViewGroup) row).getChildAt(0)).getText().toString();
    }

    /**
     * A row keyed by its text.
     */
    private static class Keyed extends ItemSampleVModel implements IDiffComparator {
        Keyed(String text) {
            setText(text);
        }

        /**
         * The key is the current text, so two instances with the same text count as the same row.
         */
        @Override
        public Object getDiffCompareObject() {
            return text.get();
        }

        @Override
        public boolean isDataEquals(Object diffCompareObject) {
            // Compares the current text with another row's key.
            return text.get().equals(diffCompareObject);
        }
    }
}
