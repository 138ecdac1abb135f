/*
 * A placeholder media tray tab: a plain support Fragment whose MediaTrayTab and TabContent
 * callbacks for chat events, attachment stores and clearing all do nothing.
 */
package lynx.plus.chat.fragment;

import android.support.v4.app.Fragment;

import com.fenterex.media.MediaTrayTab;
import com.fenterex.tabs.TabContent;

import kik.core.account.AttachmentStore;

public class EmptyMediaTrayTab extends Fragment implements MediaTrayTab, TabContent
{
    @Override
    public final void onChatEvent(ChatEvent chatEvent)
    {
    }

    @Override
    public final void onAttachmentStore(AttachmentStore attachmentStore)
    {
    }

    @Override
    public final void onClear()
    {
    }
}
