package lynx.plus.emoji;

/**
 * The emoji images a message's text would be drawn with. This build has no emoji art, so the chat
 * screen gives its text rows none and emoji show as the font draws them.
 */
public interface EmojiProvider {
}
