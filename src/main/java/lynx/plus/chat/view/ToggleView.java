/*
 * Contract for a control that can be toggled, started, stopped and queried for its enabled and
 * active state.
 */
package lynx.plus.chat.view;

public interface ToggleView
{
	boolean isEnabled();
	boolean isActive();
	void toggle();
	void stop();
	void start();
}
