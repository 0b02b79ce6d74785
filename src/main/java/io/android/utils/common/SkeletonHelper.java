package io.android.utils.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.b.a.b;
import com.b.a.d;
import com.b.a.f;
import com.b.a.h;

import io.android.utils.R;

public class SkeletonHelper {

  /**
   * Color, angle and duration are shared by both builders so every skeleton looks the same.
   */
  private static final int SKELETON_COLOR_RES = R.color.color_37DDDADA;
  private static final int SKELETON_ANGLE     = 20;
  private static final int SKELETON_DURATION  = 1500;

  public static b.a createSkeletonBuilder(RecyclerView recyclerView, RecyclerView.Adapter adapter,
      int layoutRes) {
    return d.a(recyclerView)
        .a(true)
        .a(adapter)
        .a(layoutRes)
        .c(SKELETON_COLOR_RES)
        .d(SKELETON_ANGLE)
        .b(SKELETON_DURATION)
        .b(false);
  }

  public static h.a createSkeletonBuilder(View view) {
    return d.a(view)
        .a(true)
        .a(SKELETON_COLOR_RES)
        .c(SKELETON_ANGLE)
        .b(SKELETON_DURATION);
  }

  /**
   * A null skeleton is ignored, so callers need not check before hiding.
   */
  public static void hideSkeleton(f skeleton) {
    if (skeleton == null) {
      return;
    }
    skeleton.b();
  }

  /**
   * A null skeleton is ignored, so callers need not check before showing.
   */
  public static void showSkeleton(f skeleton) {
    if (skeleton == null) {
      return;
    }
    skeleton.a();
  }
}
