package lynx.plus.chat.fragment;

import android.content.DialogInterface;

import java.util.HashMap;

/**
 * Passes the captured map and the clicked index, which, to the fragment's onOptionChosen. The map is the reference given
 * at creation, not a copy, so changes made to it afterwards are seen.
 */
final class ChatInfoMapClickListener implements DialogInterface.OnClickListener {
    private final KikChatInfoFragment fragment;
    private final HashMap map;

    private ChatInfoMapClickListener(final KikChatInfoFragment inFragment, final HashMap inHashMap) {
        this.fragment = inFragment;
        this.map = inHashMap;
    }

    public static DialogInterface.OnClickListener create(final KikChatInfoFragment inFragment, final HashMap inHashMap) {
        return new ChatInfoMapClickListener(inFragment, inHashMap);
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        this.fragment.onOptionChosen(this.map, which);
    }
}
