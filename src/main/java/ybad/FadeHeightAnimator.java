/*
 * Animates a view into place by fading its alpha from 0 to 1 while growing its height from 0 to
 * its layout height, both over the host's duration. The height change goes through
 * ViewHeightSetter, which ObjectAnimator drives through its setHeight method. In the "top"
 * direction the view is shifted with translations instead of being resized. When the alpha
 * animation ends, the full height is applied once more, so the view finishes at its full size.
 */
package ybad;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class FadeHeightAnimator extends BaseAnimator
{

    /**
     * Layout height captured when the animators are built; ViewHeightSetter measures its
     * translations from it.
     */
    public float startHeight;
    public ViewHeightSetter heightHolder;

    public FadeHeightAnimator(View target, AnimatorHost host) {
        super(target, host);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // An image inside a BaseFeedbackView is animated through its parent, so the wrapper
        // fades and grows as one.
        if (target instanceof ImageView && target.getParent() instanceof BaseFeedbackView)
        {
            target = (View) target.getParent();
        }
        target.setAlpha(0);
        // The host duration is in seconds and is turned into milliseconds; 0.5 becomes 500 ms.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(target, "alpha",0,1).setDuration((int)(host.getDuration() * 1000));

        // The end height comes from the layout params, so a fixed pixel value such as 300 makes
        // the height animate from 0 to 300.
        final int fullHeight = target.getLayoutParams().height;
        heightHolder = new ViewHeightSetter(target);
        startHeight = target.getLayoutParams().height;

        final ObjectAnimator heightAnimator = ObjectAnimator.ofInt(heightHolder, "height",0,fullHeight).setDuration((int)(host.getDuration() * 1000));

        List<ObjectAnimator> animatorArray = new ArrayList<ObjectAnimator>();
        prepareAnimator(alphaAnimator);
        animatorArray.add(alphaAnimator);
        prepareAnimator(heightAnimator);
        animatorArray.add(heightAnimator);

        animatorArray.get(0).addListener(new Animator.AnimatorListener()
        {
            @Override public void onAnimationEnd(Animator animation)
            {
                heightHolder.setHeight(fullHeight);
            }
            @Override public void onAnimationCancel(Animator animation) { }
            @Override public void onAnimationEnd(Animator animation, boolean isReverse) { }
            @Override public void onAnimationRepeat(Animator animation) { }
            @Override public void onAnimationStart(Animator animation) { }
            @Override public void onAnimationStart(Animator animation, boolean isReverse) { }
        });

        return animatorArray;
    }

    public class ViewHeightSetter {
        public View view;
        public ViewHeightSetter(View view) {
            this.view = view;
        }

        /**
         * Called by the animator on each frame. In "top" mode the container is moved by
         * startHeight minus height and each child by the opposite amount, so the children hold
         * their screen position while the container slides; with startHeight 200 and height 50 the
         * container moves down 150 and each child up 150. Otherwise the view's layout height is
         * set directly and relaid out.
         */
        public void setHeight(int height) {
            if("top".equals(host.getDirection()))
            {
                if(target instanceof ViewGroup)
                {
                    for(int i = 0;i< ((ViewGroup)target).getChildCount();i++)
                    {
                        ((ViewGroup)target).getChildAt(i).setTranslationY(height - startHeight);
                    }
                }
                target.setTranslationY(startHeight - height);
            }else{
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = height;
                view.setLayoutParams(params);
                view.requestLayout();
            }
        }
    }
}
