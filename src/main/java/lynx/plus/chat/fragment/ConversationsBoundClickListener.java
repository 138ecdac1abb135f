package lynx.plus.chat.fragment;

import android.view.View;

/**
 * Passes the view given at creation, not the clicked one, so collapseBanner always gets the
 * same view whatever the click source.
 */
final class ConversationsBoundClickListener implements View.OnClickListener
{
    private final KikConversationsFragment fragment;
    private final View boundView;
    
    private ConversationsBoundClickListener(final KikConversationsFragment fragment, final View boundView) {
        this.fragment = fragment;
        this.boundView = boundView;
    }
    
    public static View.OnClickListener create(final KikConversationsFragment fragment, final View boundView) {
        return new ConversationsBoundClickListener(fragment, boundView);
    }
    
    @Override
    public final void onClick(final View view) {
        this.fragment.collapseBanner(this.boundView);
    }
}
