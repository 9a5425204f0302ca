package c.c.a.a.o;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.transformation.FabTransformationBehavior;

public class f extends AnimatorListenerAdapter{
    public final CircularRevealWidget a;

    public f(FabTransformationBehavior fabTransformationBehavior, CircularRevealWidget revealView) {
        this.a = revealView;
    }

    /**
     * Sets the radius of the fetched RevealInfo to Float.MAX_VALUE, then passes it back through
     * setRevealInfo so the widget takes the change.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        CircularRevealWidget.RevealInfo revealInfo = this.a.getRevealInfo();
        revealInfo.radius = Float.MAX_VALUE;
        this.a.setRevealInfo(revealInfo);
    }
}
