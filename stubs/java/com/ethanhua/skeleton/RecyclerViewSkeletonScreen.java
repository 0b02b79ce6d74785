/**
 * Stand-in for Skeleton's RecyclerViewSkeletonScreen: show() puts an adapter of placeholder rows
 * (the given layout, or plain 72dp rows in the shimmer colour) into the RecyclerView, hide()
 * puts the real adapter back.
 */
package com.ethanhua.skeleton;

import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class RecyclerViewSkeletonScreen implements SkeletonScreen {

    private final RecyclerView recyclerView;
    private final RecyclerView.Adapter actualAdapter;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> skeletonAdapter;
    private final boolean frozen;

    private RecyclerViewSkeletonScreen(Builder builder) {
        recyclerView = builder.recyclerView;
        actualAdapter = builder.actualAdapter;
        frozen = builder.frozen;
        skeletonAdapter = new SkeletonAdapter(builder);
    }

    @Override
    public void show() {
        recyclerView.setAdapter(skeletonAdapter);
        recyclerView.setLayoutFrozen(frozen);
    }

    @Override
    public void hide() {
        recyclerView.setLayoutFrozen(false);
        recyclerView.setAdapter(actualAdapter);
    }

    public static class Builder {

        private final RecyclerView recyclerView;
        private RecyclerView.Adapter actualAdapter;
        private boolean shimmer = true;
        /**
         * Ten placeholder rows by default, as in Skeleton, but this Builder has no count() setter,
         * so the number of rows cannot be changed here.
         */
        private int count = 10;
        private int layoutRes;
        private int color;
        private int angle = 20;
        private int duration = 1000;
        private boolean frozen = true;

        public Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            this.color = ContextCompat.getColor(recyclerView.getContext(), android.R.color.darker_gray);
        }

        public Builder adapter(RecyclerView.Adapter adapter) {
            this.actualAdapter = adapter;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        public Builder load(@LayoutRes int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder color(@ColorRes int colorRes) {
            this.color = ContextCompat.getColor(recyclerView.getContext(), colorRes);
            return this;
        }

        public Builder angle(int angle) {
            this.angle = angle;
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder frozen(boolean frozen) {
            this.frozen = frozen;
            return this;
        }

        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }

    private static class SkeletonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final Builder builder;

        SkeletonAdapter(Builder builder) {
            this.builder = builder;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View placeholder;
            // With no layout given, this stub uses a plain 72dp block. Skeleton falls back to its
            // own default skeleton item layout instead.
            if (builder.layoutRes != 0) {
                placeholder = LayoutInflater.from(parent.getContext()).inflate(builder.layoutRes, parent, false);
            } else {
                placeholder = new View(parent.getContext());
                placeholder.setBackgroundColor(builder.color);
                placeholder.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) (72 * parent.getResources().getDisplayMetrics().density)));
            }
            if (builder.shimmer) {
                ShimmerLayout shimmer = new ShimmerLayout(parent.getContext(), builder.color, builder.angle, builder.duration);
                shimmer.setLayoutParams(placeholder.getLayoutParams());
                shimmer.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        placeholder.getLayoutParams().height));
                placeholder = shimmer;
            }
            return new RecyclerView.ViewHolder(placeholder) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return builder.count;
        }
    }
}
