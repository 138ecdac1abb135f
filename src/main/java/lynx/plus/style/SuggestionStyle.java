package lynx.plus.style;

/**
 * The look the chat screen gives its suggested responses. Only the type so far: the chat screen,
 * which hands it to its rows, is not in the build yet.
 */
public interface SuggestionStyle {
}
