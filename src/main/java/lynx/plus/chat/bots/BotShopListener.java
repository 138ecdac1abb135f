package lynx.plus.chat.bots;

import kik.core.group.Conversation;

/**
 * Hears the taps on the list of bots offered in a chat: the bot shop's row, the retry row and the
 * bots.
 */
public interface BotShopListener {
    /**
     * The bot shop's row is not a bot, so it carries no position.
     */
    void onBotShopClicked();

    void onRetryClicked();

    /**
     * The bot at the position, counted from 1, was picked.
     */
    void onBotClicked(Conversation bot, int position);
}
