/*
 * Animator update listener used with FabTransformationBehavior: on every frame it invalidates the
 * stored view so that view redraws. The behavior argument is not kept.
 */
package c.c.a.a.o;

import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.material.transformation.FabTransformationBehavior;

public class d implements ValueAnimator.AnimatorUpdateListener {
    public final View a;

    public d(FabTransformationBehavior fabTransformationBehavior, View view) {
        this.a = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        a.invalidate();
    }
}
