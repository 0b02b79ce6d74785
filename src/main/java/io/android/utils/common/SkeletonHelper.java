/*
 * Builds shimmering skeleton placeholders with the Skeleton library for a RecyclerView or a plain
 * View, both using one shared color, angle and duration. Callers get a builder back, create the
 * screen from it, then toggle that screen with the show and hide helpers, which ignore null.
 */
package io.android.utils.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.ethanhua.skeleton.ViewSkeletonScreen;

import io.android.utils.R;

public class SkeletonHelper {

  private static final int SKELETON_COLOR_RES = R.color.color_37DDDADA;
  private static final int SKELETON_ANGLE     = 20;
  private static final int SKELETON_DURATION  = 1500;

  /**
   * Binds the given adapter and item layout, with frozen(false). The builder is returned unbuilt,
   * so callers can still change settings.
   */
  public static RecyclerViewSkeletonScreen.Builder createSkeletonBuilder(RecyclerView recyclerView, RecyclerView.Adapter adapter,
      int layoutRes) {
    return Skeleton.bind(recyclerView)
        .shimmer(true)
        .adapter(adapter)
        .load(layoutRes)
        .color(SKELETON_COLOR_RES)
        .angle(SKELETON_ANGLE)
        .duration(SKELETON_DURATION)
        .frozen(false);
  }

  public static ViewSkeletonScreen.Builder createSkeletonBuilder(View view) {
    return Skeleton.bind(view)
        .shimmer(true)
        .color(SKELETON_COLOR_RES)
        .angle(SKELETON_ANGLE)
        .duration(SKELETON_DURATION);
  }

  /**
   * Returns without effect on null, so a skeleton that was never created needs no check before
   * hiding.
   */
  public static void hideSkeleton(SkeletonScreen skeleton) {
    if (skeleton == null) {
      return;
    }
    skeleton.hide();
  }

  public static void showSkeleton(SkeletonScreen skeleton) {
    if (skeleton == null) {
      return;
    }
    skeleton.show();
  }
}
