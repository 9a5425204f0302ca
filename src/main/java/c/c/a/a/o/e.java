/*
 * Animator listener used with FabTransformationBehavior that puts an overlay drawable on a
 * circular-reveal widget only while the animation runs. It sets the drawable on start and clears
 * it to null on end; the behavior argument is not stored.
 */
package c.c.a.a.o;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;

import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.transformation.FabTransformationBehavior;

public class e extends AnimatorListenerAdapter{
    public final Drawable b;
    public final CircularRevealWidget a;

    public e(FabTransformationBehavior fabTransformationBehavior, CircularRevealWidget revealView, Drawable overlayDrawable) {
        this.a = revealView;
        this.b = overlayDrawable;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        a.setCircularRevealOverlayDrawable(null);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        a.setCircularRevealOverlayDrawable(b);
    }
}
