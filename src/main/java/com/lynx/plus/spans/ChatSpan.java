package com.lynx.plus.spans;

import android.text.style.ClickableSpan;

/**
 * A tappable span in a chat message's text; TextLinkifier counts only these as the text's links.
 */
public abstract class ChatSpan extends ClickableSpan {
}
