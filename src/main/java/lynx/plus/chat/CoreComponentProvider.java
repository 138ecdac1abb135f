/*
 * Lets an implementer hand out a KikComponent through its single getter.
 */
package lynx.plus.chat;

import com.fenterex.inject.KikComponent;

public interface CoreComponentProvider {
    KikComponent getCoreComponent();
}
