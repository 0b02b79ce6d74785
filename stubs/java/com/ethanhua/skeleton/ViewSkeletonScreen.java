/**
 * Stand-in for Skeleton's ViewSkeletonScreen: show() puts a placeholder (the given layout, or a
 * block in the shimmer colour) in the view's place within its parent, hide() puts the view back.
 */
package com.ethanhua.skeleton;

import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewSkeletonScreen implements SkeletonScreen {

    private final View actualView;
    private final View skeletonView;

    private ViewSkeletonScreen(Builder builder) {
        actualView = builder.view;
        View placeholder;
        if (builder.layoutRes != 0) {
            placeholder = LayoutInflater.from(actualView.getContext()).inflate(builder.layoutRes, null, false);
        } else {
            placeholder = new View(actualView.getContext());
            placeholder.setBackgroundColor(builder.color);
        }
        if (builder.shimmer) {
            ShimmerLayout shimmer = new ShimmerLayout(actualView.getContext(), builder.color, builder.angle, builder.duration);
            shimmer.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            placeholder = shimmer;
        }
        skeletonView = placeholder;
    }

    @Override
    public void show() {
        swap(actualView, skeletonView);
    }

    @Override
    public void hide() {
        swap(skeletonView, actualView);
    }

    private static void swap(View shown, View replacement) {
        if (!(shown.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) shown.getParent();
        int index = parent.indexOfChild(shown);
        ViewGroup.LayoutParams params = shown.getLayoutParams();
        parent.removeViewAt(index);
        parent.addView(replacement, index, params);
    }

    public static class Builder {

        private final View view;
        private boolean shimmer = true;
        private int layoutRes;
        private int color;
        private int angle = 20;
        private int duration = 1000;

        public Builder(View view) {
            this.view = view;
            this.color = ContextCompat.getColor(view.getContext(), android.R.color.darker_gray);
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
            this.color = ContextCompat.getColor(view.getContext(), colorRes);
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

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
