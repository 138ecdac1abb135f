package lynx.plus.chat.fragment;

import android.animation.ValueAnimator;
import android.widget.AbsListView;


/**
 * On every animation frame, this passes the same LayoutParams instance captured at creation, plus
 * the animator whose current value can be read, to setBannerHeight.
 */
final class ConversationsAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private final KikConversationsFragment fragment;
    private final AbsListView.LayoutParams params;

    private ConversationsAnimatorListener(final KikConversationsFragment inFragment, final AbsListView.LayoutParams inParams) {
        this.fragment = inFragment;
        this.params = inParams;
    }

    public static ValueAnimator.AnimatorUpdateListener create(final KikConversationsFragment inFragment, final AbsListView.LayoutParams inParams) {
        return new ConversationsAnimatorListener(inFragment, inParams);
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        this.fragment.setBannerHeight(this.params, valueAnimator);
    }
}
