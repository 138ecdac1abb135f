/*
 * Callback for a click on a list item, carrying the clicked view and its position.
 */
package lynx.plus.chat.view;

import android.view.View;

public interface ItemClickListener
{
	void onItemClick(View view, int position);
}
